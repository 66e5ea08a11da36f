package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import oracle.dss.graph.Graph;

import org.junit.jupiter.api.Test;

import standin.dss.DataViewHost;

/** A graph's title and subtitle are drawn in the room the layout gives them. */
class DssChartTitleTest
{
    @Test
    void exportShowsTheTitleAndSubtitle() throws Exception
    {
        Graph g = DataViewHost.loadGraph(new File(getClass().getResource("/dss/sales.csv").toURI()), "BAR_VERT_CLUST");
        g.getTitle().setText("Quarterly Sales");
        g.getTitle().setVisible(true);
        g.getSubtitle().setText("by region");
        g.getSubtitle().setVisible(true);
        g.setImageSize(new Dimension(500, 350));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        g.exportToSVG(out, 0, "UTF-8");
        String svg = new String(out.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(svg.contains(">Quarterly Sales<") && svg.contains(">by region<"), svg);
    }
}
