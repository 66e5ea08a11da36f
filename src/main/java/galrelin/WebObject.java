/*
 * Keeps a named object whose name can be an index into a shared string cache, and parses web page
 * text into that cache and into other parsed objects. Parse is the entry point: text that starts
 * with '@' goes to PropSet.Parse. Other text is first scanned for ProcessRPCInfo calls, whose
 * quoted payloads are fed back through Parse. It is then scanned for AppendToStrCache lists that
 * extend the cache, and finally handed to BusComp and Applet. The string cache, its heapify cursor
 * and the BC and App references are static, so all instances share them until Reset. The class
 * also has tokenizers for call arguments and for length-prefixed and quoted lists, plus a
 * formatter that lays lists of objects out as text tables.
 */
package galrelin;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Base object with a name and two display columns; subclasses that change toStringColumnCount must
 * keep toStringHeader and toStringColumn in step with it, because toStringArray sizes and fills
 * its table from all three.
 */
class WebObject implements IPropSetCallBack{

    public WebObject(){
    }

    public void Clear()
    {
        mName = null;
    }    

    CORRString Name()
    {
        return mName;
    }    

    /**
     * The name goes through Translate, so a numeric source inside the cache's range is replaced by
     * a copy of that cache entry, and any other text is kept as given.
     */
    public void Name(CORRString Source)
    {
        mName = Translate(Source);
    }

    void Heapify()
    {
    }

    /**
     * Reads every cache entry from LastSCHeapify up to the current size and leaves the cursor at
     * that size, so the next call only visits entries added since.
     */
    static void HeapifyStringCache(){
        String Value;
        try{
            while(LastSCHeapify < StrCache.size()){
                Value = (String)StrCache.get(LastSCHeapify++);
            }
        }catch(Exception e){
            System.out.println(Common.SStext8("HeapifyStringCache()\tValue = "));
        }
    }

    /**
     * Returns the text form of the name stored by Name(CORRString), which has already been
     * translated through the string cache.
     */
    public String getName(){
        return Name().toString();
    }
    
    /**
     * Builds one line: a tab, then "header = value" pairs for each column separated by tabs, then
     * CRLF. With the default columns this gives "\tName = x\tAddress = " followed by
     * this.toString(). TabDepth appears only in the error message.
     */
    String toString(int TabDepth){
        String RetValue = "";
        String Tab;
        int i;
        try{
            if(this == null){
                return ("\t" + Common.SStext8("null"));
            }
            Tab = "\t";
            RetValue = Tab;
            for(i=0; i<toStringColumnCount(); i++){
                RetValue = RetValue + (i != 0 ? Common.SStext8("\t") : Common.SStext8("")) + toStringHeader(i) + Common.SStext8(" = ") + toStringColumn(i);
            }
            RetValue = RetValue + Common.SStext8("\r\n");
        }catch(Exception e){
            System.out.println("WebObject.toString(SSint TabDepth)\tTabDepth = " + TabDepth);
        }
        return RetValue;
    }

    /**
     * Column count that toString(int) and toStringArray use to index toStringHeader and
     * toStringColumn.
     */
    public int toStringColumnCount(){
        return 2;
    }

    /**
     * Column 0 is the translated name, or the literal "null" when no name is set. Column 1 is
     * this.toString(). Any other column yields an empty value.
     */
    public CORRString toStringColumn(int Column) throws Exception{
        switch(Column){
            case 1: return new CORRString(this.toString());
            case 0:
                if(mName != null){
                    return mName;
                }
                return new CORRString("null");
            default:
                return new CORRString("");
        }
    }

