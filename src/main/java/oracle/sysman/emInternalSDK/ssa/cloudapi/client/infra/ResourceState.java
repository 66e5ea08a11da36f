/*
 * Reads a resource's state, progress and message list from a wrapped JSON object, converting each
 * message entry into a Message on demand. Values are looked up on every call and are not cached,
 * and the constructor does not check its argument.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client.infra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Message;

public class ResourceState {
	private enum Attr{
		state,
		progress,
		messages
	}	
	
	enum State  
	{ 
		INITIATED, 
		CREATING, 
		CREATED, 
		DESTROYING, 
		DESTROYED, 
		OBSOLETE, 
		UNKNOWN,
		EXCEPTION,
		READY
	}

	private JsonObject _internal =null;
	
	public ResourceState(JsonObject object){
		_internal = object;
	}

	public String getState(){		
		String stateValue = (String) _internal.getAttributeValue(Attr.state.toString());
		return stateValue;
	}
	
	/**
	 * Cast to Integer, so a missing progress comes back as null rather than 0.
	 */
	public Integer getProgress(){
		return  (Integer) _internal.getAttributeValue(Attr.progress.toString());
	}
	
	/**
	 * Returns null, not an empty list, when messages is absent. A value that is not a List, or any
	 * element that is not a JsonObject, aborts the whole call, so a partly valid list yields no
	 * messages at all.
	 */
	public ArrayList<Message> getMessages() throws LibraryServiceException {
		Object messagesValue = _internal.getAttributeValue(Attr.messages.toString());
		ArrayList<Message> messages = new ArrayList<Message>();
	
		if(messagesValue==null){
			return null;
		}
		
		if( (messagesValue instanceof List) ==false){
			throw new LibraryServiceException("Unexpected Object Type in the Messages payload");
		}
		
		List list = (List) messagesValue;
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			Object value = iter.next();
			if(value instanceof JsonObject == false){
				throw new LibraryServiceException("Unexpected Element type in the Message list.  Found " + value.getClass().getName() + " instead of "+ JsonObject.class.getName());
			}
			messages.add(new Message((JsonObject) value));			
		}
		
		return messages;
	}
		
	
}
