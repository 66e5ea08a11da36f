/*
 * Carries nothing beyond the timed-out flag kept by its base class.
 */
package oracle.oats.common.databank.datasource.olt;

public class ResetResponse extends Response {

	public ResetResponse(boolean timedOut) {
		super(timedOut);
	}
	
}
