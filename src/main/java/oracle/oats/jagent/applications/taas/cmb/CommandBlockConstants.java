/*
 * Holds shared constants: the -1 sentinels for unset numbers, the procedure package name and the
 * procedure names that builders pass to CommandBlock. CommandBlock maps only the long sentinel to
 * an empty scalar; the int sentinel is not checked there.
 */
package oracle.oats.jagent.applications.taas.cmb;

public class CommandBlockConstants {

	// all the command block related constants
	public static final int CMB_SCALABLE_INT_VALUE_DEFAULT = -1;
	public static final long CMB_SCALABLE_LONG_VALUE_DEFAULT = -1l;

	// Following are schema-related constants
	public static final String TAAS_COMMAND_PACKAGE = "MGMT_TAAS_OFT_TRIAL";

	// command block steps
	public static final String TAAS_COMMAND_BLOCK_INSERT_UPDATE_STEP_RESULT = "INSERT_UPDATE_STEP_RESULT";
	public static final String TAAS_COMMAND_BLOCK_UPDATE_EXEC_RESULT = "UPDATE_EXEC_RESULT";
	public static final String TAAS_COMMAND_BLOCK_UPDATE_EXEC_RESULT_ZIP = "UPDATE_EXEC_RESULT_ZIP";
	public static final String TAAS_COMMAND_BLOCK_UPDATE_EXEC_START_TIME = "UPDATE_EXEC_START_TIME";
	public static final String TAAS_COMMAND_BLOCK_UPDATE_EXEC_END_TIME = "UPDATE_EXEC_END_TIME";

}
