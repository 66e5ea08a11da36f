/*
 * Clicks a Java button during playback by one of two routes. The first asks the component service
 * to run a named "click" action on the object. The second computes the button's center from its
 * stored position and bounds and sends a plain click there. The inherited ifUseAPIMethod picks the
 * route on each call, and both routes hand the service's reply to processResult.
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
 * Class represents Java Button.
 */
public class TJavaButton extends TJavaObject {
    private static final long serialVersionUID = 1L;

	public TJavaButton(JavaTestObject compInfo, AbstractComponentService srvc) {
    	super(compInfo, srvc);
    }
    
    @Override
    /**
     * Click on a button.
     * Either sends "click" request to the object or clicks at its center.
     */
    @DialogCaption(text = "Button - click")
    @Parameters(ids={})
    @InsertDialog(name="Click", treeOrder=10)
    @TreeText(
                text = "Button click")
    public void click() throws AbstractScriptException {
    	// Both routes need the component data and the service, so a missing one fails before any
    	// request is sent.
    	if (m_compInfo == null || m_srvc == null) {
			throw new AppletPlaybackException("Java Button not initialized");
		}
		if (ifUseAPIMethod()) {
			// The named action takes no arguments, so both parallel arrays are empty.
			Class[] argTypes = new Class[]{};
			Serializable[] argValues = new Serializable[]{};
			ResultEvent res = 
				m_srvc.sendActionRequest(m_compInfo,
	    				 "click", 
	    				 argTypes,
	    				 argValues,
	    				 10000L);
			processResult(res);
		} else {
	    	// Both attributes are required; the bounds are checked first, so when both are absent
	    	// the bounds message is the one thrown.
	    	Point bounds = m_compInfo.getPointAttribute("bounds");
	    	if (bounds == null) {
	    		throw new AppletPlaybackException("Unknown bounds of Java Button");
	    	}
	    	Point loc = m_compInfo.getPointAttribute("position");
	    	if (loc == null) {
	    		throw new AppletPlaybackException("Unknown position of Java Button");
	    	}
	    	// The center is the position plus half of each bounds component, using integer
	    	// division: position (100, 40) and bounds (81, 20) give (140, 50).
	    	Point clickPoint = new Point(loc.x + bounds.x / 2, loc.y + bounds.y / 2);
			ResultEvent res =
		    	m_srvc.click(false, clickPoint, ""); 
			processResult(res);
		}
	}

}
