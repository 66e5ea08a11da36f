package Prilafen.Utilities;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodings of data held in script XML: binary data as Base64, text with the characters that XML
 * cannot carry (control characters, carriage returns) escaped as %XX, and '%' itself as %25.
 */
public class UtilEncode extends system.Object
{
    /** Binary (byte-per-char) data to Base64. */
    public static String EncodeData(String data)
    {
        return Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Base64 back to byte-per-char data; whitespace is ignored. */
    public static String DecodeData(String data)
    {
        return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.ISO_8859_1);
    }

    /** Escapes the characters XML cannot hold as %XX. */
    public static String CleanData(String data)
    {
        if (data == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length());
        for (int i = 0; i < data.length(); i++)
        {
            char c = data.charAt(i);
            if (c == '%' || c == '\r' || (c < 0x20 && c != '\t' && c != '\n') || c == 0xFFFE || c == 0xFFFF)
            {
                sb.append(String.format("%%%02X", (int) c & 0xFF));
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Reverses CleanData. */
    public static String DecleanData(String data)
    {
        if (data == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length());
        for (int i = 0; i < data.length(); i++)
        {
            char c = data.charAt(i);
            if (c == '%' && i + 2 < data.length() && isHex(data.charAt(i + 1)) && isHex(data.charAt(i + 2)))
            {
                sb.append((char) Integer.parseInt(data.substring(i + 1, i + 3), 16));
                i += 2;
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isHex(char c)
    {
        return Character.digit(c, 16) >= 0;
    }
}
