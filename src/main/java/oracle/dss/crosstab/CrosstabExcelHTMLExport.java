package oracle.dss.crosstab;

import java.io.FileNotFoundException;
import java.util.Locale;

import oracle.dss.dataView.EdgeComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.CSSStyle;
import oracle.dss.gridView.GridViewExcelHTMLExport;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/** Extension of GridViewExcelHTMLExport for Crosstab support */
public class CrosstabExcelHTMLExport extends GridViewExcelHTMLExport {

  public CrosstabExcelHTMLExport(Locale locale, ErrorHandler eh) {
    super(locale, eh);
  }
  public CrosstabExcelHTMLExport(CrosstabCommon crosstab) {
    super(crosstab);
    // m_crosstab is set only by this constructor, and the row header indent code reads it.
    m_crosstab           = crosstab;
  }

  protected void init() throws Exception, FileNotFoundException, EdgeOutOfRangeException {
    super.init();
    // Cache the outline flag
    if (m_gridView != null) {
      // Read once here. isOutline() returns this cached flag, so a later outline change is not
      // seen, and without a grid view the export is tabular.
      m_bOutline = m_gridView.getModel().getDataDirector().isOutline();
    }
  } 
  protected boolean isOutline () {
    return m_bOutline;
  }

  // Crosstabs can have column header rows consisting of multiple layers. Here we override the parent method to get number of layers.
  protected int getColumnHeaderRowCount () throws EdgeOutOfRangeException {
    int colHeaderRowCount = 0;
    DataAccess dataAccess = m_gridView.getModel().getDataAccess();
    // Edge 0 is the column edge, so each of its layers is one header row.
    colHeaderRowCount = dataAccess.getLayerCount(0);
    return colHeaderRowCount;
  }

  // Crosstabs can have row header columns consisting of multiple layers. Here we override the parent method to get number of layers.
  protected int getRowHeaderColumnCount () throws EdgeOutOfRangeException {
    int rowHeaderColCount = 0;
    // For outline mode, return 1
    if (isOutline()) {
      rowHeaderColCount = 1;
    } else {
      // For tabular mode, return number of row layers, as given by DataAccess.getLayerCount
      DataAccess dataAccess = m_gridView.getModel().getDataAccess();
      rowHeaderColCount = dataAccess.getLayerCount(1);
    }
    return rowHeaderColCount;
  }

