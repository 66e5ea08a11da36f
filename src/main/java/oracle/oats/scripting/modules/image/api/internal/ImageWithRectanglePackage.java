package oracle.oats.scripting.modules.image.api.internal;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * This is a class to put image and the rectangle together.
 * It is used image verify of image rectangle screen shot 
 *
 */
public class ImageWithRectanglePackage
{
	private BufferedImage m_image;
	private Rectangle m_rect;
	/**
	 * Stored as a primitive value, so a null similarity cannot be held here.
	 */
	private double m_similarity;

	/**
	 * Constructor
	 * @param image
	 * @param rect
	 * @param similarity
	 */
	public ImageWithRectanglePackage(BufferedImage image, Rectangle rect, Double similarity)
	{
		m_image = image;
		m_rect = rect;
		// Auto-unboxing throws NullPointerException when similarity is null.
		m_similarity = similarity;
	}

	/**
	 * Get image
	 * @return image
	 */
	public BufferedImage getImage()
	{
		return m_image;
	}
	/** Set Image
	 *  @param image
	 */
	public void setImage(BufferedImage image) {
		m_image = image;
	}

	/**
	 * Get image rectangle position
	 * @return image rectangle
	 */
	public Rectangle getRect()
	{
		return m_rect;
	}

	/**
	 * Get similarity
	 * @return similarity
	 */
	public Double getSimilarity()
	{
		// Never null, because it is boxed from the primitive field.
		return m_similarity;
	}	
}
