package oracle.oats.dc.logger;

import java.util.ArrayList;
import java.util.Date;

/**
 * Hierarchical logging facility
 *
 */
public class LogStream extends ILogSink {

    protected final String	m_name;			// last seg name only
    protected String		m_description;	// last seg for human
    private int				m_defaultType = 4;
    private LogStream[]		m_children = null;
    protected LogStream		m_parent = null;	// null is top level
	private ILogSink[]		m_sinks = null;		// list of sinks, or null
	private int				m_loggedTypeFlags = 0;	// which types I want enabled
	private int 			m_activeTypeFlags = 0;	// which types currently on
	private int				m_id;					// private ID in array
	// all instances of LogStream (always add/delete)
	private static ArrayList<LogStream>	s_logStreams = new ArrayList<LogStream>();
	public static LogStream ALL_STREAMS = null;
	private static final Object s_lock = new Object(); // for any sync op on static objects
	private static boolean s_contextLog;		// true to report a missing servlet context
	private static ICreateListener s_createListener;
	private static int s_nextIDToReport;
	private static ArrayList<LogStream> s_newDescriptions;

    /**
     * Private Constructor.
     */
    private LogStream(String name, String description, LogStream parent,
					  int defaultType) {
        m_name = name;
        m_description = description;	// might be null (until later)
        m_parent = parent;
		m_defaultType = defaultType;
		if (m_parent == null) {
			// top level, log critical and info
			m_loggedTypeFlags = 3;
		}

		// assign my ID, and allocate in the big pool
		synchronized(s_lock) {
			// The ID is the stream's index in s_logStreams. Streams are only ever added there, so
			// find(id) keeps resolving the same stream.
			m_id = s_logStreams.size();
			s_logStreams.add(this);
		}
		updateActiveTypeFlags();
    }

    /**
     * Allocate the specified log stream
     */
    public static LogStream allocate(String name, String description) {
		return allocate(name, description, 4);
    }

    public static LogStream allocate(String name, String description,
									 Type defaultType) {
		return allocate(name, description, defaultType.getBits());
    }

    public static LogStream topLevel() {
		// The check is repeated under the lock so that only one root stream is ever created.
		if (ALL_STREAMS == null) {
			synchronized(s_lock) {
				if (ALL_STREAMS == null) {
					ALL_STREAMS = new LogStream(null, "All components", null,
												4);
				}
			}
			if (s_createListener != null) {
				s_createListener.newStream();
			}
		}
		return ALL_STREAMS;
	}

	private static LogStream allocate(String name, String description,
									  int defaultType) {
		if (name == null) {
			return topLevel();
		}
        int dotpos = name.lastIndexOf('.');
        String parentName = dotpos == -1 ? null : name.substring(0, dotpos);
		name = dotpos == -1 ? name : name.substring(dotpos + 1);
        dotpos = description == null ? -1 : description.lastIndexOf('.');
        String parentDesc = dotpos == -1 ? null : description.substring(0, dotpos);
		description = dotpos == -1 ? description : description.substring(dotpos + 1);
        // The name "A.B.C" gives parent "A.B" and last segment "C". The description is split the
        // same way. Ancestors are created or found recursively with default type 0, which means
        // unset, and get a null description when the description has fewer segments.
        LogStream parent = allocate(parentName, parentDesc, 0);
        return parent.allocateChild(name, description, defaultType);
    }

