/*
 * Renders an advanced rotate (pivot) dialog as HTML: the rotate controls from the base class,
 * followed by a sample layout that matches the view type. render gets the AdvancedRotate bean from
 * the node and writes the apply and cancel scripts when the bean is standalone. It then reads from
 * the data director whether a hidden edge is supported and picks a graph, crosstab or relational
 * sample builder. Every builder lists the layers of each edge next to small clickable images made
 * by createPivotImage, and each image's onclick submits the parent form with a "bi_layout" move
 * event. render sets the instance fields isRightToLeft and hiddenEdgeShown, and the builders read
 * them afterwards, so the builders rely on render having run first on the same instance. Edges are
 * numbered 0 column, 1 row, 2 page and 3 hidden, matching the s_ edge constants.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.awt.Dimension;
import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.TipBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SeparatorBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.dataViewCustomizer.AdvancedRotate;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.laf.browser.tools.BaseRotateRenderer;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector2;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.LayoutAccess;

/**
 * renderRotateControls is not declared here, so it comes from BaseRotateRenderer; the protected
 * boolean methods below set the options this dialog uses.
 */
public class AdvancedRotateRenderer extends BaseRotateRenderer implements Renderer
{
  /**
   * Constructor.
   */
  public AdvancedRotateRenderer()
  {
  }

  /**
   * Indicates whether to display hidden tab.
   */
  protected boolean isHiddenEdgeShown()
  {
    // Holds the value render last read from the data director's "hiddenEdgeSupported" property; it
    // is false before render runs, and render resets it to false on every call.
    return hiddenEdgeShown;
  }

  /**
   * Empty edges are allowed.
   * @return true
   */
  protected boolean isEmptyEdgeAllowed()
  {
    return true;
  }

  /**
   * The first member is not displayed.
   * @return false
   */
  protected boolean isFirstMemberDisplayed()
  {
    return false;
  }

  /**
   * Renders the rotate controls and the sample layout.
   * @param context the rendering context
   * @param node reference to the component
   * @throws IOException 
   */
  public void render(RenderingContext context, UINode node) throws IOException
  {
    // If the attribute is missing or of another type, the instanceof test leaves rotate null and
    // the fallback below is used.
    Object oRotate = node.getAttributeValue(context, BIConstants.ADVANCED_ROTATE_ATTR);
    AdvancedRotate rotate = null;
    if (oRotate instanceof AdvancedRotate)
    {
      rotate = (AdvancedRotate)oRotate;
    }

    if (rotate == null)
    {
      // Uses a fresh bean so rendering can go on. Its locale is set first so the logged message
      // "19051" is looked up in the request locale, then formatted with the two class names as
      // arguments.
      rotate = new AdvancedRotate();
      rotate.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(rotate.getResourceString("19051"),
              new String[]
      {
        "AdvancedRotate", "AdvancedRotateBean"
      }));
    }

    // Name of the enclosing form; the apply/cancel scripts and every pivot image's onclick submit
    // this form.
    String xrtID = CaboUtils.getParentFormName(context, node);

    // Scripts for the apply and cancel buttons
    if (rotate.isStandalone())
    {
      // Joins two scripts into one: the first is for the "bi_applyDlg" event and passes true as
      // the second argument, the second is for "bi_cancel" and passes false. Both use the rotate's
      // event source, origin and per-event target.
      String jsText = new StringBuffer(String.valueOf(CaboUtils.getSubmitValidateFormScript(context, true,
                                                                             xrtID,
                                                                             rotate.getEventSource(),
                                                                             rotate.getEventOrigin(),
                                                                             null,
                                                                             "bi_applyDlg",
                                                                             null,
                                                                             rotate.getEventTarget(
                                                                                 "bi_applyDlg")))).append(
          CaboUtils.getSubmitValidateFormScript(context, false,
                                                xrtID,
                                                rotate.getEventSource(),
                                                rotate.getEventOrigin(),
                                                null,
                                                "bi_cancel",
                                                null,
                                                rotate.getEventTarget(
                                                    "bi_cancel"))).
          toString();

      ScriptBean jsScript = new ScriptBean();
      jsScript.setText(jsText);
      // Written straight to the output before any other markup, and only for a standalone rotate.
      jsScript.render(context);
    }

    // 2 is the right-to-left reading direction
    isRightToLeft = context.getLocaleContext().getReadingDirection() == 2;

    // Reset on every call so a value from an earlier render does not carry over. Only a
    // DataDirector2 can turn it on; a non-Boolean property or any exception from getProperty
    // leaves it false.
    hiddenEdgeShown = false;
    if ((rotate.getDataDirector()) instanceof DataDirector2)
    {
      DataDirector2 dataDirector2 = (DataDirector2)rotate.getDataDirector();
      if (dataDirector2 != null)
      {
        try
        {
          Object prop = dataDirector2.getProperty("hiddenEdgeSupported");
          if (prop instanceof Boolean)
          {
            hiddenEdgeShown = ((Boolean)prop).booleanValue();
          }
        }
        catch (Exception ex)
        {
        }
      }
    }

    ThinDataviewCommon view = rotate.getView();
    // In an editable facet the output is wrapped in a span carrying the node's id. A missing view
    // is replaced by an empty ThinCrosstab so that a crosstab sample still shows.
    boolean bEditing = CaboUtils.isEditableFacet(context);
    UINode child;
    if (bEditing)
    {
      String id = node.getID();
      context.getOutputMethod().startElement("span");
      context.getOutputMethod().writeAttribute("id", id);
      if (view == null)
      {
        view = new ThinCrosstab();
      }
    }

    // Builder choice: a ThinGraph gets the graph sample and a ThinCrosstab the crosstab sample.
    // Any other view, including a null view outside editing mode (instanceof is false for null),
    // gets the relational table sample and sets isRelational.
    child = null;
    boolean isRelational = false;
    if (view instanceof ThinGraph)
    {
      child = createGraphSampleLayout(context, xrtID, rotate, (ThinGraph)view);
    }
    else if (view instanceof ThinCrosstab)
    {
      child = createCrosstabSampleLayout(context, xrtID, rotate, view);
    }
    else
    {
      isRelational = true;
      child = createTableSampleLayout(context, xrtID, rotate, view);
    }

    // Writes the base-class controls before the separator and sample, so they come first in the
    // output; isRelational tells it which kind of view is shown.
    renderRotateControls(context, rotate, xrtID, rotate.getLayoutAccess(),
                         rotate.getDataAccess(), rotate.getDataDirector(), view, isRelational, true, 0, 0);
    // Stack of separator, page-items check box row, 10px spacer and then the sample layout; it is
    // rendered after the hidden input field.
    StackLayoutBean ruleLayout = new StackLayoutBean();
    ruleLayout.addIndexedChild(new SeparatorBean());

    RowLayoutBean checkSampleLayout = new RowLayoutBean();
    ThinCheckBox displayPageItems = rotate.getPageItemObj();
    // The page items check box is always shown
    displayPageItems.setVisible(true);
    checkSampleLayout.addIndexedChild(displayPageItems.getContentUINode(
        context));
    ruleLayout.addIndexedChild(checkSampleLayout);
    // Add vertical spacer
    ruleLayout.addIndexedChild(new SpacerBean(0, 10));

    // Hidden field carrying the event value
    UINode eventLayout = rotate.getProcessInputField();
    // Rendered at once, so in the output the hidden field sits between the rotate controls and the
    // separator stack.
    eventLayout.render(context);

