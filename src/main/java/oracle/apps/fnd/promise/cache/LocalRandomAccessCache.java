package oracle.apps.fnd.promise.cache;

import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

/**
 * cache implementation that stores all chunks locally. Use the
 * {@link LockingRandomAccessCache} for locking access to this.
 */

public class LocalRandomAccessCache
  implements RandomlyAccessable, LocallyCached, CacheEnumerationFactory,
             ByteSized {
    
    //--- Public Class Constants --------------------------------------------//
    /** the source code version */
    public static final String RCS_ID =
      "$Header: LocalRandomAccessCache.java 115.4 2002/11/25 17:12:16 devuser noship $";
    /**
     * Recording happens once, when the class is initialised, because this is a static initialiser.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");
    //--- Public Class Methods & Types --------------------------------------//

    //--- Protected Static Types, Constants, and Attributes -----------------//
    
    //--- Public Instance Methods -------------------------------------------//
    /** generate a nice string representation of the contents of this cache */
    public synchronized String toString () {
        // StringBuffer is used and the whole method is synchronized, so the list cannot change
        // while it is being walked.
        StringBuffer buffer = new StringBuffer ();
        buffer.append ("LocalRandomAccessCache[chunks: {\n");
        Wrapper currentWrapper;
        // go through each wrapper entry in the cache and print it out
        for (currentWrapper = head;
             currentWrapper != null;
             currentWrapper = currentWrapper.next) {
            // Each line holds the primary key, the chunk key and then the chunk, listed in
            // insertion order.
            buffer.append ("    ");
            buffer.append (currentWrapper.chunk.getPrimaryKey ());
            buffer.append (",");
            buffer.append (currentWrapper.chunk.getChunkKey ());
            buffer.append (" ==> ");
            buffer.append (currentWrapper.chunk);
            buffer.append ("\n");
        }
        buffer.append ("}]");
        return buffer.toString ();
    }
    //--- Protected Instance Methods ----------------------------------------//
    /** linked list node holding a single chunk */
    private static class Wrapper {
        /**
         * The nodes form a doubly linked list in insertion order, running from head to tail.
         */
        public Wrapper next;
        public Wrapper previous;
        public Chunk chunk;
        
        public String toString () {
            return chunk.toString ();
        }
        
        /** default constructor */
        Wrapper () {}
        
        /**
         * This is a rough per-node estimate that counts three references at 8 bytes each, so 24
         * bytes in all. The chunk itself is not counted here.
         */
        public static int LOCAL_BYTES = 0;
        static {
            LOCAL_BYTES += 8;  // reference
            LOCAL_BYTES += 8;  // reference
            LOCAL_BYTES += 8;  // reference
        }
    }
    
    //--- Private Static Types, Constants, and Attributes -------------------//
    //--- Private Instance Attributes ---------------------------------------//
    
    /** manages the ordering of the chunks */
    private Wrapper head;
    /**
     * tail is null exactly when head is null, which means the cache is empty.
     */
    private Wrapper tail;
    private MemoryReportingHashtable elements =
      new MemoryReportingHashtable ();

    /** <p>the <b>approximate</b> number of bytes that the elements in this
      * cache take up.</p>
      */
    private int elementBytes;
    /**
     * keyBytes adds up bytes() for each primary key stored in elements, counting each key once.
     */
    private int keyBytes;
    //--- Constructor -------------------------------------------------------//
    
    //--- Private Static Methods --------------------------------------------//
    
    //--- Private Instance Methods ------------------------------------------//
    
    /** Initializes the element hashtable */
    private MemoryReportingHashtable createElementHashtable () {
        // keep the initial capacity small
        return new MemoryReportingHashtable (5, ((float)0.9));
    }
    //--- Public Instance Methods -------------------------------------------//
    /**
     * returns an approximation of the number of bytes in memory that this
     * cache item takes up.
     *
     * @return <p>An approximation of the number of bytes in memory that this
     * cache item takes up.</p>
     */
    public int bytes () {
        // The two running totals are added to the outer table's own size estimate. Inner tables
        // are already counted in elementBytes.
        return elementBytes + keyBytes + elements.bytes ();
    }
    //--- Implementation of the LocallyCached Interface ---------------------//
    /**
     * This returns TRUE because we know for a fact that the methods in this
     * class never block.
     *
     * @return <p><code>TRUE</code> if this cache would never would be able to be
     * held up by a stealable lock indefinitely.</p>
     */
    public boolean isGuaranteedNotToBlock () { return true; }
    //--- Implementation of the RandomlyAccessable Interface ----------------//
    
    /** returns the chunk that matches the given key */
    public synchronized Chunk getChunk (PrimaryKey primary, Object chunk) {
        // see if we have a hashtable for this primary key
        MemoryReportingHashtable onePrimaryTable
          = (MemoryReportingHashtable)elements.get (primary);
        // Any primary key that has never been stored maps to no inner table, so the lookup returns
        // null.
        if (onePrimaryTable == null) { return null; }
        // if we got here we have a hashtable to check, so let's look
        Wrapper wrapper = (Wrapper)onePrimaryTable.get (chunk);
        if (wrapper == null) { return null; }
        return wrapper.chunk;
    }
    /** inserts the value, replacing the old value for the specified key */
    public synchronized Chunk putChunk (Chunk data) {
        // null values are illegal, user must call remove method instead
        if (data == null) {
            // A null chunk would leave a node with no chunk, and toString and the enumerations
            // would then fail on it.
            throw new NullPointerException
              ("Cannot insert a null chunk--use removeChunk instead");
        }
        // The primary key must be ByteSized, because its bytes() value is added to keyBytes when
        // it first appears.
        ByteSized onePrimary = data.getPrimaryKey ();
        Object chunkKey   = data.getChunkKey ();
        // now do the actual work
        Chunk oldValue        = null;
        MemoryReportingHashtable chunks =
          (MemoryReportingHashtable)elements.get (onePrimary);
        // if there is no hashtable for this one yet, we need to create one
        if (chunks == null) {
            chunks = createElementHashtable ();
            elements.put (onePrimary, chunks);
            // A new inner table is counted once here at its empty size. Later growth is handled by
            // the subtract/add pair around the put.
            elementBytes += chunks.bytes ();
            keyBytes += onePrimary.bytes ();
        } else {
            // When the primary key already exists, the chunk is pointed at the key already held in
            // the table, so equal keys share one stored instance.
            data.canonizePrimaryKey
              ((PrimaryKey)elements.getStoredKey (onePrimary));
        }
        Wrapper wrapper
          = (Wrapper)chunks.get (chunkKey);
        // A new chunk key appends a node at the tail, which keeps the enumeration in insertion
        // order.
        if (wrapper == null) {
            wrapper = new Wrapper ();
            elementBytes += Wrapper.LOCAL_BYTES;
            wrapper.previous = tail;
            if (tail != null) {
                tail.next = wrapper;
            } else {
                head = wrapper;
            }
            tail = wrapper;
            wrapper.chunk = data;
            // do hashtable bytes accounting around the put action to account
            // for a change in the contents of the hashtable
            elementBytes -= chunks.bytes ();
            chunks.put (chunkKey, wrapper);
            elementBytes += chunks.bytes ();
        } else {
            // Replacing a chunk reuses the existing node in place, so its position in the order
            // stays the same and no bytes are recounted.
            oldValue     = wrapper.chunk;
            wrapper.chunk = data;
        }
        // return the old value
        return oldValue;
    }
    /** removes the value for the specified key */
    public synchronized Chunk removeChunk (PrimaryKey primary, Object chunk) {
        // first, see if we have a hashtable
        MemoryReportingHashtable onePrimaryTable
          = (MemoryReportingHashtable)elements.get (primary);
        if (onePrimaryTable == null) { return null; }
        // we have the hashtable, so now remove it
        elementBytes -= onePrimaryTable.bytes ();
        Wrapper wrapper = (Wrapper)(onePrimaryTable.remove (chunk));
        // if the wrapper is null, then we just return null
        if (wrapper == null) {
            // Nothing was removed, so the size subtracted above is restored unchanged.
            elementBytes += onePrimaryTable.bytes ();
            return null;
        }
        Chunk returnValue = null;
        if (wrapper != null) {
            returnValue = wrapper.chunk;
        }
        // now we have to fix up all the broken ChunkEnumeration objects
        // retrieve the vector that may need fixing if it exists
        java.util.Vector needFixing = (java.util.Vector)enumerators.remove (wrapper);
        // fix the ones that need fixing to make their next item the next item
        // after the one we just removed
        if (needFixing != null) {
            for (int i = 0; i < needFixing.size (); i++) {
                ((CacheEnumeration)(needFixing.elementAt (i)))
                  .current = wrapper.next;
            }
            // now we need to move the vector of fixed items if there is a next
            // wrapper
            if (wrapper.next != null) {
                // move the items over to the new equivalent of the hashtable key
                java.util.Vector existing = (java.util.Vector)enumerators.get (wrapper.next);
                if (existing == null) {
                    enumerators.put (wrapper.next, needFixing);
                } else {
                    existing.addAll (needFixing);
                }
            }
        }
        // now fix up the linked list internals
        elementBytes -= Wrapper.LOCAL_BYTES;
        // The neighbours are relinked to each other. At either end of the list, the tail or head
        // pointer is moved instead.
        if (wrapper.next != null) {
            wrapper.next.previous = wrapper.previous;
        } else {
            tail = wrapper.previous;
        }
        if (wrapper.previous != null) {
            wrapper.previous.next = wrapper.next;
        } else {
            head = wrapper.next;
        }
        // The node's fields are cleared so that a stale reference held elsewhere cannot reach the
        // list or the chunk.
        wrapper.previous = null;
        wrapper.next     = null;
        wrapper.chunk    = null;
        // if the hashtable is empty, then we want to remove it from the
        // elements list
        if (onePrimaryTable.isEmpty ()) {
            // get the stored key
            PrimaryKey storedPrimary =
              (PrimaryKey)(elements.getStoredKey (primary));
            // The primary key is removed once its last chunk is gone. keyBytes is reduced by the
            // stored instance, the same one whose size was added when it was put.
            elements.remove (primary);
            keyBytes -= storedPrimary.bytes ();
        } else {
            elementBytes += onePrimaryTable.bytes ();
        }
        // finally return the chunk
        return returnValue;
    }
    /** returns true if the supplied key exists */
    public synchronized boolean containsChunk (PrimaryKey primary, Object chunk) {
        // see if we have a hashtable for this primary key
        MemoryReportingHashtable onePrimaryTable
          = (MemoryReportingHashtable)elements.get (primary);
        if (onePrimaryTable == null) { return false; }
        // we have a hashtable, so now check it
        return onePrimaryTable.containsKey (chunk);
    }
    /**
     * This method is synchronized. It replaces the outer table with a new one and ends every
     * open enumeration, emptying the enumerators table.
     */
    public synchronized void clear () {
        for (Wrapper w = head; w != null; w = w.next) {
            java.util.Vector needFixing = (java.util.Vector)enumerators.remove (w);
            for (int i = 0; needFixing != null && i < needFixing.size (); i++) {
                ((CacheEnumeration)(needFixing.elementAt (i))).current = null;
            }
        }
        elements     = new MemoryReportingHashtable (101);
        keyBytes     = 0;
        elementBytes = 0;
        head = tail  = null;
    }
    //--- Implementation of the CacheEnumerationFactory interface -----------//
    /**
     * generates and returns an enumerator over the chunks in this cache, in
     * the order in which they were inserted.
     *
     * @return <p>an enumerator of {@link Chunk} objects. This is an object
     * that extends the ordinary {@link java.util.Enumeration} object.</p>
     */
    public ClosableEnumeration chunks () {
        // Each enumeration records itself against the node it currently points at, so that
        // removeChunk can move it forward.
        return new CacheEnumeration ();
    }
    //--- Instance methods to assist CacheEnumeration's ----------------//
    /** maps wrapper objects to CacheEnumeration objects pointing to it */
    private MemoryReportingHashtable enumerators = new MemoryReportingHashtable (5);
    /** removes the enumerator's record */
    private void _removeEnumerator (Wrapper wrapper, Object enumerator) {
        // This assumes the enumerator was registered on this node, because the vector is used
        // without a null check. An empty vector is dropped so the map holds only live entries.
        java.util.Vector needFixing = (java.util.Vector)(enumerators.get (wrapper));
        needFixing.removeElement (enumerator);
        if (needFixing.size () == 0) {
            enumerators.remove (wrapper);
        }
    }
    /** adds a record of the enumerator's existence */
    private void _addEnumerator (Wrapper wrapper, Object enumerator) {
        java.util.Vector needFixing = (java.util.Vector)(enumerators.get (wrapper));
        if (needFixing == null) {
            needFixing = new java.util.Vector (1);
            enumerators.put (wrapper, needFixing);
        }
        needFixing.addElement (enumerator);
    }
    //--- Inner classes -----------------------------------------------------//
    /**
     * single use wrapper to iterate over the chunks
     */
    private class CacheEnumeration implements ClosableEnumeration {
        //--- Protected Instance Methods ----------------------------------------//
        /** constructs the object */
        protected CacheEnumeration () {
            // The enumeration locks the cache while reading head and registering, so that
            // removeChunk cannot move it between those two steps.
            synchronized (LocalRandomAccessCache.this) {
                current = head;
                // add ourselves as an enumerator for this wrapper, if appropriate
                if (current != null) { _addEnumerator (current, this); }
            }
        }
        //--- Implementation of the ClosableEnumeration interface -------------//
        /** returns TRUE if there are more elements */
        public boolean hasMoreElements () {
            // This reads current without the cache lock, so a concurrent removal can change the
            // answer straight afterwards.
            if (current == null) { return false; }
            return true;
        }
        /** retrieves the next element in order */
        public Object nextElement () {
            Object found;
            // The enumeration is re-registered under the cache lock, so it is always filed under
            // the node it points at.
            synchronized (LocalRandomAccessCache.this) {
                // If we don't have a current item, we don't know what the next
                // item is.
                if (current == null) { throw new NoSuchElementException (); }
                // otherwise we can return the next item, but we also need to update
                // our pointers so we have the right order in the end
                Wrapper nextItem = current;
                // take account of the fact that we're going to be at a
                // different item
                _removeEnumerator (current, this);
                // now we need to position ourselves to the next item
                current = current.next;
                // if the newly found current isn't null, we're going to record
                // the fact that we've settled on it
                if (current != null) { _addEnumerator (current, this); }
                found = nextItem.chunk;
            }
            // return the found item
            return found;
        }
        /** closes the enumeration so all resources are released */
        public void close () {
            // Unregistering matters here, because without it the enumerators table would keep this
            // object reachable.
            synchronized (LocalRandomAccessCache.this) {
                if (current != null) {
                    _removeEnumerator (current, this);
                    current = null;
                }
            }
        }
        /** implements finalize so we can ensure closure */
        protected void finalize () throws Throwable { close (); }
        
        //--- Protected Instance Attributes ---------------------------------//
        /** the current wrapper that is being looked at */
        protected Wrapper current;
    }
}
