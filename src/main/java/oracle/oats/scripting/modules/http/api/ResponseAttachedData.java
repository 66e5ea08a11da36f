package oracle.oats.scripting.modules.http.api;

import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.VUser;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;

/**
 * The structure of {@link INameValueData} attached to an
 * {@link oracle.oats.scripting.modules.basic.api.ResponseTableEntry} for HTTP
 * responses.
 */
public class ResponseAttachedData
{
    /**
     * The field is never read here, because the class does not implement Serializable.
     */
    private static final long serialVersionUID = 1L; 
    
    /**
     * This is the name set to the {@link INameValueData} result, so programs run
     * inside Workbench can identify it. This property exists for Workbench
     * backward compatibility but should not be used by programs.
     */
    public static final String DATA_TYPE = ResponseAttachedData.class.getName();


    /**
     * The keys below name the entries that createNameValueData puts into the returned
     * INameValueData. Every key is written on each call, so a consumer can rely on all of them
     * being present.
     */
    public static final String URL = "URL";
    /**
     * see {@link Response#getConnectTime()}
     */
    public static final String CONNECTION_MILLIS = "CONNECTION_MILLIS";
    /**
     * see {@link Response#getContentDownloadTime()}
     */
    public static final String CONTENT_DOWNLOAD_MILLIS = "CONTENT_DOWNLOAD_MILLIS";
    /**
     * see {@link Response#getDNSTime()}
     */
    public static final String DNS_LOOKUP_MILLIS = "DNS_LOOKUP_MILLIS";
    /**
     * see {@link Response#getTotalDownloadBytes()}
     */
    public static final String DOWNLOADED_CONTENT_LENGTH = "DOWNLOADED_CONTENT_LENGTH";
    /**
     * The result of {@link System#currentTimeMillis()} when the request has finished.
     */
    public static final String FINISHED_TIME = "FINISHED_TIME";
    /**
     * The result of {@link System#currentTimeMillis()} when the request has began
     * to receive the response bytes.
     */
    public static final String FIRST_BYTE_RECEIVED_TIME = "FIRST_BYTE_RECEIVED_TIME";
    /**
     * The result of {@link System#currentTimeMillis()} when the request has finished
     * receiving the response bytes.
     */
    public static final String LAST_BYTE_RECEIVED_TIME = "LAST_BYTE_RECEIVED_TIME";
    /**
     * The result of {@link System#currentTimeMillis()} when the request has began
     * sending the request bytes.
     */
    public static final String FIRST_BYTE_SENT_TIME = "FIRST_BYTE_SENT_TIME";
    /**
     * The result of {@link System#currentTimeMillis()} when the request has finished
     * sending the request bytes.
     */
    public static final String LAST_BYTE_SENT_TIME = "LAST_BYTE_SENT_TIME";
    /**
     * The result of {@link System#currentTimeMillis()} when the request was initiated.
     */
    public static final String STARTED_TIME = "STARTED_TIME";
    /**
     * see {@link Response#getTotalDownloadBytes()}
     */
    public static final String TOTAL_DOWNLOADED_BYTES ="TOTAL_DOWNLOADED_BYTES";
    /**
     * The HTTP call means take into accont re-directs, resources and so on. The cached data
     * is excluded.<br>
     * see {@link Response#getTotalDownloadTime()}.
     */
    public static final String TOTAL_DOWNLOADED_MILLIS = "TOTAL_DOWNLOADED_MILLIS";
    /**
     * The HTTP call time shows the total time spent downloading this URL after initiating the
     * call (could be multiple calls to {@link HttpAPI#get(IRequestSpec)}, the measured time is
     * the span from the first call time to the last call finish.
     */
    public static final String TOTAL_TIME = "TOTAL_TIME";

