package formsft;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashSet;

import oracle.oats.scripting.modules.formsFT.common.api.elements.List;
import oracle.oats.scripting.modules.formsFT.common.api.elements.TextField;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.AutomationManager;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Recorder;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Server;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommControlCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommRecordCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.i18n.FormsFTExceptionResources;
import oracle.oats.scripting.modules.formsFT.common.api.internal.type.MessageData;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.MessageUtil;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import org.junit.jupiter.api.Test;

/** The script side of forms functional testing (formsFT.common.api): step parsing, matching and the helper link. */
class FormsFtCommonApiTest {

	@Test
	void trailingStarMatchesThePrefixAlone() {
		assertTrue(new StringEh("Orders").matchesWildcard("Orders*"));
		assertTrue(new StringEh("Orders 2").matchesWildcard("Orders*"));
	}

	@Test
	void recordedStepWithLongMultiLineTextParses() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 200; i++)
			text.append("Line ").append(i).append(" of the order notes, kept as typed.\n");
		MessageData data = MessageUtil.messageToObject("forms.textField(\"//forms:textField[@name='NOTES']\").setText(\"" + text + "\");");
		assertNotNull(data);
		assertEquals("setText", data.getMethod());
		assertEquals(text.toString(), data.getParameters().get("value"));
	}

	@Test
	void controlCommandReadFromTheSocketFindsItsConstant() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(FormsFTCommControlCommand.CMD_STOP_HELPER);
		}
		Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertTrue(new HashSet<>(Collections.singleton(FormsFTCommControlCommand.CMD_STOP_HELPER)).contains(copy));
	}

	@Test
	void messageWithoutTextShowsItsKey() {
		assertEquals("FormsFT-No-Such-Message", FormsFTExceptionResources.getLocalizedMessage("FormsFT-No-Such-Message"));
	}

	@Test
	void readerStopsWhenRecorderClosesTheConnection() throws Exception {
		Recorder before = AutomationManager.getInstance().getRecorder();
		try (ServerSocket listen = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket helper = new Socket(InetAddress.getLoopbackAddress(), listen.getLocalPort())) {
			ObjectOutputStream out = new ObjectOutputStream(helper.getOutputStream());
			out.flush();
			Server server = new Server(listen.accept(), null);
			AutomationManager.getInstance().setRecorder((script, ref) -> server.dispose());
			out.writeObject(new FormsFTCommRecordCommand("forms.button(\"//forms:button[@name='OK']\").press();", null));
			out.flush();
			server.getReadThread().join(5000);
			assertFalse(server.getReadThread().isAlive());
		} finally {
			AutomationManager.getInstance().setRecorder(before);
		}
	}

	@Test
	void propertyOfAFailedRequestIsNull() throws Exception {
		TextField field = new TextField("//forms:textField[@name='NOTES']", null, 0);
		assertNull(field.getProperty("text"));
		assertFalse(field.isVisible());
		assertEquals(0, new List("//forms:list[@name='ITEMS']", null, 0).getAllItems().length);
	}
}
