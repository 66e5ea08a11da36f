package oracle.oats.datasources.metadatas;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.DiscoverResult;
import oracle.oats.datasources.OneDataSource;
import oracle.oats.datasources.OneDiscoverRequest;
import oracle.oats.datasources.exception.DataSourceException;

/**
 * A placeholder Agent for Data Source Agents using a generic mechanism for
 * interface. All Agents are mapped to a hierarchical structure describing
 * Category, Feature, etc.
 */
public class GenericAgent extends BaseAgent
{

  private static final long serialVersionUID = 1L;

  // @[ Constants ]----------------------------------------------------------

  /** Product string for the Generic agent */
  public static final String GENERIC_AGENT_NAME = "Generic";

  // @[ Private data members ]-----------------------------------------------
  // Map containing unmapped property -> mapped property
  private Map<String, String> m_propertyMap = new TreeMap<String, String>();
  // Map containing mapped property -> unmapped property
  private Map<String, String> m_revPropertyMap = new TreeMap<String, String>();

  /**
   * The attribute name for the input file name for the generic data source.
   */
  public static final String PROPERTY_FILESPEC = "Filespec";

  /**
   * The attribute name for the generic property volatile program name.
   */
  public static final String PROPERTY_SCRIPTNAME = "Generic_ScriptName";

  /**
   * The attribute name for the generic property volatile Metric name.
   */
  public static final String PROPERTY_MONITORNAME = "Generic_MonitorName";

  /**
   * The prefix of the generic mapped parameter attribute names.
   */
  public static final String PROPERTY_PARAM_PREFIX = "Generic_";

  /**
   * The ten slot names Generic_0 to Generic_9, the same keys that addMapping hands out and
   * getMappedProperties reads back.
   */
  public static final String[] PROPERTY_PARAMS = new String[]
  {
    PROPERTY_PARAM_PREFIX + "0",
    PROPERTY_PARAM_PREFIX + "1",
    PROPERTY_PARAM_PREFIX + "2",
    PROPERTY_PARAM_PREFIX + "3",
    PROPERTY_PARAM_PREFIX + "4",
    PROPERTY_PARAM_PREFIX + "5",
    PROPERTY_PARAM_PREFIX + "6",
    PROPERTY_PARAM_PREFIX + "7",
    PROPERTY_PARAM_PREFIX + "8",
    PROPERTY_PARAM_PREFIX + "9"
  };

  /**
   * Next slot number handed out by addMapping; it only grows.
   */
  private int m_propertyMappingIndex = 0;
  // @[ Public methods ]-----------------------------------------------------

  /**
   * Constructor
   */
  public GenericAgent()
  {
    // The input file is the one property every generic agent shows; further friendly properties
    // come from addMapping.
    m_category = "Other";
    // We have one, the file that input needs to be grabbed from
    m_visibleProperties.put(PROPERTY_FILESPEC,
      new MetricProperty(PROPERTY_FILESPEC, PROPERTY_FILESPEC, true, this
        .getClass().getName(), 1, false));
  }

  /**
   * {@inheritDoc}
   */
  public final void addDiscoveryTypes(Iterator iter)
  {
    super.addDiscoveryTypes(iter);
  }

  // Enable agents to map user friendly property names to internal
  // property names
  public final void addMapping(String propertyName, String defaultValue)
  {
    // Each call takes the next free slot, so the first mapping becomes "Generic_0", the second
    // "Generic_1" and so on. The counter is never reset or bounded here, so an eleventh call
    // yields "Generic_10", which getMappedProperties never reads back.
    String mappedProp =
      PROPERTY_PARAM_PREFIX
        + Integer.toString(m_propertyMappingIndex++);
    // Mapping the same friendly name twice overwrites this entry but leaves the earlier slot in
    // the reverse map, so both slots then point back to that name.
    m_propertyMap.put(propertyName, mappedProp);
    // The reverse map lets getMappedProperties turn positional parameters back into friendly
    // names; both maps must be updated together.
    m_revPropertyMap.put(mappedProp, propertyName);
    // The friendly name, not the internal slot name, is what appears among the visible properties,
    // with the given default value.
    m_visibleProperties.put(propertyName, new MetricProperty(propertyName,
      propertyName, true, defaultValue, 1,
      false));
  }

  /**
   * {@inheritDoc}
   */
  public final void applyHiddenProperties(Properties props,
    String counterDataType)
  {
    super.applyHiddenProperties(props, counterDataType);
  }

