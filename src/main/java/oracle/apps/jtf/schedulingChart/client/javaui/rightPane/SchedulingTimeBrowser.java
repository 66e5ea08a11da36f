/*
 * Draws the scrolling time area of the scheduling chart below the timeline. The constructor
 * configures modes, tick painters, tick widths and one TodayTimezoneRule from the
 * TimelineModeManager. Painting fills the area with white and lets the superclass draw its
 * objects. It then marks the start and end of the DateRangeController's in-memory range with
 * vertical grooves, and paints ticks only for groupings near the clip rectangle. The manager must
 * be a SchedulingTimelineManager, because both the constructor and paintObjects depend on that
 * type.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.TickPainterProperties;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timeline.TodayRule;
import oracle.apps.fnd.gantt.timelineManager.Interval;
import oracle.apps.jtf.schedulingChart.client.javaui.TodayTimezoneRule;
import oracle.apps.jtf.schedulingChart.common.DateRangeController;
import oracle.apps.jtf.schedulingChart.common.ModeDef;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Specialized TimeBrowser for the Scheduling Chart
 */
public class SchedulingTimeBrowser extends TimeBrowser
{
	public static final String RCS_ID = "$Header: SchedulingTimeBrowser.java 115.11 2004/08/26 02:08:24 devuser noship $";
	public static final boolean RCS_ID_RECORDED = 			
	VersionInfo.recordClassVersion(RCS_ID,
		"oracle.apps.jtf.schedulingChart.client.javaui.RightPane");

	public SchedulingTimeBrowser(SchedulingTimelineManager timelineManager, TimelineDisplayManager displayManager, 
		BrowserManagerImpl browserManager, TimelineModeManager modeManager,ModeDef modeDef) 
	{

		//*************************************************************
		// Invoke the TimeBrowser's constructor
		//**************************************************************
		super(timelineManager,displayManager,browserManager,true);

		//*************************************************************
		// Load the modes that have been loaded in the TimelineModeManager
		//**************************************************************
		setModes(modeManager.getModes(2,modeDef.getMode()));

		//*************************************************************
		// Load the painters that have been loaded in the TimelineModeManager
		//**************************************************************
		setTickPainters(modeManager.getTickPainter(2,modeDef.getMode()));
		// paintNonOccludedTicks reads the painter and the width at one shared index, so these two
		// queries must stay paired.
		setTickWidths(modeManager.getTickWidth(2,modeDef.getMode()));

		//*************************************************************
		// Compute the client time and server time skew
		//**************************************************************
		Date currentServerTime = new Date(System.currentTimeMillis())	;
		// Milliseconds by which the manager's client time leads the local clock, which is passed
		// to the today rule; a client time one hour ahead gives 3600000.
		long timezoneDifference = timelineManager.getClientTime().getTime()-currentServerTime.getTime();

		//*************************************************************
		// Set the Today Rule
		//**************************************************************
		TodayTimezoneRule [] todayTimezoneRules = new TodayTimezoneRule[1];
		TodayTimezoneRule todayTimezoneRule = new TodayTimezoneRule(timelineManager, timezoneDifference);
		todayTimezoneRules[0] = todayTimezoneRule;
		setRules(todayTimezoneRules);

		//*************************************************************
		// Set Colors according to LAF
		//**************************************************************
		LookAndFeel laf = UIManager.getLookAndFeel();
		UIDefaults defaults = laf.getDefaults();
		String laf_name = laf.getDefaultColorScheme().getName();

		// Only the BLAF scheme replaces the background; other schemes keep the superclass default.
		if(laf_name.equals("BLAF"))
			setBackground(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
		// This is needed to override color of the lwcomponent. Since, there is no overrride for
		// the color in the LWComponent, this is needed	
	}

	/**
	 * Reads the look and feel on every call instead of caching it, so a later change of scheme
	 * shows the next time the background is asked for.
	 */
	public Color getBackground() {		
		LookAndFeel laf = UIManager.getLookAndFeel();		
		UIDefaults defaults = laf.getDefaults();		
		String laf_name = laf.getDefaultColorScheme().getName();		
		if(laf_name.equals("BLAF"))		    	
			return defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);			
		else 
			return super.getBackground();				
	} 

	/**
	 * Fills the requested rectangle with white whatever the look and feel, then restores the
	 * caller's color so later painting with this Graphics is unaffected.
	 */
	protected void paintBackground(PaintContext pc, Graphics g,
		boolean antialiased,
		int x, int y,
		int width, int height) 
	{
		Color oldColor = g.getColor();

		//*************************************************************
		// No images to paint
		//**************************************************************

		//*************************************************************
		//Change background of TimeBrowser to white
		//**************************************************************
		g.setColor(Color.white);
		g.fillRect(x,y,width,height);

		g.setColor(oldColor);
	}


