package oracle.dss.thin.beans;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.util.ErrorHandler;

/**
 * A thin bean that may sit inside another (its parent) and hold child beans and dialogs.
 */
public interface ChildThinBeanUI extends ThinBeanUI, ThinBeanState
{
    public void addErrorHandler(ErrorHandler errorHandler);
    public void closeChildDialog(QueryParameterProvider provider) throws ThinException;
    public ChildThinBeanUI createLOV(QueryParameterProvider provider) throws ThinException;
    public PageThinBeanUI getActiveChildDialog();
    public ChildThinBeanUI getChild(int index);
    public UINode getContentUINode(RenderingContext ctx);
    public ChildThinBeanUI getParentThinBean();
    public void setParentThinBean(ChildThinBeanUI parentThinBean);
    public int handleComponentEvent(QueryParameterProvider provider) throws ThinException;
    public void processInput(QueryParameterProvider provider) throws ThinException;
    public ChildThinBeanUI getChild(String path);
    public void setThinBeanName(String name);
}
