package unnamed;

import java.util.TimerTask;

/**
 * Runs the game: each run repaints the canvas, whose paint advances the game, unless it is paused.
 */
public final class GameTimerTask extends TimerTask {
	public GameTimerTask(GameCanvas canvas) {
		this.canvas = canvas;
	}
	public final void run() {
		if(!this.canvas.paused) {
			this.canvas.refresh();
		}
	}
	private GameCanvas canvas;
}
