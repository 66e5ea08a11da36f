package oracle.oats.jwgPro;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.jagent.IDBManager;
import oracle.oats.jagent.IDBManagers;

/**
 * This class contains the global pool of DBManagers.
 * 
 */
public class DBManagers implements IDBManagers
{
    private static DBManagers g_theOnlyInstance = new DBManagers();

    /**
     * @return The only instance of DBManagers.
     */
    public static DBManagers getTheOnlyInstance()
    {
        return g_theOnlyInstance;
    }
    
    /**
     * Managers are keyed by the decimal string of the item name's hashCode. Two names with the
     * same hash share one manager.
     */
    private static Map<String, IDBManager> g_dbManagers = new HashMap<String, IDBManager>();

    /**
     * This method returns a DBManager for the specified item, creating it if needed.
     * @param itemName Usually this is the name of the script.
     */
    @Override
    public IDBManager IDBManagers_GetDBManager(String itemName)
    {        
        // Lookup and insert happen under one lock, so at most one manager is created per key.
        synchronized (g_dbManagers)
        {
            IDBManager dbm = g_dbManagers.get(String.valueOf(itemName.hashCode()));
            if (dbm == null)
            {
                dbm = new DBManager(this, itemName);
                g_dbManagers.put(String.valueOf(itemName.hashCode()), dbm);
            }
            return dbm;
        }
    }

    /**
     * This method returns a DBManager already created by IDBManagers_GetDBManager.
     */
    @Override
    public IDBManager IDBManagers_GetExistingDBManager(int itemNameHashCode)
    {
        synchronized (g_dbManagers)
        {
            // Lookup uses the hash alone. This returns null if the item was never registered or
            // the pool was reset since.
            return g_dbManagers.get(String.valueOf(itemNameHashCode));
        }
    }
    
    /**
     * Empties the pool.
     */
    @Override
    public void IDBManagers_ResetDBManagers()
    {
        // Managers handed out earlier remain with their holders. Only later lookups see the empty
        // pool.
        synchronized (g_dbManagers)
        {
            g_dbManagers.clear();
        }
    }
}
