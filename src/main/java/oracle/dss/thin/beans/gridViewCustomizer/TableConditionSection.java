/*
 * Builds and processes a one-row table in which the user picks an item, a comparison operator and
 * a value that together form the value condition of a UIFormat. setUIFormat loads the three child
 * controls from the format's current condition and the customizer's condition list. createTable
 * renders the controls as three columns bound to a single data row, and isValid parses the typed
 * value. handleApplyEvent then writes the choices back into a ConditionElement or clears the
 * condition. The selected item decides whether the operator is enabled, and the selected operator
 * decides whether a value is needed.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import java.text.MessageFormat;
import java.util.List;
import java.util.Vector;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.message.InlineMessageBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstabCustomizer.CrosstabFormatUtils;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.wrapper.ThinChoice;
import oracle.dss.thin.beans.wrapper.ThinTextInput;

/**
 * The <code>TableConditionSection</code> class edits the value condition
 * of a table format: an item, an operator and a value.
 */
public class TableConditionSection extends BaseFormatSection
{

	/**
	 * Creates the three child controls once; each registers itself with this section through
	 * addChild, and setUIFormat later reinitialises them rather than replacing them.
	 */
	public TableConditionSection()
	{
		setThinBeanName("tcond");
		m_itemObj = new Item(null, this);
		m_operatorObj = new Operator(null, this);
		m_valueObj = new Value(this, this);
	}

	public String getTitle()
	{
		return super.getTitle() != null ? super.getTitle() : getResourceString("fm_TableSelectionsTitle");
	}

	public String getDescription()
	{
		return super.getDescription() != null ? super.getDescription() : getResourceString("fm_TableConditionalSelectionsDescription");
	}

	/**
	 * A null format leaves the controls unchanged. When the format has no value condition, the
	 * operator gets no match and the value field is emptied, while the item still follows any
	 * entry marked selected in the condition list.
	 */
	public void setUIFormat(UIFormat format)
	{
		if(format == null)
			return;
		ThinGridView grid = getGridView();
		FormatModel formatmodel = grid.getFormatModel();
		ConditionElement condition = format.getValueCondition();
		m_itemObj.init(grid, getFormatCustomizerContext().getConditionList(), condition);
		m_operatorObj.init(condition != null ? condition.getOperator() : null);
		m_valueObj.init(formatmodel, condition != null ? condition.getValue1() : null);
	}

	protected void initEdit()
	{
	}

	protected void populateComponentMessageData(RenderingContext rc, BIMessageData md)
	{
		super.populateComponentMessageData(rc, md);
		if(m_valueObj != null)
			m_valueObj.populateComponentMessageData(rc, md);
	}

	/**
	 * Validity rests only on the value field, and Value.isValid must run before handleApplyEvent
	 * because it stores the parsed value that Value.apply copies into the condition.
	 */
	public boolean isValid()
	{
		return m_valueObj.isValid();
	}

	public int handleApplyEvent(QueryParameterProvider request)
		throws ThinException
	{
		UIFormat format = getFormatCustomizerContext().getUIFormat();
		ConditionElement condition = null;
		// A condition is kept only when the operator needs a value and text was typed. Otherwise
		// condition stays null, so the format's value condition is cleared while the selection
		// flags in the condition list are still updated.
		if(isValueEnabled() && getValueObj().getText().length() > 0)
		{
			condition = format.getValueCondition();
			if(condition == null)
			{
				condition = new ConditionElement(new Vector());
			}
			// An existing condition is reused, so settings not written here survive; type 3 and
			// the selected flag are set on every apply.
			condition.setType(3);
			condition.setSelected(true);
			m_itemObj.apply(getFormatCustomizerContext().getConditionList(), condition);
			m_operatorObj.apply(condition);
			m_valueObj.apply(condition);
		} else
		{
			m_itemObj.apply(getFormatCustomizerContext().getConditionList(), condition);
		}
		format.setValueCondition(condition);
		return super.handleApplyEvent(request);
	}

