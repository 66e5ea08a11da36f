/*
 * Maps a Forms version string to a FormsVersion constant by its leading two characters, and gives
 * Unknown when none match.
 */
package oracle.oats.scripting.modules.formsLT.utils;

import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

public class FormsVersionUtil {
	
	public static FormsVersion parseFormsVersion(String formsVersion){
		FormsVersion res = FormsVersion.Unknown;
		// Prefix test only, e.g. "11.1.2" gives Version11g and "60" gives Version6i; a null
		// argument throws NullPointerException.
		if(formsVersion.startsWith("10"))
			res = FormsVersion.Version10g;
		else if(formsVersion.startsWith("60"))
			res = FormsVersion.Version6i;
		else if(formsVersion.startsWith("11"))
			res = FormsVersion.Version11g;
		else if(formsVersion.startsWith("12"))
			res = FormsVersion.Version12;
		return res;
	}

}
