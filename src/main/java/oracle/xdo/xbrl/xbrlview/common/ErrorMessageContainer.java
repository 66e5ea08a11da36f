/*
 * Keeps one lazily created, process-wide table that maps integer codes to ErrorMessage objects,
 * filled from a fixed array of six-string rows. getInstance creates the single instance the first
 * time it is called, using double-checked locking on the class object with a volatile field. The
 * private constructor runs init, so the map is fully populated before the instance is published to
 * other threads. getMessage then turns a code into an Integer key, looks it up and returns the
 * string form of the stored ErrorMessage.
 */
package oracle.xdo.xbrl.xbrlview.common;

import java.util.HashMap;

/**
 * Callers reach the table only through getInstance, because the constructor is private. After the
 * first successful call, the shared instance and its map are reused for the life of the class.
 */
public class ErrorMessageContainer {
  /**
   * Raw HashMap whose keys are Integer codes and whose values are ErrorMessage objects. It is null
   * until init runs in the constructor. It has package access rather than private, so other
   * classes in this package can read or replace it directly.
   */
  HashMap _errorMap = null;
    
  /**
   * Marked volatile so the double-checked locking in getInstance is sound under the Java memory
   * model. A thread that reads a non-null value here also sees the writes init made to _errorMap
   * during construction. Without volatile, a thread could see the reference before the map was
   * filled.
   */
  private static volatile ErrorMessageContainer _container = null;
  /**
   * Runs init, so the lookup table is built once per instance. If init throws, for example because
   * a code string does not parse as an int, the exception leaves the constructor and _container
   * stays null. The next getInstance call then tries again.
   */
  private ErrorMessageContainer (){
    init();
  }
    
  /**
   * The first null check skips the lock once the instance exists, so later calls take no lock. The
   * second check inside the lock stops two threads from each building an instance. Example:
   * threads A and B both see null. A takes the lock and creates the instance. B then takes the
   * lock, sees it is non-null and returns the same object A created.
   */
  public static ErrorMessageContainer getInstance ()
  { if (_container == null)
    { synchronized (ErrorMessageContainer.class)
      {  if( _container == null  ) {
          // The volatile write happens only after the constructor, and therefore init, has
          // finished. Other threads never see a half-built map through this field.
          _container = new ErrorMessageContainer ();
        }
      }
    }
    // Read of the volatile field. It returns the single shared instance, or an instance just
    // created by this thread.
    return _container;
  }
    
    
  /**
   * Looks up the entry whose key equals code and returns its toString result. Codes can be
   * negative, zero or positive, for example -2, 0 and 39006. For a code with no row in the table,
   * get returns null and calling toString on it throws a NullPointerException. Callers therefore
   * should pass only codes that init registers.
   */
  public String getMessage (int code)
  {
    // Boxing code into an Integer matches the keys built in init, because Integer equality and
    // hash codes depend only on the int value. For example, getMessage(-1001) finds the row whose
    // code string is "-1001".
    return _errorMap.get(new Integer(code)).toString();
  }

