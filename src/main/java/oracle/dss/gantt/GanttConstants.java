package oracle.dss.gantt;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 * The names of the Gantt beans' attributes, and the time scales of the calendar: years (Y),
 * half years (HY), quarters (Q), months (M), weeks (W) and days (D), in the order of the scale
 * names "years" to "days".
 */
public interface GanttConstants extends UIConstants
{
    public static final int Y = 0;
    public static final int HY = 1;
    public static final int Q = 2;
    public static final int M = 3;
    public static final int W = 4;
    public static final int D = 5;

    public static final AttributeKey MAJORSCALE_ATTR = AttributeKey.getAttributeKey("majorScale");
    public static final AttributeKey MINORSCALE_ATTR = AttributeKey.getAttributeKey("minorScale");
    public static final AttributeKey STARTTIME_ATTR = AttributeKey.getAttributeKey("startTime");
    public static final AttributeKey ENDTIME_ATTR = AttributeKey.getAttributeKey("endTime");
    public static final AttributeKey AUTOSCALE_ATTR = AttributeKey.getAttributeKey("autoScale");
    public static final AttributeKey IMAGEWIDTH_ATTR = AttributeKey.getAttributeKey("imageWidth");
    public static final AttributeKey MAX_IMAGE_SIZE_ATTR = AttributeKey.getAttributeKey("maxImageSize");
    public static final AttributeKey DATEFORMATTER_ATTR = AttributeKey.getAttributeKey("dateFormatter");
    public static final AttributeKey DATE_FORMAT_ATTR = AttributeKey.getAttributeKey("dateFormat");
    public static final AttributeKey MARKERMAP_ATTR = AttributeKey.getAttributeKey("markerMap");
    public static final AttributeKey TASKTYPEMAP_ATTR = AttributeKey.getAttributeKey("taskTypeMap");
    public static final AttributeKey NONWORK_DAYS_OF_WEEK_ATTR = AttributeKey.getAttributeKey("nonWorkDaysOfWeek");
    public static final AttributeKey NONWORK_DAYS_ATTR = AttributeKey.getAttributeKey("nonWorkDays");
    public static final AttributeKey FIRST_MONTH_ATTR = AttributeKey.getAttributeKey("firstMonth");
    public static final AttributeKey FIRST_DAY_OF_WEEK_ATTR = AttributeKey.getAttributeKey("firstDayOfWeek");
    public static final AttributeKey GANTT_IMAGE_PATH_ATTR = AttributeKey.getAttributeKey("ganttImagePath");
    public static final AttributeKey GANTT_IMAGE_URI_ATTR = AttributeKey.getAttributeKey("ganttImageURI");
    public static final AttributeKey SHOW_TOOLTIPS_ATTR = AttributeKey.getAttributeKey("showTooltips");
    public static final AttributeKey SHOW_DEPENDENCIES_ATTR = AttributeKey.getAttributeKey("showDependencies");
    public static final AttributeKey SHOW_CURRENT_DATE_ATTR = AttributeKey.getAttributeKey("showCurrentDate");
    public static final AttributeKey DESCRIPTION_CHILDREN_ATTR = AttributeKey.getAttributeKey("descriptionChildren");
    public static final AttributeKey DESCRIPTION_CHILDREN_VISIBLE_ATTR = AttributeKey.getAttributeKey("descriptionChildrenVisible");
    /** The tasks' bars and lines the Gantt renderer hands to the image bean. */
    public static final AttributeKey LINES_ATTR = AttributeKey.getAttributeKey("lines");
    /** Whether a Thai locale shows the Gregorian calendar (the default) rather than the Buddhist one. */
    public static final AttributeKey THAI_CALENDAR_GREGORIAN = AttributeKey.getAttributeKey("thaiCalendarGregorian");
}
