package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

/**
 * Playback specific Settings
 * 
 */
public interface PlaybackSettings {

	// Settings to enable Message Logging
	public static final String ENABLE_MESSAGE_LOG = "formslt.enable_message_log";
	/**
	 * Logs the full details of each message, used along with message logging.
	 */
	public static final String CAPTURE_MESSAGE_DETAILS = "formslt.capture_message_details";
	
	// Settings relating to the HTTP Response
	public static final String MAX_RESPONSE_LENGTH = "formslt.max_response_length";
	/**
	 * Zero here makes the connection wrapper fall back to its built-in split lengths.
	 */
	public static final int MAX_RESPONSE_LENGTH_DEFAULT = 0;
	
	// Heart beat interval
	public static final String HEART_BEAT_INTERVAL = "formslt.heartBeatInterval";

}
