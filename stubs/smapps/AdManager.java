/*
 * Stand-in for the ad SDK, which shows no ads: no banner takes room, and the full-screen ad
 * answers that it drew nothing, so the game goes straight on.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdManager {
	private static AdManager instance;

	public static AdManager getInstance(MIDlet midlet, int width, int height, Canvas canvas, AdListener listener, boolean flag) {
		if(instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public int getTopHeight() {
		return 0;
	}

	public int getBottomHeight() {
		return 0;
	}

	public boolean drawFullScreenAd(Graphics g) {
		return false;
	}

	public void setFullScreenAd(boolean on) {
	}

	public void setBannerState(boolean on) {
	}

	public void setCanvas(Canvas canvas) {
	}

	public void drawAds(Graphics g, int x, int y) {
	}

	public void keyPressed(int keyCode) {
	}

	public void navigate(boolean up, boolean menu) {
	}

	public void pointerPressed(int x, int y) {
	}
}
