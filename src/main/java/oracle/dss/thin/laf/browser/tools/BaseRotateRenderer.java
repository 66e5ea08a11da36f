/*
 * Renders the rotate control for a thin view: a row of operation, source and target choices,
 * ordered by a localized layout pattern, plus a Go button that submits a bi_rotate event. The main
 * method walks the per-edge dimension names and labels returned by ThinDataviewUtils. From them it
 * builds parallel JavaScript array literals of edge values and names and of dimension values,
 * names, target labels and swap labels. It renders the bean tree, then writes those arrays in a
 * script block followed by the operation onchange call, so the browser handlers get their data
 * before they run. For graphs, edges are relabelled as series and groups, and measure layout adds
 * a row of measure choices labelled by getMeasureItemLabels plus an optional chart tip; protected
 * hooks let subclasses change which edges and dimensions are offered.
 */
package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.TipBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;
import oracle.dss.graph.UIGraph;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.dataView.ThinDataviewUtils;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.tools.BaseViewTool;
import oracle.dss.thin.beans.tools.RotateTool;
import oracle.dss.thin.beans.util.NoMacChoiceBean;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.LayoutAccess;

/**
 * Data orientation. Renders the controls used to rotate the layout of a view.
 */
public class BaseRotateRenderer
{
  /**
   * Value prefix for a dimension that cannot be moved, used in place of the edge id 0 to 3 that
   * movable dimensions carry.
   */
  private static final String ONLY_DIM_ON_EDGE = "9";
  /**
   * The three tokens are matched exactly, spaces included, against the pieces of the toolLayout
   * resource split on braces, and each places one of the three choices.
   */
  private static final String OPER_TOKEN = "MOVE";
  private static final String SOURCE_TOKEN = "PRODUCT";
  private static final String TARGET_TOKEN =  "TO ROWS";

