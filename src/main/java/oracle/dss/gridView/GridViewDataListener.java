package oracle.dss.gridView;

import java.util.EventListener;

/**
 * Hears the drill-out links that the user follows in a grid view.
 */
public interface GridViewDataListener extends EventListener
{
    public void viewHeaderDrillOut(HeaderDrillOutEvent e);

    public void viewDatabodyDrillOut(DatabodyDrillOutEvent e);
}
