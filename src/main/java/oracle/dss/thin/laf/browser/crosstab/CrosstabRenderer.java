/*
 * Builds the HTML crosstab as a tree of Cabo layout beans. getViewUINode reads the column (edge 0)
 * and row (edge 1) EdgeContexts and forces a fetch of the visible block. It then emits the
 * optional navigation bars, one table row per column-header layer, an optional pivot-label or
 * grabber row, and one row per visible data row that holds its row-header cells and data cells.
 * createHeaderCells works out each header cell's row and column spans from the member's extent and
 * depth, clipped to the visible block, and records the cell's ID in a shared HeaderInfo, so each
 * data cell can be given the IDs of the headers above and beside it. When data selection is
 * active, cells also get IDs and mouse handlers that drive a client-side selection model named
 * after the bean; the other methods build the table summary, the level navigation choices and the
 * header ID strings.
 */
package oracle.dss.thin.laf.browser.crosstab;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.PropertyParseException;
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
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.crosstab.CrosstabSizingManager;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.managers.GridViewDatabodyRuleStyles;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.crosstab.CrosstabBean;
import oracle.dss.thin.beans.crosstab.CrosstabDatabody;
import oracle.dss.thin.beans.crosstab.CrosstabPivotHeader;
import oracle.dss.thin.beans.crosstab.Level;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.CellBorderBean;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.util.NoMacFormValueBean;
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
 * Crosstab layout on top of GridViewRenderer; helpers such as createDataCell, createCornerCell,
 * createNavigationBarCells and getDrillImage are inherited rather than defined here.
 */
public class CrosstabRenderer extends GridViewRenderer
{
	/**
	 * Holds the same image path that is appended inline to the image base URI for the indent and
	 * drill spacer images in createHeaderCells.
	 */
	protected static final String _TRANSPARENT_IMAGE = "bi/t.gif";
	
	/**
	 * Printer-friendly mode starts off; while it stays false, getViewUINode may turn on selection
	 * mode.
	 */
	public CrosstabRenderer()
	{
		m_bPrinterFriendly = false;
	}

	/**
	 * Returns the ThinCrosstab stored on the node, or a new empty crosstab with the context's
	 * locale after logging a localized message naming ThinCrosstab and CrosstabBean.
	 */
	public ThinGridView getGridView(RenderingContext context, UINode node)
	{
		ThinCrosstab crosstab = (ThinCrosstab)node.getAttributeValue(context, CrosstabBean.CROSSTAB_ATTR);
		if (crosstab == null)
		{
			crosstab =  new ThinCrosstab();
			crosstab.setLocale(context.getLocaleContext().getLocale());
			context.getErrorLog().logMessage(MessageFormat.format(crosstab.getResourceString("19051"), new String[] {
                      "ThinCrosstab", "CrosstabBean"
                  }));
		}

		return crosstab;
	}

	/**
	 * Returns null for every grid view, so no navigation bar bean is supplied through this hook.
	 */
	public UINode getNavigationBarBean(ThinGridView gv) throws DataException
	{
		return null;
	}
	
