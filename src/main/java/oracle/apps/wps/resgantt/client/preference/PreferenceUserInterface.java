/*
 * Builds and runs the preferences panel of the resource Gantt workbench: a shuttle for choosing
 * department resources, visual settings (timeline scale, row height, text on bars, completed
 * operations, exceptions), work order status filters, and OK/Cancel controls. The constructor
 * loads localized labels, creates the widgets and lays them out. On opening, the widgets are
 * filled from the executor's PreferenceInfo once the executor's prepare progress completes. A
 * shared inner listener marks the panel dirty and pushes some filter changes straight to the
 * workbench. On OK, a background task writes the widget values back into PreferenceInfo, may save
 * it, fetches data for added resources or changed filters, and redraws the workbench.
 */
package oracle.apps.wps.resgantt.client.preference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchImpl;
import oracle.apps.wps.resgantt.client.scroll.HScrollHandler;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.ewt.UIManager;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.ewt.spinBox.NumericSpinBox;
import oracle.ewt.spinBox.SpinBoxEvent;
import oracle.ewt.spinBox.SpinBoxListener;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
   Implement preferences user interface to gantt chart applet.
*/

public class PreferenceUserInterface extends AbstractUserInterface {

  public static final String RCS_ID = "$Header: PreferenceUserInterface.java 120.0 2005/05/24 17:34:23 appldev noship $";
        
  // constants for searching names
  protected static final int FOUND_DEPT     = 1;
  protected static final int FOUND_RESOURCE = 2;

  // cached labels
  protected String
    UNSELECTED                       = "Unselected <u>",
    MY_RESOURCES                     = "My Resources <u>",
    RELEASED                         = "Released <u>",
    UNRELEASED                       = "Unreleased <u>",
    ONHOLD                           = "On Hold <u>",
    COMPLETE_CHARGES                 = "Complete (Charges) <u>",
    COMPLETE_NO_CHARGES              = "Complete (No charges) <u>",
    DEFAULT_SCALE                    = "Default Scale <u>",
    VISUAL_ATTRIBUTES                = "Visual Attributes <u>",
    ROW_HEIGHT                       = "Row Height <u>",
    FIND_LABEL                       = "Find <u>",
    FIND_NEXT_LABEL                  = "Find Next <u>",
    STRING_NOT_FOUND                 = "String not found <u>",
    SAVING_PREFERENCES               = "Saving Preferences <u>",
    FETCHING_DATA                    = "Fetching data from server <u>",
    SHOW_COMPLETED_OPS               = "Show completed operations <u>",
    SHOW_EXCEPTIONS                  = "Show exceptions <u>",
    DEPT_RESOURCE_SELECTION          = "Department Resource Selection <u>",
    WORK_ORDER_STATUS                = "Work Order Status <u>",
    MAKE_CHANGES_PERMANENT           = "Make Changes Permanent <u>",
    OK_BUTTON                        = "OK <u>",
    CANCEL_BUTTON                    = "Cancel <u>",
    DAYS                             = "Days <u>",
    WEEKS                            = "Weeks <u>",
    HOURS                            = "Hours <u>",
    THIRTYMINUTES                    = "30 Minutes <u>",
    FIFTEENMINUTES                   = "15 Minutes <u>";

  /**
   * These bar property labels are public and fill barTextLabels, so a PreferenceInfo property code
   * can be shown as readable text on the bar prompt.
   */
  public String
    ASSEMBLY_NAME                    = "Assembly Name <u>",
    JOB_NAME                         = "Job Name <u>",
    OPERATION_SEQ_NUM                = "Operation Sequence number <u>",
    SETUP_TYPE                       = "Setup Type <u>",
    JOB_QTY                          = "Job Qantity <u>",
    DATE_REQUESTED                   = "Date Requested <u>",
    JOB_DESCRIPTION                  = "Job Description <u>";

  protected String
    TEXT_ON_BAR                      = "Text shown on bar: <u>",
    EDIT                             = "Edit<u>";

  /**
   * Shared with the anonymous listeners and the save task. It supplies the message dictionary, the
   * preference window, error handlers, and the timeline and scroll objects used after saving.
   */
  protected ResourceWorkbench workbench;
  /**
   * Supplies the resource tree for the shuttle's from side, and the PreferenceInfo that the panel
   * reads on open and writes on save.
   */
  protected PreferenceExecutor executor;

  /**
       Constructor.
       @param workbench the ResourceWorkbench instance
       @param executor the PreferenceExecutor instance associated with this view 
  */
  public PreferenceUserInterface(ResourceWorkbench workbench,
                                 PreferenceExecutor executor) {    
    // Both fields must be set before initMessageStrings and the create methods run, because those
    // methods read workbench and executor.
    this.workbench = workbench;
    this.executor = executor;
    
    // With fake data the dictionary is not used, and every label keeps its hard-coded default.
    // Labels must be set before createComponents, because widgets and barTextLabels copy the label
    // strings when they are built.
    if (!workbench.isFakeData())
      initMessageStrings();

    // create UI components
    createComponents();
    // layout UI components
    layoutComponents();
  }
  
