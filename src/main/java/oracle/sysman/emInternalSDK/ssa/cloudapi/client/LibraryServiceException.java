/*
 * Carries a library-side failure as a checked exception with an optional source, category and
 * numeric code, plus a JsonObject and a list of Message objects that callers attach after
 * construction. Only the five-argument constructor sets source, and jsonSource and the messages
 * come only through their setters.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.util.ArrayList;
import java.util.List;

/**
 *  Exception class associated with interactions using this library 
 *
 */
public class LibraryServiceException extends Exception{
	
	private static final long serialVersionUID = 1L;
	private String category;
	/**
	 * Stays -1 unless the five-argument constructor or setCode supplies one, so -1 means no code
	 * was given.
	 */
	private int code = -1;
	private String source;
	private JsonObject jsonSource;
	private List<Message> relevantMessages = new ArrayList<>();

	public void addRelevantMessage(Message msgPayload){
		this.relevantMessages.add(msgPayload);
	}
	
	public void setJsonSource(JsonObject jsonObj){
		this.jsonSource = jsonObj;
	}
	
	public LibraryServiceException(String message) {
		super(message);
	}
	
	public LibraryServiceException(String message, Throwable cause) {
		super (message, cause);
	}
	
	public LibraryServiceException(String message, Throwable cause, String source, String category, int code) {
		this(message, cause);
		this.source = source;
		this.category = category;
		this.code = code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory(){
		return this.category;
	}
	
	public int getCode() {
		return this.code;
	}
	
	public String getSource(){
		return this.source;
	}
	
	public JsonObject getJsonSource(){
		return this.jsonSource;
	}
	
	public List<Message> getRelevantMessages(){
		return this.relevantMessages;
	}	
}
