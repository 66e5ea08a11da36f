package oracle.oats.exception;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * An exception whose message is the text of a key in a resource bundle, formatted with its parts.
 * Where the bundle or the key is absent, the message is the key itself followed by the parts.
 */
public abstract class AbstractInternationalizedException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String bundleName;
	private final String key;
	private final Object[] parts;

	protected AbstractInternationalizedException(String bundleName) {
		this(bundleName, null, null, null);
	}

	protected AbstractInternationalizedException(String bundleName, Throwable cause) {
		this(bundleName, null, null, cause);
	}

	protected AbstractInternationalizedException(String bundleName, String key, Object[] parts, Throwable cause) {
		super(key, cause);
		this.bundleName = bundleName;
		this.key = key;
		this.parts = parts == null ? new Object[0] : parts;
	}

	@Override
	public String getMessage() {
		if (key == null)
			return getCause() == null ? null : getCause().toString();
		String text;
		try {
			text = MessageFormat.format(ResourceBundle.getBundle(bundleName).getString(key), parts);
		} catch (MissingResourceException e) {
			StringBuilder sb = new StringBuilder(key);
			for (Object part : parts)
				sb.append(' ').append(part);
			text = sb.toString();
		}
		return text;
	}
}
