/*
 * Implements the resourceFile script function. It loads a resource file by name for the current
 * virtual user and returns its content as bytes, a string or a stream. Parameters are positional:
 * the file name, an optional charset and an optional transform flag. Without the flag the raw file
 * data is returned. With the flag, computeString (which compute reuses) transforms XML content
 * whole. Other content is split on '&' into ResourceNameValuePair entries, each transformed,
 * optionally URL-encoded, and rejoined. computeStream instead hands the text to
 * Transforms.transformStream.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.runitem.ResourceFile;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.IErrorHandler;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.scripting.modules.basic.api.internal.transform.InternalResourceFile;
import oracle.oats.scripting.modules.basic.api.internal.transform.LiteralSegment;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.util.URLEncoder;

public class ResourceFileFunction extends CustomFunction {

	@Override
	public String getId() {
		return "resourceFile";
	}
	
	@Override
	public String getUsage() {
		return "@resourceFile(file)";
	}

	@Override
	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options) throws AbstractScriptException {
	    
	    // The transform flag is the third parameter; when set, the bytes come from the transformed
	    // string rather than from the raw file.
	    boolean shouldTransform = getTransformParam(parameters);
		if (shouldTransform) {
		    String charset = getCharsetParam(parameters);
		    String transformedContent = computeString(variables, parameters, options);
		    try {
                // A missing file gives a null string, which becomes an empty array; without a
                // charset parameter, getBytes uses the platform default encoding.
                byte[] returnBytes = transformedContent != null ? 
                        (charset != null ? transformedContent.getBytes(charset) : transformedContent.getBytes())
                        : new byte[0];
                return returnBytes;
            } catch (UnsupportedEncodingException e) {
                // unsupported charset: just return an empty array
                return new byte[0];
            }
	    }
	    
	    // Untransformed path: the raw bytes of the file, or an empty array when the lookup returns
	    // null.
	    ResourceFile rf = getResourceFile(variables, parameters);
		return rf != null ? rf.getData() : new byte[0];
	}
	
	@Override
	public String computeString(Variables variables, 
	                            List<String> parameters,
	                            SegmentParserOptions options) throws AbstractScriptException {
	    
	    // getResourceFile throws for a missing or null file name, so a null here only means the
	    // lookup found no file, and the method then returns null.
	    ResourceFile rf = getResourceFile(variables, parameters);        
            if(rf != null){
            	
        		// The charset parameter, when given, decodes the file bytes into text; otherwise
        		// getDataAsString is called without one.
        		String charset = getCharsetParam(parameters);
        		boolean shouldTransform = getTransformParam(parameters);
        		String content = (charset != null) ? rf.getDataAsString(charset) : rf.getDataAsString();
        		Segment nameValueAsSegment=SegmentParser.createSegmentList(content);
        		// Pairs are parsed, with decoding, before the transform flag is checked, so they
        		// are built even when the raw content is returned.
        		ResourceNameValuePair[] nameValuePairArray = parseResourceSegment(nameValueAsSegment, true, charset);
                        
                if(shouldTransform){
                    IteratingVUser vu = (IteratingVUser) variables.getAsObject("system.vuser");
                    // Content that starts with an XML declaration is not split into pairs; the
                    // whole document is transformed using the URL-encode and charset settings from
                    // the parser options.
                    if(content.startsWith("<?xml ")) {
                    	return TransformsUtil.transform(vu,
                    		content,
                    		variables,
                    		options.getUseRecordedValue(),
                    		options.isUseDatabank(),
                    		options.getUseUrlEncode(),
                    		options.getCharset());
                    }
					// Other content is rejoined with '&' after each pair is transformed, and an
					// empty pair list makes this return null. The charset used here comes from the
					// options, not from the charset parameter.
					return joinNameValuePairs(nameValuePairArray, options.getUseUrlEncode(),
                        options.getCharset(), "&",
                        variables,
                        options.getUseRecordedValue(),
                        options.isUseDatabank(),
                        vu);
                }
                    
                // Without the transform flag, the decoded text is returned untouched.
                return content;

            }

        return null;
	    
	}

    /**
     * Appends each pair's transformed text, placing sep only between entries; for example, pairs
     * a=1 and b give "a=1&b". Returns null for a null or empty array.
     */
    private String joinNameValuePairs(ResourceNameValuePair[] params, Boolean bEncode,
										String charset, String sep, Variables variables,
										boolean useRecordedValue, boolean useDatabank, IErrorHandler vu)
			throws AbstractScriptException {
		if (params == null || params.length == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		String amp = "";
		for (ResourceNameValuePair param : params) {
			sb.append(amp).append(param.toTransformedString(bEncode, charset, variables, useRecordedValue, useDatabank,
					vu));
			amp = sep;
		}
		return sb.toString();
	}

	/**
	 * Splits the content on '&' and reads each piece as text;flag. A piece with no ';' part
	 * becomes a value-only pair. A flag other than "true" (any case) keeps the text before ';' as
	 * a value-only pair, so "x=1;false" stays "x=1". With "true", that text is split on '=' into a
	 * name and a value, each passed through decode when bDecode is set. Any exception, such as a
	 * flagged piece with no '=', ends the scan, and the pairs collected so far are returned.
	 */
	private ResourceNameValuePair[] parseResourceSegment(Segment data, boolean bDecode, String charset) {
		List<ResourceNameValuePair> nvPairs = new ArrayList<ResourceNameValuePair>();
		try {
			List<Segment> nvSegLists = SegmentParser.splitSegmentList(data, "&");
			for (Segment nvSegList : nvSegLists) {
				String[] strArray = nvSegList.getCurrentValue().split(";");
				if (strArray == null || strArray.length == 1) {
					// encountered unrelated string, treat as value
					nvPairs.add(new ResourceNameValuePair(nvSegList.getCurrentValue()));
				} else {
					boolean isUrlEncode = Boolean.parseBoolean(strArray[1]);
					if (!isUrlEncode) {
						// should not be UrlEncoded
						nvPairs.add(new ResourceNameValuePair(strArray[0]));
					} else {
						// need UrlEncode
						Segment nameValueAsSegment = SegmentParser.createSegmentList(strArray[0]);
						List<Segment> nvSeparatedSegLists = SegmentParser.splitSegmentList(nameValueAsSegment, "=");
						Segment nameSeg = nvSeparatedSegLists.get(0);
						Segment valueSeg = nvSeparatedSegLists.get(1);
						if (bDecode) {
							nameSeg = decode(nameSeg, charset);
							valueSeg = decode(valueSeg, charset);
						}
	
						nvPairs.add(new ResourceNameValuePair(nameSeg.getCurrentValue(), valueSeg.getCurrentValue()));
					}
				}
			}
		} catch (Exception e) {

		}

		return nvPairs.toArray(new ResourceNameValuePair[0]);

	}

	/**
	 * Rebuilds the segment with every literal piece URL-decoded in the given charset and then
	 * re-parsed, so decoded text can form new segments. Non-literal pieces are added unchanged. An
	 * unsupported charset leaves the literal undecoded.
	 */
	private Segment decode(Segment s, String charset) {

		SegmentList segResult = new SegmentList();
		List<Segment> lFlatSegList = SegmentParser.flattenSegment(s);
		Iterator<Segment> itr = lFlatSegList.iterator();
		while (itr.hasNext()) {
			Segment seg = itr.next();
			if (!(seg instanceof LiteralSegment)) {
				segResult.addSubSegment(seg);
				continue;
			}

			String str = ((LiteralSegment) seg).getLiteralValue();
			try {
				str = URLEncoder.decode(str, charset);
			} catch (UnsupportedEncodingException e) {

			}

			str = SegmentParser.maskUnsafeBraceBracketAndSharp(str);
			Segment newSeg = seg;
			try {
				newSeg = SegmentParser.parse(str);
			} catch (SegmentParserException e) {

			}

			// When parsing fails the original undecoded literal is kept as the sub-segment.
			segResult.addSubSegment(newSeg);
		}

		return segResult;

	}
	
    @Override
    public InputStream computeStream(Variables variables, List<String> parameters, SegmentParserOptions options)
            throws AbstractScriptException {
        
        InputStream is = null;
        
        boolean shouldTransform = getTransformParam(parameters);
        ResourceFile rf = getResourceFile(variables, parameters);
        
        // A missing file yields an empty stream rather than null.
        if(rf != null){
            // Unlike computeString, the transformed stream uses the charset parameter both to
            // decode the file and for Transforms.transformStream, and XML content gets no special
            // case.
            if(shouldTransform){
                String charset = getCharsetParam(parameters);
                String content = (charset != null) ? rf.getDataAsString(charset) : rf.getDataAsString();
                is = Transforms.transformStream(content,
                        variables,
                        options.getUseRecordedValue(),
                        options.isUseDatabank(),
                        charset);              
                
            } else {
                is = rf.getDataAsStream();
            }
        } else {
            is = new ByteArrayInputStream(new byte[0]);
        }

        return is;
    }
    
    /**
     * Looks up the file named by the first parameter for the virtual user stored in system.vuser.
     * isValidParameters throws first when that name is absent, and the result of
     * InternalResourceFile.get, possibly null, is returned as is.
     */
    private ResourceFile getResourceFile(Variables variables, List<String> parameters) throws AbstractScriptException {
        
        if(isValidParameters(parameters)){
            String resourceFileName = parameters.get(0);
            IteratingVUser vu = (IteratingVUser) variables.getAsObject("system.vuser");
    
            ResourceFile rf = InternalResourceFile.get(resourceFileName, vu);
            return rf;
        }
        return null;
        
    }
    
    /**
     * Never returns false: a null or empty list, or a null first entry, throws a
     * parameter-not-found SegmentParserException.
     */
    private boolean isValidParameters(List<String> parameters) throws AbstractScriptException {
        if(parameters == null 
                || parameters.size() == 0 
                || parameters.get(0) == null) {
            
            SegmentParserException ex = SegmentParserException.createParameterNotFound("resourceFileFunction");
            throw ex;
        }
        return true;
    }
    
    /**
     * Third parameter, trimmed. Only "true" in any case enables transforming; a missing or
     * different value means false.
     */
    private boolean getTransformParam(List<String> parameters) {
        String transformParam = (parameters.size() >= 3) ? parameters.get(2) : null;
        return (transformParam != null) ? Boolean.parseBoolean(transformParam.trim()) : false;
    }
    
    /**
     * Second parameter, trimmed, or null when fewer than two parameters are given.
     */
    private String getCharsetParam(List<String> parameters) {
        String charset = (parameters.size() >= 2) ? parameters.get(1) : null;
        return (charset != null) ?  charset.trim() : null;
    }
    
    /**
     * One entry of resource content: either name=value when m_useEncodedPair is true, or a bare
     * value. As a non-static inner class, it needs an enclosing ResourceFileFunction instance.
     */
    public class ResourceNameValuePair {
	    
	    private Expression m_name;
	    private Expression m_value;
	    private boolean m_useEncodedPair;
	    
	    /**
	     * Leaves both expressions null and the flag false, which makes it a value-only pair with
	     * no value yet.
	     */
	    public ResourceNameValuePair() {
        }
	    
        public ResourceNameValuePair(Expression name, Expression value) {
            m_useEncodedPair = true;
            setName(name);
            setValue(value);
        }
        
        /**
         * Value-only pair: the flag stays false, so the name is never rendered.
         */
        public ResourceNameValuePair(Expression value) {
        	setValue(value);
        	m_useEncodedPair = false;
        }
        
        

        public ResourceNameValuePair(String name, String value) {
            this(new Literal(name), new Literal(value));
        }

        public ResourceNameValuePair(String value) {
        	this(new Literal(value) );
            
        }
        
        public Expression getName() {
            return m_name;
        }
        
        public Expression getValue() {
            return m_value;
        }
        
        public void setName(Expression s) {
        	// With assertions enabled this requires the pair flag to be set first, which is why
        	// the two-argument constructor assigns it before calling setName.
        	assert m_useEncodedPair;
        	m_name = s;
        }
        
        public void setValue(Expression s) {
            m_value = s;
        }
        
        public boolean isUseEncodedPair() {
            return m_useEncodedPair;
        }
        
        public void setUseEncodedPair( boolean isPair ) {
            m_useEncodedPair = isPair;
        }
        
        
        
        /**
         * Untransformed text: "name=value" for a pair, otherwise just the value, each taken from
         * the expression's toString. A null expression is appended as "null".
         */
        public String pairToString() {
            StringBuffer sb = new StringBuffer();
            if(m_useEncodedPair) {
                sb.append(m_name);
                sb.append('=');
            }
            sb.append(m_value);
            return sb.toString();
        }
        
        @Override
        public String toString() {
            return pairToString();
        }
                /**
                 * Runs the name (for pairs only) and the value through TransformsUtil.transform,
                 * then URL-encodes each when encode is set. If encoding fails, the exception goes
                 * to vu.handleException when vu is non-null, and whatever was appended before the
                 * failure is returned. For example, a failure on the value still leaves "name=" in
                 * the result.
                 */
                public String toTransformedString(boolean encode, String charset,
			Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu)
                        throws AbstractScriptException, URLEncodingException {
            StringBuilder sb = new StringBuilder();
			String name = m_useEncodedPair
					? TransformsUtil.transform(vu, m_name.toString(), variables, useRecordedValue, useDatabank)
					: null;
			String value = TransformsUtil.transform(vu, m_value.toString(), variables, useRecordedValue, useDatabank);
            if (m_useEncodedPair) {
                try {
                    sb.append(encode ? urlEncode(name, charset, null) : name);
                    sb.append("=");
                    sb.append(encode ? urlEncode(value, charset, null) : value);
                } catch (AbstractScriptException ex) {
                    if (vu != null) {
						vu.handleException(ex);
					}
                }
            } else {
                sb.append(value);
            }

            return sb.toString();
        }
        /**
         * Applies URL encoding with the specified charset to a string.
         * @param s text to encode
         * @param charset 
         * @param noEncodeList specifies characters should not be encoded.
         * @return transformed text
         * @throws URLEncodingException if an unsupported encoding is found
         */
        public String urlEncode(String s, String charset, char[] noEncodeList) 
                throws URLEncodingException {
            
            if (s == null) {
                return s;
            }

            StringBuilder sb = new StringBuilder();
            
            try {
                URLEncoder.encode(sb,
                        s, charset, (noEncodeList == null ? null : new String(noEncodeList)));
            }
            catch (UnsupportedEncodingException e) {
                throw new URLEncodingException(s, e);
            }

            return sb.toString();
        }
	}
	
}
