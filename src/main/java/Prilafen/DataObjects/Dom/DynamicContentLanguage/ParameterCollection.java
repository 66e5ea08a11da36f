package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import clr.System.ObjectStaticWrapper;

/**
 * The parameters of a function or subroutine call of dynamic content code.
 */
public class ParameterCollection extends system.Collections.CollectionBase
{
    public ParameterCollection()
    {
    }

    public ParameterCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(RightSide parameter)
    {
        get_InnerList().Add(parameter);
    }

    public RightSide get_Item$LPrilafen_DataObjects_Dom_DynamicContentLanguage_RightSide$$$ParameterCollection$I$(int index)
    {
        return (RightSide) get_InnerList().get_Item(index);
    }

    /** "(p1, p2, ...)" */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < get_Count(); i++)
        {
            if (i > 0)
            {
                sb.append(", ");
            }
            sb.append(ObjectStaticWrapper.toString(get_InnerList().get_Item(i)));
        }
        return sb.append(')').toString();
    }
}
