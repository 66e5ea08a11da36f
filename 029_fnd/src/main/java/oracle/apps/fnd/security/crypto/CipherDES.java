package oracle.apps.fnd.security.crypto;

final class CipherDES extends Cipher
{
}
