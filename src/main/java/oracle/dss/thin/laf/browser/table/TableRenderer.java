/*
 * Renders a ThinTable as a Cabo UINode tree: a TableLayoutBean holding optional navigation bar
 * rows, a column header row, an optional row of selection grabbers, and one row per visible data
 * row. getViewUINode drives the build: it forces a fetch of the visible block through DataAccess,
 * then calls createHeaderCell for column and row headers and the inherited createDataCell for body
 * cells. When client-side data selection is on in IE or Mozilla, it adds grabber cells and element
 * IDs built from the bean name, wraps the table in a span, and adds scripts that set up a
 * JavaScript selection model tied to a hidden form field. getSummary and getLayerNames build a
 * default table summary from column member labels, while getValue and isGroupSort read cell values
 * and group-sort flags.
 */
package oracle.dss.thin.laf.browser.table;

import java.awt.Color;
import java.text.MessageFormat;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.Style;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.managers.GridViewDatabodyRuleStyles;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.table.TableSizingManager;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.dataView.CellBorderBean;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.TableDatabody;
import oracle.dss.thin.beans.table.TableHeader;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.laf.browser.dataView.CellBorderUtils;
import oracle.dss.thin.laf.browser.dataView.DataviewRenderer;
import oracle.dss.thin.laf.browser.gridView.ColumnDescription;
import oracle.dss.thin.laf.browser.gridView.DataCellDescription;
import oracle.dss.thin.laf.browser.gridView.GridViewRenderer;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.RowOutOfRangeException;

/**
 * Table-specific renderer that overrides GridViewRenderer hooks to lay out headers, data cells and
 * selection handles with table style classes.
 */
public class TableRenderer extends GridViewRenderer
{
   /**
    * Constructor
    */
   public TableRenderer()
   {
     // Printer-friendly mode is off here; it is one of the conditions that turns off selection
     // mode in getViewUINode.
     m_bPrinterFriendly = false;
   }

    /**
     * Gets the GridView presentation bean associated with the given UINode
     * @param context  RenderingContext
     * @param node  UINode associated with the GridView
     * @return ThinGridView The GridView presentation bean.
     */
   public ThinGridView getGridView(RenderingContext context, UINode node)
   {
      // Falls back to a new ThinTable with the rendering locale when the node carries no table,
      // and logs a formatted resource message naming ThinTable and TableBean, so rendering
      // continues instead of failing on null.
      ThinTable table = (ThinTable)node.getAttributeValue(context, TableBean.TABLE_ATTR);
      
      if (table == null)
      {
         table = new ThinTable();
         table.setLocale(context.getLocaleContext().getLocale());
         
         context.getErrorLog().logMessage(MessageFormat.format(table.getResourceString("19051"), new String[]{"ThinTable", "TableBean"}));
      }

      return table;
  }
  
