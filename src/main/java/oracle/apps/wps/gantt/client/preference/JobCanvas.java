/*
 * Builds a filter panel for work orders and moves its settings to and from a ViewBy. The panel
 * holds text fields with lookup buttons, work order status checkboxes, dispatch options, a
 * show-children checkbox and an optional time window. Construction runs in a fixed order:
 * initMessageStrings loads the localized labels, then createComponents builds every control once
 * and registers fui as the listener for its change events. The layout methods then place those
 * same control instances into new containers on each call. dependCheck enables or disables
 * controls that depend on other inputs, setViewBy copies the panel state into a ViewBy, and
 * updateInterface copies a ViewBy back into the controls.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.sql.Timestamp;
import java.util.Date;

import oracle.apps.wip.util.DateField;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.filter.FilterCustomerLov;
import oracle.apps.wps.gantt.client.filter.FilterSalesOrderLov;
import oracle.apps.wps.gantt.client.filter.FilterUserInterface;
import oracle.apps.wps.gantt.client.filter.PrefFilterComponentLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterDeptLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterJobLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterProjectLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterResLov;
import oracle.apps.wps.gantt.client.filter.PrefFilterTaskLov;
import oracle.apps.wps.gantt.common.data.ViewBy;
import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;

public class JobCanvas extends FilterCanvas
{
	public static final String RCS_ID =
    "$Header: JobCanvas.java 120.0 2005/05/24 18:05:40 builduser noship $";
	
	// Text field that also notifies its text listeners when the text is set programmatically.
	public static class UpdatableTextField extends LWTextField
	{
		/**
		 * The event object is built before the text changes but is only dispatched after
		 * super.setText, so a listener that reads getText sees the new value. It fires on every
		 * programmatic call, even when the new text equals the old one.
		 */
		@Override
		public void setText(String value)
		{
			TextEvent event = new TextEvent(this, 
											TextEvent.TEXT_VALUE_CHANGED);
			super.setText(value);
			processTextEvent(event);
		}
	}	

	/**
	 * These are default labels. initMessageStrings replaces most of them with message-dictionary
	 * text, but JOB_FILTER_TITLE, JOB_TYPE, the three job-type prompts, START_DATE, END_DATE and
	 * ASSET_PROMPT always keep these literals. They are instance fields, so they must hold their
	 * final values before createComponents reads them.
	 */
	public String JOB_FILTER_TITLE = "Job Filter<u>";
	public String IMMEDIATE_DISPATCH = "Immediate Dispatch<u>";
	public String UPSTREAM_DISPATCH = "Upstream Dispatch<u>";
	public String WORKORDER_STATUS = "Work Order Status<u>";
	public String RELEASED = "Released<u>";
	public String UNRELEASED = "Unreleased<u>";
	public String HOLD = "On Hold<u>";
	public String COMPLETE_NO_CHARGES = "Complete No Charges<u>";
	public String COMPLETE_CHARGES = "Complete Charges<u>";
	public String JOBNAME_PROMPT = "Work Order name<u>";
	public String ASSEMBLY_PROMPT = "Assembly<u>";
	public String ASSET_PROMPT = "Asset<u>";
	public String COMPONENT_PROMPT = "Component<u>";
	public String JOB_TYPE = "Job Type<u>";
	public String DISCRETE_PROMPT = "Discrete Jobs";
	public String EAM_PROMPT = "EAM Jobs";
	public String OSFM_PROMPT = "OSFM Jobs";
	public String START_DATE = "Start Date";
	public String END_DATE = "End Date";
	public String LOV_BUTTON = "...<u>";
	public String SHOW_CHILDREN_PROMPT = "Show jobs with no resources or operations<u>";
	public String OFFSET = "Offset days from today";
	public String START = "Start ";
	public String END   = "End ";
	public String DATE  = "Date"; 
    public String ENABLE_DATE = "Enable Filter by Time ";
    public String FILTER_BY_TIME = "Filter by time ";
    public String SHOW_CHILD = "Show child work order also ";
    public String CUSTOMER_NAME = "Customer<u>";
    public String SALESORDER_NAME = "Sales Order<u>";
	
	/**
	 * This one object is registered as the item, text and property-change listener on the controls
	 * built in createComponents. Only the second constructor assigns it.
	 */
	private FilterUserInterface fui;
	
	/**
	 * The tree is built over a new empty PreferenceImpl, not over the passed one. The passed
	 * scheme only reaches applyScheme after the controls exist. fui is not set on this path, so
	 * the listener argument used in createComponents is null.
	 */
	public JobCanvas(SchedulerWorkbench workBench, PreferenceImpl preferenceImpl)
	{
		workbench = workBench;
		_tree = new PreferenceTree(new PreferenceImpl());
		// Messages have to load before createComponents, because checkbox captions and LOV_BUTTON
		// are read when the controls are constructed. Swapping these two calls would leave the
		// default literals on the controls.
		initMessageStrings();
		createComponents();
		applyScheme(preferenceImpl);
	}
	
	public JobCanvas(SchedulerWorkbench workBench, FilterUserInterface fui)
	{
		workbench = workBench;
		this.fui = fui;
		// When the workbench reports fake data, the message lookup is skipped and the default
		// literal labels stay in place.
		if(!workbench.isFakeData())
			initMessageStrings();
		createComponents();
		// The container returned here is not kept. getContainer builds a new one whenever it is
		// asked.
		createJFContainer();
	}
	
	public void initMessageStrings()
	{
		// Each lookup passes an application key and a message name. This method also fills labels
		// declared in the superclass (department, resource, project and task prompts, the
		// find/OK/cancel button texts and the LOV column headers), and it needs the workbench and
		// its user context to be set already.
		MessageDictionary md = workbench.getUserContext().getMessageDictionary();
		DEPARTMENT_PROMPT = md.getMessageText("WIP", "DEPARTMENT_PROMPT");
		RESOURCE_PROMPT = md.getMessageText("WIP", "RESOURCE_PROMPT");
		
		IMMEDIATE_DISPATCH = md.getMessageText("WPS", "IMMEDIATE_DISPATCH_PROMPT");
		UPSTREAM_DISPATCH = md.getMessageText("WPS", "UPSTREAM_DISPATCH_PROMPT");

		WORKORDER_STATUS = md.getMessageText("WPS", "WORKORDER_STATUS");
		RELEASED = md.getMessageText("WPS", "RELEASED_PROMPT");
		UNRELEASED = md.getMessageText("WPS", "UNRELEASED_PROMPT");
		HOLD = md.getMessageText("WPS", "ON_HOLD");
		COMPLETE_NO_CHARGES = md.getMessageText("WPS", "COMPLETE_NO_CHARGES_PROMPT");
		COMPLETE_CHARGES = md.getMessageText("WPS", "COMPLETE_CHARGES_PROMPT");

		JOBNAME_PROMPT = md.getMessageText("WPS", "WORK_ORDERS");

		ASSEMBLY_PROMPT = md.getMessageText("WIP", "ASSEMBLY_PROMPT");
		COMPONENT_PROMPT = md.getMessageText("WPS", "COMPONENT_USED_PROMPT");
		 PROJECT_PROMPT = md.getMessageText("WPS","PROJECT_PROMPT");
		 TASK_PROMPT = md.getMessageText("WPS","TASK_PROMPT");
		SHOW_CHILDREN_PROMPT = md.getMessageText("WPS", "PROMPT_SHOW_JOBS_WITH_NO_CHILD");
		OFFSET = md.getMessageText("WPS", "OFFSET");
		START = md.getMessageText("WPS", "START");
		END = md.getMessageText("WPS", "END");
		DATE = md.getMessageText("WPS", "DATE");

        ENABLE_DATE = md.getMessageText("WPS", "ENABLE_DATE");
        FILTER_BY_TIME = md.getMessageText("WPS", "FILTER_BY_TIME");
        SHOW_CHILD = md.getMessageText("WPS", "SHOW_CHILD");
        CUSTOMER_NAME = md.getMessageText("WPS", "CUSTOMER_NAME");
        SALESORDER_NAME = md.getMessageText("WPS", "SALES_ORDER");

		LOV_BUTTON = md.getMessageText("SQLAP", "AP_WEB_CUSTOM_FIELD_PRESENT");		
        
        FIND_BUTTON = md.getMessageText("WPS", "FIND");
        OK_BUTTON = md.getMessageText("WIP", "OK_BUTTON");
        CANCEL_BUTTON = md.getMessageText("FND", "HE_CANCEL");
        String name_cap = md.getMessageText("BOM", "NAME_CAP");
        String descriptLbl = md.getMessageText("WPS", "DESCRIPTION");
        // Lookup lists get two column headers, in the order name then description.
        LOV_COLUMN_HEADERS = new String[] { name_cap, descriptLbl };
	}
	
	public void createComponents()
	{
		// Only the discrete box starts checked. These three job-type boxes get no listener, and
		// they are placed only by _createJTContainer.
		discreteCheckbox = new LWCheckbox(DISCRETE_PROMPT, true);
		eamCheckbox = new LWCheckbox(EAM_PROMPT, false);
		osfmCheckbox = new LWCheckbox(OSFM_PROMPT, false);
		
		// Initial status selection: unreleased, released and on hold are checked, and both
		// complete boxes are unchecked.
		unreleasedCheckbox = new LWCheckbox (UNRELEASED, true);
		unreleasedCheckbox.addItemListener(fui);
		releasedCheckbox = new LWCheckbox (RELEASED, true);
		releasedCheckbox.addItemListener(fui);
		onholdCheckbox = new LWCheckbox (HOLD, true);
		onholdCheckbox.addItemListener(fui);
		completeNoCheckbox = new LWCheckbox (COMPLETE_NO_CHARGES, false);
		completeNoCheckbox.addItemListener(fui);
		completeCheckbox = new LWCheckbox (COMPLETE_CHARGES, false);
		completeCheckbox.addItemListener(fui);

		immDisp = new LWCheckbox(IMMEDIATE_DISPATCH, false);
		immDisp.addItemListener(fui);
		upsDisp = new LWCheckbox(UPSTREAM_DISPATCH, false);
		upsDisp.addItemListener(fui);

		cbShowChildren = new LWCheckbox(SHOW_CHILDREN_PROMPT);
		cbShowChildren.addItemListener(fui);
		
		tfResource = new UpdatableTextField();
		tfResource.addTextListener(fui);
			
		// The resource lookup is tied to tfResource and to this canvas.
		resourceLov = new PrefFilterResLov(workbench, tfResource, this);
		butResource = new LWButton(LOV_BUTTON);
		butResource.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(
					ActionEvent e)
				{
                  // The department text is read when the button is clicked, so the resource list
                  // follows whatever department is typed at that moment. tfDept is only created
                  // further down, which works because this listener cannot run before construction
                  // finishes.
                  resourceLov.setParameters(tfDept.getText());
				  resourceLov.show();
				}
			}
		);
		
		tfDept = new UpdatableTextField();
		tfDept.addTextListener(fui);
		
		deptLov = new PrefFilterDeptLov(workbench, tfDept, this);
		butDept = new LWButton(LOV_BUTTON);
		butDept.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(
					ActionEvent e)
				{
				  deptLov.show();
				}
			}
		);

		// The time window starts switched off, with the absolute-date option chosen rather than
		// the offset option.
		enableTime = new LWCheckbox(ENABLE_DATE, false);
		enableTime.addItemListener(fui);
		date = new LWCheckbox(DATE, true);
		offset = new LWCheckbox(OFFSET, false);
		date.addItemListener(fui);
		offset.addItemListener(fui);
		// Putting both boxes in one group makes them behave as radio buttons: selecting one clears
		// the other.
		dateOffsetGp = new LWCheckboxGroup();
		date.setCheckboxGroup(dateOffsetGp);
		offset.setCheckboxGroup(dateOffsetGp);
		
		// Both date editors start at the current moment, shown in the user's date-time format.
		startDateEditor = new DateField(workbench.getUserContext().getDateTimeFormat(), new Date());
		startDateEditor.addPropertyChangeListener(fui);
		endDateEditor = new DateField(workbench.getUserContext().getDateTimeFormat(), new Date());
		endDateEditor.addPropertyChangeListener(fui);
		
		// The offset inputs are plain LWTextField rather than UpdatableTextField, so setting their
		// text from code does not go through the notifying setText.
		sbSOffset = new LWTextField();
		sbSOffset.addTextListener(fui);
		sbEOffset = new LWTextField();
		sbEOffset.addTextListener(fui);
		
		tfJS = new UpdatableTextField();
		tfJS.addTextListener(fui);
		
		jobLov = new PrefFilterJobLov(workbench, tfJS, this);
		butJS = new LWButton(LOV_BUTTON);
		butJS.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(
					ActionEvent e)
				{
                  // The job lookup receives the five status states in the order released,
                  // unreleased, on hold, complete, complete-no. With the defaults that is true,
                  // true, true, false, false. The customer and sales order lookups below pass the
                  // same five values in the same order.
                  jobLov.setParameters(releasedCheckbox.getState(), unreleasedCheckbox.getState(), onholdCheckbox.getState(), completeCheckbox.getState(), completeNoCheckbox.getState());
				  jobLov.show();
				}
			}
		);
		
		
		tfAssembly = new UpdatableTextField();
		tfAssembly.addTextListener(fui);

		// Assembly and component share the PrefFilterComponentLov type and both pass -1. They
		// differ only in their prompt and in the text field each one is bound to.
		assemblyLov = new PrefFilterComponentLov(workbench, tfAssembly, this, ASSEMBLY_PROMPT, -1);
		butAssembly = new LWButton(LOV_BUTTON);
		butAssembly.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(
					ActionEvent e)
				{
				  assemblyLov.show();
				}
			}
		);

		tfComponent = new UpdatableTextField();
		tfComponent.addTextListener(fui);

		componentLov = new PrefFilterComponentLov(workbench, tfComponent, this, COMPONENT_PROMPT, -1);
		butComponent = new LWButton(LOV_BUTTON);
		butComponent.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
				  componentLov.show();
				}
			}
		);
		
		tfProject = new UpdatableTextField();
		tfProject.addTextListener(fui);

		// The project and task lookups are shown without parameters. Whether the task button is
		// enabled is decided in dependCheck, based on the project text.
		projectLov = new PrefFilterProjectLov(workbench,tfProject,this);
		butProject = new LWButton(LOV_BUTTON);
		butProject.addActionListener(
			new ActionListener()
			{
				public void actionPerformed (ActionEvent e)
				{
					projectLov.show();
				}
		}
		);
		
		tfTask = new UpdatableTextField();
		tfTask.addTextListener(fui);

		taskLov = new PrefFilterTaskLov(workbench,tfTask,this);
		butTask = new LWButton(LOV_BUTTON);
		butTask.addActionListener(
			new ActionListener()
			{
				public void actionPerformed (ActionEvent e)
				{
					taskLov.show();
				}
		}
		);
        
        customerField = new UpdatableTextField();
        customerField.addTextListener(fui);
        
        // The customer and sales order lookups are built the same way as the ones above, each
        // bound to its own notifying text field.
        customerLov = new FilterCustomerLov(workbench, customerField, this);
        customerLovBtn = new LWButton(LOV_BUTTON);
        customerLovBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				customerLov.setParameters(releasedCheckbox.getState(), unreleasedCheckbox.getState(), 
						onholdCheckbox.getState(), completeCheckbox.getState(), completeNoCheckbox.getState());
				customerLov.show();
			}
        });
        salesOrderField = new UpdatableTextField();
        salesOrderField.addTextListener(fui);
        
        salesOrderLov = new FilterSalesOrderLov(workbench, salesOrderField, this);
        salesOrderLovBtn = new LWButton(LOV_BUTTON);
        salesOrderLovBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				salesOrderLov.setParameters(releasedCheckbox.getState(), unreleasedCheckbox.getState(), 
						onholdCheckbox.getState(), completeCheckbox.getState(), completeNoCheckbox.getState());
				salesOrderLov.show();
			}
        });
    }

	public LWContainer createJFContainer()
	{
		// The same gbc object is reused for every add, so any constraint not reset before a call
		// keeps its previous value. For example, the 1.0 weights set here still apply to the next
		// three panels.
		LWContainer container = new LWContainer();
		container.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// The department/resource panel spans columns 0-1 and rows 0-2 and stretches in both
		// directions.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 3;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(5, 5, 5, 5);
	
		container.add(_createDispContainer(), gbc);		

		// The sales order panel sits at column 3, row 0. It is not stretched and is anchored to
		// the top left.
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		container.add(_createSalesOrderContainer(), gbc);
		
		// The text field panel covers columns 0-2 and rows 3-5.
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 3;
		gbc.gridheight = 3;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		container.add(_createTextFieldContainer(), gbc);

		// The status panel covers column 3 onward and rows 3-6. It keeps the WEST anchor set for
		// the previous panel.
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.gridheight = 4;
		gbc.fill = GridBagConstraints.NONE;
		container.add(_createJSContainer(), gbc);

		// The time panel spans rows 7-8 across six columns. Its zero weights keep it from taking
		// spare space, and those zero weights carry over to the checkbox below.
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 6;
		gbc.gridheight = 2;
		gbc.weightx = 0;
    	gbc.weighty = 0;
		gbc.fill = GridBagConstraints.BOTH;
		container.add(_createDateOffsetContainer(), gbc);

		gbc.gridx = 1;
		gbc.gridy = 9;
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the show-children checkbox runs
		// from column 1 to the end of row 9.
		gbc.gridwidth = 0;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;		
		gbc.insets = new Insets(10, 20, 10, 20);
		container.add(cbShowChildren, gbc);

		return container;
	}	

	@Override
	public String getCanvasTitle()
	{
		return JOB_FILTER_TITLE;
	}

	@Override
	public LWContainer getContainer()
	{
		// A fresh container is built on every call, but the controls inside it are the shared
		// fields. Each call therefore places the same control instances again.
		return createJFContainer();
	}

	/**
	 * Each of these accessors builds a new sub-panel around the shared controls. getJTContainer is
	 * the only route that places the job-type checkboxes.
	 */
	public LWContainer getDispatchContainer()
	{
		return _createDispContainer();
	}

	public LWContainer getJSContainer()
	{
		return _createJSContainer();
	}

	public LWContainer getTFContainer()
	{
		return _createTextFieldContainer();
	}

	public LWContainer getJTContainer()
	{
		return _createJTContainer();
	}

	public LWContainer getDateContainer()
	{
		return _createDateOffsetContainer();
	}
	
	private LWContainer _createJSContainer()
	{
		LWContainer container = new LWContainer();
		container.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// The panel is drawn as a group box titled with the status label. Its checkboxes are
		// stacked in one column: released, unreleased, on hold, complete, complete-no.
		container.setBorderPainter(
			UIManager.createGroupBoxPainter(new FixedBorderPainter (5, 5,5,5), WORKORDER_STATUS));

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;	
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
			
		container.add(releasedCheckbox, gbc);

		gbc.gridy = 1;
		container.add(unreleasedCheckbox, gbc);
	

		gbc.gridy = 2;
		container.add(onholdCheckbox, gbc);
	

		gbc.gridy = 3;
		container.add(completeCheckbox, gbc);
	

		gbc.gridy = 4;
		container.add(completeNoCheckbox, gbc);
	

		return container;
	}
	
	private LWContainer _createJTContainer()
	{
		LWContainer container = new LWContainer();
		container.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// The job-type group box stacks discrete, EAM and OSFM in a single column.
		container.setBorderPainter(
			UIManager.createGroupBoxPainter(new FixedBorderPainter (5, 5,5,5), JOB_TYPE));

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;	
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		container.add(discreteCheckbox, gbc);

		gbc.gridy = 1;
		container.add(eamCheckbox, gbc);

		gbc.gridy = 2;
		container.add(osfmCheckbox, gbc);

		return container;
	}

	private LWContainer _createDateOffsetContainer()
	{
		LWContainer container = new LWContainer();
		container.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Columns 0-1 hold the absolute start and end dates, and columns 2-3 hold the day offsets.
		// Each call creates new START and END labels.
		container.setBorderPainter(
			UIManager.createGroupBoxPainter(new FixedBorderPainter (5, 5,5,5), FILTER_BY_TIME));

        gbc.gridx = 0;
        gbc.gridy = 0;
		gbc.gridwidth = 2;
        gbc.gridheight = 1;
        container.add(enableTime);
        
        gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;	
		gbc.weightx = 0;
    	gbc.weighty = 0;
		
        container.add(date, gbc);
        
        gbc.gridy = 2;
        container.add(new LWLabel(START), gbc);
        gbc.gridx = 1;       
        container.add(startDateEditor, gbc);
        // The date editors start disabled and the offset inputs start enabled. dependCheck
        // overwrites these states once it runs.
        startDateEditor.setEnabled(false);
        
        gbc.gridx = 0;
        gbc.gridy = 3;
        container.add(new LWLabel(END), gbc);
        gbc.gridx = 1;
        container.add(endDateEditor, gbc);
        endDateEditor.setEnabled(false);

        // The offset option goes in column 2 of row 1, level with the date option, and its start
        // and end inputs sit below it in column 3.
        gbc.gridx = 2;
        gbc.gridy = 1;
        container.add(offset, gbc);
        
        gbc.gridy = 2;
        container.add(new LWLabel(START), gbc);
        gbc.gridx = 3;
        container.add(sbSOffset, gbc);
        sbSOffset.setEnabled(true);
        
        gbc.gridx = 2;
        gbc.gridy = 3;
        container.add(new LWLabel(END), gbc);
        gbc.gridx = 3;
        container.add(sbEOffset, gbc);
        sbEOffset.setEnabled(true);
        
        return container;
	}
	
	private LWContainer _createTextFieldContainer()
	{
		LWContainer container = new LWContainer();
		container.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// The group box is given an empty title.
		container.setBorderPainter(
			UIManager.createGroupBoxPainter(new FixedBorderPainter (5, 5,5,5), ""));
			
		// Rows 0, 2, 3, 4 and 5 are filled. Row 1 holds nothing, so GridBagLayout gives it no
		// height.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		// Labels are anchored EAST, so they sit right-aligned against their fields. The fields
		// fill their cells horizontally, and each lookup button sits in column 2.
		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		gbc.insets = new Insets(5,0,5,5);
		container.add(new LWLabel(JOBNAME_PROMPT), gbc);

		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
		container.add(tfJS, gbc);
		
		gbc.gridx = 2;
		container.add(butJS, gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;

		container.add(new LWLabel(ASSEMBLY_PROMPT), gbc);

		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
		container.add(tfAssembly, gbc);

		gbc.gridx = 2;
		container.add(butAssembly, gbc);

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;

		container.add(new LWLabel(COMPONENT_PROMPT), gbc);

		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		container.add(tfComponent, gbc);

		gbc.gridx = 2;
		container.add(butComponent, gbc);			
		
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		container.add(new LWLabel(PROJECT_PROMPT),gbc);
		
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		container.add(tfProject, gbc);
		
		gbc.gridx = 2;
		container.add(butProject, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		container.add(new LWLabel(TASK_PROMPT),gbc);
		
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		container.add(tfTask, gbc);
		
		gbc.gridx = 2;
		container.add(butTask, gbc);		

		return container;
	}

	
	private LWContainer _createDispContainer()
	{
		LWContainer container = new LWContainer();
		container.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		container.setBorderPainter(
			UIManager.createGroupBoxPainter(new FixedBorderPainter (5, 5,5,5), ""));

		// Labels go in column 0, the department and resource fields span columns 1-2, and their
		// lookup buttons sit in column 3.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		gbc.insets = new Insets(5,5,5,5);
		container.add(new LWLabel(DEPARTMENT_PROMPT), gbc);
		gbc.gridy = 1;	
		
		// The resource row uses no top inset, so it sits closer to the department row.
		gbc.insets = new Insets(0,5,5,5);		
		container.add(new LWLabel(RESOURCE_PROMPT), gbc);
		
		gbc.gridx = 1;		
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5,0,5,5);
		container.add(tfDept, gbc);

		gbc.gridx = 3;
		gbc.gridwidth = 1;
		container.add(butDept, gbc);
		
		gbc.gridx = 1;		
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0,0,5,5);
		container.add(tfResource, gbc);

		gbc.gridx = 3;		
		gbc.gridwidth = 1;
		container.add(butResource, gbc);
		
		// The two dispatch boxes sit in column 2, rows 2-3.
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0, 10, 5, 5);

		container.add(immDisp, gbc);
		// Both dispatch boxes start disabled. dependCheck enables them once a department or
		// resource is entered.
		immDisp.setEnabled(false);
		
		gbc.gridy = 3;
		container.add(upsDisp, gbc);
		upsDisp.setEnabled(false);

		return container;
	}

	private LWContainer _createSalesOrderContainer()
	{
		LWContainer container = new LWContainer();
		container.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		container.setBorderPainter(
			UIManager.createGroupBoxPainter(new FixedBorderPainter (5, 5,5,5), ""));

        // Customer goes in row 0 and sales order in row 2, each with its lookup button in column
        // 2.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		gbc.insets = new Insets(5,0,5,5);

		container.add(new LWLabel(CUSTOMER_NAME), gbc);
        
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        container.add(customerField, gbc);
        
        gbc.gridx = 2;
        container.add(customerLovBtn, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        container.add(new LWLabel(SALESORDER_NAME), gbc);
        
        gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
        container.add(salesOrderField, gbc);
        
        gbc.gridx = 2;
        container.add(salesOrderLovBtn, gbc);
        
        return container;        
	}
	
	protected void _setContentsBusy(boolean flag)
	{
	}
	
	@Override
	public void dependCheck()
	{
		// A field counts as blank when it is null or holds only whitespace after trimming. For
		// example, department "  " with resource "" is blank. Once either field has real text,
		// both dispatch options become available, and show-children is forced on and locked.
		if((tfDept.getText() != null && !tfDept.getText().trim().equals("")) || (tfResource.getText() != null && !tfResource.getText().trim().equals("")))			{
			immDisp.setEnabled(true);
			upsDisp.setEnabled(true);			
						
			cbShowChildren.setEnabled(false);
			cbShowChildren.setState(true);
		}
        
		else
		{
			immDisp.setEnabled(false);
			upsDisp.setEnabled(false); 

			// This test uses the raw length, so a single space counts as text, unlike the trimmed
			// tests above. Entering a component also forces show-children on and locks it.
			if(tfComponent.getTextLength() != 0)
			{
				cbShowChildren.setState(true);
				cbShowChildren.setEnabled(false);
			}
			else
				cbShowChildren.setEnabled(true);
		}
		
		// The task lookup is only available once a project is entered.
		String projectName = tfProject.getText();
		// The project test is not trimmed, so a project made only of spaces still enables the task
		// lookup.
		if(projectName ==null || projectName.length()==0)	
		{
			butTask.setEnabled(false);
		}
		else
		{
			butTask.setEnabled(true);
		}

		// With the time filter on, both radio options are enabled. Choosing date enables the date
		// editors and disables the offsets, and choosing offset does the reverse. If neither
		// option is selected, the inputs keep their current states.
		if (enableTime.getState()){
			date.setEnabled(true);
			offset.setEnabled(true);

			if(date.getState()){				
				startDateEditor.setEnabled(true);
				endDateEditor.setEnabled(true);                
				sbSOffset.setEnabled(false);
				sbEOffset.setEnabled(false);
			}
			else{
				if(offset.getState())
				{
					startDateEditor.setEnabled(false);
					endDateEditor.setEnabled(false); 
					sbSOffset.setEnabled(true);
					sbEOffset.setEnabled(true);   
				}
			}				
		}
		else{
			// Switching the time filter off disables both options and all four inputs, but their
			// contents are kept.
			date.setEnabled(false);
			offset.setEnabled(false);
			
			startDateEditor.setEnabled(false);
			endDateEditor.setEnabled(false); 
			sbSOffset.setEnabled(false);
			sbEOffset.setEnabled(false);   
		}
	}
	
	// Keeps at least one work order status checkbox selected.
	public void itemStateChanged(ItemEvent evt)
	{
		// Only deselection is checked, and the test runs after the box has already changed. For
		// example, if released is the only checked box and the user clears it, all five are false
		// and released is checked again. The cast requires the event source to be an LWCheckbox.
		if(evt.getStateChange() == ItemEvent.DESELECTED)
		{
			if(!releasedCheckbox.getState() && !unreleasedCheckbox.getState() && !onholdCheckbox.getState() 
				&& !completeCheckbox.getState() && !completeNoCheckbox.getState())
			{
				((LWCheckbox)evt.getItemSelectable()).setState(true);
			}
		}
	}

	public void applyScheme(PreferenceImpl scheme)
	{
	}
	
	@Override
	public void setViewBy(ViewBy vb)
	{
		// Text values are copied as they are, without trimming. The show-children box is stored
		// inverted: checked means hide is false.
		vb.setDepartment( tfDept.getText());
		vb.setResource( tfResource.getText());
		vb.setJob( tfJS.getText());
		vb.setAssembly( tfAssembly.getText());
		vb.setComponentUsed( tfComponent.getText());
		vb.setProject(tfProject.getText());
		vb.setTask(tfTask.getText());
		vb.setReleased( releasedCheckbox.getState());
        vb.setUnreleased( unreleasedCheckbox.getState());
        vb.setHold( onholdCheckbox.getState());
        vb.setCompleteCharges( completeCheckbox.getState());
        vb.setCompleteNoCharges( completeNoCheckbox.getState());
        vb.setImmediateDispatch( immDisp.getState());
        vb.setUpstreamDispatch( upsDisp.getState());
        vb.setHideJobsWithMissingChildren(!cbShowChildren.getState());
        vb.setCustomerName(customerField.getText());
        vb.setSalesOrderName(salesOrderField.getText());
        
        // When the time filter is on but neither the date nor the offset option is selected, the
        // four time values already in vb are left unchanged.
        if(enableTime.getState())
        {
        	if(date.getState()) 
        	{
                // Each Timestamp is built from the editor's milliseconds, so the full time of day
                // is kept. The offsets are cleared so that only one kind of window is set.
                vb.setAfterDate(new Timestamp(startDateEditor.getDate().getTime()));
                vb.setBeforeDate(new Timestamp(endDateEditor.getDate().getTime()));
                vb.setAfterOffset(null);
                vb.setBeforeOffset(null);
        	}
        	else if(offset.getState())
        	{	
        		// In offset mode the absolute dates are cleared first.
        		vb.setAfterDate(null);
        		vb.setBeforeDate(null);
        		// A blank offset becomes null. Surrounding spaces are ignored, for example "3" and
        		// " 3" give 3 and "-2" gives -2. Non-numeric text also becomes null.
        		if((sbSOffset.getText() != null && !sbSOffset.getText().trim().equals("")))
        			vb.setAfterOffset( parseOffset(sbSOffset.getText()));
        		else if(sbSOffset.getText() == null || sbSOffset.getText().trim().equals(""))
				{
					vb.setAfterOffset(null);
				}
        		
				// The end offset follows the same blank and parse rule as the start offset.
				if((sbEOffset.getText() != null && !sbEOffset.getText().trim().equals("")))								
                    vb.setBeforeOffset( parseOffset(sbEOffset.getText()));
				else if(sbEOffset.getText() == null || sbEOffset.getText().trim().equals(""))
				{
					vb.setBeforeOffset(null);
				}
        	}
        }
        else
		{
			// With the time filter off, all four time values are cleared whatever the editors
			// contain.
			vb.setAfterDate(null);
            vb.setBeforeDate(null);
			vb.setAfterOffset(null);
            vb.setBeforeOffset(null);            
		}
	}
	
	@Override
	public void updateInterface(ViewBy vb)
	{
		if(vb == null)
		{
			// A null view disables the text fields and the status, dispatch and show-children
			// boxes. The lookup buttons, the customer and sales order fields and the time controls
			// keep their current states.
			tfDept.setEnabled(false);
			tfResource.setEnabled(false);
			tfJS.setEnabled(false);
			tfAssembly.setEnabled(false);
			tfComponent.setEnabled(false);
			tfProject.setEnabled(false);
			tfTask.setEnabled(false);
			releasedCheckbox.setEnabled(false);
			unreleasedCheckbox.setEnabled(false);
			onholdCheckbox.setEnabled(false);
			completeCheckbox.setEnabled(false);
			completeNoCheckbox.setEnabled(false);

			upsDisp.setEnabled(false);
			immDisp.setEnabled(false);
			cbShowChildren.setEnabled(false);
		}
		else
		{
			tfDept.setEnabled(true);
			tfResource.setEnabled(true);
			tfJS.setEnabled(true);
			tfAssembly.setEnabled(true);
			tfComponent.setEnabled(true);
			tfProject.setEnabled(true);
			tfTask.setEnabled(true);
			releasedCheckbox.setEnabled(true);
			unreleasedCheckbox.setEnabled(true);
			onholdCheckbox.setEnabled(true);
			completeCheckbox.setEnabled(true);
			completeNoCheckbox.setEnabled(true);

			// Here the dispatch boxes are enabled even if department and resource are blank, and
			// they stay that way until dependCheck runs again.
			immDisp.setEnabled(true);
			upsDisp.setEnabled(true);
			cbShowChildren.setEnabled(true);
		

			// Each setText on an UpdatableTextField sends a text event to fui, so loading one view
			// fires one event per field: these seven plus customer and sales order below. The time
			// settings and job-type boxes are not loaded from vb.
			tfDept.setText(vb.getDepartment());
			tfResource.setText(vb.getResource());
			tfJS.setText(vb.getJob());
			tfAssembly.setText(vb.getAssembly());
			tfComponent.setText(vb.getComponentUsed());
			tfProject.setText(vb.getProject());
			tfTask.setText(vb.getTask());
			
			releasedCheckbox.setState(vb.getReleased());
			unreleasedCheckbox.setState(vb.getUnreleased());
			onholdCheckbox.setState(vb.getHold());
			completeCheckbox.setState(vb.getCompleteCharges());
			completeNoCheckbox.setState(vb.getCompleteNoCharges());

			immDisp.setState(vb.getImmediateDispatch());
			upsDisp.setState(vb.getUpstreamDispatch());
			// This is the inverse of the mapping in setViewBy, so saving and then reloading a view
			// keeps the show-children state.
			cbShowChildren.setState(!vb.doWeHideJobsWithMissingChildren());
            
            customerField.setText(vb.getCustomerName());
            salesOrderField.setText(vb.getSalesOrderName());
		}
	}
	
	@Override
	public void setFiltering(boolean flag)
	{
		// When flag is true, every control listed here is locked; when false, they are unlocked
		// without applying the dependCheck rules. For example, setFiltering(false) enables the
		// dispatch boxes even with a blank department. This covers the text fields and checkboxes
		// touched by updateInterface plus five of the lookup buttons.
		tfDept.setEnabled(!flag);
		tfResource.setEnabled(!flag);
		tfJS.setEnabled(!flag);
		tfAssembly.setEnabled(!flag);
		tfComponent.setEnabled(!flag);
		tfProject.setEnabled(!flag);
		tfTask.setEnabled(!flag);
		releasedCheckbox.setEnabled(!flag);
		unreleasedCheckbox.setEnabled(!flag);
		onholdCheckbox.setEnabled(!flag);
		completeCheckbox.setEnabled(!flag);
		completeNoCheckbox.setEnabled(!flag);

		immDisp.setEnabled(!flag);
		upsDisp.setEnabled(!flag);
		cbShowChildren.setEnabled(!flag);

		butComponent.setEnabled(!flag);
		butJS.setEnabled(!flag);
		butAssembly.setEnabled(!flag);
		butDept.setEnabled(!flag);
		butResource.setEnabled(!flag);
	}

	@Override
	public boolean isChanged()
	{
		return isChanged;
	}
	
	/**
	 * Returns the whole entry; the assembly and component getters below do the same.
	 */
	public String getJobName()
	{
		return tfJS.getText();
	}

	public String getComponent()
	{
		return tfComponent.getText();	
	}

	public String getAssembly()
	{
		return tfAssembly.getText();
	}

	/**
	 * The raw field text is returned, which may include surrounding spaces.
	 */
	public String getResource()
	{
		return tfResource.getText();
	}

	public String getDepartment()
	{
		return tfDept.getText();	
	}

	public boolean getDiscrete()
	{
		return discreteCheckbox.getState();
	}

	public boolean getEAM()
	{
		return eamCheckbox.getState();	
	}

	public boolean getOSFM()
	{
		return osfmCheckbox.getState();	
	}
	
	public boolean getUnreleased()
	{
		return unreleasedCheckbox.getState();
	}

	public boolean getReleased()
	{
		return releasedCheckbox.getState();
	}

	public boolean getHold()
	{
		return onholdCheckbox.getState();
	}

	public boolean getComplete()
	{
		return completeCheckbox.getState();	
	}

	public boolean getCompleteNo()
	{
		return completeNoCheckbox.getState();	
	}

	public boolean getImmDisp()
	{
		return immDisp.getState();	
	}

	public boolean getUpsDisp()
	{
		return upsDisp.getState();	
	}

	/**
	 * The editor dates are returned whether or not the time filter is on or the date option is
	 * chosen.
	 */
	public Date getStartDate()
	{
		return startDateEditor.getDate();	
	}

	public Date getEndDate()
	{
		return endDateEditor.getDate();	
	}
	
	public boolean discreteBoxChanged()
	{
		return discreteBoxChanged;
	}

	public boolean eamBoxChanged()
	{
		return eamBoxChanged;
	}

	public boolean osfmBoxChanged()
	{
		return osfmBoxChanged;
	}
	public boolean unreleasedBoxChanged()
	{
		return unreleasedBoxChanged;
	}

	public boolean releasedBoxChanged()
	{
		return releasedBoxChanged;
	}

	public boolean onholdBoxChanged()
	{
		return onholdBoxChanged;
	}

	public boolean completeBoxChanged()
	{
		return completeBoxChanged;
	}

	public boolean completeNoBoxChanged()
	{
		return completeNoBoxChanged;
	}

	public boolean startDateChanged()
	{
		return startDateChanged;
	}

	public boolean endDateChanged()
	{
		return endDateChanged;
	}

	public boolean resourceChanged()
	{
		return resourceChanged;
	}

	public boolean deptChanged()
	{
		return deptChanged;
	}

	public boolean immDispChanged()
	{
		return immDispChanged;
	}

	public boolean upsDispChanged()
	{
		return upsDispChanged;
	}

	public boolean jobNameChanged()
	{
		return jobNameChanged;
	}

	public boolean assemblyChanged()
	{
		return assemblyChanged;
	}

	public boolean componentChanged()
	{
		return componentChanged;
	}	
	
	@Override
	public PreferenceImpl getChanges()
	{
		return changes;
	}

	/**
	 * These return the live checkboxes, so any state change or listener a caller adds acts
	 * directly on this panel.
	 */
	@Override
	public LWCheckbox getUnreleasedBox()
	{
		return (unreleasedCheckbox);
	}

	@Override
	public LWCheckbox getReleasedBox()
	{
		return (releasedCheckbox);
	}

	@Override
	public LWCheckbox getOnHoldBox()
	{
		return (onholdCheckbox);
	}

	@Override
	public LWCheckbox getCompleteBox()
	{
		return (completeCheckbox);
	}

	@Override
	public LWCheckbox getCompleteNoBox()
	{
		return (completeNoCheckbox);
	}

	public LWCheckbox getImmDispBox()
	{
		return (immDisp);
	}

	public LWCheckbox getUpsDispBox()
	{
		return (upsDisp);
	}
	
	/**
	 * The live fields are returned, and setting text through them notifies fui just as a user edit
	 * would.
	 */
	public UpdatableTextField getTFJS()
	{
		return (tfJS);
	}

	public UpdatableTextField getTFAssembly()
	{
		return (tfAssembly);
	}

	public UpdatableTextField getTFIC()
	{
		return (tfComponent);
	}

	public UpdatableTextField getTFProject()
	{
		return (tfProject);
	}
	
	public UpdatableTextField getTFTask()
	{
		return (tfTask);
	}

	public UpdatableTextField getTFResource()
	{
		return (tfResource);
	}

	public UpdatableTextField getTFDepartment()
	{
		return (tfDept);
	}

	/**
	 * Enable states that callers set on these buttons can later be overwritten by setFiltering,
	 * and for the task button by dependCheck.
	 */
	public LWButton getButJS()
	{
		return (butJS);
	}

	public LWButton getButAssembly()
	{
		return (butAssembly);
	}

	public LWButton getButComponent()
	{
		return (butComponent);
	}
	
	public LWButton getButResource()
	{
		return (butResource);
	}

	public LWButton getButDept()
	{
		return (butDept);
	}

	public LWButton getButProject()
	{
		return butProject;	
	}
	
	public LWButton getButTask()
	{
		return butTask;
	}	

	private boolean discreteBoxChanged = false;
	private boolean eamBoxChanged = false;
	private boolean osfmBoxChanged = false;
	private boolean unreleasedBoxChanged = false;
	private boolean releasedBoxChanged = false;
	private boolean onholdBoxChanged = false;
	private boolean completeBoxChanged = false;
	private boolean completeNoBoxChanged = false;
	
	private boolean projectChanged = false;
	private boolean taskChanged = false;
	
	/**
	 * The three job-type boxes and the five work order status boxes. Each is created once in
	 * createComponents and shared by every container built afterwards.
	 */
	private LWCheckbox discreteCheckbox, eamCheckbox, osfmCheckbox, unreleasedCheckbox, 
		releasedCheckbox, onholdCheckbox, completeNoCheckbox, completeCheckbox;

	private boolean startDateChanged = false;
	private boolean endDateChanged = false;
	private DateField startDateEditor, endDateEditor;
	/**
	 * These are the radio pair for the time filter and the group that makes them exclusive.
	 */
	private LWCheckbox date, offset;
	private LWCheckboxGroup dateOffsetGp;
	/**
	 * Free-text day offsets. setViewBy converts them only when non-blank.
	 */
	private LWTextField sbSOffset, sbEOffset;
	  	
    /**
     * This is the master switch: when it is off, setViewBy clears all four time values and
     * dependCheck disables the time inputs.
     */
    private LWCheckbox enableTime;
				
	private boolean resourceChanged = false;
	private boolean deptChanged = false;
	private boolean immDispChanged = false;
	private boolean upsDispChanged = false;

	/**
	 * The two dispatch options and the show-children box. dependCheck may force show-children on
	 * and lock it.
	 */
	private LWCheckbox immDisp, upsDisp, cbShowChildren;
	private boolean jobNameChanged = false;
	private boolean assemblyChanged = false;

	private boolean componentChanged = false;

	
	/**
	 * These text fields all notify fui whenever their text is set, whether by the user, by a
	 * lookup or from code.
	 */
	private UpdatableTextField tfJS, tfAssembly, tfComponent, tfProject, tfTask, tfResource, tfDept;
	
	/**
	 * Each lookup is bound at construction to one text field and to this canvas.
	 */
	private PrefFilterJobLov jobLov;

	private PrefFilterComponentLov assemblyLov;
	private PrefFilterComponentLov componentLov;
	private PrefFilterProjectLov projectLov;
	private PrefFilterTaskLov taskLov;
	
	private PrefFilterDeptLov deptLov;
	private PrefFilterResLov resourceLov;
	
	private LWButton butJS, butAssembly, butComponent, butResource, butDept,butProject,butTask;

	/**
	 * The workbench provides the user context, which supplies the message dictionary and the
	 * date-time format.
	 */
	private SchedulerWorkbench workbench;

	private PreferenceImpl scheme;
	private PreferenceImpl changes;
	private PreferenceTree _tree;

    /**
     * The customer and sales order lookups with their fields and buttons. They are laid out only
     * by _createSalesOrderContainer.
     */
    private FilterCustomerLov customerLov;
    private FilterSalesOrderLov salesOrderLov;
    private LWButton customerLovBtn;
    private LWButton salesOrderLovBtn;
    private UpdatableTextField customerField;
    private UpdatableTextField salesOrderField;
}
