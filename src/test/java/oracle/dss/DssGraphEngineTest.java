package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.dss.gauge.MinMaxObj;
import oracle.dss.graph.DataFilterImpl;
import oracle.dss.graph.Graph;
import oracle.dss.graph.pfj.AxisSplits;
import oracle.dss.graph.pfj.AxisTemplate;
import oracle.dss.graph.pfj.CircularAxisObj;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.png.PNGEncoder;
import standin.dss.DataViewHost;

/** Rules the chart engine, the graph's data filter and the gauge rest on. */
class DssGraphEngineTest
{
    /** Scatter and stock graphs read their values through the measure arrays of their category. */
    @Test
    void graphTypesMapToMeasureCategories()
    {
        assertEquals(DataFilterImpl.SCATTER, DataFilterImpl.getGraphCategory(61));
        assertEquals(DataFilterImpl.BUBBLE_LABELS, DataFilterImpl.getGraphCategory(90));
        assertEquals(DataFilterImpl.OHLC, DataFilterImpl.getGraphCategory(70));
        assertEquals(DataFilterImpl.HLCV, DataFilterImpl.getGraphCategory(88));
        assertEquals(DataFilterImpl.CATEGORY_NONE, DataFilterImpl.getGraphCategory(17));
    }

    /** A split dual-Y chart gives Y1 the part below the split and Y2 the rest; others give each axis all. */
    @Test
    void splitDualYDividesTheValueAxis()
    {
        Perspective p = new Perspective();
        p.setGraphType(21);
        p.setDualAxisSplitPosition(40);
        AxisSplits splits = new AxisSplits(p);
        splits.calc();
        assertEquals(40, splits.getAxisSizes()[0]);
        assertEquals(40, splits.getAxisOffsets()[1]);
        assertEquals(60, splits.getAxisSizes()[1]);
        p.setGraphType(17);
        splits.calc();
        assertEquals(100, splits.getAxisSizes()[0]);
        assertEquals(0, splits.getAxisOffsets()[1]);
    }

    /** Filling missing data interpolates between the neighbours of a gap and marks the cell filled. */
    @Test
    void missingDataIsInterpolatedWhenAsked()
    {
        Perspective p = new Perspective();
        p.setGraphType(41);
        p.m_DataStorage.setDataMatrix(new Object[][] {{Double.valueOf(10), null, Double.valueOf(30)}});
        p.setFillMissingData(1);
        p.calcWithoutDrawing();
        assertTrue(p.m_DataStorage.isMissingDataFilledIn(0, 1));
        assertEquals(20.0, p.m_DataStorage.getDataAsDouble(0, 1), 1e-9);
        assertFalse(p.m_DataStorage.isMissingDataFilledIn(0, 0));
    }

    /** The gauge's scale covers zero, the metric and the thresholds in round steps. */
    @Test
    void gaugeScaleTakesRoundSteps()
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Metric", Double.valueOf(73));
        map.put("ThresholdValues", new double[] {40, 80});
        MinMaxObj scale = new MinMaxObj(map, new Rectangle(0, 0, 200, 100), 5);
        assertEquals(0.0, scale.getMin(), 1e-9);
        assertEquals(80.0, scale.getMax(), 1e-9);
        assertEquals(20.0, scale.getIncrement(), 1e-9);
        assertEquals(4, scale.getNumberOfSteps());
        assertTrue(new MinMaxObj(new HashMap<String, Object>(), null, 0).isNullMetric());
    }

    /** The gauge renders its dial into an image. */
    @Test
    void gaugeRendersIntoAnImage(@TempDir File dir) throws Exception
    {
        File out = new File(dir, "gauge.png");
        DataViewHost.writeGauge(73, new double[] {40, 80}, out);
        BufferedImage img = ImageIO.read(out);
        int painted = 0;
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) >>> 24) != 0)
                    painted++;
        assertTrue(painted > 2000, "dial painted");
    }

    /** The interpolating 3-D path (isometric view) draws the risers of a single series. */
    @Test
    void interpolatedThreeDBarsDrawASingleSeries() throws Exception
    {
        Graph g = new Graph();
        g.setGraphType(Graph.THREED_BAR);
        g.setGridData(new Object[] {"A", "B", "C"}, new Object[] {"S1"},
                      new Object[][] {{Double.valueOf(30)}, {Double.valueOf(10)}, {Double.valueOf(20)}});
        g.getPFJ().setCubeIsometricProjection(true);
        g.getPFJ().setCubeRiserInterpolation(1);
        BufferedImage img = DssGraphTest.png(g);
        int drawn = DssGraphTest.countColor(img, g.getPFJ().getFillColor(g.getPFJ().getSeries(0)));
        assertTrue(drawn > 2000, "risers drawn");
    }

    /** A radius axis with a single label gives it, and the title, the whole length of the axis. */
    @Test
    void radiusAxisLaysOutASingleLabel()
    {
        final Vector<Rectangle> rects = new Vector<Rectangle>();
        final Rectangle title = new Rectangle();
        new CircularAxisObj(new Perspective(), null, AxisTemplate.Y1_AXIS,
                            new oracle.dss.graph.pfj.MinMaxObj(0, 10), true, false, 0, 100, true)
        {
            {
                m_frameDimVC = new Dimension(8000, 8000);
                Vector<Double> relPos = new Vector<Double>();
                relPos.addElement(Double.valueOf(0.5));
                getLabelAndTitlePos(0, 1, rects, relPos, new Vector<Integer>(), title, false, 0, 0, 1, null);
            }
        };
        assertEquals(1, rects.size());
        assertEquals(4000, rects.get(0).width, "half the frame, the radius");
        assertEquals(4000, title.width);
    }

    /** The PNG encoder takes each row of a pixel source at the source's row stride. */
    @Test
    void pngEncoderReadsRowsAtTheSourceStride() throws Exception
    {
        final int w = 3, h = 2, scan = 5;
        int[] pixels = new int[scan * h];
        for (int x = 0; x < w; x++)
        {
            pixels[x] = Color.red.getRGB();
            pixels[scan + x] = Color.blue.getRGB();
        }
        final ImageProducer source = new MemoryImageSource(w, h, pixels, 0, scan);
        Image img = new Image()
        {
            public int getWidth(ImageObserver o) { return w; }
            public int getHeight(ImageObserver o) { return h; }
            public ImageProducer getSource() { return source; }
            public Graphics getGraphics() { throw new UnsupportedOperationException(); }
            public Object getProperty(String name, ImageObserver o) { return null; }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PNGEncoder(img, out).encode();
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(Color.red.getRGB(), back.getRGB(2, 0));
        assertEquals(Color.blue.getRGB(), back.getRGB(0, 1));
        assertEquals(Color.blue.getRGB(), back.getRGB(2, 1));
    }
}
