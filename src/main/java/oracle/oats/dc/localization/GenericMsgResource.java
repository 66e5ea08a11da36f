/*
 * Maps generic message IDs to message patterns, keyed by each ID's decimal string. An ID is a
 * severity offset plus lowerBound plus an index, so Messages can read the severity back from the
 * number alone.
 */
package oracle.oats.dc.localization;

public class GenericMsgResource extends Messages {
	/**
	 * All IDs below derive from this value at class initialisation; with 1, E_INVALID_ARG is 1 and
	 * W_NEAR_OUT_OF_DISK is 1000001.
	 */
	static int lowerBound = 1;
	static int upperBound = 20000;
	static String className = "oracle.oats.dc.agents.messages.GenericMsgResource";
	
	// Errors
	public static final int E_INVALID_ARG				= 0 + lowerBound + 0;
	public static final int E_EXCEPTION					= 0 + lowerBound + 1;
	public static final int E_THROWABLE_STACKFRAME		= 0 + lowerBound + 2;
	public static final int E_THROWABLE_EXCEPTION 		= 0 + lowerBound + 3;
	public static final int E_NOTIMPLEMENTED			= 0 + lowerBound + 4;
	// Warnings
	public static final int W_NEAR_OUT_OF_DISK			= 1000000 + lowerBound + 0;
	public static final int W_THROWABLE_STACKFRAME		= 1000000 + lowerBound + 1;
	// Debug
	public static final int D_THROWABLE_STACKFRAME		= 3000000 + lowerBound + 0;
	public static final int D_THROWABLE_EXCEPTION 		= 3000000 + lowerBound + 1;
	
	static final Object[][] contents = {
			{Integer.toString(E_INVALID_ARG),				"Invalid argument specified in function {0}.  Reason: {1}."},
			{Integer.toString(E_EXCEPTION),					"Exception raised in function {0}.  Reason: {1}."},
			{Integer.toString(E_THROWABLE_STACKFRAME),		"{0}"},
			{Integer.toString(E_THROWABLE_EXCEPTION),		"{0}"},
			{Integer.toString(E_NOTIMPLEMENTED),			"Unimplemented feature. Details: {0}"},
			{Integer.toString(W_THROWABLE_STACKFRAME),		"{0}"},
			{Integer.toString(W_NEAR_OUT_OF_DISK),			"{0}"},
			{Integer.toString(D_THROWABLE_STACKFRAME),		"{0}"},
			{Integer.toString(D_THROWABLE_EXCEPTION),		"{0}"},
	};
	
	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Looks the key up directly, which stops MessagesManager.getString and Messages.getString from
	 * calling each other forever for generic IDs; an absent key throws MissingResourceException
	 * here.
	 */
	public String getString(int messageID) {
		return getString(Integer.toString(messageID));
	}
}
