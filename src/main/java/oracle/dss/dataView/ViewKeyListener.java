package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Marks a listener registered with a view's controller for key events on view components.
 */
public interface ViewKeyListener extends EventListener
{
}
