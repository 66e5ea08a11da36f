/*
 * Interval node covering a start and end time stored as longs, with a quantity as its payload. The
 * constructor wraps the two bounds in CompareDate and the quantity in a Double, storing them in
 * the inherited low, high and data fields. The getters cast those fields back and unwrap them, so
 * the fields must keep these types. Ordering between bounds comes from CompareDate.compareTo.
 */
package oracle.apps.wps.components.common.data;

import java.io.Serializable;

import oracle.apps.fnd.util.IntervalNode;


public class ResourceInfoUnit extends IntervalNode implements Serializable
{
    static final public String RCS_ID = "$Header: ResourceInfoUnit.java 120.0 2005/05/24 17:36:50 builder noship $";

    public static class CompareDate implements oracle.apps.fnd.util.Comparable, Serializable
    {
        private long data;

        public CompareDate(long date)
        {
            data = date;
        }


        /**
         * Returns -1 when the target holds a larger value, 0 when equal and 1 when smaller; for
         * example, this 100 against target 200 gives -1. A non-CompareDate argument throws
         * ClassCastException from the cast.
         */
        public int compareTo(Object target) throws ClassCastException
        {
            CompareDate targetDate = (CompareDate)target;

            if (targetDate.getData() > data)
            {
                return -1;
            }
            else if (targetDate.getData() == data)
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }

        public long getData()
        {
            return data;
        }
    }


    public ResourceInfoUnit( long startDate, long endDate, double quantity)
    {
        low = new CompareDate( startDate );
        high = new CompareDate( endDate );
        data = new Double(quantity);
    }


    public long getStartDate()
    {
        return ((CompareDate)low).getData();
    }


    public long getEndDate()
    {
        return ((CompareDate)high).getData();
    }


    public double getQuantity()
    {
        return ((Double)data).doubleValue();
    }
}
