/*
 * Turns a UWQEvent into display text for the status log. The event name selects a MessageType from
 * a lookup table, and getParsedString fills in its translated template from the event's own
 * key/value table, mapping UUID values to names through a separate table. getDetails adds a block
 * for each value that is itself an event by building a new ErrorMessage per nested event and
 * recursing. Before that, it fetches and caches any message text the lookup table lacks.
 * hasDetails reports true only after getDetails has run and found a value that is not simple.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.ui.controller.ErrorValue;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.CustomTokenizer;
import oracle.apps.ieu.util.UUID;



public class ErrorMessage 
{

  public static final String RCS_ID = "$Header: ErrorMessage.java 115.16.11510.2 2004/11/24 19:26:43 devuser ship $";

   /**
    * Evaluating this constant registers RCS_ID with VersionInfo when the class is loaded.
    */
   public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

     public static final String CLASS = "ErrorMessage";

   static final String EVENT_CD_PREPEND_STRING = "IEU";
   static final int EVENT_CD_MIN_LENGTH = 4;



     /**
      * Message type for this event, or null when the lookup table has no entry for the event name.
      */
     private MessageType mt;
     private UWQEvent UEvent;
     private boolean details;
     /**
      * Token name to value used for substitution; it starts empty so that an event without a table
      * still parses.
      */
     private Hashtable hashTable = new Hashtable();
     /**
      * Event name to MessageType, handed by reference to nested ErrorMessages and extended by
      * cacheEvent.
      */
     private Hashtable  lookupTable;
     /**
      * Maps UUID keys to the display strings used in place of UUID token values.
      */
     private Hashtable  UUIDTable;

     public ErrorMessage(UWQEvent event,Hashtable msgTable,Hashtable uuidTbl)
     {
          UUIDTable = uuidTbl;
          UEvent = event;
          mt = (MessageType)msgTable.get(UEvent.getEventName());
          lookupTable = msgTable;
          if(UEvent.getHashtable()!=null)
          {
              hashTable = UEvent.getHashtable();

          }
          details = false;
         }

     public ErrorMessage()
     {
     }

      public boolean hasDetails()
      {
        return details;
      }

     /**
      * Builds IEU_ followed by the message index, left-padded with zeros to four digits. Index 42
      * gives IEU_0042, while 12345 gives IEU_12345 with no truncation. Requires mt to be set.
      */
     public String getEventOutline()
     {
       StringBuffer tempStr = new StringBuffer();
       tempStr.append("IEU_");
       String eventCode = String.valueOf(mt.getIndex());
       mt.getIndex();

       int minSize = EVENT_CD_MIN_LENGTH;

       // left-pad the event code with zeros
       if(eventCode.length()<minSize)
       {
         int l = minSize-eventCode.length();
         for(int i=0;i<l;i++)
         {
           tempStr.append("0");
         }

       }

       tempStr.append(eventCode);

       return tempStr.toString();
     }

    /**
     * Fills the template with this event's values. If mt is null, the NullPointerException is
     * swallowed and an empty string is returned.
     */
    public String getBriefMsg()
    {
         String msg="";
        try
        {
          msg = getParsedString(mt.getTranslatedValue(),
                                      mt.getToken(),hashTable);
        }
        catch(NullPointerException npe)
        {

        }
        return msg;


     }

     /**
      * Returns the brief message and a newline, then, for each nested UWQEvent value, a '-'
      * followed by that event's own recursive getDetails output. Sets details to true whenever any
      * value that is neither a String nor a UUID is present, even if it is not an event.
      */
     public String getDetails()
     {
       String pMsg = null;

       // The loop enumerates the clone so entries can be removed during iteration, while values
       // are read from the original table.
       Hashtable tmpHashTable = (Hashtable)hashTable.clone();
       StringBuffer detailMsg = new StringBuffer();

       try
       {
         // Enumeration iterate over base stuff to filter out basic data
         Enumeration  _enum   = tmpHashTable.keys();
         Object key=null ;
         while(_enum.hasMoreElements())
         {
           key = _enum.nextElement();
           Object value = hashTable.get(key);
           if((value instanceof String) || (value instanceof UUID) )
           {
               tmpHashTable.remove(key);
           }
         }
       }
       catch(NullPointerException npe)
       {

       }

       pMsg = getBriefMsg();
       detailMsg.append(pMsg);
       detailMsg.append("\n");


       if(!tmpHashTable.isEmpty())// if not a basic event with only simple values
       {
         // Enumeration over the remaining values, looking for nested events
         Enumeration  _enum   = tmpHashTable.keys();
         Object key=null ;
         while(_enum.hasMoreElements())
         {

           details = true;
           key = _enum.nextElement();
           Object value = hashTable.get(key);
           if(value instanceof UWQEvent)
           {
             UWQEvent inEvent = (UWQEvent)value;

             //lookup for details in messages
             MessageType tmpMt = (MessageType)lookupTable.get(inEvent.getEventName());
             // Missing or untranslated message types are fetched and cached first, so the nested
             // ErrorMessage built next finds a template.
             if((tmpMt==null) || (tmpMt.getTranslatedValue()==null))
             {
                retrieveEventInfo(inEvent.getEventName(),inEvent.getAppName());
             }

             ErrorMessage tmpEMsg = new ErrorMessage(inEvent,lookupTable, this.UUIDTable);
             detailMsg.append("-");
             detailMsg.append(tmpEMsg.getDetails());

           }

         }
       }

       return detailMsg.toString();
      }


      /**
       * Gets the details information for particular eventName from
       * the DB dynamically.
       * @param eventName event name
       * @param appName application name
       */
      private void retrieveEventInfo (String eventName, String appName)
      {

         String tag = "ErrorMessageRetrieveEventInfo : ";
         Logger.writeLog (tag, "entering");

         String details;
         long index;
         Logger.writeLog (tag,
                          "Dynamically querying DB for details of " +
			   eventName);

         // Asks the controller for this single code; the returned table is keyed by event name.
         UWQClientController controller = UWQClientController.getInstance();

         String [] codes = new String[1];
         codes[0] = eventName;

         // query the DB
         Hashtable messages = controller.getFNDMessages(codes, true, appName);

         ErrorValue val = (ErrorValue) messages.get(eventName);
         details = val.getMsg();
         index = val.getIndex();

         Logger.writeLog (tag,
                          "Got back translated details of " + eventName +
                          " as : " + details);

         // cache the information from the DB now
         cacheEvent (eventName, details, index);

         Logger.writeLog (tag, "exiting");

      }

      /**
       * Caches the event details information in the hash table.
       * @param eventName event name
       * @param details details information
       * @param index index
       */
      private void cacheEvent (String eventName, String details, long index)
      {
          // Stores the fetched text, with '&' as its token delimiter, in this lookup table and in
          // LogPanel's cache, so later events of the same name skip the query.
          MessageType mTyp = new MessageType (eventName, details, index,
					       "&");
          lookupTable.put(eventName, mTyp);
          LogPanel.cacheEvent(eventName, details, index);
      }


     public Hashtable getLookupTable()
     {
       return hashTable;
     }


     /**
      * Splits the template on tokenStr. When a piece's first word begins with a key in htLookUp,
      * the key is replaced by its value, followed by the rest of that word and of the piece, and
      * the delimiter is dropped. Other pieces are copied with tokenStr put back in front, except
      * for the first piece. String values go in as they are, UUID values through UUIDTable, and
      * anything else by toString.
      */
     public String getParsedString(String unPMsg,String tokenStr,Hashtable htLookUp)
     {
       String tmp = new String("");
       String  pMsg = new String("");
       String subPMsg ="";
       StringBuffer stbPMsg = new StringBuffer();
       int index =0;
       // get tokens, parse, and build
       CustomTokenizer tokenizer = new CustomTokenizer(unPMsg,tokenStr);
       if(tokenizer.countTokens()>0)
       {
         while(tokenizer.hasMoreTokens())
         {
           StringBuffer tp = new StringBuffer();
           String tmpRest ="";

           tmp = tokenizer.nextToken(); // get the next token
           CustomTokenizer tk = new CustomTokenizer(tmp); // tokenize this token

           String tWord;//first word Tokenized
           if(tk.hasMoreTokens())
           {
              tWord = tk.nextToken(); //get the first word
           }
           else
           {
            tWord = tmp;// no tokens, so as original
           }
           if((tmp.length()-tWord.length())>0)
           {
              tmpRest = tmp.substring(tWord.length()); //get the remainder
           }
           String trimmed = getTrimmed(tWord,htLookUp); //get the first trimmed word
           // if the start of the word is a key in the lookup table, substitute its value
           if(trimmed!=null)
           {
             // Example: tWord 'PORT..,' with key PORT mapped to '12050' gives trimmed 'PORT',
             // bRest '..,' and output '12050..,' followed by tmpRest.
             int trimmedBy = tWord.length()-trimmed.length();
             String bRest = "";
             if(trimmedBy>0)
             {// get the remainder
                bRest=tWord.substring(trimmed.length());

             }

            Object obj = htLookUp.get(trimmed);
            if(obj instanceof String)
            {
              String tempString = (String)obj;
              tp.append(tempString);
            }
            else if(obj instanceof UUID)
            {
              // A null UUIDTable and a missing mapping both fall back to the UUID's own text.
              try
              {
                String tempString = (String)UUIDTable.get(new UUID(obj.toString()));
                tp.append(tempString != null ? tempString : obj.toString());
              }
              catch(NullPointerException npe)
              {

                tp.append(obj.toString());
              }
            }
            else
            {
              tp.append(obj.toString());
            }

             tp.append(bRest);//append the remainder bit
             tp.append(tmpRest);
          }
          else
         {
           // index counts pieces, so only the first unmatched piece is written without the
           // delimiter in front.
           if(index==0)
           {
             tp.append(tmp);
           }
           else
           {
             tp.append(tokenStr+tmp);
           }
         }
         stbPMsg.append(tp.toString());
         index++;
        }
      }
      return stbPMsg.toString();


     }


    /**
     * Returns the longest prefix of the trimmed word that is a key, dropping one trailing
     * character per pass. For example, 'SVRNAME,' misses and then 'SVRNAME' matches. Returns null
     * if nothing matches, if the word is blank, or if htLookUp is null.
     */
    private String getTrimmed(String mainWord,Hashtable htLookUp)
    {
      String message = null;
      String tmpToken = mainWord;
      int maxTokenLength;
      tmpToken = mainWord.trim();
      maxTokenLength = tmpToken.length()-1;

      // drop one trailing character at a time until the token matches a key
      while(tmpToken.length()>0)
      {
        boolean res=false;
        try
        {
        res = htLookUp.containsKey(tmpToken);
        }
        catch(NullPointerException npe)
        {
          return null;
        }
        if(res)
        {
         message = tmpToken;
         break;
        }
        // maxTokenLength stays one below the current length, so each pass shortens tmpToken by
        // exactly one character.
        tmpToken = tmpToken.substring(0,maxTokenLength);
        maxTokenLength--;

      }

      return message;
    }



    public long getEventDuration()
    {
      return UEvent.getEventTime();
    }

    /**
     * Replaces the value table with fixed sample values for trying out substitution by hand.
     */
    public void  populateTestHash()
    {
      hashTable = new Hashtable();

      hashTable.put("SVRNAME","server1.example");
      hashTable.put("PORT","12050");
      hashTable.put("CHANNEL","UWQ");

    }

    /**
     * Sample template whose '&' tokens carry trailing punctuation, to be matched against the keys
     * set by populateTestHash.
     */
    public String getTestString()
    {
      String tmp = new String(" &SVRNAME, is down on &CHANNEL!!! for port no. &PORT.., and also everything &    ELSE is down on &SVRNAME so .");
      return tmp ;
    }
    /**
     * Builds a no-argument instance and loads the sample values; it produces no output.
     */
    public static void main(String[] av)
    {
     ErrorMessage msg = new ErrorMessage();
     msg.populateTestHash();
    }




}
