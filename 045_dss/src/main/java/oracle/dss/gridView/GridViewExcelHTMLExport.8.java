/*
 * Writes one exported page of a grid view and/or a graph into spreadsheet or HTML output, row by
 * row, while a shared counter of rows already on the current sheet keeps every sheet within
 * getMaxAllowedRows(). exportPage drives the page in this order: it clamps the requested slice
 * range, opens a per-sheet stream or the single combined stream, then writes the top formatted
 * text, the graph block above or below the grid, page header and titles, grid body, footnotes,
 * bottom formatted text and closing rows. exportPageHeaderAndTitles and exportFootnote write their
 * own rows, advance the same counter and return false when the limit is hit or the export is
 * canceled, and exportPage then ends the page at once. Page counters, the TOC vectors and the
 * print writer persist across calls, so pages must be exported in order on one instance.
 */
package oracle.dss.gridView;
import java.awt.Dimension;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.Vector;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.FormattedText;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * Holds export state shared by the page writer and the header, title and footnote writers, all of
 * which read and advance m_rowsOnSheet.
 */
public abstract class GridViewExcelHTMLExport {
    /**
     * When this is null only a graph can be exported, because exportPage tests it before reading
     * its model.
     */
    protected GridViewCommon m_gridView;
    /**
     * Gets a log entry each time output is cut short by a row, column or sheet-name limit.
     */
    protected ErrorHandler m_eh;
    /**
     * Selects which entry of getWorksheetLabels() is recorded for the TOC; an index past the array
     * end, or a null entry, records the bundle's Unknown text instead.
     */
    private int m_viewIndex = 0;
    /**
     * exportPage decides whether to export a graph through getExportableGraph() but writes the
     * graph through this field directly.
     */
    private ExportableGraph m_exportableGraph = null;
	/**
	 * Supplies the Worksheet and Unknown strings put into the TOC vectors whenever worksheet
	 * labels exist.
	 */
	private ResourceBundle m_resourceBundle = null;

