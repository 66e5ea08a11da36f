/*
 * Builds the property panel for one operation: a header with the operation code and description,
 * plus a department row for one entity type, and a single tab whose rows depend on the workbench
 * entity type. The constructor fixes the order of work. Prompt texts are replaced from the message
 * dictionary unless the workbench reports fake data, then all fields are created, then the header
 * and tab are laid out using those prompts, and last the superclass create() runs. show() keeps
 * the window hidden while the executor prepares this interface, and opens it only when the
 * returned Progress reports completion.
 */
package oracle.apps.wps.gantt.client.properties;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wip.util.PercentageRangeModel;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.meter.ProgressBar;
import oracle.ewt.painter.SeparatorBorderPainter;

/**
 * Supplies its header and its one tab to the superclass through getSharedHeader and
 * getPropertyTabs.
 */
public class OperationPropertyUserInterface 
                extends oracle.apps.wps.components.client.properties.DefaultPropertyUserInterface
{
	public final static String RCS_ID = "$Header: OperationPropertyUserInterface.java 120.0 2005/05/24 17:37:52 appldev noship $";

	/**
	 * Default prompts, used as they stand only when the workbench reports fake data. Otherwise
	 * initMessageStrings replaces each one before any label is built. Labels take the text when
	 * they are constructed, so changing these fields afterwards does not change labels already
	 * laid out.
	 */
	protected String OP_CODE = "Operation Code<u>" + " :";
	protected String OP_DESC = "Operation Description<u>" + " :";
	protected String OP_START_DATE = "Start Date<u>" + " :";
	protected String OP_END_DATE = "End Date<u>" + " :";
	protected String QUEUE_QTY = "Queue Quantity<u>" + " :";
	protected String RUN_QTY = "Run Quantity<u>" + " :";
	protected String TO_MOVE_QTY = "To Move Quantity<u>" + " :";
	protected String REJECT_QTY = "Reject Quantity<u>" + " :";
	protected String SCRAP_QTY = "Scrap Quantity<u>" + " :";
	protected String COMPLETED_QTY = "Completed Quantity<u>" + " :";
	protected String SCHEDULED_QTY = "Scheduled Quantity<u>" + " :";
	protected String PROGRESS = "Progress<u>" + " :";
	protected String WIP_BACKFLUSH_TRX = "Backflush<u>" + " :";
	protected String MIN_TRANSFER_QTY = "Minimum Transfer Quantity<u>" + " :";
	protected String DATE_LAST_MOVED = "Date Last Moved<u>" + " :";
	protected String TAB_NAME = "General "+"<u>";
	protected String SHUTDOWN_TYPE = "Shutdown Type<u>" + " :";
	protected String DEPARTMENT = "Department<u>" + " :";
	protected String DURATION = "Duration<u>" + " :";

	/**
	 * Compared with getEntityType() to choose rows. For any other entity type, only the rows
	 * shared by all types are shown: code, description, dates and progress.
	 */
	private static int EAM=6;
	private static int DISCRETE=1;


	/**
	 * Returned by getOperation and never reassigned. The executor is used only by show().
	 */
	private OperationPrimaryKey key;
	private OperationPropertyExecutor executor;

	private Image image;

	/**
	 * generalContent is the content of the only tab, and header is the shared header. Both are
	 * assigned during layoutComponents and are null before it runs.
	 */
	private LWContainer generalContent;
	private LWContainer componentContent;
	private LWContainer header;

	// general fields
	protected LWTextField dataCode;
	protected LWTextField dataStartDate;
	protected LWTextField dataEndDate;
	protected LWTextField dataOperationDescription;
	protected LWTextField dataQueueQuantity;
	protected LWTextField dataRunQuantity;
	protected LWTextField dataToMoveQuantity;
	protected LWTextField dataRejectQuantity;
	protected LWTextField dataScrapQuantity;
	protected LWTextField dataCompleteQuantity;
	protected LWTextField dataScheduledQuantity;
        protected LWTextField dataBackflush;
	protected LWTextField dataMinimumTransferQuantity;
	protected LWTextField dataDateLastMoved;
	protected LWTextField dataShutdownType;
	protected LWTextField dataDepartment;
	protected LWTextField dataDuration;


	/**
	 * Shared with the ProgressBar in the general tab. It formats values with the user's number
	 * format and a "%" suffix.
	 */
	protected PercentageRangeModel progressModel;

	public OperationPropertyUserInterface( SchedulerWorkbench workbench, 
                                               oracle.apps.wps.components.client.properties.PropertyWindow window, 
                                               OperationPrimaryKey key, 
                                               OperationPropertyExecutor anExecutor)
	{
		super( workbench, window);

		this.key = key;
		this.executor = anExecutor;

		image = workbench.getAppletContextSupplier()._getImage( 
                                                          "wpjobop.gif");

		progressModel = new PercentageRangeModel(
			workbench.getUserContext().getNumberFormat(), "%");

                // With fake data the dictionary is not consulted, so the English defaults above
                // stay in place.
                if( !workbench.isFakeData()) {
                      initMessageStrings();
                }    

		// Fields must exist before layout adds them to the containers. create() runs last, after
		// header and generalContent are set, and those are what getSharedHeader and
		// getPropertyTabs return.
		createComponents();
		layoutComponents();

		create();
	}


        /**
         * Looks up each prompt by an application short name ("WIP" or "WPS") and a key, then
         * appends ":". TAB_NAME gets no colon. A null text would become the string "null:" through
         * Java concatenation. This must run before layoutComponents, because labels copy the
         * prompt at creation.
         */
        private void initMessageStrings()
        {
              MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary();
             
              OP_CODE = messageDictionary.getMessageText( 
                                "WIP", 
                                "OPERATION_CODE_PROMPT") + ":";

              OP_DESC = messageDictionary.getMessageText( 
                                "WIP", 
                                "OPERATION_DESCRIPTION_PROMPT") + ":";

              OP_START_DATE = messageDictionary.getMessageText( 
                                "WIP", 
                                "START_DATE_PROMPT") + ":";

              OP_END_DATE = messageDictionary.getMessageText( 
                                "WIP", 
                                "END_DATE_PROMPT") + ":";
              
              QUEUE_QTY = messageDictionary.getMessageText("WPS", "QUEUE_QTY_PROMPT") + ":";

              RUN_QTY = messageDictionary.getMessageText("WPS", "RUN_QTY_PROMPT") + ":";

              TO_MOVE_QTY = messageDictionary.getMessageText("WPS", 
                                "TO_MOVE_QTY_PROMPT") + ":";

              REJECT_QTY = messageDictionary.getMessageText("WPS", 
                                "REJECT_QTY_PROMPT") + ":";

              SCRAP_QTY = messageDictionary.getMessageText("WPS", 
                                "SCRAP_QTY_PROMPT") + ":";

              COMPLETED_QTY = messageDictionary.getMessageText( 
                                "WIP", 
                                "COMPLETED_QTY_PROMPT") + ":";

              SCHEDULED_QTY = messageDictionary.getMessageText("WPS", 
                                "PROMPT_SCHEDULED_QTY") + ":";

              PROGRESS = messageDictionary.getMessageText("WPS", 
                                "PROMPT_PROGRESS") + ":";

              WIP_BACKFLUSH_TRX = messageDictionary.getMessageText( 
                                "WIP", 
                                "WIP_BACKFLUSH_TRX") + ":";

              MIN_TRANSFER_QTY = messageDictionary.getMessageText( 
                                "WIP", 
                                "MIN_TRANSFER_QTY_PROMPT") + ":";

              DATE_LAST_MOVED = messageDictionary.getMessageText("WPS", 
                                "DATE_LAST_MOVED_PROMPT") + ":";

              SHUTDOWN_TYPE = messageDictionary.getMessageText("WPS", 
                                "SHUTDOWN_TYPE") + ":";

              DEPARTMENT = messageDictionary.getMessageText( 
                                "WIP", 
                                "DEPARTMENT_PROMPT") + ":";

              DURATION = messageDictionary.getMessageText("WPS", 
                                "DURATION") + ":";

              TAB_NAME = messageDictionary.getMessageText( 
                                "WPS", 
                                "GENERAL_PROMPT");
        }

	/**
	 * Get the operation we are showing property info for
	 */
	public OperationPrimaryKey getOperation()
	{
		// Returns the key passed to the constructor.
		return key;
	}


	protected LWComponent getSharedHeader()
	{
		return header;
	}


	/**
	 * Create propertyTabs used for this property	
	 */
	protected PropertyTab[] getPropertyTabs()
	{
		// Builds a new single-tab array on each call and reads TAB_NAME at that moment.
		return new PropertyTab[]
		{
			new PropertyTab( this.TAB_NAME, generalContent)
		};
	}

	
	/**
	 * Create components for the property user interface
	 */
	private void createComponents()
	{
		// addNotify later derives its fonts from this panel font.
		setFont( UIManager.getFont( LookAndFeel.INFO_TEXT));

		// All seventeen fields are created whatever the entity type, so none stays null, even
		// though only some are added to the layout.
		dataCode = createDataField();
		dataStartDate = createDataField();
		dataEndDate = createDataField();
		dataOperationDescription = createDataField();
		dataQueueQuantity = createDataField();
		dataRunQuantity = createDataField();
		dataToMoveQuantity = createDataField();
		dataRejectQuantity = createDataField();
		dataScrapQuantity = createDataField();
		dataCompleteQuantity = createDataField();
                dataScheduledQuantity = createDataField();
		dataBackflush = createDataField();
		dataMinimumTransferQuantity = createDataField();
		dataDateLastMoved = createDataField();
		dataShutdownType = createDataField();
		dataDepartment = createDataField();
		dataDuration = createDataField();
	}

	/**
	 * Layout components on the property user interface
	 */
	private void layoutComponents()
	{
		createHeader();
		createGeneralTab();
	}


	/**
	 * Create header for this property	
	 */
	private void createHeader()
	{
		// Two-column grid: prompts go in column 0 with i0 (15 px left inset), and values go in
		// column 1 with i1, which stretches horizontally with weightx 1.
		GridBagConstraints c = new GridBagConstraints();
		Insets i0 = new Insets( 2, 15, 0, 5);
		Insets i1 = new Insets( 2, 5, 0, 15);
		Insets groupInsets = new Insets( 6, 0, 2, 0);	


		// header
		header = new LWContainer( new GridBagLayout());

		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.WEST;
		c.insets = i0;

		LWLabel label = new LWLabel( OP_CODE);
		header.add( label, c);

		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.insets = i0;
		header.add( new LWLabel( OP_DESC, 0), c);

		// Constraints carry over between add calls, so fill and weightx set here also apply to
		// every later add in this method.
		c.gridx = 1;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0d;
		c.anchor = GridBagConstraints.WEST;
		c.insets = i1;
		header.add( dataCode, c);

		// The field is added even while it is still empty, so the description prompt always has
		// its value beside it.
		c.gridx = 1;
		c.gridy = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0d;
		c.anchor = GridBagConstraints.WEST;
		header.add( dataOperationDescription, c);

                // The cast throws ClassCastException if the workbench is another
                // SchedulerWorkbench implementation. The same holds for every entity-type check
                // below. For EAM, a third row holds the department prompt and value.
                if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){


		    c.gridx = 0;
		    c.gridy = 2;
		    c.fill = GridBagConstraints.HORIZONTAL;
		    c.weightx = 1.0d;
		    c.anchor = GridBagConstraints.WEST;
		    c.insets = i0;
		    LWLabel label1 = new LWLabel( DEPARTMENT);
		    header.add( label1, c);

		    c.gridx = 1;
		    c.gridy = 2;
		    c.fill = GridBagConstraints.HORIZONTAL;
		    c.weightx = 1.0d;
		    c.insets = i1;
		    c.anchor = GridBagConstraints.WEST;
		    header.add( dataDepartment, c);
                }


	}


	/**
	 * Create general in this property	
	 */
	private void createGeneralTab()
	{
		// The tab is two columns filled in passes. Prompts go down column 0, c.gridy is reset to
		// the saved "prompts" row, and values go down column 1. Each entity-type branch in the
		// prompt pass must be mirrored by the same branch in the value pass, or prompts and values
		// fall out of line.
		generalContent = new LWContainer();
		generalContent.setLayout( new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		Insets i0 = new Insets( 2, 15, 0, 5);
		Insets i1 = new Insets( 2, 5, 0, 15);
		Insets groupInsets = new Insets( 6, 0, 2, 0);	


		// dates
		c.gridy++;
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = groupInsets;
		LWContainer group = new LWContainer();
		SeparatorBorderPainter painter = new SeparatorBorderPainter( 
					2, true, 
					0);
		group.setBorderPainter( painter);
		generalContent.add( group, c);

		// Saves the first prompt row so the value column can return to it. Trace: start date is
		// row 1 and end date row 2; EAM adds duration at row 3, while DISCRETE adds rows 3 to 5.
		int prompts = ++c.gridy;
		c.gridx = 0;
		c.gridwidth = 1;
		c.weightx = 0.0d ;
		c.weighty = 0.0d ;
		c.fill = GridBagConstraints.NONE ;
		c.anchor = GridBagConstraints.WEST;
		c.insets = i0;
		generalContent.add( new LWLabel( OP_START_DATE, 
						 0), c);
		c.gridy++;
		generalContent.add( new LWLabel( OP_END_DATE, 
						 0), c);
		c.gridy++;
		if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
		{
		   generalContent.add( new LWLabel( DURATION, 
						 0), c);
		   c.gridy++;
		}

		if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
		{
		    generalContent.add( new LWLabel( WIP_BACKFLUSH_TRX, 
						 0), c);
		    c.gridy++;
		    generalContent.add( new LWLabel( MIN_TRANSFER_QTY, 
						 0), c);
		    c.gridy++;
		    generalContent.add( new LWLabel( DATE_LAST_MOVED, 
						 0), c);
		    c.gridy++;
		}
		
		c.gridx = 1;
		c.gridy = prompts;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0d ;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = i1;
		generalContent.add( dataStartDate, c);
		c.gridy++;
		generalContent.add( dataEndDate, c);
		c.gridy++;

                if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
		{
		   generalContent.add( dataDuration, c);
		   c.gridy++;
		}

		if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
		{
		    generalContent.add( dataBackflush, c);
		    c.gridy++;
		    generalContent.add( dataMinimumTransferQuantity, c);
		    c.gridy++;
		    generalContent.add( dataDateLastMoved, c);
		    c.gridy++;

		    // For DISCRETE the pointer is 6 after the last value, and this increment puts the
		    // separator at row 7. Row 6 stays empty, and GridBagLayout gives an empty row no
		    // height.
		    c.gridy++;
		    c.gridx = 0;
		    c.gridwidth = GridBagConstraints.REMAINDER;
		    c.insets = groupInsets;
		    group = new LWContainer();
		    group.setBorderPainter( painter);
		    generalContent.add( group, c);
                }

                c.gridx = 0;
		c.gridwidth = 1;
		c.weightx = 0.0d ;
		c.fill = GridBagConstraints.NONE;
		c.insets = i0;
		// Next block of prompts starts at row 8 for DISCRETE, row 5 for EAM, and row 4 for other
		// types.
		prompts = ++c.gridy;

		if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
		{
		    generalContent.add( new LWLabel( SCHEDULED_QTY,
					0), c);
		    c.gridy++;
		    generalContent.add( new LWLabel( SCRAP_QTY,
					0), c);
		    c.gridy++;
		    generalContent.add( new LWLabel( COMPLETED_QTY,
					0), c);
		    c.gridy++;
		}

		// Progress goes after the DISCRETE quantity rows, so for DISCRETE it lands at row 11 (8, 9
		// and 10 are the quantities).
		generalContent.add( new LWLabel( PROGRESS,
					0), c);
		c.gridy++;



		c.gridx = 1;
		c.gridy = prompts;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0d ;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = i1;
                if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
		{
		    generalContent.add( dataScheduledQuantity, c);
		    c.gridy++;
		    generalContent.add( dataScrapQuantity, c);
		    c.gridy++;
		    generalContent.add( dataCompleteQuantity, c);
		    c.gridy++;
		}

		// progress
                ProgressBar progressBar = new ProgressBar( progressModel);
		generalContent.add( progressBar, c);
		c.gridy++;

		// quantities
		c.gridy++;
		c.gridx = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets( 2, 2, 2, 2);
		group = new LWContainer();
		generalContent.add( group, c);

		if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE)
		{
		    c.gridx = 0;
		    // For DISCRETE the queue, run, to-move and reject rows are 14 to 17.
		    prompts = ++c.gridy;
		    c.gridwidth = 1;
		    c.weightx = 0.0d ;
		    c.fill = GridBagConstraints.NONE ;
		    c.insets = i0;
		    generalContent.add( new LWLabel( QUEUE_QTY, 
						 0), c);
		    c.gridy++;
		    generalContent.add( new LWLabel( RUN_QTY, 
						 0), c);
		    c.gridy++;
		    generalContent.add( new LWLabel( TO_MOVE_QTY, 
						 0), c);
		    c.gridy++;
		    generalContent.add( new LWLabel( REJECT_QTY, 
						 0), c);
		    c.gridy++;

		    c.gridx = 1;
		    c.gridy = prompts;
		    c.gridwidth = GridBagConstraints.REMAINDER;
		    c.weightx = 1.0d ;
		    c.fill = GridBagConstraints.HORIZONTAL;
		    c.insets = i1;
		    generalContent.add( dataQueueQuantity, c);
		    c.gridy++;
		    generalContent.add( dataRunQuantity, c);
		    c.gridy++;
		    generalContent.add( dataToMoveQuantity, c);
		    c.gridy++;
		    generalContent.add( dataRejectQuantity, c);
		    c.gridy++;
		}
		
		// For EAM, progress is row 5, the spacer row 7, the separator row 8 and the shutdown type
		// row 9.
		if( ((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
		{
		    c.gridy++;
		    c.gridx = 0;
		    c.gridwidth = GridBagConstraints.REMAINDER;
		    c.insets = new Insets( 2, 2, 2, 2);
		    group = new LWContainer();
		    group.setBorderPainter( painter);
		    generalContent.add( group, c);

		    // shutdown type
		    c.gridx = 0;
		    prompts = ++c.gridy;
		    c.gridwidth = 1;
		    c.weightx = 0.0d ;
		    c.fill = GridBagConstraints.NONE ;
		    c.insets = i0;
		    generalContent.add( new LWLabel( SHUTDOWN_TYPE, 
					0), c);
		    c.gridy++;

		    c.gridx = 1;
		    c.gridy = prompts;
		    c.gridwidth = GridBagConstraints.REMAINDER;
		    c.weightx = 1.0d ;
		    c.fill = GridBagConstraints.HORIZONTAL;
		    c.insets = i1;
		    generalContent.add( dataShutdownType, c);
		    c.gridy++;
		}

		// filler
		c.gridx = 0;
		// GridBagLayout orders rows by index, so row 100 sits below every row used above (the
		// highest is 17). With weighty 1, this filler takes all extra height and keeps the rows
		// packed at the top.
		c.gridy = 100;
		c.gridwidth = 1;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.weightx = 0.0d;
		c.weighty = 1.0d;
		c.fill = GridBagConstraints.VERTICAL;
		generalContent.add( new LWComponent(), c);
	}


	/**
	 * Runs after the superclass creates the native resources. It applies the panel font set in
	 * createComponents to the code and description fields.
	 */
	public void addNotify()
	{
		super.addNotify();
		Font f = this.getFont();
		Font italic = new Font( f.getName(), Font.ITALIC, f.getSize());
		Font bold  = new Font( f.getName(), Font.BOLD, f.getSize());
		dataOperationDescription.setFont( f);
		dataCode.setFont( f);
	}

	
	/**
	 * The window stays hidden until the executor's Progress reports completion, and only then does
	 * the listener open it. The workbench's exception listener is attached to the same Progress,
	 * and the status bar shows it while it runs.
	 */
	public void show()
	{
		window.setVisible( false);
		Progress progress = executor.prepare( this);
		progress.addProgressListener( workbench.getExceptionProgressListener());
		progress.addProgressListener( new ProgressListener()
		{
			public void progressChanged( Progress aProgress)
			{
				if( aProgress.isCompleted())
					window.open();
			}
		});
		workbench.setStatusBarProgress( progress, false);
	}


}
