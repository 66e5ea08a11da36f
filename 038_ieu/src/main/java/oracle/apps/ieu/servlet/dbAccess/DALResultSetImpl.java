package oracle.apps.ieu.servlet.dbAccess;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.util.Trace;

/**
 * Detached, in-memory ResultSet holding every row as a DALRow array. Only the getters below are
 * supported; the rest throw DALUnimplementedException.
 */
public class DALResultSetImpl implements DALResultSet
{
  public DALResultSetImpl(ResultSet pResultSet) throws SQLException
  {
    super();
    // A null result set leaves the array null, so next() returns false at once.
    if(pResultSet != null)
    {
      processResultSet(pResultSet);
    }
  }

  // Used for CallableStatement results, which hold a single row
  public DALResultSetImpl(DALRow pRow)
  {
    super();
    m_dalRowArray = new DALRow[1];
    m_dalRowArray[0] = pRow;
    m_currentRow = m_dalRowArray[0];
  }

  /**
   * Reads all rows eagerly, then closes the source result set even on failure. With zero rows
   * m_dalRowArray stays null and m_currentRow unset.
   */
  protected synchronized void processResultSet(ResultSet pResultSet) throws SQLException
  {
    DALRow aDALRow = null;
    try
    {
      ResultSetMetaData aResultSetMetaData = pResultSet.getMetaData();
      int aColumnCount = aResultSetMetaData.getColumnCount();
      Trace aTrace = UtilityFunctions.getTrace();
      if((aTrace != null) && (aTrace.doTrace(15)))
      {
        String lTraceMsg = "DALResultSet DB returned " + aColumnCount + " columns";
        aTrace.write(15,lTraceMsg);
      }
      int aRowsInArray = 0;

      while(pResultSet.next())
      {
        aDALRow = new DALRow();
        aDALRow.processResultSet(pResultSet, aResultSetMetaData, aColumnCount);
        m_dalRowVector.addElement(aDALRow);
      }

      aRowsInArray = m_dalRowVector.size();
      if(aRowsInArray > 0)
      {
        m_dalRowArray = new DALRow[aRowsInArray];
        m_dalRowVector.copyInto(m_dalRowArray);
        m_currentRow = m_dalRowArray[0];
      }
    }
    catch (SQLException sqlEx)
    {
      throw sqlEx;
    }
    finally
    {
       // Close errors are ignored so they cannot hide a read failure.
       try { pResultSet.close(); } catch(Exception ex) { }
    }
  }


  /**
   * Index advances even past the end; e.g. with 2 rows, calls 1 and 2 return true and later calls
   * false, leaving the last row current.
   */
  public boolean next() throws SQLException
  {
    boolean lResult = false;

    synchronized(this)
    {
       // Checks and advances under the same lock so concurrent callers cannot read a stale index.
       lResult = checkResultSetBounds();
       m_currentIndex++;
    }

    return lResult;
  }

  /**
   * After close the array is null, so next() returns false; m_currentRow is kept.
   */
  public void close() throws SQLException
  {
    if(m_dalRowVector != null)
      m_dalRowVector.removeAllElements();
    m_dalRowArray = null;
  }

  public String getString(int pColumnIndex) throws SQLException
  {
    String lData = null;

    try
    {
      // Any failure, including a non-String value, becomes DALIllegalCastException; lData is
      // always null in that message.
      lData = (String)m_currentRow.getParameter(pColumnIndex);
    }
    catch(Exception ex)
      {
      DALIllegalCastException castEx =
          new DALIllegalCastException(
           "DALResultSet.getString() illegal cast "+
           lData+" to String");
      throw castEx;
    }
    return lData;
  }

  public String getString(String pColName) throws SQLException
  {
    String lData = null;

    try
    {
       lData = (String)m_currentRow.getParameter(pColName);
    }
    catch(Exception ex)
    {
      DALIllegalCastException castEx =
          new DALIllegalCastException(
           "DALResultSet.getString() illegal cast "+
           lData+" to String");
      throw castEx;
    }
    return lData;
  }

  public boolean getBoolean(int pColumnIndex) throws SQLException
  {
    return pvtGetBoolean(pColumnIndex,null,true);
  }

  public boolean getBoolean(String pColName) throws SQLException
  {
    return pvtGetBoolean(0,pColName,false);
  }

