/*
 * Request to capture a screen rectangle, which later also holds the captured image and a handle
 * string. The rectangle comes from a Rectangle, from four ints, or from a comma-separated string.
 * setImg stores the image, and getImgBytes encodes it as JPEG.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.events;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public class ScreenCaptureRequestEvent extends AbstractRequestEvent {
	private static final long serialVersionUID = 1L;
	private Rectangle m_rect;
	
	private String m_handle;
	
	private BufferedImage m_img;
	
	private static String DEFAULT_IMG_FORMAT = "jpg";
	
	/**
	 * In seconds; constructors without a timeout multiply it by 1000, giving 10000.
	 */
	private static int DEFAULT_TIMEOUT = 10; //seconds
	
	public static final String ZERO_HANDLE = "0";
	
	public ScreenCaptureRequestEvent(String rectStr) {
		super(DEFAULT_TIMEOUT * 1000);
		m_rect = parseRect(rectStr);
	}
	
	public ScreenCaptureRequestEvent(int left, int top, int width, int height) {
		this(new Rectangle(left, top, width, height));
	}
	
	public ScreenCaptureRequestEvent(Rectangle rect) {
		super(DEFAULT_TIMEOUT * 1000);
		m_rect = rect;
	}
	
	public ScreenCaptureRequestEvent(long timeout, String rectStr) {
		super(timeout);
		m_rect = parseRect(rectStr);
	}

	/**
	 * Expects exactly four comma-separated integers, left,top,width,height. Example: "0,0,800,600"
	 * gives a rectangle at the origin, 800 wide and 600 high. Null, a wrong count or an empty part
	 * yields null. A non-numeric or space-padded part throws NumberFormatException.
	 */
	private Rectangle parseRect(String rectStr) {
		if (rectStr != null) {
			String[] arr = rectStr.split(",");
			if (arr.length != 4 || arr[0].length() == 0 || arr[1].length() == 0 || arr[2].length() == 0 || arr[3].length() == 0) {
				return null;
			}
			int left = Integer.parseInt(arr[0]);
			int top = Integer.parseInt(arr[1]);
			int width = Integer.parseInt(arr[2]);
			int height = Integer.parseInt(arr[3]);
			return new Rectangle(left, top, width, height);
		}
		return null;
	}

	public Rectangle getRect() {
		return m_rect;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Capture screen rectangle:");
		// Needs m_rect to be non-null, but a failed parse leaves it null.
		sb.append(m_rect.toString());
		return sb.toString();
	}

	public void setImg(BufferedImage img) {
		m_img = img;
	}
	
	public BufferedImage getImg() {
		return m_img;
	}
	
	//Serialize the image to bytes array.
	public byte[] getImgBytes() {
		// Returns null both on an encoding exception and when there is no image, so callers cannot
		// tell the two cases apart.
		if (m_img != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();				
				ImageIO.write(m_img, DEFAULT_IMG_FORMAT, baos);
				return baos.toByteArray();
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	public String getHandle() {
		// A null or empty handle reads as ZERO_HANDLE.
		if (m_handle == null || m_handle.isEmpty()) {
			return ZERO_HANDLE;
		}
		return m_handle;
	}

	public void setHandle(String handle) {
		m_handle = handle;
	}	
}
