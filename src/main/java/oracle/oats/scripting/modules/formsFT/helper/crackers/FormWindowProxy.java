package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.awt.Component;
import java.lang.reflect.Method;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.engine.Message;
import oracle.forms.handler.FormWindow;
import oracle.oats.scripting.modules.formsFT.helper.Context;

import org.apache.log4j.Logger;

/**
 * This class as dynamic proxy, proxy for FormWindow object
 *
 */
class FormWindowProxy extends MessageHandelerProxy {
	/**
	 * Logger
	 */
	private static final Logger m_logger = Logger.getLogger(FormWindowProxy.class);
		
	/**
	 * Constructor, using the Constructor.newInstance() to instantiate
	 * @param ctx
	 * @param handler
	 */
	public FormWindowProxy(Context ctx, FormWindow handler) {
		super(ctx, handler);
	}
	
	/**
	 * onUpdate message arrival, set the flag to whether calendar is 
	 * showing or not
	 * 
     * @param proxy
	 * @param method
	 * @param args 
	 */
	protected void afterProcessMessage(Object proxy, Method method, 
			Object[] args) throws Throwable {
		super.afterProcessMessage(proxy, method, args);
	
		if (method != null && isOnUpdate(method)) {
			// Without a context there is nowhere to record calendar state, so the update is
			// ignored.
			if (getContext() == null) 
				return;
			
			Message message = getMsgFromArgs(args);
			int hid = message.getHandlerId();
			
	        //get target handler
			getContext().getHandler(hid);
	        Component component = getContext().getComponent(hid);
	        
			// Only the first property of the message is examined; an empty message yields
			// MIN_VALUE, which never matches.
			int propertyKey =  message.size() > 0 ? 
					message.getPropertyAt(0) : Integer.MIN_VALUE;
			
			/**
			 * Property 173 on a "Calendar" component carries its visibility
			 */
			if (propertyKey == 173
					&& component instanceof LWComponent) {
				String compName = ((LWComponent)component).getName();
				// getName may return null here, so the comparison starts from the literal.
				if ("Calendar".equalsIgnoreCase(compName)) {
					Object value = message.getValueAt(0);
					if (value instanceof Boolean) {
						// The visibility value may arrive as a Boolean or as an Integer, where any
						// nonzero value means showing; any other type leaves the flag unchanged.
						if ((Boolean)value) 
							getContext().setCalendarShowing(true);
						else
							getContext().setCalendarShowing(false);
					} else if (value instanceof Integer) {
						getContext().setCalendarShowing(
								((Integer)value).intValue() != 0);
					}
				}
			} 
		}
	}
}