  /**
   * Index and name getters share one path; pIsIndex selects which argument is used.
   */
  private boolean pvtGetBoolean(int pColumnIndex,String pColName,boolean pIsIndex) throws SQLException
  {
    Object lBooleanData = null;
    String lClass = null;

    try
    {
      lBooleanData = pvtGet(pColumnIndex,pColName,pIsIndex);
      // A null column value gives NullPointerException here, reported as DALException rather than
      // a cast error.
      return (((Boolean)lBooleanData).booleanValue());
    }
    catch(java.lang.ClassCastException ex)
    {
      lClass = null;
      if(lBooleanData != null)
        lClass = lBooleanData.getClass().getName();

      DALIllegalCastException castEx = new DALIllegalCastException(
            "DALResultSet.getBoolean() "+ex.getMessage());
      throw castEx;
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
  }

  public byte getByte(int pColumnIndex) throws SQLException
  {
    return pvtGetByte(pColumnIndex,null,true);
  }

  public byte getByte(String pColName) throws SQLException
  {
    return pvtGetByte(0,pColName,false);
  }

  private byte pvtGetByte(int pColumnIndex,String pColName,boolean pIsIndex) throws SQLException
  {
    Object lByteData = null;
    String lClass = null;
    try
    {
      lByteData = pvtGet(pColumnIndex,pColName,pIsIndex);
      // Values are unboxed from their stored wrapper type only; no numeric conversion is done, so
      // an Integer column read as byte fails.
      return (((Byte)lByteData).byteValue());
    }
    catch(ClassCastException ex)
    {
      if(lByteData == null)
        lClass = null;
      else
        lClass = lByteData.getClass().getName();
      DALIllegalCastException castEx = new DALIllegalCastException(
                "DALResultSet.getByte() illegal cast "+
                 lClass+" to Byte");
      throw castEx;
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
  }

  public short getShort(int pColumnIndex) throws SQLException
  {
    return pvtGetShort(pColumnIndex,null,true);
  }

  public short getShort(String pColName) throws SQLException
  {
    return pvtGetShort(0,pColName,false);
  }

  public short pvtGetShort(int pColumnIndex, String pColName,boolean pIsIndex) throws SQLException
  {
    Object lShortData = null;
    String lClass = null;
    try
    {
      lShortData = pvtGet(pColumnIndex,pColName,pIsIndex);
      return (((Short)lShortData).shortValue());
    }
    catch(ClassCastException ex)
    {
      if(lShortData == null)
        lClass = null;
      else
        lClass = lShortData.getClass().getName();
      DALIllegalCastException castEx = new DALIllegalCastException(
                "DALResultSet.getShort() illegal cast "+
                 lClass+" to Short");
      throw castEx;
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
  }

  public int getInt(int pColumnIndex) throws SQLException
  {
    return pvtGetInt(pColumnIndex,null,true);
  }

 public int getInt(String pColName) throws SQLException
 {
   return pvtGetInt(0,pColName,false);
 }

  public int pvtGetInt(int pColumnIndex, String pColName,boolean pIsIndex) throws SQLException
  {
    Object lIntData = null;
    String lClass = null;
    try
    {
      lIntData = pvtGet(pColumnIndex,pColName,pIsIndex);
      return (((Integer)lIntData).intValue());
    }
    catch(ClassCastException ex)
    {
      if(lIntData == null)
        lClass = null;
      else
        lClass = lIntData.getClass().getName();
      DALIllegalCastException castEx = new DALIllegalCastException(
                    "DALResultSet.getInt() illegal cast "+
                     lClass+" to Int");
      throw castEx;
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
  }

  public long getLong(int pColumnIndex) throws SQLException
  {
    return pvtGetLong(pColumnIndex,null,true);
  }

  public long getLong(String pColName) throws SQLException
  {
    return pvtGetLong(0,pColName,false);
  }

  public long pvtGetLong(int pColumnIndex, String pColName,boolean pIsIndex) throws SQLException
  {
    Object lLongData = null;
    String lClass = null;
    try
    {
      lLongData = pvtGet(pColumnIndex,pColName,pIsIndex);
      return (((Long)lLongData).longValue());
    }
    catch(ClassCastException ex)
    {
      if(lLongData == null)
        lClass = null;
      else
        lClass = lLongData.getClass().getName();
      DALIllegalCastException castEx = new DALIllegalCastException(
                          "DALResultSet.getLong() illegal cast "+
                           lClass+" to Long");
      throw castEx;
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
  }

  public float getFloat(int pColumnIndex) throws SQLException
  {
    return pvtGetFloat(pColumnIndex,null,true);
  }

  public float getFloat(String pColName) throws SQLException
  {
    return pvtGetFloat(0,pColName,false);
  }

  public float pvtGetFloat(int pColumnIndex, String pColName,boolean pIsIndex) throws SQLException
  {
    Object lFloatData = null;
    String lClass = null;
    try
    {
      lFloatData = pvtGet(pColumnIndex,pColName,pIsIndex);
      return (((Float)lFloatData).floatValue());
    }
    catch(ClassCastException ex)
    {
      if(lFloatData == null)
        lClass = null;
      else
        lClass = lFloatData.getClass().getName();
      DALIllegalCastException castEx = new DALIllegalCastException(
                "DALResultSet.getFloat() illegal cast "+
                 lClass+" to Float");
      throw castEx;
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
   }

  public double getDouble(int pColumnIndex) throws SQLException
  {
    return pvtGetDouble(pColumnIndex,null,true);
  }

  public double getDouble(String pColName) throws SQLException
  {
    return pvtGetDouble(0,pColName,false);
  }

  public double pvtGetDouble(int pColumnIndex,String pColName,boolean pIsIndex) throws SQLException
  {
    Object ldoubledata = null;
    String lClass = null;
    try
    {
      ldoubledata = pvtGet(pColumnIndex,pColName,pIsIndex);
      return (((Double)ldoubledata).doubleValue());
    }
    catch(ClassCastException ex)
    {
      if(ldoubledata == null)
        lClass = null;
      else
        lClass = ldoubledata.getClass().getName();
      DALIllegalCastException castEx = new DALIllegalCastException(
               "DALResultSet.getDouble() illegal cast "+
                lClass+" to Double");
      throw castEx;
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
  }

  public Date getDate(int pColumnIndex) throws SQLException
  {
    return pvtGetDate(pColumnIndex,null,true);
  }

  public Date getDate(String pColName) throws SQLException
  {
    return pvtGetDate(0,pColName,false);
  }


  public Date pvtGetDate(int pColumnIndex,String pColName,boolean pIsIndex) throws SQLException
  {
    Date lDateData = null;
    String lDate = null;

    try
    {
      lDate = (String)pvtGet(pColumnIndex,pColName,pIsIndex);
      // Expects a string value whose first 10 chars are yyyy-mm-dd; shorter strings or non-String
      // values give DALException.
      lDateData = Date.valueOf(lDate.substring(0,10));
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
    return lDateData;
  }

  public Time getTime(int pColumnIndex) throws SQLException
  {
    return pvtGetTime(pColumnIndex,null,true);
  }

  public Time getTime(String pColName) throws SQLException
  {
    return pvtGetTime(0,pColName,false);
  }

  private Time pvtGetTime(int pColumnIndex,String pColName,boolean pIsIndex) throws SQLException
    {
    Time lTimeData = null;
    String ltime = null;
    try
    {
      ltime = (String)pvtGet(pColumnIndex,pColName,pIsIndex);
      // Takes chars 11 to 18 as hh:mm:ss, e.g. "2004-11-09 16:35:07.0" gives 16:35:07.
      lTimeData = Time.valueOf(ltime.substring(11,19));
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
    return lTimeData;
  }

  public Timestamp getTimestamp(int pColumnIndex) throws SQLException
  {
    return pvtGetTimestamp(pColumnIndex,null,true);
  }

  public Timestamp getTimestamp(String pColName) throws SQLException
  {
    return pvtGetTimestamp(0,pColName,false);
  }

  private Timestamp pvtGetTimestamp(int pColumnIndex,String pColName,boolean pIsIndex) throws SQLException
  {
    Timestamp lTimeStampData = null;
    String ltimestamp = null;
    try
    {
       ltimestamp = (String)pvtGet(pColumnIndex,pColName,pIsIndex);
       // Whole string must be in Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss[.f...].
       lTimeStampData = Timestamp.valueOf(ltimestamp);
    }
    catch(Exception ex)
    {
      throw new DALException("Internal Application Error",ex);
    }
    return lTimeStampData;
  }

  public InputStream getAsciiStream(int pColumnIndex) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getAsciiStream ( String )>"); }
  }

  public InputStream getUnicodeStream(int pColumnIndex) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getUnicodeStream ( String )>"); }
  }

  public InputStream getBinaryStream(int pColumnIndex) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getBinaryStream ( String )>"); }
  }

  public BigDecimal getBigDecimal(int pColumnIndex, int pScale) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getBigDecimal( int, int )>"); }
  }

  public byte[] getBytes(int pColumnIndex) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getBytes( int )>"); }
  }

  public BigDecimal getBigDecimal(String pColName, int pScale) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getBigDecimal ( String, int )>"); }
  }

  public byte[] getBytes(String pColName) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getBytes ( String )>"); }
  }

  public InputStream getAsciiStream(String pColName) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getAsciiStream ( String )>"); }
  }

  public InputStream getUnicodeStream(String pColName) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getUnicodeStream ( String )>"); }
  }

