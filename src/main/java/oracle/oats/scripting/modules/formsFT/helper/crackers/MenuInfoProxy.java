/*
 * Wraps a MenuInfo handler so that, after the base proxy processes an onUpdate call, every
 * property 368 in the message registers this menu with the shared Context as a popup menu under
 * the handler id carried in that property's value.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.lang.reflect.Method;

import oracle.forms.engine.Message;
import oracle.forms.handler.MenuInfo;
import oracle.oats.scripting.modules.formsFT.helper.Context;

import org.apache.log4j.Logger;

/**
 * This class as dynamic proxy, proxy for MenuInfo object
 *
 */
class MenuInfoProxy extends MessageHandelerProxy {
	/**
	 * Logger
	 */
	private static final Logger m_logger = Logger.getLogger(MenuInfoProxy.class);
	
	/**
	 * Constructor, using the Constructor.newInstance() to instantiate
	 * @param context
	 * @param handler
	 */
	public MenuInfoProxy(Context context, MenuInfo handler) {
		super(context, handler);
	}

	protected void afterProcessMessage(Object proxy, Method method, Object[] args) throws Throwable {
		super.afterProcessMessage(proxy, method, args);
		
		if (isOnUpdate(method)) {
			Message msg = (Message)args[0];
			int msgQuan = msg.size();
	        for (int i = 0; i < msgQuan; i++) {
	            int k = msg.getPropertyAt(i);
	            switch (k) {
	            case 368: {
	            	// The value must be an Integer; the real MenuInfo, not the proxy, is what gets
	            	// stored.
	            	int handlerId = ((Integer)msg.getValueAt(i)).intValue();
	            	getContext().addPopupMenu(handlerId, (MenuInfo)getRealHandler());
		                
	                break;
	            }
	            }
	        }
		}
	}
}
