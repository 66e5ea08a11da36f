package oracle.oats.datasources.metadatas;

import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.datasources.messaging.DiscoveryEntry;
import oracle.oats.utilities.StringUtils;

/**
 * Meta data characterizing a JMX data source agent.
 */
public class JMXAgent extends BaseAgent
{

  // @[ Class wide ] ---------------------------------------------------------

  /**
   * Serial Version Id
   */
  static final long serialVersionUID = 1L;

  /** OS type for the JMX agent */
  public static int JMX_AGENT_OS = 1000;

  public final static String JMX_AGENT_NAME = "JMX";

  private static String DESC_JMX = "Measures values provided by JMX servers";

  /** JMX Server type attribute */
  public final static String PROPERTY_JMX_SERVER_TYPE =
    "JMXApplicationName";

  /** The MBean object name attribute */
  public static final String PROPERTY_JMX_OBJECT_NAME =
    "JMXMBeanObjectName";

  public static final String PROPERTY_JMX_ATTRIBUTE_NAME =
    "JMXMBeanAttributeName";

  public static final String PROPERTY_JMX_OPERATION = "JMXOperation";

  public static final String PROPERTY_JMX_SUB_ATTRIBUTE_NAME =
    "JMXMBeanSubAttributeName";

  /** The JMX Server Process ID */
  public static final String PROPERTY_JMX_SERVER_PID = "ServerPID";

  /** String representing the Query for locating MBeans */
  public static final String PROPERTY_JMX_FILTER_QUERY = "JMXMBeansType";

  /** Description of the MBean, optional and present on instances only */
  public static final String PROPERTY_JMX_DESCRIPTION =
    "JMXMBeanDescription";

  /** Boolean, determines if SSL is used for JMX operations */
  public static final String PROPERTY_JMX_SECURE_CONNECT =
    "JMXSecureConnect";

  public static final String PROPERTY_JMX_SERVER_FILTER =
    "JMXAppServerFilter";

  public static final String PROPERTY_JMX_TRUST_STORE_FILE_NAME =
    "JMXTrustStoreFileName";

  public static final String PROPERTY_JMX_KEY_STORE_FILE_NAME =
    "JMXKeyStoreFileName";

  public static final String PROPERTY_JMX_TRUST_STORE_PASSWORD =
    "JMXTurstStorePassword";

  public static final String PROPERTY_JMX_KEY_STORE_PASSWORD =
    "JMXKeyStorePassword";

  /** The default JMX operation */
  public final static String JMX_OP_GET = "1";

  /** The discover Query operational type */
  public final static String JMX_OP_DISCOVER = "2";

  /**
   * Values offered for the server type property.
   */
  public final static String[] JMX_SERVER_TYPES =
  {
      "weblogic91",
      "websphere61",
      "jboss40"
  };

  /**
   * The first entry, "all", is the filter that removes the MBean type query in
   * applyHiddenProperties, so its position matters.
   */
  public final static String[] JMX_SERVER_FILTERS =
  {
      "all",
      "weblogic9",
      "websphere",
      "jboss"
  };

  public static String[] JMX_COMMON_BEANS = null;

  /**
   * Returns the collection of possible servers supported by the JMX agent.
   * 
   * @return A String array containing the server names supported
   */
  public static String[] getServerList()
  {
    return JMX_SERVER_FILTERS;
  }

