package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.Test;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.dss.gantt.GanttBean;
import oracle.dss.gantt.GanttConstants;
import oracle.dss.gantt.GanttImageBean;
import oracle.dss.gantt.calendar.GanttCalendar;
import oracle.dss.thin.test.TestServlet;
import oracle.dss.thin.test.TestSession;

/**
 * A page with the Gantt image bean, rendered by a TestServlet in an embedded
 * servlet container, links the chart's image: the calendar axis over a task's bar and a milestone.
 */
public class DssGanttTest
{
    static final Path IMAGES;
    static
    {
        try
        {
            IMAGES = Files.createTempDirectory("gantt");
        }
        catch (java.io.IOException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The example host: a TestServlet whose session shows two tasks over two months. */
    public static class GanttServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new GanttSession(this);
        }
    }

    static class GanttSession extends TestSession
    {
        GanttSession(TestServlet servlet)
        {
            super(servlet);
        }

        public void initRenderingContext(ServletRenderingContext context)
        {
            GanttImageBean.getUIExtension().registerSelf(context.getLookAndFeel());
        }

        public UINode[] getUINodes()
        {
            GanttImageBean gantt = new GanttImageBean();
            gantt.setStartTime(day(5));
            gantt.setEndTime(day(65));
            gantt.setMajorScale("months");
            gantt.setMinorScale("weeks");
            gantt.setImageWidth(600);
            gantt.setImagePath(IMAGES.toString() + File.separator);
            gantt.setImageUri("/images/");
            DictionaryData task = new DictionaryData();
            task.put("tasktype", "normal");
            task.put("start", day(8));
            task.put("finish", day(28));
            DictionaryData milestone = new DictionaryData();
            milestone.put("tasktype", "milestone");
            milestone.put("start", day(38));
            gantt.setData(new ArrayDataSet(new DataObject[] {task, milestone}));
            return new UINode[] {gantt};
        }
    }

    /** The Gantt bean: a tree of tasks in a grid, a name column and the chart's row images. */
    public static class GanttGridServlet extends TestServlet
    {
        protected TestSession createTestSession()
        {
            return new GanttGridSession(this);
        }
    }

    static class GanttGridSession extends GanttSession
    {
        GanttGridSession(TestServlet servlet)
        {
            super(servlet);
        }

        public void initRenderingContext(ServletRenderingContext context)
        {
            GanttBean.getUIExtension().registerSelf(context.getLookAndFeel());
        }

        public UINode[] getUINodes()
        {
            GanttBean gantt = new GanttBean();
            gantt.setStartTime(day(5));
            gantt.setEndTime(day(65));
            gantt.setMajorScale("months");
            gantt.setMinorScale("weeks");
            gantt.setImageWidth(600);
            gantt.setImagePath(IMAGES.toString() + File.separator);
            gantt.setImageUri("/images/");
            DictionaryData design = new DictionaryData();
            design.put("name", "Design");
            design.put("tasktype", "normal");
            design.put("start", day(8));
            design.put("finish", day(28));
            DictionaryData review = new DictionaryData();
            review.put("name", "Review");
            review.put("tasktype", "milestone");
            review.put("start", day(38));
            DictionaryData project = new DictionaryData();
            project.put("name", "Project");
            project.put("tasktype", "summary");
            project.put("start", day(8));
            project.put("finish", day(38));
            project.put("nodes", new ArrayDataSet(new DataObject[] {design, review}));
            gantt.setTreeData(project);
            ColumnBean names = new ColumnBean();
            StyledTextBean name = new StyledTextBean();
            name.setTextBinding("name");
            names.addIndexedChild(name);
            gantt.addIndexedChild(names);
            return new UINode[] {gantt};
        }
    }

    static Date day(int dayOfYear)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.JANUARY, 1);
        c.add(Calendar.DATE, dayOfYear - 1);
        return c.getTime();
    }

    static String get(Class servlet) throws Exception
    {
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        context.addServlet(servlet, "/gantt");
        server.setHandler(context);
        server.start();
        String html;
        try
        {
            int port = ((ServerConnector)server.getConnectors()[0]).getLocalPort();
            HttpURLConnection c = (HttpURLConnection)new URL("http://localhost:" + port + "/gantt").openConnection();
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8"))
            {
                html = s.useDelimiter("\\A").next();
            }
        }
        finally
        {
            server.stop();
        }
        return html;
    }

    @Test
    void ganttPageLinksTheChartImage() throws Exception
    {
        String html = get(GanttServlet.class);
        Matcher m = Pattern.compile("<img src=\"/images/gantt/([^\"]+\\.png)\"").matcher(html);
        assertTrue(m.find(), html);
        BufferedImage img = ImageIO.read(IMAGES.resolve(m.group(1)).toFile());
        assertEquals(600, img.getWidth());
        // the normal task's bar, in its marker colour, on the first row under the axis
        int bar = 0;
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) & 0xffffff) == 0x666699)
                    bar++;
        assertTrue(bar > 500, "task bar drawn");
    }

    /** The Gantt bean shows a row per task of the tree, its name beside the row's chart image. */
    @Test
    void ganttGridShowsARowPerTask() throws Exception
    {
        String html = get(GanttGridServlet.class);
        Matcher m = Pattern.compile("<td><span>(\\w+)</span></td><td[^>]*><img src=\"/images/(gtr\\d+\\.png)\"").matcher(html);
        StringBuilder names = new StringBuilder();
        while (m.find())
        {
            names.append(m.group(1)).append(' ');
            assertTrue(Files.exists(IMAGES.resolve(m.group(2))), m.group(2));
        }
        assertEquals("Project Design Review ", names.toString(), html);
    }

    /** The upper bound of a quarter is the last day of its final month, also from a shorter month. */
    @Test
    void quarterEndsOnTheLastDayOfItsFinalMonth()
    {
        Calendar c = Calendar.getInstance();
        c.setTime(new GanttCalendar(new LocaleContext(Locale.US), false).adjustDate(day(41), GanttConstants.Q, true));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(31, c.get(Calendar.DAY_OF_MONTH));
    }
}
