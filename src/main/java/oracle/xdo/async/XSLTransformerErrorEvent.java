package oracle.xdo.async;

/*===========================================================================+
 |   class          XSLTransformerErrorEvent
 +===========================================================================*/
public class XSLTransformerErrorEvent extends java.util.EventObject {

  /*------------------------------+
   |  member variables            |
   +------------------------------*/
  protected Exception  e;
  
  /*------------------------------+
   |  constructor                 |
   +------------------------------*/  
  public XSLTransformerErrorEvent( Object source, Exception error  ) {
    // The source is the transformer that failed.
    super(source);
    e= error;    
  }
  
  /*----------------------------------------+
   |  method to fetch message inside the err |
   +----------------------------------------*/  
  public String getMessage() {
    // Throws NullPointerException if built with a null exception.
    return e.getMessage();
  }
  
  /*--------------------------------+
   |  fetch the exception reference |
   +--------------------------------*/  
  public Exception getException() {
    return e;
  }
  
} /* --  end of class XSLTransformerErrorEvent -- */
