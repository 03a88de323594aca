package com.sensiblemobiles.RushOnRail;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

/**
 * The MIDlet: opens on the game canvas's menu, and keeps the main canvas of saved scores.
 */
public final class RushOnRail extends MIDlet {
	public static RushOnRail midlet;
	public static Display display;
	public static boolean isRFWP = false;
	public MainCanvas mainCanvas;
	GameCanvas gameCanvas;

	public final void startApp() {
		if(this.gameCanvas == null) {
			midlet = this;
			display = Display.getDisplay(this);
			this.gameCanvas = new GameCanvas(this);
			// loadImages reads the screen size that the GameCanvas constructor sets.
			GameCanvas.loadImages();
			this.mainCanvas = new MainCanvas();
			display.setCurrent(this.gameCanvas);
		}
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}

	public static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.indexOf("Asha501") >= 0;
	}

	public final void callMainCanvas() {
		display.setCurrent(this.mainCanvas);
	}
}
