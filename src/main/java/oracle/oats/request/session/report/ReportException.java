package oracle.oats.request.session.report;

/** An error while building a report; the code tells its kind (101 layout, 102 database). */
public class ReportException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int m_code;

	public ReportException(int code, String message) {
		super(message);
		m_code = code;
	}

	public ReportException(int code, Throwable cause, String message) {
		super(message, cause);
		m_code = code;
	}

	public int getCode() {
		return m_code;
	}
}
