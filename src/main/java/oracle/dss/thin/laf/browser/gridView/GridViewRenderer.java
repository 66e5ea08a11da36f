/*
 * Builds the browser markup for a grid view. render gathers the data extents, the titles, the
 * inline message, the paging control and the view node from the abstract getViewUINode, puts them
 * in a flow layout and renders it. Data cells come from createDataCell, which reads a
 * DataCellDescription and adds drill, annotation, decimal-padding and graphic-bar content. Drill
 * popup JavaScript is cached in rendering-context properties while cells are built and is emitted
 * once by generatePopupsScriptBean, so the view node must be built before the popup script is
 * collected. Row and column paging bars are built from EdgeContext and NavigationBarCells, and
 * subclasses supply the grid view, view node, cell values and level options.
 */
package oracle.dss.thin.laf.browser.gridView;

import java.awt.Color;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.Style;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.laf.base.xhtml.FormValueRenderer;
import oracle.cabo.ui.partial.PartialPageRendererUtils;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.managers.DrillOutLink;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.CustomAnnotationCallback;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.managers.GridViewDatabodyRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.dataView.CellBorderBean;
import oracle.dss.thin.beans.gridView.DrillOutCallback;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.util.IconBean;
import oracle.dss.thin.laf.browser.dataView.CellBorderUtils;
import oracle.dss.thin.laf.browser.dataView.DataviewRenderer;
import oracle.dss.thin.laf.browser.dataView.PagingControlRenderer;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccess2;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirector2;
import oracle.dss.util.DataException;
import oracle.dss.util.DrillPathMetadata;
import oracle.dss.util.DrillTargetMetadata;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.NoSuchPropertyException;

/**
 * Abstract renderer that holds the shared page-level and cell-level logic. Concrete subclasses
 * decide how the grid body is laid out and how values are read. Shared state between calls lives
 * in rendering-context properties keyed by the DRILL_* constants and by bean-name-based keys, not
 * in instance fields. The only exception is m_bPrinterFriendly.
 */
public abstract class GridViewRenderer implements Renderer 
{
	/**
	 * Resolves the ThinGridView that backs the node. render calls it first, and every later step
	 * reads its properties from the returned bean.
	 */
	public abstract ThinGridView getGridView(RenderingContext context, UINode node);
	/**
	 * Builds the grid body (headers and data cells) for one render. render calls it only when the
	 * data has at least one row or column. Cells built here may record drill scripts and libraries
	 * in the context that render collects afterwards.
	 */
	public abstract UINode getViewUINode(RenderingContext context, UINode node,
		ThinGridView gv, String parentFormName, boolean bVirtualFontsEnabled,
		String virtualFont, boolean bNavigationEnabled, boolean bEditingEnabled)
		throws DataException;
	/**
	 * Reads one cell value for the given row and column. In this class the type strings used are
	 * "dataFormatted", "dataUnformatted", "dataAnnotation" and "dataRatio". groupSort is passed
	 * through, so an implementation can answer differently for group-sort cells.
	 */
	public abstract Object getValue(
		RenderingContext 	context,
		ThinGridView 		gv, 
		int 				iRow, 
		int 				iCol,
		String 				type, 
		boolean 			groupSort
	) throws ColumnOutOfRangeException, RowOutOfRangeException;

	/**
	 * Printer-friendly flag. Together with an IE browser it turns on printable black borders, and
	 * it hides annotation icons unless the grid view asks for them to be printed.
	 */
	protected boolean m_bPrinterFriendly = false;

    /**
     * Creates the outer table for the grid body, with browser-dependent border and spacing. On
     * Netscape with borders enabled, the border is 1 and spacing 0. Without borders, the border is
     * 0 and spacing 1, so the cell gaps show the background. Other browsers get spacing 0 and rely
     * on CSS.
     */
    protected TableLayoutBean createGridViewTable(
		RenderingContext context, 
		UINode node,
		ThinGridView gv,
		String summary
	) {

        TableLayoutBean table = new TableLayoutBean();

        table.setSummary(summary);
        if(CaboUtils.isNetscape(context)) {
            if(gv.isNetscapeBordersEnabled()) {
                table.setBorderWidth(1);
                table.setCellSpacing(0);
            }
            else {
                table.setBorderWidth(0);
                table.setCellSpacing(1);
            }
        }
        else {
            table.setCellSpacing(0);
        }

		// Printable mode (IE with the grid disabled or printer-friendly) draws a solid 1px black
		// border around the whole table.
		if (isPrintableBordersEnabled(context, gv)) {
			CSSStyle style = new CSSStyle();
			
			style.setProperty("border", "1px solid #000000");
			table.setInlineStyle(style);
		}
        // A null padding leaves the table's default padding in place.
        Integer cellPadding = gv.getHTMLTableCellPadding();
        if(cellPadding != null) {
            table.setCellPadding(cellPadding);
        }
        // On Netscape without borders, render wraps this table in a one-cell table that already
        // carries the configured width. The inner table then only needs to fill it at 100%.
        String width = gv.getHTMLTableWidth();
        if(width != null) {
            if(CaboUtils.isNetscape(context) &&
               (!gv.isNetscapeBordersEnabled())) {
                table.setWidth("100%");
            }
            else {
                table.setWidth(width);
            }
        }
        return table;
	}

	/**
	 * Renders the whole component. Order: visibility check, export setup, data extents, form
	 * lookup, title/subtitle/footnote, inline message, paging control, view node, popup scripts
	 * and libraries, layout, then the edit form value. DataExceptions thrown along the way are
	 * wrapped in a ThinRuntimeException with code 19005.
	 */
	public void render(RenderingContext context, UINode node) throws IOException
	{
		ThinGridView gridView = getGridView(context, node);
		boolean suppressFontName = false;
		// Font names are suppressed only for CJK locales and only when the grid view's suppress
		// setting is 1. The flag is then passed to every title and style generator.
		if(CaboUtils.isLocaleCJK(gridView.getLocale()) && gridView.getSuppressFontName() == 1) 
		{
			suppressFontName = true;
		}

		try 
		{
			if (!gridView.isVisible()) 
			{
                                // Don't render if the bean is hidden
				return ;
			}

			// The export request comes from a namespaced context property. Export is initialized
			// only once, while isExcelHTMLInit still reports false.
			Object obj = context.getProperty("http://xmlns.oracle.com/bibeans", "bi_NeedExport");
			if(obj instanceof Boolean) 
			{
				boolean needExport = ((Boolean)obj).booleanValue();
				if (needExport && !gridView.isExcelHTMLInit()) 
				{
					gridView.initExcelHTMLExport(context);
				}
			}
			boolean noData = false;
			DataAccess da = gridView.getModel().getDataAccess();
			// Edge 0 is the column edge and edge 1 the row edge; EdgeContext uses the same
			// convention.
			int colExtent = da.getEdgeExtent(0);
			int rowExtent = da.getEdgeExtent(1);
			da.getLayerCount(0);
			da.getLayerCount(1);

			// Only a grid with zero columns and zero rows counts as having no data. A grid with
			// rows but no columns still goes to getViewUINode.
			if ((colExtent == 0) && (rowExtent == 0))
			{
				noData = true;
			}
			String parentFormName = null;

			boolean bNavigationEnabled = CaboUtils.supportsNavigation(context);
			boolean bEditingEnabled = CaboUtils.supportsEditing(context);
			// A parent form is looked up only when the grid is enabled and the browser supports
			// navigation or editing. Otherwise parentFormName stays null, and later scripts are
			// built without a form.
			if (gridView.isEnabled() && (bNavigationEnabled || bEditingEnabled)) 
			{
				parentFormName = CaboUtils.getParentFormName(context, node);

				// When renderParentFormNull reports true, rendering ends here without output for
				// the grid itself.
				if(CaboUtils.renderParentFormNull(context, node, parentFormName, gridView)) 
				{
					return;
				}
			}

			boolean bVirtualFontsEnabled = CaboUtils.isVirtualFontsEnabled(context, gridView.getLocale());
			String defaultFontFamily = CaboUtils.getDefaultFontFamily(context);

			// The raw table width is kept separately because the Netscape wrapper below uses it
			// only when it is non-null. The titles fall back to 100%.
			String width = gridView.getHTMLTableWidth();
			String titleWidth = width;
			if (titleWidth == null)
			{
				titleWidth = new String("100%");
			}

			TableLayoutBean title = null;
			// Title, subtitle and footnote tables are built only when they are not shown
			// externally. A null table is simply skipped by the layout helpers.
			if (!gridView.isExternalTitleVisible()) 
			{
	              title = DataviewRenderer.getTitleTable(
					context,
					(BaseTitleAttributes)gridView.getDataviewTitle(),
					bVirtualFontsEnabled,
					defaultFontFamily,
					titleWidth,
					suppressFontName);
			}

			TableLayoutBean subtitle = null;
			if (!gridView.isExternalSubtitleVisible()) 
			{
				subtitle = DataviewRenderer.getTitleTable(
					context,
					(BaseTitleAttributes)gridView.getDataviewSubtitle(),
					bVirtualFontsEnabled,
					defaultFontFamily,
					titleWidth,
					suppressFontName);
			}

			TableLayoutBean footnote = null;
			if (!gridView.isExternalFootnoteVisible()) 
			{
				footnote = DataviewRenderer.getTitleTable(
					context,
					(BaseTitleAttributes)gridView.getDataviewFootnote(),
					bVirtualFontsEnabled,
					defaultFontFamily,
					titleWidth,
					suppressFontName);
			}

			UINode inlineMessage = DataviewRenderer.getInlineMessage(context, gridView);
 
			UINode pagingControl = null;
			// The paging control is always created when visible, but it is interactive only if the
			// grid is enabled, the browser supports navigation and the control itself is enabled.
			if (gridView.isPagingControlVisible()) 
			{
				boolean pagingEnabled = false;
				if (gridView.isEnabled() && bNavigationEnabled) 
				{
					pagingEnabled = gridView.getPagingControl().isEnabled();
				}

				pagingControl = PagingControlRenderer.getPagingControlUINode(context, gridView, gridView.getModel(), 
					parentFormName, pagingEnabled, gridView.getPagingControl().getViewStyle(),
					bVirtualFontsEnabled, defaultFontFamily);
			}

			UINode view = null;
			// With no data, the grid body is replaced by an informational message box that uses
			// the "noData" resource string.
			if (noData) 
			{
				view = new MessageBoxBean("info", gridView.getResourceString("noData"));
			}
			else
			{
				view = getViewUINode(context, node, gridView, parentFormName, bVirtualFontsEnabled,
					defaultFontFamily, bNavigationEnabled, bEditingEnabled);
				// For Netscape without grid borders, the view is nested in a one-cell table with
				// class OraTable, zero spacing and padding, and the grid's width. The cell style
				// then provides the border look.
				if (CaboUtils.isNetscape(context) && (!gridView.isNetscapeBordersEnabled())) 
				{
					TableLayoutBean tableForBorder = new TableLayoutBean();
					tableForBorder.setBorderWidth(0);
					tableForBorder.setCellSpacing(0);
					tableForBorder.setCellPadding(0);
					if(width != null)
					{
						tableForBorder.setWidth(width);
					}
					RowLayoutBean row = new RowLayoutBean();
					CellFormatBean cell = new CellFormatBean();
					cell.addIndexedChild(view);
					cell.setStyleClass("OraTable");
					row.addIndexedChild(cell);
					tableForBorder.addIndexedChild(row);
					view = tableForBorder;
				}			
			}

			FlowLayoutBean layout = new FlowLayoutBean();

			// This must run after getViewUINode. Building cells stores drill scripts and the
			// shared globals in the context, and this call collects them into one script element.
			ScriptBean popupsScript = generatePopupsScriptBean(context);
			if(popupsScript != null) 
			{
				layout.addIndexedChild(popupsScript);
			}

			// DRILL_LIB is set by createDataCell or getDrillImage only when a drill popup script
			// was generated. Otherwise no popup library or iframes are added.
			ScriptBean popupsLib = (ScriptBean)CaboUtils.getRenderingProperty(context, DRILL_LIB);
			if (popupsLib != null) 
			{
				// IE 5.5+ gets three hidden IFRAMEs with ids _bi_popup_iframe0 to
				// _bi_popup_iframe2, each pointing at the transparent popup image. They are added
				// before the popup library itself.
				if (CaboUtils.isIE_5_5_Plus(context)) 
				{
					// Hidden IFrames used by the drill popup menus in IE 5.5+.
					HTMLWebBean iframe = null;
					iframe = new HTMLWebBean("IFRAME");
					iframe.setHTMLAttributeValue("src", new StringBuffer(String.valueOf(FileUtils.getImageBaseURI(context))).append(_POPUP_TRANSPARENT_IMAGE).toString());
					iframe.setHTMLAttributeValue("style", "display:none");
					iframe.setHTMLAttributeValue("id", "_bi_popup_iframe0");
					layout.addIndexedChild(iframe);
					iframe = new HTMLWebBean("IFRAME");
					iframe.setHTMLAttributeValue("src", new StringBuffer(String.valueOf(FileUtils.getImageBaseURI(context))).append(_POPUP_TRANSPARENT_IMAGE).toString());
					iframe.setHTMLAttributeValue("style", "display:none");
					iframe.setHTMLAttributeValue("id", "_bi_popup_iframe1");
					layout.addIndexedChild(iframe);
					iframe = new HTMLWebBean("IFRAME");
					iframe.setHTMLAttributeValue("src", new StringBuffer(String.valueOf(FileUtils.getImageBaseURI(context))).append(_POPUP_TRANSPARENT_IMAGE).toString());
					iframe.setHTMLAttributeValue("style", "display:none");
					iframe.setHTMLAttributeValue("id", "_bi_popup_iframe2");
					layout.addIndexedChild(iframe);					
				}
				layout.addIndexedChild(popupsLib);
			}

			// Layout order is the top controls (title, subtitle, inline message, paging), then the
			// view. The footnote comes last, separated by a clear separator of size 5.
			DataviewRenderer.layoutTopViewControls(gridView, layout, title, subtitle, inlineMessage, pagingControl);
			DataviewRenderer.layoutUINode(layout, view);
			if (footnote != null) 
			{
				DataviewRenderer.layoutClearSeparator(layout, 5);
				DataviewRenderer.layoutUINode(layout, footnote);
			}

			// setup id for view
			String id = gridView.getThinBeanName();
			// In an editable facet the node's own id replaces the bean name as the layout id.
			if (CaboUtils.isEditableFacet(context)) 
			{
				id = node.getID();
			}
			layout.setID(id);

			// The edit form value is stored in the context under the bean name plus
			// "EditFormValue" by setCellEditFormValue. It is appended only when a subclass stored
			// one.
			FormValueBean editField = getCellEditFormValue(context, gridView.getThinBeanName());
			if(editField != null) 
			{
				layout.addIndexedChild(editField);
			}
			layout.render(context);
		}
		catch(DataException e)
		{
			// The rendering error is reported with the resource text for code 19005, and the
			// original DataException is kept as the cause.
			throw new ThinRuntimeException("19005", gridView.getResourceString("19005"), e);
		}
	}

	/**
	 * Maps an alignment code to a CSS text-align: 0 gives center, 2 gives left, 4 gives right. Any
	 * other code returns an empty style object, never null.
	 */
	protected CSSStyle getTextAlignStyle(int align) 
	{
		CSSStyle style = new CSSStyle();
		switch (align) 
		{
			case 0:
				style.setProperty("text-align", "center");
				break;
			case 2:
				style.setProperty("text-align", "left");
				break;
			case 4:
				style.setProperty("text-align", "right");
				break;
			default :
				break;
		}
		return style;
	}

        /**
         * Determine the style class for Gridview Databody cells
         * based on the given gridview, row, column, and cell's raw value
         */
        public static String getDatabodyCellStyle(
            RenderingContext context,
            ThinGridView gridView,
            int iRow,
            int iCol,
            Object rawValue
        ) {
            // Banding values: 1 bands rows and 2 bands columns, and odd indexes get the band
            // style. For example, with row banding, row 3 is banded and row 4 is not.
            boolean isBand = false;
            boolean isColBand = (gridView.getBanding() == 2);
            boolean isRowBand = (gridView.getBanding() == 1);
            if(!isColBand && isRowBand &&
               (iRow % 2) != 0) {
                isBand = true;
            }
            if(isColBand && !isRowBand &&
               (iCol % 2) != 0) {
                isBand = true;
            }

            // When both flags hold, a cell is banded when exactly one of its row and column is
            // odd. Cell (1,2) is banded, while (1,1) and (2,2) are not.
            if (isColBand && isRowBand) {
                boolean _col = (iCol % 2 != 0);
                boolean _row = (iRow % 2 != 0);

                if ((_col || _row) && (_col != _row)) isBand = true;
            }

            String style = null;
            if(!isBand) {
		// A null or Number raw value picks the numeric class. Any other type (for example a
		// String) picks the Text variant. With banding, row 3 with value 5.0 gives
		// OraBIDatabodyBand.
		if(rawValue == null || (rawValue instanceof Number)) {
                   style = "OraBIDatabody";
		} else {
		   style = "OraBIDatabodyText";
		}
            }
            else {
		if(rawValue == null || (rawValue instanceof Number)) {
                   style = "OraBIDatabodyBand";
		} else {
                   style = "OraBIDatabodyTextBand";
		}
            }

            return style;
        }

