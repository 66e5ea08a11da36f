package oracle.dss.dataView;

import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;

/**
 * Part of the data view beans; holds what its callers set and read.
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

    public void removeModelListener(Dataview dataview);

    public void addModelListener(Dataview dataview);

    public Object getControllerActions();

    public ErrorHandler getErrorHandler();

    public void removeModelListener(ThinDataview thinDataview);

    public void addModelListener(ThinDataview thinDataview);
}
