/*
 * Looks up localized message patterns in the ImageUtilResources bundle and fills in their
 * arguments with MessageFormat, for a given locale or the default one. The static block registers
 * the same bundle with Eclipse NLS when the class loads.
 */
package oracle.oats.scripting.modules.image.common.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Provides an alternative NLS mechanism.
 */
public class ImageUtilResources extends NLS {

	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.image.common.api.internal.i18n.ImageUtilResources"; //$NON-NLS-1$

	static {
		NLS.initializeMessages(RESOURCE_BUNDLE, ImageUtilResources.class);
	}

	public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
		// ResourceBundle.getBundle falls back through the locale chain to the base bundle.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
		if (null == strPattern) {
			return strKey;
		} else if (null == arguments) {
			return strPattern;
		}

		// Example: the pattern "Image {0} not found" with argument ok.png gives "Image ok.png not
		// found". A call with no arguments passes an empty array, not null, so the pattern still
		// goes through MessageFormat.
		return MessageFormat.format(strPattern, arguments);
	}

	public static String getLocalizedMessage(String strKey, Object... arguments) {
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}

}
