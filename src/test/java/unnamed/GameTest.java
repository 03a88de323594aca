/*
 * Drives the one game canvas through Game: newRun hides it behind an empty Form, so the timer
 * leaves it alone and each frame() paints once and moves the game one step. Pictures are
 * recognised by one screen pixel compared with the top-left colour of an image resource. The
 * canvas, Player's static flags and Settings are shared, so each test begins with newRun or sets
 * canvas.state itself. Keys used: -1 up, -2 down, -3 left, -6 left soft key, -7 right soft key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.Game.H;
import static unnamed.Game.W;
import static unnamed.Game.canvas;
import static unnamed.Game.colour;
import static unnamed.Game.frame;
import static unnamed.Game.frames;
import static unnamed.Game.key;
import static unnamed.Game.pixel;
import static unnamed.Game.release;
import static unnamed.Game.score;
import static unnamed.Game.touch;

import com.sensiblemobiles.RushOnRail.RushOnRail;
import com.sensiblemobiles.RushOnRail.Settings;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** What the game does, driven through the MIDlet as it starts in MicroEmulator. */
public class GameTest {
	@BeforeClass
	public static void startTheMidlet() throws Exception {
		Game.start();
	}

	@Test
	public void startOpensTheGameCanvasOnItsMenu() throws Exception {
		assertSame(canvas, Game.startedOn);
		// Recorded by Game.start before any test ran, so -1 is the state the MIDlet opens in.
		assertEquals(-1, Game.startState);
		canvas.state = -1;
		frame();
		// The bottom-left corner shows the play button image.
		assertEquals(colour("/res/game/paly.png"), pixel(0, H - 1));
		assertTrue("the list drawn with its selection", highlightRow() >= 0);
	}

	@Test
	public void upAndDownMoveTheMenuSelectionAndStopAtTheTop() throws Exception {
		canvas.state = -1;
		frame();
		int top = highlightRow();
		key(-2);
		frame();
		assertTrue(highlightRow() > top);
		// Two presses from the second line: one goes back to the top, and the next finds nothing
		// above.
		key(-1);
		key(-1);
		frame();
		assertEquals(top, highlightRow());
	}

	@Test
	public void theLeftSoftKeyOrThePlayButtonStartsARun() throws Exception {
		canvas.state = -1;
		key(-6);
		assertEquals(0, canvas.state);
		canvas.state = -1;
		touch(5, H - 5);
		assertEquals(0, canvas.state);
	}

	@Test
	public void eachFrameOfARunAddsDistanceAndScore() throws Exception {
		Game.newRun();
		frames(5);
		assertEquals(5, canvas.distance);
		// Five frames at 10 give 50; coins add multiples of 500, so the remainder is 50 either
		// way.
		assertEquals("10 a frame, beside 500 for any coin met", 50, score() % 500, 0);
		assertFalse(Player.frozen);
	}

	@Test
	public void steeringMovesTheHeroWithinItsBoundsUntilReleased() throws Exception {
		Game.newRun();
		key(-3);
		frames(10);
		int left = canvas.hero.playerX;
		// 12% of W = 176 is 21; the hero ends at or below that, and less than one 10 px steering
		// step short of it.
		assertTrue(left <= ScreenMath.percent(W, 12) && left > ScreenMath.percent(W, 12) - 10);
		release(-3);
		frame();
		assertEquals(left, canvas.hero.playerX);
		// A touch on the right side moves the hero one 10 px step per frame until pointerReleased.
		touch(W - 5, H / 2);
		frame();
		assertEquals(left + 10, canvas.hero.playerX);
		canvas.pointerReleased(W - 5, H / 2);
		frame();
		assertEquals(left + 10, canvas.hero.playerX);
	}

	@Test
	public void aJumpingHeroRisesOverTheCutterAndLandsRunning() throws Exception {
		Game.newRun();
		frames(8);
		int ground = canvas.hero.playerY;
		key(-1);
		int highest = ground;
		for (int i = 0; i < 30; i++) {
			frame();
			highest = Math.min(highest, canvas.hero.playerY);
		}
		assertFalse("the cutter passed under the jump", Player.frozen);
		// A rise of over 50 px and no hit in 30 frames show that the cutter passed under.
		assertTrue(highest < ground - 50);
		assertTrue(Player.running);
	}

