package oracle.apps.wip.util;

/** Utility methods for equality testing of objects. */
public class Equality
{

	/** Returns true if <code>a</code> and <code>b</code> are both null, or 
		<code>a.equals(b)</code> is true if neither is null. */
	public static boolean equal(Object a, Object b)
	{
		// Same reference, including both null, is equal without calling equals.
		if(a == b) 
	    	return true;
		if(a == null || b == null) 
	    	return false;
		return a.equals(b); 
	}

	/** Returns true if <code>a</code> and <code>b</code> are both null, or
		if <code>a.length</code> equals <code>b.length</code> and 
		equal(a[i],b[i]) for all <code>i</code>. */
	public static boolean objectArraysEqual(Object a[], Object b[])
	{
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		int length = a.length;
		if (b.length != length)
			return false;
		// Walks backwards; the order does not change the result.
		for (int i=length-1; i>=0; i--)
			if (!equal(a[i], b[i]))
				return false;
		return true;
	}


    // -------------------------------------------------------------------
    // RCS Id                                 
    // -------------------------------------------------------------------
    public static final String RCS_ID =
    "$Header: Equality.java 120.0 2005/05/25 08:15:56 appldev noship $";

}
