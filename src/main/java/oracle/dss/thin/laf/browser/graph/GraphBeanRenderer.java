/*
 * Renders a ThinGraph as an HTML img inside a span, with optional title, subtitle, inline message
 * and paging controls above it and a footnote below it. After the img comes a client-side map
 * whose area elements carry tooltips, configured imagemap actions or drill scripts. The image
 * source is one of three: the node's SOURCE attribute, a PNG file written to a server directory,
 * or a PNG kept in the HTTP session that writeImage later streams back by its id request
 * parameter. render runs the sequence, calling renderGraphAttributes for the img and then
 * renderImagemap, and getMapName's static counter supplies the name that links usemap to the map.
 */
package oracle.dss.thin.laf.browser.graph;

import java.awt.Polygon;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.ImagemapComponent;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ImagemapAction;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.laf.browser.dataView.DataviewRenderer;
import oracle.dss.thin.laf.browser.dataView.PagingControlRenderer;

/**
 Renderer for generating an image map graph.
 <p>
 */
public class GraphBeanRenderer implements Renderer
{
  /**
   * Holds no state; per-render data comes from the RenderingContext and the node, and map names
   * from the static counter.
   */
  public GraphBeanRenderer ()
  {
  }

  /**
   * Writes nothing when the graph is invisible. Returns before any span is opened when a parent
   * form is needed and CaboUtils.renderParentFormNull reports that it handled the missing form.
   */
  public void render (RenderingContext context,
                      UINode            node
                     ) throws IOException
  {

    // getGraph never returns null: a missing or mistyped GRAPH attribute yields a fresh ThinGraph
    // plus a logged message, so the code below can dereference graph freely.
    ThinGraph graph = getGraph (context, node);
    if (graph.isVisible ())
    {
      boolean isVerifyMode = CaboUtils.isVerifyMode (context);

      // Together the two unbraced ifs form one conjunction: the flag is true only for a CJK locale
      // whose getSuppressFontName returns 1. It is then passed to every title table.
      boolean suppressFontName = false;
      if (CaboUtils.isLocaleCJK (graph.getLocale()))
      if (graph.getSuppressFontName () == 1)
      suppressFontName = true;

      StyleContext style_context = context.getStyleContext ();
      StyleMap style_map;
      // The style map is applied only when present, and before the title tables are built, so that
      // the graph carries stylesheet values when its titles are read.
      style_map = (StyleMap) context.getProperty ("http://xmlns.oracle.com/uix/style",
                                                  StyleConstants.STYLE_MAP_PROPERTY);
      if (style_map != null)
        graph.applyXSS (style_context, style_map);

      boolean isNavigationEnabled = CaboUtils.supportsNavigation (context);
      boolean isEnabled = graph.isEnabled ();
      boolean hasPaging = graph.isPagingControlVisible ();
      String parentFormName = null;

      // A parent form is looked up only when paging or drilling can submit. Otherwise
      // parentFormName stays null and is passed that way to the paging control and to
      // renderImagemap.
      if (isNavigationEnabled && isEnabled &&
          (hasPaging || graph.isDrillingEnabled ()))
      {
        parentFormName = CaboUtils.getParentFormName (context, node);
        if (CaboUtils.renderParentFormNull (context, node,
                                            parentFormName, graph))
        {
          return;
        }
      }

      // Virtual font settings and the default family are resolved once here and shared by the
      // title, subtitle, footnote and paging builders.
      boolean bVirtualFontsEnabled = CaboUtils.isVirtualFontsEnabled (context, graph.getLocale());
      String defaultFontFamily = CaboUtils.getDefaultFontFamily (context);
      String titleWidth;
      // The title width follows the image width when it is known, so a 400 pixel image gives
      // "400px"; otherwise "100%" lets the titles fill the container.
      if (graph.getImageSize() != null)
        titleWidth = new StringBuffer(String.valueOf(graph.getImageSize().width)).append("px").toString();
      else
        titleWidth = new String("100%");

      // Check the title properties and add the title table if any are set
      TableLayoutBean title = null;
      // If the title is external, we don't render the internal one.
      if (!graph.isExternalTitleVisible())
        title = DataviewRenderer.getTitleTable(context, (BaseTitleAttributes)graph.getDataviewTitle(), bVirtualFontsEnabled, defaultFontFamily, titleWidth, suppressFontName);

      // Each external flag suppresses only its own internal table, so for example an external
      // title can sit alongside an internal subtitle.
      TableLayoutBean subtitle = null;

      if (!graph.isExternalSubtitleVisible())
        subtitle = DataviewRenderer.getTitleTable(context, (BaseTitleAttributes)graph.getDataviewSubtitle(), bVirtualFontsEnabled, defaultFontFamily, titleWidth, suppressFontName);

      // Check the footnote properties and add the footnote table if any are set
      TableLayoutBean footnote = null;

      if (!graph.isExternalFootnoteVisible())
        footnote = DataviewRenderer.getTitleTable(context, (BaseTitleAttributes)graph.getDataviewFootnote(), bVirtualFontsEnabled, defaultFontFamily, titleWidth, suppressFontName);

      // Check if the graph has some warnings or error message; if it does, display them
      UINode inlineMessage = DataviewRenderer.getInlineMessage(context,graph);

      // Check if we need to add paging control
      UINode paging = null;
      // Paging control is built whenever it is visible, but it is enabled only when the graph is
      // enabled, navigation is supported and the paging control itself reports enabled.
      if (hasPaging)
      {
        ViewStyle style = graph.getPagingControl().getViewStyle();

        boolean pagingEnabled = false;
        if (isEnabled && isNavigationEnabled)
          pagingEnabled = graph.getPagingControl().isEnabled();

        paging = PagingControlRenderer.getPagingControlUINode(context, graph, graph.getModel(), parentFormName, pagingEnabled, style, bVirtualFontsEnabled, defaultFontFamily);
      }

      RawTextBean rawText = null;
      // In an editable facet the node's own ID replaces the thin bean name, so the span id and the
      // partial-target check both follow the node.
      boolean bEditing = CaboUtils.isEditableFacet(context);

      String id=graph.getThinBeanName();
      if(bEditing)
      {
        id=node.getID() ;
      }

      // When this id is a partial-page target, it is pushed here and popped after the closing
      // span. The pair must stay balanced around the span, and the early return above happens
      // before the push.
      PartialPageContext pContext=PartialPageUtils.getPartialPageContext(context);
      boolean isPartialTarget = CaboUtils.isPartialTarget(pContext,id);
      if(isPartialTarget)
      {
        pContext.pushRenderedPartialTarget(context,id);
      }

      // The span wraps every part of the graph, and partial page replacement finds it by this id.
      context.getOutputMethod().startElement ("span");
      context.getOutputMethod().writeAttribute ("id", id);

      // The top layout collects the title, subtitle, inline message and paging control in the
      // arrangement chosen by DataviewRenderer.layoutTopViewControls.
      FlowLayoutBean _topLayout = new FlowLayoutBean();
      DataviewRenderer.layoutTopViewControls(graph, _topLayout, title, subtitle, inlineMessage, paging);

      _topLayout.render (context);

      // Start the img
      if (isVerifyMode)
        context.getOutputMethod ().writeComment ("NOVERIFY_BEGIN");

      // getMapName advances the shared counter, giving names such as BI_GR0 and then BI_GR1. The
      // same mapname must reach both renderGraphAttributes, for usemap, and renderImagemap, for
      // the map's name.
      context.getOutputMethod().startElement (IMG);
      String mapname = getMapName ();

      renderGraphAttributes (context, node, graph, mapname);

      // Get the title
      String titleText = graph.getDataviewTitle().getText();
      // An empty string instead of null keeps the ALT attribute written even for an untitled
      // graph, because renderAttribute skips only null values.
      if (titleText == null)
        titleText = "";

      // The title is written as ALT only when renderGraphAttributes has not already written one
      // from SHORT_DESC_ATTR.
      if (node.getAttributeValue (context, UIConstants.SHORT_DESC_ATTR) == null)
        renderAttribute (context, "ALT", titleText);
      // The img is closed before the map is written. The NOVERIFY_BEGIN comment opened above is
      // closed by renderImagemap in either of its branches.
      context.getOutputMethod().endElement(IMG);

      renderImagemap (context, node, graph, parentFormName, mapname, isVerifyMode);

      // Add the foot note table
      if (footnote != null)
        footnote.render(context);

      // End the span
      context.getOutputMethod().endElement ("span");
      if(isPartialTarget)
      {
        pContext.popRenderedPartialTarget(context);
      }
    }
  }

