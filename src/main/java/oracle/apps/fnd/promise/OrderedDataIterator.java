/*
 * Extends a data iterator with ordering: resetAround moves it relative to a given Comparable
 * location, and getComparable returns a Comparable. Both can throw ReferenceException.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Comparable;

public interface OrderedDataIterator extends DataIterator {

    public final static String RCS_ID="$Header: OrderedDataIterator.java 115.1 2002/11/25 17:10:23 devuser noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public void resetAround(Comparable location) throws ReferenceException;

    public Comparable getComparable() throws ReferenceException;

}
