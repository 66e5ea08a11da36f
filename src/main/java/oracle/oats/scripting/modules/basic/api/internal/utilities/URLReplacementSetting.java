/*
 * Rewrites URLs from a setting string of comma-separated "original=replacement" pairs. Each
 * distinct setting string is parsed once into a map, keyed by normalized original URL, and kept in
 * a static cache that all callers share. A lookup normalizes the URL and tries an exact key first,
 * then a key that is a prefix of it. With a prefix match, the rest of the URL is appended to the
 * replacement.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.util.HashMap;
import java.util.Map;

public class URLReplacementSetting
{
   
   private static final String COMMA = ",";
   private static final String EQUAL = "=";
   private static final String QUESTION = "?";
   private static final String AND = "&";
   private static final String HTTP_PREFIX = "http://";
   private static final String HTTPS_PREFIX = "https://";
   private static final String COLON = ":";
   private static final String SEMICOLON = ";";
   private static final String BACK_SLASH = "/";
   private static final String EMPTY = "";
   private static final int MAX_MAP_SIZE = 1000;
   /**
    * Keyed by the raw setting string and touched only inside the synchronized get, since a HashMap
    * is not thread-safe on its own.
    */
   private static Map<String, URLReplacementSetting> gCurrentSettings = new HashMap<String, URLReplacementSetting>();
   private String m_settingString;
   
   /**
    * Stores all sets of key=value pairs.  
    */
   private Map<String, String> m_pairs;
   
   /**
    * Whether the pair currently being parsed ends with "=".
    */
   private boolean m_pairEndsWithEqual;
   
   /**
    * A null URL gives null, and a null setting string returns the URL unchanged.
    */
   public static String replace(String originalUrl, String settingString)
   {
      if(originalUrl == null)
      {
         return null;
      }else
      {
         URLReplacementSetting setting = get(settingString);
         
         if(setting != null)
         {
            return setting.getReplacement(originalUrl);
         }
         else
         {
            return originalUrl;            
         }
      }
          
   }
   
   private static synchronized URLReplacementSetting get(String settingString)
   {
      if(settingString == null)
      {
         return null;
      }
      
      URLReplacementSetting setting = gCurrentSettings.get(settingString);
      if(setting == null)
      {
         // Once more than 1000 entries are held, the whole cache is dropped rather than trimmed,
         // so every setting string is parsed again on its next use.
         if(gCurrentSettings.size() > MAX_MAP_SIZE)
         {
            //keep the cache from growing without bound
            gCurrentSettings.clear();
         }
         setting = new URLReplacementSetting(settingString);
         gCurrentSettings.put(settingString, setting);
      }
      return setting;
   }
   
   private String getReplacement(String originalUrl)
   {
      if(m_pairs == null || m_pairs.size() == 0)
      {
         return originalUrl;
      }
      
      //check if the string is there and replace it.
      String normalizedUrl = normalizeUrl(originalUrl);
      String replacementUrl = m_pairs.get(normalizedUrl);
      
      String secondSeg = EMPTY;
      
      if(replacementUrl == null)
      {
         for(String key: m_pairs.keySet())
         {
            if(normalizedUrl.startsWith(key))
            {
               //use the first one that matches
               replacementUrl = m_pairs.get(key);
               if(key.length() < normalizedUrl.length())
               {
                  secondSeg = normalizedUrl.substring(key.length());
               }
               break;
               
            }
         }
      }
      if(replacementUrl != null)
      {
         //make sure not to append a URL on second segment if there is already a first part of query string
         if(0 <= replacementUrl.indexOf(QUESTION) &&
               0 <= secondSeg.indexOf(QUESTION))
         {
            return replacementUrl;
         }else
         {
            return replacementUrl + secondSeg;
         }
      }else
      {
         //no matches either
         return originalUrl;
      }
   }
   
   private URLReplacementSetting(String settingString)
   {
      m_settingString = settingString;
      parseSetting();
   }
   

   private void parseSetting()
   {
      m_pairs = new HashMap<String, String>();
      if(m_settingString != null)
      {
         // Each entry is split at every "=". An entry with no "=" is ignored, and because split
         // drops trailing empty strings, "a=" also yields one segment and is skipped.
         String[] pairs = m_settingString.split(COMMA);
         for(String pair: pairs)
         {
            String[] segments = pair.split(EQUAL);
            if(segments.length == 2)
            {
               // Keys are normalized but values are stored as written, so a replacement keeps its
               // own scheme and port form.
               m_pairs.put(normalizeUrl(segments[0]), 
                     segments[1]);
            }else if(segments.length > 2)
            {
               //the URLs themselves contain '='
               m_pairEndsWithEqual = pair.endsWith(EQUAL);
               // m_pairEndsWithEqual is set for this entry just before it is read during this
               // call.
               parseStringWithQueryString(segments);
            }else
            {
               
            }
         }            
      }
   }
   
   private void parseStringWithQueryString(String[] segments)
   {
      if(segments.length  > 2)
      {
         int replaceIndex = -1;
         // The original URL ends at the first segment containing none of '&', '?' or ';'; the
         // segments after it form the replacement. Example: "h/p?a=1=h2/q" splits into "h/p?a",
         // "1", "h2/q". "1" is the first plain segment, so the original is "h/p?a=1" and the
         // replacement is "h2/q".
         for(int i = 0; i < segments.length; i++)
         {
            String seg = segments[i];
            //figure out where the original URL ends
            if(seg.indexOf(AND) == -1 &&
                  seg.indexOf(QUESTION) == -1 &&
                  seg.indexOf(SEMICOLON) == -1)
            {
               replaceIndex = i + 1;
              
               break;
            }
         }
         // If every segment contains one of those characters, no pair is stored for this entry.
         if(replaceIndex != -1)
         {
            StringBuilder originalURL = new StringBuilder();
            StringBuilder replacementURL = new StringBuilder();
            
            for(int i = 0; i < replaceIndex; i++)
            {
               originalURL.append(segments[i]);
               if(i != replaceIndex - 1 )
               {
                  originalURL.append(EQUAL);
               }
            }
            
            for(int i = replaceIndex; i < segments.length; i++)
            {
               replacementURL.append(segments[i]);
               // The trailing "=" lost by split is restored when this pair ends with "=".
               if(i != segments.length - 1
                     || m_pairEndsWithEqual )
               {
                  replacementURL.append(EQUAL);
               }
            }
            m_pairs.put(normalizeUrl(originalURL.toString()),  
                  replacementURL.toString());
            
         }
      }
      
   }
   
   public static String normalizeUrl(String url)
   {
      //auto append http:// here
      if(!url.startsWith(HTTP_PREFIX) &&
            !url.startsWith(HTTPS_PREFIX))
      {
         url = HTTP_PREFIX + url;
      }
      
      //split off query string
      int queryStrIndex = url.indexOf(QUESTION);
      String queryStr = queryStrIndex >= 0
            ?url.substring(url.indexOf(QUESTION))
            :EMPTY;
      //remove query string
      if(queryStrIndex >= 0)
      {
         url = url.substring(0, queryStrIndex);
      }

      //separate host name from path seg
      int hostEndIndex = url.indexOf(BACK_SLASH, 8);
      if(hostEndIndex == -1)
      {
         hostEndIndex = url.length();
      }
      String hostName = url.substring(0, hostEndIndex);
      String pathSeg = hostEndIndex < url.length()
            ? url.substring(hostEndIndex)
            : EMPTY;
      //handle portnumber
      if(hostName.indexOf(COLON, 8) == -1)
      {
         //add port number
         int port = 80;
         if(url.startsWith(HTTPS_PREFIX))
         {
            port = 443;
         }
         url = hostName + COLON + port + pathSeg + queryStr; //add port number
      }else
      {
         url +=  queryStr; //append query string back in
      }
      return url;
   }
   
}
