// Stand-in for oracle.ewt.layout.GroupBoxContainer, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWContainer;

/** A group box whose title is a component (a label or a check box) and whose body is another component. */
public class GroupBoxContainer extends LWContainer
{
  private static final int _PAD = 6;
  private static final int _TITLE_X = 8;

  private final Component _title;
  private final Component _content;

  public GroupBoxContainer(Component title, Component content)
  {
    _title = title;
    _content = content;
    setLayout(new GroupBoxLayout());
    if (title != null)
      add(title);
    if (content != null)
      add(content);
  }

  public Component getTitleComponent()
  {
    return _title;
  }

  public Component getContent()
  {
    return _content;
  }

  private Dimension _titleSize()
  {
    return (_title == null) ? new Dimension(0, 0) : _title.getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    int top = _titleSize().height / 2;
    int w = getWidth(), h = getHeight();
    g.setColor(Color.gray);
    g.drawRect(0, top, w - 2, h - top - 2);
    g.setColor(Color.white);
    g.drawRect(1, top + 1, w - 2, h - top - 2);
    if (_title != null)
    {
      g.setColor(getBackground() == null ? Color.lightGray : getBackground());
      g.fillRect(_TITLE_X - 2, 0, _titleSize().width + 4, _titleSize().height);
    }
  }

  /** The title at the top left over the frame line, the content inside the frame below it. */
  private class GroupBoxLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Dimension t = _titleSize();
      Dimension c = (_content == null) ? new Dimension(0, 0) : _content.getPreferredSize();
      return new Dimension(Math.max(t.width + 2 * _TITLE_X, c.width + 2 * _PAD), t.height + c.height + _PAD);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
      Dimension t = _titleSize();
      if (_title != null)
        _title.setBounds(_TITLE_X, 0, Math.min(t.width, Math.max(0, getWidth() - 2 * _TITLE_X)), t.height);
      if (_content != null)
        _content.setBounds(_PAD, t.height, Math.max(0, getWidth() - 2 * _PAD), Math.max(0, getHeight() - t.height - _PAD));
    }
  }
}
