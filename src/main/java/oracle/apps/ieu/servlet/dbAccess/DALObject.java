/*
 * Holds one result column or statement parameter: its JDBC type code, column name, position, value
 * and in/out marker. The result-set constructor reads the type and name from the metadata, then
 * init pulls the value with the getter that matches the type. Before a call, prepareStatementData
 * either registers an out parameter or binds m_value with the matching setter; after the call,
 * addResultData reads out values back into m_value. Because the class is Serializable, whatever
 * m_value holds must be serializable for the object to serialize.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.util.Trace;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class DALObject implements Serializable
{
    public static final String RCS_ID =
    "$Header: DALObject.java 115.16.11510.1 2004/11/09 16:35:07 buildacct ship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );


    /**
     * A fixed id, so serialization does not derive one from the class shape; changing it makes
     * earlier serialized forms unreadable.
     */
    static final long serialVersionUID = -3389493012781035232L;

    /**
     * Leaves every field at its default: type code 0, null name and value, index 0, parameter type
     * 3 and maximum length -1.
     */
    protected DALObject()
    { 
    }

    /**
     * index is the 1-based column number used for both metadata lookups and the value read; the
     * type must be set before init, which picks its getter from it.
     */
    protected DALObject(ResultSet rs, int index, ResultSetMetaData md) 
                                                              throws Exception
    {

        Trace tr = UtilityFunctions.getTrace();

        m_index = index;
        m_columnType = md.getColumnType(m_index);
        m_columnName = md.getColumnName(m_index);
        // The message is built only when a trace exists and level 15 is on, so the string work is
        // skipped otherwise.
        if(tr != null && tr.doTrace(15)) {
          tr.write(15, 
                    "DALObject<init> index " + m_index + 
                    " type :" + m_columnType +
                    " column name :" + m_columnName);
        }
        init(rs);
    }

    /**
     * Reads the current row's value at m_index. Numeric and boolean getters return primitives, so
     * a SQL NULL in those columns is stored as 0 or false, not null; VARCHAR and OTHER can yield
     * null.
     */
    protected void init(ResultSet rs) throws Exception
    {
        Trace tr = UtilityFunctions.getTrace();

        try {

          switch(m_columnType) {
            case Types.VARCHAR:       m_value = rs.getString(m_index);
                                      break;

            case Types.DATE:
            case Types.TIME:
            // Date and time columns are stored as their string form, not as Date objects; a SQL
            // NULL here is stored as null.
            case Types.TIMESTAMP:     m_value = timestampString(rs.getTimestamp(m_index));
                                      break;

            // BINARY is read as one boolean, not as bytes, and prepareStatementData binds it back
            // with setBoolean.
            case Types.BINARY:        m_value = new Boolean(rs.getBoolean(m_index));
                                      break;

            case Types.TINYINT:       m_value = new Byte(rs.getByte(m_index));
                                      break;

            case Types.SMALLINT:      m_value = new Short(rs.getShort(m_index));
                                      break;

            case Types.INTEGER:       m_value = new Integer(rs.getInt(m_index));
                                      break;

            // NUMERIC shares the long path with BIGINT, so the value is held as a Long whatever
            // scale the column declares.
            case Types.NUMERIC:
            case Types.BIGINT:        m_value = new Long(rs.getLong(m_index));
                                      break;

            case Types.FLOAT:         m_value = new Float(rs.getFloat(m_index));
                                      break;

            // DECIMAL shares the double path, so its value is held with double precision.
            case Types.DECIMAL:
            case Types.DOUBLE:        m_value = new Double(rs.getDouble(m_index));
                                      break;

            case Types.OTHER:         m_value = rs.getObject(m_index);
                                      break;

            // STRUCT and ARRAY need Oracle's result set; any other ResultSet fails the cast with
            // ClassCastException, which propagates like any other exception here.
            case Types.STRUCT:        m_value = DALUtil.getDALStruct(
                                                ((OracleResultSet)rs).getSTRUCT(m_index));
                                      break;


            case Types.ARRAY:         m_value = DALUtil.getDALArray(
                                               ((OracleResultSet)rs).getARRAY(m_index));
                                      break;

            // The message names the Java class of the value, or null for a SQL NULL.
            default:                  int origType = m_columnType;
                                      Object origObj = rs.getObject(m_index);
                                      m_value = "unsupported type " +
                                                (origObj == null ? "null" : origObj.getClass().getName());
                                      m_columnType = Types.VARCHAR;
                                      // m_columnType is changed to VARCHAR before throwing; the
                                      // exception carries the original type.
                                      throw new DALUnsupportedTypeException(origType);
                                      
            }
        }
        catch(Exception e) {
            throw e;
        }

        if(tr != null && tr.doTrace(15)) {
          tr.write(15, "parameter value:" + m_value);
        }
    }


    /**
     * For an out parameter, only the output registration happens, on st cast to a callable
     * statement, and nothing is bound. Otherwise m_value is bound at m_index with the setter for
     * m_columnType, cast to the wrapper that case expects, so a value of another class fails with
     * ClassCastException. conn is used only to build Oracle STRUCT and ARRAY objects.
     */
    protected void prepareStatementData(PreparedStatement st,
                                        Connection conn) throws Exception 
    {
        Trace tr = UtilityFunctions.getTrace();
        if(tr != null && tr.doTrace(15)) {
          tr.write(15, "<prepareStatementData index:value:type > " + 
                   m_index + ":" +  m_value + ":" + m_parameterType);
        }
 
        try {
          // 1 marks an out parameter
          if(1 == m_parameterType) {
             if(tr != null && tr.doTrace(15)) {
               tr.write(15, "Out parameter index:" + m_index);
             }
             // For an ARRAY or STRUCT out parameter, m_value holds the SQL type name as a String
             // rather than a value, and is passed to the registration form that takes a type name.
             if(m_columnType == Types.ARRAY || m_columnType == Types.STRUCT) {
               OracleCallableStatement cst = (OracleCallableStatement)st;
               cst.registerOutParameter(m_index, m_columnType, (String)m_value); 
             }
             else { // scalar types
               // Chosen by precedence: a maximum length other than -1 wins and goes with the
               // scale; otherwise a nonzero scale goes alone; with neither, the plain JDBC
               // registration is used. Scale 2 with length -1 takes the middle branch.
               if(m_maxLength != -1) {
                 OracleCallableStatement cst = (OracleCallableStatement)st;
                 cst.registerOutParameter(m_index, m_columnType, m_scale, m_maxLength); 
               } 
               else if (m_scale != 0) {
                 OracleCallableStatement cst = (OracleCallableStatement)st;
                 cst.registerOutParameter(m_index, m_columnType, m_scale); 
               }
               else {
                 CallableStatement cst = (CallableStatement)st;
                 cst.registerOutParameter(m_index, m_columnType);
               }

             }
             return;
          }

          switch(m_columnType) {
            case Types.VARCHAR:       st.setString(m_index, (String)m_value);
                                      break;

            // For NULL the value is the SQL type code for setNull, boxed as an Integer, so the
            // placeholder gets a typed null.
            case Types.NULL:          st.setNull(m_index, ((Integer)m_value).intValue());
                                      break;

            // Binding expects java.sql.Date, Time and Timestamp objects here, unlike the strings
            // that init and addResultData store for these types.
            case Types.DATE:          st.setDate(m_index, (Date)m_value);
                                      break;

            case Types.TIME:          st.setTime(m_index, (Time)m_value);
                                      break;

            case Types.TIMESTAMP:     st.setTimestamp(m_index, (Timestamp)m_value);
                                      break;

            case Types.BINARY:        st.setBoolean(m_index, ((Boolean)m_value).booleanValue());
                                      break;

            case Types.TINYINT:       st.setByte(m_index, ((Byte)m_value).byteValue());
                                      break;

            case Types.SMALLINT:      st.setShort(m_index, ((Short)m_value).shortValue());
                                      break;

            case Types.INTEGER:       st.setInt(m_index, ((Integer)m_value).intValue());
                                      break;

            case Types.NUMERIC:
            case Types.BIGINT:        st.setLong(m_index, ((Long)m_value).longValue());
                                      break;

            case Types.FLOAT:         st.setFloat(m_index, ((Float)m_value).floatValue());
                                      break;

            // DECIMAL in parameters are bound as Double, matching how DECIMAL values are read.
            case Types.DECIMAL:
            case Types.DOUBLE:        st.setDouble(m_index, ((Double)m_value).doubleValue());
                                      break;

            case Types.OTHER:         st.setObject(m_index, m_value);
                                      break;
            // The braces scope each local to its case. The DAL struct or array is turned into an
            // Oracle object on conn, and st must be an Oracle prepared statement.
            case Types.STRUCT: 
                                      {
                                        STRUCT stObj = 
                                           DALUtil.createOracleSTRUCT((DALStruct)m_value, conn, null);
                                        ((OraclePreparedStatement)st).setSTRUCT(m_index, stObj);
                                        break;
                                      }

            case Types.ARRAY: 
                                      {
                                        ARRAY arrObj = 
                                           DALUtil.createOracleARRAY((DALArray)m_value, conn);
                                        ((OraclePreparedStatement)st).setARRAY(m_index, arrObj);
                                        break;
                                      }
            // Any type code without a case here throws DALUnsupportedTypeException before anything
            // is bound.
            default:                  throw new DALUnsupportedTypeException(m_columnType);
          }
        }
        catch(Exception e) {
          throw e;
        }
    }


    /**
     * For an out parameter, replaces m_value (for ARRAY and STRUCT, the type name used at
     * registration) with the value the executed call returned. Its type table follows init's, so
     * the date types come back as strings and null numerics as 0; a type code with no case throws.
     */
    protected void addResultData(CallableStatement st) throws Exception 
    {

        Trace tr = UtilityFunctions.getTrace();
        try {
            // only out parameters carry results
            if(1 != m_parameterType)  return;

            if(tr != null && tr.doTrace(15)) {
              tr.write(15, "<addResultData index:type > " + 
                     m_index + ":" + m_columnType);
            }

            switch(m_columnType) {

            case Types.VARCHAR:       m_value =  st.getString(m_index);
                                      break;

            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:     m_value = timestampString(st.getTimestamp(m_index));
                                      break;

            case Types.BINARY:        m_value =  new Boolean(st.getBoolean(m_index));
                                      break;

            case Types.TINYINT:       m_value =  new Byte(st.getByte(m_index));
                                      break;

            case Types.SMALLINT:      m_value = new Short(st.getShort(m_index));
                                      break;

            case Types.INTEGER:       m_value = new Integer(st.getInt(m_index));
                                      break;

            case Types.NUMERIC:
            case Types.BIGINT:        m_value = new Long(st.getLong(m_index)); 
                                      break;

            case Types.FLOAT:         m_value = new Float(st.getFloat(m_index)); 
                                      break;

            case Types.DOUBLE:        m_value = new Double(st.getDouble(m_index)); 
                                      break;

            case Types.DECIMAL:       m_value =  new Double(st.getDouble(m_index));
                                      break;

            case Types.OTHER:         m_value =  st.getObject(m_index);
                                      break;

            case Types.STRUCT:        m_value = DALUtil.getDALStruct(
                                               ((OracleCallableStatement)st).getSTRUCT(m_index));
                                      break;

            case Types.ARRAY:         m_value = DALUtil.getDALArray(
                                               ((OracleCallableStatement)st).getARRAY(m_index));
                                      break;

            default:                  throw new DALUnsupportedTypeException(m_columnType);
            }
        }
        catch(Exception e) {
            throw e;
        }

        if(tr != null && tr.doTrace(15)) {
          tr.write(15, "parameter value:" + m_value);
        }
    }

    /**
     * Gives the timestamp's yyyy-mm-dd hh:mm:ss.fffffffff text; null stays null, so a SQL NULL
     * date is not turned into the text null.
     */
    private static String timestampString(Timestamp ts) {
        return ts == null ? null : ts.toString();
    }

    /**
     * Builds a multi-line dump of type, name, index, value and parameter type between == markers;
     * scale and maximum length are left out.
     */
    protected String print() {

        StringBuffer sb = new StringBuffer();
 
        sb.append("==\n");
        sb.append("Column Type "); sb.append(m_columnType); sb.append("\n");
        sb.append("Column Name "); sb.append(m_columnName); sb.append("\n");
        sb.append("Index "); sb.append(m_index); sb.append("\n");
        sb.append("Value "); sb.append(m_value); sb.append("\n");
        sb.append("Param Type "); sb.append(m_parameterType); sb.append("\n");
        sb.append("==");
        
        return sb.toString();
    }


    /**
     * A java.sql.Types code that picks the branch in every switch here.
     */
    int     m_columnType;
    String  m_columnName;
    /**
     * 1-based column or parameter position passed to every get, set and register call.
     */
    int     m_index;
    /**
     * The data itself or, for an ARRAY or STRUCT out parameter before the call, its SQL type name.
     */
    Object  m_value;
    /**
     * 1 marks an out parameter; the default 3 and any other value take the binding path.
     */
    int     m_parameterType = 3;
    /**
     * Scale for registering a scalar out parameter; 0 passes none unless a maximum length is set.
     */
    int     m_scale; 
    /**
     * -1 means no maximum length is passed when registering an out parameter.
     */
    int     m_maxLength = -1;
}
