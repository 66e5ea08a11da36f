package oracle.apps.fnd.wf;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

// java.net       -> Networking function

public class Database {
  //
  // Static fields
  //

  // Version

  public static final String RCS_ID = "$Header: Database.java 120.12.12010000.2 2008/12/31 05:32:18 ahansen ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");


  //
  // Member fields
  //
  public Vector procActs;
  public Vector trans;
  public Item item;
  public ProcessActivity rootProc = null;

  // Lower bound coordinate shared by the ProcessActivity and Transition
  // objects
  public Coordinate lowXY;
  // Upper bound coordinate shared by the ProcessActivity and Transition
  // objects
  public Coordinate highXY;

  //
  // Private fields
  //

  Monitor theMonitor;
  ProcessActivity pa;
  Transition tr;


  //
  // Constructors
  //

  public Database(String itemType, String itemKey,
                  String procName, String procType,
                  Monitor theMonitor) {

    // Both vectors start with room for 25 entries and grow by 10 at a time, so filling them is
    // amortized.
    procActs = new Vector(25, 10);
    trans = new Vector(25, 10);
    this.theMonitor = theMonitor;
    this.item = new Item(itemType, itemKey, theMonitor);

    // The following two values are provided to ensure that we can do
    // MIN and MAX calculations later
    lowXY = new Coordinate(1000000, 1000000);
    // Sentinels: the first real coordinate lowers lowXY and raises highXY, so the bounds track
    // actual extents only when every coordinate lies within plus or minus 1000000.
    highXY =  new Coordinate(-1000000, -1000000);

    // Null names become empty so the trim checks and URLEncoder.encode below never see null.
    if (procName == null)
      procName = "";
    if (procType == null)
      procType = "";

    try {
      String adminMode;
      if (theMonitor.context.getAdminFlag())
        adminMode = "yes";
      else
        adminMode = "no";

      WFUtil.error("The monitor DataURL is : " + theMonitor.dataUrl);
      WFUtil.error("The monitor PostURL is : " + theMonitor.postUrl);


      // A POST to the post URL is used when a process name is given,
      // otherwise the data URL is read directly
      boolean usePost = false;
      URL dataURL ;
      // An empty or blank process name reads the data URL directly; any other name posts to the
      // post URL.
      if (procName==null || "".equals(procName.trim())){
          WFUtil.error("Using the monitor DataURL");
          dataURL = new URL(theMonitor.dataUrl);
      } else {
          WFUtil.error("Using the monitor PostURL");
          dataURL = new URL(theMonitor.postUrl);
      }

      URLConnection urlConn = dataURL.openConnection();
      if (urlConn == null){
        WFUtil.error("urlConn is NULL !!!!!");
      }
      // This repeats the choice made above, so dataURL and the POST body always agree.
      if (procName != null && !"".equals(procName.trim())) {
          WFUtil.error("Trying to do a POST Now for fetching data for  ProcName = " + procName);

          WFUtil.error("POST: calling urlConn.setDoOutput");
          // setDoOutput must be called before getOutputStream, and both before the request is
          // sent, or the connection refuses to write.
          urlConn.setDoOutput(true);                        //required in POST
          WFUtil.error("POST: calling urlConn.setUseCaches");
          urlConn.setUseCaches(false);                      //added as a safty measure for POST
          WFUtil.error("POST: Setting Content-Type RequestProperty");
          urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");  //required for POST
          WFUtil.error("POST: Initializing ByteArrayOutputStream");
          ByteArrayOutputStream postData = new ByteArrayOutputStream(512); //initial buffer size of POST data
          WFUtil.error("POST: Initializing PrintWriter");
          PrintWriter pout = new PrintWriter (postData , true);

          // Values are form-encoded with the platform default charset because the single-argument
          // encode is used.
          String postParms = "processName=" + URLEncoder.encode(procName) + "&processType=" + URLEncoder.encode(procType) ;

          // Optional form fields are appended only when non-null and non-empty, so an empty value
          // is never posted.
          postParms = postParms + ((this.theMonitor.formName!=null && !"".equals(this.theMonitor.formName))?("&_FORM=" +   URLEncoder.encode(this.theMonitor.formName)):"");
          postParms = postParms + ((this.theMonitor.MACList!=null && !"".equals(this.theMonitor.MACList))?("&FORM_MAC_LIST=" +   URLEncoder.encode(this.theMonitor.MACList)):"");
          postParms = postParms + ((this.theMonitor.AMTxId!=null && !"".equals(this.theMonitor.AMTxId))?("&_AM_TX_ID_FIELD=" +   URLEncoder.encode(this.theMonitor.AMTxId)):"");

          WFUtil.error("Posted Parameters: " + postParms);
          pout.print(postParms);
          pout.flush();
          WFUtil.error("POST: Setting Content-Length RequestProperty");
          // The body is flushed into postData first so that size() is the full byte count sent as
          // Content-Length.
          urlConn.setRequestProperty("Content-Length", String.valueOf(postData.size()));
          WFUtil.error("POST: Writing the post data  to urlConn's outputstream");
          // Writing the output stream sends the request, so every request property has to be set
          // before this line.
          postData.writeTo(urlConn.getOutputStream());

          usePost=true;

      }

      //Read the data back from the connection
      BufferedReader data  = null;
      if(usePost==false){
        // The context's current language code is passed to the fetch helper in both the GET and
        // POST branches.
        data = WFUtil.fetchThuUrl(urlConn, theMonitor.context.getCurrLangCode(), theMonitor.context);
      }else{
        WFUtil.error("Calling fetchThuUrlPost");
        data = WFUtil.fetchThuUrlPost(urlConn, theMonitor.context.getCurrLangCode(), theMonitor.context);
        WFUtil.error("Completed fetchThuUrlPost");
      }
      // A null reader is only logged; parseData then throws a NullPointerException, which the
      // catch below logs as "Data is null".
      if (data == null)
        WFUtil.error("Data is null");

      // parse out process information
      WFUtil.error("Pre parsing");
      parseData(data);
      WFUtil.error("Post parsing");

    } catch (java.lang.NullPointerException npe) {
      WFUtil.error("Data is null." + npe.getMessage());
    } catch (MalformedURLException mue) {
      WFUtil.error("Malformed Data URL: " + theMonitor.dataUrl
                          + " passed as argument " + mue.getMessage());
    } catch (IOException ioe) {
      WFUtil.error("IOException " + ioe.getMessage());
    } catch ( Exception e){
      WFUtil.error("Exception Occured:  " + e.getMessage());
    }
  }



  //
  // Other pulic methods
  //

  /**
   * Method which does the actual parsing and inserting of data into
   * structures.
   *
   * @param data BufferedReader that contains data which needs to be
   * parsed and turned into Java objects.
   */

  public void parseData(BufferedReader data) throws IOException {
    // itemMarker turns on at the first "ITEM:" line and divMarker at the first closing DIV tag;
    // neither is ever turned off.
    boolean itemMarker = false;
    boolean divMarker = false;
    int colonIndex = -1;
    int divIndex = -1;
    int itemIndex;
    String line = "";
    String token = "";

    WFUtil.error("in ParseData method... initializing ProcessActivity");
    // Placeholders keep pa and tr non-null, so attribute lines seen before any ACTIVITY line
    // attach to this unstored object.
    pa = new ProcessActivity("", theMonitor, lowXY, highXY);
    WFUtil.error("in ParseData method... initializing Transition");
    tr = new Transition("", theMonitor, lowXY, highXY);

    WFUtil.error("in ParseData method... initialization done... now reading the data");
    // start reading data line by line
    while ((line = data.readLine()) != null) {
      WFUtil.error("LINE:" + line);
      // Lines in the Arabic ISO 8859-6 codeset go through a numeric fix before any index is
      // searched.
      if (theMonitor.langCodeset.equals("AR8ISO8859P6"))
        line = WFUtil.fixArabicNumericsfor8859_6(line);
      // The form action and hidden fields are captured on every line, even before "ITEM:", so a
      // later POST can reuse them.
      if(line.toUpperCase().indexOf("<FORM")!=-1 && line.toUpperCase().indexOf("ACTION=")!=-1){
          //get the post URL
          theMonitor.setPostURL(getPostURL(line));
      }
      if(line.toUpperCase().indexOf("NAME=\"_FORM\"")!=-1){
          //get the form name
          theMonitor.setFormName(getFormName(line));
      }
      if(line.toUpperCase().indexOf("NAME=\"_AM_TX_ID_FIELD\"")!=-1){
          //get the AM Tx Id
          theMonitor.setAMTxId(getAMTxId(line));
      }
      if(line.toUpperCase().indexOf("NAME=\"FORM_MAC_LIST\"")!=-1){
          //get the MAC list
          theMonitor.setMACList(getMACList(line));
      }


      // Text before the first "ITEM:" on that line is dropped, so the line then begins with the
      // ITEM token.
      if (!itemMarker && getItemIndex(line) >= 0) {
        itemMarker = true;
        itemIndex = getItemIndex(line);
        line = line.substring(itemIndex);
      }

      // Lines before the first ITEM line are skipped.
      if (!itemMarker)      // no processes prior to declaration
                            // of item is accepted
        continue;
      colonIndex = line.indexOf(":");

      // The closing DIV ends the data only on a line that holds no "ITEM:"; a DIV on the ITEM line
      // itself is not treated as the end.
      if (!divMarker && (getDivIndex(line) >= 0) &&
          (getItemIndex(line) < 0)) {
        divMarker = true;
        divIndex = getDivIndex(line);
      }

      if (!divMarker) {
        if (colonIndex == -1)
          continue;

        token = line.substring(0, colonIndex);
        parseDiagramData(colonIndex, token, line);
      } else {                  // if we have DIV tag of HTML
        // On the DIV line, content is cut at the tag and the line is parsed only when a colon
        // follows position 0; reading then stops.
        if (colonIndex > 0) {
          token = line.substring(0, colonIndex);
          // With divIndex less than colonIndex, the substring(colonIndex + 1) calls in
          // parseDiagramData throw.
          line = line.substring(0, divIndex);
          parseDiagramData(colonIndex, token, line);
        }
        break;
      }
    }
  }


  /**
   * Dispatches one "TOKEN:payload" line; the payload is everything after the first colon.
   */
  public void parseDiagramData(
    int colonIndex,
    String token, String line) {

    if (token.equals("ROOT")) {
      Coordinate c = new Coordinate();
      // The root gets its own fresh coordinate for both bounds, so it does not widen lowXY or
      // highXY.
      rootProc = new ProcessActivity(line.substring(colonIndex + 1),
                                     theMonitor, c, c);
      WFUtil.error("Root Proc: " + line.substring(colonIndex + 1));
    } else if (token.equals("ROOT_ACTIVITY_RESULT")) {
      // Throws a NullPointerException when no ROOT line has come first.
      rootProc.addActResult(line.substring(colonIndex + 1));
      WFUtil.error("Root Activity Result: " + line.substring(colonIndex + 1));
    } else if (token.equals("ACTIVITY")) {
      pa = new ProcessActivity(line.substring(colonIndex + 1),
                               theMonitor, lowXY, highXY);
      procActs.addElement(pa);
      WFUtil.error("Activity: " + line.substring(colonIndex + 1));
    } else if (token.equals("ACTIVITY_RESULT")) {
      // Activity results and attributes attach to the most recent ACTIVITY, or to the placeholder
      // if none has been read.
      pa.addActResult(line.substring(colonIndex + 1));
      WFUtil.error("Activity Result: " + line.substring(colonIndex + 1));
    } else if (token.equals("ACTIVITY_ATTRIBUTE")) {
      pa.addActAttribute(line.substring(colonIndex + 1));
      WFUtil.error("Activity Attr: " + line.substring(colonIndex + 1));
    } else if (token.equals("NOTIFICATION_ATTRIBUTE")) {
      pa.addNotfAttribute(line.substring(colonIndex + 1));
      WFUtil.error("Ntf attr: " + line.substring(colonIndex + 1));
    } else if (token.equals("TRANSITION")) {
      tr = new Transition(line.substring(colonIndex + 1),
                          theMonitor, lowXY, highXY);
      trans.addElement(tr);
      WFUtil.error("Transition: " + line.substring(colonIndex + 1));
    } else if (token.equals("ITEM")) {
      item.itemInfo(line.substring(colonIndex + 1));
      WFUtil.error("Item: " + line.substring(colonIndex + 1));
    } else if (token.equals("ROLE")) {
      item.addRole(line.substring(colonIndex + 1));
      WFUtil.error("Role: " + line.substring(colonIndex + 1));
    } else if (token.equals("ITEM_ATTRIBUTE")) {
      item.addRow(line.substring(colonIndex + 1));
      WFUtil.error("ITEM_ATTR: " + line.substring(colonIndex + 1));
    } else {
      WFUtil.error("Unknown token \"" +
                          token + "\", couldn't parse line:" + line);
    }
  }



  private static int getDivIndex(String line) {
    // Upper case is tried first; lower case is tried only if upper case is missing.
    int divIndex = line.indexOf("</DIV>");
    if (divIndex < 0) divIndex = line.indexOf("</div>");
    return divIndex;
  }



  private static int getItemIndex(String line) {
    return line.indexOf("ITEM:");
  }

    private String getPostURL(String currentLine){
        //get the string after the FORM tag starts
        String strAfterFormTag= currentLine.substring(currentLine.toUpperCase().indexOf("<FORM"));
        //get the string after the ACTION attribute
        strAfterFormTag= strAfterFormTag.substring(strAfterFormTag.toUpperCase().indexOf("ACTION="));
        //get the index of the double quote
        int singleQuoteIndex = strAfterFormTag.indexOf("\"");
        //get the URL
        String actionURL= strAfterFormTag.substring(singleQuoteIndex + 1,strAfterFormTag.indexOf("\"",(singleQuoteIndex+1) ));
        //a part of it comes from the dataURl : i.e. from the start of the string till the "/OA_HTML"
        actionURL = theMonitor.dataUrl.substring(0,theMonitor.dataUrl.indexOf("/OA_HTML")) + actionURL;

        return actionURL;

    }

    private String getFormName(String currentLine){
        return(parseHTMLString("_FORM", currentLine));

    }
    private String getMACList(String currentLine){
        return(parseHTMLString("FORM_MAC_LIST", currentLine));

    }

    private String getAMTxId(String currentLine){
        return(parseHTMLString("_AM_TX_ID_FIELD",  currentLine));

    }


    /**
     * Returns the quoted VALUE of the input tag whose NAME matches parseKey; the match is
     * case-insensitive for NAME and VALUE.
     */
    private String parseHTMLString(String parseKey, String currentLine){
        int keyIndex = currentLine.toUpperCase().indexOf("NAME=\"" + parseKey + "\"");
        // The tag start is the last "<INPUT" before the key, with lower case tried when upper case
        // is absent.
        int firstIndex=currentLine.toUpperCase().substring(0, keyIndex).lastIndexOf("<INPUT");
        if(firstIndex==-1)
          firstIndex=currentLine.substring(0, keyIndex).lastIndexOf("<input");
        int lastIndex = keyIndex + currentLine.substring(keyIndex).indexOf(">");
        WFUtil.error("Getting value for " + parseKey + " firstIndex:" + firstIndex + " LastIndex: " + lastIndex) ;
        String strOutput = currentLine.substring(firstIndex, lastIndex+1);
        // Example: for <input name="_FORM" value="abc"> the text between the quotes after VALUE=
        // is "abc".
        int singleQuoteIndex = strOutput.indexOf("\"",strOutput.toUpperCase().indexOf("VALUE="));
        return strOutput.substring(singleQuoteIndex+1,strOutput.indexOf("\"", singleQuoteIndex+1));


    }

 }
