package oracle.dss.thin.beans.dataView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Random;
import java.util.Vector;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.dss.export.TextExport;
import oracle.dss.gridView.GridViewExcelHTMLExport;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.crosstab.ThinCrosstabExcelHTMLExport;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.beans.table.ThinTableExcelHTMLExport;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;

/** Adapter class for interface Controller which is used by Controller Bean.
 * Layout Engine will detect events occurred in View and then call corresponding method in Controller.
 * Application programmer could override those methods defined in interface Controller to change default behavior of Controller Bean in current Application instance. <br>
 * The important methods are:
 * <blockquote>
 * <table border="0" cellpadding="2" cellspacing="0">
 * <tr>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">handleEvent()</font></td>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">This routine will be called when mouse click event happened on web page.</font></td>
 * </tr>
 * <tr>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">handleExportEvent()</font></td>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">This routine will be called when mouse click requiring export happened on web page.</font></td>
 * </tr>
 * <tr>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">export()</font></td>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">This routine will be called when mouse click requiring export happened on web page. this routine will do actual export.</font></td>
 * </tr>
 * <tr>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">handleRotateEvent()</font></td>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">This routine will be called when mouse click requiring rotation happened on web page.</font></td>
 * </tr>
 * <tr>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">handleDrillEvent()</font></td>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">This routine will be called when mouse click requiring drill happened on web page.</font></td>
 * </tr>
 * <tr>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">handleSaveEvent()</font></td>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">This routine will be called when mouse click requiring save happened on web page.</font></td>
 * </tr>
 * <tr>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">handleSwapWithEdgeEvent()</font></td>
 * <td><font face="Dialog, Arial, Sans-serif" size="2">This routine will be called when a layer need to swap with an edge.</font></td>
 * </tr>
 * </table>
 * </blockquote>
 */
public class ControllerAdapter implements Controller
{
  public static final boolean DEBUG = false;
  
  // pivot operations
  public static final String SWAP = "swap";
  public static final String MOVE = "move";
  /**
   * The destination parameter of a move begins with this character to mean before the reference
   * layer. Any other first character is handled as after.
   */
  public static final char   MOVE_BEFORE = '0';
  public static final char   MOVE_AFTER  = '1';
  
  public ControllerAdapter(ThinDataviewCommon v)
  {
    m_view = v;
  }
  
 /**
  * This routine will be called when mouse click event happened on web page.<br>
  * @param qpp QueryParameterProvider
  * @return Int value
  * @exception ThinException
  */ 
  public int handleEvent(QueryParameterProvider qpp) throws ThinException
  {
    // The return codes are 0 when the event is handled, 1 when the event is not recognized or its
    // parameters are missing, and 2 when an export has already produced the response.
    String eventType = qpp.getQueryParameter("event");
    if (eventType.equals("bi_rotate"))
      return handleRotateEvent(qpp);
    else if (eventType.equals("bi_page"))
      return handlePageChangeEvent(qpp);
    else if (eventType.equals("bi_drill"))
      return handleDrillEvent(qpp);
    else if (eventType .equals("bi_export"))
      return handleExportEvent(qpp);
    else if (eventType.equals("bi_save"))
      return handleSaveEvent(qpp);
    else if (eventType.equals("bi_swapDimension"))
      return handleSwapWithEdgeEvent(qpp);
    else 
      return 1;
  }
  
