package oracle.dss.gridView;

/**
 * A grid view data listener that does nothing; listeners override what they hear.
 */
public class GridViewDataListenerAdapter implements GridViewDataListener
{
    public void viewHeaderDrillOut(HeaderDrillOutEvent e)
    {
    }

    public void viewDatabodyDrillOut(DatabodyDrillOutEvent e)
    {
    }
}
