package oracle.oats.scripting.modules.enterpriseOne.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.ICustomMessages;

import org.eclipse.osgi.util.NLS;

public class EOneMessages implements ICustomMessages
{
    /**
     * Both NLS and ResourceBundle resolve this name against the classpath, so it must match the
     * bundle's package and base file name.
     */
    private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.enterpriseOne.api.internal.i18n.EOneMessages";//$NON-NLS-1$

    private static EOneMessages m_instance = null;

    /**
     * Accessor for the singleton object.
     */
    public static synchronized EOneMessages getInstance()
    {
        // Callers serialise on the class lock, so concurrent first calls still create only one
        // instance.
        if (m_instance == null)
            m_instance = new EOneMessages();

        return m_instance;
    }

    /**
     * This runs once, when the class loads.
     */
    static
    {
        // load message values from bundle file
        NLS.initializeMessages(RESOURCE_BUNDLE, EOneMessages.class);
    }

    /**
     * Custom constructor, thus ensuring the singleton.
     */
    private EOneMessages()
    {
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.webdom.common.api.internal.i18n.ICustomMessages#getLocalizedMessage(java.lang.String, java.util.Locale, java.lang.Object[])
     */
    public String getLocalizedMessage(String strKey, Locale locale, Object... arguments)
    {
         // A null or empty key falls back to DEFAULT_MESSAGE, so every bundle must define that
         // key.
         if (strKey == null || strKey.length() == 0)
           strKey = "DEFAULT_MESSAGE";//$NON-NLS-1$
         
        // get the resources
         ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
         // A key the bundle lacks for this locale and its parents comes back as the key itself.
         String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
          
         if (strPattern == null)
             return strKey;
          
         // no arguments specified, return the string without format
         if (arguments == null)
             return strPattern;
          
         // apply specified parameter to format and return value 
         return MessageFormat.format(strPattern, arguments);
   }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.webdom.common.api.internal.i18n.ICustomMessages#getLocalizedMessage(java.lang.String, java.lang.Object[])
     */
    public String getLocalizedMessage(String strKey, Object...arguments)
    {
        // The default locale is read on every call, so changing it affects later messages.
        if (strKey == null || strKey.length() == 0)
            strKey = "DEFAULT_MESSAGE";//$NON-NLS-1$

        // retrieve string loaded according to default locale
        return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
    }
}
