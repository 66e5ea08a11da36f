/*
 * Builds a Swing panel for choosing which dimension layers or members a conditional format applies
 * to, and turns the choice into a QDRDiscriminator. The constructors read the grid view's type and
 * any existing discriminator, then constructPanel reads each edge's layers from the view's
 * DataAccess into a combo box and, unless this is a table header format, adds "any"/"selected"
 * radio buttons and a shuttle between a source list and a target list. itemStateChanged keeps the
 * buttons, lists and shuttle in step with the combo and radio buttons. getDiscriminator and
 * getSelectedMembers read the result back, mapping target-list entries to layer names or member
 * values.
 */
package oracle.dss.gridView.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;

import lombok.SneakyThrows;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.shuttle.ListPicker;
import oracle.bali.ewt.shuttle.Shuttle;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.DataAccess;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.dimensionList.DataAccessDimensionModel;
import oracle.dss.util.dimensionList.DimListDataItem;
import oracle.dss.util.dimensionList.DimListDataModel;
import oracle.dss.util.dimensionList.DimensionList;

/**
 *  Implements a panel for setting the members to associate with 
 *  advanced-format conditional formats.
 */
public class MemberPanel extends JPanel implements ItemListener
{

	/**
	 * Shows table-mode entries, which are plain layer short names, by their string form, and
	 * crosstab entries, which are DimListDataItems, by their item text.
	 */
	class DimListCellRenderer extends DefaultListCellRenderer
  {
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
			Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if(m_isTable)
      {
				// setText runs after the superclass call so it replaces the label text the
				// superclass set, on the same component that is returned.
				setText(value.toString());
			}
			else
      {
				setText(((DimListDataItem) value).getText());
			}

