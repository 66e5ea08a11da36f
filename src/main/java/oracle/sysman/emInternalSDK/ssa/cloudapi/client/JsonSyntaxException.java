/*
 * Carries a parser syntax error with its optional location, the expected and actual chars, and the
 * unread rest of the input, and builds its message from these on demand. The error field selects
 * the message form, which is the unexpected-character form once setUnexpectedCharacter is called
 * and the generic form otherwise. Location fields stay -1 until setLocation is called, and only
 * then is the position printed.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

import java.io.IOException;
import java.io.Reader;

/**
 * This exception will be thrown if the {@link JsonParser} finds JSON content
 * that do not comply with JSON standard.
 * 
 *  
 */
public class JsonSyntaxException extends Exception
{
	private static final long serialVersionUID = 0L;

	private String rootMessage = "";

	private int lineNumber = -1;
	private int columnNumber = -1;
	private int charLocation = -1;

	private String expectedString = "";
	private String actualString = "";
	/**
	 * 0 selects the generic message and 1 the unexpected-character message.
	 */
	private int error = 0;
	private String additionalContent = "";

	public JsonSyntaxException()
	{

	}

	public JsonSyntaxException(String message)
	{
		super(message);
		this.rootMessage = message;
	}

	public void setUnexpectedCharacter(char exp, char act)
	{
		char[] e = new char[] { exp };
		char[] a = new char[] { act };
		setUnexpectedCharacter(e, a);
	}

	public void setLocation(int line, int column, int location)
	{
		this.lineNumber = line;
		this.columnNumber = column;
		this.charLocation = location;

	}

	public void setUnexpectedCharacter(char[] exp, char[] act)
	{
		this.expectedString = new String(exp);
		this.actualString = new String(act);
		this.error = 1;
	}

	public String getMessage()
	{
		// For root "Unexpected Starting Condition", expected "{", actual "x", no location and
		// remaining input "abc", the result is "Unexpected Starting Condition:Expected one of [{]
		// but found [x]=>abc".
		String content = additionalContent;
		if (content != null && content.length() > 0)
		{
			content = "=>" + content;
		}
		switch (error)
		{
			case 1:
				return this.getUnexpectedCharacterMessage() + content;
			default:
				return this.unknownSyntaxErrorMessage() + content;
		}
	}

	/**
	 * Reads the reader to its end, consuming the rest of the input; an IOException is appended as
	 * text instead of being thrown.
	 */
	public void setReader(Reader r)
	{
		StringBuffer sb = new StringBuffer();
		try
		{
			int c;
			while ((c = r.read()) >= 0)
			{
				sb.append((char) c);
			}
		}
		catch (IOException e)
		{
			sb.append("IOException:" + e.getMessage());
		}

		this.additionalContent = sb.toString();
	}

	private String unknownSyntaxErrorMessage()
	{
		String reason = "Unknown Syntax Error";
		// charLocation stays -1 unless setLocation was called, so no position is printed.
		if (this.charLocation != -1)
		{
			reason = reason + " at line " + this.lineNumber + " column " + this.columnNumber
					+ " location " + this.charLocation;
		}
		if (this.rootMessage != null && this.rootMessage.length() > 0)
		{
			return (rootMessage + ":" + reason);
		}
		return reason;
	}

	private String getUnexpectedCharacterMessage()
	{
		String reason = "";
		reason = reason + "Expected one of [" + expectedString + "] but found [" + actualString
				+ "]";

		if (this.charLocation != -1)
		{
			reason = reason + " at line " + this.lineNumber + " column " + this.columnNumber
					+ " location " + this.charLocation;
		}

		if (this.rootMessage != null && this.rootMessage.length() > 0)
		{
			return (this.rootMessage + ":" + reason);
		}
		return reason;
	}
}