    /**
     * Gets the UINode which represents the root of the UINode hierarchy 
     * generated for the given GridView
     * @param context  RenderingContext
     * @param node  UINode associated with the GridView
     * @param gridView  ThinGridView presentation bean
     * @param bVirtualFontsEnabled  whether virtual fonts are enabled
     */
   public UINode getViewUINode(RenderingContext context, UINode node, ThinGridView gridView, String parentFormName, 
                               boolean bVirtualFontsEnabled, String defaultFontFamily, boolean bNavigationEnabled, 
                               boolean bEditingEnabled) throws DataException
   {
	  ThinTable table = (ThinTable)gridView;
	  boolean suppressFontName = false;
	  if ( CaboUtils.isLocaleCJK(table.getLocale()) && table.getSuppressFontName() == 1)
		  suppressFontName = true;
	  CellFormatBean cellFormat = null;
	  String clear_script = null;
	  // Selection mode needs an enabled, non-printer-friendly table with data selection on, viewed
	  // in IE or Mozilla. Every grabber, script and selection ID below depends on this flag.
	  boolean bIESelectMode = table.isEnabled() && !m_bPrinterFriendly && table.isDataSelectionEnabled() && (CaboUtils.isIE(context) || CaboUtils.isMozilla(context));
	  String selModelName = table.getThinBeanName()+"_smodel";
	  String selPrefix = table.getThinBeanName();
	  HTMLWebBean br = null;
	  String col_mousedown_scripts[] = null;
	  String col_mouseover_scripts[] = null;

	  // The summary from getSummary is passed in, so a table with no description still gets a
	  // generated one.
	  TableLayoutBean tablelb = createGridViewTable(context, node, gridView, getSummary((ThinGridView)table));
	  int startRow = gridView.getStartRow();
	  int startCol = gridView.getStartColumn();
	  int colBlockSize = gridView.getHTMLColumnBlockSize();
	  int rowBlockSize = gridView.getHTMLRowBlockSize();
   	  DataAccess da = table.getModel().getDataAccess(); 
   	  // Requests the visible block plus two extra slices on each edge. The first array holds the
   	  // starting column and row, and the second holds start plus block size plus 2.
   	  da.forceFetch(new int[]{startCol, startRow}, new int[]{startCol+colBlockSize+2, startRow+rowBlockSize+2});
   
   	  GridViewRenderer.EdgeContext colContext =
   		  new GridViewRenderer.EdgeContext(table, da, 0);
   	  GridViewRenderer.EdgeContext rowContext =
	  new GridViewRenderer.EdgeContext(table, da, 1);

	  // Add any row or column headers
	  boolean bDisplayColumnHeader = ((TableHeader)table.getColumnHeader()).isVisible();
	  // The row header and data body are hidden when the row edge is not visible. The column
	  // header depends only on its own visibility flag.
	  boolean bDisplayRowHeader = rowContext.isEdgeVisible() && ((TableHeader)table.getRowHeader()).isVisible();
	  boolean bDisplayDatabody = rowContext.isEdgeVisible() && ((TableDatabody)table.getDatabody()).isVisible();
	  // The corner cell is only needed where both header areas meet.
	  boolean bDisplayCornerComponent = bDisplayRowHeader && bDisplayColumnHeader;

	  GridViewRenderer.NavigationBarCells navCells = 
		  createNavigationBarCells(context, table, da, parentFormName,
				  rowContext, colContext, bNavigationEnabled);

	  RowLayoutBean topNavBar = null;
	  RowLayoutBean bottomNavBar = null;
	  if (navCells != null)
	  {
		  topNavBar = new RowLayoutBean();
		  bottomNavBar = new RowLayoutBean();
		  // Counts the visible columns and adds one for each header shown. For example, visible
		  // extent 10 and start slice 2 give 8, and with both headers shown the span becomes 10.
		  int navSpan = colContext.getVisibleExtent() - colContext.getStartSlice();

		  if (bDisplayColumnHeader)
			  ++navSpan;
		  if (bDisplayRowHeader)
			  ++navSpan;
		  // TBD:  the navigation cells won't line up so well if there is layering on the row header
		  createNavigationControls(context, table, navCells, topNavBar, bottomNavBar, navSpan);
		  // The top bar goes in before any header row. The bottom bar is added after the body
		  // rows.
		  tablelb.addIndexedChild(topNavBar);
	  }

	  if(bIESelectMode)
	  {
		  br = new HTMLWebBean("br");
		  StringBuffer clearScript=new StringBuffer(50);
		  clearScript.append("_bi_unselectAll(");
		  clearScript.append(selModelName);
		  clearScript.append(");return false;");
		  clear_script = clearScript.toString();
		  // One script slot per visible column, filled while the grabber row is built. The slots
		  // stay null when no column header is shown, which the data-cell loop checks for.
		  col_mousedown_scripts = new String[colContext.getVisibleExtent() - startCol];
		  col_mouseover_scripts = new String[colContext.getVisibleExtent() - startCol];
	  }
	  
	  TableSizingManager tsm = table.getTableSizingManager();
	  int totColWidth = 0;
	  // Sums the row header width and the visible column widths, so percentage sizing can divide
	  // each width by the total. Column sizing mode 0 skips width settings entirely.
	  if(table.getHTMLColumnSizing()!=0)
	  {
		  if(bDisplayRowHeader)
			  totColWidth = tsm.getRowHeaderColumnWidth();
		  for(int col=startCol; col<colContext.getVisibleExtent(); col++)
			  totColWidth += tsm.getColumnWidth(col);
	  }

	  // This position array is passed unchanged to populateDataCellDescriptions and
	  // createDataCell.
	  int currentHPos[] = da.getEdgeCurrentHPos(0x2);  

	  ColumnDescription[] colDescriptions = null;
	  DataCellDescription[][] cellDescriptions = null;
	  if (table.isDecimalAlignmentEnabled())
	  {
		  // Describe each visible column and its data cells for decimal alignment
		  colDescriptions = new ColumnDescription[colContext.getVisibleExtent() - startCol];
		  cellDescriptions = new DataCellDescription[colContext.getVisibleExtent() - startCol][];
		  GridViewRuleFormatter gridViewRuleFormatter = (GridViewRuleFormatter)table.getGridViewFormatManager();
		  GridViewDatabodyRuleStyles gridViewDatabodyRuleStyles = (GridViewDatabodyRuleStyles)table.getGridViewDatabodyStyleManager();
		  for (int iCol = colContext.getStartSlice(); iCol < colContext.getVisibleExtent(); ++iCol) 
		  {
			  cellDescriptions[iCol - colContext.getStartSlice()] = new DataCellDescription[rowContext.getVisibleExtent() - rowContext.getStartSlice()];
			  // Both arrays are indexed by the column offset from the start slice. Each column
			  // gets one description slot per visible row.
			  colDescriptions[iCol - colContext.getStartSlice()] = populateDataCellDescriptions(context, table, gridViewRuleFormatter, gridViewDatabodyRuleStyles, colContext.getStartSlice(), iCol, rowContext.getStartSlice(), rowContext.getVisibleExtent(), currentHPos, cellDescriptions);
		  }
	  }	
	  
      RowLayoutBean row = new RowLayoutBean();
      if (bDisplayCornerComponent)
      {
         // Corner component.  Set stylename for the cell
         cellFormat = createCornerCell(context, 1, 1, table);
         if(table.getHTMLColumnSizing()!=0)
         {
        	  int colWidth = tsm.getRowHeaderColumnWidth();
        	  // Mode 2 gives a percentage with integer division: width 100 of a total of 400
        	  // yields "25%". Mode 1 gives the raw width.
        	  if(table.getHTMLColumnSizing()==2)
        		  cellFormat.setWidth(Integer.toString(colWidth*100/totColWidth)+"%");
        	  else if(table.getHTMLColumnSizing()==1)
        		  cellFormat.setWidth(Integer.toString(colWidth));
         }
         row.addIndexedChild(cellFormat);
         if(bIESelectMode)
         {
         	 // remove the bottom and right borders of the cell.
         	 // setOnClick for the cell to clear the existing selection.
         	 Style style = cellFormat.getInlineStyle();
         	 CSSStyle new_style;
         	 if (style!=null)
         		 new_style = new CSSStyle(style);
         	 else
         		 new_style = new CSSStyle();
         	 new_style.setProperty("border-bottom", "none");
         	 new_style.setProperty("border-right", "none");
         	 cellFormat.setInlineStyle(new_style);	
         	 cellFormat.setOnClick(clear_script);
         }
      }

      // Create the title labels and header fields for all layers across the top 
      if(bDisplayColumnHeader)
      {
    	  // Adds one extra cell after the corner so the header row has the same cell count as the
    	  // grabber row and body rows. Clicking it clears the selection.
    	  if(bIESelectMode)
    	  {
    	  	  // add a corner component
    		  CellFormatBean cell = new CellFormatBean();
    		  cell.addIndexedChild(br);
    		  cell.setStyleClass(_getStyleClassName(table, "OraBIExtraCornerComponent"));
    		  // Grid view size 0 gets the wider 9-pixel spacer; other sizes get a 4-wide cell with
    		  // a 6-pixel spacer.
    		  if(_getGridViewSize(table)==0)
    		  {
    			  cell.setWidth("9");
    			  cell.addIndexedChild(new SpacerBean(9,0));
    		  }
    		  else
    		  {
    			  cell.setWidth("4");
    			  cell.addIndexedChild(new SpacerBean(6,0));
    		  }
    		  cell.setOnClick(clear_script);
    		  row.addIndexedChild(cell);
    		  	// dummy header id
    			cell.setHeader(true);
    	  		// The dummy IDs differ from real header IDs, which use a "c" or "r" prefix after
    	  		// the bean name.
    	  		cell.setID(table.getThinBeanName()+"dummy_1");
    	  }

		  for (int iCol = colContext.getStartSlice(); iCol < colContext.getVisibleExtent(); ++iCol)
    	  {
    		// The column index is passed in the layer argument with slice 0. The resulting cell ID
    		// is bean name plus "c" plus the index, which the data cells' headers strings
    		// reference.
    		cellFormat = createHeaderCell(context, parentFormName, table, 0, iCol, 0, colContext.getLayerCount(), bVirtualFontsEnabled, defaultFontFamily, bNavigationEnabled, bIESelectMode,suppressFontName);
    		if(table.getHTMLColumnSizing()!=0)
            {
      		  int colWidth = tsm.getColumnWidth(iCol);
   		  	  // Uses the same width rules as the corner cell, applied to each column's own width.
   		  	  if(table.getHTMLColumnSizing()==2)
   		  		  cellFormat.setWidth(Integer.toString(colWidth*100/totColWidth)+"%");
   		  	  else if(table.getHTMLColumnSizing()==1)
   		  		  cellFormat.setWidth(Integer.toString(colWidth));
            }
              row.addIndexedChild(cellFormat);
	      }
          // The header row is complete here. The row variable is then reused for the grabber row.
          tablelb.addIndexedChild(row);
	      
	      if(bIESelectMode)
	      {
	    	  // create a new row holding the column grabbers
	    	  row = new RowLayoutBean();
	    	  tablelb.addIndexedChild(row);
	          if(bDisplayRowHeader)
	          {
	        	  CellFormatBean cell = new CellFormatBean();
	        	  row.addIndexedChild(cell);
	        	  cell.setOnClick(clear_script);
	        	  cell.setStyleClass(_getStyleClassName(table, "OraBIExtraCornerComponent"));
	        	  cell.addIndexedChild(br);
	  	  			// dummy header id
	        	  	cell.setHeader(true);
	        	  	cell.setID(table.getThinBeanName()+"dummy_2");
	          }
		      // col grab all
	          CellFormatBean data_grabber = new CellFormatBean();
	          row.addIndexedChild(data_grabber);
	          data_grabber.setID(selPrefix+"_d");
	          // Flagged as a header cell like the per-column handles, so the grabber row is
	          // treated as header content.
	          data_grabber.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
			  StringBuffer buffer = new StringBuffer(50);
			  buffer.append("_bi_handleMouseDown(event,");
			  buffer.append(selModelName);
			  // Passes -1 for both row and column. The per-column handles pass -1 for the row with
			  // a column offset.
			  buffer.append(",-1,-1);return false;");
			  data_grabber.setOnMouseDown(buffer.toString());
			  data_grabber.setStyleClass(_getStyleClassName(table, "OraBICornerComponent"));
		      // Width follows the same size-0 rule as the extra corner cell.
		      if(_getGridViewSize(table)==0)
		    	  data_grabber.setWidth("9");
		      else
		    	  data_grabber.setWidth("6");
		      HTMLWebBean div = new HTMLWebBean("div");
		      data_grabber.addIndexedChild(div);
		      div.setHTMLAttributeValue("class", _getStyleClassName(table, "OraBIColGrabber"));
		      div.addIndexedChild(br);

              // create per column select-all handles
	          String colPrefix = selPrefix + "_e";
        	  for (int iCol = colContext.getStartSlice(); iCol < colContext.getVisibleExtent(); ++iCol)
        	  {
                  // create a cell
        		  CellFormatBean cell = new CellFormatBean();
        	      row.addIndexedChild(cell);
        	      
        	      // The last visible column gets the right-edge variant of the bottom class.
        	      if (iCol == colContext.getVisibleExtent()-1)
        	      {
        	    	cell.setStyleClass(_getStyleClassName(table,"OraBIColumnHeaderBottomRight"));
        	      }
        	      else
        	      {
        	    	cell.setStyleClass(_getStyleClassName(table,"OraBIColumnHeaderBottom"));
        	      }

        	      // create a div in it and set the style class
          		  div = new HTMLWebBean("div");
        	      cell.addIndexedChild(div);
        	      div.setHTMLAttributeValue("class", _getStyleClassName(table, "OraBIColGrabber"));
        	      // add a break into the div
        	      div.addIndexedChild(br);

        	      // now set the events
        	      String rel_slice = String.valueOf(iCol-colContext.getStartSlice());
        	      cell.setID(colPrefix+rel_slice);
        	      cell.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
		      
        	      Object args[] = {selModelName, rel_slice};
        	      // One formatter serves both scripts, with {0} as the model name and {1} as the
        	      // column offset. applyPattern below swaps in the mouse-down pattern.
        	      MessageFormat action = new MessageFormat("_bi_handleMouseDrag(event,{0},-1,{1});return true;");
        	      String script = action.format(args);
        	      // Stored so each data cell in this column gets the same mouse-over and
        	      // mouse-down handlers.
        	      col_mouseover_scripts[iCol-colContext.getStartSlice()] = script;
        	      cell.setOnMouseOver(script);

        	      action.applyPattern("_bi_handleMouseDown(event,{0},-1,{1});return false;");
        	      script = action.format(args);
				  col_mousedown_scripts[iCol-colContext.getStartSlice()] = script;
				  cell.setOnMouseDown(script);
        	  }          
	      }
      }
      
      // main body - add any row header per row, actual data
	  String cellPrefix = selPrefix + "_c";
      for (int iRow = rowContext.getStartSlice(); iRow < rowContext.getVisibleExtent(); ++iRow)
      {
		  // The row stays null when this iteration produces no cells, and such a row is never
		  // added to the table.
		  row = null;
		  String rowHeaderID=null;
    	  if (bDisplayRowHeader)
    	  {
    		row = new RowLayoutBean();
    		cellFormat = createHeaderCell(context, parentFormName, table, 1, iRow, 0, rowContext.getLayerCount(), bVirtualFontsEnabled, defaultFontFamily, bNavigationEnabled, bIESelectMode,suppressFontName);   
    		// Kept so the data cells of this row can name the row header in their headers
    		// attribute.
    		rowHeaderID=cellFormat.getID();
    		row.addIndexedChild(cellFormat);
    		if(bIESelectMode && bDisplayColumnHeader)
    		{
    			// remove the right border of the cell.
    			Style style = cellFormat.getInlineStyle();
    			CSSStyle new_style;
    			if (style!=null)
    				new_style = new CSSStyle(style);
    			else
    				new_style = new CSSStyle();
    			new_style.setProperty("border-right", "none");
    			cellFormat.setInlineStyle(new_style);
    		}
    	  }
    	  // Adds one extra cell to each body row, matching the extra cell in the column header row
    	  // and the grabber cell in the grabber row, so the columns line up.
    	  if (bIESelectMode && bDisplayColumnHeader)
          {
    		  if(row==null)
    			  row = new RowLayoutBean();
    		  CellFormatBean cell = new CellFormatBean();
    		  cell.addIndexedChild(br);
	  		  String class_name = "OraBIRowHeaderRight";
    		  // The last visible row gets the bottom-right variant.
    		  if (iRow == rowContext.getVisibleExtent()-1)
    		  {
	    	 	class_name = "OraBIRowHeaderBottomRight";
    		  }
    		  cell.setStyleClass(_getStyleClassName(table, class_name));
    		  row.addIndexedChild(cell);
    		  // Recomputed from the flag because cellFormat may still hold a data cell from the
    		  // previous row when no row header was made.
    		  rowHeaderID=bDisplayRowHeader ? cellFormat.getID() : null;
    		  if(rowHeaderID!=null)
            	cell.setHeaders(rowHeaderID);
    	  }
          if (bDisplayDatabody)
          {
          if(row == null)
        	  row = new RowLayoutBean();
          // Column headers are excluded
          for (int iCol = colContext.getStartSlice(); iCol < colContext.getVisibleExtent(); ++iCol)
          {
          		// form headers string
          		String headers = null;

          		// Builds a space-separated headers list matching the header cell IDs. Bean name
          		// "grid1", column 4 and row header "grid1r7" give "grid1c4 grid1r7".
          		if (bDisplayColumnHeader)
          			headers = table.getThinBeanName() + "c" + iCol;
          		if (rowHeaderID!=null)
          		{
          			if (headers==null)
          				headers = rowHeaderID;
          			else
          				headers += " " + rowHeaderID;
          		}	

        	  cellFormat = createDataCell(context, table, parentFormName, rowContext.getStartSlice(), iRow, colContext.getStartSlice(), iCol, currentHPos, headers, bVirtualFontsEnabled, defaultFontFamily, bNavigationEnabled, bEditingEnabled, colDescriptions, cellDescriptions,suppressFontName);
        	  if(bIESelectMode)
        	  {
        		  // The slot is null when no grabber row was built, and then the data cell gets no
        		  // column drag handlers.
        		  if( col_mousedown_scripts[iCol-colContext.getStartSlice()]!=null)
        		  {
        			  cellFormat.setOnMouseDown(col_mousedown_scripts[iCol-colContext.getStartSlice()]);
        			  cellFormat.setOnMouseOver(col_mouseover_scripts[iCol-colContext.getStartSlice()]);
        		  }
	    		  String rel_col = String.valueOf(iCol-colContext.getStartSlice());
	    		  String rel_row = String.valueOf(iRow-rowContext.getStartSlice());
               	  StringBuffer id = new StringBuffer(30);
               	  id.append(cellPrefix);
               	  id.append(rel_row);
               	  id.append('_');
               	  id.append(rel_col);
                  // Replaces any ID from createDataCell with prefix "_c", then row offset, "_",
                  // column offset. Row offset 3 and column offset 1 give prefix plus "_c3_1".
                  cellFormat.setID(id.toString());
        	  }          	  
        	  row.addIndexedChild(cellFormat);        
          }
          }
    	  if (row != null)
    		  tablelb.addIndexedChild(row);
      }
      
	  if (bottomNavBar != null)
		  tablelb.addIndexedChild(bottomNavBar);

	  UINode rootNode = tablelb;
	  // In selection mode the table is wrapped in a span that also carries the selection library
	  // script, the model variable and the initialization script.
	  if(bIESelectMode)
	  {
	 	HTMLWebBean span = new HTMLWebBean("span");
		ScriptBean script = CaboUtils.getHTMLSelectionScriptBean(context);
		if (script != null)
	 		span.addIndexedChild(script);
	  	
		ScriptBean _varScript = new ScriptBean();
		// Declares the model variable as null so handlers that reference it find it defined even
		// when no parent form exists and initialization is skipped.
		_varScript.setText("var "+selModelName+"=null;");
		span.addIndexedChild(_varScript);
	  	
		span.addIndexedChild(tablelb);
		rootNode = span;
		if (CaboUtils.isIE(context)) 
			span.setHTMLAttributeValue("onSelectStart","if((window.event.srcElement.tagName=='INPUT')&&(window.event.srcElement==document.activeElement))return true;return false;");
	  	
		String form = CaboUtils.getParentFormName(context);
    	// Selection state is only initialized inside a form, because it is stored in a hidden form
    	// field.
    	if (form!=null)
    	{
    		String field = table.getThinBeanName()+"_shf";
    		// The hidden field holds the table's encoded selection. Its name is passed to
    		// _bi_initSelection as argument {2}.
    		span.addIndexedChild(new FormValueBean(field,table.encodeSelection()));
    		script = new ScriptBean();
    		MessageFormat s_text = new MessageFormat("{0}=new Object();_bi_initSelection({0},\"{1}\",\"{2}\",{3},{4},\"{5}\",\"{6}\",\"{7}\",{8});");
    		Object args[] = new Object[9];
    		args[0] = selModelName;
    		args[1] = form;
    		args[2] = field;
    		// Arguments {3} and {4} are the visible row and column counts, measured from the start
    		// slices.
    		args[3] = String.valueOf(rowContext.getVisibleExtent() - rowContext.getStartSlice());
    		args[4] = String.valueOf(colContext.getVisibleExtent() - colContext.getStartSlice());
    		args[5] = selPrefix;
    		// Default highlight colors, replaced by the table's selection or grabber color when
    		// set.
    		String sel_color="#CECFFF";
    		String grabber_color="#9C9ECE";
    		Color custom = table.getSelectionHighlightColor();
    		if (custom!=null) 
    			sel_color = CaboUtils.getColorValue(custom);
    		custom = table.getGrabberHighlightColor();
    		if (custom!=null) 
    			grabber_color = CaboUtils.getColorValue(custom);
    		args[6] = sel_color;
    		args[7] = grabber_color;
    		args[8] = new Integer(table.getSelectionHighlightEffect());
    		StringBuffer buffer = new StringBuffer(100);
    		// Formatting appends to the passed buffer, so the Mozilla script below lands after the
    		// initialization script.
    		buffer=s_text.format(args,buffer,null);	
            if (CaboUtils.isMozilla(context))
            {
            	// The quoted braces produce literal braces in the generated function. The
            	// capture-phase listener clears the model's mouseDown flag on a button 0 release.
            	s_text.applyPattern("document.addEventListener(\"mouseup\", handleDocumentMouseUp_{4}, true);function handleDocumentMouseUp_{4}(evt) '{'if(evt.button==0) {0}.mouseDown=false;'}'");
            	buffer=s_text.format(args,buffer,null);	
            }
            script.setText(buffer.toString());
            span.addIndexedChild(script);
            if (CaboUtils.isIE(context))
            {
            	buffer = new StringBuffer(50);
            	buffer.append("_bi_handleMouseMove(event,");
            	buffer.append(selModelName);
            	buffer.append(");return true");
            	// IE tracks mouse movement on the whole table layout, not per cell.
            	tablelb.setOnMouseMove(buffer.toString());
            }
    	}
	  }
	  
	  // For cell editing, a form value covering the visible row and column range is built and
	  // registered under the bean name.
	  if(isCellEdit(context, gridView.getThinBeanName())){
		  FormValueBean value = createCellEditFormValue(gridView.getThinBeanName(),
				  											rowContext.getStartSlice(),
				  											rowContext.getVisibleExtent(),
				  											colContext.getStartSlice(), 
				  											colContext.getVisibleExtent());
		  setCellEditFormValue(context, gridView.getThinBeanName(),value);			  
	  }
   	  // The root is the span in selection mode, otherwise the table layout.
   	  return rootNode;
   }  

