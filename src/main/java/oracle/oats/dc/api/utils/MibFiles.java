/*
 * Builds an in-memory tree of SNMP OID arcs from MIB files loaded through the AdventNet MIB API,
 * then answers exact lookups and next-node lookups against it and encodes its shape as a compact
 * string. Each ObjType links to its first child, its next sibling and its parent, and getChild
 * keeps siblings in ascending id order, which the lookups and next walks depend on. parseMibFile
 * fills the tree through scanNodes, and copyOID copies single paths from another instance.
 * serialize and deserialize carry only ids and the readable and table flags, so labels,
 * descriptions, MIB lists and values do not survive a round trip.
 */
package oracle.oats.dc.api.utils;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;

import java.util.Vector;

public class MibFiles {

	//Users of this class can supply an IParseError instance that it will feed error messages to
	//when mib files are being parsed.
	public interface IParseError {
	  /**
	   * Receives the full path built by parseMibFile together with the exception raised while
	   * loading or scanning it.
	   */
	  public void gotParseError(String file, Exception err);
	}
	
	//ObjType holds information about a node in the OID tree
	public static class ObjType {
	  public int      		id = 1;
	  public ObjType   		child = null;
	  public ObjType   		sibling = null;
	  public ObjType   		parent = null;
	  public boolean			isTable = false;
	  public boolean			isReadable = false;
	  public String   	descr = null;
	  public String			label = null;
	  /**
	   * A semicolon-delimited list, for example ";A.mib;B.mib;" after the same node is scanned
	   * from two files.
	   */
	  public String			mibs = null;
	  public ValueAndType vat = null;
	}
	
	class ValueAndType {
    public String value;
    public String type;
  }
	
	/**
	 * Drops the whole subtree at once; the detached children still point at otype but are no
	 * longer reachable from the root.
	 */
	public synchronized void disinheritKids(ObjType otype) {
		otype.child = null;
	}
	
	/**
	 * Sentinel whose own id never appears in any OID, since every upward walk stops at it.
	 */
	private ObjType	m_root = new ObjType();
	// Flag bits and delta encoding used by serialize/deserialize
	private static final int CONTINUED  = 32;
	private static final int HAS_CHILDREN = 16;
	private static final int LAST_CHILD   =  8;
	private static final int CAN_READ     =  4;
	private static final int IS_TABLE     =  2;
	private static final int SKIP_ONE     =  1;
	private static final int DELTA_MASK   = 31;
	private static final int DELTA_SHIFT  =  5;
	
	/**
	 * otype must descend from this instance's m_root, otherwise the counting walk runs past the
	 * top; the array is filled from the deepest arc upward, giving for example {1,3,6}.
	 */
	public synchronized int[] getOID(ObjType otype) {
		int level = 0;
		for (ObjType tmp = otype; tmp != m_root; tmp = tmp.parent)
			level++;
		int[] oid = new int[level];
		while (level > 0) {
			level--;
			oid[level] = otype.id;
			otype = otype.parent;
		}
		return oid;
	}
	
	public synchronized String getOIDString(ObjType otype) {
		if (otype == null || otype == m_root) return "";
		// Recurses to the root and yields a leading dot, for example ".1.3.6"; null or the root
		// itself gives "".
		return getOIDString(otype.parent) + "." + otype.id;
	}
	
	public synchronized boolean isTableRow(ObjType otype) {
		for (ObjType tmp = otype; tmp != m_root; tmp = tmp.parent)
			if (tmp.isTable)
				return true;
		return false;
	}
	
	// Finds the child with the given id; if it is missing, adds it when add
	// is true and otherwise returns null.
	private ObjType getChild(ObjType parent, int id, boolean add) {
		// Example: with children 1 and 4, asking for id 3 stops at 4 with prev set to 1, so the
		// new node is linked between them.
		ObjType prev = null;
		ObjType child = parent.child;
		while (child != null && child.id < id) {
			prev = child;
			child = child.sibling;
		}
		if (child != null && child.id == id)
			return child;
		if (!add)
			return null;
		ObjType nu = new ObjType();
		nu.parent = parent;
		nu.sibling = child;
		nu.id = id;
		if (prev != null)
			prev.sibling = nu;
		else
			parent.child = nu;
		return nu;
	}
	