    /**
     * Lays the list out as a text table: a "# " header row, a dashed rule, then one numbered row
     * per entry. Columns and headers come from the first non-null entry. A list that is empty or
     * holds only nulls yields an empty string. If any step throws, the error is logged and the
     * text built so far is returned.
     */
    static CORRString toStringArray(int TabDepth, ArrayList List)
    {
        WebObject Obj = null, ValidObj = null;
        CORRString RetValue = new CORRString("");
        int i = 0, j = 0, ObjCount = 0, ColCount = 0, Width = 0;
        String Tab;
        // Column widths are stored as boxed Integers in a fixed array, so a column count above 100
        // overruns it.
        Object[] ColWidth = new Object[100];
        CORRString Value;
        try{
            Tab = "\t";
            for(ObjCount=List.size(), i=0; i<ObjCount; i++){
                ValidObj = (WebObject)List.get(i);
                if(ValidObj != null) break;
            }
            if(ValidObj == null){
                return new CORRString("");
            }
            // Each width starts at its header's length, so a column is never narrower than its
            // header.
            for(ColCount = ValidObj.toStringColumnCount(), j=ColCount-1; j>=0; j--){
                ColWidth[j] = ValidObj.toStringHeader(j).length();
            }
            // Widens each column to the longest value among the non-null entries. For example, the
            // header "Name" gives width 4, and a name "abcdef" raises it to 6.
            for(i=ObjCount-1; i>=0; i--){
                Obj = (WebObject) List.get(i);
                if(Obj != null){
                	for(j=ColCount-1; j>=0; j--){
                        Value = Obj.toStringColumn(j);
                        Width = Value.length();
                        if((Integer)ColWidth[j] < Width){
                            ColWidth[j] = Width;
                        }
                	}
                }
            }
            // Each cell is preceded by two spaces and padded by Width minus its own length, so the
            // columns line up under the header.
            RetValue = new CORRString(Tab + Common.SStext8("# "));
            for(j=0; j<ColCount; j++){
                Value = ValidObj.toStringHeader(j);
                Width = (Integer)ColWidth[j];
                RetValue = new CORRString(RetValue + Common.SStext8("  ") + Value + Common.Make(' ', Width - Value.length()));
            }
            RetValue = new CORRString(RetValue + Common.SStext8("\r\n") + Tab + Common.SStext8("--"));
            for(j=0; j<ColCount; j++){
                Width = (Integer)ColWidth[j];
                RetValue = new CORRString(RetValue + Common.SStext8("  ") + Common.Make('-', Width));
            }
            RetValue = new CORRString(RetValue + Common.SStext8("\r\n"));
            for(i=0; i<ObjCount; i++){
                // Row numbers start at 1. Numbers 1 to 9 get an extra space so they take as much
                // room as two-digit numbers. A null entry prints "NULL" in place of its cells.
                RetValue = new CORRString(RetValue + Tab + (i+1) + (i < 9 ? Common.SStext8(" ") : Common.SStext8("")));
                Obj = (WebObject) List.get(i);
                if(Obj != null){
                  for(j=0; j<ColCount; j++){
                    Value = Obj.toStringColumn(j);
                    Width = (Integer)ColWidth[j];
                    RetValue = new CORRString(RetValue + Common.SStext8("  ") + Value + Common.Make(' ', Width - Value.length()));
                  }
                  RetValue = new CORRString(RetValue + Common.SStext8("\r\n"));
                }else{
                  RetValue = new CORRString(RetValue + Common.SStext8("  NULL\r\n"));
                }
            }
          }catch(Exception e){
        	  CorrLogger.writeLog(e, "toStringArray(int TabDepth)\tTabDepth = " + TabDepth 
        	  + Common.SStext8("\ti = ") + i + Common.SStext8("\tj = ") + j + Common.SStext8("\tObjCount = ") + ObjCount 
        	  + Common.SStext8("\tColCount = ") + ColCount + Common.SStext8("\tWidth = ") + "Width" + Common.SStext8("\tObj = "));
          }
          return RetValue;
    }    

    /**
     * Resolves a string-cache reference. Null or empty input gives an empty string. Text that is
     * not read as an index is returned unchanged, as is an index at or beyond the cache size. A
     * valid index returns a copy of its entry.
     */
    static CORRString Translate(CORRString StrIndex)
    {
        int Index = 0;
        try{
            if(StrIndex == null || StrIndex.equals(""))
            {
                return new CORRString("");
            }
            Index = StrIndex.toInt();
            // Index 0 is taken as real only when the text actually starts with '0'. Otherwise
            // "abc" would map to entry 0.
            if(Index == 0 && StrIndex.charAt(0) != '0')
            {
                return StrIndex;
            }
            // With three cached entries, "2" returns a copy of entry 2 but "7" comes back as "7".
            // A negative index makes ArrayList.get throw; that is caught and the input is
            // returned.
            if(Index >= StrCache.size())
            {
                return StrIndex;
            }
            // Entries are byte arrays (from a property set's string cache) or the strings that
            // ParseCommaQuote returns for a page's AppendToStrCache list; a copy is returned.
            Object tmpStr = StrCache.get(Index);
            StrIndex = tmpStr instanceof CORRString ? new CORRString((CORRString)tmpStr) : new CORRString((byte[])tmpStr); 
        }catch(Exception e){
            System.out.println(Common.SStext8("Translate(String &StrIndex)\tIndex = ") + Index);
        }
        return StrIndex;
    }

