/*
 * Serves a small in-memory cube: hard-coded member arrays for six dimensions, a mutable list of
 * layer names for each of four edges, and answers to layout, member, value and QDR queries
 * computed from them. Edge lists are indexed column 0, row 1, page 2, hidden 3, and a layer name
 * finds its member array through the parallel m_dimensions and m_members arrays. Page and hidden
 * slices are decoded like a mixed-radix number in which the last layer varies fastest. Column and
 * row answers are built from layer names, layer indexes and row numbers taken modulo a member
 * count. The object acts as its own director and layout access; pivot, setLayout, setMeasures and
 * changeEdgeCurrentSlice, and applyLayoutAccess when asked to update, change state and then send
 * viewDataChanged to registered listeners. createLayoutAccess hands out clones with a copied
 * layout and no listeners, and applyLayoutAccess can copy such a layout back.
 */
package oracle.dss.thin.test;

import java.sql.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.CubeDataDirector;
import oracle.dss.util.DataAccessAdapter;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;
import oracle.dss.util.MemberListAccess;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.QDR;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.RelationalDataDirector;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

public class LayoutLocalDataSource
   extends DataAccessAdapter
   implements Cloneable, CubeDataAccess, CubeDataDirector, 
              DataSource, LayoutAccess, LayoutContext, RelationalDataAccess,
              RelationalDataDirector,
              MemberListAccess
{
    /**
     * Dimension names double as layer names on the edges; each one has a same-index entry in
     * m_dimensions and m_members.
     */
    private static final String MEASURE = "Sales";
    private static final String TIME = "Time";
    private static final String PRODUCT = "Product";
    private static final String GEOGRAPHY = "Geography";
    private static final String CHANNEL = "Channel";
    private static final String DATE = "Date";

    /**
     * Per-edge lists of layer names, with edge numbers fixed by the order the constructor adds
     * them; order within a list is layer order, outermost first.
     */
    private Vector m_vEdgeLayers = new Vector(6);
    /**
     * Registered listeners; clones start with an empty list.
     */
    private Vector m_dataDirectorListeners = new Vector();

    /**
     * Parallel with m_members: the dimension at index i owns the member array at index i, which
     * getLayerMembers relies on.
     */
    private String[] m_dimensions = new String[] 
       { MEASURE, TIME, PRODUCT, GEOGRAPHY, CHANNEL, DATE };

    /**
     * Row 0 holds the measure members; setMeasures replaces that row, and getMeasures turns
     * non-string entries into strings.
     */
    private Object[][] m_members = new Object[][]
       { { new Integer(10), new Double(20), new Double(30), new Double(40) },
         { "Jan2000", "Feb2000", "Mar2000", "Apr2000" },
         { "TV", "VCR", "Radio" },
         { "London", "Paris", "New York" },
         { "Direct", "Indirect" },
         { new Date(99,12,10), new Date(98,10,20), new Date(92, 10, 2), new Date(0, 12, 1) },
       };

    /**
     * One current slice shared by every edge: getEdgeCurrentSlice returns it for any edge, and
     * changeEdgeCurrentSlice bounds it by the page edge extent (24 initially).
     */
    private int m_currentPage = 0; // current page slice...

    /**
     * The row edge reports this many layers and slices, whatever its layer list holds.
     */
    private static final int ROW_COUNT = 5;
    /**
     * Built lazily by getDataMap and then reused.
     */
    private DataMap m_dataMap = null;

    public LayoutLocalDataSource()
    {
       // Starts with no row layers; row answers come from ROW_COUNT instead.
       Vector rowLayers = new Vector();
       Vector columnLayers = new Vector();
       columnLayers.addElement(GEOGRAPHY);
       columnLayers.addElement(MEASURE);
       columnLayers.addElement(DATE);
       Vector pageLayers = new Vector();
       pageLayers.addElement(TIME);
       pageLayers.addElement(PRODUCT);
       pageLayers.addElement(CHANNEL);
       Vector hiddenLayers = new Vector();

       // Insertion order fixes the edge numbers: column 0, row 1, page 2, hidden 3; every
       // edge-indexed method depends on it.
       m_vEdgeLayers.addElement(columnLayers);
       m_vEdgeLayers.addElement(rowLayers);
       m_vEdgeLayers.addElement(pageLayers);
       m_vEdgeLayers.addElement(hiddenLayers);
    }

    /**
     * The same object serves as the director, so layout and listener state are shared by both
     * roles.
     */
    public RelationalDataDirector createRelationalDataDirector()
    {
       return this;
    }

    public CubeDataDirector createCubeDataDirector()
    {
       return this;
    }

    /**
     * Only the new listener gets an immediate viewDataAvailable event; a null listener is still
     * stored but gets no event.
     */
    public void addDataDirectorListener(DataDirectorListener listener)
    {
       m_dataDirectorListeners.addElement(listener);

       if ( listener != null )
          listener.viewDataAvailable(new DataAvailableEvent(this, this));
    }

    public void removeDataDirectorListener(DataDirectorListener l)
    {
       m_dataDirectorListeners.removeElement(l);
    }
    
    /**
     * Sends a fresh viewDataAvailable event to each registered listener in registration order.
     */
    private void notifyDataDirectorListeners()
    {
       for (Enumeration e = m_dataDirectorListeners.elements(); 
            e.hasMoreElements(); )
       {
          DataDirectorListener listener = 
             (DataDirectorListener) e.nextElement();

          listener.viewDataAvailable(new DataAvailableEvent(this, this));
       }
    }

    public boolean isSpecialDimension(int edge, int layer, String type)
       throws LayerOutOfRangeException, EdgeOutOfRangeException
    {
       return false; // for now...
    }

    public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
    {
       // Column and row extents are their layer counts: 3 column slices, one per column layer, and
       // ROW_COUNT row slices.
       if (edge == 1 || edge == 0) // row or column
       {
          return getLayerCount(edge); // matching layer
       }
       else // other edge
       {
          // getLayerCount throws EdgeOutOfRangeException for an edge at or past the edge count
          // before the vector is read.
          int layerCount = getLayerCount(edge); // get layer count for safety...
          // Page and hidden slices enumerate every member combination: the page extent is 4 Time ×
          // 3 Product × 2 Channel = 24, and an empty edge such as hidden gives 1.
          int extent = 1;

          Vector edgeLayers = 
             (Vector) m_vEdgeLayers.elementAt(edge);

          for ( Enumeration e = edgeLayers.elements(); 
                e.hasMoreElements(); )
          {
             String layerName = (String)e.nextElement();
             Object[] members = getLayerMembers(layerName);

             // A layer name that matches no dimension adds no factor.
             if ( members != null )
                extent *= members.length;
          }

          return extent;
       } 
    }

    public int getEdgeCount()
    {
       return m_vEdgeLayers.size();
    }

    public int getLayerCount(int edge) throws EdgeOutOfRangeException
    {
       int edgeCount = getEdgeCount();

       // Only the upper bound is checked here.
       if (edge >= edgeCount)
          throw (new EdgeOutOfRangeException(edge, edgeCount));

       if (edge == 1) // row
       {
          return ROW_COUNT;
       }
       else if (edge == -1) // measure
       {
          return m_members[0].length; // return measure values
       }
       else // other edge
       {
          Vector edgeLayers = 
             (Vector) m_vEdgeLayers.elementAt(edge);

          return edgeLayers.size();
       }
    }

    public Object getLayerMetadata(int edge, int layer, String type)
                throws LayerOutOfRangeException, EdgeOutOfRangeException
    {
       // For edges other than the row edge, the metadata is the layer's dimension name whatever
       // the type argument.
       if (edge != 1) // not the row edge
       {
          int layerCount = getLayerCount(edge);

          Vector edgeLayers = 
             (Vector) m_vEdgeLayers.elementAt(edge);

          if (layer >= 0 && layer < layerCount)
          {
             return ((String)edgeLayers.elementAt(layer));
          }
          else
          {
             throw (new LayerOutOfRangeException(layer, layerCount));
          }
       }
       else if (edge == 1)
       {
          // Row layers have no stored names; the label is built from the layer index, so layer 2
          // gives "Row 2".
          return (new String("Row " + layer)); // this is a row ...
       }
       else // measure layer
       {
          return null;
       }
    }

    public Object getSliceLabel(int edge, int slice, String type)
                throws SliceOutOfRangeException, EdgeOutOfRangeException
    {
       // Joins each layer's member at this slice with spaces; a layer that throws is printed and
       // left out. Page slice 13 gives "Mar2000 TV Indirect".
       int edgeExtent = getEdgeExtent(edge);
       if ( slice >= 0 && slice < edgeExtent )
       {
          int layerCount = getLayerCount(edge); // cheaper than edge extent...
          String label = "";

          // Layers run outermost first, so the label reads from the slowest-varying member to the
          // fastest.
          for (int i = 0; i < getLayerCount(edge); i++)
          {
             try
             {
                label +=
                   getMemberMetadata(edge, i, slice, type) + " ";
             }
             catch (Exception e)
             {
                e.printStackTrace();
             }
          }

          // trim drops the trailing space left after the last member.
          return label.trim(); // return any type here...
       }
       else
       {
          throw (new SliceOutOfRangeException(slice, edgeExtent));
       }
    }

    public Object getMemberMetadata(int edge, int layer, int slice,
                                    String type)
                  throws SliceOutOfRangeException, LayerOutOfRangeException,
                          EdgeOutOfRangeException
    {
       // The extent check comes first, so a bad slice throws even for drillState and hierLevel
       // requests.
       int edgeExtent = getEdgeExtent(edge);

       if ( slice >= 0 && slice < edgeExtent )
       {
          // Every member reports drill state 0 and hierarchy level 0, whatever the edge or slice.
          if ( type.equals("drillState") )
          {
             return new Integer(0);
          }
          else if ( type.equals("hierLevel") )
          {
             return new Integer(0);
          }
          else if ( edge == 0 ) // column
          {
             // get the matching member (flat for now)
             return getLayerMetadata(edge, layer, type);
          }
          else if ( edge == 1 ) // row
          {
             // for now, treat the row header as a string
             return (new String("Row " + layer));
          }
          else // "other" edges...
          {
             // to get at the member at a particular layer...
             int memberExtent = getMemberExtent(edge, layer, slice);
             String layerName = 
                (String) getLayerMetadata(edge, layer, type);

             Object[] members = getLayerMembers(layerName);

             if ( members != null )
             {
                // The index is the slice divided by the member extent, modulo this layer's own
                // member count, so on the page edge slice 13 picks Time member 2.
                int memberIndex = (slice / memberExtent) % members.length;

                if ( memberIndex < members.length )
                   return members[memberIndex];
                else
                   return null;
             }
             else
                return null;
          }
       }
       else
       {
          throw (new SliceOutOfRangeException(slice, edgeExtent));
       }
    }

    /**
     * hPos and type are ignored: hIndex picks the member straight from the layer's dimension
     * array, and null comes back when the layer name matches no dimension (row layers named "Row
     * n") or hIndex is past the end.
     */
    public Object getMemberMetadata(int edge, 
                                    int[] hPos,
                                    int memberLayer, 
                                    int hIndex, 
                                    String type)
                  throws SliceOutOfRangeException, LayerOutOfRangeException,
                          EdgeOutOfRangeException
    {
       // 1. determine the layer name for this edge and layer
       // 2. get the members for that layer
       // 3. return the member at index

       String layerName = 
          (String) getLayerMetadata(edge, memberLayer, "dimName");
       Object[] members = 
          getLayerMembers(layerName);

       if ( members != null && hIndex < members.length )
          return members[hIndex];
       else
          return null;
    }

    public int getSliceMemberCount(int edge, int slice)
                throws SliceOutOfRangeException, EdgeOutOfRangeException
    {
        int edgeExtent = getEdgeExtent(edge);
        
        if ( slice >= 0 && slice < edgeExtent )
        {
            // Every valid slice has one member per layer, so the count is the edge's layer count.
            return getLayerCount(edge);
        }
        else
        {
            throw (new SliceOutOfRangeException(slice, edgeExtent));
        }
    }

    // memberExtent = member slice count for geometry (internal)
    public int getMemberExtent(int edge, int layer, int slice)
                throws SliceOutOfRangeException, LayerOutOfRangeException,
                       EdgeOutOfRangeException
    {
        // The slice is only validated; the result depends on edge and layer alone.
        int edgeExtent = getEdgeExtent(edge);
        
        if ( slice >= 0 && slice < edgeExtent )
        {
            int layerCount = getLayerCount(edge);
            int memberCount = 0;
            int extent = 1;
            Object[] members = null;

            // Multiplies the member counts of every layer after this one: page layer 0 gives 3 × 2
            // = 6, layer 1 gives 2, and layer 2 gives 1.
            for ( int i = layerCount - 1; i > layer; i-- )
            {
                String layerName = (String) getLayerMetadata(edge, i, "dimName");
                members = getLayerMembers(layerName);

                // A layer with no matching dimension, such as a row layer, counts as 1.
                if ( members != null )
                {
                   memberCount = members.length;
                   extent *= memberCount;
                }
            }

            return extent;
        }
        else
        {
            throw (new SliceOutOfRangeException(slice, edgeExtent));
        }
    }

    public int getMemberStartSlice(int edge, int layer, int slice)
                throws SliceOutOfRangeException, LayerOutOfRangeException,
                       EdgeOutOfRangeException
    {
        // Rounds the slice down to a multiple of the extent: page layer 0, slice 13 gives 13 - 13
        // % 6 = 12, the first slice that shows Mar2000.
        int memberExtent = getMemberExtent(edge, layer, slice);
        return (slice - (slice % memberExtent));
    }

    public int getMemberDepth(int edge, int layer, int slice)
                throws SliceOutOfRangeException, LayerOutOfRangeException,
                       EdgeOutOfRangeException
    {
        // Every member is treated as one level deep.
        return 1; // for now
    }

    public int getEdgeCurrentSlice(int edge)
                  throws EdgeOutOfRangeException
    {
       // The edge argument is ignored.
       return m_currentPage; 
    }

    public boolean changeEdgeCurrentSlice(int edge, int slice)
                  throws DataDirectorException, SliceOutOfRangeException,
                          EdgeOutOfRangeException
    {
       // The bound comes from the page edge, 24 slices initially, whatever edge is passed.
       int pageSlices = getEdgeExtent(2); // page edge

       if ( slice >= 0 && slice < pageSlices )
       {
          // State is set before the loop, so listeners that read the current slice see the new
          // value.
          m_currentPage = slice;

          for (Enumeration e = m_dataDirectorListeners.elements();
               e.hasMoreElements(); )
          {
             DataDirectorListener listener =
                (DataDirectorListener) e.nextElement();

             // Listeners get a data-changed event flagged to refresh and rerender, but not to
             // reconnect or resort sources.
             listener.viewDataChanged(
                new DataChangedEvent(this, this,
                                     0, // data changed
                                     true, // refreshAx
                                     false, // reconnectSources
                                     false, // resortSources
                                     true)); // rerender
          }

          return true;
       }
       else
       {
          throw (new SliceOutOfRangeException(slice, pageSlices));
       }
    }

    public int[] getEdgeCurrentHPos(int edge)
                  throws EdgeOutOfRangeException
    {
       try
       {
          // Decodes the current slice at the innermost layer, giving one index per layer; for page
          // slice 13 that is {2, 0, 1}.
          return 
             getMemberHPos(edge, getLayerCount(edge) - 1, getEdgeCurrentSlice(edge));
       }
       catch (Exception e)
       {
          // A failure, such as a shared current slice beyond the column edge's 3 slices, is
          // printed and null is returned.
          e.printStackTrace();
       }

       return null;
    }

    public int[] getMemberHPos(int edge, int layer, int slice)
                 throws SliceOutOfRangeException, LayerOutOfRangeException,
                         EdgeOutOfRangeException
    {
       // One entry per layer from 0 through the given layer, outermost first.
       int[] hpos = new int[layer + 1]; // high priority first

       for ( int l = 0; l <= layer; l++ )
       {
          int extent = getMemberExtent(edge, l, slice);
          String layerName = (String) getLayerMetadata(edge, l, "dimName");
          Object[] members = getLayerMembers(layerName);

          if ( members != null )
             hpos[l] = (slice / extent) % (members.length);
       }

       return hpos;
    }

    public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer)
                  throws SliceOutOfRangeException, LayerOutOfRangeException,
                          EdgeOutOfRangeException
    {
       // 1. determine the layer name for this edge and layer
       // 2. get the members for that layer
       // 3. return the member count
       String layerName = 
          (String) getLayerMetadata(edge, memberLayer, "dimName");
       // The count covers the whole dimension and hPos is not used, so every member of a layer has
       // the same sibling count; a name with no dimension gives 0.
       Object[] members = 
          getLayerMembers(layerName);

       if ( members != null )
          return members.length;
       else
          return 0;
    }

    public boolean pivotOK(int fromEdge, int toEdge, int fromLayer, 
                            int toLayer, int flags)
                          throws DataDirectorException, LayerOutOfRangeException,
                                  EdgeOutOfRangeException
    {
       // getLayerCount already throws for an edge at or past the edge count, before the explicit
       // checks below run.
       int edgeCount = getEdgeCount();
       int fromEdgeLayerCount = getLayerCount(fromEdge);
       int toEdgeLayerCount = getLayerCount(toEdge);

       if (fromEdge >= edgeCount)
          throw (new EdgeOutOfRangeException(fromEdge, edgeCount));
       else if (toEdge >= edgeCount)
          throw (new EdgeOutOfRangeException(toEdge, edgeCount));
       else if (fromLayer < 0 || fromLayer > fromEdgeLayerCount)
          throw (new LayerOutOfRangeException(fromLayer, fromEdgeLayerCount));
       else if (toLayer < 0 || toLayer > toEdgeLayerCount)
          throw (new LayerOutOfRangeException(toLayer, toEdgeLayerCount));
       else if ( fromEdge < 0 || toEdge < 0 )
          return false; // can't pivot to measure
       else // no error
          return true;
    }

    public boolean pivot(int fromEdge, int toEdge, int fromLayer, 
                         int toLayer, int flags)
                   throws DataDirectorException, LayerOutOfRangeException,
                           EdgeOutOfRangeException
    {
       String strFlags = null;

       int edgeCount = getEdgeCount();
       // As in pivotOK, an edge past the end throws from getLayerCount before the checks below.
       int fromEdgeLayerCount = getLayerCount(fromEdge);
       int toEdgeLayerCount = getLayerCount(toEdge);

       if (fromEdge >= edgeCount)
          throw (new EdgeOutOfRangeException(fromEdge, edgeCount));
       else if (toEdge >= edgeCount)
          throw (new EdgeOutOfRangeException(toEdge, edgeCount));
       else if (fromLayer < 0 || fromLayer > fromEdgeLayerCount)
          throw (new LayerOutOfRangeException(fromLayer, fromEdgeLayerCount));
       else if (toLayer < 0 || toLayer > toEdgeLayerCount)
          throw (new LayerOutOfRangeException(toLayer, toEdgeLayerCount));
       else // no error, set the layers...
       {
          Vector fromEdgeLayers = (Vector)m_vEdgeLayers.elementAt(fromEdge);
          Vector toEdgeLayers = (Vector)m_vEdgeLayers.elementAt(toEdge);
          // A layer index equal to the edge size has no layer, so its name stays null.
          String fromLayerName = null;
          String toLayerName = null;
          if ( fromLayer < fromEdgeLayers.size() )
             fromLayerName = (String)fromEdgeLayers.elementAt(fromLayer);
          if ( toLayer < toEdgeLayers.size() )
             toLayerName = (String)toEdgeLayers.elementAt(toLayer);

          switch ( flags )
          {
             case 1: // PIVOT_SWAP
                // swap fromLayer with toLayer
                fromEdgeLayers.setElementAt(toLayerName, fromLayer);
                // Each edge ends up with the other's layer name in the same slot.
                toEdgeLayers.setElementAt(fromLayerName, toLayer);
                strFlags = "PIVOT_SWAP";
                break;
             case 2: // PIVOT_MOVE_BEFORE
                // the to layer is the layer to be moved before...
                fromEdgeLayers.removeElementAt(fromLayer);
                // Example: column [Geography, Sales, Date], moving layer 0 before layer 2; removal
                // leaves [Sales, Date], the target drops to 1, and the result is [Sales,
                // Geography, Date].
                if ( fromEdge == toEdge && fromLayer < toLayer )
                   toLayer--;
                toEdgeLayers.insertElementAt(fromLayerName, toLayer);
                strFlags = "PIVOT_MOVE_BEFORE";
                break;
             case 3: // PIVOT_MOVE_AFTER
                // the to layer is the layer to be moved after...
                // on the same edge the removal shifts the target down by one when the moved layer lies before it
                fromEdgeLayers.removeElementAt(fromLayer);
                // Otherwise the move inserts after the target by stepping its index up by one.
                if ( fromEdge != toEdge || fromLayer > toLayer )
                   toLayer++;
                // Example: column [Geography, Sales, Date], moving layer 2 after layer 0; removal
                // leaves [Geography, Sales], the target rises to 1, and the result is [Geography,
                // Date, Sales].
                toEdgeLayers.insertElementAt(fromLayerName, toLayer);
                strFlags = "PIVOT_MOVE_AFTER";
                break;
             case 4: // PIVOT_MOVE_TO
                // move the layer from edge to edge
                // if toLayer == size of toVector, just append it
                fromEdgeLayers.removeElementAt(fromLayer);
                // The index is used as given after the removal, so on the same edge it refers to
                // the shortened list.
                toEdgeLayers.insertElementAt(fromLayerName, toLayer);
                strFlags = "PIVOT_MOVE_TO";
                break;

             // An unknown flag leaves the layout unchanged, yet listeners are still notified and
             // true is returned.
             default:
                break;
          }

          for (Enumeration e = m_dataDirectorListeners.elements(); 
               e.hasMoreElements(); )
          {
             DataDirectorListener listener = 
                (DataDirectorListener) e.nextElement();
             // Pivot events ask listeners to refresh, reconnect, resort and rerender.
             listener.viewDataChanged(
                new DataChangedEvent(this, this,
                                     2, // did a pivot 
                                     true, // refreshAx
                                     true, // reconnectSources
                                     true, // resortSources
                                     true // rerender
                ));
          }

          return true;
       }
    }

    public Object getValue(int row, int col, String type)
                  throws ColumnOutOfRangeException, RowOutOfRangeException
    {
       try
       {
          // col is a column-edge layer index; that layer's dimension picks the member array the
          // value comes from.
          String layerName = (String) getLayerMetadata(0, col, "dimName");

          // Each row cycles through the chosen dimension's members, so row 4 of a Geography column
          // gives Paris (4 % 3 = 1); a name matching no branch falls through to the measure
          // members.
          if ( layerName == GEOGRAPHY )
             return m_members[3][row % 3]; // 3 members
          else if ( layerName == PRODUCT )
             return m_members[2][row % 3]; // 3 members
          else if ( layerName == CHANNEL )
             return m_members[4][row % 2]; // 2 members
          else if ( layerName == TIME )
             return m_members[1][row % 4]; // 4 members
          else if ( layerName == DATE )
             return m_members[5][row % 4]; // 4 members
          else // measure
             return m_members[0][row % 4]; // 4 members
       }
       catch (Exception e)
       {
       }

       // Any failure, such as a column index past the column layers, yields null instead of an
       // exception.
       return null;
    }

    public DataMap getDataMap()
    {
       if ( m_dataMap == null )
       {
          // Created once and reused by later calls.
          String[] types = new String[] 
             { "dataGroupSort", "dataUnformatted" };
          m_dataMap = new DataMap(types);
       }

       return m_dataMap;
    }

    public QDR getSliceQDR(int edge, int slice, int flags)
                 throws SliceOutOfRangeException, EdgeOutOfRangeException
    {
        Object label = null;

        try
        {
            // The slice argument is passed as the layer index and 0 as the member slice, so on the
            // column edge slice 1 yields "Sales".
            label = getMemberMetadata(edge, slice, 0, "value");
        }
        catch (DataException de)
        {
            label = "";
        }

        QDR qdr = new QDR(null, label.toString(), (String)null);

        try
        {
            // The measure dimension is set only when the layer at that index is the Sales layer,
            // using the same lookup.
            if (getLayerMetadata(edge, slice, "dimName") == MEASURE) 
                qdr.setMeasureDim((String)getMemberMetadata(edge, slice, 0, "value")); 
        }
        catch (DataException de)
        {
            label = "";
        }

        return qdr;
    }

    public QDR getLayerQDR(int edge, int slice, int flags)
                 throws LayerOutOfRangeException, EdgeOutOfRangeException
    {
        Object label = null;

        try
        {
            // Same lookup as getSliceQDR, with the slice argument standing for the layer index.
            label = getMemberMetadata(edge, slice, 0, "value");
        }
        catch (DataException de)
        {
            label = "";
        }

        QDR qdr = new QDR(label.toString(), label.toString());

        return qdr;
    }

    public QDR getMemberQDR(int edge, int layer, int slice, int flags)
                throws LayerOutOfRangeException, EdgeOutOfRangeException
    {
        Object label = null;

        try
        {
            // Uses the real layer and slice, unlike the slice and layer QDR methods.
            label = getMemberMetadata(edge, layer, slice, "value");
        }
        catch (DataException de)
        {
            label = "";
        }

        QDR qdr = new QDR(label.toString(), label.toString());

        return qdr;
    }

    public QDR getValueQDR(int row, int column, int flags)
                 throws ColumnOutOfRangeException, RowOutOfRangeException
    {
        QDR qdr = new QDR();

        try
        {
            // Adds the column pair, the row pair, then one pair for each page layer at the current
            // page slice; an exception stops the later steps, is printed, and the partial QDR is
            // returned.
            addEdgeToQDR(qdr, 0, column); // column edge
            addEdgeToQDR(qdr, 1, row); // row edge
            addPageEdgeToQDR(qdr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return qdr;
    }

    protected void addEdgeToQDR(QDR qdr, int edge, int slice)
        throws EdgeOutOfRangeException
    {
        try
        {
            // The slice is used as the layer index with member slice 0, so row slice 3 adds the
            // pair ("Row 3", "Row 3").
            String member = 
                (String)getMemberMetadata(edge, slice, 0, "value");
            qdr.addDimMemberPair(member, member);
        }
        catch (SliceOutOfRangeException ire)
        {
            // Out-of-range slices or layers are printed and leave the QDR unchanged.
            ire.printStackTrace();
        }
        catch (LayerOutOfRangeException dre)
        {
            dre.printStackTrace();
        }
    }

    protected void addPageEdgeToQDR(QDR qdr)
        throws EdgeOutOfRangeException
    {
        // The page position at the shared current slice, one member index per page layer.
        int[] hPos = getEdgeCurrentHPos(2); // page edge
        for (int i = 0; i < getLayerCount(2); i++)
        {
            // determine whether the page slice is within this member's range
            String layerName;
            try
            {
                layerName = (String) getLayerMetadata(2, i, "dimName");
            }
            catch (LayerOutOfRangeException e)
            {
                // A null name matches no dimension, so getLayerMembers returns null and the layer
                // is skipped.
                layerName = null;
            }
            Object[] tmp = getLayerMembers(layerName);
            if (tmp == null)
                continue;
            String[] members = new String[tmp.length];

            for (int j = 0; j < tmp.length; j++)
            {
                members[j] = tmp[j].toString();
            }

            if (layerName != null)
            {
                // For current page slice 13 this adds Time/Mar2000, Product/TV and
                // Channel/Indirect.
                qdr.addDimMemberPair(layerName, members[hPos[i]]);
            }
        }
    }

    public LayoutAccess createLayoutAccess()
    {
       LayoutAccess layoutAccess = null;
       try
       {
          // The copy has its own layout vectors and no listeners, so pivots on it leave this
          // object alone until applyLayoutAccess copies them back.
          layoutAccess = (LayoutAccess) clone();
       }
       catch (CloneNotSupportedException e)
       {
          e.printStackTrace();
       }
       // null when cloning failed.
       return layoutAccess;
    }

    public LayoutAccess createCubeLayoutAccess()
    {
       return createLayoutAccess();
    }

    // other layout director requirement...
    public LayoutAccess createRelationalLayoutAccess()
    {
       return createLayoutAccess();
    }

    // other layout director requirement...
    public boolean applyLayoutAccess(LayoutAccess la, boolean update)
    {
       if (update)
       {
          // Only a layout from this class is copied, through cloneLayout so later changes to la
          // stay separate; any other kind leaves the layout as it is but still notifies listeners.
          if (la instanceof LayoutLocalDataSource)
             m_vEdgeLayers = ((LayoutLocalDataSource)la).cloneLayout();

          for (Enumeration e = m_dataDirectorListeners.elements(); 
               e.hasMoreElements(); )
          {
             DataDirectorListener listener = 
                (DataDirectorListener) e.nextElement();
             listener.viewDataChanged(
                new DataChangedEvent(this, this,
                                     true, // refreshAx
                                     true, // reconnectSources
                                     true, // resortSources
                                     true // rerender
                ));
          }
       }

       // The layout is reported accepted whether or not update is true; without update nothing
       // changes and no event is sent.
       return true; // accept the layout...
    }

    // for LayoutContext
    public void setCursorEvaluation(boolean on)
    {
       // for now...
    }

    // for LayoutContext
    public DataSource getDataSource()
    {
       return this; // for now
    }

    public void setMeasures(String[] measures)
    {
       // Replacing row 0 changes the measure counts used by extents and member lookups, such as
       // getLayerCount(-1); the array is stored as given.
       m_members[0] = measures;

       for (Enumeration e = m_dataDirectorListeners.elements(); 
            e.hasMoreElements(); )
       {
          DataDirectorListener listener = 
             (DataDirectorListener) e.nextElement();
          listener.viewDataChanged(
             new DataChangedEvent(this, this,
                                  true, // refreshAx
                                  true, // reconnectSources
                                  true, // resortSources
                                  true // rerender
             ));
       }
    }

    public String[] getMeasures(String type)
    {
       Object[] measures = m_members[0];
       // A String[] (such as one stored by setMeasures) is returned as is, and null stays null.
       if ( measures == null || measures instanceof String[] )
          return (String[])measures;
       String[] names = new String[measures.length];
       for (int i = 0; i < measures.length; i++)
          names[i] = String.valueOf(measures[i]);
       return names;
    }

    public int getMeasureEdge()
    {
       int i = 0;
       for (Enumeration e = m_vEdgeLayers.elements(); 
            e.hasMoreElements(); )
       {
          Vector layers = (Vector) e.nextElement();
          // Initially this is the column edge, 0; -1 comes back when no edge holds the measure.
          if ( layers.contains(MEASURE) )
          {
             return i;
          }

          i++;
       }

       return -1;
    }

    public int getMeasureLayer()
    {
       for (Enumeration e = m_vEdgeLayers.elements(); 
            e.hasMoreElements(); )
       {
          Vector layers = (Vector) e.nextElement();
          if ( layers.contains(MEASURE) )
          {
             // Position within the first edge that holds the measure; 1 initially, in [Geography,
             // Sales, Date].
             return layers.indexOf(MEASURE);
          }
       }

       return -1;
    }

    public void setLayout(String[][] layout)
    {
       int edgeCount = getEdgeCount();
       for (int i = 0; i < layout.length; i++)
       {
          String[] newEdgeLayout = layout[i];
          // Rows past the edge count are ignored, and edges with no row in layout keep their
          // layers.
          if ( i < m_vEdgeLayers.size() )
          {
             Vector vEdgeLayers = (Vector)m_vEdgeLayers.elementAt(i);
             // The existing vectors are cleared and refilled in place.
             vEdgeLayers.removeAllElements();
             for (int j = 0; j < newEdgeLayout.length; j++)
             {
                vEdgeLayers.addElement(newEdgeLayout[j]);
             }
          }
       }

       for (Enumeration e = m_dataDirectorListeners.elements(); 
            e.hasMoreElements(); )
       {
          DataDirectorListener listener = 
             (DataDirectorListener) e.nextElement();
          listener.viewDataChanged(
             new DataChangedEvent(this, this,
                                  true, // refreshAx
                                  true, // reconnectSources
                                  true, // resortSources
                                  true // rerender
             ));
       }
    }

    public void release()
    {
       // nothing to release for now...
    }

    public Object clone()
       throws CloneNotSupportedException
    {
       LayoutLocalDataSource newLayoutDataSource = null;

       try
       {
          newLayoutDataSource = (LayoutLocalDataSource) super.clone();
       }
       catch (Exception e) 
       {
          e.printStackTrace();
       }

       // Gives the copy its own edge vectors, so later pivots on either object leave the other's
       // layout alone.
       newLayoutDataSource.m_vEdgeLayers = cloneLayout();
       // The copy starts with no listeners, so its events reach only listeners added to it.
       newLayoutDataSource.m_dataDirectorListeners = new Vector(); // don't clone listeners...

       return newLayoutDataSource;
    }

    protected Vector cloneLayout()
    {
       int edgeCount = m_vEdgeLayers.size();
       Vector newLayout = new Vector(edgeCount);
       for (int i = 0; i < edgeCount; i++)
       {
          Vector vEdgeLayers = (Vector)m_vEdgeLayers.elementAt(i);
          // Each edge vector is copied; the layer name strings themselves are shared.
          newLayout.addElement((Vector)vEdgeLayers.clone());
       }
       return newLayout;
    }

    private Object[] getLayerMembers(String layerName)
    {
       for (int i = 0; i < m_dimensions.length; i++)
       {
          // equals against a null or unknown name is false, so such names give null; the stored
          // member array is returned, not a copy.
          if ( m_dimensions[i].equals(layerName) )
          {
             return m_members[i];
          }
       }

       return null;
    }

   public Object[] getAllMembers(int edge, int layer, String type)
                     throws LayerOutOfRangeException, EdgeOutOfRangeException
   {
      Object[] members = null;

      if (edge == 0) // column edge
      {
         // get the value at each row
         members = new Object[getEdgeExtent(1)];

         try
         {
            for (int i = 0; i < members.length; i++)
            {
               members[i] = getValue(i, layer, type);
            }
         }
         catch (ColumnOutOfRangeException e)
         {
            return null;
         }
         catch (RowOutOfRangeException e)
         {
            return null;
         }
      }
      else if (edge == 2) // page edge
      {
         // get the requested members for the requested layer...
         members = getLayerMembers(
                      getLayerMetadata(edge, layer, "dimName").toString());
      }

      // Edges other than column and page give null.
      return members;
   }

   public DataMap getSupportedDataMap()
   {
      // Each call builds a new map.
      String[] supported = new String[] 
         { "dataUnformatted", "dataFormatted" }; 
      return (new DataMap(supported));
   }

   public MetadataMap getSupportedMetadataMap()
   {
      String[] supported = new String[]
         { "longName", "mediumName", "shortName", "drillState" }; 
      return (new MetadataMap(supported));
   }

   public LayerMetadataMap getSupportedLayerMetadataMap()
   {
      String[] supported = new String[]
         { "dimLongName", "dimMediumName", "dimShortName" };
      return (new LayerMetadataMap(supported));
   }
}