	/**
	 * Builds the inline CSS for a data cell. It starts from the view style's generated inline
	 * style, which may be null, then applies grid color and hidden-grid overrides, creating the
	 * style object only when a property must be set.
	 */
	public CSSStyle getGridStyle(
		RenderingContext context, 
		ThinGridView gv,
		ViewStyle viewStyle, 
		boolean bVirtualFontsEnabled, 
		String virtualFont, 
		boolean suppressFontName) 
	{
		boolean bPrintableBordersEnabled = isPrintableBordersEnabled(context, gv);
		CSSStyle style = DataviewRenderer.generateInlineStyle(context, viewStyle, 
			bVirtualFontsEnabled, virtualFont, bPrintableBordersEnabled, suppressFontName);

		// A grid color is written only when some grid line is visible and the color differs from
		// the default RGB. The default is left to the style sheet.
		if(gv.isHGridVisible() || gv.isVGridVisible()) 
		{
			// the default grid color is not written out
                	Color color = gv.getGridColor();
                        if(color != null &&
                           color.getRGB() == GridViewDefaultValues.getGridColor())
			{
                        	color = null;
                        }
			if(color != null) 
			{
				if (style == null) 
				{
					style = new CSSStyle();
				}
				style.setProperty("border-color", CaboUtils.getColorValue(color));
			}
		}
		// A hidden horizontal grid removes the bottom border. In printable mode the top border is
		// removed too, because printable cells otherwise carry borders on all sides.
		if(!gv.isHGridVisible()) 
		{
			if(style == null) 
			{
				style = new CSSStyle();
			}
			style.setProperty("border-bottom", "none");
			if (bPrintableBordersEnabled) 
			{
				style.setProperty("border-top", "none");
			}
		}
		// A hidden vertical grid removes the right border, and in printable mode also the left
		// border.
		if(!gv.isVGridVisible()) 
		{
			if(style == null) 
			{
				style = new CSSStyle();
			}
			style.setProperty("border-right", "none");
			if (bPrintableBordersEnabled) 
			{
				style.setProperty("border-left", "none");
			}
                }
		return style;
	}

	/**
	 * Fills one column of cellDescriptions (index iCol - startCol) for rows startRow up to but not
	 * including endRow. Offsets are computed, and a ColumnDescription holding the largest offset
	 * is returned. The array must already be sized to cover that column and endRow - startRow
	 * rows. createDataCell uses the maximum to pad shorter suffixes.
	 */
	public ColumnDescription populateDataCellDescriptions(
		RenderingContext context, 
		ThinGridView gv,
		GridViewRuleFormatter gridViewRuleFormatter,
		GridViewDatabodyRuleStyles gridViewDatabodyRuleStyles,
		int 								 startCol, 
		int 								 iCol, 
		int 								 startRow, 
		int 								 endRow, 
		int[] 								 currentHPos, 
		DataCellDescription[][] 			 cellDescriptions)
         throws DataException
         {
            int maxNumericCharOffset =0;
            for(int iRow = startRow; iRow < endRow; iRow++)
              {
                  cellDescriptions[iCol - startCol][iRow - startRow] =
                       getDataCellDescription(context,gv,gridViewRuleFormatter,
                               gridViewDatabodyRuleStyles,iCol,iRow,currentHPos,
                                true);
		   int numericCharOffset = cellDescriptions[iCol - startCol][iRow - startRow].getNumericCharOffset();

		   if (numericCharOffset > maxNumericCharOffset)
			maxNumericCharOffset = numericCharOffset;
              }
		return new ColumnDescription(maxNumericCharOffset);
         }




	/**
	 * Resolves one data cell. It reads the formatted value if supported. The raw value is the
	 * unformatted value if supported, otherwise the formatted one. When no formatted value came
	 * back, it formats the raw value through the rule formatter. Finally it picks the rule-based
	 * view style.
	 */
	public DataCellDescription getDataCellDescription(
		RenderingContext                        context,
		ThinGridView                            gv,
		GridViewRuleFormatter                   gridViewRuleFormatter,
		GridViewDatabodyRuleStyles              gridViewDatabodyRuleStyles,
		int                                     iCol,
		int                                     iRow,
		int[]                                   currentHPos,
		boolean                                 bComputeNumericCharOffset
    )
		throws DataException
	{	
		Object value = null;
		Object rawValue = null;
		ViewStyle viewStyle = null;
		boolean formatted = false;
		// The group-sort flag is computed once and passed to every getValue call and stored in the
		// description, so image logic in createDataCell can check it.
		boolean groupSort = isGroupSort(gv, iRow, iCol);
		
		if (gv.isDataFormattedSupported())
		{
			value = getValue(context, gv, iRow, iCol, "dataFormatted", groupSort);
			if (value != null) 
			{
				formatted = true;
			}
		}
        
		if (gv.isDataUnformattedSupported())
		{
			rawValue = getValue(context, gv, iRow, iCol, "dataUnformatted", groupSort);
		}
		else
		{
			rawValue = value;
		}
		
		if (!formatted)
                {
			if (rawValue != null)
			{
                        	value = gridViewRuleFormatter.formatDataValue(
                                gv, rawValue,
				iCol, iRow,
                                currentHPos,
                                gv.getViewFormat());
			}
                }
		// Rule styles are evaluated against the raw value, so conditional formats compare numbers,
		// not their display strings.
		viewStyle = gridViewDatabodyRuleStyles.getDataStyle(gv, rawValue,
					gv.getDatabody().getViewStyle(), iRow, iCol, currentHPos);
                    
			int numericCharOffset =0;
  
		// The numeric suffix offset is computed only for Number raw values with a non-null display
		// value, and only when requested. createDataCell's fallback path passes false, leaving the
		// offset at 0.
		if(rawValue instanceof Number &&
			value != null && bComputeNumericCharOffset)
		numericCharOffset = getNumericCharOffset(value.toString());

		return new DataCellDescription(rawValue, value ,null,viewStyle,numericCharOffset,groupSort);
	}



	/**
	 * Counts trailing non-digit characters by scanning backwards from the last character until a
	 * character code in the '0'..'9' range is found. For example, "12.5%" gives 1, "(3)" gives 1
	 * and "42" gives 0.
	 */
	protected int getNumericCharOffset(String value)
	{
		int length = value.length();
		int offset = 0;
		for(int i = length - 1; i > 0; i--)
		{
		int c = value.charAt(i);

		if(c > 47 && c < 58)
		break;
		offset++;
	} 
	return offset;
	}
	
        /**
         * Returns the grid view size (big or small) from the ThinGridView bean.
         */
        protected int _getGridViewSize(ThinGridView gv)
        {
             // Size code 0 means the big layout; any other value selects the small variants of
             // style classes, icons and popup menus.
             return gv._getGridViewSize();
        }

        /** Gridviews have 2 different styles (big or small).  Unless the
         * grid view size is big (0), this method appends "_small" to the
         * style class name.
         */
        protected String _getStyleClassName(ThinGridView gv, String styleClass)
        {
            // For example, OraBIDatabody stays OraBIDatabody at size 0 and becomes
            // OraBIDatabody_small otherwise.
            if (_getGridViewSize(gv) == 0)
            {
                return styleClass;
            }

            return   styleClass + "_small";
        }


        /**
         * Aligns a cell icon. Edit cells and Mozilla get vertical-align bottom so the icon lines
         * up with the input or text baseline. Netscape, and non-Mozilla browsers in non-edit
         * cells, get a left horizontal alignment.
         */
        protected void configureImageAlignment(RenderingContext context,
                                             ImageBean image, boolean bEditCell) {
        if(bEditCell || CaboUtils.isMozilla(context)) {
            CSSStyle _style = new CSSStyle();
            _style.setProperty("vertical-align","bottom");
            image.setInlineStyle(_style);
        }

        if (((CaboUtils.isNetscape(context))) || 
            (!(CaboUtils.isMozilla(context)) && 
             (bEditCell != true))) {
                image.setHAlign("left");
        }        
    }

