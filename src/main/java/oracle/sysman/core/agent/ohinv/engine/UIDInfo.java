/*
 * Pairs a numeric user or group id with its name.
 */
package oracle.sysman.core.agent.ohinv.engine;

class UIDInfo
{
    int id;
    String name;
    
    UIDInfo(int id, String name)
    {
        this.id = id;
        this.name = name;
    }
};
