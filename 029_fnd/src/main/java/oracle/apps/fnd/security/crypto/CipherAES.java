package oracle.apps.fnd.security.crypto;

final class CipherAES extends Cipher
{
}
