/*
 * Holds one row of values as DALObject entries, used both for statement parameters and for a row
 * copied out of a ResultSet. Entries first build up in a transient Vector. setArrayFromVector then
 * copies them into m_array, which is what getParameter, findColumn, addStatementData,
 * addResultData and print read. So the copy has to happen after the last setParameter and before
 * any read or serialization; processResultSet does this copy itself. Only m_array is serialized.
 * On a deserialized copy the vector is null, so only the array-reading methods apply there.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.util.Trace;

/******************************************************************
 * This class is being used to represent the data in a row of the 
 * ResultSet. The data is retrieved from the database-side ResultSet
 * and retained in the attribute which is a vector of data stored
 * per column in a row.
 *
 */
public class DALRow implements Serializable
{

    public static final String RCS_ID = "$Header: DALRow.java 115.9.11510.1 2004/11/09 16:35:08 appldev ship $";

    /**
     * Initializing this constant registers RCS_ID with VersionInfo under the package name when the
     * class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    /**
     * Fixed so that a row serialized on one side can be read on the other while the class shape
     * stays the same.
     */
    static final long serialVersionUID = -1096172870915158104L;

    ///////////////////////////////////////////////////////////////////////////
    // Parameter types
    ///////////////////////////////////////////////////////////////////////////
    protected static final short OUT_PARAMETER     = 1;
    protected static final short IN_PARAMETER      = 2;
    /**
     * DEFAULT_PARAMETER is the kind that the three-argument setParameter stores in
     * m_parameterType.
     */
    protected static final short DEFAULT_PARAMETER = 3;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    
    protected DALRow()
    {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods 
    ///////////////////////////////////////////////////////////////////////////
    protected void setParameter(int parameterIndex, DALObject parameterDetails) throws SQLException
    {
        // Indexes are 1-based, so zero and negative values are rejected before the vector is
        // touched.
        if(parameterIndex <= 0)
        {
            throw new DALIndexOutOfBoundsException(parameterIndex);
        }
        
        // Grows the vector so that slot index-1 exists, padding with nulls. For example, an empty
        // vector given index 3 gets size 3, slots 0 and 1 stay null and slot 2 gets the object. An
        // existing slot is overwritten.
        if(m_objectVector.size() < parameterIndex)
        {
            m_objectVector.setSize(parameterIndex);
        }
        m_objectVector.setElementAt(parameterDetails, parameterIndex - 1);
    }
    
    protected void setParameter(int columnType, int parameterIndex, Object parameterValue) throws SQLException
    {
        // Same as the four-argument form, with the kind fixed to DEFAULT_PARAMETER.
        setParameter(columnType, parameterIndex, parameterValue, DEFAULT_PARAMETER);
    }
    
    protected void setParameter(int columnType, int parameterIndex,
                                Object parameterValue, int type) throws SQLException
    {
            if(parameterIndex <= 0)
            {
                throw new DALIndexOutOfBoundsException(parameterIndex);
            }
            DALObject parameterObject     = new DALObject();
            
            parameterObject.m_columnType    = columnType;
            parameterObject.m_index         = parameterIndex;
            parameterObject.m_value         = parameterValue;
            parameterObject.m_parameterType = type;

            // Appends rather than placing the entry at parameterIndex, so vector position follows
            // call order while m_index keeps the requested index. For example, setting index 2 and
            // then index 1 gives [idx2, idx1].
            m_objectVector.addElement(parameterObject);
   }

   protected void setParameter(int columnType, int parameterIndex,
                                    Object parameterValue, int type, int scale, int maxLength) throws SQLException
   {
           if(parameterIndex <= 0)
           {
               throw new DALIndexOutOfBoundsException(parameterIndex);
           }
           
           DALObject parameterObject     = new DALObject();
           
           parameterObject.m_columnType    = columnType;
           parameterObject.m_index         = parameterIndex;
           parameterObject.m_value         = parameterValue;
           parameterObject.m_parameterType = type;
           parameterObject.m_scale         = scale;
           parameterObject.m_maxLength     = maxLength;

           // Same as the other appending overloads, but also records scale and maxLength.
           m_objectVector.addElement(parameterObject);
   }

   protected void setParameter(int columnType, int parameterIndex,
                                    Object parameterValue, int type, int scale) throws SQLException
   {
           if(parameterIndex <= 0)
           {
               throw new DALIndexOutOfBoundsException(parameterIndex);
           }
           
           DALObject parameterObject     = new DALObject();
           
           parameterObject.m_columnType    = columnType;
           parameterObject.m_index         = parameterIndex;
           parameterObject.m_value         = parameterValue;
           parameterObject.m_parameterType = type;
           parameterObject.m_scale         = scale;

           // maxLength is not set here, so it keeps whatever DALObject starts with.
           m_objectVector.addElement(parameterObject);
   }

   protected Object getParameter(int parameterIndex) throws SQLException
   {
           // Throws for negative values or values above the array length; with no array built yet
           // nothing is checked.
           checkAccessBounds(parameterIndex);
            
           Object parameterValue = null;
            
           // If the array is sorted, it should match the first time.
           if((m_array[parameterIndex-1] == null) ||
               (m_array[parameterIndex-1].m_index != parameterIndex))
           {
               // Fallback when entries were not added in index order. With [idx2, idx1], a lookup
               // of 1 first checks slot 0, sees m_index 2, and the scan finds slot 1. It returns
               // null when no entry carries the index.
               for(int index=0; index < m_array.length; index++)
               {
                   if(m_array[index] == null)
                   {
                       continue;
                   }
                
                   if(m_array[index].m_index == parameterIndex)
                   {
                           parameterValue = m_array[index].m_value;
                           return parameterValue; 
                   }
               }
           }
           else
           {
                   parameterValue = m_array[parameterIndex-1].m_value;
           }

           return parameterValue;
   }

   protected Object getParameter(String columnName) throws SQLException
   {
           if(columnName == null)
           {
               return null;
           }

           Object parameterValue = null;
           // Matches by exact, case-sensitive name and returns the first hit, or null if no entry
           // has that name.
           for(int index=0; index < m_array.length; index++)
           {
                   if(m_array[index] == null)
                   {
                           continue;
                   }
                
                   if(columnName.equals(m_array[index].m_columnName))
                   {
                           parameterValue = m_array[index].m_value;
                           break;
                   }
           }
            
           return parameterValue;
   }

   // Returns the 1-based index of the named column, or 0 if it is not found
   protected int findColumn(String columnName)
   {
           int columnIndex = 0;
        
           if(columnName == null)
           {
               return columnIndex;
           }

           for(int index=0; index < m_array.length; index++)
           {
                   if(m_array[index] == null)
                   {
                           continue;
                   }
                
                   if(columnName.equals(m_array[index].m_columnName))
                   {
                           // The result is the entry's position in m_array plus one, so it counts
                           // only entries actually stored. A column left out by processResultSet
                           // shifts every later position down by one.
                           columnIndex = (index+1);
                           break;
                   }
           }

           return columnIndex;
   }

   protected void clearParameters()
   {
           m_objectVector.removeAllElements();
           m_array = null;
   }

   protected void processResultSet(ResultSet resultSet, ResultSetMetaData meta, int numberOfColumns)
   {
        Trace s_trace = UtilityFunctions.getTrace();
 
       // Walks columns 1..numberOfColumns of the row the cursor is on now, so the caller must
       // position the ResultSet first.
       for(int index=0; index < numberOfColumns; index++)
       {
            Object parameterObject = null;
               
          try
          {
              // Build the column data from the current row of the result set
              parameterObject = new DALObject(resultSet, index+1, meta);
          }
          catch(Exception e)
          {
			  // A column whose DALObject cannot be built is traced and left out, not stored as
			  // null.
			  if(s_trace != null)
			  {
			      s_trace.printStackTrace(e);
			  }
              parameterObject = null;
          }
               
          if(parameterObject != null)
          {
              m_objectVector.addElement(parameterObject);
          }
       }
        // Publishes the collected columns so getParameter and findColumn can read them.
        setArrayFromVector();
    }
    
    protected void addStatementData(PreparedStatement preparedStatement, Connection connection) throws Exception
    {
        // Binds each entry in array order through its own prepareStatementData; it does nothing
        // when no array has been built.
        for(int index=0; (m_array != null) && (index < m_array.length); index++)
        {
            m_array[index].prepareStatementData(preparedStatement, connection);
        }
    }

    protected void addResultData(PreparedStatement callableStatement) throws Exception
    {
        Trace s_trace = UtilityFunctions.getTrace();
        
        // The cast needs a CallableStatement at run time, otherwise it throws ClassCastException
        // before any entry is read.
        CallableStatement statement = (CallableStatement)callableStatement;
        for(int index=0; (m_array != null) && (index < m_array.length); index++)
        {
            m_array[index].addResultData(statement);
        }
        
          // At trace level 15, the whole row is dumped after the out values have been collected.
          if((s_trace != null) && (s_trace.doTrace(15)))
          {
             s_trace.write(15, print());
          }
    }

    protected void setArrayFromVector()
    {
        Trace s_trace = UtilityFunctions.getTrace();
        
        // With an empty vector, m_array is left as it was: either null or the last array built.
        // The copy is a snapshot, so later setParameter calls don't reach m_array until this runs
        // again.
        if(m_objectVector.size() > 0)
        {
            m_array = new DALObject[m_objectVector.size()];
            m_objectVector.copyInto(m_array);

            if((s_trace != null) && (s_trace.doTrace(15)))
            {
                s_trace.write(15, "Each ResultSet row contains " + m_array.length+" columns");
            }
        }
    }

    protected void checkAccessBounds(int index) throws DALIndexOutOfBoundsException
    {
        if(m_array == null)
        {
            // nothing to check before the array has been built
            return;
        }

        if((index < 0) || (index > m_array.length))
        {
            throw new DALIndexOutOfBoundsException(index);
        }  
    }
    
    protected String print()
    {
        // "<null>" marks a row whose array was never built.
        String str = "<null>";
        
        if(m_array == null)
        {
            return str;
        }
        else
        {
            StringBuffer strBuf = new StringBuffer(100);
            for(int index=0; index <  m_array.length; index++)
            {
                if(m_array[index] != null)
                {
                    // Entry strings are joined with no separator, and null slots from the padded
                    // setParameter form are skipped.
                    strBuf.append(m_array[index].print());
                }	
            }

            str = strBuf.toString();
        }
        
        return str;
    }
 
    ///////////////////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////////////////

    private transient Vector m_objectVector = new Vector();
    /**
     * m_objectVector collects entries while a row is being built. m_array is the row data that is
     * read back and the only one that is serialized.
     */
    private DALObject[] m_array;
};
