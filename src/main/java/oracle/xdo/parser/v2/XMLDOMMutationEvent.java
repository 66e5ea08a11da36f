/*
 * Holds the data of a DOM mutation event: the related node, the previous and new values and, for
 * attribute changes, the attribute name and the kind of change. An instance is built with its
 * type, then filled by initMutationEvent, which runs the base event initialisation before storing
 * the mutation fields; the getters only read those fields back.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.Node;
import org.w3c.dom.events.MutationEvent;

class XMLDOMMutationEvent extends XMLDOMEvent implements MutationEvent
{
  Node relatedNode;
  String prevValue;
  String newValue;
  String attrName;
  short attrChg;

  XMLDOMMutationEvent(String type) {
    super(type);
    relatedNode = null; prevValue = null; newValue = null; attrName = null;
  }
    
  public void initMutationEvent(String typeArg, boolean canBubbleArg, boolean cancelableArg, 
                                Node relatedNodeArg, String prevValueArg, String newValueArg, String attrNameArg) 
  {
    // This form passes 0 as the change kind, so getAttrChange returns 0 for events set up through
    // it.
    initMutationEvent(typeArg, canBubbleArg, cancelableArg, relatedNodeArg, prevValueArg, newValueArg, attrNameArg, (short)0);
  }
  
  public void initMutationEvent(String typeArg, boolean canBubbleArg, boolean cancelableArg, 
                                Node relatedNodeArg, String prevValueArg, String newValueArg, 
                                String attrNameArg, short attrChgArg) 
  {
  super.initEvent(typeArg, canBubbleArg, cancelableArg);
    this.relatedNode = relatedNodeArg; this.prevValue = prevValueArg; this.newValue = newValueArg;
    this.attrName = attrNameArg; this.attrChg = attrChgArg;
  }

  public Node getRelatedNode() { return this.relatedNode;}
  public String getPrevValue() { return this.prevValue;}
  public String getNewValue() { return this.newValue;}
  public String getAttrName() { return this.attrName;}
  
  public short getAttrChange() { return this.attrChg; }
}
