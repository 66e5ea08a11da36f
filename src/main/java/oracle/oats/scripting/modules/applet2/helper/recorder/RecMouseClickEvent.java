package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;

/**
 * abstraction of a click event in manipulating queues
 * 
 */

public class RecMouseClickEvent extends RecMouseEvent {
	/**
	 * Fields are copied through the base-class constructors only; m_col, m_row, m_rect and
	 * isChecked start at their defaults in every copy or conversion.
	 */
	private static final long serialVersionUID = 1L;

	public int m_col = -1;

	public int m_row = -1;
	/* the rectangle of a pushed tree/combo box node */
	public Rectangle m_rect = null;
	/* True if a checkbox/radiobutton is clicked */
	private boolean isChecked;

	/**
	 * Create an (un-converted) click event
	 */
	RecMouseClickEvent(MouseEvent e) {
		super(e);
	}

	RecMouseClickEvent(RecMouseClickEvent recEvent) {
		super(recEvent);
	}

	protected RecMouseClickEvent(Component newSrc, Point newPoint,
			RecMouseClickEvent oldEvent) {
		super(newSrc, newPoint, oldEvent);
	}

	/**
	 * Create an included-to-included event if needed, otherwise return itself
	 */
	public RecMouseClickEvent convertSrcToAncestor() {

		Component src = (Component) getSource();
		Component newSrc = EnumUtil.getIncluded(src);
		if (newSrc == null)
			return this; // no need to convert

		// The point is re-expressed in newSrc's coordinates, clamped to 0 past a Window's left/top
		// insets, so the action records where the click landed on the included ancestor.
		Point newPoint = convertPoint(src, m_p.x, m_p.y, newSrc);
		return (new RecMouseClickEvent(newSrc, newPoint, this));
	}

	/**
	 * return the high level action
	 */
	@Override
	public Action getAction() {
		Action action;
		// A double click yields "multiClick" with the count as an extra first argument, so
		// argument positions differ from a plain "click".
		if (m_clicks > 1) {
			action = new Action("multiClick");
			Argument clicks = new Argument(m_clicks);
			action.addArgument(clicks);
		} else
			action = new Action("click");

		if (isRightClick())
			action.addArgument(new Argument(true));
		else
			action.addArgument(new Argument(false));

		action.addArgument(new Argument(m_p.x));
		action.addArgument(new Argument(m_p.y));

		// Modifier tags always appear in ALT, SHIFT, CTRL order; with no modifier an empty string
		// is still added so the argument count stays fixed.
		StringBuilder fkBuf = new StringBuilder();
		if (m_Alt)
			fkBuf.append("<ALT>");
		if (m_Shift)// <SHIFT>
			fkBuf.append("<SHIFT>");
		if (m_Ctrl)// <CTRL>
			fkBuf.append("<CTRL>");

		action.addArgument(new Argument(fkBuf.toString()));
		return action;
	}

	public Rectangle getRectangle() {
		return m_rect;
	}

	public void setRectangle(Rectangle m_rect) {
		this.m_rect = m_rect;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
