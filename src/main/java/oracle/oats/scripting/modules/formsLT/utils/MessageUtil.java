/*
 * Renders Forms engine messages and terminal messages as XML text. A message becomes a Message
 * element with one Property child per entry. Each property name is looked up through FormsID for
 * the given Forms version. Each value is written by its runtime type as attributes, as a nested
 * Message, or as an Error child. Wrapped messages are unwrapped and go through the same path, and
 * null input or any failure while building comes out as a MessageUtilException.
 */
package oracle.oats.scripting.modules.formsLT.utils;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

public class MessageUtil implements MessageConstants {
	
	/**
	 * These rename inherited constants; AttrActionString here hides the inherited one and holds
	 * "mActionString", so Property elements must use MessageConstants.AttrActionString explicitly.
	 */
	public static final String TagMessage = MessageConstants.TagMessage;
	public static final String AttrActionString = MessageConstants.AttrMActionString; // := mActionCode
	public static final String AttrActionCode = MessageConstants.AttrMActionCode ;  // := (byte)MSG_CLIENT_SET
	public static final String AttrHandlerClassId = MessageConstants.AttrMHandlerClassId ; // := int
	public static final String AttrHandlerId = MessageConstants.AttrMHandlerId ; // := int
	
	// structure for TerminalMessage
	public static final String TagTerminalMessage = MessageConstants.TagTerminalMessage ;
	public static final String AttrResponseCode = MessageConstants.AttrResponseCode; // := int

	/**
	 * Supplies the handler class id and Forms version stored on the wrapper.
	 */
	public static String getXML(WrappedMessage message){
		return getXML( message.getRawMessage(), message.getHandlerClassId(), message.getFormsVersion() );
	}
	
