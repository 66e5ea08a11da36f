/*
 * Backs a small palette that reschedules one dragged bar, either automatically at a date the user
 * enters or back to where it was. A caller hands over the bar with setScheduledObject, which
 * records the bar's neighbouring sentries. For a drag between rows, the caller also supplies the
 * old key and old and new neighbours. openRegion and closeRegion attach and detach a timeline
 * listener. The Schedule button checks finite mode and the date range, then runs the finite
 * scheduler on a background thread behind a proxy progress and keeps the workbench modal until
 * that progress completes. Cancel relinks the sentry chain, restores the cached start and end
 * times and clears the held bar.
 */
package oracle.apps.wps.resgantt.client.automatic;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Date;

import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.progress.common.ProgressProxy;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.DateField;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.errorHandler.ErrorHandler;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.components.common.data.AltResourceJobInfo;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchMenu;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchToolbar;
import oracle.apps.wps.resgantt.client.backend.FiniteScheduler;
import oracle.apps.wps.resgantt.client.data.GeneralDataIterator;
import oracle.apps.wps.resgantt.client.graph.BarObject;
import oracle.apps.wps.resgantt.client.graph.BarProperties;
import oracle.apps.wps.resgantt.client.graph.RowControl;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourceRangeKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.LinePainter;

/*-------------------------------------------------------------
 * Title Block:  Reschedule Box User Interface
 *-------------------------------------------------------------
 * Purpose:
 *
 * This class provides the user interface for the reschedule box.
 * It contains the date prompt and the "schedule" and "cancel"
 * buttons.
 *-------------------------------------------------------------
 */

