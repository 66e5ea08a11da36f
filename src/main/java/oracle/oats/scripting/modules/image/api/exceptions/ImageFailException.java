/*
 * Carries where and how well the closest image match was found when a search fails, so the result
 * can show the best candidate. One constructor builds it from an OpenCV min/max location result:
 * it gives a zero-size rectangle at the best location, which setSize later widens. The other
 * constructor copies the image, score and rectangle from an ImageWithRectanglePackage. Drag
 * operations add a second rectangle and score through setDestInfo.
 */
package oracle.oats.scripting.modules.image.api.exceptions;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.MessageFormat;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.image.api.internal.ImageWithRectanglePackage;
import oracle.oats.scripting.modules.image.api.internal.i18n.ImageMessages;

import org.opencv.core.Core;

/**
 * Thrown when the target image could not be matched.
 *
 */
public class ImageFailException extends AbstractScriptException
{
	private static final long serialVersionUID = -4439205549250443000L;

	private static final String ERROR_CODE = "IMAGE_ERROR";
	private static final String COMPONENT_ID = "image";

	//The original image player image rectangle match information
	private BufferedImage m_image;
	private Double m_similarity = null;
	private Rectangle m_rect = null;
	//Image drag to rectangle information
	private Double m_destSimilarity = null;
	private Rectangle m_destRect = null;
	
	public ImageFailException(String message, Core.MinMaxLocResult minMaxLocResult)
	{
		super(message, (Throwable)null, COMPONENT_ID, ERROR_CODE);
		// maxVal is the best match score and maxLoc its top-left point, truncated to int; for
		// example, maxLoc (120.7, 45.2) becomes Rectangle(120, 45, 0, 0) until setSize supplies
		// width and height.
		m_similarity = minMaxLocResult.maxVal;
		m_rect = new Rectangle((int)minMaxLocResult.maxLoc.x, (int)minMaxLocResult.maxLoc.y, 0, 0);
	}

	public static ImageFailException createImageFailException(Core.MinMaxLocResult minMaxLocResult)
	{
		// Builds the message by formatting the not-found summary pattern with the best score as
		// its argument, so callers only pass the OpenCV result.
		return new ImageFailException(MessageFormat.format(ImageMessages.IMAGE_RESULT_SUMMARY_NOT_FOUND, minMaxLocResult.maxVal), minMaxLocResult);
	}
	
	public ImageFailException(String message, ImageWithRectanglePackage pack)
	{
		super(message, (Throwable)null, COMPONENT_ID, ERROR_CODE);
		// A null pack leaves image, score and rectangle null.
		if (pack != null)
		{
			m_image = pack.getImage();
			m_similarity = pack.getSimilarity();
			m_rect = pack.getRect();
		}
	}

	public void setSize(int width, int height) {
		m_rect.width = width;
		m_rect.height = height;
	}
	
	public void setDestInfo(Rectangle destRect, double destSimilarity) {
		m_destRect = destRect;
		m_destSimilarity = destSimilarity;
	}
	
	public void setImage(BufferedImage image) {
		m_image = image;
	}
	
	public BufferedImage getImage() {
		return m_image;
	}

	public Rectangle getRect() {
		return m_rect;
	}

	public Rectangle getDestRect() {
		return m_destRect;
	}

	public Double getSimilraity() {
		return m_similarity;
	}
	
	public Double getDestSimilraity() {
		return m_destSimilarity;
	}
}
