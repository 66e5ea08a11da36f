/*
 * Names the XML elements and attributes, and the action labels, that MessageUtil writes when it
 * renders Forms messages; implementers get them as plain names.
 */
package oracle.oats.scripting.modules.formsLT.utils;

public interface MessageConstants {

	/**
	 * Attributes of the Message element: the action label, its numeric code and the two handler
	 * ids.
	 */
	public static final String TagMessage = "Message";
	public static final String AttrMActionString = "mActionString"; // := mActionCode
	public static final String AttrMActionCode = "mActionCode" ;  // := (byte)MSG_CLIENT_SET
	public static final String AttrMHandlerClassId = "mHandlerClassId" ; // := int
	public static final String AttrMHandlerId = "mHandlerId" ; // := int
	
	//each Property...
	public static final String TagProperty = "Property" ;
	public static final String AttrActionString = "actionString" ; // := FormID => ActionCode
	public static final String AttrAction = "action" ; //:= actionCode
	public static final String AttrType = "type" ; // := type of the value
	public static final String AttrValue = "value" ; // := value itself
	public static final String AttrPointX = "pointx" ; // := point.getX()
	public static final String AttrPointY = "pointy" ; // := point.getY()
	public static final String AttrTopleftX = "topleftx" ;
	public static final String AttrTopleftY = "toplefty" ;
	public static final String AttrWidth = "width" ;
	public static final String AttrHeight = "height" ;
	/**
	 * Written for arrays together with value (byte[]) or value0, value1, ... (String[]).
	 */
	public static final String AttrLength = "length" ; // := byte[] or String[]

	// structure for TerminalMessage
	public static final String TagTerminalMessage = "TerminalMessage" ;
	public static final String AttrResponseCode = "responseCode"; // := int
	public static final String AttrResponseString = "responseString";

	public static final String TagError = "Error";
	public static final String TagException = "Exception";

	/**
	 * Labels for terminal response codes; MessageUtil maps codes 0 to 3 to these four in the order
	 * unknown, set, set-repeat, get.
	 */
	public static final String MSG_UNKNOWN_ACTION = "MSG_UNKNOWN_ACTION" ;
	public static final String MSG_ACTION_GET = "MSG_ACTION_GET" ;
	public static final String MSG_ACTION_SET_REPEAT = "MSG_ACTION_SET_REPEAT" ;
	public static final String MSG_ACTION_SET = "MSG_ACTION_SET" ;
	
	/**
	 * Labels for message action codes; the trailing case numbers are the codes MessageUtil maps to
	 * them, and code 0 maps to MSG_UNKNOWN_ACTION.
	 */
	public static final String MSG_CREATE = "MSG_CREATE" ; // case 1
	public static final String MSG_UPDATE = "MSG_UPDATE" ; // case 2
	public static final String MSG_DESTROY = "MSG_DESTROY" ; // case 3
	public static final String MSG_GET = "MSG_GET" ; // case 4
	public static final String MSG_CREATE_DELTA = "MSG_CREATE_DELTA" ; // case 5
	public static final String MSG_UPDATE_DELTA = "MSG_UPDATE_DELTA" ; // case 6
	public static final String MSG_CLIENT_GET = "MSG_CLIENT_GET" ; // case 7
	public static final String MSG_CLIENT_SET = "MSG_CLIENT_SET" ; // case 8
	
	/**
	 * Written as the type attribute of a property whose type id is 8, in place of the value's own
	 * class name.
	 */
	public static final String CLASS_FORMS_MESSAGE = "oracle.forms.engine.Message" ;
}
