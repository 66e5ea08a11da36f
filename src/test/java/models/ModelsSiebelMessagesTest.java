package models;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.exceptions.SiebelMessagingException;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SMInvokeMethod;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SMRecordedEvent;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SiebelMessage;

import org.junit.jupiter.api.Test;

/** siebelFT messages (siebelFT.common.api): a request written as message XML, a recorded event in the same body read back. */
public class ModelsSiebelMessagesTest
{
   @Test
   public void recordedEventIsReadFromMessageXml() throws Exception
   {
      Object[] params = { "a b&c", 7, false };
      SMInvokeMethod request = new SMInvokeMethod("Applet(\"Account <List>\")", "Click", params);
      String xml = request.toMessageXml();

      // the helper reports a recorded event with the body of an invoke-method request
      String event = xml.replace("msgid='" + SiebelMessage.MSGID_INVOKEMETHOD + "'", "msgid='" + SiebelMessage.MSGID_RECORDEDEVENT + "'");
      SMRecordedEvent recorded = (SMRecordedEvent) SiebelMessage.fromMessageXml(event);
      assertEquals(request.getMessageUUID(), recorded.getMessageUUID());
      assertEquals("Applet(\"Account <List>\")", recorded.getODS());
      assertEquals("Click", recorded.getAction());
      assertArrayEquals(params, (Object[]) recorded.getParams());

      // a request id is not read back, nor is text that is no message
      assertThrows(SiebelMessagingException.class, () -> SiebelMessage.fromMessageXml(xml));
      assertThrows(SiebelMessagingException.class, () -> SiebelMessage.fromMessageXml("<Other msgid='1'/>"));
   }
}
