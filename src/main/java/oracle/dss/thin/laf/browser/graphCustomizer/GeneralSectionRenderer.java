/*
 * Renders the graph customizer's general section as checkboxes inside a header. render resolves
 * the GeneralSection from the node, or builds a default one and logs a message. It has the section
 * decide its visibility against the graph and returns without output when it is hidden. Otherwise
 * it renders the process input field and fills a header through addGeneral. addGeneral places the
 * legend and data-label checkboxes in one row, added only if at least one of them is visible, and
 * both gridline checkboxes in a second row. The data-label text embeds a noun chosen from the
 * graph type by getDataLabelString.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.graphCustomizer.GeneralSection;
import oracle.dss.thin.beans.graphCustomizer.GeneralSectionBean;

public class GeneralSectionRenderer
  implements Renderer
{
  public void render(RenderingContext context, UINode node)
    throws IOException
  {
    GeneralSection scObj = (GeneralSection)node.getAttributeValue(context, GeneralSectionBean.GENERAL_SECTION_ATTR);
    if (scObj == null)
    {
      scObj = new GeneralSection();
      scObj.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(scObj.getResourceString("19051"), new String[] { "GeneralSection", "GeneralSectionBean" }));
    }

    ThinGraph thingraph = scObj.getGraph(context);
    // Visibility must be determined against the current graph before isVisible is read; a hidden
    // section renders neither the input field nor the header.
    scObj.determineVisibility(thingraph);
    if (!scObj.isVisible())
      return;
    UINode cchild = scObj.getProcessInputField();
    cchild.render(context);
    String formName = CaboUtils.getParentFormName(context, node);
    BaseWebBean header = new HeaderBean(scObj.getTitle());
    addGeneral(context, header, scObj, formName);
    header.render(context);
  }

  private void addGeneral(RenderingContext context, BaseWebBean header, GeneralSection gObj, String formName)
  {
    CaboUtils.getURLEncoder(context);
    TableLayoutBean table = new TableLayoutBean();
    table.setCellSpacing(3);
    table.setCellPadding(3);
    RowLayoutBean row = null;
    ThinGraph thingraph = gObj.getGraph();
    int type = thingraph.getGraphType();
    boolean rowIsVisible = false;
    // The same spacer instance is added before every checkbox as a fixed 10-by-1 gap.
    SpacerBean spacer10 = new SpacerBean(10, 1);
    CheckBoxBean checkbox_edit = null;
    row = new RowLayoutBean();
    if (gObj.isLegendVisible())
    {
      // Each checkbox bean comes from its section object, and its tooltip is set to its own label
      // text.
      checkbox_edit = (CheckBoxBean)gObj.getLegendObj().getContentUINode(context);
      checkbox_edit.setShortDesc(checkbox_edit.getText());
      row.addIndexedChild(spacer10);
      row.addIndexedChild(checkbox_edit);
      rowIsVisible = true;
    }
    if (gObj.isDataLabelsVisible())
    {
      String dLabel = getDataLabelString(gObj, type, thingraph);
      // The resource pattern receives the type-specific noun from getDataLabelString, and the
      // result serves as both the checkbox label and its tooltip.
      String Label = MessageFormat.format(gObj.getResourceString("gc_ShowDataLabels"), new String[] { dLabel });
      checkbox_edit = (CheckBoxBean)gObj.getDataLabelsObj().getContentUINode(context);
      checkbox_edit.setText(Label);
      checkbox_edit.setShortDesc(Label);
      row.addIndexedChild(spacer10);
      row.addIndexedChild(checkbox_edit);
      rowIsVisible = true;
    }
    if (rowIsVisible)
      table.addIndexedChild(row);
    // The horizontal and vertical gridline checkboxes share one visibility flag, so they always
    // appear together in their own row.
    if (gObj.isGridLineVisible())
    {
      row = new RowLayoutBean();
      checkbox_edit = (CheckBoxBean)gObj.getHGridObj().getContentUINode(context);
      checkbox_edit.setShortDesc(checkbox_edit.getText());
      row.addIndexedChild(spacer10);
      row.addIndexedChild(checkbox_edit);
      checkbox_edit = (CheckBoxBean)gObj.getVGridObj().getContentUINode(context);
      checkbox_edit.setShortDesc(checkbox_edit.getText());
      row.addIndexedChild(spacer10);
      row.addIndexedChild(checkbox_edit);
      table.addIndexedChild(row);
    }
    header.addIndexedChild(table);
  }

  // Maps the graph type to the name of its data markers; unknown types yield an empty string
  private String getDataLabelString(GeneralSection gObj, int type, ThinGraph thingraph)
  {
    String dLabel = "";
    // Each run of case labels falls through to one resource lookup and returns right away; the
    // string starts empty, so the result is just the looked-up text.
    switch (type)
    {
    case 102:

    case 23:

    case 19:

    case 17:

    case 30:

    case 18:

    case 26:

    case 24:

    case 29:

    case 27:

    case 22:

    case 25:

    case 20:

    case 21:

    case 0:

    case 28:
      dLabel = dLabel + gObj.getResourceString("bars");
      return dLabel;
    case 6:

    case 31:

    case 32:

    case 33:

    case 34:

    case 35:
      dLabel = dLabel + gObj.getResourceString("areas");
      return dLabel;
    case 12:
      dLabel = dLabel + gObj.getResourceString("surface");
      return dLabel;
    case 7:
      dLabel = dLabel + gObj.getResourceString("ribbons");
      return dLabel;
    case 55:

    case 57:

    case 93:
      dLabel = dLabel + gObj.getResourceString("pie slices");
      return dLabel;
    case 56:

    case 58:

    case 94:
      dLabel = dLabel + gObj.getResourceString("ring slices");
      return dLabel;
    case 4:
      dLabel = dLabel + gObj.getResourceString("cubes");
      return dLabel;
    case 70:

    case 71:

    case 72:

    case 76:

    case 79:

    case 83:

    case 84:

    case 88:
      dLabel = dLabel + gObj.getResourceString("stock markers");
      return dLabel;
    case 41:

    case 42:

    case 43:

    case 44:

    case 45:

    case 46:

    case 47:
      // For this group of types the noun depends on the graph's current setting, "lines" when data
      // lines are displayed and "points" otherwise.
      if (thingraph.isLineDataLineDisplayed())
        dLabel = dLabel + gObj.getResourceString("lines");
      else
        dLabel = dLabel + gObj.getResourceString("points");
      return dLabel;
    case 89:

    case 91:
      dLabel = dLabel + gObj.getResourceString("bubbles");
      return dLabel;
    case 61:

    case 62:

    case 65:

    case 67:
      dLabel = dLabel + gObj.getResourceString("points");
      return dLabel;
    }
    return dLabel;
  }
}
