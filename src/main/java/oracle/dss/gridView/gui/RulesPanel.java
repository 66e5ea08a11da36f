package oracle.dss.gridView.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.bali.ewt.help.HelpProvider;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.DataAccess;

/**
 * The part of a format dialog that says which cells a format applies to: a list of conditions,
 * one per dimension (the members chosen on it, or any member), with a button that opens a member
 * dialog for the selected condition. Subclasses for each view type build the conditions from the
 * data and turn them into a discriminator.
 */
public abstract class RulesPanel extends JPanel implements ActionListener, PropertyChangeListener, ListDataListener
{
    protected UIGridView m_gridView;
    protected DataAccess dataAccess;
    protected ResourceBundle rBundle;
    /** The conditions, one ConditionElement per dimension, shown by conditionList. */
    protected Vector m_conditions = new Vector();
    protected ConditionList conditionList;
    protected JButton m_editButton;
    protected JComboBox m_measureBox;
    protected JRadioButton m_entireRowButton;
    protected JList m_selectedCellsList;
    protected MemberPanel m_memberPanel;
    protected String m_measureDim;
    protected Vector m_measureVector = new Vector();
    protected String m_currentMeasure;
    protected int m_measureIndex = -1;
    protected int m_valueIndex = -1;
    protected QDRDiscriminator m_qdrDisc;
    protected Discriminator m_valueDisc;
    protected boolean m_isTable;
    protected boolean m_isHeaderFormat;
    protected boolean hideValueCondition;
    protected String memberLabelType = "shortLabel";
    protected String dimLabelType = "shortLabel";
    protected HelpProvider m_helpProvider;
    private Discriminator m_initialDisc;
    private ConditionElement m_initialValueCondition;

    public RulesPanel()
    {
        super(new BorderLayout());
        updateResourceBundle(Locale.getDefault());
    }

    public RulesPanel(UIGridView gridView)
    {
        this(gridView, false);
    }

    public RulesPanel(UIGridView gridView, boolean header)
    {
        this();
        setGridView(gridView, header);
    }

    public RulesPanel(UIGridView gridView, Discriminator disc, ConditionElement valueCondition, boolean header)
    {
        this();
        setGridView(gridView, disc, valueCondition, header);
    }

    public RulesPanel(UIGridView gridView, Discriminator disc, Object valueCondition, boolean header)
    {
        this(gridView, disc, valueCondition instanceof ConditionElement ? (ConditionElement)valueCondition : null, header);
    }

    public void setGridView(UIGridView gridView, boolean header)
    {
        setGridView(gridView, null, (ConditionElement)null, header);
    }

    public void setGridView(UIGridView gridView, Discriminator disc, Object valueCondition, boolean header)
    {
        setGridView(gridView, disc, valueCondition instanceof ConditionElement ? (ConditionElement)valueCondition : null, header);
    }

    /**
     * Sets the view whose data the conditions are about; the panel is built again by _init.
     */
    public void setGridView(UIGridView gridView, Discriminator disc, ConditionElement valueCondition, boolean header)
    {
        m_gridView = gridView;
        m_isHeaderFormat = header;
        m_initialDisc = disc;
        m_initialValueCondition = valueCondition;
        if (gridView != null)
            updateResourceBundle(gridView.getLocale());
    }

