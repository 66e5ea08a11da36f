package oracle.dss.dataView;


/**
 * The controller of a view: it turns the user's mouse, key and focus input into view events
 * and says which drill actions are allowed.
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

    /**
     * @param view   the view asking
     * @param edge   the edge of the member
     * @param layer  the layer of the member
     * @param slice  the slice of the member
     * @param action the drill action (for example 16, drill up)
     * @return whether the member may be drilled that way
     */
    public boolean canDrill(Object view, int edge, int layer, int slice, int action);
}
