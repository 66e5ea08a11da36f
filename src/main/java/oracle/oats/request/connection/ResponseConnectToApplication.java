package oracle.oats.request.connection;

import java.util.Iterator;
import java.util.List;

import oracle.oats.ejb.BaseMessage;

/**
 * This represents a response object returned by
 * <code>RequestCreateApplication.invoke()</code> used to facilitate creation
 * of application agent volumeUnits.
 *
 */
public class ResponseConnectToApplication extends BaseMessage {

   /**
    * Constructor.
    * @param clientId - Client to which the agent belongs
    * @param taskID - Request taskID this response is responding to
    * @param destinations - List of destination names for newly created
    *  volumeUnits
    */
   public ResponseConnectToApplication(String clientId, String taskID, List destinations) {
      super(taskID);
      m_clientId = clientId;
      // The list is stored as given, so later changes by the caller show up here too.
      m_destinations = destinations;
   }

   /**
    * Gets the clientId.  Note that this represents the client to which the
    * agent belongs to -- NOT the caller.
    * @return The clientId
    */
   public String getClientId() {
      return m_clientId;
   }

   /**
    * Gets the destinations.
    * @return A <code>List</code> of destinations
    */
   public List getDestinations() {
      return m_destinations;
   }

   /**
    * Returns the object's information in XML format.
    * @return The object's information in XML format.
    */
   public String toString() {
      // Each destination becomes one Destination line; for two destinations the output is an
      // opening tag, two child lines and a closing tag.
      StringBuilder str = new StringBuilder("<ResponseConnectToApplication clientId=\"" + m_clientId + "\" taskId=\"" + 
                                            m_taskID + "\">\r\n");
      // A null list gives only the opening and closing tags, never a NullPointerException.
      if (m_destinations != null) {
         Iterator iter = m_destinations.iterator();
         while (iter.hasNext()) {
            str.append("   <Destination>");
            // Each element is turned into text with toString, so a null element throws here.
            str.append(iter.next().toString());
            str.append("</Destination>\r\n");
         }
      }
      str.append("</ResponseConnectToApplication>");

      return str.toString();
   }

   private List m_destinations;
   private String m_clientId;
   static final long serialVersionUID = 1L;
}
