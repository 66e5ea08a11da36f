package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

/**
 * Message resource represents an instance (repetition of an event)
 * of a message as would be shown on the console or log file
 */
public class Message {
	private enum Attr{
		code,
		field,
		hint,
		text,
		severity,
		stack_trace,
		source,
		uri, 
		date,
		namespace
	};
	/**
	 * Every getter reads from this object, so constructing a Message with null makes each getter
	 * throw NullPointerException.
	 */
	private JsonObject _internal = null;
	
	public Message(JsonObject msgObject){
		_internal = msgObject;
	}
	
	/**
	 * Each getter casts to String, so a non-string value in the payload fails with
	 * ClassCastException.
	 */
	public String getCode(){
		return (String)_internal.getAttributeValue(Attr.code.toString());		
	}
	
	public String getField(){
		return (String)_internal.getAttributeValue(Attr.field.toString());
	}
	
	public String getHint(){
		return (String)_internal.getAttributeValue(Attr.hint.toString());
	}
	
	public String getText(){
		return (String)_internal.getAttributeValue(Attr.text.toString());
	}
	
	// The stack trace is returned as a String rather than a java.io.Reader
	public String getStacktrace(){
		return (String)_internal.getAttributeValue(Attr.stack_trace.toString());
	}
	
	public String getDate(){
		return (String)_internal.getAttributeValue(Attr.date.toString());
	}
	
	@Override
	public String toString(){
		// Concatenation yields "null" instead of throwing when no object was given.
		return ""+_internal;
	}
}
