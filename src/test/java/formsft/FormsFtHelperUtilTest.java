package formsft;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.oats.scripting.modules.formsFT.helper.HelperConfiguration;
import oracle.oats.scripting.modules.formsFT.helper.helperService.HelperServiceConnection;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.MessageUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.MessageUtil.FormsVersion;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/** The forms functional-test helper's utilities (formsFT.helper.util): message XML, component dumps, reflection, logging, socket. */
class FormsFtHelperUtilTest {
	@TempDir
	Path dir;

	private static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	@Test
	void messageXmlStaysWellFormedForAnUnlistedTypeAndAFailure() throws Exception {
		Message m = new Message(Message.UPDATE, 1, 7);
		m.add(131, Short.valueOf((short) 3));
		Element msg = parse(MessageUtil.getXML(new Runform(null, null), m, 1, FormsVersion.Version10g));
		Element prop = (Element) msg.getElementsByTagName("Property").item(0);
		assertEquals("java.lang.Short", prop.getAttribute("type"));
		assertEquals(1, prop.getElementsByTagName("Error").getLength());

		// Without a runform the failure comes back as an Exception element, whose text quotes names.
		Exception e = assertThrows(Exception.class,
				() -> MessageUtil.getXML(null, new Message(Message.UPDATE, 1, 7), 1, FormsVersion.Version10g));
		assertTrue(parse(e.getMessage()).getAttribute("value").startsWith("Unexpected exception"));
	}

	@Test
	void componentTreeDumpEscapesNamesAndTheSearchPassesAnonymousClasses() throws Exception {
		Container root = new Container();
		root.setName("O'Brien <1>");
		root.add(new Component() {});
		JLabel ok = new JLabel("OK");
		root.add(ok);
		File out = dir.resolve("tree.xml").toFile();
		ComponentUtil.printAwtComponentTree(out.getPath(), ok);
		assertTrue(out.exists(), "the dump is written");
		Element top = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out).getDocumentElement();
		assertEquals("O'Brien <1>", top.getAttribute("name"));
		assertEquals(2, top.getElementsByTagName("Component").getLength());
		String applet = oracle.oats.scripting.modules.applet2.common.api.utilities.ComponentUtil.traverseTree(root, 0);
		assertEquals("O'Brien <1>", parse(applet).getAttribute("name"));

		assertSame(ok, ComponentUtil.findComponent(new Vector<Object>(Arrays.asList(root)), "javax.swing.JLabel"));
	}

	@Test
	void reflectiveLookupsReachBootstrapClassesAndSurviveMissingParts() {
		assertEquals(2, ReflectionUtility.executeMethod(new ArrayList<Object>(Arrays.asList("a", "b")), "size"));
		assertFalse(ReflectionUtility.isCanonicalName(new Object() {}, "java.lang.Object"));
		assertTrue(FormsUtil.getMessageHandlerArray(new Object()).isEmpty());
	}

	@Test
	void loggingWithoutAnOptionsFileFallsBackToOneConsole() {
		Logger rootLogger = Logger.getRootLogger();
		Level level = rootLogger.getLevel();
		String old = System.clearProperty("OptionSwap.ini");
		List<Object> before = Collections.list(rootLogger.getAllAppenders());
		try {
			HelperConfiguration.initLogging();
			int once = Collections.list(rootLogger.getAllAppenders()).size();
			HelperConfiguration.initLogging();
			assertEquals(once, Collections.list(rootLogger.getAllAppenders()).size());
		} finally {
			rootLogger.removeAllAppenders();
			for (Object a : before)
				rootLogger.addAppender((Appender) a);
			rootLogger.setLevel(level);
			if (old != null)
				System.setProperty("OptionSwap.ini", old);
		}
	}

	@Test
	void aConnectionThePeerClosesIsNoLongerConnected() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			Socket client = new Socket("127.0.0.1", server.getLocalPort());
			Socket peer = server.accept();
			ArrayList<String> got = new ArrayList<String>();
			HelperServiceConnection conn = new HelperServiceConnection(client, got::add);
			conn.start();
			OutputStream os = peer.getOutputStream();
			os.write("hello\r\n".getBytes(StandardCharsets.US_ASCII));
			os.flush();
			peer.close();
			conn.join(5000);
			assertFalse(conn.isAlive());
			assertEquals(Arrays.asList("hello"), got);
			assertFalse(conn.isConnected());
		}
	}
}
