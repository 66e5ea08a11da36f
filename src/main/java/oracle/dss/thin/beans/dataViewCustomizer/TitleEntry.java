package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.beans.wrapper.ThinTextInput;

/**
 * One title of a view in a titles customizer: its text box and its "show" check box, the
 * resource keys of its label and of its name in the insert list, and whether the view has it.
 */
public class TitleEntry
{
  public TitleEntry(String name, String titleLabel, String insertInLabel, ThinBeanUI owner)
  {
    m_titleLabel = titleLabel;
    m_insertInLabel = insertInLabel;
    m_textBox = new ThinTextInput(name + "T", owner);
    m_checkBox = new ThinCheckBox(name + "C", owner);
    m_checkBox.setText("gc_Show");
  }

  /** Sets the controls from the title: its text, and whether it is shown. */
  public void init(String text, boolean shown)
  {
    m_textBox.setText(text == null ? "" : text);
    m_checkBox.setChecked(shown);
    m_textBox.setModified(false);
    m_checkBox.setModified(false);
  }

  public String getText() { return m_textBox.getText(); }
  public boolean isShown() { return m_checkBox.isChecked(); }

  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }

  public String getTitleLabel() { return m_titleLabel; }
  public String getInsertInLabel() { return m_insertInLabel; }
  public ThinTextInput getTitleTextBox() { return m_textBox; }
  public ThinCheckBox getTitleCheckBox() { return m_checkBox; }

  private final String m_titleLabel;
  private final String m_insertInLabel;
  private final ThinTextInput m_textBox;
  private final ThinCheckBox m_checkBox;
  private boolean m_visible = true;
}
