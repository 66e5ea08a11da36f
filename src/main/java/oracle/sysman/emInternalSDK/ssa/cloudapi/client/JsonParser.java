/*
 * Reads JSON-like text one char at a time from a PushbackReader and fills a JsonObject. parse
 * expects '{' and then calls hasMoreJsonElements repeatedly. Each call reads a quoted key, a ':'
 * or '=' separator, a value via createJsonElement, and then ',' ';' or '}'. Finally parse expects
 * the closing '}'. Nested objects are parsed by a child parser on the same reader, and arrays by
 * getArrayValues, which calls createJsonElement for each item. Every read goes through next(),
 * which tracks line, column and index for error messages. On failure the object being filled is
 * cleared before the exception is rethrown.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Parses a String / Inputstream containing JSON Content and generates the
 * corresponding {@link JsonObject}
 * 
 *  
 */
public class JsonParser
{
	/**
	 * Shared with every child parser created for nested objects, so all of them advance through
	 * one stream.
	 */
	private PushbackReader br;
	private JsonObject json;
	private int bracketDepth = 0;

	/**
	 * Set by next() when the stream ends or a NUL char is read, and never reset; each parser
	 * instance has its own flag.
	 */
	private boolean endOfRead = false;

	/**
	 * Position of the last char read, maintained by next() and unread() and copied into syntax
	 * errors.
	 */
	private int currentLine = 1;
	private int currentColumn = 0;
	private int currentIndex = 0;

	/**
	 * Lets next() count a CR LF pair as a single line break.
	 */
	private char previousCharacter = 0;

	/**
	 * Obtains the JsonObject from the inputstream
	 * 
	 * @param is
	 *            An InputStream containing Json String.
	 * @return The {@link JsonObject} containing Json Elements from the supplied
	 *         content
	 * @throws JsonException
	 *             Raised if the contents of the input stream cannot be read
	 *             or a Json Element cannot be created from them
	 * @throws JsonSyntaxException
	 *             Raised if the supplied inputstream JSON content do not comply
	 *             with JSON Standard
	 */
	public static JsonObject parseContent(InputStream is) throws JsonException, JsonSyntaxException
	{
		JsonObject jo = new JsonObject();
		JsonParser jp = new JsonParser(is, jo);
		jp.parse();
		return jo;
	}

	/**
	 * Obtains the JsonObject from the String
	 * 
	 * @param contentString
	 *            A String containing Json String.
	 * 
	 * @return The {@link JsonObject} containing Json Elements from the supplied
	 *         content
	 * @throws JsonException
	 *             Raised if the {@link #parse()} did not execute successfully
	 * @throws JsonSyntaxException
	 *             Raised if the supplied String JSON content do not comply with
	 *             JSON Standard
	 */
	public static JsonObject parseContent(String contentString) throws JsonException, JsonSyntaxException
	{
		JsonObject jo = new JsonObject();
		JsonParser jp = new JsonParser(contentString, jo);
		jp.parse();
		return jo;
	}

	private JsonParser(PushbackReader pbr, JsonObject nu) throws JsonException
	{
		init(pbr, nu);
	}

	private void init(PushbackReader pbr, JsonObject nu) throws JsonException
	{
		this.br = pbr;
		this.json = nu;
		if (this.br == null)
		{
			throw new JsonException("Input content to the JsonParser is null");
		}
		if (this.json == null)
		{
			throw new JsonException("A null JsonObject is not permitted");
		}
	}

	private JsonParser(String contentString, JsonObject nu) throws JsonException
	{
		PushbackReader pbr = new PushbackReader(new StringReader(contentString));
		init(pbr, nu);
	}

	private JsonParser(InputStream is, JsonObject nu) throws JsonException
	{
		// Decodes with the platform default charset; the stream is not closed here, so the caller
		// keeps ownership of it.
		PushbackReader pbr = new PushbackReader(new InputStreamReader(is));
		init(pbr, nu);
	}

	/**
	 * A child parser starts counting from its parent's position so that errors inside nested
	 * objects report positions within the whole input; previousCharacter is not copied.
	 */
	private void setStartingLocation(int l, int c, int i)
	{
		this.currentLine = l;
		this.currentColumn = c;
		this.currentIndex = i;
	}

