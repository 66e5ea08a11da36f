/*
 * Tests one character against an escaped character class chosen by the escape letter. Each
 * uppercase letter is the complement of its lowercase form. When the character does not match, the
 * test falls through to the next class in a chain set by appendClass, so chained classes form a
 * union.
 */
package oracle.xdo.parser.schema;

import oracle.xdo.util.XMLUtil;

/**
 * Implement the escaped character classes, including \d \D, \i \I, etc.
 */
class XSDEscClass extends XSDCharClass 
{

    /**
     * Escape letter; a letter with no case in match matches nothing by itself and defers to next.
     */
    char esc;
    XSDCharClass next;

    XSDEscClass(int esc)
    {
        this.esc = (char)esc;
    }

    void appendClass(XSDCharClass cc)
    {
        next = cc;
    }

    boolean match(char ch)
    {
        switch(esc)
        {
            case 'd':
                if(!Character.isDigit(ch))
                    break;
                return true;

            // Name characters plus ':' match, so 'a', '-' and ':' all succeed.
            case 'c':
                if(!XMLUtil.isNameChar(ch))
                {
                    if(ch != ':')
                        break;
                }
                return true;

            case 'w':
                if(!XSDRegexVM.isWEsc(ch))
                    break;
                return true;

            case 'i':  // first letter
                if(!XMLUtil.isFirstNameChar(ch))
                {
                    if(ch != ':')
                        break;
                }
                return true;

            case 's':
                if(!XSDRegexVM.isXMLSpace(ch))
                    break;
                return true;

            // Exact complement of 'c': ':' and name characters fail here and go on to next.
            case 'C':
                if(XMLUtil.isNameChar(ch) || ch == ':')
                    break;
                return true;

            case 'D':
                if(Character.isDigit(ch))
                    break;
                return true;

            case 'W':
                if(XSDRegexVM.isWEsc(ch))
                    break;
                return true;

            case 'I':  // not a first letter
                if(XMLUtil.isFirstNameChar(ch) || ch == ':')
                    break;
                return true;

            case 'S':
                if(XSDRegexVM.isXMLSpace(ch))
                    break;
                return true;

        }
        // Reached only on a failed test; with no chained class the whole match fails.
        if(next != null)
            return next.match(ch);
        return false;
    }
}
