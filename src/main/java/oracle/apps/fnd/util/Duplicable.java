/*
 * Marks types that can be copied, since it extends Cloneable and declares clone() as a public
 * method.
 */
package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
  * Duplicable interface. Internal to the package
  *
  */
public interface Duplicable extends Cloneable {
    public static final String RCS_ID = "$Header: Duplicable.java 115.6 2002/11/24 03:46:33 sjchen ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");
        
    /**
     * Object.clone() is protected, so declaring it here lets callers holding only a Duplicable
     * reference invoke it.
     */
    public Object clone();
    }
