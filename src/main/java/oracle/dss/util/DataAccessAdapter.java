/*
 * Gives every method of DataAccess2 and DataDirector2 a fixed, do-nothing body, so a subclass can
 * override only the calls it needs and inherit the rest. The class is not abstract and has no
 * fields, so no call changes what any later call returns, and the order of calls never matters.
 * Each method returns a constant (zero, one, null, false, true or -1) or does nothing. The
 * exceptions are getMemberStartLayer and getMemberLogicalLayer, which return their layer argument.
 * No method checks its arguments or throws any of the exceptions it declares.
 */
package oracle.dss.util;

import java.util.List;
import java.util.Vector;

/**
 * An adapter class to easily implement the DataDirector2 interface.  All methods either
 * return a default value or do nothing.
 */
public class DataAccessAdapter implements DataAccess2, DataDirector2
{
    // DataAccess methods
    public int     getEdgeExtent(int edge) throws EdgeOutOfRangeException
    {
      // Zero slices for every edge, so a caller looping from 0 to the extent runs no iterations
      // whatever edge is passed. No range check is made, so EdgeOutOfRangeException never occurs
      // here.
      return 0;
    }

    public int     getEdgeCount()
    {
      // One edge is reported even though it has no slices. A caller walking edges 0 to
      // getEdgeCount()-1 visits edge 0 once and then finds getEdgeExtent(0) is 0.
      return 1;
    }

    public Object  getValue(int row, int col, String name) throws ColumnOutOfRangeException, RowOutOfRangeException
    {
      // No cell has a value for any name, so callers must handle null rather than expect an object
      // of the requested type.
      return null;
    }

    public boolean setValue(Object data, int row, int col, String name) throws ColumnOutOfRangeException, RowOutOfRangeException
    {
        // false tells the caller the value was not stored, since the DataAccess contract uses true
        // to mean the value was set.
        return false;
    }

    public Object  getSliceLabel(int edge, int slice, String type) throws SliceOutOfRangeException, EdgeOutOfRangeException
    {
        return null;
    }

    public int     getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException
    {
        return 0;
    }

    public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException
    {
      // null rather than an empty array, so code that reads the length of a hierarchical position
      // must test for null first.
      return null;
    }

    public int getLayerCount(int edge) throws EdgeOutOfRangeException
    {
      return 0;
    }

    public int     getSliceMemberCount(int edge, int slice) throws SliceOutOfRangeException, EdgeOutOfRangeException
    {
      return 0;
    }

    public int     getSliceOutlineLayer(int edge, int slice) throws SliceOutOfRangeException, EdgeOutOfRangeException
    {
      return 0;
    }

