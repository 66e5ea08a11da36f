// Stand-in for oracle.ewt.dTree.DTreeRootItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** The item at the top of a DTree; it is not shown itself, its children are the first level. */
public interface DTreeRootItem extends DTreeItem
{
}
