/*
 * Static helpers that renderers use to query the client agent and the rendering context, and to
 * build JavaScript for the cabo UI framework. Several getters emit a bean (a script include, a
 * tooltip div or a hidden form value) only on their first call per RenderingContext. They do this
 * by storing a flag under the bibeans property namespace, so every later call returns null. The
 * submit-script overloads all end in getBaseSubmitFormScript, which points a named form at an
 * optional destination and frame, calls a client submit function with escaped parameters, and then
 * restores the form. createStringLiteral supplies the JavaScript escaping used throughout. The LOV
 * popup helpers build select handlers and callback functions that write to the bi_LovUpdate_F
 * field emitted by getLovUpdateFormValue.
 */
package oracle.dss.thin.beans;

import java.awt.Color;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;

import oracle.bali.share.nls.StringUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.agent.AgentCapabilityKey;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.Style;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.laf.base.xhtml.FormValueRenderer;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageRendererUtils;
import oracle.dss.thin.beans.util.BILovOpenWindowAction;
import oracle.dss.thin.beans.util.LovActionDependenciesBean;

public class CaboUtils
{
  /**
   * Frame name constant; the helpers below do not read it.
   */
  protected static final String LOV_FRAME = "lovFrame";
  /**
   * Style name that getDefaultFontFamily looks up in the page's StyleMap to read a font-family
   * property.
   */
  protected static final String UIX_DEFAULT_FONT_FAMILY_STYLE = "DefaultFontFamily";
  /**
   * This and the following _*_RENDERED keys name once-per-context flags stored with
   * setRenderingProperty; a getter checks its key for null, sets it to TRUE, and returns its bean
   * only on that first pass.
   */
  protected static final String _BICORE_RENDERED = "biCore";
  /**
   * Used as a prefix: the form name is appended, so the hidden LOV update field is emitted once
   * per form rather than once per page.
   */
  protected static final String _LOVUPDATEVALUE_RENDERED = "lovUpdateRendered";
  protected static final String _BIPOPUPMENU_RENDERED = "biPopupMenu";
  protected static final String _SELSCRIPT_RENDERED = "htmlSelScript";
  protected static final String _TOOLTIP_RENDERED = "biTooltip";
  protected static final String _NETSCAPE_RESIZE_RENDERED = "biNSResize";

  /**
   * Package-private constructor; every member of the class is static.
   */
  CaboUtils()
  {
  }

  /**
   * Registers ten renderers under the bibeans namespace, each paired with a local element name;
   * synchronized so that concurrent first calls cannot both pass the flag check.
   */
  public static synchronized void registerBIBeanRenderers()
  {
    if (s_renderersRegistered)
      return;
    // The flag is set before the registrations run, so any later call returns at once.
    s_renderersRegistered = true;
    String ns = "http://xmlns.oracle.com/bibeans";
    RendererRegistry.registerRenderer(ns, "errorDialog", new oracle.dss.thin.laf.browser.util.ErrorDialogRenderer());
    RendererRegistry.registerRenderer(ns, "msgBox", new oracle.dss.thin.laf.browser.util.MsgBoxRenderer());
    RendererRegistry.registerRenderer(ns, "body", new oracle.dss.thin.laf.browser.util.PseudoBodyRenderer());
    RendererRegistry.registerRenderer(ns, "form", new oracle.dss.thin.laf.browser.util.PseudoFormRenderer());
    RendererRegistry.registerRenderer(ns, "wizard", new oracle.dss.thin.laf.browser.wizard.WizardRenderer());
    RendererRegistry.registerRenderer(ns, "lovContainer", new oracle.dss.thin.laf.browser.lov.LOVContainerRenderer());
    RendererRegistry.registerRenderer(ns, "pageButtons", new oracle.dss.thin.laf.browser.pageLayout.PageButtonsRenderer());
    RendererRegistry.registerRenderer(ns, "pageLocation", new oracle.dss.thin.laf.browser.pageLayout.PageLocationRenderer());
    RendererRegistry.registerRenderer(ns, "pageMessages", new oracle.dss.thin.laf.browser.pageLayout.PageMessagesRenderer());
    RendererRegistry.registerRenderer(ns, "pageStatus", new oracle.dss.thin.laf.browser.pageLayout.PageStatusRenderer());
  }

  /**
   * Process-wide guard for registerBIBeanRenderers; it is read and written only inside that
   * synchronized method.
   */
  private static boolean s_renderersRegistered;

  /**
   * Test if Explorer
   *
   * @param RenderingContext context
   * @return boolean
   */
  public static boolean isIE(RenderingContext context)
  {
    // Compares the agent's application code with 2; isNetscape and isMozilla test the codes 1 and
    // 3 in the same way.
    return context.getAgent().getAgentApplication() == 2;
  }

  /**
   * Test for Explorer with partial rendering capability (5.5 or higher).
   *
   * @param RenderingContext context
   * @return boolean
   */
  public static boolean isIE_5_5_Plus(RenderingContext context)
  {
    // True only when isIE holds and the agent's partial-rendering capability equals Boolean.TRUE;
    // any other value gives false.
    if (isIE(context))
      return  context.getAgent().getCapability(Agent.CAP_PARTIAL_RENDERING).equals(Boolean.TRUE);
    return false;
  }

  /**
   * Test for DOM level two capability
   *
   * @param RenderingContext context
   * @return boolean
   */
  public static boolean isDOMLevel2(RenderingContext context)
  {
    // True only when the agent's DOM capability equals the library's level-2 constant.
    return context.getAgent().getCapability(Agent.CAP_DOM).equals(Agent.DOM_CAP_LEVEL_2);
  }

  /**
   * Test if Netscape browser
   *
   * @param RenderingContext context
   * @return boolean
   */
  public static boolean isNetscape(RenderingContext context)
  {
    return context.getAgent().getAgentApplication() == 1;
  }

  /**
   * Test if Mozilla browser
   *
   * @param RenderingContext context
   * @return boolean
   */
  public static boolean isMozilla(RenderingContext context)
  {
    return context.getAgent().getAgentApplication() == 3;
  }


  /**
   * Get the stylemap used for this page
   *
   * @param RenderingContext context
   * @return StyleMap
   */
  public static StyleMap getStyleMap(RenderingContext context)
  {
    // Reads the style map that the styling layer stores in the context under the style namespace;
    // it is null when no map has been set, and getDefaultFontFamily handles that case.
    return (StyleMap)context.getProperty("http://xmlns.oracle.com/uix/style",
      StyleConstants.STYLE_MAP_PROPERTY);
  }

