package oracle.oats.lbrowser.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.lbrowser.io.ConnectionIO;

import org.apache.log4j.Logger;

/**
 * The RFC 822 headers which can be interpreted in many ways but in this class the main interpretation is the MIME header format.
 */

public class MessageHeader {

  private static final Logger m_logger = Logger.getLogger(MessageHeader.class);
  /**
   * The list is ordered and may hold duplicate names and null names. Names with a null key
   * represent lines such as the status line.
   */
  private final List<Header> headers;

  /**
   * Both timestamps are wall-clock milliseconds and are 0 until a parse runs. Only the
   * ConnectionIO path sets them as a read-started and first-data pair.
   */
  private long firstByteTimeStamp;
  private long initialRequestTimeStamp;

  /*
   * request method prefixes
   */
  private final String[] m_reqMethod = { "GET ", "POST ", "PUT ", "DELETE ", "TRACE ", "OPTIONS ", "HEAD ", "CONNECT " };

  /**
   * The time stamp of the beginning
   */
  public long getInitialRequestTimeStamp() {
    return initialRequestTimeStamp;
  }

  /**
   * The time stamp of the first byte
   */
  public long getFirstByteTimeStamp() {
    return firstByteTimeStamp;
  }

  /**
   * Returns the first byte time which can be used in order to provide time to first byte performance metrics
   */
  public long getFirstByteTime() {
    // This returns the raw timestamp, not a duration. A caller wanting time to first byte must
    // subtract getInitialRequestTimeStamp.
    return this.firstByteTimeStamp;
  }

  /**
   * Conctructs an empty header.
   */
  public MessageHeader() {
    this.headers = new ArrayList<Header>();
  }

  /**
   * Reads the MIME header from a stream
   */
  public MessageHeader(InputStream is) throws IOException {
    this();
    parseHeader(is);
  }

  /**
   * Reads the MIME header from a string
   */
  public MessageHeader(String s) throws IOException {
    this();
    parseHeader(s);
  }

  /**
   * Creates a message header that is a copy of the source message header.
   */
  public MessageHeader(MessageHeader mh) {
    // Each Header is copied, so changing the copy does not change the source's entries.
    this.headers = new ArrayList<Header>(mh.headers.size());
    for (int i = 0; i < mh.headers.size(); i++) {
      headers.add(new Header(mh.headers.get(i)));
    }
    this.firstByteTimeStamp = mh.firstByteTimeStamp;
    this.initialRequestTimeStamp = mh.initialRequestTimeStamp;
  }

  public String findValue(String k) {
    // The search runs from the last entry, so a repeated header gives its last value. A missing
    // header gives null.
    return getValue(this.findValue(k, -1, true));
  }

  /**
   * Find the index of the header that corresponds to this key, searching from the start index either downwards (towards the beginning) or upwards.
   * 
   * @param k
   *          the key to find.
   */
  public int findValue(String k, int start, boolean last) {
    // If last is true, the search goes backwards from start, or from the end when start is -1.
    // Otherwise it goes forwards from start, clamped to 0. A null key matches only entries with a
    // null name, such as the status line.
    for (int i = last ? (start == -1 ? headers.size() - 1 : start) : (start > 0 ? start : 0); last ? i >= 0 : i < headers.size(); i += last ? -1 : 1) {
      Header h = headers.get(i);
      if ((k == null && h.name == null) || (k != null && k.equalsIgnoreCase(h.name)))
        return i;
    }
    return -1;
  }

  /**
   * Get the key at the location specified. If none exists null is returned.
   */
  public String getKey(int n) {
    // An out-of-range index returns null rather than throwing.
    if (n < 0 || n >= headers.size()) return null;
    return headers.get(n).name;
  }

  /**
   * Get the value at the location specified. If none exists null is returned.
   */
  public String getValue(int n) {
    if (n < 0 || n >= headers.size()) return null;
    return headers.get(n).value;
  }

  /**
   * Gets the number of headers in this message header.
   */
  public int getSize()
  {
    return headers.size();
  }

  /**
   * The formatting methods
   */
  // ----------------------

  /**
   * Returns a String representation of the headers.
   */
  public String toNiceString() {
    // This is the same as toString, with CRLF separators.
    return toString();
  }

