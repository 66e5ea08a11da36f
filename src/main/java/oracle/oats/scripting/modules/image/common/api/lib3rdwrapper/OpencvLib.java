/*
 * Wraps OpenCV template matching to find one image inside another. Both images are copied byte for
 * byte into 3-channel 8-bit Mats and matched by normalized correlation coefficient. The score map
 * comes back either as a full grid plus its best and worst locations, or as the min/max summary
 * alone. The static block loads the native OpenCV library before any method can run.
 */
package oracle.oats.scripting.modules.image.common.api.lib3rdwrapper;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

import oracle.oats.scripting.modules.image.lib3rdparty.loader.OpenCVNativeLoader;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

public class OpencvLib {
	// Load Lib
	static {
		OpenCVNativeLoader.loadLib();
	}

	/**
	 * Match the template inside the sourceImage. Used to find image inside image
	 * 
	 * @param target
	 * @param sourceImage
	 * @param match_method
	 * @return result
	 */
	private static Mat matchTemplate(BufferedImage target, BufferedImage sourceImage, int match_method) {

		// Requires a byte-backed raster with 3 bytes per pixel, such as the TYPE_3BYTE_BGR images
		// from ImageFolderManager; a raster without a DataBufferByte fails this cast.
		byte[] pixels = ((java.awt.image.DataBufferByte) sourceImage.getRaster().getDataBuffer()).getData();
		Mat img = new Mat(sourceImage.getHeight(), sourceImage.getWidth(), CvType.CV_8UC3);
		img.put(0, 0, pixels);

		pixels = ((java.awt.image.DataBufferByte) target.getRaster().getDataBuffer()).getData();
		Mat templ = new Mat(target.getHeight(), target.getWidth(), CvType.CV_8UC3);
		templ.put(0, 0, pixels);

		/// Create the result matrix
		int result_cols = img.cols() - templ.cols() + 1;
		// The score map has one entry for each placement of the template inside the source. For
		// example, a 100x80 source and a 20x10 template give 81 columns and 71 rows.
		int result_rows = img.rows() - templ.rows() + 1;
		Mat result = new Mat();
		result.create(result_rows, result_cols, CvType.CV_32FC1);

		// Do the Matching
		Imgproc.matchTemplate(img, templ, result, match_method);

		return result;
	}

	/**
	 * Find image from image. Returns the similarity for each point and copies
	 * the min max information into minMaxLocResult
	 * 
	 * @param target              The image to find.
	 * @param sourceImage         The image as the source.
	 * @param minMaxLocResult     the min max information.
	 * @return the result.
	 */
	public static double[][] findImageFromImage(BufferedImage target, BufferedImage sourceImage,
			Core.MinMaxLocResult minMaxLocResult) {
		int match_method = Imgproc.TM_CCOEFF_NORMED;

		Mat result = matchTemplate(target, sourceImage, match_method);

		// The outer index is the column (x) and the inner one the row (y), so ret[x][y] is the
		// score with the template's top-left corner at (x, y); Mat.get takes the row first, hence
		// get(j, i).
		double[][] ret = new double[result.cols()][];
		for (int i = 0; i < result.cols(); i++) {
			ret[i] = new double[result.rows()];
			for (int j = 0; j < result.rows(); j++) {
				float[] data = new float[result.channels()];
				result.get(j, i, data);
				// Squared-difference scores are lower for better matches, so they are flipped with
				// 1 minus the score to keep higher meaning better. With TM_CCOEFF_NORMED, scores
				// run from -1 to 1 and are kept as they are.
				if (match_method == Imgproc.TM_SQDIFF || match_method == Imgproc.TM_SQDIFF_NORMED) {
					ret[i][j] = 1.0 - data[0];
				} else {
					ret[i][j] = data[0];
				}

			}
		}
		// An empty Mat as the mask means the whole map is searched.
		Core.MinMaxLocResult tempMinMaxLocResult = Core.minMaxLoc(result, new Mat());
		// The fields are copied into the caller's object, which must not be null, because the
		// score grid is already the return value.
		minMaxLocResult.maxLoc = tempMinMaxLocResult.maxLoc;
		minMaxLocResult.minLoc = tempMinMaxLocResult.minLoc;
		minMaxLocResult.maxVal = tempMinMaxLocResult.maxVal;
		minMaxLocResult.minVal = tempMinMaxLocResult.minVal;
		// Swapping min and max for squared-difference methods makes maxLoc and maxVal the best
		// match for every method.
		if (match_method == Imgproc.TM_SQDIFF || match_method == Imgproc.TM_SQDIFF_NORMED) {
			double temp = minMaxLocResult.minVal;
			minMaxLocResult.minVal = minMaxLocResult.maxVal;
			minMaxLocResult.maxVal = temp;
			Point tempPoint = minMaxLocResult.minLoc;
			minMaxLocResult.minLoc = minMaxLocResult.maxLoc;
			minMaxLocResult.maxLoc = tempPoint;
		}
		return ret;
	}

	/**
	 * Find image from image, returning the min max information of the match
	 * 
	 * @param target              The image to find.
	 * @param sourceImage         The source image.
	 */
	public static Core.MinMaxLocResult findImageFromImage(BufferedImage target, BufferedImage sourceImage) {
		int match_method = Imgproc.TM_CCOEFF_NORMED;

		Mat result = matchTemplate(target, sourceImage, match_method);
		// Same matching as the overload above, but without building the score grid: maxLoc is the
		// top-left corner of the best match and maxVal is its score.
		Core.MinMaxLocResult minMaxLocResult = Core.minMaxLoc(result, new Mat());


		if (match_method == Imgproc.TM_SQDIFF || match_method == Imgproc.TM_SQDIFF_NORMED) {
			double temp = minMaxLocResult.minVal;
			minMaxLocResult.minVal = minMaxLocResult.maxVal;
			minMaxLocResult.maxVal = temp;
			Point tempPoint = minMaxLocResult.minLoc;
			minMaxLocResult.minLoc = minMaxLocResult.maxLoc;
			minMaxLocResult.maxLoc = tempPoint;
		}
		return minMaxLocResult;
	}

}
