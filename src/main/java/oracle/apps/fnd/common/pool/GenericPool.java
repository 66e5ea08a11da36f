package oracle.apps.fnd.common.pool;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The simplest concrete implementation of the {@link Pool Pool} class.
 * All Poolable objects are wrapped in the Poolable {@link GenericPoolObj GenericPoolObj}.
 *
 * @see Poolable
 * @see Pool
 * @see GenericPoolObj
 *
**/


public class GenericPool extends Pool
{
public static final String RCS_ID =
        VersionInfo.recordVersion("$Header: GenericPool.java 120.0 2005/05/07 09:30:37 builder noship $",oracle.apps.fnd.common.pool.GenericPool.class);

/***********************************************************************/

private Class                   mPoolableClass              =GenericPoolObj.class;


private static GenericPool	mInstance		= null;

/***********************************************************************/

    /**
     * Default Constructor. Creates a Pool using GenericPoolObj.
     *
     * @see Pool
     * @see GenericPoolObj
     *
    **/

    protected GenericPool()
    {
        this(GenericPoolObj.class);
    }

    /**
     * The primary Constructor.
    **/

    protected GenericPool(Class clazz)
    {
        super();

        // A class that does not implement Poolable is rejected here, so the pool is never built
        // with an unusable type.
        if (null == setPoolableClass(clazz))
        {
            throw new IllegalArgumentException(clazz + " must implement Poolable");
        }

        // Selection policy 3 and the wait and size limits are applied to every pool built through
        // this constructor.
        setSelectionPolicy(3);
        // Borrowers wait at most 10000 ms, that is 10 seconds, for an object.
        setMaxWaitTime(10000);         // Default to 10 Seconds
        // Integer.MAX_VALUE leaves the object count effectively unbounded.
        setMaxNumberObjects(Integer.MAX_VALUE);

    }

    /**
     * Returns the Poolable class to instantiate when a Poolable is asked for.
     * Generally we assume that this will be a subclass of GenericPoolObj.
     *
     * @return Class the class to use in instantiating new objects.
     *
    **/

    public Class getPoolableClass()
    {
        return(mPoolableClass);
    }

    /**
     * Sets the Poolable class to instantiate when a Poolable is asked for.
     *
     * @param clazz the class to use in instantiating new objects.
     * @return Class the class, if not an implementation of Poolable, null.
     *
    **/

    protected Class setPoolableClass(Class clazz)
    {
        // Returns null without changing the current class, so the caller decides how to report the
        // rejection.
        if (! Poolable.class.isAssignableFrom(clazz))
        {
            return(null);
        }

        return(mPoolableClass = clazz);
    }

/***********************************************************************/
/**
 * Returns an instance of the pool. If an instance has already been
 * created, it is returned, otherwise a new one is created.
**/
    public static synchronized Pool getInstance()
    {
        // The method is synchronized, so concurrent first calls still create only one shared
        // instance.
        if (null == mInstance)
            mInstance = new GenericPool();
        return (mInstance);
    }

/**
 * Prints the pool by calling super and wrapping its string representation.
 * @return String the String representation of the pool
**/
    public String toString()
    {
        String parentString = super.toString();
        // The capacity is a size hint; 73 covers the class name, hash and fixed text around the
        // parent string.
        int len = 73 + parentString.length();

        StringBuffer selfReport = new StringBuffer(len);
        selfReport.append("[");
        selfReport.append(oracle.apps.fnd.common.pool.GenericPool.class.getName());
        selfReport.append("@");
        selfReport.append(Integer.toHexString(hashCode()));
        selfReport.append(" extends ");
        selfReport.append(parentString);
        try
        {
        selfReport.append(" {");
        }
        catch (Exception e){}
        finally
        {
        // Runs in finally, so the closing brace is appended even if the opening append throws.
        selfReport.append("}");
        }
        selfReport.append("]");

        return (selfReport.toString());
    }
}
