/*
 * Renders the X-axis part of the graph customizer, but only when the section reports itself
 * visible after determineVisibility. If the graph supports the O1 axis, the header holds two radio
 * buttons choosing whether tick labels are skipped; otherwise it reuses the inherited scale
 * scripts and axis scale controls for the graph's X1 axis. Either way, the section title is set
 * from a resource before the header is created, and the hidden process-input field is added as the
 * header's last child.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.graphCustomizer.XAxisLabelsSection;
import oracle.dss.thin.beans.graphCustomizer.XAxisLabelsSectionBean;

public class XAxisLabelsSectionRenderer extends YAxisScaleSectionRenderer
  implements Renderer
{
  public void render(RenderingContext context, UINode node)
    throws IOException
  {
    XAxisLabelsSection labels = (XAxisLabelsSection)node.getAttributeValue(context, XAxisLabelsSectionBean.XAXISLABELS_SECTION_ATTR);
    // A missing attribute is handled by building a default section with the context's locale and
    // logging a formatted message naming both classes.
    if (labels == null)
    {
      labels = new XAxisLabelsSection();
      labels.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(labels.getResourceString("19051"), new String[] { "XAxisLabelsSection", "XAxisLabelsSectionBean" }));
    }
    ThinGraph graph = labels.getGraph(context);
    // Visibility is computed before it is read; if the section is not visible, nothing is written,
    // the hidden field included.
    labels.determineVisibility();
    if (labels.isVisible()) {
      URLEncoder encoder = CaboUtils.getURLEncoder(context);
      String parentFormName = CaboUtils.getParentFormName(context, node);
      SpacerBean spacer10 = new SpacerBean(10, 1);
      RowLayoutBean row = new RowLayoutBean();
      row.addIndexedChild(spacer10);
      HeaderBean header;
      if (graph.isO1AxisSupported()) {
        labels.setTitle(labels.getResourceString("XAxisLabelsSectionTitle"));
        header = new HeaderBean(labels.getTitle());
        row.addIndexedChild(createXAxisLabels(labels, encoder, graph));
        header.addIndexedChild(row);
      }
      else {
        // no ordinal axis: show the numeric scale controls instead
        labels.setTitle(labels.getResourceString("XAxisScaleSectionTitle"));
        header = new HeaderBean(labels.getTitle());
        // The scripts are added to the header ahead of the row, so they come before the scale
        // controls in the output.
        addJavaScripts(context, header, labels);
        row.addIndexedChild(createAxisScale(context, labels.getEventOrigin(), parentFormName, labels, graph.getX1Axis()));

        header.addIndexedChild(row);
      }
      UINode hidden = labels.getProcessInputField();
      header.addIndexedChild(hidden);
      header.render(context);
    }
  }
  /**
   * Both radios share one encoded parameter name, so they form a single group. Skip mode 0 checks
   * the first radio, whose submitted value is "1"; any other mode checks the second, whose value
   * is "0".
   */
  private TableLayoutBean createXAxisLabels(XAxisLabelsSection labels, URLEncoder encoder, ThinGraph graph) {
    TableLayoutBean table = new TableLayoutBean();
    table.setCellPadding(3);

    boolean neverSkip = labels.getTickLabelSkipMode() == 0;
    String beanName = labels.getParameterName();
    RowLayoutBean row = new RowLayoutBean();
    RadioButtonBean radio = new RadioButtonBean(encoder.encodeParameter(beanName), labels.getResourceString("gc_NeverSkipLabels"), neverSkip);

    radio.setShortDesc(radio.getText());
    radio.setValue("1");
    row.addIndexedChild(radio);
    table.addIndexedChild(row);
    row = new RowLayoutBean();
    radio = new RadioButtonBean(encoder.encodeParameter(beanName), labels.getResourceString("gc_SkipLabels"), !neverSkip);

    radio.setShortDesc(radio.getText());
    radio.setValue("0");
    row.addIndexedChild(radio);
    table.addIndexedChild(row);
    return table;
  }
}
