/*
 * Declares a DOM search service and the runtime type metadata that describes it. Search and
 * FindMatch take a start element plus a path, given either as one query string or as a DomPath.
 * The other methods validate, compare, trim and inspect queries, and none of them takes an
 * element. Most operations come as a String overload and a DomPath overload that differ only in
 * that argument. The nested ISearcherAttrib registers every interface method in declaration order
 * in createMethodData, and names the interface in createTypeData. One shared instance of it is
 * built when the class is initialised.
 */
package Prilafen.Services;

import Prilafen.DataObjects.Dom.DomElementCollection;
import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.DomPath;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.IDictionary;
import system.Reflection.ParameterInfo;

/**
 * Extends ITypeable, which is the type the metadata class's second constructor accepts as
 * onInstance.
 */
public interface ISearcher extends ITypeable
{
    /**
     * Interface fields are implicitly public static final. The same two values appear again in
     * ISearcherAttrib and in IService and ITestLibrary with their nested classes.
     */
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;

    /**
     * Searches starting from start with the path as a single query string. The next overload takes
     * the path as a DomPath instead and keeps the same start element and return type.
     */
    DomElementCollection Search(IDomElement start, String path);

    DomElementCollection Search(IDomElement start, DomPath paths);

    /**
     * The trustIndex overloads add only a boolean flag to the two forms above. The flag is
     * recorded in metadata as the fourth slot, System.Boolean.
     */
    DomElementCollection Search(IDomElement start, String path, boolean trustIndex);

    DomElementCollection Search(IDomElement start, DomPath paths, boolean trustIndex);

    /**
     * Unlike Search, returns one String rather than a collection. After start and path come
     * attribute, regExp and matchIndex, which the metadata places at positions 3, 4 and 5.
     */
    String FindMatch(IDomElement start, String path, String attribute, String regExp, int matchIndex);

    String FindMatch(IDomElement start, DomPath paths, String attribute, String regExp, int matchIndex);

    /**
     * Validation takes no start element, so a query can be checked without any DOM. This form
     * checks one string, and ValidateQueries checks a whole DomPath.
     */
    boolean ValidateQuery(String query);

    boolean ValidateQueries(DomPath queries);

    /**
     * Exists only as a DomPath overload and returns a String. There is no single-query-string form
     * of this method.
     */
    String ParseQueries(DomPath queries, String tagName, String attribute);

    /**
     * Compares two paths for a boolean result. MatchQueries has DomPath and String overloads,
     * while the form and radio variants below exist only for DomPath.
     */
    boolean MatchQueries(DomPath a, DomPath b);

    boolean MatchQueries(String a, String b);

    boolean MatchFormQueries(DomPath a, DomPath b);

    /**
     * Its parameters are named group and element rather than a and b, and the metadata records
     * those same names.
     */
    boolean MatchRadioQueries(DomPath group, DomPath element);

    /**
     * Each trim method returns the same type it receives: DomPath for TrimQueriesTo and String for
     * TrimQueryTo.
     */
    DomPath TrimQueriesTo(DomPath queries, String tagName);

    String TrimQueryTo(String query, String tagName);

    /**
     * The GetTarget family pairs each DomPath form, whose parameter is named queries, with a
     * String form whose parameter is named query. The metadata registers both names exactly.
     */
    String GetTargetDescription(DomPath queries, String searchAttributes);

    String GetTargetDescription(String query, String searchAttributes);

    String GetTargetTag(DomPath queries);

    String GetTargetTag(String query);

    /**
     * Returns the non-generic system IDictionary, which the metadata records as
     * System.Collections.IDictionary.
     */
    IDictionary GetTargetAttributes(DomPath queries);

    IDictionary GetTargetAttributes(String query);

    String GetTargetAttribute(DomPath queries, String attribute);

    String GetTargetAttribute(String query, String attribute);

    String GetFormPath(DomPath queries);

    String GetFormPath(String query);

    /**
     * Unlike the other pairs, GetParentPath declares the String overload first. The metadata
     * registers the two overloads in that same order.
     */
    String GetParentPath(String query);

    DomPath GetParentPath(DomPath queries);

    /**
     * Runtime type descriptor for ISearcher. Its create overrides fill in the description, and
     * only createMethodData and createTypeData add anything.
     */
    class ISearcherAttrib extends TypeInfo implements Cloneable
    {
        /**
         * These repeat the interface's two constants with the same values.
         */
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Created once, when ISearcherAttrib is initialised, through the static factory below
         * rather than by a direct constructor call.
         */
        public static final ISearcherAttrib _INSTANCE = __CreateClass__0x00000000();
        
        /**
         * No-argument constructor. It is the one the factory uses to build the shared _INSTANCE.
         */
        public ISearcherAttrib()
        {
        }
        
