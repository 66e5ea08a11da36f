/*
 * Holds the shared settings and helpers for exporting a grid view and/or a graph view to
 * spreadsheet-style HTML, with the export work itself left to subclasses through doExport. Callers
 * first set page range, pages per sheet, output mode, file name or stream, encoding and views,
 * then call export; subclasses read these settings back through the getters and use the helpers to
 * count pages, fetch data windows, write header/footer text and report progress. A static table
 * maps a locale's language to the name suffix of the folder that holds supporting files, and it is
 * filled once and shared by all instances. Page counts and page-edge positions are cached the
 * first time they are asked for, so settings that affect them must be made before the export
 * starts.
 */
package oracle.dss.gridView;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.event.EventListenerList;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.FormattedText;
import oracle.dss.util.SliceOutOfRangeException;

public abstract class GridViewExcelHTMLExport {

  // True once the export has been canceled
  private boolean m_bCanceled = false;

  // Pages per sheet (see public constants PAGES_xxx)
  private int m_pagesPerSheet = 0;

  // Range of pages being exported (see public constants RANGE_xxx)
  private int m_exportPageRange = RANGE_CURRENT;

  // Page range list when m_exportPageRange set to RANGE_LIST
  private List m_exportPageList;

  // Path for output Excel files (if OUTPUT_FILE_SYSTEM specified for output mode)
  private String m_path;

  // Output file name (if OUTPUT_FILE_SYSTEM specified for output mode)
  private String m_fileName;

  // Printwriter used to write the output.
  private PrintWriter       m_printWriter;

  // Character encoding for Excel/HTML output (java supported character encoding name)
  private String            m_characterEncoding = null;

  // Base URI added to URL references from OUTPUT_ZIP_FILE mode
  private String            m_baseURI;

  // Output mode to use (see public constants OUTPUT_xxx)
  private int               m_outputMode        = OUTPUT_FILE_SYSTEM;

  // Output mode to use for temporary dependent document files (see public constants OUTPUT_xxx)
  private int               m_tempFileOutputMode        = OUTPUT_FILE_SYSTEM;

  // Output stream used for output if m_outputMode = OUTPUT_ZIP_FILE
  private OutputStream      m_outputStream      = null;

  // List of dependent / related exports
  private GridViewExcelHTMLExportProvider[] m_dependentExports = null;

  // Currently generating dependent export
  private GridViewExcelHTMLExport           m_currentDependentExport = null;

  // List of "dependent" export label strings in worksheet names
  private String[]          m_worksheetLabels   = null;

  // Which view(s) to include in the Excel/HTML file (a combination of GRIDVIEW_ONLY / GRAPH_ONLY)
  private int               m_viewTypeExported  = ALL_VIEWS;

  // Used when exporting separately linked views
  private int               m_oldViewTypeExported;


  // Exportable graph objet (may be null)
  private ExportableGraph   m_exportableGraph = null;

  // True if views are linked
  private boolean           m_bViewsLinked    = true;

  // Resource bundle for localized strings
  private ResourceBundle    m_resourceBundle;

  // Customer-defined StorageCallback object
  private StorageCallback   m_storageCallback = null;

  // Hashtable of directory extensions for different locales.  These directory
  // extensions are used when generating HTML documents for non-dependent exports.
  // These directory extensions match those used by Excel.
  private static Hashtable    m_dirExt          = new Hashtable();

  // Cache page axis edge current slice index value.
  private int[]             m_pageHPos;
  /**
   * Only read back by getPageSlice, which fetches from the data only while this holds -1; it
   * starts at the int default of 0.
   */
  private int               m_pageSlice;

  // Number of pages being deep exported
  private int               m_totalExportPages = -1;

  // Oracle HTML export generator tag.
  private String                                m_OracleHTMLGenerator = null;

  // Main directory information for HTML file.
  private String                                m_mainDirName         = null;

  // Generate table of contents (HTML).

  private boolean                               m_genTOC              = false;

  // URL for filename for HTML file.
  private String                                m_mainURL             = null;

  // Set of FormattedText objects, one per location
  private FormattedText[]                      m_ft = new FormattedText[4];

  // Graph grid view position on page.
  private int       m_graphPos = 1;


  // Public class constants //////////////////////////////////////////////////

  // ------------------------------------------------------------------------
  // Description: These constants specify the Excel/HTML export range.
  // Values: RANGE_CURRENT specifies the current page/rotation only.  RANGE_ALL
  // specifies all pages/rotations.
  // ------------------------------------------------------------------------
  public static final int RANGE_ALL      = 0;
  /**
   * RANGE_LIST takes its pages from the list given to setExportPageList.
   */
  public static final int RANGE_CURRENT  = 1;
  public static final int RANGE_LIST     = 2;

  // ------------------------------------------------------------------------
  // Description: This constant specifies how many pages should be exported to
  // each worksheet.
  // Values: PAGES_SINGLE will export to a single worksheet per page. PAGES_ALL
  // will export all pages to a single worksheet.
  // ------------------------------------------------------------------------
  public static final int PAGES_SINGLE = 1;
  /**
   * PAGES_ALL is 0, which is also the int default of m_pagesPerSheet, so a new object puts every
   * page on one sheet.
   */
  public static final int PAGES_ALL    = 0;

  // ------------------------------------------------------------------------
  // Description: These constants specify the output mode to use.
  // Values: OUTPUT_FILE_SYSTEM specifies the Excel/HTML should be to written
  //     to the file system (using a new file or an existing one).
  // Values: OUTPUT_ZIP_FILE specifies that all output files (Excel/HTML and
  //     subdirectories)should be zipped up in a single zip file and sent over
  //     an HTTP OutputStream.
  // ------------------------------------------------------------------------
  public static final int OUTPUT_FILE_SYSTEM      = 1;
  public static final int OUTPUT_ZIP_FILE         = 2;
  /**
   * With OUTPUT_STORAGE_CALLBACK but no callback set, _getOutputMode and _getTempFileOutputMode
   * treat the mode as OUTPUT_FILE_SYSTEM.
   */
  public static final int OUTPUT_STORAGE_CALLBACK = 3;


