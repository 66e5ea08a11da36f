package oracle.apps.fnd.framework;

public class OANLSServices 
{
}
