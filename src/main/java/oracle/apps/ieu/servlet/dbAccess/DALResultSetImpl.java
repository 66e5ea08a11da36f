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
      // values give DALException, and a SQL NULL (stored as null) gives null.
      if(lDate != null)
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
      // Takes chars 11 to 18 as hh:mm:ss, e.g. "2004-11-09 16:35:07.0" gives 16:35:07; null gives
      // null.
      if(ltime != null)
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
       // Whole string must be in Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss[.f...]; null gives
       // null.
       if(ltimestamp != null)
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

  // ---- JDBC 2-4 methods the DAL link does not offer ----

  /** Not offered over the DAL link. */
  public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getCharacterStream");
  }

  /** Not offered over the DAL link. */
  public java.io.Reader getCharacterStream(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getCharacterStream");
  }

  /** Not offered over the DAL link. */
  public java.math.BigDecimal getBigDecimal(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBigDecimal");
  }

  /** Not offered over the DAL link. */
  public java.math.BigDecimal getBigDecimal(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBigDecimal");
  }

  /** Not offered over the DAL link. */
  public boolean isBeforeFirst() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isBeforeFirst");
  }

  /** Not offered over the DAL link. */
  public boolean isAfterLast() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isAfterLast");
  }

  /** Not offered over the DAL link. */
  public boolean isFirst() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isFirst");
  }

  /** Not offered over the DAL link. */
  public boolean isLast() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isLast");
  }

  /** Not offered over the DAL link. */
  public void beforeFirst() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("beforeFirst");
  }

  /** Not offered over the DAL link. */
  public void afterLast() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("afterLast");
  }

  /** Not offered over the DAL link. */
  public boolean first() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("first");
  }

  /** Not offered over the DAL link. */
  public boolean last() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("last");
  }

  /** Not offered over the DAL link. */
  public int getRow() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRow");
  }

  /** Not offered over the DAL link. */
  public boolean absolute(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("absolute");
  }

  /** Not offered over the DAL link. */
  public boolean relative(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("relative");
  }

  /** Not offered over the DAL link. */
  public boolean previous() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("previous");
  }

  /** Not offered over the DAL link. */
  public void setFetchDirection(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setFetchDirection");
  }

  /** Not offered over the DAL link. */
  public int getFetchDirection() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getFetchDirection");
  }

  /** Not offered over the DAL link. */
  public void setFetchSize(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("setFetchSize");
  }

  /** Not offered over the DAL link. */
  public int getFetchSize() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getFetchSize");
  }

  /** Not offered over the DAL link. */
  public int getType() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getType");
  }

  /** Not offered over the DAL link. */
  public int getConcurrency() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getConcurrency");
  }

  /** Not offered over the DAL link. */
  public boolean rowUpdated() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("rowUpdated");
  }

  /** Not offered over the DAL link. */
  public boolean rowInserted() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("rowInserted");
  }

  /** Not offered over the DAL link. */
  public boolean rowDeleted() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("rowDeleted");
  }

  /** Not offered over the DAL link. */
  public void updateNull(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNull");
  }

  /** Not offered over the DAL link. */
  public void updateBoolean(int p0, boolean p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBoolean");
  }

  /** Not offered over the DAL link. */
  public void updateByte(int p0, byte p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateByte");
  }

  /** Not offered over the DAL link. */
  public void updateShort(int p0, short p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateShort");
  }

  /** Not offered over the DAL link. */
  public void updateInt(int p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateInt");
  }

  /** Not offered over the DAL link. */
  public void updateLong(int p0, long p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateLong");
  }

  /** Not offered over the DAL link. */
  public void updateFloat(int p0, float p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateFloat");
  }

  /** Not offered over the DAL link. */
  public void updateDouble(int p0, double p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateDouble");
  }

  /** Not offered over the DAL link. */
  public void updateBigDecimal(int p0, java.math.BigDecimal p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBigDecimal");
  }

  /** Not offered over the DAL link. */
  public void updateString(int p0, java.lang.String p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateString");
  }

  /** Not offered over the DAL link. */
  public void updateBytes(int p0, byte[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBytes");
  }

  /** Not offered over the DAL link. */
  public void updateDate(int p0, java.sql.Date p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateDate");
  }

  /** Not offered over the DAL link. */
  public void updateTime(int p0, java.sql.Time p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateTime");
  }

  /** Not offered over the DAL link. */
  public void updateTimestamp(int p0, java.sql.Timestamp p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateTimestamp");
  }

  /** Not offered over the DAL link. */
  public void updateAsciiStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void updateBinaryStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void updateCharacterStream(int p0, java.io.Reader p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateObject(int p0, java.lang.Object p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateObject");
  }

  /** Not offered over the DAL link. */
  public void updateObject(int p0, java.lang.Object p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateObject");
  }

  /** Not offered over the DAL link. */
  public void updateNull(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNull");
  }

  /** Not offered over the DAL link. */
  public void updateBoolean(java.lang.String p0, boolean p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBoolean");
  }

  /** Not offered over the DAL link. */
  public void updateByte(java.lang.String p0, byte p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateByte");
  }

  /** Not offered over the DAL link. */
  public void updateShort(java.lang.String p0, short p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateShort");
  }

  /** Not offered over the DAL link. */
  public void updateInt(java.lang.String p0, int p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateInt");
  }

  /** Not offered over the DAL link. */
  public void updateLong(java.lang.String p0, long p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateLong");
  }

  /** Not offered over the DAL link. */
  public void updateFloat(java.lang.String p0, float p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateFloat");
  }

  /** Not offered over the DAL link. */
  public void updateDouble(java.lang.String p0, double p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateDouble");
  }

  /** Not offered over the DAL link. */
  public void updateBigDecimal(java.lang.String p0, java.math.BigDecimal p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBigDecimal");
  }

  /** Not offered over the DAL link. */
  public void updateString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateString");
  }

  /** Not offered over the DAL link. */
  public void updateBytes(java.lang.String p0, byte[] p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBytes");
  }

  /** Not offered over the DAL link. */
  public void updateDate(java.lang.String p0, java.sql.Date p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateDate");
  }

  /** Not offered over the DAL link. */
  public void updateTime(java.lang.String p0, java.sql.Time p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateTime");
  }

  /** Not offered over the DAL link. */
  public void updateTimestamp(java.lang.String p0, java.sql.Timestamp p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateTimestamp");
  }

  /** Not offered over the DAL link. */
  public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateObject(java.lang.String p0, java.lang.Object p1, int p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateObject");
  }

  /** Not offered over the DAL link. */
  public void updateObject(java.lang.String p0, java.lang.Object p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateObject");
  }

  /** Not offered over the DAL link. */
  public void insertRow() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("insertRow");
  }

  /** Not offered over the DAL link. */
  public void updateRow() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateRow");
  }

  /** Not offered over the DAL link. */
  public void deleteRow() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("deleteRow");
  }

  /** Not offered over the DAL link. */
  public void refreshRow() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("refreshRow");
  }

  /** Not offered over the DAL link. */
  public void cancelRowUpdates() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("cancelRowUpdates");
  }

  /** Not offered over the DAL link. */
  public void moveToInsertRow() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("moveToInsertRow");
  }

  /** Not offered over the DAL link. */
  public void moveToCurrentRow() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("moveToCurrentRow");
  }

  /** Not offered over the DAL link. */
  public java.sql.Statement getStatement() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getStatement");
  }

  /** Not offered over the DAL link. */
  public java.lang.Object getObject(int p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }

  /** Not offered over the DAL link. */
  public java.sql.Ref getRef(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRef");
  }

  /** Not offered over the DAL link. */
  public java.sql.Blob getBlob(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBlob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Clob getClob(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Array getArray(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getArray");
  }

  /** Not offered over the DAL link. */
  public java.lang.Object getObject(java.lang.String p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }

  /** Not offered over the DAL link. */
  public java.sql.Ref getRef(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRef");
  }

  /** Not offered over the DAL link. */
  public java.sql.Blob getBlob(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getBlob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Clob getClob(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.Array getArray(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getArray");
  }

  /** Not offered over the DAL link. */
  public java.sql.Date getDate(int p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getDate");
  }

  /** Not offered over the DAL link. */
  public java.sql.Date getDate(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getDate");
  }

  /** Not offered over the DAL link. */
  public java.sql.Time getTime(int p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTime");
  }

  /** Not offered over the DAL link. */
  public java.sql.Time getTime(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTime");
  }

  /** Not offered over the DAL link. */
  public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTimestamp");
  }

  /** Not offered over the DAL link. */
  public java.sql.Timestamp getTimestamp(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getTimestamp");
  }

  /** Not offered over the DAL link. */
  public java.net.URL getURL(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getURL");
  }

  /** Not offered over the DAL link. */
  public java.net.URL getURL(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getURL");
  }

  /** Not offered over the DAL link. */
  public void updateRef(int p0, java.sql.Ref p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateRef");
  }

  /** Not offered over the DAL link. */
  public void updateRef(java.lang.String p0, java.sql.Ref p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateRef");
  }

  /** Not offered over the DAL link. */
  public void updateBlob(int p0, java.sql.Blob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
  }

  /** Not offered over the DAL link. */
  public void updateBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
  }

  /** Not offered over the DAL link. */
  public void updateClob(int p0, java.sql.Clob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob");
  }

  /** Not offered over the DAL link. */
  public void updateClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob");
  }

  /** Not offered over the DAL link. */
  public void updateArray(int p0, java.sql.Array p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateArray");
  }

  /** Not offered over the DAL link. */
  public void updateArray(java.lang.String p0, java.sql.Array p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateArray");
  }

  /** Not offered over the DAL link. */
  public java.sql.RowId getRowId(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRowId");
  }

  /** Not offered over the DAL link. */
  public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getRowId");
  }

  /** Not offered over the DAL link. */
  public void updateRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateRowId");
  }

  /** Not offered over the DAL link. */
  public void updateRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateRowId");
  }

  /** Not offered over the DAL link. */
  public int getHoldability() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getHoldability");
  }

  /** Not offered over the DAL link. */
  public boolean isClosed() throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isClosed");
  }

  /** Not offered over the DAL link. */
  public void updateNString(int p0, java.lang.String p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNString");
  }

  /** Not offered over the DAL link. */
  public void updateNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNString");
  }

  /** Not offered over the DAL link. */
  public void updateNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
  }

  /** Not offered over the DAL link. */
  public void updateNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.NClob getNClob(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNClob");
  }

  /** Not offered over the DAL link. */
  public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getSQLXML");
  }

  /** Not offered over the DAL link. */
  public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getSQLXML");
  }

  /** Not offered over the DAL link. */
  public void updateSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateSQLXML");
  }

  /** Not offered over the DAL link. */
  public void updateSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateSQLXML");
  }

  /** Not offered over the DAL link. */
  public java.lang.String getNString(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNString");
  }

  /** Not offered over the DAL link. */
  public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNString");
  }

  /** Not offered over the DAL link. */
  public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
  }

  /** Not offered over the DAL link. */
  public void updateBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
  }

  /** Not offered over the DAL link. */
  public void updateClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob");
  }

  /** Not offered over the DAL link. */
  public void updateClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob");
  }

  /** Not offered over the DAL link. */
  public void updateNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
  }

  /** Not offered over the DAL link. */
  public void updateNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
  }

  /** Not offered over the DAL link. */
  public void updateNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void updateBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void updateCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
  }

  /** Not offered over the DAL link. */
  public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
  }

  /** Not offered over the DAL link. */
  public void updateCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
  }

  /** Not offered over the DAL link. */
  public void updateBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
  }

  /** Not offered over the DAL link. */
  public void updateBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
  }

  /** Not offered over the DAL link. */
  public void updateClob(int p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob");
  }

  /** Not offered over the DAL link. */
  public void updateClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateClob");
  }

  /** Not offered over the DAL link. */
  public void updateNClob(int p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
  }

  /** Not offered over the DAL link. */
  public void updateNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
  }

  /** Not offered over the DAL link. */
  public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }

  /** Not offered over the DAL link. */
  public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("getObject");
  }

  /** Not offered over the DAL link. */
  public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("unwrap");
  }

  /** Not offered over the DAL link. */
  public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException
  {
    throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
  }
}
