/*
 * Looks up message patterns by key in one resource bundle and fills in their arguments with
 * MessageFormat, through one lazily created shared instance. The overload without a locale passes
 * the default locale on to the other one.
 */
package oracle.oats.scripting.modules.openui.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class OpenUIMessages {

    private static OpenUIMessages m_instance = null;
    
    private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.openui.api.internal.i18n.OpenUIMessages";
    
    //messages
    
    public static String OPENUI_SYNCPAGE_TIMEOUT = "OPENUI_SYNCPAGE_TIMEOUT";   
    
    /**
     * Synchronized so that threads making their first call at the same time still create only one
     * instance.
     */
    public static synchronized OpenUIMessages getInstance(){
        if (m_instance == null) {
            m_instance = new OpenUIMessages();
        }
        return m_instance;
    }
    
    private  OpenUIMessages() {
    }
    
    public String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
        // A null or empty key becomes DEFAULT_MESSAGE, and that key text is returned as is if the
        // bundle lacks it.
        if (strKey == null || strKey.length() == 0) {
            strKey = "DEFAULT_MESSAGE"; //$NON-NLS-1$
        }
        
        // Throws MissingResourceException when no bundle by this name can be found.
        ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
        // An unknown key gives null, so the key itself is returned.
        String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
        if (strPattern == null) {
            return strKey;
        }
        
        // A null argument array returns the raw pattern unformatted, while an empty array still
        // passes through MessageFormat, which turns a doubled '' quote into one.
        if (arguments == null) {
            return strPattern;
        }
        
        return MessageFormat.format(strPattern, arguments);
    }
    
    public String getLocalizedMessage(String strKey, Object... arguments) {
        if (strKey == null || strKey.length() == 0) {
            strKey = "DEFAULT_MESSAGE"; //$NON-NLS-1$
        }
        
        return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
    }
}
