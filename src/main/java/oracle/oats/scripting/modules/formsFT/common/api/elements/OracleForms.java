/*
 * Script-side handle for the Oracle Forms application as a whole. Its actions and queries are
 * forwarded through the inherited replay, send-command and property calls, addressed to the class
 * name returned by getTestClass. The first instance created with a script builds a shared, static
 * map from method names on the script's forms field to the element classes those methods return.
 * getAllOpenWindows uses that map to turn window entries in a client response into typed window
 * objects. Screenshot capture asks the client to save an image, reads back the file it names and
 * attaches the re-encoded bytes to the current result step.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTAutomationException;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommReplayCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.common.api.internal.communication.FormsConnector;
import oracle.oats.scripting.modules.formsFT.common.api.internal.results.FormsResultData;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;

import org.apache.log4j.Logger;

public class OracleForms extends AbstractComponent {

	private static final Logger logger = Logger.getLogger(AbstractComponent.class.getName());
	
	/**
	 * Format name handed to ImageIO.write when captureScreenshot re-encodes the saved image into
	 * bytes.
	 */
	private static String DEFAULT_IMG_FORMAT = "jpg";
	/**
	 * Shared by all instances and filled by the first constructor call that finds the forms field;
	 * while it stays null, later constructors repeat the scan.
	 */
	private static volatile Map<String, Class<? extends AbstractComponent>> m_elementMapping;

	/**
	 * Key prefix that marks a window entry in the getAllOpenWindows response; keys without it are
	 * skipped.
	 */
	public static final String WINDOW_ITEM_UNIQUE_START = "#WINDOWITEM_KEY_UNIQUE_STR#";

	public OracleForms(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
		// Skipped once the map is set or when there is no virtual user, so the reflective scan
		// runs only until it succeeds.
		if (m_elementMapping == null && vu != null) {
			Object script = vu.getScript();
			if (script != null) {
				Class scriptClass = script.getClass();
				Field[] declaredFields = scriptClass.getDeclaredFields();
				for (Field f : declaredFields) {
					// we are using hard coded name for forms ft object
					if("forms".equals(f.getName())) {
						// Only methods declared directly on the field's type are scanned, not
						// inherited ones.
						Map<String, Class<? extends AbstractComponent>> mapping = new HashMap<>(32);
						
						Class serviceClass = f.getType();
						Method[] methods = serviceClass.getDeclaredMethods();
						for (Method m : methods) {
							if(m.getAnnotation(MappedObjectClass.class)!=null) {
								String elementName = m.getName();
								Class<? extends AbstractComponent> elementClass = (Class<? extends AbstractComponent>) m.getReturnType();
								mapping.put(elementName,elementClass);
							}
						}
						// Assigned only after it is fully filled, so a thread reading the volatile
						// field never sees a partly built map.
						m_elementMapping = mapping;
						break;
					}
				}
			}
		}
	}

	private static final long serialVersionUID = -6388660365659000186L;

	@Parameters(ids = {})
	@DialogCaption(text = "%oracleForms.close.DialogCaptionText")
	@InsertDialog(name = "%oracleForms.close.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%oracleForms.close.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void close() throws AbstractScriptException {
		doReplay("close", null);
	}

	public String getAllObjects() throws AbstractScriptException {
		return getProperty("allObjects");
	}

	public String getStatusBarMessage() throws AbstractScriptException {
		return getProperty("statusBarMessage");
	}

	public String getStatusBarErrorCode() throws AbstractScriptException {
		return getProperty("statusBarErrorCode");
	}

	public String getStatusBarRecordInfo() throws AbstractScriptException {
		return getProperty("statusBarRecordInfo");
	}

	public int getStatusBarItemCount(int index) throws AbstractScriptException {
		String rt = doSendCommand("getStatusBarItemCount", new Argument[] { new Argument("index", index) });
		// Integer.valueOf parses the reply text, so a reply that is not a decimal integer throws
		// NumberFormatException.
		return Integer.valueOf(rt);
	}

	public int getStatusBarCount() throws AbstractScriptException {
		return getPropertyAsInt("statusBarCount");
	}

	public String getStatusBarItem(int barIndex, int barItemIndex) throws AbstractScriptException {
		return doSendCommand("getStatusBarItem", new Argument[] { new Argument("barIndex", barIndex),
				new Argument("barItemIndex", barItemIndex) });
	}

	public AbstractWindow[] getAllOpenWindows() throws AbstractScriptException {
		// Any response other than FormsFTCommResponseSucc yields an empty array rather than an
		// error.
		FormsFTCommResponse resp = doSendCommandEx("getAllOpenWindows", "getAllOpenWindows",
				new AbstractFunctionalTestObject.Argument[] {}, new AbstractFunctionalTestObject.Argument[] {});
		if (resp instanceof FormsFTCommResponseSucc) {
			FormsFTCommResponseSucc respSucc = (FormsFTCommResponseSucc) resp;
			TreeMap<String, String> respData = respSucc.getData();
			// Sized for every entry in the response, but only entries with the window prefix fill
			// a slot, so the array is trimmed to the filled slots before it is returned.
			AbstractWindow[] wins = new AbstractWindow[respData.size()];
			int index = 0;

			for (Object o : respData.entrySet()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) o;
				String name = entry.getKey();

				// only keys carrying the window item prefix are turned into windows
				int pos = name.indexOf('@');
				if (pos > 0 && name.startsWith(WINDOW_ITEM_UNIQUE_START)) {
					// Drops the prefix, the one character after it and the last character, then
					// cuts at the next '@'. For example, a key made of the prefix plus
					// "[window@7]" gives "window@7" and then "window", the mapping key.
					name = name.substring(WINDOW_ITEM_UNIQUE_START.length() + 1, name.length() - 1);
					pos = name.indexOf('@');
					name = name.substring(0, pos);
					String xpath = entry.getValue();
					// A name with no mapping gives null here; the getConstructor call below then
					// throws, and the exception is logged and rethrown as FormsFTException.
					Class<? extends AbstractComponent> elemClass = m_elementMapping.get(name);
					try {
						Constructor con = elemClass.getConstructor(String.class, IteratingVUser.class, Integer.class);
						// Each mapped class needs a public (String, IteratingVUser, Integer)
						// constructor and must be an AbstractWindow. The entry's value becomes its
						// path, and recId is left null.
						wins[index++] = (AbstractWindow) (con.newInstance(xpath, getVUser(), null));
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
						throw new FormsFTException(e);
					}

				}
			}

			return Arrays.copyOf(wins, index);
		}
		return new AbstractWindow[0];
	}

	@Parameters(ids = { "title" })
	protected void windowChange(String title) throws AbstractScriptException {
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%oracleForms.screenshot.DialogCaptionText")
	@InsertDialog(name = "%oracleForms.screenshot.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%oracleForms.screenshot.TreeTextText")
	@TreeIcon(icon = "icons/capture.gif")
	public void captureScreenshot() throws AbstractScriptException {
		// The action is opened before the setting is checked, so the disabled case must still
		// close it with onEndAction.
		onStartAction(this.getClass(), "captureScreenshot", new Argument[0]);
		
		// Off by default: unless formsft.CAPTURE_SCREENSHOT is true, nothing is sent to the
		// client.
		boolean isCaptureScreenShot = getVUser().settings.getBoolean("formsft.CAPTURE_SCREENSHOT", false);
		if (!isCaptureScreenShot) {
			onEndAction();
			return;
		}


		FormsFTCommReplayCommand fcmd = new FormsFTCommReplayCommand(getTestClass(), null, "captureScreenshot", null);

		logger.info("message sent to client: " + fcmd.toString());

		String ssName;
		try {
			// The reply is used as the path of the saved image file. Send failures are rethrown as
			// FormsFTException without going through onActionFail.
			ssName = FormsConnector.getInstance().sendReplayCommand(fcmd);
		} catch (FormsFTAutomationException e1) {
			throw new FormsFTException(e1, e1.getCause());
		} catch (Exception e) {
			throw new FormsFTException(e);
		}

		// Timing starts after the client has replied, so the recorded span covers only reading and
		// re-encoding the file.
		long startTime = System.currentTimeMillis();

		try {
			// A missing file, or one ImageIO cannot read, ends in onActionFail below rather than a
			// thrown exception.
			BufferedImage img = ImageIO.read(new File(ssName));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.write(img, DEFAULT_IMG_FORMAT, baos);
			byte[] ssData = baos.toByteArray();
			long finishTime = System.currentTimeMillis();
			FormsResultData<String, Object> resultData = generateScreenshotResult(startTime, finishTime, ssData, null);
			getCurrentResultStep().setAttachedData(resultData);
			getCurrentResultStep().setRecId(recid);
			onEndAction();
		} catch (Exception e) {
			onActionFail(e);
		}

	}

	protected FormsResultData<String, Object> generateScreenshotResult(long startTime, long finishTime, byte[] imgByte,
			Object errorIfAny) {
		FormsResultData<String, Object> resultData = new FormsResultData<String, Object>("FormsScreenshotAttachedData");
		resultData.put("ScreenShotImg", imgByte);

		try {
			// If the virtual user cannot be obtained, the exception is swallowed and the data
			// carries only the image bytes.
			resultData.put("VUserForScreen", getVUser());
		} catch (AbstractScriptException e) {
		}

		return resultData;
	}

	@Parameters(ids = { "x", "y" })
	@DialogCaption(text = "%oracleForms.queryObject.DialogCaptionText")
	@InsertDialog(name = "%oracleForms.queryObject.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%oracleForms.queryObject.TreeTextText")
	public String queryObject(String x, String y) throws AbstractScriptException {
		// Sent as a replay action, whereas queryProperties below sends the same x and y through
		// doSendCommand.
		return doReplay("queryObject", new Argument[] { new Argument("x", x), new Argument("y", y) });
	}

	@Parameters(ids = { "x", "y" })
	@DialogCaption(text = "%oracleForms.queryProperties.DialogCaptionText")
	@InsertDialog(name = "%oracleForms.queryProperties.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%oracleForms.queryProperties.TreeTextText")
	public String queryProperties(String x, String y) throws AbstractScriptException {
		return doSendCommand("queryProperties", new Argument[] { new Argument("x", x), new Argument("y", y) });
	}

	public String getTitle() throws AbstractScriptException {
		return getProperty("title");
	}

	@Override
	protected String getTestClass() {
		// Names the client-side class that commands from this object are addressed to, as in the
		// FormsFTCommReplayCommand built by captureScreenshot.
		return "oracle.oats.scripting.modules.formsFT.helper.test.OracleForms";
	}
}
