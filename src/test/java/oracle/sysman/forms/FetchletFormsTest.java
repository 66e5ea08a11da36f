package oracle.sysman.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Properties;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.properties.ID;
import oracle.sysman.forms.beacon.common.BeaconConnectionProvider;
import oracle.sysman.forms.common.FormsPlaybackUtil;
import oracle.sysman.forms.common.Params;
import oracle.sysman.forms.common.forms10g.FormsMessageReader;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.log.MessageLogParser;
import oracle.sysman.forms.common.log.MessageLogWriter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The forms fetchlet's message handling: the message log and the 10g message reader. */
class FetchletFormsTest {

	private static String log(Message m, Hashtable<Integer, Integer> handlerTypes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(out, true);
		MessageLogWriter.writeMessage(m, 0, ps, handlerTypes);
		MessageLogWriter.writeTerminalMessage(new TerminalMessage(3), 2, ps); // 2: no direction line
		return out.toString();
	}

	@Test
	void messageLogRoundTrip() throws Exception {
		Message m = new Message(Message.UPDATE, 257, 42);
		m.add(ID.VALUE.toID(), "scott");
		m.add(ID.LOCATION.toID(), new Point(3, 4));
		m.add(9999, Integer.valueOf(7));
		BufferedReader in = new BufferedReader(new StringReader(log(m, null)));

		Message back = MessageLogParser.readMessage(in);
		assertEquals(42, back.getHandlerId());
		assertEquals(257, back.getHandlerClassId());
		assertEquals(3, back.size());
		assertEquals("scott", back.getValueAt(0));
		assertEquals(ID.VALUE.toID(), back.getPropertyAt(0));
		assertEquals(new Point(3, 4), back.getValueAt(1));
		assertEquals(9999, back.getPropertyAt(2)); // an unknown id is written and read by number
		assertEquals(3, MessageLogParser.readTerminalMessage(in).getResponseCode());
	}

	@Test
	void aLoggedRectangleReadsBackWithItsWidthAndHeight() throws Exception {
		Message m = new Message(Message.UPDATE, 257, 42);
		m.add(ID.LOCATION.toID(), new Rectangle(1, 2, 10, 20));
		Message back = MessageLogParser.readMessage(new BufferedReader(new StringReader(log(m, null))));
		assertEquals(new Rectangle(1, 2, 10, 20), back.getValueAt(0));
	}

	@Test
	void aLogCutBeforeTheClosingTagGivesTheMessageReadSoFar() throws Exception {
		Message m = new Message(Message.UPDATE, 257, 42);
		m.add(ID.VALUE.toID(), "scott");
		String text = log(m, null);
		Message back = MessageLogParser.readMessage(new BufferedReader(new StringReader(text.substring(0, text.indexOf("</Message>")))));
		assertEquals(1, back.size());
		assertEquals("scott", back.getValueAt(0));
	}

	@Test
	void valuesOfTextFieldsAreMasked() {
		Message m = new Message(Message.UPDATE, 257, 42);
		m.add(ID.VALUE.toID(), "secret");
		m.add(ID.LABEL.toID(), "Name");
		Hashtable<Integer, Integer> types = new Hashtable<Integer, Integer>();
		types.put(42, 257);
		String text = log(m, types);
		assertTrue(text.startsWith("MESSAGE_FROM_SERVER"));
		assertFalse(text.contains("secret"));
		assertTrue(text.contains("value=Name"));
		types.put(42, 5); // not a text widget
		assertTrue(log(m, types).contains("value=secret"));
	}

