/*
 * Builds and draws the closing scene of a run: the sky, a cut strip of scenery, the player on a
 * rope and a digit sign. The constructor loads every image once and sizes most of them relative to
 * a 240 x 400 reference screen. reset returns GameCanvas's distance, a new target distance and the
 * player to their starting values. paint reaches the hero and the background through view, so
 * those must exist before it runs.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Stage {
	public Stage(int screenWidth, int screenHeight, GameCanvas canvas) {
		this.screenW = screenWidth;
		this.screenH = screenHeight;
		this.view = canvas;
		try {
			this.ropeImages[0] = Image.createImage("/res/game/rope.png");
			this.ropeImages[4] = Image.createImage("/res/game/rope.png");
			// ropeImages[4] is the long rope, scaled to 3 % of the screen width and the full
			// screen height.
			this.ropeImages[4] = ScreenMath.scaleImage(this.ropeImages[4], ScreenMath.percent(this.screenW, 3), screenHeight);
			for(int i = 0; i < 4; i++) {
				this.digitImages[i] = Image.createImage("/res/game/"+i+".png");
				// Each digit keeps its size relative to the 240 x 400 reference: a 48-px-wide
				// source is asked for at 48*100/240 = 20 % of screenW.
				this.digitImages[i] = ScreenMath.scaleImage(
						this.digitImages[i], 
						ScreenMath.percent(this.screenW, this.digitImages[i].getWidth()*100/240), 
						ScreenMath.percent(this.screenH, this.digitImages[i].getHeight()*100/400)
				);
				// Each short rope is 2 % of the screen wide and as tall as its digit. For i = 0
				// this replaces the unscaled source, so later iterations scale from that already
				// scaled rope.
				this.ropeImages[i] = ScreenMath.scaleImage(this.ropeImages[0], ScreenMath.percent(this.screenW, 2), this.digitImages[i].getHeight()); 
			}
			for(int i = 0; i < 8; i++) {
				this.backgroundImages[i] = Image.createImage("/res/game/bg2.png");
			}
			// All eight copies of bg2.png are scaled first, so the crop offsets below are measured
			// in screen pixels.
			this.backgroundImages[0] = ScreenMath.scaleImage(
					this.backgroundImages[0], 
					ScreenMath.percent(this.screenW, this.backgroundImages[0].getWidth()*100/240), 
					ScreenMath.percent(this.screenH, this.backgroundImages[0].getHeight()*100/400)
			);
			this.backgroundImages[1] = ScreenMath.scaleImage(
					this.backgroundImages[1], 
					ScreenMath.percent(this.screenW, this.backgroundImages[1].getWidth()*100/240), 
					ScreenMath.percent(this.screenH, this.backgroundImages[1].getHeight()*100/400)
			);
			this.backgroundImages[2] = ScreenMath.scaleImage(
					this.backgroundImages[2], 
					ScreenMath.percent(this.screenW, this.backgroundImages[2].getWidth()*100/240), 
					ScreenMath.percent(this.screenH, this.backgroundImages[2].getHeight()*100/400)
			);
			this.backgroundImages[3] = ScreenMath.scaleImage(
					this.backgroundImages[3], 
					ScreenMath.percent(this.screenW, this.backgroundImages[3].getWidth()*100/240), 
					ScreenMath.percent(this.screenH, this.backgroundImages[3].getHeight()*100/400)
			);
			this.backgroundImages[4] = ScreenMath.scaleImage(
					this.backgroundImages[4], 
					ScreenMath.percent(this.screenW, this.backgroundImages[4].getWidth()*100/240), 
					ScreenMath.percent(this.screenH, this.backgroundImages[4].getHeight()*100/400)
			);
			this.backgroundImages[5] = ScreenMath.scaleImage(
					this.backgroundImages[5], 
					ScreenMath.percent(this.screenW, this.backgroundImages[5].getWidth()*100/240), 
					ScreenMath.percent(this.screenH, this.backgroundImages[5].getHeight()*100/400)
			);
			this.backgroundImages[6] = ScreenMath.scaleImage(
					this.backgroundImages[6], 
					ScreenMath.percent(this.screenW, this.backgroundImages[6].getWidth()*100/240), 
					ScreenMath.percent(this.screenH, this.backgroundImages[6].getHeight()*100/400)
			);
			this.backgroundImages[7] = ScreenMath.scaleImage(
					this.backgroundImages[7], 
					ScreenMath.percent(this.screenW, this.backgroundImages[7].getWidth()*100/240), 
					ScreenMath.percent(this.screenH, this.backgroundImages[7].getHeight()*100/400)
			);
			
			// Images 0 to 3 keep everything from 25, 31, 41 or 66 % of the screen height down to
			// the bottom, and images 4 to 7 keep the top 15, 30, 45 or 60 %. Each crop is
			// screenWidth wide and must lie inside the scaled image. Otherwise createImage throws
			// IllegalArgumentException, which is not an IOException and so leaves the constructor.
			this.backgroundImages[0] = Image.createImage(this.backgroundImages[0], 0, ScreenMath.percent(this.screenH, 25), screenWidth, this.backgroundImages[0].getHeight()-ScreenMath.percent(this.screenH, 25), Sprite.TRANS_NONE);
			this.backgroundImages[1] = Image.createImage(this.backgroundImages[1], 0, ScreenMath.percent(this.screenH, 31), screenWidth, this.backgroundImages[1].getHeight()-ScreenMath.percent(this.screenH, 31), Sprite.TRANS_NONE);
			this.backgroundImages[2] = Image.createImage(this.backgroundImages[2], 0, ScreenMath.percent(this.screenH, 41), screenWidth, this.backgroundImages[2].getHeight()-ScreenMath.percent(this.screenH, 41), Sprite.TRANS_NONE);
			this.backgroundImages[3] = Image.createImage(this.backgroundImages[3], 0, ScreenMath.percent(this.screenH, 66), screenWidth, this.backgroundImages[3].getHeight()-ScreenMath.percent(this.screenH, 66), Sprite.TRANS_NONE);
			
			this.backgroundImages[4] = Image.createImage(this.backgroundImages[4], 0, 0, screenWidth, ScreenMath.percent(this.screenH, 15), Sprite.TRANS_NONE);
			this.backgroundImages[5] = Image.createImage(this.backgroundImages[5], 0, 0, screenWidth, ScreenMath.percent(this.screenH, 30), Sprite.TRANS_NONE);
			this.backgroundImages[6] = Image.createImage(this.backgroundImages[6], 0, 0, screenWidth, ScreenMath.percent(this.screenH, 45), Sprite.TRANS_NONE);
			this.backgroundImages[7] = Image.createImage(this.backgroundImages[7], 0, 0, screenWidth, ScreenMath.percent(this.screenH, 60), Sprite.TRANS_NONE);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The sign sprite is a single frame from digitImages[1]. It is built after the try block,
		// so it depends on digitImages[1] having loaded.
		this.sprite = new Sprite(digitImages[1], digitImages[1].getWidth(), digitImages[1].getHeight());
		this.sprite.setFrame(0);
	}
	public Image[] digitImages = new Image[4];
	public Image[] ropeImages = new Image[5];
	public Image[] backgroundImages = new Image[8];
	public GameCanvas view;
	public int screenW;
	public int screenH;
	public int tick;
	public Sprite sprite;
	public boolean dead = false;
	int timer ;
	
	public final void reset() {
		this.view.distance = 0;
		// Starts a fresh run: distance goes back to 0, a new random target is drawn from 200 to
		// 400, and the player is set running on the ground line, measured from the height of its
		// current sprite.
		this.view.targetDistance = ScreenMath.randomBetween(200, 400);
		Player.running = true;
		this.tick = 0;
		Player.jumping = false;
		this.dead = false;
		this.timer = 0;
		this.view.hero.jumpTimer = 0;
		this.view.hero.playerY = this.screenH - (this.view.hero.sprite.getHeight() + this.view.hero.sprite.getHeight()/2);
		this.view.hero.playerX = this.screenW/2;
	}
	
	public final void paint(Graphics g) {
		view.background.drawSky(g);
		// Drawn with its bottom anchored at the 80 % row, the top-30 % strip sits just above the
		// line where the sign stands.
		g.drawImage(this.backgroundImages[5], this.screenW/2, ScreenMath.percent(this.screenH, 80), Graphics.HCENTER | Graphics.BOTTOM);
		this.view.hero.paintRope(g, this.screenW/2 - this.view.hero.sprite.getWidth()/2, ScreenMath.percent(this.screenH, 30));
		// The long rope's left edge is at the horizontal centre, and its bottom ends one digit
		// height above the 80 % row, which is the top of the sign drawn next.
		g.drawImage(this.ropeImages[4], this.screenW/2,  ScreenMath.percent(this.screenH, 80) - this.digitImages[1].getHeight(), Graphics.LEFT | Graphics.BOTTOM);
		this.sprite.setImage(digitImages[1], digitImages[1].getWidth(), digitImages[1].getHeight());
		// Centres the sign horizontally and rests its bottom on the 80 % row.
		this.sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, ScreenMath.percent(this.screenH, 80) - sprite.getHeight());
		this.sprite.paint(g);
		// tick counts the paints of the finale, 0 to 20 and over again; GameCanvas accepts a
		// jump while it is within 15..20.
		this.tick++;
		if(this.tick > 20) {
			this.tick = 0;
		}
	}
}
