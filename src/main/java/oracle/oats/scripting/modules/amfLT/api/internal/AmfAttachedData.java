/*
 * Holds only string constants and has no instance state. DATA_TYPE names this kind of data, and
 * the other constants are keys for request and response timings, byte counts, raw AMF bytes, AMF
 * messages, headers, response code, contents and content type.
 */
package oracle.oats.scripting.modules.amfLT.api.internal;

public class AmfAttachedData {

	private static final long serialVersionUID = 1L;

	/**
	 * Derived from the fully qualified class name, so moving or renaming the class changes this
	 * value.
	 */
	public static final String DATA_TYPE = AmfAttachedData.class.getName();
	public static final String STARTED_TIME = "STARTED_TIME";
	public static final String FINISHED_TIME = "FINISHED_TIME";
	public static final String DOWNLOADED_CONTENT_LENGTH = "DOWNLOADED_CONTENT_LENGTH";

	public static final String TOTAL_TIME = "TOTAL_TIME";

	public static final String RESPONSE_AMF_BYTES = "RESPONSE_AMF_BYTES";
	public static final String REQUEST_AMF_BYTES = "REQUEST_AMF_BYTES";

	public static final String RESPONSE_AMF_MESSAGE = "RESPONSE_AMF_MESSAGE";
	public static final String REQUEST_AMF_MESSAGE = "REQUEST_AMF_MESSAGE";

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_CONTENTS = "RESPONSE_CONTENTS";

	public static final String FIRST_BYTE_RECEIVED_TIME = "FIRST_BYTE_RECEIVED_TIME";
	public static final String LAST_BYTE_RECEIVED_TIME = "LAST_BYTE_RECEIVED_TIME";
	public static final String FIRST_BYTE_SENT_TIME = "FIRST_BYTE_SENT_TIME";
	public static final String LAST_BYTE_SENT_TIME = "LAST_BYTE_SENT_TIME";
	public static final String TOTAL_DOWNLOADED_BYTES = "TOTAL_DOWNLOADED_BYTES";
	public static final String TOTAL_DOWNLOADED_MILLIS = "TOTAL_DOWNLOADED_MILLIS";

	public static final String AMF_REQUEST_HEADERS = "AMF_REQUEST_HEADERS";
	public static final String AMF_RESPONSE_HEADERS = "AMF_RESPONSE_HEADERS";

	public static final String CONTENT_TYPE = "CONTENT_TYPE";

}
