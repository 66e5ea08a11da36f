package oracle.oats.scripting.modules.http.core.utility;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonReader;
import javax.json.stream.JsonParsingException;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.LiteralSegment;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.transform.VariableSegment;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.util.URLEncoder;

import org.apache.log4j.Logger;

public class NameValuePairUtil {

    private static final Logger logger = Logger.getLogger(NameValuePairUtil.class.getName());
    
    /**
     * Parse Segment into the list of NameValuePair
     * 
     * @param data
     *            Segment containing parseable data
     * @return An array of NameValuePair representing the data.
     * @throws NameValueParserException if parsing fails
     */
    public static NameValuePair[] segmentToPairs(Segment data, boolean bDecode, String charset)
            throws NameValueParserException {
        // A null segment gives an empty array rather than an exception; a non-null one goes
        // through parse and may throw.
        if (data == null)
            return new NameValuePair[0];
        
        return parse(data, bDecode, charset);
    }
    
    public static String pairsToString(NameValuePair[] pairs) {
        StringBuffer sb = new StringBuffer();

        // Pairs are joined with '&' and no trailing separator, e.g. two pairs give "a=1&b=2". An
        // empty array gives "".
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0)
                sb.append('&');

            sb.append(pairs[i].pairToString());
        }
        return sb.toString();
    }

    /**
     * Method to return the String given the NameValuePairs.
     * 
     * Functions much like pairsToEditableString but adds the capability to parse variables.
     * 
     * @param bEncode  - not used; each pair's own encoded setting decides the encoding
     * @param charset  - which character encoding to use for URL encoding
     * 
     */
    public static String pairsToRecordedRepresentation(NameValuePair[] pairs, boolean bEncode, String charset)
    {
        StringBuilder sResult = new StringBuilder();
        Segment pairSegment;
        // As in pairsToString, consecutive pairs are separated by '&'.
        for (int i = 0; i < pairs.length; i++)
        {
            NameValuePair nvPair = pairs[i];
            if (i > 0)
                sResult.append('&');
            try
            {
                // Each pair's text is re-parsed so that variable segments can be swapped for their
                // recorded values.
                pairSegment = SegmentParser.parse(nvPair.pairToString());
                // The encoding flag comes from the pair, not from bEncode.
                String str = segmentToRecordedRepresentation(pairSegment, nvPair.isUseEncodedPair(), charset);
                sResult.append(str);
            }
            catch (SegmentParserException e)
            {
                // Since pair is parsed once this should not occur.
                logger.warn("Failed to parse String to Segment", e);
                // If parsing fails, the raw pair text is kept unencoded.
                sResult.append(nvPair.pairToString());
            }
        }

        return sResult.toString();
    }

    /**
     * Returns true if this string is a valid JSON
     * @param json String
     * @return True if the given string is a valid JSON
     */
    public static boolean isValidJson(String json) {
        boolean bValid = true;
        try {
            // readObject accepts only a JSON object, so a top-level array or scalar counts as
            // invalid. A null argument is not caught here.
            JsonReader jsonReader = Json.createReader(new StringReader(json));
            jsonReader.readObject();
            // The reader is closed only on success; after a parse error it is left open.
            jsonReader.close();
        }
        catch (JsonParsingException e) {
            bValid = false;        
            e.getMessage();
        }
        catch (JsonException e) {
            bValid = false;
            e.getMessage();
        }
        
        return bValid;
    }
    
    private static String segmentToRecordedRepresentation(Segment segment, boolean bURLEncode, String charset){
        //Create a flattened version of the segment so that variables can now be resolved in sequence
        List<Segment> lFlatSegList = (SegmentParser.flattenSegment(segment));
        
        StringBuilder sbResult = new StringBuilder();
        Iterator<Segment> itr = lFlatSegList.iterator();
        while(itr.hasNext())
        {
            Segment seg = itr.next();
            String str;
            
            if(seg instanceof VariableSegment)
            {
                str = seg.getRecordedValue();
                
                if(str == null)
                {
                    //if the parameter is null, simply treat as an empty string and do not confuse 
                    // the end user with a lot of null variable replacements
                    str  = "";
                }
            }
            else if(seg instanceof LiteralSegment)
            {
                str = ((LiteralSegment) seg).getLiteralValue();
            }
            else
            {
                // Segments that are neither variables nor literals add nothing to the output.
                str = "";
            }
            
            // Variables are now replaced with their recorded value;
            // emit the string while encoding all unsafe characters
            if (bURLEncode)
            {
                StringBuilder sbOut = new StringBuilder();
                try
                {
                    // Only text with exactly one '=' keeps that '=' unencoded. "a=b=c", or a
                    // trailing '=' that split drops, encodes the whole string, '=' included.
                    String[] nameValue = str.split("=");
                    if(nameValue.length==2)
                    {
                        URLEncoder.encode(sbOut, nameValue[0], charset, null);
                        sbOut.append('=');
                        URLEncoder.encode(sbOut, nameValue[1], charset, null);
                    }
                    else
                    {
                        //String does not have form "name"="value"
                        URLEncoder.encode(sbOut, str, charset, null);
                    }
                     
                    str = sbOut.toString();
                }
                catch (UnsupportedEncodingException e)
                {
                    //Leave the string as is if encoding failed
                 
                }
            }         
            
            sbResult.append(str);
        }
        
        return sbResult.toString();
    }
    
    /**
     * Method to return the String given the NameValuePairs
     * @param bEncode  - encode the pairs
     * @param charset  - which character encoding to use for URL encoding
     * 
     */
    public static String pairsToEditableString(NameValuePair[] pairs, boolean bEncode, String charset) {
        StringBuffer sb = new StringBuffer();

        if (pairs == null || pairs.length == 0) {
            return sb.toString();
        }

        for (int i = 0; i < pairs.length; i++) {
            boolean hasName = pairs[i].isUseEncodedPair();
            // The name is only read for pairs flagged to use encoded pairs; unflagged pairs write
            // just the value.
            String name = hasName?Literal.stringValueOf(pairs[i].getName()):null;
            String value = Literal.stringValueOf(pairs[i].getValue());
            if ((hasName && name == null ) || value == null) {
                // One unresolvable name or value fails the whole call with null, not just that
                // pair.
                return null;
            }

            // Determine if we need to looked for SafeChars when decode or encode
            if (hasName && bEncode ) {

                // parse the segment so that we don't encode the { }
                Segment nameSeg;
                try {
                    // If parsing fails, both name and value stay unencoded, because the
                    // assignments below are skipped.
                    nameSeg = SegmentParser.parse(name);
                    Segment valueSeg = SegmentParser.parse(value);
                    // encode the string.  Note that URLEncoder does not properly
                    // handle the case for { } characters.
                    nameSeg = encode(nameSeg,charset);
                    valueSeg = encode(valueSeg,charset);
                    // convert to string
                    name = (nameSeg.getCurrentValue());
                    value = (valueSeg.getCurrentValue());

                } catch (SegmentParserException e) {
                    // Failed to parse the value.  just leave it as is.

                }
            }

            if (i > 0) {
                sb.append('&');
            }

            if(hasName) {
                sb.append(name).append('=');
            }

            sb.append(value);
        }

        return sb.toString();
    }

    /**
     * Method to return the String given the NameValuePairs
     * First parameter of string returned is of the format name=value. 
     * The second parameter is optional and is a boolean indicating whether or not to used encoded pairs
     * @param bEncode  - encode the pairs
     * @param charset  - which character encoding to use for URL encoding
     * 
     */
    public static String pairsToEditableStringFromFile(NameValuePair[] pairs, boolean bEncode, String charset) {
        // Same as pairsToEditableString, except each pair ends in ";true" or ";false", which parse
        // later reads back as the encoded flag.
        StringBuffer sb = new StringBuffer();

        if (pairs == null || pairs.length == 0) {
            return sb.toString();
        }

        for (int i = 0; i < pairs.length; i++) {
            boolean hasName = pairs[i].isUseEncodedPair();
            String name = hasName?Literal.stringValueOf(pairs[i].getName()):null;
            String value = Literal.stringValueOf(pairs[i].getValue());
            if ((hasName && name == null ) || value == null) {
                return null;
            }

            // Determine if we need to looked for SafeChars when decode or encode
            if (hasName && bEncode ) {

                // parse the segment so that we don't encode the { }
                Segment nameSeg;
                try {
                    nameSeg = SegmentParser.parse(name);
                    Segment valueSeg = SegmentParser.parse(value);
                    // encode the string.  Note that URLEncoder does not properly
                    // handle the case for { } characters.
                    nameSeg = encode(nameSeg,charset);
                    valueSeg = encode(valueSeg,charset);
                    // convert to string
                    name = (nameSeg.getCurrentValue());
                    value = (valueSeg.getCurrentValue());

                } catch (SegmentParserException e) {
                    // Failed to parse the value.  just leave it as is.

                }
            }

            if (i > 0) {
                sb.append('&');
            }

            if(hasName) {
                sb.append(name).append('=');
            }

            sb.append(value);
            //put semicolon to delimit
            sb.append(';');
            // The flag is written after the value, so a value holding ';' or '&' cannot be read
            // back exactly by parse.
            sb.append(hasName);
        }

        return sb.toString();
    }
      
    
    /**
     * parse the Segment containing data name=value\\, also take unmaskSafeChars into account
     * @param data - the segment to be parsed
     * @param bDecode - whether it should decode
     * @param charset - the encoded charset
     * @return NameValuePair[]
     * @throws NameValueParserException
     */
    private static NameValuePair[] parse(Segment data, boolean bDecode, String charset) 
        throws NameValueParserException {
        
        List<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        String currentData = data.getCurrentValue();
        // The JSON check runs on the unmasked text while the split below works on the original
        // segment, so a body that only becomes valid JSON after unmasking is kept whole.
        String unmaskData = SegmentParser.unmaskUnsafeChars(currentData);
        if (!isValidJson(unmaskData)) {
            try {
                List<Segment> nvSegLists = SegmentParser.splitSegmentList(data, "&");

                // move to the value segment
                for (Segment nvSegList : nvSegLists) {
                    // Only the entire segment list needs further parsing potentially to decode the list,
                    // So we check for URLEncode only on the entire segment.
                    if (containsCharsToURLEncode(nvSegList)) {
                        // parse out the 'true/false' at the end of this pair.
                        String[] strArray = nvSegList.getCurrentValue().split(";");
                        // String.split never returns null, so this branch is not reached.
                        if (strArray == null) {
                            // should never happen but just in case...
                            nvPairs.add(new NameValuePair(nvSegList.getCurrentValue()));
                        // Convert this to a boolean.
                        } else {
                            boolean isUrlEncode = true;
                            if (strArray.length == 2) {
                                // Boolean.parseBoolean gives true only for "true" in any case;
                                // anything else leaves the pair unsplit.
                                isUrlEncode = Boolean.parseBoolean(strArray[1]);
                            }
                            else { // this should never happen but just in case
                                // Without exactly one ';' suffix the pair is kept unsplit as its
                                // text before the first ';'.
                                isUrlEncode = false;
                            }
                            if (isUrlEncode) {
                                Segment nameValueAsSegment = SegmentParser.createSegmentList(strArray[0]);
                                List<Segment> nvSeparatedSegLists = SegmentParser.splitSegmentList(nameValueAsSegment, "=");
                                // One piece means no '=' at all, and more than two means several,
                                // e.g. "a=b=c". Both keep the whole text as a single unnamed pair.
                                if (nvSeparatedSegLists.size() == 1) {
                                    nvPairs.add(new NameValuePair(nameValueAsSegment.getCurrentValue()));
                                } else if (nvSeparatedSegLists.size() > 2) {
                                    nvPairs.add(new NameValuePair(nameValueAsSegment.getCurrentValue()));
                                } else {
                                    // get the value segment of this name/value tuple.  This contains encoded info.
                                    Segment nameSeg = nvSeparatedSegLists.get(0);
                                    Segment valueSeg = nvSeparatedSegLists.get(1);
                                    // Only the two halves of a name=value tuple are decoded;
                                    // unnamed pairs keep their raw text.
                                    if (bDecode) {
                                        nameSeg = decode(nameSeg, charset);
                                        valueSeg = decode(valueSeg, charset);
                                    }
                                    nvPairs.add(new NameValuePair(nameSeg.getCurrentValue(), valueSeg
                                            .getCurrentValue()));
                                }
                            } //end url encoded
                            // if isUrlEncode is false, then we just send in the String as is...  
                            // the end user may have encoded the string by hand.
                            else {
                                nvPairs.add(new NameValuePair(strArray[0]));
                            }
                        }
                    } else {
                        // This path is taken when no literal character needs URL encoding, so no
                        // ';' suffix is looked for here.
                        List<Segment> nvSeparatedSegLists = SegmentParser.splitSegmentList(nvSegList, "=");

                        // This is to handle forms where name and value are not available. e.g.
                        // email=&login=&password=&repassword=
                        if (nvSeparatedSegLists.size() == 1) {
                            nvPairs.add(new NameValuePair(nvSegList.getCurrentValue()));
                        } else if (nvSeparatedSegLists.size() > 2) {
                            // e.g. param1=value1=value1continue=value1continueAgain&param2=value2
                            nvPairs.add(new NameValuePair(nvSegList.getCurrentValue()));
                        } else {
                            // we have a name/value tuple.
                            // get the value segment of this name/value tuple.  This contains encoded info.
                            Segment nameSeg = nvSeparatedSegLists.get(0);
                            Segment valueSeg = nvSeparatedSegLists.get(1);
                            if (bDecode) {
                                nameSeg = decode(nameSeg, charset);
                                valueSeg = decode(valueSeg, charset);
                            }
                            NameValuePair nvPair = new NameValuePair(nameSeg.getCurrentValue(), valueSeg.getCurrentValue());
                            nvPairs.add(nvPair);
                        }
                    }
                }
            } catch (Exception e) {
                // Every failure inside the split, including a RuntimeException from encode or
                // decode, is wrapped with the FAIL_TO_PARSE_NAMEVALUE type.
                throw new NameValueParserException(NameValueParserException.NameValueParserExceptionType.FAIL_TO_PARSE_NAMEVALUE, e);
            }
          //should not parse json even if there is a variable
        } else {
            // A JSON object body becomes a single unnamed pair holding the still-masked current
            // value, even if it contains '&' or '='.
            nvPairs.add(new NameValuePair(currentData));
        }

        // An empty list gives a zero-length array, never null.
        return nvPairs.toArray(new NameValuePair[0]);
    }
     
    /**
     * Check to see if this segment has any chars that will need url encoding.  However this segment may contain {} as
     * part of valid OATS variables.  So we need to determine if any of the literal segment has a value that needs
     * URL encoding.
     * @param segment - the segment to check
     * @return true if any literal part needs URL encoding
     */
    private static boolean containsCharsToURLEncode(Segment segment) {
        // Scanning stops at the first literal that needs encoding; variables and nested lists are
        // never tested.
        boolean bNeedEncode = false;
        // check to see if any of the char needs encoded.  However we use only a flat version to check
        // for literal segments so that we don't inadvertently include the OATS vars as Literal segments
        // we are concerned about encoding all nodes on this branch if encoding is needed.
        List<Segment> lFlatSegList = (SegmentParser.flattenSegment(segment));
        Iterator<Segment> itr = lFlatSegList.iterator();
        while (itr.hasNext() && !bNeedEncode) {
            Segment currentSeg = itr.next();
            if (currentSeg instanceof LiteralSegment) {
                bNeedEncode = URLEncoder.containsCharsToURLEncode(((LiteralSegment) currentSeg).getLiteralValue());
            }
            // if this is a Var segment or a list seg, just ignore it as it cannot have unsafe read chars.
            // it'll be resolved to proper value at runtime.
        }
        return bNeedEncode;
    }
    
    /**
     * Method to convert a NameValuePair to Element
     * @param pair
     * @param model
     * @return NameValueElement
     */
    public static NameValueElement pairToElement(NameValuePair pair, Model model) {
        NameValueElement element = new NameValueElement(model);
        element.setName(pair.getName());
        element.setValue(pair.getValue());
        element.setUseEncodedPairs(pair.isUseEncodedPair());
        return element;
    }
    
    /**
     * Method to convert an Element to NameValuePair
     * @param element
     * @return NameValuePair
     */
    public static NameValuePair elementToPair(NameValueElement element) {
        // An unflagged element drops its name and becomes a value-only pair.
        if (element.isUseEncodedPairs()) {
            return new NameValuePair(element.getName(), element.getValue());
        }
        return new NameValuePair(element.getValue());
    }
    
    private static Segment encode(Segment s, String charset) {
        SegmentList segResult = new SegmentList();

        StringBuilder sbOut = new StringBuilder();

        List<Segment> lFlatSegList = (SegmentParser.flattenSegment(s));
        Iterator<Segment> itr = lFlatSegList.iterator();
        while(itr.hasNext())
        {
            Segment seg = itr.next();
            if(seg instanceof LiteralSegment)
            {
                String str = ((LiteralSegment) seg).getLiteralValue();
                // The buffer is reused for each literal, so it must be cleared before encoding the
                // next one.
                sbOut.setLength(0);
                try {
                     URLEncoder.encode(sbOut, str, charset, null);
                     str = (sbOut.toString());
                     // Encoded text is masked again so that characters like '{', '[' or '#' are
                     // not read as variable syntax when it is re-parsed.
                     str = SegmentParser.maskUnsafeBraceBracketAndSharp(str);
                } catch (UnsupportedEncodingException e) {
                    // we will just discard this data
                }
                
                // If the charset is unsupported, the raw literal is re-parsed without masking.
                Segment newSeg = null;
                try {
                    // A failure here is rethrown unchecked; in parse it surfaces as a
                    // NameValueParserException.
                    newSeg = SegmentParser.parse(str);
                } catch (SegmentParserException e) {
                    // should never happen
                    throw new RuntimeException(e);
                }
                
                segResult.addSubSegment(newSeg);
            }
            else
            {
                // Non-literal segments, such as variables, are carried over as they are, without
                // encoding.
                segResult.addSubSegment(seg);
            }
        }
        return segResult;
    }
    
    private static Segment decode(Segment s, String charset) {
        SegmentList segResult = new SegmentList();

        List<Segment> lFlatSegList = (SegmentParser.flattenSegment(s));
        Iterator<Segment> itr = lFlatSegList.iterator();
        while(itr.hasNext())
        {
            Segment seg = itr.next();
            if(seg instanceof LiteralSegment)
            {
                String str = ((LiteralSegment) seg).getLiteralValue();
                try {
                     str = URLEncoder.decode(str, charset);
                } catch (UnsupportedEncodingException e) {
                    // we will just discard this data
                }
                                
                // Decoding can produce braces or '#', so they are masked before re-parsing to keep
                // them as literal text.
                str = SegmentParser.maskUnsafeBraceBracketAndSharp(str);
                
                Segment newSeg = null;
                try {
                    newSeg = SegmentParser.parse(str);
                } catch (SegmentParserException e) {
                    // should never happen
                    throw new RuntimeException(e);
                }
                
                segResult.addSubSegment(newSeg);
            }
            else
            {
                segResult.addSubSegment(seg);
            }
        }
        return segResult;
    }

}