	/**
	 * handlerClassId and formsVersion are passed unchanged to every nested message; each element
	 * ends with CRLF.
	 */
	public static String getXML(Message message, int handlerClassId, FormsVersion formsVersion){
		if( message != null ){
			StringBuilder buffer = new StringBuilder(512);
			try{
				buffer.append("<");buffer.append(TagMessage);
				// The action code is written twice: once as its label (e.g. 8 becomes
				// MSG_CLIENT_SET) and once as its raw number.
				buffer.append(" ");buffer.append(AttrActionString+"=");buffer.append("\"");buffer.append(getWrappedMessageActionString( message.getActionCode() ));buffer.append("\"");
				buffer.append(" ");buffer.append(AttrActionCode+"=");buffer.append("\"");buffer.append(message.getActionCode());buffer.append("\"");
				buffer.append(" ");buffer.append(AttrHandlerClassId+"=");buffer.append("\"");buffer.append(handlerClassId);buffer.append("\"");
				buffer.append(" ");buffer.append(AttrHandlerId+"=");buffer.append("\"");buffer.append(message.getHandlerId());buffer.append("\"");
				buffer.append(">\r\n");
				
				for (int i=0; i<message.size(); i++) {
					int propId = message.getPropertyAt(i);
					// The property id is resolved against the Forms version to get the readable
					// name written as actionString; the raw id goes in action.
					FormsID propFormsID = FormsID.getInstance(formsVersion, propId);
					Object propValue = message.getValueAt(i);
					int propType = message.getPropertyTypeAt(i);
					
					buffer.append("<");buffer.append(TagProperty);
					buffer.append(" ");buffer.append(MessageConstants.AttrActionString+"=");buffer.append("\"");buffer.append(getMessagePropStringFromID(propFormsID));buffer.append("\"");
					buffer.append(" ");buffer.append(AttrAction+"=");buffer.append("\"");buffer.append(propId);buffer.append("\"");
					buffer.append(" ");buffer.append(AttrType+"=");buffer.append("\"");
					// A null value closes the element at once with type="null" and no value
					// attribute.
					if(propValue == null){
						buffer.append("null\" />\r\n");
					}else{
						// property type 8 holds a nested message
						if(propType == 8){
							buffer.append( CLASS_FORMS_MESSAGE );
						}else{
							// For any other type the attribute holds the runtime class name, e.g.
							// java.lang.Integer.
							buffer.append( propValue.getClass().getName() );
						}
						
						// These boxed scalars are written through String.valueOf, e.g. Boolean
						// true gives value="true"; boxed types not listed here go to the Error
						// branch.
						if(propValue instanceof java.lang.Integer || 
						   propValue instanceof java.lang.Boolean ||
						   propValue instanceof java.lang.Float ||
						   propValue instanceof java.lang.Character ||
						   propValue instanceof java.lang.Byte){
							buffer.append("\" ");buffer.append(AttrValue+"=");buffer.append("\"");buffer.append(StringEncoder.escapeXMLChar(String.valueOf(propValue)));buffer.append("\"/>\r\n"); 
						}else if(propValue instanceof java.lang.String){
							// protect the simple string with XML-key sensitive word inside: " < &
							buffer.append("\" ");buffer.append(AttrValue+"=");buffer.append("\"");buffer.append(StringEncoder.escapeXMLChar((String)propValue));buffer.append("\"/>\r\n");
						}else if(propValue instanceof java.util.Date){
							// Dates are written as epoch milliseconds, not as formatted text.
							buffer.append("\" ");buffer.append(AttrValue+"=");buffer.append("\"");buffer.append(((java.util.Date)propValue).getTime());buffer.append("\"/>\r\n");
						}else if(propValue instanceof java.awt.Point){
							// Point.getX and getY return double, so Point(3, 4) gives pointx="3.0"
							// pointy="4.0".
							buffer.append("\" ");buffer.append(AttrPointX+"=");buffer.append("\"");buffer.append(((java.awt.Point)propValue).getX());buffer.append("\"");
							buffer.append(" ");buffer.append(AttrPointY+"=");buffer.append("\"");buffer.append(((java.awt.Point)propValue).getY());buffer.append("\"/>\r\n");
						}else if(propValue instanceof java.awt.Rectangle){
							// Rectangle getters also return double: Rectangle(0, 0, 10, 20) gives
							// topleftx="0.0" toplefty="0.0" width="10.0" height="20.0".
							buffer.append("\" ");buffer.append(AttrTopleftX+"=");buffer.append("\"");buffer.append(((java.awt.Rectangle)propValue).getX());buffer.append("\"");
							buffer.append(" ");buffer.append(AttrTopleftY+"=");buffer.append("\"");buffer.append(((java.awt.Rectangle)propValue).getY());buffer.append("\"");
							buffer.append(" ");buffer.append(AttrWidth+"=");buffer.append("\"");buffer.append(((java.awt.Rectangle)propValue).getWidth());buffer.append("\"");
							buffer.append(" ");buffer.append(AttrHeight+"=");buffer.append("\"");buffer.append(((java.awt.Rectangle)propValue).getHeight());buffer.append("\"/>\r\n");
						}else if(propValue instanceof oracle.forms.engine.Message){
							// The nested message is rendered recursively as the child content of
							// this Property, which is then closed explicitly.
							buffer.append("\" >\r\n");
							buffer.append(getXML( (oracle.forms.engine.Message) propValue, handlerClassId, formsVersion ));
							buffer.append("</"+TagProperty+">\r\n");
						}else if(propValue instanceof java.lang.String[]){
							// Each loop pass closes the previous attribute's quote before it opens
							// the next, so {"a","b"} gives length="2" value0="a" value1="b"/> and
							// an empty array gives only length="0"/>.
							String[] data = (java.lang.String[]) propValue;
							buffer.append("\" ");buffer.append(AttrLength+"=");buffer.append("\"");buffer.append(data.length);
							for(int j = 0; j < data.length; j++){
								buffer.append("\"");
								buffer.append(" ").append(AttrValue).append(j).append("=").append("\"");
								// A null element escapes to null, which StringBuilder appends as
								// the text null.
								buffer.append( StringEncoder.escapeXMLChar(data[j])
								);
							}
							buffer.append("\"/>\r\n");
						}else if(propValue instanceof byte[]){
							byte[] data = (byte[]) propValue;
							buffer.append("\" ");buffer.append(AttrLength+"=");buffer.append("\"");buffer.append(data.length);
							buffer.append("\"");
							buffer.append(" ");buffer.append(AttrValue+"=");buffer.append("\"");
							// Bytes are written as signed decimals separated by commas, with none
							// after the last, e.g. {1, -2} gives value="1,-2"; an empty array
							// gives value="".
							for(int j = 0; j < data.length; j++){
								buffer.append(data[j]);
								if(j < data.length - 1) buffer.append(',');
							}
							buffer.append("\"/>\r\n");
						}else{
							// An unsupported type writes an Error element as the child content
							// of this Property.
							buffer.append("\" >\r\n");
							buffer.append( "<"+TagError+" value=\"Unexpected property type " + propValue.getClass().getName() + "\"/>\r\n" );
							buffer.append("</"+TagProperty+">\r\n");
						}
					}
				}// end for{}
				
				buffer.append("</"+TagMessage+">\r\n");
			}catch(Throwable th){
				th.printStackTrace();
				throw new MessageUtilException("<"+TagException+" value=\"" + StringEncoder.escapeXMLChar("Unexpected exception " +
								ExceptionUtil.printThrowableToString(th)) + "\"/>\r\n");
			}
			return buffer.toString();
		}else{
			// Reached for a null raw message, including one taken from a wrapper.
			throw new MessageUtilException( "Null WrappedMessage!" );
		}
	}
	