	private void parse() throws JsonSyntaxException, JsonException
	{
		try
		{
			// Empty input yields char 0 with endOfRead set, so it fails here with '{' expected.
			char c = nextSkipSpace();
			if ((endOfRead) || (c != '{'))
			{
				JsonSyntaxException jse = new JsonSyntaxException("Unexpected Starting Condition");
				jse.setUnexpectedCharacter('{', c);
				jse.setReader(br);
				throw jse;
			}

			// Each call consumes one key/value pair and the char after it; false means '}' was
			// pushed back for the check below.
			while (true == hasMoreJsonElements())
			{
				// managed in the method
			}

			// Nothing after this brace is read, so a nested parser returns with the shared reader
			// right after its own brace; at top level any trailing text is ignored.
			c = nextSkipSpace();
			if ((endOfRead) || (c != '}'))
			{
				JsonSyntaxException jse = new JsonSyntaxException("Unexpected Terminal Condition");
				jse.setUnexpectedCharacter('}', c);
				jse.setReader(br);
				throw jse;
			}
		}
		catch (JsonSyntaxException jse)
		{
			// Removes whatever was added so far; for nested objects this happens at each level as
			// the exception rises.
			json.clearAllElements();
			throw jse;
		}
		catch (JsonException je)
		{
			json.clearAllElements();
			throw je;
		}
	}

	private boolean hasMoreJsonElements() throws JsonException, JsonSyntaxException
	{
		// Both '{}' and a trailing separator such as '{"a":"x",}' end here, because a '}' in key
		// position is pushed back.
		char c = nextSkipSpace();
		String elementName = null;

		switch (c)
		{
			case '"':
			case '\'':
				elementName = getQuotedString(c, false);
				break;
			case '}':
				unread(c);
				return false;
			default:
				JsonSyntaxException jse = new JsonSyntaxException("Expecting quotes around a key of a JSON attribute");
				char[] expc = new char[] { '"', '\'' };
				char[] actc = new char[] { c };
				jse.setLocation(this.currentLine, this.currentColumn, this.currentIndex);
				jse.setUnexpectedCharacter(expc, actc);
				jse.setReader(br);
				throw jse;
		}

		// An empty key such as "" raises JsonException rather than a syntax error.
		if ((elementName == null) || (elementName.length() == 0))
		{
			throw new JsonException("Json Attribute Name cannot be null or empty");
		}

		c = nextSkipSpace();
		switch (c)
		{
			case ':':
			case '=':
				// do nothing
				break;
			default:
				JsonSyntaxException jse = new JsonSyntaxException(
						"Expecting Proper Separators between Json attribute key and value");
				char[] expc = new char[] { ':', '=' };
				char[] actc = new char[] { c };
				jse.setLocation(this.currentLine, this.currentColumn, this.currentIndex);
				jse.setUnexpectedCharacter(expc, actc);
				jse.setReader(br);
				throw jse;
		}
		// A key equal to an earlier one except for case replaces the earlier element, per
		// JsonObject.addElement.
		JsonElement je = createJsonElement(elementName);
		this.json.addElement(je);

		// Rereads the char that ends an unquoted value, which createJsonElement pushed back.
		c = nextSkipAllSpaces();
		switch (c)
		{
			case ',':
			case ';':
				return true;
			case '}':
				unread(c);
				return false;
			default:
				JsonSyntaxException jse = new JsonSyntaxException("Expecting Proper Json attribute separator or terminal");
				char[] expc = new char[] { ',', ';', '}' };
				char[] actc = new char[] { c };
				jse.setLocation(this.currentLine, this.currentColumn, this.currentIndex);
				jse.setUnexpectedCharacter(expc, actc);
				jse.setReader(br);
				throw jse;
		}
	}

