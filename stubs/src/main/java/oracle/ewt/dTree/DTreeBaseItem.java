// Stands in for oracle.ewt.dTree.DTreeBaseItem, a type of the oracle.ewt UI toolkit (outside code, no Maven artifact):
// a tree item that is also accessible. Only the members the project calls.
package oracle.ewt.dTree;

public interface DTreeBaseItem extends DTreeItem, javax.accessibility.Accessible
{
}