  public static String getParentFormName(RenderingContext context, UINode child)
  {
    // The child node is not consulted; the result is the same context-wide form name as the
    // one-argument overload.
    return getParentFormName(context);
  }

  public static String getParentFormName(RenderingContext context)
  {
    // The form name is a context property in the ui namespace, so it is set only while an
    // enclosing form is rendering; outside a form it is null, which renderParentFormNull checks
    // for.
    return (String)context.getProperty("http://xmlns.oracle.com/uix/ui", "formName");
  }

  /**
   * Renders an error in place of a bean that sits outside any form; it returns false and renders
   * nothing when parentFormName is present, and true after writing the error box.
   */
  public static boolean renderParentFormNull(RenderingContext context, UINode node, String parentFormName, ThinBeanUI thinbean) throws IOException
  {
    if (parentFormName != null)
      return false;
    // The message text is resource 19053 of the bean, with the bean's name substituted for the
    // first placeholder.
    String message = MessageFormat.format(thinbean.getResourceString("19053"),
      new String[] { thinbean.getThinBeanName() } );

    MessageBoxBean messageBox = new MessageBoxBean();
    messageBox.setMessageType("error");
    messageBox.setMessage(message);

    FlowLayoutBean flow = new FlowLayoutBean();
    flow.addIndexedChild(messageBox);
    // The wrapper takes the failing node's ID, so the error occupies the element id the bean would
    // have rendered under.
    flow.setID(node.getID());
    flow.render(context);
    return true;
  }

  public static URLEncoder getURLEncoder(RenderingContext context)
  {
    return context.getURLEncoder();
  }



      /***************************************************************
       * Check if the message box is to be refreshed for the current page.
       *
       * @param RenderingContext context
       * @return boolean
       ***************************************************************/
  public static boolean isMessageBoxRefreshed(RenderingContext context)
  {
    // Any non-null value under bi_MessageBoxNotRefreshed, Boolean.FALSE included, makes this
    // return false; only an absent property means the box is refreshed.
    Object messageBoxRefreshed = getRenderingProperty(context,
                                   "bi_MessageBoxNotRefreshed");
    if (messageBoxRefreshed != null)
      return false;

    return true;
  }

      /***************************************************************
       * Check if the keep destination parameters in the URL is true,
       * flagged by the "bi_KeepDestParams" rendering property.
       *
       * @param RenderingContext context
       * @return boolean
       ***************************************************************/
   public static boolean isKeepDestinationParameters(RenderingContext context)
   {
     // As with the message-box flag, presence alone counts: a stored Boolean.FALSE still makes
     // this true. getBaseSubmitFormScript reads this to choose how to rewrite the form action.
     Object keepDest =
       getRenderingProperty(context, "bi_KeepDestParams");
     if ( keepDest != null)
       return true;
     return false;
   }

   /***************************************************************
    * Helper routine to access the bi_ property from the rendering context.
    *
    * @param RenderingContext context
    * @param Object key
    * @return Object
    ***************************************************************/
  public static Object getRenderingProperty(RenderingContext context, Object key)
  {
    // Every bi_ property lives in the bibeans namespace, so these keys cannot collide with
    // framework properties that share a local name.
    return context.getProperty("http://xmlns.oracle.com/bibeans", key);
  }

  public static void setRenderingProperty(RenderingContext context, Object key, Object value)
  {
    context.setProperty("http://xmlns.oracle.com/bibeans", key, value);
  }

  /***************************************************************
   * Verify mode is turned on.
   *
   * @param RenderingContext context
   * @return boolean
   ***************************************************************/

  public static boolean isVerifyMode(RenderingContext context)
  {
    // Unlike the presence-only checks above, verify mode needs the stored value to equal
    // Boolean.TRUE; any other non-null value leaves it off.
    Object verify_prop = context.getProperty("http://xmlns.oracle.com/bibeans",
                                                 "HtmlVerify");
    if (verify_prop != null && verify_prop.equals(Boolean.TRUE))
    {
      return true;
    }
    return false;
  }

  /**
   * Returns the hidden absolutely-positioned tooltip div on the first call per context, and null
   * after that.
   */
  public static HTMLWebBean getMozillaTooltipBean(RenderingContext context)
  {
    if (getRenderingProperty(context, _TOOLTIP_RENDERED) == null)
    {
      setRenderingProperty(context, _TOOLTIP_RENDERED, Boolean.TRUE);

      // no duplicate tooltip lib
      HTMLWebBean tooltip = new HTMLWebBean("div");

      // Client script can find the popup element by the fixed id mzTooltip, so emitting it twice
      // would give two elements with one id.
      tooltip.setHTMLAttributeValue("id", "mzTooltip");
      tooltip.setHTMLAttributeValue("class", "OraBITooltipPopup");
      tooltip.setHTMLAttributeValue("style", "position:absolute;visibility:hidden");
      return tooltip;
    }
    return null;
  }

  /**
   * Returns a script include for BIPopupMenu.js on the first call per context, and null after
   * that.
   */
  public static ScriptBean getBIPopupMenuScriptBean(RenderingContext context)
  {
    if (getRenderingProperty(context, _BIPOPUPMENU_RENDERED) == null)
    {
      setRenderingProperty(context, _BIPOPUPMENU_RENDERED, Boolean.TRUE);

      // pull in the popup library once
      String contextURI = (String)context.getProperty("http://xmlns.oracle.com/uix/ui",
        RenderingContext.CONTEXT_URI_PROPERTY);

      Configuration config = context.getConfiguration();
      // The script URL is the configured JS library directory, resolved against the context URI,
      // with the file name appended directly; the directory URI is expected to end in a separator.
      String jsLibURI = config.getURI(Configuration.JSLIBS_DIRECTORY, contextURI);

      ScriptBean script = new ScriptBean();
      script.setSource(new StringBuffer(String.valueOf(jsLibURI)).append("BIPopupMenu.js").toString());
      return script;
    }
    return null;
  }

  /**
   * Returns a hidden field named bi_LovUpdate_F with an empty value, once per form name per
   * context; for example, forms f1 and f2 each get one field.
   */
  public static FormValueBean getLovUpdateFormValue(RenderingContext context, String formName)
  {
    if (getRenderingProperty(context, _LOVUPDATEVALUE_RENDERED + formName) == null)
    {
      setRenderingProperty(context, _LOVUPDATEVALUE_RENDERED + formName, Boolean.TRUE);
      // getChoicePopupCallbackFunction writes the selected choice's name into this field, so a
      // form that uses those callbacks needs this bean rendered inside it.
      return new FormValueBean("bi_LovUpdate_F", "");
    }
    return null;
  }

