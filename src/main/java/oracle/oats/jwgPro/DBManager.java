package oracle.oats.jwgPro;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.Databank;
import oracle.oats.client.databank.DatabankLookupper;
import oracle.oats.client.databank.DatabankVariable;
import oracle.oats.client.databank.FetchData;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.jagent.IDBManager;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IDBResult;
import oracle.oats.jagent.cntlproxy.databank.DBBuffer;
import oracle.oats.jagent.cntlproxy.databank.DBResult;
import oracle.oats.jagent.cntlproxy.databank.DBUsage;
import oracle.oats.runitem.ScriptPackage;

import org.apache.log4j.Logger;

/**
 * This class implements the IDBManager interface.
 * 
 */
public class DBManager implements IDBManager
{
    private DBBuffer                  m_dbBuffer;
    private final String              m_itemName;
    private DBUsage[]                 m_databankUsage;
    private Databank[]                m_databanks;
    private String[]                  m_dbAliases;
    private final ReentrantLock       m_initializeLock   = new ReentrantLock(true);
    private Logger                    logger             = null;

    /**
     * Creates a data bank manager for the given item. The logger name is
     * built from the class name, this instance's hash code and the item name.
     * 
     * @param itemName
     */
    public DBManager(IDBManagers dbManagers, String itemName)
    {
        m_itemName = itemName;
        logger = LoggerHelper.getLogger(DBManager.class.getName() + "." + hashCode() + "." + itemName);
    }

    /**
     * Initialize the DBManager with the names of all the assigned data banks
     * and their data bank aliases.
     * 
     * @param dbVars
     *            The list of all columns assigned to any of the data banks.
     * @param dbAliases
     *            The list of all data bank aliases assigned to the script.
     * @throws DatabankException
     */
    @Override
    public void IDBManager_Initialize(String[] dbVars, String[] dbAliases) throws DatabankException
    {
        // The log line only lists the variable names. On a null or empty dbVars it logs a marker
        // instead.
        if (logger.isDebugEnabled())
        {
            StringBuilder buf = new StringBuilder();
            buf.append("IDBManager_Initialize(" + m_itemName + ", ");
            if (dbVars == null)
                buf.append("null");
            else if (dbVars == null || dbVars.length == 0) 
                buf.append("no vars");
            else
            {
                for (int i = 0; i < dbVars.length; i++)
                    buf.append(dbVars[i] + ",");
            }

            logger.debug(buf.toString());
        }

        try
        {
            // The lock is fair, so concurrent initializers take turns in arrival order. It is
            // released in the finally block on every path, including the early return.
            m_initializeLock.lock();

            // Initialization counts as done only when every usage slot is non-null. One null slot,
            // or a null array, means it is not done yet.
            if ((m_databankUsage != null) && !isUsageArrayEmpty())
            {
                // We have already initialized a data bank for this manager
                // within the test run.
                logger.debug("Databank already initialized");
                return;
            }

            // The arrays are sized from the alias list, so databank slot i and usage slot i both
            // belong to dbAliases[i]. They are made only once the check above finds no earlier
            // initialization, so a second call keeps the databanks and their record positions.
            m_dbAliases = dbAliases;
            m_databankUsage = new DBUsage[dbAliases.length];
            m_databanks = new Databank[dbAliases.length];
            
            // The identity hash of the usage array becomes the usage key string passed to every
            // DBUsage created in this call.
            int key = m_databankUsage.hashCode();

            // Set the number of rows to fetch when calling IDBManager_GetDatabankRecord
            int numOfRowsAtOnce = 1;
            // Each record request fetches exactly one row with no prefetch.
            // IDBManager_GetDatabankRecord relies on this when it calls fetch(1, ...).
            boolean tryToPreFetch = false;  

            for (int i = 0; i < m_databankUsage.length; i++)
            {
                // Every alias gets its own DBUsage, but all of them share the same dbVars list.
                m_databankUsage[i] = new DBUsage(m_itemName, dbVars, dbAliases[i]);
            }
            
            // Look up the script's data bank definitions; each of them must
            // define at least one variable.
            ScriptPackage scriptPackage = ScriptsManager.getTheOnlyInstance().getScriptPackage(m_itemName);
            if (scriptPackage == null)
            {
                throw new DatabankException(13, new Object[] { m_itemName });
            }

            ScriptInfo scriptInfo = scriptPackage.getScriptInfo();
            List<DataBankInfo> dbInfos = scriptInfo.getDatabankInfos();
            
            // Counter i pairs each DataBankInfo with the slot of the same position. The infos must
            // therefore come in the same order as dbAliases. If there are more infos than aliases,
            // the resulting index error is reported as DatabankException 12.
            int i = 0;
            for (DataBankInfo dbInfo : dbInfos)
            {
                List<DatabankVariable> vars = dbInfo.getVariables();
                // A databank with no variables stops initialization of all databanks with code 14.
                if (vars == null || vars.size() == 0)
                    throw new DatabankException(14, new Object[] { m_itemName });
    
                StorageManager sm = StorageManager.getTheOnlyInstance();
                // The storage manager is a shared singleton, so its asset source is reset for each
                // databank before lookups use it.
                sm.setFromAsset(dbInfo.getFromAsset());
                DatabankLookupper.setStorageManager(sm);
                Databank databank = new Databank(scriptPackage.getScriptInfo(), dbInfo.getAlias());
                databank.init();
                m_databanks[i] = databank;
    
                // Undefined variables are only logged; their mapped name stays null
                DatabankVariable[] variables = dbInfo.getVariables().toArray(new DatabankVariable[0]);
                String[] mappedNames = new String[variables.length];
                for (int index = 0; index < variables.length; index++)
                {
                    DatabankVariable var = variables[index];
                    if (var == null)
                    {
                        logger.warn(" Databank variable [" + index + "] not found in script.");
                    }
                    else
                    {
                        mappedNames[index] = var.getName();
                    }
                }
                
                // Once the usage info and variable mapping are set, setInited marks the slot ready
                // for IDBManager_IsInitDone.
                m_databankUsage[i].setDBUsageInfor(key + "", numOfRowsAtOnce, dbInfo.getUsageType().toFlags(), tryToPreFetch);
                m_databankUsage[i].setDBVarInfor(mappedNames);
                m_databankUsage[i].setInited();
                i++;
            }
            
        }
        catch (DatabankException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            String message = "Failed to initialize databank";
            DatabankException de = new DatabankException(12, message, e);
            logger.error(message, de);
            throw de;
        }
        finally
        {
            m_initializeLock.unlock();
        }
    }

