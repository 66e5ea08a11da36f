/*
 * Actions recorded on tree-list components. The base class keeps the item index shown in toString.
 * Its subclasses render focusItem or selectItem calls with the item path quoted and its double
 * quotes escaped.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class TreeListAction extends AbstractAction
{
	private int index;

	public String toString()
	{
		// The unary plus just appends the int.
		return super.toString() + " Index:[" + +index + "]";
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}

	public static class TreeListFocusItemAction extends TreeListAction
	{
		public String toString()
		{
			return "focusItem(\"" + new StringEh(getValue(0).toString()).replace("\"","\\\"") +"\"" + ")";
		}
	}

	public static class TreeListSelectItemAction extends TreeListAction
	{
		public String toString()
		{
			return "selectItem(\""  + new StringEh(getValue(0).toString()).replace("\"","\\\"") +"\"" + ")";
		}
	}
}