  /**
   * Same once-per-context pattern as the popup menu getter, here for BICore3_2.js.
   */
  public static ScriptBean getBICoreScriptBean(RenderingContext context)
  {
    if (getRenderingProperty(context, _BICORE_RENDERED) == null)
    {
      setRenderingProperty(context, _BICORE_RENDERED, Boolean.TRUE);

      // pull in the bi core library once
      String contextURI = (String)context.getProperty("http://xmlns.oracle.com/uix/ui",
        RenderingContext.CONTEXT_URI_PROPERTY);

      Configuration config = context.getConfiguration();
      String jsLibURI = config.getURI(Configuration.JSLIBS_DIRECTORY, contextURI);

      ScriptBean script = new ScriptBean();
      script.setSource(new StringBuffer(String.valueOf(jsLibURI)).append("BICore3_2.js").toString());
      return script;
    }
    return null;
  }

  /**
   * Same once-per-context pattern, here for HTMLSel.js.
   */
  public static ScriptBean getHTMLSelectionScriptBean(RenderingContext context)
  {
    if (getRenderingProperty(context, _SELSCRIPT_RENDERED) == null)
    {
      setRenderingProperty(context, _SELSCRIPT_RENDERED, Boolean.TRUE);

      // pull in the selection library once
      String contextURI = (String)context.getProperty("http://xmlns.oracle.com/uix/ui",
        RenderingContext.CONTEXT_URI_PROPERTY);

      Configuration config = context.getConfiguration();
      String jsLibURI = config.getURI(Configuration.JSLIBS_DIRECTORY, contextURI);

      ScriptBean script = new ScriptBean();
      script.setSource(new StringBuffer(String.valueOf(jsLibURI)).append("HTMLSel.js").toString());
      return script;
    }
    return null;
  }

  /**
   * Unlike the other getters, this one returns a script on every call; only the first call per
   * context also calls setNetscapeResizeHandler().
   */
  public static ScriptBean getBINetscapeResizeScriptBean(RenderingContext context,String runScript)
  {
    ScriptBean script = new ScriptBean();
    StringBuffer text = new StringBuffer(128);

    if (getRenderingProperty(context, _NETSCAPE_RESIZE_RENDERED) == null)
    {
      setRenderingProperty(context, _NETSCAPE_RESIZE_RENDERED, Boolean.TRUE);
      text.append("setNetscapeResizeHandler();");
    }

    // Each call appends runScript as the next element of the client array. For example, runScript
    // doResize('a') becomes netscapeResizeScripts[netscapeResizeScripts.length]="doResize(\'a\')";
    text.append("netscapeResizeScripts[netscapeResizeScripts.length]=\"");
    text.append(CaboUtils.createStringLiteral(runScript));
    text.append("\";");
    script.setText(text.toString());
    return script;
  }

  /**
   * onclick form: no javascript: prefix, ends in return false so the click's default action is
   * cancelled, validates, and passes event values quoted.
   */
  public static String getOnClickSubmitFormScript(RenderingContext context,
                               String form,
                               String destination,
                               String targetFrame,
                               String[][] eventParams)
  {
    return getSubmitFormScript(context, false, true, true,
             form, destination, targetFrame, eventParams, null, true);
  }

  /**
   * Partial-page onclick variant; the partial targets switch the call to _submitPartialChange and
   * leave the form's action and target unrestored.
   */
  public static String getPartialPageOnClickSubmitFormScript(RenderingContext context,
                               String form,
                               String destination,
                               String targetFrame,
                               String[][] eventParams,
                               String [] partialTargets)
  {
    return getPartialPageSubmitFormScript(context, false, true, true,
             form, destination, targetFrame, eventParams, null, true, partialTargets);
  }

  /**
   * href form: adds the javascript: prefix and a trailing void(0), omits return false, validates,
   * and quotes values.
   */
  public static String getHRefSubmitFormScript(RenderingContext context,
                               String form,
                               String destination,
                               String targetFrame,
                               String[][] eventParams)
  {
    return getSubmitFormScript(context, true, false, true,
             form, destination, targetFrame, eventParams, null, true);
  }

  public static String getPartialPageHRefSubmitFormScript(RenderingContext context,
                               String form,
                               String destination,
                               String targetFrame,
                               String[][] eventParams,
                               String [] partialTargets)
  {
    return getPartialPageSubmitFormScript(context, true, false, true,
             form, destination, targetFrame, eventParams, null, true, partialTargets);
  }

  /**
   * Full-page entry point; it passes null partial targets to the shared builder.
   */
  public static String getSubmitFormScript(RenderingContext context,
                              boolean addJSColon,
                              boolean addReturn,
                              boolean validate,
                              String form,
                              String destination,
                              String targetFrame,
                              String[][] eventParams,
                              String[][] appParams,
                              boolean passEventParamsByValue)
  {
    return getBaseSubmitFormScript(context, addJSColon, addReturn, validate, form,
                                   destination, targetFrame, eventParams, appParams,
                                   passEventParamsByValue, null);
  }

  /**
   * Same as getSubmitFormScript, but forwards partialTargets to select the partial submit path.
   */
  public static String getPartialPageSubmitFormScript(RenderingContext context,
                              boolean addJSColon,
                              boolean addReturn,
                              boolean validate,
                              String form,
                              String destination,
                              String targetFrame,
                              String[][] eventParams,
                              String[][] appParams,
                              boolean passEventParamsByValue,
                              String[] partialTargets)
  {
    return getBaseSubmitFormScript(context, addJSColon, addReturn, validate, form,
                                   destination, targetFrame, eventParams, appParams,
                                   passEventParamsByValue, partialTargets);
  }

