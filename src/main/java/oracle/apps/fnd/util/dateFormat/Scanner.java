/*
 * Splits a date format string into tokens, one per call, keeping the read position and the current
 * character between calls. Each call chooses by the current character: a double-quoted literal, a
 * run of non-alphanumeric separators, a two-letter modifier (FM, FX, SP or TH in any case), or a
 * format element. A format element is found by narrowing a span of DateConstants.AllFormats
 * entries one character at a time. Once input runs out, every further call returns a type-0 token
 * with an empty value.
 */
package oracle.apps.fnd.util.dateFormat;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class takes the date format string and generates tokens.
 */

class Scanner {
    public static final String RCS_ID =
      "$Header: Scanner.java 120.0 2005/05/07 11:20:30 appldev ship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.dateFormat");

    /**
     * Constructor for the scanner.
     */

    public Scanner(String theFormat) {
        // getNextChar leaves curPos one past curChar; an empty format sets endFlag at once.
        formatString = theFormat;
        formatStringLen = theFormat.length();
        if (getNextChar() == false)
            endFlag = true;
    }

    /**
     * Get the next token
     */

    public DateFormatToken getNextToken() {
        String theMode = "";

        if (formatStringLen >= curPos + 1) {
           theMode = formatString.substring(curPos - 1, curPos + 1);
        }

       if ( endFlag) {
           lookToken = new TimeUnitToken(0);
           return (lookToken);
        }

        if (curChar == '"' ) {
           // The search starts just after the opening quote, and without a closing quote the rest
           // of the string becomes the literal. For "at" the literal is at, and reading resumes
           // after the closing quote.
           int offset = formatString.indexOf('"',curPos);
           if (offset == -1) {
               lookToken = new LiteralToken(formatString.substring(curPos),1000);
               endFlag = true;
           } else {
               lookToken = new LiteralToken(formatString.substring(curPos,offset),1000);
               curPos = offset + 1;
               if (getNextChar() == false)
                 endFlag = true;
           }
           return (lookToken);
        }

        if ((!(Character.isLetterOrDigit(curChar)))){
           // literalStart is curChar's index, but a leading bar is left out of the literal. The
           // run stops at a letter, digit or quote, which stays as curChar for the next call, so
           // for /-MM the literal is /- and scanning resumes at M.
           int literalStart = curPos-1;
           if (curChar == '|')  literalStart = curPos;

           while(!(Character.isLetterOrDigit(curChar)) && (curChar != '"') ) {
              if (getNextChar() == false)  {
                  endFlag  = true;
                  break;
              }
           }
           String theString;
           if (endFlag) {
               theString = formatString.substring(literalStart,curPos);
           } else {
              theString = formatString.substring(literalStart,curPos-1);
           }
           lookToken = new LiteralToken(theString,2000);
           return (lookToken);
        }

        if ( (formatStringLen >= curPos + 1) &&
             ( theMode.equalsIgnoreCase("FM")||
               theMode.equalsIgnoreCase("FX") ||
               theMode.equalsIgnoreCase("SP") ||
               theMode.equalsIgnoreCase("TH") )

                         ) {
           int theType = 0;
           boolean changeCursorFlag = false;
           int theCaseCheck = 1;

           if ( Character.isUpperCase(theMode.charAt(0)) == true)
             theCaseCheck = 1;
           else theCaseCheck = 2;

           if (theMode.equalsIgnoreCase("FM") ) {
              theType = 100;
              changeCursorFlag = true;
           } else if (theMode.equalsIgnoreCase("FX")) {
              theType = 200;
              changeCursorFlag = true;
           } else if (theMode.equalsIgnoreCase("SP")) {
              theType = 300;
           } else  {
              theType = 400;
           }

           lookToken = new ModifierToken(theType,changeCursorFlag,theMode,theCaseCheck);
           // When the modifier is the last two characters, nothing is left to read; otherwise two
           // reads move curChar past both of its letters.
           if (formatStringLen == curPos+1 ){
              endFlag = true;
           } else {
            getNextChar();
            getNextChar();
           }

          return(lookToken);
        }

        int start = curPos - 1;
        boolean foundFlag = true;
        // Each matched character raises level and narrows startPos..endPos; the first character
        // that does not match stays as curChar for the next token.
        while(foundFlag) {
           foundFlag = charSearch(curChar);
           if (foundFlag) {
             if (getNextChar() == false) {
                endFlag = true;
                break;
             }
           }
        }

        int end	= curPos - 1;
        if (endFlag) end = curPos;

      /**
       * no more match, so process the token for scrutiny
       */

     if (DateConstants.AllFormats[startPos].length() == level ) {

         // A full match is the first entry in the span whose length equals the matched count. For
         // entries 5, 1, 2 and 28 the case code is reset from the first letter alone, 1 for upper
         // case and 2 for lower, which replaces the mixed-case code 3.
         if  ((startPos == 5) || (startPos == 1) ||
               (startPos == 2) || (startPos == 28))
                if ( Character.isUpperCase(formatString.charAt(start)) == true )
                   theCase = 1;
                 else theCase = 2;

         lookToken = new TimeUnitToken(startPos,formatString.substring(start,end),
                            theCase, DateConstants.InputAllowed[startPos]);

      } else if ( endPos == 43 ) {

         // This is a partial match in a span ending at entry 43. Only the first character is kept,
         // as element 42, and both branches leave curPos at start+1, so scanning restarts at the
         // second character.
         if (endFlag)  {
            curPos -= level-1;
            endFlag  = false;
        } else
            curPos -= level;

        getNextChar();
        String tmpStr = formatString.substring(start,start+1);

        if ( Character.isLowerCase(formatString.charAt(start)) == true )
           theCase = 2;

        lookToken = new TimeUnitToken(42,tmpStr,theCase,
                            DateConstants.InputAllowed[endPos-1]);

       } else if (( endPos == 36) && (curPos - start == 4)) {
            // Here three characters matched and a fourth did not. With start 0, curPos is 4 and
            // end is 3; curPos drops to 2 so index 2 is read again, and the token keeps indexes 0
            // to 1 as element 35.
            curPos -= 2;
            getNextChar();
            String tmpStr = formatString.substring(start,end-1);
            lookToken = new TimeUnitToken(35,tmpStr,theCase,
                            DateConstants.InputAllowed[endPos-1]);
      } else {
             lookToken = new TimeUnitToken(48,formatString.substring(start,end));
      }
      // Resets the span and case so the next element is matched against the whole table again.
      level  = 0;
      startPos = 1;
      endPos = 47;
      theCase = 1;

      return (lookToken);


    }

    /**
     * Narrows the span to the first through last entry whose character at position level equals
     * the upper-cased character, skipping entries too short to have one. A lower-case first letter
     * sets theCase to 2, and an upper-case first letter followed by a lower-case second sets it to
     * 3.
     */
    private boolean charSearch(char theChar) {
           boolean foundFlag = false;
           int i;

            int tmpEndPos = endPos;

            for (i = startPos; i<= tmpEndPos; i++)
               if ((level < DateConstants.AllFormats[i].length()) &&
                    (Character.toUpperCase(theChar) == DateConstants.AllFormats[i].charAt(level) ) ) {

                   if (( level == 0) && ( Character.isLowerCase(theChar)== true))
                       theCase = 2;
                   else if (( level == 1) &&  ( Character.isLowerCase(theChar)
                        == true )  && (theCase ==  1)) {
                       theCase = 3;
                   }

                   if (foundFlag == false) {
                        foundFlag = true;
                        startPos =  i;
                  }
                  endPos = i;
               } // if

            if (foundFlag) level++;
            return(foundFlag);
   }

   private boolean getNextChar() {

      if (curPos  < formatStringLen) {
         curChar = formatString.charAt(curPos++);
         return(true);
      }

      return(false);
    }

    private String formatString;
    private int formatStringLen = 0;
    private int startPos = 1;
    private int level =  0;
    private int endPos =  47;
    private char curChar;
    private int curPos = 0;
    private int theCase = 1;

    private boolean endFlag = false;

    private DateFormatToken lookToken;

}




/* End of Scanner.java */
