/*
 * Event given to XSLTransformerListener callbacks: its source is the transformer and its id is
 * that transformer's own id. The event kind is told apart only by which callback is invoked.
 */
package oracle.xdo.async;

/*===========================================================================+
 |   class         XSLTransformerEvent                                       |
 +===========================================================================*/
public class XSLTransformerEvent extends java.util.EventObject {
  /*-------------------+
   |  member variables |
   +-------------------*/
  protected int id;
  
  /*------------------+
   |  constructor     |
   +------------------*/
  public XSLTransformerEvent( Object source, int id ) {
    super(source);
    this.id = id;
  }
  
  /*--------------+
   |  getID       |
   +--------------*/
  public int getID(){
    return id;    
  }
  
} /*-- end of class XSLTransformerEvent --*/