	public synchronized ObjType findMatchingObjType(int[] oid) {
		ObjType otype = m_root;
		boolean underneathTableEntry = false;
		int level = 0;
		while (level < oid.length && otype != null) {
			// The flag is updated before the leaf test, so a table node that has no children
			// already counts as being under a table.
			underneathTableEntry |= otype.isTable;
			if (otype.child != null) {
				otype = getChild(otype, oid[level], false);
				level++;
			} else {
				// Below a non-table leaf, only one remaining arc equal to 0 (a scalar instance)
				// still matches the leaf; anything else gives null.
				if (!underneathTableEntry) {
					if (level != oid.length - 1)
						otype = null;
					else if (oid[level] != 0)
						otype = null;
				}
				break;
			}
		}
		if (otype != null && !otype.isReadable)
			otype = null;
		return otype;
	}
	
	public synchronized ObjType findMatchingObjType(String oid) {
		ObjType otype = m_root;
		boolean underneathTableEntry = false;
		int n, idx = 0;
		int len = oid.length();
		if (len > 0 && oid.charAt(0) == '.')
			idx = 1;
		while (otype != null && idx < len) {
			char c = oid.charAt(idx++);
			// Non-digit characters only separate arcs, so ".1.3" and "1.3" parse to the same arcs.
			if (c < '0' || c > '9')
				continue;
			n = c - '0';
			while (idx < len && oid.charAt(idx) >= '0' && oid.charAt(idx) <= '9')
				n = n * 10 + oid.charAt(idx++) - '0';
			underneathTableEntry |= otype.isTable;
			// Under a table, arcs past the deepest known node are instance indexes and are not
			// looked up. Below a leaf that is not a table, only a scalar instance ".0" as the last
			// arc matches.
			if (otype.child == null && (underneathTableEntry
					|| (n == 0 && !oid.substring(idx).matches("(?s).*[0-9].*")))) break;
			otype = getChild(otype, n, false);
		}
		if (otype != null && !otype.isReadable)
			otype = null;
		return otype;
	}
	
	/**
	 * Creates every missing node along oid in this tree and copies the flags, label and
	 * description wherever src has the same path. Once src lacks an arc, the rest of the path is
	 * created with default values; an oid with no digits returns m_root.
	 */
	public synchronized ObjType copyOID(MibFiles src, String oid) {
		ObjType otype = m_root;
		ObjType otypeSrc = src.m_root;
		int n, idx = 0;
		int len = oid.length();
		if (len > 0 && oid.charAt(0) == '.')
			idx = 1;
		while (idx < len) {
			char c = oid.charAt(idx++);
			if (c >= '0' && c <= '9') {
        n = c - '0';
        while (idx < len && oid.charAt(idx) >= '0' && oid.charAt(idx) <= '9')
          n = n * 10 + oid.charAt(idx++) - '0';
        otype = getChild(otype, n, true);
        if (otypeSrc != null)
          otypeSrc = getChild(otypeSrc, n, false);
        if (otypeSrc != null) {
          otype.isReadable = otypeSrc.isReadable;
          otype.isTable = otypeSrc.isTable;
          otype.label = otypeSrc.label;
          otype.descr = otypeSrc.descr;
        }
      }
		}
		return otype;
	}
	
	public void setValue(ObjType otype, String value, String valueType) {
		otype.vat = new ValueAndType();
		otype.vat.value = value;
		otype.vat.type = valueType;
	}
	
	/**
	 * Pre-order successor: first child, otherwise the next sibling of the nearest ancestor that
	 * has one. It returns null after the last node, because the climb ends at the root, which has
	 * no sibling.
	 */
	public static ObjType getNext(ObjType otype) {
		if (otype.child != null) {
			otype = otype.child;
		} else {
			while (otype.sibling == null && otype.parent != null)
				otype = otype.parent;
			otype = otype.sibling;
		}
		return otype;		
	}
	