	protected void paintObjects(Graphics g, boolean antialiased, 
		int x, int y, int width, int height) 
	{
		// Superclass objects are drawn first so the range markers land on top of them.
		super.paintObjects(g,antialiased,x,y,width,height);


		//**************************************************************
		// Get the TimeRange from the Controller and mark its bounds
		//**************************************************************
		SchedulingTimelineManager timelineManager = (SchedulingTimelineManager)getManager();

		DateRangeController controller = timelineManager.getDateRangeController();
		// The bounds come from the in-memory range rather than the manager's starting and ending
		// times, so a bound outside the window maps to an x that is clipped away; getPosition's
		// double is truncated, so 120.8 becomes 120.
		long min = controller.getInMemoryRange().getStart();
		long max = controller.getInMemoryRange().getEnd();
		int xMin = (int)timelineManager.getPosition(min);
		int xMax = (int)timelineManager.getPosition(max);

		Color oldColor = g.getColor();
		g.setColor(Color.gray);
		// Each bound gets a three-pixel groove of gray, lighter gray and gray. For xMin = 120 the
		// lines fall at 121, 120 and 119, and the one at 119 starts one pixel higher. The end
		// marker mirrors this around xMax.
		g.drawLine(xMin+1,y,xMin+1,y+height);
		g.setColor(Color.gray.brighter());
		g.drawLine(xMin,y,xMin,y+height);
		g.setColor(Color.gray);
		g.drawLine(xMin-1,y-1,xMin-1,y+height-1);

		g.drawLine(xMax-1,y,xMax-1,y+height);
		g.setColor(Color.gray.brighter());
		g.drawLine(xMax,y,xMax,y+height);
		g.setColor(Color.gray);
		g.drawLine(xMax+1,y-1,xMax+1,y+height-1);

		g.setColor(oldColor);
	}

	/**
	 * Replaces the superclass tick pass so that only groupings whose scaled start lies within
	 * getModePainterOverlap of the clip rectangle are painted.
	 */
	protected void paintNonOccludedTicks(Mode[] modes,
		Graphics g,
		boolean antialiased,
		int x, int y,
		int width, int height,
		boolean clipped)
	{
		//Overriding the implementation of superclass so as to include a check to avoid the screaming tick prob
		Rectangle clipRect = g.getClipBounds();     

		if (getManager() == null)	return;	

		// A new properties object is built on each call and set up before any painter runs.
		TickPainterProperties tpp = new SchedulingChartTickPainterProperties(getManager());

		tpp.setTickDirection(0);
		tpp.setTimelineOrientation(0);
		tpp.setTimeline(this);

		for (Enumeration e = getManager().generateNonOccludedGroupings(modes);e.hasMoreElements(); ) 
		{
			// An interval is skipped when its scaled start minus the overlap lies right of the
			// clip, or its scaled start plus the overlap lies left of it. With position 50, scale
			// 2 and overlap 10 the start is 100, so a clip at x 0 and width 80 skips it because 90
			// > 80.
			Interval i = (Interval)e.nextElement();
			//guess those whose interval might lie in the current window
			if (i.getStartingPosition() * getHorizontalScale() - getModePainterOverlap()
				> clipRect.x + clipRect.width) 
			{
				i = null;
				continue;
			}
			if (i.getStartingPosition() * getHorizontalScale() + getModePainterOverlap()
				< clipRect.x) 
			{
				i = null;
				continue;
			}

			// The grouping's index selects both the tick width and the painter.
			Integer index = (Integer)modeIndices.get(i.getStartingGrouping());
			int tickWidth = getTickWidths()[index.intValue()];
			Painter tickPainter = getTickPainters()[index.intValue()];
		
			// A null painter leaves the tick undrawn. A tick ends at the scaled start, so position
			// 50, scale 2 and width 4 paint x 96 to 100.
			if (tickPainter != null)
			tickPainter.paint(	tpp.getConfiguredPaintContext(getPaintContext()),
							g,
							(int)(i.getStartingPosition() * getHorizontalScale()) - tickWidth,
							y,
							tickWidth,
							height);

			i = null;
			index = null;
		}
	}
	
	/**
	 * Unregisters from each today rule and clears its slot before removing children. The cast
	 * holds because the constructor set a TodayTimezoneRule[].
	 */
	public void destroy()
{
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