    public      int   getMemberDepth(int edge, int layer, int index)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
      return 0;
    }

    public      int   getMemberStartLayer(int edge, int layer, int index)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
      // Echoes the layer argument, so each member is treated as starting on the layer it is asked
      // about; for example, layer 2 with any slice gives 2.
      return layer;
    }

    public int getMemberLogicalLayer(int edge, int layer, int index)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
      // Also echoes layer, so the logical layer always equals the physical one and agrees with
      // getMemberStartLayer above.
      return layer;
    }

    public Object  getLayerMetadata(int edge, int layer, String type) throws LayerOutOfRangeException, EdgeOutOfRangeException
    {
      return null;
    }

    public      int   getMemberExtent(int edge, int layer, int index)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
      return 0;
    }

    public      int   getMemberStartSlice(int edge, int layer, int index)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
      return 0;
    }

    public      Object  getMemberMetadata(int edge, int layer, int index, String type)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
      return null;
    }

  public int getMemberSiblingCount(int edge, int[] currentHPos, int depth)
      throws SliceOutOfRangeException, LayerOutOfRangeException,
             EdgeOutOfRangeException
  {
    return 0;
  }

  public Object getMemberMetadata(int edge, int[] currentHPos, int depth, int memberIndex, String type)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return null;
  }

  public int[] getMemberHPos(int edge, int layer, int index)
    throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return null;
  }

  /**
   * The first, last, previous and next position methods all return null, so a loop that steps with
   * getNextHPos until null stops at once.
   */
  public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException
  {
    return null;
  }

  public int[] getLastHPos(int edge) throws EdgeOutOfRangeException
  {
    return null;
  }

  public int[] getPrevHPos(int edge, int[] currentHPos)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return null;
  }

  public int[] getNextHPos(int edge, int[] currentHPos)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return null;
  }

  public QDR getValueQDR(int row, int column, int flags)
    throws ColumnOutOfRangeException, RowOutOfRangeException
  {
    return null;
  }

    public QDR getSliceQDR(int edge, int index, int flags)
        throws SliceOutOfRangeException, EdgeOutOfRangeException
    {
      return null;
    }

    public QDR getMemberQDR(int edge, int layer, int index, int flags)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
      return null;
    }

    public QDR getMemberQDR(int edge, int[] coordinates, int memberIndex, int flags)
      throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
      return null;
    }

    public QDR getLayerQDR(int edge, int layer, int flags)
      throws LayerOutOfRangeException, EdgeOutOfRangeException
    {
      return null;
    }

    public int     findMember(int edge, int[] currentHPos, int memberLayer, String value,
                                           String type, int flags)
        throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
    {
        // -1 means no member matched, for any value and any FIND_* combination such as FIND_EXACT
        // | FIND_CASE_INSENSITIVE. Callers should test for a negative result before using it as an
        // index.
        return -1;
    }

    public boolean isFetched(int[] initialHPos, int[] subsequentHPos)
        throws SliceOutOfRangeException
    {
        // true reports the range as already fetched, so a caller that checks isFetched before
        // calling forceFetch skips the fetch. forceFetch below also returns true without doing any
        // work.
        return true;
    }

    public boolean forceFetch(int[] initialHPos, int[] subsequentHPos)
        throws SliceOutOfRangeException
    {
      return true;
    }

    public void    release()
    {
    }

    public void startGroupEdit()
    {
    }

    public void endGroupEdit()
    {
    }

    public boolean submitChanges()
    {
        // Submit, undo, redo and drop all return false to say nothing happened. startGroupEdit and
        // endGroupEdit above keep no session state, so unbalanced or nested calls raise no error
        // here.
        return false;
    }

    public boolean undoEdit()
    {
        return false;
    }

    public boolean redoEdit()
    {
        return false;
    }

    public boolean dropChanges()
    {
        return false;
    }

    public void setAutoSubmit(boolean bValue)
    {
    }

  public boolean isAutoSubmit()
    {
      // Always false, because setAutoSubmit above discards its argument.
      return false;
    }

  public java.util.Vector getQDRoverrideCollection()
  {
   // null rather than an empty Vector, so callers must check before iterating.
   return null;
  }

      /**
       * Declares fewer checked exceptions than the DataAccess2 method, leaving out
       * SliceOutOfRangeException. Java allows this in an override, and callers holding a
       * DataAccessAdapter reference need not catch it.
       */
      public List  getUniqueMemberMetadata(int edge, int layer, String[] types, int start, int count)
      	 throws LayerOutOfRangeException, EdgeOutOfRangeException
      {
        return null;
      }

    public java.util.List getUniqueMemberMetadata(String layerName, String[] types, int start, int count)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
      return null;
    }

      public java.util.List getCorrespondingMemberMetadata(int edge, int layer, String[] values, String[] types, boolean inDataAccess)
        throws LayerOutOfRangeException, EdgeOutOfRangeException
      {
        return null;
      }

      public java.util.List getCorrespondingMemberMetadata(String layerName, String[] values, String[] types, boolean inDataAccess)
        throws LayerOutOfRangeException
     {
         return null;
     }

    public List getUniqueDataValues(String name, String[] types, int start, int count)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
      return null;
    }

    public boolean allSlicesFetched(int edge)
       throws EdgeOutOfRangeException
    {
      // true marks first-time fetching as complete on every edge, which agrees with isFetched
      // returning true.
      return true;
    }

  public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer,
                       int flags)
      throws DataDirectorException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    // pivotOK below also returns false, so the move is reported both as not allowed and as not
    // performed.
    return false;
  }
  public boolean pivotOK(int fromEdge, int toEdge, int fromLayer, int toLayer,
                         int flags)
      throws DataDirectorException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }
  public boolean drill(int edge, int layer, int slice, int flags)
      throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    // Each drill and drillOK overload returns false, with single slices or slice arrays alike, so
    // no drill is ever reported as done or allowed.
    return false;
  }
  public boolean drillOK(int edge, int layer, int slice, int flags)
      throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }

  public boolean drill(int edge, int layer, int[] slices, int flags)
      throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }
  public boolean drillOK(int edge, int layer, int[] slices, int flags)
      throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }
  public boolean changeEdgeCurrentSlice(int edge, int slice)
      throws DataDirectorException, SliceOutOfRangeException, EdgeOutOfRangeException
  {
    // The current slice is not changed, so getEdgeCurrentSlice still returns 0 afterwards.
    return false;
  }
  public boolean changeEdgeCurrentHPos(int edge, int[] newChannel, int maxDepth)
      throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }
  public boolean reorder(int edge, int startLayer, int toPosition, int reorderFlags)
      throws DataDirectorException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }

  public boolean insertValueCalc(int row, int column, int flags, Object calculation)
      throws DataDirectorException, ColumnOutOfRangeException, RowOutOfRangeException
  {
    // The calculation object is discarded. The insert and delete calculation methods all return
    // false.
    return false;
  }
  public boolean insertMemberCalc(int edge, int layer, int slice, int flags,
                                  Object calculation)
      throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }
  public boolean deleteValueCalc(int row, int column)
      throws DataDirectorException, ColumnOutOfRangeException, RowOutOfRangeException
  {
    return false;
  }
  public boolean deleteMemberCalc(int edge, int layer, int slice)
      throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }

  /**
   * No listener is stored, so nothing registered through this method is ever notified by this
   * class. removeDataDirectorListener likewise has nothing to remove.
   */
  public void       addDataDirectorListener(DataDirectorListener listener)
  {
  }
  public void       removeDataDirectorListener(DataDirectorListener listener)
  {

  }
  public boolean    refresh() throws DataDirectorException
  {
    // refresh and revalidate both report false and reload nothing.
    return false;
  }
  public boolean    revalidate() throws DataDirectorException
  {
    return false;
  }
  public void       setOutline(boolean isOutline)
      throws DataDirectorException
  {
  }
    public boolean isOutline()
    {
        // Always false, because setOutline above keeps no flag.
        return false;
    }

  public void       setMetadataMap(int edge, int layer, MetadataMap map,
                                   int size)
      throws DataDirectorException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    // The map and size are discarded, so getMetadataMap below returns null even right after this
    // call.
    return;
  }
  public void       setDataMap(DataMap map, int rows, int cols)
      throws DataDirectorException
  {
    return;
  }
  public MetadataMap getMetadataMap(int edge, int layer)
      throws LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return null;
  }
  public DataMap     getDataMap()
  {
    return null;
  }
  public boolean     isCancelable()
  {
    // Not cancelable, and cancel below agrees by returning false.
    return false;
  }
  public boolean     cancel() throws DataDirectorException
  {
    return false;
  }
  public void        setManualUpdate()
  {
  }
  /**
   * setManualUpdate and update keep no mode and apply no pending changes.
   */
  public void        update() throws DataDirectorException
  {
  }
  public MetadataMap getSupportedMetadataMap()
  {
    // null for every supported map, so a caller cannot find out which metadata or data types are
    // offered.
    return null;
  }
  public LayerMetadataMap getSupportedLayerMetadataMap()
  {
    return null;
  }
  public DataMap     getSupportedDataMap()
  {
    return null;
  }

  public boolean drill(int edge, int layer, int slice, String pathID, String targetID, int flags)
      throws DataDirectorException, InvalidDrillTargetException, InvalidDrillPathException,
             SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    // The path and target IDs are ignored, and neither InvalidDrillTargetException nor
    // InvalidDrillPathException is raised.
    return false;
  }

  public boolean drillOK(int edge, int layer, int slice, String pathID, String targetID, int flags)
      throws DataDirectorException, InvalidDrillTargetException, InvalidDrillPathException,
             SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }

  public boolean drill(int edge, int layer, int[] slices, String pathID, String targetID, int flags)
      throws DataDirectorException, InvalidDrillTargetException, InvalidDrillPathException,
             SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }

  public boolean drillOK(int edge, int layer, int[] slices, String pathID, String targetID, int flags)
      throws DataDirectorException, InvalidDrillTargetException, InvalidDrillPathException,
             SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return false;
  }

  public boolean setSorts(SortInfo[] infos)
      throws DataDirectorException, LayerOutOfRangeException
  {
    // The sort infos are not kept, so getSorts returns null rather than the array passed here. The
    // column sort pair behaves the same way.
    return false;
  }

  public SortInfo[] getSorts()
      throws DataDirectorException, LayerOutOfRangeException
  {
    return null;
  }

  public boolean setColumnSorts(ColumnSortInfo[] infos)
      throws DataDirectorException, LayerOutOfRangeException
  {
    return false;
  }

  public ColumnSortInfo[] getColumnSorts()
      throws DataDirectorException, LayerOutOfRangeException
  {
    return null;
  }

  public void setProperty(String name, Object value)
      throws DataDirectorException
  {
  }

  public Object getProperty(String name)
      throws DataDirectorException
  {
      // null for any name, because setProperty above stores nothing.
      return null;
  }
}
