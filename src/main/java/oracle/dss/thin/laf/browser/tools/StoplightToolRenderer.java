package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.TipBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.message.InlineMessageBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.tools.BaseViewTool;
import oracle.dss.thin.beans.tools.StoplightTool;
import oracle.dss.thin.beans.tools.StoplightToolBean;
import oracle.dss.thin.beans.wrapper.ThinChoice;

/**
 * Renders the stoplight formatting controls for a grid view as one row of cells above a tip, all
 * inside a stack layout that carries the tool's ID.
 */
public class StoplightToolRenderer implements Renderer
{
  static private final String SEPARATOR_IMAGE = "bi/toolbar_separator.gif"; 
  /**
   * Width, in characters, of the bad and good threshold text fields.
   */
  static private final int NUM_COLUMNS        = 8;
  
  public void render(RenderingContext cc,
                     UINode           node) throws IOException
  {
    //
    // get the stoplight tool
    //
    StoplightTool tool = (StoplightTool)
                          node.getAttributeValue(cc, StoplightToolBean.STOPLIGHT_TOOL_ATTR);
    
    // With no tool on the node, a default tool is made only so its resource bundle can format the
    // error logged below; rendering then goes on with that empty tool.
    if (tool == null)
    {
      tool = new StoplightTool();

      //
      // initialize the base view tool resource bundle
      //
      tool.setLocale(cc.getLocaleContext().getLocale());
      
      cc.getErrorLog().logMessage(MessageFormat.format(
                                    tool.getResourceString("19051"),
                                    new String[]{"StoplightTool",
                                                 "StoplightToolBean"}));
    }
    
    boolean disableColorField = false;
    // The color tiles can be turned off for the whole page through this rendering property; any
    // value other than a Boolean leaves them enabled.
    Object discFlag = cc.getProperty("http://xmlns.oracle.com/bibeans",
                                     "biDisableColorFld");
    if (discFlag instanceof Boolean)
    {
      disableColorField = ((Boolean) discFlag).booleanValue();
    }
    
    String    eventOrigin= tool.getEventOrigin();
    String   eventSource = tool.getEventSource();

    //
    // the ID depends on whether this is rendered in an editable facet
    //
    String ID=null;
    // In an editable facet the node's own ID is used so the stack layout matches the facet;
    // otherwise the event origin serves as the ID.
    if (CaboUtils.isEditableFacet(cc))
    {
       ID            = node.getID();
    }
    else
    {
      ID = eventOrigin;
    }
    //
    // let's see if the parent form is null
    //
    String parentFormName = CaboUtils.getParentFormName(cc,node);
    // Nothing is rendered when there is no parent form, because every control below submits that
    // form by name.
    if (CaboUtils.renderParentFormNull(cc,node,parentFormName, tool))
    {
      return;
    }
    
    // The stoplight tool only applies to a grid view; the cast of getView below relies on this
    // check having passed.
    if (!tool.isGridView(cc, node, ID))
    {
      return;
    }
    
    ThinGridView gridView = (ThinGridView)tool.getView();
    //
    // Encoder for all parameter names.
    //
    URLEncoder encoder = CaboUtils.getURLEncoder(cc);

    String[] partialTargets = BaseViewTool.getPartialTargets(cc, tool);

    // create the spacer which will be used a lot
    SpacerBean spacerBean = new SpacerBean(3,1);    

    // the color spacer is only added after the color tiles when they
    // are disabled; otherwise no spacer follows them
    SpacerBean colorspace = null;
    // With enabled tiles no spacer follows them, so each tile sits directly against the dash or
    // label after it.
    if(disableColorField) colorspace = spacerBean;

    //
    // create the row which will hold all the stoplight controls
    //
    RowLayoutBean row         = new RowLayoutBean();
    String        badError    = tool.getBadMessage();
    String        goodError   = tool.getGoodMessage();
    // If either threshold has a message, every cell is top-aligned so the fields stay level while
    // the inline error text adds height below one of them.
    boolean       hasError    = badError != null || goodError != null;

    TextInputBean inputBean;
    InlineMessageBean iMBean;
    BaseWebBean colorBean;
    ButtonBean    goButton;

    StyledTextBean choiceLabel = new StyledTextBean(tool.getResourceString("fm_stoplightChoice"), "OraPromptText");
    addToRow(hasError,row,choiceLabel,spacerBean);

    ThinChoice choiceObj   = tool.getChoiceObj();
    choiceObj.setVisible(true);
    // The ThinChoice must be made visible before its UI node is taken, or the choice would not
    // show in the row.
    ChoiceBean choiceBean = (ChoiceBean) choiceObj.getContentUINode(cc);;
    choiceBean.setShortDesc(choiceLabel.getText());
    addToRow(hasError,row,choiceBean,spacerBean);

    String imagePath = FileUtils.getImageBaseURI(cc);
    ImageBean imageBean = new ImageBean(imagePath + SEPARATOR_IMAGE);    
    // The same separator image is added again before the advanced link, so it must not be changed
    // per use.
    addToRow(hasError,row,imageBean,new SpacerBean(3,1));

    //
    // add a row for the bad threshold
    //
    String         fieldName    = tool.getBadParameterName();
    String         badLabel     = tool.getResourceString("fm_BadThreshold");
    inputBean                   = new TextInputBean(encoder.encodeParameter(fieldName), tool.getBadValue(), NUM_COLUMNS, 1);
    inputBean.setShortDesc(badLabel);

    // set the ID of the text field to match the expected,
    // encoded parameter name, so that the ID and 'name'
    // attributes match, which will help automation.
    inputBean.setID(fieldName);
    inputBean.setStyleClass("OraFieldNumber");
    iMBean = new InlineMessageBean(badLabel, inputBean);
    if (badError != null)
    {
       iMBean.setMessage(badError);
       iMBean.setMessageType("error");
    }

    addToRow(hasError,row,iMBean,spacerBean);

    colorBean = tool.getBadColorObj();
    colorBean.setAttributeValue(UIConstants.VALUE_ATTR,gridView.getBadColor());
    // A disabled tile still shows the grid view's current color and gets its change script, so
    // re-enabling needs no other change.
    colorBean.setAttributeValue(UIConstants.DISABLED_ATTR,new Boolean(disableColorField));
    String eventName  = "bi_badColor";
    colorBean.setAttributeValue(UIConstants.ON_CHANGE_ATTR,
                                CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(cc,false,true,true,parentFormName,eventSource,eventOrigin,null,eventName, null, tool.getEventTarget(eventName),partialTargets));
    colorBean.setShortDesc(tool.getResourceString("fm_BadDesc"));

    // add the tile to the row
    addToRow(hasError,row,colorBean,colorspace);

    // need a dash and Warning text now
    StyledTextBean dashBeanBad = new StyledTextBean("- ", "OraPromptText");

    addToRow(hasError,row,dashBeanBad,spacerBean);

    // a little label for Warning should be nice...
    StyledTextBean warning = new StyledTextBean(tool.getResourceString("fm_WarningThreshold"), "OraPromptText");
    addToRow(hasError,row,warning,spacerBean);

    colorBean = tool.getWarningColorObj();
    colorBean.setAttributeValue(UIConstants.VALUE_ATTR,gridView.getWarningColor());
    colorBean.setAttributeValue(UIConstants.DISABLED_ATTR,new Boolean(disableColorField));
    eventName  = "bi_warnColor";
    colorBean.setAttributeValue(UIConstants.ON_CHANGE_ATTR,
                                CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(cc,false,true,true,parentFormName,eventSource,eventOrigin,null,eventName, null, tool.getEventTarget(eventName),partialTargets));
    colorBean.setShortDesc(tool.getResourceString("fm_WarningDesc"));

    // add the tile to the row
    addToRow(hasError,row,colorBean,colorspace);

    // another dash before the good threshold
    addToRow(hasError,row,dashBeanBad,spacerBean);

    //
    // add a row for the good threshold
    //
    fieldName                   = tool.getGoodParameterName();
    String goodLabel            = tool.getResourceString("fm_GoodThreshold");
    inputBean                   = new TextInputBean(encoder.encodeParameter(fieldName),tool.getGoodValue(), NUM_COLUMNS, 1);
    inputBean.setShortDesc(goodLabel);

    // set the ID of the text field to match the expected,
    // encoded parameter name, so that the ID and 'name'
    // attributes match, which will help automation.
    inputBean.setID(fieldName);
    inputBean.setStyleClass("OraFieldNumber");
    iMBean = new InlineMessageBean(goodLabel, inputBean);
    if (goodError != null)
    {
       iMBean.setMessage(goodError);
       iMBean.setMessageType("error");
    }

    addToRow(hasError,row,iMBean,spacerBean);
    // Messages are cleared only after both inline messages have taken them, so they show for this
    // one render and are gone on the next.
    tool.clearErrorMessages();

    colorBean = tool.getGoodColorObj();
    colorBean.setAttributeValue(UIConstants.VALUE_ATTR,gridView.getGoodColor());
    colorBean.setAttributeValue(UIConstants.DISABLED_ATTR,new Boolean(disableColorField));
    eventName  = "bi_goodColor";
    
    colorBean.setAttributeValue(UIConstants.ON_CHANGE_ATTR,
                                CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(cc,false,true,true,parentFormName,eventSource,eventOrigin,null,eventName, null, tool.getEventTarget(eventName),partialTargets));
    colorBean.setShortDesc(tool.getResourceString("fm_GoodDesc"));

    // add the tile to the row
    addToRow(hasError,row,colorBean,colorspace);

    //format button
    goButton = new ButtonBean();
    NodeUtils.setTextAndAccessKey(goButton, tool.getResourceString("go"));
    
    CaboUtils.setAccessKeyShortDesc(cc,goButton, tool.getResourceString("accessFormat"),tool.getResourceString("go"),tool.getResourceString("formatDesc"));

    EventTarget go = tool.getEventTarget("bi_goFormat");
    goButton.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(cc,false,true,true,parentFormName,eventSource,eventOrigin,null, "bi_goFormat", null, go,partialTargets));
    addToRow(hasError,row,goButton,spacerBean);