    /* members for Excel/HTML export */
    private int      m_exportPage;    //gives the Nth physical page rendered
    /**
     * m_currPage starts at 1 and only grows, so while this stays -1 no page equals it and only a
     * pages-per-sheet value of 1 makes exportPage record graph directories.
     */
    private int      m_totalExportPages = -1; // the total number of pages rendered at export
    /**
     * Reset only for an independent page with one page per sheet, so pages sharing a sheet add up
     * and the row limit applies to their sum.
     */
    private int      m_rowsOnSheet = 0;    //stores the number of rows rendered on a sheet, for exporting to Excel
    private int      m_currPage = 1;  // indicates the page that is currently being exported, needed to deal with pages_per_sheet expectation
    private int      m_currGraph = 1;    //track our current graph
    /* names of the overall output directory and temp output stream */
    private String   m_mainDirFile = null;
    /**
     * Passed to makeOutputStream when combined output opens its single stream on the first
     * independent page.
     */
    private String   m_mainTempName = null;
    /* keeps track of the page titles and dimensions, for the table of contents */
    private Vector   m_pages = null;
    /**
     * Gets one worksheet label per exported page when labels exist.
     */
    private Vector   m_pageTitles = null;
    /**
     * Gets the Worksheet heading once, on page 1, when labels exist.
     */
    private Vector   m_pageDims = null;
    /* determines whether to generate the table of contents or not */
    private boolean  m_genTOC = false;
    /* determines whether to put everything in one file or separate according to params */
    private boolean  m_combineOutput = true;
    /**
     * Slot 0 is written above the page and slot 1 below it; a slot that is null, or whose parsed
     * HTML text is null or empty, is skipped.
     */
    private FormattedText[] m_ft = new FormattedText[4];
    /**
     * Stays null until combined output opens it on the first independent page; a non-null writer
     * tells later pages the combined stream is already open.
     */
    private PrintWriter m_prwriter = null;
    private int m_totalExportRows = 0;    // the total number of rows rendered, used in conjunction with m_currExportRows to keep track of progress through the export
    private int m_currExportRows = 0;    // the number of rows that have been rendered so far in the export
    /* End members for Excel/HTML export */
    /*
     * This function exports a page of the GridView and/or a page of graph.
     * @param bDependentExport - effects how PagesPerSheet is treated
     */
	protected void exportPage(int startColSlice, int endColSlice, int startRowSlice, 
                              int endRowSlice, boolean bDependentExport)
                       throws ColumnOutOfRangeException,
                              RowOutOfRangeException,
							  LayerOutOfRangeException,
                              SliceOutOfRangeException,
                              EdgeOutOfRangeException,
                              java.io.IOException,
							  Exception {
		// A canceled export writes nothing; the same check recurs between stages below, so
		// cancellation ends the page at the next stage and keeps what was already written.
		if( isCanceled() )
			return;
        // An independent page with one page per sheet starts a fresh sheet, so the counter resets;
        // otherwise rows keep adding up and a page arriving at an already full sheet is dropped
        // with a log entry.
        if( !bDependentExport && this.getPagesPerSheet() == 1 ) {
            m_rowsOnSheet = 0;
        } else if (m_rowsOnSheet >= this.getMaxAllowedRows()) {
            m_eh.log("too many rows on a sheet - only exporting first " 
                     + getMaxAllowedRows(), this.getClass().getName(), 
                     "exportPage(int, int, int, int)");
            return;
        }
        /* store the worksheet title for the TOC */
        if( this.getWorksheetLabels() != null ) {
            // The Worksheet heading is stored only for page 1, while a title is added for every
            // page.
            if( m_currPage == 1 )  // only need to store the label once
                m_pageDims.addElement(m_resourceBundle.getString("Worksheet"));
            String name = null;
            if( m_viewIndex < this.getWorksheetLabels().length )
                name = this.getWorksheetLabels()[m_viewIndex];
            if( name == null )
                name = m_resourceBundle.getString("Unknown");
            m_pageTitles.addElement(name);
        }
        int colCount = 0;  // column count for this page
        int rowCount = 0;  // row count for this page
        int colHeaderRowCount = 0;  // count of visible grid view col header rows
        int rowHeaderColCount = 0;  // count of visible grid view row header cols
        int pageLayerCount = 0;    // count of page layers
        int startCol    = -1,      // start col on this page
            endCol      = -1,      // end col on this page
            startRow    = -1,      // start row on this page
            endRow      = -1;      // end row on this page
        // Bits 1 and 2 of getViewTypeExported() select the grid and bit 4 the graph; for example 5
        // exports both and 4 only the graph, and each also needs its object to be non-null.
        boolean bExportGridView = m_gridView != null 
                                  && (this.getViewTypeExported() & 3) != 0,
                bExportGraph = this.getExportableGraph() != null &&
                               (this.getViewTypeExported() & 4) != 0;
        int graphPageLayerCount = 0;
        if( bExportGridView ) {
            // Edge 0 gives the column extent, edge 1 the row extent, and edge 2's layer count the
            // number of page layers for the page header.
            oracle.dss.util.DataAccess dataAccess = m_gridView.getModel().getDataAccess();
            colCount = dataAccess.getEdgeExtent(0);
            rowCount = dataAccess.getEdgeExtent(1);
            pageLayerCount = dataAccess.getLayerCount(2);
            colHeaderRowCount = this.getColumnHeaderRowCount();
            rowHeaderColCount = this.getRowHeaderColumnCount();
            startCol = startColSlice; 
            endCol = endColSlice;
            startRow = startRowSlice; 
            endRow = endRowSlice;
            // The requested slice is clamped to the data: with 10 columns and a request for 5 to
            // 20, endCol becomes 9 and colCount 9-5+1=5.
            if( startCol < 0 )
                startCol = 0;
            if( endCol >= colCount )
                endCol = colCount - 1;
            if( startRow < 0 )
                startRow = 0;
            if( endRow >= rowCount )
                endRow = rowCount - 1;
            colCount = endCol - startCol + 1;
            rowCount = endRow - startRow + 1;
            // With both views exported, the graph keeps its own page layer count for its header
            // while the grid's sizes set the column span.
            if( bExportGraph ) {
                oracle.dss.util.DataAccess graphDA = this.getExportableGraph().getDataviewCommon().
                                                         getModel().getDataAccess();
                graphPageLayerCount = graphDA.getLayerCount(2);
            }
        } else if( bExportGraph ) {
            oracle.dss.util.DataAccess dataAccess = this.getExportableGraph().getDataviewCommon().
                                                        getModel().getDataAccess();
            pageLayerCount = dataAccess.getLayerCount(2);
            graphPageLayerCount = pageLayerCount;
            Dimension size = this.getExportableGraph().getImageSize();
            // A graph-only page derives a cell grid from the image size, with integer division by
            // 96 first: 640 by 480 gives 640/96=6, 6*72=432, 432/48.0=9 columns, and 480/96=5,
            // 5*72=360, 360/13.0≈27.7, rounded to 28 rows.
            colCount = Math.round((float)(((size.width / 96) * 72) / 48.0));
            rowCount = Math.round((float)(((size.height / 96) * 72) / 13.0));
        }
        // Extra columns are cut from the right and the page still exports: with a limit of 256, 3
        // row header columns and 300 data columns, colCount becomes 253 and endCol startCol+252.
        boolean bTooManyColumns = rowHeaderColCount + colCount > this.getMaxAllowedColumns();
        if (bTooManyColumns) {
            m_eh.log("too many columns on a sheet - only exporting first " 
                     + getMaxAllowedColumns(), this.getClass().getName(), 
                     "exportPage(int, int, int, int)");
            colCount = getMaxAllowedColumns() - rowHeaderColCount;
            endCol = startCol + colCount - 1;
        }
        /* separate sheets each get their own output stream; combined output opens
           a single stream on the first independent page */
        if( !m_combineOutput ) {
            // Each page gets its own sheet stream; a '#' in the generated name is treated as a
            // naming failure, and the page is skipped before any stream is opened.
            String s = makeSheetName(m_currPage);
            if( s.indexOf('#') != -1 ) {
                m_eh.log("too many sheets - error making sheet name",
                         this.getClass().getName(), 
                         "exportPage(int, int, int, int)");
                return;
            }
            makeOutputStreamInFolder(s, false);
            genSheetHeader(m_currPage);
        } else if( !bDependentExport && m_prwriter == null ) { 
            this.makeOutputStream(m_mainTempName, true);
            genSingleSheetHeader();
        }
        // Progress totals count column header rows, data rows only when row headers show, and
        // graph rows from the graph's edge 1 extent; both counters restart for every page.
        m_totalExportRows = 0;
        m_currExportRows = 0;
        if( bExportGridView ) {
            if( m_gridView.isColumnHeaderVisible() && (colHeaderRowCount > 0) &&
                     (colCount > 0) )
                m_totalExportRows += colHeaderRowCount;
            if( m_gridView.isRowHeaderVisible() && (rowHeaderColCount > 0) &&
                    (rowCount > 0) )
                m_totalExportRows += rowCount;
        }
        if( bExportGraph ) {
            m_totalExportRows += m_exportableGraph.getDataviewCommon().getModel().getDataAccess().
                                     getEdgeExtent(1);
            // Output mode 1 needs a folder for graph files, one per graph when each page is its
            // own sheet, else the main directory.
            if( getOutputMode() == 1 ) {
                if( getPagesPerSheet() == 1 )
                    makeOutputFolder(makeGraphDirectoryName());
                else
                    makeOutputFolder(m_mainDirFile);
            }
        }
        // The completed page count reported is m_exportPage-1, because this page has not been
        // counted yet.
        _fireExportProgressEvent(this.getTotalExportPages(), m_exportPage-1, 0);
        // check to see if we have any text to export in the header and footer formatted text regions
        boolean bExportTopFT = (m_ft[0] != null && 
                               m_ft[0].getParsedHTMLText() != null &&
                               m_ft[0].getParsedHTMLText().length() > 0);
        boolean bExportBottomFT = (m_ft[1] != null &&
                               m_ft[1].getParsedHTMLText() != null &&
                               m_ft[1].getParsedHTMLText().length() > 0);
        if( isCanceled() ) return;
        // Top text takes its own row plus a blank spacer, so the counter grows by 2.
        if( bExportTopFT ) {
            if( m_rowsOnSheet + 1 > this.getMaxAllowedRows() ) {
                m_eh.log("too many rows on a sheet - only exporting first " 
                         + getMaxAllowedRows(), this.getClass().getName(),
                         "exportPage(int, int, int, int)");
                return;
            }
            exportFT(0, 
                        colCount + rowHeaderColCount);
            exportBlankRow();
            m_rowsOnSheet += 2;
        }
        boolean bSuccess = true;
        // Position 0 puts the graph block (header and titles, image tag, footnote) before the
        // grid, with a blank separator only when a grid is also exported; any false result ends
        // the page without footer or closing rows.
        if( bExportGraph && this.getGraphPositionOnPage() == 0 ) {
            bSuccess = exportPageHeaderAndTitles(m_exportableGraph, 
                                                 graphPageLayerCount, 
                                                 m_exportableGraph.isPagingControlVisible(), 
                                                 m_exportableGraph.getPagingControlPosition(),
                                                 colCount + rowHeaderColCount);
            if( !bSuccess )
                return;
            bSuccess = exportGraphTag(makeGraphDirectoryName());
            if( isCanceled() )
                return;
            if( !bSuccess )
                return;
            bSuccess = exportFootnote(m_exportableGraph.getDataviewCommon(),
                                      colCount + rowHeaderColCount);
            if( !bSuccess ) return;
            if( m_gridView != null 
                && (this.getViewTypeExported() & 3) != 0 ) {
                exportBlankRow();
            }
        }
        if( bExportGridView ) {
            bSuccess = this.exportPageHeaderAndTitles(m_gridView, 
                                                      pageLayerCount,
                                                      m_gridView.isPagingControlVisible(), 
                                                      m_gridView.getPagingControlPosition(),
                                                      colCount + rowHeaderColCount);
        }
        if( !bSuccess )
            return;
        /* export gridpane */
        if( bExportGridView ) {
            // Receives the clamped, column-limited range together with the header row and column
            // counts.
            exportGridView(startCol, endCol, startRow, endRow,
                           colHeaderRowCount, rowHeaderColCount);
        }
        if( isCanceled() )
            return;
        // Makes the check below pass when no grid footnote is written, as on a graph-only page.
        bSuccess = true;
        if( bExportGridView ) {
            bSuccess = this.exportFootnote(m_gridView, 
                                           colCount + rowHeaderColCount);
        }
        if( !bSuccess )
            return;
        if( isCanceled() )
            return;
        /* export graph */
        if( bExportGraph && this.getGraphPositionOnPage() == 1 ) {
            exportBlankRow();
            bSuccess = exportPageHeaderAndTitles(m_exportableGraph, 
                                                 graphPageLayerCount, 
                                                 m_exportableGraph.isPagingControlVisible(), 
                                                 m_exportableGraph.getPagingControlPosition(),
                                                 colCount + rowHeaderColCount);
            if( !bSuccess )
                return;
            bSuccess = exportGraphTag(makeGraphDirectoryName());
            if( isCanceled() )
                return;
            if( !bSuccess )
                return;
            bSuccess = exportFootnote(m_exportableGraph.getDataviewCommon(),
                                      colCount + rowHeaderColCount);
            if( !bSuccess ) return;
        }
        if( isCanceled() )
            return;
        // Mirrors the top text in reverse order: blank spacer first, then the text, for 2 rows.
        if( bExportBottomFT ) {
            if( m_rowsOnSheet + 1 > this.getMaxAllowedRows() ) {
                m_eh.log("too many rows on a sheet - only exporting first " 
                         + getMaxAllowedRows(), this.getClass().getName(),
                         "exportPage(int, int, int, int)");
                return;
            }
            exportBlankRow();
            exportFT(1, 
                     colCount + rowHeaderColCount);
            m_rowsOnSheet += 2;
        }
        // Separate output closes each sheet; combined output ends the page with two blank rows
        // instead, each checked against the limit, so a nearly full sheet stops after the first.
        if( !m_combineOutput ) {
            // close the worksheet
            genSheetFooter();
        } else {
            if( m_rowsOnSheet + 1 > this.getMaxAllowedRows() ) {
                m_eh.log("too many rows on a sheet - only exporting first " 
                         + getMaxAllowedRows(), this.getClass().getName(),
                         "exportPage(int, int, int, int)");
                return;
            }
            exportBlankRow();
            m_rowsOnSheet++; 
            if( m_rowsOnSheet + 1 > this.getMaxAllowedRows() ) {
                m_eh.log("too many rows on a sheet - only exporting first " 
                         + getMaxAllowedRows(), this.getClass().getName(),
                         "exportPage(int, int, int, int)");
                return;
            }
            exportBlankRow();
            m_rowsOnSheet++; 
        }
        // The graph file is written after the page's rows; its directory goes into m_pages only
        // when each page is its own sheet or this is the last page, so a multi-page sheet records
        // a single entry.
        if( bExportGraph ) {
            String dirName = makeGraphDirectoryName();
            this.exportGraphFile(dirName);
            if( getPagesPerSheet() == 1 ||
                m_currPage == m_totalExportPages)  // record if we're not exporting multiple files or we've reached the end of this sheet
                m_pages.addElement(dirName);
            m_currGraph++;
        }
        // Both counters advance only when the page runs to the end; an early return leaves them
        // unchanged, so the next call reuses the same page and sheet numbers.
        m_exportPage++;
        m_currPage++;
    }

