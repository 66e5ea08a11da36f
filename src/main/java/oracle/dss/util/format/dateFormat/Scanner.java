package oracle.dss.util.format.dateFormat;

/**
 * Splits a date picture string into tokens: elements (longest match, without regard to case),
 * the FM and FX modifiers, the TH and SP suffixes, quoted text and runs of punctuation. A token
 * of type 0 marks the end.
 */
public class Scanner
{
    private final String m_text;
    private int m_pos;

    public Scanner(String text)
    {
        m_text = text == null ? "" : text;
    }

    public DateFormatToken getNextToken()
    {
        if (m_pos >= m_text.length())
            return new DateFormatToken(0, "", 0, false);

        char c = m_text.charAt(m_pos);
        if (c == '"')
        {
            int end = m_text.indexOf('"', m_pos + 1);
            if (end < 0)
                end = m_text.length();
            String quoted = m_text.substring(m_pos + 1, end);
            m_pos = Math.min(end + 1, m_text.length());
            return new LiteralToken(DateConstants.QUOTED_LITERAL, quoted);
        }
        if (!Character.isLetterOrDigit(c))
        {
            int start = m_pos;
            while (m_pos < m_text.length() && !Character.isLetterOrDigit(m_text.charAt(m_pos))
                   && m_text.charAt(m_pos) != '"')
                m_pos++;
            return new LiteralToken(DateConstants.PUNCTUATION_LITERAL, m_text.substring(start, m_pos));
        }

        // the longest element, modifier or suffix that starts here
        String rest = m_text.substring(m_pos);
        String upper = rest.toUpperCase();
        int bestType = DateConstants.BAD_TOKEN;
        int bestLen = 0;
        for (int i = 0; i < DateConstants.ELEMENTS.length; i++)
        {
            String e = DateConstants.ELEMENTS[i];
            if (e.length() > bestLen && upper.startsWith(e))
            {
                bestType = i + 1;
                bestLen = e.length();
            }
        }
        String[] special = { "FM", "FX", "SP", "TH" };
        int[] specialType = { DateConstants.FM, DateConstants.FX, DateConstants.SP, DateConstants.TH };
        for (int i = 0; i < special.length; i++)
        {
            if (special[i].length() > bestLen && upper.startsWith(special[i]))
            {
                bestType = specialType[i];
                bestLen = special[i].length();
            }
        }
        if (bestLen == 0)
        {
            // an unknown run of letters and digits
            int start = m_pos;
            while (m_pos < m_text.length() && Character.isLetterOrDigit(m_text.charAt(m_pos)))
                m_pos++;
            return new DateFormatToken(DateConstants.BAD_TOKEN, m_text.substring(start, m_pos), 0, false);
        }
        String value = rest.substring(0, bestLen);
        m_pos += bestLen;
        int theCase = caseOf(value);
        if (bestType == DateConstants.FM || bestType == DateConstants.FX)
            return new ModifierToken(bestType, value, theCase);
        if (bestType == DateConstants.SP || bestType == DateConstants.TH)
            return new DateFormatToken(bestType, value, theCase, false);
        return new TimeUnitToken(bestType, value, theCase, DateConstants.InputAllowed[bestType]);
    }

    /** 1 when the first two letters are upper case, 3 when only the first is, else 2. */
    private static int caseOf(String value)
    {
        int letters = 0;
        boolean firstUpper = false;
        boolean secondUpper = false;
        for (int i = 0; i < value.length() && letters < 2; i++)
        {
            char ch = value.charAt(i);
            if (!Character.isLetter(ch))
                continue;
            if (letters == 0)
                firstUpper = Character.isUpperCase(ch);
            else
                secondUpper = Character.isUpperCase(ch);
            letters++;
        }
        if (!firstUpper)
            return 2;
        if (letters < 2 || secondUpper)
            return 1;
        return 3;
    }
}
