package oracle.dss.util;

import java.util.Vector;

/**
 * The DataAccess interface defines a unified means to access or modify data in a
 * multidimensional data source.
 *
 * Methods are available to determine the "current" slice or position of an edge.
 * This is the focus of methods with names such as getEdgeCurrent*().
 */

public interface DataAccess
{
    /**
     * Flags specifying how the findMember method matches a value.
     */
     public static final int  FIND_EXACT = 0x01; // find an exact match
     /**
      * Each FIND_* value is a separate bit, so a match mode and its modifiers can be ORed into the
      * single flags argument of findMember. For example, FIND_STARTS_WITH | FIND_CASE_INSENSITIVE
      * is 0x04 | 0x80 = 0x84.
      */
     public static final int  FIND_CONTAINS = 0x02; // find an inexact match
     public static final int  FIND_STARTS_WITH = 0x04; // find an inexact match
     public static final int  FIND_ENDS_WITH = 0x08; // find an inexact match
     /**
      * The modifier bits 0x80 and 0x100 lie above the match-mode bits 0x01 to 0x08. Testing flags
      * with & against a modifier therefore gives the same answer whichever mode bit is also set.
      */
     public static final int  FIND_CASE_INSENSITIVE = 0x80; // ignore case of string values
     /**
      * FIND_PRIOR at 0x100 needs more than 8 bits, so flags must be kept in an int and not
      * narrowed to a byte.
      */
     public static final int  FIND_PRIOR = 0x100; // find the best match before the value

     /**
      *QDR value has no page value obtained
      */
     public static final int  QDR_WITHOUT_PAGE = 0x0;
     /**
      *QDR value has a page value obtained
      */
     public static final int  QDR_WITH_PAGE = 0x01;

    /**
     * Constants for types of data values.
     */
     public static final String DATATYPE_BOOLEAN = "Boolean";   // value is Boolean
     /**
      * These data type constants are plain String names, not Class objects. Compare them with
      * equals(), since a string built elsewhere from the same text need not be the same instance.
      */
     public static final String DATATYPE_SHORT = "Short";   // value is short integer
     public static final String DATATYPE_INTEGER = "Integer";   // value is integer
     public static final String DATATYPE_LONG = "Long";   // value is long integer
     public static final String DATATYPE_FLOAT = "Float";   // value is float
     public static final String DATATYPE_DOUBLE = "Double";   // value is double
     public static final String DATATYPE_STRING = "String";   // value is string
     public static final String DATATYPE_DATE = "Date";   // value is a Date


     /**
      * Return the number of slices along the given edge.
      * @param edge The 0-based edge
      * @return The extent of the given edge
      * @exception EdgeOutOfRangeException edge argument is not within the supported range
      */
      public int getEdgeExtent(int edge) throws EdgeOutOfRangeException;

     /**
      * Return the number of edges represented by this DataAccess instance.
      * @return The number of edges in this DataAccess instance.
      */
      public int getEdgeCount();

     /**
      * Return the datum at the given row and column position.
      * @param row The row index (0-based)
      * @param col The column index (0-based)
      * @param name The type of value to return
      * @return Object The cell value
      * @exception ColumnOutOfRangeException col index is out of range
      * @exception RowOutOfRangeException row index is out of range
      */
      public Object getValue(int row,
                             int col,
                             String name)
        throws ColumnOutOfRangeException, RowOutOfRangeException;

     /**
      * Sets the cell value for the given row, col and name.
      * @param data The cell value
      * @param row The row index (0-based)
      * @param col The column index (0-based)
      * @param name The type of value to set
      * @return True when the value has been set
      * @exception ColumnOutOfRangeException col index is out of range
      * @exception RowOutOfRangeException row index is out of range
      */
      public boolean setValue(Object data,
                           int row,
                           int col,
                           String name)
        throws ColumnOutOfRangeException, RowOutOfRangeException;

     /*
      * Return the label for the given slice index. The type of label returned is identified by the
      * <code>type</code> parameter.
      *
      * @param edge The 0-based edge
      * @param slice The 0-based slice index
      * @param type The identifying type used to resolve the slice label (null means return the default type)
      * @return The label for the given index
      * @exception SliceOutOfRangeException slice argument is not within the supported range
      * @exception EdgeOutOfRangeException edge argument is not within the supported range
      */
     public Object getSliceLabel(int edge,
                                 int slice,
                                 String type)
       throws SliceOutOfRangeException, EdgeOutOfRangeException;