  /**
   * Builds one JavaScript statement string. Example, with the encoders leaving names and values
   * unchanged: form f1, no destination or frame, event params {{event,go}}, validate and addReturn
   * true give var f=document.f1;submitForm('f1',1,{event:'go'});return false;
   */
  public static String getBaseSubmitFormScript(RenderingContext context,
                              boolean addJSColon,
                              boolean addReturn,
                              boolean validate,
                              String form,
                              String destination,
                              String targetFrame,
                              String[][] eventParams,
                              String[][] appParams,
                              boolean passEventParamsByValue,
                              String[] partialTargets)
  {
    StringBuffer js = new StringBuffer(300);

    if (addJSColon)
      js.append("javascript:");

    // The form name is inserted unescaped as a property of document, so it must be a plain
    // identifier.
    js.append("var f=document.");
    js.append(form);
    js.append(";");

    // A null or empty destination leaves the form's action untouched, and nothing is restored
    // after the submit.
    if (destination != null && destination.length() > 0)
    {
      if(partialTargets == null){
        // Full-page submits keep the old action in _action so it can be put back once submitForm
        // returns; the partial path does not save it.
        js.append("var _action=f.action;");
      }
      String _dest = createStringLiteral(destination);
      /* if destination parameters are to be kept, the query
       * string of the current action is appended to the
       * destination, else the destination replaces the action
       */
      if (!isKeepDestinationParameters(context))
      {
        // Without the keep flag the destination replaces the action outright, query string
        // included.
        js.append("f.action='");
        js.append(_dest);
        js.append("';");
      } else
      {
        // With the keep flag the current action's query string is carried over. For example,
        // action page?a=1 and destination other give other?a=1, while an action with no ? gives
        // just other.
        js.append("var i=_action.lastIndexOf('?');");
        js.append("if(i==-1)f.action='");
        js.append(_dest);
        js.append("';");
        js.append("else f.action='");
        js.append(_dest);
        js.append("' + _action.substr(i);");
      }
    }



    if (targetFrame != null && targetFrame.length() > 0)
    {
      if(partialTargets == null){
        // The old target is saved for restoration after the submit, but only on the full-page
        // path.
        js.append("var _target=f.target;");
      }
      js.append("f.target='");
      js.append(createStringLiteral(targetFrame));
      js.append("';");
    }

    if(partialTargets != null){
      js.append("_submitPartialChange(");
    }
    else {
      js.append("submitForm(");
    }

    js.append("'");
    js.append(createStringLiteral(form));
    // The second argument, 1 or 0, tells the client function whether to validate the form first.
    if (validate)
      js.append("',1,");
    else
      js.append("',0,");

    // Set when the first parameter is written, so the object literal opens with { once, later
    // entries are preceded by commas, and a call with no parameters passes no object.
    boolean bDoneFirst = false;


    FormEncoder  formEncoder;

    formEncoder = context.getFormEncoder();
    String name = null;
    Object oValue = null;

    if (eventParams != null && eventParams.length > 0)
    {
     for (int i = 0; i < eventParams.length; i++)
     {
      // Rows shorter than two or with a null name or value are skipped, which is how unfilled rows
      // from the event-target builder drop out.
      if ((eventParams[i].length > 1) &&
          (eventParams[i][0] != null) && (eventParams[i][1] != null))
      {
        if (bDoneFirst == false)
        {
          bDoneFirst = true;
          js.append("{");
        }
        else
        {
          js.append(",");
        }
        // Event parameter names are passed through the URL encoder's encodeParameter; appParams
        // names further down are used as given.
        name = context.getURLEncoder().encodeParameter(eventParams[i][0]);
        // Each name is recorded with FormValueRenderer.addNeededValue against the form before it
        // is written into the script.
        FormValueRenderer.addNeededValue(context,form,name);
        js.append (name);

        js.append(":");


        if (passEventParamsByValue)
        {
          js.append("'");

        // By-value parameters are escaped first, then handed to the form encoder when one exists;
        // the encoder's result is what goes inside the quotes.
        if (formEncoder != null)
           oValue =
              formEncoder.encodeClientParameter(form,
                 name, createStringLiteral(eventParams[i][1]));
        else
           oValue = createStringLiteral(eventParams[i][1]);

        if (oValue != null)
          js.append(oValue.toString());

        js.append("'");

        }
        else /* pass event params by reference in value */
        {
          // By-reference parameters are inserted verbatim as a JavaScript expression, such as
          // this.value, which the client evaluates when the script runs.
          js.append(eventParams[i][1]);
        }
      }
    }
    }

    // Application parameters follow the event parameters in the same object literal and are always
    // quoted and escaped.
    if (appParams != null && appParams.length > 0)
    {
      for (int i = 0; i < appParams.length; i++)
      {
        if ((appParams[i].length > 1) &&
            (appParams[i][0] != null) && (appParams[i][1] != null))
        {
          if (bDoneFirst == false)
          {
            bDoneFirst = true;
            js.append("{");
          }
          else
          {
            js.append(",");
          }

          name = appParams[i][0];

          FormValueRenderer.addNeededValue(context,form,name);

          js.append(name);
          js.append(":'");


          if (formEncoder != null)
             oValue =
              formEncoder.encodeClientParameter(form,
                 name, createStringLiteral(appParams[i][1]));
          else
             oValue = createStringLiteral(appParams[i][1]);

          if (oValue != null)
            js.append(oValue.toString());

          js.append("'");

        }
      }
    }

    if(partialTargets != null){
      // The partial and partialTargets names are registered with the form, and the encoded target
      // list is added to the same parameter object.
      FormValueRenderer.addNeededValue(context, form,  "partial");
      FormValueRenderer.addNeededValue(context, form,  "partialTargets");
      js.append(", partialTargets:'");
      js.append(PartialPageRendererUtils.encodePartialTargets(partialTargets));
      js.append("'");
    }

    if(bDoneFirst)
      js.append("}");

    js.append(");");

    if(partialTargets == null){
      // Restoration happens after the submit call returns: the action is put back except when
      // isNetscape holds, and the target whenever a frame was set.
      if (destination != null && destination.length() > 0 && !isNetscape(context))
        js.append("f.action=_action;");

      if (targetFrame != null && targetFrame.length() > 0)
        js.append("f.target=_target;");
    }

    if (addReturn)
      js.append("return false;");

    if (addJSColon)
      js.append("void(0);");

    // The returned text joins all of its statements with no separators other than the semicolons
    // appended above.
    String ret = js.toString();
    return ret;
  }

  /**
   * Full-page form of the event-target builder; it passes null partial targets.
   */
  public static String getSubmitFormScriptWithEventTarget(RenderingContext context,
    boolean addJSColon, boolean addReturn, boolean validate,
    String form, String source, String childPath, String origin, String event,
    String[][] extraEventParams, EventTarget eventTarget)
  {
    return getPartialPageSubmitFormScriptWithEventTarget(context, addJSColon, addReturn, validate, form,
      source, childPath, origin, event, extraEventParams, eventTarget, null);
  }

