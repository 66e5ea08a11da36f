// Stands in for oracle.forms.engine.Splashscreen, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;

/** The image shown, centred on location, while the first form starts. */
public class Splashscreen
{
  private static Window sWindow;

  public static synchronized void initSplashscreen(final Image image, Point location)
  {
    if (sWindow != null || GraphicsEnvironment.isHeadless())
      return;
    sWindow = new Window(null)
    {
      public void paint(Graphics g)
      {
        g.drawImage(image, 0, 0, this);
      }
    };
    int w = Math.max(1, image.getWidth(null)), h = Math.max(1, image.getHeight(null));
    sWindow.setBounds(location.x - w / 2, location.y - h / 2, w, h);
    sWindow.setVisible(true);
  }

  public static synchronized void exitSplashscreen()
  {
    if (sWindow != null)
    {
      sWindow.dispose();
      sWindow = null;
    }
  }
}
