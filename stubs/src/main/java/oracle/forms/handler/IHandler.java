// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.handler;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import oracle.forms.api.IObject;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;

/** The runtime side of a bean: the properties the bean hands to the form. */
public interface IHandler extends AppletStub, IObject
{
  public boolean setProperty(ID id, Object value);

  public Object getProperty(ID id);

  /** The engine the handler works for; null outside a form. */
  default Runform getDispatcher()
  {
    return null;
  }

  default int getHandlerId()
  {
    return 0;
  }

  // AppletStub: a bean's applet context is the engine's applet; outside a form there is none.
  default boolean isActive()
  {
    return getDispatcher() != null && getDispatcher().getApplet() != null && getDispatcher().getApplet().isActive();
  }

  default URL getDocumentBase()
  {
    return (getDispatcher() == null || getDispatcher().getApplet() == null) ? null : getDispatcher().getApplet().getDocumentBase();
  }

  default URL getCodeBase()
  {
    return (getDispatcher() == null || getDispatcher().getApplet() == null) ? null : getDispatcher().getApplet().getCodeBase();
  }

  default String getParameter(String name)
  {
    return (getDispatcher() == null || getDispatcher().getApplet() == null) ? null : getDispatcher().getApplet().getParameter(name);
  }

  default AppletContext getAppletContext()
  {
    return (getDispatcher() == null || getDispatcher().getApplet() == null) ? null : getDispatcher().getApplet().getAppletContext();
  }

  default void appletResize(int width, int height)
  {
  }
}
