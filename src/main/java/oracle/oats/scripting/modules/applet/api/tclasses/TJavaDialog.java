/*
 * Gives dialog windows their own test-object type; all behavior and state come from TJavaWindow,
 * to which the constructor passes both arguments.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 * Dialog Window.
 */
public class TJavaDialog extends TJavaWindow {
	private static final long serialVersionUID = 1L;

	public TJavaDialog(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}

}
