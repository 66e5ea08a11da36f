package oracle.apps.fnd.common.pool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.VersionInfo;

/**
 * For any given ConnectionManager, this class returns an instance of the
 * Pool that is a member along with the Manager in an apps context.
 * All the PoolManager base class does, is act as a container for a Pool reference.
 * At the Manager level, the pool manager referenced by the manager is to be instantiated as required.
 *
 *
 *
 **/

public class PoolManager
{
public static final String RCS_ID =
        VersionInfo.recordVersion("$Header: PoolManager.java 120.0 2005/05/07 09:30:39 builder noship $",oracle.apps.fnd.common.pool.PoolManager.class);

/***********************************************************************/

    private final static String s_poolInstanceGetter            = "getInstance";


    /**
     * Pools are shared across all managers and keyed by pool class, so each class maps to one
     * pool.
     */
    private static Hashtable    s_pools                         = new Hashtable(4);

    private Pool                mPool;

/***********************************************************************/

/**
 * Constructs a new pool manager instance.
 *
 *
**/

    public PoolManager()
    {
        setPool();
    }

/**
 * Retrieves the pool associated with this pool manager.
 * @return  the pool associated with this pool manager.
 *
 *
**/

    public final Pool getPool()
    {
        // Retries lazily if construction left the pool unset.
        if (null == mPool)
        {
            this.setPool();
        }

        return( mPool);
    }

/**
 *  Sets the pool associated with this pool manager.
 *  @return  the current pool associated with the pool manager.
**/

    final protected synchronized Pool setPool()
    {
        // Once a pool is set it is kept; later calls return the same pool and never replace it.
        if (null != mPool)
        {
            return( mPool);
        }
        mPool = getPoolInstance(getPoolClass(), s_poolInstanceGetter);

        return( mPool);
    }
    /**
     * Returns the instance of a pool of the type specified by pool.
     * If not already present, reflection is used to create it.
     *
     *@param pool the Class to use in getting the pool object.
     *@param instanceGetter the method to call on the pool, takes no arguments.
     *@return  the instance of pool specified by pool.
    **/

    private Pool getPoolInstance(Class pool, String instanceGetter)
    {
        Pool target = null;

        // Returns null for classes that are not Pools, which leaves mPool unset.
        if (! Pool.class.isAssignableFrom(pool))
        {
            return(null);
        }

        try
        {
            // Locks on the class object so that two managers asking for the same pool class cannot
            // both create and register it.
            synchronized(pool)
            {
                target = (Pool)s_pools.get(pool);
                if (null != target)
                {
                    return( target);
                }

                // The getter must be public, static and take no arguments, because it is invoked
                // with a null target.
                Method setup = pool.getMethod(instanceGetter, null);
                target = (Pool)setup.invoke(null,null);

                s_pools.put(pool,target);
            }
        }

        catch (Exception ex)
        {
            String message = "Problem obtaining Pool instance calling " + pool.getName() + "." + instanceGetter +
                            "()";

            if (ex instanceof NoSuchMethodException)
            {
                message += ": does not exist";
            }

            else if (ex instanceof InvocationTargetException)
            {
                message += ": raised an Exception";
            }

            else if (ex instanceof IllegalAccessException)
            {
                message += ": is not accessible from " + PoolManager.this.getClass().getName();

            }

            message += ". ";

            // Appends the cause's message, which may be null; the original exception is not
            // chained into the RuntimeException.
            message += ex.getMessage();

            throw new RuntimeException( message);
        }

        return( target);
    }

    /**
     * Subclasses override this to choose another pool class, which must provide a static
     * getInstance.
     */
    protected Class getPoolClass()
    {
        return( GenericPool.class);
    }
/** Print the object in string form.
 *  @return String the String representation of the object.
**/    public String toString()
    {
        StringBuffer selfReport = new StringBuffer();
        selfReport.append("[");
        selfReport.append(oracle.apps.fnd.common.pool.PoolManager.class.getName());
        selfReport.append("@");
        selfReport.append(Integer.toHexString(hashCode()));
        selfReport.append(" ");

        selfReport.append("]");

        return( selfReport.toString() );
    }
}