  // ------------------------------------------------------------------------
  // Description: These constants specifiy which views to export.
  // Values: GRIDVIEW_ONLY specifies that only the grid view is to be exported.
  // GRAPH_ONLY specified that only the graph view is to be exported.  ALL_VIEWS
  // specifies that all views should be exported.
  // ------------------------------------------------------------------------
  public static final int GRIDVIEW_ONLY = 3;
  public static final int GRAPH_ONLY = 4;
  /**
   * These values are tested as bit masks with &: ALL_VIEWS & GRIDVIEW_ONLY is 3 and ALL_VIEWS &
   * GRAPH_ONLY is 4, so both views match, while GRAPH_ONLY & GRIDVIEW_ONLY is 4 & 3 = 0, so
   * GRAPH_ONLY never selects the grid view.
   */
  public static final int ALL_VIEWS = 0xff;

  // ---------------------------------------------------------------------------
  // Description: This constant is used to indicate an implementation specific
  // dependent export.  This allows an implementer to create and supply their own
  // dependent export objects.
  // ---------------------------------------------------------------------------
  public static final String DEPENDENT_EXPORT_INDEX = "D_E_I";

  // Number of columns to fetch at one time.
  protected static final int COL_FETCH_BLOCK = 20;

  // Export progress listener list
  private EventListenerList m_listenerList;

  // Grid view
  protected GridViewCommon m_gridView   = null;

  // Registered error handler.
  protected ErrorHandler     m_eh;

  // Locale used for localization.
  private Locale             m_locale;


  /**
   * Creates an export object without a grid view.
   */
  protected GridViewExcelHTMLExport(Locale locale, ErrorHandler eh)
  {
    // The error handler is stored before _setLocale runs because a missing resource bundle is
    // logged through m_eh.
    m_gridView = null;
    m_eh = eh;

    // The listener list is created here because the add, remove and fire methods use it without a
    // null check.
    m_listenerList = new EventListenerList();     // create listener list

    // set locale
    _setLocale(locale);

    // Locking the shared static table makes the check for emptiness and the fill one step, so two
    // objects built at the same time cannot both fill it.
    synchronized(m_dirExt)
    {
      if (m_dirExt.isEmpty())
        _createDirectoryExtensions(m_dirExt);
    }

    // Cache generator string.
    m_OracleHTMLGenerator = m_resourceBundle.getString("generator");
  }


  /**
   * Creates a GridViewExcelHTMLExport object for the specified grid view.
   * 
   * @param model The grid view for which to create the GridViewExcelHTMLExport object
   */
  public GridViewExcelHTMLExport(GridViewCommon model)
  {
    // Set grid view and error handler.
    m_gridView = model;
    // The handler comes from the grid view and must be set before _setLocale, which logs through
    // it.
    m_eh = m_gridView.getErrorHandler();
    m_listenerList = new EventListenerList();     // create listener list

    // set locale
    _setLocale(m_gridView.getLocale());

    // Same one-time fill of the shared directory-extension table as the other constructor.
    synchronized(m_dirExt)
    {
      if (m_dirExt.isEmpty())
        _createDirectoryExtensions(m_dirExt);
    }

    // Cache generator string.
    m_OracleHTMLGenerator = m_resourceBundle.getString("generator");
  }

  /**
   * Sets locale for this object.
   */
  private void _setLocale(Locale loc)
  {
    // A null locale falls back to the JVM default, so m_locale is never null after this and the
    // bundle below is always loaded for a real locale.
    if (loc == null)
      m_locale = Locale.getDefault();
    else
      m_locale = loc;

    // update resource bundle
    _updateResourceBundle(m_locale);
  }

  /**
   * Sets resource bundle given locale.
   */
  private void _updateResourceBundle(Locale loc)
  {
    // Loads the gridView resource bundle for the locale; the constructors then read the
    // "generator" string from it.
    try
    {
      if (loc != null)
      {
          m_resourceBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle", loc);
      }
      else
      {
          m_resourceBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
      }
    }
    catch (MissingResourceException e)
    {
        // On failure the bundle is set to null and the failure is only logged, not thrown.
        m_eh .log("missing resource exception", this.getClass().getName(), "_updateResourceBundle");
        m_resourceBundle = null;
    }
  }

  // Create directory extensions while doing the initial render.
  private static void _createDirectoryExtensions(Hashtable dirExt)
  {
    // Keys are ISO language codes, plus one language_country key for Brazilian Portuguese; any
    // language not listed here falls back to ".files" in _getDirectoryExtension.
    dirExt.put("ar", ".files");    // arabic
    dirExt.put("cs", "_soubory");  // czech
    dirExt.put("da", "-filer");    // danish
    dirExt.put("de", "-Dateien");  // german
    dirExt.put("el", ".files");    // greek
    dirExt.put("en", "_files");    // english
    dirExt.put("es", "_archivos"); // spanish
    dirExt.put("fi", "_tiedostot");// finnish
    dirExt.put("fr", "_fichiers"); // french
    dirExt.put("he", ".files");    // hebrew
    dirExt.put("hu", "_elemei");   // hungarian
    dirExt.put("it", "-file");     // italian
    dirExt.put("iw", ".files");    // hebrew (new ISO 639 code)
    dirExt.put("ja", ".files");    // japanese
    dirExt.put("ko", ".files");    // korean
    dirExt.put("nl", "_bestanden");// dutch
    dirExt.put("no", "-filer");    // norwegian
    dirExt.put("pl", "_pliki");    // polish
    dirExt.put("pt", "_ficheiros");// portuguese
    dirExt.put("pt_BR", "_arquivos"); // portuguese brazilian
    dirExt.put("ro", ".files");    // romanian
    dirExt.put("ru", ".files");    // russian
    dirExt.put("sk", ".files");    // slovak
    dirExt.put("sv", "-filer");    // swedish
    dirExt.put("th", ".files");    // thai
    dirExt.put("tr", "_dosyalar"); // turkish
    dirExt.put("zh", ".files");    // chinese
    dirExt.put("eu", "_fitxategiak");   // Basque
    dirExt.put("bg", ".files"); // Bulgarian - doc confirmation needed
    dirExt.put("ca", "_fitxers"); // Catalan
    dirExt.put("hr", "_datoteke"); // Croation - doc confirmation needed
    dirExt.put("et", "_failid"); // Estonian - doc confirmation needed
    dirExt.put("lv", "_fails"); // Latvian - doc confirmation needed
    dirExt.put("lt", "_bylos"); // Lithuanian
    dirExt.put("sr", ".files"); // Serbian - doc conf needed
    dirExt.put("sl", "_datoteke"); // Slovenian - doc conf needed
    dirExt.put("uk", ".files"); // Ukrainian
    dirExt.put("vi", ".files"); // Vietnamese
  }

