package oracle.apps.jtf.schedulingChart.client;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MaterialContinuousBarProperties;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.client.javaui.events.EventTrailer;
import oracle.apps.jtf.schedulingChart.client.javaui.events.FgBarMovedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.AssigneeBrowserObject;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.BackgroundBarPainter;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.ForegroundBar;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.ForegroundBarJoinedPainter;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.ForegroundBarMoving;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.ForegroundBarProperties;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.ForegroundBarToolTip;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.OverlappedFgBarHandler;
import oracle.apps.jtf.schedulingChart.common.AssigneeCellValue;
import oracle.apps.jtf.schedulingChart.common.AssigneeColumnDef;
import oracle.apps.jtf.schedulingChart.common.AssigneeDataObject;
import oracle.apps.jtf.schedulingChart.common.BackgroundDataObject;
import oracle.apps.jtf.schedulingChart.common.DateRange;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateTime;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartQuickSorter;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.dataSource.AbstractTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;

/**
 * Two-D data source behind the scheduling chart: each row is an assignee, and foreground bars hang
 * off each assignee as a chain of sentries. It also tracks every foreground bar by its fgObjectId,
 * so adding and removing a bar must keep the chain and the table in step.
 */
public class SchedulingChartDataSource
  extends AbstractTwoDDataSource
  implements Destroyable, Graph
{

    private EventTrailer         m_eventTrailer = new EventTrailer();

    private AssigneeHashtable    m_assigneeHashtable = new AssigneeHashtable( this );

    // foreground bars keyed by their fgObjectId,
    // created with an initial capacity of 1000.
    private Hashtable            m_fgBarHashtable = new Hashtable( 1000 );

    private SchedulingDataClient m_dataClient;
    private AssigneeColumnDef[]  m_assigneeColDef;
    private Vector               m_dsListener = new Vector();
    /**
     * Static, so one background painter is shared by every data source instance. destroy never
     * releases it.
     */
    private static BackgroundBarPainter m_bgBarPainter = new BackgroundBarPainter();
    private ForegroundBarToolTip m_tooltipAddon = new ForegroundBarToolTip( this );
    private ForegroundBarMoving  m_movingAddon  = new ForegroundBarMoving(  this );



    /** 
     * Version info/RCS id variables. 
     */
    public static final String  RCS_ID          = "$Header: SchedulingChartDataSource.java 115.7 2004/12/09 17:50:49 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
                                                          RCS_ID, 
                                                          "oracle.apps.jtf.schedulingChart.client"
                                                         );


    
    // /////////////////
    //    constructor
    // /////////////////
    SchedulingChartDataSource( AssigneeColumnDef[] assigneeColDef,
                               SchedulingDataClient dataclient ) {

                                       m_assigneeColDef = assigneeColDef;
                                       m_dataClient     = dataclient;
    }



    // ///////////////////////
    //  addDataSourceListener
    // ///////////////////////
    public void addDataSourceListener( TwoDDataSourceListener listener ) {
        m_dsListener.addElement( listener );
    }


    // /////////////////
    //  getColumnCount
    // /////////////////
    public int getColumnCount() {
        // One more column than there are column definitions. The extra last column holds the
        // assignee id (see getData).
        return m_assigneeColDef.length+1;        
    }





    // //////////////
    //   getSources
    // //////////////
    public Enumeration getSources() {
        // Always returns null.
        return null;
    }




    // ////////////////////////
    //  fireSpreadTableEvent
    // ////////////////////////
    public void fireSpreadTableEvent( TwoDDataSourceEvent tdsEvent ) {
        // Only event ids 2004 (forwarded as rowsAdded) and 2005 (forwarded as rowsRemoved) reach
        // listeners. Any other id is dropped without notice.
        for( int i = 0; i < m_dsListener.size(); i++ ) {
            // Added above rows to Visible Index list.
            if( tdsEvent.getID() == 2004 ) {
                ( ( TwoDDataSourceListener )m_dsListener.elementAt( i ) 
                    ).rowsAdded( tdsEvent );

            // We have removed rows from VisibleIndex List.
            }else if ( tdsEvent.getID() == 2005 ) {
                ( ( TwoDDataSourceListener )m_dsListener.elementAt( i ) 
                    ).rowsRemoved( tdsEvent );
            }

        }// for

    }


    // /////////////////////////////
    //        removeAllAssignees
    /**
       Remove all assignees from the chart.
    */
    // /////////////////////////////
    public void removeAllAssignees() {

        // remove all assignee's background bars first.
            this.removeAllBgBars();

        // remove all assignee's foeground bars first!
            this.removeAllFgBars();

        // finally remove all assignees.
            m_assigneeHashtable.removeAll();
    }



    // ///////////////////////////////
    //        removeBgBars                                 
    /**
       Removes background bars for 
       all assignees on this chart, 
       according to the removal range 
       and mode.
    */
    // ///////////////////////////////
    public void removeBgBars( DateRange removalRange, String removalMode ) {

        // Background bars are held by each assignee, so this walks the assignees. Foreground bars
        // are walked through the bar table instead.
        Enumeration assigneeEnum = m_assigneeHashtable.elements();

        // iterate through the assignees.            
        while( assigneeEnum.hasMoreElements() ) {

            ( ( AssigneeBrowserObject )assigneeEnum.nextElement() ).
                removeBackgroundDataObject( removalRange, removalMode );

        }// while
    }


    // //////////////////////////////
    //        removeFgBars
    // //////////////////////////////
    public void removeFgBars( DateRange removalRange, String removalMode ) {

        // This walks the keys while removeForegroundBar takes entries out of the same Hashtable.
        // That makes it depend on how the enumeration behaves when the table changes under it.
        Enumeration fgBarEnum = m_fgBarHashtable.keys();
        String fgBarId;

        // iterate through the foreground bars.            
        while( fgBarEnum.hasMoreElements() ) {
            fgBarId = ( String )fgBarEnum.nextElement();

            // get the foreground bar.
            ForegroundBar fgBar  = ( ForegroundBar )m_fgBarHashtable.get( fgBarId );             

            // before removing, bar's date range needs to be checked. 
            // strictly before current chart.
            if( removalMode.equals( "<" ) ) {
                if( fgBar.getEnd() <= removalRange.getStart() ) {
                        removeForegroundBar( fgBar, false );
                }// if

            // strictly after current chart
            }else if( removalMode.equals( ">" ) ) {
                if( fgBar.getStart() >= removalRange.getEnd() ) {
                    removeForegroundBar( fgBar, false );
                }// if


            // strictly before or after current chart (we need to get rid of them ALL!)                            
            }else if( removalMode.equals( "><" ) ) {
                if( ( fgBar.getEnd() <= removalRange.getStart()    ) || 
                    ( fgBar.getStart() >= removalRange.getEnd() ) ) 
                    {
                    removeForegroundBar( fgBar, false );
                }// if

            }// if

        }// while
    }





    public void removeDataObjects( int objectType,
                                   DateRange removalRange, 
                                   String removalMode ) {

        // objectType 0 means foreground and 1 means background. Any other value does nothing.
        switch( objectType ) {
            // foreground
            case 0:
                removeFgBars( removalRange, removalMode );
                break;

            // background
            case 1:
                removeBgBars( removalRange, removalMode );
                break;
        }// switch( objectType ) {
    }


    // //////////////////////
    //        removeAllFgBars                                 
    // //////////////////////
    public void removeAllFgBars() {
        Enumeration fgBarEnum = m_fgBarHashtable.keys();
        String fgBarId;

        // iterate through the foreground bars.            
        while( fgBarEnum.hasMoreElements() ) {
          fgBarId = ( String )fgBarEnum.nextElement();
          removeForegroundBar( ( ForegroundBar )m_fgBarHashtable.get( fgBarId ),
                                                                       false );
        }// while

    }


    // //////////////////////////////   
    //        removeAllBgBars  
    /**               
       Removes Background Bars of 
       all assignees on this chart.
    */                           
    // ////////////////////////////// 
    public void removeAllBgBars() {
        // Walks from the highest row down to row 0. Only background bars are removed, so the
        // assignee count does not change during the loop.
        for( int i = m_assigneeHashtable.getCount()-1; i >= 0; i-- ) {

            // get the assignee browser object in order 
            // to get access to background bars.                      
            AssigneeBrowserObject assigneeBO = 
                            m_assigneeHashtable.findAssigneeBO( i );

            if( assigneeBO != null ) {                             

                // remove all "background bars" from this assignee.                            
                assigneeBO.removeAllBackgroundDataObject();                           

            }// if( assigneeBO != null ) {                                 

        }// for i                                  
    }// removeAllBgBars





    // /////////////////////////    
    //        addAssignee                                 
    /**
       Add Assignee to the chart.                            
    */                           
    // ////////////////////////
    public void addAssignee( AssigneeDataObject assignee ) {
        m_assigneeHashtable.addAssignee( assignee );
    }


    // ////////////////////////
    //         findForegroundBar
    // ////////////////////////
    public ForegroundBar findForegroundBar( String fgObjectId ) {

        // Returns null when no bar is registered under the id.
        if( m_fgBarHashtable.containsKey( fgObjectId ) ) {
            return ( ForegroundBar )m_fgBarHashtable.get( fgObjectId );
        }

        return null;
    }




    // /////////////////////////////////
    //   addForgroundDataObject
    /**
       Add ForegroundBar to the chart.
       Must provide dataObject.
    */
    // /////////////////////////
    public void addForegroundDataObject( ForegroundDataObject dataObject,
                                         boolean adjustToClientTimeZone ) {

            // This overload never reprocesses overlapping bars.
            addForegroundDataObject( dataObject, adjustToClientTimeZone, false );

    }      




    // /////////////////////////////////
    //   addForgroundDataObject
    // /////////////////////////////////
    public void addForegroundDataObject( ForegroundDataObject dataObject,
                                         boolean adjustToClientTimeZone,
                                         boolean removeOverlappedInfo ) {

        // get the assignee browser object with the 
        // foreground data object.
        AssigneeBrowserObject assigneeBO = 
              m_assigneeHashtable.findAssigneeBO( dataObject.getAssigneeId() );

        // If the assignee id is unknown, the bar is dropped without notice and never registered.
        if( assigneeBO != null ) {


            // Any exception is only printed. Failing part way before the bar is put in the table
            // unlinks its sentry from the chain again.
            MaterialBrowserSentry headSentry  = null;
            MaterialBrowserSentry fgBarSentry = null;
            ForegroundBar         fgBar       = null;
            try {

                 // get the head sentry of the children list.             
                  headSentry = ( MaterialBrowserSentry )
                  ( ( MaterialBrowserObject )assigneeBO ).moveToFirstChild();               
                  
                  // Each new bar gets its own sentry, pushed at the head of the assignee's
                  // child-sentry chain. The steps below set parent, first child, the bar's top
                  // sentry, the thread nodes, and then the back and forward links to the old head.
                  fgBar = new ForegroundBar( this,
                                                           dataObject.getFgObjectId(),
                                                           dataObject,
                                                           getSchedulingDataClient().getUiMetaData(),
                                                           this.m_movingAddon,
                                                           this.m_tooltipAddon );

                  // create a new sentry for this object                                                  
                  fgBarSentry = 
                               new MaterialBrowserSentry( this, fgBar );                               
                                                    
                  // set the assignee object as the parent of the sentry.                            
                  fgBarSentry.setParent( assigneeBO ); 
                  
                  // point the  FIRST CHILD of the BO to this sentry.                             
                  ( ( MaterialBrowserObject )assigneeBO ).setFirstChild( fgBarSentry ); 
   
                  // point the header sentry to the newly created sentry.                              
                  ( ( MaterialBrowserObject )fgBar ).setTopThreadSentry( fgBarSentry ); 
                 
                  // point the body sentry to the newly create sentry.                              
                  fgBarSentry.setFirstThreadNode( fgBar ); 
                  fgBarSentry.setLastThreadNode( fgBar );                                                               
                 
                  // headSentry is null when the assignee has no bars yet. In that case the new
                  // sentry's next link also becomes null.
                  if( headSentry != null ) {
                      headSentry.setPreviousChildThread( fgBarSentry );
                  }// if                 
                 
                  // point the previous sentry to the headSentry of the borhood 
                  // currently associated with the assignee object.                                
                  fgBarSentry.setNextChildThread( headSentry );                               
 

                  
                  // set the foreground bar header to be joined one.
                  fgBar.setHeaderPainter( ForegroundBarJoinedPainter.getInstance( this ) );

                  // Converted times go onto the bar only. The data object keeps its original start
                  // and end times.
                  if( adjustToClientTimeZone ) {
                      Date start = m_dataClient.getDateFormatter().adjustToClientTz( dataObject.getStartTime() );
                      Date end   = m_dataClient.getDateFormatter().adjustToClientTz( dataObject.getEndTime()   );               

                      // set the start/end times.               
                      (( MaterialBrowserObject )fgBar).setStartingTime( start.getTime() );
                      (( MaterialBrowserObject )fgBar).setEndingTime( end.getTime() );
                                    
                  }else {
                      // set the start/end times.               
                      (( MaterialBrowserObject )fgBar).setStartingTime( dataObject.getStartTime().getTime() );
                      (( MaterialBrowserObject )fgBar).setEndingTime( dataObject.getEndTime().getTime() );                    
                  }

                  // set the foreground bar header height.                   
                  fgBar.setHeaderHeight( ( double )21 );

                  // The bar colour comes from the data object through these header properties.
                  // removeForegroundBar later clears them so the bar can be collected.
                  MaterialContinuousBarProperties barProperty = new ForegroundBarProperties( fgBar );
                  
                    barProperty.setDefaultBarColor( dataObject.getColor() );
                    barProperty.setHintable( true );
                  
                  // set the property that helps in coloring the bar.
                      (( MaterialBrowserObject )fgBar).setHeaderProperties( barProperty );

                  // add the fgBar to the FgBar Hashtable.              
                  m_fgBarHashtable.put( dataObject.getFgObjectId(), fgBar );

                  // Overlap reprocessing runs only when asked for. It collects all of this
                  // assignee's bars, sorts them, and hands them to the overlap handler.
                  if( !removeOverlappedInfo ) {
                    return;
                  }
                  
                  // before clearing the sentries necessary info 
                  // of partial tasks needs to be fetched.


                  assigneeBO.getOverlappHandler();

                  // retrieve all fgBars assiated with this assignee.
                  Vector fgBarCol = new Vector();
                  OverlappedFgBarHandler overlappedFgBarHandler= assigneeBO.getOverlappHandler();
                  overlappedFgBarHandler.populateFgBarArray( assigneeBO, fgBarCol );

                  //sort the list.
                      SchedulingChartQuickSorter.sort( fgBarCol );

                  // refresh the view periods of overlapping 
                  // partial fgBars in the list.
                  overlappedFgBarHandler.processOverlappingTask( assigneeBO,
                                                                 fgBar,
                                                                 getSchedulingDataClient(),
                                                                 fgBarCol );
                  // release the fgBarCol vector.
                  fgBarCol.removeAllElements();
        
          }catch( Exception gnex ) {
             // Errors are printed to stderr and then swallowed.
             gnex.printStackTrace();
             // unlink a sentry that was linked but whose bar never reached the table.
             if( ( fgBarSentry != null ) && !m_fgBarHashtable.contains( fgBar ) ) {
                 ( ( MaterialBrowserObject )assigneeBO ).setFirstChild( headSentry );
                 if( headSentry != null ) {
                     headSentry.setPreviousChildThread( null );
                 }
             }
          }

        }

      
    }



    // /////////////////////////////////
    //   addBackgroundDataObject
    /**
       Add a background data object 
       to the assignee it belongs to.
       Must provide dataObject.
    */
    // /////////////////////////////////
    public void addBackgroundDataObject( BackgroundDataObject dataObject ) {

        // get the assignee browser object with the 
        // background data object.
        AssigneeBrowserObject assigneeBO = 
              m_assigneeHashtable.findAssigneeBO( dataObject.getAssigneeId() );

        // An unknown assignee id drops the background object without notice.
        if( assigneeBO != null ) {


            try {

                assigneeBO.addBackgroundDataObject( dataObject );


             }catch( Exception ex ) {
                String exception = new StringBuffer().append( 
                                   "SchedulingChartDataSource: addBackgroundDataObject: \n\n" ).
                                   append( Util.readStackTrace( ex ) ).
                                   toString();
  
                 // With debug on, the full stack trace goes to the client's debug message.
                 // Otherwise it goes to Util.out.
                 if( Util.isDebugOn() ) {
                    m_dataClient.showDebugMessage( exception );  
                 }else {
                    Util.out( exception );
                 }

             }// catch


        }// if

    }      


    // ///////////////////////////////////////
    //    remove foreground bar
    /**
       Remove Foreground Bar from the chart.  
       Remove its references from                  
       FgBarHashtable and                            
       backward nodes of AssigneeBO                 
    */
    // ///////////////////////////////////////
    public void removeForegroundBar( ForegroundBar fgBar ) {
      // The public single-argument form always reprocesses overlapping bars.
      removeForegroundBar( fgBar, true ); 
    }


    // ///////////////////////////////////////
    //    remove foreground bar
    /**
       Remove Foreground Bar from the chart.  
       Remove its references from                  
       FgBarHashtable and                            
       backward nodes of AssigneeBO                 
    */
    // ///////////////////////////////////////
    public void removeForegroundBar( ForegroundBar fgBar,
                                     boolean processOverlapping ) {

    // Any exception here, including a bar whose assignee is no longer registered, is printed and
    // swallowed. The bar then stays in the table.
    try {

        // fetch the data object of foreground bar.              
        // find its assigneeBO.
        ForegroundDataObject fgDataObject = ( ForegroundDataObject )       
                                            ((MaterialNode)fgBar).getData();


        // retrieve the assignee the bar is associated with.
        AssigneeBrowserObject assigneeBO = 
            m_assigneeHashtable.findAssigneeBO( fgDataObject.getAssigneeId() );

        
        // before clearing the sentries necessary info 
        // of partial tasks needs to be fetched.
        OverlappedFgBarHandler overlappedFgBarHandler = assigneeBO.getOverlappHandler();

        // Overlap processing has to run before the sentries are unlinked, because the handler
        // reads the bar's current neighbours.
        if( processOverlapping ) {
          // refresh the view periods of overlapping 
          // partial fgBars in the list.
          overlappedFgBarHandler.
                         processOverlappingTaskForRemoval( assigneeBO,
                                                           fgBar,
                                                           m_dataClient );
        }

        // retrive the header sentry 
        // of the foreground bar.
        MaterialBrowserSentry headerSentry = 
        ( MaterialBrowserSentry )((MaterialBrowserObject)fgBar).
                                                moveToTopThreadSentry();

        // retrieve the possible previous sentry.
        MaterialBrowserSentry previousSentry = 
                 ( MaterialBrowserSentry )headerSentry.
                        moveToPreviousChildThread();

        // retrieve the possible next sentry.
        MaterialBrowserSentry nextSentry = 
                   ( MaterialBrowserSentry )headerSentry.
                             moveToNextChildThread();

                                                                     
        // there are both sentries.
        if( ( previousSentry != null ) && 
            ( nextSentry != null ) ) {

            // Unlinks the sentry from the middle of the chain by joining its two neighbours.
            previousSentry.setNextChildThread( nextSentry );
            nextSentry.setPreviousChildThread( previousSentry );

        }else if( ( previousSentry == null ) && 
                  ( nextSentry != null ) ) {

            // With no previous sentry, this bar is the head, so the parent assignee's first child
            // moves to the next sentry. When the bar is the only one (both neighbours null),
            // the last branch below clears the assignee's first child.
            assigneeBO = ( AssigneeBrowserObject )
                            headerSentry.moveToParent();
            if( assigneeBO != null ) {
                assigneeBO.setFirstChild( nextSentry );
                nextSentry.setPreviousChildThread( null );
            }
        }else if( ( previousSentry != null ) &&
                  ( nextSentry == null ) ) {
              // This was the tail, so the previous sentry becomes the new tail.
              previousSentry.setNextChildThread( null );      
        }else {
            // This was the only bar, so the assignee has no first child any more.
            assigneeBO = ( AssigneeBrowserObject )
                            headerSentry.moveToParent();
            if( assigneeBO != null ) {
                assigneeBO.setFirstChild( ( MaterialBrowserSentry )null );
            }
        }


        // I get the handle to the propertySheet 
        // to orphan and dereference all 
        // references to the foreground bar!
        // If I don't do this. 
        // objects that holds strong references,
        // e.g. propertysheet will hold it!

        ( ( ForegroundBarProperties )
          ( ( MaterialBrowserObject )fgBar ).getHeaderProperties()).
                                                setDefaultBarColor( null );
        ( ( MaterialBrowserObject  )fgBar ).setHeaderProperties( null );

        // now...flush the dataObject for foreground bar.
        fgBar.destroy();

        // remove foreground bar from fgBar Hashtable.
        m_fgBarHashtable.remove( fgDataObject.getFgObjectId() );


   }catch( Exception nex ) {
        nex.printStackTrace();
   }

   
    }// removeForegroundBar                






    // ////////////////////////
    //         move
    /**
       Move ForegroundBar by pointing to 
       start and end dates.                                     
    */
    // ////////////////////////
    public void move( ForegroundBar currentFgBar,
                      String newAssigneeId,
                      long newActualStart,
                      long newActualEnd,
                      boolean fireEvent ) {

        try  {
        // fetch its bare bones data object.    
          ForegroundDataObject fgDataObject = ( ForegroundDataObject )       
                                              ((MaterialNode)currentFgBar).getData();

          // capture the old attributes. But. I need only 
          // the dates.
          // Consumers can make their own decision by looking at 
          // assigneeId, fgObjectId and start/end dates, for 
          // server side processing.
          ForegroundDataObject oldDataObject    = new ForegroundDataObject( fgDataObject.getAssigneeId(), 
                                                                            fgDataObject.getFgObjectId() );
                                                                          
                               // Only the ids and the old dates are kept in this snapshot. Colour
                               // and other fields are not copied.
                               oldDataObject.setStartTime( fgDataObject.getStartTime() );
                               oldDataObject.setEndTime  ( fgDataObject.getEndTime()   );


          // get the assigneeId from the bar.
          String assigneeId = fgDataObject.getAssigneeId();

          // retrieve the old assignee!
          AssigneeBrowserObject assigneeBO = m_assigneeHashtable.findAssigneeBO( assigneeId );

          // removes from assignee and it cleans
          // out its data object, header sentry properties
          // from the FgBar Hashtable.
          removeForegroundBar( currentFgBar );

          // update the assignee of the data object.
          fgDataObject.setAssigneeId( newAssigneeId );

          // update the new start.
          Date newStartDate  = new Date( newActualStart );
          // The new times are raw milliseconds and are stored as given. The re-add below uses
          // adjustToClientTimeZone=false, so no time zone shift is applied.
          Date newEndDate    = new Date( newActualEnd   );
          fgDataObject.setStartTime( newStartDate );
          fgDataObject.setEndTime( newEndDate );


          // re-add the data object.
          addForegroundDataObject( fgDataObject, false, true );

          // The same data object instance is moved and re-added. If the new assignee id is
          // unknown, the bar ends up gone from the chart entirely.
          if( !fireEvent ) {
            return;
          }        

          // The moved event carries the updated object and the old snapshot, so consumers can
          // compare assignee, id and dates.
          FgBarMovedEvent fgBarMovedEvent = 
                          new FgBarMovedEvent( fgDataObject, oldDataObject );

          // fire the event to tell the consumer.
          this.m_dataClient.fireBeanAreaEvent( fgBarMovedEvent );
       }catch( Exception ex ) {
           ex.printStackTrace();
       }

    }// move





    /**
     * Returns null after destroy.
     */
    public SchedulingDataClient getSchedulingDataClient() {
        return m_dataClient;
    }



    // //////////////
    //    destroy
    // //////////////
    public void destroy() {

        // Once this runs the instance is unusable. Most fields are nulled, so any later call fails
        // with a NullPointerException.
        if( Util.isDebugOn() ) {
            Util.out( "In SchedulingChartDataSource: destroy()" );
        }

            for( int i = 0; i < m_assigneeColDef.length; i++ ) {
                m_assigneeColDef[ i ] = null;
            }// for

            // null to gc.    
            m_assigneeColDef = null;            
            m_dataClient = null;

            // it is per ds.
            ForegroundBarJoinedPainter.removeInstance( this );

            // Assignee Hashtable.
            m_assigneeHashtable.destroy();
            m_assigneeHashtable = null;

            // gc DataSource Listeners.
            m_dsListener.removeAllElements();
            m_dsListener = null;

            // foreground Bar Hashtable.
            Util.removeFrom( m_fgBarHashtable );
            m_fgBarHashtable = null;


            // orphan tooltipAddon.
            m_tooltipAddon.destroy();
            m_tooltipAddon = null;

            // orphan dragging bars addOn
            m_movingAddon.destroy();
            m_movingAddon = null;


           if( Util.isDebugOn() ) {
               Util.out( "In SchedulingChartDataSource: exiting destroy()" );
           }

    }// destroy





    // /////////
    // getData
    // /////////
    public Object getData( int colIndex, int row ) 
      {
        
        // Stays null when the row has no assignee.
        Object object = null;
          
        MaterialNode node = 
                     m_assigneeHashtable.findAssigneeBO( row );

        if( node != null ) {

          AssigneeDataObject assignee = ( AssigneeDataObject ) node.getData();
          AssigneeCellValue[] assigneeCellValues = assignee.getAssigneeData();

          // Set the last column to be INVISIBLE, yet accessible.                            
          if( colIndex == getColumnCount()-1 ) {
            return assignee.getAssigneeId();
          // This check is needed because we are using hideable columns.                            
          } else if( assigneeCellValues[ colIndex ] == null ) { 
                       return getSchedulingDataClient().getUiMetaData().getReplaceNullString();
          } else {
                      int dataType = assigneeCellValues[ colIndex ].getDataType();
                      // date and date-time cells are wrapped for formatting.
                      if( ( dataType == 2 ) || 
                          ( dataType == 3 ) ) {
                                  
                            return new SchedulingChartDateTime( 
                               ( ( Date )assigneeCellValues[ colIndex ].getValue() ).getTime(),
                                          dataType,
                                          this.m_dataClient.getDateFormatter());                 
                      }
                      return assigneeCellValues[ colIndex ];
          }

        }// if row

        return object;
    }// geData
        


    // /////////
    // getRow
    // /////////
    public int getRowCount() {
        return m_assigneeHashtable.getCount();
    }// getRowCount




    // //////////////////////////
    // removeDataSourceListener
    // //////////////////////////
    public void removeDataSourceListener( TwoDDataSourceListener listener ) {

        m_dsListener.removeElement( listener );

    }// removeDataSourceListener
        



    // /////////
    // setData
    // /////////
    public void setData( int colIndex, int row, Object newDataElement )  {
        // Assumes the row exists, otherwise node is null. The new value must be an
        // AssigneeCellValue or null, or the cast fails.
        MaterialNode node = m_assigneeHashtable.findAssigneeBO( row );

        AssigneeCellValue[] assigneeCellValues = ( ( AssigneeDataObject )node.getData() ).getAssigneeData();
        assigneeCellValues[ colIndex ] = ( AssigneeCellValue )newDataElement;
    }// setData



    // //////////////////////////////
    // findAssigneeBO_Byrow
    /**
       Find Assignee Browser Object associated 
       with the spreadsheet row.
    */
    // //////////////////////////////
    public AssigneeBrowserObject findAssigneeBO( int row ) {

         return m_assigneeHashtable.findAssigneeBO( row );

    }// findAssigneeBO






    // //////////////////////////////
    // findAssigneeBO_Byid
    /**
       Find Assignee Browser Object
       associated with the Assignee Id.
    */
    // //////////////////////////////
    public AssigneeBrowserObject findAssigneeBO( String assigneeId ) {

         return m_assigneeHashtable.findAssigneeBO( assigneeId );

    }// findAssigneeBO






    // //////////////////////////////
    // findAssigneeBOLoc_Byid
    /**
       Find AssigneBO location     
       associated with the Assignee Id. 
    */
    // //////////////////////////////
    public int findAssigneeBOLoc( String assigneeId ) {

         return m_assigneeHashtable.findAssigneeBOLoc( assigneeId );

    }// findAssigneeBOLoc






    // ///////////////////////
    // getAssigneeListAsRows
    /**
       Returns list of assigneeIds
       in row index.
    */
    // ///////////////////////
    public String[] getAssigneeList() {

        return m_assigneeHashtable.getAssigneeList();
    }



    // /////////////////////////
    // getBackgroundBarPainter
    // /////////////////////////
    public BackgroundBarPainter getBackgroundBarPainter() {
        return m_bgBarPainter;
    }



    public EventTrailer getEventTrailer() {
      return m_eventTrailer;
    }


    // ///////////////////
    // getTooltipAddon
    // ///////////////////
  public ForegroundBarToolTip getTooltipAddon() {
        return m_tooltipAddon;
  }




}// SchedulingChartDataSource
