/*
 * Numeric error ids for this module, grouped by range. 0 means no error, the 60xx range covers
 * common setup failures, 62xx covers playback, and 6999 is the catch-all.
 */
package oracle.oats.scripting.modules.formsFT.common.api.exceptions;

/**
 * Constants for Exception Handling
 */
public final class  FormsFTExceptionConstants {

    /**
     * Constants for resource bundle key prefix
     */
    public static final String ERROR_KEY_PREFIX = "FormsFT-Error-";
	
    /**
     * This is the initial errorId of FormsFTAutomationException until a constructor sets it.
     */
    public static final int ERROR_SUCCESS =  0;
    public static final int ERROR_COMMON_INSTALL_HELPER_FAILURE = 6010;

    /**
     * Playback Exceptions
     */
    public static final int ERROR_PLAYBACK_TIMEOUT_NO_RESPONSE = 6200;
    public static final int ERROR_PLAYBACK_TIMEOUT_STARTUP = 6201;
    public static final int ERROR_PLAYBACK_CONNECTION_TO_HELPER_IS_NOT_READY = 6202;
    public static final int ERROR_PLAYBACK_OBJECT_NOT_FOUND = 6210;
    public static final int ERROR_PLAYBACK_OBJECT_NOT_FOUND_NO_MATCHES = 6211;
    public static final int ERROR_PLAYBACK_OBJECT_ILLEGAL_ACCESS = 6212;
    public static final int ERROR_PLAYBACK_ACTION_PLAYBACK_FAILURE = 6220;
    public static final int ERROR_PLAYBACK_VU_IS_NULL = 6260;
    
    
    /**
     * Fallback code that FormsFTException and AutomationConnection use when no specific id
     * applies.
     */
    public static final int ERROR_UNKNOWN = 6999;
    
}
