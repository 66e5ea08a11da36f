package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.util.Hashtable;

import oracle.forms.engine.Runform;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

/**
 * This class is used to hook Hashtable as the parameter type of the
 * mHandlerTable property in Runform, and ensure to intercept all the handlers
 * put to the Hashtable.
 */
public class HandlerHashMapCracker {
	/**
	 * Logger
	 */
	private static final Logger m_logger =
		Logger.getLogger(HandlerHashMapCracker.class);
	/**
	 * Singleton instance
	 */
	private static HandlerHashMapCracker m_instance = null;
	
	/**
	 * Private constructor
	 */
	private HandlerHashMapCracker() {
		super();
	}
	
	/**
	 * Get the only instance - singleton
	 * @return singleton of this class
	 */
	public static synchronized HandlerHashMapCracker getInstance() {
		if (m_instance == null )
			m_instance = new HandlerHashMapCracker();
		
		return m_instance;
	}
	

    /**
     * Try to hook the object
     * 
     * @param runform
     * @return whether the object has been hooked successfully
     */
    public boolean crack(Runform runform) {
    	// A table that is already a HandlerHashMapHook is left unchanged, so repeated calls never
    	// wrap a hook inside another hook.
    	Object handlerTable = 
    		ReflectionUtility.getFieldValue(runform, "mHandlerTable");
    	/**
    	 * If it is an HandlerHashMapHook, than it must have been hooked already
    	 */
    	if (!(handlerTable instanceof HandlerHashMapHook))
    		replaceHandlerTable(runform);
    	
    	return true;
    }
    
    /**
     * Replace mHandlerTable with a hooked object @see HandlerHashMapHook
     * 
     * @param runform
     */
    private void replaceHandlerTable(Runform runform) {
    	// The cast fails if mHandlerTable is set but is not a Hashtable.
    	Hashtable handlerTable = 
    		(Hashtable)ReflectionUtility.getFieldValue(runform, "mHandlerTable");
        // The hook copies the existing entries before it is installed, so handlers registered
        // earlier stay reachable.
        HandlerHashMapHook hook = new HandlerHashMapHook(runform, 
        		handlerTable);
        
        //set the hook object back
        ReflectionUtility.setFieldValue(runform, "mHandlerTable", hook);
    }
}