	/**
	 * Builds one data cell. It uses the precomputed cell description when given, otherwise
	 * computes one without a numeric offset. It sets wrapping, style class and inline style,
	 * creates either an edit input or styled text, adds drill and annotation images, borders,
	 * decimal padding and an optional graphic bar, and returns the CellFormatBean even when a
	 * border bean was inserted.
	 */
	public CellFormatBean createDataCell(
		RenderingContext context, 
		ThinGridView gv, 
		String parentFormName, 
		int startRow,
		int iRow, 
		int startCol,
		int iCol, 
		int[] currentHPos, 
		String headers, 
		boolean bVirtualFontsEnabled, 
		String defaultFontFamily,
		boolean bNavigationEnabled, 
		boolean bEditingEnabled,
		ColumnDescription[] colDescriptions,
		DataCellDescription[][] cellDescriptions,
		boolean suppressFontName)
		throws DataException
	{

		Object value = null;
		Object rawValue = null;

		ViewStyle viewStyle = null;

		DataCellDescription cellDescription = null;
		ColumnDescription colDescription = null;

		// Both arrays are indexed relative to the block origin, so cellDescriptions[0][0] is cell
		// (startRow, startCol). Decimal padding happens only when colDescriptions is supplied.
		if ( cellDescriptions != null)
			cellDescription = cellDescriptions[iCol - startCol][iRow - startRow];
		if ( colDescriptions != null)
			colDescription = colDescriptions[iCol - startCol];
		if ( cellDescription == null)
		{
			GridViewRuleFormatter gridViewRuleFormatter = (GridViewRuleFormatter) gv.getGridViewFormatManager();
			GridViewDatabodyRuleStyles gridViewDatabodyRuleStyles = (GridViewDatabodyRuleStyles) gv.getGridViewDatabodyStyleManager();
			cellDescription = getDataCellDescription(context, gv, gridViewRuleFormatter, 
								gridViewDatabodyRuleStyles,iCol,iRow,currentHPos, false);
		}


		value = cellDescription.getFormattedValue();
		rawValue = cellDescription.getRawValue();
		viewStyle = cellDescription.getViewStyle();
		

		
		// A null headers argument becomes an empty headers attribute rather than omitting it.
		CellFormatBean cellFormat = DataviewRenderer.createCellFormatBean(1,1);
		if (headers != null) 
		{
			cellFormat.setHeaders(headers);
		}
		else
		{
			cellFormat.setHeaders("");
		}

		// wrapping
		if(viewStyle.isWordWrapEnabledUsed()) {
			cellFormat.setWrappingDisabled(!viewStyle.isWordWrapEnabled());
		}
		else {
			cellFormat.setWrappingDisabled(true);
                }

                // The class depends on banding and on whether the raw value is numeric, then gets
                // the size suffix, for example OraBIDatabodyTextBand_small for a small grid.
                String styleClass = getDatabodyCellStyle(context,gv,iRow,iCol,rawValue);
                // set style class
                cellFormat.setStyleClass(_getStyleClassName(gv, styleClass));

		CSSStyle	style = getGridStyle(context, gv, viewStyle, bVirtualFontsEnabled,
						defaultFontFamily, suppressFontName);
                CSSStyle	textInlineStyle = null;
                // Netscape needs the font settings on the text itself, while other browsers get
                // only the view-style text properties here.
                if (CaboUtils.isNetscape(context)) 
		{
			textInlineStyle = DataviewRenderer.generateNetscapeTextStyle(context, 
				viewStyle, bVirtualFontsEnabled, defaultFontFamily, suppressFontName);
		}
		else
		{
			textInlineStyle = DataviewRenderer.generateIETextStyle(viewStyle);
		}

		//************ Create text/value content ************
		BaseMutableUINode text = null;

		// For decimal alignment, create a span of &nbsp after the text to make up for
		// shorter decimal point offsets. 
		RawTextBean decimalAlignText = null;
		boolean bEditCell = false;

		// An edit input is rendered only when editing is supported, the grid is enabled, cell
		// editing is allowed, and the cell's edit style is 1.
		if(bEditingEnabled && gv.isEnabled() && gv.isCellEditingAllowed()
                    && viewStyle.getCellEditStyle()==1) {
			// create edit field
			HTMLWebBean _text = new HTMLWebBean("input");
			text = _text;

			_text.setHTMLAttributeValue("type", "text");
			// The input name is "bi_" + bean name + row + "_" + column. For bean "gv1", row 3,
			// column 4 this gives "bi_gv13_4", which is registered with the form encoder when one
			// exists.
			String _textInputName = new StringBuffer("bi_").append(gv.getThinBeanName()).append(iRow).append("_").append(iCol).toString();

			_text.setHTMLAttributeValue("name", _textInputName);
			FormEncoder formEncoder = context.getFormEncoder();
			if(formEncoder != null)
			{
				formEncoder.registerFormParameter(_textInputName);
			}
			// The input shows the raw value formatted for the grid's locale. It falls back to the
			// display value when the raw value is null. A null in both leads to an empty value
			// attribute.
			Object _textValue = rawValue;

			if(_textValue == null) {
				_textValue = value;
			}
			else
			{
				_textValue = ThinGridView.formatRawValue(gv, _textValue, gv.getLocale());
			}
			
			if(_textValue == null) {
				// don't print string null;
				_text.setHTMLAttributeValue("value", "");
			}
			else
			{
			_text.setHTMLAttributeValue("value", _textValue);
			}
			int _inputSize = gv.getHTMLTextInputSize();
			_text.setHTMLAttributeValue("size", new Integer(_inputSize));
			_text.setHTMLAttributeValue("class", _getStyleClassName(gv, "OraBIFieldNumber"));

			if (style == null) 
			{
				style = new CSSStyle();
			}
                        // The input style is the cell's inline style plus padding 1, merged with
                        // the text style and written out as a plain style attribute string.
                        style.setProperty("padding", "1");
                        if (textInlineStyle != null)
			{
				style = DataviewRenderer.mergeInlineStyles(style, textInlineStyle);
			}
			_text.setHTMLAttributeValue("style", style.toInlineString());
			// Records in the context that this view rendered an edit cell, so isCellEdit reports
			// true for the same bean name afterwards.
			setCellEdit(context, gv.getThinBeanName());
                        // the images in this cell are aligned for an edit field
			bEditCell = true;
		}
		else
		{
			// A null or empty display value renders a line break, so the cell is never empty
			// markup.
			if (value == null || value.toString().length() == 0)
			{
				text = new HTMLWebBean("br");
			}
			else
			{
				String _value = value.toString();

				// For decimal alignment, create a span of &nbsp after the text to make up for
				// shorter decimal point offsets.
				if(colDescription != null )
				{ 	
					int offset = cellDescription.getNumericCharOffset();
					int maxOffset = colDescription.getMaxNumericCharOffset();

					// Pads shorter suffixes up to the column maximum, e.g. maxOffset 2 and offset
					// 0 append two "&nbsp". This applies only when column descriptions were
					// precomputed.
					int numSpaces = maxOffset - offset;
					// Padding appears only when this cell's suffix is shorter than the column's
					// longest. For example, offsets 0 against a maximum of 1 append one "&nbsp"
					// after the text.
					if ( numSpaces > 0)
					{
						decimalAlignText = new RawTextBean();
						StringBuffer alignText = new StringBuffer(20);
						for(int i=0; i<numSpaces; i++)
						{
							alignText.append("&nbsp");
						}
						decimalAlignText.setText(alignText.toString());
					}				
				}
				text = new StyledTextBean();
				// preprocess string values
				if(rawValue instanceof String)
				{
					// a single space is rendered as a non-breaking space
					if(_value.equals(" ")) 
					{
						_value = "\u00A0";
					}
					else
					{
						// 'aaa     bbbb', should be rendered as 'aaa  ~bbbb', where ~ is &nbsp
						// step through each char, replace space with nbsp char, if space previous 
						// character
						int length = _value.length();
						StringBuffer __buf = new StringBuffer(length * 2);
						for(int i = 0; i < length; ) 
						{
							char _c = _value.charAt(i);
							if(_c == ' ') 
							{
								i++;
								// last space?
								if(i == length) 
								{
									__buf.append("\u00A0");
									continue;
								}
								char _nextChar = _value.charAt(i);
								// test next character
								if(_nextChar == ' ') 
								{
									// output previous spaces + nbsp and adjust iterator
									__buf.append(" \u00A0");
									i++;
								}
								else
								{
									// output space
									__buf.append(' ');
								}
							}
							else
							{
								__buf.append(_c);
								i++;
							}
						}
						_value = __buf.toString();
					}

				}
				((StyledTextBean)text).setText(_value);
				if(textInlineStyle != null)
				{
					((StyledTextBean)text).setInlineStyle(textInlineStyle);
				}
			}
		}
		// The cell's inline style is applied before images are added. Later border handling may
		// replace it with a merged style.
		if (style != null) 
		{
			cellFormat.setInlineStyle(style);
		}

		//************ Create image content ************
		ImageBean graphicImage = null;
		ImageBean annotationImage = null;
		String drillOutHyperlinkJS = null;
		String drillOutHyperlinkKeyPressJS = null;

		// Don't show images for group sort cells.
		if(!cellDescription.isGroupSort()) {

		// drill image
		if (viewStyle.isDrillOutLinksUsed() && viewStyle.getDrillOutLinks() != null)
		{
			List drillOutLinks = viewStyle.getDrillOutLinks();

			if(drillOutLinks.size() > 0) 
			{
				String js = null;

				// Drill popups need drilling enabled, an enabled grid and navigation support.
				// Storing the menu library under DRILL_LIB makes render add it, with the IE
				// iframes, to the page.
				if (gv.isDrillingEnabled() && gv.isEnabled() && bNavigationEnabled) 
				{
					ScriptBean biPopupMenuLib = CaboUtils.getBIPopupMenuScriptBean(context);
					if (biPopupMenuLib != null) 
					{
						CaboUtils.setRenderingProperty(context, DRILL_LIB, biPopupMenuLib);
					}
					// Edge, layer and slice are -1 while row and column are set, which
					// generateDrillPopupScript treats as a data-cell drill with no hierarchy or
					// collapse entries.
					js = generateDrillPopupScript(context, gv, parentFormName, -1, -1, -1,
											 iRow, iCol, false, null, null, null, drillOutLinks, false);
					if(js != null) 
					{
						String keyPressJS = null;
						// The Enter-key handler is added only for IE and Mozilla. Other browsers
						// rely on the click handler alone.
						if ((CaboUtils.isIE(context) || CaboUtils.isMozilla(context)) && (js != null)) 
						{
							keyPressJS = generateDrillKeyPressJS(context, parentFormName, 
														 gv, -1, -1, -1, iRow, iCol);
						}
						
						// Drill-out is shown either as a clickable icon before the text, or by
						// wrapping the cell text in a link that carries the same scripts.
						if (gv.isDrillOutLinkDisplayedAsImage())
						{
							graphicImage = new ImageBean();
                                                        configureImageAlignment(context, graphicImage,bEditCell);
							graphicImage.setShortDesc(gv.getResourceString("DrillToLink"));
				
							IconBean icon = null;
                            
							if (_getGridViewSize(gv) == 0)
                            {
								icon = IconBean.getIconBean(context, "biGridViewDrillout");
                            }
							 else
							{
                                icon = IconBean.getIconBean(context, "biGridViewDrilloutSmall");
                            }
				
                            Object iconURI =
                                icon.getIcon().getImageURI(context);
                            if (iconURI != null)
                                graphicImage.setSource(iconURI.toString());
				
							graphicImage.setOnClick(js);

							if(keyPressJS != null) 
							{
								graphicImage.setOnKeyPress(keyPressJS);
							}
						}
						else
						{
							drillOutHyperlinkJS = js;
							drillOutHyperlinkKeyPressJS = keyPressJS;
						}
					}
				}
			}
		}
		else if(viewStyle.isGraphicImageIndexUsed() && viewStyle.getGraphicImageIndex() != -1)
		{
			// A graphic image needs a non-null path for the stored index. Without one the cell
			// gets no graphic image.
			String imagePath = gv.getGraphicImagePath(viewStyle.getGraphicImageIndex());
			if (imagePath != null) 
			{
				String js = null;
				String href = null;
				if (gv.isEnabled() && bNavigationEnabled) 
				{
					// A drill-out callback URI takes priority. Only when it yields null is a
					// form-submit script built with event bi_dataDrill, bi_doType 1 and the image
					// index.
					DrillOutCallback callback = gv.getDrillOutCallback();
					if(callback != null) 
					{
						href = callback.getDataDrillOutURI(gv, iRow, iCol);
					}
					if(href == null) 
					{
						String[][] _params = new String[][] 
						{	
							{"source", gv.getThinBeanName()},
							{"event", "bi_dataDrill"},
							{"bi_row", Integer.toString(iRow)},
							{"bi_col", Integer.toString(iCol)},
							{"bi_doType", Integer.toString(1)},
							{"bi_imgIdx", Integer.toString(viewStyle.getGraphicImageIndex())}
						};
						js = CaboUtils.getOnClickSubmitFormScript(context, parentFormName, null, null, _params);
					}
				}

				graphicImage = new ImageBean();
                                configureImageAlignment(context, graphicImage,bEditCell);
				String tips = null;
				if(viewStyle.isGraphicImageTooltipUsed()) 
				{
					tips = viewStyle.getGraphicImageTooltip();
				}
				if (tips != null) 
				{
					graphicImage.setShortDesc(tips); 
				}
				else
				{
					graphicImage.setShortDesc(gv.getResourceString("DrillToDetail"));
                }

                // Custom image paths are resolved against the grid's base image URI, or the page's
                // image base when that is null.
                String baseImageURI = gv.getBaseImageURI();
                if(baseImageURI == null) {
						baseImageURI = FileUtils.getImageBaseURI(context);
				}

				graphicImage.setSource(new StringBuffer(String.valueOf(baseImageURI)).append(imagePath).toString());

				// A script wins over a URI. An empty URI string sets no destination, so the image
				// is then not clickable.
				if(js != null) 
				{
					graphicImage.setOnClick(js);
				}
				else if((href != null) && (href.length() > 0))
				{
					graphicImage.setDestination(href);
				}
			}
		}

		// annotation icon
		Object annotation = null;
		RawTextBean rawScript = null;
		// Annotations are read only when supported and the icon is visible, and either the icon is
		// marked printable or the grid is enabled and not in printer-friendly mode.
		if(gv.isDataAnnotationSupported() && gv.isAnnotationIconVisible() && 
			   (gv.isAnnotationIconPrinted() || (gv.isEnabled() && !m_bPrinterFriendly))) 
		{

			annotation = getValue(context, gv, iRow, iCol, "dataAnnotation", cellDescription.isGroupSort());
		}


		if(annotation != null)
		{
			// A custom annotation callback may replace the value. The handle carries component id
			// 12 with its name, the grid view and the cell coordinates.
			CustomAnnotationCallback callback = gv.getCustomAnnotationCallback();
			if(callback != null) 
			{
				DataComponentHandle componentHandle = new DataComponentHandle(
					12, gv.getNameFromID(12), gv,
					iRow, iCol);
				
				annotation = callback.getAnnotation(annotation, componentHandle);
			}

			String source = "";
			String imagePath = gv.getAnnotationImagePath();

			// Without a configured image path, IE uses the corner annotation icon and other
			// browsers use the big or small annotation icon by grid size. A null icon URI leaves
			// the source empty.
			if (imagePath == null || imagePath.length() == 0)
			{
                // Check for IE, to use a generated image.  This will ensure we have
                // an annotation indicator for cells with annotations.                         
              	if (CaboUtils.isIE(context)) {                        
					IconBean icon = 
					    IconBean.getIconBean(context, "biGridViewCornerAnnotationIcon");
                      Object iconURI =                                                                                                                     
                          icon.getIcon().getImageURI(context);                                                                                                                 
				
						  if (iconURI != null)                                                                                                                           
							source = iconURI.toString();          

                }
                else {
					IconBean icon = null;

					if(_getGridViewSize(gv) == 0) 
					{
						icon = IconBean.getIconBean(context, "biGridViewAnnotationIcon");
                                                } 
					else
					{
                        icon = IconBean.getIconBean(context, "biGridViewAnnotationSmallIcon");
                                        }
					Object iconURI =
								icon.getIcon().getImageURI(context);
					if (iconURI != null) 
					{
						source = iconURI.toString();
                    }
				}
			}
			else
			{

				String baseURI = gv.getBaseImageURI();

				if(baseURI == null) 
				{
						source = new StringBuffer(String.valueOf(FileUtils.getImageBaseURI(context))).append(imagePath).toString();
				}
				else
				{
						source = new StringBuffer(String.valueOf(baseURI)).append(imagePath).toString();
                                }
                        }
			
			String js = null;
			// Clicking the annotation submits bi_dataDrill with bi_doType 2 for this cell, but
			// only when the grid is enabled and navigation is supported.
			if (gv.isEnabled() && bNavigationEnabled)
			{
				String[][] _params = new String[][] 
				{	
					{"source", gv.getThinBeanName()},
					{"event", "bi_dataDrill"},
					{"bi_row", Integer.toString(iRow)},
					{"bi_col", Integer.toString(iCol)},
					{"bi_doType", Integer.toString(2)}
				};
				js = CaboUtils.getOnClickSubmitFormScript(context, parentFormName, null, null, _params);
			}

			annotationImage = new ImageBean();
                        

			String tips;

			// Allow the entire annotation text to be displayed at one time
			if(annotation instanceof String[]) 
			{
				String[] annotations = (String[])annotation;
                                
				StringBuffer title = new StringBuffer();	
					
				for(int i = 0; i < annotations.length; i++) 
				{
					String annotationItem = annotations[i];
					if(annotationItem == null) 
					{
						annotationItem = "";
					}
					if(i != 0) 
					{
						if(CaboUtils.isNetscape(context) || CaboUtils.isMozilla(context)) 
						{
							title.append(", ");
						}
						else
						{
							title.append("\n");
						}
					}
					title.append(annotationItem);
				}
				tips = title.toString();
			}
			else
			{
				tips = annotation.toString();
			}


			annotationImage.setShortDesc(tips);

			annotationImage.setSource(source);
			if (js != null) 
			{
				annotationImage.setOnClick(js);
			}
		}
		}

		MutableUINode cell = cellFormat;
                // For IE, set the position to "relative" so that the
                // anno image gets positioned correctly.
                if ((annotationImage != null) && (CaboUtils.isIE(context)))
                {
                    CSSStyle _currentStyle = (CSSStyle)cellFormat.getInlineStyle();
                    if (_currentStyle == null)
                    {
                        _currentStyle = new CSSStyle();
                        cellFormat.setInlineStyle(_currentStyle);
                    }

                    _currentStyle.setProperty("position", "relative");
                }

		// When the view style overrides any border (except on Netscape), a CellBorderBean is
		// nested in the cell and all later content goes into it. The method still returns the
		// outer cellFormat.
		if(!CaboUtils.isNetscape(context) && (CellBorderUtils.isAnyBorderOverridden(viewStyle)))
		{
			CellBorderBean cellBorder = new CellBorderBean(viewStyle);
			cellBorder.setStyleClass("OraBIDatabodyCellBorder");
			cell.addIndexedChild(cellBorder);

			// change cell from cellFormat to CellBorder
			cell = cellBorder;
		}

		//apply the grid view "grids" settings to the table cell
		boolean hGridVisible = gv.isHGridVisible();
		boolean vGridVisible = gv.isVGridVisible();
		boolean isPreview = isPrintableBordersEnabled(context, gv);


		DataAccess da = gv.getModel().getDataAccess();
		// The visible block size on each edge is the smaller of the remaining slices and the block
		// size. For example, 25 columns with startCol 20 and block size 10 gives colSize 5.
		int colSize = Math.min(da.getEdgeExtent(0) - startCol, gv.getHTMLColumnBlockSize());
		int rowSize = Math.min(da.getEdgeExtent(1) - startRow, gv.getHTMLRowBlockSize());

		ViewStyle borderStyle = null;

		// With a hidden grid, cells get explicit edge borders. If only horizontal lines are
		// visible, column edges are drawn. If only vertical lines are visible, row edges are
		// drawn. If both are hidden, all outer edges are drawn.
		if(!hGridVisible || !vGridVisible)
		{
			if (hGridVisible)
			{
				borderStyle = getCellBorderStyle(isPreview, iRow,
							 iCol, -1, gv.getStartColumn(), -1, colSize);
			}
			else if (vGridVisible)
			{
				borderStyle = getCellBorderStyle(isPreview, iRow,
							 iCol, gv.getStartRow(), -1, rowSize, -1);
			}
			else
			{
				borderStyle = getCellBorderStyle(isPreview, iRow,
							 iCol, gv.getStartRow(), gv.getStartColumn(), rowSize, colSize);
			}
		}

		boolean rowVisible = gv.isRowHeaderVisible();
		boolean colVisible = gv.isColumnHeaderVisible();
		// When a header is hidden, the data block draws its own frame. Without an existing border
		// style, sides 8 and 4 (the sides getCellBorderStyle uses for last column and last row)
		// are set on every cell, with black color only in printable mode.
		if(!rowVisible || !colVisible)
		{
			Color borderColor = Color.black;

			if (borderStyle == null)
			{
				borderStyle = new ViewStyle();

				borderStyle.setBorderWidthUsed(8, true);
				borderStyle.setBorderStyle(8, 1);

				borderStyle.setBorderWidthUsed(4, true);
				borderStyle.setBorderStyle(4, 1);

				//setBorderColor can only be called after border width is set and valid
				if (isPreview) 
				{
					borderStyle.setBorderColor(8, borderColor);
					borderStyle.setBorderColor(4, borderColor);
				}

			}

			// The first visible column gets side 2 when row headers are hidden, and the first
			// visible row gets side 1 when column headers are hidden, so the block's outer edge
			// stays closed.
			if (!rowVisible && iCol == gv.getStartColumn())
			{
				borderStyle.setBorderWidthUsed(2, true);
				borderStyle.setBorderStyle(2, 1);
				if (isPreview)
                {
                    borderStyle.setBorderColor(2, borderColor);
                }
			}
			if (!colVisible && iRow == gv.getStartRow())
			{
				borderStyle.setBorderWidthUsed(1, true);
				borderStyle.setBorderStyle(1, 1);
				if (isPreview) 
				{
					borderStyle.setBorderColor(1, borderColor);
				}
			}

		}

		if (borderStyle != null) 
		{
			// Border CSS is merged with the cell's current inline style, with the new border style
			// passed first and the merge flag true.
			if (CellBorderUtils.isAnyBorderOverridden(borderStyle))
			{
				Style oldStyle = cellFormat.getInlineStyle();
				CSSStyle newStyle = CellBorderUtils.getInlineStyle(borderStyle);
				if (oldStyle != null)
				{
					newStyle = DataviewRenderer.mergeInlineStyles(newStyle, oldStyle, true);
				}
				cellFormat.setInlineStyle(newStyle);
			}
                }

		// Child order inside the cell is graphic image, annotation (with an optional 3px spacer
		// between them on non-Netscape), a trailing spacer, the text or link, decimal padding, and
		// finally the graphic bar on the outer cell.
		if (graphicImage != null) 
		{
			cell.addIndexedChild(graphicImage);
		}
		if (annotationImage != null) 
		{
			if(CaboUtils.isIE(context)) 
			{
				CSSStyle _annoStyle = new CSSStyle();
				_annoStyle.setProperty("position", "absolute");
				// For IE, set the left and top to 0
				if ( CaboUtils.isIE(context))
				{
					_annoStyle.setProperty("left", "0");
					_annoStyle.setProperty("top", "0");
				}
				annotationImage.setInlineStyle(_annoStyle);
				cell.addIndexedChild(annotationImage);
			}
			else
			{
                            configureImageAlignment(context, annotationImage, bEditCell);
				if(graphicImage != null && !CaboUtils.isNetscape(context)) 
				{
					// create transparent image as space between drill down and annotation image
                                    ImageBean spacerImage = new ImageBean();
                                    spacerImage.setSource(new StringBuffer(String.valueOf(FileUtils.getImageBaseURI(context))).append("t.gif").toString());
                                    spacerImage.setWidth(3);

                                    cell.addIndexedChild(spacerImage);
				}
				cell.addIndexedChild(annotationImage);
			}
		}

		// create transparent image
		int _width = 3;
		// The spacer after the images is 3px, or 6px on IE when only an absolutely positioned
		// annotation image is present.
		if(CaboUtils.isIE(context) && graphicImage == null && annotationImage != null) 
		{
			_width = 6;
		} 
		if (graphicImage != null || annotationImage != null) 
		{
			ImageBean spacerImage = new ImageBean();
			spacerImage.setSource(new StringBuffer(String.valueOf(FileUtils.getImageBaseURI(context))).append("t.gif").toString());
			spacerImage.setWidth(_width);
			cell.addIndexedChild(spacerImage);
		}
		// The hyperlink form of drill-out wraps the text, so the text itself opens the drill menu.
		if (drillOutHyperlinkJS != null) 
		{
			LinkBean link = new LinkBean();
			link.setOnClick(drillOutHyperlinkJS);
			
			if(drillOutHyperlinkKeyPressJS != null) 
			{
				link.setOnKeyPress(drillOutHyperlinkKeyPressJS);
			}
			link.addIndexedChild(text);
			cell.addIndexedChild(link);
		}
		else
		{
			cell.addIndexedChild(text);
		}

		if (decimalAlignText != null) 
		{
			cell.addIndexedChild(decimalAlignText);
		}


        // The ratio bar is drawn only when ratios are supported, the style shows graphic bars and
        // the value is a positive Float. Any other type counts as 0.
        if (gv.isDataRatioSupported() && viewStyle.isGraphicBarVisible())
		{
            Object ratioObj = getValue(context, gv, iRow, iCol, "dataRatio", cellDescription.isGroupSort());
            float ratio = 0;
            if (ratioObj instanceof Float)
            {
                ratio = ((Float)ratioObj).floatValue();                       
            }

            if (ratio > 0) addGraphicBar(cellFormat, ratio, viewStyle, context);
		}                              

		return cellFormat;
	}

