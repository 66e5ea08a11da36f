package oracle.oats.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Turns binary content into text that can travel as a string: bytes that are plain text stay
 * as they are, every other byte (and the backslash) becomes "\xHH".
 */
public class BinaryUtil {

	private static boolean isText(int b, boolean printableOnly) {
		if (b >= 0x20 && b < 0x7f)
			return true;
		return !printableOnly && (b == '\r' || b == '\n' || b == '\t');
	}

	/** Whether any byte is not plain text; with printableOnly, line breaks and tabs count as binary too. */
	public static boolean isAnyBinary(byte[] data, boolean printableOnly) {
		if (data == null)
			return false;
		for (byte b : data)
			if (!isText(b & 0xff, printableOnly))
				return true;
		return false;
	}

	public static String convertToString(byte[] data, boolean printableOnly) {
		if (data == null)
			return null;
		StringBuilder sb = new StringBuilder(data.length);
		for (byte b : data) {
			int v = b & 0xff;
			if (isText(v, printableOnly) && v != '\\')
				sb.append((char) v);
			else
				sb.append("\\x").append(Character.forDigit(v >> 4, 16)).append(Character.forDigit(v & 0xf, 16));
		}
		return sb.toString();
	}

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String binary2HexString(byte[] data, boolean escapeAll)
    {
        if (data == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data)
        {
            int v = b & 0xff;
            if (escapeAll || v < 0x20 || v > 0x7e || v == '\\')
            {
                sb.append('\\').append(HEX[v >> 4]).append(HEX[v & 0xf]);
            }
            else
            {
                sb.append((char) v);
            }
        }
        return sb.toString();
    }

    /** Reverses binary2HexString; characters that are not escapes stand for their own UTF-8 bytes. */
    public static byte[] hexString2Binary(String text)
    {
        if (text == null)
        {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\\' && i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2)))
            {
                out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            }
            else if (c < 0x80)
            {
                out.write(c);
            }
            else
            {
                try
                {
                    byte[] b = String.valueOf(c).getBytes("UTF-8");
                    out.write(b, 0, b.length);
                }
                catch (UnsupportedEncodingException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out.toByteArray();
    }

    private static boolean isHex(char c)
    {
        return Character.digit(c, 16) >= 0;
    }

    public static byte[] convertToBytes(String printable)
    {
        return hexString2Binary(printable);
    }

    public static String convertToPrintableString(byte[] data)
    {
        return binary2HexString(data, false);
    }

}
