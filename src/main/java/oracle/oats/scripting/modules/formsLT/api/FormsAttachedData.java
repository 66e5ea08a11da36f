/*
 * Defines the string keys under which Forms playback stores per-operation values in a step's
 * attached name/value data: timings, content lengths, response code, message and snapshot, the
 * request command and EUM times; DATA_TYPE holds this class's own fully qualified name.
 */
package oracle.oats.scripting.modules.formsLT.api;

/**
 * Simple data bag that holds java.lang.String values required to communicate between different portions of the NCA runtime
 */
public class FormsAttachedData
{
	/**
	 * Java bean compatible serialization ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The result object type
	 */
	public static final String DATA_TYPE = FormsAttachedData.class.getName();
	/**
	 * The FORMS message type
	 */
	public static final String MESSSAGE_TYPE = "MESSAGE_TYPE";
	/**
	 * The start time of the last operation
	 */
	public static final String STARTED_TIME = "STARTED_TIME";
	/**
	 * The completion time of the last operation
	 */
	public static final String FINISHED_TIME = "FINISHED_TIME";
	/**
	 * The downloaded content length for the last operation 
	 */
	public static final String DOWNLOADED_CONTENT_LENGTH = "DOWNLOADED_CONTENT_LENGTH";
	/**
	 * The uploaded content length for the last operation
	 */
	public static final String UPLOADED_CONTENT_LENGTH = "UPLOADED_CONTENT_LENGTH";
	/**
	 * The overall time
	 */
	public static final String TOTAL_TIME = "TOTAL_TIME";
	/**
	 * Response code
	 */
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	/**
	 * Response message
	 */
	public static final String RESPONSE_MESSAGE = "RESPONSE_MESSAGE";
	/**
	 * Response snapshot
	 */
	public static final String RESPONSE_SNAPSHOT = "RESPONSE_SNAPSHOT";
	/**
	 * Request command
	 */
	public static final String REQUEST_COMMAND = "REQUEST_COMMAND";
	
	
	// currently used to save EUM results
	public static final String SERVER_TIME="SERVER_TIME";
	/**
	 * FormsCounters writes the EUM DB time of a matched EUM record into the current step's
	 * attached data under this key, next to SERVER_TIME.
	 */
	public static final String DB_TIME="DB_TIME";
	/**
	 * FormsCounters reads the value under this key, and its String.valueOf form becomes the key
	 * that links a pending EUM record to a step result.
	 */
	public static final String EUM_START="EUM_START";
}
