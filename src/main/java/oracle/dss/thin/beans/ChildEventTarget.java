package oracle.dss.thin.beans;


/**
 * An event target inside a child bean, given by its path.
 */
public interface ChildEventTarget extends EventTarget
{
    public String getTargetChildPath();
}
