package oracle.oats.client.console;

import oracle.oats.exception.AbstractInternationalizedException;

/** A coded error whose message is a key of the common bundle, formatted with its parts. */
public class ConsoleException extends AbstractInternationalizedException {
	private static final long serialVersionUID = 1L;
	private final int m_code;

	public ConsoleException(int code, String key, Object[] args, Throwable cause) {
		super("oracle.oats.i18n.CommonResourceBundle", key, args, cause);
		m_code = code;
	}

	private String m_taskID;

	public ConsoleException(int code, String key, Object[] args, Throwable cause, String taskID) {
		this(code, key, args, cause);
		m_taskID = taskID;
	}

	public String getTaskID() {
		return m_taskID;
	}

	public int getCode() {
		return m_code;
	}
}
