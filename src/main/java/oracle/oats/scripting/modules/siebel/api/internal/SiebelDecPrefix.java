/*
 * Implements @siebelDecPrefix, which puts the value's length in decimal and a '*' in front of the
 * value: "abc" becomes "3*abc", and an empty string becomes "0*". Only the first parameter is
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

public class SiebelDecPrefix extends CustomFunction {

    public String getId() {
        return "siebelDecPrefix";
    }

    public String getUsage() {
        return "@siebelDecPrefix({{myVariable}})";
    }

    public byte[] compute(Variables vars, List<String> parameters, SegmentParserOptions options) throws SegmentParserException, AbstractScriptException {
       if(parameters.size() >= 1) {
           String value = parameters.get(0);
           // The length counts the string's chars, not the bytes that getBytes produces in the
           // default charset, so with non-ASCII text the prefix can be lower than the number of
           // bytes written.
           String prefixed = Integer.toString(value.length()) + '*' + value; 
           return prefixed.getBytes();
       } else {
           return new byte[0];
       }
    }

    /**
     * Delegates to compute, so both entry points give identical content.
     */
    public InputStream computeStream(Variables variables, java.util.List<String> customArguments, SegmentParserOptions options) throws AbstractScriptException {
       byte[] byteArray;
       byteArray = compute(variables, customArguments, options);
       ByteArrayInputStream instream = new ByteArrayInputStream(byteArray);
       return instream;
    }

}
