package oracle.sysman.emInternalSDK.ssa.cloudapi.client.jaas;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emInternalSDK.ssa.cloudapi.client.JsonObject;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.LibraryServiceException;
import oracle.sysman.emInternalSDK.ssa.cloudapi.client.Message;

/**
 * Representation of the JaaSResourceState
 *
 *
 * An example of a state attribute as represented in the Jaas REST Server:
 *
 * "resource_state": {
 "state": "UNKNOWN",
 "progress": null,
 "messages": []
 }

 */
public class JaasResourceState
{
	private enum Attr
	{
		state,
		progress,
		messages;
	}

	/**
	 * The state names known to the server. getState returns the raw string and never parses it
	 * against this enum.
	 */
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
		READY;
	}

	private JsonObject _internal = null;


	/**
	 * A null object is accepted here, but every getter then throws NullPointerException.
	 */
	public JaasResourceState(JsonObject object)
	{
		_internal = object;
	}

	/**
	 * gets the state
	 *
	 * @return String
	 */
	public String getState()
	{
		String stateValue = (String) _internal.getAttributeValue(Attr.state.toString());
		return stateValue;
	}

	/**
	 * gets the progress
	 *
	 * @return Integer
	 */
	public Integer getProgress()
	{
		// Throws ClassCastException if the server sends progress as any type other than Integer. A
		// JSON null gives null.
		return (Integer)_internal.getAttributeValue(Attr.progress.toString());
	}

	/**
	 *
	 * gets the ArrayList of the messages
	 *
	 * @return ArrayList<Message> holding the messages, or null if there are none
	 * @throws LibraryServiceException
	 */
	public ArrayList<Message> getMessages() throws LibraryServiceException
	{
		Object o = _internal.getAttributeValue(Attr.messages.toString());
		ArrayList<Message> messages = new ArrayList<Message>();

		if (o != null)
		{
			if (o instanceof List<?>)
			{
				List<?> list = (List<?>) o;

				for (Object value : list)
				{
					if (value instanceof JsonObject)
					{
						messages.add(new Message((JsonObject) value));
					} else {
						throw new LibraryServiceException("Unexpected Element type in the Message list.  Found " + value.getClass().getName() + " instead of " +
								JsonObject.class.getName());
					}
				}
			} else
			{
				throw new LibraryServiceException("Unexpected Object Type in the Messages payload");
			}
		}

		return messages.isEmpty() ? null : messages;
	}
}