    /**
     * see {@link Response#getResponseCode()}
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    /**
     * see {@link Response#getResponseMessage()}
     */
    public static final String RESPONSE_MESSAGE = "RESPONSE_MESSAGE";
    /**
     * The resolved headers that were actually used for the request.
     */
    public static final String REQUEST_HEADERS = "REQUEST_HEADERS";
    public static final String RESPONSE_HEADERS = "RESPONSE_HEADERS";
    /**
     * see {@link Response#getContentType()}
     */
    public static final String CONTENT_TYPE = "CONTENT_TYPE";
    /**
     * see {@link Response#getContentTypeParams()}
     */
    public static final String CONTENT_TYPE_PARAMS = "CONTENT_TYPE_PARAMS";
    /**
     * The bytes of this response, excluding resources.
     */
    public static final String CONTENT_SOURCE = "CONTENT_SOURCE";
    /**
     * The charset of this response (excluding resources).
     */
    public static final String CONTENT_CHARSET = "CONTENT_CHARSET";

    /*********************************************************************************
     *********************************************************************************
     * ADDITIONAL MEASUREMENT NAMES, WHICH ARE NOT AMONG THE "MEASUREMENT NUMBERS" OF
     * THE TRC FILE. THEY ARE HANDLED AND REPORTED BY THE EXTERNAL-DATA FROM TABLES LOGIC.
     * THEY ARE SET FOR EACH HTTP CALL (AND EVERY RESOURCE)
     *********************************************************************************/

    /**
     * One of:<br>
     * 0 - the resource was downloaded or subsequent calls were made to download it.
     * {@link ResponseAttachedData}, showing the total summary of this resource.<br>
     * 1 - downloaded for this instance. Aggregating is based on URL. Summarized
     * data between multiple instances of the same URL cannot be reported.
     */
    public static final String IS_FROM_CACHE = "IS_FROM_CACHE";
    /**
     * The time from the last sent byte to the first received byte
     */
    public static final String TIME_TO_FIRST_BYTE = "TIME_TO_FIRST_BYTE";
    /**
     * The time from the last sent byte to the last received byte
     */
    public static final String READ_RESPONSE_TIME = "READ_RESPONSE_TIME";
    /**
     * The time from the first sent byte to the last sent byte
     */
    public static final String WRITE_REQUEST_TIME = "WRITE_REQUEST_TIME";
    
    
    /**
     * Declared as a key, but createNameValueData never puts a value under it.
     */
    public static final String HTTP_RESOURCE = "HTTP_RESOURCE";
    
    
    /**
     * Strategy for pulling one long value out of a Response, so that sumMeasurements can add it up
     * along the parent chain without a separate loop for each metric.
     */
    static interface ILongMeasurement
    {
        public long getMeasurement(Response response);
    }
    
    
    static ILongMeasurement g_totalConnectTime = new ILongMeasurement()
    {
        @Override
        public long getMeasurement(Response response)
        {
            return response.getConnectTime();
        }
    };
    