  public InputStream getBinaryStream(String pColName) throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getBinaryStream ( String )>"); }
  }

  public SQLWarning getWarnings() throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getWarnings ( )>"); }
  }

  public void clearWarnings() throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<clearWarnings ( )>"); }
  }

  public String getCursorName() throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getCursorName ( )>"); }
  }

  public ResultSetMetaData getMetaData() throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<getMetaData ( )>"); }
  }

  public boolean wasNull() throws SQLException
  {
    { throw new DALUnimplementedException("DALResultSetImpl<wasNull()>"); }
  }

  /**
   * Returns the stored value unconverted; lookup failures are wrapped in DALException.
   */
  public Object getObject(int pColumnIndex) throws SQLException
  {
    Object retObject = null;
    try
    {
      retObject = m_currentRow.getParameter(pColumnIndex);
    }
    catch(Exception e)
    {
      throw new DALException("DALResultSetImpl.getObject() ", e) ;
    }

    return retObject ;
  }

  public Object getObject(String pColName) throws SQLException
  {
    Object retObject = null;
    try
    {
      retObject = m_currentRow.getParameter(pColName);
    }
    catch(Exception e)
    {
      throw new DALException("DALResultSetImpl.getObject() ", e) ;
    }

    return retObject ;
  }

  public int findColumn ( String pColName) throws SQLException
  {
    return (m_currentRow.findColumn(pColName)) ;
  }

  // DB specific methods

  public DALArray getARRAY(int pColumnIndex) throws SQLException
  {
    DALArray dalARRAY = null;
    try
    {
      dalARRAY = (DALArray) m_currentRow.getParameter(pColumnIndex);
    }
    catch(Exception ex)
    {
      DALIllegalCastException c =
           new DALIllegalCastException ( "DALResultSet.getARRAY() illegal cast "+
                                          dalARRAY+" to DALArray") ;
      throw c;
    }
    return dalARRAY ;
  }


  public DALStruct getSTRUCT(int pColumnIndex) throws SQLException
  {
    DALStruct dalSTRUCT = null;
    try
    {
      dalSTRUCT = (DALStruct) m_currentRow.getParameter(pColumnIndex) ;
    }
    catch(Exception ex)
    {
      DALIllegalCastException c =
           new DALIllegalCastException ( "DALResultSet.getFloat() illegal cast "+
                                         dalSTRUCT+" to DALStruct") ;
      throw c;
    }
    return dalSTRUCT ;
  }

  private Object pvtGet(int pColumnIndex,String pColName,boolean pIsIndex) throws SQLException
  {
    Object lGetData = null;

    if(pIsIndex)
      lGetData = m_currentRow.getParameter(pColumnIndex);
    else
      lGetData = m_currentRow.getParameter(pColName);

    return lGetData;
  }

  /**
   * Also moves m_currentRow to the index being checked, so next() both tests and positions.
   */
  private boolean checkResultSetBounds()
  {
    boolean lReturn = false;
    if((m_dalRowArray != null) &&
       (m_currentIndex < m_dalRowArray.length))
    {
      lReturn = true;
      m_currentRow = m_dalRowArray[m_currentIndex];
    }
    return lReturn;
  }

  /**
   * Transient: only needed while loading; the array carries rows across serialization.
   */
  protected transient Vector m_dalRowVector = new Vector();
  protected DALRow[] m_dalRowArray;
  protected int     m_currentIndex;
  protected DALRow  m_currentRow;

  public static final String RCS_ID = 
                         "$Header: DALResultSetImpl.java 115.16.11510.1 2004/11/09 16:35:08 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
                                                (RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );
  static final long serialVersionUID = -4850061707665350122L;

}
