package oracle.oats.scripting.modules.jet.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.ICustomMessages;

import org.eclipse.osgi.util.NLS;

public class JETMessages implements ICustomMessages {

	private static JETMessages m_instance = null;
    
    /* Constants */
    private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.jet.api.internal.i18n.JETMessages"; //$NON-NLS-1$

    // Load JETMessages.properties once only
    static {
        NLS.initializeMessages(RESOURCE_BUNDLE, JETMessages.class);
    }

	/**
	 * The static accessor to the singleton JETMessages instance.
	 * @return The JETMessages single instance.
	 */
	public synchronized static JETMessages getInstance() {
		// Initialize the singleton instance.
		if (m_instance == null) {
			// The synchronized accessor ensures concurrent first calls create only one instance.
			m_instance = new JETMessages();
		}
		return m_instance;
	}
	
	/**
	 * This class is used as a singleton.
	 */
    private JETMessages() {
	}

    @Override
    public String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
        // If no key was provided, use a default one.
        if (strKey == null || strKey.length() == 0) {
            strKey = "DEFAULT_MESSAGE";
        }

        // Lookup falls back from the given locale to the default locale, then to the base bundle.
        ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
        // When the key is in no bundle on the lookup chain, the key itself is returned.
        String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
        
        if (strPattern == null) {
            return strKey;
        }

        // Only an explicit null array skips formatting; a call with no arguments still passes an
        // empty array through MessageFormat.
        if (arguments == null)
			return strPattern;

		// MessageFormat treats single quotes as escapes and {n} as argument slots, so patterns
		// with a literal apostrophe must write it as two quotes.
		return MessageFormat.format(strPattern, arguments);
    }

    @Override
    public String getLocalizedMessage(String strKey, Object... arguments) {
        // If no key was provided, use a default one.
        if (strKey == null || strKey.length() == 0) {
            strKey = "DEFAULT_MESSAGE";
        }

        return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
    }
}
