package oracle.apps.fnd.i18n.util;

import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.MimeUtil;

/**
 * Util class for applications to handle MIME
 * @noinstantiate
  */
public class AppsMimeUtil {
    /** @noinstantiate */
    public static final String RCS_ID = 
    "$Header: AppsMimeUtil.java 120.0 2005/05/07 08:21:59 appldev noship $";
    /** @noinstantiate */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");

    /**
     * Header Type
     */
    public static final int HEADER = 1;

    /**
     * Parameter Type
     */
    public static final int PARAMETER = 2;

    /**
     * Unknown Type
     */
    private static final int UNKNOWN = 3;

    /**
     * Encodes file name for attachment files
     * @param value the string to be encoded
     * @param oracleCharset Character encoding assigned to encoded string
     * @param oracleLanguage Language of the encoded string
     * @return encoded string
     */
    public static String encodeAttachmentFileName(
        String value,
        String oracleCharset,
        String oracleLanguage)
        throws UnsupportedEncodingException {
        // PARAMETER is the default, producing the parameter encoding that carries charset and
        // language along with the name.
        return encodeAttachmentFileName(
            value,
            oracleCharset,
            oracleLanguage,
            PARAMETER);
    }

    /**
     * Encodes file name for attachment files
     * @param value the string to be encoded
     * @param oracleCharset Character encoding assigned to encoded string
     * @param oracleLanguage Language of the encoded string
     * @param type encoding type (PARAMETER or HEADER)
     * @return encoded string
     */
    public static String encodeAttachmentFileName(
        String value,
        String oracleCharset,
        String oracleLanguage,
        int type) throws UnsupportedEncodingException {

        if (value == null)
            return null;

        String javaCharset = null;
        String javaLanguage = null;

        // A null charset stays null and is passed to MimeUtil as is, letting it apply its own
        // default.
        if (oracleCharset != null)
            javaCharset = getIANACharsetFromOracle(oracleCharset);
        // Computed even for HEADER, which does not use the language.
        javaLanguage = getLanguageTagFromOracle(oracleLanguage);

        String encodedValue = value;

        switch (type) {
        case HEADER :
            // encode the file name string to use in a header
            encodedValue = MimeUtil.encodeHeader(value, javaCharset, "B");
            break;
        case PARAMETER :
            // encode the file name string to use in a parameter
            encodedValue = MimeUtil.encodeParameter(value, javaCharset, javaLanguage);
            break;
        // An unrecognised type returns the value unencoded instead of failing.
        default :
            break;
        }
        return encodedValue;

    }

    /**
     * Decodes attachment file name
     * @param encoodedValue the string to be decoded
     * @return decoded string
     */
    public static String decodeAttachmentFileName(String encoodedValue)
        throws UnsupportedEncodingException {

        if (encoodedValue == null)
            return null;

        // UNKNOWN is private, so external callers reach the try-both strategy only through this
        // overload.
        return decodeAttachmentFileName(encoodedValue, UNKNOWN);
    }

    /**
     * Decodes attachment file name
     * @param encoodedValue the string to be decoded
     * @param type decoding type (PARAMETER or HEADER or UNKNOWN)
     * @return decoded string
     */
    public static String decodeAttachmentFileName(
        String encoodedValue,
        int type) throws UnsupportedEncodingException {

        String decodedValue = encoodedValue;

        if (encoodedValue == null)
            return null;

        switch (type) {
        case HEADER :
            decodedValue = MimeUtil.decodeHeader(encoodedValue);
            break;

        case PARAMETER :
            decodedValue = MimeUtil.decodeParameter(encoodedValue);
            break;

        case UNKNOWN :
            // Tries parameter decoding first; an unchanged result is taken as "not parameter
            // encoded" and header decoding is tried next.
            decodedValue = MimeUtil.decodeParameter(encoodedValue);
            if (encoodedValue.equals(decodedValue) // Not Decoded
                ) {
                decodedValue = MimeUtil.decodeHeader(encoodedValue);
            }
            break;
        default :
            break;
        }

        return decodedValue;
    }

    /*
     * Returns Java Language Tag for specified Oracle Language Code.
     * If input oracleLanguage is null, then return null.
     */
    private static String getLanguageTagFromOracle(String oracleLanguage) {
        if (oracleLanguage == null) return null;
        // NLSInfo upper-cases the code before mapping, so "ja" and "JA" give the same tag.
        String javaLanguage = NLSInfo.getLanguageTag(oracleLanguage);
        return javaLanguage;
    }

    /*
     * Returns Java (IANA registry) Character Set Name for specified Oracle Character Set Name.
     * If input oracleCharset is null, then return null.
     */
    private static String getIANACharsetFromOracle(String oracleCharset) {
        if (oracleCharset == null) return null;
        // maps from the Oracle framework (10) to the MIME framework (12)
        String javaCharset = NLSMapper.getCharset(10, 12, oracleCharset);
        return javaCharset;
    }

}
