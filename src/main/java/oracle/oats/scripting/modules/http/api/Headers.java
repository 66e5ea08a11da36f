package oracle.oats.scripting.modules.http.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.oats.lbrowser.http.MessageHeader;

/**
 * This class provides methods for dealing with headers of HTTP requests and HTTP responses.
 */
public class Headers implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * Insertion order is kept and duplicate names are allowed; lookups by name match
   * case-insensitively and act on the first match only.
   */
  private ArrayList<Header> m_oHeaders = new ArrayList<Header>();
  /**
   * When set, this string replaces the generated text in toString(), whatever the list holds.
   */
  private String m_str;
  /**
   * Each method prefix ends in a space so that a header name like "GETTER" is not taken for a
   * request line.
   */
  private static final String GET = "GET ";
  private static final String POST = "POST ";
  private static final String PUT = "PUT ";
  private static final String HEAD = "HEAD ";
  private static final String TRACE = "TRACE ";
  private static final String DELETE = "DELETE ";
  private static final String CONNECT = "CONNECT ";
  private static final String OPTIONS = "OPTIONS ";
  private static final String NEW_LINE = "\r\n";
  private static final String COLON = ": ";
  private static final String HTTP_HEADER = "HTTP";
  private static final String EMPTY_STR = "";

  public Headers() {

  }

  /**
   * Constructs a Headers object using the specified string which is in the same format as the headers that are actually
   * sent to the server or received from it.
   * 
   * @param headers Specifies the headers in string format.
   */
  public Headers(String headers) {
    parseHeader(headers);
  }

  /**
   * Constructs a Headers object containing the specified headers.
   * 
   * @param headers Specifies the headers to be added.
   */
  public Headers(Header... headers) {
    if (headers != null) {
      for (Header header : headers) {
        m_oHeaders.add(header);
      }
    }
  }

  /**
   * Parses the header and adds it to the list.</br>
   * @param headers Specifies the header string. 
   */
  private void parseHeader(String headers) {
    // Null or empty input leaves the list empty rather than failing.
    if (headers == null || "".equals(headers)) {
      return;
    }
    char[] data = headers.toCharArray();
    int offset = 0;
    int totalLength = headers.length();
    int substrBegin = 0;
    int substrEnd = 0;
    String headerName = null;
    String headerValue = null;
    boolean hasFirstColon = false;
    // The loop tracks a [substrBegin, substrEnd) slice of the current line; '\r' is skipped
    // without growing the slice, so "\r\n" and a bare "\n" both end a line.
    while (offset < totalLength) {
      switch (data[offset++]) {
      case '\r':
        continue;
      case '\n':
        // The slice end is set to the offset after the newline, so the newline is included and
        // then dropped by trim().
        substrEnd = offset;
        headerValue = headers.substring(substrBegin, substrEnd).trim();
        substrBegin = offset;
        substrEnd = offset;
        // add the header
        if (headerName != null && headerName.length() > 0) {
          m_oHeaders.add(new Header(headerName, headerValue));
        } else if (headerValue.length() > 0) {
          m_oHeaders.add(new Header(headerValue, EMPTY_STR));
        }
        headerName = null;
        headerValue = null;
        hasFirstColon = false;
        break;
      case ':':
        // Only the first colon on a line splits name from value, so "Host: a:8080" yields name
        // "Host" and value "a:8080".
        if (!hasFirstColon) {
          String subString = headers.substring(substrBegin, substrEnd).trim();
          if (m_oHeaders.size() == 0 && isHTTPMethodLine(subString)) {
            //The first line of a request starts with GET, POST etc.
            //In this case, we do not want to treat "GET /path/foo.html HTTP/1.1" as a name.
          } else {
            headerName = subString;
            substrBegin = offset;
            substrEnd = offset;
            hasFirstColon = true;
          }
        } else {
          substrEnd++;
        }
        break;
      default:
        substrEnd++;
        break;
      }

      // Input that does not end in a newline would otherwise lose its last line; when it does end
      // in one, the slice here is empty and nothing is added.
      if (offset == totalLength) {
        headerValue = headers.substring(substrBegin, substrEnd).trim();
        // add the last header
        if (headerName != null && headerName.length() > 0) {
          m_oHeaders.add(new Header(headerName, headerValue));
        } else if (headerValue.length() > 0) {
          m_oHeaders.add(new Header(headerValue, EMPTY_STR));
        }
      }
    }
  }

  /**
   * Checks whether a given string appears to be the start of a HTTP method line.
   * 
   * @param str
   * @return true if the string starts with a http method line.
   */
  private boolean isHTTPMethodLine(String str) {
    if (str != null && (str.startsWith(GET) || str.startsWith(POST) ||
        str.startsWith(PUT) || str.startsWith(HEAD) || str.startsWith(TRACE) ||
        str.startsWith(DELETE) || str.startsWith(CONNECT) || str.startsWith(OPTIONS))) {
      return true;
    }
    return false;
  }

  /**
   * Adds a header to the headers in the specified name value pair.
   * 
   * @param headerName Specifies the name of the header to be added.
   * @param headerValue Specifies the value of the header to be added.
   */
  public void add(String headerName, String headerValue) {
    // A null name or value is silently ignored here, while set() and setIfExist() throw instead.
    if (headerName != null && headerValue != null) {
      Header header = new Header(headerName, headerValue); 
      add(header);
    }
  }
  
  /**
   * Adds a {@link Header} object to the headers.
   * 
   * @param header Specifies the {@link Header} object to be added.
   */
  public void add(Header ... header) {
    // The array's elements are not checked, so a null entry is stored as given.
    if (header == null) {
      return;
    }
    for (Header head : header) {
      m_oHeaders.add(head);
    }
  }

  /**
   * Sets the value for a specified header name, if the header name is already present in the headers list, otherwise the
   * method does no operation.
   * 
   * @param headerName Specifies the name of the header.
   * @param headerValue Specifies the value of the header.
   * @return returns true if the header name exists, otherwise false.
   */
  public boolean setIfExist(String headerName, String headerValue) {
    if (headerName == null) {
      throw new NullPointerException("String headerName");
    }
    if (headerValue == null) {
      throw new NullPointerException("String headerValue");
    }
    for (int i = 0; i < m_oHeaders.size(); i++) {
      Header header = m_oHeaders.get(i);
      // Only the first header with a matching name is updated; later duplicates keep their old
      // values.
      if (header.getName().equalsIgnoreCase(headerName)) {
        header.setValue(headerValue);
        return true;
      }
    }
    return false;
  }

  /**
   * If the header name already present, it sets the value of that header name, otherwise it adds the header name and
   * its value in the headers.
   * 
   * @param headerName Specifies the name of the header.
   * @param headerValue Specifies the value of the header.
   * @return returns true if the header was added, false if an existing header was updated.
   */
  public boolean set(String headerName, String headerValue) {
    if (headerName == null) {
      throw new NullPointerException("String headerName");
    }
    if (headerValue == null) {
      throw new NullPointerException("String headerValue");
    }
    // When the header exists, the result is false, which means updated, not failed.
    if (setIfExist(headerName, headerValue)) {
      return false;
    }
    return setIfNotSet(new Header(headerName, headerValue));
  }
  
  /**
   * If the header name already present, it sets the value of that header name, otherwise it adds the header name and
   * its value in the headers.
   * @param header
   */
  void set(Header header) {
    // Unlike the public set(String, String), this copies the action along with the value, through
    // setIfExist(Header).
    if (!setIfExist(header)) {
      add(header);
    }
  }
  
  /**
   * Sets the value for a specified header, if the header is already present in this Headers obj, otherwise the
   * method does no operation.
   * 
   * @param header Specifies the header.
   * @return returns true if the header exists, otherwise false.
   */
  public boolean setIfExist(Header header) {
    if (header == null) {
      throw new NullPointerException("Header");
    }
    for (int i = 0; i < m_oHeaders.size(); i++) {
      Header head = m_oHeaders.get(i);
      if (head.getName().equalsIgnoreCase(header.getName())) {
        head.setValue(header.getValue());
        // The action is copied too, so an existing header changes group as seen by
        // getGlobalHeaders() and getNonGlobalHeaders().
        head.setAction(header.getAction());
        return true;
      }
    }
    return false;
  }
  
  /**
   * Sets the value for a specified header, if the headers does not have a header with the same name.
   * Else the method does not modify the value.
   * 
   * @param header Specifies the header to be set.
   * @return returns true if the header name did not exist, otherwise false.
   */
  public boolean setIfNotSet(Header header) {
    if (header == null) {
      throw new NullPointerException("Header");
    }
    for (int i = 0; i < m_oHeaders.size(); i++) {
      Header head = m_oHeaders.get(i);
      if (head.getName().equalsIgnoreCase(header.getName())) {
        return false;
      }
    }
    add(header);
    return true;
  }
  
  /**
   * Remove all headers with the specified name.
   * 
   * @param headerName Specifies the name of the header to be removed.
   */
  public void remove(String headerName) {
    if (headerName == null) {
      throw new NullPointerException("String url");
    }
    // Matches are collected first and removed afterwards, so removing does not shift the indexes
    // of the scan.
    ArrayList<Header> removedHeaders = new ArrayList<Header>();
    for (int i = 0; i < m_oHeaders.size(); i++) {
      Header head = m_oHeaders.get(i);
      if (head.getName().equalsIgnoreCase(headerName)) {
        removedHeaders.add(head);
      }
    }
    for (Header header : removedHeaders) {
      // ArrayList.remove(Object) drops the first element equal to the given one; if Header defines
      // equals by content, the removed element can be an equal entry and not the one collected.
      m_oHeaders.remove(header);
    }
  }

  /**
   * Gets the value of the first header with the specified name, starting from the index 0.
   * 
   * @param headerName Specifies the name of the header for which the value is required.
   * @return value for the specified header name.
   */
  public String get(String headerName) {
    if (headerName == null) {
      throw new NullPointerException("String headerName");
    }
    for (int i = 0; i < m_oHeaders.size(); i++) {
      Header head = m_oHeaders.get(i);
      if (head.getName().equalsIgnoreCase(headerName)) {
        return head.getValue();
      }
    }
    return null;
  }

  /**
   * Gets the name of a particular header field.
   * 
   * @param index Specifies the position of the header in the list of headers.
   * @return name of the header at a particular position.
   */
  public String getName(int index) {
    if (m_oHeaders != null) {
      // A too-large index returns null, but a negative index still throws from ArrayList.get.
      if (index >= m_oHeaders.size()) {
        return null;
      }
      if (m_oHeaders.get(index) != null) {
        return m_oHeaders.get(index).getName();
      }
    }
    return null;
  }

  /**
   * Gets the value for a particular header field.
   * 
   * @param index Specifies the position of the header in the list of headers.
   * @return value for the header field at a particular position.
   */
  public String getValue(int index) {
    if (m_oHeaders != null) {
      if (index >= m_oHeaders.size()) {
        return null;
      }
      if (m_oHeaders.get(index) != null) {
        return m_oHeaders.get(index).getValue();
      }
    }
    return null;
  }

  /**
   * Returns an enumerator containing the header field names.
   * 
   * @return Enumeration containing the header names of this header.
   */
  public Enumeration getNames() {
    // Names are joined with '\n' and split again, so empty names vanish from the enumeration and
    // its count can be lower than size().
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < m_oHeaders.size(); i++) {
      Header head = m_oHeaders.get(i);
      sb.append(head.getName()).append('\n');
    }
    StringTokenizer tokens = new StringTokenizer(sb.toString(), "\n");
    return tokens;
  }

  /**
   * Sets str to be used as headers in string format. 
   * 
   * When toString() is invoked, str will be returned.
   * @param str
   */
  public void setStr(String str){
    m_str = str;
  }

  /**
   * Get the headers and their values in a string format.
   * 
   * @return string format of the headers.
   */
  @Override
  public String toString() {
    if (m_str != null) {
      return m_str;
    }
    StringBuilder sb = new StringBuilder(400);
    for (int i = 0; i < m_oHeaders.size(); i++) {
      Header head = m_oHeaders.get(i);
      String key = head.getName();
      String value = head.getValue();
      // A name with an empty value is written either as a bare line or as "name: " with nothing
      // after it.
      if ("".equals(value)) {
        // The first entry with an empty value is taken as a request or status line and written
        // without a colon.
        if (i == 0) {
          sb.append(key).append(NEW_LINE);
        } else if (sb.length() > 0 && key.startsWith(HTTP_HEADER)) {
          sb.append(NEW_LINE).append(key).append(NEW_LINE);
        } else {
          sb.append(key).append(COLON).append(NEW_LINE);
        }
      } else {
        sb.append(key).append(COLON).append(value).append(NEW_LINE);
      }
    }
    // The closing CRLF produces the blank line that ends an HTTP header block.
    sb.append(NEW_LINE);
    String ret = sb.toString();
    sb = null;
    return ret;
  }

  /**
   * Converts Headers to a MessageHeader object.
   * @return the MessageHeader object for the Headers object.
   */
  public MessageHeader toMessageHeader() {
    MessageHeader header = new MessageHeader();

    for (int  i = 0; i < m_oHeaders.size(); i++){
      Header aHeader = m_oHeaders.get(i);
      if(aHeader != null) {
        String name = aHeader.getName();
        String value = aHeader.getValue();
        // A request line is passed to MessageHeader with a null key, in the form it uses for the
        // first line of a message.
        if(isHTTPMethodLine(name)) {
          //this is the first line of an http request message.
          //add this line as the value with no key.
          header.add(null,name.trim());
        } else if(name != null) {
          header.add(name.trim(), (value != null?value.trim():null));
        }
      }
    }
    return header;
  }

  /**
   * Sets the value of the particular header at a specific index. If the index is greater than the max index, the
   * header is added to the headers.
   * 
   * @param index Specifies the index of the header in the list of headers.
   * @param name Specifies the name of the header. 
   * @param value Specifies the value of the of the header.
   */
  public void setHeader(int index, String name, String value) {
    // Unlike getName/getValue, an index past the end appends instead of returning null; a negative
    // index throws.
    if (m_oHeaders != null) {
      Header head = new Header(name, value);
      if (index >= m_oHeaders.size()) {
        m_oHeaders.add(head);
      } else {
        m_oHeaders.set(index, head);
      }
    }
  }

  /**
   * Gets the header object for the provided index.
   * 
   * @param index Specifies the position of the header field for which the header object is needed.
   * @return the {@link Header} object at the specified position.
   */
  public Header getHeader(int index) {
    if (m_oHeaders != null) {
      return m_oHeaders.get(index);
    }
    return null;
  }

  /**
   * Returns the number of headers.
   * 
   * @return the count of the headers.
   */
  public int size() {
    return m_oHeaders.size();
  }
  
  /**
   * Returns the list of headers as array.
   * @return Array containing the header objects.
   */
  public Header[] toArray() {
    return m_oHeaders.toArray(new Header[m_oHeaders.size()]);
  }
  
  /**
   * Gets all the non global headers from the Headers list. 
   * 
   * @return headers containing all non global headers.
   */
  Headers getNonGlobalHeaders() {
    Headers headers = new Headers();
    for (int i = 0; i < size(); i++) {
      Header head = getHeader(i);
      // Headers whose action is not one of these four, nor one of the four global ones, end up in
      // neither list.
      if (head.getAction() == Header.HeaderAction.Add ||
          head.getAction() == Header.HeaderAction.Modify ||
          head.getAction() == Header.HeaderAction.SetIfNotSet ||
          head.getAction() == Header.HeaderAction.Delete) {
        headers.add(head);
      }
    }
    return headers;
  }
  
  /**
   * Gets all the global headers from the Headers list. 
   * 
   * @return headers containing all the global headers.
   */
  Headers getGlobalHeaders() {
    Headers headers = new Headers();
    for (int i = 0; i < size(); i++) {
      Header head = getHeader(i);
      if (head.getAction() == Header.HeaderAction.GlobalAdd ||
              head.getAction() == Header.HeaderAction.GlobalModify ||
              head.getAction() == Header.HeaderAction.GlobalSetIfNotSet ||
              head.getAction() == Header.HeaderAction.GlobalDelete) {
        headers.add(head);
      }
    }
    return headers;
  }
  
  /**
   * Updates the headers object based on the HTTP header objects provided in additionalHeader parameter.
   *  
   * <li> If Header object is Add/Global Add, the header will be added to the list.
   * <li> If Header object is Modify/Global Modify, the current header list will be updated, if the header
   * name is found, otherwise the header is added.
   * <li> If Header object is SetIfNotSet/Global SetIfNotSet, the header will be added, if the header
   * name is not found, otherwise no operation is performed.
   * <li> If Header object is Delete/Global Delete, header with that name will be deleted from the
   * headers list.
   * 
   * @param additionalHeaders specifies the headers object to be updated with the current header object.
   */
  void update(Headers additionalHeaders) {
    if (additionalHeaders != null) {
      for (int i = 0; i < additionalHeaders.size(); i++) {
        Header head = additionalHeaders.getHeader(i);
        String name = head.getName();
        Header.HeaderAction action = head.getAction();
        // Actions are applied in list order, so a Delete followed by an Add of the same name
        // leaves only the new header.
        if (action == Header.HeaderAction.Add ||
            action == Header.HeaderAction.GlobalAdd) {
          add(head);
        } else if (action == Header.HeaderAction.Modify ||
            action == Header.HeaderAction.GlobalModify) {
          set(head);
        } else if (action == Header.HeaderAction.Delete ||
            action == Header.HeaderAction.GlobalDelete) {
          // Delete removes every header with that name, not just the first one.
          remove(name);
        } else if (action == Header.HeaderAction.SetIfNotSet 
            || action == Header.HeaderAction.GlobalSetIfNotSet){
          setIfNotSet(head);
        }
      }
    }
  }
  
  /**
   * Sets the headers object, based on the headers of the provided headers object.
   * If a header already exists in the current headers object, then the value is updated.
   * If a header is not found in current headers object and if it exists in additionalHeaders
   * then it's added to the current object.
   * @param additionalHeaders specifies the headers object to be updated with the current header object.
   */
  void setHeaders(Headers additionalHeaders){
    if(additionalHeaders != null) {
      for(int i=0;i<additionalHeaders.size();i++){
        // Each header overwrites the value and action of the first same-named header, or is
        // appended; entries of additionalHeaders are not checked for null.
        Header head = additionalHeaders.getHeader(i);
        set(head);
      }
    }
  }

}
