/*
 * Wraps a slider component with the same request flow as the scrollbar it extends. It reads the
 * position live through a "getPosition" request and sets it through a "setPosition" request after
 * checking the enabled state and the inclusive "range" attribute. The overrides differ from the
 * parent only in their error messages and in the slider-specific dialog and tree annotations.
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
 * This class provides methods to interact with the JSlider component type of
 * Java Applets.
 * 
 * 
 */
public class TJavaSlider extends TJavaScrollbar {

    private static final long serialVersionUID = 1L;

    /**
	 * Default Constructor
	 */
	public TJavaSlider(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

	/**
	 * Returns the relative position of the thumb of this slider.
	 * 
	 * @return <code>int</code> the relative value of the thumb of the slider
	 * @see #setPosition(int)
	 */
	@Override
	public int getPosition() throws AppletPlaybackException {
	    // The no-argument request uses the value 10000 as its timeout argument. It bypasses
	    // processResult, so reading the position leaves no step or display record.
	    ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "getPosition",
	    		new Class[]{}, new Serializable[]{},
	    		10000L);
		if (!res.isSuccess()) {
			Exception ex = (Exception) res.getData();
			// A failure is wrapped with the service's exception data as the cause. A success must
			// carry an Integer.
			throw new AppletPlaybackException("slider get Position", ex);
		}
		return ((Integer)res.getData()).intValue();
	}

	/**
	 * Sets the position value of this slider.
	 * 
	 * @param pos
	 *            the new position of the slider
	 * @throws AbstractScriptException
	 */
	@Override
	@DialogCaption(text = "Slider - Set Position")
	@Parameters(ids = { "position" })
	@InsertDialog(name = "Select Position", treeOrder = 10)
	@TreeText(text = "Slider set position: {{position}}")
	public void setPosition(int pos) throws AbstractScriptException {
		if (!isEnabled()) {
			throw new AppletPlaybackException(
					"slider disabled. cannot change position");
		}
		
		Point range = m_compInfo.getPointAttribute("range");
		// The range is inclusive at both ends, with x as the minimum and y as the maximum. With
		// range (10, 20), 10 and 20 pass and 9 throws before any request is sent.
		if ((range == null) || !(pos >= range.x && pos <= range.y)) {
			throw new AppletPlaybackException(
					"cannot change slider position out of range");
		}
		
		ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "setPosition",
	    		new Class[]{Integer.class}, new Serializable[]{new Integer(pos)},
	    		10000L);
		// processResult records the step and VU display entry, then throws if the applet reported
		// a failure with data.
		processResult(res);
	}
}