    if (child != null)
    {
      ruleLayout.addIndexedChild(child);
    }
    ruleLayout.render(context);
    if (bEditing)
    {
      // Closes the span opened above; both steps depend on the same bEditing value.
      context.getOutputMethod().endElement("span");
    }
  }

  /**
   * Label lookup in order of precedence. If the rotate has a display label type, only that layer
   * metadata is used, and a missing value returns null without trying anything else. Otherwise the
   * view supplies the label, and with no view the "dimLongName" metadata is used. Callers skip a
   * layer whose label is null.
   */
  private String getLayerLabel(final AdvancedRotate layout,
                               final ThinDataviewCommon view,
                               final DataAccess da,
                               final int edge,
                               final int layer) throws LayerOutOfRangeException,
      EdgeOutOfRangeException
  {
    final String layerLabelType = layout.getDisplayLabelType();
    if (layerLabelType != null)
    {
      final Object value = da.getLayerMetadata(edge, layer, layerLabelType);
      if (value != null)
      {
        return value.toString();
      }
      return null;
    }

    if (view != null)
    {
      return view.getLayerLabel(da, edge, layer);
    }

    // Finally, fall back to the long name from the data access
    final Object value = da.getLayerMetadata(edge, layer, "dimLongName");
    if (value != null)
    {
      return value.toString();
    }
    return null;
  }

  /**
   * Evaluate value for measure in the graph/crosstab sample pane of rotate.
   */
  private String[] getMeasures(final LayoutAccess layoutAccess,
                               final AdvancedRotate layout,
                               final ThinDataviewCommon view)
  {
    // Returns null when either the layout or the layout access is missing; callers then add no
    // measure cells.
    if ((layout == null) || (layoutAccess == null))
    {
      return null;
    }

    // Member label type resolution. The rotate's own type is used first. If it is not set, the
    // view's type for the measure edge is used, unless the measure edge is 3 (hidden) or there is
    // no view; in those cases "longName" is used. Example: no rotate type, measure edge 0, a view
    // present → view.getMemberMetadataLabelType(0).
    String memberLabelType = layout.getDisplayMemberLabelType();
    final int measureEdge = layoutAccess.getMeasureEdge();
    if (memberLabelType == null)
    {
      if ((view != null) && (measureEdge != 3))
      {
        memberLabelType = view.getMemberMetadataLabelType(measureEdge);
      }
      else
      {
        memberLabelType = "longName";
      }
    }

    return layoutAccess.getMeasures(memberLabelType);
  }

  /**
   * Create sample layout for crosstab.
   */
  protected UINode createCrosstabSampleLayout(RenderingContext context, String xrtID,
                                              AdvancedRotate layout, ThinDataviewCommon view)
  {
    // Builds the crosstab sample as a stack with three parts: a page header row holding a grid of
    // page layers; a table whose column layers form stacked header rows and whose row layers share
    // one row before a cell of measure labels; and, when the hidden edge is shown, a hidden-edge
    // section. With no data access the stack is returned empty.
    String baseURI = FileUtils.getImageBaseURI(context);
    DataAccess dataAccess = layout.getDataAccess();
    LayoutAccess layoutAccess = layout.getLayoutAccess();

    Object columnName;
    String columnLabel;
    Object columnTargetName = null;
    String columnTargetLabel = null;
    CellFormatBean cellLayout = null;
    String width = "150";

    StackLayoutBean ruleLayout = new StackLayoutBean();

    // Build column layout
    int layerCount;
    int edge;

    // These spacer instances are shared and added as children many times over.
    SpacerBean hspace = new SpacerBean(2, 0);
    SpacerBean vspace = new SpacerBean(0, 10);
    String eventOrigin = layout.getEventOrigin();
    String eventSource = layout.getEventSource();
    int imgIndex;

    if (dataAccess != null)
    {
      try
      {
        RowLayoutBean headerLayout;

        // Layer counts for the page (2), row (1) and column (0) edges; they size the loops and the
        // corner cell below.
        int pageCount = dataAccess.getLayerCount(2);
        int rowCount = dataAccess.getLayerCount(1);
        int colCount = dataAccess.getLayerCount(0);

        // Build layout from page tab
        headerLayout = new RowLayoutBean();

        // Add message to identify the edge
        headerLayout.addIndexedChild(new StyledTextBean(layout.getResourceString(
            "pageEdge"), "OraHeaderSubSub"));

        // add a space after column header
        headerLayout.addIndexedChild(new SpacerBean(10, 0));
        ruleLayout.addIndexedChild(headerLayout);

        // add a space after column header
        ruleLayout.addIndexedChild(vspace);

        // edge picks which edge the loop's getLayerMetadata and pivot calls refer to; it is
        // reassigned before each section.
        edge = 2;
        if (pageCount > 0) // dim in page tab
        {
          TableLayoutBean pageLayout = new TableLayoutBean();
          pageLayout.setCellPadding(2);
          pageLayout.setCellSpacing(1);
          pageLayout.setBorderWidth(0);
          pageLayout.setStyleClass("OraTableVerticalHeaderGrid");

          RowLayoutBean pageRow = new RowLayoutBean();
          pageLayout.addRowLayout(pageRow);

          // The page-layer grid goes into the header row, beside the "pageEdge" title.
          headerLayout.addIndexedChild(pageLayout);

          // Each page layer gets its label, a row-move and a column-move arrow, before/after
          // reorder arrows from addLeftRightPivot and, when the hidden edge is shown, a hide
          // image. Layers lacking a dimName or label get no cell.
          for (int layer = 0; layer < pageCount; ++layer)
          {
            columnName = dataAccess.getLayerMetadata(edge, layer,
                                                     "dimName");
            columnLabel = getLayerLabel(layout, view, dataAccess, edge, layer);
            if ((columnName != null) && (columnLabel != null))
            {
              cellLayout = new CellFormatBean();
              cellLayout.setWrappingDisabled(true);
              cellLayout.setStyleClass("OraTableColumnHeader");
              cellLayout.addIndexedChild(new TextNode(columnLabel));
              cellLayout.addIndexedChild(hspace);

              // down arrow to move this layer to the row edge
              imgIndex = isRightToLeft ? DOWN_ROW_BIDI_INDEX : DOWN_ROW_INDEX;
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin, eventSource, baseURI,
                  imgIndex, layout, columnName.toString(), columnLabel, null,
                  null, s_ROW_EDGE));
              cellLayout.addIndexedChild(hspace);

              // down arrow to move this layer to the column edge
              imgIndex = isRightToLeft ? DOWN_COLUMN_BIDI_INDEX : DOWN_COLUMN_INDEX;
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin, eventSource, baseURI,
                  imgIndex, layout, columnName.toString(), columnLabel, null,
                  null, s_COLUMN_EDGE));

              // Adds reorder arrows within the page edge; with a single page layer it adds
              // nothing.
              addLeftRightPivot(context, xrtID, eventOrigin, eventSource,
                                baseURI, dataAccess, layout, view,
                                pageCount, edge, layer, cellLayout);

              // show hide icon size 15
              if (isHiddenEdgeShown())
              {
                // add spacer between hide and column
                cellLayout.addIndexedChild(hspace);
                cellLayout.addIndexedChild(createPivotImage(context,
                    xrtID, eventOrigin,
                    eventSource, baseURI,
                    HIDE_INDEX,
                    layout, columnName.toString(),
                    columnLabel, null, null,
                    s_HIDDEN_EDGE));
              }
              pageRow.addIndexedChild(cellLayout);
            }
          }
        }
        else // noItemsInPage
        {
          headerLayout.addIndexedChild(new StyledTextBean(layout.getResourceString(
              "noItemsInPage"), "OraInstructionText"));
        }

        // Build layout from column tab
        TableLayoutBean colLayout = new TableLayoutBean();
        // One table holds both the column-header rows and the row-header row, so row headers line
        // up under the corner cell.
        colLayout.setCellPadding(1);
        colLayout.setCellSpacing(1);
        colLayout.setBorderWidth(0);
        colLayout.setStyleClass("OraTableVerticalHeaderGrid");
        ruleLayout.addIndexedChild(colLayout);

        ruleLayout.addIndexedChild(vspace);
        RowLayoutBean row = new RowLayoutBean();
        cellLayout = new CellFormatBean();
        cellLayout.setStyleClass("OraTableColumnHeader");
        // The empty corner cell spans one column per row layer and one row per column layer.
        // Example: 2 row layers and 3 column layers give a block 2 cells wide and 3 rows tall, to
        // the left of the column headers.
        cellLayout.setColumnSpan(rowCount);
        cellLayout.setRowSpan(colCount);
        cellLayout.addIndexedChild(new SpacerBean(0, 0));
        row.addIndexedChild(cellLayout);

        edge = 0;
        if (colCount > 0) // dims in column tab
        {
          for (int layer = 0; layer < colCount; ++layer)
          {
            columnName = dataAccess.getLayerMetadata(edge, layer,
                                                     "dimName");
            columnLabel = getLayerLabel(layout, view, dataAccess, edge, layer);
            if ((columnName != null) && (columnLabel != null))
            {
              cellLayout = new CellFormatBean();
              cellLayout.setWrappingDisabled(true);
              cellLayout.setStyleClass("OraTableColumnHeader");
              cellLayout.addIndexedChild(new TextNode(columnLabel));
              cellLayout.addIndexedChild(hspace);

              // move this layer to the page edge
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin, eventSource, baseURI,
                  PAGE_INDEX, layout, columnName.toString(),
                  columnLabel, null, null, s_PAGE_EDGE));
              cellLayout.addIndexedChild(hspace);

              // down arrow to move this layer to the row edge
              imgIndex = isRightToLeft ? DOWN_ROW_BIDI_INDEX : DOWN_ROW_INDEX;
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin, eventSource, baseURI,
                  imgIndex, layout, columnName.toString(),
                  columnLabel, null, null, s_ROW_EDGE));

              // The up arrow is added only for layer > 0 and the down arrow only for layer <
              // colCount - 1. Example with colCount 3: layer 0 gets down, layer 1 gets both, layer
              // 2 gets up.
              if (layer > 0)
              {
                cellLayout.addIndexedChild(hspace);

                // up arrow to move this layer before the previous layer
                columnTargetName = dataAccess.getLayerMetadata(edge, layer - 1,
                    "dimName");
                // The target is the previous layer; its name and label become {1} in the alt text
                // and the suffix of the bi_to value.
                columnTargetLabel = getLayerLabel(layout, view, dataAccess, edge, layer - 1);
                cellLayout.addIndexedChild(createPivotImage(context,
                    xrtID, eventOrigin, eventSource, baseURI,
                    UP_INDEX, layout,
                    columnName.toString(), columnLabel,
                    columnTargetName.toString(),
                    columnTargetLabel, s_MOVE_BEFORE));
              }

              if (layer < (colCount - 1))
              {
                cellLayout.addIndexedChild(hspace);

                // down arrow to move this layer after the next layer
                columnTargetName = dataAccess.getLayerMetadata(edge, layer + 1,
                    "dimName");
                columnTargetLabel = getLayerLabel(layout, view, dataAccess, edge, layer + 1);
                cellLayout.addIndexedChild(createPivotImage(context,
                    xrtID, eventOrigin, eventSource, baseURI,
                    DOWN_INDEX, layout,
                    columnName.toString(), columnLabel,
                    columnTargetName.toString(),
                    columnTargetLabel, s_MOVE_AFTER));
              }
              // show hide icon size 15
              if (isHiddenEdgeShown())
              {
                // add spacer between hide and column
                cellLayout.addIndexedChild(hspace);
                cellLayout.addIndexedChild(createPivotImage(context,
                    xrtID, eventOrigin, eventSource,
                    baseURI, HIDE_INDEX,
                    layout, columnName.toString(), columnLabel,
                    null, null, s_HIDDEN_EDGE));
              }
              // Layer 0's cell goes into the row that already holds the corner cell. Each later
              // layer starts a new row, so the column headers stack vertically; the row is added
              // to the table once per layer.
              if (layer > 0)
              {
                row = new RowLayoutBean();
              }
              row.addIndexedChild(cellLayout);
              colLayout.addIndexedChild(row);
            }
          }
        }
        else // no dims in column tab
        {
          // With no column layers, placeholder text sits next to the corner cell in the first row.
          cellLayout = new CellFormatBean();
          cellLayout.setWrappingDisabled(true);
          cellLayout.setStyleClass("OraTableColumnHeader");
          cellLayout.addIndexedChild(new TextNode(layout.getResourceString(
              "noItemsInColumn")));
          row.addIndexedChild(cellLayout);
          colLayout.addIndexedChild(row);
        }

        // Build layout from row tab

        edge = 1;
        // All row layers go side by side in one new row that follows the column-header rows.
        row = new RowLayoutBean();
        colLayout.addIndexedChild(row);

        if (rowCount > 0)
        {
          for (int layer = 0; layer < rowCount; ++layer)
          {
            columnName = dataAccess.getLayerMetadata(edge, layer,
                                                     "dimName");
            columnLabel = getLayerLabel(layout, view, dataAccess, edge, layer);
            if ((columnName != null) && (columnLabel != null))
            {
              cellLayout = new CellFormatBean();
              cellLayout.setWrappingDisabled(true);
              cellLayout.setStyleClass("OraTableRowHeader");
              cellLayout.addIndexedChild(new TextNode(columnLabel));
              cellLayout.addIndexedChild(hspace);

              // move this layer to the page edge
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin, eventSource, baseURI,
                  PAGE_INDEX, layout, columnName.toString(),
                  columnLabel, null, null, s_PAGE_EDGE));
              cellLayout.addIndexedChild(hspace);

              // up arrow to move this layer to the column edge
              imgIndex = isRightToLeft ? UP_COLUMN_BIDI_INDEX : UP_COLUMN_INDEX;
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin, eventSource, baseURI,
                  imgIndex, layout, columnName.toString(),
                  columnLabel, null, null, s_COLUMN_EDGE));

              // Row layers sit side by side, so their reorder arrows use the before/after images
              // rather than the up/down images used for column layers.
              if (layer > 0)
              {
                cellLayout.addIndexedChild(hspace);

                // move this layer before the previous layer
                columnTargetName = dataAccess.getLayerMetadata(edge, layer - 1,
                    "dimName");
                columnTargetLabel = getLayerLabel(layout, view, dataAccess, edge, layer - 1);

                imgIndex = isRightToLeft ? BEFORE_BIDI_INDEX : BEFORE_INDEX;
                cellLayout.addIndexedChild(createPivotImage(context,
                    xrtID, eventOrigin, eventSource, baseURI,
                    imgIndex, layout, columnName.toString(),
                    columnLabel, columnTargetName.toString(),
                    columnTargetLabel, s_MOVE_BEFORE));
              }

              if (layer < (rowCount - 1))
              {
                cellLayout.addIndexedChild(hspace);

                // move this layer after the next layer
                columnTargetName = dataAccess.getLayerMetadata(edge, layer + 1,
                    "dimName");
                columnTargetLabel = getLayerLabel(layout, view, dataAccess, edge, layer + 1);
                imgIndex = isRightToLeft ? AFTER_BIDI_INDEX : AFTER_INDEX;
                cellLayout.addIndexedChild(createPivotImage(context,
                    xrtID, eventOrigin, eventSource, baseURI,
                    imgIndex, layout, columnName.toString(),
                    columnLabel, columnTargetName.toString(),
                    columnTargetLabel, s_MOVE_AFTER));
              }
              // show hide icon size 15
              if (isHiddenEdgeShown())
              {
                // add spacer between hide and column
                cellLayout.addIndexedChild(hspace);
                cellLayout.addIndexedChild(createPivotImage(context,
                    xrtID, eventOrigin, eventSource,
                    baseURI, HIDE_INDEX,
                    layout, columnName.toString(),
                    columnLabel, null, null,
                    s_HIDDEN_EDGE));
              }
              row.addIndexedChild(cellLayout);
            }
          }
        }
        else
        {
          cellLayout = new CellFormatBean();
          cellLayout.setWrappingDisabled(true);
          cellLayout.setStyleClass("OraTableColumnHeader");
          cellLayout.addIndexedChild(new TextNode(layout.getResourceString(
              "noItemsInRow")));
          row.addIndexedChild(cellLayout);
        }

        // A top-aligned cell after the row headers holds a nested full-width table, with one
        // bordered cell per measure label as the sample data area.
        cellLayout = new CellFormatBean();
        cellLayout.setVAlign("top");
        row.addIndexedChild(cellLayout);

        colLayout = new TableLayoutBean();
        colLayout.setCellPadding(1);
        colLayout.setCellSpacing(0);
        colLayout.setWidth("100%");
        colLayout.setStyleClass("OraTableContent");

        cellLayout.addIndexedChild(colLayout);
        row = new RowLayoutBean();
        colLayout.addIndexedChild(row);
        if (layoutAccess != null)
        {
          layout.getDisplayMemberLabelType();
          // Null measures (no layout access, or none in the rotate) leave the nested table with
          // one empty row.
          String[] measureValues = getMeasures(layoutAccess, layout, view);
          if (measureValues != null)
          {
            for (int mValue = 0; mValue < measureValues.length; ++mValue)
            {
              cellLayout = new CellFormatBean();
              cellLayout.setWrappingDisabled(true);
              cellLayout.setStyleClass("OraTableCellText");
              // Each measure cell gets its own inline 1px solid border style.
              CSSStyle cor = new CSSStyle();
              cor.setProperty("border", "1px solid");
              cellLayout.setInlineStyle(cor);
              cellLayout.addIndexedChild(new TextNode(measureValues[
                  mValue]));
              row.addIndexedChild(cellLayout);
            }
          }
        }

        // The hidden section is appended after the table, and only when the data director reported
        // hidden-edge support.
        if (isHiddenEdgeShown())
        {
          // Build layout from hidden tab if it exists
          edge = HIDDEN_EDGE;

          RowLayoutBean hiddenLayout = new RowLayoutBean();
          // Add message to identify the edge
          hiddenLayout.addIndexedChild(new StyledTextBean(layout.getResourceString(
              "hiddenEdge"), "OraHeaderSubSub"));
          // add a space after column header
          hiddenLayout.addIndexedChild(new SpacerBean(10, 0));
          ruleLayout.addIndexedChild(hiddenLayout);
          ruleLayout.addIndexedChild(new TipBean(layout.getResourceString(
              "hiddenTip")));
          // If the data access has no edge 3, the "noItemsInHidden" text is shown, just as when
          // the edge has zero layers.
          if (edge < dataAccess.getEdgeCount())
          {
            layerCount = dataAccess.getLayerCount(edge);

            if (layerCount > 0) // dim in hidden tab
            {
              TableLayoutBean hiddenLayerLayout = new TableLayoutBean();
              hiddenLayerLayout.setCellPadding(2);
              hiddenLayerLayout.setCellSpacing(1);
              hiddenLayerLayout.setBorderWidth(0);
              hiddenLayerLayout.setStyleClass("OraTableVerticalHeaderGrid");

              RowLayoutBean hiddenRow = new RowLayoutBean();
              hiddenLayerLayout.addRowLayout(hiddenRow);

              hiddenLayout.addIndexedChild(hiddenLayerLayout);

              // Hidden layers get only moves to the page, row and column edges, with no reorder or
              // hide images.
              for (int layer = 0; layer < layerCount; ++layer)
              {
                columnName = dataAccess.getLayerMetadata(edge, layer,
                    "dimName");
                columnLabel = getLayerLabel(layout, view, dataAccess, edge, layer);
                if ((columnName != null) && (columnLabel != null))
                {
                  cellLayout = new CellFormatBean();
                  cellLayout.setWrappingDisabled(true);
                  cellLayout.setStyleClass("OraTableColumnHeader");
                  cellLayout.addIndexedChild(new TextNode(columnLabel));
                  cellLayout.addIndexedChild(hspace);

                  // move this layer to the page edge
                  cellLayout.addIndexedChild(createPivotImage(context,
                      xrtID, eventOrigin,
                      eventSource, baseURI,
                      PAGE_INDEX, layout,
                      columnName.toString(), columnLabel, null,
                      null, s_PAGE_EDGE));
                  cellLayout.addIndexedChild(hspace);

                  // up arrow to move this layer to the row edge
                  imgIndex = isRightToLeft ? UP_ROW_BIDI_INDEX : UP_ROW_INDEX;
                  cellLayout.addIndexedChild(createPivotImage(context,
                      xrtID, eventOrigin,
                      eventSource, baseURI,
                      imgIndex, layout,
                      columnName.toString(), columnLabel, null,
                      null, s_ROW_EDGE));
                  cellLayout.addIndexedChild(hspace);

                  // up arrow to move this layer to the column edge
                  imgIndex = isRightToLeft ? UP_COLUMN_BIDI_INDEX : UP_COLUMN_INDEX;
                  cellLayout.addIndexedChild(createPivotImage(context,
                      xrtID, eventOrigin,
                      eventSource, baseURI,
                      imgIndex, layout,
                      columnName.toString(), columnLabel, null,
                      null, s_COLUMN_EDGE));
                  hiddenRow.addIndexedChild(cellLayout);
                }
              }
            }
            else
            {
              hiddenLayout.addIndexedChild(new StyledTextBean(layout.getResourceString(
                  "noItemsInHidden"), "OraInstructionText"));
            }
          }
          else
          {
            hiddenLayout.addIndexedChild(new StyledTextBean(layout.getResourceString(
                "noItemsInHidden"), "OraInstructionText"));
          }
        // has hidden tab
        }

      }
      catch (Exception e)
      {
        // Any exception, including the out-of-range data exceptions, is logged under the name
        // "createSampleLayout". Whatever parts were already added to ruleLayout are still
        // returned.
        layout.getErrorHandler().log(e.getMessage(), getClass().getName(),
                                     "createSampleLayout");
      }
    // end of try block
    }

    return ruleLayout;
  }

  /**
   * Create sample layout for relational.
   */
  protected UINode createTableSampleLayout(RenderingContext context, String xrtID,
                                           AdvancedRotate layout, ThinDataviewCommon view)
  {
    // Builds the relational sample: a page-edge row, a column-edge row whose column layers become
    // headers of a TableBean, and an optional hidden-edge row. There is no row edge. With no data
    // access the empty stack is returned.
    DataAccess dataAccess = layout.getDataAccess();
    StackLayoutBean ruleLayout = new StackLayoutBean();
    TableLayoutBean mainLayout;
    if (dataAccess == null)
    {
      return ruleLayout;
    }

    mainLayout = new TableLayoutBean();
    mainLayout.setCellPadding(0);
    mainLayout.setCellSpacing(0);
    mainLayout.setBorderWidth(0);

    ruleLayout.addIndexedChild(mainLayout);

    RowLayoutBean mainRow = new RowLayoutBean();
    // mainRow holds only a line break; the same instance is added to mainLayout twice to act as
    // vertical space.
    mainRow.addIndexedChild(new HTMLWebBean("br"));

    // Build layout from column tab
    String baseURI = FileUtils.getImageBaseURI(context);
    int edge, layerCount;
    layout.getLayoutAccess();

    Object columnName;
    String columnLabel;
    Object columnTargetName = null;
    String columnTargetLabel = null;
    CellFormatBean cellLayout = null;
    SpacerBean hspace = new SpacerBean(2, 0);
    String eventOrigin = layout.getEventOrigin();
    String eventSource = layout.getEventSource();
    try
    {
      layerCount = dataAccess.getLayerCount(2);
      int colCount = dataAccess.getLayerCount(0);

      RowLayoutBean pageRow = new RowLayoutBean();

      // Add message to identify the edge
      pageRow.addIndexedChild(new StyledTextBean(layout.getResourceString(
          "pageEdge"), "OraHeaderSubSub"));

      // add a space after column header
      pageRow.addIndexedChild(new SpacerBean(10, 0));
      mainLayout.addIndexedChild(pageRow);

      // add a space between PageRow and Relational table
      mainLayout.addIndexedChild(mainRow);

      int imgIndex;
      edge = 2;
      // Each page layer gets a move-to-column arrow, before/after reorder arrows and an optional
      // hide image; no row-edge move exists in this view.
      if (layerCount > 0) // dim in page tab
      {
        TableLayoutBean pageTab = new TableLayoutBean();
        pageTab.setCellPadding(2);
        pageTab.setCellSpacing(1);
        pageTab.setBorderWidth(0);

        pageTab.setStyleClass("OraTableVerticalHeaderGrid");

        RowLayoutBean pageRow2 = new RowLayoutBean();
        pageTab.addRowLayout(pageRow2);

        pageRow.addIndexedChild(pageTab);

        for (int layer = 0; layer < layerCount; ++layer)
        {
          columnName = dataAccess.getLayerMetadata(edge, layer,
                                                   "dimName");
          columnLabel = getLayerLabel(layout, view, dataAccess, edge, layer);
          if ((columnName != null) && (columnLabel != null))
          {
            cellLayout = new CellFormatBean();
            cellLayout.setWrappingDisabled(true);
            cellLayout.setStyleClass("OraTableColumnHeader");
            cellLayout.addIndexedChild(new TextNode(columnLabel));
            cellLayout.addIndexedChild(hspace);

            // move this layer to the column edge
            imgIndex = MOVE_DOWN_INDEX;
            cellLayout.addIndexedChild(createPivotImage(context,
                xrtID, eventOrigin,
                eventSource, baseURI,
                imgIndex, layout,
                columnName.toString(), columnLabel, null, null,
                s_COLUMN_EDGE));

            addLeftRightPivot(context, xrtID, eventOrigin, eventSource,
                              baseURI, dataAccess, layout, view,
                              layerCount, edge, layer, cellLayout);

            if (isHiddenEdgeShown())
            {
              // add spacer between hide and column
              cellLayout.addIndexedChild(hspace);
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin,
                  eventSource, baseURI,
                  HIDE_INDEX,
                  layout, columnName.toString(),
                  columnLabel, null, null,
                  s_HIDDEN_EDGE));
            }
            pageRow2.addIndexedChild(cellLayout);
          }
        }
      }
      else // noItemsInPage
      {
        pageRow.addIndexedChild(new StyledTextBean(layout.getResourceString(
            "noItemsInPage"), "OraInstructionText"));
      }

      RowLayoutBean colRow = new RowLayoutBean();

      // Add message to identify the edge
      cellLayout = new CellFormatBean();
      // The "colEdge" title is aligned top-right in its own cell, and the TableBean of column
      // headers is added after it in the same row.
      cellLayout.setVAlign("top");
      cellLayout.setHAlign("right");
      cellLayout.addIndexedChild(new StyledTextBean(layout.getResourceString(
          "colEdge"), "OraHeaderSubSub"));
      colRow.addIndexedChild(cellLayout);

      // add a space after column header
      colRow.addIndexedChild(new SpacerBean(10, 0));
      mainLayout.addIndexedChild(colRow);

      mainLayout.addIndexedChild(mainRow);

      edge = 0;
      if (colCount > 0) // dims in column tab
      {
        // Each column layer becomes one ColumnBean. Its header row holds the styled label, a page
        // arrow, reorder arrows and an optional hide image.
        TableBean table = new TableBean();
        colRow.addIndexedChild(table);

        for (int layer = 0; layer < colCount; ++layer)
        {
          columnName = dataAccess.getLayerMetadata(edge, layer,
                                                   "dimName");
          columnLabel = getLayerLabel(layout, view, dataAccess, edge, layer);
          if ((columnName != null) && (columnLabel != null))
          {
            cellLayout = new CellFormatBean();
            cellLayout.setWrappingDisabled(true);
            cellLayout.addIndexedChild(new StyledTextBean(columnLabel,
                "OraTableColumnHeader"));

            RowLayoutBean row = new RowLayoutBean();
            row.addIndexedChild(cellLayout);
            row.addIndexedChild(hspace);

            // move this layer to the page edge
            row.addIndexedChild(createPivotImage(context,
                xrtID, eventOrigin, eventSource, baseURI,
                PAGE_INDEX, layout, columnName.toString(),
                columnLabel, null, null, s_PAGE_EDGE));

            // The header row is passed as the BaseWebBean target, so addLeftRightPivot appends its
            // spacer and arrows directly to that row.
            addLeftRightPivot(context, xrtID, eventOrigin, eventSource,
                              baseURI, dataAccess, layout, view,
                              colCount, edge, layer, row);

            // show hide icon size 15
            if (isHiddenEdgeShown())
            {
              // add spacer between hide and column
              row.addIndexedChild(hspace);
              row.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin, eventSource,
                  baseURI, HIDE_INDEX,
                  layout, columnName.toString(), columnLabel,
                  null, null, s_HIDDEN_EDGE));
            }

            ColumnBean column = new ColumnBean();
            column.setColumnHeader(row);
            table.addIndexedChild(column);
          }
        }
      }
      else // no dims in column tab
      {
        colRow.addIndexedChild(new StyledTextBean(layout.getResourceString(
            "noItemsInColumn"), "OraInstructionText"));
      }

      if (isHiddenEdgeShown())
      {
        // Build layout from hidden tab if it exists
        edge = HIDDEN_EDGE;

        RowLayoutBean hiddenRow = new RowLayoutBean();
        // Add message to identify the edge
        hiddenRow.addIndexedChild(new StyledTextBean(layout.getResourceString(
            "hiddenEdge"), "OraHeaderSubSub"));
        // add a space after column header
        hiddenRow.addIndexedChild(new SpacerBean(10, 0));

        mainLayout.addIndexedChild(hiddenRow);
        // This sample uses the resource key "tb_hiddenTip", where the crosstab uses "hiddenTip"
        // and the graph uses "gc_hiddenTip".
        mainLayout.addIndexedChild(new TipBean(layout.getResourceString(
            "tb_hiddenTip")));

        // No getEdgeCount check precedes this call, unlike in the crosstab and graph builders.
        // Anything it throws is caught below, leaving the hidden section with only its title and
        // tip.
        layerCount = dataAccess.getLayerCount(edge);
        if (layerCount > 0) // dim in hidden tab
        {
          TableLayoutBean hiddenLayerLayout = new TableLayoutBean();
          hiddenLayerLayout.setCellPadding(2);
          hiddenLayerLayout.setCellSpacing(1);
          hiddenLayerLayout.setBorderWidth(0);
          hiddenLayerLayout.setStyleClass("OraTableVerticalHeaderGrid");

          RowLayoutBean hiddenRow2 = new RowLayoutBean();
          hiddenLayerLayout.addRowLayout(hiddenRow2);

          hiddenRow.addIndexedChild(hiddenLayerLayout);

          for (int layer = 0; layer < layerCount; ++layer)
          {
            columnName = dataAccess.getLayerMetadata(edge, layer,
                                                     "dimName");
            columnLabel = getLayerLabel(layout, view, dataAccess, edge, layer);
            if ((columnName != null) && (columnLabel != null))
            {
              cellLayout = new CellFormatBean();
              cellLayout.setWrappingDisabled(true);
              cellLayout.setStyleClass("OraTableColumnHeader");
              cellLayout.addIndexedChild(new TextNode(columnLabel));
              cellLayout.addIndexedChild(hspace);

              // move this layer to the page edge
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin,
                  eventSource, baseURI,
                  PAGE_INDEX, layout,
                  columnName.toString(), columnLabel, null, null,
                  s_PAGE_EDGE));
              cellLayout.addIndexedChild(hspace);

              // move this layer into column edge
              imgIndex = MOVE_UP_INDEX;
              cellLayout.addIndexedChild(createPivotImage(context,
                  xrtID, eventOrigin,
                  eventSource, baseURI,
                  imgIndex, layout,
                  columnName.toString(), columnLabel, null, null,
                  s_COLUMN_EDGE));
              hiddenRow2.addIndexedChild(cellLayout);
            }
          }
        }
        else
        {
          hiddenRow.addIndexedChild(new StyledTextBean(layout.getResourceString(
              "noItemsInHidden"), "OraInstructionText"));
        }
      // has hidden tab
      }

    }
    catch (Exception e)
    {
      layout.getErrorHandler().log(e.getMessage(), getClass().getName(),
                                   "createSampleLayout");
    }
    // end of try block

    return ruleLayout;
  }



  /*
   * @param context
   * @param xrtID
   * @param origin
   * @param selectorName
   * @param baseURI
   * @param imgIndex
   * @param layout
   * @param columnName
   * @param columnLabel
   * @param columnTargetName
   * @param columnTargetLabel
   * @param currentEdgeInfo
   * @return  image pointer
   */
  protected ImageBean createPivotImage(RenderingContext context,
                                       final String xrtID,
                                       final String origin,
                                       final String selectorName,
                                       final String baseURI,
                                       final int imgIndex,
                                       final AdvancedRotate layout,
                                       final String columnName,
                                       final String columnLabel,
                                       final String columnTargetName,
                                       final String columnTargetLabel,
                                       final String currentEdgeInfo)
  {
    // The image URL is baseURI followed by the path in imageList row imgIndex; column 1 of the
    // same row is the resource key of the alt-text pattern.
    String image = new StringBuffer(String.valueOf(baseURI)).append(imageList[imgIndex][0]).
        toString();
    String alt = layout.getResourceString(imageList[imgIndex][1]);
    String altMsg = null;
    // A missing resource leaves altMsg null. Otherwise the pattern is formatted with the label as
    // {0}, plus the target label as {1} when a target name is given; an empty-string target also
    // counts as given.
    if (alt != null)
    {
      if (columnTargetName != null)
      {
        altMsg = MessageFormat.format(alt, new String[]
                                      { columnLabel, columnTargetLabel });
      }
      else
      {
        altMsg = MessageFormat.format(alt, new String[]
                                      { columnLabel });
      }
    }
    ImageBean pivotImage = new ImageBean(image, altMsg);
    pivotImage.setWidth(IMAGE_SIZE);
    pivotImage.setHeight(IMAGE_SIZE);
    // bi_to is the edge or move code followed by the target name, if any. Examples: s_MOVE_AFTER
    // "1" with target "Geog" → "1Geog"; s_ROW_EDGE "1" with no target → "1"; graph cells pass ""
    // as target, so seriesEdge "0" → "0".
    final String toDim  = new StringBuffer(String.valueOf(currentEdgeInfo)).append( (columnTargetName != null) ? columnTargetName :
                                                               "").toString();
    // Suffixing "_" plus the origin to the parameter names ties bi_op, bi_from and bi_to to this
    // event origin; for example, origin "r1" gives "bi_op_r1".
    final String formSurfix = new StringBuffer("_").append(origin).toString();
    String[][] params = new String[][]
        {
        {
        "bi_cPath", origin},
        {
        "source", selectorName},
        {
        "event", "bi_layout"}
        , {new StringBuffer("bi_op").append(formSurfix).toString(), "move"},
        {new StringBuffer("bi_from").append(formSurfix).toString(), new StringBuffer("0").append(columnName).toString()}
        , {new StringBuffer("bi_to").append(formSurfix).toString(), toDim}
    };

    // The click submits the parent form xrtID with the cPath, source, event and move parameters
    // built above.
    pivotImage.setOnClick(CaboUtils.getBaseSubmitFormScript(context, false, true, true, xrtID,
                                                          null,
                                                          null, params, null, true, null));
    return pivotImage;
  }

  /**
   * Create sample layout for graph
   * <p>
   * The series/group edge is taken from
   * <code>isDataRowShownAsASeries</code>.
   * @param context the rendering context
   * @param xrtID   the form to submit
   * @param rotate  given rotate dialog
   * @param graph   given graph view
   */
  protected UINode createGraphSampleLayout(final RenderingContext context,
                                           final String xrtID,
                                           final AdvancedRotate rotate,
                                           final ThinGraph graph)
  {
    // Builds the graph sample as a table with these rows: page header, sample graph, series
    // header, spacer, groups header, spacer, then a spacer and hidden-edge header when the hidden
    // edge is shown. The series and group edges are passed to each header as strings so the cells
    // can compare them with their own edge.
    final String baseURI = FileUtils.getImageBaseURI(context);
    final DataAccess dataAccess = rotate.getDataAccess();
    final LayoutAccess layoutAccess = rotate.getLayoutAccess();

    // createHeader uses the type group to filter layers: any non-zero group hides the measure
    // layer, and group 1 also hides the time layer.
    final int graphGroup = ThinGraph.getGraphTypeGroup(graph.getGraphType());
    int seriesEdge, groupsEdge;
    // If rows are shown as series, the row edge (1) is the series edge and the column edge (0) the
    // groups edge; otherwise the two are swapped.
    if (graph.isDataRowShownAsASeries())
    {
      seriesEdge = 1;
      groupsEdge = 0;
    }
    else
    {
      seriesEdge = 0;
      groupsEdge = 1;
    }

    final String seriesEdgeStr = String.valueOf(seriesEdge);
    final String groupsEdgeStr = String.valueOf(groupsEdge);

    final TableLayoutBean mainLayout = new TableLayoutBean();
    mainLayout.setCellPadding(2);
    mainLayout.setCellSpacing(1);
    mainLayout.setBorderWidth(0);
    // Starts as the table and is replaced by a wrapping stack only in the hidden-edge case. On an
    // exception the table built so far is returned.
    UINode ruleLayout = mainLayout;

    RowLayoutBean headerLayout;
    try
    {
      headerLayout = createHeader(context, rotate, graph, xrtID, baseURI,
                                  "pageEdge", "noItemsInPage",
                                  dataAccess, 2,
                                  seriesEdgeStr, groupsEdgeStr, graphGroup);
      mainLayout.addIndexedChild(headerLayout);
      // Build sample graph layout
      final RowLayoutBean seperatorLayout = createSampleGraph(rotate, graph, layoutAccess);

      mainLayout.addIndexedChild(seperatorLayout);

      headerLayout = createHeader(context, rotate, graph, xrtID, baseURI,
                                  "gc_Series", "noItemsInSeries",
                                  dataAccess, seriesEdge,
                                  seriesEdgeStr, groupsEdgeStr, graphGroup);
      mainLayout.addIndexedChild(headerLayout);

      // The same spacer instance is used in the two spacer rows below.
      final SpacerBean vspace = createVerticalSpace(5);

      headerLayout = new RowLayoutBean();
      headerLayout.addIndexedChild(vspace);
      mainLayout.addIndexedChild(headerLayout);

      headerLayout = createHeader(context, rotate, graph, xrtID, baseURI,
                                  "gc_Groups", "noItemsInGroup",
                                  dataAccess, groupsEdge,
                                  seriesEdgeStr, groupsEdgeStr, graphGroup);
      mainLayout.addIndexedChild(headerLayout);

      headerLayout = new RowLayoutBean();
      headerLayout.addIndexedChild(vspace);
      mainLayout.addIndexedChild(headerLayout);

      if (isHiddenEdgeShown())
      {
        headerLayout = new RowLayoutBean();
        headerLayout.addIndexedChild(createVerticalSpace(10));
        mainLayout.addIndexedChild(headerLayout);

        headerLayout = createHeader(context, rotate, graph, xrtID, baseURI,
                                    "hiddenEdge", "noItemsInHidden",
                                    dataAccess, 3,
                                    seriesEdgeStr, groupsEdgeStr, graphGroup);
        mainLayout.addIndexedChild(headerLayout);

        // With a hidden edge, the table is wrapped in a stack so that the "gc_hiddenTip" tip, in a
        // cell spanning three columns, can follow it.
        final StackLayoutBean stackTab = new StackLayoutBean();
        stackTab.addIndexedChild(mainLayout);
        stackTab.addIndexedChild(createVerticalSpace(2));

        final CellFormatBean cellFormat = new CellFormatBean();
        cellFormat.setColumnSpan(3);

        cellFormat.addIndexedChild(new TipBean(rotate.getResourceString(
            "gc_hiddenTip")));
        stackTab.addIndexedChild(cellFormat);
        ruleLayout = stackTab;
      }
    }
    catch (Exception e)
    {
      rotate.getErrorHandler().log(e.getMessage(), getClass().getName(),
                                   "createSampleLayout");
    }
    return ruleLayout;
  }

  public RowLayoutBean createHeader(RenderingContext context,
                                    final AdvancedRotate rotate,
                                    final ThinDataviewCommon view,
                                    final String xrtID,
                                    final String baseURI,
                                    final String groupTitleID,
                                    final String noItemID,
                                    final DataAccess dataAccess,
                                    final int edge,
                                    final String seriesEdge,
                                    final String groupsEdge,
                                    final int graphGroup)
      throws DataException
  {
    // Returns one row: the title followed either by the noItemID placeholder text or by a row of
    // header cells, each followed by a spacer.
    final RowLayoutBean headerLayout = new RowLayoutBean();
    // Add message to identify the portion of the graph being created

    headerLayout.addIndexedChild(new StyledTextBean(rotate.getResourceString(
        groupTitleID), "OraHeaderSubSub"));

    int layerCount = 0;
    // An edge index not below getEdgeCount counts as zero layers; for example, when the hidden
    // edge 3 is absent the placeholder is shown.
    if (edge < dataAccess.getEdgeCount())
    {
      layerCount = dataAccess.getLayerCount(edge);
    }

    if (layerCount == 0)
    {
      CellFormatBean cellLayout;
      cellLayout = new CellFormatBean();
      cellLayout.setWrappingDisabled(true);
      cellLayout.setStyleClass("OraInstructionText");
      cellLayout.addIndexedChild(new TextNode(rotate.getResourceString(
          noItemID)));
      headerLayout.addIndexedChild(cellLayout);
      return headerLayout;
    }

    CellFormatBean cellFormat;
    final String origin = rotate.getEventOrigin();
    final String eventSource = rotate.getEventSource();
    final SpacerBean hspace = createVerticalSpace(2);

    final LayoutAccess layoutAccess = rotate.getLayoutAccess();

    final RowLayoutBean cellRows = new RowLayoutBean();
    for (int layer = 0; layer < layerCount; ++layer)
    {
      // Layer filter. Group 0 keeps every layer. Any other group skips the measure layer, and
      // group 1 also skips the time layer. Range exceptions from isSpecialDimension are ignored
      // and that layer is kept.
      try
      {
        // Non-regular graph types skip the measure layer, time series ones also the time layer
        if (graphGroup != 0)
        {
          if (layoutAccess.isSpecialDimension(edge, layer,
                                              "measure"))
          {
            continue;
          }
          else if ( (graphGroup == 1) &&
                   layoutAccess.isSpecialDimension(edge, layer,
                                                   "time"))
          {
            continue;
          }
        }
      }
      catch (EdgeOutOfRangeException eore)
      {}
      catch (LayerOutOfRangeException lore)
      {}

      // Layer indices and layerCount are the unfiltered ones, so a cell's before/after target is
      // its raw neighbour on the edge, which may be a layer skipped above.
      cellFormat = createHeaderCell(context, rotate, view, xrtID, origin,
                                    eventSource, baseURI,
                                    dataAccess, layerCount, edge, layer,
                                    seriesEdge, groupsEdge);
      // A null cell means the layer has no dimName; it is left out along with its spacer.
      if (cellFormat != null)
      {
        cellRows.addIndexedChild(cellFormat);
        cellRows.addIndexedChild(hspace);
      }
    }

    headerLayout.addIndexedChild(cellRows);
    return headerLayout;
  }

  public CellFormatBean createHeaderCell(RenderingContext context, final AdvancedRotate rotate,
                                         final ThinDataviewCommon view,
                                         final String xrtID,
                                         final String origin,
                                         final String eventSource,
                                         final String baseURI,
                                         final DataAccess dataAccess,
                                         final int layerCount,
                                         final int edge,
                                         final int layer,
                                         final String seriesEdge,
                                         final String groupsEdge)
      throws DataException
  {
    // The label is fetched before this null check, but a cell is built only for layers that have a
    // dimName.
    final String fromLayer = getLayerName(dataAccess, edge, layer);
    final String fromLabel = getLayerLabel(rotate, view, dataAccess, edge, layer);
    if (fromLayer == null)
    {
      return null;
    }

    // A 150-wide cell holding one row: the label cell, then a right-aligned cell of pivot arrows.
    final CellFormatBean header = new CellFormatBean();
    header.setWidth("150");

    String toLayer = null;
    String toLabel = null;
    int imageIndex = 0;
    ImageBean image;

    final RowLayoutBean row = new RowLayoutBean();
    final SpacerBean spacer = createVerticalSpace(2);

    CellFormatBean cellFormat = new CellFormatBean();
    String cellStyle = "OraTableColumnHeader";
    cellFormat.setWrappingDisabled(true);
    cellFormat.setWidth("100%");
    cellFormat.setStyleClass(cellStyle);

    StyledTextBean cellText = new StyledTextBean(fromLabel, cellStyle);
    cellFormat.addIndexedChild(cellText);

    row.addIndexedChild(cellFormat);
    cellFormat = new CellFormatBean();
    cellFormat.setWidth("100%");
    cellFormat.setHAlign("right");
    cellFormat.setWrappingDisabled(true);

    // The edge is compared as a string with seriesEdge and groupsEdge, which
    // createGraphSampleLayout produced with String.valueOf.
    final String currEdge = Integer.toString(edge);
    // Arrow choice per edge. A page layer gets down-to-series and down-to-groups. A series layer
    // gets page and down-to-groups, a groups layer gets page and up-to-series, and any other edge
    // (hidden) gets page, up-to-series and up-to-groups.
    if (edge == 2)
    {
      // Passing "" as target makes bi_to just the target edge string and gives the alt pattern an
      // empty {1}.
      image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                               DOWN_SERIES_INDEX, rotate,
                               fromLayer, fromLabel, "", "", seriesEdge);
      cellFormat.addIndexedChild(image);
      cellFormat.addIndexedChild(spacer);
      image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                               DOWN_GROUPS_INDEX, rotate,
                               fromLayer, fromLabel, "", "", groupsEdge);
    }
    else
    {
      // edge <> PAGE
      image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                               PAGE_INDEX, rotate,
                               fromLayer, fromLabel, null, null,
                               s_PAGE_EDGE);
      cellFormat.addIndexedChild(image);
      cellFormat.addIndexedChild(spacer);

      if (currEdge.equals(seriesEdge))
      {
        image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                                 DOWN_GROUPS_INDEX, rotate,
                                 fromLayer, fromLabel, "", "", groupsEdge);
      }
      else if (currEdge.equals(groupsEdge))
      {
        image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                                 UP_SERIES_INDEX, rotate,
                                 fromLayer, fromLabel, "", "", seriesEdge);
      }
      else
      {
        image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                                 UP_SERIES_INDEX, rotate,
                                 fromLayer, fromLabel, "", "", seriesEdge);
        cellFormat.addIndexedChild(image);
        cellFormat.addIndexedChild(spacer);
        image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                                 UP_GROUPS_INDEX, rotate,
                                 fromLayer, fromLabel, "", "", groupsEdge);
      }
    }

    // Appends the last image of whichever branch ran; the earlier images of that branch were
    // appended inside it.
    cellFormat.addIndexedChild(image);
    cellFormat.addIndexedChild(spacer);

    // The empty statement means a lone layer gets no reorder arrows. Example with layerCount 3:
    // layer 0 gets after, layer 2 gets before, and layer 1 gets both.
    if (layerCount == 1);
    else if (layer == 0)
    {
      toLayer = getLayerName(dataAccess, edge, layer + 1);
      toLabel = getLayerLabel(rotate, view, dataAccess, edge, layer + 1);
      imageIndex = isRightToLeft ? AFTER_BIDI_INDEX : AFTER_INDEX;
      image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                               imageIndex, rotate,
                               fromLayer, fromLabel,
                               toLayer, toLabel, s_MOVE_AFTER);
      cellFormat.addIndexedChild(image);
      cellFormat.addIndexedChild(spacer);
    }
    else if (layer == (layerCount - 1))
    {
      toLayer = getLayerName(dataAccess, edge, layer - 1);
      toLabel = getLayerLabel(rotate, view, dataAccess, edge, layer - 1);
      imageIndex = isRightToLeft ? BEFORE_BIDI_INDEX : BEFORE_INDEX;
      image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                               imageIndex, rotate,
                               fromLayer, fromLabel,
                               toLayer, toLabel, s_MOVE_BEFORE);
      cellFormat.addIndexedChild(image);
      cellFormat.addIndexedChild(spacer);
    }
    else // middle layer
    {
      toLayer = getLayerName(dataAccess, edge, layer - 1);
      toLabel = getLayerLabel(rotate, view, dataAccess, edge, layer - 1);
      imageIndex = isRightToLeft ? BEFORE_BIDI_INDEX : BEFORE_INDEX;
      image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                               imageIndex, rotate,
                               fromLayer, fromLabel,
                               toLayer, toLabel, s_MOVE_BEFORE);
      cellFormat.addIndexedChild(image);
      cellFormat.addIndexedChild(spacer);

      toLayer = getLayerName(dataAccess, edge, layer + 1);
      toLabel = getLayerLabel(rotate, view, dataAccess, edge, layer + 1);
      imageIndex = isRightToLeft ? AFTER_BIDI_INDEX : AFTER_INDEX;
      image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                               imageIndex, rotate,
                               fromLayer, fromLabel,
                               toLayer, toLabel, s_MOVE_AFTER);
      cellFormat.addIndexedChild(image);
      cellFormat.addIndexedChild(spacer);
    }

    // Layers on the hidden edge (3) get no hide image, since they are already there.
    if (isHiddenEdgeShown() && (edge != 3))
    {
      image = createPivotImage(context, xrtID, origin, eventSource, baseURI,
                               HIDE_INDEX, rotate,
                               fromLayer, fromLabel,
                               null, null, s_HIDDEN_EDGE);
      cellFormat.addIndexedChild(image);
      cellFormat.addIndexedChild(spacer);
    }

    row.addIndexedChild(cellFormat);
    header.addIndexedChild(row);
    return header;
  }

  /**
   * add left and right pivot images. Called by the sample layouts.
   * does nothing if the layer count is 1
   */
  public void addLeftRightPivot(final RenderingContext context, final String xrtID,
                                final String origin, final String eventSource,
                                final String baseURI, final DataAccess dataAccess,
                                final AdvancedRotate rotate, final ThinDataviewCommon view,
                                final int layerCount, final int edge,
                                final int layer, BaseWebBean cellLayout)
      throws DataException
  {
    // Appends a spacer and then reorder arrows to the given cell. It adds nothing when the layer
    // has no dimName or the edge has exactly one layer. The first layer gets only "after", the
    // last only "before" and a middle layer both, with right-to-left swapping the images.
    final String fromLayer = getLayerName(dataAccess, edge, layer);
    if (fromLayer != null && layerCount != 1)
    {
      final String fromLabel = getLayerLabel(rotate, view, dataAccess, edge, layer);
      String toLayer = null;
      String toLabel = null;
      int imageIndex = 0;

      // A new spacer instance is made on every call rather than reusing the caller's spacer.
      final SpacerBean hspace = new SpacerBean(2, 0);

      cellLayout.addIndexedChild(hspace);

      if (layer == 0)
      {
        toLayer = getLayerName(dataAccess, edge, layer + 1);
        toLabel = getLayerLabel(rotate, view, dataAccess, edge, layer + 1);
        imageIndex = isRightToLeft ? AFTER_BIDI_INDEX : AFTER_INDEX;
        final ImageBean image = createPivotImage(context, xrtID, origin, eventSource,
                                                 baseURI, imageIndex, rotate,
                                                 fromLayer, fromLabel,
                                                 toLayer, toLabel,
                                                 s_MOVE_AFTER);
        cellLayout.addIndexedChild(image);
      }
      else if (layer == (layerCount - 1))
      {
        toLayer = getLayerName(dataAccess, edge, layer - 1);
        toLabel = getLayerLabel(rotate, view, dataAccess, edge, layer - 1);
        imageIndex = isRightToLeft ? BEFORE_BIDI_INDEX : BEFORE_INDEX;
        final ImageBean image = createPivotImage(context, xrtID, origin, eventSource,
                                                 baseURI, imageIndex, rotate,
                                                 fromLayer, fromLabel,
                                                 toLayer, toLabel,
                                                 s_MOVE_BEFORE);
        cellLayout.addIndexedChild(image);
      }
      else // middle layer
      {
        toLayer = getLayerName(dataAccess, edge, layer - 1);
        toLabel = getLayerLabel(rotate, view, dataAccess, edge, layer - 1);
        imageIndex = isRightToLeft ? BEFORE_BIDI_INDEX : BEFORE_INDEX;
        ImageBean image = createPivotImage(context, xrtID, origin, eventSource,
                                           baseURI, imageIndex, rotate,
                                           fromLayer, fromLabel,
                                           toLayer, toLabel,
                                           s_MOVE_BEFORE);
        cellLayout.addIndexedChild(image);
        // Separates the before and after arrows of a middle layer.
        cellLayout.addIndexedChild(hspace);

        toLayer = getLayerName(dataAccess, edge, layer + 1);
        toLabel = getLayerLabel(rotate, view, dataAccess, edge, layer + 1);
        imageIndex = isRightToLeft ? AFTER_BIDI_INDEX : AFTER_INDEX;
        image = createPivotImage(context, xrtID, origin, eventSource,
                                 baseURI, imageIndex, rotate,
                                 fromLayer, fromLabel,
                                 toLayer, toLabel,
                                 s_MOVE_AFTER);
        cellLayout.addIndexedChild(image);
      }
    }
  }

  /**
   * Returns one row: a stack of measure labels, or a 10px spacer when there are none, followed by
   * a stack holding a small sample graph between two 10px spacers.
   */
  public RowLayoutBean createSampleGraph(final AdvancedRotate rotate, final ThinGraph graph,
                                         final LayoutAccess layoutAccess)
  {
    final RowLayoutBean row = new RowLayoutBean();

    StackLayoutBean stackTab = null;
    final SpacerBean vspace10 = createVerticalSpace(10);
    final SpacerBean hspace10 = new SpacerBean(10, 1);

    String[] measureValues = getMeasures(layoutAccess, rotate, graph);
    if ( (measureValues != null) && (measureValues.length > 0))
    {
      // When the measure layout is required, labels are reordered by the graph's data filter. For
      // each label i up to the first null label, the entry is measureValues[theMeasures[i]] if the
      // filter has an i-th entry, else measureValues[i]. Example: theMeasures {2,0} and three
      // labels → [mv[2], mv[0], mv[2]].
      if (isMeasureLayoutRequired(graph, layoutAccess))
      {
        final int[] theMeasures = graph.getDataFilter().getMeasures();
        final String[] theLabels = getMeasureItemLabels(graph, rotate);
        final String[] orderedValues = new String[theLabels.length];
        for (int i = 0; i < theLabels.length; i++)
        {
          if (theLabels[i] != null)
          {
            int inx = -1;
            if ( (theMeasures == null) || (theMeasures.length <=i))
            {
              inx = i;
            }
            else
            {
              inx = theMeasures[i];
            }
            orderedValues[i] = measureValues[inx];
          }
          else
          {
            // Stops at the first null label, so the remaining orderedValues entries stay null and
            // are still listed below.
            break;
          }
        }
        measureValues = orderedValues;
      }

      stackTab = new StackLayoutBean();

      // The heading is the literal text "Measures", not a resource string.
      StyledTextBean style = new StyledTextBean("Measures",
                                                "OraInstructionTextStrong");
      stackTab.addIndexedChild(style);
      stackTab.addIndexedChild(new SpacerBean(1, 3));

      CellFormatBean cellLayout = new CellFormatBean();
      cellLayout.setWidth("50");

      for (int mcount = 0; mcount < measureValues.length; mcount++)
      {
        style = new StyledTextBean( measureValues[mcount],
                                   "OraInstructionText");
        stackTab.addIndexedChild(style);

      }

      cellLayout.addIndexedChild(stackTab);
      row.addIndexedChild(stackTab);
    }
    else
    {
      row.addIndexedChild(hspace10);
    }

    // The sample graph is a new ThinGraph in the rotate's locale. It copies the real graph's type
    // and subtype, loads the fixed sampleGraphXML and uses a 240x180 image. A failure prints the
    // stack trace, and the graph is still added as it stands.
    ThinGraph myGraph = new ThinGraph();
    myGraph.setLocale(rotate.getLocale());
    try
    {
      GraphTypeAndSubtype gts = graph.getGraphTypeConverter().getTypeAndSubtype(
          graph);
      myGraph.getGraphTypeConverter().setTypeAndSubtype(myGraph, gts);
      myGraph.setXML(sampleGraphXML, 0);
      myGraph.setImageSize(new Dimension(240, 180));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    final GraphBean graphBean = new GraphBean(myGraph);
    stackTab = new StackLayoutBean();
    stackTab.addIndexedChild(vspace10);
    stackTab.addIndexedChild(graphBean);
    stackTab.addIndexedChild(vspace10);
    row.addIndexedChild(stackTab);
    return row;
  }

  /**
   * Returns a spacer of zero width and the given height; createHeader and createHeaderCell also
   * use it as the spacer between cells and images.
   */
  private SpacerBean createVerticalSpace(final int pixelCount)
  {
    return new SpacerBean(0, pixelCount);
  }


  /**
   * Returns the layer's "dimName" metadata as a string, or null when it is absent; callers treat
   * null as "no cell for this layer".
   */
  private String getLayerName(final DataAccess dataAccess, final int edge,
                              final int layer)
      throws DataException
  {
    Object name = dataAccess.getLayerMetadata(edge, layer,
                                              "dimName");
    if (name == null)
    {
      return null;
    }
    else
    {
      return name.toString();
    }
  }

  /**
   * Per-render state set by render and read by every sample builder and by addLeftRightPivot.
   */
  protected boolean isRightToLeft = false;
  protected boolean hiddenEdgeShown = false;

  // image sources
  protected static final String DOWN_COLUMN_IMAGE = "bi/downColsPivot.gif";
  protected static final String UP_COLUMN_IMAGE = "bi/upColsPivot.gif";
  protected static final String MOVE_DOWN_IMAGE = "bi/moveDownCols.gif";
  protected static final String MOVE_UP_IMAGE = "bi/moveUpCols.gif";
  protected static final String DOWN_ROW_IMAGE = "bi/downRowsPivot.gif";
  protected static final String UP_ROW_IMAGE = "bi/upRowsPivot.gif";
  protected static final String DOWN_PIVOT_IMAGE = "bi/downPivot.gif";
  protected static final String UP_PIVOT_IMAGE = "bi/upPivot.gif";
  protected static final String MOVE_BEFORE_IMAGE = "bi/moveBefore.gif";
  protected static final String MOVE_AFTER_IMAGE = "bi/moveAfter.gif";
  protected static final String PAGE_PIVOT_IMAGE = "bi/pagePivot.gif";
  protected static final String HIDE_PIVOT_IMAGE = "bi/hidePivot.gif";
  protected static final String DOWN_SERIES_IMAGE = "bi/downSeriesPivot.gif";
  protected static final String UP_SERIES_IMAGE = "bi/upSeriesPivot.gif";
  protected static final String DOWN_GROUPS_IMAGE = "bi/downGroupsPivot.gif";
  protected static final String UP_GROUPS_IMAGE = "bi/upGroupsPivot.gif";

  // Bidi Images for the AdvancedRotate dialog
  protected static final String DOWN_COLUMN_BIDI_IMAGE = "bi/downRowsPivot.gif";
  /**
   * Each bidi image reuses the opposite image: the column bidi pair points at the row images, the
   * row bidi pair at the column images, and before/after are swapped, which mirrors the arrows for
   * right-to-left pages.
   */
  protected static final String UP_COLUMN_BIDI_IMAGE = "bi/upRowsPivot.gif";
  protected static final String DOWN_ROW_BIDI_IMAGE = "bi/downColsPivot.gif";
  protected static final String UP_ROW_BIDI_IMAGE = "bi/upColsPivot.gif";
  protected static final String MOVE_BEFORE_BIDI_IMAGE =
      "bi/moveAfter.gif";
  protected static final String MOVE_AFTER_BIDI_IMAGE =
      "bi/moveBefore.gif";

  /**
   * Edge number of the hidden edge, compared against getEdgeCount before it is read in the
   * crosstab and graph samples.
   */
  protected static final int HIDDEN_EDGE = 3;
  protected static final String IMAGE_SIZE = "15";
  /**
   * The move codes share values with edge codes ("1" equals s_ROW_EDGE and "0" equals
   * s_COLUMN_EDGE). In bi_to they differ only by the target name that createPivotImage appends
   * after them.
   */
  protected static final String s_MOVE_AFTER = String.valueOf('1');
  protected static final String s_MOVE_BEFORE = String.valueOf('0');
  protected static final String s_ROW_EDGE = String.valueOf(1);
  protected static final String s_PAGE_EDGE = String.valueOf(2);
  protected static final String s_COLUMN_EDGE = String.valueOf(0);
  protected static final String s_HIDDEN_EDGE = String.valueOf(HIDDEN_EDGE);

  /**
   *  sample XML data.
   */
  private final static String sampleGraphXML =
      "<?xml version=\"1.0\" ?><Graph version=\"3.2.0.22\"><ImageSize width=\"240\" height=\"180\"/><LegendArea borderColor=\"#999999\" borderTransparent=\"false\"/><O1MajorTick tickStyle=\"GS_OUT\"/><PlotArea borderTransparent=\"true\"/><SeriesItems><Series id=\"0\" assignedToY2=\"true\" color=\"#6699cc\"/><Series id=\"1\" color=\"#ffcc66\"/><Series id=\"2\" color=\"#999933\"/></SeriesItems><Y1MajorTick tickStyle=\"GS_OUT\"/><Y2MajorTick tickStyle=\"GS_OUT\"/><Y1Axis majorTickStepAutomatic=\"false\" majorTickStep=\"20.0\"/><Slice labelPosition=\"LP_NO_LABELS\"/></Graph>";

  // index into imagelist
  private static final int DOWN_COLUMN_INDEX = 0;
  private static final int UP_COLUMN_INDEX = 1;
  private static final int MOVE_DOWN_INDEX = 2;
  private static final int MOVE_UP_INDEX = 3;
  private static final int DOWN_ROW_INDEX = 4;
  private static final int UP_ROW_INDEX = 5;
  private static final int DOWN_INDEX = 6;
  private static final int UP_INDEX = 7;
  /**
   * Each index must equal the position of its row in imageList; for example, AFTER_INDEX 9 selects
   * the MOVE_AFTER_IMAGE row with alt key "rightPivot".
   */
  private static final int BEFORE_INDEX = 8;
  private static final int AFTER_INDEX = 9;
  private static final int PAGE_INDEX = 10;
  private static final int HIDE_INDEX = 11;
  private static final int DOWN_SERIES_INDEX = 12;
  private static final int UP_SERIES_INDEX = 13;
  private static final int DOWN_GROUPS_INDEX = 14;
  private static final int UP_GROUPS_INDEX = 15;
  private static final int DOWN_COLUMN_BIDI_INDEX = 16; // Bidi
  private static final int UP_COLUMN_BIDI_INDEX = 17; // Bidi
  private static final int DOWN_ROW_BIDI_INDEX = 18; // Bidi
  private static final int UP_ROW_BIDI_INDEX = 19; // Bidi
  private static final int BEFORE_BIDI_INDEX = 20; // Bidi
  private static final int AFTER_BIDI_INDEX = 21; // Bidi

  // image source, description
  private static final String[][] imageList =
  {
      { DOWN_COLUMN_IMAGE, "columnPivot" },
      { UP_COLUMN_IMAGE, "columnPivot" },
      { MOVE_DOWN_IMAGE, "columnPivot" },
      { MOVE_UP_IMAGE, "columnPivot" },
      { DOWN_ROW_IMAGE, "rowPivot" },
      { UP_ROW_IMAGE, "rowPivot" },
      { DOWN_PIVOT_IMAGE, "downPivot" },
      { UP_PIVOT_IMAGE, "upPivot" },
      { MOVE_BEFORE_IMAGE, "leftPivot" },
      { MOVE_AFTER_IMAGE, "rightPivot" },
      { PAGE_PIVOT_IMAGE, "pagePivot" },
      { HIDE_PIVOT_IMAGE, "hidePivot" },
      { DOWN_SERIES_IMAGE, "downSeries" },
      { UP_SERIES_IMAGE, "upSeries" },
      { DOWN_GROUPS_IMAGE, "downGroups" },
      { UP_GROUPS_IMAGE, "upGroups" },
      { DOWN_COLUMN_BIDI_IMAGE, "columnPivot" },
      { UP_COLUMN_BIDI_IMAGE, "columnPivot" },
      { DOWN_ROW_BIDI_IMAGE, "rowPivot" },
      { UP_ROW_BIDI_IMAGE, "rowPivot" },
      { MOVE_BEFORE_BIDI_IMAGE, "leftPivot" },
      { MOVE_AFTER_BIDI_IMAGE, "rightPivot" }
  };
}
