package oracle.oats.services.WorkstationManager;

import oracle.oats.exception.AbstractInternationalizedException;

/** A coded error whose message is a key of the common bundle, formatted with its parts. */
public class WorkstationException extends AbstractInternationalizedException {
	private static final long serialVersionUID = 1L;
	private final int m_code;

	public WorkstationException(int code, String key, Object[] args, Throwable cause) {
		super("oracle.oats.i18n.CommonResourceBundle", key, args, cause);
		m_code = code;
	}

	public WorkstationException(int code, String key, Throwable cause) {
		this(code, key, null, cause);
	}

	public int getCode() {
		return m_code;
	}
}
