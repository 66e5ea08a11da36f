package oracle.oats.scripting.modules.formsFT.helper.crackers;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.FormStatusBar;
import oracle.oats.scripting.modules.formsFT.helper.Context;

import org.apache.log4j.Logger;

/**
 * This class hooks FormStatusBar object dynamically, and it can be invoked by other
 * classes to hook the FormStatusBar instance.
 *
 */
public class FormStatusBarCracker extends MessageHandlerCracker {

	/**
	 * Logger
	 */
	private static final Logger m_logger = Logger.getLogger(FormStatusBarCracker.class);
	/**
	 * singleton
	 */
	private static FormStatusBarCracker instance = null;
	
	/**
	 * get the singleton of Forms status bar hooker.
	 * 
	 * @return
	 */
	public static synchronized FormStatusBarCracker getInstance() {
		if (instance == null)
			instance = new FormStatusBarCracker();
		
		return instance;
	}
	
	/**
	 * Crack - hook FormStatusBar
	 */
	public MessageHandler crack(Context context, FormStatusBar statusBar) {
		// The proxy is built around the FormStatusBar interface type, with FormStatusBarProxy as
		// its invocation handler.
		return newProxy(context, statusBar, FormStatusBarProxy.class, FormStatusBar.class);
	}
}
