// Stand-in for oracle.ewt.lwAWT.LWDataSourceList, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

/** A list showing the items of a OneDDataSource, kept up to date with it. */
public class LWDataSourceList extends LWComponent
{
  private final OneDDataSource _source;
  private final JList _list;

  public LWDataSourceList(final OneDDataSource source)
  {
    super(new BorderLayout());
    _source = source;
    final AbstractListModel model = new AbstractListModel()
    {
      public int getSize()
      {
        return _source.getItemCount();
      }

      public Object getElementAt(int i)
      {
        return _source.getData(i);
      }
    };
    _list = new JList(model);
    add(new JScrollPane(_list), BorderLayout.CENTER);
    source.addDataSourceListener(new OneDDataSourceListener()
    {
      public void itemsAdded(OneDDataSourceEvent e) { _list.setModel(model); _list.revalidate(); _list.repaint(); }
      public void itemsRemoved(OneDDataSourceEvent e) { _list.setModel(model); _list.revalidate(); _list.repaint(); }
      public void invalidateItems(OneDDataSourceEvent e) { _list.repaint(); }
    });
  }

  public OneDDataSource getDataSource()
  {
    return _source;
  }

  public int getSelectedIndex()
  {
    return _list.getSelectedIndex();
  }

  public void select(int index)
  {
    _list.setSelectedIndex(index);
  }

  /** Told when an item is double-clicked or Enter is pressed on it; the command is the item. */
  public void addActionListener(final java.awt.event.ActionListener l)
  {
    _list.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(java.awt.event.MouseEvent e)
      {
        if (e.getClickCount() == 2 && _list.getSelectedIndex() >= 0)
          l.actionPerformed(new java.awt.event.ActionEvent(LWDataSourceList.this, java.awt.event.ActionEvent.ACTION_PERFORMED,
                                                           String.valueOf(_list.getSelectedValue())));
      }
    });
    _list.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyPressed(java.awt.event.KeyEvent e)
      {
        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && _list.getSelectedIndex() >= 0)
          l.actionPerformed(new java.awt.event.ActionEvent(LWDataSourceList.this, java.awt.event.ActionEvent.ACTION_PERFORMED,
                                                           String.valueOf(_list.getSelectedValue())));
      }
    });
  }
}
