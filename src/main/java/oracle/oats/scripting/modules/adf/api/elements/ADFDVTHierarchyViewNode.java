/*
 * Represents one node of a hierarchy viewer as a handle that holds only the viewer id and the
 * node's position. Each query runs a named script function through the owning viewer's
 * executeADFJsFunction, passing that id and the node's comma-separated index. A position has two
 * spellings kept side by side in HVNodeIndex: a comma list such as "0,2,1" and a bracketed sub id
 * such as "[0][2][1]". The static helpers convert one spelling into the other. The factories
 * makeNode and makeNodeByIndex fill the fields that the constructor leaves unset.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ADFDVTHierarchyViewNode
{	private String hvId;
	/**
	 * This stays null when the node was made from a sub id lacking the "node" prefix, and exists()
	 * then reports false.
	 */
	private HVNodeIndex hvnIndex;
	
	private ADFDVTHierarchyViewer hv;
	public String getViewerId() {  return hvId;  }
	
	ADFDVTHierarchyViewNode(ADFDVTHierarchyViewer hiVe) {   hv = hiVe;    }
		
	/**
	 * Rebuilds the recorded form, so "[0][2]" gives "node[0][2]", the reverse of subId2nodeIndex.
	 */
	public String getNodeSubId () { return "node"+hvnIndex.nSubId ; }
	
	public String getNodeIndex () {	return hvnIndex.nIndex ; }

	private static class HVNodeIndex {	String nIndex, nSubId;	}
	
	/**
	 * Returns null unless the sub id starts with "node". Otherwise it drops those four characters
	 * and derives the comma form, so "node[0][2]" yields sub id "[0][2]" and index "0,2".
	 */
	static HVNodeIndex subId2nodeIndex(String subId) {
		if (! subId.startsWith("node")) {  
			return null;  
		}
		String nsubId = subId.substring(4);
		String nIndex = subIdString2NodeIndexString(nsubId);       
		
		HVNodeIndex hnIndex = new HVNodeIndex();
		hnIndex.nSubId = nsubId;
		hnIndex.nIndex = nIndex;
		return hnIndex;
	} 
	
	/**
	 * Wraps each comma-separated part in brackets, so "0,2,1" becomes "[0][2][1]" and an empty
	 * string gives an empty sub id. The input is kept unchanged as the index.
	 */
	static HVNodeIndex nodeIndexString2Nodeindex(String indexString) {
		StringTokenizer tk = new StringTokenizer(indexString, ",");  
		StringBuffer sb = new StringBuffer();
		while (tk.hasMoreTokens()) { sb.append('[').append(tk.nextToken()).append(']'); }
		
		HVNodeIndex hnIndex = new HVNodeIndex();
		hnIndex.nIndex = indexString;
		hnIndex.nSubId = sb.toString();	
		return hnIndex;
	}
	
	static String subIdString2NodeIndexString(String subIdString) { 
		// Brackets become spaces so the tokenizer can split on them: "[0][2][1]" becomes " 0  2  1
		// ", whose tokens are joined as "0,2,1".
		String stripped = subIdString.replaceAll("[\\[\\]]", " ");
		StringTokenizer tk = new StringTokenizer(stripped, " ");  
		// The count is taken up front so that no comma follows the last token.
		int count = tk.countTokens();
		 
		StringBuffer sb = new StringBuffer();  
		int i=0;
		while(tk.hasMoreTokens()) {
			sb.append(tk.nextToken());
			if (i < count - 1) {  sb.append(',');  } 
			i++;
		}
		return sb.toString(); 
	}

	static ADFDVTHierarchyViewNode makeNodeByIndex(ADFDVTHierarchyViewer hv, String id, String indexString) {
		HVNodeIndex nIndex = nodeIndexString2Nodeindex(indexString);
		ADFDVTHierarchyViewNode hvn = new ADFDVTHierarchyViewNode(hv); 
		hvn.hvId = id; 
		hvn.hvnIndex = nIndex;  
		return hvn;
	}
	
	static ADFDVTHierarchyViewNode makeNode(ADFDVTHierarchyViewer hv, String id, String subId) {
		HVNodeIndex nIndex = subId2nodeIndex(subId); 
		ADFDVTHierarchyViewNode hvn = new ADFDVTHierarchyViewNode(hv); 
		hvn.hvId = id; 
		hvn.hvnIndex = nIndex;  
		return hvn;
	}
	
	 public boolean exists()  throws Exception {
		 if (hvnIndex == null || hvnIndex.nIndex == null) {return false;}   
		 String[] res =  hv.executeADFJsFunction("ADFHVNodeExists", hvId, hvnIndex.nIndex); 
		 // Only the exact text "true" in the first result counts as present.
		 return res[0].equals("true");
	}
	 
	public int getChildNodeCount() throws Exception {
		 String[] res =  hv.executeADFJsFunction("ADFHVNodeChildCount", hvId, hvnIndex.nIndex); 
		 // Integer.parseInt throws NumberFormatException if the script returns text that is not a
		 // number.
		 return Integer.parseInt(res[0]);
	}

	public java.lang.String getTooltip()  throws Exception {
		 return hv.executeADFJsFunction("ADFHVNODEGetTooltip", hvId, hvnIndex.nIndex)[0];
		 
	}

	 public ADFDVTHierarchyViewNode[] getChildNodes() throws Exception {
		 ArrayList<ADFDVTHierarchyViewNode> nodes = new ArrayList<ADFDVTHierarchyViewNode>();  
			
		 // Each result element is one child's comma index, which is turned into a node without an
		 // existence check.
		 String res[] = hv.executeADFJsFunction("ADFHVNODEGetChildNodes", hvId, hvnIndex.nIndex); 
		  String indString = "";
		  ADFDVTHierarchyViewNode node = null;
		 if (res == null || res.length == 0) {  } else {
			 for(int i=0; i < res.length; i ++ ) {
				 indString = res[i];			 
				 node = ADFDVTHierarchyViewNode.makeNodeByIndex(hv, hvId, indString);
				 if (node == null) { break; } 
				 nodes.add(node);
			 }
		 }

		 ADFDVTHierarchyViewNode retArr[] = new ADFDVTHierarchyViewNode[nodes.size()];
		 return nodes.toArray(retArr);  
	 
	} 
	
	public ADFDVTHierarchyViewNode getParentNode() throws Exception {
		 // The third argument picks the relative to look up. A null first element means there is
		 // none, and a node that is found is not checked for existence.
		 String[] res = hv.executeADFJsFunction("adjacentHVN", hvId, hvnIndex.nIndex, "parent");
		 if (res[0] == null) {return null;}
		 else return  ADFDVTHierarchyViewNode.makeNodeByIndex(hv, hvId, res[0]);
	}  
	
	public ADFDVTHierarchyViewNode getNextSiblingNode() throws Exception {  
		 
		 // Same lookup as getParentNode, with "next" choosing the following sibling.
		 String[] res = hv.executeADFJsFunction("adjacentHVN", hvId, hvnIndex.nIndex, "next");
		 if (res[0] == null) {return null;}
		 else return  ADFDVTHierarchyViewNode.makeNodeByIndex(hv, hvId, res[0]);	  
	}
	
	public ADFDVTHierarchyViewNode getPrevSiblingNode() throws Exception {
		 String[] res = hv.executeADFJsFunction("adjacentHVN", hvId, hvnIndex.nIndex, "prev");
		 if (res[0] == null) {return null;}
		 else return  ADFDVTHierarchyViewNode.makeNodeByIndex(hv, hvId, res[0]);	  
	}
		/**
	 * 
	 * @param relativeIndexString Relative index string to this node
	 */
	public ADFDVTHierarchyViewNode getNode(String relativeIndexString) throws Exception {
		// Appends the relative path to this node's index, so "0,2" with "1" gives "0,2,1". The
		// viewer returns null if no node sits at that index.
		String absIndex = this.hvnIndex.nIndex + "," + relativeIndexString;
		return hv.nodeByIndexString(absIndex);	 
	}  
	
	public boolean isSelected() throws Exception {
		String res = hv.executeADFJsFunction("ADFHVNODEIsSelected", hvId, hvnIndex.nIndex)[0];
		return res.equals("true");
	} 
	
	public boolean isIsolated() throws Exception {
		String res = hv.executeADFJsFunction("ADFHVNODEIsIsolated", hvId, hvnIndex.nIndex)[0];
		return res.equals("true"); 
	}
	
	public boolean isDisclosed() throws Exception {
		String res = hv.executeADFJsFunction("ADFHVNODEIsDisclosed", hvId, hvnIndex.nIndex)[0];
		return res.equals("true"); 
	}  
 
}
