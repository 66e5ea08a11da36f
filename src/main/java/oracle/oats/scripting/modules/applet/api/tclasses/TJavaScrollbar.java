/*
 * Wraps a scrollbar component. getPosition reads the thumb value live from the applet through a
 * "getPosition" action request, and setPosition sends a "setPosition" request. setPosition first
 * checks the enabled attribute and the recorded "range" attribute so that out-of-range values
 * never reach the applet. Only setPosition passes through processResult and is logged as a step,
 * while getPosition throws directly on failure. isVertical reads the "vertical" attribute.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.api.exception.AppletPlaybackException;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * This class provides methods to interact with the Java Scrollbar type
 * components of Java Applets
 * 
 */
public class TJavaScrollbar extends TJavaObject {

	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor
	 */
	public TJavaScrollbar(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	/**
	 * Returns the position of the thumb of this scrollbar.
	 * 
	 * @return <code>int</code> the relative value of the thumb of the
	 *         scrollbar.
	 * 
	 * @throws AppletPlaybackException
	 */
	public int getPosition() throws AppletPlaybackException {
	    // Sends a no-argument request with the value 10000 as the timeout argument. The result is
	    // not passed through processResult, so no step or display record is made.
	    ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "getPosition",
	    		new Class[]{}, new Serializable[]{},
	    		10000L);
		if (!res.isSuccess()) {
			Exception ex = (Exception) res.getData();
			// The failed result's data becomes the cause. The data must be an Exception, or the
			// cast fails.
			throw new AppletPlaybackException("scrollbar get Position", ex);
		}
		// A successful result must carry an Integer, or the cast fails.
		return ((Integer)res.getData()).intValue();
	}

	/**
	 * Sets the position value of this scrollbar.
	 * 
	 * @param pos
	 *            the new position of the scrollbar.
	 * @throws AbstractScriptException
	 * @see #getPosition()
	 */
	@DialogCaption(text = "Scrollbar - Set Position")
	@Parameters(ids = { "position" })
	@InsertDialog(name = "Select Position", treeOrder = 10)
	@TreeText(text = "Scroll bar set position: {{position}}")
	public void setPosition(int pos) throws AbstractScriptException {
		if (!isEnabled()) {
			throw new AppletPlaybackException(
					"scrollbar disabled. cannot change position");
		}
		
		Point range = m_compInfo.getPointAttribute("range");
		// The range x is the minimum and y the maximum, both inclusive. With range (0, 100), 100
		// is accepted and 101 or -1 throws. A missing range always throws.
		if ((range == null) || !(pos >= range.x && pos <= range.y)) {
			throw new AppletPlaybackException(
					"cannot change scrollbar position out of range");
		}
		
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "setPosition",
	    		new Class[]{Integer.class}, new Serializable[]{new Integer(pos)},
	    		10000L);
		// Unlike getPosition, this logs a step and display record and throws on a failed result
		// that has data attached.
		processResult(res);
	}

	public boolean isVertical()
	{
		// Boolean.TRUE.equals treats a missing attribute as horizontal, with no null check needed.
		boolean bVertical = Boolean.TRUE.equals(m_compInfo.getBooleanAttribute("vertical"));
		return bVertical;
	}
}