	public static String getXML( WrappedTerminalMessage message){
		// Unwraps the wrapper and renders its raw terminal message.
		return getXML( message.getRawMessage());
	}
	
	/**
	 * Writes one self-closing TerminalMessage element with the response label and the raw code.
	 */
	public static String getXML(TerminalMessage message){
		if( message != null ){
			StringBuilder buffer = new StringBuilder(255);
			buffer.append("<"+TagTerminalMessage+" ");
			buffer.append(AttrResponseString+"=");buffer.append("\"");buffer.append(getTerminalMessageActionString(message.getResponseCode()));buffer.append("\"");
			buffer.append(" ");buffer.append(AttrResponseCode+"=");buffer.append("\"");buffer.append(message.getResponseCode());buffer.append("\"");
			buffer.append(" />\r\n");
			return buffer.toString();
		}else{
			throw new MessageUtilException( "Null WrappedTerminalMessage!" );
		}
	}
	
	/**
	 * Codes 0 to 8 map to fixed labels; any other byte is written as its signed decimal, e.g. 9
	 * gives "9" and -1 gives "-1".
	 */
	private static String getWrappedMessageActionString(byte b){
		String tmp;
		switch( b ){
			case 0: tmp = MSG_UNKNOWN_ACTION ; break;
			case 1: tmp = MSG_CREATE ; break;
			case 2: tmp = MSG_UPDATE ; break;
			case 3: tmp = MSG_DESTROY ; break;
			case 4: tmp = MSG_GET ; break;
			case 5: tmp = MSG_CREATE_DELTA ; break;
			case 6: tmp = MSG_UPDATE_DELTA ; break;
			case 7: tmp = MSG_CLIENT_GET ; break;
			case 8: tmp = MSG_CLIENT_SET ; break;
			default: tmp = String.valueOf(b); break;
		}
		return tmp;
	}
	
	/**
	 * Delegates naming to FormsID; a null id throws NullPointerException.
	 */
	private static String getMessagePropStringFromID(FormsID id){
		return id.getName();
	}

	/**
	 * Codes 0 to 3 map to labels; any other code falls through to its decimal text, e.g. 7 gives
	 * "7".
	 */
	private static String getTerminalMessageActionString(int i){
		switch(i){
		case 0: return MSG_UNKNOWN_ACTION;
		case 1: return MSG_ACTION_SET;
		case 2: return MSG_ACTION_SET_REPEAT;
		case 3: return MSG_ACTION_GET;
		}
		return String.valueOf(i);
	}
}
