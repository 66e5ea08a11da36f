/*
 * Turns toolbar clicks, menu commands, checkbox-state changes and popup-menu events of a resource
 * workbench into actions on that workbench: commit, rollback, refresh, time navigation, load-graph
 * display, scheduler launches, form calls and window activation. Each handler reads a command
 * string or toolbar ID and calls a private helper, which works only through the shared workbench
 * reference. Long work runs off the event thread, either on a new Thread or as a Task on the
 * backend scheduler. Before that work starts, the helpers disable controls or put the toolbar and
 * menu into a modal state, and they undo this when a Progress completes or in a finally block. The
 * Window menu is rebuilt each time it pops up and emptied when it closes.
 */
package oracle.apps.wps.resgantt.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.text.Collator;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.client.loadGraph.LoadGraphExecutor;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.FSReloadReply;
import oracle.apps.wps.components.common.service.FSReloadRequest;
import oracle.apps.wps.resgantt.client.backend.FiniteScheduler;
import oracle.apps.wps.resgantt.client.scheduleShopfloor.ShopfloorScheduler;
import oracle.apps.wps.resgantt.client.scroll.HScrollHandler;
import oracle.bali.share.sort.Sort;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuAdapter;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.print.PrinterUtils;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarEvent;

/**
 * A single instance listens to the toolbar, the menus and the checkbox items, so every handler
 * must first tell its events apart by ID or action command.
 */
