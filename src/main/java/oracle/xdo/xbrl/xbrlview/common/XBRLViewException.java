/*
 * An unchecked exception whose message comes from an integer error code looked up in a shared
 * message container, optionally followed by detail text. Codes are grouped as named constants by
 * processing area, and both negative and positive values occur. Each code-taking constructor
 * passes its arguments to a static getDetails overload before the superclass stores the message.
 * That overload fetches the container on first use, caches it in a static field and appends the
 * detail to the looked-up text. The string-taking constructor skips the lookup and uses the given
 * text directly.
 */
package oracle.xdo.xbrl.xbrlview.common;

/**
 * Extending RuntimeException lets code throw this anywhere without declaring it, so callers see it
 * only if they catch it explicitly.
 */
public class XBRLViewException extends RuntimeException
{

  /**
   * These constants only identify messages in the container; the class itself never compares or
   * ranks them, so a code's sign or size has no meaning here.
   */
  public static final int NORMAL_END_ERR = 0;
  public static final int SYSTEM_ERR = -1;
  public static final int SQL_EXEC_ERR = -2;
  public static final int INTERNAL_LOGIC_ERR = -3;
  
  //XBRLUtil
  public static final int GET_USER_FAILURE_ERR = -21;
  public static final int GET_LOG_ID_FAILURE_ERR = -23;
  public static final int GET_SESSION_ID_FAILURE_ERR = -24;
  public static final int DUPLICATE_ERR = -25;
  /**
   * Values are not declared in numeric order: -11 sits among the -2x codes, and -12 and -13 appear
   * much further down. When adding a code, search by value so it does not reuse an existing
   * number.
   */
  public static final int INSERT_FAILURE_ERR = -11;
  public static final int GET_SEQUENCE_NO_FAILURE_ERR = -22;

  //Taxnomy
  //PROCESS->ANALYSIS
  public static final int TAX_ANALYSIS_FAILURE_ERR = -2001;
  public static final int SCHEMA_ANALYSIS_FAILURE_ERR = -2002;
  public static final int LINKBASE_ANALYSIS_FAILURE_ERR = -2003;
  
  //PROCESS->ANALYSIS一般
  public static final int NO_TAX_NAMESPACE_FOUND_ERR = -2004;
  public static final int NO_SCHEMALOCATION_ERR      = -2005;
  public static final int SCHEMALOCATION_CONTENT_ERR = -2006;
  public static final int NOMATCH_LINKBASEFILE_ERR   = -2007;

  //PROCESS->ANALYSIS二次Linkbase
  public static final int NO_LOCATOR_ELEMENT_ERR  = -2011;
  public static final int NO_RESOURCE_ELEMENT_ERR  = -2012;
  public static final int NO_ARC_ELEMENT_ERR = -2013;
  
  //PROCESS->ワーク登録
  public static final int MAPPINGDATA_ANALYSIS_FAILURE_ERR = -3006;
  public static final int TABLE_CONVERSION_FAILURE_ERR     = -3007;
  public static final int FINALIZE_FAILURE_ERR             = -3009;

  //PROCESS->ワーク登録一般
  public static final int INITIALIZE_FAILURE_ERR = -3001;
  public static final int NO_ENTITY_KEY_INFO_ERR = -3002;
  public static final int NO_PERIOD_KEY_INFO_ERR = -3003;
  public static final int NO_UNIT_KEY_INFO_ERR   = -3004;
  public static final int UNIT_DIVIDE_ERR   = -3005;
  
  public static final int PERIOD_INFO_DEFINITION_ERR = -3008;
  
  //PROCESS->Taxnomy共通
  public static final int SUB_ELEMENT_FOUND_ERR = -4001;
  public static final int INVALID_PARAMETER_VALUE_ERR = -4002;
  public static final int GET_FILECONTENT_FAILURE_ERR = -4003;

  public static final int SYSTEM_OUT_ERR = -61;
  
  /**
   * This is a positive code placed among negative ones. Nothing here treats positive and negative
   * codes differently.
   */
  public static final int GET_FILE_FAILURE_ERR          = 29000;
  
  //Taxnomy Linkbase登録
  //共通
  public static final int GET_TAXONOMY_FILE_FAILURE_ERR = -71;
  /**
   * The 291xx codes in this block are declared out of order (29111, then 29110, 29109, then 29100
   * to 29108), so the next free number is not the last one listed.
   */
  public static final int GET_PROHIBITED_LINKBASE_ERR   = 29111;

