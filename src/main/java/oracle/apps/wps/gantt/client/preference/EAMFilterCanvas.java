/*
 * Builds and runs the filter panel of the scheduler workbench for maintenance work orders. The
 * panel holds text fields with lookup buttons, work order status checkboxes, dispatch options and
 * a time filter. The constructor sets the localized labels first and then creates every widget
 * once, and createContainer arranges those widgets into five group boxes. Nearly every input
 * reports its changes to the shared FilterUserInterface. dependCheck switches dependent controls
 * on or off. setViewBy copies the widget state into a ViewBy, and updateInterface copies a ViewBy
 * back into the widgets.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import oracle.apps.wip.util.DateField;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.filter.FilterActivityCauseLov;
import oracle.apps.wps.gantt.client.filter.FilterActivityTypeLov;
import oracle.apps.wps.gantt.client.filter.FilterAssetNumLov;
import oracle.apps.wps.gantt.client.filter.FilterUserInterface;
import oracle.apps.wps.gantt.client.filter.FilterWorkOrderTypeLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterComponentLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterDeptLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterJobLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterProjectLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterResLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterTaskLov;
import oracle.apps.wps.gantt.common.data.ViewBy;
import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.spinBox.NumericSpinBox;

/**
 * Builds the Filter Canvas, which defines the fields that WPS uses to
 * filter the data displayed in WPS Workbench.
 */

public class EAMFilterCanvas extends FilterCanvas
{
    public static final String RCS_ID = "$Header: EAMFilterCanvas.java 120.0 2005/05/24 18:07:16 appldev noship $";

    /**
     * These English texts are defaults that stay in use when the workbench reports fake data.
     * Otherwise initMessageStrings replaces them from the message dictionary. That must happen
     * before createComponents, because each checkbox and label copies its text when it is
     * constructed.
     */
    protected String IMMEDIATE_DISPATCH    = "Immediate Dispatch<u>";
    protected String UPSTREAM_DISPATCH     = "Upstream Dispatch<u>";
    protected String WORKORDER_STATUS      = "Work Order Status<u>";
    protected String RELEASED              = "Released<u>";
    protected String UNRELEASED            = "Unreleased<u>";
    protected String HOLD                  = "On Hold<u>";
    protected String COMPLETE_NO_CHARGES   = "Complete No Charges<u>";
    protected String COMPLETE_CHARGES      = "Complete Charges<u>";
    protected String ASSET_GROUP           = "Asset Group<u>";
    protected String ASSET_NUMBER          = "Asset Number<u>";
    protected String ACTIVITY_TYPE         = "Activity Type<u>";
    protected String ACTIVITY_CAUSE        = "Activity Cause<u>";
    protected String WORKORDER_TYPE        = "Work Order Type<u>";
    protected String OWNING_DEPT           = "Owning Department<u>";
    /**
     * Caption of every lookup button; initMessageStrings does not change it, so it is the same in
     * every language.
     */
    protected String LOV_BUTTON            = "...";
    protected String OFFSET                = "Offset days from today";
    protected String START                 = "Start ";
    protected String END                   = "End ";
    protected String DATE                  = "Date";
    protected String ENABLE_DATE           = "Enable Filter by Time ";
    protected String FILTER_BY_TIME        = "Filter by time ";
    protected String SHOW_CHILD            = "Show child option ";

    /**
     * Source of the user context (message dictionary and date-time format); it is also handed to
     * each lookup dialog.
     */
    private SchedulerWorkbench         workbench;
    /**
     * Shared listener for item, text and property-change events from the inputs; every field and
     * checkbox created in createComponents registers it, except the three code fields and the
     * priority spin box.
     */
    private FilterUserInterface        fui;
    private LWContainer                container;

    private LWCheckbox                 immDisp;
    private LWCheckbox                 upsDisp;
    private LWCheckbox                 enableTime;
    /**
     * date and offset belong to dateOffsetGp, so selecting one clears the other; their states
     * decide how setViewBy fills the time bounds.
     */
    private LWCheckbox                 date;
    private LWCheckbox                 offset;
    private LWCheckboxGroup            dateOffsetGp;
    private LWCheckbox                 withChild;
    private LWCheckbox                 unreleasedCheckbox;
    private LWCheckbox                 releasedCheckbox;
    private LWCheckbox                 onholdCheckbox;
    private LWCheckbox                 completeNoCheckbox;
    private LWCheckbox                 completeCheckbox;
    private DateField                  startDateEditor;
    private DateField                  endDateEditor;


    /**
     * Visible name fields; users type into them, and the lookup dialog bound to each field writes
     * the chosen value back into it.
     */
    private JobCanvas.UpdatableTextField tfAssetNumber;
    private JobCanvas.UpdatableTextField tfAssetGroup;
    private JobCanvas.UpdatableTextField tfWorkOrderName;
    private JobCanvas.UpdatableTextField tfWorkOrderType;
    private JobCanvas.UpdatableTextField tfActivityType;
    private JobCanvas.UpdatableTextField tfActivityCause;
    private JobCanvas.UpdatableTextField tfDept;
    private JobCanvas.UpdatableTextField tfResource;
    private JobCanvas.UpdatableTextField tfOwningDept;
    private JobCanvas.UpdatableTextField tfProject;
    private JobCanvas.UpdatableTextField tfTask;

