// Stand-in for oracle.ewt.lwAWT.LWDataSourceChoice, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

public class LWDataSourceChoice extends LWComponent
{
  private static long sTypeAheadDelay = 1000;

  /** How long, in milliseconds, typed characters add up to one search in a choice list. */
  public static void setDefaultTypeAheadDelay(long delay)
  {
    sTypeAheadDelay = delay;
  }


  private LWDataSourceList _dsList;
  private int _selected = -1;
  private java.awt.event.ItemListener _itemListeners;

  /** A choice showing the items of the data source in its drop-down list. */
  public LWDataSourceChoice(oracle.ewt.dataSource.OneDDataSource source)
  {
    _dsList = new LWDataSourceList(source);
  }

  public LWDataSourceChoice()
  {
  }

  /** The drop-down list of the choice. */
  public LWDataSourceList getList()
  {
    return _dsList;
  }

  public String getItem(int index)
  {
    if (_dsList == null || index < 0 || index >= _dsList.getDataSource().getItemCount())
      return null;
    Object o = _dsList.getDataSource().getData(index);
    return (o == null) ? null : o.toString();
  }

  public int getSelectedIndex()
  {
    return _selected;
  }

  public void select(int index)
  {
    _selected = index;
    if (_dsList != null)
      _dsList.select(index);
    repaint();
  }

  public synchronized void addItemListener(java.awt.event.ItemListener l)
  {
    _itemListeners = java.awt.AWTEventMulticaster.add(_itemListeners, l);
  }

  /** Tells the item listeners that the item was selected (1) or deselected (2). */
  protected void fireItemEvent(String item, int stateChange)
  {
    java.awt.event.ItemListener l = _itemListeners;
    if (l != null)
      l.itemStateChanged(new java.awt.event.ItemEvent(new java.awt.List(), java.awt.event.ItemEvent.ITEM_STATE_CHANGED, item, stateChange));
  }
}
