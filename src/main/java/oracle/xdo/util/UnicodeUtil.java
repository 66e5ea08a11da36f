/*
 * Offers Unicode composition through a shared OraNormalizer, and an escaping routine for URI
 * strings. normalize2RFC2396 keeps ASCII letters, digits, the listed marks and well-formed percent
 * escapes, and sends every other character to escape, which writes its UTF-8 bytes as %XX.
 * getUTF8Encoding does the byte conversion, pairing a high surrogate with the character after it
 * and writing no bytes for any low surrogate.
 */
package oracle.xdo.util;

import oracle.i18n.text.OraNormalizer;

public class UnicodeUtil
{
    public UnicodeUtil(){}

    static OraNormalizer nfc = OraNormalizer.getInstance();

    public static String normalizeUnicodeNFC(String content)
    {
        return nfc.compose(content);
    }

    public static char[] normalizeUnicodeNFC(char[] src, int srcOff, int srcLen)
    {
        String  norm = new String(src, srcOff, srcLen);
        String  result = nfc.compose(norm);
        // A null result from compose becomes a null return instead of a toCharArray call.
        if (result != null)
            return result.toCharArray();
        else
            return null;
    }

    static private String allHexDigits = "0123456789abcdefABCDEF";

    static public String normalize2RFC2396(String uri)
    {
        StringBuffer s = new StringBuffer(uri.length());
        for (int i = 0; i < uri.length(); i++)
        {
            char c = uri.charAt(i);

            if ( (c >= 'a' && c <= 'z') ||
                 (c >= 'A' && c <= 'Z') ||
                 (c >= '0' && c <= '9'))
            {
                s.append(c);
                continue;
            }

            // Printable ASCII other than letters and digits, from '!' to '~'.
            if ( c > 0x20 && c < 0x7f)
            {
                // A '%' is kept only when two hex digits follow, so "%2F" stays, while a bare '%'
                // becomes "%25".
                if ( c == '%' )
                {
                    // Keep it only if it is a valid pattern
                    if (i+2 < uri.length()
                        && allHexDigits.indexOf(uri.charAt(i+1)) >=0
                        && allHexDigits.indexOf(uri.charAt(i+2)) >=0 )
                    {
                        s.append(c);
                    }
                    else
                        escape(c, ' ', s); // treat as not valid
                }
                else if ("-_.!~*'();/?:@&=+$,#".indexOf(c) >= 0) // unreserved marks and reserved characters are kept
                {
                    s.append(c);
                }
                else
                    escape(c, ' ', s);
                continue;
            }

            // control, space or non-ASCII char
            // it can be a surrogate if it is 0xd800-0xdbff or 0xdc00-0xdfff
            char nc = (i+1 < uri.length()) ? uri.charAt(i+1):' '; // get the next character
            // Space, control and non-ASCII characters land here, so a space becomes "%20" and 'é'
            // becomes "%C3%A9". The next character is passed so a surrogate pair is encoded
            // together; at the end of the string ' ' is passed, which is not a low surrogate.
            escape(c, nc, s);
        }
        return s.toString();
    }

    static private void escape(char c, char nc, StringBuffer s)
    {
        final String hexDigits = "0123456789ABCDEF";
        // get the UTF-8 bytes for this character
        byte[] ba = new byte[4];
        int n = getUTF8Encoding(c,nc, ba);

        for ( int k = 0; k < n; k++)
        {
            // Maps the signed byte to 0..255; byte -61 becomes 195, written as "C3".
            int u = (ba[k]>=0?(int)ba[k]:256+(int)ba[k]);
            s
                .append('%')
                .append(hexDigits.charAt(u/16))
                .append(hexDigits.charAt(u%16));
        }
    }

    /**
     * Writes the UTF-8 bytes of a character into ba.
     *
     * @param ba Able to hold 4 bytes
     * @return the number of bytes written
     */
    static private int getUTF8Encoding(char c, char nc, byte ba[])
    {
        char ch=c;
        if( ch <=0x7F) {
            ba[0] = (byte)ch;
            return 1;
        } else if (ch <=0x7FF) {
            ba[0] = (byte)(0xC0|((ch>>6)&0x1F));
            ba[1] = (byte)(0x80|((ch)&0x3F));
            return 2;
        } else if ((ch>=0xd800)&&(ch <0xdc00)) {
            char w = nc;
            if ((w >= 0xdc00)&&(w<0xe000)) {
                byte z = (byte)(w&0x3f);
                byte y = (byte)(((ch&0x3)<<4)|((w>>6)&0x0f));
                byte x = (byte)((ch>>2)&0x0f);
                byte wcode = (byte)((((ch>>6)&0xf)+1));
                ba[0] = (byte)(0xf0|((wcode>>2)&0x07));
                ba[1] = (byte)(0x80|((x&0x0f)|((wcode&0x03)<<4)));
                ba[2] = (byte)(0x80|y);
                ba[3] = (byte)(0x80|z);
                return 4;
            } else {
                // Also thrown when a high surrogate ends the string, because ' ' is then passed as
                // the next character.
                throw new IllegalArgumentException("Malformed Unicode Surrogate Pair ("+(int)ch+","+(int)w+")");
            }
        } else if ((ch>=0xdc00)&&(ch <0xe000)) {
            // low surrogate, already encoded with its high surrogate
            return 0;
        } else {
            // For example 0x20AC gives E2 82 AC.
            ba[0] = (byte) (0xE0|((ch>>12)&0xF));
            ba[1] = (byte) (0x80|((ch>>6)&0x3F));
            ba[2] = (byte) (0x80|((ch)&0x3F));
            return 3;
        }
    }


}
