package oracle.dss.util;

/**
 * Second version of the data director: drill along named paths, sorts and properties.
 */
public interface DataDirector2 extends DataDirector
{
    public boolean drill(int edge, int layer, int slice, String pathID, String targetID, int flags) throws DataDirectorException, InvalidDrillTargetException, InvalidDrillPathException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean drillOK(int edge, int layer, int slice, String pathID, String targetID, int flags) throws DataDirectorException, InvalidDrillTargetException, InvalidDrillPathException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean drill(int edge, int layer, int[] slices, String pathID, String targetID, int flags) throws DataDirectorException, InvalidDrillTargetException, InvalidDrillPathException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean drillOK(int edge, int layer, int[] slices, String pathID, String targetID, int flags) throws DataDirectorException, InvalidDrillTargetException, InvalidDrillPathException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException;
    public boolean setSorts(SortInfo[] infos) throws DataDirectorException, LayerOutOfRangeException;
    public SortInfo[] getSorts() throws DataDirectorException, LayerOutOfRangeException;
    public boolean setColumnSorts(ColumnSortInfo[] infos) throws DataDirectorException, LayerOutOfRangeException;
    public ColumnSortInfo[] getColumnSorts() throws DataDirectorException, LayerOutOfRangeException;
    public void setProperty(String name, Object value) throws DataDirectorException;
    public Object getProperty(String name) throws DataDirectorException, oracle.dss.util.xml.NoSuchPropertyException;
}
