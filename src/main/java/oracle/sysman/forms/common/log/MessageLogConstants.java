/*
 * Shared constants for the text message log: type codes that tell the parser how to turn a param's
 * value text into an object, the line prefixes that mark message and terminal-message headers, the
 * date pattern, and codes and labels for the direction a message travelled.
 */
package oracle.sysman.forms.common.log;

public interface MessageLogConstants
{
	
	
  /**
   * Interface fields are implicitly final, so these shorts are compile-time constants and can
   * serve as case labels in MessageLogParser.getObject.
   */
  public static short BOOLEAN_TYPE = 0;
	public static short CHARACTER_TYPE = 1;
	public static short DOUBLE_TYPE = 2;
	public static short FLOAT_TYPE = 3;
	public static short INTEGER_TYPE = 4;
	public static short LONG_TYPE = 5;
	public static short STRING_TYPE = 6;
	public static short BYTE_TYPE = 7;
	public static short STRING_ARRAY_TYPE = 8;
	public static short BYTE_ARRAY_TYPE = 9;
	public static short MESSAGE_TYPE = 10;
	public static short POINT_TYPE = 11;
	public static short RECT_TYPE = 12;
	public static short DATE_TYPE = 13;
	public static short NULL_TYPE = 14;
	public static short UNKNOWN_TYPE = 15;
		
	/**
	 * readMessage and readTerminalMessage test each header line against these prefixes with
	 * startsWith.
	 */
	public static final String MESSAGE_START = "<Message action=";
	public static final String TERMINAL_MESSAGE_START = "<TerminalMessage code=";
	
	/**
	 * Parsed with Locale.US, so day, month and zone names are read as English text.
	 */
	public static final String DATE_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy"; // no i18n
	
    public static final int FROM_SERVER = 0;
    public static final int FROM_CLIENT = 1;
	
	public static final String MESSAGE_FROM_SERVER_STR = "MESSAGE_FROM_SERVER";
	public static final String TERM_MESSAGE_FROM_SERVER_STR = "TERM_MESSAGE_FROM_SERVER";
	public static final String TERM_MESSAGE_FROM_CLIENT_STR = "TERM_MESSAGE_FROM_CLIENT";
	public static final String MESSAGE_FROM_CLIENT_STR = "MESSAGE_FROM_CLIENT";
}
