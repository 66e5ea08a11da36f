/*
 * Loads images relative to the applet's code base and reads applet parameters, so other code needs
 * only this one object holding the applet. Both image methods swap in a placeholder image when
 * loading fails, so callers never get back an image that failed to load.
 */
package oracle.apps.wip.util;

import java.applet.Applet;
import java.awt.Image;

import oracle.ewt.graphics.ImageUtils;

public class
  AppletContextSupplier
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: AppletContextSupplier.java 120.0 2005/05/25 07:34:23 appldev noship $";
// </constants>


// <variables>
  private Applet applet;
// </variables>


// <constructors>
  public AppletContextSupplier(Applet applet) {
    this.applet = applet;
  }
// </constructors>



// <public methods>

  public Image _getImage (String imageName) {

    // The name is joined under the fixed media folder below the code base, e.g. "x.gif" becomes
    // oracle/apps/media/x.gif.
    Image result = applet.getImage (applet.getCodeBase (),
        "oracle/apps/media/" + imageName);

    if (! ImageUtils.loadImage (result)) {
      result = ImageUtils.getNotLoadedImage ();
    }

    return result;
  }

  /**
   * Same as the one-argument form, but the caller picks the folder; one slash is added between
   * path and name.
   */
  public Image _getImage (String imageName, String path) {

    Image result = applet.getImage (applet.getCodeBase (),
        path + "/" + imageName);

    if (! ImageUtils.loadImage (result)) {
      result = ImageUtils.getNotLoadedImage ();
    }

    return result;
  }

  public String _getParameter(String name) {
    return applet.getParameter(name);
  }

// </public methods>


// <inner classes>
// </inner classes>

}
