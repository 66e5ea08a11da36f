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

}
