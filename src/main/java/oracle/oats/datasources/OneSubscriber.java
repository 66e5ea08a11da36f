/*
 * Describes one subscriber that receives messages on a queue or topic destination through a data
 * collector connection. The constructor checks the type, stores the connection details, and
 * records CLIENT_ID and SESSION_ID under jms.reply.properties. getKey combines the connection
 * spec, destination and client ID into the identity that subscriber maps use as their key.
 */
package oracle.oats.datasources;

import java.util.Properties;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.exception.DataSourceException;

public class OneSubscriber
  implements ISubscriber
{

  static final long serialVersionUID = 1L;
  private NodeConnectionSpec m_connectionSpec;// datacollector specification (address, connectionfactory, and so on)
  private String m_type;
  private String m_destination;
  private String m_clientID;
  private String m_fullSessionName;
  private Properties m_properties;
  
  public OneSubscriber(NodeConnectionSpec cspec, String type, String destination, String clientID, String sessionName)
                                                                                                                    throws
                                                                                                                    DataSourceException
  {
    super();
    m_connectionSpec = cspec;

    // Only queue and topic subscriptions are accepted.
    if (!"queue".equalsIgnoreCase(type) && !"topic".equalsIgnoreCase(type))
    {
      throw new DataSourceException(0, "unknownSubscriberDestination",
                                    new Object[] { type }, null);
    }

    m_type = type;
    m_destination = destination;
    m_clientID = clientID;
    m_fullSessionName = sessionName;
    
    // Only non-null IDs are set, so the nested Properties may be empty; it is stored as an object
    // value, not a string.
    Properties jmsReplyProperties = new Properties();
    if (m_clientID != null)
      jmsReplyProperties.setProperty("CLIENT_ID", m_clientID);
    
    if (m_fullSessionName != null)
      jmsReplyProperties.setProperty("SESSION_ID", m_fullSessionName);

    addProperty("jms.reply.properties", jmsReplyProperties);

  }

  public OneSubscriber(ISubscriber subscriber)
                                               throws DataSourceException
  {
    // Copying goes back through the main constructor, so the type is validated again and the reply
    // properties are rebuilt from the IDs. Other properties added to the source subscriber are not
    // carried over.
    this(subscriber.getDcClusterConnectionSpec(), subscriber.getSubscriptionType(), subscriber.getDestination(),
         subscriber.getClientID(), subscriber.getFullSessionName());
  }

  @Override
  public void addProperty(String key, Object value)
  {
    // Created here if missing, so addProperty also works when called from inside the constructor.
    if (m_properties == null)
    {
      m_properties = new Properties();
    }
    m_properties.put(key, value);
  }

  @Override
  public String getDestination()
  {
    return m_destination;
  }

  @Override
  public String getKey()
  {
    // Example: a spec printing as S with destination q1 and no client ID gives S/q1, and client ID
    // c7 gives S/q1/c7. The session name is not part of the key, so subscribers that differ only
    // by session share a key.
    return m_connectionSpec + "/" + m_destination +
           (m_clientID == null ? "" : "/" + m_clientID);
  }

  @Override
  public Properties getProperties()
  {
    return m_properties;
  }

  @Override
  public String getSubscriptionType()
  {
    return m_type;
  }

  @Override
  public String toString()
  {
    return "<OneSubscriber url=\"" + m_connectionSpec.getUrl() + "\"" + " destination=\""
           + m_destination + "\" type=\"" + m_type + "\" clientID=\"" +
           m_clientID + "\" sessionName=\"" + m_fullSessionName + "\"/>";
  }

  @Override
  public NodeConnectionSpec getDcClusterConnectionSpec()
  {
    return m_connectionSpec;
  }

  @Override
  public String getClientID()
  {
    return m_clientID;
  }

  @Override
  public String getFullSessionName()
  {
    return m_fullSessionName;
  }
}
