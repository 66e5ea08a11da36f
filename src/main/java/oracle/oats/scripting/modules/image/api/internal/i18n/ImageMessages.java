/*
 * Loads localized texts for image results. The static block fills each public String field from
 * the bundle entry of the same name through Eclipse NLS when the class first loads.
 * getLocalizedMessage instead looks a key up at call time, for a given locale or the default one.
 */
package oracle.oats.scripting.modules.image.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class ImageMessages extends NLS {

	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.image.api.internal.i18n.ImageMessages";

	/**
	 * Each field name must match a bundle key so that NLS can fill it; these values are format
	 * patterns, such as the one createImageFailException fills with a score.
	 */
	public static String IMAGE_RESULT_SUMMARY_NOT_FOUND;
	public static String IMAGE_RESULT_SUMMARY_OVERTIME_STILL_EXIST;
	public static String IMAGE_RESULT_SUMMARY_TARGET_DISAPPEARED;
	public static String IMAGE_RESULT_SUMMARY_CLICK;
	public static String IMAGE_RESULT_SUMMARY_DOUBLE_CLICK;
	public static String IMAGE_RESULT_SUMMARY_RIGHT_CLICK;
	public static String IMAGE_RESULT_SUMMARY_HOVER;
	public static String IMAGE_RESULT_SUMMARY_INPUT_TEXT;
	public static String IMAGE_RESULT_SUMMARY_DRAG_TO;
	public static String IMAGE_RESULT_SUMMARY_OVERTIME;
	public static String IMAGE_RESULT_SUMMARY_TARGET_FOUND;
	public static String IMAGE_RESULT_SUMMARY_EXISTS;
	public static String IMAGE_RESULT_SUMMARY_VERIFY_OK;
	public static String IMAGE_RESULT_SUMMARY_IMAGE_EXIST;
	public static String IMAGE_RESULT_SUMMARY_IMAGE_NOT_EXIST;
	
	public static String IMAGE_RESULT_SUMMARY_COMMON_ERROR;
	public static String IMAGE_RESULT_SUMMARY_DRAG_FROM_ERROR;
	public static String IMAGE_RESULT_SUMMARY_DRAG_TO_ERROR;
	public static String IMAGE_RESULT_SUMMARY_WAIT_APPEAR_ERROR;
	public static String IMAGE_RESULT_SUMMARY_WAIT_DISAPPEAR_ERROR;
	public static String IMAGE_RESULT_SUMMARY_VERIFY_STILL_EXISTS_ERROR;
	public static String IMAGE_RESULT_SUMMARY_VERIFY_STILL_NOT_EXISTS_ERROR;

	static {
		// Initialize resource bundle
		NLS.initializeMessages(RESOURCE_BUNDLE, ImageMessages.class);
	}

	public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {

		// getBundle picks the closest locale match and throws MissingResourceException if no
		// bundle with this base name exists at all.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		// A missing key gives null, so the key itself is returned below.
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;

		if (strPattern == null)
		{
			return strKey;
		}
		// A call with no extra arguments passes an empty array, not null, so the pattern still
		// goes through MessageFormat; only an explicit null returns the raw pattern.
		if (arguments == null) {
			return strPattern;
		}
		return MessageFormat.format(strPattern, arguments);
	}

	/**
	 * Same lookup using the JVM default locale.
	 */
	public static String getLocalizedMessage(String strKey, Object... arguments) {

		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
}
