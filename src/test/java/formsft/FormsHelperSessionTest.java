package formsft;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import applethost.AppletHost;
import oracle.forms.engine.Main;
import oracle.forms.engine.Runform;
import oracle.forms.handler.UICommon;
import oracle.oats.scripting.modules.formsApplet.helper.observer.FormsInitiator;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.AutomationManager;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.FormsClient;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommControlCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommRecordCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommReplayCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseFail;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen.RuleGenerator;
import oracle.oats.scripting.modules.formsFT.helper.Engine;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.TestMethodOrder;
import standin.forms.FormsServer;

/**
 * The forms helper (formsApplet.helper, formsFT.helper) in a forms client session against the forms server stand-in, with
 * the test as the script side of the automation link: recorded steps reach it, and replayed steps
 * reach the form and the server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FormsHelperSessionTest {
	private static final String TEST = "oracle.oats.scripting.modules.formsFT.helper.test.";
	private static final int LOGON = 50, NAME = 200, GREETING = 201, CITY = 202, CLEAR = 301;
	private static HttpServer server;
	private static ServerSocket scriptSide;
	private static ObjectOutputStream toHelper;
	private static final BlockingQueue<Object> fromHelper = new LinkedBlockingQueue<Object>();
	private static Main main;
	private static Robot robot;

	@BeforeAll
	static void startSession() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the forms client needs a screen");
		File dir = new File("target/formsft-session");
		dir.mkdirs();
		File rules = new File(dir, "XPathGenerationRules_FORMS.xml");
		RuleGenerator.run("<Preferences><Object Name=\"forms:textField\" Attributes=\"name='{{name}}'\"/>"
				+ "<Object Name=\"forms:button\" Attributes=\"name='{{name}}'\"/></Preferences>", rules);
		File options = new File(dir, "OptionSwap.ini");
		options.createNewFile();
		System.setProperty("OptionSwap.ini", options.getPath());
		System.setProperty("oracle.oats.scripting.modules.formsFT.common.xpgen.XPathGenerator.rule.forms", rules.getPath());

		Properties form = new Properties();
		form.load(FormsHelperSessionTest.class.getResourceAsStream("/forms/greeting.form"));
		form.remove("logon.item");
		form.setProperty("item.3", "CITY,20,100,200,24,");
		form.setProperty("button.1", "CLEAR,240,20,80,24,Clear");
		server = FormsServer.start(0, form);

		// the script side: the helper's engine links to it when it is made (else the test links it as the engine does)
		scriptSide = new ServerSocket(0);
		scriptSide.setSoTimeout(3000);
		boolean engineMade = AutomationManager.getInstance().getReplayer() != null;
		System.setProperty("oracle.oats.formsFT.port", "" + scriptSide.getLocalPort());
		Engine.getCurrentFormMain();
		if (engineMade)
			new Thread(() -> {
				try {
					FormsClient client = new FormsClient("localhost", scriptSide.getLocalPort());
					FormsClient.setListener(OracleFormHook.getEngine());
					AutomationManager.getInstance().setRecorder(client);
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
			}).start();
		final Socket link = scriptSide.accept();
		toHelper = new ObjectOutputStream(link.getOutputStream());
		toHelper.flush();
		final ObjectInputStream in = new ObjectInputStream(link.getInputStream());
		Thread reader = new Thread("script side") {
			public void run() {
				try {
					while (true)
						fromHelper.add(in.readObject());
				} catch (Exception e) {
				}
			}
		};
		reader.setDaemon(true);
		reader.start();

		new FormsInitiator();
		main = new Main();
		Map<String, String> params = new HashMap<String, String>();
		params.put("serverHost", "127.0.0.1");
		params.put("serverPort", "" + server.getAddress().getPort());
		AppletHost host = new AppletHost(main, new URL("file:/tmp/"), params);
		EventQueue.invokeAndWait(() -> host.show(800, 600));
		robot = new Robot();
		robot.setAutoDelay(30);
	}

	@AfterAll
	static void stopSession() throws Exception {
		if (main != null)
			EventQueue.invokeAndWait(() -> main.getFrame().dispose());
		if (server != null)
			server.stop(0);
		if (scriptSide != null)
			scriptSide.close();
	}

	private static Object ask(Serializable message) throws Exception {
		toHelper.writeObject(message);
		toHelper.flush();
		Object answer = fromHelper.poll(20, TimeUnit.SECONDS);
		while (answer instanceof FormsFTCommRecordCommand)
			answer = fromHelper.poll(20, TimeUnit.SECONDS);
		assertNotNull(answer, "the helper answers " + message);
		return answer;
	}

	private static Runform runform() {
		return (Runform) FormsUtil.getRunForms(main).get(0);
	}

	/** The component of the handler once it shows; null if it does not within the time. */
	private static Component shown(int handlerId, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			UICommon h = (UICommon) runform().getHandler(handlerId);
			if (h != null && h.getComponent() != null && h.getComponent().isShowing())
				return h.getComponent();
		}
		return null;
	}

	private static Component item(int handlerId) throws InterruptedException {
		Component c = shown(handlerId, 10000);
		assertNotNull(c, "item " + handlerId + " shows");
		return c;
	}

	private static void click(Component c) {
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	private static void type(String text) {
		for (char ch : text.toUpperCase().toCharArray()) {
			robot.keyPress(ch);
			robot.keyRelease(ch);
		}
		robot.waitForIdle();
	}

	private static String recorded() throws InterruptedException {
		Object m = fromHelper.poll(10, TimeUnit.SECONDS);
		assertTrue(m instanceof FormsFTCommRecordCommand, "a recorded step: " + m);
		return ((FormsFTCommRecordCommand) m).getScript();
	}

	private static String text(int handlerId) throws Exception {
		return ((oracle.ewt.lwAWT.lwText.LWTextField) item(handlerId)).getText();
	}

	/** Logging on, typing in a field and pressing a button: each step reaches the script side. */
	@Test
	@Order(1)
	void userStepsAreRecordedWithTheXPathsOfTheRules() throws Exception {
		assertEquals(FormsFTCommResponseSucc.RESP_IDENTITY_FORMS, ask(FormsFTCommControlCommand.CMD_REQUEST_RECORDING_IDENTITY));
		item(LOGON);
		Object logon = runform().getHandler(LOGON);
		click((Component) ReflectionUtility.getFieldValue(logon, "mField1"));
		type("scott");
		click((Component) ReflectionUtility.getFieldValue(logon, "mConnectButton"));
		assertEquals("forms.logonDialog(\"//forms:logonDialog\").clickConnect(\"scott\",\"\",\"\");", recorded());

		click(item(NAME));
		type("ada");
		click(item(CITY));
		click(item(CLEAR));
		assertEquals("forms.textField(\"//forms:textField[@name='NAME']\").setText(\"ada\");", recorded());
		assertEquals("forms.textField(\"//forms:textField[@name='CITY']\").setFocus();", recorded());
		assertEquals("forms.button(\"//forms:button[@name='CLEAR']\").click();", recorded());
		assertEquals("Hello, ada!", text(GREETING));
	}

	/** A step sent back sets the field and reaches the server; an XPath that names no field is refused. */
	@Test
	@Order(2)
	void replayedStepsReachTheFormAndTheServer() throws Exception {
		assertEquals(FormsFTCommResponseSucc.RESP_IDENTITY_FORMS, ask(FormsFTCommControlCommand.CMD_REQUEST_IDENTITY));
		if (shown(NAME, 1000) == null && shown(LOGON, 10000) != null)
			ask(new FormsFTCommReplayCommand(TEST + "LogonDialog", "//forms:logonDialog", "clickConnect", new Serializable[]{"scott", "tiger", ""}));
		item(NAME);
		assertEquals(new FormsFTCommResponseSucc(""), ask(new FormsFTCommReplayCommand(TEST + "TextField", "//forms:textField[@name='NAME']", "input", new Serializable[]{"Grace"})));
		assertEquals("Grace", text(NAME));
		ask(new FormsFTCommReplayCommand(TEST + "Button", "//forms:button[@name='CLEAR']", "click", null));
		for (long end = System.currentTimeMillis() + 5000; !"Hello, Grace!".equals(text(GREETING)) && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		assertEquals("Hello, Grace!", text(GREETING));

		Object refused = ask(new FormsFTCommReplayCommand(TEST + "TextField", "//forms:textField[@name='NOSUCH']", "input", new Serializable[]{"x"}));
		assertTrue(refused instanceof FormsFTCommResponseFail);
		assertEquals(6999, ((FormsFTCommResponseFail) refused).getErrorCode());
		assertEquals("Object not found: //forms:textField[@name='NOSUCH']", ((FormsFTCommResponseFail) refused).getErrorMsgArguments()[0]);
	}
}
