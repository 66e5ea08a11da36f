package oracle.oats.datasources.metadatas;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.DiscoveryResultNode;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.utilities.DefaultTreeable;
import oracle.oats.xml.XMLSerializer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is used for parsing JMX discovery XML documents into tree nodes.
 * 
 */
public class JMXDiscoveryParser implements IDiscoveryParser {
	/**
	 * Key, looked up only in the first discovery result, whose value is the whole discovery XML
	 * document.
	 */
	public static final String RESULT_PROPERTY = "Description";
	public static final String COUNTER_SEPARATOR = "/";

	/**
	 * Attribute types kept as tree leaves. The type string must match exactly, so a short name
	 * such as "Integer" is not kept.
	 */
	private static List<String> s_validTypes = new LinkedList<String>();

	static {
		s_validTypes.add("int");
		s_validTypes.add("long");
		s_validTypes.add("short");
		s_validTypes.add("byte");
		s_validTypes.add("char");
		s_validTypes.add("double");
		s_validTypes.add("float");
		s_validTypes.add("java.lang.Integer");
		s_validTypes.add("java.lang.Long");
		s_validTypes.add("java.lang.Short");
		s_validTypes.add("java.lang.Byte");
		s_validTypes.add("java.lang.Character");
		s_validTypes.add("java.lang.Double");
		s_validTypes.add("java.lang.Float");
		s_validTypes.add("java.lang.String");
	}

	/** SAX Document handler */
	private class SAXHandler extends DefaultHandler {
		/**
		 * Builds server, MBean and attribute nodes. Server and MBean nodes are attached to their
		 * parents only at their end tags, and only if they have children.
		 */
		private DefaultMutableTreeNode m_root;
		private DefaultMutableTreeNode m_currentServer;
		private DefaultMutableTreeNode m_currentMBean;
		/**
		 * True only right after the DiscoveredMBeans start tag or a server end tag, so the next
		 * element started is taken as a server.
		 */
		private boolean m_lookingForServers;

		private String m_serverName;
		private String m_mbeanName;

		public SAXHandler(DefaultMutableTreeNode root) {
			m_root = root;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java
		 * .lang.String, java.lang.String)
		 */
		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);

			// Element names are matched by local name, so the parser must report local names.
			if (localName.equals("DiscoveredMBeans")) {
				m_currentServer = null;
				m_currentMBean = null;
				m_lookingForServers = false;
				m_log.debug("NOT looking for servers");
			} else if (localName.equals(m_serverName)) {
				// Servers with no kept MBeans are dropped.
				if (m_currentServer.getChildCount() > 0) {
					m_root.add(m_currentServer);
				}
				m_log.debug("end of server: " + m_serverName + " child count="
						+ m_currentServer.getChildCount());
				m_currentServer = null;
				// The next element started at this level begins another server.
				m_lookingForServers = true;
			} else if (localName.equals("MBean")) {
				// MBeans with no attribute of a kept type are dropped.
				if (m_currentMBean.getChildCount() > 0) {
					m_currentServer.add(m_currentMBean);
				}
				m_log.debug("end of mbean: " + m_mbeanName + " child count="
						+ m_currentMBean.getChildCount());
				m_currentMBean = null;
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java
		 * .lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);

