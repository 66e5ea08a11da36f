/*
 * Builds a customizer page where the user picks a graph style from a style list and toggles 3D and
 * gradient effects, previewing the result on a separate sample graph. The constructor creates
 * three nested controls: one choice and two checkboxes. They are initialized from the real graph
 * when a graph context is set, and their processComponentInput methods read request input and
 * update the cached sample graph. The real graph changes only in validateNext, reached through the
 * apply event or validatePrevious, which copies the style path and any enabled effects onto it.
 * The style list, the cached preview and the effect controls' disabled flags are shared by all of
 * these steps.
 */
package oracle.dss.thin.beans.graphCustomizer;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Locale;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphUtils;
import oracle.dss.graph.gui.GraphStandardStyles;
import oracle.dss.graph.gui.StyleList;
import oracle.dss.graph.gui.StyleListEntry;
import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.beans.wrapper.ThinChoice;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;

/**Style page for the GraphCustomizer.
 * <BR>
 * The style page allows the user to specify the style of the
 * graph to be customized.  It also allows the user to turn on or off various
 * graph effects, such as: gradient and 3D.  If the current graph
 * does not support these effects, the gradient or 3D checkbox is disabled.
 * <P>
 **/
public class GraphStylePage extends BaseGraphPage
{
  public GraphStylePage()
  {
    setThinBeanName("gs");
    // GStyle's constructor already calls getStyleList, so the style list is loaded during page
    // construction.
    m_styleObj = new GStyle(this,this);
    m_3DObj = new G3D(this,this);
    m_gradientObj = new GGradient(this,this);
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new GraphStylePageBean(this);
  }

  public int handleComponentEvent(QueryParameterProvider queryParamProvider)
      throws ThinException
  {
    // Redraw and cancel return 0. Apply returns 0 only when validation passes. Any other event, or
    // no event parameter, returns 1.
    String event = queryParamProvider.getQueryParameter("event");
    if (event != null)
    {
      if (event.equals("bi_Redraw"))
      {
        return 0;
      }
      else if (event.equals("bi_applyDlg"))
      {
        return handleApplyPanelEvent(queryParamProvider);
      }
      else if (event.equals("bi_cancel"))
      {
        return handleCancelEvent(queryParamProvider);
      }
    }
    return 1;
  }

  protected int handleApplyPanelEvent(QueryParameterProvider
                                      queryParamProvider)
  {
    // validate current panel
    if (validateNext(queryParamProvider))
    {
      // The context applies before listeners hear of it, so listeners see the updated graph.
      getGraphCustomizerContext().apply();

      // notify listeners of the apply
      fireDialogEvent(new DialogEvent(this, 0,
                                     queryParamProvider));
      return 0;
    }
    else
      return 1;
  }

  protected int handleCancelEvent(QueryParameterProvider queryParamProvider)
  {
    fireDialogEvent(new DialogEvent(this, 1,
                                   queryParamProvider));

    // simply return continue, nothing is done
    return 0;
  }

  /**
   * Always returns true; its work is the side effect of copying the page's selections onto the
   * real graph.
   */
  public boolean validateNext(QueryParameterProvider queryParamProvider)
  {
    ThinGraph graph = getGraph();

    // apply style object: compare pathnames and set graph style
    m_styleObj.apply(graph);

    // apply 3D object: compare 3D flags and set 3D effects
    if (!m_3DObj.isDisabled())
      m_3DObj.apply(graph);

    // apply gradient object: compare gradient flags and set gradient effects
    if (!m_gradientObj.isDisabled())
      m_gradientObj.apply(graph);

    return true;
  }

  public boolean validatePrevious(QueryParameterProvider queryParamProvider)
  {
    return validateNext(queryParamProvider);
  }

