package formslt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.basic.api.Databank;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.AbstractVULoggingMessage;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;
import oracle.oats.scripting.modules.basic.api.internal.VULogging;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.FormsDispatchListener;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.FormsPlaybackValidator;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.IfError;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.IfErrorType;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.IfErrorTypeUtil;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.FormsLTResult;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.ResultCreator;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.util.OracleMessageParser;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.formsLT.shared.MessageLogger;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.MessageLogListener;
import org.junit.jupiter.api.Test;

/** The playback side of the forms load-test API: recorded message text, dispatcher events, server errors. */
class FormsLTPlaybackTest {

  @Test
  void parsesRecordedMessageWithHandlerOverride() throws Exception {
    List<Object> msgs = new OracleMessageParser().parseOracleMessages(
        "<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"0\" mHandlerId=\"54\">\r\n"
        + "<Property actionString=\"CUSTOM_GENERIC_PROPERTY\" action=\"131\" type=\"java.lang.Integer\" value=\"21002\"/>\r\n"
        + "<Property actionString=\"CUSTOM_GENERIC_PROPERTY\" action=\"129\" type=\"java.lang.String\" value=\"Orders\"/>\r\n"
        + "</Message>\r\n", 1, null);
    assertEquals(1, msgs.size());
    Message m = (Message) msgs.get(0);
    assertEquals(1, m.getHandlerId());
    assertEquals(2, m.getActionCode());
    assertEquals(2, m.size());
    assertEquals(21002, m.getValueAt(0));
    assertEquals("Orders", m.getValueAt(1));
  }

  @Test
  void dispatcherEventsReachEngineAndLogAndAreValidated() throws Exception {
    Context ctx = new Context(Context.ContextType.PLAYBACK, Context.ContextMode.FVM);
    ctx.initialize("11.1.2");
    MessageLogger log = new MessageLogger();
    ctx.addEngineListener(new MessageLogListener(log));
    FormsDispatchListener listener = new FormsDispatchListener(new FormsPlaybackValidator(), ctx);

    Message create = new Message(Message.CREATE, 4, 20);
    create.add(FormsID.TITLE.getVersionSpecificID(FormsVersion.Version11g), "Customers");
    listener.fromServer(create);
    assertEquals("Customers", ctx.getHandlerLogicalName(20));
    assertTrue(log.takeMessageContext().getXMLRepresentation().contains("mHandlerId=\"20\""));

    // a second create of the same handler, and an update of a handler that was never created
    assertThrows(FormsPlaybackException.class, () -> listener.fromServer(new Message(Message.CREATE, 4, 20)));
    assertThrows(FormsPlaybackException.class, () -> listener.toServer(new Message(Message.UPDATE, 0, 99)));
  }

  @Test
  void readsServerErrorAnswers() {
    IfError pending = IfErrorTypeUtil.parseIfError(FormsVersion.Version11g, "ifError:11/250\r\n");
    assertEquals(IfErrorType.TYPE_RESPONSE_PENDING, pending.getType());
    assertEquals("250", pending.getDetailedMessage());
    assertEquals(IfErrorType.TYPE_UNKNOWN, IfErrorTypeUtil.parseIfError(FormsVersion.Version11g, "<html>").getType());
  }

  @Test
  void displayRecordShowsTheDatabankValuesOfTheStep() throws Exception {
    final List<AbstractVULoggingMessage> logged = new ArrayList<AbstractVULoggingMessage>();
    IteratingVUser vu = new IteratingVUser() {{
      vuLogging = new VULogging(null, null, 1, "agent") {
        @Override
        public synchronized void log(AbstractVULoggingMessage m) { logged.add(m); }
      };
    }};
    vu.databank = new Databank(null, vu);
    vu.stepResult = new StepResult("script");
    vu.databank.getDatabankDescription().add("customer=Ada");
    ResultCreator.handleResultWithoutEndStep(vu, new FormsLTResult(1, StepResult.ResultType.TestResult), null);
    assertEquals("customer=Ada", ((VUDisplayMessage) logged.get(0)).getDatabankDescription());
  }
}