  // Export a column header row. Output is written through out().
  protected void exportColumnHeaderRow (int row, int startCol, int endCol) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
    DataAccess dataAccess = m_gridView.getModel().getDataAccess();
    StringBuffer rowSB = new StringBuffer(2048);
    for (int col = startCol; col <= endCol; ) {
      int startLayer   = row;
      int startSlice   = col;
      int memberDepth  = 1;
      int memberExtent = 1;
      startLayer   = dataAccess.getMemberStartLayer (0, row, col);
      startSlice   = dataAccess.getMemberStartSlice (0,  row, col);
      memberDepth  = dataAccess.getMemberDepth (0, row, col);
      memberExtent = dataAccess.getMemberExtent(0, row, col);
      // Determine the extent of a column header to output, clipped to the exported range
      if (col == startCol && startSlice < col) {
        int sliceDiff = col - startSlice;
        startSlice = col;
        memberExtent -= sliceDiff;
      }
      // Only a member's top-left cell writes a td. The other cells it covers are filled by its
      // colspan or by a rowspan from an earlier row.
      if (row == startLayer && col == startSlice) {
        int extent = memberExtent;
        // Clip the colspan at the right edge of the range. Continuing the example with endCol 6: 5
        // + 3 > 7, so extent is 2.
        if (startSlice + memberExtent > endCol + 1) {
          extent = endCol - startSlice + 1;
        }
        rowSB.append ("    <td");
        rowSB.append(" class=\""+getStyleClass("bibch")+"\"");
        if (extent > 1) {
          rowSB.append(" colspan="+extent);
        }
        if (memberDepth > 1) {
          rowSB.append(" rowspan="+memberDepth);
        }
        // Include the contents of the cell
        Object metadata = null;
        String memberLabelType = m_gridView.getMemberMetadataLabelType (0);
        if (m_gridView.isMemberMetadataLabelTypeSupported (memberLabelType)) {
          metadata = dataAccess.getMemberMetadata (0, row, col, memberLabelType);
        }
        // The prevailing style is a combination of the metadata style with the defaults or user-overridden headerStyleMgr.
        ViewStyle initStyle = getClearColumnHeaderViewStyle();
        ViewStyle viewStyle = m_headerStyleMgr.getMetadataStyle(m_gridView, metadata, initStyle, 0, row, col);
        if (viewStyle != null && viewStyle.isAnythingOverridden()) {
          EdgeComponentHandle handle = new EdgeComponentHandle(10, "ColumnHeader", m_gridView, 0,  row, col);
          CSSStyle style = convertViewStyleToCSSStyle(viewStyle, handle);
          if (style != null) {
            rowSB.append(" style='"+style.toInlineString()+"'");
          }
        }
        rowSB.append (">");
        if (metadata != null) {
          String s = metadata.toString();
          if (s != null) {
            s = filterChars(s);
            if (s.length() > GridViewExcelHTMLExport.getMaxCellContentLength()) {
              s = s.substring(0, GridViewExcelHTMLExport.getMaxCellContentLength());
              m_eh.log("maximum cell content length exceeded - truncating", getClass().getName(), "exportColumnHeaderRow");
            }
            rowSB.append(s);
          }
        }
        rowSB.append ("</td>\n");
        // Advance by the whole extent so that no column of this member is visited again. This may
        // step past endCol, which ends the loop.
        col += memberExtent;
      } else {
        // This cell belongs to a member written on an earlier layer, so skip to the first column
        // after that member.
        col = startSlice + memberExtent;
      }
    }
    out(rowSB.toString());
  }

  // Export a row header row. Output is written through out().
  protected void exportRowHeaderRow (int row, int startRow, int endRow, int rowHeaderColCount) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
    DataAccess dataAccess = m_gridView.getModel().getDataAccess();
    StringBuffer rowSB = new StringBuffer();
    for (int col = 0; col < rowHeaderColCount; ) {
      int startLayer   = col;
      int startSlice   = row;
      int memberDepth  = 1;
      int memberExtent = 1;
      // sliceOutlineLayer applies to outline view only, not tabular view
      int sliceOutlineLayer = col;

      // Start layer and slice are same for both tabular and outline
      startLayer   = dataAccess.getMemberStartLayer (1, col, row);
      startSlice   = dataAccess.getMemberStartSlice (1, col, row);
      // In tabular mode, memberDepth comes from the data access. In outline mode, memberDepth is not applicable, so it is set to 1
      if (isOutline()) {
        // Outline mode shows all layers in one column, so nothing spans columns. The slice's own
        // outline layer, not col, picks the label, the style and the indent.
        memberDepth = 1;
        // In outline mode, fetch sliceOutlineLayer for current slice
        sliceOutlineLayer = dataAccess.getSliceOutlineLayer(1, row);
      } else {
        memberDepth = dataAccess.getMemberDepth (1, col, row);
      }
      memberExtent = dataAccess.getMemberExtent(1, col, row);
      // Determine the extent of a row header to output, clipped to the exported range
      if (row == startRow && startSlice < row) {
        int sliceDiff = row - startSlice;
        startSlice = row;
        memberExtent -= sliceDiff;
      }
      // Only the member's origin writes a cell. Rows below it are covered by its rowspan.
      if (col == startLayer && row == startSlice) {
        int extent = memberExtent;
        if (startSlice + memberExtent > endRow + 1) {
          extent = endRow - startSlice + 1;
        }
        rowSB.append ("    <td");
        rowSB.append(" class=\""+getStyleClass("bibrh")+"\"");
        if (memberDepth > 1) {
          rowSB.append(" colspan=");
          rowSB.append(memberDepth);
        }
        if (extent > 1) {
          rowSB.append(" rowspan=");
          rowSB.append(extent);
        }
        Object metadata = null;
        String memberLabelType = m_gridView.getMemberMetadataLabelType (1);
        if (m_gridView.isMemberMetadataLabelTypeSupported (memberLabelType)) {
          metadata = dataAccess.getMemberMetadata (1, sliceOutlineLayer, row, memberLabelType);
        }
        // The prevailing style is a combination of the metadata style with the defaults or user-set headerStyleMgr.
        ViewStyle initStyle = getClearRowHeaderViewStyle();
        ViewStyle viewStyle = m_headerStyleMgr.getMetadataStyle(m_gridView, metadata, initStyle, 1, sliceOutlineLayer, row);
        if (viewStyle != null && viewStyle.isAnythingOverridden()) {
          EdgeComponentHandle handle = new EdgeComponentHandle(11, "RowHeader", m_gridView, 1,  sliceOutlineLayer, row);
          CSSStyle style = convertViewStyleToCSSStyle(viewStyle, handle);
          if (style != null) {
            rowSB.append(" style='"+style.toInlineString()+"'");
          }
        }
        rowSB.append (">");
        // Include the contents of the cell
        if (metadata != null) {
          String s = metadata.toString();
          if (s != null) {
            s = filterChars(s);
            // For row header, add a prefix of spaces in the case of outline view
            // Or in tabular mode, if indent=true, prefix the row label with spaces
            if (isOutline()) {
              StringBuffer prefix = new StringBuffer();
              // prefix the row label with spaces : auto indent * the outline layer of the row.
              int totalIndent = sliceOutlineLayer * m_crosstab.getAutoIndent();
              for (int i = 0; i < totalIndent; i++) {
                prefix.append(INDENT_UNIT);
              }
              s = prefix + s;
            }
            else {
              // tabular
              if (m_crosstab.isIndentEnabled()) {
                Object levelObj = null;
                // Prefer relIndent if supported
                if (m_crosstab.isMetadataRelIndentSupported()) {
                  levelObj = dataAccess.getMemberMetadata(1, col, row, "relIndent");
                }
                // Otherwise use hierLevel
                else if (m_crosstab.isMetadataIndentSupported()) {
                  levelObj = dataAccess.getMemberMetadata(1, col, row, "hierLevel");
                }
                // Level metadata that is missing or not an Integer leaves the label unindented.
                if (levelObj != null && levelObj instanceof Integer) {
                  int level = ((Integer)levelObj).intValue();
                  StringBuffer prefix = new StringBuffer();
                  int totalIndent = level * m_crosstab.getAutoIndent();
                  for (int i = 0; i < totalIndent; i++) {
                    prefix.append(INDENT_UNIT);
                  }
                  s = prefix + s;
                }
              }
            }
            // The indent prefix counts toward the maximum length, since truncation comes after it.
            if (s.length() > GridViewExcelHTMLExport.getMaxCellContentLength()) {
              s = s.substring(0, GridViewExcelHTMLExport.getMaxCellContentLength());
              m_eh.log("maximum cell content length exceeded - truncating", getClass().getName(), "exportRowHeaderRow");
            }
            rowSB.append(s);
          }
        }
        rowSB.append ("</td>\n");
        // In outline mode memberDepth is 1 and rowHeaderColCount is 1, so one cell ends the loop.
        col += memberDepth;
      } else {
        // Skip the layers covered by a member that started in an earlier layer.
        col = startLayer + memberDepth;
      }
    }
    out(rowSB.toString());
  }

  // members
  // whether the model is outline or tabular
  private boolean m_bOutline    = false;


  // Crosstab/outline view, used for row header handling - getting metadata and relindent or hierlevel
  protected CrosstabCommon m_crosstab;


  // Constants
  // Constant: unit of indentation for outline exporting
  protected static final StringBuffer INDENT_UNIT = new StringBuffer("&nbsp;");
}
