package oracle.oats.scripting.modules.enterpriseOne.modelElements.recorded;

/**
* This is base class for all recorded model elements of EnterpriseOne type.
*/
public class RecordedEOneElement
{
 
    
}
