package oracle.oats.scripting.modules.webService.api.internal.utilities.dime;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The Dime message encoding
 * */
public class DimeGen 
{
	private OutputStream m_output;
	private long m_maxchunk;
	/**
	 * Dime part vector.
	 * */
	protected Vector<DimePart> m_parts = new Vector<DimePart>();

	/**
	 * constructor
	 * @param output
	 * */
	public DimeGen(OutputStream output)
	{
            // Integer.MAX_VALUE as the limit keeps any byte array part in a single record.
            this(output, Integer.MAX_VALUE);
	}

	/**
	 * constructor with specify max chunk size
	 * @param output
	 * @param maxchunk maximum chunk size
	 * */
	public DimeGen(OutputStream output, long maxchunk)
	{
		m_output = output;
		m_maxchunk = maxchunk;
	}

	/**
	 * add a dime part with DimePart object
	 * @param part 
	 * */
	public void addBodyPart(DimePart part)
	{
		m_parts.add(part);
	}

	/**
	 * dime message builder.
	 * @throws IOException
	 * */
	public void buildMessage()
	throws IOException
	{
                int size,last;
                size = m_parts.size();
                last = size - 1;
		for(int i = 0; i < size; i++)		
		{
			DimePart part=m_parts.elementAt(i);
			// Parts are written in the order they were added. The first gets POSITION_FIRST and
			// the last gets POSITION_LAST, so a lone part gets both.
			part.build(m_output, (byte) (((i==0) ? DimeUtility.POSITION_FIRST : 0)|
                                       ((i==last) ? DimeUtility.POSITION_LAST : 0))
                                ,m_maxchunk);
		}

		// The stream is only flushed; closing it is left to the caller.
		if (m_output != null)
            m_output.flush();
	}
}
