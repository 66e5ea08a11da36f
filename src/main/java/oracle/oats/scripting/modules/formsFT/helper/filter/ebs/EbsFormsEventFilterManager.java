/*
 * Adds the EBS dialog filters to the base Forms filter set. Registration inserts at the front, so
 * these run before every base filter. Within this group, TableBoxEventFilter is checked first and
 * EbsTextFieldEventFilter last.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.ebs;

import oracle.oats.scripting.modules.formsFT.helper.filter.forms.FormsEventFilterManager;

public class EbsFormsEventFilterManager extends
    FormsEventFilterManager {
  public EbsFormsEventFilterManager() {
    super();

    registerEventFilter(new EbsTextFieldEventFilter());
    registerEventFilter(new ChoiceBoxEventFilter());
    registerEventFilter(new FlexWindowEventFilter());
    registerEventFilter(new GridEventFilter());
    registerEventFilter(new InfoBoxEventFilter());
    registerEventFilter(new ButtonEventFilter());
    registerEventFilter(new TableBoxEventFilter());
  }
}