  /**
   * Sets src by one of two paths: the SOURCE attribute, optionally also exporting the PNG into a
   * context property, or saveAndRenderImage, which generates the image itself. It then adds
   * usemap, alt, border, size and alignment.
   */
  protected void renderGraphAttributes (RenderingContext context,
                                        UINode node,
                                        ThinGraph graph,
                                        String mapname
                                       ) throws IOException
  {
    if (isSourceSet(context, node))
    {
      renderAttribute(context, node, "src", UIConstants.SOURCE_ATTR);

      // With a source set and INMEMORY true, the PNG is still exported and stored on the context
      // even though src points at the supplied source.
      if (isSavedInMemory(context, node))
        saveInMemory(context, node, graph);
    }
    else
    {
      saveAndRenderImage(context, node, graph);
    }

    if (isImagemapRendered (context, node))
    {
      // The fragment reference ties the img to the map, for example "#BI_GR3" for the map named
      // BI_GR3.
      renderAttribute (context,
                       "usemap",
                       new StringBuffer(String.valueOf('#')).append(mapname).toString()
                      );
    }

    // alt is written from SHORT_DESC only when that value is non-null; render relies on this check
    // to decide whether to add the title as ALT.
    renderAttribute (context, node, "alt",
                     UIConstants.SHORT_DESC_ATTR);
    renderAttribute (context, "border", "0");
    // getImageSize may be null, as render allows for the title width; then no size is written.
    if (graph.getImageSize() != null)
    {
      renderAttribute (context, "width", IntegerUtils.getString(graph.getImageSize().width));
      renderAttribute (context, "height", IntegerUtils.getString(graph.getImageSize().height));
    }

    renderHAlign (context, node);
  }