  // Gets directory extension Excel generates for the specified locale.
  private String _getDirectoryExtension(Locale loc)
  {
    // Builds the key for the static table from the locale's language, using the default locale
    // when loc is null, and returns the suffix for the folder of supporting files.
    String language = null;

    if (loc == null)
    {
        language = Locale.getDefault().getLanguage();
    }
    else
    {
        language = loc.getLanguage();
    }

    String lookup = language;

    // Brazilian portuguese is the only language with a country.
    if (language.equals("pt"))
    {
        // Only Portuguese checks the country: Locale("pt","BR") looks up "pt_BR" and gives
        // "_arquivos", while Locale("pt","PT") looks up "pt" and gives "_ficheiros".
        String country = (loc == null ? Locale.getDefault() : loc).getCountry();
        if (country.equals("BR"))
        {
            lookup = language + "_" + country;
        }
    }

    // Both "he" and "iw" are keys so Hebrew is found whichever code the Locale reports.
    String extension = (String)m_dirExt.get(lookup);

    // An unlisted language, such as a locale whose language is "xx", gets ".files".
    if (extension == null)
    {
        extension = ".files";
    }

    return extension;
  }

  /**
   * Export to Excel/HTML
   * @exception Exception thrown by implementation
   */
    public void export() throws Exception
    {
        // All of the export work is done by the subclass's doExport, using the settings held by
        // this object.
        doExport();
    }



  /**
   * Cancels the Excel/HTML generation.
   */
  public synchronized void cancel()
  {
    // Sets the flag that the export code reads through isCanceled; this method does not stop a
    // running export by itself.
    m_bCanceled = true;

    // If currently exporting a dependent export, tell it to cancel as wll.
    if (m_currentDependentExport != null)
        m_currentDependentExport.cancel();
  }

  /**
   * Read by subclasses during the export to find out whether cancel has been called.
   */
  protected boolean isCanceled() { return m_bCanceled; }

    /**
     * Add an export progress listener.
     *
     * @param listener ExportProgressListener
     */
    public void addExportProgressListener( ExportProgressListener listener )
    {
        // The listener type is found by name, and the same class object is the key that
        // _fireExportProgressEvent compares against.
        try
        {
            // add listener to list
            m_listenerList.add( Class.forName( "oracle.dss.gridView.ExportProgressListener" ), listener );
        }
        catch ( Throwable t )
        {
            // Any failure, such as the class not being found, is passed to rethrow$, and the
            // result is thrown.
            throw rethrow$( t );
        }
    }

    /**
     * Remove an export progress listener.
     *
     * @param listener ExportProgressListener
     */
    public void removeExportProgressListener( ExportProgressListener listener )
    {
        try
        {
            // remove listener from list
            m_listenerList.remove( Class.forName("oracle.dss.gridView.ExportProgressListener"), listener );
        }
        catch ( Throwable t )
        {
            throw rethrow$( t );
        }
    }

    /**
     * Fire an export progress event.
     *
     * @param totalPages int
     * @param pagesComplete int
     * @param percentCurrentPageComplete int
     */
    private void _fireExportProgressEvent( int totalPages,
                                             int pagesComplete,
                                             int percentCurrentPageComplete )
    {
        // Builds one ExportProgressEvent and gives it to every registered ExportProgressListener;
        // it is built only when at least one listener exists.
        int i;

        try
        {
            // get listeners from list
            Object[] data = m_listenerList.getListenerList();

            // An empty listener array means nothing is registered, so no event object is built.
            if ( data.length < 1 ) return;

            // create export progress change event
            ExportProgressEvent e =
                new ExportProgressEvent( this, totalPages, pagesComplete, percentCurrentPageComplete );

            // Each listener occupies two elements--the first is the listener class
            // and the second is the listener instance, process from the end to
            // beginning
            for( i = data.length - 2; i >= 0; i -= 2 )
            {
                // EventListenerList stores pairs of (class, listener), so the loop steps by 2 from
                // the end, and the listener added last is told first.
                if( data[ i ] == Class.forName( "oracle.dss.gridView.ExportProgressListener" ) )
                {
                    ( (ExportProgressListener)data[ i + 1 ] ).exportProgress( e );
                 }
            }
        }
        catch ( Throwable t )
        {
            throw rethrow$( t );
        }
    }

  /**
   * Sets the export page range: see RANGE_xxx for details.
   * @param range One of predefined constants RANGE_ALL, RANGE_CURRENT, or RANGE_LIST
   */
   public void setExportPageRange(int range)
   {
    // Values other than the three RANGE constants are logged and ignored, so the previous range
    // stays.
    if (range == RANGE_ALL || range == RANGE_CURRENT || range == RANGE_LIST)
      m_exportPageRange = range;
    else
      m_eh .log("invalid range", this.getClass().getName(), "setExportPageRange");
   }

