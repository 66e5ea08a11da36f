/*
 * Renders a find-member dialog for one layer of a data view. The dialog has a header named after
 * that layer, a search area whose Go button submits a "bi_search" event, and a results table
 * showing one page of the FindMember's data set. render resolves the FindMember, substitutes a
 * crosstab when no view is set, and builds the bean tree only when the view's model has a
 * DataAccess. createTable fills the table and emits a client-side script array of hPos values. In
 * popup paging mode, generateSelectOnClick reads the proxied table's selected row from that array
 * and submits it to the parent window.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.ContentFooterBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.FindMember;
import oracle.dss.thin.beans.dataView.FindMemberBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * FindMemberRenderer renders the user interface for searching for a specified member within a data set.
 */

public class FindMemberRenderer extends ThinDialogRenderer
{
	/**
	 * Defines the client function getSelectedItem. It asks a TableProxy for the selected row index
	 * and returns the entry at that index from the given hPos array. When no row is selected the
	 * index is -1, and the function returns undefined. createTable appends it after the array
	 * declarations, and generateSelectOnClick calls it.
	 */
	private static final String SELECTED_ITEM_JAVASCRIPT = 
						"function getSelectedItem(tableName, itemArray)" +
						"{ " +
						"var proxy = new TableProxy(tableName); " +
						"var selectedRow = proxy.getSelectedRow(); " +
						"if (selectedRow > -1) " +
						"{ " +
						"  return itemArray[selectedRow]; " + 
						"} " +
						"return (void 0);" +
						"}";

	protected static final String COLUMN_TEXT = "col";
	/**
	 * Suffix added to the event origin to name the per-dialog script array, so origin "fm1" gives
	 * the global "fm1_hPos" and dialogs with different origins do not share one array.
	 */
	protected static final String HPOS_ARRAY_NAME = "_hPos";
	/**
	 * Appended after popup submit scripts; returning false stops the button's default action after
	 * the window is asked to close.
	 */
	protected static final String CLOSE_WINDOW = "top.close();return false;";
	/**
	 * Default target frame for popup submits when the "bi_page" EventTarget supplies none.
	 */
	protected static final String PARENT_WINDOW_NAME = "ParentWindow";



	/**
	 * Reads the FindMember attribute, then builds the header, search and results beans and renders
	 * them. Nothing is rendered when the model's DataAccess is null.
	 */
	public void render(RenderingContext context, UINode node) throws IOException
	{
		Object obj = node.getAttributeValue(context,
										FindMemberBean.FIND_MEMBER_ATTR);

		FindMember find = null;
		if (obj instanceof FindMember)
		{
			find = (FindMember)obj;
		}
		// If we don't have a valid FindMember object, create one and log an error.
		if (find == null)
		{
			// The locale is set before any getResourceString call, so the logged "19051" message
			// and the dialog text use the request's locale.
			find = new FindMember();
			find.setLocale(context.getLocaleContext().getLocale());
			context.getErrorLog().logMessage(MessageFormat.format(
				find.getResourceString("19051"),
				new String[] { "FindMember", "FindMemberBean" }));
		}

		String parentFormName = CaboUtils.getParentFormName(context, node);

		// If this returns true, rendering stops here without building the dialog.
		if (CaboUtils.renderParentFormNull(context, node, parentFormName, find))
			return;

		ThinDataviewCommon view = find.getView();
		if (view == null)
		{
			// Fall back to a crosstab if no view is set
			view = new ThinCrosstab();
		}

		// Read after the fallback above, so the substituted crosstab's model supplies the
		// DataAccess when no view was set.
		DataAccess dataAccess = view.getModel().getDataAccess();
		
		int edge    = find.getEdge();
		int layer   = find.getLayer();

		try
		{
			if (dataAccess != null)
			{
			
				// The layer label fills the {0} slot of the "findFormat" pattern used as the outer
				// header's title.
				String layerName = view.getLayerLabel(dataAccess, edge, layer);

				MessageFormat headerFormat = new MessageFormat(
					find.getResourceString("findFormat"));

				HeaderBean parentHeader = new HeaderBean(headerFormat.format(
					new String[]{layerName}));

				StackLayoutBean content = new StackLayoutBean();

				// The 1x10 spacer separates the search header from the results header inside the
				// stack.
				content.setSeparator(new SpacerBean(1, 10));

				HeaderBean searchHeader = new HeaderBean(
					find.getResourceString("search"));
				searchHeader.addIndexedChild(createSearchArea(context, find,
															parentFormName));
				content.addIndexedChild(searchHeader);


				HeaderBean resultHeader = new HeaderBean(
					find.getResourceString("results"));
				resultHeader.addIndexedChild(new SpacerBean(1, 10));
				resultHeader.addIndexedChild(createTable(context, find, view,
														parentFormName));

				content.addIndexedChild(resultHeader);

				// editable support
				if (CaboUtils.isEditableFacet(context))
					parentHeader.setID(node.getID());

				// The content is attached only after the ID is copied, so the outer header carries
				// the node's ID when the editable facet is active.
				parentHeader.addIndexedChild(content);

				parentHeader.render(context);
			}
		}
		catch(DataException e)
		{
			// A DataException from the label lookup or from table building becomes a runtime
			// exception with code "19475".
			throw new ThinRuntimeException(
				"19475", find.getResourceString(
					"19475"), e);
		}

	}

