/*
 * Renders the Y-axis scale section of the graph customizer as an HTML form fragment, with rows for
 * the minimum, maximum and step values and a row for the scale checkbox with its base choice.
 * render() obtains the YAxisScaleSection, adds hidden default values and the shared client script,
 * and hands the table building to createAxisScale(). createAxisScale() calls addScaleRow() once
 * per value row. The onclick scripts then either toggle the fields in the browser or submit the
 * form, fully or by partial page. In IE and Mozilla, disabled controls are enabled for the
 * duration of rendering and disabled again afterwards, and a generated on-load function sets the
 * fields to their starting state.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.graph.UIDataAxis;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.graphCustomizer.GraphCustomizerContext;
import oracle.dss.thin.beans.graphCustomizer.YAxisScaleSection;
import oracle.dss.thin.beans.graphCustomizer.YAxisScaleSectionBean;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.beans.wrapper.ThinChoice;
import oracle.dss.thin.beans.wrapper.ThinFormElement;
import oracle.dss.thin.beans.wrapper.ThinTextInput;

/**
 * Renderer for YAxisScaleSectionBean nodes; it keeps no per-render state in fields, so one
 * instance can render any number of nodes.
 */
public class YAxisScaleSectionRenderer implements Renderer
{
  /**
   * Client script emitted once per customizer context. biSetTextDisabled switches a label's CSS
   * class and a text box's disabled state and class, and optionally restores the box's default
   * value. biSetTextDisabled2 resets a checkbox to its defaultChecked state and syncs its text box
   * to it. biSetTextDefaulted fills or clears the text box when the auto checkbox is checked.
   * biSetStep and biSetScale disable the step controls and enable the base choice while the scale
   * checkbox is checked. biResetYAxisScaleSection2 takes label, text box and checkbox IDs for min,
   * max and step, then scale, base label and base choice, and applies all the resets.
   */
  private static final String YAXISSCALESECTION_JAVASCRIPT = "function biSetTextDisabled(dis,txtboxId,lbId,xreset)"+
                                                            "{"+
                                                            "lbobj=document.getElementById(lbId);"+
                                                            "if (lbobj) lbobj.className=(dis? 'OraFieldTextDisabled' : 'OraFieldText');"+
                                                            "txtbox=document.getElementById(txtboxId);"+
                                                            "if (txtbox) {"+
                                                              "if (xreset) txtbox.value=txtbox.defaultValue;"+
                                                              "txtbox.disabled=dis;"+
                                                              "txtbox.className=(dis? 'OraFieldNumberDisabled' : 'OraFieldNumber');"+
                                                            "}"+
                                                            "return true;"+
                                                            "}"+
                                                            "function biSetTextDisabled2(ckboxId,txtboxId,lbId)"+
                                                            "{"+
                                                              "if (ckboxId) {"+
                                                              "ockbox=document.getElementById(ckboxId);"+
                                                              "if (ockbox) {"+
                                                                "ockbox.checked=ockbox.defaultChecked;"+
                                                                "biSetTextDisabled(ockbox.checked,txtboxId,lbId,ockbox.checked);"+
                                                              "}"+
                                                              "}"+
                                                            "return true;"+
                                                            "}"+
                                                            "function biSetTextDefaulted(dis,txtboxId,lbId,chkbox,defval)"+
                                                            "{"+
                                                              "xreset=dis;"+
                                                              "if(chkbox.checked)"+
                                                              "{ "+
                                                                "txtbox=document.getElementById(txtboxId);"+
                                                                "if(txtbox && defval!=null && defval.length >0) {txtbox.value=defval;xreset=false;}"+
                                                                "else {txtbox.value=''}"+
                                                              "}"+
                                                              "return biSetTextDisabled(dis,txtboxId,lbId,xreset);"+
                                                            "}"+
                                                            "function biSetStep(dis,ckboxId,txtboxId,txtLbId)"+
                                                            "{"+
                                                            "if (! ckboxId) return true;"+
                                                            "ckbox=document.getElementById(ckboxId);"+
                                                            "if (ckbox) {"+
                                                              "ckbox.disabled=dis;"+
                                                              "ilbl=ckbox.nextSibling;"+
                                                              "if (ilbl && ilbl.tagName && ilbl.tagName.toLowerCase() == 'label')"+
                                                                "ilbl = ilbl.firstChild;"+ 
                                                              "while (ilbl && ilbl.nodeType != 1) ilbl = ilbl.nextSibling;"+
                                                              "if (ilbl) ilbl.className=ckbox.disabled?'OraFieldTextDisabled' : 'OraFieldText';"+
                                                              "biSetTextDisabled(dis?true:ckbox.checked, txtboxId, txtLbId, false);"+
                                                            "}"+
                                                            "return true;"+
                                                            "}"+
                                                            "function biSetScale(steplb,steptxtbox,stepckbox,oscaleckbox,baselb,basechoice)"+
                                                            "{"+
                                                              "if (! steptxtbox) return true;"+
                                                              "osteptxtbox=document.getElementById(steptxtbox);"+
                                                              "ostepckbox=document.getElementById(stepckbox);"+
                                                              "if (osteptxtbox && ostepckbox) {"+
                                                                "biSetTextDisabled(!oscaleckbox.checked,basechoice,baselb,false);"+
                                                                "biSetStep(oscaleckbox.checked,stepckbox,steptxtbox,steplb);"+
                                                              "}"+
                                                              "return true;"+
                                                            "}"+
                                                            "function biResetYAxisScaleSection2("+
                                                                                               "minlb,mintxtbox,minckbox, "+
                                                                                               "maxlb,maxtxtbox,maxckbox, "+
                                                                                               "steplb,steptxtbox,stepckbox, "+
                                                                                               "scaleckbox,baselb,basechoice)"+
                                                                                               "{"+
                                                                                             "oscaleckbox=null;"+
                                                                                             "if (scaleckbox) oscaleckbox=document.getElementById(scaleckbox);"+
                                                                                             "if (oscaleckbox) {"+
                                                                                               "oscaleckbox.checked=oscaleckbox.defaultChecked;"+
                                                                                               "biSetScale(steplb,steptxtbox,stepckbox,oscaleckbox,"+
                                                                                                          "baselb,basechoice);"+
                                                                                                  "}else biSetTextDisabled2(stepckbox,steptxtbox,steplb);"+
                                                                                                  "biSetTextDisabled2(minckbox,mintxtbox,minlb);"+
                                                                                                  "biSetTextDisabled2(maxckbox,maxtxtbox,maxlb);"+
                                                                                                 "}";
  /**
   * Builds the header bean tree and renders it immediately; a section that determineVisibility()
   * marks invisible produces no output at all.
   */
  public void render(RenderingContext context, UINode node) throws IOException 
  {
    YAxisScaleSection scale = (YAxisScaleSection)node.getAttributeValue(context, YAxisScaleSectionBean.YAXISSCALE_SECTION_ATTR);
    // Without the section attribute, rendering still goes on with a default section, localized to
    // the request, and an error is logged that names the section class and the bean class.
    if (scale == null)
    {
      scale = new YAxisScaleSection();
      scale.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(scale.getResourceString("19051"), new String[]{"YAxisScaleSection", "YAxisScaleSectionBean"}));
    }
    ThinGraph graph = scale.getGraph(context);

