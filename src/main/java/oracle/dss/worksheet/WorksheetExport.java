package oracle.dss.worksheet;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.crosstab.CrosstabExcelHTMLExport;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.graph.Graph;
import oracle.dss.gridView.ExportProgressListener;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewExcelHTMLExport;
import oracle.dss.gridView.GridViewExcelHTMLExportProvider;
import oracle.dss.gridView.StorageCallback;
import oracle.dss.table.Table;
import oracle.dss.table.TableExcelHTMLExport;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.crosstab.ThinCrosstabExcelHTMLExport;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.beans.table.ThinTableExcelHTMLExport;
import oracle.dss.util.ErrorHandler;

/**
 * Exports a worksheet or a list of worksheets, including their linked views.
 */
public class WorksheetExport
{
    public WorksheetExport(Worksheet[] worksheets)
    {
        // The listener list must exist before setWorksheets, because building the main engine
        // copies the registered listeners out of it. Field defaults are already set at this point,
        // so the new engine receives them.
        m_listenerList = new EventListenerList();
        setWorksheets(worksheets);
    }
    
    /**
     * Sets the worksheet list to be exported.
     * @param worksheets the worksheet list to be exported
     */
    public void setWorksheets(Worksheet[] worksheets)
    {
        init(worksheets);
    }
    
    /**
     * Gets the exported worksheet list.
     * @return the exported worksheet list
     */
    public Worksheet[] getWorksheets()
    {
        return m_worksheets;
    }
    
    /**
     * Sets types of views to be exported. The grid bits (3) and the graph bit (4) are recognized;
     * a value containing neither is rejected.
     * @param type the view type to be exported
     */
    public void setViewTypeExported(int type)
    {
        // Valid only when at least one of the low three bits is set. 8 is rejected, while 5 (one
        // grid bit plus the graph bit) is accepted. A rejected value leaves the previous setting
        // in place.
        if (( (type & 3) == 0) && ( (type & 4) == 0))
        {
            if (m_eh != null)
                m_eh.log("invalid type", this.getClass().getName(), "public void setViewTypeExported(int type)");
            
            return;
        }
        
        m_viewTypeExported = type;
        // Only the main engine is updated here, masked by the first worksheet's layout. Dependent
        // engines read the value when the provider creates them.
        if ( (getWorksheets() != null) && (getWorksheets().length > 0))
            _applyViewTypeExportedToExportEngine(m_mainExport, getWorksheets()[0]);
    }
    
    /**
     * Gets types of views to be exported.
     * @return the view type to be exported
     */
    public int getViewTypeExported()
    {
        return m_viewTypeExported;
    }
    
    /**
     *  Initialize export settings.
     * @param worksheets worksheet list to be exported
     */
    protected void init(Worksheet[] worksheets)
    {
        // The first worksheet drives the main engine, and the others are exported through
        // dependent providers.
        m_worksheets = worksheets;
        if ( (m_worksheets != null) && (m_worksheets.length > 0))
        {
            // The error handler comes from the first view of the first worksheet. If there is no
            // view, the previous handler is kept.
            DataviewCommon[] views = m_worksheets[0].getDataviews();
            if ( (views != null) && (views.length > 0))
                m_eh = views[0].getErrorHandler();

            m_mainExport = _createExportEngineForWorksheet(m_worksheets[0], true);
            
            // Only label 0 is filled now. The others are filled as the provider builds each
            // dependent engine.
            m_worksheetLabels = new String[m_worksheets.length];
            m_worksheetLabels[0] = m_worksheets[0].getLabel();
            
            if (m_worksheets.length > 1)
            {            
                // One provider instance fills every slot. It tells worksheets apart by the index
                // passed in its parameters.
                m_additionalExports = new GridViewExcelHTMLExportProvider[m_worksheets.length -1];
                GridViewExcelHTMLExportProviderImpl provider = this.new GridViewExcelHTMLExportProviderImpl();
                for (int i = 1; i < m_worksheets.length; i++)
                    m_additionalExports[i-1] = provider;
                if (m_mainExport != null)
                    m_mainExport.setDependentExports(m_additionalExports);
            }
        }
        else
        {
            // Detaches the dependents from the old main engine before dropping it.
            if (m_mainExport != null)
                m_mainExport.setDependentExports(null);
            m_mainExport = null;
            
            if (m_additionalExports != null)
            {
                for (int i = 0; i < m_additionalExports.length; i++)
                    m_additionalExports[i] = null;
            }
            m_additionalExports = null;
        }
    }
    
