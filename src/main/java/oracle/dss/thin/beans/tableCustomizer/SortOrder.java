/*
 * Renders a drop-down column that picks the sort direction for each of three sort rows. init loads
 * the directions from the SortData entries into selectedIndices. setRowData builds each row's
 * choice with that index preselected, and processComponentInput reads the posted indices back.
 * apply then stores them as directions. Option values are positions in the order list, so a posted
 * value is used directly as a direction.
 */
package oracle.dss.thin.beans.tableCustomizer;

import java.util.List;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

public class SortOrder extends BaseSortColumn
{
	public SortOrder()
	{
		setThinBeanName("sOrd");
	}

	public String getTitle()
	{
		if (super.getTitle() == null)
			return getResourceString("sort_Order");

		return super.getTitle();
	}


	protected BaseWebBean createColumnBean(RenderingContext arc)
	{
		ChoiceBean choice = new ChoiceBean();
		choice.setAttributeValue(UIConstants.ID_ATTR,
				new DataBoundValue(ID_KEY));
		choice.setAttributeValue(UIConstants.NAME_ATTR,
				new DataBoundValue(ID_KEY));
		choice.setAttributeValue(UIConstants.SHORT_DESC_ATTR,
				new DataBoundValue(DESC_KEY));
		choice.setSelectedValueBinding(new DataBoundValue(SELECT_KEY));
		choice.setIndexedNodeList(new DataObjectListNodeList(
				new DataBoundValue(CHILD_KEY)));

		OptionBean option = new OptionBean();
		option.setTextBinding(OPTION_NAME);
		option.setValueBinding(OPTION_VALUE);
		choice.addIndexedChild(option);

		return (choice);
	}

	public int setRowData(RenderingContext arc, DictionaryData rowData,
			String checksumName, int rowIndex, int tabIndex, String[] idToPut)
	{

		// Encode things not able to travel over client server.
		String colID = getColumnID(arc);
		URLEncoder urlEncoder = CaboUtils.getURLEncoder(arc);

		// The selected value is the index as text and matches the option whose value is the same
		// number. For example, direction 2 preselects the option with value "2".
		rowData.put(SELECT_KEY, String.valueOf(selectedIndices[rowIndex]));
		rowData.put(ID_KEY, colID + rowIndex);
		rowData.put(DESC_KEY, getTitle());

		String[][] orderChoices = SortPage.getOrderList();
		int size = orderChoices.length;
		DataObject[] options = new DataObject[size];

		// One option is built per entry of SortPage.getOrderList(). Each label is the resource
		// string at position i in the row picked by tabIndex, and each value is i.
		for (int i = 0; i < size; i++)
		{
			DictionaryData option = new DictionaryData();
			option.put(OPTION_NAME, getResourceString(orderChoices[tabIndex][i]));
			option.put(OPTION_VALUE, String.valueOf(i));
			options[i] = option;
		}

		rowData.put(CHILD_KEY, new ArrayDataSet(options));

		return (-1);
	}

	/**
	 * Return a unique ID representing the column.
	 */
	protected String getColumnID(RenderingContext arc)
	{
		String baseID = getEventOrigin();
		URLEncoder urlEncoder = CaboUtils.getURLEncoder(arc);

		String id = urlEncoder.encodeParameter(baseID);
		return(id);
	}

	protected void processComponentInput(QueryParameterProvider parameterProvider) throws ThinException
	{
		// Get the Column ID.
		String baseId = getEventOrigin();

		for (int i = 0; i < selectedIndices.length; i++)
		{
			// The Column ID + sort index make a unique key.
			String key = baseId + i;
			String value = parameterProvider.getQueryParameter(key);
			if (value != null && value.length() > 0)
			{
				// A value that is not a number makes Integer.valueOf throw NumberFormatException.
				// A missing or empty parameter leaves the slot unchanged.
				int val = (Integer.valueOf(value)).intValue();
				if (val != selectedIndices[i])
				{
					selectedIndices[i] = val;
				}
			}
		}
	}

	protected void init(SortData[] currData, List dimensionList)
	{
		// Initialize arrays.
		for (int i = 0; i < 3; i++)
		{
			// Slots with no SortData entry keep direction 1.
			selectedIndices[i] = 1;
		}

		// Initialize based upon current data.
		if (currData != null)
		{
			// currData may hold at most three entries, since each one is written into the
			// fixed-size selectedIndices array.
			for (int i = 0; i < currData.length; i++)
			{
				if (currData[i] != null)
					selectedIndices[i] = currData[i].getDirection();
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
					// setDirection turns any index other than 1 or 2 into 0. For example, a posted
					// value "0" becomes direction 0, and SortData.toColumnSortInfo then drops that
					// entry by returning null.
					sortData[i].setDirection(selectedIndices[i]);
				}
			}
		}
		return (error);
	}

	// The internal data state.
	private int[] selectedIndices = new int[3];

	// The web control tags.
	private static final String SELECT_KEY = "srOrd";
	private static final String ID_KEY = "srOrdID";
	private static final String CHILD_KEY = "srOrdChild";
	private static final String DESC_KEY = "srOrdDesc";

	private static final String OPTION_NAME = "ordName";
	private static final String OPTION_VALUE = "ordValue";

}
