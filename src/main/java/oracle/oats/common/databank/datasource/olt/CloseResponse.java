/*
 * Carries only the timed-out flag decoded from a close reply.
 */
package oracle.oats.common.databank.datasource.olt;

public class CloseResponse extends Response { 
	public CloseResponse(boolean timedOut) {
		super(timedOut);
	}
}