	@Test
	public void aSlidingHeroPassesUnderTheBridge() throws Exception {
		Game.newRun();
		// Past the 10000 at which bridges fall, and with the wait before the next bridge ended.
		Game.setScore(10010);
		Game.bridgeDue();
		int bridge = colour("/res/game/bridge_big.png"), tree = colour("/res/game/tree_big.png");
		boolean coveredByTheBridge = false;
		// Steered left of the small bridge at the top of the screen, it jumps the cutter, lands,
		// and slides while the bridge passes over it.
		key(-3);
		// Left is held until frame 7, a jump comes at 10, and after 20 down is pressed whenever
		// the hero is running, so it slides; a bridge or tree pixel on the hero while slipping
		// means the bridge covered it.
		for (int t = 0; t < 46; t++) {
			if (t == 7) release(-3);
			if (t == 10) key(-1);
			if (t > 20 && Player.running) key(-2);
			frame();
			int p = pixel(canvas.hero.playerX + 10, canvas.hero.playerY + 5);
			coveredByTheBridge |= Player.slipping && (p == bridge || p == tree);
		}
		assertTrue(coveredByTheBridge);
		assertFalse(Player.frozen);
		assertTrue(Player.slipping);
		release(-2);
		frame();
		assertTrue(Player.running);
	}

	@Test
	public void aCoinThatMeetsTheHeroGives500() throws Exception {
		// Jumping all the time, the hero is never hit by a cutter; a new run now and then keeps
		// the score below the 10000 past which bridges fall.
		for (int run = 0; run < 10; run++) {
			Game.newRun();
			// Far beyond 800 frames of distance, so the finale never starts.
			canvas.targetDistance = 5000;
			for (int n = 1; n <= 800; n++) {
				key(-1);
				frame();
				// What the score holds above 10 a frame, which only coins add.
				double bonus = score() - 10 * n;
				if (bonus != 0) {
					assertFalse(Player.frozen);
					assertTrue("+500 a coin, for one or more coins: " + bonus, bonus > 0 && bonus % 500 == 0);
					return;
				}
			}
		}
		fail("no coin met the hero");
	}

	@Test
	public void batchAfterBatchTheCoinsComeBackSoon() throws Exception {
		// Jumping, the hero is never hit by a cutter; a score kept at 0 lets no bridge fall.
		Game.newRun();
		canvas.targetDistance = 5000;
		int coin = colour("/res/game/coin.png"), without = 0, longest = 0;
		for (int n = 0; n < 600; n++) {
			key(-1);
			Game.setScore(0);
			frame();
			// Counts frames in a row with no coin pixel on screen.
			without = Game.shows(coin) ? 0 : without + 1;
			longest = Math.max(longest, without);
		}
		assertTrue("frames without a coin: " + longest, longest < 40);
	}

	@Test
	public void aCutterEndsTheRunOnTheGameOverView() throws Exception {
		Game.newRun();
		for (int i = 0; i < 40 && !Player.frozen; i++) frame();
		assertTrue(Player.frozen);
		assertEquals(1, Player.state);
		assertEquals(3, canvas.state);
		int distance = canvas.distance;
		// Two more frames bring the canvas state back to 0 while distance does not grow; the
		// bottom row then shows try again, next and back.
		frames(2);
		assertEquals("the ad stand-in lets the game go on", 0, canvas.state);
		assertEquals(distance, canvas.distance);
		assertEquals(colour("/res/menu/tryAgain.png"), pixel(0, H - 1));
		assertEquals(colour("/res/menu/back.png"), pixel(W - 1, H - 1));
		assertEquals(colour("/res/menu/next.png"), pixel(W / 2, H - 1));
	}

	@Test
	public void aBridgeHitsAHeroWhoIsNotSliding() throws Exception {
		Game.newRun();
		Game.setScore(10010);
		Game.bridgeDue();
		frames(8);
		key(-1);
		for (int i = 0; i < 30 && !Player.frozen; i++) frame();
		assertTrue("hit while jumping, which a cutter never does", Player.frozen && Player.jumping);
		assertEquals(1, Player.state);
		assertEquals(3, canvas.state);
	}

	@Test
	public void theLeftSoftKeyPausesAndResumesTheTimer() throws Exception {
		Game.newRun();
		// While shown, the canvas is painted by the timer, so distance moves only while unpaused.
		Game.show(canvas);
		key(-6);
		assertTrue(canvas.paused);
		Game.current();
		int distance = canvas.distance;
		Thread.sleep(300);
		assertEquals(distance, canvas.distance);
		touch(5, H - 5);
		assertFalse(canvas.paused);
		Thread.sleep(300);
		Game.show(new Form(""));
		assertTrue(canvas.distance > distance);
		frame();
		// While running, the bottom-left holds the pause button; once paused, it holds the play
		// button.
		assertEquals(colour("/res/game/pause.png"), pixel(0, H - 1));
		key(-6);
		frame();
		assertEquals(colour("/res/game/paly.png"), pixel(0, H - 1));
	}

	@Test
	public void aJumpInTheFinaleWindowEndsTheRunWithTheRopePose() throws Exception {
		Game.newRun();
		// Still in the air from a jump over the last cutter when the finale begins.
		canvas.distance = canvas.targetDistance - 19;
		key(-1);
		frames(20);
		assertTrue(Player.jumping && canvas.hero.jumpTimer >= 13);
		// A second jump press inside the finale; n counts paints until the hero freezes.
		key(-1);
		int n = 0;
		while (n < 30 && !Player.frozen) {
			frame();
			n++;
		}
		assertEquals("the window opens on the 15th paint of the finale", 15, n);
		assertEquals(2, Player.state);
		frames(2);
		assertEquals(0, canvas.state);
		// At three fifths of the width and four fifths of the height, the rope pose is drawn.
		assertEquals(colour("/res/game/player/player_rope.png"), pixel(W * 3 / 5, H * 4 / 5));
	}

