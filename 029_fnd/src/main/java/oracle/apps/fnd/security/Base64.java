package oracle.apps.fnd.security;

public class Base64 
{
}
