package oracle.dss.gridView.gui;

import oracle.dss.crosstab.UICrosstab;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.table.UITable;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class FormatsPanel extends javax.swing.JPanel
{
    protected int m_gridView;

    public FormatsPanel()
    {
    }

    public FormatsPanel(UITable uITable)
    {
    }

    public FormatsPanel(UICrosstab uICrosstab)
    {
    }

    public RulesPanel getStoplightRulesPanel(UIGridView uIGridView, Discriminator discriminator)
    {
        return null;
    }

    public Discriminator getSelectionDisc()
    {
        return null;
    }
}
