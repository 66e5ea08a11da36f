/*
 * Implements an xsl:number instruction node. setAttribute compiles the count and from patterns and
 * the value expression, and keeps format and grouping settings as attribute value templates.
 * startContent builds a DecimalFormat for the locale given by the lang attribute. Each
 * processAction call then evaluates the templates and parses the format string into a flat list of
 * format entries, plus a prefix, a postfix and separators. It next computes either the rounded
 * value or one or more sibling counts according to the level. getCountString renders each count
 * through its entry, as zero-padded decimal, a letter sequence or Roman numerals. The parsed
 * entries and the remembered "last used" values live in fields shared by parsing and rendering, so
 * parseFormatString must run before getCountString within the same call.
 */
package oracle.xdo.parser.v2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import oracle.xdo.util.FastVector;

/**
 * Configuration fields are set by setAttribute and startContent, while the format, separator and
 * last-used fields below are rebuilt on every processAction.
 */
class XSLNumber extends XSLNode implements XSLConstants {

    /**
     * These literals are interned, which the == comparisons against localName in setAttribute rely
     * on.
     */
    private static final String SINGLE = "single";
    private static final String MULTIPLE = "multiple";
    private static final String ANY = "any";
    private static final String ALPHABETIC = "alphabetic";
    private static final String TRADITIONAL = "traditional";
    private static final String LEVEL = "level";
    private static final String COUNT = "count";
    private static final String FROM = "from";
    private static final String VALUE = "value";
    private static final String FORMAT = "format";
    private static final String LANG = "lang";
    private static final String LETTER_VALUE = "letter-value";
    private static final String GROUPING_SEPARATOR = "grouping-separator";
    private static final String GROUPING_SIZE = "grouping-size";

    /** attributes */

    // value	Expression?
    String m_strValue = null;

    // count	Pattern?
    String m_strCount = null;

    // from	Pattern?
    String m_strFrom = null;

    // level	single | multiple | any
    String m_strLevel = SINGLE;

    /**
     * True only after level="multiple" was set; it selects token-by-token format parsing and
     * separator insertion between levels, and no later level value clears it.
     */
    boolean m_blnIsMul = false;

    // lang	NMTOKEN
    String m_strLang = null;

    // format	{string}
    String m_strFormat_tmp = "1";
    /**
     * Starts as "1" and is replaced in processAction by the evaluated format template, or by
     * m_strFormat_tmp when no format attribute was given.
     */
    String m_strFormat = "1";
    AttrValueTmpl m_avtFormat;

    // default = "traditional"
    String m_strLetterValue_tmp = TRADITIONAL;
    /**
     * Either TRADITIONAL or ALPHABETIC; with ALPHABETIC, tokens starting with Roman-numeral
     * letters are parsed as plain letter sequences instead.
     */
    String m_strLetterValue = TRADITIONAL;

    String m_strGroupingSeparator = null;
    AttrValueTmpl m_avtGroupingSeparator;

    /**
     * The evaluated size goes through Integer.parseInt in processAction, so a non-numeric value
     * throws NumberFormatException there.
     */
    String m_strGroupingSize = null;
    AttrValueTmpl m_avtGroupingSize;

    /**
     * Built in startContent, or lazily in processAction with the default locale if startContent
     * has not run; grouping is switched on per call only when a grouping attribute was given.
     */
    DecimalFormat m_dfDecimalFormat;


    // Compiled Parameters
    XSLExprBase m_stringValue = null;
    /**
     * When no count attribute is given, processAction rebuilds this from the context node's name
     * on each call, so by default nodes named like the current one are counted.
     */
    XSLExprBase m_countPattern = null;

    /**
     * Anchor type and name let matchCountPattern reject a node by type, namespace and local name
     * before the full pattern match; -1 means no anchor and skips that whole pre-check.
     */
    int m_intCountAnchorType = -1;
    /**
     * getAnchorName fills this array; index 0 is copied into the namespace field and index 1 into
     * the local name field.
     */
    String[] m_countAnchorName = new String[2];
    String m_countAnchorLocalName = null;
    String m_countAnchorNamespace = null;

    XSLExprBase m_fromPattern = null;

    /**
     * Same role as the count anchor fields, used by matchFromPattern.
     */
    int m_intFromAnchorType = -1;
    String[] m_fromAnchorName = new String[2];
    String m_fromAnchorLocalName = null;
    String m_fromAnchorNamespace = null;


    /**
     * Tags for entries in m_vecFormats, compared with equals. DEC_FORMAT is followed by a
     * leading-zero count and a start number. Each of the other four tags is followed by its
     * starting token string, added by the upper-letter, lower-letter, upper-Roman and lower-Roman
     * parsers in that order.
     */
    private static final Integer DEC_FORMAT=new Integer(1);
    private static final Integer ALU_FORMAT=new Integer(2);
    private static final Integer ALL_FORMAT=new Integer(3);
    private static final Integer RMU_FORMAT=new Integer(4);
    private static final Integer RML_FORMAT=new Integer(5);

    /**
     * Separator runs found between tokens in multiple mode, after the leading and trailing runs
     * have been moved into the prefix and postfix; separator i is written before level i+1.
     */
    Vector m_vecSeparators;
    /**
     * Example: format "01" gives DEC_FORMAT, 1, 1, and format "1.A" in multiple mode gives
     * DEC_FORMAT, 0, 1, ALU_FORMAT, "A".
     */
    FastVector m_vecFormats;
    /**
     * Index of the next unread entry in m_vecFormats, carried from one level to the next by
     * getCountStringMul.
     */
    int m_intFormatsCurPtr=0;

    String m_strPrefix="";
    String m_strPostfix="";

    /**
     * The last pad length, start value, format tag and separator used; when a multiple-level count
     * has more levels than the format has tokens, the extra levels reuse them. parseFormatString
     * resets the separator to "." before any use.
     */
    int m_intLastPadLen;
    String m_strLastFormatStartValue;
    Integer m_objLastIntCurFor;
    String m_strLastSep=" ";


