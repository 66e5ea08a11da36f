package oracle.oats.request.session.report;

import java.io.Serializable;

/** How a report is presented: its title and how its times are shown. By default neither is set. */
public class ReportParameters implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String m_title;
	private final String m_displayTimeAs;

	public ReportParameters() {
		this(null, null);
	}

	public ReportParameters(String title, String displayTimeAs) {
		m_title = title;
		m_displayTimeAs = displayTimeAs;
	}

	public String getTitle() {
		return m_title;
	}

	public String getDisplayTimeAs() {
		return m_displayTimeAs;
	}
}