	/**
	 * Builds the intro text and a row of label, text field and Go button. The field's submitted
	 * name is the encoded "bi_str" plus the event origin, and its unencoded ID is "_bi_str" plus
	 * the origin. For origin "fm1" the ID is "_bi_strfm1", which the label points at.
	 */
	protected UINode createSearchArea(RenderingContext context,
							FindMember find, String parentFormName)
	{
		URLEncoder encoder = CaboUtils.getURLEncoder(context);

		StackLayoutBean stack = new StackLayoutBean();
		// One spacer instance is added twice to the row, once after the label and once after the
		// field.
		SpacerBean spacing    = new SpacerBean(10, 1);
		stack.addIndexedChild(new SpacerBean(1, 10));
		stack.addIndexedChild(new StyledTextBean(
			find.getResourceString("findIntroText"),
			"OraInstructionText"));

		stack.addIndexedChild(new SpacerBean(1, 10));

		RowLayoutBean searchRow = new RowLayoutBean();

		StyledTextBean label = new StyledTextBean(find.getResourceString("searchBy"),
							"OraPromptText");

		searchRow.addIndexedChild(label);
		searchRow.addIndexedChild(spacing);

		String searchString = find.getSearchString();

		TextInputBean searchField =
			new TextInputBean(encoder.encodeParameter(
					new StringBuffer("bi_str").append(
					find.getEventOrigin()).toString()),
					searchString, 25,
					1);

		String fieldID = new StringBuffer("_bi_str").append(
					find.getEventOrigin()).toString();
		searchField.setID(fieldID);

		label.setLabeledNodeID(fieldID);

		searchRow.addIndexedChild(searchField);
		searchRow.addIndexedChild(spacing);

		ButtonBean button = new ButtonBean();
		NodeUtils.setTextAndAccessKey(button, find.getResourceString(
			"go"));

		CaboUtils.setAccessKeyShortDesc(context, button,
			find.getResourceString("accessFormat"),
			find.getResourceString("go"),
			find.getResourceString("findMemberSearchDesc"));

		// The Go button submits "bi_search" with the find's event source and origin and no extra
		// parameters; the search text travels in the field itself.
		button.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(context,
			false, true, true,
			parentFormName, find.getEventSource(), find.getEventOrigin(),
			find.getEventOrigin(),
			"bi_search", null,
			find.getEventTarget("bi_search")));


		searchRow.addIndexedChild(button);

		stack.addIndexedChild(searchRow);

