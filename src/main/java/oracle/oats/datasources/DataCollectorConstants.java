package oracle.oats.datasources;

/**
 * A container class with public constants used by DataCollectors
 */
public class DataCollectorConstants{
	
/**
 * OS values
 */
public static final int OS_UNKNOWN    = 0000;
/**
 * These are decimal values, not bit flags. OS_UNKNOWN is written 0000, an octal literal equal to
 * 0.
 */
public static final int OS_JAVA       = 1000;
public static final int OS_WINDOWS    = 2000;
public static final int OS_SOLARIS    = 4000;


/**
 * identifies a critical severity for use in logging and callbacks
 */
public static final int severityCritical = 1;

/**
 * identifies an info severity for use in logging and callbacks
 */
public static final int severityInfo = 2;

/**
 * identifies a debug severity for use in logging and callbacks
 */
public static final int severityDebug = 3;

/**
 * identifies a verbose debug severity for use in logging and callbacks
 */
public static final int severityDebugVerbose=4;

// Constants for ELOAD DATA SOURCE
public static final String FACTORY_PROPERTY = "FACTORY";

public static final String MAXFRAMEWORKS_PROPERTY = "MAXFRAMEWORKS";

public static final String NETWORKTIMEOUT_PROPERTY = "NETWORKTIMEOUT";

public static final String DISCONNECTTIMEOUT_PROPERTY = "DISCONNECTTIMEOUT"; 

public static final String DEFAULT_FRAMEWORK_FACTORY_NAME = "oracle.oats.eloaddatasource.FrameworkManagerFactory";

/**
 * Default timeout values are given without units.
 */
public static final int DEFAULT_MAXFRAMEWORKS = 20;

public static final int DEFAULT_NETWORKTIMEOUT = 2000;

public static final int DEFAULT_DISCONNECTTIMEOUT = 2000;


/**
 * Returns the string equivalent of an OS constant
 * @param  int OS     The code (one of the OS_XXXX) for one of the supported operating systems
 * @return String     The name of the specified operating system
 */
public static String OSToString(int OS)
{
	switch (OS) {
		case (OS_UNKNOWN):
			return "Unknown";
		case (OS_JAVA):
			return "Java";
		case (OS_WINDOWS):
			return "Windows";
		case (OS_SOLARIS):
			return "Solaris";
		default:
			// Any unknown code is returned as a readable marker rather than throwing.
			return "<Unrecognized OS: " + OS + ">";
	}
}

/**
 * Returns the constant equivalent of an OS string
 * @param  String osString     The name (string) of the specified operating system
 * @return int                 The code representing the OS
 */
public static int StringToOS(String osString)
{
	// A null argument throws NullPointerException. Matching is case-sensitive, and any unmatched
	// name maps to OS_UNKNOWN.
	if (osString.equals("Java"))
	return OS_JAVA;
	else if (osString.equals("Windows"))
	return OS_WINDOWS;
	else if (osString.equals("Solaris"))
	return OS_SOLARIS;
	else
	return OS_UNKNOWN;

}

}
