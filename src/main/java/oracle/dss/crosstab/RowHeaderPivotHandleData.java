package oracle.dss.crosstab;

import java.io.Serializable;

import oracle.bali.ewt.model.ArrayOneDModel;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;

/**   
  * RowHeaderPivotHandleData is a one-dimensional model that holds the row pivot handle cells.
  */

public class RowHeaderPivotHandleData extends ArrayOneDModel implements Serializable
{
  private static final String m_method_getdata = "getData(int index)";
  /**
  * Constructs the object with the specified crosstab model.
  *
  * @param model crosstab model.
  * @param t crosstab.
  */
  public RowHeaderPivotHandleData(CrosstabModel model, Crosstab t) throws EdgeOutOfRangeException
  {
     // One handle per layer on the row edge; the cache array has the same length.
     super(model.getDataAccess().getLayerCount(1));
   crosstab=t;
   this.model = model;
     m_cells = new PivotHandleCell[getItemCount()];
  }

  /**
  * Used to set the pivot table handle cell's data. Does nothing.
  *
  * @param index index of the cell.
  * @param data data for the cell.
  */
  public void setData(int index, Object data)
  {
  }

  /**
  * Get the pivot table handle cell's data.
  *
  * @param index index of the cell.
  *
  * @return data for the handle.
  */
  public Object getData(int index)
  {
    if (index >= 0 && index < getItemCount())
    {
      // Cells are built lazily and cached until clearCache is called.
      if (m_cells[index] == null)
      {
      Object data = null;
        int drillstate = 0;
        DataAccess da = model.getDataAccess();
        try
        {
          boolean bShowLabel = true;
          // Determine if derived from a measure and if we should show the label
          if (!crosstab.isMeasurePivotLabelTextDisplayed())
          {
            boolean bMeasure = false;
            if (crosstab.isLayerMetaMeasureSupported())
            {
              Object objMeasure = da.getLayerMetadata(1, index,
                                                     "dimIsMeasure");
              if (objMeasure instanceof Boolean)
                {
                  bMeasure = ((Boolean) objMeasure).booleanValue();
                  }
            }
            if (bMeasure)
            {
              bShowLabel = false;
            }
          }

          if (bShowLabel)
          {
        // let's get it from the metadata name label type
        String layerLabelType = crosstab.getLayerMetadataLabelType(1);
        if (crosstab.isLayerMetadataLabelTypeSupported(layerLabelType))
        {
          data = da.getLayerMetadata(1, index, layerLabelType);
            }
          }
          
          if (crosstab.isLayerMetaDrillStateSupported())
          {
            Object drillstateObj = da.getLayerMetadata(1, index, "dimDrillState");
            if (drillstateObj instanceof Integer)
            {
              drillstate = ((Integer)drillstateObj).intValue();
            }
          }
        } 
      catch (EdgeOutOfRangeException ee)
      {
        crosstab.getErrorHandler().log("invalid edge", getClass().getName(), m_method_getdata); 
      // On a lookup error the cell is still cached, with no label and drill state 0.
      data = null;
      } 
        catch (LayerOutOfRangeException le)
        {      
        crosstab.getErrorHandler().log("invalid layer", getClass().getName(), m_method_getdata);
      data = null;      
        }
      
        // Any drill state other than 1 or 2 becomes 0.
        switch(drillstate)
        {
         case 1:
         drillstate = 1;
           break;

         case 2:
         drillstate = 2;
         break;

         default:
         drillstate = 0;
         break;
        }
        PivotHandleCell cell = new PivotHandleCell(1, index, data, drillstate);
        m_cells[index] = cell;

      return cell;
      }
      return m_cells[index];
    }
    // Out-of-range indices are logged and return null.
    crosstab.getErrorHandler().log("invalid column index", getClass().getName(), m_method_getdata);
    return null;
  }

  /**
  * Used to clear all cached cells.
  *
  */
  void clearCache()
  {
    if(m_cells != null)
    {
      for(int i = 0; i < m_cells.length; i++)
        m_cells[i] = null;
    }      
  }

  protected CrosstabModel model  = null;
  private PivotHandleCell[] m_cells;
  protected Crosstab crosstab = null;
}