  public JMXAgent()
  {
    // The common MBean list is loaded once and shared by all instances through a static field. Two
    // threads building the first agents at the same time may both load it.
    if (JMX_COMMON_BEANS == null)
      JMX_COMMON_BEANS = DiscoveryEntry.getCommonMBeans();

    // The placeholders name property keys used by this agent, such as JMXApplicationName and
    // JMXMBeanAttributeName.
    setNamingFormat("<Agent>: <JMXApplicationName> <JMXMBeansType> - <JMXMBeanAttributeName>");
    m_category = "AppServer";
    m_visibleProperties.put("Port",
      new MetricProperty("Port",
        "Port", true, null,
        1, true));
    m_visibleProperties.put("Username",
      new MetricProperty("Username",
        "Username", false, null,
        1, true));
    m_visibleProperties.put("Password",
      new MetricProperty("Password",
        "Password", false, null,
        6, true));
    m_visibleProperties.put(PROPERTY_JMX_SERVER_PID,
      new MetricProperty(PROPERTY_JMX_SERVER_PID, PROPERTY_JMX_SERVER_PID,
        false, null, 1, true));
    m_visibleProperties.put(PROPERTY_JMX_SERVER_TYPE,
      new MetricProperty(PROPERTY_JMX_SERVER_TYPE, PROPERTY_JMX_SERVER_TYPE,
        true, null, JMX_SERVER_TYPES,
        4, false));

    m_visibleProperties.put(PROPERTY_JMX_OBJECT_NAME, new MetricProperty(
      PROPERTY_JMX_OBJECT_NAME, PROPERTY_JMX_OBJECT_NAME, true, null,
      1, false));
    m_visibleProperties.put(PROPERTY_JMX_ATTRIBUTE_NAME,
      new MetricProperty(PROPERTY_JMX_ATTRIBUTE_NAME,
        PROPERTY_JMX_ATTRIBUTE_NAME, true, null,
        1, false));
    m_visibleProperties.put(PROPERTY_JMX_SUB_ATTRIBUTE_NAME,
      new MetricProperty(PROPERTY_JMX_SUB_ATTRIBUTE_NAME,
        PROPERTY_JMX_SUB_ATTRIBUTE_NAME, false, null,
        PROPERTY_JMX_SUB_ATTRIBUTE_NAME, 1,
        false));
    m_visibleProperties.put(PROPERTY_JMX_DESCRIPTION,
      new MetricProperty(PROPERTY_JMX_DESCRIPTION, PROPERTY_JMX_DESCRIPTION, false,
        null, 1, false));

    // getCounterDiscoveryName is called from the constructor; this class overrides it to return
    // the constant "JMX", so it does not rely on any instance fields being set.
    m_visibleProperties.put(PROPERTY_JMX_SERVER_FILTER,
      new MetricProperty(PROPERTY_JMX_SERVER_FILTER, PROPERTY_JMX_SERVER_FILTER,
        false, null, JMX_SERVER_FILTERS, getCounterDiscoveryName(),
        4, false));

    // The choices come from JMX_COMMON_BEANS, which is loaded above, so this must stay after that
    // null check.
    m_visibleProperties.put(PROPERTY_JMX_FILTER_QUERY,
      new MetricProperty(PROPERTY_JMX_FILTER_QUERY, PROPERTY_JMX_FILTER_QUERY,
        false, null, JMX_COMMON_BEANS, getCounterDiscoveryName(),
        4, false));

    // Added to support JMX properties from the secure stores.
    m_visibleProperties.put(PROPERTY_JMX_TRUST_STORE_FILE_NAME,
      new MetricProperty(PROPERTY_JMX_TRUST_STORE_FILE_NAME,
        PROPERTY_JMX_TRUST_STORE_FILE_NAME, false, null,
        1, true));

    m_visibleProperties.put(PROPERTY_JMX_TRUST_STORE_PASSWORD,
      new MetricProperty(PROPERTY_JMX_TRUST_STORE_PASSWORD,
        PROPERTY_JMX_TRUST_STORE_PASSWORD, false, null,
        6, true));

    m_visibleProperties.put(PROPERTY_JMX_KEY_STORE_FILE_NAME,
      new MetricProperty(PROPERTY_JMX_KEY_STORE_FILE_NAME,
        PROPERTY_JMX_KEY_STORE_FILE_NAME, false, null,
        1, true));

    m_visibleProperties.put(PROPERTY_JMX_KEY_STORE_PASSWORD,
      new MetricProperty(PROPERTY_JMX_KEY_STORE_PASSWORD,
        PROPERTY_JMX_KEY_STORE_PASSWORD, false, null,
        6, true));

    // The operation is hidden and defaults to JMX_OP_GET; JMX_OP_DISCOVER is the only other value
    // listed.
    m_hiddenProperties.put(PROPERTY_JMX_OPERATION, new MetricProperty(
      PROPERTY_JMX_OPERATION, PROPERTY_JMX_OPERATION, true, JMX_OP_GET,
      new String[] { JMX_OP_GET, JMX_OP_DISCOVER }, 0, false));

    // Adding a hidden property to indicate whether secure connect should
    // be used, defaulted to false.
    m_hiddenProperties.put(PROPERTY_JMX_SECURE_CONNECT,
      new MetricProperty(PROPERTY_JMX_SECURE_CONNECT,
        PROPERTY_JMX_SECURE_CONNECT, true, "false",
        0, true));
  }

  // @[ Public Methods ]-----------------------------------------------------

