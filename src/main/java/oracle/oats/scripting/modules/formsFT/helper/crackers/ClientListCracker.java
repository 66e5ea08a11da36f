package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.util.Vector;

import oracle.forms.engine.Main;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

/**
 * This class is used to hook Vector as the parameter type of the
 * mClientList property in Main, and ensure to hook all the Runform in Vector.
 */
public class ClientListCracker {
	/**
	 * Logger
	 */
	private static final Logger m_logger =
		Logger.getLogger(ClientListCracker.class);
	/**
	 * The hooked Vector should be unique, since only one vector can be
	 * contained by mClientList
	 */
	private static ClientListCracker m_instance = null;
	
	/**
	 * Private constructor for singleton 
	 */
	private ClientListCracker() {
		
	}
	
	/**
	 * Only one instance is needed, in any case we shouldn't hook to clientList
	 * more than once
	 */
	public static synchronized ClientListCracker getInstance() {
		if (m_instance == null)
			m_instance = new ClientListCracker();
		
		return m_instance;
	}
	
	/**
	 * Crack the object whose type is Vector
	 */
    public boolean crack(Main main) {
    	// The instanceof test makes the call idempotent: a list already replaced by a
    	// ClientListHook is left alone, so repeated calls never wrap a hook inside another hook.
    	Object clientList = ReflectionUtility.getFieldValue(main, "mClientList");
    	if (!(clientList instanceof ClientListHook)) {
    		replaceClientList(main);
    	}
    	
    	// Always true; the result does not report whether a replacement happened.
    	return true;
    }
    
    /**
     * Replace mClientList property of Main with a hooked Vector object
     * 
     * @param main
     */
    private void replaceClientList(Main main) {
    	// The field is read again rather than reusing the value from crack; a null here gives a
    	// hook that starts empty.
    	Vector clientList = (Vector)ReflectionUtility.getFieldValue(
        		main, "mClientList");
        // The hook copies the current entries and hooks any Runform already present, so clients
        // added before the swap are covered too.
        ClientListHook hook = new ClientListHook(clientList);
        
        //set the hooked Vector back to main
        ReflectionUtility.setFieldValue(main, "mClientList", hook);
    	
    }
}
