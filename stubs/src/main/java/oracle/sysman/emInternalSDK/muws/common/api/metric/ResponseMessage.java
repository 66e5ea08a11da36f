// Stand-in for the monitoring agent's add-on SDK: the response the agent received for a metric query.
package oracle.sysman.emInternalSDK.muws.common.api.metric;

public class ResponseMessage {

	private final String messageBody;

	public ResponseMessage(String messageBody) {
		this.messageBody = messageBody;
	}

	public String getMessageBody() {
		return messageBody;
	}
}
