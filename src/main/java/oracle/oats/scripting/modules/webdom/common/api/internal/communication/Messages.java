/*
 * Holds the string tokens used on both sides of the browser-helper protocol: status names, action
 * and event names, command names, command outcomes, and the separators that frame messages.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.communication;

public class Messages {

	//Status
	public static final String STATUS_IDLE = "STATUS_IDLE";
	public static final String STATUS_PLAYBACK = "STATUS_PLAYBACK";
	/**
	 * The value sent is PLAYING_EVENT, without the STATUS_ prefix that the constant's name has.
	 */
	public static final String STATUS_PLAYING_EVENT = "PLAYING_EVENT";
	
	//Actions
	public static final String ACTION_PLAYBACK = "ACTION_PLAYBACK";
	public static final String ACTION_STOP = "ACTION_STOP";
	public static final String ACTION_RECORD = "ACTION_RECORD";
	public static final String ACTION_CAPTURE ="ACTION_CAPTURE";
	public static final String ACTION_CAPTURE_TABLE_TEST = "ACTION_CAPTURE_TABLE_TEST";
	public static final String ACTION_CAPTURE_XML_TEST = "ACTION_CAPTURE_XML_TEST";
	public static final String ACTION_CAPTURE_OBJECT_DETAILS_VIEW = "ACTION_CAPTURE_OBJECT_DETAILS_VIEW";
	public static final String QUERY_BROWSER = "QUERY_BROWSER";
	public static final String INVALID_BROWSER = "INVALID_BROWSER";
	
	//Events
	public static final String EVENT_SUCCEED ="EVENT_SUCCEED";
	public static final String EVENT_FAIL ="EVENT_FAIL";

	public static final String CAPTURE_OBJECT_COMMAND = "CaptureObject";
	public static final String SCREEN_CAPTURE_COMMAND = "ScreenCapture";
	public static final String HIGHLIGHT_COMMAND = "Highlight";
	public static final String UNHIGHLIGHT_COMMAND = "UnHighlight";

	//Command(PlayBack) Succeed
	public static final String COMMAND_SUCCEED ="COMMAND_SUCCEED";
	/**
	 * The value sent is COMMAND_FAIL, not the constant's name.
	 */
	public static final String COMMAND_FAILED ="COMMAND_FAIL";

	public static final String MESSAGE_SPLITTER = "__SPLITTER__";
	/**
	 * A carriage return plus line feed ends each message.
	 */
	public static final String END_OF_MESSAGE = "\r\n";
	

}
