package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A compiled script posts a SOAP request with a WS-Security user name token through the web
 * service module to a local server that sends the request back; the script solves the token's
 * user and the request's value from the reply.
 */
class ScriptApiWebServiceTest {

	@TempDir
	Path dir;

	@Test
	void postsASoapRequestWithItsSecurityHeader() throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				byte[] body = req.getInputStream().readAllBytes();
				resp.setContentType("text/xml; charset=UTF-8");
				resp.getOutputStream().write(body);
			}
		}), "/*");
		server.setHandler(context);
		server.start();
		try {
			Files.write(dir.resolve("url.txt"), ("http://localhost:" + connector.getLocalPort() + "/quote").getBytes(StandardCharsets.UTF_8));
			File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/scriptapi/SoapScript.java.txt", "soap");
			String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
			assertTrue(out.contains("Agent Finished, exiting."), out);
			String report = RuntimeScriptRunTest.report(dir);
			assertTrue(report.contains("soap ann ORCL"), report + out);
		} finally {
			server.stop();
		}
	}
}
