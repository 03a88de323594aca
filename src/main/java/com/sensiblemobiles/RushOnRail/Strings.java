package com.sensiblemobiles.RushOnRail;

public final class Strings {
	/** How to play, one control a line, as the game canvas handles them. */
	public static String[] menuItems = {
		"Left soft key: play",
		"Left / Right: steer",
		"Up: jump a cutter",
		"Down: slide under",
		"  a bridge or tree",
		"Coin: +500",
		"Left soft key: pause",
		"Fire: save score",
		"Right soft key: back",
	};
}
