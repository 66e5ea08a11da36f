/*
 * Decides whether a SQL text may run, keeping an upper-cased list of texts already accepted. The
 * two-argument isValid consults only that list. The four-argument one also loads the named class
 * (cached in m_classMap) and reads the named static String field or calls the named no-argument
 * method. It accepts on a case-insensitive match and adds the text to the list. getStatements
 * returns a copy of the list.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBStrings;
import oracle.apps.ieu.util.Trace;

/*****************************************************************
 * This class is used to verify that the Statements being executed 
 * from the client have been authenticated. An object of this 
 * class validates the strings when asked to. 
 */

public class DALStatementStrings implements ClientDBStrings
{

    public static final String RCS_ID = "$Header: DALStatementStrings.java 115.13.11510.2 2004/11/24 19:26:10 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    DALStatementStrings(Trace trace)
    {
        m_trace = trace;
        createStatementVector();
    }
    
    DALStatementStrings()
    {
        createStatementVector();
    }
    
    private void createStatementVector()
    {
        
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods 
    ///////////////////////////////////////////////////////////////////////////

    public String[] getStatements()
    {
        // Copies the list, so changing the returned array doesn't touch the cache.
        String[] stmtArray = new String[m_stmtVector.size()];
        
        m_stmtVector.copyInto(stmtArray);
        
        return stmtArray;
    }

    public boolean isValid(String statement)
    {

        boolean valid = false;
        if(statement != null)
        {
            // Upper-casing makes the comparison case-insensitive; the list only ever holds
            // upper-cased texts.
            String insensitiveString = statement.toUpperCase();
            if(m_stmtVector.contains(insensitiveString))
            {
                valid = true;
            }
        }

        return valid;
    }
    
    protected synchronized boolean isValid(String statement, String className, String varName, boolean isMethod) throws Throwable
    {
        boolean valid = false;
        String stmt   = null;
        
		if(Trace.doTrace(m_trace, 7))
        {
			   m_trace.write(7, "Statement :" + statement + " Class:" + className + " varName:" + varName);
        }
        
        if(statement == null)
        {
            return valid;
        }
        
        String statementUpper = statement.toUpperCase();
        // A hit returns at once without any class lookup. The list is keyed only by text, so a
        // once-accepted text passes whatever class and member names come with it.
        if(m_stmtVector.contains(statementUpper))
        {
            return true;
        }
    
        try
        {
            Class c = (Class) m_classMap.get(className);
            if(c == null)
            {
                // Loads and initializes the class on first use; later calls for the same name
                // reuse the cached Class. A null className fails in the Hashtable lookup and goes
                // to the catch below.
                c = Class.forName(className);
                m_classMap.put(className, c);
            }
            
            if(isMethod)
            {
                Object[] dummy = new Object[0];
                // The Class object is passed as the receiver, which works for a static method; the
                // result must be a String or the cast throws.
                stmt = (String) c.getMethod(varName).invoke(c,dummy);
            }
            else
            {
                // Reads a static field the same way; a non-String value fails the cast.
                stmt = (String) c.getField(varName).get(c);
            }
          
		  }
		  catch(Throwable e)
		  {
			  if(m_trace != null)
			  {
			      m_trace.printStackTrace(e);
			  }
			  else
			  {
				e.printStackTrace();
			  }

			  // Rethrown after tracing, so lookup failures reach the caller as exceptions rather
			  // than as a false result.
			  throw e;
		  }
          
        if(Trace.doTrace(m_trace, 7))
        {
			   m_trace.write(7, "Retrieved Statement :" + stmt);
        }

        // For example, "select a from t" against a field holding "SELECT A FROM T" matches and is
        // cached as "SELECT A FROM T". The next call with that text returns at the list check
        // without reflection.
        if((stmt != null) && statementUpper.equals(stmt.toUpperCase()))
        {
            m_stmtVector.addElement(statementUpper);
            valid = true;
        }

        return valid;
    }

  
    ///////////////////////////////////////////////////////////////////////////
    // Attributes
    ///////////////////////////////////////////////////////////////////////////
    private Vector     m_stmtVector = new Vector();
    /**
     * Maps class name to loaded Class so each class is loaded through Class.forName only once per
     * instance.
     */
    private Hashtable  m_classMap   = new Hashtable();
    private Trace      m_trace; 
};
