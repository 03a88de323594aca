/*
 * A scrolling list drawn inside a rectangle: callers set items, position and size, move the
 * selection with moveUp and moveDown, and call paint, which first shifts the first visible row so
 * that the selection is on screen.
 */
package com.sensiblemobiles.RushOnRail;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A list of lines inside a rectangle; the selected one is highlighted and kept in view.
 */
public final class MenuList {
	private int x;
	private int y;
	private int width;
	private int height;
	private String[] items = new String[0];
	private int selected;
	private int top;
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
	public final int getHeight() {
		return this.height;
	}
	public final void setItems(String[] items) {
		this.items = items;
		this.selected = 0;
		this.top = 0;
	}
	public final void moveUp() {
		if(this.selected > 0) this.selected--;
	}
	public final void moveDown() {
		if(this.selected < this.items.length - 1) this.selected++;
	}
	/**
	 * Draws in the Graphics's colour, the selected line in inverse on that colour.
	 */
	public final void paint(Graphics g) {
		int lineHeight = this.font.getHeight() + 2;
		// At least one row, so a rectangle shorter than a line still shows the selection.
		int visible = Math.max(1, this.height / lineHeight);
		if(this.selected < this.top) this.top = this.selected;
		// With 2 visible rows and selected 4, top becomes 3 and rows 3 and 4 are drawn; moving up
		// to 2 then sets top to 2 through the line above.
		if(this.selected >= this.top + visible) this.top = this.selected - visible + 1;
		int color = g.getColor();
		g.setFont(this.font);
		g.setClip(this.x, this.y, this.width, this.height);
		for(int i = this.top; i < this.items.length && i < this.top + visible; i++) {
			int lineY = this.y + (i - this.top) * lineHeight;
			if(i == this.selected) {
				g.setColor(color);
				g.fillRect(this.x, lineY, this.width, lineHeight);
				// Inverse of the colour, so white text becomes black on a white bar.
				g.setColor(~color & 0xffffff);
			} else {
				g.setColor(color);
			}
			g.drawString(this.items[i], this.x + 2, lineY + 1, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(color);
	}
}
