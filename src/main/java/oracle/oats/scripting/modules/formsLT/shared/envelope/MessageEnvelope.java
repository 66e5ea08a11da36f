/*
 * Pairs a Forms engine Message with two caller-supplied long timestamps for when it was sent and
 * received. All three are fixed at construction and are only read back afterwards.
 */
package oracle.oats.scripting.modules.formsLT.shared.envelope;

import oracle.forms.engine.Message;

/**
 * Keeps track of a Message's send/receive time 
 */
public class MessageEnvelope
{
	private final Message message;
	private final long startTS;
	private final long endTS;

	public MessageEnvelope(Message message, long startTS, long endTS) {
		this.message = message;
		this.startTS = startTS;
		this.endTS = endTS;
	}
	public Message getMessage() {
		return this.message;
	}
	public long getStartTS() {
		return this.startTS;
	}
	public long getEndTS() {
		return this.endTS;
	}
}
