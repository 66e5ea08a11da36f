package oracle.dss.thin.beans.util;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.Utility;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * This class is responsible for keeping track of the initial layout and measure
 * information and can reset a LayoutAccess to that layout/measure information.
 * It will also be able to generate a diff of the initial layout/measures and
 * the current layout/measure in some DSSSTateHolder-like format.
 *
 */
public class LayoutAccessStateHandler {

    /**
     * Default constructor.  This is for a cube data source.
     */
    public LayoutAccessStateHandler()
    {
        // With no argument the handler defaults to cube mode, which also tracks measures.
        this(true);
    }

    /**
     * Constructor
     * @param isCube indicates whether the layout access is coming from a cube
     * or relational data source.
     */
    public LayoutAccessStateHandler(boolean isCube)
    {
        // This flag decides which data director is created and whether measures are stored,
        // compared and applied.
        m_isCube = isCube;

        m_baseState = new State();
        m_checkpointState = new State();

        // getLayout reads m_dataAccess, which is set only when the director fires one of these
        // events, so the layout stays null until data arrives.
        m_dataDirectorListener = new DataDirectorListener() {
            public void viewDataAvailable(DataAvailableEvent evt)
            {
                m_dataAccess = evt.getDataAccess();
            }

            public void viewDataChanged(DataChangedEvent evt)
            {
                m_dataAccess = evt.getDataAccess();
            }

            public void waitDataAvailable(WaitDataAvailableEvent evt)
            {
            }
        };

    }

    /**
     * Sets the LayoutAccess object to be used.
     */
    public void setLayoutAccess(LayoutAccess layoutAccess)
    {
        // The listener is detached from the old director, and the cached data access is cleared,
        // so stale data is never read.
        if (m_dataDirector != null)
        {
            m_dataDirector.removeDataDirectorListener(m_dataDirectorListener);
            m_dataDirector = null;
            m_dataAccess = null;
        }

        m_layoutAccess = layoutAccess;

        if (m_layoutAccess != null)
        {
            if (m_isCube)
                m_dataDirector = m_layoutAccess.getDataSource()
                                               .createCubeDataDirector();
            else
                m_dataDirector = m_layoutAccess.getDataSource()
                                               .createRelationalDataDirector();

            // This director is created here and owned by the handler; it is released when the
            // layout access is replaced.
            m_dataDirector.addDataDirectorListener(m_dataDirectorListener);
        }

    }

    /**
     * Establishes the base/checkpoint state of the initial layout/measures.
     * isCheckpoint indicates whether or not the base or checkpoint state
     * information should be populated.
     */
    public void establishState(boolean isCheckpoint)
        throws ThinException
    {
        // The layout is captured now; a later getStateAsObjectNode reports only what changed since
        // this point.
        State state = isCheckpoint ? m_checkpointState : m_baseState;

        state.layout = getLayout();

        if (m_isCube)
            state.measures = getMeasures();
    }

    /**
     * Only returns the difference between the initial state and the current state
     * in some DSS state holder format
     */
    public ObjectNode getStateAsObjectNode(String name, boolean isCheckpoint)
        throws ThinException
    {
        ObjectNode node = new ObjectNode(name);
        boolean hasState = false;
        State state = isCheckpoint ? m_checkpointState : m_baseState;

        // getLayout throws ThinException when reading the data access fails.
        String[][] curLayout = getLayout();

        // Only the parts that differ are written, so an unchanged layout adds no "l" property.
        if (!Utility.compareObj(state.layout, curLayout))
        {
            hasState = true;

            node.addProperty(LAYOUT_ID, _layoutToString(curLayout));
        }

        if (m_isCube)
        {
            String[] curMeasures = getMeasures();

            if (!Utility.compareObj(state.measures, curMeasures))
            {
                hasState = true;

                node.addProperty(MEASURES_ID,
                                 _getDelimitedString(curMeasures));
            }

        }

        // When nothing changed, null is returned rather than an empty node.
        return hasState ? node : null;
    }

