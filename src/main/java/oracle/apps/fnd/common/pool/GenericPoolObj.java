/*
 * Wraps a single object taken from the "POOLABLE" entry of an attribute table and reports its pool
 * state only from whether that object is still held. The constructor stores the table and the
 * wrapped object. After dispose clears the object, isUsable and isReusable return false and
 * initializationCost returns -1. Initialization, primary keys and borrowing-thread tracking do no
 * work.
 */
package oracle.apps.fnd.common.pool;

import java.util.Hashtable;

import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;

/**
 * An implementation of {@link Poolable Poolable} for pools of objects
 * for which the Prototype design pattern can be applied. GenericPoolObjs
 * wrap the Object found under the "POOLABLE" attribute.
 *
 * @see Pool
 * @see GenericPool
 *
**/
public class GenericPoolObj implements Poolable
{
public static final String RCS_ID =
        VersionInfo.recordVersion("$Header: GenericPoolObj.java 120.0 2005/05/07 09:30:38 builder noship $",oracle.apps.fnd.common.pool.GenericPoolObj.class);

    private Object      mObject                     =null;
    private Hashtable   mAttributes;

    public GenericPoolObj(Hashtable attributes)
    {
        setAttributes(attributes);
        // Calls get on attributes, so a null table throws NullPointerException; a table without a
        // "POOLABLE" key leaves the object null, making the wrapper unusable from the start.
        setObject(attributes.get("POOLABLE"));
    }

/*************************************************************************/

    public Object getObject()
    {
        return(mObject);
    }

    public Object setObject(Object object)
    {
        return(mObject = object);
    }

    public Hashtable getAttributes()
    {
        return mAttributes;
    }

    public Hashtable setAttributes(Hashtable attributes)
    {
    	return mAttributes = attributes;
    }

/************************************************************************* **
    ** Poolable (Prototype) methods
** *************************************************************************/

    public boolean    initialize(Hashtable attributes)
    {
        return(true);
    }

    public int initializationCost(Hashtable attributes)
    {
        // For example, this returns 0 while an object is wrapped and -1 once it is null, such as
        // after dispose.
        return( ( (mObject != null) ? 0 : -1));
    }

    public boolean    isUsable()
    {
        return( (mObject != null));
    }

    public boolean    isReusable()
    {
        return( (mObject != null));
    }

    public Object     primaryKey()
    {
        return(null);
    }

    public Object     primaryKey(Hashtable attributes)
    {
        return(null);
    }

    /**
     * The thread is not stored, so getBorrowingThread returns whichever thread calls it.
     */
    public void       setBorrowingThread(Thread t)
    {
    }

    public Thread     getBorrowingThread()
    {
        return(Thread.currentThread());
    }

    public void       dispose()
    {
        mObject = null;
    }

    /***********************************************************************/

    public boolean equals(Object obj)
    {
        Object wrapped = getObject();

        // Compares obj with the wrapped object, not with another wrapper, so passing the wrapped
        // object itself gives true when its own equals does; a null obj gives false.
        return( (obj != null) && (obj.equals(wrapped)) );
    }

    /***********************************************************************/

    /**
     * Not optimally implemented, just functional
    **/

    public String toString()
    {
        StringBuffer selfReport = new StringBuffer();
        selfReport.append("[");
        selfReport.append(oracle.apps.fnd.common.pool.GenericPoolObj.class.getName());
        selfReport.append("@");
        selfReport.append(Integer.toHexString(hashCode()));

        try
        {
            selfReport.append(" {");
            // StringBuffer appends "null" here once the object has been disposed.
            selfReport.append(mObject);
            selfReport.append("}");
        }
        catch (Exception e){}

        selfReport.append("]");

        return (selfReport.toString());
    }

/***********************************************************************/

}
