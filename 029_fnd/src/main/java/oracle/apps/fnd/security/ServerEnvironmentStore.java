package oracle.apps.fnd.security;

public class ServerEnvironmentStore 
{
}
