/*
 * Builds the container shown as a tooltip when the pointer is over a foreground bar in the
 * schedule area. getTooltipContainer returns one of three containers. During a drag or resize, it
 * fills the reused dragging container with the snapped times and the assignee under the bar. When
 * the bar's data object has no tooltip template, it fills the reused default container with name,
 * start, end and lead time. Otherwise it substitutes placeholders into the template, and parse,
 * parseCmd and the tt methods turn the template's tag markup into labels and lines in a new custom
 * container, sharing one GridBagConstraints object.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserArea;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.LinePainter;

/**
	 * A ForegroundBarToolTip describes the tooltips used in the Schedule Area
	 * when the mouse pointer hovers over a foreground bar in that area.
	 */
public class ForegroundBarToolTip
	extends SchedulingChartTooltipAddon {

	public static final String RCS_ID =
		"$Header: ForegroundBarToolTip.java 115.16 2005/05/06 18:59:57 devuser noship $";

	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

	/**
	 * The data source supplies assignee names, the date formatter, popup visibility and the spread
	 * table used to find the row under a dragged bar.
	 */
	public ForegroundBarToolTip( SchedulingChartDataSource dataSource ) {
		super();
		m_dataSource = dataSource;
	}


	/**
		 * Returns true if a ContextMenu is being popped up.
		 * @return true if a ContextMenu is being popped up
		 */
	public boolean isMenuPoppedUp() {
		// Delegates to the data source's event trailer, so it needs a data source that destroy has
		// not released.
		return(m_dataSource.getEventTrailer().isPopupVisible());
	}


	/**
                                 * Destroys the object.
                                 */
	public void destroy() {
	
		m_dataSource = null;
	
	
	}

	/**
	 * Returns the tooltip container for a foregroud bar.
	 * @param   iToolTipType - An Event code.
	 * @param   browserAttache - The related TimeBrowserAttache object.
	 * @return LWContainer - Tooltip container for a foregroud bar.
	 */
       	protected Container getTooltipContainer(int iToolTipType, TimeBrowserAttache browserAttache) {
 
		TimeBrowserArea region = (TimeBrowserArea)browserAttache.getRegion();
		ForegroundBar fg = (ForegroundBar)region.getObject();
		ForegroundDataObject obj = (ForegroundDataObject) ((MaterialNode)fg).getData();

		// The lead time is multiplied by 60000, so it is held in minutes: a lead time of 30 gives
		// 1,800,000 ms.
		long lead_ms = ((long)obj.getLeadTime()) * 60000L;

		try {

			DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
			int iLeadTimeWidth = obj.getLeadTime();
 		  	Date startTime = new Date(((MaterialBrowserObject)fg).getStartingTime());
 		  	Date endTime = new Date(((MaterialBrowserObject)fg).getEndingTime());
			// Working time is the span after the lead time, and IS_DRAGGING uses it to keep the
			// working duration while the bar moves: start 9:00, end 11:00 and lead 30 min give 90
			// min.
			long work_time_ms = endTime.getTime()-(startTime.getTime()+lead_ms);

 			// Formats the lead time as hours:minutes by padding the minutes with a leading 0 and
 			// keeping the last two characters: 125 gives "05" and so "2:05", while 70 gives "010",
 			// then "10" and "1:10".
 			String leadTimeMinute = "0"+(obj.getLeadTime() % 60);
 			String leadtime = "" + obj.getLeadTime()/60 + ":" +
 			leadTimeMinute.substring(leadTimeMinute.length()-2, leadTimeMinute.length());

 			String assigneeId = obj.getAssigneeId();
			int assigneeBOLoc = m_dataSource.findAssigneeBOLoc( assigneeId );
			// The value at index 0 for the assignee's location is used as the name in the default
			// and custom tooltips.
			String name = m_dataSource.getData( 0, assigneeBOLoc ).toString();

			// while the bar is being dragged (event 506) and dragging or resizing is allowed
			if ( iToolTipType == TimeBrowserMouseEvent.MOUSE_DRAGGED && ( obj.isDndEnabled() || obj.isResizingEnabled() ) ) {

			  	double dX = 0;
 			  	Date fgStartTime = new Date( fg.getStart() );
 			  	Date fgEndTime = new Date( fg.getEnd() );
			  	Date snapTime = new Date( fg.getStart() );

 				// Only the RESIZE_LEFT_SIDE, RESIZE_RIGHT_SIDE and IS_DRAGGING modes are handled. Any other
 				// mode keeps the bar's current start and end, and snaps to its start.
 				switch ( fg.getDragMode() ) {
 
					case ForegroundBarMoving.RESIZE_LEFT_SIDE:

						// The left edge of the region is turned into a time and snapped; the shown
						// start adds the lead time back, while the end stays at the saved ending
						// time.
						dX = ((TimeBrowserArea) browserAttache.getRegion()).getPosition().getX();

						snapTime = fg.convStartTimeToSnap( new Date( ((TimelineDisplay)browserAttache.
						getBrowser()).getManager().getTime(dX) ) );

						fgStartTime = new Date( snapTime.getTime() + lead_ms );
 						fgEndTime = endTime;
						break;
 
					case ForegroundBarMoving.RESIZE_RIGHT_SIDE:
						// The right edge, left x plus width, gives the new end; snapTime stays at
						// the saved starting time, and the shown start is that time plus the lead
						// time.
						dX = 
							((TimeBrowserArea) browserAttache.getRegion()).getPosition().getX();

						dX += ((TimeBrowserArea) browserAttache.getRegion()).getWidth();

						fgStartTime = startTime;
						snapTime = startTime;

						fgStartTime = new Date( fgStartTime.getTime() + lead_ms );

 						fgEndTime = fg.adjustToSnapTime( new Date( ((TimelineDisplay)browserAttache.getBrowser()).getManager().getTime(dX) ) );
						break;
					case ForegroundBarMoving.IS_DRAGGING:
						// Moving keeps the working duration: with lead 30 min and work 90 min, a
						// left edge snapping to 10:00 shows 10:30 to 12:00.
						dX = 
						((TimeBrowserArea) browserAttache.getRegion()).getPosition().getX();

						snapTime = fg.convStartTimeToSnap( new Date( ((TimelineDisplay)browserAttache.
						getBrowser()).getManager().getTime(dX) ) );

	 					fgStartTime = new Date( snapTime.getTime() + lead_ms );
						fgEndTime = new Date( fgStartTime.getTime() + work_time_ms);
 						break;
				} // end switch

				// The snap time is shown as a short time of day, while the bar's start and end go
				// through the data client's date-time formatter.
				String startTimeStr = df.format(snapTime);
				String fgStartTimeStr = m_dataSource.getSchedulingDataClient().getDateFormatter().convDateTimeToString(fgStartTime);
				String fgEndTimeStr = m_dataSource.getSchedulingDataClient().getDateFormatter().convDateTimeToString(fgEndTime);

				// The region's y picks the assignee row now under the bar, so while a bar is
				// dragged to another row this name can differ from the bar's own assignee.
				double Y = ((TimeBrowserArea) browserAttache.getRegion()).getY();
				String assigneeId1 = m_dataSource.getSchedulingDataClient().getSchedulingChartUi().
				getSpreadTable().findAssigneeId(Y);
			
				int assigneeBOLoc1 = m_dataSource.findAssigneeBOLoc( assigneeId1 );
				String name1 = m_dataSource.getData( 0, assigneeBOLoc1 ).toString();

				//Set Dragging layoutContainer
				draggingTooltipLayoutContainer.makeDraggingTooltip(name1, fgStartTimeStr, fgEndTimeStr, startTimeStr );
				
				// The same dragging container instance is returned on every drag event.
				return draggingLayoutContainer;

 			}

			String toolTip = obj.getTooltip();

			String startTimeStr = m_dataSource.getSchedulingDataClient().getDateFormatter().convDateTimeToString(startTime);
			String endTimeStr = m_dataSource.getSchedulingDataClient().getDateFormatter().convDateTimeToString(endTime);

			// A null, empty, single-space or literal "null" template counts as no template and
			// selects the default layout.
			if ( toolTip == null || toolTip.equals("") || toolTip.equals(" ") || toolTip.equalsIgnoreCase("null") ) {

				//Default tooltip layout container
				tooltipLayoutContainer.makeDefaultTooltip(name, startTimeStr, endTimeStr, leadtime );
				
				return defaultLayoutContainer;

			} else {

				// Every occurrence of each placeholder is replaced, so a template such as
				// "<LABEL>Owner</LABEL><VALUE>%name%</VALUE>" gets the assignee name as its VALUE
				// body.
				toolTip = replace(toolTip, "%name%", name);
				toolTip = replace(toolTip, "%start%", startTimeStr);
				toolTip = replace(toolTip, "%end%", endTimeStr);
				toolTip = replace(toolTip, "%leadtime%", leadtime);

			 	// A fresh custom container and constraints object are made for every templated
			 	// tooltip, so no components from an earlier call remain.
			 	customLayoutContainer = new LWContainer();
			 	customLayoutContainer.setLayout(new GridBagLayout());
			 	gbc = new GridBagConstraints();

			 	try {
			 		parse(toolTip);
			 	}
			 	catch (Exception e) {
			 		Util.out("ForegroundBarToolTip: Failed during parsing:" + toolTip );
			 		e.printStackTrace();
			 	}

			}

		} // end try
		catch (Exception e) {
			// Any other failure while reading the bar or its data leaves an empty custom container
			// to be returned.
			e.printStackTrace();
			customLayoutContainer = new LWContainer();
		}

		// Also reached after an exception above; in that case an empty container is returned.
		return customLayoutContainer;

	}

	/**
	 * Each pass replaces the first remaining occurrence until none is left: "%start%-%start%" with
	 * "9:00" gives "9:00-9:00".
	 */
	String replace(String toolTip, String pattern, String value) {
		int i = 0;
		while( (i=toolTip.indexOf( pattern )) >= 0 ) {
			toolTip = toolTip.substring(0, i) + value + toolTip.substring( i + pattern.length());
		}

		return toolTip;
	}


	/**
	 * Reads tags of the form <CMD attrs>body</CMD> from left to right; ind0 marks the end of the
	 * last closing tag handled, so sibling tags are taken in order.
	 */
	private void parse( String text ) {
		int ind0 = 0;
		Color[] colors = new Color[2];

		while( text.indexOf( "<", ind0 ) >= 0) {

			// The tag text runs from the next '<' up to the first '>' after ind0, and parseCmd
			// returns its first word as the command.
			String cmd  =  parseCmd( text.substring(text.indexOf( "<", ind0 ) +1, text.indexOf( ">", ind0 ) ), colors );
			String body = text.substring( text.indexOf( ">", ind0 ) +1, text.indexOf( "</" + cmd + ">", ind0 ) );

			// Adding cmd.length() + 3 skips the "</", the name and the ">": for "</LABEL>" that is
			// 8 characters.
			ind0 = text.indexOf( "</" + cmd + ">", ind0 ) + cmd.length() + 3;

			Object obj = null;

			// gbc is shared between elements. Only these fields and the ones the tt methods set
			// are renewed, so other values such as weightx carry over from the previous element.
			// A RELATIVE gridy places each component after the one before it.
			gbc.weighty = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridy = GridBagConstraints.RELATIVE;

			if ( cmd.equals("GROUP") )  obj = ttGroup(colors);
			if ( cmd.equals("LINE") )   obj = ttLine(colors);
			if ( cmd.equals("CENTER") ) obj = ttCenter( body, colors );
			if ( cmd.equals("LABEL") )  obj = ttLabel( body, colors );
			if ( cmd.equals("VALUE") )  obj = ttValue( body, colors );

			// An unknown command creates no component, but its body is still parsed below.
			if( obj != null ) customLayoutContainer.add((LWComponent)obj,gbc);

			// Nested tags in the body are added to the same custom container after this component,
			// not inside a GROUP container.
			parse( body );

		}
	}

	
	/**
	 * Splits the tag text on whitespace: the first word is the command, and fgColor= or bgColor=
	 * words set slot 0 or 1 of colors. The slots are cleared first, so colours never carry over
	 * from an earlier tag.
	 */
	private String parseCmd(String text, Color[] colors) {

		for (int i = 0; i < colors.length; i++) colors[i] = null;

		StringTokenizer st = new StringTokenizer(text);
		String[] sarr = new String[st.countTokens()];
		int i = 0;
		int ind1;
		int ind2;

		while ( st.hasMoreTokens() ) {
			sarr[i] = st.nextToken();
			if ( ( (ind1 = sarr[i].indexOf("fgColor=") ) >= 0 ) ) {
				ind1 += 8;
				ind2 = sarr[i].length();
				String temp = sarr[i].substring(ind1);
				// The number is decimal and read as 0xRRGGBB, so fgColor=16711680 gives red; a
				// non-numeric value throws NumberFormatException to the caller.
				colors[0] = new Color( Integer.parseInt( temp ) ); // 0 - foreground colour
			} else {
				if ( ( (ind1 = sarr[i].indexOf("bgColor=") ) >= 0 ) ) {
					ind1 += 8;
					String temp = sarr[i].substring(ind1);
					colors[1] = new Color( Integer.parseInt( temp ) ); // 1 - background colour of tooltip
				}
			}
			i++;
		}

		// An empty tag such as "<>" has no tokens, so this throws and the caller logs the failure.
		return sarr[0];

	}

	/**
	 * GROUP adds an empty container spanning the whole row, with a small internal height padding.
	 */
	private Object ttGroup( Color[] colors ) {
		Object obj = null;
		obj = new LWContainer();
		if ( colors[0] != null ) ((LWContainer)obj).setForeground(colors[0]);
		if ( colors[1] != null ) ((LWContainer)obj).setBackground(colors[1]);
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.ipady = 2;

		return obj;
	}

	/**
	 * LINE adds a container filled by a LinePainter across the full row; weightx 1 lets it take
	 * the spare width.
	 */
	private Object ttLine( Color[] colors ) {

		Object obj = null;
		obj = new LWContainer();
		((LWContainer)obj).setFill( new LinePainter(true,false) );
		if ( colors[0] != null ) ((LWContainer)obj).setForeground(colors[0]);
		if ( colors[1] != null ) ((LWContainer)obj).setBackground(colors[1]);
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.ipadx = 2;
		gbc.ipady = 0;
		gbc.insets = new Insets(1, 1, 1, 1);
		return obj;

	}

	private Object ttCenter( String text, Color[] colors  ) {

		Object obj = null;
		Font textFont = new Font("Dialog", Font.BOLD, 11);

		obj = new LWLabel();
		((LWLabel)obj).setText(text);
		((LWLabel)obj).setFont(textFont);
		if ( colors[0] != null ) ((LWLabel)obj).setForeground(colors[0]);
		if ( colors[1] != null ) ((LWLabel)obj).setBackground(colors[1]);
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.ipady = 2;
		gbc.insets = new Insets(0, 0, 0, 0);
		return obj;

	}

	/**
	 * LABEL appends a colon and places the text right-aligned in column 0 with no spare width, so
	 * it pairs with a VALUE in column 1.
	 */
	private Object ttLabel( String text, Color[] colors ) {

		Object obj = null;
		Font textFont = new Font("Dialog", Font.PLAIN, 10);
		LWLabel label = new LWLabel();
		label.setText(text + ":");
		label.setFont(textFont);
		if ( colors[0] != null ) label.setForeground(colors[0]); 
		if ( colors[1] != null ) label.setBackground(colors[1]);
		obj = label;
		gbc.gridwidth = 1;
		gbc.gridx = 0;
		gbc.weightx = 0;
		gbc.insets = new Insets(2, 7, 0, 7);
		gbc.ipadx = 8;
		gbc.ipady = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		return obj;

	}

	/**
	 * VALUE sits in column 1 and takes the spare width through weightx 1.
	 */
	private Object ttValue( String text, Color[] colors) {

		Object obj = null;
		Font textFont = new Font("Dialog", Font.BOLD, 11);

		LWLabel label = new LWLabel();
		label.setText(text);
		label.setFont(textFont);
		if ( colors[0] != null ) label.setForeground(colors[0]);
		if ( colors[1] != null ) label.setBackground(colors[1]);
		obj = label;
		gbc.gridwidth = 1;
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.ipadx = 8;
		gbc.ipady = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(2, 2, 2, 7);
		return obj;

	}

// default and dragging tooltip
	private LWContainer defaultLayoutContainer = new LWContainer();
	/**
	 * The default and dragging containers are created once and reused by every call; only the
	 * custom container is replaced.
	 */
	private LWContainer draggingLayoutContainer = new LWContainer();
	private LWContainer customLayoutContainer = new LWContainer();

	private TooltipLayoutContainer tooltipLayoutContainer = 
				new TooltipLayoutContainer( defaultLayoutContainer, false );
	private TooltipLayoutContainer draggingTooltipLayoutContainer = 
				new TooltipLayoutContainer( draggingLayoutContainer, true );

	private GridBagLayout gbl = new GridBagLayout();
	/**
	 * A new object is made for each templated tooltip and shared by all of its tags, so a tt
	 * method must set every field whose earlier value should not carry over.
	 */
	private GridBagConstraints gbc;
}
