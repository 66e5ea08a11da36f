package Prilafen.DataObjects.Scripts;

/**
 * The differences a validation test found between the recorded and the played-back page.
 */
public class TestDifferenceCollection extends system.Collections.CollectionBase
{
    public TestDifferenceCollection()
    {
    }

    public TestDifferenceCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(TestDifference difference)
    {
        get_InnerList().Add(difference);
    }

    public TestDifference get_Item$LPrilafen_DataObjects_Scripts_TestDifference$$$TestDifferenceCollection$I$(int index)
    {
        return (TestDifference) get_InnerList().get_Item(index);
    }
}
