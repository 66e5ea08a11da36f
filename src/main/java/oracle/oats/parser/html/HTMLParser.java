package oracle.oats.parser.html;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.util.HashTableUtil;

/**
 * Lenient HTML parser. It reports start tags, end tags, attributes, text and
 * comments to a {@link HTMLParserCallback}. Tag names are lower-cased,
 * attribute names are matched case-insensitively against the interest list,
 * and the content of <tt>script</tt> and <tt>noscript</tt> elements is kept as
 * text.
 */

public final class HTMLParser {

	public static final String ALL_TAG = "_all_tag_";
	public static final String ALL_ATTR = "_all_attr_";
	public Map m_tagInterested;
	public Map m_attributesInterested;
	/**
	 * Since script case is treated differently from other tags, we use this
	 * state to tell <code>parseContent()</code> how to handle
	 */
	protected boolean m_isInScript;
	/*
	 * specify if the content is HTML
	 */
	protected boolean m_isHTML;

	/**
	 * Callback that <code>HTMLParser</code> uses when it encounters a start tag,
	 * end tag, comment, or text content.
	 * 
	 * see <code>HTMLParserCallback()</code>
	 */
	protected HTMLParserCallback g_callback;

	/**
	 * Reading handle of parser
	 */
	private Reader g_in;

	/**
	 * Sets the tags and attributes to report. A tag map containing
	 * {@link #ALL_TAG} means everything is reported.
	 */
	public void setInterested(Map m_interested, Map m_attribute) {
		m_tagInterested = m_interested;
		m_attributesInterested = m_attribute;
		// A tag map containing ALL_TAG clears both filters. A null filter makes every tag and
		// attribute count as interesting.
		if ((m_tagInterested != null)
				&& (m_tagInterested.get(ALL_TAG) != null)) {
			this.m_tagInterested = null;
			this.m_attributesInterested = null;
		}
	}

	/**
	 * Adds tags and attributes to report. An empty result or {@link #ALL_TAG}
	 * / {@link #ALL_ATTR} means everything is reported.
	 */
	public void addInterestedTags(Map m_interested, Map m_attribute) {
		if (m_tagInterested == null)
			m_tagInterested = new HashMap();
		if (m_attributesInterested == null)
			m_attributesInterested = new HashMap();

		HashTableUtil.addHashtable(m_tagInterested, m_interested);
		HashTableUtil.addHashtable(m_attributesInterested, m_attribute);
		// An empty merged tag map also means "report everything", so both filters are cleared.
		if ((m_tagInterested.get(ALL_TAG) != null)
				|| (m_tagInterested.size() == 0)) {
			this.m_tagInterested = null;
			this.m_attributesInterested = null;
		}
		// Attributes are filtered only while a tag filter exists. ALL_ATTR or an empty attribute
		// map clears the attribute filter alone.
		if (m_attributesInterested != null) {
			if ((m_attributesInterested.get(ALL_ATTR) != null)
					|| (m_attributesInterested.size() == 0)) {
				this.m_attributesInterested = null;
			}
		}
	}

	/**
	 * @param tag
	 *            the specificed tag
	 * @return the interest of specified tag
	 */
	private boolean isTagInterested(String tag) {
		// With no filter or no name, everything is of interest.
		boolean result = true;
		if ((m_tagInterested != null) && (tag != null))
			result = m_tagInterested.get(tag.toLowerCase()) != null;

		return result;
	}

	/**
	 * @param attr
	 *            the specificed attribute
	 * @return the interest of specified attribute
	 */
	private boolean isAttributeInterested(String attr) {
		boolean result = true;
		if ((m_attributesInterested != null) && (attr != null))
			result = m_attributesInterested.get(attr.toLowerCase()) != null;

		return result;
	}

	/*
	 * specify if the content is HTML
	 */
	public void setIsHTML(boolean isHTML) {
		this.m_isHTML = isHTML;
	}

	/**
	 * Initialize parser.
	 */
	public HTMLParser() {
		m_isInScript = false;
		m_isHTML = true;
	}

