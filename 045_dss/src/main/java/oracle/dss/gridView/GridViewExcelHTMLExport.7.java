/*
 * Drives an export of grid and graph views page by page for the HTML and Excel exporters, leaving
 * the writing of each page to the range-based exportPage overload. doExport brackets the work with
 * startExport/endExport calls on the grid and the exportable graph, chosen by bits of the exported
 * view type. Between those calls it runs init, then exports one of three things: the current page
 * plus its dependent views, every page-edge position, or an explicit page list. It then calls
 * term. Pages are changed through _setLogicalPage, which moves the page edge of the data director
 * and records the position in m_pageHPos. Dependent exporters get this exporter's state through
 * copyState before doDependentExport and hand it back afterwards.
 */
package oracle.dss.gridView;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * Abstract class that provides utility methods for the HTML and Excel exporters.
 */
public abstract class GridViewExcelHTMLExport{

  protected GridViewCommon m_gridView;
  protected ErrorHandler m_eh;

  /**
   * Holds the dependent exporter only while it is being exported from doExport; it is reset to
   * null once that exporter is released.
   */
  private GridViewExcelHTMLExport m_currentDependentExport=null;
  private int m_oldViewTypeExported;
  private ExportableGraph m_exportableGraph = null;

  /** The horizontal position of the current page. */
  private int[] m_pageHPos;

  /** The current slice on the current page.  -1 indicates that the slice hasn't been set and no restrictions. */
  private int m_pageSlice;
  
   /**
   * exports the page
   */
  protected void doExport() throws Exception {   

    // Remember the current logical page
    int[] currentHPos = null;
  
    // Keeps the first failure so that term and the endExport notifications still run before it is
    // rethrown at the end.
    Exception ex=null;

    // Notify the GridViewCommon so can do any setup.
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      // The view type is a bit mask: bits 1 or 2 select the grid view and bit 4 the exportable
      // graph, so each view is notified only when it takes part.
      if (!m_gridView.startExport()) {
        m_eh.log("GridViewCommon.startExport() returned false - unable to export", this.getClass().getName(), "doExport");
        return;
      }
    }
  
    // Notify the ExportableGraph
    if ((getExportableGraph() != null) && ((getViewTypeExported() & 4) != 0)) {
      if (!m_exportableGraph.startExport()) {
        m_eh.log("ExportableGraph.startExport() returned false - unable to export", this.getClass().getName(), "doExport");
        return;
      }
    }