   /**
    * Creates a single header cell.
    * @param context  RenderingContext
    * @param parentFormName  the name of the form in which the GridView is located
    * @param table  ThinTable presentation bean
    * @param edge   edge number
    * @param layer  layer number
    * @param slice  slice number
    * @param layerCount  layer count
    * @param bVirtualFontsEnabled whether virtual fonts are enabled
    * @param defaultFontFamily default font family
    * @param bNavigationEnabled whether navigation icons are enabled
    */
   public CellFormatBean createHeaderCell(RenderingContext context, String parentFormName, ThinTable table, int edge, int layer, 
   			int slice, int layerCount, boolean bVirtualFontsEnabled, String defaultFontFamily, boolean bNavigationEnabled,
   			boolean bIESelectMode, boolean suppressFontName)
      throws DataException
   {
      // Header cells get their label, formatting and styling from the table's rule formatter and
      // header rule style manager.
      DataAccess da = table.getModel().getDataAccess();
      GridViewRuleFormatter tableRuleFormatter = (GridViewRuleFormatter)table.getGridViewFormatManager();
      GridViewHeaderRuleStyles tableHeaderRuleStyles = (GridViewHeaderRuleStyles)table.getGridViewHeaderStyleManager();

      Integer drillState = (Integer)da.getMemberMetadata(edge, layer, slice, "drillState");
      Object rawValue =  table.getMemberLabel(da, edge, layer, slice);
      // The formatted value is later cast to String for the cell text, so the formatter must
      // return a String here.
      Object value = tableRuleFormatter.formatMetadataValue(table, rawValue, edge, layer, slice, table.getViewFormat());

      CellFormatBean cellFormat = DataviewRenderer.createCellFormatBean(1, 1);
      ViewStyle initStyle = null;
      if (edge == 0)
      {
         initStyle = table.getColumnHeader().getViewStyle();
         // The ID is bean name, "c", then the layer argument; with getViewUINode passing the
         // column index, it matches the data cells' headers strings.
         cellFormat.setID(new String(table.getThinBeanName()+'c'+layer));
      }
      else
      {
         initStyle = table.getRowHeader().getViewStyle();
         cellFormat.setID(new String(table.getThinBeanName()+'r'+layer));
      }
      cellFormat.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);

