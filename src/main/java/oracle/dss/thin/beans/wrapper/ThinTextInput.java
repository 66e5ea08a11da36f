package oracle.dss.thin.beans.wrapper;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.dss.thin.beans.ThinBeanUI;

/**
 * A thin text field: keeps its text between requests and renders as a text input.
 */
public class ThinTextInput extends ThinFormElement
{
  protected String m_text;
  protected int m_columns = 0;

  public ThinTextInput(String name)
  {
    super(name);
  }

  public ThinTextInput(String name, ThinBeanUI resourceOwner)
  {
    super(name, resourceOwner);
  }

  public String getText() { return m_text; }
  public void setText(String text) { m_text = text; }
  public void setColumns(int columns) { m_columns = columns; }

  protected void setPostedValue(String value)
  {
    if (value == null)
      return;
    if (m_text == null || !m_text.equals(value))
    {
      String old = m_text;
      m_text = value;
      setModified(true);
      fireValueChanged(old, value);
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    TextInputBean bean = new TextInputBean();
    String name = getName(context);
    bean.setID(name);
    bean.setName(name);
    bean.setText(m_text);
    if (m_columns > 0)
      bean.setColumns(m_columns);
    bean.setDisabled(isDisabled());
    return bean;
  }
}
