package oracle.oats.scripting.modules.amfLT.api.internal.serializer.util;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfDeserializer;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfSerializer;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.exception.AMFSerializationException;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml.AmfXmlReader;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml.AmfXmlWriter;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml.exception.XmlSerializationException;

/**
 * Facade class to perform all message level work for the conversion of the binary message into a string xml representation
 *   and back again
 *
 */
public class ActionMessageProcessor {
  /**
   * Each helper is created once and reused; since AmfSerializer keeps per-call state, one
   * processor must not serialize concurrently.
   */
  private final AmfDeserializer m_deserializer;
  private final AmfSerializer m_serializer;
  private final AmfXmlWriter m_amfWriter;
  private final AmfXmlReader m_amfReader;

  /**
   * Sole constructor
   */
  public ActionMessageProcessor()
  {
    m_deserializer = new AmfDeserializer();
    m_serializer = new AmfSerializer();
    m_amfWriter = new AmfXmlWriter();
    m_amfReader = new AmfXmlReader();
  }

  /**
   * Converts AmfMessage object to a string for use within test scripts
   * @param message
   * @return the string representation of the message
   */
  public String amfMessageToString(AmfMessage message)
  {
    // Produces the XML text form used by scripts; stringToAmfMessage is the reverse step.
    return m_amfWriter.writeString(message);
  }

  /** 
   * Converts a xml string message representation from a test script to an AmfMessage object
   * @param message
   */
  public AmfMessage stringToAmfMessage(String message) throws XmlSerializationException
  {
    return m_amfReader.writeMessage(message);
  }

  /**
   * Converts a binary message received from the server to an AmfMessage object
   * @param bytes the binary data received from the server
   * @return an AmfMessage instance that represents the data received from the server
   * @throws AMFSerializationException
   */
  public AmfMessage bytesToAmfMessage(byte[] bytes) throws AMFSerializationException
  {
    return deserialize(bytes);
  }

  /**
   * Converts an AMF message to the appropriate representation for it as a http binary message
   * 
   * @param message the message object to be converted to its http binary representation
   * @return the self contained binary data (not dependent on it belonging to a larger message)
   * @throws AMFSerializationException if a problem occurs on the conversion to the binary format
   */
  public byte[] amfMessageToBytes(AmfMessage message) throws AMFSerializationException
  {
    return serialize(message);
  }

  /**
   * Converts a binary message received from the server to its string representation
   * @param serverBytes - The server sent data 
   * @return - String representation of the server data
   * @throws AMFSerializationException 
   */
  public String bytesToString(byte[] serverBytes) throws AMFSerializationException
  {
    // Reads the bytes and writes them as XML in one step, without handing out the intermediate
    // AmfMessage.
    return m_amfWriter.writeString(deserialize(serverBytes));
  }

  /**
   * Converts a xml message string to a binary representation to send to the server
   * @param message xml message to convert
   * @return a byte array representing the binary data to send to the server
   * @throws AMFSerializationException
   * @throws XmlSerializationException 
   */
  public byte[] stringToBytes(String message) throws AMFSerializationException, XmlSerializationException
  {
    // Parses the XML into a message first, so XmlSerializationException comes before any binary
    // writing.
    return serialize(m_amfReader.writeMessage(message));
  }

  /**
   * Converts an AmfMessage object to an array of bytes
   * @param message to convert
   * @return a byte array representing the binary form of the message
   * @throws AMFSerializationException
   */
  private byte[] serialize(AmfMessage message) throws AMFSerializationException
  {
    return m_serializer.serialize(message);
  }

  /**
   * Converts the payload of a binary message into the AMF form
   * @param bytes Binary data received from the server
   * @return AmfMessage representation of the message data
   * @throws AMFSerializationException
   */
  private AmfMessage deserialize(byte[] bytes) throws AMFSerializationException
  {
    return m_deserializer.deserialize(bytes);
  }
}