    /**
     * Hidden code fields that are never added to a layout. The lookup dialogs fill them next to
     * the matching name field, and setViewBy empties them when that name is blank.
     */
    private LWTextField tcActivityCauseCode;
    private LWTextField tcActivityTypeCode;
    private LWTextField tcWorkOrderTypeCode;

    /**
     * Lookup dialogs, each created against its own text field and opened by the matching button.
     */
    private PrefFilterJobLov          jobLov;
    private PrefFilterDeptLov         deptLov;
    private PrefFilterResLov          resourceLov;
    private PrefFilterComponentLov    assetGroupLov;
    private FilterAssetNumLov         assetNumLov;
    private FilterActivityTypeLov     activityTypeLov;
    private FilterActivityCauseLov    activityCauseLov;
    private FilterWorkOrderTypeLov    workorderTypeLov;
    private PrefFilterDeptLov         owningDeptLov;
    private PrefFilterProjectLov      projectLov;
    private PrefFilterTaskLov         taskLov;
    
    private LWButton                   butResource;
    private LWButton                   butDept;
    private LWButton                   butJob;
    private LWButton                   butAssetGroup;
    private LWButton                   butAssetNumber;
    private LWButton                   butOwningDept;
    private LWButton                   butActivityType;
    private LWButton                   butActivityCause;
    private LWButton                   butWorkOrderType;
    private LWButton                   butProject;
    private LWButton                   butTask;

    /**
     * Plain text fields holding day offsets from today; setViewBy turns their text into Integers.
     */
    private LWTextField                sbSOffset;
    private LWTextField                sbEOffset;
    /**
     * Spin box limited to 0..32767; in this class it is only enabled and disabled together with
     * the other inputs.
     */
    private NumericSpinBox             sbPriority;
    
    /**
     * The steps must run in this order: store the collaborators, load the labels, then build the
     * widgets, because createComponents reads both the labels and the workbench.
     */
    public EAMFilterCanvas(SchedulerWorkbench workbench, FilterUserInterface fui)
    {
        this.workbench = workbench;
        this.fui = fui;
        // With fake data the message dictionary is never consulted, and the default texts declared
        // above are used.
        if(!workbench.isFakeData())
            initMessageStrings();
        createComponents();
    }
    /**
     * Builds a new layout on every call, around the same widget instances that the constructor
     * created once.
     */
    public LWContainer getContainer() {
       return createContainer();
    }

    /**
     * Overwrites the label fields, including DEPARTMENT_PROMPT and the button texts that this
     * class inherits, with dictionary text looked up by application short name and message name.
     */
    public void initMessageStrings()
    {
       MessageDictionary dictionary = workbench.getUserContext().getMessageDictionary();
       DEPARTMENT_PROMPT = dictionary.getMessageText("WIP", "DEPARTMENT_PROMPT");
       RESOURCE_PROMPT = dictionary.getMessageText("WIP", "RESOURCE_PROMPT");
       IMMEDIATE_DISPATCH = dictionary.getMessageText("WPS", "IMMEDIATE_DISPATCH_PROMPT");
       UPSTREAM_DISPATCH =  dictionary.getMessageText("WPS", "UPSTREAM_DISPATCH_PROMPT");
       WORKORDER_STATUS = dictionary.getMessageText("WPS", "WORKORDER_STATUS");
       RELEASED = dictionary.getMessageText("WPS", "RELEASED_PROMPT");
       UNRELEASED = dictionary.getMessageText("WPS", "UNRELEASED_PROMPT");
       HOLD = dictionary.getMessageText("WPS", "ON_HOLD");
       COMPLETE_NO_CHARGES = dictionary.getMessageText("WPS", "COMPLETE_NO_CHARGES_PROMPT");
       COMPLETE_CHARGES = dictionary.getMessageText("WPS", "COMPLETE_CHARGES_PROMPT");
       WORKORDER_PROMPT = dictionary.getMessageText("WPS", "WORK_ORDERS");
       PROJECT_PROMPT = dictionary.getMessageText("WPS", "PROJECT_PROMPT");
       TASK_PROMPT = dictionary.getMessageText("WPS", "TASK_PROMPT");
       ASSET_NUMBER = dictionary.getMessageText("WPS", "ASSET_NUMBER");
       ASSET_GROUP = dictionary.getMessageText("WPS", "ASSET_GROUP");
       ACTIVITY_TYPE = dictionary.getMessageText("WPS", "ACTIVITY_TYPE");
       ACTIVITY_CAUSE = dictionary.getMessageText("WPS", "ACTIVITY_CAUSE");
       WORKORDER_TYPE = dictionary.getMessageText("WPS", "WORK_ORDER_TYPE");
       OWNING_DEPT = dictionary.getMessageText("WPS", "OWNING_DEPARTMENT");
       OFFSET = dictionary.getMessageText("WPS", "OFFSET");
       START = dictionary.getMessageText("WPS", "START");
       END = dictionary.getMessageText("WPS", "END");
       DATE = dictionary.getMessageText("WPS", "DATE");
       ENABLE_DATE = dictionary.getMessageText("WPS", "ENABLE_DATE");
       FILTER_BY_TIME = dictionary.getMessageText("WPS", "FILTER_BY_TIME");
       SHOW_CHILD = dictionary.getMessageText("WPS", "SHOW_CHILD");
       FIND_BUTTON = dictionary.getMessageText("WPS", "FIND");
       OK_BUTTON = dictionary.getMessageText("WIP", "OK_BUTTON");
       CANCEL_BUTTON = dictionary.getMessageText("FND", "HE_CANCEL");
       // The name and description texts become the two column headers used by the lookup lists.
       String name = dictionary.getMessageText("BOM", "NAME_CAP");
       String description = dictionary.getMessageText("WPS", "DESCRIPTION");
       LOV_COLUMN_HEADERS = new String[]{name, description};
    }
    
