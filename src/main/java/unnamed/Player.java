/*
 * Draws and moves the player: the sliding, running and jumping animations during play, and two end
 * screens while frozen. The static flags slipping, running, jumping, frozen and state are shared
 * with other classes and choose which branch paint takes. Each paint builds a fresh Sprite from
 * the matching sheet. move shifts playerX according to movingLeft and movingRight, and Stage.reset
 * restores jumpTimer and the position.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class Player {
	private Image slipImage;
	private Image ropeImage;
	private Image jumpImage;
	private Image runImage;
	private GameCanvas view;
	private int slipTick;
	private int screenW;
	private int screenH;
	private int ropeTick;
	private int ropeFrame;
	public static int state = 0;
	public Sprite sprite;
	public int playerY;
	public int playerX;
	public static boolean movingRight;
	public static boolean movingLeft;
	public static boolean jumping = false;
	public static boolean running = true;
	public static boolean slipping = false;
	public static boolean frozen = false;
	public Player(int w, int h, GameCanvas canvas) {
		this.screenW = w;
		this.screenH = h;
		this.view = canvas;
		try {
			this.slipImage = Image.createImage("/res/game/player/slip1.png");
			// Shift binds looser than the arithmetic, so the requested width is 4 frames of 30 %
			// of the screen: on a 240-px screen that is 72 << 2 = 288, which paint cuts into four
			// columns. The run, rope and jump sheets likewise ask for 4, 3 and 2 frames of 48 px
			// each.
			this.slipImage = ScreenMath.scaleImage(this.slipImage, screenW*30/100 << 2, this.screenH*20/100);
			this.runImage = Image.createImage("/res/game/player/player-run.png");
			this.runImage = ScreenMath.scaleImage(this.runImage, this.screenW*20/100 << 2, this.screenH*25/100);
			this.ropeImage = Image.createImage("/res/game/player/player_rope.png");
			this.ropeImage = ScreenMath.scaleImage(this.ropeImage, this.screenW*20/100 *3, this.screenH*25/100);
			this.jumpImage = Image.createImage("/res/game/player/player_jump.png");
			this.jumpImage = ScreenMath.scaleImage(this.jumpImage, this.screenW*20/100 << 1, this.screenH*25/100);
		} catch(IOException e) {
			e.printStackTrace();
		}
		sprite = new Sprite(this.runImage, this.runImage.getWidth()/4, this.runImage.getHeight());
		this.playerX = this.screenW/2;
		// The ground line sits one and a half frame heights above the bottom, for example 400 -
		// 150 = 250 for a 100-px frame. The jump code and Stage.reset use the same formula.
		this.playerY = this.screenH - (sprite.getHeight() + sprite.getHeight()/2);
	}
	
	public final void paint(Graphics g) {
		if(!frozen) {
			if(slipping) {
				// slipFrame advances every 2 paints and cycles 0 to 2, so the fourth column is
				// never shown.
				if(this.slipTick == 2) {
					this.slipFrame++;
					this.slipTick = 0;
				}
				if(this.slipFrame == 3) {
					this.slipFrame = 0;
				}
				sprite = new Sprite(this.slipImage, this.slipImage.getWidth()/4, this.slipImage.getHeight());
				sprite.setFrame(this.slipFrame);
				sprite.setRefPixelPosition(this.playerX - sprite.getWidth()/2, this.playerY);
				sprite.paint(g);
				this.slipTick++;
			} else if (running) {
				paintRun(g);
			} else if (jumping) {
				jumping = true;
				sprite = new Sprite(this.jumpImage, this.jumpImage.getWidth()/2, this.jumpImage.getHeight());
				sprite.setFrame(1);
				sprite.setRefPixelPosition(this.playerX - sprite.getWidth()/2, this.playerY);
				sprite.paint(g);
				// For the first 15 paints the player rises 5 px each, stopping at the 20 % row.
				// After that it falls 10 px per paint and snaps to the ground line. Starting from
				// 250, it rises to 175, then takes 8 falling paints to reach 255, then snaps back
				// to 250.
				if(this.jumpTimer < 15) {
					if(this.playerY > ScreenMath.percent(screenH, 20)) {
						playerY -= 5;
					}
				} else if(this.jumpTimer >= 15){
					if(this.playerY < this.screenH - (sprite.getHeight() + sprite.getHeight()/2)) {
						playerY += 10;
					} else {
						this.playerY = this.screenH - (sprite.getHeight() + sprite.getHeight()/2);
						this.jumpTimer = 0;
						jumping = false;
						running = true;
					}
				}
				this.jumpTimer++;
			}
		}else {
			// While frozen in state 1, the game-over image is drawn first so the sliding figure,
			// placed one frame height lower, appears on top. Any state other than 1 or 2 draws
			// nothing while frozen.
			if(frozen && state == 1) {
				sprite = new Sprite(this.slipImage, this.slipImage.getWidth()/4, this.slipImage.getHeight());
				sprite.setFrame(0);
				sprite.setRefPixelPosition(this.playerX - sprite.getWidth()/2, this.playerY + sprite.getHeight());
				g.drawImage(this.view.gameOverImage, 
						this.screenW/2, 
						this.screenH/2, 
						Graphics.HCENTER|Graphics.VCENTER
				);
				sprite.paint(g);
			}
			if(frozen && state == 2) {
				g.drawImage(this.view.background.bgSky, 
						this.screenW/2, 
						this.screenH/2, 
						Graphics.HCENTER|Graphics.VCENTER
				);
				
				g.drawImage(this.view.gameOverImage, 
						this.screenW/2, 
						this.screenH/2, 
						Graphics.HCENTER|Graphics.VCENTER
				);
				sprite = new Sprite(this.ropeImage, this.ropeImage.getWidth()/3, this.ropeImage.getHeight());
				sprite.setFrame(1);
				// Rope frame 1 is placed with its left edge at the horizontal centre and its
				// bottom on the bottom edge of the screen.
				sprite.setRefPixelPosition(this.screenW/2, this.screenH - sprite.getHeight());
				sprite.paint(g);
			}
		}
	}

	final public void paintRun(Graphics g) {
		this.runTick++;
		sprite = new Sprite(this.runImage, this.runImage.getWidth()/4, this.runImage.getHeight());
		sprite.setFrame(this.runFrame);
		sprite.setRefPixelPosition(this.playerX - sprite.getWidth()/2, this.playerY);
		sprite.paint(g);
		if(this.runTick == 4) {
			this.runFrame++;
			this.runTick = 0;
		}
		if(this.runFrame == 4) {
			this.runFrame = 0;
		}
	}

	public final void paintRope(Graphics g, int x, int y) {
		// ropeFrame is raised before drawing and reset after 2, so the frames shown alternate 1,
		// 2, 1, 2. ropeTick counts those pairs modulo 3.
		ropeFrame++;
		sprite = new Sprite(this.ropeImage, this.ropeImage.getWidth()/3, this.ropeImage.getHeight());
		sprite.setFrame(this.ropeFrame);
		sprite.setRefPixelPosition(x, y);
		sprite.paint(g);
		if(this.ropeFrame == 2) {
			this.ropeTick++;
			this.ropeFrame = 0;
		}
		if(this.ropeTick == 3) {
			this.ropeTick = 0;
		}
	}

	int jumpTimer;
	private int runTick;
	private int runFrame;
	private int slipFrame;
	
	public final void move() {
		// The bounds are checked before the 10-px step, so playerX can end up to 9 px past either
		// limit. If both flags are set, the two steps cancel each other.
		if(Player.running && this.playerX < ScreenMath.percent(this.screenW, 95) - this.sprite.getWidth() && movingRight) this.playerX += 10;
		if(Player.running && this.playerX > ScreenMath.percent(this.screenW, 12) && movingLeft) this.playerX -= 10;
	}
}