  /**
   * Applies the hidden properties and normalizes the server filter, MBean
   * type filter and object name properties. Secure connect is enabled when a
   * user name is given.
   * 
   * @param props The set of properties to process.
   * @param counterDataType The data type of the counter.
   */
  public void applyHiddenProperties(Properties props, String counterDataType)
  {
    // The parent runs first so its hidden defaults, including secure connect "false", are in place
    // before this method changes them below.
    super.applyHiddenProperties(props, counterDataType);

    if (props.containsKey(PROPERTY_JMX_SERVER_FILTER))
    {
      String filter = props.getProperty(PROPERTY_JMX_SERVER_FILTER);
      // The "all" filter drops any MBean type query, so no type restriction is applied. This check
      // must come before the type query is handled below.
      if (filter != null && filter.equalsIgnoreCase(JMX_SERVER_FILTERS[0]))
      {
        props.remove(PROPERTY_JMX_FILTER_QUERY);
      }

      // The server filter is removed whatever its value, so it never reaches the agent.
      props.remove(PROPERTY_JMX_SERVER_FILTER);
    }

    if (props.containsKey(PROPERTY_JMX_FILTER_QUERY))
    {
      String filter = props.getProperty(PROPERTY_JMX_FILTER_QUERY);
      if (filter != null)
      {
        // "All Counters" likewise means no type restriction.
        if (filter.equalsIgnoreCase("All Counters"))
          props.remove(PROPERTY_JMX_FILTER_QUERY);
        else
        {
          // Only the text after the first dot is kept, for example "x.Memory" becomes "Memory"; a
          // value without a dot is left unchanged.
          int index = filter.indexOf(".");
          if (index >= 0)
            props.setProperty(PROPERTY_JMX_FILTER_QUERY, filter
              .substring(index + 1));
        }
      }
    }

    if (props.containsKey(PROPERTY_JMX_OBJECT_NAME))
    {
      String objName = props.getProperty(PROPERTY_JMX_OBJECT_NAME);
      // Placeholders in the object name are filled from the other properties, which by now have
      // been normalized by the steps above.
      objName = StringUtils.substituteProperties(objName, props);
      props.setProperty(PROPERTY_JMX_OBJECT_NAME, objName);
    }

    // Any Username key turns on secure connect, even if the value is empty, overriding the "false"
    // default applied by the parent.
    if (props.containsKey("Username") && props.getProperty("Username") != null)
    {
      props.setProperty(PROPERTY_JMX_SECURE_CONNECT, "true");
    }
  }

  /**
   * {@inheritDoc}
   */
  public DefaultMutableTreeNode buildCounterDiscoveryTree(
    Properties[] discoveryResults) throws DataSourceException
  {
    IDiscoveryParser parser = new JMXDiscoveryParser();
    return parser.buildDiscoveryTree(discoveryResults);
  }

  /**
   * Return <code>"JMX"</code>.
   * 
   * @return the name of the agent
   */
  public String getAgentName()
  {
    return JMX_AGENT_NAME;
  }

  public int getAgentOSType()
  {
    return JMX_AGENT_OS;
  }

  /**
   * Overrides the Base code adding JMX optimizations in naming.
   */
  public String getCounterDiscoveryName()
  {
    return JMX_AGENT_NAME;
  }

  public String getDescription()
  {
    return DESC_JMX;
  }

  public String[] getTuple(String dsid, Properties props)
  {
    // The tuple holds four parts: host, JMX server type followed by object name, data source id,
    // and attribute name.
    String[] result = new String[4];
    result[0] = getHostName(props, true);
    // There is no separator between the server type and the object name; a missing type becomes
    // "unknown".
    result[1] =
      "JMX:"
        + props.getProperty(PROPERTY_JMX_SERVER_TYPE, "unknown")
        + props.getProperty(PROPERTY_JMX_OBJECT_NAME, "");
    result[2] = dsid;
    result[3] = props.getProperty(PROPERTY_JMX_ATTRIBUTE_NAME, "");
    // A sub-attribute adds ":" and its name to the attribute, for example "HeapMemoryUsage:used".
    if (props.containsKey(PROPERTY_JMX_SUB_ATTRIBUTE_NAME))
    {
      result[3] =
        result[3] + ":" + props.getProperty(PROPERTY_JMX_SUB_ATTRIBUTE_NAME);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  public boolean validate(Properties props) throws MetricConfigurationException
  {
    return super.validate(props);
  }
}
