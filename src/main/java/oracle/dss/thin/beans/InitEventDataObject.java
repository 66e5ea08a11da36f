package oracle.dss.thin.beans;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class InitEventDataObject implements DataObject
{

  /**
   * The target is read when selectValue is called, not copied, so later changes to it show in the
   * script.
   */
  public InitEventDataObject( EventTarget target )
  {
    m_target = target;
  }

  /**
   * Returns the onclick javascript that fires the init event for the
   * target. The selector is ignored.
   *
   * @param context the RenderingContext for this request
   * @param selector a selector to resolve
   * @return the init event javascript
   */
  public Object selectValue(
    RenderingContext context,
    Object selector )
  {
    // Every selector yields the same script.
    return ThinBeanDialog.getOnClickInitEventJavascript( context, m_target );
  }
  private EventTarget m_target;
}