	public synchronized ObjType nextObjType(int[] oid, boolean matchOK) {
		ObjType otype = m_root;
		int level = 0;
		// If oid is deeper than the tree, the walk stops at a leaf and falls to getNext, so
		// matchOK is not applied to that leaf.
		while (level < oid.length && otype.child != null) {
			otype = otype.child;
			while (otype.sibling != null && otype.id < oid[level])
				otype = otype.sibling;
			// Every sibling at this level is below the arc, so the answer is the first node after
			// the parent's entire subtree.
			if (otype.id < oid[level]) {
				otype = otype.parent;
				while (otype.sibling == null && otype.parent != null)
					otype = otype.parent;
				otype = otype.sibling;
				return otype;
			}
			// The first sibling above the arc is itself the next node in order, so none of its
			// descendants are considered.
			if (otype.id > oid[level])
				return otype;
			level++;
		}
		if (level == oid.length && matchOK)
			return otype;
		return getNext(otype);
	}
	
	public synchronized ObjType nextReadableObjType(int[] oid, boolean matchOK) {
		ObjType otype = nextObjType(oid, matchOK);
		while (otype != null && !otype.isReadable)
			otype = getNext(otype);
		return otype;
	}
	
	public synchronized boolean isInteresting(ObjType otype) {
		if (otype.vat != null) return true;
		if (otype.descr != null && otype.descr.length() > 0) return true;
		if (otype.label != null && otype.label.length() > 0) return true;
		// Having two or more children also counts as interesting, even with no text or value.
		if (otype.child != null && otype.child.sibling != null) return true;
		return false;
	}
	
	public String getValue(ObjType otype) {
		if (otype.vat != null)
			return otype.vat.value;
		return null;
	}
	
	public String getValueType(ObjType otype) {
		if (otype.vat != null)
			return otype.vat.type;
		return null;
	}
	
	private void scanNodes(MibNode node, String mibFile)
	{
		boolean isReadable = false;
		int access = node.getAccess();
		// access values treated as readable
		switch (access)
		{
			// The two cases fall through together; any other access code leaves the node
			// unreadable.
			case 43690:
			case 43706:
				isReadable = true;
		}
		int[] oid = node.getOID();
		ObjType otype = m_root;
		int level = 0;
		while (level < oid.length) {
			otype = getChild(otype, oid[level], true);
			level++;
		}
		// The readable and table flags take the values of the latest MIB scanned, while the label
		// and description stay from the first one that supplied a label.
		otype.isTable = node.isTable();
		otype.isReadable = isReadable;
		if (otype.label == null || otype.label.length() == 0) {
			otype.label = node.getLabel();
			otype.descr = node.getDescription();
		}
		if (otype.mibs == null || otype.mibs.length() == 0)
			otype.mibs = ";" + mibFile + ";";
		else
			otype.mibs += mibFile + ";";
		Vector v = node.getChildList();
		for (int i = 0; i < v.size(); i++)
		{
			MibNode subNode = (MibNode) v.elementAt(i);
			scanNodes(subNode, mibFile);
		}
	}
	
	public synchronized void parseMibFile(String mib, String path, IParseError handler) {
		// Any failure is passed to handler instead of propagating, so one bad file does not stop
		// the caller from parsing the others.
		String mibPath = path + "\\" + mib;
		MibOperations	mibOps = new MibOperations();
		try
		{
			mibOps.loadMibModule(mibPath);
			MibModule mibMod=mibOps.getMibModule(mibOps.getModuleNameDefinition(mibPath));
			scanNodes(mibMod.getRootNode(), mib);
		} catch (Exception e)
		{
			handler.gotParseError(mibPath, e);
		}
	}
	
