package oracle.oats.scripting.modules.formsFT.helper.crackers;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.MenuInfo;
import oracle.oats.scripting.modules.formsFT.helper.Context;

import org.apache.log4j.Logger;

/**
 * This class hooks MenuInfo object dynamically, and it can be invoked by other
 * classes to hook the MenuInfo instance.
 *
 */
public class MenuInfoCracker extends MessageHandlerCracker {

	/**
	 * Logger
	 */
	private static final Logger m_logger = Logger.getLogger(MenuInfoCracker.class);
	/**
	 * singleton
	 */
	private static MenuInfoCracker instance = null;
	
	/**
	 * get the singleton of Forms menu info hooker.
	 * 
	 * @return
	 */
	public static synchronized MenuInfoCracker getInstance() {
		if (instance == null)
			instance = new MenuInfoCracker();
		
		return instance;
	}
	
	/**
	 * Crack - hook MenuInfo
	 */
	public MessageHandler crack(Context context, MessageHandler statusBar) {
		m_logger.debug("MenuInfoProxy 1 crack");
		
		// The handler is wrapped in a MenuInfo-typed proxy; a handler that does not implement
		// MenuInfo cannot be proxied as that type.
		return newProxy(context, statusBar, MenuInfoProxy.class, MenuInfo.class);
	}
}