  /**
   * Builds every bean first, renders the table, then writes the script that fills the choices, so
   * the form fields exist when the script refers to them by name; startRow and startColumn are
   * only passed through to getDimNamesAndLabels.
   */
  public void renderRotateControls(RenderingContext    context,
                                   BaseThinBeanUI      thinBean,
                                   String              parentFormName,
                                   LayoutAccess        layoutAccess,
                                   DataAccess          dataAccess,
                                   DataDirector        dataDirector,
                                   ThinDataviewCommon  view,
                                   boolean             isRelational,
                                   boolean             isPagingControlVisible,
                                   int                 startRow,
                                   int                 startColumn)
                                   throws IOException
  {


    // The encoded names are used both for the choice fields and inside the generated script, so
    // the two always agree.
    URLEncoder encoder = CaboUtils.getURLEncoder(context);
    // The origin is appended to every field name and script variable name, which keeps them
    // distinct per origin; for origin "v1" the source field becomes bi_fromv1 and the edge-name
    // array v1EdgeNames.
    String origin = thinBean.getEventOrigin();
    // Partial targets stay null unless the bean is a RotateTool; both submit scripts receive the
    // value either way.
    String[] partialTargets = null;
    if(thinBean instanceof RotateTool)
      partialTargets = BaseViewTool.getPartialTargets(context, (BaseViewTool)thinBean);

    ThinGraph graph = null;
    if (view instanceof ThinGraph )
    {
        graph = (ThinGraph)view;
    }


    // One spacer instance is added as a child in many places below.
    SpacerBean spacer = new SpacerBean(10, 1);

    CellFormatBean labelCell   = new CellFormatBean();
    labelCell.setWrappingDisabled(true);

    // labelCell holds the rotate heading; it is placed in the output only when the bean is not a
    // RotateTool.
    StyledTextBean text = new StyledTextBean(thinBean.getResourceString("rotate"), "OraHeaderSubSub");
    labelCell.addIndexedChild(text);
    labelCell.addIndexedChild(spacer);
    String fromName = encoder.encodeParameter("bi_from"+origin);
    String toName   = encoder.encodeParameter("bi_to"  +origin);
    String actionName =  encoder.encodeParameter("bi_op"  +origin);


    ChoiceBean source = new NoMacChoiceBean(fromName);
    source.setShortDesc(thinBean.getResourceString("layoutSourceDesc"));

    ChoiceBean target = new NoMacChoiceBean(toName);
    target.setShortDesc(thinBean.getResourceString("layoutTargetDesc"));

    ChoiceBean operation = new NoMacChoiceBean(actionName);
    operation.setShortDesc(thinBean.getResourceString("layoutActionDesc"));


    // Outside Netscape each list starts with a "--" option and the script fills in the rest; on
    // Netscape, options are instead added on the server inside the edge and dimension loops.
    if (!CaboUtils.isNetscape(context))
    {
      source.addIndexedChild(new OptionBean("--", "--"));
      target.addIndexedChild(new OptionBean("--", "--"));
    }

    String              layout = thinBean.getResourceString("toolLayout");
    CellFormatBean      cellFormat;
    RowLayoutBean       row = new RowLayoutBean();

    // Splitting on both brace characters makes placeholders and literal prompt text alternate; a
    // pattern such as "{MOVE} {PRODUCT} {TO ROWS}" gives MOVE, " ", PRODUCT, " ", TO ROWS, so the
    // spaces become prompt cells.
    StringTokenizer tokens = new StringTokenizer(layout, "{}");
    while(tokens.hasMoreTokens())
    {
      String token = tokens.nextToken();
      if (token.equals(OPER_TOKEN))
      {
        cellFormat = new CellFormatBean();
        cellFormat.setStyleClass("OraFieldText");
        cellFormat.addIndexedChild(operation);
        row.addIndexedChild(cellFormat);
        row.addIndexedChild(spacer);
      }
      else if (token.equals(SOURCE_TOKEN))
      {
        cellFormat = new CellFormatBean();
        cellFormat.setStyleClass("OraFieldText");
        cellFormat.addIndexedChild(source);
        row.addIndexedChild(cellFormat);
        row.addIndexedChild(spacer);
      }
      else if (token.equals(TARGET_TOKEN))
      {
        cellFormat = new CellFormatBean();
        cellFormat.setStyleClass("OraFieldText");
        cellFormat.addIndexedChild(target);
        row.addIndexedChild(cellFormat);
        row.addIndexedChild(spacer);
      }
      else
      {
        cellFormat = new CellFormatBean();
        text = new StyledTextBean(token, "OraPromptText");
        cellFormat.addIndexedChild(text);
        cellFormat.setStyleClass("OraPromptText");
        cellFormat.setWrappingDisabled(true);
        row.addIndexedChild(cellFormat);
        row.addIndexedChild(spacer);
      }
    }


    // measureEdge and measureLayer start at -1, so the measure skip below never matches unless
    // measure layout is active; series on edge 1 and groups on edge 0 is the default mapping.
    boolean doMeasureLayout      = false;
    int     measureEdge          = -1;
    int     measureLayer         = -1;
    int     seriesEdge           = 1;
    int     groupsEdge           = 0;

    if (graph != null)
    {
      // This is true only when layoutAccess is non-null, so layoutAccess may be dereferenced
      // wherever doMeasureLayout is true.
      doMeasureLayout   = isMeasureLayoutRequired (graph, layoutAccess);

      if (doMeasureLayout)
      {
        measureEdge     = layoutAccess.getMeasureEdge();
        measureLayer    = layoutAccess.getMeasureLayer();
      }

      if (!graph.isDataRowShownAsASeries())
      {
        // series come from the column edge, groups from the row edge
        seriesEdge = 0;
        groupsEdge = 1;
      }

    }

    // Names/labels of each edge, indexed by edge id.
    String[] edges       = new String[4];
    // The "to" labels name an edge as a move target and the "with" labels name it as a swap
    // partner; all three arrays are indexed by edge id.
    String[] toEdges     = new String[4];
    String[] withEdges   = new String[4];

    // Page edge names/labels
    edges[2]       = thinBean.getResourceString("pageEdge");
    toEdges[2]     = thinBean.getResourceString("to_pageEdge");
    withEdges[2]   = thinBean.getResourceString("with_pageEdge");

    // Hidden edge names/labels
    edges[3]       = thinBean.getResourceString("hiddenEdge");
    toEdges[3]     = thinBean.getResourceString("to_hiddenEdge");
    withEdges[3]   = thinBean.getResourceString("with_hiddenEdge");

    // For tables and grids, the column and row edge names/labels are set.
    // For graphs, the series and groups edge names/labels are set instead.
    if (graph == null)
    {
      // Not a graph so set names/labels for Cols and Rows edges
      edges[0]     = thinBean.getResourceString("colEdge");
      toEdges[0]   = thinBean.getResourceString("to_colEdge");
      withEdges[0] = thinBean.getResourceString("with_colEdge");

      edges[1]     = thinBean.getResourceString("rowEdge");
      toEdges[1]   = thinBean.getResourceString("to_rowEdge");
      withEdges[1] = thinBean.getResourceString("with_rowEdge");
    }
    else
    {
      // Is a graph.
      String series        = thinBean.getResourceString("seriesEdge");
      String toSeries      = thinBean.getResourceString("to_seriesEdge");
      String withSeries    = thinBean.getResourceString("with_seriesEdge");

      String groups        = thinBean.getResourceString("groupsEdge");
      String toGroups      = thinBean.getResourceString("to_groupsEdge");
      String withGroups    = thinBean.getResourceString("with_groupsEdge");

      // groupsEdge and seriesEdge are always 0 and 1 in some order, so both the column and row
      // slots are filled for a graph.
      edges[groupsEdge]    = groups;
      toEdges[groupsEdge]  = toGroups;
      withEdges[groupsEdge]= withGroups;

      edges[seriesEdge]    = series;
      toEdges[seriesEdge]  = toSeries;
      withEdges[seriesEdge]= withSeries;
    }

    // column, row, page and hidden edge ids
    int[] edgeIDs = new int[]{0, 1, 2, 3};

    // The result is indexed by edge, then layer, then value or label part; a null edge entry is
    // skipped entirely, while an empty array still produces an edge entry.
    String[][][] dimNamesAndLabels = ThinDataviewUtils.getDimNamesAndLabels(thinBean, view, dataAccess, dataDirector, isRelational,
                                                                            isPagingControlVisible, isHiddenEdgeShown(), isFirstMemberDisplayed(), startRow, startColumn);

    // Contents of the JavaScript arrays that drive the choices.
    StringBuffer edgeValues    = new StringBuffer(16);
    StringBuffer edgeNames     = new StringBuffer(64);
    StringBuffer tgtEdgeNames  = new StringBuffer(96);
    StringBuffer swpEdgeNames  = new StringBuffer(96);

    StringBuffer dimValues     = new StringBuffer(256);
    StringBuffer dimNames      = new StringBuffer(256);
    StringBuffer tgtDimValues  = new StringBuffer(256);
    StringBuffer tgtDimNames   = new StringBuffer(256);
    StringBuffer swpDimNames   = new StringBuffer(256);

    // reading direction 2 is right to left
    boolean              isRightToLeft  = context.getLocaleContext().getReadingDirection() == 2;
    // The before and after formats are built only for non-graphs; the code that reads them is also
    // guarded by graph == null.
    MessageFormat        rightOfFormat  = null;
    MessageFormat        leftOfFormat   = null;
    MessageFormat        aboveFormat    = null;
    MessageFormat        belowFormat    = null;

    MessageFormat        rightOfFormatD  = null;
    MessageFormat        leftOfFormatD   = null;
    MessageFormat        aboveFormatD    = null;
    MessageFormat        belowFormatD    = null;

    // With-formats label a dimension as a swap partner; each "D" variant takes two arguments and
    // is used when the dimension has a second label part.
    MessageFormat        withFormat     = new MessageFormat(thinBean.getResourceString("r_with"));
    MessageFormat        withFormatD    = new MessageFormat(thinBean.getResourceString("r_with_d"));

    if (graph == null)
    {
      rightOfFormat  = new MessageFormat(thinBean.getResourceString("r_right"));
      leftOfFormat   = new MessageFormat(thinBean.getResourceString("r_left"));
      aboveFormat    = new MessageFormat(thinBean.getResourceString("r_above"));
      belowFormat    = new MessageFormat(thinBean.getResourceString("r_below"));

      rightOfFormatD  = new MessageFormat(thinBean.getResourceString("r_right_d"));
      leftOfFormatD   = new MessageFormat(thinBean.getResourceString("r_left_d"));
      aboveFormatD    = new MessageFormat(thinBean.getResourceString("r_above_d"));
      belowFormatD    = new MessageFormat(thinBean.getResourceString("r_below_d"));
    }

    MessageFormat        dimFormat      = new MessageFormat(thinBean.getResourceString("r_dim"));
    MessageFormat        dimFormatD     = new MessageFormat(thinBean.getResourceString("r_dim_d"));

    // The first* flags decide where commas go in the array literals; moveableDim counts movable
    // dimensions and swapCount counts edges offered as swap sources.
    boolean firstEdge = true;
    boolean firstDim  = true;
    boolean firstTargetDim  = true;
    int     moveableDim =0;
    int     swapCount   =0;

    String[][] dims;
    String   []dim;

    if (dimNamesAndLabels != null)
    {
      // The display order for the edges is cols, rows, page, hidden
      for (int i=0; i<dimNamesAndLabels.length; i++)
      {
        dims = dimNamesAndLabels[i];
        if (dims != null)
        {
          // Graphs without layout access do not offer the groups edge.
          if (graph == null || layoutAccess != null || i != groupsEdge)
          {
            // Edge entries are written to all four edge buffers together, so index k means the
            // same edge in each array.
            if (!firstEdge)
            {
              edgeValues.append(',');
              edgeNames.append(',');
              tgtEdgeNames.append(',');
              swpEdgeNames.append(',');
            }

            firstEdge=false;

            // Edge values are the edge ids
            edgeValues.append('"');
            edgeValues.append(Integer.toString(edgeIDs[i]));
            edgeValues.append('"');

            // When the edge is not offered, its name is left as an empty string "", which keeps
            // edgeNames aligned index by index with edgeValues.
            edgeNames.append('"');
            String name;
            // Allow the edge as a source if empty edges are allowed
            // or the edge holds dimensions
            if (isEmptyEdgeAllowed() || dims.length>0)
            {
              name =  edges[i];
              edgeNames.append(CaboUtils.createStringLiteral(name));
              // Only edges with a visible name count, and fewer than two such edges later clears
              // the edge-name list.
              swapCount++;
            }
            edgeNames.append('"');

            // tgt edges are sequence of user visible labels
            name =  toEdges[i];
            tgtEdgeNames.append('"');
            tgtEdgeNames.append(CaboUtils.createStringLiteral(name));
            tgtEdgeNames.append('"');

            // swp edges are sequence of user visible labels
            name =  withEdges[i];
            swpEdgeNames.append('"');
            if (isEmptyEdgeAllowed() || dims.length>0)
            {
              swpEdgeNames.append(CaboUtils.createStringLiteral(name));
            }
            swpEdgeNames.append('"');
            // On Netscape the options are built on the server; at this point name holds the
            // with-label, so the target list gets both the to-label and the with-label for the
            // edge.
            if (CaboUtils.isNetscape(context))
            {
              OptionBean          option;
              option   = new OptionBean(edges[i], "");
              source.addIndexedChild(option);
              option   = new OptionBean(toEdges[i], "");
              target.addIndexedChild(option);
              option   = new OptionBean(name, "");
              target.addIndexedChild(option);
            }
          }

          // The before and after phrases follow the edge's orientation: row, page and relational
          // column edges read left and right, while the column edge reads above and below.
          MessageFormat beforeFormat    = null;
          MessageFormat afterFormat     = null;
          MessageFormat beforeFormatD   = null;
          MessageFormat afterFormatD    = null;

          if (graph == null)
          {
            // row edge, page edge, or column edge of relational data
            if (i == 1 || i == 2 ||
                (isRelational && i == 0))
            {
              // In right-to-left reading, before and after swap sides, so "before" a dimension
              // uses the r_right format and "after" uses r_left.
              if (!isRightToLeft)
              {
                beforeFormat =  leftOfFormat;
                afterFormat =  rightOfFormat;
                beforeFormatD =  leftOfFormatD;
                afterFormatD =  rightOfFormatD;
              }
              else
              {
                beforeFormat =  rightOfFormat;
                afterFormat =  leftOfFormat;
                beforeFormatD =  rightOfFormatD;
                afterFormatD =  leftOfFormatD;
              }
            }
            else
            {
              beforeFormat =  aboveFormat;
              afterFormat  =  belowFormat;
              beforeFormatD =  aboveFormatD;
              afterFormatD  =  belowFormatD;
            }

          }

          // Arrays of dimensions on an edge can be empty.
          for (int j=0; j <dims.length; j++)
          {
            // The measure dimension is left out; it is laid out separately.
            if (i != measureEdge || j != measureLayer)
            {
              // Financial graphs also leave out the time dimension.
              if (doMeasureLayout)
              {
                // Group 1 is the financial group handled in getMeasureItemLabels; an out-of-range
                // edge or layer is caught and ignored, and the dimension is then kept.
                if (ThinGraph.getGraphTypeGroup(graph.getGraphType()) == 1)
                {
                  try
                  {
                    if (layoutAccess.isSpecialDimension(i, j, "time"))
                      continue;
                  }
                  catch(EdgeOutOfRangeException e)
                  {
                  }
                  catch(LayerOutOfRangeException e)
                  {
                  }
                }
              }

              dim = dims[j];
              if (!firstDim)
              {
                dimValues.append(',');
                dimNames.append(',');
                swpDimNames.append(',');
              }

              firstDim=false;

              // Each value is a prefix followed by the escaped dim[0]; a dimension sharing the row
              // edge with another gets "1", while a lone column-edge dimension with no other rule
              // gets "9" and does not count as movable.
              String valPrefix = ONLY_DIM_ON_EDGE;
              // The dimension can be moved if empty edges are allowed, it is on the
              // page edge, it shares its edge, it is on the groups edge of a measure
              // layout, or the data is relational.
              if (isEmptyEdgeAllowed() || i == 2 || dims.length >1 ||
                  (doMeasureLayout && i == groupsEdge) || isRelational)
              {
                valPrefix = Integer.toString(i);
                moveableDim++;
              }

              dimValues.append('"');
              dimValues.append(valPrefix);

              dimValues.append(CaboUtils.createStringLiteral(dim[0]));
              dimValues.append('"');

              Object        []args;
              // dim holds the value and one or two label parts,
              // so the message formatter arg list can vary
              String arg1        = dim[1];
              String arg2        = dim[2];

              String name;
              if (arg2 != null)
              {
                args = new Object[]{arg1, arg2};
              }
              else
              {
                args = new Object[]{arg1};
              }

              // From choice uses user visible name.
              if (args.length > 1)
                name = dimFormatD.format(args);
              else
                name = dimFormat.format(args);

              dimNames.append('"');
              dimNames.append(CaboUtils.createStringLiteral(name));
              dimNames.append('"');

              String swapDimName;

              // The swap label uses the same arguments, so it lines up index by index with
              // dimNames and dimValues.
              if (args.length > 1)
                swapDimName = withFormatD.format(args);
              else
                swapDimName = withFormat.format(args);

              swpDimNames.append('"');
              swpDimNames.append(CaboUtils.createStringLiteral(swapDimName));
              swpDimNames.append('"');


              // On Netscape the source gets the name and the target gets the swap label, matching
              // the lists the script would build.
              if (CaboUtils.isNetscape(context))
              {
                OptionBean option = new OptionBean(name, "");

                source.addIndexedChild(option);

                option   = new OptionBean(swapDimName, "");
                target.addIndexedChild(option);
              }

              // Target positions are built only for non-graphs: each dimension gets a "0"-prefixed
              // "before" entry, and the last layer of an edge also gets a "1"-prefixed "after"
              // entry.
              if (graph == null)
              {
                // Set up target choice
                if (!firstTargetDim)
                {
                  tgtDimValues.append(',');
                  tgtDimNames.append(',');
                }

                firstTargetDim = false;

                // For an edge holding dimensions A and B the entries become 0A, 0B, 1B, labelled
                // before A, before B and after B.
                tgtDimValues.append('"');
                tgtDimValues.append('0');
                tgtDimValues.append(CaboUtils.createStringLiteral(dim[0]));
                tgtDimValues.append('"');

                String targetDimName;
                if (args.length > 1)
                  targetDimName = beforeFormatD.format(args);
                else
                  targetDimName = beforeFormat.format(args);

                tgtDimNames.append('"');
                tgtDimNames.append(CaboUtils.createStringLiteral(targetDimName));
                tgtDimNames.append('"');

                if (CaboUtils.isNetscape(context))
                {
                  OptionBean option = new OptionBean(targetDimName, "");
                  target.addIndexedChild(option);
                }

                // Adding the after-entry only on the last layer gives each edge exactly one
                // position past its end.
                if (j == dims.length - 1)
                {
                  tgtDimValues.append(",\"");
                  tgtDimValues.append('1');
                  tgtDimValues.append(CaboUtils.createStringLiteral(dim[0]));
                  tgtDimValues.append('"');
                  if (args.length > 1)
                    targetDimName = afterFormatD.format(args);
                  else
                    targetDimName = afterFormat.format(args);
                  tgtDimNames.append(",\"");
                  tgtDimNames.append(CaboUtils.createStringLiteral(targetDimName));
                  tgtDimNames.append('"');

                  if (CaboUtils.isNetscape(context))
                  {
                    OptionBean option = new OptionBean(targetDimName, "");
                    target.addIndexedChild(option);
                  }

                }
              }
            }
          }
        }
      }
    }

    // With fewer than two swappable edges, no edge names are offered.
    if (swapCount <2)
    {
      // Clearing the buffer makes the script declare an empty edge-name array, so edge swapping is
      // offered only when at least two edges qualify.
      edgeNames.setLength(0);
     }

     // Offer "move" only when some dimension can be moved.
    if (moveableDim >0)
    {
      OptionBean option = new OptionBean(thinBean.getResourceString("move"), "move");
      operation.addIndexedChild(option);
    }

    // Swap is always added after the optional move option, so the operation list is never empty.
    OptionBean option = new OptionBean(thinBean.getResourceString("swap"), "swap");
    operation.addIndexedChild(option);

    // These names must match the variables declared in the script header below and in the two
    // onchange calls.
    String edgeNamesVar = origin+"EdgeNames";
    String edgeValuesVar = origin+"EdgeVals";
    String tgtEdgeNamesVar = origin+"TgtEdgeNames";
    String swpEdgeNamesVar = origin+"SwpEdgeNames";
    String dimValuesVar = origin+"DimVals";
    String tgtDimValuesVar = origin+"TgtDimVals";
    String dimNamesVar = origin+"DimNames";
    String tgtDimNamesVar = origin+"TgtDimNames";
    String swpDimNamesVar = origin+"SwpDimNames";

    // Set up from onchange event
    // Using bicore.js.
    StringBuffer onSrcChangeBuffer = new StringBuffer(256);
    // The handler gets the source and target fields plus the target, edge and swap arrays, so the
    // target list can be rebuilt when the source selection changes.
    onSrcChangeBuffer.append("handleSourceSelectionChange(document.");
    onSrcChangeBuffer.append(parentFormName);
    onSrcChangeBuffer.append('.');
    onSrcChangeBuffer.append(fromName);
    onSrcChangeBuffer.append(",document.");
    onSrcChangeBuffer.append(parentFormName);
    onSrcChangeBuffer.append('.');
    onSrcChangeBuffer.append(toName);
    onSrcChangeBuffer.append(',');
    onSrcChangeBuffer.append(tgtDimNamesVar);
    onSrcChangeBuffer.append(',');
    onSrcChangeBuffer.append(tgtDimValuesVar);
    onSrcChangeBuffer.append(',');
    onSrcChangeBuffer.append(tgtEdgeNamesVar);
    onSrcChangeBuffer.append(',');
    onSrcChangeBuffer.append(edgeValuesVar);
    onSrcChangeBuffer.append(',');
    onSrcChangeBuffer.append(swpDimNamesVar);
    onSrcChangeBuffer.append(',');
    onSrcChangeBuffer.append(dimValuesVar);
    onSrcChangeBuffer.append(',');
    onSrcChangeBuffer.append(swpEdgeNamesVar);

    onSrcChangeBuffer.append(");");

    source.setOnChange(onSrcChangeBuffer.toString());

    // Set up "op" onchange event.
    // Using bicore.js
    StringBuffer onOperChangeBuffer = new StringBuffer(256);
    // This call is used three times: as the operation onchange, run once right after the arrays
    // are declared, and inside the Netscape resize script.
    onOperChangeBuffer.append("handleOperationChange(document.");
    onOperChangeBuffer.append(parentFormName);
    onOperChangeBuffer.append('.');
    onOperChangeBuffer.append(actionName);
    // The literal 'swap' is the option value of the swap operation added above, passed so the
    // handler can recognise it.
    onOperChangeBuffer.append(",'");
    onOperChangeBuffer.append("swap");
    onOperChangeBuffer.append("',document.");
    onOperChangeBuffer.append(parentFormName);
    onOperChangeBuffer.append('.');
    onOperChangeBuffer.append(fromName);
    onOperChangeBuffer.append(",document.");
    onOperChangeBuffer.append(parentFormName);
    onOperChangeBuffer.append('.');
    onOperChangeBuffer.append(toName);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(dimNamesVar);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(dimValuesVar);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(edgeNamesVar);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(edgeValuesVar);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(tgtDimNamesVar);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(tgtDimValuesVar);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(tgtEdgeNamesVar);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(swpDimNamesVar);
    onOperChangeBuffer.append(',');
    onOperChangeBuffer.append(swpEdgeNamesVar);

    onOperChangeBuffer.append(");");
    String onOperChangeCall = onOperChangeBuffer.toString();

    operation.setOnChange(onOperChangeCall);

    // Go submits through the base form-submit script with the parameters below; the bi_rotate
    // event identifies the request.
    ButtonBean button = new ButtonBean();
    NodeUtils.setTextAndAccessKey(button, thinBean.getResourceString("go"));
    CaboUtils.setAccessKeyShortDesc(context, button, thinBean.getResourceString("accessFormat"), thinBean.getResourceString("go"), thinBean.getResourceString("rotateDesc"));

    String onClickJS = null;

    String eventSource = thinBean.getEventSource();
    // A RotateTool reports the attached view's bean name as the source, so the rotate applies to
    // that view rather than to the tool.
    if(thinBean instanceof RotateTool)
    {
      // The rotate tool submits on behalf of the view it is attached to
      eventSource = view.getThinBeanName();
    }

    String[][] params = {{"source", eventSource},
                         {"bi_cPath", origin},{"bi_origin", origin},{"event", "bi_rotate"}};

    onClickJS =
      CaboUtils.getBaseSubmitFormScript(context, false, true, true, parentFormName, null, null, params, null, true, partialTargets);

    button.setOnClick(onClickJS);
    row.addIndexedChild(button);

    // The Advanced link submits a separate bi_adRotate event with the bean's own event source and
    // event target.
    if(thinBean instanceof RotateTool && ((RotateTool)thinBean).isAdvancedLinksDisplayed())
    {
      LinkBean link = new LinkBean();

      // Add "Advanced..." link
      String advancedLabel = ((RotateTool)thinBean).getAdvancedLinkLabel();
      // A null custom label falls back to the viewTypeAdvanced resource.
      if(advancedLabel == null)
        advancedLabel = thinBean.getResourceString("viewTypeAdvanced");

      link.setText(advancedLabel);
      onClickJS =
        CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true,
                                                       parentFormName,
                                                       thinBean.getEventSource(), origin,
                                                     origin, "bi_adRotate", null, thinBean.getEventTarget("bi_adRotate"));
      link.setOnClick(onClickJS);
      row.addIndexedChild(new SpacerBean(5, 1));
      row.addIndexedChild(link);
    }