  /**
   * Returns a String representation of the headers.
   */
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    this.convertToStringBuffer(buffer);
    return buffer.toString();
  }

  /**
   * Method to convert to a string buffer, ending every header with the given separator
   * 
   */
  private void convertToStringBuffer(StringBuilder buffer, String headerSeparator) {
    for (int i = 0; i < headers.size(); i++) {
      Header header = headers.get(i);

      if (header.name != null) {
        buffer.append(header.name);

        if (header.value != null) {
          buffer.append(": ").append(header.value);
        }
      } else {
        if (header.value != null) {
          buffer.append(header.value);
        }
      }
      // Every entry, including null-name lines, ends with the separator.
      buffer.append(headerSeparator);
    }
    // The extra separator ends the header block, so CRLF output ends in a blank line as HTTP
    // requires.
    buffer.append(headerSeparator);
  }

  public void convertToHTMLStringBuffer(StringBuilder buffer) {
    this.convertToStringBuffer(buffer, "<br>");
  }

  public void convertToStringBuffer(StringBuilder buffer) {
    this.convertToStringBuffer(buffer, "\r\n");
  }

  /**
   * Method to add a key value pair to the end of the list.
   * 
   * @param k
   *          The key on the key value pair
   * @param v
   *          The value on the key value pair
   */
  public void add(String k, String v) {
    headers.add(new Header(k, v));
  }

  /**
   * Method to prepend a key value pair to the beginning of the list.
   * 
   * @param k
   *          The key on the key value pair
   * @param v
   *          The value on the key value pair
   */
  public void prepend(String k, String v) {
    headers.add(0, new Header(k, v));
  }

  /**
   * Method to unset value of a key value pair in the header
   * 
   * @param k
   *          The key on the key value pair to remove
   * @param v
   *          The value on the key value pair to remove -or- a "*" to remove any value
   */
  public void unset(String k, String v){
    boolean deleteAny = "*".equals(v);
    for (int i = 0; i < headers.size(); i++) {
      Header header = headers.get(i);
      // A null k throws NullPointerException. A null v throws unless a name matches, and then only
      // when v is not "*".
      if (k.equalsIgnoreCase(header.name) && (deleteAny || v.equalsIgnoreCase(header.value))){
        headers.remove(i);
        // decrement to reflect the element removal for the next iteration
        --i;
      }
    }
  }

  /**
   * Method to set key value pair at a specific index in the list.
   * 
   * @param i
   *          The index in the list to set the key value pair
   * @param k
   *          The key on the key value pair
   * @param v
   *          The value on the key value pair
   */
  public void set(int i, String k, String v) {
    // Any index at or past the end appends instead, so set(99, k, v) on 3 headers adds a 4th. A
    // negative index is ignored without error.
    if (i >= headers.size()) {
      add(k, v);
    } else if (i >= 0) {
      Header header = headers.get(i);
      header.name = k;
      header.value = v;
    }
  }

  /**
   * Method to set a key value pair in the list, if the key does not exist the key value pair is added to the end of the list otherwise the value is
   * updated for this key (this method will set in the first location of the key in the list)
   * 
   * @param k
   *          The key on the key value pair
   * @param v
   *          The value on the key value pair
   */
  public void set(String k, String v) {
    // This finds the first match, while findValue(String) reads the last one. When duplicates
    // exist, set changes a different entry than the one later read.
    int i = findValue(k, 0, false);
    if (i < 0) {
      add(k, v);
    } else {
      Header header = headers.get(i);
      header.value = v;
    }
  }

  /**
   * Method to set a key value pair in the list, if the key does not exist the key value pair is added to the end of the list otherwise nothing is done
   * 
   * @param k
   *          The key on the key value pair
   * @param v
   *          The value on the key value pair
   */
  public void setIfNotSet(String k, String v) {
    // A header that is present with a null value counts as not set and gets a duplicate added.
    if (findValue(k) == null) {
      add(k, v);
    }
  }

  /**
   * Reads the MIME header from a stream
   */
  public void parseHeader(InputStream is) throws IOException {
    parseHeader(is, new StringBuilder(512));
  }

  /**
   * parseHeader
   * 
   * @param in
   *          The InputStream to be read
   * @param buffer
   *          The StringBuilder to be filled with contents read from the InputStream
   * @throws IOException
   */
  public void parseHeader(InputStream in, StringBuilder buffer) throws IOException {
    // Any previous headers and timings are dropped, so a reused instance holds only the newest
    // parse.
    headers.clear();
    firstByteTimeStamp = initialRequestTimeStamp = 0;
    parseHeaderInternal(in, buffer);
  }

  /**
   * parseHeader
   * 
   * @param responseReader
   *          The ConnectionIO from which read contents are filled into the buffer
   * @param buffer
   *          The StringBuilder to be filled with contents read from the connection
   * @return the remaining body bytes read after the headers, otherwise null
   * @throws IOException
   */
  public byte[] parseHeaderWithBuffer(ConnectionIO responseReader, StringBuilder buffer) throws IOException {
    headers.clear();
    firstByteTimeStamp = initialRequestTimeStamp = 0;
    return parseHeaderInternal(responseReader, buffer);
  }

  /**
   * Reads the MIME header from the specified String
   * 
   * @param s
   *          The String to be read
   * @return {@code true} on success, {@code false} on error
   */
  public boolean parseHeader(String s) {
    return parseHeader(s, new StringBuilder());
  }

  /**
   * Reads the MIME header from the specified String
   * 
   * @param s
   *          The String to be read
   * @param buffer
   *          The StringBuilder to be filled with contents read from the InputStream
   * @return {@code true} on success, {@code false} on error
   */
  public boolean parseHeader(String s, StringBuilder buffer) {
    try {
      // getBytes uses the platform charset, and the parser then treats each byte as a char.
      ByteArrayInputStream temp = new ByteArrayInputStream(s.getBytes());
      parseHeader(temp, buffer);

      // If successful, return true
      return true;
    } catch (Exception e) {
      // If an error occurred, return false
      return false;
    }
  }

  /**
   * An optimized version of {@link #parseHeaderInternal(InputStream, StringBuilder)} to read bytes from ConnectionIO into a local buffer
   * 
   * @param responseReader
   *          the connection to read the response from
   * @param buff
   *          StringBuilder buffer to be used to keep raw data read
   * @return return the remaining body if any, otherwise null
   * @throws IOException
   */
  private byte[] parseHeaderInternal(ConnectionIO responseReader, StringBuilder buff) throws IOException {
    // A null reader gives null without touching the headers, which parseHeaderWithBuffer has
    // already cleared.
    if (responseReader == null) {
      return null;
    }
    initialRequestTimeStamp = System.currentTimeMillis();
    // The borrowed buffer must be returned in the finally block on every path.
    byte[] buffer = responseReader.getCachedBuffer();
    try {
      // The first read passes -1 for the last argument, while later reads pass 2500.
      int bytesRead = responseReader.readBytes(buffer, 0, buffer.length, -1);

      // This is taken after the first read returns, so it measures arrival of the first chunk, not
      // the first header byte.
      firstByteTimeStamp = System.currentTimeMillis();

      int currentIndex = 0;

      // Need to track carriage returns to know if we are at the end of the
      // header
      int status = -1;
      int tempByte = 0;
      boolean isFirstByte = true;
      boolean isHeadersEnd = false;
      // Create an array to hold our data as we read it
      ByteArrayOutputStream bos = new ByteArrayOutputStream();

      try {
        // read all headers
        while (bytesRead != -1 && !isHeadersEnd && currentIndex < bytesRead) { // read a byte at a time

          // The byte is masked to 0-255, so it is written to bos and appended to buff as the
          // same value. It matches CR or LF only for those bytes.
          tempByte = buffer[currentIndex++] & 0xFF;
          buff.append((char) tempByte);
          switch (status) {
          // Leading CR and LF keep the state at -1 and are skipped. The first other byte falls
          // through to state 0.
          case -1: // verify this byte is valid
            // any byte other than a line break switches to NORMAL mode
            if (tempByte != '\n' && tempByte != '\r') {
              isFirstByte = false;
              status = 0;
            } else {
              break;
            }
            // continue with the NORMAL handling
          case 0: // current state is NORMAL
            switch (tempByte) { // test the current byte
            case '\r': // carriage return
              status = 1; // update the status of the last read character
              break; // move to the next byte
            case '\t': // a tab in the header is translated to a space
              bos.write(' ');
              break;
            case '\n': // line feed
              byte[] bLine = bos.toByteArray();
              bos.reset();
              // we have read a line... extract the header from it
              String line = new String(bLine);
              // An empty line ends the header block. Any bytes after it in the buffer are the
              // start of the body.
              if (bLine == null || bLine.length == 0) {
                isHeadersEnd = true;
              } else {
                addHeader(line);
              }
              break;
            default:
              bos.write(tempByte); // by default write out the byte to the buffer
              break;
            }
            break;
          case 1: // the current state has just been updated to
            // detected CARRIAGE_RETURN
            switch (tempByte) { // test the current byte
            case '\n': // go directly to the next line
              byte[] bLine = bos.toByteArray();
              bos.reset();
              // we have read a line... extract the header from it
              String line = new String(bLine);
              if (bLine == null || bLine.length == 0) {
                // on encountering a single new line return the header.
                isHeadersEnd = true;
              } else {
                addHeader(line);
              }
              status = 0; // go back to NORMAL mode
              break;
            default:
              // anything else after a carriage return is written as a space
              bos.write(' ');
              break;
            }
            break;
          }
          // The buffer is refilled only when it is used up before the blank line, which keeps body
          // bytes from being read here.
          if (currentIndex == bytesRead && !isHeadersEnd) {
            // only read up to buf length
            bytesRead = responseReader.readBytes(buffer, 0, buffer.length, 2500);
            currentIndex = 0;
          }
        }
        // isFirstByte stays true only if no byte other than CR or LF was seen. That means the
        // stream was empty or held only line breaks, and the connection is treated as dead.
        if (isFirstByte == true) {
          // close connection
          responseReader.disconnect();
          throw new IOException("Socket is already closed");
        }
        // handle any unwritten input
        byte[] bLine = bos.toByteArray();
        bos.reset();
        // we have read a line... extract the header from it
        String line = new String(bLine);
        if (bLine != null && bLine.length != 0) {
          addHeader(line);
        }
        // The state is checked after the loop. If the blank line was the last byte read, there is
        // no body to return.
        if (currentIndex == bytesRead || currentIndex > bytesRead) {
          return null;
        }
        // return remaining body bytes
        return Arrays.copyOfRange(buffer, currentIndex, bytesRead);
      } catch (SocketTimeoutException se) {
        // rethrow timeouts unchanged
        throw se;
      } catch (Exception e) {
        // Anything that is not a timeout is wrapped, including the "Socket is already closed"
        // IOException thrown above.
        throw new IOException("unknown error occurred", e);
      }
    } finally {
      responseReader.returnCachedBuffer(buffer);
    }
  }

  /**
   * The key method used to read the header from the input stream.
   */
  private void parseHeaderInternal(InputStream is, StringBuilder buff) throws IOException {
    // nothing to parse without a stream
    if (is == null) {
      return;
    }
    // This path sets only initialRequestTimeStamp here. firstByteTimeStamp is set when the first
    // byte arrives.
    initialRequestTimeStamp = System.currentTimeMillis();

    // Create an array to hold our data as we read it
    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    // Need to track carriage returns to know if we are at the end of the
    // header
    int status = 0;
    int tempByte = -1;
    boolean isFirstByte = true;
    boolean isHeadersEnd = false;
    try {
      // Because the loop condition already stops on -1, the check inside is never true.
      while (!isHeadersEnd && (tempByte = is.read()) != -1) { // read a byte at a time

        if (tempByte == -1) {
          throw new IOException("Socket is already closed");
        }
        buff.append((char) tempByte);
        // Leading blank-line bytes are skipped here, so state 0 starts at real text. A -1 at end
        // of stream during the skip means the socket is closed.
        if (isFirstByte == true) {
          firstByteTimeStamp = System.currentTimeMillis();
          // check for empty lines at the beginning
          while (tempByte == '\n' || tempByte == '\r') {
            // continue looking for a response
            tempByte = is.read();
            if (tempByte == -1) {
              throw new IOException("Socket is already closed");
            }
            buff.append((char) tempByte);
          }
          isFirstByte = false;
        }
        switch (status) {
        case 0: // current state is NORMAL
          switch (tempByte) { // test the current byte
          case '\r': // carriage return
            status = 1; // update the status of the last read character
            break; // move to the next byte
          case '\n': // line feed
            byte bLine[] = bos.toByteArray();
            bos.reset();
            // we have read a line... extract the header from it
            String line = new String(bLine);
            if (bLine == null || bLine.length == 0) {
              // on encountering a single newline return the header.
              isHeadersEnd = true;
            } else {
              addHeader(line);
            }
            break;
          case '\t': // a tab in the header is translated to a space
            bos.write(' ');
            break;
          default:
            bos.write(tempByte); // by default write out the byte to the buffer
            break;
          }
          break;
        case 1: // the current state has just been updated to
          // detected CARRIAGE_RETURN
          switch (tempByte) { // test the current byte
          case '\n': // go directly to the next line
            byte bLine[] = bos.toByteArray();
            bos.reset();
            // we have read a line... extract the header from it
            String line = new String(bLine);
            if (bLine == null || bLine.length == 0) {
              // on encountering a single new line return the header.
              isHeadersEnd = true;
            } else {
              addHeader(line);
            }
            status = 0; // go back to NORMAL mode
            break;
          default:
            // anything else after a carriage return is written as a space
            bos.write(' ');
            break;
          }
          break;
        }
      }
      // Reaching here with isFirstByte still true means the stream ended before any byte.
      if (isFirstByte == true) {
        // close the input strem
        is.close();

        throw new IOException("Socket is already closed");
      }
      // handle any unwritten input
      byte bLine[] = bos.toByteArray();
      bos.reset();
      // we have read a line... extract the header from it
      String line = new String(bLine);
      // A last line without a terminator is still kept as a header.
      if (bLine != null && bLine.length != 0) {
        addHeader(line);
      }
    }
    catch (SocketTimeoutException se) {
      // rethrow timeouts unchanged
      throw se;
    } catch (Exception e) {
      // If there is an error, throw an Exception
      throw new IOException("Socket is already closed. " + e.getMessage());
    }
  }

  /*
   * Add this header to the Map.
   */
  private void addHeader(String line) {
    if (line == null || line.length() == 0) {
      return;
    }
    // Break the line at the first colon found outside the name text
    int indexOfSeparator = -1;
    boolean foundNonNameToken = false;
    for (int i = 0; i < line.length(); i++) {
      char c = line.charAt(i);
      // Spaces are allowed in the name, so "Content Type: x" still splits, and the key is trimmed
      // later.
      if (Character.isLetter(c) || Character.isDigit(c) || c == '-' || c == '_' || c == '.' || c == ' ') {
        continue;
      } else if (c == ':') {
        indexOfSeparator = i;
        break;
      } else {
        foundNonNameToken = true;
        break;
      }
    }
    if (foundNonNameToken == false && indexOfSeparator > -1) {
      String key = line.substring(0, indexOfSeparator);
      String value = line.substring(indexOfSeparator + 1);

      // lines whose key starts with a request method such as "GET " are kept whole without a name
      if (!isContainMethod(key)) {
        add(key == null ? null : key.trim(), value == null ? null : value.trim());
      } else {
        add(null, line.trim());
      }
    } else {
      // check if it is a beginning header line or ending line
      Pattern pattern = Pattern.compile("HTTP/[0-9]*\\.[0-9]*");
      Matcher matcher = pattern.matcher(line);
      if (!matcher.find()) {
        m_logger.warn("Cannot find header name in the line: " + line);
      }

      char char0 = line.charAt(0);
      // A folded line needs at least two entries, meaning the status line plus one header.
      // Otherwise it is stored as a nameless line. The folded text is added without trimming, so
      // its leading whitespace is kept.
      if ((char0 == '\t' || char0 == ' ') && headers.size() >= 2) {
        // The header field extends over multiple lines
        m_logger.info("Found a header field extending over multiple lines: " + line);
        Header lastHeader = headers.get(headers.size() - 1);
        // The untrimmed continuation is added directly to the prior value.
        lastHeader.value = lastHeader.value != null ? lastHeader.value + line : line.trim();
      } else {
        // Add the header without a name if there is still text
        line = line.trim();
        if (line.length() > 0) {
          m_logger.debug("Added a header with no name: " + line);
          add(null, line);
        }
      }
    }
  }

  /*
   * check request method
   */
  private boolean isContainMethod(String line) {
    if (line == null) {
      return false;
    }
    int methodNum = m_reqMethod.length;
    for (int i = 0; i < methodNum; i++) {
      // This is a case-sensitive prefix test, so "get " is not recognised.
      if (line.startsWith(m_reqMethod[i])) {
        return true;
      }
    }
    return false;
  }

  /**
   * Holds a single value in the headers.
   */
  class Header {
    /** The key for this header */
    public String name;
    /** The value for this header */
    public String value;

    /**
     * Creates a Header with the specified name and value.
     */
    Header(String name, String value) {
      this.name = name;
      this.value = value;
    }

    /**
     * Creates a Header that is a copy of the given one.
     */
    Header(Header h) {
      this.name = h.name;
      this.value = h.value;
    }

    /**
     * Returns a string representation of this Header.
     */
    public String toString() {
      return "[header: name=" + name + "; value=" + value + "]";
    }
  }

  public static void main(String[] args) {

  }
}