 /**
  * This routine will be called when mouse click requiring page change happened on web page.<br>
  * @param qpp QueryParameterProvider
  * @return Int value
  * @exception ThinException
  */ 
  public int handlePageChangeEvent(QueryParameterProvider qpp) throws ThinException
  {
    try{
      DataAccess da = m_view.getModel().getDataAccess();
      // Edge 2 is the page edge. Each of its layers is one page item.
      int[] hPos = da.getEdgeCurrentHPos(2);
      int[] newHPos = new int[da.getLayerCount(2)];
      // By default the change is applied to the last page layer.
      int     panel = newHPos.length-1;
      String[] visibleValues = new String[newHPos.length];
      
      // Go through hPos and get the visible values of all pages items (whatever's current), then put through new selections
      for (int i = 0; i < newHPos.length; i++)
      {
        // One parameter is expected per page layer, named "bi_" + bean name + layer index. When a
        // parameter is missing, that layer keeps its current position.
        String valueStr = qpp.getQueryParameter("bi_"+m_view.getThinBeanName()+Integer.toString(i));
        if(valueStr != null) 
          newHPos[i] = Integer.valueOf(valueStr).intValue();
        else
          newHPos[i] = hPos[i];
        
        // Get the visible value for current page item selection
        Object metaObj;
        // A position of -1 means nothing is selected on that layer, so no value lookup is made.
        if(newHPos[i] == -1) // nothing is selected
          visibleValues[i] = null;
        else {
          metaObj = da.getMemberMetadata(2,hPos,i,newHPos[i],"value");
          if(metaObj != null)
            visibleValues[i] = metaObj.toString();
          else
            visibleValues[i] = null;
        }  
      }
      
      // If we're supposed to get the value of the function parm, then see if anything changed and use that to set the panel to act on
      if(m_view.isHTMLPagingControlAutosubmit())
      {
        // Look for one of the new entries that will be different from hPos
        for (int i = 0; i < newHPos.length; i++)
        {
          if (newHPos[i] != hPos[i])
          {
            panel = i; 
            break;
          }
        }
      }
      
      // The values are checked only when the model reports that the page change happened. They are
      // re-read because the model may have settled on positions other than those requested.
      if(m_view.getModel().pageChangeHappened(m_view,newHPos,panel))
      {
        // Check if what we set is what's there now
        hPos = da.getEdgeCurrentHPos(2);
        for (int i = 0; i < hPos.length; i++)
        {
          // Get current page item value
          String currentValue = null;
          if(hPos[i] == -1) 
            currentValue = null;
          else {
            Object metaObj = da.getMemberMetadata(2,hPos,i,hPos[i],"value");
            if(metaObj != null)
              currentValue = metaObj.toString();
            else
              currentValue = null;  
          }  
          
          // Compare with that set beforehand
          boolean bDisplayError = false;
          if((currentValue != null) && (visibleValues[i] != null))
          {
            if(!visibleValues[i].equals(currentValue))
              bDisplayError = true;
          }
          else 
          {
            // Both non-null values were compared above, so this reference test is reached only
            // when at least one is null. It is true when exactly one is null.
            if(currentValue != visibleValues[i]) // i.e. only 1 is null
              bDisplayError = true;
          }  
          
          // A mismatch on any layer sets the same message with type 1. Processing still continues
          // and returns 0.
          if(bDisplayError)
          {
            m_view.setInlineMessage(
                m_view.getResourceString(
                    "InvalidPageItemsSelected"));
            m_view.setInlineMessageType(
                1); 
          }  
        }
      }  
    }catch (DataException de) {
      throw new ThinException("19000", m_view.getResourceString("19000"), de);
    }
    
    return 0;
  }
  
 /**
  * This routine will be called when mouse click requiring drill happened on web page.<br>
  * @param qpp QueryParameterProvider
  * @return Int value
  * @exception ThinException
  */ 
  protected int handleDrillEvent(QueryParameterProvider qpp) throws ThinException
  {
    try {
      int edge  = Integer.valueOf(qpp.getQueryParameter("bi_edge")).intValue();
      int layer = Integer.valueOf(qpp.getQueryParameter("bi_layer")).intValue();
      int slice = Integer.valueOf(qpp.getQueryParameter("bi_slice")).intValue();
      int drill_flag = 0;
      String flag = qpp.getQueryParameter("bi_flag");
      // The drill flag is optional. It defaults to 0 when it is missing or empty.
      if (flag != null && flag.length()>0)
        drill_flag = Integer.parseInt(flag);

      // The start-slice hook runs only when the model accepts the drill.
      if(m_view.getModel().drillGestureHappened(m_view,edge,layer,slice,drill_flag))
        drillAdjustStartSlice(edge,layer,slice);
    }catch (DataException de)  {
      throw new ThinException("19001", m_view.getResourceString("19001"), de);
    }

    return 0;
  }
  
  // Hook called after a successful drill; does nothing by default
  protected void drillAdjustStartSlice(int edge, int layer, int slice) throws DataException
  {

  }

