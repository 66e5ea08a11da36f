package oracle.oats.client.databank;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import oracle.oats.common.databank.datasource.csv.CSVSourceDefinition;

/**
 * The contents of a CSV databank: the first line holds the column names, each further line a
 * record. Records are read by their number, 1 for the first record after the names.
 */
public class DatabankContents {

	private final Reader m_reader;

	private List<String[]> m_rows;

	private int m_next = 1;

	/** The contents of a CSV file (UTF-8). */
	public DatabankContents(String csvFile) throws IOException {
		this(new InputStreamReader(new FileInputStream(csvFile), "UTF-8"));
	}

	public DatabankContents(Reader reader) throws IOException {
		m_reader = reader;
		m_rows = CSVSourceDefinition.parse(reader);
	}

	/** The column names; an empty array when the contents are empty. */
	public String[] getHeaders() {
		return m_rows.isEmpty() ? new String[0] : m_rows.get(0);
	}

	/** True when every record has been read. */
	public boolean isEOF() {
		return m_next >= m_rows.size();
	}

	/** The record with the number, or null when there is none; reading goes on after it. */
	public String[] getRecord(int index) {
		if (index < 1 || index >= m_rows.size())
			return null;
		m_next = index + 1;
		return m_rows.get(index);
	}

	public void close() throws IOException {
		m_reader.close();
	}
}
