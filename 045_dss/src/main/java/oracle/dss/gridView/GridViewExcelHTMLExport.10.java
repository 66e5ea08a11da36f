/*
 * Writes a grid view out as Excel-readable HTML, keeping one current PrintWriter that every out
 * call writes through. The writer can target a plain file, an entry in a zip stream, or a Storage,
 * chosen by the main or temp output mode (1, 2 or 3, as noted in closeCurrentOutputStream).
 * makeOutputStream always closes the previous writer first, so only one target is open at a time.
 * Temp output is written and closed, then read back with openInputStream. Databody cells get CSS
 * styles whose shared borders with neighbouring cells are suppressed so each border is drawn once.
 */
package oracle.dss.gridView;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.RowOutOfRangeException;

public abstract class GridViewExcelHTMLExport
{
    protected GridViewCommon m_gridView;
    protected ErrorHandler m_eh;
    /**
     * Supplies the image size in handleGraphTag, so it must be non-null before that method is
     * called.
     */
    private ExportableGraph m_exportableGraph = null;
    protected GridViewDatabodyStyleManager m_databodyStyleMgr;
    private ViewStyle m_clearDatabodyViewStyle;
    private ViewStyle m_clearColHeaderViewStyle;
    private ViewStyle m_clearRowHeaderViewStyle;
    private ViewStyle m_clearPagingControlViewStyle;
    private ViewStyle m_clearGraphPagingControlViewStyle;
    /**
     * Keyed by the component info of a DataComponentHandle; consulted before a neighbour's style
     * is recomputed from its data.
     */
    protected HashMap m_viewStyleMap;
    /**
     * The text before the last '.' of this name is the base of every temp file name built by
     * makeTempFileName.
     */
    private String m_mainExportName = null;
    private String m_mainHtmlFile = null; // name of the exported html file
    /**
     * Folder that holds per-sheet output; makeOutputStreamInFolder joins names onto it, and
     * checkForExistence clears known files from it.
     */
    private String m_mainDirFile = null;
    /**
     * Collects the path of every file opened in mode 1, in the order opened; zip and Storage
     * targets are not added.
     */
    private Vector m_pages = null;
    private StorageGroup m_storageGroup = null;
    private Storage m_storage = null;
    private Storage m_tempStorage = null;
    /**
     * Receives each non-temp Storage created in mode 3; temp Storages are kept only in
     * m_tempStorage.
     */
    private Vector m_storages = null;
    /**
     * Template cloned for a cell whose own ViewStyle converts to nothing, so the template itself
     * is never modified.
     */
    private CSSStyle m_databodyCSSStyle = null;
    private FileOutputStream m_fos = null;
    private PrintWriter m_prwriter = null;
    private OutputStream m_ostream = null;
    private ZipOutputStream m_zipOutputStream = null;
    private ZipOutputStream m_tempZipOutputStream = null;
    private ZipInputStream m_tempZipInputStream = null;
    /**
     * Chooses whether the temp or the main output mode, zip stream and Storage are used when the
     * current writer is closed.
     */
    private boolean m_bTempFile = false; // Is the current output stream for temp file?
    /**
     * Holds the finished temp zip's bytes after closeCurrentOutputStream, which openInputStream
     * wraps to read the temp output back.
     */
    private byte[] m_tempByteArray = null;
    private ByteArrayOutputStream m_tempByteArrayOutputStream = null;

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
            // output modes: 1 = individual files, 2 = zip file, 3 = storage
            if (outputMode == 1)
            {
                // We don't want to close the passed in file if we're using it
                if ((m_prwriter != getPrintWriter()) && (m_ostream == null))
                {
                    m_prwriter.close();
                }
            }
            else if (outputMode == 2)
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
            else if (outputMode == 3)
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
            if (outFile == m_mainHtmlFile && _getOutputMode() == 1)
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
                if (outputMode == 1)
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
                else if (outputMode == 2)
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
                else if (outputMode == 3)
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
            if (_getTempFileOutputMode() == 1)
            {
                FileInputStream fis = new FileInputStream(inFile);
                InputStreamReader inReader = new InputStreamReader(fis, getCharacterEncoding());
                reader = new BufferedReader(inReader, 8192);
            }
            else if (_getTempFileOutputMode() == 2 && m_tempByteArray != null)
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
            else if (_getTempFileOutputMode() == 3)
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
        if (_getTempFileOutputMode() == 1 && reader != null)
        {
            reader.close();
        }
        else if (_getTempFileOutputMode() == 2 && m_tempZipInputStream != null)
        {
            m_tempZipInputStream.closeEntry();
            m_tempZipInputStream.close();
            m_tempZipInputStream = null;
        }
        else if (_getTempFileOutputMode() == 3 && m_tempStorage != null)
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
}