 /**
  * This routine will be called when a layer need to swap with an edge.<br>
  * @param qpp QueryParameterProvider
  * @return Int value
  * @exception ThinException
  */ 
  protected int handleSwapWithEdgeEvent(QueryParameterProvider qpp) throws ThinException
  {
    // Get the source and destination dimension names
    String instStr = BaseThinBeanUI.getEventOrigin(qpp);
    if (instStr == null || instStr.length() == 0)
      instStr = m_view.getThinBeanName();
      String srcDimName = qpp.getQueryParameter("bi_from"+instStr);
      String dstDimName = qpp.getQueryParameter("bi_to"+instStr);
      if(srcDimName == null || dstDimName == null)
        return 1;
      
      // This is overwritten by the parse below. It stays at MIN_VALUE only if an exception is
      // thrown first.
      int edge = Integer.MIN_VALUE;
      int oldEdge = -1;
      int oldLayer = -1;
      
      // Make sure dest is an edge index
      if(dstDimName.length() != 1)
        throw new ThinException("19009", m_view.getResourceString("19009"), null);
      else
        edge = Integer.parseInt(dstDimName);
      
      // Try to get the layout accesses
      LayoutContext layoutContext = (LayoutContext) m_view.getDataSource();
      // The new layout is written into this access and applied only after the whole array has been
      // rebuilt.
      LayoutAccess layoutAccess = layoutContext.createCubeLayoutAccess();
      
      // Get the current layout
      DataAccess da = m_view.getModel().getDataAccess();
      int nEdges = da.getEdgeCount();
      String[][] currentDims = new String[nEdges][];
      
      /* For each edge i, currentDims[i] is created with size of the number of layers on the edge. */
      for (int i=0;i<nEdges;i++)
      {
        try
        {
          int nLayers = da.getLayerCount(i);
          currentDims[i] = new String[nLayers];
          
          for (int j=0;j<nLayers;j++)
          {
            String dimName = (String)da.getLayerMetadata(i,j,"dimName");
            
            // Put the dim name into the new array
            currentDims[i][j] = dimName;
            
            // If this guy is our guy, then make a note of it
            if(dimName.equalsIgnoreCase(srcDimName))
            {
              // If several layers match the name, the last one scanned wins.
              oldEdge = i;
              oldLayer = j;
            }
          }
        }
        catch(Exception e)
        {
          // Any metadata failure, including a layer with no dimName, is reported as the generic
          // swap error 19009.
          throw new ThinException("19009", m_view.getResourceString("19009"), e);
        }
      }
      
      // If we didn't find-a "from" layer - or key params were invalid, return a bad status
      if(( oldEdge == -1 ) || (oldLayer == -1) || (edge == -1))
      {
        throw new ThinException("19009", m_view.getResourceString("19009"), null);
      }
      else
      {
        // Roll the destination edge into the source edge
        
        // Get the dimensions for the edge containing the source dimension
        int current = currentDims[oldEdge].length;
        
        // Get the length for the destination edge dim plus the length for the source edge dim but subtract 1 for the one that's moving
        int length = current + currentDims[edge].length - 1;
        
        // Create a new array
        String[] newDims1 = new String[length];
        
        // Put the current array content from zero offset into the new array
        int index = 0;
        for(int i=0;i<currentDims[edge].length;i++)
          newDims1[index++] = currentDims[edge][i];
        
        // Then the remaining entries from the original axis (excluding the layer, skip them)
        for(int i=0;i<currentDims[oldEdge].length;i++)
        {
          // This uses the same case-insensitive comparison as the search, so that the located
          // layer is the one left out.
          if(!currentDims[oldEdge][i].equalsIgnoreCase(srcDimName))
            newDims1[index++] = currentDims[oldEdge][i];
        }
        
        // Replace the array of the item on the source axis with this new array
        
        currentDims[oldEdge] = newDims1;
        String[] newDims2 = new String[1];
        newDims2[0] = srcDimName;
        currentDims[edge] = newDims2;        
      }
      
      // Try to set and apply the swapped layout
      try
      {
        layoutAccess.setLayout( currentDims );
        layoutContext.applyLayoutAccess(layoutAccess, true);
      }
      
      catch(Exception e)
      {
        throw new ThinException("19009", m_view.getResourceString("19009"), e);
      }
      
    return 0;
  }
  
 /**
  * This routine will be called when mouse click requiring rotation happened on web page.<br>
  * @param qpp QueryParameterProvider
  * @return Int value
  * @exception ThinException
  */ 
  protected int handleRotateEvent(QueryParameterProvider qpp) throws ThinException
  {
    boolean isRelational = false;
    
    // Tables are treated as relational, which makes processPivotParameters skip edge 1.
    if(m_view instanceof ThinTable)
      isRelational = true;
    
    // The from / to / operation parameters of the request (tagged with the
    // bean's instance id) are turned into edge, layer and flag values.

    try {
    
    DataAccess da = m_view.getModel().getDataAccess();
    int[] pivotParameters = processPivotParameters(qpp, m_view.getThinBeanName(), da, isRelational, false);
    if(pivotParameters == null)
      return 1;
    
      // A pivot the data director rejects does not throw. It leaves an inline message of type 0,
      // and the handler still returns 0.
      if(m_view.getModel().getDataDirector().pivotOK(
         pivotParameters[0], pivotParameters[1],
         pivotParameters[2], pivotParameters[3], pivotParameters[4])) {
         m_view.getModel().pivotGestureHappened(m_view,
             pivotParameters[0], pivotParameters[1],
             pivotParameters[2], pivotParameters[3], pivotParameters[4]);
      } else {
        // Since this failed, return error to the web app
        String errorMsg;
        // Flags other than 0 and 1 are moves, as encoded by processPivotParameters.
        if(pivotParameters[4] != 0 && pivotParameters[4] != 1)
          errorMsg = m_view.getResourceString("InvalidMove");
        else 
          errorMsg = m_view.getResourceString("InvalidSwap");

        m_view.setInlineMessage(errorMsg);
        m_view.setInlineMessageType(0);
      }  
    }catch (DataException de)  {
      throw new ThinException("19009", m_view.getResourceString("19009"), de);
    }

    return 0;
  }

