package oracle.dss.graph.pfj;

/**
 * Supplies the text of the tooltip for the chart object under the mouse.
 */
public interface ToolTipCallBack
{
    /**
     * @param mouseState      the mouse and the object under it
     * @param userOrDeveloper the perspective's tooltip mode
     * @return the tooltip text, or null for the built-in one
     */
    String getDynamicToolTip(TDGMouseState mouseState, boolean userOrDeveloper);
}