  //新規登録
  public static final int INSERT_LINKBASE_DETAIL_ERR    = 29110;
  public static final int LB_ALREADY_EXIST_ERR          = 29109;
  
  //Linkbase個別登録
  //Locator用
  public static final int LINKBASE_ATTR_LOC_INSERT_ERR     = 29100;

  //Resource用
  public static final int LINKBASE_ATTR_RES_INSERT_ERR     = 29101;

  //Arc用
  public static final int LINKBASE_ATTR_ARC_INSERT_ERR     = 29102;
  
  //Link用
  public static final int LINKBASE_ATTR_LINK_INSERT_ERR    = 29103;
  
  //Role用
  public static final int LINKBASE_ATTR_ROLE_INSERT_ERR    = 29104;
  
  //Arcrole用
  public static final int LINKBASE_ATTR_ARCROLE_INSERT_ERR = 29105;
  
  //NAMESPACE用
  public static final int LINKBASE_ATTR_NAMESPACE_INSERT_ERR = 29106;
  
  //共通
  public static final int NO_SCHEMA_LOCATION_ERR = 29107;
  public static final int TAXONOMY_SPEC_VERIFY_ERR = 29108;
    
  //ERROR CONG
  public static final int CONFIGURATION_NOT_FOUND_ERR = -1101;
  public static final int CONFIGURATION_MULTI_SET_ERR = -1102;
  public static final int GET_CONFIG_DATA_ERR         = -1103;  

  public static final int CONFIG_COMPATIBLE_FLAG_ERR = -1105;
  public static final int CONFIG_KOKUZEI_FLAG_ERR    = -1106;
  public static final int CONFIG_TAXONOMY_FLAG_ERR    = -1107;
  
  public static final int CONFIG_SPEC_VALUE_ERR      = -1104;
  
  public static final int LOG_CONFIG_NOT_FOUND_ERR = -1111; 
  public static final int LOG_CONFIG_MULTI_SET_ERR = -1112; 
  
  public static final int GET_LOG_CONFIG_DATA_ERR = -1113; 

  public static final int LOG_CONFIG_LOG_LEVEL_ERR = -1114; 
  public static final int LOG_CONFIG_CON_FLAG_ERR = -1115; 
  public static final int LOG_CONFIG_FILE_FLAG_ERR = -1116; 
  public static final int LOG_CONFIG_DB_FLAG_ERR = -1117; 
  
  public static final int ERRORMESSAGE_NOT_FOUND_ERR = -1001;
  
  public static final int DELETE_FAILURE_ERR = -12;
  public static final int SELECT_FAILURE_ERR = -13;
  
  public static final int INPUT_PARAMETER_IS_NULL_ERR = -2101;
  public static final int TERMINATED_FLAG_VALUE_ERR = -2102;
  
  public static final int LOGGING_ERR = -26;

  public static final int INVALID_LOGFILE_PATH_ERR = -41;
  public static final int INVALID_LOGFILE_MODE_ERR = -42; 
  
  public static final int INVALID_LOG_FILEHANDLE_ERR = -43;
  
  public static final int INVALID_LOG_OPERATION_ERR = -44; 
  
  
  public static final int LOGFILE_WRITE_ERR = -45; 
  
  public static final int LOGFILE_INTERNAL_ERR = -46;  
  
  public static final int LOGTABLE_WRITE_ERR = -47; 
  


  //Finential Service共通
  //FILE関連
  public static final int FILE_NOT_SPECIFIED_WARN_ERR = 1001;  
  public static final int OTHER_FILE_NAME_WARN_ERR = 1002;  
  
  //集約処理共通
  public static final int EXCEEDS_LIMITATION_WARN_ERR = 11001;
  
  //最上位クラス
  public static final int PREPROCESS_INSTANCE_ERR = 39001; 
  
  //FS共通エラー
  public static final int GET_INSTANCE_FILE_ERR = 39000;
  public static final int INSERT_INSTANCE_INFO_ERR = 39002;
  
  public static final int ILLEGAL_SPEC_NO_ERR = 39003;
  public static final int ILLEGAL_XBRL_ELEMENT_TYPE_ERR = 39004;
  public static final int GET_INSTANCE_NAMESPACE_ERR = 39005;   
  public static final int GET_INSTANCE_SCHEMAREF_ERR = 39006;
  public static final int GET_INSTANCE_ROLEREF_ERR   = 39007;
  public static final int GET_INSTANCE_ARCROLEREF_ERR   = 39008;
  public static final int GET_INSTANCE_LINKBASEREF_ERR   = 39009;
  