	/**
	 * Order matters here: the data block is fetched before any value is read, HeaderInfo is filled
	 * while the header rows are built, and only then are data cells created, because each data
	 * cell reads its header IDs from HeaderInfo. The returned node is either the table or a span
	 * that wraps the table and the selection scripts.
	 */
	public UINode getViewUINode(RenderingContext rc, UINode uiNode, ThinGridView gridView, String parentFormName, boolean bVirtualFontsEnabled, String defaultFontFamily, boolean bNavigationEnabled, boolean bEditingEnabled) throws DataException
	{
		ThinCrosstab crosstab = (ThinCrosstab)gridView;
		boolean suppressFontName = false;
		// The font name is suppressed only when the locale is CJK and the crosstab's suppress
		// setting equals 1.
		if (CaboUtils.isLocaleCJK(crosstab.getLocale()))
			if (crosstab.getSuppressFontName() == 1)
				suppressFontName = true;

		CrosstabSizingManager csm = crosstab.getCrosstabSizingManager();
		DataAccess da = crosstab.getModel().getDataAccess();
		GridViewRenderer.EdgeContext colContext = new GridViewRenderer.EdgeContext(crosstab, da, 0);
		GridViewRenderer.EdgeContext rowContext = new GridViewRenderer.EdgeContext(crosstab, da, 1);
		// A header is drawn only when its edge is visible in the data and the header component
		// itself is visible; the databody additionally needs a non-zero extent on both edges.
		boolean bDisplayColumnHeader = colContext.isEdgeVisible() && ((CrosstabPivotHeader)crosstab.getColumnHeader()).isVisible();
		boolean bDisplayRowHeader = rowContext.isEdgeVisible() && ((CrosstabPivotHeader)crosstab.getRowHeader()).isVisible();
		boolean bDisplayDatabody = colContext.getExtent() > 0 && rowContext.getExtent() > 0 && ((CrosstabDatabody)crosstab.getDatabody()).isVisible();
		// The corner area exists only when both headers are shown, because it sits where the
		// row-header columns meet the column-header rows.
		boolean bDisplayCornerComponent = bDisplayRowHeader && bDisplayColumnHeader;
		RowLayoutBean topNavBar = null;
		RowLayoutBean bottomNavBar = null;
		// Selection mode needs an enabled crosstab, non-printer-friendly output and data selection
		// turned on, and is used for Mozilla as well as IE.
		boolean bIESelectMode = crosstab.isEnabled() && !m_bPrinterFriendly && crosstab.isDataSelectionEnabled() && (CaboUtils.isIE(rc) || CaboUtils.isMozilla(rc));
		boolean bPivotLabels = crosstab.isPivotLabelVisible();
		HTMLWebBean br = new HTMLWebBean("br");
		// Name of the JavaScript selection-model variable, for example "ct1_smodel" for bean
		// "ct1"; every generated handler string refers to it, and it is declared near the end of
		// this method.
		String selModelName = (new StringBuffer()).append(crosstab.getThinBeanName()).append("_smodel").toString();
		String selPrefix = crosstab.getThinBeanName();
		GridViewRenderer.NavigationBarCells navCells = createNavigationBarCells(rc, crosstab, da, parentFormName, rowContext, colContext, bNavigationEnabled);
		if (navCells != null)
		{
			topNavBar = new RowLayoutBean();
			bottomNavBar = new RowLayoutBean();
			// The navigation bars span the visible columns, plus the row-header layers, plus one
			// grabber column when one is drawn. Example: visible extent 10 with start slice 4
			// gives 6; two row layers make 8; pivot labels add 1 for a total of 9.
			int navSpan = colContext.getVisibleExtent() - colContext.getStartSlice();
			if (bDisplayRowHeader)
			{
				navSpan += rowContext.getLayerCount();
				if (bPivotLabels || bIESelectMode)
					navSpan++;
			}
			createNavigationControls(rc, crosstab, navCells, topNavBar, bottomNavBar, navSpan);
		}
		// Sized from both contexts; createHeaderCells writes into it and createDataCell reads from
		// it through getHeaderString.
		HeaderInfo headerInfo = new HeaderInfo(colContext, rowContext);
		// Both arrays are indexed by edge, with index 0 for columns and index 1 for rows; the end
		// slice is inclusive, hence the minus one.
		int startSlice[] = new int[2];
		int endSlice[] = new int[2];
		startSlice[0] = colContext.getStartSlice();
		endSlice[0] = colContext.getVisibleExtent() - 1;
		startSlice[1] = rowContext.getStartSlice();
		endSlice[1] = rowContext.getVisibleExtent() - 1;
		// Fetches the visible rectangle once up front, so the per-cell reads that follow do not
		// trigger separate fetches.
		if (!da.isFetched(startSlice, endSlice))
			da.forceFetch(startSlice, endSlice);
		TableLayoutBean table = createGridViewTable(rc, uiNode, gridView, getSummary(gridView));
		if (topNavBar != null)
			table.addIndexedChild(topNavBar);
		int totColWidth = 0;
		// Total width in pixels of every rendered column, used as the denominator for percentage
		// sizing (mode 2). Example: row-header widths 100 and 50 plus columns totalling 250 give
		// 400, so a 150-pixel header area becomes "37%".
		if (crosstab.getHTMLColumnSizing() != 0)
		{
			if (bDisplayRowHeader)
			{
				for (int layer = 0; layer < rowContext.getLayerCount(); layer++)
					totColWidth += csm.getRowHeaderColumnWidth(layer);

			}
			for (int col = colContext.getStartSlice(); col < colContext.getVisibleExtent(); col++)
				totColWidth += csm.getColumnWidth(col);

		}
		// Current positions on edge 2, passed unchanged to the decimal-alignment setup and to
		// every data cell.
		int currentHPos[] = da.getEdgeCurrentHPos(2);
		ColumnDescription colDescriptions[] = null;
		DataCellDescription cellDescriptions[][] = null;
		// Precomputes per-column and per-cell descriptions for decimal alignment. Both arrays are
		// indexed relative to the start slice: with start 3 and visible extent 7 there are 4
		// columns, and column 5 lands at index 2.
		if (crosstab.isDecimalAlignmentEnabled())
		{
			int colStartSlice = colContext.getStartSlice();
			int colVisibleExtent = colContext.getVisibleExtent();
			colDescriptions = new ColumnDescription[colVisibleExtent - colStartSlice];
			cellDescriptions = new DataCellDescription[colVisibleExtent - colStartSlice][];
			GridViewRuleFormatter gridViewRuleFormatter = (GridViewRuleFormatter)crosstab.getGridViewFormatManager();
			GridViewDatabodyRuleStyles gridViewDatabodyRuleStyles = (GridViewDatabodyRuleStyles)crosstab.getGridViewDatabodyStyleManager();
			for (int iCol = colStartSlice; iCol < colVisibleExtent; iCol++)
			{
				cellDescriptions[iCol - colStartSlice] = new DataCellDescription[rowContext.getVisibleExtent() - rowContext.getStartSlice()];
				colDescriptions[iCol - colStartSlice] = populateDataCellDescriptions(rc, crosstab, gridViewRuleFormatter, gridViewDatabodyRuleStyles, colStartSlice, iCol, rowContext.getStartSlice(), rowContext.getVisibleExtent(), currentHPos, cellDescriptions);
			}

		}
		String clear_script = null;
		// Click handler for the corner areas that clears the whole client selection; returning
		// false cancels the browser's default click action.
		if (bIESelectMode)
		{
			StringBuffer clearScript = new StringBuffer(50);
			clearScript.append("_bi_unselectAll(");
			clearScript.append(selModelName);
			clearScript.append(");return false;");
			clear_script = clearScript.toString();
		}
		CellFormatBean cellFormat = null;
		int corner_col_span = 0;
		// One table row per column-header layer; the corner cells for that row come before its
		// header cells.
		for (int layer = 0; layer < colContext.getLayerCount(); layer++)
		{
			RowLayoutBean row = new RowLayoutBean();
			// With pivot labels every layer row gets its own corner label cell; without them a
			// single corner cell is added on layer 0 and spans all column layers.
			if (bDisplayCornerComponent)
				if (bPivotLabels)
				{
					// Spans the row-header columns plus the extra grabber column that the row loop
					// adds when pivot labels are on, and is one row high.
					cellFormat = DataviewRenderer.createCellFormatBean(rowContext.getLayerCount() + 1, 1);
					cellFormat.setID((new StringBuffer(String.valueOf(String.valueOf("corner_c")))).append(layer).toString());
					cellFormat.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
					cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIColumnHeader"));
					if (bIESelectMode)
						cellFormat.setOnClick(clear_script);
					GridViewHeaderRuleStyles crosstabHeaderRuleStyles = (GridViewHeaderRuleStyles)crosstab.getGridViewHeaderStyleManager();
					// The dimension name is the raw value for the header style rules; slice -1
					// asks for a layer-level style rather than a member's style.
					Object rawValue = da.getLayerMetadata(0, layer, "dimName");
					ViewStyle vs = crosstabHeaderRuleStyles.getMetadataStyle(crosstab, rawValue, crosstab.getColumnHeaderViewStyle(), 0, layer, -1);
					// Word wrapping is disabled unless the view style explicitly sets a wrap
					// value.
					if (vs.isWordWrapEnabledUsed())
					{
						cellFormat.setWrappingDisabled(!vs.isWordWrapEnabled());
					} else
					{
						cellFormat.setWrappingDisabled(true);
					}
					CSSStyle textInlineStyle = DataviewRenderer.generateTextStyle(rc, vs, bVirtualFontsEnabled, defaultFontFamily, suppressFontName);
					CSSStyle inlineStyle = DataviewRenderer.generateInlineStyle(rc, vs, bVirtualFontsEnabled, defaultFontFamily, isPrintableBordersEnabled(rc, crosstab), suppressFontName);
					// On Netscape the text alignment goes onto the label's span style; on other
					// browsers it goes onto the cell's inline style. Reading direction 1 aligns
					// right, any other direction aligns left.
					if (CaboUtils.isNetscape(rc))
					{
						if (textInlineStyle == null)
							textInlineStyle = new CSSStyle();
						if (rc.getLocaleContext().getReadingDirection() == 1)
						{
							textInlineStyle.setProperty("text-align", "right");
						} else
						{
							textInlineStyle.setProperty("text-align", "left");
						}
					} else
					{
						if (inlineStyle == null)
							inlineStyle = new CSSStyle();
						if (rc.getLocaleContext().getReadingDirection() == 1)
						{
							inlineStyle.setProperty("text-align", "right");
						} else
						{
							inlineStyle.setProperty("text-align", "left");
						}
					}
					if (inlineStyle != null)
						cellFormat.setInlineStyle(inlineStyle);
					// The span ID is the bean name plus "plDiv" plus the layer, for example
					// "ct1plDiv0"; the offset script below looks the span up by this ID.
					HTMLWebBean _span = new HTMLWebBean("span");
					_span.setID((new StringBuffer(String.valueOf(crosstab.getThinBeanName()))).append("plDiv").append(layer).toString());
					cellFormat.addIndexedChild(_span);
					StyledTextBean styledTextBean = new StyledTextBean();
					if (isPivotLabelTextDisplayed(crosstab, 0, layer))
						styledTextBean.setText(crosstab.getLayerLabel(da, 0, layer));
					// A drill icon is added only when the layer's drill state metadata is an
					// Integer.
					Object drillState = da.getLayerMetadata(0, layer, "dimDrillState");
					if (drillState != null && (drillState instanceof Integer))
					{
						BaseWebBean drillImage = getDrillImage(rc, crosstab, (Integer)drillState, 0, layer, -1, parentFormName, bNavigationEnabled, null);
						if (drillImage != null)
							_span.addIndexedChild(drillImage);
					}
					_span.addIndexedChild(styledTextBean);
					// Only read inside the branch that requires reading direction 1, where its
					// value is always "left".
					String direction = "left";
					if (rc.getLocaleContext().getReadingDirection() != 1)
						direction = "right";
					// The core script bean is attached to the span ahead of the script that calls
					// bi_getPivotLabelMargin.
					ScriptBean biCoreScript = CaboUtils.getBICoreScriptBean(rc);
					if (biCoreScript != null)
						_span.addIndexedChild(biCoreScript);
					// For reading direction 1 on IE or Mozilla, the span is positioned relatively,
					// and a script sets its left offset to the negated pivot-label margin computed
					// from the bean's plDiv prefix and this span's ID.
					if (rc.getLocaleContext().getReadingDirection() == 1 && (CaboUtils.isIE(rc) || CaboUtils.isMozilla(rc)))
					{
						if (textInlineStyle == null)
							textInlineStyle = new CSSStyle();
						textInlineStyle.setProperty("position", "relative");
						ScriptBean _spanScript = new ScriptBean();
						_spanScript.setText((new StringBuffer(String.valueOf(String.valueOf("document.getElementById('")))).append(_span.getID()).append("').style.").append(direction).append("= -(bi_getPivotLabelMargin('").append(crosstab.getThinBeanName()).append("plDiv").append("','").append(_span.getID()).append("'))").toString());
						_span.addIndexedChild(_spanScript);
					}
					// Applied after the position property has been added, so the span's style
					// attribute includes it.
					if (textInlineStyle != null)
						_span.setHTMLAttributeValue("style", textInlineStyle.toInlineString());
					row.addIndexedChild(cellFormat);
				} 
				else if (layer == 0)
				{
					// Corner cell sized by the row layer count and the column layer count, built
					// by the inherited helper.
					cellFormat = createCornerCell(rc, rowContext.getLayerCount(), colContext.getLayerCount(), crosstab);
					if (crosstab.getHTMLColumnSizing() != 0)
					{
						int colWidth = 0;
						for (int i = 0; i < rowContext.getLayerCount(); i++)
							colWidth += csm.getRowHeaderColumnWidth(i);

						// Example for percentage mode: a header width of 150 out of a total of 400
						// gives (150*100)/400 = 37 with integer division, so the width is "37%".
						if (crosstab.getHTMLColumnSizing() == 2)
							cellFormat.setWidth((new StringBuffer(String.valueOf(Integer.toString((colWidth * 100) / totColWidth)))).append("%").toString());
						else
						if (crosstab.getHTMLColumnSizing() == 1)
							cellFormat.setWidth(Integer.toString(colWidth));
					}
					row.addIndexedChild(cellFormat);
					// In selection mode the corner cell loses its right and bottom borders. An
					// extra grabber-column cell is then added next to it, spanning every
					// column-header layer, and both cells clear the selection when clicked.
					if (bIESelectMode)
					{
						Style style = cellFormat.getInlineStyle();
						CSSStyle new_style;
						if (style != null)
						{
							new_style = new CSSStyle(style);
						} else
						{
							new_style = new CSSStyle();
						}
						new_style.setProperty("border-right", "none");
						new_style.setProperty("border-bottom", "none");
						cellFormat.setInlineStyle(new_style);
						cellFormat.setOnClick(clear_script);
						CellFormatBean cell = new CellFormatBean();
						cell.setHeaders("");
						ViewStyle vs = crosstab.getColumnHeaderViewStyle();
						CSSStyle inlineStyle = DataviewRenderer.generateInlineStyle(rc, vs, bVirtualFontsEnabled, defaultFontFamily, isPrintableBordersEnabled(rc, crosstab), suppressFontName);
						if (inlineStyle != null)
							cell.setInlineStyle(inlineStyle);
						cell.addIndexedChild(br);
						cell.setStyleClass(_getStyleClassName(crosstab, "OraBIExtraCornerComponent"));
						cell.setRowSpan(colContext.getLayerCount());
						// Grid size 0 uses a width of 9 with a 9-pixel spacer; any other size uses
						// a width of 4 with a 6-pixel spacer.
						if (_getGridViewSize(crosstab) == 0)
						{
							cell.setWidth("9");
							cell.addIndexedChild(new SpacerBean(9, 0));
						} else
						{
							cell.setWidth("4");
							cell.addIndexedChild(new SpacerBean(6, 0));
						}
						cell.setOnClick(clear_script);
						row.addIndexedChild(cell);
					}
				}
			if (bDisplayColumnHeader)
			{
				if (row == null)
					row = new RowLayoutBean();
				for (int iCol = colContext.getStartSlice(); iCol < colContext.getVisibleExtent(); iCol++)
				{
					// Returns null when this layer and slice are covered by a span from an earlier
					// cell. The column edge never takes the outline path, so at most one cell
					// comes back.
					CellFormatBean cellFormats[] = createHeaderCells(rc, parentFormName, crosstab, colContext, layer, iCol, headerInfo, bVirtualFontsEnabled, defaultFontFamily, bNavigationEnabled, suppressFontName);
					if (cellFormats != null)
					{
						cellFormat = cellFormats[0];
					} else
					{
						cellFormat = null;
					}
					if (cellFormat != null)
					{
						row.addIndexedChild(cellFormat);
						// Last layer this cell covers. Example: layer 0 with row span 2 reaches
						// layer 1. Widths are set only on cells that reach the last layer, one per
						// leaf column.
						int endLayer = layer;
						if (cellFormat.getRowSpan() > 1)
							endLayer += cellFormat.getRowSpan() - 1;
						if (endLayer == colContext.getLayerCount() - 1)
							if (crosstab.getHTMLColumnSizing() != 0)
							{
								int colWidth = csm.getColumnWidth(iCol);
								if (crosstab.getHTMLColumnSizing() == 2)
									cellFormat.setWidth((new StringBuffer(String.valueOf(Integer.toString((colWidth * 100) / totColWidth)))).append("%").toString());
								else
								if (crosstab.getHTMLColumnSizing() == 1)
									cellFormat.setWidth(Integer.toString(colWidth));
							}
						// Picks an edge style class. Example: visible extent 6, column 4 with
						// column span 2 gives 4+2 = 6, so the cell touches the right edge. A
						// column span of 0 is treated as 1.
						if (!CaboUtils.isNetscape(rc))
						{
							int _colspan = cellFormat.getColumnSpan();
							if (_colspan == 0)
								_colspan = 1;
							// The bottom classes are used only when no grabber or pivot-label row
							// follows, since that row otherwise forms the table's bottom edge.
							if (!bIESelectMode && !bPivotLabels && _colspan + iCol == colContext.getVisibleExtent() && endLayer == colContext.getLayerCount() - 1)
								cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIColumnHeaderBottomRight"));
							else
							if (_colspan + iCol == colContext.getVisibleExtent())
								cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIColumnHeaderRight"));
							else
							if (!bIESelectMode && !bPivotLabels && endLayer == colContext.getLayerCount() - 1)
								cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIColumnHeaderBottom"));
						}
					}
				}

				table.addIndexedChild(row);
			}
		}

		// Extra row beneath the column headers. It holds the row pivot labels (or a blank filler
		// cell), then the corner grabber, then one grabber cell per visible column.
		if (bDisplayColumnHeader)
			if (bPivotLabels || bIESelectMode)
			{
				// The row is added to the table before it is filled; cells added afterwards still
				// render because the table holds the same row object.
				RowLayoutBean row = new RowLayoutBean();
				table.addIndexedChild(row);
				if (bDisplayRowHeader)
					if (bPivotLabels)
					{
						// One labelled cell per row layer, with IDs "corner_r0", "corner_r1" and
						// so on, styled from the row layer's metadata style.
						for (int layer = 0; layer < rowContext.getLayerCount(); layer++)
						{
							CellFormatBean cell = DataviewRenderer.createCellFormatBean(1, 1);
							cell.setID((new StringBuffer(String.valueOf(String.valueOf("corner_r")))).append(layer).toString());
							cell.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
							cell.setStyleClass(_getStyleClassName(crosstab, "OraBIRowHeader"));
							if (bIESelectMode)
								cell.setOnClick(clear_script);
							GridViewHeaderRuleStyles crosstabHeaderRuleStyles = (GridViewHeaderRuleStyles)crosstab.getGridViewHeaderStyleManager();
							Object rawValue = da.getLayerMetadata(1, layer, "dimName");
							ViewStyle vs = crosstabHeaderRuleStyles.getMetadataStyle(crosstab, rawValue, crosstab.getRowHeaderViewStyle(), 1, layer, -1);
							CSSStyle inlineStyle = DataviewRenderer.generateInlineStyle(rc, vs, bVirtualFontsEnabled, defaultFontFamily, isPrintableBordersEnabled(rc, crosstab), suppressFontName);
							if (inlineStyle != null)
								cell.setInlineStyle(inlineStyle);
							StyledTextBean styledTextBean = new StyledTextBean();
							if (isPivotLabelTextDisplayed(crosstab, 1, layer))
								styledTextBean.setText(crosstab.getLayerLabel(da, 1, layer));
							CSSStyle textInlineStyle = DataviewRenderer.generateTextStyle(rc, vs, bVirtualFontsEnabled, defaultFontFamily, suppressFontName);
							if (textInlineStyle != null)
								styledTextBean.setInlineStyle(textInlineStyle);
							Object drillState = da.getLayerMetadata(1, layer, "dimDrillState");
							if (drillState != null && (drillState instanceof Integer))
							{
								BaseWebBean drillImage = getDrillImage(rc, crosstab, (Integer)drillState, 1, layer, -1, parentFormName, bNavigationEnabled, null);
								if (drillImage != null)
									cell.addIndexedChild(drillImage);
							}
							cell.addIndexedChild(styledTextBean);
							row.addIndexedChild(cell);
						}

					} else
					{
						// Without pivot labels, a single blank cell spanning all row-header layers
						// fills the row-header area.
						CellFormatBean cell = new CellFormatBean();
						cell.setHeaders("");
						row.addIndexedChild(cell);
						ViewStyle vs = crosstab.getRowHeaderViewStyle();
						CSSStyle inlineStyle = DataviewRenderer.generateInlineStyle(rc, vs, bVirtualFontsEnabled, defaultFontFamily, isPrintableBordersEnabled(rc, crosstab), suppressFontName);
						if (inlineStyle != null)
							cell.setInlineStyle(inlineStyle);
						cell.setColumnSpan(rowContext.getLayerCount());
						cell.setStyleClass(_getStyleClassName(crosstab, "OraBIExtraCornerComponent"));
						if (bIESelectMode)
							cell.setOnClick(clear_script);
						cell.addIndexedChild(br);
					}
				// Corner grabber cell with ID selPrefix + "_d"; its mouse-down handler passes -1
				// for both row and column.
				if (bDisplayCornerComponent)
				{
					CellFormatBean data_grabber = new CellFormatBean();
					addPrintableBorders(rc, crosstab, data_grabber);
					row.addIndexedChild(data_grabber);
					data_grabber.setID((new StringBuffer(String.valueOf(selPrefix))).append("_d").toString());
					data_grabber.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
					data_grabber.setStyleClass(_getStyleClassName(crosstab, "OraBICornerComponent"));
					// Grid size 0 gets a width of 9; any other size gets 6, the same widths used
					// for the row grabber cells.
					if (_getGridViewSize(crosstab) == 0)
					{
						data_grabber.setWidth("9");
					} else
					{
						data_grabber.setWidth("6");
					}
					HTMLWebBean div = new HTMLWebBean("div");
					data_grabber.addIndexedChild(div);
					div.addIndexedChild(br);
					if (bIESelectMode)
					{
						if (bPivotLabels)
						{
							div.setHTMLAttributeValue("class", "OraBIRowGrabber");
						} else
						{
							div.setHTMLAttributeValue("class", _getStyleClassName(crosstab, "OraBIColGrabber"));
						}
						StringBuffer buffer = new StringBuffer(50);
						buffer.append("_bi_handleMouseDown(event,");
						buffer.append(selModelName);
						buffer.append(",-1,-1);return false;");
						data_grabber.setOnMouseDown(buffer.toString());
					} else
					if (!bPivotLabels)
						div.setHTMLAttributeValue("class", _getStyleClassName(crosstab, "OraBIColGrabberNoSelection"));
				}
				// Column grabber IDs use positions relative to the start slice: with start 5,
				// column 7 becomes "ct1_e2" for bean "ct1".
				String colPrefix = (new StringBuffer(String.valueOf(selPrefix))).append("_e").toString();
				for (int iCol = colContext.getStartSlice(); iCol < colContext.getVisibleExtent(); iCol++)
				{
					CellFormatBean cell = new CellFormatBean();
					addPrintableBorders(rc, crosstab, cell);
					row.addIndexedChild(cell);
					if (iCol == colContext.getVisibleExtent() - 1)
					{
						cell.setStyleClass(_getStyleClassName(crosstab, "OraBIColumnHeaderBottomRight"));
					} else
					{
						cell.setStyleClass(_getStyleClassName(crosstab, "OraBIColumnHeaderBottom"));
					}
					String rel_slice = String.valueOf(iCol - colContext.getStartSlice());
					cell.setID((new StringBuffer(String.valueOf(colPrefix))).append(rel_slice).toString());
					cell.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
					HTMLWebBean div = new HTMLWebBean("div");
					cell.addIndexedChild(div);
					div.addIndexedChild(br);
					if (bIESelectMode)
					{
						if (bPivotLabels)
						{
							div.setHTMLAttributeValue("class", "OraBIRowGrabber");
						} else
						{
							div.setHTMLAttributeValue("class", _getStyleClassName(crosstab, "OraBIColGrabber"));
						}
						// Column grabbers pass -1 as the row and the relative column index.
						// Mouse-over returns true so drags continue, and mouse-down returns false
						// to stop the browser from selecting text.
						Object args[] = {
							selModelName, rel_slice
						};
						MessageFormat action = new MessageFormat("_bi_handleMouseDrag(event,{0},-1,{1});return true;");
						cell.setOnMouseOver(action.format(args));
						action.applyPattern("_bi_handleMouseDown(event,{0},-1,{1});return false;");
						cell.setOnMouseDown(action.format(args));
					} else
					{
						div.setHTMLAttributeValue("class", _getStyleClassName(crosstab, "OraBIColGrabberNoSelection"));
					}
				}

			}
		// ID prefixes for row grabbers ("_f") and data cells ("_c"), matching the prefix handed to
		// _bi_initSelection.
		String rowPrefix = (new StringBuffer(String.valueOf(selPrefix))).append("_f").toString();
		String cellPrefix = (new StringBuffer(String.valueOf(selPrefix))).append("_c").toString();
		// One table row per visible data row: row-header cells, then the optional grabber cell,
		// then the data cells.
		for (int iRow = rowContext.getStartSlice(); iRow < rowContext.getVisibleExtent(); iRow++)
		{
			RowLayoutBean row = null;
			if (bDisplayRowHeader)
			{
				row = new RowLayoutBean();
				for (int layer = 0; layer < rowContext.getLayerCount(); layer++)
				{
					CellFormatBean cellFormats[] = createHeaderCells(rc, parentFormName, crosstab, rowContext, layer, iRow, headerInfo, bVirtualFontsEnabled, defaultFontFamily, bNavigationEnabled, suppressFontName);
					if (cellFormats != null)
					{
						// In outline mode a row header can return two cells, the indent filler and
						// the label, and both are added in order; null entries are skipped.
						for (int iCell = 0; iCell < cellFormats.length; iCell++)
						{
							cellFormat = cellFormats[iCell];
							if (cellFormat != null)
							{
								row.addIndexedChild(cellFormat);
								if (!CaboUtils.isNetscape(rc))
								{
									int _colspan = cellFormat.getColumnSpan();
									if (_colspan == 0)
										_colspan = 1;
									int _rowspan = cellFormat.getRowSpan();
									if (_rowspan == 0)
										_rowspan = 1;
									// Right-edge classes apply only when no grabber column
									// follows. Example with 2 layers: a cell at layer 1 with
									// column span 1 gives 1+1 = 2 and touches the right edge.
									// Bottom is checked the same way on the row span.
									if (!bIESelectMode && !bPivotLabels && _colspan + layer == rowContext.getLayerCount() && _rowspan + iRow == rowContext.getVisibleExtent())
										cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIRowHeaderBottomRight"));
									else
									if (!bIESelectMode && !bPivotLabels && _colspan + layer == rowContext.getLayerCount())
										cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIRowHeaderRight"));
									else
									if (_rowspan + iRow == rowContext.getVisibleExtent())
										cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIRowHeaderBottom"));
								}
							}
						}

					}
					// In outline mode the first call already spans all row layers, so the
					// remaining layers are skipped.
					if (crosstab.isOutline())
						break;
				}

				// Row grabber cell with ID rowPrefix plus the relative row. Its handlers pass the
				// relative row and -1 as the column.
				if (bIESelectMode || bPivotLabels)
				{
					CellFormatBean cell = new CellFormatBean();
					addPrintableBorders(rc, crosstab, cell);
					if (_getGridViewSize(crosstab) == 0)
					{
						cell.setWidth("9");
					} else
					{
						cell.setWidth("6");
					}
					row.addIndexedChild(cell);
					if (iRow == rowContext.getVisibleExtent() - 1)
					{
						cell.setStyleClass(_getStyleClassName(crosstab, "OraBIRowHeaderBottomRight"));
					} else
					{
						cell.setStyleClass(_getStyleClassName(crosstab, "OraBIRowHeaderRight"));
					}
					HTMLWebBean div = new HTMLWebBean("div");
					cell.addIndexedChild(div);
					div.addIndexedChild(br);
					String rel_slice = String.valueOf(iRow - rowContext.getStartSlice());
					cell.setID((new StringBuffer(String.valueOf(rowPrefix))).append(rel_slice).toString());
					cell.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
					if (bIESelectMode)
					{
						div.setHTMLAttributeValue("class", "OraBIRowGrabber");
						Object args[] = {
							selModelName, rel_slice
						};
						MessageFormat action = new MessageFormat("_bi_handleMouseDrag(event,{0},{1},-1);return true;");
						cell.setOnMouseOver(action.format(args));
						action.applyPattern("_bi_handleMouseDown(event,{0},{1},-1);return false;");
						cell.setOnMouseDown(action.format(args));
					}
				}
			}
			if (bDisplayDatabody)
			{
				// When the row header is hidden, no row has been created yet, so one is created
				// here.
				if (row == null)
					row = new RowLayoutBean();
				for (int iCol = colContext.getStartSlice(); iCol < colContext.getVisibleExtent(); iCol++)
				{
					// Each data cell receives the space-joined IDs of the column and row headers
					// that HeaderInfo recorded for its position.
					cellFormat = createDataCell(rc, crosstab, parentFormName, rowContext.getStartSlice(), iRow, colContext.getStartSlice(), iCol, currentHPos, headerInfo.getHeaderString(iRow, iCol), bVirtualFontsEnabled, defaultFontFamily, bNavigationEnabled, bEditingEnabled, colDescriptions, cellDescriptions, suppressFontName);
					row.addIndexedChild(cellFormat);
					if (bIESelectMode)
					{
						String rel_col = String.valueOf(iCol - colContext.getStartSlice());
						String rel_row = String.valueOf(iRow - rowContext.getStartSlice());
						// Builds IDs such as "ct1_c2_3" for relative row 2 and column 3, the form
						// that the client selection code addresses through the "_c" prefix.
						StringBuffer id = new StringBuffer(30);
						id.append(cellPrefix);
						id.append(rel_row);
						id.append('_');
						id.append(rel_col);
						cellFormat.setID(id.toString());
						Object args[] = {
							selModelName, rel_row, rel_col
						};
						MessageFormat action = new MessageFormat("_bi_handleMouseDrag(event,{0},{1},{2});return true;");
						cellFormat.setOnMouseOver(action.format(args));
						// For Mozilla, MessageFormat turns each doubled single quote into one
						// quote, so the script compares tagName with 'INPUT' and lets mouse-down
						// on an input field through.
						if (CaboUtils.isMozilla(rc))
							action.applyPattern("_bi_handleMouseDown(event,{0},{1},{2});if(event.target.tagName==''INPUT'')return true;else return false;");
						else
							action.applyPattern("_bi_handleMouseDown(event,{0},{1},{2});return false;");
						cellFormat.setOnMouseDown(action.format(args));
						// Key-up events on a data cell are also reported to the selection model
						// with the same row and column.
						action.applyPattern("_bi_handleKeyUp(event,{0},{1},{2});return true;");
						cellFormat.setOnKeyUp(action.format(args));
					}
				}

			}
			// The row stays null only when neither the row header nor the databody is displayed,
			// and in that case nothing is added.
			if (row != null)
				table.addIndexedChild(row);
		}

		if (bottomNavBar != null)
			table.addIndexedChild(bottomNavBar);
		UINode rootNode = table;
		// In selection mode the table is wrapped in a span that carries the selection script, the
		// model variable declaration and the table itself.
		if (bIESelectMode)
		{
			HTMLWebBean span = new HTMLWebBean("span");
			ScriptBean script = CaboUtils.getHTMLSelectionScriptBean(rc);
			if (script != null)
				span.addIndexedChild(script);
			ScriptBean _varScript = new ScriptBean();
			// Declares the model variable as null, for example "var ct1_smodel=null;", before the
			// init script assigns it.
			_varScript.setText((new StringBuffer(String.valueOf(String.valueOf("var ")))).append(selModelName).append("=null;").toString());
			span.addIndexedChild(_varScript);
			span.addIndexedChild(table);
			rootNode = span;
			if (CaboUtils.isIE(rc))
				span.setHTMLAttributeValue("onSelectStart", "if((window.event.srcElement.tagName=='INPUT')&&(window.event.srcElement==document.activeElement))return true;return false;");
			// The selection model is initialized only inside a form, where the hidden field bean
			// name + "_shf" carries the encoded current selection.
			String form = CaboUtils.getParentFormName(rc);
			if (form != null)
			{
				String field = (new StringBuffer(String.valueOf(crosstab.getThinBeanName()))).append("_shf").toString();
				span.addIndexedChild(new NoMacFormValueBean(field, crosstab.encodeSelection()));
				script = new ScriptBean();
				// Arguments: 0 is the model variable, 1 the form, 2 the hidden field, 3 and 4 the
				// visible row and column counts, 5 the ID prefix, 6 and 7 the highlight colours,
				// and 8 the highlight effect.
				MessageFormat s_text = new MessageFormat("{0}=new Object();_bi_initSelection({0},\"{1}\",\"{2}\",{3},{4},\"{5}\",\"{6}\",\"{7}\",{8});");
				Object args[] = new Object[9];
				args[0] = selModelName;
				args[1] = form;
				args[2] = field;
				// The counts are passed as Strings, so MessageFormat inserts them as-is instead of
				// formatting them as localized numbers, which could add grouping separators such
				// as "1,000".
				args[3] = String.valueOf(rowContext.getVisibleExtent() - rowContext.getStartSlice());
				args[4] = String.valueOf(colContext.getVisibleExtent() - colContext.getStartSlice());
				args[5] = selPrefix;
				// Default highlight colours, replaced by the crosstab's selection and grabber
				// colours when those are set.
				String sel_color = "#CECFFF";
				String grabber_color = "#9C9ECE";
				Color custom = crosstab.getSelectionHighlightColor();
				if (custom != null)
					sel_color = CaboUtils.getColorValue(custom);
				custom = crosstab.getGrabberHighlightColor();
				if (custom != null)
					grabber_color = CaboUtils.getColorValue(custom);
				args[6] = sel_color;
				args[7] = grabber_color;
				args[8] = new Integer(crosstab.getSelectionHighlightEffect());
				StringBuffer buffer = new StringBuffer(100);
				// format appends to the given buffer, so the Mozilla handler below is added after
				// the init call.
				buffer = s_text.format(args, buffer, null);
				// The quoted '{' and '}' are literal braces in MessageFormat. The listener runs in
				// the capture phase and clears the model's mouseDown flag on a left-button release
				// anywhere in the document.
				if (CaboUtils.isMozilla(rc))
				{
					// Index {4} is the visible column count, used to name the document mouseup
					// handler.
					s_text.applyPattern("document.addEventListener(\"mouseup\", handleDocumentMouseUp_{4}, true);function handleDocumentMouseUp_{4}(evt) '{'if(evt.button==0) {0}.mouseDown=false;'}'");
					buffer = s_text.format(args, buffer, null);
				}
				script.setText(buffer.toString());
				span.addIndexedChild(script);
				// On IE, mouse movement over the whole table is also sent to the selection model.
				if (CaboUtils.isIE(rc))
				{
					buffer = new StringBuffer(50);
					buffer.append("_bi_handleMouseMove(event,");
					buffer.append(selModelName);
					buffer.append(");return true");
					table.setOnMouseMove(buffer.toString());
				}
			}
		}
		// When cell editing is active for this bean, a form value covering the visible row and
		// column range is registered.
		if (isCellEdit(rc, gridView.getThinBeanName()))
		{
			FormValueBean value = createCellEditFormValue(gridView.getThinBeanName(), rowContext.getStartSlice(), rowContext.getVisibleExtent(), colContext.getStartSlice(), colContext.getVisibleExtent());
			setCellEditFormValue(rc, gridView.getThinBeanName(), value);
		}
		return rootNode;
	}

