package oracle.dss.thin.beans.lov;


/**
 * Hears a list-of-values container initialize its list.
 */
public interface LOVListener extends java.util.EventListener
{
    public void handleInitLOVEvent(LOVEvent e);
}
