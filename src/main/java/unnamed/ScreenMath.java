package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Screen arithmetic shared by the game's pieces: percentages of the screen, image scaling and
 * random ranges.
 */
public final class ScreenMath {
	private static Random random = new Random();

	/**
	 * Truncated percent of a total, for example 25% of 480 is 120.
	 */
	public static int percent(int total, int percent) {
		return total * percent / 100;
	}

	/**
	 * Stretches the source over a new image of exactly width x height, keeping its alpha.
	 */
	public static Image scaleImage(Image source, int width, int height) {
		int sourceW = source.getWidth();
		int sourceH = source.getHeight();
		int[] sourceRgb = new int[sourceW * sourceH];
		source.getRGB(sourceRgb, 0, sourceW, 0, 0, sourceW, sourceH);
		int[] rgb = new int[width * height];
		for(int y = 0; y < height; y++) {
			int row = (y * sourceH / height) * sourceW;
			for(int x = 0; x < width; x++) {
				rgb[y * width + x] = sourceRgb[row + x * sourceW / width];
			}
		}
		return Image.createRGBImage(rgb, width, height, true);
	}

	/**
	 * A random int from min to max, both included.
	 */
	public static int randomBetween(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
