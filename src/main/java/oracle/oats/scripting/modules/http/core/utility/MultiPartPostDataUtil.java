/*
 * Parses a raw multipart/form-data body into MultiPartPostData parts, writes parts back into body
 * text, and turns the results into script model elements. stringToPairs hands off to parse, which
 * takes the first line as the boundary and returns it through a one-slot array supplied by the
 * caller. The writers then place that boundary before each part. stripFileContents chains parsing
 * and writing, and createMultiPartPostDataElement chains parsing with the model.
 */
package oracle.oats.scripting.modules.http.core.utility;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.http.modelElements.step.MultiPartPostNameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.MultiPartPostNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NavMultiPartPostDataElement;
import oracle.oats.util.BetterLineNumberReader;

public class MultiPartPostDataUtil {

	/**
	 * A null body yields no parts and leaves boundary[0] untouched.
	 */
	public static MultiPartPostData[] stringToPairs(String postData, String[] boundary, String defaultCharset) throws NameValueParserException {
		if (postData == null) {
			return new MultiPartPostData[0];
		}
		return MultiPartPostDataUtil.parse(postData, boundary, defaultCharset);
	}

	@Deprecated
	public static String pairsToString(List<MultiPartPostData> pairs, String bodyBoundary) {
		return MultiPartPostDataUtil.pairsToString(pairs.toArray(new MultiPartPostData[0]), bodyBoundary);
	}

