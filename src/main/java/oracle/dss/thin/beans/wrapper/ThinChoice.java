package oracle.dss.thin.beans.wrapper;

import java.util.Vector;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.dss.thin.beans.ThinBeanUI;

/**
 * A thin drop-down choice. Options added with addOption take a resource key as their text, those
 * added with addRawOption are shown as given. An option without a value of its own posts its
 * position.
 */
public class ThinChoice extends ThinFormElement
{
  protected Vector m_options = new Vector();
  protected int m_selectedIndex = 0;
  private int m_added = 0;

  public ThinChoice(String name)
  {
    super(name);
  }

  public ThinChoice(String name, ThinBeanUI resourceOwner)
  {
    super(name, resourceOwner);
  }

  public void addOption(String key)
  {
    addRawOption(getResourceString(key));
  }

  public void addOption(String key, String value)
  {
    addRawOption(getResourceString(key), value);
  }

  public void addRawOption(String text)
  {
    addRawOption(text, null);
  }

  public void addRawOption(String text, String value)
  {
    // positions are numbered as added, so a default value stays unique after removals
    m_options.addElement(new OptionBean(text, value != null ? value : "#" + (m_added++)));
  }

  public void removeOption(int index)
  {
    m_options.removeElementAt(index);
    if (m_selectedIndex >= m_options.size())
      m_selectedIndex = Math.max(0, m_options.size() - 1);
  }

  public void removeAllOptions()
  {
    m_options.removeAllElements();
    m_selectedIndex = 0;
  }

  public int getOptionCount() { return m_options.size(); }

  public OptionBean getOption(int index)
  {
    return (OptionBean)m_options.elementAt(index);
  }

  public int getSelectedIndex() { return m_selectedIndex; }
  public void setSelectedIndex(int index)
  {
    int old = m_selectedIndex;
    m_selectedIndex = index;
    if (old != index)
      fireValueChanged(new Integer(old), new Integer(index));
  }

  /** The value of the selected option, or null when there is none. */
  public String getSelectedValue()
  {
    return (m_selectedIndex >= 0 && m_selectedIndex < m_options.size())
      ? String.valueOf(getOption(m_selectedIndex).getValue()) : null;
  }

  protected void setPostedValue(String value)
  {
    if (value == null)
      return;
    for (int i = 0; i < m_options.size(); i++)
    {
      if (value.equals(getOption(i).getValue()))
      {
        if (i != m_selectedIndex)
        {
          setSelectedIndex(i);
          setModified(true);
        }
        return;
      }
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    ChoiceBean bean = createBean();
    String name = getName(context);
    bean.setID(name);
    bean.setName(name);
    for (int i = 0; i < m_options.size(); i++)
      bean.addIndexedChild(getOption(i));
    bean.setSelectedIndex(m_selectedIndex);
    bean.setDisabled(isDisabled());
    return bean;
  }

  protected ChoiceBean createBean()
  {
    return new ChoiceBean();
  }
}
