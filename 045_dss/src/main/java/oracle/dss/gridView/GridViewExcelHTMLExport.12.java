/*
 * Writes a workbook as HTML that a spreadsheet can open: per-sheet headers and footers, a shared
 * style sheet, and a main document that is either one combined page or a frameset listing every
 * sheet. Subclasses supply out, the file naming helpers and the main-page builders. The style
 * factories clone or build a ViewStyle, mark its properties as used, and convert it into a named
 * CSSStyle. populateStyleList collects those styles in m_styleList. genStyleSheet later writes
 * them after the fixed base rules. Paging state (m_currPage, m_genTOC) and the relative file names
 * decide how many sheets genBaseExport lists and where its links point.
 */
package oracle.dss.gridView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.share.nls.LocaleUtils;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.NonDataComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Generates the Excel-compatible HTML header, footer, style sheet and
 * main export document, and creates the CSS styles used for each part
 * of the grid view.
 */
public abstract class GridViewExcelHTMLExport
{
  protected GridViewCommon m_gridView;
  private Locale m_locale;
  private ResourceBundle m_resourceBundle;
  /**
   * Raw list that populateStyleList fills and genStyleSheet writes; it must be created before
   * populateStyleList runs, and entries that are not CSSStyle are skipped when written.
   */
  protected ArrayList m_styleList;
  /**
   * Starts at 1; genBaseExport treats m_currPage - 1 as the number of page sheets, plus one more
   * when a table of contents is generated.
   */
  private int m_currPage = 1;
  private String m_OracleHTMLGenerator = null;
  private String m_mainExportName = null;
  private String m_relativeMainFile = m_mainHtmlFile;
  private String m_relativeDirFile = m_mainDirFile;
  /**
   * Decimal and thousands separators written into the table rule of each sheet header; they
   * default to "." and ",".
   */
  private String m_decSeparator = ".";
  private String m_grpSeparator = ",";
  private boolean m_genTOC = false;
  /**
   * Defaults to true, so genBaseExport writes a single combined main page and genSheetFooter
   * closes an extra div unless this is cleared.
   */
  private boolean m_combineOutput = true;
  /**
   * Only its nullness is used here: when set, the file-list and stylesheet links in sheet headers
   * are prefixed with m_relativeDirFile.
   */
  private String m_currBaseURI = null;
  /**
   * Prepared outside these methods; populateStyleList adds it as the databody style and skips it
   * when still null.
   */
  private CSSStyle m_databodyCSSStyle = null;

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
}
