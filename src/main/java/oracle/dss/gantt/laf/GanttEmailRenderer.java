package oracle.dss.gantt.laf;

/**
 * The Gantt chart for e-mail output: rendered as on a page, but without the background images of
 * the rows and the axis, which a mail reader would not load.
 */
public class GanttEmailRenderer extends GanttRenderer
{
    public boolean isEmail()
    {
        return true;
    }
}
