package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfBody;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfDeserializer;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfSerializer;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.AcknowledgeMessageExternal;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable.RemotingMessage;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A compiled script posts an AMF remoting call, written as XML, to a local AMF endpoint and
 * solves values from the decoded answer.
 */
class AmfLoadScriptTest {

	@TempDir
	Path dir;

	/** An endpoint that answers a remoting call with "hello <first argument> x<second>". */
	static class GreeterEndpoint extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			try {
				AmfMessage call = new AmfDeserializer().deserialize(req.getInputStream().readAllBytes());
				RemotingMessage rm = (RemotingMessage) ((List<?>) call.getBodyAt(0).getData()).get(0);
				Object[] args = (Object[]) rm.getBody();
				AcknowledgeMessageExternal ack = new AcknowledgeMessageExternal();
				ack.setBody(rm.getOperation() + " " + args[0] + " x" + args[1]);
				ack.setDestination(rm.getDestination());
				AmfMessage answer = new AmfMessage();
				answer.addBody(new AmfBody(call.getBodyAt(0).getResponseURI() + "/onResult", null, ack));
				resp.setContentType("application/x-amf");
				resp.getOutputStream().write(new AmfSerializer().serialize(answer));
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
	}

	@Test
	void postsARemotingCallAndSolvesTheAnswer() throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new GreeterEndpoint()), "/*");
		server.setHandler(context);
		server.start();
		try {
			Files.write(dir.resolve("url.txt"), ("http://localhost:" + connector.getLocalPort() + "/messagebroker/amf").getBytes(StandardCharsets.UTF_8));
			File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/amf/AmfScript.java.txt", "amf");
			String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
			assertTrue(out.contains("Agent Finished, exiting."), out);
			String report = RuntimeScriptRunTest.report(dir);
			assertTrue(report.contains("answer greet ann x7 /1/onResult"), report + out);
		} finally {
			server.stop();
		}
	}
}
