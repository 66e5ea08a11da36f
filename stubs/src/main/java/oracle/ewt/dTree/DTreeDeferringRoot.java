// Stand-in for oracle.ewt.dTree.DTreeDeferringRoot, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Image;

import oracle.ewt.dataSource.OneDDataSource;

/** The root of a tree whose first level comes from a OneDDataSource through an item factory. */
public class DTreeDeferringRoot extends DTreeDeferringParent implements DTreeRootItem
{
  public DTreeDeferringRoot(String text, Image icon, OneDDataSource source, DTreeItemFactory factory)
  {
    super(text, icon, source, factory);
  }
}
