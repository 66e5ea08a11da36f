package oracle.dss.thin.beans.wizard;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.NavigationBarBean;
import oracle.cabo.ui.beans.nav.PageButtonBarBean;
import oracle.cabo.ui.beans.nav.TrainBean;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.BasePageThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Wizard view whose child views are WizardPage objects, shown one at a time. The current page
 * index is zero-based and is kept alongside its base and checkpoint values for state transfer.
 */
public class Wizard extends BasePageThinBeanUI
{
    public Wizard()
    {
        setThinBeanName("wz");
        // The page index starts at the first page, and base and checkpoint also start at zero so a
        // fresh wizard has no state delta.
        setCurrentPageIndex(0);
        m_baseCurrentPageIndex = 0;
        m_checkpointCurrentPageIndex = 0;
        m_finishEnabled = true;
        m_editMode = false;
    }

    public void setCurrentPageIndex(int index)
    {
        m_currentPageIndex = index;
    }

    public int getCurrentPageIndex()
    {
        return m_currentPageIndex;
    }

    public void setFinishEnabled(boolean enabled)
    {
        m_finishEnabled = enabled;
    }

    public boolean isFinishEnabled()
    {
        return m_finishEnabled;
    }

    public void setProcessName(String processName)
    {
        super.setProcessName(processName);
    }

    public String getProcessName()
    {
        String processName = super.getProcessName();
        // In edit mode a null process name falls back to getDefaultEditModeTitle(). Outside edit
        // mode the value is returned unchanged, possibly null.
        if (isEditMode())
            return processName != null ? processName : getDefaultEditModeTitle();
        else
            return processName;
    }

    // Allows a subclass to supply a title to be displayed in edit mode
    // when processName is null.
    protected String getDefaultEditModeTitle()
    {
        return null;
    }

    public void setEditMode(boolean editMode)
    {
        m_editMode = editMode;
    }

    public boolean isEditMode()
    {
        return m_editMode;
    }

    public int handleComponentEvent(QueryParameterProvider queryParamProvider) throws ThinException
    {
        String subEventType = queryParamProvider.getQueryParameter("event");
        // A missing "event" parameter gives a null here and throws NullPointerException. Unknown
        // event names fall through and return 1.
        if (subEventType.equals("goto"))
            return handleNavigateEvent(queryParamProvider);
        else
            if (subEventType.equals("bi_cancel"))
                return handleCancelEvent(queryParamProvider);
            else
                if (subEventType.equals("bi_wzfin"))
                    return handleFinishEvent(queryParamProvider);

        return 1;
    }

    // handleXXComponentEvent handlers:
    protected int handleNavigateEvent(QueryParameterProvider queryParamProvider) throws ThinException
    {
        String destArg = queryParamProvider.getQueryParameter("value");
        if (destArg != null)
        {
            boolean valid = false;

            int currPageIndex = getCurrentPageIndex();
            // The destination arrives as the one-based value posted by the navigation bar. A
            // non-numeric value throws NumberFormatException. For example, "3" becomes page index
            // 2.
            int destPageIndex = Integer.valueOf(destArg).intValue();
            // The numbering of indexes as seen by user is
            // one-based, so adjust the destPageIndex to zero-based:
            destPageIndex--;

            // The cast assumes every child is a WizardPage.
            WizardPage currPage = (WizardPage)getChild(currPageIndex);

            // Determine whether we are going forward or backward:
            if (currPageIndex < destPageIndex)
            {
                // Validate forward navigation:
                valid = currPage.validateNext(queryParamProvider);
            }
            else
                if (currPageIndex > destPageIndex)
                {
                    // Validate back navigation:
                    valid = currPage.validatePrevious(queryParamProvider);
                }
            // Navigating to the current page leaves valid false, so nothing changes and no event
            // fires. The destination index is not range-checked here.
            if (valid)
            {
                // Navigate:
                setCurrentPageIndex(destPageIndex);

                // Fire a WizardEvent based on the navigation type:
                if (currPageIndex < destPageIndex)
                    fireWizardEvent(queryParamProvider, WizardEvent.NEXT);
                else
                    if (currPageIndex > destPageIndex)
                        fireWizardEvent(queryParamProvider, WizardEvent.PREVIOUS);
            }
        }

        // Returns 0 whether or not the navigation was accepted or the value was present.
        return 0;
    }

