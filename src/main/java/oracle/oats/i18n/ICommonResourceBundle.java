package oracle.oats.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A named message bundle, read per locale.
 */
public interface ICommonResourceBundle {

	/** The bundle for the locale; null when the bundle is absent. */
	ResourceBundle getResourceBundle(Locale locale);

	/** The message of the key for the locale; null when the bundle or the key is absent. */
	String getString(String key, Locale locale);
}