    /**
     * Copies the leading run of non-letter, non-digit characters into m_strPrefix and returns the
     * index of the first letter or digit. A group starting with a letter or digit leaves
     * m_strPrefix untouched and returns 0. If the group has no letter or digit at all, e.g. "--",
     * it records the default format and returns -1 so the caller stops.
     */
    private int getFormatPrefix(char achGroup[], int len)
        throws XSLException {

        int idx=0;
        if(! Character.isLetterOrDigit(achGroup[idx])){
            do{
                idx++;
            }
            while(idx<len && !Character.isLetterOrDigit(achGroup[idx]));
            //Get the Prefix
            m_strPrefix=new String(achGroup,0,idx);
        }

        if(idx==len){
            addDefaultElement();
            return -1;
        }

        return idx;

    }

    /**
     * Moves the trailing run of non-alphanumeric characters into m_strPostfix and returns the
     * shortened length: for "1)" with len 2 it sets the postfix to ")" and returns 1. The caller
     * has already removed the prefix, so the first character is a letter or digit.
     */
    private int getFormatPostfix(char achGroup[], int len)
        throws XSLException {

        int idx;
        for(idx=len-1;idx>=0;idx--){
            if(Character.isLetterOrDigit(achGroup[idx]))
                break;
        }
        if(idx!=len-1){
            m_strPostfix=new String(achGroup,idx+1,len-idx-1);
            len=idx+1;
        }

        return len;

    }

    /**
     * Adds the default format as a side effect when it returns false, so callers must not add
     * another entry in that case.
     */
    private boolean isPureDigits(char achGroup[], int len)
        throws XSLException {

        for(int idx=0;idx<len;idx++){
            if(! Character.isDigit(achGroup[idx])){
                // Default Format
                addDefaultElement();
                return false;
            }
        }
        return true;

    }

    /**
     * Counts leading zeros to get the pad width and takes the rest as the start number: "001"
     * gives zero count 2 and start 1, and "5" gives 0 and 5.
     */
    private void getFormatDigits(char achGroup[], int len)
        throws XSLException {

        if(!isPureDigits(achGroup, len))
            return;

        int idx=0,zero_c=0;
        while(idx<len && achGroup[idx]=='0'){
            zero_c++;
            idx++;
        }


        String strStartDigit=null;
        // The caller trims the array to exactly len characters, so using the whole array here
        // equals using its first len characters.
        if(idx==0)
            strStartDigit=new String(achGroup);
        else
            strStartDigit=new String(achGroup,idx,len-zero_c);

        // Format type, number of leading zeros, starting number

        m_vecFormats.addElement(DEC_FORMAT);
        m_vecFormats.addElement(new Integer(zero_c));
        m_vecFormats.addElement(new Integer(strStartDigit));

    }

    /**
     * The default entry is DEC_FORMAT with no padding starting at 1, which renders counts as plain
     * decimal numbers; every fallback in the parsers lands here.
     */
    private void addDefaultElement()
        throws XSLException {
        // Default Format
        m_vecFormats.addElement(DEC_FORMAT);
        m_vecFormats.addElement(new Integer(0));
        m_vecFormats.addElement(new Integer(1));
    }

    /**
     * The caller has already checked the first character, so the scan starts at index 1. The range
     * '@' < c < '[' is exactly 'A' to 'Z', so a mixed token such as "Ab" falls back to the default
     * decimal format.
     */
    private void processAlpPureUpperLetters(char achGroup[], int len)
        throws XSLException {

        //All remaining chars must be capital letters,
        //otherwise the default format is used
        int idx=1;
        for(;idx<len;idx++){
            if(!(achGroup[idx]>'@' && achGroup[idx]<'[')){
                addDefaultElement();
                return;
            }
        }

        //Format type, starting letters
        String strStartUpperLetter=new String(achGroup);
        m_vecFormats.addElement(ALU_FORMAT);
        m_vecFormats.addElement(strStartUpperLetter);
    }

    /**
     * The range '`' < c < '{' is exactly 'a' to 'z'; the whole token, e.g. "c", is stored as the
     * start value.
     */
    private void processAlpPureLowerLetters(char achGroup[], int len)
        throws XSLException {

        //All remaining chars must be small letters,
        //otherwise the default format is used
        int idx=1;
        for(;idx<len;idx++){
            if(!(achGroup[idx]>'`' && achGroup[idx]<'{')){
                addDefaultElement();
                return;
            }
        }

        //Format type, starting letters
        String strStartLowerLetter=new String(achGroup);
        m_vecFormats.addElement(ALL_FORMAT);
        m_vecFormats.addElement(strStartLowerLetter);
    }

    /**
     * Reached in traditional mode. A lowercase token made only of i, v, x, l, c, d, m or p becomes
     * a Roman entry, e.g. "iv" starts at 4. Any other character hands the whole token to the
     * lowercase-letter parser, so "ia" becomes a letter sequence.
     */
    private void processRomanPureLowerNumbers(char achGroup[], int len)
        throws XSLException {

        int idx=1;
        for(;idx<len;idx++){
            if (!(achGroup[idx] == 'i' ||
                  achGroup[idx] == 'v' ||
                  achGroup[idx] == 'x' ||
                  achGroup[idx] == 'l' ||
                  achGroup[idx] == 'c' ||
                  achGroup[idx] == 'd' ||
                  achGroup[idx] == 'm' ||
                  achGroup[idx] == 'p') ){
                //Not a Roman numeral, try small letters
                processAlpPureLowerLetters(achGroup,len);
                return;
            }
        }

        //Else we add the Roman literal as a string and the format
        String strStartLowerLetter=new String(achGroup);
        m_vecFormats.addElement(RML_FORMAT);
        m_vecFormats.addElement(strStartLowerLetter);

    }

    /**
     * Uppercase mirror of processRomanPureLowerNumbers: "XV" becomes a Roman entry starting at 15,
     * while "XA" is treated as a capital-letter sequence.
     */
    private void processRomanPureUpperNumbers(char achGroup[], int len)
        throws XSLException {

        int idx=1;
        for(;idx<len;idx++){
            if(!(achGroup[idx] == 'I'||
                 achGroup[idx] == 'V'||
                 achGroup[idx] == 'X'||
                 achGroup[idx] == 'L'||
                 achGroup[idx] == 'C'||
                 achGroup[idx] == 'D'||
                 achGroup[idx] == 'M'||
                 achGroup[idx] == 'P')){
                //Not a Roman numeral, try capital letters
                processAlpPureUpperLetters(achGroup,len);
                return;
            }
        }

        //If the chars are all Roman numeral chars, then we
        //keep the literal as a string, and the format
        String strStartUpperLetter=new String(achGroup);
        m_vecFormats.addElement(RMU_FORMAT);
        m_vecFormats.addElement(strStartUpperLetter);


    }