 /**
  * This routine will be called when mouse click requiring export happened on web page.<br>
  * @param qpp QueryParameterProvider
  * @return Int value
  * @exception ThinException
  */ 
  protected int handleExportEvent(QueryParameterProvider qpp) throws ThinException {
    String source = BaseThinBeanUI.getEventOrigin(qpp);
    // With no origin, the parameter names below have no suffix, for example plain "bi_pr".
    if (source == null)
      source = new String("");
    String exportRange = qpp.getQueryParameter("bi_pr"+source);
    String exportFormat = qpp.getQueryParameter("bi_exf"+source);
    String exportPagesPerSheet = qpp.getQueryParameter("bi_exs"+source);
    String bandingStr = qpp.getQueryParameter("bi_exb"+source);
    // Banding is exported whenever the parameter is present and non-empty, whatever its value.
    boolean bBandingExported = (bandingStr == null || bandingStr.length()==0)?false:true;
    int nLayer;
    Vector hPosData = null;
    
    // Default to the current page when no range is given
    if(exportRange == null) {
      exportRange = "curPage";
    }

    // Build the HPos vector if needed
    if(exportRange.equals("selPage"))
    {
      DataAccess dataAccess = m_view.getModel().getDataAccess();
      if(dataAccess != null)
      {
        try
        {
          nLayer = dataAccess.getLayerCount(2);
          hPosData = new Vector();
          // This is sized to the number of page layers. Selected page positions are collected into
          // hPosData only for "selPage".
          int[] lastHPos = new int[nLayer];
          ThinBeanDialog._buildHPosData(qpp,source,hPosData, nLayer, 0, lastHPos);
        }
        catch(DataException e) {
          throw new ThinException("19003", m_view.getResourceString("19003"), e);
        }
      }
    }
    
    ExportEvent evt = new ExportEvent(m_view, exportFormat, exportRange, hPosData, exportPagesPerSheet, bBandingExported, qpp);
    m_view.fireExportingEvent(evt);
    
    // If no listener consumed the event, the default export writes the response and 2 is returned.
    // A listener that consumed the event but did not finish the response gets 0, so normal
    // rendering continues.
    if(!evt.isConsumed())
    {
      // Call the export method directly
      export(evt);
      m_view.fireExportedEvent(evt);
      return 2;  
    }  
    else {
      // It was consumed; stop only if the response is already done
      if(evt.isResponseDone())
      {
        m_view.fireExportedEvent(evt);
        return 2;  
      }  
      else{
        return 0;
      }  
    }  
  }
  
 /**
  * Creates the text export writing to the given writer.
  * @param pw PrintWriter
  * @return TextExport
  */ 
  protected TextExport createTextExport(PrintWriter pw) 
  { 
    return new TextExport(m_view.getModel().getDataAccess(), m_view.getModel().getDataDirector(), pw); 
  }
  
