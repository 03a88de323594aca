/*
 * A plain Sprite that takes the place of MicroEmulator's, with only what the game calls.
 * MicroEmulator 2.0.4's pixel-level collidesWith picks the frame by row instead of column, so
 * past frame 0 of a one-row strip it throws IllegalArgumentException. The project's classes stand
 * ahead of the emulator's jars on the class path, so this one is used.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {
	public static final int TRANS_NONE = 0;

	private Image image;
	private int columns;
	private int frameCount;
	private int frame;
	private int collisionX;
	private int collisionY;
	private int collisionWidth;
	private int collisionHeight;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.setImage(image, frameWidth, frameHeight);
		this.defineCollisionRectangle(0, 0, frameWidth, frameHeight);
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	/**
	 * Frames are cut left to right, then top to bottom. With fewer frames than before the frame
	 * goes back to 0; with another frame size the collision rectangle is the whole frame again.
	 */
	public void setImage(Image image, int frameWidth, int frameHeight) {
		int count = (image.getWidth() / frameWidth) * (image.getHeight() / frameHeight);
		if(count < this.frameCount) {
			this.frame = 0;
		}
		if(frameWidth != this.getWidth() || frameHeight != this.getHeight()) {
			this.setSize(frameWidth, frameHeight);
			this.defineCollisionRectangle(0, 0, frameWidth, frameHeight);
		}
		this.image = image;
		this.columns = image.getWidth() / frameWidth;
		this.frameCount = count;
	}

	/** The reference pixel is the frame's top-left corner. */
	public void setRefPixelPosition(int x, int y) {
		this.setPosition(x, y);
	}

	public void defineCollisionRectangle(int x, int y, int width, int height) {
		this.collisionX = x;
		this.collisionY = y;
		this.collisionWidth = width;
		this.collisionHeight = height;
	}

	public final void paint(Graphics g) {
		g.drawRegion(this.image, this.frameX(), this.frameY(), this.getWidth(), this.getHeight(), 0,
				this.getX(), this.getY(), Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * The collision rectangles overlap on screen; with pixelLevel, one pixel of the overlap is
	 * opaque in both current frames.
	 */
	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		int left = Math.max(this.getX() + this.collisionX, other.getX() + other.collisionX);
		int top = Math.max(this.getY() + this.collisionY, other.getY() + other.collisionY);
		int right = Math.min(this.getX() + this.collisionX + this.collisionWidth, other.getX() + other.collisionX + other.collisionWidth);
		int bottom = Math.min(this.getY() + this.collisionY + this.collisionHeight, other.getY() + other.collisionY + other.collisionHeight);
		if(left >= right || top >= bottom) {
			return false;
		}
		if(!pixelLevel) {
			return true;
		}
		int[] mine = this.pixels(left, top, right - left, bottom - top);
		int[] theirs = other.pixels(left, top, right - left, bottom - top);
		for(int i = 0; i < mine.length; i++) {
			if((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
				return true;
			}
		}
		return false;
	}

	private int frameX() {
		return (this.frame % this.columns) * this.getWidth();
	}

	private int frameY() {
		return (this.frame / this.columns) * this.getHeight();
	}

	/** The current frame's pixels under a screen rectangle that lies inside the sprite. */
	private int[] pixels(int x, int y, int width, int height) {
		int[] rgb = new int[width * height];
		this.image.getRGB(rgb, 0, width, this.frameX() + x - this.getX(), this.frameY() + y - this.getY(), width, height);
		return rgb;
	}
}
