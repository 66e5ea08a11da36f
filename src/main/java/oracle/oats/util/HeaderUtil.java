package oracle.oats.util;

import oracle.oats.lbrowser.http.MessageHeader;

public class HeaderUtil {
	private MessageHeader m_header;
	private StringBuilder m_WhatIsUsed;

	/**
	 * Replaces any earlier parse result. m_WhatIsUsed gets the part of the input that was
	 * consumed.
	 */
	public boolean ParseHeader(String in) {
		if (in == null) {
			return false;
		}

		m_header = new MessageHeader();
		m_WhatIsUsed = new StringBuilder();
		return m_header.parseHeader(in, m_WhatIsUsed);
	}

	/**
	 * Get the remaining portion of the input after the part consumed by the
	 * last ParseHeader call. If ParseHeader has not been called, the input is
	 * returned unchanged; if the input is shorter than the consumed part,
	 * null is returned.
	 */
	public String getHeaderLeft(String in) {
		if (in == null) {
			return null;
		}

		if (m_WhatIsUsed == null) { // ParseHeader is not called
			return in;
		}

		String result = null;
		try {
			// An exception here means the input is shorter than the consumed part, and null is
			// returned.
			result = in.substring(m_WhatIsUsed.length());
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Return the name portion from the i(th) parsed Key:Value pair. <p>
	 * 
	 * @param i
	 *            the parsed data's idx
	 * @return the name portion, or null if no header has been parsed
	 */
	public String getHeaderName(int i) {
		if (m_header != null) {
			return m_header.getKey(i);
		}

		return null;
	}

	/**
	 * Return the value portion from the i(th) parsed Key:Value pair. <p>
	 * 
	 * @param i
	 *            the parsed data's idx
	 * @return the value portion, or null if no header has been parsed
	 */
	public String getHeaderValue(int i) {
		if (m_header != null) {
			return m_header.getValue(i);
		}

		return null;
	}
}