    /**
     * Resets the prefix, postfix and entries first, so nothing from the previous call carries
     * over; a null or empty format yields just the default entry.
     */
    private void parseFormatString(String strFormat)
        throws XSLException {

        //Initialize the formats and the number start points
        m_vecFormats=new FastVector();
        m_strPrefix="";
        m_strPostfix="";
        // A period is the separator between levels when the format supplies none: format "1" with
        // counts 3 and 2 gives "3.2".
        m_strLastSep=".";


        char[] achGroup=null;
        if(strFormat==null || strFormat.length()==0 ){
            addDefaultElement();
            return;
        }
        else{
            //For performance we need char[]
            achGroup=strFormat.toCharArray();
            int len=strFormat.length();

            // Single and any levels treat the whole format as one token with an optional prefix
            // and postfix; only multiple splits it into several tokens.
            if(!m_blnIsMul){
                parseFormatStringSglAny(achGroup,len);
            }
            else{
                parseFormatStringMul(achGroup,len);
            }

        }

    }

    /**
     * Splits the format into alternating alphanumeric tokens and separator runs. For example,
     * "1.a)" gives the tokens "1" and "a", the separator "." and the postfix ")". A leading
     * separator run becomes the prefix instead of a separator.
     */
    private void parseFormatStringMul(char achGroup[], int len)
        throws XSLException {

        //Format separators
        m_vecSeparators=new Vector(5,5);

        int idx=0;
        // Emptiness is tested below with != "". That is a reference comparison, and it works
        // because every empty value assigned to strTmp and strTmpSep is this same literal.
        String strTmp="";
        String strTmpSep="";
        char ch;
        boolean blnBegSep=false;

        //First char
        ch=achGroup[idx++];
        if(Character.isLetterOrDigit(ch)){
            strTmp += ch;
        }
        else{
            blnBegSep=true;
            strTmpSep += ch;
        }
        //Now the loop
        char ch_pre;
        // Each step compares the classes of the previous and current characters. A change from
        // token to separator parses the finished token, and a change back stores the finished
        // separator run.
        while(idx<len){
            ch_pre=ch;
            ch=achGroup[idx++];
            if(Character.isLetterOrDigit(ch_pre) && Character.isLetterOrDigit(ch)){
                //Continue to next digits normally
                strTmp += ch;

            }
            else if(Character.isLetterOrDigit(ch_pre) && !Character.isLetterOrDigit(ch)){
                //Start of separator

                //Parse the format stored in strTmp
                parseFormatStringSglAny(strTmp.toCharArray(), strTmp.length());
                strTmp="";
                strTmpSep=String.valueOf(ch);
            }
            else if(!Character.isLetterOrDigit(ch_pre) && !Character.isLetterOrDigit(ch)){
                //Continue separator normally
                strTmpSep += ch;
            }
            else if(!Character.isLetterOrDigit(ch_pre) && Character.isLetterOrDigit(ch)){
                //The restart of the format
                m_vecSeparators.addElement(strTmpSep);
                strTmpSep="";
                strTmp = String.valueOf(ch);
            }
        }

        //Outside loop
        if(strTmp != ""){
            // parse the remaining format digits
            parseFormatStringSglAny(strTmp.toCharArray(), strTmp.length());
        }

        //Prepare Separators
        if(strTmpSep != ""){
            //Store the post-separator
            m_vecSeparators.addElement(strTmpSep);
        }

        //If the format starts with a separator, take it out as the prefix
        if(blnBegSep==true){
            //Store the pre-separator
            m_strPrefix=m_vecSeparators.elementAt(0).toString();
            //Taking the pre-separator out
            m_vecSeparators.removeElementAt(0);
        }

        //A trailing separator is the postfix
        if(strTmpSep != "" && m_vecSeparators.size()>0){
            // The size check stops a format made of a single separator run, already moved into the
            // prefix, from also becoming the postfix. Example: "(1)" collects "(" and ")", so "("
            // becomes the prefix and ")" the postfix, leaving no inner separators.
            m_strPostfix=m_vecSeparators.lastElement().toString();
            m_vecSeparators.removeElementAt(m_vecSeparators.size()-1);
        }

    }

    /**
     * Strips the prefix and postfix, then classifies the remaining token by its first character
     * and appends exactly one format entry. In single and any modes a format like "1.a" is one
     * token with a non-digit inside, so it falls back to the default decimal format.
     */
    private void parseFormatStringSglAny(char achGroup[], int len)
        throws XSLException {

        int idx=0;
        //Get format Prefix
        idx=getFormatPrefix(achGroup,len);

        if(idx==-1)
            return;

        //Reset achGroup[]
        char[] achGroup2=new char[len-idx];
        // These copies trim the array down to the token itself, so later checks can treat its full
        // length as the token length.
        System.arraycopy(achGroup,idx,achGroup2,0,len-idx);

        //Reset idx
        idx=len-idx;

        //Get the Postfix
        idx=getFormatPostfix(achGroup2,idx);

        //Reset achGroup[]
        achGroup=new char[idx];
        System.arraycopy(achGroup2,0,achGroup,0,idx);

        // A leading digit always means decimal; letters are tried as Roman numerals only when
        // letter-value is traditional.
        if(Character.isDigit(achGroup[0])){
            getFormatDigits(achGroup,idx);
        }
        else if(m_strLetterValue.equals(ALPHABETIC)){
            // With letter-value alphabetic, "i" is a letter sequence starting at 9, so counts 1
            // and 2 render as "i" and "j".
            if(achGroup[0]>'@' && achGroup[0]<'['){
                //Capital letters
                processAlpPureUpperLetters(achGroup,idx);
            }
            else if(achGroup[0]>'`' && achGroup[0]<'{'){
                //Small letters
                processAlpPureLowerLetters(achGroup,idx);
            }
            else{
                //If first char is not a letter, the
                //default format is used
                addDefaultElement();
            }

        }
        else{
            // In traditional mode, a token starting with one of these letters is first tried as a
            // Roman numeral, so "i" renders counts 1, 2 and 3 as "i", "ii" and "iii".
            switch (achGroup[0]) {
            case 'i' :
            case 'v' :
            case 'x' :
            case 'l' :
            case 'c' :
            case 'd' :
            case 'm' :
            case 'p' :
                processRomanPureLowerNumbers(achGroup,idx);
                break;
            case 'I' :
            case 'V' :
            case 'X' :
            case 'L' :
            case 'C' :
            case 'D' :
            case 'M' :
            case 'P' :
                processRomanPureUpperNumbers(achGroup,idx);
                break;
            default :
                //Not a Roman numeral, fall back to letters
                if(achGroup[0]>'@' && achGroup[0]<'['){
                    processAlpPureUpperLetters(achGroup,idx);
                }
                else if(achGroup[0]>'`' && achGroup[0]<'{'){
                    processAlpPureLowerLetters(achGroup,idx);
                }
                else{
                    addDefaultElement();
                }
                break;
            }

        }

    }

