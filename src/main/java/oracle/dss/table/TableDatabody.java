/*
 * Draws and manages the data area of a table as a grid, and answers questions about individual
 * cells. After construction, init must run once: it stores the owning Table, loads resource
 * bundles and installs the appearance manager, the painters, the selection manager and the input
 * handlers. Style changes arrive either through setViewStyle or through the ViewStyle callback
 * styleChanged. Both build a BitSet of changed attributes and pass it to updateForPropSet, which
 * clears caches, recomputes row heights or column widths as needed and repaints. Hit tests for
 * drill and annotation icons rebuild each icon's rectangle from the cell insets, the font height
 * and the vertical alignment. Image and bar-ratio lookups map table coordinates to data
 * coordinates and skip the incremental-fetch row and rows still waiting for data.
 */
package oracle.dss.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.beans.BeanInfo;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.UIManager;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.GeneralGridSelectionManager;
import oracle.bali.ewt.grid.Grid;
import oracle.bali.ewt.grid.bigCell.BigCellPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.dataView.managers.ViewStyleCallback;
import oracle.dss.gridView.GridViewAppearanceMgr;
import oracle.dss.gridView.GridViewData;
import oracle.dss.gridView.GridViewDatabody;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyXML;
import oracle.dss.gridView.GridViewTextPainter;
import oracle.dss.gridView.GridlinePainter;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.DataException;
import oracle.dss.util.WaitData;
import oracle.dss.util.xml.ObjectNode;

/**
 * Grid subclass that also serves as the databody view and as the ViewStyle callback; most members
 * read the table field, which stays null until init is called.
 */
public class TableDatabody extends Grid implements GridViewDatabody, ViewStyleCallback, GridViewDatabodyAttributes
{
    //---------------------------------------------------------------------------
    public TableDatabody(TableData model)
    {
        super(model);
        // The XML helper is bound here, so setXML and getXML work even before init has stored the
        // table.
        _viewDatabodyXML = new GridViewDatabodyXML(this);
    }

    //---------------------------------------------------------------------------
    public void init(Table t)
    {
        // Must be called before any method that dereferences table; the bundles are loaded first
        // because accessible names are built from them.
        table = t;
        updateResourceBundle(table.getLocale());

        // The same manager object is kept in appearanceMgr, which updateForPropSet,
        // getGraphicImage and resetToDefault read directly.
        appearanceMgr = new TableAppearanceMgr(table, this);
        setAppearanceManager(appearanceMgr);
        // The text painter is wrapped in a BigCellPainter; the big-cell separator getters and
        // setters below act only while the default painter is of that type.
        BigCellPainter bigCellPainter = new BigCellPainter(new GridViewTextPainter(table));
        setPainter(bigCellPainter);
        setHorizontalSeparatorPainter(new GridlinePainter(  true, false ));
        setVerticalSeparatorPainter(  new GridlinePainter( false, false ));
        setSelectionTransparent(true);
        setDrawSelectionBorder(true);
        // Ordinary separators are hidden and big-cell separators are shown, so grid lines come
        // only from the BigCellPainter.
        setHorizontalSeparatorsVisible(false);
        setVerticalSeparatorsVisible(false);
        setBigCellHorizontalSeparatorsVisible(true);
        setBigCellVerticalSeparatorsVisible(true);

        // The starting style is built from getDefaultAppearance; registering the callback makes
        // later edits on it reach styleChanged.
        defaultViewStyle = new oracle.dss.dataView.managers.ViewStyle(table, getDefaultAppearance());
        defaultViewStyle.setViewStyleCallback(this);
        appearanceMgr.setAppearance(defaultViewStyle);

        setGridSelectionManager(new GeneralGridSelectionManager(2, 2, 2));

        // Both handlers receive the owning Table rather than this grid.
        TableDatabodyInputHandler tdbhandler = new TableDatabodyInputHandler(table);
        setDefaultInputHandler(tdbhandler);

        TableDatabodyKeyHandler keyhandler = new TableDatabodyKeyHandler(table);
        setGridKeyHandler(keyhandler);
    }

