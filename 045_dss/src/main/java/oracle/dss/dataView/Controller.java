package oracle.dss.dataView;

import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface Controller
{
    public void addControllerListener(ControllerListener controllerListener);

    public void removeControllerListener(ControllerListener controllerListener);

    public void addViewMouseListener(ViewMouseListener viewMouseListener);

    public void removeViewMouseListener(ViewMouseListener viewMouseListener);

    public void addViewMouseMotionListener(ViewMouseMotionListener viewMouseMotionListener);

    public void removeViewMouseMotionListener(ViewMouseMotionListener viewMouseMotionListener);

    public void addViewKeyListener(ViewKeyListener viewKeyListener);

    public void removeViewKeyListener(ViewKeyListener viewKeyListener);

    public void addViewFocusListener(ViewFocusListener viewFocusListener);

    public void removeViewFocusListener(ViewFocusListener viewFocusListener);

    public PopupManager getPopupManager();

    public void setPopupManager(PopupManager popupManager);

    public RolloverTextManager getRolloverTextManager();

    public void setRolloverTextManager(RolloverTextManager rolloverTextManager);

    public int handleEvent(QueryParameterProvider queryParameterProvider);
}