    /**
     * New values get indices that start at the cache's previous size, after every earlier entry.
     */
    public static void AddToStringCache(ArrayList Values)
    {
        StrCache.addAll(Values);
    }
      
    /**
     * Finds every AppendToStrCache call in the page and adds the quoted values found between '['
     * and ']' on its line to the string cache.
     */
    static void ParseAppendToStrCache(CORRString WebPage)    {
    int WPos = 0;
    CORRString Line;
    int Pos = 0;
    CORRString ValAry;
    int End = 0;
    ArrayList Values;
    try{
      // Starting at -1 makes the first search begin at offset 0.
      WPos = -1;
      while((WPos = WebPage.indexOf(StrAppendToStrCache, WPos + 1)) >= 0)
      {
        // Line is the text of the line that holds the marker. The values between its
        // brackets are appended to the cache in order, so their cache indices follow the order of
        // the page.
        Pos = WebPage.lastIndexOf('\n', WPos) + 1;
        Line = WebPage.substring(Pos, '\n');
        Pos = Line.indexOf('[');
        End = Line.lastIndexOf(']');
        // A marker line without both brackets adds nothing and the scan moves to the next marker.
        if(Pos < 0 || End < 0) continue;
        ValAry = Line.substring(Pos + 1, End);
        Values = ParseCommaQuote(ValAry);
        AddToStringCache(Values);
      }
    }catch(Exception e){
      System.out.println(Common.SStext8("ParseAppendToStrCache(String & WebPage)\tWPos = ") + WPos + Common.SStext8("\tPos = ") + Pos + Common.SStext8("\tEnd = ") + End);
    }
}

    //To Do: Look into verifying parsing
    // (shouldn't crush on extra/misplaced parens, quotes, or backslashes)

    private static void ParseProcessRPCInfo(CORRString WebPage){
        int Pos = 0;
        CORRString ParamStr;
        int Open = 0;
        int Close = 0;
        char Test = 0;
        char Quote = 0;
        CORRString PropStr;
        try{
            Pos = 0;
            // For each ProcessRPCInfo marker, takes the first quoted argument after it, removes
            // its C escapes, re-encodes it as UTF-8 and parses the result as a page of its own.
            // The search starts at offset 1.
            while((Pos = WebPage.indexOf(StrProcessRPCInfo, Pos + 1)) >= 0){
                Test = 0;
                // The opening quote may be ' or ", and the same character must close the argument.
                for(Open=Pos; Open<WebPage.length(); Open++){
                    Test = WebPage.charAt(Open);
                    if(Test == '\"' || Test == '\'') break;
                }
                Quote = Test;
                Open++;
                // A backslash skips the next character, so an escaped quote does not end the
                // argument.
                for(Close=Open; Close<WebPage.length(); Close++){
                    Test = WebPage.charAt(Close);
                    if(Test == '\\'){
                        Close++;
                    }else if(Test == Quote){
                        break;
                    }
                }
                // Runs only when a closing quote was found. If no quote follows the marker, Open
                // passes the end and Open < Close fails.
                if(Open < Close && Close < WebPage.length()){
                    ParamStr = WebPage.substring(Open, Close);
                    // The payload goes back into Parse, so an '@' payload reaches PropSet.Parse
                    // and any other payload runs the full page scan again.
                    PropStr = new CORRString(((ParamStr.TranslateC().toString()).getBytes("UTF-8")));
                    Parse(PropStr);
                }
            }
        }catch(Exception e){
            System.out.println(Common.SStext8("ParseProcessRPCInfo(String &WebPage)\tPos = ") + Pos + Common.SStext8("\tOpen = ") + Open + Common.SStext8("\tClose = ") + Close + Common.SStext8("\tTest = ") + Test + Common.SStext8(" (") + (int)Test + Common.SStext8(")"));
        }
    }