public class                   AutomaticDnDPaletteUserInterface
                      extends  AbstractUserInterface
 {
// .........................................................................

// M I S C E L L A N E O U S   C O N S T A N T S

   public static final String  RCS_ID =
"$Header: AutomaticDnDPaletteUserInterface.java 120.0 2005/05/24 17:48:34 appldev noship $";


   //--------------------------------------------------------------
   // the labels of the schedule and cancel buttons
   //--------------------------------------------------------------
   protected String  SCHEDULE_LABEL = "Schedule <u>";
   protected String  CANCEL_LABEL   = "Cancel <u>";

   /**
    * These English defaults stay in use only when the workbench reports fake data; otherwise the
    * constructor overwrites them from the message dictionary before any component or label array
    * is built.
    */
   protected String  CANCEL_STATUSBAR_MESSAGE="Rescheduling cancelled.  No changes have been made.  <u>";
   protected String  START_DATE_LABEL = "Start date <u>:  ";
   protected String  END_DATE_LABEL = "End date <u>:  ";
   /**
    * Shown by the Schedule handler when the entered date is before the user-context sysdate or
    * past the database date plus the horizon in days; nothing is scheduled then.
    */
   protected String  OUT_OF_HORIZON = "The date entered is out of the horizon. To schedule this job please change to a date within the horizon, or click Cancel to return to the Workbench.<u>";
   /**
    * Shown when the bootstrap's useCBS() is false; the Schedule handler returns before the range
    * check.
    */
   protected String    NOT_FINITE_MODE = "You are currently NOT in finite scheduling mode, please turn on the paramenter in wip parameters, and restart workbench.<u>";

   /**
    * Written to the message line only after the background scheduling progress reports completion.
    */
   protected String  SCHEDULED_STATUSBAR_MESSAGE="Scheduling completed.  Press commit to save the changes to the database. <u>";

   /**
    * Both colors are null, so layoutComponents skips setBackground and the palette keeps the
    * colors it inherits.
    */
   public static final Color   BACKGROUND_COLOR = null;
   public static final Color   FOREGROUND_COLOR = null;

   /**
    * Index of the second slot in the two-element start and end arrays that createDI builds; both
    * slots get the same screen-buffer time.
    */
   public static final int     CHUNK1           = 1;

   /**
    * Every handler reaches the user context, bootstrap, time browser, cache and scheduler through
    * this reference.
    */
   private ResourceWorkbench workbench;
   /**
    * Kept so closeRegion removes the same instance that openRegion added; each openRegion replaces
    * it, so opens and closes have to alternate for removal to match.
    */
   private PropertyChangeListener managerListener;
// .........................................................................

   /**
    * Create a reschedule box for the given workbench
    * @param workbench the workbench this box belongs to
    */
   public AutomaticDnDPaletteUserInterface(ResourceWorkbench workbench)
    {
      // Stored first because initMessageStrings and getDateFormat both read the workbench.
      this.workbench = workbench;
      if (!workbench.isFakeData())
      {
        // Has to run before the label array and components below are built, because those copy the
        // label strings; later changes to the fields would not reach the screen.
        initMessageStrings();
      }
      // Built with the user's date-time format, and before layoutComponents, which adds it to the
      // row and attaches listeners to it.
      dateField = new DateField(getDateFormat());
      // Index 0 becomes the date label's text in layoutComponents; index 1 is kept in the array
      // but not shown here.
      setDirectionDateLabels(new String[]{START_DATE_LABEL, END_DATE_LABEL});
      // createComponents must come before layoutComponents, which adds the buttons it makes and
      // registers listeners on them; in reverse order those calls would get null.
      createComponents();
      layoutComponents();
    }

   /**
    * Looks up each text by the code and message name it passes, replacing the English defaults
    * declared above.
    */
   private void initMessageStrings()
   {
     MessageDictionary messageDictionary =
       workbench.getUserContext().getMessageDictionary();
     CANCEL_STATUSBAR_MESSAGE =
       messageDictionary.getMessageText("WPS","CANCEL_SCHEDULING");
     OUT_OF_HORIZON =
       messageDictionary.getMessageText("WPS","OUT_OF_HORIZON");
     NOT_FINITE_MODE =
       messageDictionary.getMessageText("WPS","NOT_FINITE_MODE");
     SCHEDULE_LABEL =
       messageDictionary.getMessageText("WIP","WIP_SCHEDULE");
     CANCEL_LABEL =
       messageDictionary.getMessageText("FND","HE_CANCEL");
     START_DATE_LABEL =
       messageDictionary.getMessageText("WIP","START_DATE_PROMPT");
     END_DATE_LABEL =
       messageDictionary.getMessageText("WIP","END_DATE_PROMPT");
     SCHEDULED_STATUSBAR_MESSAGE =
       messageDictionary.getMessageText("WPS","SCHEDULING_COMPLETED");
   }

   private void createComponents()
    {
      //-------------------------------------------------------------------
      // N O T E:  The date label is created with the field declarations.
      //-------------------------------------------------------------------

      dateTypeLabel       = new LWLabel(START_DATE_LABEL);

      scheduleButton = new PushButton(SCHEDULE_LABEL);
      cancelButton   = new PushButton(CANCEL_LABEL);
    }
// .........................................................................

   private long roundToMinute(long millis)
    {
      // Drops the seconds and milliseconds by subtracting the remainder of dividing by 60000:
      // 125,000 becomes 125,000 − 5,000 = 120,000. For negative input Java's remainder is
      // negative, so −30,000 becomes 0, rounding toward zero.
      return millis - (millis % 60000);
    }
// .........................................................................

   protected DateFormat getDateFormat()
    {
      // Read from the user context on each call; the date field uses it to show and parse dates.
      return workbench.getUserContext().getDateTimeFormat();
    }
// .........................................................................

   protected void layoutComponents()
    {
      //-------------------------------------------------------------------
      // the whole palette is divided into three rows.  Row 0 has the date
      // label and the date field.  Row 1 is a separator and row 2 has the
      // Schedule and Cancel buttons.
      //-------------------------------------------------------------------

      setLayout(new GridBagLayout());

      if (BACKGROUND_COLOR != null)
       {
         setBackground(BACKGROUND_COLOR);
       }

      // One constraints object is reused for every add, so each field that matters is reset before
      // each add; otherwise values from the previous component would carry over.
      GridBagConstraints constraints = new GridBagConstraints();

      //-------------------------------------------------------------------
      // set up the container that lays out the first row.  It contains
      // the date label, the date field and a fill component.
      //
      // NOTE: components are added to the frame from left to right; so
      //       the date label is added first, followed by its text field,
      //       etc...
      //-------------------------------------------------------------------

      LWContainer rowContainer = new LWContainer();
      // The first row gets its own grid so label, field and filler share one line independently of
      // the outer three-row grid.
      rowContainer.setLayout(new GridBagLayout());

      LWComponent filler = new LWComponent();
      filler.setFill(new LinePainter(false, false));

      //-------------------------------------------------------------------
      // the date label
      //-------------------------------------------------------------------

      constraints.gridx      = GridBagConstraints.RELATIVE;
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 1.0;
      constraints.weighty    = 0.0;
      constraints.insets     = new Insets(0, 0, 0, 0);
      // The label stretches within its cell and sits against the left edge.
      constraints.fill  = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;

      // Needs directionDateText to be set already; the constructor calls setDirectionDateLabels
      // before this method, and a null array would throw here.
      dateLabel.setText(directionDateText[0]);
      rowContainer.add(dateLabel, constraints);

      //-------------------------------------------------------------------
      // the date entry
      //-------------------------------------------------------------------

      constraints.gridx      = GridBagConstraints.RELATIVE;
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 1.0;
      constraints.weighty    = 0.0;
      // NONE keeps the field at its preferred width; the extra width its weight earns becomes
      // empty space, and the WEST anchor keeps the field next to the label.
      constraints.fill   = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.WEST;

      rowContainer.add(dateField, constraints);

      //-------------------------------------------------------------------
      // the remainder of the row is just a fill comopnent to soak up any
      // remaining horizontal space
      //-------------------------------------------------------------------

      constraints.gridx      = GridBagConstraints.RELATIVE;
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      // Weights of 1, 1 and 100 split extra width in that ratio: with 204 spare pixels the label
      // and field cells get 2 each and the filler 200, so the label and field stay packed to the
      // left.
      constraints.weightx    = 100.0;
      constraints.weighty    = 0.0;
      constraints.fill   = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;

      // An empty component that only absorbs that slack.
      rowContainer.add(new LWComponent(), constraints);

      //-------------------------------------------------------------------
      // set up row 2 which contains the buttons
      //-------------------------------------------------------------------

      LWContainer buttonContainer = new LWContainer();
      buttonContainer.setLayout(new GridBagLayout());

      constraints.gridx      = GridBagConstraints.RELATIVE;
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      // Zero weights keep both buttons at their preferred size; the CENTER anchor groups them in
      // the middle of their row.
      constraints.weightx    = 0.0;
      constraints.weighty    = 0.0;
      constraints.insets     = new Insets(0, 0, 0, 0);
      constraints.fill   = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.CENTER;

      buttonContainer.add(scheduleButton, constraints);
      scheduleButton.setLeftmost(true);

      constraints.gridx      = GridBagConstraints.RELATIVE;
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 0.0;
      constraints.weighty    = 0.0;
      constraints.fill   = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.CENTER;

      buttonContainer.add(cancelButton, constraints);
      cancelButton.setRightmost(true);

      //-------------------------------------------------------------------
      // add the date row
      //-------------------------------------------------------------------

      constraints.gridx      = 0;
      // The outer grid stacks three rows at gridy 0, 1 and 2, each in column 0 with weight 1 and
      // horizontal fill so it spans the palette width.
      constraints.gridy      = 0;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 1.0;
      constraints.weighty    = 0.0;
      constraints.fill   = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.CENTER;

      add(rowContainer, constraints);

      //-------------------------------------------------------------------
      // add a separator line
      //-------------------------------------------------------------------

      constraints.gridx      = 0;
      constraints.gridy      = 1;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 1.0;
      constraints.weighty    = 0.0;
      // Leaves 5 pixels above and below the line and 2 at each side.
      constraints.insets     = new Insets(5, 2, 5, 2);
      constraints.fill   = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.CENTER;

      LWComponent separator = new LWComponent();
      separator.setFill(new LinePainter(true, false));
      add(separator, constraints);

      //-------------------------------------------------------------------
      // add the row that contains the buttons
      //-------------------------------------------------------------------

      constraints.gridx      = 0;
      constraints.gridy      = 2;
      constraints.gridwidth  = 1;
      constraints.gridheight = 1;
      constraints.weightx    = 1.0;
      constraints.weighty    = 0.0;
      // Insets are reset here; without this the separator's 5 and 2 pixel margins would carry over
      // to the button row.
      constraints.insets     = new Insets(0, 0, 0, 0);
      constraints.fill   = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.CENTER;

      add(buttonContainer, constraints);

      //-------------------------------------------------------------------
      // add the busy plane, but make it not visible
      //-------------------------------------------------------------------

      busyPlane.setVisible(false);

      // Starting at cell 0,0 with REMAINDER width and height, full weights and BOTH fill, the busy
      // plane covers all three rows.
      constraints.gridx      = 0;
      constraints.gridy      = 0;
      constraints.gridwidth  = GridBagConstraints.REMAINDER;
      constraints.gridheight = GridBagConstraints.REMAINDER;
      constraints.weightx    = 1.0;
      constraints.weighty    = 1.0;
      constraints.fill   = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.WEST;

      // Index 0 puts it first in the child list, which AWT paints on top, so when it is made
      // visible it overlays the date row and buttons.
      add(busyPlane, constraints, 0);

      //-------------------------------------------------------------------
      // install some event handlers
      //-------------------------------------------------------------------

      cancelButton.addActionListener(new ActionListener()
       {
          public void actionPerformed(ActionEvent e)
           {
             _cancel();
           }
       });

      scheduleButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
           // The date is read when the button is pressed; the background thread reads the field
           // again when it schedules.
           long date = dateField.getDate().getTime();
           // The upper bound of the allowed window starts from the database date, while the lower
           // bound uses the user-context sysdate.
           long htmsStartTime = workbench.getBootstrap().getDBDate().getTime();
           long sysDate = workbench.getUserContext().getSysdate();
           // Counted in days, since it is multiplied by 60 * 60 * 24 * 1000 milliseconds below.
           long horizon = workbench.getBootstrap().getHorizon();
 
	   // Finite mode is checked first, so a palette outside that mode shows only this error and
	   // does no range check.
	   if(!workbench.getBootstrap().useCBS()){
		new ErrorHandler(workbench).displayError(NOT_FINITE_MODE,true);
              return;
           }

           // The window is sysDate through database date plus the horizon, bounds included. With a
           // horizon of 30 the upper bound is the database date plus 30 × 86,400,000 =
           // 2,592,000,000 ms.
           if (date < sysDate || date > (horizon * 60 * 60 * 24 * 1000) + htmsStartTime) {
              // The palette stays open and nothing changes, so the user can edit the date or press
              // Cancel.
              new ErrorHandler(workbench).displayError(OUT_OF_HORIZON,true);
           }
           else {
             _schedule();
          }

         }
      });

      // Pressing Enter in the field and leaving it both call _dateFieldChanged; with its body
      // empty here, an edited date only matters when Schedule reads the field.
      dateField.addActionListener(new ActionListener()
       {
         public void actionPerformed(ActionEvent e)
          {
            _dateFieldChanged();
          }
       });
      dateField.addFocusListener(new FocusAdapter()
       {
         public void focusLost(FocusEvent e)
          {
            _dateFieldChanged();
          }
       });
    } // layoutComponents
