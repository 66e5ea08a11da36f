package oracle.oats.datasources.messaging;

import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.oats.dc.api.DataCollectorListener;
import oracle.oats.dc.api.utils.MibFiles;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One discovery request on its way to a data collector agent, with the slot index that
 * identifies it on the wire (as TSEntry does for time series).
 * <p>
 * The discovery definitions (discoveryType elements of the discovery configuration) name, per
 * agent and discovery type, the DiscoveryAdapter class that prepares the request, answers it
 * locally or writes it into the agent's packet: <code>&lt;discoveryType agent="SNMP"
 * name="Interfaces" adapter="..."/&gt;</code>. Also kept here: the data collector's agent
 * properties and the parsed SNMP MIB files.
 */
public class DiscoveryEntry {

	private static final Logger logger = Logger.getLogger(DiscoveryEntry.class);

	/** Property key under which an adapter that answers locally leaves its Properties[] result. */
	public static final String OUTPUT_KEY = "!OUTPUT!";

	/** Agent property with the JMX MBeans offered to every JMX monitor (separated by ';'). */
	public static final String COMMON_MBEANS_PROPERTY = "JMX.CommonMBeans";

	/**
	 * Prepares and writes the discovery requests of one agent and discovery type.
	 */
	public interface DiscoveryAdapter {

		/**
		 * 0 when the request was answered here (the result under OUTPUT_KEY in props); else
		 * the request goes to the agent.
		 */
		int processInternally(Properties props);

		/** The properties to send, or null when they are not valid for this discovery. */
		Properties fixRequestProperties(Properties props);

		/** Writes the discovery command for the request in the given slot. */
		void serialize(DataOutput pkt, int index, Properties props) throws IOException;
	}

	private static final Map<String, DiscoveryAdapter> s_adapters = new HashMap<String, DiscoveryAdapter>();
	private static final Properties s_agentProperties = new Properties();
	private static final MibFiles s_mibs = new MibFiles();
	private static String s_mibPath;

	private static Vector s_entries = new Vector();
	private static int s_nextFree = -1;

	private final String m_requestId;
	private final Properties m_props;
	private final DiscoveryAdapter m_adapter;
	private final int m_index;
	private boolean m_queued;

	public DiscoveryEntry(String requestId, Properties props, DiscoveryAdapter adapter) {
		m_requestId = requestId;
		m_props = props;
		m_adapter = adapter;
		m_index = getNextIndex(this);
	}

	private static synchronized int getNextIndex(DiscoveryEntry entry) {
		int index;
		if (s_nextFree == -1) {
			index = s_entries.size();
			s_entries.addElement(entry);
		} else {
			index = s_nextFree;
			s_nextFree = (Integer) s_entries.elementAt(index);
			s_entries.setElementAt(entry, index);
		}
		return index;
	}

	private static synchronized void freeIndex(int index) {
		if (getByIndex(index) == null)
			return;
		s_entries.setElementAt(Integer.valueOf(s_nextFree), index);
		s_nextFree = index;
	}

	public static synchronized DiscoveryEntry getByIndex(int index) {
		if (index < 0 || index >= s_entries.size())
			return null;
		Object obj = s_entries.elementAt(index);
		return obj instanceof DiscoveryEntry ? (DiscoveryEntry) obj : null;
	}

	public String getRequestId() {
		return m_requestId;
	}

	public int getIndex() {
		return m_index;
	}

	public boolean isQueued() {
		return m_queued;
	}

	public void setQueued(boolean queued) {
		m_queued = queued;
	}

	void serialize(DataOutput pkt) throws IOException {
		m_adapter.serialize(pkt, m_index, m_props);
	}

	/** Hands the agent's answer on and frees the slot. */
	public void onDiscoveryResponse(int resultCode, Properties[] results, DataCollectorListener listener) {
		freeIndex(m_index);
		listener.onDiscovery(m_requestId, resultCode, results);
	}

	/** The agent could not be loaded: the request ends with return code -1 and no results. */
	public void loadFailed(DataCollectorListener listener) {
		freeIndex(m_index);
		if (listener != null)
			listener.onDiscovery(m_requestId, -1, new Properties[0]);
	}

	// ----------------------------------------------------------------- configuration

	/** Registers the adapter of each discoveryType element that names one. */
	public static void parseDiscoveryDefinitions(InputStream in) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			NodeList nodes = doc.getElementsByTagName("discoveryType");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element el = (Element) nodes.item(i);
				String adapter = el.getAttribute("adapter").trim();
				if (adapter.length() == 0)
					continue;
				try {
					registerAdapter(el.getAttribute("agent").trim(), el.getAttribute("name").trim(),
							(DiscoveryAdapter) Class.forName(adapter).newInstance());
				} catch (Exception e) {
					logger.warn("cannot load discovery adapter " + adapter, e);
				}
			}
		} catch (Exception e) {
			logger.warn("cannot read the discovery definitions", e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	public static synchronized void registerAdapter(String agentId, String dataType, DiscoveryAdapter adapter) {
		s_adapters.put(agentId + "/" + dataType, adapter);
	}

	/** The adapter of the agent and discovery type, or null when that discovery is not supported. */
	public static synchronized DiscoveryAdapter getAdapter(String agentId, String dataType) {
		return s_adapters.get(agentId + "/" + dataType);
	}

	/** Loads the data collector's agent properties; a missing file leaves them empty. */
	public static void parseAgentProperties(String path) {
		if (path == null || !new File(path).isFile())
			return;
		try {
			InputStream in = new FileInputStream(path);
			try {
				synchronized (s_agentProperties) {
					s_agentProperties.load(in);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			logger.warn("cannot read agent properties " + path, e);
		}
	}

	public static String getAgentProperty(String key) {
		synchronized (s_agentProperties) {
			return s_agentProperties.getProperty(key);
		}
	}

	/** The MBeans every JMX monitor offers (agent property JMX.CommonMBeans); none by default. */
	public static String[] getCommonMBeans() {
		String value = getAgentProperty(COMMON_MBEANS_PROPERTY);
		List<String> beans = new ArrayList<String>();
		if (value != null)
			for (String bean : value.split(";"))
				if (bean.trim().length() > 0)
					beans.add(bean.trim());
		return beans.toArray(new String[beans.size()]);
	}

	public static synchronized void setMibPath(String path) {
		s_mibPath = path;
	}

	/** Adds the MIB file (a name in the MIB folder) to the known MIB tree. */
	public static void parseMibFile(String file) {
		String path;
		synchronized (DiscoveryEntry.class) {
			path = s_mibPath;
		}
		s_mibs.parseMibFile(file, path, new MibFiles.IParseError() {
			public void gotParseError(String f, Exception err) {
				logger.warn("cannot parse MIB file " + f, err);
			}
		});
	}

	public static MibFiles getMibs() {
		return s_mibs;
	}

	public String toString() {
		return "DiscoveryEntry " + m_requestId + " [" + m_index + "]";
	}
}