	// ************************
	// cell editing methods
	// ************************
	// These functions can be used to set state for cell editing
	public FormValueBean createCellEditFormValue(String viewName, int startRow, int endRow, int startColumn, int endColumn)
	{
		return new FormValueBean(new StringBuffer("bi_").append(viewName).append("EditFormValue").toString(),
				new StringBuffer("").append(startRow).append("_").append(endRow)
					.append("_").append(startColumn).append("_").append(endColumn).toString());
	}

	/**
	 * Reads back the bean stored by setCellEditFormValue. The context key is the view name plus
	 * "EditFormValue", without the "bi_" prefix that the field name carries.
	 */
	public FormValueBean getCellEditFormValue(RenderingContext context, String viewName)
	{
		return (FormValueBean)CaboUtils.getRenderingProperty(context, new StringBuffer(String.valueOf(viewName)).append("EditFormValue").toString());
	}

	public void setCellEditFormValue(RenderingContext context, String viewName, FormValueBean value)
	{
		CaboUtils.setRenderingProperty(context, new StringBuffer(String.valueOf(viewName)).append("EditFormValue").toString(), value);
	}

	/**
	 * True whenever anything is stored under view name + "Edit", which setCellEdit does while
	 * rendering an edit cell.
	 */
	public boolean isCellEdit(RenderingContext context, String viewName)
	{
		Object _container = CaboUtils.getRenderingProperty(context, new StringBuffer(String.valueOf(viewName)).append(GRIDVIEW_EDIT).toString());

		if(_container == null)
		{
			return false;
		}
		return true;
	}

	public void setCellEdit(RenderingContext context, String viewName)
	{
		CaboUtils.setRenderingProperty(context, new StringBuffer(String.valueOf(viewName)).append(GRIDVIEW_EDIT).toString(), "true");
	}


	/**
	 * Builds the drill icon for a header member (slice >= 0) or a whole layer (slice -1). It
	 * returns null unless navigation and drilling are enabled. Drill metadata is read from the
	 * data access. The icon gets a popup script when paths or drill-out links exist, otherwise a
	 * direct drill submit for members. It is null when no script results.
	 */
	protected BaseWebBean getDrillImage(
		RenderingContext context,
		ThinGridView gv,
		Integer drillState,
		int edge,
		int layer,
		int slice,
		String parentFormName,
		boolean bNavigationEnabled,
		List drillOutLinks
	) 
	{
		BaseWebBean drillImage = null;
		// A null drill state is treated as 0, which later gives an icon only when drill-out links
		// exist.
		if (drillState == null) 
		{
			drillState = new Integer(0);
		}

		if (!(bNavigationEnabled && gv.isEnabled())) 
		{
			return null;
		}

		if(!gv.isDrillingEnabled() || (drillState == null)) 
		{
			return null;
		}

        DataAccess da = gv.getModel().getDataAccess();
        DataDirector dd = gv.getDataDirector();
        List drillPathList = null;
		String curDrillPath = null;
		String curDrillTarget = null;

        // Variable drill paths metadata is generated if the property is not defined.
        boolean isVariableDrillPaths = true;

        // Variable drill paths default to true. A DataDirector2 can turn them off through the
        // "dd2VariableDrillpaths" property, and a missing property keeps the default.
        try {
            // Check for DD2 interface.
            if (dd instanceof DataDirector2) {
                // The property may be undefined.
                try {
                    Boolean obj =
                      (Boolean) ((DataDirector2) dd).getProperty("dd2VariableDrillpaths");
                    // If the property is defined, we will honor it.
                    if (obj != null)
                        isVariableDrillPaths = obj.booleanValue();
                } catch (NoSuchPropertyException e) {
                }
            }

            // Slice -1 reads layer metadata keys (dimDrillPaths, dimCurDrillPath,
            // dimCurDrillTarget). Otherwise member metadata keys (drillPaths, curDrillPath,
            // curDrillTarget) are read for the slice.
            if(slice == -1) 
            {
				if(gv.isLayerMetaDrillPathsSupported()) 
				{
					Object obj = null;
					obj = da.getLayerMetadata(edge, layer, "dimDrillPaths");
					if(obj != null) 
					{
						drillPathList = (List)obj;
					}
					obj = da.getLayerMetadata(edge, layer, "dimCurDrillPath");
					if(obj != null) 
					{
						curDrillPath = (String)obj;
					}
					obj = da.getLayerMetadata(edge, layer, "dimCurDrillTarget");
					if(obj != null) 
					{
						curDrillTarget = (String)obj;
					}
				}
            }
            else
            {
				if(gv.isMetadataDrillPathsSupported()) 
				{
					Object obj = null;
					obj = da.getMemberMetadata(edge, layer, slice, "drillPaths");
					if(obj != null) 
					{
						drillPathList = (List)obj;
					}
					obj = da.getMemberMetadata(edge, layer, slice, "curDrillPath");
					if(obj != null) 
					{
						curDrillPath = (String)obj;
					}
					obj = da.getMemberMetadata(edge, layer, slice, "curDrillTarget");
					if(obj != null) 
					{
						curDrillTarget = (String)obj;
					}
				}
            }
        }
        catch(DataException e) 
		{
           //if metadata for drill down/up is not supported, ignore
        }
        catch(ClassCastException e) 
		{
            //if class cast exception ignore, list will be null;
        }

		// The DD2 flag passed on is simply whether a drill path list was found, which changes the
		// icon used for state 2.
		drillImage = 
			getDrillImageBean(context, gv, drillState.intValue(), drillOutLinks != null, drillPathList != null);
		if (drillImage != null) 
		{
			String js = null;
			String keyPressJS = null;
			// The popup library is registered and a popup script generated only when there are
			// drill paths or drill-out links. Collapse entries are enabled for drill state 2.
			if(drillPathList != null || drillOutLinks != null) 
			{
				ScriptBean biPopupMenuLib = CaboUtils.getBIPopupMenuScriptBean(context);
				if (biPopupMenuLib != null) 
				{
					CaboUtils.setRenderingProperty(context, DRILL_LIB, biPopupMenuLib);
				}

				js = generateDrillPopupScript(context, gv, parentFormName, edge, layer, slice,
					-1, -1, isVariableDrillPaths, drillPathList, curDrillPath, curDrillTarget, drillOutLinks, 
					(drillState.intValue() == 2));

				if ((CaboUtils.isIE(context) || CaboUtils.isMozilla(context)) && (js != null)) 
				{
					keyPressJS = generateDrillKeyPressJS(context, parentFormName, gv, edge, layer, 
														 slice, -1, -1);
				}
			}
			// The icon id is bean name + "Drill" + edge + layer + slice. For example, bean "gv1"
			// at edge 1, layer 0, slice 2 gives "gv1Drill102".
			drillImage.setID(new StringBuffer(String.valueOf(gv.getThinBeanName())).append("Drill").append(Integer.toString(edge)).append(Integer.toString(layer)).append(Integer.toString(slice)).toString());
			// Without a popup script, a member icon falls back to a partial-page submit of
			// bi_drill with flag 0. A layer icon with no script is dropped.
			if(js == null && slice != -1 ) 
			{
				String[][] _params = new String[][] 
				{	
					{"source", gv.getThinBeanName()},
					{"event", "bi_drill"},
					{"bi_edge", Integer.toString(edge)},
					{"bi_layer", Integer.toString(layer)},
					{"bi_slice", Integer.toString(slice)},
					{"bi_flag", "0"},
				};
				// partial page targets (for partial page rendering)
				String[] partialTargets = DataviewRenderer.getPartialTargets(context, gv);   							
				js = CaboUtils.getPartialPageOnClickSubmitFormScript(context, parentFormName, null, null, _params, partialTargets);
			}
			if(js == null) 
			{
				drillImage = null;
			}
			else
			{
				drillImage.setOnClick(js);
				if(keyPressJS != null) 
				{
					drillImage.setOnKeyPress(keyPressJS);
				}
			}
		}				
		return drillImage;
	}

   	/**
   	 * Wraps a submit of the bi_initDrillOp event in a key handler. The prefix reads the key code
   	 * for IE or other browsers, and the submit runs only on key code 13, after which the suffix
   	 * returns false to stop default handling.
   	 */
   	protected String generateDrillKeyPressJS(
		RenderingContext context, 
		String parentFormName, 
		ThinGridView gv,
		int edge, 
		int layer, 
		int slice, 
		int row, 
		int column) 
	{
		String[][] _params = new String[][]
		{
			{"bi_edge", Integer.toString(edge)},
			{"bi_layer", Integer.toString(layer)},
			{"bi_slice", Integer.toString(slice)},
			{"bi_row", Integer.toString(row)},
			{"bi_col", Integer.toString(column)}
		};
		
		EventTarget drillOptionsEventTarget = gv.getEventTarget("bi_initDrillOp");
		String _js = CaboUtils.getSubmitFormScriptWithEventTarget(context, false, false, true,
								parentFormName, gv.getThinBeanName(), gv.getThinBeanName(), null,
								"bi_initDrillOp", _params, drillOptionsEventTarget);
		
		// The buffer is sized to the exact combined length of prefix, script and suffix.
		StringBuffer _buf = new StringBuffer(DRILL_KEYPRESS_PREFIX.length()
												  + _js.length() + DRILL_KEYPRESS_SUFFIX.length());
		
		_buf.append(DRILL_KEYPRESS_PREFIX);
		_buf.append(_js);
		_buf.append(DRILL_KEYPRESS_SUFFIX);
			
		return _buf.toString();
	}

	/**
	 * Prepares the shared popup globals once per rendering context. These are JavaScript variables
	 * for the four menu labels and an image cache holding the transparent image, the selected-item
	 * icon and the cascade icon. The script is stored under DRILL_GLOBALS_SCRIPT, and
	 * generatePopupsScriptBean later emits it and sets the rendered flag.
	 */
	protected void generateDrillGlobals(RenderingContext context, ThinGridView gv) 
	{
		// Shared drill popup globals: resource labels and the popup image cache
		Boolean rendered = (Boolean)CaboUtils.getRenderingProperty(context, DRILL_GLOBALS_SCRIPT_RENDERED);
		// Once the rendered flag is set, nothing is regenerated. Before that, an already stored
		// script is reused and only written back.
		if(rendered == null) 
		{
			String js = (String)CaboUtils.getRenderingProperty(context, DRILL_GLOBALS_SCRIPT);
			if(js == null) 
			{
				StringBuffer str = new StringBuffer(100);
				appendResourceVariable(gv, DRILL_ALL_HIERARCHIES, "AllHierarchies",  str);
				appendResourceVariable(gv, DRILL_ITEM_COLLAPSE, "DrillItemCollapse",  str);
				appendResourceVariable(gv, DRILL_TO_RELATED, "DrillToRelated",  str);					
				appendResourceVariable(gv, DRILL_OUT, "DrillToLink",  str);	
				str.append("var _bi_imageCache = new Array();_bi_imageCache[0]=new Image(10,1)")
				.append(";_bi_imageCache[1]=new Image(10,10);_bi_imageCache[2]=new Image(10,10);");
				// Create state images
                String baseURI = FileUtils.getImageBaseURI(context);

				appendImageReference("_bi_imageCache[0]", new StringBuffer(String.valueOf(baseURI)).append(_POPUP_TRANSPARENT_IMAGE).toString() , str);
		
				IconBean icon = IconBean.getIconBean(context, "biGridViewPopupSelectedItemIcon");
				
				appendImageReference("_bi_imageCache[1]", (String)icon.getIcon().getImageURI(context),  str);

				icon = IconBean.getIconBean(context, "biGridViewPopupCascadeIcon");
				
                appendImageReference("_bi_imageCache[2]", (String)icon.getIcon().getImageURI(context),  str);
                    
				js = str.toString();
			}
			CaboUtils.setRenderingProperty(context, DRILL_GLOBALS_SCRIPT, js);
		}
	}

	/**
	 * Emits a line such as "_bi_imageCache[1].src='uri';", with the URI escaped as a JavaScript
	 * string literal.
	 */
	protected void appendImageReference(String arrayItemVar, String uri, StringBuffer script) 
	{
		script.append(new StringBuffer(String.valueOf(arrayItemVar))
			.append(".src='")
			.append(CaboUtils.createStringLiteral(uri))
			.append("';")
			.toString());
				
	}

	/**
	 * Emits "var name='text';" with the localized resource text escaped, for example the label
	 * variable bi_lbl_ah for "AllHierarchies".
	 */
	protected void appendResourceVariable(
		ThinGridView gv, String jsVarName, String resourceID, StringBuffer script)
	{
		script.append(new StringBuffer("var ")
						  .append(jsVarName)
						  .append("='")
						  .append(CaboUtils.createStringLiteral(gv.getResourceString(resourceID)))
						  .append("';")
						  .toString());
	}

	protected void appendJSVariable(String value, String jsVarName, StringBuffer script)
	{
		script.append(new StringBuffer("var ")
						  .append(jsVarName)
						  .append("='")
						  .append(CaboUtils.createStringLiteral(value))
						  .append("';")
						  .toString());
	}

	/**
	 * Appends one name/value pair to a JavaScript array literal and registers the name as a needed
	 * form value so the form renders a field for it. For example, name "event", value "bi_drill2"
	 * and a comma give 'event','bi_drill2', and a null value gives ''.
	 */
	protected void appendParam(RenderingContext context, String formName,
		StringBuffer str, String name,
	   String value, boolean addComma)
	{
    	FormValueRenderer.addNeededValue(context, formName, name);

		str.append(new StringBuffer("'")
				   .append(CaboUtils.createStringLiteral(name))
                   .append("',")
				   .toString());

        if(value != null) 
		{
            str.append(new StringBuffer("'")
				   .append(CaboUtils.createStringLiteral(value))
                   .append("'")
				   .toString());
        }
        else
		{
            str.append("''");
        }

		if(addComma) 
		{
			str.append(",");
		}
	}

    /**
     * Appends a quoted, escaped array item. A null value appends nothing.
     */
    protected void appendArrayItem(StringBuffer str, String value)
	{
        if(value != null) 
		{
            str.append(new StringBuffer("'")
				   .append(CaboUtils.createStringLiteral(value))
                   .append("'")
                   .toString());
        }
	}

	/**
	 * Emits an array of parameter arrays, one per drill target, each holding event bi_drill2, the
	 * path id as bi_dp and the target id as bi_dt. With bAddPath, slot 0 is null and targets start
	 * at 1. Two targets give an array of 3, and an empty target list gives a one-slot array
	 * [null].
	 */
	protected void addHierarchyMetadataParams(RenderingContext context, String parentFormName,
							   StringBuffer str, DrillPathMetadata path,
						  List targets, String varName,
						  boolean bAddPath, boolean bDeclareVar)
	{	
		if (bDeclareVar)
		{
			str.append("var ");
		}
		if (targets == null || targets.size() == 0) 
		{
			if(bAddPath) 
			{
				str.append(new StringBuffer(String.valueOf(varName))
					.append("= new Array(1);")
					.append(varName)
					.append("[0]=null;")
					.toString());
			}
			return;
		}

		if(bAddPath)
		{
			str.append(new StringBuffer(String.valueOf(varName)).append("= new Array(").append(targets.size() + 1).append(");").append(varName).append("[0]=null;").toString());
		}
		else
		{
			str.append(new StringBuffer(String.valueOf(varName)).append("= new Array(").append(targets.size()).append(");").toString());
		}


		for(int i = 0; i < targets.size(); i++)
		{
			DrillTargetMetadata target = (DrillTargetMetadata)targets.get(i);
			int offsetIndex = i;
			if(bAddPath) 
			{
				offsetIndex++;
			}

			str.append(new StringBuffer(String.valueOf(varName))
                .append("[")
				.append(offsetIndex)
                .append("] = new Array(")
				.toString());
			appendParam(context, parentFormName, str, "event", "bi_drill2", true);
			appendParam(context, parentFormName, str, "bi_dp", path.getID(), true);
			appendParam(context, parentFormName, str, "bi_dt", target.getID(),false);				
			str.append(");");
		}	        
	}	

	/**
	 * Emits one array literal listing either ids or labels, chosen by metadataType. The path's
	 * item comes first when bAddPath is set, followed by the targets, separated by commas. For
	 * example, path P with targets A and B gives new Array('P','A','B').
	 */
	protected void addHierarchyMetadata(RenderingContext context, String parentFormName, 
										StringBuffer str, DrillPathMetadata path,
										List targets, String varName, int metadataType,
										boolean bAddPath, boolean bDeclareVar) 
	{
		if (bDeclareVar)
		{
			str.append("var ");
		}
		 str.append(new StringBuffer(String.valueOf(varName)).append("= new Array(").toString());
		if(bAddPath) 
		{
			switch(metadataType)
			{
				case DRILL_MD_TYPE_ID:
					appendArrayItem(str, path.getID());
					break;
				case DRILL_MD_TYPE_LABEL:
					appendArrayItem(str, path.getLabel());
					break;
			}
		}
		if(targets != null)
		{
			boolean bAddComma = bAddPath;
			for(int i = 0; i < targets.size(); i++)
			{
				DrillTargetMetadata target = (DrillTargetMetadata)targets.get(i);
				if (bAddComma) 
				{	
					str.append(",");
				}
				else
				{
					bAddComma = true;
				}
				switch(metadataType)
				{
					case DRILL_MD_TYPE_ID:
						appendArrayItem(str, target.getID());
						break;
					case DRILL_MD_TYPE_LABEL:
						appendArrayItem(str, target.getLabel());
						break;
				}
			}				
		}
		str.append(");");
	}