    /**
     * Has the isInitialized method been called on this DBManager with no
     * exception thrown.
     * 
     * @return True if the DBManager has had isInitialized called on it and no
     *         exception was thrown.
     * @throws DatabankException 
     */
    @Override
    public boolean IDBManager_IsInitDone() throws DatabankException
    {
        // Only the first usage slot decides the overall state. A stored error on that slot is
        // thrown instead of returning false.
        if ((m_databankUsage != null) && !isUsageArrayEmpty())
        {
            if (m_databankUsage[0].getError() != null)
            {
                throw m_databankUsage[0].getError();
            }
            return m_databankUsage[0].isInited();
        }

        return false;
    }

    /**
     * This method is a shortcut for determining whether the data bank expression
     * requests once-per-test.
     */
    @Override
    public boolean IDBManager_IsOnce() throws DatabankException
    {
        if (!IDBManager_IsInitDone())
            throw new DatabankException(5);
        // A DUF mode of 1 means the data is used once per test.
        if (m_databankUsage[0].getDufMode() == 1)
            return true;
        return false;
    }

    /**
     * This method fetches the next record of the given data bank into a new
     * Buffer object and returns it.
     *
     * @returns An IDBResult containing all of the data for the current
     *          iteration.
     * @throws DatabankException 
     */
    @Override
    public synchronized IDBResult IDBManager_GetDatabankRecord(String dbAlias) throws DatabankException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("IDBManager_GetDatabankRecord(" + m_itemName + ")");
        }
        
        if (!IDBManager_IsAnyDatabankNeeded())
            throw new DatabankException(6);
        
        //Get index of the databank name from m_dbAliases array
        int dbIndex = getDbIndex(dbAlias);
        
        // Each call builds a fresh buffer for the requested databank. It replaces the one kept in
        // m_dbBuffer, so no rows carry over between calls.
        DBBuffer buffer = m_dbBuffer;
        DBUsage dbUsage = m_databankUsage[dbIndex];
        logger.debug("Creating new DBBuffer");
        buffer = new DBBuffer(dbUsage, -1); 
        m_dbBuffer = buffer;

        int numFetched = 0;
        boolean isEOFReached = false;
        boolean isAllUniqueRecordsSent = false;
        
        Databank db = m_databanks[dbIndex];
        if (db != null && dbUsage != null) 
        {
            try 
            {
                //Fetch the next set of records (1 record at a time)
                List<FetchData> data = db.fetch(1, dbUsage.getMappedDBVars());
                
                if (data != null) 
                {
                    // Only the first FetchData entry is used.
                    numFetched = data.get(0).getFetchedCount();

                    if (numFetched > 0)
                    {
                        // The value count is rows times mapped variables, and the values are read
                        // from the first row of getValues(). For example, 1 row and 3 mapped
                        // variables give 3 values.
                        int numberOfValues = numFetched * m_databankUsage[dbIndex].getMappedDBVars().length;
                        String[] datas = new String[numberOfValues];
                        for (int i = 0; i < numberOfValues; i++)
                        {
                                datas[i] = data.get(0).getValues()[0][i];
                        }
                        buffer.setDBDatas(isEOFReached, isAllUniqueRecordsSent
                                        , data.get(0).getLastRecBeforeEof(), data.get(0).getLastRecBeforeRepeating()
                                        , numFetched, data.get(0).getRecordNums(), datas, true);
                    }

                    //Retrieve pertinent attributes from fetch data
                    isAllUniqueRecordsSent = data.get(0).getIsAllUniqueRecordsSent();
                    isEOFReached = data.get(0).getIsEOFReached();
                    buffer.setDataBankNames(m_dbAliases);
                    
                    // A fetch that returns no rows always throws. Code 2 means EOF was reached in
                    // DUF mode 4. Code 3 means all unique records were sent in DUF mode 2. Code 4
                    // covers everything else.
                    if (numFetched <= 0)
                    {
                        if (isEOFReached && buffer.getDBUsage().getDufMode() == 4)
                        {
                            throw new DatabankException(2);
                        }
                        else if (isAllUniqueRecordsSent && buffer.getDBUsage().getDufMode() == 2)
                        {
                            throw new DatabankException(3);
                        }
                        else
                        {
                            throw new DatabankException(4);
                        }
                    }
                }
            }
            catch (Exception e) 
            {
                // DatabankException codes pass through as they are. Other errors become code 0
                // with the cause attached.
                if (e instanceof DatabankException)
                    throw (DatabankException) e;
                else
                {
                    throw new DatabankException(0, "Failed to read in next set of records from databank file", e);
                }
            }
        }
        else
        {
            numFetched = 0;
        }
        
        // A buffer with no row values, for example when the databank or usage is null, ends in
        // code 4.
        if (buffer.hasNextRowValues(true))
        {
            DBResult r = new DBResult(buffer, true);
            if (logger.isDebugEnabled())
                logger.debug("Returning DB record: " + r.toString() + ", isStopping()=" + r.IDBResult_IsStopping());
            return r;
        }
        else
        {
            throw new DatabankException(4);
        }
    }

    /**
     * This method determines whether the data bank manager is expecting to
     * vend data bank records to the current iteration. Data banks may be
     * not needed either because the current iteration has not yet been
     * cleared for running, or because the script has ended.
     *
     * @return True if the current iteration expects to use DatabankRecords
     * @throws DatabankException 
     */
    @Override
    public boolean IDBManager_IsAnyDatabankNeeded() throws DatabankException
    {
        if (!IDBManager_IsInitDone())
            throw new DatabankException(5);
        for (DBUsage u : m_databankUsage)
        {
            if (u.isAnyDBVarsNeeded())
                return true;
        }
        return false;
    }

    @Override
    public boolean IDBManager_IsAnyDatabankNeeded(String dbName) throws DatabankException
    {
        // Code 5 means a call was made before initialization finished.
        if (!IDBManager_IsInitDone())
            throw new DatabankException(5);
        int dbIndex = getDbIndex(dbName);
        
        return m_databankUsage[dbIndex].isAnyDBVarsNeeded();
    }

    @Override
    public boolean IDBManager_IsInitDone(String dbName) throws DatabankException
    {
        if ((m_databankUsage != null) && !isUsageArrayEmpty())
        {
            int dbIndex = getDbIndex(dbName);
            if (m_databankUsage[dbIndex].getError() != null)
            {
                throw m_databankUsage[dbIndex].getError();
            }
            return m_databankUsage[dbIndex].isInited();
        }

        return false;
    }

    @Override
    public boolean IDBManager_IsOnce(String dbName) throws DatabankException
    {
        if (!IDBManager_IsInitDone())
            throw new DatabankException(5);
        int dbIndex = getDbIndex(dbName);
        if (m_databankUsage[dbIndex].getDufMode() == 1) //once
            return true;
        return false;
    }
    
    /**
     * Aliases match without regard to case, and the first match wins. A null alias list or an
     * unknown alias throws the alias-not-found exception.
     */
    private int getDbIndex (String dbAlias) throws DatabankException
    {
        if (m_dbAliases != null) 
        {
            for (int i = 0; i < m_dbAliases.length; i++)
                if (m_dbAliases[i].equalsIgnoreCase(dbAlias))
                    return i;
        }
        throw DatabankException.createDatabanksAliasNotFoundException(dbAlias);
    }
    
    /**
     * An array of zero length counts as not empty, because no slot in it is null.
     */
    private boolean isUsageArrayEmpty()
    {
        boolean result = true;
        if ( m_databankUsage != null)
        {
            for ( int i = 0; i < m_databankUsage.length; i++)
            {
                if ( m_databankUsage[i] == null)
                {
                    return true;
                }
            }
            result = false;
        }
        else
        {
            return result;
        }
        
        return result;
    }
    
    /**
     * This method is a shortcut for getting the number of data bank records defined for the specified data bank
     */
    @Override
    public int  IDBManager_GetRecordCount(String dbName) throws DatabankException

    {
        if (logger.isDebugEnabled())
        {
            logger.debug("IDBManager_GetRecordCount(" + dbName + ")");
        }
        
        if (!IDBManager_IsAnyDatabankNeeded())
            throw new DatabankException(6);
        
        //Get index of the databank name from m_dbAliases array
        int dbIndex = getDbIndex(dbName);
        
        DBUsage dbUsage = m_databankUsage[dbIndex];
        Databank db = m_databanks[dbIndex];
        // Code 5 is thrown when the databank or usage for a resolved alias was never filled in.
        if (db != null && dbUsage != null) 
        {
            return db.getRecordCount();
        }
        else
            throw new DatabankException(5);
    }
}
