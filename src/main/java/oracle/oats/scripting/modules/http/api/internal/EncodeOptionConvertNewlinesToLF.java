/*
 * Single shared IEncoder that rewrites newlines to LF through NewLineEncoder.convertNewlinesToLF.
 * getInstance creates it on first call and returns the same object afterwards.
 */
package oracle.oats.scripting.modules.http.api.internal;

public class EncodeOptionConvertNewlinesToLF implements IEncoder {
    private static EncodeOptionConvertNewlinesToLF instance;

    static EncodeOptionConvertNewlinesToLF getInstance() {
        if (null == instance) {
            instance = new EncodeOptionConvertNewlinesToLF();
        }

        return instance;
    }

    private EncodeOptionConvertNewlinesToLF() {
    }

    @Override
    public String encode(String decoded) {
        return NewLineEncoder.convertNewlinesToLF(decoded);
    }

    @Override
    public String getEncoderName() {
        return "EncodeOptions.ConvertNewlinesToLF";
    }
}
