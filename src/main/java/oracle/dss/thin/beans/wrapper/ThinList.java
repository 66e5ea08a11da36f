package oracle.dss.thin.beans.wrapper;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.dss.thin.beans.ThinBeanUI;

/**
 * A thin list box: a choice shown as a list of several rows.
 */
public class ThinList extends ThinChoice
{
  public ThinList(String name)
  {
    super(name);
  }

  public ThinList(String name, ThinBeanUI resourceOwner)
  {
    super(name, resourceOwner);
  }

  public UINode getContentUINode(RenderingContext context)
  {
    ListBean bean = new ListBean();
    String name = getName(context);
    bean.setID(name);
    bean.setName(name);
    for (int i = 0; i < m_options.size(); i++)
    {
    {
      OptionBean option = getOption(i);
      bean.addIndexedChild(new OptionBean(option.getText(), String.valueOf(option.getValue()), i == m_selectedIndex));
    }
    }
    bean.setDisabled(isDisabled());
    return bean;
  }
}
