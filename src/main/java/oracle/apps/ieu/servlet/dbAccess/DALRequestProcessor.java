/*
 * Runs database requests for a servlet: processObject takes a DALStatementData, passes it to
 * executeTransaction, and either writes the result object to the HTTP response or rethrows it when
 * the result is a Throwable. executeTransaction checks the statement string with
 * DALStatementStrings and takes a connection from the shared selector or from a DBConnection, as
 * ServletUtilConfig.USE_JTF decides. It then runs the statement by its transaction type code.
 * Updates and executes are committed at once, and query rows or callable out-values are copied
 * into a DALResultSetImpl. A finally block closes the statements and releases the connection.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.DBConnectionSelector;
import oracle.apps.ieu.servlet.DefaultRequestHandler;
import oracle.apps.ieu.servlet.RequestProcessor;
import oracle.apps.ieu.servlet.ServletUtilConfig;
import oracle.apps.ieu.servlet.ServletUtilWrapper;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBConnection;

/**
 * The two fields are shared by every request handled through the same instance; all other state is
 * local to executeTransaction.
 */
public class DALRequestProcessor implements RequestProcessor
{
  /**
   * Failures inside executeTransaction come back as values, so this method decides which outcomes
   * are thrown and which are sent to the client.
   */
  public void processObject(Object pParamJavaData,
                            HttpServletResponse pHttpResponse) throws Throwable
  {
    Object lResult = null;
    Trace aTrace = UtilityFunctions.getTrace();

    // A null request is answered with an exception object in the response instead of being thrown,
    // and executeTransaction is never reached.
    if (pParamJavaData == null)
    {
      if (aTrace != null)
        aTrace.write(2,"Null Request not supported");

      DefaultRequestHandler.setObjectInResponse(
                              new DALIllegalRequestException(
                               "Request not Supported"),
                              pHttpResponse);
      return;
    }

    // Any other request type fails this cast with a ClassCastException that propagates to the
    // caller.
    lResult = executeTransaction((DALStatementData)pParamJavaData,
                                  pHttpResponse);
    // Validation errors, SQL errors and other throwables caught in executeTransaction surface here
    // as real exceptions.
    if (lResult instanceof Throwable)
      throw (Throwable)lResult;
    DefaultRequestHandler.setObjectInResponse(lResult,
                                                   pHttpResponse);
  }

  /**
   * Returns the statement result or the Throwable that stopped it; nothing raised inside the try
   * block escapes.
   */
  protected Object executeTransaction(DALStatementData pParamStmtData,
                                      HttpServletResponse aHttpResponse)
                                     