	public LogStream allocateChild(String name, String description,
								   int defaultType) {
		LogStream newStream = null;
		boolean itsNew = false;
		synchronized(this) {
			// synchronize, so that it can't be created twice
			int siblingCount = m_children == null ? 0 : m_children.length;
			for (int i = 0; i < siblingCount; i++) {
				LogStream sibling = m_children[i];
				// A name that is already a child returns the existing stream, so allocating the
				// same name twice yields one stream.
				if (sibling.m_name.equals(name)) {
					newStream = sibling;
					break;
				}
			}
			if (newStream == null) {
				// Children and sinks are replaced by new arrays rather than edited in place. log()
				// reads m_sinks into a local without locking and so always walks a complete array.
				LogStream[] newChildren = new LogStream[siblingCount + 1];
				if (siblingCount > 0) {
					System.arraycopy(m_children, 0, newChildren, 0,
									 siblingCount);
				}
				newStream = new LogStream(name, description, this, defaultType);
				newChildren[siblingCount] = newStream;
				m_children = newChildren;
				itsNew = true;
			}
		}
		// A stream first created as an implicit parent has default type 0. A later explicit
		// allocate fills it in, but never overwrites a type that is already set.
		if (defaultType != 0 && newStream.m_defaultType == 0) {
			newStream.m_defaultType = defaultType;
		}
		if (description != null && newStream.m_description == null) {
			newStream.setDescription(description);
		}
		if (itsNew && s_createListener != null) {
			s_createListener.newStream();
		}
		return newStream;
	}

	// add the description to an existing stream that didn't have a description
	public void setDescription(String description) {
		synchronized(this) {
			if (m_description != null ||
				description == null) {
				return;
			} else {
				m_description = description;
			}
		}
		synchronized(s_lock) {
			// add it to list of "newly described" streams only if it has
			// already been reported; otherwise it is reported with its description
			if (m_id >= s_nextIDToReport) {
				return;
			}
			s_newDescriptions.add(this);
		}
		s_createListener.newStream();
	}

	public int getID() {
		return m_id;
	}

	public static LogStream find(int id) {
		synchronized(s_lock) {
			if (id < 0 || id >= s_logStreams.size()) {
				return null;
			}
			return s_logStreams.get(id);
		}
	}

    public final void log(String msg) {
        log(m_defaultType, m_description, msg);
    }

    public final void log(Type type, String msg) {
        log(type.getBits(), m_description, msg);
    }

    public final void log(Throwable t) {
        log(m_defaultType, m_description, t);
    }

    public final void log(Type type, Throwable t) {
        log(type.getBits(), m_description, t);
    }

	/**
	 * If desired flags set, set.
	 * If desired flags not set, clear
	 */
	public void setLoggedTypeFlags(int flags) {
		setLoggedTypeFlags(flags, false);
	}

	public synchronized void setLoggedTypeFlags(int flags, boolean forceUpdate) {
		if (flags == m_loggedTypeFlags && !forceUpdate) {
			return;
		}
		m_loggedTypeFlags = flags;
		// recompute activeLogFlags, and notify all sinks
		updateActiveTypeFlags();
	}

	///////
	// the next few routines can be used to see if logging is enabled.
	// if so, the application should generate the expensive log string.
	///////
	public int getLoggedTypeFlags() {
		return m_loggedTypeFlags;
	}

