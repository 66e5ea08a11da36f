/*
 * Drives a combo box through named action requests on the component service. The item list, the
 * selected index and the selected text are all fetched from the live component, and selection by
 * text is turned into selection by index. Lookups by text or index build on getContent, so each
 * such call costs one round trip and sees the list as it stands at that moment. Only the item
 * count comes from the stored attributes instead of a request.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * Java Combo box.
 */
public class TJavaCombobox extends TJavaObject {
	private static final long serialVersionUID = 1L;

	public TJavaCombobox(JavaTestObject compInfo, AbstractComponentService srvc) {
    	super(compInfo, srvc);
    }

	/**
	 * Get item count.
	 * @return number of items in combo.
	 */
	public int getItemCount() {
		// Read from the stored "itemCount" attribute; unlike the other queries here, no request is
		// sent.
		return m_compInfo.getIntegerAttribute("itemCount");
	}

	/**
	 * Return index of the item.
	 * @param itemText item string.
	 * 
	 * @return index of the item or -1 if not found.
	 */
	public int getItem(String itemText) throws AbstractScriptException {
		// A null text matches nothing and returns -1 without contacting the service.
		if (itemText == null) {
			return -1;
		}
		String[] items = getContent();
		// Linear scan using exact, case-sensitive equals; with duplicate entries the first index
		// wins, e.g. items {"A", "B", "A"} and "A" give 0.
		for (int i = 0; i < items.length; i++) {
			if (itemText.equals(items[i])) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Get item text at index.
	 * @param index
	 * 
	 * @return the text at <code>index</code> or <code>null</code>
	 * if there is no item at the <code>index</code>.
	 */
	public String getItemText(int index) throws AbstractScriptException {
		String[] items = getContent();
		// Out-of-range indices, including any index on an empty list, yield null rather than an
		// exception.
		if (index < 0 || index >= items.length) {
			return null;
		}
		return items[index];
	}

	/**
	 * Get index of the selected item.
	 * 
	 * @return the index of the selected item.
	 */
    public int getSelectedIndex() throws AbstractScriptException {
    	// The request carries no arguments, so both parallel arrays are empty.
    	Class[] argTypes = new Class[]{};
    	Serializable[] argValues = new Serializable[]{};
		ResultEvent res =
    		m_srvc.sendActionRequest(m_compInfo,
    				 "getSelectedIndex",
    				 argTypes, 
    				 argValues,
    				 10000L);
		processResult(res);
		// After processResult has seen the reply, its data is cast straight to Integer and
		// unboxed.
		return ((Integer) res.getData()).intValue();
    }	
		
    /**
	 * Get selected item.
	 * 
	 * @return the selected item or <code>null</code>.
	 */
    public String getSelected() throws AbstractScriptException {
    	Class[] argTypes = new Class[]{};
    	Serializable[] argValues = new Serializable[]{};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "getSelected",
    				 argTypes, 
    				 argValues,
    				 10000L);
		processResult(res);
    	// The reply data is returned as the selected text with no further checks.
    	return (String) res.getData();
    }
    
	/**
	 * Get content of combo box.
	 * 
	 * @return array of Strings.
	 */
	public String[] getContent() throws AbstractScriptException {
    	Class[] argTypes = new Class[]{};
    	Serializable[] argValues = new Serializable[]{};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "getContent",
    				 argTypes, 
    				 argValues,
    				 10000L);
		processResult(res);
		// The reply data is cast to a String array; getItem and getItemText rely on this array for
		// their results.
		return (String[]) res.getData();
	}

	@DialogCaption(text = "Combo Box - Select Text")
	@Parameters(ids={"requiredText"})
	@InsertDialog(name="Select Text", treeOrder=20)
	@TreeText(
	            text = "Combo box select: {{requiredText}}")
    public void selectItem(String itemText) throws AbstractScriptException {
    	// Selection by text takes two requests: the service first maps the text to an index via
    	// "getIndexByItem", then selectItemByIndex sends a second request; the item list is not
    	// fetched here.
    	Class[] argTypes = new Class[]{String.class};
    	Serializable[] argValues = new Serializable[]{itemText};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "getIndexByItem",
    				 argTypes, 
    				 argValues,
    				 10000L);
		processResult(res);
		// The returned index is passed on unchanged to selectItemByIndex.
		int nIndex = ((Integer) res.getData()).intValue();
		selectItemByIndex(nIndex);
	}
	
	/**
	 * Select item by index.
	 * @param index item index
	 */
	@DialogCaption(text = "Combo Box - Select Index")
	@Parameters(ids={"index"})
	@InsertDialog(name="Select Index", treeOrder=10)
	@TreeText(
	            text = "Combo box select: {{index}}")
    public void selectItemByIndex(int index) throws AbstractScriptException {
		// The argument type is declared as primitive int, while the value travels boxed as an
		// Integer in the Serializable array.
		Class[] argTypes = new Class[]{int.class};
    	Serializable[] argValues = new Serializable[]{index};
    	ResultEvent res = 
    		m_srvc.sendActionRequest(m_compInfo,
    				 "selectItemByIndexAPI",
    				 argTypes, 
    				 argValues, 
    				 10000L);		
		processResult(res);
    }
	
}
