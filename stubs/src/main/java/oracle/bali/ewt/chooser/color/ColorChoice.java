// Stand-in for the outside UI toolkit's oracle.bali.ewt.chooser.color.ColorChoice: a button
// showing the selected colour that drops down a palette of colours. Written from its callers.
package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import oracle.bali.ewt.model.TwoDModel;

public class ColorChoice extends JButton
{
    public static final String PROPERTY_SELECTED_COLOR = "selectedColor";

    private Color m_selected;
    private TwoDModel m_palette = ColorGrid.getColorPalette(2);
    private TwoDModel m_custom;
    private boolean m_editAllowed;
    private final ColorPalettePane m_pane = new ColorPalettePane(this);
    private final JPopupMenu m_popup = new JPopupMenu();

    public ColorChoice()
    {
        setPreferredSize(new Dimension(40, 22));
        m_popup.add(m_pane);
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_pane.rebuild();
                m_popup.show(ColorChoice.this, 0, getHeight());
            }
        });
    }

    public Color getSelectedColor()
    {
        return m_selected;
    }

    public void setSelectedColor(Color color)
    {
        setSelectedColor(color, true);
    }

    /** Selects the colour; a property change is fired when it changed and fireEvent is true. */
    public void setSelectedColor(Color color, boolean fireEvent)
    {
        Color old = m_selected;
        m_selected = color;
        m_popup.setVisible(false);
        repaint();
        if (fireEvent && (old == null ? color != null : !old.equals(color)))
            firePropertyChange(PROPERTY_SELECTED_COLOR, old, color);
    }

    public void setColorPalette(TwoDModel palette)
    {
        m_palette = palette;
    }

    public TwoDModel getColorPalette()
    {
        return m_palette;
    }

    public void setCustomColorPalette(TwoDModel palette)
    {
        m_custom = palette;
    }

    public TwoDModel getCustomColorPalette()
    {
        return m_custom;
    }

    public void setEditAllowed(boolean allowed)
    {
        m_editAllowed = allowed;
    }

    public ColorPalettePane getColorPalettePane()
    {
        return m_pane;
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        g.setColor(m_selected == null ? getBackground() : m_selected);
        g.fillRect(5, 5, getWidth() - 10, getHeight() - 10);
        g.setColor(Color.gray);
        g.drawRect(5, 5, getWidth() - 11, getHeight() - 11);
    }
}
