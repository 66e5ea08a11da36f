/*
 * Pairs a TerminalMessage with caller-supplied start and end timestamps. The message field is not
 * final, but no setter is shown, so it keeps the value given at construction.
 */
package oracle.oats.scripting.modules.formsLT.shared.envelope;

import oracle.forms.engine.TerminalMessage;

/**
 * Keeps track of a TerminalMessage's send/receive time 
 */
public class TerminalMessageEnvelope
{
	private TerminalMessage message;
	private final long startTS;
	private final long endTS;

	public TerminalMessageEnvelope(TerminalMessage message, long startTS, long endTS) {
		this.message = message;
		this.startTS = startTS;
		this.endTS = endTS;
	}
	public TerminalMessage getMessage() {
		return this.message;
	}

	public long getStartTS() {
		return this.startTS;
	}
	public long getEndTS() {
		return this.endTS;
	}
}
