package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.dss.dataView.Model;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.crosstab.CrosstabBean;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.PrinterFriendlyView;
import oracle.dss.thin.beans.dataView.PrinterFriendlyViewBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;

/**
 * Renderer for the PrinterFriendlyViewBean.
 * This renderer renders the view of the bean, page by page, into
 * formatted blocks sized to the paper that can be printed by the
 * end-user using the browser's print function.
 */
public class PrinterFriendlyViewRenderer implements Renderer 
{
  /**
   * Constant for the letter paper width.
   */
  protected static final int LETTER_WIDTH   = 612;

  /**
   * Constant for the letter paper height.
   */
  protected static final int LETTER_HEIGHT  = 792;

  /**
   * Constant for the legal paper width.
   */
  protected static final int LEGAL_WIDTH    = 612;

  /**
   * Constant for the legal paper height.
   */
  protected static final int LEGAL_HEIGHT   = 1008;

  /**
   * Constant for the A4 paper width.
   */
  protected static final int A4_WIDTH       = 595;

  /**
   * Constant for the A4 paper height.
   */
  protected static final int A4_HEIGHT      = 842;

  /**
   * Constant for the default netscape margin
   */
  protected static final int DEFAULT_NETSCAPE_MARGIN = 72;
  
  /**
   * Constant for the default Internet Explorer margin
   */
  protected static final int DEFAULT_IE_MARGIN = 108;
  
  /**
   * Public constructor.
   */
  public PrinterFriendlyViewRenderer()
  {
  }

  /**
   * Renders the page.
   * 
   * @param context the rendering context.
   * @param node the node to render.
   */
  public void render(RenderingContext context,
                     UINode node) throws IOException
  {
    // Get the printer friendly view and initialize
    // some parameters so that the dataview will look
    // best for printing
    Object obj = node.getAttributeValue(context,
                                        PrinterFriendlyViewBean.PRINTER_FRIENDLY_VIEW_ATTR);

    // When the attribute is missing or holds another type, a fresh PrinterFriendlyView is used and
    // a message naming the expected types is logged, so rendering still goes on with default
    // settings.
    PrinterFriendlyView print = null;

    if (obj instanceof PrinterFriendlyView)
      print = (PrinterFriendlyView) obj;

    if (print == null)
    {
      print = new PrinterFriendlyView();
      print.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(
        print.getResourceString("19051"),
        new String[] {"PrinterFriendlyView", "PrinterFriendlyViewBean"}));
    }

    // A view-less PrinterFriendlyView falls back to an empty ThinCrosstab; without a model it
    // returns below and writes nothing.
    ThinDataviewCommon view = print.getView();

    if (view == null)
      view = new ThinCrosstab();

    // Create the View UINode
    UINode viewNode = getViewUINode(view);

    // Get the Model object
    Model model = view.getModel();

    if (model == null)
      return;

    // Only when the editable facet is active does the wrapped view node take the outer node's ID;
    // immutable nodes are left as they are.
    if (CaboUtils.isEditableFacet(context) && (viewNode instanceof MutableUINode))
      ((MutableUINode) viewNode).setID(node.getID());

    DataAccess dataAccess = model.getDataAccess();

    DataDirector dataDirector = model.getDataDirector();

    // Print Range
    String range = print.getPrintRange();

    // A null range is treated as the current page. A range that is none of "curPage", "allPages"
    // or "selPage" renders nothing, yet the grid settings are still restored.
    if (range == null)
      range = "curPage";

    // Paper Size
    String paperSize = print.getPrintPaperSize();

    // Page Orientation
    String orientation = print.getPrintPaperOrientation();

    // Print Block Size
    int rowBlockSize = print.getPrintRowBlockSize();
    int colBlockSize = print.getPrintColumnBlockSize();
    // These start as zero and are only filled in for a grid view, so the restore step after
    // rendering always writes values read from that same grid.
    int oldRowBlockSize = 0;
    int oldColBlockSize = 0;
    int oldStartRow     = 0;
    int oldStartCol     = 0;

    // Save the old HTML width if there is one.
    String oldHTMLTableWidth = null;
  
    // Landscape swaps the sides: Letter landscape gives width 792 and height 612.
    int width   = getPaperWidth(paperSize, orientation);
    int height  = getPaperHeight(paperSize, orientation);

    boolean isGridview = (view instanceof ThinGridView);
    boolean isThinGraph = (view instanceof ThinGraph);
    boolean isNetscape = CaboUtils.isNetscape(context);

