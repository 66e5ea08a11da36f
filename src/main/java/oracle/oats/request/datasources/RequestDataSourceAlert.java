package oracle.oats.request.datasources;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.console.counter.DataSourceAlertMessage;

import org.apache.log4j.Logger;

/**
 * Sent to the subscribers of a data source when one of its alerts goes up or down. The
 * receiving bean logs it: up-alerts as errors, down-alerts as information.
 */
public class RequestDataSourceAlert implements IMDBRequest, Serializable {

	static final long serialVersionUID = 1L;

	private final DataSourceAlertMessage m_alert;

	public RequestDataSourceAlert(DataSourceAlertMessage alert) {
		m_alert = alert;
	}

	public DataSourceAlertMessage getAlert() {
		return m_alert;
	}

	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception {
		Logger.getLogger(RequestDataSourceAlert.class).info(toString());
	}

	public String toString() {
		return "<RequestDataSourceAlert>" + m_alert + "</RequestDataSourceAlert>";
	}
}
