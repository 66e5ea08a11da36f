package oracle.dss.util;

/**
 * Data director: the calls through which a view asks its data source to pivot, drill,
 * change its current slice, reorder, calculate and refresh; listeners hear of the changes.
 */
public interface DataDirector
{
    public boolean pivot(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags) throws DataDirectorException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean pivotOK(int fromEdge, int toEdge, int fromLayer, int toLayer, int flags) throws DataDirectorException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean drill(int edge, int layer, int slice, int flags) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean drillOK(int edge, int layer, int slice, int flags) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean drill(int edge, int layer, int[] slices, int flags) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean drillOK(int edge, int layer, int[] slices, int flags) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean changeEdgeCurrentSlice(int edge, int slice) throws DataDirectorException, SliceOutOfRangeException, EdgeOutOfRangeException;
    public boolean changeEdgeCurrentHPos(int edge, int[] newChannel, int maxDepth) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean reorder(int edge, int startLayer, int toPosition, int reorderFlags) throws DataDirectorException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean insertValueCalc(int row, int column, int flags, Object calculation) throws DataDirectorException, ColumnOutOfRangeException, RowOutOfRangeException;
    public boolean insertMemberCalc(int edge, int layer, int slice, int flags, Object calculation) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean deleteValueCalc(int row, int column) throws DataDirectorException, ColumnOutOfRangeException, RowOutOfRangeException;
    public boolean deleteMemberCalc(int edge, int layer, int slice) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public void addDataDirectorListener(DataDirectorListener listener);
    public void removeDataDirectorListener(DataDirectorListener listener);
    public boolean refresh() throws DataDirectorException;
    public boolean revalidate() throws DataDirectorException;
    public void setOutline(boolean isOutline) throws DataDirectorException;
    public boolean isOutline();
    public void setMetadataMap(int edge, int layer, MetadataMap map, int size) throws DataDirectorException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public void setDataMap(DataMap map, int rows, int cols) throws DataDirectorException;
    public MetadataMap getMetadataMap(int edge, int layer) throws LayerOutOfRangeException, EdgeOutOfRangeException;
    public DataMap getDataMap();
    public boolean isCancelable();
    public boolean cancel() throws DataDirectorException;
    public void setManualUpdate();
    public void update() throws DataDirectorException;
    public MetadataMap getSupportedMetadataMap();
    public LayerMetadataMap getSupportedLayerMetadataMap();
    public DataMap getSupportedDataMap();
}
