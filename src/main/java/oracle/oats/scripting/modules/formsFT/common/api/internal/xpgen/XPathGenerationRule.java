/*
 * Holds one compiled XPath generation rule: its domain, its name, an entry expression that tells
 * whether the rule applies to a node, and its XSLT templates. Templates are kept in the order they
 * are added, so a caller wanting priority order must add them already sorted.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen;

import java.util.LinkedList;
import java.util.List;

import javax.xml.transform.Templates;
import javax.xml.xpath.XPathExpression;

public class XPathGenerationRule {
	
	private String domain, name;
	
	private XPathExpression xpe;
	
	private final List<Template> templates = new LinkedList<Template>();
	public void setDomain(String domain){this.domain = domain;}
	
	public String getDomain(){return this.domain;}
	
	public void setEntry(XPathExpression entry){this.xpe = entry;}
	
	public XPathExpression getEntry(){return this.xpe;}
	
	public void setName(String name){this.name = name;}
	
	public String getName(){return this.name;}

	public Template[] getTemplates(){return this.templates.toArray(new Template[this.templates.size()]);}

	public void addTemplate(Template temp){this.templates.add(temp);}
	
	/**
	 * Pairs a compiled stylesheet with a priority. Ordering uses the priority only, ascending, so
	 * the lower number sorts first.
	 */
	public static class Template implements Comparable{
		private int priority;
		
		private Templates template;
		
		public int getPriority(){return this.priority;}
		
		public Templates getXSLT(){return this.template;}
		
		public void setPriority(int p){this.priority=p;}
		
		public void setXSLT(Templates template){this.template=template;}

		public int compareTo(Object o) {
			int i = ((Template) o).getPriority();
			return this.priority < i ? -1 : this.priority == i ? 0 : 1;
		}
		
		public int hashCode(){
			// Built from the same two fields that equals compares, so equal templates share a hash
			// code.
			return this.priority+(this.getXSLT()==null?0:this.getXSLT().hashCode());
		}
		
		public boolean equals(Object o)
		{
			if(!(o instanceof Template))
			{
				return false;
			}
			Template temp = (Template)o;
			if(this.getPriority()==temp.getPriority() && this.getXSLT().equals(temp.getXSLT()))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
}
