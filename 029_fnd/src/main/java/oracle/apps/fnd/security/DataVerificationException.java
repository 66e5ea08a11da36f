package oracle.apps.fnd.security;

public class DataVerificationException extends Exception
{
}
