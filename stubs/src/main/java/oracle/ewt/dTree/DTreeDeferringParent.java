// Stand-in for oracle.ewt.dTree.DTreeDeferringParent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Dimension;
import java.awt.Image;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * A parent whose children stand for the items of a OneDDataSource; a child manager makes them
 * (through the item factory) only when they are needed.
 */
public class DTreeDeferringParent extends DTreeSimpleParent
{
  private final OneDDataSource _source;
  private DTreeItemFactory _factory;
  private DTreeChildManager _manager;

  protected DTreeDeferringParent(String text, Image icon, OneDDataSource source, DTreeItemFactory factory)
  {
    super(text, icon);
    _source = source;
    _factory = factory;
    if (source != null)
      source.addDataSourceListener(new OneDDataSourceListener()
      {
        public void itemsAdded(OneDDataSourceEvent e) { _dataChanged(); }
        public void itemsRemoved(OneDDataSourceEvent e) { _dataChanged(); }
        public void invalidateItems(OneDDataSourceEvent e) { _dataChanged(); }
      });
  }

  public OneDDataSource getDataSource()
  {
    return _source;
  }

  public DTreeItemFactory getItemFactory()
  {
    if (_factory == null && getParent() instanceof DTreeDeferringParent)
      return ((DTreeDeferringParent)getParent()).getItemFactory();
    return _factory;
  }

  /** The data source's item behind the child at the index. */
  public Object getChildData(int index)
  {
    return _source.getData(index);
  }

  protected DTreeChildManager createChildManager()
  {
    return new DTreeSparseChildManager(this);
  }

  protected synchronized DTreeChildManager getChildManager()
  {
    if (_manager == null)
      _manager = createChildManager();
    return _manager;
  }

  /** Height of one child row, for children not yet sized. */
  protected int getChildHeight()
  {
    DTree tree = getTree();
    return (tree == null) ? 18 : tree.getFontMetrics(tree.getFont() == null ? new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12) : tree.getFont()).getHeight() + 2;
  }

  public int getItemCount()
  {
    return (_source == null) ? 0 : _source.getItemCount();
  }

  /** The child at the index; null past the last child (callers ask for item 0 of an empty root). */
  public DTreeItem getItem(int index)
  {
    if (index < 0)
      throw new ArrayIndexOutOfBoundsException(index);
    if (index >= getItemCount())
      return null;
    return getChildManager().getItem(index);
  }

  public boolean isExpandable()
  {
    return getItemCount() > 0;
  }

  protected int getChildrenXOffset(int indent)
  {
    return getChildManager().getChildrenXOffset(indent);
  }

  protected int getChildrenYOffset(int itemHeight)
  {
    return getChildManager().getChildrenYOffset(itemHeight);
  }

  public void layout(int x, int y)
  {
    setX(x);
    setY(y);
    Dimension d = getSize();
    int width = d.width, height = d.height;
    if (isExpanded())
    {
      DTreeChildManager m = getChildManager();
      int cy = y + m.getChildrenYOffset(d.height);
      for (int i = 0; i < getItemCount(); i++)
      {
        DTreeItem item = getItem(i);
        item.layout(m.getChildX(i), cy);
        cy += item.getSubTreeHeight();
        width = Math.max(width, item.getSubTreeX() + item.getSubTreeWidth() - x);
      }
      height = Math.max(height, cy - y);
    }
    setSubTreeWidth(width);
    setSubTreeHeight(height);
  }

  public DTreeItem getItemAt(int x, int y)
  {
    if (y >= 0 && y < getSize().height && !isTreeRoot())
      return this;
    if (!isExpanded())
      return null;
    return getChildManager().getItemAt(x + getSubTreeX(), y + getSubTreeY());
  }

  private void _dataChanged()
  {
    getChildManager().reset();
    DTree tree = getTree();
    if (tree != null)
      tree.invalidateCanvas();
  }

  /** Called when the item for the child at index has been made; a subclass may act on it. */
  public void itemAdded(DTreeItem item, int index)
  {
  }
}