    protected int handleFinishEvent(QueryParameterProvider queryParamProvider) throws ThinException
    {
        // Get current page and validate unconditional forward navigation:
        WizardPage currPage = (WizardPage)getChild(getCurrentPageIndex());
        // Finish uses forward validation of the current page only. The other pages are not
        // re-validated.
        boolean valid = currPage.validateNext(queryParamProvider);
        if (valid)
        {
            // Resets to the first page, so that the finish event
            // can't be re-validated.
            forceFinish(queryParamProvider);
        }
        // Returns 0 even when validation fails. The wizard then stays on the current page.
        return 0;
    }

    public void forceFinish(QueryParameterProvider queryParamProvider)
    {
        // Set to first WZ page to prevent possibility of re-validating a 'finish'(bi_wzfin) event:
        setCurrentPageIndex(0);

        // The index is reset before finished() and the FINISH event, so callbacks see page 0.
        finished();

        // Now fire the event:
        fireWizardEvent(queryParamProvider, WizardEvent.FINISH);
    }

    /**
     * Moves without any page validation. Moving to the current index fires no event.
     */
    public void forceNavigate(QueryParameterProvider queryParamProvider, int destPageIndex)
    {
        int currPageIndex = getCurrentPageIndex();

        // Navigate:
        setCurrentPageIndex(destPageIndex);

        // Fire a WizardEvent based on the navigation type:
        if (currPageIndex < destPageIndex)
            fireWizardEvent(queryParamProvider, WizardEvent.NEXT);
        else
            if (currPageIndex > destPageIndex)
                fireWizardEvent(queryParamProvider, WizardEvent.PREVIOUS);
    }

    public void finished()
    {
        // Purely a callback to sub-classes, and not required to be implemented.
    }
    
    protected int handleCancelEvent(QueryParameterProvider queryParamProvider)
    {
        // Set to first WZ page to prevent possibility of re-validating any following event(bi_cancel):
        setCurrentPageIndex(0);

        // CANCEL is fired unconditionally, with no page validation.
        fireWizardEvent(queryParamProvider, WizardEvent.CANCEL);

        return 0;
    }

    // Wizard Listener support:
    public void addWizardListener(WizardListener l)
    {
        // Duplicate listeners are ignored, so each listener receives an event at most once.
        if (!m_listeners.contains(l))
            m_listeners.addElement(l);
    }

    public void removeWizardListener(WizardListener l)
    {
        if (m_listeners != null)
            m_listeners.removeElement(l);
    }

    /**
     * Listeners are called in registration order on the calling thread. An exception from one
     * stops delivery to the rest.
     */
    protected void fireWizardEvent(QueryParameterProvider qpp, int type)
    {
        WizardEvent e = new WizardEvent(this, qpp, type);
        if (m_listeners != null)
        {
            Enumeration enumeration = m_listeners.elements();
            while (enumeration.hasMoreElements())
            {
                WizardListener l = (WizardListener)enumeration.nextElement();
                l.handleWizardEvent(e);
            }
        }
    }

    // CheckPoint and State Management methods

    /**
     * Establishes a new checkpoint of the view's state, recording
     * the current page index as the checkpoint page index.
     */
    public void establishCheckpointState() throws ThinException
    {
        // "Call super," then "Do your own business":
        super.establishCheckpointState();

        // The superclass state is captured first so this index and the inherited checkpoint
        // describe the same moment.
        m_checkpointCurrentPageIndex = m_currentPageIndex;
    }

    /**
     * Establishes a new base of the view's state, recording
     * the current page index as the base page index.
     */
    public void establishBaseState() throws ThinException
    {
        // "Call super," then "Do your own business":
        super.establishBaseState();

        m_baseCurrentPageIndex = m_currentPageIndex;
    }