	/**
	 * Emits one parameter array per drill-out link with the drill event (bi_headerDrill or
	 * bi_dataDrill), the link value as bi_dOutV and a bi_doType code. Type 0 links give 2 for
	 * headers and 3 for data, and other types give 3 and 4.
	 */
	protected void addDrillOutMetadataParams(RenderingContext context,
			String parentFormName, StringBuffer str, List drillOutLinks,
			String varName, boolean bHeaderDrill)
	{
		str.append(new StringBuffer(String.valueOf(varName)).append("= new Array(").append(drillOutLinks.size()).append(");").toString());

		for(int i = 0; i < drillOutLinks.size(); i++)
		{
			DrillOutLink target = (DrillOutLink)drillOutLinks.get(i);

			str.append(new StringBuffer(String.valueOf(varName))
                .append("[")
				.append(i)
                .append("] = new Array(")
				.toString());
			
			String event;
			if(bHeaderDrill)
			{
				event = "bi_headerDrill";
			}
			else
			{
				event = "bi_dataDrill";
			}
			appendParam(context, parentFormName, str, "event", event, true);
			appendParam(context, parentFormName, str, "bi_dOutV", target.getValue(), true);
			
			if(target.getType() == 0)
			{
				int type;
				if(bHeaderDrill)
				{
					type = 2; 
				}
				else
				{
					type = 3;
				}
				appendParam(context, parentFormName, str, "bi_doType", 
										String.valueOf(type), false);
			}
			else
			{	
				int type;
				if(bHeaderDrill)
				{
					type = 3;
				}
				else
				{
					type = 4;
				}
				appendParam(context, parentFormName, str, "bi_doType", 
										String.valueOf(type), false);
				
			}
			
			str.append(");");
		}
	}

	/**
	 * Emits the label array for drill-out links in the same order as addDrillOutMetadataParams, so
	 * label i matches parameter array i.
	 */
	protected void addDrillOutMetadataLabels(RenderingContext context, String parentFormName,
						  StringBuffer str,
						  List drillOutLinks, String varName) 
	{
		str.append(new StringBuffer(String.valueOf(varName))
			.append("= new Array(")
			.toString());
		boolean	bAddComma = false;
		for (int i = 0; i < drillOutLinks.size(); i++)
		{
			DrillOutLink target = (DrillOutLink)drillOutLinks.get(i);
			
			if (bAddComma) 
			{	
				str.append(",");
			}
			else	
			{
				bAddComma = true;
			}			
			appendArrayItem(str, target.getLabel());
		}
		str.append(");");
	}

	/**
	 * Collects the page scripts into one ScriptBean. The globals script is emitted once per
	 * context and marked rendered. The per-grid drill scripts map is cleared from the context, so
	 * the next grid starts with an empty map. Returns null when the combined text is empty.
	 */
	protected ScriptBean generatePopupsScriptBean(RenderingContext context)
	{
		ArrayList scripts = new ArrayList();

		// global components (shared by all gridviews in this page)
		Boolean rendered = (Boolean)CaboUtils.getRenderingProperty(context, DRILL_GLOBALS_SCRIPT_RENDERED);
		if(rendered == null) 
		{
			String globalScript = (String)CaboUtils.getRenderingProperty(context, DRILL_GLOBALS_SCRIPT);
			if(globalScript != null) 
			{
				scripts.add(globalScript);
				CaboUtils.setRenderingProperty(context, DRILL_GLOBALS_SCRIPT_RENDERED, new Boolean(true));
			}
		}
	
		HashMap scriptMap = (HashMap)CaboUtils.getRenderingProperty(context, DRILL_SCRIPTS);
		CaboUtils.setRenderingProperty(context, DRILL_SCRIPTS, null);

		if(scriptMap != null) 
		{
			Collection c = scriptMap.values();
			scripts.addAll(c);
		}

		int length = 0;
		for(int i = 0; i < scripts.size(); i++) 
		{
			length+= ((String)scripts.get(i)).length();
		}

		ScriptBean script = null;
		if(length > 0) 
		{
			// The buffer is presized to the summed lengths computed above, so the appends never
			// grow it.
			StringBuffer scriptBuf = new StringBuffer(length);
			for(int i = 0; i < scripts.size(); i++) 
			{
				scriptBuf.append((String)scripts.get(i));
			}
			script = new ScriptBean();
			script.setText(scriptBuf.toString());
		}
		return script;
	}

		
   /**
    * Builds the onclick script for a drill popup. Browsers without popup support get a submit of
    * the bi_initDrillOp event instead. Otherwise it builds the context parameters, optional
    * collapse parameters, cached hierarchy and related-item metadata, and drill-out arrays, merges
    * them with _bi_popup_mergeMetadata, and calls _bi_popup_showTopMenu. Returns null when there
    * is nothing to show.
    */
   protected String generateDrillPopupScript(
        RenderingContext context,
	   ThinGridView gv,
	   String	parentFormName,
	  int edge, //dimen
	  int layer,
	  int slice,
	  int row,
	  int column, //data cell
	  boolean isVariableDrillPaths,
	  List drillPathList,
	   String curDrillPath,
	   String curDrillTarget,
	   List drillOutLinks,
	   boolean isCollapseEnabled)
   {
	   // a row of -1 means a header drill
       boolean bHeaderDrill = (row == -1) ? true : false;
	   
       // Popups need IE 5.5+ or a DOM Level 2 browser; everyone else gets a plain form submit.
       boolean bSupportsPopups = CaboUtils.isIE_5_5_Plus(context) || CaboUtils.isDOMLevel2(context);
       if (!bSupportsPopups)
       {
           String[][] _params = new String[][] 
           {   
        	   {"bi_edge", Integer.toString(edge)},
        	   {"bi_layer", Integer.toString(layer)},
        	   {"bi_slice", Integer.toString(slice)},
        	   {"bi_row", Integer.toString(row)},
        	   {"bi_col", Integer.toString(column)}
           };

           EventTarget drillOptionsEventTarget = gv.getEventTarget("bi_initDrillOp");
           return CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true,
          	parentFormName, gv.getThinBeanName(), gv.getThinBeanName(), null,
               "bi_initDrillOp", _params, drillOptionsEventTarget);
       }

	   // Ensures the shared label and image-cache globals exist before any menu script references
	   // them.
	   generateDrillGlobals(context, gv);

	   // set contextual parameters
       StringBuffer cxtParams = new StringBuffer(150);
       cxtParams.append("var cxtP = new Array(");
	   appendParam(context, parentFormName, cxtParams, "source", gv.getThinBeanName(), true);
       
	   // partial page targets (for partial page rendering)
	   String[] partialTargets = DataviewRenderer.getPartialTargets(context, gv);   
	   
       // header drill
       if(bHeaderDrill) 
	   {
		   // Header drills send edge, layer and slice, and data drills send row and column. The
		   // comma after the last value is added only when partialTargets follows.
		   appendParam(context, parentFormName, cxtParams, "bi_edge", String.valueOf(edge), true);
    	   appendParam(context, parentFormName, cxtParams, "bi_layer", String.valueOf(layer), true);
		   appendParam(context, parentFormName, cxtParams, "bi_slice", 
		   								String.valueOf(slice), partialTargets!=null);
		   if (partialTargets != null)
		   {
				FormValueRenderer.addNeededValue(context, parentFormName, "partial");
				appendParam(context, parentFormName, cxtParams, "partialTargets", 
							PartialPageRendererUtils.encodePartialTargets(partialTargets), false);
		   }
       }
       else
       {
            appendParam(context, parentFormName, cxtParams, "bi_row", String.valueOf(row), true);
			appendParam(context, parentFormName, cxtParams, "bi_col", 
								String.valueOf(column), partialTargets!=null);

			if (partialTargets != null)
			{
				FormValueRenderer.addNeededValue(context, parentFormName, "partial");
				appendParam(context, parentFormName, cxtParams, "partialTargets", 
							PartialPageRendererUtils.encodePartialTargets(partialTargets), false);
			}
        }
	
        // pick up ctors for collapse metadata
	   StringBuffer collapseParams = null;
	   
       String hierScript = null;
	   String riScript = null;

	   // names of the cached metadata scripts
	   String hierScriptName = null;
	   String riLabelsVarName = null;
	   String riParamsVarName = null;
	   
	   // Index of the current drill path id in the hierarchy list.
	   int curPathIndex = -1;

	   if (bHeaderDrill)
	   {
	       // Collapse entries send bi_drill2 with flag 2. Note the parameter names: the current
	       // drill path is sent as bi_dt and the current target as bi_dp.
	       if(isCollapseEnabled)
	       {	   
			   collapseParams = new StringBuffer(100);
			   collapseParams.append("var cP = new Array(");

			   appendParam(context, parentFormName, collapseParams, "event", "bi_drill2", true);
			   appendParam(context, parentFormName, collapseParams, "bi_flag", 
								String.valueOf(2), true);
			   appendParam(context, parentFormName, collapseParams, "bi_dt", curDrillPath, true);
			   appendParam(context, parentFormName, collapseParams, "bi_dp", curDrillTarget, false);
			   collapseParams.append(");");
	       }

		   // property to store generated js fragments, for reusing MD
		   HashMap scriptMap =  (HashMap)CaboUtils.getRenderingProperty(context, DRILL_SCRIPTS);
		   if(scriptMap == null) 
		   {
				scriptMap = new HashMap();
				CaboUtils.setRenderingProperty(context, DRILL_SCRIPTS, scriptMap);
		   }
		   // The hierarchy script name is bean + "HM" + edge + "_" + layer, with "_" + slice
		   // appended for members when drill paths vary. For example, "gv1HM1_0_7". Scripts are
		   // cached by this name in the context map, so identical metadata is emitted once per
		   // render.
		   hierScriptName = new StringBuffer(String.valueOf(gv.getThinBeanName())).append("HM").append(edge).append("_").append(layer).toString();
		   if (isVariableDrillPaths && slice != -1)
           {
				   hierScriptName = new StringBuffer(String.valueOf(hierScriptName)).append("_").append(slice).toString();
           }
		   ArrayList relatedItemsList = new ArrayList();	   

			hierScript = (String)scriptMap.get(hierScriptName);

		   if(hierScript == null)
		   {
			   // first time
		       //pick up metadata for drill (hierarchy) functions
			   StringBuffer hierMD = null;
			   if (drillPathList != null && drillPathList.size() > 0)	   					
 			   {
				   for(int i = 0; i < drillPathList.size(); i++)
                   {
                       DrillPathMetadata path = (DrillPathMetadata)drillPathList.get(i);
                       // Paths of type 1 are set aside as related items. Only type 0 paths go into
                       // the hierarchy array.
                       if(path.getType() == 1) 
					   {
						   relatedItemsList.add(path);
                       }
                   }
                   
				   // The hierarchy array is built only when at least one path is not a
				   // related-item path, sized to the number of type 0 paths.
				   if (drillPathList.size() > relatedItemsList.size()) 
				   {
					   hierMD = new StringBuffer(300);
					   hierMD.append(new StringBuffer("var ").append(hierScriptName).append(" = new Array(").toString());
					   hierMD.append(drillPathList.size() - relatedItemsList.size());
					   hierMD.append(");");
					   int index = 0;
					   for(int i = 0; i < drillPathList.size(); i++)
					   {
							DrillPathMetadata path = (DrillPathMetadata)drillPathList.get(i);
							if(path.getType() == 0)
							{						
								// curPathIndex ends as the position, among type 0 paths, of the
								// path whose id equals curDrillPath, or stays -1 when none
								// matches.
								if (Utility.compareObj(path.getID(), curDrillPath))
								{
									curPathIndex = index;
								}								

								List targets = path.getDrillTargets();
								int count = 0;
								if(targets != null) 
								{
									count = targets.size() + 1;
								}
								hierMD.append(new StringBuffer(String.valueOf(hierScriptName))
									.append("[")
									.append(index)
									.append("] = new Array(")
									.append(count)
									.append(");")
									.toString());
								// Each hierarchy entry holds three subarrays: [0] ids, [1] labels,
								// and [2] per-target submit parameters, each with the path in
								// front.
								addHierarchyMetadata(context, parentFormName, hierMD, path, targets, 
									 new StringBuffer(String.valueOf(hierScriptName)).append("[").append(index)
									 	.append("][").append(0).append("]").toString(), 
									 DRILL_MD_TYPE_ID, true, false);
								addHierarchyMetadata(context, parentFormName, hierMD, path, targets, 
						 			new StringBuffer(String.valueOf(hierScriptName)).append("[").append(index)
							 				.append("][").append(1).append("]").toString(), 
									DRILL_MD_TYPE_LABEL, true, false);
								addHierarchyMetadataParams(context, parentFormName, hierMD, path, targets,
														   new StringBuffer(String.valueOf(hierScriptName)).append("[")
														   .append(index).append("][").append(2).append("]").toString(),
														   true, false);

								index++;
							}
						}
				   }
			   }

			   if (hierMD !=null)
			   {
				   	hierScript = hierMD.toString();
					scriptMap.put(hierScriptName, hierScript);
			   }
		   }

		   // Related items use the same naming with "RI", and their label and parameter variables
		   // append "L" and "P". For example, "gv1RI1_0L" and "gv1RI1_0P".
		   String riScriptName = new StringBuffer(String.valueOf(gv.getThinBeanName())).append("RI").append(edge).append("_")
			   .append(layer).toString();
		   	if (isVariableDrillPaths && slice != -1)
            {
                riScriptName = new StringBuffer(String.valueOf(riScriptName)).append("_").append(slice).toString();
            }
	
			riScript = (String)scriptMap.get(riScriptName); 
			riLabelsVarName = new StringBuffer(String.valueOf(riScriptName)).append("L").toString();
			riParamsVarName = new StringBuffer(String.valueOf(riScriptName)).append("P").toString();
			// Only the first related-item path is used, and only if it has at least one target.
			if (riScript == null)
			{	
				StringBuffer relatedItemMD = null;

				if (relatedItemsList.size() >0)
				{
					DrillPathMetadata relatedItems = (DrillPathMetadata)relatedItemsList.get(0);
					if (relatedItems.getDrillTargets() != null && relatedItems.getDrillTargets().size() > 0)
					{
						relatedItemMD = new StringBuffer(100);					
						addHierarchyMetadata(context, parentFormName, relatedItemMD, relatedItems,
									 relatedItems.getDrillTargets(),
									 riLabelsVarName,
									 DRILL_MD_TYPE_LABEL, false, true);
						addHierarchyMetadataParams(context, parentFormName, relatedItemMD, relatedItems,
														   relatedItems.getDrillTargets(), 
														   riParamsVarName, false, true);
					}
				}
				if (relatedItemMD != null)
				{
					riScript = relatedItemMD.toString();
					
					scriptMap.put(riScriptName, riScript);	
				}						
			}
		}

	   //drill out targets
	   StringBuffer drillOutScript = null;

		// Drill-out arrays are always regenerated and use the fixed variable names doLabels and
		// doParams.
		if(drillOutLinks != null && drillOutLinks.size() > 0)
		{
			drillOutScript = new StringBuffer(100);
				
			addDrillOutMetadataLabels(context, parentFormName, drillOutScript, 
						  drillOutLinks, "doLabels");
			addDrillOutMetadataParams(context, parentFormName, drillOutScript, 
						  drillOutLinks, "doParams", bHeaderDrill);
		}
	
		// With no hierarchy, related items or drill-out links, no popup script is returned, and
		// callers then add no drill icon or link.
		if(drillOutScript == null && hierScript == null && riScript == null) 
		{
		   return null;
		}

			//create merged drill metadata
		int scriptLength = 0;

		if( cxtParams != null)
		{
		   scriptLength += cxtParams.length();
		}
			if( (collapseParams != null))
			{
				scriptLength += collapseParams.length();
			}
			if(drillOutScript != null) 
			{
				scriptLength += drillOutScript.length();
			}
			if(hierScript != null) 
			{
				scriptLength += hierScript.length();
			}	
		    if(riScript != null) 
			{
				scriptLength += riScript.length();
			}

			// The buffer is presized to the fragment lengths plus 300 for the merge and show
			// calls.
			StringBuffer onClick = new StringBuffer(scriptLength + 300);

			if(cxtParams != null) 
			{
				onClick.append(cxtParams);
			}

			if( (collapseParams != null))
			{
				onClick.append(collapseParams);
			}

			if(drillOutScript != null) 
			{
				onClick.append(drillOutScript);
			}

			onClick.append(new StringBuffer("var menuMD = _bi_popup_mergeMetadata(")
						   .append(DRILL_ALL_HIERARCHIES)
						   .append(",")
						   .append(DRILL_ITEM_COLLAPSE)
						   .append(",")
						   .append(DRILL_TO_RELATED)
						   .append(",")
						   .append(DRILL_OUT)
						   .append(",")
						   .toString());

			// Absent fragments are passed as (void 0) so the argument positions of the merge call
			// stay fixed.
			if(hierScript != null && hierScript.length() > 0)
			{
				onClick.append(new StringBuffer(String.valueOf(hierScriptName))
					.append(",")
					.toString());
			}
			else
			{
				onClick.append("(void 0),");
			}			

