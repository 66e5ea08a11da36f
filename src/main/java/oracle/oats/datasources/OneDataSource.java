/*
 * Holds one data source: its IDs, agent name, a decrypted copy of its properties, its subscribers
 * keyed by ISubscriber.getKey, and its alerts. The constructor decrypts the properties through
 * decryptProps and copies the subscriber map. After that, subscribers and alerts are added and
 * removed in synchronized collections, and the getters return array snapshots taken under each
 * collection's lock. The connection spec is set directly or resolved from a workstation name by
 * setFramework. Alerts and the DC ID are transient, so serialization drops them, and the alert set
 * is rebuilt lazily.
 */
package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.core.OatsConfigurationManager;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.datasources.metadatas.IDataSourceAgentMetadata;
import oracle.oats.dc.api.utils.AgentProperty;
import oracle.oats.services.WorkstationManager.WorkstationException;
import oracle.oats.services.WorkstationManager.WorkstationUtilities;
import oracle.oats.utilities.PropertiesUtilities;

public class OneDataSource
  implements Serializable
{

  static final long serialVersionUID = 1L;
  private String m_tsid;
  private String m_name;
  private String m_agentID;
  private NodeConnectionSpec m_agentManagerConnectionSpec;
  private Properties m_properties;
  private Map<String,ISubscriber> m_subscribers;
  /**
   * Created lazily by addAlert, so it is null until the first alert is added, including after
   * deserialization.
   */
  private transient Set<OneAlert> m_alerts;
  private transient String m_dcID;

  public OneDataSource(IDataSourceAgentMetadata ds, String dataID, String oapName, Properties props, Map subscribers)
                                                                                                                       throws
                                                                                                                       DataSourceException
  {
    super();
    // Only props is checked; subscribers must also be non-null, because putAll below reads every
    // entry of the given map.
    if (props == null)
    {
      throw new DataSourceException(0, "nullParameter",
                                    new Object[] { "props" }, null);
    }
    m_tsid = dataID;
    m_name = oapName;
    m_agentID = ds.getAgentName();
    // Keys flagged by AgentProperty.shouldEncrypt hold decrypted values; the caller's Properties
    // object is not kept.
    m_properties = decryptProps(props);
    
    m_subscribers = Collections.synchronizedMap(new HashMap<String,ISubscriber>());
    m_subscribers.putAll(subscribers);
    
  }

  public void addAlert(OneAlert alertRef)
  {
   // Lazy creation here is what brings the set back after deserialization, since the transient
   // field is then null.
   if(m_alerts == null)
    {
      this.m_alerts = Collections.synchronizedSet(new HashSet<OneAlert>());
    }
    m_alerts.add(alertRef);

  }

  public void addSubscrible(ISubscriber subscriber)
  {
    if (this.m_subscribers == null)
    {
      this.m_subscribers = Collections.synchronizedMap(new HashMap<String, ISubscriber>());
    }
    // Entries are keyed by getKey, so adding a subscriber whose key is already present replaces
    // the earlier one.
    this.m_subscribers.put(subscriber.getKey(), subscriber);
  }

  public NodeConnectionSpec getAgentManagerConnectionSpec()
  {
    return m_agentManagerConnectionSpec;
  }

  public String getAgentID()
  {
    return m_agentID;
  }

  public OneAlert[] getAlerts()
  {
    // Returns null, not an empty array, when no alert has been added, so callers must check.
    if(m_alerts==null)
    {
      return null;
    }
    OneAlert[] alerts;
    
    // The copy is taken under the set's lock, so it is consistent with concurrent adds and
    // removes, and later changes do not affect the returned array.
    synchronized(m_alerts)
    {
      alerts = m_alerts
                                   .toArray(new OneAlert[0]);

    }
    return alerts;
  } // getAlerts

  public String getName()
  {
    return m_name;
  }

  public Properties getProperties()
  {
    return m_properties;
  }

  /**
   * Sample frequency from the 'SampleFrequency' property.
   * The 'SampleFrequencyUnit' property is read but not applied.
   */
  public int getSampleFrequency()
  {
    // Throws instead of using a default, so callers must ensure SampleFrequency is set; a
    // non-numeric value raises NumberFormatException from parseInt. Example: SampleFrequency 30
    // gives 30 whatever the unit, since multiplier stays 1.
    if (!this.m_properties.containsKey("SampleFrequency"))
    {
      throw new IllegalStateException("data source is missing SampleFrequency");
    }

      String p = this.m_properties.getProperty("SampleFrequency");
      int baseval = Integer.parseInt(p);
      int multiplier = 1;

      if (this.m_properties.containsKey("SampleFrequencyUnit"))
      {
        p = this.m_properties.getProperty("SampleFrequencyUnit");
      }

      return baseval * multiplier;
  }

  public ISubscriber[] getSubscribers()
  {
    if(m_subscribers==null)
    {
      return null;
    }
    ISubscriber[] sublist;
    
    synchronized(m_subscribers)
    {
      sublist = m_subscribers.values().toArray(new ISubscriber[0]);
    }
    return sublist;
  }

  public String getTSID()
  {
    return m_tsid;
  }

  public boolean isSubscribed(ISubscriber subscriber)
  {
    return isSubscribedBy(subscriber.getKey());
  }

  public boolean isSubscribedBy(String key)
  {
    // A null key counts as not subscribed and is never looked up.
    if(key==null)
      return false;
   synchronized(m_subscribers)
    {
      return m_subscribers.containsKey(key);
    }
  }

  public void removeAlert(OneAlert alertRef)
  {
    if (m_alerts != null)
      m_alerts.remove(alertRef);
  }

  public ISubscriber removeSubscriber(ISubscriber subscriber)
  {
    // Removal is by key, so this returns the stored subscriber with the same key, possibly a
    // different object than the argument, or null when none matched.
    if(m_subscribers!=null && subscriber!=null)
      return this.m_subscribers.remove(subscriber.getKey());
    return null;
  }

  public void setDCID(String string)
  {
    m_dcID = string;
  }
  /**
   * get data collector cluster id
   */
  public String getDCID()
  {
    return m_dcID;
  }

  public void setAgentManagerConnectionSpec(NodeConnectionSpec connectionSpec)
  {
    m_agentManagerConnectionSpec = connectionSpec;
  }

  /**
   * Set Agent Manager Connection Spec from data collection workstation name
   * 
   * @param dcWorkstationName
   * @throws WorkstationException
   */
  public void setFramework(String dcWorkstationName)
                                                    throws WorkstationException
  {
    NodeConnectionSpec nodeSpec = null;
    try
    {
      // On failure the connection spec keeps its previous value. A WorkstationException passes
      // through unchanged, and any other exception is wrapped in one with the ws.notFound key and
      // the workstation name.
      nodeSpec = WorkstationUtilities.getDataCollectorConnectionSpec(dcWorkstationName);
      setAgentManagerConnectionSpec(nodeSpec);
    }
    catch (WorkstationException dcEx)
    {
      throw dcEx;
    }
    catch (Exception ex)
    {
      throw new WorkstationException(0,
                                     "ws.notFound", new Object[] { dcWorkstationName },
                                     ex);
    }
  }

  @Override
  public String toString()
  {
    StringBuilder sBuf = new StringBuilder();
    sBuf.append("<OneDataSource agent=\"").append(getAgentID())
        .append("\" dataid=\"").append(getTSID()).append("\">");

    // The loop runs over a snapshot copied under the map's lock.
    for (ISubscriber subscriber : getSubscribers())
    {
      sBuf.append("<subscriber>").append(subscriber.toString()).append("</subscriber>");      
    }
    
    sBuf.append(PropertiesUtilities.propertiesToXml(this.m_properties));
    sBuf.append("</OneDataSource>");
    return sBuf.toString();
  }
  /**
   * Decrypts the oats encrypted string.
   * @param props
   * @return the decrypted props
   */
  private Properties decryptProps(Properties props)
  {
    Properties retval = new Properties();
    for(Object key: props.keySet())
    {
      // A flagged value that fails to decrypt is kept as given rather than dropped, so every key
      // of the input appears in the result.
      if(AgentProperty.shouldEncrypt((String)key))
      {
        try
        {
          retval.put(key, OatsConfigurationManager.getInstance().
              getOatsEncryption().decryptPrefixed((String)props.get(key)));
        }
        catch(Exception e)
        {
          retval.put(key, props.get(key));
        }
      }
      else
      {
        retval.put(key, props.get(key));
      }
    }
    return retval;
  }
}// end of class
