/*
 * Writes the client script that submits the enclosing form for each page-button event of a message
 * box. The MsgBox comes from the node's attribute, or is a new one set to the request locale when
 * that attribute is null. The parent form name is resolved first, and rendering stops whenever
 * CaboUtils.renderParentFormNull returns true. One submit-form script is built per event, the
 * scripts are joined, and all of them are emitted through a single ScriptBean.
 */
package oracle.dss.thin.laf.browser.util;

import java.io.IOException;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.util.MsgBox;
import oracle.dss.thin.beans.util.MsgBoxBean;

/**
 * MsgBoxRenderer class 
 *    o Rendering related methods for MsgBox Object
 */

public class MsgBoxRenderer
  implements Renderer
{

  public MsgBoxRenderer()
  {
  }
  
  public void render(RenderingContext context, UINode node)
                    throws IOException
  {
    MsgBox mb = (MsgBox)node.getAttributeValue(context, MsgBoxBean.MSGBOX_ATTR);
    if (mb == null)
    {
      mb = new MsgBox();
      mb.setLocale(context.getLocaleContext().getLocale());
    }

    String parentFormName = CaboUtils.getParentFormName(context, node);
    if (CaboUtils.renderParentFormNull(context, node, parentFormName, mb))
      return;
    CaboUtils.getURLEncoder(context);

    //Render the submit scripts for the page button events
    String origin = mb.getEventOrigin();
    String events[] = mb.getPageButtonEvents();
    if (events != null && events.length > 0)
    {
      String eventScript = new String();

      for (int i = 0; i < events.length; i++)
      {
        // The event origin fills both origin arguments, while the target is looked up for each
        // event, so each button can submit to its own target.
        eventScript = eventScript +
                      CaboUtils.getViewToolSubmitFormScript(context,
                                                            parentFormName,
                                                            mb.getEventSource(),
                                                            origin,
                                                            origin,
                                                            events[i],
                                                            null,
                                                            mb.getEventTarget(events[i]));
      }
      // This point is reached only with at least one event, so no empty script element is ever
      // written.
      ScriptBean scriptBean = new ScriptBean();
      scriptBean.setText(eventScript);
      scriptBean.render(context);
    }
    
  }
  

}
