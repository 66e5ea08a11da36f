/*
 * Runs as an applet that hosts one or more Runform clients on a shared MDI desktop. start() calls
 * initDesktop(), which reads the applet parameters for fonts, look and feel, colour scheme,
 * images, frame mode and timing, and builds the desktop and its frame. It then calls
 * createRunform() to add the first client to mClientList. destroyRunform() takes clients off the
 * list; when the last one goes, the running flag drops and the applet exits. When the applet sits
 * directly in a Frame, the first resize of that Frame enters dispatchEvents(), which pumps the
 * system event queue for as long as isRunning() stays true. destroy() shuts everything down, and
 * initLocals() resets the per-run state so a later start() can rebuild from scratch.
 */
package oracle.forms.engine;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.lwMenu.BaseMIContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.im.InputMethodManager;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.swing.JBufferedApplet;
import oracle.ewt.swing.JBufferedFrame;
import oracle.ewt.util.FocusUtils;
import oracle.forms.registry.MessageManager;
import oracle.forms.test.Test;
import oracle.forms.ui.FormDesktopContainer;
import oracle.forms.ui.FormMouseGrabProvider;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.forms.ui.mdi.MDIUtils;
import oracle.forms.ui.mdi.MDIWindowMenu;


/**
 * Besides being the applet, it listens to its own Window-menu items for actions, to the enclosing
 * viewer Frame for resizes, and to the hosting Frame for activation and closing.
 */