    /*
     * Exports the page header (paging control), title and subtitle of the given view,
     * in the order given by the paging control position.
     * @return false if the row limit of the sheet was reached or the export was canceled
     */
    protected boolean exportPageHeaderAndTitles(Object exportedObj,
                                                int pageLayerCount,
                                                boolean bPagingControlVisible,
                                                int pagingControlPosition,
                                                int columns)
                                         throws SliceOutOfRangeException,
                                                LayerOutOfRangeException,
                                                EdgeOutOfRangeException {
        // Accepts either a grid view or an ExportableGraph and works on the DataviewCommon behind
        // it; isGridView then chooses between grid and graph style classes for the labels.
        DataviewCommon view = null;
        if( exportedObj instanceof GridViewCommon )
            view = (GridViewCommon) exportedObj;
        else if( exportedObj instanceof ExportableGraph )
            view = ((ExportableGraph) exportedObj).getDataviewCommon();
        boolean isGridView = view instanceof GridViewCommon;
        // A visible header needs page layers and a visible paging control; the TOC also needs page
        // metadata, so with m_genTOC set the header is still produced with the last flag false and
        // no rows are counted for it.
        boolean bExportPageHeader = pageLayerCount > 0 && bPagingControlVisible;
        // page metadata is also needed for the table of contents
        boolean bGetPageMetadata = bExportPageHeader || m_genTOC;
        boolean bExportTitle = view.getDataviewTitle().isVisible() &&
                               view.getDataviewTitle().getText() != null &&
                               view.getDataviewTitle().getText().length() > 0;
        boolean bExportSubtitle = view.getDataviewSubtitle().isVisible() &&
                                  view.getDataviewSubtitle().getText() != null &&
                                  view.getDataviewSubtitle().getText().length() > 0;
        boolean bTooManyRows = false;
        // Position 0 writes the header above the titles and any other value below them; in both
        // orders a blank row separates header and titles only when both are present.
        if( pagingControlPosition == 0 ) {
            /* page header above the titles */
            if( bExportPageHeader ) {
                // A header taller than the remaining room is cut to fit: with a limit of 100, 98
                // rows used and 3 layers, only 2 layers are written, the count reaches 100 and
                // false is returned.
                if( m_rowsOnSheet + pageLayerCount > getMaxAllowedRows() ) {
                    bTooManyRows = true;
                    pageLayerCount = getMaxAllowedRows() - m_rowsOnSheet;
                }
                exportPageHeader(exportedObj, pageLayerCount, columns, true);
                m_rowsOnSheet += pageLayerCount;
                if( bTooManyRows ) {
                    m_eh.log("too many rows on a sheet - only exporting first " 
                             + getMaxAllowedRows(), this.getClass().getName(),
                             "exportPageHeaderAndTitles");
                    return false;
                }
            } else if( bGetPageMetadata ) {
                exportPageHeader(exportedObj, pageLayerCount, columns, false);
            }
            if( bExportPageHeader && (bExportTitle || bExportSubtitle) ) {
                if( m_rowsOnSheet + 1 > getMaxAllowedRows() ) {
                    m_eh.log("too many rows on a sheet - only exporting first " 
                             + getMaxAllowedRows(), this.getClass().getName(),
                             "exportPageHeaderAndTitles");
                    return false;
                }
                exportBlankRow();
                m_rowsOnSheet++;
            }
            if( bExportTitle ) {
                if( m_rowsOnSheet + 1 > getMaxAllowedRows() ) {
                    m_eh.log("too many rows on a sheet - only exporting first " 
                             + getMaxAllowedRows(), this.getClass().getName(),
                             "exportPageHeaderAndTitles");
                    return false;
                }
                // Title and subtitle take one row each, checked before writing so this method
                // never writes a label past the limit.
                handleLabel(view.getDataviewTitle().getText(),
                            getStyleClass(isGridView ? "bibts" : "bibgts"), columns);
                m_rowsOnSheet++;
            }
            if( bExportSubtitle ) {
                if( m_rowsOnSheet + 1 > getMaxAllowedRows() ) {
                    m_eh.log("too many rows on a sheet - only exporting first " 
                             + getMaxAllowedRows(), this.getClass().getName(),
                             "exportPageHeaderAndTitles");
                    return false;
                }
                handleLabel(view.getDataviewSubtitle().getText(),
                            getStyleClass(isGridView ? "bibss" : "bibgss"), columns);
                m_rowsOnSheet++;
            }
        } else {
            /* titles above the page header */
            if( bExportTitle ) {
                if( m_rowsOnSheet + 1 > getMaxAllowedRows() ) {
                    m_eh.log("too many rows on a sheet - only exporting first " 
                             + getMaxAllowedRows(), this.getClass().getName(),
                             "exportPageHeaderAndTitles");
                    return false;
                }
                handleLabel(view.getDataviewTitle().getText(),
                            getStyleClass(isGridView ? "bibts" : "bibgts"), columns);
                m_rowsOnSheet++;
            }
            if( bExportSubtitle ) {
                if( m_rowsOnSheet + 1 > getMaxAllowedRows() ) {
                    m_eh.log("too many rows on a sheet - only exporting first " 
                             + getMaxAllowedRows(), this.getClass().getName(),
                             "exportPageHeaderAndTitles");
                    return false;
                }
                handleLabel(view.getDataviewSubtitle().getText(),
                            getStyleClass(isGridView ? "bibss" : "bibgss"), columns);
                m_rowsOnSheet++;
            }
            if( bExportPageHeader && (bExportTitle || bExportSubtitle) ) {
                if( m_rowsOnSheet + 1 > getMaxAllowedRows() ) {
                    m_eh.log("too many rows on a sheet - only exporting first " 
                             + getMaxAllowedRows(), this.getClass().getName(),
                             "exportPageHeaderAndTitles");
                    return false;
                }
                exportBlankRow();
                m_rowsOnSheet++;
            }
            if( bExportPageHeader ) {
                if( m_rowsOnSheet + pageLayerCount > getMaxAllowedRows() ) {
                    bTooManyRows = true;
                    pageLayerCount = getMaxAllowedRows() - m_rowsOnSheet;
                }
                exportPageHeader(exportedObj, pageLayerCount, columns, true);
                m_rowsOnSheet += pageLayerCount;
                if( bTooManyRows ) {
                    m_eh.log("too many rows on a sheet - only exporting first " 
                             + getMaxAllowedRows(), this.getClass().getName(),
                             "exportPageHeaderAndTitles");
                    return false;
                }
            } else if( bGetPageMetadata ) {
                exportPageHeader(exportedObj, pageLayerCount, columns, false);
            }
        }
        // Cancellation returns false, which exportPage handles like a full sheet by ending the
        // page.
        if( isCanceled() )
            return false;
        // One blank row follows whenever a header, title or subtitle was written above.
        if( bExportPageHeader || bExportTitle || bExportSubtitle ) {
            if( m_rowsOnSheet + 1 > getMaxAllowedRows() ) {
                m_eh.log("too many rows on a sheet - only exporting first " 
                         + getMaxAllowedRows(), this.getClass().getName(),
                         "exportPageHeaderAndTitles");
                return false;
            }
            exportBlankRow();
            m_rowsOnSheet++;
        }
        return true;
    }

    /*
     * Exports the footnote of the given view, preceded by a blank row.
     * @return false if the row limit of the sheet was reached
     */
    protected boolean exportFootnote(DataviewCommon view, int columns) {
        // The footnote takes two rows, a blank spacer and then the text, so both must fit: with a
        // limit of 100 and 99 rows used nothing is written and false is returned.
        boolean bExportFootnote = view.getDataviewFootnote().isVisible() &&
                                  view.getDataviewFootnote().getText() != null &&
                                  view.getDataviewFootnote().getText().length() > 0;
        if( bExportFootnote ) {
            if( m_rowsOnSheet + 2 > getMaxAllowedRows() ) {
                m_eh.log("too many rows on a sheet - only exporting first " 
                         + getMaxAllowedRows(), this.getClass().getName(),
                         "exportFootnote");
                return false;
            }
            exportBlankRow();
            handleLabel(view.getDataviewFootnote().getText(),
                        getStyleClass(view instanceof GridViewCommon ? "bibfs" : "bibgfs"), columns);
            m_rowsOnSheet += 2;
        }
        return true;
    }

}
