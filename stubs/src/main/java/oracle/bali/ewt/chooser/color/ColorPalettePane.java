// Stand-in for the outside UI toolkit's colour palette pane (the drop-down of a ColorChoice):
// a grid of colour swatches, optional custom colours and an edit button. Written from its callers.
package oracle.bali.ewt.chooser.color;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

import oracle.bali.ewt.model.TwoDModel;

public class ColorPalettePane extends JPanel
{
    private final ColorChoice m_choice;
    private final JPanel m_grid = new JPanel();
    private final JPanel m_custom = new JPanel();
    private final JButton m_edit = new JButton("Edit...");

    ColorPalettePane(ColorChoice choice)
    {
        super(new BorderLayout(2, 2));
        m_choice = choice;
        add(m_grid, BorderLayout.NORTH);
        add(m_custom, BorderLayout.CENTER);
        add(m_edit, BorderLayout.SOUTH);
        m_custom.setVisible(false);
        m_edit.setVisible(false);
        m_edit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Color c = JColorChooser.showDialog(ColorPalettePane.this, "Color", m_choice.getSelectedColor());
                if (c != null)
                    m_choice.setSelectedColor(c, true);
            }
        });
    }

    void rebuild()
    {
        fill(m_grid, m_choice.getColorPalette());
        fill(m_custom, m_choice.getCustomColorPalette());
    }

    private void fill(JPanel panel, TwoDModel model)
    {
        panel.removeAll();
        if (model == null)
            return;
        panel.setLayout(new GridLayout(model.getRowCount(), model.getColumnCount(), 1, 1));
        for (int r = 0; r < model.getRowCount(); r++)
            for (int c = 0; c < model.getColumnCount(); c++)
                panel.add(swatch((Color)model.getData(c, r)));
        panel.revalidate();
    }

    private JButton swatch(final Color color)
    {
        JButton b = new JButton();
        b.setPreferredSize(new Dimension(14, 14));
        b.setBorder(BorderFactory.createLineBorder(Color.gray));
        b.setBackground(color == null ? Color.white : color);
        b.setEnabled(color != null);
        b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_choice.setSelectedColor(color, true);
            }
        });
        return b;
    }

    public void setCustomColorsVisible(boolean visible)
    {
        m_custom.setVisible(visible);
    }

    public void setEditVisible(boolean visible)
    {
        m_edit.setVisible(visible);
    }
}
