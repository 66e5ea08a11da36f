package oracle.dss.thin.beans;

import java.util.Dictionary;

/**
 * Where an event of a page goes: the thin bean, the destination page and frame, and extra parameters.
 */
public interface EventTarget
{
    public String getDestination();
    public Dictionary getExtraEventParameters();
    public String getTargetFrame();
    public String getThinBeanTarget();
}
