package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ObjectAlreadyThereException is thrown by a cache method when an object
 * is already present in the cache. The object currently held is carried
 * by the exception so that the caller may continue with it.
 */

public class ObjectAlreadyThereException extends RuntimeException
{
    /**
     * The packaging version of this class
     */

    public static final String RCS_ID =
        "$Header: ObjectAlreadyThereException.java 115.4 1999/11/10 11:52:18 pkm ship   $";

    /**
     * Registers the version string at class load time.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * The object already present in the cache, handed back to the caller through getCurrentObject.
     */
    private Object                  current;

    /**
     * Construct a new ObjectAlreadyThereException
     */

    public ObjectAlreadyThereException(Object current)
    {
        // Unchecked, so callers must catch it explicitly to pick up the current object.
        super();
	this.current = current;
    }

    /**
     * Constructs a new ObjectAlreadyThereException with a detailed error message
     */

    public ObjectAlreadyThereException(Object current, String msg)
    {
        super(msg);
	this.current = current;
    }

    /**
     * Returns the current object
     */

    public Object getCurrentObject()
    {
	// May be null if the exception was constructed with null.
	return this.current;
    }
}
