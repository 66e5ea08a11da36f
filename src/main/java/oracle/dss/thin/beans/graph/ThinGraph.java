package oracle.dss.thin.beans.graph;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.event.EventListenerList;

import oracle.cabo.style.Style;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.graph.Graph;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.Controller;
import oracle.dss.thin.beans.dataView.ControllerAdapter;
import oracle.dss.thin.beans.dataView.ExportEvent;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.dataView.ThinViewListener;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;

/**
 * The graph as a thin (HTML) bean: the chart is drawn on the server and sent as an image with
 * its image map (GraphBean and its renderer). Requests whose source is the graph's thin bean
 * name go to its controller (paging, drilling, export). Its state between requests is the
 * graph's XML, escaped for a form field.
 */
public class ThinGraph extends Graph implements ThinDataviewCommon, ChildThinBeanUI
{
  private String m_thinBeanName = "ThinGraph";
  private ChildThinBeanUI m_parent;
  private Hashtable m_eventTargets = new Hashtable();
  private Hashtable m_imagemapActions = new Hashtable();
  private EventListenerList m_thinListeners = new EventListenerList();
  private Controller m_controller;
  private ResourceBundle m_thinStrings;

  private String m_inlineMessage;
  private int m_inlineMessageType = 2;
  private String m_exportCharacterEncoding;
  private int m_suppressFontName = 0;
  private boolean m_partialRenderEnabled = true;
  private String[] m_partialTargets;
  private boolean m_externalTitleVisible = false;
  private boolean m_externalSubtitleVisible = false;
  private boolean m_externalFootnoteVisible = false;

  /** The characters escaped in state strings, as the thin data views escape them. */
  private static final char ESCAPE_CHAR = '-';
  private static final char[] ESCAPE_CHARS = { 'x', 'y', 'z', 'w', 'j', 'k' };
  private static final char[] REPLACE_CHARS = { '<', '>', '=', '"', '/', '?' };

  /** The graph XML of the base and the checkpoint state. */
  private String m_baseState;
  private String m_checkpointState;

  public ThinGraph()
  {
    super();
    m_controller = new ControllerAdapter(this);
    updateThinResourceBundle();
    // the customizer pages read and set the type and subtype through the converter
    setGraphTypeConverter(new oracle.dss.graph.gui.GraphTypeConverterAdapter());
  }

  /** A thin graph is drawn to an image, not shown as a Swing component. */
  protected boolean isJavaComponent()
  {
    return false;
  }

  //---------------------------------------------------------------- thin bean
  public String getThinBeanName() { return m_thinBeanName; }
  public void setThinBeanName(String name) { m_thinBeanName = name; }

  public ChildThinBeanUI getParentThinBean() { return m_parent; }
  public void setParentThinBean(ChildThinBeanUI parent) { m_parent = parent; }

  public void setEventTarget(String eventType, EventTarget target)
  {
    m_eventTargets.put(eventType, target);
  }

  public EventTarget getEventTarget(String eventType)
  {
    return (EventTarget)m_eventTargets.get(eventType);
  }

  public int handleEvent(QueryParameterProvider provider) throws ThinException
  {
    String source = provider.getQueryParameter("source");
    if (source != null && source.equals(getThinBeanName()))
      return handleComponentEvent(provider);
    return 1;
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    return m_controller.handleEvent(provider);
  }

  /** The controller of the thin events (Dataview.getController is the Swing one). */
  public Controller getThinController()
  {
    return m_controller;
  }

  public void setThinController(Controller controller)
  {
    m_controller = controller;
  }

  /** The graph takes no form input of its own. */
  public void processInput(QueryParameterProvider provider) throws ThinException
  {
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new GraphBean(this);
  }

  public ChildThinBeanUI getChild(int index) { return null; }
  public ChildThinBeanUI getChild(String path) { return this; }
  public ChildThinBeanUI createLOV(QueryParameterProvider provider) throws ThinException { return null; }
  public PageThinBeanUI getActiveChildDialog() { return null; }
  public void closeChildDialog(QueryParameterProvider provider) throws ThinException { }

  public void addErrorHandler(ErrorHandler errorHandler)
  {
    super.addErrorHandler(errorHandler);
  }

  //---------------------------------------------------------------- state
  public String getState()
  {
    return escape(getXML(false));
  }

  public void setState(String state)
  {
    try
    {
      setStateString(state);
    }
    catch (ThinException e)
    {
      getErrorHandler().error(e, getClass().getName(), "setState(String)");
    }
  }

  public String getStateString() throws ThinException
  {
    return getState();
  }

  /** Sets the graph from the state; an empty state goes back to the base state. */
  public void setStateString(String state) throws ThinException
  {
    String xml = (state == null || state.trim().length() == 0) ? m_baseState
                 : Utility.unescapeStateString(state, ESCAPE_CHARS, REPLACE_CHARS, ESCAPE_CHAR);
    if (xml == null)
      return;
    try
    {
      setXML(xml, 0);
    }
    catch (BIParseException e)
    {
      throw new ThinException("19551", e.getMessage(), e);
    }
    catch (BISAXException e)
    {
      throw new ThinException("19551", e.getMessage(), e);
    }
    catch (BIIOException e)
    {
      throw new ThinException("19551", e.getMessage(), e);
    }
  }

  public void establishBaseState() throws ThinException
  {
    m_baseState = getXML(false);
  }

  public void establishCheckpointState() throws ThinException
  {
    m_checkpointState = getXML(false);
  }

  public String getCheckpointState()
  {
    return escape(m_checkpointState);
  }