     /**
      * Return the current slice for the given edge.
      * @param edge The 0-based edge
      * @return The current slice of the edge
      * @exception EdgeOutOfRangeException edge argument is not within the supported range
      */
      public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException;

     /**
      * Return the current hierarchical position for the given edge.
      * @param edge The 0-based edge
      * @return The current hierarchical position of the edge
      * @exception EdgeOutOfRangeException edge argument is not within the supported range
      */
      public int[] getEdgeCurrentHPos(int edge)
        throws EdgeOutOfRangeException;

     /*
      *  Return the number of layers defined for the given edge.
      *
      *  @param edge The 0-based edge
      *  @return The number of layers of the given edge
      *  @exception EdgeOutOfRangeException  edge argument is not within the supported range
      */
      public int getLayerCount(int edge)
         throws EdgeOutOfRangeException;


  /**
   *  Return the number of members in the given slice.
   *
   * @param edge The 0-based edge.
   * @param slice The 0-based slice.
   * @return Number of members in the given slice.
   * @exception SliceOutOfRangeException  Argument is not within the supported range.
   * @exception EdgeOutOfRangeException edge argument is not within the supported range
   */
      public int getSliceMemberCount(int edge,
                                   int slice)
          throws SliceOutOfRangeException, EdgeOutOfRangeException;

    /**
     * Return the outline layer of the given slice.
     *
     * @param edge The 0-based edge.
     * @param slice The 0-based slice.
     * @return The outline layer of the slice.
     * @exception SliceOutOfRangeException Slice argument is not within the supported range.
     * @exception EdgeOutOfRangeException edge argument is not within the supported range.
     */
      public int getSliceOutlineLayer(int edge,
                                    int slice) throws SliceOutOfRangeException, EdgeOutOfRangeException;

    /**
     * Return the depth of the member at the given layer and slice.
     *
     * @param edge The 0-based edge.
     * @param layer The 0-based layer.
     * @param slice The 0-based slice.
     * @return The depth of the member.
     * @exception SliceOutOfRangeException Slice argument is not within the supported range.
     * @exception LayerOutOfRangeException Layer argument supplied is not within the supported range.
     * @exception EdgeOutOfRangeException edge argument is not within the supported range.
     */
      public int getMemberDepth(int edge, int layer, int slice)
          throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * <p>Gets the layer associated with the start of the specified member.
   *
   * @param edge The 0-based edge.
   * @param layer The 0-based layer.
   * @param slice The 0-based slice.
   * @return The starting layer of the given member.
   * @exception SliceOutOfRangeException Slice argument is not within the supported range
   * @exception LayerOutOfRangeException Layer argument is not within supported range
   * @exception EdgeOutOfRangeException edge argument is not within the supported range
   */
      public int getMemberStartLayer(int edge, int layer, int slice)
          throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * <p>Gets the logical layer associated with the specified member.
   *
   * @param edge The 0-based edge.
   * @param layer The 0-based layer.
   * @param slice The 0-based slice.
   * @return The logical layer of the given member.
   * @exception SliceOutOfRangeException Slice argument is not within the supported range
   * @exception LayerOutOfRangeException Layer argument is not within supported range
   * @exception EdgeOutOfRangeException edge argument is not within the supported range
   */
  public int getMemberLogicalLayer(int edge, int layer, int slice)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

    /**
     * Return the metadata of the given layer.
     * @param edge The 0-based edge
     * @param layer The 0-based layer
     * @param type A String specifying the layer metadata to obtain, or
     *             null if the default layer metadata is desired.
     * @return The layer metadata
     * @exception LayerOutOfRangeException Layer argument is not within supported range
     * @exception EdgeOutOfRangeException edge specified is not within the supported range
     */
      public Object getLayerMetadata(int edge, int layer, String type)
          throws LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the number of slices spanned by the specified member.
   *
   * @param edge The 0-based edge.
   * @param layer The 0-based layer.
   * @param slice The 0-based slice.
   * @return The extent of the given member.
   * @exception SliceOutOfRangeException Slice argument is not within the supported range.
   * @exception LayerOutOfRangeException Layer argument is not within supported range.
   * @exception EdgeOutOfRangeException edge specified is not within the supported range.
   */
  public int getMemberExtent(int edge, int layer, int slice)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

    /**
     * Return the first slice spanned by the specified member.
     *
     * @param edge The 0-based edge.
     * @param layer The 0-based layer.
     * @param slice The 0-based slice.
     * @return The start slice of the given member.
     * @exception SliceOutOfRangeException Slice argument is not within the supported range.
     * @exception LayerOutOfRangeException Layer argument supplied is not within the supported range.
     * @exception EdgeOutOfRangeException edge specified is not within the supported range.
     */
      public int getMemberStartSlice(int edge, int layer, int slice)
          throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;


