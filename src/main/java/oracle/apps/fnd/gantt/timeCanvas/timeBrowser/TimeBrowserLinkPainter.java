package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.painter.PaintContext;

/**
 * Lays out, hit-tests and paints one link. Coordinates whose state is UNKNOWN have to be resolved
 * by the painter from the source and destination regions.
 */
public interface TimeBrowserLinkPainter
{

	// rcs id of this interface
	public static final String RCS_ID = "$Header: TimeBrowserLinkPainter.java 115.8 2002/11/24 00:10:11 jdoe ship $";

	// Flag whether the rcs id has been logged
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

	// Relative positions of link ends
	public static final int ABOVE = 1;

	public static final int BELOW = 2;

	public static final int ALIGNED = 3;

	public static final int LEFT = 4;

	public static final int RIGHT = 5;

	// States of a link end coordinate
	public static final int UNKNOWN = 0;

	/**
	 * KNOWN is -1 so it stays apart from UNKNOWN, which is 0, and from the position codes 1
	 * through 5.
	 */
	public static final int KNOWN = -1;

	/**
	 * @param linkObject
	 *            associated link object
	 * @param context
	 *            layout context
	 * @param sourceRegion
	 *            source linkable region
	 * @param destinationRegion
	 *            destination linkable region
	 * @param sourceX
	 *            source x position
	 * @param sourceXState
	 *            state (unknown or known) of the source x position
	 * @param sourceY
	 *            source y position
	 * @param sourceYState
	 *            state (unknown or known) of the source y position
	 * @param destinationX
	 *            destination x position
	 * @param destinationXState
	 *            state (unknown or known) of the destination x position
	 * @param destinationY
	 *            destination y position
	 * @param destinationYState
	 *            state (unknown or known) of the destination y position
	 */
	public TimeBrowserLinkLayout layout(TimeBrowserLinkObject linkObject, TimeBrowserLinkRoot context,
			TimeBrowserLinkableRegion sourceRegion, TimeBrowserLinkableRegion destinationRegion, double sourceX,
			int sourceXState, double sourceY, int sourceYState, double destinationX, int destinationXState,
			double destinationY, int destinationYState) throws ReferenceException;

	/**
	 * The point given here is in the same coordinate space as the layout.
	 */
	public boolean hitTest(TimeBrowserLinkLayout p_layout, double p_x, double p_y);

	/**
	 * The layout is kept in unscaled units, and the scale factors turn it into device pixels when
	 * it is drawn.
	 */
	public void paint(PaintContext p_context, Graphics g, TimeBrowserLinkLayout p_layout, double p_xScaleFactor,
			double p_yScaleFactor);

}
