package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.siebel.api.SiebelService;
import oracle.oats.scripting.modules.siebel.api.internal.GalreLinWrapper;

/**
 * A compiled script with the CRM service: it solves field values of a page of a local web server
 * through the pure-Java correlation library, uses the service's transform functions, and its
 * validator fails a page that reports a failed login.
 */
class SiebelScriptServiceTest {

	@TempDir
	Path dir;

	@Test
	void solvesTransformsAndValidatesPages() throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				resp.setContentType("text/html; charset=UTF-8");
				if (req.getRequestURI().endsWith("/login")) {
					resp.getWriter().write("<html><head><title>Sign in</title></head><body><p>Login failed: wrong password</p></body></html>");
					return;
				}
				try (InputStream page = SiebelScriptServiceTest.class.getResourceAsStream("/galrelin/page.html")) {
					resp.getOutputStream().write(page.readAllBytes());
				}
			}
		}), "/*");
		server.setHandler(context);
		server.start();
		try {
			Files.write(dir.resolve("url.txt"), ("http://localhost:" + connector.getLocalPort() + "/callcenter").getBytes(StandardCharsets.UTF_8));
			File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/siebel/SiebelScript.java.txt", "crm");
			String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath(), "-siebel.correlationMode", "java");
			assertTrue(out.contains("Agent Finished, exiting."), out);
			String report = RuntimeScriptRunTest.report(dir);
			// values of the page's fields by their unique names; then the length prefix and the request counter
			assertTrue(report.contains("row Closed Acme 6_1-7XK2 55 7"), report + out);
			assertTrue(report.contains("optional solve passed"), report + out);
			// the service validates each page: an error page fails the iteration
			assertTrue(out.contains("Iteration failed: 1, (script.java:26), The page reports an error: The login failed (Login failed: wrong password)"), out);
			assertTrue(!report.contains("after the login page"), report);
		} finally {
			server.stop();
		}
	}

	@Test
	void counterSetTakesItsOnlyValue() throws Exception {
		new SiebelService(); // registers the service's transform functions
		assertEquals("7 7", Transforms.transform("{{@SWECSet(7)}} {{@SWECount}}", new Variables()));
	}

	@Test
	void fieldValuesKeepTheBytesDecodedBeforeABadEscape() throws Exception {
		assertEquals("A%zz", GalreLinWrapper.decode("%41%zz", "UTF-8"));
	}
}
