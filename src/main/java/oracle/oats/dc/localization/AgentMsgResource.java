/*
 * Defines the agent's numeric message IDs and maps each one to localized text drawn from the
 * AgentShare bundle. Each ID is a severity base (0 for errors, 1000000 for warnings, 2000000 for
 * info, 3000000 for debug) plus lowerBound plus a small offset. The contents table pairs each ID's
 * decimal string with its text, and most IDs also get an "H"-prefixed key holding the constant's
 * name. Lookups by int go through getString(int), which turns the ID into that same decimal key.
 */
package oracle.oats.dc.localization;

/**
 * Supplies the table through getContents and adds the int-keyed lookup, while key-based lookup
 * comes from Messages.
 */
public class AgentMsgResource extends Messages
{
/**
 * Must stay declared above contents, because static initializers run in textual order and every
 * rb.getString call in contents runs during class initialization.
 */
static CommonResourceBundle rb = new CommonResourceBundle("AgentShare");

/**
 * These are not final, so the ID constants below are not compile-time constants. They are computed
 * at class initialization and cannot appear as case labels in a switch.
 */
static int lowerBound = 25001, upperBound = 31000; // 5999 unique

// Error IDs
public static final int E_NO_SAMPLE_FREQ = 0 + lowerBound + 0;
/**
 * Error IDs count up from lowerBound with offsets starting at 0, so E_NO_SAMPLE_FREQ is 25001 and
 * this one is 25002. Each value must stay distinct because its decimal string becomes a key in
 * contents.
 */
public static final int E_BAD_SAMPLE_FREQ = 0 + lowerBound + 1;
public static final int E_NO_PROPERTYTABLE = 0 + lowerBound + 2;
public static final int E_NO_SUCH_ITEM = 0 + lowerBound + 3;
public static final int E_SAMPLE_FAILURE = 0 + lowerBound + 4;
public static final int E_SAMPLE_TIMEOUT = 0 + lowerBound + 5;
public static final int E_INITAGENT = 0 + lowerBound + 6;
public static final int E_SAMPLE_IN_PROGRESS = 0 + lowerBound + 7;
public static final int E_EXCEPTION = 0 + lowerBound + 8;
public static final int E_INVALID_ARG = 0 + lowerBound + 9;
public static final int E_THROWABLE_STACKFRAME = 0 + lowerBound + 10;
public static final int E_THROWABLE_EXCEPTION = 0 + lowerBound + 11;
public static final int E_GENERIC = 0 + lowerBound + 12;

/**
 * Offsets continue from the previous group, so E_BAD_SAMPLE_FREQ_VERBOSE is 25001 + 13 = 25014.
 */
public static final int E_BAD_SAMPLE_FREQ_VERBOSE = 0 + lowerBound + 13;
public static final int E_SAMPLE_FAILURE_MSG = 0 + lowerBound + 14;

/**
 * E_UNABLE_TO_INDEX_TABLE is 25016, and the group runs up to E_STRINGMAPPING_NOTFOUND at 25025.
 */
public static final int E_UNABLE_TO_INDEX_TABLE = 0 + lowerBound + 15;
public static final int E_PERL_COMPILER_ERROR = 0 + lowerBound + 16;
public static final int E_NO_PATTERN_MATCH_ERROR = 0 + lowerBound + 17;
public static final int E_FLOAT_CONVERSION_ERROR = 0 + lowerBound + 18;

public static final int E_ZERO_LENGTH_MATCH_ERROR = 0 + lowerBound + 19;
public static final int E_INVALID_SECONDARY_ITEM_INSTANCE = 0 + lowerBound + 20;
public static final int E_UNABLE_TO_LOCATE_PERL_EXPRESSION = 0 + lowerBound + 21;
public static final int E_UNABLE_TO_ADD_PROPERTY_TABLE_ROW_INTO_LIST = 0 + lowerBound + 22;
public static final int E_UNABLE_TO_ADD_OR_REMOVE_PERL_EXPRESSION_LIST_ENTRY = 0 + lowerBound + 23;
public static final int E_STRINGMAPPING_NOTFOUND = 0 + lowerBound + 24;

/**
 * The C_E IDs share the error range, running from 25026 to 25032. In contents they get only a text
 * entry and no "H" name entry.
 */
public static final int C_E_SUCCESSFUL_OPEN_LOG = 0 + lowerBound + 25;
public static final int C_E_FAIL_TO_GET_PROVIDER_NAME = 0 + lowerBound + 26;
public static final int C_E_FAIL_TO_CONNECT = 0 + lowerBound + 27;
public static final int C_E_FAIL_TO_CANCEL_CONNECTION = 0 + lowerBound + 28;
public static final int C_E_FAIL_TO_CONNECT_AUTHENTICATOR = 0 + lowerBound + 29;
public static final int C_E_FAIL_TO_CREATE_PROCESS = 0 + lowerBound + 30;
public static final int C_E_FAIL_TO_CREATE_PROVIDER_THREAD = 0 + lowerBound + 31;

/**
 * Resumes the error offsets after the C_E block, giving 25033.
 */
public static final int E_STRINGMAPPING_NOTDEFINE = 0 + lowerBound + 32;

//ADD NEXT +1
// Warning IDs
public static final int W_THROWABLE_STACKFRAME = 1000000 + lowerBound + 0;
/**
 * Warning IDs add 1000000, so W_THROWABLE_STACKFRAME is 1025001 and W_RESAMPLE is 1025002.
 */
public static final int W_RESAMPLE = 1000000 + lowerBound + 1;

// Info IDs
public static final int I_SAMPLE_SUCCESS = 2000000 + lowerBound + 0;
/**
 * Info IDs add 2000000, so I_SAMPLE_SUCCESS is 2025001 and this one is 2025002.
 */
public static final int I_EXPECTED_SAMPLE_IN_PROGRESS = 2000000 + lowerBound + 1;
public static final int I_GENERIC = 2000000 + lowerBound + 2;

// Debug IDs
public static final int D_GENERIC = 3000000 + lowerBound + 0;
/**
 * Computed with the debug base, so it is 3025002, sitting between D_GENERIC at 3025001 and D_DONE
 * at 3025003. Its contents entries appear under the warning heading.
 */
public static final int W_UNRECOGNIZED_PROPERTY = 3000000 + lowerBound + 1;
public static final int D_DONE = 3000000 + lowerBound + 2;
/**
 * Offset 4 gives 3025005. No constant here uses offset 3.
 */
public static final int D_THROWABLE_STACKFRAME = 3000000 + lowerBound + 4;
public static final int D_THROWABLE_EXCEPTION = 3000000 + lowerBound + 5;
public static final int D_RATE_SAMPLE_SUCCESS = 3000000 + lowerBound + 6;
public static final int D_DUPLICATE_PROPID = 3000000 + lowerBound + 7;

/**
 * The C_D IDs continue the debug offsets from 8 (3025009) to 25 (3025026). Like the C_E group,
 * they have no "H" name entries in contents.
 */
public static final int C_D_INVALID_CONFIG_ZERO_SAMPLE_FREQUENCY = 3000000 + lowerBound + 8;
public static final int C_D_INVALID_CONFIG_NOT_SPECIFY_PRIMARY_ITEM_INDEX = 3000000 + lowerBound + 9;
public static final int C_D_INVALID_CONFIG_NOT_SPECIFY_PERL_BUFFER = 3000000 + lowerBound + 10;
public static final int C_D_INVALID_CONFIG_INVALID_ITEM_TYPE = 3000000 + lowerBound + 11;
public static final int C_D_UNKOWN_AGENT_ERROR = 3000000 + lowerBound + 12;
public static final int C_D_TEST_AVAIL_STATUS = 3000000 + lowerBound + 13;
public static final int C_D_INVALID_CONFIG_FOR_ITEM_INSTANCE = 3000000 + lowerBound + 14;
public static final int C_D_NO_DATA_RETURN_BY_PERL = 3000000 + lowerBound + 15;
public static final int C_D_INVALID_LOG_NAME = 3000000 + lowerBound + 16;
public static final int C_D_FAIL_TO_OPEN_LOG = 3000000 + lowerBound + 17;
public static final int C_D_LOG_NOT_CHANGED_IN_ERROR_INTERVAL = 3000000 + lowerBound + 18;
public static final int C_D_RESET_INTERVAL_FOR_LOG = 3000000 + lowerBound + 19;
public static final int C_D_FAIL_TO_OPEN_SHARED_RESOURCES = 3000000 + lowerBound + 20;
public static final int C_D_EXCEPTION_IN_REGCONNECTREGISTRY = 3000000 + lowerBound + 21;
public static final int C_D_ERROR_CONNECT_REGISTRY = 3000000 + lowerBound + 22;
public static final int C_D_INVALID_CONFIG_NOT_SPECIFY_PROVIDER_NAME = 3000000 + lowerBound + 23;
public static final int C_D_PROVIDER_NOT_AVAILABLE = 3000000 + lowerBound + 24;
public static final int C_D_INVALID_DIRECTORY_NAME = 3000000 + lowerBound + 25;

/**
 * Each row is a key and value pair. The plain decimal key holds the text, for example "25002" maps
 * to rb.getString("ERROR_BAD_SAMPLE_FREQ"). The key "H25002" holds the literal
 * "E_BAD_SAMPLE_FREQ". Rows whose text is just "{0}" carry no fixed wording, so their message
 * comes entirely from the first argument. The array is built once at class initialization and
 * shared by every instance.
 */
static final Object[][] contents = {

  { Integer.toString(E_NO_SAMPLE_FREQ), rb.getString("ERROR_NO_SAMPLE_FREQ")},
  { "H" + Integer.toString(E_NO_SAMPLE_FREQ), "E_NO_SAMPLE_FREQ"},
  { Integer.toString(E_BAD_SAMPLE_FREQ), rb.getString("ERROR_BAD_SAMPLE_FREQ")},
  { "H" + Integer.toString(E_BAD_SAMPLE_FREQ), "E_BAD_SAMPLE_FREQ"},
  { Integer.toString(E_NO_PROPERTYTABLE), rb.getString("ERROR_NO_PROPERTYTABLE")},
  { "H" + Integer.toString(E_NO_PROPERTYTABLE), "E_NO_PROPERTYTABLE"},
  { Integer.toString(E_NO_SUCH_ITEM), rb.getString("ERROR_NO_SUCH_ITEM")},
  { "H" + Integer.toString(E_NO_SUCH_ITEM), "E_NO_SUCH_ITEM"},
  { Integer.toString(E_SAMPLE_FAILURE), rb.getString("ERROR_SAMPLE_FAILURE")},
  { "H" + Integer.toString(E_SAMPLE_FAILURE), "E_SAMPLE_FAILURE"},
  { Integer.toString(E_SAMPLE_TIMEOUT), rb.getString("ERROR_SAMPLE_TIMEOUT")},
  { "H" + Integer.toString(E_SAMPLE_TIMEOUT), "E_SAMPLE_TIMEOUT"},
  { Integer.toString(E_INITAGENT), rb.getString("ERROR_INITAGENT")},
  { "H" + Integer.toString(E_INITAGENT), "E_INITAGENT"},
  { Integer.toString(E_SAMPLE_IN_PROGRESS), rb.getString("ERROR_SAMPLE_IN_PROGRESS")},
  { "H" + Integer.toString(E_SAMPLE_IN_PROGRESS), "E_SAMPLE_IN_PROGRESS"},
  { Integer.toString(E_EXCEPTION), rb.getString("ERROR_EXCEPTION")},
  { "H" + Integer.toString(E_EXCEPTION), "E_EXCEPTION"},
  { Integer.toString(E_INVALID_ARG), rb.getString("ERROR_INVALID_ARG")},
  { "H" + Integer.toString(E_INVALID_ARG), "E_INVALID_ARG"},
  { Integer.toString(E_THROWABLE_STACKFRAME), "{0}"},
  { "H" + Integer.toString(E_THROWABLE_STACKFRAME), "E_THROWABLE_STACKFRAME"},
  { Integer.toString(E_THROWABLE_EXCEPTION), "{0}"},
  { "H" + Integer.toString(E_THROWABLE_EXCEPTION), "E_THROWABLE_EXCEPTION"},
  { Integer.toString(E_GENERIC), "{0}"},
  { "H" + Integer.toString(E_GENERIC), "E_GENERIC"},

  { Integer.toString(C_E_SUCCESSFUL_OPEN_LOG), rb.getString("ERROR_SUCCESSFUL_OPEN_LOG")},
  { Integer.toString(C_E_FAIL_TO_GET_PROVIDER_NAME), rb.getString("ERROR_FAIL_TO_GET_PROVIDER_NAME")},
  { Integer.toString(C_E_FAIL_TO_CONNECT), rb.getString("ERROR_FAIL_TO_CONNECT")},
  { Integer.toString(C_E_FAIL_TO_CANCEL_CONNECTION), rb.getString("ERROR_FAIL_TO_CANCEL_CONNECTION")},
  { Integer.toString(C_E_FAIL_TO_CONNECT_AUTHENTICATOR), rb.getString("ERROR_FAIL_TO_CONNECT_AUTHENTICATOR")},
  { Integer.toString(C_E_FAIL_TO_CREATE_PROCESS), rb.getString("ERROR_FAIL_TO_CREATE_PROCESS")},
  { Integer.toString(C_E_FAIL_TO_CREATE_PROVIDER_THREAD), rb.getString("ERROR_FAIL_TO_CREATE_PROVIDER_THREAD")},

  { Integer.toString(E_BAD_SAMPLE_FREQ_VERBOSE), rb.getString("ERROR_BAD_SAMPLE_FREQ_VERBOSE")},
  { "H" + Integer.toString(E_BAD_SAMPLE_FREQ_VERBOSE), "E_BAD_SAMPLE_FREQ_VERBOSE"},
  { Integer.toString(E_SAMPLE_FAILURE_MSG), rb.getString("ERROR_SAMPLE_FAILURE_MSG")},
  { "H" + Integer.toString(E_SAMPLE_FAILURE_MSG), "E_SAMPLE_FAILURE_MSG"},
  { Integer.toString(E_UNABLE_TO_INDEX_TABLE), rb.getString("ERROR_UNABLE_TO_INDEX_TABLE")},
  { "H" + Integer.toString(E_UNABLE_TO_INDEX_TABLE), "E_UNABLE_TO_INDEX_TABLE"},
  { Integer.toString(E_PERL_COMPILER_ERROR), rb.getString("ERROR_PERL_COMPILER_ERROR")},
  { "H" + Integer.toString(E_PERL_COMPILER_ERROR), "E_PERL_COMPILER_ERROR"},
  { Integer.toString(E_NO_PATTERN_MATCH_ERROR), rb.getString("ERROR_NO_PATTERN_MATCH_ERROR")},
  { "H" + Integer.toString(E_NO_PATTERN_MATCH_ERROR), "E_NO_PATTERN_MATCH_ERROR"},
  { Integer.toString(E_FLOAT_CONVERSION_ERROR), rb.getString("ERROR_FLOAT_CONVERSION_ERROR")},
  { "H" + Integer.toString(E_FLOAT_CONVERSION_ERROR), "E_FLOAT_CONVERSION_ERROR"},
  { Integer.toString(E_ZERO_LENGTH_MATCH_ERROR), rb.getString("ERROR_ZERO_LENGTH_MATCH_ERROR")},
  { "H" + Integer.toString(E_ZERO_LENGTH_MATCH_ERROR), "E_ZERO_LENGTH_MATCH_ERROR"},
  { Integer.toString(E_INVALID_SECONDARY_ITEM_INSTANCE), rb.getString("ERROR_INVALID_SECONDARY_ITEM_INSTANCE")},
  { "H" + Integer.toString(E_INVALID_SECONDARY_ITEM_INSTANCE), "E_INVALID_SECONDARY_ITEM_INSTANCE"},
  { Integer.toString(E_UNABLE_TO_LOCATE_PERL_EXPRESSION), rb.getString("ERROR_UNABLE_TO_LOCATE_PERL_EXPRESSION")},
  { "H" + Integer.toString(E_UNABLE_TO_LOCATE_PERL_EXPRESSION), "E_UNABLE_TO_LOCATE_PERL_EXPRESSION"},
  { Integer.toString(E_UNABLE_TO_ADD_PROPERTY_TABLE_ROW_INTO_LIST),
      rb.getString("ERROR_UNABLE_TO_ADD_PROPERTY_TABLE_ROW_INTO_LIST")},
  { "H" + Integer.toString(E_UNABLE_TO_ADD_PROPERTY_TABLE_ROW_INTO_LIST),
      "E_UNABLE_TO_ADD_PROPERTY_TABLE_ROW_INTO_LIST"},
  { Integer.toString(E_UNABLE_TO_ADD_OR_REMOVE_PERL_EXPRESSION_LIST_ENTRY),
      rb.getString("ERROR_UNABLE_TO_ADD_OR_REMOVE_PERL_EXPRESSION_LIST_ENTRY")},
  { "H" + Integer.toString(E_UNABLE_TO_ADD_OR_REMOVE_PERL_EXPRESSION_LIST_ENTRY),
      "E_UNABLE_TO_ADD_OR_REMOVE_PERL_EXPRESSION_LIST_ENTRY"},
  { Integer.toString(E_STRINGMAPPING_NOTFOUND), rb.getString("ERROR_STRINGMAPPING_NOTFOUND")},
  { "H" + Integer.toString(E_STRINGMAPPING_NOTFOUND), "E_STRINGMAPPING_NOTFOUND"},

  { Integer.toString(E_STRINGMAPPING_NOTDEFINE), rb.getString("ERROR_STRINGMAPPING_NOTDEFINE")},
  { "H" + Integer.toString(E_STRINGMAPPING_NOTDEFINE), "E_STRINGMAPPING_NOTDEFINE"},

  // Warning
  { Integer.toString(W_THROWABLE_STACKFRAME), "{0}"},
  { "H" + Integer.toString(W_THROWABLE_STACKFRAME), "W_THROWABLE_STACKFRAME"},
  { Integer.toString(W_RESAMPLE), rb.getString("WARN_RESAMPLE")},
  { "H" + Integer.toString(W_RESAMPLE), "W_RESAMPLE"},
  { Integer.toString(W_UNRECOGNIZED_PROPERTY), rb.getString("WARN_UNRECOGNIZED_PROPERTY")},
  { "H" + Integer.toString(W_UNRECOGNIZED_PROPERTY), "W_UNRECOGNIZED_PROPERTY"},

  // Info
  { Integer.toString(I_SAMPLE_SUCCESS), rb.getString("INFO_SAMPLE_SUCCESS")},
  { "H" + Integer.toString(I_SAMPLE_SUCCESS), "I_SAMPLE_SUCCESS"},
  { Integer.toString(I_EXPECTED_SAMPLE_IN_PROGRESS), rb.getString("INFO_EXPECTED_SAMPLE_IN_PROGRESS")},
  { "H" + Integer.toString(I_EXPECTED_SAMPLE_IN_PROGRESS), "I_EXPECTED_SAMPLE_IN_PROGRESS"},
  { Integer.toString(I_GENERIC), "{0}"},
  { "H" + Integer.toString(I_GENERIC), "I_GENERIC"},

  // Debug
  { Integer.toString(D_GENERIC), "{0}"},
  { "H" + Integer.toString(D_GENERIC), "D_GENERIC"},
  { Integer.toString(D_DONE), rb.getString("DEBUG_DONE")},
  { "H" + Integer.toString(D_DONE), "D_DONE"},
  { Integer.toString(D_THROWABLE_STACKFRAME), "{0}"},
  { "H" + Integer.toString(D_THROWABLE_STACKFRAME), "D_THROWABLE_STACKFRAME"},
  { Integer.toString(D_THROWABLE_EXCEPTION), "{0}"},
  { "H" + Integer.toString(D_THROWABLE_EXCEPTION), "D_THROWABLE_EXCEPTION"},
  { Integer.toString(D_RATE_SAMPLE_SUCCESS), rb.getString("DEBUG_RATE_SAMPLE_SUCCESS")},
  { "H" + Integer.toString(D_RATE_SAMPLE_SUCCESS), "D_RATE_SAMPLE_SUCCESS"},
  { Integer.toString(D_DUPLICATE_PROPID), rb.getString("DEBUG_DUPLICATE_PROPID")},
  { "H" + Integer.toString(D_DUPLICATE_PROPID), "D_DUPLICATE_PROPID"},
  { Integer.toString(C_D_INVALID_CONFIG_ZERO_SAMPLE_FREQUENCY),
      rb.getString("DEBUG_INVALID_CONFIG_ZERO_SAMPLE_FREQUENCY")},
  { Integer.toString(C_D_INVALID_CONFIG_NOT_SPECIFY_PRIMARY_ITEM_INDEX),
      rb.getString("DEBUG_INVALID_CONFIG_NOT_SPECIFY_PRIMARY_ITEM_INDEX")},
  { Integer.toString(C_D_INVALID_CONFIG_NOT_SPECIFY_PERL_BUFFER),
      rb.getString("DEBUG_INVALID_CONFIG_NOT_SPECIFY_PERL_BUFFER")},
  { Integer.toString(C_D_INVALID_CONFIG_INVALID_ITEM_TYPE),
      rb.getString("DEBUG_INVALID_CONFIG_INVALID_ITEM_TYPE")},
  { Integer.toString(C_D_UNKOWN_AGENT_ERROR), rb.getString("DEBUG_UNKOWN_AGENT_ERROR")},
  { Integer.toString(C_D_TEST_AVAIL_STATUS), rb.getString("DEBUG_TEST_AVAIL_STATUS")},
  { Integer.toString(C_D_INVALID_CONFIG_FOR_ITEM_INSTANCE),
      rb.getString("DEBUG_INVALID_CONFIG_FOR_ITEM_INSTANCE")},
  { Integer.toString(C_D_NO_DATA_RETURN_BY_PERL), rb.getString("DEBUG_NO_DATA_RETURN_BY_PERL")},
  { Integer.toString(C_D_INVALID_LOG_NAME), rb.getString("DEBUG_INVALID_LOG_NAME")},
  { Integer.toString(C_D_FAIL_TO_OPEN_LOG), rb.getString("DEBUG_FAIL_TO_OPEN_LOG")},
  { Integer.toString(C_D_LOG_NOT_CHANGED_IN_ERROR_INTERVAL),
      rb.getString("DEBUG_LOG_NOT_CHANGED_IN_ERROR_INTERVAL")},
  { Integer.toString(C_D_RESET_INTERVAL_FOR_LOG), rb.getString("DEBUG_RESET_INTERVAL_FOR_LOG")},
  { Integer.toString(C_D_FAIL_TO_OPEN_SHARED_RESOURCES),
      rb.getString("DEBUG_FAIL_TO_OPEN_SHARED_RESOURCES")},
  { Integer.toString(C_D_EXCEPTION_IN_REGCONNECTREGISTRY),
      rb.getString("DEBUG_EXCEPTION_IN_REGCONNECTREGISTRY")},
  { Integer.toString(C_D_ERROR_CONNECT_REGISTRY), rb.getString("DEBUG_ERROR_CONNECT_REGISTRY")},
  { Integer.toString(C_D_INVALID_CONFIG_NOT_SPECIFY_PROVIDER_NAME),
      rb.getString("DEBUG_INVALID_CONFIG_NOT_SPECIFY_PROVIDER_NAME")},
  { Integer.toString(C_D_PROVIDER_NOT_AVAILABLE), rb.getString("DEBUG_PROVIDER_NOT_AVAILABLE")},
  { Integer.toString(C_D_INVALID_DIRECTORY_NAME), rb.getString("DEBUG_INVALID_DIRECTORY_NAME")},

}; // end contents

/**
 * Holds no per-instance state; all data lives in the static fields.
 */
public AgentMsgResource()
{
}

/**
 * Gives Messages the table it resolves keys against.
 */
@Override
public Object[][] getContents()
{
  // Returns the shared static array itself rather than a new one, so every instance and caller
  // sees the same rows.
  return AgentMsgResource.contents;
}

/**
 * Lets callers pass the int constants directly, without building key strings themselves.
 */
@Override
public String getString(int msgID)
{
  // Converts the ID with the same Integer.toString used to build the contents keys, so
  // E_INVALID_ARG (25010) looks up "25010". The "H"-prefixed name entries cannot be reached this
  // way, only through the String overload.
  return getString(Integer.toString(msgID));
}

} // end class
