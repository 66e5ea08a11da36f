package oracle.dss.util;

import java.util.List;

/**
 * The DataAccess2 interface defines enhancements to the DataAccess
 * interface.
 */

public interface DataAccess2 extends DataAccess
{
    /**
     * Return the member metadata for the unique members of a given layer.
     *
     * @param edge The 0-based edge of the layer.
     * @param layer The index of the layer to return the metadata for.
     * @param types The metadata types to return.
     * @param start The first member to return.
     * @param count The number of members to return.
     * @exception SliceOutOfRangeException Slice is not within the supported range.
     * @exception LayerOutOfRangeException Layer argument supplied is not within the supported range.
     * @exception EdgeOutOfRangeException edge argument is not within the supported range.
    */
     public List  getUniqueMemberMetadata(int edge, int layer, String[] types, int start, int count)
     	 throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;

  /**
   * Return the member metadata for the unique members of the named layer.
   *
   * @param layerName The name of the layer to return the metadata for.
   * @param types The metadata types to return.
   * @param start The first member to return.
   * @param count The number of members to return.
   * @exception SliceOutOfRangeException Slice is not within the supported range.
   * @exception LayerOutOfRangeException Layer argument supplied is not within the supported range.
   */
   public List getUniqueMemberMetadata(String layerName, String[] types, int start, int count)
       throws SliceOutOfRangeException, LayerOutOfRangeException;

     /**
      * Return the member metadata corresponding to the given values of a layer.
      *
      * @param edge The 0-based edge.
      * @param layer The 0-based layer.
      * @param values The values to look up.
      * @param types The metadata types to return.
      * @param inDataAccess Whether to look up only members in this DataAccess.
      * @exception LayerOutOfRangeException Layer not within the supported range.
      * @exception EdgeOutOfRangeException edge not within the supported range.
      */
     public List getCorrespondingMemberMetadata(int edge, int layer, String[] values, String[] types, boolean inDataAccess)
         throws LayerOutOfRangeException, EdgeOutOfRangeException;

     /**
      * Return the member metadata corresponding to the given values of the named layer.
      *
      * @param layerName The name of the layer.
      * @param values The values to look up.
      * @param types The metadata types to return.
      * @param inDataAccess Whether to look up only members in this DataAccess.
      * @exception LayerOutOfRangeException Layer not within the supported range.
      */
     public List getCorrespondingMemberMetadata(String layerName, String[] values, String[] types, boolean inDataAccess)
         throws LayerOutOfRangeException;

    /**
     * Return the unique data values for the given name.
     *
     * @param name The name to return data values for.
     * @param types The types of values to return.
     * @param start The first value to return.
     * @param count The number of values to return.
     * @exception SliceOutOfRangeException Slice is not within the supported range.
     * @exception LayerOutOfRangeException Layer argument supplied is not within the supported range.
     */
    public List getUniqueDataValues(String name, String[] types, int start, int count)
        throws SliceOutOfRangeException, LayerOutOfRangeException;

     /**
      * Report completion status for a given edge for first-time fetches.
      * @param edge An edge identifier.
      * @exception EdgeOutOfRangeException edge argument is not within the supported range.
      * @return True if complete.
      */
      public boolean allSlicesFetched(int edge)
         throws EdgeOutOfRangeException;

}