	@Test
	public void tryAgainStartsANewRunFromNothing() throws Exception {
		// Jumps until coins fall, then runs into a cutter.
		Game.newRun();
		int coin = colour("/res/game/coin.png");
		// Jumps, never hit, until a coin shows, then stops jumping and waits for a cutter.
		for (int i = 0; i < 40 && !Game.shows(coin); i++) {
			key(-1);
			frame();
		}
		for (int i = 0; i < 60 && !Player.frozen; i++) frame();
		frame();
		assertTrue("hit with coins falling", Player.frozen && Game.shows(coin));
		// The left soft key on the game-over view starts again from score and distance 0, with the
		// last run's coins cleared.
		key(-6);
		assertFalse(Player.frozen);
		assertEquals(0, score(), 0);
		assertEquals(0, canvas.distance);
		frame();
		assertEquals(1, canvas.distance);
		assertFalse("the last run's coins are gone", Game.shows(coin));
		Game.gameOver();
		touch(5, H - 5);
		assertFalse(Player.frozen);
		assertEquals(0, score(), 0);
	}

	@Test
	public void backClearsTheRunAndShowsTheMainCanvas() throws Exception {
		Game.gameOver();
		// -7, the right soft key, is back; the touch at the bottom-right does the same.
		key(-7);
		assertSame(RushOnRail.midlet.mainCanvas, Game.current());
		assertFalse(Player.frozen);
		assertEquals(0, score(), 0);
		assertEquals(0, canvas.distance);
		Game.gameOver();
		touch(W - 5, H - 5);
		assertSame(RushOnRail.midlet.mainCanvas, Game.current());
		assertFalse(Player.frozen);
	}

	@Test
	public void theDigitImagesAreDrawnWhenTheSettingAsks() throws Exception {
		Game.newRun();
		frame();
		// Just above three quarters of the height, the left edge shows the image 5.png.
		assertEquals(colour("/res/game/5.png"), pixel(0, H * 3 / 4 - 1));
		Settings.showDigits = false;
		try {
			frame();
			assertNotEquals(colour("/res/game/5.png"), pixel(0, H * 3 / 4 - 1));
		} finally {
			// Put back because Settings.showDigits is static and other tests expect the digits.
			Settings.showDigits = true;
		}
	}

	@Test
	public void onANokiaAsha501TheBackCommandActsAsTheRightSoftKey() throws Exception {
		String platform = System.getProperty("microedition.platform");
		// With this platform string, isNokiaAsha501 answers true, since it finds "Asha501".
		System.setProperty("microedition.platform", "NokiaAsha501/14.0.4");
		try {
			GameCanvas asha = new GameCanvas(RushOnRail.midlet);
			// Paused, so the timer does not advance it while it is shown to read its commands.
			asha.paused = true;
			Game.show(asha);
			Command back = Game.command("BACK");
			assertNotNull(back);
			Game.show(new Form(""));
			asha.state = 0;
			Player.frozen = true;
			Player.state = 1;
			Image screen = Image.createImage(W, H);
			asha.paint(screen.getGraphics());
			int[] corner = new int[1];
			screen.getRGB(corner, 0, 1, W - 1, H - 1, 1, 1);
			assertNotEquals("no back button drawn", colour("/res/menu/back.png"), corner[0] & 0xffffff);
			// BACK through commandAction reaches the main canvas and unfreezes the hero, as -7
			// does elsewhere.
			asha.commandAction(back, asha);
			assertSame(RushOnRail.midlet.mainCanvas, Game.current());
			assertFalse(Player.frozen);
		} finally {
			System.setProperty("microedition.platform", platform);
		}
	}

	@Test
	public void screenMathTakesTruncatedPercentsAndInclusiveRanges() {
		assertEquals(120, ScreenMath.percent(480, 25));
		// 199 × 50 = 9950, truncated to 99.
		assertEquals(99, ScreenMath.percent(199, 50));
		boolean[] seen = new boolean[3];
		// With 300 draws, each of 3, 4 and 5 is expected to turn up.
		for (int i = 0; i < 300; i++) {
			int r = ScreenMath.randomBetween(3, 5);
			assertTrue(r >= 3 && r <= 5);
			seen[r - 3] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
	}

	/** The row of the menu list's highlight, at the list's right edge, which no line's text reaches. */
	private static int highlightRow() {
		for (int y = 0; y < H; y++) {
			if (pixel(ScreenMath.percent(W, 97), y) == 0xffffff) return y;
		}
		return -1;
	}
}
