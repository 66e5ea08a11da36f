/*
 * A Vector of overlapping foreground bars that also records the earliest starting time and the
 * latest ending time among them. addOverlappedFgBar widens those bounds before appending each bar,
 * and destroy removes the bars.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.promise.ReferenceException;

public class OverlappedFgBar extends Vector {

	public static final String RCS_ID =
		"$Header: OverlappedFgBar.java 115.1 2004/08/26 01:54:16 devuser noship $";

	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

	/**
	 * Both bounds start at 0 and are only ever widened; removing bars does not recalculate them.
	 */
	private long m_earliestStartTime;
	private long m_latestEndTime;

	/**
	 * Starting and ending times are read through the bar's MaterialBrowserObject view.
	 */
	public void addOverlappedFgBar( ForegroundBar overlappedFgBar ) throws ReferenceException {

		if ( ( ( MaterialBrowserObject ) overlappedFgBar ).getStartingTime() < m_earliestStartTime ) {
			m_earliestStartTime = ( ( MaterialBrowserObject ) overlappedFgBar ).getStartingTime();
		}

		if ( ( ( MaterialBrowserObject ) overlappedFgBar ).getEndingTime() > m_latestEndTime ) {
			m_latestEndTime = ( ( MaterialBrowserObject ) overlappedFgBar ).getEndingTime();
		}

		addElement( ( Object ) overlappedFgBar );
	}

	public void destroy() {
		removeAllElements();
	}
}