  /**
   * Turns an event description plus an optional EventTarget into parameter rows for
   * getBaseSubmitFormScript, passed by value.
   */
  public static String getPartialPageSubmitFormScriptWithEventTarget(RenderingContext context,
    boolean addJSColon, boolean addReturn, boolean validate,
    String form, String source, String childPath, String origin, String event,
    String[][] extraEventParams, EventTarget eventTarget, String[] partialTargets)
  {
    // Rows 0–2 are always event, source and bi_cPath; a non-null origin adds row 3, and the extra
    // parameters start right after.
    int minParamSize = 3; // event, source, bi_cPath
    String targetThinBean = null;
    String destination = null;
    String targetFrame = null;
    Dictionary extraTargetParams = null;

    if (eventTarget != null)
    {
      // Redirects the event when the target names a different bean. Example: source A, childPath
      // A.x, target B gives source B, origin A.x and childPath B, so the original path travels as
      // bi_origin.
      if ((targetThinBean = eventTarget.getThinBeanTarget()) != null)
      {
        // a different target ThinBean changes source and origin
        if (!targetThinBean.equals(source))
        {
          source = targetThinBean;
          origin = childPath;
          childPath = targetThinBean;
        }
      }
      // A ChildEventTarget with a non-null child path replaces childPath, even after the redirect
      // above.
      if (eventTarget instanceof ChildEventTarget)
      {
        // target child path overrides the child path
        String targetChildPath = ((ChildEventTarget)eventTarget).getTargetChildPath();
        if (targetChildPath != null)
          childPath = targetChildPath;
      }
      // The destination, frame and extra parameters come only from the target; without one they
      // stay null, and the form is submitted to its current action.
      destination = eventTarget.getDestination();
      targetFrame = eventTarget.getTargetFrame();
      extraTargetParams = eventTarget.getExtraEventParameters();
    }

    if (origin != null)
      minParamSize++;

    int extraEventParamsCount = extraEventParams != null ? extraEventParams.length : 0;

    // Every row starts as a two-element array of nulls. Example: origin set and two extra params
    // give six rows, with the extras at indexes 4 and 5; null or short extra rows stay all-null
    // and are skipped by the builder.
    String[][] _eventParams = new String[minParamSize + extraEventParamsCount][2];
    _eventParams[0] = new String[] { "event", event };
    _eventParams[1] = new String[] { "source", source };
    _eventParams[2] = new String[] { "bi_cPath", childPath };

    if (origin != null)
      _eventParams[3] = new String[] { "bi_origin", origin };

    if (extraEventParams != null)
    {
      for (int i=0; i < extraEventParams.length; i++)
      {
        if (extraEventParams[i] != null && extraEventParams[i].length > 1)
          _eventParams[minParamSize + i] = new String[] { extraEventParams[i][0], extraEventParams[i][1] };
      }
    }

    String name = null;
    String value = null;
    String[][] _appParams = null;
    // The target's extra parameters become appParams. A key whose value is null leaves an all-null
    // row at that position, so the builder skips it; keys and values are cast to String.
    int extraTargetParamsCount = extraTargetParams != null ? extraTargetParams.size() : 0;
    if (extraTargetParams != null)
    {
      _appParams = new String[extraTargetParamsCount][2];

      int i = 0;
      for (Enumeration e = extraTargetParams.keys(); e.hasMoreElements(); i++)
      {
        name = (String)e.nextElement();
        value = (String)extraTargetParams.get(name);
        if (value != null)
          _appParams[i] = new String[] { name, value };
      }
    }
    // Event values go by value (true), so each one is quoted and escaped in the script.
    return getBaseSubmitFormScript(context, addJSColon, addReturn, validate, form, destination, targetFrame,_eventParams, _appParams, true, partialTargets);
  }

  /**
   * View-tool scripts always validate; this overload does not close the window.
   */
  public static String getViewToolSubmitFormScript(RenderingContext context,
    String form, String source, String childPath, String origin, String event,
    String[][] extraEventParams, EventTarget eventTarget)
  {
    return getSubmitValidateFormScript(context, true, form,source, childPath, origin, event, extraEventParams, eventTarget, false);
  }

  /**
   * With closeWindow, the generated function also closes the top window after submitting.
   */
  public static String getViewToolSubmitFormScript(RenderingContext context,
    String form, String source, String childPath, String origin, String event,
    String[][] extraEventParams, EventTarget eventTarget, boolean closeWindow)
  {
    return getSubmitValidateFormScript(context, true, form,source, childPath, origin, event, extraEventParams, eventTarget, closeWindow);
  }

  /**
   * Wraps the submit script in a named function without closing the window.
   */
  public static String getSubmitValidateFormScript(RenderingContext context, boolean validate,
    String form, String source,  String childPath, String origin, String event,
    String[][] extraEventParams, EventTarget eventTarget)
  {
    return getSubmitValidateFormScript(context, validate,form,source, childPath, origin, event, extraEventParams, eventTarget, false);
  }

