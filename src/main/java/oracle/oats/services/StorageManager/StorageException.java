package oracle.oats.services.StorageManager;

/**
 * A repository operation failed. The details name what it was working on (repository,
 * workspace, location...).
 */
public class StorageException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String[] details;

	public StorageException(String message, Throwable cause, String... details) {
		super(message, cause);
		this.details = details;
	}

	/** A failure with no cause; the details are kept as text (null stays null). */
	public StorageException(String message, Object... details) {
		super(message);
		this.details = new String[details.length];
		for (int i = 0; i < details.length; i++)
			this.details[i] = details[i] == null ? null : details[i].toString();
	}

	public String[] getDetails() {
		return details;
	}

	private int code;
	private Object[] args;

	/** A failure with an error code and a message key whose arguments fill it. */
	public StorageException(int code, String key, Object[] args, Throwable cause) {
		super(key, cause);
		this.code = code;
		this.args = args;
		this.details = new String[0];
	}

	public StorageException(int code, String key, Throwable cause) {
		this(code, key, null, cause);
	}

	public int getCode() {
		return code;
	}

	/** The message with its arguments filled in ({0}, {1}, ...), or listed after it when it has no places for them. */
	public String getErrorDescription(java.util.Locale locale) {
		String message = getMessage();
		if (args == null || args.length == 0 || message == null)
			return message;
		if (message.indexOf('{') >= 0)
			return new java.text.MessageFormat(message, locale).format(args);
		return message + " " + java.util.Arrays.toString(args);
	}
}