    TableLayoutBean table = new TableLayoutBean();

    String[] measures      = null;
    if (graph != null)
    {
      SpacerBean vertSpace = new SpacerBean(1, 10);
      TableLayoutBean measureTable = null;

      if (doMeasureLayout)
      {
        // longName is the label type only when view is null; otherwise the view picks the label
        // type for the measure edge.
        String measureType = "longName";
        if (view != null)
          measureType = view.getMemberMetadataLabelType(layoutAccess.getMeasureEdge());

        measures = layoutAccess.getMeasures(measureType);
        // The graph's data filter supplies the measure index currently chosen for each slot, if
        // any.
        int[] graphMeasures = graph.getDataFilter().getMeasures();

        if (measures != null && measures.length > 0)
        {
          SpacerBean small_space = new SpacerBean(5, 1);
          String[] labels = getMeasureItemLabels(graph, thinBean);

          measureTable = new TableLayoutBean();
          RowLayoutBean measureRow = new RowLayoutBean();
          measureTable.addIndexedChild(measureRow);

          // The label array has five slots filled from the start, so the loop stops at the first
          // null and makes one choice per label.
          for(int m = 0; m < labels.length && labels[m] != null; m++)
          {
            cellFormat  = new CellFormatBean();
            cellFormat.setStyleClass("OraPromptText");
            cellFormat.setWrappingDisabled(true);

            StyledTextBean lbl = new StyledTextBean(labels[m], "OraPromptText");
            cellFormat.addIndexedChild(lbl);
            measureRow.addIndexedChild(cellFormat);
            measureRow.addIndexedChild(small_space);

            // Choices are named bi_m0, bi_m1 and so on with the origin appended; the counter field
            // bi_mn carries measures.length alongside them.
            String choice_name = encoder.encodeParameter("bi_m" + m + origin);
            ChoiceBean choice = new ChoiceBean(choice_name);
            // The label text is also the choice's short description
            choice.setShortDesc(lbl.getText());

            cellFormat  = new CellFormatBean();
            cellFormat.setStyleClass("OraFieldText");
            cellFormat.addIndexedChild(choice);
            measureRow.addIndexedChild(cellFormat);

            // Without a filter value the slot preselects the measure with its own index, so slots
            // X and Y select measures 0 and 1.
            int selected = m;

            if (graphMeasures != null && graphMeasures.length > m)
              selected = graphMeasures[m];

            for(int member = 0; member < measures.length; member++)
            {
              // The option value is the measure's index as a string, not its label.
              OptionBean opt = new OptionBean(measures[member], String.valueOf(member));
              opt.setSelected(selected == member);
              choice.addIndexedChild(opt);
            }
            measureRow.addIndexedChild(spacer);
          }

          // This measure Go button submits a bi_measrl event with the partial-page submit script,
          // separate from the rotate button.
          button = new ButtonBean();

          String goName = thinBean.getResourceString("go");
          NodeUtils.setTextAndAccessKey(button, goName);
          CaboUtils.setAccessKeyShortDesc(context, button, thinBean.getResourceString("accessFormat"), goName, thinBean.getResourceString("layoutMeasureDesc"));

          String[][] parameters = {{"source", eventSource},
                                 {"bi_cPath", origin},{"bi_origin", origin},{"event", "bi_measrl"}};

          onClickJS =
            CaboUtils.getPartialPageOnClickSubmitFormScript(context, parentFormName, null, null, parameters, partialTargets);

          button.setOnClick(onClickJS);

          measureRow.addIndexedChild(button);
          String counterName = "bi_mn" + origin;
          FormValueBean counter = new FormValueBean(counterName, String.valueOf(measures.length));
          measureRow.addIndexedChild(counter);
        }
      }

      // Tips for rotating chart types

      String tipText = null;
      String key = "TIP_";
      try
      {
        if(isCombinationGraphType(graph))
        {
          key = key + "COMBO";
        }
        else
        {
          key = key + ThinGraph.convertGraphTypeToString(graph.getGraphType());
        }
        tipText = thinBean.getResourceString(key);
      }
      catch(MissingResourceException e)
      {
        tipText = null;
      }

      // The tip table gets an empty first cell so that its tip cell follows it, as in the other
      // rows.
      TableLayoutBean tipTable = null;
      if (tipText != null)
      {
        tipTable = new TableLayoutBean();
        RowLayoutBean tipRow = new RowLayoutBean();
        tipTable.addIndexedChild(tipRow);

        tipRow.addIndexedChild(new CellFormatBean());
        CellFormatBean tipCell =  new CellFormatBean();

        tipCell.addIndexedChild(new TipBean(tipText));
        tipRow.addIndexedChild(tipCell);
      }

      // One spacer row instance is added before the measure row and again before the tip row when
      // both exist.
      RowLayoutBean vertSpaceRow = new RowLayoutBean();
      vertSpaceRow.addIndexedChild(new CellFormatBean());
      vertSpaceRow.addIndexedChild(vertSpace);

      // The top row has two cells, the label or an empty cell and then the control row; the
      // measure row below repeats an empty first cell to line up with it.
      RowLayoutBean topRow = new RowLayoutBean();

      // For rotate tool, remove the Rotate label.
      if(!(thinBean instanceof RotateTool))
      {
        topRow.addIndexedChild(labelCell);
      }
      else
      {
        topRow.addIndexedChild(new CellFormatBean()); // empty cell
      }

      topRow.addIndexedChild(row);

      table.addIndexedChild(topRow);


      if (measureTable != null)
      {
        // Add a row for measures
        table.addIndexedChild(vertSpaceRow);
        RowLayoutBean _row = new RowLayoutBean();
        _row.addIndexedChild(new CellFormatBean());  // empty cell
        _row.addIndexedChild(measureTable);
        table.addIndexedChild(_row);
      }

      if (tipTable != null)
      {
        // Add a row for tip
        table.addIndexedChild(vertSpaceRow);
        RowLayoutBean _row = new RowLayoutBean();
        CellFormatBean tip_cell = new CellFormatBean();
        // The tip cell spans both columns of the table.
        tip_cell.setColumnSpan(2);
        tip_cell.addIndexedChild(tipTable);
        _row.addIndexedChild(tip_cell);
        table.addIndexedChild(_row);
      }
    }
    else
    {
      // Not a graph.
      // For rotate tool, do not add the Rotate label.
      if(!(thinBean instanceof RotateTool))
      {
        // For non-graphs the label is inserted at index 0 of the control row itself instead of in
        // a separate cell.
        row.addIndexedChild(0, labelCell);
      }

      table.addIndexedChild(row);
    }
    // Rendering order matters: the table first, then the shared bicore script, then the inline
    // script that refers to the rendered fields.
    table.render(context);

