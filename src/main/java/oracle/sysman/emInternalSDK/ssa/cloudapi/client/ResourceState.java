package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//Support class to hold the state information returned on the media type for a resource
public class ResourceState {
	
	private enum Attr{
		state,
		progress,
		messages
	}
	/**
	 * The getState javadoc lists these values, but getState itself returns the raw string without
	 * checking them.
	 */
	enum State{INITIATED, CREATING, CREATED, DESTROYING, DESTROYED, OBSOLETE, UNKNOWN, EXCEPTION, READY}
	
	private JsonObject _internal = null;
	
	public ResourceState(JsonObject resourceState){
		_internal = resourceState;
	}

	/**Deployment state of the Resource
	 * Expected to be one of:
	 * 		INITIATED, CREATING, CREATED, DESTROYING, DESTROYED, OBSOLETE, UNKNOWN, EXCEPTION or READY
	 * 
	 * The value is returned as a String; it can be converted with State.valueOf(...).
	 */
	public String getState(){
		String valueOfState= ((String)_internal.getAttributeValue(Attr.state.toString()));		
		return valueOfState;
	}
	
	/**
	 * Cast to Integer, so a progress value stored as another numeric type would fail with
	 * ClassCastException.
	 */
	public Integer getProgress(){
		return ((Integer)_internal.getAttributeValue(Attr.progress.toString()));
	}
	
	// Returns null if there are no messages
	public ArrayList<Message> getMessages() throws LibraryServiceException{
		Object raw = _internal.getAttributeValue(Attr.messages.toString());
		ArrayList<Message> messages = new ArrayList<>();
		if (raw == null)
			return null;
		else
		if (!(raw instanceof List<?>))
			throw new LibraryServiceException("Unexpected Object Type in the Messages payload");
		else {
			@SuppressWarnings("unchecked")
			List<Object> list = (List<Object>)raw;
			for (Iterator<Object>iter = list.iterator(); iter.hasNext();){
				Object mo = iter.next();
				if (mo instanceof JsonObject) {
					messages.add(new Message((JsonObject)mo));
				} else
					throw new LibraryServiceException("Unexpected Element type in the Message list.  Found "+ mo.getClass().getName() + " instead of "+JsonObject.class.getName());
			}
		}
		// Collapses an empty list to null so it matches the absent case above.
		return messages.isEmpty() ? null : messages;
	}
}
