package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.webService.api.internal.utilities.dime.DIMEBuilder;
import oracle.oats.scripting.modules.webService.api.internal.utilities.dime.DimeGen;
import oracle.oats.scripting.modules.webService.api.internal.utilities.dime.DimePart;
import oracle.oats.scripting.modules.webService.api.internal.utilities.dime.TypeNameFormat;
import oracle.oats.scripting.modules.webService.api.internal.utilities.mtom.MTOMBuilder;
import oracle.oats.scripting.modules.webService.api.internal.utilities.swa.SWABuilder;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A compiled script posts a SOAP request with a WS-Security user name token through the web
 * service module to a local server that sends the request back; the script solves the token's
 * user and the request's value from the reply. The attachment builders' DIME records and their
 * failure on an attachment that cannot be read.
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

	@Test
	void dimeRecordsOfAChunkedPartCarryTheFlagsOfTheirPlace() throws Exception {
		// A lone part cut into records of four bytes: MB on the first, CF on all but the last, ME on the last.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DimeGen gen = new DimeGen(out, 4);
		gen.addBodyPart(new DimePart("0123456789".getBytes(StandardCharsets.US_ASCII), TypeNameFormat.URI, "urn:t", "id"));
		gen.buildMessage();
		assertEquals(Arrays.asList("MB CF", "CF", "ME"), dimeRecordFlags(out.toByteArray()));
		// An attachment over 2 MiB is sent in 1 MiB records after the SOAP record.
		Path file = dir.resolve("big.bin");
		Files.write(file, new byte[2 * 1024 * 1024 + 10]);
		byte[] message = DIMEBuilder.EncodeFilesToDIME("<e/>", Collections.singletonMap(file.toString(), "att"), 0);
		assertEquals(Arrays.asList("MB", "CF", "CF", "ME"), dimeRecordFlags(message));
	}

	/** The MB, ME and CF flags of each record of a DIME message. */
	private static List<String> dimeRecordFlags(byte[] message) {
		List<String> records = new ArrayList<String>();
		int p = 0;
		while (p < message.length) {
			int flags = message[p];
			List<String> set = new ArrayList<String>();
			if ((flags & 4) != 0) set.add("MB");
			if ((flags & 2) != 0) set.add("ME");
			if ((flags & 1) != 0) set.add("CF");
			records.add(String.join(" ", set));
			int id = ((message[p + 4] & 0xff) << 8) | (message[p + 5] & 0xff);
			int type = ((message[p + 6] & 0xff) << 8) | (message[p + 7] & 0xff);
			int data = ((message[p + 8] & 0xff) << 24) | ((message[p + 9] & 0xff) << 16) | ((message[p + 10] & 0xff) << 8) | (message[p + 11] & 0xff);
			p += 12 + (id + 3) / 4 * 4 + (type + 3) / 4 * 4 + (data + 3) / 4 * 4;
		}
		return records;
	}

	@Test
	void anAttachmentThatCannotBeReadFailsTheMultipartBody() {
		Properties attachments = new Properties();
		attachments.setProperty("Attachment:" + dir.resolve("missing.bin"), "att");
		String soap = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><q>cid:att</q></soap:Body></soap:Envelope>";
		assertThrows(RuntimeException.class, () -> MTOMBuilder.WrapPostdataWithMTOM(new Headers(new Header("SOAPAction", "urn:q")), soap, attachments));
		assertThrows(RuntimeException.class, () -> SWABuilder.WrapPostdataWithSWA(new Headers(new Header("SOAPAction", "urn:q")), soap, attachments));
	}
}
