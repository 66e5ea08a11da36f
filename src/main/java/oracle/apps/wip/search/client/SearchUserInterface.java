/*
 * Builds a Swing-like search panel in which the user picks an entry form, fills in its criteria,
 * runs a search through a coordinator and launches one of the listed results. A coordinator
 * attached with setSearchCoordinator supplies the forms, either all of them or only those of its
 * default search context when the checkbox is ticked. Pressing Find marks the panel as searching,
 * disables and busies it, and hands the form's criteria to the coordinator, which returns an
 * executor. The panel then listens to that executor: execution-state events re-enable the panel
 * and refresh the results list, whose rows come from the inner data source reading the executor's
 * results. The searching flag, current form and current executor are the state shared by the
 * buttons, the list and the data source.
 */
package oracle.apps.wip.search.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.MessageDictionary;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.ewt.lwAWT.LWLabel;

// SearchUserInterface shows the UI for search in WIP.
// When searching by context, the offered forms and the search itself
// are restricted to the coordinator's default search context;
// otherwise all forms of the coordinator are offered and the search is global.

public class SearchUserInterface extends LWContainer
    implements PropertyChangeListener
{
    // source code control stamp
    public static final String RCS_ID = "$Header: SearchUserInterface.java 120.0 2005/05/25 07:29:22 appldev noship $";

    public SearchUserInterface(AppsUserContext aContext)
    {
        MessageDictionary pMessageDictionary = aContext.getMessageDictionary();
        // The grid has the form picker in row 0, the entry form in rows 1 to 2, the context
        // checkbox in row 3 and the results in row 4, with the buttons column beside the form at
        // column 1, row 1. One constraints object is reused and overwritten for each component.
        setLayout(new GridBagLayout());
        GridBagConstraints pStyle = new GridBagConstraints();
        buttonsContainer = new LWContainer();
        buttonsContainer.setLayout(new GridLayout(4, 1, 0, 1));
        findNowButton = new PaddedPushButton(pMessageDictionary.getMessageText("WIP", "FIND_BUTTON"));
        findNowButton.setLeftmost(true);
        findNowButton.setRightmost(true);
        findNowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent)
            {
                performSearch();
            }
        });
        buttonsContainer.add(findNowButton);
        stopButton = new PaddedPushButton(pMessageDictionary.getMessageText("WIP", "STOP_BUTTON"));
        stopButton.setLeftmost(true);
        stopButton.setRightmost(true);
        stopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent)
            {
                stopSearch();
            }
        });
        buttonsContainer.add(stopButton);
        newSearchButton = new PaddedPushButton(pMessageDictionary.getMessageText("FND", "CLEAR"));
        newSearchButton.setLeftmost(true);
        newSearchButton.setRightmost(true);
        newSearchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent  actionEvent)
            {
                clearFields();
            }
        });
        buttonsContainer.add(newSearchButton);
        pStyle.gridx = 1;
        pStyle.gridy = 1;
        pStyle.gridwidth = 1;
        pStyle.gridheight = 1;
        pStyle.fill = GridBagConstraints.NONE;
        pStyle.weightx = 0.0;
        pStyle.weighty = 0.0;
        pStyle.anchor = GridBagConstraints.NORTH;
        pStyle.insets = new Insets(2, 2, 2, 4);
        add(buttonsContainer, pStyle);
        // A copy is kept because pStyle is changed for every later component.
        buttonsGBC = (GridBagConstraints)pStyle.clone();
        // This empty container spans the whole grid and stays hidden; setBusy shows it only to
        // carry the wait cursor over the panel.
        cursorContainer = new LWContainer();
        pStyle.gridx = 0;
        pStyle.gridy = 0;
        pStyle.gridwidth = pStyle.REMAINDER;
        pStyle.gridheight = pStyle.REMAINDER;
        pStyle.fill = pStyle.BOTH;
        pStyle.weightx = 0.0;
        pStyle.weighty = 0.0;
        add(cursorContainer, pStyle);
        // It must start hidden, or it would lie over the other components from the first layout.
        cursorContainer.setVisible(false);
        findWhatContainer = new LWContainer();
        findWhatContainer.setLayout(new BorderLayout(0, 0));
        findWhatLabel = new LWLabel(pMessageDictionary.getMessageText("WIP", "FIND_WHAT_PROMPT"), 2);
        findWhatContainer.add(findWhatLabel, "West");
        findWhatChoice = new LWChoice();
        findWhatContainer.add(findWhatChoice, "Center");
        findWhatChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent)
            {
                setCurrentForm(findWhatChoice.getSelectedIndex());
            }
        });
        pStyle.gridx = 0;
        pStyle.gridy = 0;
        pStyle.gridwidth = 1;
        pStyle.gridheight = 1;
        pStyle.fill = pStyle.HORIZONTAL;
        pStyle.weightx = 1.0;
        pStyle.weighty = 0.0;
        pStyle.anchor = pStyle.NORTH;
        pStyle.insets = new Insets(4, 4, 2, 4);
        add(findWhatContainer, pStyle);
        entryFormContainer = new LWContainer();
        entryFormContainer.setLayout(new GridLayout(1, 1));
        entryFormContainer.setBorderPainter(oracle.ewt.UIManager.createGroupBoxPainter(""));
        pStyle.gridx = 0;
        pStyle.gridy = 1;
        pStyle.gridwidth = 1;
        pStyle.gridheight = 2;
        pStyle.fill = pStyle.BOTH;
        pStyle.weightx = 1.0;
        pStyle.weighty = 1.0;
        pStyle.anchor = pStyle.NORTH;
        pStyle.insets = new Insets(2, 4, 2, 2);
        add(entryFormContainer, pStyle);
        // Starts unticked, so forms are first offered globally; ticking or unticking rebuilds the
        // form list.
        contextCheckbox = new LWCheckbox(pMessageDictionary.getMessageText("WIP", "RESTRICT_SEARCH_TO_NODE"), false);
        contextCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent)
            {
                updateBySearchContext();
            }
        });
        pStyle.gridx = 0;
        pStyle.gridy = 3;
        pStyle.gridwidth = 1;
        pStyle.gridheight = 1;
        pStyle.fill = pStyle.HORIZONTAL;
        pStyle.weightx = 1.0;
        pStyle.weighty = 0.0;
        pStyle.anchor = pStyle.NORTH;
        pStyle.insets = new Insets(0, 4, 4, 4);
        add(contextCheckbox, pStyle);
        resultsContainer = new LWContainer();
        resultsContainer.setLayout(new BorderLayout(0, 0));
        resultsLabel = new LWLabel(pMessageDictionary.getMessageText("WIP", "SEARCH_RESULTS"), 0);
        resultsContainer.add(resultsLabel, "North");
        // resultsDataSource is already built here, because field initializers run before this
        // constructor body.
        resultsList = new LWDataSourceList(resultsDataSource);
        resultsContainer.add(resultsList, "Center");
        // The list and the Go button share one listener, so an action on either launches the
        // selected result under the same checks.
        resultsList.addActionListener(ourActionListener);
        goContainer = new LWContainer();
        goContainer.setLayout(new BorderLayout(0, 0));
        goButton = new PaddedPushButton(pMessageDictionary.getMessageText("WIP", "GO_BUTTON"));
        goButton.setLeftmost(true);
        goButton.setRightmost(true);
        goButton.addActionListener(ourActionListener);
        goContainer.add(goButton, "East");
        resultsContainer.add(goContainer, "South");
        pStyle.gridx = 0;
        pStyle.gridy = 4;
        pStyle.gridwidth = pStyle.REMAINDER;
        pStyle.gridheight = 1;
        pStyle.fill = pStyle.BOTH;
        pStyle.weightx = 1.0;
        // The very large weight gives the results row nearly all spare height when it is shown.
        pStyle.weighty = 1000.0;
        pStyle.anchor = pStyle.NORTH;
        pStyle.insets = new Insets(0, 4, 4, 4);
        add(resultsContainer, pStyle);
        resultsGBC = (GridBagConstraints)pStyle.clone();
        resultsContainer.setVisible(false);
        // No coordinator or form exists yet, so this leaves Find, Stop and Clear all disabled.
        validateComponentState();
    }

    public void setSearchCoordinator(SearchCoordinator aSearchCoordinator)
    {
        // Any previous coordinator is unregistered first; a non-null coordinator then registers
        // this panel as a listener.
        if (searchCoordinator != null)
        {
            searchCoordinator.removePropertyChangeListener(this);
        }
        if (aSearchCoordinator != null)
        {
            // searchable is set only for a non-null coordinator; passing null later does not clear
            // it.
            searchable = true;
            aSearchCoordinator.addPropertyChangeListener(this);
        }
        // Assigned before updateBySearchContext, because getFormsBySearchContext reads the field
        // through the getter.
        searchCoordinator = aSearchCoordinator;
        if (aSearchCoordinator != null)
        {
            updateBySearchContext();
            // The first form of the default context is made current even when the search is
            // global, replacing the first form that updateBySearchContext chose.
            SearchContext pSearchContext = searchCoordinator.getDefaultSearchContext();
            if (pSearchContext != null)
            {
                Enumeration pForms = pSearchContext.getSupportedEntryForms();
                // Only a non-empty enumeration supplies a form to make current.
                if ((pForms != null) && pForms.hasMoreElements())
                    setCurrentForm((SearchCriteriaEntryForm)pForms.nextElement());
            }
        }
        validateComponentState();
    }

    public SearchCoordinator getSearchCoordinator()
    {
        return searchCoordinator;
    }

    /**
     * Derives the button states from three things: searchable, a current form that is complete
     * enough, and the searching flag.
     */
    public void validateComponentState()
    {
        freezeRepaints();
        if (isSearchable() && (getCurrentForm() != null) && getCurrentForm().isCompleteEnoughToSearch())
        {
            // While searching, Stop and the list are re-enabled after performSearch disabled every
            // child, and Stop's wait cursor from setBusy is cleared.
            if (isSearching())
            {
                findNowButton.setEnabled(false);
                stopButton.setEnabled(true);
                stopButton.setCursor(null);
                newSearchButton.setEnabled(false);
                resultsList.setEnabled(true);
            } else
            {
                findNowButton.setEnabled(true);
                stopButton.setEnabled(false);
                newSearchButton.setEnabled(true);
            }
        } else
        {
            findNowButton.setEnabled(false);
            stopButton.setEnabled(false);
            // Without a searchable, complete form only Clear can be enabled, and only when a form
            // is shown.
            newSearchButton.setEnabled(getCurrentForm() != null);
        }
        unfreezeRepaints();
    }

    /**
     * Enables or disables every nested component; each freeze here is paired with an unfreeze.
     */
    public void setEnabled(boolean aState)
    {
        freezeRepaints();
        _setEnabled(aState, this);
        unfreezeRepaints();
    }

    private void _setEnabled(boolean aState, Component aComponent)
    {
        if (aComponent == null)
            return;
        // The panel itself is skipped, because calling this overridden setEnabled on it would
        // recurse without end.
        if (aComponent != this)
            aComponent.setEnabled(aState);
        if (aComponent instanceof Container)
        {
            Container pContainer = (Container)aComponent;
            // Depth-first walk: each container's children are visited after the container itself
            // is set.
            for (int i = 0; i < pContainer.getComponentCount(); i++)
                _setEnabled(aState, pContainer.getComponent(i));

        }
    }

    public void setBusy(boolean aIsBusy)
    {
        if (aIsBusy)
        {
            cursorContainer.setVisible(true);
            // Sized to the panel's current size, so it does not follow a later resize while busy.
            cursorContainer.setSize(getSize());
            // The cursor container covers the whole panel so the wait cursor shows everywhere.
            cursorContainer.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            buttonsContainer.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            findNowButton.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            stopButton.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            newSearchButton.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        } else
        {
            cursorContainer.setVisible(false);
            cursorContainer.setCursor(null);
            buttonsContainer.setCursor(null);
            findNowButton.setCursor(null);
            stopButton.setCursor(null);
            newSearchButton.setCursor(null);
        }
    }

    public void propertyChange(PropertyChangeEvent aPropertyChangeEvent)
    {
        // The names are compared by reference, so an event matches only when it carries the same
        // interned string constant.
        if (aPropertyChangeEvent.getPropertyName() == "default search context")
            updateBySearchContext();
        if (aPropertyChangeEvent.getPropertyName() == "SEARCH_EXECUTION_STATE")
        {
            // Any other property name is ignored; this cast assumes the execution-state value is
            // an Integer.
            int i = ((Integer)aPropertyChangeEvent.getNewValue()).intValue();
            freezeRepaints();
            // Only states 1 and 2 end busy mode and clear the searching flag; any other state
            // still refreshes buttons and list.
            if ((i == 1) || (i == 2))
            {
                setBusy(false);
                setEnabled(true);
                searching = false;
            }
            validateComponentState();
            // Tells the list to drop its rows, so it reads getItemCount and getData again for the
            // new state.
            resultsDataSource.fireDataSourceEvent();

            resultsContainer.doLayout();
                // resize back and forth to force the list to lay out its new items
                resultsList.setSize(resultsList.getSize().width-1, resultsList.getSize().height-1);
                resultsList.validate();
                resultsList.setSize(resultsList.getSize().width+1, resultsList.getSize().height+1);
                resultsList.validate();
                resultsList.repaint();
            unfreezeRepaints();
        }
    }

    /**
     * Rebuilds the form picker from whichever forms the checkbox currently allows.
     */
    public void updateBySearchContext()
    {
        Enumeration pForms = getFormsBySearchContext();
        updateFormList(pForms);
    }

    /**
     * Returns null when there is no coordinator, or when searching by context and the coordinator
     * has no default context. Otherwise it returns the coordinator's forms when global, or the
     * default context's forms.
     */
    public Enumeration getFormsBySearchContext()
    {
        if (getSearchCoordinator() == null)
            return null;
        if (!isSearchByContext())
            return getSearchCoordinator().getSupportedEntryForms();
        if (getSearchCoordinator().getDefaultSearchContext() == null)
            return null;
        else
            return getSearchCoordinator().getDefaultSearchContext().getSupportedEntryForms();
    }

    public void updateFormList(Enumeration aEnumeration)
    {
        freezeRepaints();
        findWhatChoice.removeAll();
        SearchCriteriaEntryForm pForm = null;
        // A null enumeration clears the shown form; freeze is undone before this early return.
        if (aEnumeration == null)
        {
            setCurrentForm((SearchCriteriaEntryForm)null);
            unfreezeRepaints();
            return;
        }
        for (int i = 0; aEnumeration.hasMoreElements(); i++)
        {
            SearchCriteriaEntryForm pCandidate = (SearchCriteriaEntryForm)aEnumeration.nextElement();
            // The first element becomes current even when it is null, and null elements are not
            // added to the picker.
            if (i == 0)
                pForm = pCandidate;
            if (pCandidate != null)
                findWhatChoice.add(pCandidate.getName());
        }

        // An empty enumeration leaves pForm null, so no form is shown.
        setCurrentForm(pForm);
        if (findWhatChoice.getItemCount() == 1)
        {
        }

        unfreezeRepaints();
    }

    /**
     * Maps a picker index to a form by fetching the enumeration again and advancing it aIndex + 1
     * times. For example, index 2 takes three elements and keeps the third; index -1 skips the
     * loop and clears the form. The index must not go past the enumeration's end.
     */
    public void setCurrentForm(int aIndex)
    {
        
        Enumeration pForms = getFormsBySearchContext();
        SearchCriteriaEntryForm pSearchForm = null;
        for (int i = 0; i <= aIndex; i++)
            pSearchForm = (SearchCriteriaEntryForm)pForms.nextElement();

        setCurrentForm(pSearchForm);
    }

    public void setCurrentForm(SearchCriteriaEntryForm aForm)
    {
        // Reselecting the shown form does nothing, so it is not removed and added again.
        if (aForm == getCurrentForm())
            return;
        // The outgoing form's link back to this panel is dropped before it leaves the container.
        if ((entryFormContainer.getComponentCount() > 0) && (entryFormContainer.getComponent(0) instanceof SearchCriteriaEntryForm))
            ((SearchCriteriaEntryForm)entryFormContainer.getComponent(0)).setSearchUserInterface(null);
        freezeRepaints();
        entryFormContainer.removeAll();
        if (aForm != null)
        {
            entryFormContainer.add(aForm);
            // The picker is matched by form name, so two forms with one name select the first
            // entry.
            findWhatChoice.select(aForm != null ? aForm.getName() : null);
            aForm.setSearchUserInterface(this);
            aForm.invalidate();
            doLayout();
        } else
        {
            entryFormContainer.validate();
        }
        repaint();
        // Set before validateComponentState, which reads getCurrentForm.
        currentForm = aForm;
        validateComponentState();
        unfreezeRepaints();
    }

    public SearchCriteriaEntryForm getCurrentForm()
    {
        return currentForm;
    }

    /**
     * Needs a coordinator and a current form; Find is enabled only when both exist.
     */
    public void performSearch()
    {
	freezeRepaints();
        setResultsVisible(true);
        // searching is set before validateComponentState, so that call enables Stop and the list
        // after setEnabled(false).
        searching = true;
        setEnabled(false);
        setBusy(true);
        validateComponentState();
        // A null context from getSearchContext means a global search; the new executor replaces
        // the old one, whose results may be disposed.
        setSearchExecutor(getSearchCoordinator().executeSearch(getCurrentForm().getCriteria(), getSearchContext()));
        // The panel listens to each executor for state events, which end busy mode in
        // propertyChange.
        getSearchExecutor().addPropertyChangeListener(this);
	unfreezeRepaints();
    }

    /**
     * Only asks the executor to cancel; the searching flag stays set until a state 1 or 2 event
     * arrives.
     */
    public void stopSearch()
    {
        if (isSearching())
            getSearchExecutor().cancelSearch();
        validateComponentState();
    }

    /**
     * setResultsVisible needs a current form, so this is safe to call only while one is shown.
     */
    public void clearFields()
    {
        if (getCurrentForm() != null)
            getCurrentForm().clearForm();
        validateComponentState();
        setResultsVisible(false);
    }

    /**
     * Hides the panel and blocks searching until openSearchWindow runs with a coordinator set.
     */
    public void cancelSearch()
    {
        stopSearch();
        setVisible(false);
        searchable = false;
    }

    public boolean isSearchable()
    {
        return searchable;
    }

    public void openSearchWindow()
    {
        if (searchCoordinator != null)
        {
            searchable = true;
            setVisible(true);
        }
    }

    public boolean isSearching()
    {
        return searching;
    }

    public void setSearchByContext(boolean aSearchByContext)
    {
        contextCheckbox.setState(aSearchByContext);
        updateBySearchContext();
    }

    public boolean isSearchByContext()
    {
        return contextCheckbox.getState();
    }

    /**
     * Lays out the panel, results and entry form again after showing or hiding results; a current
     * form is required.
     */
    public void setResultsVisible(boolean isVisible)
    {
	freezeRepaints();
        resultsContainer.setVisible(isVisible);
	doLayout();
	resultsContainer.doLayout();
        resultsList.validate();
        resultsList.repaint();
        entryFormContainer.doLayout();
        getCurrentForm().doLayout();
	repaint();
	unfreezeRepaints();
    }

    public boolean isResultsVisible()
    {
        return resultsContainer.isVisible();
    }

    /**
     * Null means a global search; otherwise the coordinator's default context, which may itself be
     * null.
     */
    public SearchContext getSearchContext()
    {
        if (isSearchByContext())
            return getSearchCoordinator().getDefaultSearchContext();
        else
            return null;
    }

    /**
     * The old executor's results are disposed only when it is in state 2, the only state in which
     * results are read.
     */
    public void setSearchExecutor(SearchExecutor aSearchExecutor)
    {
        if ((searchExecutor != null) && (searchExecutor.getSearchExecutionState() == 2))
            searchExecutor.getResults().dispose();
        searchExecutor = aSearchExecutor;
    }

    public SearchExecutor getSearchExecutor()
    {
        return searchExecutor;
    }

    public String getNoResultText()
    {
        return noResultText;
    }

    public void setNoResultText(String aNoResultText)
    {
        noResultText = aNoResultText;
    }

    public String getInProgressText()
    {
        return inProgressText;
    }

    public void setInProgressText(String aInProgressText)
    {
        inProgressText = aInProgressText;
    }

    /**
     * Set through setSearchCoordinator, which also moves this panel's listener registration.
     */
    private SearchCoordinator searchCoordinator;
    protected LWContainer findWhatContainer;
    protected LWLabel findWhatLabel;
    protected LWChoice findWhatChoice;
    protected LWContainer entryFormContainer;
    protected LWContainer buttonsContainer;
    /**
     * Copy of the constraints for the buttons column.
     */
    protected GridBagConstraints buttonsGBC;
    protected PaddedPushButton stopButton;
    protected PaddedPushButton findNowButton;
    protected PaddedPushButton newSearchButton;
    protected LWCheckbox contextCheckbox;
    protected LWContainer resultsContainer;
    protected LWLabel resultsLabel;
    protected LWDataSourceList resultsList;
    protected LWContainer goContainer;
    protected PaddedPushButton goButton;
    /**
     * Copy of the constraints for the results row.
     */
    protected GridBagConstraints resultsGBC;
    LWContainer cursorContainer;
    private SearchCriteriaEntryForm currentForm;
    /**
     * True once a coordinator is attached or the window is opened; cancelSearch sets it back to
     * false.
     */
    private boolean searchable = false;
    /**
     * True from performSearch until a state 1 or 2 event; while true, the list shows only the
     * in-progress text.
     */
    private boolean searching = false;
    /**
     * Last executor started; ResultsDataSource and OurActionListener read its state and results.
     */
    private SearchExecutor searchExecutor;
    /**
     * Shown as the single list row when there are no results to show.
     */
    private String noResultText = "Nothing found...";
    private String inProgressText = "Searching...";
    protected ResultsDataSource resultsDataSource = new ResultsDataSource();
    protected OurActionListener ourActionListener = new OurActionListener();

    /**
     * Takes the larger of preferred and minimum size in each direction. For example, a preferred
     * size of 300x200 and a minimum of 320x150 give 320x200.
     */
    public Dimension getPreferredSize()
    {
	// make sure we don't freak out by being fit too small...
        Dimension pPreferred = super.getPreferredSize();
	Dimension pMin = super.getMinimumSize();
	return new Dimension(Math.max(pMin.width, pPreferred.width), Math.max(pMin.height, pPreferred.height));
    }
    protected class PaddedPushButton extends PushButton
    {
        public PaddedPushButton(String str)
        {
            super(str);
        }

        
        /**
         * Widens narrow buttons to 75 pixels; a 60-pixel button becomes 75 wide, and a 90-pixel
         * one stays 90.
         */
        public Dimension getPreferredSize()
        {
            Dimension d = super.getPreferredSize();
            return new Dimension(Math.max(75, d.width), d.height);
        }

    }

    protected class OurActionListener
        implements ActionListener
    {

        /**
         * Launches the selected result only when no search is running, the executor is in state 2
         * and it holds at least one result; otherwise the action is ignored.
         */
        public void actionPerformed(ActionEvent actionEvent)
        {
            if (isSearching())
                return;
            if ((getSearchExecutor() != null) && (getSearchExecutor().getSearchExecutionState() == 2))
            {
                if (getSearchExecutor().getResults().getSearchResultCount() == 0)
                    return;
                else
                    getSearchExecutor().getResults().launchSearchResult(resultsList.getSelectedIndex());
            } else
            {
                return;
            }
        }

    }

    /**
     * Read-only list model. A placeholder row stands in when there are no real results, so the
     * list always has at least one row.
     */
    protected class ResultsDataSource
        implements OneDDataSource
    {

        public void addDataSourceListener(OneDDataSourceListener listener)
        {
            listeners.addElement(listener);
        }

        /**
         * getData and getItemCount follow the same cases, so the placeholder text is always row 0
         * of a one-row list.
         */
        public Object getData(int aRow)
        {
            if (isSearching())
                return getInProgressText();
            if ((getSearchExecutor() != null) && (getSearchExecutor().getSearchExecutionState() == 2))
                if (getSearchExecutor().getResults().getSearchResultCount() == 0)
                    return getNoResultText();
                else
                    return getSearchExecutor().getResults().getSearchResultTitle(aRow);
            else
                return getNoResultText();
        }

        /**
         * For example, 0 results give a count of 1 showing the no-result text, and 5 results give
         * 5 result titles.
         */
        public int getItemCount()
        {
            if (isSearching())
                return 1;
            if ((getSearchExecutor() != null) && (getSearchExecutor().getSearchExecutionState() == 2))
                if (getSearchExecutor().getResults().getSearchResultCount() == 0)
                    return 1;
                else
                    return getSearchExecutor().getResults().getSearchResultCount();
            else
                return 1;
        }

        public void removeDataSourceListener(OneDDataSourceListener listener)
        {
            listeners.removeElement(listener);
        }

        /**
         * The list is read-only; any write throws.
         */
        public void setData(int i, Object obj)
        {
            throw new IllegalAccessError("Told you not to use this");
        }

        /**
         * One event is sent to every registered listener through invalidateItems.
         */
        public void fireDataSourceEvent()
        {
            OneDDataSourceEvent e = new OneDDataSourceEvent(this, 2003, 1, 0x7fffffff);
            for (int i = 0; i < listeners.size(); i++)
                ((OneDDataSourceListener)listeners.elementAt(i)).invalidateItems(e);

        }

        /**
         * Duplicates are allowed; removeElement drops only the first match.
         */
        private Vector listeners;

        protected ResultsDataSource()
        {
            listeners = new Vector(5);
        }
    }

}