  /**
   * Builds a new map and fills it from a table of string rows. In each row, column 0 is the
   * numeric code, column 1 a symbolic name and column 2 the message text. Columns 3 to 5 are also
   * passed to ErrorMessage and are empty strings in every row. The message text is stored as
   * written, including the literal &lt;ERRORINFO&gt; token.
   */
  private void init ()
  {
    // A fresh map is assigned before any rows are added. Because the constructor is the only
    // caller, this happens once per instance.
    _errorMap = new HashMap();
    // The rows are not sorted and are grouped loosely by code range, but lookup does not depend on
    // their order. Every code in the table is distinct, so each row gets its own map entry. A row
    // added later with a code already present would silently replace the earlier entry, because
    // HashMap.put keeps the last value for a key. Each row must have at least six elements, or the
    // loop fails with ArrayIndexOutOfBoundsException.
    String[][] errorString = new String[][]{
         
      {"39006", "GET_INSTANCE_SCHEMAREF","Failed to retrieve instance schemaRef. schemaRef: &lt;ERRORINFO&gt;","","",""},
      {"39007", "GET_INSTANCE_ROLEREF","Failed to retrieve instance roleRef. roleRef: &lt;ERRORINFO&gt;","","",""},
      {"39008", "GET_INSTANCE_ARCROLEREF","Failed to retrieve instance arcroleRef. arcroleRef: &lt;ERRORINFO&gt;","","",""},
      {"39009", "GET_INSTANCE_LINKBASEREF","Failed to retrieve instance linkbaseRef. linkbaseRef: &lt;ERRORINFO&gt;","","",""},
      {"39010", "GET_INSTANCE_20_DTS","Failed to retrieve Spec 2.0 instance DTS : &lt;ERRORINFO&gt;","","",""},
      {"39011", "GET_INSTANCE_21_DTS","Failed to retrieve Spec 2.1 instance DTS : &lt;ERRORINFO&gt;","","",""},
      {"39012", "INSERT_PRESENTATION","Failed to insert presentation data into XLV_DTS_LINKBASE : &lt;ERRORINFO&gt;","","",""},
      {"39013", "INSERT_CALCULATION","Failed to insert calculation data into XLV_DTS_LINKBASE : &lt;ERRORINFO&gt;","","",""},
      {"39014", "INSERT_DEFINITION","Failed to insert definition data into XLV_DTS_LINKBASE : &lt;ERRORINFO&gt;","","",""},
      {"39015", "INSERT_LABEL","Failed to insert label data into XLV_DTS_LINKBASE : &lt;ERRORINFO&gt;","","",""},
      {"39016", "INSERT_REFERENCE","Failed to insert reference data into XLV_DTS_LINKBASE : &lt;ERRORINFO&gt;","","",""},
      {"39017", "BUILD_DTS_GROUP","Failed to build DTS group. instance : &lt;ERRORINFO&gt;","","",""},
      {"39018", "GET_UNIT_20","Failed to retrieve Spec 2.0 unit : &lt;ERRORINFO&gt;","","",""},
      {"39019", "GET_CONTEXT","Failed to retrieve context : &lt;ERRORINFO&gt;","","",""},
      {"39020", "GET_UNIT_21","Failed to retrieve Spec 2.1 unit : &lt;ERRORINFO&gt;","","",""},
      {"39021", "GET_ELEMENT_INFO_BYNAME","Failed to identify element type by name : &lt;ERRORINFO&gt;","","",""},
      {"39022", "GET_ITEM","Failed to get instance item : &lt;ERRORINFO&gt;","","",""},
      {"39023", "GET_INSTANCE_TUPLE","Failed to get instance item : &lt;ERRORINFO&gt;","","",""},
      {"39024", "INSERT_XLV_ITEM","Failed to combine item, context and unit info for instance: &lt;ERRORINFO&gt;","","",""},
      {"39025", "LOAD_INSTANCE","Failed when loading instance : &lt;ERRORINFO&gt;","","",""},
      {"39026", "GET_DTS_MEMBER","Failed to get dts memeber data for dts group : &lt;ERRORINFO&gt;","","",""},
      {"39027", "INSERT_INSTANCE","Failed to insert instance data into &lt;ERRORINFO&gt;","","",""},
      {"39028", "VALIDATE_INSTANCE_FILE","Failed to validate the instance file : &lt;ERRORINFO&gt;","","",""},
      {"39029", "INSERT_DTS_LINKBASE","Failed to insert linkbase data of DTS to DTS linkbase table","","",""},
      {"39030", "INSTANCE_LOADED","The instance file &lt;ERRORINFO&gt; has been loaded","","",""},
      {"39031", "SCHEMAREF_ISNOT_SPEC21","The spec version of schema &lt;ERRORINFO&gt; is not 2.1", "", "",""},
      {"39032", "LINKBASEREF_ISNOT_SPEC20","The spec version of linkbaseRef &lt;ERRORINFO&gt; is not 2.0", "", "",""},
      {"39033", "LINKBASEREF_ISNOT_SPEC21","The spec version of linkbaseRef &lt;ERRORINFO&gt; is not 2.1", "", "",""},
      {"39034", "LINKBASEREF_ISNOT_LOADED","The linkbase &lt;ERRORINFO&gt; has not been loaded", "", "",""},
      {"39035", "UNEXPECTED_INSTANCE_VERSION","Unexpected instance spec version (legal value : 2.0/2.1) : &lt;ERRORINFO&gt;", "", "",""},
      {"39036", "SCHEMAREF_ISNOT_REGISTERED","The schema &lt;ERRORINFO&gt; has not been registered", "", "",""},
      {"39037", "INSERT_CONTEXT","Failed to insert context data &lt;ERRORINFO&gt; to context table", "", "",""},
      {"39038", "ISNOT_INSTANCE_TABLE","&lt;ERRORINFO&gt; is not a instance data table", "", "",""},
      {"39039", "INSERT_FOOTNOTE","Failed to insert footnote data into XLV_FOOTNOTE : &lt;ERRORINFO&gt;", "", "",""},
      {"39040", "INSERT_ITEM","Failed to insert item into XL_INSTANCE_ITEM : &lt;ERRORINFO&gt;", "", "",""},
      {"49001", "CREATE_INSTANCE_TABLE","Failed to create instance data table : &lt;ERRORINFO&gt;", "", "",""},
      {"49002", "TABLE_ALREADY_EXISTED","Table with identical name already exists : &lt;ERRORINFO&gt;", "", "",""},
      {"59001", "DELETE_XBRL","Failed to delete XBRL data : &lt;ERRORINFO&gt;", "", "",""},
      {"59002", "DELETE_XBRL_TAXONOMY","Failed to delete XBRL taxonomy : session &lt;ERRORINFO&gt;", "", "",""},
      {"59003", "DELETE_XBRL_LINKBASE","Failed to delete XBRL linkbase : session &lt;ERRORINFO&gt;", "", "",""},
      {"59004", "DELETE_XBRL_INSTANCE","Failed to delete XBRL instance : session &lt;ERRORINFO&gt;", "", "",""},
      {"59005", "ILLEGAL_SESSION_ID","Illegal session id : &lt;ERRORINFO&gt;", "", "",""},
      {"59006", "ILLEGAL_PROCESS_NAME","Illegal process name : &lt;ERRORINFO&gt;", "", "",""},
      {"59007", "DBMS_XMLSCHEMA_DELETESCHEMA","failed when calling dbms_xmlschema.deleteSchema to delete registered taxonomy : &lt;ERRORINFO&gt;", "", "",""},
      { "-2011" , "NO_LOCATOR_ELEMENT_ERR" , "There is not Locator in Linkbase. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2012" , "NO_RESOURCE_ELEMENT_ERR" , "There is not Resource in Linkbase. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2013" , "NO_ARC_ELEMENT_ERR" , "There is not Arc in Linkbase. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3001" , "INITIALIZE_FAILURE" , "It failed in initialization. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3002" , "NO_ENTITY_KEY_INFO" , "ENTITY information is unregistered in the key information table. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3003" , "NO_PERIOD_KEY_INFO" , "PERIOD information is unregistered in the key information table. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3004" , "NO_UNIT_KEY_INFO" , "UNIT information is unregistered in the key information table. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3005" , "UNIT_DIVIDE_ERROR" , "The mistake is found in the setting of DIVIDE of UNIT information. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3006" , "MAPPINGDATA_ANALYSIS_FAILURE" , "It failed in the analysis of the mapping data. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3007" , "TABLE_CONVERSION_FAILURE" , "It failed in conversion from an old mapping table to the INTERFACE table. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3008" , "PERIOD_INFO_DEFINITION_ERROR" , "There is an  in the definition of PERIOD. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3009" , "FINALIZE_FAILURE" , "It failed in the end process. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-4001" , "SUB_ELEMENT_FOUND" , "There is a child element.: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-4002" , "INVALID_PARAMETER_VALUE" , "The parameter is invalid.: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-4003" , "GET_FILECONTENT_FAILURE" , "can not get file content" , ""  , "" ,""   }
      ,{ "1001" , "FILE_NOT_SPECIFIED_WARN" , "The file is not specified.: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "1002" , "OTHER_FILE_NAME_WARN" , "The file name is wrong.: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1" , "SYSTEM_ERROR" , "System : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2" , "SQL_EXEC_ERR" , "SQL : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-3" , "INTERNAL_LOGIC_ERR" , "Internal logic : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-11" , "INSERT_FAILURE" , "Inserting failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-12" , "DELETE_FAILURE" , "Deleting failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-13" , "SELECT_FAILURE" , "Selecting failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-21" , "GET_USER_FAILURE" , "Selecting of user information failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-22" , "GET_SEQUENCE_NO_FAILURE" , "Getting of sequence number failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-23" , "GET_LOG_ID_FAILURE" , "Getting of LOG ID failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-24" , "GET_SESSION_ID_FAILURE" , "Getting of Session ID failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-25" , "DUPLICATE_ERR" , "The data is duplicate. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-26" , "LOGGING_ERROR" , "The  occurred while the log process.: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-41" , "INVALID_LOGFILE_PATH" , "Directory or file name of LOG file is wrong. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-42" , "INVALID_LOGFILE_MODE" , "It failed in the opening of the log file.: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-43" , "INVALID_LOG_FILEHANDLE" , "It cannot access the log file. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-44" , "INVALID_LOG_OPERATION" , "There is a problem in the permission of the log file. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-45" , "LOGFILE_WRITE_ERROR" , "It failed in writing the log file. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-46" , "LOGFILE_INTERNAL_ERROR" , "The  occurred while accessing the log file. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-47" , "LOGTABLE_WRITE_ERROR" , "It failed in writing in the log table.: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-61" , "SYSTEM_OUT_ERROR" , "It failed in the console output. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-71" , "GET_TAXONOMY_FILE_FAILURE" , "Getting of Taxonomy file failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1001" , "ERRORMESSAGE_NOT_FOUND" , "The  message is undefined. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1101" , "CONFIGURATION_NOT_FOUND" , "Configuration file is not defined. (0 record): &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1102" , "CONFIGURATION_MULTI_SET" , "Configuration file failed. (duplicate recors): &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1103" , "GET_CONFIG_DATA_ERROR" , "Getting of configuration file failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1104" , "CONFIG_SPEC_VALUE_ERROR" , "specification of configuration is illegal.: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1105" , "CONFIG_COMPATIBLE_FLAG_ERR" , "compatible flag of configuration is illegal. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1106" , "CONFIG_KOKUZEI_FLAG_ERR" , "kokuzei flag of configuration is illegal. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1107" , "CONFIG_TAXONOMY_FLAG_ERR" , "Definition of Taxonomy schema of configuration is illegal. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1111" , "LOG_CONFIG_NOT_FOUND" , "LOG configuration file is not defined. (0 record): &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1112" , "LOG_CONFIG_MULTI_SET" , "LOG configuration file failed. (duplicate recors): &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1113" , "GET_LOG_CONFIG_DATA_ERROR" , "Getting of LOG configuration file failed. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1114" , "LOG_CONFIG_LOG_LEVEL_ERR" , "LOG level is illegal. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1115" , "LOG_CONFIG_CON_FLAG_ERR" , "Console output flag is illegal. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1116" , "LOG_CONFIG_FILE_FLAG_ERR" , "LOG file output flag is illegal. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-1117" , "LOG_CONFIG_DB_FLAG_ERR" , "LOG DB output flag is illegal. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2001" , "TAX_ANALYSIS_FAILURE" , "It failed in the analysis of TAXONOMY. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2002" , "SCHEMA_ANALYSIS_FAILURE" , "It failed in the analysis of TAXONOMY(Schema). : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2101" , "INPUT_PARAMETER_IS_NULL" , "The input parameter &lt;ERRORINFO&gt; is NULL." , ""  , "" ,""   }  
      ,{ "-2102" , "TERMINATED_FLAG_VALUE_ERROR" , "The terminated flag is wrong.:[ &lt;ERRORINFO&gt; ]" , ""  , "" ,""   }  
      ,{ "-2003" , "LINKBASE_ANALYSIS_FAILURE" , "It failed in the analysis of TAXONOMY(Linkbase). : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2004" , "NO_TAX_NAMESPACE_FOUND_ERR" , "Ther is not namespace in Taxonomy. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2005" , "NO_SCHEMALOCATION_ERR" , "There is not SCHEMA LOCATION. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2006" , "SCHEMALOCATION_CONTENT_ERR" , "SCHEMA LOCATION is illegal. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "-2007" , "NOMATCH_LINKBASEFILE_ERR" , "The Taxonomy file that relates to the link information file is not registered. : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "0" , "NORMAL_END" , "normal end: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "11001" , "EXCEEDS_LIMITATION_WARN" , "Number of usedOn child element exceeds limit : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19001" , "NO_TARGETNAMESPACE_ATTR_ERR" , "Taxonomy schema doesn't specify targetNamespace : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19002" , "GET_TARGETNAMESPACE_ERR" , "Failed to get taxonomy schema namespace declaration : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19003" , "INSERT_TAX_NAMESPACE_ERR" , "Failed to insert namespace declaration into XL_NAMESPACE : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19004" , "WRONG_IMPORT_SCHEMA_ERR" , "Attempt to import schema that has not been registered : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19005" , "INSERT_IMPORT_SCHEMA_ERR" , "Failed to insert import schema into XL_TAXONOMY_REFERENCE : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19006" , "INSERT_ROLETYPE_ERR" , "Failed to insert role type into XL_TAXONOMY_ROLETYPE : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19007" , "INSERT_ARCROLETYPE_ERR" , "Failed to insert arcrole type into XL_TAXONOMY_ARCROLETYPE : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19008" , "INSERT_LINKBASE_REF_ERR" , "Failed to insert linkbase ref into XL_TAXONOMY_LINKBASEREF : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19009" , "INSERT_TAXONOMY_ITEM_ERR" , "Failed to insert taxonomy item into XL_TAXONOMY_ELEMENT : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19010" , "INSERT_TAXONOMY_TUPLE_ERR" , "Failed to insert taxonomy tuple into XL_TAXONOMY_ELEMENT : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19011" , "PARSE_TAXONOMY_ERR" , "Failed to parse taxonomy schema file : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19012" , "INSERT_TAXONOMY_ERR" , "Failed to insert taxonomy schema into XL_TAXONOMY : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19013" , "REGISTER_SCHEMA_ERR" , "Failed to register taxonomy schema file : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19014" , "REGISTER_TAXONOMY_ERR" , "Failed to register taxonomy : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19015" , "UNEXPECTED_VERSION_ERR" , "Unexpected taxonomy version (legal value : 2.0/2.1) : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "19016" , "TAXONOMY_REGISTERED_ERR" , "Same taxonomy file has already been registered : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29000" , "GET_FILE_FAILURE" , "Failed to get linkbase file : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29100" , "LINKBASE_ATTR_LOC_INSERT_ERR" , "Failed to insert loc element into related table : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29101" , "LINKBASE_ATTR_RES_INSERT_ERR" , "Failed to insert resource element into related table : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29102" , "LINKBASE_ATTR_ARC_INSERT_ERR" , "Failed to insert arc element into related table : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29103" , "LINKBASE_ATTR_LINK_INSERT_ERR" , "Failed to insert link element into related table : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29104" , "LINKBASE_ATTR_ROLE_INSERT_ERR" , "Failed to insert role element into related table : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29105" , "LINKBASE_ATTR_ARCROLE_INSERT_ERR" , "Failed to insert arcrole element into related table : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29106" , "LINKBASE_ATTR_NAMESPACE_INSERT_ERR" , "Failed to insert namespace element into related table : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29107" , "NO_SCHEMA_LOCATION_ERR" , "SchemaLocation attribute doesn't exist : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29108" , "TAXONOMY_SPEC_VERIFY_ERR" , "Failed in verifying taxonomy and spec parameter : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29109" , "LB_ALREADY_EXIST_ERR" , "Identical linkbase information already exists : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29110" , "INSERT_LINKBASE_DETAIL_ERR" , "Failed to insert data into XL_LINKBASE_DETAIL : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "29111" , "GET_PROHIBITED_LINKBASE_ERR" , "Failed to insert data into XL_LINKBASE_PROHIBITED : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "39000" , "GET_INSTANCE_FILE" , "Failed to get instance file : &lt;ERRORINFO&gt; " , ""  , "" ,""   }
      ,{ "39001" , "PREPROCESS_INSTANCE" , "Failed to change SchemaLocation attribute of the root XBRL element : spec &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "39002" , "INSERT_INSTANCE_INFO" , "Failed to insert instance information into XL_INSTANCE_INFORMATION : file &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "39003" , "ILLEGAL_SPEC_NO" , "Unexpected spec version (legal value : 2.0/2.1) : input spec # &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "39004" , "ILLEGAL_XBRL_ELEMENT_TYPE" , "XBRL element must be of item/tuple type. illegal element: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "39005" , "GET_INSTANCE_NAMESPACE" , "Failed to retrieve instance namespace. namespace: &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "60011" , "DB_INVALID_CONNECTION_ERR" , "Invalid connection parameter : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "61001" , "FILE_INPUTSTREAM_CLOSE_ERR" , "Failed to close file inputstream : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "62000" , "DB_COMMON_ERR" , "Database  : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "62001" , "DB_SQL_EXE_ERR" , "Sql execution  : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "62002" , "DB_CONNECTION_ERR" , "Database connection  : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
      ,{ "65001" , "XML_DOMPARSER_SETUP_ERR" , "Failed to setup a xml dom parser : &lt;ERRORINFO&gt;" , ""  , "" ,""   }
          
    };

      

    // Walks every row in array order and adds one map entry per row. With distinct codes, the map
    // ends up with as many entries as the array has rows.
    for( int i = 0 ; i < errorString.length ; i ++ ) {
      // new Integer(String) parses column 0 as a signed decimal int. For example, "-2011" becomes
      // the key -2011 and "0" becomes 0. A non-numeric or out-of-range code string throws
      // NumberFormatException here, which escapes the constructor. The ErrorMessage still receives
      // the original code string, not the parsed value.
      _errorMap.put ( new Integer( errorString[i][0] ),
                     new ErrorMessage (errorString[i][0],
                                       errorString[i][1],
                                       errorString[i][2],
                                       errorString[i][3],
                                       errorString[i][4],
                                       errorString[i][5] ) );
    }
      
      
  }
}