	/**
	 * Writes each part with toString, which is the name=value form and not the multipart header
	 * form. Boundary B and a part a=b give B, CRLF, a=b, CRLF, B--, CRLF, and no parts give an
	 * empty string.
	 */
	@Deprecated
	public static String pairsToString(MultiPartPostData[] pairs, String bodyBoundary) {

		if (pairs.length == 0) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pairs.length; i++) {
			sb.append(bodyBoundary).append("\r\n");
			sb.append(pairs[i].toString());
			sb.append("\r\n");
		}
		sb.append(bodyBoundary).append("--").append("\r\n");
		return sb.toString();
	}

	public static String pairsToPostDataString(MultiPartPostData[] pairs, String bodyBoundary) {
		// With no parts the result is still a line break, then boundary--, then a line break.
		return pairsToPostDataStringWithoutEndBoundary(pairs, bodyBoundary).append("\r\n").append(bodyBoundary).append("--").append("\r\n").toString();
	}

	/**
	 * A line break separates parts but none follows the last one, so two parts give B CRLF part1
	 * CRLF B CRLF part2 and the caller chooses the ending.
	 */
	public static StringBuilder pairsToPostDataStringWithoutEndBoundary(MultiPartPostData[] pairs, String bodyBoundary) {

		if (pairs.length == 0) {
			return new StringBuilder(0);
		}else {
			StringBuilder sb = new StringBuilder(5120);
			for (int i = 0; i < pairs.length; i++) {
				sb.append(bodyBoundary).append("\r\n");
				sb.append(pairs[i].toMultipartString());
				if (i < pairs.length - 1) {
					sb.append("\r\n");
				}
			}
			return sb;
		}
	}

	public static StringBuilder pairsToPostDataStringForResourceFile(MultiPartPostData[] pairs, String bodyBoundary) {
		if (pairs.length == 0) {
			return new StringBuilder(0);
		}else {
			StringBuilder sb = new StringBuilder(5120);
			for (int i = 0; i < pairs.length; i++) {
				sb.append(bodyBoundary).append("\r\n");
				// Uses the masked part text, with the same separators as
				// pairsToPostDataStringWithoutEndBoundary.
				sb.append(pairs[i].toEscapedMultipartString());
				if (i < pairs.length - 1) {
					sb.append("\r\n");
				}
			}
			return sb;
		}
	}

	public static String stripFileContents(String postData, String charSet) {
		String[] aBoundary = new String[1]; // just to avoid null
		String result;
		try {
			MultiPartPostData[] pairs = stringToPairs(postData, aBoundary, charSet);
			result = MultiPartPostDataUtil.pairsToPostDataString(pairs, aBoundary[0]);
		}
		catch (NameValueParserException e) {
			// return postData intact
			result = postData;
		}
		return result;
	}

	/**
	 * State machine over lines. State 2 reads the Content-Disposition line, state 3 reads headers
	 * up to a blank line, and state 4 collects the body up to the next boundary and then resets to
	 * 2.
	 */
	private static MultiPartPostData[] parse(String postdata, String[] aBoundary, String charset) throws NameValueParserException {
		ArrayList<MultiPartPostData> nvPairs = new ArrayList<MultiPartPostData>();

		String boundary = null;
		try {
			BetterLineNumberReader input = new BetterLineNumberReader(new StringReader(postdata));
			// find the boundary
			String line = input.readLine();
			if (line == null) {
				throw new NameValueParserException(NameValueParserException.NameValueParserExceptionType.BOUNDARY_NOT_FOUND);
			}
			// The first line is taken verbatim as the separator, for example --abc, and that text
			// plus -- ends the body.
			boundary = line;
			// the closing boundary that ends the multipart data
			String multipartBoundaryForFileContents = boundary + "--";

			// now parse
			int lineMod = 2;
			char quoteChar = '\"';
			String currentName = null;
			String currentFile = null;
			String currentType = null;
			parseLoop:
			while ((line = input.readLine()) != null) {
				switch (lineMod) {
					// For name="f"; filename="a.txt" the last quoted value, a.txt, is found first
					// and then f before it, so a.txt becomes the file and f the name. With only
					// name="x" no earlier quote exists and x stays the name. A line without quotes
					// fails with NO_LEFT_QUOTATION.
					case 2:
						// parsing the content disposition
						int rightQuotePos = line.lastIndexOf(quoteChar);

						int leftQuotePos = line.lastIndexOf(quoteChar, rightQuotePos - 1);
						if (leftQuotePos < 0) {
							throw new NameValueParserException(NameValueParserException.NameValueParserExceptionType.NO_LEFT_QUOTATION, line);
						}

						currentName = BinaryUtil.binary2HexString(line.substring(leftQuotePos + 1, rightQuotePos).getBytes(), false);
						int rightQuotePos2 = line.lastIndexOf(quoteChar, leftQuotePos - 1);
						if (rightQuotePos2 > 0) {
							int leftQuotePos2 = line.lastIndexOf(quoteChar, rightQuotePos2 - 1);
							if (leftQuotePos2 < 0) {
								throw new NameValueParserException(NameValueParserException.NameValueParserExceptionType.NO_SECOND_QUOTATION, line);
							}

							currentFile = currentName;
							currentName = BinaryUtil.binary2HexString(line.substring(leftQuotePos2 + 1, rightQuotePos2).getBytes(), false);
						}
						lineMod++;
						break;
					// Only Content-Type is kept, matched without regard to case, and its value
					// starts after the 12-character name and its colon. Other headers are skipped,
					// and the first empty line starts the body.
					case 3:
						// content-type
						if (line.length() > 0) {
							// if begins with content-type line
							if (line.regionMatches(true, 0, "content-type", 0, 12)) {
								currentType = line.substring(13).trim();
							}
						}
						else {
							// assume a blank line starts a value and move to the
							// value stage
							lineMod++;
						}
						break;
					// The outer loop has already read the first body line. Each line keeps the
					// line ending that was actually read, so the value ends with the break before
					// the next boundary.
					case 4:
						StringBuffer currentValue = new StringBuffer();

						// now get the value until next boundary
						currentValue.append(line).append(input.getLastLineEOL());
						while ((line = input.readLine()) != null) {
							if (line.equals(multipartBoundaryForFileContents) || line.equals(boundary)) {
								break;
							}
							currentValue.append(line).append(input.getLastLineEOL());
						}

						// A filename without a Content-Type yields a plain part and the filename
						// is dropped. When both are present, the filename serves as both file
						// location and file name.
						if (currentFile != null && currentType != null) {
							currentName = new String(BinaryUtil.hexString2Binary(currentName));
							currentFile = new String(BinaryUtil.hexString2Binary(currentFile));
							nvPairs.add(new MultiPartPostData(new Literal(currentName), new Literal(currentFile), new Literal(currentFile), new Literal(currentType), new Literal(currentValue.toString())));
						}
						else {
							String value = BinaryUtil.binary2HexString(currentValue.toString().getBytes(), false);
							currentName = new String(BinaryUtil.hexString2Binary(currentName));
							value = new String(BinaryUtil.hexString2Binary(value));
							nvPairs.add(new MultiPartPostData(new Literal(currentName), new Literal(value)));
						}
						// Per-part state is reset so that a following plain part does not inherit
						// a file name or type.
						currentFile = null;
						currentName = null;
						currentType = null;
						lineMod = 2;

						// If this is the final boundary leave now
						if (line != null && line.equals(multipartBoundaryForFileContents)) {
							// Text after the closing boundary is ignored. A body that ends without
							// a boundary still adds the part read so far.
							break parseLoop;
						}
						break;
					default:
						break;
				}
			}

		}
		catch (IOException e) {
			throw new NameValueParserException(NameValueParserException.NameValueParserExceptionType.FAIL_TO_PARSE_MULTIPART, e);
		}
		catch (Exception e) {
			// Runtime failures, such as an out-of-range substring on a short header line, are also
			// wrapped as FAIL_TO_PARSE_MULTIPART.
			throw new NameValueParserException(NameValueParserException.NameValueParserExceptionType.FAIL_TO_PARSE_MULTIPART, e);
		}

		// The boundary is reported only after a successful parse; after an exception, boundary[0]
		// keeps its old value.
		if (aBoundary != null && aBoundary.length > 0) {
			aBoundary[0] = boundary;
		}
		return nvPairs.toArray(new MultiPartPostData[0]);
	}

	/**
	 * Only the concatenated name=value text is compared, so file location, file name and content
	 * type are ignored. Two empty arrays compare equal.
	 */
	public static boolean comparePairs(MultiPartPostData[] oldpairs, MultiPartPostData[] newpairs) {
		boolean result = false;

		StringBuffer oldsb = new StringBuffer();
		StringBuffer newsb = new StringBuffer();

		for (int i = 0; i < oldpairs.length; i++) {
			oldsb.append(oldpairs[i].toString());
		}

		for (int i = 0; i < newpairs.length; i++) {
			newsb.append(newpairs[i].toString());
		}

		result = oldsb.toString().equals(newsb.toString());
		return result;
	}

	/**
	 * The parent gets the boundary without its first two characters, so the body line --abc gives
	 * abc, and a boundary of two characters or fewer gives a null literal. On parse failure the
	 * raw data becomes the element's value and the parent's boundary is left alone.
	 */
	public static NavMultiPartPostDataElement createMultiPartPostDataElement(String data, boolean bDecode, String defaultCharset, MultiPartPostNavElement parentElement) {
		NavMultiPartPostDataElement element = (NavMultiPartPostDataElement) ModelElement.create(NavMultiPartPostDataElement.ELEMENT_TYPE, parentElement.getModel());
		try {
			String[] aBoundary = new String[1]; // just to avoid null
			MultiPartPostData[] pairs = MultiPartPostDataUtil.stringToPairs(data, aBoundary, defaultCharset);

			String bodyBoundary = aBoundary[0];

			String headerBoundary = null;
			if (bodyBoundary != null && bodyBoundary.length() > 2) {
				headerBoundary = bodyBoundary.substring(2);
			}

			element.setPairs(pairs);
			parentElement.setBoundary(new Literal(headerBoundary));

		}
		catch (NameValueParserException e) {
			element.setValue(new Literal(data));
		}

		return element;
	}

	/**
	 * Copies all five part fields onto a new multipart element in the given model.
	 */
	public static NameValueElement pairToElement(MultiPartPostData pair, Model model) {
		MultiPartPostNameValueElement element = (MultiPartPostNameValueElement) ModelElement.create(MultiPartPostNameValueElement.ELEMENT_TYPE, model);
		element.setName(pair.getName());
		element.setValue(pair.getValue());
		element.setFileLocation(pair.getFileLocation());
		element.setFileName(pair.getFileName());
		element.setContentType(pair.getContentType());
		return element;
	}
}