public class ResourceWorkbenchAction extends LWPopupMenuAdapter
  implements ActionListener, ToolBarActionListener, PropertyChangeListener {

    public static final String RCS_ID = "$Header: ResourceWorkbenchAction.java 120.0 2005/05/24 17:56:29 builder noship $";

    /**
     * These three defaults are static, so the translated values loaded by any instance replace
     * them for every instance, including the About window.
     */
    protected static String OK_BUTTON                   = "OK<u>";
    protected static String WINDOW_TITLE                = "About Resource Workbench<u>";
    protected static String ABOUT_TEXT                  = "About Mfg Wkbch <u>";
    private   static final String   WPS_GANTT_HELP_TARGET = "MFGWKBNCH";
    /**
     * These two strings are per instance and are used as the capacity-change error and as the
     * status-bar message while a refresh is fetching data.
     */
    protected String CAPEXCEP_SIM_SET_ERROR = "No Simulation Set Defined<u>";
    protected String FETCHING_DATA  = "Fetching data from server... <u>";

    /**
     * Message strings are replaced from the message dictionary only when the workbench runs on
     * real data; with fake data the built-in defaults stay.
     */
    public ResourceWorkbenchAction(ResourceWorkbench w) {
        workbench = w;

        if (!(workbench.isFakeData()))
            initMessageStrings();
    }

    private void initMessageStrings() {
        // translated texts from the user's message dictionary
        MessageDictionary md = workbench.getUserContext().getMessageDictionary();

        OK_BUTTON = md.getMessageText("FND", "HE_OK");
        WINDOW_TITLE = md.getMessageText("WPS", "ABOUT_RESOURCE_WORKBENCH");
        ABOUT_TEXT   = md.getMessageText("WPS", "RESOURCE_WORKBENCH") +"\n"
          + md.getMessageText("FND", "VERSION_COPYRIGHT");
        CAPEXCEP_SIM_SET_ERROR     = md.getMessageText("WPS", "CAPEXCEP_SIM_SET_ERROR");
        FETCHING_DATA   = md.getMessageText("WPS", "FETCHING_DATA");
    }

    //////////////////////////////////////////////
    // Implementation of ToolBarActionListener  //
    //////////////////////////////////////////////
    public void toolBarItemActionPerformed(ToolBarEvent toolBarEvent) {
        // Dispatch is on the numeric item ID, so the IDs in ResourceWorkbenchToolbar must stay
        // distinct; an unknown ID does nothing.
        int id = toolBarEvent.getItem().getID();

        if (id == ResourceWorkbenchToolbar.SAVE_BUTTON) {
            _commitTransaction();
        } else if (id == ResourceWorkbenchToolbar.REVERT_BUTTON) {
            _rollbackTransaction();
        } else if (id == ResourceWorkbenchToolbar.REFRESH_BUTTON) {
            _refresh();
        } else if (id == ResourceWorkbenchToolbar.RELOAD_BUTTON) {
            _launchFiniteScheduler();
        } else if (id == ResourceWorkbenchToolbar.SHOW_GRAPH_BUTTON) {

            // Only the show-graph item is a ToolBarCheck, so the cast is done inside this branch.
            // Its new state drives both the graph region and the refresh-load button.
            ToolBarCheck toggle = (ToolBarCheck) toolBarEvent.getItem();
            boolean on = toggle.getState();
            _showHideResourceLoad(on);
            // Refreshing the load is offered only while the graph is shown and not already
            // loading, which keeps a second load from starting on top of one in progress.
            workbench.getToolbar().getItemById
              (ResourceWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).setEnabled
              (on && !workbench.getResourceLoadGraph().isLoading());
        } else if (id == ResourceWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON) {
            _fetchResourceLoad();
        } else if (id == ResourceWorkbenchToolbar.TODAY_BUTTON) {

            // Today is the user context's system date, not the client clock, so the jump matches
            // the server's notion of now.
            hopTime(workbench.getUserContext().getSysdate());
        }
    }

    public void setRules() {

    }

    //////////////////////////////////////////////
    // Public Methods
    //////////////////////////////////////////////

    public void hopTime(long timeToGoTo) {
        // 1) Reset the starting point of the timeline

        long oldStartTime = workbench.getTimelineManager().getStartingTime();
        // The starting time is moved before the distance check, so even a short hop repositions
        // the timeline at once.
        workbench.getTimelineManager().setStartingTime(timeToGoTo);

        // no refetch when the jump is narrower than the visible time browser
        if (Math.abs(timeToGoTo - oldStartTime) * workbench.getTimelineManager().getScale()
                < workbench.getTimeBrowser().getSize().width) {
            // A jump whose pixel distance is smaller than the browser width returns here without
            // fetching. For example, with scale 0.001 and a width of 800, a jump of 500000 gives
            // 500 pixels, so only the start time changes; a jump of 900000 gives 900 pixels and
            // goes on to fetch.
            return;
        }

        // 2) Scroll to the new time in a separate thread, fetching the data
        //    around it

        workbench.freezeRepaints();
        // Disabling Today and the go-to-date field keeps a second hop from starting while this one
        // fetches. The freeze/unfreeze pair batches the two changes into one repaint.
        workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.TODAY_BUTTON).setEnabled(false);
        workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).setEnabled(false);
        workbench.unfreezeRepaints();

        Thread hopper = new Thread("Toolbar hopper thread") {
                public void run() {
                    try {

                        // The fetch window is centred on the target and reaches DATA_PREFETCH_SIZE
                        // mode units to each side. For example, a unit value of 1000 and a
                        // prefetch size of 10 around a target of 50000 give 40000 to 60000.
                        long minTime = timeToGoTo - workbench.getTimelineUnitHandler().getModeUnitValue() * HScrollHandler.DATA_PREFETCH_SIZE;
                        long maxTime = timeToGoTo + workbench.getTimelineUnitHandler().getModeUnitValue() * HScrollHandler.DATA_PREFETCH_SIZE;

                        workbench.getHScrollHandler().scrollWithDataFetch(minTime, maxTime);

                    } catch (Exception e) {

                        // A failed fetch is reported to the user through the workbench exception
                        // handler instead of ending the thread silently.
                        workbench.getExceptionHandler().displayException(true, e);

                    } finally {
                        // Here is where the GUI gets all consistent again and every thing
                        // refreshed
                       workbench.freezeRepaints();
                       // Running in finally re-enables both controls even when the fetch throws,
                       // so the toolbar cannot stay locked after a failure.
                       workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.TODAY_BUTTON).setEnabled(true);
                       workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).setEnabled(true);
                       workbench.unfreezeRepaints();
                    }
                }
            };

        hopper.start();
    }

    /**
     * Does the same background scroll-and-fetch as hopTime, but does not move the timeline start
     * and does not skip short jumps; it always fetches around fromTime.
     */
    public void createChainFrom(long fromTime) {
        // Scroll to the given time in a separate thread, fetching the data
        // around it

        workbench.freezeRepaints();
        workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.TODAY_BUTTON).setEnabled(false);
        workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).setEnabled(false);
        workbench.unfreezeRepaints();

        // The argument is copied into a final local so the anonymous thread can read it.
        final long time = fromTime;
        Thread hopper = new Thread("Toolbar hopper thread") {
                public void run() {
                    try {

                        // Same window as in hopTime: DATA_PREFETCH_SIZE mode units on each side of
                        // the requested time.
                        long minTime = time - workbench.getTimelineUnitHandler().getModeUnitValue() * HScrollHandler.DATA_PREFETCH_SIZE;
                        long maxTime = time + workbench.getTimelineUnitHandler().getModeUnitValue() * HScrollHandler.DATA_PREFETCH_SIZE;

                        workbench.getHScrollHandler().scrollWithDataFetch(minTime, maxTime);

                    } catch (Exception e) {

                        // Errors go to the exception handler; the finally block still restores the
                        // controls.
                        workbench.getExceptionHandler().displayException(true, e);

                    } finally {
                        // Here is where the GUI gets all consistent again and every thing
                        // refreshed
                         workbench.freezeRepaints();
                         workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.TODAY_BUTTON).setEnabled(true);
                         workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.GOTO_DATE_TEXT_FIELD).setEnabled(true);
                         workbench.unfreezeRepaints();
                    }
                }
            };

        hopper.start();
    }
    //////////////////////////////////////////////
    // Implementation of ActionListener         //
    //////////////////////////////////////////////
    public void actionPerformed(ActionEvent e) {
        // Only LWMenuItem sources are handled; actions from other components fall through with no
        // effect.
        Object source = e.getSource();

        if (source instanceof LWMenuItem) {
            String cmd = e.getActionCommand();

            if (cmd == "commit") {
                _commitTransaction();
            } else if (cmd == "rollback") {
                _rollbackTransaction();
            } else if (cmd == "refresh") {
                _refresh();
            } else if (cmd == "quit") {
                // The region is closed first. The JVM is exited only when the workbench runs on
                // its own, because ending the process would also end a hosting forms session.
                workbench.closeRegion();
                if (!workbench.isRunningFromForms())
                    System.exit(0);
            }

            // The checks below are separate if statements rather than one chain, so every command
            // string is tested against all of them. Each command matches at most one.
            if (cmd.equals("refresh load graph")) {
                _fetchResourceLoad();
            }

            // callForm is given a one-element placeholder argument array; the forms are chosen by
            // name alone.
            String[] argv = new String[1];
            argv[0] = new String("dummy");

            if (cmd.equals("finite scheduler")) {
                // no action for this command
            } else if (cmd.equals("schedule discrete jobs")) {
                // Starts the shop-floor scheduler, which is created lazily and then reused.
                _launchShopfloorScheduler();
            } else if (cmd.equals("adjust resource capacity")) {
                // before opening the window perform a sanity check
                // first check if there is a Simulation set defined
                if (workbench.getSimulationSet() != null) {
                    // open the window
                    workbench.setRegionLocallyBusy(true);
                    // The region is marked busy and the toolbar and menu made modal before the
                    // window opens, so no other command can start while capacity is edited.
                    workbench.getToolbar().setWorkbenchInModalState(true);
                    workbench.getMenu().setWorkbenchInModalState(true);
                    // set the resource info and open the window now
                    new Thread() {
                            public void run() {
                                try {
                                    // The window is given null resource info and then opened on a
                                    // separate thread, so the menu event returns without waiting
                                    // for the window.
                                    workbench.getCapacityChangeWindow().setResourceInfo(null);
                                    workbench.getCapacityChangeWindow().open();
                                } catch (Exception e) {
                                    Debug.printException(e);
                                }
                            }
                        }.start();
                } else {
                    // Without a simulation set the window is not opened and the translated error
                    // is shown instead.
                    workbench.getErrorHandler().displayError(CAPEXCEP_SIM_SET_ERROR);
                }
            }

            if (cmd.equals("view all exceptions")) {
                // open the window
                workbench.getAllExceptionsWindow().getAllExceptionsInterface().openRegion();
            }

            if (cmd.equals("window item")) {
                // Activate the LWWindow linked to this menu item.
                OurRadioMenu menu = (OurRadioMenu) source;
                // Only items built by _addWindowItem carry this command, and they are always
                // OurRadioMenu instances, so the cast holds. Choosing one brings its linked window
                // to the front.
                menu.window.setActive(true);
            }

            // entity type 1 opens the discrete job forms, 6 the work order form
            if (cmd.equals("discrete jobs")) {
                // Entity type 1 opens the discrete job form and type 6 the work order form; any
                // other type does nothing. The cast requires the workbench to be a
                // ResourceWorkbenchImpl.
                if (((ResourceWorkbenchImpl)workbench).getEntityType() == 1){
                    workbench.callForm("WIP_DISCRETE_JOB", argv);
                }else if (((ResourceWorkbenchImpl)workbench).getEntityType() == 6){
                    workbench.callForm("EAM_WORK_ORDER", argv);
                }
            } else if (cmd.equals("wip parameters")) {
                workbench.callForm("WIP_PARAMETER", argv);
            } else if (cmd.equals("discrete workstation")) {
                // The workstation form is offered only for entity type 1; for other types the
                // command is ignored.
                if (((ResourceWorkbenchImpl)workbench).getEntityType() == 1){
                    workbench.callForm("WIP_DISCRETE_WORKSTATION", argv);
                }
            } else if (cmd.equals("supply demand")) {
                workbench.callForm("INV_ITEM_SUPPLY_DEMAND", argv);
            }

            if (cmd.equals("Help About")) {
                // A new About window is built, packed, shown and activated on each request;
                // earlier ones are not reused.
                AboutWindow aboutWin = new AboutWindow(workbench.getMainWindow() );
                aboutWin.pack();
                aboutWin.setVisible(true);
                aboutWin.setActive(true);
            }
            if (cmd.equals("Help Library")) {
                // Opens the online help for the WPS application at the workbench's help target.
                workbench.showURL("WPS", WPS_GANTT_HELP_TARGET);
            }
            if (cmd.equals("printtestaction")) {
                // Prints the workbench through a new off-screen frame with an empty attribute
                // table, using the job name TestJob and scale factors of 1.0.
                BufferedFrame frame = new BufferedFrame();
                Hashtable attr = new Hashtable();
                PrinterUtils.print(workbench, attr, false,
                                   frame,
                                   "TestJob", null, null, null, 1.0,
                                   1.0, 1.0, 1.0);
            }
        }
    }

    //////////////////////////////////////////////
    // Implementation of PropertyChangeListener //
    //////////////////////////////////////////////
    public void propertyChange(PropertyChangeEvent e) {

        // Only checkbox state changes are handled. Their new value is always a Boolean, which
        // makes the unboxing cast valid.
        if (e.getPropertyName() == LWCheckboxMenuItem.PROPERTY_STATE) {
            String cmd = ((LWMenuItem) e.getSource()).getActionCommand();
            boolean newState = ((Boolean)e.getNewValue()).booleanValue();

            if (cmd.equals("toggle load graph")) {

                // After the region is shown or hidden, the toolbar toggle is set from the region's
                // real visibility rather than from newState, so the two controls cannot drift
                // apart.
                _showHideResourceLoad(newState);
                ((ToolBarCheck) workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.SHOW_GRAPH_BUTTON)).setState
                  (workbench.getResourceLoadGraph().isRegionVisible());
                // Same rule as the toolbar toggle: refreshing the load is allowed only while the
                // graph is on and not loading.
                workbench.getToolbar().getItemById
                  (ResourceWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).setEnabled
                  (newState  && !workbench.getResourceLoadGraph().isLoading());
            }
        }
    }

    /////////////////////////////////////////////////
    //  Implementation of LWPopupMenuListener      //
    /////////////////////////////////////////////////
    public void menuPoppedDown(LWPopupMenuEvent event) {
        // The invoking item's action command tells which top-level menu closed.
        String menuCmd = ((LWMenuItem)event.getMenuInvoker()).getActionCommand();

        // The Window submenu is emptied on close because menuPoppingUp rebuilds it on every open;
        // stale items would otherwise hold references to windows that are gone.
        if( menuCmd.equals("window") ) {
            ((ResourceWorkbenchMenu)workbench.getMenu()).windowSubMenu.removeAll();
        }
    }

    /**
     * Menu contents are brought up to date just before the menu shows, so they reflect the state
     * at that moment.
     */
    public void menuPoppingUp(LWPopupMenuEvent event ) {
        //
        // Check if we need to generate items for this menu.
        //
        String menuCmd = ((LWMenuItem)event.getMenuInvoker()).getActionCommand();

        // Update View menu state
        if( menuCmd.equals("view") ) {

            ((ResourceWorkbenchMenu)workbench.getMenu()).
              showRLMenuItem.setState
              (workbench.getResourceLoadGraph().isRegionVisible());
            ((ResourceWorkbenchMenu)workbench.getMenu()).
              refreshRLMenuItem.setEnabled
              (((ResourceWorkbenchMenu)workbench.getMenu()).
               showRLMenuItem.getState()  );

            // The refresh item is first enabled from the show state alone, then disabled again if
            // the graph is still loading; together the two steps give shown and not loading.
            if(((ResourceWorkbenchMenu)workbench.getMenu()).
               showRLMenuItem.getState() && workbench.getResourceLoadGraph().isLoading())
                ((ResourceWorkbenchMenu)workbench.getMenu()).
                  refreshRLMenuItem.setEnabled(false);
        } else if( menuCmd.equals("schedule") ) {
            // nothing to update for the schedule menu
        } else if( menuCmd.equals("window") ) {
            // Builds the Window submenu from the windows that are visible right now.
            fillInWindowMenu();
        }
    }


    /**
     * Splits the visible desktop windows into property windows, windows led by the main window,
     * and the rest. It sorts each group by title and adds them to the submenu in that group order.
     */
    private void fillInWindowMenu() {
        //
        // Sort all windows into one of 3 vectors, and sort these parts alphabetically.
        //

        LWPopupMenu menu = ((ResourceWorkbenchMenu)workbench.getMenu()).windowSubMenu;
        // The submenu is cleared first, so rebuilding never duplicates items even if the pop-down
        // clear did not run.
        menu.removeAll();

        Vector prop = new Vector();
        Vector ours = new Vector();
        Vector other = new Vector();

        Desktop desktop = workbench.getMainWindow().getDesktop();
        for( int i = 0; i < desktop.getWindowCount(); i++ ) {
            LWWindow window = desktop.getWindow(i);
            // Hidden windows are left out. A PropertyWindow always goes to the first group, even
            // when the main window leads it, because that test comes first.
            if( window.isVisible() ) {
                if( window instanceof PropertyWindow ) {
                prop.addElement(window);
                } else if( window.getLeader() == workbench.getMainWindow() ) {
                    ours.addElement(window);
                } else {
                    other.addElement(window);
                }
            }
        }

        // Each title array lines up index for index with its vector, which lets the sorted indices
        // map back to the windows.
        String[] pt = new String[ prop.size() ]; // Property sorted titles
        String[] ot = new String[ ours.size() ]; // Ours sorted titles
        String[] rt = new String[ other.size() ]; // The rest sorted titles

        for( int i = 0; i < pt.length; i++ )
          pt[i] = ((LWWindow)prop.elementAt(i)).getTitle();

        for( int i = 0; i < ot.length; i++ )
          ot[i] = ((LWWindow)ours.elementAt(i)).getTitle();

        for( int i = 0; i < rt.length; i++ )
          rt[i] = ((LWWindow)other.elementAt(i)).getTitle();

        // Comparison uses the default-locale Collator, so titles sort by locale rules rather than
        // by raw character codes.
        StringComparator comp = new StringComparator(Collator.getInstance());
        // indirectQSort returns a permutation of indices rather than reordering the array. Note
        // the names: oi is the order of the rest titles and ri the order of our titles, and the
        // loops below use them that way.
        int[] pi = Sort.indirectQSort(pt, pt.length, comp);
        int[] oi = Sort.indirectQSort(rt, rt.length, comp);
        int[] ri = Sort.indirectQSort(ot, ot.length, comp);

        // Add in the menu items, properties, ours and then the rest
        int i;
        // elementAt(pi[i]) takes the window whose title is i-th in sorted order. For example, with
        // titles "B","A" the index array is 1,0, so "A" is added first.
        for( i = 0; i < prop.size(); i++ )
          _addWindowItem( menu,
                    (LWWindow) prop.elementAt( pi[i] ) );
        for( i = 0; i < ours.size(); i++ )
          _addWindowItem( menu,
                          (LWWindow) ours.elementAt( ri[i] ) );


        for( i = 0; i < other.size(); i++ )
          _addWindowItem( menu,
                    (LWWindow) other.elementAt( oi[i] ) );

    }

    private void _addWindowItem( LWPopupMenu menu, LWWindow window ) {
      // The radio item starts selected when its window is the active one, so the current window
      // shows as checked.
      OurRadioMenu item = new OurRadioMenu( window.getTitle(),
                                window.isActive(),
                                window );
      item.setImage( window.getFrameIcon() );
      // The shared action command sends the click back to actionPerformed, which activates the
      // window stored on the item.
      item.setActionCommand("window item");
      item.addActionListener( this );
      menu.add( item );
    }

    /**
     * A radio menu item that keeps a reference to the window it stands for, so a click can
     * activate that window directly.
     */
    private class OurRadioMenu extends LWRadioButtonMenuItem {
      public LWWindow window;

      public OurRadioMenu( String title, boolean selected, LWWindow w ) {
        super( title, selected );
        window = w;
      }
    }
    /////////////////////////////////////////////////
    //  Methods for checking cutCopyPaste abilities//
    /////////////////////////////////////////////////
    private boolean isComponentSelectable( LWComponent f ) {
      // Only LWCommonText components count as selectable; any text component does, whether or not
      // it can be edited.
      if( !(f instanceof LWCommonText))
        return false;
      LWCommonText t = (LWCommonText)f;

      return true;
    }
    /**
     * A component is editable only if it is an LWCommonText and reports itself editable.
     */
    private boolean isComponentEditable( LWComponent f ) {
      if( !(f instanceof LWCommonText) )
        return false;

      LWCommonText t = (LWCommonText)f;

      return t.isEditable();
    }

    /**
     * Cutting needs an editable text component, the same test used for clearing.
     */
    private boolean checkIfComponentIsCutable( LWComponent c ) {
      return isComponentEditable(c);
    }

    private boolean checkIfComponentIsCopyable( LWComponent c ) {
      return isComponentSelectable(c);
    }

    /**
     * Pasting needs an editable text component, non-null clipboard contents, and contents the
     * component accepts.
     */
    private boolean checkIfComponentIsPastable( LWComponent c ) {
      boolean isOK = isComponentEditable( c );
      if(isOK) {
        LWCommonText t = (LWCommonText)c;
        Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        if( contents == null )
          isOK = false;
        else try {
          // Any Throwable from the acceptance check, for example an unsupported data flavour, is
          // treated as not pastable.
          isOK = t.isOKToPaste(contents);
        } catch( Throwable m ) {
          isOK = false;
        }
      }

      return isOK;
    }
    private boolean checkIfComponentIsClearable( LWComponent c ) {
      return isComponentEditable(c);
    }

    private boolean checkIfComponentIsSelectable( LWComponent c ) {
      return isComponentSelectable(c);
    }
    //////////////////////
    // Utility Methods
    //////////////////////

    private void _setBarInspector(boolean isOn) {
    }

    /**
     * Makes the toolbar and menu modal before the commit starts, and leaves them modal until its
     * Progress reports completion.
     */
    private void _commitTransaction() {

        // let the workbench know transaction has been initiated
        workbench.getToolbar().setWorkbenchInModalState(true);
        workbench.getMenu().setWorkbenchInModalState(true);

        // The commit runs asynchronously and its state is observed only through the returned
        // Progress.
        Progress p = workbench.getBackend().getTransaction().commit(); // gets a Progress to send to service

        // The status bar shows the commit's progress while it runs.
        workbench.setStatusBarProgress(p, true);

        p.addProgressListener(new ProgressListener() {
                public void progressChanged(Progress p) {
                    // The listener hears every progress change but acts only on completion. It
                    // then leaves the modal state, drops the dirty data and clears the pending
                    // capacity-exception flag.
                    if (p.isCompleted()) {
                        workbench.getToolbar().setWorkbenchInModalState(false);
                        workbench.getMenu().setWorkbenchInModalState(false);
                        workbench.getCacheSupport().getCacheManager().clearDirtyData();
                        workbench.setPendingCapException(false);
                        try {
                            // Locks are released after the dirty data is cleared. If releasing
                            // them throws, the error is logged and the message line is left as it
                            // was.
                            workbench.getCacheSupport().getCacheManager().releaseLocks();
                            workbench.clearMessageLine();
                        }
                        catch(Exception e) {
                            Debug.printException(e, "exception happened in release locks");
                        }
                    }
                }
            });
    }

    /**
     * Like commit, it keeps the workbench modal until the rollback's Progress completes.
     */
    private void _rollbackTransaction() {
        workbench.getToolbar().setWorkbenchInModalState(true);
        workbench.getMenu().setWorkbenchInModalState(true);

        Progress p = workbench.getBackend().getTransaction().rollback(); // gets a Progress to send to service

        workbench.setStatusBarProgress(p, true);
        p.addProgressListener(new ProgressListener() {
                public void progressChanged(Progress p) {
                    // After a rollback every cached record may be out of date, so exceptions,
                    // dirty data and the whole cache are dropped before reloading.
                    if (p.isCompleted() ) {
                        workbench.getToolbar().setWorkbenchInModalState(false);
                        workbench.getMenu().setWorkbenchInModalState(false);
                        //clear exceptions in data fetcher as well as in the allexception window
                        workbench.getBackend().getDataFetcher().clearExceptions();

                        // clear the dirty data of the cache
                        workbench.getCacheSupport().getCacheManager().clearDirtyData();

                        workbench.setPendingCapException(false);// clear the flag if present
                        // all the loaded data also needs to be dumped
                        workbench.getCacheSupport().getCache().clear();
                        // The message line is cleared, and then _refresh(true) reloads the data.
                        // The reload makes the workbench modal again until its own work is done.
                        workbench.clearMessageLine();
                        // let the data fetcher refresh
                        _refresh(true);
                    }
                }
            });
    }

    /**
     * A manual refresh throws away pending edits and all cached data, then reloads the whole
     * visible window from the server.
     */
    public void _refresh() {
        //clear exceptions in data fetcher as well as in the allexception window
        workbench.getBackend().getDataFetcher().clearExceptions();

        // clear the dirty data of the cache
        workbench.getCacheSupport().getCacheManager().clearDirtyData();

        // The same reset steps as after a rollback, but without clearing the message line.
        workbench.setPendingCapException(false);// clear the flag if present
        // all the loaded data also needs to be dumped
        workbench.getCacheSupport().getCache().clear();
        // let the data fetcher refresh
        _refresh(true);
    }

    /**
     * Loads the data around the current timeline start on a backend task. firstTime is passed
     * through to the data fetcher.
     */
    private void _refresh(final boolean firstTime) {

        // let the workbench know transaction has been initiated
        workbench.getToolbar().setWorkbenchInModalState(true);
        // Modal state and the busy flag are set here and cleared only by the listener on
        // doneProgress at the end of this method.
        workbench.getMenu().setWorkbenchInModalState(true);
        // they should also get closed if open
        workbench.showJobView(false);

        // Job views are closed before the reload, so they cannot show rows from the cache that is
        // about to be replaced.
        workbench.setRegionLocallyBusy(true);
        // setting the status bar progress message FETCHING_DATA

        final ProgressImpl startProgress = new ProgressImpl(0);
        // startProgress carries the fetching message to the status bar and is later passed to
        // fetchData, which reports on the fetch through it.
        startProgress.setCompleted(false);
        startProgress.setProgressMessage(FETCHING_DATA);
        startProgress.notifyProgressListeners();

        // The start progress is shown before the task is scheduled, so the user sees the message
        // at once.
        workbench.setStatusBarProgress(startProgress, false);

        final ProgressImpl doneProgress = new ProgressImpl(0);
        // doneProgress marks the end of the whole refresh. It is handed to getStartingPoint, and
        // the task completes it itself only in the catch block.
        doneProgress.setCompleted(false);

        Task t = new Task() {
             public void runTask(TaskEvent e) {

                try {
                    // first reload the finite scheduler
                    FiniteScheduler fs = workbench.getBackend().getFiniteScheduler();

                    // The finite scheduler is reloaded on the server only if it was launched
                    // earlier in this session; otherwise this step is skipped.
                    workbench.getServiceProvider();
                    if (fs.isLaunched()) {
                        // The request carries dump and load type 2, the organization and the
                        // system date as horizon start. The task blocks on receive until the reply
                        // arrives.
                        FSReloadRequest fsReloadRequest = new FSReloadRequest();
                        fsReloadRequest.dumpType = 2;
                        fsReloadRequest.loadType = 2;
                        fsReloadRequest.organizationId = workbench.getOrganizationID();
                        fsReloadRequest.horizonStart = workbench.getUserContext().getSysdate();

                        Serializable someObject = workbench.getServiceProvider().startService(fsReloadRequest).receive();

                        // Any reply other than FSReloadReply is turned into an exception, so the
                        // catch below ends the refresh and releases the modal state.
                        if (! (someObject instanceof FSReloadReply)) {
                            throw new IllegalStateException(
                              "Received an unexpected reply: " + someObject
                              + ", expected " +
                                  "FSReloadReply");
                        }
                    }

                    // now reset the chain
                    long minTime = workbench.getTimelineManager().getStartingTime() - workbench.getTimelineUnitHandler().getModeUnitValue()*
                      HScrollHandler.DATA_PREFETCH_SIZE;
                    // The window is the current starting time plus or minus DATA_PREFETCH_SIZE
                    // mode units, the same shape used by hopTime.
                    long maxTime = workbench.getTimelineManager().getStartingTime() + workbench.getTimelineUnitHandler().getModeUnitValue()*
                      HScrollHandler.DATA_PREFETCH_SIZE;

                 // Modify the starting times of the cache and fetcher to reflect this
                    workbench.
                      getHScrollHandler().setBufferStartTime(minTime);
                    // Buffer, cache and fetch bounds are all set to the same window, so the scroll
                    // handler's later prefetch logic starts from the data about to be loaded.
                    workbench.
                      getHScrollHandler().setCacheStartTime(minTime);
                    workbench.
                      getHScrollHandler().setFetchStartTime(minTime);
                    workbench.
                      getHScrollHandler().setBufferEndTime(maxTime);
                    workbench.
                      getHScrollHandler().setCacheEndTime(maxTime);
                    workbench.
                      getHScrollHandler().setFetchEndTime(maxTime);

                    // The fetch reports into startProgress. The final argument is passed as true.
                    workbench.getBackend().getDataFetcher().fetchData(minTime, maxTime, firstTime, startProgress, true);

                    // let the GUI enable all the control buttons and the
                    // end of recalculation
                    workbench.setStatusBarProgress( doneProgress, false );

                    Debug.println("refreshing:  re-creating the sentry chain....", 2, workbench.getDebugMessageLevel());
                    // The graph is reset only after the new data is in. Its starting point is then
                    // computed and passed to the browser manager before recalculation, which
                    // depends on it.
                    workbench.getGraph().resetGraph();

                    // recalculate -- after we get the starting point
                    workbench.getBrowserManager().setStartingPoint(workbench.getGraph().getStartingPoint(doneProgress));
                    Debug.println("refreshing:  recalculate....", 2, workbench.getDebugMessageLevel());
                    workbench.getBrowserManager().recalculate();

                    // Validate and repaint pick up the recalculated layout.
                    workbench.validate();
                    workbench.repaint();
                } catch (Exception e1) {

                    Debug.printException(e1);
                    // On any failure, doneProgress is completed and its listeners are notified, so
                    // the listener below clears the modal and busy state instead of leaving the
                    // workbench locked.
                    doneProgress.setCompleted(true);
                    doneProgress.notifyProgressListeners();

                }
            }
         };
        // The task is scheduled with zero delay on the backend task scheduler, not on the event
        // thread.
        BackendTaskScheduler.scheduler.schedule(t, 0);

        // The listener is the one place that undoes the modal and busy state set at the start of
        // this method.
        doneProgress.addProgressListener(new ProgressListener() {
             public void progressChanged(Progress p) {
                if (p.isCompleted()) {
                    workbench.getToolbar().setWorkbenchInModalState(false);
                    workbench.getMenu().setWorkbenchInModalState(false);
                    workbench.setRegionLocallyBusy(false);
                    // reset the flag to indicate all cap exceptions have been processed
                    workbench.setPendingCapException(false);
                }
            }
        });
    }

    private void _postTransaction() {

    }

    private void _showHideResourceLoad(boolean isOn) {
        // Forwards the show or hide request to the workbench.
        workbench.showResourceLoad(isOn);
    }

    public void fetchResourceLoad() {
        _postAndFetchResourceLoad();
    }

    private void _postAndFetchResourceLoad() {

    }

    /**
     * Reloads the resource load graph data. Its refresh button stays disabled until that load
     * completes.
     */
    private void _fetchResourceLoad() {
        LoadGraphExecutor exec = workbench.getResourceLoadGraph().getLoadGraphExecutor();

        workbench.getToolbar().getItemById
          (ResourceWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).setEnabled(false);

        // getLoadData starts the load and returns its Progress; the re-load flag is then set on
        // the executor.
        Progress p = exec.getLoadData();
        exec.setReLoad( true );
        workbench.setStatusBarProgress(p, false);
        p.addProgressListener( new ProgressListener( ) {
            public void progressChanged(Progress p) {
                // On completion the graph shows the new data and refreshing is allowed again.
                if( p.isCompleted() ) {
                    workbench.getResourceLoadGraph().showData();
                    workbench.getToolbar().getItemById
                      (ResourceWorkbenchToolbar.REFRESH_RESOURCE_LOAD_BUTTON).setEnabled(true);
                    Debug.println("Done loading resource load data.", 2, workbench.getDebugMessageLevel());
                }
            }
        } );
    }

    /**
     * Asks the finite scheduler to reload for the current organization and system date, with
     * arguments -1, 2 and 2. The last argument differs from the one used by the toolbar reload.
     */
    private Progress _reloadFS( FiniteScheduler fs ) {

        Progress p = fs.reload( workbench.getOrganizationID(),
            workbench.getUserContext().getSysdate(),
            -1L, 2,
            2 );

        return p;
    }

    private boolean fsInProgress = false;

    /**
     * Disables the reload button and runs launch-then-reload on its own thread, so the toolbar
     * cannot start a second reload before this one ends.
     */
    protected void _launchFiniteScheduler() {
        final FiniteScheduler fs = workbench.getBackend().getFiniteScheduler();
        workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.RELOAD_BUTTON).setEnabled(false);
        fsInProgress = true;

        Thread launcher = new Thread("Action FS launcher thread") {
                public void run() {
                    try {
                        // launch the finite scheduler first if needed
                        if (!fs.isLaunched()) {
                            Progress p = fs.launch();
                            workbench.setStatusBarProgress(p, false);
                            ProgressJoiner.waitOnProgress(p);

                            if (p.getThrowable() != null) {
                                return;
                            }
                        }

                        // The reload is awaited synchronously on this thread. The pending
                        // capacity-exception flag is cleared only after the reload has finished.
                        Progress p = fs.reload(workbench.getOrganizationID(),
                            workbench.getUserContext().getSysdate(),
                            -1L, 2, 1);
                        workbench.setStatusBarProgress(p, false);
                        ProgressJoiner.waitOnProgress(p);
                        workbench.setPendingCapException(false);

                    } catch (Exception e) {
                        // Failures are written only to the debug output at level 2; nothing is
                        // shown to the user.
                        Debug.println("error happened when reloading the shopfloor snapshot" + e, 2, workbench.getDebugMessageLevel());
                    } finally {
                        // Runs on success, early return and failure alike, so the reload button
                        // always comes back.
                        workbench.getToolbar().getItemById(ResourceWorkbenchToolbar.RELOAD_BUTTON).setEnabled(true);
                        fsInProgress = false;

                        if (fs.isLoaded()) {
                        }
                    }
                }
            };

        launcher.start();
    }

    private ShopfloorScheduler shopfloorScheduler = null;

    void _launchShopfloorScheduler() {
        // The shop-floor scheduler is taken from the workbench on the first call and reused
        // afterwards.
        if (shopfloorScheduler == null)
            shopfloorScheduler = workbench.getShopfloorScheduler();
        // set the menu text
        shopfloorScheduler.setMenuTextCancel((
          (ResourceWorkbenchMenu)workbench.getMenu()).SCHEDULE_CANCEL_SHOP_FLOOR_TEXT);
        // The cancel text is set again before each start, so the scheduler's menu item can offer
        // cancel while it runs.
        shopfloorScheduler.start();
    }

    ////////////////////////////////////////////
    // Private variables
    ////////////////////////////////////////////

    private ResourceWorkbench workbench;

    /**
     * About dialog owned by the given window and registered with the workbench desktop. It shows
     * the translated About text with an OK button that closes it.
     */
    public class AboutWindow extends LWWindow {
      private LWButton okButton;

      public AboutWindow(LWWindow parent) {
        super(WindowType.DIALOG, parent, false);
        setTitle(WINDOW_TITLE);
        // Adding the window to the workbench desktop makes it one of the desktop's windows, which
        // fillInWindowMenu lists while it is visible.
        workbench.getDesktop().addWindow(this);

        okButton = new LWButton(OK_BUTTON);
        okButton.addActionListener(new ActionListener( ) {
             public void actionPerformed( ActionEvent ae ) {
               AboutWindow.this.close();
             }
          });
        layoutComponents( );
      }

      /**
       * A two-row grid bag: the read-only text fills the top row across both columns, and OK sits
       * at the right of the bottom row.
       */
      private void layoutComponents( ) {
        // Grab the panel that will be the content pane, set to grid bag.
        LWContainer cp = new LWContainer();
        cp.setLayout( new GridBagLayout( ) );

        // Set grid bag parameters.
        GridBagConstraints gbc  = new GridBagConstraints();
            gbc.gridx           =                       0;
            gbc.gridy           =                       0;
            gbc.gridwidth       =                       2;
            gbc.gridheight      =                       1;
            gbc.weightx         =                     1.0;
            // weighty 1.0 gives all extra height to the text area; the button row later uses 0.0
            // so it keeps its natural height.
            gbc.weighty         =                     1.0;
            gbc.fill            =     GridBagConstraints.BOTH;
            gbc.anchor          =    GridBagConstraints.CENTER;
            gbc.insets          =   new Insets(5, 5, 5, 5);

        // Scrollable textArea
        LWTextArea textArea          =   new LWTextArea( ABOUT_TEXT, 10, 40 );
        // The text area is read-only and wrapped in a ScrollBox, so long About text scrolls
        // instead of widening the dialog.
        textArea.setEditable(false);
            cp.add( new ScrollBox(textArea,
                                  0,
                                  0),
                    gbc );

        // Second row, right aligned
            gbc.gridx           =                       1;
            gbc.gridy           =                       1;
            gbc.gridwidth       =                       1;
            gbc.gridheight      =                       1;
            gbc.weightx         =                     1.0;
            gbc.weighty         =                     0.0;
            // With no fill and an EAST anchor, the OK button keeps its preferred size and sits
            // against the right edge of the second column.
            gbc.fill            =   GridBagConstraints.NONE;
            gbc.anchor          =     GridBagConstraints.EAST;

        // Add in the OK button.
        cp.add( okButton, gbc );

        // Apply content pane.
        this.setContent(cp);
      }
    }
  }
