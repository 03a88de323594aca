package unnamed;

import static org.junit.Assert.assertTrue;

import com.sensiblemobiles.RushOnRail.RushOnRail;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet once in MicroEmulator, headless, and drives its game canvas as a user would:
 * keys, touches, and the paints that the timer would make.
 */
public final class Game {
	public static GameCanvas canvas;
	public static Displayable startedOn;
	public static int startState;
	public static final int W = 176, H = 220;
	private static Image screen;

	public static synchronized void start() throws Exception {
		if (canvas != null) return;
		org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				RushOnRail.class.getName()});
		startedOn = current();
		canvas = (GameCanvas) startedOn;
		startState = canvas.state;
		screen = Image.createImage(W, H);
	}

	/** Waits for the display's pending events, then answers what it shows. */
	public static Displayable current() throws InterruptedException {
		final Object done = new Object();
		synchronized (done) {
			RushOnRail.display.callSerially(new Runnable() {
				public void run() {
					synchronized (done) { done.notify(); }
				}
			});
			done.wait(2000);
		}
		return RushOnRail.display.getCurrent();
	}

	/** Shows d; the timer repaints only the shown canvas, so another one stops it driving the game. */
	public static void show(Displayable d) throws InterruptedException {
		RushOnRail.display.setCurrent(d);
		current();
	}

	/** A new run, as try again makes it, with the game canvas hidden so that only frame() advances it. */
	public static void newRun() throws Exception {
		start();
		show(new Form(""));
		canvas.state = 0;
		canvas.paused = false;
		Player.frozen = true;
		key(-6);
	}

	public static void frame() { canvas.paint(screen.getGraphics()); }
	public static void frames(int n) { for (int i = 0; i < n; i++) frame(); }
	public static void key(int code) { canvas.keyPressed(code); }
	public static void release(int code) { canvas.keyReleased(code); }
	public static void touch(int x, int y) { canvas.pointerPressed(x, y); }

	/** Runs into the first cutter, then paints the game-over view. */
	public static void gameOver() throws Exception {
		newRun();
		for (int i = 0; i < 40 && !Player.frozen; i++) frame();
		assertTrue("the cutter hit", Player.frozen);
		frame();
	}

	public static double score() throws Exception { return field("score").getDouble(null); }
	static void setScore(double score) throws Exception { field("score").setDouble(null, score); }
	/** Ends the wait before the next bridge, which counts the frames that a cutter is low. */
	static void bridgeDue() throws Exception { field("bridgeLimit").setInt(canvas, 0); }
	private static Field field(String name) throws Exception {
		Field f = GameCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	public static int pixel(int x, int y) {
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	/** Whether any pixel of the last frame has this colour. */
	public static boolean shows(int colour) {
		int[] rgb = new int[W * H];
		screen.getRGB(rgb, 0, W, 0, 0, W, H);
		for (int i = 0; i < rgb.length; i++) {
			if ((rgb[i] & 0xffffff) == colour) return true;
		}
		return false;
	}

	/** The flat colour of a placeholder image. */
	public static int colour(String resource) throws Exception {
		int[] rgb = new int[1];
		Image.createImage(resource).getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0] & 0xffffff;
	}

	/** The command of the shown displayable with this label, as the emulator offers it. */
	public static Command command(String label) {
		Vector commands = MIDletBridge.getMIDletAccess(RushOnRail.midlet).getDisplayAccess().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) return c;
		}
		return null;
	}
}
