package com.sensiblemobiles.RushOnRail;

public final class Settings {
	/** Draws the two digit images during a run. */
	public static boolean showDigits = true;
}
