/*
 * Keeps HTTP header names, header values, URL pieces and ready-made response fragments as shared
 * static constants, so request and response code builds and compares messages from one set of
 * literals. Several values carry trailing spaces or CRLF pairs so they can be joined directly
 * without extra separators.
 */
package oracle.oats.lbrowser.http;

/**
 * Shared HTTP constants.
 */
public class Constants {
	
	public final static String NULL="null";
	public final static String Set_Cookie_Header="Set-Cookie" ;
	public final static String Proxy_Auth_Header="Proxy-Authorization" ;
	/**
	 * Basic, Digest and NTLM end in a space so a credential or token can be appended straight
	 * after; for example, Basic plus a token gives "Basic token".
	 */
	public final static String Basic = "Basic ";
	public final static String Digest = "Digest ";
	public final static String ProxyAuth = "ProxyAuth";
	public final static String Authorization = "Authorization";
	public final static String Cache_Control = "Cache-Control";

	public final static String NTLM = "NTLM ";
	
	public final static String HTTP="http" ;

	public final static String SLASH="/" ;
	public final static String DOUBLE_SLASH="//" ;
	public final static String HTTP_Schema="http://" ;
	public final static String HTTPS_Schema="https://" ;
	public final static String COLON=":" ;
	public final static char Question='?';
	public final static char Whitespace=' ';
	public final static String EMPTY="";
	public final static String LOCAL_FILE="LOCAL FILE ";

	public final static String Referer="Referer";
	public final static String Location="Location";
	public final static String Refresh="Refresh";
	public final static String User_Agent="User-Agent";
	public final static String Host="Host";
	public final static String Accept="Accept";
	public final static String Accept_Encoding="Accept-Encoding";
	public final static String Accept_Language="Accept-Language";
	public final static String Proxy_Connection="Proxy-Connection";
	public final static String Connection="Connection";
	public final static String Pragma="Pragma";
	public final static String Keep_Alive="Keep-Alive";
	public final static String Content_Length="Content-Length";
	public final static String Content_Type="Content-Type";
	public final static String Content_Encoding="Content-Encoding";
	public final static String Transfer_Encoding="Transfer-Encoding";
	public final static String Cookie="Cookie";
	
	public final static String CLOSE="close";
	/**
	 * Both codings sit in one comma-separated value with no space, so it works as a complete
	 * Accept-Encoding value.
	 */
	public final static String GZIP_DEFLATE="gzip,deflate";
	public final static String GZIP="gzip";
	public final static String DEFLATE="deflate";
	public final static String Multipart_Form_Data="multipart/form-data";
	/**
	 * Ends with the equals sign so the boundary is appended directly; appending abc gives
	 * "multipart/form-data; boundary=abc".
	 */
	public final static String Multipart_Form_Data_Boundary="multipart/form-data; boundary=";
	public final static String Application_X_WWW="application/x-www-form-urlencoded";
	public final static String Zero="0";
	public final static String No_Cache="no-cache";
	
	/**
	 * The leading space lets it follow a numeric status code, so "200" plus OK gives "200 OK".
	 */
	public final static String OK="" + " OK";
	/**
	 * The two CRLF pairs end the status line and then the header block, so nothing can be added as
	 * a header after it.
	 */
	public final static String Found_In_Cache="" + "200 Found In Cache\r\n\r\n";
	public final static String Local_File_200="" + "200 Local File\r\n\r\n";
	
	public final static String Text="text";
	public final static String Chunked="chunked";
	public final static String Charset="charset";

	public final static String Not_Found="" + "404 Not Found\r\n\r\n";
	/**
	 * getBytes() with no charset uses the platform default encoding. Every user shares this one
	 * array, so its contents must stay unchanged.
	 */
	public final static byte[] Local_File_Not_Saved="Local file content not saved".getBytes();
	public final static String New_Line="" + "\r\n";
	public final static String HTTP_1_0="" + "HTTP/1.0";
	public final static String HTTP_1_1="" + "HTTP/1.1";
	public final static String Max="max";
	public final static String Application="application";

	public final static String Date="Date";

	public final static String Expires="Expires";
	public final static String Last_Modified="Last-Modified";
	public final static String If_Modified_Since="If-Modified-Since";
	public final static String If_None_Match="If-None-Match";
	public final static String Etag="Etag";

	public final static byte[] Cache_look_up_error="Cache look-up error".getBytes();

	public final static String Text_HTML="text/html";
    
    /**
     * The trailing space separates the method from the host:port target that follows in the
     * request line.
     */
    public final static String CONNECT="CONNECT ";
	public final static int RESPONSE_CODE=0;
	
	public final static String OPENSCRIPT_JAAS_NAME="OpenScript";
	
	/**
	 * Like NTLM, this ends in a space so a token appended directly forms the full header value.
	 */
	public final static String NEGOTIATE_SPACE="Negotiate " ;
}
