package oracle.oats.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A request to an agent manager (start or stop an agent process), built as an XML document
 * &lt;request type="startagent" id="..."&gt;&lt;requestor .../&gt;&lt;agent .../&gt;&lt;/request&gt; and
 * sent over TLS to the agent manager's host and port.
 */
public class XmlRequest {

	/** The protocols the agent manager connection allows. */
	public static final String[] SSL_PROTOCOLS = { "TLSv1.2", "TLSv1.3" };

	/** The cipher suites the agent manager connection allows. */
	public static final String[] SSL_CIPHER_SUITES = { "TLS_AES_128_GCM_SHA256", "TLS_AES_256_GCM_SHA384",
			"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384" };

	private final Document m_doc;
	private final Element m_root;
	private NodeConnectionSpec m_clusterAgentConnectionSpec;
	private NodeConnectionSpec m_agentManagerConnectionSpec;

	public XmlRequest(String type, String requestId) {
		try {
			m_doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		m_root = m_doc.createElement("request");
		m_root.setAttribute("type", type);
		m_root.setAttribute("id", requestId);
		m_doc.appendChild(m_root);
	}

	/**
	 * Names who asks (its key), the cluster the agent is to join, the agent manager, the queue
	 * the replies go to and whether they are wanted.
	 */
	public Element addRequestor(String requestorKey, NodeConnectionSpec clusterConnectionSpec,
			NodeConnectionSpec agentManagerConnectionSpec, String replyQueue, boolean reply) {
		m_clusterAgentConnectionSpec = clusterConnectionSpec;
		m_agentManagerConnectionSpec = agentManagerConnectionSpec;
		Element el = addNode(m_root, "requestor");
		addAttribute(el, "key", requestorKey);
		addAttribute(el, "replyQueue", replyQueue);
		addAttribute(el, "reply", Boolean.toString(reply));
		if (clusterConnectionSpec != null) {
			Element cluster = addNode(el, "cluster");
			addAttribute(cluster, "url", clusterConnectionSpec.getUrl());
			if (clusterConnectionSpec.getUsername() != null)
				addAttribute(cluster, "username", clusterConnectionSpec.getUsername());
		}
		return el;
	}

	public Element addAgent(String agentId) {
		Element el = addNode(m_root, "agent");
		addAttribute(el, "id", agentId);
		return el;
	}

	public Element addAgent(String agentId, String exeName) {
		Element el = addAgent(agentId);
		addAttribute(el, "exe", exeName);
		return el;
	}

	public Element addNode(Element parent, String name) {
		Element el = m_doc.createElement(name);
		parent.appendChild(el);
		return el;
	}

	public Element addTextNode(Element parent, String name, String text) {
		Element el = addNode(parent, name);
		el.appendChild(m_doc.createTextNode(text == null ? "" : text));
		return el;
	}

	public void addAttribute(Element el, String name, String value) {
		el.setAttribute(name, value == null ? "" : value);
	}

	public NodeConnectionSpec getClusterAgentConnectionSpec() {
		return m_clusterAgentConnectionSpec;
	}

	public NodeConnectionSpec getAgentManagerConnectionSpec() {
		return m_agentManagerConnectionSpec;
	}

	public Document getDocument() {
		return m_doc;
	}

	/** The request as XML text (UTF-8). */
	public String toXml() throws IOException {
		java.io.StringWriter out = new java.io.StringWriter();
		write(new StreamResult(out));
		return out.toString();
	}

	private void write(StreamResult result) throws IOException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(m_doc), result);
		} catch (TransformerException e) {
			throw new IOException("cannot write request", e);
		}
	}

	/** Writes the request to the agent manager's host and port (from its URL) over TLS. */
	public void sendRequest(NodeConnectionSpec agentManager) throws IOException {
		URI uri = agentManager.getWellFormedUri();
		if (uri == null || uri.getHost() == null || uri.getPort() < 0)
			throw new IOException("agent manager URL has no host and port: " + agentManager.getUrl());
		SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(uri.getHost(), uri.getPort());
		try {
			socket.setEnabledProtocols(SSL_PROTOCOLS);
			socket.setUseClientMode(true);
			OutputStream out = socket.getOutputStream();
			write(new StreamResult(out));
			out.flush();
		} finally {
			socket.close();
		}
	}

	public String toString() {
		try {
			return toXml();
		} catch (IOException e) {
			return "<request/>";
		}
	}
}
