/*
 * Graph paging control that builds its paging UI only when first shown with Java paging on, docks
 * itself at the north of the graph and styles each page item through the graph's style manager.
 * Property and pivot listeners added before the paging component exists are held in one slot each
 * and attached when setVisible creates it. With Java paging off, visibility is only recorded in
 * m_visible and the component is never built.
 */
package oracle.dss.graph;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.bali.ewt.scrolling.ArrowBox;
import oracle.dss.dataView.DataviewPageItem;
import oracle.dss.dataView.DataviewPagingComponent;
import oracle.dss.dataView.PagingControl;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.EdgeOutOfRangeException;

/**
 * Describes the paging <code>PagingControl</code> component that appears in a graph in a <code>DataView</code> .
 * @see oracle.dss.dataView.PagingControl
 */
public class GraphPagingControl extends PagingControl
{
  /**
   * Creates a new paging <code>GraphPagingControl</code> object.
   */
  public GraphPagingControl(Graph view, GraphModel model)
  {
    super(view, model);
    m_graph = view;
  }

  /**
   * Styles each page item using the current slice of edge 2, the page edge; if that lookup fails,
   * the error is logged and slice -1 is passed instead. Does nothing before the paging component
   * exists.
   */
  protected void updatePageItemStyles()
  {
    DataviewPagingComponent dpc = getPagingComponent();

    if (dpc != null)
    {
      // get the current page edge slice
      int pageEdge = 2;
      int pageSlice = -1;
      try
      {
        pageSlice = m_graph.getModel().getDataAccess().getEdgeCurrentSlice(2);
      }
      catch (EdgeOutOfRangeException eoore)
      {
        m_graph.getErrorHandler().log("edge out of range when getting current page slice",
          this.getClass().getName(), m_method_updatePageItemStyles);
      }
      for ( int i = 0; i < dpc.getComponentCount(); i++ )
      {
        DataviewPageItem pi = dpc.getItem(i);
        // get the viewStyle
        ViewStyle vs = m_graph.getGraphStyleManager().getMetadataStyle(m_graph, pi.getSelectedValue(),getViewStyle(),pageEdge,i,pageSlice);
        vs.setView(m_graph);
        pi.setAppearance( vs );
      }
    }
  }

   public void setVisible(boolean v)
   {
      // Creates the paging component on the first show, then attaches any listener stored while it
      // did not yet exist.
      if (m_fIsJavaPaging && v && getPagingComponent() == null)
      {
         initUI();
         if(m_propListener != null)
           getPagingComponent().addPropertyChangeListener(m_propListener);
         if(m_pivotListener != null)
           getPagingComponent().addPivotListener(m_pivotListener);
      }

      // On first attach, docks at North, reapplies the current position, styles the items and sets
      // the arrow box viewport only if it is empty.
      if( m_fIsJavaPaging && v && getParent() == null )
      {
         m_graph.add(this, "North");
         m_graph.setPagingControlPosition( m_graph.getPagingControlPosition() );
         updatePageItemStyles();
         if (m_arrowBox.getViewportView() == null)
         {
           m_arrowBox.setViewportView(m_pc);
         }
      }
      if (m_fIsJavaPaging)
      {
        super.setVisible(v);
      }
      else
      {
        // Without Java paging only the flag is stored; isVisible reads it back.
        m_visible = v;
      }
   }

   public boolean isVisible()
   {
    boolean visible = false;
    if(m_fIsJavaPaging)
    {
      visible = super.isVisible();
    }
    else
    {
      visible = m_visible;
    }
    return visible;
   }

   public void updatePageItems()
   {
     super.updatePageItems();
     updatePageItemStyles();
   }

   protected ArrowBox getArrowBox( JComponent childComponent )
   {
     // childComponent is ignored; a new, empty ArrowBox is returned on each call.
     ArrowBox arrowBox = new ArrowBox();
     return arrowBox;
   }

   protected void init()
   {
     // intentionally left blank
   }
   
    void addPagingPropertyListener(PropertyChangeListener listener)
    {
      DataviewPagingComponent dpc = getPagingComponent();
      if (dpc != null)
      {
        dpc.addPropertyChangeListener(listener);
      }
      else
      {
        // Only one pending listener is kept, so a second call before the component exists replaces
        // the first.
        m_propListener = listener;
      }
    }

    void removePagingPropertyListener(PropertyChangeListener listener)
    {
      DataviewPagingComponent dpc = getPagingComponent();
      if (dpc != null)
      {
        dpc.removePropertyChangeListener(listener);
      }
      else
      {
        // Clears the pending slot whichever listener is passed.
        m_propListener = null;
      }
    }

    void addPagingPivotListener(PagingPivotListener listener)
    {
      DataviewPagingComponent dpc = getPagingComponent();
      if (dpc != null)
      {
        dpc.addPivotListener(listener);
      }
      else
      {
        m_pivotListener = listener;
      }
    }
    
    void removePagingPivotListener(PagingPivotListener listener)
    {
      DataviewPagingComponent dpc = getPagingComponent();
      if (dpc != null)
      {
        dpc.removePivotListener(listener);
      }
      else
      {
        m_pivotListener = null;
      }
    }

  protected Graph m_graph;
  /**
   * Visibility reported by isVisible when Java paging is off.
   */
  protected boolean m_visible = false;
  private PropertyChangeListener m_propListener = null;
  private PagingPivotListener m_pivotListener = null;

  private static final String m_method_updatePageItemStyles = "protected void updatePageItemStyles()";
}
