package oracle.oats.scripting.modules.applet2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.applet2.common.api.event.EnumRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.EventMessageException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.TimeoutException;

/** The script side and the in-applet helper exchange requests and results over a local socket. */
class AppletSocketMessagingTest {

	@Test
	void aRequestGetsTheResultWithItsIdAndAnUnansweredOneTimesOut() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			Socket scriptSide = new Socket("localhost", server.getLocalPort());
			Socket helperSide = server.accept();
			SocketMessageHandler script = new SocketMessageHandler(scriptSide);
			SocketMessageHandler helper = new SocketMessageHandler(helperSide);
			// the helper answers "getText" requests only
			helper.addEventListener(event -> {
				EnumRequestEvent req = (EnumRequestEvent) event;
				if (req.toString().contains("getText")) {
					ResultEvent result = new ResultEvent(req);
					result.setData("text of " + req.getArgValues()[0]);
					result.setSuccess(true);
					try {
						helper.sendEvent(result);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
			script.setDaemon(true);
			helper.setDaemon(true);
			script.start();
			helper.start();

			ResultEvent result = script.sendCommand(new EnumRequestEvent("getText", new String[] { "label1" }, 5000,
					EnumRequestEvent.CONST_ACTIVE));
			assertNotNull(result);
			assertTrue(result.isSuccess());
			assertEquals("text of label1", result.getData());

			ResultEvent none = script.sendCommand(new EnumRequestEvent("click", new String[0], 300, EnumRequestEvent.CONST_ACTIVE));
			assertNotNull(none);
			assertFalse(none.isSuccess());
			assertTrue(none.getData() instanceof TimeoutException);
			script.setStop();
			helper.setStop();
			// on a closed link a request fails at once instead of waiting out its timeout
			assertThrows(EventMessageException.class, () -> script.sendCommand(new EnumRequestEvent("getText",
					new String[] { "label1" }, 5000, EnumRequestEvent.CONST_ACTIVE)));
		}
	}

	@Test
	void aResultCarryingAClassOutsideTheMessagesIsNotReadAndTheLinkGoesOn() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			SocketMessageHandler script = new SocketMessageHandler(new Socket("localhost", server.getLocalPort()));
			SocketMessageHandler helper = new SocketMessageHandler(server.accept());
			// the helper answers "getCount" with a value no applet message carries, anything else with text
			helper.addEventListener(event -> {
				EnumRequestEvent req = (EnumRequestEvent) event;
				ResultEvent result = new ResultEvent(req);
				result.setData(req.toString().contains("getCount") ? new AtomicInteger(3) : "text of " + req.getArgValues()[0]);
				result.setSuccess(true);
				try {
					helper.sendEvent(result);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			script.setDaemon(true);
			helper.setDaemon(true);
			script.start();
			helper.start();

			ResultEvent refused = script.sendCommand(new EnumRequestEvent("getCount", new String[0], 1000, EnumRequestEvent.CONST_ACTIVE));
			assertFalse(refused.isSuccess());
			assertTrue(refused.getData() instanceof TimeoutException);
			// the arguments go as the component services send them
			ResultEvent result = script.sendCommand(new EnumRequestEvent("getText", new Serializable[] { "label1" }, 5000,
					EnumRequestEvent.CONST_ACTIVE));
			assertTrue(result.isSuccess());
			assertEquals("text of label1", result.getData());
			script.setStop();
			helper.setStop();
		}
	}
}