	/**
	 * isLog() - return true if the default type (set at allocate time) is
	 * enabled.
	 *
	 * If you are doing an expensive string generation (like toString() on
	 * a large object), this will tell you no one will care, so don't bother.
	 */
	public boolean isLog() {
		if ((m_activeTypeFlags & m_defaultType) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Return true if any of the specified types are active
	 */
	public boolean isLog(int type) {
		if ((m_activeTypeFlags & type) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if ANY type is active
	 */
	public boolean log() {
		// The low 4 bits hold the four type bits.
		if ((m_activeTypeFlags & 0xf) != 0) {
			return true;
		}
		return false;
	}

    public String getName() {
		if (m_parent != null) {
			String parentName = m_parent.getName();
			return parentName == null ?
				m_name : (parentName + "." + m_name);
		}
		else {
			return m_name;
		}
    }

	public LogStream getParent() {
		return m_parent;
	}

    /**
     * Returns the last segment of the name
     */
    public String getLastName() {
        return m_name;
    }

    /**
     * Returns the description, or the last segment of the name if none
     */
    public String toString() {
        return m_description != null ? m_description : m_name;
    }

    public int getChildCount() {
        return m_children == null ? 0 : m_children.length;
    }

    public LogStream getChild(int index) {
        if (null == m_children || index < 0 || index >= m_children.length) {
            return null;
        }
        return m_children[index];
    }

	private synchronized void updateActiveTypeFlags()
	{
		// Pay attention that this can be called recursively.
		// Start by looking at all my sinks, for which flags I need,
		// BEFORE seeing which are actually enabled, so I can make
		// parents and myself enable those types.

		ILogSink[] sinks = m_sinks;
		int sinkFlags = 0;
		if (sinks != null) {
			for (int i = 0; i < sinks.length; i++) {
				sinkFlags |= sinks[i].getTypes();
			}
		}
		if (m_parent != null) {
			sinkFlags |= m_parent.getTypes();
		}

		// Now adjust these by the flags we want.
		// Each sink flag (0x10, 0x20, 0x40) enables its own 4-bit group
		// of the logged type flags.
		int activeFlags = sinkFlags;
		if ((sinkFlags & 0x10) != 0) {
			// Example: with logged flags 0x023 and sink flags 0x20, group 1 is (0x023 >> 4) & 0xf
			// = 0x2. INFO becomes active, but CRITICAL in group 0 stays off because 0x10 is not
			// set.
			activeFlags |= (m_loggedTypeFlags >> 0) & 0xf;
		}
		if ((sinkFlags & 0x20) != 0) {
			activeFlags |= (m_loggedTypeFlags >> 4) & 0xf;
		}
		if ((sinkFlags & 0x40) != 0) {
			activeFlags |= (m_loggedTypeFlags >> 8) & 0xf;
		}

		if (m_activeTypeFlags != activeFlags) {
			m_activeTypeFlags = activeFlags;
			// tell all my children about changes to my flags
			if (m_children != null) {
				for (int i = 0; i < m_children.length; i++) {
					m_children[i].updateActiveTypeFlags();
				}
			}
		}
		if (m_flagListener != null) {
			m_flagListener.flagsChanged(m_loggedTypeFlags, sinkFlags);
		}
	}

	/**
	 * Sinks are kept in an array, instead of a linked list.
	 */
	public synchronized void addSink(ILogSink sink) {
		// add this new sink
		int length = m_sinks == null ? 0 : m_sinks.length;
		ILogSink[] sinks = new ILogSink[length + 1];
		if (length > 0) {
			System.arraycopy(m_sinks, 0, sinks, 0, length);
		}
		sinks[length] = sink;
		m_sinks = sinks;
		updateActiveTypeFlags();
	}

	/**
	 * Removing requires resizing array
	 */
	public synchronized void removeSink(ILogSink sink) {
		int length = m_sinks == null ? 0 : m_sinks.length;
		if (length <= 0) {
			return;
		}
		int pos = 0;
		// A sink is matched by identity, and only the first occurrence is removed. Removing the
		// last sink leaves m_sinks null.
		while (pos < length && m_sinks[pos] != sink) {
			pos++;
		}
		if (pos >= length) {
			return;	// not found
		}
		ILogSink[] sinks = null;
		length--;
		if (length > 0) {
			sinks = new ILogSink[length];
			if (pos > 0) {
				System.arraycopy(m_sinks, 0, sinks, 0, pos);
			}
			if (pos < length) {
				System.arraycopy(m_sinks, pos + 1, sinks, pos,
								 length - pos);
			}
		}
		m_sinks = sinks;
		updateActiveTypeFlags();
	}


    public static final void setContextLog(boolean contextLog) {
		s_contextLog = contextLog;
    }

	private int addLogTypes(int typeFlags) {
		// Multiplying by 1, 16 or 256 moves the type bits into logged-flag group 0, 1 or 2. A hit
		// marks the matching sink flag 0x10, 0x20 or 0x40. For example, DEBUG (4) with logged
		// flags 0x40 gives 4*16 = 0x40, a hit, so 0x20 is added.
		if (((typeFlags * 1) & m_loggedTypeFlags) != 0) {
			typeFlags |= 0x10;
		}
		if (((typeFlags * 16) & m_loggedTypeFlags) != 0) {
			typeFlags |= 0x20;
		}
		if (((typeFlags * 256) & m_loggedTypeFlags) != 0) {
			typeFlags |= 0x40;
		}
		return typeFlags;
	}

    public void log(int typeFlags, String component, String msg) {
		if ((typeFlags & m_activeTypeFlags) == 0) {
			return;
		}

		// 273 (0x111) replicates the type into all three 4-bit groups
		if ((typeFlags * 273 & m_loggedTypeFlags) != 0) {
			typeFlags = addLogTypes(typeFlags);
		}

		if (m_parent != null) {
			m_parent.log(typeFlags, component, msg);
		}

		ILogSink[] sinks = m_sinks;
		if (sinks != null) {
			for (int i = 0; i < sinks.length; i++) {
				sinks[i].log(typeFlags, component, msg);
			}
		}

		// When a top-level stream has no sinks, this warning is printed on every message that
		// passes the active-flag check, as long as s_contextLog is set.
		if (m_parent == null && m_sinks == null && s_contextLog) {
			System.err.println("\n[" + new Date() + "] " +
					"Logger Critical Error: ");
			(new RuntimeException("No servlet context defined for " +
				"logging")).printStackTrace();
			System.err.println("");
		}
	}

    public void log(int typeFlags, String component, Throwable t) {
		if ((typeFlags & m_activeTypeFlags) == 0) {
			return;
		}

		if ((typeFlags * 273 & m_loggedTypeFlags) != 0) {
			typeFlags = addLogTypes(typeFlags);
		}

		if (m_parent != null) {
			m_parent.log(typeFlags, component, t);
		}

		ILogSink[] sinks = m_sinks;
		if (sinks != null) {
			for (int i = 0; i < sinks.length; i++) {
				sinks[i].log(typeFlags, component, t);
			}
			return;
		}

		if (m_parent == null && s_contextLog) {
			System.err.println("\n[" + new Date() + "] " +
					"Logger Critical Error: ");
			(new RuntimeException("No servlet context defined for " +
				"logging")).printStackTrace();
			System.err.println("");
		}
	}

    /**
     * Which types I care about.  0 means none.
     * @return 0 for none, or the set of types I care about.
     */
	public int getTypes() {
		// While a flag listener is set, this stream offers no types to its children, so they do
		// not inherit its sink flags.
		return m_flagListener == null ? m_activeTypeFlags : 0;
	}

	public static interface ICreateListener {
		void newStream();
	};

	public static void setCreateListener(ICreateListener listener) {
		synchronized(LogStream.class) {
			if (s_createListener != null) {
				return;
			}
			s_createListener = listener;
		}
		listener.newStream();
	}

	public static LogStream getNewStream() {
		synchronized(s_lock) {
			if (s_nextIDToReport < s_logStreams.size()) {
				// New streams are reported in ID order first. Streams that gained a description
				// later are reported after that, first in, first out. Null means nothing is
				// pending.
				return s_logStreams.get(s_nextIDToReport++);
			}
			if (!s_newDescriptions.isEmpty()) {
				return s_newDescriptions.remove(0);
			}
		}
		return null;
	}

	static {
		// This creates the root and the COMMON, AGENTS and FW streams at class load. COMMON is set
		// to log nothing by default.
		LogStream ls = LogStream.allocate(null, null);
		ls.setLoggedTypeFlags(3);
		ls = LogStream.allocate("COMMON", null);
		ls.setLoggedTypeFlags(0);
		ls = LogStream.allocate("AGENTS", null);
		ls.setLoggedTypeFlags(3);
		ls = LogStream.allocate("FW", null);
		ls.setLoggedTypeFlags(3);
		s_contextLog = true;
		s_createListener = null;
		s_nextIDToReport = 0;
		s_newDescriptions = new ArrayList<LogStream>();
	}

	private IFlagListener m_flagListener = null;
	public static interface IFlagListener {
		public void flagsChanged(int appFlags, int sinkFlags);
	}
	public void setFlagListener(IFlagListener listener) {
		m_flagListener = listener;
		// -1 forces the comparison in updateActiveTypeFlags to see a change, so the children are
		// recomputed as well.
		m_activeTypeFlags = -1;
		updateActiveTypeFlags();
	}
}
