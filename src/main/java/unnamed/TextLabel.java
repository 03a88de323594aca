/*
 * Draws a floating label: the coin image and the text share one top-left anchor point, and each
 * paint lifts the label 10 px, so it drifts up the screen.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextLabel {
	public TextLabel(int x, int y, String text, int color, GameCanvas view) {
		this.x = x;
		this.y = y;
		this.text = text;
		// Text is always drawn in 0x0000FF, because color is not stored.
		this.color = 255;
		this.view = view;
	}
	public final void paint(Graphics g) {
		g.setFont(this.font);
		g.setColor(this.color);
		g.drawImage(this.view.coinImage, this.x, this.y, 0);
		g.drawString(this.text, this.x, this.y, 0);
		this.y -= 10;
	}
	private int x;
	public int y;
	private String text = "";
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private int color = 0;
	private GameCanvas view;
}
