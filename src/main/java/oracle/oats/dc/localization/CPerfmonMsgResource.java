/*
 * Assigns numeric ids to performance-monitor messages, three errors and twenty debug messages, and
 * pairs each id's decimal text with localized text in a table built once at class initialization.
 * getContents returns that table. Text is fetched through rb with the prefix "CPerfmon.", and any
 * entry missing from the bundle leaves the plain resource name as the row's value.
 */
package oracle.oats.dc.localization;

public class CPerfmonMsgResource extends Messages
{
    /**
     * Every lookup below is prefixed with "CPerfmon.", for example
     * "CPerfmon.ERROR_OPENING_REGISTRY_KEY".
     */
    static CommonResourceBundle rb = new CommonResourceBundle("CPerfmon");
    /**
     * Error ids count up from here: 70901, 70902 and 70903.
     */
    static int lowerBound = 70901;
    static int upperBound = 101000;
    /**
     * The ids are computed from lowerBound when the class is initialized rather than written as
     * literals, so changing lowerBound shifts every id and every table key together.
     */
    public static final int C_E_OPENING_REGISTRY_KEY = 0 + lowerBound + 0;
    public static final int C_E_GATHER_PERFMON_DATA = 0 + lowerBound + 1;
    public static final int C_E_AGENT_EXCEPTION = 0 + lowerBound + 2;
    /**
     * Debug ids add 3000000 to the same base and run from 3070901 to 3070920, so 70901 and 3070901
     * stay distinct even though both use offset 0.
     */
    public static final int C_D_NOT_SUPPORT_SECONDARY_ITEM = 3000000 + lowerBound + 0;
    public static final int C_D_INVALID_NETBIOS_NAME = 3000000 + lowerBound + 1;
    public static final int C_D_NOT_SPECIFY_OBJECT_NAME = 3000000 + lowerBound + 2;
    public static final int C_D_NOT_SPECIFY_COUNTER_NAME = 3000000 + lowerBound + 3;
    public static final int C_D_HAVE_ERROR_GATHER_DATA = 3000000 + lowerBound + 4;
    public static final int C_D_RECEIVE_SAMPLE = 3000000 + lowerBound + 5;
    public static final int C_D_HAVE_ERROR_COMPUTE_COUNTER_VALUE = 3000000 + lowerBound + 6;
    public static final int C_D_MISSING_COUNTER_VALUE = 3000000 + lowerBound + 7;
    public static final int C_D_FAIL_TO_GET_OS_VERSION = 3000000 + lowerBound + 8;
    public static final int C_D_RUN_DISKPERF = 3000000 + lowerBound + 9;
    public static final int C_D_FAIL_TO_RESOLVE_OBJECT_NAME = 3000000 + lowerBound + 10;
    public static final int C_D_OBJECT_MISSING = 3000000 + lowerBound + 11;
    public static final int C_D_FAIL_TO_READ_REGISTRY_GET_SIZE = 3000000 + lowerBound + 12;
    public static final int C_D_FAIL_TO_READ_REGISTRY_GET_DATA = 3000000 + lowerBound + 13;
    public static final int C_D_HAVE_ERROR_INIT_OBJECT_TABLE = 3000000 + lowerBound + 14;
    public static final int C_D_FAIL_TO_READ_REGISTRY_CHECK_SIZE = 3000000 + lowerBound + 15;
    public static final int C_D_INVALID_PERFMON_CONTEXT = 3000000 + lowerBound + 16;
    public static final int C_D_PERFMON_EMPTY_ITEM_LIST = 3000000 + lowerBound + 17;
    public static final int C_D_PERFMON_FAILED_LOAD_NAME_TABLE = 3000000 + lowerBound + 18;
    /**
     * This is the highest offset, 19, giving 3070920. A new debug id would take offset 20 and
     * needs a matching row in contents.
     */
    public static final int C_D_PERFMON_REBOOTED = 3000000 + lowerBound + 19;
    
