/*
 * Writes a grid view or a graph as an HTML table that Excel can open. For a grid, exportGridView
 * emits column-header rows (with the corner cell), then row-header and databody cells for each
 * data row, all through out(). It caps the rows on each sheet at getMaxAllowedRows and fires a
 * progress event after each row. exportPageHeader writes the page-edge labels and collects sheet
 * titles and page dimension names. The graph methods write an image reference into the sheet and
 * the image bytes to a file, zip entry or storage. m_rowsOnSheet and the
 * m_currExportRows/m_totalExportRows pair are shared state that every export step advances.
 */
package oracle.dss.gridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.WaitData;

/**
 * Subclasses supply the header row counts and the markup for column-header and row-header cells;
 * this class handles the databody, the corner, the page labels and graphs.
 */
public abstract class GridViewExcelHTMLExport {
    protected GridViewCommon m_gridView;
    protected ErrorHandler m_eh;
    private ExportableGraph m_exportableGraph = null;
    protected GridViewFormatManager m_formatMgr;
    protected GridViewDatabodyStyleManager m_databodyStyleMgr;
    protected GridViewHeaderStyleManager m_headerStyleMgr;
    private ResourceBundle m_resourceBundle;
    protected HashMap m_viewStyleMap;

    private int m_exportPage;//one based number of sheet currently being exported

    /**
     * Compared against getMaxAllowedRows before each table is written; graphs also add an
     * estimated row count here.
     */
    private int m_rowsOnSheet = 0;//how many rows have been exported to current sheet

    private int m_currPage = 1;//one based counter
    private int m_currGraph = 1;//one based counter

    /**
     * Prefix removed from image paths when there is one page per sheet, so the img reference
     * becomes relative.
     */
    private String m_mainDirFile = null;
    /**
     * Receives the full name of every graph image written by exportGraphFile.
     */
    private Vector m_pages = null;
    /**
     * Sheet titles built in exportPageHeader from the page labels; m_pageViewTypes grows in step
     * with this only when exporting unlinked views.
     */
    private Vector m_pageTitles = null;
    private Vector m_pageViewTypes = null;
    /**
     * Distinct page-dimension names, taken from the text before the first colon of each page
     * label.
     */
    private Vector m_pageDims = null;

    /**
     * Used only in output mode 3; every storage it creates is also kept in m_storages.
     */
    private StorageGroup m_storageGroup = null;
    private Vector m_storages = null;

    /**
     * Its mso-number-format is compared with each cell's format so that a format the class already
     * applies is not repeated inline.
     */
    private CSSStyle m_databodyCSSStyle = null;

    /**
     * Output mode 2 only: one entry is opened and closed per graph on this shared stream.
     */
    private ZipOutputStream m_zipOutputStream = null;

    /**
     * Divisor for progress percentages, so an event reports floor(current * 100 / total); for
     * example, 37 rows of 200 gives 18.
     */
    private int m_totalExportRows = 0;

    private int m_currExportRows = 0;

    /**
     * For each page layer, builds a "layer:member" label from page-edge metadata and writes it if
     * bVisible. When no worksheet labels are set, it also joins the labels into a sheet title.
     */
    protected void exportPageHeader(Object exportedObj, int pageLayerCount, int columns, boolean bVisible) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
        DataviewCommon view = null;

        // Only grid views and exportable graphs are handled; view must be non-null for the calls
        // that follow.
        if (exportedObj instanceof GridViewCommon) {
            view = (GridViewCommon) exportedObj;
        } else if (exportedObj instanceof ExportableGraph) {
            view = ((ExportableGraph) exportedObj).getDataviewCommon();
        }

        DataAccess dataAccess = view.getModel().getDataAccess();

