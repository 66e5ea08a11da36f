package oracle.oats.scripting.modules.http.modelElements.utilities;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.LiteralSegment;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;
import oracle.oats.scripting.modules.http.core.utility.NameValuePairUtil;
import oracle.oats.scripting.modules.http.core.utility.NameValueParserException;

import org.apache.log4j.Logger;

/**
 * Splits URLs into path and query parts and joins them again, working on parsed segments so that
 * embedded expressions survive.
 */
public class QueryStringUtil {

    private static final Logger logger = Logger.getLogger(QueryStringUtil.class.getName());
    
    /**
     * Return the url if the query string is null, otherwise combine
     * the url and the query string.
     * @param url The url path
     * @param qs The query string, may be null
     * @return The combined url
     */
    public static String combinePathAndQuery(String url, String qs) {
        // A non-null query is appended even when it is empty, so "/p" with "" gives "/p?".
        if (qs != null) {
            return url + "?" + qs;
        }           
        return url;        
    }

    /**
     * Return the url if pairs is null or empty, otherwise combine
     * the url and the query string.
     * @param url The url, which may already contain a query string
     * @param pairs The query string pairs to append, may be null
     * @return The combined url
     */
    public static String combinePathAndQuery(String url, NameValuePair[] pairs) {
        if (pairs != null ) {
            if(pairs.length != 0) {
                // Appends with "&" when the URL already has a query, for example "/p?x=1" plus the
                // pairs gives "/p?x=1&...".
                if(url.indexOf("?") == -1) {
                    url = url + "?";
                }
                else {
                    url = url + "&";
                }
                return url + NameValuePairUtil.pairsToString(pairs);
            }
        }
        return url;        
    }
    
    /**
     * Returns the path without its query. If the URL cannot be parsed, it is returned unchanged
     * after a warning.
     */
    public static String urlToPath(String url) {        
        try {
            Segment segList = SegmentParser.createSegmentList(url);
            SeparateQueryStringResult result = separateQueryString(segList);
            return result.getUrl().getCurrentValue();
        } catch (SegmentParserException e) {
            logger.warn("Failed to create segment list.", e);            
        }
        return url;
    }

    /**
     * Returns null when parsing fails or when there is no "?".
     */
    public static NameValuePair[] urlToQueryString(String url, String charset) {
        Segment segList;
        try {
            segList = SegmentParser.createSegmentList(url);
        } catch (SegmentParserException e1) {
            logger.warn("Failed to create segment list.", e1);
            return null;
        }
        SeparateQueryStringResult result = separateQueryString(segList);
        if(!result.isContainsQuerystring())
            return null;
        
        try {
            NameValuePair[] pairs = NameValuePairUtil.segmentToPairs(result.getQS(), false, charset);
            // A bare "?" still yields one empty pair, which keeps it distinct from having no query
            // string.
            if(pairs.length == 0)
                pairs = new NameValuePair[]{new NameValuePair("")};
            return pairs;
        }
        catch (NameValueParserException e) {
            return null;
        }
    }
        
    /**
     * Separate the query string part from the url part.
     * @param url A segment list which contains literal segments.
     * @return Returns an instance of SeparateQueryStringResult.
     * If there is no query string part(that is, there is no "?"), return the original value
     */
    public static SeparateQueryStringResult separateQueryString(Segment url) {
        assert url != null;
        SegmentList segList = (SegmentList)url;
        // A single literal segment is split at its first "?". Everything after it, including any
        // further "?", belongs to the query.
        if ((segList.getSegments().size() == 1) && (segList.getSegments().get(0) instanceof LiteralSegment)) {
            Segment resultUrl, resultQS;
            String parsableValue = ((LiteralSegment)segList.getSegments().get(0)).getCurrentValue();
            int index = parsableValue.indexOf('?');
            if (index < 0) {
                return new SeparateQueryStringResult(url, null, false);
            }
            String urlPart = parsableValue.substring(0, index);
            String qsPart = parsableValue.substring(index+1);
            try {
                resultUrl = SegmentParser.parse(urlPart);
                resultQS = SegmentParser.parse(qsPart);
                return new SeparateQueryStringResult(resultUrl, resultQS, true);
            } catch (SegmentParserException e) {
                logger.error("Failed to separate " + url, e);
                // The failure is rethrown unchecked, so callers are not obliged to catch it.
                throw new RuntimeException(e);
            }                
        } else {
            return separateQueryStringWithMultiSeg(segList);			
        }
    }

    /**
     * Mixed segments are split on "?" by the parser. Only an exact two-part result counts as path
     * plus query; anything else is treated as having no query.
     */
    private static SeparateQueryStringResult separateQueryStringWithMultiSeg(Segment urlAndQS) {
        List<Segment> segList = SegmentParser.splitSegmentList(urlAndQS, "?");       
        if (segList.size() == 2) {
            return new SeparateQueryStringResult(segList.get(0), segList.get(1), true);
        } else 
            return new SeparateQueryStringResult(urlAndQS, null, false);
    } 	
    
    /**
     * Immutable holder for the split. The query segment is null whenever containsQuerystring is
     * false.
     */
    public static class SeparateQueryStringResult {
        private final Segment m_url;
        private final Segment m_qs;
        private final boolean m_containsQuerystring;
        
        public SeparateQueryStringResult(Segment url, Segment qs, boolean containsQuerystring) {
            m_url = url;
            m_qs = qs;
            m_containsQuerystring = containsQuerystring;
        }
        public Segment getUrl() {
            return m_url;
        }
        public Segment getQS() {
            return m_qs;
        }
        public boolean isContainsQuerystring() {
            return m_containsQuerystring;
        }
    }
}
