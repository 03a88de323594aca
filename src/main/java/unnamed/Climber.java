/*
 * Animates a figure that moves down the screen 6 px per unfrozen paint and drifts sideways 2 px
 * per paint. In each band of the screen it switches to a different four-column sheet from
 * GameCanvas.coinImages, and it sets reachedEnd once it is in the lowest band. direction, h and
 * screenW are static, so each new Climber overwrites them for every existing one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Climber {
	public int x;
	public int y;
	private int anchorX;
	public Sprite sprite;
	public boolean reachedEnd = false;
	private int tick;
	private int frame;
	private static int direction;
	private static int h;
	private static int screenW;
	/**
	 * Turns a row on a 400-px-tall reference screen into a whole percentage, truncating the
	 * division: toPercent(70) is 7000/400 = 17, toPercent(127) is 31 and toPercent(202) is 50.
	 */
	private static int toPercent(int a) {
		return a * 100 / 400;
	}
	public Climber(int w, int h, int y, int direction) {
		Climber.screenW = w;
		Climber.h = h;
		anchorX = ScreenMath.percent(screenW, 47);
		Climber.direction = direction;
		sprite = new Sprite(GameCanvas.coinImages[2], GameCanvas.coinImages[2].getWidth()/4, GameCanvas.coinImages[2].getHeight());
		
		this.y = y;
		this.x = anchorX;
		
	}
	final void paint(Graphics g) {
		tick++;
		sprite.setFrame(frame);
		// The bands use strict comparisons, so a y at or above the first boundary, or exactly on a
		// later boundary, is neither drawn nor drifted on that paint.
		if(y > ScreenMath.percent(h, toPercent(70)) && y < ScreenMath.percent(h, toPercent(127))) {
			sprite.setImage(GameCanvas.coinImages[0], GameCanvas.coinImages[0].getWidth()/4, GameCanvas.coinImages[0].getHeight());
			// With the default reference pixel at the top-left corner, subtracting half the width
			// centres the frame on x.
			sprite.setRefPixelPosition(x - sprite.getWidth()/2, y);
			// direction 1 drifts right and 2 drifts left; any other value keeps x at the 47 %
			// anchor.
			if(Climber.direction == 1 && !Player.frozen) x+=2;
			else if(Climber.direction == 2 && !Player.frozen) x-=2;
			sprite.paint(g);
		}
		if(y > ScreenMath.percent(h, toPercent(127)) && y < ScreenMath.percent(h, toPercent(168))) {
			sprite.setImage(GameCanvas.coinImages[1], GameCanvas.coinImages[1].getWidth()/4, GameCanvas.coinImages[1].getHeight());
			sprite.setRefPixelPosition(x - sprite.getWidth()/2, y);
			if(Climber.direction == 1 && !Player.frozen) x+=2;
			else if(Climber.direction == 2 && !Player.frozen) x-=2;
			sprite.paint(g);
		}
		if(y > ScreenMath.percent(h, toPercent(168)) && y < ScreenMath.percent(h, toPercent(202))){
			sprite.setImage(GameCanvas.coinImages[2], GameCanvas.coinImages[2].getWidth()/4, GameCanvas.coinImages[2].getHeight());
			sprite.setRefPixelPosition(x - sprite.getWidth()/2, y);
			if(Climber.direction == 1 && !Player.frozen) x+=2;
			else if(Climber.direction == 2 && !Player.frozen) x-=2;
			sprite.paint(g);
		}
		if(y > ScreenMath.percent(h, toPercent(202)) && y < ScreenMath.percent(h, toPercent(280))){
			sprite.setImage(GameCanvas.coinImages[3], GameCanvas.coinImages[3].getWidth()/4, GameCanvas.coinImages[3].getHeight());
			sprite.setRefPixelPosition(x - sprite.getWidth()/2, y);
			if(Climber.direction == 1 && !Player.frozen) x+=2;
			else if(Climber.direction == 2 && !Player.frozen) x-=2;
			sprite.paint(g);
		}
		if(y > ScreenMath.percent(h, toPercent(280)) && y < ScreenMath.percent(h, toPercent(400))){
			sprite.setImage(GameCanvas.coinImages[4], GameCanvas.coinImages[4].getWidth()/4, GameCanvas.coinImages[4].getHeight());
			sprite.setRefPixelPosition(x - sprite.getWidth()/2, y);
			if(Climber.direction == 1 && !Player.frozen) x+=2;
			else if(Climber.direction == 2 && !Player.frozen) x-=2;
			sprite.paint(g);
			this.reachedEnd = true;
		}
		// frame advances every 4 paints, even while frozen because tick is not gated, and wraps
		// after column 3.
		if(tick == 4) {
			frame++;
			tick = 0;
		}
		if(frame == 4) {
			frame = 0;
		}
		if(!Player.frozen) {
			y+=6;
		}
	}
}