      // Header rules are applied on top of the column or row header's base view style.
      ViewStyle viewStyle = tableHeaderRuleStyles.getMetadataStyle(table, rawValue, initStyle, edge, layer, slice);
      // The stylename or inline style will be in the header's inline style
      CSSStyle inlineStyle = DataviewRenderer.generateInlineStyle(context, viewStyle, bVirtualFontsEnabled, 
                                            defaultFontFamily, isPrintableBordersEnabled(context, table),suppressFontName);
      if (inlineStyle != null)
      {
         cellFormat.setInlineStyle(inlineStyle);
      }
      if (edge == 0)
      {
      	// In selection mode the classes without "Bottom" are used. The grabber cells in the row
      	// below carry the Bottom classes.
      	if(bIESelectMode)
      	{
            // for table UI, opt for more simple borders
            if (layer == layerCount-1)
            {
                // Set column last layer header to OraBIColumnHeaderRight
               cellFormat.setStyleClass(_getStyleClassName(table, "OraBIColumnHeaderRight"));
            }
            else
            {
                // Set other column header layers to OraBIColumnHeader
               cellFormat.setStyleClass(_getStyleClassName(table, "OraBIColumnHeader"));
            }
      	}
      	else
        {	
      		if (layer == layerCount-1)
      		{
      			// Set column last layer header to OraBIColumnHeaderBottomRight
      			cellFormat.setStyleClass(_getStyleClassName(table, "OraBIColumnHeaderBottomRight"));
      		}
      		else
      		{
      			// Set other column header layers to OraBIColumnHeaderBottom
      			cellFormat.setStyleClass(_getStyleClassName(table, "OraBIColumnHeaderBottom"));
      		}
      	}
      }
      else if (edge == 1)
      {
      	// The row edge uses the last-layer rule alone and ignores selection mode.
      	if (layer == layerCount-1)
      	{
      		// Set row last layer header to OraBIRowHeaderBottomRight
      		cellFormat.setStyleClass(_getStyleClassName(table, "OraBIRowHeaderBottomRight"));
      	}
      	else
      	{
      		// Set other row header layers to OraBIRowHeaderRight
      		cellFormat.setStyleClass(_getStyleClassName(table, "OraBIRowHeaderRight"));
      	}
      }

