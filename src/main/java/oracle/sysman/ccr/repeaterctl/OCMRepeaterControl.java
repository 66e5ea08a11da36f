package oracle.sysman.ccr.repeaterctl;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.URI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.Properties;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.FileReadException;
import oracle.sysman.ccr.common.FileWriteException;
import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.TestMap;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.common.network.EndPointAuthHandler;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.OCMProxySpec;
import oracle.sysman.ccr.util.OCMProxySpecException;
import oracle.sysman.ccr.util.SecurePrompter;
import oracle.sysman.ccr.util.crypt.OCMCrypt;
import oracle.sysman.ccr.util.crypt.OCMEncryptedObject;

import org.apache.log4j.PropertyConfigurator;

/**
 * The OCMRepeaterControl class provides a command line interface and an 
 * API for externals to control and retrieve information about the OCM Repeater 
 * control.  OCMRepeaterControl provides the following command line options:
 *    configure  -- configures the proxy setting for the OCM Repeater 
 *    status     -- provides the status of the OCM Repeater
 *    restart    -- requests a restart of the OCM Repeater
 *
 *    configure_proxy NONE            -- remove any proxy config
 *    configure_proxy SET_TO host port [user [password]] 
 *         -- Set the proxy configuration to the given values.
 *            If only the user is given, the password is read
 *            from standard input.
 */
public class OCMRepeaterControl
{
   //-------------------------------------------------------------------------+
   // Member Fields                                                       
   //-------------------------------------------------------------------------+

   //
   // static fields
   //
   private static MessageBundle        s_msgBundle         = null;
   private static TestMap              s_testMap           = null;

   private static final String OCM_LOG_LEVEL                                  = "OCM_LOG_LEVEL";

   private static final String DEFAULT_LOG_LEVEL                              = "WARN";

   public static final String REPEATER_ROOTDIR                                = "ocm";
   public static final String REPEATER_SUBDIR                                 = "repeater";
   public static final String REPEATER_CONFIGDIR                              = "config";
   private static final String SUBTEST_PROXY_REQD                             = "proxyreqd";
   private static final String OCMR_PROPNAME_LOGLEVEL                         = "log4j.rootCategory";
   private static final String OCMR_PROPNAME_APPENDER                         = "log4j.appender";
   private static final String OCMR_PROPNAME_LOGFILE                          = "File";

   private static boolean m_Testing                                           = false;
   //
   // instance fields
   //  
   private String                      m_configDir         = null;
   private RepeaterControlConfig       m_repeaterConfig    = null;
   private String                      m_installRoot       = null;
   private String                      m_strProxySeed      = null;
   private String                      m_strProxySeed_v2      = null;
   private String                      m_strCCREndpoint    = null;

   //
   // Logger
   //
   private static Logger               s_log               = null;

   //
   // Exit codes
   //
   private static final int OCMR_RETCODE_S_OK               = 0;
   private static final int OCMR_RETCODE_S_RESTART_NEEDED   = 1;
   private static final int OCMR_RETCODE_E_FAIL             = 2;

   //
   // command line usage commands
   //
   private static final String OCMR_COMMAND_CONFIGURE = "configure";
   private static final String OCMR_COMMAND_RESTART   = "restart";
   private static final String OCMR_COMMAND_CONFIGURE_PROXY = "configure_proxy";
   
   private static final String OCMR_COMMAND_CONFIGURE_PROXY_ACTION_NONE   = "NONE";
   private static final String OCMR_COMMAND_CONFIGURE_PROXY_ACTION_SET_TO = "SET_TO";
   
   private static final String OCMR_COMMAND_STATUS    = "status";

   //
   // Status labels
   // Note:  PADDED_OCMR_STATUS_LABELS is created by formatLabels()
   //        as it requires a valid MessageBundle instance.
   //
   private static final int OCMR_STATUS_LABEL_INSTALLROOT_IDX   = 0;
   private static final int OCMR_STATUS_LABEL_PROXY_HOST_IDX    = 1;
   private static final int OCMR_STATUS_LABEL_PROXY_PORT_IDX    = 2;
   private static final int OCMR_STATUS_LABEL_PROXY_USER_IDX    = 3;
   private static final int OCMR_STATUS_LABEL_LOGLEVEL_IDX      = 4;
   private static final int OCMR_STATUS_LABEL_LOGLOC_IDX        = 5;
   private static String[] PADDED_OCMR_STATUS_LABELS            = null;
   private static int MIN_PAD_LENGTH                            = 5;

   //-------------------------------------------------------------------------+
   // Static Initializers
   //-------------------------------------------------------------------------+

   static
   {
      // init must run before formatLabels, because formatLabels reads its label texts through
      // s_msgBundle, which init creates.
      OCMRepeaterControl.init();
      OCMRepeaterControl.formatLabels();
   }

   private static void init()
   {
      // initialize the Test object and Config object - done first so logging
      // can be automatically configured later if necessary   
      Config config = null;
      try
      {
         config = RepeaterTestConfig.getInstance();
      } catch (IOException e)
      {
         // in case it's not found...
      }
      // The config may still be null here when RepeaterTestConfig could not be read; TestMap is
      // built anyway so the class still loads and isUnderTest can be asked later.
      s_testMap = new TestMap(OCMRepeaterControl.class, config);
      
      //
      // initialize the MessageBundler and Logging subsystems
      //
      // Initialize logging.  
      // 
      // This inititalization should only happen if an INSTANCE_HOME
      // system property is not defined in order to allow control
      // of log4j from the outside via log4j.xml configuration.
      Properties props = new Properties();
      // When INSTANCE_HOME is set, log4j is left unconfigured here so that an outside log4j.xml
      // keeps control; only the standalone case gets a console appender.
      if (System.getProperty("INSTANCE_HOME") == null)
      {
         props.put("log4j.appender.Console",
                 "org.apache.log4j.ConsoleAppender");
         props.put("log4j.appender.Console.layout",
                 "org.apache.log4j.PatternLayout");
         props.put("log4j.appender.Console.layout.ConversionPattern",
                 "%d [%t] %-5p - %m%n");

         String sysLogLevel = System.getProperty(OCM_LOG_LEVEL);
         if (null == sysLogLevel)
         {
            sysLogLevel = DEFAULT_LOG_LEVEL;
         }
         // The level comes from the OCM_LOG_LEVEL system property, or WARN when that property is
         // absent, and is tied to the Console appender defined just above.
         props.put("log4j.rootCategory", sysLogLevel + ", Console");
         PropertyConfigurator.configure(props);
      }
      // The logger is fetched only after log4j may have been configured, so it picks up the
      // console appender set up above.
      s_log = Logger.getInstance(OCMRepeaterControl.class);

      // Ensure that we can read any internalized strings...
      s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.repeaterctl.RepeaterCtl");
      
      //Ensure that the KeyStore is used for authentication.
      System.setProperty("ocm.keystore_resource", "true");
   }