    protected void updateResourceBundle(Locale locale)
    {
        try
        {
            rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle",
                                               locale == null ? Locale.getDefault() : locale);
        }
        catch (MissingResourceException e)
        {
            rBundle = null;
        }
    }

    /** The text of a bundle key, or the key when the bundle lacks it. */
    protected String getString(String key)
    {
        try
        {
            return rBundle == null ? key : rBundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }

    /**
     * Builds the panel: the condition list with its edit button, filled from the view's data and
     * from the discriminator given to the constructor.
     */
    public void _init()
    {
        removeAll();
        conditionList = new ConditionList();
        conditionList.getModel().addListDataListener(this);
        m_editButton = new JButton(getString("Edit..."));
        m_editButton.addActionListener(this);
        m_measureBox = new JComboBox();
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_editButton);
        add(new JScrollPane(conditionList), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        if (m_gridView != null && m_gridView.getModel() != null)
            setDataAccess(m_gridView.getModel().getDataAccess());
        if (m_initialDisc != null)
        {
            initFromDisc(m_initialDisc, m_initialValueCondition);
            conditionList.setListData(m_conditions);
        }
        processValueCondition();
    }

    /**
     * Sets the data the conditions are built from and sets the default conditions.
     */
    public void setDataAccess(DataAccess access)
    {
        dataAccess = access;
        if (access != null)
            setDefaultConditions();
    }

    public DataAccess getDataAccess()
    {
        return dataAccess;
    }

    /** Leaves out the value condition (the row that sets a measure value) when it is to be hidden. */
    public void processValueCondition()
    {
        if (hideValueCondition && m_valueIndex >= 0 && m_valueIndex < m_conditions.size())
        {
            m_conditions.removeElementAt(m_valueIndex);
            m_valueIndex = -1;
            if (conditionList != null)
                conditionList.setListData(m_conditions);
        }
    }

    public void hideValueCondition()
    {
        hideValueCondition = true;
        processValueCondition();
    }

    public String getMemberLabelType()
    {
        return memberLabelType;
    }

    /**
     * @param dimension a dimension name
     * @return the label of the dimension in the data, or the name when there is none
     */
    public String getLayerLabel(String dimension)
    {
        if (dataAccess == null || dimension == null)
            return dimension;
        try
        {
            for (int e = 0; e < dataAccess.getEdgeCount(); e++)
                for (int l = 0; l < dataAccess.getLayerCount(e); l++)
                    if (dimension.equals(dataAccess.getLayerMetadata(e, l, "dimName")))
                    {
                        Object label = dataAccess.getLayerMetadata(e, l, dimLabelType);
                        return label == null ? dimension : label.toString();
                    }
        }
        catch (Exception ex)
        {
            // the name is used
        }
        return dimension;
    }

    public void setHelpProvider(HelpProvider provider)
    {
        m_helpProvider = provider;
    }

    public void cleanUp()
    {
        if (m_memberPanel != null)
            m_memberPanel.cleanUp();
        if (conditionList != null)
            conditionList.getModel().removeListDataListener(this);
        dataAccess = null;
        m_gridView = null;
    }

    /** @return the selection that the conditions describe */
    public abstract Discriminator getDiscriminator();

    protected abstract void setDefaultConditions();

    protected abstract void initFromDisc(Discriminator disc, ConditionElement valueCondition);

    protected abstract String printCondition(ConditionElement element);

    protected abstract String getMemberLabel(String dimension, String member);

    /**
     * Sets the members chosen in the member dialog on the condition at idx.
     */
    protected void editDimensions(Vector members, int idx)
    {
        ConditionElement e = (ConditionElement)m_conditions.elementAt(idx);
        e.setData(members == null || members.isEmpty() ? null : members);
        conditionList.setElementAt(e, idx);
    }

    protected DimensionDialog createDimensionDialog(String title, String dimension, Object members, int idx,
                                                    boolean modal, boolean isTable)
    {
        return new DimensionDialog(title, dimension, members, idx, modal);
    }

    public void actionPerformed(ActionEvent e)
    {
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        if ("locale".equals(e.getPropertyName()) && e.getNewValue() instanceof Locale)
            updateResourceBundle((Locale)e.getNewValue());
    }

    public void intervalAdded(ListDataEvent e)    {m_editButton.setEnabled(conditionList.getListSize() > 0);}
    public void intervalRemoved(ListDataEvent e)  {m_editButton.setEnabled(conditionList.getListSize() > 0);}
    public void contentsChanged(ListDataEvent e)  {}

    /**
     * The list of conditions; each row shows a condition through printCondition and remembers
     * whether it was edited.
     */
    public class ConditionList extends JList
    {
        private final java.util.BitSet m_changed = new java.util.BitSet();

        public ConditionList()
        {
            setCellRenderer(new DefaultListCellRenderer()
            {
                public java.awt.Component getListCellRendererComponent(JList list, Object value, int index,
                                                                       boolean selected, boolean focus)
                {
                    Object text = value instanceof ConditionElement ? printCondition((ConditionElement)value) : value;
                    return super.getListCellRendererComponent(list, text, index, selected, focus);
                }
            });
        }

        public void setListData(Vector conditions)
        {
            m_changed.clear();
            super.setListData(conditions == null ? new Vector() : conditions);
        }

        public int getListSize()
        {
            return getModel().getSize();
        }

        public ConditionElement getCondition(int index)
        {
            return (ConditionElement)getModel().getElementAt(index);
        }

        public String getDimension(int index)
        {
            return getCondition(index).getDimension();
        }

        public Object getMemberData(int index)
        {
            return getCondition(index).getData();
        }

        public boolean isChanged(int index)
        {
            return m_changed.get(index);
        }

        /** Replaces the condition at the index and marks it edited. */
        public void setElementAt(ConditionElement element, int index)
        {
            m_conditions.setElementAt(element, index);
            int selected = getSelectedIndex();
            super.setListData(m_conditions);
            m_changed.set(index);
            setSelectedIndex(selected);
        }
    }

    /**
     * The dialog that chooses the members of one dimension for the condition at an index; OK
     * hands the chosen members to editDimensions.
     */
    public class DimensionDialog extends JDialog
    {
        private final int m_index;
        private final JList m_members;

        public DimensionDialog(String title, String dimension, Object members, int idx, boolean modal)
        {
            super((Frame)SwingUtilities.getAncestorOfClass(Frame.class, RulesPanel.this), title, modal);
            m_index = idx;
            Vector all = new Vector();
            if (members instanceof Vector)
                all.addAll((Vector)members);
            else if (members != null)
                all.add(members);
            m_members = new JList(all);
            if (!all.isEmpty())
                m_members.setSelectionInterval(0, all.size() - 1);
            JButton ok = new JButton(getString("OK"));
            ok.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    editDimensions(new Vector(java.util.Arrays.asList(m_members.getSelectedValues())), m_index);
                    dispose();
                }
            });
            JButton cancel = new JButton(getString("Cancel"));
            cancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    dispose();
                }
            });
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(ok);
            buttons.add(cancel);
            getContentPane().add(new JScrollPane(m_members), BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            pack();
        }
    }
}
