/*
 * Implements @siebelHexPrefix, which puts the value's length in lowercase hexadecimal and a '_' in
 * front of the value; a 26-character value gets the prefix "1a_". Only the first parameter is
 * used, and with none the result is empty. computeStream wraps the same bytes in an in-memory
 * stream.
 */
package oracle.oats.scripting.modules.siebel.api.internal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class SiebelHexPrefix extends CustomFunction {

    public String getId() {
        return "siebelHexPrefix";
    }

    public String getUsage() {
        return "@siebelHexPrefix({{myVariable}})";
    }

    public byte[] compute(Variables vars, List<String> parameters, SegmentParserOptions options) throws SegmentParserException, AbstractScriptException {
       if(parameters.size() >= 1) {
           String value = parameters.get(0);
           // Integer.toHexString gives no leading zeros, so the prefix width varies: lengths 15
           // and 16 give "f_" and "10_". The length counts chars, not encoded bytes.
           String prefixed = Integer.toHexString(value.length()) + '_' + value; 
           return prefixed.getBytes();
       } else {
           return new byte[0];
       }
    }

    /**
     * Delegates to compute, so stream and byte results always match.
     */
    public InputStream computeStream(Variables variables, java.util.List<String> customArguments, SegmentParserOptions options) throws AbstractScriptException {
       byte[] byteArray;
       byteArray = compute(variables, customArguments, options);
       ByteArrayInputStream instream = new ByteArrayInputStream(byteArray);
       return instream;
    }

}
