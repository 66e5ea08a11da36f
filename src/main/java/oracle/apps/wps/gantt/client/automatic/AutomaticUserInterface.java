/*
 * Builds and drives a small form for rescheduling one work order or operation. The user picks a
 * scheduling direction, a scheduling method (shown only for operations) and a date, then presses
 * Schedule or Cancel. setEntity must be called first: it stores the key and tree node, loads start
 * and end dates from a data iterator, and opens the region. On Schedule the code chains
 * asynchronous Progress objects from the executor: launch the finite scheduler if needed, then
 * refresh it if needed, then reschedule, with each step started from the previous step's listener.
 * Both this region and the workbench stay marked busy for the whole chain, and cancel clears both
 * and closes the region.
 */
package oracle.apps.wps.gantt.client.automatic;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.SwingConstants;

import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.DateField;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.errorHandler.ErrorHandler;
import oracle.apps.wps.components.client.errorHandler.ExceptionHandler;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchUtils;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.client.graph.JobBrowserObject;
import oracle.apps.wps.gantt.client.graph.OperationBrowserObject;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;

class AutomaticUserInterface extends AbstractUserInterface implements AutomaticInterface
{
   public static final String RCS_ID="$Header: AutomaticUserInterface.java 120.0 2005/05/24 17:28:55 builder noship $";

   /**
    * Defaults used as they stand when the workbench runs on fake data; otherwise
    * initMessageStrings replaces each one from the message dictionary during construction, before
    * any component reads them.
    */
   protected String JOB_LABEL = "Work Order:<u>";
   protected String OPERATION_LABEL = "Operation:<u>";
   protected String DIRECTION_LABEL = "Scheduling Direction:<u>";
   protected String METHOD_LABEL = "Scheduling Method:<u>";
   protected String FORWARD = "Forward Scheduling<u>";
   protected String BACKWARD = "Backward Scheduling<u>";
   protected String MIDPOINT = "Midpoint Scheduling<u>";
   protected String MIDPOINT_FORWARD = "Midpoint Forward Scheduling<u>";
   protected String START_DATE_LABEL = "Start Date:<u>";
   protected String END_DATE_LABEL = "End Date:<u>";
   protected String SCHEDULE_BUTTON = "Schedule<u>";
   protected String CANCEL_BUTTON = "Cancel<u>";
   protected String SCHEDULER_FAIL =
                  "Scheduling process cannot be started. Please contact the system administrator.<u>";
   protected String OUT_OF_HORIZON =
                  "The date entered is out of the horizon. To schedule this job please change to a date within the horizon, or click Cancel to return to the Workbench."; 

   /**
    * Built at field initialization from the default strings, so later reassignment of FORWARD,
    * BACKWARD, MIDPOINT or MIDPOINT_FORWARD by initMessageStrings does not change these arrays.
    */
   protected String[] Directions = new String[] { FORWARD, BACKWARD };
   protected String[] Methods = new String[] { MIDPOINT, MIDPOINT_FORWARD };
 
   private AutomaticExecutor executor;
   private AutomaticWindow window;
   private SchedulerWorkbench workbench;
   /**
    * Dates of the current entity, loaded by setEntity; the date field shows startDate for the
    * forward direction and endDate for backward.
    */
   private Date startDate;
   private Date endDate;
   private LWLabel entityLabel;
   private LWLabel entityName;
   private LWLabel methodLabel;
   private LWLabel dateLabel;
   private LWChoice directionChoice;
   private LWChoice methodChoice;
   private DateField dateField;
   private LWButton lwbSchedule;
   private LWButton lwbCancel;
   private LWContainer progressContainer;
   private LWContainer refreshContainer;
   /**
    * Key and tree node are set together by setEntity; the Schedule handler and
    * RefreshProgressListener read them when they start a reschedule.
    */
   private JobPrimaryKey primaryKey;
   private TemplatedNodePromise object;
   
   public AutomaticUserInterface(SchedulerWorkbench workbench, AutomaticExecutor executor, AutomaticWindow window)
   {
      this.workbench = workbench;
      setAutomaticExecutor(executor);
      this.window = window;
    
      // if we are using fake data, we cannot access the message dictionary
      if (!workbench.isFakeData()) {
        initMessageStrings();
      }
      // Must come after initMessageStrings, because labels, choices and buttons copy the string
      // fields when they are created, and later changes to those fields would not reach the
      // screen.
      layoutComponents();
   }   

   public void setAutomaticExecutor(AutomaticExecutor executor)
   {
      this.executor = executor;
   }
   public AutomaticExecutor getAutomaticExecutor()
   {
      return executor;
   }

