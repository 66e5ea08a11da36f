// Stand-in for oracle.ewt.color.ColorChoice, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.color;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A swatch of the selected colour; a click opens a palette (and a "More..." chooser) to pick
 * another. A colour the user picks is told to property change listeners as "selectedColor";
 * setSelectedColor() from code tells no one.
 */
public class ColorChoice extends LWComponent
{
  public static final String SELECTED_COLOR_PROPERTY = "selectedColor";

  private static final Color[] _PALETTE = {
    Color.black, Color.darkGray, Color.gray, Color.lightGray, Color.white, Color.red, Color.pink, Color.orange,
    Color.yellow, Color.green, Color.cyan, Color.blue, Color.magenta, new Color(128, 0, 0), new Color(0, 128, 0),
    new Color(0, 0, 128) };

  private Color _selected = Color.black;

  public ColorChoice()
  {
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        if (isEnabled())
          _showPalette();
      }
    });
  }

  public Color getSelectedColor()
  {
    return _selected;
  }

  public void setSelectedColor(Color color)
  {
    _selected = color;
    repaint();
  }

  /** Takes a colour as the user's pick and tells the listeners. */
  protected void userSelectedColor(Color color)
  {
    Color old = _selected;
    setSelectedColor(color);
    firePropertyChange(SELECTED_COLOR_PROPERTY, old, color);
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(48, 20);
  }

  public void paintInterior(Graphics g)
  {
    int w = getWidth(), h = getHeight();
    g.setColor(_selected == null ? getBackground() : _selected);
    g.fillRect(3, 3, w - 18, h - 6);
    g.setColor(Color.darkGray);
    g.drawRect(2, 2, w - 17, h - 5);
    int ax = w - 11, ay = h / 2 - 2;
    for (int i = 0; i < 4; i++)
      g.drawLine(ax + i, ay + i, ax + 6 - i, ay + i);
  }

  private void _showPalette()
  {
    final JPopupMenu popup = new JPopupMenu();
    JPanel grid = new JPanel(new GridLayout(0, 4, 2, 2));
    for (int i = 0; i < _PALETTE.length; i++)
    {
      final Color c = _PALETTE[i];
      JButton b = new JButton();
      b.setBackground(c);
      b.setPreferredSize(new Dimension(18, 18));
      b.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          popup.setVisible(false);
          userSelectedColor(c);
        }
      });
      grid.add(b);
    }
    popup.add(grid);
    JButton more = new JButton("More...");
    more.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        popup.setVisible(false);
        Color c = JColorChooser.showDialog(ColorChoice.this, null, _selected);
        if (c != null)
          userSelectedColor(c);
      }
    });
    popup.add(more);
    popup.show(this, 0, getHeight());
  }
}
