/*
 * Static helpers and thin wrappers used while replaying HTTP scripts. They register URL and XML
 * transform functions with SegmentParser, pass regex and XPath variable solving to SolveUtil, and
 * pass variable substitution to Transforms. They also URL-encode text, turn post data into request
 * bytes, and build a name=value string from a parameter. A minimal IVariablesContext lets a
 * Variables instance be built without a full script context.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.modules.basic.api.IVUserSettings;
import oracle.oats.scripting.modules.basic.api.IVUserSettingsProvider;
import oracle.oats.scripting.modules.basic.api.IVariablesContext;
import oracle.oats.scripting.modules.basic.api.IVariablesListener;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.BinaryDecodingException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerSettings;
import oracle.oats.scripting.modules.http.api.internal.function.UrlEncodeFunction;
import oracle.oats.scripting.modules.http.api.internal.function.XmlDecodeFunction;
import oracle.oats.scripting.modules.http.api.internal.function.XmlEncodeFunction;
import oracle.oats.util.URLEncoder;

/**
 * Mixes static helpers with two instance wrappers, so callers of transform and transformStream
 * need an instance even though it holds no state.
 */
public class ASReplayUtils {
    public ASReplayUtils() {
    }

    /**
     * Adds the URL-encode, XML-encode and XML-decode functions to SegmentParser's custom
     * transforms, so transform expressions can use them once this has run.
     */
    public static void registerASReplayCustomFunctions() {
        SegmentParser.addCustomTransformFunction(new UrlEncodeFunction());
        SegmentParser.addCustomTransformFunction(new XmlEncodeFunction());
        SegmentParser.addCustomTransformFunction(new XmlDecodeFunction());
    }

    /**
     * Passes all arguments unchanged to SolveUtil.solveRegex and returns its result.
     */
    public static boolean solveRegex(String varName, String pattern, String source, Integer resultIndex, InternalEncodeOptions encodeOption, Variables variables) throws EncodingException {
        return SolveUtil.solveRegex(varName, pattern, source, resultIndex, encodeOption, variables);
    }

    /**
     * Passes all arguments unchanged to SolveUtil.solveXpath, including the caches and the cached
     * response it may use.
     */
    public static String[] solveXPath(String varName, String xpath, String data, String contentType, Integer resultIndex, InternalEncodeOptions encodeOption, CachedXPathAPIProvider cachedXPathAPIProvider, FastXPathAPI fastXPathAPI, CachedResponse cachedResponse, DownloadManagerSettings downloadManagerSettings) throws AbstractScriptException {
        return SolveUtil.solveXpath(
                varName,
                xpath,
                data,
                contentType,
                resultIndex,
                encodeOption,
                cachedXPathAPIProvider,
                fastXPathAPI,
                cachedResponse,
                downloadManagerSettings);
    }


    public String transform(String name, Variables variables, boolean useRecordedValueForCorrelation, boolean bUseDatabank) throws AbstractScriptException {
        return Transforms.transform(name, variables, useRecordedValueForCorrelation, bUseDatabank);
    }

    /**
     * Transforms.transformStream takes the response charset as its last argument, so the parameter
     * order differs from this method's.
     */
    public InputStream transformStream(String st, String responseCharset, Variables variables, boolean useRecordedValueForCorrelation, boolean useDatabank) throws AbstractScriptException {
        return Transforms.transformStream(st, variables, useRecordedValueForCorrelation, useDatabank, responseCharset);
    }


    /**
     * A null input is returned as null. The noEncode characters become one String, or null when
     * the array is null. An unknown charset is wrapped in URLEncodingException carrying the
     * original data.
     */
    public static String urlEncode(String data, String charset, char[] noEncode) throws URLEncodingException {
        if (data == null) {
            return data;
        }
        StringBuilder sb = new StringBuilder();
        try {
            URLEncoder.encode(sb, data, charset, (noEncode == null ? null : new String(noEncode)));
        } catch (UnsupportedEncodingException e) {
            throw new URLEncodingException(data, e);
        }
        return sb.toString();
    }

    /**
     * "OracleBinary" in any letter case is a marker meaning the post data is hex text to decode
     * into raw bytes. A null or empty charset uses the platform default encoding. Any other
     * charset name must be supported, or UnsupportedEncodingException propagates.
     */
    public static byte[] createPostdataBytes(String postdata, String reqCharset) throws BinaryDecodingException, UnsupportedEncodingException {
        if (postdata == null) {
            return null;
        }
        if ("OracleBinary".equalsIgnoreCase(reqCharset)) {
            return BinaryUtil.hexString2Binary(postdata);
        }
        if (reqCharset == null || reqCharset.length() == 0) {
            return postdata.getBytes();
        }
        return postdata.getBytes(reqCharset);
    }

    /**
     * Root-level context with no parent and no special variables. Its Variables field is filled in
     * after construction, because the Variables constructor itself needs this context.
     */
    static private class ASReplayVarsContext implements IVariablesContext {
        private Variables m_vars = null;

        public void setVariables(Variables val) {
            m_vars = val;
        }

        public Variables getGlobalVariables() {
            return m_vars;
        }

        public IVariablesContext getParentContext() {
            return null;
        }

        public Object getSpecialVariable(String name) {
            return null;
        }

        public Object getSpecialVariable(String name, Variables.Scope scope) {
            return null;
        }

       public Variables getVariables() {
          return m_vars;
       }    
    }

    /**
     * Always runs the raw value through Transforms first. An encoded pair is written as
     * URL-encoded getName(), then "=", then the URL-encoded transformed value, in the given charset.
     * Otherwise the transformed value is appended as it is.
     */
    public static String toTransformedString(InternalParam param,
                                 String charset, Variables variables,
                                 boolean useRecordedValueForCorrelation, boolean useDatabank) throws
        AbstractScriptException, URLEncodingException {

        StringBuffer sb = new StringBuffer();
        String value = Transforms.transform(param.m_value, variables,
                                            useRecordedValueForCorrelation,
                                            useDatabank);
        if (param.m_useEncodedPair) {
            sb.append(EncodingUtil.urlEncode(param.getName(), charset, null));
            sb.append("=");
            sb.append(EncodingUtil.urlEncode(value, charset, null));
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Wires a Variables instance to a bare context. The settings turn databanking off and recorded
     * values on, and the listener ignores both retrieval events.
     */
    public static void testVariables() throws java.lang.Exception {
        final ASReplayVarsContext ctx = new ASReplayVarsContext();
        IVUserSettings settings = new IVUserSettings() {
            
            public boolean getIsUsingDatabank() {
                return false;
            }

            public boolean getUseRecordedValue() {
                return true;
            }

            public void setIsUsingDatabank(boolean databankingEnabled) {

            }
        };
        
        IVUserSettingsProvider settingsProv = new IVUserSettingsProvider() {
            public IVUserSettings getSettings() {
                return settings;
            }            
        };
        IVariablesListener varsListener = new IVariablesListener() {
            public void onBeforeVariableRetrieved(String variableName) {

            }

            public void onVariableRetrieved(String variableName, Object value) {

            }            
        };
        // The context must exist before Variables is built, and setVariables must follow so that
        // getVariables and getGlobalVariables return this instance.
        Variables variables = new Variables(ctx, varsListener, settingsProv);
        ctx.setVariables(variables);

    }


}