  /**
   * Returns the Excel/HTML export range.
   * @return One of predefined constants RANGE_ALL, RANGE_CURRENT, or RANGE_LIST
   */
   public int getExportPageRange()
   {
     return m_exportPageRange;
   }

  /**
   * Sets the export page list if exporting pages specified pages to Excel/HTML.
    * @param list List of page indexes.
   */
   public void setExportPageList(List list)
   {
     m_exportPageList = list;
   }

  /**
   * Returns the export page list if exporting pages specified pages to Excel/HTML.
    * @return List of page indexes.
   */
   public List getExportPageList()
   {
     return m_exportPageList;
   }

  /**
   * Sets the Excel/HTML file name (without path information).
   * @param name File name to save Excel/HTML to.
   */
   public void setFileName(String name)
   {
     // A null or empty name is logged and ignored, so the earlier file name stays in effect.
     if (name == null)
     {
        m_eh.log("null file name", this.getClass().getName(), "setFileName");
        return;
     }

     // An empty string is rejected the same way as null.
     if (name.length() < 1)
     {
        m_eh.log("file name is empty string", this.getClass().getName(), "setFileName");
        return;
     }

     m_fileName = name;
   }

  /**
   * Returns the Excel/HTML file name.
   * @return File name to save Excel/HTML to.
   */
   public String getFileName()
   {
    return m_fileName;
   }

   /**
   * Sets the path where the Excel/HTML file(s) will be written.
   * @param path Path name to save Excel/HTML to.
   */
   public void setPath(String path)
   {
    m_path = path;
   }

  /**
   * Returns the path where the Excel/HTML file(s) will be written.
   * @return Path name to save Excel/HTML to.
   */
   public String getPath()
   {
    return m_path;
   }

  /**
   * Sets the PrintWriter object to use for Excel/HTML output.  If property OutputMode is
   * set to OUTPUT_FILE_SYSTEM then the FileName and Path properties are used for Excel/HTML
   * output.  However, if the OutputMode is set to OUTPUT_ZIP_FILE then the PrintWriter
   * property must be set and it will be used for the Excel/HTML output.  Once an Excel/HTML
   * PrintWriter has been set, it is the responsibility of the application to close any such
   * Excel/HTML file once the export is complete.
   */
   public void setPrintWriter(PrintWriter printWriter)
   {
    m_printWriter = printWriter;
   }

  /**
   * Returns most recently set PrintWriter for Excel/HTML output.
   * @return PrintWriter to use for custom Excel/HTML output.
   */
   public PrintWriter getPrintWriter()
   {
    return m_printWriter;
   }

   /**
    * Set the number of pages to export to each worksheet.  By default, all Grid view pages
    * are exported to a single worksheet.
    * @param pages Value for pages per sheet.  See PAGES_xxx for details.
    */
   public void setPagesPerSheet(int pages)
   {
     // Only PAGES_SINGLE or PAGES_ALL is accepted; any other value is logged and the current
     // setting is kept.
     if (pages == PAGES_SINGLE || pages == PAGES_ALL)
       m_pagesPerSheet = pages;
     else
       m_eh.log("invalid value for PagesPerSheet", this.getClass().getName(), "setPagesPerSheet");
   }

   /**
    * Returns number of pages to export to each worksheet.
    * @return Value for pages per sheet.  See PAGES_xxx for details.
    */
   public int getPagesPerSheet()
   {
     return m_pagesPerSheet;
   }

  /**
   * Sets character encoding for Excel/HTML document.  Only Java supported character encoding
   * names are allowed.
   * @param encoding Java supported character encoding.
   */
   public void setCharacterEncoding(String encoding)
   {
    m_characterEncoding = encoding;
  }

  /**
   * Gets character encoding for Excel/HTML document.
   * @return Java supported character encoding.
   */
   public String getCharacterEncoding()
   {
      // With no encoding set, "UTF-8" is returned, so callers never get null from this getter.
      if (m_characterEncoding == null)
      {
        return "UTF-8";
      }
      else
      {
        return m_characterEncoding;
      }
   }

   /**
    * Set the base URI to be added to hyper links in the Excel/HTML output when the
    * OutputMode property is set to OUTPUT_ZIP_FILE.  This allows links to referenced objects
    * that are not in the generated output (e.g., an non-UI image) to be prepended with
    * a server address (e.g., http://server.example).
    * This property is only used when generating Excel/HTML for output to a custom PrintWriter
    * (typically an HTTP ServletOutputStream), as opposed to writing the Excel/HTML file(s) to
    * the file system.
    * @param baseURI Base URI to be added to hyper links.
    */
   public void setBaseURI(String baseURI)
   {
    m_baseURI = baseURI;
   }

  /**
   * Gets base URI to be added to hyper links in the Excel/HTML output.
   * @return Base URI to be added to hyper links.
   */
   public String getBaseURI()
   {
    return m_baseURI;
  }

