package models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import oracle.oats.scripting.models.store.util.xml.ModelConversionContext;
import oracle.oats.utilities.xmlStream.core.DocumentAdapter;
import oracle.oats.utilities.xmlStream.core.XmlStream;

import org.junit.jupiter.api.Test;

/** The xmlStream package on JDK 17: an unknown tag after a map in a list is looked up in the map's class. */
public class ModelsXmlStreamTest
{
   @Test
   public void unknownTagAfterAMapIsDropped() throws Exception
   {
      ModelConversionContext context = new ModelConversionContext();
      context.initialize();
      String plain = "<list><map><entry><string>k</string><string>v</string></entry></map><note>x</note><string>tail</string></list>";
      XmlStream stream = new XmlStream();
      stream.setConversionContext(context);
      Object back = stream.fromXML(new DocumentAdapter(context).convertDOM(new StringReader(plain)));
      assertEquals("[{k=v}, tail]", back.toString());
   }
}
