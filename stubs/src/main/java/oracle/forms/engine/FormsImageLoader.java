// Stands in for oracle.forms.engine.FormsImageLoader, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

import java.applet.Applet;
import java.awt.Image;
import java.net.URL;

/**
 * Loads the engine's images. Default images ("splash", "bgnd", "badimage", ...) are GIF resources
 * next to this class or, if absent there, under the applet's code base in "oracle/forms/icons/";
 * custom images are URLs relative to the document base.
 */
public class FormsImageLoader
{
  private static final FormsImageLoader sShared = new FormsImageLoader();

  private Applet mApplet;

  public static FormsImageLoader sharedInstance()
  {
    return sShared;
  }

  public Applet getApplet()
  {
    return mApplet;
  }

  public void setApplet(Applet applet)
  {
    mApplet = applet;
  }

  /** The named default image, or null when there is none. */
  public Image getDefaultImage(String name)
  {
    URL url = FormsImageLoader.class.getResource(name + ".gif");
    try
    {
      if (url == null && mApplet != null && mApplet.getCodeBase() != null)
        url = new URL(mApplet.getCodeBase(), "oracle/forms/icons/" + name + ".gif");
    }
    catch (java.net.MalformedURLException e)
    {
      return null;
    }
    return load(url);
  }

  /** The image at name, relative to the document base; null when it cannot be named. */
  public Image getCustomImage(String name)
  {
    try
    {
      URL base = (mApplet == null) ? null : mApplet.getDocumentBase();
      return load((base == null) ? new URL(name) : new URL(base, name));
    }
    catch (java.net.MalformedURLException e)
    {
      return null;
    }
  }

  private Image load(URL url)
  {
    if (url == null)
      return null;
    try
    {
      url.openStream().close();
    }
    catch (java.io.IOException e)
    {
      return null;
    }
    return java.awt.Toolkit.getDefaultToolkit().getImage(url);
  }
}
