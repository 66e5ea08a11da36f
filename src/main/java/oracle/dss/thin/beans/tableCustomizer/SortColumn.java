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
import oracle.dss.gridView.DimensionMetadata;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.Utility;

/**
 * Column used for selecting the columns.
 */
public class SortColumn extends BaseSortColumn
{
	public SortColumn()
	{
		setThinBeanName("sCol");
	}

	public String getTitle()
	{
		if (super.getTitle() == null)
			return getResourceString("sort_Column");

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
		choice.setAttributeValue(UIConstants.ON_CHANGE_ATTR, new DataBoundValue(
				JS_KEY));
		choice.setSelectedValueBinding(new DataBoundValue(SELECT_KEY));
		choice.setIndexedNodeList(new DataObjectListNodeList(
				new DataBoundValue(CHILD_KEY)));

		OptionBean option = new OptionBean();
		option.setTextBinding(OPTION_NAME);
		option.setValueBinding(OPTION_VALUE);
		choice.addIndexedChild(option);


		return choice;
	}

	public int setRowData(RenderingContext arc, DictionaryData rowData,
			String checksumName, int rowIndex, int tabIndex, String[] idToPut)
	{

		String colID = getEventOrigin();
		URLEncoder urlEncoder = CaboUtils.getURLEncoder(arc);

		rowData.put(SELECT_KEY, selectedIDs[rowIndex]);
		rowData.put(ID_KEY, urlEncoder.encodeParameter(colID + rowIndex));
		rowData.put(DESC_KEY, getTitle());

		String postPartialTargets = null;
		// The change handler is only set when the parent is a SortPage; otherwise JS_KEY stays
		// unset.
		if ((getParentThinBean() instanceof SortPage))
		{
			// Targets the order choice of the same row, whose ID is the order column ID plus the
			// row index.
			postPartialTargets = ((SortPage) getParentThinBean()).getOrderColumnID(arc)
					+ rowIndex;
			rowData.put(JS_KEY, checksumName + "(this.selectedIndex, "
					+ postPartialTargets + "); return false;");

		}

		boolean addColumnToList = false;
		int defaultIndex;
		int size = m_dimensionList.size();

		// Determine where the current setting is located in the menu.
		defaultIndex = findIndex(selectedIDs[rowIndex]);

		// findIndex returns 0 both for a miss and for the blank entry, so " " is excluded to tell
		// a real miss apart.
		if (defaultIndex == 0 && !" ".equals(selectedIDs[rowIndex]))
		{
			// The selected column is not among the available columns.
			addColumnToList = true;
		}
		// One slot for the blank entry, one per dimension, and one more when the stored column is
		// missing from the list.
		DataObject[] options = new DataObject[size + (addColumnToList ? 2 : 1)];

		DictionaryData option = new DictionaryData();
		option.put(OPTION_NAME, EMPTY_OPTION_NAME);
		option.put(OPTION_VALUE, " ");
		options[0] = option;

		for (int i = 0; i < size; i++)
		{
			option = new DictionaryData();
			// Non-dimension entries keep their slot but get an option with no name or value.
			if (m_dimensionList.get(i) instanceof DimensionMetadata)
			{
				DimensionMetadata dimension = (DimensionMetadata) m_dimensionList.get(i);
				option.put(OPTION_NAME, dimension.getDimLabel());
				option.put(OPTION_VALUE, dimension.getDimID());
			}

			options[i + 1] = option;
		}

		if (addColumnToList)
		{
			// The stored column is not in the current list of available columns.
			option = new DictionaryData();
			option.put(OPTION_NAME, selectedIDs[rowIndex]);
			option.put(OPTION_VALUE, selectedIDs[rowIndex]);
			// The stored column goes last, labelled with its own ID, so the current setting stays
			// visible.
			options[options.length - 1] = option;
		}

		rowData.put(CHILD_KEY, new ArrayDataSet(options));

		// The menu position of the current setting; 0 means the blank entry.
		return (defaultIndex);
	}

	/**
	 * Return the index of the supplied column in the menu, or 0 if it is not found.
	 */
	protected int findIndex(String columnID)
	{
		int defaultIndex = NO_SELECTED_INDEX;

		// Determine where the current setting is located in the menu.
		for (int j = 0; j < m_dimensionList.size(); j++)
		{
			if (m_dimensionList.get(j) instanceof DimensionMetadata)
			{
				DimensionMetadata dimension = (DimensionMetadata) m_dimensionList.get(j);
				if (Utility.compareObj(columnID, dimension.getDimID()))
				{
					// Offset by one because menu slot 0 is the blank entry.
					defaultIndex = j + 1;
					break;
				}
			}
		}
		return (defaultIndex);
	}

