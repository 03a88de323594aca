package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Plays a sound resource. Where the device can't play its type, player stays null and the sound
 * is silent.
 */
public final class SoundPlayer {
	public SoundPlayer(MIDlet midlet) {
		this.midlet = midlet;
	}
	public final void load(String resource, String contentType) {
		try {
			InputStream in = this.midlet.getClass().getResourceAsStream(resource);
			this.player = Manager.createPlayer(in, contentType);
			if(this.player != null) {
				this.player.realize();
				this.player.prefetch();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
			this.player = null;
		}
	}
	/**
	 * Plays the player from its start, loopCount times.
	 */
	public final void play(int loopCount, Player player) {
		if(player == null) {
			return;
		}
		try {
			player.stop();
			player.setMediaTime(0);
			player.setLoopCount(loopCount);
			player.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	public Player player;
	private MIDlet midlet;
}
