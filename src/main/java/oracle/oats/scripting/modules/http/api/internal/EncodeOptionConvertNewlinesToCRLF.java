/*
 * Single shared IEncoder that rewrites newlines to CRLF through
 * NewLineEncoder.convertNewlinesToCRLF. getInstance creates the instance on first use, and the
 * private constructor keeps other code from making more.
 */
package oracle.oats.scripting.modules.http.api.internal;

public class EncodeOptionConvertNewlinesToCRLF implements IEncoder {
    private static EncodeOptionConvertNewlinesToCRLF instance;
    
    static EncodeOptionConvertNewlinesToCRLF getInstance() {
        if (null == instance) {
            instance = new EncodeOptionConvertNewlinesToCRLF();
        }
        
        return instance;
    }

    // just to avoid construction from outside
    private EncodeOptionConvertNewlinesToCRLF() {        
    }

    
    public String encode(String decoded) {
        return NewLineEncoder.convertNewlinesToCRLF(decoded);
    }

    /**
     * Fixed identifier for this encoder, as returned to callers of the IEncoder interface.
     */
    public String getEncoderName() {
        return "EncodeOptions.ConvertNewlinesToCRLF";
    }

}
