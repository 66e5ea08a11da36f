/*
 * Runs a compiled regular-expression program against a whole string. match stores the value and
 * its length in fields, then matchNodes walks the program's instruction array from index 0,
 * consuming characters and recursing for groups, alternatives and repetitions. A match counts only
 * when the walk ends exactly at the value's length. setProgram must come first, and the shared
 * fields mean one instance serves one match at a time.
 */
package oracle.xdo.parser.schema;

class XSDRegexVM implements XSDConstantValues {

    XSDRegexProgram program;
    String  value;
    int     idx;
    int     len;

    void setProgram(XSDRegexProgram tmplProg)
    {
        program = tmplProg;
    }

    /**
     * Only tab, line feed, carriage return and space count as XML whitespace here; other Unicode
     * spaces return false.
     */
    static boolean isXMLSpace(char ch)
    {
        switch (ch) {
        case 0x9:
        case 0xA:
        case 0xD:
        case 0x20:
            return true;
        default:
            return false;
        }
    }

    /**
     * Returns false for any punctuation, separator, control, format, unassigned or private-use
     * character, and true for the rest, such as letters, digits, marks and symbols.
     */
    static boolean isWEsc(char c)
    {
        int type = Character.getType(c);

        // Each test turns the general category into one bit; category codes stay below 31, so
        // shifting 1 by them fits in an int.
        if ((1 << type & ( 1 << Character.DASH_PUNCTUATION |
                         1 << Character.START_PUNCTUATION |
                         1 << Character.END_PUNCTUATION |
                         1 << Character.CONNECTOR_PUNCTUATION |
                         1 << Character.OTHER_PUNCTUATION |
                         1 << Character.INITIAL_QUOTE_PUNCTUATION |
                         1 << Character.FINAL_QUOTE_PUNCTUATION)) != 0)
        {
            return false;
        }
        if ((1 << type & ( 1 << Character.SPACE_SEPARATOR   |
                         1 << Character.LINE_SEPARATOR |
                         1 << Character.PARAGRAPH_SEPARATOR)) != 0)
        {
            return false;
        }
        if ((1 << type & ( 1 << Character.UNASSIGNED |
                         1 << Character.CONTROL |
                         1 << Character.FORMAT |
                         1 << Character.PRIVATE_USE)) != 0)
        {
            return false;
        }
        return true;
    }

    /**
     * Matching a list of nodes separated by '|'.
     * Return the value index reached by the match, or -1.
     */
    protected int matchNodes(int start, int end, int offset)
    throws XSDException
    {
        int     ret;
        int     localIdx = offset;
        int     valLength = len;
        int     next;
        short   step;
        char    ch;
        char[]  instr = program.instruction;
        XSDCharClass[]    classes = program.chClass;

        // Each instruction is an opcode, an operand, then a relative offset to the next
        // instruction; the walk leaves by a return, and running past end is an error.
        for (int i = start ; i < end ; /* Empty */)
        {
            ch = instr[i];
            // The offset is read as a signed short, so it can point backward as well as forward.
            next = i + (short)instr[i+2];

            switch(ch)
            {
            case '.':
                if (localIdx >= valLength ||
                    value.charAt(localIdx++) == '\n')
                    return -1;
                break;

            case 'G':
            case 'N':
                break;

            case 'P':
            case 'p':
                if (localIdx >= valLength)
                    return -1;
                if (!classes[instr[i+1]].match(value.charAt(localIdx++)))
                    return -1;
                break;

            case '\\':
                if (localIdx >= valLength)
                    return -1;
                if (!classes[instr[i+1]].match(value.charAt(localIdx++)))
                    return -1;
                break;

            case 'A':
            {
                int     l;
                int     k;
                int     j;

                if (localIdx >= valLength)
                    return -1;

                // Literal run: instr[i+1] is its length and the characters start at i+3; a length
                // of 2 with "ab" remaining compares both and advances localIdx by 2.
                l = instr[i+1];
                j = i+3;
                if (valLength - localIdx < l)
                    return - 1;
                for (k=0; k < l; k++)
                {
                    if (value.charAt(localIdx++) != instr[j+k])
                        return -1;
                }
                break;
            }
            
            case '(':
            case ')':
                // A group marker hands the rest of the program to a recursive call and returns
                // that call's result directly.
                return matchNodes(next, 65536, localIdx);

            case 'R':
            {
                // Repetition: instr[i+1] and instr[i+3] are the least and most counts (0xFFFF: no
                // limit) and the body follows, ending in 'E'. The body is taken as often as it
                // matches, then fewer times until what follows matches the whole value.
                int min = instr[i+1], max = instr[i+3];
                // Example: a body matching 'a', the value "aab" and a tail matching "b": ends
                // becomes [0,1,2], the third pass fails at 'b', and the tail from ends[2] reaches
                // 3, the full length.
                int[] ends = new int[16];
                int n = 0;
                ends[0] = localIdx;
                while (n < max)
                {
                    int r = matchNodes(i+4, 65536, ends[n]);
                    // A pass that consumes nothing ends the loop, so a body able to match empty
                    // cannot repeat forever.
                    if (r < 0 || r == ends[n])
                        break;
                    if (++n == ends.length)
                    {
                        int[] e2 = new int[n * 2];
                        System.arraycopy(ends, 0, e2, 0, n);
                        ends = e2;
                    }
                    ends[n] = r;
                }
                int first = -1;
                // With fewer than min passes, this loop never runs and -1 is returned; otherwise
                // the highest count whose tail reaches the value's end wins, else the first
                // non-negative result.
                for (int k = n; k >= min; k--)
                {
                    int r = matchNodes(next, 65536, ends[k]);
                    if (r == valLength)
                        return r;
                    if (first < 0)
                        first = r;
                }
                return first;
            }
            case 'E':
                /* Return local index */
                 return localIdx;
            
            case '|':
                // A lone '|' runs its body inline; otherwise each alternative from i+3 is tried in
                // turn, stepping by its offset, and only one consuming the whole value is
                // accepted.
                if (instr[next] != '|')
                {
                    i += 3;
                    continue;
                }
                do {
                    ret = matchNodes(i+3, 65536, localIdx);
                    if (ret == valLength) return ret;
                    step = (short)instr[i+2];
                    i += step;
                } while (step != 0 && instr[i] == '|');
                return -1;

             case '[':
            {
                char    c;
                if (localIdx >= valLength)
                    return -1;
                c = value.charAt(localIdx);
                // The class index sits at i+3 here, not at i+1 as for the escape opcodes.
                if (!classes[instr[i+3]].match(c))
                    return -1;
                localIdx++;
                break;
            }

            default:
                error(24000, "Invalid opcode.");
            }
            i = next;
        }
        error(24000, "Reach an invalid state.");
        return -1;
    }

    
    /**
     * Matching whole pattern. Return true if got match.
     */
    boolean match(String val) throws XSDException
    {
        int     res;

        if (program == null)
            error(24000, "Invalid state.");

        // Stored in fields so every recursive matchNodes call reads the same value and length.
        value = val;
        len = value.length();

        res = matchNodes(0, 65536, 0);
        if (res == len)
            return true;
        else
            return false;
    }

    private void error(int error, String value) throws XSDException
    {
        throw new XSDException(error, value);
    }

    private void error2(int error, String value, String value2) throws XSDException
    {
        throw new XSDException(error, value, value2);
    }

}
