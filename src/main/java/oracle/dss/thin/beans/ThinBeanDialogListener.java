package oracle.dss.thin.beans;


/**
 * Hears the init event of a dialog bean, sent before it shows.
 */
public interface ThinBeanDialogListener extends java.util.EventListener
{
    public void handleInitEvent(InitEvent e);
}
