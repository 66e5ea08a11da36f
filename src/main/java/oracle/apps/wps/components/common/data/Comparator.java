/*
 * Abstract ordering contract with boolean smaller and greater tests, a three-way compare and a
 * flag telling whether the ordering is continuous.
 */
package oracle.apps.wps.components.common.data;


abstract public class Comparator
{
    static final public String RCS_ID = "$Header: Comparator.java 120.0 2005/05/24 17:31:23 builder noship $";

    /**
     * Instance field rather than a static constant, holding Integer.MAX_VALUE.
     */
    public int UNKNOWN = Integer.MAX_VALUE;


    abstract public boolean isSmaller( Object obj1, Object obj2 );
    

    abstract public boolean isGreater( Object obj1, Object obj2 );
    
    abstract public boolean isContinuous();
    
    
    abstract public int compare( Object obj1, Object obj2 );
}
