/*
 * Replaces every occurrence of a plain substring, not a regex, by cutting the source just past
 * each hit, so inserted text is never rescanned; e.g. a(b with ( replaced by \( gives a\(b. Null
 * arguments or an empty search string return the source unchanged.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.utilities;

public class StringUtility {
	public static String replaceAll(String source,String regex, String replacement) {
		
		if (source != null && regex != null && !regex.equals("") && replacement != null) {
			StringBuffer ret = new StringBuffer();
			int index = source.indexOf(regex);
			String prefix;
			while (index != -1) {
				prefix = source.substring(0,index);
				ret.append(prefix+replacement);
				source=source.substring(index+regex.length());
				index = source.indexOf(regex);
			}
			ret.append(source);
			return ret.toString();
		}
		else {
			return source;
		}
	}

}
