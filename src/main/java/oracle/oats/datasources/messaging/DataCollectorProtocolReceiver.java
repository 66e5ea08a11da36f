/*
 * Listens as a message-driven bean on the data collector response queue: each message's "dcid" and
 * "action" string properties choose between a connect notice, a disconnect notice, or a stream
 * payload handed to the injected protocol manager. Connect and disconnect go to the listener held
 * in the per-collector protocol state, and errors that listener throws are only logged.
 */
package oracle.oats.datasources.messaging;

import javax.annotation.security.RunAs;
import javax.ejb.EJB;
import javax.ejb.MessageDriven;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.StreamMessage;

import oracle.oats.dc.api.DataCollectorListener;
import oracle.oats.dc.api.DataCollectorProtocolManagerLocal;
import oracle.oats.dc.api.utils.JMSUtils;

import org.apache.log4j.Logger;

@MessageDriven(name="oracle_oats_dc_DCProtocolReceiver",
	mappedName="oracle/oats/queue/DataCollectorResponses")

@RunAs("oats")
public class DataCollectorProtocolReceiver implements MessageListener {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = 
		Logger.getLogger(DataCollectorProtocolReceiver.class);

	public static final String JNDI_NAME=
		"oracle_oats_dc_DCProtocolReceiver";

	@EJB
	DataCollectorProtocolManagerLocal dcm;

	public void onMessage(Message msg) {
		// The cast is outside the try, so a message that is not a StreamMessage throws
		// ClassCastException out of onMessage whatever its action.
		StreamMessage smsg = (StreamMessage)msg;

		try {
			String dcID = msg.getStringProperty("dcid");
			String action = msg.getStringProperty("action");

			boolean connecting = false;
			boolean disconnecting = false;

			if(action != null) {
				// contentEquals is exact and case-sensitive; a null action or any other value,
				// such as "Connect", takes the payload branch.
				connecting = action.contentEquals("connect");
				disconnecting = action.contentEquals("disconnect");
			}

			if (connecting) {
				processConnectMessage(dcID);
			} else {
				if(disconnecting) {
					processDisconnectMessage(dcID);
				} else {
						// Assume any message without a specific action is a payload.
					dcm.processMessage(dcID, JMSUtils.readFully(smsg));
				}
			}
		} catch(JMSException je) {
			// Only JMSExceptions are caught; the IllegalStateException for a null listener leaves
			// onMessage.
			logger.warn("FrameworkReceiver.onMessage(): " + je.toString());
		}
	}

	private DataCollectorProtocolState getFrameworkState(String dcID) {
		return DataCollectorProtocolState.getState(dcID);
	}
	
	public void processConnectMessage(String dcID) {
		// A missing listener is an error and ends in IllegalStateException, while exceptions from
		// the listener itself are logged and dropped.
		DataCollectorListener listener = getFrameworkState(dcID).get_listener();
		if(listener != null) {
			try {
				listener.onFrameworkConnect(dcID);
			} catch (Exception ce) {
				logger.warn("processConnectMessage: " + ce);	
			}
			return;
		}

		// If we get here, the listener is null.
		throw new IllegalStateException("Null listener in processConnectMessage");
	}

	public void processDisconnectMessage(String dcID) {
		// Same rules as processConnectMessage, calling onFrameworkDisconnect instead.
		DataCollectorListener listener = getFrameworkState(dcID).get_listener();
		if(listener != null) {
			try {
				listener.onFrameworkDisconnect(dcID);
			} catch (Exception ce) {
				logger.warn("processDisconnectMessage: " + ce);	
			}
			return;
		}

		// If we get here, the listener is null.
		throw new IllegalStateException("Null listener in processDisconnectMessage");
	}
}
