package oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml;

/**
 * The main purpose of this class is to serve as a buffer to collect characters
 * received by the SAXContentHandler before node callback
 */
public class TextBuilder {

	private StringBuilder m_sb = new StringBuilder();

	/**
	 * Appends given text to internal text buffer
	 * 
	 * @param text
	 *            the text to append
	 */
	public void append(String text) {
		m_sb.append(text);
	}

	/**
	 * Returns String object constructed from internal text buffer and removes
	 * all collected characters from internal buffer (resets internal buffer to
	 * blank).
	 * 
	 * @return the collected text
	 */
	public String take() {
		String s = m_sb.toString();
		// A new buffer replaces the old one, so the returned string stays valid and the next text
		// starts empty.
		reset();

		return s;
	}

	/**
	 * Returns size of internal text buffer
	 * 
	 * @return the number of collected characters
	 */
	public int sizeOfString() {
		// Builds a full string copy just to measure it, so it costs as much as take() without
		// clearing the buffer.
		return m_sb.toString().length();
	}

	private void reset() {
		m_sb = new StringBuilder();
	}
}