    public TableData getTableData()
    {
        return (TableData) getModel();
    }

    public GridViewData getGridViewData()
    {
        return (GridViewData)getModel();
    }

    public ComponentInfo getCellFocus()
    {
        // Returns null unless the focus-cell component is this table's grid, so focus held by
        // another part of the table counts as no databody focus.
        java.awt.Component focusCellComponent = table.getTable().getGlobalFocusCellComponent();
        if(focusCellComponent == null || focusCellComponent != table.getTable().getGrid())
            return null;

        oracle.bali.ewt.selection.Cell globalFocusCell = table.getTable().getGlobalFocusCell();
        return (new DataComponentInfo(globalFocusCell.row, globalFocusCell.column));
    }

    public void setCellFocus(ComponentInfo focusedCell)
    {
        // A null argument clears the global focus cell; execution then falls through, and the
        // instanceof test below is false for null.
        if (null == focusedCell) {
            table.getTable().setGlobalFocusCell(null, null);
        }
        if (focusedCell instanceof oracle.dss.util.DataComponentInfo)
        {
            oracle.dss.util.DataComponentInfo dci = (oracle.dss.util.DataComponentInfo)focusedCell;

            // The Cell is built as (column, row) from the DataComponentInfo, paired with the grid
            // as its owning component.
            table.getTable().setGlobalFocusCell(new oracle.bali.ewt.selection.Cell(dci.getColumn(),
                                                                                   dci.getRow()),
                                                table.getTable().getGrid());

            // This calls the override below, so the duringScroll flag is set while the grid
            // scrolls.
            this.scrollCellIntoView(dci.getColumn(), dci.getRow());

            // Keyboard focus is requested only when the table asks for it, so setting focus
            // programmatically does not otherwise steal focus.
            if(table.isFocusRequestedForCell())
                this.requestFocus();
        }
    }

    public boolean getBigCellHorizontalSeparatorsVisible()
    {
       // Reports false when the default painter has been replaced by one that is not a
       // BigCellPainter; the matching setter then does nothing.
       if( !(getPainter() instanceof BigCellPainter) )
          return false;
       else     
          return ((BigCellPainter)getPainter()).getHorizontalSeparatorsVisible();
    }

    public void setBigCellHorizontalSeparatorsVisible(boolean visible)
    {
       if( getPainter() instanceof BigCellPainter )
       {
          ((BigCellPainter)getPainter()).setHorizontalSeparatorsVisible(visible);
          // A repaint is needed because the painter flag alone does not trigger a redraw.
          repaintInterior();
       }
    }

    public boolean getBigCellVerticalSeparatorsVisible()
    {
       if( !(getPainter() instanceof BigCellPainter) )
          return false;
       else     
          return ((BigCellPainter)getPainter()).getVerticalSeparatorsVisible();
    }

    public void setBigCellVerticalSeparatorsVisible(boolean visible)
    {
       if( getPainter() instanceof BigCellPainter )
       {
          ((BigCellPainter)getPainter()).setVerticalSeparatorsVisible(visible);
          repaintInterior();
       }
    }

	//---------------------------------------------------------------------------
    public int getID()
    {
        // A fixed identifier; getComponentName looks up its display name with the same value, so
        // the two must change together.
        return 9;
    }

    public String getComponentName()
    {
        return table.getNameFromID(9);
    }

    public BeanInfo getBeanInfo()
    {
        // No BeanInfo is supplied for this component.
        return null;
    }

    public void setPainter(Painter painter)
    {
        // The painter property maps onto the grid's default painter, so getPainter returns
        // whatever was last set here.
        setDefaultPainter(painter);
    }

    public Painter getPainter()
    {
        return getDefaultPainter();
    }

	//---------------------------------------------------------------------------
    public void setVisible(boolean visible)
    {
		// The old state is read before the super call so the event fired on the table carries both
		// the previous and the new visibility.
		boolean old = isVisible();
        super.setVisible(visible);
		table.firePropertyChange(this, "Visible", new Boolean(old), new Boolean(visible));
    }

