/*
 * Resolves image names against a base folder and loads them as AWT images. Relative names are
 * joined to the base path given at construction, and absolute names are used as they are. A loaded
 * image can also be redrawn into a 3-byte BGR layout, whose raw bytes suit the OpenCV matching in
 * OpencvLib.
 */
package oracle.oats.scripting.modules.image.common.api;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The manager to get images inside the Image Library
 */

public class ImageFolderManager {
	/**
	 * Base folder for relative names; a constructor sets it once, and its existence is never
	 * checked.
	 */
	protected File m_basePath;

	/**
	 * The contructor, assign the image library path as base path
	 * 
	 * @param projectPath
	 */
	public ImageFolderManager(String projectPath) {
		this.m_basePath = new File(projectPath);
	}

	/**
	 * The contructor, assign the image library path as base path
	 * 
	 * @param projectPath
	 */
	public ImageFolderManager(File projectPath) {
		this.m_basePath = projectPath;
	}

	/**
	 * Get image file from path, if it is absolute path, use it absolutely. If it
	 * is a relative path, use it as relative path under the base path
	 * 
	 * @param name The image path
	 * @return the file of image
	 */
	public File getImageFile(String name) {
		File file = new File(name);
		if (file.isAbsolute()) {
			return file;
		} else {
			// Example: base /proj/ImageLib and name btn/ok.png give /proj/ImageLib/btn/ok.png.
			return new File(m_basePath, name);
		}
	}

	/**
	 * Get BufferedImage from file given by name
	 * 
	 * @param name
	 * @return image
	 * @throws IOException
	 */
	public BufferedImage getBufferedImageFromFile(String name) throws IOException {
		// ImageIO.read throws IOException when the file cannot be read, and returns null when no
		// installed reader recognizes the format.
		return ImageIO.read(getImageFile(name));
	}

	/**
	 * Get BufferedImage from file given by name, converted to TYPE_3BYTE_BGR
	 * 
	 * @param name
	 * @return image
	 * @throws IOException
	 */
	public BufferedImage getTYPE_3BYTE_BGRBufferedImageFromFile(String name) throws IOException {
		BufferedImage image = getBufferedImageFromFile(name);
		if (image == null) {
			throw new IOException("No installed reader recognizes the format of image: " + name);
		}

		// A fresh TYPE_3BYTE_BGR canvas of the same size starts black, so drawing onto it drops
		// any alpha and stores each pixel as B, G, R bytes, the layout OpencvLib copies into its
		// Mats.
		BufferedImage TYPE_3BYTE_BGRImg = new BufferedImage(image.getWidth(), image.getHeight(),
				BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g = TYPE_3BYTE_BGRImg.createGraphics();
		g.drawImage(image, 0, 0, image.getWidth(), image.getHeight(), null);
		// Releases the graphics context once drawing is done.
		g.dispose();

		return TYPE_3BYTE_BGRImg;
	}

}
