package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.exception.AMFSerializationException;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.AmfVersionUtil;

/**
 * Main class for converting a raw AMF packet to an AmfMessage; the reverse of AmfSerializer.
 */
public class AmfDeserializer
{
  public AmfMessage deserialize(byte[] bytes) throws AMFSerializationException
  {
    return deserialize(new ByteArrayInputStream(bytes));
  }

  public AmfMessage deserialize(InputStream in) throws AMFSerializationException
  {
    Amf0Input input = new Amf0Input(in);
    AmfMessage message = new AmfMessage();
    try
    {
      message.setVersion(AmfVersionUtil.getAmfVersionFromInt(input.readUnsignedShort()));

      int headerCount = input.readUnsignedShort();
      for (int i = 0; i < headerCount; ++i)
      {
        String name = input.readUTF();
        boolean mustUnderstand = input.readBoolean();
        input.readInt(); // length, not needed
        input.clearStoredObjects();
        message.addHeader(new AmfHeader(name, mustUnderstand, input.readObject()));
      }

      int bodyCount = input.readUnsignedShort();
      for (int i = 0; i < bodyCount; ++i)
      {
        String target = input.readUTF();
        String response = input.readUTF();
        input.readInt(); // length, not needed
        input.clearStoredObjects();
        message.addBody(new AmfBody(target, response, input.readObject()));
      }
    }
    catch (ClassNotFoundException e)
    {
      throw new AMFSerializationException("Error Reading Message", e);
    }
    catch (IOException e)
    {
      throw new AMFSerializationException("Error Reading Message", e);
    }
    catch (RuntimeException e)
    {
      throw new AMFSerializationException("Error Reading Message", e);
    }
    return message;
  }
}
