package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartPopupMenu;
import oracle.apps.jtf.schedulingChart.client.javaui.events.EventTrailer;
import oracle.apps.jtf.schedulingChart.client.javaui.leftPane.SplitterLeftPane;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;

/**
 * Splitter Right Pane is Part of JavaSchedulingChart
 * It creates space in the top for a timeline and space in the bottom for
 * a time browser
 */
public class SplitterRightPane extends LWContainer implements ComponentListener,LWPopupMenuListener
{
public static final String RCS_ID = "$Header: SplitterRightPane.java 115.7 2004/10/20 00:38:54 devuser noship $";
public static final boolean RCS_ID_RECORDED =                   
  VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");


//******************************************************
// Instance Data
//******************************************************

private EventTrailer          m_eventTrailer;
private SplitterLeftPane      m_leftPane;
private SchedulingTimeBrowser m_timeBrowser;
private SchedulingChartPopupMenu[]   m_popupMenus;

/**
 * Create a SplitterRightPane which is the right pane of
 * the basic Splitter Scheduling Chart
 */
public SplitterRightPane(EventTrailer eventTrailer,
                 SplitterLeftPane leftPane,
				 Timeline timeLine,
				 SchedulingTimeBrowser timeBrowser,		  
				 SchedulingTimeScrollbar timeScrollbar,
                 SchedulingChartPopupMenu[] popupMenus)
{
  //******************************************************
  // Initialize Data
  //******************************************************   
  
  m_leftPane       = leftPane;  

  //******************************************************
  // Provide for the layout of the components right pane components
  //******************************************************   
  GridBagConstraints gbc = new GridBagConstraints();  
  // The layout is one column: timeline in row 0, browser in row 1 and scrollbar in row 2. Only the
  // browser takes extra vertical space.
  setLayout(new GridBagLayout());    
  
  //******************************************************
  // Set up the constraints for the timeline component
  //******************************************************   
  gbc.gridx      = 0;
  gbc.gridy      = 0;  
  gbc.gridwidth  = 2;
  gbc.weightx    = 0.0;
  gbc.weighty    = 0.0;
  gbc.anchor     = GridBagConstraints.SOUTH;
  gbc.fill       = GridBagConstraints.HORIZONTAL;     
  // componentResized assumes the timeline is child 0, so it has to be added before anything else.
  add(timeLine,gbc);          

  //******************************************************
  // Set up the Constraints for timeBrowsers component
  //******************************************************
  gbc.ipady      = 0;
  // ipady, anchor and gridwidth carry over from the timeline's constraints, because the same
  // GridBagConstraints object is reused.
  gbc.gridy++;
  gbc.weightx    = 1;
  gbc.weighty    = 1;
  gbc.fill   	 = GridBagConstraints.BOTH;
  m_timeBrowser=timeBrowser;
  add(timeBrowser,gbc);

  //******************************************************
  // Set up the constraints for the bottom of the timebrowser
  //******************************************************  
  gbc.gridx          = 0;                                          
  gbc.gridwidth      = 2;
  gbc.gridy++;
  gbc.fill   	 = GridBagConstraints.HORIZONTAL;
  gbc.anchor         = GridBagConstraints.NORTHWEST;
  gbc.weightx        = 1.0;
  gbc.weighty        = 0.0;
  add(timeScrollbar, gbc);   
  
  // assign event trailer
  m_eventTrailer = eventTrailer;  
  
  //******************************************************
  // Set up the Right Mouse Button popup menu
  //******************************************************  
  m_popupMenus = popupMenus;  
  // popupMenus must not be null. Each menu is cast to LWPopupMenu so this pane can listen to its
  // show and hide events.
  int numPopupMenus = m_popupMenus.length;
  for (int i=0; i < numPopupMenus; i++)
  {
	((LWPopupMenu)popupMenus[i]).addPopupMenuListener(this);
  }   
  
  //******************************************************
  // Listen for resizing so the left pane can be realigned
  //******************************************************  
  addComponentListener(this);
}


/**
 * Receive notification after this component has been hidden.
 */
public void componentHidden(ComponentEvent e)
{
}
/**
 * Receive notification after the top-level Component to which this ComponentListener is
 * attached has moved.
 */
public void componentMoved(ComponentEvent e)
{
}
/**
 * Receive notification after the top-level Component to which this ComponentListener is
 * attached has changed its size.
 */
public void componentResized(ComponentEvent e)
{
	//Get the height of the timeline
	int height = ((Timeline)getComponent(0)).getInnerHeight();	
	// Keeps the left pane's header height matched to the timeline's inner height, so the rows on
	// both sides line up.
	m_leftPane.adjustHeight(height);
}
/**
 * Receive notification after this component has been shown.
 */
public void componentShown(ComponentEvent e)
{
}




//******************************************************
// Listen for Popup Menu Events
//******************************************************

public void menuPoppedDown(LWPopupMenuEvent e)
{
  	// The browser is repainted once the popup closes, so whatever the event trailer suppressed
  	// while the menu was showing is drawn again.
  	m_eventTrailer.setPopupVisible(false);
  	((Component)m_timeBrowser).repaint();  	
}
public void menuPoppedUp(LWPopupMenuEvent e)
  {m_eventTrailer.setPopupVisible(true);}
public void menuPoppingUp(LWPopupMenuEvent e)
  {}



/**
 * Removes listeners from the popup menus before dropping the array. Calling this a second time
 * would throw, because m_popupMenus is null by then.
 */
public void destroy()
{
	
	m_eventTrailer = null;
	m_leftPane = null;
	m_timeBrowser = null; 
	removeComponentListener(this);
	int numPopups = m_popupMenus.length;
	for (int i=0; i < numPopups; i++)
	{
		((LWPopupMenu)m_popupMenus[i]).removePopupMenuListener(this);
	}
	m_popupMenus = null;
	removeAll();
}
}
