package oracle.oats.exception;

/**
 * An error of the framework, with a category and a code, whose message is a key of the framework
 * bundle formatted with its parts.
 */
public class FrameworkException extends AbstractInternationalizedException {
	private static final long serialVersionUID = 1L;
	private final int m_category;
	private final int m_code;

	public FrameworkException(int category, int code, String key, Object[] args, Throwable cause) {
		super("oracle.oats.i18n.Framework", key, args, cause);
		m_category = category;
		m_code = code;
	}

	public int getCategory() {
		return m_category;
	}

	public int getCode() {
		return m_code;
	}
}
