package oracle.apps.wps.gantt.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.Collator;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeline.Rule;
import oracle.apps.fnd.gantt.timeline.TodayRule;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.loadGraph.LoadGraphExecutor;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.gantt.client.backend.FiniteScheduler;
import oracle.apps.wps.gantt.client.scheduleShopfloor.ShopfloorScheduler;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.bali.share.sort.Sort;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuAdapter;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.NumberTextField;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarEvent;

/**
 * Handles actions for the Scheduler Workbench.  Menu items in the menu
 * bar, toolbars items, popup menus, property windows and various other
 * components and subcomponents all end up getting hooked into this
 * adapter as listeners for actions.
 */
public class SchedulerWorkbenchAction extends LWPopupMenuAdapter
                                      implements ActionListener,
                                                 ToolBarActionListener,
                                                 PropertyChangeListener
{
    public static final String RCS_ID =
        "$Header: SchedulerWorkbenchAction.java 120.0 2005/05/24 18:14:23 appldev noship $";

    // The workbench on which this action handler is operating on.
    private SchedulerWorkbench workbench;

    /**
     * Message strings with default values.  They are replaced from the
     * message dictionary unless the workbench runs on fake data.
     */
    protected static String OK_BUTTON = "OK<u>";
    protected static String WINDOW_TITLE = "About Manufacturing Scheduling Workbench<u>";
    protected static String ABOUT_TEXT = "About Mfg Wkbch <u>";

    //  the help target for Workbench
    private static final String WPS_GANTT_HELP_TARGET = "MFGWKBNCH";

    //  the shopfloor scheduler reference
    private ShopfloorScheduler shopfloorScheduler = null;

    // whether a finite scheduler run is in progress
    private boolean fsInProgress = false;

    /**
     * Constructs the action handler for the given workbench.
     */
    public SchedulerWorkbenchAction(SchedulerWorkbench workbench)
    {
        this.workbench = workbench;

        if (!this.workbench.isFakeData())
        {
            initMessageStrings();
        }
    }

    /**
     * Initializes User Interface Messages from the Message Dictionary.
     */
    private void initMessageStrings()
    {
        MessageDictionary msgDict = workbench.getUserContext().getMessageDictionary();

        OK_BUTTON = msgDict.getMessageText("FND", "HE_OK");
        WINDOW_TITLE = msgDict.getMessageText("WPS", "ABOUT_SCHEDULING_WORKBENCH");

        ABOUT_TEXT = msgDict.getMessageText("WPS", "SCHEDULER_WORKBENCH_TITLE") +
                     "\n" +
                     msgDict.getMessageText("FND", "VERSION_COPYRIGHT");

    }

    // Implementation of ToolBarActionListener interface:
    public void toolBarItemActionPerformed(ToolBarEvent e)
    {
        int itemID = e.getItem().getID();

        if (itemID == SchedulerWorkbenchToolbar.SAVE_BUTTON)
        {
            _commitTransaction();
        }
        else if (itemID == SchedulerWorkbenchToolbar.REFRESH_BUTTON)
        {
            _rollbackTransaction();
        }
        else if (itemID == SchedulerWorkbenchToolbar.AUTOMATIC_MANUAL_BUTTON)
        {
            boolean toggled = ((ToolBarCheck) e.getItem()).getState();

            // 1 = automatic, 0 = manual drag and drop mode
            workbench.setDragAndDropMode(
                (toggled == true)
                    ? 1
                    : 0);

            // Encapsulated in a separate function since this is used
            // several times.
            setRules();

        }
        else if (itemID == SchedulerWorkbenchToolbar.RELOAD_BUTTON)
        {
            _launchFiniteScheduler();
        }
        else if (itemID == SchedulerWorkbenchToolbar.SHOW_GRAPH_BUTTON)
        {
            boolean toggled = ((ToolBarCheck) e.getItem()).getState();

            _showHideResourceLoad(toggled);
            workbench.getToolbar().getItemById(
                SchedulerWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).setEnabled(toggled && !workbench.getResourceLoadGraph().isLoading());
        }
        else if (itemID == SchedulerWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON)
        {
            _postAndFetchResourceLoad();
        }
        else if (itemID == SchedulerWorkbenchToolbar.TODAY_BUTTON)
        {
            hopTime(workbench.getUserContext().getSysdate());
        }
    }

    /**
     * Set the gantt and tree rules.
     */
    public void setRules()
    {
        // Move the today rule so that display time becomes sysdate.
        long sysdate = workbench.getUserContext().getSysdate();
        // The offset is the gap between the server sysdate and the local clock, so the rules sit
        // at server time even when the client clock is set differently.
        long origDateOffset = sysdate - System.currentTimeMillis();

        // set the new today rule
        TodayRule guiNowRule = new TodayRule(
            workbench.getTimelineManager(),
            origDateOffset,
            1.0);
        guiNowRule.setColor(new Color(200, 0, 200));
        guiNowRule.setWidth(2);

        // Place the horizon rule at the end of the scheduling horizon
        long horizonMSecs = workbench.getBootstrap().getHorizon() * 24 * 60 * 60 * 1000;

        TodayRule horizRule = new TodayRule(
            workbench.getTimelineManager(),
            horizonMSecs + origDateOffset,
            1.0);
        horizRule.setColor(new Color(0x914144));
        horizRule.setWidth(2);

        // Mode 1 (automatic) shows both the today rule and the horizon rule; mode 0 (manual) shows
        // only the today rule. Any other mode leaves the time browser rules unchanged.
        if (workbench.getDragAndDropMode() == 1)
        {
            workbench.getTimeBrowser().setRules(
                new Rule[] {guiNowRule, horizRule});
        }
        else if (workbench.getDragAndDropMode() == 0)
        {
            workbench.getTimeBrowser().setRules(
                new Rule[] {guiNowRule});
        }

        // The timeline copies whatever the time browser now holds, so it also keeps its old rules
        // when the mode is neither 0 nor 1.
        workbench.getTimeline().setRules(workbench.getTimeBrowser().getRules());
        workbench.getTimeline().repaint();
    }

    /**
     * Move the gantt to the given date if it is not already there.
     * @param newTime  new date
     */
    protected void hopTime(long newTime)
    {
        // The old start is read before the new one is set so the jump distance can be measured
        // afterwards.
        long oldTime = workbench.getTimelineManager().getStartingTime();
        workbench.getTimelineManager().setStartingTime(newTime);

        // provide optimization by ignoring the request
        // if new time is not disjoint with current view
        if (Math.abs(newTime - oldTime) * workbench.getTimelineManager().getScale() <
            workbench.getTimeBrowser().getSize().width)
        {
            return;
        }

        // disable the today and goto buttons while recalculating
        workbench.freezeRepaints();

        // Today and goto stay disabled until the hopper thread's finally block turns them back on,
        // so a second jump cannot start while one is running.
        workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.TODAY_BUTTON).
            setEnabled(false);

        workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).
            setEnabled(false);

        workbench.unfreezeRepaints();

        // The recalculation runs off the calling thread, so this method returns before the view is
        // rebuilt.
        new Thread("Toolbar hopper thread")
        {
            public void run()
            {
                try
                {
                    // Only sort order 2 as the first key leads to a rebuild of the browser manager
                    // from a new root chunk; any other order only needs a repaint.
                    if (workbench.getFilter().getFilterCriteria().getSortOrder()[0] ==
                        2)
                    {
                        // A key of -1 is used here as the root chunk of the rebuilt tree.
                        JobPrimaryKey jPrimaryKey = new JobPrimaryKey(-1L);

                        JobComparableChunk rootChunk = new JobComparableChunk(jPrimaryKey);

                        rootChunk.initProperties(
                            workbench.getFilter().getFilterCriteria().getSortOrder());
                        rootChunk.setOrderStartingTime(
                            workbench.getTimelineManager().getStartingTime(),
                            workbench.getFilter().getFilterCriteria().getSortOrder());

                        ((SchedulerWorkbenchImpl) workbench).initializeBrowserManager(rootChunk, 0.0, false);
                    }
                    else
                    {
                        workbench.freezeRepaints();

                        // repaint both the browsers instead of recalculate
                        workbench.getTimeBrowser().repaint();
                        workbench.getTimeline().repaint();

                        workbench.unfreezeRepaints();
                    }
                }
                catch (Exception e)
                {
                    // Any failure is shown to the user, and the finally block still re-enables the
                    // buttons.
                    workbench.getExceptionHandler().displayException(true, e);
                }
                finally
                {
                    workbench.freezeRepaints();

                    workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.TODAY_BUTTON).
                        setEnabled(true);

                    workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).
                        setEnabled(true);

                    workbench.unfreezeRepaints();
                }
            }
        }.start();
    }

    //--------------------------------------------------------------------------------
    // Implementation of ActionListener interface:
    //--------------------------------------------------------------------------------

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source instanceof LWMenuItem)
        {
            String action = e.getActionCommand();

            // For now, only the menu has access to the edit menu items.  It
            // will have to make sure that the buttons are enabled appropriately.
            if      (action == "commit")
            {
                _commitTransaction();
            }
            else if (action == "rollback")
            {
                _rollbackTransaction();
            }
            else if (action == "quit")
            {
                // When the workbench runs inside Forms, closing the region is all that happens;
                // otherwise nothing else ends the VM.
                workbench.closeRegion();

                // If the workbench is not running from Forms, then there will
                // not be any region being destroyed for it; instead, we should
                // just exit the Java VM.  Explicitly call the exit(0) method.
                if (!workbench.isRunningFromForms())
                {
                    // The workbench is not running from forms.  Initiate
                    // the exit sequence the programmatic way.
                    System.exit(0);
                }
            }
            else if (action == "cut")
            {
                // Find focused component - has to be a CommonText
                LWComponent component = LWComponent.getFocusedComponent();

                // The check also refreshes the Cut item's enabled state, and the cast below runs
                // only when the component is an LWCommonText.
                if (checkIfComponentIsCutable(component))
                {
                    ((LWCommonText) component).cut();
                }
            }
            else if (action == "copy")
            {
                // Find focused component - has to be a CommonText
                LWComponent component = LWComponent.getFocusedComponent();

                if (checkIfComponentIsCopyable(component))
                {
                    ((LWCommonText) component).copy();
                }
            }
            else if (action == "paste")
            {
                // Find focused component - has to be a CommonText
                LWComponent component = LWComponent.getFocusedComponent();

                if (checkIfComponentIsPastable(component))
                {
                    ((LWCommonText) component).paste();
                }
            }
            else if (action == "clear")
            {
                // Find focused component - has to be a CommonText
                LWComponent component = LWComponent.getFocusedComponent();

                if (checkIfComponentIsClearable(component))
                {
                    ((LWCommonText) component).clear();
                }
            }
            else if (action == "select all")
            {
                // Find focused component - has to be a CommonText
                LWComponent component = LWComponent.getFocusedComponent();

                if (checkIfComponentIsSelectable(component))
                {
                    ((LWCommonText) component).selectAll();
                }
            }

            // This chain starts a new if, so a command handled above is still compared again here;
            // each command only matches once.
            if (action.equals("refresh load graph"))
            {
                _postAndFetchResourceLoad();
            }
            else if (action == "filter")
            {
                workbench.setRegionLocallyBusy(true);
                workbench.getFilter().getInterface().show();
            }

            // Every callForm below is passed this one placeholder argument.
            String[] args = new String[] {new String("dummy")};

            if (action.equals("finite scheduler"))
            {
                _launchFiniteScheduler();
            }
            else if (action.equals("schedule discrete jobs"))
            {
                _launchShopfloorScheduler();
            }
            else if (action.equals("adjust resource capacity"))
            {
                workbench.callForm("BOM_DEPARTMENT", args);
            }

            if (action.equals("view all exceptions"))
            {
                workbench.getExceptionViewer().getAllExceptionsInterface().openRegion();
            }

            // Only an OurRadioMenu is given the "window item" command, in _addWindowItem, so the
            // cast holds for items built there.
            if (action.equals("window item"))
            {
                ((OurRadioMenu) source).window.setActive(true);
            }

            // Calling forms to display job related info
            if (action.equals("discrete jobs"))
            {
                // Entity type 1 opens the discrete job form and 6 the work order form; any other
                // type opens nothing.
                if (((SchedulerWorkbenchImpl) workbench).getEntityType() ==
                        1)
                {
                    workbench.callForm("WIP_DISCRETE_JOB", args);
                }
                else if (((SchedulerWorkbenchImpl) workbench).getEntityType() ==
                        6)
                {
                    workbench.callForm("EAM_WORK_ORDER", args);
                }
            }
            else if (action.equals("wip parameters"))
            {
                workbench.callForm("WIP_PARAMETER", args);
            }
            // discrete workstation info
            else if (action.equals("discrete workstation"))
            {
                // The workstation form is opened only for entity type 1.
                if (((SchedulerWorkbenchImpl) workbench).getEntityType() == 1)
                {
                    workbench.callForm("WIP_DISCRETE_WORKSTATION", args);
                }
            }
            else if (action.equals("supply demand"))
            {
                workbench.callForm("INV_ITEM_SUPPLY_DEMAND", args);
            }

            if (action.equals("Help About"))
            {
                AboutWindow aw = new AboutWindow();

                // Open the window
                aw.pack();
                aw.setVisible(true);
                aw.setActive(true);
            }
            if (action.equals("Help Library"))
            {
                workbench.showURL("WPS", WPS_GANTT_HELP_TARGET);
            }
            else if (action == "dump")
            {
                // This is a debug feature.  It is not publicly known about.
                // It uses non-translatable messages.

                Debug.println("****************************************************************");
                Debug.println("Dumping client side cache.  The transaction will not be affected.");

                // The region stays busy while the cache is cleared and the view repainted, and is
                // released afterwards.
                workbench.setRegionLocallyBusy(true);

                workbench.getCacheSupport().getCache().clear();

                Debug.println("Cache dumped!");
                Debug.println("Done!");

                workbench.repaint();
                workbench.setRegionLocallyBusy(false);

                Debug.println("****************************************************************");
            }
            else if (action == "writeback")
            {
                // This is a debug feature.  It is not publicly known about.
                // It uses non-translatable messages.

                Debug.println("****************************************************************");
                Debug.println("Writing back. The transaction will not be affected.");

                workbench.setRegionLocallyBusy(true);

                try
                {
                    // Write-back failures come back as a returned Throwable or as a thrown
                    // exception; both only print a stack trace.
                    Throwable tr = workbench.getBackend().getTransaction().writeBackChanges();

                    if (tr != null)
                    {
                        tr.printStackTrace();
                    }
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }

                Debug.println("Done!");

                workbench.repaint();
                workbench.setRegionLocallyBusy(false);

                Debug.println("****************************************************************");
            }
            else if (action == "printJob")
            {
                // This is a debug feature.  It is not publicly known about.
                // It uses non-translatable messages.

                final LWWindow quickPopup = new LWWindow(WindowType.DIALOG,
                    workbench.getMainWindow(), false);

                quickPopup.setTitle("DEBUG: Print job contents");

                LWLabel label = new LWLabel("Enter the WIP Entity ID for the job to display.");

                final NumberTextField job = new NumberTextField();

                job.setDataType(Long.class);

                LWButton button = new LWButton("Print Job");

                button.addActionListener(
                    new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // An empty number field leaves the popup open. Otherwise the popup is
                            // hidden and removed and the region released before the dump runs.
                            if (job.getNumber() == null)
                            {
                                return;
                            }

                            quickPopup.setVisible(false);
                            workbench.getDesktop().removeWindow(quickPopup);
                            workbench.setRegionLocallyBusy(false);
                            workbench.getBackend().getDebug().
                                dumpJobEverywhere(new JobPrimaryKey(
                                    job.getNumber().longValue()));
                        }
                    });

                LWContainer content = new LWContainer();

                content.setLayout(new BorderLayout());
                content.add(label, BorderLayout.NORTH);
                content.add(job, BorderLayout.CENTER);
                content.add(button, BorderLayout.SOUTH);

                quickPopup.setContent(content);

                // The region is marked busy until the Print Job button releases it; closing the
                // popup any other way does not release it.
                workbench.setRegionLocallyBusy(true);
                workbench.getDesktop().addWindow(quickPopup);
                quickPopup.pack();
                quickPopup.setVisible(true);
            }
            else if (action == "listJobs")
            {
                // This is a debug feature.  It is not publicly known about.
                // It uses non-translatable messages.

                Debug.println("****************************************************************");
                Debug.println("Listing all jobs in the client's cache.");

                Debug.println("****************************************************************");
            }
            else if (action == "listJobsAndSubelements")
            {
                // This is a debug feature.  It is not publicly known about.
                // It uses non-translatable messages.

                Debug.println("****************************************************************");
                Debug.println("Listing all jobs in the client's cache, with subelements.");

                Debug.println("****************************************************************");
            }
            else if (action == "clearOrdering")
            {
                // Drop the ordering discovery information from the cache.

                // This is a debug feature.  It is not publicly known about.
                // It uses non-translatable messages.

                Debug.println("Dropping ordering information");

                try
                {
                    workbench.getCacheSupport().getCacheManager().clearDiscovery();
                }
                catch (Exception e2)
                {
                    Debug.println("Exception found while dumping ordering information");
                    e2.printStackTrace();
                }
            }
            else if (action == "clearUIChunks")
            {
                // Drop the user interface state from the cache.

                // This is a debug feature.  It is not publicly known about.
                // It uses non-translatable messages.

                Debug.println("Dropping UI information");

                try
                {
                    workbench.getCacheSupport().getCacheManager().clearUIState();
                }
                catch (Exception e2)
                {
                    Debug.println("Exception found while dumping UI information");
                    e2.printStackTrace();
                }
            }
            else if (action == "recalculateGantt")
            {
                Debug.println("Recalculating Gantt...");

                workbench.getTimeBrowser().recalculateAndUnfreeze();
            }
            else if (action == "recalculateTree")
            {
                Debug.println("Recalculating Tree...");

                workbench.getTreeBrowser().recalculateAndUnfreeze();
            }
            else if (action == "recalculateAll")
            {
                Debug.println("Recalculating all...");

                workbench.getBrowserManager().recalculateAndUnfreeze();
            }
        }
    }


    //--------------------------------------------------------------------------------
    // Implementation of PropertyChangeListener interface:
    //--------------------------------------------------------------------------------
    public void propertyChange(PropertyChangeEvent e)
    {
        // Compared by reference with the library constant, so the event must carry that same
        // string instance.
        if (e.getPropertyName() == LWCheckboxMenuItem.PROPERTY_STATE)
        {
            String action =
                ((LWMenuItem) e.getSource()).getActionCommand();

            // A checkbox state change is expected to carry a Boolean new value; anything else
            // fails the cast.
            boolean newState = ((Boolean) e.getNewValue()).booleanValue();

            if (action.equals("bar inspector"))
            {
                _setBarInspector(newState);
            }
            else if (action.equals("toggle load graph"))
            {
                _showHideResourceLoad(newState);
                ((ToolBarCheck) workbench.getToolbar().getItemById(
                    SchedulerWorkbenchToolbar.SHOW_GRAPH_BUTTON)).
                    setState(workbench.getResourceLoadGraph().isRegionVisible());
                workbench.getToolbar().getItemById(
                    SchedulerWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).setEnabled(newState && !workbench.getResourceLoadGraph().isLoading());
            }
            else if (action.equals("manual dnd mode"))
            {
                // Repeated events with an unchanged value are ignored so the toolbar toggle is not
                // set again.
                if (e.getNewValue().equals(e.getOldValue()))
                {
                    return;
                }

                // Turning the item off does nothing here; only selecting a mode changes it, and
                // the toolbar check is kept in step with it.
                if (newState == true)
                {
                    workbench.setDragAndDropMode(0);

                    ((ToolBarCheck) workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.AUTOMATIC_MANUAL_BUTTON)).setState(false);
                }
            }
            else if (action.equals("automatic dnd mode"))
            {
                if (e.getNewValue().equals(e.getOldValue()))
                {
                    return;
                }

                if (newState == true)
                {
                    workbench.setDragAndDropMode(1);

                    ((ToolBarCheck) workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.AUTOMATIC_MANUAL_BUTTON)).setState(true);
                }
            }
        }
    }


    //--------------------------------------------------------------------------------
    // Implementation of LWPopupMenuListener methods - we need to be told when a
    // menu has popped up and popped down so we can enable/disable menu items
    // and fill in window lists.
    //--------------------------------------------------------------------------------
    public void menuPoppedDown(LWPopupMenuEvent ev)
    {
        // Get the popup menu invoker
        String eventMessage = ((LWMenuItem) ev.getMenuInvoker()).getActionCommand();

        // The window submenu is emptied on close and rebuilt by fillInWindowMenu each time it
        // opens, so it never lists closed windows.
        if (eventMessage.equals("window"))
        {
            ((SchedulerWorkbenchMenu) workbench.getMenu()).windowSubMenu.removeAll();
        }
    }

    // More toggle menu support
    public void menuPoppingUp(LWPopupMenuEvent ev)
    {
        // Get the popup menu invoker
        String eventMessage = ((LWMenuItem) ev.getMenuInvoker()).getActionCommand();

        if (eventMessage.equals("edit"))
        {
            // Find focused component - has to be a CommonText
            LWComponent component = LWComponent.getFocusedComponent();

            // The return values are ignored; the calls are made only to set the Edit items'
            // enabled states for the focused component.
            checkIfComponentIsCutable(component);
            checkIfComponentIsCopyable(component);
            checkIfComponentIsPastable(component);
            checkIfComponentIsClearable(component);
            checkIfComponentIsSelectable(component);
        }
        else if (eventMessage.equals("view"))
        {
            // set the bar inspector and load graph toggle items state
            ((SchedulerWorkbenchMenu) workbench.getMenu()).barInspectorItem.setState(
                workbench.getBarInspector().getInterface().isRegionVisible());

            ((SchedulerWorkbenchMenu) workbench.getMenu()).showRLMenuItem.setState(
                workbench.getResourceLoadGraph().isRegionVisible());

            ((SchedulerWorkbenchMenu) workbench.getMenu()).refreshRLMenuItem.setEnabled(
                ((SchedulerWorkbenchMenu) workbench.getMenu()).showRLMenuItem.getState());

            // Refresh stays disabled while the graph is loading, even when the graph is shown.
            if (((SchedulerWorkbenchMenu) workbench.getMenu()).showRLMenuItem.getState() &&
                workbench.getResourceLoadGraph().isLoading())
            {
                ((SchedulerWorkbenchMenu) workbench.getMenu()).refreshRLMenuItem.setEnabled(false);
            }
        }
        // put up the enablement drag and drop modes
        else if (eventMessage.equals("schedule"))
        {
            switch (workbench.getDragAndDropMode())
            {
            case 0:
                ((SchedulerWorkbenchMenu) workbench.getMenu()).manualDnDItem.setState(true);
                ((SchedulerWorkbenchMenu) workbench.getMenu()).automaticDnDItem.setState(false);

                break;

            case 1:
                ((SchedulerWorkbenchMenu) workbench.getMenu()).automaticDnDItem.setState(true);
                ((SchedulerWorkbenchMenu) workbench.getMenu()).manualDnDItem.setState(false);

                break;

            // A mode other than 0 or 1 leaves both radio items cleared.
            default:
                ((SchedulerWorkbenchMenu) workbench.getMenu()).manualDnDItem.setState(false);
                ((SchedulerWorkbenchMenu) workbench.getMenu()).automaticDnDItem.setState(false);
                break;
            } // switch
        }
        else if (eventMessage.equals("tools"))
        {
            // Finite Scheduler is greyed out for a read only org or while FS is loading
            ((SchedulerWorkbenchMenu) workbench.getMenu()).finiteSchedMenuItem.setEnabled(
                !workbench.isReadOnly() && !fsInProgress);

            ((SchedulerWorkbenchMenu) workbench.getMenu()).finiteSchedMenuItem.setLabel(workbench.getBackend().getFiniteScheduler().isLoaded() ? ((SchedulerWorkbenchMenu) workbench.getMenu()).SCHEDULE_RELOAD_FINITE_TEXT : ((SchedulerWorkbenchMenu) workbench.getMenu()).SCHEDULE_LOAD_FINITE_TEXT);
        }
        // add all the windows which are currently visible to the menu
        else if (eventMessage.equals("window"))
        {
            fillInWindowMenu();
        }
        else if (eventMessage.equals("tools"))
        {
            ((SchedulerWorkbenchMenu) workbench.getMenu()).finiteSchedMenuItem.setEnabled(
                !workbench.isReadOnly() && !fsInProgress);

            ((SchedulerWorkbenchMenu) workbench.getMenu()).finiteSchedMenuItem.setLabel(workbench.getBackend().getFiniteScheduler().isLoaded() ? ((SchedulerWorkbenchMenu) workbench.getMenu()).SCHEDULE_RELOAD_FINITE_TEXT : ((SchedulerWorkbenchMenu) workbench.getMenu()).SCHEDULE_LOAD_FINITE_TEXT);
        }
    }


    /*
     * Helper function to fill in the window menu popup with items.
     * These are sorted so that all property windows come first,
     * followed by all other windows whose leader is the main window.
     * Finally are other windows sorted by title.
     */
    private void fillInWindowMenu()
    {
        LWPopupMenu theMenu = ((SchedulerWorkbenchMenu) workbench.getMenu()).windowSubMenu;

        // The menu is cleared again here so the list is rebuilt even if the popdown handler did
        // not run.
        theMenu.removeAll();

        Vector propertyWindows = new Vector();
        Vector mainWindows = new Vector();
        Vector otherWindows = new Vector();

        Desktop desktop = workbench.getMainWindow().getDesktop();

        // Group all visible windows
        for (int i = 0; i < desktop.getWindowCount(); i++)
        {
            LWWindow window = desktop.getWindow(i);

            // skip invisible windows
            if (!window.isVisible())
            {
                continue;
            }
            else if (window instanceof PropertyWindow)
            {
                propertyWindows.addElement(window);
            }
            else if (window.getLeader() == workbench.getMainWindow())
            {
                mainWindows.addElement(window);
} else {
                otherWindows.addElement(window);
}
        }

        // Sort each group of windows by title
        String[] propertyTitles = new String[propertyWindows.size()];
        String[] mainTitles = new String[mainWindows.size()];
        String[] otherTitles = new String[otherWindows.size()];

        int i;

        for (i = 0; i < propertyTitles.length; i++)
        {
            propertyTitles[i] = ((LWWindow) propertyWindows.elementAt(i)).getTitle();
        }

        for (i = 0; i < mainTitles.length; i++)
        {
            mainTitles[i] = ((LWWindow) mainWindows.elementAt(i)).getTitle();
        }

        for (i = 0; i < otherTitles.length; i++)
        {
            otherTitles[i] = ((LWWindow) otherWindows.elementAt(i)).getTitle();
        }

        // Titles are compared with the default locale's Collator, so the order follows the user's
        // language, not raw character codes.
        StringComparator sc = new StringComparator(java.text.Collator.getInstance());

        // indirectQSort returns an index permutation, so the windows are reached through the
        // sorted positions while the vectors keep their order.
        int[] propertyList = Sort.indirectQSort(propertyTitles, propertyTitles.length, sc);
        int[] otherList = Sort.indirectQSort(otherTitles, otherTitles.length, sc);
        int[] mainList = Sort.indirectQSort(mainTitles, mainTitles.length, sc);

        // Add the menu items in order, with a separator between
        // the sets.
        for (i = 0; i < propertyWindows.size(); i++)
        {
            _addWindowItem(theMenu, (LWWindow) propertyWindows.elementAt(propertyList[i]));
        }

        // Separators are added even when a group is empty, so the menu can begin with a separator
        // or show two in a row.
        theMenu.add(new LWMenuSeparator());

        for (i = 0; i < mainWindows.size(); i++)
        {
            _addWindowItem(theMenu, (LWWindow) mainWindows.elementAt(mainList[i]));
        }

        theMenu.add(new LWMenuSeparator());

        for (i = 0; i < otherWindows.size(); i++)
        {
            _addWindowItem(theMenu, (LWWindow) otherWindows.elementAt(otherList[i]));
        }
    }


    /**
     * Helper function to add a menu item for a window.
     */
    private void _addWindowItem(LWPopupMenu theMenu, LWWindow window)
    {
        // The item starts checked for the currently active window, and it keeps the window so that
        // choosing it can bring that window forward.
        OurRadioMenu winMenuItem =
            new OurRadioMenu(window.getTitle(), window.isActive(), window);

        winMenuItem.setImage(window.getFrameIcon());

        winMenuItem.setActionCommand("window item");

        winMenuItem.addActionListener(this);

        theMenu.add(winMenuItem);
    }


    // Little private class needed by the window subMenu - just like a
    // LWRadioButtonMenuItem but holds on to the window it is for.
    private class OurRadioMenu extends LWRadioButtonMenuItem
    {
        public LWWindow window;

        public OurRadioMenu(String title, boolean active, LWWindow window)
        {
            super(title, active);
            this.window = window;
        }
    }

    //--------------------------------------------------------------------------------
    // Protected utility methods:
    //--------------------------------------------------------------------------------

    /**
     * Some simple toggle button helper routines with common behavior:
     */

    // Utility method - for copy
    private boolean isComponentSelectable(LWComponent component)
    {
        // Any LWCommonText counts as copyable and selectable, whether or not it can be edited.
        boolean retVal = true;

        if (!(component instanceof LWCommonText))
        {
            retVal = false;
        }
        else
        {
            LWCommonText text = (LWCommonText) component;
        }

        return retVal;
    }


    // Utility method - for cut, paste and clear at least
    private boolean isComponentEditable(LWComponent component)
    {
        // Cut, paste and clear need a text component that is also editable.
        boolean retVal = true;

        if (!(component instanceof LWCommonText))
        {
            retVal = false;
        }
        else
        {
            // It is currently focused - see if it is editable
            retVal = ((LWCommonText) component).isEditable();
        }

        return retVal;
    }

    private boolean checkIfComponentIsCutable(LWComponent component)
    {
        boolean enabled = isComponentEditable(component);
        ((SchedulerWorkbenchMenu) workbench.getMenu()).cutItem.setEnabled(enabled);

        return enabled;
    }

    private boolean checkIfComponentIsCopyable(LWComponent component)
    {
        boolean enabled = isComponentSelectable(component);
        ((SchedulerWorkbenchMenu) workbench.getMenu()).copyItem.setEnabled(enabled);

        return enabled;
    }

    private boolean checkIfComponentIsPastable(LWComponent component)
    {
        boolean enabled = isComponentEditable(component);

        // Use the Transferable so we know if it can paste text
        if (enabled)
        {
            LWCommonText text = (LWCommonText) component;
            Clipboard clp = Toolkit.getDefaultToolkit().getSystemClipboard();
            // The null argument is the requestor, which the system clipboard does not use.
            Transferable contents = clp.getContents(null);

            if (contents == null)
            {
                enabled = false;
            }
            else
            {
                try
                {
                    // Any failure while checking the clipboard content, including errors, just
                    // disables Paste.
                    enabled = text.isOKToPaste(contents);
                }
                catch (java.lang.Throwable cnfe)
                {
                    enabled = false;
                }
            }
        }

        ((SchedulerWorkbenchMenu) workbench.getMenu()).pasteItem.setEnabled(enabled);

        return enabled;
    }

    private boolean checkIfComponentIsClearable(LWComponent component)
    {
        boolean enabled = isComponentEditable(component);
        ((SchedulerWorkbenchMenu) workbench.getMenu()).clearItem.setEnabled(enabled);

        return enabled;
    }

    private boolean checkIfComponentIsSelectable(LWComponent component)
    {
        boolean enabled = isComponentSelectable(component);
        ((SchedulerWorkbenchMenu) workbench.getMenu()).selectallItem.setEnabled(enabled);

        return enabled;
    }


    //--------------------------------------------------------------------------------
    // Generic execution methods for the action handler
    //--------------------------------------------------------------------------------

    // View menu operations
    private void _setBarInspector(boolean showBarInspector)
    {
        workbench.getBarInspector().getInterface().setRegionVisible(showBarInspector);
    }

    // File menu operations
    private void _commitTransaction()
    {
        // Disable the toolbar and menu items
        workbench.getToolbar().setWorkbenchInModalState(true);
        ((SchedulerWorkbenchMenu) workbench.getMenu()).setWorkbenchInModalState(true);

        // Toolbar and menu stay in modal state until the commit progress reports completion; a
        // progress that never completes leaves them disabled.
        Progress p = workbench.getDataIteratorFactory().commitData();

        workbench.setStatusBarProgress(p, true);

        p.addProgressListener(new ProgressListener()
            {
                public void progressChanged(Progress p)
                {
                    // The listener acts only on completion, so the scrollbars are recentred and
                    // the controls re-enabled once.
                    if (p.isCompleted())
                    {
                        // Need to center the scrollbars
                        SchedulerWorkbenchUtils.centerScrollbars(workbench);

                        // Re-enable the toolbar and menu items
                        workbench.getToolbar().setWorkbenchInModalState(false);
                        ((SchedulerWorkbenchMenu) workbench.getMenu()).setWorkbenchInModalState(false);
                    }
                }
            });
    }

    private void _rollbackTransaction()
    {
        // Disable the toolbar and menu items
        workbench.getToolbar().setWorkbenchInModalState(true);
        ((SchedulerWorkbenchMenu) workbench.getMenu()).setWorkbenchInModalState(true);

        // Rollback follows the same modal pattern as commit, with completion restoring the
        // controls.
        Progress p = workbench.getDataIteratorFactory().rollbackData();

        workbench.setStatusBarProgress(p, true);

        p.addProgressListener(new ProgressListener()
            {
                public void progressChanged(Progress p)
                {
                    if (p.isCompleted())
                    {
                        // Need to center the scrollbars
                        SchedulerWorkbenchUtils.centerScrollbars(workbench);

                        // Re-enable the toolbar and menu items
                        workbench.getToolbar().setWorkbenchInModalState(false);
                        ((SchedulerWorkbenchMenu) workbench.getMenu()).setWorkbenchInModalState(false);
                    }
                }
            });
    }

    private void _postTransaction()
    {
        Progress p = workbench.getDataIteratorFactory().postData();

        workbench.setStatusBarProgress(p, true);

        // This blocks the calling thread until the post is finished.
        ProgressJoiner.waitOnProgress(p);
    }

    /**
     * Show or hide the load graph according to the passed in value
     * @param showGraph whether to display the graph
     */
    private void _showHideResourceLoad(boolean showGraph)
    {
        workbench.showResourceLoad(showGraph);
    }

    /**
     * Fetches the resource load data from the middle tier
     */
    public void fetchResourceLoad()
    {
        _postAndFetchResourceLoad();
    }

    /**
     * Fetch the resource load data from the middle tier
     */
    private void _postAndFetchResourceLoad()
    {
        // Refresh stays disabled from here until the load-graph fetch completes in
        // _fetchResourceLoad.
        workbench.getToolbar().getItemById(
            SchedulerWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).
            setEnabled(false);

        // Let's post any outstanding transactions so peoples' changes
        // will show up in the loading data.
        Progress pData = workbench.getDataIteratorFactory().postData();

        workbench.setStatusBarProgress(pData, true);

        // Just get the data then....
        pData.addProgressListener(new ProgressListener()
            {
                public void progressChanged(Progress p)
                {
                    if (p.isCompleted())
                    {
                        _fetchResourceLoad();
                    }
                }
            });
    }

    private void _fetchResourceLoad()
    {
        LoadGraphExecutor lge = workbench.getResourceLoadGraph().getLoadGraphExecutor();

        workbench.getToolbar().getItemById(
            SchedulerWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).
            setEnabled(false);

        Progress pLG = lge.getLoadData();

        // The reload flag is set right after the fetch is requested.
        lge.setReLoad(true);

        workbench.setStatusBarProgress(pLG, false);

        pLG.addProgressListener(new ProgressListener()
            {
                public void progressChanged(Progress progress)
                {
                    if (progress.isCompleted())
                    {
                        workbench.getResourceLoadGraph().showData();

                        workbench.getToolbar().getItemById(
                            SchedulerWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).
                            setEnabled(true);
                    }
                }
            });
    }

    private Progress _reloadFS(FiniteScheduler fs)
    {
        // The scheduler's reload takes 1 for yes and 2 for no in these flag positions.
        int yes = 1;
        int no  = 2;

        // Currently, we only handle reloads if one particular org
        // is specified.  This will always be true from the workbench.
        return fs.reload(workbench.getOrganizationID(),
                         workbench.getUserContext().getSysdate(),
                         -1L,
                         no,
                         yes);
    }

    /**
     *  Launches the java based finite scheduler
     */
    private void _launchFiniteScheduler()
    {
        final FiniteScheduler fs = workbench.getBackend().getFiniteScheduler();

        // Only one finite scheduler run at a time,
        // so disable these items while it is running.
        workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.RELOAD_BUTTON).setEnabled(false);
        ((SchedulerWorkbenchMenu) workbench.getMenu()).finiteSchedMenuItem.setEnabled(false);

        // The flag keeps the Tools menu item greyed out while the run is in progress, even after
        // that menu is reopened.
        fsInProgress = true;

        new Thread("Action FS launcher thread")
        {
            public void run()
            {
                try
                {
                    // The launch is skipped when the scheduler was launched before; a failed
                    // launch ends the run before any reload.
                    if (!fs.isLaunched())
                    {
                        Progress launchP = fs.launch();

                        workbench.setStatusBarProgress(launchP, false);

                        ProgressJoiner.waitOnProgress(launchP);

                        if (launchP.getThrowable() != null)
                        {
                            // Returning here still runs the finally block, so the controls are
                            // re-enabled.
                            return;
                        }
                    }

                    // Now do the reload
                    Progress reloadP = _reloadFS(fs);

                    workbench.setStatusBarProgress(reloadP, false);

                    // The thread waits for the reload to finish before the pending capacity
                    // exception is cleared.
                    ProgressJoiner.waitOnProgress(reloadP);

                    // we need to wipe out any pending capacity exception
                    // since the data has been cleaned out and reloaded
                    workbench.setPendingCapException(false);
                }
                finally
                {
                    // The run is over, so re-enable these items.
                    workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.RELOAD_BUTTON).setEnabled(true);
                    ((SchedulerWorkbenchMenu) workbench.getMenu()).finiteSchedMenuItem.setEnabled(true);

                    fsInProgress = false;

                    // Change the text to Reload Finite Scheduler
                    if (fs.isLoaded())
                    {
                        // The label changes to "reload" only when the scheduler ended up loaded.
                        workbench.getToolbar().getItemById(SchedulerWorkbenchToolbar.RELOAD_BUTTON).setHelpText(((SchedulerWorkbenchMenu) workbench.getMenu()).SCHEDULE_RELOAD_FINITE_TEXT);
                    }
                }
            }
        }.start();
    }


    //------------------------------------------------------------------------
    // Implementing About Window
    //------------------------------------------------------------------------

    public class AboutWindow extends LWWindow
    {
        // Components in this window
        private LWButton okButton;

        public AboutWindow()
        {
            super(WindowType.DIALOG,
                workbench.getMainWindow(),
                false);

            this.setTitle(WINDOW_TITLE);

            // The window is added to the desktop before its content is built; the caller then
            // packs it and shows it.
            workbench.getDesktop().addWindow(this);

            initComponents();
            layoutComponents();
        }

        private void initComponents()
        {
            // OK Button to close the dialog off
            okButton = new LWButton(OK_BUTTON);

            okButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent ev)
                    {
                        AboutWindow.this.close();
                    }
                });
        }

        private void layoutComponents()
        {
            LWContainer dialogContent = new LWContainer();

            dialogContent.setLayout(new GridBagLayout());

            GridBagConstraints gbc = new GridBagConstraints();

            // Text Area goes at the top and spans 2 columns
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = 2;
            gbc.gridheight = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.insets = new Insets(5, 5, 5, 5);

            LWTextArea text = new LWTextArea(ABOUT_TEXT,
                    10,
                    40);

            text.setEditable(false);

            // The text area spans both columns and takes all extra space, and the OK button sits
            // below it, right-aligned in the second column.
            dialogContent.add(new ScrollBox(text, 0, 0), gbc);

            // That was easy - now the OK button below that, in the second column
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.EAST;
            dialogContent.add(okButton, gbc);

            // And set the dialog content so that we can get some display...
            this.setContent(dialogContent);
        }
    }

    /**
     * Launches the shopfloor scheduler, creating it on first use.
     */
    void _launchShopfloorScheduler()
    {
        // The scheduler is fetched from the workbench once and the same instance is reused on
        // later launches.
        if (shopfloorScheduler == null)
        {
            shopfloorScheduler = (ShopfloorScheduler) workbench.getShopfloorScheduler();
        }

        // Refresh the cancel menu text before starting.
        shopfloorScheduler.setMenuTextCancel(((SchedulerWorkbenchMenu) workbench.getMenu()).SCHEDULE_CANCEL_SHOP_FLOOR_TEXT);
        shopfloorScheduler.start();
    }
}