    /**
     * Sets this view's state with the given ObjectNode.
     * If the node holds no page index, the page index is returned
     * to the checkpoint or base state.
     * @param node The ObjectNode whose values must be assigned to this view's state
     * @param isCheckpoint True if we must set this view's checkpoint state, false for base state
     * @throws ThinException If any attribute of this view's contained node is invalid
     */
    public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint) throws ThinException
    {
        // "Call super," then "Do your own business":
        super.setStateAsObjectNode(node, isCheckpoint);

        PropertyNode pNode = null;

        if (node != null)
            pNode = node.getProperty(CURRENT_PAGE_INDEX);

        if (pNode != null)
        {
            // Set the page index to the new state:
            int currentPageIndex = pNode.getValueAsInteger();
            // The stored value is applied as is, with no check against the page count.
            setCurrentPageIndex(currentPageIndex);
        }
        else
        {
            // Return the state to checkpoint or base:
            int currentPageIndex = isCheckpoint ? m_checkpointCurrentPageIndex : m_baseCurrentPageIndex;
            // An absent property means no page change was recorded relative to that reference
            // state, so the reference index is restored.
            setCurrentPageIndex(currentPageIndex);
        }
    }

    /**
     * Returns this view's state as a ObjectNode representing the differences
     * between this view's current state and this view's checkpoint or base state.
     * @param nodeName The name attribute of the returned ObjectNode
     * @param isCheckpoint True if we must save this view's checkpoint state, false for base state
     * @return the ObjectNode representing this views state, or null if there is no delta for this view
     * @throws ThinException
     */
    public ObjectNode getStateAsObjectNode(String nodeName, boolean isCheckpoint) throws ThinException
    {
        // "Call super," then "Do your own business":
        ObjectNode node = super.getStateAsObjectNode(nodeName, isCheckpoint);

        // A non-null superclass node already carries a delta, so it must be returned even if the
        // page index is unchanged.
        boolean hasState = false;
        if (node != null)
        {
            hasState = true;
        }
        else
        {
            node = new ObjectNode(nodeName);
        }

        int baseCurrentPageIndex;
        baseCurrentPageIndex = isCheckpoint ? m_checkpointCurrentPageIndex : m_baseCurrentPageIndex;

        // Save my own state if my current state is different from the passed in state
        if (baseCurrentPageIndex != m_currentPageIndex)
        {
            hasState = true;
            node.addProperty(CURRENT_PAGE_INDEX, Integer.toString(m_currentPageIndex));
        }

        // Return null if the node has no state to transfer:
        return hasState ? node : null;
    }
    // UI Management:
    protected UINode getComponentLocationUINode(RenderingContext rContext)
    {
        if (!isEditMode())
        {
            int currentPageIndex = getCurrentPageIndex();
            // The train is drawn only when the current index points at an existing page. Otherwise
            // no location node is shown.
            if ((getChildCount() > 0))
            {
                int count = getChildCount();

                if (count > 0 && currentPageIndex < count)
                {
                    TrainBean train = new TrainBean();

                    WizardPage page = null;
                    train.setID(getEventSource());
                    // Clicking a train stop submits the form, which results in a "goto" event
                    // handled by handleNavigateEvent.
                    train.setFormSubmitted(true);
                    for (int i = 0; i < count; i++)
                    {
                        page = (WizardPage)getChild(i);
                        // A null child still gets a stop so train positions stay aligned with page
                        // indexes.
                        if (page != null)
                            train.addIndexedChild(new LinkBean(page.getTrainTitle(), null));
                        else
                            train.addIndexedChild(new LinkBean(null, null));
                    }
                    train.setSelectedIndex(currentPageIndex);

                    return train;
                }
            }
        }
            
        return null;
    }

    protected void populateComponentMessageData(RenderingContext rContext, BIMessageData messageData)
    {
        // Populate the messageData properties with the current page's messages:
        WizardPage currPage = getCurrentWizardPage();
        if (currPage != null)
            currPage.populateMessageData(rContext, messageData);
    }

    protected String getComponentPageTitle(RenderingContext rContext)
    {
        String pageTitle = null;
        if (!isEditMode())
        {
            WizardPage currPage = getCurrentWizardPage();

            if (currPage != null)
            {
                String processName = getProcessName();
                if (processName != null)
                    pageTitle = MessageFormat.format(getResourceString("wizardPageTitle"),
                                                 new String[] {processName, currPage.getTitle()});
                else
                    pageTitle = currPage.getTitle();
            }
        }
        else
        {
            // In edit mode, the process name is the title
            pageTitle = getProcessName();
        }

        return pageTitle;
    }

    protected String getPageStatusText()
    {
        if (!isEditMode())
        {
            WizardPage currPage = getCurrentWizardPage();

            if (currPage != null)
                return currPage.getDescription();
        }
            
        return null;
    }

    /**
     * Edit mode uses the inherited buttons. Otherwise the bar holds Cancel, a page navigator and
     * Finish.
     */
    protected UINode getComponentPageButtonsUINode(RenderingContext rContext)
    {
        if (isEditMode())
            return super.getComponentPageButtonsUINode(rContext);
        
        String parentFormName = CaboUtils.getParentFormName(rContext);
        
        int count = getChildCount();
        int currentPage = getCurrentPageIndex();

        PageButtonBarBean pgButtonBar = new PageButtonBarBean();

        ButtonBean cancel = new ButtonBean();
        String cancelText = getResourceString("cancel");
        NodeUtils.setTextAndAccessKey(cancel, cancelText);
        CaboUtils.setAccessKeyShortDesc(rContext, cancel,
                                        getResourceString("accessFormat"), cancelText,
                                        getResourceString("cancelWizardDesc"));
        // "source" and "event" are the keys that handleComponentEvent and its handlers read back
        // on submit.
        String[][] cancelParams = { { "bi_cPath", getEventOrigin() },
                                    { "source", getEventSource() },
                                    { "event", "bi_cancel" } };
        cancel.setOnClick(CaboUtils.getOnClickSubmitFormScript(rContext, parentFormName,
                                                               null, null, cancelParams));
        pgButtonBar.addIndexedChild(cancel);

        NavigationBarBean navBar = new NavigationBarBean();
        navBar.setName(getEventSource());
        navBar.setFormSubmitted(true);
        // The navigator is one-based, from 1 to the page count. For example, page index 0 of 4
        // displays as 1 of 4 and posts 1-based values.
        navBar.setMaxValue(count);
        navBar.setMinValue(1);
        navBar.setValue(currentPage + 1);
        pgButtonBar.addIndexedChild(navBar);

        ButtonBean finish = new ButtonBean();
        String finishText = getResourceString("finishWizard");
        NodeUtils.setTextAndAccessKey(finish, finishText);
        CaboUtils.setAccessKeyShortDesc(rContext, finish,
                                        getResourceString("accessFormat"), finishText, 
                                        getResourceString("finishWizardDesc"));
        String[][] finishParams = { { "source", getEventSource() },
                                    { "event", "bi_wzfin" } };
        finish.setOnClick(CaboUtils.getOnClickSubmitFormScript(rContext, parentFormName,
                                                               null, null, finishParams));
        // Finish stays rendered but is disabled when isFinishEnabled() is false.
        finish.setDisabled(!isFinishEnabled());
        pgButtonBar.addIndexedChild(finish);

        return pgButtonBar;
    }

    // BasePageThinBeanUI overrides:
    public String[] getPageButtonEvents()
    {
        return new String[] {"bi_cancel", "bi_wzfin"};
    }

    public String getPageButtonEventLabel(String type)
    {
        if (type != null && type.equals("bi_cancel"))
            return getResourceString("cancel");
        if (type != null && type.equals("bi_wzfin"))
            return getResourceString("apply");
        
        return null;
    }

    // Helper methods:
    protected WizardPage getCurrentWizardPage()
    {
        int currentPageIndex = getCurrentPageIndex();
        int count = getChildCount();

        // Negative indexes are not excluded here and would reach getChild.
        if (count > 0 && currentPageIndex < count)
            return (WizardPage)getChild(currentPageIndex);

        return null;
    }

    // Only the current page is visible:
    protected Vector getVisibleChildren()
    {
        // Only the current page is returned, so other pages are not rendered. This is empty when
        // the index is out of range.
        Vector v = new Vector();
        WizardPage currentPage = getCurrentWizardPage();
        if (currentPage != null)
            v.add(currentPage);

        return v;
    }

    // Member variables:
    protected final String CURRENT_PAGE_INDEX = "i";

    protected int m_currentPageIndex;
    protected int m_checkpointCurrentPageIndex;
    protected int m_baseCurrentPageIndex;
    protected boolean m_finishEnabled;
    protected boolean m_editMode;
    protected Vector m_listeners = new Vector();
}
