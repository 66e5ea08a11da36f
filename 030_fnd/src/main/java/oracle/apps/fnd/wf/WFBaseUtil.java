package oracle.apps.fnd.wf;

public class WFBaseUtil 
{
}