	/**
	 * Returns null when this layer and slice are covered by another member's span. Otherwise it
	 * returns one header cell, or, for the outline row edge, an indent filler cell followed by the
	 * label cell. It also records the cell ID in headerInfo.
	 */
	public CellFormatBean[] createHeaderCells(RenderingContext rc, String parentFormName, ThinCrosstab crosstab, GridViewRenderer.EdgeContext edgeContext, int layer, int slice, HeaderInfo headerInfo, boolean bVirtualFontsEnabled, String defaultFontFamily, boolean bNavigationEnabled, boolean suppressFontName) throws DataException
	{
		int edge = edgeContext.getEdge();
		edgeContext.getLayerCount();
		int startSlice = edgeContext.getStartSlice();
		int blockSize = edgeContext.getBlockSize();
		DataAccess da = crosstab.getModel().getDataAccess();
		GridViewRuleFormatter crosstabRuleFormatter = (GridViewRuleFormatter)crosstab.getGridViewFormatManager();
		GridViewHeaderRuleStyles crosstabHeaderRuleStyles = (GridViewHeaderRuleStyles)crosstab.getGridViewHeaderStyleManager();
		// In outline mode on the row edge, the layer passed in is replaced by the layer the slice
		// is outlined at.
		if (crosstab.isOutline() && edge == 1)
			layer = da.getSliceOutlineLayer(edge, slice);
		Object rawValue = crosstab.getMemberLabel(da, edge, layer, slice);
		Integer drillState = (Integer)da.getMemberMetadata(edge, layer, slice, "drillState");
		Integer indent = null;
		// Relative indent takes precedence over hierarchy level; if neither is supported, indent
		// stays null and only the outline layer can add indentation.
		if (crosstab.isMetadataRelIndentSupported())
			indent = (Integer)da.getMemberMetadata(edge, layer, slice, "relIndent");
		else
			if (crosstab.isMetadataIndentSupported())
				indent = (Integer)da.getMemberMetadata(edge, layer, slice, "hierLevel");
		// Member geometry: extent is the number of slices it covers, depth the number of layers,
		// and start layer and start slice mark where it begins.
		int memberExtent = da.getMemberExtent(edge, layer, slice);
		int memberDepth = da.getMemberDepth(edge, layer, slice);
		int memberStartLayer = da.getMemberStartLayer(edge, layer, slice);
		int memberStartSlice = da.getMemberStartSlice(edge, layer, slice);
		CellFormatBean cellFormat = null;
		CellFormatBean outlineCellFormat = null;
		// Outline example with 3 row layers and outline layer 1: the filler spans 1 column and the
		// label spans the remaining 2. On layer 0 there is no filler.
		if (crosstab.isOutline() && edge == 1)
		{
			if (layer > 0)
			{
				outlineCellFormat = DataviewRenderer.createCellFormatBean(layer, 1);
				outlineCellFormat.addIndexedChild(new HTMLWebBean("br"));
			}
			cellFormat = DataviewRenderer.createCellFormatBean(edgeContext.getLayerCount() - layer, 1);
		} else
		{
			// A layer other than the member's start layer is covered by the member's depth span,
			// so no cell is made.
			if (layer != memberStartLayer)
				return null;
			// A member spanning several slices is drawn once. If it started before the visible
			// block, it is drawn at the first visible slice with its span reduced. Example: start
			// 2, extent 5, visible start 4 gives 5-(4-2) = 3, and block size 2 limits it to
			// (4+2)-4 = 2.
			if (memberExtent > 1)
			{
				int spanA = memberDepth;
				int spanB = memberExtent;
				if (memberStartSlice != slice)
				{
					// The slice lies inside the member and is not the first visible slice, so an
					// earlier cell already covers it.
					if (startSlice != slice)
						return null;
					spanB = memberExtent - (slice - memberStartSlice);
					if (blockSize > 0)
					{
						int maxSpan = (startSlice + blockSize) - slice;
						if (spanB > maxSpan)
							spanB = maxSpan;
					}
				} else
				if (blockSize > 0 && memberStartSlice + memberExtent > startSlice + blockSize)
					spanB = memberExtent - ((memberStartSlice + memberExtent) - (startSlice + blockSize));
				// On the column edge the extent runs across columns and the depth down rows; on
				// the row edge the two are swapped.
				if (edge == 0)
					cellFormat = DataviewRenderer.createCellFormatBean(spanB, spanA);
				else
					cellFormat = DataviewRenderer.createCellFormatBean(spanA, spanB);
			} else
			if (edge == 0)
				cellFormat = DataviewRenderer.createCellFormatBean(1, memberDepth);
			else
				cellFormat = DataviewRenderer.createCellFormatBean(memberDepth, 1);
		}
		// The ID uses the member's start slice, so a clipped cell keeps the same ID as its member.
		String id = getID(crosstab.getThinBeanName(), edge, layer, memberStartSlice);
		cellFormat.setID(id);
		cellFormat.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
		// headerInfo records the ID at this slice only when this cell begins at the member's start
		// layer.
		if(memberStartLayer == layer)
			headerInfo.addHeader(edge, layer, slice, id);
		if (outlineCellFormat != null)
		{
			outlineCellFormat.setID(getID(crosstab.getThinBeanName(), edge, 0, memberStartSlice));
			outlineCellFormat.setAttributeValue(UIConstants.HEADER_ATTR, Boolean.TRUE);
		}
		if (edge == 0)
		{
			cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIColumnHeader"));
		} else
		{
			cellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIRowHeader"));
			if (outlineCellFormat != null)
				outlineCellFormat.setStyleClass(_getStyleClassName(crosstab, "OraBIRowHeader"));
		}
		ViewStyle initStyle = null;
		if (edge == 0)
		{
			initStyle = crosstab.getColumnHeader().getViewStyle();
		} else
		{
			initStyle = crosstab.getRowHeader().getViewStyle();
		}
		ViewStyle vs = crosstabHeaderRuleStyles.getMetadataStyle(crosstab, rawValue, initStyle, edge, layer, slice);
		CSSStyle inlineStyle = DataviewRenderer.generateInlineStyle(rc, vs, bVirtualFontsEnabled, defaultFontFamily, isPrintableBordersEnabled(rc, crosstab), suppressFontName);
		// On IE with the header grid hidden, borders are set to none on every side except the
		// outer edges kept for printable borders.
		if (CaboUtils.isIE(rc))
		{
			boolean bGridLinesHidden=false;
			if (edge==0 && !crosstab.isColumnHeaderGridVisible() || 
				edge==1 && !crosstab.isRowHeaderGridVisible())
				bGridLinesHidden=true;
			if(bGridLinesHidden)
			{
				boolean bTop = false;
				boolean bBottom = false;
				boolean bLeft = false;
				boolean bRight = false;
				// With printable borders, the sides on the outer frame are kept: the first layer,
				// the last layer, the first visible slice and the last visible slice. Each maps to
				// top, bottom, left or right depending on the edge.
				if(isPrintableBordersEnabled(rc, crosstab))
				{
					if(memberStartLayer == 0)
					{
						if(edge == 0)
							bTop = true;
						else
							bLeft = true;
					}
					if(memberStartLayer + memberDepth >= edgeContext.getLayerCount())
					{
						if(edge == 0)
							bBottom = true;
						else
							bRight = true;
					}
					if(memberStartSlice <= edgeContext.getStartSlice())
					{
						if(edge == 0)
							bLeft = true;
						else
							bTop = true;
					}
					if(memberStartSlice + memberExtent >= edgeContext.getVisibleExtent())
					{
						if(edge == 0)
							bRight = true;
						else
							bBottom = true;
					}
				}
				// bExists tracks whether the style carries anything. A style created here is
				// dropped again only when all four sides were kept, so no border property was set.
				boolean bExists = true;
				if(inlineStyle == null)
				{
					inlineStyle = new CSSStyle();
					bExists = false;
				}
				if (!bBottom)
				{
					inlineStyle.setProperty("border-bottom", "none");
					bExists = true;
				}
				if (!bRight)
				{
					inlineStyle.setProperty("border-right", "none");
					bExists = true;
				}
				if (isPrintableBordersEnabled(rc, crosstab))
				{
					if(!bTop)
					{
						inlineStyle.setProperty("border-top", "none");
						bExists = true;
					}
					if(!bLeft)
					{
						inlineStyle.setProperty("border-left", "none");
						bExists = true;
					}
				}
				// only none the borders if we really have to
				if(!bExists)
					inlineStyle = null;
			}
		}
		// Column-header cells taller than one row default to top vertical alignment unless the
		// style already sets it; a parse failure counts as not set.
		if (edge == 0 && cellFormat.getRowSpan() > 1)
		{
			if (inlineStyle == null)
				inlineStyle = new CSSStyle();
			boolean exists = false;
			try
			{
				if (inlineStyle.getProperty("vertical-align") != null)
					exists = true;
			}
			catch (PropertyParseException e)
			{
			}
			if (!exists)
				inlineStyle.setProperty("vertical-align", "top");
		}
		// Indent width in pixels. Example: indent 2 with auto indent 1 and grid size 0 gives 2*1*5
		// = 10; in outline mode the outline layer is added before multiplying.
		int indentPixels = 0;
		if (edge == 1 && crosstab.isIndentEnabled())
		{
			if (indent != null)
				indentPixels = indent.intValue();
			if (outlineCellFormat != null)
				indentPixels += da.getSliceOutlineLayer(1, slice);
			if (_getGridViewSize(crosstab) == 0)
				indentPixels = (indentPixels * crosstab.getAutoIndent()) * 5;
			else
				indentPixels = (indentPixels * crosstab.getAutoIndent()) * 3;
		}
		// With printable borders in outline mode, the label cell gets a copy of the style without
		// a left border, so it joins the filler cell on its left.
		if (inlineStyle != null)
		{
			CSSStyle _inlineCellStyle = null;
			if (outlineCellFormat != null && isPrintableBordersEnabled(rc, crosstab))
			{
				_inlineCellStyle = DataviewRenderer.copyStyle(inlineStyle);
				_inlineCellStyle.setProperty("border-left", "none");
			} else
			{
				_inlineCellStyle = inlineStyle;
			}
			cellFormat.setInlineStyle(_inlineCellStyle);
		}
		// The filler cell gets a copy of the style (or an empty one) with no right border, for the
		// same joining reason.
		if (outlineCellFormat != null)
		{
			CSSStyle _outlineCellStyle = null;
			if (inlineStyle != null)
			{
				_outlineCellStyle = DataviewRenderer.copyStyle(inlineStyle);
			} else
			{
				_outlineCellStyle = new CSSStyle();
			}
			_outlineCellStyle.setProperty("border-right", "none");
			outlineCellFormat.setInlineStyle(_outlineCellStyle);
		}
		if (vs.isWordWrapEnabledUsed())
		{
			cellFormat.setWrappingDisabled(!vs.isWordWrapEnabled());
		} else
		{
			cellFormat.setWrappingDisabled(true);
		}
		// Label text comes from the rule formatter applied to the member label with the crosstab's
		// view format.
		Object value = crosstabRuleFormatter.formatMetadataValue(crosstab, rawValue, edge, layer, slice, crosstab.getViewFormat());
		StyledTextBean styledTextBean = new StyledTextBean();
		styledTextBean.setText(value.toString());
		CSSStyle textInlineStyle = DataviewRenderer.generateTextStyle(rc, vs, bVirtualFontsEnabled, defaultFontFamily, suppressFontName);
		if (textInlineStyle != null)
			styledTextBean.setInlineStyle(textInlineStyle);
		BaseWebBean cellContents = cellFormat;
		// When the style overrides any border outside Netscape, the content goes into a
		// CellBorderBean nested in the cell rather than directly into the cell.
		if (!CaboUtils.isNetscape(rc) && CellBorderUtils.isAnyBorderOverridden(vs))
		{
			CellBorderBean cellBorder = null;
			cellBorder = new CellBorderBean(vs);
			cellBorder.setStyleClass("OraBIHeaderCellBorder");
			cellFormat.addIndexedChild(cellBorder);
			cellContents = cellBorder;
		}
		ImageBean indentImage = null;
		BaseWebBean drillImage = null;
		ImageBean headerDrillImage = null;
		// A 1-pixel-high spacer image sized to the indent width goes before the label; in outline
		// mode the filler cell's width provides the indent instead.
		if (indentPixels > 0)
			if (outlineCellFormat == null)
			{
				indentImage = new ImageBean((new StringBuffer(String.valueOf(FileUtils.getImageBaseURI(rc)))).append("bi/t.gif").toString());
				indentImage.setShortDesc("");
				indentImage.setWidth(indentPixels);
				indentImage.setHeight(1);
			} else
			{
				outlineCellFormat.setWidth((new StringBuffer(String.valueOf(indentPixels))).append("px").toString());
			}
		drillImage = getDrillImage(rc, crosstab, drillState, edge, layer, slice, parentFormName, bNavigationEnabled, vs.getDrillOutLinks());
		// On the row edge, when drilling is possible but this member has no drill icon, a blank
		// image of icon size (16 or 10 pixels) takes its place.
		if (drillImage == null && edge == 1 && crosstab.isDrillingEnabled() && crosstab.isEnabled() && bNavigationEnabled)
		{
			drillImage = new ImageBean((new StringBuffer(String.valueOf(FileUtils.getImageBaseURI(rc)))).append("bi/t.gif").toString());
			drillImage.setShortDesc("");
			if (_getGridViewSize(crosstab) == 0)
			{
				((ImageBean)drillImage).setWidth(16);
				((ImageBean)drillImage).setHeight(16);
			} else
			{
				((ImageBean)drillImage).setWidth(10);
				((ImageBean)drillImage).setHeight(10);
			}
		}
		// A header graphic is added only when the style sets a graphic image index other than -1.
		if (vs.isGraphicImageIndexUsed() && vs.getGraphicImageIndex() != -1)
			headerDrillImage = getHeaderDrillImage(rc, crosstab, vs, edge, layer, slice, parentFormName, bNavigationEnabled);
		// Children are added in a fixed order: indent spacer, drill icon, header graphic, then the
		// label text.
		if (indentImage != null)
			cellContents.addIndexedChild(indentImage);
		if (drillImage != null)
			cellContents.addIndexedChild(drillImage);
		if (headerDrillImage != null)
			cellContents.addIndexedChild(headerDrillImage);
		if (styledTextBean != null)
			cellContents.addIndexedChild(styledTextBean);
		if (outlineCellFormat != null)
			return (new CellFormatBean[] {
				outlineCellFormat, cellFormat
			});
		else
			return (new CellFormatBean[] {
				cellFormat
			});
	}

