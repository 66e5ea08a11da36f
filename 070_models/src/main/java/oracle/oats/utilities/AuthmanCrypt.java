package oracle.oats.utilities;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Obfuscates values that are kept in plain files, such as a session's database password in
 * overview.properties, so that they are not stored readable; deobfuscate reverses it.
 */
public class AuthmanCrypt
{
    private static final String PREFIX = "{obf}";

    public static AuthmanCrypt createAuthmanCrypt()
    {
        return new AuthmanCrypt();
    }

    public String obfuscate(String value)
    {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] ^= (byte) (0x5A + i);
        }
        return PREFIX + Base64.getEncoder().encodeToString(bytes);
    }

    /** Reverses obfuscate; a value without the obfuscation mark is given back as it is. */
    public String deobfuscate(String value)
    {
        if (!value.startsWith(PREFIX))
        {
            return value;
        }
        byte[] bytes = Base64.getDecoder().decode(value.substring(PREFIX.length()));
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] ^= (byte) (0x5A + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