    /**
     * Fixed English title; it is not taken from the message dictionary.
     */
    public String getCanvasTitle()
    {
        return "EAM Filter Canvas";
    }

    /**
     * Creates every widget and wires its listeners. Released, Unreleased and On Hold start
     * checked, while both Complete boxes and both dispatch boxes start unchecked.
     */
    public void createComponents()
    {
               
          immDisp = new LWCheckbox(IMMEDIATE_DISPATCH, false);
          immDisp.addItemListener(fui);

          upsDisp = new LWCheckbox(UPSTREAM_DISPATCH, false);
          upsDisp.addItemListener(fui);
          
          unreleasedCheckbox = new LWCheckbox(UNRELEASED, true);
          unreleasedCheckbox.addItemListener(fui);

          releasedCheckbox = new LWCheckbox(RELEASED, true);
          releasedCheckbox.addItemListener(fui);
          
          onholdCheckbox = new LWCheckbox(HOLD, true);
          onholdCheckbox.addItemListener(fui);

          completeNoCheckbox = new LWCheckbox(COMPLETE_NO_CHARGES, false);
          completeNoCheckbox.addItemListener(fui);
          
          completeCheckbox = new LWCheckbox(COMPLETE_CHARGES, false);
          completeCheckbox.addItemListener(fui);

          // The resource listener reads tfDept only when it is clicked, so creating tfDept a few
          // lines later is harmless.
          tfResource = new JobCanvas.UpdatableTextField();
          tfResource.addTextListener( fui );
          resourceLov = new PrefFilterResLov(workbench, tfResource, this);
          butResource = new LWButton(LOV_BUTTON);
          butResource.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                // The department text is passed at click time, so the resource
                                // list follows whatever department is typed at that moment.
                                resourceLov.setParameters(tfDept.getText());
                                resourceLov.show();
                             }
                          });
          
          tfDept = new JobCanvas.UpdatableTextField();
          tfDept.addTextListener( fui );
          deptLov = new PrefFilterDeptLov(workbench, tfDept, this);
          butDept = new LWButton(LOV_BUTTON);
          butDept.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                deptLov.show();
                             }
                          });

          enableTime = new LWCheckbox(ENABLE_DATE, false);
          enableTime.addItemListener(fui);
          
          // Date mode starts selected and offset mode does not. Once both share the group, only
          // one of them can be on.
          date = new LWCheckbox(DATE, true);
          offset = new LWCheckbox(OFFSET, false);
          date.addItemListener( fui );
          offset.addItemListener( fui );
          dateOffsetGp = new LWCheckboxGroup();
          date.setCheckboxGroup( dateOffsetGp);
          offset.setCheckboxGroup( dateOffsetGp );

          // Both date editors start at the current time and use the user's date-time format.
          startDateEditor = new DateField (workbench.getUserContext().getDateTimeFormat(), new Date());
          startDateEditor.addPropertyChangeListener(fui);
          endDateEditor = new DateField (workbench.getUserContext().getDateTimeFormat(), new Date());
          endDateEditor.addPropertyChangeListener(fui);

          tfWorkOrderName = new JobCanvas.UpdatableTextField();
          tfWorkOrderName.addTextListener(fui);
          jobLov = new PrefFilterJobLov(workbench, tfWorkOrderName, this);
          butJob = new LWButton(LOV_BUTTON);
          butJob.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                // The five status states are read when the button is clicked, so
                                // the job list matches the current checkboxes. For example, with
                                // only Released checked, the dialog gets true followed by four
                                // false values.
                                jobLov.setParameters(releasedCheckbox.getState(),
                                                     unreleasedCheckbox.getState(),
                                                     onholdCheckbox.getState(),
                                                     completeCheckbox.getState(),
                                                     completeNoCheckbox.getState());
                                jobLov.show();
                               
                             }
                          });

          tfAssetNumber = new JobCanvas.UpdatableTextField();
          tfAssetNumber.addTextListener(fui);
          assetNumLov = new FilterAssetNumLov(workbench, tfAssetNumber, this);
          butAssetNumber = new LWButton(LOV_BUTTON);
          butAssetNumber.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                assetNumLov.show();
                               
                             }
                          });

          withChild = new LWCheckbox(SHOW_CHILD, false);
          withChild.addItemListener(fui);
          
          tfAssetGroup = new JobCanvas.UpdatableTextField();
          tfAssetGroup.addTextListener(fui);
          // The asset group lookup also receives the asset group label and the value 1.
          assetGroupLov = new PrefFilterComponentLov(workbench, tfAssetGroup, this,
                                                     ASSET_GROUP, 1);
          butAssetGroup = new LWButton(LOV_BUTTON);
          butAssetGroup.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                assetGroupLov.show();
                             }
                          });

          tfWorkOrderType = new JobCanvas.UpdatableTextField();
          tfWorkOrderType.addTextListener(fui);
          tcWorkOrderTypeCode = new LWTextField();
          // The code field comes first and the name field second; the lookup dialog fills both,
          // and setViewBy reads both.
          LWTextField workOrderTypeFields[] = new LWTextField[] {tcWorkOrderTypeCode, tfWorkOrderType};          
          workorderTypeLov = new FilterWorkOrderTypeLov(workbench, workOrderTypeFields, this);
          butWorkOrderType = new LWButton(LOV_BUTTON);
          butWorkOrderType.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                workorderTypeLov.show();
                             }
                          });

          tfActivityType = new JobCanvas.UpdatableTextField();
          tfActivityType.addTextListener(fui);
          tcActivityTypeCode = new LWTextField();
          LWTextField activityTypeFields[] = new LWTextField[] {tcActivityTypeCode, tfActivityType};
          activityTypeLov = new FilterActivityTypeLov(workbench, activityTypeFields, this);
          butActivityType = new LWButton(LOV_BUTTON);
          butActivityType.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                activityTypeLov.show();
                             }
                          });

          tfActivityCause = new JobCanvas.UpdatableTextField();
          tfActivityCause.addTextListener(fui);
          tcActivityCauseCode = new LWTextField();
          LWTextField activityCauseFields[] = new LWTextField[] {tcActivityCauseCode, tfActivityCause};
          activityCauseLov = new FilterActivityCauseLov(workbench, activityCauseFields, this);
          butActivityCause = new LWButton(LOV_BUTTON);
          butActivityCause.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                activityCauseLov.show();
                               
                             }
                          });

          tfOwningDept = new JobCanvas.UpdatableTextField();
          tfOwningDept.addTextListener(fui);
          owningDeptLov = new PrefFilterDeptLov(workbench, tfOwningDept, this);
          butOwningDept = new LWButton(LOV_BUTTON);
          butOwningDept.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                owningDeptLov.show();
                               
                             }
                          }); 

          tfProject = new JobCanvas.UpdatableTextField();
          tfProject.addTextListener(fui);
          projectLov = new PrefFilterProjectLov(workbench, tfProject, this);
          butProject = new LWButton(LOV_BUTTON);
          butProject.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                projectLov.show();
                               
                             }
                          });

          tfTask = new JobCanvas.UpdatableTextField();
          tfTask.addTextListener(fui);
          taskLov = new PrefFilterTaskLov(workbench, tfTask, this);
          butTask = new LWButton(LOV_BUTTON);
          butTask.addActionListener(new ActionListener()
                          {
                             public void actionPerformed(ActionEvent evt)
                             {
                                taskLov.show();
                               
                             }
                          });
          
          sbSOffset = new LWTextField();
          sbSOffset.addTextListener(fui);
          sbEOffset = new LWTextField();
          sbEOffset.addTextListener(fui);
          
          // Priority spin box with the range 0 to Short.MAX_VALUE.
          sbPriority = new NumericSpinBox(0, Short.MAX_VALUE);
    }

    /**
     * Places the five group boxes on a four-column grid. The dispatch box is at the top left and
     * the status box at the top right. The two text-field boxes sit side by side from row 4, and
     * the time filter box spans all four columns at row 9.
     */
    public LWContainer createContainer()
    {
        LWContainer result = new LWContainer();

        result.setLayout( new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 4;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1;
        c.weighty = 1;
        // The same constraints object is reused for every add, so these 5-pixel insets and the
        // WEST anchor apply to all five boxes.
        c.insets = new Insets(5, 5, 5,5);    
        result.add(_createDispContainer() , c);

        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 2;
        c.gridheight = 5;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 1;
        result.add(_createTextFieldContainer1(), c);

        c.gridx = 2;
        c.gridy = 4;
        c.gridwidth = 2;
        c.gridheight = 4;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 1;
        result.add(_createTextFieldContainer2(), c);

        c.gridx = 2;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 4;
        c.fill = GridBagConstraints.NONE;
        result.add(_createJSContainer(), c);

        c.gridx = 0;
        c.gridy = 9;
        c.gridwidth = 4;
        c.gridheight = 2;
        // Zero weights keep the time filter box at its preferred size, while the boxes above take
        // the extra space.
        c.weightx = 0;
        c.weighty = 0;
        result.add(_createDateOffsetContainer(), c);
        
        return result;
    }

    /**
     * Group box titled with the work order status label. The five status checkboxes are stacked
     * one per row by incrementing gridy after each add.
     */
    private LWContainer _createJSContainer()
    {
        LWContainer result = new LWContainer();
        result.setLayout( new GridBagLayout() );
        GridBagConstraints c = new GridBagConstraints();
        result.setBorderPainter(UIManager.createGroupBoxPainter(new FixedBorderPainter(5, 5, 5, 5), WORKORDER_STATUS));
        
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1;
        c.weighty = 1;

        result.add(releasedCheckbox, c);
        c.gridy++;
        result.add(unreleasedCheckbox, c);
        c.gridy++;

        result.add(onholdCheckbox, c);
        c.gridy++;

        result.add(completeCheckbox, c);
        c.gridy++;

        result.add(completeNoCheckbox, c);
        c.gridy++;

        return result;
    }

    /**
     * Unnamed group box with one row per filter: work order, work order type, asset group and
     * asset number. Each row holds a label, a field and a lookup button, and a show-child checkbox
     * sits in row 4.
     */
    private LWContainer _createTextFieldContainer1()
    {
        LWContainer result = new LWContainer();
        result.setLayout( new GridBagLayout() );
        GridBagConstraints c = new GridBagConstraints();
        result.setBorderPainter(UIManager.createGroupBoxPainter(new FixedBorderPainter(5, 5, 5, 5), ""));
        
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1;
        c.weighty = 1;
        
        result.add(new LWLabel(WORKORDER_PROMPT), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        result.add(tfWorkOrderName, c);
        c.gridx = 2;
        // Weights drop to 0 before each button so that buttons never stretch. The next row's label
        // resets them to 1, so any new row must do the same.
        c.weightx = 0;
        c.weighty = 0;
        result.add(butJob, c);
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        result.add(new LWLabel(WORKORDER_TYPE), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.EAST;
        result.add(tfWorkOrderType, c);
        c.gridx = 2;
        c.weightx = 0;
        c.weighty = 0;
        result.add(butWorkOrderType, c);
        c.gridx = 0;
        c.gridy = 2;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        result.add(new LWLabel(ASSET_GROUP), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        result.add(tfAssetGroup, c);
        c.gridx = 2;
        c.weightx = 0;
        c.weighty = 0;
        result.add(butAssetGroup, c);
        c.gridx = 0;
        c.gridy = 3;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        result.add(new LWLabel(ASSET_NUMBER), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        result.add(tfAssetNumber, c);
        c.gridx = 2;
        c.weightx = 0;
        c.weighty = 0;
        result.add(butAssetNumber, c);

        LWContainer withChildContainer = new LWContainer();
        withChildContainer.setLayout( new GridBagLayout() );
        
        // These constraints are not used for withChild, which is added without any. Their fill
        // BOTH and NORTHWEST anchor do carry into the add of withChildContainer below, where only
        // the position and span are reset.
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        withChildContainer.add(withChild);
        

        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 2;
        c.gridheight = 1;
        result.add(withChildContainer, c);

        return result;
    }

    /**
     * Second unnamed group box. Its rows are activity type, activity cause, owning department,
     * project and task, each with a label, a field and a lookup button.
     */
    private LWContainer _createTextFieldContainer2()
    {
        LWContainer result = new LWContainer();
        result.setLayout( new GridBagLayout() );

        GridBagConstraints c = new GridBagConstraints();
        result.setBorderPainter(UIManager.createGroupBoxPainter(new FixedBorderPainter(5, 5, 5, 5), ""));

        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        result.add(new LWLabel(ACTIVITY_TYPE), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        result.add(tfActivityType, c);
        c.gridx = 2;
        c.weightx = 0;
        c.weighty = 0;
        result.add(butActivityType, c);

        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        result.add(new LWLabel(ACTIVITY_CAUSE), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        result.add(tfActivityCause, c);
        c.gridx = 2;
        c.weightx = 0;
        c.weighty = 0;
        result.add(butActivityCause, c);

        c.gridx = 0;
        c.gridy = 2;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        result.add(new LWLabel(OWNING_DEPT), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        result.add(tfOwningDept, c);
        c.gridx = 2;
        c.weightx = 0;
        c.weighty = 0;
        result.add(butOwningDept, c);

        c.gridx = 0;
        c.gridy = 3;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        result.add(new LWLabel(PROJECT_PROMPT), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        result.add(tfProject, c);
        c.gridx = 2;
        c.weightx = 0;
        c.weighty = 0;
        result.add(butProject, c);

        c.gridx = 0;
        c.gridy = 4;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        result.add(new LWLabel(TASK_PROMPT), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        result.add(tfTask, c);
        c.gridx = 2;
        c.weightx = 0;
        c.weighty = 0;
        result.add(butTask, c);

        return result;
    }

    /**
     * Time filter box titled with the filter-by-time label. The enable checkbox goes on top, date
     * mode with its start and end editors takes columns 0–1, and offset mode with its start and
     * end fields takes columns 2–3.
     */
    private LWContainer _createDateOffsetContainer()
    {
        LWContainer result = new LWContainer();
        result.setLayout( new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        result.setBorderPainter(UIManager.createGroupBoxPainter(new FixedBorderPainter(5, 5, 5, 5), FILTER_BY_TIME));
        
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        // No constraints are passed here, so enableTime gets the layout's default constraints, and
        // the values set on c just above play no part in this add.
        result.add(enableTime);

        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        c.weighty = 0;
        result.add(date, c);
        
        c.gridy = 2;
        result.add(new LWLabel(START), c);
        c.gridx = 1;
        result.add(startDateEditor, c);
        // The date editors start disabled and the offset fields start enabled; dependCheck later
        // brings both in line with the enable and mode checkboxes.
        startDateEditor.setEnabled(false);

        c.gridx = 0;
        c.gridy = 3;
        result.add(new LWLabel(END), c);
        c.gridx = 1;
        result.add(endDateEditor, c);
        endDateEditor.setEnabled(false);

        c.gridx = 2;
        c.gridy = 1;
        result.add(offset, c);
        c.gridy = 2;
        result.add( new LWLabel(START), c);
        c.gridx = 3;
        result.add(sbSOffset, c);
        sbSOffset.setEnabled(true);
        c.gridx = 2;
        c.gridy = 3;
        result.add(new LWLabel(END), c);
        c.gridx = 3;
        result.add(sbEOffset, c);
        sbEOffset.setEnabled(true);

        return result;
    }

    /**
     * Unnamed group box with department and resource rows, each a label in column 0, a field
     * spanning columns 1–2 and a lookup button in column 3. The two dispatch checkboxes sit below
     * in column 2.
     */
    private LWContainer _createDispContainer()
    {
        LWContainer result = new LWContainer();
        result.setLayout( new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        result.setBorderPainter(UIManager.createGroupBoxPainter(new FixedBorderPainter(5, 5, 5, 5), ""));
        
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(5, 5, 5, 5);
        result.add(new LWLabel(DEPARTMENT_PROMPT), c);

        c.gridy++;
        c.insets = new Insets(0, 5, 5, 5);
        result.add(new LWLabel(RESOURCE_PROMPT), c);

        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(5, 0, 5, 5);
        result.add(tfDept, c);
        // Moves from column 1 to column 3, just past the field's two-column span, for the lookup
        // button.
        c.gridx +=2;
        c.gridwidth = 1;

        result.add(butDept, c);

        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 2;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 0, 5, 5);
        result.add(tfResource, c);
        c.gridx +=2;
        c.gridwidth = 1;
        result.add(butResource, c);

        c.gridx = 2;
        c.gridy = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 10, 5, 5);
        result.add(immDisp, c);
        // The dispatch options start disabled; dependCheck enables them once a department or
        // resource is entered.
        immDisp.setEnabled(false);
        
        c.gridy++;
        result.add(upsDisp, c);
        upsDisp.setEnabled(false);
        
        return result;
    }

    /**
     * Writes the current widget state into the given ViewBy: names and codes, status flags,
     * dispatch flags, the time bounds, and, when enabled, the asset child option. Any bound that
     * is not in force is written as null.
     */
    public void setViewBy(ViewBy viewBy)
    {
       viewBy.setDepartment(tfDept.getText());
       viewBy.setResource(tfResource.getText());
       viewBy.setJob(tfWorkOrderName.getText());
       viewBy.setAssetGroup(tfAssetGroup.getText());
       viewBy.setAssetNumber(tfAssetNumber.getText());
       viewBy.setProject(tfProject.getText());
       viewBy.setTask(tfTask.getText());
       viewBy.setActivityType(tfActivityType.getText());
       // A blank or all-space name also empties the hidden code, so a code left from an earlier
       // lookup pick is not sent. For example, picking a type fills both fields; erasing the name
       // then sends an empty code.
       if((tfActivityType.getText() == null) ||
          (tfActivityType.getText().trim().equals("")))
          tcActivityTypeCode.setText("");
       viewBy.setActivityTypeCode(tcActivityTypeCode.getText());
       if((tfActivityCause.getText() == null) ||
          (tfActivityCause.getText().trim().equals("")))
          tcActivityCauseCode.setText("");
       viewBy.setActivityCause(tfActivityCause.getText());
       viewBy.setActivityCauseCode(tcActivityCauseCode.getText());
       if((tfWorkOrderType.getText() == null) ||
          (tfWorkOrderType.getText().trim().equals("")))
          tcWorkOrderTypeCode.setText("");
       viewBy.setWorkOrderTypeCode(tcWorkOrderTypeCode.getText());
       viewBy.setWorkOrderType(tfWorkOrderType.getText());
       viewBy.setOwningDepartment(tfOwningDept.getText());

       viewBy.setReleased(releasedCheckbox.getState());
       viewBy.setUnreleased(unreleasedCheckbox.getState());
       viewBy.setHold(onholdCheckbox.getState());
       viewBy.setCompleteCharges(completeCheckbox.getState());
       viewBy.setCompleteNoCharges(completeNoCheckbox.getState());
       viewBy.setImmediateDispatch(immDisp.getState());
       viewBy.setUpstreamDispatch(upsDisp.getState());

       // With time filtering on, date mode sets both dates and nulls both offsets. Offset mode
       // sets the offsets and nulls both dates.
       if(enableTime.getState() == true)
       {
          if(date.getState() == true)
          {
              // This local date shadows the date checkbox field inside this block. Each editor
              // value is converted to a Timestamp through its millisecond time.
              Date date = startDateEditor.getDate();
              Timestamp st = new Timestamp(date.getTime());
              viewBy.setAfterDate(st);
              date = endDateEditor.getDate();
              st = new Timestamp(date.getTime());
              viewBy.setBeforeDate(st);             
              viewBy.setAfterOffset(null);
              viewBy.setBeforeOffset(null);
          }
          else if (offset.getState() == true)
          {
              viewBy.setAfterDate(null);
              viewBy.setBeforeDate(null);
              // A blank offset becomes null. Any other text is trimmed and parsed as an Integer,
              // and text that is not numeric also becomes null.
              if(sbSOffset.getText() != null && !sbSOffset.getText().trim().equals(""))
                  viewBy.setAfterOffset(parseOffset(sbSOffset.getText()));
              else if (sbSOffset.getText() == null || sbSOffset.getText().trim().equals(""))
                  viewBy.setAfterOffset(null);
              if(sbEOffset.getText() != null && !sbEOffset.getText().trim().equals(""))
                  viewBy.setBeforeOffset(parseOffset(sbEOffset.getText()));
              else if (sbEOffset.getText() == null || sbEOffset.getText().trim().equals(""))
                  viewBy.setBeforeOffset(null);
          }       
       }
       else
       {
           viewBy.setAfterDate(null);
           viewBy.setBeforeDate(null);
           viewBy.setAfterOffset(null);
           viewBy.setBeforeOffset(null);           
       }
       // The child option is written only while the checkbox is enabled. dependCheck enables it
       // only when the asset number is not blank; otherwise the ViewBy keeps whatever value it
       // already had.
       if(withChild.isEnabled() == true)
       {
          viewBy.setAssetNumberChildOption(withChild.getState());
       }
    }

    /**
     * A null ViewBy disables the inputs. Otherwise the inputs are enabled and filled from the
     * ViewBy's names, codes, flags, offsets and dates.
     */
    public void updateInterface(ViewBy viewby)
    {
       if(viewby == null)
       {
          tfDept.setEnabled(false);
          tfResource.setEnabled(false);
          tfWorkOrderName.setEnabled(false);
          tfWorkOrderType.setEnabled(false);
          tfAssetGroup.setEnabled(false);
          tfAssetNumber.setEnabled(false);
          tfActivityType.setEnabled(false);
          tfActivityCause.setEnabled(false);

          releasedCheckbox.setEnabled(false);
          unreleasedCheckbox.setEnabled(false);
          onholdCheckbox.setEnabled(false);
          completeCheckbox.setEnabled(false);
          completeNoCheckbox .setEnabled(false);
          upsDisp.setEnabled(false);
          immDisp.setEnabled(false);
          sbSOffset.setEnabled(false);
          sbEOffset.setEnabled(false);
          sbPriority.setEnabled(false);
          startDateEditor.setEnabled(false);
          endDateEditor.setEnabled(false);
       }
       else
       {
          tfDept.setEnabled(true);
          tfResource.setEnabled(true);
          tfWorkOrderName.setEnabled(true);
          tfWorkOrderType.setEnabled(true);
          tfAssetGroup.setEnabled(true);
          tfAssetNumber.setEnabled(true);
          tfActivityType.setEnabled(true);
          tfActivityCause.setEnabled(true);

          releasedCheckbox.setEnabled(true);
          unreleasedCheckbox.setEnabled(true);
          onholdCheckbox.setEnabled(true);
          completeCheckbox.setEnabled(true);
          completeNoCheckbox.setEnabled(true);
          immDisp.setEnabled(true);
          upsDisp.setEnabled(true);
          sbSOffset.setEnabled(true);
          sbEOffset.setEnabled(true);
          sbPriority.setEnabled(true);
          startDateEditor.setEnabled(true);
          endDateEditor.setEnabled(true);

          tfDept.setText(viewby.getDepartment());
          tfResource.setText(viewby.getResource());
          tfWorkOrderName.setText(viewby.getJob());
          tfWorkOrderType.setText(viewby.getWorkOrderType());
          tcWorkOrderTypeCode.setText(viewby.getWorkOrderTypeCode());
          tfAssetGroup.setText(viewby.getAssetGroup());
          tfAssetNumber.setText(viewby.getAssetNumber());
          tfActivityType.setText(viewby.getActivityType());
          tcActivityTypeCode.setText(viewby.getActivityTypeCode());
          tfActivityCause.setText(viewby.getActivityCause());
          tcActivityCauseCode.setText(viewby.getActivityCauseCode());

          releasedCheckbox.setState(viewby.getReleased());
          unreleasedCheckbox.setState(viewby.getUnreleased());
          onholdCheckbox.setState(viewby.getHold());
          completeCheckbox.setState(viewby.getCompleteCharges());
          completeNoCheckbox .setState(viewby.getCompleteNoCharges());
          immDisp.setState(viewby.getImmediateDispatch());
          upsDisp.setState(viewby.getUpstreamDispatch());
          
          // A null offset leaves the text field unchanged instead of clearing it.
          if(viewby.getAfterOffset() != null)
             sbSOffset.setText(viewby.getAfterOffset().toString());
          if(viewby.getBeforeOffset() != null)
             sbEOffset.setText(viewby.getBeforeOffset().toString());

          // Each date is restored through the string form of its Timestamp. Any exception is
          // printed, and no exception propagates. A failure on the start date skips the end date,
          // which keeps its previous value.
          try
          {
              Timestamp st = viewby.getAfterDate();
              startDateEditor.setDateString(st.toString());
              st = viewby.getBeforeDate();
              endDateEditor.setDateString(st.toString());
          }
          catch (Exception e)
          {
              e.printStackTrace();
          }
       }      
    }

    /**
     * Passing true disables the listed fields, checkboxes, date editors, offset fields and lookup
     * buttons; passing false enables them again.
     */
    public void setFiltering(boolean value)
    {
       tfDept.setEnabled(!value);
       tfResource.setEnabled(!value);
       tfWorkOrderName.setEnabled(!value);
       tfWorkOrderType.setEnabled(!value);
       tfAssetGroup.setEnabled(!value);
       tfAssetNumber.setEnabled(!value);
       tfActivityType.setEnabled(!value);
       tfActivityCause.setEnabled(!value);


       sbSOffset.setEnabled(!value);
       sbEOffset.setEnabled(!value);
       sbPriority.setEnabled(!value);
       startDateEditor.setEnabled(!value);
       endDateEditor.setEnabled(!value);
       releasedCheckbox.setEnabled(!value);
       unreleasedCheckbox.setEnabled(!value);
       onholdCheckbox.setEnabled(!value);
       completeCheckbox.setEnabled(!value);
       completeNoCheckbox.setEnabled(!value);
       immDisp.setEnabled(!value);
       upsDisp.setEnabled(!value);
       butJob.setEnabled(!value);
       butWorkOrderType.setEnabled(!value);
       butAssetGroup.setEnabled(!value);
       butAssetNumber.setEnabled(!value);
       butActivityType.setEnabled(!value);
       butActivityCause.setEnabled(!value);
       butDept.setEnabled(!value);
       butResource.setEnabled(!value);
    }

    /**
     * Intentionally empty; this canvas takes no action when the contents are marked busy.
     */
    protected void _setContentsBusy(boolean value)
    {
    }


    /**
     * Enables controls according to the values they depend on. This method sets only enabled
     * states and does not change any values.
     */
    public void dependCheck()
    {
        // Both dispatch options need a department or a resource. For example, department "D1" with
        // a blank resource enables them, while two all-space fields disable them.
        if((tfDept.getText() == null || tfDept.getText().trim().equals("")) &&
             (tfResource.getText() == null || tfResource.getText().trim().equals("")))
        {
            immDisp.setEnabled(false);
            upsDisp.setEnabled(false);
        }
        else
        {
            immDisp.setEnabled(true);
            upsDisp.setEnabled(true);
        }
        if(tfAssetNumber.getText() == null || tfAssetNumber.getText().trim().equals(""))
        {
            withChild.setEnabled(false);
        }
        else
        {
            withChild.setEnabled(true);
        }
        // Unlike the other checks, this one uses length without trim, so a project of only spaces
        // still enables the task button.
        String projectText = tfProject.getText();
        if(projectText == null || projectText.length() == 0)
        {
            butTask.setEnabled(false);
        }
        else
        {
            butTask.setEnabled(true);
        }
        
        // With time filtering on, the selected mode enables its own inputs and disables the other
        // mode's. If neither mode is selected, the editors keep their current state. With
        // filtering off, the mode boxes and all four inputs are disabled.
        if(enableTime.getState() == true)
        {
            date.setEnabled(true);
            offset.setEnabled(true);
            
            if(date.getState() == true)
            {
                startDateEditor.setEnabled(true);
                endDateEditor.setEnabled(true);
                sbSOffset.setEnabled(false);
                sbEOffset.setEnabled(false);
            }
            else if(offset.getState() == true)
            {
                startDateEditor.setEnabled(false);
                endDateEditor.setEnabled(false);
                sbSOffset.setEnabled(true);
                sbEOffset.setEnabled(true);      
            }
        }
        else
        {
            date.setEnabled(false);
            offset.setEnabled(false);
            startDateEditor.setEnabled(false);
            endDateEditor.setEnabled(false);
            sbSOffset.setEnabled(false);
            sbEOffset.setEnabled(false);
        }
    }
    
    
    /**
     * Accessors that hand out the status checkboxes themselves, so callers can read or change them
     * directly.
     */
    public LWCheckbox getUnreleasedBox()
    {
        return unreleasedCheckbox;
    }

    public LWCheckbox getReleasedBox()
    {
        return releasedCheckbox;
    }
    public LWCheckbox getOnHoldBox()
    {
        return onholdCheckbox;
    }
    public LWCheckbox getCompleteBox()
    {
        return completeCheckbox;
    }
    public LWCheckbox getCompleteNoBox()
    {
        return completeNoCheckbox;
    }    

    /**
     * Always reports no change, and getChanges below always returns null, so this canvas never
     * supplies preference changes.
     */
    public  boolean isChanged()
    {
       return false;
    }

    public PreferenceImpl getChanges()
    {
       return null;
    }
}
