// Stands in for oracle.forms.handler.EndSubmenu, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

public class EndSubmenu
{
  /** The mark that closes the submenu opened by the last item with a submenu, in a menu's item list. */
  public EndSubmenu()
  {
  }
}
