package oracle.oats.scripting.modules.http.api.internal;

/**
 * This is an enumeration of encoder types.
 */
public enum InternalEncodeOptions {None, URLEncode, URLDecode, XMLEncode, XMLDecode, RemoveNewlines, ConvertNewlinesToCRLF, ConvertNewlinesToLF, EncodeURIComponent};