    try {
    
      // Do initialization
      init();
  
      // A page range of 1 exports just the current page plus dependent views, 0 exports every
      // page-edge position, and any other value walks the explicit page list.
      if (getExportPageRange() == 1) {
      
        // export the page currently pointed to by this port and then go no further.
        exportPage(false);

        if (getDependentExports() != null) {
          for (int i=0; (i < getDependentExports().length) && (!isCanceled()); i++) {
            if (getDependentExports()[i] == null) {
              m_eh.log("unable to export - null export engine provider", this.getClass().getName(), "doExport");
              continue;
            }
            
            HashMap<String,Object> attribs = new HashMap<String,Object>();
            // Passes the dependent's index to its provider under the key "D_E_I".
            attribs.put("D_E_I", new Integer(i));
            m_currentDependentExport = getDependentExports()[i].getGridViewExcelHTMLExport(attribs);
            if (m_currentDependentExport == null) {
              m_eh.log("unable to export - null dependent export engine returned", this.getClass().getName(), "doExport");
              continue;
            }
            
            // State is copied into the dependent before its export and copied back afterwards, so
            // that changes the dependent makes carry over to the next dependent and to this
            // exporter.
            copyState(this,m_currentDependentExport);
            // Dependent views are numbered from 1, so the dependent at index 0 gets view index 1.
            m_currentDependentExport.setViewIndex(i+1);
            m_currentDependentExport.doDependentExport();
            copyState(m_currentDependentExport,this);
            getDependentExports()[i].releaseGridViewExcelHTMLExport(m_currentDependentExport);
            m_currentDependentExport=null;
          }
        }

      } else if (getExportPageRange() == 0) {
      
        // Get the dataModel, dataDirector, etc. - this will be from either the grid or exportable graph depending on
        // whether the grid is exporting the graph or otherwise.
        DataviewCommon thisDVC = null;
        // With unlinked views the graph and the grid each have their own model, so whichever one
        // is placed first on the page supplies the page edge walked in this pass.
        if (!isExportingUnlinkedViews()) {
          thisDVC = getDataviewCommon();
        } else {
          if (getGraphPositionOnPage() == 0) {
            thisDVC = getExportableGraph().getDataviewCommon();
          } else {
            thisDVC = m_gridView;
          }
        }
      
        // service all page edge positions
        DataAccess da = thisDVC.getModel().getDataAccess();
        DataDirector   dd = thisDVC.getModel().getDataDirector();
        currentHPos = da.getEdgeCurrentHPos(2);
        int[] hPos = da.getFirstHPos(2);
      
        // Check the total number of sheets to make sure not too many.
        int totalSheets = _calcTotalExportSheets();
        // When the total exceeds the maximum, the excess is taken off the page sheet budget. For
        // example, with 12 total sheets, a maximum of 10 and 8 page sheets, only 6 pages are
        // exported.
        int totalPageSheets = _calcTotalExportPageSheets(); 
        boolean tooManySheets = (totalSheets > getMaxAllowedSheets());
        if (tooManySheets) {
          totalPageSheets = totalPageSheets - (totalSheets - getMaxAllowedSheets());
          m_eh.log("too many sheets - only exporting first " + getMaxAllowedSheets(), this.getClass().getName(), "doExport");
        }
      
        boolean bval = true;
        // The page edge is moved to the first position only when it is not already there.
        if (!GridViewUtils.equalsHPos(currentHPos, hPos)) {
          bval = _setLogicalPage(hPos, thisDVC);
        }
      
        int pageSheets = 0;
        // When exporting unlinked views, export only the view placed first on the page in this pass.
        if (isExportingUnlinkedViews()) {
          if (getGraphPositionOnPage() == 0) {
            // The view type is switched temporarily so that exportPage writes only the view being
            // paged; the finally block restores it.
            setViewTypeExported(4);
          } else {
            setViewTypeExported(3);
          } 
        }
      
        if (bval && !isCanceled()) {
        
          exportPage(false);
          pageSheets++;
          // Edge 2 is the page edge. The loop stops at the last position, on cancel, or when the
          // sheet budget is used up. A position that cannot be set is skipped without counting
          // toward the budget.
          while (((hPos = da.getNextHPos(2,hPos)) != null) && (!isCanceled() && (!tooManySheets || pageSheets < totalPageSheets))) {
            if (_setLogicalPage(hPos, thisDVC)) {
              exportPage(false);
              pageSheets++;
            }
          }
          // Puts the view back on the page it showed before the export started.
          _setLogicalPage(currentHPos, thisDVC);
        }
      
        // Export the pages of the other unlinked view.
        if (isExportingUnlinkedViews() && bval && !isCanceled()) {
        
          // Get the DataviewCommon that was not exported the first page.
          if (getGraphPositionOnPage() == 0) {
            // The second pass exports the view that was not paged first.
            setViewTypeExported(3);
            thisDVC = m_gridView;
          } else {
            setViewTypeExported(4);
            thisDVC = getExportableGraph().getDataviewCommon();
          }
        
          // Get the dataModel, dataDirector, etc. - this will be from either the grid or exportable graph depending on
          // whether the grid is exporting the graph or otherwise.
          da = thisDVC.getModel().getDataAccess();
          dd = thisDVC.getModel().getDataDirector();
          currentHPos = da.getEdgeCurrentHPos(2);
          hPos = da.getFirstHPos(2);
      
          if (!GridViewUtils.equalsHPos(currentHPos, hPos)) {
            bval = _setLogicalPage(hPos, thisDVC);
          }
        
          if (bval && !isCanceled()) {
        
            exportPage(false);
            // pageSheets is not reset, so the sheet budget covers both unlinked views together.
            pageSheets++;
            while (((hPos = da.getNextHPos(2,hPos)) != null) && (!isCanceled() && (!tooManySheets || pageSheets < totalPageSheets))) {
              if (_setLogicalPage(hPos, thisDVC)) {
                exportPage(false);
                pageSheets++;
              }
            }
            _setLogicalPage(currentHPos, thisDVC);
          }
        }
      } else {
        if (getExportPageList() == null) {
          m_eh.log("null ExportPageList", this.getClass().getName(), "doExport");
        } else if (getExportPageList().isEmpty()) {
          m_eh.log("empty ExportPageList", this.getClass().getName(), "doExport");
        } else {
          DataviewCommon thisDVC = getDataviewCommon();
          DataAccess da = thisDVC.getModel().getDataAccess();
          Iterator iter = getExportPageList().iterator();
          int[] hPos = null;
          boolean valid = true;
          boolean firstDone = false;
        
          // Check the total number of sheets to make sure not too many.
          int totalSheets = _calcTotalExportSheets();
          int totalPageSheets = _calcTotalExportPageSheets(); 
          boolean tooManySheets = (totalSheets > getMaxAllowedSheets());
          if (tooManySheets) {
            totalPageSheets = totalPageSheets - (totalSheets - getMaxAllowedSheets());
            m_eh.log("too many sheets - only exporting first " + getMaxAllowedSheets(), this.getClass().getName(), "doExport");
          }
        
          int pageSheets = 0;
          while (iter.hasNext() && (!isCanceled() && (!tooManySheets || pageSheets < totalPageSheets))) {
            hPos = null;
            Object obj = iter.next();
            // Only int[] elements are treated as page positions; any other element is logged and
            // skipped.
            if (obj instanceof int[]) {
              hPos = (int[])obj;
              valid = true;
              // Only the first listed page is compared against the current position, to avoid a
              // redundant move; every later page is always set.
              if (!firstDone) {
                currentHPos = da.getEdgeCurrentHPos(2);
                if (!GridViewUtils.equalsHPos(currentHPos, hPos)) {
                  valid = _setLogicalPage(hPos);
                }
                firstDone = true;
              } else {
                valid = _setLogicalPage(hPos);
              }
              if (valid) {
                exportPage(false);
                pageSheets++;
              }
            } else {
              m_eh.log("non-hPos element of ExportPageList", this.getClass().getName(), "doExport");
            }
          }
        }
      }
    } catch (Exception e) {
      ex = e;
    } finally {
      // Restoring the view type here means the endExport checks below test the original type
      // rather than the one set for unlinked paging.
      if (m_oldViewTypeExported != getViewTypeExported()) {
        setViewTypeExported(m_oldViewTypeExported);
      }
    }
    
