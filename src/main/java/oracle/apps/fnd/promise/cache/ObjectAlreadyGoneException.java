package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ObjectAlreadyGoneException is thrown by a cache method when the
 * specified object is unknown to the cache in which the exception is thrown.
 */

public class ObjectAlreadyGoneException extends RuntimeException
{
    /**
     * The packaging version of this class
     */

	public static final String RCS_ID =
		"$Header: ObjectAlreadyGoneException.java 115.4 1999/11/10 11:52:09 pkm ship   $";

	/**
	 * Registers the version string at class load time.
	 */
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Construsts a new ObjectAlreadyGoneException
     */

	public ObjectAlreadyGoneException()
	{
		// Unchecked, so cache methods can throw it without declaring it.
		super();
	}

    /**
     * Constructs a new ObjectAlreadyGoneException with a detailed error message.
     */

    public ObjectAlreadyGoneException(String msg)
    {
        // The message is the only detail carried; the missing object itself is not attached.
        super(msg);
    }

}