// .........................................................................

   private void addManagerListener()
    {
      // The manager is fetched from the time browser each time the region opens.
      oracle.apps.fnd.gantt.timelineManager.TimelineManager manager =
          workbench.getTimeBrowser().getManager();

      // Forwards every property change to the synchronized _managerChanged, so notifications are
      // handled one at a time per palette.
      managerListener = new PropertyChangeListener()
       {
         public void propertyChange(PropertyChangeEvent e)
          {
            _managerChanged(e);
          }
       };

      manager.addPropertyChangeListener(managerListener);
    }
// .........................................................................

   private void removeManagerListener()
    {
      // Removes the instance stored by the most recent addManagerListener.
      workbench.getTimeBrowser().getManager().removePropertyChangeListener(
        managerListener);
    }

// H A N D L E R S
// .........................................................................

   private void _cancel()
    {
      // The timeline listener is removed before the sentry chain and bar times are changed below.
      closeRegion();
      // Copied to a local because the field is cleared at the end of this method.
      BarObject object = this.object;
      MaterialBrowserSentry sentry = object.getSentry();
      // A drag into another row uses the old and new neighbours and the old key from
      // setVerticalSentry and setOldKey; a drag within the row uses prev and next recorded by
      // setScheduledObject.
      if (isVerticalDrag)
      {
           Debug.println("old key is " + oldKey, 2, workbench.getDebugMessageLevel());
           // This is the key the bar carries after the vertical drag; the ordering chunk stored
           // under it is dropped from the cache before the old key is restored.
           AbstractPrimaryKey key = object.getAbstractPrimaryKey();

           try
           {
              // A failure here is only logged, and the rollback goes on.
              workbench.getCacheSupport().getCache().removeChunk(workbench.getCacheSupport().getUser(),
                                                            key, CommonChunkValues.ORDERING_KEY);
           }
           catch(Exception e)
           {
              Debug.println("error happened in cancelling the schedule: when trying to delete the new chunk " ,
                                                    2, workbench.getDebugMessageLevel());
           }
           // Puts back the key given to setOldKey, so later cache reads use the original row.
           object.setPrimaryKey(oldKey);

           // Detaches the sentry from the new row by joining its new neighbours: a new chain A, S,
           // B becomes A, B. A null end means the sentry was first or last there.
           if (newPrev != null)
              newPrev.setNextChildThread(newNext);
           if (newNext != null)
               newNext.setPreviousChildThread(newPrev);

           // insert back the old sentry to old position;
           sentry.setPreviousChildThread(oldPrev);
           // Reinserts the sentry between its old neighbours, so old C and D give C, S, D; null
           // neighbours leave that side of the chain open.
           sentry.setNextChildThread(oldNext);
           if (oldPrev != null)
               oldPrev.setNextChildThread(sentry);
           if (oldNext != null)
               oldNext.setPreviousChildThread(sentry);

           // Cleared so the next cancel takes the same-row path unless setVerticalDrag is called
           // again.
           isVerticalDrag = false;
      }
      else
      {
          // The sentry's current neighbours mark where the drag put it; joining them removes it,
          // after which it goes back between the prev and next saved earlier. Example: current X,
          // S, Y and saved P, Q end as X, Y and P, S, Q.
          MaterialBrowserSentry p1 = (MaterialBrowserSentry)sentry.moveToPreviousChildThread();
          MaterialBrowserSentry p2 = (MaterialBrowserSentry)sentry.moveToNextChildThread();

          // get back the original chain
          Debug.println(" rollback the sentry chain...", 2, workbench.getDebugMessageLevel());
          if (p1 != null)
            p1.setNextChildThread(p2);
          if (p2 != null)
              p2.setPreviousChildThread(p1);

          // insert back the sentry
          if (prev != null)
            prev.setNextChildThread(sentry);
          sentry.setPreviousChildThread(prev);
          sentry.setNextChildThread(next);
          if (next != null)
              next.setPreviousChildThread(sentry);
     }

      //-------------------------------------------------------------------
      // set back to proper start,end time
      //-------------------------------------------------------------------
      Debug.println("Set back start/end time...", 2, workbench.getDebugMessageLevel());
      // Reads the original times from the cache and re-places the bar; it uses this.object, so it
      // must run before the field is cleared below.
      cancelSchedule();

     //-------------------------------------------------------------------
     // cancel any snapping or scheduling that's in progress
     //-------------------------------------------------------------------

      if (workbench.getRightPopupMenu().isSnapping()) workbench.getRightPopupMenu().cancelSnap();

      // Any snap or schedule the right-click menu still has pending is cancelled too.
      if (workbench.getRightPopupMenu().isScheduling()) workbench.getRightPopupMenu().cancelSchedule();

      // After a cancel the moving addon reports scheduling as done, whichever state it was in.
      if (!object.getMovingAddon().isSchedulingDone()){
         object.getMovingAddon().setSchedulingDone(true) ;
      }

      // Clearing the held bar lets setScheduledObject record the next bar and its neighbours,
      // since it does so only when no bar is held.
      workbench.setMessageLine(CANCEL_STATUSBAR_MESSAGE);
      this.object = null ;
    }
