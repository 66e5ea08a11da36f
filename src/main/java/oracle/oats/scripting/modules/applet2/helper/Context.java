package oracle.oats.scripting.modules.applet2.helper;

import oracle.oats.scripting.modules.applet2.helper.observer.IObserver;

/**
 * The context class for the current toolkit.
 * 
 */
public class Context {

	/**
	 * Static and unsynchronized; getObserver and initializePropertyProviders throw
	 * NullPointerException until setCurrent has been called.
	 */
	static ICtxtImpl m_curCtxt = null;

	/**
	 * Gets the current context.
	 * @return current context
	 */
	public static ICtxtImpl getCurrent() {
		return m_curCtxt;
	}

	/**
	 * Sets the current context.
	 * @param ctxt current context to set.
	 */
	public static void setCurrent(ICtxtImpl ctxt) {
		m_curCtxt = ctxt;
	}

	/**
	 * Gets the observer.
	 * @return observer
	 */
	public static IObserver getObserver() {
		return m_curCtxt.getObserver();
	}

	/**
	 * Initialize the property providers of the context.
	 */
	public static void initializePropertyProviders() {
		m_curCtxt.initializePropertyProviders();
	}

}