    /**
     * Sends the text to the property-set parser when it starts with '@'. Otherwise it runs the
     * four page scans in order.
     */
    public static void Parse(CORRString WebPage){
        try{
            if(WebPage.charAt(0) == '@'){
                PropSet.Parse(null, WebPage, WebObject.class);
            }else{
                // The RPC and AppendToStrCache scans run before BusComp.Parse and Applet.Parse, so
                // cache entries added from this page already exist when those two run.
                ParseProcessRPCInfo(WebPage);
                ParseAppendToStrCache(WebPage);
                BusComp.Parse(WebPage);
                Applet.Parse(WebPage);
            }
            // BC and App are cleared after each parse so neither carries over to the next page. If
            // a step throws, the later steps are skipped and both keep their values.
            App = null;
            BC = null;
        }catch(Exception e){
            System.out.println(Common.SStext8("Parse(String &WebPage)"));
        }
    }

    /**
     * Returns the Index-th argument of the first call in Line, counted from 0, with surrounding
     * spaces trimmed, or null if there is no such argument. Commas inside double quotes or nested
     * parentheses do not split arguments. For example, with x.Fld("a,b", g(1,2), 3) and Index 1
     * the result is "g(1,2)".
     */
    public static CORRString ParseParam(CORRString Line, int Index)
{
  int i = 0;
  int Count = 0;
  int Depth = 0;
  int Start = 0, End = 0;
  char Test = 0;
  boolean InQuote = false;
    try{
        Count = 0;
        Depth = 0;
        Start = -1;
        End = -1;
        InQuote = false;
        // Scanning starts just after the first '('. Argument 0 begins there, and later arguments
        // begin after their comma.
        i = Line.indexOf('(') + 1;
        if(Index == 0) Start = i;
        for(; i < Line.length(); i++){
            Test = Line.charAt(i);
            switch(Test){
                // Counting top-level commas: reaching Count == Index marks the start of the
                // argument, and the next comma marks its end and stops the scan.
                case ',':
                    if(InQuote || Depth > 0) break;
                    Count++;
                    if(Index <= Count)
                    {
                        if(Index == Count){
                            Start = i + 1;
                        }
                        else{
                            End = i;
                            i = Line.length();
                        }
                    }
                    break;
                case '(':
                    if(InQuote)
                    {
                        break;
                    }
                    Depth++;
                    break;
                case '"':
                    InQuote = !InQuote;
                    break;
                case '\\':
                    if(InQuote)
                    {
                        i++;
                    }
                    break;
                // End follows each closing parenthesis. When Depth drops below zero this is the
                // call's own ')', which ends the last argument and stops the scan.
                case ')':
                    if(InQuote) break;
                    Depth--;
                    End = i;
                    if(Depth < 0){
                        i = Line.length(); 
                    }
                    break;
            }
        }
        if(Start >= 0){
            return Line.substring(Start, End).Trim();
        }
    }catch(Exception e){
        System.out.println(Common.SStext8("ParseParam(String &Line, int Index)\tLine = ") + Line + Common.SStext8("\tIndex = ") + Index + Common.SStext8("\ti = ") + i + Common.SStext8("\tCount = ") + Count + Common.SStext8("\tDepth = ") + Depth + Common.SStext8("\tStart = ") + Start + Common.SStext8("\tEnd = ") + End + Common.SStext8("\tTest = ") + Test + Common.SStext8(" (") + (int)Test + Common.SStext8(")\tInQuote = ") + InQuote);
    }
    return null;
}

/**
 * Scans the text after the first '(' with the same quote, escape and depth tracking as ParseParam,
 * and returns its running value when the call's closing ')' is reached or the text ends.
 */
static int ParamCount(CORRString Line)
{
  int i = 0;
  int RetValue = 0;
  char Test;
  int Depth;
  boolean InQuote;
    try{
        RetValue = 0;
        Depth = 0;
        InQuote = false;
        i = Line.indexOf('(') + 1;
      for(; i<Line.length(); i++){
            Test = Line.charAt(i);
            switch(Test){
                case ',':
                    if(InQuote || Depth > 0) break;
                    RetValue++;
                    if(RetValue >= 2)
                    {
                        break;
                    }
                    RetValue = 2;
                    break;
                case '(':
                    if(InQuote)
                    {
                        break;
                    }
                    Depth++;
                    if(RetValue != 0) RetValue = 1;
                    break;
                case '"':
                    InQuote = !InQuote;
                    if(RetValue != 0) RetValue = 1;
                    break;
                case '\\':
                    if(InQuote)
                    {
                        i++;
                    }
                    if(RetValue != 0) RetValue = 1;
                    break;
                case ')':
                    if(InQuote) break;
                    if(--Depth < 0){
                        return (RetValue);
                    }
                    break;
                default:
                    if(Common.IsWhitespace(Test) || RetValue == 0) break;
                    RetValue = 1;
                    break;
            }
        }
    }catch(Exception e){
        System.out.println(Common.SStext8("ParamCount(String & Line)\tLine = ") + Line + Common.SStext8("\tRetValue = ") + "RetValue" + Common.SStext8("\tDepth = ") + "Depth" + Common.SStext8(")\tInQuote = ") + "InQuote");
    }
    return RetValue;
}

/**
 * Returns the identifier just before the last '.' at or before End. For "a = obj.Fld(" with End at
 * the '(', it walks back from the dot over letters, digits and '_' and returns "obj".
 */
static CORRString ParseParent(CORRString Line, int End)
{
  char Test = 0;
  int i = 0;
    try{
        End = Line.lastIndexOf('.', End);
        for(i=End-1; i>=0; i--)
        {
          Test = Line.charAt(i);
          if(Common.CORRisalnum(Test) || Test == '_') continue;
          break;
        }
    }catch(Exception e){
        System.out.println(Common.SStext8("ParseParent(String Line, int End)\tLine = ") + Line + Common.SStext8("\tEnd = ") + End + Common.SStext8("\ti = ") + i + Common.SStext8("\tTest = ") + Test);
    }
    return (Line.substring(i+1, End));
}

