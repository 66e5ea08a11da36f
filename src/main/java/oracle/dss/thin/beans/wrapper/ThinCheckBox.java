package oracle.dss.thin.beans.wrapper;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;

/**
 * A thin check box. Its text is a resource key. A browser posts nothing for an unchecked box,
 * so a hidden field named after the box tells that the box was on the page.
 */
public class ThinCheckBox extends ThinFormElement
{
  protected boolean m_checked;
  protected String m_text;
  protected boolean m_rawText = false;

  public ThinCheckBox(String name)
  {
    super(name);
  }

  public ThinCheckBox(String name, ThinBeanUI resourceOwner)
  {
    super(name, resourceOwner);
  }

  public boolean isChecked() { return m_checked; }
  public void setChecked(boolean checked) { m_checked = checked; }
  public String getText() { return m_text; }
  /** The label as a resource key. */
  public void setText(String text) { m_text = text; m_rawText = false; }
  /** The label as shown. */
  public void setRawText(String text) { m_text = text; m_rawText = true; }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    if (!isVisible() || isDisabled())
      return;
    // Only a box that was on the posted page may be unchecked by a missing parameter.
    if (provider.getQueryParameter(getParameterName() + "_shown") == null)
      return;
    setPostedValue(provider.getQueryParameter(getParameterName()));
  }

  protected void setPostedValue(String value)
  {
    boolean checked = value != null;
    if (checked != m_checked)
    {
      m_checked = checked;
      setModified(true);
      fireValueChanged(Boolean.valueOf(!checked), Boolean.valueOf(checked));
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    String name = getName(context);
    String label = (m_text == null) ? null : m_rawText ? m_text : getResourceString(m_text);
    CheckBoxBean bean = new CheckBoxBean(name, label)
    {
      public void render(RenderingContext ctx, UINode dataNode) throws java.io.IOException
      {
        super.render(ctx, dataNode);
        new FormValueBean(getName() + "_shown", "y").render(ctx);
      }
    };
    bean.setID(name);
    bean.setValue("y");
    bean.setChecked(m_checked);
    bean.setDisabled(isDisabled());
    return bean;
  }
}