  /**
   * Reads the node attribute for valueKey and writes it under name only when it is non-null. Being
   * final, subclasses cannot change this lookup.
   */
  protected final void renderAttribute (RenderingContext context,
                                        UINode node,
                                        String name,
                                        AttributeKey valueKey
                                       ) throws IOException
  {
    renderAttribute (context, name,
                     node.getAttributeValue (context, valueKey));
  }

  // Render the <map>...</map> code block for "this" image map.
  // at this point, map is available and it is associated to an image
  protected void renderImagemap (RenderingContext context,
                                 UINode            node,
                                 ThinGraph         graph,
                                 String            parentFormName,
                                 String            mapname,
                                 boolean           isVerifyMode
                                ) throws IOException
  {
    // isImagemapRendered defaults to true, so a map is written unless RENDERMAP is explicitly
    // Boolean false.
    if (isImagemapRendered (context, node))
    {
      // Partial targets are computed once per map and passed to each drill script so that a drill
      // refreshes those targets.
      String[] partialTargets = DataviewRenderer.getPartialTargets(context,graph) ;
      boolean isNavigationEnabled = CaboUtils.supportsNavigation (context);

      // The flags record whether any area used a script tooltip. After the map they decide, once
      // per map, whether the core script and the tooltip bean are rendered.
      boolean netscape_tips_rendered = false,
              mozilla_tips_rendered  = false,
              drill_rendered = false;

      int id, series, group;
      context.getOutputMethod().startElement (MAP);
      renderAttribute (context, "name", mapname);

      if (isVerifyMode)
        context.getOutputMethod ().writeComment ("NOVERIFY_END");

      // map each component to its poly area; on mouse over
      // render imagemap or tooltips.
      boolean has_tooltips = graph.getMarkerTooltipType () != 0;
      // Map actions and drilling both need navigation support and an enabled graph, while tooltips
      // need neither.
      boolean has_mapactions = isNavigationEnabled && graph.isEnabled () &&
                               graph.hasImagemapActions ();
      boolean has_drill = isNavigationEnabled && graph.isEnabled () &&
                          graph.isDrillingEnabled () && graph.isDrillingSupported ();

      // When none of the three applies, the map is written with no area elements at all.
      if (has_tooltips || has_mapactions || has_drill)
      {
        ServletResponse response;
        String encoding = null;
        // The response encoding is looked up only for isNetscape agents, because only their
        // tooltip script takes it; it becomes "" when the response or its charset is absent.
        if (isNetscape (context))
        {
          response = (ServletResponse)
                        context.getProperty ("http://xmlns.oracle.com/uix/ui",
                                             "ServletResponse");
          if (response != null)
            encoding = response.getCharacterEncoding ();

          if (encoding == null)
            encoding = "";
        }

        Polygon poly;
        ComponentHandle ch;
        // Each element supplies the area's polygon, its tooltip lines and the component handle
        // used to look up actions, drill parameters and default alt text.
        Enumeration map = graph.getImagemapEnumeration (-1);
        while (map.hasMoreElements ())
        {
          ImagemapComponent comp = (ImagemapComponent) map.nextElement ();

          poly        = comp.getPlacement ();
          String[] tooltips = comp.getTooltips ();
          ImagemapAction action = null;
          String js  = null;

          if (has_mapactions)
          {
            ch = comp.getComponentHandle ();
            id = ch.getID ();

            // Both start at -3 and keep that value for any coordinate the handle does not carry. A
            // data handle sets both, a series handle only series, a group handle only group, and
            // any other handle neither.
            series = -3;
            group  = -3;
            if (ch instanceof DataComponentHandle)
            {
              series = ((DataComponentHandle) ch).getSeries ();
              group  = ((DataComponentHandle) ch).getGroup ();
            }
            else if (ch instanceof SeriesComponentHandle)
            {
               series = ((SeriesComponentHandle) ch).getSeries ();
            }
            else if (ch instanceof GroupComponentHandle)
            {
               group = ((GroupComponentHandle) ch).getGroup ();
            }

            // action is null when the graph has no imagemap action for this id, series and group.
            action = graph.getImagemapAction (id, series, group);
          }

          if (has_drill)
          {
            // A null result means this component cannot be drilled. Otherwise the four values are
            // submitted as bi_edge, bi_layer, bi_slice and bi_flag along with the bean name as
            // source and the event bi_drill.
            int[] drill_params = graph.getDrillParameters
                                   (comp.getComponentHandle ());
            if (drill_params != null)
            {
            String[][] _params = { {"source", graph.getThinBeanName ()},
                                   {"event",  "bi_drill"},
                                   {"bi_edge", Integer.toString (drill_params[0])},
                                   {"bi_layer",Integer.toString (drill_params[1])},
                                   {"bi_slice",Integer.toString (drill_params[2])},
                                   {"bi_flag", Integer.toString (drill_params[3])}

                                 };
             // js is a script URL that submits the parent form as a partial page request carrying
             // these parameters.
             js = CaboUtils.getPartialPageHRefSubmitFormScript
                                 (context, parentFormName, null,
                                  null, _params, partialTargets);

            }
          }

          // render area element only if tooltips or imagemapaction
          if (tooltips == null && action == null && js == null)
            continue;

          // An area is written only when the component has tooltips, an action or a drill script.
          context.getOutputMethod ().startElement (AREA);
          renderAttribute (context, "shape", "POLY");

          // convert poly to coords attribute
          StringBuffer coords = new StringBuffer (200);
          // The polygon is flattened into x, y pairs, so the points (10,20) and (30,40) give "10,
          // 20, 30, 40".
          for (int i = 0; i < poly.npoints; i++)
          {
            if (i != 0)
              coords.append (", ");

            coords.append (poly.xpoints [i]);
            coords.append (", ");
            coords.append (poly.ypoints [i]);
          }
          renderAttribute (context, "coords", coords.toString ());

          // render tips and events
          String tips = null;
          // Empty tooltip lines are dropped. For {"Sales", "", "100"} the result is "Sales\n100"
          // on most agents, or "Sales<br>100" on isNetscape and isMozilla agents, whose tooltips
          // are drawn by script as HTML.
          if (tooltips != null)
          {
            StringBuffer title = new StringBuffer ();
            for (int i = 0; i < tooltips.length; i++)
            {
              if (tooltips [i].length () > 0)
              {
                if (i != 0)
                {
                  if (isNetscape (context) ||
                      CaboUtils.isMozilla (context))
                  {
                    title.append ("<br>");
                  }
                  else
                    title.append ("\n");
                }

                title.append (tooltips [i]);
              }
            }

            tips = title.toString ();
          }

          // render events
          boolean onMouseOver_rendered = false,
                  title_rendered = false,
                  onClick_rendered = false,
                  href_rendered = false;
                  
          // The drill script becomes the HREF unless the action supplies its own HREF, which then
          // takes precedence.
          if (action == null || action.getHREF() == null)
          {
             href_rendered = renderOptionalAttribute (context, "HREF", js);
             drill_rendered = href_rendered;
          }

          // Action attributes are written only when they are non-null. The action's HREF is
          // written only if the drill script has not already filled HREF.
          if (action != null)
          {
            if (!href_rendered)
              href_rendered = renderOptionalAttribute (context, "HREF",
                                                       action.getHREF ());
            renderOptionalAttribute (context, "TARGET",
                                     action.getTARGET ());
            renderOptionalAttribute (context, "TABINDEX",
                                     action.getTABINDEX ());

            boolean nohref;
            // NOHREF is used only when no HREF was written and the action asks for it. It then
            // counts as rendered, so the tooltip code below does not add another NOHREF.
            if (!href_rendered &&
                (nohref = action.getNOHREF ()))
            {
              renderAttribute (context, "NOHREF", "TRUE");
              href_rendered = true;
            }

            renderOptionalAttribute (context, "ALT",
                                     action.getALT ());
            title_rendered = renderOptionalAttribute (context, "TITLE",
                                                      action.getTITLE ());
            renderOptionalAttribute (context, "OnFocus",
                                     action.getOnFocus ());
            renderOptionalAttribute (context, "OnBlur",
                                     action.getOnBlur ());
            renderOptionalAttribute (context, "OnKeyPress",
                                     action.getOnKeyPress ());
            renderOptionalAttribute (context, "OnKeyDown",
                                     action.getOnKeyDown ());
            renderOptionalAttribute (context, "OnKeyUp",
                                     action.getOnKeyUp ());
            renderOptionalAttribute (context, "OnMouseMove",
                                     action.getOnMouseMove ());

            // OnMouseOver and OnMouseOut both set this flag. Either one stops the isNetscape
            // tooltip script below, so those handlers are never written twice.
            if (renderOptionalAttribute (context, "OnMouseOver",
                                         action.getOnMouseOver ()))
              onMouseOver_rendered = true;

            if (renderOptionalAttribute (context, "OnMouseOut",
                                         action.getOnMouseOut ()))
              onMouseOver_rendered = true;

            if (renderOptionalAttribute (context, "OnClick",
                                         action.getOnClick ()))
              onClick_rendered = true;

            renderOptionalAttribute (context, "OnDblClick",
                                     action.getOnDblClick ());
            renderOptionalAttribute (context, "OnMouseDown",
                                     action.getOnMouseDown ());
            renderOptionalAttribute (context, "OnMouseUp",
                                     action.getOnMouseUp ());
          }

          if (tips != null)
          {
            // isNetscape agents get script tooltips only when the action did not write mouse-over
            // or mouse-out handlers.
            if (isNetscape (context))
            {
              // handle special case of tips and events on
              // netscape: tips are only rendered when no
              // mouse over/out events were rendered
              if (!onMouseOver_rendered)
              {
                // render an empty url so that netscape fires
                // the onClick event
                netscape_tips_rendered = true;

                // An empty HREF lets the area receive events, and the "return false;" onClick
                // keeps a click from following it. Both are skipped when the action already
                // supplied them.
                if (!href_rendered)
                {
                  renderAttribute (context, "HREF", "");
                  if (!onClick_rendered)
                    renderAttribute (context, "onClick", "return false;");
                }

                // With tips "Sales" and encoding "UTF-8" this gives
                // biNnShowtip(event,'Sales','UTF-8');return true; where tips first pass through
                // CaboUtils.createStringLiteral before being placed between the quotes.
                StringBuffer showtip = new StringBuffer (100);
                showtip.append ("biNnShowtip(event,'");
                showtip.append (CaboUtils.createStringLiteral (tips));
                showtip.append ("','");
                showtip.append (encoding);
                showtip.append ("');return true;");

                renderAttribute (context, "onMouseOver", showtip.toString ());
                renderAttribute (context, "onMouseOut", "biNnHidetip();");
              }
            }
            else
            // handle special case of tips and events on
            // IE,Mozilla,Other. In this case, if no TITLE is specified,
            // display the tips (as ALT outside Mozilla)
            if (!title_rendered)
            {
              // A TITLE from the action takes priority. Without one, isMozilla agents get the
              // script tooltip and any other agent gets the tips as ALT.
              if (CaboUtils.isMozilla (context))
              {
                mozilla_tips_rendered = true;
                StringBuffer showtip = new StringBuffer (100);
                showtip.append ("biMzShowtip(event,'");
                showtip.append (CaboUtils.createStringLiteral (tips));
                showtip.append ("');return true;");
                renderAttribute (context, "onMouseOver", showtip.toString ());
                renderAttribute (context, "onMouseOut", "biMzHidetip();");
              }
              else
              {
                renderAttribute (context, "ALT", tips);
              }

              // NOHREF marks an area that has no link of its own, so it shows its tooltip without
              // navigating.
              if (!href_rendered)
                renderAttribute (context, "NOHREF", "TRUE");
            }
          } // tip != null
          else
          {
            // render the default alt message
            renderAttribute (context, "ALT",
                             graph.getAlternativeText (comp.getComponentHandle ()));

          }

          context.getOutputMethod ().endElement (AREA);
        } // while has more components
      }

      // The map is closed in both cases, whether or not any areas were written.
      context.getOutputMethod ().endElement (MAP);

      // render the necessary javascript methods
      // to handle netscape and mozilla tooltips
      if (netscape_tips_rendered || mozilla_tips_rendered)
      {
        // The supporting scripts follow the map, once per map, and only when some area used a
        // script tooltip. A null bean from CaboUtils is skipped.
        ScriptBean script = CaboUtils.getBICoreScriptBean (context);
        if (script != null)
          script.render (context);

        if (mozilla_tips_rendered)
        {
          HTMLWebBean tip = CaboUtils.getMozillaTooltipBean (context);
          if (tip != null)
            tip.render (context);
        }
      }
    } // if has rendermap attribute
    else
    {
      // Without a map, NOVERIFY_END is still written so that it pairs with the NOVERIFY_BEGIN
      // written before the img.
      if (isVerifyMode)
        context.getOutputMethod ().writeComment ("NOVERIFY_END");
    }
  }

