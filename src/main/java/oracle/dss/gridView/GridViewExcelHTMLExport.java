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
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import java.awt.Color;
import oracle.bali.share.nls.LocaleUtils;
import oracle.dss.dataView.DataComponentHandle;
import java.util.StringTokenizer;
import java.util.HashMap;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipOutputStream;
import java.util.Iterator;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;
import java.awt.Dimension;
import java.util.Date;
import java.util.zip.ZipEntry;
import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.util.WaitData;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.ZipInputStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;
import oracle.dss.dataView.NonDataComponentHandle;

public abstract class GridViewExcelHTMLExport {

  // True once the export has been canceled
  private volatile boolean m_bCanceled = false;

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

  /**
   * Holds the dependent exporter only while it is being exported from doExport; it is reset to
   * null once that exporter is released.
   */
  // Currently generating dependent export
  private GridViewExcelHTMLExport           m_currentDependentExport = null;

  // List of "dependent" export label strings in worksheet names
  private String[]          m_worksheetLabels   = null;

  // Which view(s) to include in the Excel/HTML file (a combination of GRIDVIEW_ONLY / GRAPH_ONLY)
  private int               m_viewTypeExported  = ALL_VIEWS;

  // Used when exporting separately linked views
  private int               m_oldViewTypeExported;


  /**
     * exportPage decides whether to export a graph through getExportableGraph() but writes the
     * graph through this field directly.
     */
  /**
     * Supplies the image size in handleGraphTag, so it must be non-null before that method is
     * called.
     */
  // Exportable graph objet (may be null)
  private ExportableGraph   m_exportableGraph = null;

  // True if views are linked
  private boolean           m_bViewsLinked    = true;
	// Resource bundle for localized strings
	/**
	 * Supplies the Worksheet and Unknown strings put into the TOC vectors whenever worksheet
	 * labels exist.
	 */
	private ResourceBundle m_resourceBundle = null;

  // Customer-defined StorageCallback object
  private StorageCallback   m_storageCallback = null;

  /**
     * Created empty by the static initializer at class load and shared by all instances because it
     * is static.
     */
  // Hashtable of directory extensions for different locales.  These directory
  // extensions are used when generating HTML documents for non-dependent exports.
  // These directory extensions match those used by Excel.
  private static Hashtable    m_dirExt          = new Hashtable();

  /** The horizontal position of the current page. */
  // Cache page axis edge current slice index value.
  private int[]             m_pageHPos;
  /** The current slice on the current page.  -1 indicates that the slice hasn't been set and no restrictions. */
  /**
   * Only read back by getPageSlice, which fetches from the data only while this holds -1; it
   * starts at the int default of 0.
   */
  private int               m_pageSlice;

  /**
	 * Stays -1 while no export is running; init loads the real count and term sets it back to -1.
	 */
  /**
     * m_currPage starts at 1 and only grows, so while this stays -1 no page equals it and only a
     * pages-per-sheet value of 1 makes exportPage record graph directories.
     */
  // the total number of pages rendered at export
  // Number of pages being deep exported
  private int               m_totalExportPages = -1;

  /**
     * Placed unescaped inside the quoted content of the Generator meta tag; while null,
     * StringBuffer.append writes the literal text null there.
     */
  // Oracle HTML export generator tag.
  private String                                m_OracleHTMLGenerator = null;

  // Main directory information for HTML file.
  private String                                m_mainDirName         = null;

  /* determines whether to generate the table of contents or not */
  /**
	 * When set, slot 0 (the TOC sheet) gets a tab and a file list entry in front of the numbered
	 * sheets.
	 */
  // Generate table of contents (HTML).

  private boolean                               m_genTOC              = false;

  // URL for filename for HTML file.
  private String                                m_mainURL             = null;

  /**
     * Slot 0 is written above the page and slot 1 below it; a slot that is null, or whose parsed
     * HTML text is null or empty, is skipped.
     */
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

  /**
     * The grid view.
     */
  /**
     * When this is null only a graph can be exported, because exportPage tests it before reading
     * its model.
     */
  // Grid view
  protected GridViewCommon m_gridView   = null;

  /**
   * The error handler.
   */
  /**
     * Gets a log entry each time output is cut short by a row, column or sheet-name limit.
     */
  // Registered error handler.
  protected ErrorHandler     m_eh;

  /**
   * Locale handed to NumberFormat.getCurrencyInstance when a currency format is converted.
   */
  //Member variable for locale
  /**
     * Queried three times for reading direction: for the outer html tag, the scroll-frame page and
     * the tab-frame page, so all three always agree.
     */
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
            m_listenerList.add( (Class)Class.forName( "oracle.dss.gridView.ExportProgressListener" ), listener );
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
            m_listenerList.remove( (Class)Class.forName("oracle.dss.gridView.ExportProgressListener"), listener );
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

  /**
   * Returns "positive;negative" or null when viewFormat or data is null. For example, leading zero
   * on, separator symbol ",", two decimals with symbol ".", no scaling, plain number type,
   * positive value 0 and negative value 1 give #\,##0\.00;-#\,##0\.00.
   */
  protected String convertViewFormatToExcelNumberFormat(ViewFormat viewFormat, ComponentHandle handle, Object data)
  {
    if ((viewFormat == null) || (data == null))
      return null;
    StringBuffer posNumFmt = new StringBuffer();
    StringBuffer negNumFmt = new StringBuffer();
    // "0" makes the format always show one integer digit, so 0.5 prints as 0.50; "#" prints
    // nothing before the decimal point.
    if (viewFormat.isLeadingZero())
    {
      posNumFmt.append("0");
      negNumFmt.append("0");
    }
    else
    {
      posNumFmt.append("#");
      negNumFmt.append("#");
    }
    // The grouping part goes in front of the digit just added, so the buffers become #\,##0 or
    // ###0; the separator symbol is backslash-escaped so Excel takes it as literal text.
    if (viewFormat.getThousandSeparator() != 0)
    {
      posNumFmt.insert(0, "#\\" + viewFormat.getThousandSeparatorSymbol() + "##");
      negNumFmt.insert(0, "#\\" + viewFormat.getThousandSeparatorSymbol() + "##");
    }
    else
    {
      posNumFmt.insert(0, "###");
      negNumFmt.insert(0, "###");
    }
    // Decimals are written only when the digit count is above zero and a separator is set; the
    // loop adds one "0" per digit, so 2 gives \.00.
    if ((viewFormat.getDecimalDigit() > 0) && (viewFormat.getDecimalSeparator() != 0))
    {
      posNumFmt.append("\\" + viewFormat.getDecimalSeparatorSymbol());
      negNumFmt.append("\\" + viewFormat.getDecimalSeparatorSymbol());

      for (int i = 0; i < viewFormat.getDecimalDigit(); i++)
      {
        posNumFmt.append("0");
        negNumFmt.append("0");
      }
    }
    // Each trailing comma divides the shown value by 1000 in Excel, so scale factor N writes N
    // commas; any other factor adds none. The label test reads the scale-down text, but the text
    // written is the matching Symbol getter, wrapped in backslash-escaped quotes.
    switch (viewFormat.getScaleFactor())
    {
    case 1:
      posNumFmt.append(",");
      negNumFmt.append(",");
      if ((viewFormat.getScaleDownThousands() != null) && (viewFormat.getScaleDownThousands().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownThousandsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownThousandsSymbol() + "\\\"");
      }
      break;
    case 2:
      posNumFmt.append(",,");
      negNumFmt.append(",,");
      if ((viewFormat.getScaleDownMillions() != null) && (viewFormat.getScaleDownMillions().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownMillionsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownMillionsSymbol() + "\\\"");
      }
      break;
    case 3:
      posNumFmt.append(",,,");
      negNumFmt.append(",,,");
      if ((viewFormat.getScaleDownBillions() != null) && (viewFormat.getScaleDownBillions().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownBillionsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownBillionsSymbol() + "\\\"");
      }
      break;
    case 4:
      posNumFmt.append(",,,,");
      negNumFmt.append(",,,,");
      if ((viewFormat.getScaleDownTrillions() != null) && (viewFormat.getScaleDownTrillions().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownTrillionsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownTrillionsSymbol() + "\\\"");
      }
      break;
    case 5:
      posNumFmt.append(",,,,,");
      negNumFmt.append(",,,,,");
      if ((viewFormat.getScaleDownQuadrillions() != null) && (viewFormat.getScaleDownQuadrillions().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownQuadrillionsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownQuadrillionsSymbol() + "\\\"");
      }
      break;
    }
    // Number types 2 and 3 both take a trailing "%", which makes Excel multiply by 100. Negative
    // style 0 adds a leading minus, 1 wraps the value in parentheses, and any other value adds no
    // sign marker.
    if ((viewFormat.getNumberType() == 2) || (viewFormat.getNumberType() == 3))
    {
      posNumFmt.append("%");
      negNumFmt.append("%");
      switch (viewFormat.getNegPctFmt())
      {
      case 0:
        negNumFmt.insert(0, "-");
        break;
      case 1:
        negNumFmt.insert(0, "(");
        negNumFmt.append(")");
      }
    }
    else if (viewFormat.getNumberType() == 1)
    {
      NumberFormat defNumberFormat = NumberFormat.getCurrencyInstance(m_locale);
      DecimalFormat defDecimalFormat = null;
      if ((defNumberFormat instanceof DecimalFormat))
      {
        defDecimalFormat = (DecimalFormat)defNumberFormat;
      }

      // Each layout below writes the symbol only when it is non-empty, so a null or empty symbol
      // leaves just the sign and spacing.
      String currSym = viewFormat.getCurrencySymbol();
      if ((!viewFormat.isCurrencySymbolUsed()) && (defDecimalFormat != null))
      {
        currSym = defDecimalFormat.getDecimalFormatSymbols().getCurrencySymbol();
      }
      // The order of insert(0, ...) calls sets the left-to-right order, since the last insert ends
      // up leftmost. With "$", case 10 inserts a space, then the symbol, then "+", giving +\"$\"
      // #\,##0\.00.
      switch (viewFormat.getPosCurFmtValue())
      {
      case 0:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        break;
      case 1:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 2:
        posNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        break;
      case 3:
        posNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 4:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        posNumFmt.insert(0, "+");
        break;
      case 5:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        posNumFmt.append("+");
        break;
      case 6:
        posNumFmt.insert(0, "+");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 7:
        posNumFmt.append("+");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 8:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        posNumFmt.append("+");
        break;
      case 9:
        posNumFmt.insert(0, "+");
        posNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 10:
        posNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        posNumFmt.insert(0, "+");
        break;
      case 11:
        posNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        posNumFmt.append("+");
        break;
      }

      // The negative layouts work the same way. For case 0 with "$", the symbol is inserted first
      // and "(" after it, giving (\"$\"#\,##0\.00). Values with no case leave the negative section
      // unchanged.
      switch (viewFormat.getNegCurFmtValue())
      {
      case 0:
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.insert(0, "(");
        negNumFmt.append(")");
        break;
      case 1:
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.insert(0, "-");
        break;
      case 2:
        negNumFmt.insert(0, "-");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        break;
      case 3:
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.append("-");
        break;
      case 4:
        negNumFmt.insert(0, "(");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        negNumFmt.append(")");
        break;
      case 5:
        negNumFmt.insert(0, "-");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 6:
        negNumFmt.append("-");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 7:
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        negNumFmt.append("-");
        break;
      case 8:
        negNumFmt.insert(0, "-");
        negNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 9:
        negNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.insert(0, "-");
        break;
      case 10:
        negNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        negNumFmt.append("-");
        break;

      case 12:
        negNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.append("-");
        break;
      // The minus is inserted before the space and the symbol, so the result reads symbol, space,
      // minus, digits.
      case 13:
        negNumFmt.insert(0, "-");
        negNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
      }

    }
    else if (viewFormat.getNumberType() == 0)
    {
      // Plain numbers: value 1 puts "+" in front, value 2 puts it after, and any other value adds
      // nothing.
      switch (viewFormat.getPosNumFmtValue())
      {
      case 1:
        posNumFmt.insert(0, "+");
        break;
      case 2:
        posNumFmt.append("+");
      }

      // Value 0 uses parentheses, 1 a leading minus and 2 a trailing minus.
      switch (viewFormat.getNegNumFmtValue())
      {
      case 0:
        negNumFmt.insert(0, "(");
        negNumFmt.append(")");
        break;
      case 1:
        negNumFmt.insert(0, "-");
        break;
      case 2:
        negNumFmt.append("-");
      }
    }

    // Excel uses the first section for positive values and zero and the second for negatives, so
    // zero always gets the positive decorations.
    String numFmt = posNumFmt.toString() + ";" + negNumFmt.toString();
    return numFmt;
  }

  /**
   * Unlike the number conversion there is no null check, so viewFormat must be non-null; handle
   * and data are not read.
   */
  protected String convertViewFormatToExcelDateFormat(ViewFormat viewFormat, ComponentHandle handle, Object data)
  {
    // An Oracle pattern wins over a Java pattern, and only non-empty patterns count; the locale
    // default is used only when both are missing or empty.
    if ((viewFormat.getOracleDateFormat() != null) && (!viewFormat.getOracleDateFormat().equals("")))
    {
      return convertOracleDateFormatToExcelFormat(viewFormat.getOracleDateFormat());
    }
    if ((viewFormat.getJavaDateFormat() != null) && (!viewFormat.getJavaDateFormat().equals("")))
    {
      return convertJavaDateFormatToExcelFormat(viewFormat.getJavaDateFormat());
    }

    // A format without a locale falls back to the JVM default locale.
    Locale locale = viewFormat.getLocale();
    if (locale == null)
      locale = Locale.getDefault();
    SimpleDateFormat ret = null;
    // SHORT is the locale's compact date pattern.
    DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT, locale);
    if ((fmt instanceof SimpleDateFormat))
      ret = (SimpleDateFormat)fmt;
    else {
      // A plain SimpleDateFormat is used only when the locale's formatter is of another class, so
      // a pattern is still available for toPattern.
      ret = new SimpleDateFormat();
    }
    if ((locale.getLanguage().compareTo("th") == 0) && (locale.getCountry().compareTo("TH") == 0))
    {
      ret.setCalendar(new GregorianCalendar(locale));
    }

