package oracle.apps.ieu.client;

/** A plug-in of the work queue client: it gets the host callback, then is initialised for a resource. */
public interface UWQClientPluginIF
{
  public void setUWQCallbackObject(UWQClientIF callback);

  public void initPlugin(String resourceID);
}