  /**
   * Return the metadata of the member at the given layer and slice.
   *
   * @param edge The 0-based edge.
   * @param layer The 0-based edge layer of the metadata to retrieve.
   * @param slice The 0-based edge slice of the metadata to retrieve.
   * @param type A String specifying the metadata to obtain, or
   *             null if the default metadata is desired.
   * @return The member metadata
   * @exception SliceOutOfRangeException Slice argument is not within the supported range.
   * @exception LayerOutOfRangeException Layer argument is not within supported range.
   * @exception EdgeOutOfRangeException edge specified is not within the supported range.
   */
  public Object getMemberMetadata(int edge, int layer, int slice, String type)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;


     /**
      * Return the value QDR for the given row and col index.
      *
      * @param row The 0-based row index value
      * @param col The 0-based col index value
      * @param flags QDR_WITH_PAGE or QDR_WITHOUT_PAGE
      * @return The QDR of the value
      * @exception ColumnOutOfRangeException col argument not within the supported range
      * @exception RowOutOfRangeException row argument not within the supported range
      */
      public QDR getValueQDR(int row,
                                int col,
                                int flags)
        throws ColumnOutOfRangeException, RowOutOfRangeException;

     /**
      * Return the QDR of the given slice.
      * @param edge The 0-based edge
      * @param slice The 0-based slice
      * @param flags QDR_WITH_PAGE or QDR_WITHOUT_PAGE
      * @return The slice QDR
      * @exception SliceOutOfRangeException Slice argument out of range
      * @exception EdgeOutOfRangeException Edge argument out of range
      */
      public QDR getSliceQDR(int edge,
                                int slice,
                                int flags)
        throws SliceOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the QDR of the member at the given layer and slice.
   * @param edge The 0-based edge.
   * @param layer The 0-based layer.
   * @param slice The 0-based slice.
   * @param flags QDR_WITH_PAGE or QDR_WITHOUT_PAGE
   * @return The member QDR
   * @exception SliceOutOfRangeException Slice argument is not within the supported range
   * @exception LayerOutOfRangeException Layer argument is not within supported range
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
      public QDR getMemberQDR(int edge,
                                 int layer,
                                 int slice,
                                 int flags)
          throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the QDR of the member at the given hierarchical position.
   * @param edge The 0-based edge.
   * @param hPos The hierarchical position of the member.
   * @param memberLayer The layer of the member within the position.
   * @param flags QDR_WITH_PAGE or QDR_WITHOUT_PAGE
   * @return The member QDR
   * @exception SliceOutOfRangeException Position is not within the supported range
   * @exception LayerOutOfRangeException Layer argument is not within supported range
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
      public QDR getMemberQDR(int edge,
                                 int[] hPos,
                                 int memberLayer,
                                 int flags)
          throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the QDR of the given layer.
   * @param edge The 0-based edge.
   * @param layer The 0-based layer.
   * @param flags QDR_WITH_PAGE or QDR_WITHOUT_PAGE
   * @return The layer QDR
   * @exception LayerOutOfRangeException Layer argument is not within supported range
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
  public QDR getLayerQDR(int edge,
                             int layer,
                             int flags)
      throws LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the number of siblings of the member at the given hierarchical position.
   * @param edge The 0-based edge.
   * @param hPos The hierarchical position of the member.
   * @param memberLayer The layer of the member within the position.
   * @return The number of siblings.
   * @exception SliceOutOfRangeException Position is not within the supported range
   * @exception LayerOutOfRangeException Layer argument is not within supported range
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
  public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the metadata of a member at the given hierarchical position.
   * @param edge The 0-based edge.
   * @param hPos The hierarchical position.
   * @param memberLayer The layer of the member within the position.
   * @param hIndex The index of the member among its siblings.
   * @param type A String specifying the metadata to obtain, or
   *             null if the default metadata is desired.
   * @return The member metadata
   * @exception SliceOutOfRangeException Position is not within the supported range
   * @exception LayerOutOfRangeException Layer argument is not within supported range
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
  public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the hierarchical position of the member at the given layer and slice.
   * @param edge The 0-based edge.
   * @param layer The 0-based layer.
   * @param slice The 0-based slice.
   * @return The hierarchical position.
   * @exception SliceOutOfRangeException Slice argument is not within the supported range
   * @exception LayerOutOfRangeException Layer argument is not within supported range
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
  public int[] getMemberHPos(int edge, int layer, int slice)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the first hierarchical position of the given edge.
   * @param edge The 0-based edge.
   * @return The first hierarchical position.
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
  public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException;

