/*
 * Renders a column of checkboxes, one per sort row, that edit the hidden flag of each of three
 * sort entries. init copies the flags from the SortData entries into the selected array.
 * setRowData binds each row's checkbox to that array, and processComponentInput reads the
 * submitted checkboxes back into it. apply then writes the array into the SortData entries by
 * position. The selected array is the only state these steps share, so they must run in that order
 * for a change to reach the sort data.
 */
package oracle.dss.thin.beans.tableCustomizer;

import java.util.List;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

public class HideColumn extends BaseSortColumn
{
	public HideColumn()
	{
		setThinBeanName("sHid");
	}

	public String getTitle()
	{
		if (super.getTitle() == null)
			return getResourceString("sort_Hidden");

		return super.getTitle();
	}

	public UINode getContentUINode(RenderingContext arc)
	{
		// The column bean is built once, on the first render, and reused afterwards, so later
		// calls go straight to the superclass rendering.
		if (m_column == null)
		{
			m_column = new ColumnBean();
			m_column.setColumnFormat(TableStyle.getIconButtonFormat());
			m_column.addIndexedChild(createColumnBean(arc));
		}

		return super.getContentUINode(arc);
	}

	protected BaseWebBean createColumnBean(RenderingContext arc)
	{
		CheckBoxBean checkBox = new CheckBoxBean();

		// The ID, name, description and checked state are all bound to row keys, so one checkbox
		// template serves every row and setRowData supplies the values.
		checkBox.setAttributeValue(UIConstants.ID_ATTR,
				new DataBoundValue(ID_KEY));
		checkBox.setAttributeValue(UIConstants.NAME_ATTR,
				new DataBoundValue(ID_KEY));
		checkBox.setAttributeValue(UIConstants.SHORT_DESC_ATTR,
				new DataBoundValue(DESC_KEY));
		checkBox.setCheckedBinding(new DataBoundValue(SELECT_KEY));

		return checkBox;
	}

	public int setRowData(RenderingContext arc, DictionaryData rowData,
			String checksumName, int rowIndex, int tabIndex, String[] idToPut)
	{
		String colID = getEventOrigin();
		URLEncoder urlEncoder = CaboUtils.getURLEncoder(arc);

		rowData.put(SELECT_KEY, new Boolean(selected[rowIndex]));
		// The control name is the event origin followed by the row index, so row 2 gets origin +
		// "2". processComponentInput looks up that same key for slot 2.
		rowData.put(ID_KEY, urlEncoder.encodeParameter(colID + rowIndex));
		rowData.put(DESC_KEY, getTitle());

		return -1; // Do not use a default value.
	}

	protected void processComponentInput(QueryParameterProvider parameterProvider) throws ThinException
	{

		// Get the Column ID.
		String baseId = getEventOrigin();

		for (int i = 0; i < selected.length; i++)
		{
			// The Column ID + sort index make a unique key.
			String key = baseId + i;
			String value = parameterProvider.getQueryParameter(key);
			// Only the value "on" counts as checked. An unchecked box is not submitted at all, so
			// its missing parameter clears the slot.
			selected[i] = (value != null) && value.equals("on");
		}
	}

	/**
	 * Initialize the column state from the current sort data.
	 */
	protected void init(SortData[] currData, List dimensionList)
	{

		// Initialize arrays.
		for (int i = 0; i < 3; i++)
		{
			// Slots with no matching SortData entry stay unhidden.
			selected[i] = false;
		}

		// Initialize based upon current data.
		if (currData != null)
		{
			for (int i = 0; i < currData.length; i++)
			{
				if (currData[i] != null)
					selected[i] = currData[i].getHidden();
			}
		}
	}

	/**
	 * Apply the results.
	 */
	protected int apply(QueryParameterProvider parameterProvider,
			SortData[] sortData)
	{
		int error = 0;
		if (sortData != null)
		{
			for (int i = 0; i < sortData.length; i++)
			{
				if (sortData[i] != null)
				{
					// The selected flags are copied back by position, and null SortData entries
					// are skipped.
					sortData[i].setHidden(selected[i]);
				}
			}
		}
		return (error);
	}

	// The internal data state.
	private boolean[] selected = new boolean[3];

	// The web control tags.
	private static final String SELECT_KEY = "srHid";
	private static final String ID_KEY = "srHidID";
	private static final String DESC_KEY = "srHidDesc";

	private static final String OPTION_SELECTED = "hidSel";
}