   /**
    * Exposes the automatic executor through the generic Executor type that the base class works
    * with.
    */
   public Executor getExecutor()
   {
      return getAutomaticExecutor();
   }

   private void initMessageStrings()
   {
     // The work order, operation, direction, start-date and end-date labels get a colon appended;
     // the method label, option texts, button texts and messages are used as returned.
     MessageDictionary msgDic = workbench.getUserContext().getMessageDictionary();
     JOB_LABEL = msgDic.getMessageText("WPS", "WORK_ORDER") + ":";
     OPERATION_LABEL = msgDic.getMessageText("WIP", "OPERATION_PROMPT") + ":";
     DIRECTION_LABEL = msgDic.getMessageText("WPS", "SCHEDULING_DIRECTION_PROMPT") + ":";
     METHOD_LABEL = msgDic.getMessageText("WPS", "SCHEDULING_METHOD_PROMPT");
     FORWARD = msgDic.getMessageText("WPS", "FORWARD_PROMPT");
     BACKWARD = msgDic.getMessageText("WPS", "BACKWARD_PROMPT");
     MIDPOINT = msgDic.getMessageText("WPS", "MIDPOINT");
     MIDPOINT_FORWARD = msgDic.getMessageText("WPS", "MIDPOINT_FORWARD");
     START_DATE_LABEL = msgDic.getMessageText("WIP", "START_DATE_PROMPT") + ":";
     END_DATE_LABEL = msgDic.getMessageText("WIP", "END_DATE_PROMPT") + ":";
     SCHEDULE_BUTTON = msgDic.getMessageText("WPS", "SCHEDULE_PROMPT"); 
     CANCEL_BUTTON = msgDic.getMessageText("FND", "HE_CANCEL");
     SCHEDULER_FAIL = msgDic.getMessageText("WPS", "SCHEDULER_CANNOT_START");
     OUT_OF_HORIZON = msgDic.getMessageText("WPS", "OUT_OF_HORIZON");
   }
  

