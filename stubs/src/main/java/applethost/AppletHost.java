/* Stand-in for the browser / Java plug-in that hosts the program's applets (a host program, not rebuilt here). */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Runs an applet in a Frame as a page would: it hands the applet its parameters, document and
 * code base, loads images from URLs, and calls init and start.
 *
 * Start: AppletHost <applet class> <width> <height> <document base URL> [name=value ...]
 * (the code base is the document base unless a "codebase" parameter is given).
 */
public class AppletHost implements AppletStub, AppletContext
{
  private final Applet mApplet;
  private final Map mParams = new HashMap();
  private final URL mDocumentBase;
  private final URL mCodeBase;
  private boolean mActive;

  public AppletHost(Applet applet, URL documentBase, Map params) throws MalformedURLException
  {
    mApplet = applet;
    mDocumentBase = documentBase;
    if (params != null)
      mParams.putAll(params);
    String cb = (String) mParams.get("codebase");
    mCodeBase = (cb == null) ? documentBase : new URL(cb);
    applet.setStub(this);
  }

  /** Shows the applet in a Frame of the given size and starts it. */
  public Frame show(int width, int height)
  {
    Frame f = new Frame(mApplet.getClass().getName());
    f.add(mApplet);
    mApplet.setSize(width, height);
    // as in a page, the applet's preferred size is its width and height (a host that packs keeps it)
    mApplet.setPreferredSize(new java.awt.Dimension(width, height));
    f.setSize(width, height + 30);
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        mApplet.stop();
        mApplet.destroy();
        e.getWindow().dispose();
      }
    });
    // as in a page, the applet is displayable (in a shown window) before init
    f.setVisible(true);
    mApplet.init();
    mActive = true;
    mApplet.start();
    f.validate();
    return f;
  }

  // AppletStub
  public boolean isActive() { return mActive; }
  public URL getDocumentBase() { return mDocumentBase; }
  public URL getCodeBase() { return mCodeBase; }
  public String getParameter(String name) { return (String) mParams.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { mApplet.setSize(width, height); }

  // AppletContext
  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().createImage(url); }
  public Applet getApplet(String name) { return null; }
  public Enumeration getApplets() { return Collections.enumeration(Collections.singleton(mApplet)); }
  public void showDocument(URL url) { System.out.println("showDocument " + url); }
  public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " in " + target); }
  public void showStatus(String status) { System.out.println("status: " + status); }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator getStreamKeys() { return Collections.emptyIterator(); }

  public static void main(String[] args) throws Exception
  {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    Map params = new HashMap();
    for (int i = 4; i < args.length; i++)
    {
      int eq = args[i].indexOf('=');
      params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    new AppletHost(applet, new URL(args[3]), params)
      .show(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
  }
}