	/**
	 * The content bean is created lazily and cached, so later calls return the same node bound to
	 * this section.
	 */
	public UINode getContentUINode(RenderingContext rc)
	{
		if(m_UINode == null)
			m_UINode = new TableConditionSectionBean(this);
		return m_UINode;
	}

	private String getMessageBoxID()
	{
		return (new StringBuffer(String.valueOf(String.valueOf("bi_messageBox")))).append(getEventSource()).toString();
	}

	public String getConditionTableName()
	{
		return (new StringBuffer(String.valueOf(getEventOrigin()))).append((Object)"selcols").toString();
	}

	/**
	 * Returns null when partial page rendering is unsupported or disabled for the customizer.
	 * Otherwise the condition table is always a target, and the message box is added when the
	 * rendering context reports it as refreshed.
	 */
	public String[] getPartialTargets(RenderingContext rc)
	{
		URLEncoder encoder = CaboUtils.getURLEncoder(rc);
		String ret[] = null;
		if(CaboUtils.supportsPartialPage(rc) && getFormatCustomizerContext().isPartialRenderEnabled())
			if(CaboUtils.isMessageBoxRefreshed(rc))
				ret = (new String[] {
					getMessageBoxID(), encoder.encodeParameter(getConditionTableName())
				});
			else
				ret = (new String[] {
					encoder.encodeParameter(getConditionTableName())
				});
		return ret;
	}

	/**
	 * The item choice shows the row's meask value. Its onChange script receives the flag array
	 * variable and the three control names; for names a, op and v it reads return
	 * biItemOnChangeHandler(a_var,'a','op','v');
	 */
	public ColumnBean createItemColumn(RenderingContext rc, String formname)
	{
		ColumnBean cb = new ColumnBean();
		cb.setColumnFormat(TableStyle.getTextFormat());
		cb.setColumnHeader(new TextNode(getResourceString("fm_Measure")));
		getItemObj().setVisible(true);
		ChoiceBean choice = (ChoiceBean)getItemObj().getContentUINode(rc);
		choice.setShortDesc(getResourceString("fm_Measure"));
		choice.setSelectedValueBinding(new DataBoundValue("meask"));
		cb.addIndexedChild(choice);
		StringBuffer js = new StringBuffer();
		js.append("return biItemOnChangeHandler(");
		js.append(getItemObj().getItemVarName(rc));
		js.append((new StringBuffer(String.valueOf(String.valueOf(",\'")))).append(getItemObj().getName(rc)).toString());
		js.append((new StringBuffer(String.valueOf(String.valueOf("\',\'")))).append(getOperatorObj().getName(rc)).toString());
		js.append((new StringBuffer(String.valueOf(String.valueOf("\',\'")))).append(getValueObj().getName(rc)).toString());
		js.append("\');");
		choice.setOnChange(js.toString());
		return cb;
	}

	/**
	 * Same pattern as the item column, bound to operk, but its onChange script receives only the
	 * operator and value control names.
	 */
	public ColumnBean createOperatorColumn(RenderingContext rc)
	{
		ColumnBean cb = new ColumnBean();
		cb.setColumnFormat(TableStyle.getTextFormat());
		cb.setColumnHeader(new TextNode(getResourceString("fm_Operator")));
		getOperatorObj().setVisible(true);
		ChoiceBean choice = (ChoiceBean)getOperatorObj().getContentUINode(rc);
		choice.setShortDesc(getResourceString("fm_Operator"));
		choice.setSelectedValueBinding(new DataBoundValue("operk"));
		cb.addIndexedChild(choice);
		String js = (new StringBuffer(String.valueOf(String.valueOf("return biOperatorOnChangeHandler(\'")))).append(getOperatorObj().getName(rc)).append((Object)"\',\'").append(getValueObj().getName(rc)).append((Object)"\');").toString();
		choice.setOnChange(js);
		return cb;
	}