			if (localName.equals("DiscoveredMBeans")) {
				m_currentServer = null;
				m_currentMBean = null;
				m_lookingForServers = true;
				m_log.debug("looking for servers");
			} else if (m_lookingForServers) {
				Properties props = new Properties();

				m_serverName = localName;
				m_log.debug("found server: " + m_serverName);
				DiscoveryResultNode drn = new DiscoveryResultNode(m_serverName,
						new String[] { m_serverName }, false, props);

				m_currentServer = new DefaultMutableTreeNode(drn, true);
				m_lookingForServers = false;
			} else if (localName.equals("MBean")) {
				Properties props = new Properties();

				m_mbeanName = attributes.getValue("name");
				m_log.debug("found MBean: " + m_mbeanName);
				props.setProperty("JMXMBeanObjectName", m_mbeanName);

				DiscoveryResultNode drn = new DiscoveryResultNode(m_mbeanName,
						new String[] { m_serverName, m_mbeanName }, false,
						props);
				m_currentMBean = new DefaultMutableTreeNode(drn, true);
			} else if (localName.equals("MBeanAttribute")) {
				String type = attributes.getValue("type");
				// Attributes of other types, or with no type, get no node.
				if (isValidType(type)) {
					Properties props = new Properties();

					String name = attributes.getValue("name");
					props.setProperty("JMXMBeanAttributeName", name);
					m_log.debug("found attribute: " + name);

					DiscoveryResultNode drn = new DiscoveryResultNode(name,
							new String[] { m_serverName, m_mbeanName, name },
							true, props);
					m_currentMBean
							.add(new DefaultMutableTreeNode(drn, false));
				} else {
					// The extra lookup of the name is done only when debug output is on.
					if (m_log.isDebugEnabled()) {
						String name = attributes.getValue("name");
						m_log.debug("found attribute (ignored, type=" + type
								+ "): " + name);
					}
				}
			}
		}
	}

	/**
	 * Also used by the inner SAX handler.
	 */
	private Logger m_log = Logger.getLogger(JMXDiscoveryParser.class);

	public JMXDiscoveryParser() {
		// Nothing needed here
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.oats.datasources.metadatas.IDiscoveryParser#buildDiscoveryTree
	 * (java.util.Properties[])
	 */
	public DefaultMutableTreeNode buildDiscoveryTree(
			Properties[] discoveryResults) throws DataSourceException {
		// The root node is labelled "|" and is returned even when nothing is discovered.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(
				new DefaultTreeable(null, null, "|"), true);

		// Only the first result is read; any others are ignored.
		if (discoveryResults.length == 0) {
			return root;
		}

		Properties props = discoveryResults[0];

		String docString = props.getProperty(RESULT_PROPERTY);

		// The SAX builder is used here. The DOM builder keeps servers even when they have no
		// MBeans.
		return buildSAXDiscoveryTree(root, docString);
	}

	public DefaultMutableTreeNode buildDOMDiscoveryTree(
			DefaultMutableTreeNode root, String discoveryXML)
			throws DataSourceException {
		XMLSerializer ser = new XMLSerializer();

		try {
			// The string is encoded with the platform default charset before parsing.
			Document doc = ser.loadDocument(new ByteArrayInputStream(
					discoveryXML.getBytes()));

			NodeList nl = doc.getElementsByTagName("DiscoveredMBeans");

			int count = nl.getLength();

			// Exactly one DiscoveredMBeans element is required.
			if (count == 0) {
				throw new DataSourceException(0, "MISSING_DISCOVERED_MBEANS",
						null);
			} else if (count > 1) {
				throw new DataSourceException(0,
						"TOO_MANY_DISCOVERED_MBEANS", new Object[] { new Integer(
								count) }, null);
			}

			Element el = (Element) nl.item(0);

			return processDiscoveries(root, el);
		} catch (IOException e) {
			throw new DataSourceException(0, "discoveryReadError", null, e);
		} catch (SAXException e) {
			throw new DataSourceException(0, "discoveryParseError", null, e);
		}
	}

	public DefaultMutableTreeNode buildSAXDiscoveryTree(
			DefaultMutableTreeNode root, String discoveryXML)
			throws DataSourceException {
		SAXHandler handler = new SAXHandler(root);

		try {
			XMLSerializer.parseDocument(discoveryXML, handler);

			return root;
		} catch (SAXException e) {
			throw new DataSourceException(0, "discoveryParseError", null, e);
		}
	}

	/**
	 * Check to see if an attribute type is "valid". Valid means that it can be
	 * used as an SSE metric. Currently, that means that it's a primitive type
	 * or a String.
	 * 
	 * @param attrType
	 *            Name of the attribute type to check.
	 * @return Flag indicating whether or not the attribute type is valid.
	 */
	private boolean isValidType(String attrType) {
		// Null or unknown types return false.
		if (s_validTypes.contains(attrType)) {
			return true;
		}
		return false;
	}

	/**
	 * Process a single MBean attribute.
	 * 
	 * @param serverName
	 *            Name of the JMX server.
	 * @param mbeanName
	 *            Name of the MBean.
	 * @param root
	 * @param el
	 * @throws DataSourceException
	 */
	private void processAttribute(String serverName, String mbeanName,
			DefaultMutableTreeNode root, Element el)
			throws DataSourceException {
		String attrName = el.getAttribute("name");
		String attrType = el.getAttribute("type");

		// A missing name comes back as an empty string and is rejected. This check runs before the
		// type check, so an unnamed attribute fails even if its type would be skipped.
		if ((attrName == null) || "".equals(attrName)) {
			throw new DataSourceException(0, "INVALID_ATTR_NAME", new Object[] {
					serverName, mbeanName }, null);
		}

		if (!isValidType(attrType)) {
			return;
		}

		Properties props = new Properties();

		props.setProperty("JMXMBeanAttributeName", attrName);

		DiscoveryResultNode drn = new DiscoveryResultNode(attrName, new String[] {
				serverName, mbeanName, attrName }, true,
				props);
		DefaultMutableTreeNode attrNode = new DefaultMutableTreeNode(drn, false);

		root.add(attrNode);
	}

	/**
	 * Process all the "server" elements in the DOM document. A "server" is a
	 * JMX server like an appserver, db, etc. There should be one for each
	 * server that was queried during discovery. Among other things, this method
	 * builds DefaultMutableTreeNode objects with DiscoveryResultNode objects
	 * attached as the user objects.
	 * 
	 * @param root
	 *            Node to which all the server nodes will be added.
	 * @param el
	 *            Element holding childern element representing the actual JMX
	 *            server instances.
	 * @return The tree with all the server nodes added.
	 * @throws DataSourceException
	 */
	private DefaultMutableTreeNode processDiscoveries(
			DefaultMutableTreeNode root, Element el)
			throws DataSourceException {
		// Only element children count as servers; text such as whitespace is skipped.
		Node n = el.getFirstChild();

		while (n != null) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				processServer(root, (Element) n);
			}

			n = n.getNextSibling();
		}

		return root;
	}

	/**
	 * Process a single MBean. This method creates DefaultMutableTreeNode
	 * objects for all valid attributes of the MBean and adds those nodes to
	 * this MBean node.
	 * 
	 * @param serverName
	 *            Name of the JMX server to which this MBean belongs.
	 * @param root
	 *            DefaultMutableTreeNode that this MBean's node will be added to.
	 * @param el
	 *            DOM element created from the discovery XML that represents the
	 *            current MBean that is being processed.
	 * @throws DataSourceException
	 */
	private void processMBean(String serverName, DefaultMutableTreeNode root,
			Element el) throws DataSourceException {
		String mbeanName = el.getAttribute("name");

		if ((mbeanName == null) || "".equals(mbeanName)) {
			throw new DataSourceException(0, "INVALID_MBEAN_NAME",
					new Object[] { serverName, mbeanName }, null);
		}

		Properties props = new Properties();
		props.setProperty("JMXMBeanObjectName", mbeanName);

		DiscoveryResultNode drn = new DiscoveryResultNode(mbeanName, new String[] {
				serverName, mbeanName }, false, props);
		DefaultMutableTreeNode mbeanNode = new DefaultMutableTreeNode(drn,
				true);

		// Finds MBeanAttribute elements at any depth below the MBean, not only its direct
		// children.
		NodeList nl = el.getElementsByTagName("MBeanAttribute");
		int count = nl.getLength();

		for (int i = 0; i < count; i++) {
			Node n = nl.item(i);

			if (n.getNodeType() == Node.ELEMENT_NODE) {
				processAttribute(serverName, mbeanName, mbeanNode, (Element) n);
			}
		}

		// Only add the MBean entry to the tree if it has at least one valid
		// child attribute.
		if (mbeanNode.getChildCount() != 0) {
			root.add(mbeanNode);
		}
	}

	/**
	 * Process a single JMX server element. A "server" is a JMX server like an
	 * appserver, db, etc. There should be one for each server that was queried
	 * during discovery.
	 * 
	 * @param root
	 *            Node to which the server node will be added.
	 * @param el
	 *            Element that represents the current server node that is being
	 *            added.
	 * @throws DataSourceException
	 */
	private void processServer(DefaultMutableTreeNode root, Element el)
			throws DataSourceException {
		String serverName = el.getNodeName();
		DiscoveryResultNode drn = new DiscoveryResultNode(serverName, new String[] {
				serverName }, false, new Properties());
		DefaultMutableTreeNode serverNode = new DefaultMutableTreeNode(drn,
				true);

		// Added before its MBeans are read, so the server stays in the tree even with no kept
		// MBeans.
		root.add(serverNode);

		// Finds MBean elements at any depth below the server.
		NodeList nl = el.getElementsByTagName("MBean");

		int count = nl.getLength();

		for (int i = 0; i < count; i++) {
			Node n = nl.item(i);

			if (n.getNodeType() == Node.ELEMENT_NODE) {
				processMBean(serverName, serverNode, (Element) n);
			}
		}
	}
}
