package oracle.oats.parser.javascript;

/**
 * Where a literal is in the scripts of a page: "name:language:script:literal:type" - the
 * variable to set, the script language (0 JavaScript), the place of the script block among the
 * page's scripts, the place of the literal among the script's literals (both from 0), and the
 * kind of literal (0 any, 1 text, 2 number).
 */
public class ScriptLiteralPath {

	private final String m_path;
	private final int m_scriptIndex;
	private final int m_literalIndex;
	private final int m_literalType;

	/** @throws IllegalArgumentException when the path does not have its five parts */
	public ScriptLiteralPath(String path) {
		String[] parts = path.split(":");
		if (parts.length != 5)
			throw new IllegalArgumentException("Not a script literal path: " + path);
		m_path = path;
		m_scriptIndex = Integer.parseInt(parts[2]);
		m_literalIndex = Integer.parseInt(parts[3]);
		m_literalType = Integer.parseInt(parts[4]);
	}

	public int getScriptIndex() {
		return m_scriptIndex;
	}

	public int getLiteralIndex() {
		return m_literalIndex;
	}

	public int getLiteralType() {
		return m_literalType;
	}

	@Override
	public String toString() {
		return m_path;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ScriptLiteralPath && ((ScriptLiteralPath) obj).m_path.equals(m_path);
	}

	@Override
	public int hashCode() {
		return m_path.hashCode();
	}
}
