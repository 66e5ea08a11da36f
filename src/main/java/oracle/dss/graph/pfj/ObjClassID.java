package oracle.dss.graph.pfj;

/**
 * Object class ids of the chart engine. An object that belongs to an
 * exceptional series (one drawn with its own look) carries its id
 * shifted by EXCEPTIONAL_OFFSET.
 */
public final class ObjClassID
{
    /** Added to an object id to mark it exceptional. */
    public static final int EXCEPTIONAL_OFFSET = 10000;

    private ObjClassID()
    {
    }

    public static int addExceptionalOffset(int objectID)
    {
        return isExceptional(objectID) ? objectID : objectID + EXCEPTIONAL_OFFSET;
    }

    public static int stripExceptionalOffset(int objectID)
    {
        return isExceptional(objectID) ? objectID - EXCEPTIONAL_OFFSET : objectID;
    }

    public static boolean isExceptional(int objectID)
    {
        return objectID >= EXCEPTIONAL_OFFSET;
    }
}
