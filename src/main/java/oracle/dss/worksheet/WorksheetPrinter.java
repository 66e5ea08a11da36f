package oracle.dss.worksheet;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Locale;
import java.util.Vector;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.crosstab.CrosstabPrinter;
import oracle.dss.dataView.CustomHeaderAndFooterCallback;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.HeaderAndFooterPainter;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.UIViewPrinter;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphPrinter;
import oracle.dss.table.Table;
import oracle.dss.table.TablePrinter;
import oracle.dss.util.DataDirector2;

/**
 * This class provides the printing and print preview functionality for
 * {@link Worksheet} components.
 */
public class WorksheetPrinter implements Printable, UIViewPrinter {
    /**
     * Indicates that the views on this worksheet will be printed (or previewed)
     * alternating between pages.
     */
    public static final int ALTERNATE_VIEWS = 0;

    /**
     * Indicates that the all the pages in the views on this worksheet will be
     * printed (or previewed) in a sequential manner.
     */
    public static final int SEQUENTIAL = 1;

    /**
     * Indicates that only the graph should be printed (or previewed) on this
     * worksheet.
     */
    public static final int GRAPH_ONLY = 1;

    /**
     * Indicates that only the gridview should be printed (or previewed) on this
     * worksheet.
     */
    public static final int GRIDVIEW_ONLY = 2;

    /**
     * Indicates that both graph and gridview should be printed (or previewed)
     * on this worksheet.
     */
    public static final int ALL_VIEWS = 3;


    /**
     * Constructs a <code>WorksheetPrinter</code> object for the specified
     * worksheets.
     * 
     * @param worksheets The worksheets to print.
     */
    public WorksheetPrinter (Worksheet[] worksheets) {
        m_worksheets = worksheets;
        m_headerFooter = new WorksheetHeaderAndFooterPainter (this, null, 0, null, null, 4);
        setupViewPrinterType();
    }

    public void setWorksheets (Worksheet[] worksheets) {
        m_worksheets = worksheets;
        m_viewPrinters = null;
        setupViewPrinterType();
    }

    /**
     * This method sets the <code>m_viewPrinterType</code> based on 
     * the layout orientation of the first <code>Worksheet</code>.
     */
    private void setupViewPrinterType () {
        if (m_worksheets != null && m_worksheets.length > 0) {
            int _orient = m_worksheets[0].getWorksheetLayout().getOrientation();

            if (_orient == 600) {
                m_viewPrinterType = 5;
            }
            else if (_orient == 500) {
                m_viewPrinterType = 4;
            }
        }
    }

    /**
     * Specifies whether sequential printing of alternate section(s) is
     * supported for a worksheet in case it has alternate views. <br> By
     * default, requests are serviced by printing alternate views. <br>
     * 
     * @param order Indicates the printing order
     * @see #ALTERNATE_VIEWS
     * @see #SEQUENTIAL
     */
    public void setPrintOrPreviewOrder (int order) {
        m_printOrPrevOrder = order;
    }

    /**
     * Indicates the way in which multiple views on this worksheet will be
     * printed. This will be one of the following forms.
     * <UL>
     * <LI>WorksheetPrinter.ALTERNATE_VIEWS
     * <LI>WorksheetPrinter.SEQUENTIAL
     * </UL>
     * 
     * @return <code>int</code>
     */
    public int getPrintOrPreviewOrder () {
        return m_printOrPrevOrder;
    }

    /**
     * Identifies the views for which print previewing or printing will be
     * performed. By default, requests are serviced by printing ALL views e.g
     * all graphs and gridview are printed.
     * <UL>
     * <LI>To print graph <code>viewType</code> should be set to
     * GRAPH_ONLY.
     * <LI>To print gridview <code>viewType</code> should be set to
     * GRIDVIEW_ONLY.
     * <LI>To print both graph and gridview <code>viewType</code> should be
     * set to ALL_VIEWS.
     * </UL>
     * 
     * @param viewType
     */
    public void setPrintOrPreviewView (int viewType) {
        if (m_printOrPreviewView != viewType) {
            m_printOrPreviewView = viewType;

            if (m_viewPrinters != null) {
                createViewPrinters (m_worksheets, 0);
            }
        }

        m_printOrPreviewView = viewType;
    }

    /**
     * Returns which views are printed or previewed: ALL_VIEWS,
     * GRIDVIEW_ONLY or GRAPH_ONLY.
     * 
     * @return int
     */
    public int getPrintOrPreviewView () {
        return m_printOrPreviewView;
    }

    /**
     * Returns viewPrinter Type
     * 
     * @return int viewprinterType
     */
    public int getViewPrinterType () {
        return m_viewPrinterType;
    }

    /**
     * Sets the left margin.
     * 
     * @param margin Size of the margin.
     */
    public void setLeftMargin (int margin) {
        m_worksheets[0].getPrintOptions().setLeftMargin (margin);
    }

    /**
     * Returns the size of the left margin.
     * 
     * @return <code>int</code>
     */
    public int getLeftMargin () {
        return m_worksheets[0].getPrintOptions().getLeftMargin();
    }

    /**
     * Sets the right margin.
     * 
     * @param margin Size of the margin.
     */
    public void setRightMargin (int margin) {
        m_worksheets[0].getPrintOptions().setRightMargin (margin);
    }

    /**
     * Returns the size of the right margin.
     * 
     * @return <code>int</code>
     */
    public int getRightMargin () {
        return m_worksheets[0].getPrintOptions().getRightMargin();
    }

    /**
     * Sets the top margin.
     * 
     * @param margin Size of the margin.
     */
    public void setTopMargin (int margin) {
        m_worksheets[0].getPrintOptions().setTopMargin (margin);
    }

    /**
     * Returns the size of the top margin.
     * 
     * @return <code>int</code>
     */
    public int getTopMargin () {
        return m_worksheets[0].getPrintOptions().getTopMargin();
    }

    /**
     * Sets the bottom margin.
     * 
     * @param margin Size of the margin.
     */
    public void setBottomMargin (int margin) {
        m_worksheets[0].getPrintOptions().setBottomMargin (margin);
    }

    /**
     * Returns the size of the bottom margin.
     * 
     * @return <code>int</code>
     */
    public int getBottomMargin () {
        return m_worksheets[0].getPrintOptions().getBottomMargin();
    }

    /**
     * Sets the header margin. The header text will be printed in this area.
     * 
     * @param margin <code>int</code>
     */
    public void setHeaderMargin (int margin) {
        m_worksheets[0].getPrintOptions().setHeaderMargin (margin);
    }

    /**
     * Returns the current header margin.
     * 
     * @return <code>int</code>
     */
    public int getHeaderMargin () {
        return m_worksheets[0].getPrintOptions().getHeaderMargin();
    }

    /**
     * Sets the footer margin. The footer text will be printed in this area.
     * 
     * @param margin <code>int</code>
     */
    public void setFooterMargin (int margin) {
        m_worksheets[0].getPrintOptions().setFooterMargin (margin);
    }

    /**
     * Returns the current footer margin.
     * 
     * @return <code>int</code>
     */
    public int getFooterMargin () {
        return m_worksheets[0].getPrintOptions().getFooterMargin();
    }

    /**
     * Sets the print zoom factor.
     * 
     * @param zoom zoom factor.
     */
    public void setPrintZoomFactor (int zoom) {
        m_worksheets[0].getPrintOptions().setPrintZoomFactor (zoom);
    }

    /**
     * Returns the print zoom factor.
     * 
     * @return <code>int</code>
     */
    public int getPrintZoomFactor () {
        return m_worksheets[0].getPrintOptions().getPrintZoomFactor();
    }

    /**
     * Sets the type of scaling used when printing graphs.
     * 
     * @param type The type of scaling
     */
    public void setGraphPrintScaleType (int type) {
        m_worksheets[0].getPrintOptions().setGraphPrintScaleType (type);
    }

    /**
     * Returns the type of scaling used when printing graphs.
     * 
     * @return <code>int</code>
     */
    public int getGraphPrintScaleType () {
        return m_worksheets[0].getPrintOptions().getGraphPrintScaleType();
    }

    /**
     * Sets the type of scaling used when printing gridviews.
     * 
     * @param type The type of scaling
     */
    public void setGridViewPrintScaleType (int type) {
        m_worksheets[0].getPrintOptions().setGridViewPrintScaleType (type);
    }

    /**
     * Returns the type of scaling used when printing gridviews.
     * 
     * @return <code>int</code>
     */
    public int getGridViewPrintScaleType () {
        return m_worksheets[0].getPrintOptions().getGridViewPrintScaleType();
    }

    /**
     * Sets the maximum number of pages tall to print the dataview when printing.
     * 
     * @param num <code>int</code> pages
     */
    public void setFitToNumPagesTall (int num) {
        m_worksheets[0].getPrintOptions().setFitToNumPagesTall (num);
    }

    /**
     * Returns the maximum number of pages tall the dataview is printed when
     * printing.
     * 
     * @return <code>int</code>
     */
    public int getFitToNumPagesTall () {
        return m_worksheets[0].getPrintOptions().getFitToNumPagesTall();
    }

