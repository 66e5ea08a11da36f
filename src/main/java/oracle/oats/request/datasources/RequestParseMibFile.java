/*
 * Has a MIB file parsed, either by a console engine against a given cluster or by the local
 * data-collector manager singleton. It answers with a ResponseParseMibFile naming the file. The
 * constructor without a cluster spec leaves the spec null, which selects the local branch. Every
 * outcome produces a response carrying the file name, and failures also carry the Throwable.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.client.IConsoleEngine;
import oracle.oats.client.console.ConsoleException;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestParseMibFile extends BaseMessage {
	static final long serialVersionUID = 1L;

	private NodeConnectionSpec m_dcClusterConnectionSpec;

	private String m_filename;

	public RequestParseMibFile(String taskID, String filename) {
		super(taskID);
		m_filename = filename;
	}

	public RequestParseMibFile(String taskID, NodeConnectionSpec dcClusterConnectionSpec, String filename) {
		super(taskID);
		m_dcClusterConnectionSpec = dcClusterConnectionSpec;
		m_filename = filename;
	}

	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("<RequestParseMibFile taskID=\"");
		buffer.append(m_taskID);
		buffer.append("\" filename=\"");
		buffer.append(m_filename);
		buffer.append("\" dcClusterConnectionSpec=");
		// Prints "null" when no cluster spec was given, since StringBuilder.append renders a null
		// reference that way.
		buffer.append(m_dcClusterConnectionSpec);
		buffer.append("\" />");

		return buffer.toString();
	}

	public void invoke(IMessageConsumer mdb, Message msg) {

		try {

			if(m_dcClusterConnectionSpec != null) {
				if(!(mdb instanceof IConsoleEngine)) {
					// A non-console recipient is refused with a ConsoleException built from the
					// "console.badRequestRecipient" key plus the task ID and recipient text. The
					// catch below places that exception on the reply.
					throw new ConsoleException(0, "console.badRequestRecipient", new Object[] {m_taskID, mdb.toString()}, null, m_taskID);
				}
				IConsoleEngine console = (IConsoleEngine) mdb;
				console.parseMibFile(m_dcClusterConnectionSpec, m_filename);
				m_response = new ResponseParseMibFile(m_taskID, m_filename);
			} else {
				IDataSourceServer server = DataSourceServer.getInstance().getDCManager();
				mdb.getLogger().info("Succeed parsing mibfile " + m_filename);
				server.parseMibFile(m_filename);
				m_response = new ResponseParseMibFile(m_taskID, m_filename);
			}
		} catch (Throwable th) {
			mdb.getLogger().error("Failed in parsing mib file");
			mdb.getLogger().error(th);

			// The file name is still echoed on failure, so the sender can match the error to the
			// file.
			m_response = new ResponseParseMibFile(m_taskID, m_filename);
			m_response.setThrowable(th);
		}
	}
}