	public synchronized String serialize() {
		ObjType current = m_root.child;
		if (current == null) return "";
		int lastID = 0;
		int flags;
		int delta;
		StringBuilder sb = new StringBuilder();
		while (current != null) {
			// delta is the number of ids skipped since the previous sibling, or since 0 for a
			// first child. A gap of 0 or 1 fits in the SKIP_ONE bit; larger gaps emit prefix chars
			// carrying five bits each, low bits first.
			delta = current.id - lastID - 1;
			while (delta > SKIP_ONE || delta < 0) {
				sb.append((char)('@' + (delta & DELTA_MASK) + CONTINUED));
				delta >>>= DELTA_SHIFT;
			}
			flags = 0;
			if (current.child != null)
				flags |= HAS_CHILDREN;
			if (current.sibling == null)
				flags |= LAST_CHILD;
			if (current.isTable)
				flags |= IS_TABLE;
			if (current.isReadable)
				flags |= CAN_READ;
			if (delta == SKIP_ONE)
				flags |= SKIP_ONE;
			// Example: readable leaf 1 followed by its last sibling 3 encodes as "DI": 'D' is
			// '@'+4, and 'I' is '@'+8+1 with delta 1.
			sb.append((char)('@' + flags));
			if (current.child != null) {
				lastID = 0;
				current = current.child;
			} else {
				while (current.sibling == null && current.parent != null)
					current = current.parent;
				lastID = current.id;
				current = current.sibling;
			}
		}
		return sb.toString();
	}
	
	public synchronized boolean deserialize(String str) {
	  char c;
	  // The old tree is replaced before parsing, so on a false return the instance keeps whatever
	  // partial tree was built.
	  m_root = new ObjType();
		if (str.length() == 0) return true;
		ObjType current = new ObjType();
		current.parent = m_root;
		m_root.child = current;
		int lastID = 0;
		int flags;
		int delta, deltaShift;
		for (int i = 0; i < str.length(); i++) {
			// The encoded tree closed before the string ended, so the extra characters make the
			// input invalid.
			if (current == null) return false;
			c = str.charAt(i);
			flags = c - '@';
			delta = deltaShift = 0;
			while ((flags & CONTINUED) != 0) {
				delta |= (flags & DELTA_MASK) << deltaShift;
				deltaShift += DELTA_SHIFT;
				i++;
				if (i >= str.length()) return false;
				c = str.charAt(i);
				flags = c - '@';		
			}
			// The final char's SKIP_ONE bit supplies the bit just above those collected from the
			// prefixes; for example prefix '@'+33 followed by SKIP_ONE decodes to delta 33.
			delta |= ((flags & SKIP_ONE) != 0 ? 1 : 0) << deltaShift;
			current.id = lastID + delta + 1;
			current.isTable = (flags & IS_TABLE) != 0;
			current.isReadable = (flags & CAN_READ) != 0;
			if ((flags & LAST_CHILD) == 0) {
				// Placeholder nodes are created ahead of time, and each later char fills in one of
				// them in pre-order.
				current.sibling = new ObjType();
				current.sibling.parent = current.parent;
			}
			if ((flags & HAS_CHILDREN) != 0) {
				current.child = new ObjType();
				current.child.parent = current;
			}
			if (current.child != null) {
				lastID = 0;
				current = current.child;
			} else {
				while (current.sibling == null && current.parent != null)
					current = current.parent;
				lastID = current.id;
				current = current.sibling;
			}
		}
		// current is null only after the last node climbed past the root, so a non-null value
		// means the string ended before every promised node appeared.
		if (current == null) return true;
		return false;
	}
	
	 /**
	  * Prints every node below the root in pre-order to standard output, using the same walk as
	  * serialize.
	  */
	 public void dump() {
	   ObjType otype = m_root.child;
	   while (otype != null) {
	     System.out.println("OID = " + getOIDString(otype));
	     if (otype.label != null)
	       System.out.println("label = " + otype.label);
	     if (otype.descr != null)
	       System.out.println("descr = " + otype.descr);
	     System.out.println("readable " + otype.isReadable + " table " + otype.isTable);
	     if (otype.child != null)
	       otype = otype.child;
	     else {
	       while (otype.sibling == null && otype.parent != null)
	         otype = otype.parent;
	       otype = otype.sibling;
	     }
	   }
	 }
}
