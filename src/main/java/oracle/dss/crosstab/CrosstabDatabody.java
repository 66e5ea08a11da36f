/*
 * Serves as the data area of a crosstab: a PivotGrid whose cells take their look from a
 * GridViewAppearanceMgr fed by a ViewStyle, and whose values come from the crosstab's data source.
 * The constructor wires the model, appearance manager, painters, input handlers and XML helper,
 * and registers itself as the style's callback. Style edits arrive through styleChanged or
 * setViewStyle and funnel into updateForPropSet, which clears cached appearances, recomputes row
 * heights or column widths as needed, and repaints. isDrillOut and isAnnotation hit-test a click
 * against the image drawn in a cell. Nested grid and header subclasses flag the crosstab while
 * scrolling and build accessible names from the resource bundles loaded at construction.
 */
package oracle.dss.crosstab;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.header.NullInputHandler;
import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.pivot.PivotGrid;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.selection.OneDSelection;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.dataView.managers.ViewStyleCallback;
import oracle.dss.gridView.GridViewAppearanceMgr;
import oracle.dss.gridView.GridViewData;
import oracle.dss.gridView.GridViewDatabody;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyInputHandler;
import oracle.dss.gridView.GridViewDatabodyXML;
import oracle.dss.gridView.GridViewTextPainter;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.WaitData;
import oracle.dss.util.xml.ObjectNode;

/**
 * Data body of a Crosstab, holding a back reference to it for error logging, property events,
 * images and model access.
 */