    /**
     * The table has 23 rows, one per id above, in declaration order. An id without a row has no
     * text here. Building it loads the shared bundle during class initialization, and a missing
     * entry makes the value the resource name itself, such as "DEBUG_RUN_DISKPERF".
     */
    static final Object[][] contents =
    {
        {new StringBuilder().append(C_E_OPENING_REGISTRY_KEY).toString(),
         rb.getString("ERROR_OPENING_REGISTRY_KEY")},
        {new StringBuilder().append(C_E_GATHER_PERFMON_DATA).toString(),
         rb.getString("ERROR_GATHER_PERFMON_DATA")},
        {new StringBuilder().append(C_E_AGENT_EXCEPTION).toString(),
         rb.getString("ERROR_AGENT_EXCEPTION")},
        {new StringBuilder().append(C_D_NOT_SUPPORT_SECONDARY_ITEM).toString(),
         rb.getString("DEBUG_NOT_SUPPORT_SECONDARY_ITEM")},
        {new StringBuilder().append(C_D_INVALID_NETBIOS_NAME).toString(),
         rb.getString("DEBUG_INVALID_NETBIOS_NAME")},
        {new StringBuilder().append(C_D_NOT_SPECIFY_OBJECT_NAME).toString(),
         rb.getString("DEBUG_NOT_SPECIFY_OBJECT_NAME")},
        {new StringBuilder().append(C_D_NOT_SPECIFY_COUNTER_NAME).toString(),
         rb.getString("DEBUG_NOT_SPECIFY_COUNTER_NAME")},
        {new StringBuilder().append(C_D_HAVE_ERROR_GATHER_DATA).toString(),
         rb.getString("DEBUG_HAVE_ERROR_GATHER_DATA")},
        {new StringBuilder().append(C_D_RECEIVE_SAMPLE).toString(),
         rb.getString("DEBUG_RECEIVE_SAMPLE")},
        {new StringBuilder().append(C_D_HAVE_ERROR_COMPUTE_COUNTER_VALUE).toString(),
         rb.getString("DEBUG_HAVE_ERROR_COMPUTE_COUNTER_VALUE")},
        {new StringBuilder().append(C_D_MISSING_COUNTER_VALUE).toString(),
         rb.getString("DEBUG_MISSING_COUNTER_VALUE")},
        {new StringBuilder().append(C_D_FAIL_TO_GET_OS_VERSION).toString(),
         rb.getString("DEBUG_FAIL_TO_GET_OS_VERSION")},
        {new StringBuilder().append(C_D_RUN_DISKPERF).toString(),
         rb.getString("DEBUG_RUN_DISKPERF")},
        {new StringBuilder().append(C_D_FAIL_TO_RESOLVE_OBJECT_NAME).toString(),
         rb.getString("DEBUG_FAIL_TO_RESOLVE_OBJECT_NAME")},
        {new StringBuilder().append(C_D_OBJECT_MISSING).toString(),
         rb.getString("DEBUG_OBJECT_MISSING")},
        {new StringBuilder().append(C_D_FAIL_TO_READ_REGISTRY_GET_SIZE).toString(),
         rb.getString("DEBUG_FAIL_TO_READ_REGISTRY_GET_SIZE")},
        {new StringBuilder().append(C_D_FAIL_TO_READ_REGISTRY_GET_DATA).toString(),
         rb.getString("DEBUG_FAIL_TO_READ_REGISTRY_GET_DATA")},
        {new StringBuilder().append(C_D_HAVE_ERROR_INIT_OBJECT_TABLE).toString(),
         rb.getString("DEBUG_HAVE_ERROR_INIT_OBJECT_TABLE")},
        {new StringBuilder().append(C_D_FAIL_TO_READ_REGISTRY_CHECK_SIZE).toString(),
         rb.getString("DEBUG_FAIL_TO_READ_REGISTRY_CHECK_SIZE")},
        {new StringBuilder().append(C_D_INVALID_PERFMON_CONTEXT).toString(),
         rb.getString("DEBUG_INVALID_PERFMON_CONTEXT")},
        {new StringBuilder().append(C_D_PERFMON_EMPTY_ITEM_LIST).toString(),
         rb.getString("DEBUG_PERFMON_EMPTY_ITEM_LIST")},
        {new StringBuilder().append(C_D_PERFMON_FAILED_LOAD_NAME_TABLE).toString(),
         rb.getString("DEBUG_PERFMON_FAILED_LOAD_NAME_TABLE")},
        {new StringBuilder().append(C_D_PERFMON_REBOOTED).toString(),
         rb.getString("DEBUG_PERFMON_REBOOTED")}
    };

    /**
     * Hands back the same array on each call.
     */
    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
