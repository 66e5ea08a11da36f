// Stand-in for the outside UI toolkit's oracle.bali.ewt.chooser.font.FontPane: a panel to choose a
// font name, size, style buttons (bold, italic, underline, strikethrough), alignment buttons, font
// and background colours, with room for an extra component below. Written from its callers.
package oracle.bali.ewt.chooser.font;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import oracle.bali.ewt.chooser.color.ColorChoice;

public class FontPane extends JPanel
{
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_UNDERLINE = 4;
    public static final int STYLE_STRIKETHROUGH = 8;
    public static final int ALIGN_LEFT = 2;
    public static final int ALIGN_CENTER = 4;
    public static final int ALIGN_RIGHT = 8;
    public static final int ALIGN_JUSTIFY = 0x10;
    public static final int COLOR_FONT = 1;
    public static final int COLOR_BACKGROUND = 2;

    private final JComboBox m_name;
    private final JComboBox m_size = new JComboBox(new Object[] { "8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "36" });
    private final JToggleButton[] m_style = { new JToggleButton("B"), new JToggleButton("I"), new JToggleButton("U"), new JToggleButton("S") };
    private final JToggleButton[] m_align = { new JToggleButton("L"), new JToggleButton("C"), new JToggleButton("R"), new JToggleButton("J") };
    private final ColorChoice m_fontColor = new ColorChoice();
    private final ColorChoice m_backgroundColor = new ColorChoice();
    private final JPanel m_extra = new JPanel(new BorderLayout());
    private int m_styleMask = STYLE_BOLD | STYLE_ITALIC | STYLE_UNDERLINE;
    private int m_alignmentMask = ALIGN_LEFT | ALIGN_CENTER | ALIGN_RIGHT;
    private int m_colorMask = COLOR_FONT | COLOR_BACKGROUND;

    public FontPane()
    {
        super(new BorderLayout(4, 4));
        String[] names = GraphicsEnvironment.isHeadless() ? new String[] { "Dialog", "Serif", "SansSerif", "Monospaced" }
                                                          : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        m_name = new JComboBox(names);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(m_name);
        top.add(m_size);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < m_style.length; i++)
            buttons.add(m_style[i]);
        for (int i = 0; i < m_align.length; i++)
            buttons.add(m_align[i]);
        buttons.add(new JLabel("A"));
        buttons.add(m_fontColor);
        buttons.add(m_backgroundColor);
        JPanel north = new JPanel(new BorderLayout());
        north.add(top, BorderLayout.NORTH);
        north.add(buttons, BorderLayout.SOUTH);
        add(north, BorderLayout.NORTH);
        add(m_extra, BorderLayout.CENTER);
        applyMasks();
    }

    private void applyMasks()
    {
        for (int i = 0; i < m_style.length; i++)
            m_style[i].setVisible((m_styleMask & (1 << i)) != 0);
        for (int i = 0; i < m_align.length; i++)
            m_align[i].setVisible((m_alignmentMask & (2 << i)) != 0);
        m_fontColor.setVisible((m_colorMask & COLOR_FONT) != 0);
        m_backgroundColor.setVisible((m_colorMask & COLOR_BACKGROUND) != 0);
    }

    public ColorChoice getFontColorChoice()
    {
        return m_fontColor;
    }

    public ColorChoice getFontBackgroundColorChoice()
    {
        return m_backgroundColor;
    }

    /** Puts a component below the font settings. */
    public void setExtraComponent(Component c)
    {
        m_extra.removeAll();
        if (c != null)
            m_extra.add(c, BorderLayout.CENTER);
        m_extra.revalidate();
    }

    public int getStyleButtonMask()
    {
        return m_styleMask;
    }

    public int getAlignmentButtonMask()
    {
        return m_alignmentMask;
    }

    public int getColorComponentMask()
    {
        return m_colorMask;
    }

}
