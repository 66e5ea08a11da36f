package oracle.dss.thin.beans.wizard;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;

/** Base class for defining wizard pages
 */
abstract public class BaseWizardPage extends ThinBeanDialog
    implements WizardPage
{
    //
    // Public constructors
    //
    
    /**
     * Constructs the default WizardPage
     */
    public BaseWizardPage()
    {
        // These go through the setters, so a subclass override of them runs before the subclass
        // constructor body.
        setTrainTitle(null);
        setTitle(null);
        setDescription(null);
    }

    /**
     * Gets the page title.
     */
    public String getTitle()
    {
        return(m_title);
    }
    /**
     * Set the page title.
     */
    public void setTitle(String titleText)
    {
        m_title = titleText;
    }

    /**
     * Gets the page "train" title.
     */
    public String getTrainTitle()
    {
        return(m_trainTitle);
    }
    /**
     * Set the page "train" title.
     */
    public void setTrainTitle(String titleText)
    {
        m_trainTitle = titleText;
    }

    /**
     * Gets the page description
     */
    public String getDescription()
    {
        return(m_description);
    }
    /**
     * Set the page description
     */
    public void setDescription(String description)
    {
        m_description = description;
    }

    /**
     * Validation for the "Next" button. Always succeeds here;
     * derived classes may override it.
     */
    public boolean validateNext(QueryParameterProvider context)
        throws ThinException
    {
        return(true);
    }

    /**
     * Validation for the "Previous" button. Always succeeds here;
     * derived classes may override it.
     */
    public boolean validatePrevious(QueryParameterProvider context)
        throws ThinException
    {
        return(true);
    }

    /**
     * Get the page status text. Provides default behavior to
     * return the dialog description.
     */
    protected String getPageStatusText()
    {
        // Status text comes from the description, so a page without one has null status text
        // unless this is overridden.
        return(getDescription());
    }

    /**
     * Get the page title text. Provides default behavior to
     * return the dialog title.
     */
    protected String getComponentPageTitle(RenderingContext context)
    {
        // The page title is m_title; setTrainTitle does not change it.
        return(getTitle());
    }

    // ---------------------------------------------------------------------------
    // ---------------------------- INTERNAL USE ---------------------------------
    // ---------------------------------------------------------------------------
    abstract public UINode getContentUINode(RenderingContext context);

    //
    // Data members
    //
    protected String m_title;
    protected String m_trainTitle;
    protected String m_description;
}
