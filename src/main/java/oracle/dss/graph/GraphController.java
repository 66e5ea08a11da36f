package oracle.dss.graph;

import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.Controller;

/** The graph's controller: the listeners of user actions on the graph and the selected object. */
public interface GraphController extends Controller
{
    public ComponentHandle getSelectedObject();

    public void setSelectedObject(ComponentHandle handle);

    /** Lets go of the graph and the listeners when the graph gets another controller. */
    public void cleanUp();
}
