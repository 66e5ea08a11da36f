/*
 * Scans JavaScript or VBScript source for string and numeric literals and hands them out one at a
 * time. getNextLiteral is a character state machine that resumes from m_iCurPos and skips
 * comments. It returns each non-empty string literal with its whitespace collapsed by
 * getCleanString, or each run of digits, and records the literal's kind and start position.
 * getLiteralOrNumber and the Enumeration methods all read through that same cursor, so they
 * consume from one shared position, which reset moves back.
 */
package oracle.oats.parser.html.a2;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class HtmlScriptParser implements Enumeration, Cloneable {

    public static final String JAVASCRIPT_TYPE = "javascript";
    public static final String VBSCRIPT_TYPE = "vbscript";
    public static final int JAVASCRIPT = 1;
    public static final int VBSCRIPT = 2;
    public static final int SCRIPTLITERAL = 0;
    public static final int SCRIPTNUMBER = 1;
    public static final String[] m_saScriptNames = { JAVASCRIPT_TYPE, VBSCRIPT_TYPE };
    private static final int SINGLE_QUOTE = 1;
    private static final int DOUBLE_QUOTE = 2;
    private static final int OUTSIDE = 3;
    private static final int NEW_LINE_COMMENT = 4;
    private static final int C_COMMENT = 5;
    private static final int NUMBER = 6;
    public static final int INVALID_STATE = 0;
    public static final int STRING_LITERAL = 1;
    public static final int NUMERIC_LITERAL = 2;
    private int m_iType;
    private char[] m_szScript;
    /**
     * Scan cursor shared by every reading method. After a literal is returned it sits just past
     * the closing quote, or on the character that ended a number.
     */
    private int m_iCurPos;
    private int m_iLiteralStartPos;
    private int m_iLength;
    private int m_iLiteralType;
    /**
     * One literal fetched ahead by hasMoreElements, held until nextElement takes it; m_bEnHaveNext
     * says whether it is still pending.
     */
    private String m_sEnNext = null;
    private boolean m_bEnHaveNext = false;

    /**
     * Any value other than VBSCRIPT, invalid ones included, gives the JavaScript name.
     */
    public static String getScriptName(int scriptType) {
        if (VBSCRIPT == scriptType)
            return m_saScriptNames[1];
        else
            return m_saScriptNames[0];
    }

    /**
     * Matching ignores case, and every name other than vbscript falls back to JAVASCRIPT; a null
     * name throws NullPointerException.
     */
    public static int getScriptInt(String scriptName) {
        if (scriptName.equalsIgnoreCase(m_saScriptNames[1]))
            return VBSCRIPT;
        else
            return JAVASCRIPT;
    }

    public int getLiteralStartPos() {
        return m_iLiteralStartPos;
    }

    /**
     * startPos must lie inside the script. An empty script accepts any non-negative startPos, and
     * its first scan returns null at once. The text is copied into a char array that the scanner
     * indexes directly.
     */
    public HtmlScriptParser(String script, int scriptType, int startPos) {
        if (scriptType != JAVASCRIPT && scriptType != VBSCRIPT)
            throw new IllegalArgumentException((new StringBuilder()).append("scripttype = ").append(
                    Integer.toString(scriptType)).toString());
        if (script == null)
            throw new NullPointerException("script");
        m_iType = scriptType;
        m_iLength = script.length();
        if (startPos < 0 || startPos >= m_iLength && m_iLength != 0)
            throw new StringIndexOutOfBoundsException(startPos);
        m_szScript = new char[m_iLength];
        script.getChars(0, m_iLength, m_szScript, 0);
        m_iCurPos = startPos;
        m_iLiteralType = INVALID_STATE;
    }

    public HtmlScriptParser(String script, int scriptType) {
        this(script, scriptType, 0);
    }

    public int getLastLiteralType() {
        return m_iLiteralType;
    }

    /**
     * mode SCRIPTLITERAL selects strings and any other value selects numbers. index counts only
     * literals of that kind, from zero, starting at the current cursor, so callers reset first to
     * count from the start. For f("a", 3, "b", 7) with SCRIPTNUMBER and index 1, the strings are
     * skipped, 3 takes index 0 and "7" is returned. Returns null if the script ends first.
     */
    public synchronized String getLiteralOrNumber(int mode, int index) {
        boolean bGettingStrings = mode == SCRIPTLITERAL;
        if (index < 0)
            throw new IllegalArgumentException("index");
        int nextWantedIndex = -1;
        do {
            String r = getNextLiteral();
            boolean gotString = getLastLiteralType() == STRING_LITERAL;
            if (gotString == bGettingStrings && ++nextWantedIndex == index)
                return r;
            if (r == null)
                return null;
        } while (true);
    }

    public void reset() {
        reset(0);
    }

    /**
     * Only moves the cursor and clears the literal type; a position at or past the end makes the
     * next scan return null.
     */
    public synchronized void reset(int startPos) {
        m_iCurPos = startPos;
        m_iLiteralType = INVALID_STATE;
    }

    public synchronized String getNextLiteral() {
        // states: 1 in '...', 2 in "...", 3 outside, 4 line comment, 5 block comment, 6 number
        int state = OUTSIDE;
        m_iLiteralStartPos = -1;
        if (m_iType == JAVASCRIPT)
            do {
                if (m_iCurPos >= m_iLength)
                    break;
                switch (state) {
                case OUTSIDE:
                    // A digit right after a letter, digit or '_' is part of an identifier, so in
                    // "x12" no number is taken.
                    if (Character.isDigit(m_szScript[m_iCurPos]) && (m_iCurPos == 0 || !Character
                            .isLetterOrDigit(m_szScript[m_iCurPos - 1]) && m_szScript[m_iCurPos - 1] != '_')) {
                        m_iLiteralType = NUMERIC_LITERAL;
                        state = NUMBER;
                        m_iLiteralStartPos = m_iCurPos;
                    }
                    else if (m_szScript[m_iCurPos] == '\'') {
                        state = SINGLE_QUOTE;
                        m_iLiteralType = STRING_LITERAL;
                        m_iLiteralStartPos = m_iCurPos + 1;
                    }
                    else if (m_szScript[m_iCurPos] == '"') {
                        state = DOUBLE_QUOTE;
                        m_iLiteralType = STRING_LITERAL;
                        m_iLiteralStartPos = m_iCurPos + 1;
                    }
                    else if (m_szScript[m_iCurPos] == '/' && m_iCurPos + 1 < m_iLength) {
                        if (m_szScript[m_iCurPos + 1] == '*') {
                            state = C_COMMENT;
                            m_iCurPos++;
                        }
                        else if (m_szScript[m_iCurPos + 1] == '/') {
                            state = NEW_LINE_COMMENT;
                            m_iCurPos++;
                        }
                    }
                    break;

                case SINGLE_QUOTE:
                    // A quote with nothing since the opener is an empty literal, which is dropped
                    // while scanning carries on, so empty strings are never returned. A backslash
                    // skips the next character, so an escaped quote does not close the literal.
                    if (m_szScript[m_iCurPos] == '\'')
                        if (m_iCurPos - m_iLiteralStartPos >= 1) {
                            // The cursor steps past the closing quote before the length is
                            // measured. For 'ab' at positions 0 to 3, start is 1 and the quote is
                            // at 3, so the cursor becomes 4 and the length 4 - 1 - 1 = 2 yields
                            // ab.
                            m_iCurPos++;
                            return getCleanString(m_szScript, m_iLiteralStartPos, (m_iCurPos - m_iLiteralStartPos) - 1);
                        }
                        else {
                            state = OUTSIDE;
                        }
                    else if (m_szScript[m_iCurPos] == '\\')
                        m_iCurPos++;
                    break;

                case DOUBLE_QUOTE:
                    if (m_szScript[m_iCurPos] == '"')
                        if (m_iCurPos - m_iLiteralStartPos >= 1) {
                            m_iCurPos++;
                            return getCleanString(m_szScript, m_iLiteralStartPos, (m_iCurPos - m_iLiteralStartPos) - 1);
                        }
                        else {
                            state = OUTSIDE;
                        }
                    else if (m_szScript[m_iCurPos] == '\\')
                        m_iCurPos++;
                    break;

                case NEW_LINE_COMMENT:
                    if (m_szScript[m_iCurPos] == '\n' || m_szScript[m_iCurPos] == '\r')
                        state = OUTSIDE;
                    break;

                // The comment ends on '*' followed by '/'; the '/' itself is then read in the
                // OUTSIDE state on the next pass.
                case C_COMMENT:
                    if (m_szScript[m_iCurPos] == '*' && m_iCurPos + 1 < m_iLength
                            && m_szScript[m_iCurPos + 1] == '/')
                        state = OUTSIDE;
                    break;

                case NUMBER:
                    // The cursor is left on the non-digit, so the next call reads it again: "12;"
                    // returns 12 and scanning resumes at ';'. Only digits are collected, so 1.5
                    // comes out as 1 and then 5.
                    if (!Character.isDigit(m_szScript[m_iCurPos]))
                        return getCleanString(m_szScript, m_iLiteralStartPos, m_iCurPos - m_iLiteralStartPos);
                    break;
                }
                m_iCurPos++;
            } while (true);
        else
            if (m_iType == VBSCRIPT)
                do {
                    if (m_iCurPos >= m_iLength)
                        break;
                    switch (state) {
                    case OUTSIDE:
                        if (Character.isDigit(m_szScript[m_iCurPos])
                                && (m_iCurPos == 0 || !Character.isLetterOrDigit(m_szScript[m_iCurPos - 1]) && m_szScript[m_iCurPos - 1] != '_')) {
                            m_iLiteralType = NUMERIC_LITERAL;
                            state = NUMBER;
                            m_iLiteralStartPos = m_iCurPos;
                        }
                        else if (m_szScript[m_iCurPos] == '\'')
                            state = NEW_LINE_COMMENT;
                        else if (m_szScript[m_iCurPos] == '"') {
                            state = DOUBLE_QUOTE;
                            m_iLiteralType = STRING_LITERAL;
                            m_iLiteralStartPos = m_iCurPos + 1;
                        }
                        break;

                    case DOUBLE_QUOTE:
                        if (m_szScript[m_iCurPos] == '"')
                            if (m_iCurPos - m_iLiteralStartPos >= 1) {
                                m_iCurPos++;
                                return getCleanString(m_szScript, m_iLiteralStartPos,
                                        (m_iCurPos - m_iLiteralStartPos) - 1);
                            }
                            else
                                state = OUTSIDE;
                        break;

                    case NEW_LINE_COMMENT:
                        if (m_szScript[m_iCurPos] == '\n' || m_szScript[m_iCurPos] == '\r')
                            state = OUTSIDE;
                        break;

                    case NUMBER:
                        if (!Character.isDigit(m_szScript[m_iCurPos]))
                            return new String(m_szScript, m_iLiteralStartPos, m_iCurPos - m_iLiteralStartPos);
                        break;
                    }
                    m_iCurPos++;
                } while (true);
        // A number that runs to the end of the script has no character to end it, so it is
        // returned here. An unclosed string or comment at the end is dropped, and the literal type
        // becomes INVALID_STATE with a null result.
        if (state == NUMBER)
            return new String(m_szScript, m_iLiteralStartPos, m_iCurPos - m_iLiteralStartPos);
        m_iLiteralType = INVALID_STATE;
        return null;
    }

    /**
     * Collapses each run of spaces, tabs, CRs and LFs into one space, also at the start and end,
     * so "  a \n b" becomes " a b". The result is never longer than length, so temp is sized to
     * it. The inner loop copies the first non-whitespace character itself, and the outer i++ then
     * moves past it.
     */
    private String getCleanString(final char[] src, final int start, final int length) {
        char[] temp = new char[length];
        int tempPos = 0;
        for (int i = 0; i < length; i++) {
            char ch = src[start + i];
            if (ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r') {
                if (tempPos == 0 || tempPos >= 1 && temp[tempPos - 1] != ' ')
                    temp[tempPos++] = ' ';
                for (++i; i < length; ++i) {
                    ch = src[start + i];
                    if (ch != ' ' && ch != '\t' && ch != '\n' && ch != '\r') {
                        temp[tempPos++] = ch;
                        break;
                    }
                }
            }
            else {
                temp[tempPos++] = ch;
            }
        }
        return new String(temp, 0, tempPos);
    }

    /**
     * Fetches one literal ahead and caches it, so repeated calls without nextElement consume
     * nothing further.
     */
    @Override
    public synchronized boolean hasMoreElements() {
        if (m_bEnHaveNext)
            return true;
        m_sEnNext = getNextLiteral();
        m_bEnHaveNext = m_sEnNext != null;
        return m_bEnHaveNext;
    }

    /**
     * Hands back the literal cached by hasMoreElements if there is one. Otherwise it scans
     * directly and throws NoSuchElementException once the script is exhausted.
     */
    @Override
    public synchronized Object nextElement() {
        if (m_bEnHaveNext) {
            m_bEnHaveNext = false;
            return m_sEnNext;
        }
        m_sEnNext = getNextLiteral();
        if (m_sEnNext == null)
            throw new NoSuchElementException();
        else
            return m_sEnNext;
    }

    /**
     * Reads each named file, or standard input for "-" or when no arguments are given, and prints
     * every JavaScript literal prefixed by its type code (1 string, 2 number). It then rescans
     * from the start and prints the numeric literal at index 2.
     */
    public static void main(String args[]) throws IOException {
        Reader r[];
        if (args.length > 0) {
            r = new Reader[args.length];
            for (int i = 0; i < args.length; i++)
                if ("-".equals(args[i]))
                    r[i] = new InputStreamReader(System.in);
                else
                    r[i] = new FileReader(args[i]);

        }
        else {
            r = new Reader[1];
            r[0] = new InputStreamReader(System.in);
        }
        char[] buf = new char[1024];
        for (int i = 0; i < r.length; i++) {
            StringBuilder sb = new StringBuilder();
            int charsRead;
            while ((charsRead = r[i].read(buf)) != -1)
                sb.append(buf, 0, charsRead);
            r[i].close();
            HtmlScriptParser rhsp = new HtmlScriptParser(sb.toString(), JAVASCRIPT);
            String s;
            while ((s = rhsp.getNextLiteral()) != null)
                System.out.println((new StringBuilder()).append(
                        Integer.toString(rhsp.getLastLiteralType())).append(" ").append(s).toString());
            rhsp.reset();
            System.out.println((new StringBuilder()).append("The 3rd numeric literal was ").append(
                        rhsp.getLiteralOrNumber(SCRIPTNUMBER, 2)).toString());
        }

    }
}
