package oracle.apps.fnd.security;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.apps.fnd.security.crypto.Crypto;
import oracle.apps.fnd.security.crypto.Decrypt;
import oracle.apps.fnd.security.crypto.Encrypt;
import oracle.apps.fnd.security.crypto.Hash;
import oracle.apps.fnd.security.crypto.Sign;
import org.junit.jupiter.api.Test;

/** Symmetric encryption, hashing and signing, Base64. */
class FndSecurityTest
{
  private static final byte[] KEY16 = "0123456789abcdef".getBytes();

  @Test
  void aesCbcPkcs5IsStandardAndRoundTrips() throws Exception
  {
    byte[] iv = new byte[16];
    iv[3] = 7;
    byte[] plain = "Workflow notification 42 ÄÖ".getBytes("UTF-8");
    byte[] enc = Crypto.getEncrypt(Crypto.CRYPT_AES_CBC_PKCS5, KEY16).encrypt(plain, iv);

    javax.crypto.Cipher jce = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
    jce.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY16, "AES"), new IvParameterSpec(iv));
    assertArrayEquals(jce.doFinal(plain), enc);

    Decrypt dec = Crypto.getDecrypt(Crypto.CRYPT_AES_CBC_PKCS5, KEY16);
    assertEquals("Workflow notification 42 ÄÖ", dec.decryptString(enc, iv));
    assertEquals(new BigInteger("123456789012345678901234567890"),
      dec.decryptNumber(Crypto.getEncrypt(Crypto.CRYPT_AES_CBC_PKCS5, KEY16)
        .encrypt(new BigInteger("123456789012345678901234567890"), null)));
  }

  @Test
  void desPaddingsAndRc4RoundTrip()
  {
    byte[] key8 = "k3y!k3y!".getBytes();
    byte[] eight = "12345678".getBytes();
    Encrypt none = Crypto.getEncrypt(Crypto.CRYPT_DES_CBC_NONE, key8);
    assertArrayEquals(eight, Crypto.getDecrypt(Crypto.CRYPT_DES_CBC_NONE, key8).decrypt(none.encrypt(eight)));
    assertThrows(IllegalArgumentException.class, () -> none.encrypt("123".getBytes()));

    byte[] odd = "odd length text".getBytes();
    byte[] zeroPadded = Crypto.getEncrypt(Crypto.CRYPT_DES_CBC_ZERO, KEY16).encrypt(odd);
    assertEquals(16, zeroPadded.length);
    assertArrayEquals(odd, Crypto.getDecrypt(Crypto.CRYPT_DES_CBC_ZERO, KEY16).decrypt(zeroPadded));

    byte[] rc4 = Crypto.getEncrypt(Crypto.CRYPT_RC4, KEY16).encrypt(odd);
    assertFalse(java.util.Arrays.equals(odd, rc4));
    assertArrayEquals(odd, Crypto.getDecrypt(Crypto.CRYPT_RC4, KEY16).decrypt(rc4));

    byte[] wrongKey = Crypto.getEncrypt(Crypto.CRYPT_AES_CBC_PKCS5, KEY16).encrypt(odd);
    assertThrows(IllegalArgumentException.class,
      () -> Crypto.getDecrypt(Crypto.CRYPT_AES_CBC_PKCS5, "fedcba9876543210".getBytes()).decrypt(wrongKey));
  }

  @Test
  void hashesSignaturesAndEncodingsMatchTheStandards() throws Exception
  {
    byte[] msg = "The quick brown fox".getBytes();
    Hash md5 = Crypto.getHash(Crypto.HASH_MD5);
    assertArrayEquals(MessageDigest.getInstance("MD5").digest(msg), md5.hash(msg));

    Md5.State st = new Md5.State();
    st.run(msg, 0, msg.length);
    st.finish();
    assertArrayEquals(MessageDigest.getInstance("MD5").digest(msg), st.bytes());

    Mac mac = Mac.getInstance("HmacMD5");
    mac.init(new SecretKeySpec(KEY16, "HmacMD5"));
    assertArrayEquals(mac.doFinal(msg), Crypto.getSign(Crypto.HMAC_MD5, KEY16).sign("The quick brown fox"));

    assertEquals(Base64.getEncoder().encodeToString(msg), Utils.encode(Utils.BASE64, msg));
    String url = Crypto.encode(Crypto.FMT_URL, new byte[] { (byte) 0xfb, (byte) 0xff, 1 });
    assertFalse(url.contains("+") || url.contains("/"));
    assertArrayEquals(new byte[] { (byte) 0xfb, (byte) 0xff, 1 }, Crypto.decode(Crypto.FMT_URL, url));
  }

  @Test
  void signGivesTheStandardMacThroughUpdateAndDigest() throws Exception
  {
    Mac mac = Mac.getInstance("HmacMD5");
    mac.init(new SecretKeySpec(KEY16, "HmacMD5"));
    byte[] expected = mac.doFinal("The quick brown fox".getBytes());
    Sign sign = Crypto.getSign(Crypto.HMAC_MD5, KEY16);
    sign.update("The quick brown fox");
    assertArrayEquals(expected, sign.digest());
    sign.update("The quick brown fox");
    assertArrayEquals(expected, sign.digest(), "a second MAC");
  }

  @Test
  void outgoingUrlWithItsMacFirstIsSignedAgain()
  {
    HMAC hmac = new HMAC(HMAC.HMAC_MD5);
    hmac.setKey(KEY16);
    String unsigned = "http://apps.example/OA_HTML/page.jsp?a=1&b=2";
    String signed = Utils.processOutgoingURL(unsigned, hmac);
    assertEquals(signed, Utils.processOutgoingURL("http://apps.example/OA_HTML/page.jsp?oas=old&a=1&b=2", hmac));
  }

  @Test
  void connectStringsAndCredentials()
  {
    UserPwd up = new UserPwd("apps/Se/cret");
    assertEquals("APPS", up.getUsername());
    assertEquals("Se/cret", up.getPassword());
    assertThrows(IllegalArgumentException.class, () -> new UserPwd("apps", null));
    assertEquals("jdbc:oracle:thin:@dbhost:1521:VIS", new ConnectString("dbhost", "VIS", "1521").getConnectString());
    assertEquals("jdbc:oracle:thin:@dbhost:1521:VIS", new ConnectString("jdbc:oracle:thin:@dbhost:1521:VIS").toString());
    assertThrows(NullPointerException.class, () -> new ConnectString(null, "VIS", "1521"));
  }
}
