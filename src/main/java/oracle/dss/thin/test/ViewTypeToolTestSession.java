/*
 * Builds two independent view-switching panels for a thin test session. Each panel is a toolbar
 * over a crosstab, a table and a graph, all registered with the session handler under names ending
 * in 1 or 2. Both panels are built by field initializers, so they exist as soon as the TestSession
 * constructor has returned. A listener on each toolbar swaps its view when the user picks a view
 * type, and getUINodes lays out each toolbar with whichever view it shows at that moment.
 */
package oracle.dss.thin.test;

import java.util.Locale;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.gui.GraphTypeConverterAdapter;
import oracle.dss.thin.beans.crosstab.CrosstabBean;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.beans.toolbar.ViewToolbar;
import oracle.dss.thin.beans.toolbar.ViewToolbarBean;
import oracle.dss.thin.beans.tools.ViewToolEvent;
import oracle.dss.thin.beans.tools.ViewToolListener;
import oracle.dss.thin.beans.tools.ViewTypeChangedEvent;
import oracle.dss.util.DataSource;
import oracle.dss.util.Utility;

public class ViewTypeToolTestSession extends TestSession
{
   public ViewTypeToolTestSession(TestServlet servlet)
   {
      super(servlet);
   }

   /**
    * Builds one panel; useProvider only suffixes the bean names, so 1 yields thinCrosstab1,
    * thinTable1, thinGraph1 and toolbar1, which keeps the two panels' names distinct. Any
    * exception, such as a sample data source class that cannot be loaded by name, is printed and
    * null is returned.
    */
   protected ViewToolbar createComponents(int useProvider)
   {
      try
      {
         // -------------
         // The Crosstab
         // -------------
         ThinCrosstab ctor = new ThinCrosstab();
         ctor.setPagingControlVisible(true);
         ctor.setDataSource((DataSource)Class.forName("oracle.dss.samples.dataSource.AsymmetricDrillablePagingDataSource").newInstance());
         ctor.setThinBeanName("thinCrosstab"+useProvider);

         m_handler.registerThinBean(ctor);

         // ---------
         // The Table
         // ---------
         ThinTable ttor = new ThinTable();
         ttor.setPagingControlVisible(true);
         ttor.setDataSource(new LayoutLocalDataSource());
         ttor.setThinBeanName("thinTable"+useProvider);

         m_handler.registerThinBean(ttor);

         // ---------
         // The Graph
         // ---------
         ThinGraph gtor = new ThinGraph();
         gtor.setPagingControlVisible(true);
         gtor.setDataSource((DataSource)Class.forName("oracle.dss.samples.dataSource.AsymmetricDrillablePagingDataSource").newInstance());
         gtor.setThinBeanName("thinGraph"+useProvider);

         // The listener calls getGraphTypeConverter without a null check, so a converter must be
         // present before graph events arrive.
         if(gtor.getGraphTypeConverter() == null)
         {
            // Set the aliased graph type converter if one not present.
            GraphTypeConverterAdapter gtca = new GraphTypeConverterAdapter();
            gtca.setLocale(gtor.getLocale());
            gtor.setGraphTypeConverter(gtca);
         }

         m_handler.registerThinBean(gtor);

         // ---------------
         // The one toolbar
         // ---------------
         ViewToolbar vt = new ViewToolbar();
         vt.setThinBeanName("toolbar"+useProvider);
         // The toolbar starts on the crosstab; the listener below replaces the view later.
         vt.setView(ctor);

         m_handler.registerThinBean(vt);

         // Listen for events on it
         vt.addViewToolListener(new TestViewToolListener(vt,
                                                         ctor,
                                                         ttor,
                                                         gtor));

         return vt;
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      return null;
   }

   public UINode[] getUINodes()
   {
      // -----------
      // The layouts
      // -----------
      StackLayoutBean sc = new StackLayoutBean();

      SpacerBean separator = new SpacerBean(1, 10);
      sc.setSeparator(separator);

      // Each toolbar is stacked directly above its current view, panel 1 before panel 2, with the
      // 1 by 10 spacer as separator.
      addComponents(sc, m_toolbar1);
      addComponents(sc, m_toolbar2);

      UINode[] nodes = new UINode[1];
      nodes[0] = sc;
      return nodes;
   }

   protected void addComponents(StackLayoutBean sc, ViewToolbar vt)
   {
      ViewToolbarBean vtb = new ViewToolbarBean(vt);
      sc.addIndexedChild(vtb);

      ThinDataviewCommon view = vt.getView();
      // The bean is chosen by the view's runtime type; a view of any other type adds only the
      // toolbar.
      if(view instanceof ThinCrosstab)
      {
         sc.addIndexedChild(new CrosstabBean((ThinCrosstab)view));
      }
      else if(view instanceof ThinTable)
      {
         sc.addIndexedChild(new TableBean((ThinTable)view));
      }
      else if(view instanceof ThinGraph)
      {
         sc.addIndexedChild(new GraphBean((ThinGraph)view));
      }
   }

   public void setLocale(Locale newLocale)
   {
      // Toolbars are updated only when the new locale differs from m_locale as compared by
      // Utility.compareObj; the null checks cover a panel whose createComponents returned null.
      if(!Utility.compareObj(m_locale, newLocale))
      {
         System.out.println("Setting locale to: " +newLocale);

         if(m_toolbar1 != null)
            m_toolbar1.setLocale(newLocale);

         if(m_toolbar2 != null)
            m_toolbar2.setLocale(newLocale);
      }
   }

   protected class TestViewToolListener implements ViewToolListener
   {
      public TestViewToolListener(ViewToolbar vt, ThinCrosstab ctor, ThinTable ttor,
                          ThinGraph gtor)
      {
         m_toolbar = vt;
         m_crosstab = ctor;
         m_table = ttor;
         m_graph = gtor;
      }

      public void handleViewToolEvent(ViewToolEvent evt)
      {
            System.out.println(evt);
            // Each event is handled as a view type change; a null type returns early, and an
            // unrecognized type leaves the current view unchanged.
            ViewTypeChangedEvent vtce = (ViewTypeChangedEvent)evt;
            String newType = vtce.getViewType();
            System.out.println("New view type: " +newType);
            if(newType == null)
               return;

            if(newType.equals("crosstab"))
            {
               m_toolbar.setView(m_crosstab);
            }
            else if(newType.equals("table"))
            {
               m_toolbar.setView(m_table);
            }
            else if(newType.equals("graph"))
            {
               // The event's graph type and subtype are applied through the converter before the
               // graph becomes the view; the print below reads them back from the converter.
               m_graph.getGraphTypeConverter().setTypeAndSubtype(m_graph,
                                                                 new GraphTypeAndSubtype(vtce.getGraphType(),
                                                                                         vtce.getGraphSubtype()));

               System.out.println("Set the graph type and subtype to: Type: "
                  +m_graph.getGraphTypeConverter().getTypeAndSubtype(m_graph).type
                  + "; Subtype: "
                  +m_graph.getGraphTypeConverter().getTypeAndSubtype(m_graph).subtype);

               m_toolbar.setView(m_graph);
            }

      }

      protected ViewToolbar m_toolbar;
      protected ThinCrosstab m_crosstab;
      protected ThinTable m_table;
      protected ThinGraph m_graph;
   }

   /**
    * Field initializers run after the TestSession constructor returns, so m_handler and any other
    * inherited state that createComponents uses must be ready by then; panel 1 is registered
    * before panel 2.
    */
   protected ViewToolbar m_toolbar1 = createComponents(1);
   protected ViewToolbar m_toolbar2 = createComponents(2);
}
