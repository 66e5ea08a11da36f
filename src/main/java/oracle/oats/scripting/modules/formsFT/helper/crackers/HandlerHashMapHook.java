package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.forms.engine.Runform;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;

import org.apache.log4j.Logger;

/**
 * A HandlerMaphook instance will be hooked onto the mHandlerTable property of
 * Runform. Every message handler will be put into the hook instance
 */
public class HandlerHashMapHook extends Hashtable {
	/**
	 * Logger
	 */
	private static final Logger m_logger = Logger
			.getLogger(HandlerHashMapHook.class);
	
    private Runform runform;
    /**
     * This is static, so setting it through any one hook turns proxying on or off for the hooks of
     * every Runform.
     */
    public static boolean crackHandlers = false;
    
    /**
     * Constructor
     * 
     * @param runform  Corresponding Runform(icb) of this hashtable
     * @param handlerTable the original handlerTable
     */
    public HandlerHashMapHook(Runform runform, Hashtable handlerTable) {
    	super();
    	this.runform = runform;
    	
    	/**
    	 * By rule, handlerTable should not be null, however, if it is null, 
    	 * report it.
    	 */
    	if (handlerTable != null) {
    		Enumeration keys = handlerTable.keys();
    		while (keys.hasMoreElements()) {
    			Object key = keys.nextElement();
    			Object value = handlerTable.get(key);
    			// super.put is used so that copied entries skip the proxying done in this class's
    			// put.
    			super.put(key, value);
    		}
    	} else {
    		m_logger.error("HandlerHashMapHook.ctor() handlerTable==null");
    	}
    }
    
    /**
     * Sets the global flag and then rewraps every current entry; with false, entries are still
     * passed through beforeAddingMessageHandler.
     */
    public synchronized void doHandlerCrack(boolean whether) {
    	crackHandlers = whether;
    	Enumeration keys = keys();
    	while (keys.hasMoreElements()) {
        	Object key = keys.nextElement();
        	// This goes through the overridden get, so it may return the unwrapped handler before
        	// it is re-proxied.
        	Object value = get(key);
        	/**
        	 * Crack (proxy) the objects and add them back to the hash table
        	 */
        	value = OracleFormHook.beforeAddingMessageHandler(runform, value);
        	super.put(key, value);
    	}
    }
    
    /**
     * Remove an entry from the Handler HashMap by the key (key is the handler
     * id of the handler).
     */
    public synchronized Object remove(Object key) {
    	/**
    	 * Remove the object from the hook table
    	 */
    	return super.remove(key);
    }

    /**
     * Add an object to the Handler HashMap with key as the handlerId of the 
     * handler, and value as the corresponding handler.
     * The handler is proxied when crackHandlers is set.
     */
    public synchronized Object put(Object key, Object value) {
    	if(crackHandlers)
    		value = OracleFormHook.beforeAddingMessageHandler(runform, value);
    	return super.put(key, value);
    }

    
    /**
     * Get the object contained in the hashMap by the key (key is the handler
     * id of the handler); a proxied handler is unwrapped when
     * returnOriginalHandler() says so
     */
    public synchronized Object get(Object key) {
    	// The stored value stays the proxy; unwrapping only affects what this call returns.
    	Object value = super.get(key);
    	/**
    	 * Proxied object
    	 */
		if (value != null && returnOriginalHandler() 
				&& Proxy.isProxyClass(value.getClass())) {
			InvocationHandler invokeHandler = Proxy.getInvocationHandler(value);
			if (invokeHandler instanceof MessageHandelerProxy) {
				/**
				 * Get the real handler object (wrapped by the invoke handler)
				 */
				Object wrappedhandler = 
					((MessageHandelerProxy)invokeHandler).getRealHandler();
				return wrappedhandler;
			}
		}
		
		return value;
    }

    /**
     * Decide by the caller whether the original handler should be returned
     * instead of the proxied one.
     * The proxied handler is kept when the caller is Runform::onUpdateHandler,
     * Runform::onGetHandler, Runform::onClientGetReturnHandler or
     * Runform::onDestroyHandler; callers from this toolkit and all other
     * callers get the original handler.
     * 
     * @return
     */
    private boolean returnOriginalHandler() {
       	StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    	// Index 4 is taken as the external caller's frame: getStackTrace, this method, get and the
    	// synchronized entry path come first. Adding a frame in between shifts the index and
    	// changes the decision.
    	if (stackTraceElements != null && stackTraceElements.length > 4) {
    		String callerClassName = stackTraceElements[4].getClassName();
			String callerClassMethod = stackTraceElements[4].getMethodName();
			
    		/**
    		 * Return the original object if it is called from the toolkit
    		 */
			if (callerClassName != null && 
					callerClassName.startsWith("oracle.oats.scripting.modules.formsFT.helper")) {
    			// Frames under this package prefix always receive the real handler.
    			return true;
    		}
			
    		if (("oracle.forms.engine.Runform".equals(callerClassName) 
    				&& "onUpdateHandler".equals(callerClassMethod)) 
    				|| ("oracle.forms.engine.Runform".equals(callerClassName)
    						&& "onGetHandler".equals(callerClassMethod)) 
    				|| ("oracle.forms.engine.Runform".equals(callerClassName)
							&& "onClientGetReturnHandler"
									.equals(callerClassMethod)) 
    				|| ("oracle.forms.engine.Runform".equals(callerClassName)
							&& "onDestroyHandler"
									.equals(callerClassMethod)))
    			return false;
    		else
    			return true;
    	}
    	// With a stack of 4 or fewer frames the proxied handler is returned.
    	return false;
    }
}
