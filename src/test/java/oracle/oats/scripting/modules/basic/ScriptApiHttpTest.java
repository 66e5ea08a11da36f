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
 * A compiled script loads a page from a local web server through the HTTP service and solves
 * values from it, by regular expression and by XPath on the parsed page.
 */
class ScriptApiHttpTest {

	@TempDir
	Path dir;

	@Test
	void getsAPageAndSolvesItsValues() throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				resp.setContentType("text/html; charset=UTF-8");
				resp.getWriter().write("<html><head><title>Orders</title></head><body><form action='/next'>"
						+ "<input type='hidden' name='token' value='t-42'/></form></body></html>");
			}
		}), "/*");
		server.setHandler(context);
		server.start();
		try {
			Files.write(dir.resolve("url.txt"), ("http://localhost:" + connector.getLocalPort() + "/orders").getBytes(StandardCharsets.UTF_8));
			File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/scriptapi/HttpScript.java.txt", "web");
			String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
			assertTrue(out.contains("Agent Finished, exiting."), out);
			String report = RuntimeScriptRunTest.report(dir);
			assertTrue(report.contains("page Orders t-42"), report + out);
		} finally {
			server.stop();
		}
	}
}
