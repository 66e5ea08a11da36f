/*
 * String constants shared across the package: ATTR_ values are lower- or camel-case attribute
 * names such as name, duration and iterationNum, and NODE_ values are capitalized node names from
 * Script down to Resources.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

public class DescriptorConstants {
	public static final String ATTR_NAME			= "name";
	public static final String ATTR_DURATION	= "duration";
	public static final String ATTR_RESULT		= "result";
	public static final String ATTR_SUMMARY		= "summary";
	public static final String ATTR_RECID		= "recid";
	public static final String ATTR_TYPE		= "type";
	public static final String ATTR_WORKSPACE	= "workspace";
	public static final String ATTR_TESTDATE	= "testDate";
	public static final String ATTR_REPORTTIME	= "reportTime";
	public static final String ATTR_ITERATIONNUM= "iterationNum";
	
	public static final String NODE_SCRIPT		= "Script";
	public static final String NODE_INITIALIZE	= "Initialize";
	public static final String NODE_RUN			= "Run";
	public static final String NODE_FINISH		= "Finish";
	public static final String NODE_STEPGROUP	= "StepGroup";
	public static final String NODE_STEP		= "Step";
	public static final String NODE_RESOURCES   =  "Resources";

	/**
	 * Camel-case like testDate, but placed after the NODE_ group rather than with the other ATTR_
	 * names.
	 */
	public static final String ATTR_NAME_ENCODED	= "nameEncoded";

}