  /**
   * Return the last hierarchical position of the given edge.
   * @param edge The 0-based edge.
   * @return The last hierarchical position.
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
  public int[] getLastHPos(int edge) throws EdgeOutOfRangeException;

  /**
   * Return the hierarchical position before the given one.
   * @param edge The 0-based edge.
   * @param hPos The current hierarchical position.
   * @return The previous hierarchical position.
   * @exception SliceOutOfRangeException Position is not within the supported range
   * @exception LayerOutOfRangeException Layer is not within supported range
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
  public int[] getPrevHPos(int edge, int[] hPos)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the hierarchical position after the given one.
   * @param edge The 0-based edge.
   * @param hPos The current hierarchical position.
   * @return The next hierarchical position.
   * @exception SliceOutOfRangeException Position is not within the supported range
   * @exception LayerOutOfRangeException Layer is not within supported range
   * @exception EdgeOutOfRangeException edge specified is not within the supported range
   */
  public int[] getNextHPos(int edge, int[] hPos)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

     /**
      * Find a member matching the given value.
      * @param edge The 0-based edge.
      * @param hPos The hierarchical position to search from.
      * @param memberLayer The layer of the member to find.
      * @param value The value to find.
      * @param type The metadata type to compare the value with.
      * @param flags Flags specifying how to match, identified by the FIND_* constants.
      * @return The index of the found member
      * @exception SliceOutOfRangeException Position is not within the supported range.
      * @exception LayerOutOfRangeException Layer argument supplied is not within the supported range.
      * @exception EdgeOutOfRangeException edge argument is not within the supported range.
      */
      public int findMember(int edge,
                                int[] hPos,
                                int memberLayer,
                                String value,
                                String type,
                                int flags)
           throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

     /**
      * Determine if the slices in the given range have been fetched.
      * @param startSlice The start of the range.
      * @param endSlice The end of the range.
      * @return True if the slices are available.
      * @exception SliceOutOfRangeException Slice argument is not within the supported range.
      */
      public boolean isFetched(int[] startSlice, int[] endSlice)
        throws SliceOutOfRangeException;

     /**
      * Force the slices in the given range to be fetched.
      * @param startSlice The start of the range.
      * @param endSlice The end of the range.
      * @return True if slices were fetched.
      * @exception SliceOutOfRangeException Slice argument is not within the supported range.
      */
      public boolean forceFetch(int[] startSlice, int[] endSlice)
        throws SliceOutOfRangeException;

     /**
      * Method for releasing resources held by this data object.  After a call to this method,
      * the object will be unusable.
      */
      public void release();

    /**
     * Begin an edit session.  A group edit session can't be nested, and inside the edit session any
     * action that requires a call to <code>refresh()</code> doesn't actually perform the refresh automatically.
     * Instead, a session should terminated with a call to <code>endGroupEdit()</code>, which performs
     * the refresh automatically.
     */
    public void startGroupEdit();


    /**
     * End the current edit session.  This performs a <code>refresh()</code> on the data director.
     */
    public void endGroupEdit();

    /**
     * Submit changes from a writable data source to the underlying data source.
     * The implementation of these methods is dependent upon the Data Provider type.
     * @return         True, if call succeeds.
     */
     public boolean submitChanges();

    /**
     * Undo the previous edit session.
     * The implementation of these methods is dependent upon the Data Provider type.
     * @return         True, if call succeeds.
     */
     public boolean undoEdit();

    /**
     * Redo the previous edit session that was undone.
     * The implementation of these methods is dependent upon the Data Provider type.
     * @return         True, if the call succeeds.
     */
     public boolean redoEdit();

    /**
     * Discard changes from a writable data source to the underlying data source.
     * The implementation of these methods is dependent upon the Data Provider type.
     * @return         True, if call succeeds.
     */
     public boolean dropChanges();

    /**
     * Enable (or disable) automatically submitting changes to the underlying data source.
     */
     public void setAutoSubmit(boolean bValue);

    /**
     * Get the current value for the automatic submit switch for this provider.
     */
     public boolean isAutoSubmit();

    /**
     * Get a vector of contained QDR overrides if available.
    */
     public Vector getQDRoverrideCollection();

}
