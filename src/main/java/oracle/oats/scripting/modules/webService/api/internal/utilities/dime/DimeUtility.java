package oracle.oats.scripting.modules.webService.api.internal.utilities.dime;

import java.io.IOException;
import java.io.OutputStream;

/**
 * DimeUtility contain some constant of DIME and utility function.
 * */
public class DimeUtility 
{
	/**
	 * dime position when it is the first part of a dime message
	 * */
	public static final byte POSITION_FIRST = 4;
	/**
	 * dime position when it is the last part of a dime message
	 * */
	public static final byte POSITION_LAST = 2;

	/**
	 * dime status when is is a chunk. 
	 * */
	public static final byte CHUNK = 1;

	/**
	 * dime status when it is a following chunk
	 */
	public static final byte CHUNK_NEXT = 2;

	/**
	 * dime status when it is the only one chunk.
	 * @see DimeUtility#CHUNK
	 * */
	public static final byte ONLY_ONE_CHUNK = -1;

	/**
	 * dime status when it is several blocks or no block.
	 * @see DimeUtility#CHUNK
	 * */
	public static final byte MULTI_CHUNK = 0;

	/**
	 * dime status for chunked current opt
	 * */
	public static final byte CURRENT_OPT_T = 0;

	/**
	 * default dime chunk data size.
	 * */
	public static final int CHUNK_SIZE = 1024 * 1024;

	/**
	 * dime version.
	 * */
	static final byte CURRENT_VERSION = 1;

	/**
	 * pad space for dime data.
	 * */
	private final static byte[] m_padSpace = new byte[4];


	/**
	 * Pad multiple space.
	 * @param l block size.
	 * @return the count of padding space count.
	 * */
	public static int padSpace(long l)
        {
            // This is the number of bytes needed to reach the next multiple of 4, computed as (4 -
            // l%4) & 3. For example, 5 gives 3 and 8 gives 0.
            return (int)((0x3L) & ((0x4L) - (l & (0x3L))));
        }


	/**
	 * Pad memory space
	 * @param output dime part output stream
	 * @param length block size
	 * @throws IOException
	 * */
	public static void writePadSpace(OutputStream output, long length)
	throws IOException
        {
            // Padding bytes are always zero.
            output.write(m_padSpace, 0, padSpace(length));
        }

	/**
	 * Dime write memory data function.
	 * Writes the record header, then the data chunk, then padding to a 4 byte boundary.
	 * @param output top stream
	 * @param position dime position.
	 * @param bytes data chunk
	 * @param offset where to write in chunk
	 * @param length length to write in chunk
	 * @param chunkbyte chunknext or chunked
	 * @param criteria DimeCriteria
	 * */
	public static void writeData(OutputStream output, byte position,
			byte[] bytes, int offset, int length, byte chunkbyte, DimeCriteria criteria)
	throws IOException
	{
		writeHeader(output, position, (long) length, chunkbyte, criteria);
		output.write(bytes, offset, length);
		writePadSpace(output, (long) length);

	}

	/**
	 * Write Dime part header
	 * @param os dime body stream
	 * @param position dime part position, first / last
	 * @param length part body length
	 * @param chunkbyte chunkbyte
	 * @param criteria DimeCriteria
	 * @throws IOException
	 * @see DimeUtility#writeData(OutputStream, byte, byte[], int, int, byte, DimeCriteria)
	 * */
	public static void writeHeader (OutputStream os,
			byte position, long length, byte chunkbyte,
			DimeCriteria criteria)
	throws IOException
	{
		TypeNameFormat m_format = criteria.getFormat();
		byte[] m_contentTypeBytes = criteria.getContentTypeBytes();
		byte[] m_contentIDBytes = criteria.getContentIDBytes();

		//DIME_VERSION MB  ME  CF TYPE LEN TYPE IDLEN LEN
		byte[] fixedheader = new byte[12];

		// A record is treated as a first chunk for CHUNK or ONLY_ONE_CHUNK. Such records, and
		// those carrying MB, get the id and type written.
		boolean isFirstChunk = (chunkbyte == DimeUtility.CHUNK ||
				chunkbyte == DimeUtility.ONLY_ONE_CHUNK);
		// After this remapping, bit CHUNK sets CF and clears ME, and bit CHUNK_NEXT clears MB.
		if (chunkbyte == DimeUtility.ONLY_ONE_CHUNK) {
			chunkbyte = DimeUtility.MULTI_CHUNK;
		}

		//Version, MB, ME, CF, Version
		fixedheader[0] = (byte) (CURRENT_VERSION << 3);
		/*apply MB and ME from the position, cleared while more chunks follow or for following chunks */
		fixedheader[0] |= (position & (POSITION_FIRST | POSITION_LAST)
                        & ((((chunkbyte & DimeUtility.CHUNK) != 0)? (~DimeUtility.POSITION_LAST):
				~0)) 
                    & (((chunkbyte & DimeUtility.CHUNK_NEXT) != 0)? (~DimeUtility.POSITION_FIRST)
				: ~0));

		fixedheader[0] |= (DimeUtility.CHUNK & chunkbyte);//set CF

		boolean MB = (fixedheader[0] & DimeUtility.POSITION_FIRST) != 0;
		//OPT_T, TYPE_T
		if (!MB &&
			!isFirstChunk) {
			// A continuation record without MB writes TYPE_T 0, the NOCHANGE value. Otherwise the
			// format goes in the high nibble, so URI (2) gives 0x20.
			fixedheader[1] = 0;
		} else {
			fixedheader[1] = (byte)((m_format.toByte() << 4) & 0xF0);
		}

		fixedheader[1] |= (DimeUtility.CURRENT_OPT_T);

		//RESERVED
		fixedheader[2] = 0;

		//OPTIONS_LENGTH
		fixedheader[3] = (byte) 0x00;

		//ID_LENGTH
		if (!MB &&
			!isFirstChunk ||
				m_contentIDBytes == null ||
				m_contentIDBytes.length <= 0)  {
			fixedheader[4] = 0;
			fixedheader[5] = 0;
		} else {
			// The id length is stored big-endian in two bytes, keeping only the low 16 bits.
			fixedheader[4] = (byte)((m_contentIDBytes.length >>> 8) & 0xff);
			fixedheader[5] = (byte)(m_contentIDBytes.length & 0xff);
		}
		//TYPE_LENGTH
		if (!MB &&
			!isFirstChunk) {
			fixedheader[6] = 0;
			fixedheader[7] = 0;
		} else {
			// The type length is stored in the same two-byte big-endian form.
			fixedheader[6] = (byte)((m_contentTypeBytes.length >>> 8) & 0xff);
			fixedheader[7] = (byte)(m_contentTypeBytes.length & 0xff);
		}
		// DATA_LENGTH is 32-bit big-endian, so 1 MiB (0x100000) is written as 00 10 00 00.
		fixedheader[8] = (byte)((length >>> 24) & 0xff);
		fixedheader[9] = (byte)((length >>> 16) & 0xff);
		fixedheader[10] = (byte)((length >>> 8) & 0xff);
		fixedheader[11] = (byte)(length & 0xff);

		os.write(fixedheader);
		// The id comes before the type, and each is padded to a 4-byte boundary.
		if ((MB || isFirstChunk) 
				&& m_contentIDBytes != null	&& m_contentIDBytes.length > 0) {//put id to the first chunk
			os.write(m_contentIDBytes);
			writePadSpace(os, m_contentIDBytes.length);
		}
		if ((MB || isFirstChunk)) {
			os.write(m_contentTypeBytes);
			writePadSpace(os, m_contentTypeBytes.length);
		}

	}
}
