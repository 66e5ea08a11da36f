/*
 * Declares the web bean that renders a TableConditionSection: the static block registers a
 * FormatCustomizerRenderer for the tabCondition name in the bibeans namespace. The bean carries
 * the section, or a bound value that yields it, under a single attribute key.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class TableConditionSectionBean extends BaseWebBean
{
  static
  {
    oracle.cabo.ui.RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "tabCondition",
      new oracle.dss.thin.laf.browser.gridViewCustomizer.FormatCustomizerRenderer());
  }


	public TableConditionSectionBean()
	{
		super("http://xmlns.oracle.com/bibeans", "tabCondition", null);
	}

	/**
	 * Stores the given object as the section attribute without checking its type, unlike the typed
	 * setters below.
	 */
	public TableConditionSectionBean(Object value)
	{
		super("http://xmlns.oracle.com/bibeans", "tabCondition", null);
		setAttributeValue(TABLECONDITION_SECTION_ATTR, value);
	}

	public final void setTableConditionSection(TableConditionSection tableconditionselections)
	{
		setAttributeValue(TABLECONDITION_SECTION_ATTR, tableconditionselections);
	}

	public final Object getTableConditionSection()
	{
		return getAttributeValue(TABLECONDITION_SECTION_ATTR);
	}

	public final void setTableConditionSection(BoundValue tableconditionselections)
	{
		setAttributeValue(TABLECONDITION_SECTION_ATTR, tableconditionselections);
	}

	public static final AttributeKey TABLECONDITION_SECTION_ATTR;

	static
	{
		TABLECONDITION_SECTION_ATTR = BIConstants.TABLECONDITION_SECTION_ATTR;
	}
}
