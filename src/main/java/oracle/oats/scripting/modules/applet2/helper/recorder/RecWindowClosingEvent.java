package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Window;
import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.CachedGuiObject;
import oracle.oats.scripting.modules.applet2.helper.CompCache;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.DispatcherUtil;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.JavaTObjectFactory;

import sun.awt.EmbeddedFrame;

/**
 * The equivalent of RecMouseEvent for window closing events
 * 
 */

public class RecWindowClosingEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/**
	 * the parent of this event window
	 */
	public Component m_parent;

	/**
	 * the Java comp info structure for this window
	 */
	public JavaTestObject m_compInfo;

	/**
	 * Constructor for generating a RecWindowClosingEvent from an existing
	 * window
	 * 
	 */
	private RecWindowClosingEvent(Window source) {
		super(source);
	}

	public static RecWindowClosingEvent create(Window w) throws Exception {
		RecWindowClosingEvent theEvent = new RecWindowClosingEvent(w);

		/* hopefully this gets the right parent */
		Window parent = (Window) w.getParent();
		if ((parent != null) && parent.isShowing()) {
			theEvent.m_parent = parent;
			// For a window embedded in a browser frame, the owning Applet replaces the frame as
			// parent when it can be found.
			if (parent instanceof EmbeddedFrame) {
				Applet parApplet = DispatcherUtil
						.getApplet((EmbeddedFrame) parent);
				if (parApplet != null) {
					theEvent.m_parent = parApplet;
				}
			}
		} else
			theEvent.m_parent = null;

		/* perhaps use EnumUtil.createSrcTree? */
		CachedGuiObject cachedObj = new CachedGuiObject();
		// The window is added to the component cache so its key can serve as the handle in the
		// Basic test object.
		int key = CompCache.addComponent(w);
		cachedObj.key = key;
		cachedObj.obj = w;
		theEvent.m_compInfo = JavaTObjectFactory.create(cachedObj,
				JavaTestObject.PropertyType.Basic);
		return theEvent;
	}

}
