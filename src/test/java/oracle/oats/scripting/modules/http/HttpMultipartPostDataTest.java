package oracle.oats.scripting.modules.http;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostData;
import oracle.oats.scripting.modules.http.core.utility.MultiPartPostDataUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;

/** A recorded multipart form body is read into its fields, with the line ends of each value kept. */
class HttpMultipartPostDataTest {

	static String value(Object expression) {
		return ((Literal) expression).getValue();
	}

	@Test
	void readsFieldsAndFilesKeepingLineEnds() throws Exception {
		String body = "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"comment\"\r\n\r\n"
				+ "line one\r\nline two\n"
				+ "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"upload\"; filename=\"a.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\n"
				+ "file text\r\n"
				+ "--XyZ--\r\n";
		String[] boundary = new String[1];
		MultiPartPostData[] pairs = MultiPartPostDataUtil.stringToPairs(body, boundary, "UTF-8");
		assertEquals("--XyZ", boundary[0]);
		assertEquals(2, pairs.length);
		assertEquals("comment", value(pairs[0].getName()));
		assertEquals("line one\r\nline two\n", value(pairs[0].getValue()));
		assertEquals("upload", value(pairs[1].getName()));
		assertEquals("a.txt", value(pairs[1].getFileName()));
		assertEquals("text/plain", value(pairs[1].getContentType()));
		assertEquals("file text\r\n", value(pairs[1].getValue()));

		// a short header line after the Content-Disposition line is skipped
		pairs = MultiPartPostDataUtil.stringToPairs("--b\r\nContent-Disposition: form-data; name=\"id\"\r\nX-Id: 1\r\n\r\n7\r\n--b--\r\n",
				boundary, "UTF-8");
		assertEquals(1, pairs.length);
		assertEquals("7\r\n", value(pairs[0].getValue()));

		// a body without its quotes around the field name is refused
		assertThrows(NameValueParserException.class, () -> MultiPartPostDataUtil.stringToPairs(
				"--b\r\nContent-Disposition: form-data; name=x\r\n\r\nv\r\n--b--", new String[1], "UTF-8"));
	}

	@Test
	void writesAFieldWithoutValueForTheResourceFileAsInTheBody() {
		MultiPartPostData[] parts = { new MultiPartPostData(new Literal("note"), null) };
		assertEquals(MultiPartPostDataUtil.pairsToPostDataStringWithoutEndBoundary(parts, "--b").toString(),
				MultiPartPostDataUtil.pairsToPostDataStringForResourceFile(parts, "--b").toString());
	}
}