	/**
	 * When printable borders are enabled, replaces the cell's inline style with a 1-pixel solid
	 * border in #000000; otherwise the cell is left untouched.
	 */
	protected void addPrintableBorders(RenderingContext rc, ThinCrosstab crosstab, CellFormatBean cell)
	{
		if (isPrintableBordersEnabled(rc, crosstab))
		{
			CSSStyle style = new CSSStyle();
			style.setProperty("border", "1px solid #000000");
			cell.setInlineStyle(style);
		}
	}

	/**
	 * Reads the value straight from the data access at the given row and column for the requested
	 * type.
	 */
	public Object getValue(RenderingContext context, ThinGridView gridView, int iRow, int iCol, String type, boolean groupSort) throws ColumnOutOfRangeException, RowOutOfRangeException
	{
		DataAccess da = gridView.getModel().getDataAccess();
		return da.getValue(iRow, iCol, type);
	}

	/**
	 * Uses the grid view's description when it is non-empty; otherwise it fills the localized
	 * summary pattern with the column layer names first, then the row layer names, using a
	 * localized "no data" text for an edge with no layers.
	 */
	public String getSummary(ThinGridView gridView) throws DataException
	{
		String description = gridView.getDescription();
		if (description == null || description.length() == 0)
		{
			DataAccess da = gridView.getModel().getDataAccess();
			String rowLayers = getLayerNames(gridView, da, 1);
			if (rowLayers.length() == 0)
				rowLayers = gridView.getResourceString("noDataOnEdge");
			String colLayers = getLayerNames(gridView, da, 0);
			if (colLayers.length() == 0)
				colLayers = gridView.getResourceString("noDataOnEdge");
			description = MessageFormat.format(gridView.getResourceString("DEFAULT_CROSSTAB_SUMMARY_FORMAT"), new String[] {
				colLayers, rowLayers
			});
		}
		return description;
	}

