package oracle.oats.tester.common;

import java.io.UnsupportedEncodingException;
import java.util.List;

import oracle.oats.jagent.exception.ResultNotFoundException;
import oracle.oats.util.ArrayUtil;
import oracle.oats.util.URLEncoder;

/**
 * Class RSWString provides a lightweight structure to contain and compute
 * transform values. It is used to support transform results that update data
 * transform values before they have been defined, by breaking out segments
 * that are to be referenced and then updated once the reference result has
 * been determined.
 * <p>
 * For example, if one wants to search for a result like '<TD>12345</TD>' where
 * the real value will not be obtained until runtime, a search for the complete
 * string cannot be done. If you search for '<TD>.*</TD>' and want to transform
 * the body of the string, then an RSWString is built with three segments: '<TD>'
 * followed by a Mutable result (ie with the real result to be found at runtime),
 * then '</TD>'. At runtime, the search is done and the replacement can then be
 * determined by taking the segments, determining the mutable segment's value,
 * then assembling the complete string into a replacement value.
 * 
 */
public final class RSWString {

    /**
     * Each element is a String literal, a Mutable reference, or a nested RSWString; null until the
     * first append or the list constructor, so several methods must check for null first.
     */
    private Object[] m_segments;
    /**
     * Result type tag; the values 10 and 11 are read by isFileTypeMutable on a nested RSWString.
     */
    private int m_type;
    /**
     * Passed to the Mutable built for each nested RSWString segment during evaluation; Mutable
     * segments keep their own setting.
     */
    private boolean m_encodeSpaces;

    /**
     * Constructor.
     */
    public RSWString() {
        // nothing to do
    }
    
    /**
     * Constructor.
     * 
     * @param value
     *            The constant value of the string.
     */
    public RSWString(String value) {
        // A plain constant becomes a single String segment, so isConstant returns true for it.
        this(value, false, false);
    }
    
    /**
     * Constructor.
     * 
     * @param value
     *            The value of the string, if 'mutable' is false.
     * @param mutable
     *            If true, then the 'value' argument is the reference to an RSW
     *            result that will provide the actual data.
     * @param needEncode
     *            if mutable is true then this indicates whether encoding needs
     *            to be done.
     */
    public RSWString(String value, boolean mutable, boolean needEncode) {
        // A mutable value is stored as one Mutable segment, never as a literal, so it is resolved
        // against the result table at evaluation time.
        if (mutable) {
            append(new Mutable(value, needEncode));
        } else {
            append(value);
        }
    }

    /**
     * The constructor.
     * 
     * @param segments
     *            A list of segments, each of which can be a String value, a
     *            Mutable or an RSWString object.
     */
    public RSWString(List segments) {
        // The segments are copied into a new array, so later changes to the list do not affect
        // this object, although the segment objects themselves are shared.
        m_segments = new Object[segments.size()];
        for (int ii = 0; ii < m_segments.length; ++ii) {
            m_segments[ii] = segments.get(ii);
        }
    }
    
    /**
     * Determines whether the RSWString tracks an actual, constant value, or
     * whether it contains a dynamic value which - due to its dependency on at
     * least one RSW result - needs to be determined at runtime.
     * 
     * @return True if the object consists of a single constant String
     *         segment, otherwise False.
     */
    public boolean isConstant() {
        // Throws NullPointerException when no segment has ever been added, because m_segments is
        // still null. A lone nested RSWString is never constant, even if it is constant itself.
        if (m_segments.length == 1 && m_segments[0] instanceof String) {
            return true;
        }
        return false;
    }

    /**
     * Appends (on the end of all other objects) a new segment, which can be a
     * String or an RSWString
     * 
     * @param obj
     *            The string or RSWString object to add to the object.
     */
    public void append(Object obj) {
        // Grows the array by exactly one slot on each call, so building n segments copies O(n^2)
        // elements in total; for example, 4 appends copy 0+1+2+3 = 6 elements.
        if (m_segments != null) {
            Object[] temp = new Object[m_segments.length + 1];
            for (int ii = 0; ii < m_segments.length; ++ii) {
                temp[ii] = m_segments[ii];
            }
            temp[temp.length - 1] = obj;
            m_segments = temp;
        } else {
            m_segments = new Object[1];
            m_segments[0] = obj;
        }
    }

    /**
     * Gets an indexed segment from the collection of values. If index is -1,
     * then this method returns the complete set of segments.
     * 
     * @param index
     *            The array index (starting at 0) to fetch the value from. As a
     *            convenience, if this is '-1', then the complete otherwise
     *            private object is returned instead.
     * 
     * @return The selected value, or null if the value does not exist.
     */
    public Object getSegment(int index) {
        if (m_segments != null) {
            if ((index >= 0) && (index < m_segments.length)) {
                return m_segments[index];
            } else if (index == -1) {
                return m_segments;
            }
        }
        return null;
    }

