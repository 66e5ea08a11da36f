package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.test.LayoutLocalDataSource;
import standin.dss.DataViewHost;

/** The grid views in Swing: a crosstab of the data. */
class DssViewTest
{
    private static final File DATA = new File("src/test/resources/dss/sales.csv");

    @BeforeAll
    static void headless()
    {
        System.setProperty("java.awt.headless", "true");
    }

    /** A crosstab of the data lays out and paints its headers and cells. */
    @Test
    void crosstabPaintsItsCells() throws Exception
    {
        Crosstab crosstab = new Crosstab();
        crosstab.setDataSource(DataViewHost.loadData(DATA));
        BufferedImage img = paint(crosstab);
        int dark = 0;
        for (int y = 0; y < 80; y++)
            for (int x = 0; x < 400; x++)
                if ((img.getRGB(x, y) & 0xff) < 80)
                    dark++;
        assertTrue(dark > 100, "header and cell text drawn");
    }

    /** The paging control moved below the titles stays with them at the top of the view. */
    @Test
    void pagingControlMovesBelowTheShownTitles() throws Exception
    {
        Crosstab crosstab = new Crosstab();
        crosstab.setDataSource(new LayoutLocalDataSource());
        crosstab.getDataviewTitle().setText("Sales");
        Component title = (Component)crosstab.getDataviewTitle();
        crosstab.setPagingControlPosition(Dataview.PAGING_CONTROL_BELOW_TITLES);
        Component top = ((BorderLayout)crosstab.getLayout()).getLayoutComponent(BorderLayout.NORTH);
        assertSame(top, title.getParent());
        assertSame(top, crosstab.getPagingControl().getParent());
        crosstab.setSize(400, 200);
        layout(crosstab);
        assertTrue(title.getY() < crosstab.getPagingControl().getY(), "paging control below the title");
    }

    /** A new style of the crosstab's body paints its cells. */
    @Test
    void aNewBodyStylePaintsTheCells() throws Exception
    {
        Crosstab crosstab = new Crosstab();
        crosstab.setDataSource(DataViewHost.loadData(DATA));
        ViewStyle style = new ViewStyle();
        style.setBackground(Color.red);
        crosstab.getDatabody().setViewStyle(style);
        BufferedImage img = paint(crosstab);
        int red = 0;
        for (int y = 0; y < 80; y++)
            for (int x = 0; x < 400; x++)
                if (img.getRGB(x, y) == Color.red.getRGB())
                    red++;
        assertTrue(red > 1000, "cells painted red: " + red);
    }

    /** Lays the crosstab out in a 400 x 200 panel and paints it into an image. */
    private static BufferedImage paint(Crosstab crosstab)
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(crosstab);
        panel.setSize(400, 200);
        layout(panel);
        BufferedImage img = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        panel.paint(g);
        g.dispose();
        return img;
    }

    private static void layout(Container c)
    {
        c.doLayout();
        for (Component k : c.getComponents())
            if (k instanceof Container)
                layout((Container)k);
    }
}
