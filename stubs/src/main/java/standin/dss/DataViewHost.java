/* Stand-in for the desktop application that embeds the data-view beans (a host program, not rebuilt here). */
package standin.dss;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.gauge.GaugeRenderer;
import oracle.dss.graph.Graph;
import oracle.dss.graph.LocalXMLDataSource;

/**
 * Hosts the data-view beans as a desktop application does: it gives a graph the data of a small
 * table (a CSV file: a header row of group labels, then one row per series, its label first),
 * shows it in a window, and calls the beans' exports.
 *
 * <pre>
 * DataViewHost show   data.csv [graph type|CROSSTAB] [snapshot.png] [seconds]   the view in a window (needs a display)
 * DataViewHost show   sample CROSSTAB|TABLE [snapshot.png] [seconds]            the program's sample data in a view
 * DataViewHost export data.csv graph-type  out.png|out.svg|out.xml    PNG, SVG or the graph's XML
 * DataViewHost excel  data.csv out.html                                the data in a crosstab, as spreadsheet HTML
 * DataViewHost text   data.csv out.txt                                 the data as delimited text
 * DataViewHost restore graph.xml data.csv out.png                      a new graph from saved XML, as PNG
 * DataViewHost gauge  metric out.png [threshold ...]                   a gauge image
 * </pre>
 * A graph type is a number or the name of a Graph constant (BAR_VERT_CLUST, LINE_VERT_ABS, PIE ...).
 */
public class DataViewHost
{
    public static void main(String[] args) throws Exception
    {
        if (args.length < 2)
        {
            System.err.println("usage: DataViewHost show|export|restore|gauge ...");
            System.exit(2);
        }
        String cmd = args[0];
        if ("show".equals(cmd))
            show(args);
        else if ("export".equals(cmd))
            export(loadGraph(new File(args[1]), args.length > 2 ? args[2] : "BAR_VERT_CLUST"), new File(args[3]));
        else if ("restore".equals(cmd))
        {
            Graph g = loadGraph(new File(args[2]), "BAR_VERT_CLUST");
            g.setXML(new String(Files.readAllBytes(new File(args[1]).toPath()), StandardCharsets.UTF_8), 0);
            export(g, new File(args[3]));
        }
        else if ("excel".equals(cmd))
            exportExcel(new File(args[1]), new File(args[2]));
        else if ("text".equals(cmd))
            exportText(new File(args[1]), new File(args[2]));
        else if ("gauge".equals(cmd))
        {
            double[] thresholds = new double[args.length - 3];
            for (int i = 3; i < args.length; i++)
                thresholds[i - 3] = Double.parseDouble(args[i]);
            writeGauge(Double.parseDouble(args[1]), thresholds, new File(args[2]));
        }
        else
        {
            System.err.println("unknown command " + cmd);
            System.exit(2);
        }
    }

    /** A graph of the type with the data of the CSV file. */
    public static Graph loadGraph(File csv, String type) throws Exception
    {
        Graph graph = new Graph();
        graph.setGraphType(graphType(type));
        graph.setDataSource(loadData(csv));
        return graph;
    }

    /** The crosstab's spreadsheet HTML of the data of the CSV file. */
    public static void exportExcel(File csv, File out) throws Exception
    {
        oracle.dss.crosstab.Crosstab crosstab = new oracle.dss.crosstab.Crosstab();
        crosstab.setDataSource(loadData(csv));
        oracle.dss.crosstab.CrosstabExcelHTMLExport export = new oracle.dss.crosstab.CrosstabExcelHTMLExport(crosstab);
        export.setFileName(out.getPath());
        export.export();
    }

    /** The data of the CSV file as delimited text, its labels first. */
    public static void exportText(File csv, File out) throws Exception
    {
        LocalXMLDataSource data = loadData(csv);
        try (java.io.PrintWriter w = new java.io.PrintWriter(out, "UTF-8"))
        {
            new oracle.dss.export.TextExport(data, data, w).export();
        }
    }