	/**
	 * Copies an entity name (a letter followed by letters or digits) into the
	 * clean buffer.
	 * 
	 * @param src
	 *            content to be cleansed
	 * @param start
	 *            starting point of the content
	 * @param end
	 *            the final position of the content
	 * @return position after the name, or <code>start</code> if there is none
	 */
	protected int parseEntityIdentifier(char src[], int start, int end) {
		char ch = src[start];

		if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
			do {
				g_cleanString[g_cleanPos++] = ch;
			} while ((++start < end)
					&& (((ch = src[start]) >= 'A' && ch <= 'Z')
							|| (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9')));
			return start;
		}
		return start;
	}

	/**
	 * Resolves the character or named entity reference that follows an
	 * "&amp;" into the clean buffer. References that cannot be resolved are
	 * copied literally.
	 * 
	 * @param src
	 *            content to be cleansed
	 * @param start
	 *            position after the "&amp;"
	 * @param end
	 *            the final position of the content
	 * @return position after the consumed reference
	 */
	protected int parseEntityReference(char src[], int start, int end) {
		int pos = g_cleanPos, n = 0;
		boolean aNumber = false;
		char ch;

		g_cleanString[g_cleanPos++] = '&';
		if (start < end) {
			if ((ch = src[start]) == '#') {
				g_cleanString[g_cleanPos++] = '#';

				// A character reference
				if ((++start < end)) {
					if (((ch = src[start]) == 'x') || (ch == 'X')) {
						g_cleanString[g_cleanPos++] = 'x';
						while ((++start < end)
								&& (((ch = src[start]) >= '0' && ch <= '9')
										|| (ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F'))) {
							switch (ch) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								g_cleanString[g_cleanPos++] = ch;
								// A hex digit is added as ch - '0'. Letters are handled in the
								// cases below, and any letter is stored lower-case.
								n = n * 16 + ch - '0';
								aNumber = true;
								break;
							case 'A':
							case 'a':
								g_cleanString[g_cleanPos++] = 'a';
								n = n * 16 + 0xA;
								aNumber = true;
								break;
							case 'B':
							case 'b':
								g_cleanString[g_cleanPos++] = 'b';
								n = n * 16 + 0xB;
								aNumber = true;
								break;
							case 'C':
							case 'c':
								g_cleanString[g_cleanPos++] = 'c';
								n = n * 16 + 0xC;
								aNumber = true;
								break;
							case 'D':
							case 'd':
								g_cleanString[g_cleanPos++] = 'd';
								n = n * 16 + 0xD;
								aNumber = true;
								break;
							case 'E':
							case 'e':
								g_cleanString[g_cleanPos++] = 'e';
								n = n * 16 + 0xE;
								aNumber = true;
								break;
							case 'F':
							case 'f':
								g_cleanString[g_cleanPos++] = 'f';
								n = n * 16 + 0xF;
								aNumber = true;
								break;
							}
						}
					} else if ((ch >= '0') && (ch <= '9')) {
						// The first decimal digit is re-read by the loop's pre-increment.
						start--;
						while ((++start < end) && ((ch = src[start]) >= '0')
								&& (ch <= '9')) {
							switch (ch) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								g_cleanString[g_cleanPos++] = ch;
								n = n * 10 + ch - '0';
								aNumber = true;
								break;
							}
						}
					}
					// quit Entity Reference
					if (aNumber && ch == ';') {
						// The reference is resolved only when digits were read and ';' follows.
						// The "&#..." already written is then overwritten by one character. For
						// example, "&#x41;" gives n = 4*16+1 = 65, which is 'A'. Values above
						// 0xFFFF are truncated by the char cast.
						start++;
						g_cleanPos = pos;
						g_cleanString[g_cleanPos++] = (char) n;
					}
				}
			}
			// Entity
			else {
				int nextPos = parseEntityIdentifier(src, start, end);
				// When no name follows '&', only the '&' was written, so the text stays literal.
				if (nextPos == start)
					return start;
				String iden = new String(src, start, nextPos - start);
				start = nextPos;
				Integer value = HTMLEntityUtil.getReference(iden);
				// If the next char after the Entity is not ';', then not parse
				// it an Entity
				if (start >= src.length || src[start] != ';')
					value = null;
				if (value != null) {
					g_cleanPos = pos;
					// The "&name" already written is replaced by the single resolved character.
					g_cleanString[g_cleanPos++] = (char) value.intValue();
					if (start < end && (ch = src[start]) == ';')
						start++;
				}
			}
		}
		return start;
	}

	/**
	 * Read buffer to cache the content
	 */
	private char g_buf[] = new char[2048];

	/**
	 * The position of read cursor
	 */
	private int g_pos = 0;

	/**
	 * The length of content in read buffer
	 */
	private int g_len = 0;

	/**
	 * the current character
	 */
	private int g_ch;

	/**
	 * The position of read cursor
	 */
	private int g_currentPosition = -1;

	/**
	 * The position within current line
	 */
	private int g_posInLine = 0;

	/**
	 * The line count
	 */
	private int g_lineCount = 0;

	/**
	 * Read one character from the read buffer. If the read cursor arrives at the
	 * end of read buffer, read again from resource.
	 * <p>
	 * <code>HTMLParser</code> invokes it to access buffer one by one.
	 * 
	 * @return one character, or -1 at the end of the source
	 * @throws IOException
	 *             error while reader<code>HTMLParser</code> read characters from
	 *             source.
	 */
	private final int readCh() throws IOException {
		// At end of source, -1 is returned without advancing the position or line counters.
		if (g_pos >= g_len) {
			g_len = g_in.read(g_buf);
			if (g_len <= 0)
				return -1;
			g_pos = 0;
		}
		g_currentPosition++;
		g_ch = g_buf[g_pos++];
		// Only '\n' starts a new line, so a bare '\r' does not.
		if (g_ch == '\n') {
			g_lineCount++;
			g_posInLine = 0;
		} else
			g_posInLine++;
		// The 0xFFFF end marker that the char[] overload appends and that parseComment stores is
		// returned as -1, so it ends the source like the end of the stream.
		return g_ch == 0xFFFF ? -1 : g_ch;
	}

	/**
	 * position where the buffered content starts
	 */
	private int g_contentStartPosition;

	public int getContentStartPosition() {
		return g_contentStartPosition;
	}

	public int getCurrentPosition() {
		return g_currentPosition;
	}

	/**
	 * the start position of the attribute value
	 */
	private int g_valueStart;

	public int getValueStart() {
		return g_valueStart;
	}

	/**
	 * Set the read <code>buff</code> beginning at position
	 * <code>start</code> and ending at <code>end</code> - 1.
	 * 
	 * @param buff
	 *            Content being parsed
	 * @param start
	 *            Start position of content
	 * @param end
	 *            End position plus 1 of content
	 */
	private void setReadBuffer(char buff[], int start, int end) {
		g_pos = 0;
		g_len = end - start;
		g_buf = new char[g_len];
		System.arraycopy(buff, start, g_buf, 0, g_len);
	}

	/**
	 * String buffer
	 */
	private char[] g_str = new char[128];

	/**
	 * Offset of the string buffer
	 */
	private int g_strpos = 0;

	/**
	 * flag for String cleanness operation
	 */
	public boolean g_needCleanString = false;

	/**
	 * String compact
	 */
	public boolean g_compactSpace = true;

	/**
	 * Identification whether the parser should resolve Escapes
	 */
	public boolean g_solveEntity = true;

	/**
	 * flag for convert NBSP(&nbsp;, 0xA0) as ordinary space character or not
	 */
	public boolean g_treatNBSPAsSP = true;

	/**
	 * Set option for cleaning string
	 * 
	 * @param need
	 *            Need string be cleansed or not
	 */
	public void setNeedCleanString(boolean need) {
		g_needCleanString = need;
	}

	/**
	 * Set option for compacting spaces
	 * 
	 * @param need
	 *            Need spaces be compacted or not
	 */
	public void setCompactSpace(boolean need) {
		g_compactSpace = need;
	}

	/**
	 * Set option for resolving entities
	 * 
	 * @param need
	 *            Need entities be resolved or not
	 */
	public void setSolveEntities(boolean need) {
		g_solveEntity = need;
	}

	/**
	 * Add a character to string buffer. If the string buffer is full, grow it.
	 * <p>
	 * This is a utility function to process string.
	 * 
	 * @param c
	 *            character
	 */
	protected void addString(int c) {
		int oldCapacity = g_str.length;

		// The buffer grows from 128 to 257, then 515, and so on. From 10000 characters on, it
		// grows by half instead.
		if (g_strpos == oldCapacity) {
			int newCapacity;
			if (oldCapacity < 10000)
				newCapacity = oldCapacity * 2 + 1;
			else
				newCapacity = oldCapacity * 3 / 2 + 1;
			char newstr[] = new char[newCapacity];
			System.arraycopy(g_str, 0, newstr, 0, oldCapacity);
			g_str = newstr;
		}
		// The source position of the first buffered character is recorded, so
		// getContentStartPosition refers to the current text run.
		if (g_strpos == 0)
			g_contentStartPosition = g_currentPosition;
		g_str[g_strpos++] = (char) c;
	}

	/**
	 * Append a string to string buffer.
	 * 
	 * @param s
	 *            a string
	 */
	protected void appendString(String s) {
		for (int i = 0; i < s.length(); i++) {
			addString(s.charAt(i));
		}
	}

	/**
	 * Gets a piece string from the string buffer beginning from position
	 * <code>pos</code> and ending to the end of string buffer.
	 * 
	 * @param pos
	 *            the begin position of the string buffer
	 * @return a string
	 */
	protected String getString(int pos) {
		char newStr[] = new char[this.g_strpos - pos];
		System.arraycopy(this.g_str, pos, newStr, 0, this.g_strpos - pos);
		return new String(newStr);
	}

	/**
	 * @param pos
	 * @param clean
	 */
	protected char[] getChars(int pos, boolean clean) {
		return getChars(pos, g_strpos, clean);
	}

	/**
	 * @param pos
	 */
	protected char[] getChars(int pos) {
		return getChars(pos, g_strpos, this.g_needCleanString);
	}

	/**
	 * @param pos
	 * @param endPos
	 */
	protected char[] getChars(int pos, int endPos) {
		return getChars(pos, endPos, this.g_needCleanString);
	}

	/**
	 * Get a section of a string array beginning at the specified begin position,
	 * and ends at specified end position plus 1.
	 * <p>
	 * This method is a part of utility functions.
	 * 
	 * @param pos
	 *            the begin position of string buffer
	 * @param endPos
	 *            the end position plus 1 of string buffer
	 * @return a section of string array
	 */
	protected String getString(int pos, int endPos) {
		char newStr[] = new char[endPos - pos];
		System.arraycopy(this.g_str, pos, newStr, 0, endPos - pos);
		return new String(newStr);
	}

	/**
	 * Get a section of a string array beginning at the specified begin position,
	 * and ends at specified end position plus 1. The section of string array will
	 * be cleaned in the meantime if the <code>clean</code> is true.
	 * <p>
	 * This method is a part of utility functions.
	 * 
	 * @param pos
	 *            the begin position of string buffer
	 * @param endPos
	 *            the end position plus 1 of string buffer
	 * @return a section of string array
	 */
	protected char[] getChars(int pos, int endPos, boolean clean) {
		char newStr[] = new char[endPos - pos];
		System.arraycopy(this.g_str, pos, newStr, 0, endPos - pos);
		if (clean) {
			// Cleaning runs on a copy, so the string buffer itself is never changed.
			return cleanString(newStr, 0, newStr.length, g_solveEntity,
					g_compactSpace, g_treatNBSPAsSP, false);
		}
		return newStr;
	}

	/**
	 * Reset the string buffer.
	 * <p>
	 * This method is a part of utility functions.
	 */
	protected void resetStrBuffer() {
		g_strpos = 0;
	}

	/**
	 * Find the position of a character in the string buffer
	 * <p>
	 * This method is a part of utility functions.
	 * 
	 * @return the indexOf of specified character in the string buffer, -1 if not
	 *         contained
	 */
	protected int strIndexOf(char target) {
		for (int i = 0; i < g_strpos; i++) {
			if (g_str[i] == target)
				return i;
		}
		return -1;
	}

	/**
	 * the content buffer while cleaning
	 */
	private char g_cleanString[] = new char[256];

	/**
	 * the current position of content buffer while cleaning
	 */
	private int g_cleanPos;

	/**
	 * the start position of the attribute name
	 */
	private int g_nameStart;

	/**
	 * the end position of the attribute name
	 */
	private int g_nameEnd;

	/**
	 * cursor of <code>g_content</code> consumed by parser
	 */
	private int g_contentConsumed;

	/**
	 * the end position of the attribute value
	 */
	private int g_valueEnd;

	/**
	 * content to be parsed
	 */
	private char[] g_content;

	/**
	 * length of the tag content
	 */
	private int g_contentLength;

	/**
	 * Cleaning a section of characters.
	 * <p>
	 * Depending on the flags, this method drops tabs, LF and CR characters;
	 * replaces runs of blanks, tabs, LF or CR characters with single blanks;
	 * resolves entity references; and replaces non-breakable blanks with normal
	 * blanks.
	 * </p>
	 * 
	 * @param src
	 *            content to be cleansed
	 * @param start
	 *            starting point of the content
	 * @param end
	 *            the final position of the content
	 * @param solveEntity
	 *            flag for solving entities
	 * @param compactSpace
	 *            flag for string compaction
	 * @param treatNBSPAsSP
	 *            flag for convert NBSP(&nbsp;, 0xA0) as ordinary space character
	 *            or not
	 * @param deleteCRLF
	 *            flag for dropping CR, LF and tab characters
	 * @return the cleaned characters
	 */
	public char[] cleanString(char src[], int start, int end,
			boolean solveEntity, boolean compactSpace, boolean treatNBSPAsSP,
			boolean deleteCRLF) {
		char ch;
		// The cleaned output is never longer than the input, because a resolved reference replaces
		// at least two characters with one and unresolved text is copied one for one. So a buffer
		// of end - start characters is enough.
		if (this.g_cleanString.length < (end - start)) {
			g_cleanString = new char[(end - start)];
		}
		g_cleanPos = 0;

		for (int i = start; i < end;) {
			ch = src[i];
			// Drop LF, CR and tab
			if (deleteCRLF && (ch == 0xA || ch == 0xD || ch == 0x09)) {
				i++;
				continue;
			}

			if (compactSpace && (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r')) {
				// At most one blank is written for a run of white space, and none if the previous
				// output character is already a blank.
				if (g_cleanPos == 0
						|| (g_cleanPos >= 1 && (g_cleanString[g_cleanPos - 1] != ' ')))
					g_cleanString[g_cleanPos++] = ' ';
				i++;
				for (; i < end; i++) {
					ch = src[i];
					if (ch != ' ' && ch != '\t' && ch != '\n' && ch != '\r')
						break;
				}
				continue;
			}
			if (solveEntity && ch == '&') {
				i = parseEntityReference(src, i + 1, end);
				if (treatNBSPAsSP) {
					// A reference that resolved to NBSP (160) becomes a blank. When compacting and
					// a blank already precedes it, it is dropped instead, so "a &nbsp;b" yields "a
					// b".
					if (g_cleanPos >= 1
							&& (g_cleanString[g_cleanPos - 1] == 160)) {
						if (compactSpace && g_cleanPos >= 2
								&& (g_cleanString[g_cleanPos - 2] == ' '))
							g_cleanPos--;
						else
							g_cleanString[g_cleanPos - 1] = ' ';
					}
				}
				continue;
			}

			g_cleanString[g_cleanPos++] = ch;
			i++;
		}
		char newresult[] = new char[g_cleanPos];
		System.arraycopy(g_cleanString, 0, newresult, 0, g_cleanPos);
		return newresult;
	}

	/**
	 * Skip headings blanks in the read buffer.
	 * <p>
	 * This method read and ignore blanks, tabs, LF, and CR characters before a
	 * word.
	 * </p>
	 * 
	 * @throws IOException
	 *             error while reader<code>HTMLParser</code> read characters from
	 *             source.
	 */
	protected void skipSpace() throws IOException {
		while (true)
			switch (g_ch) {
			case ' ':
			case '\t':
			case 10: // '\n'
			case 13: // '\r'
				g_ch = readCh();
				break;
			default:
				return;
			}
	}

	/**
	 * Parse a comment or declaration body into the string buffer up to its
	 * closing "&gt;". For a comment started with "&lt;!--" the body ends at
	 * "--&gt;"; if the end of source is reached first, the collected text is
	 * parsed again as a declaration ending at the first "&gt;".
	 * 
	 * @param firstTime
	 *            a flag showing which type of comment we meet
	 * @throws IOException
	 *             error while reader<code>HTMLParser</code> read characters from
	 *             source.
	 */
	protected void parseComment(boolean firstTime) throws IOException {
		int pos = g_strpos;
		final int tmpEntityType = 0x2D;// '-'
		// The count of consecutive '-' characters directly before '>'. It starts at 2 for a "<!--"
		// comment, so "<!-->" closes at once. Any other character resets it, and a '>' seen with
		// fewer than two hyphens is kept as text.
		int numOfHaffenSeen = 0;
		if (firstTime)
			numOfHaffenSeen = 2;
		while (true)
			switch (g_ch) {
			case -1: // '\377'
				if (firstTime) {
					addString(-1);
					// When no "-->" is found before end of source, the collected body, with a
					// trailing 0xFFFF marker, becomes the new read buffer. It is then reparsed as
					// a declaration that ends at the first '>'. The string buffer is rewound to
					// pos so that the rescan rebuilds it.
					setReadBuffer(g_str, pos, g_strpos);
					g_strpos = pos;
					g_ch = readCh();
					parseComment(false);
				}
				return;

			case 45: // '-'
				addString(tmpEntityType);
				if (firstTime) {
					if (numOfHaffenSeen != 2)
						numOfHaffenSeen++;
				}
				g_ch = readCh();
				break;

			case 62: // '>'
				// A declaration (firstTime false) ends at any '>'. A comment ends only at '>'
				// preceded by two hyphens.
				if (!firstTime || numOfHaffenSeen != 2) {
					if (firstTime) {
						addString('>');
						g_ch = readCh();
						break;
					} else if (!firstTime) {
						g_ch = readCh();
						return;
					}
				}
				g_ch = readCh();
				return;

			default:
				numOfHaffenSeen = 0;
				addString(g_ch);
				g_ch = readCh();
				break;
			}
	}

	/**
	 * Parse the HTML tag. Any single word and xml namespace qualified word is
	 * permitted for tag. A valid tag begins with [a-zA-Z] and consists of
	 * [a-zA-Z0-9_\-\.\:\_].
	 * 
	 * @throws IOException
	 */
	protected boolean parseTag() throws IOException {
		// Parse tag
		if ((g_ch >= 'a' && g_ch <= 'z') || (g_ch >= 'A' && g_ch <= 'Z')) {
			// The first character was checked to be a letter. Later characters may also be digits,
			// '.', '-', ':' or '_'.
			do {
				addString(g_ch);
				g_ch = readCh();
			} while ((((g_ch >= 'a' && g_ch <= 'z') || (g_ch >= '0' && g_ch <= '9')
					|| (g_ch >= 'A' && g_ch <= 'Z') || g_ch == '.'
					|| g_ch == '-' || g_ch == ':' || g_ch == '_')));
			return true;
		}
		return false;
	}

	/**
	 * Parse an internal substantive tag.
	 * 
	 * @param tag
	 *            the specified tag
	 * @param isStart
	 *            flag showing it is a starting tag
	 * @throws IOException
	 */
	private boolean parseTag(String tag, boolean isStart) throws IOException {
		boolean insideDoubleQuote, insideSingleQuote, closeAttribute;
		insideDoubleQuote = false;
		insideSingleQuote = false;
		closeAttribute = true;

		while (g_ch != -1) {
			switch (g_ch) {
			case 39: // '\''
				if (!insideDoubleQuote)
					insideSingleQuote = !insideSingleQuote;
				if (!insideSingleQuote && !insideDoubleQuote)
					closeAttribute = true;
				break;

			case 34: // '"'
				if (!insideSingleQuote)
					insideDoubleQuote = !insideDoubleQuote;
				if (!insideSingleQuote && !insideDoubleQuote)
					closeAttribute = true;
				break;

			case 61: // '='
				if (insideSingleQuote || insideDoubleQuote) {
					// A quote that was opened before any '=' (closeAttribute still true) is
					// cancelled. This keeps a stray quote in a name from swallowing the rest of
					// the tag.
					if (closeAttribute) {
						closeAttribute = false;
						insideSingleQuote = false;
						insideDoubleQuote = false;
					}
					break;
				}
				closeAttribute = false;
				break;

			default:
				break;
			}

			// A '>' ends the tag unless a quote opened after '=' is still open. A '>' inside a
			// quoted value is kept as part of the tag.
			if (((insideDoubleQuote || insideSingleQuote) && !closeAttribute)
					|| g_ch != 62)
				;// '>'
			else
				break;

			addString(g_ch);
			g_ch = readCh();
		}

		// If the tag is closed because of end of stream
		if (g_ch == -1) {
			return false;
		}

		boolean callback = isTagInterested(tag);

		// The '>' is consumed before callbacks, so the reported positions point just after the
		// tag.
		g_ch = readCh();

		if (isStart) {
			if (callback) {
				if (g_callback.handleStartTag(tag, getString(0), g_pos,
						g_posInLine, g_lineCount)) {
					parseTagContent(tag, true);
					g_callback.handleTagCompleted(tag);
				}
				// For non-HTML content, a body ending in '/' is a self-closing element, so an end
				// tag is reported too. The empty string is passed as its attribute text.
				if (!m_isHTML && (g_strpos > 0) && (g_str[g_strpos - 1] == '/')) {
					g_callback.handleEndTag(tag, "", g_pos, g_posInLine,
							g_lineCount);
				}
			} else
				parseTagContent(tag, false);
		} else {
			if (callback) {
				if (g_callback.handleEndTag(tag, getString(0), g_pos,
						g_posInLine, g_lineCount))
					parseTagContent(tag, true);
			} else
				parseTagContent(tag, false);
		}
		// The tag body was used only for attributes and is discarded here, so the text that
		// follows starts at position 0.
		resetStrBuffer();
		return true;
	}

	/**
	 * Parses the attributes in the string buffer and reports them to the
	 * callback.
	 * 
	 * @param tag
	 *            the tag the attributes belong to
	 * @param callback
	 *            let parser know to parse the tag content or not.
	 * @return false if an attribute value could not be parsed
	 */
	private boolean parseTagContent(String tag, boolean callback) {
		if (!callback)
			return true;

		msTag: {
			// Swap content
			g_contentLength = g_strpos;
			// The body is copied because attribute parsing works on g_content while the string
			// buffer may be reused.
			g_content = new char[g_contentLength];
			System.arraycopy(g_str, 0, g_content, 0, g_contentLength);

			int i = 0;
			char ch = 0;
			while (i < g_contentLength) {
				String attName = null;
				String attValue = null;

				g_nameStart = -1;
				// Skip headings space after tag
				for (; i < g_contentLength; i++) {
					ch = g_content[i];
					if (ch != ' ' && ch != '\t' && ch != '\n' && ch != '\r')
						break;
				}

				// Parsing attribute Name
				g_nameStart = i;
				// A name running to the end of the body, with no blank or '=', is taken whole (see
				// the check after the loop).
				g_nameEnd = g_contentLength - 1;
				for (; i < g_contentLength; i++) {
					ch = g_content[i];
					if (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r'
							|| ch == '=') {
						g_nameEnd = i;
						attName = new String(g_content, g_nameStart,
								(g_nameEnd - g_nameStart));
						break;
					}
				}
				if (i == g_contentLength)
					attName = new String(g_content, g_nameStart, (i
							- g_nameStart));

				// Skip space in front of "="
				for (; i < g_contentLength; i++) {
					ch = g_content[i];
					if (ch != ' ' && ch != '\t' && ch != '\n' && ch != '\r')
						break;
				}

				// Parsing specified attribute Name
				if (i < g_contentLength)
					if ((ch = g_content[i]) == '=') {
						int returnValue = parseValueAfterEqual(++i);

						if (returnValue == 0)
							break msTag;

						// set new position after "="
						i = g_contentConsumed;

						// g_valueStart stays -1 when '=' is the last character, so attValue
						// remains null.
						if (g_valueStart != -1) {
							boolean deleteCRLF = true;
							// If tag content is bounded by single or double
							// quotes
							boolean compactSpace = g_compactSpace;
							// Quoted values keep their white space as written, apart from the
							// per-attribute overrides below.
							if (returnValue == 2) {
								deleteCRLF = false;
								compactSpace = false;
							}

							// href and action values always drop CR, LF and
							// tab
							if (!deleteCRLF && attName != null
									&& attName.equalsIgnoreCase("href")
									|| attName.equalsIgnoreCase("action")) {
								deleteCRLF = true;
							}

							// onclick, onchange and onload values always
							// compact multiple white space characters into one
							if (!compactSpace && attName != null
									&& attName.equalsIgnoreCase("onclick")
									|| attName.equalsIgnoreCase("onchange")
									|| attName.equalsIgnoreCase("onload")) {
								compactSpace = true;
							}

							attValue = new String(cleanString(
									g_content, g_valueStart, g_valueEnd,
									g_solveEntity, compactSpace,
									g_treatNBSPAsSP, deleteCRLF));
						}
					}
				// The attribute filter is applied after parsing so that i has already advanced
				// past the value.
				if (attName == null && attValue == null
						|| !isAttributeInterested(attName))
					continue;
				g_callback.handleAttribute(tag, attName, attValue);
			}
			return true;
		}
		return false;
	}

	/**
	 * Parse the attribute value after an equal sign. The value may be enclosed
	 * in single or double quotes; otherwise it ends at the next white space.
	 * 
	 * @return 1 for an unquoted value, 2 for a quoted value, 0 if the value
	 *         end was not found
	 */
	private int parseValueAfterEqual(int posInContent) {
		int returnValue;
		char deli;
		deli = 0;
		g_valueStart = -1;
		g_valueEnd = g_contentLength;
		int i;
		char ch;

		// Skip space
		for (i = posInContent; i < g_contentLength; i++) {
			ch = g_content[i];
			if (ch != ' ' && ch != '\t' && ch != '\n' && ch != '\r')
				break;
		}

		// Parsing delimiter
		if (i < g_contentLength)
			if ((ch = g_content[i]) == '"') {
				deli = '"';
				g_valueStart = i + 1;
			} else if (ch == '\'') {
				deli = '\'';
				g_valueStart = i + 1;
			} else {
				g_valueStart = i;
			}

		// Parsing attribute value
		if (deli == 0) {
			// An unquoted value ends at the next white space. Its first character was already
			// checked above, so the loop starts after it.
			for (++i; i < g_contentLength; ++i) {
				ch = g_content[i];
				if (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r') {
					g_valueEnd = i;
					break;
				}
			}
		} else {
			for (++i; i < g_contentLength; ++i) {
				ch = g_content[i];
				if (ch == deli) {
					g_valueEnd = i;
					break;
				}
			}
		}
		// For a quoted value, this skips the closing quote. Otherwise it skips the blank that
		// ended the value.
		g_contentConsumed = i + 1;
		returnValue = ((g_valueEnd == -1) ? 0 : ((deli == 0) ? 1 : 2));

		return returnValue;
	}

	/**
	 * Parse the content read by <code>HTMLParser</code>. In the parsing
	 * process, a parser invokes <code>HTMLParserCallback</code> to provide
	 * parsing results.
	 * 
	 * @throws IOException
	 *             error while reader<code>HTMLParser</code> read characters from
	 *             source.
	 */
	protected void parseContent() throws IOException {
		int pos;
		boolean textInterested;
		boolean commentInterested;
		resetStrBuffer();
		m_isInScript = false;
		g_currentPosition = -1;
		g_posInLine = 0;
		g_lineCount = 0;
		g_ch = readCh();
		// The text and comment callbacks are filtered by the pseudo-tag names "_text" and
		// "_comment" in the same map.
		textInterested = isTagInterested("_text");
		commentInterested = isTagInterested("_comment");

		while (true)
			switch (g_ch) {
			case -1: // '\377'/' ?'
				if (textInterested)
					g_callback.handleText(null, getChars(0), g_pos,
							g_posInLine, g_lineCount);
				resetStrBuffer();
				return;

			case 60: // '<'
				pos = g_strpos;
				// 33 is '!'.
				if ((g_ch = readCh()) == 33) { // !
					// Inside script or noscript, "<!" is plain text, so a comment marker there
					// does not end the script text.
					if (m_isInScript) {
						addString('<');
						addString('!');
						g_ch = readCh();
						continue;
					}

					if (textInterested)
						g_callback.handleText(null, getChars(0), g_pos,
								g_posInLine, g_lineCount);
					resetStrBuffer();

					// There are three forms: "<!--" (comment), "<!-" and "<!". The callback
					// receives the body rebuilt with its own prefix and a closing '>'.
					if ((g_ch = readCh()) == 45) { // '-'
						// May be comment
						if ((g_ch = readCh()) == 45) {
							// is comment
							g_ch = readCh();
							parseComment(true);
							if (commentInterested)
								g_callback.handleComment("<!--" + getString(0)
										+ ">", g_pos, g_posInLine, g_lineCount);
						} else {
							// not comment
							parseComment(false);
							if (commentInterested)
								g_callback.handleComment("<!-" + getString(0)
										+ ">", g_pos, g_posInLine, g_lineCount);
						}

					} else {
						// not comment
						parseComment(false);
						if (commentInterested)
							g_callback.handleComment(
								"<!" + getString(0) + ">", g_pos, g_posInLine, g_lineCount);
					}

					resetStrBuffer();
				} else if (g_ch == '/') {
					// End tag
					g_ch = readCh();
					// The "</" is buffered so that, inside a script, a non-matching end tag stays
					// part of the script text.
					addString('<');
					addString('/');
					if (parseTag()) {

						// pos + 2 skips the "</" just added.
						String tag = getString(pos + 2).toLowerCase();
						if (m_isInScript) {
							if ("script".equals(tag) || "noscript".equals(tag)) {
								m_isInScript = false;
							} else {
								// Any other end tag inside a script is left in the buffer as text.
								continue;
							}
						}
						// Only the text before this tag is reported, because the buffer also holds
						// the tag name from pos on.
						if (textInterested)
							g_callback.handleText(null, getChars(0, pos), g_pos, g_posInLine, g_lineCount);
						resetStrBuffer();
						if (!parseTag(tag, false)) {
							// On end of source inside the tag, the partial tag is reported as
							// text.
							if (textInterested)
								g_callback.handleText(
									"<" + tag, getChars(0), g_pos, g_posInLine, g_lineCount);
							resetStrBuffer();
						}
					}
				} else {
					// Start tag

					if (!m_isInScript && parseTag()) {
						String tag = getString(pos).toLowerCase();

						if ("script".equals(tag) || "noscript".equals(tag)) {
							// Script mode applies only to HTML. In other content, script is parsed
							// like any element.
							m_isInScript = m_isHTML;
						}
						if (textInterested)
							g_callback.handleText(null, getChars(0, pos),
									g_pos, g_posInLine, g_lineCount);
						resetStrBuffer();

						if (!parseTag(tag, true)) {
							if (textInterested)
								g_callback.handleText("<" + tag, getChars(0),
										g_pos, g_posInLine, g_lineCount);
							resetStrBuffer();
						}
					} else {
						// A '<' not followed by a letter, or any start tag inside a script, stays
						// text. The current character has not been consumed and is processed next.
						addString('<');
					}
				}
				continue;

			default:
				addString(g_ch);
				g_ch = readCh();
				break;
			}
	}

	/**
	 * Switch callback to specified one. This method allows <code>HTMLParser</code>
	 * switch from one <code>HTMLParserCallback</code> to another without
	 * initialize parser again.
	 * 
	 * @param callback
	 *            new callback
	 */
	public void switchCallback(HTMLParserCallback callback) {
		if (callback != null) {
			g_callback = callback;
			// The callback gets a reference back to the parser, for example to query positions
			// during callbacks.
			g_callback.setParser(this);
		}
	}

	/**
	 * Parse HTML read from a reader. Only tags interested can generate
	 * callback.
	 * 
	 * @param in
	 *            content to be parsed
	 * @param callback
	 *            callback
	 * @throws IOException
	 *             error while read characters from source.
	 */
	public void parse(Reader in, HTMLParserCallback callback)
			throws IOException {
		this.g_in = in;
		// A null callback is ignored, so a previously set callback stays in effect.
		switchCallback(callback);
		parseContent();
		g_callback.handleEndOfDocument();
	}

	/**
	 * Parse HTML held in a string. Only tags interested can generate callback.
	 * 
	 * @param buffer
	 *            content to be parsed
	 * @param callback
	 *            callback
	 * @throws IOException
	 *             error while read characters from source.
	 */
	public void parse(String buffer, HTMLParserCallback callback)
			throws IOException {
		StringReader reader = new StringReader(buffer);
		parse(reader, callback);
	}

	/**
	 * Parse HTML held in a character array. Only tags interested can generate
	 * callback.
	 * 
	 * @param buffer
	 *            content to be parsed
	 * @param callback
	 *            callback
	 * @throws IOException
	 *             error while read characters from source.
	 */
	public void parse(char[] buffer, HTMLParserCallback callback)
			throws IOException {
		if (buffer == null || buffer.length == 0)
			return;
		// The array is always copied here and gets a trailing 0xFFFF. readCh returns that char
		// as -1 and parsing ends at it, so g_in is never read for this overload.
		if (buffer[buffer.length - 1] != -1) {
			char[] newbuffer = new char[buffer.length + 1];
			System.arraycopy(buffer, 0, newbuffer, 0, buffer.length);
			newbuffer[buffer.length] = 0xFFFF;
			// The read buffer is swapped in directly, so readCh serves these characters before it
			// would ever touch g_in.
			g_buf = newbuffer;
			g_pos = 0;
			g_len = g_buf.length;
			buffer = null;
		}
		this.g_callback = callback;
		this.g_callback.setParser(this);
		// Unlike the Reader overload, this path does not call handleEndOfDocument.
		parseContent();
	}
}
