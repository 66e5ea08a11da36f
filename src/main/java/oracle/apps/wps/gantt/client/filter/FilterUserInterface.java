/*
 * Builds the filter panel: one tab holding a job or maintenance canvas chosen by the workbench's
 * entity type, above Apply, OK and Cancel buttons. Checkbox, text and property events from the
 * canvas mark the criteria dirty and enable Apply and OK. apply() passes the executor's criteria
 * to the canvas and refilters only when dirty; while the Progress runs, the filtering flag
 * disables Apply, Cancel and the canvas. Opening the region refreshes the canvas and leaves both
 * buttons off; closing re-enables the filter choice button.
 */
package oracle.apps.wps.gantt.client.filter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchUtils;
import oracle.apps.wps.gantt.client.preference.EAMFilterCanvas;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.apps.wps.gantt.client.preference.JobCanvas;
import oracle.apps.wps.gantt.common.data.ViewBy;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;

public class FilterUserInterface extends AbstractUserInterface
  implements FilterInterface, ItemListener, TextListener, PropertyChangeListener
{
  public static final String RCS_ID = "$Header: FilterUserInterface.java 120.0 2005/05/24 18:13:30 appldev noship $";

  /**
   * Defaults kept on fake data; otherwise initMessageStrings replaces them before any button is
   * built.
   */
  protected String DISCRETE_TITLE = "Discrete<u>";
  protected String MAINTENANCE_TITLE = "Maintenance<u>";

  protected String DEPARTMENT_PROMPT = "Department<u>";
  protected String RESOURCE_PROMPT = "Resource<u>";

  protected String IMMEDIATE_DISPATCH = "Immediate Dispatch<u>";
  protected String UPSTREAM_DISPATCH = "Upstream Dispatch<u>";

  protected String JOB_STATUS = "Job Status<u>";
  protected String RELEASED = "Released<u>";
  protected String UNRELEASED = "Unreleased<u>";
  protected String HOLD = "On Hold<u>";
  protected String COMPLETE_NO_CHARGES = "Complete No Charges<u>";
  protected String COMPLETE_CHARGES = "Complete Charges<u>";

  protected String JOB_PROMPT = "Job<u>";
  protected String ASSEMBLY_PROMPT = "Assembly<u>";
  protected String COMPONENT_PROMPT = "Component<u>";
  protected String PROJECT_PROMPT = "Project Number<u>";
  protected String TASK_PROMPT = "Task<u>";

  protected String SHOW_CHILDREN_PROMPT = "Show jobs with no resources or operations<u>";

  protected String APPLY_BUTTON = "Apply<u>";
  protected String CANCEL_BUTTON = "Cancel<u>";
  protected String LOV_BUTTON = "...<u>";
  protected String FIND_BUTTON = "Find<u>";
  protected String OK_BUTTON = "OK<u>";

  protected String[] LOV_COLUMN_HEADERS = { "Name<u>", "Description<u>" };
  protected int[] LOV_COLUMN_WIDTHS = { 100, 150 };

  /**
   * Static page sizes also read by FilterTaskLov: rows visible at once and rows fetched per
   * request.
   */
  protected static int LOV_ROWS_VISIBLE = 10;
  protected static int LOV_ROWS_TO_GET = 50;

  /**
   * The canvas and localized strings must exist before createComponents reads the label fields and
   * layoutComponents wraps the canvas container in a tab.
   */
  public FilterUserInterface(SchedulerWorkbench workbench, FilterExecutor executor) {
    this.workbench = workbench;
    this.executor = executor;

// Pick the canvas by entity type; the job canvas is the default.
      if(workbench instanceof SchedulerWorkbenchImpl) {
        // Only type 6 selects EAMFilterCanvas; 1 and every other type get JobCanvas.
        if(((SchedulerWorkbenchImpl)workbench).getEntityType()==1)
           canvas = new JobCanvas(workbench,this);
        else
           if(((SchedulerWorkbenchImpl) workbench).getEntityType()== 6)
              canvas = new EAMFilterCanvas(workbench,this);
        else
           canvas = new JobCanvas(workbench,this);
         }

    // Initialize message strings from the message dictionary.
    if (!workbench.isFakeData()) {
      initMessageStrings();
    }

    createComponents();
    layoutComponents();
  }

  private void initMessageStrings() {
    MessageDictionary mdnry = workbench.getUserContext().getMessageDictionary();

    DISCRETE_TITLE = mdnry.getMessageText("WPS", "DISCRETE");
    MAINTENANCE_TITLE = mdnry.getMessageText("WPS", "MAINTENANCE");

    DEPARTMENT_PROMPT = mdnry.getMessageText("WIP", "DEPARTMENT_PROMPT");
    RESOURCE_PROMPT = mdnry.getMessageText("WIP", "RESOURCE_CODE_PROMPT");

    IMMEDIATE_DISPATCH = mdnry.getMessageText("WPS", "IMMEDIATE_DISPATCH_PROMPT");
    UPSTREAM_DISPATCH = mdnry.getMessageText("WPS", "UPSTREAM_DISPATCH_PROMPT");

    JOB_STATUS = mdnry.getMessageText("MRP", "EC_JOB_STATUS");
    RELEASED = mdnry.getMessageText("WPS", "RELEASED_PROMPT");
    UNRELEASED = mdnry.getMessageText("WPS", "UNRELEASED_PROMPT");
    HOLD = mdnry.getMessageText("WPS", "ON_HOLD");
    COMPLETE_NO_CHARGES = mdnry.getMessageText("WPS", "COMPLETE_NO_CHARGES_PROMPT");
    COMPLETE_CHARGES = mdnry.getMessageText("WPS", "COMPLETE_CHARGES_PROMPT");

    JOB_PROMPT = mdnry.getMessageText("WIP", "JOB_PROMPT");
    ASSEMBLY_PROMPT = mdnry.getMessageText("WIP", "ASSEMBLY_PROMPT");
    COMPONENT_PROMPT = mdnry.getMessageText("WPS", "COMPONENT_USED_PROMPT");

    PROJECT_PROMPT = mdnry.getMessageText("WIP", "PROJECT_PROMPT");
    TASK_PROMPT = mdnry.getMessageText("WIP", "TASK_PROMPT");

    SHOW_CHILDREN_PROMPT = mdnry.getMessageText("WPS", "PROMPT_SHOW_JOBS_WITH_NO_CHILD");

    APPLY_BUTTON = mdnry.getMessageText("FND", "HE_APPLY");
    CANCEL_BUTTON = mdnry.getMessageText("FND", "HE_CANCEL");
    LOV_BUTTON = mdnry.getMessageText("SQLAP", "AP_WEB_CUSTOM_FIELD_PRESENT");
    FIND_BUTTON = mdnry.getMessageText("WPS", "FIND");
    OK_BUTTON = mdnry.getMessageText("WIP", "OK_BUTTON");

    String nameHeader = mdnry.getMessageText("BOM", "NAME_CAP");
    String descriptionHeader = mdnry.getMessageText("WPS", "DESCRIPTION");
    LOV_COLUMN_HEADERS = new String[] { nameHeader, descriptionHeader };
  }

  /**
   * Empty, so contents busy has no effect here even though FilterWindow's subclass calls it.
   */
  protected void _setContentsBusy(boolean busy)
  {
  }
  
  /**
   * Builds only the buttons, from the label fields as they stand now: OK applies then closes,
   * Apply applies in place, Cancel closes.
   */
  public void createComponents() {


    // Buttons
    butOk = new LWButton(OK_BUTTON);
    butOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event)
      {
        applyAndClose();
      }
    });

    butApply = new LWButton(APPLY_BUTTON);
    butApply.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event)
      {
        apply();
      }
    });

    butCancel = new LWButton(CANCEL_BUTTON);
    butCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event)
      {
        cancel();
      }
    });

  }

  /**
   * Opens the region only when closed, so repeat calls don't reset the buttons, and always clears
   * the workbench's local busy state.
   */
  public void show()
  {
        if (!isRegionOpen())
        {
                openRegion();
        }
         workbench.setRegionLocallyBusy(false);
   
  }
  /**
   * Tab title: entity type 1 gives the discrete title, 6 the maintenance title, any other type
   * null.
   */
  public String getEnabledCanvas() {
    if(((SchedulerWorkbenchImpl)workbench).getEntityType()==1)
      return DISCRETE_TITLE;
    else if(((SchedulerWorkbenchImpl) workbench).getEntityType()==6)
      return MAINTENANCE_TITLE;
    else
     return null;
  }
  public void layoutComponents() {
    tabPanel = new TabPanel();
    GridBagConstraints gbc = new GridBagConstraints();
    TabPanelPage tPanel = new TabPanelPage(canvas.getContainer(), getEnabledCanvas());
    tabPanel.addPage(tPanel);
    LWContainer buttons = new LWContainer();
    buttons.add(butApply);
    buttons.add(butOk);
    buttons.add(butCancel);
    butApply.setLeftmost(true);
    butCancel.setRightmost(true);

    setLayout(new BorderLayout());
    add(tabPanel, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);


  }

  /**
   * Does nothing while closed. With no criteria, Apply and OK are disabled and the canvas is left
   * as is; otherwise both are enabled, the canvas shows the criteria and its dependCheck runs.
   */
  public void updateInterface() {
    if (!isRegionOpen()) return;

    ViewBy vb = executor.getFilterCriteria();
    if (vb == null) {
      butApply.setEnabled(false);
      butOk.setEnabled(false);
      return;
    }
    butApply.setEnabled(true);
    butOk.setEnabled(true);

    canvas.updateInterface(vb);
    dependCheck();

  }

  /**
   * Keeps at least one job status box checked: if a deselect leaves all five status boxes clear,
   * the box that fired the event is checked again. With only Released checked, unchecking it sets
   * it back to true. Any item change then marks the criteria dirty.
   */
  public void itemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.DESELECTED) {
      if (!canvas.getReleasedBox().getState()
        && !canvas.getUnreleasedBox().getState()
        && !canvas.getOnHoldBox().getState()
        && !canvas.getCompleteBox().getState()
        && !canvas.getCompleteNoBox().getState()) {
        ((LWCheckbox)event.getItemSelectable()).setState(true);
      }

    }
    butApply.setEnabled(true);
    butOk.setEnabled(true);
    dirtyFlag = 1;

    dependCheck();
  }

  public void textValueChanged(TextEvent event) {
    butApply.setEnabled(true);
    butOk.setEnabled(true);
    dirtyFlag = 1;

    dependCheck();
  }

  /**
   * Marks the criteria dirty but, unlike item and text events, skips dependCheck.
   */
  public void propertyChange(PropertyChangeEvent event) {
    butApply.setEnabled(true);
    butOk.setEnabled(true);
    dirtyFlag = 1;
  }

  public void setFilterExecutor(FilterExecutor executor) {
    this.executor = executor;
  }

  public FilterExecutor getFilterExecutor() {
    return executor;
  }

  public FilterCanvas getCanvs() {
    return canvas;
  }

  /**
   * Ignored while a refilter runs. When dirty, the flag is cleared, the canvas gets the criteria,
   * a refilter starts and filtering is set; on completion the scrollbars are recentred, filtering
   * ends, and Apply is disabled again until the next change. When clean, only the buttons are
   * reset.
   */
  public void apply() {
    if (filtering) return;

    ViewBy vb = executor.getFilterCriteria();

    if (dirtyFlag == 1) {

      dirtyFlag = 0;

      canvas.setViewBy(vb);
      Progress progress = executor.refilter();
      _setFiltering(true);

      progress.addProgressListener(new ProgressListener() {
        public void progressChanged(Progress progress) {
          if (progress.isCompleted()) {
            SchedulerWorkbenchUtils.centerScrollbars(workbench);
            _setFiltering(false);

            butOk.setEnabled(true);
            butApply.setEnabled(false);

          }
        }
      });

      workbench.setStatusBarProgress(progress, false);
    } else {
      butOk.setEnabled(true);
      butApply.setEnabled(false);
    }

  }
  /**
   * Volatile, so a change made in the progress callback is seen by apply() on any thread.
   */
  private volatile boolean filtering;
  /**
   * 1 means changed since the last apply; starting at 1 makes the first apply() refilter.
   */
  private int dirtyFlag = 1;
  private SchedulerWorkbench workbench;
  private FilterExecutor executor;
  private FilterCanvas canvas;
  private LWButton butApply;
  private LWButton butCancel;
  private LWButton butOk;
  private TabPanel tabPanel;

  /**
   * Repeating the current state is ignored; leaving filtering re-enables Apply and Cancel and
   * reruns dependCheck.
   */
  private void _setFiltering(boolean filtering) {
    if (filtering == this.filtering) return;
    this.filtering = filtering;
    canvas.setFiltering(filtering);
    butApply.setEnabled(!filtering);
    butCancel.setEnabled(!filtering);

    if (!filtering)
      dependCheck();

  }

  /**
   * Closes right after apply() returns, without waiting for the refilter's Progress to complete.
   */
  public void applyAndClose() {
    apply();
    closeRegion();
  }

  public void dependCheck() {
    canvas.dependCheck();
  }

  public void cancel() {
    closeRegion();
  }

  public void save() {
    executor.saveFilterCriteria(executor.getFilterCriteria());
  }

  /**
   * super.openRegion() comes first because updateInterface() acts only on an open region; the
   * buttons are then disabled regardless until an edit.
   */
  public void openRegion() {
    super.openRegion();
    updateInterface();
    butApply.setEnabled(false);
    butOk.setEnabled(false);

  }

  public void closeRegion() {
    super.closeRegion();
    workbench.getFilter().getFilterChoice().setButtonEnabled(true);
  }

}
