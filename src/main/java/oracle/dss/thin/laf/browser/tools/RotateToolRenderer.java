/*
 * Renders the rotate controls for a data view, wrapped in a span whose id is either the node ID or
 * the tool's event origin. It resolves the RotateTool, checks the parent form, and collects what
 * the inherited renderRotateControls needs: layout access for graph views, the model's data access
 * and director, and, for grid views, the start row and column. When the span id is a partial
 * target, it is pushed before the controls render and popped after the span closes.
 */
package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.dss.graph.UIGraph;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.tools.RotateTool;
import oracle.dss.thin.beans.tools.RotateToolBean;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;

public class RotateToolRenderer extends BaseRotateRenderer implements Renderer
{
	public void render(RenderingContext context, UINode node) throws IOException
	{

		Object obj = node.getAttributeValue(context, RotateToolBean.ROTATE_TOOL_ATTR);
		RotateTool rotateTool = null;
		if (obj instanceof RotateTool)
			rotateTool = (RotateTool) obj;

		if (rotateTool == null)
		{
			rotateTool = new RotateTool();
			rotateTool.setLocale(context.getLocaleContext().getLocale());

			context.getErrorLog().logMessage(MessageFormat.format(rotateTool.getResourceString("19051"), new String[] {"RotateTool", "RotateToolBean"}));
		}
		String parentFormName = CaboUtils.getParentFormName(context, node);
		if (CaboUtils.renderParentFormNull(context, node, parentFormName, rotateTool))

			return;

		ThinDataviewCommon view = rotateTool.getView();
		if (view == null)
		{
			// With no view, a new ThinCrosstab is used so that the model and paging calls below
			// still have an object.
			view = new ThinCrosstab();
		}

		UIGraph graph = null;
		LayoutAccess layoutAccess = null;
		// layoutAccess stays null unless the view is a graph whose data source is a LayoutContext.
		if (view instanceof ThinGraph)
		{
			graph = (UIGraph) view;
			DataSource ds = view.getDataSource();
			if (ds instanceof LayoutContext)
			{
				layoutAccess = ((LayoutContext) ds).createCubeLayoutAccess();
			}
		}

		DataAccess dataAccess = view.getModel().getDataAccess();
		DataDirector dataDirector = view.getModel().getDataDirector();
		int startRow = 0;
		int startColumn = 0;
		// Views that are not grid views start at row 0, column 0.
		if (view instanceof ThinGridView)
		{
			startRow = ((ThinGridView) view).getStartRow();
			startColumn = ((ThinGridView) view).getStartColumn();
		}

		String id = null;
		if (CaboUtils.isEditableFacet(context))
		{
			// When rendering a facet, use the id of this bean as the
			// id for the span
			id = node.getID();
		}
		else
			id = rotateTool.getEventOrigin();

		// The span is written as raw text and closed after the controls, so they render inside it
		// under the same id.
		RawTextBean rawText = new RawTextBean("<span id=\"" + id + "\">");

		rawText.render(context);

		// Page items can be rotated when the paging control is shown, or when the tool allows
		// rotating page items that are not visible.
		boolean pageItemsRotatable = view.isPagingControlVisible();
		if (!pageItemsRotatable)
		{
			pageItemsRotatable = rotateTool.isInvisiblePageItemsRotatable();
		}

		PartialPageContext pContext = PartialPageUtils.getPartialPageContext(context);
		boolean isPartialTarget = CaboUtils.isPartialTarget(pContext, id);
		// The push happens only when the id is a partial target, and the matching pop is guarded
		// the same way.
		if (isPartialTarget)
		{
			pContext.pushRenderedPartialTarget(context, id);
		}

		renderRotateControls(context, rotateTool, parentFormName, layoutAccess, dataAccess, dataDirector, view,
			rotateTool.isViewRelational(), pageItemsRotatable, startRow, startColumn);

		rawText.setText("</span>");
		rawText.render(context);
		if (isPartialTarget)
		{
			pContext.popRenderedPartialTarget(context);
		}

	}

}