  /**
   * Emits a function declaration named childPath followed by event. Example: childPath tbl1 and
   * event drill give function tbl1drill() {...}. Both values must therefore form a valid
   * JavaScript identifier.
   */
  public static String getSubmitValidateFormScript(RenderingContext context, boolean validate,
    String form, String source,  String childPath, String origin, String event,
    String[][] extraEventParams, EventTarget eventTarget, boolean closeWindow)
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("function ");
    buffer.append(childPath);
    buffer.append(event);
    buffer.append("() {");
    // Neither prefix nor return is requested, so the body is plain statements; a return false is
    // added only when closeWindow is set.
    buffer.append(getSubmitFormScriptWithEventTarget(context, false, false,validate, form,source, childPath, origin, event, extraEventParams, eventTarget));
    if (closeWindow)
      buffer.append("top.close();return false;");
    buffer.append("}");
    return buffer.toString();
  }

  /**
   * Escapes a string for use inside a JavaScript string literal; null gives null.
   */
  public static String createStringLiteral(String inString)
  {
    if (inString == null)
      return null;

    int       charCount = inString.length();
    StringBuffer outBuffer = new StringBuffer(charCount * 2);

    createStringLiteral(outBuffer, inString);

    // Every escape writes at least two characters for one input character, so equal lengths mean
    // nothing was escaped and the original string is returned. For example, abc comes back as
    // itself, while a'b becomes a\'b.
    if (charCount != outBuffer.length())
      // We had to write out an escape or unicode character, so we
      // must have created a new string - return  the string  buffer.
      return  outBuffer.toString();
    else
      return  inString;
  }

  /**
   * Writes a String Literal to the supplied StringBuffer.
   * @param outBuffer A StringBuffer in which to write the String Literal.
   * @param inString A String to write out to the StringBuffer.
   */

  public static void createStringLiteral(StringBuffer outBuffer,
    String inString)
  {
    if (inString == null)
      return;

    int       charCount = inString.length();
    char      currChar;

    // Single and double quotes and backslashes get a backslash prefix; backspace, tab, newline,
    // form feed and carriage return get their letter escapes; all other characters below 0x80 are
    // copied as they are.
    for (int i = 0; i < charCount; i++)
    {
      currChar = inString.charAt(i);
      switch (currChar)
      {
        case  '"':
          outBuffer.append('\\');
          outBuffer.append(currChar);
          break;

        case  '\b':
          outBuffer.append("\\b");
          break;

        case  '\t':
          outBuffer.append("\\t");
          break;

        case  '\n':
          outBuffer.append("\\n");
          break;

        case  '\f':
          outBuffer.append("\\f");
          break;

        case  '\r':
          outBuffer.append("\\r");
          break;

        case  '\'':
          outBuffer.append('\\');
          outBuffer.append(currChar);
          break;

        case  '\\':
          outBuffer.append('\\');
          outBuffer.append(currChar);
          break;

        default:
          if (currChar > 0x0fff)
            outBuffer.append("\\u" + Integer.toHexString(currChar));
          else
            if (currChar > 0x00ff)
              outBuffer.append("\\u0" + Integer.toHexString(currChar));
            else
              if (currChar > 0x007f)
                outBuffer.append("\\x" + Integer.toHexString(currChar));
              else
                outBuffer.append(currChar);
      }
    }
  }

  /**
   * Sets the node's short description, adding the lowercased mnemonic through accessFormat when
   * nodeText has one; it does nothing if node, nodeText or description is null.
   */
  public static void setAccessKeyShortDesc(RenderingContext context, BaseWebBean node,
    String accessFormat, String nodeText, String description)
  {
    if (node == null || nodeText == null || description == null)
      return;

    String strMnemonic = "";

    int accessKeyIndex = StringUtils.getMnemonicIndex(nodeText);

    if (accessKeyIndex != -1)
    {
      // The mnemonic is the character just after the index that getMnemonicIndex returns,
      // lowercased, so a marker as the last character would run past the end of the text.
      Character mnemonicCharacter = new Character(nodeText.charAt(accessKeyIndex + 1));
      strMnemonic = mnemonicCharacter.toString().toLowerCase();
    }

    // netscape gets the plain description without access key
    if (isNetscape(context))
    {
      node.setShortDesc(description);
    }
    else if (strMnemonic.length() > 0)
    {
      // accessFormat receives the description as {0} and the mnemonic as {1}.
      node.setShortDesc(MessageFormat.format(
                        accessFormat, new String[]{description, strMnemonic}));
    }
    else
      node.setShortDesc(description);

  }


  /**
   * Is the supplied Locale CJK Double-Byte ?
   * @param Locale
   * @return boolean
   */
  public static boolean isLocaleCJK(Locale loc)
  {
    // A null locale gives false. The check compares language codes only, and the two Chinese
    // constants share the zh code of Locale.CHINESE, so in effect it matches zh, ja and ko.
    if (loc != null)
    {
       String lang = loc.getLanguage();
       if (lang.equals((Locale.CHINESE).getLanguage())
           || lang.equals((Locale.SIMPLIFIED_CHINESE).getLanguage())
           || lang.equals((Locale.TRADITIONAL_CHINESE).getLanguage())
           || lang.equals((Locale.JAPANESE).getLanguage())
           || lang.equals((Locale.KOREAN).getLanguage()))
           return true;
    }

    return false;
  }

  /**
   * Test whether virtual fonts are enabled for the
   * supplied Locale
   *
   * @param RenderingContext
   */
  public static boolean isVirtualFontsEnabled(RenderingContext context, Locale loc)
  {
    // Virtual fonts are disabled only when isNetscape holds and the language is zh, ja or ko;
    // every other agent gets true. A null locale falls back to the JVM default.
    if (isNetscape(context))
    {
      if (loc == null)
        loc = Locale.getDefault();

      String lang = loc.getLanguage();
      if (lang.equals((Locale.CHINESE).getLanguage())
           || lang.equals((Locale.SIMPLIFIED_CHINESE).getLanguage())
           || lang.equals((Locale.TRADITIONAL_CHINESE).getLanguage())
           || lang.equals((Locale.JAPANESE).getLanguage())
           || lang.equals((Locale.KOREAN).getLanguage()))
           return false;
    }

    return true;
  }

  /**
   * Returns the default font family for an application.
   *
   * @param RenderingContext
   */
  public static String getDefaultFontFamily(RenderingContext context)
  {
    // Returns null when there is no style map, no DefaultFontFamily style in the current style
    // context, or no font-family property on it.
    StyleMap map = getStyleMap(context);
    String fontFamily = null;

    if (map != null)
    {
      Style _style = map.getStyleByName(context.getStyleContext(), UIX_DEFAULT_FONT_FAMILY_STYLE);
      if (_style != null)
        fontFamily = _style.getProperty("font-family");
    }

    return fontFamily;
  }

  /**
   * Builds a bare submitForm call with no trailing semicolon. Values are inserted unquoted and
   * names are neither encoded nor escaped. Example: form f1, params {{event,'go'}}, no validation
   * gives submitForm('f1',0,{event:'go'})
   */
  public static String createSubmitFormScript(RenderingContext context, String formName, String[][] params, boolean validate)
  {
    StringBuffer js = new StringBuffer(300);

    js.append("submitForm('");

    js.append(createStringLiteral(formName));
    if (validate)
      js.append("',1,");
    else
      js.append("',0,");

    boolean bDoneFirst = false;
    String name = null;

    if (params != null && params.length > 0)
    {
     for (int i = 0; i < params.length; i++)
     {
      if ((params[i].length > 1) &&
          (params[i][0] != null) && (params[i][1] != null))
      {
        if (bDoneFirst == false)
        {
          bDoneFirst = true;
          js.append("{");
        }
        else
        {
          js.append(",");
        }

        FormValueRenderer.addNeededValue(context,formName,params[i][0]);
        js.append (params[i][0]);

        js.append(":");
        js.append(params[i][1]);
      }
    }
    }

    if(bDoneFirst)
      js.append("}");

    js.append(")");

    return js.toString();
  }

  /**
   * Remembers the current selection as the select gets focus, so the onchange handler can restore
   * it when the LOV entry is picked.
   */
  public static String generateOnFocusPopupHandler()
  {
    return "this.BIpreviousIndex = this.selectedIndex;";
  }

  /**
   * Returns a two-element array: the LOV open-window script to use as the text field's popup
   * action, and the dependencies bean built from the same action.
   */
  public static Object[] generateTextInputPopupHandler(RenderingContext context,
    ThinBeanUI thinBean, String parentFormName, String lovCallbackFunction, String lovID)
  {
    ThinBeanUI thinBeanSource;
    String origin;

    // if child path different from source and origin, set up various parameters
    if (thinBean instanceof ChildThinBeanUI)
    {
      thinBeanSource = BaseThinBeanUI.getThinBeanSource(((ChildThinBeanUI)thinBean));
      origin = BaseThinBeanUI.getEventOrigin(((ChildThinBeanUI)thinBean));
    }
    else
    {
      thinBeanSource = thinBean;
      origin = thinBean.getThinBeanName();
    }

    String lovSource = thinBeanSource.getThinBeanName();
    // The LOV target is the source bean's lovFilter event target; when that is null, it falls back
    // to the bi_iLOVTarget context property if that property is an EventTarget.
    EventTarget lovTarget = thinBeanSource.getEventTarget("lovFilter");
    if (lovTarget == null)
    {
      Object obj = context.getProperty("http://xmlns.oracle.com/bibeans", "bi_iLOVTarget");
      if (obj != null && obj instanceof EventTarget)
        lovTarget = (EventTarget)obj;
    }

    // let the LOV action generate its script against a dummy node

    // setup LOV action
    StringBuffer onSubmit = new StringBuffer();

    // The action is given the URL encoder's default URL, so the LOV window opens against that URL.
    // The choice name and partial targets are null here because there is no select element to
    // update.
    BILovOpenWindowAction lovAction = new BILovOpenWindowAction(context.getURLEncoder().getDefaultURL(), lovSource,
                                                                lovTarget, origin, lovID, parentFormName, null, lovCallbackFunction, null, null);
    LovActionDependenciesBean lovActionBean = new LovActionDependenciesBean(lovAction);

    // The throwaway ChoiceBean exists only to give the action a node whose ID is the source bean's
    // name when it generates its script.
    ChoiceBean dummyNode = new ChoiceBean();
    dummyNode.setID(lovSource);
    onSubmit.append(lovAction.getScript(context, dummyNode, Boolean.FALSE));

    return new Object[] {onSubmit.toString(), lovActionBean};
  }

  /**
   * Builds the onchange handler for a select that holds a lovFilter entry, and returns it together
   * with the LOV dependencies bean.
   */
  public static Object[] generateOnChangePopupHandler(RenderingContext context,
    ThinBeanUI thinBean, String parentFormName, String lovCallbackFunction, String lovID, String choiceName, String submitScript, String[] partialTargets)
  {
    ThinBeanUI thinBeanSource;
    String origin;

    // if child path different from source and origin, set up various parameters
    if (thinBean instanceof ChildThinBeanUI)
    {
      thinBeanSource = BaseThinBeanUI.getThinBeanSource(((ChildThinBeanUI)thinBean));
      origin = BaseThinBeanUI.getEventOrigin(((ChildThinBeanUI)thinBean));
    }
    else
    {
      thinBeanSource = thinBean;
      origin = thinBean.getThinBeanName();
    }

    String lovSource = thinBeanSource.getThinBeanName();
    EventTarget lovTarget = thinBeanSource.getEventTarget("lovFilter");
    if (lovTarget == null)
    {
      Object obj = context.getProperty("http://xmlns.oracle.com/bibeans", "bi_iLOVTarget");
      if (obj != null && obj instanceof EventTarget)
        lovTarget = (EventTarget)obj;
    }

    // let the LOV action generate its script against a dummy node

    // setup onChange Handler
    StringBuffer onChangeHandler = new StringBuffer();
    // Picking the lovFilter option first restores the index that the onfocus handler recorded, so
    // the select never stays on that entry, and then opens the LOV window.
    onChangeHandler.append("var selectedItem = this.options[this.selectedIndex].value;");
    onChangeHandler.append("if (selectedItem == '");
    onChangeHandler.append("lovFilter");
    onChangeHandler.append("') {");
    onChangeHandler.append("this.selectedIndex = this.BIpreviousIndex;");

    // setup LOV action
    BILovOpenWindowAction lovAction = new BILovOpenWindowAction(context.getURLEncoder().getDefaultURL(), lovSource,
                                                                lovTarget, origin, lovID, parentFormName, choiceName, lovCallbackFunction, partialTargets, null);
    LovActionDependenciesBean lovActionBean = new LovActionDependenciesBean(lovAction);

    ChoiceBean dummyNode = new ChoiceBean();
    dummyNode.setID(lovSource);
    onChangeHandler.append(lovAction.getScript(context, dummyNode, Boolean.FALSE));
    onChangeHandler.append("} else ");
    // Without submitScript, any other pick just records the new index. With one, every pick except
    // __separator runs the submit, and picking the separator only records the index.
    if (submitScript == null)
      onChangeHandler.append("this.BIpreviousIndex = this.selectedIndex;");
    else
    {
      onChangeHandler.append("if (selectedItem != '");
      onChangeHandler.append("__separator");
      onChangeHandler.append("') {");
      onChangeHandler.append(submitScript);
      onChangeHandler.append("} else this.BIpreviousIndex = this.selectedIndex;");
    }

    return new Object[] {onChangeHandler.toString(), lovActionBean};
  }

  /**
   * Example: form f1, choice c1 and index 2 give document.f1.c1.selectedIndex = 2;
   */
  public static String getChoiceResetScript(String parentFormName, String choiceName, int selectedIndex)
  {
    return new StringBuffer(String.valueOf("document.")).
      append(parentFormName).append(".").append(choiceName).append(".selectedIndex = ").
      append(selectedIndex).append(";").toString();
  }

  // default method, uses multiple index 0 and sends no LOV update event
  public static String getChoicePopupCallbackFunction(String parentFormName, String choiceName, String functionName)
  {
    return getChoicePopupCallbackFunction(parentFormName, choiceName, functionName, 0, false);
  }

  /**
   * Example: form f, choice c1, function cb, index 0, no update event give function cb(lovwin){
   * var
   * c=document.f.c1;_bi_LOVSelect(c,lovwin.top.myDataLabel,lovwin.top.myDataValue,0);document.f.bi_LovUpdate_F.value=c.name;return
   * false;}
   */
  public static String getChoicePopupCallbackFunction(String parentFormName, String choiceName, String functionName, int multipleIndex, boolean sendLovUpdateEvent)
  {
    StringBuffer f = new StringBuffer(50);
    f.append("function ");
    f.append(functionName);
    f.append("(lovwin){ var c=document.");
    f.append(parentFormName);
    f.append(".");
    f.append(choiceName);
    // The label and value are read from the LOV window's top frame as myDataLabel and myDataValue;
    // multipleIndex is passed through to _bi_LOVSelect unchanged.
    f.append(";_bi_LOVSelect(c,lovwin.top.myDataLabel,lovwin.top.myDataValue,");
    f.append(multipleIndex);
    f.append(");");
    f.append("document.");
    f.append(parentFormName);
    f.append(".");
    f.append("bi_LovUpdate_F");
    f.append(".value=c.name;");
    // The callback returns true only when sendLovUpdateEvent is set; otherwise it returns false.
    if (sendLovUpdateEvent)
      f.append("return true;}");
    else
      f.append("return false;}");
    return f.toString();
  }

  /**
   * Example: form f, field name, function cb give function cb(lovwin){
   * _setFieldValue(document.f,"name",lovwin.top.myDataValue);return false;}
   */
  public static String getTextInputPopupCallbackFunction(String parentFormName, String lovFieldName, String functionName)
  {
    StringBuffer f = new StringBuffer(50);
    f.append("function ");
    f.append(functionName);
    f.append("(lovwin){");
    f.append(new StringBuffer(String.valueOf(String.valueOf(" _setFieldValue(document."))).append(parentFormName).append(",").
             append("\"").append(lovFieldName).append("\"").append(",").
             append("lovwin.top.myDataValue);return false;}").toString());
    return f.toString();
  }

  public static String getChoicePopupCallbackFunctionName(RenderingContext context, String parentFormName, String choiceName)
  {
    // Derives the callback name by joining biCallback, the form name and the choice name, for
    // example biCallbackf1c1, so each select in each form gets its own function.
    return new StringBuffer(String.valueOf(String.valueOf("biCallback"))).append(parentFormName).append(choiceName).toString();
  }

  /**
  * Tests whether navigation stuff (e.g., drilling) should be turned on,
  * that is whether the agent reports the navigation capability as true.
  */
  public static boolean supportsNavigation(RenderingContext context)
  {
    return getBooleanAgentCapability(context, Agent.CAP_NAVIGATION);
   }

  /**
   * Tests whether editing stuff (e.g., column editing) should be turned on,
   * that is whether the agent reports the editing capability as true.
  */
  public static boolean supportsEditing(RenderingContext context)
  {
    return getBooleanAgentCapability(context, Agent.CAP_EDITING);
   }

  /**
   * Tests if the current rendering mode is inaccessible or not.
   *
  */
  public static boolean isInaccessibleMode(RenderingContext context)
  {
   return AccessibilityMode.isInaccessibleMode(context.getConfiguration());
  }


  /**
   * Helper method for getting the value of a capability in a
   * non-typesafe manner.
   */
  protected static Object  getAgentCapability(
    RenderingContext                context,
    AgentCapabilityKey            key)
  {
    return context.getAgent().getCapability(key);
  }

  /**
   * Helper method for getting the value of a capability in a
   * non-typesafe manner.
   */
  protected static boolean  getBooleanAgentCapability(
    RenderingContext                context,
    AgentCapabilityKey            key)
  {
    // Only a capability value equal to Boolean.TRUE counts; a null or missing value gives false
    // instead of failing.
    return Boolean.TRUE.equals(getAgentCapability(context, key));
  }


  /**
   * Uses the PartialRendering utility class to check whether the
   * current agent/browser supports partial page rendering.
   */
  public static boolean supportsPartialPage(
    RenderingContext                context)
  {
    // A Boolean FALSE under enableBIBeansPPR turns partial rendering off whatever the agent
    // supports; a missing or non-Boolean value leaves the decision to PartialPageRendererUtils.
    Object enablePPR = context.getProperty("http://xmlns.oracle.com/bibeans", "enableBIBeansPPR");
    if (enablePPR != null && enablePPR instanceof Boolean && !((Boolean)enablePPR).booleanValue())
      return false;

    return PartialPageRendererUtils.supportsPartialRendering(context);
  }


  /**
   * Returns true if the id of this bean is a partial target.
   * If not in a partial page render request, returns false.
   */
  public static boolean isPartialTarget(
    PartialPageContext              pContext,
    String                          id)
  {
    // A null partial context means a full-page render, so no id is a partial target.
    if(pContext != null){
      return pContext.isPartialTarget(id);
    }
    return false;
  }

  /**
   * Returns true if the RenderingContext is rendering
   * the editable facet.
  */
  public static boolean isEditableFacet(RenderingContext context)
  {
    // True only when the renderer manager's current facet is exactly editable.
    return context.getRendererManager().getFacet().equals("editable");
  }

  /**
   * Helper method for getting hex value for color
   */
  public static String getColorValue(Color color)
  {
    // Example: Color(255, 8, 0) gives #ff0800, since each component is written as two lowercase
    // hex digits.
    StringBuffer buffer = new StringBuffer(7);
    buffer.append('#');
    buffer.append(_getHexColorComponent(color.getRed()));
    buffer.append(_getHexColorComponent(color.getGreen()));
    buffer.append(_getHexColorComponent(color.getBlue()));
    return buffer.toString();
  }
  // Helper method for getColorValue() which formats a single
  // component.
  private static String _getHexColorComponent(int colorComponent)
  {
    String hex = Integer.toHexString(colorComponent);
    // Components range from 0 to 255, so the hex form has one or two digits, and padding single
    // digits makes every component exactly two.
    if (hex.length() == 1)
    {
      hex = "0" + hex;
    }
    return hex;
  }
}
