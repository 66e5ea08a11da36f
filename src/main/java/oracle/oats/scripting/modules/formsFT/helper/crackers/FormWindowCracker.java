package oracle.oats.scripting.modules.formsFT.helper.crackers;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.FormWindow;
import oracle.oats.scripting.modules.formsFT.helper.Context;

import org.apache.log4j.Logger;

/**
 * This class hooks FormWindow dynamically, and it can be invoked by other
 * classes to hook the FormWindow instance.
 *
 */
public class FormWindowCracker extends MessageHandlerCracker {
	/**
	 * Logger
	 */
	private static final Logger m_logger = Logger.getLogger(FormWindowCracker.class);
	/**
	 * singleton
	 */
	private static FormWindowCracker instance = null;
	
	/**
	 * get the singleton of Forms Window hooker.
	 * 
	 * @return
	 */
	public static synchronized FormWindowCracker getInstance() {
		if (instance == null)
			instance = new FormWindowCracker();
		
		return instance;
	}
	
	/**
	 * Crack - hook FormWindow
	 */
	public MessageHandler crack(Context ctx, FormWindow formWindow) {
		// The handler is wrapped in a FormWindow-typed proxy with FormWindowProxy as its
		// invocation handler.
		return newProxy(ctx, formWindow, FormWindowProxy.class, FormWindow.class);
	}
}
