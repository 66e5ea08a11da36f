package oracle.oats.client.console;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.services.WorkstationManager.WorkstationException;
import oracle.oats.services.WorkstationManager.WorkstationUtilities;

/**
 * A representation of reference to a Cloud Console data source.
 */
public class ConsoleDataSource implements Serializable
{
	private Pattern ENCODED_ID_PATTERN = Pattern.compile("^([^:]+://[^/]+)/([^/]+)/([^/]+)/(.+)$");

   private static final long serialVersionUID = 1L;

   /**
    * The encoded ID of the Cloud Console data source.
    */
   private final String m_encodedId;

   /**
    * The data collector JNDI cluster ID.
    */
   private final NodeConnectionSpec m_dcClusterConnectionSpec;

   /**
    * The ID of the data source within the data collector.
    */
   private final String m_dsID;

   /**
    * Constructor.
    *
    * @param encodedId The node connection specification and data source ID combined as a string, e.g.,
    *       iiop://host:port,member[,member...]/:/:/dataSourceID
    * @throws ConsoleException Thrown if the encodedId does not <em>look</em> like what is expected
    *         (but no real attempt is made to validate contents).
    */
   public ConsoleDataSource(String encodedId) throws ConsoleException
   {
      m_encodedId = encodedId;

      // Any failure, including a null encodedId or a bad NodeConnectionSpec, is rethrown as
      // ConsoleException with the cause attached.
      try
      {
    	  Matcher m = ENCODED_ID_PATTERN.matcher(encodedId);
		  if (!m.find())
		  {
   	         throw new IllegalArgumentException("\"" + encodedId + "\" is not valid");
		  }

		  // Passes null as the third NodeConnectionSpec argument, so whatever it carries is not
		  // recovered from the encoded form.
		  m_dcClusterConnectionSpec = new NodeConnectionSpec(m.group(1), m.group(2), null);
          m_dsID = m.group(4);
      }
      catch (Throwable th)
      {
         throw new ConsoleException(0,
                                    "console.invalidID",
                                    new Object[] { encodedId },
                                    th,
                                    null);
      }
   }

   /**
    * Constructor.
    *
    * @param  dcWorkstationName The name of the data collector workstation to which the data source belongs.
    * @param  dsID    The data source ID.
    *
    * @throws WorkstationException Thrown if the requested workstation is unknown.
    */
   public ConsoleDataSource(String dcWorkstationName, String dsID) throws WorkstationException
   {
      try
      {
         m_dcClusterConnectionSpec = WorkstationUtilities.getDataCollectorConnectionSpec(dcWorkstationName);

         m_dsID = dsID;
         // This encoded form is whatever NodeConnectionSpec.toString yields plus "/" and the ID;
         // equality below depends on it matching the parsed form exactly.
         m_encodedId = m_dcClusterConnectionSpec.toString() + "/" + m_dsID;
      }
      catch (WorkstationException wEx)
      {
         throw wEx;
      }
      catch (Exception ex)
      {
         throw new WorkstationException(0,
                                        "ws.notFound",
                                        new Object[] { dcWorkstationName },
                                        ex);
      }
   }

   /**
    * Constructor.
    *
    * @param  dcClusterConnectionSpec The NodeConnectionSpec (i.e., cluster connection specification) of the
    *                                 data collector.
    * @param  dsID The ID of the data source within the data collector.
    */
   public ConsoleDataSource(NodeConnectionSpec dcClusterConnectionSpec, String dsID)
   {
      m_dcClusterConnectionSpec = dcClusterConnectionSpec;
      m_dsID = dsID;

      // A null dcClusterConnectionSpec throws NullPointerException here.
      m_encodedId = dcClusterConnectionSpec.toString() + "/" + m_dsID;
   }

   /**
    * Returns the NodeConnectionSpec of the data collector to which the receiver belongs.
    *
    * @return the NodeConnectionSpec of the data collector to which the receiver belongs.
    */
   public NodeConnectionSpec getDcClusterConnectionSpec()
   {
      return m_dcClusterConnectionSpec;
   }
    
   /**
    * Returns the data source identification.
    *
    * @return the data source identification.
    */
   public String getDSID()
   {
      return m_dsID;
   }

   /**
    * Returns the String representation of the receiver. This representation is considered a superset in that,
    * at a minimum, it is able to encode both the data collector cluster JNDI information and the data source ID.
    * The current format is "iiop://host:port,member[,member...]/:/:/datasourceID", though this might change.
    * Therefore, one should not parse it and make assumptions.
    *
    * @return the String representation of the receiver.
    */
   public String toString()
   {
      return m_encodedId;
   }

   /**
    * @param obj the reference object with which to compare.
    * @return the result of the comparison between this datasource and the other.
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals(Object obj)
   {
      if(!(obj instanceof ConsoleDataSource))
         return false;

      ConsoleDataSource that = (ConsoleDataSource) obj;

      // Identity is the encoded string only; two sources built from different but equivalent specs
      // are equal only if their strings match.
      return m_encodedId.equals(that.m_encodedId);
   }

   /**
    * @return the result of the hash code method.
    * @see java.lang.Object#hashCode()
    */
   public int hashCode()
   {
      return m_encodedId.hashCode();
   }
}
