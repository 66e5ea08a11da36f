package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

/**
 * This interface contains object-specific methods which are used by
 * the browser.
 */
public interface TreeBrowserObjectProperties extends LayoutObjectProperties{
	
	/* The source code control revision number */ 
    public final static String RCS_ID =
        "$Header: TreeBrowserObjectProperties.java 115.8 2002/11/24 00:15:08 builder ship $";

	static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

	
	/**
	 * Returns the height of the label.
	 * @exception ReferenceException thrown when a reference fails
	 */
	public double getLabelHeight() throws ReferenceException;

	/**
	 * Returns the painter for the label.
	 * @exception ReferenceException thrown when a reference fails
	 */
	public Painter getLabelPainter() throws ReferenceException;

	/**
	 * Returns the properties for the label.
	 * @exception ReferenceException thrown when a reference fails
	 */
	public PainterProperties getLabelProperties() throws ReferenceException;

	/**
	 * Returns true if the object is promoted.
	 * @exception ReferenceException thrown when a reference fails
	 */
	public boolean isPromoted() throws ReferenceException;
	

	/**
	 * Processes a mouse event on the label.
	 * @exception ReferenceException when a reference fails
	 */
	public void processLabelMouseEvent(MouseEvent e) throws ReferenceException;

	/**
	 * Processes a mouse motion event on the label.
	 * @exception ReferenceException when a reference fails
	 */
	public void processLabelMouseMotionEvent(MouseEvent e) throws ReferenceException;

	/**
	 * Processes a key event on the label.
	 * @exception ReferenceException when a reference fails
	 */
	public void processLabelKeyEvent(KeyEvent e) throws ReferenceException;

	/**
	 * Returns true if the child indicator should be displayed for this
	 * object.
	 * @exception ReferenceException when a reference fails
	 */
	public boolean isChildIndicatorVisible() throws ReferenceException;

	/**
	 * Determine if children are expanded.
	 * @exception ReferenceException when a reference fails
	 */
	public boolean isExpanded() throws ReferenceException;

	/**
	 * Expand object's children
	 * @exception ReferenceException when a reference fails
	 */
	public void expandChildren() throws ReferenceException;
	
	/**
	 * Collapse object's children
	 * @exception ReferenceException when a reference fails
	 */
	public void collapseChildren() throws ReferenceException;

	/**
	 * Determines whether the Tree Browser should display this
	 * object or not.
	 * @exception ReferenceException when a reference fails
	 */
	boolean isDisplayedInTree() throws ReferenceException;
}