    if (isGridview)
    {
      ThinGridView gridView = (ThinGridView) view;

      // A fixed pixel width wider than the paper is narrowed to the paper width: "800" on Letter
      // portrait becomes "612". A percentage width is kept because it already scales to the page.
      oldHTMLTableWidth = gridView.getHTMLTableWidth();
  
      // Turn the width of the grid not larger than the page.
      // But only if the width isn't a percentage.
      if((oldHTMLTableWidth != null) && (oldHTMLTableWidth.indexOf("%") == -1))
      {
         // Get int value and compare
         if(Integer.valueOf(oldHTMLTableWidth).intValue() > width)
           gridView.setHTMLTableWidth(Integer.toString(width));
      }

      // netscape puts borders around everything so those borders
      // have to be accounted for. Fool the grid by making it think
      // borders are enabeled.
      if(isNetscape)
        gridView.setNetscapeBordersEnabled(true);
    
      // The grid's block sizes and start cell are saved before any change, because
      // renderCurrentPage moves the start row and column for every block.
      oldRowBlockSize = gridView.getHTMLRowBlockSize();
      oldColBlockSize = gridView.getHTMLColumnBlockSize();
      oldStartRow     = gridView.getStartRow();
      oldStartCol     = gridView.getStartColumn();

      // A block size of zero or less keeps the grid's own setting; renderCurrentPage then treats
      // zero as the whole edge.
      if (rowBlockSize > 0)
        gridView.setHTMLRowBlockSize(rowBlockSize);
      else
        rowBlockSize = oldRowBlockSize;
      if (colBlockSize > 0)
        gridView.setHTMLColumnBlockSize(colBlockSize);
      else
        colBlockSize = oldColBlockSize;
    }
  