    // Only the pattern string is passed on, so the result is whatever the Java-to-Excel converter
    // makes of the locale's short pattern.
    return convertJavaDateFormatToExcelFormat(ret.toPattern());
  }

  /**
   * Returns a new CSSStyle only when the three-argument overload reports that it changed it;
   * otherwise it returns null rather than an empty style.
   */
  protected CSSStyle convertViewStyleToCSSStyle(ViewStyle viewStyle, ComponentHandle handle)
  {
    CSSStyle style = new CSSStyle();
    boolean bModified = convertViewStyleToCSSStyle(style, viewStyle, handle);
    if (bModified)
      return style;

    return null;
  }

    /*
     * Conversion from a ViewStyle to the CSS style
     * Currently only supports fontSize, fontFamily, fontItalic, fontBold,
     * text decoration, horizontalAlignment, font color, background color,
     * verticalAlignment, borders.
     *
     * @param style the CSSStyle for conversion
     * @param viewStyle the ViewStyle to be used for convertion
     * @param handle the handle of the component whose style is converted
     * @return true if the CSS style exist; false otherwise
     */
    protected boolean convertViewStyleToCSSStyle(CSSStyle style, ViewStyle viewStyle, ComponentHandle handle)
    {
        // A null ViewStyle writes nothing into style and reports that no style exists.
        if(viewStyle == null)
        {
            return false;
        }
        // Becomes true as soon as any group writes a property; an alignment group whose code is
        // not recognized writes nothing and leaves it unchanged.
        boolean styleExists = false;

        /*
         * font family
         */
        if(convertFontFamily(style, viewStyle, handle))
        {
            styleExists = true;
        }
        /*
         * font size
         */
        if(convertFontSize(style, viewStyle, handle))
        {
            styleExists = true;
        }

        /*
         * font italic
         */
        if(viewStyle.isFontItalicUsed())
        {
            styleExists = true;
            // Once italic is marked used, a property is always written, so an explicit "not
            // italic" becomes "normal" instead of being left out.
            if(viewStyle.isFontItalic())
            {
                style.setProperty("font-style", "italic");
            }
            else
            {
                style.setProperty("font-style", "normal");
            }
        }

        /*
         * font bold
         */
        if(viewStyle.isFontBoldUsed())
        {
            styleExists = true;
            if(viewStyle.isFontBold())
            {
                style.setProperty("font-weight", "bold");
            }
            else
            {
                style.setProperty("font-weight", "normal");
            }
        }

        /*
         * text underline strikethrough
         */
        if(viewStyle.isUnderlineUsed() || viewStyle.isStrikeThroughUsed() ||
           viewStyle.isDoubleUnderlineUsed())
        {

            // Each flag is true only when its setting is both marked used and switched on, so a
            // used-but-off setting counts as off.
            boolean underline = false;
            boolean strikethrough = false;
            boolean doubleUnderline = false;

            if(viewStyle.isUnderlineUsed() && viewStyle.isUnderline())
            {
                underline = true;
            }
            if(viewStyle.isStrikeThroughUsed() && viewStyle.isStrikeThrough())
            {
                strikethrough = true;
            }
            if(viewStyle.isDoubleUnderlineUsed() && viewStyle.isDoubleUnderline())
            {
                doubleUnderline = true;
            }

            // Set even when all three flags are false, because that case still writes "none" to
            // clear any decoration.
            styleExists = true;
            // CSS has a single underline keyword, so single and double underline both map to
            // "underline"; with strikethrough also on, the value becomes "underline line-through".
            if((underline || doubleUnderline) && strikethrough)
            {
                style.setProperty("text-decoration", "underline" +
                                  " " + "line-through");
            }
            else if (underline || doubleUnderline)
            {
                style.setProperty("text-decoration",
                                  "underline");
            }
            else if (strikethrough)
            {
                style.setProperty("text-decoration", "line-through");
            }
            else
            {
                style.setProperty("text-decoration", "none");
            }

            // Single underline wins when both kinds are on; the Excel-specific underline style is
            // written only when some underline is on.
            if (underline)
            {
                style.setProperty("text-underline-style", "single");
            }
            else if (doubleUnderline)
            {
                style.setProperty("text-underline-style", "double");
            }
        }


        /*
         * horizontal alignment
         */
        if(viewStyle.isHorizontalAlignmentUsed())
        {
            // horizontal alignment.
            int alignment = viewStyle.getHorizontalAlignment();
            // Only codes 0, 2, 4 and 10 are recognized; any other code writes no text-align and
            // does not count as a style.
            switch(alignment)
            {
                case 0: // center
                    styleExists = true;
                    style.setProperty("text-align", "center");
                    break;
                case 2: // left
                    styleExists = true;
                    style.setProperty("text-align", "left");
                    break;
                case 4: // right
                    styleExists = true;
                    style.setProperty("text-align", "right");
                    break;
                case 10: // start aligned, depends on the reading direction
                    styleExists = true;
                    // 2: right-to-left reading direction
                    if(LocaleUtils.getReadingDirectionForLocale(m_locale) == 2)
                    {
                        style.setProperty("text-align", "right");
                    }
                    else
                        style.setProperty("text-align", "left");
                    break;
            }
        }

        /*
         * Font Color
         */
        DataComponentHandle dataHandle = null;
        // Only a DataComponentHandle can take the editable-cell color path; any other handle, or
        // null, uses the plain foreground.
        if(handle instanceof DataComponentHandle)
        {
            dataHandle = (DataComponentHandle)handle;
        }
        // For an editable cell, when editable colors are shown, the edit foreground is preferred
        // and the normal foreground is the fallback.
        if(dataHandle != null && isEditableColorShown() && isCellEditable(viewStyle, dataHandle))
        {
            Color color = null;
            if(viewStyle.isEditForegroundUsed())
            {
                color = viewStyle.getEditForeground();
            }

            if(color == null && viewStyle.isForegroundUsed())
            {
                color = viewStyle.getForeground();
            }

            // When neither color is used or both are null, no color property is written.
            if(color != null)
            {
                styleExists = true;
                // getRGB supplies the packed ARGB int that colorToHexString formats.
                style.setProperty("color", colorToHexString(color.getRGB()));
            }
        }
        else
        {
            // Outside the editable path, only the normal foreground is considered.
            Color color = null;
            if(viewStyle.isForegroundUsed())
                color = viewStyle.getForeground();
            if(color != null)
            {
                styleExists = true;
                style.setProperty("color", colorToHexString(color.getRGB()));
            }
        }

        /*
         * Background Color
         */
        if(convertBackgroundColor(style, viewStyle, handle))
        {
            styleExists = true;
        }
        /*
         * vertical alignment
         */
        if(viewStyle.isVerticalAlignmentUsed())
        {
            int alignment = viewStyle.getVerticalAlignment();
            // Code 1 maps to top, 0 to middle and 3 to bottom; other codes write nothing.
            switch(alignment)
            {
                case 1: // top
                    styleExists = true;
                    style.setProperty("vertical-align", "top");
                    break;
                case 0: // center
                    styleExists = true;
                    style.setProperty("vertical-align", "middle");
                    break;
                case 3: // bottom
                    styleExists = true;
                    style.setProperty("vertical-align", "bottom");
                    break;
            }

        }

        /*
         * border left
         */
        if(viewStyle.isBorderStyleUsed(2))
        {
            // Side code 2 is the left border; a border property is written only when its style is
            // used, and width and color are added only if they are set. For example, width 2 px
            // gives " 1.2pt", then the keyword from _getBorderStyle, then the hex color.
            styleExists = true;
            StringBuffer borderSpec = new StringBuffer();
            // border size
            if(viewStyle.isBorderWidthUsed(2))
            {
                double w = convertBorderWidthPixelsToPoints(viewStyle.getBorderWidth(2));
                // String.valueOf on a double always prints a decimal part, so width 3 gives
                // "2.0pt" and width 1 gives "0.5pt".
                String width = new StringBuffer(String.valueOf(w)).append("pt").toString();
                borderSpec.append(" ").append(width);
            }

            // border style
            int bstyle = viewStyle.getBorderStyle(2);
            // The style keyword is always added, even when no width or color is set, so the
            // shorthand always has a style.
            borderSpec.append(" ").append(_getBorderStyle(bstyle));

            if(viewStyle.isBorderColorUsed(2))
            {
                Color color = viewStyle.getBorderColor(2);
                // A used but null border color is left out, and the shorthand ends with the style
                // keyword.
                if(color != null)
                {
                    borderSpec.append(" ").append(colorToHexString(color.getRGB()));
                }
            }

            // border-left
            style.setProperty("border-left", borderSpec.toString());
        }
        /*
         * border right
         */
        if(viewStyle.isBorderStyleUsed(8))
        {
            // Side code 8 is the right border, built the same way as the left.
            styleExists = true;
            StringBuffer borderSpec = new StringBuffer();
            // border size
            if(viewStyle.isBorderWidthUsed(8))
            {
                double w = convertBorderWidthPixelsToPoints(viewStyle.getBorderWidth(8));
                String width = new StringBuffer(String.valueOf(w)).append("pt").toString();
                borderSpec.append(" ").append(width);
            }

            // border style
            int bstyle = viewStyle.getBorderStyle(8);
            borderSpec.append(" ").append(_getBorderStyle(bstyle));

            if(viewStyle.isBorderColorUsed(8))
            {
                Color color = viewStyle.getBorderColor(8);
                if(color != null)
                {
                    borderSpec.append(" ").append(colorToHexString(color.getRGB()));
                }
            }

            // border-right
            style.setProperty("border-right", borderSpec.toString());
        }
        /*
         * border top
         */
        if(viewStyle.isBorderStyleUsed(1))
        {
            // Side code 1 is the top border, built the same way as the left.
            styleExists = true;
            StringBuffer borderSpec = new StringBuffer();
            // border size
            if(viewStyle.isBorderWidthUsed(1))
            {
                double w = convertBorderWidthPixelsToPoints(viewStyle.getBorderWidth(1));
                String width = new StringBuffer(String.valueOf(w)).append("pt").toString();
                borderSpec.append(" ").append(width);
            }

            // border style
            int bstyle = viewStyle.getBorderStyle(1);
            borderSpec.append(" ").append(_getBorderStyle(bstyle));

            if(viewStyle.isBorderColorUsed(1))
            {
                Color color = viewStyle.getBorderColor(1);
                if(color != null)
                {
                    borderSpec.append(" ").append(colorToHexString(color.getRGB()));
                }
            }
            // border-top
            style.setProperty("border-top", borderSpec.toString());
        }
        /*
         * border bottom
         */
        if(viewStyle.isBorderStyleUsed(4))
        {
            // Side code 4 is the bottom border, built the same way as the left.
            styleExists = true;
            StringBuffer borderSpec = new StringBuffer();
            // border size
            if(viewStyle.isBorderWidthUsed(4))
            {
                double w = convertBorderWidthPixelsToPoints(viewStyle.getBorderWidth(4));
                String width = new StringBuffer(String.valueOf(w)).append("pt").toString();
                borderSpec.append(" ").append(width);
            }

            // border style
            int bstyle = viewStyle.getBorderStyle(4);
            borderSpec.append(" ").append(_getBorderStyle(bstyle));

            if(viewStyle.isBorderColorUsed(4))
            {
                Color color = viewStyle.getBorderColor(4);
                if(color != null)
                {
                    borderSpec.append(" ").append(colorToHexString(color.getRGB()));
                }
            }
            // border-bottom
            style.setProperty("border-bottom", borderSpec.toString());
        }
        // True if at least one group wrote a property, which callers can use to tell whether the
        // CSSStyle carries anything.
        return styleExists;
    }

    /*
     * Converts border width from pixels to points.
     *
     * @param width of a border in pixels.
     * @return double width of a border in points.
     */
    protected double convertBorderWidthPixelsToPoints(int width)
    {
        // Widths 0 to 4 px use fixed point values (0, 0.5, 1.2, 2, 3); any other value takes the
        // last branch.
        if(width == 0)
        {
            return 0;
        }
        else if(width == 1)
        {
            return .5;
        }
        else if(width == 2)
        {
            return 1.2;
        }
        else if(width == 3)
        {
            return 2;
        }
        else if(width == 4)
        {
            return 3;
        }
        else
        {
            // Computed as an int and then widened, so 6 px gives 5.0 points; a negative width also
            // lands here, so -1 gives -2.
            return width - 1;
        }
    }

  /**
   * Convert an Oracle date format string to the equivalent Excel date format
   * string.
   * @return the converted date format string.
   */
  protected String convertOracleDateFormatToExcelFormat(String fmtString)
  {
    // The source is consumed from the front as tokens match. An empty argument skips the loop and
    // returns an empty string, and a null one throws NullPointerException at the first length
    // call.
    String srcFmtString = fmtString;
    // Tokens are tried in this listed order, not the order of the branches below. Each longer mask
    // comes before any token that is its prefix (month before mon, hh24 before hh, ss.ff and sssss
    // before ss), so the longest form wins. A space is the tokenizer's delimiter, which is why a
    // literal space cannot be a token and is handled separately.
    String strTokens =
      "- / , % @ # & * . ; : \" fmmm mm month mon day fmdd dd " +
      "dy sy,yyy syyyy y,yyy yyyy yy fmhh24 hh24 fmhh12 hh12 fmhh hh " +
      "fmmi mi fmss.ff ss.ff fmss sssss ss am pm a.m. p.m.";
    String dstFmtString = "";
    String tokenString = "";
    boolean hour12Format = false; // true if h,hh format was included
    // This is an offset into dstFmtString, not into the source, and -1 means there is no insertion
    // point.
    int lastTimeIndex = -1;       // index of last time format letter
    // Source length at the start of the previous pass, used to detect a pass that matched nothing;
    // it starts at 0 so the first nonempty pass never looks stalled.
    int oldLength = 0;
    while (srcFmtString.length() > 0)
    {
      // A fresh tokenizer each pass restarts the scan at the first token, so every match is again
      // tried longest-first.
      StringTokenizer st = new StringTokenizer(strTokens);
      while (srcFmtString.length() > 0 &&
             srcFmtString.substring(0, 1).equals(" "))
      {
        // The current token is a single space, so just append that
        // to the dest format string.
        dstFmtString = dstFmtString + " ";
        srcFmtString = srcFmtString.substring(1);
        // Kept in step with the source so that copying spaces alone does not count as progress for
        // the stall check below.
        oldLength--;
      }
      // For input X, the first pass records length 1 and matches nothing; the second still finds
      // length 1 and drops the X, so unknown characters vanish from the output and cost one extra
      // pass each.
      if (srcFmtString.length() == oldLength)
      {
        // nothing matched on the last pass, so skip the unrecognized character
        srcFmtString = srcFmtString.substring(1);
      }
      else
        oldLength = srcFmtString.length();
      // Each matching branch ends with break, so a pass consumes exactly one token; if none
      // matches, the loop runs out and leaves the source unchanged for the stall check.
      while (st.hasMoreTokens())
      {
        tokenString = st.nextToken();
        // Single punctuation characters are copied unchanged. Because "-" is the first token, an
        // empty source (possible after spaces or a dropped character) breaks out here before any
        // later branch runs.
        if (tokenString.equals("-") || tokenString.equals("/")    ||
            tokenString.equals(",") || tokenString.equals(".")    ||
            tokenString.equals(";") || tokenString.equals(":")    ||
            tokenString.equals("%") || tokenString.equals("@")    ||
            tokenString.equals("#") || tokenString.equals("&")    ||
            tokenString.equals("*"))
        {
          if (srcFmtString.length() > 0)
          {
            String tmpString = srcFmtString.substring(0, 1);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
              dstFmtString += tokenString;
              srcFmtString = srcFmtString.substring(1);
              break;
            }
          }
          else
            break;
        }
        else if (tokenString.equals("\""))
        {
          // An empty source never reaches this substring, because the "-" token ahead of this one
          // has already broken out in that case.
          String tmpString = srcFmtString.substring(0, 1);
          if (tmpString.equals(tokenString))
          {
            // The opening quote is always dropped. With no closing quote there is no break, and
            // the rest of the token list is tried against the shortened source in the same pass.
            srcFmtString = srcFmtString.substring(1);
            if (srcFmtString.indexOf("\"") != -1)
            {
              // Text up to the closing quote is copied without its quotes; two quotes in a row
              // emit a single quote character.
              if (srcFmtString.indexOf("\"") != 0)
                dstFmtString = dstFmtString +
                srcFmtString.substring(0, srcFmtString.indexOf("\""));
              else
                dstFmtString = dstFmtString + "\"";
              // Only the text before the closing quote is removed, so that quote stays at the
              // front and the next pass treats it as a new opening quote. For "ab"dd the output
              // gains ab, then the next pass drops the leftover quote, finds no partner and
              // matches dd in that same pass, giving abDd.
              srcFmtString = srcFmtString.substring(
                srcFmtString.indexOf("\""));
              break;
            }
          }
        }
        else if (tokenString.equals("fmmm"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            // Matching ignores case, so FMMM and fmmm both match, while the emitted code always
            // has the fixed case written here.
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // Every fm-prefixed token emits a single letter while its plain form emits two; for
               // example, fmmm gives M and mm gives Mm.
               dstFmtString += "M";
               srcFmtString = srcFmtString.substring(4);
               break;
            }
          }
        }
        else if (tokenString.equals("mm"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // Month and minute tokens both emit M letters, so mm here and mi below produce the
               // same Mm.
               dstFmtString += "Mm";
               srcFmtString = srcFmtString.substring(2);
               break;
            }
          }
        }
        else if (tokenString.equals("month"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Mmmm";
               srcFmtString = srcFmtString.substring(5);
               break;
            }
          }
        }
        else if (tokenString.equals("mon"))
        {
          if (srcFmtString.length() >= 3)
          {
            String tmpString = srcFmtString.substring(0,3);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Mmm";
               srcFmtString = srcFmtString.substring(3);
               break;
            }
          }
        }
        else if (tokenString.equals("day"))
        {
          if (srcFmtString.length() >= 3)
          {
            String tmpString = srcFmtString.substring(0,3);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Dddd"; // full day name
               srcFmtString = srcFmtString.substring(3);
               break;
            }
          }
        }
        else if (tokenString.equals("fmdd"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "D";
               srcFmtString = srcFmtString.substring(4);
               break;
            }
          }
        }
        else if (tokenString.equals("dd"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Dd";
               srcFmtString = srcFmtString.substring(2);
               break;
            }
          }
        }
        else if (tokenString.equals("dy"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Ddd";
               srcFmtString = srcFmtString.substring(2);
               break;
            }
          }
        }
        else if (tokenString.equals("sy,yyy"))
        {
          if (srcFmtString.length() >= 6)
          {
            String tmpString = srcFmtString.substring(0,6);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // All four-digit year spellings, with or without the sign or the comma, collapse to
               // the same Yyyy, so those extra marks are not carried into the output.
               dstFmtString += "Yyyy";
               srcFmtString = srcFmtString.substring(6);
               break;
            }
          }
        }
        else if (tokenString.equals("y,yyy"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Yyyy";
               srcFmtString = srcFmtString.substring(5);
               break;
            }
          }
        }
        else if (tokenString.equals("syyyy"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Yyyy";
               srcFmtString = srcFmtString.substring(5);
               break;
            }
          }
        }
        else if (tokenString.equals("yyyy"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Yyyy";
               srcFmtString = srcFmtString.substring(4);
               break;
            }
          }
        }
        else if (tokenString.equals("yy"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Yy";
               srcFmtString = srcFmtString.substring(2);
               break;
            }
          }
        }
        else if (tokenString.equals("fmhh24"))
        {
          if (srcFmtString.length() >= 6)
          {
            String tmpString = srcFmtString.substring(0,6);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // The 24-hour tokens emit H letters but, unlike hh and fmhh, leave hour12Format
               // false and lastTimeIndex untouched, so they never trigger the appended AM/PM.
               dstFmtString += "H";
               srcFmtString = srcFmtString.substring(6);
               break;
            }
          }
        }
        else if (tokenString.equals("hh24"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Hh";
               srcFmtString = srcFmtString.substring(4);
               break;
            }
          }
        }
        else if (tokenString.equals("fmhh"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "h";
               srcFmtString = srcFmtString.substring(4);
               hour12Format = true;
               // Records the output length just past the hour letters, which is where an AM/PM
               // marker would go if no later time element or marker moves or clears it.
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("hh"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Hh";
               srcFmtString = srcFmtString.substring(2);
               hour12Format = true;
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("fmmi"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "M";
               srcFmtString = srcFmtString.substring(4);
               // Minute and second tokens move lastTimeIndex forward but never set hour12Format,
               // so they only matter when an hh or fmhh token appears somewhere in the mask.
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("mi"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Mm";
               srcFmtString = srcFmtString.substring(2);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("fmss.ff"))
        {
          if (srcFmtString.length() >= 7)
          {
            String tmpString = srcFmtString.substring(0,7);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // The ff part always becomes exactly two zero places in the output.
               dstFmtString += "S.00";
               srcFmtString = srcFmtString.substring(7);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("ss.ff"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "ss.00";
               srcFmtString = srcFmtString.substring(5);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("sssss"))
        {
          if (srcFmtString.length() >= 5)
          {
            String tmpString = srcFmtString.substring(0,5);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               // sssss is consumed but emits nothing, yet it still marks the current end of the
               // output as the last time position.
               srcFmtString = srcFmtString.substring(5);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("fmss"))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "S";
               srcFmtString = srcFmtString.substring(4);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("ss"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "Ss";
               srcFmtString = srcFmtString.substring(2);
               lastTimeIndex = dstFmtString.length();
               break;
            }
          }
        }
        else if (tokenString.equals("am"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "AM/PM";
               srcFmtString = srcFmtString.substring(2);
               // An explicit meridian, in any of its four spellings, emits AM/PM itself and clears
               // lastTimeIndex, so the final insertion is skipped unless a later time token sets
               // it again.
               lastTimeIndex = -1;
               break;
            }
          }
        }
        else if (tokenString.equals("pm"))
        {
          if (srcFmtString.length() >= 2)
          {
            String tmpString = srcFmtString.substring(0,2);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "AM/PM";
               srcFmtString = srcFmtString.substring(2);
               lastTimeIndex = -1;
               break;
            }
          }
        }
        else if (tokenString.equals("a.m."))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "AM/PM";
               srcFmtString = srcFmtString.substring(4);
               lastTimeIndex = -1;
               break;
            }
          }
        }
        else if (tokenString.equals("p.m."))
        {
          if (srcFmtString.length() >= 4)
          {
            String tmpString = srcFmtString.substring(0,4);
            if (tmpString.equalsIgnoreCase(tokenString))
            {
               dstFmtString += "AM/PM";
               srcFmtString = srcFmtString.substring(4);
               lastTimeIndex = -1;
               break;
            }
          }
        }
      }
    }
    // For example, HH:MI:SS yields Hh:Mm:Ss with hour12Format true and lastTimeIndex 8, so the
    // result is Hh:Mm:Ss AM/PM. HH:MI AM already ends in AM/PM with lastTimeIndex -1, and HH24:MI
    // never sets hour12Format, so neither of those gets an insertion.
    if (hour12Format == true && lastTimeIndex != -1)
    {
      // need to insert the "AM/PM" format ID after the last time
      // format letter
      StringBuffer buffer = new StringBuffer(dstFmtString); 
      // The offset still points at the right place because output is only ever appended after it
      // is recorded, and the inserted text supplies its own leading space.
      buffer.insert(lastTimeIndex, " AM/PM");
      dstFmtString = buffer.toString();
    }

    // Every character of the result comes from a matched token, a copied space or quoted text.
    return dstFmtString;
  }

    /**
     * Values here are read as Integer sort keys by SetComparator; copyState passes this same map
     * object to the target instance.
     */
    // hashmap to keep track of the custom colors added to the palette
    private HashMap m_colorHashMap;
    
    // local copy of the Excel color palette
    private int[] m_colorPalette;

	/**
	 * Flags palette slots already taken; init marks only slots 0 and 1, so every other slot starts
	 * free.
	 */
	// Keeps track of which indexes of the palette are used while converting
    private boolean[] m_paletteIndexUsed;


    /**
     * Each outer pass consumes at most one token from the front of the remaining pattern and
     * appends its Excel-style equivalent. Tokens are tried in the order listed in strTokens, and
     * the first one matching the front wins. For example, "yyyy-MM" gives "Yyyy" on pass one, "-"
     * on pass two and "Mm" on pass three, so the result is "Yyyy-Mm".
     */
    protected String convertJavaDateFormatToExcelFormat (String fmtString)
    {
        // The working copy shrinks as tokens are consumed and the outer loop stops when it is
        // empty; a null argument throws at length().
        String srcFmtString = fmtString;

        // initialize the token list and the destination format string
        String strTokens = "- / , . ; : ' MMMM MMM MM M dd d EEEE EEE yyyy yy HH H mm m ss s a";
        String dstFmtString = "";
        // oldLength holds the source length from the start of the previous pass; starting at zero
        // means the first pass is never taken as a stall, because the loop only runs while the
        // length is positive.
        int oldLength = 0;
        while (srcFmtString.length() > 0)
        {
          // A fresh tokenizer is needed on every pass because the inner loop either breaks partway
          // through the token list or exhausts it.
          StringTokenizer st = new StringTokenizer (strTokens);

          // the tokenizer splits on spaces, so copy leading spaces
          // of the source format through one at a time
          while( srcFmtString.length() > 0 && srcFmtString.substring(0,1).equals(" ") )
          {
            dstFmtString += " ";
            srcFmtString = srcFmtString.substring(1);
            // Decrementing oldLength with each copied space keeps the stall test below measuring
            // only what tokens consumed, not spaces.
            oldLength--;
          }

          // skip a character that no token consumed in the last pass
          if (srcFmtString.length() == oldLength)
          {
            srcFmtString = srcFmtString.substring(1);
          }
          else
          {
            oldLength = srcFmtString.length();
          }  
          // Every successful branch ends in break, so one token at most is consumed per pass; if
          // nothing matches, the source stays the same length and the next pass drops its first
          // character.
          while (st.hasMoreTokens())
          {
            String tokenString = st.nextToken();
            // Separator characters are copied through verbatim.
            if ( tokenString.equals("-") || tokenString.equals("/")
              || tokenString.equals(",") || tokenString.equals(".")
              || tokenString.equals(";") || tokenString.equals(":") )
            {
                // The stall skip can remove the last character and leave the source empty;
                // breaking here ends the pass before later branches call substring on it.
                if ( srcFmtString.length() <= 0 )
                {
                  break;
                }
                String tmpString = srcFmtString.substring(0,1);
                if ( tmpString.equals(tokenString))
                {
                    dstFmtString += tokenString;
                    srcFmtString = srcFmtString.substring(1);
                    break;
                }
            }
            else if (tokenString.equals("'"))
            {
              // copy quoted literal text
              String tmpString = srcFmtString.substring(0,1);
              // After the opening quote is removed, the text up to the next quote is copied
              // without quotes and the source is left starting at that closing quote. A doubled
              // quote "''" appends a single "'"; with no closing quote only the quote itself is
              // dropped and the remaining tokens are tried in the same pass.
              if ( tmpString.equals(tokenString))
              {
                srcFmtString = srcFmtString.substring(1);
                if (srcFmtString.indexOf("'") != -1)
                {
                  if (srcFmtString.indexOf("'") != 0)
                  {
                    dstFmtString += srcFmtString.substring(0,srcFmtString.indexOf("'"));

                  }
                  else
                  {
                    dstFmtString += "'";
                  }
                  // The closing quote stays at the front, so the next pass treats it as an opening
                  // quote; "'at'" therefore produces "at".
                  srcFmtString = srcFmtString.substring(srcFmtString.indexOf("'"));
                  break;
                }
              }
            }
            else if (tokenString.equals("MMMM"))
            {
              // Each length check precedes the substring call, which would throw if the remaining
              // source were shorter than the token.
              if (srcFmtString.length() >= 4)
              {
                String tmpString = srcFmtString.substring(0,4);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Mmmm";
                  srcFmtString = srcFmtString.substring(4);
                  // Any further M characters are absorbed, so "MMMMM" still yields a single
                  // "Mmmm".
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("M"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("MMM"))
            {
              if (srcFmtString.length() >= 3)
              {
                String tmpString = srcFmtString.substring(0,3);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Mmm";
                  srcFmtString = srcFmtString.substring(3);
                  break;
                }
              }
            }
            else if (tokenString.equals("MM"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                    dstFmtString += "Mm";
                    srcFmtString = srcFmtString.substring(2);
                    break;
                }
              }
            }
            else if (tokenString.equals("M"))
            {
              if (srcFmtString.length() >= 1)
              {
                String tmpString = srcFmtString.substring(0,1);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "M";
                  srcFmtString = srcFmtString.substring(1);
                  break;
                }
              }
            }
            else if (tokenString.equals("dd"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Dd";
                  srcFmtString = srcFmtString.substring(2);
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("d"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("d"))
            {
              if (srcFmtString.length() >= 1)
              {
                String tmpString = srcFmtString.substring(0,1);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "D";
                  srcFmtString = srcFmtString.substring(1);
                  break;
                }
              }
            }
            else if (tokenString.equals("EEEE"))
            {
              if (srcFmtString.length() >= 4)
              {
                String tmpString = srcFmtString.substring(0,4);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Dddd";
                  srcFmtString = srcFmtString.substring(4);
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("E"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("EEE"))
            {
              if (srcFmtString.length() >= 3)
              {
                String tmpString = srcFmtString.substring(0,3);
                // The comparison ignores case, so "eee" also produces "Ddd".
                if (tmpString.equalsIgnoreCase(tokenString))
                {
                  dstFmtString += "Ddd";
                  srcFmtString = srcFmtString.substring(3);
                  break;
                }
			  }
			}
            else if (tokenString.equals("yyyy"))
            {
              if (srcFmtString.length() >= 4)
              {
                String tmpString = srcFmtString.substring(0,4);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Yyyy";
                  srcFmtString = srcFmtString.substring(4);
                  // Extra y characters beyond four are absorbed, so "yyyyy" still yields one
                  // "Yyyy".
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("y"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("yy"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Yy";
                  srcFmtString = srcFmtString.substring(2);
                  break;
                }
              }
            }
            else if (tokenString.equals("HH"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Hh";
                  srcFmtString = srcFmtString.substring(2);
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("H"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("H"))
            {
              if (srcFmtString.length() >= 1)
              {
                  String tmpString = srcFmtString.substring(0,1);
                  // Ignoring case here means a lowercase "h" is also emitted as "H".
                  if (tmpString.equalsIgnoreCase(tokenString))
                  {
                    dstFmtString += "H";
                    srcFmtString = srcFmtString.substring(1);
                    break;
                  }
              }
            }
            else if (tokenString.equals("mm"))
            {
              if (srcFmtString.length() >= 2)
              {
                  String tmpString = srcFmtString.substring(0,2);
                  // This emits the same "Mm" text as the two-letter month token; uppercase "MM"
                  // never reaches this branch because the MM token is tried earlier in the list.
                  if (tmpString.equalsIgnoreCase(tokenString))
                  {
                    dstFmtString += "Mm";
                    srcFmtString = srcFmtString.substring(2);
                    while (srcFmtString.length()>=1 &&
                      srcFmtString.substring(0,1).equals("m"))
                    {
                      srcFmtString = srcFmtString.substring(1);
                    }
                    break;
                  }
              }
            }
            else if (tokenString.equals("m"))
            {
              if (srcFmtString.length() >= 1)
              {
                  String tmpString = srcFmtString.substring(0,1);
                  if (tmpString.equals(tokenString))
                  {
                    dstFmtString += "M";
                    srcFmtString = srcFmtString.substring(1);
                    break;
                  }
              }
            }
            else if (tokenString.equals("ss"))
            {
              if (srcFmtString.length() >= 2)
              {
                String tmpString = srcFmtString.substring(0,2);
                if (tmpString.equals(tokenString))
                {
                  dstFmtString += "Ss";
                  srcFmtString = srcFmtString.substring(2);
                  while (srcFmtString.length()>=1 &&
                    srcFmtString.substring(0,1).equals("s"))
                  {
                    srcFmtString = srcFmtString.substring(1);
                  }
                  break;
                }
              }
            }
            else if (tokenString.equals("s"))
            {
              if (srcFmtString.length() >= 1)
              {
                String tmpString = srcFmtString.substring(0,1);
                  if (tmpString.equals(tokenString))
                  {
                    // A single "s" is emitted lowercase, while "ss" becomes "Ss".
                    dstFmtString += "s";
                    srcFmtString = srcFmtString.substring(1);
                    break;
                  }
              }
            }
            else if (tokenString.equals("a"))
            {
              if (srcFmtString.length() >= 1)
              {
                  String tmpString = srcFmtString.substring(0,1);
                  if (tmpString.equals(tokenString))
                  {
                    // The marker becomes "AM/PM" and any repeated "a" characters are absorbed.
                    dstFmtString += "AM/PM";
                    srcFmtString = srcFmtString.substring(1);
                    while (srcFmtString.length()>=1 &&
                      srcFmtString.substring(0,1).equals("a"))
                    {
                      srcFmtString = srcFmtString.substring(1);
                    }
                    break;
                  }
              }
            }
          }
      }
      // An empty pattern returns an empty string because the outer loop never runs.
      return dstFmtString;
    }

    /**
     * Java's logical font names map to CSS generic families, matched without regard to case; any
     * other name, such as "Arial", is returned unchanged, and a null name throws.
     */
    protected static String mapJavaFontToHTMLFont (String fontName)
    {
        if (fontName.equalsIgnoreCase ("serif"))
            fontName = "serif";
        else if (fontName.equalsIgnoreCase ("dialog"))
            fontName = "sans-serif";
        else if (fontName.equalsIgnoreCase ("dialoginput"))
            fontName = "monospace";
        else if (fontName.equalsIgnoreCase ("sansserif"))
            fontName = "sans-serif";
        else if (fontName.equalsIgnoreCase ("monospaced"))
            fontName = "monospace";
        return fontName;
    }

    protected boolean convertFontFamily (CSSStyle style, ViewStyle viewStyle, 
        ComponentHandle handle)
    {
        boolean styleExists = false;
        // A property is written only when the style marks the font name as used and the name is
        // non-null; the return value tells the caller whether anything was set.
        if ( viewStyle.isFontNameUsed() )
        {
            String fontFamily = viewStyle.getFontName();
            if (fontFamily != null)
            {
                fontFamily = mapJavaFontToHTMLFont(fontFamily);
                styleExists = true;
                style.setProperty ("font-family", fontFamily);
            }
        }
        return styleExists;
    }

    protected boolean convertFontSize (CSSStyle style, ViewStyle viewStyle, 
        ComponentHandle handle)
    {
        boolean styleExists = false;
        if ( viewStyle.isFontSizeUsed() )
        {
            int size = viewStyle.getFontSize(); 
            // Zero or negative sizes are skipped; a size of 12 becomes "12pt".
            if (size > 0)
            {
                styleExists = true;
                style.setProperty ("font-size",
                    Integer.toString(viewStyle.getFontSize())+"pt");
            }
        }
        return styleExists;
    }

    /**
     * Editable data cells prefer the edit background and fall back to the normal background; all
     * other cells use the normal background only. Calling colorToHexString also records the color
     * in the palette, so even a style that is later discarded consumes a palette slot.
     */
    protected boolean convertBackgroundColor (CSSStyle style,
        ViewStyle viewStyle, ComponentHandle handle)
    {
        boolean styleExists = false;
        DataComponentHandle dataHandle = null;

        // Handles that are not data handles always take the plain background branch.
        if (handle instanceof DataComponentHandle)
        {
            dataHandle = (DataComponentHandle)handle;
        }

        if (dataHandle != null && isEditableColorShown() && 
            isCellEditable (viewStyle, dataHandle) )
        {
          Color color = null;
          if ( viewStyle.isEditBackgroundUsed() )
          {
            color = viewStyle.getEditBackground();
          }
    
          // Falls back when the edit background is not used or is null.
          if (color == null)
          {
              if ( viewStyle.isBackgroundUsed() )
              {
                  color = viewStyle.getBackground();
              }
          }
          if (color != null)
          {
            styleExists = true;
            style.setProperty ("background-color", 
                colorToHexString(color.getRGB()));
          }
        }
        else
        {
          Color color = null;
          if ( viewStyle.isBackgroundUsed() )
          {
              color = viewStyle.getBackground();
          }
          if (color != null)
          {

            styleExists = true;
            style.setProperty ("background-color", 
               colorToHexString(color.getRGB())  );
          }
        }
        return styleExists;
    }

    /**
     * This method is used to verify that the cell is editable.
     * @param viewStyle 
     * @param handle
     * @return true if the cell is editable
     */
    protected boolean isCellEditable (ViewStyle viewStyle, 
        ComponentHandle handle)
    {
        boolean editable = false;
        if (handle != null && 
            (handle instanceof DataComponentHandle) )
        {
            // The result depends only on the handle's type and the grid's flag, so every data cell
            // of a grid that allows editing counts as editable here.
            editable = m_gridView.isCellEditingAllowed();
        }
        return editable;
    }
    /**
     * This method is for subclasses to override.
     *
     * @return true EDIT fields should be background color coded
     */
    protected boolean isEditableColorShown()
    {
        // Returning false in a subclass sends every cell through the plain background branch.
        return true;
    }

    protected int getNearestUnusedExcelPaletteColorIndex(int rgb)
    {
        // define
        int retIndex = -1;
        // The starting value exceeds the largest possible squared distance, 3*255*255 = 195075, so
        // the first unused candidate is always accepted.
        int smallest = 0x1000000;
       
        int r, g, b;
        // split the color into its components for comparison
        r = 0xff & (rgb >>> 16);
        g = 0xff & (rgb >>> 8);
        b = 0xff & (rgb >>> 0);

        // locate unused palette colors
        boolean bToolbarIndexAvailable = false;
        // Candidates are scanned in m_paletteIndexes order; beyond position 40 the scan continues
        // only while none of the first 40 positions was unused, so a free slot among those first
        // 40 is always preferred.
        for (int i=0;
          (i<m_paletteIndexes.length && (i<40 || !bToolbarIndexAvailable));
          i++)
        {
          // get the next candidate excel color palette index
          int index = m_paletteIndexes[i]-1;
          // Entries of m_paletteIndexes are one-based and are reduced by one before indexing the
          // used flags and DEFAULT_PALETTE.
          if (!m_paletteIndexUsed[index])
          {
            if (i < 40)
            {
              bToolbarIndexAvailable = true;
            }
            // compute distance
            int r2 = 0xff & (DEFAULT_PALETTE[index] >>> 16);
            int g2 = 0xff & (DEFAULT_PALETTE[index] >>> 8);
            int b2 = 0xff & (DEFAULT_PALETTE[index] >>> 0);
            // Squared distance in RGB space; comparing 0xFF0000 with 0xFF3300 gives 51*51 = 2601.
            int distsqr = (r - r2)*(r - r2) + (g - g2)*(g - g2) + (b - b2)*(b - b2);
            // A strict comparison keeps the earlier candidate when two distances tie.
            if (distsqr < smallest)
            {
		      // save distance and index
		      retIndex = index;
		      smallest = distsqr;
		    }
		  }
		}

		// Return the index of the nearest unused palette color
		// or -1 if no unused palette index was found
		return retIndex;
	}

	protected int getExcelPaletteColorIndex(int rgb)
	{
		// define
		int index = -1;
		// Color.getRGB carries an alpha byte, so it is masked off before comparing; 0xFF336699
		// becomes 0x336699.
		int color = rgb & 0x00ffffff;

		// find index in the color palette
		for (int i=0; i<m_colorPalette.length; i++)
		{
			// Only exact matches count, and the first matching slot is returned.
			if (color == m_colorPalette[i])
			{
				index = i;
				break;
			}
		}
		return index;
	}

	// returns the #rrggbb string of the color and records the color in the palette
	protected String colorToHexString(int colorRGB)
	{
        // define
        String hexString = toHexString(colorRGB);

		// get excel's color palette index
		int existingIndex = getExcelPaletteColorIndex(colorRGB);
		// An existing palette color only marks its slot used and adds nothing to the custom color
		// map.
		if (existingIndex > -1)
		{
			// found existing color in excel's palette
			m_paletteIndexUsed[existingIndex] = true;
		}
		else if (!m_colorHashMap.containsKey(hexString))
		{
			// color is new, check possible addition to palette
			int size = m_colorHashMap.size();
			// The map counts placed custom colors; once it reaches getMaxColorPaletteSize, new
			// colors are logged and not placed, but their hex text is still returned.
			if (size < getMaxColorPaletteSize())
			{
				// select user color index slot
				int index = getNearestUnusedExcelPaletteColorIndex(colorRGB);
				// -1 means every candidate slot is taken; the color is then not recorded, so a
				// later identical color tries again.
				if (index > -1)
				{
					// mark index slot taken
					m_colorHashMap.put(hexString, new Integer(index));
					m_paletteIndexUsed[index] = true;

					// set this value in the palette
					m_colorPalette[index] = 0x00ffffff & colorRGB;
				}
			}
			else
			{
                m_eh.log("too many custom colors in palette",
                  this.getClass().getName(), 
                  "protected String colorToHexString(int colorRGB)");
			}
		}

		// return hexstring representation
		return hexString;
	}

    /**
     * returns a string of format #rrggbb
     */
    protected static String toHexString (int value)
    {
      // Masking drops alpha; 0xFF00FF00 becomes 0x00FF00, hexadecimal "ff00", padded to "#00ff00"
      // in lowercase.
      value = value & 0x00ffffff;
      String hexStr = Integer.toHexString (value);
      String poundStr = "#";

      StringBuffer buff = new StringBuffer (poundStr);
      // Integer.toHexString omits leading zeros, so the result is padded to exactly six digits.
      int pad0 = 6 - hexStr.length ();
      while (pad0-- > 0)
      {
        buff.append ("0");
      }
      buff.append (hexStr);                                 

      return buff.toString ();
    }

    private String _getBorderStyle (int borderStyle)
    {
        // Several codes share "dotted", and any code not listed falls through to "none".
        switch (borderStyle)
        {
          case 2:
            return "dashed";
          case 6:
            return "double";
          case 3:
          case 4:
          case 5:
            return "dotted";
          case 1:
            return "solid";
          case 7:
          case 0:
          default:
            return "none";
        }
	}

    /**
    * pads the number with leading zeros to three digits
    */
    private String _zeroFillNumber (int n)
    {
        String ns = null;
        // Pads to three digits: 7 gives "007" and 42 gives "042"; values of 1000 or more are
        // logged and returned with a "#" prefix, such as "#1000".
        if (n < 10)
            ns = "00" + n;
        else if (n < 100)
            ns = "0" + n;
        else if (n < 1000)
            ns = ""+n;
        else
        {
            m_eh.log("Error: logic only accomodates 999 sheets!", 
              this.getClass().getName(), "_zeroFillNumber");
            ns = "#" + n;
        }
        return ns;
    }

	protected GridViewFormatManager m_formatMgr;
	protected GridViewDatabodyStyleManager m_databodyStyleMgr;
	protected GridViewHeaderStyleManager m_headerStyleMgr;
	private ViewStyle m_clearDatabodyViewStyle;
	private ViewStyle m_clearColHeaderViewStyle;
	private ViewStyle m_clearRowHeaderViewStyle;
	private ViewStyle m_clearPagingControlViewStyle;
	private ViewStyle m_clearGraphPagingControlViewStyle;

	/**
   * Raw list that populateStyleList fills and genStyleSheet writes; it must be created before
   * populateStyleList runs, and entries that are not CSSStyle are skipped when written.
   */
	protected ArrayList m_styleList;
	/* members for Excel/HTML export */
	//gives the Nth physical page rendered
	//one based number of sheet currently being exported
	private int m_exportPage;
	/**
     * Reset only for an independent page with one page per sheet, so pages sharing a sheet add up
     * and the row limit applies to their sum.
     */
	//stores the number of rows rendered on a sheet, for exporting to Excel
	/**
     * Compared against getMaxAllowedRows before each table is written; graphs also add an
     * estimated row count here.
     */
	//how many rows have been exported to current sheet
	private int m_rowsOnSheet = 0;
	// indicates the page that is currently being exported, needed to deal with pages_per_sheet expectation
	//one based counter
	/**
	 * Starts at 1 and is read by genTOC as one past the last finished page, so a value of 4 lists
	 * pages 1 to 3.
	 */
	/**
   * Starts at 1; genBaseExport treats m_currPage - 1 as the number of page sheets, plus one more
   * when a table of contents is generated.
   */
	private int m_currPage = 1;
	//track our current graph
	//one based counter
	private int m_currGraph = 1;

	private String m_mainPath = null;
	/**
     * The text before the last '.' of this name is the base of every temp file name built by
     * makeTempFileName.
     */
	/**
     * Written unescaped between the title tags, with the same null behaviour as the generator
     * text.
     */
	private String m_mainExportName = null;
	// name of the exported html file
	private String m_mainHtmlFile = null;
	private String m_mainDirExt = "_files";
	/* names of the overall output directory and temp output stream */
	/**
     * Prefix removed from image paths when there is one page per sheet, so the img reference
     * becomes relative.
     */
	/**
     * Folder that holds per-sheet output; makeOutputStreamInFolder joins names onto it, and
     * checkForExistence clears known files from it.
     */
	private String m_mainDirFile = null;
	/**
     * Passed to makeOutputStream when combined output opens its single stream on the first
     * independent page.
     */
	private String m_mainTempName = null;
	/**
     * Field initializers run in declaration order while m_mainHtmlFile is still null, so this and
     * m_relativeDirFile start out null, not linked to later values of the main fields.
     */
	/**
	 * These two start as null because the fields they copy are still null at construction; init
	 * assigns the real values.
	 */
	private String m_relativeMainFile = m_mainHtmlFile;
	private String m_relativeDirFile = m_mainDirFile;
	/**
   * Decimal and thousands separators written into the table rule of each sheet header; they
   * default to "." and ",".
   */
	private String m_decSeparator = ".";
	private String m_grpSeparator = ",";

	/* keeps track of the page titles and dimensions, for the table of contents */
	/**
     * Receives the full name of every graph image written by exportGraphFile.
     */
	/**
     * Collects the path of every file opened in mode 1, in the order opened; zip and Storage
     * targets are not added.
     */
	private Vector m_pages = null;
	/**
     * Gets one worksheet label per exported page when labels exist.
     */
	/**
     * Sheet titles built in exportPageHeader from the page labels; m_pageViewTypes grows in step
     * with this only when exporting unlinked views.
     */
	/**
	 * Parallel to m_pageViewTypes: entry i-1 holds the newline-separated title of page i, one
	 * "dimension:member" pair per line.
	 */
	private Vector m_pageTitles = null;
	/**
	 * Entry i-1 holds an Integer view type for page i: 0 crosstab, 1 graph, 2 table; other values
	 * give an empty cell.
	 */
	private Vector m_pageViewTypes = null;
	/**
     * Gets the Worksheet heading once, on page 1, when labels exist.
     */
	/**
     * Distinct page-dimension names, taken from the text before the first colon of each page
     * label.
     */
	/**
	 * Names of the page dimensions, one TOC column each; genTOC needs this to be non-null.
	 */
	private Vector m_pageDims = null;

	/* determines whether to put everything in one file or separate according to params */
	/**
   * Defaults to true, so genBaseExport writes a single combined main page and genSheetFooter
   * closes an extra div unless this is cleared.
   */
	/**
	 * Set in initCommon: true when getPagesPerSheet() is 0, meaning everything goes into one file
	 * through a temp file.
	 */
	private boolean m_combineOutput = true;
	/**
	 * Only tested against null: when set, every sheet, stylesheet, tabstrip and file list
	 * reference is prefixed with m_relativeDirFile and a slash.
	 */
	/**
   * Only its nullness is used here: when set, the file-list and stylesheet links in sheet headers
   * are prefixed with m_relativeDirFile.
   */
	private String m_currBaseURI = null;
	/**
     * When true, the text from _createJSPHeader is put ahead of the html tag, so it becomes the
     * very first content of the result.
     */
	private boolean m_bMainJSP = false;

	/**
     * Used only in output mode 3; every storage it creates is also kept in m_storages.
     */
	private StorageGroup m_storageGroup = null;
	private Storage m_storage = null;
	private Storage m_tempStorage = null;
	/**
     * Receives each non-temp Storage created in mode 3; temp Storages are kept only in
     * m_tempStorage.
     */
	private Vector m_storages = null;

	/**
     * Its mso-number-format is compared with each cell's format so that a format the class already
     * applies is not repeated inline.
     */
	/**
     * Template cloned for a cell whose own ViewStyle converts to nothing, so the template itself
     * is never modified.
     */
	/**
   * Prepared outside these methods; populateStyleList adds it as the databody style and skips it
   * when still null.
   */
	private CSSStyle m_databodyCSSStyle = null;

	/**
     * Stays null until combined output opens it on the first independent page; a non-null writer
     * tells later pages the combined stream is already open.
     */
	private PrintWriter m_prwriter = null;
	private OutputStream m_ostream = null;
	/**
     * Output mode 2 only: one entry is opened and closed per graph on this shared stream.
     */
	private ZipOutputStream m_zipOutputStream = null;

	private ZipOutputStream m_tempZipOutputStream = null;
	private String m_mainZipName = null;
	/**
     * Holds the finished temp zip's bytes after closeCurrentOutputStream, which openInputStream
     * wraps to read the temp output back.
     */
	private byte[] m_tempByteArray = null;
	private ByteArrayOutputStream m_tempByteArrayOutputStream = null;

	protected void init() throws Exception,
	        FileNotFoundException, EdgeOutOfRangeException {
		// Records the view type mask as it was when this export started.
		m_oldViewTypeExported = getViewTypeExported();

		// initialize vars...
		m_prwriter = null;
		m_ostream = null;
		m_mainZipName = null;
		m_zipOutputStream = null;
		m_tempZipOutputStream = null;
		m_tempByteArrayOutputStream = null;
		m_tempByteArray = null;

		m_mainURL = null;

		m_storageGroup = null;
		m_storage = null;
		m_tempStorage = null;

		// New vectors are created on each export because term sets the page and storage lists to
		// null.
		m_pages = new Vector();
		m_storages = new Vector();
		m_pageTitles = new Vector();
		m_pageViewTypes = new Vector();
		m_pageDims = new Vector();
		m_exportPage = 1;
		m_totalExportPages = getTotalExportPages();

		m_rowsOnSheet = 0;

		m_styleList = new ArrayList();
		// init color arrays; palette indexes 0 and 1 are always marked as used
		m_colorHashMap = new HashMap();
		m_paletteIndexUsed = new boolean[getMaxColorPaletteSize()];
		for (int c = 0; c < m_paletteIndexUsed.length; c++) {
			if (c != 0 && c != 1) {
				m_paletteIndexUsed[c] = false;	
			} else {
				m_paletteIndexUsed[c] = true;	
			}            
		}
		m_colorPalette = new int[getMaxColorPaletteSize()];
		for (int c = 0; c < m_colorPalette.length; c++) {
			m_colorPalette[c] = DEFAULT_PALETTE[c];
		}

		// initCommon must run before the storage-group test below, because that test reads
		// m_combineOutput, which initCommon sets.
		initCommon();
        
		m_currPage = 1;
		m_currGraph = 1;

		// m_storageCallback defaults to null, so it must be set before init whenever either mode
		// is 3.
		if ((_getOutputMode() == OUTPUT_STORAGE_CALLBACK) ||
		        (m_combineOutput && (_getTempFileOutputMode() == OUTPUT_STORAGE_CALLBACK))) {
			m_storageGroup = m_storageCallback.createStorageGroup();
		}

		// setup the output file(s) & folder(s)...
		// Note: "getPath()" can return null ...

		String fullPath = getPath();
		if (fullPath == null) {
			fullPath = "";
		}
		// A trailing separator is added so names can be appended directly, e.g. "/tmp/out" becomes
		// "/tmp/out/" and then "/tmp/out/report.htm".
		if (fullPath.length() > 0) {
			if (!fullPath.endsWith(File.separator)) {
				fullPath = fullPath + File.separator;
			}
		}

		// Only mode 1 keeps the directory in the main names; other modes build names without it.
		if (_getOutputMode() == OUTPUT_FILE_SYSTEM) {
			m_mainPath = fullPath;
		}
		else {
			m_mainPath = "";
		}
		m_mainExportName = getFileName();
		// In mode 2 a name like "report.zip" becomes "report.htm", which is used for the main HTML
		// file and later to derive the zip name.
		if( (_getOutputMode() == OUTPUT_ZIP_FILE)
		&&  (m_mainExportName.endsWith(".zip"))) {
			m_mainExportName = m_mainExportName.substring(0, 
			                                              m_mainExportName.length() - 4) + ".htm";
		}

		// The last four characters are compared case-insensitively, so "Report.JSP" also sets
		// m_bMainJSP.
		String extension = m_mainExportName.substring(m_mainExportName.length() -  4, m_mainExportName.length());
		if(extension.equalsIgnoreCase(".jsp")) {
			m_bMainJSP = true;
		} else {
			m_bMainJSP = false;
		}
	
		m_mainDirExt = _getDirectoryExtension(m_locale);
		m_mainHtmlFile = m_mainPath + m_mainExportName;
		
		// Unlike m_mainHtmlFile, this always includes the path, whatever the mode; mode 2 uses it
		// to place the zip file.
		String fullHtmlFile = fullPath + m_mainExportName;
		m_currBaseURI = getBaseURI();
		if((m_currBaseURI != null)
		&& (!m_currBaseURI.endsWith("/"))) {
			m_currBaseURI = m_currBaseURI + "/";
		}
		
		// In mode 3 the URL-encoded connection string and group name are appended as path segments
		// when non-empty, e.g. "base/" with group "grp" becomes "base/grp/".
		if(_getOutputMode() == OUTPUT_STORAGE_CALLBACK) {
			if(m_currBaseURI != null) {
				String connString = m_storageGroup.getConnectionString();
				if((connString != null)
				&& (connString.length() > 0)) {
					m_currBaseURI = m_currBaseURI + URLEncoder.encode(connString) + "/";
				}
				String groupName = m_storageGroup.getGroupName();
				if((groupName != null)
				&& (groupName.length() > 0)) {
					m_currBaseURI = m_currBaseURI + URLEncoder.encode(groupName) + "/";
				}
			}
		}

		int pos;
		// The extension is swapped for the folder suffix, e.g. "report.htm" with "_files" gives
		// "report_files"; a name with no dot just gets the suffix appended.
		if ((pos = m_mainExportName.lastIndexOf('.')) > -1) {
			m_mainDirName = m_mainExportName.substring(0, pos) + m_mainDirExt;
		}
		else {
			m_mainDirName = m_mainExportName + m_mainDirExt;
		}
		m_mainDirFile = m_mainPath + m_mainDirName;
	
		// The link to the main file keeps only its name after the last separator. It is prefixed
		// with the base URI when one exists, which also becomes m_mainURL; otherwise it gets
		// "../", e.g. "../report.htm".
		if ((pos = m_mainHtmlFile.lastIndexOf(File.separator)) != -1) {
			m_relativeMainFile = m_mainHtmlFile.substring(pos + 1);
		}
		else {
			m_relativeMainFile = m_mainHtmlFile;
		}
		if(m_currBaseURI != null) {
			m_relativeMainFile = m_currBaseURI + m_relativeMainFile;
			m_mainURL = m_relativeMainFile;
		} else {
			m_relativeMainFile = "../" + m_relativeMainFile;
		}
		if ((pos = m_mainDirFile.lastIndexOf(File.separator)) != -1) {
			m_relativeDirFile = m_mainDirFile.substring(pos + 1);
		}
		else {
			m_relativeDirFile = m_mainDirFile;
		}
		if(m_currBaseURI != null) {
			m_relativeDirFile = m_currBaseURI + m_relativeDirFile;
		}

		// The temp file is placed in the export directory only when temp output mode is 1.
		if (_getTempFileOutputMode() == OUTPUT_FILE_SYSTEM) {
			m_mainTempName = makeTempFileName(fullPath, "mainTmp");
		}
		else {
			m_mainTempName = makeTempFileName("", "mainTmp");
		}

		if ((_getOutputMode() == OUTPUT_FILE_SYSTEM)
		        || (_getTempFileOutputMode() == OUTPUT_FILE_SYSTEM)) {
			// When the target does not already exist, non-combined file output creates the
			// companion folder; otherwise a file-mode temp file is marked for deletion when the
			// JVM exits.
			if (!checkForExistence()) {
				if ((_getOutputMode() == OUTPUT_FILE_SYSTEM) && !m_combineOutput) {
					makeOutputFolder(m_mainDirFile);
				}
				else if (_getTempFileOutputMode() == OUTPUT_FILE_SYSTEM) {
					File mainTempFile = new File(m_mainTempName);
					mainTempFile.deleteOnExit();
				}
			}
		}
		if (_getOutputMode() == OUTPUT_ZIP_FILE) {
			// A caller-supplied stream is used as is; without one, a zip file is created next to
			// the HTML name, e.g. "/tmp/out/report.htm" gives "/tmp/out/report.zip".
			OutputStream os = getOutputStream();
			if (os == null) {
				m_mainZipName = fullHtmlFile;
				int extIndex = m_mainZipName.lastIndexOf(".");
				if (extIndex > -1) {
					m_mainZipName = m_mainZipName.substring(0, extIndex);
				}
				m_mainZipName = m_mainZipName + ".zip";
				os = new FileOutputStream(m_mainZipName);
			}
			m_zipOutputStream = new ZipOutputStream(os);
			m_zipOutputStream.setMethod(ZipOutputStream.DEFLATED);
			m_zipOutputStream.setLevel(Deflater.BEST_COMPRESSION);
		}
		// Combined output with temp mode 2 keeps the temp content as a deflated zip in memory
		// instead of on disk.
		if (m_combineOutput && _getTempFileOutputMode() == OUTPUT_ZIP_FILE) {
			m_tempByteArrayOutputStream = new ByteArrayOutputStream();
			m_tempZipOutputStream = new ZipOutputStream(m_tempByteArrayOutputStream);
			m_tempZipOutputStream.setMethod(ZipOutputStream.DEFLATED);
			m_tempZipOutputStream.setLevel(Deflater.BEST_COMPRESSION);
		}
	}

	protected void initCommon() {
		// The cancel flag and page slicing are reset for every export, even one that exports no
		// grid parts.
		m_bCanceled = false;

		m_pageHPos = null;
		m_pageSlice = -1;

		// Mask bits 1 and 2 select grid parts and bit 4 selects the graph; styles are only
		// prepared for the parts being exported.
		if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
			m_decSeparator = m_gridView.getViewFormat()
			        .getDecimalSeparatorSymbol() + "";
			m_grpSeparator = m_gridView.getViewFormat()
			        .getThousandSeparatorSymbol() + "";

			m_formatMgr = m_gridView.getGridViewFormatManager();
			m_databodyStyleMgr = m_gridView.getGridViewDatabodyStyleManager();
			m_headerStyleMgr = m_gridView.getGridViewHeaderStyleManager();

			// make a clear-style and reset its bits used...
			m_clearDatabodyViewStyle = (ViewStyle) m_gridView
			        .getDatabodyViewStyle().clone();
			// The view style is cloned, so clearing its used bits leaves the live one alone. The
			// edit background and foreground flags are read before clearUsedBits and restored
			// after, so only they survive the reset.
			boolean bEditBackgroundUsed = m_clearDatabodyViewStyle
			        .isEditBackgroundUsed();
			boolean bEditForegroundUsed = m_clearDatabodyViewStyle
			        .isEditForegroundUsed();
			m_clearDatabodyViewStyle.clearUsedBits();
			m_clearDatabodyViewStyle
			        .setEditBackgroundUsed(bEditBackgroundUsed);
			m_clearDatabodyViewStyle
			        .setEditForegroundUsed(bEditForegroundUsed);

			m_clearColHeaderViewStyle = (ViewStyle) m_gridView
			        .getColumnHeaderViewStyle().clone();
			m_clearColHeaderViewStyle.clearUsedBits();
			m_clearRowHeaderViewStyle = (ViewStyle) m_gridView
			        .getRowHeaderViewStyle().clone();
			m_clearRowHeaderViewStyle.clearUsedBits();
			m_clearPagingControlViewStyle = (ViewStyle) m_gridView
			        .getPagingControlViewStyle().clone();
			m_clearPagingControlViewStyle.clearUsedBits();

			m_databodyCSSStyle = createDatabodyCSSStyle();

			populateStyleList(m_gridView);
		}

		if ((getExportableGraph() != null)
		        && ((getViewTypeExported() & 4) != 0)) {
			m_clearGraphPagingControlViewStyle = (ViewStyle) getExportableGraph()
			        .getPagingControlViewStyle().clone();
			m_clearGraphPagingControlViewStyle.clearUsedBits();
			populateStyleList(getExportableGraph());
		}

		// For example, 0 pages per sheet gives one combined file with no TOC, and any other value
		// gives separate sheets plus a TOC.
		m_combineOutput = (getPagesPerSheet() == PAGES_ALL);
		m_genTOC = !m_combineOutput;
	}

	protected void term(boolean abort) throws Exception, IOException {
		// In combined mode the sheet footer is written before the current stream is ended with
		// makeOutputStream(null, false), the call used throughout to end one output before the
		// next.
		if (m_combineOutput) {
			genSheetFooter();
		}
		makeOutputStream(null, false);

		if (!abort && !isCanceled()) {
			// Separate-sheet mode writes sheet000.htm, tabstrip.htm, stylesheet.css, filelist.xml
			// and finally the main HTML file; each is skipped if its stream cannot be opened or
			// the export is canceled.
			if (!m_combineOutput) {
				if (m_genTOC) {
					if (makeOutputStreamInFolder("sheet000.htm", false)) {
						genTOC();
						makeOutputStream(null, false);
					}
				}

				if (makeOutputStreamInFolder("tabstrip.htm", false)
				        && !isCanceled()) {
					genTabStrip(m_currPage);
					makeOutputStream(null, false);
				}
				if (makeOutputStreamInFolder("stylesheet.css", false)
				        && !isCanceled()) {
					genStyleSheet();
					makeOutputStream(null, false);
				}
				if (makeOutputStreamInFolder("filelist.xml", false)
				        && !isCanceled()) {
					genFileList(m_currPage);
					makeOutputStream(null, false);
				}

				if (makeOutputStream(m_mainHtmlFile, false) && !isCanceled()) {
					genBaseExport();
					makeOutputStream(null,false);
				}
			}
			else {
				// Combined mode copies the temp file line by line into the main file. The first
				// "$INSERT_STYLELIST$" line is replaced by the generated stylesheet and the first
				// "$INSERT_PALETTE$" line by the palette XML; later copies of either marker are
				// written through unchanged.
				BufferedReader in = openInputStream(m_mainTempName);
				if (in != null) {
					boolean finished = false;
					if (makeOutputStream(m_mainHtmlFile, false)) {
						String _line;
						boolean _checkForStyleListInsertion = true;
						boolean _checkForPaletteInsertion = true;

						while (!isCanceled()) {
							_line = in.readLine();
							if (_line != null) {
								if (_checkForStyleListInsertion
								        && _line
								                .equals(
								                        "$INSERT_STYLELIST$")) {
									genStyleSheet();
									_checkForStyleListInsertion = false;
								}
								else if (_checkForPaletteInsertion
								        && _line
								                .equals(
								                        "$INSERT_PALETTE$")) {
									String colorPalette = _createColorPaletteXML();
									if (colorPalette != null) {
										out(colorPalette + "\n");
									}
									_checkForPaletteInsertion = false;
								}
								else {
									out(new String(_line + "\n"));
								}
							}
							else {
								break;
							}
						}
						makeOutputStream(null, false);
						// finished is set even when the loop stopped on cancel, so the temp file
						// is still deleted in temp mode 1.
						finished = true;
					}
					else {
						m_eh.log(
						        "error creating export file "
						                + m_mainHtmlFile, this
						                .getClass().getName(), "term");
					}
					_closeInputStream(in);
					in = null;
					if (finished && (_getTempFileOutputMode() == OUTPUT_FILE_SYSTEM)) {
						deleteFile(m_mainTempName);
					}
				}
				else {
					m_eh.log("error opening input stream to temp file", this
					        .getClass().getName(), "term");
				}
			}
			
			// Create the encoding file!
			if(_getOutputMode() == OUTPUT_STORAGE_CALLBACK) {
				String currEncoding = getCharacterEncoding();
				setCharacterEncoding("UTF-8");
				if(makeOutputStream("export.encoding.file", false) && !isCanceled()) {
					out(currEncoding);
					makeOutputStream(null, false);
				}
				setCharacterEncoding(currEncoding);
			}
		}

		// finish writes the zip directory even when the caller owns the stream; the caller's
		// stream is not closed here.
		if(m_zipOutputStream != null) {
			m_zipOutputStream.finish();
		}

		// If the output will not be closed externally then
		// we need to close it here.
		if((_getOutputMode() == OUTPUT_ZIP_FILE) &&
		        (getOutputStream() == null)) {
			m_zipOutputStream.close();
		}
		m_zipOutputStream = null;

		// The in-memory temp zip is always finished and closed, and its field is cleared either
		// way.
		if(m_tempZipOutputStream != null) {
			m_tempZipOutputStream.finish();
			m_tempZipOutputStream.close();
		}
		m_tempZipOutputStream = null;

		// On abort or cancel every recorded page file, the companion folder, the mode 2 zip file
		// and every recorded storage are deleted.
		if (isCanceled() || abort) {
			if (m_pages != null) {
				for (int i = 0; i < m_pages.size(); i++) {
					deleteFile((String) m_pages.elementAt(i));
				}
				deleteFile(m_mainDirFile);
			}
			if ((_getOutputMode() == OUTPUT_ZIP_FILE) && (m_mainZipName != null)) {
				deleteFile(m_mainZipName);
			}
			if (m_storages != null) {
				for (int i = 0; i < m_storages.size(); i++) {
					((Storage) m_storages.elementAt(i)).delete();
				}
			}
		}
		// The temp storage is deleted and the storage group closed whether or not the export
		// succeeded.
		if (m_tempStorage != null) {
			m_tempStorage.delete();
			m_tempStorage = null;
		}
		if (m_storageGroup != null) {
			m_storageGroup.close();
			m_storageGroup = null;
		}
		m_storage = null;

		// Entries are cleared before the vectors are dropped; with the total reset to -1, the
		// object is left ready for the next init.
		if (m_pages != null) {
			for (int i = 0; i < m_pages.size(); i++) {
				m_pages.set(i, null);
			}
		}
		if (m_storages != null) {
			for (int i = 0; i < m_storages.size(); i++) {
				m_storages.set(i, null);
			}
		}
		m_pages = null;
		m_storages = null;
		m_totalExportPages = -1;

		return;
	}

	/**
	 * Does nothing in this class.
	 */
	protected void termDependentExport(boolean abort) throws Exception, IOException {}

   /**
   * exports the page
   */
  protected void doExport() throws Exception {   

    // Remember the current logical page
    int[] currentHPos = null;
  
    // Keeps the first failure so that term and the endExport notifications still run before it is
    // rethrown at the end.
    Exception ex=null;

    // Notify the GridViewCommon so can do any setup.
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      // The view type is a bit mask: bits 1 or 2 select the grid view and bit 4 the exportable
      // graph, so each view is notified only when it takes part.
      if (!m_gridView.startExport()) {
        m_eh.log("GridViewCommon.startExport() returned false - unable to export", this.getClass().getName(), "doExport");
        return;
      }
    }
  
    // Notify the ExportableGraph
    if ((getExportableGraph() != null) && ((getViewTypeExported() & 4) != 0)) {
      if (!m_exportableGraph.startExport()) {
        m_eh.log("ExportableGraph.startExport() returned false - unable to export", this.getClass().getName(), "doExport");
        if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
          m_gridView.endExport();
        }
        return;
      }
    }

    try {
    
      // Do initialization
      init();
  
      // A page range of 1 exports just the current page plus dependent views, 0 exports every
      // page-edge position, and any other value walks the explicit page list.
      if (getExportPageRange() == RANGE_CURRENT) {
      
        // export the page currently pointed to by this port and then go no further.
        exportPage(false);

        if (getDependentExports() != null) {
          for (int i=0; (i < getDependentExports().length) && (!isCanceled()); i++) {
            if (getDependentExports()[i] == null) {
              m_eh.log("unable to export - null export engine provider", this.getClass().getName(), "doExport");
              continue;
            }
            
            HashMap<String,Object> attribs = new HashMap<String,Object>();
            // Passes the dependent's index to its provider under the key "D_E_I".
            attribs.put("D_E_I", new Integer(i));
            m_currentDependentExport = getDependentExports()[i].getGridViewExcelHTMLExport(attribs);
            if (m_currentDependentExport == null) {
              m_eh.log("unable to export - null dependent export engine returned", this.getClass().getName(), "doExport");
              continue;
            }
            
            // State is copied into the dependent before its export and copied back afterwards, so
            // that changes the dependent makes carry over to the next dependent and to this
            // exporter.
            copyState(this,m_currentDependentExport);
            // Dependent views are numbered from 1, so the dependent at index 0 gets view index 1.
            m_currentDependentExport.setViewIndex(i+1);
            m_currentDependentExport.doDependentExport();
            copyState(m_currentDependentExport,this);
            getDependentExports()[i].releaseGridViewExcelHTMLExport(m_currentDependentExport);
            m_currentDependentExport=null;
          }
        }

      } else if (getExportPageRange() == RANGE_ALL) {
      
        // Get the dataModel, dataDirector, etc. - this will be from either the grid or exportable graph depending on
        // whether the grid is exporting the graph or otherwise.
        DataviewCommon thisDVC = null;
        // With unlinked views the graph and the grid each have their own model, so whichever one
        // is placed first on the page supplies the page edge walked in this pass.
        if (!isExportingUnlinkedViews()) {
          thisDVC = getDataviewCommon();
        } else {
          if (getGraphPositionOnPage() == 0) {
            thisDVC = getExportableGraph().getDataviewCommon();
          } else {
            thisDVC = m_gridView;
          }
        }
      
        // service all page edge positions
        DataAccess da = thisDVC.getModel().getDataAccess();
        DataDirector   dd = thisDVC.getModel().getDataDirector();
        currentHPos = da.getEdgeCurrentHPos(2);
        int[] hPos = da.getFirstHPos(2);
      
        // Check the total number of sheets to make sure not too many.
        int totalSheets = _calcTotalExportSheets();
        // When the total exceeds the maximum, the excess is taken off the page sheet budget. For
        // example, with 12 total sheets, a maximum of 10 and 8 page sheets, only 6 pages are
        // exported.
        int totalPageSheets = _calcTotalExportPageSheets(); 
        boolean tooManySheets = (totalSheets > getMaxAllowedSheets());
        if (tooManySheets) {
          totalPageSheets = totalPageSheets - (totalSheets - getMaxAllowedSheets());
          m_eh.log("too many sheets - only exporting first " + getMaxAllowedSheets(), this.getClass().getName(), "doExport");
        }
      
        boolean bval = true;
        // The page edge is moved to the first position only when it is not already there.
        if (!GridViewUtils.equalsHPos(currentHPos, hPos)) {
          bval = _setLogicalPage(hPos, thisDVC);
        }
      
        int pageSheets = 0;
        // When exporting unlinked views, export only the view placed first on the page in this pass.
        if (isExportingUnlinkedViews()) {
          if (getGraphPositionOnPage() == 0) {
            // The view type is switched temporarily so that exportPage writes only the view being
            // paged; the finally block restores it.
            setViewTypeExported(4);
          } else {
            setViewTypeExported(3);
          } 
        }
      
        if (bval && !isCanceled()) {
        
          exportPage(false);
          pageSheets++;
          // Edge 2 is the page edge. The loop stops at the last position, on cancel, or when the
          // sheet budget is used up. A position that cannot be set is skipped without counting
          // toward the budget.
          while (((hPos = da.getNextHPos(2,hPos)) != null) && (!isCanceled() && (!tooManySheets || pageSheets < totalPageSheets))) {
            if (_setLogicalPage(hPos, thisDVC)) {
              exportPage(false);
              pageSheets++;
            }
          }
          // Puts the view back on the page it showed before the export started.
          _setLogicalPage(currentHPos, thisDVC);
        }
      
        // Export the pages of the other unlinked view.
        if (isExportingUnlinkedViews() && bval && !isCanceled()) {
        
          // Get the DataviewCommon that was not exported the first page.
          if (getGraphPositionOnPage() == 0) {
            // The second pass exports the view that was not paged first.
            setViewTypeExported(3);
            thisDVC = m_gridView;
          } else {
            setViewTypeExported(4);
            thisDVC = getExportableGraph().getDataviewCommon();
          }
        
          // Get the dataModel, dataDirector, etc. - this will be from either the grid or exportable graph depending on
          // whether the grid is exporting the graph or otherwise.
          da = thisDVC.getModel().getDataAccess();
          dd = thisDVC.getModel().getDataDirector();
          currentHPos = da.getEdgeCurrentHPos(2);
          hPos = da.getFirstHPos(2);
      
          if (!GridViewUtils.equalsHPos(currentHPos, hPos)) {
            bval = _setLogicalPage(hPos, thisDVC);
          }
        
          if (bval && !isCanceled()) {
        
            exportPage(false);
            // pageSheets is not reset, so the sheet budget covers both unlinked views together.
            pageSheets++;
            while (((hPos = da.getNextHPos(2,hPos)) != null) && (!isCanceled() && (!tooManySheets || pageSheets < totalPageSheets))) {
              if (_setLogicalPage(hPos, thisDVC)) {
                exportPage(false);
                pageSheets++;
              }
            }
            _setLogicalPage(currentHPos, thisDVC);
          }
        }
      } else {
        if (getExportPageList() == null) {
          m_eh.log("null ExportPageList", this.getClass().getName(), "doExport");
        } else if (getExportPageList().isEmpty()) {
          m_eh.log("empty ExportPageList", this.getClass().getName(), "doExport");
        } else {
          DataviewCommon thisDVC = getDataviewCommon();
          DataAccess da = thisDVC.getModel().getDataAccess();
          Iterator iter = getExportPageList().iterator();
          int[] hPos = null;
          boolean valid = true;
          boolean firstDone = false;
        
          // Check the total number of sheets to make sure not too many.
          int totalSheets = _calcTotalExportSheets();
          int totalPageSheets = _calcTotalExportPageSheets(); 
          boolean tooManySheets = (totalSheets > getMaxAllowedSheets());
          if (tooManySheets) {
            totalPageSheets = totalPageSheets - (totalSheets - getMaxAllowedSheets());
            m_eh.log("too many sheets - only exporting first " + getMaxAllowedSheets(), this.getClass().getName(), "doExport");
          }
        
          int pageSheets = 0;
          while (iter.hasNext() && (!isCanceled() && (!tooManySheets || pageSheets < totalPageSheets))) {
            hPos = null;
            Object obj = iter.next();
            // Only int[] elements are treated as page positions; any other element is logged and
            // skipped.
            if (obj instanceof int[]) {
              hPos = (int[])obj;
              valid = true;
              // Only the first listed page is compared against the current position, to avoid a
              // redundant move; every later page is always set.
              if (!firstDone) {
                currentHPos = da.getEdgeCurrentHPos(2);
                if (!GridViewUtils.equalsHPos(currentHPos, hPos)) {
                  valid = _setLogicalPage(hPos);
                }
                firstDone = true;
              } else {
                valid = _setLogicalPage(hPos);
              }
              if (valid) {
                exportPage(false);
                pageSheets++;
              }
            } else {
              m_eh.log("non-hPos element of ExportPageList", this.getClass().getName(), "doExport");
            }
          }
        }
      }
    } catch (Exception e) {
      ex = e;
    } finally {
      // Restoring the view type here means the endExport checks below test the original type
      // rather than the one set for unlinked paging.
      if (m_oldViewTypeExported != getViewTypeExported()) {
        setViewTypeExported(m_oldViewTypeExported);
      }
    }
    
    // Notify the GridViewCommon that export is over.
    try {
      boolean isError = (ex != null);
      term(isError);
    } catch (Exception e) {
      // An exception from term is reported only when the export itself succeeded, so the earlier
      // and more relevant failure wins.
      if (ex == null) {
        ex = e;
      }
    }
  
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      m_gridView.endExport();
    }
  
    if ((getExportableGraph() != null)&& ((getViewTypeExported() & 4) != 0)) {
      m_exportableGraph.endExport();
    }
  
    // The exception is rethrown only after both views have been told the export ended.
    if (ex != null) {
      throw ex;
    }
  }

  /**
   * Exports the current page of a dependent view.
   */
  protected void doDependentExport() throws Exception {
  
    // Unlike doExport, this path uses initCommon and termDependentExport and exports only the
    // current page, with no page iteration.
    Exception ex=null;

    // Notify the GridViewCommon so can do any setup.
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      if (!m_gridView.startExport()) {
        m_eh.log("GridViewCommon.startExport() returned false - unable to export", this.getClass().getName(), "doDependentExport");
        return;
      }
    }
  
    // Notify the ExportableGraph
    if ((getExportableGraph() != null) && ((getViewTypeExported() & 4) != 0)) {
      if (!m_exportableGraph.startExport()) {
        m_eh.log("ExportableGraph.startExport() returned false - unable to export", this.getClass().getName(), "doExport");
        return;
      }
    }

    try {
      // Do initialization
      initCommon();
      // export the page currently pointed to by this port and then go no further.
      exportPage(true);
    } catch (Exception e) {
      ex = e;
    }
  
    // Notify the GridViewCommon that export is over.
    try {
      boolean isError = (ex != null);
      termDependentExport(isError);
    } catch (Exception e) {
      if (ex == null) {
        ex = e;
      }
    }
  
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      m_gridView.endExport();
    }
  
    if ((getExportableGraph() != null) && ((getViewTypeExported() & 4) != 0)) {
      m_exportableGraph.endExport();
    }
  
    if (ex != null) {
      throw ex;
    }
  }
 
  /**
   * Moves the page edge of the view returned by getDataviewCommon.
   */
  private boolean _setLogicalPage(int[] hPos) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
    return _setLogicalPage(hPos, getDataviewCommon());
  }

  /**
   * resets the current horizontal position of the given view.
   *
   * @param hPos The horizontal position array to be used.
   *
   * @return the result of changing the current horizontal position
   */
  private boolean _setLogicalPage(int[] hPos, DataviewCommon dvc) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {

    // The last index of hPos is passed as the layer to change; for a null position it is -1.
    int len = -1;
    if (hPos != null) {
      len = hPos.length - 1;
    }

    boolean bval = true;
    DataDirector dd = dvc.getModel().getDataDirector();

    // set the logical page
    bval = dd.changeEdgeCurrentHPos(2, hPos, len);

    m_pageHPos = hPos;
    // A new page clears any slice restriction, because -1 means no slice has been set.
    m_pageSlice = -1;

    return bval;
  }

  /**
   * Exports the current page.  The current page is determined by the current horizontal position and slice position.   
   *
   * @param dependent Flag to indicate if this is a dependent view.   
   */
  protected void exportPage(boolean dependent) throws Exception, ColumnOutOfRangeException, RowOutOfRangeException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException, IOException {

    // Only determine the column and row range when the grid is exported.
    int startCol = 0, endCol = 0, startRow = 0, endRow = 0;
    
    // The column and row ranges stay 0 unless the grid is exported. Otherwise they cover the whole
    // grid: for example, 5 columns and 3 rows give endCol 4 and endRow 2.
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      // Use the model of the GridViewCommon.
      DataAccess da = m_gridView.getModel().getDataAccess();

      // last column
      endCol = da.getEdgeExtent(0)-1;

      // last row
      endRow =da.getEdgeExtent(1)-1;
    }

    // Passes the computed ranges and the dependent flag to the range-based exportPage overload,
    // which writes the page.
    exportPage(startCol, endCol, startRow, endRow, dependent);

  }

    /**
     * Selects which entry of getWorksheetLabels() is recorded for the TOC; an index past the array
     * end, or a null entry, records the bundle's Unknown text instead.
     */
    private int m_viewIndex = 0;
    /**
     * Divisor for progress percentages, so an event reports floor(current * 100 / total); for
     * example, 37 rows of 200 gives 18.
     */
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
        if( !bDependentExport && this.getPagesPerSheet() == PAGES_SINGLE ) {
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
            if( _getOutputMode() == OUTPUT_FILE_SYSTEM ) {
                if( getPagesPerSheet() == PAGES_SINGLE )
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
            if( getPagesPerSheet() == PAGES_SINGLE ||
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

    /**
     * Keyed by the component info of a DataComponentHandle; consulted before a neighbour's style
     * is recomputed from its data.
     */
    protected HashMap m_viewStyleMap;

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
        if (getPagesPerSheet() == PAGES_SINGLE) {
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

        int outMode = _getOutputMode();
        OutputStream outStream = null;
        if (outMode == OUTPUT_FILE_SYSTEM) {
            outStream = new FileOutputStream(graphName);
        } else if (outMode == OUTPUT_ZIP_FILE) {
            ZipEntry ze = new ZipEntry(graphName);
            m_zipOutputStream.putNextEntry(ze);
            outStream = m_zipOutputStream;
        } else if (outMode == OUTPUT_STORAGE_CALLBACK) {
            // Storage names always use '/' separators, whatever the platform separator is.
            String filename = graphName.replace(File.separatorChar, '/');
            Storage storage = m_storageGroup.createStorage(filename);
            m_storages.add(storage);
            outStream = storage.openOutputStream();
        }

        m_exportableGraph.exportGraphToStream(outStream);

        // The zip stream is shared by later entries, so only the entry is closed; file and storage
        // streams are closed outright.
        if (outMode == OUTPUT_FILE_SYSTEM) {
            outStream.close();
        } else if (outMode == OUTPUT_ZIP_FILE) {
            m_zipOutputStream.closeEntry();
        } else if (outMode == OUTPUT_STORAGE_CALLBACK) {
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

    private FileOutputStream m_fos = null;
    private ZipInputStream m_tempZipInputStream = null;
    /**
     * Chooses whether the temp or the main output mode, zip stream and Storage are used when the
     * current writer is closed.
     */
    private boolean m_bTempFile = false; // Is the current output stream for temp file?

    /**
     * This method is used to create the cell CSS style for a cell during a report export.
     * The passed in style is converted to a CSSStyle; if that yields nothing, a copy of
     * the default databody cell CSS style is used. Borders that a neighbouring cell
     * already draws are set to none. Returns null if the style is not needed.
     * @param viewStyle  The style to convert.
     * @param row The row of the data item.
     * @param col The column of the data item.
     * @param handle The handle of the cell.
     * @param initStyle The initial style used to compute neighbouring cell styles.
     * @param pageHPos The page positions.
     */
    protected CSSStyle createDatabodyCSSStyleForExcel(
        ViewStyle viewStyle, 
        int row, 
        int col, 
        DataComponentHandle handle,
        ViewStyle initStyle,
        int[] pageHPos) 
        throws RowOutOfRangeException, EdgeOutOfRangeException, ColumnOutOfRangeException
    {
        CSSStyle cssStyle;
        // Stays false unless the conversion produced a style or a border was removed, so a plain
        // cell can be written without an inline style.
        boolean useStyle = false;
        
        cssStyle = convertViewStyleToCSSStyle(viewStyle, handle);
        if (cssStyle == null)
            cssStyle = (CSSStyle)m_databodyCSSStyle.clone();
        else 
            useStyle = true;
        
        DataAccess dataAccess = m_gridView.getModel().getDataAccess();
        DataComponentHandle sideHandle = null;
        Object data = null;

        // The cell above is checked only when it exists and this cell does not use flag 1; if the
        // cell above uses the paired flag 4, this cell's top border is dropped so the two cells do
        // not draw the same edge.
        if (row > 0 && !viewStyle.isBorderStyleUsed(1))
        {
            // The handle is built the same way the map keys are, so its component info finds the
            // neighbour's cached style.
            sideHandle = new DataComponentHandle(12, "DataCell", m_gridView, row - 1, col);
            ViewStyle aboveCellStyle = (ViewStyle)m_viewStyleMap.get(sideHandle.getComponentInfo());
            // With no cached style, the neighbour's style is recomputed from its unformatted
            // value, using the same initial style and page positions as this cell.
            if (aboveCellStyle ==  null)
            {   
                data = dataAccess.getValue(row-1, col, "dataUnformatted");
                aboveCellStyle = m_databodyStyleMgr.getDataStyle(m_gridView, data, initStyle, row-1, col, pageHPos);
            }
            if (aboveCellStyle != null && aboveCellStyle.isBorderStyleUsed(4))
            {
                cssStyle.setProperty("border-top","none");
                useStyle = true;
            }
        }
        // The same pairing applies to the left neighbour: flag 2 on this cell against flag 8 on
        // the cell at col - 1.
        if (col > 0 && !viewStyle.isBorderStyleUsed(2))
        {
            sideHandle = new DataComponentHandle(12, "DataCell", m_gridView, row, col - 1);
            ViewStyle leftCellStyle = (ViewStyle)m_viewStyleMap.get(sideHandle.getComponentInfo());
            if (leftCellStyle ==  null)
            {
                data = dataAccess.getValue(row, col-1, "dataUnformatted");
                leftCellStyle = m_databodyStyleMgr.getDataStyle(m_gridView, data, initStyle, row, col-1, pageHPos);
            }
            if (leftCellStyle != null && leftCellStyle.isBorderStyleUsed(8))
            {
                cssStyle.setProperty("border-left","none");
                useStyle = true;
            }
        }
        // Edge 1 gives the row count, so with 5 rows row 4 has no cell below and is skipped;
        // otherwise flag 4 here is paired with flag 1 below.
        if (row < dataAccess.getEdgeExtent(1)-1 && !viewStyle.isBorderStyleUsed(4))
        {
            sideHandle = new DataComponentHandle(12, "DataCell", m_gridView, row + 1, col);
            ViewStyle belowCellStyle = (ViewStyle)m_viewStyleMap.get(sideHandle.getComponentInfo());
            if (belowCellStyle ==  null)
            {
                data = dataAccess.getValue(row+1, col, "dataUnformatted");
                belowCellStyle = m_databodyStyleMgr.getDataStyle(m_gridView, data, initStyle, row+1, col, pageHPos);
            }
            if (belowCellStyle != null && belowCellStyle.isBorderStyleUsed(1))
            {
                cssStyle.setProperty("border-bottom","none");
                useStyle = true;
            }
        }
        // Edge 0 gives the column count, so the last column has no right neighbour; otherwise flag
        // 8 here is paired with flag 2 on the right.
        if (col < dataAccess.getEdgeExtent(0)-1 && !viewStyle.isBorderStyleUsed(8))
        {
            sideHandle = new DataComponentHandle(12, "DataCell", m_gridView, row, col + 1);
            ViewStyle rightCellStyle = (ViewStyle)m_viewStyleMap.get(sideHandle.getComponentInfo());
            if (rightCellStyle ==  null)
            {
                data = dataAccess.getValue(row, col+1, "dataUnformatted");
                rightCellStyle = m_databodyStyleMgr.getDataStyle(m_gridView, data, initStyle, row, col+1, pageHPos);
            }           
            if (rightCellStyle != null && rightCellStyle.isBorderStyleUsed(2))
            {
                cssStyle.setProperty("border-right","none");
                useStyle = true;
            }
        }
        
        // Null means neither the conversion nor any border rule produced something to write for
        // this cell.
        return useStyle ? cssStyle : null;
    }

    /**
     * Returns the CSS class name to be used on a databody cell.
     * @param row
     * @param col
     * @return
     */
    protected String getDatabodyStyleClass(int row, int col)
    {
        // Row and column are ignored here, so every databody cell gets the same class.
        return getStyleClass("bibdb");
    }
    /**
     * This will output the opening HTML tags for the entire grid view.
     */
    protected void exportGridViewOpen()
    {
        StringBuffer tableSB = new StringBuffer(128);
        tableSB.append("\n");
        // Print out the beginning of the HTML table.
        tableSB.append("<table x:str border=0 cellpadding=0 cellspacing=0");
        tableSB.append(" style='border-collapse:collapse'");
        tableSB.append(">\n");
        // Goes through out, so nothing is written when no writer is open or the export is
        // canceled.
        out(tableSB.toString());
    }
    protected void exportGridViewClose()
    {
        out("</table>\n");
    }
    protected void exportBlankRow()
    {
        out("<br>\n");
    }
    protected ViewStyle getClearDatabodyViewStyle()
    {
        return m_clearDatabodyViewStyle;
    }
    protected ViewStyle getClearColumnHeaderViewStyle()
    {
        return m_clearColHeaderViewStyle;
    }
    protected ViewStyle getClearRowHeaderViewStyle()
    {
        return m_clearRowHeaderViewStyle;
    }
    protected ViewStyle getClearPagingControlViewStyle()
    {
        return m_clearPagingControlViewStyle;
    }
    protected ViewStyle getClearGraphPagingControlViewStyle()
    {
        return m_clearGraphPagingControlViewStyle;
    }
    protected boolean handleLabel(String label, String styleName, int cols)
    {
    	return handleLabel(label, styleName, null, cols);
    }
    /**
     * Writes the label as a one-cell table spanning cols columns, with an optional class and
     * inline style; returns false and writes nothing when label is null.
     */
    protected boolean handleLabel(String label, String styleName, CSSStyle style, int cols)
    {
        boolean exists = false;
        
        // Only print if a valid string is provided
        StringBuffer sb_out = new StringBuffer(512);
        if (label != null && sb_out != null)
        {
            sb_out.append("<table x:str border=0 cellspacing=0 cellpadding=0 width=\"100%\" style='border-collapse:collapse;'>\n");
            sb_out.append("  <tr>\n");
            sb_out.append("    <td");
            if (styleName != null)
            {
	            sb_out.append(" class=\"");
	            sb_out.append(styleName);
	            sb_out.append("\"");
            }
            if (style != null)
            	sb_out.append(" style='" + style.toInlineString() + "'");
            sb_out.append(" colspan=");
            sb_out.append(cols);
            sb_out.append(">");
            String s = label;
            if (s != null)
            {
                // Escaping happens before the length check, so the limit counts escaped text:
                // "a<b" is 3 characters in but 6 after becoming "a&lt;b".
                s = filterChars(s);
                if (s.length() > getMaxCellContentLength())
                {
                    s = s.substring(0, getMaxCellContentLength());
                    m_eh.log("maximum cell content length exceeded - truncating", getClass().getName(), "handleLabel"); //$NON-NLS-1$
                }
                sb_out.append(s);
            }
            sb_out.append( "</td>\n");
            sb_out.append( "  </tr>\n");
            sb_out.append( "</table>\n");
            // Write the output
            out(sb_out.toString());
            // A label longer than the limit is written truncated and the truncation is logged; it
            // still counts as written.
            sb_out = null;
            exists = true;
        }
        return exists;
    }
    
    protected boolean handleGraphTag(String srcName)
    {
        boolean success = true;
        // The graph's image height sets both the img tag's height and the height of the wrapping
        // table.
        Dimension graphSize = m_exportableGraph.getImageSize();
        String imgTag = new String( "<img height=" + graphSize.height + " src=\"" + srcName + "\">"); 
        
        String scrBegin = new String("<script language=\"JavaScript\">");
        String scrEnd = new String("</script>");
        // The plain img tag is written between two script blocks holding comment markers, and then
        // the same tag is written again through document.write inside a full-width table.
        out(scrBegin);
        out("<!--");
        out(scrEnd);
        out(imgTag);
        out(scrBegin);
        out("//-->");
        out(scrEnd);
        
        StringBuffer sbTblTag = new StringBuffer(
                "<table width=100% height=" + graphSize.height + "><tr><td>");
        sbTblTag.append(scrBegin);
        // Backslashes become forward slashes so a Windows path does not turn into escape sequences
        // inside the single-quoted JavaScript string.
        sbTblTag.append("document.write(" + "'" + imgTag.replace('\\', '/') + "');");
        sbTblTag.append(scrEnd);
        sbTblTag.append("</td></tr></table>");
        out(sbTblTag.toString());
        
        // Nothing in the method sets this to false, so callers always get true.
        return success;
    }

    /**
     * Returns null for null input; otherwise each character is examined once, so "a<b\n&" becomes
     * "a&lt;b<br>&amp;" and entities already produced are never escaped again.
     */
    protected String filterChars(String src)
    {
        String s = null;
        if (src != null)
        {
            StringBuffer sb = new StringBuffer(512);
            char c;
            int len = src.length();
            int i = 0;
            while (i < len)
            {
                c = src.charAt(i++);
                if (c == '\n')
                    sb.append("<br>");
                else if (c == '<')
                    sb.append("&lt;");
                else if (c == '>')
                    sb.append("&gt;"); 
                else if (c == '&')
                    sb.append("&amp;");
                else
                    sb.append(c);
            }
            s = sb.toString();
        }
        return s;
    }
    
    /**
     * If the main HTML file or the main folder exists, removes earlier output: generated file
     * names are deleted from the folder, the folder itself only when nothing else was found in it,
     * and then the main file. rc is never set, so the result is always false.
     */
    protected boolean checkForExistence()
    {
        int count = 0;
        boolean rc = false;

        File f = new File(m_mainHtmlFile);
        if (f.exists()) count++; // file exists
        
        f = new File(m_mainDirFile);
        if (f.exists()) count++;

        // rc is still false here, so only the count decides whether cleanup runs.
        if (count > 0 && !rc)
        {
            f = new File(m_mainDirFile);
            if (f.exists() && f.isDirectory())
            { // need to check its content, may be part of our stuff or somebody else's (not ours)
                int unknownFile = 0;
                String sfile;
                boolean delFile = false;
                String[] files = f.list();
                for (int i = 0; i < files.length; i++)
                {
                    sfile = files[i];
                    delFile = false;
                    // Any name containing "sheet" and ".htm" anywhere matches, so "mysheet.html"
                    // is deleted as well as "sheet000.htm".
                    if (sfile.indexOf("sheet") > -1 && (sfile.lastIndexOf(".htm") > -1))
                    { // see if we find a "sheet000.htm" file (standard output)
                        delFile = true;
                    }                        
                    else if (sfile.equals("tabstrip.htm"))
                    { // see if we find a "tabstrip.htm" file (standard output)
                        delFile = true;
                    }                        
                    else if (sfile.equals("stylesheet.css"))
                    { // see if we find a "stylesheet.css" file (standard output)
                        delFile = true;
                    }                        
                    else if (sfile.equals("filelist.xml"))
                    { //see if we find a "filelist.xml" file (standard output)
                        delFile = true;
                    }                        
                    if (delFile)
                    {
                        String filename = new String(m_mainDirFile + File.separator + sfile);
                        File fdel = new File(filename);
                        fdel.delete();
                    }
                    else
                        unknownFile++;
                }
                // The folder is removed only when every entry had a known name; File.delete on a
                // directory succeeds only if it is empty, so a failed file delete leaves it in
                // place.
                if (unknownFile == 0)
                    f.delete();
            }
            // now delete the main file (if we can)
            f = new File(m_mainHtmlFile);
            // The main path is deleted only when it is a file, never when it names a directory.
            if (f.exists() && (!f.isDirectory()))
                f.delete();
        }
        f = null;
        return rc;
    }

    /**
     * Counts up from 0 until the name is free: with export name "report.htm", dir "/tmp/" and base
     * "tmp", it tries "/tmp/report_tmp0.$", then "/tmp/report_tmp1.$", and so on. dir is joined
     * without a separator, so it must already end with one.
     */
    protected String makeTempFileName(String dir, String base)
    {
        // make sure we create a name that does not exist
        String fname = null;
        boolean ok = false;
        int count = 0;
        while (!ok)
        {
            // try to use same name of exported file
            String mainName = null;
            int pos = m_mainExportName.lastIndexOf('.');
            if (pos > -1)
            {
                mainName = m_mainExportName.substring(0, pos);
            }
            else
            {
                mainName = m_mainExportName;
            }
            String name = dir + mainName + "_" + base + String.valueOf(count) + ".$";
            File f = new File(name);
            if (!f.exists())
            {
                fname = name;
                ok = true;
            }
            f = null;
            count++;
        }
        return fname;
    }

    /**
     * The mkdir result is not checked, so this returns true even when the folder already exists or
     * could not be made.
     */
    protected boolean makeOutputFolder(String dirName)
    {
        boolean rc = false; // be pessimistic
        File fdir = new File(dirName);
        fdir.mkdir();
        fdir = null;
        rc = true;
        return rc;
    }

    protected boolean makeOutputStreamInFolder(String name, boolean bTempFile) throws Exception, IOException
    {
        boolean rc = false; // be pessimistic

        // The path is built as a new String, so it is never the same object as m_mainHtmlFile and
        // always goes through the local output mode in makeOutputStream.
        String outFile = new StringBuffer(String.valueOf(m_mainDirFile)).append(File.separator).append(name).toString(); 
        rc = makeOutputStream(outFile, bTempFile);

        return rc;
    }
    
    /**
     * This will close the current PrintWriter and FileOutputStream values.
     * @exception IOException an I/O error occurs.
     */
    protected boolean closeCurrentOutputStream() throws Exception, IOException
    {
        // Finishes the current target according to the mode the writer was opened in, then resets
        // the writer state so makeOutputStream can open the next one; calling it with nothing open
        // only clears fields.
        boolean rc = false; // be pessimistic
        if (m_prwriter != null)
        {
            m_prwriter.flush();
            int outputMode = -1;
            if (m_bTempFile)
            {
                outputMode = _getTempFileOutputMode();
            }
            else
            {
                outputMode = _getOutputMode();
            }
            if (outputMode == OUTPUT_FILE_SYSTEM)
            {
                // We don't want to close the passed in file if we're using it
                if ((m_prwriter != getPrintWriter()) && (m_ostream == null))
                {
                    m_prwriter.close();
                }
            }
            else if (outputMode == OUTPUT_ZIP_FILE)
            {
                ZipOutputStream zos = null;
                if (m_bTempFile)
                {
                    zos = m_tempZipOutputStream;
                }
                else
                {
                    zos = m_zipOutputStream;
                }
                // Only the entry is closed for the main zip, so later files can be added to it;
                // the temp zip is finished and closed as a whole.
                zos.closeEntry();
                // Close the current ZipOutputStream (entry)
                if (m_bTempFile)
                {
                    if (m_tempZipOutputStream != null)
                    {
                        m_tempZipOutputStream.finish();
                        m_tempZipOutputStream.close();
                    }
                    // Copy the temp bytes
                    if (m_tempByteArrayOutputStream != null)
                    {
                        // The bytes are captured only after finish and close, so the array holds a
                        // complete zip archive that openInputStream can parse.
                        m_tempByteArray = m_tempByteArrayOutputStream.toByteArray();
                    }
                    m_tempZipOutputStream = null;
                    m_tempByteArrayOutputStream = null;
                }
            }
            else if (outputMode == OUTPUT_STORAGE_CALLBACK)
            {
                if (m_bTempFile)
                {
                    // In Storage mode the Storage's writer is closed rather than the PrintWriter;
                    // the Storage object stays in m_storages.
                    m_tempStorage.closeWriter();
                }
                else
                {
                    m_storage.closeWriter();
                }
            }
            m_prwriter = null;
        }
        // These are cleared even when no writer was open, and the temp flag is reset so the next
        // close defaults to the main mode.
        m_storage = null;
        m_ostream = null;
        if (m_fos != null)
        {
            m_fos.close();
            m_fos = null;
        }
        rc = true;
        m_bTempFile = false;
        return rc;
    }
    /**
     * This will close the current output stream and create a new PrintWriter
     * for the passed in file, according to the output mode.
     * @param outFile The file to write to.
     * @param bTempFile Whether the file is a temp file.
     * @exception IOException an I/O error occurs.
     */
    protected boolean makeOutputStream(String outFile, boolean bTempFile) throws Exception, FileNotFoundException, IOException
    {
        // Closing first guarantees the earlier target is finished before the temp flag and writer
        // fields are replaced.
        boolean rc = false; // be pessimistic
        // close the previous PrintWriter and FileOutputStream if needed.
        closeCurrentOutputStream();
        m_bTempFile = bTempFile;
        if (outFile != null) 
        {
            // if it is the same object (not same content!) as the original file name,
            // then use the existing stream or output stream
            if (outFile == m_mainHtmlFile && _getOutputMode() == OUTPUT_FILE_SYSTEM)
            {
                if (getPrintWriter() != null)
                {
                    m_prwriter = getPrintWriter();
                    rc = true;
                }
                
                else if (getOutputStream() != null)
                {
                    m_ostream = getOutputStream();
                    // Output to the caller's stream uses the same character encoding as the files
                    // this class creates.
                    OutputStreamWriter outWriter = new OutputStreamWriter(m_ostream, getCharacterEncoding());
                    m_prwriter = new PrintWriter(new BufferedWriter(outWriter), false);
                    rc = true;
                }
            }
            // use the local mode to get an output stream
            if (!rc)
            {
                int outputMode = -1;
                if (bTempFile)
                {
                    outputMode = _getTempFileOutputMode();
                }
                else
                {
                    outputMode = _getOutputMode();
                }
                if (outputMode == OUTPUT_FILE_SYSTEM)
                {
                    m_fos = new FileOutputStream(outFile); 
                    if (m_fos != null) 
                    {
                        OutputStreamWriter outWriter = new OutputStreamWriter(m_fos, getCharacterEncoding());
                        m_prwriter = new PrintWriter(new BufferedWriter(outWriter), false);
                        if (m_prwriter != null) 
                        {
                            // Only the files this class creates are recorded; the caller's own
                            // file from the branch above is not added.
                            m_pages.addElement(outFile);        // add file to vector to return
                            rc = true;
                        }
                        else
                        {
                            m_fos.close();
                            m_fos = null;
                            deleteFile(outFile);
                            m_eh.log("could not create PrintWriter for file: " + outFile, getClass().getName(), "makeOutputStream");
                        }    
                    }
                }
                else if (outputMode == OUTPUT_ZIP_FILE)
                {
                    ZipOutputStream zos = null;
                    if (bTempFile)
                    {
                        zos = m_tempZipOutputStream;
                    }
                    else
                    {
                        zos = m_zipOutputStream;
                    }
                    // The entry is named with outFile as given, and the zip stream for the chosen
                    // mode must already be open, since it is used without a check.
                    ZipEntry ze = new ZipEntry(outFile);
                    zos.putNextEntry(ze);
                    OutputStreamWriter outWriter = new OutputStreamWriter(zos, getCharacterEncoding());
                    m_prwriter = new PrintWriter(new BufferedWriter(outWriter), false);

                    if (m_prwriter != null)
                        rc = true;
                    else
                    {
                        m_eh.log("could not create PrintWriter to zip file for file: " + outFile, getClass().getName(), "makeOutputStream");
                    }                   
                }
                else if (outputMode == OUTPUT_STORAGE_CALLBACK)
                {
                    /* safety check for name */
                    String filename = outFile.replace( File.separatorChar, '/');
                    /* create Storage */
                    Storage storage = m_storageGroup.createStorage(filename);
                    storage.setCharacterEncoding(getCharacterEncoding());
                    /* add Storage to Storage vector */
                    if (bTempFile)
                    {
                        m_tempStorage = storage;
                    }
                    else
                    {
                        m_storage = storage;
                        m_storages.add(storage);
                    }
                    // The encoding reaches this writer through setCharacterEncoding on the
                    // Storage, not through an OutputStreamWriter as in the other modes.
                    m_prwriter = new PrintWriter(new BufferedWriter(storage.openWriter() ));
                    if (m_prwriter != null)
                        rc = true;
                    else
                    {
                        m_eh.log("could not create PrintWriter to Storage for file: " + outFile, getClass().getName(), "makeOutputStream");
                    }
                } // if Storage
            }
        }
        return rc;
    }

    /**
     * This will print the string to the preset print writer.
     * @param data The string to print to the file.
     */
    protected void out(String data)
    {
        // Writes are skipped with no error when no writer is open or the export is canceled.
        // PrintWriter hides IOExceptions; checkError flushes and reports a lasting error flag, so
        // once a write fails every later call logs again.
        if (m_prwriter != null && !isCanceled())
        {
            m_prwriter.write(data);
            if (m_prwriter.checkError())
            {
                // log an error message
                m_eh.log("problem writing data to output stream", getClass().getName(), "out");
            }
        }
    }
    
    /**
     * Reads temp output back according to the temp output mode and returns null when nothing can
     * be opened. In mode 2 the temp writer must have been closed first so m_tempByteArray is set,
     * and only the first zip entry is read; mode 3 reads from the last temp Storage.
     */
    protected BufferedReader openInputStream(String inFile) throws Exception, IOException
    {
        BufferedReader reader = null;
        if (inFile != null)
        {
            if (_getTempFileOutputMode() == OUTPUT_FILE_SYSTEM)
            {
                FileInputStream fis = new FileInputStream(inFile);
                InputStreamReader inReader = new InputStreamReader(fis, getCharacterEncoding());
                reader = new BufferedReader(inReader, 8192);
            }
            else if (_getTempFileOutputMode() == OUTPUT_ZIP_FILE && m_tempByteArray != null)
            {// If in zip file mode, load the ByteArray from the OutputStream
                ByteArrayInputStream bais = new ByteArrayInputStream(m_tempByteArray);
                // Wrap input stream in a zip stream
                m_tempZipInputStream = new ZipInputStream(bais);
                // get first entry
                ZipEntry ze = m_tempZipInputStream.getNextEntry();
                if (ze != null)
                {
                    reader = new BufferedReader(new InputStreamReader(
                        m_tempZipInputStream, getCharacterEncoding()));
                }
            }
            else if (_getTempFileOutputMode() == OUTPUT_STORAGE_CALLBACK)
            {
                reader = new BufferedReader(m_tempStorage.openReader());
            }
        }
        return reader;
    }
    /**
     * This will close the currently open InputStream.
     * @param reader The reader to close.
     * @exception IOException an I/O error occurs.
     */
    private void _closeInputStream(BufferedReader reader) throws Exception, IOException
    {
        // In mode 1 the reader owns the file stream and is closed directly; in mode 2 the zip
        // stream under the reader is closed and cleared; in mode 3 the temp Storage closes its own
        // reader.
        if (_getTempFileOutputMode() == OUTPUT_FILE_SYSTEM && reader != null)
        {
            reader.close();
        }
        else if (_getTempFileOutputMode() == OUTPUT_ZIP_FILE && m_tempZipInputStream != null)
        {
            m_tempZipInputStream.closeEntry();
            m_tempZipInputStream.close();
            m_tempZipInputStream = null;
        }
        else if (_getTempFileOutputMode() == OUTPUT_STORAGE_CALLBACK && m_tempStorage != null)
        {
            m_tempStorage.closeReader();
        }
    }

    /**
     * A null name is ignored, and a failed delete is not reported.
     */
    protected void deleteFile(String fileName)
    {
        if (fileName != null)
        {
            File f = new File(fileName);
            if (f != null)
            { 
                f.delete();
                f = null;
            }   
        }
    }

	/**
	 * @param   sheet
	 *          sheet or TOC if zero.
	 *
	 * @return  Name of the HTML fragment file.
	 *
	 * @stereotype internal
	 */
	protected String makeSheetName(int sheet)
	{
		// Sheet 0 is the TOC sheet; numbered sheets start at 1.
		String sname = null;
		sname = "sheet" + _zeroFillNumber(sheet) + ".htm";
		return sname;
	}

	/**
	 * @return  Name of the subdirectory that will store graphics and other exported files.
	 *
	 * @stereotype internal
	 */
	protected String makeGraphDirectoryName()
	{
		// Without a per-sheet subdirectory, all graphics share the main export directory.
		String dirName = new String(m_mainDirFile + File.separator);
		if(getPagesPerSheet() == PAGES_SINGLE)
		{
			// one page per sheet: use a subdirectory named after the current sheet
	        String sheetName = "sheet";
			sheetName +=  _zeroFillNumber(m_currPage);
			// Because the name comes from m_currPage, it must be called while that page is the one
			// being written, or images land in another sheet's directory.
			dirName += sheetName + _getDirectoryExtension(m_locale) + File.separator;
		}
		return dirName;
	}

	/**
	 * @param   graph
	 *          Graph Number.
	 *
	 * @return  Name of the graph image for a specified page number.
	 *
	 * @stereotype internal
	 */
	protected String makeGraphFileName(int graph)
	{
		String sname = null;
		sname = "image" + _zeroFillNumber(graph) + ".png";
		return sname;
	}

	/**
	 * @param   sheet
	 *          Sheet number.
	 *
	 * @return  Name of the label on the tab of the spreadsheet workbook for a specified page.
	 *
	 * @stereotype internal
	 */
	protected String makeTabName(int sheet)
	{
		String sname = null;
		Integer integer = new Integer(sheet);
		// The bundle's "Sheet" string is a MessageFormat pattern whose {0} gets the sheet number.
		sname = MessageFormat.format(m_resourceBundle.getString("Sheet"), new String[] { integer.toString() });
		return sname;
	}

	/**
	 * Replaces all occurrences of find in in with mod.
	 * @param in
	 *        Input String.
	 * @param find
	 *        Sub String to match.
	 * @param mod
	 *        Replacing string.
	 * @return
	 *        String with substitutions.
	 */
	protected String replace(String in, String find, String mod)
	{
		// Scans from the left, copying the text before each match and then mod, and continues on
		// the rest of the string after the match; both in and find must be non-null. Example:
		// replace("a-b-", "-", "+") copies "a" and "+", goes on with "b-", copies "b" and "+", and
		// leaves an empty remainder, giving "a+b+".
		StringBuffer sb = new StringBuffer(1024);
		int pos = 0;
		int len = in.length();
		int skiplen = find.length();

		if (len > 0) {
			pos = in.indexOf(find);
			if (pos > -1) {
				while ((pos > -1) && (null != in)) {
					sb.append(in.substring(0, pos));
					sb.append(mod);
					// len stays the original length, so this early exit fires only when the match
					// ends the original string; otherwise the substring below yields an empty
					// remainder and indexOf ends the loop.
					if ((pos + skiplen) >= len)
					{
						in	= null;
						break;
					}
					in = in.substring(pos + skiplen);
					pos = in.indexOf(find);
				}
			}
			if (in != null)
			{
				sb.append(in);
			}
		} else {
			// An empty input gives an empty result without searching.
			sb.append("");
		}

		return sb.toString();
	}

	// private utility method
	private String _getCharSet()
	{
		// Gives an empty string when no encoding is set, so the Content-Type meta tag ends up as
		// plain "text/html".
		String charSet = "";
		if (getCharacterEncoding() != null)
			charSet = "; charset=" + getCharacterEncoding();
		return charSet;
	}


	/**
	 * Generates the spreadsheet workbook tab strip in HTML.
	 * @param sheets
	 *        the number of sheets.
	 *
	 * @stereotype internal
	 */
	protected void genTabStrip(int sheets)
	{
		String openHTML = "<html>\n";
		// 2 = right-to-left reading direction
		if (LocaleUtils.getReadingDirectionForLocale(m_locale) == 2)
		{
			// The tab strip page flips its direction to match right-to-left locales.
			openHTML = "<html dir=\"rtl\">\n";
		}
		String[] tsPart1 = {
		openHTML,
		"<head>\n",
		"<meta http-equiv=Content-Type content=\"text/html",
		_getCharSet(),
		"\">\n",
		"<meta name=ProgId content=Excel.Sheet>\n",
		"<meta name=Generator content=\"",
		m_OracleHTMLGenerator,
		"\">\n",
		"<link id=Main-File rel=Main-File href=\"",
		m_relativeMainFile,
		"\">\n",
		"\n",
		"<script language=\"JavaScript\">\n",
		"<!--\n",
		"if (window.name!=\"frTabs\")\n",
		" window.location.replace(document.all.item(\"Main-File\").href);\n",
		"//-->\n",
		"</script>\n",
		"<style>\n",
		"<!--\n",
		"A { text-decoration:none; color:#000000; font-size:9pt; }\n",
		"-->\n",
		"</style>\n",
		"</head>\n",
		"<body topmargin=0 leftmargin=0 bgcolor=\"#808080\">\n",
		"<table border=0 cellspacing=1>\n",
		" <tr>\n"
		};

		String[] tsPart2 = {
		" </tr>\n",
		"</table>\n",
		"</body>\n",
		"</html>\n"
		};

		String sheetName = "";
		String sheetTab = "";
		int i = 0;

		// generate first tsPart
		for (i = 0; i < tsPart1.length; i++)
		{
			out(tsPart1[i]);
		}

		if (m_genTOC)
		{
			// file name has relative path
			sheetName = makeSheetName(0);
			sheetTab = m_resourceBundle.getString("TOC");
			if (m_currBaseURI != null)
				sheetName = m_relativeDirFile + "/" + sheetName;

			out(
				"  <td bgcolor=\"#FFFFFF\" nowrap><b><small><small>&nbsp;<a href=\"" +
				sheetName +
				"\" target=\"frSheet\"><font face=\"Arial\" color=\"#000000\">" +
				sheetTab +
				"</font></a>&nbsp;</small></small></b></td>\n"
			);
		}

		// generate tabs for each sheet
		for (int sheet = 1; sheet < sheets; sheet++)
		{
			sheetName = makeSheetName(sheet);
			sheetTab = makeTabName(sheet);
			if (m_currBaseURI != null)
				sheetName = m_relativeDirFile + "/" + sheetName;

			out(
				"  <td bgcolor=\"#FFFFFF\" nowrap><b><small><small>&nbsp;<a href=\"" +
				sheetName +
				"\" target=\"frSheet\"><font face=\"Arial\" color=\"#000000\">" +
				sheetTab +
				"</font></a>&nbsp;</small></small></b></td>\n"
			);
		}

		// generate the second part
		for (i = 0; i < tsPart2.length; i++)
		{
			out(tsPart2[i]);
		}
	}

    /**
     * Generates the file list in XML (filelist.xml).
     * @param  sheets
     *         the number of sheets.
     *
     * @stereotype internal
     */
    protected void genFileList(int sheets)
    {
    	String stylesheetFile = "stylesheet.css";
    	String tabstripFile = "tabstrip.htm";
    	String filelistFile = "filelist.xml";
		// All entries in the list, not only the sheets, get the directory prefix when a base URI
		// is set, so they match the links written by genTabStrip.
		if (m_currBaseURI != null)
		{
			stylesheetFile = m_relativeDirFile + "/" +  stylesheetFile;
			tabstripFile = m_relativeDirFile + "/" +tabstripFile;
			filelistFile = m_relativeDirFile + "/" + filelistFile;
		}

		String[] flPart1 = {
		"<xml xmlns:o=\"urn:schemas-microsoft-com:office:office\">\n",
		" <o:MainFile HRef=\"",
		m_relativeMainFile,
		"\"/>\n",
		" <o:File HRef=\"" + stylesheetFile + "\"/>\n",
		" <o:File HRef=\"" + tabstripFile + "\"/>\n"
		};

		// The file list names itself as the last entry.
		String[] flPart2 = {
		" <o:File HRef=\"" + filelistFile + "\"/>\n",
		"</xml>\n"
		};

		String sheetName = "";
		int i = 0;
		int sheet = 0;

		// generate first part
		for (i = 0; i < flPart1.length; i++)
		{
			out(flPart1[i]);
		}

		if (m_genTOC)
		{
			// The TOC entry is written as a fixed name here instead of using makeSheetName(0).
			String sheetFile = "sheet000.htm";
			if ( m_currBaseURI != null)
			{
				sheetFile = m_relativeDirFile + "/" + sheetFile;
			}
			out(" <o:File HRef=\"" + sheetFile + "\"/>\n");
		}

		for (sheet = 1; sheet < sheets; sheet++)
		{
			sheetName = makeSheetName(sheet);
			if (m_currBaseURI != null)
				sheetName = m_relativeDirFile + "/" +  sheetName;
			out(" <o:File HRef=\"" + sheetName + "\"/>\n");
		}

		// generate second part
		for (i = 0; i < flPart2.length; i++)
		{
			out(flPart2[i]);
		}
    }


    /**
     * Generates a table of contents page in HTML fragment.
     *
     * @stereotype internal
     */
    protected void genTOC()
    {
    	StringTokenizer st = null;
		String sheetName = "";
		String sheetTab = "";
		String sTOCText = "";
		String sPageDims = "";

		int i = 0, j = 0;
		String s = null;

		// The number of page dimensions sets the column count: one spacer column, one link column,
		// and one per dimension.
		int nPageDims = m_pageDims.size();
		sPageDims = String.valueOf(nPageDims);

		// generate sheet header for the TOC page
		genSheetHeader(0);

		// generate basic table structure
		out("<table x:str border=0 cellpadding=4 cellspacing=4 style='border-collapse:collapse;border:none'>\n");
		out(" <col width=72 span=1 style='width:54pt'>\n");
		out(" <col>\n");

		// generate the additional cols
		for (j = 0; j < nPageDims; j++)
		{
			out(" <col>\n");
		}

		// generate first row title TOC
		out(" <tr height=17 style='height:12.75pt;border:none'>\n");
		out("  <td height=17 width=72 colspan=1 style='height:12.75pt;width:54pt;border:none'></td>\n");

		// The title cell spans the link column plus every dimension column, so with 3 dimensions
		// colspan is 4.
		out("  <td colspan=" + String.valueOf(nPageDims+1) + " style='mso-ignore:colspan;border:none;font-size:14pt'>");
		out("<b>");
		out(m_resourceBundle.getString("TOContents"));
		out("</b>");
		out("</td>\n");

		out(" </tr>\n");

		// generate second row with the dimension names
		int colspan = 2;
		if (isExportingUnlinkedViews())
			colspan++;

		out(" <tr height=17 style='height:12.75pt;border:none'>\n");

		out("  <td height=17 colspan=" + String.valueOf(colspan) + " style='height:12.75pt;mso-ignore:colspan;border:none'></td>\n");

		// dimension names
		for (j = 0; j < nPageDims; j++)
		{
			s = (String)m_pageDims.elementAt(j);
			out("  <td style='mso-ignore:colspan;border:none'><i><b>" + s + "</b></i></td>\n");
		}

		out(" </tr>\n");

		// generate rows for pages of TOC
		for (i = 1; i < m_currPage; i++)
		{

			sheetName = makeSheetName(i);

			out(" <tr height=17 style='height:12.75pt;border:none'>\n");
			out("  <td height=17 style='height:12.75pt;border:none'></td>\n");

			// generate sheets
			out("  <td class=xl34 style='vertical-align:top;border:none'>");
			out("<a href=\"");
			if (m_currBaseURI != null)
				out(m_relativeDirFile + "/" + sheetName);
			else
				out(sheetName);
			// The link goes to cell A1 of the sheet's range, not just to the file.
			out("#RANGE!A1");
			out("\">");
			out(makeTabName(i));
			out("</a>");
			out("</td>\n");

			// generate row types
			if (isExportingUnlinkedViews())
			{
				out("  <td class=xl34 style='vertical-align:top;border:none'>");
				// The size check keeps a missing view type from throwing; the page then gets an
				// empty type cell.
				if ((m_pageViewTypes != null) && (m_pageViewTypes.size() >= i))
				{
					Object intObj = m_pageViewTypes.get(i-1); // adjust zero based index
					if ((intObj != null) && (intObj instanceof Integer))
					{
						int viewType = ((Integer)intObj).intValue();
						switch (viewType)
						{
						case 0: // crosstab
							out(m_resourceBundle.getString("Crosstab"));
							break;
						case 1: // graph
							out(m_resourceBundle.getString("Graph"));
							break;
						case 2: // table
							out(m_resourceBundle.getString("Table"));
							break;
						}
					}
				}
				out("</td>\n");
			}

			if ((m_pageTitles != null) && (m_pageTitles.size() >= i))
			{
				s = (String) m_pageTitles.elementAt(i-1); // adjust zero based index
				st = new StringTokenizer(s, "\n");

				// In this mode title lines are emitted in their own order, one cell per line, with
				// anything before the first colon dropped; "Region:East\nProduct:Tea" gives cells
				// "East" and "Tea".
				if (!isExportingUnlinkedViews())
				{
					while (st.hasMoreTokens())
					{
						s = st.nextToken();
						int len = s.length();
						int pos = s.indexOf(':');
						if (pos > -1)
						{
							sTOCText = s.substring(pos+1, len);
						}
						else
							sTOCText = s;

						// erase leading-trailing space
						sTOCText = sTOCText.trim();

						out("  <td style='mso-ignore:colspan;vertical-align:top;border:none'>");
						out(filterChars(sTOCText));
						out("</td>\n");
					}
				}
				else
				{
					// match the members of the title to the page dimensions by name
					HashMap map = new HashMap();
					String dim = null;
					String mem = null;
					while (st.hasMoreTokens())
					{
						s = st.nextToken();
						int len = s.length();
						int pos = s.indexOf(':');
						if (pos > -1)
						{
							mem = s.substring(pos + 1, len);
							dim = s.substring(0, pos);
						}
						else
						{
							mem = s;
							dim = null;
						}
						// A line without a colon has no dimension name, so it is never put in the
						// map and never shown.
						if (mem == null)
							mem = "";

						if (dim != null)
							map.put(dim, mem);
					}

					// A dimension missing from this page's title gets an empty cell, which keeps
					// every row the same width; with dimensions Product and Region and title
					// "Region:East", the cells are "" and "East".
					for (j = 0; j < m_pageDims.size(); j++)
					{
						// print dim TOC text
						dim = (String)m_pageDims.elementAt(j);
						mem = (String)map.get(dim);
						if (mem == null)
							mem = "";
						sTOCText = mem.trim();
						out("  <td style='mso-ignore:colspan;vertical-align:top;border:none'>");
						out(filterChars(sTOCText));
						out("</td>\n");
					}
				}
			}
			out(" </tr>\n");

		} // end for


		out("</table>\n");

		// generate footer
		genSheetFooter();
   }


	/**
	 * Generates a the preamble for a single sheet.
	 *
	 * @stereotype internal
	 */
	protected void genSingleSheetHeader()
	{
		// The whole preamble is built in one buffer and written with a single out call; it is
		// skipped entirely for the tab strip and TOC paths.
		StringBuffer ssheetHeader = new StringBuffer();

		if (m_bMainJSP)
			ssheetHeader.append(_createJSPHeader());

		String openHTML = "<html ";
		// 2 = right-to-left reading direction
		if (LocaleUtils.getReadingDirectionForLocale(m_locale) == 2)
		{
			openHTML = "<html dir=\"rtl\" ";
		}
		ssheetHeader.append(openHTML);
		ssheetHeader.append("xmlns:o=\"urn:schemas-microsoft-com:office:office\"\n");
		ssheetHeader.append("xmlns:x=\"urn:schemas-microsoft-com:office:excel\"\n");
		ssheetHeader.append("xmlns=\"http://www.w3.org/TR/REC-html40\">\n");
		ssheetHeader.append("\n");
		ssheetHeader.append("<head>\n");
		ssheetHeader.append("<title>");
		ssheetHeader.append(m_mainExportName);
		ssheetHeader.append("</title>\n");
		ssheetHeader.append("<meta http-equiv=Content-Type content=\"text/html" + _getCharSet() + "\">\n");
		ssheetHeader.append("<meta name=ProgId content=Excel.Sheet>\n");
		ssheetHeader.append("<meta name=Generator content=\"" + m_OracleHTMLGenerator + "\">\n");
		ssheetHeader.append("<style id=\"Book2_27152_Styles\">\n");
		ssheetHeader.append("<!--table\n");
		// Each separator is written after a backslash inside the quoted style value, so "." comes
		// out as "\.".
		ssheetHeader.append("{mso-displayed-decimal-separator:\"\\" + m_decSeparator + "\";\n");
		ssheetHeader.append("mso-displayed-thousand-separator:\"\\" + m_grpSeparator + "\";}\n");
		ssheetHeader.append("@page\n");
		ssheetHeader.append("{margin:1.0in .75in 1.0in .75in;\n");
		ssheetHeader.append("mso-header-margin:.5in;\n");
		ssheetHeader.append("mso-footer-margin:.5in;}\n");
		ssheetHeader.append("$INSERT_STYLELIST$\n");        // placeholder for the style list
		ssheetHeader.append("-->\n");
		ssheetHeader.append("</style>\n");
		ssheetHeader.append("<!--[if gte mso 9]><xml>\n");
		ssheetHeader.append(" <x:ExcelWorkbook>\n");
		ssheetHeader.append("  <x:ExcelWorksheets>\n");
		ssheetHeader.append("   <x:ExcelWorksheet>\n");
		ssheetHeader.append("    <x:Name>Sheet1</x:Name>\n");
		ssheetHeader.append("    <x:WorksheetOptions>\n");
		ssheetHeader.append("     <x:Selected/>\n");
		ssheetHeader.append("     <x:ProtectContents>False</x:ProtectContents>\n");
		ssheetHeader.append("     <x:ProtectObjects>False</x:ProtectObjects>\n");
		ssheetHeader.append("     <x:ProtectScenarios>False</x:ProtectScenarios>\n");
		ssheetHeader.append("    </x:WorksheetOptions>\n");
		ssheetHeader.append("   </x:ExcelWorksheet>\n");
		ssheetHeader.append("  </x:ExcelWorksheets>\n");
		ssheetHeader.append("  <x:WindowHeight>9000</x:WindowHeight>\n");
		ssheetHeader.append("  <x:WindowWidth>13800</x:WindowWidth>\n");
		ssheetHeader.append("  <x:WindowTopX>0</x:WindowTopX>\n");
		ssheetHeader.append("  <x:WindowTopY>0</x:WindowTopY>\n");

		ssheetHeader.append("  <x:ProtectStructure>False</x:ProtectStructure>\n");
		ssheetHeader.append("  <x:ProtectWindows>False</x:ProtectWindows>\n");
		ssheetHeader.append(" </x:ExcelWorkbook>\n");
		ssheetHeader.append("$INSERT_PALETTE$\n");                  // placeholder for the color palette
		ssheetHeader.append("</xml><![endif]-->\n");
		ssheetHeader.append("</head>\n");
		ssheetHeader.append("<body link=\"blue\" vlink=\"purple\">\n");
		ssheetHeader.append("<div id=\"Book2_27152\" x:publisher=\"Excel\">\n");
		ssheetHeader.append("\n");

		out(ssheetHeader.toString());
   }

   /**
    * Creates the sheet color palette.
    */
	private String _createColorPaletteXML()
	{
		// Returns null when no colours are recorded, so callers must be ready for no palette
		// block.
		if ((m_colorHashMap != null) && (m_colorHashMap.size() > 0))
		{
			StringBuffer sb = new StringBuffer();
			sb.append(" <o:OfficeDocumentSettings>\n");
			sb.append("  <o:Colors>\n");

			// get colors in color index order
			Set keySet = m_colorHashMap.keySet();
			Object [] colorArray = keySet.toArray();
			// Sorting the colour keys by their mapped index lists the palette in index order,
			// whatever order the HashMap holds them in.
			Arrays.sort(colorArray, new SetComparator());

			// loop thru the array of colors and list each color in the palette
			// according the index in the color map
			for (int i = 0; i < colorArray.length; i++)
			{
				Object colorObj = colorArray[i];
				Object indexObj = m_colorHashMap.get(colorObj);
				if (indexObj instanceof Integer)
				{
					int index = ((Integer)indexObj).intValue();
				    // Colours mapped to a negative index are left out of the palette but still
				    // take part in the sort.
				    if (index > -1)
				    {
					    sb.append("   <o:Color>\n");
			            sb.append("    <o:Index>"); sb.append(index); sb.append("</o:Index>\n");
			            sb.append("    <o:RGB>"); sb.append(colorObj.toString()); sb.append("</o:RGB>\n");
			            sb.append("   </o:Color>\n");
		            }
		        }
			}

			sb.append("  </o:Colors>\n");
			sb.append(" </o:OfficeDocumentSettings>");
			return sb.toString();
		}
		return null;
	}


    /**
	 * Compare based on color index
	 */
    /**
     * Orders color keys by the Integer each one maps to in m_colorHashMap of the enclosing
     * instance, so it needs that map to be set before sorting.
     */
    class SetComparator
        implements Comparator {

        /**
         * A key that is absent or maps to a non-Integer counts as 0. For example, x mapped to 5
         * and y mapped to 2 gives 5 - 2 = 3, so x sorts after y; an unmapped x against y mapped to
         * 2 gives -2, so x sorts first.
         */
        public int compare(Object x, Object y) {
            int shift1 = 0;
            int shift2 = 0;
            Object xObj = m_colorHashMap.get(x);
            if (xObj instanceof Integer) {
                shift1 = ((Integer)xObj).intValue();
            }
            xObj = m_colorHashMap.get(y);
            if (xObj instanceof Integer) {
                shift2 = ((Integer)xObj).intValue();
            }
            return shift1 - shift2;
        }

    }

  /**
   * Writes the head of one sheet page. count is passed to the parent frame's fnSetActiveSheet so
   * the matching tab is highlighted once the page loads.
   */
  protected void genSheetHeader(int count)
  {
    String filelistFile = "filelist.xml";
    String stylesheetFile = "stylesheet.css";

    // Without a base URI, the two support files are referenced by bare name, relative to the sheet
    // itself.
    if (m_currBaseURI != null)
    {
      filelistFile = m_relativeDirFile + "/" + filelistFile;
      stylesheetFile = m_relativeDirFile + "/" + stylesheetFile;
    }

    // Set RTL text direction in case of RTL locales (reading direction 2)
    String openHTML = "<html ";
    if(LocaleUtils.getReadingDirectionForLocale(m_locale)== 2)
    {
      openHTML = "<html dir=\"rtl\" ";
    }

    // Tokens are emitted in array order, so null entries such as an unset export name or generator
    // are passed to out unchanged. The decimal and thousands separators are preceded by a
    // backslash so each is escaped inside its quoted CSS value.
    String[] tokens =
      {
      openHTML,
      "xmlns:o=\"urn:schemas-microsoft-com:office:office\"\n",
      "xmlns:x=\"urn:schemas-microsoft-com:office:excel\"\n",
      "xmlns=\"http://www.w3.org/TR/REC-html40\">\n",
      "\n",
      "<head>\n",
      "<title>", m_mainExportName, "</title>\n",
      "<meta http-equiv=Content-Type content=\"text/html", _getCharSet(), "\">\n",
      "<meta name=ProgId content=Excel.Sheet>\n",
      "<meta name=Generator content=\"", m_OracleHTMLGenerator, "\">\n",
      "<link id=Main-File rel=Main-File href=\"", m_relativeMainFile, "\">\n",
      "<link rel=File-List href=" + filelistFile + ">\n",
      "<link rel=Edit-Time-Data href=editdata.mso>\n",
      "<link rel=Stylesheet href=" + stylesheetFile + ">\n",
      "<style>\n",
      "<!--table\n",
      "{mso-displayed-decimal-separator:\"\\", m_decSeparator, "\";\n",
      "mso-displayed-thousand-separator:\"\\", m_grpSeparator, "\";}\n",
      "@page\n",
      "{margin:1.0in .75in 1.0in .75in;\n",
      "mso-header-margin:.5in;\n",
      "mso-footer-margin:.5in;}\n",
      "-->\n",
      "</style>\n",
      "<![if !supportTabStrip]><script language=\"JavaScript\">\n",
      "<!--\n",
      "function fnUpdateTabs()\n",
      " {\n",
      "  if (parent.window.g_iIEVer>=4) {\n",
      "   if (parent.document.readyState==\"complete\"\n",
      "    && parent.frames['frTabs'].document.readyState==\"complete\")\n",
      "   parent.fnSetActiveSheet(", String.valueOf(count), ");\n",
      "  else\n",
      "   window.setTimeout(\"fnUpdateTabs();\",150);\n",
      " }\n",
      "}\n",
      "\n",
      "if (window.name!=\"frSheet\")\n",
      " window.location.replace(\"", m_relativeMainFile, "\");\n",
      "else\n",
      " fnUpdateTabs();\n",
      "//-->\n",
      "</script>\n",
      "<![endif]><!--[if gte mso 9]><xml>\n",
      " <x:WorksheetOptions>\n",
      "  <x:Print>\n",
      "   <x:ValidPrinterInfo/>\n",
      "   <x:HorizontalResolution>600</x:HorizontalResolution>\n",
      "   <x:VerticalResolution>0</x:VerticalResolution>\n",
      "  </x:Print>\n",
      "  <x:Selected/>\n",
      "  <x:ProtectContents>False</x:ProtectContents>\n",
      "  <x:ProtectObjects>False</x:ProtectObjects>\n",
      "  <x:ProtectScenarios>False</x:ProtectScenarios>\n",
      " </x:WorksheetOptions>\n",
      "</xml><![endif]-->\n",
      "\n",
      "</head>\n",
      "<body link=\"blue\" vlink=\"purple\">\n",
      "\n",
      };

    // Writes each token separately rather than joining them; the output is the same as one
    // concatenated string.
    for (int i = 0; i < tokens.length; ++i)
      out(tokens[i]);
  }

  /**
   * In combined mode a closing div is written before body and html are closed, so a div opened
   * earlier for that mode must already be on the page.
   */
  protected void genSheetFooter()
  {
    if (m_combineOutput)
      out("\n</div>");
    out("\n" +
        "</body>\n" +
        "</html>\n");
  }

  /**
   * Uses the "bibdb" style class, so the resulting selector is "." plus whatever getStyleClass
   * returns for that key.
   */
  protected CSSStyle createDatabodyCSSStyle()
  {
    CSSStyle style;
    style = createDatabodyCSSStyle(getStyleClass("bibdb")); //$NON-NLS-1$
    return style;
  }

  protected CSSStyle createDatabodyCSSStyle(String name)
  {
    ViewStyle vs;
    CSSStyle style;

    // Works on a clone so the used flags set next are applied to the copy and not to the style
    // object returned by the grid.
    vs = (ViewStyle) m_gridView.getDatabodyViewStyle().clone();
    setDefaultUsedBits(vs, true);

    style = new CSSStyle("." + name); //$NON-NLS-1$
    style.setProperty("mso-style-parent", "style0"); //$NON-NLS-1$ //$NON-NLS-2$

    NonDataComponentHandle handle;
    handle = new NonDataComponentHandle(
                   9,
                   "Databody",
                   m_gridView);
    convertViewStyleToCSSStyle(style, vs, handle);

    // Add the number format
    String defNumFmt = convertViewFormatToExcelNumberFormat(
                         m_gridView.getViewFormat(),
                         handle,
                         new Double(1.0));
    if (defNumFmt != null)
      style.setProperty("mso-number-format", //$NON-NLS-1$
                        "\"" + defNumFmt + "\""); //$NON-NLS-1$ //$NON-NLS-2$

    return style;
  }

  protected CSSStyle createColumnHeaderCSSStyle()
  {
    ViewStyle vs;
    CSSStyle style;

    vs = (ViewStyle) m_gridView.getColumnHeaderViewStyle().clone();

    // Every basic property is marked used, so the conversion below gets a complete set of header
    // settings and not only the ones set on the grid.
    setDefaultUsedBits(vs, true);

    style = new CSSStyle("." + getStyleClass("bibch")); //$NON-NLS-1$ //$NON-NLS-2$
    style.setProperty("mso-style-parent", "style0"); //$NON-NLS-1$ //$NON-NLS-2$

    NonDataComponentHandle handle;
    handle = new NonDataComponentHandle(
                   10,
                   "ColumnHeader",
                   m_gridView);
    convertViewStyleToCSSStyle(style, vs, handle);

    // Set after the conversion, so it overrides any bottom border the conversion produced for
    // column headers.
    style.setProperty("border-bottom", "none"); //$NON-NLS-1$ //$NON-NLS-2$
    return style;
  }

  protected CSSStyle createRowHeaderCSSStyle()
  {
    ViewStyle vs;
    CSSStyle style;

    vs = (ViewStyle) m_gridView.getRowHeaderViewStyle().clone();

    setDefaultUsedBits(vs, true);

    style = new CSSStyle("." + getStyleClass("bibrh")); //$NON-NLS-1$ //$NON-NLS-2$
    style.setProperty("mso-style-parent", "style0"); //$NON-NLS-1$ //$NON-NLS-2$

    NonDataComponentHandle handle;
    handle = new NonDataComponentHandle(
                   11,
                   "RowHeader",
                   m_gridView);
    convertViewStyleToCSSStyle(style, vs, handle);

    // Set after the conversion, so row headers never get a right border from the converted view
    // style.
    style.setProperty("border-right", "none"); //$NON-NLS-1$ //$NON-NLS-2$
    return style;
  }

  /**
   * Picks the paging control style and class from either a grid or a graph. For a graph, the
   * handle is tied to the graph's DataviewCommon rather than to the graph itself.
   */
  protected CSSStyle createPageHeaderCSSStyle(Object exportedObj)
  {
    ViewStyle vs = null;
    String styleClass = null;
    DataviewCommon view = null;

    if (exportedObj instanceof GridViewCommon)
    {
      vs = (ViewStyle) ((GridViewCommon) exportedObj).
           getPagingControlViewStyle().clone();
      styleClass = getStyleClass("bibph"); //$NON-NLS-1$
      view = (GridViewCommon) exportedObj;
    }
    else if (exportedObj instanceof ExportableGraph)
    {
      vs = (ViewStyle) ((ExportableGraph) exportedObj).
           getPagingControlViewStyle().clone();
      styleClass = getStyleClass("bibgph"); //$NON-NLS-1$
      view = ((ExportableGraph) exportedObj).
             getDataviewCommon();
    }

    setDefaultUsedBits(vs, true);

    CSSStyle style;
    style = new CSSStyle("." + styleClass); //$NON-NLS-1$
    style.setProperty("mso-style-parent", "style0"); //$NON-NLS-1$ //$NON-NLS-2$

    NonDataComponentHandle handle;
    handle = new NonDataComponentHandle(
                   3,
                   "PageHeader",
                   view);
    convertViewStyleToCSSStyle(style, vs, handle);
    return style;
  }

  /**
   * Builds the style from a fresh ViewStyle filled from the view's title settings, instead of
   * cloning a ready-made view style as the grid parts do.
   */
  protected CSSStyle createTitleCSSStyle(Object exportedObj)
  {
    ViewStyle vs = new ViewStyle();
    String styleClass = null;
    DataviewCommon view = null;

    if (exportedObj instanceof GridViewCommon)
    {
      view = (GridViewCommon) exportedObj;
      styleClass = getStyleClass("bibts"); //$NON-NLS-1$
    }
    else if (exportedObj instanceof ExportableGraph)
    {
      view = ((ExportableGraph) exportedObj).
             getDataviewCommon();
      styleClass = getStyleClass("bibgts"); //$NON-NLS-1$
    }

    // copy the title settings kept in the DataviewCommon
    vs.setBackground(view.getDataviewTitle().
                     getBackground());
    vs.setFont(view.getDataviewTitle().
               getFont());
    vs.setForeground(view.getDataviewTitle().
                     getForeground());
    vs.setHorizontalAlignment(view.getDataviewTitle().
                              getHorizontalAlignment());
    // Underline is copied only when true; otherwise the new ViewStyle keeps its default.
    if (view.getDataviewTitle().isUnderline())
      vs.setUnderline(view.getDataviewTitle().
                      isUnderline());
    CSSStyle style;
    style = new CSSStyle("." + styleClass); //$NON-NLS-1$
    style.setProperty("mso-style-parent", "style0"); //$NON-NLS-1$ //$NON-NLS-2$

    NonDataComponentHandle handle;
    handle = new NonDataComponentHandle(
                   6,
                   "DataviewTitle",
                   view);
    convertViewStyleToCSSStyle(style, vs, handle);
    return style;
  }

  /**
   * Same steps as the title style, reading the subtitle settings and the "bibss" or "bibgss" class
   * instead.
   */
  protected CSSStyle createSubtitleCSSStyle(Object exportedObj)
  {
    ViewStyle vs = new ViewStyle();
    String styleClass = null;
    DataviewCommon view = null;

    if (exportedObj instanceof GridViewCommon)
    {
      view = (GridViewCommon) exportedObj;
      styleClass = getStyleClass("bibss"); //$NON-NLS-1$
    }
    else if (exportedObj instanceof ExportableGraph)
    {
      view = ((ExportableGraph) exportedObj).
             getDataviewCommon();
      styleClass = getStyleClass("bibgss"); //$NON-NLS-1$
    }

    // copy the subtitle settings kept in the DataviewCommon
    vs.setBackground(view.getDataviewSubtitle().
                     getBackground());
    vs.setFont(view.getDataviewSubtitle().
               getFont());
    vs.setForeground(view.getDataviewSubtitle().
                     getForeground());
    vs.setHorizontalAlignment(view.getDataviewSubtitle().
                              getHorizontalAlignment());
    // As with the title, a false underline setting is left at the new ViewStyle's default.
    if (view.getDataviewSubtitle().isUnderline())
      vs.setUnderline(view.getDataviewSubtitle().
                      isUnderline());
    CSSStyle style;
    style = new CSSStyle("." + styleClass); //$NON-NLS-1$
    style.setProperty("mso-style-parent", "style0"); //$NON-NLS-1$ //$NON-NLS-2$

    NonDataComponentHandle handle;
    handle = new NonDataComponentHandle(
                   7,
                   "DataviewSubtitle",
                   view);
    convertViewStyleToCSSStyle(style, vs, handle);
    return style;
  }

  /**
   * Same steps as the title style, reading the footnote settings and the "bibfs" or "bibgfs" class
   * instead.
   */
  protected CSSStyle createFootnoteCSSStyle(Object exportedObj)
  {
    ViewStyle vs = new ViewStyle();
    String styleClass = null;
    DataviewCommon view = null;

    if (exportedObj instanceof GridViewCommon)
    {
      view = (GridViewCommon) exportedObj;
      styleClass = getStyleClass("bibfs"); //$NON-NLS-1$
    }
    else if (exportedObj instanceof ExportableGraph)
    {
      view = ((ExportableGraph) exportedObj).
             getDataviewCommon();
      styleClass = getStyleClass("bibgfs"); //$NON-NLS-1$
    }

    // copy the footnote settings kept in the DataviewCommon
    vs.setBackground(view.getDataviewFootnote().
                     getBackground());
    vs.setFont(view.getDataviewFootnote().
               getFont());
    vs.setForeground(view.getDataviewFootnote().
                     getForeground());
    vs.setHorizontalAlignment(view.getDataviewFootnote().
                              getHorizontalAlignment());
    if (view.getDataviewFootnote().isUnderline())
      vs.setUnderline(view.getDataviewFootnote().
                      isUnderline());
    CSSStyle style;
    style = new CSSStyle("." + styleClass); //$NON-NLS-1$
    style.setProperty("mso-style-parent", "style0"); //$NON-NLS-1$ //$NON-NLS-2$

    NonDataComponentHandle handle;
    handle = new NonDataComponentHandle(
                   8,
                   "DataviewFootnote",
                   view);
    convertViewStyleToCSSStyle(style, vs, handle);
    return style;
  }

  /**
   * Sets all eight used flags to one value; every caller here passes true, so background, font
   * bold, italic, name and size, foreground, and both alignments are all marked.
   */
  protected void setDefaultUsedBits(ViewStyle viewStyle, boolean bUsed)
  {
    viewStyle.setBackgroundUsed(bUsed);
    viewStyle.setFontBoldUsed(bUsed);
    viewStyle.setFontItalicUsed(bUsed);
    viewStyle.setFontNameUsed(bUsed);
    viewStyle.setFontSizeUsed(bUsed);
    viewStyle.setForegroundUsed(bUsed);
    viewStyle.setHorizontalAlignmentUsed(bUsed);
    viewStyle.setVerticalAlignmentUsed(bUsed);
  }

  /**
   * Output order matters: the base rules come first, then each collected style in insertion order,
   * so the component classes follow style0 and the element rules.
   */
  protected void genStyleSheet()
  {
    genBaseStyleSheet();

    if (m_styleList != null && !m_styleList.isEmpty())
    {
      Iterator iterator = m_styleList.iterator();
      while (iterator.hasNext())
      {
        Object o = iterator.next();

        // o should be either null or of type CSSStyle
        if (o != null && o instanceof CSSStyle)
        {
          CSSStyle style = (CSSStyle) o;
          out(style.toBlockString());
        }
      }
    }
  }

  /**
   * Adds title, subtitle, footnote and page header styles for any view. The column header, row
   * header and databody styles are added only when view is the very same grid object as m_gridView
   * and a bit of mask 3 is set in the exported view type. Null results are never added.
   */
  protected void populateStyleList(Object view)
  {
    CSSStyle style = null;

    style = createTitleCSSStyle(view);
    if (style != null)
      m_styleList.add(style);

    style = createSubtitleCSSStyle(view);
    if (style != null)
      m_styleList.add(style);

    style = createFootnoteCSSStyle(view);
    if (style != null)
      m_styleList.add(style);

    style = createPageHeaderCSSStyle(view);
    if (style != null)
      m_styleList.add(style);

    if (m_gridView != null && view == m_gridView && (getViewTypeExported() & 3) != 0)
    {
      style = createColumnHeaderCSSStyle();
      if (style != null)
        m_styleList.add(style);

      style = createRowHeaderCSSStyle();
      if (style != null)
        m_styleList.add(style);

      // The databody entry reuses the prepared field rather than calling createDatabodyCSSStyle,
      // so it is added only if that field was filled beforehand.
      style = m_databodyCSSStyle;
      if (style != null)
        m_styleList.add(style);
    }
  }

  /**
   * Fixed base rules. style0 is the Normal style that every generated class names as its
   * mso-style-parent. td inherits it and adds 1px padding and a thin gray border. br stays within
   * the same cell.
   */
  protected void genBaseStyleSheet()
  {
    String[] tokens =
      {
      "tr {\n",
      "   mso-height-source:auto;\n",
      "}\n",
      "col {\n",
      "   mso-width-source:auto;\n",
      "}\n",
      "br {\n",
      "   mso-data-placement:same-cell;\n",
      "}\n",
      ".style0 {\n",
      "   mso-number-format:General;\n",
      "   text-align:general;\n",
      "   vertical-align:bottom;\n",
      "   white-space:nowrap;\n",
      "   mso-rotate:0;\n",
      "   mso-background-source:auto;\n",
      "   mso-pattern:auto;\n",
      "   color:windowtext;\n",
      "   font-size:10.0pt;\n",
      "   font-weight:400;\n",
      "   font-style:normal;\n",
      "   text-decoration:none;\n",
      "   font-family:Arial;\n",
      "   mso-generic-font-family:auto;\n",
      "   mso-font-charset:0;\n",
      "   border:none;\n",
      "   mso-protection:locked visible;\n",
      "   mso-style-name:Normal;\n",
      "   mso-style-id:0;\n",
      "}\n",
      "td {\n",
      "   mso-style-parent:style0;\n",
      "   padding-top:1px;\n",
      "   padding-right:1px;\n",
      "   padding-left:1px;\n",
      "   mso-ignore:padding;\n",
      "   border:.1pt gray solid;\n",
      "}\n"
      };

    for (int i = 0; i < tokens.length; ++i)
      out(tokens[i]);
  }

  /**
   * Both resource strings are read up front, even in combined mode where they are unused, so a
   * bundle missing "TOC" or "pageFrames" fails here with MissingResourceException.
   */
  protected void genBaseExport()
  {
    StringBuffer sbArray = new StringBuffer(1024);

    String sTOC = m_resourceBundle.getString("TOC"); //$NON-NLS-1$
    String sPageFrames = m_resourceBundle.getString("pageFrames"); //$NON-NLS-1$

    String s = null;
    String sheets, tabArray, sheetArray, excelWorksheets;

    // Example: with m_currPage at 4, nSheets is 4 with a table of contents and 3 without.
    int nSheets = m_currPage - 1 + (m_genTOC ? 1 : 0);

    if (m_combineOutput)
    {
      // The style sheet is written between the first and second parts of the combined page, so it
      // lands inside whatever markup the first part leaves open.
      String singleMainHtml = _createSingleMainHtml1(m_relativeDirFile);
      out(singleMainHtml);

      genStyleSheet();

      singleMainHtml = _createSingleMainHtml2();
      out(singleMainHtml);

      singleMainHtml = _createSingleMainHtml3();
      out(singleMainHtml);
    }
    else
    {
      sheets = String.valueOf(nSheets);

      if (m_genTOC)
        sbArray.append("c_rgszSh[0] = \"" + sTOC + "\";\n"); //$NON-NLS-1$ //$NON-NLS-2$

      // Fills the tab-name array. i runs over sheet numbers from 1, while j is the array slot and
      // is shifted by one when slot 0 holds the TOC name. Example: no TOC and nSheets 3 give
      // c_rgszSh[0] and [1] for sheets 1 and 2.
      for (int i = 1, j = m_genTOC ? 1 : 0; i < nSheets; i++, j++)
      {
        s = makeTabName(i);
        sbArray.append("c_rgszSh[" + j + "] = \"" + s + "\";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      tabArray = sbArray.toString();

      sbArray = new StringBuffer(128);
      // Sheet 0 is linked only when a table of contents exists. Every link is prefixed with the
      // relative directory, so these names must match the files written there.
      for (int i = m_genTOC ? 0 : 1; i < nSheets; i++)
      {
        s = m_relativeDirFile + "/" + makeSheetName(i); //$NON-NLS-1$
        sbArray.append("<link id=\"shLink\" href=\"" + s + "\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      sheetArray = sbArray.toString();

      sbArray = new StringBuffer(128);
      sbArray.append("  <x:ExcelWorksheets>\n"); //$NON-NLS-1$
      // The TOC worksheet always comes first, named with the localized "TOC" string and sourced
      // from sheet 0.
      if (m_genTOC)
      {
        s = m_relativeDirFile + "/" + makeSheetName(0); //$NON-NLS-1$
        sbArray.append("   <x:ExcelWorksheet>\n"); //$NON-NLS-1$
        sbArray.append("    <x:Name>" + sTOC + "</x:Name>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        sbArray.append("    <x:WorksheetSource HRef=\"" + s + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        sbArray.append("   </x:ExcelWorksheet>\n"); //$NON-NLS-1$
      }
      // One worksheet entry per page sheet, reusing makeTabName so the workbook's sheet names
      // match the tab array built above.
      for (int i = 1; i < nSheets; i++)
      {
        s = m_relativeDirFile + "/" + makeSheetName(i); //$NON-NLS-1$
        sbArray.append("   <x:ExcelWorksheet>\n"); //$NON-NLS-1$
        sbArray.append("    <x:Name>" + makeTabName(i) + "</x:Name>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        sbArray.append("    <x:WorksheetSource HRef=\"" + s + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        sbArray.append("   </x:ExcelWorksheet>\n"); //$NON-NLS-1$
      }
      sbArray.append("  </x:ExcelWorksheets>\n"); //$NON-NLS-1$
      excelWorksheets = sbArray.toString();

      // The first sheet shown is the TOC file when one is generated and otherwise the first page
      // sheet.
      String firstSheet = m_genTOC ? "sheet000.htm" : "sheet001.htm"; //$NON-NLS-1$ //$NON-NLS-2$

      // All collected pieces go to the subclass builder as strings, with the sheet count converted
      // to text, and the result is written in one call.
      String mainHtml = _createMainHtml(m_relativeDirFile,
                                        sheets,
                                        sPageFrames,
                                        tabArray,
                                        sheetArray,
                                        excelWorksheets,
                                        firstSheet);
      out(mainHtml);
    }
  }

    /**
     * Assembles the main HTML document of the export, including the script
     * and markup that drive the sheet tabs and frames.
     */
    private String _createMainHtml(String stylesheetRelativePath,
                                   String sheetCountExpr,
                                   String noframesMessage,
                                   String tabArray,
                                   String sheetArray,
                                   String excelSheetSettingsXml,
                                   String firstSheetHtml) {
      // Fragments are appended in output order, and every argument is inserted exactly as given
      // with no escaping, so each must already be valid markup or script for its position.
      StringBuffer mainHtmlSB = new StringBuffer();

      // Runs before anything else is appended, so the header text precedes the html tag.
      if (m_bMainJSP) {
        mainHtmlSB.append(_createJSPHeader());
      }

      // reading direction 2 is right-to-left
      String topTag = "<html ";
      if (LocaleUtils.getReadingDirectionForLocale(m_locale) == 2) {
        topTag = "<html dir=\"rtl\" ";
      }

      // topTag ends with a space and no closing bracket because the namespace declarations that
      // follow belong to the same tag.
      mainHtmlSB.append(topTag);
      mainHtmlSB.append("xmlns:o=\"urn:schemas-microsoft-com:office:office\"\n");
      mainHtmlSB.append("xmlns:x=\"urn:schemas-microsoft-com:office:excel\"\n");
      mainHtmlSB.append("xmlns=\"http://www.w3.org/TR/REC-html40\">\n");

      mainHtmlSB.append("<head>");

      mainHtmlSB.append("<title>");
      mainHtmlSB.append(m_mainExportName);
      mainHtmlSB.append("</title>\n");

      mainHtmlSB.append("<meta name=\"Excel Workbook Frameset\">\n");
      // The charset text is joined directly after text/html inside the quoted value with nothing
      // in between, so any separator it needs must come from _getCharSet itself.
      mainHtmlSB.append("<meta http-equiv=Content-Type content=\"text/html");
      mainHtmlSB.append(_getCharSet());
      mainHtmlSB.append("\">\n");

      mainHtmlSB.append("<meta name=ProgId content=Excel.Sheet>\n");
      mainHtmlSB.append("<meta name=Generator content=\"");
      mainHtmlSB.append(m_OracleHTMLGenerator);
      mainHtmlSB.append("\">\n");

      // stylesheetRelativePath is the folder prefix for the file list, stylesheet.css, the first
      // sheet and tabstrip.htm; a slash is always added after it, so a trailing slash in the
      // argument would double up.
      mainHtmlSB.append("<link rel=File-List href=\"");
      mainHtmlSB.append(stylesheetRelativePath);
      mainHtmlSB.append("/filelist.xml\">\n");

      // Script-built tab strip, used where the native tab strip is not supported
      mainHtmlSB.append("\n");
      // The block that runs to the matching endif carries the script-built frames. sheetArray is
      // placed here, ahead of the script, because the script reads
      // document.all.item("shLink")[i].href for tab i; sheetArray therefore supplies the sheet
      // links in tab order. The extra empty shLink element comes last, so it never shifts those
      // indexes.
      mainHtmlSB.append("<![if !supportTabStrip]>\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(sheetArray);
      mainHtmlSB.append("\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("<link id=\"shLink\">\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("<script language=\"JavaScript\">\n");
      mainHtmlSB.append("<!--\n");
      // sheetCountExpr is pasted in as a script expression rather than a Java number.
      // c_lTabs sizes the label and position arrays, and tabArray
      // must fill c_rgszSh[i] with the label of tab i, which the tab strip writes between the
      // link's spaces.
      mainHtmlSB.append("var c_lTabs = ");
      mainHtmlSB.append(sheetCountExpr);
      mainHtmlSB.append(";\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("var c_rgszSh=new Array(c_lTabs);\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(tabArray);
      mainHtmlSB.append("\n");
      mainHtmlSB.append("\n");
      // Indexes used throughout: 0 active tab, 1 inactive tab, 2 borders, 3 tab text, 4 strip
      // background, 5 hovered tab, 6 scroll arrows, 7 hovered arrow.
      mainHtmlSB.append(" var c_rgszClr=new Array(8);\n");
      mainHtmlSB.append(" c_rgszClr[0]=\"window\";\n");
      mainHtmlSB.append(" c_rgszClr[1]=\"buttonface\";\n");
      mainHtmlSB.append(" c_rgszClr[2]=\"windowframe\";\n");
      mainHtmlSB.append(" c_rgszClr[3]=\"windowtext\";\n");
      mainHtmlSB.append(" c_rgszClr[4]=\"threedlightshadow\";\n");
      mainHtmlSB.append(" c_rgszClr[5]=\"threedhighlight\";\n");
      mainHtmlSB.append(" c_rgszClr[6]=\"threeddarkshadow\";\n");
      mainHtmlSB.append(" c_rgszClr[7]=\"threedshadow\";\n");
      mainHtmlSB.append("\n");
      // g_iShCur starts undefined; the first fnSetActiveSheet call then passes undefined to
      // fnSetTabProps, where iTab>=0 is false, so nothing is cleared. g_rglTabX holds tab start
      // positions, and fnInit writes index c_lTabs as well; script arrays grow, so the declared
      // size does not limit it.
      mainHtmlSB.append(" var g_iShCur;\n");
      mainHtmlSB.append(" var g_rglTabX=new Array(c_lTabs);\n");
      mainHtmlSB.append("\n");
      // Yields the major version between the MSIE marker and the next dot, but only on Win32; for
      // example "MSIE 6.0;" gives substring "6" and so 6. Every other agent gives 0.
      mainHtmlSB.append("function fnGetIEVer()\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" var ua=window.navigator.userAgent\n");
      mainHtmlSB.append(" var msie=ua.indexOf(\"MSIE\")\n");
      mainHtmlSB.append(" if (msie>0 && window.navigator.platform==\"Win32\")\n");
      mainHtmlSB.append("  return parseInt(ua.substring(msie+5,ua.indexOf(\".\", msie)));\n");
      mainHtmlSB.append(" else\n");
      mainHtmlSB.append("  return 0;\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      // document.open replaces the current page with a frameset: a sheet frame loading the first
      // shLink href, above an 18-pixel row split into a 54-pixel frScroll and frTabs.
      // fnBuildTabStrip runs only after close(), because it writes into those new frames.
      mainHtmlSB.append("function fnBuildFrameset()\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" var szHTML=\"<frameset rows=\\\"*,18\\\" border=0 width=0 frameborder=no framespacing=0>\"+\n");
      mainHtmlSB.append("  \"<frame src=\\\"\"+document.all.item(\"shLink\")[0].href+\"\\\" name=\\\"frSheet\\\" noresize>\"+\n");
      mainHtmlSB.append("  \"<frameset cols=\\\"54,*\\\" border=0 width=0 frameborder=no framespacing=0>\"+\n");
      mainHtmlSB.append("  \"<frame src=\\\"\\\" name=\\\"frScroll\\\" marginwidth=0 marginheight=0 scrolling=no>\"+\n");
      mainHtmlSB.append("  \"<frame src=\\\"\\\" name=\\\"frTabs\\\" marginwidth=0 marginheight=0 scrolling=no>\"+\n");
      mainHtmlSB.append("  \"</frameset></frameset><plaintext>\";\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" with (document) {\n");
      mainHtmlSB.append("  open(\"text/html\",\"replace\");\n");
      mainHtmlSB.append("  write(szHTML);\n");
      mainHtmlSB.append("  close();\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" fnBuildTabStrip();\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("function fnBuildTabStrip()\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" var szHTML=\n");

      if (LocaleUtils.getReadingDirectionForLocale(m_locale) == 2) {
        mainHtmlSB.append("  \"<html dir=\\\"rtl\\\">");
      } else {
        mainHtmlSB.append("  \"<html>");
      }

      // Writes four arrow cells that all share id tdScroll, so tdScroll[0..3] match the iCtl
      // values passed to the hover handlers. The outer arrows call fnFastScrollTabs and the inner
      // ones fnScrollTabs, with 0 meaning back and 1 meaning forward.
      mainHtmlSB.append("<head><style>.clScroll {font:8pt Courier New;color:\"+c_rgszClr[6]+\";cursor:default;line-height:10pt;}\"+\n");
      mainHtmlSB.append("  \".clScroll2 {font:10pt Arial;color:\"+c_rgszClr[6]+\";cursor:default;line-height:11pt;}</style></head>\"+\n");
      mainHtmlSB.append("  \"<body onclick=\\\"event.returnValue=false;\\\" ondragstart=\\\"event.returnValue=false;\\\" onselectstart=\\\"event.returnValue=false;\\\" bgcolor=\"+c_rgszClr[4]+\" topmargin=0 leftmargin=0><table cellpadding=0 cellspacing=0 width=100%>\"+\n");
      mainHtmlSB.append("  \"<tr><td colspan=6 height=1 bgcolor=\"+c_rgszClr[2]+\"></td></tr>\"+\n");
      mainHtmlSB.append("  \"<tr><td style=\\\"font:1pt\\\">&nbsp;<td>\"+\n");
      mainHtmlSB.append("  \"<td valign=top id=tdScroll class=\\\"clScroll\\\" onclick=\\\"parent.fnFastScrollTabs(0);\\\" onmouseover=\\\"parent.fnMouseOverScroll(0);\\\" onmouseout=\\\"parent.fnMouseOutScroll(0);\\\"><a>&#171;</a></td>\"+\n");
      mainHtmlSB.append("  \"<td valign=top id=tdScroll class=\\\"clScroll2\\\" onclick=\\\"parent.fnScrollTabs(0);\\\" ondblclick=\\\"parent.fnScrollTabs(0);\\\" onmouseover=\\\"parent.fnMouseOverScroll(1);\\\" onmouseout=\\\"parent.fnMouseOutScroll(1);\\\"><a>&lt</a></td>\"+\n");
      mainHtmlSB.append("  \"<td valign=top id=tdScroll class=\\\"clScroll2\\\" onclick=\\\"parent.fnScrollTabs(1);\\\" ondblclick=\\\"parent.fnScrollTabs(1);\\\" onmouseover=\\\"parent.fnMouseOverScroll(2);\\\" onmouseout=\\\"parent.fnMouseOutScroll(2);\\\"><a>&gt</a></td>\"+\n");
      mainHtmlSB.append("  \"<td valign=top id=tdScroll class=\\\"clScroll\\\" onclick=\\\"parent.fnFastScrollTabs(1);\\\" onmouseover=\\\"parent.fnMouseOverScroll(3);\\\" onmouseout=\\\"parent.fnMouseOutScroll(3);\\\"><a>&#187;</a></td>\"+\n");
      mainHtmlSB.append("  \"<td style=\\\"font:1pt\\\">&nbsp;<td></tr></table></body></html>\";\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" with (frames['frScroll'].document) {\n");
      mainHtmlSB.append("  open(\"text/html\",\"replace\");\n");
      mainHtmlSB.append("  write(szHTML);\n");
      mainHtmlSB.append("  close();\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" szHTML =\n");

      if (LocaleUtils.getReadingDirectionForLocale(m_locale) == 2) {
        mainHtmlSB.append("  \"<html dir=\\\"rtl\\\">");
      } else {
        mainHtmlSB.append("  \"<html>");
      }

      mainHtmlSB.append("<head>\"+\n");
      mainHtmlSB.append("  \"<style>A:link,A:visited,A:active {text-decoration:none;\"+\"color:\"+c_rgszClr[3]+\";}\"+\n");
      mainHtmlSB.append("  \".clTab {cursor:hand;background:\"+c_rgszClr[1]+\";font:9pt Arial;padding-left:3px;padding-right:3px;text-align:center;}\"+\n");
      mainHtmlSB.append("  \".clBorder {background:\"+c_rgszClr[2]+\";font:1pt;}\"+\n");
      mainHtmlSB.append("  \"</style></head><body onload=\\\"parent.fnInit();\\\" onselectstart=\\\"event.returnValue=false;\\\" ondragstart=\\\"event.returnValue=false;\\\" bgcolor=\"+c_rgszClr[4]+\n");
      mainHtmlSB.append("  \" topmargin=0 leftmargin=0><table id=tbTabs cellpadding=0 cellspacing=0>\";\n");
      mainHtmlSB.append("\n");
      // Each tab takes a 1-pixel border column plus a content column, and one more pair closes the
      // strip; with 3 tabs, iCellCount is (3+1)*2 = 8. Row 0 is the top border, row 1 holds the
      // tabs, rows 2 to 4 draw the lower edges, and row 5 is a spacer.
      mainHtmlSB.append(" var iCellCount=(c_lTabs+1)*2;\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" var i;\n");
      mainHtmlSB.append(" for (i=0;i<iCellCount;i+=2)\n");
      mainHtmlSB.append("  szHTML+=\"<col width=1><col>\";\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" var iRow;\n");
      mainHtmlSB.append(" for (iRow=0;iRow<6;iRow++) {\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("  szHTML+=\"<tr>\";\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("  if (iRow==5)\n");
      mainHtmlSB.append("   szHTML+=\"<td colspan=\"+iCellCount+\"></td>\";\n");
      mainHtmlSB.append("  else {\n");
      mainHtmlSB.append("   if (iRow==0) {\n");
      mainHtmlSB.append("    for(i=0;i<iCellCount;i++)\n");
      mainHtmlSB.append("     szHTML+=\"<td height=1 class=\\\"clBorder\\\"></td>\";\n");
      mainHtmlSB.append("   } else if (iRow==1) {\n");
      mainHtmlSB.append("    for(i=0;i<c_lTabs;i++) {\n");
      mainHtmlSB.append("     szHTML+=\"<td height=1 nowrap class=\\\"clBorder\\\">&nbsp;</td>\";\n");
      mainHtmlSB.append("     szHTML+=\n");
      mainHtmlSB.append("      \"<td id=tdTab height=1 nowrap class=\\\"clTab\\\" onmouseover=\\\"parent.fnMouseOverTab(\"+i+\");\\\" onmouseout=\\\"parent.fnMouseOutTab(\"+i+\");\\\">\"+\n");
      mainHtmlSB.append("      \"<a href=\\\"\"+document.all.item(\"shLink\")[i].href+\"\\\" target=\\\"frSheet\\\" id=aTab>&nbsp;\"+c_rgszSh[i]+\"&nbsp;</a></td>\";\n");
      mainHtmlSB.append("    }\n");
      // This closing cell also carries ids tdTab and aTab, so those collections have c_lTabs+1
      // entries. Tab i is still at index i and in cell 2i+1, which is what fnTabToCol returns.
      mainHtmlSB.append("    szHTML+=\"<td id=tdTab height=1 nowrap class=\\\"clBorder\\\"><a id=aTab>&nbsp;</a></td><td width=100%></td>\";\n");
      mainHtmlSB.append("   } else if (iRow==2) {\n");
      mainHtmlSB.append("    for (i=0;i<c_lTabs;i++)\n");
      mainHtmlSB.append("     szHTML+=\"<td height=1></td><td height=1 class=\\\"clBorder\\\"></td>\";\n");
      mainHtmlSB.append("    szHTML+=\"<td height=1></td><td height=1></td>\";\n");
      mainHtmlSB.append("   } else if (iRow==3) {\n");
      mainHtmlSB.append("    for (i=0;i<iCellCount;i++)\n");
      mainHtmlSB.append("     szHTML+=\"<td height=1></td>\";\n");
      mainHtmlSB.append("   } else if (iRow==4) {\n");
      mainHtmlSB.append("    for (i=0;i<c_lTabs;i++)\n");
      mainHtmlSB.append("     szHTML+=\"<td height=1 width=1></td><td height=1></td>\";\n");
      mainHtmlSB.append("    szHTML+=\"<td height=1 width=1></td><td></td>\";\n");
      mainHtmlSB.append("   }\n");
      mainHtmlSB.append("  }\n");
      mainHtmlSB.append("  szHTML+=\"</tr>\";\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" szHTML+=\"</table></body></html>\";\n");
      mainHtmlSB.append(" with (frames['frTabs'].document) {\n");
      mainHtmlSB.append("  open(\"text/html\",\"replace\");\n");
      // Copies the outer document's charset so that tab labels written into the new frame decode
      // the same way.
      mainHtmlSB.append("  charset=document.charset;\n");
      mainHtmlSB.append("  write(szHTML);\n");
      mainHtmlSB.append("  close();\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      // Called from the tab frame's onload, once cell widths are laid out. g_rglTabX[i] is the
      // right edge of tab i-1 less 6 pixels, and so works as the start position of tab i; a tab 0
      // cell at offsetLeft 10 and width 50 gives g_rglTabX[1] = 54.
      mainHtmlSB.append("function fnInit()\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" g_rglTabX[0]=0;\n");
      mainHtmlSB.append(" var i;\n");
      mainHtmlSB.append(" for (i=1;i<=c_lTabs;i++)\n");
      mainHtmlSB.append("  with (frames['frTabs'].document.all.tbTabs.rows[1].cells[fnTabToCol(i-1)])\n");
      mainHtmlSB.append("   g_rglTabX[i]=offsetLeft+offsetWidth-6;\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("function fnTabToCol(iTab)\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" return 2*iTab+1;\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      // Returns the tab to scroll to, or -1 for no move. Going back (fDir 0) needs a nonzero
      // scrollLeft; it finds the first start at or past scrollLeft and returns the tab before it.
      // With starts [0,54,120,200] and scrollLeft 60, the loop stops at 2 and returns 1. Going
      // forward, it acts only while the last edge (+6 undoes the offset) lies beyond the visible
      // width, and returns the first tab starting after scrollLeft.
      mainHtmlSB.append("function fnNextTab(fDir)\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" var iNextTab=-1;\n");
      mainHtmlSB.append(" var i;\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" with (frames['frTabs'].document.body) {\n");
      mainHtmlSB.append("  if (fDir==0) {\n");
      mainHtmlSB.append("   if (scrollLeft>0) {\n");
      mainHtmlSB.append("    for (i=0;i<c_lTabs&&g_rglTabX[i]<scrollLeft;i++);\n");
      mainHtmlSB.append("    if (i<c_lTabs)\n");
      mainHtmlSB.append("     iNextTab=i-1;\n");
      mainHtmlSB.append("   }\n");
      mainHtmlSB.append("  } else {\n");
      mainHtmlSB.append("   if (g_rglTabX[c_lTabs]+6>offsetWidth+scrollLeft) {\n");
      mainHtmlSB.append("    for (i=0;i<c_lTabs&&g_rglTabX[i]<=scrollLeft;i++);\n");
      mainHtmlSB.append("    if (i<c_lTabs)\n");
      mainHtmlSB.append("     iNextTab=i;\n");
      mainHtmlSB.append("   }\n");
      mainHtmlSB.append("  }\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append(" return iNextTab;\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("function fnScrollTabs(fDir)\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" var iNextTab=fnNextTab(fDir);\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" if (iNextTab>=0) {\n");
      mainHtmlSB.append("  frames['frTabs'].scroll(g_rglTabX[iNextTab],0);\n");
      mainHtmlSB.append("  return true;\n");
      mainHtmlSB.append(" } else\n");
      mainHtmlSB.append("  return false;\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      // With more than 16 tabs it jumps straight to the first or last tab start. Otherwise it
      // repeats fnScrollTabs every 5 ms until that returns false, because false>0 is false and
      // ends the timer chain.
      mainHtmlSB.append("function fnFastScrollTabs(fDir)\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" if (c_lTabs>16)\n");
      mainHtmlSB.append("  frames['frTabs'].scroll(g_rglTabX[fDir?c_lTabs-1:0],0);\n");
      mainHtmlSB.append(" else\n");
      mainHtmlSB.append("  if (fnScrollTabs(fDir)>0) window.setTimeout(\"fnFastScrollTabs(\"+fDir+\");\",5);\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      // A negative or undefined iTab does nothing. Otherwise it recolours the column of tab iTab
      // row by row: the active tab gets the window colour framed by border colour, and the
      // inactive tab gets button colour in the second row and strip colour below. It then sets the
      // link cursor so the active tab shows the default cursor and the others the hand.
      mainHtmlSB.append("function fnSetTabProps(iTab,fActive)\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" var iCol=fnTabToCol(iTab);\n");
      mainHtmlSB.append(" var i;\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append(" if (iTab>=0) {\n");
      mainHtmlSB.append("  with (frames['frTabs'].document.all) {\n");
      mainHtmlSB.append("   with (tbTabs) {\n");
      mainHtmlSB.append("    for (i=0;i<=4;i++) {\n");
      mainHtmlSB.append("     with (rows[i]) {\n");
      mainHtmlSB.append("      if (i==0)\n");
      mainHtmlSB.append("       cells[iCol].style.background=c_rgszClr[fActive?0:2];\n");
      mainHtmlSB.append("      else if (i>0 && i<4) {\n");
      mainHtmlSB.append("       if (fActive) {\n");
      mainHtmlSB.append("        cells[iCol-1].style.background=c_rgszClr[2];\n");
      mainHtmlSB.append("        cells[iCol].style.background=c_rgszClr[0];\n");
      mainHtmlSB.append("        cells[iCol+1].style.background=c_rgszClr[2];\n");
      mainHtmlSB.append("       } else {\n");
      mainHtmlSB.append("        if (i==1) {\n");
      mainHtmlSB.append("         cells[iCol-1].style.background=c_rgszClr[2];\n");
      mainHtmlSB.append("         cells[iCol].style.background=c_rgszClr[1];\n");
      mainHtmlSB.append("         cells[iCol+1].style.background=c_rgszClr[2];\n");
      mainHtmlSB.append("        } else {\n");
      mainHtmlSB.append("         cells[iCol-1].style.background=c_rgszClr[4];\n");
      mainHtmlSB.append("         cells[iCol].style.background=c_rgszClr[(i==2)?2:4];\n");
      mainHtmlSB.append("         cells[iCol+1].style.background=c_rgszClr[4];\n");
      mainHtmlSB.append("        }\n");
      mainHtmlSB.append("       }\n");
      mainHtmlSB.append("      } else\n");
      mainHtmlSB.append("       cells[iCol].style.background=c_rgszClr[fActive?2:4];\n");
      mainHtmlSB.append("     }\n");
      mainHtmlSB.append("    }\n");
      mainHtmlSB.append("   }\n");
      mainHtmlSB.append("   with (aTab[iTab].style) {\n");
      mainHtmlSB.append("    cursor=(fActive?\"default\":\"hand\");\n");
      mainHtmlSB.append("    color=c_rgszClr[3];\n");
      mainHtmlSB.append("   }\n");
      mainHtmlSB.append("  }\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("function fnMouseOverScroll(iCtl)\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" frames['frScroll'].document.all.tdScroll[iCtl].style.color=c_rgszClr[7];\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("function fnMouseOutScroll(iCtl)\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" frames['frScroll'].document.all.tdScroll[iCtl].style.color=c_rgszClr[6];\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("function fnMouseOverTab(iTab)\n");
      mainHtmlSB.append("{\n");
      // The current sheet's tab keeps its active colouring and is never given the hover colour.
      mainHtmlSB.append(" if (iTab!=g_iShCur) {\n");
      mainHtmlSB.append("  var iCol=fnTabToCol(iTab);\n");
      mainHtmlSB.append("  with (frames['frTabs'].document.all) {\n");
      mainHtmlSB.append("   tdTab[iTab].style.background=c_rgszClr[5];\n");
      mainHtmlSB.append("  }\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("function fnMouseOutTab(iTab)\n");
      mainHtmlSB.append("{\n");
      mainHtmlSB.append(" if (iTab>=0) {\n");
      mainHtmlSB.append("  var elFrom=frames['frTabs'].event.srcElement;\n");
      mainHtmlSB.append("  var elTo=frames['frTabs'].event.toElement;\n");
      mainHtmlSB.append("\n");
      // The mouseout also fires when the pointer moves between a tab cell and its own link. The
      // colour is restored only when there is no target, when both elements share a tag, or when a
      // link is entered or left across different cells.
      mainHtmlSB.append("  if ((!elTo) ||\n");
      mainHtmlSB.append("   (elFrom.tagName==elTo.tagName) ||\n");
      mainHtmlSB.append("   (elTo.tagName==\"A\" && elTo.parentElement!=elFrom) ||\n");
      mainHtmlSB.append("   (elFrom.tagName==\"A\" && elFrom.parentElement!=elTo)) {\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("   if (iTab!=g_iShCur) {\n");
      mainHtmlSB.append("    with (frames['frTabs'].document.all) {\n");
      mainHtmlSB.append("     tdTab[iTab].style.background=c_rgszClr[1];\n");
      mainHtmlSB.append("    }\n");
      mainHtmlSB.append("   }\n");
      mainHtmlSB.append("  }\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      mainHtmlSB.append("function fnSetActiveSheet(iSh)\n");
      mainHtmlSB.append("{\n");
      // Clears the old tab before highlighting the new one, then records it, so repeated calls
      // with the same index change nothing.
      mainHtmlSB.append(" if (iSh!=g_iShCur) {\n");
      mainHtmlSB.append("  fnSetTabProps(g_iShCur,false);\n");
      mainHtmlSB.append("  fnSetTabProps(iSh,true);\n");
      mainHtmlSB.append("  g_iShCur=iSh;\n");
      mainHtmlSB.append(" }\n");
      mainHtmlSB.append("}\n");
      mainHtmlSB.append("\n");
      // These statements run while the head is parsed. When the version is below 4 the page is not
      // rewritten, and the static frameset further down stays in effect.
      mainHtmlSB.append(" window.g_iIEVer=fnGetIEVer();\n");
      mainHtmlSB.append(" if (window.g_iIEVer>=4)\n");
      mainHtmlSB.append("  fnBuildFrameset();\n");
      mainHtmlSB.append("//-->\n");
      mainHtmlSB.append("</script>\n");
      mainHtmlSB.append("<![endif]>\n");

      mainHtmlSB.append("\n");
      // A conditional comment keeps this XML out of browsers. excelSheetSettingsXml goes inside
      // the workbook element, ahead of the fixed window and protection settings.
      mainHtmlSB.append("<!--[if gte mso 9]><xml>\n");
      mainHtmlSB.append(" <x:ExcelWorkbook>\n");
      mainHtmlSB.append(excelSheetSettingsXml);
      mainHtmlSB.append("  <x:Stylesheet HRef=\"");
      mainHtmlSB.append(stylesheetRelativePath);
      mainHtmlSB.append("/stylesheet.css\"/>\n");
      mainHtmlSB.append("  <x:WindowHeight>9000</x:WindowHeight>\n");
      mainHtmlSB.append("  <x:WindowWidth>13800</x:WindowWidth>\n");
      mainHtmlSB.append("  <x:WindowTopX>0</x:WindowTopX>\n");
      mainHtmlSB.append("  <x:WindowTopY>0</x:WindowTopY>\n");
      mainHtmlSB.append("  <x:ProtectStructure>False</x:ProtectStructure>\n");
      mainHtmlSB.append("  <x:ProtectWindows>False</x:ProtectWindows>\n");
      mainHtmlSB.append(" </x:ExcelWorkbook>\n");

      String colorPalette = _createColorPaletteXML();
      // The palette is optional; when present it follows the workbook element inside the same XML
      // block.
      if (colorPalette != null) {
        mainHtmlSB.append(colorPalette + "\n");
      }

      mainHtmlSB.append("</xml><![endif]-->\n");

      mainHtmlSB.append("\n");
      mainHtmlSB.append("</head>\n");
      mainHtmlSB.append("\n");
      // This static frameset is what remains when the script does not rewrite the page: the first
      // sheet sits above a 39-pixel tabstrip.htm frame, both under the same folder prefix.
      // noframesMessage is inserted unescaped.
      mainHtmlSB.append("<frameset rows=\"*,39\" border=0 width=0 frameborder=no framespacing=0>\n");
      mainHtmlSB.append(" <frame src=\"");
      mainHtmlSB.append(stylesheetRelativePath);
      mainHtmlSB.append("/");
      mainHtmlSB.append(firstSheetHtml);
      mainHtmlSB.append("\" name=\"frSheet\">\n");
      mainHtmlSB.append(" <frame src=\"");
      mainHtmlSB.append(stylesheetRelativePath);
      mainHtmlSB.append("/tabstrip.htm\" name=\"frTabs\" marginwidth=0 marginheight=0>\n");
      mainHtmlSB.append(" <noframes>\n");
      mainHtmlSB.append("  <body>\n");
      mainHtmlSB.append("   <p>");
      mainHtmlSB.append(noframesMessage);
      mainHtmlSB.append("</p>\n");
      mainHtmlSB.append("  </body>\n");
      mainHtmlSB.append(" </noframes>\n");
      mainHtmlSB.append("</frameset>\n");
      mainHtmlSB.append("</html>\n");

      // Nothing is cached; every call rebuilds the whole page from the current field values.
      String mainHtml = mainHtmlSB.toString();

      return mainHtml;
    }

    private static int m_paletteIndexes[] = {1, 53, 52, 51, 49, 11, 55, 56, 9, 46, 12, 10, 14, 5, 47, 16, 3, 45, 43, 50,
            42, 41, 13, 48, 7, 44, 6, 4, 8, 33, 54, 15, 38, 40, 36, 35, 34, 37, 39, 2, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30, 31, 32};
    /**
     * Static and mutable, so any change to this array is seen by every instance.
     */
    private static int DEFAULT_PALETTE[] = {0, 16777215, 16711680, 65280, 255, 16776960, 16711935, 65535, 8388608,
            32768, 128, 8421376, 8388736, 32896, 12632256, 8421504, 10066431, 10040166, 16777164, 13434879, 6684774,
            16744576, 26316, 13421823, 128, 16711935, 16776960, 65535, 8388736, 8388608, 32896, 255, 52479, 13434879,
            13434828, 16777113, 10079487, 16751052, 13408767, 16764057, 3368703, 3394764, 10079232, 16763904, 16750848,
            16737792, 6710937, 9868950, 13158, 3381606, 13056, 3355392, 10040064, 10040166, 3355545, 3355443};
    protected static final String DATABODY_STYLE_CLASS = "bibdb";
    protected static final String COLUMN_HEADER_STYLE_CLASS = "bibch";
    protected static final String ROW_HEADER_STYLE_CLASS = "bibrh";
    protected static final String PAGE_HEADER_STYLE_CLASS = "bibph";
    protected static final String TITLE_STYLE_CLASS = "bibts";
    protected static final String SUBTITLE_STYLE_CLASS = "bibss";
    protected static final String FOOTNOTE_STYLE_CLASS = "bibfs";
    protected static final String GRAPH_PAGE_HEADER_STYLE_CLASS = "bibgph";
    protected static final String GRAPH_TITLE_STYLE_CLASS = "bibgts";
    protected static final String GRAPH_SUBTITLE_STYLE_CLASS = "bibgss";
    protected static final String GRAPH_FOOTNOTE_STYLE_CLASS = "bibgfs";
    public static final int FT_TOP = 0;
    public static final int FT_BOTTOM = 1;
    public static final int GRAPHPOS_ABOVE = 0;
    public static final int GRAPHPOS_BELOW = 1;
    protected static final String FILE_FILELIST = "filelist.xml";
    protected static final String FILE_TABSTRIP = "tabstrip.htm";
    protected static final String FILE_STYLESHEET = "stylesheet.css";
    protected static final String FILE_TOPSHEET = "sheet000.htm";
    public static final String FILE_ENCODING = "export.encoding.file";
    protected static final String SHEET_PREFIX = "sheet";
    public static final String DEFAULT_CHARACTER_ENCODING = "UTF-8";
    private static final int m_maxCellLength = 32767;
    private static final int m_maxRows = 65536;
    private static final int m_maxColumns = 256;
    private static final int m_maxStyles = 4000;
    private static final int m_maxSheets = 999;
    private static final int m_maxColorPaletteSize = 56;
    private static final double m_defColWidth = 48D;
    private static final double m_defRowHeight = 13D;
    private static final String MAIN_TEMP_EXTENSION = "mainTmp";
    private static final String INSERT_STYLELIST = "$INSERT_STYLELIST$";
    private static final String INSERT_PALETTE = "$INSERT_PALETTE$";
    private static final char EMPTY_CHAR = 0;
    private static final String m_method__updateResourceBundle = "_updateResourceBundle";
    private static final String m_method_setExportPageRange = "setExportPageRange";
    private static final String m_method_setFileName = "setFileName";
    private static final String m_method_setPagesPerSheet = "setPagesPerSheet";
    private static final String m_method_fetchRowData = "fetchRowData";
    private static final String m_method__zeroFillNumber = "_zeroFillNumber";
    private static final String m_method_term = "term";
    private static final String m_method_doExport = "doExport";
    private static final String m_method_exportPage2 = "exportPage(int, int, int, int)";
    private static final String m_method_exportGridView = "exportGridView";
    private static final String m_method_exportDatabodyRow = "exportDatabodyRow";
    private static final String m_method_exportFT = "exportFT";
    private static final String m_method_handleLabel = "handleLabel";
    protected static final String m_method_exportColumnHeaderRow = "exportColumnHeaderRow";
    protected static final String m_method_exportRowHeaderRow = "exportRowHeaderRow";
    private static final String m_method_makeOutputStream = "makeOutputStream";
    private static final String m_method_out = "out";

    /**
     * Builds the opening fragment of the main page, up to and including the table rule inside the
     * style block; the block stays open, so _createSingleMainHtml2 must follow before the page is
     * valid.
     */
    private String _createSingleMainHtml1(String relDirFile)
    {
        StringBuffer singleMainHtml1SB = new StringBuffer();
        // The JSP directives must come first in the output, so they are added before the html tag.
        if(m_bMainJSP)
            singleMainHtml1SB.append(_createJSPHeader());
        String openHTML = "<html ";
        // The code adds dir="rtl" to the html tag only when LocaleUtils returns 2 for m_locale;
        // every other value keeps the plain tag.
        if(LocaleUtils.getReadingDirectionForLocale(m_locale) == 2)
            openHTML = "<html dir=\"rtl\" ";
        singleMainHtml1SB.append(openHTML);
        singleMainHtml1SB.append("xmlns:o=\"urn:schemas-microsoft-com:office:office\"\n");
        singleMainHtml1SB.append("xmlns:x=\"urn:schemas-microsoft-com:office:excel\"\n");
        singleMainHtml1SB.append("xmlns=\"http://www.w3.org/TR/REC-html40\">\n");
        singleMainHtml1SB.append("<head>");
        singleMainHtml1SB.append("<title>");
        // m_mainExportName is appended without escaping, so it is written into the title exactly
        // as stored.
        singleMainHtml1SB.append(m_mainExportName);
        singleMainHtml1SB.append("</title>\n");
        singleMainHtml1SB.append("<meta name=\"Excel Workbook Frameset\">\n");
        singleMainHtml1SB.append("<meta http-equiv=Content-Type content=\"text/html");
        // The result of _getCharSet is appended straight after text/html inside the quoted content
        // attribute, so it completes the Content-Type value before the closing quote.
        singleMainHtml1SB.append(_getCharSet());
        singleMainHtml1SB.append("\">\n");
        singleMainHtml1SB.append("<meta name=ProgId content=Excel.Sheet>\n");
        singleMainHtml1SB.append("<meta name=Generator content=\"");
        singleMainHtml1SB.append(m_OracleHTMLGenerator);
        singleMainHtml1SB.append("\">\n");
        singleMainHtml1SB.append("<link rel=File-List href=\"");
        // relDirFile is joined to the list file name with a slash, so it should not end with one;
        // for example "book_files" gives href="book_files/filelist.xml".
        singleMainHtml1SB.append(relDirFile);
        singleMainHtml1SB.append("/filelist.xml\">\n");
        singleMainHtml1SB.append("\n");
        singleMainHtml1SB.append("<style id=\"Book2_27152_Styles\">");
        // The style rules are wrapped in an HTML comment opened here; _createSingleMainHtml2
        // closes it with "-->".
        singleMainHtml1SB.append("<!--table\n");
        // Each separator is written after a backslash inside the quoted value, so m_decSeparator
        // "." gives mso-displayed-decimal-separator:"\.", and m_grpSeparator "," gives
        // mso-displayed-thousand-separator:"\,".
        singleMainHtml1SB.append("{mso-displayed-decimal-separator:\"\\");
        singleMainHtml1SB.append(m_decSeparator);
        singleMainHtml1SB.append("\";\n");
        singleMainHtml1SB.append("mso-displayed-thousand-separator:\"\\");
        singleMainHtml1SB.append(m_grpSeparator);
        singleMainHtml1SB.append("\";}\n");
        String singleMainHtml1 = singleMainHtml1SB.toString();
        return singleMainHtml1;
    }

    /**
     * Ends the style comment and style element, closes the head, and opens the body and the outer
     * div; the div is closed only by _createSingleMainHtml3, so content placed between these two
     * calls lands inside it.
     */
    private String _createSingleMainHtml2()
    {
        StringBuffer singleMainHtml2SB = new StringBuffer();
        singleMainHtml2SB.append("-->\n");
        singleMainHtml2SB.append("</style>\n");
        singleMainHtml2SB.append("</head>\n");
        singleMainHtml2SB.append("<body>\n");
        singleMainHtml2SB.append("<div id=\"Book2_27152\">\n");
        String singleMainHtml2 = singleMainHtml2SB.toString();
        return singleMainHtml2;
    }

    /**
     * Final fragment: closes the div opened by _createSingleMainHtml2, then the body and html
     * elements opened by _createSingleMainHtml1.
     */
    private String _createSingleMainHtml3()
    {
        StringBuffer singleMainHtml3SB = new StringBuffer();
        singleMainHtml3SB.append("</div>\n");
        singleMainHtml3SB.append("</body>\n");
        singleMainHtml3SB.append("</html>\n");
        String singleMainHtml3 = singleMainHtml3SB.toString();
        return singleMainHtml3;
    }

    /**
     * Returns two JSP page directives, one per line, the second setting the content type to
     * application/vnd.ms-excel; used only when m_bMainJSP is set.
     */
    private String _createJSPHeader()
    {
        String header = "<%@ page language=\"java\" %>\n";
        header = (new StringBuffer(String.valueOf(header))).append("<%@ page contentType = \"application/vnd.ms-excel\" %>\n").toString();
        return header;
    }

    /**
     * Appends m_viewIndex to the base class only when it is above 0. For example "bibdb" with
     * index 2 gives "bibdb2", while index 0 or a negative index gives "bibdb" unchanged.
     */
    protected String getStyleClass(String baseStyleClass)
    {
        if(m_viewIndex > 0)
            return (new StringBuffer(String.valueOf(baseStyleClass))).append(m_viewIndex).toString();
        else
            return baseStyleClass;
    }

    /**
     * Changes the suffix that getStyleClass adds to every style class name built after this call,
     * so set it before writing a view's styles and cells.
     */
    protected void setViewIndex(int index)
    {
        m_viewIndex = index;
    }

    protected int getViewIndex()
    {
        return m_viewIndex;
    }

    // copyState() copies member variable values from one object to another

    protected static void copyState(GridViewExcelHTMLExport from, GridViewExcelHTMLExport to)
    {
        // copy configuration and state
        to.m_listenerList = from.m_listenerList;
        // Every assignment copies a reference or primitive, so afterwards both objects share the
        // same lists, maps, arrays and open streams, and writing or closing through one affects
        // the other.
        to.m_locale = from.m_locale;
        to.m_bCanceled = from.m_bCanceled;
        to.m_pagesPerSheet = from.m_pagesPerSheet;
        to.m_exportPageRange = from.m_exportPageRange;
        to.m_exportPageList = from.m_exportPageList;
        to.m_path = from.m_path;
        to.m_fileName = from.m_fileName;
        to.m_printWriter = from.m_printWriter;
        to.m_characterEncoding = from.m_characterEncoding;
        to.m_baseURI = from.m_baseURI;
        to.m_outputMode = from.m_outputMode;
        to.m_tempFileOutputMode = from.m_tempFileOutputMode;
        to.m_outputStream = from.m_outputStream;
        to.m_storageCallback = from.m_storageCallback;
        // Sharing the map and palette arrays means colors registered by either instance stay
        // visible to the other and to SetComparator on both.
        to.m_colorHashMap = from.m_colorHashMap;		// reuse HashMap
        to.m_colorPalette = from.m_colorPalette;
        to.m_paletteIndexUsed = from.m_paletteIndexUsed;
        to.m_styleList = from.m_styleList;				// reuse ArrayList

        // copy working variables of the export in progress
        to.m_exportPage = from.m_exportPage;
        to.m_totalExportPages = from.m_totalExportPages;
        to.m_rowsOnSheet = from.m_rowsOnSheet;
        to.m_currPage = from.m_currPage;
        to.m_currGraph = from.m_currGraph;
        to.m_mainPath = from.m_mainPath;
        to.m_mainExportName = from.m_mainExportName;
        to.m_mainHtmlFile = from.m_mainHtmlFile;
        to.m_mainDirExt = from.m_mainDirExt;
        to.m_mainDirFile = from.m_mainDirFile;
        to.m_mainDirName = from.m_mainDirName;
        to.m_mainTempName = from.m_mainTempName;
        to.m_relativeMainFile = from.m_relativeMainFile;
        to.m_relativeDirFile = from.m_relativeDirFile;
        to.m_pages = from.m_pages;
        to.m_pageTitles = from.m_pageTitles;
        to.m_pageDims = from.m_pageDims;
        to.m_worksheetLabels = from.m_worksheetLabels;
        to.m_currBaseURI = from.m_currBaseURI;
        to.m_bMainJSP = from.m_bMainJSP;
        to.m_mainURL = from.m_mainURL;
        to.m_storageGroup = from.m_storageGroup;
        to.m_storage = from.m_storage;
        to.m_tempStorage = from.m_tempStorage;
        to.m_storages = from.m_storages;
        // The target takes over the same file, writer and zip streams, so both instances write
        // into one output in the order their calls are made.
        to.m_fos = from.m_fos;
        to.m_prwriter = from.m_prwriter;
        to.m_ostream = from.m_ostream;
        to.m_zipOutputStream = from.m_zipOutputStream;
        to.m_tempZipOutputStream = from.m_tempZipOutputStream;
        to.m_tempZipInputStream = from.m_tempZipInputStream;
        to.m_mainZipName = from.m_mainZipName;
        to.m_bTempFile = from.m_bTempFile;
        to.m_tempByteArray = from.m_tempByteArray;
        to.m_tempByteArrayOutputStream = from.m_tempByteArrayOutputStream;
    }

    // Rethrows any throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Runs once when the class loads, so m_dirExt is never null when instance code reaches it.
     */
    static
    {
        m_dirExt = new Hashtable();
    }
}
