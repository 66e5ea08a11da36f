package oracle.dss.gridView.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.discriminator.Discriminator;

/**
 * The panel that lists the formats of a grid view: the user adds a format on the current
 * selection, or removes one. Subclasses for each view type make the rules panels that say which
 * cells a format applies to, and read the selection of the view.
 */
public abstract class FormatsPanel extends JPanel
{
    protected UIGridView m_gridView;
    protected DefaultListModel m_formats = new DefaultListModel();
    protected JList m_formatList = new JList(m_formats);

    public FormatsPanel(UIGridView gridView)
    {
        super(new BorderLayout());
        m_gridView = gridView;
        JButton add = new JButton("New");
        add.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addFormatOnSelection();
            }
        });
        JButton remove = new JButton("Delete");
        remove.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                removeSelectedFormat();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(add);
        buttons.add(remove);
        add(new JScrollPane(m_formatList), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        refresh();
    }

    /** Lists the formats of the view's format model. */
    public void refresh()
    {
        m_formats.clear();
        FormatModel model = m_gridView == null ? null : m_gridView.getFormatModel();
        if (model == null)
            return;
        List l = model.getFormatList(FormatModel.ALL);
        for (int i = 0; i < l.size(); i++)
            m_formats.addElement(l.get(i));
    }

    /** Adds a data body format on the cells selected in the view. */
    protected void addFormatOnSelection()
    {
        FormatModel model = m_gridView == null ? null : m_gridView.getFormatModel();
        if (model == null)
            return;
        UIFormat f = model.createSelectionFormat();
        f.setDiscriminator(getSelectionDisc());
        model.applyFormat(f);
        refresh();
    }

    protected void removeSelectedFormat()
    {
        FormatModel model = m_gridView == null ? null : m_gridView.getFormatModel();
        int i = m_formatList.getSelectedIndex();
        if (model == null || i < 0)
            return;
        List l = model.getFormatList(FormatModel.ALL);
        model.removeFormat(l, i);
        refresh();
    }

    public void cleanUp()
    {
        m_formats.clear();
        m_gridView = null;
    }

    /** The discriminator of the cells selected in the view. */
    protected abstract Discriminator getSelectionDisc();

    protected abstract RulesPanel getRulesPanel(UIGridView gridView);

    protected abstract RulesPanel getRulesPanel(UIGridView gridView, boolean header);

    protected abstract RulesPanel getRulesPanel(UIGridView gridView, Discriminator disc, ConditionElement valueCondition, boolean header);

    protected abstract RulesPanel getStoplightRulesPanel(UIGridView gridView, Discriminator disc);
}
