package oracle.oats.client.databank;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.datasource.csv.CSVSourceDefinition;
import oracle.oats.services.StorageManager.IStorageManager;
import oracle.oats.services.StorageManager.StorageException;

/**
 * A CSV databank of a script, read whole by {@link #init()}: its first line names the fields.
 * The file is the databank's path when it is absolute, else it is looked up under the
 * repository's databank folder of the {@link DatabankLookupper}'s storage. {@link #fetch} hands
 * out the records in order, by the databank's usage type.
 */
public class Databank {

	private final ScriptInfo script;
	private final String alias;
	private DataBankInfo info;
	private String[] fieldNames;
	private List<String[]> records;
	private int next;
	private int lastRecord;

	public Databank(ScriptInfo script, String alias) {
		this.script = script;
		this.alias = alias;
	}

	/** Finds the databank of the script and reads its records. */
	public void init() throws DatabankException {
		for (DataBankInfo i : script.getDatabankInfos())
			if (alias.equals(i.getAlias()))
				info = i;
		if (info == null)
			throw DatabankException.createDatabanksAliasNotFoundException(alias);
		File file = getFile();
		try {
			Reader in = new InputStreamReader(new FileInputStream(file), info.getCharset() == null ? "UTF-8" : info.getCharset());
			try {
				List<String[]> rows = CSVSourceDefinition.parse(in);
				fieldNames = rows.isEmpty() ? new String[0] : rows.remove(0);
				records = rows;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new DatabankException(8, new Object[] { file.getPath() }, e);
		}
		next = Math.max(0, info.getDatabankRecordIndex());
	}

	private File getFile() throws DatabankException {
		String name = info.getDatabankFileName();
		if (info.isUseAbsolutePath() || new File(name).isAbsolute())
			return new File(name);
		IStorageManager sm = DatabankLookupper.getStorageManager();
		String repository = info.getRepositoryPath() != null ? info.getRepositoryPath() : script.getRepository();
		try {
			String folder = sm == null ? repository : sm.getDatabankLocation(repository);
			return new File(folder, name);
		} catch (StorageException e) {
			throw new DatabankException(8, new Object[] { name }, e);
		}
	}

	public int getRecordCount() {
		return records == null ? 0 : records.size();
	}

	/**
	 * The next count records, with the values of the given variables (fields by name; an unknown
	 * name gives null). After the last record the usage type decides: start again (loop
	 * forever), keep the last record (same record), or nothing more (stop user).
	 */
	public synchronized List<FetchData> fetch(int count, String[] variables) throws DatabankException {
		if (records == null)
			throw new DatabankException(5);
		List<String[]> values = new ArrayList<String[]>();
		List<Integer> nums = new ArrayList<Integer>();
		boolean eof = false;
		ScriptInfo.DataUsageType usage = info.getUsageType() == null ? ScriptInfo.DataUsageType.LOOP_FOREVER : info.getUsageType();
		for (int n = 0; n < count && !records.isEmpty(); n++) {
			if (next >= records.size()) {
				if (usage == ScriptInfo.DataUsageType.STOP_USER) {
					eof = true;
					break;
				}
				next = usage == ScriptInfo.DataUsageType.SAME_RECORD ? records.size() - 1 : 0;
			}
			String[] record = records.get(next);
			String[] row = new String[variables.length];
			for (int v = 0; v < variables.length; v++) {
				int col = indexOf(variables[v]);
				row[v] = col >= 0 && col < record.length ? record[col] : null;
			}
			values.add(row);
			nums.add(next + 1);
			lastRecord = next + 1;
			next++;
		}
		int[] recordNums = new int[nums.size()];
		for (int i = 0; i < recordNums.length; i++)
			recordNums[i] = nums.get(i);
		List<FetchData> result = new ArrayList<FetchData>();
		result.add(new FetchData(values.toArray(new String[values.size()][]), recordNums, eof, false, lastRecord, lastRecord));
		return result;
	}

	private int indexOf(String field) {
		for (int i = 0; i < fieldNames.length; i++)
			if (fieldNames[i].trim().equalsIgnoreCase(field))
				return i;
		return -1;
	}
}