	public ColumnBean createValueColumn(RenderingContext rc, URLEncoder encoder)
	{
		ColumnBean cb = new ColumnBean();
		cb.setColumnFormat(TableStyle.getTextFormat());
		cb.setColumnHeader(new TextNode(getResourceString("fm_Value")));
		// The text input is wrapped in an InlineMessageBean, which is kept in m_messageBean.
		getValueObj().setVisible(true);
		TextInputBean text = (TextInputBean)getValueObj().getContentUINode(rc);
		text.setShortDesc(getResourceString("fm_Value"));
		text.setStyleClass("OraFieldNumber");
		text.setColumns(16);
		m_messageBean = new InlineMessageBean(null, text);
		cb.addIndexedChild(m_messageBean);
		return cb;
	}

	/**
	 * Adds the columns in item, operator, value order over a single data row. The table name is
	 * the encoded condition table name with name transformation turned off, which is the same
	 * string getPartialTargets returns for a partial refresh.
	 */
	public TableBean createTable(RenderingContext rc, String formname)
	{
		getEventOrigin();
		URLEncoder encoder = CaboUtils.getURLEncoder(rc);
		m_table = new TableBean();
		m_table.setSummary(getResourceString("fm_ConditionSummary"));
		m_table.setName(encoder.encodeParameter(getConditionTableName()));
		m_table.setNameTransformed(false);
		m_table.addIndexedChild(createItemColumn(rc, formname));
		m_table.addIndexedChild(createOperatorColumn(rc));
		m_table.addIndexedChild(createValueColumn(rc, encoder));
		m_table.setTableData(new ArrayDataSet(createDictionary(rc, formname)));
		return m_table;
	}

	/**
	 * One row whose keys match the DataBoundValue bindings of the item and operator columns; no
	 * entry is put for the value column.
	 */
	private DictionaryData[] createDictionary(RenderingContext rc, String formName)
	{
		DictionaryData rowData = new DictionaryData();
		rowData.put("meask", getItemObj().getSelectedValue());
		rowData.put("operk", getOperatorObj().getSelectedValue());
		return (new DictionaryData[] {
			rowData
		});
	}

	/**
	 * The operator is enabled only when the flag for the selected item in
	 * Item.m_isConditionEnabled is true.
	 */
	public boolean isOperatorEnabled()
	{
		return getItemObj().isConditionEnabled();
	}

	public boolean isValueEnabled()
	{
		return getOperatorObj().isValueEnabled();
	}

	/**
	 * Requires setUIFormat to have run Item.init first, because the flag array is null until then.
	 */
	public String getVarDeclaration(RenderingContext rc)
	{
		return getItemObj().getVarDeclaration(rc);
	}

	public Item getItemObj()
	{
		return m_itemObj;
	}

	public Operator getOperatorObj()
	{
		return m_operatorObj;
	}

	public ThinTextInput getValueObj()
	{
		return m_valueObj;
	}

	protected UINode m_UINode;
	protected TableBean m_table;
	protected Item m_itemObj;
	protected Operator m_operatorObj;
	protected Value m_valueObj;
	protected InlineMessageBean m_messageBean;
	/**
	 * These keys are shared between createDictionary and the column bindings.
	 */
	private static final String ITEM_KEY = "meask";
	private static final String OPERATOR_KEY = "operk";
	private static final String VALUE_KEY = "valuek";
	private static final String ID_KEY = "csValID";
	public static final String ANY_ITEM = "";
	/**
	 * opList holds the operator values and operatorList the resource keys of their labels, index
	 * for index; index 0 is the choice for which no value is entered.
	 */
	private static final String opList[] = {
		"", ">", "<", ">=", "<=", "="
	};
	private static final String operatorList[] = {
		"fm_TableEqualToAny", "fm_Greater Than", "fm_Less Than", "fm_Greater Than or Equal To", "fm_Less Than or Equal To", "fm_Equal To"
	};

