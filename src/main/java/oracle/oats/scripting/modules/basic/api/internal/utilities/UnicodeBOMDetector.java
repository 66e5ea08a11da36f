package oracle.oats.scripting.modules.basic.api.internal.utilities;

/**
 * Both values stay null and 0 for a null array or when no byte-order mark is recognized.
 */
public class UnicodeBOMDetector 
{
   private String m_encoding = null;
   private int m_omitLengh = 0;

   public UnicodeBOMDetector(byte[] bom) 
   {
      if (bom != null) 
      {
         // BOM for UTF-8.
         if (bom.length >= 3 && bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) 
         {
            m_encoding = "UTF-8";
            // The omit length is the mark's byte count to skip before decoding.
            m_omitLengh = 3;
         }
         // BOM for UTF-16 (apparently Big Endian).
         else if (bom.length >= 2 && bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF) 
         {
            m_encoding = "UTF-16BE";
            m_omitLengh = 2;
         }
         // BOM for UTF-16 (apparently Little Endian), unless it is the UTF-32 LE BOM.
         else if (bom.length >= 2 && bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE
               && !(bom.length >= 4 && bom[2] == (byte) 0x00 && bom[3] == (byte) 0x00)) 
         {
            m_encoding = "UTF-16LE";
            m_omitLengh = 2;
         }
         // BOM for UTF-32 (apparently Big Endian).
         else if (bom.length >= 4 && bom[0] == (byte) 0x00 && bom[1] == (byte) 0x00 && bom[2] == (byte) 0xFE && bom[3] == (byte) 0xFF) 
         {
            m_encoding = "UTF-32BE";
            m_omitLengh = 4;
         }
         // BOM for UTF-32 (apparently Little Endian).
         else if (bom.length >= 4 && bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE && bom[2] == (byte) 0x00 && bom[3] == (byte) 0x00) 
         {
            m_encoding = "UTF-32LE";
            m_omitLengh = 4;
         }
      }
   }

   public String getEncoding() 
   {
      return m_encoding;
   }

   public int getOmitLength() 
   {
      return m_omitLengh;
   }
}
