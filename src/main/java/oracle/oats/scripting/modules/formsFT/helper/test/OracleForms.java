/*
 * Wraps the main Oracle Forms applet and its frame as a test component that answers queries about
 * the whole running form. Most methods read from the frame cached by validateHC: they walk its
 * component tree to find status bars, form windows or the object under a screen point, and turn
 * hits into XPath expressions through FormsXPathProcessorReflect. Screenshots are written as JPEG
 * files into a temporary directory shared by the static helpers. Status bar and item indexes are
 * checked against the live component tree on every call, so nothing about them is cached.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.statusBar.StatusBarItem;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.forms.engine.Main;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.FormStatusArea;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTIllegalArgumentException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Closeable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsXPathProcessorReflect;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.Utility;

public class OracleForms extends TestComponent implements Closeable {

	private final static String DEFAULT_IMG_FORMAT = "jpg";
	/**
	 * Prefix for every key that getAllOpenWindows puts in its response map.
	 */
	public static final String WINDOW_ITEM_UNIQUE_START = "#WINDOWITEM_KEY_UNIQUE_STR#";
	
	/**
	 * Set only in validateHC, so every method that reads the frame depends on that check having
	 * run first.
	 */
	private Frame uiRoot;
	
	static {		
		// Registers the property names this class exposes in the shared m_propertyNames map under
		// its class key. Each one matches a getter below, for example "statusBarCount" and
		// getStatusBarCount.
		String[]  propertyNames = {
				"title",
				"statusBarMessage",
				"statusBarErrorCode",
				"statusBarRecordInfo",
				"statusBarCount",				
		};
		m_propertyNames.put(OracleForms.class, propertyNames);
	}

	public OracleForms(MessageHandler handler, final Component	component) {
		super(handler, component);
		testComponentName ="oracleForms";
	}
	
	protected void validateHC(){
    		// The handler must be a Runform and the component a Main. Anything else fails at once,
    		// before the frame is cached.
    		if (!(handler instanceof Runform) || !(component instanceof Main)){
    			throw new RuntimeException("Invalid handler or component for [OracleForms]: h--"+handler+", c--"+component);
    		}
    		
		uiRoot = ((Main)component).getFrame();
    }
	
	public int getWidth() {
		return uiRoot.getWidth();
	}
	
	public int getHeight() {
		return uiRoot.getHeight();
	}
	
	public String getAllObjects() {
		String objXML = FormsXPathProcessorReflect.generatePageDocAsString(OracleFormHook.getEngine().getDefaultContext(), uiRoot);
		return objXML == null ? "" : objXML;
	}

	/**
	 * Tries the property on this wrapper first, then on the raw frame. An illegal-argument error
	 * from either attempt is passed on. Any other failure of the first attempt falls through to
	 * the frame, and a second such failure yields null.
	 */
	public Object getProperty(String propertyName, Replayer replayer) {
		try {
			return Utility.getProperty(propertyName, this);
		} catch (FormsFTIllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			try {
				return Utility.getProperty(propertyName, this.uiRoot);
			} catch (FormsFTIllegalArgumentException e1) {
				throw e1;
			} catch (Exception ee) {} // ignore
			return null;
		}
	}
	
	/**
	 * Returns the OSFFSS folder under java.io.tmpdir and creates it when it is missing. If mkdirs
	 * fails it throws, so callers always get a directory that exists.
	 */
	public static String getScreenshotDir() {
		String dir = System.getProperty("java.io.tmpdir");
		dir += File.separator + "OSFFSS";
		File tmp = new File(dir);
		if (tmp.exists()) { }
		else if (!tmp.exists() && tmp.mkdirs()) {}
		else { throw new RuntimeException("Failed to create directory: " + tmp); }			
		return tmp.getAbsolutePath();
	}	 
	
	/**
	 * Deletes only the direct children and then the folder itself. A failed delete is reported on
	 * stdout, not thrown. Because getScreenshotDir runs first, calling this when the folder is
	 * absent creates it and then removes it.
	 */
	public static void clearScreenshotDir() {
		File file = new File(getScreenshotDir());
		File[] children = file.listFiles();
		for (int i = 0; i < children.length; i++) {
			if (!children[i].delete())
				System.out.println("WARNING: Failed to remove: " + children[i]);
		}
		if (!file.delete())
			System.out.println("WARNING: Failed to remove: " + file);
	}
	
	private static String newScreenshotFile() {		
		// The name depends only on the current millisecond, for example screen1234.jpg.
		String name = "screen" + System.currentTimeMillis() + "." + DEFAULT_IMG_FORMAT;
		return getScreenshotDir() + File.separator + name;
	}
	
	public String captureScreenshot(Replayer replayer) throws Exception {
		return captureScreenshot();
	}
	
	/**
	 * A non-buffered image is first loaded fully through a MediaTracker and then drawn into a new
	 * RGB BufferedImage. The JPEG encoder is built by reflection through its OutputStream
	 * constructor. The stream is closed here after encoding, and any format other than "jpg"
	 * throws IOException.
	 */
	public void saveImage(Component comp, String mimeType, Image image, OutputStream os) throws Exception {
		BufferedImage rendImage = null;
		if (image instanceof BufferedImage) {
			rendImage = (BufferedImage) image;
		} else {
			MediaTracker tracker = new MediaTracker (comp);
			tracker.addImage (image, 0);
			tracker.waitForAll ();
			rendImage = new BufferedImage (image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB); 
			Graphics g = rendImage.createGraphics();
			g.drawImage(image, 0, 0, null);
		}		
		
		if ("jpg".equals(mimeType)) {
			Class clazz=null;
			clazz = Class.forName("sun.awt.image.codec.JPEGImageEncoderImpl");
			Constructor con=clazz.getConstructor(OutputStream.class);
			JPEGImageEncoder jpeg=(JPEGImageEncoder) con.newInstance(os);
			jpeg.encode(rendImage);
			os.close();
		} else 
			throw new IOException("JPG Only");
	}
	
	public String captureScreenshot() {
		Component screenRoot = component;
		// When the separateFrame parameter is "true", the outer frame is captured instead of the
		// applet component.
		if ("true".equalsIgnoreCase(((Main)component).getParameter("separateFrame"))) {
			screenRoot = uiRoot;			
		}
		Rectangle rec = screenRoot.getBounds();
		Point abs=screenRoot.getLocationOnScreen();
		// The capture rectangle is the component's on-screen position combined with its own width
		// and height.
		Rectangle absRec = new Rectangle((int) abs.getX(), (int)abs.getY(), (int) rec.getWidth(), (int)rec.getHeight());
		String file = newScreenshotFile();
		FileOutputStream fos = null;
		// Gets the frame again by reflection on the real component. Its background is changed
		// after the capture, so the change never shows in the image.
		Component uiTarget = (Component)ReflectionUtility.executeMethod(this.getRealComponent(), "getFrame");
		java.awt.Color color = null;
		try {
			Image img = new Robot().createScreenCapture(absRec);
			fos = new FileOutputStream(file);
			saveImage(screenRoot, DEFAULT_IMG_FORMAT, img, fos);
			if (uiTarget != null) {
				color = uiTarget.getBackground();
				if (color != null) {
					// Darkens the frame for 50 ms. The finally block puts the saved colour back
					// whether or not an exception occurs.
					uiTarget.setBackground(color.darker());
					Thread.sleep(50);	
				}				
			}
		} catch (Exception e) {
			e.printStackTrace(); 
			// On any failure the stack trace is printed and null is returned instead of a path.
			return null;
		} finally {
			if (uiTarget != null && color != null) {
				try {
					uiTarget.setBackground(color);					
				} catch (Exception e) {
					System.out.println("restore color error: " + e.getMessage());
				}				
			}
			try {
				if (fos != null) {
					fos.close(); 					
				}				
			} catch (Exception ee) {
				ee.printStackTrace(); 
			}				
		}
		return file;
	}
	
	/**
	 * Clips the frame's bounds to the screen and returns "x,y,width,height". For example, a frame
	 * at x=-10 with width 800 gives x=0 and width 790. A frame at x=500 with width 800 on a
	 * 1024-wide screen is cut to width 524.
	 */
	public String getScreenDimension(Replayer replayer) throws Exception {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int x = uiRoot.getX() > 0 ? uiRoot.getX() : 0;
		int y = uiRoot.getY() > 0 ? uiRoot.getY() : 0;
		int width = (uiRoot.getX() >= 0 ? uiRoot.getWidth() : uiRoot.getWidth() + uiRoot.getX());
		int height = (uiRoot.getY() >= 0 ? uiRoot.getHeight() : uiRoot.getHeight() + uiRoot.getY());

		width = width > dim.width - x ? dim.width - x : width;
		height = height > dim.height - y ? dim.height - y : height;
		return x + "," + y + "," + width + "," + height;
	}
	
	/**
	 * Parses the point, then returns the namespace-qualified object followed by a tab and all of
	 * its properties. Returns "" when nothing is found there.
	 */
	public String queryProperties(String pointX, String pointY, Replayer replayer) throws Exception {
		int x = Integer.valueOf(pointX);
		int y = Integer.valueOf(pointY);
		TestComponent tc = queryObject(x, y);	
		return tc == null ? "" : FormsXPathProcessorReflect.getNSForms() + "." + tc + "\t" + tc.getAllProperties();
	}
	
	/**
	 * Looks for the form window under the point first and falls back to the status area. It then
	 * searches inside that window by XPath for a more specific showing object. Returns that object
	 * or the window, each with its generated XPath set, and null when there is no window hit or no
	 * window XPath.
	 */
	public TestComponent queryObject(int pointX, int pointY) throws Exception {
		Component target = null;
		target = queryObject(pointX, pointY, LWWindow.class);
		if (target == null) {
			target = queryObject(pointX, pointY, FormStatusArea.class);			
		}
		// Uses whichever context the engine's context map returns first.
		Context ctx = (Context)OracleFormHook.getEngine().getContexts().values().iterator().next();
		TestComponent tcFW = ctx.instanceComponent(target);

		if (target != null) {
			String xpathFW = FormsXPathProcessorReflect.generateXPath(ctx, tcFW);
			if (xpathFW != null) {
				// Look for a showing object containing the point, first at depth 3, then at depth 2
				String[] xpathSeeds = new String[2];
				xpathSeeds[0] = xpathFW + "//*[count(ancestor::*)=3 and number(@x)<=" + pointX + " and number(@y)<=" + pointY + " and (number(@width)+number(@x))>=" + pointX + " and (number(@height)+number(@y))>=" + pointY + "]";
				xpathSeeds[1] = xpathFW + "//*[count(ancestor::*)=2 and number(@x)<=" + pointX + " and number(@y)<=" + pointY + " and (number(@width)+number(@x))>=" + pointX + " and (number(@height)+number(@y))>=" + pointY + "]";

				Object[] tcs = null;
				TestComponent tc = null;
				boolean found = false;
				for (int i = 0; i < xpathSeeds.length; i++) {
					String expr = xpathSeeds[i];
					tcs = FormsXPathProcessorReflect.getFormsObjectsRegExp(expr, OracleFormHook.getEngine().getContexts());
					found = false;
					for (int j = 0; tcs != null && j < tcs.length; j++) {
						tc = (TestComponent) tcs[j];
						if (tc == null || tc.getRealComponent() == null || !tc.getRealComponent().isShowing())	continue;
						Component component =tc.getRealComponent();
						while (component != null && (found = ComponentUtility.containsAbsolutePoint(component, pointX, pointY)))	component = component.getParent();
						if (!found) continue;
						break;
					}
					if (found) {
						break;
					}
					// Clears the last candidate tried, so a failed depth-3 pass cannot be taken as
					// a match. When both passes fail, the method falls back to the window itself.
					tc = null;
				}			
			
				if (tc != null) {
					String xpath = FormsXPathProcessorReflect.generateXPath(ctx, tc);
					tc.setGeneratedXPath(xpath);
					return tc;
				} else {
					tcFW.setGeneratedXPath(xpathFW);
					return tcFW;
				}
			}			
		}
		
		return null;
	}
	
	/**
	 * Collects every component of the given class under the frame and returns the first whose
	 * absolute bounds contain the point, edges included. A component is skipped when both
	 * on-screen coordinates of its parent are negative.
	 */
	private Component queryObject(final int x, final int y, Class parent) {
		java.util.List formWindows = new ArrayList();
		ComponentUtility.getAllComponenets(uiRoot, parent, true, formWindows);
		Component target = null;
		int fwSize = formWindows.size();
		if (fwSize > 0) {
			for (int i = 0; i < formWindows.size(); i++) {
				final Component fw = (Component) formWindows.get(i);
				Point pointOnScreen = fw.getParent().getLocationOnScreen();
				if (pointOnScreen.x>=0 || pointOnScreen.y >=0) {
					Point pt = ComponentUtility.getAbsoluteCoordinate(fw);
					if (x >= pt.x && y >= pt.y && x <= pt.x + fw.getBounds().width && y <= pt.y + fw.getBounds().height) {	
						target = fw;
						return target;
					}
				}
			}
		}
		return target;
	}
	
	public String queryObject(String pointX, String pointY, Replayer replayer) throws Exception {
		int x = Integer.valueOf(pointX);
		int y = Integer.valueOf(pointY);
		TestComponent tc = queryObject(x, y);	
		// Like queryProperties, but returns only the domain-qualified object name, and "" when
		// nothing is found.
		return tc == null ? "" : FormsXPathProcessorReflect.getDomainOracleForms() + "." + tc;
	}
	
	/**
	 * Drops focus first, then calls mdiClosing on the applet through GUIUtility.invokeAndWait.
	 */
	public void close(Replayer replayer) throws Exception{
		setFocus(false, replayer);
		GUIUtility.invokeAndWait(component, new Runnable() {
				public void run() {
					((Main)component).mdiClosing();					
				}});		
	}

	public String getTitle() {
		return uiRoot.getTitle();
	}

	public String getStatusBarMessage() throws Exception {
		return getStatusBarMessage(null);	
	}
	
	public String getStatusBarMessage(Replayer replayer) throws Exception {
		return getStatusBarItem(0, 0, replayer);
	}

	public String getStatusBarErrorCode() throws Exception {
		return getStatusBarErrorCode(null);	
	}
	
	/**
	 * Returns the text before the first colon of the status message, for example "ABC-12" from
	 * "ABC-12: text". It returns "" when there is no colon or the colon comes first.
	 */
	public String getStatusBarErrorCode(Replayer replayer) throws Exception {
		String msg=getStatusBarMessage(replayer);
		String code="";
		int index=msg.indexOf(":");
		if (index>0)
			code=msg.substring(0, index);
		return code;
	}

	public String getStatusBarRecordInfo() throws Exception {
		return getStatusBarItem(1,0,null);
	}

	public String getStatusBarRecordInfo(Replayer replayer) throws Exception {
		return getStatusBarItem(1,0,replayer);
	}
	
	/**
	 * getStatusBar is called first only to check the bar index, so a bad bar index is reported
	 * before the item index is parsed. Text that is not a number fails with NumberFormatException.
	 */
	public String getStatusBarItem(String barIndex, String barItemIndex, Replayer replayer) throws Exception {
		try {
			int iBarIndex = new Integer(barIndex).intValue();
			getStatusBar(iBarIndex);

			int iBarItemIndex = new Integer(barItemIndex).intValue();
			return getStatusBarItem(iBarIndex, iBarItemIndex, replayer);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * A bar index outside the valid range throws from getStatusBar, and a negative item index
	 * throws here. Null item text comes back as "".
	 */
	private String getStatusBarItem(int barIndex, int barItemIndex, Replayer replayer) throws Exception {
		oracle.ewt.statusBar.StatusBar bar = getStatusBar(barIndex);
		if (barItemIndex <0)
			throw new Exception("Invalid item index: " + barItemIndex + ", Valid range: >=0");	
		String msg= "";
		if (bar != null) {
			StatusBarItem sbi = bar.getItem(barItemIndex);
			StatusBarTextItem sbti = (StatusBarTextItem)sbi;
			if (sbi != null) {
				msg = sbti.getText();
			}
		}
		return msg == null ? "" : msg;		
		
	}

	public int getStatusBarItemCount(int barIndex) throws Exception {
		return getStatusBarItemCount(barIndex, null);
	}
	public int getStatusBarItemCount(String barIndex, Replayer replayer) throws Exception {
		try {
			int iBarIndex = new Integer(barIndex).intValue();
			return getStatusBarItemCount(iBarIndex, replayer);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * The index is checked by getStatusBar, so no null check of the bar is needed here.
	 */
	private int getStatusBarItemCount(int barIndex, Replayer replayer) throws Exception {
		oracle.ewt.statusBar.StatusBar bar = getStatusBar(barIndex);
		return bar.getItemCount();
	}

	public int getStatusBarCount() throws Exception {
		return getStatusBarCount(null);
	}
	
	public int getStatusBarCount(Replayer replayer) throws Exception {
		java.util.List bars = new ArrayList();
		ComponentUtility.getAllComponenets(uiRoot, oracle.ewt.statusBar.StatusBar.class, true, bars);
		return bars.size();
	}
	
	/**
	 * Maps a key for each LWWindow under the frame to its XPath. The key is the prefix, then char
	 * code 48 plus the window's position in the list, then the component name, "@" and its hash
	 * code. The third window (i=2) gets code 50.
	 */
	public FormsFTCommResponse getAllOpenWindows(Replayer replayer) throws Exception {
		FormsFTCommResponseSucc resp = new FormsFTCommResponseSucc();
		java.util.List wins = new ArrayList();
		ComponentUtility.getAllComponenets(uiRoot, LWWindow.class, true, wins);
		int start=48;
		for (int i=0;i<wins.size();i++){
			char index=(char)(start+i); 
			Component com = (Component)wins.get(i);
			// A window that the default context cannot wrap is logged and skipped, but it still
			// uses up its character code.
			TestComponent tc = OracleFormHook.getEngine().getDefaultContext().instanceComponent(com);
			if (tc!=null) {
				String generateXPath = FormsXPathProcessorReflect.generateXPath(OracleFormHook.getEngine().getDefaultContext(), tc);
				resp.getData().put(WINDOW_ITEM_UNIQUE_START+new String(new char[]{index}) + tc.testComponentName+"@"+tc.hashCode(), generateXPath);
			} else {
				System.out.println("WARN: not Forms component: " + com);
			}
		}
		return resp;
	}
	
	/**
	 * Searches the whole frame tree on every call. Valid indexes run from 0 up to but not
	 * including the number of bars found, and any other index throws.
	 */
	private oracle.ewt.statusBar.StatusBar getStatusBar(int index) throws Exception {
		java.util.List bars = new ArrayList();
		ComponentUtility.getAllComponenets(uiRoot, oracle.ewt.statusBar.StatusBar.class, true, bars);
		if (index < bars.size() && index >= 0) {
			return (oracle.ewt.statusBar.StatusBar) bars.get(index);
		}
		throw new Exception("Index out of bound: "+ index + ", Valid range:[0,+" + bars.size() +")");
	}
	
}
