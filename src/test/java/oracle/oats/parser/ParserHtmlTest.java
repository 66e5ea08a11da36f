package oracle.oats.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.oats.parser.html.HTMLEntityUtil;
import oracle.oats.parser.html.HTMLParser;
import oracle.oats.parser.html.HTMLParserCallback;
import oracle.oats.parser.html.a2.HtmlScriptParser;

/** The HTML scanner: tags and decoded attribute values, entities, and the literals of scripts. */
class ParserHtmlTest {

	@TempDir
	Path dir;

	@Test
	void reportsTagsAndDecodedAttributeValues() throws Exception {
		List<String> seen = new ArrayList<>();
		new HTMLParser().parse("<html><a href=\"x.html?a=1&amp;b=2\">Fish</a><input name=q value='v'></html>", new HTMLParserCallback() {
			public boolean handleStartTag(String tag, String attributes, int pos, int row, int column) {
				seen.add("<" + tag);
				return true;
			}

			public boolean handleAttribute(String tag, String attribute, String value) {
				seen.add(attribute + "=" + value);
				return true;
			}

			public boolean handleEndTag(String tag, String text, int pos, int row, int column) {
				seen.add("/" + tag);
				return true;
			}
		});
		assertEquals("[<html, <a, href=x.html?a=1&b=2, /a, <input, name=q, value=v, /html]", seen.toString());
	}

	@Test
	void aTagCutOffByTheEndIsTextOnceAndTheParserStartsAfreshOnTheNextPage() throws Exception {
		List<String> seen = new ArrayList<>();
		HTMLParserCallback callback = new HTMLParserCallback() {
			public boolean handleText(String tag, char[] text, int pos, int row, int column) {
				if (text.length > 0)
					seen.add((tag == null ? "" : tag) + new String(text));
				return true;
			}

			public boolean handleStartTag(String tag, String attributes, int pos, int row, int column) {
				seen.add("<" + tag);
				return true;
			}
		};
		HTMLParser parser = new HTMLParser();
		parser.parse("<script>f()", callback);
		parser.parse("hi<a href='x", callback);
		assertEquals("[<script, f(), hi, <a href='x]", seen.toString());
	}

	@Test
	void digitsOfNamesAndVbscriptPathsDoNotShiftTheLiterals() {
		assertEquals("[5, q]", Collections.list(new HtmlScriptParser("var x12 = 5; a_1 = 'q';", HtmlScriptParser.JAVASCRIPT)).toString());
		assertEquals("[C:\\dir\\, 3, b]", Collections.list(new HtmlScriptParser("p = \"C:\\dir\\\" : x12 = 3 : q = \"b\"",
				HtmlScriptParser.VBSCRIPT)).toString());
	}

	@Test
	void encodesTheXmlSpecialCharacters() {
		assertEquals("a&lt;b &amp; &quot;c&quot; &apos;d&apos;", HTMLEntityUtil.charsToEntities("a<b & \"c\" 'd'"));
	}

	@Test
	void listsTheLiteralsOfAPagesScripts() throws Exception {
		Path page = dir.resolve("page.html");
		Files.write(page, "<script>var u = \"/app/login?id=\" + 42; f('x');</script><a href=\"a.html\">A</a>".getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			HtmlScriptParser.main(new String[] { page.toString() });
		} finally {
			System.setOut(old);
		}
		String text = out.toString();
		assertTrue(text.startsWith("1 /app/login?id=\n2 42\n1 x\n1 a.html\n"), text);
	}
}
