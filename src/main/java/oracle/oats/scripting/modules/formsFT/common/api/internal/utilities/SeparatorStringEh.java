/*
 * Extends StringEh so one pattern string can hold several alternatives joined by ||. Each
 * alternative is tried in turn as a regex against the wrapped value, with parentheses and single
 * pipes taken literally. Wildcard matching goes straight to StringEh, and getTokens separately
 * splits the value on single pipes.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.utilities;

import java.util.ArrayList;

/**
 * A StringEh extension whose matches method accepts a list of
 * alternative regexps separated by a double pipe (||).
 *
 */
public class SeparatorStringEh extends StringEh {
    
    public SeparatorStringEh(String s) {
        super(s);
    }
    
    /**
     * Overriden matches method that splits the passed regex on a double pipe
     * then calls the StringEh.matches method passing each item in the list.
     * 
     * @param regex regex to match
     * @return true if the value matches any item of the passed regex list.
     */
    public boolean matches(String regex) {
        boolean match = false;
        //split on double pipe chars
        String tokens[] =  new StringEh(regex).split("(\\|)(\\|)");
        for (int i = 0; i < tokens.length; i++) {
            String itemString = tokens[i];
            //Escape the paren chars followed by any subsequent regex processing
            itemString = StringUtility.replaceAll(itemString, "(", "\\(");
            itemString = StringUtility.replaceAll(itemString, ")", "\\)");

            //Escape the pipe chars preceded by '\'
            itemString = StringUtility.replaceAll(itemString, "\\|", "\\\\|");
            //wrap the remaining pipe chars in an escaped group
            itemString = StringUtility.replaceAll(itemString, "|", "(\\|)");
           
            // Whole-value match; the first alternative that matches ends the loop, and if none
            // matches the result stays false.
            match = super.matches(itemString);
            if (match) {
                break;
            }
        }
        return match;
    }
    
    /**
     * Overriden matchesWildcard method that delegates to a plain StringEh
     * built from the value.
     * @param wildcardPattern wildcard pattern to match
     * @return true if the value matches the passed wildcard pattern.
     */
    public boolean matchesWildcard(String wildcardPattern) {
        return new StringEh(super.value).matchesWildcard(wildcardPattern);
    }
    
    /**
     * Splits the value on pipes not directly preceded by a backslash and keeps the backslash in
     * the token; e.g. a|b\|c gives a and b\|c, and an empty value gives one empty token.
     */
    public String[] getTokens() {
        if (value == null) {
            return new String[] { "" };
        }
        boolean isPreviousSlash = false;
        ArrayList tokenList = new ArrayList();
        String string = new String();
        char c;
        for (int i = 0, len = value.length(); i < len; ++i) {
            c = value.charAt(i);
            if (c == '|' && !isPreviousSlash) {
                tokenList.add(string);
                string = "";
            }
            else {
                if (c == '\\') {
                    isPreviousSlash = true;
                }
                else {
                    isPreviousSlash = false;
                }
                string += c;
            }
        }
        tokenList.add(string);
        String[] tokens = new String[tokenList.size()];
        tokenList.toArray(tokens);

        return tokens;
    }

}
