/*
 * Supplies the JMX monitor's message texts, keyed by the decimal string of each message ID, with
 * most texts read at class initialisation from a CommonResourceBundle named JMXMonitor. IDs start
 * at 71801, so their short form falls inside the 31001–101000 agent range. That makes the
 * inherited Messages.getString(int) look them up in this bundle rather than forwarding them to
 * MessagesManager. A missing key then yields an empty string, since that method catches
 * MissingResourceException.
 */
package oracle.oats.dc.localization;

public class JMXMsgResource extends Messages {
	/**
	 * Must stay declared above contents: static fields initialise in source order, and contents
	 * calls rb.getString while it is being built, so moving this line below it would leave rb null
	 * there and fail class initialisation.
	 */
	static CommonResourceBundle rb = new CommonResourceBundle("JMXMonitor");

	/**
	 * With 71801, errors run from 71801 to 71821, W_PROCESSING is 1071801 and the debug IDs run
	 * from 3071801 to 3071804; the short ID must stay within 31001–101000 or lookups stop reaching
	 * this bundle.
	 */
	static int lowerBound = 71801;
	static int upperBound = 101000;
	static String className = "oracle.oats.dc.agents.JMXMonitor.JMXMsgResource";
		
	// Errors
	public static final int E_GENERIC						= 0 + lowerBound + 0;
	public static final int E_NO_APPLICATION_NAME			= 0 + lowerBound + 1;
	public static final int E_NO_HOST					= 0 + lowerBound + 2;
	public static final int E_NO_PORT					= 0 + lowerBound + 3;
	public static final int E_NO_MBEAN_OBJECT_NAME		= 0 + lowerBound + 4;
	public static final int E_NO_MBEAN_ATTRIBUTE_NAME   = 0 + lowerBound + 5;
	public static final int E_INVALID_OPERATION_ID		= 0 + lowerBound + 6;
	public static final int E_JMXAPPNAME_NOT_DEFINED	= 0 + lowerBound + 7;
	public static final int E_CONNECTOR_INIT			= 0 + lowerBound + 8;
	public static final int E_CONNECTOR_CLASSPATH		= 0 + lowerBound + 9;
	public static final int E_CONNECTOR_NOT_FOUND 		= 0 + lowerBound + 10;
	public static final int E_CONNECT_EXCEPTION			= 0 + lowerBound + 11;
	public static final int E_CONNECT_AUTHENTICATION	= 0 + lowerBound + 12;
	public static final int E_CONNECT_COMMUNICATION 	= 0 + lowerBound + 13;
	public static final int E_CONNECT_NAMING    		= 0 + lowerBound + 14;
	public static final int E_CONNECT_CLASSCAST			= 0 + lowerBound + 15;
	public static final int E_JMX_EXCEPTION				= 0 + lowerBound + 16;
	public static final int E_MBEAN_NAME_NOT_FOUND     	= 0 + lowerBound + 17;
	public static final int E_MBEAN_ATTR_NOT_FOUND    	= 0 + lowerBound + 18;
	public static final int E_MBEAN_ATTR_NOT_NUMERIC   	= 0 + lowerBound + 19;
	public static final int E_MBEAN_NAME_BAD 			= 0 + lowerBound + 20;


	
	// Warnings
	public static final int W_PROCESSING			= 1000000 + lowerBound + 0;
	// Debug
	public static final int D_CONNECTING			= 3000000 + lowerBound + 0;
	/**
	 * Adding 3000000 makes getSeverityLevel report these as DEBUG (level 3), while the 1000000 on
	 * W_PROCESSING gives WARNING; no ID here uses the 2000000 INFO band.
	 */
	public static final int D_CONNECTED				= 3000000 + lowerBound + 1;
	public static final int D_GETVALUE				= 3000000 + lowerBound + 2;
	public static final int D_GOTVALUE				= 3000000 + lowerBound + 3;
	
	
	/**
	 * Each row pairs an ID key with its text, and the keys should stay distinct. A constant added
	 * above has no text until a matching row is added here too, and getString(int) then returns an
	 * empty string for it.
	 */
	static final Object[][] contents = {
			{Integer.toString(E_GENERIC),						"{0}"},
			{Integer.toString(E_NO_APPLICATION_NAME),			rb.getString("ERROR_NO_APPLICATION_NAME")},
			{Integer.toString(E_NO_HOST),						rb.getString("ERROR_NO_HOST")},
			{Integer.toString(E_NO_PORT),						rb.getString("ERROR_NO_PORT")},
			{Integer.toString(E_NO_MBEAN_OBJECT_NAME),			rb.getString("ERROR_NO_MBEAN_OBJECT_NAME")},
            {Integer.toString(E_NO_MBEAN_ATTRIBUTE_NAME),		rb.getString("ERROR_NO_MBEAN_ATTRIBUTE_NAME")},
            {Integer.toString(E_INVALID_OPERATION_ID),			rb.getString("ERROR_INVALID_OPERATION_ID")},
            {Integer.toString(E_JMXAPPNAME_NOT_DEFINED),		rb.getString("ERROR_JMXAPPNAME_NOT_DEFINED")},
            {Integer.toString(E_CONNECTOR_INIT),				rb.getString("ERROR_CONNECTOR_INIT")},
            {Integer.toString(E_CONNECTOR_CLASSPATH),			rb.getString("ERROR_CONNECTOR_CLASSPATH")},
            {Integer.toString(E_CONNECTOR_NOT_FOUND),			rb.getString("ERROR_CONNECTOR_NOT_FOUND")},
            {Integer.toString(E_CONNECT_EXCEPTION),				rb.getString("ERROR_CONNECT_EXCEPTION")},
            {Integer.toString(E_CONNECT_AUTHENTICATION),		rb.getString("ERROR_CONNECT_AUTHENTICATION")},
            {Integer.toString(E_CONNECT_COMMUNICATION),			rb.getString("ERROR_CONNECT_COMMUNICATION")},
            {Integer.toString(E_CONNECT_NAMING),				rb.getString("ERROR_CONNECT_NAMING")},
            {Integer.toString(E_CONNECT_CLASSCAST),				rb.getString("ERROR_CONNECT_CLASSCAST")},
			{Integer.toString(E_JMX_EXCEPTION),					rb.getString("ERROR_JMX_EXCEPTION")},
            {Integer.toString(E_MBEAN_NAME_NOT_FOUND),			rb.getString("ERROR_MBEAN_NAME_NOT_FOUND")},
            {Integer.toString(E_MBEAN_ATTR_NOT_FOUND),			rb.getString("ERROR_MBEAN_ATTR_NOT_FOUND")},
            {Integer.toString(E_MBEAN_ATTR_NOT_NUMERIC),		rb.getString("ERROR_MBEAN_ATTR_NOT_NUMERIC")},
            {Integer.toString(E_MBEAN_NAME_BAD),				rb.getString("ERROR_MBEAN_NAME_BAD")},
            {Integer.toString(W_PROCESSING),					rb.getString("WARN_PROCESSING")},
            {Integer.toString(D_CONNECTING),                    rb.getString("DEBUG_CONNECTING")},
    		{Integer.toString(D_CONNECTED),                     rb.getString("DEBUG_CONNECTED")},
            {Integer.toString(D_GETVALUE),                      rb.getString("DEBUG_GETVALUE")},
            {Integer.toString(D_GOTVALUE),                      rb.getString("DEBUG_GOTVALUE")},

	};

	/**
	 * Returns the same static array on every call, shared by all instances.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
