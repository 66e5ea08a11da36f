/*
 * Describes the Perfmon agent and turns its discovery output into a tree. The constructor reshapes
 * the inherited property table for Windows counters. buildCounterDiscoveryTree sends each flat
 * result through addDiscoveryResult, which walks down host, object, counter and instance levels by
 * calling getNamedChild, and getNamedChild reuses or creates each level's node.
 * handleDiscoveryResult maps known failure reason strings to specific DataSourceException messages
 * and sends everything else to a generic one.
 */
package oracle.oats.datasources.metadatas;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.DiscoverResult;
import oracle.oats.datasources.DiscoveryResultNode;
import oracle.oats.datasources.OneDiscoverRequest;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.utilities.DefaultTreeable;

/**
 * This class represents the meta data for a perfmon agent.
 */
public class PerfmonAgent extends BaseAgent {

	/** Generated serialVersionUID. */
	static final long serialVersionUID = 1;

	/** OS type code. */
	public static int PERFMON_AGENT_OS = 2000;

	/** Agent name. */
	public static final String PERFMON_AGENT_NAME = "Perfmon";

	/** Short descriptive blurb. */
	private static String DESC_PERFMON = "Measures values provided through Microsoft Windows Perfmon service";

	/** hard coded value to stored ObjectName */
	public static final String PROPERTY_PERFMON_OBJECT_NAME = "ObjectName";

	/** hard coded value to stored Instance */
	public static final String PROPERTY_PERFMON_INSTANCE_NAME = "InstanceName";

	/** hard coded value to stored Counter */
	public static final String PROPERTY_PERFMON_COUNTER_NAME = "CounterName";

	/** Create agent meta data. */
	public PerfmonAgent () {
		setNamingFormat("<ObjectName>: <CounterName>[: <InstanceName>]");
		m_category = "System";
		// The inherited host and address entries are replaced by NTNetBIOSName, which still writes
		// to the "HostName" properties key, so getHostPropertyName returns the logical name while
		// the stored key stays the same.
		m_visibleProperties.remove ("HostName");
		m_visibleProperties.remove ("IpAddr");
		m_visibleProperties.put ("NTNetBIOSName", new MetricProperty ("NTNetBIOSName", "HostName", true, "localhost", MetricProperty.UI_TEXTFIELD, true));
		m_visibleProperties.put ("ObjectName", new MetricProperty ("ObjectName", "ObjectName", true, null, MetricProperty.UI_TEXTFIELD, false));
		m_visibleProperties.put ("CounterName", new MetricProperty ("CounterName", "CounterName", true, null, MetricProperty.UI_TEXTFIELD, false));
		// InstanceName is the only entry here with a discovery type. The same MetricProperty
		// object is then also registered as discovery output.
		m_visibleProperties.put ("InstanceName", new MetricProperty ("InstanceName", "InstanceName", false, null, "InstanceName", MetricProperty.UI_TEXTFIELD, false));
		m_visibleProperties.put ("Username", new MetricProperty ("Username", "Username", false, null, MetricProperty.UI_TEXTFIELD, true));
		m_visibleProperties.put ("Password", new MetricProperty ("Password", "Password", false, null, MetricProperty.UI_TEXTFIELD, true));
		m_visibleProperties.put ("DomainName", new MetricProperty ("DomainName", "DomainName", false, null, MetricProperty.UI_TEXTFIELD, true));
		m_discoveryOutput.put ("InstanceName", m_visibleProperties.get ("InstanceName"));
	}

	public DefaultMutableTreeNode buildCounterDiscoveryTree (Properties[] discoveryResults) throws DataSourceException {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode (new DefaultTreeable(null, null, "|"), true);
		if (discoveryResults.length == 0) {
			return root;
		}
		// Results that share a host, object or counter merge into one branch, because
		// getNamedChild returns an existing child with a matching name instead of adding a
		// duplicate.
		for (int i = 0; i < discoveryResults.length; i++) {
			addDiscoveryResult (root, discoveryResults[i]);
		}
		return root;
	}

	public String getAgentName () {
		return PERFMON_AGENT_NAME;
	}

	public int getAgentOSType () {
		return PERFMON_AGENT_OS;
	}

	public String getComponentDisplayName (String dsid, Properties props) {
		String instance = props.getProperty (PROPERTY_PERFMON_INSTANCE_NAME);
		if (dsid.equals ("CPU")) {
			return "Processor " + instance;
		} else {
			return instance;
		}
	}

	public String getDescription () {
		return DESC_PERFMON;
	}

	/** @see oracle.oats.datasources.metadatas.BaseAgent#getHostPropertyName() */
	public String getHostPropertyName () {
		return "NTNetBIOSName";
	}

	/**
	 * Tuple order is host, object name, dsid, counter name. A missing object or counter becomes an
	 * empty string rather than null.
	 */
	public String [] getTuple (String dsid, Properties props) {
		String [] result = new String [4];
		result[0] = getHostName (props, true);
		result[1] = props.getProperty (PROPERTY_PERFMON_OBJECT_NAME, "");
		result[2] = dsid;
		result[3] = props.getProperty (PROPERTY_PERFMON_COUNTER_NAME, "");
		return result;
	}

