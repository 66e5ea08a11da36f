/*
 * Builds an in-memory tree of schema-generator nodes for an XML mapping and passes each node to
 * the base class to print. Each wrapper class (the outer class, Document, RootElement, Namespaces,
 * Namespace, Complex, Element, Attribute) holds one type object given through setType. Each
 * wrapper prints by passing its own static tag name and namespace to printAttributes. Each *_Type
 * class collects attributes through its setters and child wrappers through its add methods, and
 * prints through the base print. A tree is built by creating and filling a type, attaching it to a
 * wrapper with setType, and adding that wrapper to its parent type.
 */
package oracle.xdo.xbrl.common.schema;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schema.types.VersionType;
import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

/**
 * Root of the mapping tree; setType attaches the Xmlmapping_Type that carries the version
 * attribute and the document and root-element children.
 */
public class Xmlmapping extends CGXSDElement
{
  /**
   * Every nested class declares its own name and namespace pair, which hides this pair inside that
   * class's body.
   */
  static final String name = "xmlmapping";
  static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

  /**
   * Only stores the type in the inherited field, with no check; a second call replaces the first
   * value.
   */
  public void setType(Xmlmapping_Type type) throws IllegalArgumentException{
    this.type = type;
  }

    /**
     * Wrappers print through printAttributes with their own tag name, not through the base print
     * used by the *_Type classes.
     */
    public void print(XMLOutputStream xmlout) throws IOException
    {
        super.printAttributes(xmlout,name,namespace);
    }

    public void validate(XMLSchema schema)
    {
    }


    /**
     * Document and RootElement, and everything beneath them, are declared inside this class, so
     * they are reached as Xmlmapping.Xmlmapping_Type.Document and
     * Xmlmapping.Xmlmapping_Type.RootElement.
     */
    public static class Xmlmapping_Type extends CGXSDElement
    {
      static final String name = "Xmlmapping_Type";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      protected VersionType version;

      /**
       * The field is assigned before getNodeValue runs, so a null version leaves the field null
       * and throws NullPointerException before any attribute is added.
       */
      public void setVersion(VersionType version) throws IllegalArgumentException{
        this.version = version;super.addAttribute("version", version.getNodeValue());
      }

      /**
       * Returns the stored object, not the string that was registered as the attribute.
       */
      public VersionType getVersion() throws IllegalArgumentException{
        return version;
      }


      /**
       * Both add methods pass their argument to the same base addElement; their parameter types
       * only limit which wrappers can be added here.
       */
      public void addDocument(Document element) throws InvalidContentException
      {
        super.addElement(element);
      }

      public void addRootElement(RootElement element) throws InvalidContentException
      {
        super.addElement(element);
      }

        public Vector getChildElements()
        {
      return super.getChildElements();
        }

        /**
         * Unlike the wrappers, this type prints through the base print and not through
         * printAttributes.
         */
        public void print(XMLOutputStream xmlout) throws IOException
        {
            super.print(xmlout);
        }


    /**
     * Wraps a types.Document; setType spells out the package because, in this scope, the simple
     * name Document means this nested class.
     */
    public static class Document extends CGXSDElement
    {
      static final String name = "document";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      public void setType(oracle.xdo.xbrl.common.schema.types.Document type) throws IllegalArgumentException{
        this.type = type;
      }

        public void print(XMLOutputStream xmlout) throws IOException
        {
            super.printAttributes(xmlout,name,namespace);
        }

        public void validate(XMLSchema schema)
        {
        }

    }

    /**
     * Wraps a RootElement_Type, which is declared inside this class.
     */
    public static class RootElement extends CGXSDElement
    {
      static final String name = "rootElement";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      public void setType(RootElement_Type type) throws IllegalArgumentException{
        this.type = type;
      }

        public void print(XMLOutputStream xmlout) throws IOException
        {
            super.printAttributes(xmlout,name,namespace);
        }

        public void validate(XMLSchema schema)
        {
        }

      /**
       * Carries the root element's name attribute and its children: namespaces, complex types,
       * element declarations and attribute declarations, all passed to the base addElement.
       */
      public static class RootElement_Type extends CGXSDElement
      {
        static final String name = "RootElement_Type";
        static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

        protected String elementName;

        /**
         * super.addAttribute registers the name attribute; it is separate from this class's
         * addAttribute(Attribute), which adds a child element.
         */
        public void setName(String elementName) throws IllegalArgumentException{
          this.elementName = elementName;super.addAttribute("name", elementName);
        }

        public String getName() throws IllegalArgumentException{
          return elementName;
        }