  /** 
      Initialize cached message string labels from the FndMessageDictionary,
      which is part of the FND common components package.
  */
  private void initMessageStrings() {

    // The cast requires the user context's message dictionary to be an FndMessageDictionary.
    FndMessageDictionary md = (FndMessageDictionary)
            workbench.getUserContext().getMessageDictionary();

    // Gathers every application/message key pair so the dictionary can load them in one
    // loadResources call before the getMessageText lookups below.
    Vector v = new Vector();

    v.addElement(new Resource("WPS", "UNSELECTED_PROMPT"));
    v.addElement(new Resource("WPS", "MY_RESOURCES"));
    v.addElement(new Resource("WPS", "RELEASED_PROMPT"));
    v.addElement(new Resource("WPS", "UNRELEASED_PROMPT"));
    v.addElement(new Resource("WPS", "ON_HOLD"));
    v.addElement(new Resource("WPS", "COMPLETE_CHARGES_PROMPT"));
    v.addElement(new Resource("WPS", "COMPLETE_NO_CHARGES_PROMPT"));
    v.addElement(new Resource("WPS", "DEFAULT_SCALE_PROMPT"));
    v.addElement(new Resource("WPS", "VISUAL_ATTRIBUTES_PROMPT"));
    v.addElement(new Resource("WPS", "ROW_HEIGHT_PROMPT"));
    v.addElement(new Resource("WPS", "FIND"));
    v.addElement(new Resource("WPS", "FIND_NEXT"));
    v.addElement(new Resource("WPS", "STRING_NOT_FOUND"));
    v.addElement(new Resource("WPS", "SAVING_PREFERENCES"));
    v.addElement(new Resource("WPS", "PROGRESS_INIT_LOADING_DATA"));
    v.addElement(new Resource("WPS", "SHOW_COMPLETED_OPERATIONS"));
    v.addElement(new Resource("WPS", "SHOW_EXCEPTIONS"));
    v.addElement(new Resource("WPS", "DEPT_RESOURCE_SELECTION"));
    v.addElement(new Resource("WPS", "WORK_ORDER_STATUS"));
    v.addElement(new Resource("WPS", "MAKE_CHANGES_PERMANENT"));
    v.addElement(new Resource("FND", "HE_CANCEL"));
    v.addElement(new Resource("MRP", "EC_DAYS"));
    v.addElement(new Resource("MRP", "EC_WEEKS"));
    v.addElement(new Resource("WIP", "HOURS_PROMPT"));
    v.addElement(new Resource("WPS", "THIRTY_MINS_PROMPT"));
    v.addElement(new Resource("WPS", "FIFTEEN_MINS_PROMPT"));
    v.addElement(new Resource("FND", "HE_OK"));
    v.addElement(new Resource("WPS", "TEXT_ON_BAR"));
    v.addElement(new Resource("WIP", "ASSEMBLY_PROMPT"));
    v.addElement(new Resource("WIP", "JOB_PROMPT"));
    v.addElement(new Resource("WIP", "OPERATION_SEQUENCE_PROMPT"));
    v.addElement(new Resource("WPS", "SETUP_TYPE_PROMPT"));
    v.addElement(new Resource("WPS", "JOB_QUANTITY_PROMPT"));
    v.addElement(new Resource("WIP", "DATE_REQUIRED_PROMPT"));
    v.addElement(new Resource("WIP", "JOB_DESCRIPTION_PROMPT"));

    // Every getMessageText call below is meant to read from what this call loaded, so the lookups
    // must follow it.
    md.loadResources(v);

    // set prompts for labels
    UNSELECTED              = md.getMessageText("WPS", "UNSELECTED_PROMPT");
    MY_RESOURCES            = md.getMessageText("WPS", "MY_RESOURCES");
    RELEASED                = md.getMessageText("WPS", "RELEASED_PROMPT");
    UNRELEASED              = md.getMessageText("WPS", "UNRELEASED_PROMPT");
    ONHOLD                  = md.getMessageText("WPS", "ON_HOLD");
    COMPLETE_CHARGES        = md.getMessageText("WPS", "COMPLETE_CHARGES_PROMPT");
    COMPLETE_NO_CHARGES     = md.getMessageText("WPS", "COMPLETE_NO_CHARGES_PROMPT");
    DEFAULT_SCALE           = md.getMessageText("WPS", "DEFAULT_SCALE_PROMPT");
    VISUAL_ATTRIBUTES       = md.getMessageText("WPS", "VISUAL_ATTRIBUTES_PROMPT");
    ROW_HEIGHT              = md.getMessageText("WPS", "ROW_HEIGHT_PROMPT");
    FIND_LABEL              = md.getMessageText("WPS", "FIND");
    FIND_NEXT_LABEL         = md.getMessageText("WPS", "FIND_NEXT");
    STRING_NOT_FOUND        = md.getMessageText("WPS", "STRING_NOT_FOUND");
    SAVING_PREFERENCES      = md.getMessageText("WPS", "SAVING_PREFERENCES");
    FETCHING_DATA           = md.getMessageText("WPS", "PROGRESS_INIT_LOADING_DATA");
    SHOW_COMPLETED_OPS      = md.getMessageText("WPS", "SHOW_COMPLETED_OPERATIONS");
    SHOW_EXCEPTIONS         = md.getMessageText("WPS", "SHOW_EXCEPTIONS");
    DEPT_RESOURCE_SELECTION = md.getMessageText("WPS", "DEPT_RESOURCE_SELECTION");
    WORK_ORDER_STATUS       = md.getMessageText("WPS", "WORK_ORDER_STATUS");
    MAKE_CHANGES_PERMANENT  = md.getMessageText("WPS", "MAKE_CHANGES_PERMANENT");

    // set prompts for buttons and timeline scales
    OK_BUTTON     = md.getMessageText("FND", "HE_OK");
    CANCEL_BUTTON = md.getMessageText("FND", "HE_CANCEL");
    DAYS          = md.getMessageText("MRP", "EC_DAYS");
    WEEKS         = md.getMessageText("MRP", "EC_WEEKS");
    HOURS         = md.getMessageText("WIP", "HOURS_PROMPT");
    THIRTYMINUTES = md.getMessageText("WPS", "THIRTY_MINS_PROMPT"); 
    FIFTEENMINUTES= md.getMessageText("WPS", "FIFTEEN_MINS_PROMPT");

    TEXT_ON_BAR   = md.getMessageText("WPS", "TEXT_ON_BAR");

    EDIT          = md.getMessageText("FND", "HE_EDIT");

    // properties on bar
    ASSEMBLY_NAME   = md.getMessageText("WIP", "ASSEMBLY_PROMPT");
    JOB_NAME        = md.getMessageText("WIP", "JOB_PROMPT");
    OPERATION_SEQ_NUM = md.getMessageText("WIP", "OPERATION_SEQUENCE_PROMPT");
    SETUP_TYPE      = md.getMessageText("WPS", "SETUP_TYPE_PROMPT");
    JOB_QTY         = md.getMessageText("WPS", "JOB_QUANTITY_PROMPT");
    DATE_REQUESTED  = md.getMessageText("WIP", "DATE_REQUIRED_PROMPT");
    JOB_DESCRIPTION = md.getMessageText("WIP", "JOB_DESCRIPTION_PROMPT");
  }

  /**
     Create UI components
  */
  protected void createComponents() {

    // Starts with no bar text selected. The table maps each PreferenceInfo property code to its
    // label, and setBarTextSelections uses it to build the read-only prompt.
    barTextSelections = new int[0];
    barTextLabels = new Hashtable();
 
    barTextLabels.put(new Integer(PreferenceInfo.ASSEMBLY_PROPERTY), ASSEMBLY_NAME);
    barTextLabels.put(new Integer(PreferenceInfo.JOBNAME_PROPERTY), JOB_NAME);
    barTextLabels.put(new Integer(PreferenceInfo.OPSEQ_PROPERTY), OPERATION_SEQ_NUM);
    barTextLabels.put(new Integer(PreferenceInfo.SETUP_PROPERTY), SETUP_TYPE);
    barTextLabels.put(new Integer(PreferenceInfo.QTY_PROPERTY), JOB_QTY);
    barTextLabels.put(new Integer(PreferenceInfo.DATE_PROPERTY), DATE_REQUESTED);
    barTextLabels.put(new Integer(PreferenceInfo.DESCRIPTION_PROPERTY), JOB_DESCRIPTION);
  }

