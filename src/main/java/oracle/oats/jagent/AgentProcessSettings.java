package oracle.oats.jagent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import oracle.oats.utilities.CaseInsensitiveProperties;

import org.apache.log4j.Logger;

/**
 * Settings for an agent process, read from and written back to the Properties XML format. Keys are
 * matched regardless of case.
 */
public class AgentProcessSettings extends CaseInsensitiveProperties
{
   private static final Logger s_logger = Logger.getLogger(AgentProcessSettings.class.getName());
   private static final long serialVersionUID = 1L;

   public static final String VUSFLAG_HIDEAGENT = "VUSFLAG_HIDEAGENT";
   public static final String THICK_SHOW_JAVA_WINDOW = "THICK_SHOW_JAVA_WINDOW";
   public static final String RANDOM_SEED = "RANDOM_SEED";

   public static final String REPORT_COUNTERS = "REPORT_COUNTER";

   public static final String MAX_HTTPTHREADS = "MAX_HTTPTHREADS";

   public static final String VUSFLAG_COOKIEDIRS = "VUSFLAG_COOKIEDIRS";
   public static final String VUSFLAG_CLOSESOCKETS = "VUSFLAG_CLOSESOCKETS";
   public static final String VUSFLAG_IGNOREPROXY = "VUSFLAG_IGNOREPROXY";

   /*
    * HTTP settings
    */
   // SSL key store and trust store settings
   public static final String KEYSTORE_PATH_SETTING = "http.keystorePath";
   public static final String KEYSTORE_PASSWORD_SETTING = "http.keystorePassword";
   public static final String TRUSTSTORE_PATH_SETTING = "http.truststorePath";
   public static final String TRUSTSTORE_PASSWORD_SETTING = "http.truststorePassword";
   public static final String VERIFY_SERVER_AUTH = "http.verifyServerAuth";

   public static final String HTTP_USE_IP_SPOOFING_SETTING = "http.useIPSpoofing";
   public static final String HTTP_MAX_CONNECTIONS_SETTING = "http.maxConnections";

   public static final String REPORT_SENDER_INTERVAL = "REPORT_SENDER_INTERVAL";

   // HTTP Proxy settings.
   public static final String HTTP_PROXY_HOST_SETTING = "http.proxyHost";
   public static final String HTTP_PROXY_PORT_SETTING = "http.proxyPort";
   public static final String HTTP_PROXY_USERNAME_SETTING = "http.proxyUsername";
   public static final String HTTP_PROXY_PASSWORD_SETTING = "http.proxyPassword";
   public static final String HTTP_NON_PROXY_HOSTS_SETTING = "http.nonProxyHosts";
   public static final String HTTP_USE_GZIP_SETTING = "http.useGzip";
   public static final String HTTP_USE_DEFLATE_SETTING = "http.useDeflate";

   // Set default automatic information on Accept language header.
   public static final String HTTP_LANGUAGE_SETTING = "http.language";

   // Set HTTP version for the protocol sent in HTTP requests
   public static final String HTTP_VERSION = "http.version";

   // Set default automatic information on Accept header.
   public static final String HTTP_ACCEPT_SETTING = "http.accept";

   // Set default automatic information on Connection header.
   public static final String HTTP_USE_KEEP_ALIVE_SETTING = "http.useKeepAlive";
   public static final String HTTP_MAX_KEEP_ALIVE_REQUESTS_SETTING = "http.maxKeepAliveRequests";

   // Whether local files are downloaded
   public static final String HTTP_DOWNLOAD_LOCAL_FILES_SETTING = "http.downloadLocalFiles";

   // Global HTTP headers
   public static final String HTTP_GLOBAL_HEADERS_SETTING = "http.globalHeaders";

   // Set default automatic information on SSL Version Settings
   public static final String HTTP_SSL_VERSION = "http.sslVersion";

   public static final String PERSIST_RAW_DATA = "PERSIST_RAW_DATA";

   public static final String BYTES_REPORT_BATCHING_SIZE = "BYTES_REPORT_BATCHING_SIZE";
   public static final String MAX_QUEUED_BYTES_REPORT_MEM_SIZE = "MAX_QUEUED_BYTES_REPORT_MEM_SIZE";

   /**
    * Never returns null. If the XML cannot be parsed, including a null argument, the error is
    * logged and an empty or partly loaded instance is returned. The string is encoded as UTF-8
    * before parsing.
    */
   public static AgentProcessSettings createFromXML(String propetiesXml)
   {
      AgentProcessSettings as = new AgentProcessSettings();
      try {
         as.loadFromXML(new ByteArrayInputStream(propetiesXml.getBytes("UTF-8")));
      } catch (Exception e)
      {
         // The XML may hold passwords, so it is not logged
         s_logger.error("Exception loading properties from XML", e);
      }
      return as;
   }

   /**
    * Returns an empty string on failure, not null. storeToXML writes UTF-8, and the bytes are
    * decoded here as UTF-8.
    */
   public String toXml()
   {
      try
      {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         storeToXML(bos, null);
         return bos.toString("UTF-8");
      }
      catch (Exception e)
      {
         s_logger.error("Exception saving settings as XML", e);
         return "";
      }
   }

   public boolean getUseIPSpoofing()
   {
      return getBooleanProperty(HTTP_USE_IP_SPOOFING_SETTING, false);
   }

   public boolean getIsReportCounters()
   {
      // This class reads the key "REPORT_COUNTER", while the run settings class reads
      // "REPORT_COUNTERS". The two are separate settings.
      return getBooleanProperty(REPORT_COUNTERS, true);
   }

   public boolean getIsPersistRawData()
   {
      return getBooleanProperty(PERSIST_RAW_DATA, false);
   }

   public int getRandomSeed()
   {
      // With a fixed default seed, runs repeat the same random sequence unless a seed is
      // configured.
      return getIntProperty(RANDOM_SEED, 12345);
   }


   public int getMaxHTTPThreads()
   {
      return getIntProperty(MAX_HTTPTHREADS, 200);
   }

}