  // Overridden here so we can apply a set of mappings to the properties
  // that
  // were specified with friendly names.
  // If we have a friendly user property, replace it with an internal name
  // so the agent will work, which we can then reverse map.
  public final void applyVisibleProperties(Properties props)
  {

    // Friendly names are swapped for their internal slot names before the parent sees the
    // properties. Only names present in props are moved, so absent optional mappings leave no
    // empty entries.
    for (Map.Entry entry : m_propertyMap.entrySet())
    {
      // Properties.get is used rather than getProperty, so only values stored directly in this
      // table are found and defaults chained from another Properties object are ignored.
      String prop = (String) props.get(entry.getKey());
      if (prop != null)
      {
        // The internal key is written before the friendly key is removed; the map being iterated
        // is m_propertyMap, not props, so changing props inside the loop is allowed.
        props.put(entry.getValue(), prop);
        props.remove(entry.getKey());
      }
    }
    // Now let the parent process the remaining props.
    super.applyVisibleProperties(props);
  }

  /**
   * {@inheritDoc}
   */
  public final DefaultMutableTreeNode buildCounterDiscoveryTree(
    Properties[] discoveryResults) throws DataSourceException
  {
    return super.buildCounterDiscoveryTree(discoveryResults);
  }

  /**
   * Unique conversion for the BaseAgent classes for backwards compatibility.
   * Nothing required here.
   * 
   * @param props
   *            - Hashtable of the properties to convert
   * @return Map The converted Hashtable
   */
  @SuppressWarnings("deprecation")
  public final Map convertProps(Map props)
  {
    return super.convertProps(props);
  }

  /**
   * {@inheritDoc}
   */
  public final boolean fixCounterValue(OneDataSource ds, Float value)
  {
    return super.fixCounterValue(ds, value);
  }

  /**
   * {@inheritDoc}
   */
  public final void fixDiscoveryResult(String discType, Properties result)
  {
    super.fixDiscoveryResult(discType, result);
  }

  /**
   * {@inheritDoc}
   */
  public String getAgentName()
  {
    return GENERIC_AGENT_NAME;
  }

  /**
   * {@inheritDoc}
   */
  public final int getAgentOSType()
  {
    // Fixed value used as this agent's OS type; JMXAgent uses the same number.
    return 1000;
  }

  /**
   * {@inheritDoc}
   */
  public final String getCategory()
  {
    return super.getCategory();
  }

  /**
   * {@inheritDoc}
   */
  public final String getCheckedoutFeature()
  {
    return super.getCheckedoutFeature();
  }

  /**
   * Returns the display name for the agent and provided component type.
   * 
   * @param componentType
   *            - The type of the component to get the display name of
   * @param props
   *            - The set of property values for the component
   */
  public final String getComponentDisplayName(String componentType,
    Properties props)
  {
    return super.getComponentDisplayName(componentType, props);
  }

  /**
   * {@inheritDoc}
   */
  public final String getCounterDiscoveryName()
  {
    return super.getCounterDiscoveryName();
  }

  /**
   * {@inheritDoc}
   */
  public final String getDescription()
  {
    return super.getDescription();
  }

  /**
   * {@inheritDoc}
   */
  public final Collection<MetricProperty> getDiscoveryInputProperties()
  {
    return super.getDiscoveryInputProperties();
  }

  /**
   * {@inheritDoc}
   */
  public final Collection<MetricProperty> getDiscoveryOutputProperties()
  {
    return super.getDiscoveryOutputProperties();
  }

  /**
   * {@inheritDoc}
   */
  public final String getDiscoveryType()
  {
    return super.getDiscoveryType();
  }

  /**
   * {@inheritDoc}
   */
  public final IDataSourceAgentConfigMetadata getDiscoveryType(String discovery)
  {
    return super.getDiscoveryType(discovery);
  }

  /**
   * {@inheritDoc}
   */
  public final Map<String, BaseDiscovery> getDiscoveryTypes()
  {
    return super.getDiscoveryTypes();
  }

  /**
   * {@inheritDoc}
   */
  public final Map getDiscoveryTypesByCategory(String category)
  {
    return super.getDiscoveryTypesByCategory(category);
  }

