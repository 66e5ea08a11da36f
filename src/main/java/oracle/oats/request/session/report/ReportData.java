/*
 * Wraps a grid of string cells in a report table that also holds header names and a no-data flag.
 * Rows can be looked up by their first column, written out as CSV with formula-like text
 * neutralised, transposed, merged with a second table on shared leading key columns, and checked
 * for negative values. For the negative-value check and for getValues, row 0 is a header row and
 * is skipped. Calling setNoData replaces the contents with a single marker row, after which
 * transpose and assertNonNegative do nothing.
 */
package oracle.oats.request.session.report;

import org.apache.log4j.Logger;

public class ReportData extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * True when built from a null Data or after setNoData; it turns transpose and
     * assertNonNegative into no-ops.
     */
    private boolean noData;
    private String[] headers;

    private static final Logger s_logger = Logger.getLogger(ReportData.class.getName());

    public ReportData() {
        noData = false;
    }

    public void setHeaderColumns(String[] cols) {
        // A null argument leaves the previous headers in place; otherwise the array is copied, so
        // later changes to the caller's array do not reach this object.
        if (cols != null) {
            headers = new String[cols.length];
            for (int i = 0; i < cols.length; i++)
                headers[i] = cols[i];
        }
    }

    public String[] getColumnHeaders() {
        return headers;
    }

    public ReportData(Data d) {
        super(d);
        noData = (d == null);
    }

    /**
     * Scans rows in order and compares only column 0, ignoring case, so the first matching row
     * wins; returns null when no row matches.
     */
    public final String[] getRow(String key) {
        for (int i = 0; i < rowCount(); i++)
            if (get(i, 0).equalsIgnoreCase(key))
                return getRow(i);

        return null;
    }

    /**
     * Returns null for a null row or for an index at or past the row's length.
     */
    public final String getValue(String[] row, int index) {
        if (row != null && index < row.length)
            return row[index];
        return null;
    }

    /**
     * Writes an escaped title line, then every cell in quotes with inner quotes doubled and null
     * shown as empty, separated by commas and ending each row with a newline; e.g. the cell a"b
     * becomes "a""b".
     */
    public final String toCSV(ReportParameters params) {
        String title = "CSV Report";
        StringBuilder csvBuf = new StringBuilder();
        csvBuf.append(excelSafeCSVField(title));
        csvBuf.append(Utils.NEWLINE);
        for (int i = 0; i < rowCount(); i++)
            for (int j = 0; j < colCount(); j++) {
                String value = get(i, j);
                csvBuf.append("\"");
                csvBuf.append(value == null ? "" : textOnlyCSVCell(value).replaceAll("\"", "\"\""));
                csvBuf.append("\"");
                csvBuf.append((j == colCount() - 1) ? Utils.NEWLINE : ",");
            }
        return csvBuf.toString();
    }

    // a cell starting with a formula character (other than a plain number) gets a leading apostrophe
    private static String textOnlyCSVCell(String value) {
        // (?s) lets the dot cross line breaks, so multi-line cells are caught too; "=SUM(A1)"
        // becomes "'=SUM(A1)", "-x" becomes "'-x", but "-5" and "-3.2" stay as they are.
        if (value.matches("(?s)[=+\\-@\t\r].*") && !value.matches("-?\\d+(\\.\\d+)?"))
            return "'" + value;
        return value;
    }

    // make sure the input string is doesnt trigger CSV functionality
    public static String excelSafeCSVField(String inputStr) {
        // Only the leading "=" is replaced, e.g. "=A1" becomes "_A1".
        if (inputStr.startsWith("=")) // excel treats this as a formula -
                                      // changes it to a string
            inputStr = inputStr.replaceFirst("[=]", "_");

        // Quoting happens only when there is a comma, e.g. a,"b" becomes "a,""b""".
        if (inputStr.indexOf(',') != -1) // a "," was found in the string -
                                         // place entire string in quotes
            inputStr = "\"" + inputStr.replaceAll("\"", "\"\"") + "\"";

        return inputStr;
    }

    @Override
    public void transpose() {

        if (s_logger.isDebugEnabled())
            s_logger.debug(">>> begin transposing.");

        // Leaves the single marker row untouched.
        if (noData)
            return;

        super.transpose();
        if (s_logger.isDebugEnabled())
            s_logger.debug(">>> end transposing.");
    }

    /**
     * Returns the first row whose leading matchRow.length cells equal matchRow exactly
     * (case-sensitive), or -1.
     */
    private int getIndex(String[] matchRow) {
        for (int i = 0; i < rowCount(); i++) {
            boolean found = true;
            for (int j = 0; j < matchRow.length; j++) {
                if (!get(i, j).equals(matchRow[j])) {
                    found = false;
                    break;
                }
            }

            if (found)
                return i;
        }

        return -1;
    }

    /**
     * Each output row is this table's columns followed by rData's columns from fromCol on; e.g.
     * with 3 and 4 columns and fromCol 2, the rows [k1,k2,a] and [k1,k2,b,c] give [k1,k2,a,b,c].
     * Neither input is modified, and headers are not carried into the result.
     */
    public ReportData mergeWith(ReportData rData, int fromCol) throws ReportException {
        if (s_logger.isDebugEnabled())
            s_logger.debug(">>> begin merging.");
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("merging this data: " + rData.toString());
            s_logger.debug("into this data: " + this.toString());
        }

        // /create the new data object
        int newColCount = rData.colCount() + colCount() - fromCol;
        // Lets each rData row join at most one row of this table; a later row with the same key
        // keeps nulls in the appended columns.
        boolean[] used = new boolean[rData.rowCount()];
        Data newData = new Data();
        // /loop through each row and merge the data as necessary
        for (int i = 0; i < rowCount(); i++) {
            String[] newRow = new String[newColCount];
            String[] matchRow = new String[fromCol];

            for (int j = 0; j < colCount(); j++) {
                String value = get(i, j);
                if (j < fromCol)
                    matchRow[j] = value;
                newRow[j] = value;
            }
            int index = rData.getIndex(matchRow);
            // When a key from this table has no match in rData, the appended columns of that row
            // stay null.
            if (index != -1 && !used[index]) {
                used[index] = true;
                for (int k = fromCol; k < rData.colCount(); k++) {
                    try {
                        newRow[colCount() + k - fromCol] = rData.get(index, k);
                    } catch (IndexOutOfBoundsException e) {
                        s_logger.warn("IndexOutOfBounds merging [" + e.getMessage() + "]:" + Utils.NEWLINE
                                + toString() + Utils.NEWLINE + rData.toString());
                        newRow[colCount() + k - fromCol] = null;
                    }
                }
            }
            newData.add(newRow);
        }
        // /add in any extra rows in the ReportData rData that havent been
        // used
        for (int i = 0; i < rData.rowCount(); i++) {
            // rData rows that were never joined and have a non-null first cell are appended, with
            // their key cells placed first and this table's own data columns left null.
            if (!used[i] && rData.get(i, 0) != null) {
                String[] newRow = new String[newColCount];
                for (int k = 0; k < fromCol; k++)
                    newRow[k] = rData.get(i, k);
                for (int k = fromCol; k < rData.colCount(); k++) {
                    try {
                        newRow[colCount() + k - fromCol] = rData.get(i, k);
                    } catch (IndexOutOfBoundsException e) {
                        s_logger.warn("IndexOutOfBounds merging [" + e.getMessage() + "]:" + Utils.NEWLINE
                                + toString() + Utils.NEWLINE + rData.toString());
                        newRow[colCount() + k - fromCol] = null;
                    }
                }
                newData.add(newRow);
            }
        }

        if (s_logger.isDebugEnabled()) {
            s_logger.debug(">>> end merging.");
            s_logger.debug("The result is: " + newData.toString());
        }

        // Sorting happens before wrapping, so the returned table is already ordered.
        newData.sort(fromCol);
        return new ReportData(newData);
    }

    // throws an exception if there is a negative number in the specified
    // columns
    public final void assertNonNegative(String[] columns) throws ReportException {
        s_logger.debug(">>> begin non-negative check");

        if (noData)
            return;

        for (int ct = 0; ct < columns.length; ct++) {
            int column = Utils.toInt(columns[ct]);
            for (int i = 1; i < rowCount(); i++) {
                if (colCount() < column)
                    return;
                if (get(i, column - 1) != null && get(i, column - 1).charAt(0) == '-')
                    throw new ReportException(106, "col=" + column + " val="
                            + get(i, column - 1));
            }
        }
        s_logger.debug(">>> end non-negative check.");
    }

    /**
     * colNumber is 1-based, and the result has rowCount() - 1 entries.
     */
    public final String[] getValues(int colNumber) {
        String[] output = new String[rowCount() - 1];

        for (int i = 1; i < rowCount(); i++)
            output[i - 1] = get(i, colNumber - 1);

        return output;
    }

    void setNoData() {
        String[] noDataRow = new String[1];
        noDataRow[0] = "NODATA";

        // The contents are cleared first, so the marker row becomes the only row.
        reset();
        add(noDataRow);

        noData = true;
    }

    boolean isNoData() {
        return noData;
    }
}