  {
    Object lReturnValue = null;
    DBConnection aDBConn;
    Connection aConn = null;
    Statement aStmt = null;
    PreparedStatement aPrepStmt = null;
    CallableStatement aCallStmt = null;
    ResultSet aResultSet = null;
    boolean lStringInvalid = false;
    String lSQLStmt = null;
    Trace aTrace = UtilityFunctions.getTrace();
    boolean lUseJTF = ServletUtilConfig.USE_JTF;

    // Obtained before the try block and whether or not USE_JTF is set, because the finally block
    // releases through it when USE_JTF is false.
    aDBConn = m_selector.getDBConnection();

    if ((aTrace != null) && (aTrace.doTrace(15)))
    {
      String strLog = "Statement data :" + pParamStmtData.print() ;
      aTrace.write(15, strLog) ;
    }

    try
    {
      // The string checked is the one the txn type executes: m_stmtString for types up to 3,
      // m_preparedString for the prepared and callable types.
      lSQLStmt = (pParamStmtData.m_txnType >= 4) ?
                   pParamStmtData.m_preparedString :
                   pParamStmtData.m_stmtString;

      lStringInvalid = false;

      // With reflection, the statement is checked against a class, a member name and a method flag
      // held in the request; otherwise only the string itself is checked.
      if (pParamStmtData.useReflection())
      {
        try
        {
          if (!m_stmts.isValid(lSQLStmt,
                               pParamStmtData.m_className,
                               pParamStmtData.m_varName,
                               pParamStmtData.m_isMethod) 
                               )
            lStringInvalid = true;
        }
        catch(Throwable tEx)
        {
          // Any failure of the reflective check is reported as an invalid statement, carrying the
          // cause's text in the message.
          throw new IllegalStateException(
            lSQLStmt+ " not valid " + tEx);
        }
      }
      else if (!m_stmts.isValid(lSQLStmt)) 
          lStringInvalid = true;

      // An invalid statement stops the request before a connection is taken, so the finally block
      // has nothing to release from the pool.
      if (lStringInvalid)
      {
        throw new IllegalStateException(
          "Statement invalid. Please ensure validity of statement :"+lSQLStmt);
      }

      if (aTrace != null) aTrace.write(15,
                        "Getting db connection");

      // get connection from the pool
      if(lUseJTF)
        aConn = m_selector.getConnection();
      else
        aConn = aDBConn.getConnection();

      // The string is valid so do the prepare for the operation being done.
      switch(pParamStmtData.m_txnType)
      {
        // The DALResultSetImpl constructor copies every row into memory and closes aResultSet, so
        // closing aStmt in the finally block loses no data.
        case 1:
          aStmt = aConn.createStatement();
          aResultSet = aStmt.executeQuery(pParamStmtData.m_stmtString);

          lReturnValue =(Object)new DALResultSetImpl(aResultSet);

          break;

        case 2:
          if(aTrace!=null && aTrace.doTrace(15))
            aTrace.write(15,"The statement string is "+
                              pParamStmtData.m_stmtString);
          aStmt = aConn.createStatement();

          // Result is the JDBC update count, e.g. 3 for an UPDATE that touches three rows.
          Integer aRowUpdated =
            new Integer(aStmt.executeUpdate(pParamStmtData.m_stmtString));
          aConn.commit();
          lReturnValue = aRowUpdated;

        break;

        // The Boolean is true when the first JDBC result is a ResultSet; that result set itself is
        // not returned.
        case 3:
          aStmt = aConn.createStatement();
          boolean lResultExecuted;
          lResultExecuted = aStmt.execute(pParamStmtData.m_stmtString);

          aConn.commit();
          lReturnValue = new Boolean(lResultExecuted);
          break;

        case 4:
          // Bind values come from m_row; as in case 1, a query is not committed.
          aPrepStmt = aConn.prepareStatement(pParamStmtData.m_preparedString);

          pParamStmtData.m_row.addStatementData(aPrepStmt, aConn) ;
          aResultSet = aPrepStmt.executeQuery();

          lReturnValue = new DALResultSetImpl(aResultSet);
          break;

        case 5:
          aPrepStmt = aConn.prepareStatement(pParamStmtData.m_preparedString);
          pParamStmtData.m_row.addStatementData(aPrepStmt, aConn) ;
                                                
          Integer lRowsUpdated = new Integer(aPrepStmt.executeUpdate());

          aConn.commit();
          lReturnValue = lRowsUpdated;
          break;

        // Only this case allows m_row to be null; in cases 4, 5, 8 and 9 a null row raises an
        // exception that is returned as the result.
        case 6:
          aPrepStmt = aConn.prepareStatement(pParamStmtData.m_preparedString);
          if(pParamStmtData.m_row != null)
            pParamStmtData.m_row.addStatementData(aPrepStmt, aConn) ;
                                               

          boolean lPreparedReturn = aPrepStmt.execute();
          aConn.commit();
          lReturnValue = new Boolean(lPreparedReturn);
          break;

        // Order matters: bind, execute, commit, then copy the out parameters into m_row while
        // aCallStmt is still open, before the finally block closes it.
        case 8:
          aCallStmt = aConn.prepareCall(pParamStmtData.m_preparedString);
          pParamStmtData.m_row.addStatementData(aCallStmt, 
                                                aConn);

          int lCallRetrieveUpdate = aCallStmt.executeUpdate();
          aConn.commit();

          pParamStmtData.m_row.addResultData(aCallStmt) ;

          DALResultSetImpl lResultSet = 
                           new DALResultSetImpl(pParamStmtData.m_row);

          lReturnValue = new DALTransactionResponse(lResultSet,
                                                    lCallRetrieveUpdate);
          break;

        // Same flow as case 8, but the response carries the execute flag instead of an update
        // count.
        case 9:
          aCallStmt = aConn.prepareCall(pParamStmtData.m_preparedString);
          pParamStmtData.m_row.addStatementData(aCallStmt, 
                                                aConn) ;
          boolean lCallExecute = aCallStmt.execute();
          aConn.commit();
          pParamStmtData.m_row.addResultData(aCallStmt) ;

          DALResultSetImpl lCallResultSet = 
                        new DALResultSetImpl(pParamStmtData.m_row);

          lReturnValue=new DALTransactionResponse(lCallResultSet,lCallExecute);
          break;

        // Type code 7 and any code not listed above end here without touching the database.
        default:

          lReturnValue = new DALIllegalRequestException(
                                                "Request not Supported");
          break;
      }
    }
    catch (SQLException sqlEx)
    {
      // The selector resets its connection before the SQL error is handed back as the result.
      m_selector.resetConnection();
      lReturnValue = sqlEx;

    }
    catch (Throwable tEx)
    {
      lReturnValue = tEx;
    }
    finally
    { 
      // close the statements and return the connection to the pool
      try
      { 
        // Each close has its own try, so a statement left null by the chosen case, or a close that
        // fails, cannot skip the other closes or the connection release.
        aStmt.close();
      }
      catch(Exception ex1)
      {
      }

      try
      {
        aPrepStmt.close();
      }
      catch(Exception ex2)
      {
      }

      try
      {
        aCallStmt.close();
      }
      catch(Exception ex3)
      {
      }

      try
      {
        // Releases through the same source that supplied the connection, keyed on the USE_JTF
        // value read at the start of the call.
        if(lUseJTF)
          m_selector.releaseConnection(aConn);
        else
          aDBConn.releaseConnection();
      }
      catch(Exception ex)
      {
      }
    }

    return lReturnValue;
  }

  /**
   * Selector instance returned by ServletUtilWrapper.getInstance, used for the USE_JTF connection
   * path and for resetting after SQL errors.
   */
  protected DBConnectionSelector m_selector =
                                  ServletUtilWrapper.getInstance();

  /**
   * Checks statement strings before any connection is taken.
   */
  private DALStatementStrings m_stmts = new DALStatementStrings();

  public static final String RCS_ID = 
                         "$Header: DALRequestProcessor.java 115.14.11510.1 2004/11/09 16:35:07 devuser ship $";
  /**
   * Registers RCS_ID with VersionInfo when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
                                                (RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );
}