public class Main
  extends JBufferedApplet
  implements Test, ActionListener, ComponentListener, WindowListener
{
  // Protected vars
  protected Vector mClientList;
  /**
   * Applet parameter names passed to getParameter; getParameterInfo() describes the first four of
   * them with localized type names and descriptions.
   */
  protected static final String APP_ARG = "serverApp";
  protected static final String ARGS_ARG = "serverArgs";
  protected static final String PORT_ARG = "serverPort";
  protected static final String HOST_ARG = "serverHost";
  protected static final String PRINT_DETAILS = "printServerDetails";
  protected static final String SERVER_URL_ARG = "serverURL";
  protected static final String BROWSER_ARG = "clientBrowser";
  protected static final String DPI_ARG = "clientDPI";
  protected static final String MODE_ARG = "connectMode";
  protected static final String REGISTRY_PATH_ARG = "registryPath";
  protected static final String SEPARATE_FRAME = "separateFrame";
  protected static final String COLOR_SCHEME = "colorScheme";
  protected static final String LOOKANDFEEL = "lookAndFeel";
  protected static final String SPLASHSCREEN = "splashScreen";
  protected static final String LOGO = "logo";
  protected static final String BACKGROUND = "background";
  protected static final String WEBFORMS_TITLE = "webformsTitle";
  /**
   * Title used for the hosting Frame when the webformsTitle parameter is missing or empty.
   */
  protected static final String DEFAULT_TITLE = "Oracle Developer Forms Runtime - Web";
  protected static final String APP_UI_PREFS_COLORTABLE = "colorTable";
  protected static final String NETWORK_STATS = "networkStats";
  protected static final String LIST_TYPEAHEAD_DELAY = "listTypeAheadDelay";
  protected static final String DARK_LOOK = "darkLook";
  protected static final String HEARTBEAT = "heartBeat";
  protected static final String SERVER_USER_PARAMS = "serverUserParams";
  protected static final String DATETIME_LOCAL_TZ = "datetimeLocalTZ";
  protected static final String IMAGEBASE = "imageBase";
  protected static final String SCALEPRINTEDIMAGE = "scalePrintedImage";
  protected static final String MSG_LISTENER = "formsMessageListener";
  protected static final String MAP_FONTS = "mapFonts";
  protected static final String DISABLEMDISCROLLBARS = "disableMDIScrollbars";
  protected static final String CHRONOS_ENABLED = "EndUserMonitoringEnabled";
  protected static final String CHRONOS_URL = "EndUserMonitoringURL";
  public static final String DONTTRUNCATETABS = "dontTruncateTabs";
  public static final String LATENCY_CHECK = "latencyCheck";
  public static final String NLS_LANG = "nlsLang";
  public static final String ASYNC_EVENT_DELAY_ARG = "asyncEventDelay";
  public static final String CURSOR_BLINK_RATE = "cursorBlinkRate";
  public static final String JPS_PRINT = "JPSPrint";
  protected static final String INLINE_IME = "inlineIME";
  public static final String SCROLL_CONTROL = "scrollControl";
  public static final String VALIDATE_CLIPBOARD = "disableValidateClipboard";

  // Private for now
  private static final String EMPTY_STRING = "";
  /**
   * Horizontal and vertical step passed to MDIUtils.cascadeWindows when the Cascade menu command
   * fires.
   */
  private static final int CASCADE_DELTA_X = 20;
  private static final int CASCADE_DELTA_Y = 20;
  /**
   * Set by destroyRunform() after the last client shuts down without error; initLocals() checks it
   * to clear the MDI children once more and then resets it.
   */
  private boolean mErrorOccured = false;
  /**
   * Updated by windowActivated and windowDeactivated on mFrame and reported by
   * isParentWindowActive().
   */
  private boolean mParentWindowActive = true;
  
  
  /**
   * Static, so it is shared by every instance of this class in the same class loader; it keeps
   * initSplashscreen() from showing a second splash while one is up.
   */
  private static boolean sSplashScreenRunning = false;
  /**
   * True from the start of start() until initDesktop() fails or the last client is destroyed;
   * createRunform() and the dispatchEvents() loop both depend on it.
   */
  private boolean mDispatcherRunning = false;
  private DesktopContainer mDesktop;
  private MDIContainer mMDIContainer;
  /**
   * The Frame that holds the MDI container: either the nearest ancestor Frame of the applet or a
   * new JBufferedFrame in separate-frame mode.
   */
  private Frame mFrame;
  private FormMouseGrabProvider mMouseGrab;
  private boolean mShowNetStats;
  private boolean mSeparateFrame;
  private boolean mOracleLF;
  private boolean mDarkLook;
  private boolean mScalePrintedImage;
  private boolean mDisableMDIScrollbars;
  private boolean mDisableValidateClipboard;
  /**
   * Every menu item that has this object as an action listener, so that destroy() and
   * cleanupWindowMenu() can detach them again.
   */
  private Vector mActionEventSources = new Vector();
  private LWPopupMenu mWindowPopup;
  private MessageManager mMsgManager;
  private Locale mLocale;

  /**
   * Set only when init() finds a Frame among the applet's ancestors; when non-null it blocks
   * separate-frame mode, turns on correctSize(), and makes exitApplet() end the VM.
   */
  private Frame mAppletFrame;

  /**
   * Makes tryDispatching() enter the dispatch loop at most once until initLocals() clears it.
   */
  private boolean mAlreadyTriedDispatching;
  private String mProxyHost;
  private int mProxyPort;

  private String mJDKVersion;
  private String mJDKVendor;
  private String mOsVersion;
  private String mOsName;
  /**
   * Set only in separate-frame mode for some 1.5 version strings; the next windowDeactivated call
   * then brings the frame to the front instead of marking it inactive.
   */
  private static boolean firstTimeDeactivated = false;
  /**
   * Lazily filled Class caches used for the reflective lookups; each is resolved through
   * classForName() on first use.
   */
  static Class stringClass;
  static Class windowClass;
  static Class sunToolkitClass;

  /**
   * Reads the JDK and OS system properties once; if reading fails, the trace is printed, the
   * fields stay null, and the getters below return an empty string.
   */
  public Main()
  {
    mClientList = new Vector();
    try
    {
      mJDKVersion = System.getProperty("java.version");
      mJDKVendor = System.getProperty("java.vendor");
      mOsName = System.getProperty("os.name");
      mOsVersion = System.getProperty("os.version");
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  
  public void init()
  {
    // Looks for the Frame of an applet viewer among the ancestors. When one is found, its banner label is removed and
    // resize events are watched so that tryDispatching() can run. Any exception during this search
    // is ignored.
    super.init();       // leave
    try
    {
      Component component;     //  to find our AppletFrame
      for (component = this.getParent();
            component != null;
               component = component.getParent())
        if (component instanceof Frame)   // the applet viewer's window (sun.applet is gone from the JDK)
        {
          mAppletFrame = (Frame)component;
          removeBanner();
          // The first resize of the viewer Frame triggers componentResized(), which removes this
          // listener again and starts tryDispatching().
          mAppletFrame.addComponentListener(this);
          break;
        }
    }
    catch (Exception exception) { }
  }
  

  /**
   * correctSize() runs on every start. The isRunning() guard stops a second start from rebuilding
   * the desktop. The flag is raised before initDesktop() so that createRunform() passes its own
   * isRunning() check. If initDesktop() throws, the flag drops again and no client is created.
   */
  public final void start()
  {
    correctSize();
    if (!isRunning())
    {
      mDispatcherRunning = true;
      try
      {
        initDesktop();
      }
      catch (Exception exception)
      {
        System.out.println("Following Exception occured: " + exception);
        exception.printStackTrace(System.out);
        mDispatcherRunning = false;
        return;
      } // catch all
    
      // The first client has no parent form.
      createRunform(null);
    }
  }

  public void stop()
  {
    super.stop();       // leave
  }

  /**
   * Synchronized with destroyRunform(), so clients are not removed concurrently while the list is
   * being drained.
   */
  public synchronized void destroy()
  {
    String javaVersion = System.getProperty("java.version");
    
    // On any version other than 1.1, each client's root window is first sent the closing message
    // by mdiClosing().
    if (javaVersion != null && !javaVersion.startsWith("1.1"))
      mdiClosing();
    
    // The loop ends because destroyRunform() removes each client from mClientList; clients are
    // destroyed newest first, and the last clean shutdown may already call exitApplet().
    while (mClientList.size() > 0)
    {
      Runform clientAt = (Runform)mClientList.lastElement();
      destroyRunform(clientAt);
    }

    if (mFrame != null)
      mFrame.removeWindowListener(this);

    if (mAppletFrame != null)
    {
      mAppletFrame.removeComponentListener(this);
      mAppletFrame = null;
    }

    // Detaches this listener from every menu item recorded by the menu factories, then forgets
    // them.
    for (int i = 0; i < this.mActionEventSources.size(); i++)
    {
      LWMenuItem mi = (LWMenuItem)this.mActionEventSources.elementAt(i);
      mi.removeActionListener(this);
    }
    this.mActionEventSources.removeAllElements();
    
    super.destroy();

    // Clears the shared image loader's applet only when it still points here, so a registration
    // made by another instance is left alone.
    if (FormsImageLoader.sharedInstance().getApplet() == this)
      FormsImageLoader.sharedInstance().setApplet(null);

    // Resets all per-run flags and references so that a later start() builds a fresh desktop.
    initLocals();
  }

  /**
   * Does nothing unless the dispatcher is running; origForm becomes the new client's parent, and
   * the client is added to the list before startRunform() so that destroy() and mdiClosing() can
   * see it.
   */
  protected void createRunform(Runform origForm)
  {
    if (isRunning())
    {
      Runform newClient = newRunform(this, origForm);
      mClientList.addElement(newClient);
      newClient.startRunform();
    }
  }

  /**
   * After the last client is removed, mDispatcherRunning goes false, which ends the
   * dispatchEvents() loop at its next check. Only when that client had no error are the desktop
   * and applet cleared and exitApplet() called.
   */
  protected synchronized void destroyRunform(Runform client)
  {
    client.shutdownRunform();

    // Do your best to ensure that the applet's running member 
    // variable is false.
    mClientList.removeElement(client);
    if (mClientList.size() == 0)
    {      
      mDispatcherRunning = false;
      if (!client.hasErrorOccured())
      {
        //! remove all MDI child windows after a clean shutdown
        getMDIContainer().removeAll();
        getMDIContainer().validate();
        this.removeAll();
        // Makes the initLocals() call in destroy() repeat the MDI clean-up and then reset this
        // flag.
        this.mErrorOccured = true;
        exitApplet();
      }
    }
  } // destroy Client

  public boolean isRunning()
  {
    return mDispatcherRunning;
  }

  public String getAppletInfo()
  {
    return "Web Developer, Forms Java Client " + oracle.forms.engine.Version.getString() +
      "\nCopyright (c) 1998, 2005, Oracle.  All rights reserved.";
  } // getAppletInfo

  /**
   * mMsgManager and mLocale are set only in initDesktop(), so this method relies on start() having
   * run first.
   */
  public String[][] getParameterInfo()
  {
    String stringTn = mMsgManager.getMessage("STRING", mLocale);
    String integerTn = mMsgManager.getMessage("INTEGER", mLocale);
    String pi[][] =
        {
        {HOST_ARG, stringTn, mMsgManager.getMessage("SRVHOST", mLocale)},
        {PORT_ARG, integerTn, mMsgManager.getMessage("SRVPORT", mLocale)},
        {APP_ARG, stringTn, mMsgManager.getMessage("SRVAPP", mLocale)},
        {ARGS_ARG, stringTn, mMsgManager.getMessage("SRVARGS", mLocale)}
    };
    return pi;
  } //  getParameterInfo

  /**
   * These getters return the value cached by the constructor, or an empty string when the property
   * could not be read.
   */
  public String getJDKVersion()
  {
    if (mJDKVersion != null)
      return mJDKVersion;

    return EMPTY_STRING;
  } // getJDKVersion

  public String getJDKVendor()
  {
    if (mJDKVendor != null)
      return mJDKVendor;
    return EMPTY_STRING;
  } // getJDKVendor

  public String getOsName()
  {
    if (mOsName != null)
      return mOsName;
    return EMPTY_STRING;
  } // getOsName

  public String getOsVersion()
  {
    if (mOsVersion != null)
      return mOsVersion;
    return EMPTY_STRING;
  } // getOSVersion

  public void listProperties(PrintStream ps, String ls)
  {
  } // listProperties

  public java.awt.Frame getFrame()
  {
    return mFrame;
  }

  public DesktopContainer getDesktop()
  {
    return mDesktop;
  }

  public MDIContainer getMDIContainer()
  {
    return mMDIContainer;
  }

  public FormMouseGrabProvider getCursorGrabProvider()
  {
    return mMouseGrab;
  }

  /**
   * Registers this applet with the shared image loader again if another one, or none, is
   * registered, so that images resolve against this applet before the lookup is delegated.
   */
  public Image getDefaultImage(String name)
  {
    if (FormsImageLoader.sharedInstance().getApplet() != this)
    {
      FormsImageLoader.sharedInstance().setApplet(this);
    }

    return FormsImageLoader.sharedInstance().getDefaultImage(name);

  }

  public Image getCustomImage(String name)
  {
    if (FormsImageLoader.sharedInstance().getApplet() != this)
    {
      FormsImageLoader.sharedInstance().setApplet(this);
    }

    return FormsImageLoader.sharedInstance().getCustomImage(name);
  }

  /**
   * System menu colours are applied only when hasOracleLF() is false; the bar's only entry is a
   * freshly built Window menu.
   */
  public LWMenuBar createDefaultMenuBar()
  {
    LWMenuBar menuBar = new LWMenuBar();
    if (!hasOracleLF())
    {
      menuBar.setForeground(SystemColor.menuText);
      menuBar.setBackground(SystemColor.menu);
    }
    menuBar.add(getWindowMenu());
    return menuBar;
  }

  /**
   * Each call creates a new item, attaches this listener and records the item for later removal.
   * The mnemonic is the first character of the localized key message, so an empty message would
   * throw StringIndexOutOfBoundsException.
   */
  public LWMenuItem getCascadeMenuItem()
  {
    LWMenuItem cascadeMI;
    cascadeMI = new LWMenuItem(mMsgManager.getMessage("MENUCASCADE", mLocale));
    cascadeMI.addActionListener(this);
    cascadeMI.setActionCommand("CASCADE");
    mActionEventSources.addElement(cascadeMI);
    cascadeMI.setMnemonicChar(
      mMsgManager.getMessage("MENUCASCADEKEY", mLocale).charAt(0));
    return cascadeMI;
  }

  /**
   * Same pattern as the cascade item, with the TILEH command that actionPerformed() maps to
   * horizontal tiling.
   */
  public LWMenuItem getTileHMenuItem()
  {
    LWMenuItem tileHMI;
    tileHMI = new LWMenuItem(mMsgManager.getMessage("MENUTILEH", mLocale));
    tileHMI.addActionListener(this);
    tileHMI.setActionCommand("TILEH");
    mActionEventSources.addElement(tileHMI);
    tileHMI.setMnemonicChar(mMsgManager.getMessage("MENUTILEHKEY", mLocale).charAt(0));
    return tileHMI;
  }

  /**
   * Same pattern again with the TILEV command; actionPerformed() also sends any other unknown
   * command to vertical tiling.
   */
  public LWMenuItem getTileVMenuItem()
  {
    LWMenuItem tileVMI;
    tileVMI = new LWMenuItem(mMsgManager.getMessage("MENUTILEV", mLocale));
    tileVMI.addActionListener(this);
    tileVMI.setActionCommand("TILEV");
    mActionEventSources.addElement(tileVMI);
    tileVMI.setMnemonicChar(mMsgManager.getMessage("MENUTILEVKEY", mLocale).charAt(0));
    return tileVMI;
  }

  /**
   * Builds a new popup on every call and overwrites mWindowPopup. It holds cascade, tile
   * horizontally, tile vertically, a separator, then an MDIWindowMenu bound to the desktop and to
   * this popup.
   */
  public LWMenu getWindowMenu()
  {
    mWindowPopup = new LWPopupMenu();
    mWindowPopup.add(getCascadeMenuItem());
    mWindowPopup.add(getTileHMenuItem());
    mWindowPopup.add(getTileVMenuItem());
    mWindowPopup.add(new LWMenuSeparator());
    mWindowPopup.add(new MDIWindowMenu(mDesktop, mWindowPopup));

    LWMenu menu = new LWMenu(mMsgManager.getMessage("MENUWINDOW", mLocale), null);
    menu.setSubMenu(mWindowPopup);
    menu.setMnemonicChar(mMsgManager.getMessage("MENUWINDOWKEY", mLocale).charAt(0));
    return menu;
  }

  /**
   * Undoes getWindowMenu(): each MDIWindowMenu stops listening to the popup, each plain item loses
   * this listener and its entry in mActionEventSources, and then the popup is emptied. A popup
   * with no content is left as is.
   */
  public void cleanupWindowMenu(LWMenu menu)
  {
    LWPopupMenu pm = menu.getSubMenu();
    Container con = pm.getContent();
    if (con == null)
      return;
    int c = con.getComponentCount();
    for (int i = 0; i < c; i++)
    {
      Component comp = con.getComponent(i);
      if (comp instanceof MDIWindowMenu)
        pm.removePopupMenuListener((MDIWindowMenu)comp);
      else if (comp instanceof LWMenuItem)
      {
        LWMenuItem mi = (LWMenuItem)comp;
        mi.removeActionListener(this);
        mActionEventSources.remove(mi);
      }
    }
    pm.removeAll();
  }

  /**
   * Events from sources other than LWMenuItem, and items with no action command, are ignored.
   */
  public void actionPerformed(ActionEvent ae)
  {
    if (!(ae.getSource() instanceof LWMenuItem))
      return;

    String actionCommand = ((LWMenuItem)ae.getSource()).getActionCommand();

    if (actionCommand == null)
      return;

    if (actionCommand.equals("CASCADE"))
    {
      MDIUtils.cascadeWindows(mDesktop, CASCADE_DELTA_X, CASCADE_DELTA_Y);
    }
    else if (actionCommand.equals("TILEH"))
    {
      MDIUtils.tileWindowsHorizontally(mDesktop);
    }
    else
    {
      MDIUtils.tileWindowsVertically(mDesktop);
    }
  }

  // Determines whether or not to show the client's localized network
  // traffic information.
  public boolean isNetStatsVisible()
  {
    return mShowNetStats;
  }

  public boolean useSeparateFrame()
  {
    return mSeparateFrame;
  }

  /**
   * A missing or empty parameter gives the default image, or null when defaultName is null. The
   * value "no" in any case gives null. Any other value is loaded as a custom image. For example,
   * background=no makes setupBackgroundImage() use a NullPainter.
   */
  public Image getParamImage(String paramName, String defaultName)
  {
    String imageParam;
    Image image = null;

    imageParam = this.getParameter(paramName);
    if (imageParam == null || (imageParam.equals(EMPTY_STRING)))
    {
      if (defaultName != null)
        image = getDefaultImage(defaultName);
    }
    else if (!imageParam.equalsIgnoreCase("no"))
      image = getCustomImage(imageParam);

    return image;
  }

  public boolean isClipboardValidationDisabled()
  {
    return mDisableValidateClipboard;
  }

  public final boolean hasDarkLook()
  {
    return mDarkLook;
  }

  public final boolean getScalePrintedImage()
  {
    return mScalePrintedImage;
  }

  public final boolean hasOracleLF()
  {
    return mOracleLF;
  }

  /**
   * Clears the static flag after closing the splash, so that a later initSplashscreen() can show
   * it again.
   */
  public void exitSplashscreen()
  {
    if (sSplashScreenRunning)
    {
      Splashscreen.exitSplashscreen();
      sSplashScreenRunning = false;
    }
  }
  
  /**
   * Called at the start of initDesktop() and at the end of destroy(). mScalePrintedImage is reset
   * to true while the other boolean options are reset to false.
   */
  private void initLocals()
  {
    if (mErrorOccured)
    {
      //! remove all MDI child windows so the next start works correctly
      getMDIContainer().removeAll();
      getMDIContainer().validate();
      this.removeAll();
      mErrorOccured = false;
    }
    if (mWindowPopup != null)
        mWindowPopup.removeAll();
    mOracleLF = false;
    mShowNetStats = false;
    mSeparateFrame = false;
    mDarkLook = false;
    mScalePrintedImage = true;
    mAlreadyTriedDispatching = false;
    mProxyHost = null;
    mProxyPort = 0;
    mWindowPopup = null;
    mMouseGrab = null;
    mDesktop = null;
    mMDIContainer = null;
    mDisableMDIScrollbars = false;
    mDisableValidateClipboard = false;
  }
  
  private void initDesktop() throws Exception
  {
    // Only the first three characters are parsed, for example "1.8.0_291" gives 1.8 and "11.0.2"
    // gives 11.0; a version string shorter than three characters throws, and start() then gives
    // up.
    Double jdkVersion = new Double(getJDKVersion().substring(0, 3));

    // The font methods are found and called by reflection; if any is missing or fails, the trace
    // is printed and the default font settings stay.
    if (jdkVersion >= 1.5)
    {
      try
      {
        Class sunClass = Class.forName("sun.java2d.SunGraphicsEnvironment");
        GraphicsEnvironment geObject = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Class geClass = geObject.getClass();
    
        Method jaFontMethod = sunClass.getMethod("useAlternateFontforJALocales", null);
        Method localeFontsMethod = geClass.getMethod("preferLocaleFonts", null);
        Method proportionalFontsMethod = geClass.getMethod("preferProportionalFonts", null);
        
        jaFontMethod.invoke(null, null);
        localeFontsMethod.invoke(geObject, null);
        proportionalFontsMethod.invoke(geObject, null);
      }
      catch(Exception e)
      {
        // report and continue with the default font settings
        e.printStackTrace(System.out);
      }
    }
    else if (jdkVersion.doubleValue() == 1.4 && FocusUtils.areNewFocusAPIsAvailable())
    {
      // Invoke SunGraphicsEnvironment.setFallbackFont("Albany WT J")
      try
      {
        Class sunClass = Class.forName("sun.java2d.SunGraphicsEnvironment");
        Method method = sunClass.getMethod("setFallbackFont",
                                           new Class[]
                                             {stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass});
        method.invoke(null, new Object[]{new String("Albany WT J")});
      }
      catch(Exception e)
      {
        // report and continue with the default font settings
        e.printStackTrace(System.out);
      }

      // Invoke SunGraphicsEnvironment.preferLocaleSpecificFonts()
      try
      {
        Class sunClass = Class.forName("sun.java2d.SunGraphicsEnvironment");
        Method method = sunClass.getMethod("preferLocaleSpecificFonts", null);
        method.invoke(null, null);
      }
      catch(Exception e)
      {
        // report and continue with the default font settings
        e.printStackTrace(System.out);
      }
    }
    
    //Get the InlineIME set in the applet's parameters.
    //If the parameter is null or the value is not false, the InlineIME setting is not
    //disabled and we just continue on as normal.
    String inlineIME = getParameter(INLINE_IME);
    // Only the exact word false, in any case, turns inline input off; a missing value or any other
    // value leaves the default.
    if(inlineIME != null && inlineIME.equalsIgnoreCase("false"))
      InputMethodManager.setInlineIMEEnabled(false);
    
    // State is reset before any parameter is read, so values from an earlier run cannot leak in;
    // mLocale and mMsgManager must exist before the menus are built.
    initLocals();
    mLocale = Locale.getDefault();
    mMsgManager = new MessageManager("oracle.forms.engine.RunformBundle");


    // Locate Dark Look parameter
    String darkLook = getParameter(DARK_LOOK);
    if (darkLook != null && darkLook.equalsIgnoreCase("true"))
      mDarkLook = true;

    String sVendor = "unknown";
    //determine the VM vendor
    try
    {
      sVendor = System.getProperty("java.vendor");
    }
    catch (Exception e)
    {
    }


    //determine if printed popups should be scaled to the actual size of the window.
    //scaling is only turned off if the parameter is false and the VM is from Microsoft.
    String scalePrintedImage = getParameter(SCALEPRINTEDIMAGE);
    // Scaling is turned off only when the parameter is false and the vendor string starts with the
    // fixed prefix; every other combination keeps it on.
    if (scalePrintedImage != null && scalePrintedImage.equalsIgnoreCase("false") &&
                                                            sVendor.toUpperCase().startsWith("MICROSOFT"))
        mScalePrintedImage = false;
    else // default true
        mScalePrintedImage = true;

    // Determine look & feel.
    boolean oracleFlag = false;
    String lookAndFeel = getParameter(LOOKANDFEEL);
    // A missing or empty value means Generic. Only Generic and Oracle, in any case, are accepted;
    // anything else posts a status message and throws, which start() catches and then gives up.
    if (lookAndFeel == null || lookAndFeel.equals(EMPTY_STRING))
    {
      lookAndFeel = "Generic";
    }

    String lafName;
    if (lookAndFeel.equalsIgnoreCase("Generic"))
    {
      lafName = "Generic";
    }
    else if (lookAndFeel.equalsIgnoreCase("Oracle"))
    {
      lafName = "Oracle";
      oracleFlag = true;
      mOracleLF = true;
    }
    else
    {
      String message = "Illegal argument for lookAndFeel " + "applet parameter";
      showStatus(message);
      throw new IllegalArgumentException(message);
    }

    // Install the look and feel.
    try
    {
      UIManager.setLookAndFeelByName(lafName);
    }
    catch (Exception e)
    {
      throw e;
    }


    //the base look and feel is initialized.
    //let's check the color scheme.
    //if an illegal one is entered, an exception is thrown.
    String colorScheme = getParameter(COLOR_SCHEME);
    boolean found = false;
    // The colorScheme parameter is checked only when hasOracleLF() applies and the value is
    // non-empty. The name must be in the fixed list and also among the installed look and feel's
    // schemes, matched ignoring case; otherwise start is aborted with an exception.
    if (oracleFlag)
    {
      if (colorScheme != null && !colorScheme.equals(EMPTY_STRING))
      {
        if (colorScheme.equalsIgnoreCase("Teal") ||
            colorScheme.equalsIgnoreCase("Titanium") ||
            colorScheme.equalsIgnoreCase("Red") ||
            colorScheme.equalsIgnoreCase("Khaki") ||
            colorScheme.equalsIgnoreCase("Blue") ||
            colorScheme.equalsIgnoreCase("Olive") ||
            colorScheme.equalsIgnoreCase("Purple") ||
            colorScheme.equalsIgnoreCase("BLAF") ||
            colorScheme.equalsIgnoreCase("Swan"))

        {
          LookAndFeel lookAndFeelA = UIManager.getLookAndFeel();
          ColorScheme[] lafColorScheme = lookAndFeelA.getColorSchemes();
          for (int i = 0; i < lafColorScheme.length; i++)
          {
            if (lafColorScheme[i].getName().equalsIgnoreCase(colorScheme))
            {
              lookAndFeelA.setDefaultColorScheme(lafColorScheme[i]);
              found = true;
              break;
            }
          }
        }
        if (!found)
        {
          String msg = "Illegal argument for colorScheme" + " applet parameter";
          showStatus(msg);
          throw new IllegalArgumentException(msg);
        }
      }
    }

    // Register this applet with the image loader.
    FormsImageLoader.sharedInstance().setApplet(this);

    // init splash
    initSplashscreen();

    // We're officially ready to display ourselves now.
    if(!getJDKVersion().startsWith("1.1") && !this.isVisible())
    {
        this.setVisible(true);
    }

    // Initialize the desktop.
    mDesktop = new FormDesktopContainer();
    // getLogo() depends on mOracleLF, so the look and feel must be decided before this line.
    mMDIContainer = new MDIContainer(mDesktop, getLogo());

    Component frame;
    String parameter;

    // Only true, in any case, applies the scroll-box display policies below.
    String scrollBars = getParameter(DISABLEMDISCROLLBARS);
    if (scrollBars != null && scrollBars.equalsIgnoreCase("true"))
      mDisableMDIScrollbars = true;
    if (mDisableMDIScrollbars)
    {
        mMDIContainer.getMDIScrollBox().setHDisplayPolicy(2);
        mMDIContainer.getMDIScrollBox().setVDisplayPolicy(2);
    }

    // The desktop colour comes from the look and feel installed above, so this step must follow
    // setLookAndFeelByName.
    this.setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DESKTOP));
    mMDIContainer.setDefaultHorizontalToolBar(null);
    mMDIContainer.setDefaultVerticalToolBar(null);
    mMDIContainer.setDefaultStatusBar(null);
    setupBackgroundImage(getDesktop());
    if (mMouseGrab == null)
    {
      mMouseGrab = new FormMouseGrabProvider();
    }

    String winTitle = getParameter(WEBFORMS_TITLE);
    if (winTitle == null || winTitle.equals(EMPTY_STRING))
      winTitle = DEFAULT_TITLE;

    // determine whether we should run in separate
    // frame or not
    parameter = getParameter(SEPARATE_FRAME);
    // A separate frame is used only when separateFrame is True, in any case, and the applet does
    // not already sit in a Frame; every other case embeds the MDI container in the applet.
    if (parameter == null || parameter.equals(EMPTY_STRING) || !parameter.equalsIgnoreCase("True") ||
        mAppletFrame != null)
    {

      if (getMouseGrabProvider() == null)
      {
        setMouseGrabProvider(mMouseGrab);
      }
      this.setLayout(new BorderLayout());
      this.add("Center", mMDIContainer);

      // Walks up from the container to its first Frame ancestor; the embedded mode requires one,
      // because mFrame is used right away.
      frame = mMDIContainer.getParent();
      while (frame != null)
      {
        if (frame instanceof Frame)
          break;
        frame = frame.getParent();
      }
      mFrame = (Frame)frame;
      mFrame.addWindowListener(this);
      mFrame.setMenuBar(null);
      mFrame.setTitle(winTitle);
    }
    else
    {
      // The new frame takes the applet's background, mouse-grab provider and bounds, and
      // mSeparateFrame is set so that windowClosing, setLocale and exitApplet act on it.
      JBufferedFrame jFrame = new JBufferedFrame();
      jFrame.setBackground(this.getBackground());
      if (jFrame.getMouseGrabProvider() == null)
        jFrame.setMouseGrabProvider(mMouseGrab);
      jFrame.setLayout(new BorderLayout());
      jFrame.add("Center", mMDIContainer);
      this.mSeparateFrame = true;

      String version = getJDKVersion();
      // For example "1.5.0_02" sets the flag while "1.5.0_03" does not, because it contains one of
      // the excluded substrings.
      if(version.indexOf("1.5") != -1 &&
         version.indexOf("0_01") == -1 &&
         version.indexOf("0_03") == -1 &&
         version.indexOf("0_04") == -1 &&
         version.indexOf("0_05") == -1 &&
         version.indexOf("0_06") == -1 &&
         version.indexOf("0_07") == -1)
      {
        firstTimeDeactivated = true;
      }
      jFrame.setBounds(this.getBounds());
      mFrame = jFrame;
      mFrame.setTitle(winTitle);
      mFrame.setVisible(true);
      mFrame.addWindowListener(this);
      mFrame.setSize(this.getSize());
      mFrame.setLocale(this.getLocale());
    }
    
    // Calls SunToolkit.setLWRequestStatus(mFrame, true) by reflection; any failure is printed and
    // setup goes on.
    if (FocusUtils.areNewFocusAPIsAvailable())
    {
      // Invoke SunToolkit.setLWRequestStatus(mFrame, true)
      try
      {
        Class[] classes = {windowClass == null ? (windowClass = classForName("java.awt.Window")) : windowClass,
                           boolean.class};
        Method method = (sunToolkitClass == null ? (sunToolkitClass = classForName("sun.awt.SunToolkit")) : sunToolkitClass).getMethod("setLWRequestStatus",
                                                                                                                                        classes);
        Object[] objects = {mFrame, new Boolean(true)};
        method.invoke(null, objects);
      }
      catch (Exception e)
      {
        e.printStackTrace(System.out);
      }
    }

    FocusUtils.setDefaultFocusTraversalPolicy(mFrame);

    // Any value at all, even an empty one, turns the network statistics on.
    if (this.getParameter(NETWORK_STATS) != null)
    {
      mShowNetStats = true;
    }

    // Give the focus to the separate frame, or to the applet itself.
    if (useSeparateFrame())
    {
      if( System.getProperty("os.name").indexOf( "Linux" ) != -1) {
        mFrame.toFront();
      } else
        mFrame.requestFocus();
    }
    else
      this.requestFocus();

    // Allow the cursor blink rate to be set via a parameter
    String blinkRate = this.getParameter(CURSOR_BLINK_RATE);
    // A value that is not a number is ignored; any parsed value, negative ones included, is passed
    // on.
    if (blinkRate != null)
    {
      try
      {
        LWTextComponent.setBlinkRate(Long.parseLong(blinkRate));
      }
      catch (NumberFormatException nfe)
      {
      }
    }

    // Allow the list typeahead delay to be set via a parameter
    String typeAheadDelay = this.getParameter(LIST_TYPEAHEAD_DELAY);
    // A value that is not a number is ignored, and a negative delay is also skipped.
    if (typeAheadDelay != null)
    {
      try
      {
        long delay = Long.parseLong(typeAheadDelay);
        if (delay >= 0)
          LWDataSourceChoice.setDefaultTypeAheadDelay(delay);
      }
      catch (NumberFormatException nfe)
      {
      }
    }

    // Calling equalsIgnoreCase on the literal also handles a missing parameter, which then leaves
    // validation enabled.
    if ("true".equalsIgnoreCase(getParameter(VALIDATE_CLIPBOARD)))
      mDisableValidateClipboard = true;
  }

  /**
   * The splash is shown only if the image resolves and ImageUtils.loadImage succeeds. Its point is
   * the screen centre, for example (640, 400) on a 1280x800 screen, or (200, 100) when no screen
   * size is available.
   */
  private void initSplashscreen()
  {
    // initialize the splash screen.
    // if the splash screen is already running, don't restart it.
    if (sSplashScreenRunning)
      return;

    Image splashImage = getParamImage(SPLASHSCREEN, "splash");
    if (splashImage != null && ImageUtils.loadImage(splashImage))
    {
      Dimension screenDimension = this.getToolkit().getScreenSize();
      Point location;
      if (screenDimension != null)
        location = new Point(screenDimension.width / 2, screenDimension.height / 2);
      else
        location = new Point(200, 100);
      Splashscreen.initSplashscreen(splashImage, location);
      sSplashScreenRunning = true;
    }
  }

  /**
   * With an image, a FixedImagePainter fills the desktop, and prepareImage with -1 sizes starts
   * loading it at its own size; with none, a NullPainter paints nothing.
   */
  private void setupBackgroundImage(LWComponent comp)
  {
    // see if there's a background image specified
    Image backgroundImage = getParamImage(BACKGROUND, "bgnd");

    if (backgroundImage != null)
    {
      FixedImagePainter fip = new FixedImagePainter(backgroundImage);
      comp.setFill(fip);
      Toolkit kit = this.getToolkit();
      kit.prepareImage(backgroundImage, -1, -1, null);
    }
    else
    {
      comp.setFill(new NullPainter());
    }
  }

  /**
   * Dropping mWindowPopup and storing the locale means later menus and messages use the new
   * locale; a separate frame is given the locale as well.
   */
  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    mWindowPopup = null;
    mLocale = locale;
    if (useSeparateFrame() && mFrame != null)
      mFrame.setLocale(locale);
  }

  /**
   * The default logo exists only when hasOracleLF() is true; it is the light variant for the BLAF
   * and Swan schemes. Otherwise only a logo parameter naming a custom image gives a logo.
   */
  public Image getLogo()
  {
    // get custom scheme
    String schemeName = getParameter(COLOR_SCHEME);
    boolean customLightScheme = hasOracleLF() && schemeName != null &&
        (schemeName.equalsIgnoreCase("BLAF") ||
         schemeName.equalsIgnoreCase("Swan"));
    String defaultLogo = hasOracleLF()
        ?(customLightScheme?"oracle_logo_light":"oracle_logo")
        :null;
    return getParamImage(LOGO, defaultLogo);
  }

  /**
   * The listener removes itself, so only the first resize of the viewer Frame leads into
   * tryDispatching().
   */
  public void componentResized(ComponentEvent e)
  {
    if (mAppletFrame != null)
      mAppletFrame.removeComponentListener(this);
    tryDispatching();
  }

  public void componentMoved(ComponentEvent e)
  {
  }

  public void componentShown(ComponentEvent e)
  {
  }

  public void componentHidden(ComponentEvent e)
  {
  }

  /**
   * Enters dispatchEvents() only once per run. If the system event queue cannot be obtained, the
   * exception is swallowed and no loop starts.
   */
  public void tryDispatching()
  {
    if (!this.mAlreadyTriedDispatching)
    {
      this.mAlreadyTriedDispatching = true;
      EventQueue eventQueue = null;
      try
      {
        eventQueue = this.getToolkit().getSystemEventQueue();
      }
      catch (Exception e)
      {
      }
      if (eventQueue != null)
        this.dispatchEvents(eventQueue);
    }
  }

  /**
   * Pumps the system event queue on the calling thread until isRunning() is false at the top of an
   * iteration; the check is made only between events, because getNextEvent blocks. An interruption
   * ends the loop at once.
   */
  public void dispatchEvents(EventQueue eventQueue)
  {
    while (true)
    {
      if (isRunning())
      {
        try
        {
          AWTEvent evt = eventQueue.getNextEvent();
          Object source = evt.getSource();
          if (source == this.mAppletFrame)
          {
            // A window-closing event from the viewer Frame is turned into mdiClosing() and never
            // dispatched, so the clients decide whether to close.
            if (evt.getID() == WindowEvent.WINDOW_CLOSING)
            {
              this.mdiClosing();
              continue;
            }
          }

          boolean bDispatchExecuted = false;
          try
          {
            Class activeClass = null;
            Method activeMethod = null;

            // Determine whether we may step forward with trying to execute
            // AWTEvent.dispatch().
            // - Check method existence.
            activeMethod = evt.getClass().getMethod("dispatch", null);
            try
            {
              activeClass = Class.forName("java.awt.ActiveEvent");
            }
            catch (ClassNotFoundException e)
            {
              try
              {
                activeClass = Class.forName("java.awt.peer.ActiveEvent");
              }
              catch (ClassNotFoundException e2)
              {
                e2.printStackTrace(System.out);
              }
            }
            // dispatch() is called through the ActiveEvent interface; an event that does not
            // implement it makes invoke throw, which also leads to the fallback.
            if (activeMethod != null && activeClass != null)
            {
              // Execute.
              activeMethod = activeClass.getMethod("dispatch", null);

              activeMethod.invoke(evt, null);
              bDispatchExecuted = true;
            }
          }
          catch (Exception e)
          {
            // fall back to dispatching through the event source below
          }

          finally
          {
            // Events whose source is neither a Component nor a MenuComponent are dropped.
            if (!bDispatchExecuted)
            {
              if (source instanceof Component)
              {
                ((Component)source).dispatchEvent(evt);
              }
              else if (source instanceof MenuComponent)
              {
                ((MenuComponent)source).dispatchEvent(evt);
              }
            }
          }
        }
        catch (InterruptedException e)
        {
          return;
        }
      }
      else
        break;
    }
  }

  /**
   * Sends each client that has a root window a message with code 216 and Boolean.TRUE; clients
   * without a root window are skipped.
   */
  public void mdiClosing()
  {
    Enumeration enumeration = mClientList.elements();
    while (enumeration.hasMoreElements())
    {
      Runform theForm = (Runform)enumeration.nextElement();
      MessageHandler rootWind = theForm.getRootWindow();
      if (rootWind != null)
        theForm.onMessage(Message.newMessage(rootWind, 216, Boolean.TRUE), 0);
    }
  }

  /**
   * Only when the applet sits in a viewer Frame is it resized to fill its parent.
   */
  public void correctSize()
  {
    if (mAppletFrame != null)
    {
      Component par = this.getParent();
      if (par != null)
        this.setSize(par.getSize());
    }
  }

  public void windowOpened(WindowEvent e)
  {
  }

  /**
   * When no client runs, the frame is disposed; when clients run in a separate frame, they are
   * asked to close; an embedded frame is left alone here.
   */
  public void windowClosing(WindowEvent e)
  {
    if (!isRunning())
      mFrame.dispose();
    else if (useSeparateFrame())
    {
      mdiClosing();
    }
  }

  public void windowClosed(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
  }

  public void windowDeiconified(WindowEvent e)
  {
  }

  public void windowActivated(WindowEvent e)
  {
    mParentWindowActive = true;
  }

  /**
   * The one-time flag set in initDesktop() turns the first deactivation into a toFront call and
   * keeps mParentWindowActive unchanged.
   */
  public void windowDeactivated(WindowEvent e)
  {
    if (firstTimeDeactivated)
    {
      firstTimeDeactivated=false;
      getFrame().toFront();
      return;
    }
    mParentWindowActive = false;
  }


  public boolean isParentWindowActive()
  {
    return(mParentWindowActive);
  }

  ///////////////////////////
  // Protected Methods     //
  ///////////////////////////

  protected Runform newRunform(Main dispatcher, Runform parent)
  {
    // createRunform() creates every client through this factory, so a subclass can override it to
    // supply its own Runform.
    return new Runform(dispatcher, parent);
  } // newRunform

  /**
   * Only the first Label child of the viewer Frame is removed, and pack then lays the frame out
   * again.
   */
  protected void removeBanner()
  {
    // This routine removes the applet viewer label if it exists.

    Component compArray[] = mAppletFrame.getComponents();

    for (int i = 0; i < compArray.length; i++)
    {
      if (compArray[i] instanceof Label)
      {
        mAppletFrame.remove(compArray[i]);
        break; // Exit for loop
      }
    }
    mAppletFrame.pack();
  }

  /**
   * In a viewer Frame, the frame is emptied and the VM ends with status 0, and any exception from
   * that is swallowed. In separate-frame mode only the frame is disposed. An embedded applet
   * without a viewer Frame does nothing.
   */
  protected void exitApplet()
  {
    if (mAppletFrame != null)
    {
      try
      {
        mAppletFrame.removeAll();
        mAppletFrame.removeComponentListener(this);
        mAppletFrame = null;
        System.exit(0);
      }
      catch (Exception e)
      {
      }
    }
    else if (mSeparateFrame)
      mFrame.dispose();
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lazy Class caches
   * can be filled inside expressions.
   */
  static Class classForName(String string)
  {
      try
      {
          return Class.forName(string);
      }
      catch (ClassNotFoundException exception)
      {
          throw new NoClassDefFoundError(exception.getMessage());
      }
  }
}