public class CrosstabDatabody
  extends PivotGrid
  implements GridViewDatabody, ViewStyleCallback, GridViewDatabodyAttributes
{
  private static final boolean DEBUG = false;
  /**
   * Order matters here: bundles load first, the appearance manager exists before it is installed,
   * and the default ViewStyle gets this object as its callback so later attribute edits reach
   * styleChanged.
   */
  public CrosstabDatabody(Crosstab ct)
  {
    // The crosstab's data source becomes the grid model; getCrosstabData and getGridViewData cast
    // getModel() and depend on it being of those types.
    super( ct.getCrosstabModel().getCrosstabDataSource() );
    crosstab = ct;
    updateResourceBundle(crosstab.getLocale());
    appearanceMgr = new GridViewAppearanceMgr(crosstab,this);
    setAppearanceManager( appearanceMgr );
    setPainter(new GridViewTextPainter(crosstab));
    getGrid().setHorizontalSeparatorPainter( new CrosstabGridlinePainter(true, false) );
    getGrid().setVerticalSeparatorPainter( new CrosstabGridlinePainter(false, false) );
    getGrid().setSelectionTransparent(true);
    getGrid().setDrawSelectionBorder(true);
    // The default ViewStyle starts from getDefaultAppearance, so it always has insets of at least
    // 3 pixels and a white background.
    defaultViewStyle = new ViewStyle(crosstab, getDefaultAppearance() );
    defaultViewStyle.setViewStyleCallback( this );
    appearanceMgr.setAppearance( defaultViewStyle );

    GridViewDatabodyInputHandler ctdbhandler = new GridViewDatabodyInputHandler(ct);
    Grid  grid = getGrid();
    grid.setDefaultInputHandler(ctdbhandler);

    // A single handler instance is shared by the row and column headers so a right-click arms and
    // selects a header item on either edge.
    HandleInputHandler hihandler = new HandleInputHandler(null);
    getRowHeader().setItemInputHandler(hihandler);
    getColumnHeader().setItemInputHandler(hihandler);

    // The XML helper is given this object and is used by setXML, getXML and resetToDefault.
    _viewDatabodyXML = new GridViewDatabodyXML(this);
  }

  public CrosstabData getCrosstabData()
  {
    return (CrosstabData)getModel();
  }


 public GridViewData getGridViewData()
  {
    return (GridViewData)getModel();
  }


  /**
   * Returns the component id for this component.  The component ID is a
   * number assigned to each core view component.
   */
  public int getID()
  {
    // Fixed id 9; getComponentName looks up its name with the same number, so the two must change
    // together.
    return 9;
  }

public String getComponentName()
{
    return crosstab.getNameFromID(9);
}

  /*
   * Returns the bean info for the core component; this component has none.
   * @see java.beans.BeanInfo
   */
  public BeanInfo getBeanInfo()
  {
    return null;
  }

  /**
   * Sets the painter to use when rendering cells for the grid view data body.
   * Painters are used to actually render the content of a cell.
   * @see #getPainter()
   * @see oracle.bali.ewt.painter.Painter
   */
  public void setPainter(Painter painter)
  {
    getGrid().setDefaultPainter(painter);
  }

  /**
   * Returns the painter that renders cells for the grid view data body.
   * @see #setPainter(oracle.bali.ewt.painter.Painter painter)
   * @see oracle.bali.ewt.painter.Painter
   */
  public Painter getPainter()
  {
    return getGrid().getDefaultPainter();
  }

  /**
   * Sets the visibility of the body of the grid view.
   */
  public void setVisible(boolean visible)
  {
    // The old value is read before the change so the property event carries the previous
    // visibility.
    boolean old = isVisible();
      super.setVisible(visible);
      crosstab.firePropertyChange(this,"Visible",new Boolean(old), new Boolean(visible));
  }

  /**
   * Returns the visibility of the body of the data view.
   * @return <code>true</code> if the body is visible.  <code>false</code> otherwise.
   */
  public boolean isVisible()
  {
    return super.isVisible();
  }

  /**
   * Returns the view style attributes for the body of the grid view.
   * @see ViewStyle
   */
  public ViewStyle getViewStyle()
  {
    return defaultViewStyle;
  }

  /**
   * Sets the view style for the body of the grid view.
   * @see ViewStyle
   */
  public void setViewStyle(ViewStyle vs)
  {
    // If vs is null don't proceed
    if ( vs == null )
    {
      crosstab.getErrorHandler().log( "invalid ViewStyle", getClass().getName(),m_method_setViewStyle );
      return;
    }

    // The old style is kept both for computing which attributes differ and for the property-change
    // event.
    ViewStyle oldval = defaultViewStyle;
    // A new ViewStyle is built from vs and stored, and the callback is attached to that new
    // object, so later edits reach styleChanged through the stored style.
    defaultViewStyle = new ViewStyle(crosstab, vs);
    defaultViewStyle.setViewStyleCallback(this);
    appearanceMgr.setAppearance(defaultViewStyle);
    // Only attributes that differ between old and new style are marked, so row heights and column
    // widths are recomputed only when an affected attribute changed.
    updateForPropSet( ViewStyle.createDifferencesBitSet(oldval, defaultViewStyle) );
    crosstab.firePropertyChange( this, "ViewStyle", oldval, defaultViewStyle );
  }

  /**
   * Called when properties relevant to this component have been modified.
   * @see #updateForPropSet(BitSet bs)
   */
  protected void propSet()
  {
    // The style manager is told first, then the appearance cache is dropped so the next cell
    // lookup rebuilds appearances from the current style.
    crosstab.getCrosstabModel().getGridViewDatabodyStyleManager().dataStyleChanged();
    clearCache();
  }

  // implementation of styleChanged in ViewStyleCallback
  public void styleChanged(int attributeId,String attributeName,Object oldValue, Object newValue)
  {
    // Valid attribute ids are 0 through 37 inclusive; an id of 38 or -1 is logged and neither
    // updates the layout nor fires an event.
    if ( attributeId < 0 || attributeId > 37 )
    {
      crosstab.getErrorHandler().log( "invalid view style attribute", getClass().getName(),m_method_styleChanged );
      return;
    }
    updateForPropSet( ViewStyle.createDifferencesBitSet(attributeId) );

    crosstab.firePropertyChange(this,attributeName,oldValue,newValue);
  }

  /**
   * Applies a set of changed view style attribute bits: clears caches, then recomputes row heights
   * and column widths only for bits known to affect them, copies edit colors, and repaints. For
   * example bit 3 triggers both recomputations, bit 5 only row heights and bit 37 only column
   * widths.
   */
  protected void updateForPropSet(BitSet bs)
  {
    if ( bs == null )
    {
      crosstab.getErrorHandler().log( "invalid bit set", getClass().getName(),m_method_updateforpropset );
      return;
    }

    // Cached appearances are cleared before any size recomputation, so heights and widths are
    // measured against the new style.
    propSet();

    // view style attribute bits that affect the row heights
    if ( bs.get(1) || bs.get(3) ||
         bs.get(4) || bs.get(5) ||
         bs.get(6) || bs.get(27) ||
         bs.get(26) || bs.get(28) ||
         bs.get(25) || bs.get(7) ||
         bs.get(8) || bs.get(36) ||
         bs.get(16) || bs.get(18) )
      crosstab.updateRowHeights();

    // view style attribute bits that affect the column widths
    if ( bs.get(3) || bs.get(4) ||
         bs.get(6) || bs.get(26) ||
         bs.get(28) || bs.get(8) ||
         bs.get(37) || bs.get(18) )
      crosstab.updateColumnWidth();

   // if the edit colors have changed, copy them to the current appearance
    if (bs.get(32) ||
        bs.get(33)) {
      // The edit colors come from the default style and are written into the appearance the
      // manager currently holds, then set back so the manager picks them up.
      if (appearanceMgr != null) {
          GridViewAppearanceMgr appMgr = (GridViewAppearanceMgr)getAppearanceManager();
          ViewStyle app = appMgr.getAppearance();
          if (bs.get(32))
              app.setEditBackground(defaultViewStyle.getEditBackground());
	  if (bs.get(33))
              app.setEditForeground(defaultViewStyle.getEditForeground());
          appMgr.setAppearance(app);
      }
    }

    // Repaint happens for every non-null bit set, even when no size-related bit was set.
    crosstab.repaint();
  }

  /**
   * Reports whether the point x, y (cell-relative) falls on the graphic image drawn in the cell;
   * returns false for negative indices, for cells without an image and for rows still waiting on
   * data.
   */
  public boolean isDrillOut(int column, int row, int x, int y)
  {
    if( column < 0)
   {
       crosstab.getErrorHandler().log( "invalid column index", getClass().getName(),m_method_isdrillout);
       return false;
   }

    if( row < 0)
   {
       crosstab.getErrorHandler().log( "invalid row index", getClass().getName(),m_method_isdrillout );
       return false;
   }

    boolean drillOut = false;
    // A null image here, from pending data or an out-of-range image index, leaves drillOut false.
    Image image = getGraphicImage(column, row);
    int rowHeight = getGrid().getRowHeight(row);
    float align = getGrid().getCellPaintContext(column, row).getInteriorAlignmentY();
    int width = 0;
    int height = 0;

    if (image != null)
    {
       width = image.getWidth(this);
       height = image.getHeight(this);

      GridViewAppearanceMgr appMgr = (GridViewAppearanceMgr)getAppearanceManager();
      ViewStyle app = appMgr.getCellAppearance(column, row);
      ImmInsets insets = app.getInsets();
      boolean l2r = true;
      int xMin;
      int xMax;

      // top-left justify.
      if (l2r)
      {
          xMin = insets.left;
          xMax = insets.left + width;
      }
      else // bottom-right justify
      {
    int colWidth = getColumnWidth(column);
          xMin = colWidth - insets.right - width;
          xMax = colWidth - insets.right;
      }

      Font f = app.getFont();
      int fontSize = 0;

      // The cell's font falls back to the component font; with no font at all fontSize stays 0 and
      // only the image height affects the offset.
      if(f == null)
         f = getFont();
      if(f != null)
         fontSize = getFontMetrics(f).getHeight();

      // The row is treated as at least one text line tall, so a short row never gives a negative
      // free space.
      if(rowHeight < fontSize)
        rowHeight = fontSize;

      // Converts y to image-relative: the free space below the font line is spread by the vertical
      // alignment, then the image is centered on the font line. For rowHeight 30, insets 3 and 3,
      // fontSize 16, align 0.5 and image height 16: (30-3-3-16)*0.5 + (16-16)/2 = 4, minus top
      // inset 3, so a click at y 10 maps to 3, inside 0..16. (fontSize - height)/2 is integer
      // division.
      y = (int)(y - ((rowHeight - insets.top - insets.bottom - fontSize) * align + (fontSize - height) / 2 ));
      y -= insets.top;

      drillOut = x >= xMin && x <= xMax && y >= 0 && y <= height;
    }
    return drillOut;
  }

  public Image getGraphicImage(int column, int row)
  {
    return getGraphicImage(column, row, true);
  }

  public Image getGraphicImage(int column, int row, boolean scaled)
  {
    // Scaling is used only when the caller asks for it and the crosstab has images scaled enabled.
    scaled = scaled && crosstab.isImagesScaled();

    if(column < 0)
    {
      crosstab.getErrorHandler().log( "invalid column index", getClass().getName(),m_method_getgraphicimage);
      return null;
    }

    if(row < 0)
    {
      crosstab.getErrorHandler().log( "invalid row index", getClass().getName(),m_method_getgraphicimage);
      return null;
    }

    // While the row has pending WaitData no image is returned, so hit tests and accessible names
    // treat the cell as having none.
    if( crosstab.getWaitDataForRow(row) != null )
    {
        return null;
    }

    // The cell's appearance carries an index into the crosstab's image list; a negative index
    // means no image.
    int index = appearanceMgr.getCellAppearance(column, row).getGraphicImageIndex();

    // Indexes outside 0 to count-1 return null, so an empty image list yields no images.
    if(index < 0 || index >= crosstab.getGraphicImageCount())
      return null;

    if(scaled)
      return crosstab.getScaledGraphicImage(index);
    else
      return crosstab.getGraphicImage(index);
  }

  public void clearCache()
  {
    // No-op when no appearance manager is set.
    if(appearanceMgr != null)
        appearanceMgr.clearCache();
  }

  public ComponentInfo getCellFocus()
  {
    // A focus cell is reported only when the global focus component is this databody's own grid;
    // focus in a header yields null.
    Component focusCellComponent = getPivotTable().getGlobalFocusCellComponent();

    if( focusCellComponent == null || focusCellComponent != getPivotTable().getPivotGrid().getGrid())
      return null;

    Cell globalFocusCell = getPivotTable().getGlobalFocusCell();
    // The result passes row before column, while Cell exposes them as separate fields.
    return new DataComponentInfo(globalFocusCell.row, globalFocusCell.column);
  }

  public void setCellFocus(ComponentInfo focusedCell)
  {
    // A null argument clears the global focus; since null fails the instanceof check below,
    // nothing else happens. Other ComponentInfo types are ignored.
    if( focusedCell == null )
       getPivotTable().setGlobalFocusCell(null, null);

    if(focusedCell instanceof DataComponentInfo)
    {
        DataComponentInfo dci = (DataComponentInfo)focusedCell;

        // Cell is built column first, then the cell is scrolled into view, which flags the
        // crosstab as scrolling through the overridden grid.
        getPivotTable().setGlobalFocusCell(new Cell(dci.getColumn(), dci.getRow()), getPivotTable().getPivotGrid().getGrid() );
        getGrid().scrollCellIntoView(dci.getColumn(), dci.getRow());

        // Keyboard focus is only requested when the crosstab asks for it, so programmatic focus
        // changes need not steal focus.
        if(crosstab.isFocusRequestedForCell())
            requestFocus();
    }
  }

  public Appearance getDefaultAppearance() {
      // Works on the result of copy() of the look-and-feel default, not on the UIManager entry
      // itself.
      Appearance app = (Appearance)UIManager.get("Grid.DefaultAppearance");
      app = app.copy();
      ImmInsets insets = app.getInsets();
      int top=0, bottom=0, right=0, left=0;

      // keep an inset of at least 3 pixels on each side
      if (insets.left < 3)
           left = 3;
      else
           left = insets.left;
      if (insets.right < 3)
           right = 3;
      else
          right = insets.right;
      if (insets.top < 3)
           top = 3;
      else
           top = insets.top;
      if (insets.bottom < 3)
           bottom = 3;
      else
          bottom = insets.bottom;

      ImmInsets newInsets = new ImmInsets(top,left,bottom,right);

      app.setInsets(newInsets);
      app.setBackground(java.awt.Color.white);
      // Foreground defaults to black only when the look and feel gave none; the background is
      // always forced to white.
      if(app.getForeground() == null)
        app.setForeground(java.awt.Color.black);
      app.setHorizontalJustify(2);
      app.setVerticalJustify(1);

    return app;
  }

  protected boolean isSelectAllEnabled()
  {
   // Select-all follows the body highlighter flag.
   if( !bodyHighlighter)
      return false;
    else
        return true;
  }

  /**
   * Returns the data ratio for a cell's graphic bar, 0 for negative indices, pending rows,
   * unsupported ratios, values that are not Float, or a DataException, which is reported to the
   * error handler.
   */
  public float getGraphicBarRatio(int column, int row)
  {
    if(column < 0)
    {
      crosstab.getErrorHandler().log( "invalid column index", getClass().getName(),m_method_getgraphicbarratio );
      return 0.0f;
    }

    if(row < 0)
    {
      crosstab.getErrorHandler().log( "invalid row index", getClass().getName(),m_method_getgraphicbarratio );
      return 0.0f;
    }

    float f = 0.0f;

    try
    {
        // Table positions are mapped to data positions before the lookup, since visible rows and
        // columns need not match the data order.
        int modelCol = crosstab.getCrosstabModel().getDataFromTableCol(column);
        int modelRow = crosstab.getCrosstabModel().getDataFromTableRow(row);

        if( crosstab.getWaitDataForRow(row) != null )
        {
            return 0.0f;
        }

        if(!crosstab.isDataRatioSupported())
        {
            return 0.0f;
        }

        // The value is asked for under the "dataRatio" type of the data access.
        Object object = crosstab.getCrosstabModel().getDataAccess().getValue(modelRow, modelCol, "dataRatio");

        if(object instanceof Float)
        {
            f = ((Float)object).floatValue();
        }
        else if(object instanceof WaitData)
        {
            // A WaitData result is recorded for the row, so later image and ratio lookups for that
            // row return early until it is cleared.
            crosstab.setWaitDataForRow(row, (WaitData)object);
            return 0.0f;
        }
    }
    catch(DataException e)
    {
      crosstab.getErrorHandler().error( e, getClass().getName(),m_method_getgraphicbarratio );
    }

    return f;
  }

  public void setXML(ObjectNode node, String version, int reset)
  {
    _viewDatabodyXML.setXML(node, version, reset);
  }

  public ObjectNode getXML(boolean allProperties)
  {
    return _viewDatabodyXML.getXML(allProperties);
  }

  /** Sets the layout characteristics to honor the PivotTable.bodyHighlighter bean property.
  @see #isBodyHighlighterVisible
  */
  void setBodyHighlighterVisible( boolean b )
  {
    // The highlighter flag is also read by isSelectAllEnabled, so selecting all follows it.
    bodyHighlighter = b;
    repaintInterior();
  }

  /** Returns whether the PivotTable.bodyHighlighter bean property is enabled or not.
  @see #setBodyHighlighterVisible
  */
  boolean isBodyHighlighterVisible()
  {
      return bodyHighlighter;
  }

  /** Sets the layout characteristics to honor the PivotTable.columnHighlighter bean property.
  @see #isColumnHighlighterVisible
  */
  void setColumnHighlighterVisible( boolean b )
  {
    // Unlike the row setter, no doLayout call follows the header visibility change.
    setColumnHeaderVisible( b );
    columnHighlighter = b;
  }

  /** Returns whether the PivotTable.columnHighlighter bean property is enabled or not.
  @see #setColumnHighlighterVisible
  */
  boolean isColumnHighlighterVisible()
  {
      return columnHighlighter;
  }

  /** Sets the layout characteristics to honor the PivotTable.rowHighlighter bean property.
  @see #isRowHighlighterVisible
  */
  void setRowHighlighterVisible( boolean b )
  {
      // The layout is redone after the row header is shown or hidden so the grid takes up the
      // freed or needed width.
      setRowHeaderVisible( b );
      rowHighlighter = b;
      doLayout();
  }

  /** Returns whether the PivotTable.rowHighlighter bean property is enabled or not.
  @see #setRowHighlighterVisible
  */
  boolean isRowHighlighterVisible()
  {
      return rowHighlighter;
  }

  /** Repaints the interior when the PivotTable.cellEditingAllowed bean property changes.
  */
  void setCellEditingAllowed( boolean b )
  {
      repaintInterior();
  }

    /**
    Input handler that arms the item on a right click and selects it if it is not already selected.
    */
    private static class HandleInputHandler extends NullInputHandler
    {
        final CrosstabDatabody databody;

        HandleInputHandler(CrosstabDatabody databody)
        {
            this.databody = databody;
        }

        public void mousePressed( MouseEvent e, Header header, int itemIndex )
        {
            // Only the right button acts; any other press leaves the header unchanged.
            boolean right = SwingUtilities.isRightMouseButton( e );
            if (right)
            {
                header.setArmedItem( itemIndex );

                OneDSelection selection = header.getSelection();
                // When the item is already selected, a multi-item selection is kept, so a context
                // action can apply to all of it.
                if ( !selection.contains(itemIndex) )
                {
                    // Otherwise the header selection is replaced by this one item; if the new
                    // selection is vetoed, the exception is ignored after deselectAll has already
                    // run.
                    try
                    {
                        header.deselectAll();
                        OneDSelection sel = new OneDSelection(itemIndex);
                        header.setSelection(sel);
                    }
                     catch ( PropertyVetoException e1 )
                     {
                     }
                }
            }
        }

        public void mouseReleased( MouseEvent e, Header header, int itemIndex )
        {
            // Release disarms the item for any button.
            header.setArmedItem( -1 );
        }
    }


  /**
   * Resets XML-held settings and the style, reinstalls the style in the appearance manager, then
   * runs propSet so caches and the style manager reflect the defaults.
   */
  protected void resetToDefault(int reset)
  {
    _viewDatabodyXML.resetToDefault();
    defaultViewStyle.resetToDefault(reset);
    appearanceMgr.setAppearance(defaultViewStyle);
    propSet();
  }

  private void updateResourceBundle(Locale loc)
  {
    // A null locale loads both bundles for the default locale; the bundles feed the accessible
    // names of cells and header handles.
    if(loc != null)
      {
      gBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle", loc);
    cBundle = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle", loc);
      }
    else
      {
      gBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
    cBundle = ResourceBundle.getBundle("oracle.dss.crosstab.resource.CrosstabBundle");
      }
  }

  /**
   * Reports whether x, y falls on the annotation icon of a cell; false when indices are negative,
   * the icon is hidden, or the data source has no annotation for the cell.
   */
  public boolean isAnnotation(int column, int row, int x, int y)
  {
    if( column < 0)
    {
       crosstab.getErrorHandler().log( "invalid column index", getClass().getName(),m_method_isAnnotation );
       return false;
    }
    
    if( row < 0)
    {
       crosstab.getErrorHandler().log( "invalid row index", getClass().getName(),m_method_isAnnotation );
       return false;
    }
    
    if( !crosstab.isAnnotationIconVisible() )
    {
        return false;
    }
    
    boolean bAnnotation = false;
    boolean bInAnnotationImage = false;
    
    // The annotation lookup uses the table column and row as given, without mapping them to data
    // positions.
    bAnnotation = crosstab.getGridViewModel().getGridViewDataSource().getAnnotation(column, row) != null;

    int width = 0;
    int height = 0;
    
    if (bAnnotation)
    {
        Image image = crosstab.getAnnotationImage();
        int rowHeight = getGrid().getRowHeight(row);
        float align = getGrid().getCellPaintContext(column, row).getInteriorAlignmentY();
    
        width = image.getWidth(this);
        height = image.getHeight(this);
    
        GridViewAppearanceMgr appMgr = (GridViewAppearanceMgr)getAppearanceManager();
        ViewStyle app = appMgr.getCellAppearance(column, row);
        ImmInsets insets = app.getInsets();
        boolean l2r = true;
        int xMin;
        int xMax;
    
        // top-left justify, after the graphic image if there is one.
        if (l2r)
        {
            xMin = insets.left;
            xMax = insets.left + width;
            if( getGraphicImage( column, row ) != null )
            {
                xMin += getGraphicImage( column, row ).getWidth(this) + 1;
                xMax += getGraphicImage( column, row ).getWidth(this) + 1;
            }
        }
        else // bottom-right justify.
        {
            int colWidth = getColumnWidth(column);
            xMin = colWidth - insets.right - width;
            xMax = colWidth - insets.right;
            if( getGraphicImage( column, row ) != null )
            {
                xMin -= getGraphicImage( column, row ).getWidth(this);
                xMax -= getGraphicImage( column, row ).getWidth(this);
            }
        }
    
      Font f = app.getFont();
      int fontSize = 0;

      if(f == null)
         f = getFont();
      if(f != null)
         fontSize = getFontMetrics(f).getHeight();

      if(rowHeight < fontSize)
        rowHeight = fontSize;

      // Same vertical mapping as isDrillOut, using the annotation icon height.
      y = (int)(y - ((rowHeight - insets.top - insets.bottom - fontSize) * align + (fontSize - height) / 2 ));
      y -= insets.top;

        bInAnnotationImage = x >= xMin && x <= xMax && y >= 0 && y <= height;
    }    
    
    return bInAnnotationImage;
  }
  
//--------------------------------------- Members --------------------------------------------------------------//
  protected Crosstab crosstab = null;
  public static final boolean visible = true;
  public static final String a_visible = "visible";
  protected GridViewAppearanceMgr appearanceMgr = null;
  /**
   * Initial highlighter flags come from CrosstabDefaultValues when the object is created.
   */
  private boolean bodyHighlighter = CrosstabDefaultValues.isBodyHighlighterVisible();
  private boolean rowHighlighter = CrosstabDefaultValues.isRowHighlighterVisible();
  private boolean columnHighlighter = CrosstabDefaultValues.isColumnHighlighterVisible();
  protected CrosstabTips tips = null;
  protected ViewStyle defaultViewStyle=null;
  private ResourceBundle gBundle=null;
  private ResourceBundle cBundle=null;
  /**
   * Method labels passed to the error handler so logged messages name the method that rejected its
   * input.
   */
  private static final String m_method_styleChanged = "styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)";
  private static final String m_method_updateforpropset = "updateForPropSet(BitSet bs)";
  private static final String m_method_isdrillout = "isDrillOut(int column, int row, int x, int y)";
  private static final String m_method_getgraphicimage = "getGraphicImage(int column, int row)";
  private static final String m_method_getgraphicbarratio = "getGraphicBarRatio(int column, int row)";
  private static final String m_method_setViewStyle = "void setViewStyle(ViewStyle vs)";
  private static final String m_method_isAnnotation = "isAnnotation(int column, int row, int x, int y)";

  /** Handles reading and writing of XML.
   */
    private GridViewDatabodyXML _viewDatabodyXML;
  
  /**
   * Factory hook returning the crosstab-specific grid in place of the default PivotGridGrid.
   */
  protected PivotGrid.PivotGridGrid createPivotGridGrid( TwoDModel model )
  {
      return new CrosstabPivotGridGrid(this, model);
  }
  
  /**
   * Grid subclass that flags the crosstab as scrolling during each scroll-into-view call and
   * supplies crosstab accessible names.
   */
  public static class CrosstabPivotGridGrid
      extends PivotGrid.PivotGridGrid
  {
      final CrosstabDatabody databody;
      
      public CrosstabPivotGridGrid(CrosstabDatabody databody, TwoDModel ds)
      {
          super( databody, ds );
          this.databody = databody;
      }
      
      public void scrollColumnIntoView(int column)
      {
          // The null check covers scrolls that run while the databody's crosstab field is still
          // unset, as during the PivotGrid super constructor before the field is assigned.
          if (databody.crosstab != null)
          {
              // The flag is set before and cleared after the inherited scroll, so code the
              // crosstab runs meanwhile can tell a scroll is in progress.
              databody.crosstab.setDuringScroll(true);
          }
          super.scrollColumnIntoView(column);
          if (databody.crosstab != null)
          {
              databody.crosstab.setDuringScroll(false);
          }
      }

      public void scrollRowIntoView(int row)
      {
          if (databody.crosstab != null)
          {
              databody.crosstab.setDuringScroll(true);
          }
          super.scrollRowIntoView(row);
          if (databody.crosstab != null)
          {
              databody.crosstab.setDuringScroll(false);
          }
      }

      public void scrollCellIntoView(int column, int row)
      {
          if (databody.crosstab != null)
          {
              databody.crosstab.setDuringScroll(true);
          }
          super.scrollCellIntoView(column, row);
          if (databody.crosstab != null)
          {
              databody.crosstab.setDuringScroll(false);
          }
      }

      protected  Grid.AccessibleGrid createAccessibleGrid()
      {
          return new CrosstabAccessibleGrid(this);
      }

      protected static  class CrosstabAccessibleGrid extends Grid.AccessibleGrid
      {
          final CrosstabPivotGridGrid grid;
         
          public CrosstabAccessibleGrid(CrosstabPivotGridGrid grid){
              super(grid);
              this.grid = grid;
          }

          /**
           * Formats the table name from the long labels of the column slice (edge 0) and row slice
           * (edge 1) plus the cell name; an out-of-range edge or slice leaves the empty string.
           */
          protected String getAccessibleNameForTable(int column, int row, Object data, String cellName)
          {
              String accessibleName = "";
              try
              {
                  accessibleName = MessageFormat.format( grid.databody.cBundle.getString("AccessibleNameForTable"), 
                                       new String [] {
                                        (String)grid.databody.crosstab.getCrosstabModel().getDataAccess().getSliceLabel(0, column, "longName"), 
                                        (String)grid.databody.crosstab.getCrosstabModel().getDataAccess().getSliceLabel(1, row, "longName"), cellName });
              }
              catch( EdgeOutOfRangeException e )
              {}
              catch( SliceOutOfRangeException e )
              {}
              return accessibleName;
          }

          /**
           * Starts from the inherited name and wraps it in successive bundle patterns for graphic
           * image, graphic bar, annotation and horizontal page break, in that order; bNameStarting
           * stays true only while no pattern has been applied.
           */
          protected String getAccessibleName(int column, int row, Object data)
          {
              String accessibleName = super.getAccessibleName( column, row, data );
              boolean bNameStarting = true;
              
              Image im = grid.databody.getGraphicImage(column, row);
              if( null != im)
              {
                  accessibleName = MessageFormat.format( grid.databody.gBundle.getString("Graphic Image"), new String[] { accessibleName } );
                  bNameStarting = false;
              }
        
              boolean graphicBarVisible = false;
              boolean horizontalPageBreak = false;
              GridViewAppearanceMgr m_AppearanceMgr = (GridViewAppearanceMgr)grid.getAppearanceManager();
              Appearance appearance = m_AppearanceMgr.getCellAppearance(column, row);
              // Bar and page break flags are read only when the cell appearance is a ViewStyle;
              // otherwise both stay false.
              if( appearance instanceof ViewStyle )
              {
                  graphicBarVisible = ((ViewStyle)appearance).isGraphicBarVisible();
                  horizontalPageBreak = ((ViewStyle)appearance).isHPageBreak();
              }
              if( graphicBarVisible )
              {
                  // The bar pattern differs depending on whether an image pattern was already
                  // applied.
                  if( null != im)
                  {
                      accessibleName = MessageFormat.format( grid.databody.gBundle.getString("Bar 1"), new String[] { accessibleName } );
                  }
                  else
                  {
                      accessibleName = MessageFormat.format( grid.databody.gBundle.getString("Bar 2"), new String[] { accessibleName } );
                  }
                  bNameStarting = false;
              }
        
              Object annotation = grid.databody.crosstab.getGridViewModel().getGridViewDataSource().getAnnotation(column,row);
              boolean bAnnotation = annotation != null;
              if (bAnnotation)
              {
                  // The annotation pattern depends on whether an image or bar pattern already
                  // wrapped the name.
                  if( !bNameStarting )
                  {
                      accessibleName = MessageFormat.format( grid.databody.gBundle.getString("annotation 1"), new String[] { accessibleName } );
                  }
                  else
                  {
                      accessibleName = MessageFormat.format( grid.databody.gBundle.getString("annotation 2"), new String[] { accessibleName } );
                  }
              }
              
              if( horizontalPageBreak )
              {
                  accessibleName = MessageFormat.format( grid.databody.gBundle.getString("horiz break"), new String[] { accessibleName } );
              }
              return accessibleName;
          }
      }
  
  }
  
  // orientation 0 is the column header, 1 the row header
  protected PivotGrid.PivotGridHeader createPivotGridColumnHeader( OneDModel model )
  {
      // Orientation 0 makes this the column header, matching edge 0 in the accessible names.
      return new CrosstabPivotGridHeader(this, model, 0);
  }

  protected PivotGrid.PivotGridHeader createPivotGridRowHeader( OneDModel model )
  {
      return new CrosstabPivotGridHeader(this, model, 1);
  }
  
  /**
   * Header subclass that flags the crosstab as scrolling while an item scrolls into view and names
   * header handles by slice label.
   */
  public static class CrosstabPivotGridHeader
      extends PivotGrid.PivotGridHeader
  {
      final CrosstabDatabody databody;
      /**
       * 0 for the column header, 1 for the row header; it selects the edge used for accessible
       * names.
       */
      int orientation;
      
      public CrosstabPivotGridHeader(CrosstabDatabody databody, OneDModel ds, int orientation)
      {
          super( databody, ds, orientation );
          this.databody = databody;
          this.orientation = orientation;
      }
      
      /** Marks the crosstab as scrolling while the item is scrolled into view.
      */
      protected void scrollItemIntoView(int item)
      {
          if (databody.crosstab != null)
          {
              databody.crosstab.setDuringScroll(true);
          }
          super.scrollItemIntoView(item);
          if (databody.crosstab != null)
          {
              databody.crosstab.setDuringScroll(false);
          }
      }

      protected Header.AccessibleHeader createAccessibleHeader()
     {
         return new CrosstabAccessibleHeader(this);
     }
      
      public static class CrosstabAccessibleHeader extends Header.AccessibleHeader {
          final CrosstabPivotGridHeader header;
         
          public CrosstabAccessibleHeader(CrosstabPivotGridHeader header){
              super(header);
              this.header = header;
          }

          /**
           * Column handles use the edge 0 slice label and row handles the edge 1 label; any other
           * orientation uses the inherited name. An out-of-range edge or slice gives the empty
           * string.
           */
          public String getAccessibleName(int index)
          {
              String accessibleName = "";
              try
              {
                  if( header.orientation == 0 )
                  {
                      accessibleName = MessageFormat.format( header.databody.cBundle.getString("Column Handle for"), 
                         new String [] {(String)header.databody.crosstab.getCrosstabModel().getDataAccess().getSliceLabel(0, index, "longName")} );
                  }
                  else if( header.orientation == 1 )
                  {
                      accessibleName = MessageFormat.format( header.databody.cBundle.getString("Row Handle for"), 
                         new String [] {(String)header.databody.crosstab.getCrosstabModel().getDataAccess().getSliceLabel(1, index, "longName")} );
                  }
                  else
                  {
                      accessibleName = super.getAccessibleName( index );
                  }
              }
              catch( EdgeOutOfRangeException e )
              {}
              catch( SliceOutOfRangeException e )
              {}
              return accessibleName;
          }
      }

  }
}
