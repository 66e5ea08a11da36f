package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Marks a listener registered with a view's controller for focus events on view components.
 */
public interface ViewFocusListener extends EventListener
{
}
