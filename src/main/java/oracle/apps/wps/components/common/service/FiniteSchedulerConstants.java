package oracle.apps.wps.components.common.service;

/**
 Constants shared with the Finite Scheduler.
*/
public interface FiniteSchedulerConstants
{

public static final String RCS_ID =
  "$Header: FiniteSchedulerConstants.java 120.0 2005/05/24 17:36:53 appldev noship $";

/**
* Debug flag, read from the system property of the same name.
*/
static final String WPS_DEBUG_FLAG1 =
  System.getProperty("WPS_DEBUG_FLAG1");

/**
* Read from the system property of the same name.
*/
static final String WPS_LAUNCH_FS_THROUGH_PROCESS =
  System.getProperty("WPS_LAUNCH_FS_THROUGH_PROCESS");


/**
* The "zero" time of the Julian day count, in milliseconds.
*/
static final long JULIAN_ZERO = -210866803200000L;


/**
* Means "use the default value for this parameter".
*/
static final short FS_USE_DEFAULT = -1;


/**
* Scheduling directions.
*/
static final short FSSCHEDULE_DIRECTION_BACKWARD = 1;
/**
 * Directions and methods share one numbering of 1 to 4, so a value is only meaningful in the
 * parameter it is passed for.
 */
static final short FSSCHEDULE_DIRECTION_FORWARD = 2;


/**
* Scheduling methods.
*/
static final short FSSCHEDULE_METHOD_MIDPOINT = 3;
static final short FSSCHEDULE_METHOD_MIDPOINT_FORWARD = 4;


/**
* Scheduling modes.
*/
static final short FSSCHEDULE_MODE_SINGLE_JOB = 1;
/**
 * Modes are numbered 1 to 4; FS_USE_DEFAULT (-1) lies outside this range and so cannot collide
 * with a real mode.
 */
static final short FSSCHEDULE_MODE_REGENERATIVE = 2;
static final short FSSCHEDULE_MODE_UNSCHEDULED = 3;
static final short FSSCHEDULE_MODE_USER_VIOLATABLE = 4;


/**
* Finite vs. Partially infinite schedule type.
*/
static final int FS_SOLUTION_TYPE_FINITE = 1;
static final int FS_SOLUTION_TYPE_PARTIALLY_INFINITE = 2;


/**
* Load and store constants.
*/
static final int FSRELOAD_DONOT_USE_RESOURCE_CONSTRAINTS = 0;
static final int FSRELOAD_USE_RESOURCE_CONSTRAINTS = 1;

static final int FSRELOAD_DONOT_USE_MATERIAL_CONSTRAINTS = 0;
static final int FSRELOAD_USE_MATERIAL_CONSTRAINTS = 1;

/**
 * The default dump and load types use -1, matching FS_USE_DEFAULT, so both can be tested against
 * the same value.
 */
static final int FSRELOAD_DUMP_TYPE_DEFAULT = -1;
static final int FSRELOAD_DUMP_TYPE_ENTIRE = 1;
static final int FSRELOAD_DUMP_TYPE_CLEAN_BITS_ONLY = 2;

static final int FSRELOAD_LOAD_TYPE_DEFAULT = -1;
static final int FSRELOAD_LOAD_TYPE_ENTIRE = 1;
static final int FSRELOAD_LOAD_TYPE_NONE = 2;


/**
* Connection states.
*/
static final int DISCONNECTED = 0;
static final int CONNECTING = 1;
static final int CONNECTED = 2;
static final int CONNECTION_FAILURE = 3;

} // FiniteSchedulerConstants