	/**
	 * Joins the layer labels with the localized separator placed only between them: three layers
	 * give label0, sep, label1, sep, label2, and zero layers give an empty string.
	 */
	protected String getLayerNames(ThinGridView gridView, DataAccess da, int edge) throws DataException
	{
		String layers = new String();
		String separator = gridView.getResourceString("comma");
		int layerCount = da.getLayerCount(edge);
		for (int i = 0; i < layerCount; i++)
		{
			String layerName = null;
			layers = (new StringBuffer(String.valueOf(layers))).append(gridView.getLayerLabel(da, edge, i)).toString();
			if (i < layerCount - 1)
				layers = (new StringBuffer(String.valueOf(layers))).append(separator).toString();
		}

		return layers;
	}

	/**
	 * Refreshes the cached level information for the edge, then fills the choice list from it.
	 */
	protected boolean addLevelOptions(RenderingContext rc, ThinGridView gridView, DataAccess da, GridViewRenderer.EdgeContext edgeContext, ChoiceBean choice, String lastSelection) throws DataException
	{
		updateLevelInfo((ThinCrosstab)gridView, edgeContext);
		Hashtable levelInfo[] = ((ThinCrosstab)gridView).getNavigationLevelInfo(edgeContext.getEdge());
		return addNavigationLevelOptions(choice, (ThinCrosstab)gridView, da, edgeContext.getEdge(), levelInfo, lastSelection);
	}
	