			// related items
			// labels
			if(riScript != null && riScript.length() > 0) 
			{
				onClick.append(new StringBuffer(String.valueOf(riLabelsVarName))
                .append(",")
				.toString());
			   
				// params on click
				onClick.append(new StringBuffer(String.valueOf(riParamsVarName))
                .append(",")
				.toString());
			}
			else
			{
			   onClick.append("(void 0),(void 0),");
			}

			// drill to links
			// labels
			if(drillOutScript != null && drillOutScript.length() > 0)
			{
			   onClick.append("doLabels,doParams,");
			}
			else
			{
			   onClick.append("(void 0),(void 0),");
			}

			// The current path index is passed even when it is -1, followed by the current drill
			// target as a quoted literal.
			onClick.append(new StringBuffer(String.valueOf(curPathIndex))
			   .append(",'")
			   .append(curDrillTarget != null ? CaboUtils.createStringLiteral(curDrillTarget) : null)
			   .append("',")
			   .toString());

            if(isCollapseEnabled)
            {
				onClick.append("true,cP,");
            }
            else
            {
				onClick.append("false,(void 0),");
            }

            onClick.append("cxtP);");

			// The per-context menu counter starts at 0 and grows by one for each popup, giving ids
			// such as "gv10popup" and "gv11popup".
			Integer menuCount = (Integer)CaboUtils.getRenderingProperty(context, POPUP_MENU_COUNT);
			if(menuCount == null) 
			{
				menuCount = new Integer(0);
			}
			else
			{
				menuCount = new Integer(menuCount.intValue() + 1);
			}
			CaboUtils.setRenderingProperty(context, POPUP_MENU_COUNT, menuCount);

			onClick.append("return _bi_popup_showTopMenu(");

			// IE reads the event from window.event; other browsers use the handler's event
			// argument.
			if(CaboUtils.isIE(context))
			{
			   onClick.append("window.event");
			}
			else
			{
			   onClick.append("event");
			}

			onClick.append(new StringBuffer(",'")
			   .append(CaboUtils.createStringLiteral(gv.getThinBeanName()))
			   .append(menuCount.toString())
			   .append("popup',")
			   .toString());

			onClick.append(new StringBuffer("menuMD,'")
			   .append(CaboUtils.createStringLiteral(parentFormName))
			   .append("',")
			   .toString());

            // The flag tells the popup whether to use partial page rendering. The last argument is
            // true for small grids, so the menu uses its small style.
            if( partialTargets != null)
            {
				onClick.append("true,");
            }            
			else
			{
				onClick.append("false,");
			}
			
			if (_getGridViewSize(gv) == 0)
				onClick.append("false);");
			else
				onClick.append("true);");

