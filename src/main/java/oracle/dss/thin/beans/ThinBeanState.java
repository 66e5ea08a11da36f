package oracle.dss.thin.beans;


/**
 * State of a thin bean: the base state, the checkpoint state, and the state string of the current request.
 */
public interface ThinBeanState
{
    public void establishBaseState() throws ThinException;
    public void establishCheckpointState() throws ThinException;
    public String getStateString() throws ThinException;
    public void setStateString(String state) throws ThinException;
}