  /**
   * Used by renderHAlign to turn the logical start and end values into physical sides.
   */
  protected static boolean isRightToLeft(RenderingContext context)
  {
    // 2 is the right-to-left reading direction
    return context.getLocaleContext().getReadingDirection() == 2;
  }

  /**
   * "start" becomes left, or right in a right-to-left locale, and "end" the opposite. Other values
   * such as "center" are written unchanged, and no align attribute is written when the attribute
   * is absent.
   */
  protected static void renderHAlign(RenderingContext context,
                                     UINode node) throws IOException
  {

    Object hAlign = node.getAttributeValue(context,
                                           UIConstants.H_ALIGN_ATTR);
    if (hAlign != null)
    {
      boolean rtl = isRightToLeft(context);

      if ("start".equals(hAlign))
        hAlign = rtl? "right":"left";
      else if ("end".equals(hAlign))
        hAlign = rtl? "left":"right";

      context.getOutputMethod().
        writeAttribute ("align",
                        hAlign);
    }
  }

  // write the png image stored in the session under the "id"
  // request parameter to the response
  public static void writeImage(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    // The id parameter is the session key that saveAndRenderImage stored, for example
    // "graph1_img". When the id is missing or nothing is stored under it, the response is left
    // untouched, with no content type or body.
    HttpSession   session = request.getSession (true);
    String        id      = request.getParameter (ID_PARAM);

    if (id != null)
    {
      ByteArrayOutputStream image = (ByteArrayOutputStream) session.getValue (id);
      if (image != null)
      {
        response.setContentType("image/png");
        image.writeTo (response.getOutputStream());
      }
    }
  }

