/*
 * Turns raw text into rendered inner text. Non-breaking spaces become plain spaces, reserved HTML
 * entities are replaced, each whitespace run collapses to one space and a single leading space is
 * dropped.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InnerTextRender {
	private static final String WHITE_SPACE = " ";
	private static final Pattern PATTERN = Pattern.compile("(\\s{1,})");
	
	public static String renderText(String innerText)
	{
		String ret = replaceSpaceForFF(innerText);
		ret = ReservedHTMLEntities.replace(ret);
		Matcher m = PATTERN.matcher(ret);
		if(m.find())
		{
			ret = m.replaceAll(WHITE_SPACE);
			// Example: nbsp, space, "a\n\nb " becomes " a b " after collapsing, then "a b ". A
			// trailing space is kept.
			if(ret.startsWith(WHITE_SPACE))
				ret = ret.substring(1);
		}
		return ret;
	}
	
	private static String replaceSpaceForFF(String input)
	{
		StringBuilder ret = new StringBuilder();
		for(int i=0; i<input.length(); i++)
		{
			int c = input.charAt(i);
			// U+00A0 is not matched by \s, so it is mapped to a space before collapsing.
			if(c == 160){//non-breaking space
				ret.append(WHITE_SPACE);
			}else{
				ret.append((char)c);
			}
		}
		return ret.toString();
	}
	
}
