package oracle.dss.worksheet;

/**
 * Worksheet layout.
 */
public class WorksheetLayout 
{

    /**
     * Top orientation.
     */
    public static final int TOP = 100;

    /**
     * Bottom orientation.
     */
    public static final int BOTTOM = 200;

    /**
     * Left orientation.
     */
    public static final int LEFT = 300;
    
    /**
     * Right orientation.
     */
    public static final int RIGHT = 400;

    /**
     * No orientation.
     */
    public static final int NONE = 500;

    /**
     * Single view orientation.
     */
    public static final int ONLY = 600;
    
    /**
     * The title area component.
     */
    public static final int TITLE = 101;

    /**
     * The text area component.
     */
    public static final int TEXTAREA = 102;

    /**
     * The graph component.
     */
    public static final int GRAPH = 103;

    /**
     * The grid component.
     */
    public static final int GRID = 104;                  
        
    /** 
     * Constructs a new <b>WorksheetLayout</b>
     * @param orientation the worksheet layout orientation
     */
    public  WorksheetLayout(int orientation) 
    {
      // The orientation is stored unchecked. In WorksheetExport, values other than the six
      // orientation constants set no graph position and mask no view type.
      m_orientation = orientation;
    }

    /**
     * Returns the visibilitiy state of the component.
     * @param component the defined component id
     * @return true if the component is visible, false otherwise
     */
    public boolean isVisible(int component)
    {
      return !m_hidden.contains(new Integer(component));
    }

    /**
     * Sets the visibility state of the component.
     * @param component the defined component id 
     * @param visibility true if the component is visible, false otherwise
     */
    public void setVisible(int component, boolean visibility) 
    {
      if (visibility)
        m_hidden.remove(new Integer(component));
      else
        m_hidden.add(new Integer(component));
    }

     /**
     * Returns the worksheet layout orientation
     * @return the worksheet layout orientation
     */
    public int getOrientation() 
    {
      // Returns the value given to the constructor. There is no setter, so it never changes after
      // construction.
      return m_orientation;
    }

    /**
     * The orientation of the worksheet layout
     */
    private int m_orientation = NONE;

    /** The components hidden; all are visible at first. */
    private final java.util.Set m_hidden = new java.util.HashSet();

}
