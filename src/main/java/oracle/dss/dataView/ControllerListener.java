package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Listens for the selection of view components.
 */
public interface ControllerListener extends EventListener
{
    public void componentSelecting(SelectEvent e);

    public void componentSelected(SelectEvent e);
}