    /**
     * Export all the worksheets.
     * Before exporting, call the "set…" methods for proper settings and register 
     * ExportProgressListeners as needed. 
     * @throws Exception
     */
    public void export() throws Exception
    {
        // The range stored here is the caller's choice. export() may force another value on the
        // engine and puts this one back afterwards.
        int oldPageRange = getExportPageRange();
        int newPageRange = oldPageRange;
        boolean bUseWorksheetLabels = false;
        String logMessage = null;
        
        // Reset on every call so that an unlinked setting from an earlier single-worksheet export
        // does not carry over.
        m_mainExport.setViewsLinked(true);
    
        // multiple worksheets and unlinked views restrict the page range (1: current page, 0: all pages)
        if (getWorksheets() != null)
        {
            if (getWorksheets().length > 1)
            {
                // With several worksheets only the current logical page (1) is exported, and each
                // worksheet's label is passed along.
                newPageRange = 1;  
                if (newPageRange != oldPageRange)
                    logMessage = "can only export current logical page for multiple worksheets";
                bUseWorksheetLabels = true;
            }
            else if ((getWorksheets().length == 1) && !getWorksheets()[0].islinkedViewLayout())
            {
                m_mainExport.setViewsLinked(false);
                // For a single worksheet with unlinked views, range 2 becomes 1. Ranges 0 and 1
                // are kept, and labels are used only for range 1.
                if ((oldPageRange != 1) &&
                    (oldPageRange != 0))
                {
                    newPageRange = 1;
                    logMessage = "can only export current logical page or all logical pages for unlinked views";
                }
                if (newPageRange == 1)
                    bUseWorksheetLabels = true;
            }
        }
        
        if (newPageRange != m_mainExport.getExportPageRange())
            m_mainExport.setExportPageRange(newPageRange);
        // A message is logged only when the range actually changed. Several worksheets with range
        // 1 already set log nothing.
        if (newPageRange != oldPageRange)
        {
            if (logMessage != null)
            {
                if (m_eh != null)
                    m_eh.log(logMessage, this.getClass().getName(), "public void export()");
            }
        }
        if (bUseWorksheetLabels)
            m_mainExport.setWorksheetLabels(m_worksheetLabels);
        else
            m_mainExport.setWorksheetLabels(null);
            
        // The restore below runs only when export returns normally. If it throws, the forced range
        // stays on the engine.
        m_mainExport.export();
        // restore settings
        if (oldPageRange != m_mainExport.getExportPageRange())
            m_mainExport.setExportPageRange(oldPageRange);
    }
    
    /**
     * Cancels an export in process.
     */
    synchronized public void cancel()
    {
        m_mainExport.cancel();
    }
    
