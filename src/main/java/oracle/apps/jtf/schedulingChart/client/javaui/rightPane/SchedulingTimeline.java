/*
 * Builds the header timeline of the scheduling chart's right pane from the TimelineModeManager's
 * modes, tick painters and widths, plus one TodayTimezoneRule. It takes a background from the look
 * and feel. Each repaint reports a changed width to the SchedulingTimelineManager, and destroy
 * detaches it from its rules.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timeline.TodayRule;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.jtf.schedulingChart.client.javaui.TodayTimezoneRule;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.apps.jtf.schedulingChart.common.ModeDef;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;

/**
 * Specialized Timeline for the scheduling chart. Passes changes
 * of its width on to the timeline manager
 */
public class SchedulingTimeline extends Timeline implements Destroyable{
	public static final String RCS_ID = "$Header: SchedulingTimeline.java 115.8 2004/08/26 01:55:26 devuser noship $";
	public static final boolean RCS_ID_RECORDED = 			
	VersionInfo.recordClassVersion(RCS_ID,
		"oracle.apps.jtf.schedulingChart.client.javaui.RightPane");

	/**
	 * Scratch copy of the manager's width, overwritten on every repaint that has a manager.
	 */
	private double m_dWidth;  

	public SchedulingTimeline(SchedulingTimelineManager manager,TimelineDisplayManager
		displayManager, TimelineModeManager modeManager,ModeDef modeDef)
	{

		//*************************************************************
		// Invoke the Timeline's constructor
		//**************************************************************

		super(manager,displayManager);

		//*************************************************************
		// Load the modes that have been loaded in the TimelineModeManager
		//**************************************************************
		setModes(modeManager.getModes(1,modeDef.getMode()));

		//*************************************************************
		// Load the painters that have been loaded in the TimelineModeManager
		//**************************************************************
		setTickPainters(modeManager.getTickPainter(1,modeDef.getMode()));
		// These are the same queries SchedulingTimeBrowser makes, but with first argument 1 where
		// the browser passes 2.
		setTickWidths(modeManager.getTickWidth(1,modeDef.getMode()));

		//*************************************************************
		// Compute the client time and server time skew
		//**************************************************************
		Date currentServerTime = new Date(System.currentTimeMillis())	;
		// Milliseconds between the manager's client time and the local clock, handed to the single
		// today rule.
		long timezoneDifference = manager.getClientTime().getTime()-currentServerTime.getTime();

		//*************************************************************
		// Set the Today Rule
		//**************************************************************
		TodayTimezoneRule [] todayTimezoneRules = new TodayTimezoneRule[1];
		TodayTimezoneRule todayTimezoneRule = new TodayTimezoneRule(manager, timezoneDifference);
		todayTimezoneRules[0] = todayTimezoneRule;
		setRules(todayTimezoneRules);      

		//*************************************************************
		// Set Colors according to LAF
		//**************************************************************
		LookAndFeel laf = UIManager.getLookAndFeel() ;
		UIDefaults defaults = laf.getDefaults() ;

		// Applied under every color scheme, unlike the browser, which changes its background only
		// under BLAF.
		setBackground(defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT));

	}


	/**
	 * Each repaint request also checks the width. When the manager's width differs from the
	 * requested one, a WIDTH_CHANGE_EVENT is queued. SchedulingTimelineManager.setProperty defers
	 * through EventUtils.invokeLater, so the manager keeps the old width during this call and the
	 * repaint goes ahead anyway; a manager width of 640.0 and a request of 700 queue 700.
	 */
	public void repaint(long tm, int x, int y, int width, int height)
	{	
	  if(getManager() != null)
      {
		TimelineManager tmpTimelineManager = getManager();
		m_dWidth = tmpTimelineManager.getWidth();

		if(m_dWidth != width){
				((SchedulingTimelineManager)getManager()).setProperty(
				SchedulingTimelineManager.WIDTH_CHANGE_EVENT,width);			
		}
      }		
	  super.repaint(tm, x, y, width, height);
	}

public void destroy()
{
	// Unregisters from each today rule and clears its slot, then removes children.
	TodayTimezoneRule[] todayRules = (TodayTimezoneRule[])getRules();
	if (todayRules != null)
	{
		for (int i=0; i < todayRules.length; i++)
		{
			((TodayRule)todayRules[i]).removePropertyChangeListener(this);
			todayRules[i] = null;
		}
	}
removeAll();	
}

	
}
