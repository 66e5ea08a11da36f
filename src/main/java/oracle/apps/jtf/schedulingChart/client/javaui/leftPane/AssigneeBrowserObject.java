/*
 * Represents one assignee row in the gantt tree browser. It keeps a Hashtable of background bars
 * keyed by bar id, hands that table to a BackgroundBarProperties for painting, and links itself
 * with its neighbours in a doubly linked thread. The graph must also be a
 * SchedulingChartDataSource, since the constructor casts it to get the background painter. Bars
 * are added one at a time, pruned against a DateRange, and all dropped by destroy, which also
 * unlinks the node and releases its painters.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.leftPane;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartUiManager;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.BackgroundBarProperties;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.OverlappedFgBarHandler;
import oracle.apps.jtf.schedulingChart.common.BackgroundDataObject;
import oracle.apps.jtf.schedulingChart.common.DateRange;
import oracle.apps.jtf.schedulingChart.util.Util;

public class AssigneeBrowserObject  extends MaterialBrowserObject



{
	public static final String RCS_ID = "$Header: AssigneeBrowserObject.java 115.9 2004/08/27 02:22:48 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.leftPane" );
 	
 		/*
 		* Constructs the object with the graph, name and the neighbouring nodes
 		*/
 		public AssigneeBrowserObject(Graph graph,String name, Object id,
 									 AssigneeBrowserObject previousChild,
  									 AssigneeBrowserObject nextChild)
 									
		  
 		{
 			
 			super(name, graph, id);
 			
 				// The cast throws ClassCastException if the graph is not also a
 				// SchedulingChartDataSource.
 				SchedulingChartDataSource dataSource  = (SchedulingChartDataSource) graph;
 			
				TimelineManager tm = SchedulingChartUiManager.getTimelineManager(graph);
				BackgroundBarProperties props = new BackgroundBarProperties(tm);
				// m_backgroundDataObjects is already set at this point, because field initializers
				// run right after super() returns and before the rest of the constructor body.
				props.setShifts(m_backgroundDataObjects);
				setBackgroundProperties(props);
				setBackgroundPainter(dataSource.getBackgroundBarPainter());
  			
 			MaterialBrowserSentry sentry = new MaterialBrowserSentry(graph, null);
 			setFirstChild(sentry);
 		
 			// Link the node with it's siblings
 			if(previousChild != null) {			
 				// Links are set in both directions so the thread can be walked either way. Passing
 				// null for a neighbour leaves that side unlinked.
 				previousChild.setNextThreadNode(this);
 				this.setPreviousThreadNode(previousChild);
 			}
 			if(nextChild != null) {
 				this.setNextThreadNode(nextChild);
 				nextChild.setPreviousThreadNode(this);
 			}
 			
			setChildrenHeight(21);
			
			// Uses a quarter of the long range, so the node spans any date while the difference of
			// the two bounds still fits in a long: MAX/4 - MIN/4 is about MAX/2.
			setStartingTime(Long.MIN_VALUE/4);
			setEndingTime(Long.MAX_VALUE/4);
			
 		}	
 	
 		public void addBackgroundDataObject(BackgroundDataObject bdo)
  		{
  				// A bar whose id is already present replaces the earlier entry, so each id is held
  				// once.
  				m_backgroundDataObjects.put(bdo.getBgBarId(), bdo);

  		}
  		
  		/*
  		* Removes background data objects relative to a date range
  		* The operator indicates
  		* < : remove the bars ending at or before the start of the range
  		* > : remove the bars starting at or after the end of the range
  		* >< : remove the bars lying outside the range
  		*/
  		public void removeBackgroundDataObject(DateRange dr, String operator)
  		{
  			Enumeration e = m_backgroundDataObjects.elements();
  			BackgroundDataObject bdo;
  			
  			while(e.hasMoreElements() )	{
  				bdo = (BackgroundDataObject) e.nextElement();
  				// Bar times from getTime() are compared with the range bounds, and equality counts
  				// as outside. For example, with "<" and a range starting at 1000, a bar ending at
  				// 1000 is removed and one ending at 1001 is kept. Any other operator removes
  				// nothing, and a null operator throws NullPointerException.
  				if (operator.equals("<")) {
  				    if (bdo.getEndTime().getTime() <= dr.getStart() )  {
  				    	 m_backgroundDataObjects.remove(bdo.getBgBarId());
	  			            
  				    }
  				} 
  				else
  				if (operator.equals(">")) {
  					if (bdo.getStartTime().getTime() >= dr.getEnd() ) {
  						 m_backgroundDataObjects.remove(bdo.getBgBarId());
	  			         
  					}  					
  				}
  				else 
  				if (operator.equals("><") ) {
  					if (bdo.getEndTime().getTime() <= dr.getStart() ||
  					    bdo.getStartTime().getTime() >= dr.getEnd()) {
  						 m_backgroundDataObjects.remove(bdo.getBgBarId());
	  			         
  					}
  				}
  			}
  			
  			
  			
  		}
  		
  	
  		public BackgroundDataObject findBackgroundDataObject(String id) {
  	    	BackgroundDataObject bdo = (BackgroundDataObject) m_backgroundDataObjects.get(id);
  	    	return bdo;
  	    }
  		
  		public void removeAllBackgroundDataObject() {
  	    	  Util.removeFrom(m_backgroundDataObjects);  	    	  
  	    }
	
  		public void destroy()
  		{
  	
  			setPreviousThreadNode(null);
  			setNextThreadNode(null);
  			removeAllBackgroundDataObject();
 	
  			// From here on, destroy must be the last call on this object. Afterwards,
  			// addBackgroundDataObject and findBackgroundDataObject throw NullPointerException, and
  			// so does a second destroy.
  			m_backgroundDataObjects 				=				null;
  			BackgroundBarProperties props 			=				null;
  			
  		    
  			try {
  				// Any exception here, such as a null or wrongly typed properties object, is
  				// printed, and teardown continues with the label and overlap handler.
  				props = (BackgroundBarProperties) getBackgroundProperties();
  				props.setShifts(null);  				
  				props = null;
  				setBackgroundProperties(null);
  				setBackgroundPainter(null);
  	   		}
  			catch(Exception e) { e.printStackTrace();}
  			setFirstChild(null);
  			setLabelPainter(null);
  			setLabelProperties(null);
  			
  			m_overlappHandler.destroy();  						
  			m_overlappHandler = null;
  			
  		}
  		
  		public OverlappedFgBarHandler getOverlappHandler() {
  			return m_overlappHandler;
  		}
  		
  		
  		public void finalize()
  		{
  				setName(null);
  	
  		}
  		
  		
	    private OverlappedFgBarHandler m_overlappHandler = new OverlappedFgBarHandler();
	 	private Hashtable 	           m_backgroundDataObjects = new Hashtable();
	 	
}
