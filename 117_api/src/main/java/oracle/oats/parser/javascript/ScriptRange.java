package oracle.oats.parser.javascript;

/** A literal found in a script of a page: its value and where it is in the page. */
public class ScriptRange {

	private final String m_content;
	private final int m_start;
	private final int m_end;

	public ScriptRange(String content, int start, int end) {
		m_content = content;
		m_start = start;
		m_end = end;
	}

	/** The literal's value (a text without its quotes and escapes). */
	public String getContent() {
		return m_content;
	}

	/** Where the literal starts in the page. */
	public int getStart() {
		return m_start;
	}

	/** Where the literal ends in the page (just after it). */
	public int getEnd() {
		return m_end;
	}
}