// .........................................................................

   private void  _schedule()
    {
      workbench.getRightPopupMenu().scheduleSnap();
      // Busy and modal state is set before the thread starts; only the completion branch of the
      // listener below clears it, so the workbench stays modal until the scheduler's progress
      // completes.
      workbench.setRegionLocallyBusy(true);
      ((ResourceWorkbenchMenu)workbench.getMenu()).setWorkbenchInModalState(true);
      ((ResourceWorkbenchToolbar)workbench.getToolbar()).setWorkbenchInModalState(true);
      // Returns at once with a proxy progress; the scheduling itself runs on the background
      // thread.
      Progress progress = _reschedule();
      // Closes the palette and detaches the timeline listener while the scheduler works.
      closeRegion();
      // Every report from the proxy reaches this listener, and only a completed one unwinds the
      // state; intermediate reports are ignored.
      progress.addProgressListener(new ProgressListener()
       {
         public void progressChanged(Progress progress)
          {
            if (progress.isCompleted())
             {
               // Clearing the bar and the vertical flag here mirrors the end of _cancel, so the
               // palette is ready for the next drop.
               object = null ;
               workbench.setRegionLocallyBusy(false);
               ((ResourceWorkbenchMenu)workbench.getMenu()).setWorkbenchInModalState(false);
               ((ResourceWorkbenchToolbar)workbench.getToolbar()).setWorkbenchInModalState(false);
               workbench.setMessageLine(SCHEDULED_STATUSBAR_MESSAGE);

               /* reset the vertical drag flag*/
               isVerticalDrag = false;
             }
          }
       });
    }