    XSLNumber(XSLStylesheet sheet)
        throws XSLException {
        super(sheet);
        elementType = 3;
    }

    /**
     * Walks from the context node up through element ancestors, keeping those that match the count
     * pattern. It stops at the first non-element node, or after an element that matches the from
     * pattern. That element is still kept if it matches the count pattern, because the count test
     * comes first.
     */
    private int[] getMultiCnt(XSLTContext context)
        throws XSLException {

        FastVector vctPredecessor = new FastVector();
        XMLNode elem = context.getContextNode();
        while (elem != null && elem.getNodeType() == XMLNode.ELEMENT_NODE){

            //Collect the ancestors matching the count pattern
            if(matchCountPattern(elem, -1000.0F, context) != null)
                vctPredecessor.addElement(elem);

            if (m_fromPattern != null &&
                matchFromPattern(elem,-1000.0F,context) != null)
                break;

            elem = (XMLNode)elem.getParentNode();
        }

        // Entries run from the outermost kept ancestor to the innermost: for the second item in
        // the third section, with a count pattern matching both, the array is {3, 2}.
        int[] aintCount=new int[vctPredecessor.size()];

        int idx=vctPredecessor.size()-1;//outermost collected ancestor
        int idx2=0;//position in the result array
        while(idx>=0){
            aintCount[idx2]=0;
            elem = (XMLNode)vctPredecessor.elementAt(idx);
            // Each entry counts the ancestor itself plus its preceding siblings that are elements
            // matching the count pattern.
            while(elem!=null){
                if(matchCountPattern(elem,-1000.0F,context)!=null
                    && elem.getNodeType() == XMLNode.ELEMENT_NODE){
                    aintCount[idx2]++;
                }
                elem = (XMLNode)elem.getPreviousSibling();
            }
            idx--;//Going towards the innermost ancestor
            idx2++;//Going to the next position in the result array
        }
        // If no ancestor matched, the array is empty and getCountString prints only the prefix and
        // postfix.
        return aintCount;

    }

    /**
     * Climbs from the context node until it reaches a non-element node, an element matching the
     * from pattern, or one matching the count pattern. A non-element context node, such as text,
     * stops the climb at once.
     */
    private int getSingleCnt(XSLTContext context)
        throws XSLException {

        XMLNode elem = context.getContextNode();

        //Find the nearest ancestor-or-self matching the count pattern
        while(elem != null){

            if (elem.getNodeType() != XMLNode.ELEMENT_NODE)
                break;

            if(m_fromPattern != null &&
                matchFromPattern(elem,-1000.0F,context) != null)
                break;

            if(matchCountPattern(elem,-1000.0F,context) != null)
                break;

            //Going to its parent
            elem = (XMLNode)elem.getParentNode();
        }

        //Get the match count from the siblings
        int len = 0;
        // Counting starts from whatever node the climb stopped on, even when it stopped at a
        // non-element or a from-match, so a stop on a node with no matching siblings yields 0.
        while(elem != null){
            if(matchCountPattern(elem,-1000.0F,context) != null &&
               elem.getNodeType() == XMLNode.ELEMENT_NODE){
                len++;
            }
            //Going to its sibling
            elem = (XMLNode)elem.getPreviousSibling();
        }
        return len;
    }

    /**
     * Counts every node matching the count pattern, of any node type and including the context
     * node itself. It walks back through XPathAxis.getProceedingNode until that returns null or a
     * node matches the from pattern; the from-matching node is not counted.
     */
    private int getAnyCnt(XSLTContext context)
        throws XSLException {

        XMLNode elem = context.getContextNode();
        int len = 0;

        while(elem != null){
            if( m_fromPattern != null &&
                matchFromPattern(elem,-1000.0F,context) != null)
                break;

            //Count the node if it matches
            if(matchCountPattern(elem,-1000.0F,context) != null)
                len++;

            //Going back to the preceding node
            elem = XPathAxis.getProceedingNode(elem);
        }
        return len;
    }

    /**
     * Reads a letter sequence as bijective base 26 with a = 1, ignoring case: "c" gives 3 and "aa"
     * gives 1*26+1 = 27. Characters outside a to z give digit values outside 1..26.
     */
    private int alphaToNum(String str)
        throws XSLException {

        char[] pch=str.toLowerCase().toCharArray();
        int len=pch.length;
        int intRet=0;
        for(int i=0;i<len;i++){
            intRet=intRet*(26)+((int)(pch[i])-96);
        }
        return intRet;
    }

    /**
     * Converts a positive number to bijective base 26 in capitals, filling the buffer from the
     * end. 28 gives remainder 2 ('B') and quotient 1 ('A'), so "AB". A zero remainder stands for
     * 'Z' and borrows one from the quotient, so 52 gives "AZ". Inputs below 1 give the empty
     * string.
     */
    private static String numToAlpha(int iNum)
        throws XSLException {

        int iTmpDiv,iTmpDiff;
        int iBase=26;
        char chUpA='A';
        //Letters are filled in from the end of the buffer
        char[] pch=new char[256];
        int iStr=pch.length-1;

        while(iNum>26){
            iTmpDiv=iNum%iBase;
            iTmpDiff=iNum-iTmpDiv;
            iTmpDiff=iTmpDiff/iBase;
            if (iTmpDiv == 0) {
                iTmpDiv=iBase;
                iTmpDiff=iTmpDiff - 1;
            }
            pch[iStr--]=(char)(((int)chUpA)+iTmpDiv-1);
            iNum=iTmpDiff;
        }

        if(iNum<1)
            return "";
        else{
            //The remaining value is the leading letter
            int iStrTmp=iStr-1;
            pch[iStr]=(char)(((int)chUpA)+iNum-1);
            return new String(pch,iStrTmp+1,pch.length-iStrTmp-1);
        }
    }

