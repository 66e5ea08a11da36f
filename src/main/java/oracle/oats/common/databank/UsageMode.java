package oracle.oats.common.databank;

/**
 * How a databank is read: where its records come from, in which order they are chosen and what
 * happens when they run out.
 */
public class UsageMode implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public SourceType sourceType;
	private final SelectionMode selectionMode;
	public final LoopingMode loopingMode;
	public final NextMode nextMode;
	public int m_rangeMin = -1;
	public int m_rangeMax = -1;
	public boolean m_useRange;

	/** File records, in order, looping forever, the cursor moving each iteration. */
	public UsageMode() {
		this(SourceType.FILE, SelectionMode.SEQUENTIAL, LoopingMode.LOOP_FOREVER, NextMode.ON_ITERATION);
	}

	public UsageMode(SourceType sourceType, SelectionMode selectionMode, LoopingMode loopingMode, NextMode nextMode) {
		this.sourceType = sourceType;
		this.selectionMode = selectionMode;
		this.loopingMode = loopingMode;
		this.nextMode = nextMode;
	}

	public SourceType getSourceType() {
		return sourceType;
	}

	public SelectionMode getSelectionMode() {
		return selectionMode;
	}

	public LoopingMode getLoopingMode() {
		return loopingMode;
	}

	public NextMode getNextMode() {
		return nextMode;
	}

	public enum SourceType {
		FILE, DATABASE
	}

	public enum SelectionMode {
		SEQUENTIAL, RANDOM, RANDOM_UNIQUE
	}

	public enum LoopingMode {
		LOOP_FOREVER, STOP_USER, SAME_RECORD, LOOP_OVER_RANGE, NONE
	}

	/** When the next record is taken: each iteration, when a given column is read, or never. */
	public enum NextMode {
		ON_ITERATION, ON_VARIABLE, KEEP_FIRST_RECORD
	}

	/** All sessions of the databank read one cursor (each record goes to one virtual user). */
	public boolean sharedCursor;
	/** The record (from 1) that a session's cursor starts at. */
	public int startRecord = 1;
}