	/** @see oracle.oats.datasources.metadatas.BaseAgent#handleDiscoveryResult(oracle.oats.datasources.OneDiscoverRequest, int, java.util.Properties[]) */
	public DiscoverResult handleDiscoveryResult (OneDiscoverRequest req, int rc, Properties [] props) {
		if (rc == 0) {
			return super.handleDiscoveryResult (req, rc, props);
		}
		// Nonzero return codes fall through to the base handling when no reason string can be
		// extracted.
		String reason = getDiscoveryFailureReason (props);
		if (reason == null) {
			// We don't have a failure reason.  Carry on.
			return super.handleDiscoveryResult (req, rc, props);
		}
		Throwable thr = null;
		// This exception is not returned here. It becomes the cause of the generic exception at
		// the end unless a later check returns first or replaces it.
		if (reason.indexOf ("network path was not found") >= 0) {
			// An UnknownHostException with the host name of the server as the exception message should be 
			// included and the host being discovered should be used.
			thr = new UnknownHostException (req.getProperties().getProperty (getHostPropertyName()));
		}
		// Checked after the network-path test, so a reason that matches both gets the credentials
		// result.
		if (reason.indexOf ("0x0000052e") >= 0) {
			// This is a bad credentials error condition.
			thr = new ConnectException (reason);
			String user = req.getProperties().getProperty ("Username", "");
			String host = req.getProperties().getProperty ("NTNetBIOSName", "");
			return new DiscoverResult (req.getReqID(), rc,
			 new DataSourceException (rc, "ds.badCredentials",
			 new Object [] {host, user}, thr));
		}
		// Agent messages are semicolon-separated fields. For example, a reason with four fields
		// whose first is "3048315" and whose fourth contains "0x00000005" yields
		// ds.badCredentials. The length test guards the segs[3] access, while the LogicalDisk
		// branch needs only three fields.
		String [] segs = reason.split (";");
		if (segs.length > 2) {
			// This is assumed to be an agent error message.
			if (segs.length > 3 && segs[0].equals ("3048315") && segs[3].indexOf ("0x00000005") >= 0) {
				// Another condition that we want to treat like a bad username/password error condition.
				thr = new ConnectException (reason);
				String user = req.getProperties().getProperty ("Username", "");
				String host = req.getProperties().getProperty ("NTNetBIOSName", "");
				return new DiscoverResult (req.getReqID(), rc,
				 new DataSourceException (rc, "ds.badCredentials",
				 new Object [] {host, user}, thr));
			} else if (segs[0].equals ("3070912") && segs[2].equals ("LogicalDisk")) {
				String host = req.getProperties().getProperty ("NTNetBIOSName", "");
				return new DiscoverResult (req.getReqID(), rc,
				 new DataSourceException (rc, "ds.noPerfmonLogicalDisk",
				 new Object [] {host}, null));
			}
		}
		// The fallback reports the numeric code and the raw reason text, keeping any
		// UnknownHostException as the cause.
		return new DiscoverResult (req.getReqID(), rc,
		 new DataSourceException (rc, "ds.discoveryFailureReason",
		 new Object [] {new Integer (rc), reason}, thr));
	}

	public boolean validate (Properties props) throws MetricConfigurationException {
		return super.validate (props);
	}

	/**
	 * Absent levels are skipped, so a result with no ObjectName hangs its counter directly under
	 * the host node. Host and object nodes are not selectable, but counter and instance nodes are.
	 * The final node is not needed, so it is discarded.
	 */
	private void addDiscoveryResult (DefaultMutableTreeNode root, Properties props) {
		String hostName = props.getProperty ("NTNetBIOSName");
		String objectName = props.getProperty ("ObjectName");
		String counterName = props.getProperty ("CounterName");
		String instanceName = props.getProperty ("InstanceName");
		DefaultMutableTreeNode node = root;
		if (hostName != null) {
			node = getNamedChild (node, hostName, "NTNetBIOSName", false);
		}
		if (objectName != null) {
			node = getNamedChild (node, objectName, "ObjectName", false);
		}
		if (counterName != null) {
			node = getNamedChild (node, counterName, "CounterName", true);
		}
		if (instanceName != null) {
			node = getNamedChild (node, instanceName, "InstanceName", true);
		}
	}

	private DefaultMutableTreeNode getNamedChild (DefaultMutableTreeNode root, String name, String propertyName, boolean selectable) {
		if (root.getChildCount() > 0) {
			// Lookup is a linear scan by display name. Every existing child must carry a
			// DiscoveryResultNode, or the cast fails.
			for (DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getFirstChild (); child != null; child = child.getNextSibling ()) {
				DiscoveryResultNode val = (DiscoveryResultNode) child.getUserObject ();
				if (val.ITreeable_getNodeName ().equals (name)) {
					return child;
				}
			}
		}
		String [] parentPath = null;
		// The tree root holds a DefaultTreeable, so top-level nodes start from an empty path. For
		// example, host "srv1" gets {"srv1"}, and its object "Memory" gets {"srv1","Memory"}.
		if (root.getUserObject () instanceof DiscoveryResultNode) {
			parentPath = ((DiscoveryResultNode) root.getUserObject ()).ITreeable_getPath ();
		} else {
			parentPath = new String [0];
		}
		String [] path = new String [1 + parentPath.length];
		for (int i = 0; i < parentPath.length; i++) {
			path [i] = parentPath [i];
		}
		path [parentPath.length] = name;
		// Each node's properties hold only its own level's value, not those of its ancestors.
		Properties props = new Properties ();
		props.setProperty (propertyName, name);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode (new DiscoveryResultNode (name, path, selectable, props));
		root.add (node);
		return node;
	}
}