  private static String escape(String xml)
  {
    return xml == null ? "" : Utility.escapeStateString(xml, ESCAPE_CHARS, REPLACE_CHARS, ESCAPE_CHAR);
  }

  //---------------------------------------------------------------- resources
  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    updateThinResourceBundle();
  }

  private void updateThinResourceBundle()
  {
    try
    {
      Locale locale = getLocale();
      m_thinStrings = (locale != null)
        ? ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle", locale)
        : ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle");
    }
    catch (MissingResourceException e)
    {
      m_thinStrings = null;
    }
  }

  /** The text under the key, or the key itself when there is none. */
  public String getResourceString(String key)
  {
    if (m_thinStrings != null)
    {
      try
      {
        return m_thinStrings.getString(key);
      }
      catch (MissingResourceException e)
      {
        // fall through to the key
      }
    }
    return key;
  }

  //---------------------------------------------------------------- view
  public String getMemberLabel(DataAccess da, int edge, int layer, int slice)
    throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return ThinDataview._getMemberLabel(this, da, edge, layer, slice);
  }

  public String getMemberLabel(DataAccess da, int edge, int[] hPositions, int layer, int hPositionsIndex)
    throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return ThinDataview._getMemberLabel(this, da, edge, hPositions, layer, hPositionsIndex);
  }

  public String getLayerLabel(DataAccess da, int edge, int layer)
    throws LayerOutOfRangeException, EdgeOutOfRangeException
  {
    return ThinDataview._getLayerLabel(this, da, edge, layer);
  }

  public boolean isExternalTitleVisible() { return m_externalTitleVisible; }
  public void setExternalTitleVisible(boolean visible) { m_externalTitleVisible = visible; }
  public boolean isExternalSubtitleVisible() { return m_externalSubtitleVisible; }
  public void setExternalSubtitleVisible(boolean visible) { m_externalSubtitleVisible = visible; }
  public boolean isExternalFootnoteVisible() { return m_externalFootnoteVisible; }
  public void setExternalFootnoteVisible(boolean visible) { m_externalFootnoteVisible = visible; }

  public String getInlineMessage() { return m_inlineMessage; }
  public void setInlineMessage(String message) { m_inlineMessage = message; }
  public int getInlineMessageType() { return m_inlineMessageType; }
  public void setInlineMessageType(int type) { m_inlineMessageType = type; }

  public String getExportCharacterEncoding() { return m_exportCharacterEncoding; }
  public void setExportCharacterEncoding(String encoding) { m_exportCharacterEncoding = encoding; }

  public boolean isPartialRenderEnabled() { return m_partialRenderEnabled; }
  public void setPartialRenderEnabled(boolean enabled) { m_partialRenderEnabled = enabled; }
  public String[] getPartialTargets() { return m_partialTargets; }
  public void setPartialTargets(String[] targets) { m_partialTargets = targets; }

  public int getSuppressFontName() { return m_suppressFontName; }
  public void setSuppressFontName(int suppress) { m_suppressFontName = suppress; }

  //---------------------------------------------------------------- listeners
  public void addThinViewListener(ThinViewListener l)
  {
    m_thinListeners.add(ThinViewListener.class, l);
  }

  public void removeThinViewListener(ThinViewListener l)
  {
    m_thinListeners.remove(ThinViewListener.class, l);
  }

  public void fireExportingEvent(ExportEvent event)
  {
    Object[] listeners = m_thinListeners.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      if (listeners[i] == ThinViewListener.class)
        ((ThinViewListener)listeners[i + 1]).viewExporting(event);
  }

  public void fireExportedEvent(ExportEvent event)
  {
    Object[] listeners = m_thinListeners.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      if (listeners[i] == ThinViewListener.class)
        ((ThinViewListener)listeners[i + 1]).viewExported(event);
  }

  //---------------------------------------------------------------- graph types
  /**
   * The group of a graph type by how its data is laid out: 1 for the stock graphs (a measure
   * for each of open, high, low, close, volume, along time), 2 for the bubble graphs (x, y and
   * size), 3 for the scatter graphs (x and y), 0 for the others.
   */
  public static int getGraphTypeGroup(int graphType)
  {
    if ((graphType >= STOCK_OHLC_CANDLE && graphType <= STOCK_CANDLE_VOLUME) || graphType == STOCK_HILO_CLOSE_VOLUME)
      return 1;
    if (graphType >= BUBBLE && graphType <= BUBBLE_LABELS_2Y)
      return 2;
    if (graphType >= SCATTER && graphType <= SCATTER_LABELS_2Y)
      return 3;
    return 0;
  }

  //---------------------------------------------------------------- image map
  /**
   * Sets what the area of a component (by its handle's id) does. series and group are -3 where
   * the component is not of a series or a group.
   */
  public void setImagemapAction(int id, int series, int group, ImagemapAction action)
  {
    String key = id + "/" + series + "/" + group;
    if (action == null)
      m_imagemapActions.remove(key);
    else
      m_imagemapActions.put(key, action);
  }

  public ImagemapAction getImagemapAction(int id, int series, int group)
  {
    return (ImagemapAction)m_imagemapActions.get(id + "/" + series + "/" + group);
  }

  public boolean hasImagemapActions()
  {
    return !m_imagemapActions.isEmpty();
  }

  /** Takes the page background of the page's style sheet for the graph. */
  public void applyXSS(StyleContext context, StyleMap map)
  {
    Style body = map.getStyleByClass(context, "OraBody");
    String background = body != null ? body.getProperty("background-color") : null;
    if (background != null)
    {
      try
      {
        setBackground(Color.decode(background));
      }
      catch (NumberFormatException e)
      {
        // a named color: keep the graph's own
      }
    }
  }
}
