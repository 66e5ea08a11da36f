package oracle.sysman.forms;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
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
import oracle.sysman.forms.common.forms10g.FormsMessageReader;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.log.MessageLogParser;
import oracle.sysman.forms.common.log.MessageLogWriter;
import org.junit.jupiter.api.Test;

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
}
