package oracle.dss.gantt.format;

import java.util.Date;

import oracle.cabo.share.nls.LocaleContext;
import oracle.dss.gantt.InvalidScaleException;

/**
 * Formats the dates of the Gantt chart's calendar axis: the label of a date at a scale (major or
 * minor row), with the format patterns kept per scale.
 */
public interface GanttDateFormatter
{
    /**
     * The label of a date on the calendar axis.
     * @param index the position of the label in its row
     * @param scale the time scale (GanttConstants.Y to D)
     * @param isMajor whether the label is in the major (upper) row
     */
    public String format(Date date, int index, int scale, boolean isMajor, LocaleContext context, boolean isThaiGregorian)
        throws InvalidScaleException;

    public void setMajorScaleFormatPatterns(int scale, String[] patterns) throws InvalidScaleException;

    public String[] getMajorScaleFormatPatterns(int scale) throws InvalidScaleException;

    public void setMinorScaleFormatPatterns(int scale, String[] patterns) throws InvalidScaleException;

    public String[] getMinorScaleFormatPatterns(int scale) throws InvalidScaleException;
}
