package oracle.oats.util;

import java.security.MessageDigest;

/**
 * This util class computes MD5 hex digests of strings.
 *
 */
public final class MD5Util {
	/**
	 * return MD5 of the string
	 * @param in string
	 * @return 32 character string which represents MD5 of the string
	 */
	public static String getMD5(String in){
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return getHashString(md5.digest(in.getBytes()));
		} catch (Exception e) {
			return null;
		}
	}
	/** 
	 * 32-digit MD5 hex string
	 * @param hash 
	 * @return 
	 */ 
	private static String getHashString(byte[] hash){ 
		StringBuilder result = new StringBuilder(); 
		for (int i=0; i<hash.length; i++) { 
			if((hash[i]&0xFF)<0x10){ 
				result.append("0"); 
				result.append(Integer.toHexString(hash[i]&0xFF)); 
			}else{ 
				result.append(Integer.toHexString(hash[i]&0xFF)); 
			} 
		} 
		return result.toString();
	}
}
