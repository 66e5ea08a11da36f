package oracle.dss.dataView.gui;

/**
 * Marks a view tool whose tool bar button shows a rollover (hover) state.
 */
public interface DataviewToolbarRollover
{
}