// .........................................................................

   private synchronized void _dateFieldChanged()
    {
    }
// .........................................................................

   private boolean disableListener = false;
   /**
    * Called for every timeline property change while the region is open; only the Scale and
    * Starting Time names enter a branch, and Starting Time returns early while disableListener is
    * set.
    */
   private synchronized void _managerChanged(PropertyChangeEvent e)
    {
      if (e.getPropertyName() == "Scale")
       {
         Double oldScale = (Double)e.getOldValue();
         Double newScale = (Double)e.getNewValue();
       }
      else if (e.getPropertyName() == "Starting Time")
       {
         //----------------------------------------------------------------------
         // ignore the notification while the listener is disabled
         //----------------------------------------------------------------------

         if (disableListener)
          {
            return;
          }

         oracle.apps.fnd.gantt.timelineManager.TimelineManager manager =
             workbench.getTimeBrowser().getManager();

       }
    }
// .........................................................................

   // B U S Y   W I N D O W   I N T E R F A C E
   // ...........................................................................

   protected void _setContentsBusy(boolean busy)
    {
    }
// .........................................................................

   // E N D   B U S Y   W I N D O W   I N T E R F A C E
   // ...........................................................................

// C L A S S   F I E L D S
// .........................................................................

   protected static Date date = new Date();

   protected LWLabel dateTypeLabel;
   /**
    * Created with the field declarations, before the constructor body runs, so layoutComponents
    * can set its text; the other components are created in the constructor.
    */
   protected LWLabel dateLabel = new LWLabel();

   protected DateField dateField;
   protected PushButton scheduleButton;
   protected PushButton cancelButton;

   /**
    * Filled by setDirectionDateLabels; only index 0 is displayed.
    */
   private String[] directionDateText;

  /**
   * Re-runs the grid layout of the existing children, for example after a label text changes.
   */
  public void repack()
    {
        doLayout();
    }

   /**
    * Puts the end time, not the start, into the date field.
    */
   private void updateDates()
    {
      // setDate returns early while the palette is hidden, so dates set then do not reach the
      // field.
      setDate(end);

    }

   /**
    * The proxy is kept non-completable while launch and reload progresses are attached, so the
    * status bar cannot finish early. It becomes completable only once the schedule progress is
    * attached.
    */
   private Progress _reschedule()
    {
      // Placeholder progress that the proxy wraps until the thread attaches real ones.
      ProgressImpl progress = new ProgressImpl(0);
      ProgressProxy reportingStatus = new ProgressProxy(progress);
      reportingStatus.setCompletable(false);

      // The status bar follows the proxy, so it shows each phase as the thread swaps the wrapped
      // progress.
      workbench.setStatusBarProgress(reportingStatus, false);

      // Runs off the calling thread so the event handler returns at once; the name identifies the
      // thread in dumps.
      Thread executor = new Thread("AutomaticDnDExecutor")
      {
         public void run()
         {
             FiniteScheduler scheduler = workbench.getBackend().getFiniteScheduler();

              /*Reload the scheduler if it isn't loaded or a cap exception is pending*/
              if (scheduler.isLoaded() == false || workbench.hasPendingCapException())
              {
                if (scheduler.isLaunched() == false)
                {
                  Progress launchProgress = scheduler.launch();
                  reportingStatus.setProgress(launchProgress);
                  ProgressJoiner.waitOnProgress(launchProgress);
                }
                // Passes the organization and the user-context sysdate; the remaining numeric
                // arguments are passed as they stand.
                Progress reloadProgress = scheduler.reload(workbench.getOrganizationID(),
                                             workbench.getUserContext().getSysdate(), -1L,
                                             2,
                                             2);
                reportingStatus.setProgress(reloadProgress);
                ProgressJoiner.waitOnProgress(reloadProgress);
                // The pending flag is cleared only after the reload completes, so a later schedule
                // does not reload again.
                workbench.setPendingCapException(false);
              }

              AbstractPrimaryKey objKey = object.getAbstractPrimaryKey();
              AbstractPrimaryKey key = null;
              // For an alternate, the key keeps the resource, department, job and operation of the
              // dragged bar but takes the alternate's resource sequence number; an instance key
              // becomes a resource key, dropping its instance part. A key of any other type leaves
              // key null, and null is what schedule receives.
              if(assignToAlternate)
              {
                if (objKey instanceof OpResourcePrimaryKey)
                {
                  OpResourcePrimaryKey opResKey = (OpResourcePrimaryKey)objKey;
                  key = new OpResourcePrimaryKey(opResKey.resourceID,opResKey.deptID,
                                                  opResKey.wipEntityID,opResKey.operationSeqNum,
                                                  altResourceInfo.resourceSeqNum);
                }
                else if (objKey instanceof OpInstancePrimaryKey)
                {
                  OpInstancePrimaryKey opInstKey = (OpInstancePrimaryKey)objKey;
                  key = new OpResourcePrimaryKey(opInstKey.resourceID,opInstKey.deptID,
                                                  opInstKey.wipEntityID,opInstKey.operationSeqNum,
                                                  altResourceInfo.resourceSeqNum);
                }
              }
              else
                 key = objKey;

              // The date is read from the field now, on this thread, not when the button was
              // pressed; the numeric arguments are passed as they stand.
              Progress progress = scheduler.schedule(key,
                                                   dateField.getDate().getTime(),
                                                   (short) 2,
                                                   (short) 3,
                                                   (short) 4, -1L);
            // Attaching the final progress, allowing completion and notifying listeners in this
            // order lets the proxy report completion when the scheduler's progress completes.
            reportingStatus.setProgress(progress);
            reportingStatus.setCompletable(true);
            reportingStatus.notifyProgressListeners();
         }
      };

      executor.start();

      // The proxy, not a wrapped progress, is returned, so a listener added by _schedule stays
      // attached while the thread swaps progresses.
      return reportingStatus;
    }
