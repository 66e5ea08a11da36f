/*
 * Provides string matching helpers and AWT component-tree helpers. The matching side offers
 * fixed-length '?' matching and wildcard patterns converted to regular expressions, where '?'
 * matches one character and '*' matches any run. Both wildcard entry points and matchRegExPattern
 * build on wildcardPatternToRegExString. The tree side climbs to a root or to a top-level
 * component, prints a hierarchy to standard output, and dumps the traced component's tree.
 * getTopLevel and printCurrentCompSubTree depend on Context.getCurrent() supplying the observer
 * and the root-component invoker.
 */
package oracle.oats.scripting.modules.applet2.helper.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.applet2.common.api.utilities.ComponentUtil;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.compInvoker.RootCompInvoker;

public class Util {
	
    /**
     * Only '?' is wild here and stands for exactly one character; the lengths must be equal, so
     * "a?c" matches "abc" but not "abcd", and a null on either side gives false.
     */
    public static boolean matchWithWildQMark(String str, String pattern){
    	if (str == null || pattern == null) return false;
    	if (str.length() != pattern.length()) return false;
    	
    	for (int i = 0; i < pattern.length(); i++){
    		char ch = str.charAt(i);
    		char patCh = pattern.charAt(i);
    		if (patCh != '?' && ch != patCh) return false;
    	}
		return true;
    }

    /**
     * String.matches must cover the whole string, so "*.txt" becomes ".*\.txt" and matches "a.txt"
     * but not "a.txt.bak"; a null pattern or str gives false.
     */
    public static boolean matchWithWildcards(String str, String pattern) {
        
    	String sRegExp = wildcardPatternToRegExString(pattern);
    	if ( pattern == null ) return false;
    	if ( str == null ) return false;
    	return str.matches(sRegExp);
    }
    /**
     * Converts a wildcard string to a regular expression string to be used 
     * i.e. by Pattern.match
     * the converted wildcard string "javax.swing.*Text?.*" will return
     * "javax\\.swing\\..*Text.\\..*"
     * @return a regular expression string appropriate for Pattern class
     */
    public static String wildcardPatternToRegExString( String wcPattern )
    {
    if ( wcPattern == null )
        return null;
    
    StringBuilder result = new StringBuilder();
    for ( int i = 0; i < wcPattern.length(); i++ ) {
        char curChar = wcPattern.charAt( i );
        boolean stillAppend = true;
        // '?' and '*' are replaced outright, the listed metacharacters get a backslash before the
        // character itself, and the control characters become escape sequences. For example,
        // "a.b?*" becomes "a\.b..*".
        switch ( curChar ) {
        case '?':
            result.append( "." );
            stillAppend = false;
            break;
        case '*':
            result.append( ".*" );
            stillAppend = false;
            break;
        // These cases add only the backslash and leave stillAppend true, so the character itself
        // follows.
        case '\\':
        case '^':
        case '$':
        case '[':
        case '(':
        case ')':
        case '{':
        case '.':
        case '|':
        case '+':
            result.append( '\\' );
            break;
        // The control characters \r, \n, \f and \t are written as two-character regex escapes
        // instead of raw characters.
        case '\r':
            result.append( '\\' ).append( 'r' );
            stillAppend = false;
            break;
        case '\n':
            result.append( '\\' ).append( 'n' );
            stillAppend = false;
            break;
        case '\f':
            result.append( '\\' ).append( 'f' );
            stillAppend = false;
            break;
        case '\t':
            result.append( '\\' ).append( 't' );
            stillAppend = false;
            break;
        case '\0':
            result.append( '\\' ).append( '0' );
            stillAppend = false;
            break;

        // Implicit else -> ordinary character
        }

        if ( stillAppend )
            result.append( curChar );
    }

    return result.toString();
    }
    