    // Each value is written as its length, then Delim, then that many characters.
    // Decimallength selects decimal lengths instead of hexadecimal ones.

static ArrayList ParseStarArray(CORRString Line, char Delim, boolean Decimallength){
    // If an error is thrown, the message is printed and the values completed so far are returned.
    // For "3*abc2*xy" with Delim '*' the result is "abc" and "xy".
    ArrayList RetValue = null;
    int i = 0;
    int Len = 0;
    int Mult = 0;
    int Start = 0;
    char Test = 0;
    boolean NeedLen = false;
    boolean HaveLen = false;
    try{
      RetValue = new ArrayList();
        Len = 0;
        Start = -1;
        HaveLen = false;
        NeedLen = true;
        // In hexadecimal mode, both upper- and lower-case letters a to f are accepted as length
        // digits.
        Mult = (Decimallength ? 10 : 16);
        for(i=0; i<Line.length(); i++){
            Test = Line.charAt(i);
            // While a length is expected, the first character after a finished value adds that
            // value to the list, using Start up to the current position.
            if(NeedLen){
                if(!HaveLen && Start >= 0){
                    RetValue.add(Line.substring(Start, i));
                }
                if(Test == Delim){
                    if(!HaveLen){
                        throw new Exception(Common.SStext8("Never got the length."));
                    }
                    Start = i + 1;
                    HaveLen = false;
                    // A zero length, as in "0*", gives an empty value and goes straight back to
                    // reading a length.
                    NeedLen = (Len == 0);
                    continue;
                }
            }
            switch(Test){
            case '0': case '1': case '2': case '3': case '4':
            case '5': case '6': case '7': case '8': case '9':
                if(!NeedLen) break;
                // A second digit after a length of 0 is rejected, so "05" is an error but "0"
                // alone is allowed.
                if(HaveLen){
                    if(Len == 0){
                        throw new Exception(Common.SStext8("length can't start with a 0 unless it is a single 0."));
                    }
                }
                HaveLen = true;
                Len *= Mult;
                Len += Test - '0';
                continue;
            case 'A': case 'B': case 'C': case 'D': case 'E': case 'F':
                if(!NeedLen || Decimallength) break;
                HaveLen = true;
                Len *= Mult;
                Len += 10 + Test - 'A';
                continue;
            case 'a': case 'b': case 'c': case 'd': case 'e': case 'f':
                if(!NeedLen || Decimallength) break;
                HaveLen = true;
                Len *= Mult;
                Len += 10 + Test - 'a';
                continue;
            }
            if(NeedLen){
                throw new Exception(Common.SStext8("Found an extraneous character in the length."));
            }
            // Each character of a value counts Len down. When it reaches 0, the next character
            // must begin a new length.
            if(--Len > 0) continue;
            if(Len < 0){
                throw new Exception(Common.SStext8("Expected to start reading the next length."));
            }
            NeedLen = true;
        }
        if(!NeedLen){
            throw new Exception(Common.SStext8("Should have started reading the \"next\" length."));
        }
        if(HaveLen){
            throw new Exception(Common.SStext8("Started reading the next length but the input ended."));
        }
        if(Len != 0){
            throw new Exception(Common.SStext8("Didn't finish reading the last value."));
        }
        // The last value has nothing after it to trigger the add inside the loop, so it is added
        // here from Start to the end of the line.
        RetValue.add(Line.substring(Start));
    }catch(Exception e){
        System.out.println(Common.SStext8("ParseStarArray(String &Line, SSchar8 Delim, bool Decimallength)\tLine = ") + Line.substring(i-5, i+5) + Common.SStext8("\tDelim = ") + Delim + Common.SStext8("\tDecimallength = ") + Decimallength + Common.SStext8("\ti = ") + i + Common.SStext8("\tLen = ") + Len + Common.SStext8("\tMult = ") + "Mult" + Common.SStext8("\tStart = ") + "Start" + Common.SStext8("\tTest = ") + Test + Common.SStext8(" (") + (int)Test + Common.SStext8(")\tNeedLen = ") + NeedLen + Common.SStext8("\tHaveLen = ") + HaveLen + Common.SStext8("\tRetValue = "));
    }
    return RetValue;
}