   /**
    * Lays out a three-row grid with the direction, method and date labels in column 0 and the
    * matching controls in column 1, spanning two columns; only the controls take extra horizontal
    * space (weightx 1.0). methodLabel, dateLabel, directionChoice, methodChoice and dateField are
    * kept in fields because setEntity and the listeners change them later.
    */
   private LWContainer _createSchedulingContainer()
   {
      LWContainer container = new LWContainer();
      container.setLayout(new GridBagLayout());
 
      // define the constraints 
      GridBagConstraints cConstraints = new GridBagConstraints();
      cConstraints.gridwidth = 1;
      cConstraints.gridheight = 1;
      cConstraints.weightx = 0.0;
      cConstraints.weighty = 1.0;
      cConstraints.insets = new Insets(5, 5, 5, 10);
   
      // column 0
      cConstraints.gridx = 0;
      cConstraints.gridy = 0;
      cConstraints.fill = GridBagConstraints.BOTH;
      cConstraints.anchor = GridBagConstraints.WEST;
      container.add(new LWLabel(DIRECTION_LABEL, SwingConstants.LEFT), cConstraints);
      cConstraints.gridy = 1;
      methodLabel = new LWLabel(METHOD_LABEL, SwingConstants.LEFT);
      container.add(methodLabel, cConstraints);
      cConstraints.gridy = 2;
      dateLabel = new LWLabel(START_DATE_LABEL, SwingConstants.LEFT);
      container.add(dateLabel, cConstraints);
   
      // column 1
      cConstraints.gridx = 1;
      cConstraints.gridy = 0;
      cConstraints.gridwidth = 2;
      cConstraints.gridheight = 1;
      cConstraints.weightx = 1.0;
      cConstraints.fill = GridBagConstraints.BOTH;
      cConstraints.anchor = GridBagConstraints.EAST;
      cConstraints.insets = new Insets(5, 5, 5, 5);

      directionChoice = new LWChoice();
      // Index 0 is Forward, as fixed by the order of the addItem calls below, and shows the start
      // date; any other index shows the end date. Changing direction replaces the date field's
      // contents with the stored date, dropping any date the user typed.
      directionChoice.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent e)
            {
               if (directionChoice.getSelectedIndex() == 0) {
                  dateLabel.setText(START_DATE_LABEL);
                  dateField.setDate(startDate);
               }
               else{
                  dateLabel.setText(END_DATE_LABEL);
                  dateField.setDate(endDate);
               }
            }
         });
      // Item order fixes the indices: Forward is 0 and Backward is 1. These are the values passed
      // to reschedule and tested by the listener above.
      directionChoice.addItem(FORWARD);
      directionChoice.addItem(BACKWARD);
      container.add(directionChoice, cConstraints);

      cConstraints.gridy = 1;
      // The selected index is passed to reschedule as the method, so item order (midpoint 0,
      // midpoint forward 1) is part of that call's contract.
      methodChoice = new LWChoice();
      methodChoice.addItem(MIDPOINT);
      methodChoice.addItem(MIDPOINT_FORWARD);
      container.add(methodChoice, cConstraints);
   
      cConstraints.gridy = 2;
      // The date field formats and parses dates with the user's date-time format.
      dateField = new DateField(workbench.getUserContext().getDateTimeFormat());
      container.add(dateField, cConstraints);

      FixedBorderPainter painter = new FixedBorderPainter(5, 5, 5, 5);
      container.setBorderPainter(UIManager.createGroupBoxPainter(painter, ""));

      return container;
   }

   /**
    * Holds the Schedule and Cancel buttons; Schedule starts the scheduling chain, while Cancel
    * only closes the region through cancel.
    */
   private LWContainer _createButtonContainer()
   {
      LWContainer container = new LWContainer();

      lwbSchedule = new LWButton(SCHEDULE_BUTTON);
      lwbSchedule.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            // if the scheduling date is outside the horizon, warn user and have them change the date
            if ( (dateField.getDate().getTime() > ((SchedulerWorkbenchImpl) workbench).getHorizonEnd())) {
               // The horizon end is read from the concrete SchedulerWorkbenchImpl, so the
               // workbench must be that class. The comparison uses the unrounded date in
               // milliseconds, and nothing is marked busy yet, so the user can correct the date
               // and press Schedule again.
               ErrorHandler errorHandler = new ErrorHandler(workbench);
               errorHandler.displayError(OUT_OF_HORIZON, true);
            } else {

              // Both busy flags stay set until cancel runs, either at the end of the chain or
              // after a launch failure. While the region is busy, the window's closeRegion refuses
              // to close it.
              setRegionLocallyBusy(true);
              workbench.setRegionLocallyBusy(true);
              Progress progress;
              // Picks the first missing step. An unlaunched scheduler is launched and its listener
              // then refreshes and reschedules; a launched but unloaded one is refreshed and its
              // listener then reschedules; only a launched and loaded one is rescheduled right
              // here.
              if(!(workbench.getBackend().getFiniteScheduler().isLaunched()))
              {
                progress = executor.launchFiniteScheduler();  
                progress.addProgressListener(new LaunchProgressListener());
              }
              else if(!(workbench.getBackend().getFiniteScheduler().isLoaded()))
              {
                progress = executor.refreshFiniteScheduler();
                progress.addProgressListener(new RefreshProgressListener());
              }
              else
              {

                // Snapshot of the node at click time, so the completion listener restores this
                // node even if setEntity replaces object meanwhile. Its expanded state is read
                // now, before rescheduling, and any exception leaves it false.
                final TemplatedNodePromise obj = object;
                boolean isExpanded = false;
                if (obj instanceof JobBrowserObject) {
                  try {
                    isExpanded = ((JobBrowserObject)obj).isExpanded();
                  }
                  catch (Exception e) {
                  }
                }
                else if (obj instanceof OperationBrowserObject) {
                  try {
                    isExpanded = ((OperationBrowserObject)obj).isExpanded();
                  }
                  catch (Exception e) {
                  }
                }
                final boolean expanded = isExpanded;

                // Direction and method are passed as choice indices, and the date is cut to whole
                // minutes; for example 10:15:42.300 becomes 10:15:00.000.
                progress = executor.reschedule(primaryKey, directionChoice.getSelectedIndex(),
                                             methodChoice.getSelectedIndex(), roundToMinute(dateField.getDate().getTime()));
                progress.addProgressListener(new ProgressListener()
                  {
                    public void progressChanged(Progress progress)
                    {
                      // On completion the scrollbars are re-centred. A job node is re-expanded if
                      // it was expanded and then reselected; an operation node is reselected, its
                      // parent job (cast to JobBrowserObject) is expanded, and the node itself is
                      // re-expanded. Any exception there is ignored so that cancel still runs.
                      if (progress.isCompleted()) {
                        SchedulerWorkbenchUtils.centerScrollbars(workbench);
                        if (obj instanceof JobBrowserObject) {
                          try {
                            if (expanded)
                              ((JobBrowserObject)obj).expandChildren();
                            workbench.getTreeBrowser().setSelectedObject((JobBrowserObject)obj, true);
                          }
                          catch (Exception e) {
                          }
                        }
                        else if (obj instanceof OperationBrowserObject) {
                          try {
                            workbench.getTreeBrowser().setSelectedObject((OperationBrowserObject)obj, true);
                            ((JobBrowserObject)workbench.getTreeBrowser().getParentNode()).expandChildren();
                            if (expanded)
                              ((OperationBrowserObject)obj).expandChildren();
                          }
                          catch (Exception e) {
                          }
                         }
                         cancel();
                      }
                    }
                });
              }
              // Whichever progress was chosen also reports exceptions through the workbench and is
              // shown in the status bar.
              progress.addProgressListener(workbench.getExceptionProgressListener());
              workbench.setStatusBarProgress(progress, false);
            }
         }
      });

      lwbCancel = new LWButton(CANCEL_BUTTON);
      lwbCancel.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt)
            {
               cancel();
            }
         });

      container.add(lwbSchedule);
      container.add(lwbCancel);
   
      lwbSchedule.setLeftmost(true);
      lwbCancel.setRightmost(true);
      return container;
   }

   /**
    * Handles the launch step. A failure shows SCHEDULER_FAIL and cancels, clearing both busy
    * flags; completion starts the refresh step with a RefreshProgressListener, so the chain runs
    * launch, refresh, reschedule.
    */
   public class LaunchProgressListener implements ProgressListener
   {
      private ExceptionHandler exceptionHandler;

      public LaunchProgressListener()
      {
         // The handler is fetched once, when the listener is built.
         exceptionHandler = workbench.getExceptionHandler();
      }
   
      public void progressChanged(Progress progress)
      {
         if(progress.getThrowable() != null)
         {
            exceptionHandler.displayException(false, SCHEDULER_FAIL,
                                              progress.getThrowable());
            cancel();
         }
         else if(progress.isCompleted())
         {
            Progress progress2 = executor.refreshFiniteScheduler();
            progress2.addProgressListener(new RefreshProgressListener());
            progress2.addProgressListener(workbench.getExceptionProgressListener());
            workbench.setStatusBarProgress(progress2, false);
         }
      }
   }
   
   /**
    * Handles the refresh step and then reschedules the current entity. It reads the choices and
    * the date field at the moment the refresh completes, not when Schedule was pressed.
    */
   public class RefreshProgressListener implements ProgressListener
   {
      private ExceptionHandler exceptionHandler;

      public RefreshProgressListener()
      {
         exceptionHandler = workbench.getExceptionHandler();
      }
   
      public void progressChanged(Progress progress)
      {
         if(progress.getThrowable() != null)
         {
            // The error is shown but the method does not return, so a progress that reports both
            // an error and completion still goes on to reschedule.
            exceptionHandler.displayException(true, SCHEDULER_FAIL,
                                              progress.getThrowable());
         }
         if(progress.isCompleted())
         {
            // Same snapshot as in the Schedule handler: the node and its expanded state are
            // captured before the reschedule starts.
            final TemplatedNodePromise obj = object;
            boolean isExpanded = false;
            if (obj instanceof JobBrowserObject) {
              try {
                isExpanded = ((JobBrowserObject)obj).isExpanded();
              }
              catch (Exception e) {
              }
            }
            else if (obj instanceof OperationBrowserObject) {
              try {
                isExpanded = ((OperationBrowserObject)obj).isExpanded();
              }
              catch (Exception e) {
              }
            }
            final boolean expanded = isExpanded;

            Progress progress2 = executor.reschedule(primaryKey, directionChoice.getSelectedIndex(),
                                       methodChoice.getSelectedIndex(), roundToMinute(dateField.getDate().getTime()));
            workbench.setStatusBarProgress(progress2, false);
            progress2.addProgressListener(new ProgressListener()
              {
                public void progressChanged(Progress progress2)
                {
                  if(progress2.getThrowable() != null) {
                     workbench.getExceptionHandler().displayException(true, SCHEDULER_FAIL,
                                                              (Exception) progress2.getThrowable());
                  }
                  // On completion the workbench busy flag is cleared first. The node is then
                  // reselected and re-expanded as in the direct path, without re-centring
                  // scrollbars, and cancel clears the region flag and closes the region.
                  if (progress2.isCompleted()) {
                     workbench.setRegionLocallyBusy(false);
                     if (obj instanceof JobBrowserObject) {
                        try {
                          if (expanded)
                            ((JobBrowserObject)obj).expandChildren();
                          workbench.getTreeBrowser().setSelectedObject((JobBrowserObject)obj, true);
                        }
                        catch (Exception e) {
                        }
                      }
                      else if (obj instanceof OperationBrowserObject) {
                        try {
                          workbench.getTreeBrowser().setSelectedObject((OperationBrowserObject)obj, true);
                          ((JobBrowserObject)workbench.getTreeBrowser().getParentNode()).expandChildren();
                          if (expanded)
                            ((OperationBrowserObject)obj).expandChildren();
                        }
                        catch (Exception e) {
                        }
                      }                
                      cancel();
                   }
                 }
              });
            progress2.addProgressListener(workbench.getExceptionProgressListener());
         }
      }
   }
   
   /**
    * Row 0 holds the entity kind label and its name, both filled by setEntity. Rows 1 to 3 hold
    * the scheduling group, which spans three columns and takes all extra space. The buttons sit at
    * row 6, column 1, kept at their own size against the east edge.
    */
   protected void layoutComponents()
   {
      LWContainer mainContainer = new LWContainer();
      mainContainer.setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.insets = new Insets(5, 5, 5, 5);
      entityLabel = new LWLabel();
      mainContainer.add(entityLabel, gbc);

      gbc.gridx = 1;
      entityName = new LWLabel();
      mainContainer.add(entityName, gbc);
   
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.gridwidth = 3;
      gbc.gridheight = 3;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.anchor = GridBagConstraints.NORTH;
      mainContainer.add(_createSchedulingContainer(), gbc);

      gbc.gridx = 1;
      gbc.gridy = 6;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.EAST;
      mainContainer.add(_createButtonContainer(), gbc);

      setLayout(new BorderLayout());
      add(busyPlane, BorderLayout.CENTER);
      add(mainContainer, BorderLayout.CENTER);
   }

   /**
    * Drops seconds and milliseconds by subtracting the remainder modulo 60000; for example 125500
    * gives 125500 - 5500 = 120000.
    */
   private long roundToMinute(long originalTime)
   {
      long oneMinute = 60000;
      return originalTime - (originalTime % oneMinute);
   }
 
   /**
    * Reads dates and name through a data iterator that matches the key type. An operation key uses
    * the operation iterator and shows the method choice; any other key uses the job iterator and
    * hides it. The form is then reset to Forward with the start date, set directly rather than
    * through the direction listener.
    */
   public void setEntity(JobPrimaryKey primaryKey, TemplatedNodePromise object) {
      try
      {
         this.primaryKey = primaryKey;
         this.object = object;

         if (primaryKey instanceof OperationPrimaryKey) {
            OperationDataIterator operationIter =
               workbench.getDataIteratorFactory().createOperationDataIterator(primaryKey);
            operationIter.setPrimaryKey(primaryKey);
            startDate = new Date(operationIter.getStartDate(false));
            endDate = new Date(operationIter.getEndDate(false));
    
            entityName.setText(operationIter.getCode(false));
            entityLabel.setText(OPERATION_LABEL);
 
            methodLabel.setVisible(true);
            methodChoice.setVisible(true);
         }
         else {
           JobDataIterator jobIter =
              workbench.getDataIteratorFactory().createJobDataIterator();
           jobIter.setPrimaryKey(primaryKey);

           startDate = new Date(jobIter.getStartingTime(false));
           endDate = new Date(jobIter.getEndingTime(false));

           entityName.setText(jobIter.getJobName(false));
           entityLabel.setText(JOB_LABEL);

           methodLabel.setVisible(false);
           methodChoice.setVisible(false);
         }
      
      
         directionChoice.select(0);
         dateLabel.setText(START_DATE_LABEL);
         dateField.setDate(startDate);
         // An already open region is reset, which also marks the workbench busy; otherwise the
         // region is opened.
         if(isRegionOpen())
            resetRegion();
         else
            openRegion();
         // Repacking resizes the window for the method row being shown or hidden.
         window.pack();
      }
      catch(Exception ex)
      {
         // Any failure is reported. primaryKey and object already hold the new values even if
         // loading the dates or the name failed.
         workbench.getExceptionHandler().displayException(true, ex);
      }
   }

   public JobPrimaryKey getEntity()
   {
      return primaryKey;
   }

   /**
    * Besides the base reset, marks the workbench busy; cancel clears it again.
    */
   public void resetRegion()
   {
      super.resetRegion();
      workbench.setRegionLocallyBusy(true);
   }

   /**
    * The region flag is cleared before closeRegion because the window's closeRegion returns
    * without closing while the region is locally busy.
    */
   public void cancel()
   {
      workbench.setRegionLocallyBusy(false);
      setRegionLocallyBusy(false);
      closeRegion();
   }


   /** Intentionally empty.
     * @param isBusy boolean busy state
     */
   protected void _setContentsBusy(boolean isBusy) { ; }

}