    /**
     * Converts digit by digit from the most significant, passing each digit's power of ten. 1994
     * is 1 at 10^3, 9 at 10^2, 9 at 10^1 and 4 at 10^0, giving "M" + "CM" + "XC" + "IV" =
     * "MCMXCIV".
     */
    private static String numToRoman(int iNumRoman)
        throws XSLException {

        String strNumRoman=Integer.toString(iNumRoman);
        String strMain="";
        String strTmp="";

        char pch[]=strNumRoman.toCharArray();
        int iLen=strNumRoman.length();

        int iPower=iLen-1;
        for(int i=0;i<iLen;i++){
            char chTmp=pch[i];
            strTmp = singleNumToRoman(chTmp,iPower);
            iPower--;
            strMain+=strTmp;
        }

        return strMain;

    }

    private static String singleNumToRoman(char chSing,int iPower)
        throws XSLException {

        //chSing is converted to digit
        int iSing=(int)(chSing)-48;

        String strMain="";

        //Build the numerals for this digit at its power of ten
        switch (iSing) {
        case 1 :
            strMain+=saveRomanOne(iPower);
            break;
        case 2 :
            strMain+=saveRomanOne(iPower);
            strMain+=saveRomanOne(iPower);
            break;
        case 3 :
            strMain+=saveRomanOne(iPower);
            strMain+=saveRomanOne(iPower);
            strMain+=saveRomanOne(iPower);
            break;
        case 4 :
            strMain+=saveRomanOne(iPower);
            strMain+=saveRomanFive(iPower);
            break;
        case 5 :
            strMain+=saveRomanFive(iPower);
            break;
        case 6 :
            strMain+=saveRomanFive(iPower);
            strMain+=saveRomanOne(iPower);
            break;
        case 7 :
            strMain+=saveRomanFive(iPower);
            strMain+=saveRomanOne(iPower);
            strMain+=saveRomanOne(iPower);
            break;
        case 8 :
            strMain+=saveRomanFive(iPower);
            strMain+=saveRomanOne(iPower);
            strMain+=saveRomanOne(iPower);
            strMain+=saveRomanOne(iPower);
            break;
        case 9 :
            strMain+=saveRomanOne(iPower);
            strMain+=saveRomanTen(iPower);
            break;
        }
        return strMain;
    }

    /**
     * Symbol for one unit at a given power of ten. From 10^4 upward the symbols are wrapped first
     * in parentheses and then in brackets, e.g. 10^4 is "(X)", and powers above 9 give nothing.
     */
    private static String saveRomanOne(int iPower)
        throws XSLException {
        String strTmp="";
        switch (iPower) {
        case 0 :
            strTmp = "I";
            break;
        case 1 :
            strTmp = "X";
            break;
        case 2 :
            strTmp = "C";
            break;
        case 3 :
            strTmp = "M";
            break;
        case 4 :
            strTmp = "(X)";
            break;
        case 5 :
            strTmp = "(C)";
            break;
        case 6 :
            strTmp = "(M)";
            break;
        case 7 :
            strTmp = "[X]";
            break;
        case 8 :
            strTmp = "[C]";
            break;
        case 9 :
            strTmp = "[M]";
            break;
        default :
            strTmp = "";
            break;
        }
        return strTmp;
    }

    /**
     * Symbol for five units at a given power of ten; 5000 at power 3 is "(V)", so 4000 renders as
     * "M(V)".
     */
    private static String saveRomanFive(int iPower)
        throws XSLException {
        String strTmp="";
        switch (iPower) {
        case 0 :
            strTmp = "V";
            break;
        case 1 :
            strTmp = "L";
            break;
        case 2 :
            strTmp = "D";
            break;
        case 3 :
            strTmp = "(V)";
            break;
        case 4 :
            strTmp = "(L)";
            break;
        case 5 :
            strTmp = "(D)";
            break;
        case 6 :
            strTmp = "[V]";
            break;
        case 7 :
            strTmp = "[L]";
            break;
        case 8 :
            strTmp = "[D]";
            break;
        default :
            strTmp = "";
            break;
        }
        return strTmp;

    }

    /**
     * Ten units at power p equal one unit at power p+1, so a 9 at power 0 becomes "I" + "X".
     */
    private static String saveRomanTen(int iPower)
        throws XSLException {
        iPower++;
        return saveRomanOne(iPower);
    }

    /**
     * Turns a Roman start token into a number. Values are taken two at a time. When the later
     * value is larger, the pair adds the difference and the stack is cleared. Otherwise the
     * earlier value is added and the later one stays on the stack. terminateStackRoman settles
     * what is left. "IV" gives 4 and "XIV" gives 14.
     */
    private static int romanToNum(String strRoman)
        throws XSLException {

        char [] pch=strRoman.toCharArray();
        int iLen=strRoman.length();
        //If length is one
        if(iLen==1){
            return romanToNumSingle(pch[0]);
        }

        int i=0;
        int [] piNumToRoman=new int [iLen];
        int iTmp=0;
        int iTotal=0;
        for(i=0;i<iLen;i++){
            piNumToRoman[i]=romanToNumSingle(pch[i]);
        }

        Stack stkRomanToNum=new Stack();
        i=0;
        while(i<iLen){
            iTmp=piNumToRoman[i];
            stkRomanToNum.push(new Integer(iTmp));
            i++;

            //Reach to the end
            if(i==iLen)
                return terminateStackRoman(stkRomanToNum,iTotal);

            iTmp=piNumToRoman[i];
            stkRomanToNum.push(new Integer(iTmp));

            // Obj1 is the later character's value and Obj2 the earlier one, since the stack
            // returns them in reverse order.
            int Obj1=Integer.parseInt(stkRomanToNum.pop().toString());
            int Obj2=Integer.parseInt(stkRomanToNum.pop().toString());

            if(Obj1 > Obj2) {
                iTotal+=Obj1-Obj2;
                stkRomanToNum.removeAllElements();
            }
            else {
                stkRomanToNum.push(new Integer(Obj1));
                iTotal+=Obj2;
            }
            //Now see if i is at the end
            i++;
            //Reach to the end
            if(i==iLen)
                return terminateStackRoman(stkRomanToNum,iTotal);
        }

        return iTotal;
    }

