package oracle.oats.client.console.counter;

/**
 * An error counted in a slot: a counter value at the slot of the given VU-count value, with the
 * error's type, number, text, page and databank record copied from the reported error.
 */
public class ErrorValue extends CounterValue implements IErrorValue {
	private static final long serialVersionUID = 1L;
	private final int m_errorType;
	private final int m_errorNumber;
	private final String m_errorDescription;
	private final String m_url;
	private final String m_html;
	private final int m_dbRecord;

	public ErrorValue(IErrorValue error, ICounterValue numvus, double value, int weight) {
		super(numvus, value, weight);
		m_errorType = error.getErrorType();
		m_errorNumber = error.getErrorNumber();
		m_errorDescription = error.getErrorDescription();
		m_url = error.getURL();
		m_html = error.getHTML();
		m_dbRecord = error.getDBRecord();
	}

	public int getErrorType() {
		return m_errorType;
	}

	public int getErrorNumber() {
		return m_errorNumber;
	}

	public String getErrorDescription() {
		return m_errorDescription;
	}

	public String getURL() {
		return m_url;
	}

	public String getHTML() {
		return m_html;
	}

	public int getDBRecord() {
		return m_dbRecord;
	}
}
