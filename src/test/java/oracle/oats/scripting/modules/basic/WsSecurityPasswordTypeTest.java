package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * A script posts with a WS-Security user name token whose password is sent as plain text, then
 * as a digest; the endpoint checks the password the way a service does and answers its verdict.
 */
class WsSecurityPasswordTypeTest {

	private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	private static final String WSU = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
	private static final String PROFILE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#";

	/** The password's type and whether it proves "pw1": plain text as it is, a digest over nonce, created and password. */
	static String verdict(byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(new String(body, StandardCharsets.UTF_8))));
		org.w3c.dom.Element password = (org.w3c.dom.Element) doc.getElementsByTagNameNS(WSSE, "Password").item(0);
		String type = password.getAttribute("Type");
		String value = password.getTextContent();
		if (type.equals(PROFILE + "PasswordText"))
			return value.equals("pw1") ? "text-ok" : "text-bad";
		byte[] nonce = Base64.getDecoder().decode(doc.getElementsByTagNameNS(WSSE, "Nonce").item(0).getTextContent());
		String created = doc.getElementsByTagNameNS(WSU, "Created").item(0).getTextContent();
		MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
		sha1.update(nonce);
		sha1.update((created + "pw1").getBytes(StandardCharsets.UTF_8));
		boolean ok = type.equals(PROFILE + "PasswordDigest") && value.equals(Base64.getEncoder().encodeToString(sha1.digest()));
		return ok ? "digest-ok" : "digest-bad";
	}

	@TempDir
	Path dir;

	@Test
	void theEndpointSeesThePlainTextPasswordAndVerifiesTheDigest() throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				String verdict;
				try {
					verdict = verdict(req.getInputStream().readAllBytes());
				} catch (Exception e) {
					verdict = "unreadable";
				}
				resp.setContentType("text/xml; charset=UTF-8");
				resp.getOutputStream().write(("<verdict>" + verdict + "</verdict>").getBytes(StandardCharsets.UTF_8));
			}
		}), "/*");
		server.setHandler(context);
		server.start();
		try {
			Files.write(dir.resolve("url.txt"), ("http://localhost:" + connector.getLocalPort() + "/quote").getBytes(StandardCharsets.UTF_8));
			File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/scriptsvc/SecureSoapScript.java.txt", "secure");
			String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
			assertTrue(out.contains("Agent Finished, exiting."), out);
			String report = RuntimeScriptRunTest.report(dir);
			assertTrue(report.contains("endpoint says text-ok digest-ok"), report + out);
		} finally {
			server.stop();
		}
	}
}