  /**
   * Sets the output mode for Excel/HTML export.  OUTPUT_FILE_SYSTEM specifies
   * the Excel/HTML should be written to files on the local file system.  OUTPUT_ZIP_FILE
   * create a zip file composed of all resulting Excel/HTML output files and sends that
   * ZIP file over an HTTP OutputStream (for Internet use).  OUTPUT_STORAGE_CALLBACK
   * sends all output to the callback object.
   * Default is OUTPUT_FILE_SYSTEM.
   * @param mode Output mode to use.
   */
   public void setOutputMode(int mode)
   {
    // Any value other than the three OUTPUT constants is logged and the current mode is kept.
    if (mode != OUTPUT_FILE_SYSTEM && mode != OUTPUT_ZIP_FILE && mode != OUTPUT_STORAGE_CALLBACK)
      m_eh .log("invalid value for OutputMode", this.getClass().getName(), "public void setOutputMode(int mode)");
    else
      m_outputMode = mode;
    }
  /**
   * Returns the output mode for Excel/HTML export.  OUTPUT_FILE_SYSTEM specifies
   * the Excel/HTML should be written to files on the local file system.  OUTPUT_ZIP_FILE
   * create a zip file composed of all resulting Excel/HTML output files and sends that
   * ZIP file over an HTTP OutputStream (for Internet use).
   * OUTPUT_STORAGE_CALLBACK
   * sends all output to the callback object.
   *
   * @return output mode to use for Excel/HTML.
   */
   public int getOutputMode()
   {
     return m_outputMode;
   }

   /**
    * used to translate the output mode if it is the STORAGE_CALLBACK mode, but no callback is defined.
    * 
    */
    
   private int _getOutputMode() {
     // Gives the mode actually used: a callback mode with no callback object falls back to
     // OUTPUT_FILE_SYSTEM.
     if(getOutputMode() == OUTPUT_STORAGE_CALLBACK && getStorageCallback() == null)
       return OUTPUT_FILE_SYSTEM;
     else
       return getOutputMode();
   }
   
  /**
   * Sets the temp file output mode for dependent (multiple file) Excel/HTML 
   * exports.  OUTPUT_FILE_SYSTEM specifies
   * temp files should be written to files on the local file system.
   * OUTPUT_STORAGE_CALLBACK specifies the implementor's callback object
   * should be used.  Default is OUTPUT_FILE_SYSTEM.
   * @param mode temp file output mode to use.
   */
   public void setTempFileOutputMode(int mode)
   {
    // OUTPUT_ZIP_FILE is accepted here as well, though the javadoc describes only file-system and
    // callback modes.
    if (mode != OUTPUT_FILE_SYSTEM && mode != OUTPUT_ZIP_FILE  && mode != OUTPUT_STORAGE_CALLBACK)
      m_eh .log("invalid value for TempFileOutputMode", this.getClass().getName(), "public void setTempFileOutputMode(int mode)");
    else
      m_tempFileOutputMode = mode;
    }
  /**
   * Gets the temp file output mode for dependent (multiple file) Excel/HTML 
   * exports.  OUTPUT_FILE_SYSTEM 
   * specifies
   * temp files should be written to files on the local file system.
   * OUTPUT_STORAGE_CALLBACK specifies the callback object should be used.
   *
   * @return temp file output mode to use for Excel/HTML.
   */
   public int getTempFileOutputMode()
   {
     return m_tempFileOutputMode;
   }
   
   
  /**
   * used to translate the temp file output mode if it is the STORAGE_CALLBACK mode,
   * but no callback is defined, to
   * file system mode.
   * 
   */
    
   private int _getTempFileOutputMode() {
     // Same fallback as _getOutputMode, applied to the mode for temporary dependent-document
     // files.
     if(getTempFileOutputMode() == OUTPUT_STORAGE_CALLBACK && getStorageCallback() == null)
       return OUTPUT_FILE_SYSTEM;
     else
       return getTempFileOutputMode();
   }
   
  /**
   * Sets the StorageCallback object to use for  
   * Excel/HTML
   * export, especially for multiple (dependent) document Excel/HTML export
   * where calls may be made to getStorageCallback().
   * @param sc callback object to use for custom data storage.
   */
   public void setStorageCallback(StorageCallback sc)
   {
    m_storageCallback = sc;
   }

  /**
   * Returns most recently set StorageCallback object for Excel/HTML output.
   * @return StorageCallback object to use for output of Excel/HTML (and images).
   */
   public StorageCallback getStorageCallback()
   {
    return m_storageCallback;
   }

  /**
   * Sets the output stream used for OUTPUT_ZIP_FILE output mode
   * @param outputStream Ouput stream to write generated ZIP file to
   */
   public void setOutputStream(OutputStream outputStream)
   {
     m_outputStream = outputStream;
   }

  /**
   * Returns the output stream used for OUTPUT_ZIP_FILE output mode
   * @return Ouput stream to write generated ZIP file to
   */
   public OutputStream getOutputStream()
   {
    return m_outputStream;
  }

  /**
   * Returns the main URL for the top level HTML file in the current document.
   * <p>
   * @return Main URL for the top level HTML doc in the dependent document.
   * When setOutputMode(OUTPUT_FILE_SYSTEM) is called, the directory name
   * is a relative filename for the same directory as the HTML file that
   * was exported.
   *
   */
  public String getMainURL()
  {
    return m_mainURL;
  }

  /**
   * Returns the subdirectory name for the subdirectory for the resources.
   * <p>
   * @return Directory name for the subdirectory for the resources associated
   * with the document that was exported.
   * When setOutputMode(OUTPUT_FILE_SYSTEM) is called, the directory name
   * is a relative filename for the same directory as the HTML file(s) that
   * were exported.
   *
   */
  public String getSubdirectoryName()
  {
    return m_mainDirName;
  }

  /**
   * Sets the list of dependent Excel/HTML export providers.  If not specified, the
   * default list of related or dependent Excel/HTML exports is assumed.
   * @param exports List of GridViewExcelHTMLExportProvider objects
   */
   public void setDependentExports(GridViewExcelHTMLExportProvider[] exports)
   {
    m_dependentExports = exports;
   }

  /**
   * Returns the list of dependent Excel/HTML export providers.  If not specified, the
   * default list of related or dependent Excel/HTML exports is assumed.
   * @return List of GridViewExcelHTMLExportProvider objects
   */
   public GridViewExcelHTMLExportProvider[]  getDependentExports()
   {
    return m_dependentExports;
   }

