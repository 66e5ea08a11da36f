/*
 * Keeps a set of PinListeners as Hashtable keys with a placeholder value and lets subclasses
 * notify them. Subclasses supply label and enabled-state handling.
 */
package oracle.apps.wip.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class PinManager
{
    public final void addPinListener(PinListener aListener)
    {
        // Adding the same listener twice keeps one entry.
        this.pinListeners.put(aListener, "dummy");
    } 
    
    public final void removePinListener(PinListener aListener)
    {
        this.pinListeners.remove(aListener);
    }
    
    public abstract void setPinLabel(String aLabel);
    
    public abstract void setPinEnabled(boolean anEnabledFlag);
    
    protected final void broadcastPinEvent()
    {
        // Keys are copied under the lock before anyone is called.
        Vector listeners = new Vector();
        
        synchronized (this.pinListeners)
        {
        	Enumeration enum1 = this.pinListeners.keys();
        	while(enum1.hasMoreElements())
        		listeners.addElement(enum1.nextElement());
        }

        Enumeration enum2 = listeners.elements();
        while(enum2.hasMoreElements())
        {
            PinListener aPinListener = (PinListener)enum2.nextElement();
            
            synchronized (this.pinListeners)
            {
                // Each listener is called only if it is still registered at that moment, so
                // removals during the broadcast take effect.
                if (this.pinListeners.get(aPinListener) != null)
                    aPinListener.noticePinEvent(this);
            }
        }
    }
    
    private Hashtable pinListeners = new Hashtable();
    
    public static final String RCS_ID = "$Header: PinManager.java 120.0 2005/05/25 07:51:22 appldev noship $";
}