    /**
     * Settles leftover values. Two values are combined with the same subtraction rule, one is
     * added, and more than two are all added. For "XIV" the stack ends holding 1 and 5, and since
     * 5 > 1 it adds 4 to the 10 already counted.
     */
    private static int terminateStackRoman(Stack stkRomanToNum, int iTmp)
        throws XSLException {
        int iSize=stkRomanToNum.size();
        if(iSize==0){
            //Nothing left on the stack
            return iTmp;
        }
        else if(iSize==2){
            //Stack has 2digits
            int Obj1=Integer.parseInt(stkRomanToNum.pop().toString());
            int Obj2=Integer.parseInt(stkRomanToNum.pop().toString());
            if(Obj1 >Obj2)
                iTmp+=Obj1-Obj2;
            else{
                iTmp+=Obj2;
                iTmp+=Obj1;
            }
        }
        else if(iSize==1){
            //Stack has 1digit
            iTmp+=Integer.parseInt(stkRomanToNum.pop().toString());
        }
        else{
            while(!stkRomanToNum.isEmpty()){
                iTmp+=Integer.parseInt(stkRomanToNum.pop().toString());
            }
        }
        return iTmp;
    }

    private static int romanToNumSingle(char chRoman)
        throws XSLException {
        // Any character other than I, V, X, L, C, D or M, including 'P', counts as 1. Callers pass
        // capitals; the lowercase Roman path upper-cases its token first.
        int iTmp=0;
        switch (chRoman) {
        case 'I' :
            iTmp=1;
            break;
        case 'V' :
            iTmp=5;
            break;
        case 'X' :
            iTmp=10;
            break;
        case 'L' :
            iTmp=50;
            break;
        case 'C' :
            iTmp=100;
            break;
        case 'D' :
            iTmp=500;
            break;
        case 'M' :
            iTmp=1000;
            break;
        default :
            //Not a Roman numeral
            iTmp=1;
            break;
        }
        return iTmp;
    }

    //Returns the number with formatting as a String
    private String getCountString(int[] aintCount)
        throws XSLException {

        // A single count uses the first format entry. Several counts go through getCountStringMul,
        // and so does an empty array, which yields only the prefix and postfix.
        String strCount="";
        int len = aintCount.length;
        if(len==1)
            strCount = getCountStringSglAny(aintCount[0], 0, 0);
        else
            strCount = getCountStringMul(aintCount, len);

        return m_strPrefix + strCount + m_strPostfix;
    }

    /**
     * Resets the read position to the first entry, and each level advances it, so level i uses the
     * i-th token and later levels reuse the last one. Format "1.a" with counts {3, 2, 4} gives
     * "3", ".b", ".d", that is "3.b.d".
     */
    private String getCountStringMul(int[] aintCount, int len)
        throws XSLException {

        String strCount = "";
        m_intFormatsCurPtr=0;
        for(int i=0; i<len; i++)
            strCount += getCountStringSglAny(aintCount[i],m_intFormatsCurPtr,i);

        return strCount;
    }

    /**
     * Reads one format entry starting at intCur and renders count with it. When the entries are
     * used up, it falls back to the remembered tag, pad length and start value. The new read
     * position is stored in m_intFormatsCurPtr for the next level.
     */
    private String getCountStringSglAny(int count, int intCur, int intIter)
        throws XSLException {

        String strTmp="";
        String strGroupSep="";
        String strSeparator="";
        int len;

        len=m_vecFormats.size();
        Integer objCurFor;

        if(intCur<len){
            objCurFor=(Integer)m_vecFormats.elementAt(intCur++);
            m_objLastIntCurFor=objCurFor;
        }
        else{
            objCurFor=m_objLastIntCurFor;
        }


        if(objCurFor.equals(DEC_FORMAT)){

            m_dfDecimalFormat.format((long)0);

            String strNum=m_dfDecimalFormat.format(count);

            int intPadLen=0;

            if(intCur<len){
                intPadLen=((Integer)m_vecFormats.elementAt(intCur++)).intValue();
                m_intLastPadLen=intPadLen;
            }
            else
                intPadLen=m_intLastPadLen;

            //Pad with leading zeros
            if(intPadLen>0){
                // A pad count of n zeros sets a minimum width of n+1 digits: format "001" turns 7
                // into "007".
                intPadLen=intPadLen+1;
                char[] achNum=strNum.toCharArray();
                int intCurLen=strNum.length();
                if(intCurLen<intPadLen){
                    int intOffsetZeros=intPadLen-intCurLen;
                    for(int i=0; i<intOffsetZeros; i++){
                        strNum="0" + strNum;
                    }

                }
            }

            String strFormStartValue;

            if(intCur<len){
                strFormStartValue=m_vecFormats.elementAt(intCur++).toString();
                m_strLastFormatStartValue=strFormStartValue;
            }
            else{
                strFormStartValue=m_strLastFormatStartValue;
            }

            // A start other than 1 shifts the count: with format "5", count 3 gives 3 + 5 - 1 = 7.
            if (!strFormStartValue.equals("1")) {
                int iFormStartValue=Integer.valueOf(strFormStartValue).intValue();
                strNum=String.valueOf(Integer.valueOf(strNum).intValue()+iFormStartValue-1);
            }
            strTmp += strNum;
        }

        else if(objCurFor.equals(ALU_FORMAT)) {

            String strNum=m_dfDecimalFormat.format(count);

            // Start "A" renders the count directly. Another start such as "C" shifts it, so count
            // 2 gives 2 + 3 - 1 = 4, which is "D".
            String strStartingLetter=m_strLastFormatStartValue=(intCur<len)?m_vecFormats.elementAt(intCur++).toString():m_strLastFormatStartValue;

            //Testing standard
            if(strStartingLetter.equals("A")){
                strTmp+=numToAlpha(count);
            }
            else{
                int iFirstLetterNum=alphaToNum(strStartingLetter);
                //Correction to list origin
                int iNum=Integer.valueOf(strNum).intValue()+iFirstLetterNum-1;
                strTmp+=numToAlpha(iNum);
            }
        }

        else if(objCurFor.equals(ALL_FORMAT)) {

            String strNum=m_dfDecimalFormat.format(count);
            String strStartingLetter=m_strLastFormatStartValue=(intCur<len)?m_vecFormats.elementAt(intCur++).toString():m_strLastFormatStartValue;

            //Testing standard
            if(strStartingLetter.equals("a")){
                strTmp+=numToAlpha(count).toLowerCase();
            }
            else{

                int iFirstLetterNum=alphaToNum(strStartingLetter);
                //Correction to list origin
                int iNum=Integer.valueOf(strNum).intValue()+iFirstLetterNum-1;
                strTmp+=numToAlpha(iNum).toLowerCase();
            }

        }

        else if(objCurFor.equals(RMU_FORMAT)) {

            String strNum=m_dfDecimalFormat.format(count);
            String strStartNum=m_strLastFormatStartValue=(intCur<len)?m_vecFormats.elementAt(intCur++).toString():m_strLastFormatStartValue;

            //Testing standard
            if(strStartNum.equals("I")){
                strTmp+=numToRoman(count);
            }

            else{

                // A Roman start such as "X" is read back with romanToNum, so count 2 gives 2 + 10
                // - 1 = 11, rendered "XI".
                int iFirstNum=romanToNum(strStartNum);
                //Correction to list origin
                int iNum=Integer.valueOf(strNum).intValue()+iFirstNum-1;
                strTmp+=numToRoman(iNum);

            }

        }

        else if(objCurFor.equals(RML_FORMAT)) {

            String strNum=m_dfDecimalFormat.format(count);
            String strStartNum=m_strLastFormatStartValue=(intCur<len)?m_vecFormats.elementAt(intCur++).toString():m_strLastFormatStartValue;

            //Testing standard
            if(strStartNum.equals("i")){
                strTmp+=numToRoman(count).toLowerCase();
            }

            else{
                // The lowercase token is upper-cased because romanToNumSingle only recognizes
                // capitals.
                int iFirstNum=romanToNum(strStartNum.toUpperCase());
                //Correction to list origin
                int iNum=Integer.valueOf(strNum).intValue()+iFirstNum-1;
                strTmp+=numToRoman(iNum).toLowerCase();
            }

        }

        // In multiple mode, every level after the first is preceded by the separator before its
        // level index, or the last one seen once they run out.
        if(m_blnIsMul && intIter>0){

            String strSeparator2;

            if(intIter-1<m_vecSeparators.size()){
                strSeparator2=m_vecSeparators.elementAt(intIter-1).toString();
                m_strLastSep=strSeparator2;
            }
            else{
                strSeparator2=m_strLastSep;
            }
            strTmp=strSeparator2+strTmp;

        }

        m_intFormatsCurPtr=intCur;
        return strTmp;

    }