	//---------------------------------------------------------------------------
    public boolean isVisible()
    {
        return super.isVisible();
    }

	//---------------------------------------------------------------------------
    public ViewStyle getViewStyle()
    {
        // Returns the live style object whose callback is this databody, so setters called on it
        // come back through styleChanged.
        return defaultViewStyle;
    }

    //---------------------------------------------------------------------------
    public void setViewStyle(ViewStyle vs)
    {
	    // A null style is logged and ignored, and the current style stays in effect.
	    if (vs == null)
   		{
			table.getErrorHandler().log("invalid ViewStyle", this.getClass().getName(), "setViewStyle");
			return;
	    }

 		ViewStyle oldval = defaultViewStyle;
        // A new ViewStyle is built from vs and the callback is attached to the new object, not to
        // the caller's vs.
        defaultViewStyle = new ViewStyle(table, vs);
        defaultViewStyle.setViewStyleCallback(this);
        if (appearanceMgr != null)
            appearanceMgr.setAppearance(defaultViewStyle);
        // Only the attributes that differ between the old and new styles drive the row-height,
        // column-width and edit-colour updates.
        updateForPropSet(ViewStyle.createDifferencesBitSet(oldval, defaultViewStyle));
		table.firePropertyChange(this, "ViewStyle", oldval, defaultViewStyle);
    }

	//---------------------------------------------------------------------------
    protected void propSet()
    {
        // The data style manager is told first, then the appearance cache is dropped so the next
        // paint reads the new style.
        table.getTableModel().getGridViewDatabodyStyleManager().dataStyleChanged();
        clearCache();
    }

