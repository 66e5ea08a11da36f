package oracle.oats.scripting.modules.utilities.api.internal.csv;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.client.databank.DatabankContents;
import oracle.oats.scripting.modules.utilities.api.Columns;
import oracle.oats.scripting.modules.utilities.api.Row;
import oracle.oats.scripting.modules.utilities.api.Table;
import oracle.oats.scripting.modules.utilities.api.exceptions.CSVException;

/**
 * The util class to read CSV file to a table object
 *
 */
public class CSVUtilities {
	/**
	 * Load a CSV file to a table object
	 *
	 * @param csvFile the file name to be loading where it is a CSV file
	 * @return the table that has loaded all records from CSV file
	 * @throws CSVException throw exception when load related failed
	 */
	public static Table loadCSV(String csvFile) throws CSVException {
		// Declared outside the try so the finally block can close whatever was opened, even when
		// reading fails part way.
		DatabankContents contents = null;

		try {
			contents = new DatabankContents(csvFile);
			return loadCSV(contents);
		}
		catch (Exception e) {
			// Any failure, whether opening the file or reading records, reaches the caller as a
			// CSVException.
			throw CSVException.createCSVException(e);
		}
		finally {
			// Null here means the constructor itself failed, so there is nothing to close.
			if (contents != null) {
				try {
					contents.close();
				}
				catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Load CSV content to a table object
	 *
	 * @param reader the reader that supplies the CSV content
	 * @return the table that has loaded all records from the CSV content
	 * @throws CSVException throw exception when load related failed
	 */
	public static Table loadCSV(Reader reader) throws CSVException {
		// Same shape as the file overload: the contents are closed here, so the reader is spent
		// once this returns.
		DatabankContents contents = null;

		try {
			contents = new DatabankContents(reader);
			return loadCSV(contents);
		}
		catch (Exception e) {
			throw CSVException.createCSVException(e);
		}
		finally {
			if (contents != null) {
				try {
					contents.close();
				}
				catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Read the headers and all records of the opened contents into a table
	 *
	 * @param contents the opened databank contents
	 * @return the table holding the headers as columns and every record as a row
	 * @throws Exception when reading the contents failed
	 */
	private static Table loadCSV(DatabankContents contents) throws Exception {
		// The header line becomes the shared Columns instance that every Row is built against.
		String[] columnNames = contents.getHeaders();
		Columns columns = new Columns(columnNames);
		List<Row> rows = new ArrayList<Row>();

		// Records are requested by 1-based index, so the first data record after the headers is
		// record 1.
		int iRow = 1;
		while (!contents.isEOF()) {
			String[] row = contents.getRecord(iRow++);
			// A null record ends the load even if isEOF has not yet turned true, so a short read
			// never adds an empty row.
			if (row == null) {
				break;
			}
			rows.add(new Row(columns, row));
		}
		// With headers only, the table has columns and zero rows.
		return new Table(columns, rows);
	}
}
