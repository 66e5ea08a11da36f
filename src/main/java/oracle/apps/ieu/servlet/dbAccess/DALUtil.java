/*
 * Sends a serialized statement request to a servlet over HTTP and turns the reply into JDBC-style
 * values, and converts DAL array and struct holders to and from Oracle ARRAY and STRUCT objects.
 * postMessage produces the raw reply object, which callers then pass to getResultSet, getInteger,
 * getBoolean, setBooleanResponse or setIntResponse to cast and unpack it. A wrong reply type makes
 * the cast fail, and that failure is rethrown as DALException. When the first send fails with an
 * IOException or ProcessorNotFoundException, postMessage re-registers the servlet and retries.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.IOException;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.ProcessorNotFoundException;
import oracle.apps.ieu.servlet.ServletManager;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.servlet.util.HttpMessage;
import oracle.apps.ieu.util.Trace;

class DALUtil
{
  public static final String RCS_ID =
  "$Header: DALUtil.java 115.14.11510.2 2004/11/24 19:26:14 jdoe ship $";
  /**
   * Evaluated when the class is initialized, so the version string is recorded under this package
   * before any method runs.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

  // send the post to the url http connection and return the handled response
  static Object postMessage(java.net.URL httpConn, DALStatementData creData)
    throws SQLException
  {
    java.net.URL confirmedServletUrl = httpConn;
    Object result = null;
    java.io.InputStream responseObject = null;
    HttpMessage msg = null;

    try
    {
      // create a message and deliver it using the URL connection
      // then read back the response from that same connection
      msg = new HttpMessage(confirmedServletUrl);

      responseObject = msg.sendPostMessage(creData);
      result = UtilityFunctions.handleResponse(responseObject);
    }
    catch (SQLException sqle)
    {
      // handle known error ...
      throw new DALException("DAL Database Exception", sqle);
    }
    catch (Throwable t)
    {
      // Only these two failure kinds are retried; any other failure, including a RuntimeException,
      // is wrapped at once as an unknown error.
      if ((t instanceof ProcessorNotFoundException) ||
          (t instanceof IOException))
      {
        // connection failure or missing processor: re-register the
        // servlet and retry the request
        Exception retryEx = null;

        try
        {
          // Retry setup of servlet
          String beforeString = httpConn.toString();
          String dalServletURL = beforeString.substring(0, beforeString.indexOf("/", 8));
          int hits = 0;

          // hits counts only failed sends, so there are at most three retries after the original
          // failure.
          while (hits < 3)
          {
            try
            {
              // A failed registration is ignored because the send below is still attempted, and
              // any failure there is counted.
              DALDriverManager.register(dalServletURL, ServletManager.useJSP());
            }
            catch (Exception ex)
            {
              // ignore and still try to send another request to the servlet
            }

            try
            {
              // The same HttpMessage, and so the same URL, is reused; only the server side has
              // been re-registered.
              responseObject = msg.sendPostMessage(creData);
              result = UtilityFunctions.handleResponse(responseObject);
              // Cleared so that a failure from an earlier pass does not get thrown after this send
              // succeeds.
              retryEx = null;
              break;
            }
            catch (Exception exAgain)
            {
              // keep only the latest error of this connection failure
              retryEx = exAgain;
              hits++;
            }
          }

          if (retryEx != null)
          {
            // Holds the last of the three failures, which the catches below map to a network,
            // database or unknown DALException.
            throw retryEx;
          }
        }
        catch (IOException ioe)
        {
          throw new DALException("DAL Network Eception", ioe);
        }
        catch (SQLException sqle)
        {
          throw new DALException("DAL Database Exception", sqle);
        }
        catch (Throwable tt)
        {
          throw new DALException("DAL Unknown Error", tt);
        }
      }
      else
      {
        throw new DALException("DAL Unknown Error", t);
      }
    }

    return result;
  }

  static java.sql.ResultSet getResultSet(Object resObj)
    throws SQLException
  {
    java.sql.ResultSet retResultSet = null;

    try
    {
      // A null reply casts without error and is returned as null; any other non-ResultSet reply
      // throws ClassCastException here.
      retResultSet = (java.sql.ResultSet)resObj;
    }
    catch (Throwable t)
    {
      throw new DALException("DAL Invalid Object in Response", t);
    }

    return retResultSet;
  }

  protected static int getInteger(Object obj)
    throws SQLException
  {
    int intValue = -1;

    try
    {
      // A null reply fails in intValue(), and a wrong type fails in the cast, so both become
      // DALException rather than returning -1.
      intValue = ((Integer)obj).intValue();
    }
    catch (Throwable t)
    {
      throw new DALException("DAL Invalid Object in Response", t);
    }

    return intValue;
  }

  protected static boolean getBoolean(Object obj)
    throws SQLException
  {
    boolean boolValue = false;

    try
    {
      // Null or non-Boolean replies raise DALException here instead of returning false.
      boolValue = ((Boolean)obj).booleanValue();
    }
    catch (Throwable t)
    {
      throw new DALException("DAL Invalid Object in Response", t);
    }

    return boolValue;
  }

  protected static boolean setBooleanResponse(Object obj,
                                              DALStatementImpl dalStat)
    throws SQLException
  {
    boolean boolValue = false;

    try
    {
      DALTransactionResponse dalResponse = (DALTransactionResponse)obj;
      // Hands the reply's result sets to the statement before the execute flag is returned, so the
      // caller can read them afterwards.
      dalStat.m_resultSetArray = dalResponse.m_resultSetArray;
      boolValue = dalResponse.m_executeReturn;
    }
    catch (Throwable t)
    {
      throw new DALException("DAL Invalid Object in Response", t);
    }

    return boolValue;
  }

  protected static int setIntResponse(Object obj,
                                      DALStatementImpl dalStat)
    throws SQLException
  {
    int intValue = -1;

    try
    {
      DALTransactionResponse dalResponse = (DALTransactionResponse)obj;
      // As in setBooleanResponse, the statement takes over the reply's result sets, and the
      // updated-row count is returned.
      dalStat.m_resultSetArray = dalResponse.m_resultSetArray;
      intValue = dalResponse.m_numRowsUpdated;
    }
    catch (Throwable t)
    {
      throw new DALException("DAL Invalid Object in Response", t);
    }

    return intValue;
  }

  protected static oracle.sql.ARRAY createOracleARRAY(DALArray dalArray,
    java.sql.Connection conn)
    throws SQLException
  {
    // convert the DAL to Oracle format
    Trace trace = UtilityFunctions.getTrace();

    // create an Oracle Array Type Descriptor and use that create an instance of the array
    String arrayName = dalArray.m_descriptor.m_sqlTypeName;

    if ((trace != null) &&
        trace.doTrace(15))
    {
      trace.write(15,
        "DALUtil.createOracleARRAY() creating Oracle ArrayDescriptor for " +
          arrayName);
    }

    oracle.sql.ArrayDescriptor arrayDescriptor = oracle.sql.ArrayDescriptor.createDescriptor
      (arrayName, conn);

    // m_params must be an Object[] whose elements are all DALStruct, or a ClassCastException is
    // thrown without being wrapped.
    Object[] array = (Object[])dalArray.m_params;
    Object[] tempArray = new Object[array.length];
    DALStruct dalStruct = null;

    // create an Oracle Struct Type Descriptor and specify that when constructing any Oracle STRUCT
    // instances of the specified subtype
    oracle.sql.StructDescriptor structDescriptor = null;

    if ((trace != null) &&
        trace.doTrace(15))
    {
      trace.write(15,
        "DALUtil.createOracleARRAY() Array length " +
          array.length);
    }

    for (int i = 0; i < array.length; i++)
    {
      dalStruct = (DALStruct)array[i];

      // The struct descriptor is built from the first element only and reused for the rest, so
      // every element is treated as having the first element's SQL type. An empty array never
      // builds one and gives an empty ARRAY.
      if (structDescriptor == null)
      {
        String structName = dalStruct.m_descriptor.m_sqlTypeName;

        if ((trace != null) &&
            trace.doTrace(15))
        {
          trace.write(15,
            "DALUtil.createOracleARRAY() creating Oracle StructDescriptor for " +
              structName);
        }

        structDescriptor = oracle.sql.StructDescriptor.createDescriptor
                             (structName, conn);
      }

      tempArray[i] = DALUtil.createOracleSTRUCT(dalStruct, conn,
                       structDescriptor);
    }

    return new oracle.sql.ARRAY(arrayDescriptor, conn, tempArray);
  }

  protected static oracle.sql.STRUCT createOracleSTRUCT
                        (DALStruct dalStruct,
                         java.sql.Connection conn,
                         oracle.sql.StructDescriptor structDescriptor)
    throws SQLException
  {
    Trace trace = UtilityFunctions.getTrace();

    // Callers that pass null get a descriptor looked up by the struct's own type name on this
    // connection.
    if (structDescriptor == null)
    {
      String structName = dalStruct.m_descriptor.m_sqlTypeName;

      if ((trace != null) &&
          trace.doTrace(15))
      {
        trace.write(15,
          "DALUtil.createOracleSTRUCT() creating Oracle StructDescriptor for " +
            structName);
      }

      structDescriptor = oracle.sql.StructDescriptor.createDescriptor
                           (structName,
                            conn);
    }

    // The attribute values in m_params are passed straight to STRUCT and must match the
    // descriptor's attribute order.
    return new oracle.sql.STRUCT(structDescriptor, conn, dalStruct.m_params);
  }

  protected static DALArray getDALArray(oracle.sql.ARRAY oArray)
    throws SQLException
  {
    // Each element must be a STRUCT; it is converted through getDALStruct in the same order.
    Object[] oArr = (Object[])oArray.getArray();
    Object[] tempArr = new Object[oArr.length];

    for (int i = 0; i < oArr.length; i++)
    {
      tempArr[i] = DALUtil.getDALStruct((oracle.sql.STRUCT)oArr[i]);
    }

    return new DALArray(tempArr);
  }

  protected static DALStruct getDALStruct(oracle.sql.STRUCT oStruct)
    throws SQLException
  {
    // create a new DALStruct that calls getAttributes() to populate the m_params
    return new DALStruct(oStruct.getAttributes());
  }
}
