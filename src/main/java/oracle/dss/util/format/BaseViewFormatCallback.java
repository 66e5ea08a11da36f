package oracle.dss.util.format;

/**
 * Told by a view format when one of its settings changes, so that the view can redraw.
 */
public interface BaseViewFormatCallback
{
    /** The setting of the given id and name changed from oldValue to newValue. */
    public void formatChanged(int id, String name, Object oldValue, Object newValue);
}
