/*
 * Paints the timeline background, but only over the part of the requested rectangle that lies
 * inside the in-memory date range, which is reached through the painter properties'
 * SchedulingTimelineManager. After clipping x and w to that range, it fills the span one pixel
 * line at a time. It uses the visible Range's color inside the range's bounds and the background
 * color elsewhere, and dims both when the paint state marks the component disabled. The
 * orientation from the properties decides whether the lines are vertical (0, 1) or horizontal (2,
 * 3).
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Color;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeline.FlatTickPainter;
import oracle.apps.fnd.gantt.timeline.Range;
import oracle.apps.fnd.util.graphics.ColorUtils;
import oracle.apps.jtf.schedulingChart.common.DateRangeController;
import oracle.ewt.painter.PaintContext;

public class SchedulingChartTickPainter extends FlatTickPainter
{
    public static final String RCS_ID =
            "$Header: SchedulingChartTickPainter.java 115.5 2004/08/26 01:55:05 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");


    /**
     * If the tick painter draws on a timeline, the timeline properties and range should
     * be passed in the paint data.
     */
    public void paint(PaintContext paintData,
                      Graphics g,
                      int x,
                      int y,
                      int w,
                      int h) {

        // don't paint if pane is not in proper date range
        SchedulingChartTickPainterProperties props = (SchedulingChartTickPainterProperties)
                                                    paintData.getPaintData("Painter Properties");
        // The properties must carry a SchedulingTimelineManager, or this cast throws.
        SchedulingTimelineManager timelineMgr = (SchedulingTimelineManager) props.getTimelineManager();
        DateRangeController dateRngCtrl = timelineMgr.getDateRangeController();
        long rngStart = dateRngCtrl.getInMemoryRange().getStart();
        long rngEnd = dateRngCtrl.getInMemoryRange().getEnd();
        // The in-memory range ends are converted to pixel positions on the timeline and truncated
        // to int.
        int startPos = (int) timelineMgr.getPosition(rngStart);
        int endPos = (int) timelineMgr.getPosition(rngEnd);
        int paintEndPos = x+w;

        // Painting is skipped when [x, x+w] misses [startPos, endPos]; for example, x=0 and w=50
        // with startPos=100 returns without drawing.
        if ((paintEndPos >= startPos && x <= endPos)){
            //"draw Outside Time Range
            if ((x < startPos) && (paintEndPos > startPos)) {
                // With x=80, w=100, startPos=100 and endPos=150, the left clip gives x=100 and
                // w=80, and the right clip then subtracts 180−150 from w, leaving pixels 100–150.
                w = paintEndPos - startPos;
                x = startPos;
            }
            if (paintEndPos > endPos) {
                w = w - (paintEndPos - endPos);
            }
        } else {
            return;
        }



        int orientation = 0;
        // _color wins when set; setting it to null falls back to the paint context's foreground.
        Color bgColor = (_color != null) ? _color : paintData.getPaintForeground();
        Range range = null;

        if (props != null) {
            orientation = props.getTimelineOrientation();
            range = props.getRange();
        }

        // get coordinates
        int begin = 0;
        int end = 0;

        // Orientations 0 and 1 span horizontally and 2 and 3 vertically, with 1 and 3 measuring
        // the length backward from x or y. Any other value leaves begin and end at 0, so nothing
        // is drawn.
        if (orientation == 0) {
            begin = x;
            end = begin + w;
        }
        else if (orientation == 1) {
            end = x;
            begin = end - w;
        }
        else if (orientation == 2) {
            begin = y;
            end = begin + h;
        }
        else if (orientation == 3) {
            end = y;
            begin = end - h;
        }

        // get range if present
        Color rngColor = null;
        int[] rngBounds = null;

        if ((range != null) && (range.isVisible())) {
            rngBounds = new int[2];
            // These positions come from the range's own manager, and the loop below treats both
            // ends as inclusive.
            rngBounds[0] = (int) range.getManager().getPosition(range.getStartingTime());
            rngBounds[1] = (int) range.getManager().getPosition(range.getEndingTime());
            rngColor = range.getRangeColor(bgColor);
        }

        // paint state bit 1 marks a disabled state
        boolean isDisabled = ((paintData.getPaintState() & 1) != 0);

        // get colors
        if (isDisabled) {
            bgColor = ColorUtils.getDisabledColor(bgColor);

            if (rngBounds != null) {
                rngColor = ColorUtils.getDisabledColor(rngColor);
            }
        }
        // fill array with background color between start and ending points
        for (int i = 0; i < end - begin; i++) {
            // draw range color
            if ((rngBounds != null) && (i + begin >= rngBounds[0]) && (i + begin <= rngBounds[1])) {
                g.setColor(rngColor);
            }
            else {
                g.setColor(bgColor);
            }

            // draw background
            if ((orientation != 0) &&
                (orientation != 1)) {
                // Orientations 2 and 3 draw one horizontal line across the width per row, while 0
                // and 1 draw one vertical line down the height per column.
                g.drawLine(x, begin + i, x + w - 1, begin + i);
            }
            else { // orientation 0 or 1
                g.drawLine(begin + i, y, begin + i, y + h - 1);
            }
        }
    }

    /**
     * Starts as the TimeBrowser default background, and setColor replaces it.
     */
    private Color _color = TimeBrowser.DEFAULT_BACKGROUND;

    /**
     * Sets the color for this tick painter.
     */
    public void setColor(Color c)
    {
        _color = c;
    }
};
