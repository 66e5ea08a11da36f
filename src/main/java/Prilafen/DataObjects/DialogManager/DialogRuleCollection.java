package Prilafen.DataObjects.DialogManager;

/**
 * The rules of a dialog ruleset, in the order they are tried.
 */
public class DialogRuleCollection extends system.Collections.CollectionBase
{
    public DialogRuleCollection()
    {
    }

    /** A copy holding copies of the rules of source. */
    public DialogRuleCollection(DialogRuleCollection source)
    {
        for (int i = 0; i < source.get_Count(); i++)
        {
            Add((DialogRule) source.get_Item$LPrilafen_DataObjects_DialogManager_DialogRule$$$DialogRuleCollection$I$(i).Clone());
        }
    }

    public DialogRuleCollection(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public void Add(DialogRule rule)
    {
        get_InnerList().Add(rule);
    }

    public void Remove(DialogRule rule)
    {
        get_InnerList().Remove(rule);
    }

    public DialogRule get_Item$LPrilafen_DataObjects_DialogManager_DialogRule$$$DialogRuleCollection$I$(int index)
    {
        return (DialogRule) get_InnerList().get_Item(index);
    }
}
