/*
 * Keeps a shared static table that maps integer keys to weakly held objects, so a caller can turn
 * an object into a small key and later turn the key back into the object. addComponent returns the
 * existing key when an equal, still-live object is found, and otherwise hands out a new key.
 * getComponent and a repeat addComponent refresh an entry's timestamp. clean drops idle entries,
 * but only once the table has grown large.
 */
package oracle.oats.scripting.modules.applet2.helper;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class provides a cache to store weak reference of Java component, in HashTable
 * 
 * 
 */
public class CompCache {

	/**
	 * clean does nothing while the table holds fewer entries than this.
	 */
	private static final int TRIGGER_SIZE = 110;
	/**
	 * 30,000 ms; entries not touched for longer than this are removed by clean.
	 */
	private static final int DORMANT_TIME = 30 * 1000; 

	private static Hashtable<Integer, TableEntry> s_table = new Hashtable<Integer, TableEntry>(31);
	/**
	 * Next key to hand out; keys run 1, 2, 3 and are not reused, even after clean removes entries.
	 */
	private static int s_maxKey = 1;	

	public static Object getComponent(int key) {
		TableEntry entry = s_table.get(key);
		if ( entry == null ) {
			return null;
		} 

		entry.m_timestamp = System.currentTimeMillis();
		return entry.getObject();
	}

	public static int addComponent( Object obj ) {
		// Linear scan by equals(); entries whose referent was collected give null and are skipped
		// but stay in the table until clean removes them.
		Collection<TableEntry> entries = s_table.values();
		for (TableEntry entry : entries) {
			Object cacheObj = entry.getObject();
			if (cacheObj != null && cacheObj.equals( obj ) ) {
				entry.m_timestamp = System.currentTimeMillis();
				return entry.getKey();
			}
		}

		int key = s_maxKey;
		TableEntry entry = new TableEntry( obj, key );
		s_table.put( key, entry );
		s_maxKey++;

		return key;
	}

	public static void clean() {
		if ( s_table.size() < TRIGGER_SIZE ) {
			return ;
		}

		Collection<TableEntry> entries = s_table.values();
		long curTime = System.currentTimeMillis();
		Iterator<TableEntry> it = entries.iterator();
		while ( it.hasNext() ) {
			TableEntry entry = it.next();
			// Example: an entry last touched at t=0 is removed by a clean at t=30,001 but kept at
			// exactly t=30,000.
			if ( curTime - entry.getTimestamp() > DORMANT_TIME ) {
				it.remove();
			}
		}
	}


	static class TableEntry {

		long m_timestamp;
		WeakReference m_wr;
		int m_key;

		public TableEntry(Object obj, int key) {
			m_timestamp = System.currentTimeMillis();
			m_wr = new WeakReference(obj);
			m_key = key;
		}

		public Object getObject() {
			return m_wr.get();
		}

		public long getTimestamp() {
			return m_timestamp;
		}

		public int getKey() {
			return m_key;
		}
	}

}
