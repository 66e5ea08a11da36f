package oracle.oats.scripting.modules.amfLT;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.ASObject;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.XMLDocumentWrapper;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.ActionMessageProcessor;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.AcknowledgeMessageExternal;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml.exception.XmlSerializationException;

import org.junit.jupiter.api.Test;

/**
 * The AMF0/AMF3 encodings and their XML form, as ActionMessageProcessor joins them.
 */
class AmfSerializerRulesTest {

	private final ActionMessageProcessor processor = new ActionMessageProcessor();

	@Test
	void anAmf0MessageSurvivesBytesAndXmlWithItsSharedObject() throws Exception {
		String xml = "<amf version=\"0\"><headers><header name=\"auth\" required=\"true\"><list><item type=\"string\">a &amp; b</item></list></header></headers>"
				+ "<bodies><body operation=\"shop.order\" response=\"/2\"><list>"
				+ "<item type=\"object\"><asobject type=\"Order\"><entry key=\"qty\" type=\"double\">2.5</entry>"
				+ "<entry key=\"when\" type=\"date\">86400000</entry></asobject></item>"
				+ "<item type=\"objectReference\" index=\"0\" /></list></body></bodies></amf>";
		byte[] bytes = processor.stringToBytes(xml);
		AmfMessage message = processor.bytesToAmfMessage(bytes);
		assertEquals("auth", message.getHeaderAt(0).getName());
		assertTrue(message.getHeaderAt(0).getMustUnderstand());
		assertEquals("a & b", ((List<?>) message.getHeaderAt(0).getData()).get(0));
		List<?> args = (List<?>) message.getBodyAt(0).getData();
		ASObject order = (ASObject) args.get(0);
		assertEquals("Order", order.getType());
		assertEquals(2.5, order.get("qty"));
		assertEquals(86400000L, ((java.util.Date) order.get("when")).getTime());
		assertSame(order, args.get(1), "the second item is a reference to the first");
		String back = processor.amfMessageToString(message);
		assertTrue(back.contains("a &amp; b") && back.contains("type=\"objectReference\" index=\"0\""), back);
		assertEquals(back, processor.bytesToString(processor.stringToBytes(back)));
	}

	@Test
	void compactMessagesReadTheirFlagsAndIdBytes() throws Exception {
		// an AMF3 body: a "DSK" acknowledge whose message id comes as 16 bytes and whose
		// correlation id and body follow their own flag bytes
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		out.writeShort(3);
		out.writeShort(0);
		out.writeShort(1);
		out.writeUTF("/1/onResult");
		out.writeUTF("null");
		out.writeInt(-1);
		out.write(0x11); // switch to AMF3
		out.write(0x0A);
		out.write(0x07); // inline, externalizable traits
		out.write((3 << 1) | 1);
		out.writeBytes("DSK");
		out.write(0x81); // body, and a second flag byte follows
		out.write(0x02); // message id bytes
		out.write(0x06);
		out.write((2 << 1) | 1);
		out.writeBytes("ok");
		out.write(0x0C); // byte array of 16
		out.write((16 << 1) | 1);
		for (int i = 0; i < 16; i++)
			out.write(i * 17);
		out.write(0x01); // async flags: correlation id
		out.write(0x06);
		out.write((3 << 1) | 1);
		out.writeBytes("c-1");
		out.write(0x00); // acknowledge flags: none
		AmfMessage message = processor.bytesToAmfMessage(bos.toByteArray());
		AcknowledgeMessageExternal ack = (AcknowledgeMessageExternal) message.getBodyAt(0).getData();
		assertEquals("ok", ack.getBody());
		assertEquals("00112233-4455-6677-8899-AABBCCDDEEFF", ack.getMessageId());
		assertEquals("c-1", ack.getCorrelationId());
		assertTrue(processor.amfMessageToString(message).contains("<flex.messaging.messages.AcknowledgeMessage><body type=\"string\">ok</body>"));
	}

	@Test
	void anAmf3XmlReferenceAndAQuotedOperationSurviveBytesAndXml() throws Exception {
		// an AMF3 body, sent to an operation with a query, holding an XML document and a
		// reference back to it
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		out.writeShort(3);
		out.writeShort(0);
		out.writeShort(1);
		out.writeUTF("shop?item=\"tea\"&qty=2");
		out.writeUTF("/1");
		out.writeInt(-1);
		out.write(0x11); // switch to AMF3
		out.write(0x09); // dense array of 2
		out.write((2 << 1) | 1);
		out.write(0x01);
		byte[] xml = "<note>caf\u00e9</note>".getBytes("UTF-8");
		out.write(0x07); // inline XML document
		out.write((xml.length << 1) | 1);
		out.write(xml);
		out.write(0x07); // the same document by reference: object 1, after the array
		out.write(1 << 1);
		AmfMessage message = processor.bytesToAmfMessage(bos.toByteArray());
		Object[] items = (Object[]) message.getBodyAt(0).getData();
		assertEquals("caf\u00e9", ((XMLDocumentWrapper) items[0]).getXml().getDocumentElement().getTextContent());
		assertSame(items[0], items[1]);
		String back = processor.amfMessageToString(message);
		assertEquals("shop?item=\"tea\"&qty=2", processor.stringToAmfMessage(back).getBodyAt(0).getTargetURI());
	}

	@Test
	void xmlThatIsNoAmfMessageIsRefused() {
		assertThrows(XmlSerializationException.class, () -> processor.stringToAmfMessage("<amf version=\"3\"><bodies>"));
		assertThrows(XmlSerializationException.class, () -> processor.stringToAmfMessage("<message/>"));
	}
}
