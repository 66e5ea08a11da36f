/*
 * Shared names for the XML that describes a Forms message. It defines the element and attribute
 * names for a message, its properties, terminal messages, errors and exceptions. It also defines
 * the symbolic names given to numeric action and response codes. MessageUtil in this package
 * writes its XML with these names.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

/**
 * Message constants
 */
public interface MessageConstants{
    
	//Message tag and attrbutes for Details Of Values
	public static final	String TagMessage	 		   = "Message";
	/**
	 * Attributes of the root Message element: the action name, the numeric action code, the
	 * handler class id and the handler id.
	 */
	public static final	String AttrMActionString 	   = "mActionString";
	public static final	String AttrMActionCode 	 	   = "mActionCode";
	public static final	String AttrMHandlerClassId 	   = "mHandlerClassId";
	public static final	String AttrMHandlerId 	 	   = "mHandlerId";	

	//Property tag and attributes for Details Of Values
	public static final	String TagProperty	 	 	   = "Property";
	/**
	 * On a Property element, actionString holds the property's name and action holds its numeric
	 * id.
	 */
	public static final	String AttrActionString  	   = "actionString";
	public static final	String AttrAction 			   = "action";
	public static final	String AttrType 			   = "type";
	public static final	String AttrValue 			   = "value";
	/**
	 * Point values use pointx and pointy, and Rectangle values use the top-left and size
	 * attributes. String and byte arrays carry a length attribute.
	 */
	public static final	String AttrPointX			   = "pointx";
	public static final	String AttrPointY 			   = "pointy";
	public static final	String AttrTopleftX			   = "topleftx";
	public static final	String AttrTopleftY 		   = "toplefty";
	public static final	String AttrWidth				   = "width";
	public static final	String AttrHeight 			   = "height";
	public static final	String AttrLength			   = "length";

	//TerminalMessage tag and attributes for responseCode
	public static final	String TagTerminalMessage	   = "TerminalMessage";
	/**
	 * A terminal message carries both its numeric response code and the name mapped from it.
	 */
	public static final	String AttrResponseCode	  	   = "responseCode";
	public static final	String AttrResponseString	   = "responseString";

	/**
	 * An Error element is written inside a Property whose value type is unsupported. The Exception
	 * element is the text of the exception thrown when building the XML fails.
	 */
	public static final String TagError 			   = "Error";
	public static final String TagException 		   = "Exception";

	/* detailed action string */
	public static final	String MSG_UNKNOWN_ACTION 	   = "MSG_UNKNOWN_ACTION",
		   MSG_ACTION_GET 			   = "MSG_ACTION_GET",
		   MSG_ACTION_SET_REPEAT 	   = "MSG_ACTION_SET_REPEAT",
		   MSG_ACTION_SET 			   = "MSG_ACTION_SET",
		   MSG_CREATE 				   = "MSG_CREATE",
		   MSG_UPDATE 				   = "MSG_UPDATE",
		   MSG_DESTROY				   = "MSG_DESTROY",
		   MSG_GET 					   = "MSG_GET",
		   MSG_CREATE_DELTA 		   = "MSG_CREATE_DELTA",
		   MSG_UPDATE_DELTA 		   = "MSG_UPDATE_DELTA",
		   MSG_CLIENT_GET 			   = "MSG_CLIENT_GET",
		   MSG_CLIENT_SET 			   = "MSG_CLIENT_SET";

	/**
	 * Written as the type of a property whose property type is 8, in place of the value's own
	 * class name.
	 */
	public static final String CLASS_FORMS_MESSAGE	   = "oracle.forms.engine.Message";
}