  public void setDataviewPageContext(DataviewPageContext context)
  {
    super.setDataviewPageContext(context);
    if (context != null)
    {
      Object v = context.getView();
      // Controls are only initialized for graph views; any other view leaves them in their
      // constructed state.
      if (v instanceof ThinGraph)
      {
        ThinGraph graph = getGraph();
        m_styleObj.init(graph);
        m_3DObj.init(graph);
        m_gradientObj.init(graph);
        ((GraphCustomizerContext)context).addPropertyChangeListener(new PropertyChangeListener()
        {
          public void propertyChange(PropertyChangeEvent e)
          {
            // Only GraphType changes from this page's own context matter. Dropping the cached
            // preview and rebuilding it right away also recomputes the 3D and gradient disabled
            // flags for the new type.
            if (e.getSource() == getDataviewPageContext() && e.getPropertyName().equals("GraphType"))
            {
              _sampleGraph = null;
              getSampleGraph(); // make sure new graph is accurate
            }
          }
        });
      }
    }
  }

  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    // Relocalizes the style list first so the rebuilt options show names in the new locale; the
    // null guard skips the rebuild while the style choice hasn't been assigned yet.
    updateCustomStyleList();
    if (m_styleObj != null)
      m_styleObj.updateOptions();
  }

  //----------------------------------------------------------------------------------
  //  Style Object
  //----------------------------------------------------------------------------------
  /**
   *  Returns the standard set of graph styles.
   */
  public StyleList getStandardStyleList()
  {
    return GraphStandardStyles.getStandardStyleList();
  }

  public StyleList getCustomStyleList()
  {
    // Lazily falls back to the standard styles, and relocalizes on every call so names follow the
    // current locale.
    if (_styleList == null)
      _styleList = GraphStandardStyles.getStandardStyleList();
    updateCustomStyleList();
    return _styleList;
  }

  public void setCustomStyleList(StyleList map)
  {
    // copy the style list in order to add a - custom- entry
    _styleList = new StyleList(map);
    // The copy receives the required entries, so the caller's list is not changed by this.
    _styleList.addRequiredStyles();
    updateCustomStyleList();
    // The choice's options must be rebuilt, because indices and names may differ in the new list.
    m_styleObj.updateOptions();
  }

  private void updateCustomStyleList()
  {

    if (_styleList != null)
    {
      _styleList.setLocale(getLocale());
    }
  }

  protected void resetComponent()
  {
    // Only the preview is dropped; the next getSampleGraph call rebuilds it from the current
    // selection.
    _sampleGraph = null;
  }

  //-----------------------------------------------------------
  //--------------------Style variables
  //-----------------------------------------------------------
  private StyleList _styleList = null;

  // Style preview image
  private ThinGraph _sampleGraph = null;

  protected StyleList getStyleList()
  {
    // Loads the standard list on first use, so callers always get a non-null list.
    if (_styleList == null)
      getCustomStyleList();

    return _styleList;
  }

  private int indexOfDefaultStyle()
  {
    return _styleList.getDefaultStyleIndex();
  }

  private int indexOfCustomStyle()
  {
      return _styleList.getCustomStyleIndex();
  }

  /**
   * Builds a fresh preview graph that copies the real graph's type and subtype, uses the style at
   * selectedIndex and has localized sample titles. If no entry exists at that index, the style
   * path stays null.
   */
  private ThinGraph createSampleGraph(int selectedIndex)
  {
    ThinGraph graph = getGraph();
    String stylePath = null;
    StyleListEntry slentry = getStyleList().getStyleListEntry(selectedIndex);
    if (slentry != null)
      stylePath = slentry.getStylePath();
    // recreate tmp graph
    ThinGraph samplegraph = new ThinGraph();
    // prefix the sample graph's name with this page's event origin
    samplegraph.setThinBeanName(getEventOrigin() + samplegraph.getThinBeanName());
    samplegraph.setLocale(getLocale());
    boolean built = false;
    try
    {
      samplegraph.setStylePath(stylePath);
      GraphTypeAndSubtype typesub = graph.getGraphTypeConverter().getTypeAndSubtype(graph);
      samplegraph.getGraphTypeConverter().setTypeAndSubtype(samplegraph,typesub);


      samplegraph.getDataviewTitle().setText(getResourceString("sampleTitle"));
      samplegraph.getDataviewSubtitle().setText(getResourceString("sampleSubtitle"));
      samplegraph.getDataviewFootnote().setText(getResourceString("sampleFootnote"));
      samplegraph.getO1Title().setText(getResourceString("sampleO1AxisTitle"));
      samplegraph.getX1Title().setText(getResourceString("sampleX1AxisTitle"));
      samplegraph.getY1Title().setText(getResourceString("sampleY1AxisTitle"));
      samplegraph.getY2Title().setText(getResourceString("sampleY2AxisTitle"));
      // Fixed preview size of 450 by 325 pixels.
      samplegraph.setImageSize(new Dimension(450,325));
      built = true;
    }
    catch (Exception e) {e.printStackTrace();}
    // The current checkbox states are copied onto the new preview, so rebuilding it does not lose
    // the effect toggles.
    m_3DObj.apply(samplegraph);
    m_gradientObj.apply(samplegraph);

    // Disabled states follow the preview, which has the selected type, rather than the real graph;
    // if the preview could not be fully built, they follow the real graph instead.
    ThinGraph stateGraph = built ? samplegraph : graph;
    m_3DObj.setDisabled(GraphUtils.is3DDisabled(stateGraph));
    m_gradientObj.setDisabled(GraphUtils.isGradientDisabled(stateGraph));
    
    return samplegraph;

  }
  public ThinGraph getSampleGraph()
  {
    // The preview is cached until a style change, a graph type change or resetComponent replaces
    // or clears it.
    if (_sampleGraph== null)
    {
      _sampleGraph = createSampleGraph(getStyleObj().getSelectedIndex());

    }
    return _sampleGraph;
  }

  public String getTrainTitle()
  {
    // Each of these title and description getters prefers the value set on the base page and
    // otherwise falls back to a resource string.
    if (super.getTrainTitle() == null)
      return getResourceString("graphStyleTitle");
    return super.getTrainTitle();
  }

  public String getTitle()
  {
    if (super.getTitle() == null)
      return getResourceString("graphStyleTitle");
    return super.getTitle();
  }

  public String getDescription()
  {
    if (super.getDescription() == null)
      return getResourceString("graphStyleDescription");
    return super.getDescription();
  }

  public String[] getPageButtonEvents()
  {
    // The order sets the button order: cancel first, then apply.
    return new String[]
      {"bi_cancel", "bi_applyDlg"};
  }

  public String getPageButtonEventLabel(String id)
  {
    if (id != null && id.equals("bi_cancel"))
      return getResourceString("cancel");
    else if (id != null && id.equals("bi_applyDlg"))
      return getResourceString("apply");

    // Unknown or null ids get no label.
    return null;
  }

  protected String getComponentPageTitle(RenderingContext context)
  {
    return getTitle();
  }

  protected String getPageStatusText()
  {
    return getDescription();
  }

  /**
   * The style choice; its option values are the style list indices as strings.
   */
  protected GStyle m_styleObj = null;

  public ThinChoice getStyleObj()
  {
    return m_styleObj;
  }

  private static class GStyle extends ThinChoice
  {
    final GraphStylePage graphStylePage;
    GStyle(GraphStylePage graphStylePage_,GraphStylePage page)
    {
      super("style",page);
      graphStylePage = graphStylePage_;
      StyleList slist = graphStylePage.getStyleList();
      StyleListEntry slentry;

      // Each option's value is its position in the style list, which processComponentInput later
      // parses back as an index.
      for (int i= 0; i < slist.size(); i++)
      {
        slentry = slist.getStyleListEntry(i);
        addRawOption(slentry.getStyleName(), String.valueOf(i));
      }
      page.addChild(this);
    }

    void init(ThinGraph graph)
    {
      super.init();
      setModified(false);
      // Selects the entry whose path matches the graph's current style path.
      setSelectedIndex(graphStylePage.getStyleList().getStyleIndex(graph.getStylePath()));
    }

    /**
     * Rebuilds the options from the current style list while keeping the selection on the same
     * style path. Example: if the selected entry's path now sits at index 4, cnt becomes 4. If no
     * entry matches, a custom entry is added and its index is selected.
     */
    void updateOptions()
    {
      // get style path before updating options
      StyleListEntry slentry = graphStylePage.getStyleList().getStyleListEntry(getSelectedIndex());
      String spath = slentry.getStylePath();
      String scompare;
      // Options are removed from the end so the remaining indices stay valid while removing.
      for (int i=(getOptionCount() -1); i >= 0; i--)
        removeOption(i);
      // do this every time because we may have gotten a new custom style
      // compare by path, not name
      StyleList slist = graphStylePage.getStyleList();
      StyleListEntry sle;
      int cnt = -1;
      for (int i= 0; i < slist.size(); i++)
      {
        sle = slist.getStyleListEntry(i);
        scompare = sle.getStylePath();

        // Paths can be null; compareObj is used instead of equals so nulls compare without
        // failing.
        if (Utility.compareObj(spath,scompare))
          cnt = i;
        addRawOption(sle.getStyleName(),String.valueOf(i));
      }
      if (cnt == -1)
        cnt = slist.addCustomStyle();

      setSelectedIndex(cnt);
    }

    /**
     * Reads the selected index from the request parameter named by this control's event origin. A
     * missing or empty parameter means the default style. A posted index equal to the custom entry
     * is ignored. Example: selection 2 and posted "5" selects 5 and rebuilds the preview; posted
     * value equal to 2 changes nothing.
     */
    protected void processComponentInput(QueryParameterProvider provider) throws ThinException
    {

      int oldIndex = getSelectedIndex();
      int defaultIndex = graphStylePage.indexOfDefaultStyle();
      String query = provider.getQueryParameter(getEventOrigin());
      if (query != null && query.length() > 0)
      {
        // A non-numeric value makes parseInt throw NumberFormatException, which propagates to the
        // caller.
        defaultIndex = Integer.parseInt(query);
        if (defaultIndex == graphStylePage.indexOfCustomStyle())
          return;
      }

      if (oldIndex != defaultIndex)
      {
        setSelectedIndex(defaultIndex);
        // The preview is rebuilt directly, replacing the cached one, so it reflects the newly
        // chosen style.
        graphStylePage._sampleGraph = graphStylePage.createSampleGraph(defaultIndex);
      }

    }

    boolean apply(ThinGraph graph)
    {
      /*
      * for styles, compare pathnames rather than style names,
      * because we could have two different styles with the same
      * name!!!
      */
      int index = getSelectedIndex();

      if (index == graphStylePage.indexOfCustomStyle())
      {
        // custom style selected -- leave the graph's style as is
      }
      else
      {
        // populate graph bean from selected style
        try
        {

          String curPath = graph.getStylePath();
          StyleListEntry slentry = graphStylePage._styleList.getStyleListEntry(index);
          String newPath = slentry.getStylePath();

          // graph style has changed
          if (!Utility.compareObj(curPath,newPath))
          {
            graph.setStylePath(newPath);
            graphStylePage.getGraphCustomizerContext().firePropertyChange("StylePath", curPath, newPath);
          }

        }
        catch (IOException e)
        {
          // Style loading failures are logged through the error handler and not rethrown, so apply
          // still returns true.
          getErrorHandler().log(e.getMessage(),this.getClass().getName(),"apply(ThinGraph)");
        }
        catch (BIParseException e)
        {
          getErrorHandler().log(e.getMessage(),this.getClass().getName(),"apply(ThinGraph)");
        }
        catch (BIIOException e)
        {
          getErrorHandler().log(e.getMessage(),this.getClass().getName(),"apply(ThinGraph)");
        }
        catch (BISAXException ex)
        {
          getErrorHandler().log(ex.getMessage(),this.getClass().getName(),"apply(ThinGraph)");
        }
      }
      return true;
    }
  } // style

  //-----------------------------------------------------------
  //--------------------3D effect variables
  //-----------------------------------------------------------

  protected G3D m_3DObj = null;

  public ThinCheckBox get3DObj()
  {
    return m_3DObj;
  }

  private static class G3D extends ThinCheckBox
  {
    /**
     * Page whose preview this checkbox updates.
     */
    final GraphStylePage graphStylePage;

    G3D(GraphStylePage graphStylePage_,GraphStylePage page)
    {
      super("3D");
      graphStylePage = graphStylePage_;
      setText("gc_3D-effect");
      page.addChild(this);
    }

    void init(ThinGraph graph)
    {
      super.init();
      setModified(false);
      setChecked(graph.is3DEffect());
      setDisabled(GraphUtils.is3DDisabled(graph));
    }

    /**
     * While disabled, the request is not read, so the checked state stays as it was; that state is
     * still copied onto the preview, which may be built here on first use.
     */
    protected void processComponentInput(QueryParameterProvider provider) throws ThinException
    {
      // only read the input while the checkbox is enabled
      if (!isDisabled())
        super.processComponentInput(provider);
      
      // use check state to set sample graph 3D effect
      ThinGraph graph = graphStylePage.getSampleGraph();
      graph.set3DEffect(isChecked());

    }

    void apply(ThinGraph graph)
    {
      if (graph == null)
        return;

      // The setter is only called when the state differs, so an unchanged checkbox doesn't touch
      // the graph.
      if (graph.is3DEffect() != isChecked())
        graph.set3DEffect(isChecked());
    }
  }  // G3D

  //-----------------------------------------------------------
  //--------------------Gradient effect variables
  //-----------------------------------------------------------

  protected GGradient m_gradientObj = null;

  public ThinCheckBox getGradientObj()
  {
    return m_gradientObj;
  }

  private static class GGradient extends ThinCheckBox
  {
    final GraphStylePage graphStylePage;
    GGradient(GraphStylePage graphStylePage_,GraphStylePage page)
    {
      super("Gradient");
      graphStylePage = graphStylePage_;
      setText("gc_gradient");
      page.addChild(this);
    }

    /**
     * Gradient is a series effect value, not a flag: 1 or 2 count as checked, anything else as
     * unchecked.
     */
    void init(ThinGraph graph)
    {
      super.init();
      setModified(false);
      // series effects 1 and 2 are gradient effects
      setChecked(graph.getSeriesEffect() == 1 ||
          graph.getSeriesEffect() == 2);
      setDisabled(GraphUtils.isGradientDisabled(graph));
    }

   protected void processComponentInput(QueryParameterProvider provider) throws ThinException
    {
      if (!isDisabled())
        super.processComponentInput(provider);

      // use check state to set sample graph gradient effect
      ThinGraph graph = graphStylePage.getSampleGraph();
      // Checked always writes effect 2 and unchecked writes 0, so an effect of 1 on the graph
      // becomes 2 once applied.
      int effect = isChecked() ? 2 : 0;
      graph.setSeriesEffect(effect);

    }

    /**
     * Example: graph effect 1 with the box checked computes 2, which differs, so the graph is set
     * to 2. Effect 2 and checked is left alone.
     */
    void apply(ThinGraph graph)
    {
      if (graph == null)
        return;

      int effect = isChecked() ? 2 : 0;
      if ( graph.getSeriesEffect() != effect)
        graph.setSeriesEffect(effect);
    }
  } // GGradient
}