	/**
	 * Level information is stored on the crosstab per edge and is allocated on first use with one
	 * table, bit set and scan count per layer. Only a window of slices around the start slice is
	 * scanned on each call.
	 */
	protected void updateLevelInfo(ThinCrosstab ct, GridViewRenderer.EdgeContext edge) throws DataException
	{
		int e = edge.getEdge();
		Hashtable levelInfo[] = ct.getNavigationLevelInfo(e);
		BitSet levelInfoBitSet[] = ct.getNavigationLevelInfoBitSet(e);
		int scanCount[] = ct.getNavigationScanCount(e);
		int startScan;
		int endScan;
		if (levelInfo == null)
		{
			int layerCount = edge.getLayerCount();
			levelInfo = new Hashtable[layerCount];
			levelInfoBitSet = new BitSet[layerCount];
			scanCount = new int[layerCount];
			for (int layer = 0; layer < layerCount; layer++)
			{
				levelInfo[layer] = new Hashtable();
				levelInfoBitSet[layer] = new BitSet(edge.getExtent());
				scanCount[layer] = 0;
			}

			ct.setNavigationLevelInfo(e, levelInfo);
			ct.setNavigationLevelInfoBitSet(e, levelInfoBitSet);
			ct.setNavigationScanCount(e, scanCount);
		}
		// A scan extent of 0 falls back to the block size, and -1 scans the whole edge. Example:
		// start slice 50, scan extent 20 and edge extent 100 scan slices 30 to 70.
		int scanExtent = ct.getNavigationScanExtent(e);
		if (scanExtent == 0)
			scanExtent = edge.getBlockSize();
		startScan = 0;
		endScan = edge.getExtent();
		if (scanExtent != -1)
		{
			if (edge.getStartSlice() - scanExtent > 0)
				startScan = edge.getStartSlice() - scanExtent;
			if (edge.getStartSlice() + scanExtent <= edge.getExtent())
				endScan = edge.getStartSlice() + scanExtent;
		}
		Level.fillNavigationLevelInfo(ct, ct.getModel().getDataAccess(), e, startScan, endScan, levelInfo, levelInfoBitSet, scanCount);
	}
	