    /**
     * Returns the type of the result
     * 
     * @return The type of result
     */
    public int getType() {
        return m_type;
    }

    /**
     * Sets the type of the result
     * 
     * @param type
     *            The result type
     */
    public void setType(int type) {
        m_type = type;
    }
    
    /**
     * Sets whether blank spaces should be encoded in case of mutable segments
     * 
     * @param enc True if spaces should be encoded, False otherwise.
     */
    public void setEncodeSpaces(boolean enc) {
        this.m_encodeSpaces = enc;
    }
    
    /**
     * Sets the indexed value to the supplied value.
     * 
     * @param index
     *            The segment's array number.
     * @param obj
     *            An object, either a String or a Mutable object.
     * 
     * @return True if the value was set successfully, or False if it didn't
     *         exist.
     */
    public boolean setSegment(int index, Object obj) {
        // Only replaces an existing slot; it never grows the array, so use append to add new
        // segments.
        if (m_segments != null && (index >= 0) && (index < m_segments.length)) {
            m_segments[index] = obj;
            return true;
        }
        return false;
    }

    /**
     * Checks if the first segment is a mutable of a file type (type 10 or 11).
     * 
     * @return True if the first segment is a file type mutable, otherwise false.
     */
    public boolean isFileTypeMutable() {
        if (m_segments != null) {
            // Only the first segment is inspected. An empty array from the list constructor throws
            // ArrayIndexOutOfBoundsException here.
            if (m_segments[0] instanceof Mutable) {
                if (((Mutable)m_segments[0]).getType() == 10 || ((Mutable)m_segments[0]).getType() == 11) {
                    return true;
                }
            } else if (m_segments[0] instanceof RSWString) {
                if (((RSWString)m_segments[0]).getType() == 10 || ((RSWString)m_segments[0]).getType() == 11) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Gets the resulting value when this RSWString object is evaluated against
     * the values given.
     * 
     * @param table
     *            Any global result table. Used to resolve the values of refer
     *            results'.
     * 
     * @return The completed value.
     * @throws ResultNotFoundException 
     *             If the refer result was not found
     */
    public byte[] getBytes(MutableResults table) throws ResultNotFoundException {
        // A null result means nothing was ever added, which is distinct from an empty list of
        // segments, where an empty array is returned.
        if (m_segments == null) {
            return null;
        }
        if (m_segments.length == 0) {
            // String.getBytes() with no argument uses the platform default charset, here and in
            // the rest of this method.
            return "".getBytes();
        }
    
        byte[] result = "".getBytes();
        for (int ii = 0; ii < m_segments.length; ++ii) {
            // A nested RSWString is evaluated first, and its text is then used as the refer name
            // of a fresh Mutable, which is resolved again. The nested value therefore names a
            // result; it is not inserted literally.
            if (m_segments[ii] instanceof RSWString) {
                String mutableResult = ((RSWString)m_segments[ii]).getString(table);
                Mutable mutable = new Mutable(mutableResult, m_encodeSpaces);
                byte[] mutableResultBytes = mutable.getReferResultBytes(table);
                result = ArrayUtil.mergeByteArrays(result, mutableResultBytes);
            } else if (m_segments[ii] instanceof Mutable) {
                // The Mutable path relies on getReferResult returning non-null, because getBytes
                // is called on the result directly.
                String mutableResult = ((Mutable)m_segments[ii]).getReferResult(table);
                result = ArrayUtil.mergeByteArrays(result,  mutableResult.getBytes());
            } else {
                result = ArrayUtil.mergeByteArrays(result,  ((String)m_segments[ii]).getBytes());
            }
        }
        return result;
    }
    
    /**
     * Gets the resulting value when this RSWString object is evaluated against
     * the values given.
     * 
     * @param table
     *            Any global result table. Used to resolve the values of refer
     *            results'.
     * 
     * @return The completed value.
     * @throws ResultNotFoundException 
     *             If the refer result was not found
     */
    public String getString(MutableResults table) throws ResultNotFoundException {
        if (m_segments == null) {
            return null;
        }
        if (m_segments.length == 0) {
            return "";
        }
        
        StringBuilder result = new StringBuilder();
        for (int ii = 0; ii < m_segments.length; ++ii) {
            // This follows the same two-step resolution as getBytes, so a nested RSWString whose
            // evaluated text is not a known result name makes getReferResult fail.
            if (m_segments[ii] instanceof RSWString) {
                String mutableResult = ((RSWString)m_segments[ii]).getString(table);
                Mutable mutable = new Mutable(mutableResult, m_encodeSpaces);
                mutableResult = mutable.getReferResult(table);
                result.append(mutableResult);
            } else if (m_segments[ii] instanceof Mutable) {
                String mutableResult = ((Mutable)m_segments[ii]).getReferResult(table);
                result.append(mutableResult);
            } else {
                result.append(m_segments[ii]);
            }
        }
        return result.toString();
    }

    
    /**
     * 
     * Gets the resulting value as a URL encoded String when this RSWString object is evaluated against
     * the values given.
     * 
     * @param table Any global result table. Used to resolve the values of refer results.
     * @param charset If this is set, this is the character set to URL encode. If it is null,
     *        character base set is used.
     * @param noEncodeList This should be not null when the original string is supposed to be fully encoded, for
     *        instance, in a query value in query string. When this is null, characters in this string will not
     *        be URL encoded. This should be null if spaces must be URL-encoded (ie + signs) in the resulting
     *        string and the caller intends to put the resulting string into a query param value or into the 
     *        message body.
     * 
     * @return A String object that is a URL encoded String of what the object evaluates to.
     * @throws ResultNotFoundException Error if the result wasn't found to be substituted.
     * @throws UnsupportedEncodingException Error if the charset isn't supported.
     */
    public String getURLEncodedString(MutableResults table, String charset, String noEncodeList) throws ResultNotFoundException, UnsupportedEncodingException {
        // Literal segments are left unencoded; only referenced values are encoded, as each Mutable
        // requires.
        return getURLEncodedString(table, charset, noEncodeList, false);
    }
    
    /**
     * 
     * Gets the resulting value as a URL encoded byte array when this RSWString object is evaluated against
     * the values given.
     * 
     * @param table Any global result table. Used to resolve the values of refer results.
     * @param encodingCharset If this is set, this is the character set to URL encode. If it is null,
     *        character base set is used.
     * @param noEncodeList This should be not null when the original string is supposed to be fully encoded, for
     *        instance, in a query value in query string. When this is null, characters in this string will not
     *        be URL encoded. If this is null and spaces should encoded, then the resulting string can be used in
     *        the query param value or the message body.
     * @param encodeEverything If true, then even unreferenced portions of this string will have their values URL encoded.
     * 
     * @return A byte array that is a URL encoded byte array of what the object evaluates to.
     * @throws ResultNotFoundException Error if the result wasn't found to be substituted.
     * @throws UnsupportedEncodingException Error if the charset isn't supported.
     */
    public byte[] getURLEncodedBytes(MutableResults table, String encodingCharset, String noEncodeList, boolean encodeEverything) throws ResultNotFoundException, UnsupportedEncodingException {
        // Unlike getBytes, this method has no null check, so it throws NullPointerException when
        // there are no segments. It returns null rather than an empty array when the segment list
        // is empty.
        if (m_segments.length == 0) {
            return null;
        }

        byte[] result = "".getBytes();
        StringBuilder temp = new StringBuilder();
        
        for (int ii = 0; ii < m_segments.length; ++ii) {
            if (m_segments[ii] instanceof RSWString) {
                String mutableResult = ((RSWString)m_segments[ii]).getString(table);
                Mutable mutable = new Mutable(mutableResult, m_encodeSpaces);
                mutableResult = mutable.getReferResult(table);
                // Full URL encoding is applied before space-only encoding, so spaces already
                // encoded in the first pass are not touched again by the second.
                if (mutable.needURLEncodeAll() || encodeEverything) {
                    // The shared builder must be cleared before each reuse, or output from earlier
                    // segments would leak into this one.
                    temp.setLength(0);
                    URLEncoder.encode(temp, mutableResult, encodingCharset, noEncodeList);
                    mutableResult = temp.toString();
                }
                if (mutable.needEncodeSpace()) {
                    temp.setLength(0);
                    temp.append(mutableResult);
                    URLEncoder.encodeURLForSpaceOnly(false, temp);
                    mutableResult = temp.toString();
                }
                result = ArrayUtil.mergeByteArrays(result,  mutableResult.getBytes());
            } else if (m_segments[ii] instanceof Mutable) {
                // Bytes are round-tripped through new String with the default charset before
                // encoding, so the charset parameter only affects the URL encoding step, not this
                // decoding.
                byte[] mutableResultBytes = ((Mutable)m_segments[ii]).getReferResultBytes(table);
                if (((Mutable)m_segments[ii]).needURLEncodeAll() || encodeEverything) {
                    temp.setLength(0);
                    URLEncoder.encode(temp, new String(mutableResultBytes), encodingCharset, noEncodeList);
                    mutableResultBytes = temp.toString().getBytes();
                }
                if (((Mutable)m_segments[ii]).needEncodeSpace()) {
                    temp.setLength(0);
                    temp.append(new String(mutableResultBytes));
                    URLEncoder.encodeURLForSpaceOnly(false, temp);
                    mutableResultBytes = temp.toString().getBytes();
                }
                    
                result = ArrayUtil.mergeByteArrays(result, mutableResultBytes);
            } else { // string
                // Literal text is encoded only when encodeEverything is set; otherwise it is
                // copied through as raw bytes.
                if (encodeEverything) {
                    temp.setLength(0);
                    URLEncoder.encode(temp, (String)m_segments[ii], encodingCharset, noEncodeList);
                    result = ArrayUtil.mergeByteArrays(result, temp.toString().getBytes());
                } else {
                    result = ArrayUtil.mergeByteArrays(result, ((String)m_segments[ii]).getBytes());
                }
            }
        }
        return result;
    }
    
    /**
     * 
     * Gets the resulting value as a URL encoded String when this RSWString object is evaluated against
     * the values given.
     * 
     * @param table Any global result table. Used to resolve the values of refer results.
     * @param encodingCharset If this is set, this is the character set to URL encode. If it is null,
     *        character base set is used.
     * @param noEncodeList This should be not null when the original string is supposed to be fully encoded, for
     *        instance, in a query value in query string. When this is null, characters in this string will not
     *        be URL encoded. If this is null and spaces should encoded, then the resulting string can be used in
     *        the query param value or the message body.
     * @param encodeEverything If true, then even unreferenced portions of this string will have their values URL encoded.
     * 
     * @return A String object that is a URL encoded String of what the object evaluates to.
     * @throws ResultNotFoundException Error if the result wasn't found to be substituted.
     * @throws UnsupportedEncodingException Error if the charset isn't supported.
     */
    public String getURLEncodedString(MutableResults table, String encodingCharset, String noEncodeList, boolean encodeEverything) throws ResultNotFoundException, UnsupportedEncodingException  {
        // When the segments are empty, getURLEncodedBytes returns null, and an empty string is
        // returned instead.
        byte[] bytes = getURLEncodedBytes(table, encodingCharset, noEncodeList, encodeEverything);
        return bytes == null ? "" : new String(bytes);
    }
    
    
    /**
     * Returns a dump of all segments of the object, one XML-like element per
     * line, each line prefixed by the given leading space.
     * 
     * @param leadingSpace The text placed in front of each line.
     * @return The formatted string, or null if there are no segments.
     */
    public String dumpAsString(String leadingSpace) {
        // Nested RSWStrings are rendered inline inside a refer attribute, and their own lines end
        // with CRLF as well.
        if (m_segments.length == 0) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        for (int ii = 0; ii < m_segments.length; ++ii) {
            if (m_segments[ii] instanceof RSWString) {
                result.append(new StringBuilder(String.valueOf(leadingSpace)).append("<RswString refer=\"")
                        .append(((RSWString)m_segments[ii]).dumpAsString("")).append("\"/>\r\n").toString());
            } else if (m_segments[ii] instanceof Mutable) {
                result.append(new StringBuilder(String.valueOf(leadingSpace)).append("<mutable refer=\"").append(((Mutable)m_segments[ii]).getReferName())
                        .append("\"/>\r\n").toString());
            } else {
                result.append(new StringBuilder(String.valueOf(leadingSpace)).append("<literal text=\"")
                        .append((String)m_segments[ii]).append("\"/>\r\n").toString());
            }
        }
        return result.toString();
    }
    
    /**
     * Returns the 'nice' string representation of the RSWString object.
     * 
     * @return The same value as {@link #toNiceString()}.
     */
    @Override
    public String toString() {
        return toNiceString();
    }
    
    /**
     * Returns a 'nice' string containing all of the various parts of the object,
     * in a logical format (ie using the refer values instead of the backing string).
     * 
     * @return The formatted string.
     */
    public String toNiceString() {
        // This returns null for an empty segment list, so toString can return null too.
        if (m_segments.length == 0) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        for (int ii = 0; ii < m_segments.length; ++ii) {
            // Segments are separated by a dot; for example, ["<TD>", mutable x, "</TD>"] renders
            // as "<TD>.mutable(x).</TD>".
            if (ii > 0) {
                result.append(".");
            }
            if (m_segments[ii] instanceof RSWString) {
                result.append(((RSWString)m_segments[ii]).toNiceString());
            } else if (m_segments[ii] instanceof Mutable) {
                result.append("mutable(").append(((Mutable)m_segments[ii]).getReferName()).append(")");
            } else {
                result.append((String)m_segments[ii]);
            }
        }
        return result.toString();
    }

}
