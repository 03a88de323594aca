/*
 * Shows the names and scores that ScoreStore.loadScores writes into its two arrays, which are read
 * again at construction and by refreshScores; any key or touch gives the display back to the game
 * canvas in state -1, its menu.
 */
package com.sensiblemobiles.RushOnRail;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Lists the saved scores, highest first, as many as fit. A key or a touch returns to the menu.
 */
public final class MainCanvas extends Canvas {
	/**
	 * Parallel to scores: entry i of both arrays is one record, highest score first.
	 */
	String[] names = new String[0];
	long[] scores = new long[0];
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public MainCanvas() {
		this.setFullScreenMode(true);
		this.refreshScores();
	}

	public final void refreshScores() {
		new ScoreStore(this).loadScores();
		this.repaint();
	}

	protected final void paint(Graphics g) {
		int width = this.getWidth();
		int lineHeight = this.font.getHeight() + 2;
		g.setColor(0);
		g.fillRect(0, 0, width, this.getHeight());
		g.setColor(0xffffff);
		g.setFont(this.font);
		g.drawString("Scores", width / 2, 2, Graphics.TOP | Graphics.HCENTER);
		// A row is drawn only while one more line fits below it: with lineHeight 15 and height
		// 220, rows 0 to 12 are drawn, since 14 × 15 = 210 fits and 15 × 15 = 225 does not.
		for(int i = 0; i < this.names.length && (i + 2) * lineHeight <= this.getHeight(); i++) {
			int lineY = (i + 1) * lineHeight + 2;
			g.drawString(this.names[i], 4, lineY, Graphics.TOP | Graphics.LEFT);
			g.drawString(String.valueOf(this.scores[i]), width - 4, lineY, Graphics.TOP | Graphics.RIGHT);
		}
	}

	protected final void keyPressed(int keyCode) {
		this.showMenu();
	}

	protected final void pointerPressed(int x, int y) {
		this.showMenu();
	}

	private void showMenu() {
		RushOnRail.midlet.gameCanvas.state = -1;
		RushOnRail.display.setCurrent(RushOnRail.midlet.gameCanvas);
	}
}
