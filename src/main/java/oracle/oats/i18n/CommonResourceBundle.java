package oracle.oats.i18n;

import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A message bundle by its base name (oracle.oats.i18n.License, ...), loaded through
 * java.util.ResourceBundle; one instance per base name.
 */
public class CommonResourceBundle implements ICommonResourceBundle {

	private static final Map<String, CommonResourceBundle> s_bundles = new ConcurrentHashMap<String, CommonResourceBundle>();

	private final String m_baseName;

	private CommonResourceBundle(String baseName) {
		m_baseName = baseName;
	}

	public static CommonResourceBundle getBundle(String baseName) {
		CommonResourceBundle bundle = s_bundles.get(baseName);
		if (bundle == null) {
			bundle = new CommonResourceBundle(baseName);
			s_bundles.put(baseName, bundle);
		}
		return bundle;
	}

	public String getBaseName() {
		return m_baseName;
	}

	public ResourceBundle getResourceBundle(Locale locale) {
		try {
			return ResourceBundle.getBundle(m_baseName, locale == null ? Locale.getDefault() : locale);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	public String getString(String key, Locale locale) {
		ResourceBundle bundle = getResourceBundle(locale);
		if (bundle == null)
			return null;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
