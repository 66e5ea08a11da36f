package oracle.oats.scripting.modules.applet.api.tclasses;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/** A label of the applet: only the common object actions and properties apply. */
public class TJavaLabel extends TJavaObject {
	private static final long serialVersionUID = 1L;

	public TJavaLabel(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}
}
