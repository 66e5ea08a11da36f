/*
 * Wraps a single resource bundle, oracle.oats.dc.localization.ApplicationResources, that all
 * instances share under one lock. Each instance only adds its own prefix to the keys it looks up.
 */
package oracle.oats.dc.localization;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CommonResourceBundle
{

    private static Object bundleLock = new Object();
    /**
     * Loaded by the first instance that is constructed and then reused, so every instance reads
     * the bundle for the locale in effect at that moment.
     */
    private static ResourceBundle m_rb = null;
    private String keyPrimary = null;

    public CommonResourceBundle(Object classObject)
    {
        String className = classObject.getClass().getName();
        // "a.b.Foo" gives "Foo". A name with no dot gives index -1 + 1 = 0, which keeps the whole
        // name.
        this.keyPrimary = className.substring(className.lastIndexOf('.') + 1);
        init();
    }

    public CommonResourceBundle(String keyPrimary)
    {
        this.keyPrimary = keyPrimary;
        init();
    }

    private void init()
    {
        synchronized (bundleLock)
        {
            // A null prefix, or the literal text "null", makes construction fail with
            // NullPointerException before the bundle is touched.
            if(keyPrimary == null || keyPrimary.equals("null"))
            {
            	throw new NullPointerException("Invalid keyPrimary in CommonResourceBundle Constructor");
            }
            
            if (m_rb == null)
            {
                m_rb = ResourceBundle.getBundle("oracle.oats.dc.localization.ApplicationResources");
            }
        }
    }

    public String getString(String key)
    {
        synchronized (bundleLock)
        {
            String rVal = key;
            try
            {
                // The full key is prefix, a dot, then key, as in "CPerfmon.DEBUG_RUN_DISKPERF". If
                // the entry is missing, rVal still holds key and that is returned.
                rVal = m_rb.getString(keyPrimary + "." + key);
            }
            catch (MissingResourceException e)
            {
                // do nothing
            }

            return rVal;
        }
    }
    
    public boolean stringExists(String key)
    {
        synchronized (bundleLock)
        {
            try
            {
                m_rb.getString(keyPrimary + "." + key);
                return true;
            }
            catch (MissingResourceException e)
            {
                return false;
            }
        }
    }

}
