// Stand-in for oracle.ewt.scrolling.scrollBox.ScrollBox, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import oracle.ewt.lwAWT.LWContainer;
import java.awt.event.AdjustmentListener;

/** A view port onto one content component, with scroll bars shown as needed, always, or never. */
public class ScrollBox extends LWContainer
{
  public static final int BAR_AS_NEEDED = 0;
  public static final int BAR_ALWAYS = 1;
  public static final int BAR_NEVER = 2;

  private final JScrollPane _pane = new JScrollPane();
  private Component _content;

  public ScrollBox()
  {
    this(null, BAR_AS_NEEDED, BAR_AS_NEEDED);
  }

  public ScrollBox(Component content, int hBarPolicy, int vBarPolicy)
  {
    super(new BorderLayout());
    _pane.setHorizontalScrollBarPolicy(hBarPolicy == BAR_ALWAYS ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS
                                       : hBarPolicy == BAR_NEVER ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
                                       : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    _pane.setVerticalScrollBarPolicy(vBarPolicy == BAR_ALWAYS ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS
                                     : vBarPolicy == BAR_NEVER ? ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER
                                     : ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    _pane.setBorder(null);
    super.add(_pane, BorderLayout.CENTER, -1);
    if (content != null)
      setContent(content);
  }

  public void setContent(Component content)
  {
    _content = content;
    _pane.setViewportView(content);
    validate();
  }

  public Component getContent()
  {
    return _content;
  }

  public Point getScrollPosition()
  {
    return _pane.getViewport().getViewPosition();
  }

  public void setScrollPosition(int x, int y)
  {
    _pane.getViewport().setViewPosition(new Point(x, y));
  }

  public Dimension getViewPortSize()
  {
    return _pane.getViewport().getExtentSize();
  }

  public void setHLineIncrement(int i) { _pane.getHorizontalScrollBar().setUnitIncrement(i); }
  public void setVLineIncrement(int i) { _pane.getVerticalScrollBar().setUnitIncrement(i); }
  public void setHPageIncrement(int i) { _pane.getHorizontalScrollBar().setBlockIncrement(i); }
  public void setVPageIncrement(int i) { _pane.getVerticalScrollBar().setBlockIncrement(i); }
  public int getVPageIncrement() { return _pane.getVerticalScrollBar().getBlockIncrement(); }

  /** BAR_AS_NEEDED, BAR_ALWAYS or BAR_NEVER for the horizontal bar. */
  public void setHDisplayPolicy(int policy)
  {
    _pane.setHorizontalScrollBarPolicy(policy == BAR_ALWAYS ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS
                                       : policy == BAR_NEVER ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
                                       : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }

  public void setVDisplayPolicy(int policy)
  {
    _pane.setVerticalScrollBarPolicy(policy == BAR_ALWAYS ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS
                                     : policy == BAR_NEVER ? ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER
                                     : ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
  }

  public void addHAdjustmentListener(AdjustmentListener l)
  {
    _pane.getHorizontalScrollBar().addAdjustmentListener(l);
  }

  public void removeHAdjustmentListener(AdjustmentListener l)
  {
    _pane.getHorizontalScrollBar().removeAdjustmentListener(l);
  }

  public void addVAdjustmentListener(AdjustmentListener l)
  {
    _pane.getVerticalScrollBar().addAdjustmentListener(l);
  }

  public void removeVAdjustmentListener(AdjustmentListener l)
  {
    _pane.getVerticalScrollBar().removeAdjustmentListener(l);
  }

  /** A box around the content, with scroll bars as needed. */
  public ScrollBox(Component content)
  {
    this(content, BAR_AS_NEEDED, BAR_AS_NEEDED);
  }

  /** The size of the content being scrolled. */
  public Dimension getContentSize()
  {
    Component c = getContent();
    if (c == null)
      return new Dimension(0, 0);
    Dimension d = c.getSize();
    return (d.width > 0 || d.height > 0) ? d : c.getPreferredSize();
  }
}
