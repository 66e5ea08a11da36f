package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.SwingUtilities;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;

/**
 * Abstraction of a mouse event used in manipulating the recording queue
 * 
 */

public class RecMouseEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/*
	 * member variables
	 */
	int m_clicks;

	int m_button = MouseEvent.BUTTON1_MASK;

	Point m_p;

	boolean m_Shift;

	boolean m_Alt;

	boolean m_Ctrl;

	/**
	 * Creates a RecMouseEvent based on a raw MouseEvent
	 * 
	 * @param evt
	 *            this MouseEvent may be already converted
	 */
	RecMouseEvent(MouseEvent evt) {
		super(evt.getSource());
		m_clicks = evt.getClickCount();
		m_p = evt.getPoint();

		// Only a button-3 press without button 1 counts as right; if both masks are set, m_button
		// stays BUTTON1_MASK.
		int btnMask = evt.getModifiers();
		if ((btnMask & MouseEvent.BUTTON3_MASK) != 0
				&& (btnMask & MouseEvent.BUTTON1_MASK) == 0)
			m_button = MouseEvent.BUTTON3_MASK;

		if (evt.isControlDown())
			m_Ctrl = true;
		if (evt.isAltDown())
			m_Alt = true;
		if (evt.isShiftDown()) {
			m_Shift = true;
		}
	}

	/*
	 * Copy constructor
	 */
	protected RecMouseEvent(RecMouseEvent recEvent) {
		super(recEvent.getSource());

		m_clicks = recEvent.m_clicks;
		m_button = recEvent.m_button;
		// The Point is shared by reference with the source event, not duplicated.
		m_p = recEvent.m_p;
		m_Shift = recEvent.m_Shift;
		m_Alt = recEvent.m_Alt;
		m_Ctrl = recEvent.m_Ctrl;
	}

	/*
	 * Constructor for converting mouse event
	 */
	protected RecMouseEvent(Component newSrc, Point newPoint,
			RecMouseEvent oldEvent) {
		// Used when retargeting an event to another component; only the source and point change,
		// all other fields carry over.
		super(newSrc);

		m_clicks = oldEvent.m_clicks;
		m_button = oldEvent.m_button;
		m_p = newPoint;
		m_Shift = oldEvent.m_Shift;
		m_Alt = oldEvent.m_Alt;
		m_Ctrl = oldEvent.m_Ctrl;
	}

	/**
	 * Returns true if we're dealing with the 3rd mouse button
	 */
	boolean isRightClick() {
		return (m_button == MouseEvent.BUTTON3_MASK);
	}

	/**
	 * return the high level action
	 */
	public Action getAction() {
		return Action.IGNORE;
	}

	public Point getPoint() {
		return this.m_p;
	}

	/*
	 * Converts a point from source coordinate system to destination coordinate
	 * system, if destination is a window, adjust point for insets
	 */
	public static Point convertPoint(Component src, int x, int y,
			Component dest) {
		// Result is in dest's coordinates; for a Window the insets are removed and negative values
		// clamp to 0, e.g. x=3 with left inset 8 becomes 0, not -5.
		Point destPoint = SwingUtilities.convertPoint(src, x, y, dest);
		if (dest instanceof Window) {
			Insets insets = ((Window) dest).getInsets();
			destPoint.x -= insets.left;
			if (destPoint.x < 0)
				destPoint.x = 0;
			destPoint.y -= insets.top;
			if (destPoint.y < 0)
				destPoint.y = 0;
		}
		return destPoint;
	}

	/*
	 * Returns the number of times clicked
	 */
	public int getClicks() {
		return m_clicks;
	}

	/*
	 * Gets which button is pressed
	 */
	public int getButton() {
		return m_button;
	}

	public boolean isShifted() {
		return this.m_Shift;
	}

	public boolean isAlted() {
		return this.m_Alt;
	}

	public boolean isCtrled() {
		return this.m_Ctrl;
	}
}
