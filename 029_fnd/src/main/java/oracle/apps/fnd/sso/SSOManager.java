package oracle.apps.fnd.sso;

public class SSOManager 
{
}
