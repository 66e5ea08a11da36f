/*
 * Gives each COM+ agent message a numeric id and pairs the id's decimal text with its localized
 * string, so getContents returns a table of key/value rows built once when the class is
 * initialized. Text comes from rb, which looks up "CComPlusAgent." plus the resource name and
 * returns the bare name when the entry is absent.
 */
package oracle.oats.dc.localization;

public class CComPlusAgentMsgResource extends Messages
{
    static CommonResourceBundle rb = new CommonResourceBundle("CComPlusAgent");
    /**
     * Base for both id ranges: error ids run from 71901 to 71907 (lowerBound + 6).
     */
    static int lowerBound = 71901;
    static int upperBound = 101000;
    public static final int C_E_FAIL_TO_CREATE_COMPLUS_INSTANCE = 0 + lowerBound + 0;
    public static final int C_E_COMPLUS_CLASS_NOT_REGISTERED = 0 + lowerBound + 1;
    public static final int C_E_FAIL_TO_SET_COMPLUS_AUTHENTICATION = 0 + lowerBound + 2;
    public static final int C_E_FAIL_TO_INSTALL_COMPLUS_COUNTERS = 0 + lowerBound + 3;
    public static final int C_E_FAIL_TO_RETRIEVE_COMPLUS_COUNTER_DATA = 0 + lowerBound + 4;
    public static final int C_E_FAIL_TO_POPULATE_COMPLUS_MAP = 0 + lowerBound + 5;
    public static final int C_E_FAIL_TO_ENABLE_COMPLUS_COUNTERS = 0 + lowerBound + 6;
    /**
     * Debug ids add 3000000 to the same base, giving 3071901 and 3071902, so an error and a debug
     * message with the same offset still get different ids.
     */
    public static final int C_D_NOT_SUPPORT_SECONDARY_ITEM = 3000000 + lowerBound + 0;
    public static final int C_D_COUNTERS_MISMATCH = 3000000 + lowerBound + 1;

    /**
     * Each row's key is the id as a string, for example "71901", and the value is the text rb
     * returns; rb is declared above this array, and static fields are initialized in textual
     * order, so rb already exists when these lookups run.
     */
    static final Object[][] contents =
    {
        {new StringBuilder().append(C_E_FAIL_TO_CREATE_COMPLUS_INSTANCE).toString(),
         rb.getString("ERROR_FAIL_TO_CREATE_COMPLUS_INSTANCE")},
        {new StringBuilder().append(C_E_COMPLUS_CLASS_NOT_REGISTERED).toString(),
         rb.getString("ERROR_COMPLUS_CLASS_NOT_REGISTERED")},
        {new StringBuilder().append(C_E_FAIL_TO_SET_COMPLUS_AUTHENTICATION).toString(),
         rb.getString("ERROR_FAIL_TO_SET_COMPLUS_AUTHENTICATION")},
        {new StringBuilder().append(C_E_FAIL_TO_INSTALL_COMPLUS_COUNTERS).toString(),
         rb.getString("ERROR_FAIL_TO_INSTALL_COMPLUS_COUNTERS")},
        {new StringBuilder().append(C_E_FAIL_TO_RETRIEVE_COMPLUS_COUNTER_DATA).toString(),
         rb.getString("ERROR_FAIL_TO_RETRIEVE_COMPLUS_COUNTER_DATA")},
        {new StringBuilder().append(C_E_FAIL_TO_POPULATE_COMPLUS_MAP).toString(),
         rb.getString("ERROR_FAIL_TO_POPULATE_COMPLUS_MAP")},
        {new StringBuilder().append(C_E_FAIL_TO_ENABLE_COMPLUS_COUNTERS).toString(),
         rb.getString("ERROR_FAIL_TO_ENABLE_COMPLUS_COUNTERS")},
        {new StringBuilder().append(C_D_NOT_SUPPORT_SECONDARY_ITEM).toString(),
         rb.getString("DEBUG_NOT_SUPPORT_SECONDARY_ITEM")},
        {new StringBuilder().append(C_D_COUNTERS_MISMATCH).toString(),
         rb.getString("DBEUG_COUNTERS_MISMATCH")},
    };

    /**
     * Returns the same shared array on every call rather than a fresh one.
     */
    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