	@Test
	void readerCachesOneBlockPerTerminal() throws Exception {
		Debug.createInstance(new Properties()); // as the fetchlet does for its request
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		new Message(Message.CREATE, 4, 1).writeDetails(0, out);
		Message update = new Message(Message.UPDATE, 4, 1);
		update.add(ID.VALUE.toID(), "x");
		update.writeDetails(0, out);
		new TerminalMessage(1).writeDetails(out);
		new Message(Message.DESTROY, 4, 1).writeDetails(0, out);
		FormsMessageReader reader = new FormsMessageReader(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		assertTrue(reader.cacheMessages());
		assertEquals(3, reader.getCurrentBlockSize());
		assertEquals(1, reader.getNumOfTerminals());
		assertEquals("x", ((Message) reader.getFormsMessage(1)).getValueAt(0));
		assertTrue(reader.getFormsMessage(2) instanceof TerminalMessage);
		assertFalse(reader.cacheMessages()); // the stream ends before the next terminal
		assertEquals(1, reader.getCurrentBlockSize());
	}

	@Test
	void theInitialMessageKeepsValuesHoldingAnEqualsSign() {
		Params params = new Params();
		params.put("userid", "scott");
		assertEquals("server module=greeting otherparams=useSDI=yes userid=scott ",
				FormsPlaybackUtil.parameterizeInitialMsg("server module=greeting otherparams=useSDI=yes userid=x", params));
	}

	/**
	 * A server whose getinfo answer stays multi-line after the session start ends the handshake with an error
	 * (the server here gives in after ten answers, so that a handshake that retries without end stops).
	 */
	@Test
	void theHandshakeEndsWhenGetinfoStaysMultiLine() throws Exception {
		Debug.createInstance();
		java.util.concurrent.atomic.AtomicInteger getinfos = new java.util.concurrent.atomic.AtomicInteger();
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			boolean oneLine = x.getRequestURI().getQuery().contains("ifcmd=startsession") || getinfos.incrementAndGet() > 10;
			byte[] body = (oneLine ? "/forms/lservlet?ifsessid=1" : "a\nb").getBytes();
			x.getResponseHeaders().set("Content-Type", "text/plain");
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/forms/lservlet";
			assertThrows(java.io.IOException.class,
					() -> FormsPlaybackUtil.getRealURL(url, new BeaconConnectionProvider().getConnection(new java.net.URL(url))));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * The fetchlet replays a recording (gzipped, Base64: the version, then the client's messages and
	 * terminal messages) against the forms server stand-in: it takes the client jar and the session
	 * from the server, and the row tells the status and timings; the server's answer holds the
	 * success string.
	 */
	@Test
	void recordingReplaysAgainstTheFormsServerStandIn(@TempDir java.nio.file.Path state) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(new java.util.zip.GZIPOutputStream(bytes));
		out.writeUTF("10.1.2.0");
		Message initial = new Message(Message.UPDATE, 1, 1);
		initial.add(265, "server module=greeting");
		Message logon = new Message(Message.UPDATE, 13, 50);
		logon.add(433, "scott");
		logon.add(434, "tiger");
		logon.add(435, "");
		Message name = new Message(Message.UPDATE, 12, 200);
		name.add(ID.VALUE.toID(), "Ada");
		for (Message m : new Message[] { initial, logon, name }) {
			m.writeDetails(0, out);
			new TerminalMessage(1).writeDetails(out);
		}
		out.close();
		Properties form = new Properties();
		form.load(getClass().getResourceAsStream("/forms/greeting.form"));
		com.sun.net.httpserver.HttpServer server = standin.forms.FormsServer.start(0, form);
		try {
			Properties props = new Properties();
			props.setProperty("FormsRecording", java.util.Base64.getEncoder().encodeToString(bytes.toByteArray()));
			props.setProperty("FormsServerURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/forms/lservlet");
			props.setProperty("FormsLoginType", "FORMS");
			props.setProperty("FormsConnectionType", "http");
			props.setProperty("TxnName", "greeting");
			props.setProperty("BeaconName", "local");
			props.setProperty("FormsSuccessString", "Hello, Ada!");
			Properties env = new Properties();
			env.setProperty("FETCHLET_STATE_DIR", state.toString());
			oracle.sysman.emSDK.agent.datacollection.CollectionRow row = new oracle.sysman.forms.beacon.FormsFetchletMain()
					.getMetric(props, new java.util.ArrayList<>(), new oracle.sysman.emSDK.agent.datacollection.CollectionFactory(),
							new oracle.sysman.emSDK.agent.fetchlet.FetchletContext(env), null, new java.util.HashMap<>())
					.getCollectionRows().get(0);
			assertEquals("greeting", row.getCollectionValueIdx(0).toString());
			assertEquals("1", row.getCollectionValueIdx(2).toString(), "status; error: " + row.getCollectionValueIdx(12));
			assertTrue(Double.parseDouble(row.getCollectionValueIdx(3).toString()) > 0, "total time");
		} finally {
			server.stop(0);
		}
	}
}
