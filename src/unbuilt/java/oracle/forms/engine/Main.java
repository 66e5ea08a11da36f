/*
 * An applet that hosts Forms runtime clients (Runform objects) on an MDI desktop, shown either
 * inside the applet or in a separate JBufferedFrame. start() sizes the applet, sets the running
 * flag and calls initDesktop, which reads the applet parameters, sets the look and feel, splash
 * screen, desktop and frame, and then creates the first Runform. When init finds an enclosing
 * Frame, the first resize of that frame calls tryDispatching, which pumps the system EventQueue
 * itself until the running flag drops. Closing a window becomes mdiClosing, which messages each
 * client's root window. destroyRunform clears the running flag when the last client goes, and
 * destroy tears everything down and calls initLocals so a later start begins from defaults.
 */
package oracle.forms.engine;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.SystemColor;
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
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.painter.FixedImagePainter;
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
 * Acts as the menu action listener for the Window menu items, as the resize listener for the frame
 * found by init, and as the window listener for mFrame.
 */
public class Main extends JBufferedApplet  implements Test, ActionListener, ComponentListener, WindowListener {

  /**
   * Live Runform clients in creation order; createRunform appends, and destroyRunform removes.
   */
  protected Vector mClientList;
  /**
   * Applet parameter names looked up with getParameter; the first four are also reported by
   * getParameterInfo.
   */
  protected static final String APP_ARG  = "serverApp";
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
  protected static final String COLOR_SCHEME   = "colorScheme";
  protected static final String LOOKANDFEEL    = "lookAndFeel";
  protected static final String SPLASHSCREEN = "splashScreen";
  protected static final String LOGO        = "logo";
  protected static final String BACKGROUND  = "background";

  protected static final String WEBFORMS_TITLE = "webformsTitle";
  /**
   * Title given to mFrame when the webformsTitle parameter is missing or empty.
   */
  protected static final String DEFAULT_TITLE = "Oracle Developer Forms Runtime - Web";
  protected static final String APP_UI_PREFS_COLORTABLE = "colorTable";


  protected static final String NETWORK_STATS = "networkStats";

  protected static final String DARK_LOOK = "darkLook";
  protected static final String HEARTBEAT   = "heartBeat";
  protected static final String SERVER_USER_PARAMS = "serverUserParams";

  protected static final String DATETIME_LOCAL_TZ = "datetimeLocalTZ";

  protected static final String IMAGEBASE            = "imageBase";
  protected static final String SCALEPRINTEDIMAGE    = "scalePrintedImage";

  protected static final String CHRONOS_ENABLED = "chronosEnabled";
  protected static final String CHRONOS_URL     = "chronosURL";

  public static final String VALIDATE_CLIPBOARD = "disableValidateClipboard";
  public static final String DONTTRUNCATETABS = "dontTruncateTabs";
  public static final String LATENCY_CHECK = "latencyCheck";

  /**
   * NLS specific
   */
  public static final String NLS_LANG = "nlsLang";

  public static final String USE_MAX_FONT_SCALING = "useMaxFontScaling";

  public static final String CURSOR_BLINK_RATE = "cursorBlinkRate";

  private static final String EMPTY_STRING = "";
  /**
   * Pixel offsets passed to MDIUtils.cascadeWindows for the CASCADE menu command.
   */
  private static final int    CASCADE_DELTA_X = 20;
  private static final int    CASCADE_DELTA_Y = 20;

  /**
   * Static, so it is shared by every instance of this class in the same class loader; it stops a
   * second splash frame from opening while one is showing.
   */
  private static boolean sSplashScreenRunning = false;

