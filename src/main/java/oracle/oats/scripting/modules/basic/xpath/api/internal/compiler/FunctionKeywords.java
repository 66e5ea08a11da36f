package oracle.oats.scripting.modules.basic.xpath.api.internal.compiler;

 /* 
  *  Bundles all constants that are needed for the Compilation of Functions
  */

public class FunctionKeywords {
	/**
	 * These names are the keys FunctionTable maps to function IDs, so a change here changes which
	 * names parse as functions.
	 */
	public static String FUNC_LOCATION_STRING = "location";
	public static String FUNC_TEXT_STRING = "text";
	public static String FUNC_LOCAL_NAME_STRING = "local-name";
	public static String FUNC_NAMESPACE_RUI_STRING = "namespace-uri";
}
