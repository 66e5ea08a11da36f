package oracle.dss.gridView.gui;

import oracle.bali.ewt.help.HelpProvider;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.util.QDR;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class RulesPanel extends javax.swing.JPanel
{
    protected QDR dataAccess;
    protected int m_measureDim;
    protected int m_measureBox;
    protected int m_valueDisc;
    protected int m_conditions;
    protected int m_currentMeasure;
    protected int m_qdrDisc;
    protected int conditionList;
    protected int m_editButton;
    protected int m_isTable;
    protected int rBundle;
    protected int m_isHeaderFormat;
    protected int m_valueIndex;
    protected int m_memberPanel;
    protected int hideValueCondition;
    protected int m_measureIndex;
    protected int memberLabelType;
    protected int m_measureVector;
    protected int m_entireRowButton;
    protected int m_selectedCellsList;
    protected int dimLabelType;
    private HelpProvider m_helpProvider;

    public RulesPanel()
    {
    }

    public RulesPanel(UIGridView uIGridView)
    {
    }

    public RulesPanel(UIGridView uIGridView, boolean b)
    {
    }

    public RulesPanel(UIGridView uIGridView, Discriminator discriminator, ConditionElement conditionElement, boolean b)
    {
    }

    public RulesPanel(UIGridView uIGridView, Discriminator discriminator, Object objectValue, boolean b)
    {
    }

    public void _init()
    {
    }

    public void processValueCondition()
    {
    }

    public String getMemberLabelType()
    {
        return null;
    }

    public int getLayerLabel(String stringValue)
    {
        return 0;
    }

    public void cleanUp()
    {
    }

    public void setGridView(UIGridView uIGridView, boolean b)
    {
    }

    public void setGridView(UIGridView uIGridView, Discriminator discriminator, ConditionElement conditionElement, boolean b)
    {
    }

    public void hideValueCondition()
    {
    }

    public void setHelpProvider(HelpProvider helpProvider)
    {
        m_helpProvider = helpProvider;
    }

    public Discriminator getDiscriminator()
    {
        return null;
    }

    public void setGridView(UIGridView uIGridView, Discriminator discriminator, Object objectValue, boolean b)
    {
    }
}