  /**
   * Sets the types of views to export to the generated Excel/HTML.  Valid value are
   * GRIDVIEW_ONLY, GRAPH_ONLY, or ALL_VIEWS.
   * @param viewTypeExported
   */
   public void setViewTypeExported(int viewTypeExported)
   {
    m_viewTypeExported = viewTypeExported;
   }

  /**
   * Gets the types of views that are be exported to the generated Excel/HTML.  Valid value are
   * GRIDVIEW_ONLY, GRAPH_ONLY, or ALL_VIEWS.
   * @return viewTypeExported
   */
   public int getViewTypeExported()
   {
    return m_viewTypeExported;
   }

  /**
   * Sets the dependent or related Excel/HTML led worksheet labels.  If not specified,
   * the default label strings are set.
   * @param worksheetLabels
   */
   public void setWorksheetLabels(String[] worksheetLabels)
   {
    m_worksheetLabels = worksheetLabels;
   }

  /**
   * Gets the dependent or related Excel/HTML led worksheet labels.  If not specified,
   * the default label strings are returned.
   * @return worksheetLabels
   */
   public String[] getWorksheetLabels()
   {
    return m_worksheetLabels;
   }

  /**
   * Get FormattedText object.
   * @param ftLocation Location of formatted text.
   */
  public FormattedText getFormattedText(int ftLocation)
  {
    // ftLocation indexes a four-slot array, so only 0 to 3 are valid; any other value throws
    // ArrayIndexOutOfBoundsException.
    return m_ft[ftLocation];
  }

  /**
   * Set FormattedText object.
   * @param ftLocation Location of formatted text.
   * @param ft FormattedText object.
   */
  public void setFormattedText(int ftLocation, FormattedText ft)
  {
    // Storing null at a location makes exportFT write nothing for it.
    m_ft[ftLocation] = ft;
  }

  /**
   * Get graph grid view position on page. -
   * GVConstants.GRAPH_POSITION_LEFT
   * GVConstants.GRAPH_POSITION_RIGHT
   * GVConstants.GRAPH_POSITION_TOP
   * GVConstants.GRAPH_POSITION_BOTTOM
   * @return Graph grid view position.
   */
  public int getGraphPositionOnPage()
  {
    return m_graphPos;
  }

  /**
   * Set graph grid view position on page. -
   * GVConstants.GRAPH_POSITION_LEFT
   * GVConstants.GRAPH_POSITION_RIGHT
   * GVConstants.GRAPH_POSITION_TOP
   * GVConstants.GRAPH_POSITION_BOTTOM
   * @param pos Graph grid view position.
   */
  public void setGraphPositionOnPage(int pos)
  {
    m_graphPos = pos;
  }

  /**
   * External public methods ///////////////////////////////////////////////////////////////////
   */


    /**
     * Export FormattedText object
     * @param ftLocation Location of formatted text.
     * @param cols Number of columns the text spans.
     * @return boolean true if formatted text was written
     */
    protected boolean exportFT(int ftLocation, int cols)
    {
        // Writes the parsed HTML of the FormattedText at ftLocation as a borderless, full-width,
        // one-row table whose single cell spans cols columns, and returns false when there is no
        // text object or no parsed text.
        boolean exists = false;
    	FormattedText ft = m_ft[ftLocation];
        String ftText = null;
        if (ft != null)
        {
	        ftText = ft.getParsedHTMLText();
        }

        StringBuffer sb_out = new StringBuffer(512);

        // Nothing is written when the location holds no FormattedText or its parsed HTML is null.
        if(ftText != null && sb_out != null) 
        {
	
          sb_out.append("<table x:str border=0 cellspacing=0 cellpadding=0 width=\"100%\" style='border-collapse:collapse;'>\n");

          sb_out.append("  <tr>\n");
          sb_out.append("    <td");
          sb_out.append(" colspan=");
          sb_out.append(cols);
          sb_out.append(">");

          // Text longer than getMaxCellContentLength (32767) is cut to that length and the cut is
          // logged, so 40000 characters become 32767.
          if (ftText.length() > GridViewExcelHTMLExport.getMaxCellContentLength()){

            ftText = ftText.substring(0, 
              GridViewExcelHTMLExport.getMaxCellContentLength());

            m_eh.log("maximum cell content length exceeded - truncating", 
              this.getClass().getName(), "exportFT");
          }

          sb_out.append(ftText);

          sb_out.append("</td>\n");
          sb_out.append("  </tr>\n");
          sb_out.append("</table>\n");

      // The whole table goes out in one call to out, after the StringBuffer has been fully built.
      out(sb_out.toString());

          sb_out = null;


          // True tells the caller a table was written for this location.
          exists = true;
        }

        return exists;
    }




    /**
     * Set exportable graph object (optional).
     * @param g ExportableGraph object for graph.
     */
    public void setExportableGraph(ExportableGraph g)
    {
      m_exportableGraph = g;
    }

    /**
     * Get exportable graph object.
     * @return ExportableGraph object for graph.
     */
    public ExportableGraph getExportableGraph()
    {
      return m_exportableGraph;
    }

    /**
     * Set flag indicating whether the grid view and Graph view are linked (default=true).
     * If true, this causes all paging and graph drill operations to occur on
     * both the grid view and Graph view (main) objects. Exporting treats each of these
     * potentially linked objects as dependent exports of each other.
     * @param bLinked boolean flag indicating whether the grid view and Graph view are linked.
     */
    public void setViewsLinked(boolean bLinked)
    {
      m_bViewsLinked = bLinked;
    }

    /**
     * Get flag indicating whether the grid view and Graph view are linked (default=true).
     * If true, this causes all paging and graph drill operations to occur on
     * both the grid view and Graph view (main) objects. Exporting treats each of these
     * potentially linked objects as dependent exports of each other.
     * @return boolean flag indicating whether the grid view and Graph view are linked.
     */
    public boolean isViewsLinked()
    {
      return m_bViewsLinked;
    }