  public static final int GET_INSTANCE_20_DTS_ERR   = 39010; 
  public static final int GET_INSTANCE_21_DTS_ERR   = 39011; 
  
  /**
   * INSERT_CALCULATION_ERR (39013) is declared before INSERT_PRESENTATION_ERR (39012), and 39018
   * comes before 39017. Order here does not follow value.
   */
  public static final int INSERT_CALCULATION_ERR = 39013; 
  //Instantece Presentation関連
  public static final int INSERT_PRESENTATION_ERR = 39012; 
  
  public static final int INSERT_DEFINITION_ERR = 39014; 
  
  public static final int INSERT_LABEL_ERR = 39015; 
  
  public static final int INSERT_REFERENCE_ERR = 39016; 
  
  public static final int GET_UNIT_20_ERR = 39018; 
  
  public static final int BUILD_DTS_GROUP_ERR = 39017; 
  
  public static final int GET_CONTEXT_ERR = 39019; 

  public static final int GET_UNIT_21_ERR = 39020; 
  
  public static final int GET_ELEMENT_INFO_BYNAME_ERR = 39021;
  public static final int GET_ITEM_ERR = 39022;
  public static final int GET_INSTANCE_TUPLE_ERR = 39023;
  
  public static final int INSERT_XLV_ITEM_ERR = 39024; 
  
  public static final int LOAD_INSTANCE_ERR = 39025;
  
  public static final int GET_DTS_MEMBER_ERR = 39026;
  public static final int INSERT_INSTANCE_ERR = 39027;

  public static final int VALIDATE_INSTANCE_FILE_ERR = 39028;
  public static final int INSERT_DTS_LINKBASE_ERR = 39029;

  public static final int INSTANCE_LOADED_ERR = 39030;
  public static final int SCHEMAREF_ISNOT_SPEC21_ERR = 39031;
  public static final int LINKBASEREF_ISNOT_SPEC20_ERR = 39032;
  public static final int LINKBASEREF_ISNOT_SPEC21_ERR = 39033;
  public static final int LINKBASEREF_ISNOT_LOADED_ERR = 39034;
  public static final int UNEXPECTED_INSTANCE_VERSION_ERR = 39035;
  public static final int SCHEMAREF_ISNOT_REGISTERED_ERR = 39036;
  
  public static final int INSERT_CONTEXT_ERR = 39037;
  
  public static final int ISNOT_INSTANCE_TABLE_ERR = 39038;
  
  public static final int INSERT_FOOTNOTE_ERR = 39039;
  
  public static final int INSERT_ITEM_ERR = 39040;
  
  //最上位クラス
  public static final int CREATE_INSTANCE_TABLE_ERR  = 49001; 
  public static final int TABLE_ALREADY_EXISTED_ERR = 49002;

  //最上位クラス→取得
  public static final int GET_TARGETNAMESPACE_ERR = 19002;   
  
  //FS共通→DTS解析
  public static final int WRONG_IMPORT_SCHEMA_ERR = 19004;
  public static final int NO_TARGETNAMESPACE_ATTR_ERR = 19001;
  public static final int INSERT_TAX_NAMESPACE_ERR = 19003;
  public static final int INSERT_IMPORT_SCHEMA_ERR = 19005;
  public static final int INSERT_ROLETYPE_ERR = 19006;
  public static final int INSERT_ARCROLETYPE_ERR = 19007;
  public static final int INSERT_LINKBASE_REF_ERR = 19008;

  //Linkbaseの解析
  public static final int INSERT_TAXONOMY_ITEM_ERR = 19009;
  public static final int INSERT_TAXONOMY_TUPLE_ERR = 19010;
  public static final int PARSE_TAXONOMY_ERR = 19011;
  public static final int INSERT_TAXONOMY_ERR = 19012;
  
  //Instance共通→プロファイリング処理
  public static final int REGISTER_SCHEMA_ERR = 19013;
  public static final int REGISTER_TAXONOMY_ERR = 19014;
  public static final int UNEXPECTED_VERSION_ERR = 19015;
  public static final int TAXONOMY_REGISTERED_ERR = 19016;
  