    //---------------------------------------------------------------------------
    public void styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)
    {
        // Ids from 0 to 37 are accepted; any other id is logged, and no update or property-change
        // event follows.
        if (attributeId >= 0 && attributeId <= 37)
        {
           // A BitSet holding just this attribute's bit feeds the same update path that
           // setViewStyle uses.
           updateForPropSet(ViewStyle.createDifferencesBitSet(attributeId));
	       table.firePropertyChange(this, attributeName, oldValue, newValue);
        }
        else
            table.getErrorHandler().log("invalid view style attribute", this.getClass().getName(), m_method_stylechanged);
    }

    //---------------------------------------------------------------------------
    protected void updateForPropSet(BitSet bs)
    {
        // propSet runs before the null check, so caches are cleared even when the BitSet is null.
        propSet();
        if( bs == null )
        {
            table.getErrorHandler().log("invalid bitset", this.getClass().getName(), m_method_updateforpropset);
            return;
        }

        // Any of these attribute bits forces a recompute of row heights on the table; a change can
        // trigger both this and the width update below.
        if (bs.get(1) || bs.get(3) || bs.get(4) || bs.get(5) || bs.get(6) ||
            bs.get(27) || bs.get(26) ||
            bs.get(28) || bs.get(25) ||
            bs.get(7) || bs.get(8) || bs.get(36) ||
            bs.get(16) || bs.get(18))
        {
            table.updateRowHeights();
        }

        // A smaller set of bits forces a recompute of column widths.
        if (bs.get(3) || bs.get(4) || bs.get(6) ||
            bs.get(26) || bs.get(28) || bs.get(8) ||
            bs.get(37) || bs.get(18))
        {
            table.updateColumnWidth();
        }

        // Bits 32 and 33 copy only the edit background and foreground from defaultViewStyle onto
        // the manager's current appearance, which is then set again so the change takes effect.
        if((bs.get(32) || bs.get(33)) && appearanceMgr != null)
        {
            GridViewAppearanceMgr appMgr = (GridViewAppearanceMgr)getAppearanceManager();
            ViewStyle app = appMgr.getAppearance();

            // put values here if changed
           if(bs.get(32))
               app.setEditBackground(defaultViewStyle.getEditBackground());

           if(bs.get(33))
               app.setEditForeground(defaultViewStyle.getEditForeground());

           appMgr.setAppearance(app);
        }
        // The table is always repainted when a non-null BitSet is given, even if no layout bit was
        // set.
        table.repaint();
    }

    //---------------------------------------------------------------------------
    public boolean isDrillOut(int column, int row, int x, int y)
    {
        // Negative coordinates are logged and reported as no hit.
        if( column < 0 )
        {
			table.getErrorHandler().log("invalid column value", this.getClass().getName(), m_method_isdrillout);
            return false;
        }
        if( row < 0 )
        {
			table.getErrorHandler().log("invalid row value", this.getClass().getName(), m_method_isdrillout);
		    return false;
        }

	    boolean drillOut = false;
        // Only cells that have a graphic image can be a drill hit; otherwise the result stays
        // false.
        Image image = getGraphicImage(column, row);
        int rowHeight = getRowHeight(row);
        //image in left-to-right position
        float align = getCellPaintContext(column, row).getInteriorAlignmentY();
        int width = 0;
        int height = 0;
        if (image != null)
        {
            width = image.getWidth(this);
            height = image.getHeight(this);
            int colWidth = 0;
            int xMin = 0;
            int xMax = 0;

            GridViewAppearanceMgr appMgr = (GridViewAppearanceMgr)getAppearanceManager();
            ViewStyle app = appMgr.getCellAppearance(column, row);
            ImmInsets insets = app.getInsets();

            boolean l2r = true;

            if (l2r)
            {
                // The icon is measured from the left inset; x is inside when it lies from
                // insets.left to insets.left plus the image width, both ends included.
                xMin = insets.left;
                xMax = insets.left + width;
            }
            else
            {
                colWidth = getColumnWidth(column);
                xMin = colWidth - insets.right - width;
                xMax = colWidth - insets.right;
            }

            // The cell font falls back to the component font; if both are null, fontSize stays 0.
            Font f = app.getFont();
            int fontSize = 0;
            if (f == null)
                f = getFont();
            if (f != null)
                fontSize = getFontMetrics(f).getHeight();

            // The row is treated as at least one font line tall.
            if (rowHeight < fontSize)
                rowHeight = fontSize;

            // Example: rowHeight 20, insets 3 top and 3 bottom, fontSize 14, image height 10,
            // align 0.5 give 0.5*0 + 2, so y drops by 2 and then by 3 for the top inset; a click
            // at y=5 maps to 0, the icon's top edge. The compound assignment truncates the float
            // result to int.
            y -= (align * (rowHeight - insets.top - insets.bottom - fontSize) + (fontSize - height) / 2);

            y -= insets.top;
            // Both axes are tested inclusively, so a hit covers width+1 by height+1 pixels.
            drillOut = (x >= xMin) && (x <= xMax) && (y >= 0) && (y <= height);
        }
        return drillOut;
    }

    public Image getGraphicImage(int column, int row)
    {
        // This overload asks for the scaled image by default.
        return getGraphicImage(column, row, true);
    }

    public Image getGraphicImage(int column, int row, boolean scaled)
    {
        // A scaled image is returned only when the caller asks for it and the table has image
        // scaling turned on.
        scaled = scaled && table.isImagesScaled();

        if (column < 0)
        {
			table.getErrorHandler().log("invalid column index", this.getClass().getName(), m_method_getgraphicimage);
        	return null;
        }

        if (row < 0)
        {
			table.getErrorHandler().log("invalid row index", this.getClass().getName(), m_method_getgraphicimage);
        	return null;            
        }

        int index = -1;
        // With incremental fetch on and the fetch row visible, the last row (rowCount-1) is
        // skipped; for example, with rowCount 10, row 9 gets no image. Without that row, rows at
        // or past rowCount are skipped. Skipped rows leave index at -1, so null is returned.
        if ( (!table.isIncrementalFetchEnabled()
              || ((!table.getTable().isIncrementalFetchRowVisible()
                   || (row < (this.getTableData().getRowCount() - 1)))
                  && (table.getTable().isIncrementalFetchRowVisible()
                      || (row < this.getTableData().getRowCount()))))) { 
            // Group-sort data is keyed by data coordinates, so the table column and row are mapped
            // first.
            int dataCol = table.getTableModel().getDataFromTableCol(column);
            int dataRow = table.getTableModel().getDataFromTableRow(row);
            int groupSortData = this.getTableData().getGroupSortData(dataCol, dataRow);
            
            if (table.isPrintOrPreviewMode())
            {               
                // In print or preview mode, the first printed row always looks up its image; when
                // its group-sort value is 2 or 3, its calculated row height entry is also set to
                // -1.
                if (table.getFirstPrintedRow() == row)
                {
                    if (groupSortData == 2 ||
                    groupSortData == 3)
                        table.getTable().m_calculatedRowHeights[row] = -1;
                    index = appearanceMgr.getCellAppearance(column, row).getGraphicImageIndex();
                }
                //if the first row is made-up row it must be printed
                else if (!(groupSortData == 2 ||
                           groupSortData == 3))
                    index = appearanceMgr.getCellAppearance(column, row).getGraphicImageIndex();
            }
            else
            {
                // On screen, a row that still has pending WaitData returns null without consulting
                // the appearance.
                if (null != table.getWaitDataForRow(row))
                    return null;

                // On screen, cells whose group-sort value is 2 or 3 get no image.
                if (!(groupSortData == 2 ||
                      groupSortData == 3))
                {
                    index = appearanceMgr.getCellAppearance(column, row).getGraphicImageIndex();
                }
            }
        }
        // The index must lie within the table's image list; -1 or any out-of-range value yields
        // null.
        if (index >= 0 && index < table.getGraphicImageCount())
        {
            return scaled ? table.getScaledGraphicImage(index) :
                table.getGraphicImage(index);
        }
        else
            return null;
    }

    //---------------------------------------------------------------------------
    public void clearCache()
    {
        // The null check lets this run before init has installed the appearance manager.
        if (appearanceMgr != null)
            appearanceMgr.clearCache();
    }

    public Appearance getDefaultAppearance()
    {
        // The UIManager appearance is used through copy(), and the later setters act on that
        // result.
        Appearance app = (Appearance)UIManager.get("Grid.DefaultAppearance");
        app = app.copy();

        // For the Grid, the default appearance has an insets value that is too close
        // to the text to look nice.  Therefore, make sure the default appearance
        // has a minimum value for the insets.
        ImmInsets insets = app.getInsets();

        int top = 0;
        int bottom = 0;
        int right = 0;
        int left = 0;


        // Each inset is raised to at least 3 pixels and larger values are kept; for example,
        // insets of top 1, left 5, bottom 2, right 3 become 3, 5, 3, 3.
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


        // ImmInsets takes its arguments in the order top, left, bottom, right.
        ImmInsets newInsets = new ImmInsets(top, left, bottom, right);
        app.setInsets(newInsets);
        // The background is always forced to white, while the foreground is set to black only when
        // none is defined.
        app.setBackground(Color.white);
        if (app.getForeground() == null)
            app.setForeground(Color.black);
        app.setHorizontalJustify(2);
        app.setVerticalJustify(1);
        return app;
    }

    public float getGraphicBarRatio(int column, int row)
    {
       // Negative coordinates are logged and give a ratio of 0.
       if (column < 0)
       {
          table.getErrorHandler().log("invalid column index", this.getClass().getName(), m_method_getgraphicbarratio);
          return 0;
       }

       if (row < 0)
       {
          table.getErrorHandler().log("invalid row index", this.getClass().getName(), m_method_getgraphicbarratio);
          return 0;
       }

       float f = 0.0f;
       
       // The same incremental-fetch row rule as getGraphicImage applies; skipped rows return 0.
       if ( (!table.isIncrementalFetchEnabled()
              || ((!table.getTable().isIncrementalFetchRowVisible()
                   || (row < (this.getTableData().getRowCount() - 1)))
                  && (table.getTable().isIncrementalFetchRowVisible()
                      || (row < this.getTableData().getRowCount()))))) { 
          try
          {
             int dataCol = table.getTableModel().getDataFromTableCol(column);
             int dataRow = table.getTableModel().getDataFromTableRow(row);
             int groupSortData = this.getTableData().getGroupSortData(dataCol, dataRow);
             Object object = null;
             if (table.isPrintOrPreviewMode())
             {
                 // In print or preview mode, the first printed row reads the ratio whatever its
                 // group-sort value; other rows read it only when that value is not 2 or 3, and in
                 // both cases only if the table supports data ratios.
                 if (table.getFirstPrintedRow() == row)
                 {
                     if (table.isDataRatioSupported())
                         object = table.getTableModel().getDataAccess().getValue(dataRow, dataCol, "dataRatio");
                 }
                 else if (!(groupSortData == 2 ||
                           groupSortData == 3))
                 {
                     if (table.isDataRatioSupported())
                         object = table.getTableModel().getDataAccess().getValue(dataRow, dataCol, "dataRatio");
                 }
             }
             else
             {
                 // On screen, a row already waiting for data returns 0 without fetching again.
                 if (null != table.getWaitDataForRow(row))
                 {
                     return 0.0f;
                 }
                 if (table.isDataRatioSupported())
             {
                         object = table.getTableModel().getDataAccess().getValue(dataRow, dataCol, "dataRatio");
                         // A WaitData result is recorded for the row, so later image and ratio
                         // calls for that row return early until the data arrives.
                         if (object instanceof WaitData)
                         {
                             table.setWaitDataForRow(row, (WaitData)object);
                             return 0.0f;
                         }
                     }
                     // On screen, a group-sort value of 2 or 3 returns 0 even though the ratio may
                     // already have been fetched.
                     if ((groupSortData == 2 ||
                          groupSortData == 3))
                     {
                      return 0.0f;
                     }
                 }
             
             // Only a Float value is used; null or any other type leaves the result at 0.
             if (object instanceof Float)
             {
                 f = ((Float)object).floatValue();
             }
          }
          catch(DataException e)
          {
             // A DataException is passed to the table's error handler and the ratio falls back to
             // 0.
             table.getErrorHandler().error(e, this.getClass().getName(), "getGraphicBarRatio");
             return 0.0f;
          }
       }
       return f;
    }

    protected Table getTable()
    {
    	return table;
    }

	public void setXML(ObjectNode node, String version, int reset)
	{
		// XML reading and writing are delegated entirely to the helper created in the constructor.
		_viewDatabodyXML.setXML(node, version, reset);
	}

	public ObjectNode getXML(boolean allProperties)
	{
		return _viewDatabodyXML.getXML(allProperties);
	}

    void setCellEditingAllowed(boolean b)
    {
        // Only the cell interior is repainted here.
        repaintInterior();
    }

	protected void resetToDefault(int reset)
	{
		// The order matters: the XML state is reset, then the style, which is then set on the
		// manager again, and finally caches are cleared. Unlike setViewStyle, no row-height or
		// column-width update and no property-change event follow.
		_viewDatabodyXML.resetToDefault();
		defaultViewStyle.resetToDefault(reset);
        appearanceMgr.setAppearance(defaultViewStyle);
        propSet();
    }

    private void updateResourceBundle(Locale loc)
    {
        // A null locale falls back to the default locale. gBundle supplies the annotation strings
        // and rBundle the table strings used by the accessible names.
        if( loc != null )
        {
            gBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle", loc);
            rBundle = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle", loc);
        }
        else //use default locale
        {
            gBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
            rBundle = ResourceBundle.getBundle("oracle.dss.table.resource.TableBundle");
        }
    }

    public boolean isAnnotation(int column, int row, int x, int y)
    {
        if (column < 0)
        {
            // Negative coordinates are logged and report no annotation hit.
            table.getErrorHandler().log("invalid column index", this.getClass().getName(), m_method_isAnnotation);
        	return false;
        }
        if (row < 0)
        {
			table.getErrorHandler().log("invalid row index", this.getClass().getName(), m_method_isAnnotation);
        	return false;            
        }
        // When annotation icons are hidden, the annotation is not looked up at all.
        if(!table.isAnnotationIconVisible())
            return false;           

        boolean bAnnotation = false;
        boolean bInAnnotationImage = false;
        // The annotation lookup uses the table column and row as given, without mapping them to
        // data coordinates.
        bAnnotation = table.getGridViewModel().getGridViewDataSource().getAnnotation(column, row) != null;
                
        int width = 0;
        int height = 0;

        if(bAnnotation)
        {
            Image image = table.getAnnotationImage();
            int rowHeight = getRowHeight(row);
             
            //image in left-to-right position
            float align = getCellPaintContext(column, row).getInteriorAlignmentY();

            // The icon's size comes from the table's single annotation image.
            width = image.getWidth(this);
            height = image.getHeight(this);
            int colWidth = 0;
            int xMin = 0;
            int xMax = 0;

            GridViewAppearanceMgr appMgr = (GridViewAppearanceMgr)getAppearanceManager();
            ViewStyle app = appMgr.getCellAppearance(column, row);
            ImmInsets insets = app.getInsets();

            boolean l2r = true;

            if (!l2r)
            {
                colWidth = getColumnWidth(column);
                // annotation sits left of the graphic image, both at the right side of the cell
                xMin = colWidth - insets.right - width;
                xMax = colWidth - insets.right;
                if(getGraphicImage(column, row) != null)
                {
                    xMin -= getGraphicImage(column,row).getWidth(this);
                    xMax -= getGraphicImage(column, row).getWidth(this);
                }
            }
            else
            {
                // annotation sits right of the graphic image, both at the left side of the cell
                xMin = insets.left;
                xMax = insets.left + width;
                // Example: left inset 3, a 16-pixel graphic image and an 8-pixel annotation icon
                // give xMin 3+16+1=20 and xMax 28.
                if(getGraphicImage(column, row) != null)
                {
                    xMin += getGraphicImage(column,row).getWidth(this) + 1;
                    xMax += getGraphicImage(column, row).getWidth(this) + 1;
                }
            }
            
            Font f = app.getFont();
            int fontSize = 0;
            if (f == null)
                f = getFont();
            if (f != null)
                fontSize = getFontMetrics(f).getHeight();

            if (rowHeight < fontSize)
                rowHeight = fontSize;

            // The vertical offset is computed exactly as in isDrillOut, so both icons share one
            // vertical band within the cell.
            y -= (align * (rowHeight - insets.top - insets.bottom - fontSize) + (fontSize - height) / 2);

            y -= insets.top;
            bInAnnotationImage = (x >= xMin) && (x <= xMax) && (y >= 0) && (y <= height);
        }
        
        
        return bInAnnotationImage;        
    }

	public	void	scrollColumnIntoView( int index )
	{
		// The duringScroll flag brackets the grid scroll so the table can tell that work is being
		// done during a scroll; the three scroll overrides follow the same pattern.
		if( table != null )
			table.setDuringScroll(true);
		super.scrollColumnIntoView(index);

		if( table != null )
			table.setDuringScroll(false);
	}

	public	void	scrollRowIntoView( int index )
	{
		if( table != null )
			table.setDuringScroll(true);
		super.scrollRowIntoView(index);

		if( table != null )
			table.setDuringScroll(false);
	}

	public void scrollCellIntoView(int col, int row)
	{
    	if( table != null )
			table.setDuringScroll(true);
        super.scrollCellIntoView(col, row);
        if( table != null )
			table.setDuringScroll(false);
	}

    protected AccessibleGrid createAccessibleGrid()
    {
        // Installs the accessible grid subclass so screen readers receive the extended cell names.
        return new TableAccessibleGrid(this);
    }


    /**
     * Builds each cell's accessible name by wrapping the base name in localized MessageFormat
     * patterns, each taking the previous name as argument {0}.
     */
    protected static class TableAccessibleGrid extends AccessibleGrid
    {
        /**
         * Kept as a TableDatabody so the nested class can reach the private bundles and the table.
         */
        final TableDatabody databody;

        public TableAccessibleGrid(TableDatabody databody)
        {
            super(databody);
            this.databody = databody;
        }
        
        protected String getAccessibleName(int col, int row, Object value)
		{
            String accessibleName = super.getAccessibleName(col, row, value);
            // Stays true until an image or a bar pattern has wrapped the name; it decides which
            // annotation pattern is used.
            boolean bNameStarting = true;
            Image im = databody.getGraphicImage(col, row);
            if(im != null)
            {
                accessibleName = MessageFormat.format(databody.rBundle.getString("Graphic Image"), new String[]{ accessibleName });
                bNameStarting = false;
            }

            boolean graphicBarVisible = false;
            boolean horizontalPageBreak = false;

            // The bar and page-break flags are read only when the painting appearance is a
            // ViewStyle; otherwise both stay false.
            Appearance appearance = databody.getAppearanceManager().getCellPaintingAppearance(col, row);
            if(appearance instanceof oracle.dss.dataView.managers.ViewStyle)
            {
                graphicBarVisible = ((oracle.dss.dataView.managers.ViewStyle)appearance).isGraphicBarVisible();
                horizontalPageBreak = ((oracle.dss.dataView.managers.ViewStyle)appearance).isHPageBreak();
            }

            if (graphicBarVisible)
            {
                // The bar pattern depends on whether an image was already mentioned.
                if (im != null)
                    accessibleName = MessageFormat.format(databody.rBundle.getString("Bar 1"), new String[]{ accessibleName });
                else
                    accessibleName = MessageFormat.format(databody.rBundle.getString("Bar 2"), new String[]{ accessibleName });
                bNameStarting = false;
            }

            // As in isAnnotation, the annotation is looked up with table coordinates.
            Object annotation = databody.table.getGridViewModel().getGridViewDataSource().getAnnotation(col, row);
            boolean bAnnotation = annotation != null;
            if(bAnnotation)
            {
                if(!bNameStarting)
                    accessibleName = MessageFormat.format(databody.gBundle.getString("annotation 1"), new String[]{accessibleName});
                else
                    accessibleName = MessageFormat.format(databody.gBundle.getString("annotation 2"), new String[]{accessibleName});
            }

            // The page-break pattern is applied last, so it becomes the outermost wrapper of the
            // name.
            if(horizontalPageBreak)
            {
                accessibleName = MessageFormat.format(databody.rBundle.getString("horiz break"), new String[]{accessibleName});
            }

            return accessibleName;
        }

    }                                                                                                               


    protected ComponentInfo getIncFetchFocusCell()
    {
        // Holds a focus cell for incremental fetch; this class only stores and returns it.
        return incFetchFocusCell;
    }

    protected void setIncFetchFocusCell(ComponentInfo focusCell)
    {
        incFetchFocusCell = focusCell;
    }

	///////////////////////////////////////////////////////////////////////////
	//
	// Implementation
	//
	///////////////////////////////////////////////////////////////////////////


    protected Table table = null;
    /**
     * Created in init and also returned by getAppearanceManager; stays null before init.
     */
    protected GridViewAppearanceMgr appearanceMgr = null;
    protected TableTips tips = null;
    /**
     * The live style whose callback is this databody; it is replaced, not mutated, by
     * setViewStyle.
     */
    protected ViewStyle defaultViewStyle = null;
    private ResourceBundle gBundle = null;
    private ResourceBundle rBundle = null;

    /**
     * Method signatures passed to the error handler as the location of logged problems.
     */
    private final static String m_method_stylechanged =
        "styleChanged(int attributeId, String attributeName, Object oldValue, Object newValue)";
    private final static String m_method_updateforpropset =
        "updateforpropset(BitSet bs)";
    private final static String m_method_getgraphicimage =
        "getGraphicImage(int column, int row)";
    private final static String m_method_getgraphicbarratio =
        "getGraphicBarRatio(int column, int row)";
    private final static String m_method_isdrillout =
        "isDrillOut(int column, int row, int x, int y)";
    private final static String m_method_isAnnotation =
        "isAnnotation(int column, int row, int x, int y)";

	/**
	 * Set once in the constructor and used for all XML state and for resetting to defaults.
	 */
	private GridViewDatabodyXML _viewDatabodyXML;
    private ComponentInfo incFetchFocusCell = null;

    private static final boolean DEBUG = false;
}
