/*
 * Holds one discovery request: its request ID, its agent name, a decrypted copy of the request
 * properties, and the subscribers that receive its results, keyed by ISubscriber.getKey. The
 * constructor sends the properties through decryptProps and copies any subscribers into a
 * synchronized map. Subscribers are then added, removed and read as array snapshots taken under
 * the map's lock. The connection spec is set directly or resolved from a data collection
 * workstation name.
 */
package oracle.oats.datasources;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.core.OatsConfigurationManager;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.dc.api.utils.AgentProperty;
import oracle.oats.services.WorkstationManager.WorkstationException;
import oracle.oats.services.WorkstationManager.WorkstationUtilities;
import oracle.oats.utilities.PropertiesUtilities;

public class OneDiscoverRequest
  implements Serializable
{

  static final long serialVersionUID = 1L;
  private String m_reqId;
  private String m_agentID;
  private NodeConnectionSpec m_agentManagerConnectionSpec;
  /**
   * Neither this nor the connection spec above is set by the constructor; both stay null until
   * their setters are called.
   */
  private String m_dcID;
  private Properties m_properties;
  private Map<String, ISubscriber> m_subscribers;

  public OneDiscoverRequest(String discoverRequestID, String agentName, Properties props, Map subscribers)
                                                                                                          throws
                                                                                                          DataSourceException
  {
    super();
    if (props == null)
    {
      throw new DataSourceException(0, "nullParameter",
                                    new Object[] { "props" }, null);
    }
    m_reqId=discoverRequestID;
    m_agentID = agentName;
    m_properties =new Properties();
    // The stored Properties is a new object holding decrypted values for keys flagged by
    // AgentProperty.shouldEncrypt; the caller's props object is not retained.
    m_properties.putAll(decryptProps(props));
    
    m_subscribers = Collections.synchronizedMap(new HashMap<String,ISubscriber>());
    // A null subscriber map is accepted and leaves the request with no subscribers.
    if(subscribers !=null)
      m_subscribers.putAll(subscribers);
  }

  public void addSubscriber(ISubscriber subscriber)
  {
    // Keyed by getKey, so a subscriber whose key is already present replaces the earlier entry.
    m_subscribers.put(subscriber.getKey(), subscriber);
  }

  public NodeConnectionSpec getDcClusterConnectionSpec()
  {
    // Returns the spec set by either setAgentManagerConnectionSpec overload.
    return m_agentManagerConnectionSpec;
  }

  public String getAgentID()
  {
    return m_agentID;
  }

  public String getDCID()
  {
    return m_dcID;
  }

  public Properties getProperties()
  {
    return m_properties;
  }

  public String getReqID()
  {
    return m_reqId;
  }

  public ISubscriber[] getSubscribers()
  {
    if(m_subscribers==null)
    {
      // Returns an empty array rather than null, so callers such as toString can loop over the
      // result without a check.
      return new ISubscriber[0];
    }
    ISubscriber[] sublist;
    
    synchronized(m_subscribers)
    {
      sublist = m_subscribers.values().toArray(new ISubscriber[0]);
    }
    return sublist;
  }

  public void removeSubscriber(ISubscriber subscriber)
  {
    if (subscriber != null)
      m_subscribers.remove(subscriber.getKey());
  }

  public void setDCID(String string)
  {
    m_dcID = string;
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
  public void setAgentManagerConnectionSpec(String dcWorkstationName)
                                                                     throws WorkstationException
  {
    NodeConnectionSpec nodeSpec = null;
    try
    {
      // On failure the spec keeps its previous value. A WorkstationException passes through, and
      // any other exception is wrapped with the ws.notFound key and the workstation name.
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
    // The connection spec and the DC ID print as null until they are set.
    sBuf.append("<OneDiscoverRequest agent=\"").append(m_agentID)
        .append("\" reqId=\"").append(m_reqId)
        .append("\" address=\"").append(m_agentManagerConnectionSpec)
        .append("\" dcid=\"").append(m_dcID).append("\">");

    // The loop runs over a snapshot copied under the map's lock.
    for (ISubscriber subscriber : getSubscribers())
    {
      sBuf.append("<subscriber>").append(subscriber.toString()).append("</subscriber>");      
    }
    
    sBuf.append(PropertiesUtilities.propertiesToXml(this.m_properties));
    sBuf.append("</OneDiscoverRequest>");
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
      if(AgentProperty.shouldEncrypt((String)key))
      {
        try
        {
          // A flagged value that fails to decrypt is kept unchanged, so every key of the input
          // appears in the result.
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
}
