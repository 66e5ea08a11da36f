/*
 * Exports a grid view and/or graph as HTML for Excel. The output is either one combined file or a
 * folder of sheets with a TOC, tab strip, stylesheet and file list, written to plain files (mode
 * 1), a zip stream (mode 2) or a storage group (mode 3). init must run first: it resets per-export
 * state, seeds the color palette bookkeeping, derives the main file, folder, temp and relative
 * names, and opens zip streams. Pages are then written through makeOutputStream and out. term
 * writes the remaining pieces, finishes the streams, deletes output on abort or cancel, and nulls
 * the page lists so init must run again before the next export.
 */
package oracle.dss.gridView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipOutputStream;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;

public abstract class GridViewExcelHTMLExport {
	protected GridViewCommon m_gridView;
	protected ErrorHandler m_eh;
	private Locale m_locale;

	private boolean m_bCanceled = false;
	private int m_oldViewTypeExported;

	protected GridViewFormatManager m_formatMgr;
	protected GridViewDatabodyStyleManager m_databodyStyleMgr;
	protected GridViewHeaderStyleManager m_headerStyleMgr;
	private ViewStyle m_clearDatabodyViewStyle;
	private ViewStyle m_clearColHeaderViewStyle;
	private ViewStyle m_clearRowHeaderViewStyle;
	private ViewStyle m_clearPagingControlViewStyle;
	private ViewStyle m_clearGraphPagingControlViewStyle;
	private StorageCallback m_storageCallback = null;

	protected ArrayList m_styleList;
	private HashMap m_colorHashMap;
	private int[] m_colorPalette;
	/**
	 * Flags palette slots already taken; init marks only slots 0 and 1, so every other slot starts
	 * free.
	 */
	private boolean[] m_paletteIndexUsed;
	private int[] m_pageHPos;
	private int m_pageSlice;
	private int m_exportPage;
	/**
	 * Stays -1 while no export is running; init loads the real count and term sets it back to -1.
	 */
	private int m_totalExportPages = -1;
	private int m_rowsOnSheet = 0;
	private int m_currPage = 1;
	private int m_currGraph = 1;

	private String m_mainPath = null;
	private String m_mainExportName = null;
	private String m_mainHtmlFile = null;
	private String m_mainDirExt = "_files";
	private String m_mainDirFile = null;
	private String m_mainDirName = null;
	private String m_mainTempName = null;
	/**
	 * These two start as null because the fields they copy are still null at construction; init
	 * assigns the real values.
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

	/**
	 * Set in initCommon: true when getPagesPerSheet() is 0, meaning everything goes into one file
	 * through a temp file.
	 */
	private boolean m_combineOutput = true;
	private String m_currBaseURI = null;
	private boolean m_bMainJSP = false;
	private String m_mainURL = null;

	private StorageGroup m_storageGroup = null;
	private Storage m_storage = null;
	private Storage m_tempStorage = null;
	private Vector m_storages = null;

	private CSSStyle m_databodyCSSStyle = null;

	private PrintWriter m_prwriter = null;
	private OutputStream m_ostream = null;
	private ZipOutputStream m_zipOutputStream = null;

	private ZipOutputStream m_tempZipOutputStream = null;
	private String m_mainZipName = null;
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
		if ((_getOutputMode() == 3) ||
		        (m_combineOutput && (_getTempFileOutputMode() == 3))) {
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
		if (_getOutputMode() == 1) {
			m_mainPath = fullPath;
		}
		else {
			m_mainPath = "";
		}
		m_mainExportName = getFileName();
		// In mode 2 a name like "report.zip" becomes "report.htm", which is used for the main HTML
		// file and later to derive the zip name.
		if( (_getOutputMode() == 2)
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
		if(_getOutputMode() == 3) {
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
		if (_getTempFileOutputMode() == 1) {
			m_mainTempName = makeTempFileName(fullPath, "mainTmp");
		}
		else {
			m_mainTempName = makeTempFileName("", "mainTmp");
		}

		if ((_getOutputMode() == 1)
		        || (_getTempFileOutputMode() == 1)) {
			// When the target does not already exist, non-combined file output creates the
			// companion folder; otherwise a file-mode temp file is marked for deletion when the
			// JVM exits.
			if (!checkForExistence()) {
				if ((_getOutputMode() == 1) && !m_combineOutput) {
					makeOutputFolder(m_mainDirFile);
				}
				else if (_getTempFileOutputMode() == 1) {
					File mainTempFile = new File(m_mainTempName);
					mainTempFile.deleteOnExit();
				}
			}
		}
		if (_getOutputMode() == 2) {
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
		if (m_combineOutput && _getTempFileOutputMode() == 2) {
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
		m_combineOutput = (getPagesPerSheet() == 0);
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
					if (finished && (_getTempFileOutputMode() == 1)) {
						deleteFile(m_mainTempName);
					}
				}
				else {
					m_eh.log("error opening input stream to temp file", this
					        .getClass().getName(), "term");
				}
			}
			
			// Create the encoding file!
			if(_getOutputMode() == 3) {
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
		if((_getOutputMode() == 2) &&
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
			if ((_getOutputMode() == 2) && (m_mainZipName != null)) {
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

}
