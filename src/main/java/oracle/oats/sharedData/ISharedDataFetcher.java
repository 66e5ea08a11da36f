package oracle.oats.sharedData;

import java.io.Serializable;

/**
 * Reaches the shared data (queues and maps shared by virtual users) of a session.
 */
public interface ISharedDataFetcher {

	/** Sets where the shared data service is and how to sign in to it. */
	void setOatsEncryption(String address, String userName, String password) throws SharedDataException;

	void setConnectionParameters(String address, String userName, String password) throws SharedDataException;

	/** Creates a queue that lives lifeTime minutes. */
	void createQueue(String name, int lifeTime, long timeout) throws SharedDataException;

	void offerFirst(String name, Serializable value, long timeout) throws SharedDataException;

	void offerLast(String name, Serializable value, long timeout) throws SharedDataException;

	void clearQueue(String name) throws SharedDataException;

	void destroyQueue(String name) throws SharedDataException;

	/** Creates a map that lives lifeTime minutes. */
	void createMap(String name, int lifeTime, long timeout) throws SharedDataException;

	void putToMap(String name, String key, Serializable value, long timeout) throws SharedDataException;

	void clearMap(String name) throws SharedDataException;

	void destroyMap(String name) throws SharedDataException;

	/** Sends a request whose reply receiveResponse gives. */
	void sendRequest(BasicReqDataMessage request) throws SharedDataException;

	/** The reply to the request, or null while there is none yet. */
	Object receiveResponse(BasicReqDataMessage request) throws SharedDataException;

	/** Forgets a request that is no longer waited for. */
	void removePendingReq(BasicReqDataMessage request);
}
