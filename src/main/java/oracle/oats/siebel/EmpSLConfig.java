package oracle.oats.siebel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Settings of the Siebel analysis, read from a properties file (siebel.cfg; the system property
 * siebel.cfg names another file for the shared configuration). Keys: EnableDataTypes,
 * EnableDateTimeFormats (true/false), UIDateFormat, UITimeFormat, UIDateTimeFormat,
 * UIUTCDateTimeFormat (SimpleDateFormat patterns), and error finders numbered from 1:
 * ErrorFinder.N.Pattern, ErrorFinder.N.Message, ErrorFinder.N.Description,
 * ErrorFinder.N.FailIfExists. A missing file leaves the defaults and no error finders.
 */
public class EmpSLConfig {

  private static EmpSLConfig s_config;

  private boolean m_bEnableDataTypes = true;
  private boolean m_bEnableDateTimeFormats = true;
  private String m_sUIDateFormat = "M/d/yyyy";
  private String m_sUITimeFormat = "h:mm:ss a";
  private String m_sUIDateTimeFormat = "M/d/yyyy h:mm:ss a";
  private String m_sUIUTCDateTimeFormat = "M/d/yyyy h:mm:ss a";
  private final List<SiebelErrorFinder> m_errorFinders = new ArrayList<SiebelErrorFinder>();

  /** The shared configuration, loaded on first use. */
  public static synchronized EmpSLConfig getConfig() {
    if (s_config == null) {
      s_config = new EmpSLConfig();
      s_config.load(System.getProperty("siebel.cfg", "siebel.cfg"));
    }
    return s_config;
  }

  /**
   * Reads the settings from a file; a file that is missing or unreadable changes nothing.
   *
   * @param fileName the file
   */
  public void load(String fileName) {
    File file = new File(fileName);
    if (!file.isFile())
      return;
    Properties props = new Properties();
    try {
      InputStream in = new FileInputStream(file);
      try {
        props.load(in);
      } finally {
        in.close();
      }
    } catch (Exception e) {
      return;
    }
    m_bEnableDataTypes = Boolean.valueOf(props.getProperty("EnableDataTypes", String.valueOf(m_bEnableDataTypes)).trim());
    m_bEnableDateTimeFormats = Boolean.valueOf(props.getProperty("EnableDateTimeFormats", String.valueOf(m_bEnableDateTimeFormats)).trim());
    m_sUIDateFormat = props.getProperty("UIDateFormat", m_sUIDateFormat);
    m_sUITimeFormat = props.getProperty("UITimeFormat", m_sUITimeFormat);
    m_sUIDateTimeFormat = props.getProperty("UIDateTimeFormat", m_sUIDateTimeFormat);
    m_sUIUTCDateTimeFormat = props.getProperty("UIUTCDateTimeFormat", m_sUIUTCDateTimeFormat);
    m_errorFinders.clear();
    for (int n = 1; props.getProperty("ErrorFinder." + n + ".Pattern") != null; n++) {
      String key = "ErrorFinder." + n + ".";
      m_errorFinders.add(new SiebelErrorFinder(props.getProperty(key + "Pattern"), props.getProperty(key + "Message", ""),
          props.getProperty(key + "Description"), Boolean.valueOf(props.getProperty(key + "FailIfExists", "true").trim())));
    }
  }

  public boolean enableDataTypes() {
    return m_bEnableDataTypes;
  }

  public boolean enableDateTimeFormats() {
    return m_bEnableDateTimeFormats;
  }

  public String getUIDateFormat() {
    return m_sUIDateFormat;
  }

  public String getUITimeFormat() {
    return m_sUITimeFormat;
  }

  public String getUIDateTimeFormat() {
    return m_sUIDateTimeFormat;
  }

  public String getUIUTCDateTimeFormat() {
    return m_sUIUTCDateTimeFormat;
  }

  public List<SiebelErrorFinder> getErrorFinders() {
    return m_errorFinders;
  }
}
