package oracle.sysman.forms.common;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * The parameter datastructure for uploading formsparameters. 
 * We have declared this class to restrict 1) Accidental Usage of different data types 2) Type mismatches in variable access
 * put() is overridden so that only String keys and String values are stored; get(String) returns the value as a String.
 */

@SuppressWarnings({ "unchecked"})
public class
    Params
    extends Hashtable
{
    // Fixed serial version so serialized parameter tables stay compatible across builds of this
    // class.
    private static final long serialVersionUID = -2015877223439505897L;

    /**
     * Stores the pair only if both key and value are Strings; always returns null.
     */
    public Object put(Object key, Object value)
    {

        // Pairs with a non-String key or value are dropped silently, so get(String) can always
        // cast to String.
        if (((key instanceof String) && (value instanceof String)))
        {
            super.put(key, value);
        }
        // Returns null even when an earlier value was replaced, so callers cannot learn the
        // previous value from put.
        return null;
    }

    /**
     * Retrieves a String parameter by its key.
     */
    public String get(String key)
    {
        return (String) super.get(key);
    }

    /**
     * Destroys the instance by removing all parameters.
     */
    public void destroy()
    {
        Collection values = values();
        if (values != null)
        {
            for (Iterator iterator = values.iterator(); iterator.hasNext(); )
            {
                String value = (String) iterator.next();
                // Assigning to the loop variable leaves the stored strings as they were; only
                // clear() below empties the table.
                value = "";
            } // iterate on values.
        }
        clear();
    }
}
