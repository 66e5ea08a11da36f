package oracle.sysman.forms.common.constants;

/**
 * Keys under which Forms test parameters are stored, for example in Params; each value is the
 * exact key string that is looked up.
 */
public interface FormsConstants {

  /**
   * Key naming the recorded Forms session to play back.
   */
  public static final String PLAYBACK_FILE = "FormsRecording";
  /**
   * 
   * RECORD FAILURE AND SUCCESS STRINGS
   */
  public static final String SUCCESS_STRING           = "FormsSuccessString";
  /**
   * Success and failure strings are looked up as a pair when a recorded run is checked.
   */
  public static final String FAILURE_STRING           = "FormsFailureString";
   
  /**
   * Forms version
   */
  public static final String VERSION = "FormsVersion";
  
  /** 
   * Forms Login Username parameter
   */
  public static final String USERNAME = "FormsUsername";
  
  
  /** 
   * Forms Login Password parameter
   */
  public static final String PASSWORD = "FormsPassword";
  
  /**
   * Transaction Name
   */
  public static final String TXN_NAME = "TxnName";
  
  /**
   * Beacon Name
   */
  public static final String BCN_NAME = "BeaconName";
  
  /** 
   * Forms Server URL parameter
   */
  public static final String FORMS_URL = "FormsServerURL";
  
  /**
   * FormsLoginURL 
   */
  public static final String LOGIN_URL = "FormsLoginURL";
  
  /**
   * Forms Login Type
   */
  public static final String LOGIN_TYPE = "FormsLoginType";
  
  /**
   * AppSid Name For AppsSignOn 
   */
  public static final String APP_SID = "AppSid";

  /**
   * Connection Type
   */
  public static final String CONNECTION_TYPE = "FormsConnectionType";

  
  /**
   * Database Connect String
   */
  public static final String DBCONNECT = "FormsDBConnectString";

  
  /**
   *  Proxy Host
   */
  public static final String PROXY_HOST = "proxyHost";
  

  /**
   * Proxy Port
   */
  public static final String PROXY_PORT = "proxyPort";
  

  /**
   * Hosts that are not reached through the proxy
   */
  public static final String NO_PROXY_FOR = "dontProxyFor";

  
  /**
   * Proxy authentication realm
   */
  public static final String PROXY_AUTH_REALM = "proxyAuthRealm";
  

  /**
   * Proxy authentication user
   */
  public static final String PROXY_AUTH_USER = "proxyAuthUser";
  

  /**
   * Proxy authentication password
   */
  public static final String PROXY_AUTH_PWD = "proxyAuthPwd";
  
  
  /**
   * Forms Server Host Name
   */
  public static final String FORMS_SERVER_HOST = "FormsServerHost";
  
  /**
   * Forms Server Port Number
   */
  public static final String FORMS_SERVER_PORT = "FormsServerPort";

  /**
   * Forms SID on the server
   */
  public static final String FORMS_SID = "FormsSID";

  
  /** 
	 * Forms Init Config Url
	 */
  public static final String FORMS_INIT_CONFIG = "FormsInitConfig";
  
  
  /**
   * Forms Fmx path
   */
  public static final String FORMS_MODULE_PATH = "FormsPath";

  
  /**
   *  Duration of this forms Test
   */
  public static final String FORMS_TIMEOUT = "FormsTimeout";

  
  /**
   * Root certificates to be registered by Forms 
   */
  public static final String CERTIFICATES = "Certificates";
  
  
  /**
   * The connection wrapper class on the server side.
   */
  public static final String CONNECTION_WRAPPER = "ConnectionWrapper";
 
  
  /**
   * Highlight delay value
   */
  public static final String FORMS_HIGHLIGHT_DELAY = "FormsHighlightDelay";

  
  /**
   * Forms log file for recording 
   */
  public static final String FORMS_LOG_FILE = "FormsLogFile";

  
  /**
   * Parameter for the module through which access component has got instantiated.
   */
  public static final String PARAM_APP = "serverApp";



  /**
   * Library Location of the Forms classes jar file
   */
  public static final String PARAM_LIB_LOCATION = "FormsKey";

  /**
   * Secret Key for the version of formsclasses that is being used.
   */
  public static final String PARAM_SECRET_KEY = "FormsSecretKey";


  /**
   * Prepare Package - Forces the AccessPackge to initialize regardless of the forms classes availability.
   */
  public static final String PARAM_PREPARE_PACKAGE = "FormsPreparePackage";

  /**
   * Code Base - the base URL to pick the Forms classes from. 
   */
  public static final String PARAM_CODE_BASE = "formsCodeBase";

  /**
   * Forms Archive - the name of the Forms classes jar.
   */
  public static final String PARAM_FORMS_ARCHIVE = "formsArchive";


  /**
   * Driver name for class for Forms.
   */
  public static final String PARAM_DRIVER = "driver";

  /**
   * registry path
   */
  public static final String PARAM_REGISTRY_PATH = "registryPath";

}
