package oracle.oats.common.databank.datasource.csv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.common.databank.DataSourceDefinition;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.TableDatabankDataSource;

/**
 * A databank in a CSV file: the first line names the fields, each further line is a record.
 * Fields are separated by commas; a field in double quotes may hold commas, line breaks and
 * doubled quotes. The file is read in the given charset (UTF-8 when none).
 */
public class CSVSourceDefinition implements DataSourceDefinition {

	private final String path;
	private final String charset;

	public CSVSourceDefinition(String path, String charset) {
		this.path = path;
		this.charset = charset;
	}

	public String getPath() {
		return path;
	}

	public DatabankDataSource createDataSource() {
		return new TableDatabankDataSource() {
			protected List<String[]> load() throws DatabankDataSourceException {
				try {
					Reader in = new InputStreamReader(new FileInputStream(new File(path)),
							charset == null ? Charset.forName("UTF-8") : Charset.forName(charset));
					try {
						return parse(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					throw new DatabankDataSourceException("Cannot read databank file " + path, e);
				}
			}
		};
	}

	/** The rows of CSV text; blank lines are skipped. */
	public static List<String[]> parse(Reader in) throws IOException {
		StringBuilder text = new StringBuilder();
		char[] buf = new char[8192];
		int n;
		while ((n = in.read(buf)) != -1)
			text.append(buf, 0, n);
		List<String[]> rows = new ArrayList<String[]>();
		List<String> row = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false, lineHasData = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quoted) {
				if (c != '"')
					field.append(c);
				else if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else
					quoted = false;
			} else if (c == '"') {
				quoted = true;
				lineHasData = true;
			} else if (c == ',') {
				row.add(field.toString());
				field.setLength(0);
				lineHasData = true;
			} else if (c == '\n') {
				if (lineHasData || field.length() > 0) {
					row.add(field.toString());
					rows.add(row.toArray(new String[row.size()]));
				}
				row = new ArrayList<String>();
				field.setLength(0);
				lineHasData = false;
			} else if (c != '\r') {
				field.append(c);
				lineHasData = true;
			}
		}
		if (lineHasData || field.length() > 0) {
			row.add(field.toString());
			rows.add(row.toArray(new String[row.size()]));
		}
		return rows;
	}
}
