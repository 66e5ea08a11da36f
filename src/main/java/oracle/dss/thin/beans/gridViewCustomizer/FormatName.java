package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.wrapper.ThinTextInput;

/**
 * The name of the format being edited: a text field, which must not be empty; apply writes it
 * to the format.
 */
public class FormatName extends BaseFormatSection
{
  protected ThinTextInput m_nameObj = new ThinTextInput("fnm", this);
  private boolean m_error;

  public FormatName()
  {
    setThinBeanName("fname");
    addChild(m_nameObj);
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("fm_FormatName");
  }

  public ThinTextInput getNameObj() {return m_nameObj;}

  public void setUIFormat(UIFormat format)
  {
    if (format != null)
      m_nameObj.setText(format.getName());
  }

  public boolean isValid()
  {
    String name = m_nameObj.getText();
    m_error = name == null || name.trim().length() == 0;
    return !m_error;
  }

  protected void populateComponentMessageData(RenderingContext rc, BIMessageData data)
  {
    super.populateComponentMessageData(rc, data);
    if (m_error)
    {
      BIMessage message = new BIMessage();
      message.setError(m_nameObj.getParameterName(), getResourceString("fm_FormatNameRequired"), null, getTitle(), null);
      data.addMessage(message);
      m_error = false;
    }
  }

  public int handleApplyEvent(QueryParameterProvider qpp) throws ThinException
  {
    UIFormat format = getFormatCustomizerContext() == null ? null : getFormatCustomizerContext().getUIFormat();
    if (format != null && m_nameObj.getText() != null)
      format.setName(m_nameObj.getText().trim());
    return 0;
  }

  public UINode getContentUINode(RenderingContext rc)
  {
    return m_nameObj.getContentUINode(rc);
  }
}
