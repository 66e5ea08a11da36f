/*
 * Serializes a Jsonable tree into indented JSON-like text. constructJson wraps a StringWriter in a
 * PrintWriter, and writeJsonable writes the braces and one key line for each attribute named by
 * presentAttributes, fetching each value through getAttributeValue. writeJsonValue dispatches on
 * the value's runtime type and recurses into nested Jsonables, Lists and JsonElements. The end
 * flag is passed down to mark the last item, so only items that are not last get a trailing " ,".
 * Indentation grows by two spaces per nesting level.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class JsonMaker
{
	public static StringBuffer constructJson(Jsonable json)
	{
		if (json == null)
			return null;

		PrintWriter pw = null;
		StringWriter sw = new StringWriter();
		// The top level starts with no indentation; each nesting level adds two spaces.
		String space = "";
		try
		{
			pw = new PrintWriter(sw);
			// The top-level object is written with end true, so its closing brace gets no trailing
			// comma.
			writeJsonable(space, json, pw, true);
			pw.flush();
		}
		catch (IOException ignore)
		{
		}
		finally
		{
			if (pw != null)
			{
				pw.close();
			}
		}
		// Returns the StringWriter's own buffer, which can still be read after the PrintWriter is
		// closed.
		return sw.getBuffer();
	}

	private static void writeJsonable(String space, Jsonable json, PrintWriter pw,
			boolean end) throws IOException
	{
		pw.println(space + "{");
		List<String> attributes = json.presentAttributes();
		int i = attributes.size();
		int j = 0;
		for (String s : attributes)
		{
			// Pre-increment marks only the final key as last: with 3 attributes j becomes 1, 2, 3
			// and only 3 >= 3. An empty attribute list writes just the two braces.
			boolean last = (++j >= i);
			pw.print(space + "  " + "\"" + s + "\" : ");
			writeJsonValue(space + "  ", json.getAttributeValue(s), pw, last);
		}
		if (end)
			pw.println(space + "}");
		else
			pw.println(space + "} ,");
	}

	private static void writeJsonValue(String space, Object value, PrintWriter pw,
			boolean end) throws IOException
	{
		writeJsonValue(space, value, pw, end, false);
	}

	private static void writeJsonValue(String space, Object value, PrintWriter pw,
			boolean end, boolean prependvalue) throws IOException
	{
		// A missing attribute (Java null from getAttributeValue) and the JsonElement.NULL sentinel
		// are both written as the quoted string "null".
		if (value == null || value == JsonElement.NULL)
		{
			if (end)
			{
				pw.println("\"" + "null" + "\"");
			}
			else
			{
				pw.println("\"" + "null" + "\" ,");
			}
		}
		else
		{
			if (value instanceof Jsonable)
			{
				// The key was written with print, so the nested object's opening brace follows it
				// on the same line.
				writeJsonable(space + "  ", (Jsonable) value, pw, end);
			}
			else if ((value instanceof Number) || (value instanceof Boolean))
			{
				// prependvalue is true only for list items, which start on their own line and need
				// indenting; an attribute value already sits after its key.
				if (prependvalue)
				{
					pw.print(space);
				}

				// Numbers and booleans are quoted like strings and not escaped, so 42 is written
				// as "42" and true as "true".
				if (end)
				{
					pw.println("\"" + value.toString() + "\"");
				}
				else
				{
					pw.println("\"" + value.toString() + "\" ,");
				}
			}
			else if (value instanceof String)
			{
				if (prependvalue)
				{
					pw.print(space);
				}

				if (end)
				{
					pw.println("\"" + addEscape(value.toString()) + "\"");
				}
				else
				{
					pw.println("\"" + addEscape(value.toString()) + "\" ,");
				}
			}
			else if (value instanceof List)
			{
				List list = (List) value;
				// An attribute's list starts on a new line below its key; a list nested inside
				// another list skips this blank line.
				if (!prependvalue)
				{
					pw.println("");
				}
				pw.print(space + "[");
				for (int i = 0; i < list.size(); i++)
				{
					// The line break after "[" comes only before the first item, so an empty list
					// puts "[" and "]" on the same line.
					if (i == 0)
					{
						pw.println("");
					}
					// Items are indented two more spaces, and (i + 1) == size flags the last one
					// so it gets no comma.
					writeJsonValue(space + "  ", list.get(i), pw, (i + 1) == list.size(), true);
				}

				if (end)
				{
					pw.println(space + "]");
				}
				else
				{
					pw.println(space + "] ,");
				}
			}
			else if (value instanceof JsonElement)
			{
				// A JsonElement is unwrapped to its value and written with the same end flag;
				// prependvalue is not passed on.
				writeJsonValue(space, ((JsonElement) value).getValue(), pw, end);
			}
		}
	}

	private static String addEscape(String s)
	{
		if (s == null)
		{
			return null;
		}
		StringBuffer sb = new StringBuffer();
		char c = 0, p = 0;
		for (int i = 0; i < s.length(); i++)
		{
			p = c;
			c = s.charAt(i);
			switch (c)
			{
				case '"':
				case '\\':
					sb.append('\\');
					sb.append(c);
					break;
				case '\b':
					sb.append("\\b");
					break;
				case '\t':
					sb.append("\\t");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\f':
					sb.append("\\f");
					break;
				case '\r':
					sb.append("\\r");
					break;
				default:
					if (c < ' ' || (c >= '\u0080' && c < '\u00a0') || (c >= '\u2000' && c < '\u2100'))
					{
						// Left-pads to four hex digits: char 0x1 gives "0001", and U+2028 gives
						// "0002028", whose last four digits are "2028".
						String hex = "000" + Integer.toHexString(c);
						sb.append("\\u" + hex.substring(hex.length() - 4));
					}
					else
					{
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}
}
