package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import oracle.dss.graph.Graph;
import oracle.dss.graph.PieFeeler;
import oracle.dss.util.CustomStyle;
import standin.dss.DataViewHost;

/** The graph bean: drawing from a data source, its XML, and its PNG and SVG exports. */
class DssGraphTest
{
    private static final File DATA = new File("src/test/resources/dss/sales.csv");

    @BeforeAll
    static void headless()
    {
        System.setProperty("java.awt.headless", "true");
    }

    static BufferedImage png(Graph g) throws Exception
    {
        g.setImageSize(new Dimension(500, 350));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        g.exportToPNG(out);
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }

    static int countColor(BufferedImage img, Color c)
    {
        int n = 0;
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) & 0xffffff) == (c.getRGB() & 0xffffff))
                    n++;
        return n;
    }

    /** A bar chart from the data source, with the first series' bars in their colour. */
    @Test
    void barChartDrawsTheSeriesOfTheDataSource() throws Exception
    {
        Graph g = DataViewHost.loadGraph(DATA, "BAR_VERT_CLUST");
        BufferedImage img = png(g);
        assertEquals(500, img.getWidth());
        Color first = g.getPFJ().getFillColor(g.getPFJ().getSeries(0));
        assertTrue(countColor(img, first) > 500, "bars of the first series drawn");
        assertEquals("East", g.getPFJ().getSeriesLabel(0));
    }

    /** Settings written to XML come back into a new graph. */
    @Test
    void settingsRoundTripThroughXml() throws Exception
    {
        Graph g = DataViewHost.loadGraph(DATA, "LINE_VERT_ABS");
        g.getTitle().setText("Sales by quarter");
        g.getTitle().setVisible(true);
        String xml = g.getXML(false);
        assertNotNull(xml);
        Graph copy = DataViewHost.loadGraph(DATA, "BAR_VERT_CLUST");
        assertTrue(copy.setXML(xml, 0));
        assertEquals(g.getGraphType(), copy.getGraphType());
        assertEquals("Sales by quarter", copy.getTitle().getText());
    }

    /** A style made from one graph's looks gives another graph the same looks. */
    @Test
    void styleCarriesLooksToAnotherGraph() throws Exception
    {
        Graph g = DataViewHost.loadGraph(DATA, "BAR_VERT_CLUST");
        g.getSeries().setColor(Color.orange, 0);
        g.getLegendArea().setVisible(false);
        CustomStyle style = new CustomStyle(g.getStyleXML(false));
        Graph copy = DataViewHost.loadGraph(DATA, "BAR_VERT_CLUST");
        copy.setStyle(style);
        assertEquals(Color.orange, copy.getSeries().getColor(0));
        assertFalse(copy.getLegendArea().isVisible());
    }

    /** A new style puts the view title back in its default font, at the size a new title has. */
    @Test
    void newStyleKeepsTheViewTitleReadable() throws Exception
    {
        Graph g = DataViewHost.loadGraph(DATA, "BAR_VERT_CLUST");
        int size = g.getDataviewTitle().getFont().getSize();
        g.getSeries().setColor(Color.orange, 0);
        g.setStyle(new CustomStyle(g.getStyleXML(false)));
        assertEquals(size, g.getDataviewTitle().getFont().getSize());
    }

    /** Selecting a pie feeler of one slice leaves the feeler's own identity as it was. */
    @Test
    void selectingAPieFeelerKeepsItsIdentity() throws Exception
    {
        Graph g = DataViewHost.loadGraph(DATA, "PIE");
        final int[] ids = new int[4];
        new PieFeeler(g)
        {
            {
                ids[0] = m_identObj.getSeriesID();
                ids[1] = m_identObj.getGroupID();
                selectObject(1, 2);
                ids[2] = m_identObj.getSeriesID();
                ids[3] = m_identObj.getGroupID();
            }
        };
        assertEquals(ids[0], ids[2]);
        assertEquals(ids[1], ids[3]);
    }

    /** The SVG export is an SVG document with a shape for each bar. */
    @Test
    void svgExportHoldsTheBars() throws Exception
    {
        Graph g = DataViewHost.loadGraph(DATA, "BAR_VERT_CLUST");
        g.setImageSize(new Dimension(500, 350));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        g.exportToSVG(out, 0, "UTF-8");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("svg", doc.getDocumentElement().getTagName());
        assertTrue(doc.getElementsByTagName("rect").getLength() >= 12, "12 bars");
        assertTrue(new String(out.toByteArray(), StandardCharsets.UTF_8).contains("Q3"));
    }

    /** A missing value leaves its bar out; the other series' bars are still drawn. */
    @Test
    void missingValueLeavesItsBarOut() throws Exception
    {
        Graph g = new Graph();
        g.setGraphType(Graph.BAR_VERT_CLUST);
        g.setGridData(new Object[] {"A", "B"}, new Object[] {"S1", "S2"},
                      new Object[][] {{Double.valueOf(5), null}, {Double.valueOf(7), Double.valueOf(3)}});
        BufferedImage img = png(g);
        Color second = g.getPFJ().getFillColor(g.getPFJ().getSeries(1));
        assertTrue(countColor(img, second) > 100, "the second series keeps its bar at B");
    }
}
