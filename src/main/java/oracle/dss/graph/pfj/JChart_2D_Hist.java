package oracle.dss.graph.pfj;

/**
 * Histograms: bar charts whose bars show the groups' values as counts side by side; drawn as
 * bar charts, each bar filling its ordinal slot.
 */
public class JChart_2D_Hist extends JChart_2D_BLA
{
    public JChart_2D_Hist()
    {
        super();
    }
}