    static ILongMeasurement g_totalContentDownloadTime = new ILongMeasurement()
    {
        @Override
        public long getMeasurement(Response response)
        {
            return response.getContentDownloadTime();
        }
    };
    
    
    static ILongMeasurement g_totalDownloadTime = new ILongMeasurement()
    {
        @Override
        public long getMeasurement(Response r)
        {
            return r.getTotalDownloadTime();
        }
    };
    
    
    static ILongMeasurement g_dnsTime = new ILongMeasurement()
    {
        @Override
        public long getMeasurement(Response response)
        {
            return response.getDNSTime();
        }
    };
    
    
    static ILongMeasurement g_totalDownloadBytes = new ILongMeasurement()
    {
        @Override
        public long getMeasurement(Response response)
        {
            return response.getTotalDownloadBytes();
        }
    };
    
    
    /**
     * This method creates and returns the result data attached to the table.
     *
     * @param vu - the VUser that executed the call
     *
     * @param r - the response from which to extract the results.
     *
     * @param isResource - whether the current response when
     * results are asked for is part of an implicit download.
     * A typical place for this is during re-direct results.
     *
     * @return the name/value data describing the response
     */
    public static INameValueData createNameValueData(
        VUser vu,
        Response r,
        boolean isResource)
    {
        // DATA_TYPE is used as the data name so that Workbench can recognise this structure.
        INameValueData ret = new NameValueData(DATA_TYPE);

        ret.put(URL, r.getRequest().getUrl());

        StringBuilder requestHeaders = new StringBuilder(512);
        StringBuilder responseHeaders = new StringBuilder(512);
        byte[] content = null;
        String charSet = "";
        String contentType = "";
        String contentTypeParams = "";


        // First pass, oldest to newest along the chain that begins at the initial request
        // (redirects and repeats). It builds the joined request and response header text.
        CompletedRequest request = r.getRequest().getInitRequest();

        while (request != null)
        {
            Response response = request.getResponse();

            // Hops with no response, or whose keep-alive connection failed, add nothing to either
            // header text.
            if  (response != null && response.getKeepAliveFailure() == null)
            {

                // Separator goes only between entries, so the text neither starts nor ends with a
                // blank line.
                if (requestHeaders.length() != 0)
                {
                    requestHeaders.append("\r\n");
                }

                requestHeaders.append(request.getHeaders().toString());

                // second value is just a very big size to avoid memory issues while converting
                // the content of the request to a readable message , during the export of the
                // results
                if (request.getHttpdata() != null &&  request.getHttpdata().length < 5000000
                        && !("GET".equalsIgnoreCase(request.getMethod().toString())))
                {
                	try 
                	{ 
                		requestHeaders.append("\r\n" + request.getMethod().toString() + " Data:\r\n" )
                		        .append(BinaryUtil.binary2HexString(request.getHttpdata(), true))
                		        .append("\r\n");
                	}
                	catch (Exception e) 
                	{ 
                		// this exception can be thrown, while converting
                		// the content of the request, to a readable format
                		// that exception should be ignored 
                	}
                }

                // The response-header separator is checked on its own because a hop may have
                // request headers but no response headers.
                if (response.getHeaders() != null)
                {
                    if (responseHeaders.length() != 0)
                    {
                        responseHeaders.append("\r\n");
                    }

                    responseHeaders.append(response.getHeaders().toString());
                }
            }


            request = request.getNextRequest();
        }


        // Second pass, newest to oldest. It takes the content, charset and type from the last hop
        // that has a response, which is the final redirect target.
        request = r.getRequest().getLastRequest();

        while (request != null)
        {
            Response response = request.getResponse();

            if  (response == null)
            {
                request = request.getPrevRequest();
                continue;
            }

            // Resource responses skip the body, so CONTENT_SOURCE stays empty for them. The
            // charset and type are still taken.
            if (!isResource)
            {
                content = response.getContentsAsBytes(
                    vu.settings.getMaxSaveContSize());
            }

            charSet = response.getContentCharset();
            contentType = response.getContentType();
            contentTypeParams = response.getContentTypeParams();
            // Only the newest hop with a response is used. If no hop has one, the fields keep
            // their null or empty defaults.
            break;
        }

        // All derived times use -1 to mean unknown rather than 0, so consumers can tell a missing
        // value from an instant one.
        ret.put(TIME_TO_FIRST_BYTE, getTimeToFirstByte(r));
        ret.put(READ_RESPONSE_TIME, getReadResponseTime(r));
        ret.put(WRITE_REQUEST_TIME, getWriteRequestTime(r));
        
        
        ret.put(CONNECTION_MILLIS, getTotalConnectTime(r));
        ret.put(CONTENT_DOWNLOAD_MILLIS, getTotalContentDownloadTime(r));
        ret.put(DNS_LOOKUP_MILLIS, getTotalDNSTime(r));
        ret.put(DOWNLOADED_CONTENT_LENGTH, r.getTotalDownloadBytes());
        // The start time comes from the original response, while the finish time comes from r
        // itself. TOTAL_TIME therefore covers every call made for this URL.
        ret.put(STARTED_TIME, r.getOriginalResponse().getStartTime());
        ret.put(FINISHED_TIME, r.getFinishTime());
        ret.put(FIRST_BYTE_RECEIVED_TIME, r.getFirstByteReceivedTime());
        ret.put(LAST_BYTE_RECEIVED_TIME, r.getLastByteReceivedTime());
        ret.put(FIRST_BYTE_SENT_TIME, r.getFirstByteSentTime());
        ret.put(LAST_BYTE_SENT_TIME, r.getLastByteSentTime());
        ret.put(TOTAL_DOWNLOADED_BYTES, getTotalDownloadBytes(r));
        ret.put(TOTAL_DOWNLOADED_MILLIS, getTotalDownloadTime(r));
        ret.put(TOTAL_TIME, getTotalTime(r));
        ret.put(RESPONSE_CODE, r.getResponseCode());
        ret.put(RESPONSE_MESSAGE, r.getResponseMessage());
        ret.put(REQUEST_HEADERS, requestHeaders);
        ret.put(RESPONSE_HEADERS, responseHeaders);
        ret.put(IS_FROM_CACHE, r.getIsFromCache());
        // A null content is stored as an empty array, so readers never see a null here.
        ret.put(CONTENT_SOURCE, content == null ? new byte[]{} : content);
        ret.put(CONTENT_CHARSET, charSet);
        ret.put(CONTENT_TYPE, contentType);
        ret.put(CONTENT_TYPE_PARAMS, contentTypeParams);

        return ret;
    }


