package oracle.oats.client.databank;

/**
 * Records fetched from a databank at once: the values (a row per record, a value per requested
 * variable), the record numbers (from 1), and whether the databank ran out.
 */
public class FetchData {

	private final String[][] values;
	private final int[] recordNums;
	private final boolean eofReached;
	private final boolean allUniqueRecordsSent;
	private final int lastRecBeforeEof;
	private final int lastRecBeforeRepeating;

	public FetchData(String[][] values, int[] recordNums, boolean eofReached, boolean allUniqueRecordsSent,
			int lastRecBeforeEof, int lastRecBeforeRepeating) {
		this.values = values;
		this.recordNums = recordNums;
		this.eofReached = eofReached;
		this.allUniqueRecordsSent = allUniqueRecordsSent;
		this.lastRecBeforeEof = lastRecBeforeEof;
		this.lastRecBeforeRepeating = lastRecBeforeRepeating;
	}

	public int getFetchedCount() {
		return values.length;
	}

	public String[][] getValues() {
		return values;
	}

	public int[] getRecordNums() {
		return recordNums;
	}

	public boolean getIsEOFReached() {
		return eofReached;
	}

	public boolean getIsAllUniqueRecordsSent() {
		return allUniqueRecordsSent;
	}

	public int getLastRecBeforeEof() {
		return lastRecBeforeEof;
	}

	public int getLastRecBeforeRepeating() {
		return lastRecBeforeRepeating;
	}
}