    /** The data of a CSV file: a header row of column labels, then a row per row label. */
    public static LocalXMLDataSource loadData(File csv) throws Exception
    {
        List<String[]> rows = new ArrayList<String[]>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(Files.newInputStream(csv.toPath()), StandardCharsets.UTF_8)))
        {
            for (String line; (line = r.readLine()) != null; )
                if (line.trim().length() > 0)
                    rows.add(line.split(",", -1));
        }
        String[] header = rows.get(0);
        int cols = header.length - 1, nRows = rows.size() - 1;
        Object[] columnLabels = new Object[cols];
        Object[] rowLabels = new Object[nRows];
        Object[][] data = new Object[cols][nRows];
        for (int c = 0; c < cols; c++)
            columnLabels[c] = header[c + 1].trim();
        for (int r = 0; r < nRows; r++)
        {
            String[] row = rows.get(r + 1);
            rowLabels[r] = row[0].trim();
            for (int c = 0; c < cols; c++)
            {
                String v = (c + 1 < row.length) ? row[c + 1].trim() : "";
                data[c][r] = v.length() > 0 ? Double.valueOf(v) : null;
            }
        }
        return new LocalXMLDataSource(columnLabels, rowLabels, data);
    }

    static int graphType(String type) throws Exception
    {
        try
        {
            return Integer.parseInt(type);
        }
        catch (NumberFormatException e)
        {
            return Graph.class.getField(type).getInt(null);
        }
    }

    static void export(Graph graph, File out) throws Exception
    {
        graph.setImageSize(new Dimension(500, 350));
        String name = out.getName().toLowerCase();
        try (OutputStream os = new FileOutputStream(out))
        {
            if (name.endsWith(".svg"))
                graph.exportToSVG(os, 0, "UTF-8");
            else if (name.endsWith(".xml"))
                os.write(graph.getXML(false).getBytes(StandardCharsets.UTF_8));
            else
                graph.exportToPNG(os);
        }
    }

    /** Shows the graph in a window, writes what the window shows to a PNG when asked, then closes. */
    static void show(String[] args) throws Exception
    {
        String kind = args.length > 2 ? args[2] : "BAR_VERT_CLUST";
        final java.awt.Component view;
        if ("CROSSTAB".equals(kind) || "TABLE".equals(kind))
        {
            oracle.dss.dataView.Dataview dv = "CROSSTAB".equals(kind) ? new oracle.dss.crosstab.Crosstab() : new oracle.dss.table.Table();
            // "sample" is the program's own relational sample data (a table shows rows of a relational source)
            dv.setDataSource("sample".equals(args[1]) ? (oracle.dss.util.DataSource)new oracle.dss.thin.test.LayoutLocalDataSource()
                                                      : loadData(new File(args[1])));
            view = dv;
        }
        else
            view = loadGraph(new File(args[1]), kind);
        final JFrame frame = new JFrame(kind);
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.getContentPane().add(view);
                frame.setSize(600, 450);
                frame.setVisible(true);
            }
        });
        long seconds = args.length > 4 ? Long.parseLong(args[4]) : 5;
        Thread.sleep(Math.min(seconds, 2) * 1000);
        if (args.length > 3)
        {
            final BufferedImage img = new BufferedImage(frame.getContentPane().getWidth(), frame.getContentPane().getHeight(), BufferedImage.TYPE_INT_RGB);
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    Graphics2D g = img.createGraphics();
                    frame.getContentPane().paint(g);
                    g.dispose();
                }
            });
            ImageIO.write(img, "png", new File(args[3]));
        }
        Thread.sleep(Math.max(seconds - 2, 0) * 1000);
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                frame.dispose();
            }
        });
        System.exit(0);
    }

    /** A 300 by 200 gauge of the metric, with threshold bands when thresholds are given. */
    public static void writeGauge(double metric, double[] thresholds, File out) throws IOException
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Metric", Double.valueOf(metric));
        map.put("TopLabel", "Metric");
        java.awt.Font font = new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10);
        for (String key : new String[] {"TopLabel", "BottomLabel", "MetricLabel", "TickLabel"})
        {
            map.put(key + "Font", font);
            map.put(key + "Color", java.awt.Color.black);
        }
        if (thresholds.length > 0)
            map.put("ThresholdValues", thresholds);
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setClip(0, 0, 300, 200);
        new GaugeRenderer().renderGauge(g, map, new java.util.ListResourceBundle()
        {
            protected Object[][] getContents()
            {
                return new Object[][] {{"Value:", "Value:"}, {"Row:", "Row:"}, {"Column:", "Column:"},
                                       {"Between threshold", "Between {0} and {1}"}};
            }
        });
        g.dispose();
        ImageIO.write(img, "png", out);
    }
}
