/*
 * Holds the shared keys and separators for describing DOM paths and attributes, the node-type
 * names, and option-related attribute keys.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.constant;

public class DOMConstant {
	public static final String NODE_TYPE = "nodeType";
	public static final String ELEMENT_SEPERATOR = ".";
	public static final String ATTRIBUTE_SEPERATOR = "|";
	public static final String EXTERNAL_OBJECT="EXTERNALOBJECT";
	public static final String NAME_VALUE_SEPERATOR = "=";
	public static final String INPUT = "input";
	public static final String NAME = "name";
	public static final String REPOSITORY = "repository";


	/**
	 * The constants are lowercase, so name() gives strings such as "element" and "dialog".
	 */
	public enum NodeType{
		window,
		document,
		element,
		dialog,
		unknown};
		
	public static final String OPTION_SELECTED = "optionSelected";
	public static final String OPTION_INDEX = "optionIndex";
	public static final String OPTION_VALUE = "optionValue";
	public static final String OPTION_TEXT = "optionText";
}
