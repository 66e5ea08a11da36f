package oracle.apps.fnd.security.crypto;

public final class Encrypt
{
}
