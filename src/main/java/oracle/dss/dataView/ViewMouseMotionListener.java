package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Marks a listener registered with a view's controller for mouse motion events on view components.
 */
public interface ViewMouseMotionListener extends EventListener
{
}
