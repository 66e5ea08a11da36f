package oracle.oats.scripting.modules.webService.api.internal.utilities.dime;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.activation.DataHandler;

/**
 * This DimePart is the element of DimeGen.
 * It encodes a part of DIME message.
 * */
public class DimePart 
{

	private Object m_data = null;	
	DimeCriteria m_criteria = new DimeCriteria();
	/**
	 * constructor
	 * @param data The data that this part carries
	 * @param format The character of dime part defines by RFC3987/2046.
	 * @param type Mime type of this part.
	 * @param id Content id. Identify this part.
	 * */
	public DimePart(byte[] data, TypeNameFormat format,
			String type, String id)
	{
		// The array is copied, so later changes to the caller's array do not alter the record.
		m_data = new byte[data.length];
                System.arraycopy(data, 0, m_data, 0, data.length);
		m_criteria.setContentIDBytes(id.getBytes());
		m_criteria.setContentTypeBytes(type.getBytes());
		m_criteria.setFormat(format);
	}

	/**
	 * constructor
	 * @param dh The data that this part carries
	 * @param format The character of dime part defines by RFC3987/2046.
	 * @param type Mime type of this part. The default is application/octet-stream
	 * @param id Content id. Identify this part.
	 * */
	public DimePart(DataHandler dh, TypeNameFormat format,
			String type, String id)
	{
		m_data = dh;
		if (type==null || type.length()==0)
                type = "application/octet-stream";

		m_criteria.setContentIDBytes(id.getBytes());
		m_criteria.setContentTypeBytes(type.getBytes());
		m_criteria.setFormat(format);
	}

	/**
	 * constructor
	 * @param dh The data that this part carries
	 * @param id Content ID. Identify this part.
	 * */
	public DimePart(DataHandler dh,
			String id)
	{
		// The type comes from the DataHandler's content type and uses the MIME type name format.
		this(dh, TypeNameFormat.MIME, dh.getContentType(), id);
	}

	/**
	 * dime part bytes builder.
	 * @param output stream
	 * @param position Part position
	 * @param maxchunk the max chunk bytes to buffer in memory
	 * */
	public void build(OutputStream output, byte position, long maxchunk)
	throws IOException
	{
		// Data of any other kind, including null, writes nothing.
		if (m_data instanceof byte[]) {
                  bytesBuilder(output, position, (byte[])m_data, maxchunk);
                } else if (m_data instanceof DataHandler) 	{
                  dataHandlerBuilder(output, position, (DataHandler) m_data,
                            maxchunk);
                }
	}

	private void bytesBuilder(OutputStream os, byte position, byte[] data, long maxchunk)
	throws IOException
	{

		int offset = 0;
		int length = data.length;
		byte chunknext = 0;


		do 	{
			// Each record takes at most maxchunk bytes, so 10 bytes with maxchunk 4 give records
			// of 4, 4 and 2. An empty array still writes one zero-length record because the loop
			// is do-while.
			int writeLen = (int)Math.min(maxchunk, length - offset);
                        DimeUtility.writeData(os, position, data, offset, writeLen, 
                            (byte)((writeLen < (length - offset)? DimeUtility.CHUNK : 0) | chunknext),
                                m_criteria);
			offset += writeLen;

			chunknext = DimeUtility.CHUNK_NEXT;
		} while (offset < length);
	}

	private void dataHandlerBuilder(OutputStream os, byte position,
			DataHandler dh, long maxchunk)
	throws IOException
	{

		BufferedInputStream in = new BufferedInputStream(
				dh.getInputStream());
		try {

		// The stream is read in CHUNK_SIZE (1 MiB) buffers. A read can return fewer bytes, and
		// each read becomes one record.
		int chunkSize = DimeUtility.CHUNK_SIZE;
		int firstRead = 0;
		int nextRead = 0;
		byte[] buffer1 = new byte[chunkSize];
		byte[] buffer2 = new byte[chunkSize];
		firstRead = in.read(buffer1);

		// An empty stream still yields one zero-length record carrying the header, id and type.
		if (firstRead < 0) {//no data. One data chunk.
			DimeUtility.writeHeader(os, position, 0, DimeUtility.ONLY_ONE_CHUNK,
                m_criteria);
			DimeUtility.writePadSpace(os, 0);
			return ;//zero-length record.
		}

		byte chunkbyte = DimeUtility.CHUNK;	
		do {
			// Reading one buffer ahead lets the current block know whether it is the last one
			// before it is written.
			nextRead = in.read(buffer2);
			if (nextRead < 0) {
				//last block
				if (chunkbyte == DimeUtility.CHUNK) {
					// ONLY_ONE_CHUNK marks a block with nothing after it as the sole record.
					// CHUNK_NEXT alone marks the closing record of a chunk series.
					chunkbyte = DimeUtility.ONLY_ONE_CHUNK;//In only one block.
				} else {//last block
					chunkbyte = DimeUtility.CHUNK_NEXT;
				}

				DimeUtility.writeData(os,position, buffer1,
                    0, firstRead, chunkbyte, m_criteria);
				return;
			}	

			DimeUtility.writeData(os,position, buffer1, 0, 
                firstRead, chunkbyte, m_criteria);
			// Every record after the first is written as a continuation, with more to follow.
			chunkbyte = DimeUtility.CHUNK | DimeUtility.CHUNK_NEXT;

			//Copy buffer2 to buffer1,
			System.arraycopy(buffer2, 0, buffer1, 0, chunkSize);

			firstRead = nextRead;
		} while (nextRead > 0);
		} finally {
			in.close();
		}
	}
}