  // Utilities

  private static String getMapName ()
  {
    // Names are MAPNAME followed by the counter's value before increment, so the first call
    // returns "BI_GR0".
    StringBuffer ret = new StringBuffer (20);
    ret.append (MAPNAME);
    ret.append (m_sMapCounter++);

    return ret.toString ();
  }

  /**
   * Any non-null SOURCE value counts as set, whatever its type.
   */
  private static boolean isSourceSet (RenderingContext context,
                                      UINode node)
  {
    Object obj = node.getAttributeValue (context,
                                         UIConstants.SOURCE_ATTR);
    return (obj != null);
  }

  /**
   * Defaults to false; only a Boolean TRUE value turns on in-memory export.
   */
  private static boolean isSavedInMemory (RenderingContext context,
                                          UINode node)
  {
    boolean ret = false;
    Object obj = node.getAttributeValue (context,
                                         GraphBean.INMEMORY_ATTR);

    if (obj instanceof Boolean)
      ret = ((Boolean) obj).booleanValue ();

    return ret;
  }

  /**
   * Defaults to true; only a Boolean FALSE value stops the map from being rendered.
   */
  private static boolean isImagemapRendered (RenderingContext context,
                                             UINode node)
  {
    boolean ret = true;
    Object obj = node.getAttributeValue (context,
                                         GraphBean.RENDERMAP_ATTR);

    if (obj instanceof Boolean)
      ret = ((Boolean) obj).booleanValue ();

    return ret;
  }

