package oracle.oats.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * A line reader that keeps the line end ("\r\n", "\n" or "\r") of the last line it read, so that
 * text can be put back together exactly as it was.
 */
public class BetterLineNumberReader extends BufferedReader {

	private String m_lastLineEOL = "";

	public BetterLineNumberReader(Reader in) {
		super(in);
	}

	/** The next line without its line end, or null at the end of the text. */
	@Override
	public String readLine() throws IOException {
		StringBuilder line = new StringBuilder();
		m_lastLineEOL = "";
		int c;
		while ((c = read()) != -1) {
			if (c == '\n' || c == '\r') {
				m_lastLineEOL = String.valueOf((char) c);
				if (c == '\r') {
					mark(1);
					if (read() == '\n')
						m_lastLineEOL = "\r\n";
					else
						reset();
				}
				return line.toString();
			}
			line.append((char) c);
		}
		return line.length() == 0 ? null : line.toString();
	}

	/** The line end of the line readLine returned last; empty when that line ended the text. */
	public String getLastLineEOL() {
		return m_lastLineEOL;
	}

}
