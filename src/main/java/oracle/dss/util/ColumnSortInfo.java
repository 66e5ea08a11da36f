package oracle.dss.util;

/**
 * This class is used to specify the sort information for a column.
 * @see SortInfo
 */
public class ColumnSortInfo extends SortInfo {

  /**
     The constructor.
     @param sLayerID A <code>String</code> indicating <code>Layer ID</code>
     @param nDirection The sort direction.
     @param nType The sort type.
     @param hidden <code>true</code> if sort on a hidden field.
     @param data The sort data; when not null it is stored as a one-element array.
   */  

  public ColumnSortInfo(String sLayerID, int nDirection, int nType, boolean hidden, Object data) 
  {
      // A column sort holds a single direction, stored as a one-element array, and no other
      // arrays.
      super(sLayerID, new int[] {nDirection}, null);
      // With null data setData is never called, so the data stays as the superclass set it.
      if (data != null)
          setData(new Object[] {data});
      setType(nType);
      setHidden(hidden);
  }

  /**
   * Set type of this sort.
   * @param nType The type.
   * @see #getType
   */
  public void setType(int nType) {
      m_type = nType;
  }
  /**
   * Get the type of this sort.
   * @see #setType
   */
  public int getType() {
      return m_type;
  }
  /**
   * Set hidden property of this sort.
   * @param hidden True if this sort is on hidden field.
   * @see #getHidden
   */
  public void setHidden(boolean hidden) {
      m_hidden = hidden;
  }
  /**
   * Get hidden property of this sort.
   * @see #setHidden
   */
  public boolean getHidden() {
      return m_hidden;
  }
  
  // declare member variables
  protected int m_type = 0;
  protected boolean m_hidden = false;
}