    /**
     * -1 means no contribution to the sum
     */
    private static long sumMeasurements(Response response, ILongMeasurement m)
    {
        // Adds up a measurement over the response and all its parents, skipping any that report
        // -1. The result is -1 only when none of them reports a value. For example, values 5, -1
        // and 7 give 12; values -1 and -1 give -1.
        long result = -1;

        Response curResp = response;

        while (curResp != null)
        {
            long curValue = m.getMeasurement(curResp);

            if  (curValue == -1)
            {
                curResp = curResp.getParentResponse();
                continue;
            }

            // The first real value replaces the sentinel instead of being added to it, which would
            // otherwise give a sum one too small.
            if  (result == -1)
            {
                result = curValue;
            } else
            {
                result += curValue;
            }

            curResp = curResp.getParentResponse();
        }

        return result;
    }


    private static long getTotalConnectTime(
        Response response)
    {
        return sumMeasurements(response, g_totalConnectTime);
    }


    private static long getTotalContentDownloadTime(
        Response response)
    {
        return sumMeasurements(response, g_totalContentDownloadTime);
    }


    private static long getTotalDownloadTime(
        Response response)
    {
        return sumMeasurements(response, g_totalDownloadTime);
    }


    private static long getTotalDNSTime(
        Response response)
    {
        return sumMeasurements(response, g_dnsTime);
    }


    private static long getTotalDownloadBytes(
        Response response)
    {
        return sumMeasurements(response, g_totalDownloadBytes);
    }


    /**
     * Time in milliseconds from the original request's start to this response's finish, or -1 if
     * either time is unknown. For example, a start of 1000 and a finish of 1450 gives 450.
     */
    private static long getTotalTime(Response r)
    {
        long finishTime = r.getFinishTime();
        long originalStartTime = r.getOriginalResponse().getStartTime();

        if  (finishTime == -1 || originalStartTime == -1)
        {
            return -1;
        }

        return (finishTime - originalStartTime);
    }


    /**
     * The server's think time, from the last byte sent to the first byte received. For example,
     * 2000 and 2120 give 120.
     */
    private static long getTimeToFirstByte(Response response)
    {
        long firstByteReceivedTime = response.getFirstByteReceivedTime();
        long lastByteSentTime = response.getLastByteSentTime();

        if  (firstByteReceivedTime == -1 || lastByteSentTime == -1)
        {
            return -1;
        }

        return (firstByteReceivedTime - lastByteSentTime);
    }


    /**
     * Time from the last byte sent to the last byte received, so it includes the time to first
     * byte plus the body read.
     */
    private static long getReadResponseTime(Response r)
    {
        long startTime = r.getLastByteSentTime();
        long endTime = r.getLastByteReceivedTime();

        if  (endTime == -1 || startTime == -1)
        {
            return -1;
        }

        return (endTime - startTime);
    }


    /**
     * Time spent writing the request, from the first byte sent to the last byte sent.
     */
    private static long getWriteRequestTime(Response r)
    {
        long endTime = r.getLastByteSentTime();
        long startTime = r.getFirstByteSentTime();

        if  (endTime == -1 || startTime == -1)
        {
            return -1;
        }

        return (endTime - startTime);
    }

}
