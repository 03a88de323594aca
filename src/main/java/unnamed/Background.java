/*
 * Draws the game backdrop: a sky image with two scenery images over it that take turns, giving a
 * flicker of motion. The constructor loads all three from resources once and passes each through
 * ScreenMath.scaleImage with the screen size. Player.frozen pauses the alternation.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Background { 
	public Background(int width, int height, GameCanvas canvas) {
		this.canvas = canvas;
		this.screenHeight = height;
		this.screenWidth = width;	
		try {
			// adding background images
			this.bgFront = Image.createImage("/res/game/bg1.png");
			this.bgFront = ScreenMath.scaleImage(this.bgFront, width, height);
			
			this.bgBack = Image.createImage("/res/game/bg2.png");
			this.bgBack = ScreenMath.scaleImage(this.bgBack, width, height);
			
			this.bgSky = Image.createImage("/res/game/BGS.png");
			this.bgSky = ScreenMath.scaleImage(this.bgSky, width, height);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * frameCounter grows only while play is not frozen. On reaching 3 it resets and toggles flip,
	 * so bgFront shows for the first 2 paints and after that each image holds for 3 paints in
	 * turn.
	 */
	public final void paint(Graphics g) {
		drawSky(g);
		if(!Player.frozen) {
			frameCounter++;
		}
		if(this.frameCounter == 3) {
			this.frameCounter = 0;
			
			if(this.flip == 0) this.flip = 1;
			else this.flip = 0;
			
		}
		if(this.flip == 0) g.drawImage(this.bgFront, this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
		else g.drawImage(this.bgBack, this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER  | Graphics.VCENTER);
		
	}
	public final void drawSky(Graphics g) {
		g.drawImage(this.bgSky, 0,0,0);
	}
	
	Image bgFront;
	private Image bgBack;
	Image bgSky;
	private int screenHeight;
	private int screenWidth;
	private int flip;
	private int frameCounter;
	private GameCanvas canvas;
}
