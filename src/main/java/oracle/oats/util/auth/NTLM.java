/*
 * Computes NTLM authentication responses from a password and a server challenge: the 24-byte LM
 * and NTLM responses, the NTLMv2 and LMv2 HMAC-MD5 responses, and the NTLM2 session pair. Each
 * response method first hashes the password (DES over a constant for LM, MD4 otherwise, HMAC-MD5
 * over username and target for v2). It then either DES-encrypts the challenge under three 7-byte
 * slices of a zero-padded 21-byte hash, through createDESKey and createResponse, or HMACs the
 * challenge together with a nonce or blob. Two instances built at class load share one SHA1PRNG;
 * the debug instance swaps the random nonce and current time for fixed values so outputs repeat.
 */
package oracle.oats.util.auth;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import oracle.oats.util.OatsSecurityProvider;

public class NTLM {

    public static final long MESSAGE_TYPE_1 = 0x00000001L;
    public static final long MESSAGE_TYPE_2 = 0x00000002L;
    public static final long MESSAGE_TYPE_3 = 0x00000003L;

    /**
     * The flag constants are single bits, so a flags value is built by OR-ing them together.
     */
    public static final long NEGOTIATE_UNICODE = 0x00000001L;
    public static final long NEGOTIATE_OEM = 0x00000002L;
    public static final long REQUEST_TARGET = 0x00000004L;
    public static final long NEGOTIATE_SIGN = 0x00000010L;
    public static final long NEGOTIATE_SEAL = 0x00000020L;
    public static final long NEGOTIATE_DATAGRAM_STYLE = 0x00000040L;
    public static final long NEGOTIATE_LANMAN_KEY = 0x00000080L;
    public static final long NEGOTIATE_NETWARE = 0x00000100L;
    public static final long NEGOTIATE_NTLM = 0x00000200L;
    public static final long NEGOTIATE_ANONYMOUS = 0x00000800L;
    public static final long NEGOTIATE_DOMAIN_SUPPLIED = 0x00001000L;
    public static final long NEGOTIATE_WORKSTATION_SUPPLIED = 0x00002000L;
    public static final long NEGOTIATE_LOCAL_CALL = 0x00004000L;
    public static final long NEGOTIATE_ALWAYS_SIGN = 0x00008000L;
    public static final long TARGET_TYPE_DOMAIN = 0x00010000L;
    public static final long TARGET_TYPE_SERVER = 0x00020000L;
    public static final long TARGET_TYPE_SHARE = 0x00040000L;
    public static final long NTLMSSP_NEGOTIATE_EXTENDED_SESSIONSECURITY = 0x00080000L;
    public static final long REQUEST_INIT_RESPONSE = 0x00100000L;
    public static final long REQUEST_ACCEPT_RESPONSE = 0x00200000L;
    public static final long REQUEST_NON_NT_SESSION_KEY = 0x00400000L;
    public static final long NEGOTIATE_TARGET_INFO = 0x00800000L;
    public static final long NEGOTIATE_128BIT = 0x20000000L;
    public static final long NEGOTIATE_KEY_EXCHANGE = 0x40000000L;
    public static final long NEGOTIATE_56BIT = 0x80000000L;

    /**
     * Eight-byte message signature: seven ASCII letters followed by a zero byte.
     */
    public static final byte[] NTLM_SIGNATURE = {'N', 'T', 'L', 'M', 'S', 'S', 'P', 0x00 };
    /**
     * Fixed 8-byte plaintext that createLMHash encrypts under each password-derived DES key.
     */
    public static final byte[] LM_CONSTANT = { 0x4b, 0x47, 0x53, 0x21, 0x40, 0x23, 0x24, 0x25 };

    //Constants used for NTLMv2
    public static final byte[] NTLMv2_BLOB_SIGNATURE = { 0x01, 0x01, 0x00, 0x00 };

    //Constants used for debugging NTLMv2
    public static final byte[] NTLMv2_DEBUG_NONCE = { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0x11, (byte) 0x22, (byte) 0x33, (byte) 0x44 };
    /**
     * Used by the debug instance in place of the current FILETIME so the NTLMv2 blob is
     * reproducible.
     */
    public static final long NTLMv2_DEBUG_TIMESTAMP = 127003176000000000L;

