package formslt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.AbstractEngineListener;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.formsLT.shared.IEngine;
import oracle.oats.scripting.modules.formsLT.shared.SnapshotDataListener;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.fvm.FVMFormWindowClass;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotTreeBuilder;
import oracle.oats.scripting.modules.formsLT.utils.MessageUtil;
import org.w3c.dom.Element;
import org.junit.jupiter.api.Test;

/** Recording a forms session: the engine follows messages and decodes client actions. */
class FormsLTEngineTest {

  private static MessageEnvelope env(Message m) {
    long now = System.currentTimeMillis();
    return new MessageEnvelope(m, now, now);
  }

  @Test
  void recordsWindowMoveOfNamedWindow() {
    Context ctx = new Context(Context.ContextType.RECORDING, Context.ContextMode.FVM);
    IEngine engine = ctx.getEngine();
    List<WrappedMessage> updates = new ArrayList<WrappedMessage>();
    ctx.addEngineListener(new AbstractEngineListener() {
      public void onPostClientUpdate(WrappedMessage wm, Context c) {
        updates.add(wm);
      }
    });

    Message version = new Message(Message.UPDATE, 0, 1);
    version.add(FormsID.INITIAL_VERSION.getVersionSpecificID(FormsVersion.Version10g), "10.1.2");
    engine.toServer(env(version));
    assertEquals(FormsVersion.Version10g, ctx.getFormsVersion());

    Message create = new Message(Message.CREATE, WrappedMessage.FORMS_HANDLER_CLASS_FORMWINDOW, 10);
    create.add(FormsID.TITLE.getVersionSpecificID(FormsVersion.Version10g), "Orders");
    engine.fromServer(env(create));
    assertEquals("Orders", ctx.getHandlerLogicalName(10));
    assertEquals(10, ctx.getHandlerId("Orders"));

    Message move = new Message(Message.UPDATE, 0, 10);
    move.add(FormsID.LOCATION.getVersionSpecificID(FormsVersion.Version10g), new Point(30, 40));
    engine.toServer(env(move));
    WrappedMessage wm = updates.get(updates.size() - 1);
    assertTrue(wm instanceof FVMFormWindowClass);
    assertEquals("Orders", wm.getLogicalName());
    assertSame(FormsID.LOCATION, wm.getActionType());
    assertEquals(30, wm.getAttributes().get(0));
    assertEquals(40, wm.getAttributes().get(1));
    assertTrue(wm.toXML().contains("actionString=\"LOCATION\" action=\"135\" type=\"java.awt.Point\" pointx=\"30.0\""), wm.toXML());

    engine.fromServer(env(new Message(Message.DESTROY, 0, 10)));
    assertNull(ctx.getHandler(10));
  }

  @Test
  void falseActivationBecomesDeactivation() {
    Context ctx = new Context(Context.ContextType.RECORDING, Context.ContextMode.FVM);
    ctx.initialize("11.1.2");
    List<WrappedMessage> updates = new ArrayList<WrappedMessage>();
    ctx.addEngineListener(new AbstractEngineListener() {
      public void onPostClientUpdate(WrappedMessage wm, Context c) {
        updates.add(wm);
      }
    });
    ctx.getEngine().fromServer(env(new Message(Message.CREATE, WrappedMessage.FORMS_HANDLER_CLASS_FORMWINDOW, 12)));
    Message act = new Message(Message.UPDATE, 0, 12);
    act.add(FormsID.WINDOW_ACTIVATED.getVersionSpecificID(FormsVersion.Version11g), Boolean.FALSE);
    ctx.getEngine().toServer(env(act));
    assertSame(FormsID.CUSTOM_WINDOW_DEACTIVATED, updates.get(0).getActionType());
  }

  @Test
  void messageXmlOfCharacterAndShortPropertiesParses() throws Exception {
    Message update = new Message(Message.UPDATE, WrappedMessage.FORMS_HANDLER_CLASS_TEXTFIELDITEM, 20);
    update.add(FormsID.MNEMONIC.getVersionSpecificID(FormsVersion.Version10g), Character.valueOf('&'));
    update.add(FormsID.MAX_LENGTH.getVersionSpecificID(FormsVersion.Version10g), Short.valueOf((short) 4000));
    String xml = MessageUtil.getXML(update, WrappedMessage.FORMS_HANDLER_CLASS_TEXTFIELDITEM, FormsVersion.Version10g);
    Element message = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    Element mnemonic = (Element) message.getElementsByTagName("Property").item(0);
    assertEquals("&", mnemonic.getAttribute("value"));
    assertEquals(1, message.getElementsByTagName("Error").getLength());
  }

  @Test
  void snapshotTreeDropsDestroyedItemAndNumbersRepeatedKeys() {
    Context ctx = new Context(Context.ContextType.PLAYBACK, Context.ContextMode.FVM);
    ctx.initialize("10.1.2");
    SnapshotTreeBuilder tree = new SnapshotTreeBuilder(ctx);
    ctx.addEngineListener(new SnapshotDataListener(tree));
    IEngine engine = ctx.getEngine();
    engine.fromServer(env(new Message(Message.CREATE, WrappedMessage.FORMS_HANDLER_CLASS_RUNFORM, 1)));
    Message window = new Message(Message.CREATE, WrappedMessage.FORMS_HANDLER_CLASS_FORMWINDOW, 10);
    window.add(FormsID.TITLE.getVersionSpecificID(FormsVersion.Version10g), "Orders");
    engine.fromServer(env(window));
    Message field = new Message(Message.CREATE, WrappedMessage.FORMS_HANDLER_CLASS_TEXTFIELDITEM, 20);
    field.add(FormsID.UI_PARENT.getVersionSpecificID(FormsVersion.Version10g), 10);
    for (String line : new String[] { "Ship to", "12 Main St", "Springfield" })
      field.add(FormsID.VALUE.getVersionSpecificID(FormsVersion.Version10g), line);
    engine.fromServer(env(field));
    String xml = tree.getSnapshotNode(1).getXMLRepresentation(null);
    assertTrue(xml.contains(" VALUE=\"Ship to\" VALUE_1=\"12 Main St\" VALUE_2=\"Springfield\""), xml);

    engine.fromServer(env(new Message(Message.DESTROY, 0, 20)));
    xml = tree.getSnapshotNode(1).getXMLRepresentation(null);
    assertFalse(xml.contains("VALUE"), xml);
  }
}
