// Stand-in for oracle.bali.jle.tool.InlineEditTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Edits an item in place: a double click on an item with an edit handler (or a release on an item that was
// not there when the mouse went down, i.e. one just created) lays the handler's editor over the item;
// Enter or leaving the editor commits (the value is put in the item's EDIT_DATA_KEY property), Escape cancels.
package oracle.bali.jle.tool;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class InlineEditTool extends BaseTool
{
  /** Item property holding the item's InlineEditHandler. */
  public static final Object INLINE_EDIT_HANDLER_KEY = "InlineEditTool.handler";

  private final EventPassthroughTool _passthrough;
  private LayoutItem _pressItem;
  private LayoutItem _editItem;
  private Component _editor;

  public InlineEditTool(EventPassthroughTool passthrough)
  {
    _passthrough = passthrough;
  }

  public static void setInlineEditHandler(LayoutItem item, InlineEditHandler handler)
  {
    item.putProperty(INLINE_EDIT_HANDLER_KEY, handler);
  }

  public static InlineEditHandler getInlineEditHandler(LayoutItem item)
  {
    Object h = item.getProperty(INLINE_EDIT_HANDLER_KEY);
    return h instanceof InlineEditHandler ? (InlineEditHandler)h : null;
  }

  public LayoutItem getEditItem() { return _editItem; }

  protected void processMousePressed(JLEEvent e)
  {
    _pressItem = getItemAt(e);
    if (_editItem != null && _pressItem != _editItem)
      commitEdit();
  }

  protected void processMouseReleased(JLEEvent e)
  {
    LayoutItem item = getItemAt(e);
    while (item != null && getInlineEditHandler(item) == null)
      item = item.getItemParent();
    if (item == null || item == _editItem)
      return;
    if (e.getClickCount() >= 2 || item != _pressItem)
      startEdit(item);
  }

  public void startEdit(LayoutItem item)
  {
    InlineEditHandler h = getInlineEditHandler(item);
    JLECanvas c = getCanvas();
    if (h == null || c == null)
      return;
    commitEdit();
    _editItem = item;
    _editor = h.createEditor(item);
    Rectangle r = c.contentToDevice(JLECanvas.absoluteBounds(item));
    _editor.setBounds(r.x, r.y, Math.max(r.width, 40), Math.max(r.height, 16));
    c.add(_editor, 0);
    _passthrough.setEnabled(true);
    if (_editor instanceof LWTextField)
      ((LWTextField)_editor).addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ev) { commitEdit(); }
      });
    _editor.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent ev)
      {
        if (ev.getKeyCode() == KeyEvent.VK_ESCAPE)
          cancelEdit();
      }
    });
    _editor.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent ev)
      {
        if (!ev.isTemporary())
          commitEdit();
      }
    });
    c.validate();
    _editor.requestFocus();
    c.repaint();
  }

  public void commitEdit()
  {
    if (_editItem == null)
      return;
    processInlineEditCommit(_editItem, getInlineEditHandler(_editItem));
  }

  /** Ends the edit of the item, handing the edited data to it (its EDIT_DATA_KEY property). */
  public void processInlineEditCommit(LayoutItem item, InlineEditHandler handler)
  {
    Object data = handler.getEditData(_editor);
    removeEditor();
    item.putProperty(InlineEditHandler.EDIT_DATA_KEY, data);
  }

  public void cancelEdit()
  {
    removeEditor();
  }

  private void removeEditor()
  {
    Component ed = _editor;
    _editItem = null;
    _editor = null;
    _passthrough.setEnabled(false);
    if (ed != null && ed.getParent() != null)
    {
      java.awt.Container p = ed.getParent();
      p.remove(ed);
      p.repaint();
    }
  }

  public void drop()
  {
    commitEdit();
    super.drop();
  }
}
