package Prilafen.DataObjects.Scripts;

/**
 * Testable objects (resources) of a page handed to resource validation.
 */
public class TestableObjectCollection extends system.Collections.CollectionBase
{
    public TestableObjectCollection()
    {
    }

    public TestableObjectCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(TestableObject item)
    {
        get_InnerList().Add(item);
    }

    public TestableObject get_Item$LPrilafen_DataObjects_Scripts_TestableObject$$$TestableObjectCollection$I$(int index)
    {
        return (TestableObject) get_InnerList().get_Item(index);
    }
}