    /**
     * Applies the state information in the passed in object node to the
     * layout access. Any layout/measure information missing from the node
     * is taken from the stored base/checkpoint state.
     */
    public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint)
    {
        State state = isCheckpoint ? m_checkpointState : m_baseState;
        PropertyNode prop = null;
        String[][] layout = null;
        String[] measures = null;

        // A missing property falls back to the stored state, so a node that holds only changes
        // rebuilds the full layout.
        prop = getPropertyNode(node, LAYOUT_ID);

        if (prop == null)
            layout = state.layout;
        else
            layout = _stringToLayout(prop.getValueAsString());

        if (m_isCube)
        {
            prop = getPropertyNode(node, MEASURES_ID);

            if (prop == null)
                measures = state.measures;
            else
                measures = _parseDelimitedString(prop.getValueAsString());

            // Null becomes an empty array, so setMeasures never receives null.
            if (measures == null)
                measures = new String[0];

            // Measures are applied before the layout.
            if (m_layoutAccess != null)
                m_layoutAccess.setMeasures(measures);
        }

        // A null layout is applied as zero edges.
        if (layout == null)
            layout = new String[0][];

        if (m_layoutAccess != null)
            m_layoutAccess.setLayout(layout);
    }

    /**
     * Returns an array of measure names of the current layout access (null
     * if there is no layout access).
     */
    private String[] getMeasures()
    {
        if (m_layoutAccess != null)
            return m_layoutAccess.getMeasures("value");

        return null;
    }

    /**
     * Returns the layout information for the current layout access.
     */
    public String[][] getLayout()
        throws ThinException
    {
        try
        {

            String[][] layout = null;

            // Before any data event arrives this returns null.
            if (m_dataAccess != null)
            {
                int edgeCount = m_dataAccess.getEdgeCount();
                int layerCount = 0;

                layout = new String[edgeCount][];

                for (int edge = 0; edge < edgeCount; edge++)
                {
                    layerCount = m_dataAccess.getLayerCount(edge);

                    layout[edge] = new String[layerCount];

                    // Each layer name is the layer's "dimName" metadata, cast to String.
                    for (int layer = 0; layer < layerCount; layer++)
                        layout[edge][layer] = (String)(m_dataAccess
                                               .getLayerMetadata(edge, layer,
                                                                 "dimName"));
                }
            }

            return layout;
        }
        catch (Exception ex)
        {
            throw new ThinException(ex.getMessage(), ex);
        }

    }

    /**
     * Returns the current data access object.
     */
    public DataAccess getDataAccess()
    {
        return m_dataAccess;
    }

    /**
     * Returns the current data director object.
     */
    public DataDirector getDataDirector()
    {
        return m_dataDirector;
    }

    /**
     * Converts an array of strings into one single string
     */
    private String _getDelimitedString(String[] strs)
    {
        if (strs == null)
            return null;

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < strs.length; i++)
        {
            if (i != 0)
                sb.append(";");

            // Names that contain ";" cannot be parsed back, because the parser splits on it.
            sb.append(strs[i]);
        }

        return sb.toString();
    }

    /**
     * Parses a ";"-delimited string into an array of strings
     */
    private String[] _parseDelimitedString(String str)
    {
        if (str == null)
            return null;

        Vector result = new Vector();
        // StringTokenizer drops empty tokens, so "a;;b" parses to two entries.
        StringTokenizer st = new StringTokenizer(str, ";");

        while (st.hasMoreTokens())
            result.addElement(st.nextToken());

        return (String[])result.toArray(new String[result.size()]);
    }

    /**
     * Converts the layout object into a string based upon some internal format
     */
    private String _layoutToString(String[][] layout)
    {
        // For example, {{"A","B"},{"C"}} becomes "A,B;C". An empty edge gives nothing between
        // separators, such as "A;;C".
        if (layout == null)
            return null;

        StringBuffer sb = new StringBuffer();

        for (int edge = 0; edge < layout.length; edge++)
        {
            if (edge != 0)
                sb.append(";");

            for (int layer = 0; layer < layout[edge].length; layer++)
            {
                if (layer != 0)
                    sb.append(",");

                sb.append(layout[edge][layer]);
            }
        }

        return sb.toString();
    }


    /**
     * Converts the string based layout into an object based upon some internal format
     */
    private String[][] _stringToLayout(String strLayout)
    {
        if (strLayout == null)
            return null;

        // This tokenizer is not used; edges are split by hand below.
        StringTokenizer st = new StringTokenizer(strLayout, ";");
        Vector edges = new Vector();
        int pos = 0;
        
        String sub = strLayout;

        // split on ";" manually so that empty edges are kept
        while (true) 
        {
          // Splitting by hand keeps empty edges. "A,B;;C" gives three edges, the middle one empty,
          // so edge positions are kept.
          pos = sub.indexOf(";");
          if( pos == -1 ) 
          {
            // The last piece is always added, so "" gives a single empty edge, not zero edges.
            edges.addElement(sub);
            break;
          }
          edges.addElement(sub.substring(0, pos));
          sub = sub.substring(pos+1);
      }

        
        String[][] result = new String[edges.size()][];

        for (int edge = 0; edge < edges.size(); edge++)
        {
            // Within an edge, empty layers are dropped by the tokenizer.
            StringTokenizer lt = new StringTokenizer((String)edges
                .elementAt(edge), ",");
            Vector layers = new Vector();

            while (lt.hasMoreTokens())
                layers.addElement(lt.nextToken());

            result[edge] = new String[layers.size()];

            for (int layer = 0; layer < layers.size(); layer++)
                result[edge][layer] = (String)layers.elementAt(layer);
        }

        return result;
    }

    /**
     * Helper function that returns the property node specified by the name
     * if it exists.
     */
    private PropertyNode getPropertyNode(ObjectNode node, String name)
    {
        PropertyNode prop = null;

        if (node != null)
            prop = node.getProperty(name);

        return prop;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // State related classes and data
    //
    ////////////////////////////////////////////////////////////////////////////
    private class State {
        public String[][] layout;
        public String[] measures;

        State() { } }
    ;

    ////////////////////////////////////////////////////////////////////////////
    //
    // Data
    //
    ////////////////////////////////////////////////////////////////////////////
    private DataAccess m_dataAccess;
    private DataDirector m_dataDirector;
    private DataDirectorListener m_dataDirectorListener;

    private LayoutAccess m_layoutAccess;

    private State m_baseState;
    private State m_checkpointState;

    private boolean m_isCube = true;

    /**
     * These short ids are the property names in saved state and must stay stable to read state
     * that was stored earlier.
     */
    private final String LAYOUT_ID = "l";
    private final String MEASURES_ID = "m";
}
