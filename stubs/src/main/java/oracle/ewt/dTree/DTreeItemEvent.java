// Stand-in for oracle.ewt.dTree.DTreeItemEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

/** An item being activated, expanded or collapsed. */
public class DTreeItemEvent extends DTreeEvent
{
  public static final int ITEM_ACTIVATE = 2200;
  public static final int ITEM_EXPANDING = 2201;
  public static final int ITEM_EXPANDED = 2202;
  public static final int ITEM_COLLAPSING = 2203;
  public static final int ITEM_COLLAPSED = 2204;

  private final DTreeItem _item;

  public DTreeItemEvent(DTree source, int id, DTreeItem item)
  {
    super(source, id);
    _item = item;
  }

  public DTreeItem getItem()
  {
    return _item;
  }
}
