/*
 * Models one search field as a label tied to either a free text input or a fixed choice list,
 * together with the SQL column it filters. Case-insensitive text criteria upper-case the entered
 * value and wrap the column in UPPER(...), so the two returned strings compare regardless of case.
 * addToPanel lays the pair out as one grid row. setValue, clearInput and getValue move values in
 * and out of whichever input was built.
 */
package oracle.apps.fnd.tcf.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class FindCriterion
{
  public static final String RCS_ID="$Header: FindCriterion.java 115.12 2001/05/24 10:07:36 devuser ship  $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");
  
  private LWComponent m_input;
  private LWLabel m_label;
  private ResourceStore m_resourceManager;
  private String m_criterionName, m_appsName, m_sqlFieldName;
  /**
   * The choice constructor keeps this default of true, so choice criteria use the plain column
   * name.
   */
  private boolean m_isCaseSensitive = true;
  LWWindow m_findWindow=null;

  public FindCriterion(LWWindow w, String appsName, ResourceStore resMgr, 
                                String criterionName, String fieldName, 
                                boolean isCaseSensitive)
  {
    m_findWindow = w;
    m_appsName = appsName;
    m_resourceManager = resMgr;
    m_criterionName = criterionName;
    m_sqlFieldName = fieldName;
    m_isCaseSensitive = isCaseSensitive;
    m_input = new LWTextField();
    m_label = new LWLabel(getText(m_criterionName));
    m_label.setAlignment(2);
    m_label.setLabelFor(m_input);
  }

  public FindCriterion(LWWindow w, String appsName, ResourceStore resMgr, 
                                String criterionName,  String fieldName, 
                                String []choices)

  {
    m_findWindow = w;
    m_appsName = appsName;
    m_resourceManager = resMgr;
    m_criterionName = criterionName;
    m_sqlFieldName = fieldName;
    m_input = new LWChoice();
    // Items are added in array order.
    for (int i=0; i<choices.length; i++)
      ((LWChoice)m_input).addItem(choices[i]);
    
    m_label = new LWLabel(getText(m_criterionName));
    m_label.setAlignment(2);
    m_label.setLabelFor(m_input);
  }

  public void addToPanel(LWContainer panel, GridBagLayout gbLayout,
				    GridBagConstraints constraints)
  {
        gbLayout.setConstraints(m_label, constraints);
        // The input ends the row, and gridwidth is restored to 1 because the same constraints
        // object serves later rows.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints(m_input, constraints);
        panel.add(m_label);
        panel.add(m_input);
        constraints.gridwidth = 1;
  }

  /**
   * For a case-insensitive text field, typing "smith" returns "SMITH". The final null covers only
   * input types that neither constructor creates.
   */
  public String getValue()
  {
    if (m_input instanceof LWTextField)
    {
      if (m_isCaseSensitive)
        return ((LWTextField)m_input).getText();
      return (((LWTextField)m_input).getText()).toUpperCase();
    }
    else if (m_input instanceof LWChoice)
    {
      return ((LWChoice)m_input).getSelectedItem();
    }
    return null;
  }

  public void clearInput()
  { 
    // Only text inputs are cleared; a choice list keeps its current selection.
    if (m_input instanceof LWTextField)
      ((LWTextField)m_input).setText("");
  }
  
  /**
   * With field LAST_NAME and case-insensitive matching, this returns "UPPER(LAST_NAME)".
   */
  public String getSQLFieldName()
  {
    if (m_isCaseSensitive) return (m_sqlFieldName);
    StringBuffer b = new StringBuffer("UPPER(");
    b.append(m_sqlFieldName);
    b.append(")");
    return (b.toString());
  }
  
  /**
   * Text is written as given, even for case-insensitive criteria; getValue upper-cases it when it
   * is read.
   */
  public void setValue(String value)
  {
    if (m_input instanceof LWTextField)
    { 
      ((LWTextField)m_input).setText(value);
    }
    else if (m_input instanceof LWChoice)
    {
      ((LWChoice)m_input).select(value);
    }
  
  }
  public String getFndText(String resName) 
  {
    if (m_resourceManager == null)
        return resName;
    return m_resourceManager.getResourceText("FND", resName);
  }

  public String getText(String resName) 
  {
    if (m_resourceManager == null)
        return resName;
    return m_resourceManager.getResourceText(m_appsName, resName);
  }
}
