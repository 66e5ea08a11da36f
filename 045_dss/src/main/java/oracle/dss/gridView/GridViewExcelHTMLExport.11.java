/*
 * Writes the HTML and XML pieces of a spreadsheet-compatible export: the workbook tab strip, the
 * file list, a table-of-contents sheet, the header of a single-sheet export, and an optional
 * colour palette. The methods share state held in fields: the locale and resource bundle for text
 * and reading direction, the current page counter, per-page titles, view types and page
 * dimensions, and a base URI that decides whether file references get the export directory as a
 * prefix. Each gen method writes its text in order through out, so callers must call them in the
 * order the documents are meant to be built. Sheet, tab and image names all come from the make
 * methods, so the tab strip, file list and TOC always name the same files.
 */
package oracle.dss.gridView;

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.bali.share.nls.LocaleUtils;

/**
 * Exports grid views as Excel compatible HTML.
 */
public abstract class GridViewExcelHTMLExport
{

	private Locale              m_locale;
	private ResourceBundle      m_resourceBundle;
	private HashMap             m_colorHashMap;
	/**
	 * Starts at 1 and is read by genTOC as one past the last finished page, so a value of 4 lists
	 * pages 1 to 3.
	 */
	private int                 m_currPage = 1;
	private String              m_OracleHTMLGenerator = null;
	private String              m_mainExportName = null;
	private String              m_mainDirFile = null;
	private String              m_relativeMainFile = m_mainHtmlFile;
	private String              m_relativeDirFile = m_mainDirFile;
	private String              m_decSeparator = ".";
	private String              m_grpSeparator = ",";
	/**
	 * Parallel to m_pageViewTypes: entry i-1 holds the newline-separated title of page i, one
	 * "dimension:member" pair per line.
	 */
	private Vector              m_pageTitles = null;
	/**
	 * Entry i-1 holds an Integer view type for page i: 0 crosstab, 1 graph, 2 table; other values
	 * give an empty cell.
	 */
	private Vector              m_pageViewTypes = null;
	/**
	 * Names of the page dimensions, one TOC column each; genTOC needs this to be non-null.
	 */
	private Vector              m_pageDims = null;
	/**
	 * When set, slot 0 (the TOC sheet) gets a tab and a file list entry in front of the numbered
	 * sheets.
	 */
	private boolean             m_genTOC = false;
	/**
	 * Only tested against null: when set, every sheet, stylesheet, tabstrip and file list
	 * reference is prefixed with m_relativeDirFile and a slash.
	 */
	private String              m_currBaseURI = null;
	private boolean             m_bMainJSP = false;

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
		if(getPagesPerSheet() == 1)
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
					Object intObj = (Object)m_pageViewTypes.get(i-1); // adjust zero based index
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
	class SetComparator implements Comparator
	{
		/**
		 * A key whose value is not an Integer counts as index 0. With A mapped to 3 and B to 1,
		 * compare(A, B) returns 2, so B sorts first. The subtraction is fine for the small index
		 * values used here.
		 */
		public int compare (Object obj1, Object obj2)
		{
			int index1 = 0;
			int index2 = 0;

			Object indexObj = m_colorHashMap.get(obj1);
			if (indexObj instanceof Integer)
				index1 = ((Integer)indexObj).intValue();

			indexObj = m_colorHashMap.get(obj2);
			if (indexObj instanceof Integer)
				index2 = ((Integer)indexObj).intValue();

			return index1 - index2;
		}
	}

}
