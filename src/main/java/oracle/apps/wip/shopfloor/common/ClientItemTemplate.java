package oracle.apps.wip.shopfloor.common;

/*****************************************************************************
 * Models an attribute of, or event naturally initiated by, an object modeled
 * by an InstanceNodeTemplate. Subclasses to model each kind of ClientItemTemplate
 * once. Totally passive class with non-private data members allows the
 * NavigationServer to load and instantiate a modifiable template tree of them.
 *
 * @see InstanceNodeTemplate
 * @see EventTemplate
 * @see IconTemplate
 * @see AttributeTemplate
 * @see ClientItemTemplate
 * @see EWT_DBColumn
 * @see NavigationFrame
 * @see NavigationServer
 **/

public abstract class ClientItemTemplate implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: ClientItemTemplate.java 120.0 2005/05/24 17:51:55 appldev noship $";

   /**
    * The name of the method to be triggered on the client.
    */
   public String functionName = null;

   /**
    * Message name and owning module of the label.
    */
   public String messageName = null;
   /**
    * messageOwner and messageName are always used as a pair to identify the label, so set both
    * together.
    */
   public String messageOwner = null;

   /**
    * The fully qualified name of a Java class loadable by the client.
    */
   public String className = null;

   ///////////////////////////////////////////////////////////////////////////
   //
   // Members below this point are initialized locally on the client
   //
   ///////////////////////////////////////////////////////////////////////////

   /**
    * User-visible version of the function name.
    */
   public String userFunctionName = null;

   /**
    * Base constructor.
    */
   public ClientItemTemplate() {}

   /**
    * String representation is the user function name:
    * ClientItemTemplate(<userFunctionName>)
    */
   public String toString()
   {
      // Before userFunctionName is filled in on the client, this prints
      // "ClientItemTemplate(untranslated)" rather than showing null.
      return
         "ClientItemTemplate(" +
         ((userFunctionName == null) ? "untranslated" : userFunctionName)+
         ")";
   }
}
