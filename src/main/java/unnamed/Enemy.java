/*
 * Draws a hazard that comes down the middle of the screen, choosing one of five images by how far
 * down it is and narrowing its collision area by band. Both static arrays must hold images before
 * an Enemy is built, since the constructor already reads bridgeImages[3].
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Falls 7 px per unfrozen paint. Variant 0 uses bridgeImages and any other variant uses
 * treeImages, chosen by screen band.
 */
public final class Enemy {
	public int y;
	public Sprite sprite;
	private int screenH;
	private int screenW;
	private int variant;
	/**
	 * gameCanvas is accepted but not stored. The sprite starts as a single full-width frame of
	 * bridgeImages[3].
	 */
	Enemy(int screenWidth, int screenHeight, GameCanvas gameCanvas, int variant, int y) {
		this.screenW = screenWidth;
		this.screenH = screenHeight;
		this.variant = variant;
		this.y = y;
		sprite = new Sprite(Enemy.bridgeImages[3], Enemy.bridgeImages[3].getWidth(), Enemy.bridgeImages[3].getHeight());
		sprite.setFrame(0);
	}
	final void paint(Graphics g) {
		// This branch covers y above the top edge. Variant 0 keeps whatever image it already has,
		// starting with bridgeImages[3].
		if(y < ScreenMath.percent(this.screenH, 0)) {
			if(this.variant != 0) {
				this.sprite.setImage(Enemy.treeImages[0], Enemy.treeImages[0].getWidth(), Enemy.treeImages[0].getHeight());
			}
			// Each band centres the frame horizontally: with the top-left reference pixel, the
			// left edge is at screenW/2 - width/2.
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, y);
			sprite.paint(g);
		}else if(y < ScreenMath.percent(this.screenH, 30)){
			if(this.variant == 0) {
				this.sprite.setImage(Enemy.bridgeImages[1], Enemy.bridgeImages[1].getWidth(), Enemy.bridgeImages[1].getHeight());
			} else {
				this.sprite.setImage(Enemy.treeImages[1], Enemy.treeImages[1].getWidth(), Enemy.treeImages[1].getHeight());
			}
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, y);
			sprite.paint(g);
		}else if(y < ScreenMath.percent(this.screenH, 40)){
			if(this.variant == 0) {
				this.sprite.setImage(Enemy.bridgeImages[2], Enemy.bridgeImages[2].getWidth(), Enemy.bridgeImages[2].getHeight());
			} else {
				this.sprite.setImage(Enemy.treeImages[2], Enemy.treeImages[2].getWidth(), Enemy.treeImages[2].getHeight());
			}
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, y);
			sprite.paint(g);
			// A 0 x 0 collision rectangle leaves no area to intersect, so the sprite cannot be hit
			// while it is in the 30 % to 55 % bands.
			sprite.defineCollisionRectangle(0, 0, 0, 0);
		}else if(y < ScreenMath.percent(this.screenH, 55)){
			if(this.variant == 0) {
				this.sprite.setImage(Enemy.bridgeImages[3], Enemy.bridgeImages[3].getWidth(), Enemy.bridgeImages[3].getHeight());
			} else {
				this.sprite.setImage(Enemy.treeImages[3], Enemy.treeImages[3].getWidth(), Enemy.treeImages[3].getHeight());
			}
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, y);
			sprite.paint(g);
			sprite.defineCollisionRectangle(0, 0, 0, 0);
		}else if(y < ScreenMath.percent(this.screenH, 65) || y >= ScreenMath.percent(this.screenH, 65)){
			if(this.variant == 0) {
				this.sprite.setImage(Enemy.bridgeImages[4], Enemy.bridgeImages[4].getWidth(), Enemy.bridgeImages[4].getHeight());
			} else {
				this.sprite.setImage(Enemy.treeImages[4], Enemy.treeImages[4].getWidth(), Enemy.treeImages[4].getHeight());
			}
			sprite.setRefPixelPosition(this.screenW/2 - sprite.getWidth()/2, y);
			sprite.paint(g);
			// Only the middle half of the frame is collidable: the area starts a quarter of the
			// height down, spans half the height and covers the full width. For example, a 40-px
			// frame collides on rows 10 to 29.
			sprite.defineCollisionRectangle(0, sprite.getHeight()/4, sprite.getWidth(), sprite.getHeight()/2);
		}
		if(!Player.frozen) {
			this.y +=7;
		}
	}
	public static Image[] bridgeImages = new Image[5];
	public static Image[] treeImages = new Image[5];
	
}