        public void addNamespaces(Namespaces element) throws InvalidContentException
        {
          super.addElement(element);
        }

        public void addComplex(Complex element) throws InvalidContentException
        {
          super.addElement(element);
        }

        /**
         * The super prefix matters here: for an Element argument, an unqualified
         * addElement(element) would resolve to this overload as the most specific one and recurse
         * without end.
         */
        public void addElement(Element element) throws InvalidContentException
        {
          super.addElement(element);
        }

        /**
         * Despite its name, this adds an Attribute wrapper as a child element through addElement;
         * it does not set an attribute on this node.
         */
        public void addAttribute(Attribute element) throws InvalidContentException
        {
          super.addElement(element);
        }

          public Vector getChildElements()
          {
        return super.getChildElements();
          }

          public void print(XMLOutputStream xmlout) throws IOException
          {
              super.print(xmlout);
          }


          /**
           * Wraps a Namespaces_Type, which in turn lists Namespace wrappers, so namespaces sit two
           * levels below the root element type.
           */
          public static class Namespaces extends CGXSDElement
          {
            static final String name = "namespaces";
            static final String namespace = "http://xmlns.us.oracle.com/xmlmap";
            //Documentation:
            //The New Namespace(s)

            public void setType(Namespaces_Type type) throws IllegalArgumentException{
              this.type = type;
            }

              public void print(XMLOutputStream xmlout) throws IOException
              {
                  super.printAttributes(xmlout,name,namespace);
              }

              public void validate(XMLSchema schema)
              {
              }

            /**
             * Declared inside Namespaces, so its Namespace class is reached through
             * Namespaces.Namespaces_Type.Namespace.
             */
            public static class Namespaces_Type extends CGXSDElement
            {
              static final String name = "Namespaces_Type";
              static final String namespace = "http://xmlns.us.oracle.com/xmlmap";
              //Documentation:
              //The new namespaces
              public void addNamespace(Namespace element) throws InvalidContentException
              {
                super.addElement(element);
              }


                public Vector getChildElements()
                {
              return super.getChildElements();
                }

                public void print(XMLOutputStream xmlout) throws IOException
                {
                    super.print(xmlout);
                }
              public static class Namespace extends CGXSDElement
              {
                static final String name = "namespace";
                static final String namespace = "http://xmlns.us.oracle.com/xmlmap";
                //Documentation:
                //A New Namespace

                public void setType(oracle.xdo.xbrl.common.schema.types.Namespace type) throws IllegalArgumentException{
                  // The parameter names the types package in full because, in this scope, the
                  // simple name Namespace means this nested class.
                  this.type = type;
                }

                  public void print(XMLOutputStream xmlout) throws IOException
                  {
                      super.printAttributes(xmlout,name,namespace);
                  }

                  public void validate(XMLSchema schema)
                  {
                  }

              }

            }

          }


          /**
           * Complex, Element and Attribute each wrap the same-named class from the types package.
           * Their setType parameters spell out the full package because the nested names hide the
           * top-level ones.
           */
          public static class Complex extends CGXSDElement
          {
            static final String name = "complex";
            static final String namespace = "http://xmlns.us.oracle.com/xmlmap";
            //Documentation:
            //Complex Type declaration

            public void setType(oracle.xdo.xbrl.common.schema.types.Complex type) throws IllegalArgumentException{
              this.type = type;
            }

              public void print(XMLOutputStream xmlout) throws IOException
              {
                  super.printAttributes(xmlout,name,namespace);
              }

              public void validate(XMLSchema schema)
              {
              }

          }


          public static class Element extends CGXSDElement
          {
            static final String name = "element";
            static final String namespace = "http://xmlns.us.oracle.com/xmlmap";
            //Documentation:
            //Element declaration

            public void setType(oracle.xdo.xbrl.common.schema.types.Element type) throws IllegalArgumentException{
              this.type = type;
            }

              public void print(XMLOutputStream xmlout) throws IOException
              {
                  super.printAttributes(xmlout,name,namespace);
              }

              public void validate(XMLSchema schema)
              {
              }

          }


          public static class Attribute extends CGXSDElement
          {
            static final String name = "attribute";
            static final String namespace = "http://xmlns.us.oracle.com/xmlmap";
            //Documentation:
            //Attribute declaration

            public void setType(oracle.xdo.xbrl.common.schema.types.Attribute type) throws IllegalArgumentException{
              this.type = type;
            }

              public void print(XMLOutputStream xmlout) throws IOException
              {
                  super.printAttributes(xmlout,name,namespace);
              }

              public void validate(XMLSchema schema)
              {
              }

          }

        }

      }

    }


}
