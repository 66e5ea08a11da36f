package oracle.apps.fnd.profiles;

public class ProfileOptionLevel 
{
}