  /**
   * The fallback graph is given the rendering locale so that its logged message comes from its
   * resources in that locale, formatted with the names ThinGraph and GraphBean.
   */
  private static ThinGraph getGraph (RenderingContext context,
                                     UINode node)
  {
    ThinGraph _graph = null;
    Object obj = node.getAttributeValue (context,
                                         GraphBean.GRAPH_ATTR);

    if (obj instanceof ThinGraph)
      _graph = (ThinGraph) obj;
    else
    if (_graph == null)
    {
      _graph = new ThinGraph();
      _graph.setLocale (context.getLocaleContext().getLocale());
      context.getErrorLog ().logMessage
        (MessageFormat.format(_graph.getResourceString ("19051"), //$NON-NLS-1$
                              new String[]{"ThinGraph","GraphBean"})); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
    }

    return _graph;
  }

  /**
   * Writes the image to disk when SAVE_GRAPHS_ON_DISK is true or the preview container flag is
   * set, and otherwise into the session. With neither available, it logs an error and writes no
   * src.
   */
  private void saveAndRenderImage (RenderingContext context,
                                   UINode            node,
                                   ThinGraph         graph
                                  ) throws IOException
  {
    boolean isSaved = false;

    // resolveBoolean falls back to false when the attribute is unset.
    boolean saveOnDisk = BaseWebBean.resolveBoolean (node.getAttributeValue
                                                       (context,
                                                        BIConstants.SAVE_GRAPHS_ON_DISK_ATTR),
                                                     false);

    // previewserver is an exception case
    boolean isPreview = false;
    Object  preview, obj = null;

    // Get the ServletConfig for this request
    obj = context.getProperty ("http://xmlns.oracle.com/uix/ui",
                               "ServletConfig");

    preview = null;

    // If ServletConfig is not null, then we have a Servlet
    // based application. Get required init parameters.

    if (obj != null)
    {
      // The preview flag comes from a servlet init parameter, so it exists only when a
      // ServletConfig property is present. Boolean.valueOf accepts only "true", ignoring case.
      preview = ((ServletConfig) obj).getInitParameter
        ("oracle.cuervo.share.servlet.PreviewServletContainer.PREVIEW"); //$NON-NLS-1$
    }

    if (preview != null &&
        Boolean.TRUE.equals (Boolean.valueOf (preview.toString ())))
      isPreview = true;

    // Get the HTTP Session
    HttpSession session = (HttpSession)
                             context.getProperty ("http://xmlns.oracle.com/uix/ui",
                                                  "HttpSession");

    // For the bean "graph1" the id is "graph1_img". It serves as the session key and as the id
    // given to FileUtils when the file is registered.
    String id = new StringBuffer(String.valueOf(graph.getThinBeanName())).append("_").append(IMG).toString(); //$NON-NLS-1$

    if (saveOnDisk || isPreview)
    {
      String server_dir = FileUtils.getGraphImageServerPath (context);

      // create directory if does not exist
      File dir = new File (server_dir);
      // The directory is created when it is missing. If the path exists but is not a directory, or
      // mkdirs fails, nothing is written and the error below is logged.
      boolean is_dir = dir.isDirectory ();
      if (!is_dir && !dir.exists ())
        is_dir = dir.mkdirs ();

      if (is_dir)
      {
        // A "g" prefix plus the current milliseconds; createTempFile adds its own unique part and
        // the ".png" suffix inside dir.
        String prefix =
          new StringBuffer(String.valueOf("g")).append(String.valueOf(
          System.currentTimeMillis())).toString();

        File image = File.createTempFile (prefix, ".png", dir); //$NON-NLS-1$

        if (image != null)
        {
          BufferedOutputStream out_stream;

          out_stream = new BufferedOutputStream (new FileOutputStream (image));

          try
          {
            // The stream is closed right after export so the file is complete before it is
            // registered and linked; the finally block also closes it when export throws.
            graph.exportToPNGWithException (out_stream);
            out_stream.close ();

            // register the image file for deletion
            FileUtils.registerForDeletion (context, image, id, isPreview);

            // The src URL is the configured image base URI, the URI separator and the temp file's
            // name.
            StringBuffer url = new StringBuffer (50);
            url.append (FileUtils.getGraphImageBaseURI (context));
            url.append (FileUtils.getURISeparator ());
            url.append (image.getName ());

            renderAttribute(context, "src", url.toString ());

            isSaved = true;
          }
          catch (IOException e1)
          {
            // IOExceptions propagate unchanged, and any other exception is wrapped in
            // ThinRuntimeException.
            throw e1;
          }
          catch (Exception e2)
          {
            throw new ThinRuntimeException (e2.toString (), e2);
          }
          finally
          {
            out_stream.close ();
          }
        }
      }

      // isSaved stays false when no usable directory exists, so the page gets an error log entry
      // instead of a src.
      if (!isSaved)
        graph.getErrorHandler ().log
          (graph.getResourceString ("19250"), //$NON-NLS-1$
           this.getClass().getName(), "saveAndRenderImage()"); //$NON-NLS-1$
    }
    else
    if (session != null)
    {
      // capture graph to byte[] and render the url that
      // corresponds to "getting" the image
      ByteArrayOutputStream stream = new SerializableByteArrayStream (
                                           10240);
      try
      {
        graph.exportToPNGWithException (stream);
        stream.close ();

        // A later render of the same bean replaces the earlier image under the same key.
        session.putValue (id, stream);

        // The first path token of the configured JSP directory URL is taken as the context path,
        // so "/app/jsps/" gives "/app/servlet/GraphBeanServlet?". With no URL or no token, dest
        // begins directly with "id=".
        String base_uri =
        BaseLafUtils.getLocalOrSharedConfiguredURL (context,Configuration.JSPS_DIRECTORY);

        StringBuffer dest = new StringBuffer (100);
        boolean done;
        StringTokenizer bStrTknzr = null;
        String bContextPath = null;
        if(base_uri !=null)
        {
          done = false;
          bStrTknzr = new StringTokenizer(base_uri, "/"); //$NON-NLS-1$

          // the first path token is the context path
          while(!done && bStrTknzr != null &&
           bStrTknzr.hasMoreTokens())
          {
            bContextPath = bStrTknzr.nextToken() ;
            done = true;
          } //while

          bStrTknzr= null;
          if(bContextPath !=null)
          dest.append("/").append(bContextPath).append("/servlet/GraphBeanServlet?"); //$NON-NLS-2$ //$NON-NLS-1$
        }
        dest.append("id");
        dest.append ('=');
        dest.append (id);
        // The random value joins the bean name, the current milliseconds and the session id, so
        // each render gets a new URL and the browser does not reuse a cached image. Only the id
        // parameter is read back by writeImage.
        dest.append ("&random="); //$NON-NLS-1$
        // append image id, time and session id
        dest.append (graph.getThinBeanName());
        dest.append (System.currentTimeMillis ());
        dest.append (session.getId ());

        // writeURIAttribute is used here, unlike the disk path, so the output method handles the
        // value as a URI.
        context.getOutputMethod().writeURIAttribute("src",
                                                        dest.toString());


        isSaved = true;
      }
      catch (IOException e1)
      {
        throw e1;
      }
      catch (Exception e2)
      {
        throw new ThinRuntimeException (e2.toString (), e2);
      }
    }
    else
      graph.getErrorHandler ().log
        (graph.getResourceString ("19251"), //$NON-NLS-1$
         this.getClass().getName(), "saveAndRenderImage()"); //$NON-NLS-1$
  }