	// Inner classes

	public static class Item extends ThinChoice
	{

		/**
		 * The single fixed option sits at index 0; init keeps it and rebuilds every option after
		 * it.
		 */
		Item(TableConditionSection section, TableConditionSection parent)
		{
			super("meas", parent);
			this.section = section;
			fixedList = (new String[] {
				"fm_Any"
			});
			m_isConditionEnabled = null;
			addOption(fixedList[0], "");
			parent.addChild(this);
		}

		void init(ThinGridView grid, List conditionList, ConditionElement condition)
		{
			super.init();
			setModified(false);
			if(grid == null)
				return;
			// Options are removed from the end down to the fixed ones, so indices still to be
			// removed stay valid during the loop.
			int fixOptionCount = fixedList.length;
			for(int i = getOptionCount() - 1; i >= fixOptionCount; i--)
				removeOption(i);

			// Selection starts at index 0. Any selected list entry, or any entry with the same
			// dimension as the current condition, moves it, and the last match in list order wins;
			// with one fixed option and a match at zero-based entry 2, the selected index becomes
			// 3.
			int selectedIndex = 0;
			m_isConditionEnabled = new boolean[conditionList.size() + fixOptionCount];
			for(int idx = 0; idx < fixOptionCount; idx++)
				m_isConditionEnabled[idx] = false;

			for(int i = 0; i < conditionList.size(); i++)
			{
				ConditionElement condition2 = (ConditionElement)conditionList.get(i);
				if(condition2 == null)
					continue;
				if(condition2.isSelected())
					selectedIndex = i + fixOptionCount;
				if(condition != null && condition2.getDimension().equals(condition.getDimension()))
					selectedIndex = i + fixOptionCount;
				// Each list entry's flag records whether its metadata is a measure, while the
				// fixed options are always false.
				m_isConditionEnabled[i + fixOptionCount] = condition2.getMetadata().isMeasure();
				addRawOption(condition2.getDimensionLabel(), condition2.getDimension());
			}

			setSelectedIndex(selectedIndex);
		}

		String getItemVarName(RenderingContext rc)
		{
			return (new StringBuffer(String.valueOf(getName(rc)))).append((Object)"_var").toString();
		}

		/**
		 * Emits the flags as a script array; flags false, true, false give var x_var = new
		 * Array(0,1,0); for a choice named x.
		 */
		String getVarDeclaration(RenderingContext rc)
		{
			int numOptions = m_isConditionEnabled.length;
			StringBuffer conditionflags = new StringBuffer();
			for(int i = 0; i < numOptions; i++)
			{
				if(i > 0)
					conditionflags.append(',');
				conditionflags.append(m_isConditionEnabled[i] ? 1 : 0);
			}

			return MessageFormat.format("var {0} = new Array({1});", new String[] {
				getItemVarName(rc), conditionflags.toString()
			});
		}

		/**
		 * An out-of-range index, such as -1 when nothing is selected, counts as disabled.
		 */
		boolean isConditionEnabled()
		{
			int selectedIndex = getSelectedIndex();
			if(selectedIndex >= 0 && selectedIndex < m_isConditionEnabled.length)
				return m_isConditionEnabled[getSelectedIndex()];
			else
				return false;
		}

		/**
		 * Marks as selected only the list entries whose dimension equals the chosen value and
		 * clears the rest; the measure is written only when a condition is being kept.
		 */
		void apply(List conditionList, ConditionElement condition)
		{
			for(int i = 0; i < conditionList.size(); i++)
			{
				ConditionElement condition2 = (ConditionElement)conditionList.get(i);
				condition2.setSelected(condition2.getDimension().equals(getSelectedValue()));
			}

			if(condition != null)
				condition.setMeasure(getSelectedValue());
		}

		public boolean isItemSelected()
		{
			return getSelectedIndex() != 0;
		}