      // Wrapping stays disabled unless the style explicitly sets word wrap.
      if (viewStyle.isWordWrapEnabledUsed())
      	cellFormat.setWrappingDisabled(!viewStyle.isWordWrapEnabled());
	  else
		 cellFormat.setWrappingDisabled(true);
	  
      BaseWebBean cellContents = cellFormat;
	  // if Netscape we are bailing out
      if (!CaboUtils.isNetscape(context))
      {
      	  // When a border is overridden, a border bean is nested inside the cell, and every later
      	  // child goes into it through cellContents.
      	  if (CellBorderUtils.isAnyBorderOverridden(viewStyle))
          {
      		  CellBorderBean cellBorder = null;
      		  cellBorder = new CellBorderBean(viewStyle);
      		  cellBorder.setStyleClass("OraBIHeaderCellBorder");
          	  cellFormat.addIndexedChild(cellBorder);
          	  cellContents = cellBorder;
          } 
      }
      
      // Render the graphics image
      if (viewStyle.isGraphicImageIndexUsed() && viewStyle.getGraphicImageIndex() != -1)
      {
         ImageBean headerDrillImage = getHeaderDrillImage( context, table, viewStyle, edge, layer, slice, parentFormName, bNavigationEnabled);
         if (headerDrillImage != null)
         {
		    cellContents.addIndexedChild(headerDrillImage);
         }
      }      

