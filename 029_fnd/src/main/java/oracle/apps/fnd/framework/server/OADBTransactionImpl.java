package oracle.apps.fnd.framework.server;

public class OADBTransactionImpl 
{
}