	/**
	 * Return the default layer name.
	 */
	protected String getDefaultLayerName()
	{
		// A single space marks an unused sort level, matching SortData.EMPTY_OPTION.
		return (" ");
	}

	/**
	 * Initialize the column state from the current sort data.
	 */
	protected void init(SortData[] currData, List dimensionList)
	{

		// Kept for setRowData and findIndex, which fail on null if rendering happens before init.
		m_dimensionList = dimensionList;

		// Initialize arrays.
		String defaultID = getDefaultLayerName();
		for (int i = 0; i < 3; i++)
		{
			selectedIDs[i] = defaultID;
		}

		// Initialize based upon current data.
		if (currData != null)
		{
			for (int i = 0; i < currData.length; i++)
			{
				// A null layer name keeps the blank default.
				if ((currData[i] != null) && (currData[i].getLayerName() != null))
				{
					selectedIDs[i] = currData[i].getLayerName();
				}
			}
		}

		clearErrors();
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

		for (int i = 0; i < selectedIDs.length; i++)
		{
			// The Column ID + sort index make a unique key.
			String key = baseId + i;
			String value = parameterProvider.getQueryParameter(key);
			// An empty or absent value is stored as " " so later comparisons never meet null.
			if (value != null && value.length() > 0)
				selectedIDs[i] = value;
			else
				selectedIDs[i] = " ";
		}
	}

	/**
	 * Validate the user input and determine if an error exists.
	 */
	protected boolean validateInput(SortData[] currData)
	{
		boolean isValid = true;

		// Clear errors from the past.
		clearErrors();

		// Validate in increasing priority.
		for (int i = 0; i < selectedIDs.length - 1; i++)
		{
			for (int j = i + 1; j < selectedIDs.length; j++)
			{
				// Check for duplicate column selection.
				if (selectedIDs[i].equals(selectedIDs[j]) && !" ".equals(selectedIDs[i]) &&
						(currData[i] != null) && (currData[j] != null))
				{
					// Check for other settings not being equal.
					if ((currData[i].getDirection() != currData[j].getDirection()) ||
							(currData[i].getType() != currData[j].getType()) ||
							(currData[i].getHidden() != currData[j].getHidden()))
					{
						m_isValid[j] = false;
						isValid = false;
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * Clear the error status.
	 */
	private void clearErrors()
	{
		for (int i = 0; i < m_isValid.length; i++)
			m_isValid[i] = true;
	}

	/**
	 * Process an error.
	 */
	protected void populateComponentMessageData(RenderingContext arc,
			BIMessageData bed)
	{
		BIMessage message = null;


		// Add to the error list.
		for (int i = 0; i < m_isValid.length; i++)
		{
			if (!m_isValid[i])
			{
				message = new BIMessage();
				// Error ID matches the field name of that row so the message can link to it.
				String baseID = getEventOrigin() + i;
				String linkText = m_linkText[i];
				message.setError(baseID, getResourceString(ERROR_MESSAGE),
						null, getResourceString(linkText), null);
				bed.addMessage(message);
			}
		}
		// Errors are reported once and then reset.
		clearErrors();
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
			for (int i = 0; i < selectedIDs.length; i++)
			{
				// Assumes sortData has at least three entries, as it indexes by selectedIDs.
				if ((sortData[i] != null) && (selectedIDs[i] != null))
				{
					sortData[i].setLayerName(selectedIDs[i]);
				}
			}
		}
		return (error);
	}


	// The internal data state.
	protected List m_dimensionList = null;
	private String[] selectedIDs = new String[3];
	private boolean[] m_isValid = new boolean[3];

	/**
	 * One link label per row, indexed the same as m_isValid.
	 */
	private String[] m_linkText = SortPage.rowHeaders;
	private static final String ERROR_MESSAGE = "dupSortError";

	// The web control tags.
	private static final int NO_SELECTED_INDEX = 0;
	private static final String SELECT_KEY = "srCol";
	private static final String ID_KEY = "srColID";
	private static final String CHILD_KEY = "srColChild";
	private static final String JS_KEY = "srColjs";
	private static final String DESC_KEY = "srColDesc";

	private static final String OPTION_NAME = "colName";
	private static final String OPTION_VALUE = "colValue";

	protected static final String EMPTY_OPTION_NAME = "";

}