 /**
  * Perform the export.
  * @param evt ExportEvent
  * @exception ThinException 
  */ 
  protected void export(ExportEvent evt) throws ThinException {
    ThinDataviewCommon source = (ThinDataviewCommon)(evt.getSource());
    String exportFormat = evt.getExportFormat();
    String exportRange = evt.getExportRange();
    Vector exportHPos = evt.getExportHPos();
    HttpServletResponse response = evt.getQueryParameterProvider().getHttpServletResponse();
    String exportCharset = source.getExportCharacterEncoding();
    boolean bExcelHTML = false;
    
    // Graphs have no Excel HTML exporter, so an "htm" request is logged and served as CSV.
    if(source instanceof ThinGraph && exportFormat.equals("htm"))
    {
      exportFormat = "csv";
      ((ThinGraph)source).getErrorHandler().log(
          "cannot export ThinGraph to Excel HTML; exporting to CSV instead", 
          this.getClass().getName(),
          "protected void export(ExportEvent e)"
      );
    }
      
    if(exportFormat.equals("csv")) {
      // set headers before any page content
      if(exportCharset == null)
        exportCharset = ControllerAdapter._DEFAULT_CHARSET;
      // Headers must be set before the writer is obtained. With the charset in the content type,
      // getPrintWriter encodes with the same charset through getCharacterEncoding.
      response.setContentType("text/csv;charset="+exportCharset);
      response.setHeader("Content-Disposition", "inline; filename="+source.getThinBeanName()+".csv");
      
    }
    else if(exportFormat.equals("tab")) {
      // set headers before any page content
      if(exportCharset == null)
        exportCharset = ControllerAdapter._DEFAULT_CHARSET;
      response.setContentType("text/tab-separated-values;charset="+exportCharset);
      response.setHeader("Content-Disposition", "inline; filename="+source.getThinBeanName()+".txt");
    }
    else if(exportFormat.equals("htm"))
    {
      bExcelHTML = true;
    }
    
    PrintWriter pw = null;
    OutputStream os = null;
    
    if(!bExcelHTML)
    {    
      TextExport textExport = null;
      try{
        pw = getPrintWriter(response);
        textExport = createTextExport(pw);
      }catch (IOException ioe) {
        throw new ThinException("19010", m_view.getResourceString("19010"), ioe);      
      }
      if(exportFormat.equals("csv"))
        textExport.setExportFormat("csv");
      else if(exportFormat.equals("tab")) {
        textExport.setExportFormat("tabdelimited");
      }
      
      if(exportRange.equals("allPages")) 
        textExport.setExportRange("pagedim_all"); 
      else if(exportRange.equals("curPage")) 
        textExport.setExportRange("pagedim_current");
      else if(exportRange.equals("selPage")) {
        textExport.setExportRange("pagedim_selected"); 
        textExport.setExportHPos(exportHPos);
      }
      if (m_view.isExternalTitleVisible() && m_view.getDataviewTitle().isVisible()) {
        textExport.setExportTitle(m_view.getDataviewTitle().getText());
      }
      if (m_view.isExternalSubtitleVisible() && m_view.getDataviewSubtitle().isVisible()) {
        textExport.setExportSubtitle(m_view.getDataviewSubtitle().getText());
      }
      if (m_view.isExternalFootnoteVisible() && m_view.getDataviewFootnote().isVisible()) {
        textExport.setExportFootnote(m_view.getDataviewFootnote().getText());
      }
      
      try {
        textExport.export();
      }catch(Exception e) {
        throw new ThinException("19004", m_view.getResourceString("19004"), e);
      }
    }  
    else
    {
      // Excel HTML
      if(source instanceof ThinGridView)
      {
         ThinGridView gv = (ThinGridView)source;  
         GridViewExcelHTMLExport ghe=null;
         if (source instanceof ThinCrosstab)
            ghe = new ThinCrosstabExcelHTMLExport((ThinCrosstab)source);
         else if (source instanceof ThinTable)
            ghe = new ThinTableExcelHTMLExport((ThinTable)source);
         
         if(ghe !=null)
         {
           // Set the encoding of the HTML
           if(exportCharset != null)
           {
             ghe.setCharacterEncoding(exportCharset);
           }  
           
           
           // Set page range (0 all, 1 current, 2 selected) & possibly hPos array if selected
           if(exportRange.equals("allPages")) 
             ghe.setExportPageRange(0); 
           else if(exportRange.equals("curPage")) 
             ghe.setExportPageRange(1);
           else if(exportRange.equals("selPage")) 
           {
             ghe.setExportPageRange(2); 
             ghe.setExportPageList(exportHPos);
           }
           
           // Based on the pages per sheet and ... output mode, we will determine if PW or OS is needed
           boolean bUsePrintWriter = true;
           int iOutputMode = -1;
           
           // Get sheet per page
           String pagesPerSheet = evt.getExportPagesPerSheet();
           // "exa" puts all pages on one sheet. "exs" puts one page on each sheet and never writes
           // through the response writer.
           if (pagesPerSheet.equals("exa")) // all Pages / sheet
             ghe.setPagesPerSheet(0); 
           else if(pagesPerSheet.equals("exs")) // one Page / sheet
           {
             ghe.setPagesPerSheet(1);   
             bUsePrintWriter = false;
           }
           
           // Pass on whether banding is exported
           boolean bExportAsPortable = evt.isBandingExported();
           if (ghe instanceof ThinCrosstabExcelHTMLExport) // Crosstab logic
           {
             ((ThinCrosstabExcelHTMLExport)ghe).setBandingExported(bExportAsPortable);
           }  
           else if(ghe instanceof ThinTableExcelHTMLExport)// Table logic
           {
             ((ThinTableExcelHTMLExport)ghe).setBandingExported(bExportAsPortable);
           }
           
           // Set output mode based on settings on gridview instance (browser 1 IE, 0 Netscape)
           if(gv.getExportBrowser() == 1)
             iOutputMode = gv.getExcelExportIEOutputMode();
           else if(gv.getExportBrowser() == 0) 
             iOutputMode = gv.getExcelExportNetscapeOutputMode();
             
           // In-memory output (3) needs a storage callback; otherwise fall back to mode 2
           if(iOutputMode == 3)
           {
             if(gv.getStorageCallback() == null)
               iOutputMode = 2;  
           }  
           
           if(pagesPerSheet.equals("exa")) // all Pages / sheet
           {
             // For Internet Explorer and when a callback is available, we'll always use in-memory storage
             if(gv.getExportBrowser() == 1 && gv.getStorageCallback() != null)
             {
               ghe.setOutputMode(3);
               ghe.setTempFileOutputMode(3);
               bUsePrintWriter = false;
             }
             else
             {
               // Otherwise the main page goes to the response writer, and only the secondary files
               // follow the temp-file mode.
               ghe.setOutputMode(1);
               
               // If a callback is available, we'll use in-memory storage
               if(gv.getStorageCallback() != null)
                 ghe.setTempFileOutputMode(3);
               else  // set according to user's choice
                 ghe.setTempFileOutputMode(iOutputMode);
               
             }  
           }  
           else  // one page / sheet
           {
             ghe.setOutputMode(iOutputMode);
             ghe.setTempFileOutputMode(iOutputMode);
           }  
           
           // The decisions below use the mode the exporter reports, not the local choice.
           iOutputMode = ghe.getOutputMode();
           ghe.getTempFileOutputMode();
           
           // Set content type by output mode
           String contentType = "application/vnd.ms-excel";
           boolean bUseOutputStream = false;
           
           // To create a zip file (mode 2), we'll need to set this as the content type
           if(iOutputMode == 2)
           {
             contentType = "application/x-zip-compressed";
             bUseOutputStream = true;
             // A zip is binary, so it is written to the raw output stream and not to the writer.
             bUsePrintWriter = false;
           }  
                 
           // Set headers and put ourselves into the right mode to write 
          if(exportCharset == null)
            exportCharset = ControllerAdapter._DEFAULT_CHARSET;
          
           response.setContentType(contentType+";charset="+exportCharset);
           
           // Set the callback if available
           if(gv.getStorageCallback() != null)
           {
             ghe.setStorageCallback(gv.getStorageCallback());
           }  
           
           // Get the print writer once and for all
           try {
             // When neither flag is set, nothing is taken from the response. The output lands in
             // files or in memory and is reached by the redirect at the end.
             if(bUsePrintWriter)
             {
               pw = getPrintWriter(response);
               ghe.setPrintWriter(pw);
             }  
             else if(bUseOutputStream)
             {
               os = _getOutputStream(response);
               ghe.setOutputStream(os);
             }
           }catch(java.io.IOException ioe) {
             throw new ThinException("19010", m_view.getResourceString("19010"), ioe);     
            } catch (IllegalStateException ise) { 
              throw new ThinException("19010", m_view.getResourceString("19010"), ise);
            }
             
             try {
               
               // Output to files (mode 1) or in memory (mode 3) needs a base URI
               if(((ghe.getPagesPerSheet() == 1)
              && ((iOutputMode == 1) || (iOutputMode == 3)))
              || ((ghe.getPagesPerSheet() == 0) && (iOutputMode == 3)))
               {
                 String baseURI = gv.getExcelExportBaseURI();
                 
                 // A base URI not beginning with "http" is prefixed with this server's host and port
                 if(!baseURI.startsWith("http"))
                 {
                   String serverName = evt.getQueryParameterProvider().getHttpServletRequest().getServerName();
                   int port = evt.getQueryParameterProvider().getHttpServletRequest().getServerPort();
                   if(serverName != null)
                     baseURI = "http:"+FileUtils.getURISeparator()+FileUtils.getURISeparator()+serverName+":"+port+baseURI;
                 }  
                 
                 ghe.setBaseURI(baseURI);
               }  

               String excelExportPath = gv.getExcelExportPath();
               
               // For output to files, create a temp file in the export directory and use its name for the output
               File tempFile = null;
               if(iOutputMode == 1)
               {
                 // First, if the directory provided does not exist, then create it
                 boolean result = false;
                 File dir = new File(excelExportPath);
                 if (dir.isDirectory())
                 {
                   result = true;
                 }  
                 else if (!dir.exists())
                 {
                   // The temp file is created only if the path is already a directory or could be
                   // created. When neither holds, the configured path itself is used for the
                   // output.
                   result = dir.mkdirs();
                 }  
                 
                 // Then, if it is now a directory, create a temp file in that dir
                 if (result)
                 {
                   // The temp file only reserves a unique name in the export directory. Its base
                   // name, with ".tmp" removed, names the real output.
                   tempFile = File.createTempFile("e"+Math.abs(ControllerAdapter.random.nextLong()), ".tmp", dir);
                   if(tempFile != null)
                   {
                     String tempFileName = tempFile.getAbsolutePath();
                     int lastExt = tempFileName.lastIndexOf(".");
                     // Example: "/x/e42.tmp" becomes "/x/e42.jsp" for one page per sheet, and
                     // "/x/e42.htm" otherwise.
                     tempFileName = tempFileName.substring(0,lastExt);
                     if(iOutputMode == 1)
                     {
                       if(ghe.getPagesPerSheet() == 1)
                         tempFileName += ".jsp";
                       else  
                         tempFileName += ".htm"; 
                     }  
                     
                     excelExportPath = tempFileName;
                   }  
                 }  
               }  
               
               String outputFileAbsName = null;
               // Determine the output file name for the output mode
               if(iOutputMode == 3)
               {
                 outputFileAbsName = "export.htm";
                 // Memory output has no path. The fixed name "export.htm" is handed to the
                 // exporter.
                 excelExportPath = ""; // Empty the path
               }  
               else if(iOutputMode == 2)
               {
                 excelExportPath.lastIndexOf(File.separator);
                 outputFileAbsName = gv.getThinBeanName()+".zip";
                 excelExportPath = "";
               }  
               else if(iOutputMode == 1)
               {
                 // Separate filename from the rest of the path
                 int pathSep = excelExportPath.lastIndexOf(File.separator);
                 outputFileAbsName = excelExportPath.substring(pathSep+1,excelExportPath.length());
                 excelExportPath = excelExportPath.substring(0,pathSep+1);
               }                 

               // Set values in export 
               ghe.setPath(excelExportPath);
               ghe.setFileName(outputFileAbsName);
               
               String runtimeFileName = outputFileAbsName;
               // The filename header is skipped only when mode 1 writes the main page through the
               // response writer.
               if((iOutputMode != 1) || (bUsePrintWriter == false))
                 response.setHeader("Content-Disposition", "inline; filename="+runtimeFileName);
                 
               // Export
               ghe.export();
               
               // Register file for deletion:
               HttpSession session = evt.getQueryParameterProvider().getHttpServletRequest().getSession(true);
               
               // id for a file is basically file name less extension
               int j=0;
               String tmpFileId = null;
               if(tempFile != null)
               {
                 tmpFileId = tempFile.getName();
                 int lastDot = tmpFileId.lastIndexOf(".");
                 if(lastDot > -1)
                   tmpFileId = tmpFileId.substring(0,lastDot);
                 
                 // For just temp file, append unique id
                 FileUtils.registerForDeletion(session, tempFile, tmpFileId+"_"+(j++));
               }  
               
              
               // If the main output was written to a file, delete it and its subdirectory too
               if((iOutputMode == 1) && (bUsePrintWriter == false))
               {
                 String outFileToDelete = excelExportPath+runtimeFileName;
                 FileUtils.registerForDeletion(session, new File(outFileToDelete), tmpFileId+"_"+(j++));
                 
                 String subDirName = excelExportPath+ghe.getSubdirectoryName();
                 FileUtils.registerForDeletion(session, new File(subDirName), tmpFileId+"_"+(j++));
               }  
               
               // At the end, redirect to the main output if it was written to a file or kept in memory
               if(((iOutputMode == 1) && (bUsePrintWriter == false))
              || (iOutputMode == 3))
               {
                 response.sendRedirect(ghe.getMainURL());
               }  
                 
             }catch(Exception e) {
               throw new ThinException("19004", m_view.getResourceString("19004"), e);
             }
           
           }  
      }
    }  
    
    // Only one of the two is ever opened. Closing the PrintWriter flushes its buffer into the
    // response.
    if( pw != null )
    {
      pw.close();
    }
    else if( os != null )
    {
      try {
        os.close();
      } catch (IOException ignoredException) { }
    }
    return;
  }
  
