package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;

/**
 * This interface ensures that all encoders support the encode method and 
 * provides a way to uniquely identify them.
 */
public interface IEncoder {
	
	/**
	 * Returns this encoder's name.
	 * @return this encoder's name.
	 */
	public String getEncoderName();
	
	/**
	 * Encodes a string based on this encoding.
	 * @param srcString The string to be encoded.
	 * @return the encoded string.
	 */
	public String encode(String srcString) throws EncodingException;
}
