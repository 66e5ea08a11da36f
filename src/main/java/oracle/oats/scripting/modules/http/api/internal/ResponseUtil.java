/*
 * Formats a response and the chain of requests behind it for reports and display messages. Each
 * formatter starts at the chain's initial request and follows getNextRequest, so every hop is
 * covered, not only the final one. Header blocks are joined with blank-line separators. Content is
 * gunzipped when it carries a gzip signature and then decoded with the response charset. Display
 * messages copy each hop's contents, headers and latest error into VUDisplayMessage records.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;
import oracle.oats.scripting.modules.http.api.CompletedRequest;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.utilities.GzipUtil;

import org.apache.log4j.Logger;

/**
 * Formats response values for reporting.
 */
public class ResponseUtil {
    private static final Logger logger = Logger.getLogger(ResponseUtil.class);

    static String getRequestHeaders(Response response) {

        StringBuffer sb = new StringBuffer(100);
        CompletedRequest req = response.getRequest().getInitRequest();
        // The loop stops at the first hop without headers, so later hops are dropped even if they
        // have headers.
        while (req != null && req.getHeaders() != null) {
            sb.append(req.getHeaders().toString());
            // A blank line after each block keeps the hops apart in the joined text.
            sb.append("\r\n\r\n");
            req = req.getNextRequest();
        }
        String requestHeader;    
        try {
            String charset = response.getContentCharset();
            // With no charset the joined text is used as it is, and an unsupported charset name
            // falls back to the same text through the catch.
            if(charset != null)
                requestHeader = new String(sb.toString().getBytes(), charset);
            else
                requestHeader = sb.toString();
        }catch (UnsupportedEncodingException e) {
            requestHeader = sb.toString();
        }
        return requestHeader;
    }

    static String getResponseDisplayContent(Response response) {
        return null;
    }


    static String getResponseHtml(Response response) {
        String html;

        try {
            String charset = response.getContentCharset();
            byte[] contentBytes = response.getFinalContentBytes();
            // Runs before decoding so gzipped bytes are unpacked before being turned into text.
            // Bytes without the gzip signature pass through unchanged.
            contentBytes = uncompressGzippedContentBytes(contentBytes);
            if (charset != null && contentBytes != null) {
                // ContentUtil is given the content type and charset, and its result is decoded
                // with the same charset.
                byte[] content = ContentUtil.getContents(response.getContentType(), charset, contentBytes, null);
                html = new String(content, charset);
            } 
            else {// Capturing content with the JVM default encoding
                // Reached when either the charset or the bytes are null; bytes that are present are
                // decoded with the platform default charset.
                html = contentBytes != null ? new String(contentBytes) : null;
            }
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported, the response's own string contents are used instead.
            html = response.getFinalContents();
        }
        return html;
    }

    static String getResponseHeaders(Response response) {
        StringBuffer sb = new StringBuffer();
        CompletedRequest req = response.getRequest().getInitRequest();
        // Unlike the request-header walk, a hop without response headers is skipped rather than
        // ending the loop.
        while (req != null) {
            if (req.getResponse() != null && req.getResponse().getHeaders() != null) {
                sb.append(req.getResponse().getHeaders().toString());
                sb.append("\r\n\r\n");
            }
            req = req.getNextRequest();
        }
        String responseHeader;
        try {
            String charset = response.getContentCharset();
            if(charset != null)
                responseHeader = new String(sb.toString().getBytes(), charset);
            else
                responseHeader = sb.toString();
        } catch (UnsupportedEncodingException e) {
            responseHeader = sb.toString();
        }
        return responseHeader;
    }

    public static List<VUDisplayMessage> createVUDisplayMessages(String scriptName, Response response,
            String databankDesc, int maxSaveContSize) {

        ArrayList<VUDisplayMessage> recs = new ArrayList<VUDisplayMessage>();
        CompletedRequest currentRequest = response.getRequest().getInitRequest();
        // Carries the latest error message forward, so a hop with no exception of its own reports
        // the last error seen on an earlier hop.
        String sLastProblem = null;

        while (currentRequest != null) {
            Response currentResponse = currentRequest.getResponse();
            // A hop with no response produces no record, but the walk continues to the next hop.
            if (currentResponse == null) {
                currentRequest = currentRequest.getNextRequest();
                continue;
            }

            // Recorded even for hops that are later left out, so an error on a skipped keep-alive
            // hop still appears on the next record.
            if (currentResponse.getException() != null) {
                sLastProblem = ExceptionUtilities.getErrorMessage(currentResponse.getException());
            }
            if (!isResponseIrrelevant(currentResponse)) {
                VUDisplayMessage rec = new VUDisplayMessage(currentRequest.getMethod().toString());
                // maxSaveContSize is passed to both content getters to cap how much is saved, for
                // binary and text alike.
                if (currentResponse.getIsBinaryContents()) {
                    rec.setContentBytes(currentResponse.getContentsAsBytes(maxSaveContSize));
                } else {
                    rec.setContents(currentResponse.getContents(maxSaveContSize));
                }
                if (databankDesc != null) {
                    rec.setDatabankDescription(databankDesc);
                }

                rec.setContentMimeType(currentResponse.getContentType());
                rec.setMessage(sLastProblem);
                rec.setIsIncludesContents(true);
                rec.setUrl(currentRequest.getUrl());
                // The request body bytes are decoded with the platform default charset, and a
                // missing body is recorded as an empty string.
                if (currentRequest.getHttpdata() != null)
                    rec.setHttpdata(new String(currentRequest.getHttpdata()));
                else
                    rec.setHttpdata("");
                if (currentRequest.getHeaders() != null) {
                    rec.setRequestHeader(currentRequest.getHeaders());
                }
                if (currentResponse.getHeaders() != null) {
                    rec.setResponseHeader(currentResponse.getHeaders());
                }

                rec.setStartedTime(currentResponse.getStartTime());
                recs.add(rec);
            }
            currentRequest = currentRequest.getNextRequest();
        }
        return recs;
    }

    private static boolean isResponseIrrelevant(Response response) {
        // Any keep-alive failure marks the hop as irrelevant, which leaves its record out.
        if (response.getKeepAliveFailure() != null)
            return true;
        return false;

    }

    private static byte[] uncompressGzippedContentBytes(byte[] contentBytes) {
        // Only data with a gzip signature is unpacked. If unpacking fails, the error is logged and
        // the original bytes are returned so display can continue.
        if (GzipUtil.identifyGZIPData(contentBytes)) {
            try {
                byte[] uncompressedContentBytes = GzipUtil.uncompressGZIPData(contentBytes);
                return uncompressedContentBytes;
            } catch (Exception e){
                logger.error("Failed to uncompress gzipped contents.");
                return contentBytes;
            }
            
        }
        return contentBytes;
    }

}