    /** Lifecycle */

    /**
      * Process the action for this node.
      *
      * @param context XSLTContext for this TemplateAction
      * @exception XSLException
      * @see XSLTContext
      */
    public synchronized void processAction(XSLTContext context)
    throws XSLException
    {
        // This method stores per-call format state in instance fields, and synchronized keeps
        // concurrent calls on the same node from interleaving those writes.
        setContextBaseURL(context);

        XSLEventHandler outputter = context.getEventHandler();
        XMLNode contextNode = context.getContextNode();

        // Fallback when startContent has not built a formatter. The cast assumes
        // NumberFormat.getInstance returns a DecimalFormat.
        if(m_dfDecimalFormat == null) {
            m_dfDecimalFormat = (DecimalFormat) NumberFormat.getInstance();
            m_dfDecimalFormat.setGroupingUsed(false);
        }

        // Recomputed on every call, so grouping is on only when a grouping-separator or
        // grouping-size attribute was given.
        if(m_avtGroupingSeparator == null && m_avtGroupingSize == null)
            m_dfDecimalFormat.setGroupingUsed(false);
        else
            m_dfDecimalFormat.setGroupingUsed(true);

        //Evaluate the format attribute value template
        if(m_strFormat != null && m_strFormat != ""){
            if(m_avtFormat != null)
                m_strFormat = m_avtFormat.getValue(context);
            else
                m_strFormat = m_strFormat_tmp;
        }

        // Must run before getCountString, since it rebuilds the entries, prefix, postfix and
        // separators that rendering reads.
        parseFormatString(m_strFormat);

        if(m_avtGroupingSeparator != null){
            m_strGroupingSeparator = m_avtGroupingSeparator.getValue(context);
            DecimalFormatSymbols s = m_dfDecimalFormat.getDecimalFormatSymbols();
            // Only the first character of the evaluated separator is used, and it overrides the
            // one chosen in startContent.
            s.setGroupingSeparator(m_strGroupingSeparator.charAt(0));
            m_dfDecimalFormat.setDecimalFormatSymbols(s);
        }

        if(m_avtGroupingSize != null){
            m_strGroupingSize  = m_avtGroupingSize.getValue(context);
            m_dfDecimalFormat.setGroupingSize(
                Integer.parseInt(m_strGroupingSize));
        }

        int[] aintCount = null;

        // A value attribute replaces counting entirely and gives one number whatever the level.
        if(m_stringValue != null)
        {
            aintCount = new int[1];
            // Math.round of NaN is 0, so a non-numeric value is numbered 0, which the Roman and
            // letter formats render as an empty string.
            m_stringValue.evaluate(context);
            // The value is rounded to the nearest integer, with halves going up, so 2.5 gives 3
            // and 3.5 gives 4.
            aintCount[0] = (int)Math.round(context.popExprValue().getNumberValue());
        }
        else{
            // Without a count attribute, the pattern is rebuilt from the context node's name on
            // every call, since that name can differ between calls.
            if(m_strCount == null){
                m_countPattern = XSLExprBase.createPattern(
                    contextNode.getNodeName(), this, false, xss);
                m_intCountAnchorType = m_countPattern.getAnchorType();
                m_countPattern.getAnchorName(m_countAnchorName);
                m_countAnchorNamespace = m_countAnchorName[0];
                m_countAnchorLocalName = m_countAnchorName[1];
            }

            // Any level other than multiple or any, including an unrecognized one, is counted as
            // single.
            if(m_strLevel.equals(MULTIPLE)){
                aintCount=getMultiCnt(context);
            }
            else if(m_strLevel.equals(ANY)){
                aintCount = new int[1];
                aintCount[0] += getAnyCnt(context);
            }
            else{
                aintCount = new int[1];
                aintCount[0] = getSingleCnt(context);
            }
        }
        outputter.characters(getCountString(aintCount), false);
    }

    /** overrides of property setters */
    /**
      * Sets an attribute for this node. The format, grouping-separator
      * and grouping-size attributes are attribute value templates
      * that are evaluated at runtime.
      */

