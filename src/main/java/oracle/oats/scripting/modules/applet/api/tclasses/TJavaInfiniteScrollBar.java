package oracle.oats.scripting.modules.applet.api.tclasses;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/** A scroll bar whose range grows as it scrolls; it is driven as a scroll bar is. */
public class TJavaInfiniteScrollBar extends TJavaScrollbar {
	private static final long serialVersionUID = 1L;

	public TJavaInfiniteScrollBar(JavaTestObject compInfo, AbstractComponentService srvc) {
		super(compInfo, srvc);
	}
}
