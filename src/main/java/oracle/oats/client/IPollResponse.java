package oracle.oats.client;

import java.io.Serializable;

import oracle.oats.core.ApplicationMDBException;

/**
 * Matches responses to the requests that were sent: each request gets an id, its response is
 * added under that id, and the sender waits for it. Errors that belong to no request are queued
 * under SYSTEM_ERROR.
 */
public interface IPollResponse {
	/** The task id under which errors that belong to no request are added. */
	String SYSTEM_ERROR = "SYSTEM_ERROR";

	void addResponse(String taskID, Object response);

	int getNextRequestID();

	String getNextRequestIDName();

	Object getNextSystemError();


	String sendRequest(Serializable request, String id) throws Exception;

	Object waitForResponse(String taskID, long timeout) throws ApplicationMDBException;
}
