package oracle.apps.fnd.promise.cache.deprecated;

import java.util.Dictionary;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

/**
 * A modifiable table-based dictionary providing
 * a constant-time get/put that may be used over
 * a dense set of keys, plus some additional utility
 * methods, notably Enumeration
 * {@link #keys} and {@link #elements} for walking over
 * the keys or values in the hashtable, {@link #isEmpty} to
 * test if anything is in the hashtable, {@link #rehash}
 * to force the table to resize, and {@link #size} to
 * determine the number of entries in the table.
 *
 * <p>The enumerations are not synchronized and do not detect concurrent modification, so care
 * must be taken when the table is modified while being walked.
 * 
 * @see java.util.Hashtable
 *
**/

public class MemoryReportingHashtable extends Dictionary implements Duplicable, ByteSized {

  public static final String RCS_ID = "$Header: MemoryReportingHashtable.java 115.0 2000/06/29 13:15:37 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache.deprecated");

  /**
   * Walks every bucket in index order and each chain in turn, reading the live bucket array, so a
   * rehash during a walk can skip or repeat entries.
   */
  protected class TableEnumerator implements Enumeration {
    boolean walkKeys;
    volatile TableEntry entry;

    TableEnumerator(boolean walkKeys) {
      this.walkKeys = walkKeys;
    }

    /**
     * Starts at -1 so the first call to hasMoreElements advances to bucket 0.
     */
    volatile int bucket = -1;

    /**
     * Each call advances the cursor, so calling it twice without nextElement skips an entry;
     * callers must alternate the two.
     */
    public boolean hasMoreElements() {
    // If there is no current entry, advance to the first entry of the next non-empty bucket
      if(entry == null) {
        bucket++;
        while(bucket < buckets.length) {
          if((entry = buckets[bucket]) != null) {
            return true;
          }
          bucket++;
        }
        return false;
      }
    // Else advance to the next entry in the current bucket
      TableEntry current = entry;
      entry = entry.next;
    //If we've walked the whole bucket, go to the next one
      if(entry == current) throw new InternalError("Cycle detected in hashtable internal structure.");
      if(entry != null) return true;
      // The current chain ended; the recursion resumes the bucket scan because entry is null
      // again.
      return hasMoreElements();
    }

    /**
     * Valid only after hasMoreElements returned true; otherwise entry is null and this throws
     * NullPointerException.
     */
    public Object nextElement() {
      if (walkKeys) {
        return entry.key;
             } else {
        return entry.value;
           }
    }
  }

  /**
   * Fixed per-table overhead counted by bytes(): four 4-byte fields and one 8-byte reference, 24
   * in all.
   */
  private static int LOCAL_SIZE;

  static {
    LOCAL_SIZE += 4;
    LOCAL_SIZE += 4;
    LOCAL_SIZE += 4;
    LOCAL_SIZE += 4;
    LOCAL_SIZE += 8;
  }

  /**
   * The number of elements in the table
  **/
  private int size;

  /**
   * The threshold, at which rehashing
   * occurs.
  **/
  private int upperThreshold;

  /**
   * Entry count at or below which a removal shrinks the table; -1 disables shrinking, since size
   * never drops below zero.
   */
  private int lowerThreshold;

  /**
   * The loadfactor used by the table.
  **/
  private float loadFactor;

  /**
   * The internal storage of the table
  **/
  private TableEntry buckets[];

  /**
   *Equivalent to MemoryReportingHashtable(101).
  **/
  public MemoryReportingHashtable() {
    this(101);
  }

  /**
   *Equivalent to MemoryReportingHashtable(initialCapacity,0.75).
  **/
  public MemoryReportingHashtable(int initialCapacity) {
    this(initialCapacity, 0.75F);
  }

  /**
   *Constructs a new empty MemoryReportingHashtable of the given initial capacity.
  **/
  public MemoryReportingHashtable(int initialCapacity, float loadFactor) {
    buckets = new TableEntry[initialCapacity];
    this.loadFactor = loadFactor;
    upperThreshold = (int)((float)initialCapacity * loadFactor);
    // Shrinking stays off until a rehash sets a real lower threshold.
    lowerThreshold = -1;
  }

  /**
   *Constructor for a hashtable which is a duplicate of the given MemoryReportingHashtable
   * in all particulars; the entries of each bucket are cloned, while the keys and
   * values themselves are shared with the original hashtable.
  **/
  public MemoryReportingHashtable(MemoryReportingHashtable target) {
    // Locks the source so its size, thresholds and chains are copied as one consistent snapshot.
    synchronized(target) {
      loadFactor = target.loadFactor;
      lowerThreshold = target.lowerThreshold;
      upperThreshold = target.upperThreshold;
      size = target.size;
      buckets = new TableEntry[target.buckets.length];
      for(int i = 0; i < buckets.length; i++) {
        if(target.buckets[i] != null) {
          // Cloning the head entry clones the whole chain recursively, so the copy never shares
          // chain links with the source.
          buckets[i] = (TableEntry) target.buckets[i].clone();
        }
      }
    }
  }

  /**
   * The current loadfactor of the hashtable.
  **/
  public float getLoadFactor() {
    return loadFactor;
  }

  public int getUpperThreshold() {
    return upperThreshold;
  }

  public int getLowerThreshold() {
    return lowerThreshold;
  }

  public int getBucketCount() {
    return buckets.length;
  }

  /**
   * Returns the exact number of elements in this hashtable.
  **/
  public int size() {
    return size;
  }

  public boolean isEmpty() {
    if(size != 0) return false;
    return true;
  }

  /**
   * Returns an enumeration of the keys in the hashtable.
   *
   * @see MemoryReportingHashtable#isEmpty
   * @see MemoryReportingHashtable#elements
  **/
  public Enumeration keys() {
    return new TableEnumerator(true);
  }

  /**
   * Returns an enumeration of the values in the hashtable.
   *
   * @see MemoryReportingHashtable#isEmpty
   * @see MemoryReportingHashtable#keys
  **/
  public Enumeration elements() {
    return new TableEnumerator(false);
  }

  public synchronized Object get(Object key) {
    // Convert the hash value of the key into an index into the table's
    // bucket array.
    int hashValue = key.hashCode();
    // Masking off the sign bit keeps the index non-negative for negative hash codes.
    int index = (hashValue & 0x7FFFFFFF) % buckets.length;

    // Locate the appropriate TableEntry for the index in the key table.
    TableEntry entry = buckets[index];

    // Traverse the chain of TableEntry objects and return the value if the key is located.
    for(; entry != null; entry = entry.next) {
      if((entry.hashCode == hashValue) && entry.key.equals(key)) {
        return entry.value;
             }
         }
    // Otherwise, return null when the key is not found.
    return null;
  }

  public synchronized boolean containsKey(Object key) {
    // Because put rejects null values, a null result here always means the key is absent.
    if(get(key) == null)
          return false;
       else
          return true;
  }

  public synchronized boolean contains(Object value) {
    // Make sure the value is not a null pointer.
    if(value == null) {
      throw new NullPointerException("Value may not be null");
         }

    // Iterate through each of the TableEntry objects in the internal storage bucket.
    for(int i = 0; i < buckets.length; i++) {
      // Iterate through each of the TableEntry objects in the current chain and
      // compare each of the values to the requested value.
      for(TableEntry entry = buckets[i]; entry != null; entry = entry.next) {
        if(value.equals(entry.value)) {
          return true;
           }
             }
         }

    return false;
  }

  /**
   * Resizes only when size has reached the upper threshold or fallen to the lower one, and returns
   * whether the bucket array was replaced.
   */
  public synchronized boolean rehash() {
    TableEntry oldBuckets[] = buckets;
    int oldCapacity = oldBuckets.length;

    // Has the number of entries in the table hit the rehash threshold yet?
    int newCapacity = oldCapacity;
    // Below the upper threshold and above the lower one, the table is left alone.
    if(upperThreshold > size) {
      if (lowerThreshold < size) {
        return false;
           }

      // Shrink the hashtable, falling back to 11 buckets once the capacity drops that low.
      shrink: {
        do {
          // Stops halving once the next smaller table would leave its capacity times load factor
          // under a quarter of the size.
          if ((int)((float)newCapacity * loadFactor) < size / 4) {
            break shrink;
             }
          // Halving keeps capacities odd: 403 becomes 201, then 100.
          newCapacity = (newCapacity - 1) / 2;
        } while (newCapacity > 11);
        // Reached only when halving runs down to 11 or fewer buckets, which sets the floor at
        // exactly 11.
        newCapacity = 11;
         }
    } else {
      // Grow the capacity as T = N * 2 + 1, where T is the new capacity and N is the
      // previous one, until the load factor times the capacity exceeds the size.
      while((int)((float)newCapacity * loadFactor) <= size)
        newCapacity = newCapacity * 2 + 1;
    }

    // Nothing to do if the capacity is unchanged.
    if(newCapacity == oldCapacity) return false;

    // Allocate a new array of the new capacity, and set the upper threshold.
    buckets = new TableEntry[newCapacity];
    upperThreshold = (int)((float)newCapacity * loadFactor);
    // With 203 buckets and load 0.75 this is 152 / 4 = 38; anything under 11 disables shrinking.
    lowerThreshold = (int)((float)newCapacity * loadFactor) / 4;
    if(lowerThreshold < 11) {
      lowerThreshold = -1;
         }

    // Iterate through each of the TableEntry objects in the old bucket structure.
    for(int i = 0; i < oldBuckets.length; i++) {
      TableEntry oldEntry = oldBuckets[i];

      // Iterate through all of the TableEntry objects in this bucket.
      while(oldEntry != null) {
        // Obtain the appropriate TableEntry as well as the next entry, which will
        // change over the course of each iteration.
        TableEntry entry = oldEntry;
        // The next link is read before the entry is relinked into the new array, since relinking
        // overwrites it.
        oldEntry = oldEntry.next;

        // Re-hash the key, and locate the appropriate bucket for the TableEntry.
        int index = (entry.hashCode & 0x7FFFFFFF) % newCapacity;

        // Place the entry in the bucket to which it was mapped in the new capacity, in the
        // first position in the bucket.
        entry.next = buckets[index];
        buckets[index] = entry;
      }
    }

    return true;
  }

  public synchronized Object put(Object inKey, Object inValue) {
    // Make sure the value is not a null pointer.
    if(inValue == null) {
      throw new NullPointerException("Value may not be null");
    }

    // Convert the hash value of the key into an index into the table's
    // bucket array.
    int hashValue = inKey.hashCode();
    // The index is computed from the current array; if rehash replaces the array, the recursive
    // call recomputes it.
    int index = (hashValue & 0x7FFFFFFF) % buckets.length;

    // Locate the appropriate TableEntry for the index in the key table.
    TableEntry entry = buckets[index];

    // Iterate through all of the TableEntry objects in the bucket.
    while (entry != null) {
      // An existing key keeps its entry and size, so replacing a value never triggers a rehash.
      if((entry.hashCode == hashValue) && entry.key.equals(inKey)) {
        Object old = entry.value;
        entry.value = inValue;
        return old;
           }
      entry = entry.next;
    }

    // Has the number of entries in the table hit the rehash threshold yet?
    if(rehash()) {
      // The rehash occurred, so post the element using this method again.
      return put(inKey, inValue);
         }

    // Create a hashtable entry that will be used to hold the key-value pair.
    entry = new TableEntry();
    entry.key = inKey;
    entry.value = inValue;

    // Enter the entry into the first position in the bucket.
    entry.next = buckets[index];
    entry.hashCode = inKey.hashCode();
    buckets[index] = entry;

    // Increase the size by one.
    size++;

    return null;
  }

  /**
   * Returns the bytes used for this memory-based object.
  **/
  public int bytes() {
    // Estimate: 8 bytes per bucket slot, a fixed per-entry cost, and the table's own fields.
    return buckets.length * 8 + size * TableEntry.bytes() + LOCAL_SIZE;
  }

  public synchronized Object remove(Object inKey) {
    // Size is lowered ahead of time so rehash sees the count after removal and can shrink first;
    // every path that removes nothing restores it.
    size--;
    // Has the number of entries in the table hit the rehash threshold yet?
    if(rehash()) {
      // The rehash occurred, so remove the element using this method again.
      size++;
      return remove(inKey);
    }

    // Convert the hash value of the key into an index into the table's
    // bucket array.
    int hashValue = inKey.hashCode();
    // A null key throws here with size already lowered, leaving the count one short.
    int index = (hashValue & 0x7FFFFFFF) % buckets.length;

    // Locate the appropriate TableEntry for the index in the key table.
    TableEntry entry = buckets[index];
    TableEntry last = null;

    // Traverse the chain of TableEntry objects and return the value if the key is located.
    while(entry != null) {
      if((entry.hashCode == hashValue) && entry.key.equals(inKey)) {
        // Remove the entry by adjusting the next pointer of the last
        // Entry and removing the chain of entries prior to the one
        // to be removed.
        if(last == null)
          buckets[index] = entry.next;
        else
          last.next = entry.next;

        // Size stays decremented because one entry was removed.
        return entry.value;
      }
      last = entry;
      entry = entry.next;
    }

    // When the element is not located, restore the size and return a null pointer.
    size++;
    return null;
  }

  /*
   * Returns a duplicate MemoryReportingHashtable with its own bucket array, where
   * the entries in these buckets are fully duplicated.
   */
  public Object clone() {
    return new MemoryReportingHashtable(this);
  }

  /**
   * An internal-use-only storage mechanism for the components stored
   * in the MemoryReportingHashtable.
  **/
  protected static class TableEntry implements Duplicable {

    /**
     * Estimated bytes per entry: key, hash code, value and next link, 28 in all.
     */
    private static int LOCAL_SIZE;

    static {
      LOCAL_SIZE += 8;
      LOCAL_SIZE += 4;
      LOCAL_SIZE += 8;
      LOCAL_SIZE += 8;
    }

    public static int bytes() {
      return LOCAL_SIZE;
    }

    /**
     * The key used to identify the object.
    **/
    public Object key;
    public int hashCode;

    /**
     * The value of the referenced object.
    **/
    public Object value;

    /**
     * The next position in the current chain. A HashTable
     * uses chains for collision resolution.
    **/
    public TableEntry next;

    public Object clone() {
      TableEntry entry = new TableEntry();
      entry.key = key;
      entry.value = value;
      entry.hashCode = hashCode;

      if(next != null) {
        // Recursion clones the rest of the chain, so stack depth grows with chain length.
        entry.next = (TableEntry) next.clone();
      }

      return entry;
    }
  }

  /*
  ** Standard function to convert a hashtable into a string for display purposes
  */
  public synchronized String toString() {
    StringBuffer returnBuffer = new StringBuffer();
    Enumeration keysEnum = keys();
    Enumeration valuesEnum = elements();
    returnBuffer.append("{");
    // Both enumerations walk the same order, so the i-th key pairs with the i-th value.
    for(int i = 0; i <= size-1; i++) {

      Object key = (keysEnum.hasMoreElements()?keysEnum.nextElement():null);
      Object value = (valuesEnum.hasMoreElements()?(valuesEnum.nextElement()):null);

      // With size above the real entry count, the missing key becomes null and this throws.
      String keyString = key.toString();
      String valueString = value.toString();

      returnBuffer.append(keyString + "=" + valueString);

      if (i < size-1) {
        returnBuffer.append(", ");
      }
    }
    returnBuffer.append("}");
    return  returnBuffer.toString();
  }

}
