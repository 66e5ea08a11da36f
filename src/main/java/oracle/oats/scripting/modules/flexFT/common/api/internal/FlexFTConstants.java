/*
 * Shared names for the XML message format: the root tag and its msgid attribute, the numeric IDs
 * that select a message class, the child tags messages are read from, value type names, and the
 * webdomflex_ function name strings.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal;

public class FlexFTConstants 
{
	// TAGS
	public static final String TAG_MESSAGE = "FlexFTMessage";
	/**
	 * Attribute on the root element holding the integer message ID; FlexFTMessage.fromMessageXml
	 * reads it with default 0, which matches no ID here.
	 */
	public static final String ATTR_MSGID = "msgid";

	/**
	 * IDs 1 and 2 are the ones fromMessageXml turns into FMRecordedEvent and FMObjectAtPoint; any
	 * other ID there yields null.
	 */
	public static final int MSGID_RECORDEDEVENT = 1;
	public static final int MSGID_OBJECTATPOINT = 2;
	/**
	 * IDs 100 and 101 are set by FMSetEnvironment and FMSetStatus and written by toMessageXml;
	 * fromMessageXml does not parse them.
	 */
	public static final int MSGID_SETENVIRONMENT = 100;
	public static final int MSGID_SETSTATUS = 101;

	public static final String VALUE_ENCODING = "UTF-8";
	public static final String ATTR_VALUETYPE = "type";
	public static final String TYPE_STRING = "string";
	public static final String TYPE_INT = "int";
	public static final String TYPE_BOOL = "bool";
	public static final String TYPE_ARRAY = "array";
	
	/**
	 * Child tags of the message root; FMRecordedEvent and FMObjectAtPoint read their fields from
	 * these.
	 */
	public static final String TAG_AUTOMATIONID = "AutomationId";
	public static final String TAG_ACTION = "Action";
	public static final String TAG_PARAMS = "Params";
	public static final String TAG_PARAM = "Param";
	public static final String TAG_PROPERTIES = "Properties";
	public static final String TAG_DOCUMENTPATH = "DocumentPath";
	public static final String TAG_PASSWORDFIELD = "PasswordField";
	public static final String TAG_PID = "PID";
	public static final String TAG_VALUE = "Value";
	
	// FUNCS
	public static final String FUNC_GETOBJECTPROPERTIES = "webdomflex_getObjectProperties";
	public static final String FUNC_GETOBJECTATPOINT = "webdomflex_objectAtPoint";
	public static final String FUNC_REPLAYEVENT = "webdomflex_replayEvent";
	public static final String FUNC_HIGHLIGHT = "webdomflex_highlightObject";
	public static final String FUNC_INVOKEMETHOD = "webdomflex_invokeMethod";
	public static final String FUNC_GETTABLEDIMENSIONS = "webdomflex_getTableDimensions";
	public static final String FUNC_GETTABLEDATA = "webdomflex_getTableData";
	public static final String FUNC_OBJECTEXISTS = "webdomflex_objectExists";
	public static final String FUNC_STARTRECORD = "webdomflex_startRecord";
	public static final String FUNC_STOPRECORD = "webdomflex_stopRecord";
	
	// raw functions
	public static final String FUNC_RAWINVOKEMETHOD = "webdomflex_rawInvokeMethod";
	public static final String FUNC_RAWGETPROPERTY = "webdomflex_rawGetProperty";
	public static final String FUNC_RAWGETSTYLE = "webdomflex_rawGetStyle";
	public static final String FUNC_RAWSETPROPERTY = "webdomflex_rawSetProperty";
	public static final String FUNC_RAWSETSTYLE = "webdomflex_rawSetStyle";

}
