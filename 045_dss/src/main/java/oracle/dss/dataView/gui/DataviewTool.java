package oracle.dss.dataView.gui;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface DataviewTool
{
}
