/*
 * Builds and renders an export-options dialog for a data view, using the node's ExportOptions
 * model or a new locale-bound one when none is attached. render() stacks an optional page-items
 * section and a General section with a format choice; grid views also get an Excel sheets choice
 * and, when banding is on, a row-banding checkbox. It then adds submit scripts for the export and
 * cancel events. The element IDs come from the model's event origin. The same IDs are passed to
 * the client-side biResetExports function, so the ID helpers, the controls and the reset call must
 * stay in step. The function must be defined before the closing script calls it to set the initial
 * enabled state.
 */
package oracle.dss.thin.laf.browser.dataView;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.LabeledFieldLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.ExportOptions;
import oracle.dss.thin.beans.dataView.ExportOptionsBean;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * A "cabo" dialog for displaying the dataview export options.
 */
public class ExportOptionsRenderer extends ThinDialogRenderer
{
    /**
     * Client-side handler that disables the sheets choice and the banding checkbox whenever the
     * format list's selectedIndex is not 0, and greys their labels. Every lookup is null-checked,
     * so views that render no sheets or banding control still work. For the checkbox, the label is
     * found by stepping to the next sibling, entering a label element's first child, and skipping
     * non-element nodes until an element is reached.
     */
    protected static final String RESET_JAVASCRIPT =
        "function biResetExports(formatID, sheetID, sheetLbID, bandingID)"+
          "{var dis = (document.getElementById(formatID).selectedIndex != 0);"+
            "var osh = document.getElementById(sheetID);"+
            "if (osh != null) "+
             "{osh.disabled=dis;"+
              "var lbl = document.getElementById(sheetLbID);"+
              "if (lbl != null)"+
                "lbl.className=dis?'OraFieldTextDisabled' : 'OraFieldText';}"+
            "var obn = document.getElementById(bandingID);"+
            "if (obn != null) "+
             "{obn.disabled=dis;"+
              "ilbl=obn.nextSibling;"+
              "if (ilbl && ilbl.tagName.toLowerCase() == 'label') ilbl = ilbl.firstChild;"+              "while (ilbl && ilbl.nodeType != 1) ilbl = ilbl.nextSibling;"+
              "if (ilbl) ilbl.className=dis?'OraFieldTextDisabled' : 'OraFieldText';}"+
            "return true;}";
    
  public ExportOptionsRenderer()
  {
  }
  
