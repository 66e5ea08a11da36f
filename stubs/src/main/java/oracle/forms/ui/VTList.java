// Stands in for oracle.forms.ui.VTList, a class of the forms client runtime and its widget toolkit (outside code: the forms server hands
// it to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

public class VTList extends oracle.ewt.lwAWT.LWList
{
}
