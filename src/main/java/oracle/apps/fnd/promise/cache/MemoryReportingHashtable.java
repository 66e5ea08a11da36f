package oracle.apps.fnd.promise.cache;

import java.util.Dictionary;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

/**
 * A hashtable in the manner of <code>java.util.Hashtable</code> that
 * reports an approximation of its memory footprint through
 * <code>ByteSized</code>. Values may not be <code>null</code>.
 *
 * This hashtable is not synchronized; callers must guard concurrent
 * modification themselves.
 *
 * @see java.util.Dictionary
 **/

public class MemoryReportingHashtable extends Dictionary implements Duplicable,
								    ByteSized
{
    /* ====================================================================== */
    /* STATICS								  */
    /* ====================================================================== */

    public static final String RCS_ID =
	"$Header: MemoryReportingHashtable.java 115.6 2002/11/25 17:13:24 sjchen ship $";
    /**
     * Registers the version string at class load time.
     */
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /* ====================================================================== */
    /* STATES								  */
    /* ====================================================================== */

    /*
     * Memory statistic for just the instance members to the
     * contents of this class instance (i.e. this object minus the table)
     */

    private static int LOCAL_SIZE = 0;

    /**
     * Fixed per-instance overhead used by bytes(): 4+4+4+4+8 = 24 bytes, counting the buckets
     * reference as 8.
     */
    static
    {
	LOCAL_SIZE +=  4; // size
	LOCAL_SIZE +=  4; // upperThreshold
	LOCAL_SIZE +=  4; // lowerThreshold
	LOCAL_SIZE +=  4; // loadFactor
	LOCAL_SIZE +=  8; // buckets
    }

    private int size;
    /**
     * With the default 101 buckets at 0.75 this starts at (int)75.75 = 75.
     */
    private int upperThreshold; /* rehash to grow once size reaches
				 * this value
				 */
    private int lowerThreshold; /* rehash to shrink once size drops
				 * to this value (-1 disables shrinking)
				 */
    private float loadFactor;
    /**
     * Chains are singly linked and new entries go at the head, so iteration order is not insertion
     * order.
     */
    private TableEntry[] buckets; //the table of buckets

    /* ====================================================================== */
    /* BEHAVIOR								  */
    /* ====================================================================== */

    /*
     * Constructs a new, empty hashtable with a default capacity and load
     * factor, where the load factor is a measure of how full the hashtable is
     * allowed to get before its capacity is automatically increased. The
     * capacity is the number of 'buckets' in the hash table, and the load
     * factor is a percentage of how full it should be before allocating more
     * 'buckets'.
     *
     * The default constructor sets the initial capacity to 101 and the load
     * factor to 0.75.
     */

    public MemoryReportingHashtable()
    {
        // A prime bucket count spreads keys more evenly under the modulo indexing.
        this(101); // 101 is a prime.
    }

    /*
     * Constructs a new, empty hashtable with the specified capacity.
     *
     * @param initialCapacity the initial number of buckets
     */

    public MemoryReportingHashtable(int initialCapacity)
    {
	this(initialCapacity, 0.75f);
    }

    /*
     * Constructs a new, empty hashtable with the specified initial
     * capacity and the specified load factor.
     *
     * @param initialCapacity the initial number of buckets
     * @param loadFactor a number between 0.0 and 1.0, it defines
     *                   the threshold for implementation to trigger
     *                   a rehash.  For example, 0.75 (the default)
     *                   tells the Hashtable to rehash when the Hashtable is
     *                   75% full.
     */

    public MemoryReportingHashtable(int initialCapacity, float loadFactor)
    {
        // A capacity of 0 makes the modulo in get and put divide by zero; the capacity must be at
        // least 1.
        this.buckets = new TableEntry[initialCapacity];
        this.loadFactor = loadFactor;

 	// The cast truncates: 10 buckets at 0.75 give a threshold of 7.
 	this.upperThreshold = (int) (initialCapacity * loadFactor);
	// A new table never shrinks until a rehash sets a real lower threshold.
	this.lowerThreshold = -1;
    }

    /*
     * Creates a copy of an existing instance of a hashtable with the same
     * configuration and number of buckets. Entry chains are copied, the
     * keys and values themselves are shared.
     *
     * @param hashtable the hashtable to copy
     */

    public MemoryReportingHashtable(MemoryReportingHashtable hashtable)
    {
	this.loadFactor = hashtable.loadFactor;
	this.lowerThreshold = hashtable.lowerThreshold;
	this.upperThreshold = hashtable.upperThreshold;
	this.size = hashtable.size;

        // Same bucket count as the source, so every entry keeps its bucket index and chains can be
        // copied slot by slot.
        this.buckets = new TableEntry[hashtable.buckets.length];

	for (int bucket = 0; bucket < this.buckets.length; bucket++)
        {
            if (hashtable.buckets[bucket] != null)
            {
		// TableEntry.clone copies the whole rest of the chain recursively, so a very long chain
		// deepens the call stack.
		this.buckets[bucket] =
			(TableEntry) hashtable.buckets[bucket].clone();
	    }
	}
    }  
    
    /*
     * Returns the configured load facter of this class
     *
     * @return the configured load facter of this class
     */

    public float getLoadFactor()
    {
	return this.loadFactor;
    }

    /*
     * Returns the point at which this class will increase the 
     * number of buckets it holds (currently)
     *
     * @return the point at which this class will increase the number of
     *		buckets
     */    

    public int getUpperThreshold()
    {
	return this.upperThreshold;
    }

    /*
     * Returns the point at which this class will decrease the 
     * number of buckets it holds (currently)
     *
     * @return the point at which this class will decrease the number of
     *		buckets
     */    

    public int getLowerThreshold()
    {
	return this.lowerThreshold;
    }

    /*
     * Returns the current number of buckets the class holds
     *
     * @return the current number of buckets the class holds
     */

    public int getBucketCount()
    {
	return this.buckets.length;
    }

    /*
     * Returns the number of keys in this hashtable.
     *
     * @return  the number of keys in this hashtable.
     */

     public int size() 
     {
         return this.size;
     }
  
    /*
     * Tests if this hashtable maps no keys to values.
     *
     * @return  true if this hashtable maps no keys to values;
     *          false otherwise.
     */

     public boolean isEmpty() 
     {
         if (this.size != 0)
         {
	     return false;
	 }
         return true;
     }

    /*
     * Returns an enumeration of the keys in this hashtable.
     *
     * @return  an enumeration of the keys in this hashtable.
     * @see     Enumeration
     */

    public Enumeration keys() 
    {
        return new TableEnumerator(true);
    }
 
    /*
     * Returns an enumeration of the values in this hashtable. Use the Enumeration
     * methods on the returned object to fetch the elements sequentially.
     *
     * @return  an enumeration of the values in this hashtable.
     * @see     java.util.Enumeration
     * @see     java.util.Dictionary#elements()
     */

    public Enumeration elements()
    {
        return new TableEnumerator(false);
    }

    /*
     * Returns the value to which the key is mapped in this hashtable.
     *
     * @param   key   a key in the hashtable.
     * @return  the value to which the key is mapped in this hashtable;
     *          null if the key is not mapped to any value in
     *          this hashtable.
     * @see     #put(Object, Object)
     */

    public Object get(Object key)
    {
	// Null keys are rejected here; getStoredKey has no such check and fails with a
	// NullPointerException from hashCode instead.
	if (key == null)
	{
	    throw new NullPointerException("Key must not be null");
	}

	return _get(key, false);
    }
 
    /*
     * Tests if the specified object is a key in this hashtable.
     *
     * @param   key   possible key.
     * @return  true if the specified object is a key in this hashtable;
     *          false otherwise.
     * @see     java.util.Hashtable#contains(Object)
     */

    public boolean containsKey(Object key)
    {
	// Correct only because put refuses null values, so null always means absent.
	if (this.get(key) == null)
	{
	    return false;
	}

	return true;
    }

    /*
     * Returns the unique representative object that represents the
     * supplied key.
     *
     * @return  an object that represents the key supplied stored by 
     *          this hashtable
     */

    public Object getStoredKey(Object key)
    {
	// Hands back the stored key instance equal to the argument, which lets callers reuse one
	// canonical key object.
	return _get(key, true);
    }
 
    /*
     * This method acts as a mux for similarly shared behavior between 
     * <code>get</code> and <code>getStoredKey</code>
     *
     * @param   key		the key to view the contents of
     * @param   storedKey	if <code>true</code>, retrieve the registered key,
     *			otherwise retrieve the value
     * @return  the requested object or <code>null</code> if the key is not
     *		found
     */

    private Object _get(Object key, boolean storedKey)
    {
	int hashCode = key.hashCode();

	// Masking the sign bit keeps the bucket index non-negative even for negative hash codes.
	int bucket = (hashCode & 0x7FFFFFFF) % this.buckets.length;
	TableEntry current;

	for (current = this.buckets[bucket]; current != null;
							current = current.next)
	{
	    // The stored hash is compared first so equals is called only on likely matches.
	    if (current.hashCode == hashCode && current.key.equals(key))
	    {
		if (storedKey)
		{
		    return current.key;
		}

		// If we find the key, we return the value.
		return current.value;
	    }
	}

	return null;
    }
 
    /*
     * Tests if some key maps to the specified value in this hashtable.
     * This operation is more expensive than the containsKey
     * method.
     *
     * @param   value   a value to search for.
     * @return  true if and only if some key maps to the 
     *          <code>value</code> argument in this hashtable as 
     *          determined by the equals method;  
     *          false otherwise.
     * @exception  NullPointerException  if the value is <code>null</code>.
     */

    public boolean contains(Object value)
    {
	if (value == null)
	{
	    throw new NullPointerException("Value may not be null");
	}

	for (int bucket = 0; bucket < this.buckets.length; bucket++)
	{
	    TableEntry current;

	    for (current = this.buckets[bucket]; current != null;
							current = current.next)
	    {
		// Scans every bucket and chain, so the cost grows with bucket count plus size.
		if (value.equals(current.value))
		{
		    return true;
		}
	    }
	}

	 // Didn't find anything...
	return false;
    }

    /*
     * Re-hashes the contents of the hash table when the current size has
     * crossed the upper or lower threshold, reallocating the buckets.
     *
     * @return whether or not a rehash was performed, that is, the computed
     *	       number of buckets differs from the current one
     */

    public boolean rehash()
    {
	// Called before every insert and every removal; it returns false unless a threshold has been
	// crossed.
	TableEntry[] oldTable = this.buckets;
	int newSize = oldTable.length;

	// Grow once size reaches upperThreshold; shrink only once size falls to lowerThreshold or
	// below.
	if (this.upperThreshold > this.size)
	{
	    if (this.lowerThreshold < this.size)
	    {
		return false;
	    }

	    /* halve the size, down to a minimum of 11 buckets */

	    for (;;)
	    {
		// Stops halving once the halved table's threshold would no longer exceed the size, e.g. 203
		// buckets at 0.75 with size 30: 101*0.75=75, 50*0.75=37, then 24*0.75=18 stops at 50.
		if ((int)(((newSize - 1) / 2) * this.loadFactor) <= this.size)
		{
		    break;
		}

		// using integer (i.e. non floating point) math ensures only
		// odd values are generated.
		newSize = (newSize - 1) / 2;

		// 11 is the floor, so halving always stops by the time the table is this small.
		if (newSize <= 11)
		{
		    newSize = 11;
		    break;
		}
	    }
	}
	else
	{
	    // Grows to 2n+1 until the threshold exceeds size: with 101 buckets and size 75,
	    // 203*0.75=152 > 75 gives 203 buckets.
	    for (;; newSize = newSize * 2 + 1)
	    {
		if ((int)(newSize * this.loadFactor) > this.size)
		{
		    break;
		}
	    }
	}

	// No change in bucket count means the entries already sit in the right buckets.
	if (newSize == oldTable.length)
	{
	    return false;
	}

	TableEntry[] newTable = new TableEntry[newSize];
	this.buckets = newTable;

	// This threshold is recomputed from the new bucket count before any entries are moved.
	this.upperThreshold = (int) (newSize * this.loadFactor);

	// a small table never shrinks: the lower threshold is disabled
	this.lowerThreshold = (int)(newSize * this.loadFactor) / 4;

	// A lower threshold below 11 is replaced by -1, so the table never shrinks back toward the
	// minimum.
	if (lowerThreshold < 11)
	{
	    this.lowerThreshold = -1;
	}

	int bucketCount;

	// copy the chains into a new table
	for (bucketCount = 0; bucketCount < oldTable.length;
							bucketCount++)
	{
	    TableEntry currentChain = oldTable[bucketCount];

	    while (currentChain != null)
	    {
		// Holds the entry being moved; the next link is saved first because relinking overwrites
		// it.
		TableEntry nextChain = currentChain;

		currentChain = currentChain.next;

		int newBucket = (nextChain.hashCode & 0x7FFFFFFF) %
							newTable.length;
	    	// Entries are pushed onto the head of their new chain, so chain order can change.
	    	nextChain.next = this.buckets[newBucket];
		this.buckets[newBucket] = nextChain;
	    }
	}

	return true;
    }

    /*
     * Maps the specified <code>key</code> to the specified 
     * <code>value</code> in this hashtable. Both the key and value 
     * must not be <code>null</code> or a runtime exception will
     * be thrown.
     *
     * <br><br>The value can be retrieved by calling the <code>get</code> method
     * with a key that is equal to the original key.
     *
     * @param key     the hashtable key.
     * @param value   the value.
     * @return  the previous value of the specified key in this hashtable,
     *          or <code>null</code> if it did not have one.
     * @exception  NullPointerException  if the key or value is
     *               <code>null</code>.
     * @see     java.lang.Object#equals(Object)
     * @see     #get(Object)
     */

    public Object put(Object key, Object value)
    {
	// Make sure the value is not null
	if (value == null)
	{
	    throw new NullPointerException("Value may not be null");
	}

	// A null key fails here with a NullPointerException rather than with a message.
	int hashCode = key.hashCode();

	// Makes sure the key is not already in the hashtable.
	int bucket =  (hashCode & 0x7FFFFFFF) % this.buckets.length;
	TableEntry current;

	for (current = this.buckets[bucket]; current != null;
							current = current.next)
	{
	    if (current.hashCode == hashCode && current.key.equals(key))
	    {
		Object oldValue = current.value;
		current.value = value;
		return oldValue;
	    }
	}

	// The bucket index was computed for the old table, so after a rehash the insert starts over
	// with the new size.
	if (this.rehash())
	{
	    return this.put(key, value);
	}

	// Creates the new entry.
	TableEntry newEntry = new TableEntry();

	newEntry.key = key;
	newEntry.value = value;
	newEntry.next = this.buckets[bucket];
	// Recomputes the key's hash instead of reusing hashCode; a key whose hashCode is not stable
	// would be stored under a different hash.
	newEntry.hashCode = key.hashCode();
	this.buckets[bucket] = newEntry;
	// Size goes up after the rehash check, so growth happens one insert after size reaches the
	// threshold.
	this.size++;

	return null;
    }
 
    /*
     * Returns the amount of memory allocated to this class' references,
     * to other objects (i.e. objects and element's objects referenced
     * by this class)
     *
     * NOTE: this method does NOT synchronize to examine member variables,
     * 	     racecondition and integrity concerns may arise
     */

    public int bytes()
    {
	// Estimate: 8 bytes per bucket slot, 28 per entry, plus 24; keys and values themselves are not
	// counted.
	return ((this.buckets.length * 8) + (this.size *
			TableEntry.bytes()) + LOCAL_SIZE);
    }

    /**
     * Removes the key and its value from this hashtable.
     *
     * @return the removed value, or <code>null</code> if the key was not found
     */
	
    public Object remove(Object key)
    {
	// the size is lowered up front so that rehash sees the resulting size
	this.size--;

	// If the table resized, the size is restored and the removal retried so the bucket index is
	// computed against the new table.
	if (this.rehash())
	{
	    // the repeated call lowers the size again
	    this.size++;
	    return this.remove(key);
	}

	int hashCode = key.hashCode();

	int bucket = ((hashCode & 0x7FFFFFFF) % this.buckets.length);
	TableEntry current = this.buckets[bucket];
	TableEntry previous = null;

	while (current != null)
	{
	    if (current.hashCode == hashCode && current.key.equals(key))
	    {
		if (previous == null)
		{
		    this.buckets[bucket] = current.next;
		}
		else
		{
		    previous.next = current.next;
		}
		// Size stays lowered only on this path, where an entry was actually unlinked.
		return current.value;
	    }

	    previous = current;
	    current = current.next;
	}

	// nothing was removed
	this.size++;
	return null;
    }

    public Object clone()
    {
	// A copy whose chains are separate but whose keys and values are shared with this table.
	return new MemoryReportingHashtable(this);
    }

    /* ====================================================================== */
    /* PRIVATE/PROTECTED							  */
    /* ====================================================================== */

    protected static class TableEntry implements Duplicable
    {
	/*
	 * Memory statistic for just the instance members to the
	 * contents of this class instance (i.e. this object minus applicable
	 * referenced objects -- ones that are not responsible for counting
	 * their own memory footprint in this implementation)
	 */

	private static int LOCAL_SIZE = 0;

	static
	{
	    // Per entry: 8+4+8+8 = 28 bytes, the figure bytes() charges for each entry.
	    LOCAL_SIZE += 8; // this.key
	    LOCAL_SIZE += 4; // this.hashCode
	    LOCAL_SIZE += 8; // this.value
	    LOCAL_SIZE += 8; // this.next
	}

	public Object key;
	public int hashCode;
	public Object value;
	public TableEntry next;

	public static int bytes()
	{
	    return LOCAL_SIZE;
	}

	public Object clone()
	{
	    TableEntry clone = new TableEntry();

	    clone.key = this.key;
	    clone.value = this.value;
	    clone.hashCode = this.hashCode;
	    if (this.next != null)
	    {
		// Recursive copy of the rest of the chain.
		clone.next = (TableEntry)this.next.clone();
	    }

	    return clone;
	}
    }

    /*
    * Returns a string representation of this <tt>Hashtable</tt> object 
    * in the form of a set of entries, enclosed in braces and separated 
    * by the ASCII characters "<tt>,&nbsp;</tt>" (comma and space).  Each 
    * entry is rendered as the key, an equals sign <tt>=</tt>, and the 
    * associated element, where the <tt>toString</tt> method is used 
    * to convert the key and element to strings.
    * <p>
    * Overrides to <tt>toString</tt> method of <tt>Object</tt>.
    *
    * @return  a string representation of this collection.
    */	
    
    public String toString() 
        {
            // Walks keys and values with two enumerators in step; both follow the same bucket
            // order, so each key lines up with its value.
            StringBuffer result = new StringBuffer();
            Enumeration        keys = this.keys();
            Enumeration        elements = this.elements();
            result.append("{");
            for (int i=0; i <= this.size - 1; i++)
            {
               // Each hasMoreElements call advances its enumerator, so each must be called exactly
               // once per nextElement.
               keys.hasMoreElements();
               elements.hasMoreElements();
               String key = keys.nextElement().toString();
               String value = elements.nextElement().toString();
               result.append(key+"="+value);
                 if (i < this.size-1)
                 {
                   result.append(", ");   
                 } 
            }   
             result.append("}");
            return result.toString();
        }             
 
    /*
     * Enumerates the keys or values of the hashtable. hasMoreElements
     * advances to the next entry and must be called before each
     * nextElement. The table must not be modified while enumerating.
     */

    protected class TableEnumerator implements Enumeration
    {
	boolean walkKeys;
	/**
	 * The entry currently positioned; null before the first step and whenever a new bucket must be
	 * searched.
	 */
	volatile TableEntry entry;
	TableEnumerator(boolean enumKeys)
	{
	    this.walkKeys = enumKeys;
	}

	/**
	 * Starts at -1 so the first pre-increment examines bucket 0.
	 */
	volatile int bucket = -1;

	public boolean hasMoreElements()
	{
	    if (this.entry == null)
	    {
		while (++this.bucket < MemoryReportingHashtable.this.buckets.length)
		{
		    if ((this.entry = MemoryReportingHashtable.this.buckets[this.bucket]) != null)
		    {
			return true;
		    }
		}
		return false;
	    }
	    else
	    {
		TableEntry e = this.entry;
		// Only a self-referencing entry is detected here; a longer cycle would loop forever.
		if ((this.entry = this.entry.next) == e)
		{
		    throw new InternalError("Cycle detected in hashtable internal structure.");
		}
		
		if (this.entry != null)
		{
		    return true;
		}
		
		// we might have to step again...
		return this.hasMoreElements();
	    }
	}

	public Object nextElement()
	{
	    if (this.walkKeys)
	    {
		// Undefined until hasMoreElements has returned true; calling it first dereferences a null
		// entry.
		return this.entry.key;
	    }
	    else
	    {
		return this.entry.value;
	    }
        }
    }
}
