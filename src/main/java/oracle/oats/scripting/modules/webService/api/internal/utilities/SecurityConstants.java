/*
 * Property keys that SecurityUtil reads to decide which WS-Security header elements it adds.
 */
package oracle.oats.scripting.modules.webService.api.internal.utilities;

/**
 * Constant Parm value
 *
 *
 */
public interface SecurityConstants {	
	String USER_NAME = "username";
	String USER_CODE = "password";
	String ADD_CREATED_HEADER = "addCreatedHeader";
	String PLAIN_TEXT_CODE = "plaintextPassword";
	String ADD_NONCE = "addNonce";
	String TIME_TO_LIVE = "timeToLive";
	String USE_SECURITY = "useSecurity";
	String ASSERTION = "assertion";
}
