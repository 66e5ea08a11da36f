/*
 * Immutable values decoded from an open request: four identifying strings, the requesting
 * message's JMS ID, and the timeout as a unit plus a count.
 */
package oracle.oats.common.databank.datasource.olt;

import java.util.concurrent.TimeUnit;

public class OpenRequest {
	private final String sessionId;
	private final String agentId;
	private final String scriptId;
	private final String databankId;
	/**
	 * Taken from the JMS header, not the body; createOpenResponse uses it as the reply's
	 * correlation ID.
	 */
	private final String messageId;
	private final TimeUnit timeoutUnit;
	/**
	 * A count in timeoutUnit, so 5 with TimeUnit.SECONDS means five seconds.
	 */
	private final long timeoutUnits;
	
	public OpenRequest(String sessionId, String agentId, String scriptId, String databankId, String messageId, TimeUnit timeoutUnit, long timeoutUnits) {
		this.sessionId = sessionId;
		this.agentId = agentId;
		this.scriptId = scriptId;
		this.databankId = databankId;
		this.messageId = messageId;
		this.timeoutUnit = timeoutUnit;
		this.timeoutUnits = timeoutUnits;
	}

	public String getAgentId() {
		return agentId;
	}

	public String getDatabankId() {
		return databankId;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getScriptId() {
		return scriptId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public TimeUnit getTimeoutUnit() {
		return timeoutUnit;
	}

	public long getTimeoutUnits() {
		return timeoutUnits;
	}
}