  /**
   * Internal public methods ///////////////////////////////////////////////////////////////////
   */

   /**
    * Helper method to determine if both grid view and Graph view objects are to be exported
    * separately (NOT linked).
    * @return boolean true if both grid view and Graph view objects are to be exported separately
    * and NOT linked.
    */
   protected boolean isExportingUnlinkedViews()
   {
      // True only when the grid view and graph both exist, the saved view mask
      // m_oldViewTypeExported has both the GRIDVIEW_ONLY and GRAPH_ONLY bits, the views are not
      // linked, and all pages are being exported; the saved mask is used here, not the current
      // one.
      return (  m_gridView != null &&
                (m_oldViewTypeExported & GRIDVIEW_ONLY) != 0 &&         // gridview being exported
                getExportableGraph() != null &&                         // exportableGraph exists
                (m_oldViewTypeExported & GRAPH_ONLY) != 0 &&            // graphview being exported
                !isViewsLinked() &&                                     // views are NOT linked
                getExportPageRange() == RANGE_ALL);                     // all pages being exported
   }

   /**
    * Helper method to get an instance of the DataviewCommon interface using the m_viewTypeExported field
    * to determine whether the GridView or Graph view is to be exported.
    * @return DataviewCommon interface for either the GridView or Graph view assuming it is to be exported, else
    * null.
    */
   protected DataviewCommon getDataviewCommon()
   {
      // Get the dataview that is to be exported.  Determine if the gridview
      // should be exported first.
      if (m_gridView != null && (getViewTypeExported() & GRIDVIEW_ONLY) != 0)
      {
        // The grid view wins whenever its bit is set, so ALL_VIEWS returns the grid view and the
        // graph is returned only for masks without the GRIDVIEW_ONLY bits.
        return m_gridView;
      }
      else if (getExportableGraph() != null &&                   // exportableGraph exists
              (getViewTypeExported() & GRAPH_ONLY) != 0)            // graphview being exported
      {
        // The graph's dataview is reached through the ExportableGraph set by setExportableGraph.
        return getExportableGraph().getDataviewCommon();
      }

      // Null when neither view is both present and selected by the mask, for example GRAPH_ONLY
      // with no exportable graph.
      return null;
    }


   /**
    * Return maximum number of styles Excel/HTML supports.
    */
   protected static int getMaxAllowedStyles()
   {
    // Fixed limits that subclasses use to bound styles, sheets, columns, rows, cell text length
    // and colors in the output.
    return 4000;
   }

   /**
    * Return maximum number of sheets Excel/HTML supports.
    */
   protected static int getMaxAllowedSheets()
   {
    return 999;
   }

   /**
    * Return maximum number of columns Excel/HTML supports.
    */
   protected static int getMaxAllowedColumns()
   {
    return 256;
   }
   /**
    * Return maximum number of rows Excel/HTML supports.
    */
   protected static int getMaxAllowedRows()
   {
    return 65536;
   }
   /**
    * Return maximum cell content length Excel/HTML supports.
    */
   protected static int getMaxCellContentLength()
   {
    return 32767;
   }
   /**
    * Return maximum number of colors Excel/HTML supports.
    */
   protected static int getMaxColorPaletteSize()
   {
    return 56;
   }

    /**
     * Returns cached page horizontal position values.
     * @param dataAccess
     * @exception EdgeOutOfRangeException
     */
    protected int[] getPageHPos(DataAccess dataAccess)
    throws EdgeOutOfRangeException
    {
      // Page-edge (edge 2) positions are read from the data once and cached, so later paging in
      // the data is not seen by this object.
      if (m_pageHPos == null)
      {
        m_pageHPos = dataAccess.getEdgeCurrentHPos(2);   // page edge
      }

      return m_pageHPos;
    }

    /**
     * Returns cached page axis edge current slice index value.
     * @param dataAccess
     * @exception EdgeOutOfRangeException
     */
    protected int getPageSlice(DataAccess dataAccess)
    throws EdgeOutOfRangeException
    {
      // Once a value other than -1 is stored, it is returned on every later call without asking
      // the data again.
      if (m_pageSlice == -1)
      {
        m_pageSlice = dataAccess.getEdgeCurrentSlice(2);   // page edge
      }

      return m_pageSlice;
    }

    /**
     * Returns the total number of pages being exported.
     */
    protected int getTotalExportPages()
    throws EdgeOutOfRangeException
    {
      // A negative value means not yet computed; the first result, even 0, is cached, so changing
      // the range or page list afterwards does not change this count.
      if (m_totalExportPages < 0)
      {
        m_totalExportPages = _calcTotalExportPages();
      }

      return m_totalExportPages;
    }

    /**
     * Calculate the total number of pages this export will generate.
     */
    private int _calcTotalExportPages() throws EdgeOutOfRangeException
    {
      // Counts pages from the page-range setting: page-edge extent for all pages, the main page
      // plus dependents for the current page, or the list size for a page list.
      int pages = 0;

      switch (getExportPageRange())
      {
        // For all pages the count is the extent of the page edge (2) of the view being exported.
        case RANGE_ALL:
        {
          // export of separately linked views
          if (isExportingUnlinkedViews())
          {
            // get pages for gridview
            DataAccess dataAccess = m_gridView.getModel().getDataAccess();
            // Unlinked views are exported one after the other, so their page counts add: a grid
            // with 4 pages and a graph with 3 give 7.
            pages = dataAccess.getEdgeExtent(2);   // page edge

            // add pages for graphview
            dataAccess = getExportableGraph().getDataviewCommon().getModel().getDataAccess();
            pages += dataAccess.getEdgeExtent(2);   // page edge
          }
          // export of single view
          else
          {
            // getDataviewCommon is dereferenced without a null check, so a view must be selected
            // and present when all pages are exported.
            DataAccess dataAccess = getDataviewCommon().getModel().getDataAccess();
            pages = dataAccess.getEdgeExtent(2);   // page edge
          }
        }
        break;

        case RANGE_CURRENT:
        {
          // The current page is exported once, plus once per dependent export: two dependent
          // providers give 3 pages.
          if (getDependentExports() != null)
          {
            pages = 1 + getDependentExports().length;
          }
          else
          {
            pages = 1;
          }
        }
        break;

        case RANGE_LIST:
        {
          List list = getExportPageList();

          // With RANGE_LIST but no list set, the count is 0.
          if (list == null)
          {
            pages = 0;
          }
          else
          {
            pages = list.size();
          }
        }
        break;

        // Reached only when the range holds a value outside the RANGE constants, which
        // setExportPageRange does not let in.
        default:
        {
          pages = 1;
        }
        break;
      }

      return pages;
    }

