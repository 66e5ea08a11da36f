package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

import oracle.forms.engine.Runform;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;

import org.apache.log4j.Logger;

/**
 * A hooked Vector, used as the clientList property of Main.
 * Every Runform added to the list will be hooked as well.
 */
class ClientListHook extends Vector {
	/**
	 * Logger
	 */
	private static final Logger m_logger =
		Logger.getLogger(ClientListHook.class);
	 /**
     * Construct method. Initialize the Vector object with the passed in Vector
     * contents.
     * Hook every Runform in the passed in Vector.
     * 
     * @param clientList
     */
	public ClientListHook(Vector clientList) {
		if(clientList != null)
        {
            // Order is kept: each entry is appended at the same index it had in the source list.
            for(int i = 0; i < clientList.size(); i++)
            {
                Object value = clientList.get(i);
                if(value instanceof Runform)
                {
                    // Both crackers run before the entry is stored, so the Runform is hooked by
                    // the time it becomes visible in this list.
                    HandlerHashMapCracker.getInstance().crack((Runform)value);
                    RunformCracker.getInstance().crack((Runform)value);
                }
                super.add(value);
            }

        }
    }
    
    /**
     * The cast assumes every added element is a Runform; any other type fails with
     * ClassCastException after the element is already stored.
     */
    public synchronized void addElementForPrivilegedAction(Object runform) {
    	m_logger.debug("Add Runform:" + runform);
    	super.addElement(runform);			
		HandlerHashMapCracker.getInstance().crack((Runform)runform);
    	RunformCracker.getInstance().crack((Runform)runform);
    	// Main is refreshed only after the Runform is hooked, so the refresh sees the hooked
    	// state.
    	OracleFormHook.getEngine().refreshMain();
    }
    
	/**
     * Add Runform and hook it; the work runs as a privileged action
     * 
     * @param runform
     */
    public synchronized void addElement(final Object runform) {
		// Runs with this code's own permissions rather than the caller's, so the reflective
		// hooking is not limited by less privileged frames on the stack.
		AccessController.doPrivileged(new PrivilegedAction<Void>() {

			@Override
			public Void run() {
				addElementForPrivilegedAction(runform);
				return null;
			}
		});
    }
    
    public synchronized boolean removeElementForPrivilegedAction(Object runform) {
    	m_logger.debug("Remove Runform:" + runform);
    	boolean value = super.removeElement(runform);
        // The notification runs even when removeElement returned false, that is, when the element
        // was not in the list.
        OracleFormHook.onDestoryRunform((Runform)runform);
        OracleFormHook.getEngine().refreshMain();
        return value;
    }
    
    /**
     * Remove runform and notify the hook; the work runs as a privileged action
     */
    public synchronized boolean removeElement(final Object runform) {
    	// Returns the result of super.removeElement: true only if the element was found and
    	// removed.
    	return AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
            public Boolean run() {
            	return removeElementForPrivilegedAction(runform);
            }
        });
     }
}
