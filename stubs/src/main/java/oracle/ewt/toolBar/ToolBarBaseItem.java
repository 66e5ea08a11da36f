// Stand-in for oracle.ewt.toolBar.ToolBarBaseItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import oracle.ewt.lwAWT.LWComponent;

/** The base of tool bar items. */
public abstract class ToolBarBaseItem extends LWComponent implements ToolBarItem
{
}
