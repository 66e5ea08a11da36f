package oracle.oats.client.databank;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.database.QueryInfo;

/**
 * A databank a script uses: its alias, where its records come from (a CSV file, or a database
 * query), the variables bound to its columns and how its records are used in a run.
 */
public class DataBankInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String alias;
	private UsageMode.SourceType sourceType;
	private String databankFileName;
	private String charset;
	private boolean useAbsolutePath;
	private String repositoryPath;
	private ScriptInfo parentScript;
	private boolean fromAsset;
	private QueryInfo queryInfo;
	private ScriptInfo.DataUsageType usageType = ScriptInfo.DataUsageType.LOOP_FOREVER;
	private int databankRecordIndex;
	private int fetchCount;
	private int rangeMinimum = -1;
	private int rangeMaximum = -1;
	private boolean useRange;
	private UsageMode.SelectionMode selectionMode = UsageMode.SelectionMode.SEQUENTIAL;
	private UsageMode.NextMode nextMode = UsageMode.NextMode.ON_ITERATION;
	private List<DatabankVariable> variables = new ArrayList<DatabankVariable>();
	private UsageMode usageMode;
	private UsageMode.LoopingMode loopingMode;
	private String advanceBy;
	private long seedValue;
	private String databankSettingsString;

	/** A databank read from a file. */
	public DataBankInfo() {
		this(UsageMode.SourceType.FILE);
	}

	public DataBankInfo(UsageMode.SourceType sourceType) {
		this.sourceType = sourceType;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public UsageMode.SourceType getSourceType() {
		return sourceType;
	}

	public String getDatabankFileName() {
		return databankFileName;
	}

	public void setDatabankFileName(String databankFileName) {
		this.databankFileName = databankFileName;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public boolean isUseAbsolutePath() {
		return useAbsolutePath;
	}

	public void setUseAbsolutePath(boolean useAbsolutePath) {
		this.useAbsolutePath = useAbsolutePath;
	}

	/** The databank file's path in the repository, or null. */
	public String getRepositoryPath() {
		return repositoryPath;
	}

	public void setRepositoryPath(String repositoryPath) {
		this.repositoryPath = repositoryPath;
	}

	/** The script that declares the databank. */
	public ScriptInfo getParentScript() {
		return parentScript;
	}

	public void setParentScript(ScriptInfo parentScript) {
		this.parentScript = parentScript;
	}

	/** Whether the databank was found as an asset of the script (not in the old databank folder). */
	public boolean getFromAsset() {
		return fromAsset;
	}

	public void setFromAsset(boolean fromAsset) {
		this.fromAsset = fromAsset;
	}

	public QueryInfo getQueryInfo() {
		return queryInfo;
	}

	public void setQueryInfo(QueryInfo queryInfo) {
		this.queryInfo = queryInfo;
	}

	public ScriptInfo.DataUsageType getUsageType() {
		return usageType;
	}

	public void setUsageType(ScriptInfo.DataUsageType usageType) {
		this.usageType = usageType;
	}

	/** The record a run starts at. */
	public int getDatabankRecordIndex() {
		return databankRecordIndex;
	}

	public void setDatabankRecordIndex(int databankRecordIndex) {
		this.databankRecordIndex = databankRecordIndex;
	}

	/** How many records are fetched at once. */
	public int getFetchCount() {
		return fetchCount;
	}

	public void setFetchCount(int fetchCount) {
		this.fetchCount = fetchCount;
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

	/** Whether only the records from the range minimum to maximum are used. */
	public boolean useRange() {
		return useRange;
	}

	public void useRange(boolean useRange) {
		this.useRange = useRange;
	}

	public List<DatabankVariable> getVariables() {
		return variables;
	}

	public void setVariables(List<DatabankVariable> variables) {
		this.variables = variables;
	}

	/**
	 * How the records are used: the source type, sequential or random selection, and the
	 * looping of the usage type (a range when one is set).
	 */
	public UsageMode getUsageMode() {
		if (usageMode != null)
			return usageMode;
		UsageMode.LoopingMode looping;
		switch (usageType == null ? ScriptInfo.DataUsageType.LOOP_FOREVER : usageType) {
		case STOP_USER:
			looping = UsageMode.LoopingMode.STOP_USER;
			break;
		case SAME_RECORD:
			looping = UsageMode.LoopingMode.SAME_RECORD;
			break;
		case LOOP_OVER_RANGE:
			looping = UsageMode.LoopingMode.LOOP_OVER_RANGE;
			break;
		default:
			looping = useRange() ? UsageMode.LoopingMode.LOOP_OVER_RANGE : UsageMode.LoopingMode.LOOP_FOREVER;
		}
		if (loopingMode != null)
			looping = loopingMode;
		return new UsageMode(sourceType, selectionMode, looping, nextMode);
	}

	/** Uses this usage mode instead of the one made from the usage type. */
	public void setUsageMode(UsageMode usageMode) {
		this.usageMode = usageMode;
	}

	public void setLoopingMode(UsageMode.LoopingMode loopingMode) {
		this.loopingMode = loopingMode;
	}

	public void setSelectionMode(UsageMode.SelectionMode selectionMode) {
		this.selectionMode = selectionMode;
	}

	public String getAdvanceBy() {
		return advanceBy;
	}

	public void setAdvanceBy(String advanceBy) {
		this.advanceBy = advanceBy;
	}

	public long getSeedValue() {
		return seedValue;
	}

	public void setSeedValue(long seedValue) {
		this.seedValue = seedValue;
	}

	/** The databank settings as one text, as the runtime settings give them. */
	public String getDatabankSettingsString() {
		return databankSettingsString;
	}

	public void setDatabankSettingsString(String databankSettingsString) {
		this.databankSettingsString = databankSettingsString;
	}

	/** True for a databank read from a file (not from a database). */
	public boolean getIsFileType() {
		return sourceType == UsageMode.SourceType.FILE;
	}
}
