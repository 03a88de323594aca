/*
 * Animates a three-column obstacle down the centre of the screen at 7 px per unfrozen paint. In
 * each band it switches to a different image from the static frames array, and its columns cycle
 * every 4 paints. Collision rectangles are set only in the 40 % to 80 % bands.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Obstacle {
	public Obstacle(int screenWidth, int screenHeight, GameCanvas gameCanvas, int y) {
		this.screenW = screenWidth;
		this.screenH = screenHeight;
		// The starting four-column coinImages[2] sheet is swapped for a frames image on the first
		// paint that falls inside a band.
		this.sprite = new Sprite(GameCanvas.coinImages[2], GameCanvas.coinImages[2].getWidth()/4, GameCanvas.coinImages[2].getHeight());
		this.y = y;
	}
	public int y;
	public Sprite sprite;
	private int screenH;
	private int screenW;
	private int tick; 
	private int frame;
	final void paint(Graphics g) {
		tick++;
		if(this.y < ScreenMath.percent(this.screenH, 10)) {
			sprite.setFrame(this.frame);
			sprite.setImage(Obstacle.frames[0], Obstacle.frames[0].getWidth()/3, Obstacle.frames[0].getHeight());
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, this.y);
			sprite.paint(g);
		}else if(this.y < ScreenMath.percent(this.screenH, 40)){
			sprite.setFrame(this.frame);
			sprite.setImage(Obstacle.frames[1], Obstacle.frames[1].getWidth()/3, Obstacle.frames[1].getHeight());
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, this.y);
			sprite.paint(g);
		}else if(this.y < ScreenMath.percent(this.screenH, 60)){
			sprite.setFrame(this.frame);
			sprite.setImage(Obstacle.frames[2], Obstacle.frames[2].getWidth()/3, Obstacle.frames[2].getHeight());
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, this.y);
			sprite.paint(g);
			// The collision area shrinks as the obstacle comes down: the top half of the frame at
			// 40 % to 60 %, then the top quarter at 60 % to 80 %. The other bands keep whatever
			// rectangle was set last.
			sprite.defineCollisionRectangle(0, 0, sprite.getWidth(), sprite.getHeight()/2);
		}else if(this.y < ScreenMath.percent(this.screenH, 80)){
			sprite.setFrame(this.frame);
			sprite.setImage(Obstacle.frames[3], Obstacle.frames[3].getWidth()/3, Obstacle.frames[3].getHeight());
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, this.y);
			sprite.paint(g);
			sprite.defineCollisionRectangle(0, 0, sprite.getWidth(), sprite.getHeight()/4);
		}else if(this.y < ScreenMath.percent(this.screenH, 100)){
			sprite.setFrame(this.frame);
			sprite.setImage(Obstacle.frames[4], Obstacle.frames[4].getWidth()/3, Obstacle.frames[4].getHeight());
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, this.y);
			sprite.paint(g);
		} 
		if(tick == 4) {
			frame++;
			tick = 0;
		}
		// Columns cycle from 0 to 2, matching the width/3 frame split.
		if(frame == 3) {
			frame = 0;
		}
		if(!Player.frozen) {
			this.y+=7;
		}
	}
	public static Image[] frames = new Image[5];
	
}
