package oracle.oats.client.databank;

import java.io.Serializable;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.common.databank.UsageMode;

/**
 * How one databank (by alias) is used in a run: its first record, an optional range, the order
 * of records and what happens when they run out.
 */
public class DatabankOptions implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	private int startIndex;
	private boolean useRange;
	private int rangeMinimum = 1;
	private int rangeMaximum = -1;
	private ScriptInfo.DataUsageType dataUsageMode = ScriptInfo.DataUsageType.LOOP_FOREVER;
	private UsageMode.LoopingMode loopingMode = UsageMode.LoopingMode.LOOP_FOREVER;
	private UsageMode.SelectionMode selectionMode = UsageMode.SelectionMode.SEQUENTIAL;
	private UsageMode.NextMode nextMode = UsageMode.NextMode.ON_ITERATION;
	private String nextAdvanceBy;
	private long seed;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public boolean isUseRange() {
		return useRange;
	}

	public void setUseRange(boolean useRange) {
		this.useRange = useRange;
	}

	public int getRangeMinimum() {
		return rangeMinimum;
	}

	public void setRangeMinimum(int rangeMinimum) {
		this.rangeMinimum = rangeMinimum;
	}

	public int getRangeMaximum() {
		return rangeMaximum;
	}

	public void setRangeMaximum(int rangeMaximum) {
		this.rangeMaximum = rangeMaximum;
	}

	public ScriptInfo.DataUsageType getDataUsageMode() {
		return dataUsageMode;
	}

	public void setDataUsageMode(ScriptInfo.DataUsageType dataUsageMode) {
		this.dataUsageMode = dataUsageMode;
	}

	public UsageMode.LoopingMode getLoopingMode() {
		return loopingMode;
	}

	public void setLoopingMode(UsageMode.LoopingMode loopingMode) {
		this.loopingMode = loopingMode;
	}

	public UsageMode.SelectionMode getSelectionMode() {
		return selectionMode;
	}

	public void setSelectionMode(UsageMode.SelectionMode selectionMode) {
		this.selectionMode = selectionMode;
	}

	public UsageMode.NextMode getNextMode() {
		return nextMode;
	}

	public void setNextMode(UsageMode.NextMode nextMode) {
		this.nextMode = nextMode;
	}

	public String getNextAdvanceBy() {
		return nextAdvanceBy;
	}

	public void setNextAdvanceBy(String nextAdvanceBy) {
		this.nextAdvanceBy = nextAdvanceBy;
	}

	public long getSeed() {
		return seed;
	}

	public void setSeed(long seed) {
		this.seed = seed;
	}

	/** The usage mode these options give, from the start record; its source type is the databank's to set. */
	public UsageMode getUsageMode() {
		UsageMode mode = new UsageMode(null, selectionMode, loopingMode, nextMode);
		mode.startRecord = startIndex;
		return mode;
	}
}
