/*
 * Static helpers for JDBC resources and parameter conversion. The close methods and isClosed
 * accept null and swallow any failure, so callers can use them from cleanup code without extra
 * checks. The getter and setter helpers turn SQL nulls, missing strings or unparsable numbers into
 * a caller-chosen default, or -1 when none is given, instead of failing.
 */
package oracle.apps.fnd.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;


public class JDBC implements DatabaseClass
{

 
     public static final String    RCS_ID =   "$Header: JDBC.java 120.3.12010000.1 2008/07/25 11:13:23 appldev ship $";
     public static final boolean   RCS_ID_RECORDED =   VersionInfo.recordClassVersion(JDBC.class);

 
   





    
    /**
     * Does nothing for null, and ignores any exception from close, so a failed close never reaches
     * the caller.
     */
    public static void close(Connection conn)
    {
	 
    if(conn!=null)
    { 
      try
      {    
        conn.close();
      }
      catch (Exception e)
      {
      }
    }
    }


     
    /**
     * Null-tolerant and exception-swallowing, like close(Connection).
     */
    public static void close(ResultSet resultSet)
    {
  
 
      if(resultSet!=null)
      { 
        try
        {    
          resultSet.close();
        }
        catch (Exception e)
        {
        }
      }
      
    }


     
    /**
     * Null-tolerant and exception-swallowing, like close(Connection).
     */
    public static void close(Statement statement)
    {
  
      if(statement!=null)
      { 
        try
        {    
          statement.close();
        }
        catch (Exception e)
        {
        }
      }
      
    }


    public static void close(Statement statement, ResultSet resultSet)
    {
      // The result set is closed before the statement that produced it; each close is guarded on
      // its own, so a failure on one still lets the other run.
      close(resultSet);
      close(statement);
    }


     
    /**
     * Reports true for a null connection and also when isClosed itself throws, so any connection
     * whose state cannot be read counts as closed.
     */
    public static boolean isClosed(Connection conn)
    {
      if (null == conn) 
        return true;
      try 
      {
        return conn.isClosed();
      } 
      catch (SQLException e) 
      {
        return true;
      }
    }



    /**
     * wasNull must be checked right after getInt, because getInt maps SQL NULL to 0; this way a
     * stored 0 and a NULL can be told apart, and NULL yields def.
     */
    public static int getInt(CallableStatement callStatement, int param, int def) throws SQLException
    {
      int result = callStatement.getInt(param);
      if(callStatement.wasNull()) result=def;
      return result;
    }

     
    public static int getInt(CallableStatement callStatement, int param) throws SQLException
    {
      return getInt(callStatement, param, -1);
    }
    
    
    /**
     * A null or unparsable string leaves def in place, e.g. "12x" with def -1 binds -1; the bound
     * value is returned so the caller knows what was actually sent.
     */
    public static long setLong(PreparedStatement pstatement, int param, String str, long def) throws SQLException
    {
      long result = def;
      
      if (null != str)
      {
        try
        {
          result = Long.parseLong(str);
        }
        catch (NumberFormatException nfe)
        {
        }
      }
      
      pstatement.setLong(param, result);
      
      return result;
    }
    

    public static long setLong(PreparedStatement pstatement, int param, String str) throws SQLException
    {
      return setLong(pstatement, param, str, -1l);
    }
    
    
    
    /**
     * Only "Y", "T" or "TRUE", in any case, count as true; null, "N" or any other text gives
     * false.
     */
    public static boolean getBoolean(CallableStatement callStatement, int param) throws SQLException
    {
            String result = callStatement.getString(param);            
      if( "Y".equalsIgnoreCase(result) || "T".equalsIgnoreCase(result) || "TRUE".equalsIgnoreCase(result)) return true;

      return false;
    }

        



}
