// Stand-in for oracle.ewt.shuttle.Shuttle, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.shuttle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;

/**
 * Two lists side by side: the "from" picker with the items one may choose, the "to" picker with
 * the chosen ones, and between them buttons that move the selected (or all) items across and
 * back. When reordering is allowed and the "to" picker can reorder, buttons beside it move its
 * selection up and down.
 */
public class Shuttle extends LWContainer
{
  private ToMultiItemPicker _from;
  private ToMultiItemPicker _to;
  private Component _fromHeader;
  private Component _toHeader;
  private boolean _reorderingAllowed = true;
  private final Vector _listeners = new Vector();

  private final LWButton _move = new LWButton(">");
  private final LWButton _moveAll = new LWButton(">>");
  private final LWButton _remove = new LWButton("<");
  private final LWButton _removeAll = new LWButton("<<");
  private final LWButton _up = new LWButton("^");
  private final LWButton _down = new LWButton("v");

  private final ItemListener _selectionWatcher = new ItemListener()
  {
    public void itemStateChanged(ItemEvent e)
    {
      forceButtonRefresh();
    }
  };

  private final ActionListener _doubleClick = new ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == _from)
        moveSelected();
      else if (e.getSource() == _to)
        removeSelected();
    }
  };

  public Shuttle()
  {
    super(new GridBagLayout());
    _move.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveSelected();
      }
    });
    _moveAll.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveAll();
      }
    });
    _remove.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        removeSelected();
      }
    });
    _removeAll.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _removeAllItems();
      }
    });
    _up.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _reorder(true);
      }
    });
    _down.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _reorder(false);
      }
    });
    _layout();
  }

  public ToMultiItemPicker getFromPicker()
  {
    return _from;
  }

  public void setFromPicker(ToMultiItemPicker picker)
  {
    _unhook(_from);
    _from = picker;
    _hook(picker);
    _layout();
  }

  public ToMultiItemPicker getToPicker()
  {
    return _to;
  }

  public void setToPicker(ToMultiItemPicker picker)
  {
    _unhook(_to);
    _to = picker;
    _hook(picker);
    _layout();
  }

  public void setFromHeader(Component header)
  {
    _fromHeader = header;
    _layout();
  }

  public void setToHeader(Component header)
  {
    _toHeader = header;
    _layout();
  }

  public void setReorderingAllowed(boolean allowed)
  {
    _reorderingAllowed = allowed;
    _layout();
  }

  public boolean isReorderingAllowed()
  {
    return _reorderingAllowed;
  }

  public void addShuttleListener(ShuttleListener l)
  {
    _listeners.addElement(l);
  }

  public void removeShuttleListener(ShuttleListener l)
  {
    _listeners.removeElement(l);
  }

  /** Enables each button by whether it has something to do now. */
  public void forceButtonRefresh()
  {
    _move.setEnabled(_from != null && _from.isItemSelected());
    _moveAll.setEnabled(_from != null && _from.isSelectableItemPresent());
    _remove.setEnabled(_to != null && _to.isItemSelected());
    _removeAll.setEnabled(_to != null && _to.isSelectableItemPresent());
    _up.setEnabled(_to != null && _to.isSelectionUpwardlyMobile());
    _down.setEnabled(_to != null && _to.isSelectionDownwardlyMobile());
  }

  /** Moves the selected items of the "from" picker into the "to" picker. */
  public void moveSelected()
  {
    _transfer(_from, _to, _from == null ? null : _from.getSelectedItems(), false, ShuttleEvent.ITEMS_MOVED);
  }

  public void moveAll()
  {
    _transfer(_from, _to, _from == null ? null : _from.getAllSelectableItems(), true, ShuttleEvent.ITEMS_MOVED);
  }

  /** Takes the selected items of the "to" picker back into the "from" picker. */
  public void removeSelected()
  {
    _transfer(_to, _from, _to == null ? null : _to.getSelectedItems(), false, ShuttleEvent.ITEMS_REMOVED);
  }

  private void _removeAllItems()
  {
    _transfer(_to, _from, _to == null ? null : _to.getAllSelectableItems(), true, ShuttleEvent.ITEMS_REMOVED);
  }

  private void _transfer(ToMultiItemPicker source, ToMultiItemPicker target, Transferable[] items, boolean all, int id)
  {
    if (source == null || target == null || !_has(items))
      return;
    if (!target.canAcceptFlavors(source.getSupportedDataFlavors()))
      return;
    if (!target.addSelectedItems(items))
      return;
    if (all)
      source.removeAllSelectableItems();
    else
      source.removeSelectedItems();
    _fire(new ShuttleEvent(this, id, items));
    forceButtonRefresh();
  }

  private void _reorder(boolean up)
  {
    if (_to == null || !_to.isReorderable())
      return;
    if (up ? !_to.isSelectionUpwardlyMobile() : !_to.isSelectionDownwardlyMobile())
      return;
    if (up)
      _to.moveSelectionUp();
    else
      _to.moveSelectionDown();
    _fire(new ShuttleEvent(this, ShuttleEvent.ITEMS_REORDERED, null));
    forceButtonRefresh();
  }

  private void _fire(ShuttleEvent e)
  {
    for (int i = 0; i < _listeners.size(); i++)
    {
      ShuttleListener l = (ShuttleListener)_listeners.elementAt(i);
      switch (e.getID())
      {
        case ShuttleEvent.ITEMS_MOVED: l.shuttleItemsMoved(e); break;
        case ShuttleEvent.ITEMS_REMOVED: l.shuttleItemsRemoved(e); break;
        default: l.shuttleItemsReordered(e); break;
      }
    }
  }

  private static boolean _has(Transferable[] items)
  {
    return items != null && items.length > 0;
  }

  private void _hook(ToMultiItemPicker picker)
  {
    if (picker == null)
      return;
    picker.addItemListener(_selectionWatcher);
    picker.addActionListener(_doubleClick);
  }

  private void _unhook(ToMultiItemPicker picker)
  {
    if (picker == null)
      return;
    picker.removeItemListener(_selectionWatcher);
    picker.removeActionListener(_doubleClick);
  }

  /** Headers on the first row; pickers with the move buttons between them (and reorder buttons) below. */
  private void _layout()
  {
    removeAll();
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    c.gridy = 0;
    if (_fromHeader != null)
    {
      c.gridx = 0;
      add(_fromHeader, c);
    }
    if (_toHeader != null)
    {
      c.gridx = 2;
      add(_toHeader, c);
    }
    c.gridy = 1;
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1;
    c.weighty = 1;
    if (_from != null)
    {
      c.gridx = 0;
      add(_from.getComponent(), c);
    }
    if (_to != null)
    {
      c.gridx = 2;
      add(_to.getComponent(), c);
    }
    c.weightx = 0;
    c.weighty = 0;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    LWContainer moves = new LWContainer(new GridLayout(0, 1, 0, 4));
    moves.add(_move);
    moves.add(_moveAll);
    moves.add(_remove);
    moves.add(_removeAll);
    c.gridx = 1;
    add(moves, c);
    if (_reorderingAllowed && _to != null && _to.isReorderable())
    {
      LWContainer order = new LWContainer(new GridLayout(0, 1, 0, 4));
      order.add(_up);
      order.add(_down);
      c.gridx = 3;
      add(order, c);
    }
    forceButtonRefresh();
    invalidate();
    validate();
  }
}
