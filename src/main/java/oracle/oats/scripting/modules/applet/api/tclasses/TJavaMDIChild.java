package oracle.oats.scripting.modules.applet.api.tclasses;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/** A child window inside the applet's main window (an internal frame). */
public class TJavaMDIChild extends TJavaWindow {
	private static final long serialVersionUID = 1L;

	public TJavaMDIChild(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}
}