  /**
   * Assembles the whole dialog tree and then renders the outer node. That node is a HeaderBean
   * when page layout is rendered, otherwise the bare stack.
   */
  public void render(RenderingContext arc,
                     UINode           node) throws IOException
  {    
      ExportOptions             local = null;      
      Object                       o  = node.getAttributeValue(arc,
                                                               ExportOptionsBean.EXPORT_OPTIONS_ATTR);      
      
      if (o instanceof ExportOptions)
        local = (ExportOptions)o;
        
      // With no usable model, a fresh ExportOptions supplies resource strings in the request
      // locale, and resource message 19051 is logged to the error log.
      if (local == null)
      {
        // create a local value holder
        local = new ExportOptions();            
        local.setLocale(arc.getLocaleContext().getLocale());
        
        arc.getErrorLog().logMessage(MessageFormat.format(local.getResourceString("19051"),
                                                          new String[]{"ExportOptions",
                                                            "ExportOptionsBean"}));
      }
      
      
      String parentFormName = CaboUtils.getParentFormName(arc, node);    
    
      // return if null parent form name
      if (CaboUtils.renderParentFormNull(arc, node, parentFormName, local))
        return; 
        
      CaboUtils.getURLEncoder(arc);
      ThinDataviewCommon view = local.getView();
      
      // A default ThinCrosstab gives the paging model and sections a non-null view to query.
      if (view == null)
       view = new ThinCrosstab();
       
      if (view instanceof ThinGridView)
        ((ThinGridView)view).initExcelHTMLExport(arc);
        
      PagingControlModel pcm = PagingControlRenderer.getPagingControlModel(arc, view, view.getModel(), -1);
        
      // this is the overall containers for all the sections 
      UINode  uichildren = null;
      StackLayoutBean content = new StackLayoutBean();

      ScriptBean script;
      
      script = new ScriptBean();      
      
      /** form javascript to reset the bands checkbox status and the sheets label status **/
      script.setText(RESET_JAVASCRIPT);
      // The reset function is added first because the closing script calls it inline and needs it
      // already defined.
      content.addIndexedChild(script);
      

      // In page layout, the stack is wrapped in a titled header, spaced by 10-pixel separators,
      // and led by intro text; the header becomes the node rendered at the end.
      if (local.isPageLayoutRendered())
      {
        HeaderBean tmpHeader = new HeaderBean(local.getResourceString("exportOptions"));
        content.setSeparator(new SpacerBean(1, 10));        
        tmpHeader.addIndexedChild(content);
          
        content.addIndexedChild(new StyledTextBean(local.getResourceString("exportIntro"), 
                                                   "OraInstructionText"));        
           
        uichildren = tmpHeader;
      }
      else
        uichildren = content;
      

      /****** Page Items section *******/
      String[] layers = pcm.getLayers();
      // Page items are offered only when the paging model reports at least one layer.
      if (layers != null && layers.length > 0)
      {
        content.addIndexedChild(createPageItemsSection(arc, local, view, pcm, parentFormName, local.getExportRange(), "exportPageItemsDesc31", "export"));
      }

      /****** General section *******/      
      content.addIndexedChild(createGeneralSection(arc, local, view));


      ScriptBean postScript;
      // The submit scripts for bi_export and bi_cancel are joined into one string and emitted as a
      // single script element.
      String url = CaboUtils.getViewToolSubmitFormScript(arc, parentFormName,
        local.getEventSource(), local.getEventOrigin(), local.getEventOrigin(),
        "bi_export",    
        null,
        local.getEventTarget("bi_export"));

      postScript = new ScriptBean();
      url += CaboUtils.getViewToolSubmitFormScript(arc, parentFormName,
        local.getEventSource(), local.getEventOrigin(), local.getEventOrigin(),
        "bi_cancel",    
        null,
        local.getEventTarget("bi_cancel"));

      postScript.setText(url);
      content.addIndexedChild(postScript);

      // Calls the reset once on load so the enabled state matches the initially selected format,
      // not only after a change.
      script = new ScriptBean();
      script.setText(callScriptToReset(local));
      content.addIndexedChild(script);

      // Both possible outer nodes are mutable beans, so the cast lets the dialog take the node's
      // own ID in an editable facet.
      if (CaboUtils.isEditableFacet(arc))
        ((MutableUINode)uichildren).setID(node.getID());


      uichildren.render(arc);
  }
    
  
  /**
   * Create the 'General' section of the export dialog.
   *
   * @param local The ExportOptions model. 
   * @return The UINode containing the 'General' Exported section.
   */
  private UINode createGeneralSection(RenderingContext arc,
                                      ExportOptions local, ThinDataviewCommon view)
  {
    // Lays out the General section: instructions, then a one-column labeled-field layout holding
    // the format choice and, for grid views, the sheets and banding controls.
    HeaderBean section = new HeaderBean(local.getResourceString("exportGeneral"));
    RowLayoutBean row;
    SpacerBean space4;
    UINode choice;
    StyledTextBean label;
    
    
    row = new RowLayoutBean();
    row.addIndexedChild(new StyledTextBean(local.getResourceString("exportGeneralDesc"),
                                                        "OraInstructionText"));
    section.addIndexedChild(row);
    section.addIndexedChild(new SpacerBean(1, 10));
    
    
    space4 = new SpacerBean(1, 4);

    LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();

    layout.setLabelWidth("10%");
    layout.setFieldWidth("98%");
    layout.setColumns(1);
    
    section.addIndexedChild(layout);
      
    choice = getExportFormatUINode(arc, local, view);        
    label = new StyledTextBean(local.getResourceString("exportFileFormat"), 
                               "OraInstructionText");    
    // Tying the label to the choice's ID makes the text act as the field's label.
    label.setLabeledNodeID(choice.getID());
    
    layout.addIndexedChild(label);
    layout.addIndexedChild(choice);
    layout.addIndexedChild(space4);
    layout.addIndexedChild(space4);
    
    
    // The Excel-only controls appear only for grid views, matching the Excel HTML format option
    // offered only to them.
    if (view instanceof ThinGridView)
    {      
      choice = getExcelExportSheetsUINode(arc, local);    
      label = new StyledTextBean(local.getResourceString("exportSheets"), 
                                 "OraInstructionText");      
      label.setLabeledNodeID(choice.getID());
      // The label gets its own ID so biResetExports can switch its style class between enabled and
      // disabled.
      label.setID(getSheetsLabelID(local));
      
      layout.addIndexedChild(label);
      layout.addIndexedChild(choice);
      layout.addIndexedChild(space4);
      layout.addIndexedChild(space4);

      // The banding checkbox is added only when the grid's banding value is non-zero.
      if (((ThinGridView)view).getBanding() != 0)
      {
        layout.addIndexedChild(new SpacerBean(1, 1));          
        layout.addIndexedChild(getExcelExportBandingUINode(arc, local));    
      }            
    }    
       
    return section;
  }    
  
     
  /**
   * Convenience method to get a choice for Excel export: one export for all pages or
   * one export per page (sheet).
   *
   * @param local The ExportOptions model.
   *
   * @return a UINode containing an applicable caboui choice as specified.
   */
  protected UINode getExcelExportSheetsUINode(RenderingContext arc, 
                                              ExportOptions local)
  {
    ChoiceBean  choiceSheets  = null;
    OptionBean  type          = null;
    URLEncoder  enc           = CaboUtils.getURLEncoder(arc);
    String      sheets        = local.getExportPagesPerSheet();
    
    // A null setting falls back to "exs", so the multi-sheet option starts selected.
    if (sheets == null)
    {
      // default Excel option: multi sheet
      sheets = "exs";      
    }
      
    choiceSheets  = new ChoiceBean(enc.encodeParameter(getExportSheetsID(local)));
    
    // multi sheet option
    type = new OptionBean(local.getResourceString("multiSheet"), "exs", sheets.equals("exs"));
    choiceSheets.addIndexedChild(type);

    // single sheet option
    type = new OptionBean(local.getResourceString("singleSheet"), "exa", sheets.equals("exa"));
    choiceSheets.addIndexedChild(type);
    choiceSheets.setStyleClass("OraFieldText");    
    // The ID equals the encoded parameter name so the reset script can look the element up with
    // getElementById.
    choiceSheets.setID(choiceSheets.getName());
        
    return choiceSheets;    
  }
  