        // Registers method metadata; slot 0 of each parameter array describes the return type.
        @Override
        public void createMethodData()
        {
            //Search
            ParameterInfo[] searchPathPars = new ParameterInfo[3];
            // The return slot has a null name and position 0. Each later slot's position equals
            // its array index, so position 2 here is path.
            searchPathPars[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DomElementCollection", 0, 0);
            searchPathPars[1] = TypeInfo.createParameterInfo("start", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
            // Type names are written as .NET-style strings, so the Java String parameter is
            // recorded as System.String.
            searchPathPars[2] = TypeInfo.createParameterInfo("path", "System.String", 2, 0);
            // Both Search overloads register under the same name, so only their parameter arrays
            // tell them apart. Every addMethodData call in this class passes the same values apart
            // from the name and the array.
            addMethodData("Search", null, 1478, 0, null, null, searchPathPars);
            //Search
            ParameterInfo[] searchPathsPars = new ParameterInfo[3];
            searchPathsPars[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DomElementCollection", 0, 0);
            searchPathsPars[1] = TypeInfo.createParameterInfo("start", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
            // The only change from the previous registration is slot 2, which becomes paths of
            // type DomPath.
            searchPathsPars[2] = TypeInfo.createParameterInfo("paths", "Prilafen.DataObjects.Scripts.DomPath", 2, 0);
            addMethodData("Search", null, 1478, 0, null, null, searchPathsPars);
            //Search
            ParameterInfo[] searchPathTrustPars = new ParameterInfo[4];
            searchPathTrustPars[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DomElementCollection", 0, 0);
            searchPathTrustPars[1] = TypeInfo.createParameterInfo("start", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
            searchPathTrustPars[2] = TypeInfo.createParameterInfo("path", "System.String", 2, 0);
            // The Java boolean is recorded as System.Boolean.
            searchPathTrustPars[3] = TypeInfo.createParameterInfo("trustIndex", "System.Boolean", 3, 0);
            addMethodData("Search", null, 1478, 0, null, null, searchPathTrustPars);
            //Search
            ParameterInfo[] searchPathsTrustPars = new ParameterInfo[4];
            searchPathsTrustPars[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DomElementCollection", 0, 0);
            searchPathsTrustPars[1] = TypeInfo.createParameterInfo("start", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
            searchPathsTrustPars[2] = TypeInfo.createParameterInfo("paths", "Prilafen.DataObjects.Scripts.DomPath", 2, 0);
            searchPathsTrustPars[3] = TypeInfo.createParameterInfo("trustIndex", "System.Boolean", 3, 0);
            addMethodData("Search", null, 1478, 0, null, null, searchPathsTrustPars);
            //FindMatch
            ParameterInfo[] findMatchPathPars = new ParameterInfo[6];
            // FindMatch returns a String, so its return slot is System.String rather than the
            // collection type used by Search.
            findMatchPathPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            findMatchPathPars[1] = TypeInfo.createParameterInfo("start", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
            findMatchPathPars[2] = TypeInfo.createParameterInfo("path", "System.String", 2, 0);
            findMatchPathPars[3] = TypeInfo.createParameterInfo("attribute", "System.String", 3, 0);
            findMatchPathPars[4] = TypeInfo.createParameterInfo("regExp", "System.String", 4, 0);
            // The Java int is recorded as System.Int32.
            findMatchPathPars[5] = TypeInfo.createParameterInfo("matchIndex", "System.Int32", 5, 0);
            addMethodData("FindMatch", null, 1478, 0, null, null, findMatchPathPars);
            //FindMatch
            ParameterInfo[] findMatchPathsPars = new ParameterInfo[6];
            findMatchPathsPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            findMatchPathsPars[1] = TypeInfo.createParameterInfo("start", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
            findMatchPathsPars[2] = TypeInfo.createParameterInfo("paths", "Prilafen.DataObjects.Scripts.DomPath", 2, 0);
            findMatchPathsPars[3] = TypeInfo.createParameterInfo("attribute", "System.String", 3, 0);
            findMatchPathsPars[4] = TypeInfo.createParameterInfo("regExp", "System.String", 4, 0);
            findMatchPathsPars[5] = TypeInfo.createParameterInfo("matchIndex", "System.Int32", 5, 0);
            addMethodData("FindMatch", null, 1478, 0, null, null, findMatchPathsPars);
            //ValidateQuery
            ParameterInfo[] validateQueryPars = new ParameterInfo[2];
            validateQueryPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            validateQueryPars[1] = TypeInfo.createParameterInfo("query", "System.String", 1, 0);
            addMethodData("ValidateQuery", null, 1478, 0, null, null, validateQueryPars);
            //ValidateQueries
            ParameterInfo[] validateQueriesPars = new ParameterInfo[2];
            validateQueriesPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            validateQueriesPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            addMethodData("ValidateQueries", null, 1478, 0, null, null, validateQueriesPars);
            //ParseQueries
            ParameterInfo[] parseQueriesPars = new ParameterInfo[4];
            parseQueriesPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            parseQueriesPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            parseQueriesPars[2] = TypeInfo.createParameterInfo("tagName", "System.String", 2, 0);
            parseQueriesPars[3] = TypeInfo.createParameterInfo("attribute", "System.String", 3, 0);
            addMethodData("ParseQueries", null, 1478, 0, null, null, parseQueriesPars);
            //MatchQueries
            ParameterInfo[] matchQueriesPathsPars = new ParameterInfo[3];
            matchQueriesPathsPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            // The names a and b are stored as declared, so the metadata and the interface use the
            // same parameter names.
            matchQueriesPathsPars[1] = TypeInfo.createParameterInfo("a", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            matchQueriesPathsPars[2] = TypeInfo.createParameterInfo("b", "Prilafen.DataObjects.Scripts.DomPath", 2, 0);
            addMethodData("MatchQueries", null, 1478, 0, null, null, matchQueriesPathsPars);
            //MatchQueries
            ParameterInfo[] matchQueriesStringPars = new ParameterInfo[3];
            // The String overload of MatchQueries shares its name with the DomPath overload. Only
            // the type strings in slots 1 and 2 differ.
            matchQueriesStringPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            matchQueriesStringPars[1] = TypeInfo.createParameterInfo("a", "System.String", 1, 0);
            matchQueriesStringPars[2] = TypeInfo.createParameterInfo("b", "System.String", 2, 0);
            addMethodData("MatchQueries", null, 1478, 0, null, null, matchQueriesStringPars);
            //MatchFormQueries
            ParameterInfo[] matchFormQueriesPars = new ParameterInfo[3];
            matchFormQueriesPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            matchFormQueriesPars[1] = TypeInfo.createParameterInfo("a", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            matchFormQueriesPars[2] = TypeInfo.createParameterInfo("b", "Prilafen.DataObjects.Scripts.DomPath", 2, 0);
            addMethodData("MatchFormQueries", null, 1478, 0, null, null, matchFormQueriesPars);
            //MatchRadioQueries
            ParameterInfo[] matchRadioQueriesPars = new ParameterInfo[3];
            matchRadioQueriesPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            // These slots record group and element, the names used in the interface declaration.
            matchRadioQueriesPars[1] = TypeInfo.createParameterInfo("group", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            matchRadioQueriesPars[2] = TypeInfo.createParameterInfo("element", "Prilafen.DataObjects.Scripts.DomPath", 2, 0);
            addMethodData("MatchRadioQueries", null, 1478, 0, null, null, matchRadioQueriesPars);
            //TrimQueriesTo
            ParameterInfo[] trimQueriesToPars = new ParameterInfo[3];
            // The return slot declares DomPath, unlike TrimQueryTo, which returns System.String.
            trimQueriesToPars[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0);
            trimQueriesToPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            trimQueriesToPars[2] = TypeInfo.createParameterInfo("tagName", "System.String", 2, 0);
            addMethodData("TrimQueriesTo", null, 1478, 0, null, null, trimQueriesToPars);
            //TrimQueryTo
            ParameterInfo[] trimQueryToPars = new ParameterInfo[3];
            trimQueryToPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            trimQueryToPars[1] = TypeInfo.createParameterInfo("query", "System.String", 1, 0);
            trimQueryToPars[2] = TypeInfo.createParameterInfo("tagName", "System.String", 2, 0);
            addMethodData("TrimQueryTo", null, 1478, 0, null, null, trimQueryToPars);
            //GetTargetDescription
            ParameterInfo[] targetDescriptionPathsPars = new ParameterInfo[3];
            targetDescriptionPathsPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            targetDescriptionPathsPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            targetDescriptionPathsPars[2] = TypeInfo.createParameterInfo("searchAttributes", "System.String", 2, 0);
            addMethodData("GetTargetDescription", null, 1478, 0, null, null, targetDescriptionPathsPars);
            //GetTargetDescription
            ParameterInfo[] targetDescriptionStringPars = new ParameterInfo[3];
            targetDescriptionStringPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            targetDescriptionStringPars[1] = TypeInfo.createParameterInfo("query", "System.String", 1, 0);
            targetDescriptionStringPars[2] = TypeInfo.createParameterInfo("searchAttributes", "System.String", 2, 0);
            addMethodData("GetTargetDescription", null, 1478, 0, null, null, targetDescriptionStringPars);
            //GetTargetTag
            ParameterInfo[] targetTagPathsPars = new ParameterInfo[2];
            targetTagPathsPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            targetTagPathsPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            addMethodData("GetTargetTag", null, 1478, 0, null, null, targetTagPathsPars);
            //GetTargetTag
            ParameterInfo[] targetTagStringPars = new ParameterInfo[2];
            targetTagStringPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            targetTagStringPars[1] = TypeInfo.createParameterInfo("query", "System.String", 1, 0);
            addMethodData("GetTargetTag", null, 1478, 0, null, null, targetTagStringPars);
            //GetTargetAttributes
            ParameterInfo[] targetAttributesPathsPars = new ParameterInfo[2];
            // Both GetTargetAttributes overloads record System.Collections.IDictionary as their
            // return type.
            targetAttributesPathsPars[0] = TypeInfo.createParameterInfo(null, "System.Collections.IDictionary", 0, 0);
            targetAttributesPathsPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            addMethodData("GetTargetAttributes", null, 1478, 0, null, null, targetAttributesPathsPars);
            //GetTargetAttributes
            ParameterInfo[] targetAttributesStringPars = new ParameterInfo[2];
            targetAttributesStringPars[0] = TypeInfo.createParameterInfo(null, "System.Collections.IDictionary", 0, 0);
            targetAttributesStringPars[1] = TypeInfo.createParameterInfo("query", "System.String", 1, 0);
            addMethodData("GetTargetAttributes", null, 1478, 0, null, null, targetAttributesStringPars);
            //GetTargetAttribute
            ParameterInfo[] targetAttributePathsPars = new ParameterInfo[3];
            targetAttributePathsPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            targetAttributePathsPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            targetAttributePathsPars[2] = TypeInfo.createParameterInfo("attribute", "System.String", 2, 0);
            addMethodData("GetTargetAttribute", null, 1478, 0, null, null, targetAttributePathsPars);
            //GetTargetAttribute
            ParameterInfo[] targetAttributeStringPars = new ParameterInfo[3];
            targetAttributeStringPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            targetAttributeStringPars[1] = TypeInfo.createParameterInfo("query", "System.String", 1, 0);
            targetAttributeStringPars[2] = TypeInfo.createParameterInfo("attribute", "System.String", 2, 0);
            addMethodData("GetTargetAttribute", null, 1478, 0, null, null, targetAttributeStringPars);
            //GetFormPath
            ParameterInfo[] formPathPathsPars = new ParameterInfo[2];
            formPathPathsPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            formPathPathsPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            addMethodData("GetFormPath", null, 1478, 0, null, null, formPathPathsPars);
            //GetFormPath
            ParameterInfo[] formPathStringPars = new ParameterInfo[2];
            formPathStringPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            formPathStringPars[1] = TypeInfo.createParameterInfo("query", "System.String", 1, 0);
            addMethodData("GetFormPath", null, 1478, 0, null, null, formPathStringPars);
            //GetParentPath
            ParameterInfo[] parentPathStringPars = new ParameterInfo[2];
            // The String overload is registered first here, following the declaration order of
            // GetParentPath.
            parentPathStringPars[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            parentPathStringPars[1] = TypeInfo.createParameterInfo("query", "System.String", 1, 0);
            addMethodData("GetParentPath", null, 1478, 0, null, null, parentPathStringPars);
            //GetParentPath
            ParameterInfo[] parentPathPathsPars = new ParameterInfo[2];
            // Both the return slot and the parameter are DomPath, so this overload keeps the path
            // type unchanged.
            parentPathPathsPars[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0);
            parentPathPathsPars[1] = TypeInfo.createParameterInfo("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            addMethodData("GetParentPath", null, 1478, 0, null, null, parentPathPathsPars);
        }

        /**
         * Nothing is registered for constructors.
         */
        @Override
        public void createConstructorData()
        {
        
        }

        /**
         * No properties are registered. ISearcher has no get_ or set_ accessor pairs, unlike
         * ITestLibrary.
         */
        @Override
        public void createPropertyData()
        {
        
        }

        /**
         * No events are registered.
         */
        @Override
        public void createEventData()
        {
        
        }

        /**
         * The two interface constants are not registered as field data.
         */
        @Override
        public void createFieldData()
        {
        
        }

        @Override
        public void createTypeData()
        {
            // Registers the full type name with the label Framework. IService and ITestLibrary
            // pass the same arguments apart from the name.
            addTypeData("Prilafen.Services.ISearcher", "Framework", 161, null);
        
        }
        /**
         * Passes an ITypeable instance on to TypeInfo. The shared _INSTANCE uses the no-argument
         * constructor instead.
         */
        public ISearcherAttrib(ITypeable onInstance)
        {
            super(onInstance);
        }

        /**
         * Static factory that the _INSTANCE initializer calls. It returns a new descriptor on each
         * call.
         */
        public static ISearcherAttrib __CreateClass__0x00000000()
        {
            return new ISearcherAttrib();
        }
    }
}