    try
    {
      // Disable the view while it is rendered for printing.
      setViewEnabled(view, false);
  
      // 1. Handle the current page.
      // 2. Handle all the pages.
      if(range.equals("curPage"))
      {
        // A single page is always the last page, so no page break is written after it.
        renderCurrentPage(context,print,view,viewNode,rowBlockSize,colBlockSize,
                          width,height,isGridview,isNetscape,true);
      }
      else if(range.equals("allPages"))
      {
        //
        // Walk through all the pages
        //
        // Save the original hPos's;
        int[] originalHPos = dataAccess.getEdgeCurrentHPos(2);
        // Edge 2 is the page edge. Its current position is saved here and restored after the loop,
        // so the on-screen view is left on the page it showed before printing.
        String     originalName = view.getThinBeanName();

        // The pages are walked from getFirstHPos with getNextHPos, one per step, for as many steps
        // as the page edge extent.
        int nPageEdgeCount = dataAccess.getEdgeExtent(2);
        int layerCount = dataAccess.getLayerCount(2);
        int[] hPosCurrent = dataAccess.getFirstHPos(2);
        boolean isLastPage = false;
        for (int nPageEdgeIndex=0; nPageEdgeIndex < nPageEdgeCount; nPageEdgeIndex++)
        {
          isLastPage = (nPageEdgeIndex == (nPageEdgeCount - 1));

          // Set the page dimension to the current hPos.
          dataDirector.changeEdgeCurrentHPos(2, hPosCurrent, layerCount - 1);

          // Each graph page gets its own bean name, such as "chart_0" or "chart_1", so the images
          // rendered for different pages do not share one name.
          if(isThinGraph)
            view.setThinBeanName(originalName + "_" + nPageEdgeIndex);

          renderCurrentPage(context,print,view,viewNode,rowBlockSize,colBlockSize,
                            width,height,isGridview,isNetscape,isLastPage);

          hPosCurrent = dataAccess.getNextHPos(2, hPosCurrent);
        }

        if(isThinGraph)
          view.setThinBeanName(originalName);  // reset this

        // If a DataException is thrown partway through, this restore step and the grid restore
        // below are skipped.
        dataDirector.changeEdgeCurrentHPos(2, originalHPos, originalHPos.length - 1);
      } 
      else if(range.equals("selPage"))  // Handle a list of pages
      {
            // Save the original hPos's;
        int[] originalHPos = dataAccess.getEdgeCurrentHPos(2);
        String   originalName = view.getThinBeanName();

        // Each element is an int[] page position. A null list renders nothing and leaves the
        // current position and name unchanged.
        Vector listHPos = print.getPrintHPos();

        if(listHPos != null)
        {
          int nPageEdgeCount = listHPos.size();
          int nPageEdgeIndex;
          boolean isLastPage = false;
          for (nPageEdgeIndex=0; nPageEdgeIndex < nPageEdgeCount; nPageEdgeIndex++)
          {
            // Only the last selected page leaves out the trailing page break.
            isLastPage = (nPageEdgeIndex == (nPageEdgeCount - 1));

            int[] hPos = (int[]) listHPos.elementAt(nPageEdgeIndex);

            // Set the page dimension to the current hPos.
            dataDirector.changeEdgeCurrentHPos(2, hPos, hPos.length - 1);

            if(isThinGraph)
              view.setThinBeanName(originalName + "_" + nPageEdgeIndex);

            renderCurrentPage(context,print,view,viewNode,rowBlockSize,colBlockSize,
                              width,height,isGridview,isNetscape,isLastPage);
          }

          // Set hPos to the last known hPos.
          dataDirector.changeEdgeCurrentHPos(2, originalHPos, originalHPos.length - 1);
          if(isThinGraph)
            view.setThinBeanName(originalName);  // reset this
        }
      }

      // turn printing back on.
      setViewEnabled(view, true);
    
      // This puts back the grid settings saved before rendering, so the live grid view is left as
      // it was.
      if (isGridview)
      {    
        ThinGridView gridView = (ThinGridView) view;

        gridView.setHTMLTableWidth(oldHTMLTableWidth);

        if(isNetscape)
          gridView.setNetscapeBordersEnabled(false);  // Then turn it back off.

        gridView.setStartRow(oldStartRow);                  
        gridView.setStartColumn(oldStartCol);

        gridView.setHTMLRowBlockSize(oldRowBlockSize);
        gridView.setHTMLColumnBlockSize(oldColBlockSize);
      }
    } 
    catch (DataException e)
    {
      // Data errors from the page walk are rethrown unchecked, because render may only throw
      // IOException.
      throw new ThinRuntimeException(
         "19477",
         print.getResourceString("19477"), e); //Something went wrong.
    }
  }

  /**
   * Renders the current page.
   * 
   */
  protected void renderCurrentPage(
     RenderingContext context,
     PrinterFriendlyView print,
     ThinDataviewCommon  view,
     UINode viewNode,
     int rowBlockSize,
     int colBlockSize,
     int width,
     int height,
     boolean isGridView,
     boolean isNetscape,
     boolean isLastPage) throws IOException, DataException
  {
    int startRow;
    int startCol;
    int colExtent;
    int rowExtent;

    if(isGridView)
    {
      // Rows are edge 1 and columns edge 0; the grid is printed column band by column band, and
      // each band is split into row blocks.
      ThinGridView gridView = (ThinGridView) view;
      DataAccess da = gridView.getModel().getDataAccess();
      colExtent = da.getEdgeExtent(0);
      rowExtent = da.getEdgeExtent(1);

      // Block rendering size
      if (rowBlockSize == 0)
        rowBlockSize  = rowExtent;
      // A zero block size means the whole edge in one block. A negative size would never advance
      // the loop.
      if (colBlockSize == 0)
        colBlockSize  = colExtent;

      startRow = 0;
      boolean isLastBlock = false;
           
      for (startCol = 0; startCol < colExtent; startCol += colBlockSize)
      {
        // startRow is reset for every column band so each band begins at the top row.
        startRow = 0;
        gridView.setStartColumn(startCol);
        for (; startRow < rowExtent; startRow += rowBlockSize)
        {
          // The page break is left out only for the bottom-right block of the last page. For
          // example, with 10 rows and a block size of 4, the block that starts at row 8 is the
          // last one.
          isLastBlock = ((isLastPage) &&
                         ((startRow + rowBlockSize) >= rowExtent) &&
                         ((startCol + colBlockSize) >= colExtent));
          
          gridView.setStartRow(startRow);

          printView(context,print,viewNode,width,height,isNetscape,isLastBlock);
        }
      }
    }
    else
    {
      printView(context,print,viewNode,width,height,isNetscape,isLastPage);
    }
  }

  /**
   * Prints the view out to the client.
   */
  protected void printView(RenderingContext context, PrinterFriendlyView print, 
                           UINode viewNode, int width, int height, boolean isNetscape, boolean isLastPage)
    throws IOException
  {
    // Each page is written as a p element holding a one-cell table sized to the paper minus its
    // margins.
    OutputMethod outputMethod = 
      context.getOutputMethod();

    // Table tag to make the page stretch across the viewable
    // window
    outputMethod.startElement("p");

    // page-break-after should be set on all the rendering 
    // except a single page or the last page.
    if(isLastPage == false)
      outputMethod.writeAttribute("style", "page-break-after: always");

    outputMethod.startElement("table");

    // Width is total width minus margins.
    int hMargin = print.getTotalHorizontalMargins();
    // A margin of -1 means none was set. The browser default is used then: 72 points for Netscape
    // and 108 for other browsers, so Letter portrait is 612 - 108 = 504 wide.
    if (hMargin == -1)
      hMargin = isNetscape ? DEFAULT_NETSCAPE_MARGIN : DEFAULT_IE_MARGIN;

    int vMargin = print.getTotalVerticalMargins();
    if (vMargin == -1)
      vMargin = isNetscape ? DEFAULT_NETSCAPE_MARGIN : DEFAULT_IE_MARGIN;

    outputMethod.writeAttribute("width",  Integer.toString(width - hMargin));
    outputMethod.writeAttribute("height", Integer.toString(height - vMargin));

    outputMethod.startElement("tr");
    outputMethod.startElement("td");
    outputMethod.writeAttribute("valign", "top");

    // If the developer has specified a printer friendly view callback, the
    // view is rendered using its render method.
    if (print.getPrinterFriendlyViewCallback() != null)
      print.getPrinterFriendlyViewCallback().renderViewPage(context, print, viewNode);
    else
      viewNode.render(context);

    outputMethod.endElement("td");
    outputMethod.endElement("tr");

    // Close the table    
    outputMethod.endElement("table");
    outputMethod.endElement("p");
  }

  /**
   * Get the paper width based on the paper size and orientation.
   * 
   * @param paperSize the paper size.
   * @param orientation the paper orientation.
   */
  protected int getPaperWidth(String paperSize,
                              String orientation)
  {
    int width;

    // Height and width will be dependent on 
    // the paperSize and orientation options
    if ((paperSize != null) &&
        (orientation != null))
    {
      // Paper size "0", "1" and "2" select Letter, Legal and A4. Orientation "0" is portrait, and
      // any other value counts as landscape.
      if (paperSize.equals("0")) // Letter
      {
        if (orientation.equals("0"))  // portrait
          width   = LETTER_WIDTH;
        else
          width   = LETTER_HEIGHT;
      }
      else if (paperSize.equals("1"))  // Legal
      {
        if (orientation.equals("0"))  // portrait
          width   = LEGAL_WIDTH;
        else
          width   = LEGAL_HEIGHT;
      }
      else if (paperSize.equals("2"))  // A4
      {
        if (orientation.equals("0"))  // portrait
          width   = A4_WIDTH;
        else
          width   = A4_HEIGHT;
      }
      else
      {
        // An unknown paper size or a null argument falls back to Letter portrait, whatever the
        // orientation.
        width   = LETTER_WIDTH;  // default
      }
    }
    else
    {
      width = LETTER_WIDTH;
    }

    return width;
  }

  /**
   * Get the paper height based on the paper size and orientation.
   * 
   * @param paperSize the paper size.
   * @param orientation the paper orientation.
   */
  protected int getPaperHeight(String paperSize,
                               String orientation)
  {
    int height;

    // Height and width will be dependent on 
    // the paperSize and orientation options
    if ((paperSize != null) &&
        (orientation != null))
    {
      if (paperSize.equals("0")) // Letter
      {
        if (orientation.equals("0"))  // portrait
          height  = LETTER_HEIGHT;
        else
          height  = LETTER_WIDTH;
      }
      else if (paperSize.equals("1"))  // Legal
      {
        if (orientation.equals("0"))  // portrait
          height  = LEGAL_HEIGHT;
        else
          height  = LEGAL_WIDTH;
      }
      else if (paperSize.equals("2"))  // A4
      {
        if (orientation.equals("0"))  // portrait
          height  = A4_HEIGHT;
        else
          height  = A4_WIDTH;
      }
      else
      {
        // The fallback here matches getPaperWidth, so an unknown size gives a full Letter portrait
        // page.
        height  = LETTER_HEIGHT; // default
      }
    }
    else
    {
      height = LETTER_HEIGHT;
    }

    return height;
  }

  /**
   * Get the UI node that corresponds to the thin view.
   * 
   * @param view the ThinXX bean.
   */
  protected UINode getViewUINode(ThinDataviewCommon view)
  {
    // Any other view type, ThinGridView included, gives null here.
    if (view instanceof ThinCrosstab)
    {
      return new CrosstabBean(view);
    }
    else if (view instanceof ThinTable)
    {
      return new TableBean(view);
    }
    else if (view instanceof ThinGraph)
    {
      return new GraphBean(view);
    }

    return null;
  }

  /**
   * Turn on/off view properties for printing purposes.
   * 
   * @param view the ThinXX bean.
   * @param bEnable enable the property.
   */
  protected void setViewEnabled(ThinDataviewCommon view, boolean bEnable)
  {
    // Other view types are left unchanged.
    if (view instanceof ThinCrosstab)
    {
      ((ThinCrosstab) view).setEnabled(bEnable);
    }
    else if (view instanceof ThinGraph)
    {
      ((ThinGraph) view).setEnabled(bEnable);
    }
    else if (view instanceof ThinTable)
    {
      ((ThinTable) view).setEnabled(bEnable);
    }
  }
}