  //Taxonomy削除
  public static final int DELETE_XBRL_ERR = 59001;
  public static final int DELETE_XBRL_TAXONOMY_ERR = 59002;
  public static final int DELETE_XBRL_LINKBASE_ERR = 59003;
  public static final int DELETE_XBRL_INSTANCE_ERR = 59004;
  public static final int ILLEGAL_SESSION_ID_ERR = 59005;
  public static final int ILLEGAL_PROCESS_NAME_ERR = 59006;
  public static final int DBMS_XMLSCHEMA_DELETESCHEMA_ERR = 59007;

//DB接続
  public static final int DB_INVALID_CONNECTION_ERR = 60011;
  
//ファイルOPEN
  public static final int FILE_INPUTSTREAM_CLOSE_ERR = 61001;
  
//データベースエラー系
  public static final int DB_COMMON_ERR = 62000;
  public static final int DB_SQL_EXE_ERR = 62001;
  public static final int DB_CONNECTION_ERR = 62002;

//FILEIO
  public static final int XML_DOMPARSER_SETUP_ERR = 65001;
  

  //DATA
  public static final int DATA_NUMBER_FORMAT_ERR = 66001;
  
 
  /**
   * The message is the code's text followed by every array element, joined with no separator.
   */
  public XBRLViewException(int errorCode,Object[] optionalDetail){
    super(getDetails(errorCode, optionalDetail));
    
  }
  
  /**
   * A single detail is appended using its toString. A bare null literal resolves to the Object[]
   * overload because it is more specific, but both overloads give just the looked-up text for
   * null.
   */
  public XBRLViewException(int errorCode,Object optionalDetail){
    super(getDetails(errorCode, optionalDetail));
    
  }

  /**
   * Equivalent to passing a null detail, so the message is the container's text for the code
   * alone.
   */
  public XBRLViewException(int errorCode){
    super(getDetails(errorCode, null));
    
  }
  
  /**
   * No container lookup happens on this path, so this constructor works even before the container
   * has ever been fetched.
   */
  public XBRLViewException(String errMsg,Object optionalDetail){
    super(getDetails(errMsg, optionalDetail));
    
  }

  /**
   * Filled lazily by the first code-based getDetails call and then shared by every later exception
   * in the process.
   */
  private static ErrorMessageContainer _container = null;
  
  /**
   * Public and static, so other code can build the same message text without constructing an
   * exception.
   */
  public static String getDetails(int errorCode,Object[] optionalDetail){
    String retVal = null;
    StringBuffer tmp = null;
    
    // Only the first lookup calls getInstance; later calls reuse the cached reference.
    if(_container == null){
      _container = ErrorMessageContainer.getInstance();    
    }
    
    // A null array adds nothing. An empty array also adds nothing, because the loop never runs and
    // appends an empty string.
    if(optionalDetail == null){
      retVal = _container.getMessage(errorCode);
    }else{
      tmp = new StringBuffer();
      // StringBuffer.append(Object) writes each element's string form, and a null element appends
      // the text "null". For example, details {"file=", "a.xml", 3} append "file=a.xml3".
      for(int i=0;i<optionalDetail.length;i++){
        tmp.append(optionalDetail[i]);
      }
      
      // The looked-up text always comes first, then the joined details. A separator or spacing
      // must be part of the detail values themselves.
      retVal = _container.getMessage(errorCode) + tmp.toString();
      
    }
    return retVal;
  }
  
  /**
   * This is the single-object variant of the same lookup, with the same lazy container fetch.
   */
  public static String getDetails(int errorCode,Object optionalDetail){
    String retVal = null;
    
    if(_container == null){
      _container = ErrorMessageContainer.getInstance();    
    }
    
    if(optionalDetail == null){
      retVal = _container.getMessage(errorCode);
    }else{
      // If the code's message is "Load failed: " and the detail is the Integer 42, the result is
      // "Load failed: 42".
      retVal = _container.getMessage(errorCode) + optionalDetail.toString();
    }
    return retVal;
  }
  
  /**
   * Java string concatenation turns a null errMsg into the text "null" when a detail is present;
   * with no detail, the null message is passed through unchanged.
   */
  public static String getDetails(String errMsg,Object optionalDetail){
    String retVal = null;
    
    if(optionalDetail == null){
      retVal = errMsg;
    }else{
      retVal = errMsg  + optionalDetail.toString();
    }
    return retVal;
  }
}