  /**
   * Stores a plain byte stream as a context property in the bibeans namespace under "img_" plus
   * the bean name, for example "img_graph1". Any failure becomes a new IOException that carries no
   * message.
   */
  private static void saveInMemory (RenderingContext context,
                                    UINode            node,
                                    ThinGraph         graph
                                   ) throws IOException
  {
    ByteArrayOutputStream stream;

    try
    {
      stream = new ByteArrayOutputStream (10240);

      graph.exportToPNGWithException (stream);
      stream.close ();

      String name = new StringBuffer(String.valueOf("img_")).append(graph.getThinBeanName()).toString();
      context.setProperty ("http://xmlns.oracle.com/bibeans", name, stream);
    }
    catch (Exception e2)
    {
      throw new IOException ();
    }
  }

  /**
   * Selects the isNetscape tooltip handling and the encoding lookup in renderImagemap.
   */
  private static boolean isNetscape (RenderingContext context)
  {
    // 1 is the Netscape agent application
    return (context.getAgent().getAgentApplication() == 1);
  }

  /**
   * Returns whether the value was written, so callers can track which attributes an area already
   * has and avoid adding conflicting ones.
   */
  private static boolean renderOptionalAttribute (RenderingContext context,
                                                  String name,
                                                  String val
                                                 ) throws IOException
  {
    boolean rendered = false;

    if (val != null)
    {
      renderAttribute (context, name, val);
      rendered = true;
    }

    return rendered;
  }

