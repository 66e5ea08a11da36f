// Stand-in for oracle.ewt.dTree.DTreeDeferredParent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import oracle.ewt.dataSource.OneDDataSource;

/** A deferring parent that was itself made on demand for its parent; it uses its parent's item factory. */
public class DTreeDeferredParent extends DTreeDeferringParent
{
  public DTreeDeferredParent(OneDDataSource source)
  {
    super(null, null, source, null);
  }
}
