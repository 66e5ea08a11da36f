// Stand-in for oracle.ewt.lwAWT.LWList, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** A scrolling list of strings. */
public class LWList extends LWComponent implements ItemSelectable
{
  private final DefaultListModel _model = new DefaultListModel();
  private final JList _list = new JList(_model);
  private ItemListener _listeners;

  public LWList()
  {
    this(4, false);
  }

  public LWList(int rows)
  {
    this(rows, false);
  }

  public LWList(int rows, boolean multipleMode)
  {
    super(new BorderLayout());
    _list.setVisibleRowCount(rows);
    _list.setSelectionMode(multipleMode ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                        : ListSelectionModel.SINGLE_SELECTION);
    add(new JScrollPane(_list), BorderLayout.CENTER);
    _list.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        ItemListener l = _listeners;
        if (e.getValueIsAdjusting() || l == null)
          return;
        int index = _list.getSelectedIndex();
        l.itemStateChanged(new ItemEvent(LWList.this, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index),
                                         index < 0 ? ItemEvent.DESELECTED : ItemEvent.SELECTED));
      }
    });
  }

  public void add(String item)
  {
    _model.addElement(item);
  }

  public void addItem(String item)
  {
    add(item);
  }

  public void removeAll()
  {
    _model.removeAllElements();
  }

  public int getItemCount()
  {
    return _model.getSize();
  }

  public String getItem(int index)
  {
    return (String)_model.getElementAt(index);
  }

  public String getSelectedItem()
  {
    return (String)_list.getSelectedValue();
  }

  public int getSelectedIndex()
  {
    return _list.getSelectedIndex();
  }

  /** Selects the item; in multiple mode it is added to the selection. */
  public void select(int index)
  {
    if (_list.getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
      _list.addSelectionInterval(index, index);
    else
      _list.setSelectedIndex(index);
  }

  public Object[] getSelectedObjects()
  {
    return _list.getSelectedValues();
  }

  public synchronized void addItemListener(ItemListener l)
  {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeItemListener(ItemListener l)
  {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  public void setMultipleMode(boolean multiple)
  {
    _list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                    : ListSelectionModel.SINGLE_SELECTION);
  }

  public void deselectAll()
  {
    _list.clearSelection();
  }

  /** Inserts an item at index (at the end when index is -1 or past it). */
  public void addItem(String item, int index)
  {
    if (index < 0 || index > _model.size())
      _model.addElement(item);
    else
      _model.insertElementAt(item, index);
  }

  /** Removes the first item equal to the text. */
  public void remove(String item)
  {
    _model.removeElement(item);
  }

  public String[] getItems()
  {
    String[] items = new String[_model.size()];
    for (int i = 0; i < items.length; i++)
      items[i] = (String)_model.elementAt(i);
    return items;
  }


  public boolean isIndexSelected(int index)
  {
    return _list.isSelectedIndex(index);
  }

  public boolean isMultipleMode()
  {
    return _list.getSelectionMode() != ListSelectionModel.SINGLE_SELECTION;
  }

  public int[] getSelectedIndexes()
  {
    return _list.getSelectedIndices();
  }

  public void delItem(int index)
  {
    _model.removeElementAt(index);
  }

  /** Told when an item is double-clicked or Enter is pressed; the command is the item's text. */
  public synchronized void addActionListener(java.awt.event.ActionListener l)
  {
    if (_actionListeners == null)
    {
      _list.addMouseListener(new java.awt.event.MouseAdapter()
      {
        public void mouseClicked(java.awt.event.MouseEvent e)
        {
          if (e.getClickCount() == 2)
            _fireAction(e.getModifiers());
        }
      });
      _list.addKeyListener(new java.awt.event.KeyAdapter()
      {
        public void keyPressed(java.awt.event.KeyEvent e)
        {
          if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
            _fireAction(e.getModifiers());
        }
      });
    }
    _actionListeners = AWTEventMulticaster.add(_actionListeners, l);
  }

  public synchronized void removeActionListener(java.awt.event.ActionListener l)
  {
    _actionListeners = AWTEventMulticaster.remove(_actionListeners, l);
  }

  private java.awt.event.ActionListener _actionListeners;

  private void _fireAction(int modifiers)
  {
    java.awt.event.ActionListener l = _actionListeners;
    if (l != null && getSelectedIndex() >= 0)
      l.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED,
                                                       getSelectedItem(), modifiers));
  }

  /** Scrolls the list so that the item at index shows. */
  public void makeVisible(int index)
  {
    _list.ensureIndexIsVisible(index);
  }
}
