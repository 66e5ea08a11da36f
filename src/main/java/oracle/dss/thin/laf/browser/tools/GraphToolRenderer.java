/*
 * Renders a graph toolbar as one row inside a stack layout: graph type and subtype lists with a Go
 * button, width and height fields with their own Go button, 3D and gradient check boxes, and an
 * optional advanced link. render resolves the GraphTool, stops early when the parent form check or
 * the graph check fails, and builds the row from left to right in the order children are added.
 * addGraphTypeNode adds the two lists and their scripts to that same row. Each button and check
 * box sends a partial page submit carrying its own event name, with origin as event origin.
 */
package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.validate.DecimalValidater;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.tools.BaseViewTool;
import oracle.dss.thin.beans.tools.GraphTool;
import oracle.dss.thin.beans.tools.GraphToolBean;

public class GraphToolRenderer implements Renderer
{
	/**
	 * Resolved against the image base URI from FileUtils at render time.
	 */
	private static final String SEPARATOR_IMAGE = "bi/toolbar_separator.gif";

	/**
	 * Prefix for the row ID; the event origin is appended so several tools on one page get
	 * distinct row IDs.
	 */
	private static final String GRAPH_ROW = "bi_graphRow";


	public void render(RenderingContext context, UINode node) throws IOException
	{
		Object obj = node.getAttributeValue(context, GraphToolBean.GRAPH_TOOL_ATTR);
		GraphTool graphTool = null;
		if (obj instanceof GraphTool)
			graphTool = (GraphTool) obj;

		// A missing or wrongly typed attribute does not stop rendering: a new GraphTool in the
		// context's locale is used, and resource message "19051", formatted with the tool and bean
		// class names, is written to the error log.
		if (graphTool == null)
		{
			graphTool = new GraphTool();
			graphTool.setLocale(context.getLocaleContext().getLocale());

			context.getErrorLog().logMessage(MessageFormat.format(graphTool.getResourceString("19051"), new String[] {"GraphTool", "GraphToolBean"}));
		}

		String parentFormName = CaboUtils.getParentFormName(context, node);
		// When this helper returns true for the resolved form name, nothing more is rendered here.
		if (CaboUtils.renderParentFormNull(context, node, parentFormName, graphTool))
			return;

		String origin = graphTool.getEventOrigin();
		String id = null;

		// Inside an editable facet the stack takes the node's own ID; otherwise it takes the event
		// origin. The row ID always uses origin.
		if (CaboUtils.isEditableFacet(context))
			id = node.getID();
		else
			id = origin;

		// The view is cast to ThinGraph on the next line, so this check must come first.
		if (!graphTool.isGraph(context, node, id))
			return;

		ThinGraph graph = (ThinGraph) graphTool.getView();
		URLEncoder encoder = CaboUtils.getURLEncoder(context);

		// The same targets are passed to every partial submit below, so each control refreshes the
		// same regions.
		String[] partialTargets = BaseViewTool.getPartialTargets(context, graphTool);

		RowLayoutBean row = new RowLayoutBean();

		row.setID(GRAPH_ROW + origin);

		// These two spacer instances are added as children many times over in the row.
		SpacerBean space3 = new SpacerBean(3, 1);
		SpacerBean space5 = new SpacerBean(5, 1);
		StyledTextBean label = new StyledTextBean(graphTool.getResourceString("graphToolType"), "OraPromptText");
		CellFormatBean cellFormat = new CellFormatBean();
		cellFormat.setWrappingDisabled(true);
		cellFormat.addIndexedChild(label);
		row.addIndexedChild(cellFormat);
		row.addIndexedChild(space3);

		// The type and subtype lists sit between the label and the Go button, because children
		// render in the order they are added.
		addGraphTypeNode(context, graphTool, origin, row, parentFormName);

		row.addIndexedChild(space3);

		ButtonBean button = new ButtonBean();

		NodeUtils.setTextAndAccessKey(button, graphTool.getResourceString("go"));
		CaboUtils.setAccessKeyShortDesc(context, button, graphTool.getResourceString("accessFormat"), graphTool.getResourceString("go"), graphTool.getResourceString("graphTypeDesc"));
		// Submits the bi_graphType event, which carries the selected type and subtype from the
		// lists added above.
		button.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false, true, true, parentFormName, graphTool.getEventSource(), origin, origin, "bi_graphType", null, graphTool.getEventTarget("bi_graphType"), partialTargets));
		row.addIndexedChild(button);

		// Separator
		String imagePath = FileUtils.getImageBaseURI(context);
		// This single image bean is added up to three times as a separator.
		ImageBean separator = new ImageBean(imagePath + SEPARATOR_IMAGE);
		row.addIndexedChild(space3);
		row.addIndexedChild(separator);
		row.addIndexedChild(space3);

		// Allows only whole numbers of at most four digits, with a minimum of 1. Together with a
		// maximum input length of 3, valid entries run from 1 to 999; for example "12.5" fails the
		// zero scale and "0" fails the minimum.
		DecimalValidater validator = new DecimalValidater();

		validator.setMaxScale(0);
		validator.setMaxPrecision(4);
		validator.setMinValue(1.0);

		// Width
		label = new StyledTextBean(graphTool.getResourceString("gc_Width"), "OraPromptText");
		// The field is made visible before its UI node is fetched, and the label is bound to that
		// node's ID.
		graphTool.getWidthObj().setVisible(true);
		TextInputBean widthBean = (TextInputBean) graphTool.getWidthObj().getContentUINode(context);
		label.setLabeledNodeID(widthBean.getID());
		widthBean.setColumns(3);
		widthBean.setMaximumLength(3);
		widthBean.setStyleClass("OraFieldNumber");
		widthBean.setOnBlurValidater(validator);
		row.addIndexedChild(label);
		row.addIndexedChild(space3);
		row.addIndexedChild(widthBean);
		row.addIndexedChild(space5);

		// Height
		label = new StyledTextBean(graphTool.getResourceString("gc_Height"), "OraPromptText");
		graphTool.getHeightObj().setVisible(true);
		TextInputBean heightBean = (TextInputBean) graphTool.getHeightObj().getContentUINode(context);
		label.setLabeledNodeID(heightBean.getID());
		heightBean.setColumns(3);
		heightBean.setMaximumLength(3);
		heightBean.setStyleClass("OraFieldNumber");
		heightBean.setOnBlurValidater(validator);
		row.addIndexedChild(label);
		row.addIndexedChild(space3);
		row.addIndexedChild(heightBean);
		row.addIndexedChild(space3);

		// A second Go button submits bi_graphSize, so width and height are sent together in one
		// event.
		button = new ButtonBean();

		NodeUtils.setTextAndAccessKey(button, graphTool.getResourceString("go"));
		CaboUtils.setAccessKeyShortDesc(context, button, graphTool.getResourceString("accessFormat"), graphTool.getResourceString("go"), graphTool.getResourceString("graphSizeDesc"));
		button.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false, true, true, parentFormName, graphTool.getEventSource(), origin, origin, "bi_graphSize", null, graphTool.getEventTarget("bi_graphSize"), partialTargets));
		row.addIndexedChild(button);

		// Separator
		row.addIndexedChild(space3);
		row.addIndexedChild(separator);
		row.addIndexedChild(space3);

		graphTool.get3DObj().setVisible(true);
		CheckBoxBean checkBox = (CheckBoxBean) graphTool.get3DObj().getContentUINode(context);
		// The box submits as soon as it is clicked; there is no Go button for it.
		checkBox.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false, true, true, parentFormName, graphTool.getEventSource(), origin, origin, "bi_graph3D", null, graphTool.getEventTarget("bi_graph3D"), partialTargets));

		cellFormat = new CellFormatBean();
		cellFormat.setWrappingDisabled(true);
		cellFormat.addIndexedChild(checkBox);

		row.addIndexedChild(cellFormat);
		row.addIndexedChild(space5);

		// Gradient
		graphTool.getGradientObj().setVisible(true);
		checkBox = (CheckBoxBean) graphTool.getGradientObj().getContentUINode(context);
		checkBox.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false, true, true, parentFormName, graphTool.getEventSource(), origin, origin, "bi_graphGradient", null, graphTool.getEventTarget("bi_graphGradient"), partialTargets));

		cellFormat = new CellFormatBean();
		cellFormat.setWrappingDisabled(true);
		cellFormat.addIndexedChild(checkBox);

		row.addIndexedChild(cellFormat);

		// The label falls back to the resource string only when no custom label has been set.
		if (graphTool.isAdvancedLinksDisplayed())
		{
			row.addIndexedChild(space3);
			row.addIndexedChild(separator);
			row.addIndexedChild(space3);

			LinkBean link = new LinkBean();
			String advancedLabel = graphTool.getAdvancedLinkLabel();
			if (advancedLabel == null)
				advancedLabel = graphTool.getResourceString("graphToolAdvanced");
			link.setText(advancedLabel);
			// A full form submit rather than a partial one, so no partial targets are passed.
			link.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, true, parentFormName, graphTool.getEventSource(), origin, origin, "bi_adGraph", null, graphTool.getEventTarget("bi_adGraph")));
			row.addIndexedChild(link);
		}

		// The stack carries the ID chosen above, and it also holds the tool's process input field
		// next to the row.
		StackLayoutBean slb = new StackLayoutBean();

		slb.addIndexedChild(row);
		slb.addIndexedChild(graphTool.getProcessInputField());
		slb.setID(id);

		slb.render(context);
	}

	/**
	 * Appends the type list, the subtype list and their scripts to the row. Type options are built
	 * on the server, with the current type selected. The subtype list is filled in the browser by
	 * populateChoice, which reads two generated arrays indexed by the type list's selectedIndex.
	 */
	protected void addGraphTypeNode(RenderingContext context, GraphTool graphTool, String origin, RowLayoutBean row, String parentFormName)
	{
		URLEncoder encoder = CaboUtils.getURLEncoder(context);
		// Both list names include origin and are URL encoded, because the scripts refer to them as
		// document.<form>.<name>.
		String typeChoiceName = encoder.encodeParameter("bi_gt" + origin);
		String subtypeChoiceName = encoder.encodeParameter("bi_gst" + origin);
		boolean isNetscape = CaboUtils.isNetscape(context);
		ChoiceBean choiceGraphTypes = new ChoiceBean(typeChoiceName);
		choiceGraphTypes.setShortDesc(graphTool.getResourceString("graphTypeDesc"));

		ChoiceBean choiceGraphSubtypes = new ChoiceBean(subtypeChoiceName);
		choiceGraphSubtypes.setShortDesc(graphTool.getResourceString("graphSubtypeDesc"));

		GraphTypeConverter typeConverter = graphTool.getGraphTypeConverter();

		// Supplies the type to mark as selected and the subtype id passed to populateChoice.
		GraphTypeAndSubtype currentType = typeConverter.getTypeAndSubtype((ThinGraph) graphTool.getView());

		OptionBean typeOption = null;
		OptionBean subtypeOption = null;

		// The JavaScript array names are prefixed with origin so that two tools on one page do not
		// overwrite each other's arrays.
		String graphTypeNamesArray = origin + "graphTypeNames";
		String graphTypeValuesArray = origin + "graphTypeValues";

		StringBuffer nameArray = new StringBuffer(); // Populate names for
														// the javascript code
		StringBuffer valueArray = new StringBuffer(); // Populate values

		// A null vector leaves typeCount at 0, so both arrays are declared empty.
		Vector graphTypes = typeConverter.getTypes();
		int typeCount = 0;

		if (graphTypes != null)
		{
			Enumeration types = graphTypes.elements();

			while (types.hasMoreElements())
			{
				Type graphType = (Type) types.nextElement();
				// The option value is the type id written as a decimal string.
				typeOption = new OptionBean(graphType.name, Integer.toString(graphType.id));

				typeOption.setSelected(graphType.id == currentType.type);
				choiceGraphTypes.addIndexedChild(typeOption);

				// Each type adds one row per array, at the same index as its option. For origin
				// "g1", the third type with subtypes A (5) and B (6) gives g1graphTypeNames[2] =
				// new Array("A","B"); and g1graphTypeValues[2] = new Array("5","6");.
				nameArray.append(graphTypeNamesArray);
				nameArray.append('[');
				nameArray.append(typeCount);
				nameArray.append(']');
				nameArray.append(" = new Array(");

				valueArray.append(graphTypeValuesArray);
				valueArray.append('[');
				valueArray.append(typeCount);
				valueArray.append(']');
				valueArray.append(" = new Array(");

				Vector graphSubTypes = graphType.subtypes;

				if (graphSubTypes != null)
				{
					int j = 0;
					Enumeration subtypes = graphSubTypes.elements();

					while (subtypes.hasMoreElements())
					{
						Subtype graphSubtype = (Subtype) subtypes.nextElement();

						// On Netscape each subtype also gets a server-side option with an empty
						// value. The resize script treats an empty first value as not yet filled
						// in.
						if (isNetscape)
						{
							subtypeOption = new OptionBean(graphSubtype.name, "");

							choiceGraphSubtypes.addOption(subtypeOption);
						}

						// Commas go only between elements, never before the first one.
						if (j > 0)
						{
							nameArray.append(',');
							valueArray.append(',');
						}

						nameArray.append('"');
						// Names are escaped for a string literal. Ids are integers, so they need
						// no escaping.
						nameArray.append(CaboUtils.createStringLiteral(graphSubtype.name));
						nameArray.append('"');
						valueArray.append('"');
						valueArray.append(Integer.toString(graphSubtype.id));
						valueArray.append('"');
						++j;
					}
				}

				// Every row is closed, so a type with null subtypes gets an empty row.
				nameArray.append(");");
				valueArray.append(");");

				++typeCount;
			}
		}

		// Populate the subtype list when type is changed
		StringBuffer populateGraphTypes = new StringBuffer();
		// Builds populateChoice(document.F.sub, names[document.F.type.selectedIndex],
		// values[document.F.type.selectedIndex], "current subtype id"), which picks the subtype
		// row that matches the selected type.
		populateGraphTypes.append("populateChoice(");
		populateGraphTypes.append("document.");
		populateGraphTypes.append(parentFormName);
		populateGraphTypes.append('.');
		populateGraphTypes.append(subtypeChoiceName);
		populateGraphTypes.append(',');
		populateGraphTypes.append(graphTypeNamesArray);
		populateGraphTypes.append("[document.");
		populateGraphTypes.append(parentFormName);
		populateGraphTypes.append('.');
		populateGraphTypes.append(typeChoiceName);
		populateGraphTypes.append(".selectedIndex],");
		populateGraphTypes.append(graphTypeValuesArray);
		populateGraphTypes.append("[document.");
		populateGraphTypes.append(parentFormName);
		populateGraphTypes.append('.');
		populateGraphTypes.append(typeChoiceName);
		populateGraphTypes.append(".selectedIndex]");
		populateGraphTypes.append(",");
		populateGraphTypes.append("\"");
		populateGraphTypes.append(currentType.subtype);
		populateGraphTypes.append("\");");

		// Changing the type rebuilds the subtype list from that type's row.
		choiceGraphTypes.setOnChange(populateGraphTypes.toString());

		StringBuffer script = new StringBuffer(256);

		// Declare the name and value arrays, then fill the subtype list once
		script.append("var ");
		// Each array must be declared before its rows are assigned, and the populate call comes
		// last so it can read both arrays. This fills the subtype list once when the page loads.
		script.append(graphTypeNamesArray);
		script.append("=new Array(");
		script.append(typeCount);
		script.append(");");
		script.append(nameArray);
		script.append("var ");
		script.append(graphTypeValuesArray);
		script.append("=new Array(");
		script.append(typeCount);
		script.append(");");
		script.append(valueArray);
		script.append(populateGraphTypes);

		CellFormatBean cellFormat = new CellFormatBean();

		cellFormat.setStyleClass("OraFieldText");

		cellFormat.addIndexedChild(choiceGraphTypes);

		row.addIndexedChild(cellFormat);
		row.addIndexedChild(new SpacerBean(3, 1));

		cellFormat = new CellFormatBean();

		cellFormat.setStyleClass("OraFieldText");

		cellFormat.addIndexedChild(choiceGraphSubtypes);

		row.addIndexedChild(cellFormat);
		// When the helper returns a core script bean, it is added ahead of the inline script that
		// calls populateChoice.
		ScriptBean scriptBean = CaboUtils.getBICoreScriptBean(context);
		if (scriptBean != null)
			row.addIndexedChild(scriptBean);

		scriptBean = new ScriptBean();
		scriptBean.setText(script.toString());
		row.addIndexedChild(scriptBean);
		if (isNetscape)
		{
			StringBuffer onresize = new StringBuffer(256);

			// Runs the populate call again only when the first subtype option still has an empty
			// value.
			onresize.append("if(document.");
			onresize.append(parentFormName);
			onresize.append('.');
			onresize.append(subtypeChoiceName);
			onresize.append(".options[0].value.length==0){");
			onresize.append(populateGraphTypes.toString());
			onresize.append('}');

			scriptBean = CaboUtils.getBINetscapeResizeScriptBean(context, onresize.toString());
			row.addIndexedChild(scriptBean);
		}
	}

}
