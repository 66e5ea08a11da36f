package oracle.dss.gantt.resource;

import java.util.ListResourceBundle;

/**
 * Texts of the Gantt beans: the date patterns of the calendar axis by scale (_l for the major
 * scale, _s for the minor one), the title of the description column, and the descriptions of
 * tasks ({0} start, {1} finish, {2} percent complete; a variance also gives {2} actual start and
 * {3} actual finish); the tooltip joins the left and right labels.
 */
public class GanttBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            { "years_l", "yyyy" },
            { "years_s", "yy" },
            { "hy_l", "MMM yyyy" },
            { "hy_s", "MMM" },
            { "q_l", "MMM yyyy" },
            { "q_s", "MMM" },
            { "months_l", "MMMM yyyy" },
            { "months_s", "MMM" },
            { "weeks_l", "d MMM yyyy" },
            { "weeks_s", "d MMM" },
            { "days_l", "d MMM yyyy" },
            { "days_s", "d" },
            { "desc_title", "Description" },
            { "tooltip_fmt", "{0} {1}" },
            { "norm_fmt", "Task from {0} to {1}" },
            { "normprog_fmt", "Task from {0} to {1}, {2}% complete" },
            { "sum_fmt", "Summary task from {0} to {1}" },
            { "milestn_fmt", "Milestone on {0}" },
            { "variance_fmt", "Planned from {0} to {1}, actual from {2} to {3}" },
        };
    }
}
