package oracle.xdo.util;

/*
 * This defines the operations necessary on a Qualified Name.
 *
 * A Qualified Name in the XML Namespaces 1.0 spec is one that has
 * two parts, the local name, and the namespace name.  A namespace
 * may be null, in which case it is represented as "".
 */
public interface NSName {

        /**
         * Prefix plus local name, for example "xs:element".
         */
        public String getQualifiedName();
        public String getNamespace();
        public String getPrefix();
        public String getLocalName();
        /**
         * Namespace and local name joined, without the prefix.
         */
        public String getExpandedName();
};