    // Notify the GridViewCommon that export is over.
    try {
      boolean isError = (ex != null);
      term(isError);
    } catch (Exception e) {
      // An exception from term is reported only when the export itself succeeded, so the earlier
      // and more relevant failure wins.
      if (ex == null) {
        ex = e;
      }
    }
  
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      m_gridView.endExport();
    }
  
    if ((getExportableGraph() != null)&& ((getViewTypeExported() & 4) != 0)) {
      m_exportableGraph.endExport();
    }
  
    // The exception is rethrown only after both views have been told the export ended.
    if (ex != null) {
      throw ex;
    }
  }

  /**
   * Exports the current page of a dependent view.
   */
  protected void doDependentExport() throws Exception {
  
    // Unlike doExport, this path uses initCommon and termDependentExport and exports only the
    // current page, with no page iteration.
    Exception ex=null;

    // Notify the GridViewCommon so can do any setup.
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      if (!m_gridView.startExport()) {
        m_eh.log("GridViewCommon.startExport() returned false - unable to export", this.getClass().getName(), "doDependentExport");
        return;
      }
    }
  
    // Notify the ExportableGraph
    if ((getExportableGraph() != null) && ((getViewTypeExported() & 4) != 0)) {
      if (!m_exportableGraph.startExport()) {
        m_eh.log("ExportableGraph.startExport() returned false - unable to export", this.getClass().getName(), "doExport");
        return;
      }
    }

    try {
      // Do initialization
      initCommon();
      // export the page currently pointed to by this port and then go no further.
      exportPage(true);
    } catch (Exception e) {
      ex = e;
    }
  
    // Notify the GridViewCommon that export is over.
    try {
      boolean isError = (ex != null);
      termDependentExport(isError);
    } catch (Exception e) {
      if (ex == null) {
        ex = e;
      }
    }
  
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      m_gridView.endExport();
    }
  
    if ((getExportableGraph() != null) && ((getViewTypeExported() & 4) != 0)) {
      m_exportableGraph.endExport();
    }
  
    if (ex != null) {
      throw ex;
    }
  }
 
  /**
   * Moves the page edge of the view returned by getDataviewCommon.
   */
  private boolean _setLogicalPage(int[] hPos) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {
    return _setLogicalPage(hPos, getDataviewCommon());
  }

  /**
   * resets the current horizontal position of the given view.
   *
   * @param hPos The horizontal position array to be used.
   *
   * @return the result of changing the current horizontal position
   */
  private boolean _setLogicalPage(int[] hPos, DataviewCommon dvc) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException {

    // The last index of hPos is passed as the layer to change; for a null position it is -1.
    int len = -1;
    if (hPos != null) {
      len = hPos.length - 1;
    }

    boolean bval = true;
    DataDirector dd = dvc.getModel().getDataDirector();

    // set the logical page
    bval = dd.changeEdgeCurrentHPos(2, hPos, len);

    m_pageHPos = hPos;
    // A new page clears any slice restriction, because -1 means no slice has been set.
    m_pageSlice = -1;

    return bval;
  }

  /**
   * Exports the current page.  The current page is determined by the current horizontal position and slice position.   
   *
   * @param dependent Flag to indicate if this is a dependent view.   
   */
  protected void exportPage(boolean dependent) throws Exception, ColumnOutOfRangeException, RowOutOfRangeException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException, IOException {

    // Only determine the column and row range when the grid is exported.
    int startCol = 0, endCol = 0, startRow = 0, endRow = 0;
    
    // The column and row ranges stay 0 unless the grid is exported. Otherwise they cover the whole
    // grid: for example, 5 columns and 3 rows give endCol 4 and endRow 2.
    if ((m_gridView != null) && ((getViewTypeExported() & 3) != 0)) {
      // Use the model of the GridViewCommon.
      DataAccess da = m_gridView.getModel().getDataAccess();

      // last column
      endCol = da.getEdgeExtent(0)-1;

      // last row
      endRow =da.getEdgeExtent(1)-1;
    }

    // Passes the computed ranges and the dependent flag to the range-based exportPage overload,
    // which writes the page.
    exportPage(startCol, endCol, startRow, endRow, dependent);

  }
}
