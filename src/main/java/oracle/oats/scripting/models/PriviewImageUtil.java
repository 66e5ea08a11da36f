package oracle.oats.scripting.models;

import java.awt.Image;
import java.awt.Point;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Utility class with useful static methods used by model editors.
 * 
 */

public class PriviewImageUtil{
	/**
	 * Calculates image size.
	 * 
	 * @param imageFile
	 *            image file
	 * @return the integer image size
	 */
	public static Point getImageSize(File imageFile) {
		Image image = null;
		int width = 0;
		int height = 0;
		try {
			// ImageIO.read returns null for an unreadable format; the size is then left as 0 by 0.
			image = ImageIO.read(imageFile);
			if (image != null) {
				width = image.getWidth(null);
				height = image.getHeight(null);
			}
		} catch (IOException e) {
			// On an I/O error the size is reported as 0 by 0.
			e.printStackTrace();
		}
		return new Point(width, height);
	}

	/**
	 * Fits image size in specified size.
	 * 
	 * @param imageFile
	 *            image file
	 * @param maxWidth
	 *            the maximal width for fitting image in
	 * @param maxHeight
	 *            the maximal height for fitting image in
	 * @return the integer image size
	 */
	public static Point fitInSize(File imageFile, int maxWidth, int maxHeight) {
		Point originalSize = getImageSize(imageFile);
		double rate = 0.0;
		// Images smaller in both dimensions are returned unscaled; an image exactly at a limit is
		// still scaled, by a rate of 1.
		if (originalSize.x < maxWidth && originalSize.y < maxHeight) {
			return originalSize;
		}
		// Integer cross-multiplication picks the limiting side: 800x600 into 400x400 gives
		// 800*400/400 = 800, not below 600, so width decides and the rate is 0.5, giving 400x300.
		if (originalSize.x * maxHeight / maxWidth < originalSize.y) {
			rate = (double)maxHeight/(double)originalSize.y;
		}else{
			rate = (double)maxWidth/(double)originalSize.x;
		}
		return new Point((int) (originalSize.x*rate), (int) (originalSize.y*rate));
	}
}