    if (tool.isAdvancedLinksDisplayed())
    {
       addToRow(hasError,row,imageBean,spacerBean);
       EventTarget eventTargetF2 = tool.getEventTarget("bi_ExceptionFm");
       // Unlike the other controls, this link does a full form submit rather than a partial-page
       // one.
       String js = CaboUtils.getSubmitFormScriptWithEventTarget(cc,false,true,true,parentFormName,eventSource,eventOrigin,null,"bi_ExceptionFm", null, eventTargetF2);
       LinkBean linkBean   = new LinkBean();
       linkBean.setText(tool.getResourceString("fm_ExceptionFormats"));
       linkBean.setID(tool.getExceptionParameterName());
       linkBean.setAttributeValue(UIConstants.ON_CLICK_ATTR, js);
       addToRow(hasError,row,linkBean,spacerBean);
    }


    //
    // create the stack layout
    //
    StackLayoutBean slb = new StackLayoutBean();

    // add the stopligh controls to the stack layout
    slb.addIndexedChild(row);
    
    //
    // add the tip about functionality to the stack layout
    //
    TipBean tipBean = new TipBean(tool.getResourceString("fm_stoplightTips"));
    slb.addIndexedChild(tipBean);

    // The hidden process-input field must stay inside the stack layout so it is posted with the
    // form along with the controls.
    slb.addIndexedChild(tool.getProcessInputField());
    //
    // set the ID attribute on the stack layout
    //
    slb.setID(ID);

    // let the stack layout render itself
    slb.render(cc);
  } // render
  
  /**
   * Wraps one node in a cell, top-aligned when any error is shown, and follows it with the spacer
   * unless the spacer is null.
   */
  private void addToRow(boolean hasError, RowLayoutBean row, UINode cellNode, SpacerBean spacerBean)
  {
    CellFormatBean cellFormat = new CellFormatBean();
    if (hasError)
       cellFormat.setVAlign("top");
    cellFormat.addIndexedChild(cellNode);
    row.addIndexedChild(cellFormat);
    if (spacerBean != null)
      row.addIndexedChild(spacerBean);
  }

} // StoplightToolRenderer