    ScriptBean script = null;

    // The shared script is rendered only when CaboUtils returns one.
    script = CaboUtils.getBICoreScriptBean(context);
    if(script != null)
      script.render(context);

    // The inline script is marked defer through the renderer helper.
    context.getOutputMethod().startElement("script");
    XhtmlLafRenderer.renderScriptDeferAttribute(context);

    // The header declares all nine arrays before anything uses them.
    StringBuffer header = new StringBuffer(1024);
    // Define the arrays before the onchange call uses them.
    header.append("var "); header.append(edgeNamesVar); header.append("=new Array(");header.append(edgeNames);header.append(");");
    header.append("var "); header.append(edgeValuesVar);header.append("=new Array(");header.append(edgeValues);header.append(");");
    header.append("var "); header.append(tgtEdgeNamesVar); header.append("=new Array(");header.append(tgtEdgeNames);header.append(");");
    header.append("var "); header.append(swpEdgeNamesVar); header.append("=new Array(");header.append(swpEdgeNames);header.append(");");

    header.append("var "); header.append(dimValuesVar);header.append("=new Array(");header.append(dimValues);header.append(");");
    header.append("var "); header.append(dimNamesVar);header.append("=new Array(");header.append(dimNames);header.append(");");
    header.append("var "); header.append(tgtDimValuesVar); header.append("=new Array(");header.append(tgtDimValues);header.append(");");
    header.append("var "); header.append(tgtDimNamesVar);header.append("=new Array(");header.append(tgtDimNames);header.append(");");
    header.append("var "); header.append(swpDimNamesVar);header.append("=new Array(");header.append(swpDimNames);header.append(");");