    /**
     * Sets the maximum number of pages wide to print the dataview when printing.
     * 
     * @param num <code>int</code> pages
     */
    public void setFitToNumPagesWide (int num) {
        m_worksheets[0].getPrintOptions().setFitToNumPagesWide (num);
    }

    /**
     * Returns the maximum number of pages wide the dataview is printed when
     * printing.
     * 
     * @return <code>int</code>
     */
    public int getFitToNumPagesWide () {
        return m_worksheets[0].getPrintOptions().getFitToNumPagesWide();
    }

    /**
     * Sets whether grid lines will be shown on the printed page.
     * 
     * @param visible Shows grid lines if <code>true</code>.
     */
    public void setGridlinesVisible (boolean visible) {
        m_worksheets[0].getPrintOptions().setGridlinesVisible (visible);
    }

    /**
     * This method returns whether grid lines will be shown on the printed page.
     * 
     * @return <code>true</code> if gridlines will be printed;
     * <code>false</code> otherwise.
     */
    public boolean isGridlinesVisible () {
        return m_worksheets[0].getPrintOptions().isGridlinesVisible();
    }

    /**
     * Defines the set of horizontal page breaks for printing.
     * 
     * @param printHPos Vector of int values.
     */
    public void setSelectedHPos (Vector printHPos) {
        m_worksheets[0].getPrintOptions().setSelectedHPos (printHPos);
    }

    /**
     * Returns a Vector containing the integer positions of the dimension
     * members at which a page break will occur while printing.
     * 
     * @return <code>Vector</code>
     */
    public Vector getSelectedHPos () {
        return m_worksheets[0].getPrintOptions().getSelectedHPos();
    }

    /**
     * Sets the ranges of horizontal print positions.
     * 
     * @param type The type of range to use
     */
    public void setRangeType (int type) {
        m_worksheets[0].getPrintOptions().setRangeType (type);
    }

    /**
     * Returns a flag specifying the range of print positions.
     * 
     * @return the range type
     */
    public int getRangeType () {
        return m_worksheets[0].getPrintOptions().getRangeType();
    }

    /**
     * Returns the shared <code>HeaderAndFooterPainter</code> set to the
     * given header or footer ID.
     * 
     * @return <code>HeaderAndFooterPainter</code>
     */
    public HeaderAndFooterPainter getHeaderAndFooterPainter (int headerOrFooterID) {
        m_headerFooter.setHeaderFooterID (headerOrFooterID);
        return m_headerFooter;
    }

    /**
     * If true, all labels for the first column of a table are displayed before
     * advancing to the next column.
     * 
     * @param byColumns A flag indicating that the priority of the printing
     *            order of a component will be given to printing by columns.
     */
    public void setPrintByColumns (boolean byColumns) {
        m_worksheets[0].getPrintOptions().setPrintByColumns (byColumns);
    }

    /**
     * This method returns a flag specifying than the priority of the printing
     * order of a component will be given to printing by columns.
     * 
     * @return <code>true</code> if printing will occur by columns.
     */
    public boolean isPrintByColumns () {
        return m_worksheets[0].getPrintOptions().isPrintByColumns();
    }

    // ///////////////////////////////////////////////////////////
    // //Getters and Setters for the methods from UIViewPrinter //
    // ///////////////////////////////////////////////////////////

    /**
     * Sets the TokenSubstitution object. The TokenSubstitution will be used
     * in header, footer, and column header replacement.
     * 
     * @param token <code>TokenSubstitution</code>
     */
    public void setTokenSubstitution (TokenSubstitution token) {
        m_worksheets[0].getPrintOptions().setTokenSubstitution (token);
    }

    /**
     * Returns the current TokenSubstitution object of the first worksheet.
     * 
     * @return <code>TokenSubstitution</code>
     */
    public TokenSubstitution getTokenSubstitution () {
        return m_worksheets[0].getPrintOptions().getTokenSubstitution();
    }

    /**
     * Returns the current TokenSubstitution object for the worksheet at the
     * specified index.
     * 
     * @param index
     * @return <code>TokenSubstitution</code>
     */
    public TokenSubstitution getTokenSubstitution (int index) {
        return m_worksheets[index].getPrintOptions().getTokenSubstitution();
    }

    /**
     * Indicates whether the given component should repeat on every printed
     * page.
     * 
     * @param component Client or blob component
     * @param repeat If <code>true</code>, print on every page; if
     * <code>false</code>, do not print on every page.
     */
    public void setRepeatComponent (int component, boolean repeat) {
        m_worksheets[0].getPrintOptions().setRepeatComponent (component, repeat);
    }

    /**
     * Indicates whether headers and other elements (such as the DataViewer
     * title, the component name, or the page number) should repeat on every
     * printed page.
     * 
     * @return <code>true</code> if set to repeat; <code>false</code>
     * otherwise.
     */
    public boolean isRepeatComponent (int component) {
        return m_worksheets[0].getPrintOptions().isRepeatComponent (component);
    }

    /**
     * Indicates whether headers and other elements (such as the DataViewer
     * title, the component name, or the page number) should repeat on every
     * printed page of the worksheet at the given index.
     * 
     * @return <code>true</code> if set to repeat; <code>false</code>
     * otherwise.
     */
    public boolean isRepeatComponent (int component, int wksheetIndex) {
        return m_worksheets[wksheetIndex].getPrintOptions().isRepeatComponent (component);
    }

    /**
     * Specifies a component or components to scale when the printed page is
     * zoomed.
     * 
     * @param mask bit-mask of the components which should be scaled
     */
    public void setScaleFontSize (int mask) {
        m_worksheets[0].getPrintOptions().setScaleFontSize (mask);
    }

    /**
     * Sets the line width at the given position.
     * 
     * @param position the line position
     * @param width the line width
     */
    public void setLineWidth (int position, int width) {
        m_worksheets[0].getPrintOptions().setLineWidth (position, width);
    }

    public int getLineWidth (int position) {
        return m_worksheets[0].getPrintOptions().getLineWidth (position);
    }

    /**
     * Returns the bit-mask of the components scaled when the printed page is
     * zoomed.
     * 
     * @return <code>int</code>
     */
    public int getScaleFontSize () {
        return m_worksheets[0].getPrintOptions().getScaleFontSize();
    }

    /**
     * Defines the default measurement unit.
     * 
     * @param unit
     */
    public void setUnits (int unit) {
        m_worksheets[0].getPrintOptions().setUnits (unit);
    }

    /**
     * Returns the default measurement unit.
     * 
     * @return <code>int</code>
     */
    public int getUnits () {
        return m_worksheets[0].getPrintOptions().getUnits();
    }

    /**
     * Sets the margin adjustment.
     * 
     * @param adjustment
     */
    public void setMarginAdjustment (int adjustment) {
        m_worksheets[0].getPrintOptions().setMarginAdjustment (adjustment);
    }

    /**
     * Returns the margin adjustment.
     * 
     * @return <code>int</code>
     */
    public int getMarginAdjustment () {
        return m_worksheets[0].getPrintOptions().getMarginAdjustment();
    }

    /**
     * Sets the callback used to obtain custom header and footer strings.
     * 
     * @param callback
     */
    public void setCustomHeaderAndFooterCallback (CustomHeaderAndFooterCallback callback) {
        m_callback = callback;
    }

    /**
     * Returns the callback used to obtain custom header and footer strings.
     * 
     * @return <code>CustomHeaderAndFooterCallback</code>
     */
    public CustomHeaderAndFooterCallback getCustomHeaderAndFooterCallback () {
        return m_callback;
    }

    /**
     * Identifies the headers and footers using the callback mechanism. When the
     * header or footer string is needed, the callback mechanism is used to
     * obtain the string.
     * 
     * @param mask bit-mask of headers and footers
     */
    public void setHeadersAndFootersUsingCallback (int mask) {
        m_callbackMask = mask;
    }

