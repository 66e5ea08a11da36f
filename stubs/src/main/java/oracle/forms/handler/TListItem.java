// Stands in for oracle.forms.handler.TListItem, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

public class TListItem extends ComponentItem
{
}
