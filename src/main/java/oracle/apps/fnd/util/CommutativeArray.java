package oracle.apps.fnd.util;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.ImmutableArray;

/**
 * CommutativeArray is a equality safe ImmutableArray
 *
 */
 
public class CommutativeArray extends ImmutableArray {
    public static final String RCS_ID = "$Header: CommutativeArray.java 115.7 2002/11/25 17:04:39 sjchen ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");
        
	/**
	 * constructs an empty array.
	 */	
	public CommutativeArray() {
		super();
	}
	
    public CommutativeArray(Object[] array) { 
        super(array);
   }
   
   public CommutativeArray(Enumeration enumeration) {
       super(enumeration);
   }
   
   public CommutativeArray(Vector vector) {
       super(vector);
   }
   
    /**
     * Hashcode method. The element hash codes are combined with XOR, so the
     * result does not depend on the order of the elements.
     *
     * @return hashCode
     */
    public int hashCode() {
        // The hash is cached on first use. It stays valid only while the elements and their hash
        // codes do not change.
        if (isHashed) {
            return hashCode;
            }
        isHashed = true;
        hashCode = 1;
        for (int i=0; i<size(); i++)
            {
            Object value = get(i);
            // XOR makes the hash independent of element order, which matches the order-insensitive
            // equals below.
            hashCode ^= (value == null ? 0 : value.hashCode());
            }
        return hashCode;
    }
    
    private boolean isHashed = false;
    private int hashCode = 1;
    
    /**
     * Equality method
     *
     * @param other Other object to be compared with.
     * @return boolean
     */
    public boolean equals(ImmutableArray other) {
        // This overloads equals(Object) rather than overriding it, so it is called only through an
        // ImmutableArray reference.
        boolean equal;
        if (other.size() != this.size()) {
            return false;
            }
        for (int i=0; i<size(); i++) {
            int count = 0;
            for (int j=0; j<size(); j++) {
                // Each element of this array is compared with every position of the other, through
                // the offset (i+j)%size. A null element in this array throws NullPointerException.
                if (this.get(i).equals(other.get((i+j)%size()))) {
                    count++;
                }
                if (this.get(i).equals(this.get(j))) {
                    count--;
                }
            }
            equal = (count == 0);
            if (!equal)    
                return false;
        }    
        return true;
        }    
}