	/**
	 * Adds a separator option, then for each layer an option valued "l" plus the layer, followed
	 * by that layer's levels as "-- label" options valued "v" + layer + "-" + level name. Returns
	 * whether any option matched lastSelection, which is also marked selected.
	 */
	protected boolean addNavigationLevelOptions(ChoiceBean choice, ThinCrosstab ct, DataAccess da, int edge, Hashtable levelInfo[], String lastSelection) throws DataException
	{
		boolean bFoundLastSelection = false;
		choice.addIndexedChild(new OptionBean(ct.getResourceString("separator"), "null"));
		int _layerCount = da.getLayerCount(edge);
		for (int layer = 0; layer < _layerCount; layer++)
		{
			String layerValue = (String)da.getLayerMetadata(edge, layer, "dimName");
			String layerName = null;
			layerName = ct.getLayerLabel(da, edge, layer);
			OptionBean _option = new OptionBean(layerName, (new StringBuffer(String.valueOf(String.valueOf("l")))).append(String.valueOf(layer)).toString());
			if (_option.getValue().equals(lastSelection))
			{
				_option.setSelected(true);
				bFoundLastSelection = true;
			}
			choice.addIndexedChild(_option);
			Hashtable levels = levelInfo[layer];
			int numLevels = levels.size();
			Level _levels[] = new Level[numLevels];
			Enumeration elements = levels.elements();
			int i = 0;
			while (elements.hasMoreElements()) 
			{
				_levels[i] = (Level)elements.nextElement();
				i++;
			}
			// Bubble sort by ascending indent. Equal indents are never swapped, so levels with the
			// same indent keep the order the Hashtable enumeration gave them.
			for (int levelIndex = 0; levelIndex < _levels.length; levelIndex++)
			{
				for (int j = _levels.length - 1; j > levelIndex; j--)
				{
					if (_levels[j - 1].getIndent() <= _levels[j].getIndent())
						continue;
					Level l = _levels[j - 1];
					_levels[j - 1] = _levels[j];
					_levels[j] = l;
				}

			}

			for (int levelIndex = 0; levelIndex < _levels.length; levelIndex++)
			{
				OptionBean option = new OptionBean((new StringBuffer(String.valueOf(String.valueOf("-- ")))).append(_levels[levelIndex].getLabel()).toString(), (new StringBuffer(String.valueOf(String.valueOf("v")))).append(String.valueOf(layer)).append("-").append(_levels[levelIndex].getName()).toString());
				if (option.getValue().equals(lastSelection))
				{
					option.setSelected(true);
					bFoundLastSelection = true;
				}
				choice.addIndexedChild(option);
			}
		}
		return bFoundLastSelection;
	}

