/*
 * Gives a top-level application window its own test-object type; it adds no behavior and passes
 * the component data and service straight to TJavaWindow.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 * Java standalone application window.
 * Represents a top-level window of the playback application.
 */
public class TJavaAppWindow extends TJavaWindow {
	private static final long serialVersionUID = 1L;

	public TJavaAppWindow(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

}
