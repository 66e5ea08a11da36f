/*
 * Adds an integer size, fixed at construction, to the inherited timed-out flag.
 */
package oracle.oats.common.databank.datasource.olt;

public class SizeResponse extends Response {
	
	private final int size;

	public SizeResponse(boolean timedOut, int size) {
		super(timedOut);
		this.size = size;
	}

	public int getSize() {
		return size;
	}
	
	

}
