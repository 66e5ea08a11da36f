/*
 * Renders the graph style page: a style choice, 3D and gradient checkboxes, and a sample graph
 * preview. Any change to the three controls submits the form with a bi_Redraw event. When
 * partial-page rendering is supported and enabled, that submission targets the graph and both
 * checkboxes. One script block holds the apply and cancel submit-validate scripts and an onload
 * function that restores the controls to their server-side states. The block is rendered before
 * the layout table, which has two rows: a style label with the controls, and a sample label with
 * the bordered graph.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.graphCustomizer.GraphStylePage;
import oracle.dss.thin.beans.graphCustomizer.GraphStylePageBean;

public class GraphStylePageRenderer
  implements Renderer
{
  public void render(RenderingContext context, UINode node)
    throws IOException
  {
    Object style = node.getAttributeValue(context, GraphStylePageBean.GRAPH_STYLE_ATTR);
    GraphStylePage sObj = null;
    // A value of another type is treated as missing, so a default page is built and a message is
    // logged.
    if (style instanceof GraphStylePage)
      sObj = (GraphStylePage)style;
    if (sObj == null)
    {
      sObj = new GraphStylePage();
      sObj.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(sObj.getResourceString("19051"), new String[] { "GraphStylePage", "GraphStylePageBean" }));
    }

    sObj.getGraph(context);
    String formName = CaboUtils.getParentFormName(context, node);
    // Apply passes true with the bi_applyDlg event and cancel passes false with bi_cancel; both go
    // into the script block rendered further down.
    String applyValStr = CaboUtils.getSubmitValidateFormScript(context, true, formName, sObj.getEventSource(), sObj.getEventOrigin(), null, "bi_applyDlg", null, sObj.getEventTarget("bi_applyDlg"));

    String cancelValStr = CaboUtils.getSubmitValidateFormScript(context, false, formName, sObj.getEventSource(), sObj.getEventOrigin(), null, "bi_cancel", null, sObj.getEventTarget("bi_cancel"));

    String jsStr = applyValStr + cancelValStr;

    ScriptBean js = new ScriptBean();

    UINode cchild = sObj.getProcessInputField();
    cchild.render(context);
    StyledTextBean att1 = null;
    StyledTextBean att2 = null;
    CellFormatBean cFormat = null;

    SpacerBean spacer10 = new SpacerBean(10, 1);
    TableLayoutBean table = new TableLayoutBean();
    table.setCellSpacing(10);
    RowLayoutBean row = null;
    RowLayoutBean irow = null;
    row = new RowLayoutBean();
    row.addIndexedChild(spacer10);
    ChoiceBean choice_edit = (ChoiceBean)sObj.getStyleObj().getContentUINode(context);
    sObj.getStyleObj().setVisible(true);
    choice_edit.setRequired("yes");
    // isRightToLeft holds when the locale's reading direction equals 2; it flips label cells from
    // right to left alignment.
    boolean isRightToLeft = (context.getLocaleContext().getReadingDirection() == 2);

    cFormat = new CellFormatBean();
    cFormat.setWrappingDisabled(true);
    if (isRightToLeft)
      cFormat.setHAlign("left");
    else
      cFormat.setHAlign("right");
    att1 = new StyledTextBean(sObj.getResourceString("gc_Style"), "OraInstructionText");

    // Ties the "Style" label to the choice control through the control's ID.
    att1.setLabeledNodeID(choice_edit.getID());
    cFormat.addIndexedChild(att1);
    row.addIndexedChild(cFormat);
    irow = new RowLayoutBean();
    cFormat = new CellFormatBean();
    cFormat.addIndexedChild(choice_edit);
    cFormat.addIndexedChild(spacer10);
    irow.addIndexedChild(cFormat);
    sObj.get3DObj().setVisible(true);
    CheckBoxBean tDCheckbox_edit = (CheckBoxBean)sObj.get3DObj().getContentUINode(context);
    tDCheckbox_edit.setShortDesc(tDCheckbox_edit.getText());
    sObj.getGradientObj().setVisible(true);
    CheckBoxBean gradientCheckbox_edit = (CheckBoxBean)sObj.getGradientObj().getContentUINode(context);
    gradientCheckbox_edit.setShortDesc(gradientCheckbox_edit.getText());
    ThinGraph sampleGraph = sObj.getSampleGraph();
    GraphBean graphBean = new GraphBean(sampleGraph);
    String graphID = sampleGraph.getThinBeanName();
    graphBean.setID(graphID);
    graphBean.setShortDesc(sObj.getResourceString("gc_SampleGraph"));
    // Request parameters sent by every control change: the event origin as bi_cPath, the event
    // source as source, and bi_Redraw as the event.
    String[][] _params = { { "bi_cPath", sObj.getEventOrigin() }, { "source", sObj.getEventSource() }, { "event", "bi_Redraw" } };

    String[] partialTargets = null;
    URLEncoder encoder = CaboUtils.getURLEncoder(context);
    // Partial targets need both browser support and the customizer context's setting; otherwise
    // partialTargets stays null in all three onClick/onChange scripts.
    if (CaboUtils.supportsPartialPage(context) && sObj.getGraphCustomizerContext().isPartialRenderEnabled())
    {
      partialTargets = new String[] { encoder.encodeParameter(graphID), encoder.encodeParameter(tDCheckbox_edit.getID()), encoder.encodeParameter(gradientCheckbox_edit.getID()) };
    }

    // Client script that restores the control states after the page reloads
    synchronized (this.strbufReset) {
    // The buffer is an instance field reused across renders, so the lock keeps concurrent renders
    // from interleaving and setLength(0) drops the previous render's text.
    this.strbufReset.setLength(0);
    this.strbufReset.append(RESET_ONLOAD_JS);
    this.strbufReset.append("function biGraphStyleNewLoad(){_checkLoad();");
    this.strbufReset.append(" biGraphStyleApplyCorrection('").append(formName).append("',");
    // Arguments are appended in the order biGraphStyleApplyCorrection declares them, e.g.
    // ('f',false,'a',true,'b',false,'c',2). When 3D is disabled, it gets no redraw onClick and
    // true is passed, and the client function then leaves the gradient box unchanged.
    if (!(sObj.get3DObj().isDisabled()))
    {
      tDCheckbox_edit.setOnClick(CaboUtils.getPartialPageOnClickSubmitFormScript(context, formName, null, null, _params, partialTargets));

      this.strbufReset.append("false");
      this.strbufReset.append(",'");
    }
    else {
      this.strbufReset.append("true");
      this.strbufReset.append(",'");
    }
    this.strbufReset.append(tDCheckbox_edit.getID()).append("',");
    if (tDCheckbox_edit.isChecked())
      this.strbufReset.append("true,'");
    else {
      this.strbufReset.append("false,'");
    }
    // Unlike 3D, the gradient checkbox always gets the redraw onClick.
    gradientCheckbox_edit.setOnClick(CaboUtils.getPartialPageOnClickSubmitFormScript(context, formName, null, null, _params, partialTargets));

    this.strbufReset.append(gradientCheckbox_edit.getID()).append("',");
    if (gradientCheckbox_edit.isChecked())
      this.strbufReset.append("true,'");
    else {
      this.strbufReset.append("false,'");
    }
    this.strbufReset.append(choice_edit.getID());
    this.strbufReset.append("',");
    // The selected index is written as a bare number; the client function applies it only if isNaN
    // rejects it.
    this.strbufReset.append(choice_edit.getSelectedIndex()).append(");}");
    // Where document.all exists, the body's onload property is replaced; elsewhere an existing
    // onload attribute's value is rewritten, and nothing is hooked if the body has no onload
    // attribute.
    this.strbufReset.append("if(document.all){ document.getElementsByTagName('body').item(0).onload=biGraphStyleNewLoad;}else { var bodyAttributes=document.getElementsByTagName('body').item(0).attributes;if(bodyAttributes != null){  for(i=0; i<bodyAttributes.length; i++){if(bodyAttributes[i].name=='onload'){bodyAttributes[i].value='biGraphStyleNewLoad()'; break;}}}}");

    jsStr = jsStr + this.strbufReset.toString();
    }
    js.setText(jsStr);
    js.render(context);

    // The style choice submits with the same parameters and partial targets as the checkboxes.
    choice_edit.setOnChange(CaboUtils.getPartialPageOnClickSubmitFormScript(context, formName, null, null, _params, partialTargets));

    cFormat = new CellFormatBean();
    cFormat.setWrappingDisabled(true);
    cFormat.addIndexedChild(tDCheckbox_edit);
    irow.addIndexedChild(cFormat);

    irow.addIndexedChild(spacer10);

    cFormat = new CellFormatBean();
    cFormat.setWrappingDisabled(true);
    cFormat.addIndexedChild(gradientCheckbox_edit);
    irow.addIndexedChild(cFormat);

    row.addIndexedChild(irow);

    table.addIndexedChild(row);
    row = new RowLayoutBean();
    row.addIndexedChild(spacer10);
    cFormat = new CellFormatBean();
    cFormat.setWrappingDisabled(true);
    cFormat.setVAlign("top");
    if (isRightToLeft)
      cFormat.setHAlign("left");
    else {
      cFormat.setHAlign("right");
    }
    att2 = new StyledTextBean(sObj.getResourceString("gc_Sample"), "OraInstructionText");

    cFormat.addIndexedChild(att2);
    row.addIndexedChild(cFormat);
    cFormat = new CellFormatBean();
    CSSStyle inStyle = new CSSStyle();
    // A 1px black border and 5px padding frame the sample graph.
    inStyle.setProperty("border", "1px solid #000000");
    inStyle.setProperty("padding", "5px");
    cFormat.setInlineStyle(inStyle);
    cFormat.addIndexedChild(graphBean);
    row.addIndexedChild(cFormat);
    // The table takes the node's ID only in an editable facet.
    if (CaboUtils.isEditableFacet(context))
      table.setID(node.getID());
    table.addIndexedChild(row);
    table.render(context);
  }

  /**
   * Per-instance scratch buffer for the onload restore script; always used under its own lock.
   */
  private StringBuffer strbufReset = new StringBuffer();
  /**
   * Finds the form and the three controls by name through eval on document, then restores the
   * style index, the gradient check (only when threeD_Dbl is false) and the 3D check, skipping any
   * control that is not found.
   */
  private static String RESET_ONLOAD_JS = "function biGraphStyleApplyCorrection(formName" + ",threeD_Dbl, threeD_ID" + ",threeD_check, gradientID" + ", gradient_check" + ",styleID, styleIdx)" + "{var frm = eval('document.'+formName);" + "if(frm != null){var styleObj=eval('document.'+formName+'.'+styleID);" + "var gradientObj=eval('document.'+formName+'.'+gradientID);" + "var threeDObj=eval('document.'+formName+'.'+threeD_ID);" + "if(styleObj!=null){if(!isNaN(styleIdx)){" + "styleObj.selectedIndex=styleIdx;}}" + "if(!threeD_Dbl){if(gradientObj!=null){" + "gradientObj.checked=gradient_check;}}" + "if(threeDObj!=null){" + "threeDObj.checked=threeD_check;}}}";

  private static final String OVERRIDE_EVENT_HANDLER_JS = "if(document.all){ document.getElementsByTagName('body').item(0).onload=biGraphStyleNewLoad;}else { var bodyAttributes=document.getElementsByTagName('body').item(0).attributes;if(bodyAttributes != null){  for(i=0; i<bodyAttributes.length; i++){if(bodyAttributes[i].name=='onload'){bodyAttributes[i].value='biGraphStyleNewLoad()'; break;}}}}";
}
