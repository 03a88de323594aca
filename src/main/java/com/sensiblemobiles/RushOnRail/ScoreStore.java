package com.sensiblemobiles.RushOnRail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the saved scores in a record store, so they last from one start to the next, and hands
 * them to the main canvas highest first.
 */
public final class ScoreStore {
	private static final String STORE_NAME = "RushOnRailScores";
	private MainCanvas canvas;

	public ScoreStore(MainCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Adds a record of the name and the score. name2 is the name again and is not stored.
	 */
	public final void saveScore(long score, String name, String name2) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(name);
			out.writeLong(score);
			byte[] record = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			store.addRecord(record, 0, record.length);
			store.closeRecordStore();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every saved score into the canvas's names and scores, highest first.
	 */
	public final void loadScores() {
		String[] names = new String[0];
		long[] scores = new long[0];
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			names = new String[records.numRecords()];
			scores = new long[names.length];
			for(int i = 0; i < names.length; i++) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
				String name = in.readUTF();
				long score = in.readLong();
				// Insertion into the part already read, which stays ordered highest first.
				int j = i;
				while(j > 0 && scores[j - 1] < score) {
					names[j] = names[j - 1];
					scores[j] = scores[j - 1];
					j--;
				}
				names[j] = name;
				scores[j] = score;
			}
			records.destroy();
			store.closeRecordStore();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		this.canvas.names = names;
		this.canvas.scores = scores;
	}
}