			return c;
		}
	}

	/**
	 * Dimension list whose getModel answers with the panel's m_listModel once construction has
	 * finished.
	 */
	class MyDimensionList extends DimensionList
  {
		// false while the superclass constructor runs, so it sees its own model
		private boolean _flag;

		public MyDimensionList()
    {
			super();
			// The flag is set only after super() returns, so any getModel call made from the
			// superclass constructor goes to the superclass.
			_flag = true;
		}

		/**
		 * Returns the model for this object.
		 * @return the model of this object, <code>null</code> if no model has been set
		 */
		public ListModel getModel()
    {
			if(_flag)
				return m_listModel;
			else
				return super.getModel();
		}
	}

	/**
	 * Picker for the target list that drops items already present there, so moving the same member
	 * twice does not list it twice.
	 */
	class MyListPicker extends ListPicker
  {

		public MyListPicker(JList list)
    {
			super(list);
		}

		// Extracts the transferred object, used to detect duplicates.
		private Object getObject(Transferable transferable)
    {
			if(transferable != null)
      {
				DataFlavor[] dataFlavors = transferable.getTransferDataFlavors();
				if(dataFlavors != null)
        {
					// Returns the data of the first flavor that can be read; flavors that fail are
					// skipped, and null comes back when none work or the transferable is null.
					for(int j = 0; j < dataFlavors.length; ++j)
          {
						try
            {
							return transferable.getTransferData(dataFlavors[j]);
						}
						catch(UnsupportedFlavorException e)
            {
							// try next flavor
						}
						catch(IOException e)
            {
							// try next flavor
						}

					}
				}
			}
			return null;
		}

		private boolean contains(Object object)
    {
			if(object != null)
      {
				ListModel listModel = getList().getModel();
				for(int i = 0; i < listModel.getSize(); ++i)
        {
					// Matches with equals against every element of the target list's model; a null
					// object never counts as contained.
					if(object.equals(listModel.getElementAt(i)))
          {
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Adds the selected items to the target <code>JList</code>.  Duplicates
		 * are prevented.
		 */
		public boolean addSelectedItems(Transferable[] selectedItems)
    {
			// Collects only the transferables whose data is not yet in the target list, then hands
			// the filtered array to the superclass; with null input an empty array is passed on.
			Vector vector = new Vector();
			if(selectedItems != null)
      {
				for(int i = 0; i < selectedItems.length; ++i)
        {
					Object object = getObject(selectedItems[i]);
					if(!contains(object))
          {
						vector.add(selectedItems[i]);
					}
				}
			}
			selectedItems = (Transferable[]) vector.toArray(new Transferable[vector.size()]);
			return super.addSelectedItems(selectedItems);
		}
	}

	/**
	 * Stays false while JPanel's constructor runs and is set by these constructors, so setLocale
	 * can tell whether the panel's own state exists yet.
	 */
	private boolean m_bSuperCalled = false;
	private UIGridView m_gridView;
	private Locale m_locale = null;
	private ResourceBundle rBundle = null;
	private String m_strDimension;
	/**
	 * True when the grid view type is anything but 0; table mode skips edge 1 and lists layers
	 * instead of members.
	 */
	private boolean m_isTable = false;
	/**
	 * Values to preselect in the target list: member values in a crosstab, layer names in a table;
	 * null means nothing is preselected and "any" is chosen.
	 */
	private Vector m_initVector = null;
	private Vector m_selectedMembersVector = new Vector();
	private JComboBox m_dimensionCombo = null;
	private ButtonGroup m_buttonGroup = null;
	private JRadioButton m_anyButton = null;
	private JRadioButton m_selectedButton = null;
	private JPanel m_buttonPanel = null;
	private JList m_dimListFrom = null;
	private JList m_dimListTo = null;
	/**
	 * Shared with MyDimensionList.getModel, so replacing this field changes what every such list
	 * reports as its model.
	 */
	private DataAccessDimensionModel m_listModel = null;
	private ListPicker m_listPicker1 = null;
	private ListPicker m_listPicker2 = null;
	private Shuttle m_shuttle = null;
	private DimListCellRenderer m_cellRenderer = null;
	/**
	 * Layer names (dimName) in the same order as the short names shown in the combo box, so a
	 * combo index maps straight to a layer name.
	 */
	private Vector m_layerVector = null;
	private String m_strHelpContextID;
	/**
	 * Header formats in a table only pick a layer, so no radio buttons or shuttle are built for
	 * them.
	 */
	private boolean m_isHeaderFormat = true;

	/**
	 * Contructor.
	 *
	 */
	public MemberPanel(UIGridView gridView)
  {
		m_gridView = gridView;
		m_bSuperCalled = true;
		if(m_gridView != null)
    {
			m_locale = m_gridView.getLocale();
		}
		updateResourceBundle(m_locale);

		if(gridView.getViewType() == 0)
    {
			m_isTable = false;
		}
		else
    {
			m_isTable = true;
		}

		constructPanel();
	}

	/**
	 * Contructor.
	 * @param qdrDisc a QDRDiscriminator
	 */
	public MemberPanel(UIGridView gridView, QDRDiscriminator qdrDisc, boolean isHeaderFormat)
  {
		m_gridView = gridView;
		m_isHeaderFormat = isHeaderFormat;
		m_bSuperCalled = true;
		if(m_gridView != null)
    {
			m_locale = m_gridView.getLocale();
		}
		updateResourceBundle(m_locale);

		if(gridView.getViewType() == 0)
    {
			m_isTable = false;
		}
		else
    {
			m_isTable = true;
		}

		// With no discriminator the dimension stays null and constructPanel picks the combo's
		// current selection.
		if(qdrDisc != null)
    {
			QDR qdr = qdrDisc.getQDR();
			if(qdr.getTarget() != null)
      {
				m_strDimension = qdr.getTarget().getData().toString();
				if(!m_isTable)
        {
					// In a crosstab the selected members are the data of the QDR's member for the
					// target dimension.
					m_initVector = (Vector) qdr.getDimMember(m_strDimension).getData();
				}
				else if(!m_isHeaderFormat)
        {
					// A table data format holds its members in the target, not a dimension name.
					m_initVector = (Vector) qdr.getTarget().getData();
					// Clearing the dimension makes constructPanel take the combo's current
					// selection instead of looking up the target data as a name.
					m_strDimension = null;
				}
			}
		}
		constructPanel();
	}

	/**
	 * Updates the resource bundle and rebuilds the panel for the new locale.
	 */
	public void setLocale(Locale loc)
  {
		super.setLocale(loc);
		if(m_bSuperCalled == false)
    {
			// called before the constructor has run; ignore
			return;
		}
		// The panel is rebuilt from scratch so every label is read again from the new bundle;
		// m_initVector is reapplied to the new target list.
		m_locale = loc;
		updateResourceBundle(loc);
		constructPanel();
	}

	public void itemStateChanged(ItemEvent e)
  {
		if(e.getSource() == m_dimensionCombo)
    {
			// JComboBox sends one event for the deselected item and one for the selected one; both
			// read the current index, so each run reaches the same dimension.
			m_strDimension = m_layerVector.elementAt(m_dimensionCombo.getSelectedIndex()).toString();
			// Table header formats have no buttons or lists, so changing the layer is all there is
			// to do.
			if(m_isHeaderFormat && m_isTable)
      {

				return;
			}
			String[] formatArgs = new String[1];
			formatArgs[0] = getLayerLabel(m_strDimension, "dimShortName");
			String translatedText = rBundle.getString("AnyProduct");
			m_anyButton.setText(MessageFormat.format(StringUtils.stripMnemonic(translatedText), formatArgs));
			formatArgs[0] = getLayerLabel(m_strDimension, "dimShortPluralName");
			translatedText = rBundle.getString("SelectedProducts");
			m_selectedButton.setText(MessageFormat.format(StringUtils.stripMnemonic(translatedText), formatArgs));
			m_buttonPanel.setMinimumSize(m_buttonPanel.getPreferredSize());
			m_buttonPanel.setMaximumSize(m_buttonPanel.getPreferredSize());

			// In a table, the source list holds dimension names and does not depend on the combo.
			if(m_isTable)
      {
				return;
			}
			// For a crosstab, a new hierarchical, fully expanded member list for the chosen
			// dimension replaces the source list, and the target is emptied because its members
			// belong to the previous dimension.
			m_listModel = new DataAccessDimensionModel(m_gridView.getModel().getDataAccess(), null, m_strDimension, false);
			m_listModel.setHierarchical(true);
			m_dimListFrom = new MyDimensionList();
			m_dimListFrom.setModel(m_listModel);
			((DimensionList) m_dimListFrom).setContextIconVisible(true);
			((DimensionList) m_dimListFrom).doExpandAll();
			m_dimListFrom.repaint();
			((DefaultListModel) m_dimListTo.getModel()).removeAllElements();
			m_dimListTo.repaint();

			m_listPicker1 = new ListPicker(m_dimListFrom);
			m_shuttle.setFromPicker(m_listPicker1);
			// The new lists and shuttle take the same enabled state as the rest of the chooser,
			// following the "selected" button.
			m_dimListFrom.setEnabled(m_selectedButton.isSelected());
			m_dimListTo.setEnabled(m_selectedButton.isSelected());
			m_shuttle.setEnabled(m_selectedButton.isSelected());
		}
		else if(e.getSource() == m_anyButton)
    {
			// The event's selected or deselected state is not checked; any event from a button
			// applies that button's fixed state.
			m_dimListFrom.setEnabled(false);
			m_dimListTo.setEnabled(false);
			m_shuttle.setEnabled(false);
		}
		else if(e.getSource() == m_selectedButton)
    {
			m_dimListFrom.setEnabled(true);
			m_dimListTo.setEnabled(true);
			m_shuttle.setEnabled(true);
		}
	}

	/**
	 * Constructs the panel.
	 */
	private void constructPanel()
  {
		// Clearing the panel lets setLocale call this again without duplicating components.
		removeAll();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		String translatedText = null;

		// add some space between top of property sheet and this panel
		add(Box.createVerticalStrut(5));
		// Short names shown in the combo box, filled in step with m_layerVector so both share
		// indices.
		Vector data = new Vector();

		try
    {

			DataAccess gdSource = (m_gridView.getModel()).getDataAccess();
			m_layerVector = new Vector();
			// add dimension names to combo box
			for(int dim = 0; dim < gdSource.getEdgeCount(); ++dim)
      {

				// Table mode leaves out edge 1, so its layers appear neither in the combo nor in
				// the table source list.
				if(m_isTable && dim == 1)
        {
					continue;
				}

				int iLayerCount = gdSource.getLayerCount(dim);
				for(int layer = 0; layer < iLayerCount; ++layer)
        {
					Object dimObj = gdSource.getLayerMetadata(dim, layer, "dimShortName");
					data.addElement(dimObj);
					dimObj = gdSource.getLayerMetadata(dim, layer, "dimName");
					m_layerVector.addElement(dimObj);
				}
			}
		}
		catch(Exception ex)
    {
			// ignored
		}

		// If reading metadata throws, the combo and m_layerVector keep whatever was collected
		// before the failure.
		JPanel dimensionPanel = new JPanel();
		dimensionPanel.setLayout(new BoxLayout(dimensionPanel, BoxLayout.X_AXIS));
		dimensionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		translatedText = rBundle.getString("Dimension");
		JLabel dimLabel = new JLabel(StringUtils.stripMnemonic(translatedText));
		dimLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
		dimLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		dimensionPanel.add(dimLabel);
		dimensionPanel.add(Box.createHorizontalStrut(3));

		m_dimensionCombo = new JComboBox(data);
		m_dimensionCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
		dimLabel.setLabelFor(m_dimensionCombo);
		dimensionPanel.add(m_dimensionCombo);
		if(m_strDimension != null)
    {
			// The stored layer name is turned into a combo index through m_layerVector; a name
			// that is not found gives an index of -1.
			m_dimensionCombo.setSelectedIndex(m_layerVector.indexOf(m_strDimension));
		}
		else
    {
			// With no preset dimension this takes the combo's current item, the first layer when
			// the list is not empty.
			m_strDimension = m_layerVector.elementAt(m_dimensionCombo.getSelectedIndex()).toString();
		}
		dimensionPanel.setMinimumSize(dimensionPanel.getPreferredSize());
		dimensionPanel.setMaximumSize(dimensionPanel.getPreferredSize());
		add(dimensionPanel);
		add(Box.createVerticalStrut(10));
		// The buttons and shuttle are built for every crosstab and for table data formats.
		if(!m_isTable || !m_isHeaderFormat)
    {
			translatedText = rBundle.getString("ApplyFormatTo");
			JLabel label = new JLabel(translatedText);
			label.setAlignmentX(Component.LEFT_ALIGNMENT);
			add(label);

			String[] formatArgs = new String[1];
			formatArgs[0] = getLayerLabel(m_strDimension, "dimShortName");
			translatedText = rBundle.getString("AnyProduct");
			m_anyButton = new JRadioButton(MessageFormat.format(StringUtils.stripMnemonic(translatedText), formatArgs), true);
			m_anyButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
			m_anyButton.setAlignmentX(Component.LEFT_ALIGNMENT);
			formatArgs[0] = getLayerLabel(m_strDimension, "dimShortPluralName");
			translatedText = rBundle.getString("SelectedProducts");
			m_selectedButton = new JRadioButton(MessageFormat.format(StringUtils.stripMnemonic(translatedText), formatArgs),
					false);
			m_selectedButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
			m_selectedButton.setAlignmentX(Component.LEFT_ALIGNMENT);
			m_buttonGroup = new ButtonGroup();
			m_buttonGroup.add(m_anyButton);
			m_buttonGroup.add(m_selectedButton);
			// A preset member vector means members were chosen before, so "selected" starts
			// checked; otherwise "any" does.
			if(m_initVector == null)
      {
				m_anyButton.setSelected(true);
			}
			else
      {
				m_selectedButton.setSelected(true);
			}

			m_buttonPanel = new JPanel();
			m_buttonPanel.setLayout(new BoxLayout(m_buttonPanel, BoxLayout.X_AXIS));
			m_buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			m_buttonPanel.add(Box.createHorizontalStrut(5));

			JPanel buttonRight = new JPanel();
			buttonRight.setLayout(new BoxLayout(buttonRight, BoxLayout.Y_AXIS));
			buttonRight.setAlignmentX(Component.LEFT_ALIGNMENT);
			buttonRight.add(m_anyButton);
			buttonRight.add(m_selectedButton);
			m_buttonPanel.add(buttonRight);
			m_buttonPanel.setMinimumSize(m_buttonPanel.getPreferredSize());
			m_buttonPanel.setMaximumSize(m_buttonPanel.getPreferredSize());
			add(m_buttonPanel);

			// The target list always uses a DefaultListModel; setSelectedMembers and
			// getSelectedMembers cast to it.
			m_dimListTo = new JList(new DefaultListModel());
			m_cellRenderer = new DimListCellRenderer();
			m_dimListTo.setCellRenderer(m_cellRenderer);
			ListPicker m_listPicker1;
			ListPicker m_listPicker2;
			if(m_isTable == false)
      {
				m_listModel = new DataAccessDimensionModel(m_gridView.getModel().getDataAccess(), null, m_strDimension, false);
				m_listModel.setHierarchical(true);
				m_dimListFrom = new MyDimensionList();
				m_dimListFrom.setModel(m_listModel);
				((DimensionList) m_dimListFrom).setContextIconVisible(true);
				((DimensionList) m_dimListFrom).doExpandAll();
				m_listPicker1 = new ListPicker(m_dimListFrom);
				m_listPicker2 = new MyListPicker(m_dimListTo);
			}
			else
      {
				m_dimListFrom = new JList();
				m_dimListFrom.setCellRenderer(m_cellRenderer);
				DefaultListModel fromModel = new DefaultListModel();
				// In a table the source list holds the same short names as the combo, in the same
				// order, so its indices match m_layerVector.
				for(int i = 0; i < data.size(); i++)
        {
					fromModel.addElement(data.elementAt(i));
				}
				m_dimListFrom.setModel(fromModel);
				m_listPicker1 = new ListPicker(m_dimListFrom);
				m_listPicker2 = new MyListPicker(m_dimListTo);
			}
			// Fills the target list from m_initVector once the source list exists, so preselected
			// entries are present before the shuttle is set up.
			setSelectedMembers(m_initVector);

			m_shuttle = new Shuttle();
			m_shuttle.setBorder(new EmptyBorder(0, 10, 0, 0));
			m_shuttle.setMode(1);
			m_shuttle.setFromPicker(m_listPicker1);
			m_shuttle.setToPicker(m_listPicker2);
			translatedText = rBundle.getString("Available:");
			m_shuttle.add(new JLabel(translatedText), "FromHeader");
			translatedText = rBundle.getString("Selected:");
			m_shuttle.add(new JLabel(translatedText), "ToHeader");
			m_shuttle.setAlignmentX(Component.LEFT_ALIGNMENT);
			// Only the width is fixed at 280 pixels; the height keeps the shuttle's own preferred
			// value.
			m_shuttle.setPreferredSize(new Dimension(280, m_shuttle.getPreferredSize().height));
			add(m_shuttle);

			// The chooser starts enabled only when "selected" is checked. Later changes follow the
			// radio buttons' item events.
			m_shuttle.setEnabled(m_selectedButton.isSelected());
			m_dimListFrom.setEnabled(m_selectedButton.isSelected());
			m_dimListTo.setEnabled(m_selectedButton.isSelected());
			m_anyButton.addItemListener(this);
			m_selectedButton.addItemListener(this);
		}
		add(Box.createVerticalGlue());
		// The combo listener is added last, after its initial selection is set, so building the
		// panel does not start itemStateChanged.
		m_dimensionCombo.addItemListener(this);
	}

	/**
	 * Returns the discriminator representing the members chosen.
	 * @return qdrDisc the discriminator.
	 */
	public QDRDiscriminator getDiscriminator()
  {
		// Table header formats target the chosen layer name with kind 0; table data formats target
		// the chosen layer names as a vector with kind 3.
		QDR m_qdr = new QDR();
		if(m_isTable)
    {
			if(m_isHeaderFormat)
      {
				m_qdr.setTarget(new QDRMember(0, m_strDimension));
			}
			else
      {
				// getSelectedMembers returns null when the target list is empty, and that null is
				// passed on as the target data.
				m_qdr.setTarget(new QDRMember(3, getSelectedMembers()));
			}
		}
		else
    {
			m_qdr.setTarget(new QDRMember(0, m_strDimension));
			if(m_anyButton.isSelected())
      {
				// A null member for the dimension stands for "any" member of the layer.
				m_qdr.addDimMemberPair(m_strDimension, (String) null);
			}
			else
      {
				m_qdr.addDimMemberPair(m_strDimension, new QDRMember(3, getSelectedMembers()));
			}
		}
		return new QDRDiscriminator(m_qdr, 4);
	}
	/**
	 * returns the help context ID for the object.
	 *
	 * @return the help context ID for the object.
	 */
	public String getHelpContextID()
  {
		// Without an explicit ID the fully qualified class name serves as the help context.
		return m_strHelpContextID != null ? m_strHelpContextID : getClass().getName();
	}

	/**
	 * Sets the help context ID for the object.
	 *
	 * @param strHelpContextID a <code>String</code> value.
	 */
	public void setHelpContextID(final java.lang.String strHelpContextID)
  {
		m_strHelpContextID = strHelpContextID;
	}

	public Locale getLocale()
  {
		// Returns the locale taken from the grid view or passed to setLocale; this is null when
		// the grid view had no locale.
		return m_locale;
	}

	public void cleanUp()
  {
		// After this the target list field is null, so setSelectedMembers and getSelectedMembers
		// can no longer be used on this panel.
		m_dimListTo.setCellRenderer(null);
		m_cellRenderer = null;
		m_dimListTo = null;
	}

	private void updateResourceBundle(Locale loc)
  {
		if(loc != null)
    {
			rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", loc);
		}
		else
    {
			// With no locale the bundle is looked up for the default locale.
			rBundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
		}
	}

	public void setSelectedMembers(Vector v)
  {
		// The vector is stored even when the lists do not exist yet, so a later constructPanel can
		// apply it.
		m_initVector = v;
		if(m_initVector == null)
			return;
		if(m_dimListFrom == null)
			return;
		if(m_isTable)
    {
			for(int i = 0; i < m_initVector.size(); i++)
      {
				// Maps each layer name to its index in m_layerVector and adds the source entry at
				// that index; for example, with layers [A, B] shown as [a, b], the vector [B] adds
				// "b".
				Object item = ((DefaultListModel) (m_dimListFrom.getModel())).elementAt(
						m_layerVector.indexOf(m_initVector.elementAt(i)));
				((DefaultListModel) (m_dimListTo.getModel())).addElement(item);
			}
		}
		else
    {
			DimListDataModel dm = (DimListDataModel) m_dimListFrom.getModel();
			DimListDataItem dsItem = null;
			// Scans every item of the expanded source model and adds those whose value appears in
			// m_initVector, so the target keeps source order, not vector order.
			for(int i = 0; i < dm.getSize(); i++)
      {
				dsItem = (DimListDataItem) dm.elementAt(i);
				if(m_initVector.indexOf(dsItem.getValue()) != -1)
					((DefaultListModel) (m_dimListTo.getModel())).addElement(dsItem);
			}
		}
	}

	public Vector getSelectedMembers()
  {
		DimListDataItem dsItem = null;
		// An empty target list gives null, not an empty vector.
		if(m_dimListTo.getModel().getSize() == 0)
			return null;
		m_selectedMembersVector = new Vector();
		if(m_dimListTo.getModel() instanceof DefaultListModel)
    {
			for(int i = 0; i < m_dimListTo.getModel().getSize(); i++)
      {
				if(m_isTable)
        {
					// A table entry is a short name, so its index in the source list picks the
					// matching layer name from m_layerVector.
					int index = ((DefaultListModel) (m_dimListFrom.getModel())).indexOf(m_dimListTo.getModel().getElementAt(i));
					m_selectedMembersVector.addElement(m_layerVector.elementAt(index));
				}
				else
        {
					dsItem = (DimListDataItem) m_dimListTo.getModel().getElementAt(i);
					m_selectedMembersVector.add(dsItem.getValue());
				}
			}

		}
		return m_selectedMembersVector;
	}

	/**
	 * SneakyThrows lets the checked ClassNotFoundException from Class.forName leave without a
	 * throws clause.
	 */
	@SneakyThrows
	boolean showErrorDialog()
	{
		// Returns false and shows an error only when "selected" is checked but the target list is
		// empty; otherwise returns true.
		if(this.m_selectedButton.isSelected() && this.getSelectedMembers() == null)
    {
			String errorMsg;
			String[] formatArgs = { getLayerLabel(m_strDimension, "dimShortPluralName") };
			errorMsg = MessageFormat.format(rBundle.getString("discardmessage"), formatArgs);

			// The stop icon is loaded as a resource relative to the ExportPanel class.
			JOptionPane jpane = new JOptionPane(errorMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
					new ImageIcon(ImageUtils.getImageResource(Class.forName("oracle.dss.gridView.gui.ExportPanel"), "images/stop.gif")));
			jpane.getAccessibleContext().setAccessibleName(errorMsg);

			// The dialog from createDialog is modal, so show() returns only after the user closes
			// it, and the dialog is then disposed.
			JDialog tmpDialog = jpane.createDialog(this, rBundle.getString("confirmdiscard"));
			tmpDialog.show();
			tmpDialog.dispose();
			FocusManager f = FocusManager.getCurrentManager();
			// Focus moves to the component after the shuttle once the dialog has closed.
			f.focusNextComponent(this.m_shuttle);
			return false;
		}
		return true;
	}

	// returns the dimension label for the given layer name
	private Object getDimensionLabel(Object layer)
  {

		// Finds the layer whose dimName equals the given object and returns its short name;
		// returns null when none matches or when reading metadata throws.
		try
    {
			DataAccess gdSource = (m_gridView.getModel()).getDataAccess();
			for(int dim = 0; dim < gdSource.getEdgeCount(); ++dim)
      {

				// Skips edge 1 in table mode, just like the combo box does.
				if(m_isTable && dim == 1)
					continue;

				int iLayerCount = gdSource.getLayerCount(dim);
				for(int layer2 = 0; layer2 < iLayerCount; ++layer2)
        {
					Object dimObj = gdSource.getLayerMetadata(dim, layer2, "dimName");

					if(dimObj != null)
						if(dimObj.equals(layer))
            {
							dimObj = gdSource.getLayerMetadata(dim, layer2, "dimShortName");
							return dimObj;
						}
				}
			}
		}
		catch(Exception e)
    {
			return null;
		}
		return null;
	}

    private String getLayerLabel(String layer, String type)
    {
        // Unlike getDimensionLabel, this searches every edge, table mode included.
        if (layer == null)
        {
            return null;
        }
        try
        {
            DataAccess dataSource =  m_gridView.getModel().getDataAccess();
            for (int dim = 0; dim < dataSource.getEdgeCount(); ++dim)
            {
                int iLayerCount = dataSource.getLayerCount(dim);
                for (int layer2 = 0; layer2 < iLayerCount; ++layer2)
                {
                    // Layers are matched by the string form of their dimName.
                    Object dimObj = dataSource.getLayerMetadata(dim, layer2, "dimName");
                    String dim_str = null;

                    if (dimObj != null)
                    {
                        dim_str = dimObj.toString();
                    }
                    if (dim_str != null) {
                        if (dim_str.equals(layer)) {
                            // Returns the requested metadata type of the matching layer, such as
                            // its short or plural name.
                            dimObj = dataSource.getLayerMetadata(dim, layer2, type);
                            if (dimObj != null)
                            {
                                dim_str = dimObj.toString();
                            }

                            if (dim_str != null) {
                                return (dim_str);
                            }
                            // When the requested metadata is missing the layer name itself is
                            // returned, so callers always get a label for a non-null layer.
                            return layer;
                        }
                    }
                }
            }
        }
        catch (Exception e) { /* fall back to the layer name */
        }

        // Reached when no layer matches or when reading metadata throws; the given name is the
        // fallback label.
        return layer;
    }
}
