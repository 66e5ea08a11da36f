/*
 * Adds or removes a subscriber on a set of monitored data sources. A console engine receives the
 * ConsoleDataSource objects directly. Any other consumer goes through the local data-collector
 * manager singleton, which is given only the data-source IDs taken from each element. The reply is
 * a bare BaseMessage with the same task ID, carrying the Throwable when the change fails.
 */
package oracle.oats.request.datasources;

import javax.jms.Message;

import oracle.oats.client.IConsoleEngine;
import oracle.oats.client.console.ConsoleDataSource;
import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.datasources.ISubscriber;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.utilities.PrintHelper;

public class RequestModifyMonitorSubscriptions extends BaseMessage {
	static final long serialVersionUID = 1L;

	/**
	 * Action codes for m_action; toString prints any other value as "unknown:" followed by the
	 * number.
	 */
	public static final int ADD = 1, REMOVE = 2;

	private ISubscriber m_subscriber;

	private ConsoleDataSource[] m_cds;

	private int m_action;

	public RequestModifyMonitorSubscriptions(String taskID, ConsoleDataSource[] cds, ISubscriber subscriber, int action) {
		super(taskID);
		m_subscriber = subscriber;
		m_cds = cds;
		m_action = action;
	}

	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("<RequestModifyMonitorSubscriptions taskID=\"");
		buffer.append(m_taskID);
		buffer.append("\" action=\"");
		switch (m_action) {
		case ADD:
			buffer.append("ADD");
			break;
		case REMOVE:
			buffer.append("REMOVE");
			break;
		default:
			buffer.append("unknown:" + m_action);
		}
		buffer.append("\"><subscriber>");
		buffer.append(PrintHelper.printObject(m_subscriber));		
		buffer.append("</subscriber><monitors>");
		buffer.append(PrintHelper.printObject(m_cds));
		buffer.append("</monitors></RequestModifyMonitorSubscriptions>");
		return buffer.toString();
	}

	public void invoke(IMessageConsumer mdb, Message msg) {

		try {

			if (!(mdb instanceof IConsoleEngine)) {
				IDataSourceServer server = DataSourceServer.getInstance().getDCManager();
	
				// IDs keep the order of m_cds. A null m_cds array makes this line throw, and the
				// catch turns that into a failure reply.
				String[] ids = new String[m_cds.length];
				for (int i = 0; i < m_cds.length; i++)
					ids[i] = m_cds[i].getDSID();
				// An action other than ADD or REMOVE changes nothing but still produces a reply
				// with no Throwable.
				if (m_action == REMOVE) {
					server.removeMonitorSubscriber(ids, m_subscriber);
				} else if (m_action == ADD) {
					server.addMonitorSubscriber(ids, m_subscriber);
				}
			} else {
				IConsoleEngine ce = (IConsoleEngine) mdb;
				if (m_action == REMOVE) {
					ce.unsubscribeMonitors(m_cds, m_subscriber);
				} else if (m_action == ADD) {
					ce.subscribeMonitors(m_cds, m_subscriber);
				}	
			}
			// The reply holds no data; success is signalled only by the absence of a Throwable.
			m_response = new BaseMessage(m_taskID);

		} catch (Throwable th) {
			mdb.getLogger().error("Failed in RequestModifyMonitorSubscriptions", th);

			m_response = new BaseMessage(m_taskID);
			m_response.setThrowable(th);
		}

	}
}
