package oracle.dss.dataView.gui;

/**
 * Marks a tool (font, wrap, 3D effect) that acts on the selected part of a view.
 */
public interface DataviewTool
{
}