// .........................................................................

   // D I R E C T I O N S   I N T E R F A C E
   // ...........................................................................

   public void setDirectionDateLabels(String[] labels)
    {
      // The array is held by reference, not copied.
      directionDateText = labels;
    }
// .........................................................................

   private String dateText = "Schedule Date <u>: ";
   private String[] directionText;
   private short[] directions;
   private boolean[] endDateForDirection;
   private String[] methodText;
   private short[] methods;

   public void configure(String isLoadedText,
                         String[] directions,
                         short[] directionValues,
                         boolean[] useEndDateForDirection,
                         String[] optimizationMethods,
                         short[] optimizationMethodValues)
    {
    }
// .........................................................................
   protected void setSchedulingDirectionNames(String[] directions)
    {
    }
// .........................................................................
   protected void setSchedulingDirections(short[] directionValues)
    {
    }
// .........................................................................
   protected void setDirectionEndDatesUsed(boolean[] useEndDate)
    {
      endDateForDirection = useEndDate;
    }
// .........................................................................
   protected void setSchedulingMethodLabels(String[] optimizationMethods)
    {
    }
// .........................................................................
   protected void setSchedulingMethods(short[] optimizationMethodValues)
    {
      // Read by getSchedulingMethod together with methodIndex.
      methods = optimizationMethodValues;
    }
// .........................................................................
   public void setSchedulingDirectionLabel(String label)
    {
    }
// .........................................................................
   // E N D   D I R E C T I O N S   I N T E R F A C E
   // ...........................................................................

   // T I M E   S E T T I N G
   // .........................................................................

   private long start;
   private long end;

   /**
    * Both times are rounded down to whole minutes before storing, and the date field is refreshed
    * only when an argument differs from the stored value.
    */
   public void setDates(long start, long end)
    {
      if (this.start != start || this.end != end)
       {
         this.start = roundToMinute(start);
         this.end   = roundToMinute(end);
         updateDates();
       }
    }