	private JsonElement createJsonElement(String name) throws JsonException, JsonSyntaxException
	{
		// Dispatches on the first non-blank char of the value. Every primitive comes back as a
		// String or JsonElement.NULL; numbers and true/false are not converted, so 42 gives the
		// String "42".
		char c = nextSkipAllSpaces();
		switch (c)
		{
			case '"':
			case '\'':
				String primitiveValue = getQuotedString(c, true);
				return newJsonElement(JsonElement.JsonType.PRIMITIVE, name, primitiveValue);
			case '{':
				// The brace is pushed back because the child's parse() must read it as its opening
				// char; the PushbackReader holds one char, so only one unread can be pending.
				unread(c);
				JsonObject jsonObject = newJsonObject();
				return newJsonElement(JsonElement.JsonType.OBJECT, name, jsonObject);
			case '[':
			case '(':
				ArrayList<Object> array = getArrayValues(c);
				return newJsonElement(JsonElement.JsonType.ARRAY, name, array);
			default:
				StringBuffer nonEnclosed = new StringBuffer();
				// The first char, already read, starts the value. Reading stops at a char below
				// 0x20 or at any of these terminals, so an unquoted value cannot contain a colon,
				// slash or bracket. Spaces are kept and trimmed later, so '42 ,' gives "42".
				String terminals = ",:)]}/\\\"([{;=#";

				while ((c >= 0x20) && (-1 == terminals.indexOf(c)))
				{
					nonEnclosed.append(c);
					c = next();
				}
				// A line break or other control char ends the value, and the blanks after it are
				// skipped to reach the next token.
				if ((c != 0) && (c < 0x20))
				{
					c = nextSkipSpace();
				}
				String val = nonEnclosed.toString().trim();
				// After an exact, case-sensitive "null", anything up to the next terminal is
				// skipped, so 'null\nfoo,' still yields null.
				if (val.equals("null"))
				{
					while (!endOfRead && -1 == terminals.indexOf(c))
					{
						c = next();
					}
				}

				// A value that runs to the end of input, as in '{"a":42', is rejected here.
				if (endOfRead)
				{
					throw new JsonException("Unexpected End Of Read while processing Json attribute:"
							+ name);
				}

				if (terminals.indexOf(c) >= 0)
				{
					// The terminal is pushed back so the caller reads it as a separator or closing
					// char.
					unread(c);

					String value = nonEnclosed.toString().trim();
					// This check ignores case, so NULL and Null also give JsonElement.NULL; any
					// other text, such as "true", stays a String.
					if (value.equalsIgnoreCase("null"))
					{
						return newJsonElement(JsonElement.JsonType.PRIMITIVE, name, JsonElement.NULL);
					}
					else
						return newJsonElement(JsonElement.JsonType.PRIMITIVE, name, value);
				}
				break;
		}
		// Reached when an unquoted value is not followed by a terminal.
		throw new JsonException("Abnormal Condition: No Json Element were created");
	}

	private JsonObject newJsonObject() throws JsonException, JsonSyntaxException
	{
		JsonObject jo = new JsonObject();
		// The child shares this reader and starts at this position, but it keeps its own counters,
		// so chars it reads do not advance this parser's line, column and index.
		JsonParser jp = new JsonParser(this.br, jo);
		jp.setStartingLocation(this.currentLine, this.currentColumn, this.currentIndex);
		jp.parse();
		return jo;
	}

	private ArrayList<Object> getArrayValues(char enclosure) throws JsonException,
			JsonSyntaxException
	{
		char c;
		char end;

		// The closing char must match the opener: '[' needs ']' and '(' needs ')'.
		switch (enclosure)
		{
			case '[':
				end = ']';
				break;
			case '(':
				end = ')';
				break;
			default:
				JsonSyntaxException jse = new JsonSyntaxException(
						"Unknown Enclosure Character for Array type Json attribuve");
				char[] expc = new char[] { '(', '[' };
				char[] actc = new char[] { enclosure };
				jse.setLocation(this.currentLine, this.currentColumn, this.currentIndex);
				jse.setUnexpectedCharacter(expc, actc);
				jse.setReader(br);
				throw jse;
		}

		JsonElement je;
		ArrayList<Object> list = new ArrayList<Object>();

		// Stays true until an item follows the last comma, so a comma with no item before it adds
		// NULL. '[,a]' gives [NULL, "a"] and '[a,,b]' gives [a, NULL, b]. A trailing comma, as in
		// '[a,]', adds nothing, and '[]' gives an empty list.
		boolean nullelement = true;
		while (true)
		{
			c = nextSkipSpace();
			if (c == ',')
			{
				if (nullelement)
				{
					list.add(JsonElement.NULL);
				}
				nullelement = true;
				continue;
			}
			if (c == end)
			{
				break;
			}

			// The first char of the item is pushed back so createJsonElement can dispatch on it.
			unread(c);

			// A fixed non-empty name is used because JsonElement rejects empty names. Only the
			// value goes into the list, so nested objects appear as JsonObject and nested arrays
			// as ArrayList.
			je = createJsonElement("__##__##__");
			list.add(je.getValue());
			nullelement = false;
		}

		return list;
	}