    /**
     * Converts a wildcard string to a regular expression pattern to be used
     * i.e. by Pattern.match
     * the converted pattern "javax.swing.*Text?.*" will return
     * "javax\\.swing\\..*Text.\\..*"
     * @return a regular expression pattern appropriate for Pattern class
     */
    public static Pattern wildcardPatternToRegExPattern( String wcPattern )
    {
    String sPattern = wildcardPatternToRegExString(wcPattern);
    if (sPattern == null) return null;
    // Pattern.compile throws PatternSyntaxException if the converted string is not a valid regular
    // expression.
    return Pattern.compile(sPattern);
    }

    /**
     * matching the str with a pattern
     * @param pattern which can be regular expression pattern
     *  generated from wildcardPatternToRegExPattern(wcPattern) or can be java.util pattern
     *  e.g., "([0-9]*)\\([0-9]\\)
     * @return true if match and false otherwise
     */
    public static boolean matchRegExPattern(String str, Pattern pattern){
       // matches() requires the whole string to match, unlike find(), which accepts any substring.
       if (pattern == null || str == null) return false;
       Matcher matcher = pattern.matcher(str);
       return matcher.matches();
    }
    
    /**
     * @return window title for Dialog and Frame, null if the window is neither
     * one of both.
     */
    public static String getTitle(Component win) {
    	// Dialog and Frame are separate Window subclasses, so both types need their own check and
    	// cast.
    	if (!(win instanceof Dialog) && !(win instanceof Frame)) {
    		return null;
    	}
    	
    	String curTitle = null;
    	if (win instanceof Dialog ) {
    		curTitle = ((Dialog)win).getTitle();
    	} else {
    		curTitle = ((Frame)win).getTitle();
    	}
    	return curTitle;
    }
    
    /**
     * Climbs parents until it reaches a component without one; a null argument is returned as
     * null.
     */
    public static Component getRoot (Component c){
    	while (c != null && c.getParent() != null) {
    		c = c.getParent();
    	}
    	return c;
    }
    public static void printContainerContent(Component ct){
    	printContainerContent (ct, 0);
    }
    public static void printTreeContent(Component anyComponentInTree){
    	printContainerContent(getRoot(anyComponentInTree));
    }
    /**
     * Prints depth-first with two dashes per level, so a component at level 2 begins with "----:";
     * children follow getComponents order.
     */
    public static void printContainerContent(Component ct, int iLevel){
    	String sLevel = "";
    	for (int j = 0; j < iLevel; j++) {
    		sLevel += "--";
    	}
    	System.out.println (sLevel + ":" + ct + "  [name:" + ct.getName() + "]");
       	if (ct  instanceof Container) { 
    		Component[] cp = ((Container)ct).getComponents();
    		if (cp.length == 0) {
    			iLevel = 0;
    			return;
    		}
    		for (int i = 0; i < cp.length; i++){
    		   printContainerContent(cp[i], iLevel  + 1);
    		}
    	}
    }
	/**
	 * With a null path, prints a header for the traced component followed by the tree to standard
	 * output. With a path, the file is overwritten with the traversal text only. Any exception is
	 * printed rather than thrown.
	 */
	public static void printCurrentCompSubTree (String logFilePath){
		try {
			  String tree = "";
			  Component c = Context.getCurrent().getObserver().getTracedComponent();
			  if (c == null) tree = "no traced component";
			  else {
			  Component root = getTopLevel(c);
			  String s = ComponentUtil.traverseTree(root, 0);
			  tree = "traced Component " + c + "name: " + c.getName() + "\r\n"; 
			  tree = tree + s;
			  if(logFilePath == null){
				  System.out.println(tree);
			  }else {
				  PrintWriter out = new PrintWriter(new FileWriter(logFilePath));
			      out.println(s);
			      out.close();
			  }
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
	
	/**
	 * The loop stops only when isTopComp accepts a component, so c or one of its ancestors must be
	 * recognized as top-level.
	 */
	public static Component getTopLevel (Component c){
		RootCompInvoker rootInv = Context.getCurrent().getRootCompInvoker();
		while (!rootInv.isTopComp(c)) {
			c = c.getParent();
		}
		return c;
	}


}
