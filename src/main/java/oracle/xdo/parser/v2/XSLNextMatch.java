/*
 * Runs a next-match instruction. Its with-param children are kept apart from the ordinary
 * children. At run time their values are gathered into a borrowed table, the next template is
 * chosen according to the context's current template kind, and that template runs with those
 * parameters.
 */
package oracle.xdo.parser.v2;

import java.util.Hashtable;

import oracle.xdo.util.FastVector;

class XSLNextMatch extends XSLNode implements XSLConstants{

  /**
   * The with-param children, if any
   */
  private FastVector          paramList;

  /**
   * Number of with-param children
   */
  private int                 nParams;

  XSLNextMatch(XSLStylesheet xss) throws XSLException{
    super(xss);
    localName = "next-match";
    elementType = 4;
  }

  public void processAction(XSLTContext context) throws XSLException{
    setContextBaseURL(context);
    // The table is borrowed from the context only when there are parameters, and it is returned at
    // the end.
    Hashtable nParams = null;
    if( this.nParams > 0 ){
      nParams = context.allocHashtable();
      for( int i=0; i < this.nParams ; i++ ){
        XSLVariable var = (XSLVariable) paramList.elementAt(i);
        nParams.put(var.getName(),var.getValue(context));
      }
    }
      
    // Values above -1 mean a match template and -2 means a named template; any other value leaves
    // tmpl null, so nothing runs.
    int currentTmpl = context.getCurrentTmpl();
    XSLTemplate tmpl = null;
    if(currentTmpl>-1){ // match template
      tmpl = xss.getNextMatchingTemplate(context);
    }else if( currentTmpl == -2 ){ // named template
      tmpl = xss.getSortedNamedTemplate(context, getCurrentTemplate());
    }
    if( tmpl!=null ){
      if( nParams != null )
        tmpl.setParams(nParams,context);
      tmpl.processAction(context);
    }
    if( nParams != null )
      context.freeHashtable(nParams);
  }


  public void appendChild(XSLNode node) throws XSLException{
    super.appendChild(node);
    if( node.namespace == "http://www.w3.org/1999/XSL/Transform" && node.localName == "with-param" ){
      if( paramList == null ) paramList = new FastVector(4);
      paramList.addElement(node);
      nParams++;
      // The base appendChild put the node last in children, so shrinking by one removes it again;
      // it then lives only in paramList.
      children.setSize(children.size()-1);
    }
  }

  public void finalize() throws XSLException{
    // The params are no longer in children, so the base finalize would skip them.
    for(int i=0;i<nParams;i++){
      ((XSLNode) paramList.elementAt(i)).finalize();
    }
    super.finalize();
  }
  
}
