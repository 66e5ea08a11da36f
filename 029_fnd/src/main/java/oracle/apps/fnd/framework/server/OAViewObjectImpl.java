package oracle.apps.fnd.framework.server;

public class OAViewObjectImpl implements oracle.apps.fnd.framework.OAViewObject
{
}
