/*
 * Builds, as one string, the frameset page of a multi-sheet HTML workbook export. The page has a
 * head carrying spreadsheet-application metadata, followed by an inline script. In browsers that
 * run it, that script rewrites the page into sheet, scroll and tab frames. An XML block holds the
 * workbook settings, and a static frameset serves as the fallback. The private builder reads
 * locale, export name, generator text and the JSP flag from instance fields, and takes the
 * per-export fragments as arguments; right-to-left locales get a dir attribute on the outer page
 * and on both script-written frame pages.
 */
package oracle.dss.gridView;

import java.util.Locale;

import oracle.bali.share.nls.LocaleUtils;

/**
 * The fields below are read only by the builder, so whatever they hold at the moment it runs is
 * written into the page verbatim.
 */
public abstract class GridViewExcelHTMLExport {
    /**
     * Queried three times for reading direction: for the outer html tag, the scroll-frame page and
     * the tab-frame page, so all three always agree.
     */
    private Locale m_locale;
    /**
     * Placed unescaped inside the quoted content of the Generator meta tag; while null,
     * StringBuffer.append writes the literal text null there.
     */
    private String m_OracleHTMLGenerator = null;
    /**
     * Written unescaped between the title tags, with the same null behaviour as the generator
     * text.
     */
    private String m_mainExportName = null;
    /**
     * When true, the text from _createJSPHeader is put ahead of the html tag, so it becomes the
     * very first content of the result.
     */
    private boolean m_bMainJSP = false;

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
      // sheetCountExpr is pasted in as a script expression rather than a Java number, and it is
      // reused later in fnSetTabProps. c_lTabs sizes the label and position arrays, and tabArray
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
      mainHtmlSB.append("    for (i=0;i<= ");
      mainHtmlSB.append(sheetCountExpr);
      mainHtmlSB.append(";i++) {\n");
      mainHtmlSB.append("     with (rows[i]) {\n");
      mainHtmlSB.append("      if (i==0)\n");
      mainHtmlSB.append("       cells[iCol].style.background=c_rgszClr[fActive?0:2];\n");
      mainHtmlSB.append("      else if (i>0 && i< ");
      mainHtmlSB.append(sheetCountExpr);
      mainHtmlSB.append(") {\n");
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
}
