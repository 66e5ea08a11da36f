// Stand-in for the converted class library's System.Text.Encoding, on java.nio.charset.
package system.Text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encoding extends system.Object
{
    private static final Encoding UTF8 = new Encoding(StandardCharsets.UTF_8);

    private final Charset charset;

    private Encoding(Charset charset) { this.charset = charset; }

    public static Encoding get_UTF8() { return UTF8; }

    public Charset get_Charset() { return charset; }
}
