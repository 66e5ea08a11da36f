package oracle.dss.dataView;

import java.util.EventListener;

/**
 * Marks a listener registered with a view's model for changes in the view's data.
 */
public interface DataListener extends EventListener
{
}
