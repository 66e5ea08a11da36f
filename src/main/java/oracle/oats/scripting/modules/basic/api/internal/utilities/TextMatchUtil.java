package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Pattern;

import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import oracle.oats.utilities.XmlEncoder;

/**
 * Renders HTML markup to plain text by parsing it with a Swing HTML editor kit, and extracts the
 * page title.
 */
public class TextMatchUtil
{
   private static Pattern REG_HTML = Pattern.compile("<HTML", Pattern.CASE_INSENSITIVE);
   private static String END_TAG = "</";
   private static Pattern PAGE_TITLE_BEGIN = Pattern.compile("<title\\s*?>", Pattern.CASE_INSENSITIVE);

   /**
    * Splits the source at each HTML tag and renders the text of each frame separately.
    * 
    * @param source
    * @return rendered page text
    */
   public static String renderHtmlContent(String source)
   {
      // Null and empty input are returned unchanged.
      if (source == null || source.isEmpty())
         return source;
      // The split removes every "<HTML" marker, matched in any case. Line 43 puts an upper-case
      // "<HTML" back in front of each piece. Text before the first marker also becomes a piece and
      // gets the prefix.
      String[] frames = REG_HTML.split(source);
      StringBuilder sb = new StringBuilder();
      for (int i = 0 ; i < frames.length; i++)
      {
         String content = frames[i].trim();
         if (!content.isEmpty())
         {
            boolean isDecoded = XmlEncoder.canDecode(content);
            if (isDecoded)
               content = XmlEncoder.xmlDecode(content);
            
            sb.append(renderFrameHtmlContent(new StringBuilder("<HTML").append(content).toString()));
         }
      }

      return sb.toString();
   }

   private static String renderFrameHtmlContent(String frameSource)
   {
      String result = null;
      EditorKit kit = new OracleHTMLEditorKit();
      Document doc = kit.createDefaultDocument();

      // Keeps a charset meta tag inside the page from interrupting the read with a charset change.
      doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
      frameSource = frameSource.replaceAll("&nbsp;", " ");
      String charset = EncodingUtil.parseHttpResponseEncoding(frameSource);
      try
      {
         // The frame is encoded and read back with the same charset. An unsupported charset throws
         // and falls into the catch.
         ByteArrayInputStream stream = new ByteArrayInputStream(frameSource.getBytes(charset));
         Reader rd = new InputStreamReader(stream, charset);
         kit.read(rd, doc, 0);
         String renderedStr = doc.getText(0, doc.getLength());
         result = renderedStr;

         //after extracting all page text, then extract input text values for input boxes.
         if(doc instanceof HTMLDocument)
         {
            HTMLDocument html = (HTMLDocument)doc;
            HTMLDocument.Iterator iter = html.getIterator(HTML.Tag.INPUT);        
            while (iter.isValid()) 
            {
               Object value = iter.getAttributes().getAttribute(HTML.Attribute.VALUE);
               if(value != null && (value instanceof String))
               {
                  // Input box values are appended after the page text, each preceded by one space.
                  result += " " + (String)value;
               }
               iter.next();
            }
         }         
      }
      catch (Exception e)
      {
         // On any failure the unrendered frame is returned, with "&nbsp;" already replaced.
         result = frameSource;
      }
      return result;
   }
   
   /**
    * Return the page title by retrieving the content between title tag.
    * 
    * @param source
    * @return the content between title tag.
    */
   public static String renderPageTitle(String source)
   {
      int titleEndPos = -1;
      // Source must be non-null. Example: "<title>Home</title>" gives sections[1] =
      // "Home</title>".
      String[] sections = PAGE_TITLE_BEGIN.split(source);
      if(sections.length < 2)
         return null;
      
      titleEndPos = sections[1].indexOf(END_TAG);
      // An empty title, or one with no "</" after it, yields null rather than "".
      if(titleEndPos <= 0)
         return null;
         
      return sections[1].substring(0, titleEndPos).trim();
   }

}
