package oracle.apps.fnd.util;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The ClosableEnumeration is an extension of java.util.Enumeration interface with a
 * close() method. This interface is useful any of the implementation classes
 * maintain some resources (such as connections) in order to perform their operations.
 *
 */
public interface ClosableEnumeration extends Enumeration{
    /**
     * Close method.
     *
     */
    public void close();
    /**
     * These constants are interface fields, so they are inherited by every implementing class.
     */
    public static final String RCS_ID = "$Header: ClosableEnumeration.java 115.1 2002/11/24 03:46:18 sjchen noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");
}
