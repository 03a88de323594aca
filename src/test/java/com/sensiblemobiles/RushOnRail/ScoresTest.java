/*
 * Runs against the single MIDlet that Game.start launches, so all tests share its game canvas,
 * main canvas and record store, and saved records pile up from test to test. The name form is
 * reached by ending a run and then pressing fire or touching the bottom middle; its commands are
 * sent to the game canvas directly.
 */
package com.sensiblemobiles.RushOnRail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Game;

/** Saving a score at game over, the main canvas that lists them, and the menu list. */
public class ScoresTest {
	@BeforeClass
	public static void startTheMidlet() throws Exception {
		Game.start();
	}

	@Test
	public void fireThenANameSavesTheScoreInItsPlaceOnTheMainCanvas() throws Exception {
		Game.gameOver();
		long score = (long) Game.score();
		// Fire (-5) on the game-over view shows the name form.
		Game.key(-5);
		Form form = (Form) Game.current();
		((TextField) form.get(0)).setString("ann");
		// Game.command fetches the Command object the emulator shows on the form, so commandAction
		// gets the same instance a soft key would send.
		RushOnRail.midlet.gameCanvas.commandAction(Game.command("Ok"), form);
		MainCanvas main = RushOnRail.midlet.mainCanvas;
		assertSame(main, Game.current());
		// Records from other tests stay in the store, so only presence and order are checked.
		assertTrue(indexOf(main, "ann", score) >= 0);
		assertInOrder(main);
	}

	@Test
	public void anEmptyNameSavesAsStarsAndCancelSavesNothing() throws Exception {
		MainCanvas main = RushOnRail.midlet.mainCanvas;
		Game.gameOver();
		long score = (long) Game.score();
		Game.touch(Game.W / 2, Game.H - 5);
		Form form = (Form) Game.current();
		// The field is left empty, and the saved entry is named "***".
		RushOnRail.midlet.gameCanvas.commandAction(Game.command("Ok"), form);
		assertTrue(indexOf(main, "***", score) >= 0);
		int saved = main.names.length;
		Game.gameOver();
		Game.key(-5);
		form = (Form) Game.current();
		((TextField) form.get(0)).setString("nobody");
		RushOnRail.midlet.gameCanvas.commandAction(Game.command("Cancel"), form);
		assertSame(main, Game.current());
		// Rereads the store, so an equal count shows that Cancel added no record.
		main.refreshScores();
		assertEquals(saved, main.names.length);
	}

	@Test
	public void theMainCanvasListsSavedScoresHighestFirstAndAKeyReturnsToTheMenu() throws Exception {
		ScoreStore store = new ScoreStore(RushOnRail.midlet.mainCanvas);
		store.saveScore(700, "low", "low");
		store.saveScore(90000, "high", "high");
		store.saveScore(5000, "mid", "mid");
		// A new start creates the main canvas anew, which reads the record store.
		MainCanvas main = new MainCanvas();
		// Saved as low, high, mid, so the order comes from the insertion in loadScores.
		assertTrue(indexOf(main, "high", 90000) < indexOf(main, "mid", 5000));
		assertTrue(indexOf(main, "mid", 5000) < indexOf(main, "low", 700));
		assertInOrder(main);
		Game.show(main);
		// Set to 0 first, so the -1 afterwards shows that showMenu set it.
		RushOnRail.midlet.gameCanvas.state = 0;
		main.keyPressed(-5);
		assertSame(RushOnRail.midlet.gameCanvas, Game.current());
		assertEquals(-1, RushOnRail.midlet.gameCanvas.state);
		Game.show(main);
		RushOnRail.midlet.gameCanvas.state = 0;
		main.pointerPressed(10, 10);
		assertSame(RushOnRail.midlet.gameCanvas, Game.current());
		assertEquals(-1, RushOnRail.midlet.gameCanvas.state);
	}

	@Test
	public void theMenuListStopsAtItsEndsAndKeepsTheSelectionInView() {
		MenuList list = new MenuList();
		Image screen = Image.createImage(100, 200);
		list.setItems(new String[] {"a", "b", "c", "d", "e"});
		list.setPosition(0, 0);
		// The last assertion holds only if 40 px holds exactly two lines, so that the last item
		// scrolls into the second row.
		list.setSize(100, 40);
		int top = highlight(list, screen);
		// Already at index 0, so nothing moves.
		list.moveUp();
		assertEquals(top, highlight(list, screen));
		list.moveDown();
		int second = highlight(list, screen);
		assertTrue(second > top);
		// Ten moves stop at index 4, the last item.
		for (int i = 0; i < 10; i++) list.moveDown();
		assertEquals("the last line, scrolled into the last visible row", second, highlight(list, screen));
		list.moveUp();
		assertEquals(top, highlight(list, screen));
	}

	/**
	 * Paints the list in white on black and returns the first row at x = 98 that is white, which
	 * is the top of the highlight bar, or -1; one-letter items leave that column to the bar.
	 */
	private static int highlight(MenuList list, Image screen) {
		Graphics g = screen.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 100, 200);
		g.setColor(0xffffff);
		list.paint(g);
		int[] rgb = new int[1];
		for (int y = 0; y < 200; y++) {
			screen.getRGB(rgb, 0, 1, 98, y, 1, 1);
			if ((rgb[0] & 0xffffff) == 0xffffff) return y;
		}
		return -1;
	}

	private static int indexOf(MainCanvas main, String name, long score) {
		for (int i = 0; i < main.names.length; i++) {
			if (main.names[i].equals(name) && main.scores[i] == score) return i;
		}
		return -1;
	}

	private static void assertInOrder(MainCanvas main) {
		for (int i = 1; i < main.scores.length; i++) assertTrue(main.scores[i - 1] >= main.scores[i]);
	}
}