    public void setAttribute(String fqn, String uri, String localName, String value)
    throws XSLException
    {
        // Attributes reach the branches below, and super.setAttribute, only when fqn is the
        // empty-string literal itself, because == compares references.
        if( fqn == "" )
        {
            value = value.intern();

            // localName must be an interned string for these == tests against the literal
            // constants to match.
            if( localName == VALUE )
            {
                m_strValue = value;
                // Compiled once here; its presence makes processAction skip counting.
                m_stringValue = XSLExprBase.createExpression(m_strValue, this, xss);
            }

            else if( localName == LEVEL ){
                m_strLevel = value;
                // Only "multiple" switches on multi-token parsing, and a later level value never
                // clears the flag.
                if(m_strLevel.equals(MULTIPLE)){
                    m_blnIsMul=true;
                }
            }

            else if( localName == COUNT ){
                m_strCount = value;
                // The anchor is cached so that matchCountPattern can reject most nodes before
                // running the full pattern.
                m_countPattern = XSLExprBase.createPattern(m_strCount, this, false, xss);
                m_intCountAnchorType = m_countPattern.getAnchorType();
                m_countPattern.getAnchorName(m_countAnchorName);
                m_countAnchorNamespace = m_countAnchorName[0];
                m_countAnchorLocalName = m_countAnchorName[1];
            }

            else if( localName == FROM ){
                m_strFrom = value;
                m_fromPattern = XSLExprBase.createPattern(m_strFrom, this, false, xss);
                m_intFromAnchorType = m_fromPattern.getAnchorType();
                m_fromPattern.getAnchorName(m_fromAnchorName);
                m_fromAnchorNamespace = m_fromAnchorName[0];
                m_fromAnchorLocalName = m_fromAnchorName[1];
            }

           else if( localName == LANG ){
                m_strLang = value;
            }

            else if( localName == FORMAT ){
                m_avtFormat = new AttrValueTmpl(value, this);
            }

            else if( localName == LETTER_VALUE ){
                // Any value other than alphabetic, including an unknown one, means traditional.
                if(value.equals(TRADITIONAL)){
                    m_strLetterValue = TRADITIONAL;
                }
                else if (value.equals(ALPHABETIC)){
                    m_strLetterValue = ALPHABETIC;
                }
                else{
                    m_strLetterValue = TRADITIONAL;
                }
            }

            else if( localName == GROUPING_SEPARATOR ){
                m_avtGroupingSeparator = new AttrValueTmpl(value, this);
            }

            else if( localName == GROUPING_SIZE ){
                    m_avtGroupingSize = new AttrValueTmpl(value, this);
             }

            super.setAttribute(fqn, uri, localName, value);
        }
    }

    public void startContent()
        throws XSLException
    {
        // A lang of exactly the form ll_CC, such as "fr_FR", becomes a Locale with the language
        // lower-cased and the country upper-cased. Any other form, including "fr-FR" or "fr",
        // falls back to the default locale.
        Locale locale = null;
        String  lang  = "";

        if (m_strLang  != null && m_strLang.length() == 5 &&
            m_strLang.indexOf('_') == 2) {
            lang = m_strLang.substring(0,2).toLowerCase();
            String country = m_strLang.substring(3).toUpperCase();
            locale = new Locale(lang, country);
        }

        if (locale == null) {
            locale  = Locale.getDefault();
        }

        m_dfDecimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        // A grouping separator outside ASCII, such as a no-break space, is replaced with '.'; a
        // grouping-separator attribute still overrides it in processAction.
        if (symbols.getGroupingSeparator() > 0x7f) {
            symbols.setGroupingSeparator('.');
        }
        m_dfDecimalFormat.setDecimalFormatSymbols(symbols);

        return;
    }

    XSLExprBase matchFromPattern(XMLNode iNode, float fPriority, XSLTContext context)
        throws XSLException
    {
        // A quick pre-check using the anchor cached in setAttribute. A node of another type, or
        // with a different local name or namespace, is rejected before the full pattern match.
        // Local names are compared by reference, so this relies on interned names. The result is
        // the matching expression or null, and the counting methods only test it for null.
        if(m_intFromAnchorType != -1)
        {
            if (m_intFromAnchorType != iNode.getNodeType()) return null;

            if (m_fromAnchorNamespace != null)
            {
                if (iNode.getNodeType() == XMLNode.ELEMENT_NODE) {
                    XMLElement iElem = (XMLElement) iNode;
                    if( m_fromAnchorLocalName != iElem.getNodeLocalName() ||
                        !m_fromAnchorNamespace.equals(iElem.getNamespace()) ) return null;
                }
                else if (iNode.getNodeType() == XMLNode.ATTRIBUTE_NODE) {
                    XMLAttr iAttr = (XMLAttr) iNode;
                    if( m_fromAnchorLocalName != iAttr.getNodeLocalName() ||
                        !m_fromAnchorNamespace.equals(iAttr.getNamespace()) ) return null;
                }
                else {
                    if (iNode.getNodeName() != m_fromAnchorLocalName) return null;
                }
            }
        }

        return m_fromPattern.matchPattern(iNode, fPriority, context);
    }

    XSLExprBase matchCountPattern(XMLNode iNode, float fPriority, XSLTContext context)
        throws XSLException
    {
        // Same pre-check as matchFromPattern, using the count anchor. Without a count attribute,
        // the anchor comes from the pattern that processAction builds from the node name.
        if(m_intCountAnchorType != -1)
        {
             if (m_intCountAnchorType != iNode.getNodeType()) return null;

            if (m_countAnchorNamespace != null)
            {
                if (iNode.getNodeType() == XMLNode.ELEMENT_NODE) {
                    XMLElement iElem = (XMLElement) iNode;
                    if( (m_countAnchorLocalName != iElem.getNodeLocalName()) ||
                        !m_countAnchorNamespace.equals(iElem.getNamespace()) ) return null;
                }
                else if(iNode.getNodeType() == XMLNode.ATTRIBUTE_NODE) {
                    XMLAttr iAttr = (XMLAttr) iNode;
                    if( (m_countAnchorLocalName != iAttr.getNodeLocalName()) ||
                        !m_countAnchorNamespace.equals(iAttr.getNamespace()) ) return null;
                }
                else {
                    if (iNode.getNodeName() != m_countAnchorLocalName) return null;
                }
            }
        }
        return m_countPattern.matchPattern(iNode, fPriority, context);
    }
}
