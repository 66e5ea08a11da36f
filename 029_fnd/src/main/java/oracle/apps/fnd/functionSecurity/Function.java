package oracle.apps.fnd.functionSecurity;

public class Function 
{
}
