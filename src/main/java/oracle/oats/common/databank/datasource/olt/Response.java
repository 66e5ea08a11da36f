/*
 * Package-private base holding the timed-out flag that the response subclasses pass up.
 */
package oracle.oats.common.databank.datasource.olt;

abstract class Response {
	
	private final boolean timedOut;

	public Response(boolean timedOut) {
		this.timedOut = timedOut;
	}
	
	public boolean isTimedOut() {
		return timedOut;
	}

}
