// Stands in for oracle.forms.handler.TabControl, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import oracle.ewt.tabPanel.TabPanel;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

/** The handler of a tab canvas: a tab panel whose pages are canvases. */
public class TabControl extends ComponentItem
{
  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    setComponent(new TabPanel());
    onUpdate(message);
  }
}