  /**
     Layout UI components
  */
  protected void layoutComponents() {

    // Stacks four regions in one column in rows 0 to 3. The busy plane is added first and spans
    // all four rows, so it can cover the whole panel.
    setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();

    // create configuration containers
    LWContainer cnt1 = createResourceRegion();
    LWContainer cnt2 = createTimelineRegion();
    LWContainer cnt3 = createFilterRegion();
    LWContainer cnt4 = createButtonRegion();

    // group box borders
    cnt2.setBorderPainter(UIManager.createGroupBoxPainter(VISUAL_ATTRIBUTES));
    cnt3.setBorderPainter(UIManager.createGroupBoxPainter(WORK_ORDER_STATUS));

    // busy plane
    gbc.gridx = 0; 
    // The busy plane shares cell (0,0) with the resource region but has gridheight 4, so its
    // bounds stretch over every region below.
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridheight = 4;
    gbc.gridwidth = 1; 
    gbc.weightx = 100;
    gbc.weighty = 100;
    // Adding the busy plane before the regions puts it first in the container's component order.
    add(busyPlane, gbc);

    // resource selection
    gbc.gridx = 0; 
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridheight = 1; 
    gbc.gridwidth = 1; 
    gbc.weightx = 100;
    gbc.weighty = 100;
    add(cnt1, gbc);  

    // visual attributes
    gbc.gridy = 1; 
    gbc.fill = GridBagConstraints.BOTH;
    // Vertical weights of 100, 6, 1 and 1 give the resource shuttle most of the spare height. The
    // status filters and buttons barely grow.
    gbc.weighty = 6;
    add(cnt2, gbc);

    // work order status
    gbc.gridy = 2; 
    gbc.weighty = 1;
    add(cnt3, gbc);

    // Buttons
    gbc.gridy = 3;
    add(cnt4, gbc);
  }