    // Parses a comma separated list of double-quoted, C-escaped values

static ArrayList ParseCommaQuote(CORRString Line)
{
  int i = 0;
  int Start = 0, End = 0;
  char Test = 0;
  boolean InValue = false;
  boolean FoundComma = false;
  ArrayList RetValue = null;
    try{
        RetValue = new ArrayList();
        // Text before the first double quote is ignored, and a line with no quote gives an empty
        // list.
        i = Line.indexOf('\"');
        if(i < 0) return RetValue;
        i++;
        Start = i;
        End = -1;
        InValue = true;
        FoundComma = false;
        for(; i<Line.length(); i++){
          Test = Line.charAt(i);
          switch(Test){
            case '\"':
              // A value is only added when the next value's opening quote appears after a comma,
              // or after the loop ends. A quote that follows a closed value without a comma in
              // between is an error.
              if(InValue){
                InValue = false;
                FoundComma = false;
                End = i;
              }else if(FoundComma){
                RetValue.add(Line.substring(Start, End).TranslateC());
                InValue = true;
                Start = i + 1;
                End = -1;
              }else{
                throw new Exception(Common.SStext8("Didn't find a comma between two quote marks."));
              }
              break;
            case ',':
              if(InValue) break;
              if(FoundComma){
                throw new Exception(Common.SStext8("Found two commas outside the value."));
              }
              FoundComma = true;
              break;
            // Inside a value, a backslash skips the next character, so \" stays part of the value
            // until TranslateC processes it.
            case '\\':
              if(!InValue){
                throw new Exception(Common.SStext8("Found a \\ outside the value."));
              }
              i++;
              break;
            default:
              if(InValue || Common.IsWhitespace(Test)) break;
              throw new Exception(Common.SStext8("Found an extraneous character outside the value."));
          }
        }
        if(InValue){
          throw new Exception(Common.SStext8("Didn't find the close quote mark."));
        }
        // Adds the final value. A trailing comma after it is accepted, so "a", yields one value.
        if(End < Start) return RetValue;
        RetValue.add(Line.substring(Start, End).TranslateC());
    }catch(Exception e){
        System.out.println(Common.SStext8("ParseCommaQuote(String &Line)\tLine = ") + Line + Common.SStext8("\ti = ") + i + Common.SStext8("\tStart = ") + Start + Common.SStext8("\tEnd = ") + End + Common.SStext8("\tTest = ") + Test + Common.SStext8(" (") + (int)Test + Common.SStext8(")\tInValue = ") + InValue + Common.SStext8("\tFoundComma = ") + FoundComma + Common.SStext8("\tRetValue = "));
    }
    return RetValue;
}

/**
 * Clears all static parse state: the string cache, its heapify cursor and the BC and App
 * references.
 */
public static void Reset()
{
    try{
        LastSCHeapify = 0;
        StrCache.clear();
        BC = null;
        App = null;
    }catch(Exception e){
    System.out.println(Common.SStext8("Reset()"));
    }
}


/**
 * Headers for toStringColumn's two columns. Any other column gets an empty header.
 */
public CORRString toStringHeader(int Column){
    switch(Column){
      case 0: return new CORRString("Name");
      case 1: return new CORRString("Address");
    }  
    return new CORRString("");
}

/**
 * Each property-set callback is passed to a new PropSetCallBack built around this object.
 */
@Override
public void callBack(Object Param, int iDepth, CORRString Type, CORRString Value, Hashtable Props, int NumChildren)
{
    PropSetCallBack Handler = new PropSetCallBack(this);
    Handler.PropSetCallback(Param, iDepth, Type, Value, Props, NumChildren);
}

/**
 * Marker texts searched for in page source. Only StrAppendToStrCache and StrProcessRPCInfo are
 * used by the scans here.
 */
public static final CORRString StrAppendToStrCache = new CORRString(".AppendToStrCache(");
public static final CORRString StrProcessRPCInfo = new CORRString(".ProcessRPCInfo");
public static final CORRString StrAXInitialize = new CORRString(".AXInitialize(");
public static final CORRString StrSetBusComp = new CORRString(".SetBusComp(");
public static final CORRString StrAXAddControls = new CORRString(".AXAddControls(");
public static final CORRString StrCtrl = new CORRString(".Ctrl(");
public static final CORRString StrLCol = new CORRString(".LCol(");
public static final CORRString StrJSSApplet = new CORRString(".JSSApplet();");
public static final CORRString StrJSSListApplet = new CORRString(".JSSListApplet();");
public static final CORRString StrRemoveAll = new CORRString(".RemoveAll");
public static final CORRString StrControls = new CORRString("Controls();");
public static final CORRString StrListCols = new CORRString("ListCols();");
public static final CORRString StrListControls = new CORRString("ListControls();");
public static final CORRString StrAXAddFields = new CORRString(".AXAddFields(");
public static final CORRString StrFld = new CORRString(".Fld(");
public static final CORRString StrJSSBusComp = new CORRString(".JSSBusComp();");
public static final CORRString StrAXAddRecords = new CORRString(".AXAddRecords(");
public static final CORRString Strrow_id = new CORRString("row.id = \"");
public static final CORRString StrRec = new CORRString(".Rec(");
public static final CORRString StrNEW = new CORRString("new");
public static final CORRString StrId = new CORRString("Id");
public static final CORRString StrQuoteCommaQuote = new CORRString("\";\"");
public static final CORRString StrVRId = new CORRString("VRId-");
public static final CORRString StrRowIDInputName = new CORRString("SWERowId");
public static final CORRString StrSWERowId = new CORRString("SWERowId");
public static final CORRString StrSIRowID_quot = new CORRString("SWERowID:&quot;");
public static final CORRString StrSIRowID_quot_end = new CORRString("&quot;");
public static final CORRString StrSIRowID_num = new CORRString("SWERowId");
public static final CORRString StrSIRowID_c_d = new CORRString("c_d(c_");
public static final CORRString StrSIRowID_SubmitForm = new CORRString("SWESubmitForm(document.");
public static final CORRString StrRowIDComment = new CORRString("RowID");

/**
 * Short key names kept as plain Strings, not CORRString.
 */
public static final String StrBCI = new String("bci");
public static final String StrBC = new String("bc");
public static final String StrSP = new String("sp");
public static final String StrDN = new String("dn");
public static final String StrFN = new String("fn");
public static final String StrN = new String("n");
public static final String StrT = new String("t");
public static final String StrV = new String("v");
public static final String StrI = new String("i");
public static final String StrNotifications = new String("Notifications");
public static final String StrFieldValues = new String("FieldValues");
public static final String StrValueArray = new String("ValueArray");
public static final String StrFieldArray = new String("FieldArray");

/**
 * Static references shared by every instance. Parse and Reset set them to null.
 */
protected static WebObject BC;
protected static WebObject App;
protected static boolean NewFlag = false;
/**
 * Shared string table that Translate indexes. It grows through AddToStringCache and is emptied
 * only by Reset.
 */
private static ArrayList StrCache = new ArrayList();
/**
 * Position in StrCache up to which HeapifyStringCache has already read entries.
 */
private static int LastSCHeapify = 0;
/**
 * Translated name, or null after Clear or before any name is set.
 */
private CORRString mName;
}