    /**
     * Add an export progress listener int the listener list of WorksheetExport object.
     * @param l the export progress listener
     */
    public void addExportProgressListener(ExportProgressListener l)
    {
        try
        {
            // The listener is registered in this list, so engines built later by init receive it,
            // and also on the current main engine. Class.forName can throw a checked exception,
            // which rethrow passes on undeclared.
            m_listenerList.add((Class)Class.forName("oracle.dss.gridView.ExportProgressListener"), l);
            m_mainExport.addExportProgressListener(l);            
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    
    /**
     * Removes an export progress listener int the listener list of WorksheetExport object.
     * @param l the export progress listener
     */
    public void removeExportProgressListener(ExportProgressListener l)
    {
        try
        {
            // Removed from both places, mirroring addExportProgressListener.
            m_listenerList.remove((Class)Class.forName("oracle.dss.gridView.ExportProgressListener"), l);
            m_mainExport.removeExportProgressListener(l);
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    
    /**
     * Sets the range of pages to export. Accepted values are 0, 1 and 2.
     * For multiple worksheets, only the current logical page is exported.
     * For a single worksheet with unlinked views, only the current logical page or all logical pages are exported.
     * @param range logical pages to export
     */
    public void setExportPageRange(int range)
    {
        // Any other value is logged and ignored, keeping the previous range.
        if ((range != 0) &&
            (range != 1) &&
            (range != 2))
        {
            if (m_eh != null)
                m_eh.log("invalid range", this.getClass().getName(), "public void setExportPageRange(int range)");
            
            return;
        }
        
        m_exportPageRange = range;
        
        m_mainExport.setExportPageRange(range);
    }
    
    /**
     * Gets the range of pages to export.
     * @return the range of pages to export
     */
    public int getExportPageRange()
    {
        return m_exportPageRange;
    }
    
    /**
     * Sets the list of pages to export.
     * @param pages list of pages to export
     */
    public void setExportPageList(List pages)
    {
        m_exportPageList = pages;
        
        m_mainExport.setExportPageList(pages);
    }

    /**
     * Gets the list of pages to export.
     * @return the list of pages to export
     */
    public List getExportPageList()
    {
        return m_exportPageList;
    }
    
    /**
     * Sets the name of output file. Null and empty names are rejected.
     * @param name file name
     */
    public void setFileName(String name)
    {
        // Null and empty names are logged and ignored, so the previous name stays in effect.
        if (name == null)
        {
            if (m_eh != null)
                m_eh.log("null file name", this.getClass().getName(), "public void setFileName(String name)");
            
            return;
        }
        
        if (name.length() < 1)
        {
            if (m_eh != null)
                m_eh.log("file name is empty string", this.getClass().getName(), "public void setFileName(String name)");
                
            return;
        }
        
        m_fileName = name;
        
        m_mainExport.setFileName(name);
    }

    /**
     * Gets the name of output file.
     * @return output file name
     */
    public String getFileName()
    {
        return m_fileName;
    }
    
    /**
     * Sets the output path.
     * @param path output path
     */
    public void setPath(String path)
    {
        m_path = path;
        
        m_mainExport.setPath(path);
    }
    
    /**
     * Gets the output path.
     * @return the output path
     */
    public String getPath()
    {
        return m_path;
    }
    
    /**
     * Sets a PrintWriter to the export.
     * @param pw PrintWriter for the primary worksheet file
     */
    public void setPrintWriter(PrintWriter pw)
    {
        m_printWriter = pw;
        
        m_mainExport.setPrintWriter(pw);
    }
    
    /**
     * Gets a PrintWriter to the export.
     * @return PrintWriter for the primary worksheet file, could be null
     */
    public PrintWriter getPrintWriter()
    {
        return m_printWriter;
    }
    
    /**
     * Sets how logical pages are distributed over Excel worksheets.
     * @param pages : 0 : means all the logical pages will be exported to the Excel workbook <br>
     *                1 : means one logical page to be export to an Excel worksheet of the Excel workbook
     */
    public void setPagesPerSheet(int pages)
    {
        // Any value but 0 or 1 is logged and ignored.
        if ( (pages != 0) && (pages != 1) )
        {
            if (m_eh != null)
                m_eh.log("invalid value for PagesPerSheet", this.getClass().getName(), "public void setPagesPerSheet(int pages)");
            
            return;
        }
        
        m_pagesPerSheet = pages;
        
        m_mainExport.setPagesPerSheet(pages);
    }
    
    /**
     * Gets the value indicating how logical pages are distributed over Excel worksheets.
     * @return 0 if all logical pages go to one sheet, or 1 if each logical page goes to its own sheet
     */
    public int getPagesPerSheet()
    {
        return m_pagesPerSheet;
    }
    
    /**
     * Sets the character set encoding for the exported files.
     * @param encoding the character set encoding for the exported files
     */
    public void setCharacterEncoding(String encoding)
    {
        m_characterEncoding = encoding;
        
        m_mainExport.setCharacterEncoding(encoding);
    }
    
    /**
     * Gets the character set encoding for the exported files.
     * @return the character set encoding for the exported files
     */
    public String getCharacterEncoding()
    {
        return m_characterEncoding;
    }
    
    /**
     * Sets the base URI for the URLs of the exported resources.
     * @param baseURI the base URI to be set
     */
    public void setBaseURI(String baseURI)
    {
        m_baseURI = baseURI;
        
        m_mainExport.setBaseURI(baseURI);
    }
    
    /**
     * Gets the base URI for the URLs of the exported resources.
     * @return the base URI for the URLs of the exported resources.
     */
    public String getBaseURI()
    {
        return m_baseURI;
    }
    
    /**
     * Sets the output mode of the export.
     * @param mode 1, 2 or 3; 1 is the default
     */
    public void setOutputMode(int mode)
    {
        // Any value but 1, 2 or 3 is logged and ignored.
        if ( (mode != 1) &&
             (mode != 2) &&
             (mode != 3))
        {
            if (m_eh != null)
                m_eh.log("invalid value for OutputMode", this.getClass().getName(), "public void setOutputMode(int mode)");
            
            return;
        }
        
        m_outputMode = mode;
        
        m_mainExport.setOutputMode(mode);
    }

    /**
     * Gets the output mode of the export.
     * @return 1, 2 or 3; 1 is the default
     */
    public int getOutputMode()
    {
        return m_outputMode;
    }
    
    /**
     * Sets the way to write out temporary files.
     * @param mode 1, 2 or 3; 1 is the default
     */
    public void setTempFileOutputMode(int mode)
    {
        if ( (mode != 1) &&
           (mode != 2) &&
           (mode != 3))
        {
            if (m_eh != null)
                m_eh.log("invalid value for TempFileOutputMode", this.getClass().getName(), "public void setTempFileOutputMode(int mode)");
                
            return;
        }
        
        m_tempFileOutputMode = mode;
        
        m_mainExport.setTempFileOutputMode(mode);
    }
    
    /**
     * Gets the way to write out temporary files.
     * @return 1, 2 or 3; 1 is the default
     */
    public int getTempFileOutputMode()
    {
        return m_tempFileOutputMode;
    }
    
    /**
     * Keeps the callback object.
     * @param callback  the callback object
     */
    public void setStorageCallback(StorageCallback callback)
    {
        m_storageCallback = callback;
        
        m_mainExport.setStorageCallback(callback);
    }
    
    /**
     * Gets the callback object.
     * @return the callback object.
     */
    public StorageCallback getStorageCallback()
    {
        return m_storageCallback;
    }
    
    /**
     * Sets the OutputStream used to store exported data.
     * @param os the OutputStream used to store exported data
     */
    public void setOutputStream(OutputStream os)
    {
        m_outputStream = os;
        
        m_mainExport.setOutputStream(os);
    }
    
    /**
     * Returns the stream last passed to setOutputStream, or null if none was set.
     */
    public OutputStream getOutputStream()
    {
        return m_outputStream;
    }
    
    /**
     * Gets the main URL of the primary worksheet.
     * @return the main URL of the primary worksheet.
     */
    public String getMainURL()
    {
        return m_mainExport.getMainURL();
    }
    
    /**
     * <P>NOTE: This method is only for ThinGridView.</P><br>
     * 
     * Specifies whether the banding related information should be exported.
     * 
     * @param b Set this flag to be true to export color banding; otherwise, set it to be false.
     */
    public void setThinGridViewBandingExported(boolean b)
    {
        m_bThinGridViewBandingExported = b;
        
        // Affects only the current main engine, and only when it is a thin crosstab or thin table
        // export. Dependent engines pick up the flag when they are created.
        _applyThinGridViewBandingExportedToExportEngine(m_mainExport);
    }
    
    /**
     * <P>NOTE: This method is only for ThinGridView.</P><br>
     * 
     * Returns whether the banding related information should be exported.
     * 
     * @return <code>true</code>:  if color banding will be exported; otherwise, <code>false</code>.
     */
    public boolean isThinGridViewBandingExported()
    {
        return m_bThinGridViewBandingExported;
    }
    
    
    /**
     * <P>NOTE: This method is only for Table.</P><br>
     * 
     * <P>Specifies whether the grouping sort order should be exported.</P>
     *
     * @param b Set this flag to be true to export the grouping sort order; otherwise, set it to be false.
     */
    public void setTableGroupSortExported(boolean b)
    {
        m_bTableGroupSortExported = b;
        
        // Only a Table export uses this flag. Other engines leave it unused.
        _applyTableGroupSortExportedToExportEngine(m_mainExport);
    }
    
    /**
     * <P>NOTE: This method is only for Table.</P><br>
     * 
     * <P>Returns whether the grouping sort order should be exported.</P>
     * 
     * @return <code>true</code>:  if the grouping sort order will be exported; otherwise, <code>false</code>.
     */
    public boolean isTableGroupSortExported()
    {
        return m_bTableGroupSortExported;
    }
    
    private GridViewExcelHTMLExport _createExportEngineForView (DataviewCommon view)
    {
        // A worksheet holding only a graph gets a crosstab engine built from the graph's locale
        // and error handler, with no grid attached. Any other unlisted view type returns null.
        if (view instanceof Crosstab)
            return new CrosstabExcelHTMLExport((Crosstab)view);
        else if (view instanceof Table)
            return new TableExcelHTMLExport((Table)view);
        else if (view instanceof ThinCrosstab)
            return new ThinCrosstabExcelHTMLExport((ThinCrosstab)view);
        else if (view instanceof ThinTable)
            return new ThinTableExcelHTMLExport((ThinTable)view);
        else if (view instanceof Graph)
            return new CrosstabExcelHTMLExport(view.getLocale(), view.getErrorHandler());
        
        return null;
    }
    
    private GridViewExcelHTMLExport _createExportEngineForWorksheet (Worksheet worksheet, boolean bMainEngine)
    {
        if (worksheet == null)
            return null;
             
        GridViewExcelHTMLExport export = null;
        DataviewCommon[] views = worksheet.getDataviews();
        if ( (views != null) && (views.length > 0) )
        {
            // An engine is built only for a single view, or for a grid paired with a graph in
            // either order. Three or more views leave it null.
            if (views.length == 1)
                export = _createExportEngineForView(views[0]);
            else if (views.length == 2)
            {
                if ((views[0] instanceof GridViewCommon) && (views[1] instanceof Graph))
                {
                    export = _createExportEngineForView(views[0]);
                    export.setExportableGraph((ExportableGraph)views[1]);
                }
                else if ((views[0] instanceof Graph) && (views[1] instanceof GridViewCommon))
                {
                    export = _createExportEngineForView(views[1]);
                    export.setExportableGraph((ExportableGraph)views[0]);
                }
                
                // 0: graph above or left of the grid, 1: graph below or right of the grid
                WorksheetLayout layout = worksheet.getWorksheetLayout();                
                // Orientations NONE and ONLY set no graph position.
                if (export == null)
                    ;
                else if ((layout.getOrientation() == WorksheetLayout.TOP) || (layout.getOrientation() == WorksheetLayout.LEFT))
                    export.setGraphPositionOnPage(0);
                else if ((layout.getOrientation() == WorksheetLayout.RIGHT) || (layout.getOrientation() == WorksheetLayout.BOTTOM))
                    export.setGraphPositionOnPage(1);    
            }
        }
        
        // set title and text area that may be visible in worksheet layout
        if (worksheet.getWorksheetLayout().isVisible(WorksheetLayout.TITLE))
        {
           // Formatted text key 0 carries the title and key 1 the text area. Each is set only when
           // its component is visible and the text is not null.
           if (worksheet.getTitle() != null && export != null)
               export.setFormattedText(0, worksheet.getTitle());
        }
        if (worksheet.getWorksheetLayout().isVisible(WorksheetLayout.TEXTAREA))
        {
            if (worksheet.getTextArea() != null && export != null)
               export.setFormattedText(1, worksheet.getTextArea());
        }
        
        // Properties are applied only when an engine was built. A null engine is returned as is.
        if (export != null)
            _applyPropertiesToExportEngine(export, worksheet, bMainEngine);
        
        return export;
    }
    
    private void _applyPropertiesToExportEngine(GridViewExcelHTMLExport export, Worksheet worksheet, boolean bMainEngine)
    {
        try
        {
            // Only the main engine receives output, paging and listener settings. Dependent
            // engines share only the banding, group sort and view type flags.
            if (bMainEngine)
            {
                export.setBaseURI(getBaseURI());
                export.setCharacterEncoding(getCharacterEncoding());
                export.setExportPageList(getExportPageList());
                export.setExportPageRange(getExportPageRange());
                // A null file name is not forwarded, so the engine keeps the name it already has.
                if (getFileName() != null)
                    export.setFileName(getFileName());
                export.setOutputMode(getOutputMode());
                export.setOutputStream(getOutputStream());
                export.setPagesPerSheet(getPagesPerSheet());
                export.setPath(getPath());
                export.setPrintWriter(getPrintWriter());
                export.setStorageCallback(getStorageCallback());
                export.setTempFileOutputMode(getTempFileOutputMode());
                
                Object[] listeners = m_listenerList.getListenerList();
                if (listeners.length > 0)
                {
                    // getListenerList returns alternating class and listener entries, so the loop
                    // steps by two and reads the listener at i+1.
                    for (int i = 0; i <= listeners.length-2; i+=2)
                    {
                        // Within one class loader a Class object is unique, so == matches exactly
                        // the entries added by addExportProgressListener.
                        if (listeners[i] == Class.forName("oracle.dss.gridView.ExportProgressListener"))
                        {
                            ExportProgressListener l = (ExportProgressListener)listeners[i+1];
                            export.addExportProgressListener(l);
                        }
                    }
                }
            }
            _applyThinGridViewBandingExportedToExportEngine(export);
            _applyTableGroupSortExportedToExportEngine(export);
            _applyViewTypeExportedToExportEngine(export, worksheet);
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    
    private void _applyThinGridViewBandingExportedToExportEngine(GridViewExcelHTMLExport export)
    {
        if (export instanceof ThinCrosstabExcelHTMLExport)
            ((ThinCrosstabExcelHTMLExport)export).setBandingExported(isThinGridViewBandingExported());
        else if (export instanceof ThinTableExcelHTMLExport)
            ((ThinTableExcelHTMLExport)export).setBandingExported(isThinGridViewBandingExported());
    }
     
    private void _applyTableGroupSortExportedToExportEngine(GridViewExcelHTMLExport export)
    {
        if (export instanceof TableExcelHTMLExport)
            ((TableExcelHTMLExport)export).setGroupSortExported(isTableGroupSortExported());
    }
    
    /**
     * Masks the requested view types by this worksheet's layout without changing the stored value.
     * With the default 255, orientation ONLY clears the grid bits (255 & ~3 = 252) and NONE clears
     * the graph bit (255 & ~4 = 251). A hidden graph or grid component clears its bits as well.
     */
    private void _applyViewTypeExportedToExportEngine(GridViewExcelHTMLExport export, Worksheet worksheet)
    {
        // bit 4 is the graph, bits 3 are the grid
        int viewTypeExported = getViewTypeExported();
        int orientation = worksheet.getWorksheetLayout().getOrientation(); 
        // Orientations other than NONE and ONLY keep both kinds of view.
        if (orientation == WorksheetLayout.NONE)
            viewTypeExported = viewTypeExported & (~4);
        else if (orientation == WorksheetLayout.ONLY)
            viewTypeExported = viewTypeExported & (~3);
        
        if (!worksheet.getWorksheetLayout().isVisible(WorksheetLayout.GRAPH))
            viewTypeExported = viewTypeExported & (~4);
        if (!worksheet.getWorksheetLayout().isVisible(WorksheetLayout.GRID))
            viewTypeExported = viewTypeExported & (~3);
        
        export.setViewTypeExported(viewTypeExported);
    }
    
    @SuppressWarnings("unchecked")
    
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        // The cast is unchecked and erased, so the original throwable propagates unchanged,
        // checked exceptions included. The method never returns normally; the RuntimeException
        // return type only lets callers write "throw rethrow(t)" so the compiler treats the call
        // as ending the path.
        throw (T)t;
    }
    
    class GridViewExcelHTMLExportProviderImpl implements GridViewExcelHTMLExportProvider
    {
        public GridViewExcelHTMLExport getGridViewExcelHTMLExport(Map parameters)
        {    
            if (parameters == null)
                return null;
            
            int deIndex = -1; // the index of the dependent exports
            // The index arrives under the key "D_E_I" and must be an Integer. A missing key,
            // another type or a negative value all yield null.
            Object oIndex = parameters.get("D_E_I");
            if (oIndex instanceof Integer)
                deIndex = ((Integer)oIndex).intValue();
            
            if (deIndex < 0)
                return null;
            
            // Dependent export slot 0 maps to worksheet 1, because worksheet 0 belongs to the main
            // engine. With three worksheets, indexes 0 and 1 give worksheets 1 and 2, and index 2
            // or more returns null.
            int worksheetIndex = deIndex + 1;
            if ((getWorksheets() == null) || (worksheetIndex > getWorksheets().length - 1))
                return null;
            
            Worksheet worksheet = getWorksheets()[worksheetIndex];
            // Every call builds a new engine and release does nothing with it, so nothing is
            // cached between calls. Dependent engines get only the view-specific flags, not the
            // file, stream or listener settings.
            GridViewExcelHTMLExport export = _createExportEngineForWorksheet(worksheet, false);
            
            // Fills the label slot that init left empty, in the same array that export() hands to
            // the main engine.
            m_worksheetLabels[worksheetIndex] = worksheet.getLabel();
            
            return export;
        }
        
        public void releaseGridViewExcelHTMLExport(GridViewExcelHTMLExport export)
        {}
    }
    
    private Worksheet[] m_worksheets;

    private GridViewExcelHTMLExport m_mainExport;
    
    /**
     * Every slot holds the same provider instance.
     */
    private GridViewExcelHTMLExportProvider[] m_additionalExports;
    
    private String[] m_worksheetLabels;
    
    private ErrorHandler m_eh;
    
    /**
     * 255 sets every bit, so grid and graph are both exported unless a layout masks them out.
     */
    private int m_viewTypeExported = 255;
    
    private EventListenerList m_listenerList ;

    /**
     * Default range 1 exports the current logical page.
     */
    private int m_exportPageRange = 1;
    
    private List m_exportPageList;
    
    private String m_fileName;
    
    private String m_path;
    
    private PrintWriter m_printWriter;
    
    private int m_pagesPerSheet = 0;
    
    private String m_characterEncoding;
    
    private String m_baseURI;
    
    private int m_outputMode = 1;
    
    private int m_tempFileOutputMode = 1;
    
    private StorageCallback m_storageCallback;
    
    private OutputStream m_outputStream;
    
    //these variables are only for ThinGridView
    private boolean m_bThinGridViewBandingExported = false;
    
    //this variable is only for Table
    private boolean m_bTableGroupSortExported = false;
}
