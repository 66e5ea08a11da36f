/*
 * Interns QxName objects so that each namespace and qualified-name pair maps to one shared
 * instance while it is in use. The table holds weak references, so names no caller keeps can be
 * collected; their entries stay until a rehash purges them. A lookup first scans without locking.
 * On a miss it locks refQueue, rechecks, creates and links the new name, and may call rehash,
 * which must run under that same lock.
 */
package oracle.xdo.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weakly-referenced cache of shared QxName instances.
 */
public class QxNameHash {

  /**
   * Current table length, changed together with hashMap only inside rehash.
   */
  private static int length = 1024;
  /**
   * Counts chained entries, including those whose names were collected, until rehash removes them.
   */
  private static float size = 0;
  private static WeakValue[] hashMap;
  private static ReferenceQueue refQueue;

  // Prevent creation
  private QxNameHash() {
  }

  /**
   * The local part and prefix are derived from the qualified name.
   */
  public static QxName create(String namespaceURI, String qualifiedName) {
    return(create(namespaceURI, null, null, qualifiedName));
  }


  public static QxName create(String namespaceURI,
                               String localPart,
                               String prefix, String qualifiedName) {
    int hashcode = qualifiedName.hashCode();
    WeakValue[] table = hashMap;
    // Masking the sign bit keeps the index non-negative. The unlocked scan uses the length of the
    // array it read, so it stays in bounds even if rehash swaps in a larger table meanwhile.
    int index = (hashcode & 0x7FFFFFFF) % table.length;

    // Unsynchronized lookup first
    for (WeakValue entry = table[index]; entry != null; entry = entry.next) {
      if (hashcode == entry.hashcode) {
        QxName att = (QxName) entry.get();
        if (att != null) {
          String existingQName = att.getQName();
          // The reference test is a quick path for the interned strings stored in QxName.
          if (qualifiedName == existingQName ||
                  (qualifiedName.equals(existingQName))) {
            // now test the namespace
            String existingURI = att.getNamespaceURI();
            if (namespaceURI == existingURI ||
                    (namespaceURI.equals(existingURI))) {
              return att;
            }
          }
        }
      }
    }

    synchronized (refQueue) {
      // check one more time
      index = (hashcode & 0x7FFFFFFF) % length;
      WeakValue oldEntry = hashMap[index];
      if (oldEntry != null) {
        QxName att = (QxName) oldEntry.get();
        if (hashcode == oldEntry.hashcode && att != null &&
                qualifiedName.equals(att.getQName()) &&
                namespaceURI.equals(att.getNamespaceURI())) {
          return att;
        }
      }
      // create object
      if (localPart == null) {
        localPart = XMLUtil.getLocalName(qualifiedName);
        prefix = XMLUtil.getPrefix(qualifiedName);
      }

      QxName att = new QxName(namespaceURI, localPart, prefix, qualifiedName);

      WeakValue newEntry = new WeakValue(hashcode, att);
      newEntry.next = oldEntry;
      hashMap[index] = newEntry;

      // Resizing is tried once entries reach the table length, for example at the 1024th entry in
      // the initial table.
      size++;
      if (size >= length) {
        rehash();
      }
      return att;
    }
  }

  /**
   * Builds the qualified name from prefix and local part and
   * delegates to the four-argument create.
   */
  public static QxName create(String namespaceURI,
                               String localPart,
                               String prefix) {
     // For prefix "fo" and local part "block" the qualified name is "fo:block"; a null or empty
     // prefix uses the local part alone.
     if (prefix==null || prefix.equals("")) {
       return(create(namespaceURI, localPart, prefix, localPart));
     } else {
       return(create(namespaceURI, localPart, prefix, prefix+":"+localPart));
     }
   }

  /**
   * Removes cleared entries and doubles the table if it is still full.
   * The caller to method rehash() must synchronize on refQueue
   * before calling this method
   **/
  private static void rehash() {
    int index, newIndex;

    // Run through existing entries and get rid of old unused ones
    for (index = 0; index < length; index++) {
      WeakValue prev = null;
      for (WeakValue entry = hashMap[index]; entry != null; ) {
        // A null referent means the QxName was collected, so its entry is unlinked.
        if (entry.get() == null) {
          if (prev != null) {
            entry = prev.next = entry.next;
          } else {
            entry = hashMap[index] = entry.next;
          }
          size--;
        } else {
          prev = entry;
          entry = entry.next;
        }
      }
    }

    // enough room after purging
    if (size < length) {
      return;
    }

    // grow array
    int newLength = length * 2;
    WeakValue newHashMap[] = new WeakValue[newLength];
    System.arraycopy(hashMap, 0, newHashMap, 0, length);

    // rehash all entries
    for (index = 0; index < length; index++) {
      WeakValue prev = null;
      WeakValue entry = newHashMap[index];
      while (entry != null) {
        // After doubling, an entry either stays at index or moves to index plus the old length.
        // With length 1024, hash 1500 moves from 476 to 1500, while hash 2500 stays at 452. Moved
        // entries land in buckets this loop never revisits.
        newIndex = (entry.hashcode & 0x7FFFFFFF) % newLength;
        if (newIndex != index) {
          // delete from this bucket
          if (prev == null) {
            newHashMap[index] = entry.next;
          } else {
            prev.next = entry.next;
          }
          // insert into new bucket
          entry.next = newHashMap[newIndex];
          newHashMap[newIndex] = entry;

          if (prev != null) {
            entry = prev.next;
          } else {
            entry = newHashMap[index];
          }
        } else {
          prev = entry;
          entry = entry.next;
        }
      }
    }
    hashMap = newHashMap;
    length = newLength;
  }

  /**
   * The stored hash outlives the referent, so an entry can still be placed in the right bucket
   * after its name is collected.
   */
  static class WeakValue extends WeakReference {
    WeakValue next;
    int hashcode;

    WeakValue(Object value) {
      super(value);
    }

    WeakValue(int hashcode, Object value) {
      super(value);
      this.hashcode = hashcode;
    }
  }


    static {
        hashMap = new WeakValue[length];
        refQueue = new ReferenceQueue();
    }

}