        return stack;
	}

	/**
	 * Builds the results table for one page of rows, the hPos script array and, in popup paging
	 * mode, a Cancel/Select footer. The table's name is the event origin, which
	 * generateSelectOnClick later passes to getSelectedItem.
	 */
	protected UINode createTable(RenderingContext context,
						FindMember find, ThinDataviewCommon view,
						String parentFormName)
		throws DataException
	{
		// this ID is used to uniquely identify the find member bean
		String target = find.getEventOrigin();
		// but if we have an associated view, then use that view's thin name
		if (view != null)
		{
			// render always passes a non-null view, so there the target becomes the view's thin
			// bean name.
			target = view.getThinBeanName();
		}

		DataAccess da = view.getModel().getDataAccess();

		String selectedHPos = null;

		// A row is preselected only on edge 2, using that edge's current hPos for this layer. For
		// example, with layer 1 and current positions {0, 4}, selectedHPos is "4"; a shorter array
		// leaves it null.
		if (da != null && find.getEdge() == 2)
		{
			int[] currentHPos = da.getEdgeCurrentHPos(find.getEdge());
			if (currentHPos != null
				&& currentHPos.length > find.getLayer())
			{
				selectedHPos = Integer.toString(currentHPos[find.getLayer()]);
			}
		}

		StackLayoutBean content = new StackLayoutBean();

		TableBean table = new TableBean();
		table.setName(find.getEventOrigin());
		table.setWidth("100%");

		String style = TableStyle.getRowBandingFormat();
		table.setTableFormat(style);

		table.setSummary(find.getResourceString("findMemberTableDesc"));

		// render a column with dimnames
		ColumnBean memberColumn       = new ColumnBean();
		memberColumn.setColumnHeader(new TextNode(
			find.getResourceString("member")));
		// Make the width 100% to fill out the table
		memberColumn.setColumnFormat(new DictionaryData("width", "100%"));

		LinkBean link                 = new LinkBean();
		link.setTextBinding("longName");

		// The link's onclick is data-bound, so each row supplies it through its ON_CLICK_ATTR
		// value.
		link.setAttributeValue(UIConstants.ON_CLICK_ATTR,
			new DataBoundValue(UIConstants.ON_CLICK_ATTR));
		memberColumn.addIndexedChild(link);
		table.addIndexedChild(memberColumn);

		// set alternate text to "No Items"
		table.setAlternateText(find.getResourceString("noItems"));

		DataSet tableModel = find.getModel();


		int rowBlockSize = find.getRowBlockSize();
		// A null model counts as zero rows, which gives an empty table showing the "noItems" text.
		int rowCount     = ((tableModel != null) ? tableModel.getLength() : 0);
		int displaySize  = rowCount;
		int startRow     = find.getStartRow();

		// Paging applies only when a positive block size is smaller than the row count. startRow
		// is 1-based, as the -1 in getItem shows. For example, with 45 rows, block size 20 and
		// startRow 41, displaySize is min(20, 45-41+1) = 5, so items 40 to 44 are shown.
		if(rowBlockSize > 0
			&& rowCount > rowBlockSize)
		{
			displaySize = Math.min(rowBlockSize, (rowCount - (startRow) + 1));

			table.setBlockSize(rowBlockSize);
			table.setValue(startRow);
			table.setMaxValue(rowCount);
			table.setFormSubmitted(true);
		}

		// create a script array to hold the hPos values
		String hPosArray = new StringBuffer(String.valueOf(
			find.getEventOrigin())).append(HPOS_ARRAY_NAME).toString();

		StringBuffer selectJS = new StringBuffer();
		selectJS.append("var ");
		selectJS.append(hPosArray);
		selectJS.append("=new Array(");
		selectJS.append(displaySize);
		selectJS.append(");");

		// Holds only the displayed rows; it becomes the table's data set below.
		DataObject[] dataBlock   = new DataObject[displaySize];
		StringBuffer onClickJS   = null;
		String hPos              = null;
		int selectedIndex        = -1;

		for (int i = 0; i < displaySize; i++)
		{
			DictionaryData rowData = (DictionaryData)tableModel.getItem((startRow + i) - 1);
			dataBlock[i]  = rowData;
			// Remember the HPos value for each row in hPosArray. If this
			// row is marked as selected, remember it's index. We'll use the
			// index to add the selection binding to the TableBean below.
			hPos          = rowData.selectValue(context, "hPos").toString();

			// The row whose hPos string equals selectedHPos becomes the selected index. If several
			// rows match, the last one wins.
			if (hPos != null && hPos.equals(selectedHPos))
			{
				selectedIndex =	i;
			}


			onClickJS = new StringBuffer();
			if (find.isPagingControlPopup())
			{
				EventTarget pageTarget = find.getEventTarget(
					"bi_page");
				
				String thinBeanTarget = target;
				String targetFrame    = PARENT_WINDOW_NAME;
				String destinationURL = "";
				Dictionary extraParams = null;
				int extraParamsCount  = 0;

				if ( pageTarget != null )
				{
					thinBeanTarget = pageTarget.getThinBeanTarget() != null ? pageTarget.getThinBeanTarget() : target;
					destinationURL = pageTarget.getDestination() != null ? pageTarget.getDestination() : "";
					if (pageTarget.getTargetFrame() != null)
					{
						targetFrame = pageTarget.getTargetFrame();
					}
					extraParams = pageTarget.getExtraEventParameters();
					extraParamsCount = (extraParams != null) ? extraParams.size() : 0;
				}

				String[][] _params = new String[extraParamsCount + 3][2];
				_params[0] = new String[]{"source", thinBeanTarget};
				_params[1] = new String[]{
									"event",
									"bi_page"};
				_params[2] = new String[]{
									new StringBuffer(
										"bi_").append(
											find.getLayer()).append(
												thinBeanTarget).toString(),
									hPos};


				if (extraParams != null)
				{
					int j = 0;
					for (Enumeration e = extraParams.keys(); e.hasMoreElements();) {
						String name = (String) e.nextElement();
						String value = (String)extraParams.get(name);
						if (value != null)
							_params[j + 3] = new String[]{name,value};
						j++;
					}
				}


				onClickJS.append(CaboUtils.getSubmitFormScript(context, false,
					false, true, parentFormName, destinationURL,
					targetFrame, _params, null, true));
				onClickJS.append(';');
				onClickJS.append(CLOSE_WINDOW);
			}
			else
			{
				String[][] _params = {
					{"bi_edge",
					Integer.toString(find.getEdge())},
					{"bi_layer",
					Integer.toString(find.getLayer())},
					{"bi_slice", hPos}
				};
				onClickJS.append(CaboUtils.getSubmitFormScriptWithEventTarget(context,
					false, true, true, parentFormName,
					find.getEventSource(), find.getEventOrigin(), find.getEventOrigin(),
					"bi_select",
					_params, find.getEventTarget("bi_select")));
			}

			// Add the HPos value to array
			selectJS.append(hPosArray);
			selectJS.append("[");
			selectJS.append(i);
			selectJS.append("]=");
			selectJS.append("\"");
			selectJS.append(hPos);
			selectJS.append("\";");
		}

		table.setTableData(new ArrayDataSet(dataBlock));
		// Make the table proxied so we can get the selected row without a round trip

		SingleSelectionBean selector = new SingleSelectionBean(selectedIndex, "");

		// Proxying lets the client-side TableProxy in getSelectedItem read the selection without a
		// server round trip.
		table.setProxied(true);
		table.setTableSelection(selector);

		content.addIndexedChild(table);

		// Popup paging mode adds a footer with Cancel and Select buttons; otherwise the table has
		// no footer.
		if (find.isPagingControlPopup())
		{
			ButtonBean selectButton = new ButtonBean();
			NodeUtils.setTextAndAccessKey(selectButton, find.getResourceString(
				"select"));

			CaboUtils.setAccessKeyShortDesc(context, selectButton,
			find.getResourceString("accessFormat"),
			find.getResourceString("select"),
			find.getResourceString("findMemberSelectDesc"));

			selectButton.setOnClick(generateSelectOnClick(context, parentFormName, find, target, hPosArray));

			ButtonBean cancelButton = new ButtonBean();
			NodeUtils.setTextAndAccessKey(cancelButton, find.getResourceString(
				"cancel"));

			CaboUtils.setAccessKeyShortDesc(context, cancelButton,
			find.getResourceString("accessFormat"),
			find.getResourceString("cancel"),
			find.getResourceString("findMemberCancelDesc"));

			StringBuffer cancelJS = new StringBuffer();
			// Cancel puts back the opener's saved form action before closing, so the parent form
			// submits to its previous action again.
			cancelJS.append("top.opener.viewForm.action = top.opener.oldViewFormAction; ");
			cancelJS.append(CLOSE_WINDOW);
			cancelButton.setOnClick(cancelJS.toString());

			ContentFooterBean footer = new ContentFooterBean();
			RowLayoutBean buttonRow  = new RowLayoutBean();
			buttonRow.addIndexedChild(cancelButton);
			buttonRow.addIndexedChild(new SpacerBean(10, 10));
			buttonRow.addIndexedChild(selectButton);
			footer.addIndexedChild(buttonRow);
			content.addIndexedChild(footer);
		}

		// Add the function that will be used from the onclick handler
		selectJS.append(SELECTED_ITEM_JAVASCRIPT);

		ScriptBean selectScript = new ScriptBean();
		selectScript.setText(selectJS.toString());
		content.addIndexedChild(selectScript);

		return content;
	}

	/**
	 * Builds the Select button's script. It looks up the selected row's hPos, alerts "noItems" and
	 * returns when nothing is selected, and otherwise submits "bi_page" to the target frame and
	 * closes the popup.
	 */
	protected String generateSelectOnClick(RenderingContext context, String parentFormName, FindMember find, String target, String hPosArrayName)
	{
		StringBuffer onClick = new StringBuffer();

		// Get the HPos value of the selected item.
		onClick.append("var selectedItem = getSelectedItem('");
		// The event origin is also the table name set in createTable, so TableProxy finds this
		// dialog's table.
		onClick.append(CaboUtils.createStringLiteral(find.getEventOrigin()));
		onClick.append("', ");
		onClick.append(hPosArrayName);
		onClick.append(");");

		// Check to see if an item has been selected.
		onClick.append("if (selectedItem == (void 0))");
		onClick.append("{");
		onClick.append(new StringBuffer(
			"alert('").append(CaboUtils.createStringLiteral(
				find.getResourceString("noItems"))).append(
					"'); return; }").toString());

		// If we have some params, use them, otherwise just use the target
		EventTarget pageTarget = find.getEventTarget("bi_page");
		// The defaults are the view target, the "ParentWindow" frame and an empty destination; a
		// "bi_page" EventTarget overrides each value it provides.
		String thinBeanTarget = target;
		String targetFrame    = PARENT_WINDOW_NAME;
		String destinationURL = "";
		Dictionary extraParams = null;

		if ( pageTarget != null )
		{
			thinBeanTarget = pageTarget.getThinBeanTarget() != null ? pageTarget.getThinBeanTarget() : target;
			destinationURL = pageTarget.getDestination() != null ? pageTarget.getDestination() : "";
			if (pageTarget.getTargetFrame() != null)
			{
				targetFrame = pageTarget.getTargetFrame();
			}
			extraParams = pageTarget.getExtraEventParameters();
		}

		// The source and event values are wrapped in script quotes, while the third value is left
		// bare, so it names the selectedItem variable computed at the start of this script. With
		// layer 0 and target "xt1", the parameter name is "bi_0xt1".
		String[][] _params = new String[3][2];

		// Quote the source and event values as script string literals
		_params[0] = new String[]{"source", new StringBuffer(
								"'").append(CaboUtils.createStringLiteral(
									thinBeanTarget)).append("'").toString()};
		_params[1] = new String[]{
								"event", new StringBuffer(
									"'").append(CaboUtils.createStringLiteral(
										"bi_page")).append(
											"'").toString()};
		_params[2] = new String[]{
								new StringBuffer(
									"bi_").append(
										find.getLayer()).append(
											thinBeanTarget).toString(),
								"selectedItem"};

		String[][] _appParams = null;
		if (extraParams != null)
		{
			// Extra event parameters go into a separate array sized to the dictionary. An entry
			// with a null value leaves its slot null, but j still advances.
			_appParams = new String[extraParams.size()][2];
			int j = 0;
			for (Enumeration e = extraParams.keys(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				String value = (String)extraParams.get(name);
				if (value != null)
					_appParams[j] = new String[]{name, value};
				j++;
			}
		}

		// The submit call is followed by ';' and CLOSE_WINDOW, so the popup closes after posting
		// to the parent.
		onClick.append(CaboUtils.getSubmitFormScript(context, false, false, true,
			parentFormName, destinationURL, targetFrame, _params,
			_appParams, false));
		onClick.append(';');
		onClick.append(CLOSE_WINDOW);

		return onClick.toString();
	}

}
