package oracle.dss.gridView.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * The part of a format dialog that shows a style on a small sample table (row labels and sample
 * numbers), so the user sees the font, colours and alignment being chosen.
 */
public class StylePanel extends JPanel
{
    /** The sample cells; column 0 holds the row labels, which come from the bundle. */
    static final Object[][] sample = {{"", "1,234", "5,678"}, {"", "2,345", "6,789"},
                                      {"", "3,456", "7,890"}, {"", "4,567", "8,901"}};

    ResourceBundle rBundle;
    TableCellRenderer m_sampleTableCellRender;
    private ViewStyle m_style = new ViewStyle();
    private final SampleTable m_table;

    public StylePanel()
    {
        this(Locale.getDefault());
    }

    public StylePanel(Locale locale)
    {
        super(new BorderLayout());
        try
        {
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", locale);
        }
        catch (MissingResourceException e)
        {
            rBundle = new java.util.ListResourceBundle()
            {
                protected Object[][] getContents()
                {
                    return new Object[][]{{"Row1", "Row 1"}, {"Row2", "Row 2"}, {"Row3", "Row 3"}, {"Row4", "Row 4"}};
                }
            };
        }
        m_sampleTableCellRender = new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                           boolean focus, int row, int column)
            {
                super.getTableCellRendererComponent(table, value, false, false, row, column);
                setFont(m_style.getFont());
                setForeground(m_style.getForeground());
                setBackground(m_style.getBackground());
                setHorizontalAlignment(column == 0 ? LEFT : m_style.getHorizontalAlignment());
                return this;
            }
        };
        m_table = new SampleTable(this, new SampleTableModel(this));
        add(m_table, BorderLayout.CENTER);
    }

    public ViewStyle getViewStyle()
    {
        return m_style;
    }

    /** Shows the style on the sample. */
    public void setViewStyle(ViewStyle style)
    {
        m_style = style == null ? new ViewStyle() : style;
        m_table.repaint();
    }
}