		return onClick.toString();
	   }

	/**
	 * Chooses the drill icon bean by state. State 1 shows expand. State 2 shows collapse, or
	 * expand when the DD2 flag is set. Reading direction 1 uses image paths 1 and 2 and other
	 * directions use 3 and 4. State 0 shows the drill-out icon only when links exist, and any
	 * other state returns null.
	 */
	protected BaseWebBean getDrillImageBean(RenderingContext context, ThinGridView gv, int drillState, 
		boolean bHasDrillOutLinks, boolean bIsDD2Drilling) 
	{
		BaseWebBean drillImage = null;
		switch(drillState) 
		{
			case 1:
			case 2:
				// executed for both collapsed and expanded state
			 
					String path = null;
					String shortDesc = null;
					IconBean icon = null;
					String baseURI = null;
					
					if (drillState == 1 ||
						(bIsDD2Drilling && drillState == 2)) 
					{	
						if (context.getLocaleContext().getReadingDirection() == 1)
						{
							path = gv.getDrillImagePath(1);
						}
						else
						{
							path = gv.getDrillImagePath(3);
						}
						// Without a custom image path, the icon from the grid's icon namespace and
						// name is wrapped in a LinkBean. With a path, a plain ImageBean is built
						// from the base URI plus the path.
						if(path == null)
						{
							icon = IconBean.getIconBean(context, gv.getDrillIconNamespace(1),
											gv.getDrillIconName(1));
						}
						else { 
							baseURI = gv.getBaseImageURI(); 
						}
						shortDesc = gv.getResourceString("DrillExpand"); 
					}
					else
					{
						if (context.getLocaleContext().getReadingDirection() == 1)
						{
							path = gv.getDrillImagePath(2);
						}
						else
						{
							path = gv.getDrillImagePath(4);
						}

						if(path == null) 
						{	
							icon = IconBean.getIconBean(context, gv.getDrillIconNamespace(2),
											gv.getDrillIconName(2));
						}
						else
						{
                            baseURI = gv.getBaseImageURI();
                        }
						
						shortDesc = gv.getResourceString("DrillCollapse");
					}	
					if(icon == null)
					{
						if(baseURI == null)
						{
							baseURI = FileUtils.getImageBaseURI(context);
						}
						drillImage = new ImageBean(new StringBuffer(String.valueOf(baseURI)).append(path).toString());
					}
					else
					{
						drillImage = new LinkBean();
						icon.setShortDesc(shortDesc);
						drillImage.addIndexedChild(icon);
                    }
					// The same expand or collapse tooltip is set on the outer bean and, for icons,
					// on the icon itself.
					drillImage.setShortDesc(shortDesc);
					break;					

			case 0:
					if(bHasDrillOutLinks) 
					{
						if(_getGridViewSize(gv) == 0) 
						{
                            icon = IconBean.getIconBean(context, "biGridViewDrillout");

						} 
						else
						{
                            icon = IconBean.getIconBean(context, "biGridViewDrilloutSmall");
                        }
						drillImage = new LinkBean();
						icon.setShortDesc(gv.getResourceString("DrillToLink"));
						drillImage.addIndexedChild(icon);
					}
					break;
		}

		return drillImage;

	}

	/**
	 * Builds a header graphic image for the view style's image index. It returns null when the
	 * index has no image path. A callback header URI takes priority. Otherwise a bi_headerDrill
	 * submit with bi_doType 1 and the image index is used, and only when navigation is enabled.
	 */
	protected ImageBean getHeaderDrillImage(RenderingContext context,
		ThinGridView gv, ViewStyle vs, int edge, int layer, int slice, String parentFormName, 
		boolean bNavigationEnabled) 
	{
		String imagePath = gv.getGraphicImagePath(vs.getGraphicImageIndex());  
		if(imagePath == null) 
		{
			return null;
		}

		String drillOutJS = null;
		String href = null;

		if(bNavigationEnabled && gv.isEnabled()) 
		{
			DrillOutCallback callback = gv.getDrillOutCallback();
			if(callback != null) 
			{
				href = callback.getHeaderDrillOutURI(gv, edge, layer, slice);
			}
			if(href == null) 
			{
				String[][] _params = new String[][] 
				{   
					{"source", gv.getThinBeanName()},
					{"event", "bi_headerDrill"},
					{"bi_edge", Integer.toString(edge)},
					{"bi_layer", Integer.toString(layer)},
					{"bi_slice", Integer.toString(slice)},
					{"bi_doType", Integer.toString(1)},
					{"bi_imgIdx", Integer.toString(vs.getGraphicImageIndex())}
				};
				
				drillOutJS = CaboUtils.getOnClickSubmitFormScript(context, parentFormName, null, null, _params);
			}
		}

		ImageBean graphicImage = new ImageBean();
		String tips = null;
		if(vs.isGraphicImageTooltipUsed()) 
		{
			tips = vs.getGraphicImageTooltip();
		}
		if (tips != null) 
		{
			graphicImage.setShortDesc(tips); 
		}
		else
		{
			graphicImage.setShortDesc(gv.getResourceString("DrillToDetail"));
                }

		String baseImageURI = gv.getBaseImageURI();
		if(baseImageURI == null) 
		{
                    baseImageURI = FileUtils.getImageBaseURI(context);
		}

		graphicImage.setSource(new StringBuffer(String.valueOf(baseImageURI)).append(imagePath).toString());

		if(drillOutJS != null) 
		{
			graphicImage.setOnClick(drillOutJS);
		}
		else if(href != null)
		{
			graphicImage.setDestination(href);
		}
		return graphicImage;
	}

	/**
	 * Builds the top-left corner cell with id "corner", marked as a header, with class
	 * OraBICornerComponent plus the size suffix, and a line break so it is never empty.
	 */
	public CellFormatBean createCornerCell(RenderingContext context, int rowSpan, int colSpan, ThinGridView gv) 
	{
		CellFormatBean cellFormat = DataviewRenderer.createCellFormatBean(rowSpan, colSpan);
		
		cellFormat.setID("corner");
		cellFormat.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
		cellFormat.setStyleClass(_getStyleClassName(gv, "OraBICornerComponent"));
		
		Color color = gv.getCornerComponentColor();
		
		CSSStyle style = null;
		// if color is defined and component color is used or color value is different from default, apply style
		if((color != null) && (gv.isCornerComponentColorUsed() || (color.getRGB() !=
			GridViewDefaultValues.getCornerComponentColor())))
		{
			style = new CSSStyle();
			style.setProperty("background-color",CaboUtils.getColorValue(color));
		}
		else
		{
			// else use the column header background color
			if (gv.getColumnHeader().getViewStyle().isBackgroundUsed())
			{
				Color colHeaderColor = gv.getColumnHeader().getViewStyle().getBackground();
				style = new CSSStyle();
				style.setProperty("background-color", CaboUtils.getColorValue(colHeaderColor));
			}
		}

		// In printable mode the corner gets the same 1px black border as the table.
		if (isPrintableBordersEnabled(context, gv)) 
		{
			if(style == null) 
			{
				style = new CSSStyle();
			}
			style.setProperty("border","1px solid #000000");
		}

		if(style != null) 
		{
			cellFormat.setInlineStyle(style);
		}
		cellFormat.addIndexedChild(new HTMLWebBean("br"));
		return cellFormat;
	}
	/**
	 * JavaScript variable names for the popup menu labels. generateDrillGlobals declares them and
	 * the merge call passes them by name.
	 */
	static private String DRILL_ALL_HIERARCHIES = "bi_lbl_ah";
	static private String DRILL_ITEM_COLLAPSE   = "bi_lbl_cps";
	static private String DRILL_TO_RELATED      = "bi_lbl_ri";
	static private String DRILL_OUT             = "bi_lbl_out";
	
	private static String _POPUP_HIGHLIGHT_STYLE_VAR = "bi_high_style";
	private static String _POPUP_LOWLIGHT_STYLE_VAR = "bi_low_style";

    private static String _POPUP_HIGHLIGHT_SMALL_STYLE_VAR = "bi_high_small_style";
    private static String _POPUP_LOWLIGHT_SMALL_STYLE_VAR = "bi_low_small_style";
	
	// Images
	private static final String _POPUP_TRANSPARENT_IMAGE = "bi/t.gif";
	private static final String _POPUP_SELECTED_IMAGE = "bi/bullet.gif";
	private static final String _POPUP_CASCADE_IMAGE_BIDI = "bi/menu_cascade_bidi.gif";
	private static final String _POPUP_CASCADE_IMAGE = "bi/menu_cascade.gif";

	private static final int DRILL_MD_TYPE_ID      = 0;
	private static final int DRILL_MD_TYPE_LABEL   = 1;
	private static final int DRILL_MD_TYPE_PARAMS  = 2;

	/**
	 * MessageFormat pattern for the selection setup script. {0} is the JavaScript object variable,
	 * and the numbered arguments fill the call's parameters.
	 */
	protected static final String INLINE_SELECTION_SCRIPT = 
        "{0}=new Object();_bi_initSelection({0},\"{1}\",\"{2}\",{3},{4},\"{5}\",\"{6}\",\"{7}\",{8});";

   	/**
   	 * Quoted braces '{' and '}' keep literal braces in the MessageFormat output. {4} makes the
   	 * handler function name unique, and {0} names the selection object.
   	 */
   	protected static final String MOZILLA_EXTRA_SELECTION_SCRIPT = 
        "document.addEventListener(\"mouseup\", handleDocumentMouseUp_{4}, true);function handleDocumentMouseUp_{4}(evt) '{'if(evt.button==0) {0}.mouseDown=false;'}'";

	/**
	 * Mouse handler patterns. -1 in the row or column slot marks a column or row header, and '' in
	 * the Mozilla variant yields a single quote in the output.
	 */
	protected static final String COL_ON_MOUSE_OVER =
        "_bi_handleMouseDrag(event,{0},-1,{1});return true;";

	protected static final String ROW_ON_MOUSE_OVER =
        "_bi_handleMouseDrag(event,{0},{1},-1);return true;";

	protected static final String CELL_ON_MOUSE_OVER =
        "_bi_handleMouseDrag(event,{0},{1},{2});return true;";

	protected static final String COL_ON_MOUSE_DOWN =
        "_bi_handleMouseDown(event,{0},-1,{1});return false;";

	protected static final String ROW_ON_MOUSE_DOWN =
        "_bi_handleMouseDown(event,{0},{1},-1);return false;";

	protected static final String CELL_ON_MOUSE_DOWN = 
        "_bi_handleMouseDown(event,{0},{1},{2});return false;";

	protected static final String CELL_ON_MOUSE_DOWN_MOZILLA =
        "_bi_handleMouseDown(event,{0},{1},{2});if(event.target.tagName==''INPUT'')return true;else return false;";

	protected static final String CELL_ON_KEY_PRESS =
        "_bi_handleKeyUp(event,{0},{1},{2});return true;";

    // Prefix/suffix for generating the javascript needed
	// to support return key events for opening drill
	// context menus
    private static final String DRILL_KEYPRESS_PREFIX =
    "var kc;if(document.all){kc=window.event.keyCode;}else{kc=event.keyCode} if(kc==13){";
    private static final String DRILL_KEYPRESS_SUFFIX =
    "return false;}return true;";

	/**
	 * Context property keys shared between cell building and render: the popup library bean, the
	 * per-grid script map, the global script text and the flag that the globals were emitted.
	 */
	public static final String DRILL_LIB ="drillLib";
	public static final String DRILL_SCRIPTS ="drillScripts";
	public static final String DRILL_GLOBALS_SCRIPT = "drillGlobals";
	public static final String DRILL_GLOBALS_SCRIPT_RENDERED = "drillGlobalsRendered";
	/**
	 * Context key for the running popup counter that makes popup ids unique within one render.
	 */
	private static final String POPUP_MENU_COUNT = "popupMenuCount";

	private static final String GRIDVIEW_EDIT = "Edit";

	/**
	 * Appends a 3px-high, full-width bar table to the cell. Its colored part is ratio percent wide
	 * and the blank part fills the rest. For example, ratio 0.3 gives a 70% blank cell and a 30%
	 * bar. Alignment and color defaults come from the cell's style class, falling back to right
	 * and black.
	 */
	private void addGraphicBar(CellFormatBean cellFormat, float ratio, ViewStyle viewStyle, RenderingContext context) {

		StyleMap map = CaboUtils.getStyleMap (context);
		String defaultAlign = "right";
		String defaultColor = "#000000";
		if (map !=null)
		{
			Style _style = map.getStyleByClass (context.getStyleContext(), cellFormat.getStyleClass());
			if (_style != null)
			{
				String _align = _style.getProperty("text-align");
				if (_align != null)
					defaultAlign = _align;
				String _color = _style.getProperty("color");
				if (_color != null)
					defaultColor = _color;
			}
		}
		String horzAlign = null;
 		// The view style's alignment overrides the class alignment only when marked used and
 		// resolvable.
 		if (viewStyle.isHorizontalAlignmentUsed())
			horzAlign = DataviewRenderer.getHorizontalAlign(context, viewStyle.getHorizontalAlignment());
		if (horzAlign == null)
			horzAlign = defaultAlign;

		TableLayoutBean graphicBar = new TableLayoutBean();
		graphicBar.setCellPadding(0);
		graphicBar.setCellSpacing(0);
		graphicBar.setWidth("100%");

		RowLayoutBean graphicBarRow = new RowLayoutBean();
		CSSStyle rowStyle = new CSSStyle();
		rowStyle.setProperty("height", "3px");
		graphicBarRow.setInlineStyle(rowStyle);
		graphicBar.addIndexedChild(graphicBarRow);

		CellFormatBean cellBean = new CellFormatBean();
		// Percentages are truncated to ints, so ratio 0.255 gives 74% blank and 25% bar.
		int whitePercent = (int) ((1 - ratio) * 100);
		String whitePercentStr = new StringBuffer(whitePercent+"").append("%").toString();
		cellBean.setWidth(whitePercentStr);

		CellFormatBean barCellBean = new CellFormatBean();
		int barPercent = (int) (ratio * 100);
		String barPercentStr = new StringBuffer(barPercent+"").append("%").toString();
		barCellBean.setWidth(barPercentStr);

		CSSStyle cellStyle = new CSSStyle();
		String barColor = null;

 		// Bar color priority is the explicit bar color, then the view style foreground, then the
 		// class color or black.
 		if (viewStyle.isGraphicBarColorUsed())
		{
			Color c = viewStyle.getGraphicBarColor();
			if (c!=null)
				barColor = CaboUtils.getColorValue(c);
		}

		if (barColor ==null)
		{
			barColor = defaultColor;
			if (viewStyle.isForegroundUsed())
			{
				Color color = viewStyle.getForeground();
				if(color != null)
				{
					barColor = CaboUtils.getColorValue(color);
				}
			}
		}	

		cellStyle.setProperty ("background-color", barColor);
		barCellBean.setInlineStyle(cellStyle);
		
		// The blank cell comes first (pushing the bar to the far side) for right alignment in
		// reading direction 1, or non-right alignment in reading direction 2. Otherwise the bar
		// comes first.
		if ((horzAlign.equals("right") && context.getLocaleContext().getReadingDirection() == 1)
				|| (!horzAlign.equals("right") && context.getLocaleContext().getReadingDirection() == 2))
		{
			graphicBarRow.addIndexedChild(cellBean);
			graphicBarRow.addIndexedChild(barCellBean);
		} else {
			graphicBarRow.addIndexedChild(barCellBean);
			graphicBarRow.addIndexedChild(cellBean);
		}
		cellFormat.addIndexedChild(graphicBar);

	}

        /** Returns true for group sort cells.*/
	protected boolean isGroupSort(ThinGridView gridView, int iRow, 
								int iCol)
		throws ColumnOutOfRangeException, RowOutOfRangeException
	{
		return false;
	}

    /**
     * Holds the three cells of a navigation bar (row navigation, status, column navigation) plus
     * optional error cells. The error cells stay null until addNavigationErrorText sets them, and
     * createNavigationControls adds an error row only for non-null ones.
     */
    public class NavigationBarCells
    {
        CellFormatBean m_rowNav = new CellFormatBean();
        CellFormatBean m_colNav = new CellFormatBean();
        CellFormatBean m_statusArea = new CellFormatBean();
        CellFormatBean m_rowNavError = null;
        CellFormatBean m_colNavError = null;
        
        
        /**
         * Row and column cells take 30% each and the status area 40%, except on Netscape where no
         * widths are set. All are centered with empty headers, and the status text does not wrap.
         */
        public NavigationBarCells(RenderingContext context) 
		{            
            m_rowNav.setHAlign("center");
			if (!CaboUtils.isNetscape(context)) 
            {
                m_rowNav.setWidth("30%");
            }
            m_rowNav.setHeaders("");

            m_colNav.setHAlign("center");
			if (!CaboUtils.isNetscape(context)) 
            {
                m_colNav.setWidth("30%");
            }
            m_colNav.setHeaders("");
            
            m_statusArea.setHAlign("center");
            if (!CaboUtils.isNetscape(context)) 
            {
                m_statusArea.setWidth("40%");
            }
            m_statusArea.setHeaders("");
            m_statusArea.setWrappingDisabled(true);
        }
        
        public CellFormatBean getRowNavCell() { return m_rowNav; }
        public CellFormatBean getColNavCell() { return m_colNav; }
        public CellFormatBean getStatusAreaCell() { return m_statusArea; }
        public CellFormatBean getRowNavErrorCell() { return m_rowNavError; }
        public CellFormatBean getColNavErrorCell() { return m_colNavError; }
        public void setRowNavErrorCell(CellFormatBean error) {  m_rowNavError = error; }
        public void setColNavErrorCell(CellFormatBean error) { m_colNavError = error; }
    }
    
    /**
     * Per-edge paging state computed once from the data access and the grid's start slice and
     * block size. Edge 1 uses row settings and other edges column settings.
     */
    public class EdgeContext
    {
        public EdgeContext(ThinGridView gridView, DataAccess da, int edge)
            throws DataException
        {
            m_gridView = gridView;
            m_edge = edge;
            m_extent = da.getEdgeExtent(edge);
            m_layerCount = da.getLayerCount(edge);
            
            if (edge == 1)
            {
                m_blockSize = gridView.getHTMLRowBlockSize();
                m_startSlice = gridView.getStartRow();
            }
            else
            {
                m_blockSize = gridView.getHTMLColumnBlockSize();
                m_startSlice = gridView.getStartColumn();
            }

            // Data sources that are not DataAccess2 are treated as fully fetched.
            if (da instanceof DataAccess2)
            {
                DataAccess2 da2 = (DataAccess2)da;
                m_bAllSlicesFetched = da2.allSlicesFetched(edge);
            }
            
            // The visible end is capped at start + block only when more than a block remains. For
            // example, extent 250, block 100 and start 100 gives 200, while start 200 gives 250.
            if (m_blockSize > 0 && m_extent > 0 && (m_extent - m_startSlice) > m_blockSize)
                m_visibleExtent = m_startSlice + m_blockSize;
            else
                m_visibleExtent = m_extent;
                    
            // Navigation needs a positive block size and either a non-zero start or more slices
            // than one block. Previous is enabled when start > 0, and next when start + block <
            // extent. Both stay false when navigation is off.
            m_navigationEnabled = (m_blockSize > 0) && (m_startSlice > 0 || m_extent > m_blockSize);            
            if (m_navigationEnabled)
            {
                m_previousEnabled = (m_blockSize > 0) && (m_startSlice > 0);
                m_nextEnabled = (m_blockSize > 0) && ((m_startSlice + m_blockSize) < m_extent);
            }        
        }
            
        public int getEdge() { return m_edge; }
        public boolean isNavigationEnabled() { return m_navigationEnabled; }
        public boolean isPreviousEnabled() { return m_previousEnabled; }
        public boolean isNextEnabled() { return m_nextEnabled; }
        public int getVisibleExtent() { return m_visibleExtent; }
        public int getBlockSize() { return m_blockSize; }
        public int getStartSlice() { return m_startSlice; }
        public int getExtent() { return m_extent; }
        public int getLayerCount() { return m_layerCount; }
        /**
         * An edge is visible only with at least one layer and one slice.
         */
        public boolean isEdgeVisible() { return (m_layerCount > 0) && (m_extent > 0); }
        public boolean isAllSlicesFetched() { return m_bAllSlicesFetched; }
        
        boolean m_bAllSlicesFetched = true;
        boolean m_navigationEnabled;
        boolean m_previousEnabled;
        boolean m_nextEnabled;
        int m_edge;
        ThinGridView m_gridView;
        int m_startSlice;
        int m_blockSize;
        int m_extent;
        int m_layerCount; 
        int m_visibleExtent;
    }
	/**
	 * Builds the row and column navigation bars and the status text. It returns null when neither
	 * edge pages, navigation is unsupported or the grid is disabled. Each enabled edge gets a row
	 * of arrow icon, label, drop-down and opposite label and icon, and a disabled edge gets a line
	 * break.
	 */
	protected NavigationBarCells createNavigationBarCells(RenderingContext context, ThinGridView gv,
		DataAccess da, String parentFormName, EdgeContext rowContext, EdgeContext colContext,
		boolean bNavigationEnabled) 
		throws DataException
	{
        String[] partialTargets = DataviewRenderer.getPartialTargets(context, gv);

        boolean bHasRowNav = rowContext.isNavigationEnabled();
        boolean bHasColNav = colContext.isNavigationEnabled();

		if (!(bHasRowNav || bHasColNav) || !bNavigationEnabled || !gv.isEnabled())
        {
            return null;
        }
        
        NavigationBarCells navBar = new NavigationBarCells(context);
        
        gv.getNavigationSelection(0);
        boolean bHasLeftCol = colContext.isPreviousEnabled();
        boolean bHasRightCol = colContext.isNextEnabled();

        gv.getNavigationSelection(1);
        boolean bHasUpRow = rowContext.isPreviousEnabled();
        boolean bHasDownRow = rowContext.isNextEnabled();
        
        if (bHasRowNav)
        {
            TableLayoutBean _rowNavTable = new TableLayoutBean();
            RowLayoutBean _rowNavRow = new RowLayoutBean();
            _rowNavTable.addIndexedChild(_rowNavRow);
            navBar.getRowNavCell().addIndexedChild(_rowNavTable);

            // add error image if needed
            addNavigationErrorImage(context, gv, _rowNavRow, 1);

            LinkBean image = null;
             StyledTextBean text = new StyledTextBean();
            // the core script bean may be unavailable
            ScriptBean script = CaboUtils.getBICoreScriptBean(context);
	    // The core script bean is attached to the first label when it is available.
	    if(script != null) 
            {
                text.addIndexedChild(script);
            }
            
            text.setText(gv.getResourceString("Up"));
            if (bHasUpRow) 
            {
                IconBean icon = IconBean.getIconBean(context, "biGridViewNavUpEnabled");
                image = new LinkBean();
                image.addIndexedChild(icon);
                image.setShortDesc(gv.getResourceString("Navigate Up"));
                text.setStyleClass(_getStyleClassName(gv, "OraBINavBarActiveLink"));
                // Only enabled arrows get submit scripts (bi_prevrows or bi_nextrows) on both the
                // icon and the label. Disabled ones use inactive styles and no script.
                setNavJavascript(context, gv, parentFormName, image, text, "bi_prevrows", partialTargets);
            }
            else
            {
                IconBean icon = IconBean.getIconBean(context, "biGridViewNavUpDisabled");
                image = new LinkBean();
                image.addIndexedChild(icon);
                image.setShortDesc(gv.getResourceString("Navigate Up Disabled"));
                text.setStyleClass(_getStyleClassName(gv, "OraBINavBarInactiveLink"));
            }
            
            addToRow(_rowNavRow, image);
            addToRow(_rowNavRow, new SpacerBean(5, 1));
            addToRow(_rowNavRow, text, true);
            addToRow(_rowNavRow, new SpacerBean(10, 1));
            
            // The drop-down between the arrows offers page sizes for rows, named "bi_rownav" plus
            // the bean name.
            ChoiceBean choice = 
                getNavChoiceBean(context, gv, da, rowContext, "bi_rownav", 
                     "NAVBAR_ROWS_FORMAT","NAVBAR_1ROW", "RowNavOptions");
            addToRow(_rowNavRow, choice);
            
            text = new StyledTextBean();
            text.setText(gv.getResourceString("Down"));
            if (bHasDownRow) 
            {
                IconBean icon = IconBean.getIconBean(context, "biGridViewNavDownEnabled");
                image = new LinkBean();
                image.addIndexedChild(icon);
                image.setShortDesc(gv.getResourceString("Navigate Down"));
                text.setStyleClass(_getStyleClassName(gv, "OraBINavBarActiveLink"));
                setNavJavascript(context, gv, parentFormName, image, text, "bi_nextrows", partialTargets);
            }
            else
            {
                IconBean icon = IconBean.getIconBean(context, "biGridViewNavDownDisabled");
                image = new LinkBean();
                image.addIndexedChild(icon);
                image.setShortDesc(gv.getResourceString("Navigate Down Disabled"));
                text.setStyleClass(_getStyleClassName(gv, "OraBINavBarInactiveLink"));
            }
                
            addToRow(_rowNavRow, new SpacerBean(5, 1));
            addToRow(_rowNavRow, text, true);
            addToRow(_rowNavRow, new SpacerBean(5, 1));
            addToRow(_rowNavRow, image);
            
            // add error message if needed
            addNavigationErrorText(navBar, gv, 1);
        }
        else
        {
            // empty navbar
            navBar.getRowNavCell().addIndexedChild(new HTMLWebBean("br"));
		}

        if (bHasColNav)
        {
            TableLayoutBean _colNavTable = new TableLayoutBean();
            RowLayoutBean _colNavRow = new RowLayoutBean();
            _colNavTable.addIndexedChild(_colNavRow);
            navBar.getColNavCell().addIndexedChild(_colNavTable);

            // add error image if needed
            addNavigationErrorImage(context, gv, _colNavRow, 0);
            
            LinkBean image = null;
            StyledTextBean text = new StyledTextBean();
            // the core script bean may be unavailable
            ScriptBean script = CaboUtils.getBICoreScriptBean(context);
	    if(script != null) 
            {
                text.addIndexedChild(script);
            }
            // In reading direction 1 the previous arrow is labeled Left and the next arrow Right.
            // Other directions swap both labels and tooltips, while the events stay bi_prevcols
            // and bi_nextcols.
            if(context.getLocaleContext().getReadingDirection() == 1) 
            {
                text.setText(gv.getResourceString("Left"));
            } else {
                text.setText(gv.getResourceString("Right"));
            }
            if (bHasLeftCol)
            {
                IconBean icon = IconBean.getIconBean(context, "biGridViewNavLeftEnabled");
                image = new LinkBean();
                image.addIndexedChild(icon);
                if(context.getLocaleContext().getReadingDirection() == 1) 
                {
                    icon.setShortDesc(gv.getResourceString("Navigate Left"));
                } else {
                    icon.setShortDesc(gv.getResourceString("Navigate Right"));
                }
                text.setStyleClass(_getStyleClassName(gv, "OraBINavBarActiveLink"));
                setNavJavascript(context, gv, parentFormName, image, text, "bi_prevcols", partialTargets);
            }
            else
            {
                IconBean icon = IconBean.getIconBean(context, "biGridViewNavLeftDisabled");
                image = new LinkBean();
                image.addIndexedChild(icon);
                if(context.getLocaleContext().getReadingDirection() == 1) 
                {
                    icon.setShortDesc(gv.getResourceString("Navigate Left Disabled"));
                } else {
                    icon.setShortDesc(gv.getResourceString("Navigate Right Disabled"));
                }
                text.setStyleClass(_getStyleClassName(gv, "OraBINavBarInactiveLink"));
            }

            addToRow(_colNavRow, image);
            addToRow(_colNavRow, new SpacerBean(5, 1));
            addToRow(_colNavRow, text, true);
            addToRow(_colNavRow, new SpacerBean(10, 1));
            ChoiceBean choice = getNavChoiceBean(context, gv, da, colContext, "bi_colnav",
                "NAVBAR_COLUMNS_FORMAT", "NAVBAR_1COL", "ColumnNavOptions");
            addToRow(_colNavRow, choice);
            text = new StyledTextBean();
            if(context.getLocaleContext().getReadingDirection() == 1) 
            {
                text.setText(gv.getResourceString("Right"));
            } else {
                text.setText(gv.getResourceString("Left"));
            }
            if (bHasRightCol)
            {
                IconBean icon = IconBean.getIconBean(context, "biGridViewNavRightEnabled");
                image = new LinkBean();
                image.addIndexedChild(icon);
                if(context.getLocaleContext().getReadingDirection() == 1) 
                {
                    icon.setShortDesc(gv.getResourceString("Navigate Right"));
                } else {
                    icon.setShortDesc(gv.getResourceString("Navigate Left"));
                }
                text.setStyleClass(_getStyleClassName(gv, "OraBINavBarActiveLink"));
                setNavJavascript(context, gv, parentFormName, image, text, "bi_nextcols", partialTargets);
            }
            else
            {
                IconBean icon = IconBean.getIconBean(context, "biGridViewNavRightDisabled");
                image = new LinkBean();
                image.addIndexedChild(icon);
                if(context.getLocaleContext().getReadingDirection() == 1) 
                {
                    icon.setShortDesc(gv.getResourceString("Navigate Right Disabled"));
                } else {
                    icon.setShortDesc(gv.getResourceString("Navigate Left Disabled"));
                }
                text.setStyleClass(_getStyleClassName(gv, "OraBINavBarInactiveLink"));
            }
            
            addToRow(_colNavRow, new SpacerBean(5, 1));
            addToRow(_colNavRow, text, true);
            addToRow(_colNavRow, new SpacerBean(5, 1));
            addToRow(_colNavRow, image);
            
            // add error message if needed
            addNavigationErrorText(navBar, gv, 0);
        }
        else
        {
            // empty navbar
            navBar.getColNavCell().addIndexedChild(new HTMLWebBean("br"));
        }
      
        // The visible end row is start + block, clamped to the extent. A block size of 0 shows all
        // rows. For example, start 100, block 100 and extent 150 gives 150.
        int endRow = gv.getStartRow() + rowContext.getBlockSize();
        if (rowContext.getBlockSize() == 0 || endRow > rowContext.getExtent())
        {
            endRow = rowContext.getExtent();
        }
            
        int endCol = gv.getStartColumn() + colContext.getBlockSize();
        if (colContext.getBlockSize() == 0 || endCol > colContext.getExtent())
        {
            endCol = colContext.getExtent();
        }
            
        // The status format depends on which edges are fully fetched. Totals are shown only for
        // fully fetched edges. For example, rows 101 to 150 of 150 with only row paging gives
        // {101, 150, 150} for NAVBAR_ROW_STATUS_FORMAT.
        String status = null;
        if (rowContext.isAllSlicesFetched() && colContext.isAllSlicesFetched())
        {
             if (bHasRowNav && bHasColNav)
             {
                String[] p = { String.valueOf(rowContext.getStartSlice() + 1), String.valueOf(endRow),
                    String.valueOf(rowContext.getExtent()),
                    String.valueOf(colContext.getStartSlice() + 1), String.valueOf(endCol),
                    String.valueOf(colContext.getExtent()) };
                status = MessageFormat.format(gv.getResourceString("NAVBAR_ROWCOL_STATUS_FORMAT"), p);
             }
             else if (bHasRowNav)
             {
                String[] p = { String.valueOf(rowContext.getStartSlice() + 1), String.valueOf(endRow),
                    String.valueOf(rowContext.getExtent()) };
                status = MessageFormat.format(gv.getResourceString("NAVBAR_ROW_STATUS_FORMAT"), p);
             }                      
             else if (bHasColNav)
             {
                String[] p = { String.valueOf(colContext.getStartSlice() + 1), String.valueOf(endCol),
                        String.valueOf(colContext.getExtent()) };
                status = MessageFormat.format(gv.getResourceString("NAVBAR_COL_STATUS_FORMAT"), p);
             }
        }            
        else if (colContext.isAllSlicesFetched())
        {
             if (bHasRowNav && bHasColNav)
             {
                String[] p = { String.valueOf(rowContext.getStartSlice() + 1), String.valueOf(endRow),
                    String.valueOf(colContext.getStartSlice() + 1), String.valueOf(endCol),
                    String.valueOf(colContext.getExtent()) };
                status = MessageFormat.format(gv.getResourceString("NAVBAR_ROWCOL_INCFETCHROWS_STATUS_FORMAT"), p);                  
             }
             else if (bHasRowNav)
             {
                String[] p = { String.valueOf(gv.getStartRow() + 1), String.valueOf(endRow) };
                status = MessageFormat.format(gv.getResourceString("NAVBAR_ROW_INCFETCH_STATUS_FORMAT"), p);
             }                      
             else if (bHasColNav)
             {
                String[] p = { String.valueOf(colContext.getStartSlice() + 1), String.valueOf(endCol),
                    String.valueOf(colContext.getExtent()) };
                status = MessageFormat.format(gv.getResourceString("NAVBAR_COL_STATUS_FORMAT"), p);
             }                
        }
        else if (rowContext.isAllSlicesFetched())
        {
            if (bHasRowNav && bHasColNav)
            {
                String[] p = { String.valueOf(rowContext.getStartSlice() + 1), String.valueOf(endRow),
                    String.valueOf(rowContext.getExtent()),
                    String.valueOf(colContext.getStartSlice() + 1), String.valueOf(endCol)};
                status = MessageFormat.format(gv.getResourceString("NAVBAR_ROWCOL_INCFETCHCOLS_STATUS_FORMAT"), p);
            }
            else if (bHasRowNav)
            {
                String[] p = { String.valueOf(rowContext.getStartSlice() + 1), String.valueOf(endRow),
                    String.valueOf(rowContext.getExtent()) };
                status = MessageFormat.format(gv.getResourceString("NAVBAR_ROW_STATUS_FORMAT"), p);
            }                      
            else if (bHasColNav)
            {
                String[] p = { String.valueOf(colContext.getStartSlice() + 1), String.valueOf(endCol)};
                status = MessageFormat.format(gv.getResourceString("NAVBAR_COL_INCFETCH_STATUS_FORMAT"), p);
            }                
        }
        else if (bHasRowNav && bHasColNav)
        {
            String[] p = { String.valueOf(gv.getStartRow() + 1), String.valueOf(endRow),
                String.valueOf(gv.getStartColumn() + 1), String.valueOf(endCol)};
            status = MessageFormat.format(gv.getResourceString("NAVBAR_ROWCOL_INCFETCH_STATUS_FORMAT"), p);
        }
        else if (bHasRowNav)
        {
            String[] p = { String.valueOf(gv.getStartRow() + 1), String.valueOf(endRow) };
            status = MessageFormat.format(gv.getResourceString("NAVBAR_ROW_INCFETCH_STATUS_FORMAT"), p);
        }
        else if (bHasColNav)
        {
            String[] p = { String.valueOf(gv.getStartColumn() + 1), String.valueOf(endCol)};
            status = MessageFormat.format(gv.getResourceString("NAVBAR_COL_INCFETCH_STATUS_FORMAT"), p);
        }

            
        // The status text is padded by 10px spacers on each side in the status cell.
        StyledTextBean statusBean = new StyledTextBean(status, _getStyleClassName(gv, "OraBINavBarViewOnly"));
      
        navBar.getStatusAreaCell().addIndexedChild(new SpacerBean(10,1));
        navBar.getStatusAreaCell().addIndexedChild(statusBean);
        navBar.getStatusAreaCell().addIndexedChild(new SpacerBean(10,1));
            
        return navBar;            
    }

    /**
     * Builds the page-size drop-down for one edge. The options are powers of ten from 100 below
     * the extent, the block size, the middle increment (rows only) and 1, each with a value "s" +
     * size. Level options come last. The previously chosen value is selected, otherwise the
     * block-size option.
     */
    protected ChoiceBean getNavChoiceBean(RenderingContext context, ThinGridView gv, 
        DataAccess da, EdgeContext edgeContext, String choiceName, String choiceNFormat, 
        String choice1Format, String choiceShortDescKey)
        throws DataException
    {           
        String lastSelection = gv.getNavigationSelection(edgeContext.getEdge());
        ChoiceBean choice = new ChoiceBean(context.getURLEncoder().encodeParameter(
                            new StringBuffer(String.valueOf(choiceName)).append(gv.getThinBeanName()).toString()));
        choice.setStyleClass(_getStyleClassName(gv, "OraBIFieldText"));
        choice.setShortDesc(gv.getResourceString(choiceShortDescKey));
		OptionBean defaultOption = null;
		int optionCount = 0;
        boolean bFoundLastSelection = false;
        defaultOption= new OptionBean();
        if (edgeContext.isNextEnabled() || edgeContext.isPreviousEnabled())
        {
            ArrayList extraOptions = new ArrayList();
            // For extent 5000 the loop collects 100 and 1000, and the reverse loop adds "s1000"
            // then "s100". An extent of 100 or less adds none.
            for (int navSize = 100;  navSize < edgeContext.getExtent();  navSize = navSize * 10)
            {
                String tmp = String.valueOf(navSize);
                extraOptions.add(tmp);
                optionCount++;
            }
            // Reverse order, to create ascending list
            for (int i = extraOptions.size();  i > 0;  i--)
            {
                String tmp = (String)extraOptions.get(i-1);
                if (addNavOption(choice, MessageFormat.format(
                        gv.getResourceString(choiceNFormat), new String[] { tmp }),
                        new StringBuffer("s").append(tmp).toString(), lastSelection))
                { 
                    bFoundLastSelection = true;
                }
            }

            // The block-size option is kept in defaultOption so it can be selected when no option
            // matched the last selection.
            String tmp = String.valueOf(edgeContext.getBlockSize());

            optionCount++;
            
            defaultOption.setText(MessageFormat.format(
                    gv.getResourceString(choiceNFormat), new String[] { tmp }));

            defaultOption.setValue(new StringBuffer("s").append(tmp).toString());

            if (addNavOption(choice, defaultOption, lastSelection))
                bFoundLastSelection = true;
                                        
            if (edgeContext.getEdge() == 1)
            {
                int _increment = gv.getRowNavigationMiddleIncrement();
                if (_increment > 0)
                {
                    tmp = String.valueOf(_increment);
                    optionCount++;
                    if (addNavOption(choice, MessageFormat.format(
                        gv.getResourceString(choiceNFormat), new String[] { tmp }),
                        new StringBuffer("s").append(tmp).toString(), lastSelection))
                    {
                        bFoundLastSelection = true;
                    }
                }
            }
            optionCount++;
            if (addNavOption(choice, gv.getResourceString(choice1Format),
                new StringBuffer("s").append(String.valueOf(1)).toString(),
                lastSelection))
            {
                bFoundLastSelection = true;
            }
        }                

        // The change handler receives the choice, its first two options and the count of page-size
        // options, which excludes level options added afterwards.
        String js = new StringBuffer("bi_navOnChange(this,")
                .append(choice.getName()).append("[")
                .append(String.valueOf(0)).append("],")
                .append(choice.getName()).append("[")
                .append(String.valueOf(1)).append("],")
                .append(String.valueOf(optionCount)).append(")").toString();
        choice.setOnChange(js);
        if (addLevelOptions(context, gv, da, edgeContext, choice, lastSelection))
            bFoundLastSelection = true;

        if (! bFoundLastSelection)
            defaultOption.setSelected(true);

        // if there are no navigation options, disable the choice
        if (choice.getIndexedChildCount(context) == 0)
            choice.setDisabled(true);

        return choice;
    }

	/** Adds level options to the navigation choice; returns true if the last selection was among them. */
	protected abstract boolean addLevelOptions(RenderingContext context,
											   ThinGridView gv, DataAccess da,
											   EdgeContext edgeContext, ChoiceBean choice, String lastSelection)
		throws DataException;

    /**
     * Puts the three navigation cells into one table, adds error rows under the row or column cell
     * where set, and then clears the grid's stored errors so they show only once. The same table
     * is added to both the top and bottom bar cells, each spanning navSpan columns.
     */
    protected void createNavigationControls(RenderingContext context, ThinGridView gv, NavigationBarCells cells, RowLayoutBean topNavBar, RowLayoutBean bottomNavBar, int navSpan) 
    {
        TableLayoutBean navTable = new TableLayoutBean();        
        navTable.setWidth("100%");
        RowLayoutBean navRow = new RowLayoutBean();
        navRow.addIndexedChild(cells.getRowNavCell());
        navRow.addIndexedChild(cells.getStatusAreaCell());
        navRow.addIndexedChild(cells.getColNavCell());
        navTable.addIndexedChild(navRow);
      
        // add error message if needed
        if (cells.getRowNavErrorCell() != null)
        {
            RowLayoutBean errorRow = new RowLayoutBean(); 
            errorRow.addIndexedChild(cells.getRowNavErrorCell());
            // add empty cells to fill out other two columns
            CellFormatBean errorCell = new CellFormatBean();
            errorCell.setHeaders("");
            errorCell.addIndexedChild(new HTMLWebBean("br"));
            errorRow.addIndexedChild(errorCell);
            errorCell = new CellFormatBean();
            errorCell.setHeaders("");
            errorCell.addIndexedChild(new HTMLWebBean("br"));
            errorRow.addIndexedChild(errorCell);
            navTable.addIndexedChild(errorRow);

         gv.setNavigationError(1, null);
            
        }
        
        if (cells.getColNavErrorCell() != null)
        {
            RowLayoutBean errorRow = new RowLayoutBean(); 
            // add empty cells to fill out other two columns
            CellFormatBean errorCell = new CellFormatBean();
            errorCell.setHeaders("");
            errorCell.addIndexedChild(new HTMLWebBean("br"));
            errorRow.addIndexedChild(errorCell);
            errorCell = new CellFormatBean();
            errorCell.setHeaders("");
            errorCell.addIndexedChild(new HTMLWebBean("br"));
            errorRow.addIndexedChild(errorCell);
            errorRow.addIndexedChild(cells.getColNavErrorCell());
            navTable.addIndexedChild(errorRow);
            gv.setNavigationError(0, null);
        }

		topNavBar.setStyleClass("OraBGAccentLight");
		// add top navbar 
        CellFormatBean topNavCell = new CellFormatBean(navSpan, 1);
        topNavCell.setHeaders("");
		if (CaboUtils.isIE(context))
		{
			topNavCell.setStyleClass("OraBITopNavBorder");   
		}   		
        topNavCell.addIndexedChild(navTable);
       	topNavBar.addIndexedChild(topNavCell);

		// Add the bottom navigation row
		bottomNavBar.setStyleClass("OraBGAccentLight");
        CellFormatBean bottomNavCell = new CellFormatBean(navSpan, 1);
        bottomNavCell.setHeaders("");
		if (CaboUtils.isIE(context))
		{
			bottomNavCell.setStyleClass("OraBIBottomNavBorder");   
		}   
		bottomNavCell.addIndexedChild(navTable);
        bottomNavBar.addIndexedChild(bottomNavCell);

    }
	/**
	 * Printable borders apply only on IE, when the grid is disabled or the renderer is
	 * printer-friendly.
	 */
	protected boolean isPrintableBordersEnabled(RenderingContext context, ThinGridView gv)
	{
		return (CaboUtils.isIE(context) && (!gv.isEnabled() || m_bPrinterFriendly)) ? true : false;
	}

    /**
     * Builds edge borders for one cell relative to the visible block. A size of -1 skips that
     * edge. Side 1 marks the first row (printable mode only), 4 the last row, 2 the first column
     * and 8 the last column. Colors are black and set only in printable mode.
     */
    private ViewStyle getCellBorderStyle(boolean isPreview, int row, int col, int startRow, int startCol, int rowSize, int colSize)
    {
        ViewStyle viewStyle = new ViewStyle();
            
        Color borderColor = Color.black;
        if (rowSize != -1)
        {
            if (row == startRow && isPreview)
            {
                viewStyle.setBorderWidthUsed(1, true);
                viewStyle.setBorderStyle(1, 1);                    

                if (isPreview)
                {
                    viewStyle.setBorderColor(1, borderColor);
                }
            }

            // For example, startRow 0 and rowSize 10 put the bottom border on row 9 only.
            if (row == (startRow + rowSize - 1))
            {
                viewStyle.setBorderWidthUsed(4, true);
                viewStyle.setBorderStyle(4, 1);

                if (isPreview)
                {
                    viewStyle.setBorderColor(4, borderColor);
                }
            }
        }

        if (colSize != -1)
        {
            if (col == startCol)
            {
                viewStyle.setBorderWidthUsed(2, true);
                viewStyle.setBorderStyle(2, 1);

                if (isPreview)
                {
                    viewStyle.setBorderColor(2, borderColor);
                }
            }

            if (col == (startCol + colSize - 1))
            {
                viewStyle.setBorderWidthUsed(8, true);
                viewStyle.setBorderStyle(8, 1);

                if (isPreview)
                {
                    viewStyle.setBorderColor(8, borderColor);
                }
            }
        }

        return viewStyle;
    }

    /**
     * Attaches the same navigation event to the icon as a partial-page onclick script and to the
     * label as a partial-page href, so both trigger the same submit.
     */
    protected void setNavJavascript(
        RenderingContext context, 
        ThinGridView gv, 
        String parentFormName, 
        LinkBean image, 
        StyledTextBean text, 
        String event,
        String[] partialTargets)
    {
        String[][] params = new String[][] 
        {   
            {"source", gv.getThinBeanName()},
            {"event", event}
        };

	    image.setAttributeValue(UIConstants.ON_CLICK_ATTR, 
                                CaboUtils.getPartialPageOnClickSubmitFormScript(context, parentFormName, 
                                null, null, params,  partialTargets));

	    text.setAttributeValue(UIConstants.DESTINATION_ATTR, 
                               CaboUtils.getPartialPageHRefSubmitFormScript(context, parentFormName, 
                               null, null, params, partialTargets));
        
    }

    /**
     * Always adds the option, and marks it selected and returns true only when its value equals
     * the last selection.
     */
    protected boolean addNavOption(ChoiceBean choice, OptionBean option, String lastSelection)
    {
        boolean ret = false;
        if( (lastSelection != null) && lastSelection.equals(option.getValue()))
        {
            option.setSelected(true);
            ret = true;
        }
        
        choice.addIndexedChild(option);
        return ret;
    }
	            
    protected boolean addNavOption(ChoiceBean choice, String label, 
        String value, String lastSelection)
    {
        OptionBean option = new OptionBean(label, value);
        return addNavOption(choice, option, lastSelection);
    }
    
    /**
     * A stored navigation error for the edge appears as a warning icon whose tooltip is the error
     * text, followed by a 5px spacer.
     */
    protected void addNavigationErrorImage(RenderingContext context, ThinGridView gv, RowLayoutBean row, int edge)
    {
        if (gv.getNavigationError(edge) != null)
        {
            IconBean icon = IconBean.getIconBean(context,"http://xmlns.oracle.com/uix/ui","warning");
            LinkBean _warning = new LinkBean();
            _warning.addIndexedChild(icon);
            icon.setShortDesc(gv.getNavigationError(edge));
            addToRow(row, _warning);
            addToRow(row, new SpacerBean(5,1));
        }        
    }
    
    /**
     * The error text cell starts with a 21px spacer and is stored as the row error cell for edge 1
     * and the column error cell for any other edge.
     */
    protected void addNavigationErrorText(NavigationBarCells navBar, ThinGridView gv, int edge)
    {
        if (gv.getNavigationError(edge) != null)
        {
            CellFormatBean errorCell = new CellFormatBean();
            errorCell.setHeaders("");
            errorCell.setHAlign("center");
            errorCell.addIndexedChild(new SpacerBean(21,1));
            errorCell.addIndexedChild(new StyledTextBean(gv.getNavigationError(edge),
                _getStyleClassName(gv, "OraBINavBarViewOnly")));

            if (edge == 1)
                navBar.setRowNavErrorCell(errorCell);
            else
                navBar.setColNavErrorCell(errorCell);
        }        
    }
    
    /**
     * Each navigation element gets its own vertically centered cell with empty headers. nowrap
     * keeps labels on one line.
     */
    protected void addToRow(RowLayoutBean row, UINode node, boolean nowrap)
    {
        CellFormatBean _cell = new CellFormatBean();
        _cell.setHeaders("");
        if (nowrap)
        {
            _cell.setWrappingDisabled(true);
        }
        _cell.setVAlign("middle");
        _cell.addIndexedChild(node);
         
        row.addIndexedChild(_cell);    
    }

    protected void addToRow(RowLayoutBean row, UINode node)
    {
        addToRow(row, node, false);
    }
        
}