    /**
    * Calculates total number of sheets that will need to be generated.
    * @return Int value of total sheets that need to be generated.
    */
    private int _calcTotalExportSheets()
    throws EdgeOutOfRangeException
    {
      // With all pages on one sheet the answer is always 1, and the table of contents adds no
      // sheet.
      if (getPagesPerSheet() == PAGES_ALL)
      {
        return 1;
      }
      else // one sheet per page
      {
          int totalSheets = getTotalExportPages();
          // With one sheet per page, a table of contents adds one sheet: 5 pages with m_genTOC set
          // give 6 sheets.
          if (m_genTOC)
          totalSheets++;
          return totalSheets;
      }
    }

    /**
    * Calculates total number of page sheets that will need to be generated.
    * @return Int value of total page sheets that need to be generated.
    */
    private int _calcTotalExportPageSheets()
    throws EdgeOutOfRangeException
    {
      // Same as _calcTotalExportSheets but without the table-of-contents sheet, so 5 pages give 5
      // sheets.
      if (getPagesPerSheet() == PAGES_ALL)
      {
        return 1;
      }
      else // one sheet per page
      {
          int totalSheets = getTotalExportPages();
          return totalSheets;
      }
    }

    /**
     * Converts from data values that are double or long values based on percents (or values
     * less than 1) to values that are more meaningful in Excel/HTML.
     * @param curVal Value retrieved from data access object.
     * @return Converted value for percent based values suitable for Excel/HTML.
     */
    private Number _calcOutputValueForPercents( Number curVal )
    {
        // Divides the value by 100 while keeping its boxed type, so Double 25.0 becomes 0.25;
        // integral types use integer division; null or another Number type is returned as it is.
        if ((curVal != null) && (curVal instanceof Number))
        {
            if (curVal instanceof Integer)
            {
                int integerValue = ((Integer)curVal).intValue();
                integerValue = integerValue / 100;
                curVal = new Integer(integerValue);
            }
            else if (curVal instanceof Short)
            {
                short shortValue = ((Short)curVal).shortValue();
                shortValue = (short)(shortValue / 100);
                curVal = new Short(shortValue);
            }
            else if (curVal instanceof Long)
            {
                long longValue = ((Long)curVal).longValue();
                longValue = longValue / 100;
                curVal = new Long(longValue);
            }
            else if (curVal instanceof Double)
            {
                double doubleValue = ((Double)curVal).doubleValue();
                doubleValue = doubleValue / 100;
                curVal = new Double(doubleValue);
            }
            else if (curVal instanceof Float)
            {
                float floatValue = ((Float)curVal).floatValue();
                floatValue = floatValue / 100;
                curVal = new Float(floatValue);
            }
        }

        return curVal;
    }

   /**
    * Fetches the data around a row for a column range, extending the window by one
    * row and column on each side where the data allows.
    * @param dataAccess DataAccess object for data source.
    * @param row Row to fetch.
    * @param winStart Start of column window range.
    * @param winEnd End of column window range.
    * @return returns -1 if an error occurs, else returns the ending column.
    */
    protected int fetchRowData(DataAccess dataAccess, int row, int winStart,
      int winEnd)
    throws  SliceOutOfRangeException,
            EdgeOutOfRangeException
    {
    // Two-element index arrays: slot 0 is the column edge and slot 1 the row edge, as isFetched
    // and forceFetch expect.
    int[] winStartIndices = new int[2];
    int[] winEndIndices = new int[2];

      // Index 0 is the column edge, index 1 the row edge.
      int colCount = dataAccess.getEdgeExtent(0);
      // The extents are used to keep the widened window inside the data.
      int rowCount = dataAccess.getEdgeExtent(1);

      // The column window grows by one on each side unless it is already at the first or last
      // column: with 50 columns and winStart 20, winEnd 39, it becomes 19 to 40, but winEnd 49
      // stays 49.
      winStartIndices[0] =
          winStart == 0 ? winStart : winStart - 1;
      winEndIndices[0] =
          winEnd >= colCount-1 ? winEnd : winEnd + 1;

      // The single row grows the same way to its neighbors: row 0 of 10 fetches rows 0 to 1, row 5
      // fetches 4 to 6, row 9 fetches 8 to 9.
      winStartIndices[1]  = row == 0 ? row : row - 1;
      winEndIndices[1]    = row >= rowCount-1 ? row : row + 1;


      // Data already present is not fetched again; only a window that is not fully fetched
      // triggers forceFetch.
      if (!dataAccess.isFetched(winStartIndices, winEndIndices))
      {
        // forceFetch returning false is the only failure path and gives the -1 result.
        if (!dataAccess.forceFetch(winStartIndices, winEndIndices))
        {
          m_eh.log("could not fetch data", this.getClass().getName(), "fetchRowData");
          // Callers must check for -1 before using the result as a column index.
          return -1;
        }
      }

        // Returns the widened end column, for example 40 for a window asked as 20 to 39, so
        // callers know the last column that is now available.
        return winEndIndices[0];
    }
}
