/*
 * Reports a failed server reply, holding the HTTP status code fixed at construction, an optional
 * error InputStream, and a Message list that starts empty and only grows through addMessages.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ServiceInteractionException extends Exception{	
	
	private static final long serialVersionUID = 0L;

	private int httpCode;	
	
	private List<Message> messages;
	
	private InputStream error;

	public ServiceInteractionException(int code){
		this.httpCode = code;
		this.messages = new ArrayList<>();
	}

	public void setErrorStream(InputStream is){
		this.error = is;
	}

	public int getHttpResponseCode(){
		return this.httpCode;
	}
	public List<Message> getMessages(){
		return this.messages;
	}

	public InputStream getErrorStream(){
		return this.error;
	}
	
	/**
	 * addAll on a null list throws NullPointerException.
	 */
	public void addMessages(List<Message> messages){
		this.messages.addAll(messages);
	}
}