  /**
   * Records the JVM and OS properties once. If reading them throws (for example a
   * SecurityException), the stack trace is printed, the fields stay null, and the getters return
   * the empty string instead.
   */
  public Main(){
    mClientList = new Vector();
    try{
      mJDKVersion = System.getProperty("java.version");
      mJDKVendor = System.getProperty("java.vendor");
      mOsName = System.getProperty("os.name");
      mOsVersion = System.getProperty("os.version");
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public void actionPerformed(ActionEvent aEvent){


    // Only LWMenuItem sources carry the action commands set by the menu builders below; any other
    // source is ignored.
    if(!(aEvent.getSource() instanceof LWMenuItem)){
      return;
    }
    String lCommand = ((LWMenuItem) aEvent.getSource()).getActionCommand();
    // A null command does nothing. CASCADE and TILEH are matched exactly, and any other non-null
    // command, TILEV included, tiles vertically.
    if(lCommand != null){
      if (lCommand.equals("CASCADE")){
        MDIUtils.cascadeWindows(mDesktop,CASCADE_DELTA_X,CASCADE_DELTA_Y);
      }else if (lCommand.equals("TILEH")){
        MDIUtils.tileWindowsHorizontally(mDesktop);
      }else{
        MDIUtils.tileWindowsVertically(mDesktop);
      }
    }
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the call can sit
   * inside the class-caching expressions in initDesktop without a checked exception.
   */
  static Class classForName(String classname) {
    try {
        return Class.forName(classname);
    } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public void componentHidden(ComponentEvent lEvent){}
  public void componentMoved(ComponentEvent lEvent){}
  /**
   * The listener is removed first so that this happens once per frame. tryDispatching then runs
   * the event loop inside this listener call, which returns only when the loop ends.
   */
  public void componentResized(ComponentEvent lEvent){
    if ( mAppletFrame != null)
        mAppletFrame.removeComponentListener(this);
    tryDispatching();
  }

  public void componentShown(ComponentEvent lEvent){}

  /**
   * This method is used to adjust the size of the applet on resize.
   * the euristic used is to match the enclosing frame size.
   *
   */
  public void correctSize(){
    // Only when init found an enclosing Frame; the applet is then resized to exactly its parent's
    // current size.
    if (mAppletFrame != null){
      Component lParent = this.getParent();
      if(lParent != null) this.setSize (lParent.getSize());
    }
  }

  public LWMenuBar createDefaultMenuBar(){
    LWMenuBar lMenuBar = new LWMenuBar();
    // With the Oracle look and feel the menu bar keeps the look and feel colors; otherwise it
    // takes the system menu colors.
    if(!this.hasOracleLF()){
      lMenuBar.setForeground(SystemColor.menuText);
      lMenuBar.setBackground(SystemColor.menu);
    }

    // Each call builds new menu items and registers this listener on them, and destroy later
    // unregisters them.
    lMenuBar.add(getWindowMenu());
    return lMenuBar;
  }

  /**
   * Crate the runform helper representing an instance of an applications.
   *
   */
  protected void createRunform(Runform aForm){
    // Does nothing unless start has set the running flag. start passes null here, and subclasses
    // can supply their own Runform type through newRunform.
    if(isRunning()){
      Runform lForm = newRunform(this, aForm);
      mClientList.addElement(lForm);
      lForm.startRunform();
    }
  }

  public synchronized void destroy(){
    String version = System.getProperty("java.version");
    // mdiClosing is skipped on JVMs whose version string starts with "1.1".
    if (version != null && !version.startsWith("1.1"))
      mdiClosing();

    // destroyRunform removes the element it is given, so the loop ends, taking clients from the
    // newest to the oldest. When the last one goes without an error, destroyRunform calls
    // exitApplet, and mAppletFrame is still set at that point.
    while(mClientList.size() > 0 ){
      destroyRunform((Runform)mClientList.lastElement());
    }
    if(mFrame != null) mFrame.removeWindowListener(this);
    if ( mAppletFrame != null) {
        mAppletFrame.removeComponentListener(this);
        mAppletFrame =  null;
    }
    // Unregisters this listener from every menu item that the Cascade and Tile builders created,
    // so discarded menus do not call back into a destroyed applet.
    for (int i=0;i<mActionEventSources.size();i++)
      ((LWMenuItem)mActionEventSources.elementAt(i)).removeActionListener(this);

    mActionEventSources.removeAllElements();

    super.destroy();
    // Clears the shared image loader's applet only if it is still this one, so a registration made
    // by another instance stays.
    if ( FormsImageLoader.sharedInstance().getApplet() == this )
        FormsImageLoader.sharedInstance().setApplet(null);

    // Resets the fields to their defaults. Because destroyRunform may have set mErrorOccured, this
    // can also empty the MDI container and the applet.
    initLocals();
  }

  protected synchronized  void destroyRunform(Runform aForm){
    aForm.shutdownRunform();
    mClientList.removeElement(aForm);
    // Removing the last client clears the running flag, so dispatchEvents leaves its loop after
    // the next event it takes.
    if(mClientList.size() == 0){
        mDispatcherRunning = false;
        // do not exit if an error has occurred in the runform
        if ( !aForm.hasErrorOccured() ) {
          // remove all the items from the mdi container prior to exiting
          getMDIContainer().removeAll();
          getMDIContainer().validate();
          
          this.removeAll();
          // Makes the next initLocals clear the MDI container and the applet again before it
          // resets the other fields.
          mErrorOccured = true;
          exitApplet();
        }
    }
  }

  /**
   * Start dispatching on EventQueue directly after initializing this applet.
   * This is where the application dispatch events to clients.
   * @param aQ The event queue to dispatch from.
   *
   */
  public void dispatchEvents(EventQueue aQ){
    // The flag is checked once per event. getNextEvent blocks, so after isRunning turns false the
    // loop ends only when one more event arrives.
    while(this.isRunning()){
      try{
        AWTEvent lEv = aQ.getNextEvent();
        Object lTarget = lEv.getSource();
        // A window-closing event on the applet's frame is not dispatched. It is turned into
        // mdiClosing, so the clients can react before anything closes.
        if(lTarget == mAppletFrame && lEv.getID() == WindowEvent.WINDOW_CLOSING){
          mdiClosing();
          continue;
        }
        // Start of ActiveEvent aware code
        boolean    lHandled = false;
        try{
          Class      lActiveEvClass = null;
          // Passing null means the no-argument dispatch. If the event class has no public dispatch
          // method, this throws, the exception is swallowed below, and the fallback in finally
          // handles the event.
          Method     lDispatchMethod = lEv.getClass().getMethod("dispatch",null);
          try{
            // Looks up the ActiveEvent interface first in java.awt, then in java.awt.peer. If
            // neither exists, the trace is printed and the event goes to the fallback.
            lActiveEvClass = Class.forName("java.awt.ActiveEvent");
          }catch (ClassNotFoundException lActiveEvClassNotFound){
            try{
              lActiveEvClass = Class.forName("java.awt.peer.ActiveEvent");
            }catch (ClassNotFoundException lActiveEvClassNotFound2){
              lActiveEvClassNotFound2.printStackTrace(System.out);
            }
          }

          // Invokes dispatch through the interface's method. For an event that does not implement
          // ActiveEvent, invoke throws IllegalArgumentException, which is caught, and lHandled
          // stays false.
          if(lDispatchMethod != null && lActiveEvClass != null){
            lDispatchMethod = lActiveEvClass.getMethod("dispatch", null);
            lDispatchMethod.invoke(lEv, null);
            lHandled = true;
          }
        }catch (Exception x) {
        }finally{
          // Events not run as ActiveEvents go to their source if it is a Component or a
          // MenuComponent; events from any other source are dropped.
          if(!lHandled){
            if(lTarget instanceof Component){
              ((Component)lTarget).dispatchEvent(lEv);
            }else if(lTarget instanceof MenuComponent){
              ((MenuComponent)lTarget).dispatchEvent(lEv);
            }
          }
        }
        // End of ActiveEvent aware code
      }catch(InterruptedException ex){
        // An interrupted wait on the queue ends dispatching for good; the running flag is left as
        // it is.
        return;
      }
    }
  }

  /**
   * When the applet sits in a found Frame, the frame is emptied and the whole VM exits. Any
   * exception from that, such as a SecurityException from System.exit, is ignored, and the method
   * returns either way.
   */
  protected void exitApplet(){
    if(mAppletFrame != null){
      try{
        mAppletFrame.removeAll();
        System.exit(0);
      }catch (Exception x) {
        // intentional
      }
      return;
    }
// If we have a separate frame we want to close it.
    if(mSeparateFrame){
          // With a separate frame only that frame is disposed. In the remaining case nothing is
          // closed here.
          mFrame.dispose();
      }

  }

    /**
     * Closes the splash screen if it is showing.
     */
    public void exitSplashscreen(){
        // The static flag makes this a no-op when no splash is showing, and it lets the next
        // initSplashscreen show one again.
        if(sSplashScreenRunning){
            Splashscreen.exitSplashscreen();
            sSplashScreenRunning = false;
        }
    }
    public String getAppletInfo(){
        return "Web Developer, Forms Java Client v6.0\n" +
            "Copyright (c) Oracle Corporation 1998.  All Rights Reserved.";
    }

    /**
     * Every menu item this applet listens to; destroy walks it to remove the listener and then
     * empties it.
     */
    private Vector mActionEventSources = new Vector();
    public LWMenuItem getCascadeMenuItem(){
        // Needs mMsgManager and mLocale, which initDesktop sets. The label and mnemonic come from
        // the RunformBundle messages for the current locale.
        LWMenuItem cascadeItem = new LWMenuItem(mMsgManager.getMessage("MENUCASCADE", mLocale));
        cascadeItem.addActionListener(this);
        cascadeItem.setActionCommand("CASCADE");
        mActionEventSources.addElement(cascadeItem);
        // The mnemonic is the first character of the key message, so that message must not be
        // empty or charAt(0) throws.
        cascadeItem.setMnemonicChar(mMsgManager.getMessage("MENUCASCADEKEY",mLocale).charAt(0));
        return cascadeItem;
    }

  public FormMouseGrabProvider getCursorGrabProvider() {
    return mMouseGrab;
  }

  public Image getCustomImage(String imgName) {

    // Points the shared loader at this applet before every load, because destroy or another
    // instance may have changed or cleared it.
    if ( FormsImageLoader.sharedInstance().getApplet() != this )
        FormsImageLoader.sharedInstance().setApplet(this);

    return FormsImageLoader.sharedInstance().getCustomImage(imgName);
  }

  public Image getDefaultImage(String defaultName) {

    if ( FormsImageLoader.sharedInstance().getApplet() != this )
        FormsImageLoader.sharedInstance().setApplet(this);

    return FormsImageLoader.sharedInstance().getDefaultImage(defaultName);
  }

  public DesktopContainer getDesktop(){
    return mDesktop;
  }

  public Frame getFrame(){
    return mFrame;
  }

  /**
   * Returns the empty string rather than null when the property could not be read in the
   * constructor.
   */
  public String getJDKVendor(){
    if(mJDKVendor != null)
    {
        return mJDKVendor;
    }else
    {
        return EMPTY_STRING;
    }
  }

  public String getJDKVersion(){
    if(mJDKVersion != null)
    {
        return mJDKVersion;
    }else
    {
        return EMPTY_STRING;
    }
  }

  public Image getLogo()
  {
    String colorScheme = getParameter(COLOR_SCHEME);
    // Example: Oracle look and feel with colorScheme "blaf" gives "oracle_logo_light", and with
    // "Teal" gives "oracle_logo". With the generic look and feel there is no default, so only an
    // explicit logo parameter shows a logo.
    boolean colorSchemeIsBLAF = (mOracleLF && colorScheme != null && colorScheme.equalsIgnoreCase("BLAF")) ? true : false;
    return getParamImage(LOGO, hasOracleLF() ?
                                        (colorSchemeIsBLAF?"oracle_logo_light":"oracle_logo" ) :
                                        null);
  }

  public MDIContainer getMDIContainer(){
    return mMDIContainer;
  }

  public String getOsName(){
    if(mOsName != null)
    {
        return mOsName;
    }else
    {
        return EMPTY_STRING ;
    }
  }

  public String getOsVersion(){
    if(mOsVersion != null)
    {
        return mOsVersion;
    }else
    {
        return EMPTY_STRING ;
    }
  }

    /**
     * Get an image named by an applet parameter
     *
     * @param paramName                         Name of the parameter to fetch the name
     *                                          of the image from
     * @param defImageName              Name of the default image, used when the parameter is not set
     *
     * @return The picture, or null if nothing could be laoded
    */
    public Image getParamImage(String paramName, String defImageName) {
        Image img = null;

        String imgName = getParameter(paramName);
        // Examples: a parameter of "NO" (any case) returns null and ignores the default. A missing
        // or empty parameter uses the default image if a default name is given. Any other value
        // loads that custom image.
        if(imgName != null && !imgName.equals("")){
            if(!imgName.equalsIgnoreCase("no")){
                img = getCustomImage(imgName);
                }
        }else if (defImageName != null){
            img = getDefaultImage(defImageName);
               }
        return img;
    }

    /**
     * Four rows, one for each server parameter, holding the name, a localized type word and a
     * localized description.
     */
    public String[][] getParameterInfo(){

        String lString = mMsgManager.getMessage("STRING", mLocale);
        String lInteger = mMsgManager.getMessage("INTEGER", mLocale);

        String lHostDesc = mMsgManager.getMessage("SRVHOST", mLocale);
        String lPortDesc = mMsgManager.getMessage("SRVPORT", mLocale);
        String lAppDesc = mMsgManager.getMessage("SRVAPP", mLocale);
        String lArgsDesc = mMsgManager.getMessage("SRVARGS", mLocale);


        String info[][];

        info = new String[4][3];

        info[0][0] = HOST_ARG;
        info[0][1] = lString;
        info[0][2] = lHostDesc;

        info[1][0] = PORT_ARG;
        info[1][1] = lInteger;
        info[1][2] = lPortDesc;

        info[2][0] = APP_ARG;
        info[2][1] = lString;
        info[2][2] = lAppDesc;

        info[3][0] = ARGS_ARG;
        info[3][1] = lString;
        info[3][2] = lArgsDesc;

        return info;
    }

  /**
   * If printed images must be scaled by the client (this is controlled by a
   * parameter passed to the client).
   */
  public final boolean getScalePrintedImage(){
    return mScalePrintedImage;
  }

  public LWMenuItem getTileHMenuItem(){
    // Same pattern as the Cascade item, with the TILEH command and the MENUTILEH messages.
    LWMenuItem tileHItem = new LWMenuItem (mMsgManager.getMessage("MENUTILEH", mLocale));
    tileHItem.addActionListener(this);
    tileHItem.setActionCommand("TILEH");
    mActionEventSources.addElement(tileHItem);
    tileHItem.setMnemonicChar(mMsgManager.getMessage("MENUTILEHKEY",mLocale).charAt(0));
    return tileHItem;
  }

  public LWMenuItem getTileVMenuItem(){
    // Same pattern with the TILEV command. actionPerformed handles it through its final else
    // branch.
    LWMenuItem tileVItem = new LWMenuItem (mMsgManager.getMessage("MENUTILEV", mLocale));
    tileVItem.addActionListener(this);
    tileVItem.setActionCommand("TILEV");
    mActionEventSources.addElement(tileVItem);
    tileVItem.setMnemonicChar(mMsgManager.getMessage("MENUTILEVKEY",mLocale).charAt(0));
    return tileVItem;
  }

  public LWMenu getWindowMenu(){
    // Replaces mWindowPopup on each call. The popup holds Cascade, Tile Horizontally, Tile
    // Vertically, a separator, and an MDIWindowMenu built over mDesktop.
    mWindowPopup = new LWPopupMenu();
    mWindowPopup.add(getCascadeMenuItem());
    mWindowPopup.add(getTileHMenuItem());
    mWindowPopup.add(getTileVMenuItem());
    mWindowPopup.add(new LWMenuSeparator());
    mWindowPopup.add(new MDIWindowMenu(mDesktop, mWindowPopup));
    LWMenu windowMenu = new LWMenu (mMsgManager.getMessage("MENUWINDOW", mLocale), null);
    windowMenu.setSubMenu(mWindowPopup);
    // The key message must be non-empty for the same charAt(0) reason as the menu items.
    windowMenu.setMnemonicChar(mMsgManager.getMessage("MENUWINDOWKEY",mLocale).charAt(0));
    return windowMenu;
  }

  public final boolean hasDarkLook(){
    return mDarkLook;
  }

  public final boolean hasOracleLF(){
    return mOracleLF;
  }

  public void init(){
    super.init();
    // Only the nearest Frame ancestor is used. Its banner label is removed and a resize listener
    // is added, and that resize is what later starts the dispatch loop. If no Frame is found,
    // mAppletFrame keeps its current value. Any exception during the search is ignored.
    this.requestFocus();
    try{
      // When running inside the applet viewer, keep a reference to its frame
      for(Component lParent = this.getParent(); lParent != null; lParent = lParent.getParent()){
        if(lParent instanceof Frame){   // the applet viewer's window (sun.applet is gone from the JDK)
          mAppletFrame = (Frame)lParent;
          removeBanner();
          mAppletFrame.addComponentListener(this);
          return;
        }
      }
    }catch(Exception x){
      // intentional
    }
  }

  private void initDesktop() throws Exception{
    // Set the fallback font and prefer locale specific fonts where the
    // new focus APIs (and thus a newer JDK) are available.
    if (FocusUtils.areNewFocusAPIsAvailable()) {
        try {
            // Calls SunGraphicsEnvironment.setFallbackFont(String) and preferLocaleSpecificFonts()
            // by reflection, so the code still loads where those internals are absent. Failures
            // are printed and otherwise ignored.
            Class.forName("sun.java2d.SunGraphicsEnvironment").getMethod("setFallbackFont", new Class[] { stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) }).invoke(null, new Object[] { new String("Albany WT J") });
        } catch (Exception sx) {
            sx.printStackTrace(System.out);
        }

        try {
            Class.forName("sun.java2d.SunGraphicsEnvironment").getMethod("preferLocaleSpecificFonts", new Class[] {}).invoke(null, new Object[] {});
        } catch (Exception sx) {
            sx.printStackTrace(System.out);
        }
    }

    // Forces the applet to be visible on any JVM whose version string does not start with "1.1".
    if(!this.getJDKVersion().startsWith("1.1")){
      if(!this.isVisible()){
          this.setVisible (true);
        }
    }

    // Must come before the parameter reads below, since it resets the flags they set. It leaves
    // the running flag, mFrame, mClientList and the message manager alone.
    initLocals();

    // Initialize the fields. If this method has alreay been called,
    // probably with a different Locale, this will reset everything.
    mLocale = Locale.getDefault();
    mMsgManager = new MessageManager("oracle.forms.engine.RunformBundle");

    // UI Look and Feel params
    String darkLookParam = getParameter(DARK_LOOK);
    // Only the value "true", in any case, turns on the dark look; any other value leaves it off.
    if (darkLookParam != null && darkLookParam.equalsIgnoreCase("true"))
        mDarkLook = true;

    // Printed images are only left unscaled on Microsoft VMs when requested
    String vendor = "unknown";
    try{
      vendor =  System.getProperty("java.vendor");
    }catch(Exception e){}

    String scalePrintedImageParam = getParameter(SCALEPRINTEDIMAGE);


    // Printed images stay scaled unless scalePrintedImage is "false" and the VM vendor starts with
    // MICROSOFT. For example, "false" on any other vendor still gives true.
    if ( scalePrintedImageParam != null && scalePrintedImageParam.equalsIgnoreCase("false") &&
         vendor.toUpperCase().startsWith("MICROSOFT"))
        mScalePrintedImage = false;
    else
        mScalePrintedImage = true;


    String paramLF = getParameter(LOOKANDFEEL);
    // A missing or empty parameter means Generic. Only Generic and Oracle are accepted. Any other
    // value shows a status message and throws, which start catches and reports before clearing the
    // running flag.
    if(paramLF == null || paramLF.equals("")) paramLF = "Generic";

    String lookAndFeel;
    if(paramLF.equalsIgnoreCase("Generic")){
        lookAndFeel = "Generic";
    }else if(paramLF.equalsIgnoreCase("Oracle")){
        lookAndFeel = "Oracle";
        mOracleLF = true;
    }else{
        String errMsg = "Illegal argument for lookAndFeel applet parameter";
        showStatus(errMsg);
        throw new IllegalArgumentException(errMsg);
    }
    try{
        UIManager.setLookAndFeelByName(lookAndFeel);
    }catch(Exception x){
        throw x;
    }

    String paramCS = getParameter (COLOR_SCHEME);
      // The color scheme is only checked with the Oracle look and feel and a non-empty value. The
      // name must be one of the eight listed and must also match a scheme the look and feel
      // offers, or an IllegalArgumentException follows.
      if(mOracleLF && paramCS != null && !paramCS.equals(""))
      {
          boolean validScheme = false;
          if ((paramCS.equalsIgnoreCase("Teal") ||
              paramCS.equalsIgnoreCase("Titanium") ||
              paramCS.equalsIgnoreCase("Red") ||
              paramCS.equalsIgnoreCase("Khaki") ||
              paramCS.equalsIgnoreCase("Blue") ||
              paramCS.equalsIgnoreCase("Olive") ||
              paramCS.equalsIgnoreCase("Purple")) ||
              paramCS.equalsIgnoreCase("BLAF")){
              LookAndFeel oLF = UIManager.getLookAndFeel ();
              ColorScheme[] cs = oLF.getColorSchemes ();
              for(int i= 0; i < cs.length; i++){
                  if(cs[i].getName().equalsIgnoreCase(paramCS)){
                      oLF.setDefaultColorScheme(cs[i]);
                    validScheme = true;
                    break;
                }
              }
          }
          if(!validScheme){
              String errMsg = "Illegal argument for colorScheme applet parameter";
              showStatus(errMsg);
              throw new IllegalArgumentException(errMsg);
          }
      }

    // set up the image loaders with this applet
    FormsImageLoader.sharedInstance().setApplet(this);

    // show the splash screen
    initSplashscreen();


    // The desktop holds the form windows, and the MDI container wraps it with the logo chosen by
    // getLogo.
    mDesktop = new FormDesktopContainer();
    mMDIContainer = new MDIContainer(mDesktop,getLogo() );

    // Use the desktop color as the MDI background for the BLAF color scheme.
    String lookAndFeel1 = getParameter(LOOKANDFEEL);
    // Reads the raw parameters again here: Oracle with BLAF takes the look and feel's DESKTOP
    // color as the MDI background.
    if (lookAndFeel1 != null && lookAndFeel1.equalsIgnoreCase("oracle")) {
        String colorScheme1 = getParameter(COLOR_SCHEME);
        if (colorScheme1 != null && colorScheme1.equalsIgnoreCase("blaf"))
            mMDIContainer.setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DESKTOP));
    }

    // Clears the default horizontal and vertical toolbars and the status bar, so the container
    // shows none of its own.
    mMDIContainer.setDefaultHorizontalToolBar (null);
    mMDIContainer.setDefaultVerticalToolBar (null);
    mMDIContainer.setDefaultStatusBar (null);
    setupBackgroundImage(getDesktop());
    if(mMouseGrab == null) mMouseGrab = new FormMouseGrabProvider();

    String fTitle = getParameter(WEBFORMS_TITLE);
    if(fTitle == null || fTitle.equals("")) fTitle = DEFAULT_TITLE;


    String sep = getParameter(SEPARATE_FRAME);
    // A separate frame is used only when separateFrame is "true" (any case) and init found no
    // enclosing Frame. That frame starts with the applet's bounds and size and gets this listener
    // for its close events.
    if(sep != null && !sep.equals("") && sep.equalsIgnoreCase("True") && mAppletFrame == null){
      JBufferedFrame lFrame = new JBufferedFrame();
      if(lFrame.getMouseGrabProvider() == null){
        lFrame.setMouseGrabProvider(mMouseGrab);
      }
      lFrame.setLayout(new BorderLayout());
      lFrame.add(BorderLayout.CENTER, mMDIContainer);
      mSeparateFrame = true;
      lFrame.setBounds(this.getBounds());
      mFrame = (Frame)lFrame;
      mFrame.setTitle(fTitle);
      mFrame.setVisible(true);
      mFrame.addWindowListener(this);
      mFrame.setSize(this.getSize());
      mFrame.setLocale(getLocale());
    }else{
      if(this.getMouseGrabProvider() == null){
        this.setMouseGrabProvider(mMouseGrab);
      }
      this.setLayout(new BorderLayout());
      this.add(BorderLayout.CENTER, mMDIContainer);
      Component lComp = mMDIContainer.getParent();
      // Otherwise the MDI container lives in the applet, and mFrame becomes the nearest Frame
      // ancestor, so the applet must have one at this point.
      while(lComp != null && !(lComp instanceof Frame)){
        lComp = lComp.getParent();
      }
      mFrame = (Frame)lComp;
      mFrame.addWindowListener(this);
      mFrame.setMenuBar(null);
      mFrame.setTitle(fTitle);
    }

    if (FocusUtils.areNewFocusAPIsAvailable()) {
      // Let the frame forward lightweight focus requests.
      try {
          // Calls SunToolkit.setLWRequestStatus(mFrame, true) by reflection, caching the Class
          // objects in the static fields. Failures are only printed.
          Class[] lParamTypes = { windowClass != null ? windowClass : (windowClass = classForName("java.awt.Window")), Boolean.TYPE };
          (sunToolkitClass != null ? sunToolkitClass : (sunToolkitClass = classForName("sun.awt.SunToolkit"))).getMethod("setLWRequestStatus", lParamTypes).invoke(null, new Object[] { mFrame, new Boolean(true) });
      } catch (Exception x) {
          x.printStackTrace(System.out);
      }
    }

    FocusUtils.setDefaultFocusTraversalPolicy(mFrame);

    String sn = getParameter(NETWORK_STATS);
    // Network statistics turn on whenever the parameter is present, even when its value is empty
    // or "false".
    if(sn != null)mShowNetStats = true;

    // Set msecs that a component with focus will blink
    String cursorBlinkRateParam = getParameter(CURSOR_BLINK_RATE);
    // The rate is parsed as a long number of milliseconds; a value that is not a number is
    // ignored, and the current rate is kept.
    if (cursorBlinkRateParam != null){
       try{
          LWTextComponent.setBlinkRate(Long.parseLong(cursorBlinkRateParam));
       }catch (NumberFormatException nfe){
          // intentional
       }
    }

    // The constant is written first so a missing parameter simply compares as false.
    if("true".equalsIgnoreCase(getParameter(VALIDATE_CLIPBOARD))) mDisableValidateClipboard = true;
  }

  private void initLocals() {

    // Set by destroyRunform after the last client closed. The container and applet contents are
    // cleared once here, and the flag is then reset.
    if(mErrorOccured){
      // remove all the items from the mdi container
      getMDIContainer().removeAll();
      getMDIContainer().validate();
  
      this.removeAll();
      mErrorOccured = false;
    }

    mOracleLF = false;
    mShowNetStats = false;
    mSeparateFrame = false;
    mDisableValidateClipboard = false;
    mDarkLook = false;
    mScalePrintedImage = true;
    mAlreadyTriedDispatching = false;
    mProxyHost = null;
    mProxyPort = 0;
    mWindowPopup = null;
    // The desktop, container and frame references are dropped as well, so initDesktop builds them
    // again.
    mMouseGrab = null;

    mDesktop = null;
    mMDIContainer = null;
    mAppletFrame = null;
  }

    /**
     * Shows the splash screen centered on the screen, unless it is already running
     * or no splash image could be loaded.
     */
    private void initSplashscreen() {
        // avoid multi-initialization, which causes two frames to be shown on top of each other.
        if(sSplashScreenRunning ) return;

        // "splash" is the default image name, and a splashScreen value of "no" turns the splash
        // off.
        Image lSplashImage = getParamImage(SPLASHSCREEN, "splash");

        // if it's not valid, then don't continue (don't show black screens!).
        if(lSplashImage==null ||
          !ImageUtils.loadImage(lSplashImage)) return;

        // The splash screen is anchored at the center of the screen.
        Point lSplashPos;
        // Example: a 1280x1024 screen gives the anchor point (640, 512). Splashscreen places the
        // image relative to that point.
        Dimension lScreenSize = this.getToolkit().getScreenSize();
        if(lScreenSize != null){
            // the ideal case: we know the screen size.
            lSplashPos = new Point((lScreenSize.width / 2), (lScreenSize.height / 2));
        }else{
            // use a hardcoded anker (this is just a fallback)
            lSplashPos = new Point(200, 100);
        }

        Splashscreen.initSplashscreen(lSplashImage, lSplashPos);

        // Set only after a splash is actually shown, so a failed image load lets a later call try
        // again.
        sSplashScreenRunning = true;
    }
  public boolean isClipboardValidationDisabled(){
    return mDisableValidateClipboard;
  }

  public boolean isNetStatsVisible(){
    return mShowNetStats;
  }

  public boolean isParentWindowActive(){
    return mParentWindowActive;
  }

  public boolean isRunning(){
    return mDispatcherRunning;
  }

  public void listProperties(PrintStream p, String lInd){
  }

  public void mdiClosing(){
    // Sends message 216 with a TRUE payload to the root window of each client that has one;
    // clients without a root window are skipped.
    Enumeration lClients = mClientList.elements();
    while(lClients.hasMoreElements()){
      Runform lForm = (Runform) lClients.nextElement();
      MessageHandler lRootWindow = lForm.getRootWindow();
      if(lRootWindow != null){
        lForm.onMessage(Message.newMessage(lRootWindow, 216, Boolean.TRUE), 0);
      }
    }
  }

  /**
   * Method to ease subclassing for creation of Runform
   */
  protected Runform newRunform(Main lApplet, Runform lRunform) {
    return new Runform(lApplet, lRunform);
  }

  /**
   * Hide the banner label that usually indicates that the applet is loading
   * when a Frame is used.
   */
  protected void removeBanner(){
    // Removes only the first Label child, then packs the frame to its new preferred size.
    Component[] lComps = mAppletFrame.getComponents();
    for(int i = 0; i < lComps.length; i++){
      if (lComps[i] instanceof Label){
        mAppletFrame.remove(lComps[i]);
        break;
      }
    }
    mAppletFrame.pack();
  }

  /**
   * overriden to ensure that Strings are read from the correct
   * locale when a rerun is attempted
   */
  public void setLocale(Locale aLocale){
    super.setLocale(aLocale);
    // Dropping the popup and switching mLocale makes the next getWindowMenu and getMessage calls
    // use the new locale's strings.
    mWindowPopup = null;
    mLocale = aLocale;
    // When a separate frame is used, update its locale too.
    if (useSeparateFrame())
        if(mFrame != null)
            mFrame.setLocale(aLocale);
  }

  private void setupBackgroundImage(LWComponent aComponent) {
       // "bgnd" is the default image name. prepareImage with -1,-1 and no observer starts loading
       // at the natural size so the painter has pixels early.
       Image lBgImage = getParamImage(BACKGROUND, "bgnd");
       if (lBgImage != null) {
            aComponent.setFill(new FixedImagePainter(lBgImage));
            getToolkit().prepareImage(lBgImage, -1, -1,null);
        }
    }

  public final void start(){
    // correctSize runs on every start. The desktop is built only when not already running, so a
    // second start while clients are live does nothing more.
    correctSize();

    if(!isRunning()){
      mDispatcherRunning = true;

      try {
        initDesktop();
      }catch(Exception ex) {
        String errMessage = "Following Exception occured: " + ex;
        System.out.println(errMessage);
        ex.printStackTrace(System.out);
        mDispatcherRunning = false;
        return;
      }

      createRunform(null);
    }
  }

  public void stop(){
    // Leaves the clients and the dispatch loop running; only destroy or closing the last client
    // stops them.
    super.stop();
  }

  public void tryDispatching(){
    // Runs at most once until initLocals clears the flag. A failure to get the queue, such as a
    // SecurityException, just means no dispatch loop.
    if(!mAlreadyTriedDispatching){
      mAlreadyTriedDispatching = true;
      EventQueue lQ = null;
      try{
        lQ = this.getToolkit().getSystemEventQueue();
      }catch(Exception x){
        // No event queue available, so no dispatching
      }
      if(lQ != null){
        dispatchEvents(lQ);
      }
    }
  }

  public boolean useSeparateFrame(){
    return mSeparateFrame;
  }

  // Begin Window Listener interface implementation

  public void windowActivated(WindowEvent aEvent){
    mParentWindowActive = true;
  }

  public void windowClosed(WindowEvent aEvent){}

  public void windowClosing(WindowEvent aEvent){
    // If nothing is running, the frame is simply disposed. While running, only a separate frame
    // forwards the close to the clients; for an enclosing frame, dispatchEvents handles the
    // closing event instead.
    if(!isRunning()){
      mFrame.dispose();
      return;
    }
    if(useSeparateFrame()) {
      mdiClosing();
    }
  }

  public void windowDeactivated(WindowEvent aEvent){
    mParentWindowActive = false;
  }

  public void windowDeiconified(WindowEvent aEvent){}

  public void windowIconified(WindowEvent aEvent){}

  public void windowOpened(WindowEvent aEvent){}

  // End Window Listener interface implementation

  private boolean mDispatcherRunning;

  private DesktopContainer  mDesktop;
  private MDIContainer      mMDIContainer;
  private Frame             mFrame;
  private FormMouseGrabProvider    mMouseGrab;

  private boolean mShowNetStats;
  private boolean mSeparateFrame;
  private boolean mOracleLF;
  private boolean mDarkLook;
  private boolean mScalePrintedImage;
  private boolean mDisableValidateClipboard;
  /**
   * Set when the last client closes without error; initLocals uses it to clear leftover components
   * before the next run.
   */
  private boolean mErrorOccured = false;
  /**
   * Starts true and then follows the activated and deactivated events of mFrame.
   */
  private boolean mParentWindowActive = true;
  private LWPopupMenu mWindowPopup;
  private MessageManager    mMsgManager;
  private Locale            mLocale;
  private Frame             mAppletFrame;
  private boolean           mAlreadyTriedDispatching;
  private String            mProxyHost;
  private int               mProxyPort;
  private String            mJDKVersion;
  private String            mJDKVendor;
  private String            mOsVersion;
  private String            mOsName;

  // Cached classes used by reflection.
  static Class stringClass;
  /**
   * Filled lazily by initDesktop through classForName and reused on later calls.
   */
  static Class windowClass;
  static Class sunToolkitClass;


}
