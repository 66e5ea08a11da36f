/*
 * Holds the settings and working state of an export that writes grid views as HTML workbook pages
 * that Excel can open, and builds the fixed text of the single main page. The main page is three
 * fragments that must be joined in order: the first opens the document, head and style block, the
 * second closes the style block and opens the body, and the third closes the page. Style class
 * names get the current view index appended, so several views can share one stylesheet without
 * class clashes. copyState hands configuration and in-progress output objects from one instance to
 * another by reference, so both then write through the same streams, style list and color tables.
 */
package oracle.dss.gridView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.event.EventListenerList;

import oracle.bali.share.nls.LocaleUtils;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.FormattedText;

public abstract class GridViewExcelHTMLExport {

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


    private boolean m_bCanceled = false;
    private int m_pagesPerSheet = 0;
    private int m_exportPageRange = 1;
    private List m_exportPageList;
    private String m_path;
    private String m_fileName;
    private PrintWriter m_printWriter;
    private String m_characterEncoding = null;
    private String m_baseURI;
    private int m_outputMode = 1;
    private int m_tempFileOutputMode = 1;
    private OutputStream m_outputStream = null;
    private GridViewExcelHTMLExportProvider m_dependentExports[] = null;
    private GridViewExcelHTMLExport m_currentDependentExport = null;
    private int m_viewIndex = 0;
    private String m_worksheetLabels[] = null;
    private int m_viewTypeExported = 255;
    private int m_oldViewTypeExported;
    private ExportableGraph m_exportableGraph = null;
    private boolean m_bViewsLinked = true;
    protected GridViewFormatManager m_formatMgr;
    protected GridViewDatabodyStyleManager m_databodyStyleMgr;
    protected GridViewHeaderStyleManager m_headerStyleMgr;
    private ViewStyle m_clearDatabodyViewStyle;
    private ViewStyle m_clearColHeaderViewStyle;
    private ViewStyle m_clearRowHeaderViewStyle;
    private ViewStyle m_clearPagingControlViewStyle;
    private ViewStyle m_clearGraphPagingControlViewStyle;
    private ResourceBundle m_resourceBundle;
    private StorageCallback m_storageCallback = null;
    protected HashMap m_viewStyleMap;
    protected ArrayList m_styleList;
    /**
     * Values here are read as Integer sort keys by SetComparator; copyState passes this same map
     * object to the target instance.
     */
    private HashMap m_colorHashMap;
    private int m_colorPalette[];
    private boolean m_paletteIndexUsed[];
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
    /**
     * Created empty by the static initializer at class load and shared by all instances because it
     * is static.
     */
    private static Hashtable m_dirExt;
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
    private int m_pageHPos[];
    private int m_pageSlice;
    private int m_exportPage;
    private int m_totalExportPages = -1;
    private int m_rowsOnSheet = 0;
    private int m_currPage = 1;
    private int m_currGraph = 1;
    private String m_OracleHTMLGenerator = null;
    private String m_mainPath = null;
    private String m_mainExportName = null;
    private String m_mainHtmlFile = null;
    private String m_mainDirExt = "_files";
    private String m_mainDirFile = null;
    private String m_mainDirName = null;
    private String m_mainTempName = null;
    private static final String MAIN_TEMP_EXTENSION = "mainTmp";
    /**
     * Field initializers run in declaration order while m_mainHtmlFile is still null, so this and
     * m_relativeDirFile start out null, not linked to later values of the main fields.
     */
    private String m_relativeMainFile = m_mainHtmlFile;
    private String m_relativeDirFile = m_mainDirFile;
    private String m_decSeparator = ".";
    private String m_grpSeparator = ",";
    private Vector m_pages = null;
    private Vector m_pageTitles = null;
    private Vector m_pageViewTypes = null;
    private Vector m_pageDims = null;
    private boolean m_genTOC = false;
    private boolean m_combineOutput = true;
    private String m_currBaseURI = null;
    private boolean m_bMainJSP = false;
    private String m_mainURL = null;
    private StorageGroup m_storageGroup = null;
    private Storage m_storage = null;
    private Storage m_tempStorage = null;
    private Vector m_storages = null;
    private FormattedText m_ft[] = new FormattedText[4];
    private int m_graphPos = 1;
    private CSSStyle m_databodyCSSStyle = null;
    private FileOutputStream m_fos = null;
    private PrintWriter m_prwriter = null;
    private OutputStream m_ostream = null;
    private ZipOutputStream m_zipOutputStream = null;
    private ZipOutputStream m_tempZipOutputStream = null;
    private ZipInputStream m_tempZipInputStream = null;
    private String m_mainZipName = null;
    private boolean m_bTempFile = false;
    private byte m_tempByteArray[] = null;
    private ByteArrayOutputStream m_tempByteArrayOutputStream = null;
    private int m_totalExportRows = 0;
    private int m_currExportRows = 0;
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
    private EventListenerList m_listenerList;
    private Locale m_locale;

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