	private JsonElement newJsonElement(JsonElement.JsonType type, String name, Object value)
			throws JsonException
	{
		// Each caller passes a value matching its type (String or NULL, JsonObject, ArrayList); a
		// mismatch would be wrapped in JsonException.
		try
		{
			JsonElement je = new JsonElement(name);
			je.setElement(type, value);
			return je;
		}
		catch (JsonNonMatchingTypeException e)
		{
			throw new JsonException(e);
		}
	}

	private void unread(char c) throws JsonException
	{
		// Rolls the index and column back by one; no caller unreads a line break, so the line
		// count needs no change.
		try
		{
			br.unread(c);
			currentIndex--;
			currentColumn--;
		}
		catch (IOException e)
		{
			throw new JsonException(e);
		}
	}

	private String getQuotedString(char quote, boolean allowNewLine) throws JsonException,
			JsonSyntaxException
	{
		// Reads up to a quote equal to the opening one, so the other quote char is kept literally:
		// 'it"s' gives it"s. Char 0 means input ended first. Keys pass allowNewLine false and
		// values true.
		StringBuffer sb = new StringBuffer();

		while (true)
		{
			char c = next();
			switch (c)
			{
				case 0:
					throw new JsonException("Unexpected End of Read before end quote");
				case '\n':
				case '\r':
					if (allowNewLine)
					{
						sb.append(c);
						continue;
					}
					JsonSyntaxException jse = new JsonSyntaxException(
							"New Line is not allowed during parsing of the quoted String");
					jse.setLocation(this.currentLine, this.currentColumn, this.currentIndex);
					jse.setReader(br);
					throw jse;
				case '\\':
					c = next();
					switch (c)
					{
						case 'b':
							sb.append('\b');
							break;
						case 't':
							sb.append('\t');
							break;
						case 'n':
							sb.append('\n');
							break;
						case 'f':
							sb.append('\f');
							break;
						case 'r':
							sb.append('\r');
							break;
						case 'u':
							// Exactly four hex digits. A non-hex digit raises a syntax error.
							try
							{
								sb.append((char) Integer.parseInt(next(4), 16));
							}
							catch (NumberFormatException e)
							{
								jse = new JsonSyntaxException("Illegal Unicode Escape");
								jse.setLocation(this.currentLine, this.currentColumn, this.currentIndex);
								jse.setReader(br);
								throw jse;
							}
							break;
						case '"':
						case '\'':
						case '\\':
						case '/':
							sb.append(c);
							break;
						default:
							jse = new JsonSyntaxException("Illegal Escape Character");
							jse.setLocation(this.currentLine, this.currentColumn, this.currentIndex);
							jse.setReader(br);
							throw jse;
					}
					break;
				default:
					if (c == quote)
					{
						return sb.toString();
					}
					sb.append(c);
			}
		}
	}

	private char nextSkipSpace() throws JsonException
	{
		char c;
		// Skips every char up to 0x20, control chars included; at end of input it returns 0.
		do
		{
			c = next();
		}
		while ((c != 0) && (c <= 0x20));
		return c;
	}

	private char nextSkipAllSpaces() throws JsonException
	{
		// Skips only space, tab, form feed, CR and LF and returns any other char, including 0 at
		// end of input.
		while (true)
		{
			char c = next();
			switch (c)
			{
				case ' ':
				case '\t':
				case '\f':
				case '\r':
				case '\n':
					continue;
				default:
					return c;
			}
		}
	}

	private String next(int n) throws JsonException
	{
		// Reads exactly n chars and fails if input ends first; n = 0 reads nothing.
		if (n == 0)
		{
			return "";
		}

		char[] buffer = new char[n];
		for (int i = 0; i < n; i++)
		{
			buffer[i] = next();
			if (endOfRead)
			{
				throw new JsonException("Unexpected End Of Read");
			}
		}
		return new String(buffer);
	}

	private char next() throws JsonException
	{
		int c;
		try
		{
			c = br.read();
			// read() gives -1 at end of stream; a NUL char is treated the same, so input stops at
			// the first NUL.
			if (c <= 0)
			{
				endOfRead = true;
				c = 0;
			}
		}
		catch (IOException e)
		{
			throw new JsonException(e);
		}

		this.currentIndex++;
		if (previousCharacter == '\r')
		{
			currentLine++;
			currentColumn = (c == '\n') ? 0 : 1;
		}
		else if (c == '\n')
		{
			currentLine++;
			currentColumn = 0;
		}
		else
		{
			currentColumn++;
		}

		previousCharacter = (char) c;

		return previousCharacter;
	}
}
