package oracle.apps.fnd.hierarchy.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ui.FindCriterion;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * The class which provides a user-selectable set of query criteria.
 * They are used to restrict which leaf nodes are shown initially.
 * Parent node visibility depends on the criteria of their child leaf nodes.
 * @see TreeDataSource
 */
public class FindDialog  extends LWWindow
  implements ActionListener {

  private TreeViewer m_viewer;
  private ResourceStore m_resourceManager;
  private Vector m_criterionVector = new Vector();
  private Vector m_checkboxVector = new Vector();
  private LWButton m_findButton;
  private String[] m_queryCriteriaFields;
  private String[] m_queryCriteriaValues;
  private String m_appsName;
  private LWContainer m_criteriaPanel;
  private LWContainer m_checkboxPanel;
  private GridBagLayout m_layout;
  private GridBagConstraints m_constraints;


  public FindDialog(TreeViewer viewer, String appsName, String windowTitleKey) {
    // Not modal, so the tree viewer stays usable while this window is open.
    super(WindowType.FRAME, null, false);

    m_viewer = viewer;
    // The viewer must be non-null here; the resource manager it returns may be null, which
    // getFndText allows for.
    m_resourceManager = m_viewer.getResourceManager();
    m_appsName = appsName;

    setTitle(getFndText(windowTitleKey));

    LWContainer topPanel, middlePanel, lowerPanel;

    topPanel = new LWContainer();
    middlePanel = new LWContainer();
    lowerPanel = new LWContainer();

    topPanel.setLayout(new GridLayout());
    middlePanel.setLayout(new GridLayout());
    lowerPanel.setLayout(new GridLayout());

    m_criteriaPanel = new LWContainer();
    m_layout = new GridBagLayout();
    m_constraints = new GridBagConstraints();
    m_criteriaPanel.setLayout(m_layout);
    // These insets and the BOTH fill are shared by every criterion added later through addToPanel.
    m_constraints.insets.left = 3;
    m_constraints.insets.right = 3;
    m_constraints.insets.top = 2;
    m_constraints.insets.bottom = 2;
    m_constraints.fill = GridBagConstraints.BOTH;

    m_checkboxPanel = new LWContainer();
    m_checkboxPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10,10));

    LWContainer bottomPanel = new LWContainer();
    bottomPanel.setLayout(new BorderLayout());
    LWContainer bottomFlowPanel = new LWContainer();
    bottomFlowPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10,10));

    m_findButton = new LWButton(getFndText("HE_FIND"));
    bottomFlowPanel.add(m_findButton);
    m_findButton.addActionListener(this);

    m_findButton.setLeftmost(true);
    m_findButton.setRightmost(true);

    bottomPanel.add(bottomFlowPanel, BorderLayout.SOUTH);
    topPanel.add(m_criteriaPanel);
    middlePanel.add(m_checkboxPanel);
    lowerPanel.add(bottomPanel);

    LWContainer rootContainer = new LWContainer(new BorderLayout());
    rootContainer.add(topPanel, BorderLayout.NORTH);
    rootContainer.add(middlePanel, BorderLayout.CENTER);
    rootContainer.add(lowerPanel, BorderLayout.SOUTH);

    setContent(rootContainer);
  }



  /**
   * Add a user-selectable criterion using a text input field.
   * @param criterionFieldName The name of the criterion field.
   * @param promptTextKey A key used with the data source's ResourceManager
   * to provide a prompt for the user input.
   * @param restrictCriteriaToNumber Indicates that only numeric input will be allowed
   * as valid criteria input.
   */
  public FindCriterion addTextCriterion(String criterionFieldName, String promptTextKey, boolean restrictCriteriaToNumber) {

    FindCriterion criterion = new FindCriterion(this, m_appsName, m_resourceManager, criterionFieldName, promptTextKey,
					        restrictCriteriaToNumber);
    // The criterion lays itself out on the shared grid-bag panel, so criteria appear in the order
    // they are added.
    criterion.addToPanel(m_criteriaPanel, m_layout, m_constraints);
    m_criterionVector.addElement(criterion);
    return criterion;
  }


  /**
   * Add a user-selectable criterion using a choice input field,
   * filled with the given value choices.
   */
  public FindCriterion addChoiceCriterion(String criterionFieldName, String promptTextKey, String[] valueChoices) {

    FindCriterion criterion = new FindCriterion(this, m_appsName, m_resourceManager, criterionFieldName, promptTextKey,
					        valueChoices);
    criterion.addToPanel(m_criteriaPanel, m_layout, m_constraints);
    m_criterionVector.addElement(criterion);
    return criterion;
  }


  /**
   * Remove a previously added criterion.
   */
  public boolean removeCriterion(FindCriterion criterion) {
    // Only stops the criterion from being read on the next find; its fields stay on the criteria
    // panel.
    return m_criterionVector.removeElement(criterion);
  }


  /**
   * Add a check box whose label is taken from the FND resources.
   */
  public LWCheckbox addCheckbox(String labelKey) {
    LWCheckbox newCheckbox = new LWCheckbox(getFndText(labelKey));
    m_checkboxPanel.add(newCheckbox);
    m_checkboxVector.addElement(newCheckbox);
    return newCheckbox;
  }


  /**
   * Remove a previously added check box.
   */
  public boolean removeCheckbox(LWCheckbox checkbox) {
    // Only drops the check box from the list; it is not taken off the check box panel.
    return m_checkboxVector.removeElement(checkbox);
  }


  /**
   * List of SQL query fieldnames from the last find.
   */
  public String[] getQueryCriteriaFields() {
    // Null until the first find; afterwards the array lines up index by index with
    // getQueryCriteriaValues.
    return m_queryCriteriaFields;
  }


  /**
   * List of SQL query fieldname values from the last find.
   */
  public String[] getQueryCriteriaValues() {
    return m_queryCriteriaValues;
  }


  /**
   * Collect the user's input into the query criteria, then send an
   * action event to the tree viewer.
   */
  public void actionPerformed(ActionEvent ae) {
    // Only the find button is handled; events from other sources are ignored.
    if (ae.getSource() == m_findButton) {

      // figure out the field and corresponding value for the new queries,
      // from the fields that are entered.

      Vector fields = new Vector();
      Vector values = new Vector();

      for (int i = 0; i < m_criterionVector.size(); i++) {
	FindCriterion fc = (FindCriterion)m_criterionVector.elementAt(i);

	// Criteria left empty are skipped, so both arrays can be empty when nothing was entered.
	if (fc.getValue().compareTo("") !=0) {
	  fields.addElement(fc.getSQLFieldName());
	  values.addElement(fc.getValue());
	}
      }

      // Fresh arrays are built on every find, so arrays returned earlier keep the previous query.
      m_queryCriteriaFields = new String[fields.size()];
      m_queryCriteriaValues = new String[values.size()];

      fields.copyInto(m_queryCriteriaFields);
      values.copyInto(m_queryCriteriaValues);

      ActionEvent findClicked = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,"");
      // The viewer receives an event whose source is this dialog and is expected to read the
      // criteria arrays back from it.
      m_viewer.actionPerformed(findClicked);
    }


  }


  /**
   * Get appropriate text messages for various APPS-associated message labels.
   */
  private String getFndText(String key) {
    // Without a resource manager the key itself is shown as the text.
    if (m_resourceManager == null) {
      return key;
    }
    else {
      return m_resourceManager.getResourceText("FND", key);
    }
  }


  public static final String RCS_ID = "$Header: FindDialog.java 120.0 2005/05/07 09:43:02 appldev ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");


}