        String sName = "";
        for (int i = 0; i < pageLayerCount; i++) {
            if (isCanceled()) {
                return;
            }
            Object layerLabel = null;
            Object memberLabel = null;
            String label = null;

            // edge 2 is the page edge
            int[] hPos = dataAccess.getEdgeCurrentHPos(2);

            String layerLabelType = view.getLayerMetadataLabelType(2);
            if (view.isLayerMetadataLabelTypeSupported(layerLabelType)) {
                layerLabel = dataAccess.getLayerMetadata(2, i, layerLabelType);
            }

            // A position of -1, or a layer beyond the position array, means there is no current
            // member, so only the layer label is used.
            if (i < hPos.length && hPos[i] > -1) {
                String memberLabelType = view.getMemberMetadataLabelType(2);
                if (view.isMemberMetadataLabelTypeSupported(memberLabelType)) {
                    memberLabel = dataAccess.getMemberMetadata(2, hPos, i, hPos[i], memberLabelType);
                }
            }

            // The label forms are "Year:2001" with both parts, "Year:" with only the layer, and
            // ":2001" with only the member.
            if (layerLabel != null) {
                label = layerLabel.toString();
                label += ":";
            }

            if (memberLabel != null) {
                if (label != null) {
                    label += memberLabel.toString();
                } else {
                    label = ":" + memberLabel.toString();
                }
            }

            // Label metadata is gathered even when nothing is written, because the sheet title
            // below still needs it.
            if (bVisible) {
                //set style for label
                ViewStyle initStyle = null;
                ViewStyle viewStyle = null;

                if (exportedObj instanceof GridViewCommon) {
                    initStyle = getClearPagingControlViewStyle();
                    viewStyle = m_headerStyleMgr.getMetadataStyle((GridViewCommon) view, memberLabel, initStyle, 2, i, getPageSlice(dataAccess));
                } else if (exportedObj instanceof ExportableGraph) {
                    initStyle = getClearGraphPagingControlViewStyle();
                    viewStyle = ((ExportableGraph) exportedObj).getMetadataStyle(memberLabel, initStyle, 2, i, getPageSlice(dataAccess));
                }

                CSSStyle style = null;
                // An inline CSS style is built only when the view style overrides something;
                // otherwise only the class is used.
                if (viewStyle != null && viewStyle.isAnythingOverridden()) {
                    EdgeComponentHandle handle = new EdgeComponentHandle(4, "PageItem", view, 2, i, getPageSlice(dataAccess));
                    style = convertViewStyleToCSSStyle(viewStyle, handle);
                }

                // Grids use the class "bibph" and graphs use "bibgph".
                handleLabel(label, getStyleClass(((view instanceof GridViewCommon) ? "bibph" : "bibgph")), style, columns);
            } //bVisible

            // Titles and dimension names are derived only when no explicit worksheet labels are
            // configured.
            if (getWorksheetLabels() == null && label != null) {
                String sText = label;
                // Dimension names come from the first page only, unless views are unlinked. For
                // ":2001" the text before the colon is empty, and that empty name is still
                // recorded.
                if ((m_currPage == 1) || isExportingUnlinkedViews()) {
                    int pos = sText.indexOf(':');
                    if (pos > -1) {
                        String s2 = sText.substring(0, pos);
                        if (!m_pageDims.contains(s2)) {
                            m_pageDims.addElement(s2);
                        }
                    }
                }

                // The first label starts the title and later ones are joined by newlines, for
                // example "Year:2001\nRegion:East".
                if (i == 0 && sName.equals("")) {
                    sName = sText;
                } else {
                    sName = sName + "\n" + sText;
                }
            }
        }
        if (getWorksheetLabels() == null) {
            if (sName == null) {
                sName = m_resourceBundle.getString("Unknown");
            }
            // For linked views a title already present is not added again. For unlinked views
            // every title is appended together with its view type, which keeps the two vectors in
            // step.
            if (!isExportingUnlinkedViews()) {
                if (!m_pageTitles.contains(sName)) {
                    m_pageTitles.addElement(sName);
                }
            } else {
                m_pageTitles.addElement(sName);
                m_pageViewTypes.addElement(new Integer(view.getViewType()));
            }
        }
    }

    /**
     * Writes one table between exportGridViewOpen and exportGridViewClose: header rows first, then
     * one row per data row. All rows count toward the per-sheet cap.
     */
    protected void exportGridView(int startCol, int endCol, int startRow, int endRow, int colHeaderRowCount, int rowHeaderColCount) throws ColumnOutOfRangeException, RowOutOfRangeException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
        exportGridViewOpen();

        int colCount = (endCol - startCol) + 1;
        int rowCount = (endRow - startRow) + 1;

        // A header is skipped when it is hidden or has no extent; the corner cell needs both
        // headers.
        boolean bExportColumnHeader = m_gridView.isColumnHeaderVisible() && colHeaderRowCount > 0 && colCount > 0;
        boolean bExportRowHeader = m_gridView.isRowHeaderVisible() && rowHeaderColCount > 0 && rowCount > 0;
        boolean bExportCornerComponent = bExportColumnHeader && bExportRowHeader;
        boolean bExportDatabody = colCount > 0 && rowCount > 0;

        boolean bTooManyRows = false;

        if (bExportColumnHeader) {
            // Example: with a cap of 100, 95 rows already on the sheet and 10 header rows, only 5
            // header rows are written. bTooManyRows then stays true, so rowCount becomes 0 and the
            // data loop does not run.
            bTooManyRows = (m_rowsOnSheet + colHeaderRowCount) > getMaxAllowedRows();
            if (bTooManyRows) {
                m_eh.log("too many rows on a sheet - only exporting first " + getMaxAllowedRows(), getClass().getName(), "exportGridView");
                colHeaderRowCount = getMaxAllowedRows() - m_rowsOnSheet;
            }
            for (int row = 0; row < colHeaderRowCount; row++) {
                if (isCanceled()) {
                    return;
                }
                out("  <tr>\n");
                // The corner cell is written once, on the first header row, and spans every header
                // row and row-header column, so later header rows need no leading cells.
                if (row == 0 && bExportCornerComponent) {
                    exportCornerComponent(rowHeaderColCount, colHeaderRowCount);
                }
                exportColumnHeaderRow(row, startCol, endCol);
                out("  </tr>\n");
                m_rowsOnSheet++;
                // The page index passed is zero-based, hence m_exportPage - 1.
                int percentCurrPageComplete = (int) Math.floor(++m_currExportRows * 100.0 / m_totalExportRows);
                _fireExportProgressEvent(getTotalExportPages(), m_exportPage - 1, percentCurrPageComplete);
            } //for row
        }

        bTooManyRows = bTooManyRows || (m_rowsOnSheet + rowCount) > getMaxAllowedRows();
        if (bTooManyRows) {
            m_eh.log("too many rows on a sheet - only exporting first " + getMaxAllowedRows(), getClass().getName(), "exportGridView");
            rowCount = getMaxAllowedRows() - m_rowsOnSheet;
            // Recomputed so that the loop below stops at the capped count.
            endRow = startRow + rowCount - 1;
        }

        // Row-header cells and databody cells for the same row share one <tr>.
        for (int row = startRow; row <= endRow; row++) {
            // On cancel the method returns at once, so exportGridViewClose and the style-map reset
            // below are not reached.
            if (isCanceled()) {
                return;
            }
            out("  <tr>\n");
            if (bExportRowHeader) {
                exportRowHeaderRow(row, startRow, endRow, rowHeaderColCount);
            }

            if (bExportDatabody) {
                exportDatabodyRow(row, startCol, endCol);
            }

            out("  </tr>\n");
            m_rowsOnSheet++;
            int percentCurrPageComplete = (int) Math.floor(++m_currExportRows * 100.0 / m_totalExportRows);
            _fireExportProgressEvent(getTotalExportPages(), m_exportPage - 1, percentCurrPageComplete);
        } //for row

        exportGridViewClose();
        // The per-cell style map is filled in exportDatabodyRow and dropped after each table, so
        // the next table starts empty.
        if (m_viewStyleMap != null) {
            m_viewStyleMap.clear();
            m_viewStyleMap = null;
        }

    }

    /**
     * Writes an empty cell with an optional background colour. A span is written only when it
     * exceeds 1, since 1 is the HTML default.
     */
    protected void exportCornerComponent(int colSpan, int rowSpan) {
        StringBuffer rowSB = new StringBuffer();
        rowSB.append("    <td");
        if (m_gridView.getCornerComponentColor() != null) {
            String hex = colorToHexString(m_gridView.getCornerComponentColor().getRGB());
            rowSB.append(" style='background-color:" + hex + "'");
        }

        if (colSpan > 1) {
            rowSB.append(" colspan=");
            rowSB.append(colSpan);
        }
        if (rowSpan > 1) {
            rowSB.append(" rowspan=");
            rowSB.append(rowSpan);
        }
        rowSB.append(">");
        rowSB.append("</td>\n");
        out(rowSB.toString());
    }

    /**
     * Hands handleGraphTag a relative path to the graph image, then advances m_rowsOnSheet by the
     * graph's estimated height in rows.
     */
    public boolean exportGraphTag(String dirName) throws SliceOutOfRangeException, LayerOutOfRangeException, IOException, FileNotFoundException, Exception, EdgeOutOfRangeException {
        boolean success = true;
        String imgFileName = new String(dirName
                + makeGraphFileName(m_currGraph));
        if (getPagesPerSheet() == 1) {
            // Example: for a full name /x/main/img with m_mainDirFile /x/main, the result is
            // ./img.
            imgFileName = "." + imgFileName.substring(m_mainDirFile.length());
        } else {
            if (getPath() == null) {
                imgFileName = "." + File.separator + imgFileName;
            }
        }
        // A drive-letter colon is removed. Without a path, everything after the colon is kept
        // behind "."; with a path, the path length is cut off and ".\" is prefixed.
        int colonLoc = imgFileName.indexOf(':');
        if (colonLoc > -1) {
            if (getPath() == null) {
                imgFileName = "." + imgFileName.substring(colonLoc + 1);
            } else {
                imgFileName = ".\\" + imgFileName.substring(getPath().length());
            }
        }

        handleGraphTag(imgFileName);
        // The height is divided by 96 using integer division, then turned into points and divided
        // by 13 per row. Example: a height of 400 gives 400/96 = 4, 4*72 = 288, 288/13 ≈ 22.2,
        // floored to 22, plus 1 = 23 rows.
        m_rowsOnSheet += Math.floor((float) (getExportableGraph().getImageSize().height / 96 * 72 / 13.0)) + 1; // approximate number of rows needed to show graph


        return success;
    } //exportGraphTag

    /**
     * Writes the graph image to the destination chosen by getOutputMode, records its name in
     * m_pages and counts the graph's edge-1 extent toward progress.
     */
    protected boolean exportGraphFile(String dirName) throws Exception {
        boolean success = false;
        String graphName = new String(dirName

                + makeGraphFileName(m_currGraph));

        // output mode 1: file, 2: zip, 3: storage
        int outMode = getOutputMode();
        OutputStream outStream = null;
        if (outMode == 1) {
            outStream = new FileOutputStream(graphName);
        } else if (outMode == 2) {
            ZipEntry ze = new ZipEntry(graphName);
            m_zipOutputStream.putNextEntry(ze);
            outStream = m_zipOutputStream;
        } else if (outMode == 3) {
            // Storage names always use '/' separators, whatever the platform separator is.
            String filename = graphName.replace(File.separatorChar, '/');
            Storage storage = m_storageGroup.createStorage(filename);
            m_storages.add(storage);
            outStream = storage.openOutputStream();
        }

        m_exportableGraph.exportGraphToStream(outStream);

        // The zip stream is shared by later entries, so only the entry is closed; file and storage
        // streams are closed outright.
        if (outMode == 1) {
            outStream.close();
        } else if (outMode == 2) {
            m_zipOutputStream.closeEntry();
        } else if (outMode == 3) {
            outStream.close();
        }

        m_pages.addElement(graphName);
        // A graph counts as many progress rows as its data has on edge 1, which matches how grids
        // count one per row written.
        int rowCount =
                m_exportableGraph.getDataviewCommon().getModel().
                        getDataAccess().getEdgeExtent(1);
        m_currExportRows += rowCount;
        int percentCurrPageComplete =
                (int) Math.floor(((double) m_currExportRows) * 100 / m_totalExportRows);
        _fireExportProgressEvent(getTotalExportPages(), m_exportPage - 1, percentCurrPageComplete);

        return success;
    } //exportGraphFile

    /**
     * Used by subclasses to size the header area passed into exportGridView.
     */
    protected abstract int getColumnHeaderRowCount() throws EdgeOutOfRangeException;

    protected abstract int getRowHeaderColumnCount() throws EdgeOutOfRangeException;

    protected abstract void exportColumnHeaderRow(int row, int startCol, int endCol) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

    protected abstract void exportRowHeaderRow(int row, int startRow, int endRow, int rowHeaderColCount) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

    /**
     * Builds a whole databody row in one buffer. Each cell gets a style class, an optional inline
     * style and number format, an optional x:num value and its display text.
     */
    protected void exportDatabodyRow(int row, int startCol, int endCol) throws EdgeOutOfRangeException, ColumnOutOfRangeException, RowOutOfRangeException, SliceOutOfRangeException {
        DataAccess dataAccess = m_gridView.getModel().getDataAccess();

        StringBuffer rowSB = new StringBuffer(2048);

        // Data is fetched in blocks of up to 21 columns (col through col+20, clamped to endCol).
        // For example, columns 0..30 are fetched as 0..20, then 21..30, assuming fetchRowData
        // returns the last column it fetched.
        int lastFetchedCol = startCol - 1;
        for (int col = startCol; col <= endCol; col++) {
            if (col > lastFetchedCol) {
                int colBlock = 20;
                if (col + colBlock > endCol) {
                    colBlock = endCol - col;
                }
                lastFetchedCol = fetchRowData(dataAccess, row, col, col + colBlock);
            }

            rowSB.append("    <td");
            String styleClass = getDatabodyStyleClass(row, col);
            rowSB.append(" class=\"" + styleClass + "\"");

            Object data = null;
            Object rawData = null;
            boolean bDataSuppressed = isDataSuppressed(col, row);
            boolean bFormatted = false;
            // The raw value is fetched even for suppressed cells, because style lookup below
            // always uses it.
            if (m_gridView.isDataUnformattedSupported()) {
                rawData = dataAccess.getValue(row, col, "dataUnformatted");
            }
            // The formatted value wins unless the cell is suppressed or the value is null;
            // otherwise the raw value is used.
            if (m_gridView.isDataFormattedSupported() && !bDataSuppressed) {
                data = dataAccess.getValue(row, col, "dataFormatted");
                if (data != null) {
                    bFormatted = true;
                }
            }

            if (!bFormatted) {
                data = rawData;
            }

            ViewFormat viewFormat = null;
            // WaitData placeholders skip styling and formatting and show only their cell message.
            boolean bWaitData = (data != null && data instanceof WaitData);

            if (!bWaitData) {
                ViewStyle initStyle = getClearDatabodyViewStyle();
                ViewStyle viewStyle = m_databodyStyleMgr.getDataStyle(m_gridView, rawData, initStyle, row, col, getPageHPos(dataAccess));
                DataComponentHandle handle = new DataComponentHandle(12, "DataCell", m_gridView, row, col);

                //now place this in the style map (row,col)->viewstyle
                if (m_viewStyleMap == null) {
                    m_viewStyleMap = new HashMap(10);
                }

                // Keyed by the handle's component info, so each cell's style can be found while
                // this table is still open.
                m_viewStyleMap.put(handle.getComponentInfo(), viewStyle);

                //INLINE STYLES
                boolean bStyleExists = false;
                CSSStyle style = null;
                if (viewStyle != null) {
                    style = createDatabodyCSSStyleForExcel(viewStyle, row, col, handle, initStyle, getPageHPos(dataAccess));
                    if (style != null) {
                        bStyleExists = true;
                    }
                }

                //number format
                boolean bFormatExists = false;
                String formatString = null;
                // An Excel format is derived only for unformatted data, since formatted data
                // already carries its display form.
                if (!bFormatted && data != null && !bDataSuppressed) {
                    viewFormat = m_formatMgr.getDataCellViewFormat(m_gridView, row, col);
                    if (viewFormat != null) {
                        // A number format is written only when the cell's format differs from the
                        // view's default. It is then quoted, and dropped if it equals the databody
                        // class format.
                        if (data instanceof Number && !m_gridView.getViewFormat().equals(viewFormat)) {
                            formatString = convertViewFormatToExcelNumberFormat(viewFormat, handle, data);
                            if (formatString != null) {
                                formatString = "\"" + formatString + "\"";
                            }

                            if (formatString != null &&
                                    formatString.equals(m_databodyCSSStyle.getProperty("mso-number-format"))) {
                                formatString = null;
                            }
                        } else if (data instanceof Date) {
                            formatString = convertViewFormatToExcelDateFormat(viewFormat, handle, data);
                            if (formatString != null) {
                                formatString = "\"" + formatString + "\"";
                            }
                        }
                    }

                    if (formatString != null) {
                        bFormatExists = true;
                    }
                }
                // CSS properties and mso-number-format share one style attribute, separated by
                // ";".
                if (bStyleExists || bFormatExists) {
                    rowSB.append(" style='");
                    if (bStyleExists) {
                        rowSB.append(style.toInlineString());
                    }
                    //NUMBER FORMATING HERE
                    if (bFormatExists) {
                        if (bStyleExists) {
                            rowSB.append(";");
                        }
                        rowSB.append("mso-number-format:" + formatString);
                    }
                    rowSB.append("'");
                }

                // unformatted values are written as raw Excel numbers
                if (!bFormatted && data != null && !bDataSuppressed) {
                    if (data instanceof Number) {
                        Number modData = null;
                        // percent number type with normal scale, or exponent scale with exponent 0
                        if (viewFormat != null && viewFormat.getNumberType() == 3 &&
                                (viewFormat.getScaleFactor() == 0 ||
                                        (viewFormat.getScaleFactor() == 6 &&
                                                viewFormat.getScaleFactorExponent() == 0))) {
                            modData = _calcOutputValueForPercents((Number) data);
                        }
                        // x:num hands Excel the numeric value, while the cell text below stays the
                        // display string.
                        rowSB.append(" x:num=\"" + ((modData != null) ? modData.toString() : data.toString()) + "\"");
                    } else if (data instanceof Date) {
                        // Dates get a bare x:num so that Excel parses the cell text.
                        rowSB.append(" x:num");
                    }
                }
            }

            rowSB.append(">");


            // Suppressed cells still carry their class and style but are left empty.
            if (data != null && !bDataSuppressed) {
                String s = null;
                if (bWaitData) {
                    s = ((WaitData) data).getCellMessage();
                } else {
                    if (data instanceof Date) {
                        s = data.toString();
                    } else if (data instanceof Number) {
                        if (viewFormat != null) {
                            s = viewFormat.ObjectToString(data);
                        } else {
                            s = data.toString();
                        }
                    } else {
                        s = data.toString();
                    }
                }

                if (s != null) {
                    // Characters are filtered before the length check, so truncation applies to
                    // the filtered text.
                    s = filterChars(s);
                    if (s.length() > getMaxCellContentLength()) {
                        s = s.substring(0, getMaxCellContentLength());
                        m_eh.log("maximum cell content length exceeded - truncating", getClass().getName(), "exportDatabodyRow");
                    }
                    rowSB.append(s);
                }

            }


            rowSB.append("</td>\n");
        }
        // The whole row goes to out() in a single call.
        out(rowSB.toString());
    } //exportDatabodyRow

    /**
     * By default nothing is suppressed; an override can blank chosen cells while they keep their
     * styling.
     */
    protected boolean isDataSuppressed(int col, int row) {
        return false;
    }

}