    public static final String ENCODING_UTF_16LE = "UTF-16LE";
    public static final String ENCODING_ASCII = "US-ASCII";
    /**
     * Read from the JVM default charset at class load, so it depends on the platform's
     * configuration.
     */
    public static final String ENCODING_OEM = Charset.defaultCharset().name();
    /**
     * Shared by both instances through getNonce; it remains null if the SHA1PRNG lookup fails.
     */
    private static SecureRandom SECURE_RANDOM;

    //The singleton instance.
    private static NTLM NTLM_INSTANCE; //User/regular instance.
    private static NTLM NTLM_DEBUG_INSTANCE; //Development/debug instance.

    //The indicator for whether this is a debug or user instance.
    private boolean isDebug;

    static {
        try {
            SECURE_RANDOM = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException iae) {
            assert (false) : "can't find SHA1PRNG - provider not registered?";
        }


        //Construct Singleton instances.
        NTLM_INSTANCE = new NTLM();
        // Both instances exist before any static method can run, so the getInstance methods never
        // return null.
        NTLM_DEBUG_INSTANCE = new NTLM(true);
    }

    /**
     * Private constructor; use getInstance() instead.
     */
    private NTLM() {
        //Close constructor for Singleton.
    }

    /**
     * Private constructor, passing debug status.
     */
    private NTLM(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Return a user instance.
     */
    public static NTLM getInstance() {
        return NTLM_INSTANCE;
    }

    /**
     * Return a debug instance if requested, otherwise a user instance.
     */
    public static NTLM getInstance(boolean isDebug) {
        return isDebug ? NTLM_DEBUG_INSTANCE : NTLM_INSTANCE;
    }

    public byte[] createLMResponse(String password, byte[] challenge) {
        // The password is upper-cased with the default locale and encoded as US-ASCII; characters
        // outside ASCII become the encoder's replacement byte.
        return createLMResponse(getBytes(password.toUpperCase(), ENCODING_ASCII), challenge);
    }

    public byte[] createLMResponse(byte[] password, byte[] challenge) {

        byte[] lmResponse = new byte[24];

        byte[] lmHash = new byte[21];

        byte[] passwordAsByteAdjustedForHash = new byte[14];
        // Only the first 14 password bytes are used; shorter passwords are padded with zeros
        // because the new array starts zeroed.
        System.arraycopy(password, 0, passwordAsByteAdjustedForHash, 0, (password.length > 14) ? 14 : password.length);

        // Each 7-byte half of the padded password becomes a DES key that encrypts LM_CONSTANT,
        // filling 16 bytes. lmHash is 21 bytes, so its last 5 stay zero and the three-key step can
        // read offsets 0, 7 and 14.
        createLMHash(createDESKey(passwordAsByteAdjustedForHash, 0),
                createDESKey(passwordAsByteAdjustedForHash, 7), lmHash);

        // The challenge must be exactly 8 bytes, because the cipher used in createResponse has no
        // padding.
        createResponse(createDESKey(lmHash, 0),
                createDESKey(lmHash, 7),
                createDESKey(lmHash, 14), challenge, lmResponse);

        return lmResponse;
    }

    public byte[] createNTLMResponse(String password, byte[] challenge) {
        return createNTLMResponse(getBytes(password, ENCODING_UTF_16LE), challenge);
    }

    public byte[] createNTLMResponse(byte[] password, byte[] challenge) {
        byte[] ntlmResponse = new byte[24];
        byte[] ntlmHash = new byte[21];
        // MD4 yields 16 bytes; copying them into the 21-byte array leaves 5 zero bytes for the
        // third DES key.
        byte[] tmp = getNTLMHash(password);
        System.arraycopy(tmp, 0, ntlmHash, 0, tmp.length);
        createResponse(createDESKey(ntlmHash, 0),
                createDESKey(ntlmHash, 7),
                createDESKey(ntlmHash, 14), challenge, ntlmResponse);
        return ntlmResponse;
    }

    //NTLM v2 response.
    protected byte[] createNTLMv2Response(String target, String username, String password, byte[] challenge, byte[] targetInfo){
        // Only the username is upper-cased, with Locale.ROOT so the result does not depend on the
        // default locale; target and password are encoded unchanged as UTF-16LE.
        return createNTLMv2Response(getBytes(target, ENCODING_UTF_16LE), getBytes(username.toUpperCase(Locale.ROOT), ENCODING_UTF_16LE), getBytes(password, ENCODING_UTF_16LE), challenge, targetInfo);
    }

    public byte[] createNTLMv2Response(byte[] target, byte[] username, byte[] password, byte[] challenge, byte[] targetInfo) {

        byte[] ntlmv2Hash = getNTLMv2Hash(target, username, password);

        // For the debug instance both the nonce and the timestamp are fixed, making the whole
        // response reproducible.
        byte[] nonce = getNonce();
        long timestamp = isDebug ? NTLMv2_DEBUG_TIMESTAMP : generateNTLMv2BlobTimestamp();

        byte[] blob = createNTLMv2Blob(nonce, timestamp, targetInfo);

        // The HMAC input is the server challenge followed by the blob, keyed with the NTLMv2 hash.
        byte[] challengeAndBlob = new byte[blob.length + challenge.length];
        System.arraycopy(challenge, 0, challengeAndBlob, 0, challenge.length);
        System.arraycopy(blob, 0, challengeAndBlob, challenge.length, blob.length);

        byte[] challengeAndBlobHMACMD5ed = getHMACMD5(challengeAndBlob, ntlmv2Hash);

        // The response is the 16-byte HMAC followed by the blob itself; with an 8-byte nonce and
        // empty targetInfo the blob is 32 bytes and the response 48.
        byte[] ntlmv2Response = new byte[blob.length + challengeAndBlobHMACMD5ed.length];
        System.arraycopy(challengeAndBlobHMACMD5ed, 0, ntlmv2Response, 0, challengeAndBlobHMACMD5ed.length);
        System.arraycopy(blob, 0, ntlmv2Response, challengeAndBlobHMACMD5ed.length, blob.length);

        return ntlmv2Response;
    }

    //LM v2 response.
    public byte[] createLMv2Response(String target, String username, String password, byte[] challenge){
        return createLMv2Response(getBytes(target, ENCODING_UTF_16LE), getBytes(username.toUpperCase(Locale.ROOT), ENCODING_UTF_16LE), getBytes(password, ENCODING_UTF_16LE), challenge);
    }

    public byte[] createLMv2Response(byte[] target, byte[] username, byte[] password, byte[] challenge) {

        byte[] ntlmv2Hash = getNTLMv2Hash(target, username, password);
        byte[] nonce = getNonce();

        byte[] challengeAndNonce = new byte[nonce.length + challenge.length];
        System.arraycopy(challenge, 0, challengeAndNonce, 0, challenge.length);
        System.arraycopy(nonce, 0, challengeAndNonce, challenge.length, nonce.length);

        // With an 8-byte nonce the result is 16 HMAC bytes plus the nonce, 24 bytes in all.
        byte[] challengeAndNonceHMACMD5ed = getHMACMD5(challengeAndNonce, ntlmv2Hash);

        byte[] lmv2Response = new byte[nonce.length + challengeAndNonceHMACMD5ed.length];
        System.arraycopy(challengeAndNonceHMACMD5ed, 0, lmv2Response, 0, challengeAndNonceHMACMD5ed.length);
        System.arraycopy(nonce, 0, lmv2Response, challengeAndNonceHMACMD5ed.length, nonce.length);

        return lmv2Response;
    }

    public NTLM2Response createNTLM2Response(String password, byte[] challenge) {
        return createNTLM2Response(getBytes(password, ENCODING_UTF_16LE), challenge);
    }

    public NTLM2Response createNTLM2Response(byte[] password, byte[] challenge) {

        NTLM2Response twoResponses = new NTLM2Response();

        byte[] nonce = getNonce();
        // The LM half carries the 8-byte client nonce in its first 8 bytes; its remaining 16 bytes
        // stay zero.
        System.arraycopy(nonce, 0, twoResponses.lmResponse, 0, nonce.length);

        byte[] challengeAndNonce = new byte[challenge.length + nonce.length];
        System.arraycopy(challenge, 0, challengeAndNonce, 0, challenge.length);
        System.arraycopy(nonce, 0, challengeAndNonce, challenge.length, nonce.length);

        byte[] ntlm2SessionHash = new byte[8];
        // Only the first 8 bytes of MD5(challenge followed by nonce) are kept, and these take the
        // place of the server challenge in the DES step.
        System.arraycopy(getMD5Hash(challengeAndNonce), 0, ntlm2SessionHash, 0, ntlm2SessionHash.length);

        byte[] ntlmHash = getNTLMHash(password);
        byte[] ntlmHashPadded = new byte[21];
        System.arraycopy(ntlmHash, 0, ntlmHashPadded, 0, ntlmHash.length);

        createResponse(createDESKey(ntlmHashPadded, 0),
                createDESKey(ntlmHashPadded, 7),
                createDESKey(ntlmHashPadded, 14), ntlm2SessionHash, twoResponses.ntlm2Response);

        return twoResponses;
    }

    private byte[] getNonce(){
        if (this.isDebug){
            // The shared constant array is returned itself, so callers must not write into it.
            return NTLMv2_DEBUG_NONCE;
        }
        else{
            byte[] nonce = new byte[8];
            SECURE_RANDOM.nextBytes(nonce);
            return nonce;
        }
    }

    /**
     * Uses the same 7-to-8-byte key spreading as in Algorithms, so source needs at least offset+7
     * bytes.
     */
    private byte[] createDESKey(byte[] source, int offset) {
        byte[] key = new byte[8];
        for (int i=0; i<key.length; i++){
            switch(i) {
                case 0:
                    key[i] = (byte)((source[i+offset] & 0xfe));
                    break;
                case 7:
                    key[i] = (byte)(source[i-1+offset] << 1);
                    break;
                default:
                    key[i] = (byte)((((source[i-1+offset] << (key.length-i)) | ((source[i+offset] & 0xFF) >>> i)) & 0xfe));
                    break;
                }
        }
        key = OatsSecurityProvider.setOddParity(key);
        return key;
    }

    private void createResponse(byte[] key1, byte[] key2, byte[] key3, byte[] challenge, byte[] output) {
        try {
            // One cipher serves all three keys because encryptDES re-initialises it on each call.
            // output needs room for 24 bytes, and if the lookup fails it is left untouched.
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            System.arraycopy(encryptDES(cipher, challenge, key1), 0, output, 0, 8);
            System.arraycopy(encryptDES(cipher, challenge, key2), 0, output, 8, 8);
            System.arraycopy(encryptDES(cipher, challenge, key3), 0, output, 16, 8);
        } catch (NoSuchAlgorithmException nsae) {
            assert (false) : "can't find DES/ECB/NoPadding - provider not registered?";
        } catch (NoSuchPaddingException nspe) {
            assert (false) : "there should be no padding - impossible";
        }
    }

    /**
     * Writes 16 bytes into output: LM_CONSTANT under key1 at offset 0 and under key2 at offset 8.
     */
    private void createLMHash(byte[] key1, byte[] key2, byte[] output) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            System.arraycopy(encryptDES(cipher, LM_CONSTANT, key1), 0, output, 0, 8);
            System.arraycopy(encryptDES(cipher, LM_CONSTANT, key2), 0, output, 8, 8);
        } catch (NoSuchAlgorithmException nsae) {
            assert (false) : "can't find DES/ECB/NoPadding - provider not registered?";
        } catch (NoSuchPaddingException nspe) {
            assert (false) : "there should be no padding - impossible";
        }
    }

    private byte[] encryptDES(Cipher cipher, byte[] plainText, byte[] key) {
        SecretKeySpec desKey = new SecretKeySpec(key, "DES");
        try {
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            return cipher.doFinal(plainText);
        } catch (InvalidKeyException ike) {
            assert (false) : "non-DES key for DES encryption - impossible";
            return null;
        } catch (IllegalBlockSizeException ibse) {
            assert (false) : "non-DES block size - impossible";
            return null;
        } catch (BadPaddingException bpe) {
            assert (false) : "there should be no padding - impossible";
            return null;
        }
    }

    /**
     * The NTLM hash is the plain MD4 digest of the already encoded password bytes.
     */
    private byte[] getNTLMHash(byte[] bytes) {
        return getMD4Hash(bytes);
    }

    private byte[] getMD4Hash(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD4");
            return md.digest(bytes);
        } catch (NoSuchAlgorithmException nsae) {
            assert (false) : "can't find MD4 - provider not registered?";
            return null;
        }
    }

    private byte[] getMD5Hash(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest(bytes);
        } catch (NoSuchAlgorithmException nsae) {
            assert (false) : "can't find MD5 - provider not registered?";
            return null;
        }
    }

    private byte[] getHMACMD5(byte[] input, byte[] key) {
        SecretKeySpec signingKey = new SecretKeySpec(key, "HmacMD5");
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(signingKey);
            return mac.doFinal(input);
        } catch (NoSuchAlgorithmException nsae) {
            assert (false) : "can't find HMAC-MD5 (HmacMD5) - provider not registered?";
            return null;
        } catch (InvalidKeyException ike) {
            assert (false) : "non-HMAC-MD5 key for HMAC-MD5 - impossible";
            return null;
        }
    }

    // FILETIME is 8 byte value representing the number of 100 nanosecond increments
    // from 00:00:00, January 1, 1601.

    private long generateNTLMv2BlobTimestamp(){

        long t = System.currentTimeMillis();
        t += 11644473600000L; //Milliseconds between January 1, 1601 and January 1, 1970

        // |FILETIME| == 100 nanosec
        t *= 10000; //Convert milliseconds to 100-nanosecond units
        return t;
    }

    /**
     * Fixed fields total 24 bytes before the nonce and targetInfo. This sum must match the puts in
     * createNTLMv2Blob, or ByteBuffer throws BufferOverflowException.
     */
    private int getNTLMv2BlobLength(byte[] targetInfo, byte[] nonce){
        int length = 0;
        length += NTLMv2_BLOB_SIGNATURE.length; //Signature
        length += 12; //three 4-byte zero fields
        length += 8; //ULLONG TimeStamp
        length += nonce.length ;
        length += targetInfo.length;
        return length;
    }

    private byte[] createNTLMv2Blob(byte[] nonce, long timestamp, byte[] targetInfo){
        ByteBuffer buf = ByteBuffer.allocate(getNTLMv2BlobLength(targetInfo, nonce));
        // Little-endian order affects only the zero ints and the timestamp; byte arrays are copied
        // as they are.
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(NTLMv2_BLOB_SIGNATURE);
        buf.putInt(0);
        buf.putLong(timestamp);
        buf.put(nonce);
        buf.putInt(0);
        buf.put(targetInfo);
        buf.putInt(0);

        // The buffer was sized exactly, so the whole backing array is the blob.
        return buf.array();
    }

    private byte[] getNTLMv2Hash(byte[] target, byte[] username, byte[] password){

        //Get NTLM hash.
        byte[] ntlmHash = getNTLMHash(password);

        //Construct input to HMAC-MD5
        //HMAC-MD5 input = concat( username, target )
        byte[] hmacMD5Input = new byte[username.length + target.length];
        System.arraycopy(username, 0, hmacMD5Input, 0, username.length);
        System.arraycopy(target, 0, hmacMD5Input, username.length, target.length);

        // The MD4 password hash serves as the HMAC key over the username followed by the target.
        return getHMACMD5(hmacMD5Input, ntlmHash);
    }

    /**
     * Return a string representing bytes for debugging.
     */
    public static String toHex(byte[] bytes) {

        if (bytes == null) {
            return null;
        }

        // Capacity covers two hex digits per byte plus the prefix; {0x0a, (byte)0xff} becomes
        // 0x0aff, since %02x prints a byte as two unsigned digits.
        StringBuilder buf = new StringBuilder(bytes.length * 2 + 2);
        buf.append("0x");

        for (byte b : bytes) {
            buf.append(String.format("%02x", b));
        }

        return buf.toString();
    }

    /**
     * Print passed <code>byte[]</code> array to debug output.
     */
    public static void printHex(byte[] bytes) {
        System.out.println(toHex(bytes));
    }

    /**
     * Parse a hex string, with an optional leading '0x'.
     */
    public static byte[] hexStringToByteArray(String hex) {
        // The prefix check ignores case. Integer division drops an odd trailing digit, so "0x0aF"
        // gives the single byte 0x0a. Non-hex characters make Integer.valueOf throw
        // NumberFormatException.
        if (hex.toLowerCase().startsWith("0x")) {
            hex = hex.substring(2);
        }

        byte[] raw = new byte[hex.length()/2];

        for (int i=0; i<raw.length; i++){
            raw[i] = (byte) (Integer.valueOf(hex.substring(i*2, i*2+2), 16) & 0xFF);
        }
        return raw;
    }

    public static String getString(byte[] bytes, String encoding) {
        try {
            return new String(bytes, encoding);
        } catch (UnsupportedEncodingException uee) {
            // With assertions disabled an unsupported encoding returns null.
            assert (false) : encoding + " is not supported";
            return null;
        }
    }

    public static byte[] getBytes(String s, String encoding) {
        try {
            return s.getBytes(encoding);
        } catch (UnsupportedEncodingException uee) {
            assert (false) : encoding + " is not supported";
            return null;
        }
    }

    /**
     * Non-static inner class, so each instance belongs to an NTLM instance; both arrays start as
     * 24 zero bytes that createNTLM2Response fills.
     */
    public class NTLM2Response {

        public byte[] lmResponse = new byte[24];
        public byte[] ntlm2Response = new byte[24];

        public NTLM2Response() {
        }
    }

}