  /**
     Create the top area of UI form, which allows the user to select the departments
     and resources that they wish to view on the screen.
     @return a basic container with resource select components
  */
  protected LWContainer createResourceRegion() {

    // Row 0 holds the find field, the find button and an empty filler with weightx 5 that keeps
    // them to the left. Row 1 holds the shuttle across all three columns.
    LWContainer cnt = new LWContainer();

    cnt.setBorderPainter(UIManager.createGroupBoxPainter(DEPT_RESOURCE_SELECTION));

    // The search text goes to findStringInTree, where a leading or trailing '%' acts as a
    // wildcard.
    findField = new LWTextField(25);
    findButton = new LWButton(FIND_LABEL + "..");
    findButton.setLeftmost(true);
    findButton.setRightmost(true);

    shuttle = new Shuttle();

    // The executor's tree is shared with the from picker. Resources already chosen are disabled in
    // it rather than removed, as _updateInterface shows.
    DTree instance = executor.getTree();

    // The from picker wraps the tree. The to picker wraps a plain list holding ResourceSelection
    // items, which savePreferences turns back into DeptResource records.
    fromList = new DTreeResourcePicker(instance);
    fromList.setFrom();

    // The list is reached only through toPicker after this point.
    LWList list = new LWList();
    toPicker = new ListResourcePicker(list);

    shuttle.setFromPicker(fromList);
    shuttle.setToPicker(toPicker);

    shuttle.setFromHeader(new LWLabel(UNSELECTED));
    shuttle.setToHeader(new LWLabel(MY_RESOURCES));

    cnt.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(5,5,3,0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    cnt.add(findField, gbc);

    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    cnt.add(findButton, gbc);

    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.weightx = 5;
    cnt.add(new LWComponent(), gbc);

    gbc.gridx = 0; 
    gbc.gridy = 1;
    gbc.insets = new Insets(0,0,0,0);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.gridwidth = 3;
    gbc.weighty = 100;
    gbc.weightx = 100;
    cnt.add(shuttle, gbc);

    // refresh the shuttle buttons when an enabled item gets selected in the tree
    instance.addSelectionListener(new DTreeSelectionListener() {
      public void dTreeSelectionChanged(DTreeSelectionEvent e) {
        // A null range set means nothing was newly selected, so the shuttle buttons are left as
        // they are.
        if (e.getNewSelectionRanges() != null) {
          // loop through selections and see if any are enabled
          DTreeRangeSet set = e.getNewSelectionRanges();
          int count = set.getItemCount();
          boolean hasSelection = false;
          for (int i=0; i<count; i++) {
            // The cast assumes every tree item is a DTreeResourceItem. Disabled items are those
            // already on the to side, so selecting only those does not refresh the buttons.
            DTreeResourceItem item = (DTreeResourceItem)set.getItems()[i];
            if (!item.isDisabled()) {
              hasSelection = true;
              break;
            }
          }
 
          // A single enabled item in the new selection is enough to refresh the shuttle's move
          // buttons.
          if (hasSelection)
            shuttle.forceButtonRefresh();
        }
      }

      public void dTreeSelectionChanging(DTreeSelectionEvent e) {}

    });

    // The first press starts at the top of the tree, and later presses continue from the last
    // match. The label changes to Find Next as soon as a non-empty search runs.
    findButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // The length check also guards findStringInTree, which reads charAt(0) of the text.
        if (findField.getText() != null && findField.getText().length() > 0) {
          findButton.setLabel(FIND_NEXT_LABEL + "..");
          // On failure, findStringInTree itself resets findFirst and the button label, so the next
          // press starts over.
          if (findStringInTree(findField.getText()))
            findFirst = false;
        }
      }
    });

    // Any edit to the search text restarts the search from the first department.
    findField.addTextListener(new TextListener() {
      public void textValueChanged(TextEvent e) {
        findFirst = true;
        findButton.setLabel(FIND_LABEL + "..");
      }
    });

    shuttle.addShuttleListener(ourListener);

    return cnt;
  }

  /**
     Creates the region where the user selects layout information.  Currently, these
     attributes include: timeline scale, row height, and information on bar geometries
     @return the timeline configuration region
  */
  protected LWContainer createTimelineRegion() {

    LWContainer cnt = new LWContainer();

    cnt.setLayout(new GridBagLayout());

    // Both checkboxes start checked until _updateInterface sets them from the stored preference.
    showCompletedOps = new LWCheckbox(SHOW_COMPLETED_OPS, true);
    showExceptions = new LWCheckbox(SHOW_EXCEPTIONS, true);

    textOnBar = new LWTextField();
    editText = new LWButton(EDIT);
    editText.setLeftmost(true);
    editText.setRightmost(true);
    // The compose window is created on the first click and reused after that. Opening it marks the
    // panel dirty even if nothing changes, so OK then runs a full save.
    editText.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        if (barTextWindow == null) {
    
          // The window is a frame owned by the preference window, and the last argument passes
          // false.
          barTextWindow = new ComposeTextWindow(workbench, WindowType.FRAME,
                                                workbench.getPreference().getPreferenceWindow(),
                                                false);
        }

        barTextWindow.openWindow();
        isDirty = true;
      }
    });

    // Items are added in this order so that an item's index matches the int saved as
    // PreferenceInfo.timelineScale. Reordering these lines would change what saved values mean.
    timelineScale = new LWChoice();
    timelineScale.addItem(WEEKS);
    timelineScale.addItem(DAYS);
    timelineScale.addItem(HOURS);
    timelineScale.addItem(THIRTYMINUTES);
    timelineScale.addItem(FIFTEENMINUTES);

    // Row height is bounded between 10 and 500 by the spin box.
    rowHeight = new NumericSpinBox(10, 500);

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(2,0,1,2);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.weightx = 20;
    gbc.weighty = 100;
    cnt.add(new LWLabel(DEFAULT_SCALE), gbc);

    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridheight = 1;
    gbc.gridwidth = 2;
    cnt.add(timelineScale, gbc);

    gbc.gridx = 0; 
    gbc.gridy++;
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.EAST;
    cnt.add(new LWLabel(ROW_HEIGHT), gbc);

    gbc.gridx = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    cnt.add(rowHeight, gbc);
    
    gbc.gridx = 2;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.EAST;
    cnt.add(new LWLabel(TEXT_ON_BAR), gbc);

    gbc.gridx = 3;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    cnt.add(textOnBar, gbc);
    // The field is display-only. Its text is rebuilt by setBarTextSelections, and changes go
    // through the Edit button's compose window.
    textOnBar.setEditable(false);

    gbc.gridx = 4;
    cnt.add(editText, gbc);

    gbc.gridx = 0; 
    gbc.gridy++;
    gbc.gridwidth = 2;
    gbc.weightx = 20;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    cnt.add(showCompletedOps, gbc);

    gbc.gridx = 0;
    gbc.gridy++;
    gbc.gridwidth = 2;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    cnt.add(showExceptions, gbc);

    gbc.gridx = 2;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = 1;
    gbc.weightx = 100;
    gbc.weighty = 100;
    cnt.add(new LWComponent(), gbc);

    // Changing the scale or the row height only marks the panel dirty. Of these four widgets, only
    // showCompletedOps also sets needsRefresh.
    timelineScale.addItemListener(ourListener);
    rowHeight.addSpinBoxListener(ourListener);
    showCompletedOps.addItemListener(ourListener);
    showExceptions.addItemListener(ourListener);

    return cnt;
  }

  /**
     Creates a work order status region with several checkboxes the user can select 
     to filter the visibility of jobs and operations shown on the screen.
     @return the work order status region component
  */
  protected LWContainer createFilterRegion() {

    LWContainer cnt = new LWContainer();

    cnt.setLayout(new GridBagLayout());

    // filters[i] and filterValues[i] form pairs by index. _updateInterface checks a box when its
    // code is among the stored statuses, and savePreferences saves the codes of the checked boxes
    // in array order.
    filters = new LWCheckbox[5];
    filters[0] = new LWCheckbox(RELEASED, true);
    filters[1] = new LWCheckbox(UNRELEASED, true);
    filters[2] = new LWCheckbox(ONHOLD, true);
    filters[3] = new LWCheckbox(COMPLETE_CHARGES, false);
    filters[4] = new LWCheckbox(COMPLETE_NO_CHARGES, false);

    // status codes matching each filter checkbox
    filterValues = new int[5];
    // For example, if Released and On Hold are checked, savePreferences stores {3, 6}. Loading {6}
    // later checks only filters[2].
    filterValues[0] = 3;
    filterValues[1] = 1;
    filterValues[2] = 6;
    filterValues[3] = 4;
    filterValues[4] = 5;

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 10;
    gbc.weighty = 10;

    cnt.add(filters[0], gbc);

    gbc.gridy = 1;
    cnt.add(filters[1], gbc);

    gbc.gridy = 2;
    cnt.add(filters[2], gbc);

    gbc.gridx = 1;
    gbc.gridy = 0;

    cnt.add(filters[3], gbc);

    gbc.gridy++;
    gbc.anchor = GridBagConstraints.WEST;
    cnt.add(filters[4], gbc);

    // Every status checkbox shares the same listener, which tells them apart by comparing the
    // event source with filters[i].
    for (int i=0; i<5; i++)
      filters[i].addItemListener(ourListener);

    return cnt;
  }

  /**
     Creates button region for user to ok or cancel changes.
     @return the button region component
  */
  protected LWContainer createButtonRegion() {

    LWContainer cnt = new LWContainer();
    cnt.setLayout(new GridBagLayout());

    // The checkbox sits above in row 0. In row 1, an empty container with weightx 100 pushes OK
    // and Cancel to the right.
    LWButton ok = new LWButton(OK_BUTTON);
    LWButton cancel = new LWButton(CANCEL_BUTTON);
    ok.setLeftmost(true);
    cancel.setRightmost(true);

    // Read inside the save task. When checked, the updated PreferenceInfo is also passed to
    // executor.savePreference. Otherwise the changes last only for this session.
    saveCheckbox = new LWCheckbox(MAKE_CHANGES_PERMANENT, true);

    // Cancel only closes the window. Filter and completed-operation changes already pushed to the
    // workbench by OurWidgetListener are not undone.
    cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        workbench.getPreference().closeWindow();
      }
    });

    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // When nothing is dirty, OK behaves like Cancel, and no task or fetch runs.
        if (isDirty)
          savePreferences();
        else workbench.getPreference().closeWindow();
      }
    });

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridheight = 1;
    gbc.gridwidth = 3;
    gbc.weightx = 100;
    gbc.weighty = 100;
    cnt.add(saveCheckbox, gbc);

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.weightx = 100;
    gbc.weighty = 100;
    cnt.add(new LWContainer(), gbc);

    // The pre-increment moves the column to 1 for OK, and then to 2 for Cancel.
    gbc.gridx = ++gbc.gridx;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(0,2,0,2);
    gbc.weightx = 50;
    cnt.add(ok, gbc);

    gbc.gridx = ++gbc.gridx;
    cnt.add(cancel, gbc);

    saveCheckbox.addItemListener(ourListener);

    return cnt;
  }

  /**
     When the user activates the configuration window, its values should 
     correspond to the active configuration information stored in the local
     client.  This prepares the executor and then refreshes the window values.
  */
  public void resetRegion() {

    // Called when the panel opens. The panel stays busy until the executor's prepare progress
    // reports completion.
    Debug.println("PUI.resetRegion()", 2, workbench.getDebugMessageLevel());

    // Cleared at the end of _updateInterface, which runs only when the progress is completed.
    setRegionLocallyBusy(true);
    // The listener may be called several times as progress changes. Only the completed notice
    // fills in the widgets.
    executor.prepare().addProgressListener(new ProgressListener() {
      public void progressChanged(Progress source) {
        if (source.isCompleted()) {
          _updateInterface();
        }
      }
    });
  }

  /**
     Updates the values in the configuration window.  This is called by the
     <code>resetRegion</code> method as a listener on the PreferenceExecutor's
     <code>prepare</code> method.  
  */
  protected void _updateInterface() {

    // Resets every widget from the executor's current PreferenceInfo, then clears the dirty and
    // refresh flags, so the user's next edit is the only thing that makes OK save.
    Debug.println("PreferenceUserInterface._updateInterface()", 2, workbench.getDebugMessageLevel());
    
    // Force the tree (which is used by the from select list) to repaint itself.
    ((DTreeResourcePicker)shuttle.getFromPicker()).getTree().repaint();
    
    // Puts focus on the from picker's component, the tree.
    shuttle.getFromPicker().getComponent().requestFocus(); 

    // If info is null, the widgets keep their current values, but the find state and flags are
    // still reset below.
    PreferenceInfo info = executor.getPreferenceData();
    Debug.println(String.valueOf(info), 1, workbench.getDebugMessageLevel());

    // set the pane fields according to the configuration info
    if (info != null) {

      // Clears the to list and re-enables the whole tree before rebuilding both from the stored
      // selection, so selections from an earlier open do not remain.
      toPicker.removeAllSelectableItems();
      fromList.enableAllItems();

      // fill in the current departments and associated resources
      if (info.deptResources != null) {
        // Each stored DeptResource becomes a tree item with null and -1 as its last two arguments.
        // These items are used only to fill the to list and to disable the matching tree entries.
        ResourceSelection[] selections = new ResourceSelection[info.deptResources.length];
        for (int i=0; i<info.deptResources.length; i++) {
          DTreeResourceItem item = new DTreeResourceItem(info.deptResources[i].deptID,
                                                         info.deptResources[i].deptCode,
                                                         info.deptResources[i].resourceID,
                                                         info.deptResources[i].resourceCode,
                                                         null,
                                                         -1);

          selections[i] = new ResourceSelection(item);
        }

        // Adding to the to list and disabling in the from tree go together. A resource never shows
        // as selectable on both sides.
        toPicker.addSelectedItems(selections);
        fromList.disableItems(selections);
      }

      // set the timeline scale and the work order status filters
      if (info.timelineScale > 0 && info.timelineScale < timelineScale.getItemCount())
              timelineScale.select(info.timelineScale);
      // A null status list leaves the checkboxes as they are. A non-null list, even an empty one,
      // first clears all five boxes.
      if (info.filterStatuses != null) {
        // unselect all the individual filters
        for (int i=0; i<filters.length; i++)
          filters[i].setState(false);

        // For each stored code, the first checkbox with an equal filterValues entry is checked.
        // Codes that match no checkbox are ignored.
        for (int i=0; i<info.filterStatuses.length; i++)
          for (int j=0; j<filterValues.length; j++)
            if (info.filterStatuses[i] == filterValues[j]) {
              filters[j].setState(true);
              break;
            }
      }
      // The stored int is written to the spin box as is.
      rowHeight.setIntValue(info.rowHeight);
      // Stored flags use 1 for on. savePreferences writes 1 or 2, so any value other than 1 shows
      // as unchecked.
      showCompletedOps.setState(info.showCompletedOps == 1);
      showExceptions.setState(info.showExceptions == 1);

      // Hands setBarTextSelections a clone, so later edits to barTextSelections do not change the
      // stored preference array. This line assumes propertiesOnBar is not null.
      setBarTextSelections(info.propertiesOnBar.clone());
    }

    // refresh the shuttle buttons
    shuttle.forceButtonRefresh();

    // reset find
    findFirst = true;
    // The next Find press starts from the first department with an empty search field.
    findButton.setLabel(FIND_LABEL + "..");
    findField.setText("");

    // Fresh values from storage count as clean, so an OK with no further edits just closes the
    // window.
    setRegionLocallyBusy(false);
    isDirty = false;
    needsRefresh = false;
  }

  /**
     Finds user entered search string and highlights it in the resource tree.
     @param str search string possibly containing wildcards
     @return true if the string was found, false otherwise
  */
  protected boolean findStringInTree(String str) {

    // Walks departments in order from the saved position, testing each department code and then
    // each resource label. Matches are selected in the tree, and the saved position lets Find Next
    // skip the last hit.
    boolean foundResource = false, foundWildcardF = false, foundWildcardE = false;

    // Searching runs on the from picker's tree, which is the tree shared with the executor.
    DTree dTree = fromList.getTree();
    DTreeSimpleRoot root = (DTreeSimpleRoot)dTree.getRoot();

    // An empty tree cannot match, so the method returns false without freezing repaints or
    // changing the find state.
    if (root == null)
      return false;

    // freeze display so it doesn't highlight the repeated entries during search process
    dTree.freezeRepaints();

    // Matching ignores case because both the search string and the names are upper-cased.
    String searchStr = str.toUpperCase();
    // The caller ensures str is non-empty. "%" alone becomes "" with only the front flag set, and
    // endsWith("") then matches the first department.
    if (searchStr.charAt(0) == '%') {
      Debug.println("wildcard at front", 2, workbench.getDebugMessageLevel());
      searchStr = searchStr.substring(1);
      foundWildcardF = true;
    }

    // The length check covers input that was only "%". For "%%", the front strip leaves "%" and
    // this strip leaves "", so indexOf("") matches every name.
    if (searchStr.length() > 0 && searchStr.charAt(searchStr.length()-1) == '%') {
      Debug.println("wildcard at end", 2, workbench.getDebugMessageLevel());
      searchStr = searchStr.substring(0, searchStr.length()-1);
      foundWildcardE = true;
    }

    // curI and curJ keep the previous hit, so a repeat match at the same place is recognized and
    // skipped.
    int len  = root.getItemCount();
    // These values are read before a restart resets the indexes. When findFirst is true,
    // lastFoundType becomes -1, so neither skip test can fire.
    int curI = findDeptIndex, curJ = findResourceIndex;

    Debug.println("first time search = " + findFirst, 2, workbench.getDebugMessageLevel());

    // A fresh search starts at department 0 and resource 0.
    if (findFirst) {
      findDeptIndex = 0;
      findResourceIndex = 0;
      lastFoundType = -1;
    }

    // The search resumes at the department of the last hit. Resources are scanned from
    // findResourceIndex only in that department. Later departments restart at 0.
    int i = findDeptIndex;
    while (i < len) {

      // The root's items are departments, and each department's items are its resources. Both
      // casts assume DTreeResourceItem.
      DTreeResourceItem dItem = (DTreeResourceItem)root.getItem(i);
      String str1 = dItem.getDeptCode().toUpperCase();

      // Department codes are matched against the search string before the department's resources
      // are checked.
      if (searchString(str1, searchStr, foundWildcardF, foundWildcardE)) {

        // Every matching department is selected, even one skipped as a repeat. Repaints are
        // frozen, so only the final selection appears.
        dTree.getSelection().selectItem(dItem);

        // avoid finding the same thing
        if (i == curI && lastFoundType == FOUND_DEPT) {
          // The same department was the last hit, so the search falls through to its resources
          // instead of stopping there again.
          Debug.println("found same department!", 2, workbench.getDebugMessageLevel());
        }

        // need to go deeper!
        else if (i == curI && lastFoundType == FOUND_RESOURCE) {
          // The last hit was a resource under this department, so the department match is skipped
          // and the resource scan continues from findResourceIndex.
          Debug.println("going through previous dept..", 2, workbench.getDebugMessageLevel());
        }

        else {
          // A new department hit resets the resource index, so the next press first checks this
          // department's resources from 0.
          foundResource = true;
          findDeptIndex = i;
          findResourceIndex = 0;
          lastFoundType = FOUND_DEPT;
          break;
        }
      }

      // For example, if the last hit was resource 2 of department 1, the scan restarts here at
      // j=2. That same resource is recognized and skipped, and j moves on to 3.
      int j = findResourceIndex;
      // Resource matching uses the item label, not the department code.
      while (j < dItem.getItemCount()) {
        DTreeResourceItem resource = (DTreeResourceItem)dItem.getItem(j);
        String str2 = resource.getLabel().toUpperCase();

        if (searchString(str2, searchStr, foundWildcardF, foundWildcardE)) {

          dTree.getSelection().selectItem(resource);

          // if resource already found, skip it and go to next resource
          if (lastFoundType == FOUND_RESOURCE && i == curI && j == curJ) {
            // After skipping the repeated resource, the loop continues with j++ to the next
            // resource.
            Debug.println("Found same resource", 2, workbench.getDebugMessageLevel());
          }
          // else found new
          else {
            // Saves the position of the resource hit, so the next call resumes here and skips it.
            foundResource = true;
            findDeptIndex = i;
            findResourceIndex = j;
            lastFoundType = FOUND_RESOURCE;
            break;
          }
        }

        j++;
      }

      // highlight the found resource
      if (foundResource) {
        // The outer loop stops at the first new department or resource hit.
        Debug.println("Found resource at i=" + findDeptIndex + ", j=" + findResourceIndex,
                2, workbench.getDebugMessageLevel());
        break;
      }

      // reset resource index pointer at end of dept list
      findResourceIndex = 0;
      // Moving to the next department forgets the last hit type, so matches there count as new.
      lastFoundType = -1;
      i++;
    }

    // enable repaints and trigger repaint
    dTree.unfreezeRepaints();

    // Repaints are unfrozen before the outcome is handled, so a clear or final selection shows at
    // once.
    if (!foundResource) {
      // On a miss, the tree selection is cleared and an error shows. The search restarts from the
      // top on the next press.
      dTree.getSelection().setSelectionRanges(new DTreeRangeSet());
      workbench.getErrorHandler().displayError(STRING_NOT_FOUND, true);

      findFirst = true;
      findButton.setLabel(FIND_LABEL + "..");

      return false;
    }

    else {
      // A hit leaves findFirst false, so the next press resumes from the saved indexes.
      findFirst = false;
      return true;
    }
  }

  /**
     Takes two strings and the wildcard flags and returns whether
     the two strings match
     @param str1 name of department or resource
     @param str2 search string that can contain wildcards
     @param wildcardAtFront true if the first char in str2 is wildcard
     @param wildcardAtEnd true if last char in str2 is wildcard
     @return true if str1 matches str2
  */
  protected boolean searchString(String str1, String str2, boolean wildcardAtFront,
                               boolean wildcardAtEnd) {

    // Both strings are already upper-case, and str2 has had its '%' marks removed. The flags
    // choose between exact, contains, prefix and suffix matching.
    if (!wildcardAtFront && !wildcardAtEnd) {
      if (str1.equals(str2))
        return true;
      else return false;
    }

    else if (wildcardAtFront && wildcardAtEnd) {
      // With both flags, "%AB%" matches "XABY", because indexOf finds "AB" at position 1.
      if (str1.indexOf(str2) == -1)
        return false;
      else return true;
    }

    else if (wildcardAtEnd) {
      // A trailing '%' only, as in "AB%", matches "ABC" but not "XAB".
      if (str1.startsWith(str2))
        return true;
      else return false;
    }

    else if (wildcardAtFront) {
      Debug.println("str1: " + str1 + " endsWith(" + str2 + ")",
                    2, workbench.getDebugMessageLevel());

      // A leading '%' only, as in "%AB", matches "XAB" but not "ABC".
      if (str1.endsWith(str2))
        return true;
      else return false;
    }

    // This is reached only if no branch above returned.
    return false;
  }

  /**
     Takes the current UI preference settings and stores them in the executor and/or in
     the local client context, depending on whether the user has checked the save 
     preference checkbox on the bottom of the configuration window.  
  */
  protected void savePreferences() {

    // Starts the progress at 10 percent with one step. The worker task moves it to 30, 50, 70 and
    // 100 percent, and the status bar shows it.
    final ProgressImpl progress = new ProgressImpl(0);
    progress.setProgressMessage(SAVING_PREFERENCES);
    progress.setCompleted(false);       
    progress.setStep(0);
    progress.setPercentage(0.1f);
    progress.setTotalSteps(1);

    // close the preferences window
    workbench.getPreference().closeWindow();

    // put up the busy plane over the workbench
    workbench.setRegionLocallyBusy(true);

    // The work runs in a TaskScheduler task, off the event thread, while the window is closed and
    // the workbench is busy. Both the success and failure paths clear the busy state.
    Task currentTask = new Task () {
      public void runTask (TaskEvent te) {
        try {
          // The values below are written into this same executor-held object, so it changes even
          // when the save checkbox is off.
          PreferenceInfo data = executor.getPreferenceData();

          // transform items in the selected resource model into DeptResources
          ResourceSelection[] selections = (ResourceSelection[]) toPicker.getAllSelectableItems();
          // Each to-list entry's transfer data, under resourceFlavor, is cast to DTreeResourceItem
          // and copied into a DeptResource.
          PreferenceInfo.DeptResource[] deptResources = new PreferenceInfo.DeptResource[selections.length];

          for (int i=0; i<selections.length; i++) {
            // This cast assumes every selectable item carries a DTreeResourceItem for
            // resourceFlavor.
            DTreeResourceItem resourceItem =
                    (DTreeResourceItem)selections[i].getTransferData(DTreeResourcePicker.resourceFlavor);

            deptResources[i] = new PreferenceInfo.DeptResource();
            deptResources[i].deptID = resourceItem.getDeptID();
            deptResources[i].deptCode = resourceItem.getDeptCode();
            deptResources[i].resourceID = resourceItem.getResourceID();
            deptResources[i].resourceCode = resourceItem.getResourceCode();
          }

          // split the selected resources into new and previously selected ones
          Vector newResources = new Vector();
          // Both lists compare the new selection with the stored one using DeptResource.equals.
          // Only new keys get a data fetch with the new resource. Existing keys are fetched again
          // only when needsRefresh is true.
          Vector existingResources = new Vector();

          // For example, with stored {A,B} and selected {B,C}, newKeys is [C], existingResources
          // is [B], and oldKeys is [A,B].
          for (int i=0; i<deptResources.length; i++) {
            boolean found = false;
            if (data.deptResources != null) {
              for (int j=0; j<data.deptResources.length; j++) {
                // Needs the old deptResources, so it must run before data.deptResources is
                // replaced below.
                if (deptResources[i].equals(data.deptResources[j])) {
                  found = true;
                  existingResources.addElement(new ResourcePrimaryKey(deptResources[i].resourceID,
                                                                          deptResources[i].deptID));
                  break;
                }
              }
            }

            if (!found) {
              Debug.println("Adding resource to new list: " + deptResources[i].resourceCode,
                      2, workbench.getDebugMessageLevel());
              newResources.addElement(new ResourcePrimaryKey(deptResources[i].resourceID,
                                                                 deptResources[i].deptID));
            }
          }
          
          // copyInto needs an array of exactly the Vector's size.
          ResourcePrimaryKey[] newKeys = new ResourcePrimaryKey[newResources.size()];
          newResources.copyInto(newKeys);

          // keys of the previously selected resources
          PreferenceInfo.DeptResource[] oldResources = data.deptResources;
          ResourcePrimaryKey[] oldKeys;

          // A null or empty old list gives an empty key array rather than null.
          if (data.deptResources == null || data.deptResources.length == 0)
            oldKeys = new ResourcePrimaryKey[0];
          else {
            oldKeys = new ResourcePrimaryKey[oldResources.length];
            for (int i=0; i<oldResources.length; i++)
              oldKeys[i] = new ResourcePrimaryKey(oldResources[i].resourceID,
                                                      oldResources[i].deptID);
          }

          // update the preferences
          data.deptResources = deptResources;
          // The index matches the order of items added in createTimelineRegion.
          data.timelineScale = timelineScale.getSelectedIndex();

          // Only checked boxes contribute, in checkbox order, so all boxes unchecked stores an
          // empty array.
          Vector filterSelection = new Vector();
          for (int i=0; i<filters.length; i++)
            if (filters[i].getState())
              filterSelection.addElement(new Integer(filterValues[i]));

          progress.setPercentage(0.3f);

          // Replaces the status array with the collected codes, for example {3, 6} when Released
          // and On Hold are checked.
          data.filterStatuses = new int[filterSelection.size()];
          for (int i=0; i<filterSelection.size(); i++)
            data.filterStatuses[i] = ((Integer)filterSelection.elementAt(i)).intValue();

          data.rowHeight = rowHeight.getIntValue();
          // Flags are saved as 1 for checked and 2 for unchecked. _updateInterface treats only 1
          // as checked.
          data.showCompletedOps = (showCompletedOps.getState() ? 1 : 2);
          data.showExceptions = (showExceptions.getState() ? 1 : 2);

          // The array is stored by reference, so barTextSelections and propertiesOnBar are the
          // same array after saving.
          data.propertiesOnBar = barTextSelections;

          // make the calls to server from non-Dispatch thread
          if (saveCheckbox.getState())
            executor.savePreference();

          // Listeners are told here so the status bar can show the fetch message before the
          // fetches run.
          progress.setProgressMessage(FETCHING_DATA);
          progress.setPercentage(0.5f);
          progress.notifyProgressListeners();

          // get the jobs of the newly selected resources
          // send this information to the workbench
          Debug.println("about to go fetch " + newKeys.length,
                        2, workbench.getDebugMessageLevel()); 

          // Newly added resources are fetched with the new and old key lists, starting
          // DATA_PREFETCH_SIZE before the timeline's starting time. The task blocks until that
          // progress completes.
          if (newKeys.length > 0) {
            long startTime = workbench.getTimelineManager().getStartingTime() -
                HScrollHandler.DATA_PREFETCH_SIZE;
            
            ProgressJoiner.waitOnProgress(
              workbench.getHScrollHandler().scrollWithDataFetchAndNewResource(
                newKeys, oldKeys, startTime));
          }

          // Set when showCompletedOps or a status filter changed. The kept resources are fetched
          // again, because their visible jobs may now differ.
          if (needsRefresh) {

            Debug.println("need to refresh!",
                          2, workbench.getDebugMessageLevel());    
            
            // Only the kept resources are fetched here. New ones were fetched above.
            ResourcePrimaryKey[] resourceKeys = new ResourcePrimaryKey[existingResources.size()];            
            existingResources.copyInto(resourceKeys);
            
            // The window is centered on the timeline start. For example, with a mode unit value U
            // and DATA_PREFETCH_SIZE N, it runs from start−U·N to start+U·N.
            long startTime = workbench.getTimelineManager().getStartingTime() -
              workbench.getTimelineUnitHandler().getModeUnitValue() * HScrollHandler.DATA_PREFETCH_SIZE;
            
            long endTime = workbench.getTimelineManager().getStartingTime() +
              workbench.getTimelineUnitHandler().getModeUnitValue() * HScrollHandler.DATA_PREFETCH_SIZE;
            
            // All six scroll bounds are set to the same window before fetchData, so the scroll
            // handler's buffer, cache and fetch ranges agree with the data requested.
            workbench.getHScrollHandler().setBufferStartTime(startTime);
            workbench.getHScrollHandler().setCacheStartTime(startTime);
            workbench.getHScrollHandler().setFetchStartTime(startTime);
            workbench.getHScrollHandler().setBufferEndTime(endTime);
            workbench.getHScrollHandler().setCacheEndTime(endTime);
            workbench.getHScrollHandler().setFetchEndTime(endTime);           
            
            // The shared progress object is passed to the cache fetch, along with two true flags.
            workbench.getCacheSupport().getCacheManager().fetchData(resourceKeys, 
               startTime, endTime, true, progress, true); 
          } 

          // The task waits for the tree reload to finish, because the graph and browser steps
          // below use its rows.
          progress.setPercentage(0.7f);
          ProgressJoiner.waitOnProgress(workbench.loadTreeData());

          // The graph is reset and its starting point worked out from the tree browser's visible
          // rows.
          workbench.getGraph().resetGraph();
          workbench.getBrowserManager().setStartingPoint(
            workbench.getGraph().getStartingPoint(workbench.getTreeBrowser().getVisibleRows(), null));
          // The starting top is the row height plus 49 minus the timeline's preferred height.
          workbench.getBrowserManager().setStartingTop((workbench.getRowHeight() + 
            (49 - 
             workbench.getTimeline().getPreferredSize().height))); 

          // reset the vertical scrollbar
          ((ResourceWorkbenchImpl)workbench).getVerticalScrollListener().adjustScrollValues();
          
          // scroll to the current scrollbar position rather than the top
          int visibleYOffset = workbench.getVerticalScrollbar().getValue();
          
          // The current vertical offset is applied again after the scrollbar adjustment, so the
          // view keeps its position instead of jumping to the top.
          workbench.getBrowserManager().scroll(visibleYOffset);

          // calculate the rows again
          workbench.getBrowserManager().recalculate();

          // reset the preferences state
          isDirty = false;
          // Cleared only on success. After an exception, the flags stay set, so the next OK tries
          // the full save again.
          needsRefresh = false;

          // Marks the progress complete at 100 percent and notifies listeners before removing the
          // busy overlay.
          progress.setProgressMessage("");
          progress.setCompleted(true);
          progress.setPercentage(1.0f);
          progress.notifyProgressListeners();

          // remove the busy plane overlay from the workbench
          workbench.setRegionLocallyBusy(false);
        } catch (Exception e) {
          // On failure, the progress is ended with the exception and its message, the busy state
          // is cleared, and the exception is shown. The preference window stays closed.
          progress.setThrowable(e);
          progress.setProgressMessage(e.getMessage());
          progress.setCompleted(true);
          progress.notifyProgressListeners();
          workbench.setRegionLocallyBusy(false);

          workbench.getExceptionHandler().displayException(false, e);
        }
      }
    }; // Task

    // Schedules the task with a delay of 0, so savePreferences returns at once. The status bar
    // progress is attached right after scheduling.
    TaskScheduler scheduler = new TaskScheduler();
    scheduler.schedule(currentTask, 0);

    // The progress object is attached to the status bar after the task is scheduled.
    workbench.setStatusBarProgress(progress, false);
  }

  //overridden in order to reset the UI if the user opens
  // the window a second time
  public void setRegionVisible(boolean b) {

    // The first showing skips _updateInterface. Each later showing reloads the widgets from the
    // executor's current data and discards unsaved edits.
    super.setRegionVisible(b);
    // Hiding the region never reloads anything. Only a repeat showing does.
    if (b && hasBeenOpened)
      _updateInterface();

    // Set after the check, so the first call always skips the reload.
    hasBeenOpened = true;
  }

  /**
   * Sets the Make Changes Permanent checkbox from outside the panel, which decides whether the
   * next save calls executor.savePreference.
   */
  public void setSaveCheckbox(boolean on) {
    saveCheckbox.setState(on);
  }

  // overridden so the contents are never blocked while busy
  protected void _setContentsBusy(boolean b) {
  }

  /**
   * Returns the live label table, not a copy.
   */
  public Hashtable getBarTextLabels() {
    return barTextLabels;
  }

  /**
   * Returns the live array, which after a save is also PreferenceInfo.propertiesOnBar.
   */
  public int[] getBarTextSelections() {
    return barTextSelections;
  }

  /**
     Sets the currently selected text to be displayed on each bar.
     @param textSelections an integer array containing preference codes specifying
     which operation data fields to show on the bars
  */
  public void setBarTextSelections(int[] textSelections) {

    // Keeps the caller's array by reference and rebuilds the read-only prompt. Labels are joined
    // with ":", so {ASSEMBLY_PROPERTY, JOBNAME_PROPERTY} shows as the assembly label, a colon,
    // then the job label.
    barTextSelections = textSelections;
    String barTextPrompt = "";
    boolean first = true;
    // An empty array leaves the prompt as "".
    for (int i=0; i<textSelections.length; i++) {
      if (!first)
        barTextPrompt += ":";
      // Each code is looked up in barTextLabels built by createComponents.
      barTextPrompt += (String)barTextLabels.get(new Integer(textSelections[i]));
      first = false;
    }

    // The prompt goes into the non-editable textOnBar field.
    textOnBar.setText(barTextPrompt);
  }

  // booleans
  private boolean hasBeenOpened = false;
  /**
   * Set by every widget listener and by the Edit button, and cleared after loading or a successful
   * save. OK saves only while this is true.
   */
  private boolean isDirty = false;
  /**
   * Set only by showCompletedOps and the five status filters. In the save task it triggers a fetch
   * of the kept resources over a window around the timeline start.
   */
  private boolean needsRefresh = false;
  /**
   * True means the next Find press starts at the first department. It is cleared after a hit and
   * set again on a miss, on a text edit, or on reload.
   */
  private boolean findFirst = true;

  // current index pointers for finding names
  private int findDeptIndex, findResourceIndex, lastFoundType;

  // components
  protected LWChoice timelineScale;
  /**
   * Holds five checkboxes, created in createFilterRegion.
   */
  protected LWCheckbox[] filters;
  /**
   * Holds the status codes paired with the checkboxes by index.
   */
  protected int[] filterValues;

  /**
   * Created on the first Edit click and reused after that.
   */
  protected ComposeTextWindow barTextWindow;
  /**
   * Holds the property codes currently shown on bars, in display order.
   */
  protected int[] barTextSelections;
  /**
   * Maps Integer property codes to the label strings fixed in createComponents.
   */
  protected Hashtable barTextLabels;

  /**
   * Bounded between 10 and 500. Its value is saved as PreferenceInfo.rowHeight.
   */
  protected NumericSpinBox rowHeight;
  protected Shuttle shuttle;
  protected DTreeResourcePicker fromList;
  protected ListResourcePicker toPicker;
  protected LWCheckbox saveCheckbox;
  protected LWTextField findField, textOnBar;
  protected LWButton editText, findButton;
  protected LWCheckbox showCompletedOps, showExceptions;
  
  // listeners
  protected OurWidgetListener ourListener = new OurWidgetListener();

  /**
     inner class which implements ItemListener for all
     checkboxes and rowheight listeners
  */
  protected class OurWidgetListener implements ItemListener, SpinBoxListener,
                                               ShuttleListener {

    /**
     * Every branch tests the event source, and each state change is pushed to the workbench at
     * once, before OK. isDirty is set for any item event, including the scale choice,
     * showExceptions and the save checkbox.
     */
    public void itemStateChanged (ItemEvent ie) {

      Debug.println(ie.toString(), 2, workbench.getDebugMessageLevel());

      // This change and the five filter changes set needsRefresh, because they change which jobs
      // are shown.
      if (ie.getSource() == showCompletedOps) {
        needsRefresh = true;
        workbench.setShowCompletedOps(showCompletedOps.getState());
      }

      if (ie.getSource() == filters[0]) {
        needsRefresh = true;
        workbench.setShowJobStatusReleased(filters[0].getState());
      }

      if (ie.getSource() == filters[1]) {
        needsRefresh = true;
        workbench.setShowJobStatusUnreleased(filters[1].getState());
      }
      
      if (ie.getSource() == filters[2]) {
        needsRefresh = true;
        workbench.setShowJobStatusOnHold(filters[2].getState());
      }
      
      if (ie.getSource() == filters[3]) {
        needsRefresh = true;
        workbench.setShowJobStatusCompleteCharge(filters[3].getState());
      }
      
      if (ie.getSource() == filters[4]) {
        needsRefresh = true;
        workbench.setShowJobStatusCompleteNoCharge(filters[4].getState());
      }

      // Any item event marks the panel dirty, even one from a source that matches no test above.
      isDirty = true;
    }

    /**
     * Row height changes only mark the panel dirty. The new value is read in the save task.
     */
    public void spinBoxValueChanged(SpinBoxEvent e) {
      isDirty = true;
    }

    /**
     * Each shuttle change marks the panel dirty, so OK runs the save task and splits the to list
     * into new and kept resources.
     */
    public void shuttleItemsMoved(ShuttleEvent e) {
      isDirty = true;
    }
    
    public void shuttleItemsRemoved(ShuttleEvent e) {
      isDirty = true;
    }
    
    public void shuttleItemsReordered(ShuttleEvent e) {
      isDirty = true;
    }
  }
}