  /**
   * Returns the name of the feature for the agent. Presently this call returns
   * null.
   * 
   * @return The feature name that the agent is grouped under. Returns null
   *         for the Generic Agent.
   */
  public final String getFeature()
  {
    // Always null, unlike the other getters that defer to BaseAgent.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  public final String getHostName(Properties props, boolean allowTargetHost)
  {
    return super.getHostName(props, allowTargetHost);
  }

  /**
   * {@inheritDoc}
   */
  public final String getHostPropertyName()
  {
    return super.getHostPropertyName();
  }

  /**
   * Maps up to ten positional parameters back to their friendly property
   * names.
   * 
   * @param parameters The parameter values, in mapping order.
   * @return The properties keyed by the friendly property names.
   */
  public final Properties getMappedProperties(String[] parameters)
  {
    // Cycle through and look up the remapped value
    Properties props = new Properties();
    // At most ten parameters are read, matching the ten slots in PROPERTY_PARAMS; extra parameters
    // are dropped. For example, 12 values give only Generic_0 to Generic_9.
    for (int i = 0; i < (parameters.length < 10 ? parameters.length : 10); i++)
    {
      String mappedProp =
        PROPERTY_PARAM_PREFIX + Integer.toString(i);
      // realProp is null when fewer mappings were added than parameters were passed, and
      // Properties.setProperty throws NullPointerException on a null key or a null value, so
      // such entries are skipped.
      String realProp = m_revPropertyMap.get(mappedProp);
      String value = parameters[i];
      if (realProp != null && value != null)
      {
        props.setProperty(realProp, value);
      }
    }
    return props;
  }

  /**
   * {@inheritDoc}
   */
  public final String getNamingFormat()
  {
    return super.getNamingFormat();

  }

  /**
   * {@inheritDoc}
   */
  public final Collection getReturnedProperties()
  {
    return super.getReturnedProperties();
  }

  /**
   * {@inheritDoc}
   */
  public final String[] getTuple(String dsid, Properties props)
  {
    return super.getTuple(dsid, props);
  }

  /**
   * {@inheritDoc}
   */
  public final Collection<MetricProperty> getVisibleProperties()
  {
    return super.getVisibleProperties();
  }

  /**
   * {@inheritDoc}
   */
  public final DiscoverResult handleDiscoveryResult(OneDiscoverRequest request,
    int resultCode, Properties[] results)
  {
    return super.handleDiscoveryResult(request, resultCode, results);
  }

  /**
   * Returns true if the provided discovery result should be ignored, else false
   * is returned.
   * 
   * @param discType The discoveryType to check against
   * @param result The properties to check
   * @return true if the result should be ignored, else false
   */
  public final boolean ignoreResult(String discType, Properties result)
  {
    return super.ignoreResult(discType, result);
  }

  /**
   * Converts the visible counter properties to readable for display.
   * 
   * @return The converted list of properties and their values in "prop=px ..."
   *         format.
   */
  public final String listVisibleProperties()
  {
    return super.listVisibleProperties();
  }

  /**
   * Returns a Hashtable containing the property set for the agent. This sets
   * all possible properties that can be used for validation with counter
   * Agents.
   * 
   * @return Hashtable The complete set of generic properties for the agent
   */
  public final Properties queryAllProperties()
  {
    return super.queryAllProperties();
  }

  /**
   * Scrubs the set of host based properties if the target host is valid.
   * 
   * @param props The set of properties to scrub.
   */
  public final void scrubHostProperties(Properties props)
  {
    super.scrubHostProperties(props);
  }

  /**
   * {@inheritDoc}
   */
  public final void setCheckedoutFeature(String feature)
  {
    super.setCheckedoutFeature(feature);
  }

  /**
   * {@inheritDoc}
   */
  public final void setNamingFormat(String format)
  {
    super.setNamingFormat(format);
  }

  /**
   * Custom validation code, if you are configuring Agent, add your validation
   * check at this point. Otherwise return true to accept the changes. If you
   * return false, then the user will be prompted to edit the settings again.
   * 
   * @param props
   *            The properties to validate
   * @return true iff the object is valid
   */
  public final boolean validate(Properties props)
    throws MetricConfigurationException
  {
    return super.validate(props);
  }

  // @[ Protected Methods ] ---------------------------------------------

  /**
   * {@inheritDoc}
   */
  final protected String getDiscoveryFailureReason(Properties[] results)
  {
    return super.getDiscoveryFailureReason(results);
  }

  /**
   * Populates the generic located properties for property tables.
   * 
   * @param props The set of properties to inject values into.
   * @param value The value of the host property.
   */
  final protected void setInstanceProperty(Properties props, String value)
  {
    super.setInstanceProperty(props, value);
  }

}
