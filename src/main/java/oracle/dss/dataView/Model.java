package oracle.dss.dataView;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;

/**
 * The data of a view: its data source, the data director and data access it gives, and the
 * listeners told when the data changes.
 */
public interface Model
{
    public oracle.dss.util.DataSource getDataSource();

    public void setDataSource(DataSource dataSource);

    public void setDataDirector(DataDirector dataDirector);

    public oracle.dss.util.DataDirector getDataDirector();

    public void addDataListener(DataListener dataListener);

    public void removeDataListener(DataListener dataListener);

    public void setErrorHandler(ErrorHandler errorHandler);

    public boolean isDrillingEnabled();

    public void setDrillingEnabled(boolean b);

    public void setDataAccess(DataAccess dataAccess);

    public DataAccess getDataAccess();

    public void removeModelListener(ModelListener listener);

    public void addModelListener(ModelListener listener);

    /** The controller that says which actions (such as drills) the data allows. */
    public Controller getControllerActions();

    public ErrorHandler getErrorHandler();

    /**
     * The user turned the view to another page: the data director moves the page edge to the
     * position, up to the layer given.
     * @return whether the director moved it
     */
    public default boolean pageChangeHappened(Object view, int[] hPos, int layer) throws oracle.dss.util.DataException
    {
        return getDataDirector() != null && getDataDirector().changeEdgeCurrentHPos(2, hPos, layer);
    }

    /**
     * The user drilled on a member: the data director drills it with the flags.
     * @return whether the director drilled
     */
    public default boolean drillGestureHappened(Object view, int edge, int layer, int slice, int flags) throws oracle.dss.util.DataException
    {
        return getDataDirector() != null && getDataDirector().drill(edge, layer, slice, flags);
    }

    /**
     * The user moved a layer to another edge or place: the data director pivots it.
     * @return whether the director pivoted
     */
    public default boolean pivotGestureHappened(Object view, int fromEdge, int toEdge, int fromLayer, int toLayer, int flags) throws oracle.dss.util.DataException
    {
        return getDataDirector() != null && getDataDirector().pivot(fromEdge, toEdge, fromLayer, toLayer, flags);
    }
}
