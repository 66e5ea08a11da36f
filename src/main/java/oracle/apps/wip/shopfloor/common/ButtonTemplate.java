package oracle.apps.wip.shopfloor.common;

/*****************************************************************************
 * Models a button within a ContextRegion. Totally passive class with
 * non-private data members allows the NavigationServer to load
 * and instantiate a modifiable template tree of them.
 *
 * @see ContextRegion
 * @see EWT_DBColumn
 * @see NavigationFrame
 * @see NavigationServer
 * @see IconTemplate
 * @see EventTemplate
 * @see AttributeTemplate
 * @see ClientItemTemplate
 *
 * <br><b>Client Or Server:</b> Client
 ****************************************************************************/
public class ButtonTemplate extends ClientItemTemplate implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: ButtonTemplate.java 120.0 2005/05/25 07:48:00 appldev noship $";

   /**
    * The only constructor.
    *
    * @param functionName Client-side function name
    */
   public ButtonTemplate(final String messageOwner,final String messageName, final String functionName)
   {
      // Only the label pair and functionName are set; className and userFunctionName stay null
      // until assigned elsewhere.
      this.messageOwner = messageOwner;
      this.messageName = messageName;
      this.functionName = functionName;
   }
}
