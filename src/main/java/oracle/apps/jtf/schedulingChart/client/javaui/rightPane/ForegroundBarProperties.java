package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MaterialContinuousBarProperties;
import oracle.apps.jtf.schedulingChart.common.Destroyable;

/**
	 * A ForegroundBarProperties stores the image name, lead time width and blinking
	 * state of a <code>ForegroundBar</code> object.
	 *
	 * @see ForegroundBar
	 */
public class ForegroundBarProperties extends MaterialContinuousBarProperties
	implements Destroyable {
	// RCS version number
	public static final String RCS_ID = "$Header: ForegroundBarProperties.java 115.5 2004/09/29 01:17:45 devuser noship $";

	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.javaui");

	/**
	 * Image height in pixels
	 */
	public static final int IMAGE_HEIGHT = 16;
	/**
	 * Image width in pixels
	 */
	public static final int IMAGE_WIDTH = 16;

	private ForegroundBar m_foregroundBar;
	private int m_iLeadTimeWidth;

	private String m_sImageName;

	/**
	 * Starts false, so a new bar is drawn without blinking until setBarBlinking(true) is called.
	 */
	private boolean m_isBlinking = false;

	/**
	 * The owning bar is stored as given; destroy() later clears it.
	 */
	public ForegroundBarProperties( ForegroundBar foregroundBar ) {
		m_foregroundBar = foregroundBar;
	}

	/**
	 * Returns the <code>ForegroundBar</code> object that owns these properties.
	 * @return  A ForegroundBar object.
	 */
	public ForegroundBar getForegroundBar() {
		return m_foregroundBar;
	}

	/**
	 * Sets the name of the image to be shown on a foreground bar.
	 * @param sImageName  Name of the image to be shown.
	 */
	public void setImageName( String sImageName ) {
		m_sImageName = sImageName;
	}

	/**
	 * Returns the name of the image to be shown on a foreground bar.
	 * @return  The name of the image as a String.
	 */
	public String getImageName() {
		return m_sImageName;
	}

	/**
	 * Sets the width (in pixels) of the lead time section of a
	 * <code>ForegroundBar</code>.
	 * @param iLeadTimeWidth  Width of the lead time of a foreground bar.
	 */
	public void setLeadTimeWidth( int iLeadTimeWidth ) {
		// No range check is made; the width is stored exactly as passed.
		m_iLeadTimeWidth = iLeadTimeWidth;
	}

	/**
	 * Returns the width (in pixels) of the lead time section of a <code>ForegroundBar</code>.
	 * @return  Width of the lead time of the foreground bar
	 */
	public int getLeadTimeWidth() {
		return m_iLeadTimeWidth;
	}

	/**
	 * Sets whether this bar is blinking
	 */
	public void setBarBlinking( boolean isBlinking ) {
		m_isBlinking = isBlinking;
	}

	/**
	 * Returns whether this bar is blinking
	 */
	public boolean isBarBlinking() {
		return m_isBlinking;
	}

	/**
	 * Destroys the ForegroundBarProperties object so that its memory is
	 * reclaimed when the Garbage Collector recycles memory.
	 */
	public void destroy() {

		// Only the link to the owning bar is dropped. The image name, lead time width and blinking
		// flag keep their values, and getForegroundBar() returns null afterwards.
		m_foregroundBar = null;

	}
}
