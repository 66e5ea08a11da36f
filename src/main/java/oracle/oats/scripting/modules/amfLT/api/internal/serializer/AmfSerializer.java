package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.exception.AMFSerializationException;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.AmfVersionUtil;

/**
 * Main class for converting an AmfMessage instance to a byte[]
 */
public class AmfSerializer
{
  /**
   * Replaced on every serialize call, so one instance must not serialize two messages at the same
   * time.
   */
  private AmfOutput amfOutput;
  private final static String NULL_MESSAGE = "null";

  /**
   * Convert an AmfMessage to a raw byte[].
   * @param message - the AmfMessage to serialize.
   * @return byte[] of raw data representing the methods and objects in the AmfMessage
   * @throws AMFSerializationException if any error occurs on writing.
   */
  public byte[] serialize(AmfMessage message) throws AMFSerializationException
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    serialize(message, bos);
    return bos.toByteArray();
  }

  /**
   * Write an AmfMessage to an OutputStream.
   * @param message - the AmfMessage to serialize.
   * @param outputstream - the OutputStream where the serialized representation will be written
   * @throws AMFSerializationException if any error occurs on writing.
   */
  public void serialize(AmfMessage message, OutputStream outputstream) throws AMFSerializationException
  {
    // A fresh Amf0Output per message starts its object references empty; the message version is
    // passed through for any nested encoding.
    amfOutput = new Amf0Output(outputstream, message.getVersion());
    writeMessage(message);
  }

  private void writeMessage(AmfMessage message) throws AMFSerializationException
  {
    // The message begins with its version as a two-byte short, then the header block, then the
    // body block; the reader expects exactly this order.
    int version = AmfVersionUtil.getIntFromAmfVersion(message.getVersion());

    try
    {
      amfOutput.writeShort(version);
    }
    catch (IOException e)
    {
      throw new AMFSerializationException("Error Writing Version", e);
    }

    writeHeaders(message);
    writeBodies(message);
  }

  private void writeHeaders(AmfMessage message) throws AMFSerializationException
  {
    int headerCount = message.getHeaderCount();

    try
    {
      // The header count goes out as a short before the headers, so the count must match the
      // number of headers written after it.
      amfOutput.writeShort(headerCount);

      for (int i = 0; i < headerCount; ++i)
      {
        AmfHeader header = message.getHeaderAt(i);
        amfOutput.writeUTF(header.getName());
        amfOutput.writeBoolean(header.getMustUnderstand());

        // -1 marks the length as unknown
        amfOutput.writeInt(-1);
        // Object references are reset per header so a header's data never points back into an
        // earlier header or body.
        amfOutput.clearStoredObjects();
        writeObject(header.getData());
      }
    }
    catch (IOException e)
    {
      throw new AMFSerializationException("Error Writing Headers", e);
    }
  }

  private void writeBodies(AmfMessage message) throws AMFSerializationException
  {
    int bodyCount = message.getBodyCount();

    try
    {
      amfOutput.writeShort(bodyCount);

      for (int i = 0; i < bodyCount; ++i)
      {
        AmfBody body = message.getBodyAt(i);

        // A null target or response URI goes out as the literal text "null" instead of failing in
        // writeUTF.
        if (body.getTargetURI() == null)
        {
          amfOutput.writeUTF(NULL_MESSAGE);
        }
        else
        {
          amfOutput.writeUTF(body.getTargetURI());
        }

        if (body.getResponseURI() == null)
        {
          amfOutput.writeUTF(NULL_MESSAGE);
        }
        else
        {
          amfOutput.writeUTF(body.getResponseURI());
        }

        // -1 marks the length as unknown
        amfOutput.writeInt(-1);
        // Each body starts with empty object references, as headers do, so bodies can be decoded
        // one by one.
        amfOutput.clearStoredObjects();
        Object data = body.getData();
        writeObject(data);
      }
    }
    catch (IOException e)
    {
      throw new AMFSerializationException("Error Writing Bodies", e);
    }
  }

  /**
   * Writes an object to the amf output.
   *
   * @param value
   *            Object to serialize out to the amf output.
   */
  private void writeObject(Object value) throws AMFSerializationException
  {
    try
    {
      amfOutput.writeObject(value);
    }
    catch (IOException e)
    {
      throw new AMFSerializationException("Error Writing Object", e);
    }
  }
}
