// Stand-in for oracle.ewt.dataSource.OneDDataSourceListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

import java.util.EventListener;

/** Told when items of a OneDDataSource are added, removed or changed. */
public interface OneDDataSourceListener extends EventListener
{
  public void itemsAdded(OneDDataSourceEvent event);

  public void itemsRemoved(OneDDataSourceEvent event);

  public void invalidateItems(OneDDataSourceEvent event);
}