      // Add the drilling icon, or a spacer on the row edge when drilling is available
      BaseWebBean drillImage = getDrillImage( context, table, drillState, edge, layer, slice, parentFormName, bNavigationEnabled,
                                      viewStyle.getDrillOutLinks());
	  
      if (drillImage != null)
      {
		 cellContents.addIndexedChild(drillImage);
      }
      else if (edge == 1 && table.isDrillingEnabled() && table.isEnabled() && bNavigationEnabled)
      {
         // Transparent spacer image in place of a drill icon
         ImageBean _image = new ImageBean(FileUtils.getImageBaseURI(context)+_TRANSPARENT_IMAGE);
         _image.setShortDesc("");
         if (_getGridViewSize(table) == 0)
         {
        	 _image.setWidth(16);
        	 _image.setHeight(16);
         }
         else
         {
        	 _image.setWidth(10);
        	 _image.setHeight(10);
         }
         cellContents.addIndexedChild(_image);         
      }

      // The member text is always the last child, after any images.
      StyledTextBean styledTextBean = new StyledTextBean();
      styledTextBean.setText((String)value);
      CSSStyle textInlineStyle = DataviewRenderer.generateTextStyle( context, viewStyle, bVirtualFontsEnabled, 
                                               defaultFontFamily,suppressFontName);
      if (textInlineStyle != null)
      {
         styledTextBean.setInlineStyle(textInlineStyle);
      }