	/**
	 * Builds header IDs from the bean name, "r" or "c" for the edge, then the layer and the start
	 * slice. Example: bean "ct1", row edge, layer 0, slice 3 gives "ct1r03".
	 */
	protected String getID(String thinBeanName, int edge, int layer, int startSlice)
	{
		if (edge == 1)
			return (new StringBuffer(String.valueOf(thinBeanName))).append("r").append(Integer.toString(layer)).append(Integer.toString(startSlice)).toString();
		else
			return (new StringBuffer(String.valueOf(thinBeanName))).append("c").append(Integer.toString(layer)).append(Integer.toString(startSlice)).toString();
	}

	/**
	 * Hides pivot-label text only for measure layers, and only when measure label text is switched
	 * off and the data reports the measure flag. A missing flag shows the text.
	 */
	private boolean isPivotLabelTextDisplayed(ThinCrosstab crosstab, int edge, int layer) throws DataException
	{
		if (!crosstab.isMeasurePivotLabelTextDisplayed() && crosstab.isLayerMetaMeasureSupported())
		{
			Boolean isMeasure = (Boolean)crosstab.getModel().getDataAccess().getLayerMetadata(edge, layer, "dimIsMeasure");
			if (isMeasure != null)
				return !isMeasure.booleanValue();
		}
		return true;
	}
	
	private static final String PIVOT_LABEL_PREFIX = "plDiv";
	
	/**
	 * Per-render table of header cell IDs, indexed by layer and then by absolute slice.
	 * createHeaderCells fills it and the data cells read it.
	 */
	public class HeaderInfo
	{
		/**
		 * Each layer array is sized to the visible extent, not to the visible count, so absolute
		 * slice numbers index it directly.
		 */
		public HeaderInfo(GridViewRenderer.EdgeContext colContext, GridViewRenderer.EdgeContext rowContext)
		{
			m_rowHeaders = null;
			m_colHeaders = null;
			m_rowHeaders = new String[rowContext.getLayerCount()][];
			for( int i=0; i<rowContext.getLayerCount(); i++)
				m_rowHeaders[i] = new String[rowContext.getVisibleExtent()];
			m_colHeaders = new String[colContext.getLayerCount()][];
			for( int i=0; i<colContext.getLayerCount(); i++)
				m_colHeaders[i] = new String[colContext.getVisibleExtent()];
		}
		
		/**
		 * First computes the exact length of the result, then builds it. Column IDs come first, by
		 * layer, then row IDs, joined by single spaces; if no IDs are recorded, the result is an
		 * empty string.
		 */
		public String getHeaderString(int row, int column)
		{
			boolean bGotFirst = false;
			int length = 0;
			for(int i=0; i<m_colHeaders.length; i++)
			{
				String id = m_colHeaders[i][column];
				if(id != null)
				{
					if (bGotFirst)
						length++;
					else
						bGotFirst = true;
					length += id.length();
				}
			}
			for(int i=0; i<m_rowHeaders.length; i++)
			{
				String id = m_rowHeaders[i][row];
				if(id!=null)
				{
					if(bGotFirst)
						length++;
					else
						bGotFirst = true;
					length += id.length();
				}
			}
			StringBuffer buf = new StringBuffer(length);
			bGotFirst = false;
			for(int i=0; i<m_colHeaders.length; i++)
			{
				if(m_colHeaders[i][column]!=null)
				{
					if(bGotFirst)
						buf.append(" ");
					else bGotFirst = true;
					buf.append(m_colHeaders[i][column]);
				}
			}
			for(int i=0; i<m_rowHeaders.length; i++)
			{
				if(m_rowHeaders[i][row]!=null)
				{
					if(bGotFirst)
						buf.append(" ");
					else
						bGotFirst = true;
					buf.append(m_rowHeaders[i][row]);
				}
			}
			return buf.toString();
		}
		
		/**
		 * Stores the ID for the row edge (1) in the row table and for any other edge in the column
		 * table. A later call for the same position replaces the earlier ID.
		 */
		public void addHeader(int edge, int layer, int slice, String id)
		{
			if(edge == 1)
				m_rowHeaders[layer][slice] = id;
			else
				m_colHeaders[layer][slice] = id;
		}

		/**
		 * Row-header and column-header IDs, each indexed [layer][slice]; a null entry means no
		 * header cell starts there.
		 */
		String m_rowHeaders[][];
		String m_colHeaders[][];
	}

}
