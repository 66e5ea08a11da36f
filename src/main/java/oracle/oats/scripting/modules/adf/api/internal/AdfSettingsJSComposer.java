/*
 * Produces the source of an ADFSettings JavaScript object whose initialize method fills a settings
 * table with every VUserSettings property whose key starts with "adf.". The properties are read
 * once into a static map on the first call to get, and later calls reuse that map whatever
 * settings they pass. get concatenates fixed text around the generated assignments: the opening
 * fragments, a declaration of adfMultiSelectArgStart, the start of initialize, one assignment line
 * per setting, then the close of initialize and the settingExists and getSetting functions.
 */
package oracle.oats.scripting.modules.adf.api.internal;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.oats.scripting.modules.basic.api.VUserSettings;

public class AdfSettingsJSComposer {

	private static final String[] jsStart0= {
		"/* ADFSettings.js global javascript start */\n",
		"\n",
		"var adfSettings = new ADFSettings();\n",
		"\n"
	};

	private static final String[] jsStart1= {
		"function ADFSettings(){}\n",
		"\n",
		"ADFSettings.prototype.settings = [];\n",
		"ADFSettings.prototype.init = false;\n",
		"\n",
		"ADFSettings.prototype.initialize = function(){\n",
		"   if(!this.init){\n"
	};

	private static final String[] jsEnd= {
		"\n",
		"      this.init = true;\n",
		"   }\n",
		"}\n",
		"\n",
		"/* use only low case in settingName, when calling this function */\n",
		"ADFSettings.prototype.settingExists = function(settingName){\n",
		"    if(!this.init)\n",
		"         return \"not initialized;\"\n",
		"\n",
		"    return this.settings.hasOwnProperty(settingName);\n",
		"}\n",
		"\n",
		"/* use only low case in settingName, when calling this function */\n",
		"ADFSettings.prototype.getSetting = function(settingName, defaultValue){\n",
		"    if(!this.init)\n",
		"        this.initialize();\n",
		"\n",
		"    if(!this.settingExists(settingName))\n",
		"        return defaultValue;\n",
		"\n",
		"    var ret = this.settings[settingName];\n",
		"\n",
		"    return ret;\n",
		"}\n",
		"\n",
		"//# sourceURL=dynamic://openScript/ADFScripts/ADFSettings.js"
	};

	private static final String PREFIX = "adf.";
	/**
	 * Volatile and replaced only as a whole, finished map, so other threads see either null or a
	 * fully built map.
	 */
	private static volatile Map<String,String> adfSettings = null;

	public static String get(VUserSettings settings){
		if(adfSettings == null)
			getADFSettings(settings);

		// The assignment lines must land between jsStart1 and jsEnd, since jsStart1 leaves
		// initialize's if block open and jsEnd closes it.
		List<String> settingsLines = createSettingsJSLines();

		StringBuilder sb = new StringBuilder();
		for(String s : jsStart0){
			sb.append(s);
		}

		String declSeparator = "var adfMultiSelectArgStart = \"";
		declSeparator+="adf_multiSelect_arg_start";
		sb.append(declSeparator).append("\";\n");

		for(String s: jsStart1){
			sb.append(s);
		}
		for(String s : settingsLines){
			sb.append(s);
		}
		for(String s:jsEnd){
			sb.append(s);
		}

		return sb.toString();
	}

	private static List<String> createSettingsJSLines(){
		List<String> settingLines = new ArrayList<>();

		if(adfSettings == null)
			return settingLines;

		String line = null, val = null;

		// Hashtable iteration order is unspecified, so the order of assignment lines can vary;
		// each line sets a different key.
		Set<Map.Entry<String,String>> entries = adfSettings.entrySet();

		for(Map.Entry<String,String> entry : entries){
			// Keys keep the "adf." prefix, e.g. key adf.x with value 5 yields
			// this.settings["adf.x"] = "5"; so values are emitted as JavaScript strings.
			line = "    this.settings[" + '\"' + escape(entry.getKey()) + '\"' +"] = ";

			if(entry.getValue() == null){
				line += "null;\n";
			}else{
				val = escape(entry.getValue());
				line += '\"' + val + "\";\n";
			}

			settingLines.add(line);
		}
		return settingLines;
	}


	private static String escape(String value){

		StringBuilder strBld = new StringBuilder(value.length());

		for(int i = 0; i < value.length(); i++){
			char currentChar = value.charAt(i);

			// Only double quotes and backslashes get a preceding backslash, e.g. a"b\c becomes
			// a\"b\\c.
			if(currentChar == '"' || currentChar == '\\'){
				strBld.append('\\');
			}
			strBld.append(currentChar);
		}
		return strBld.toString();
	}

	private static void getADFSettings(VUserSettings settings){
		// Built in a local map and assigned to the field only at the end, so readers never see a
		// partly filled map.
		Map<String,String> map = new Hashtable<String,String>();

		Set<String> keys = settings.getProperties().stringPropertyNames();

		String value = null;

		for(String key: keys){
			if(key.startsWith(PREFIX)){
				value = settings.get(key);

				map.put(key, value);
			}
		}
		adfSettings = map;
	}
}
