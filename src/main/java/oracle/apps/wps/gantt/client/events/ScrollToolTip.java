/*
 * Tooltip that shows a two-line summary of a tree-browser node: its resource name, operation code
 * or job name, then its start time formatted with the user context's date-time format. The
 * constructor installs one MultiLineLabel as content and, unless isFakeData is true, replaces the
 * default captions with message-dictionary text. setToolTipValue rebuilds the text and visibility
 * each time it is called.
 */
package oracle.apps.wps.gantt.client.events;

import java.awt.Font;
import java.util.Date;

import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.client.graph.JobBrowserObject;
import oracle.apps.wps.gantt.client.graph.OpResourceBrowserObject;
import oracle.apps.wps.gantt.client.graph.OperationBrowserObject;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.popup.AbstractToolTip;

public class ScrollToolTip extends AbstractToolTip
{
     public static final String RCS_ID = 
        "$Header: ScrollToolTip.java 120.0 2005/05/24 17:54:13 rcsuser noship $";

     //Strings
     protected String JOB_LABEL       = "Job<u>:  ";
     protected String OPERATION_LABEL = "Operation<u>:  ";
     protected String RESOURCE_LABEL  = "Resource<u>:  ";
     protected String START_LABEL     = "Start<u>:  ";

     /**
      * Static, so every tooltip instance shares one 11-point plain Dialog font.
      */
     private static Font font = new Font( "Dialog", Font.PLAIN, 11 );
     private MultiLineLabel multiLineLabel;
     private SchedulerWorkbench workbench;

     public ScrollToolTip( SchedulerWorkbench workbench )
     {
          this.workbench = workbench;
          multiLineLabel = new MultiLineLabel();
          multiLineLabel.setFont( font );
          setContent( multiLineLabel );
          if( !workbench.isFakeData() )
                  initMessageStrings();
     }

     private void initMessageStrings()
     {
            MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary();

            // The separator is appended here, so the dictionary text is expected without a
            // trailing colon.
            JOB_LABEL = messageDictionary.getMessageText( "WIP", "JOB_PROMPT" ) + ": ";
            OPERATION_LABEL = messageDictionary.getMessageText( "WIP", "OPERATION_PROMPT" ) + ": ";
            RESOURCE_LABEL = messageDictionary.getMessageText( "WIP", "RESOURCE_PROMPT" ) + ": ";
            START_LABEL = messageDictionary.getMessageText( "MRP", "EC_START_DATE" ) + ": ";
     }

     public void setToolTipValue( Object o )
     {
          // The argument is cast to TreeBrowserObject before the null check; null hides the
          // tooltip and clears its text.
          TreeBrowserObject obj = (TreeBrowserObject)o;
          String s = "";
          if (obj != null) {
               try {
                    // Branches are tried in order (operation resource, operation, job) and the
                    // first match wins; any other object type leaves the text empty while the
                    // tooltip is still made visible.
                    if(obj instanceof OpResourceBrowserObject){
                         OpResourceDataIterator ordi = (OpResourceDataIterator)((OpResourceBrowserObject)obj).getDataIterator();

                         s = RESOURCE_LABEL;
                         s += ordi.getName( false );
                         s += "\n" + START_LABEL;
                         // The start value is wrapped in a Date and formatted, giving text such as
                         // the resource name on line one and the start label plus formatted time
                         // on line two.
                         s += workbench.getUserContext().getDateTimeFormat().format( new Date( ordi.getStartDate( false )));
                    } else if(obj instanceof OperationBrowserObject){
                         OperationDataIterator odi = (OperationDataIterator)((OperationBrowserObject)obj).getDataIterator();

                         s = OPERATION_LABEL;
                         s += odi.getCode( false );
                         s += "\n" + START_LABEL;
                         s += workbench.getUserContext().getDateTimeFormat().format( new Date( odi.getStartDate( false )));
                    } else if(obj instanceof JobBrowserObject){

                         s = JOB_LABEL;
                         JobDataIterator jdi = (JobDataIterator)((JobBrowserObject)obj).getDataIterator();
                         s += jdi.getJobName( false );
                         s += "\n" + START_LABEL;
                         // Jobs take their start from getStartingTime, while the other two types
                         // use getStartDate.
                         s += workbench.getUserContext().getDateTimeFormat().format( new Date( jdi.getStartingTime( false )));
                    }
                    // Reached only when no ReferenceException is thrown; after a failure the
                    // current visibility is left unchanged.
                    setVisible(true);
                } catch( ReferenceException ex ){
                   // ignored: the label shows whatever text was built before the failure
                }
           } else {
                setVisible(false);
           }

           // Runs on every path, so a null argument always leaves the label empty.
           multiLineLabel.setText( s );
     }
}