  /**
   * Convenience method to get the proper export format choice.  The export format
   * will be "excel-html", "tabular", or "comma separated".
   *
   * @return a UINode containing an applicable caboui choice as specified.
   */
  protected UINode getExportFormatUINode(RenderingContext arc, 
                                          ExportOptions local,
                                          ThinDataviewCommon view)
  {
    ChoiceBean  choiceExportFormat  = null;
    OptionBean  type                = null;
    URLEncoder  enc                 = CaboUtils.getURLEncoder(arc);      
    String      format              = local.getExportFormat();
    
    // A null format falls back to "htm". On a non-grid view no "htm" option exists, so no option
    // is marked selected.
    if (format == null)
      format = "htm";
    
    choiceExportFormat  = new ChoiceBean(enc.encodeParameter(getExportFormatID(local)));
    
    // Option order matters to the reset script: on a grid view index 0 is the Excel HTML format,
    // and any other selection disables the sheets and banding controls.
    if (view instanceof ThinGridView)
    {
      // excel html option
      type = new OptionBean(local.getResourceString("excelHTMLFormat"), "htm", format.equals("htm"));
      choiceExportFormat.addIndexedChild(type);          
    }

    // tabular option
    type = new OptionBean(local.getResourceString("tabFormat"), "tab", format.equals("tab"));
    choiceExportFormat.addIndexedChild(type);

    // comma separated option
    type = new OptionBean(local.getResourceString("csvFormat"), "csv", format.equals("csv"));
    choiceExportFormat.addIndexedChild(type);
    choiceExportFormat.setStyleClass("OraFieldText");    
    choiceExportFormat.setID(choiceExportFormat.getName());
    // Each format change re-runs the reset so dependent controls follow the new selection.
    choiceExportFormat.setOnChange(callScriptToReset(local));
    
    return choiceExportFormat;    
  }
  
  /**
   * Convenience method to get the proper export banding option for Excel-supported output.
   *
   * @return a UINode containing an applicable caboui banding option as specified(as a checkbox).
   */
  protected UINode getExcelExportBandingUINode(RenderingContext arc, 
                                               ExportOptions local)
  {
    String                   fn = null;
    URLEncoder              enc = CaboUtils.getURLEncoder(arc); 
    CheckBoxBean            cbb = null;
    CellFormatBean          cfb = new CellFormatBean();
    RowLayoutBean           rlb = new RowLayoutBean();
  
    fn = getExportBandingID(local);
    // The checkbox starts checked according to the model's banding flag, and its ID is set to its
    // name for the reset script.
    cbb = new CheckBoxBean(enc.encodeParameter(fn), local.getResourceString("exportRowBanding"), 
                               local.isBandingExported());
    cbb.setID(cbb.getName());
    
    cfb.setStyleClass("OraFieldText");
    cfb.addIndexedChild(cbb);
    rlb.addIndexedChild(cfb);
    
    return rlb;
  }
  
  
  
  /**
   *  Convenience method to get the export format ID.
   */
  private String getExportFormatID(ExportOptions local)
  {
    // The event origin is appended so several dialogs on one page get distinct IDs; for origin
    // "dv1" this gives "bi_exfdv1".
    return "bi_exf"+local.getEventOrigin();
  }

  /**
   *  Convenience method to get the export sheet ID.
   */
  private String getExportSheetsID(ExportOptions local)
  {
    return "bi_exs"+local.getEventOrigin();
  }
  /**
   *  Convenience method to get the export sheets label ID.
   */
  private String getSheetsLabelID(ExportOptions local)
  {
    // Derived from the sheets ID, so origin "dv1" yields "lbbi_exsdv1", the ID given to the sheets
    // label.
    return "lb"+getExportSheetsID(local);
  }

  /**
   *  Convenience method to get the export banding ID.
   */
  private String getExportBandingID(ExportOptions local)
  {
    return "bi_exb"+local.getEventOrigin();
  }

  /**
   * Convenience method to reset the remaining buttons based on the selection chosen for Export format.
   */
  private String callScriptToReset(ExportOptions local)
  {
    // Builds the inline call with quoted IDs; for origin "dv1" the result is
    // biResetExports('bi_exfdv1','bi_exsdv1','lbbi_exsdv1','bi_exbdv1');
    StringBuffer buf = new StringBuffer("biResetExports('");
    buf.append(getExportFormatID(local)).append("','").append(
                getExportSheetsID(local)).append("','").append(
                getSheetsLabelID(local)).append("','").append(
                getExportBandingID(local)).append("');");

    return buf.toString();
  }
  
}