// .........................................................................
   // E N D   T I M E   S E T T I N G
   // ...........................................................................

   // O B J E C T   S E T T I N G
   // ...........................................................................

   private BarObject object;
   /**
    * The dragged sentry's neighbours at the moment the bar was handed over; the same-row cancel
    * reinserts the sentry between them.
    */
   MaterialBrowserSentry  prev;
   MaterialBrowserSentry  next;

  /**
   * Read by the background thread only when assignToAlternate is set.
   */
  protected AltResourceJobInfo altResourceInfo;

    /**
     * The alternate flag is reset on each call, so setAssignToAlternate has to follow this call to
     * take effect. When a bar is already held, the first bar and its neighbours are kept, but the
     * title below still uses the argument.
     */
    public void setScheduledObject(BarObject object)
    {
      assignToAlternate = false;
      if (this.object == null) // one object only work
       {
         this.object = object;

         MaterialBrowserSentry sentry = object.getSentry();
         prev = (MaterialBrowserSentry)sentry.moveToPreviousChildThread();
         next = (MaterialBrowserSentry)sentry.moveToNextChildThread();
      }

      try
      {
        // Title is the palette title plus the bar's header text; any failure, such as a header
        // that is not BarProperties, is only logged.
        workbench.getAutoScheduleWindow().setTitle(AutomaticDnDPaletteWindow.AUTOMATIC_PALETTE_TITLE+" "+((BarProperties)object.getHeaderProperties()).getText() );
      }
      catch(Exception e)
      {
         Debug.printException(e);
      }
    }

    public BarObject getScheduledObject()
    {
      return object;
    }

    /**
     * Returns null when no bar is held, as after a cancel or a completed schedule.
     */
    public AbstractPrimaryKey getScheduledEntity()
    {
      if (object!=null)
      {
        return object.getAbstractPrimaryKey();
      }
      return null;
    }

    protected boolean assignToAlternate;
    /**
     * Sets the flag that the background thread checks when building the key to schedule.
     */
    public void setAssignToAlternate(AltResourceJobInfo altResourceInfo)
    {
      assignToAlternate = true;
      this.altResourceInfo = altResourceInfo;
    }

   // E N D   O B J E C T   S E T T I N G
   // ...........................................................................

   // D A T E   S E T T I N G / V A L U E   G E T T I N G
   // ...........................................................................

   public void setDate(long date)
    {
      // Updates are dropped while the palette is hidden.
      if (!isVisible()) return;

      // The Date object is static, so every palette instance reuses the same object for each
      // update.
      AutomaticDnDPaletteUserInterface.date.setTime(date);
      dateField.setDate(AutomaticDnDPaletteUserInterface.date);
    }
