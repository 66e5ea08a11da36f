/*
 * Actions recorded on tree components. The base class carries a numeric id that its toString
 * reports. Each nested subclass renders itself as a script call whose string arguments come from
 * its stored values, with every double quote escaped by a backslash.
 */
package oracle.oats.scripting.modules.formsFT.helper.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class TreeAction extends AbstractAction
{
	private int id;

	public String toString()
	{
		// The second plus is unary and simply appends the int id.
		return super.toString() + " ID:[" + + id + "]";
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Renders every stored value joined by '|', followed by the key type in upper case.
	 */
	public static class SelectNodeRangeAction extends TreeAction
	{
		private final String m_keyType;

		public SelectNodeRangeAction(String keyType)
		{
			m_keyType = keyType;
		}

		public String toString()
		{
            String str = "";
            int i = 0;
            // Example: the values a, b, c give "a|b|c". After the loop, i points at the last
            // value.
            for(i=0; i<getValues().size()-1; i++) {
                str += getValue(i).toString() + "|";
            }
            // With no values the loop never runs, and this guard keeps the result an empty string
            // instead of reading value 0.
            if(getValues().size() > 0)
            str += getValue(i).toString();
			return "multiSelect(\""  + new StringEh(str).replace("\"","\\\"") +"\","+ "\"" + m_keyType.toUpperCase() +"\"" + ")";
		}
	}

	public static class SelectNodeAction extends TreeAction
	{
		public String toString()
		{
			return "selectNode(\"" + new StringEh(getValue(0).toString()).replace("\"","\\\"") +"\"" + ")";
		}
	}

	public static class ActivateNodeAction extends TreeAction
	{
		public String toString()
		{
			return "activateNode(\"" + new StringEh(getValue(0).toString()).replace("\"","\\\"") +"\"" + ")";
		}
	}

	public static class ExpandNodeAction extends TreeAction
	{
		public String toString()
		{
			return "expandNode(\"" + new StringEh(getValue(0).toString()).replace("\"","\\\"") +"\"" + ")";
		}
	}

	public static class CollapseNodeAction extends TreeAction
	{
		public String toString()
		{
			return "collapseNode(\"" + new StringEh(getValue(0).toString()).replace("\"","\\\"") +"\"" + ")";
		}
	}

	/**
	 * The first argument is the node path and the second is the menu path.
	 */
	public static class SelectPopupMenuAction extends TreeAction
	{
		public String toString()
		{
			return "selectPopupMenu(\"" + new StringEh(getValue(0).toString()).replace("\"","\\\"") + "\""
				+ "," + "\"" + new StringEh(getValue(1).toString()).replace("\"","\\\"") +"\"" + ")";
		}
	}

}