    // Visibility must be computed before it is tested; isVisible() reflects only the state set by
    // this call.
    scale.determineVisibility();
    if(scale.isVisible())
    {
      String parentFormName = CaboUtils.getParentFormName(context, node);

      SpacerBean spacer10 = new SpacerBean(10,1);
      RowLayoutBean row = new RowLayoutBean();
      row.addIndexedChild(spacer10);

      HeaderBean header = new HeaderBean(scale.getTitle());
      String origin = scale.getEventOrigin();

      header.addIndexedChild(scale.getProcessInputField());
      // The default min, max and step values go into the form as hidden values under the section's
      // own parameter names, so they are posted together with the user's entries.
      header.addIndexedChild(new FormValueBean(scale.getDefaultMinParamName(),
                                               scale.getDefaultMinValue()));
        header.addIndexedChild(new FormValueBean(scale.getDefaultMaxParamName(),
                                               scale.getDefaultMaxValue()));
        header.addIndexedChild(new FormValueBean(scale.getDefaultStepParamName(),
                                               scale.getDefaultStepValue()));
      // The value 'y' is posted under the client-disable parameter name only when client-side
      // scripting handles enabling and disabling.
      if( doClientDisable(context) )
        header.addIndexedChild(new FormValueBean(scale.getDoClientDisableName(), "y"));
      // The shared script is placed inside the header before the rows, so the functions exist
      // before any onclick or on-load code that calls them.
      addJavaScripts(context, header, scale);
      // Holds the controls enabled below so they can be disabled again after rendering; six slots,
      // one per enableComponent call.
      ThinFormElement[] disabledComponents = new ThinFormElement[6];
      int count = 0;
      // Disabled controls are rendered as enabled so the browser script, not the HTML disabled
      // attribute, decides their starting state. For example, if only the step text box was
      // disabled, count ends at 1.
      if( doClientDisable(context) )
      {
        // render disabled fields enabled; the client script disables them, and they are restored after rendering
        count = enableComponent(scale.getMinValueObj(), disabledComponents, count);
        count = enableComponent(scale.getMaxValueObj(), disabledComponents, count);
        count = enableComponent(scale.getStepValueObj(), disabledComponents, count);
        count = enableComponent(scale.getMinAutoObj(), disabledComponents, count);
        count = enableComponent(scale.getMaxAutoObj(), disabledComponents, count);
        count = enableComponent(scale.getStepAutoObj(), disabledComponents, count);
      }
      // The table is built after the controls are enabled, so the content nodes taken from the
      // wrappers are fetched in their enabled state.
      row.addIndexedChild(createAxisScale(context, origin, parentFormName, scale, graph.getY1Axis()));
      header.addIndexedChild(row);
      header.render(context);
      // Restores exactly the controls recorded above, returning the wrapper objects to their
      // pre-render disabled state once the HTML has been written.
      if( doClientDisable(context) )
      {
        for(int i=0; i < count; i++)
          disabledComponents[i].setDisabled(true);
      }
    }
  }

  /**
   * Records comp at disabledComponents[index] and enables it only if it is disabled, returning the
   * next free index; an enabled control leaves the index unchanged. The caller must size the array
   * to the number of calls.
   */
  private int enableComponent(ThinFormElement comp, ThinFormElement[] disabledComponents, int index)
  {
    if( comp.isDisabled() )
    {
      disabledComponents[index] = comp;
      comp.setDisabled(false);
      index++;
    }
    return index;
  }

  /**
   * Adds the client script at most once per GraphCustomizerContext. The flag set here keeps
   * another section that shares the context from emitting the same functions again.
   */
  protected void addJavaScripts(RenderingContext context, HeaderBean header, YAxisScaleSection scale) 
  {
    GraphCustomizerContext graphContext = scale.getGraphCustomizerContext();
    if( graphContext.isAxisJavaScriptRendered() == false )
    {
      ScriptBean script = new ScriptBean();
      script.setText(YAXISSCALESECTION_JAVASCRIPT);
      header.addIndexedChild(script);
      graphContext.setAxisJavaScriptRendered(true);
    }
  }

  /**
   * Lays out one row per visible value control plus the scale row, and builds the text of an
   * on-load reset function. The function passes three IDs per row, or three nulls for an absent
   * row, so its argument positions always match biResetYAxisScaleSection2.
   */
  protected TableLayoutBean createAxisScale(RenderingContext context,
                                       String origin, 
                                       String parentFormName,
                                       YAxisScaleSection scale,
					     UIDataAxis dataAxis) 
  {
    scale.getGraph();
    CaboUtils.getURLEncoder(context);

    TableLayoutBean table = new TableLayoutBean();
    table.setCellPadding(3);

    // Names the reset function after the event origin, for example origin "y1" gives biReset_y1.
    // This keeps functions from different sections on one page apart.
    String functionName = new StringBuffer().append("biReset_").append(origin).toString();
 
    StringBuffer buffer = new StringBuffer(256);
    buffer.append("function ");
    buffer.append(functionName);
    buffer.append("() {biResetYAxisScaleSection2(");

    // aRow is reset before each row because addScaleRow returns an empty string when no client
    // disabling is done. An empty or missing row is then written as nulls.
    String aRow = "";
    ThinTextInput thinTextBox = scale.getMinValueObj();
    if( thinTextBox.isVisible() )
    {
      TextInputBean textBean = (TextInputBean)thinTextBox.getContentUINode(context);
      ThinCheckBox thinCheckBox = scale.getMinAutoObj();
      aRow = addScaleRow(context, table, scale, origin, parentFormName, 
                                                   "gc_Minimum", textBean, thinCheckBox, scale.getDefaultMinValue());
    }        
    if (aRow != null && aRow.length() > 0) 
    {
      buffer.append(aRow);
    }
    else 
    {
      // The first argument group has no leading comma; each later group starts with ", " so the
      // argument list stays well formed.
      buffer.append("null, null, null");
    }
    aRow="";
    thinTextBox = scale.getMaxValueObj();
    if( thinTextBox.isVisible() )
    {
      TextInputBean textBean = (TextInputBean)thinTextBox.getContentUINode(context);
      ThinCheckBox thinCheckBox = scale.getMaxAutoObj();
      aRow = addScaleRow(context, table, scale, origin, parentFormName, 
                                                   "gc_Maximum", textBean, thinCheckBox, scale.getDefaultMaxValue());
    }        
    if (aRow != null && aRow.length() > 0) 
    {
      buffer.append(new StringBuffer().append(", ").append(aRow).toString());
    }
    else 
    {
      buffer.append(", null, null, null");
    }
    aRow="";

    String choiceName;
    thinTextBox = scale.getStepValueObj();
    // The step row is always shown; its wrappers are forced visible here, unlike min and max,
    // which are skipped when hidden.
    thinTextBox.setVisible(true);
    TextInputBean textBean = (TextInputBean)thinTextBox.getContentUINode(context);
    ThinCheckBox thinCheckBox = scale.getStepAutoObj();
    thinCheckBox.setVisible(true);
    CheckBoxBean checkBox = (CheckBoxBean)thinCheckBox.getContentUINode(context);
    // The step text box and checkbox IDs are kept for the scale checkbox, whose script and partial
    // refresh must also update the step controls.
    String stepTextBox = textBean.getID();
    String stepCheckBox = checkBox.getID();
    aRow = addScaleRow(context, table, scale, origin, parentFormName, 
                                                   "gc_Step", textBean, thinCheckBox, scale.getDefaultStepValue());
    if (aRow != null && aRow.length() > 0) 
    {
      buffer.append(new StringBuffer().append(", ").append(aRow).toString());
    }
    else 
    {
      buffer.append(", null, null, null");
    }

    thinCheckBox = scale.getScaleObj();
    if( thinCheckBox.isVisible() )
    {
      checkBox = (CheckBoxBean)thinCheckBox.getContentUINode(context);
      // Uses the checkbox's visible text as its short description so the control carries a
      // description of its own.
      checkBox.setShortDesc(checkBox.getText());
      RowLayoutBean row = new RowLayoutBean();
      CellFormatBean cell = new CellFormatBean();
      // The spanning spacer cell takes the place of the label and text box columns of the value
      // rows, so the scale checkbox lines up under their checkboxes.
      cell.setColumnSpan(2);
      cell.addIndexedChild(new SpacerBean(1,1));
      row.addIndexedChild(cell);
      row.addIndexedChild(checkBox);
      // The base label starts enabled-looking only when the scale checkbox is checked, which
      // matches biSetScale enabling the base choice in that case.
      StyledTextBean label = 
        new StyledTextBean(scale.getResourceString("gc_Base"), 
                           checkBox.isChecked() ? "OraFieldText" : "OraFieldTextDisabled");

      // The label ID is origin plus "base", for example "y1base". biSetScale and the partial
      // targets refer to the label by this ID.
      String labelId = new StringBuffer().append(origin).append("base").toString();
      label.setID(labelId);      
      ThinChoice thinChoice = scale.getBaseObj();
      // The base choice is forced visible whenever the scale checkbox is shown, because the script
      // and the label both reference its ID.
      thinChoice.setVisible(true);
      ChoiceBean choice = (ChoiceBean)thinChoice.getContentUINode(context);
      choice.setShortDesc(label.getText());
      choiceName = choice.getID();
      label.setLabeledNodeID(choiceName);
      row.addIndexedChild(new SpacerBean(5,1));
      row.addIndexedChild(label);
      row.addIndexedChild(choice);

      // Supplies the last three arguments of the reset call: scale checkbox ID, base label ID and
      // base choice ID, each quoted as a JavaScript string.
      buffer.append(new StringBuffer().append(",'").append(checkBox.getID()).append("'").toString());
      buffer.append(new StringBuffer().append(",'").append(labelId).append("'").toString());
      buffer.append(new StringBuffer().append(",'").append(choiceName).append("'").toString());

      String js=null;
      // A disabled scale checkbox gets no onclick handler at all.
      if( checkBox.isDisabled() == false )
      {
        if( doClientDisable(context) )
        {
          // Toggles the step controls and the base choice in the browser without a round trip;
          // this passes the checkbox element itself, not its ID.
          js = new StringBuffer()
                         .append("return biSetScale('")
                         .append(scale.getStepValueLabel())
                         .append("','").append(stepTextBox)
                         .append("','").append(stepCheckBox)
                         .append("',this,'").append(labelId).append("','").append(choiceName)
                         .append("');")
                         .toString();
        }
        else
        {
          String eventName = "bi_Redraw";

          // Without client scripting, a click submits the form with the bi_Redraw event and the
          // checkbox's event origin and source, so the server redraws the section.
          String[][] params = {{"bi_cPath",thinCheckBox.getEventOrigin()},
                               {"source",thinCheckBox.getEventSource()},
                               {"event",eventName}};
          // The partial refresh covers the base choice, its label, the scale checkbox and the
          // whole step row. origin plus "gc_Step" is the same label ID that addScaleRow builds for
          // the step row.
          if (CaboUtils.supportsPartialPage(context) && scale.getGraphCustomizerContext().isPartialRenderEnabled()) 
          {
            ArrayList targets = new ArrayList();
            targets.add(choiceName);
            targets.add(labelId);
            targets.add(checkBox.getID());
            targets.add(new StringBuffer().append(origin).append("gc_Step").toString());
            targets.add(stepTextBox);
            targets.add(stepCheckBox);
            js = CaboUtils.getPartialPageOnClickSubmitFormScript(context,
                                                                 parentFormName,
                                                                 null,
                                                                 null,
                                                                 params,
                                                                 getPartialTargets(context,scale,targets));
          }
          else   
            js = CaboUtils.getOnClickSubmitFormScript(context,
                                                    parentFormName,
                                                    null,
                                                    null, 
                                                    params);
        }
        checkBox.setOnClick(js);
      }
      table.addIndexedChild(row);
    }
    else
    {
      buffer.append(", null, null, null");
    }   

    // The reset function is emitted only in client-disable mode. It closes the argument list,
    // unregisters itself and is registered for page load, so it runs once after the page loads.
    if( doClientDisable(context) )
    {
      buffer.append("); biRemoveOnLoadEventListener(");
      buffer.append(functionName);
      buffer.append("); return true;}");
      buffer.append("biAddOnLoadEventListener(");
      buffer.append(functionName);
      buffer.append(");");
      ScriptBean script = new ScriptBean();
      script.setText(buffer.toString());
      table.addIndexedChild(script);
    }  
    return table;
  }

