/*
 * Gathers the exact strings that make up a BHO message: element tag names first, then attribute
 * names with the XML_ATTR_ prefix, then attribute values and a name prefix. Both XML_TAG_PARAMETER
 * and XML_TAG_PARAMETER_NAME hold "Parameter", so a single tag name serves both meanings.
 * XML_TAG_FORM is lower case while the other tags are capitalised, so keep the exact spelling when
 * comparing.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

/**
 * XML tag, attribute and value names used in BHO messages.
 * 
 */
public class BHOMessageConstants 
{
	public final static String XML_TAG_MESSAGE 						= "Message";
	public final static String XML_TAG_PARAMETER 						= "Parameter";
	public final static String XML_TAG_ELEMENTATTRIBUTES 				= "ElementAttributes";
	public final static String XML_TAG_NODE 							= "Node";
	public final static String XML_TAG_PATH 							= "Path";	
	public final static String XML_TAG_DRAGTO_TARGET_PATH 				= "DragToTargetPath";	
	public final static String XML_TAG_GLOBALJS 						= "GlobalJS";
	public final static String XML_TAG_JAVASCRIPT 						= "JavaScriptToExecute";
	public final static String XML_TAG_JS_OBJECT 	     				= "JsObject";
	public final static String XML_TAG_JS_PROPERTY  	    			= "JsProperty";
	public final static String XML_TAG_JS_VALUE  	    				= "JsValue";	
	public final static String XML_TAG_EVENTS 							= "Events";
	public final static String XML_TAG_EVENT 							= "Event";
	/**
	 * Same string as XML_TAG_PARAMETER.
	 */
	public final static String XML_TAG_PARAMETER_NAME 					= "Parameter";
	public final static String XML_TAG_ATTRIBUTE 						= "Attribute";
	public final static String XML_TAG_REQUIRED_ATTRIBUTE 				= "RequiredAttribute";
	public final static String XML_TAG_CUSTOM_ATTRIBUTE 				= "CustomAttriubte";
	public final static String XML_TAG_CUSTOM_OBJECT_ATTRIBUTES 		= "CustomObjectAttributes";
	public final static String XML_TAG_CUSTOM_ACTION_ATTRIBUTES 		= "CustomActionAttributes";
	public final static String XML_TAG_CUSTOM_OBJECT 					= "CustomObject";
	public final static String XML_TAG_CUSTOM_ACTION 					= "CustomAction";
	public final static String XML_TAG_IDENTIFICATION 					= "Identification";
	public final static String XML_TAG_ELEMENT 							= "Element";
	public final static String XML_TAG_ROOT_ELEMENT 					= "RootElement";
	public static final String XML_TAG_FORM 							= "form";
	public static final String XML_TAG_SELECT							= "Select";
	public static final String XML_TAG_SELECT_OPTION					= "Option";

	/**
	 * Names below are attribute names, not element tags. tClass and moduleId at the end belong to
	 * this group too.
	 */
	public final static String XML_ATTR_TAG 							= "tag";
	public static final String XML_ATTR_ISTAGUSEDFORRECORD     		 	= "isTagUsedForRecord";
	public final static String XML_ATTR_NAME 							= "name";
	public final static String XML_ATTR_TYPE 							= "type";
	public final static String XML_ATTR_VALUE 							= "value";
	public final static String XML_ATTR_OPERATOR						= "operator";
	public final static String XML_ATTR_LOGIC							= "logic";

	/**
	 * Values that an attribute may carry, as opposed to names of tags or attributes.
	 */
	public final static String XML_VALUE_INDEX 							= "index";
	public final static String XML_VALUE_DATATREE 						= "DataTree";

	public final static String XML_VALUE_SRCTREE                        = "SrcTree";
	/**
	 * A prefix, not a full name, including its trailing colon.
	 */
	public final static String XML_PREFIX_WEB 							= "web:";
	public static final String XML_ATTR_TCLASS 							= "tClass";
	public static final String XML_ATTR_MODULEID 						= "moduleId";
}
