package oracle.oats.exception;

import java.text.MessageFormat;

/**
 * Base of the utilities' checked exceptions. The description may hold {n} placeholders that the
 * message parts fill.
 */
public class UtilitiesException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Object[] messageParts;

	public UtilitiesException(String description, Object[] messageParts, Throwable cause) {
		super(messageParts == null || description == null ? description : MessageFormat.format(description, messageParts), cause);
		this.messageParts = messageParts;
	}

	public Object[] getMessageParts() {
		return messageParts;
	}
}