/**
 * Adds one label, text box and auto checkbox row to table. In client-disable mode it returns the
 * quoted label, text box and checkbox IDs in the order biResetYAxisScaleSection2 expects;
 * otherwise it returns an empty string.
 */
private String addScaleRow(RenderingContext context, BaseWebBean table, 
                           YAxisScaleSection scale, String origin, String parentFormName,
                           String textLabel, TextInputBean textBean, 
                           ThinCheckBox thinCheckBox, String defaultValue)
{
    CheckBoxBean checkBox = (CheckBoxBean)thinCheckBox.getContentUINode(context);
    StringBuffer buffer = new StringBuffer();
    // Every value text box gets 12 columns and the number style, the class biSetTextDisabled
    // switches back to when it re-enables the box.
    textBean.setColumns(12);
    textBean.setStyleClass("OraFieldNumber");
    StyledTextBean text;
    // The label style follows the text box's disabled state at the time the row is built.
    if( textBean.isDisabled() )
      text = new StyledTextBean(scale.getResourceString(textLabel), 
                                "OraFieldTextDisabled");
    else
      text = new StyledTextBean(scale.getResourceString(textLabel), 
                                "OraInstructionText");
    // The label ID is origin plus the resource key, for example "y1" and "gc_Minimum" give
    // "y1gc_Minimum". This ID is used by the scripts and partial targets.
    String styledId =  new StringBuffer().append(origin).append(textLabel).toString();
    textBean.setShortDesc(text.getText());
    text.setLabeledNodeID(textBean.getID());
    text.setID(styledId); 
    RowLayoutBean row = new RowLayoutBean();
    row.addIndexedChild(text);
    row.addIndexedChild(textBean);
    String js=null;
    if( doClientDisable(context) )
    {
      // On click, biSetTextDefaulted checks the checkbox state. When it is checked the text box is
      // disabled and gets the default value, or is cleared if there is none; when it is unchecked
      // the box is enabled and reset to its original value.
      js= new StringBuffer()
                         .append("return biSetTextDefaulted(this.checked, '")
                         .append(textBean.getID())
                         .append("','")
                         .append(styledId)
                         .append("', this, '") 
                         .append(defaultValue)
                         .append("');")
                         .toString();
      checkBox.setOnClick(js);
      buffer.append(new StringBuffer().append("'").append(styledId).append("',").toString());
      buffer.append(new StringBuffer().append("'").append(textBean.getID()).append("',").toString());
      buffer.append(new StringBuffer().append("'").append(checkBox.getID()).append("'").toString());
    }
    else if( checkBox.isDisabled() == false)
    {
      String eventName = "bi_Redraw";
      String[][] params = {{"bi_cPath",thinCheckBox.getEventOrigin()},
                           {"source",thinCheckBox.getEventSource()},
                           {"event",eventName}};
      // The partial refresh is limited to this row's text box, label and checkbox.
      if (CaboUtils.supportsPartialPage(context) && scale.getGraphCustomizerContext().isPartialRenderEnabled()) 
      {
        ArrayList targets = new ArrayList();
        targets.add(textBean.getID());
        targets.add(styledId);
        targets.add(checkBox.getID());
        js = CaboUtils.getPartialPageOnClickSubmitFormScript(context,
                                                             parentFormName,
                                                             null,
                                                             null,
                                                             params, 
                                                             getPartialTargets(context,scale,targets));
      }
      else   
        js = CaboUtils.getOnClickSubmitFormScript(context,
                                                    parentFormName,
                                                    null,
                                                    null, 
                                                    params);
      checkBox.setOnClick(js);
    }      
    // Set after any onclick so the checkbox carries its own text as a short description whatever
    // mode was chosen.
    checkBox.setShortDesc(checkBox.getText());
    row.addIndexedChild(checkBox);
    table.addIndexedChild(row);
    return buffer.toString();
}

// client-side enabling/disabling is only done for IE and Mozilla
private boolean doClientDisable(RenderingContext context)
{
  // Called several times per render; every call must give the same answer so the hidden flag, the
  // enabling of controls and the scripts agree.
  return (CaboUtils.isIE(context) || CaboUtils.isMozilla(context));
}

/**
 * Converts the target IDs into an array for a partial page submit, or returns null when partial
 * rendering is not supported or not enabled. The caller's list is changed in place.
 */
private String[] getPartialTargets(RenderingContext context, YAxisScaleSection scale, ArrayList targets) 
{
  if (CaboUtils.supportsPartialPage(context)  && scale.getGraphCustomizerContext().isPartialRenderEnabled()) 
  {
    // When the message box is refreshed, its ID, "bi_messageBox" plus the section's event source,
    // is put first in the list so it is redrawn along with the controls.
    if (CaboUtils.isMessageBoxRefreshed(context)) 
    {
      targets.add(0, new StringBuffer().append("bi_messageBox").append(scale.getEventSource()).toString());
    }

    return (String[])targets.toArray(new String[targets.size()]);
  }
  return null;
}
}