   //-------------------------------------------------------------------------+
   // Private method
   //-------------------------------------------------------------------------+
   private static void formatLabels()
   {
      // Pads all status labels to the same width.
      int i;
      int maxLen = 0;
      int padLen = 0;

      String [] plainLabels = {s_msgBundle.getMessage(RepeaterControlMsgID.OCM_REPEATERCTL_LABEL_INSTALLROOT,false),
                               s_msgBundle.getMessage(RepeaterControlMsgID.OCM_REPEATERCTL_LABEL_PROXYHOST,false),
                               s_msgBundle.getMessage(RepeaterControlMsgID.OCM_REPEATERCTL_LABEL_PROXYPORT,false),
                               s_msgBundle.getMessage(RepeaterControlMsgID.OCM_REPEATERCTL_LABEL_PROXYUSER,false),
                               s_msgBundle.getMessage(RepeaterControlMsgID.OCM_REPEATERCTL_LABEL_LOGGINGLEVEL,false),
                               s_msgBundle.getMessage(RepeaterControlMsgID.OCM_REPEATERCTL_LABEL_LOGFILELOCATION,false)};

      // The padded array always has the same length as the plain labels, so printStatus can loop
      // over it and use the OCMR_STATUS_LABEL_*_IDX values, 0 to 5, as indexes into it.
      PADDED_OCMR_STATUS_LABELS = new String[plainLabels.length];

      if (plainLabels.length > 0)
      {
         // Find the longest label...
         for (i=0; i<plainLabels.length; i++)
         {
            int len = plainLabels[i].length();
            if (maxLen < len)
            {
               maxLen = len;
            }
         }

         // Pad a bit more...
         padLen = maxLen + MIN_PAD_LENGTH;

         // Format the labels...
         for (i=0; i<plainLabels.length; i++)
         {
            StringBuffer sb = new StringBuffer(padLen);
            sb.append(plainLabels[i]);

            // Pad as necessary...
            int len = plainLabels[i].length();
            // This check always holds, since padLen is at least MIN_PAD_LENGTH larger than any
            // label length.
            if (len < padLen)
            {
               int numPad = padLen - len;
               for (int j=0; j<numPad; j++)
               {
                  sb.append(' ');
               }
            }

            // Convert the padded label into a String...
            PADDED_OCMR_STATUS_LABELS[i] = sb.toString();
         }
      }

   }
   //-------------------------------------------------------------------------+
   // Constructor and Primary Methods
   //-------------------------------------------------------------------------+

   //-------------------------------------------------------------------------+
   // Constructors
   //-------------------------------------------------------------------------+

