package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.VULogging;
import oracle.oats.scripting.modules.basic.api.internal.counters.LoadTestCountersReporter;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.Source;
import oracle.oats.scripting.modules.webdom.api.elements.DOMBrowser;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.elements.DOMXMLDocument;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.Connection;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.MessageHandler;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.XmlUtil;

/** The web DOM service's page steps, with a stand-in for the browser helper's replies. */
class WebDomApiTest {

	@TempDir
	Path dir;

	/** The web DOM service of a virtual user, whose browser helper answers each GetXML with the next file (null: none). */
	static class Helper extends InternalWebDOMService {
		final String[] replies;
		int next;

		Helper(IteratingVUser vu, String... replies) throws Exception {
			initializeService(vu);
			setCurrentVUser(vu);
			this.replies = replies;
		}

		@Override
		public Result runCommand(String command) {
			Result result = new Result();
			result.setType(Result.TYPE.COMMAND_SUCCEED);
			String reply = replies[next++];
			if (reply != null) {
				result.addResult(new NameValuePair("GetXML", reply));
			}
			return result;
		}
	}

	static IteratingVUser vuser() {
		IteratingVUser vu = new IteratingVUser();
		vu.settings = new VUserSettings();
		vu.variables = new Variables();
		vu.stepResult = new StepResult("script");
		return vu;
	}

	String file(String name, String text) throws Exception {
		File f = dir.resolve(name).toFile();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	@Test
	void aSolveIsRecordedOnce() throws Exception {
		IteratingVUser vu = vuser();
		InternalWebDOMService web = new Helper(vu);
		web.solve("<b>Ada</b><b>Grace</b>", "name", "<b>(.+?)</b>", Source.Html, 1);
		assertEquals("Grace", vu.variables.get("name"));
		assertEquals(1, vu.stepResult.getSteps().length);
	}

	@Test
	void anXmlDocumentReadsOnlyItsCurrentXml() throws Exception {
		DOMNode node = new DOMNode();
		node.setAttribute("WindowIndex", "0");
		node.setAttribute("index", "0");
		Helper web = new Helper(vuser(), file("a.xml", "<r><a id='1'/></r>"), null);
		DOMXMLDocument doc = new DOMXMLDocument(web, node, "/web:window[@index='0']/web:document[@index='0']", null);
		assertEquals("1", doc.getXMLNode("/r/a").attributeValue("id"));
		// the document now answers with no XML: nothing is found, not the node read before
		assertNull(doc.getXMLNode("/r/a"));
	}

	@Test
	void theHelperConnectionDeliversACharacterSplitAcrossReadsAfterAnUnansweredIdQuery() throws Exception {
		InetAddress local = InetAddress.getLoopbackAddress();
		try (ServerSocket server = new ServerSocket(0, 1, local); Socket helper = new Socket(local, server.getLocalPort())) {
			Connection connection = new Connection(server.accept());
			final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();
			connection.addConnectionListener(new MessageHandler() {
				@Override
				public void onMessage(String message) {
					messages.add(message);
				}
				public void start() {
				}
				public void handleException(Exception e) {
				}
			});
			connection.start();
			// the helper does not answer the id query; its next message is an ordinary one
			assertNull(connection.queryBrowser(200));
			byte[] text = "caf\u00e9\r\n".getBytes("UTF-8");
			OutputStream out = helper.getOutputStream();
			out.write(text, 0, 4); // ends inside the two bytes of the last letter
			out.flush();
			Thread.sleep(300);
			out.write(text, 4, text.length - 4);
			out.flush();
			assertEquals("caf\u00e9", messages.poll(5, TimeUnit.SECONDS));
		}
	}

	/** A virtual user whose recovery for every error is the given action, and whose page counters are not sent. */
	static IteratingVUser vuser(final ErrorRecoveryAction recovery) {
		IteratingVUser vu = new IteratingVUser() {
			final LoadTestCountersReporter counters = new LoadTestCountersReporter(this) {
				@Override
				public void endPageReport(StepResult stepResult) {
				}
			};

			{
				settings = new VUserSettings() {
					@Override
					public boolean isExecuteUserDefinedTests() {
						return true;
					}
				};
				settings.set("web.CAPTURE_ENTIRE_SCREEN_ON_FAIL", "false");
				vuLogging = new VULogging(null, settings, 1, "agent");
			}

			@Override
			public ErrorRecoveryAction handleException(AbstractScriptException ex) {
				return recovery;
			}

			@Override
			public ErrorRecoveryAction checkException(AbstractScriptException ex) {
				return recovery;
			}

			@Override
			public LoadTestCountersReporter getCountersReporter() {
				return counters;
			}
		};
		vu.variables = new Variables();
		vu.stepResult = new StepResult("script");
		return vu;
	}

	@Test
	void storingAnAttributeOfAnElementNotFoundUnderWarnRecordsTheWarning() throws Exception {
		IteratingVUser vu = vuser(ErrorRecoveryAction.Warn);
		Helper web = new Helper(vu) {
			@Override
			public DOMNode findDomElement(String path, Integer timeoutInSeconds, Integer recId, boolean handleException) {
				return null;
			}
		};
		new DOMElement(web, null, "/web:window[@index='0']/web:document[@index='0']/web:a[@id='gone']", null)
				.storeAttribute("v", "href");
		assertEquals(IResult.ResultCode.WARN, vu.getLastResult().getResultCode());
		assertNull(vu.variables.get("v"));
	}

	@Test
	void aTextCheckOnADocumentWhoseHtmlCannotBeReadDoesNotPass() throws Exception {
		IteratingVUser vu = vuser(ErrorRecoveryAction.Warn);
		// the browser helper answers every command, GetHtml included, with no value
		Helper web = new Helper(vu) {
			@Override
			public Result runCommand(String command) {
				Result result = new Result();
				result.setType(Result.TYPE.COMMAND_SUCCEED);
				return result;
			}

			@Override
			public boolean isUsingIOS() {
				return false;
			}
		};
		DOMDocument doc = new DOMDocument(web, "0", "0");
		doc.verifyText("greeting", "hello", Source.Html, TextPresence.PassIfPresent, MatchOption.Exact);
		assertEquals(IResult.ResultCode.FAIL, vu.getLastResult().getResultCode());
		doc.assertText("greeting", "hello", Source.Html, TextPresence.PassIfPresent, MatchOption.Exact);
		assertEquals(IResult.ResultCode.FAIL, vu.getLastResult().getResultCode());
		DOMBrowser browser = new DOMBrowser(web, null, "/web:window[@index='0']", null) {
			@Override
			protected boolean checkTestObject() {
				return true;
			}
		};
		browser.verifyText("greeting", "hello", Source.Html, TextPresence.PassIfPresent, MatchOption.Exact);
		assertEquals(IResult.ResultCode.FAIL, vu.getLastResult().getResultCode());
	}

	@Test
	void aServiceMessageLeavesOutAParameterWithNoValue() throws Exception {
		BHOMessageObject message = new BHOMessageObject();
		message.setName("GetAttribute");
		message.addParameter(new NameValuePair("AttrName", "href"));
		message.addParameter(new NameValuePair("Frame", null));
		String xml = XmlUtil.ObjectToXMLService(message);
		assertTrue(xml.contains("AttrName=\"href\""), xml);
		assertFalse(xml.contains("Frame"), xml);
	}
}