// .........................................................................

   //******************************
   // Reset the schedule when press cancel
   public void cancelSchedule()
   {
        // Start and end default to 0 and stay there if the key is of neither type checked below;
        // for the two known types they come from the bar's ordering chunk in the cache.
        long startTime=0;
        long endTime=0;
        Protocol protocol = new Protocol();                  // keeps track of indexes of data
        AbstractPrimaryKey key= null;
        key = object.getAbstractPrimaryKey();
        // Two index pairs are looked up, one for resource-keyed bars and one for instance-keyed
        // bars; the arguments are passed as they stand.
        int StartOperIndex=protocol.getValueIndex(2, 1, 1);
        int EndOperIndex=  protocol.getValueIndex(2, 1, 2);
        int StartIndex=    protocol.getValueIndex(3, 1, 4);
        int EndIndex=      protocol.getValueIndex(3, 1, 5);

        // The iterator is positioned on this bar's key, so the reads below return this bar's
        // cached values.
        GeneralDataIterator prevIterator=createDI(object);

        if (key instanceof OpResourcePrimaryKey)
        {
          startTime=((Long) prevIterator.getProperty(CommonChunkValues.ORDERING_KEY, StartOperIndex, false)).longValue();
          endTime = ((Long) prevIterator.getProperty(CommonChunkValues.ORDERING_KEY, EndOperIndex, false)).longValue();
        }
        else if (key instanceof OpInstancePrimaryKey)
        {
          startTime=((Long) prevIterator.getProperty(CommonChunkValues.ORDERING_KEY, StartIndex, false)).longValue();
          endTime = ((Long) prevIterator.getProperty(CommonChunkValues.ORDERING_KEY, EndIndex, false)).longValue();
        }

        // The bar is taken out of its row before its times change and added back afterwards, so
        // the row control places it using the restored times.
        RowControl rowControl = object.getRowControl();
        // remove and add to the row control
        rowControl.removeObject(object);
        object.setStartingTime(startTime);
        object.setEndingTime(endTime);
        rowControl.addObject(object);

        // Recalculates the time browser so the restored position is drawn.
        workbench.getTimeBrowser().recalculate();

    }

    /**
     * Builds a cache iterator over the bar's resource, or its instance for other keys, bounded by
     * chunks carrying the screen buffer start and end times, then moves it to the bar's key. A key
     * that is neither a resource key nor an instance key fails the cast in the else branch.
     */
    protected GeneralDataIterator createDI(BarObject object)
    {
        GeneralDataIterator prevIterator=null;
        AbstractPrimaryKey key= null;
        GeneralChunk startChunk=null;
        GeneralChunk endChunk=null;
        key = object.getAbstractPrimaryKey();
        // Each bound holds two slots, and both get the same time.
        Object[] startObj = new Object[2];
        startObj[0]=
                                                new Long(workbench.getScreenBufferStart());
        startObj[CHUNK1]=       new Long(workbench.getScreenBufferStart()); // set same start date

        Object[] endObj = new Object[2];
        endObj[0]=
                                                new Long(workbench.getScreenBufferEnd());
        endObj[CHUNK1]    =     new Long(workbench.getScreenBufferEnd()); // set same end date

        if (key instanceof OpResourcePrimaryKey)
        {
            startChunk = new GeneralChunk(CommonChunkValues.ORDERING_KEY, new
                      OpResourcePrimaryKey(0,0,0,0,0), startObj);
            endChunk = new GeneralChunk(CommonChunkValues.ORDERING_KEY, new
                      OpResourcePrimaryKey(0,0,0,0,0), endObj);

	    prevIterator=new GeneralDataIterator(
          workbench.getCacheSupport().getUser(),
          workbench.getCacheSupport().getCacheManager(),
          workbench.getCacheSupport().getOrderProvider(),
          workbench.getCacheSupport().getCache(),
          new OpResourceRangeKey(new ResourcePrimaryKey(((OpResourcePrimaryKey)key).getResourceID(),
                                                        ((OpResourcePrimaryKey)key).getDeptID())),
          startChunk,
          endChunk);
        }
        else
        {
            startChunk = new GeneralChunk(CommonChunkValues.ORDERING_KEY,
                                             new OpInstancePrimaryKey(0,0,0,0,0,0,""), startObj);
            endChunk = new GeneralChunk(CommonChunkValues.ORDERING_KEY,
                                             new OpInstancePrimaryKey(0,0,0,0,0,0,""), endObj);

	    prevIterator=new GeneralDataIterator(
          workbench.getCacheSupport().getUser(),
          workbench.getCacheSupport().getCacheManager(),
          workbench.getCacheSupport().getOrderProvider(),
          workbench.getCacheSupport().getCache(),
          new InstancePrimaryKey(((OpInstancePrimaryKey)key).getResourceID(),
                                 ((OpInstancePrimaryKey)key).getDeptID(),
                                 ((OpInstancePrimaryKey)key).getInstanceID(),
                                 ((OpInstancePrimaryKey)key).getSerialNum()),
          startChunk,
          endChunk);
        }
        // position to right place
        prevIterator.jumpTo(key);

        // Returned already positioned, so callers can read properties without moving it.
        return prevIterator;
    }

   public void setSchedulingDirectionIndex(int index)
    {
    }

   public short getSchedulingDirection()
    {
      return directions[directionIndex];
    }

   private int directionIndex;
   public void setSchedulingMethodIndex(int index)
    {
      methodIndex = index;
    }

   public short getSchedulingMethod()
    {
      // Returns −32768 when no methods were set; otherwise methodIndex must be inside the array or
      // the lookup throws.
      return (methods == null) ? (short) -32768 : methods[methodIndex];
    }

   private int methodIndex;

   // E N D   D A T E   S E T T I N G / V A L U E   G E T T I N G
   // ...........................................................................

   // O V E R R I D E S
   // ...........................................................................

   public void openRegion()
    {
      // The timeline listener is attached before the inherited open runs.
      addManagerListener();
      super.openRegion();

    }
// .........................................................................

   public void closeRegion()
    {
      // Both _cancel and _schedule close the region, so the listener is removed on either path.
      removeManagerListener();
      super.closeRegion();

    }
// .........................................................................

  protected void releaseBrowsersFromDrag()
   {
      // Clears the time browser's calculation first, then has the browser manager recalculate and
      // unfreeze the browsers.
      workbench.getTimeBrowser().clearCalculation();
      workbench.getBrowserManager().recalculateAndUnfreeze();
   }
// .........................................................................

  public void resetRegion()
    {
      super.resetRegion();
    }
// .........................................................................

  public void setVerticalDrag(boolean isVerticalDrag)
    {
       // Chooses which rollback path _cancel takes; both _cancel and a completed schedule reset it
       // to false.
       this.isVerticalDrag  = isVerticalDrag;
    }

   private boolean isVerticalDrag = false;

   /**
    * Old and new neighbours for a drag between rows; only the vertical branch of _cancel reads
    * them.
    */
   private MaterialBrowserSentry oldPrev;
   private MaterialBrowserSentry oldNext;
   private MaterialBrowserSentry newPrev;
   private MaterialBrowserSentry newNext;
/************************************************************************************
    * store the old Sentry
    *
    ************************************************************************************/
   public void setVerticalSentry(MaterialBrowserSentry oldPrev,
                                 MaterialBrowserSentry oldNext,
                                 MaterialBrowserSentry newPrev,
                                 MaterialBrowserSentry newNext)
   {
      // Must be called before a vertical cancel; null neighbours mean the sentry sat at an end of
      // that chain.
      this.oldPrev = oldPrev;
      this.oldNext  =oldNext;
      this.newPrev=newPrev;
      this.newNext=newNext;
   }

//********************************************
   private AbstractPrimaryKey oldKey;

   /**
    * Restored onto the bar by a vertical cancel after the chunk under the new key is removed.
    */
   public void setOldKey(AbstractPrimaryKey key)
   {
      oldKey = key;
   }

}