    // Reset the default operation
    header.append("document.");header.append(parentFormName);header.append('.');header.append(actionName);header.append(".selectedIndex=0;");

    // The header and the operation call are written as raw text, so the array literals reach the
    // page as built.
    context.getOutputMethod().writeRawText(header.toString());

    // Make sure the correct fields are set.
    context.getOutputMethod().writeRawText(onOperChangeCall);

    context.getOutputMethod().endElement("script");

    // On Netscape a resize script runs the operation change again whenever the first source option
    // has an empty value.
    if (CaboUtils.isNetscape(context))
    {
      StringBuffer onresize = new StringBuffer(256);

      // Restore the contents of the source and target lists
      // by re-running the onChange of the operation choice.
      onresize.append("if(document.");
      onresize.append(parentFormName);
      onresize.append('.');
      onresize.append(fromName);
      onresize.append(".options[0].value.length==0){document.");
      onresize.append(parentFormName);
      onresize.append('.');
      onresize.append(actionName);
      onresize.append(".selectedIndex=0;");
      onresize.append(onOperChangeCall);
      onresize.append('}');

      script =
        CaboUtils.getBINetscapeResizeScriptBean(context, onresize.toString());
      script.render(context);
    }
   }

  // This can be overridden to control whether hidden edge is rendered.
  protected boolean isHiddenEdgeShown()
  {
    // The result is passed to getDimNamesAndLabels; false leaves out the hidden edge's dimensions.
    return false;
  }

  // This can be overridden to control whether a move/swap can be applied
  // to an empty edge.
  protected boolean isEmptyEdgeAllowed()
  {
    // False keeps edges with no dimensions out of the source and swap names, and leaves a lone
    // dimension unmovable unless another rule allows it.
    return false;
  }

   // This can be overridden to control whether the first member should be displayed in the page edge.
   protected boolean isFirstMemberDisplayed()
   {
     // The result is passed to getDimNamesAndLabels.
     return true;
   }


  // Graphs in a known type group (group 0 is unknown) get the measure layout controls.
   protected static boolean isMeasureLayoutRequired(UIGraph graph, LayoutAccess layoutAccess)
   {
      // A null layoutAccess returns false, so callers may use layoutAccess whenever this returns
      // true.
      return (layoutAccess != null && ThinGraph.getGraphTypeGroup(graph.getGraphType())  != 0);
   }

  // Graph type 7 is the combination type
  private static boolean isCombinationGraphType(UIGraph graph)
  {
    return (graph.getGraphTypeConverter().getTypeAndSubtype(graph).type ==
       7);
  }

   /**
    * Returns a five-slot array filled from index 0 with the measure labels for the graph's type
    * group; unused slots stay null, and callers stop at the first null.
    */
   protected static String[] getMeasureItemLabels(UIGraph graph,
                                                  ThinBeanUI thinBean)
   {
     // Five slots hold the largest case, open, high, low, close and volume.
     String[] measureLabels = new String[5];

     int gtype = graph.getGraphType();
     int group = ThinGraph.getGraphTypeGroup(gtype);

     int index=0;
     switch (group)
     {
       // other groups get no labels
       case 2:
       case 3:
         measureLabels[index++]  = thinBean.getResourceString("r_xaxis");
         measureLabels[index++]  = thinBean.getResourceString("r_yaxis");

         if (group == 2)
           measureLabels[index++]  = thinBean.getResourceString("r_size");

         // These types also take a labels measure
         if (gtype == 63 || gtype == 64 ||
             gtype == 90 || gtype == 92)
         {
             measureLabels[index++]  = thinBean.getResourceString("r_labels");
         }
         break;

       case 1:
       {
         // financial graph types
         String r_open   = thinBean.getResourceString("r_open");
         String r_close  = thinBean.getResourceString("r_close");
         String r_high   = thinBean.getResourceString("r_high");
         String r_low    = thinBean.getResourceString("r_low");
         String r_volume = thinBean.getResourceString("r_volume");

         // A financial type not listed here leaves every slot null, so no measure choices are
         // rendered for it.
         switch (gtype)
         {
           case 70:
           case 79:
           case 80:
           case 81:
             measureLabels[index++]  = r_open;
             measureLabels[index++]  = r_high;
             measureLabels[index++]  = r_low;
             measureLabels[index++]  = r_close;
             break;

           case 71:
           case 83:
             measureLabels[index++]  = r_open;
             measureLabels[index++]  = r_high;
             measureLabels[index++]  = r_low;
             measureLabels[index++]  = r_close;
             measureLabels[index++]  = r_volume;
             break;

           case 72:
             measureLabels[index++]  = r_open;
             measureLabels[index++]  = r_close;
             break;

           case 73:
           case 74:
           case 75:
             measureLabels[index++]  = r_high;
             measureLabels[index++]  = r_low;
             break;

           case 76:
           case 77:
           case 78:
             measureLabels[index++]  = r_high;
             measureLabels[index++]  = r_low;
             measureLabels[index++]  = r_close;
             break;

           case 82:
             measureLabels[index++]  = r_high;
             measureLabels[index++]  = r_low;
             measureLabels[index++]  = r_volume;
             break;

           case 84:
             measureLabels[index++]  = r_open;
             measureLabels[index++]  = r_close;
             measureLabels[index++]  = r_volume;
             break;

           case 88:
             measureLabels[index++]  = r_high;
             measureLabels[index++]  = r_low;
             measureLabels[index++]  = r_close;
             measureLabels[index++]  = r_volume;
             break;

         }
         break;
       }

       case 4:
       {
         // Group 4 takes two measures, angle and distance.
         measureLabels[index++]  = thinBean.getResourceString("r_angle");
         measureLabels[index++]  = thinBean.getResourceString("r_distance");
         break;
       }

    }
    // Slots not filled above remain null.
    return measureLabels;
   }
}
