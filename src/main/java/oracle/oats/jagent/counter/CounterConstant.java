/*
 * Defines integer codes for six aggregation types, their display names, and string labels for
 * error prefixes and load counters. DSCType looks each code up in LC_TYPE_STRING to get its name,
 * and DSCValue switches on the code to decide how values in one interval bucket combine.
 */
package oracle.oats.jagent.counter;

public class CounterConstant {


    /**
     * Values in a bucket are summed, and updateSpan spreads one value over several intervals only
     * for this type.
     */
    public static final int LC_TYPE_CUML = 1;
    /**
     * In a non-global counter a nonzero value keeps the larger of old and new and a zero
     * overwrites, while in the global counter values are summed.
     */
    public static final int LC_TYPE_CURR_FORGETFUL = 2;  // value does not carry across to new interval
    /**
     * Values and weights are both summed, and reports give sum divided by weight, so posting 2 and
     * 4 gives 6/2 = 3.
     */
    public static final int LC_TYPE_AVG = 3;
    /**
     * Min and Max keep the smallest or largest value posted to the bucket.
     */
    public static final int LC_TYPE_MIN = 4;
    public static final int LC_TYPE_MAX = 5;
    /**
     * Besides keeping the largest value per bucket, prepareValueReports emits one record per
     * elapsed interval and re-posts the newest value into the next one.
     */
    public static final int LC_TYPE_CURR_PERSISTENT = 6;  // traditional 'running counter', value carries over to new interval

    public static final String LC_TYPE_CUML_STR = "Cumulative";
    public static final String LC_TYPE_CURR_FORGETFUL_STR = "Current";
    public static final String LC_TYPE_AVG_STR = "Average";
    public static final String LC_TYPE_MIN_STR = "Min";
    public static final String LC_TYPE_MAX_STR = "Max";
    /**
     * Same text as the forgetful type, so the display name alone cannot tell the two apart.
     */
    public static final String LC_TYPE_CURR_PERSISTENT_STR = "Current";

    /**
     * Indexed by type code, so length 7 fits codes 1 to 6; index 0 stays null and any other code
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] LC_TYPE_STRING = new String[7];


    static {
        LC_TYPE_STRING[LC_TYPE_CUML] = LC_TYPE_CUML_STR;
        LC_TYPE_STRING[LC_TYPE_CURR_FORGETFUL] = LC_TYPE_CURR_FORGETFUL_STR;
        LC_TYPE_STRING[LC_TYPE_AVG] = LC_TYPE_AVG_STR;
        LC_TYPE_STRING[LC_TYPE_MIN] = LC_TYPE_MIN_STR;
        LC_TYPE_STRING[LC_TYPE_MAX] = LC_TYPE_MAX_STR;
        LC_TYPE_STRING[LC_TYPE_CURR_PERSISTENT] = LC_TYPE_CURR_PERSISTENT_STR;
    }

    // Error Counters
    public static final String LC_INTERNET_ERROR_PREFIX = "INTERNET ERROR:";
    public static final String LC_WININET_ERROR_PREFIX = "WININET ERROR:";
    public static final String LC_INTERNAL_ERROR_PREFIX = "INTERNAL ERROR:";
    public static final String LC_TEST_ERROR_PREFIX = "TEST ERROR:";
    public static final String LC_UNK_ERROR_PREFIX = "ERROR:";

    // Web Counters

    public static final String LC_BYTES_RECEIVED = "Kb Rcvd/sec";
    public static final String LC_PAGES_RECEIVED = "Pages Rcvd/sec";
    public static final String LC_HITS = "Hits/sec";
    public static final String LC_TRANSACTIONS_COMPLETED = "Trans/sec";
    public static final String LC_FAILED_TRANSACTIONS = "Trans Failed/sec";
    public static final String LC_WININET_FAILED_TRANSACTIONS = "Trans Failed (WinInet)/sec";
    public static final String LC_INTERNET_FAILED_TRANSACTIONS = "Trans Failed (Internet)/sec";
    public static final String LC_USERTEST_FAILED_TRANSACTIONS = "Trans Failed (User Test)/sec";
    public static final String LC_FAILED_USERTESTS = "User Tests Failed/sec";
    public static final String LC_INTERNAL_FAILED_TRANSACTIONS = "Trans Failed (Internal)/sec";
    public static final String LC_VUSERS = "Number of VUs";

    // Generic Counters

    public static final String LC_FAILED_VUSERS = "VUs with Errors";
    public static final String LC_PERFORMANCE_AVG = "Avg Performance (sec)";
    public static final String LC_PERFORMANCE_MIN = "Fastest Performance (sec)";
    public static final String LC_PERFORMANCE_MAX = "Slowest Performance (sec)";
    public static final String LC_DOWNLOAD_TIME_AVG = "Avg Server Time (sec)";
    public static final String LC_DOWNLOAD_TIME_MIN = "Min Server Time (sec)";
    public static final String LC_DOWNLOAD_TIME_MAX = "Max Server Time (sec)";
    public static final String LC_FAILED_TESTS = "Avg Failed Tests/Trans";
    public static final String LC_PAGES_AVG = "Avg Pages/Trans";
    public static final String LC_GETS_AVG = "Avg Hits/Trans";
    public static final String LC_BYTES_AVG = "Avg Kb/Trans";
    public static final String LC_BYTES_MAX = "Max Kb/Trans";
    public static final String LC_BYTES_MIN = "Min Kb/Trans";

    public static final String LC_AVG_SQUARE = "Avg Squared Performance";

    public static final String LC_TOTAL_FAILURES = "Total Failures";
    public static final String LC_TOTAL_WARNINGS = "Total Warnings";

}//End CounterConstant