 /**
  * This routine will be called when mouse click requiring save happened on web page.<br>
  * @param qpp QueryParameterProvider
  * @return Int value
  * @exception ThinException
  */ 
  protected int handleSaveEvent(QueryParameterProvider qpp) throws ThinException
  {
    // The class is loaded by name and used through the PersistenceUtils interface. Any loading or
    // instantiation failure becomes error 19002.
    String className = "oracle.dss.thin.beans.persistence.PersistenceUtilsAdapter";
    PersistenceUtils persUtil = null;
    try{
      Class clazz = Class.forName(className);
      persUtil = (PersistenceUtils)(clazz.newInstance());
    }catch (Exception e) {
      throw new ThinException("19002", m_view.getResourceString("19002"), e);
    }

    return persUtil.handleSaveEvent(qpp, m_view);
  }

  private OutputStream _getOutputStream( ServletResponse response ) throws IllegalStateException,IOException{
    return response.getOutputStream();
  }
  
  private PrintWriter getPrintWriter(ServletResponse response) throws IOException 
  {
    Writer w = null; 
    try {
      // note that getOutputStream() throws IllegalStateException if getWriter() has
      // *already* been invoked for this request.
      //
      OutputStream os = response.getOutputStream();        
      // The response's output stream is preferred, wrapped with the response's character encoding.
      if (os != null) 
      { 
        String encoding = response.getCharacterEncoding(); 
        w = _createOutputStreamWriter(os, encoding); 
      }
    } 
    catch (IllegalStateException ignoredException) { } 
    if (w == null) 
    { 
      // fall back to the response's own writer
      w = response.getWriter();        
    } 

    // Output is buffered, so the caller has to close or flush the writer for anything to reach the
    // client.
    Writer bw = new BufferedWriter(w);
    PrintWriter pw = new PrintWriter(bw);
    return pw;
  }
  
