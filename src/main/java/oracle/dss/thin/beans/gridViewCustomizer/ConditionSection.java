package oracle.dss.thin.beans.gridViewCustomizer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIFormat;

/**
 * The value condition of a crosstab format (an item, an operator and a value), kept on the
 * measure that the member selection chose: a change of MembersSection.MEASURES_PROP moves the
 * condition onto the new measure.
 */
public class ConditionSection extends TableConditionSection implements PropertyChangeListener
{
  public ConditionSection()
  {
    setThinBeanName("cond");
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    if (!MembersSection.MEASURES_PROP.equals(evt.getPropertyName()) || getFormatCustomizerContext() == null)
      return;
    UIFormat format = getFormatCustomizerContext().getUIFormat();
    ConditionElement condition = format == null ? null : format.getValueCondition();
    if (condition != null)
      condition.setMeasure(evt.getNewValue());
  }
}
