package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Iterator over a key range whose emptiness can be asked without waiting on the cache.
 */
public interface BaseDataIterator extends DataIterator
{
    static final String RCS_ID = "$Header: BaseDataIterator.java 120.0 2005/05/24 17:31:35 appldev noship $";

    /**
     * Tells if the iterator is pined to a location that is
     * certainly empty in the cache (without blocking).
     *
     * This method does not specify something is true.
     * It only specifies whether something is SURELY true.
     */
    boolean isAssuredlyEmptyWithoutBlocking() throws ReferenceException;
}
