/*
 * Pairs a literal's absolute start offset in the source with its text; the length comes from the
 * text and stays 0 when that is null.
 */
package oracle.oats.parser.javascript;

public class ScriptRange {
	public ScriptRange(int indexStart, String content){
		m_indexStart = indexStart;
		m_content    = content;
		if(m_content != null){
			m_length = content.length();
		}
	}
	public int getIndexStart() {
		return m_indexStart;
	}
	public int getLength() {
		return m_length;
	}
	public String getContent() {
		return m_content;
	}
	private int m_indexStart;
	private int m_length;
	private String m_content;
}
