package oracle.sysman.ccr.common;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of a facility's resource bundle. Where the bundle or the message is absent, the
 * message is its key followed by its arguments.
 */
public class MessageBundle {

	private static final Map<String, MessageBundle> s_bundles = new HashMap<String, MessageBundle>();

	private final String facility;

	private MessageBundle(String facility) {
		this.facility = facility;
	}

	public static synchronized MessageBundle getInstance(String facility) {
		MessageBundle bundle = s_bundles.get(facility);
		if (bundle == null) {
			bundle = new MessageBundle(facility);
			s_bundles.put(facility, bundle);
		}
		return bundle;
	}

	/** The message; with prefix, it is preceded by its key, e.g. "OCMR_HTTP_FORBIDDEN: ...". */
	public String getMessage(ResourceID id, boolean prefix) {
		return getMessage(id, prefix, new Object[0]);
	}

	public String getMessage(ResourceID id, boolean prefix, Object[] args) {
		String text;
		try {
			text = MessageFormat.format(ResourceBundle.getBundle(id.getFacility() == null ? facility : id.getFacility()).getString(id.getKey()), args);
		} catch (MissingResourceException e) {
			StringBuilder sb = new StringBuilder(id.getKey());
			for (Object arg : args)
				sb.append(' ').append(arg);
			return sb.toString();
		}
		return prefix ? id.getKey() + ": " + text : text;
	}
}