		final TableConditionSection section;
		private final String fixedList[];
		boolean m_isConditionEnabled[];
	}

	public static class Operator extends ThinChoice
	{

		Operator(TableConditionSection section, TableConditionSection parent)
		{
			super("op", parent);
			this.section = section;
			for(int i = 0; i < operatorList.length; i++)
				addOption(operatorList[i], opList[i]);
			parent.addChild(this);
		}

		/**
		 * Looks the operator value up in opList; a null or unmatched operator leaves index -1, so
		 * no option is selected.
		 */
		void init(String operator)
		{
			super.init();
			setModified(false);
			int index = -1;
			if(operator != null)
			{
				// "BT" is not offered in the list, so the choice is disabled
				if(operator.equals("BT"))
				{
					setDisabled(true);
				} else
				{
					for(int i = 0; i < opList.length; i++)
					{
						if(opList[i].equals(operator))
						{
							index = i;
							break;
						}
					}
				}
			}
			setSelectedIndex(index);
		}

		/**
		 * Any selection other than the first option, including index -1, asks for a value.
		 */
		boolean isValueEnabled()
		{
			return getSelectedIndex() != 0;
		}

		void apply(ConditionElement condition)
		{
			if(condition != null)
				condition.setOperator(getSelectedValue());
		}

		final TableConditionSection section;
	}

	private static class Value extends ThinTextInput
	{

		Value(TableConditionSection section, TableConditionSection parent)
		{
			super("val");
			this.section = section;
			m_errorMessage = null;
			m_data = null;
			parent.addChild(this);
		}

		/**
		 * Shows the existing value as formatted by the format model, or an empty field, and drops
		 * any parsed value or error from an earlier validation.
		 */
		void init(FormatModel fm, Object value)
		{
			super.init();
			m_data = null;
			m_errorMessage = null;
			setModified(false);
			setText(value != null ? fm.formatData(value) : "");
		}

		/**
		 * Empty text is an error only when the operator needs a value. Otherwise validateValue
		 * checks the text against the measure datatypes of the condition list. A null result means
		 * valid, while a result with a value in slot 0 and no message in slot 1 stores that value
		 * and rewrites the field in formatted form. Any other result takes slot 1 as the error
		 * message.
		 */
		boolean isValid()
		{
			m_data = null;
			m_errorMessage = null;
			String text = getText();
			if(text == null || text.length() == 0)
			{
				if(section.getOperatorObj().isValueEnabled())
					m_errorMessage = getResourceString("fm_ValueLinkDesc");
			} else
			{
				FormatModel fm = section.getGridView().getFormatModel();
				String datatypes[] = CrosstabFormatUtils.getMeasureDatatypes(fm, section.getFormatCustomizerContext().getConditionList());
				Object errMsg[] = fm.validateValue(datatypes, text);
				if(errMsg == null)
					return true;
				if(errMsg[0] != null && errMsg[1] == null)
				{
					m_data = errMsg[0];
					setText(fm.formatData(m_data));
					m_errorMessage = null;
				} else
				{
					m_errorMessage = (String)errMsg[1];
				}
			}
			return m_errorMessage == null;
		}

		/**
		 * The error is reported once and then cleared, so a later render without a new isValid
		 * call shows no message.
		 */
		protected void populateComponentMessageData(RenderingContext rc, BIMessageData messageData)
		{
			if(m_errorMessage != null)
			{
				BIMessage tempMessage = new BIMessage();
				tempMessage.setError(getEventOrigin(), m_errorMessage, null, getResourceString("fm_ValueLinkText"), null);
				messageData.addMessage(tempMessage);
			}
			m_errorMessage = null;
		}

		/**
		 * Copies the value parsed by the last isValid call.
		 */
		void apply(ConditionElement condition)
		{
			if(condition != null)
				condition.setValue1(m_data);
		}

		final TableConditionSection section;
		private String m_errorMessage;
		private Object m_data;
	}

}
