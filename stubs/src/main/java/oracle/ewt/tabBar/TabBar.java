// Stands in for oracle.ewt.tabBar.TabBar, a class of the forms client runtime and its widget toolkit (outside code: the forms server hands
// it to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.ewt.tabBar;

public class TabBar extends oracle.ewt.lwAWT.LWComponent
{
}