  private static Writer _createOutputStreamWriter(OutputStream os, String encoding)
          throws UnsupportedEncodingException {
    try {
      return new OutputStreamWriter(os, encoding);
    }
    catch (UnsupportedEncodingException uee) {
      // If the IANA name for Thai is rejected by this JVM, the Java-specific name is tried. Any
      // other unsupported encoding is rethrown.
      if (ControllerAdapter._THAI_CHARSET_IANA.equals(encoding))
          return new OutputStreamWriter(os, ControllerAdapter._THAI_CHARSET_JAVA); 
      throw uee;
    }
  }

 /**
  * Process the pivot parameter. This implementation will be called from handleRotateEvent(). <br>
  */ 
  public static int[] processPivotParameters(QueryParameterProvider qpp, String thinBeanName, DataAccess da, boolean bRelational,boolean bMarginalPivot) throws DataException
  {
    // Get the source and destination dimension names
    String instStr = BaseThinBeanUI.getEventOrigin(qpp);
    // The event origin names the instance in the parameter names. Without an origin, the bean name
    // is used.
    if (instStr == null || instStr.length() == 0)
      instStr = thinBeanName;
    
    // Marginal pivots read parameters whose instance id is prefixed with "_".
    if(bMarginalPivot)
      instStr = "_"+instStr;
      
    String srcDimName = qpp.getQueryParameter("bi_from"+instStr);
    String dstDimName = qpp.getQueryParameter("bi_to"+instStr);
    String op = qpp.getQueryParameter("bi_op"+instStr);

    if(srcDimName == null || dstDimName == null)
      return null;
    
    String dimName;
    int nLayers, nEdges;
    int srcEdge=-1, srcLayer=-1, dstEdge=-1, dstLayer=-1, flags=0;
    
    // Only the exact value "swap" selects a swap. Any other operation value is handled as a move.
    if(op.equals(SWAP)) // Swap
    {
      // A one-character source means edge indexes were sent rather than dimension names. Both ends
      // are parsed as edges, and the names are cleared so that the metadata scan is skipped.
      if(srcDimName.length() == 1) // Swap with edge
      {
        flags = 0;
        srcEdge = Integer.parseInt(srcDimName);
        dstEdge = Integer.parseInt(dstDimName);
        
        dstDimName = null;
        srcDimName = null;
      }  
      else  // Swap
      {
        flags = 1;
        // The first character of a layer name parameter is a tag and not part of the dimension
        // name, so it is stripped before comparing.
        srcDimName = srcDimName.substring(1);
        dstDimName = dstDimName.substring(1);
      }  
    }  
    else // Move
    {
      srcDimName = srcDimName.substring(1);
      // A one-character destination is an edge index. The moved layer goes to layer 0 of that
      // edge.
      if(dstDimName.length() == 1) // New axis
      {
        dstEdge = Integer.parseInt(dstDimName);
        flags = 4;
        dstLayer = 0;
        dstDimName = null;
      }
      else // Move before or after the reference layer
      {
        
        // '0' means before the reference layer. Any other leading character is treated as after.
        if(dstDimName.charAt(0) == ControllerAdapter.MOVE_BEFORE)
        {
          flags = 2;
        }
        else
        {
          flags = 3;
        }  
        
        dstDimName = dstDimName.substring(1);
      }
    }
    
    // March through the metadata looking for the named dimensions
    nEdges = da.getEdgeCount();
    // A name is set to null once it is found, or when it was never to be searched for, so the scan
    // stops as soon as both are resolved.
    for(int i=0; i<nEdges && (srcDimName != null || dstDimName != null); i++)
    {
      // For relational views, edge 1 is never searched, so a name that sits only on that edge
      // stays unresolved.
      if (bRelational && i == 1)
        continue;
      nLayers = da.getLayerCount(i);
      for(int j=0; j<nLayers && (srcDimName != null || dstDimName != null); j++)
      {
        dimName = (String) da.getLayerMetadata(i, j, "dimName");
        // This is an else-if, so a layer that matches the source name is never also taken as the
        // destination.
        if(srcDimName != null && dimName.equals(srcDimName))
        {
          srcEdge = i;
          srcLayer = j;
          srcDimName = null;
        }
        else if(dstDimName != null && dimName.equals(dstDimName))
        {
          dstEdge = i;
          dstLayer = j;
          dstDimName = null;
        }  
      }  
    }
    // The result is always five ints in the order srcEdge, dstEdge, srcLayer, dstLayer, flags. The
    // flags are 0 for swapping two edges, 1 for swapping two layers, 2 for moving before a layer,
    // 3 for moving after a layer and 4 for moving onto an edge as its first layer.
    // handleRotateEvent depends on this order, and on flags 0 and 1 meaning a swap. Any edge or
    // layer whose name was not found stays -1.
    return new int[] { srcEdge, dstEdge, srcLayer, dstLayer, flags };
  }

// **************************************************
// ***********  Members *****************************
// **************************************************
  protected ThinDataviewCommon m_view = null;
  /**
   * This supplies the random part of the Excel export temp-file names.
   */
  private static final Random random = new java.util.Random();
  private static final String _THAI_CHARSET_IANA = "TIS-620";
  private static final String _THAI_CHARSET_JAVA = "TIS620";
  private static final String _DEFAULT_CHARSET = "UTF-8";
}