   /**
    * Construct and initialize the OCM Repeater configuration.
    * @param pInstallRoot Root of the OCM Repeater installation
    * @throws IOException if there are problems reading from the OCM Repeater 
    *                     configuration file.
    */
   public OCMRepeaterControl(String pInstallRoot) throws IOException,
    IllegalArgumentException
   {
      //
      // The installation root is mandatory...
      //
      if (pInstallRoot != null)
      {
         // A root that is blank after trimming is rejected the same way as a null root.
         String rootDir = pInstallRoot.trim();
         if (rootDir.length() != 0)
         {
            // This builds the path <root>/ocm/repeater/config, where ocmrepeater.properties is
            // read from.
            m_configDir = FileSpec.catfile(new String[] { 
                          rootDir, 
                          REPEATER_ROOTDIR, 
                          REPEATER_SUBDIR, 
                          REPEATER_CONFIGDIR });

            // Create a RepeaterControlConfig object out of the ocmrepeater.properties file in the config directory.
            m_repeaterConfig = new RepeaterControlConfig(
                                             m_configDir, 
                                             "ocmrepeater.properties");
            
            // the proxy seed is retrieve from the ocmrepeater.properties file
            m_strProxySeed_v2 = this.m_repeaterConfig.getProperty("ccr.proxypswd.seed.v2", "");
            m_strProxySeed = this.m_repeaterConfig.getProperty("ccr.proxypswd.seed", "");
            m_strCCREndpoint = m_repeaterConfig.getProperty("ccr.endpoint", "https://ccr.example");
            // An empty ccr.endpoint value falls back to the same default as a missing one, so
            // m_strCCREndpoint is never empty after construction.
            if (m_strCCREndpoint.length() == 0)
            {
               m_strCCREndpoint = "https://ccr.example";
            }
               
            m_installRoot = rootDir;
         }
         else
         {
            throw new IllegalArgumentException(
                     s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_INVALID_INSTALLROOT,false));
         }
      }
      else
      {
         throw new IllegalArgumentException(
                  s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_INVALID_INSTALLROOT,false));
      }

   }

   //-------------------------------------------------------------------------+
   // Primary methods.
   //-------------------------------------------------------------------------+
   // ----------------------------------------------------------------------------
   // void verifyConnectivity(OCMProxySpec) throws OCMProxySpecException
   //
   // Verifies that configuration information (passed in via the OCMProxySpec
   // parameter) can be used to access the CCR enpdoint over HTTP.
   // If there are any errors with using that information to contact the CCR endpoint,
   // an OCMProxySpecException is thrown.  A return indicates success.
   // ----------------------------------------------------------------------------
   private void verifyConnectivity(OCMProxySpec pStpec)
    throws OCMProxySpecException
   {
      // Test hook: when the proxyreqd subtest is active, a spec with no proxy fails with the same
      // ret code 5 as a real connectivity failure.
      if (s_testMap.isUnderTest(SUBTEST_PROXY_REQD) && pStpec.isProxyNone())
      {
         if (s_log.isDebugEnabled())
         {
            s_log.debug("UNDER TEST: Proxy is not available but required. ");
         }
         throw new OCMProxySpecException(
                    "UNDER TEST - No proxy set but required.",
                    5, null);
      }

      String uri = m_strCCREndpoint;
      int responseCode = 0;
      String proxyUser = null;
      byte[] proxyPassword = null;

      // Allow the HTTP client to interact for authorization.
      HTTPConnection.setDefaultAllowUserInteraction(true);

      // Proxy info is taken from the passed in proxy spec if a proxy
      // is specified there.
      Properties proxyProperties = new Properties();
      // With no proxy, proxyProperties stays empty and the credentials stay null, so the endpoint
      // is contacted directly.
      if (! pStpec.isProxyNone())
      {
         proxyUser = pStpec.getProxyUser();
         proxyPassword = pStpec.getProxyPwd();

         proxyProperties.put("http.proxyHost", pStpec.getProxyHost());
         proxyProperties.put("http.proxyPort", Integer.toString(pStpec.getProxyPort()));
      }

      // The call to setAuthorizationHandler sets up the handler to be called back by the
      // low level HTTP code if authorization info is needed.
      EndPoint.setAuthorizationHandler(new EndPointAuthHandler(proxyUser, (null == proxyPassword)?null:new String(proxyPassword)));

      EndPoint ep = null;
      HTTPResponse response = null;
      try
      {
         s_log.debug("Creating EndPoint: " + uri);

         ep = new EndPoint(new URI(uri), proxyProperties);

         // Get the connection for the endpoint created above.
         HTTPConnection connection = ep.getConnection();

         // Any status code of 300 or above is treated as a failure.
         response = connection.Get("/empbs/upload");
         responseCode = response.getStatusCode();

         // Attach a nicer message to each of the status codes
         if (responseCode >= 300)
         {
            String msg = "";
            switch (responseCode)
            {
               case HttpURLConnection.HTTP_PROXY_AUTH:
                  msg = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_HTTP_PROXY_AUTH,false);
                  break;
               case HttpURLConnection.HTTP_NOT_FOUND:
                  // A 404 is reported differently depending on whether a proxy was used, so the
                  // user can tell whether the service or the proxy path was missing.
                  if (pStpec.isProxyNone())
                  {
                     msg = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_SERVICES_HTTP_NOT_FOUND,
                                                             false,
                                                             new Object[] { 
                                                                new Integer(responseCode)});
                  }
                  else
                  {
                     msg = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_PROXY_HTTP_NOT_FOUND,
                                                             false,
                                                             new Object[] {
                                                            new Integer(responseCode)});
                  }
                  break;
               case HttpURLConnection.HTTP_INTERNAL_ERROR:
                  msg = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_HTTP_INTERNAL_ERROR,
                                               false,
                                               new Object[] {
                                                   new Integer(responseCode)});
                  break;
               case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                  msg = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_HTTP_CLIENT_TIMEOUT,false);
                  break;
               case HttpURLConnection.HTTP_FORBIDDEN:
                  msg = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_HTTP_FORBIDDEN,false);
                  break;
               default:
                  msg = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_HTTP_UNKNOWN,
                                               false,
                                               new Object[] {
                                                  new Integer(responseCode), 
                                                  response.getText()});
                  break;
            }

            if (s_log.isDebugEnabled())
            {
               s_log.debug("Failed connectivity verification.");
               s_log.debug("FAILURE status Code=" + responseCode);
               s_log.debug("FAILURE message=" + msg);
            }

            throw new OCMProxySpecException(
                        msg, 5, null);
         }

      } catch (OCMProxySpecException e)
      {
         throw e;
      } catch (Exception e)
      {
         String msgText = null;
         String eMsg = e.getMessage();
         // This one message text from the HTTP client means the proxy rejected the credentials, so
         // it is reported with the proxy-auth message instead of the generic one.
         if (eMsg != null &&
              eMsg.startsWith("Bug in authorization handling: server refused the given info"))
         {
            msgText = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_HTTP_PROXY_AUTH,false);
         }
         else
         {
            msgText = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_CONNECT_UNKNOWN,
                                             false, 
                                             new Object[] { eMsg });
         }

         if (s_log.isDebugEnabled())
         {
            s_log.debug("Failed connectivity verification.");
            e.printStackTrace();
         }

         throw new OCMProxySpecException(msgText, 5, null);
      }

      // Connectivity verified.
      return;
   }

   /**
    * Saves the given proxyString to the ocmrepeater.properties after 
    * validating both that the format is correct and that there is a proxy 
    * connection through the specified proxy to the CCR.
    * @param pProxyString proxy configuration
    * @throws FileWriteException problems writing proxy configuration to file
    * @throws FileReadException  problems reading original contents from file
    * @throws ParseException     proxy configuration is in incorrect format
    * @throws UnknownHostException the proxy host name is not known
    * @throws IOException        problems connecting using the proxy
    *                            configuration.
    */
   public void saveProxy(String pProxyString) 
    throws FileWriteException, 
           FileReadException, 
           ParseException, 
           UnknownHostException, 
           IOException
   {
      OCMProxySpec proxySpec = new OCMProxySpec();

      try
      {
         // The second argument to validateAndParse is a flag; its meaning is defined by
         // OCMProxySpec.
         proxySpec.validateAndParse(pProxyString, true);

         // When the spec parses but is not valid, the method returns without checking
         // connectivity, without saving and without any exception.
         if (proxySpec.isValid())
         {
            // Before saving the configuration, verify that the proxy host is accessible.
            verifyConnectivity(proxySpec);

            s_log.debug("Connection verified for proxy");

            // Write contents to config file
            saveProxyToConfigFile(proxySpec);
         }
      } catch (OCMProxySpecException e)
      {
         // Throw the correct Exception.  Logging is handled by the caller...
         switch (e.getRetCode())
         {
            case 1:
               throw new ParseException(
                        s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_INVALID_PROXY_SPECIFICATION,
                                               false), 
                        0);
            case 2:
               throw new java.net.UnknownHostException(
                        s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN_HOST,
                                               false, 
                                               new String[] {
                                                             e.getParsedValue()}));
            case 3:
               throw new ParseException(
                     s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_INVALID_PORT,false), 0);
            case 5:
               throw new IOException(e.getMessage());
            case 4:
               throw new ParseException(s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_PWD_MISSING,false),
                  0);
         }
      }
   }

   //-------------------------------------------------------------------------+
   // Field Accessor and Mutator methods
   //-------------------------------------------------------------------------+

   //-------------------------------------------------------------------------+
   // Accessor Methods
   //-------------------------------------------------------------------------+

   /**
    * Obtains the installation root of the Repeater.
    * @return installation root of the Repeater.
    */
   public String getInstallRoot()
   {
      String retVal = null;
      if (m_installRoot != null)
      {
         retVal = m_installRoot;
      }
      else
      {
         retVal = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
      }
      return retVal;
   }

   //-------------------------------------------------------------------------+
   // Getter Methods
   //-------------------------------------------------------------------------+

   /**
    * Obtains the Repeater version from ocmrepeater.properties
    * @return version from ocmrepeater.properties
    */
   public String getVersion()
   {
      String retVal = null;
      if (m_repeaterConfig != null)
      {
         retVal = m_repeaterConfig.getVersion();
      }
      else
      {
         retVal = 
            s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
      }
      return retVal;
   }
   
   /**
    * Obtains the proxy host from ocmrepeater.properties
    * @return the proxy host from ocmrepeater.properties
    */
   public String getProxyHost()
   {
      String retVal = null;
      if (m_repeaterConfig != null)
      {
         retVal = 
            m_repeaterConfig.getProperty(
                              "http.proxyHost", 
                              s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_NONE, false));
      }
      else
      {
         retVal = 
            s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
      }
      return retVal;
   }

   /**
    * Obtains the proxy port from ocmrepeater.properties
    * @return the proxy port from ocmrepeater.properties
    */
   public String getProxyPort()
   {
      String retVal = null;
      if (m_repeaterConfig != null)
      {
         retVal = 
            m_repeaterConfig.getProperty(
                           "http.proxyPort", 
                           s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_NONE, false));
      }
      else
      {
         retVal = 
            s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
      }
      return retVal;
   }

   /**
    * Obtains the proxy user from ocmrepeater.properties
    * @return the proxy user from ocmrepeater.properties
    */
   public String getProxyUser()
   {
      String retVal = null;
      if (m_repeaterConfig != null)
      {
         retVal = 
            m_repeaterConfig.getProperty(
                              "http.proxyUser", 
                              s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_NONE, false));
      }
      else
      {
         retVal = 
            s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
      }
      return retVal;
   }

   /**
    * Obtains the logging level from ocmrepeater.properties
    * @return the logging level from ocmrepeater.properties
    */
   public String getLoggingLevel()
   {
      String retVal = null;
      if (m_repeaterConfig != null)
      {
         retVal = 
            m_repeaterConfig.getProperty(OCMR_PROPNAME_LOGLEVEL, "");
         // An empty or missing log4j.rootCategory is reported as "unknown" and logged as a
         // warning.
         if (retVal.length() == 0)
         {
            retVal = 
               s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);

            // Warn that the logging level could not be found
            s_log.warn(RepeaterControlMsgID.OCM_REPEATERCTL_LOGINFO_NOTFOUND);
         }
      }
      else
      {
         retVal = 
            s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
      }
      return retVal;
   }
   
   /**
    * Obtains the logging file location from ocmrepeater.properties
    * @return the logging file location from ocmrepeater.properties
    */
   public String getLogFileLocation()
   {
      String retVal = null;
      if (m_repeaterConfig != null)
      {
         // Get the appender name from the OCMR_PROPNAME_LOGLEVEL property
         String logLevelProp = m_repeaterConfig.getProperty(OCMR_PROPNAME_LOGLEVEL, "");
         // log4j.rootCategory has the form "LEVEL, appender[, ...]". For example, "WARN, R" names
         // appender R, so the file is read from log4j.appender.R.File. With fewer than two fields,
         // no appender name can be found.
         String[] propertyValues = logLevelProp.split("\\,");
         if( propertyValues.length < 2)
         {
            // Could not read the log appender name, return Unknown
            if (s_log.isDebugEnabled())
            {
              s_log.debug("Could not read log4j appender name from properties file, return value as Unknown");
            }
            retVal = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
         }
         else
         {
            // The appender name is the second of the comma separated values
            String appenderName = propertyValues[1].trim();
            
            // Search for the property of the appender name to get the log file name 
            String propNameLogfile = OCMR_PROPNAME_APPENDER + "." + appenderName + "." + OCMR_PROPNAME_LOGFILE;
            
            retVal = m_repeaterConfig.getProperty(propNameLogfile, "");
            if (retVal.length() == 0)
            {
               retVal = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
               // Warn that the log file location could not be found
               s_log.warn(RepeaterControlMsgID.OCM_REPEATERCTL_LOGFILE_NOTFOUND);
            }            
         }
         
      }
      else
      {
         retVal = 
            s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN,false);
      }
      return retVal;
   }   


   // ----------------------------------------------------------------------------
   // int configure()
   //
   // Does the work necessary to configure the proxy settings for the CCR
   // in the repeater.
   //
   // The proxy settings entered by the user are validated by contacting the
   // CCR endpoint with those settings before they are written to the config file.
   //
   // If any file I/O exceptions occur, a message is printed to System.err and
   // the failure exit code is returned.
   //
   // If the settings are written to the config file OK, this method returns
   // the restart needed exit code.
   // ----------------------------------------------------------------------------
   private int configure()
   {
     // The banner is printed first; promptForProxy loops until connectivity is verified, so
     // doSaveProxy only ever receives a spec that has already been checked.
     doBanner();
     OCMProxySpec ps = promptForProxy();
     return doSaveProxy(ps);
   }
   
   private void doConfigureProxy(String pAction,
                                 String pProxyHost,
                                 int pProxyPort,
                                 String pUser,
                                 String pPassword)
      throws OCMProxySpecException, FileWriteException, FileReadException
   {
      // Verification runs before the save, so a failed connectivity check leaves the config file
      // untouched.
      OCMProxySpec ps = makeProxySpec(pAction, pProxyHost, pProxyPort, pUser, pPassword);
      verifyConnectivity(ps);
      saveProxyToConfigFile(ps);
   }

   private int doSaveProxy(OCMProxySpec pProxySpec)
   {
      int retVal = OCMR_RETCODE_E_FAIL;
      try
      {
          // Any save that succeeds returns RESTART_NEEDED, because the repeater only picks up the
          // new proxy settings after a restart.
          saveProxyToConfigFile(pProxySpec);
          System.out.println(s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_SAVED,false));
          retVal = OCMR_RETCODE_S_RESTART_NEEDED;
      }
      catch (FileWriteException e)
      {
         System.err.println(
            s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_E_WRITEFILE, false, new String[] {e.getMessage()}));
         retVal = OCMR_RETCODE_E_FAIL;
      }
      catch (FileReadException e)
      {
         System.err.println(
            s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_E_READFILE, false, new String[] {e.getMessage()}));
         retVal = OCMR_RETCODE_E_FAIL;
      }

      return retVal;
   }

   private void saveProxyToConfigFile(OCMProxySpec pProxySpec)
      throws FileWriteException, FileReadException
   {
      // A null spec writes nothing to the file and is not an error.
      if (pProxySpec == null)
      {
         return;
      }
      //
      // Write the proxy config information (host, port, and credentials)
      // to the OCM Repeater configuration file
      //
     
      RepeaterControlConfigWriter writer = new RepeaterControlConfigWriter(m_repeaterConfig);

      // Remove the proxy information from the config that we want to update
      writer.removeProperty("http.proxyHost");
      writer.removeProperty("http.proxyPort");
      writer.removeProperty("http.proxyUser");
      writer.removeProperty("http.proxyPassword");
      writer.removeProperty("ccr.proxypswd.seed");
      writer.removeProperty("ccr.proxypswd.seed.v2");

      // Only set proxy values when a proxy is given.
      if (! pProxySpec.isProxyNone())
      {
         // Host and port always required
         writer.setProperty("http.proxyHost", pProxySpec.getProxyHost());
         writer.setProperty("http.proxyPort", Integer.toString(pProxySpec.getProxyPort()));

         // The user _could_ be null    
         writer.setProperty("http.proxyUser", pProxySpec.getProxyUser());

         // The password can also be null
         byte[] userPassword = pProxySpec.getProxyPwd();
         if (userPassword != null)
         {
            OCMCrypt crypt = new OCMCrypt();
            // A fresh seed is made for every save. Only the seed key that matches the cipher
            // OCMCrypt actually used is written, so decrypt can later pick the right one.
            String seed = crypt.genOCMProxyKey();
            OCMEncryptedObject encryptedO = crypt.encrypt(new String(userPassword), seed);
            writer.setProperty("http.proxyPassword", encryptedO.getencryptData());
            // The mechanisms are compared with ==, so this relies on getencryptMechanism returning
            // the same value that getAesAlg or getDesAlg returns.
            if(encryptedO.getencryptMechanism() == OCMEncryptedObject.getAesAlg() )
            {
               m_strProxySeed_v2 = seed;
               writer.setProperty("ccr.proxypswd.seed.v2", m_strProxySeed_v2);
            }
            else if(encryptedO.getencryptMechanism() == OCMEncryptedObject.getDesAlg() )
            {
               m_strProxySeed = seed;
               writer.setProperty("ccr.proxypswd.seed", m_strProxySeed);
            }
         }
      }
      // Nothing reaches the file until this call, so an exception thrown earlier leaves the file
      // unchanged.
      writer.persistProperties();
   }


   private OCMProxySpec makeProxySpec(String pAction,
                                      String pProxyHost,
                                      int pProxyPort,
                                      String pUser,
                                      String pPassword)
         {
      OCMProxySpec proxySpec = new OCMProxySpec();
      // Any action other than NONE is treated as SET_TO; main checks the action before this point.
      // pAction must not be null.
      if (pAction.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE_PROXY_ACTION_NONE))
      {
         proxySpec.setNoProxy();
         if (s_log.isDebugEnabled())
         {
            s_log.debug("Proxy set to NONE");
         }
      }
      else
      {   
         proxySpec.setProxyHost(pProxyHost);
         proxySpec.setProxyPort(pProxyPort);
         proxySpec.setProxyUsername(pUser);
         // The password is turned into bytes with the platform default charset.
         proxySpec.setProxyCreds((pPassword == null ? null : pPassword.getBytes()));

         if (s_log.isDebugEnabled())
         {
            // The password is never logged; the debug line shows only a placeholder in its place.
            s_log.debug("Proxy set to host:" + pProxyHost + " prot:" + pProxyPort 
                        + " user:" + (pUser == null ? "nothing" : pUser + " password:" + "not shown"));
         }
      }
      return proxySpec;
   }

   private OCMProxySpec makeProxySpecFromConfig()
   {
      OCMProxySpec proxySpec = new OCMProxySpec();
      String proxyHost = m_repeaterConfig.getProperty("http.proxyHost");

      // A missing http.proxyHost means no proxy. When a host is present, http.proxyPort must be
      // present and numeric, or parseInt throws NumberFormatException.
      if (proxyHost == null)
      {
         proxySpec.setNoProxy();
         if (s_log.isDebugEnabled())
         {
            s_log.debug("Proxy set to NONE");
         }
      }
      else
      {
         proxySpec.setProxyHost(proxyHost);
         proxySpec.setProxyPort(Integer.parseInt(m_repeaterConfig.getProperty("http.proxyPort")));

         //
         // If the present config has a user, read both the user and the encrypted password,
         // decrypt it, and set it in the proxy spec
         //
         String user = m_repeaterConfig.getProperty("http.proxyUser");
         if (user != null)
         {
            proxySpec.setProxyUsername(user);

            String encryptedProxyPwd = m_repeaterConfig.getProperty(
                     "http.proxyPassword");
            OCMCrypt crypt = new OCMCrypt();
            String password = null;
            try
            {
               // Both seeds are passed in, and OCMCrypt decides which one applies. If decryption
               // fails, the spec is left with a user but no password.
               password = crypt.decrypt(encryptedProxyPwd, m_repeaterConfig.getProperty(
               "ccr.proxypswd.seed"),m_repeaterConfig.getProperty(
               "ccr.proxypswd.seed.v2"));
            }
            catch (GeneralSecurityException ge)
            {
            }
            proxySpec.setProxyCreds((password == null ? null : password.getBytes()));
         }
      }
      return proxySpec;
   }

   //
   // ----------------------------------------------------------------------------
   // OCMProxySpec promptForProxy()
   //
   // Prompts the user for proxy configuration info from standard input until
   // a valid specification is entered that allows connecting to the CCR.
   // If the specification requires a proxy password, the password is read
   // with the secure prompter.
   //
   // Returns:  the proxy specification.
   private OCMProxySpec promptForProxy()
   {
      OCMProxySpec proxySpec;

      boolean userDataValid = false;
      proxySpec = new OCMProxySpec();

      String basePrompt = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_PROMPT_PROXY,false);
      String pwdPrompt  = s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_PROMPT_PRXOYPWD,false);
      System.out.println(s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_PROXY_INSTR,false));

      // The loop ends when connectivity is verified or when standard input can no longer be read.
      while (!userDataValid)
      {
         try
         {
            String userInput = promptForInput(basePrompt);

            //
            // Parse and validate the user input and store the results in proxySpec.
            //
            try
            {
               proxySpec.validateAndParse(userInput);

               // if the input was valid and parseable, then we can quietly
               // do a connectvity test to the CCR before returning the
               // control and data back to the user.
               if (proxySpec.isValid())
               {
                  // If the spec indicates a password, read it from stdin...
                  if (proxySpec.requiresProxyPwd())
                  {
                     char[] password = SecurePrompter.readResponse(pwdPrompt);

                     // The chars are encoded with the platform default charset, as makeProxySpec
                     // does. The char array is not cleared afterwards.
                     byte[] bytes = new String(password).getBytes();

                     proxySpec.setProxyCreds(bytes);
                  }

                  // IF the given proxy info is valid and parseable, we still have one more problem.  We
                  // have to determine if we can talk via HTTP protocol to the CCR via the given proxy
                  // config info.  If we can't...well, then we want to promt the user again.
                  verifyConnectivity(proxySpec);
                  if (s_log.isDebugEnabled())
                  {
                     s_log.debug("Connectivity: Good");
                  }

                  userDataValid = true;
               }
            } catch (OCMProxySpecException e)
            {
               switch (e.getRetCode())
               {
               case 1:
                  System.err.println(s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_INVALID_PROXY_SPECIFICATION,false));
                  break;
               case 2:
                  System.err.println(s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_UNKNOWN_HOST,false, new String[] {e.getParsedValue()}));
                  break;
               case 3:
                  System.err.println(s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_INVALID_PORT,false));
                  break;
               case 5:
                  // The message has all the necessary information to let the
                  // user know what the failure exception is...
                  System.err.println(e.getMessage());
                  break;
               // Code 4, a missing password, is not reported, and the user is simply prompted
               // again.
               case 4:
                  // Not reported here.
               }
            }
         } catch (IOException e)
         {
            //
            // Report the read failure and stop prompting; the input cannot be read again.
            //
            e.printStackTrace();
            break;
         }

      }

      // When standard input cannot be read, the loop exits with userDataValid still false and
      // this fallback to no proxy runs.
      if (!userDataValid)
      {
         if (s_log.isDebugEnabled())
         {
            s_log.debug("No valid proxy specified - and completed the proxy loop");
         }
         // No valid proxy was given; fall back to no proxy.
         proxySpec.setNoProxy();
      }

      return proxySpec;
   }

   // ----------------------------------------------------------------------------
   // String promptForInput(String)
   //
   // Simple Print/readline abstraction for physical I/O operations.
   // The Stream being read from blocks for the user to enter the line.
   //
   // Returns (String):  the trimmed line entered by the user.
   // Throws IOException at the end of the input.
   // ----------------------------------------------------------------------------
   private String promptForInput(String base) throws IOException
   {
       String input = null;
       PrintStream ps = new PrintStream(System.out,true); // should match System.out behavior 
       // One reader over System.in is shared by all prompts, the password prompt included, so
       // input it buffers beyond the first line stays available to later reads.
       BufferedReader reader = SecurePrompter.stdin();

       ps.print(base);
       ps.flush();

       input = reader.readLine();
       // A null from readLine means end of input, and it is reported as an IOException rather than
       // an empty answer.
       if (input == null)
       {
          throw new IOException(
             s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_E_STDIN_READ,false));
       }

       return input.trim();
   }

   // ----------------------------------------------------------------------------
   // void printStatus()
   //
   // Displays the OCM Repeater status settings.  The current InstallRoot,
   // proxy and logging settings are written to stdout in a pleasant format.
   // ----------------------------------------------------------------------------
   private void printStatus()
   {
      doBanner();
      // The loop index is used as the label index, which depends on the IDX constants matching the
      // order of the labels in formatLabels.
      for(int i=0; i<PADDED_OCMR_STATUS_LABELS.length; i++)
      {
        switch (i)
        {
           case OCMR_STATUS_LABEL_INSTALLROOT_IDX:
           System.out.println(PADDED_OCMR_STATUS_LABELS[i] +":" + getInstallRoot());
           break;
           case OCMR_STATUS_LABEL_PROXY_HOST_IDX:
           System.out.println(PADDED_OCMR_STATUS_LABELS[i] +":" + getProxyHost());
           break;
           case OCMR_STATUS_LABEL_PROXY_PORT_IDX:
           System.out.println(PADDED_OCMR_STATUS_LABELS[i] +":" + getProxyPort());
           break;
           case OCMR_STATUS_LABEL_PROXY_USER_IDX:
           System.out.println(PADDED_OCMR_STATUS_LABELS[i] +":" + getProxyUser());
           break;
           case OCMR_STATUS_LABEL_LOGLEVEL_IDX:
            System.out.println(PADDED_OCMR_STATUS_LABELS[i] +":" + getLoggingLevel());
            break;
           case OCMR_STATUS_LABEL_LOGLOC_IDX:
            System.out.println(PADDED_OCMR_STATUS_LABELS[i] +":" + getLogFileLocation());
            break;
        }
      }
   }

   /**
    * Prints out the OCM Repeater banner
    */
   private void doBanner()
   {
      System.out.println(s_msgBundle.getMessage(RepeaterControlMsgID.OCM_REPEATER_BANNER, false));
   }

   private int doStatus()
   {
      printStatus(); 
      return OCMR_RETCODE_S_OK;
   }

   /**
    * No restart happens here; the exit code 1 asks the calling script to restart the repeater.
    */
   private int doRestart()
   {
      // Let the caller know that we want the restart.
      return OCMR_RETCODE_S_RESTART_NEEDED;
   }

   private static int doUsage()
   {
      String nl = System.getProperty("line.separator");
      System.out.println("Usage: ocmrepeaterctl {configure | status | restart}");
      if (m_Testing)
      {
         System.out.println("Usage (Shown only when ORACLE_CCR_TESTS is defined" +
                            nl +
                            "    ocmrepeaterctl configure_proxy NONE" + 
                            nl + 
                            "    ocmrepeaterctl configure_proxy SET_TO host port [user password]" +
                            nl +
                            "Note: Password can be provided on the command line or using standard input");
      }
      return OCMR_RETCODE_E_FAIL;
   }
   //-------------------------------------------------------------------------+
   // Public static methods
   //-------------------------------------------------------------------------+

   /**
    * Verifies that the Repeater can connect to the CCR endpoint using the
    * proxy configuration saved in ocmrepeater.properties.
    * <P>
    * <B>Preconditions:</B> none
    * <P>
    * <B>Postconditions:</B> none
    * @param pInstallRoot inital start point of OCM Repeater installation
    * @throws IOException when there are problems reading 
    *                     <INSTALLROOT>/ocm/repeater/config/ocmrepeater.properties 
    *                     or when there are problems discovering and reading ocmrepeater.properties.
    * @throws OCMProxySpecException when there's a problem trying to connect
    *                    to the CCR directly or via the proxy. 
    */
   public static void isRepeaterConnected(String pInstallRoot) 
      throws IOException, IllegalArgumentException, OCMProxySpecException
   {
      // init runs a second time here, so the logger and message bundle are fetched again and the
      // keystore property is set again before the check.
      init();

      OCMRepeaterControl repeaterCtl = null;
      try
      {
         repeaterCtl = new OCMRepeaterControl(pInstallRoot);
      }
      catch (IllegalArgumentException e)
      {
         if (s_log.isDebugEnabled())
         {
            s_log.debug("Internal error:  Could not instantiate OCMRepeaterControl", e);
         }
         throw e;
      }
      catch (IOException e)
      {
         if (s_log.isDebugEnabled())
         {
            s_log.debug("Internal error:  Could not instantiate OCMRepeaterControl", e);
         }
         throw e;
      }

      // The check uses the proxy that is saved on disk, and its password is decrypted with the
      // stored seeds.
      repeaterCtl.verifyConnectivity(repeaterCtl.makeProxySpecFromConfig());
   }
   public static void configureProxy(String pInstallRoot, 
                                     String pAction, 
                                     String pProxyHost, 
                                     String pProxyPort, 
                                     String pUser, 
                                     String pPassword) 
      throws IOException, IllegalArgumentException, FileWriteException, 
          FileReadException, OCMProxySpecException
   {
      OCMRepeaterControl repeaterCtl = new OCMRepeaterControl(pInstallRoot);
         
      repeaterCtl.doConfigureProxy(pAction,
                                   pProxyHost,
                                   (pProxyPort == null ? 0 : Integer.parseInt(pProxyPort)),
                                   pUser,
                                   pPassword);
   }
   
   public static void configureProxyObfuscated(String pInstallRoot, 
                                               String pAction, 
                                               String pProxyHost, 
                                               String pProxyPort, 
                                               String pUser, 
                                               String pObfuscatedPassword,
                                               String pSeed,
                                               String pSeedV2) 
      throws OCMProxySpecException, IllegalArgumentException, IOException, 
             GeneralSecurityException, FileWriteException, FileReadException
   {
      OCMRepeaterControl repeaterCtl = new OCMRepeaterControl(pInstallRoot);
      OCMCrypt zzBase = new OCMCrypt();
      // The password is decrypted with the caller's seeds, then encrypted again with a new seed
      // when it is saved.
      String password = zzBase.decrypt(pObfuscatedPassword, pSeed, pSeedV2);
      
      repeaterCtl.doConfigureProxy(pAction,
                                   pProxyHost,
                                   Integer.parseInt(pProxyPort),
                                   pUser,
                                   password);
   }

   /**
    * Standalone driver to respond to various usage commands.
    * @param args commands used to control the Repeater
    */
   public static void main(String[] args)
   {
      m_Testing = System.getProperty("ORACLE_CCR_TESTS") != null;
      OCMRepeaterControl repeaterCtl = null;
      String cmdToken      = null;

      int retCode = OCMR_RETCODE_E_FAIL;
      // At least the install root and a command are required. doUsage always returns 2.
      if (args.length < 2)
      {
         retCode = doUsage();
         System.exit(retCode);
      }

      String installRootDir = args[0];
      cmdToken = args[1];
      try
      {
         repeaterCtl = new OCMRepeaterControl(installRootDir);
         if (cmdToken.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE))
         {
            retCode = repeaterCtl.configure();
         }
         else if (cmdToken.equals(OCMRepeaterControl.OCMR_COMMAND_STATUS))
         {
            retCode = repeaterCtl.doStatus();
         }
         else if (cmdToken.equals(OCMRepeaterControl.OCMR_COMMAND_RESTART))
         {
            retCode = repeaterCtl.doRestart();
         }
         else if (cmdToken.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE_PROXY))
         {
            // A sub command is required.
            if(args.length < 3)
            {
               doUsage();
               System.exit(OCMR_RETCODE_E_FAIL);
            }

            String subCmd = args[2];

            // If we don't see a good subcmd or the argument count does not match,
            // then we print the usage and exit.
            if ((    ! subCmd.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE_PROXY_ACTION_NONE) 
                  && ! subCmd.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE_PROXY_ACTION_SET_TO))
                || (   subCmd.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE_PROXY_ACTION_NONE) 
                    && args.length != 3)
                || (   subCmd.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE_PROXY_ACTION_SET_TO) 
                    && args.length !=5 && args.length != 6 && args.length !=7))
            {
               doUsage();
               System.exit(OCMR_RETCODE_E_FAIL);
            }
            
            String proxyHost = null;
            int proxyPort = 0;
            String proxyUser = null;
            String proxyPasswd = null;
            if (subCmd.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE_PROXY_ACTION_SET_TO))
            {
               try
               {
                  proxyHost = args[3];
                  proxyPort = Integer.parseInt(args[4]);
               }
               catch (NumberFormatException e)
               {
                  // A port that is not numeric exits with no message at all.
                  System.exit(OCMR_RETCODE_E_FAIL);
               }
               if (args.length >= 6)
               {
                  proxyUser = args[5];
                  if(args.length == 7) 
                  {
                     proxyPasswd = args[6];                   
                  }
                  else 
                  {
                     // Get passwd from standard input
                     proxyPasswd = getPasswordFromStandardInput();
                  }
               }
            }
            
            // Host and port are required unless the proxy is set to NONE.
            if (! subCmd.equals(OCMRepeaterControl.OCMR_COMMAND_CONFIGURE_PROXY_ACTION_NONE) 
                 && (proxyHost == null || proxyPort == 0))
            {
               if (s_log.isDebugEnabled())
               {
                  s_log.debug("Internal error:  host and port must be available!");
               }
               System.exit(OCMR_RETCODE_E_FAIL);
            }
            
            //
            // A successful configuration requires a restart; any failure
            // returns the fail retcode.
            //
            try
            {
               // The code is set optimistically before the call; each catch below resets it to
               // fail.
               retCode = OCMR_RETCODE_S_RESTART_NEEDED;
               repeaterCtl.doConfigureProxy(subCmd, proxyHost, proxyPort, proxyUser, proxyPasswd);
            }
            catch (OCMProxySpecException e)
            {
               if (s_log.isDebugEnabled())
               {
                  s_log.debug(e.getStackTrace());
               }
               retCode = OCMR_RETCODE_E_FAIL;
            }
            catch (FileWriteException e)
            {
               System.err.println(
                  s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_E_WRITEFILE, 
                                         false, 
                                         new String[] {e.getMessage()}));
               // Every command-line failure maps to the same exit code 2, so callers cannot tell a
               // write failure from a read failure or a connectivity failure by the code alone.
               retCode = OCMR_RETCODE_E_FAIL;
            }
            catch (FileReadException e)
            {
               System.err.println(
                  s_msgBundle.getMessage(RepeaterControlMsgID.OCMR_REPEATERCTL_E_READFILE, 
                                         false, 
                                         new String[] {e.getMessage()}));
               retCode = OCMR_RETCODE_E_FAIL;
            }
         }
         else
         {
            retCode = doUsage();
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         retCode = OCMR_RETCODE_E_FAIL;
      }
      System.exit(retCode);
   }
   
   private static String getPasswordFromStandardInput()
   {
      String passwd = null;
      BufferedReader inBufReader = null;
      try
      {
         try
         {
            inBufReader = new BufferedReader(new InputStreamReader(System.in));
            // Returns null on end of input or on an I/O error, and the user is then configured
            // without a password.
            passwd = inBufReader.readLine();
         }
         finally
         {
            if (inBufReader != null)
            {
               // Closing the reader also closes System.in, so nothing later in the same process
               // can read standard input.
               inBufReader.close();
            }
         }
      }
      catch (IOException e)
      {
         if (s_log.isDebugEnabled())
         {
            s_log.debug("IOException while getting the password from standard input");
         }
      }
      return passwd;
   }
}
