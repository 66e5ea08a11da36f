package oracle.oats.scripting.modules.http;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.http.api.AuthenticationManager;
import oracle.oats.scripting.modules.http.api.Cookie;
import oracle.oats.scripting.modules.http.api.Settings;
import oracle.oats.scripting.modules.http.api.internal.ConcurrencyManager;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;
import oracle.oats.scripting.modules.http.api.internal.SolveUtil;
import oracle.oats.scripting.modules.http.api.internal.browser.JBrowser;
import oracle.oats.scripting.modules.http.api.internal.browser.WebHTTPNavigator;
import oracle.oats.scripting.modules.http.api.internal.domBuilder.WebHttpDOMBuilder;
import oracle.oats.scripting.modules.http.api.internal.domElement.AbstractWindowElement;
import oracle.oats.scripting.modules.http.api.internal.domElement.FormInput;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFormElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLWindowImpl;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.w3c.dom.html.HTMLParagraphElement;

/**
 * The HTTP module's own parts, run without a server: the page DOM that form and link steps use,
 * solving by bounds, concurrent sections, target windows, authentication and global headers.
 */
class HttpApiTest {

	@Test
	void buildsThePageDomOfAPlainPage() throws Exception {
		JBrowser browser = new JBrowser(new WebHTTPNavigator(null), null);
		HTMLWindowImpl window = browser.getLastWindow();
		String html = "<html><head><meta http-equiv=\"Content-Type\"></head><body>"
				+ "<a href=\"javascript:void(0)\">back</a>"
				+ "<form action=\"/order\"><select name=\"size\" multiple>"
				+ "<option value=\"S\" selected>S</option><option value=\"M\">M</option><option value=\"L\" selected>L</option>"
				+ "</select></form><p>one</p><p>two</p></body></html>";
		// a page address with no path, a meta tag with no content and a script link
		Document doc = new WebHttpDOMBuilder().parse(html, "UTF-8", new URL("http://localhost"), null, window);

		HTMLFormElementImpl form = (HTMLFormElementImpl) doc.getElementsByTagName("form").item(0);
		List<String> sent = new ArrayList<String>();
		for (FormInput input : form.getFormInputs())
			sent.add(input.getName() + "=" + input.getTextValue());
		assertEquals(Arrays.asList("size=S", "size=L"), sent);

		NodeList paragraphs = doc.getElementsByTagName("p");
		((HTMLParagraphElement) paragraphs.item(0)).setAlign("center");
		assertEquals("center", ((HTMLParagraphElement) paragraphs.item(0)).getAlign());
		assertNull(((HTMLParagraphElement) paragraphs.item(1)).getAlign());
	}

	@Test
	void solvesTheIndexedValueBetweenBounds() throws Exception {
		Variables variables = new Variables(null, null, null);
		String source = "<b>a <b>b</b> c</b><b>d</b>";
		assertTrue(SolveUtil.solveRegex("v", "<b>(.+?)</b>", source, 1, (IEncoder) null, variables));
		assertEquals("d", variables.get("v"));
	}

	@Test
	void endsNestedSectionsOfOneNameInnerFirst() throws Exception {
		final IteratingVUser vu = new IteratingVUser();
		vu.settings = new VUserSettings();
		ConcurrencyManager sections = new ConcurrencyManager(new IVUserProvider() {
			public void setCurrentVUser(IteratingVUser currentVUser) {
			}

			public IteratingVUser getCurrentVUSer() {
				return vu;
			}
		});
		final AtomicBoolean done = new AtomicBoolean();
		sections.beginConcurrent("page");
		sections.schedule(() -> {
			Thread.sleep(500);
			done.set(true);
		});
		sections.beginConcurrent("page");
		sections.endConcurrent("page", 10);
		sections.endConcurrent("page", 10);
		// the outer section waited for its job
		assertTrue(done.get());
		assertFalse(sections.isConcurrent());
	}

	@Test
	void findsOrCreatesTargetWindows() throws Exception {
		JBrowser browser = new JBrowser(new WebHTTPNavigator(null), null);
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			assertNull(browser.findOrCreateTargetWindow("/window[@name='popup']"));
			AbstractWindowElement third = browser.findOrCreateTargetWindow("/window[@index='3']");
			assertEquals(3, ((HTMLWindowImpl) third).getIndex());
		});
	}

	@Test
	void addsAuthenticationWithAnyMechanismSpelling() {
		AuthenticationManager auth = new AuthenticationManager();
		auth.add("http://a.example", "ann", "pw", (String) null);
		auth.add("http://b.example", "bob", "pw", "ntlmv2");
		assertEquals("Default", auth.getMechanism("http://a.example"));
		assertEquals("NTLMv2", auth.getMechanism("http://b.example"));
		assertTrue(auth.isNTLMv2("http://b.example"));
	}

	@Test
	void parsesGlobalHeadersOfTheDocumentedFormat() {
		@SuppressWarnings("deprecation")
		Settings settings = new Settings(new VUserSettings(), null);
		settings.setGlobalHeaders("Range: bytes=0-499; Negotiate: negotiate-data");
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("Range", "bytes=0-499");
		expected.put("Negotiate", "negotiate-data");
		assertEquals(expected, settings.getGlobalHeaders());
	}

	@Test
	void equalCookiesCountOnceInASet() {
		Set<Cookie> cookies = new HashSet<Cookie>();
		cookies.add(new Cookie("session=abc; path=/"));
		cookies.add(new Cookie("session=abc; path=/"));
		assertEquals(1, cookies.size());
	}
}
