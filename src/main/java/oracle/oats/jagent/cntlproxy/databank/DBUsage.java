/*
 * Describes how one script uses databank variables: its name (null stored as empty), the variable
 * names, an alias, and the fetch settings set later through setDBUsageInfor. The object starts
 * inited only when there are no variables. Otherwise a caller loads the data, records the mapped
 * names with setDBVarInfor and marks it with setInited, or stores a DatabankException with
 * SetError for others to read. The fetch mode is one of the DUF_ flags, and getDufString turns a
 * flag into a label.
 */
package oracle.oats.jagent.cntlproxy.databank;

import oracle.oats.common.databank.DatabankException;

//This class describes the profile of DB variables and how they are used

public class DBUsage
{

    /**
     * The flags are distinct powers of two (1, 2, 4, 8), but getDufString matches single values
     * only, so a combined value such as 3 maps to "Unknown".
     */
    public final static int DUF_USE_ONLY_FIRST_RECORD = 1;
    public final static int DUF_STOP_ON_REPEATING = 2;
    public final static int DUF_STOP_ON_EOF = 4;
    public final static int DUF_DEFAULT_MODE = 8;


    public static String getDufString(final int dufMode) {
        switch (dufMode) {
            case DUF_USE_ONLY_FIRST_RECORD:
                return "FirstRecordOnly";
            case DUF_STOP_ON_REPEATING:
                return "StopOnRepeating";
            case DUF_STOP_ON_EOF:
                return "StopOnEOF";
            case DUF_DEFAULT_MODE:
                return "Default";
            default:
                return "Unknown";
        }
    }

    public DBUsage(final String scriptName, final String[] dbVariables, final String dbAlias)
    {
        // A null script name is stored as an empty string, so getScriptName never returns null.
        m_scriptName = ((scriptName == null) ? "" : scriptName);
        m_dbVarNames = dbVariables;
        m_dbAlias = dbAlias;

        // With no variables there is nothing to load, so the usage starts inited; otherwise it
        // stays false until setInited is called.
        m_inited = ((m_dbVarNames == null) || (m_dbVarNames.length == 0));
    }

    // When prefetching, only half of the requested rows are counted
    public void setDBUsageInfor(final String key, final int numOfRows, final int fetchMode, final boolean tryToPrefetch)
    {
        m_key = key;
        m_dufMode = fetchMode;

        // Prefetch only applies above one row: 5 rows with prefetch give m_numOfRows 2 by integer
        // division, while 1 row stays 1 and getPrefetch returns false.
        m_prefetch = (tryToPrefetch && (numOfRows > 1));
        if (m_prefetch)
        {
            m_numOfRows = (numOfRows / 2);
        }
        else
        {
            m_numOfRows = numOfRows;
        }
    }

    public String getKey()
    {
        return m_key;
    }

    public int getNumOfRows()
    {
        return m_numOfRows;
    }

    public String getScriptName()
    {
        return m_scriptName;
    }

    public boolean getPrefetch()
    {
        return m_prefetch;
    }

    public String[] getAllDBVars()
    {
        // Returns the same array the constructor received, not a copy, and it may be null.
        return m_dbVarNames;
    }

    public String[] getMappedDBVars()
    {
        return m_dbVarMappedNames;
    }

    public void setDBVarInfor(final String[] mappedDBVars)
    {
        if (mappedDBVars == null)
        {
            return;
        }

        // Copies element by element into a new array, so later changes to the caller's array do
        // not alter the mapped names; a null argument keeps any earlier mapping.
        m_dbVarMappedNames = new String[mappedDBVars.length];
        for (int i = 0; i < mappedDBVars.length; i++)
        {
            m_dbVarMappedNames[i] = mappedDBVars[i];
        }
    }

    public boolean isAnyDBVarsNeeded()
    {
        if ((m_dbVarNames != null) && (m_dbVarNames.length > 0))
        {
            return true;
        }
        return false;
    }

    public void setInited()
    {
        m_inited = true;
    }

    public boolean isInited()
    {
        return m_inited;
    }

    public void SetError(final DatabankException error)
    {
        m_error = error;
    }

    public DatabankException getError()
    {
        return m_error;
    }

    public int getDufMode()
    {
        return m_dufMode;
    }

    public String getDbAlias()
    {
        return m_dbAlias;

    }

    private String m_scriptName;
    private String m_key;
    private int m_numOfRows;
    private int m_dufMode;
    private boolean m_prefetch;
    private boolean m_inited;
    private String[] m_dbVarNames;
    private String[] m_dbVarMappedNames;
    private String m_dbAlias;
    private DatabankException m_error;

}