  /**
   * Only null values are skipped; an empty string is still written as an attribute.
   */
  private static void renderAttribute (RenderingContext context,
                                       String name,
                                       Object value
                                      ) throws IOException
  {
    if (value != null)
      context.getOutputMethod().writeAttribute (name, value);
  }

  private final static String    IMG   = "img"; //$NON-NLS-1$
  private final static String    AREA  = "area"; //$NON-NLS-1$
  private final static String    MAP   = "map"; //$NON-NLS-1$
  /**
   * Prefix of every generated map name, followed by the counter.
   */
  private final static String    MAPNAME = "BI_GR"; //$NON-NLS-1$
  /**
   * Must match the literal "id" used in the session URL built by saveAndRenderImage, since
   * writeImage reads the key back under this name.
   */
  private final static String    ID_PARAM = "id";  //$NON-NLS-1$

  /**
   * Shared by every renderer instance and every request and never reset, so map names stay
   * distinct for the life of the class.
   */
  private static int m_sMapCounter = 0;

  // Serializable Output Stream
  private static class SerializableByteArrayStream extends
      ByteArrayOutputStream implements Serializable
  {
    /**
     * Starts with the given buffer capacity, as any ByteArrayOutputStream does.
     */
    SerializableByteArrayStream (int size)
    {
      super (size);
    }

    /**
     * Writes the byte count followed by the raw bytes; readObject must read them back in the same
     * order.
     */
    private void writeObject (ObjectOutputStream o) throws IOException
    {
      o.writeInt (size());
      writeTo (o);
    }

    /**
     * Reads exactly the stored count of bytes and appends them to the empty restored buffer,
     * giving the same contents as before serialization.
     */
    private void readObject (ObjectInputStream i) throws ClassNotFoundException,
        IOException
    {
      int size = i.readInt ();
      byte[] data = new byte [size];
      i.readFully (data);
      write (data);
    }
  }
}