    /**
     * Returns the bit-mask of the headers and footers that use the callback
     * mechanism.
     * 
     * @return <code>int</code>
     */
    public int getHeadersAndFootersUsingCallback () {
        return m_callbackMask;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
     */
    public int print (Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {

        // Re-requesting the page already printed (print services call print() more than once per
        // index) just re-renders the current printer's page without moving any pagination state.
        if (pageIndex == m_pageIndex) {
            ViewPrinter printer1 = m_viewPrinters[0][m_currentWorksheetIndex];
            ViewPrinter printer2 = m_viewPrinters[1][m_currentWorksheetIndex];
            return printWorksheet (g, pageFormat, pageIndex, printer1, printer2);
        }

        // A page index of -1 means startPrint has just reset the job, so the per-worksheet start
        // and done flags are cleared before walking pages from worksheet 0.
        if (m_pageIndex == -1) {
            m_printer1Started = false;
            m_printer2Started = false;
            m_printer1Done = false;
            m_printer2Done = false;
            m_currentWorksheetIndex = 0;
        }

        int retVal = Printable.NO_SUCH_PAGE;
        m_switchedPrinters = false;
        boolean done = false;

        // Loops across worksheets until one yields a page for pageIndex or the list is exhausted
        // in the direction of travel; each pass handles one worksheet.
        while (!done) {
            ViewPrinter printer1 = m_viewPrinters[0][m_currentWorksheetIndex];
            ViewPrinter printer2 = m_viewPrinters[1][m_currentWorksheetIndex];

            int oldm_pageIndex = m_pageIndex;

            // After a worksheet ran out of pages, the next worksheet is entered at its start when
            // moving forward (printer1 first) and at its end when moving backward (printer2
            // first).
            if (m_switchedPrinters) {
                if (pageIndex > m_pageIndex) {
                    if (printer1 != null) {
                        m_currentViewPrinter = printer1;
                    }
                    else {
                        m_currentViewPrinter = printer2;
                    }

                    // USE_SAME_PRINTER stops printBoth from acting on a switch or done signal left
                    // over from the previous worksheet.
                    m_forwardReturnVal = USE_SAME_PRINTER; // force it to printer
                                                           // we just switched to
                    m_printer1Done = false;
                    m_printer2Done = false;
                }
                else {
                    if (printer2 != null) {
                        m_currentViewPrinter = printer2;
                    }
                    else {
                        m_currentViewPrinter = printer1;
                    }

                    m_reverseReturnVal = USE_SAME_PRINTER; // force it to printer
                                                           // we just switched
                                                           // to
                    m_printer1RevDone = false;
                    m_printer2RevDone = false;
                }
            }

            // The first call after startPrint has no current printer yet; printer1 is preferred
            // and printer2 is used when the worksheet has no first view.
            if (m_currentViewPrinter == null) {
                if (printer1 != null) {
                    m_currentViewPrinter = printer1;
                }
                else {
                    m_currentViewPrinter = printer2;
                }
            }

            if (printWorksheet (g, pageFormat, pageIndex, printer1, printer2) == Printable.PAGE_EXISTS) {
                retVal = Printable.PAGE_EXISTS;
                done = true;
            }
            else { // it returned NO_SUCH_PAGE
                // On NO_SUCH_PAGE the page index and high-water mark are rolled back to what they
                // were before this attempt, so the retry on the neighbouring worksheet sees the
                // same starting position.
                m_switchedPrinters = true;
                m_pageIndex = oldm_pageIndex;
                m_maxPageCount = oldm_pageIndex;

                if (pageIndex > m_pageIndex) {
                    m_forwardSwitchCount = 0;
                    m_reverseSwitchCount = 0;
                    m_currentWorksheetIndex++;

                    // Past the last worksheet the index is stepped back so m_currentWorksheetIndex
                    // always stays a valid column of m_viewPrinters.
                    if (m_currentWorksheetIndex >= m_viewPrinters[0].length) { // past
                                                                               // total
                                                                               // worksheets
                    
                        done = true;
                        m_currentWorksheetIndex--;
                        retVal = Printable.NO_SUCH_PAGE;
                    }
                    else { // can do the next worksheet
                        boolean startPrint = true;

                        // Printers for later worksheets are created lazily here, only the first
                        // time the walk reaches that worksheet, and are started right away with
                        // the current preview mode.
                        if (m_viewPrinters[0][m_currentWorksheetIndex] == null &&
                            m_viewPrinters[1][m_currentWorksheetIndex] == null) {
                            
                            // need to make the viewPrinters
                            createViewPrinters (m_worksheets, m_currentWorksheetIndex);
                            setPropertiesOnViewPrinters (m_currentWorksheetIndex);

                            if (m_viewPrinters[0][m_currentWorksheetIndex] != null) {
                                if (!m_viewPrinters[0][m_currentWorksheetIndex].startPrint (m_previewMode)) {
                                    startPrint = false;
                                }
                            }

                            if (m_viewPrinters[1][m_currentWorksheetIndex] != null) {
                                if (!m_viewPrinters[1][m_currentWorksheetIndex].startPrint (m_previewMode)) {
                                    startPrint = false;
                                }
                            }

                            // If either printer of the new worksheet fails to start, printing ends
                            // at this page instead of trying further worksheets.
                            if (!startPrint) {
                                done = true;
                                retVal = Printable.NO_SUCH_PAGE;
                            }
                        }
                    }
                }
                else {
                    m_reverseSwitchCount = 0;
                    m_forwardSwitchCount = 0;
                    m_currentWorksheetIndex--;

                    // Moving before the first worksheet restores index 0 and reports that no such
                    // page exists.
                    if (m_currentWorksheetIndex < 0) {
                        done = true;
                        m_currentWorksheetIndex++;
                        retVal = Printable.NO_SUCH_PAGE;
                    }
                }

                // A fresh forward page beyond anything printed so far must prepare a first page
                // for the newly entered worksheet, so the start flags are cleared.
                if (pageIndex > m_pageIndex && pageIndex > m_maxPageCount) {
                    m_printer1Started = false;
                    m_printer2Started = false;
                }
            }
        }

        return retVal;
    }

    /**
     * Dispatches on which of the worksheet's two view slots hold printers; a worksheet with
     * neither yields NO_SUCH_PAGE, which makes print() move on to the next worksheet.
     */
    private int printWorksheet (Graphics g, PageFormat format, int pageIndex, ViewPrinter printer1, ViewPrinter printer2) throws PrinterException {

        if (printer1 != null && printer2 != null) {
            return printBoth (g, format, pageIndex, printer1, printer2);
        }
        else if (printer1 == null && printer2 != null) {
            return printOne (g, format, pageIndex, printer2);
        }
        else if (printer2 == null && printer1 != null) {
            return printOne (g, format, pageIndex, printer1);
        }

        return NO_SUCH_PAGE;
    }

    /**
     * Pages a worksheet that has exactly one view printer. Forward and backward steps move that
     * printer one logical page, skipping pages whose prepare call returns false.
     */
    private int printOne (Graphics g, PageFormat format, int pageIndex, ViewPrinter printer) throws PrinterException {

        // m_maxPageCount is the highest page index requested so far; a first page is prepared only
        // when pageIndex reaches this mark.
        if (pageIndex > m_maxPageCount) {
            m_maxPageCount = pageIndex;
        }

        // First page of a worksheet with a single printer: prepare its first
        // page with content and render it in printOneLogicalPage.
        if (pageIndex > m_pageIndex && !m_printer1Started && pageIndex == m_maxPageCount) {
            m_printer1Started = true;

            // If the first page cannot be prepared, later pages are tried in order; a printer with
            // no preparable page reports NO_SUCH_PAGE so the next worksheet is tried.
            if (!printer.prepareFirstPage (g)) {
                m_currentViewPrinter = printer;
                boolean done = false;
                while (!done) {
                    if (printer.hasNextPage()) {
                        if (printer.prepareNextPage (g)) {
                            done = true;
                        }
                    }
                    else {
                        return Printable.NO_SUCH_PAGE;
                    }
                }
            }

            m_currentViewPrinter = printer;
            printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
            m_pageIndex = pageIndex;
            return Printable.PAGE_EXISTS;
        }
        else if (m_pageIndex == pageIndex) {
            m_currentViewPrinter.renderPage (g);
            return Printable.PAGE_EXISTS;
        }
        else if (pageIndex > m_pageIndex) {
            m_pageIndex = pageIndex;

            // The printer signalled at its last page that it has nothing further, so the forward
            // request fails and print() moves to the next worksheet.
            if (m_forwardReturnVal == CURRENT_PRINTER_DONE_FORWARD) {
                m_printer1Done = true;
                return Printable.NO_SUCH_PAGE;
            }
            else if (m_forwardSwitchCount == 1 || m_switchedPrinters) {
                m_switchedPrinters = false;
                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
            else {
                boolean done = false;
                while (!done) {
                    if (printer.hasNextPage()) {
                        if (printer.prepareNextPage (g)) {
                            done = true;
                        }
                    }
                    else {
                        return Printable.NO_SUCH_PAGE;
                    }
                }

                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
        }
        else if (pageIndex < m_pageIndex) {
            m_pageIndex = pageIndex;

            // This mirrors the forward case: the printer is at its first page, so stepping back
            // fails and print() moves to the previous worksheet.
            if (m_reverseReturnVal == CURRENT_PRINTER_DONE_REVERSE) {
                m_printer1RevDone = true;
                return Printable.NO_SUCH_PAGE;
            }
            else if (m_reverseSwitchCount == 1 || m_switchedPrinters) {
                m_switchedPrinters = false;
                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
            else {

                boolean done = false;
                while (!done) {
                    if (printer.hasPrevPage()) {
                        if (printer.preparePrevPage (g)) {
                            done = true;
                        }
                    }
                    else {
                        return Printable.NO_SUCH_PAGE;
                    }
                }

                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
        }
        return Printable.NO_SUCH_PAGE;
    }

    /**
     * Pages a worksheet holding two printers. In ALTERNATE_VIEWS mode the printers trade places at
     * physical page boundaries, guided by the signals set in printOneLogicalPage. In SEQUENTIAL
     * mode printer1 runs to its end and then printer2 takes over.
     */
    private int printBoth (Graphics g, PageFormat format, int pageIndex, ViewPrinter printer1, ViewPrinter printer2) throws PrinterException {

        // Keeps the reverse switch count as it was on entry, since the forward branches reset the
        // field before they test it.
        int reverseSwitchCount = m_reverseSwitchCount;

        if (pageIndex > m_maxPageCount) {
            m_maxPageCount = pageIndex;
        }

        // First page of a worksheet with two printers: start printer1, and
        // fall back to printer2 if printer1 has no page to print.
        if (pageIndex > m_pageIndex && !m_printer1Started && pageIndex == m_maxPageCount) {
            m_printer1Started = true;
            m_printer1RevDone = false;
            m_currentViewPrinter = printer1;
            m_pageIndex = pageIndex;

            // The step-through fallback runs only when really printing. In preview mode a false
            // result from prepareFirstPage is ignored and the page is still rendered.
            if (!printer1.prepareFirstPage (g) && !m_previewMode) { // at end of printer1
                m_printer1Done = advancePages (m_currentViewPrinter, g);
            }

            if (m_printer1Done && !m_previewMode) { // at end of printer1 and need
                                                    // to switch to printer2
                m_currentViewPrinter = printer2;

                m_printer2Started = true;
                m_printer2RevDone = false;
                if (!printer2.prepareFirstPage (g)) { // at end of printer2 too
                    m_printer2Done = advancePages (m_currentViewPrinter, g);
                }
            }

            if (m_printer1Done && m_printer2Done) {
                return Printable.NO_SUCH_PAGE;
            }
            else {
                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
        }
        else if (m_pageIndex == pageIndex) {
            m_currentViewPrinter.renderPage (g);
            return Printable.PAGE_EXISTS;
        }
        else if (pageIndex > m_pageIndex) {
            m_pageIndex = pageIndex;

            // Both printers are exhausted forward, so no more pages are left in this worksheet.
            if (m_printer1Done && m_printer2Done) {
                return Printable.NO_SUCH_PAGE;
            }

            // printer1 or printer2 reached the last physical page of a logical page while the
            // other still has pages, so control alternates to the other printer.
            if (m_forwardReturnVal == SWITCH_PRINTERS_FORWARD) {
                m_forwardSwitchCount++;
                m_reverseSwitchCount = 0;

                if (m_currentViewPrinter == printer1) {
                    m_currentViewPrinter = printer2; // switch after printer 1
                                                     // puts out last page

                    m_printer2RevDone = false;

                    // The first switch to printer2 must prepare its first page. Later switches
                    // advance printer2 instead, except right after a backward switch, where the
                    // page is already in place.
                    if (!m_printer2Started && pageIndex == m_maxPageCount) { // if
                                                                             // printer2
                                                                             // not
                                                                             // started,
                                                                             // need
                        // to prepare a first page
                        m_printer2Started = true;
                        if (!m_currentViewPrinter.prepareFirstPage (g) && !m_previewMode) { // at
                                                                                            // end
                                                                                            // already 
                            
                            m_printer2Done = advancePages (m_currentViewPrinter, g);
                            if (m_printer2Done) {
                                return Printable.NO_SUCH_PAGE;
                            }
                        }
                    }
                    else { //printer2 was already started
                        // Skips prepareNextPage on the first forward switch that directly follows
                        // a single reverse switch, because the target printer is still on the page
                        // it last showed.
                        if ((pageIndex == m_maxPageCount && reverseSwitchCount != 1) ||
                            m_forwardSwitchCount != 1) {
                            if (!m_currentViewPrinter.prepareNextPage (g) && !m_previewMode) { // at
                                                                                               // end
                                                                                               // of
                                                                                               // printer2
                                
                                m_printer2Done = advancePages (m_currentViewPrinter, g);
                                if (m_printer2Done) {
                                    return Printable.NO_SUCH_PAGE;
                                }
                            }
                        }
                    }

                    printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                    return Printable.PAGE_EXISTS;
                }
                else if (m_currentViewPrinter == printer2) {
                    m_currentViewPrinter = printer1; // switch after printer 2
                                                     // puts out last page

                    if (pageIndex == m_maxPageCount && reverseSwitchCount != 1 || m_forwardSwitchCount != 1) {
                        if (!m_currentViewPrinter.prepareNextPage (g) && !m_previewMode) { // at
                                                                                           // end
                                                                                           // of
                                                                                           // printer1

                            m_printer1Done = advancePages (m_currentViewPrinter, g);
                            if (m_printer1Done) {
                                return Printable.NO_SUCH_PAGE;
                            }
                        }
                    }

                    m_printer1RevDone = false;
                    printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                    return Printable.PAGE_EXISTS;
                }
            }
            else if (m_forwardReturnVal == CURRENT_PRINTER_DONE_FORWARD) {
                m_reverseSwitchCount = 0;
                m_forwardSwitchCount++;

                if (m_currentViewPrinter == printer1) {
                    m_currentViewPrinter = printer2;
                    m_printer1Done = true;
                    m_printer2RevDone = false;

                    if (!m_printer2Started && pageIndex == m_maxPageCount) { // if
                                                                             // printer2
                                                                             // not
                                                                             // started,
                                                                             // need
                        // to prepare a first page
                        m_printer2Started = true;
                        if (!m_currentViewPrinter.prepareFirstPage (g) && !m_previewMode) { // at
                                                                                            // end
                                                                                            // already
                            m_printer2Done = advancePages (m_currentViewPrinter, g);
                            if (m_printer2Done) {
                                return Printable.NO_SUCH_PAGE;
                            }
                        }
                    }
                    else { //printer2 was already started
                        if ((pageIndex == m_maxPageCount && reverseSwitchCount != 1) ||
                            m_forwardSwitchCount != 1) {
                            if (!m_currentViewPrinter.prepareNextPage (g) && !m_previewMode) { // at
                                                                                               // end
                                                                                               // of
                                                                                               // printer2
                                m_printer2Done = advancePages (m_currentViewPrinter, g);
                                if (m_printer2Done) {
                                    return Printable.NO_SUCH_PAGE;
                                }
                            }
                        }
                    }

                    printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                    return Printable.PAGE_EXISTS;
                }
                else {
                    m_printer2Done = true;
                    m_printer1RevDone = false;
                    return Printable.NO_SUCH_PAGE;
                }
            }

            // normal case when printer1 and printer2 both exist
            if (m_switchedPrinters) {
                m_switchedPrinters = false;
                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
            else if (!m_currentViewPrinter.prepareNextPage (g) && !m_previewMode) { // already
                                                                                    // at
                                                                                    // end
                                                                                    // of
                                                                                    // current
                                                                                    // printer
                
                if (m_currentViewPrinter == printer1) {
                    m_printer1Done = advancePages (m_currentViewPrinter, g);
                    if (m_printer1Done) { // at end of printer1 and need to start
                                          // printer2
                        
                        m_currentViewPrinter = printer2;
                        if (!m_printer2Started) {
                            m_printer2Started = true;

                            m_printer2RevDone = false;
                            if (!printer2.prepareFirstPage (g)) { // at end of
                                                                  // printer2 too
                                m_printer2Done = advancePages (m_currentViewPrinter, g);
                            }
                        }

                        if (m_printer2Done) {
                            return Printable.NO_SUCH_PAGE;
                        }
                    }
                }
                else { // m_currentViewPrinter is printer2
                    // The printer is already printer2; the assignment only restates that it stays
                    // current while advancing.
                    m_currentViewPrinter = printer2;
                    m_printer2Done = advancePages (m_currentViewPrinter, g);
                    if (m_printer2Done) {
                        return Printable.NO_SUCH_PAGE;
                    }
                }

                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
            else { // prepareNextPage succeeded we don't need to do anything
                   // different
                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
        }
        else if (pageIndex < m_pageIndex) {
            m_pageIndex = pageIndex;

            if (m_printer1RevDone && m_printer2RevDone) {
                return Printable.NO_SUCH_PAGE;
            }

            // Backward counterpart of the forward switch. The first reverse switch returns to the
            // other printer's current page without stepping it back; later switches fall through
            // to preparePrevPage.
            if (m_reverseReturnVal == SWITCH_PRINTERS_REVERSE) {
                m_reverseSwitchCount++;
                m_forwardSwitchCount = 0;

                if (m_currentViewPrinter == printer2) {
                    m_printer1Done = false;
                    m_currentViewPrinter = printer1;

                    if (m_reverseSwitchCount <= 1) { // first switch back: do not
                                                     // step back a page
                        printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                        return Printable.PAGE_EXISTS;
                    }
                }
                else if (m_currentViewPrinter == printer1) {
                    m_printer2Done = false;
                    m_currentViewPrinter = printer2;

                    if (m_reverseSwitchCount <= 1) { // first switch back: do not
                                                     // step back a page
                        printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                        return Printable.PAGE_EXISTS;
                    }
                }
            }
            else if (m_reverseReturnVal == CURRENT_PRINTER_DONE_REVERSE) {
                m_forwardSwitchCount = 0;
                m_reverseSwitchCount++;

                // printer1 has no earlier page, so the worksheet is exhausted backward and print()
                // moves to the previous worksheet.
                if (m_currentViewPrinter == printer1) {
                    m_printer1RevDone = true;
                    m_printer1Done = false;
                    return Printable.NO_SUCH_PAGE;
                }
                else {
                    m_printer2RevDone = true;
                    m_currentViewPrinter = printer1; // switch the current
                                                     // printer back to 1
                    
                    m_printer2Done = false;

                    if (m_reverseSwitchCount <= 1) { // first switch back: do not
                                                     // step back a page
                        printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                        return Printable.PAGE_EXISTS;
                    }
                }
            }

            if (m_switchedPrinters) {
                m_switchedPrinters = false;
                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
            else { // normal case
                // The result is ignored; the reverse signal set when the page was rendered has
                // already shown that an earlier page exists.
                m_currentViewPrinter.preparePrevPage (g);
                printOneLogicalPage (g, m_currentViewPrinter, pageIndex);
                return Printable.PAGE_EXISTS;
            }
        }
        return Printable.NO_SUCH_PAGE;
    }

    /**
     * Renders one page (unless only navigating) and records, in m_forwardReturnVal and
     * m_reverseReturnVal, what the next forward or backward step in printBoth and printOne must
     * do.
     */
    private void printOneLogicalPage (Graphics g, ViewPrinter printer, int pageIndex) {
        // Sequential page numbers are 1-based, while print() page indices are 0-based; pageIndex 0
        // is numbered page 1.
        printer.setSequentialPageNumber (pageIndex + 1);

        // m_render is false while the prepare and goTo methods drive print() only to move
        // position, so nothing is drawn.
        if (m_render) {
            printer.renderPage (g);
        }

        if (m_printOrPrevOrder == SEQUENTIAL) {
            if (printer.hasNextPage())
                m_forwardReturnVal = USE_SAME_PRINTER;
            else
                m_forwardReturnVal = CURRENT_PRINTER_DONE_FORWARD;
            if (printer.hasPrevPage())
                m_reverseReturnVal = USE_SAME_PRINTER;
            else
                m_reverseReturnVal = CURRENT_PRINTER_DONE_REVERSE;
        }
        else {
            // A logical page that fits on one physical page is both first and last, so both
            // directions get a switch or done signal and the single-edge checks below are skipped.
            if (printer.isLastPhysicalPage() && printer.isFirstPhysicalPage()) {
                if (printer.hasNextPage())
                    m_forwardReturnVal = SWITCH_PRINTERS_FORWARD;
                else
                    m_forwardReturnVal = CURRENT_PRINTER_DONE_FORWARD;
                if (printer.hasPrevPage())
                    m_reverseReturnVal = SWITCH_PRINTERS_REVERSE;
                else
                    m_reverseReturnVal = CURRENT_PRINTER_DONE_REVERSE;
                return;
            }

            if (printer.isLastPhysicalPage()) {
                if (printer.hasNextPage())
                    m_forwardReturnVal = SWITCH_PRINTERS_FORWARD;
                else
                    m_forwardReturnVal = CURRENT_PRINTER_DONE_FORWARD;
                m_reverseReturnVal = USE_SAME_PRINTER;
            }

            if (printer.isFirstPhysicalPage()) {
                if (printer.hasPrevPage())
                    m_reverseReturnVal = SWITCH_PRINTERS_REVERSE;
                else
                    m_reverseReturnVal = CURRENT_PRINTER_DONE_REVERSE;
                m_forwardReturnVal = USE_SAME_PRINTER;
            }

            if (! (printer.isLastPhysicalPage()) && ! (printer.isFirstPhysicalPage())) {
                m_reverseReturnVal = USE_SAME_PRINTER;
                m_forwardReturnVal = USE_SAME_PRINTER;
            }
        }
    }

    /**
     * Steps the printer forward until a page is prepared. Returns true when it runs out of pages
     * instead, meaning the printer is done.
     */
    private boolean advancePages (ViewPrinter printer, Graphics g) {
        boolean done = false;
        boolean printerDone = false;
        while (!done) { // advance until a page is prepared or no pages remain
            if (printer.hasNextPage()) {
                if (printer.prepareNextPage (g)) {
                    done = true;
                }
            }
            else {
                done = true;
                printerDone = true;
            }
        }
        return printerDone;
    }

    /**
     * Does preprocessing required for printing and starts printing on all
     * view printers.
     * 
     * @param bPreviewMode If <code>true</code>, you are doing print preview;
     *            if <code>false</code>, you are printing.
     * @return <code>false</code> if any view printer failed to start.
     */
    public boolean startPrint (boolean bPreviewMode) {
        boolean result = true;

        if (m_worksheets != null) {
            // With several worksheets the range type is forced to 0 on the first worksheet's
            // options, and that is what the range options of the other worksheets fall back to.
            if (m_worksheets.length > 1) { // several worksheets: print all
                
                setRangeType (0);
            }
        }

        m_previewMode = bPreviewMode;

        // Only worksheet 0's printers are built here; printers for the other worksheets are
        // created lazily by print() when it reaches them.
        if (m_viewPrinters == null) {
            createViewPrinters (m_worksheets, 0);
        }

        // Starting every existing printer records failures but continues, so all printers are
        // started even when one fails.
        setPropertiesOnViewPrinters (-1);

        for (int i = 0; i < m_viewPrinters.length; i++) {
            for (int j = 0; j < m_viewPrinters[i].length; j++) {
                if (m_viewPrinters[i][j] != null) {
                    if (!m_viewPrinters[i][j].startPrint (bPreviewMode)) {
                        result = false;
                    }
                }
            }
        }

        m_printer1Started = false;
        m_printer2Started = false;
        m_printer1Done = false;
        m_printer2Done = false;
        m_currentWorksheetIndex = 0;
        // -1 marks "before the first page", so the first prepareNextPage asks print() for page 0.
        m_pageIndex = -1;
        m_maxPageCount = 0;
        return (result);
    }

    /**
     * Copies each worksheet's print options onto its view printers. An index of -1 covers all
     * worksheets; any other value covers only that worksheet, and that worksheet's printers must
     * already exist.
     */
    private void setPropertiesOnViewPrinters (int index) {

        int start = 0;
        int end = 0;
        if (index == -1) { // all worksheets
            start = 0;
            end = m_worksheets.length - 1;
        }
        else {
            start = end = index;
        }

        for (int j = start; j <= end; j++) {
            for (int i = 0; i < 2; i++) {
                if (m_viewPrinters[i][j] != null) {
                    m_viewPrinters[i][j].setLeftMargin(m_worksheets[j].getPrintOptions().getLeftMargin());
                    m_viewPrinters[i][j].setRightMargin(m_worksheets[j].getPrintOptions().getRightMargin());
                    m_viewPrinters[i][j].setTopMargin(m_worksheets[j].getPrintOptions().getTopMargin());
                    m_viewPrinters[i][j].setBottomMargin(m_worksheets[j].getPrintOptions().getBottomMargin());
                    m_viewPrinters[i][j].setHeaderMargin(m_worksheets[j].getPrintOptions().getHeaderMargin());
                    m_viewPrinters[i][j].setFooterMargin(m_worksheets[j].getPrintOptions().getFooterMargin());
                    m_viewPrinters[i][j].setPrintZoomFactor(m_worksheets[j].getPrintOptions().getPrintZoomFactor());
                    m_viewPrinters[i][j].setGraphPrintScaleType(m_worksheets[j].getPrintOptions().getGraphPrintScaleType());
                    m_viewPrinters[i][j].setGridViewPrintScaleType(m_worksheets[j].getPrintOptions().getGridViewPrintScaleType());
                    m_viewPrinters[i][j].setFitToNumPagesTall(m_worksheets[j].getPrintOptions().getFitToNumPagesTall());
                    m_viewPrinters[i][j].setFitToNumPagesWide(m_worksheets[j].getPrintOptions().getFitToNumPagesWide());
                    m_viewPrinters[i][j].setGridlinesVisible(m_worksheets[j].getPrintOptions().isGridlinesVisible());
                    m_viewPrinters[i][j].setSelectedHPos(m_worksheets[j].getPrintOptions().getSelectedHPos());
                    m_viewPrinters[i][j].setRangeType(m_worksheets[j].getPrintOptions().getRangeType());
                    m_viewPrinters[i][j].setPrintByColumns(m_worksheets[j].getPrintOptions().isPrintByColumns());
                    m_viewPrinters[i][j].setScaleFontSize(m_worksheets[j].getPrintOptions().getScaleFontSize());
                    m_viewPrinters[i][j].setUnits(m_worksheets[j].getPrintOptions().getUnits());
                    m_viewPrinters[i][j].setCustomHeaderAndFooterCallback(getCustomHeaderAndFooterCallback());
                    m_viewPrinters[i][j].setHeadersAndFootersUsingCallback(getHeadersAndFootersUsingCallback());
                    m_viewPrinters[i][j].setLineWidth(2, m_worksheets[j].getPrintOptions().getLineWidth(2));
                    m_viewPrinters[i][j].setLineWidth(1, m_worksheets[j].getPrintOptions().getLineWidth(1));
                    m_viewPrinters[i][j].setMarginAdjustment(m_worksheets[j].getPrintOptions().getMarginAdjustment());

                    if (getPageFormat (j) != null) {
                        m_viewPrinters[i][j].setPageFormat (getPageFormat (j));
                    }

                    // The token substitution of the first worksheet gates this, but each printer
                    // receives its own worksheet's substitution.
                    if (getTokenSubstitution() != null) {
                        m_viewPrinters[i][j].setTokenSubstitution (getTokenSubstitution (j));
                    }

                    m_viewPrinters[i][j].getHeaderAndFooterPainter (1).setStrings (m_worksheets[j].getPrintOptions().getStrings (1));
                    m_viewPrinters[i][j].getHeaderAndFooterPainter (2).setStrings (m_worksheets[j].getPrintOptions().getStrings (2));
                    m_viewPrinters[i][j].getHeaderAndFooterPainter (4).setStrings (m_worksheets[j].getPrintOptions().getStrings (4));
                    m_viewPrinters[i][j].getHeaderAndFooterPainter (16).setStrings (m_worksheets[j].getPrintOptions().getStrings (16));
                    m_viewPrinters[i][j].getHeaderAndFooterPainter (32).setStrings (m_worksheets[j].getPrintOptions().getStrings (32));
                    m_viewPrinters[i][j].getHeaderAndFooterPainter (64).setStrings (m_worksheets[j].getPrintOptions().getStrings (64));

                    Font font = m_worksheets[j].getPrintOptions().getFont (1);
                    if (font != null) {
                        m_viewPrinters[i][j].getHeaderAndFooterPainter (1).setFont (font);
                    }

                    font = m_worksheets[j].getPrintOptions().getFont (2);
                    if (font != null) {
                        m_viewPrinters[i][j].getHeaderAndFooterPainter (2).setFont (font);
                    }

                    font = m_worksheets[j].getPrintOptions().getFont (4);
                    if (font != null) {
                        m_viewPrinters[i][j].getHeaderAndFooterPainter (4).setFont (font);
                    }

                    font = m_worksheets[j].getPrintOptions().getFont (16);
                    if (font != null) {
                        m_viewPrinters[i][j].getHeaderAndFooterPainter (16).setFont (font);
                    }

                    font = m_worksheets[j].getPrintOptions().getFont (32);
                    if (font != null) {
                        m_viewPrinters[i][j].getHeaderAndFooterPainter (32).setFont (font);
                    }

                    font = m_worksheets[j].getPrintOptions().getFont (64);
                    if (font != null) {
                        m_viewPrinters[i][j].getHeaderAndFooterPainter (64).setFont (font);
                    }

                    m_viewPrinters[i][j].setRepeatComponent (1, m_worksheets[j].getPrintOptions().isRepeatComponent (1));
                    m_viewPrinters[i][j].setRepeatComponent (2, m_worksheets[j].getPrintOptions().isRepeatComponent (2));
                    m_viewPrinters[i][j].setRepeatComponent (4, m_worksheets[j].getPrintOptions().isRepeatComponent (4));
                    m_viewPrinters[i][j].setRepeatComponent (8, m_worksheets[j].getPrintOptions().isRepeatComponent (8));
                    m_viewPrinters[i][j].setRepeatComponent (16, m_worksheets[j].getPrintOptions().isRepeatComponent (16));
                    m_viewPrinters[i][j].setRepeatComponent (32, m_worksheets[j].getPrintOptions().isRepeatComponent (32));
                    m_viewPrinters[i][j].setRepeatComponent (64, m_worksheets[j].getPrintOptions().isRepeatComponent (64));
                    m_viewPrinters[i][j].setRepeatComponent (128, m_worksheets[j].getPrintOptions().isRepeatComponent (128));
                    
                }
                
                // With two views, the title goes on the first printer and the text area on the
                // second. Each of these also repeats on the other printer only when its repeat
                // component is set (128 for the text area, 64 for the title).
                if (m_viewPrinters[0][j] != null && m_viewPrinters[1][j] != null) {
                    if (m_worksheets[j].getTitle() != null) {
                        m_viewPrinters[0][j].setTopFormattedText (m_worksheets[j].getTitle());
                    }
                    else {
                        m_viewPrinters[0][j].setTopFormattedText (null);
                    }

                    if (m_worksheets[j].getTextArea() != null &&
                        isRepeatComponent(128, j)) {
                        m_viewPrinters[0][j].setBottomFormattedText (m_worksheets[j].getTextArea());
                    }
                    else {
                        m_viewPrinters[0][j].setBottomFormattedText (null);
                    }
                    
                    if (m_worksheets[j].getTitle() != null &&
                        isRepeatComponent(64, j)) {
                        m_viewPrinters[1][j].setTopFormattedText (m_worksheets[j].getTitle());
                    }
                    else {
                        m_viewPrinters[1][j].setTopFormattedText (null);
                    }

                    if (m_worksheets[j].getTextArea() != null) {
                        m_viewPrinters[1][j].setBottomFormattedText (m_worksheets[j].getTextArea());
                    }
                    else {
                        m_viewPrinters[1][j].setBottomFormattedText (null);
                    }
                }
            }
        }
    }

    /**
     * Ends printing on all view printers.
     */
    public void endPrint () {
        for (int i = 0; i < m_viewPrinters.length; i++) {
            for (int j = 0; j < m_viewPrinters[i].length; j++) {
                if (m_viewPrinters[i][j] != null) {
                    m_viewPrinters[i][j].endPrint();
                }
            }
        }
    }

    /**
     * Goes to the first logical page without rendering.
     * 
     * @param g Graphics context to use to prepare the page.
     * @return boolean always true.
     */
    public boolean goToFirstPage (Graphics g) {
        // Walks back through print() with rendering off; the flag is restored afterwards so later
        // print calls draw again.
        m_render = false;
        while (hasPrevPage()) {
            preparePrevPage (g);
        }
        m_render = true;
        return (true);
    }

    /**
     * Renders the current page of the current view printer.
     * 
     * @param g graphics context to use to do the rendering.
     * @return boolean always true.
     */
    public boolean renderFirstPage (Graphics g) {
        m_currentViewPrinter.renderPage (g);
        return (true);
    }

    /**
     * Goes to the last logical page without rendering.
     * 
     * @param g Graphics context to use to prepare the page
     * @return boolean always true.
     */
    public boolean goToLastPage (Graphics g) {
        m_render = false;
        while (hasNextPage()) {
            prepareNextPage (g);
        }
        m_render = true;
        return (true);
    }

    /**
     * Renders the current page of the current view printer.
     * 
     * @param g graphics context to use to do the rendering.
     * @return boolean always true.
     */
    public boolean renderLastPage (Graphics g) {
        m_currentViewPrinter.renderPage (g);
        return (true);
    }

    /**
     * Sets up the objects needed to render the page after the current one.
     * 
     * @param g graphics context to use to do the layout required to do the
     *            rendering.
     * @return boolean true if the page exists, false otherwise.
     */
    public boolean prepareFirstPage (Graphics g) {
        m_render = false;
        try {
            // Same request as prepareNextPage: after startPrint, m_pageIndex is -1, so this asks
            // for page 0.
            boolean pageExists = (print (g, null, m_pageIndex + 1) == Printable.PAGE_EXISTS);
            m_render = true;
            if (pageExists)
                return (true);
        }
        catch (PrinterException pe) {
            m_render = true;
            return (false);
        }

        return (false);
    }

    /**
     * Sets up the objects needed to render the previous logical page.
     * 
     * @param g graphics context to use to do the layout required to do the
     *            rendering.
     * @return boolean true if a previous page exists, false otherwise.
     */
    public boolean preparePrevPage (Graphics g) {
        m_render = false;
        try {
            // Going back below page 0 asks print() for index -1, which no worksheet satisfies, so
            // the result is false.
            boolean pageExists = (print (g, null, m_pageIndex - 1) == Printable.PAGE_EXISTS);
            m_render = true;
            if (pageExists)
                return (true);
        }
        catch (PrinterException pe) {
            m_render = true;
            return (false);
        }

        return (false);
    }

    /**
     * Sets up the object needed to render the next logical page.
     * 
     * @param g graphics context to use to do the layout required to do the
     *            rendering.
     * @return boolean true if a next page exists, false otherwise.
     */
    public boolean prepareNextPage (Graphics g) {
        m_render = false;
        try {
            boolean pageExists = (print (g, null, m_pageIndex + 1) == Printable.PAGE_EXISTS);
            m_render = true;
            if (pageExists)
                return (true);
        }
        catch (PrinterException pe) {
            m_render = true;
            return (false);
        }
        return (false);
    }

    /**
     * Checks whether there are more pages to display after the current
     * logical page, in this or a following worksheet.
     * 
     * @return boolean true if there are more pages after the current page,
     *         false otherwise.
     */
    public boolean hasNextPage () {
        // Any later worksheet counts as a next page, even though it may produce no printable page.
        if (m_currentWorksheetIndex < m_viewPrinters[0].length - 1) {
            return (true);
        }

        if (m_currentViewPrinter.hasNextPage()) {
            return (true);
        }

        ViewPrinter printer1 = m_viewPrinters[0][m_currentWorksheetIndex];
        ViewPrinter printer2 = m_viewPrinters[1][m_currentWorksheetIndex];

        if (m_currentViewPrinter == printer1 && printer2 != null) { // if at last page for printer 1 and printer2 exists
            return (true);
        }

        return (false);
    }

    /**
     * Checks whether the current worksheet has more pages to display after
     * the current logical page.
     * 
     * @return boolean true if there are more pages after the current page,
     *         false otherwise.
     */
    public boolean hasAdditionalPageInCurrentWorksheet () {
        // Before the first page is prepared there is no current printer, and the worksheet is
        // treated as having pages.
        if (m_currentViewPrinter != null) {
            if (m_currentViewPrinter.hasNextPage()) {
                return (true);
            }

            ViewPrinter printer1 = m_viewPrinters[0][m_currentWorksheetIndex];
            ViewPrinter printer2 = m_viewPrinters[1][m_currentWorksheetIndex];

            if (m_currentViewPrinter == printer1 && printer2 != null) { // if at last page for printer 1 and printer2 exists
                return (true);
            }

            return (false);
        }
        return true;

    }

    /**
     * Checks whether there is a page prior to the current logical page.
     * 
     * @return boolean true if there are more pages before the current page,
     *         false otherwise.
     */
    public boolean hasPrevPage () {
        return (m_pageIndex > 0);
    }

    /**
     * Sets the current page format and stores its orientation on the current
     * worksheet.
     * 
     * @param pf PageFormat of the document
     */
    public void setPageFormat (PageFormat pf) {
        m_pageFormat = pf;
        m_viewDimension = new Dimension ((int) pf.getWidth(), (int) pf.getHeight());

        // The orientation is stored on the worksheet currently being paged, so
        // getPageFormat(index) later gives that worksheet its own orientation.
        m_worksheets[m_currentWorksheetIndex].getPrintOptions().setPageOrientation (pf.getOrientation());
    }

    /**
     * Returns the current page format for the document.
     * 
     * @return PageFormat for this document.
     */
    public PageFormat getPageFormat () {
        return (m_pageFormat);
    }

    /**
     * Returns the current page format for the worksheet
     * at the given index.
     * 
     * @return PageFormat for this worksheet.
     */
    public PageFormat getPageFormat (int index) {
        // With an orientation set, a fresh default PageFormat carrying only that orientation is
        // returned, not the document's format. An index past the worksheet list also gets a
        // default format.
        PageFormat _format = new PageFormat();

        if (index < m_worksheets.length) {
            int _orient = m_worksheets[index].getPrintOptions().getPageOrientation();

            if (_orient == -1) { //unspecified
                return (m_pageFormat);
            }
            else {
                _format.setOrientation (_orient);
                return (_format);
            }
        }

        return (_format);
    }

    /**
     * Builds the printers for the worksheet at index. Index 0 reallocates the whole table,
     * dropping printers already made for other worksheets. Slot 0 prints first and slot 1 second,
     * in the order set by the layout orientation; views excluded by m_printOrPreviewView leave
     * their slot null.
     */
    private void createViewPrinters (Worksheet[] worksheets, int index) {

        boolean crosstabPresent = false;
        boolean tablePresent = false;
        boolean graphPresent = false;

        if (index == 0) {
            m_viewPrinters = new ViewPrinter[2][worksheets.length];
        }

        Worksheet worksheet = worksheets[index];
        DataviewCommon[] views = worksheet.getDataviews();

        if (views.length == 1) {
            // m_printOrPreviewView is a bit mask; ALL_VIEWS (3) has both the GRAPH_ONLY (1) and
            // GRIDVIEW_ONLY (2) bits.
            if (views[0] instanceof Crosstab && (m_printOrPreviewView & GRIDVIEW_ONLY) != 0) {
                CrosstabPrinter printer = new CrosstabPrinter ((Crosstab) views[0]);
                m_viewPrinters[0][index] = printer;
                crosstabPresent = true;
            }
            else if (views[0] instanceof Table && (m_printOrPreviewView & GRIDVIEW_ONLY) != 0) {
                TablePrinter printer = new TablePrinter ((Table) views[0]);
                m_viewPrinters[0][index] = printer;
                tablePresent = true;
            }
            else if (views[0] instanceof Graph && (m_printOrPreviewView & GRAPH_ONLY) != 0) {
                GraphPrinter printer = createGraphPrinter ((Graph) views[0]);
                m_viewPrinters[0][index] = printer;
                graphPresent = true;
            }

            if (worksheet.getTitle() != null && m_viewPrinters[0][index] != null) {
                m_viewPrinters[0][index].setTopFormattedText (worksheet.getTitle());
            }

            if (worksheet.getTextArea() != null && m_viewPrinters[0][index] != null) {
                m_viewPrinters[0][index].setBottomFormattedText (worksheet.getTextArea());
            }
        }

        else if (views.length == 2) {
            // With two views, whichever one is not at position 0 as a Graph is taken as the
            // gridview, and the graph is cast without a type check.
            int graphIndex = views[0] instanceof Graph ? 0 : 1;
            int gridViewIndex = graphIndex == 0 ? 1 : 0;
            int orientation = worksheet.getWorksheetLayout().getOrientation();

            if (orientation == 100 || orientation == 300) {
                // graph first, then gridview
                if ((m_printOrPreviewView & GRAPH_ONLY) != 0) {
                    GraphPrinter printer = createGraphPrinter ((Graph) views[graphIndex]);
                    m_viewPrinters[0][index] = printer;
                    graphPresent = true;
                }

                if (views[gridViewIndex] instanceof Crosstab && (m_printOrPreviewView & GRIDVIEW_ONLY) != 0) {
                    CrosstabPrinter printer = new CrosstabPrinter ((Crosstab) views[gridViewIndex]);
                    m_viewPrinters[1][index] = printer;
                    crosstabPresent = true;
                }
                
                else if (views[gridViewIndex] instanceof Table && (m_printOrPreviewView & GRIDVIEW_ONLY) != 0) {
                    TablePrinter printer = new TablePrinter ((Table) views[gridViewIndex]);
                    m_viewPrinters[1][index] = printer;
                    tablePresent = true;
                }
            }
            else if (orientation == 200 || orientation == 400) {
                // gridview first, then graph
                if (views[gridViewIndex] instanceof Crosstab && (m_printOrPreviewView & GRIDVIEW_ONLY) != 0) {
                    CrosstabPrinter printer = new CrosstabPrinter ((Crosstab) views[gridViewIndex]);
                    m_viewPrinters[0][index] = printer;
                    crosstabPresent = true;
                }
                
                else if (views[gridViewIndex] instanceof Table && (m_printOrPreviewView & GRIDVIEW_ONLY) != 0) {
                    TablePrinter printer = new TablePrinter ((Table) views[gridViewIndex]);
                    m_viewPrinters[0][index] = printer;
                    tablePresent = true;
                }

                if ((m_printOrPreviewView & GRAPH_ONLY) != 0) {
                    GraphPrinter printer = createGraphPrinter ((Graph) views[graphIndex]);
                    m_viewPrinters[1][index] = printer;
                    graphPresent = true;
                }
            }
            else if (orientation == 500) {
                // gridview only
                if (views[gridViewIndex] instanceof Crosstab && (m_printOrPreviewView & GRIDVIEW_ONLY) != 0) {
                    CrosstabPrinter printer = new CrosstabPrinter ((Crosstab) views[gridViewIndex]);
                    m_viewPrinters[0][index] = printer;
                    crosstabPresent = true;
                }
                
                else if (views[gridViewIndex] instanceof Table && (m_printOrPreviewView & GRIDVIEW_ONLY) != 0) {
                    TablePrinter printer = new TablePrinter ((Table) views[gridViewIndex]);
                    m_viewPrinters[0][index] = printer;
                    tablePresent = true;
                }
            }
            else if (orientation == 600) {
                // graph only
                if ((m_printOrPreviewView & GRAPH_ONLY) != 0) {
                    Graph _graph = (Graph) views[graphIndex];
                    GraphPrinter printer = createGraphPrinter (_graph);
                    m_viewPrinters[0][index] = printer;
                    graphPresent = true;
                }
            }

            // If only one printer survived the view filter, it carries both the title and the text
            // area.
            if (m_viewPrinters[0][index] == null || m_viewPrinters[1][index] == null) {
                ViewPrinter printer;

                if (m_viewPrinters[0][index] != null) {
                    printer = m_viewPrinters[0][index];
                }
                else {
                    printer = m_viewPrinters[1][index];
                }

                if (printer != null) {
                    if (worksheet.getTitle() != null) {
                        printer.setTopFormattedText (worksheet.getTitle());
                    }
                    
                    if (worksheet.getTextArea() != null) {
                        printer.setBottomFormattedText (worksheet.getTextArea());
                    }
                }
            }

            else {
                if (worksheet.getTitle() != null) {
                    m_viewPrinters[0][index].setTopFormattedText (worksheet.getTitle());
                }
                
                if (worksheet.getTextArea() != null && isRepeatComponent(128)) {
                    m_viewPrinters[0][index].setBottomFormattedText (worksheet.getTextArea());
                }

                if (worksheet.getTitle() != null && isRepeatComponent(64)) {
                    m_viewPrinters[1][index].setTopFormattedText (worksheet.getTitle());
                }

                if (worksheet.getTextArea() != null) {
                    m_viewPrinters[1][index].setBottomFormattedText (worksheet.getTextArea());
                }
            }
        }

        // The printer type reflects the last worksheet built, which overrides the value set from
        // the first worksheet's orientation.
        if (crosstabPresent && graphPresent) {
            m_viewPrinterType = 6;
        }
        else if (tablePresent && graphPresent) {
            m_viewPrinterType = 7;
        }
        else if (crosstabPresent) {
            m_viewPrinterType = 4;
        }
        else if (tablePresent) {
            m_viewPrinterType = 3;
        }
        else if (graphPresent) {
            m_viewPrinterType = 5;

        }
    }

    private GraphPrinter createGraphPrinter (Graph graph) {

        GraphPrinter printer = null;

        // A graph with a parent component prints from a clone, so the on-screen graph is not
        // resized. The original is flagged as being printed only between startPrint and endPrint.
        if (graph.getParent() != null) {
            Graph _clone = createCloneGraph (graph);
            printer = new WorksheetGraphPrinter (null, graph, _clone);
        }
        else {
            // A detached graph with no size borrows the size of the first sized graph cloned in
            // this job, if any.
            if ((graph.getSize().width == 0 ||
                 graph.getSize().height == 0) &&
                 m_graphDimension != null) {

                graph.setImageSize (m_graphDimension);
            }

            printer = new GraphPrinter (graph);
        }
        return printer;
    }

    public Locale getLocale () {
        if (m_locale != null) {
            return (m_locale);
        }
        else {
            return (Locale.getDefault());
        }
    }

    public void setLocale (Locale locale) {
        m_locale = locale;
    }

    public boolean isDataviewTitleVisible () {
        return false;
    }

    public boolean isDataviewSubtitleVisible () {
        return false;
    }

    public boolean isDataviewFootnoteVisible () {
        return false;
    }

    public Dimension getViewDimension () {

        PageFormat _pgFormat = getPageFormat (m_currentWorksheetIndex);

        return (new Dimension ((int) _pgFormat.getWidth(), (int) _pgFormat.getHeight()));
    }

    public void setSequentialPageNumber (int pageNum) {
    }

    public int getSequentialPageNumber () {
        return m_currentViewPrinter.getSequentialPageNumber();
    }

    public boolean isFirstPhysicalPage () {
        return false;
    }

    public boolean isLastPhysicalPage () {
        return false;
    }

    public boolean renderPage (Graphics g) {
        if (m_currentViewPrinter != null) {
            m_currentViewPrinter.renderPage (g);
            return true;
        }
        return false;
    }

    public Cursor getWaitCursor () {
        if (m_waitCursor != null) {
            return m_waitCursor;
        }
        return Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR);
    }

    public void setWaitCursor (Cursor cursor) {
        m_waitCursor = cursor;
    }

    public Cursor getDefaultCursor () {
        if (m_defaultCursor != null) {
            return m_defaultCursor;
        }
        return Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR);
    }

    public void setDefaultCursor (Cursor cursor) {
        m_defaultCursor = cursor;
    }

    public ViewPrinter getCurrentViewPrinter () {
        return (m_currentViewPrinter);
    }

    public int getCurrentWorksheetIndex () {
        return (m_currentWorksheetIndex);
    }

    public Graph getCurrentPrintedGraph () {

        // Returns slot 0's dataview if it is a graph, and otherwise casts slot 1's dataview; the
        // current worksheet must have a printer in each slot this reaches.
        if (m_viewPrinters[0][getCurrentWorksheetIndex()].getDataview() instanceof Graph) {
            return (Graph) m_viewPrinters[0][getCurrentWorksheetIndex()].getDataview();
        }

        return (Graph) m_viewPrinters[1][getCurrentWorksheetIndex()].getDataview();
    }

    private Graph createCloneGraph (Graph graph) {

        Graph _clone = new Graph();

        try {
            _clone.setXMLAsString (graph.getXMLAsString());

            _clone.setLocale (graph.getLocale());
            _clone.setTokenSubstitution (graph.getTokenSubstitution());
            _clone.setDataSource (graph.getDataSource());

            // Totals are hidden on the printed clone only; the original graph keeps its setting.
            DataDirector2 dd = (DataDirector2) _clone.getDataDirector();

            if (dd != null) {
                dd.setProperty ("totalsVisibleMode", new Boolean (false));
            }

            if (!(graph.getSize().width == 0 ||
                  graph.getSize().height == 0)) {

                // The first sized graph fixes m_graphDimension. Later graphs keep their own size,
                // and unsized ones use the stored dimension.
                if (m_graphDimension == null) {
                    m_graphDimension = graph.getSize();
                    _clone.setImageSize (m_graphDimension);
                }
                else {
                    _clone.setImageSize (graph.getSize());
                }
            }
            else {
                _clone.setImageSize (m_graphDimension);
            }

            _clone.setFitToContainer (false);

            return _clone;
        }
        catch (Exception ex) {
            // On any failure while copying, the original graph itself is printed.
            return graph;
        }
    }

    private int m_printOrPrevOrder = ALTERNATE_VIEWS;
    private int m_printOrPreviewView = ALL_VIEWS;
    private PageFormat m_pageFormat;
    private ViewPrinter[][] m_viewPrinters;
    private Worksheet[] m_worksheets = null;
    private ViewPrinter m_currentViewPrinter = null;
    private int m_currentWorksheetIndex = 0;
    private int m_viewPrinterType = 6;

    private boolean m_switchedPrinters = false;
    private boolean m_previewMode = false;
    private int m_pageIndex = -1;

    private Dimension m_graphDimension = null;
    private WorksheetHeaderAndFooterPainter m_headerFooter = null;
    private CustomHeaderAndFooterCallback m_callback = null;
    private Dimension m_viewDimension = null;

    private int m_seqPageNumber = 0;
    private Locale m_locale = null;
    private boolean m_render = true;

    static private final int SWITCH_PRINTERS_FORWARD = 4;
    static private final int CURRENT_PRINTER_DONE_FORWARD = 5;
    static private final int USE_SAME_PRINTER = 6;
    static private final int SWITCH_PRINTERS_REVERSE = 7;
    static private final int CURRENT_PRINTER_DONE_REVERSE = 8;

    private int m_forwardReturnVal = -1;
    private int m_reverseReturnVal = -1;

    private boolean m_printer1Started = false;
    private boolean m_printer2Started = false;

    private boolean m_printer1Done = false;
    private boolean m_printer2Done = false;

    private boolean m_printer1RevDone = false;
    private boolean m_printer2RevDone = false;

    private int m_reverseSwitchCount = 0;
    private int m_forwardSwitchCount = 0;
    private int m_maxPageCount = 0;
    private int m_callbackMask = 0;

    private Cursor m_waitCursor = null;
    private Cursor m_defaultCursor = null;

    /**
     * A single painter shared by all header and footer IDs. getHeaderAndFooterPainter sets the ID
     * before returning it, and every read or write goes to the first worksheet's print options.
     */
    private static class WorksheetHeaderAndFooterPainter extends HeaderAndFooterPainter {
        final WorksheetPrinter worksheetPrinter;

        int m_headerOrFooterID;

        public WorksheetHeaderAndFooterPainter(WorksheetPrinter worksheetPrinter,
                                               Dataview dv,
                                               int id,
                                               Font font,
                                               Object[] source,
                                               int contentType) {
            super (dv, id, font, source, contentType);
            this.worksheetPrinter = worksheetPrinter;
            m_headerOrFooterID = 0;
        }

        public void setHeaderFooterID (int id) {
            m_headerOrFooterID = id;
        }

        public String[] getStrings () {
            return worksheetPrinter.m_worksheets[0].getPrintOptions().getStrings (m_headerOrFooterID);
        }

        public Font getFont () {
            return worksheetPrinter.m_worksheets[0].getPrintOptions().getFont (m_headerOrFooterID);
        }

        public void setStrings (String[] strings) {
            worksheetPrinter.m_worksheets[0].getPrintOptions().setStrings (strings, m_headerOrFooterID);
        }

        public void setFont (Font font) {
            worksheetPrinter.m_worksheets[0].getPrintOptions().setFont (font, m_headerOrFooterID);
        }
    }

    private static class WorksheetGraphPrinter extends GraphPrinter {

        final WorksheetPrinter worksheetPrinter;

        private Graph _orig;

        public WorksheetGraphPrinter (WorksheetPrinter worksheetPrinter,
                                      Graph graph,
                                      Graph clone) {

            super (clone);
            this.worksheetPrinter = worksheetPrinter;
            _orig = graph;
        }

        /**
         * The original graph is flagged only while its clone is being printed; endPrint clears the
         * flag.
         */
        public boolean startPrint (boolean preview) {
            _orig.setPrintOrPreviewMode (true);
            return (super.startPrint (preview));
        }

        public void endPrint () {
            _orig.setPrintOrPreviewMode (false);
            super.endPrint();
        }
    }
}
