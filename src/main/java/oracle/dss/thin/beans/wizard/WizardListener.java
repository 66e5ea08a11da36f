package oracle.dss.thin.beans.wizard;


/**
 * Hears a wizard move between pages, finish or cancel.
 */
public interface WizardListener extends java.util.EventListener
{
    public void handleWizardEvent(WizardEvent e);
}
