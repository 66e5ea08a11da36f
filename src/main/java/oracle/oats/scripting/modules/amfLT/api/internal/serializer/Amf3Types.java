package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

/**
 * Type markers for AMF3.
 */
public interface Amf3Types
{
  int UNDEFINED_TYPE = 0x00;
  int NULL_TYPE = 0x01;
  int FALSE_TYPE = 0x02;
  int TRUE_TYPE = 0x03;
  int INTEGER_TYPE = 0x04;
  int DOUBLE_TYPE = 0x05;
  int STRING_TYPE = 0x06;
  int XML_DOC_TYPE = 0x07;
  int DATE_TYPE = 0x08;
  int ARRAY_TYPE = 0x09;
  int OBJECT_TYPE = 0x0A;
  int XML_TYPE = 0x0B;
  int BYTEARRAY_TYPE = 0x0C;

  /** Largest and smallest values an AMF3 integer (29 bits, signed) holds. */
  int INT28_MAX_VALUE = 0x0FFFFFFF;
  int INT28_MIN_VALUE = 0xF0000000;
}