	  // Add the text for the member
      cellContents.addIndexedChild(styledTextBean);

      return cellFormat;
   }

    /**
     * Gets the value of an individual data cell.  The value is 
     * obtained from the DataAccess object associated with the GridView.
     * @param iRow  current row associated with the data cell
     * @param iCol  current column associated with the data cell
     * @param type  data cell type
     * @return Object value associated with the data cell
     */
   public Object getValue(RenderingContext context, ThinGridView gridView, int iRow, int iCol, String type, boolean groupSort)
		   throws ColumnOutOfRangeException, RowOutOfRangeException
   {
	   // Group-sort cells get no value.
	   if (groupSort)
		   return null;
	   
	   DataAccess da = gridView.getModel().getDataAccess();   
	   return da.getValue(iRow, iCol, type); 
   }


    /**
     * Gets a default table summary.  This summary will be added
     * to the table if one isn't already defined on the GridView.
     * @param gridView  ThinGridView presentation bean
     * @return String table summary string
     */
   public String getSummary(ThinGridView gridView)
      throws DataException
   {      
      String description = gridView.getDescription();
      // A summary is generated only when the description is null or empty. With layer labels
      // "Product, Region", that string fills the format's {0}.
      if (description == null || description.length() == 0)
      {
         DataAccess da = gridView.getModel().getDataAccess();
         String layers = getLayerNames(gridView, da);
         // An empty label list, such as when the start column is at or past the edge extent, uses
         // the noDataOnEdge resource text instead.
         if(layers.length()==0)
         {
        	layers = gridView.getResourceString("noDataOnEdge");
         }
         String p[] = {layers};
         MessageFormat _formatter = new MessageFormat(gridView.getResourceString("DEFAULT_TABLE_SUMMARY_FORMAT"));
         description = _formatter.format(p);
      }
      
      return description;
   }

    /**
     * Gets all concatenated layers names on the column edge
     * @param gridView  current GridView
     * @param da  data access object for the current GridView
     * @return String concatenated layer names.
     */
   public String getLayerNames(ThinGridView gridView, DataAccess da)
   			throws DataException
   {
	   // Concatenates labels from the start column to the end of the column edge, with the
	   // separator between labels and none after the last. Three labels A, B and C give "A,B,C"
	   // when the separator is a comma.
	   String layers = new String();
       String separator = gridView.getResourceString("comma");
       int colExtent = da.getEdgeExtent(0);
       for(int i = gridView.getStartColumn(); i < colExtent; i++)
       {
           String layerName = null;
		   // The loop index goes into the layer argument with slice 0, the same argument order
		   // getViewUINode uses for column headers.
		   layers += gridView.getMemberLabel(da, 0, i, 0);
		   if(i < colExtent - 1)
		   {
		       layers += separator;
		   }
       }
       return layers;
   }   
	
	/**
	 * Always returns false, so no level options are added to the choice.
	 */
	protected boolean addLevelOptions(RenderingContext context, ThinGridView gridView, DataAccess da, 
									GridViewRenderer.EdgeContext edgeContext, 
				  					ChoiceBean choice, String lastSelection) throws DataException
	{
		//Not used in the Table UI.
		return false;
	}
	
	   /**
	    * Identify a cell as a group sort cell.
	    * @param gridView  ThinGridView presentation bean
	    * @param iRow  current row associated with the data cell
	    * @param iCol  current column associated with the data cell
	    * @return boolean group sort cell.
	    */
	   protected boolean isGroupSort(ThinGridView gridView, int iRow, int iCol)
	   		throws ColumnOutOfRangeException, RowOutOfRangeException
	   {
		   DataAccess da = gridView.getModel().getDataAccess();
		   ThinTable table = (ThinTable)gridView;
		   // The value is only read when the table supports data group sort. Otherwise the cell
		   // never counts as a group-sort cell.
		   if (table.isDataGroupsortSupported())
			{
			   	Object groupSort = da.getValue(iRow, iCol, "dataGroupSort");
		        // Only Integer values 2 and 3 mark a group-sort cell. Any other value or type
		        // returns false.
		        if (groupSort instanceof Integer){
		        	int groupSortVal = ((Integer)groupSort).intValue();
		        	if ((groupSortVal == 2)||
		        			(groupSortVal == 3)){
		         			return true;
		         	}
		        }
			}
	        return false;
	   }
	   
    /**
     * Transparent spacer image shown in row headers without a drill icon.
     */
   protected static final String _TRANSPARENT_IMAGE = "bi/t.gif";
}
