/*
 * Right-click context menu for a job, operation or operation-resource node in the scheduler's time
 * browser. The constructor builds the item set once, shaped by the workbench's read-only and
 * isWPSInstalled flags. Each processPopupMenu call then stores the node and its primary key,
 * refreshes item visibility, enablement, labels and check state through _processPopup, and shows
 * the menu at the mouse position. A single RightMenuListener handles every item and acts on the
 * primaryKey, object and jobDi left by the most recent popup, so it depends on processPopupMenu
 * having run first.
 */
package oracle.apps.wps.gantt.client.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.exception.JobExceptionInterface;
import oracle.apps.wps.gantt.client.properties.JobPropertyExecutor;
import oracle.apps.wps.gantt.client.properties.JobPropertyUserInterface;
import oracle.apps.wps.gantt.client.properties.OpResourcePropertyExecutor;
import oracle.apps.wps.gantt.client.properties.OpResourcePropertyUserInterface;
import oracle.apps.wps.gantt.client.properties.OperationPropertyExecutor;
import oracle.apps.wps.gantt.client.properties.OperationPropertyUserInterface;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class RightPopupMenu extends LWPopupMenu
{
     public static final String RCS_ID = 
        "$Header: RightPopupMenu.java 120.0 2005/05/24 17:31:00 rcsuser noship $";

     //Strings
     protected String MANUAL_SCHEDULER     = "Edit Schedule... <u>";
     /**
      * Like the other label fields, this default is non-final because initMessageStrings
      * overwrites it, and that must happen before the constructor creates the items that take
      * these labels.
      */
     protected String VIEW_MANUAL_SCHEDULER= "View Schedule... <u>";
     protected String AUTOMATIC_SCHEDULER  = "Automatically Reschedule... <u>";

     protected String FIRM_JOB = "Firm <u>";
     protected String VIEW_EXCEPTIONS = "View Scheduling Exceptions...<u>"; 
     protected String PROPERTIES = "Properties... <u>";
     protected String LOCK_ENTITY = "Protect from changes by others <u>";
     /**
      * Has no item of its own; _processPopup puts this text on lockEntityItem when the job is
      * already protected, and puts LOCK_ENTITY back otherwise.
      */
     protected String ENTITY_LOCKED = "Protected from changes by others <u>";
     protected String REFRESH_THIS_JOB = "Refresh only this job <u>";
     protected String SUBSTITUTE_RESOURCE = "Choose Alternative Resources... <u>";

     /**
      * Supplies the read-only, isWPSInstalled and isFakeData flags, the message dictionary, and
      * the reschedulers, viewers and browsers that the menu actions use.
      */
     private SchedulerWorkbench workbench;

     private LWMenuItem propertiesItem;
     private LWMenuItem manualItem;
     private LWMenuItem automaticItem;
     private LWMenuItem viewExceptionsItem;
     private LWMenuItem lockEntityItem;
     private LWMenuItem refreshJobItem;
     private LWCheckboxMenuItem firmJobItem;

     private RightMenuListener rightMenuListener;
     /**
      * Key of the node the menu was last opened on; the instanceof checks below pick operation and
      * operation-resource keys out of it to choose items and property screens.
      */
     private JobPrimaryKey primaryKey;

     /**
      * Replaced by _processPopup on every popup and bound to primaryKey; the firm and protect
      * actions read and write the job through it.
      */
     private JobDataIterator jobDi;
     private TemplatedNodePromise object;

     public RightPopupMenu( SchedulerWorkbench workbench )
     {
          this.workbench = workbench;
          // Runs before any item is built, because each LWMenuItem takes its label at
          // construction.
          if( !workbench.isFakeData() )
               initMessageStrings();

          propertiesItem = new LWMenuItem( PROPERTIES );

          // In read-only mode the manual item opens the schedule for viewing, and _processPopup
          // sets the same label again on each popup.
          if( this.workbench.isReadOnly() )
               manualItem = new LWMenuItem( VIEW_MANUAL_SCHEDULER );
          else 
               manualItem = new LWMenuItem( MANUAL_SCHEDULER );

          automaticItem = new LWMenuItem( AUTOMATIC_SCHEDULER );
          automaticItem.setEnabled( !this.workbench.isReadOnly() );

          firmJobItem = new LWCheckboxMenuItem( FIRM_JOB );
          viewExceptionsItem = new LWMenuItem( VIEW_EXCEPTIONS );
          lockEntityItem = new LWMenuItem( LOCK_ENTITY );
          refreshJobItem = new LWMenuItem( REFRESH_THIS_JOB );

          add( propertiesItem );
          add(firmJobItem);
          add( new LWMenuSeparator() );

          add( manualItem );
          // When isWPSInstalled is false, automaticItem is never added, although it still gets a
          // listener and per-popup state updates.
          if( this.workbench.isWPSInstalled() )
               add( automaticItem );

          add( new LWMenuSeparator() );

          add( viewExceptionsItem );

          add( new LWMenuSeparator() );

          // In read-only mode the protect item is not added, so only the read-only check in
          // _processPopup decides the other items' state.
          if( !this.workbench.isReadOnly() )
               add( lockEntityItem );

          // One listener is shared by all items and tells them apart by the source reference.
          rightMenuListener = new RightMenuListener();
          manualItem.addActionListener( rightMenuListener );
          propertiesItem.addActionListener( rightMenuListener );
          automaticItem.addActionListener( rightMenuListener );
          firmJobItem.addActionListener( rightMenuListener );
          viewExceptionsItem.addActionListener( rightMenuListener );
          lockEntityItem.addActionListener( rightMenuListener );
          refreshJobItem.addActionListener( rightMenuListener );
     }

     /**
      * Each label is fetched by application short name and message name; ENTITY_LOCKED is loaded
      * too even though no item starts with it.
      */
     private void initMessageStrings()
     {
          MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary();

          MANUAL_SCHEDULER = 
             messageDictionary.getMessageText( "WPS", "EDIT_SCHEDULE_ELLIPSES" );
          VIEW_MANUAL_SCHEDULER = 
             messageDictionary.getMessageText( "WPS", "VIEW_SCHEDULE_ELLIPSES" );
          AUTOMATIC_SCHEDULER =
             messageDictionary.getMessageText( "WPS", "AUTOMATIC_RESCHEDULE_ELLIPSES" );
          FIRM_JOB = messageDictionary.getMessageText( "MRP", "EC_FIRM" );
          PROPERTIES = messageDictionary.getMessageText( "WIP", "PROPERTIES_TAB" );
          VIEW_EXCEPTIONS = messageDictionary.getMessageText( "WPS", "MENU_VIEW_EXCEPTIONS" );
          LOCK_ENTITY = messageDictionary.getMessageText( "WPS", "MENU_LOCK_ENTITY" );
          ENTITY_LOCKED = messageDictionary.getMessageText( "WPS", "MENU_ENTITY_LOCKED" );
          REFRESH_THIS_JOB = messageDictionary.getMessageText( "WPS", "MENU_REFRESH_THIS_JOB" );
     }

     /**
      * Compares the event source with the stored item fields by identity, so each branch must test
      * the same instance that was added to the menu.
      */
     class RightMenuListener implements ActionListener{
          public void actionPerformed( ActionEvent e ){
               LWMenuItem source = (LWMenuItem)e.getSource();
               if( source == RightPopupMenu.this.manualItem )
               {
                    JobPrimaryKey key = RightPopupMenu.this.primaryKey;
                    // The manual rescheduler receives only the key; the automatic branch below
                    // also passes the node object.
                    RightPopupMenu.this.workbench.getManualRescheduler().getManualInterface().startInterface( RightPopupMenu.this.primaryKey );
               }
               else if( source == RightPopupMenu.this.automaticItem )
               {
                    RightPopupMenu.this.workbench.getAutomaticRescheduler().getAutomaticInterface().setEntity( RightPopupMenu.this.primaryKey,
                                                                                                        RightPopupMenu.this.object );
                    // After the entity is set, the automatic region is made visible, so it opens
                    // already holding the selected job.
                    RightPopupMenu.this.workbench.getAutomaticRescheduler().getAutomaticInterface().setRegionVisible( true );
               }
               else if( source == RightPopupMenu.this.propertiesItem )
               {
                    JobPrimaryKey key = RightPopupMenu.this.primaryKey;
                    Property property = RightPopupMenu.this.workbench.getProperty();

                    // Property windows are tracked per key: a key with an open window just shows
                    // it again, and otherwise a new non-modal dialog is built and registered.
                    if( !property.checkWindowExists( RightPopupMenu.this.primaryKey )){
                         PropertyWindow window = new PropertyWindow(RightPopupMenu.this.workbench, property, RightPopupMenu.this.primaryKey, WindowType.DIALOG, false);

                         // The last branch matches any non-null key, since key is declared as
                         // JobPrimaryKey, so the operation-resource and operation checks must come
                         // first or those keys would get the job screen.
                         if( key instanceof OpResourcePrimaryKey ){
                              OpResourcePropertyUserInterface orpui =
                                 new OpResourcePropertyUserInterface( RightPopupMenu.this.workbench, window,
                                                                      (OpResourcePrimaryKey)key, 
                                                                      new OpResourcePropertyExecutor( RightPopupMenu.this.workbench ));
                              window.setContent( orpui );
                              window.setTitle(RightPopupMenu.this.workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "RESOURCE_PROPERTIES_PROMPT" ));
                              orpui.show();

                         }
                         else if( key instanceof OperationPrimaryKey )
                         {
                              OperationPropertyUserInterface opui = 
                                 new OperationPropertyUserInterface( RightPopupMenu.this.workbench, window,
                                                                     (OperationPrimaryKey)key,
                                                                     new OperationPropertyExecutor( RightPopupMenu.this.workbench ));
                              window.setContent( opui );
                              window.setTitle(RightPopupMenu.this.workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "OPERATION_PROPERTIES_PROMPT" ));
                              opui.show();
                         }
                         else if( key instanceof JobPrimaryKey ){
                              JobPropertyUserInterface jpui =
                                 new JobPropertyUserInterface( RightPopupMenu.this.workbench, window,
                                                               key,
                                                               new JobPropertyExecutor( RightPopupMenu.this.workbench ));
                              window.setContent( jpui );
                              window.setTitle(RightPopupMenu.this.workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "JOB_PROPERTIES_PROMPT" ));
                              jpui.show();
                         }

                         // Registering under the same key makes the next Properties click for this
                         // node take the showPropertyWindow path.
                         property.addPropertyWindow( RightPopupMenu.this.primaryKey, window );
                    } else {
                         property.showPropertyWindow( RightPopupMenu.this.primaryKey );
                    }

               }
               else if( source == RightPopupMenu.this.viewExceptionsItem )
               {
                    JobExceptionInterface jobExceptionInterface = RightPopupMenu.this.workbench.getExceptionViewer().getJobExceptionInterface();
                    // The job is set before the region-open check, so a viewer that is already
                    // open switches to this job instead of opening a second time.
                    jobExceptionInterface.setJob( RightPopupMenu.this.primaryKey );
                    if ( !jobExceptionInterface.isRegionOpen() ) {
                         jobExceptionInterface.openRegion();
                    }
               }
               else if( source == RightPopupMenu.this.firmJobItem )
               {
                    try{
                         // The checkbox has already toggled when the action fires, so getState is
                         // the new firm value; both browsers are repainted afterwards so the
                         // change shows in the time and tree views.
                         RightPopupMenu.this.jobDi.setFirmFlag( false, RightPopupMenu.this.firmJobItem.getState() );
                         RightPopupMenu.this.workbench.getTimeBrowser().repaint();
                         RightPopupMenu.this.workbench.getTreeBrowser().repaint();
                    } catch( ReferenceException re ){
                         // A failed write is reported through the workbench exception handler and
                         // the browsers are not repainted.
                         RightPopupMenu.this.workbench.getExceptionHandler().displayException( true, re );
                    }
               }
               else if( source == RightPopupMenu.this.lockEntityItem )
               {
                    // The workbench is made modal and busy before protectFromOthers starts; the
                    // catch below and the progress listener are the two places where this is
                    // undone.
                    RightPopupMenu.this.workbench.getToolbar().setWorkbenchInModalState( true );
                    RightPopupMenu.this.workbench.setRegionLocallyBusy( true );
                    Progress progress;

                    try{
                         progress = RightPopupMenu.this.jobDi.protectFromOthers();
                    }catch( ReferenceException re )
                    {
                         re.printStackTrace();
                         // If protectFromOthers fails here, the modal and busy state set above is
                         // cleared and the error is displayed.
                         RightPopupMenu.this.workbench.getToolbar().setWorkbenchInModalState( false );
                         RightPopupMenu.this.workbench.setRegionLocallyBusy( false );
                         RightPopupMenu.this.workbench.getExceptionHandler().displayException( true, re );
                         return;
                    }
                    // protectFromOthers returns a Progress that is shown in the status bar, and
                    // the modal and busy flags stay set until it reports completion.
                    RightPopupMenu.this.workbench.setStatusBarProgress( progress, false );
                    progress.addProgressListener( new ProgressListener() {
                              public void progressChanged( Progress progress ) {
                              // Intermediate progress changes are ignored; only isCompleted
                              // releases the modal and busy state.
                              if (progress.isCompleted()) {
                                 RightPopupMenu.this.workbench.getToolbar().setWorkbenchInModalState( false );
                                 RightPopupMenu.this.workbench.setRegionLocallyBusy( false );
                              }
                         }
                   });
               }
               else if( source == RightPopupMenu.this.refreshJobItem )
               {
               }
          }
     }

     //Events
     public boolean processPopupMenu( TemplatedNodePromise object, TimeBrowserMouseEvent event,
                                      TimeBrowserAttache attache )
     {
          // Returns true on both paths, so callers treat the event as handled even when an error
          // stops the menu from showing.
          try{
               // primaryKey and object are assigned before _processPopup, so they already hold the
               // new node if _processPopup throws.
               primaryKey = (JobPrimaryKey)object.getDataIterator().getPrimaryKey();
               this.object = object;
               _processPopup( primaryKey );
               // The position is the device-space mouse point from the attache, truncated from
               // double to int and taken relative to the attache's browser.
               popup( attache.getBrowser(), (int)attache.getDeviceMouseEventPoint().getX(),
                      (int)attache.getDeviceMouseEventPoint().getY());
               return( true );
           } catch( ReferenceException e ){
               // On failure the menu is not shown and the error is displayed; the firm and lock
               // items are disabled for the next popup.
               workbench.getExceptionHandler().displayException( true, e );
               firmJobItem.setEnabled( false );
               lockEntityItem.setEnabled( false );
               return( true );
           }
     }

     /**
      * Overload for a plain AWT MouseEvent: the menu opens at the event's coordinates on the
      * event's source component, and on failure only the firm item is disabled.
      */
     public boolean processPopupMenu( TemplatedNodePromise object, MouseEvent event )
     {
          try{
               primaryKey = (JobPrimaryKey)object.getDataIterator().getPrimaryKey();
               this.object = object;
               _processPopup( primaryKey );
               popup( event.getComponent(), event.getX(), event.getY() );
               return( true );
          } catch( ReferenceException e ){
               workbench.getExceptionHandler().displayException( true, e );
               firmJobItem.setEnabled( false );
               return( true );
          }
     }

     private void _processPopup( JobPrimaryKey key ) throws ReferenceException
     {
          // The iterator is created and keyed before any query below, because every read in this
          // method goes through it.
          this.jobDi = workbench.getDataIteratorFactory().createJobDataIterator();
          jobDi.setPrimaryKey( key );

          // The automatic item is hidden for operation-resource keys and otherwise enabled unless
          // read-only. For example, a plain job key on a writable workbench makes it visible and
          // enabled.
          automaticItem.setVisible( !( key instanceof OpResourcePrimaryKey ));
          automaticItem.setEnabled( !workbench.isReadOnly());

          // For example, if the job is already protected, the protect item is disabled and
          // labelled ENTITY_LOCKED, and the refresh item is disabled as well. Otherwise both are
          // enabled and the label goes back to LOCK_ENTITY.
          boolean protectedFromOthers = jobDi.isProtectedFromOthers( false );
          lockEntityItem.setEnabled( !protectedFromOthers );
          refreshJobItem.setEnabled( !protectedFromOthers );
          lockEntityItem.setLabel( protectedFromOthers ? ENTITY_LOCKED : LOCK_ENTITY );

          // The firm checkbox is hidden for operation keys, enabled unless read-only, and ticked
          // to match the job's current firm flag, so each popup shows fresh state.
          firmJobItem.setVisible(!(key instanceof OperationPrimaryKey));
          firmJobItem.setEnabled(!workbench.isReadOnly());
          firmJobItem.setState(jobDi.getFirmFlag( false ));

          if( workbench.isReadOnly() )
               manualItem.setLabel( VIEW_MANUAL_SCHEDULER );
          else
               manualItem.setLabel( MANUAL_SCHEDULER );
     }
}
