package oracle.dss.dataView.gui;

/**
 * The tool bar that holds the view tools.
 */
public class ToolBar
{
}
