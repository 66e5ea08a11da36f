package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;

import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.crosstab.CrosstabBean;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.gridViewCustomizer.FormatCustomizer;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.ThinTable;
import oracle.dss.thin.beans.tools.FormatTool;
import oracle.dss.thin.beans.tools.StoplightTool;
import oracle.dss.thin.beans.tools.ViewSortTool;
import oracle.dss.thin.test.LayoutLocalDataSource;
import oracle.dss.thin.test.TestServlet;
import oracle.dss.thin.test.TestSession;
import oracle.dss.thin.beans.tableCustomizer.SortPage;
import oracle.dss.thin.test.GridViewTestSession;
import oracle.dss.thin.test.TableTestSession;
import oracle.dss.thin.beans.gridView.GridViewBean;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.gridView.GridView;
import oracle.dss.crosstab.Crosstab;
import oracle.dss.util.ColumnSortInfo;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.Test;

/**
 * In an embedded servlet container, a TestServlet renders a thin
 * table and a thin crosstab on local data as HTML, with the format, stoplight and sort tools of
 * the view; requests to the tools change the view the next page shows.
 */
public class DssThinGridPageTest
{
    static
    {
        System.setProperty("java.awt.headless", "true");
    }

    /** The example host: a table and a crosstab with their tools. */
    public static class GridServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new GridSession(this);
        }
    }

    /** The table's data: the sorts handed to it are kept. */
    static class SortedSource extends LayoutLocalDataSource
    {
        ColumnSortInfo[] m_sorts;

        public boolean setColumnSorts(ColumnSortInfo[] sorts)
        {
            m_sorts = sorts;
            return true;
        }

        public ColumnSortInfo[] getColumnSorts()
        {
            return m_sorts;
        }
    }

    static volatile GridSession s_last;

    static class GridSession extends TestSession
    {
        final SortedSource m_source = new SortedSource();
        final ThinTable m_table = new ThinTable();
        final ThinCrosstab m_crosstab = new ThinCrosstab();
        final FormatTool m_format = new FormatTool();
        final StoplightTool m_stoplight = new StoplightTool();
        final ViewSortTool m_sort = new ViewSortTool();

        GridSession(TestServlet servlet)
        {
            super(servlet);
            m_table.setThinBeanName("table");
            m_table.setDataSource(m_source);
            m_crosstab.setThinBeanName("crosstab");
            m_crosstab.setDataSource(new LayoutLocalDataSource());
            m_format.setView(m_table);
            m_stoplight.setView(m_crosstab);
            m_sort.setView(m_table);
            m_handler.registerThinBean(m_table);
            m_handler.registerThinBean(m_crosstab);
            m_handler.registerThinBean(m_format);
            m_handler.registerThinBean(m_stoplight);
            m_handler.registerThinBean(m_sort);
            s_last = this;
        }

        public UINode[] getUINodes()
        {
            return new UINode[] {m_format.getContentUINode(), m_stoplight.getContentUINode(), m_sort.getContentUINode(),
                                 new TableBean(m_table), new CrosstabBean(m_crosstab)};
        }
    }

    /** The start of a page, for a failure message. */
    static String head(String page)
    {
        return page.length() > 300 ? page.substring(0, 300) : page;
    }

    /** The table test session in its servlet. */
    public static class TableServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new TableTestSession(this);
        }
    }

    /** The grid view test session on a crosstab, in its servlet. */
    public static class CrosstabServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new GridViewTestSession(this)
            {
                protected ThinGridView createThinGridView()
                {
                    return new ThinCrosstab();
                }

                protected GridView createGridView()
                {
                    return new Crosstab();
                }

                protected GridViewBean createGridViewBean(ThinGridView view)
                {
                    return new CrosstabBean((ThinCrosstab)view);
                }
            };
        }
    }

    /** The example host of the sort page of a table. */
    public static class SortServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new SortSession(this);
        }
    }

    static class SortSession extends TestSession
    {
        final ThinTable m_table = new ThinTable();
        final SortPage m_page = new SortPage();

        SortSession(TestServlet servlet)
        {
            super(servlet);
            m_table.setThinBeanName("table");
            try
            {
                m_table.setDataSource(standin.dss.DataViewHost.loadData(s_csv));
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
            m_page.setView(m_table);
            m_handler.registerThinBean(m_table);
            m_handler.registerThinBean(m_page);
        }

        public UINode[] getUINodes()
        {
            return new UINode[] {m_page.getContentUINode(null), new TableBean(m_table)};
        }
    }

    /** The data file of the sort page's table. */
    static volatile java.io.File s_csv;

    /** The example host of the format customizer of a crosstab. */
    public static class CustomizerServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new CustomizerSession(this);
        }
    }

    static class CustomizerSession extends TestSession
    {
        final ThinCrosstab m_crosstab = new ThinCrosstab();
        final FormatCustomizer m_customizer = new FormatCustomizer();

        CustomizerSession(TestServlet servlet)
        {
            this(servlet, null);
        }

        /** @param csv a data file, through the program's CSV data source; null for the sample data */
        CustomizerSession(TestServlet servlet, java.io.File csv)
        {
            super(servlet);
            m_crosstab.setThinBeanName("crosstab");
            try
            {
                m_crosstab.setDataSource(csv == null ? new LayoutLocalDataSource() : standin.dss.DataViewHost.loadData(csv));
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
            m_customizer.setGridView(m_crosstab);
            m_handler.registerThinBean(m_customizer);
            s_customizer = this;
        }

        public UINode[] getUINodes()
        {
            return new UINode[] {m_customizer.getContentUINode(null), new CrosstabBean(m_crosstab)};
        }

        public UINode[] getUINodes(oracle.cabo.ui.RenderingContext context)
        {
            return new UINode[] {m_customizer.getContentUINode(context), new CrosstabBean(m_crosstab)};
        }
    }

    static volatile CustomizerSession s_customizer;

    /** The format customizer of a crosstab on the data file s_csv. */
    public static class FileCustomizerServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new CustomizerSession(this, s_csv);
        }
    }

    /** Posts the page's form as a browser does (its fields, shown or hidden), with the name-value pairs given over them. */
    static String submit(String base, String page, String... values) throws Exception
    {
        java.util.Map<String, String> form = new java.util.LinkedHashMap<String, String>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<input([^>]*)>").matcher(page);
        while (m.find())
        {
            String a = m.group(1), name = attr(a, "name"), value = attr(a, "value");
            if (name != null && !a.contains("disabled=") && (!a.contains("type=\"checkbox\"") || a.contains("checked=")))
                form.put(name, value == null ? "" : value);
        }
        m = java.util.regex.Pattern.compile("<select([^>]*)>(.*?)</select>", java.util.regex.Pattern.DOTALL).matcher(page);
        while (m.find())
        {
            java.util.regex.Matcher o = java.util.regex.Pattern.compile("<option value=\"([^\"]*)\"( selected)?").matcher(m.group(2));
            String value = null;
            while (o.find())
                if (value == null || o.group(2) != null)
                    value = o.group(1);
            if (attr(m.group(1), "name") != null && value != null)
                form.put(attr(m.group(1), "name"), value);
        }
        for (int i = 0; i < values.length; i += 2)
            form.put(values[i], values[i + 1]);
        StringBuilder body = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : form.entrySet())
            body.append(body.length() > 0 ? "&" : "").append(java.net.URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                .append(java.net.URLEncoder.encode(e.getValue().replace("&amp;", "&").replace("&quot;", "\""), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection)new URL(base).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8"))
        {
            return sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
        }
    }

    static String attr(String attributes, String name)
    {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1) : null;
    }

    /** The crosstab's data cells as shown: each value, with its background colour where it has one. */
    static String cells(String page)
    {
        StringBuilder b = new StringBuilder();
        java.util.regex.Matcher m = java.util.regex.Pattern
            .compile("<td class=\"OraBIDatabody\" style=\"(?:background-color:(#\\w+);)?[^\"]*\"[^>]*>(?:<[^>]*>)*([^<]*)<").matcher(page);
        while (m.find())
            b.append(b.length() > 0 ? " " : "").append(m.group(2)).append(m.group(1) == null ? "" : m.group(1));
        return b.toString();
    }

    static String get(String url) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection)new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8"))
        {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** Runs the servlet in an embedded container and gives the requests to the check. */
    static void host(Class<? extends HttpServlet> servlet, Check check) throws Exception
    {
        CookieHandler previous = CookieHandler.getDefault();
        CookieHandler.setDefault(new CookieManager());
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(servlet, "/test");
        server.setHandler(context);
        server.start();
        try
        {
            check.run("http://127.0.0.1:" + connector.getLocalPort() + "/test");
        }
        finally
        {
            server.stop();
            CookieHandler.setDefault(previous);
        }
    }

    interface Check
    {
        void run(String base) throws Exception;
    }

    @Test
    void tableAndCrosstabPagesShowTheDataAndTheFormatToolBoldsTheBody() throws Exception
    {
        host(GridServlet.class, base -> {
            String page = get(base);
            assertTrue(page.contains("New York"), head(page));
            assertTrue(page.contains("Geography"), head(page));
            assertTrue(!page.contains("font-weight:bold"), head(page));
            String bold = get(base + "?source=FormatTool&event=bi_BOLD");
            assertTrue(bold.contains("font-weight:bold"), head(bold));
        });
    }

    @Test
    void theStoplightToolChecksItsThresholdsAndAddsAFormat() throws Exception
    {
        host(GridServlet.class, base -> {
            get(base);
            String go = base + "?source=StoplightTool&event=bi_goFormat&StoplightTool_pi=y";
            String page = get(go + "&bi_slbStoplightTool=abc&bi_slgStoplightTool=50");
            assertTrue(page.contains("fm_NotANumber"), head(page));
            page = get(go + "&bi_slbStoplightTool=80&bi_slgStoplightTool=50");
            assertTrue(page.contains("fm_BadGoodOrder"), head(page));
            FormatModel model = s_last.m_crosstab.getFormatModel();
            assertEquals(0, model.getFormatList(FormatModel.STOPLIGHT).size());
            page = get(go + "&bi_slbStoplightTool=20&bi_slgStoplightTool=50");
            assertTrue(!page.contains("fm_BadGoodOrder"), head(page));
            UIFormat format = (UIFormat)model.getFormatList(FormatModel.STOPLIGHT).get(0);
            assertEquals(Double.valueOf(20), format.getValueCondition().getBadThreshold());
            assertEquals(Double.valueOf(50), format.getValueCondition().getGoodThreshold());
        });
    }

    @Test
    void theSortToolHandsTheChosenColumnAndOrderToTheData() throws Exception
    {
        host(GridServlet.class, base -> {
            get(base);
            get(base + "?source=ViewSortTool&event=bi_sort&ViewSortTool_pi=y"
                + "&ViewSortTool%24DiscoSortTool%24dsi=Sales&ViewSortTool%24DiscoSortTool%24dso=2");
            ColumnSortInfo[] sorts = s_last.m_source.m_sorts;
            assertEquals(1, sorts.length);
            assertEquals("Sales", sorts[0].getLayerName());
            assertEquals(2, sorts[0].getDirection()[0]);
        });
    }

    /** The request parameter that gives back the state the page holds for the bean. */
    static String state(String page, String bean) throws Exception
    {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + bean + "\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(m.find(), head(page));
        return "&" + bean + "=" + java.net.URLEncoder.encode(m.group(1), "UTF-8");
    }

    @Test
    void theFormatCustomizerAddsAHeaderFormatNamedAndStyledOnItsPageAndDeletesIt() throws Exception
    {
        host(CustomizerServlet.class, base -> {
            String lists = get(base);
            assertTrue(lists.contains("fm_HeaderFormatsTitle"), head(lists));
            String page = get(base + "?source=fmtCust&event=bi_newFormat&bi_fmKind=header");
            String p = "fmtCust%24ef%24hfmts%24dfp2";
            assertTrue(page.contains("name=\"fmtCust$ef$hfmts$dfp2$fname$fnm\""), head(page));
            String apply = base + "?source=fmtCust&event=bi_applyFormat&bi_cPath=" + p + state(page, "fmtCust")
                + "&" + p + "_pi=y&" + p + "%24fname_pi=y&" + p + "%24hdrFmt_pi=y&" + p + "%24sel_pi=y"
                + "&" + p + "%24hdrFmt%24hsb=y&" + p + "%24hdrFmt%24hsb_shown=y&" + p + "%24hdrFmt%24hsf=%23ff0000";
            page = get(apply + "&" + p + "%24fname%24fnm=");
            assertTrue(page.contains("name=\"fmtCust$ef$hfmts$dfp2$fname$fnm\""), "an empty name keeps the page open");
            page = get(apply + "&" + p + "%24fname%24fnm=Totals");
            assertTrue(page.contains(">Totals<"), head(page));
            assertTrue(page.contains("style=\"font-weight:bold;color:#ff0000\""), head(page));
            FormatModel model = s_customizer.m_crosstab.getFormatModel();
            assertEquals(1, model.getFormatList(FormatModel.HEADER).size());
            assertTrue(((UIFormat)model.getFormatList(FormatModel.HEADER).get(0)).getViewStyle().isFontBold());
            page = get(base + "?source=fmtCust&event=bi_deleteFormat&bi_cPath=fmtCust%24ef%24hfmts&bi_index=0" + state(page, "fmtCust"));
            assertTrue(page.contains("fm_DeleteFormat: Totals"), head(page));
            page = get(base + "?source=fmtCust&event=bi_applyFormat&bi_cPath=fmtCust%24ef%24hfmts%24delconf" + state(page, "fmtCust"));
            assertTrue(!page.contains(">Totals<"), head(page));
            assertEquals(0, model.getFormatList(FormatModel.HEADER).size());
        });
    }

    @Test
    void theTableAndCrosstabTestSessionsShowTheirDataAndTheToolbarFormatsTheBody() throws Exception
    {
        host(TableServlet.class, base -> {
            assertTrue(get(base).contains("noData"));
            String page = get(base + "?source=test&event=relLayoutDS");
            assertTrue(page.contains(">New York<"), head(page));
            page = get(base + "?source=ViewToolbar&event=bi_showTool&bi_tool=FormatTool");
            assertTrue(page.contains("bi_cPath:'ViewToolbar$FormatTool'"), head(page));
            assertTrue(!page.contains("font-weight:bold"), head(page));
            page = get(base + "?source=ViewToolbar&event=bi_BOLD&bi_cPath=ViewToolbar%24FormatTool");
            assertTrue(page.contains("font-weight:bold"), head(page));
        });
        host(CrosstabServlet.class, base -> {
            get(base);
            String page = get(base + "?source=test&event=relLayoutDS");
            assertTrue(page.contains(">Geography<") && page.contains(">Paris<"), head(page));
        });
    }

    static java.io.File fruit(java.nio.file.Path dir) throws Exception
    {
        java.io.File csv = dir.resolve("fruit.csv").toFile();
        java.nio.file.Files.write(csv.toPath(), ",Price,Units,Rating\nApple,3.5,120,4\nPear,2.25,300,4\nPlum,4.75,80,3\n".getBytes("UTF-8"));
        return csv;
    }

    @Test
    void theFormatCustomizerOnADataFileMakesShowsAndDeletesAStoplightAndANumberFormat(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
    {
        s_csv = fruit(dir);
        host(FileCustomizerServlet.class, base -> {
            assertEquals("4 120 4 2 300 4 5 80 3", cells(get(base)));
            String p = "fmtCust$ef$sfmts$dfp3";
            String page = submit(base, get(base + "?source=fmtCust&event=bi_newFormat&bi_fmKind=stoplight"), "source", "fmtCust",
                                 "event", "bi_applyFormat", "bi_cPath", p, p + "$fname$fnm", "Risk",
                                 p + "$Threshold$thv_v0", "100", p + "$Threshold$thv_v2", "200");
            assertTrue(page.contains(">Risk<"), head(page));
            // short of 100 bad, from 100 warning, from 200 good
            assertEquals("4#ff0000 120#ffff00 4#ff0000 2#ff0000 300#00ff00 4#ff0000 5#ff0000 80#ff0000 3#ff0000", cells(page));
            page = submit(base, page, "source", "fmtCust", "event", "bi_deleteFormat", "bi_cPath", "fmtCust$ef$sfmts", "bi_index", "0");
            page = submit(base, page, "source", "fmtCust", "event", "bi_applyFormat", "bi_cPath", "fmtCust$ef$sfmts$delconf");
            assertTrue(!page.contains(">Risk<") && cells(page).equals("4 120 4 2 300 4 5 80 3"), head(page));

            p = "fmtCust$ef$cfmts$dfp1";
            page = submit(base, get(base + "?source=fmtCust&event=bi_newFormat&bi_fmKind=data"), "source", "fmtCust",
                          "event", "bi_Redraw", "bi_cPath", p + "$bodyFmt$nm", p + "$bodyFmt$nm$nmCat", "#2");
            page = submit(base, page, "source", "fmtCust", "event", "bi_applyFormat", "bi_cPath", p,
                          p + "$fname$fnm", "Two places", p + "$bodyFmt$nm$nmDec", "#2");
            assertEquals("3.50 120.00 4.00 2.25 300.00 4.00 4.75 80.00 3.00", cells(page));
            page = submit(base, page, "source", "fmtCust", "event", "bi_deleteFormat", "bi_cPath", "fmtCust$ef$cfmts", "bi_index", "0");
            page = submit(base, page, "source", "fmtCust", "event", "bi_applyFormat", "bi_cPath", "fmtCust$ef$cfmts$delconf");
            assertEquals("4 120 4 2 300 4 5 80 3", cells(page));
        });
    }

    /** The row labels of the table, in the order the page shows them. */
    static String rows(String page)
    {
        StringBuilder b = new StringBuilder();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<span>(Apple|Pear|Plum)</span>").matcher(page);
        while (m.find())
            b.append(b.length() > 0 ? " " : "").append(m.group(1));
        return b.toString();
    }

    @Test
    void theSortPageOnADataFileListsItsColumnsSortsTheTableByTwoLevelsAndRefusesAColumnTwice(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception
    {
        s_csv = fruit(dir);
        host(SortServlet.class, base -> {
            String page = get(base);
            assertTrue(page.contains("<option value=\"Price\">Price</option>") && page.contains("<option value=\"Rating\">Rating</option>"), head(page));
            assertEquals("Apple Pear Plum", rows(page));
            String apply = base + "?source=SortPage&event=bi_applySort&SortPage%24sOrd0=2&SortPage%24sOrd1=1&SortPage%24sCol2=+";
            assertEquals("Apple Pear Plum", rows(get(apply + "&SortPage%24sCol0=Rating&SortPage%24sCol1=Rating")));
            // highest rating first, then the lower price
            assertEquals("Pear Apple Plum", rows(get(apply + "&SortPage%24sCol0=Rating&SortPage%24sCol1=Price")));
            // one column, the two blank levels left with different orders
            String page2 = get(base + "?source=SortPage&event=bi_applySort&SortPage%24sCol0=Price&SortPage%24sOrd0=2"
                               + "&SortPage%24sCol1=+&SortPage%24sOrd1=2&SortPage%24sCol2=+&SortPage%24sOrd2=1");
            assertEquals("Plum Apple Pear", rows(page2));
            // the page shows each level's order, so its form sent back unchanged keeps the sort
            assertEquals("Plum Apple Pear", rows(submit(base, page2, "source", "SortPage", "event", "bi_applySort")));
        });
    }

    @Test
    void aDataFormatStyleGivenAContextWhoseViewIsNotYetSetAppliesToThatContextsFormat()
    {
        oracle.dss.thin.beans.gridViewCustomizer.DatabodyStyleSection style = new oracle.dss.thin.beans.gridViewCustomizer.DatabodyStyleSection();
        oracle.dss.thin.beans.gridViewCustomizer.FormatCustomizerContext first =
            new oracle.dss.thin.beans.gridViewCustomizer.FormatCustomizerContext(new ThinCrosstab());
        UIFormat firstFormat = UIFormat.createDefaultConditionalFormat();
        first.setUIFormat(firstFormat);
        style.setFormatCustomizerContext(first);
        oracle.dss.thin.beans.gridViewCustomizer.FormatCustomizerContext second =
            new oracle.dss.thin.beans.gridViewCustomizer.FormatCustomizerContext();
        UIFormat secondFormat = UIFormat.createDefaultConditionalFormat();
        second.setUIFormat(secondFormat);
        style.setFormatCustomizerContext(second);
        org.junit.jupiter.api.Assertions.assertSame(second, style.getFormatCustomizerContext());
        UIFormat bold = UIFormat.createDefaultConditionalFormat();
        bold.getViewStyle().setFontBold(true);
        style.setUIFormat(bold);
        style.apply();
        assertTrue(secondFormat.getViewStyle().isFontBold());
        assertTrue(!firstFormat.getViewStyle().isFontBold());
    }

    @Test
    void newDataRefreshesACrosstabScrolledDownFromItsFirstRowAndColumn()
    {
        final int[] seen = new int[2];
        ThinCrosstab crosstab = new ThinCrosstab()
        {
            protected void refreshData(oracle.dss.util.DataAvailableEvent e)
            {
                seen[0] = getStartRow();
                seen[1] = getStartColumn();
                super.refreshData(e);
            }
        };
        crosstab.setDataSource(new LayoutLocalDataSource());
        crosstab.setStartRow(3);
        crosstab.setStartColumn(2);
        assertEquals(3, crosstab.getStartRow());
        LayoutLocalDataSource next = new LayoutLocalDataSource();
        crosstab.modelDataAvailable(new oracle.dss.util.DataAvailableEvent(next, next));
        assertEquals(0, seen[0]);
        assertEquals(0, seen[1]);
    }

    @Test
    void aDrillThatLeavesExactlyAsManyRowsAsTheCrosstabsStartRowTakesItBackToTheFirstRow()
    {
        ThinCrosstab crosstab = new ThinCrosstab();
        crosstab.setDataSource(new LayoutLocalDataSource());
        crosstab.setStartRow(3);
        assertEquals(3, crosstab.getStartRow());
        // three rows and three columns are left: rows 0 to 2
        oracle.dss.util.DataAccessAdapter three = new oracle.dss.util.DataAccessAdapter()
        {
            public int getEdgeExtent(int edge)
            {
                return 3;
            }
        };
        crosstab.modelDataChanged(new oracle.dss.util.DataChangedEvent(three, three, oracle.dss.util.DataChangedEvent.DRILL_CHANGE,
                                                                       true, true, false, false));
        assertEquals(0, crosstab.getStartRow());
    }
}
