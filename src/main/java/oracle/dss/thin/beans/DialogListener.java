package oracle.dss.thin.beans;


/**
 * Hears the events of a dialog bean.
 */
public interface DialogListener extends java.util.EventListener
{
    public void handleDialogEvent(DialogEvent e);
}
