/*
 * Declares the type and facet vocabulary of the schema code as interface constants: integer codes
 * for the primitive types and facets, string tables indexed by those codes, string names for
 * built-in derived types, and bit flags for facet properties. Each integer code is also the
 * position of the matching name in sTypes or sFacets, so a code turns into its name by array
 * lookup. The named string constants are read from those same arrays.
 */
package oracle.xdo.parser.schema;

/** Class that defines the primitive types and facets.
 * Each Type has values for primitive and built in type
 * Each Type has a set of facets that are applicable
 * Facet values are attached with respect to primitive/builtin types
 */



public interface  XSDTypeConstants {
    /*
     *  All primitive types and built-in types
     */
    // Primitive types come first followed by BT_
            
     static final int    iANY_SIMPLE         =  0;
     /**
      * Codes 0 to 19 follow sTypes exactly, with anySimpleType at 0 and string at 1; a new
      * primitive needs a code, an array entry and a higher nPRIMITIVE together.
      */
     static final int    iSTRING             =  1;
     static final int    iBOOLEAN            =  2;
     static final int    iFLOAT              =  3;
     static final int    iDOUBLE             =  4;
     static final int    iDECIMAL            =  5;
     static final int    iDURATION           =  6;
     static final int    iDATE_TIME          =  7;
     static final int    iTIME               =  8;
     static final int    iDATE               =  9;
     static final int    iGYEAR_MONTH        = 10;
     static final int    iGYEAR              = 11;
     static final int    iGMONTH             = 12;
     static final int    iGMONTH_DAY         = 13;
     static final int    iGDAY               = 14;
     static final int    iHEX_BINARY         = 15;
     static final int    iBASE64_BINARY      = 16;
     static final int    iANY_URI            = 17;
     static final int    iQNAME              = 18;
     static final int    iNOTATION           = 19;
     /**
      * Equals sTypes.length, 20, so every primitive code is below it.
      */
     static final int    nPRIMITIVE          = 20;       // no. of primitive


         /**
          * Order matters: sTypes[iDATE] gives "date" only while position and code agree.
          */
         static final String [] sTypes =
        {
            "anySimpleType",            //   0
            "string",                           //   1
            "boolean",                  //   2
            "float",                    //   3
            "double",                   //   4
            "decimal",                  //   5
            "duration",                 //   6
            "dateTime",                 //   7
            "time",                     //   8
            "date",                     //   9
            "gYearMonth",               //  10
            "gYear",                    //  11
            "gMonth",                   //  12
            "gMonthDay",                //  13
            "gDay",                             //  14
            "hexBinary",                //  15
            "base64Binary",             //  16
            "anyURI",                   //  17
            "QName",                    //  18
            "NOTATION"                  //  19
        };
        
        /**        
         *  All Primitive types are here
         */
        static final String  ANY_SIMPLE  = sTypes[0];
        /**
         * Each name is read from sTypes rather than written again, so reordering sTypes changes
         * what these constants hold.
         */
        static final String  STRING      = sTypes[1];
        static final String  BOOLEAN     = sTypes[2];
        static final String  FLOAT       = sTypes[3];
        static final String  DOUBLE      = sTypes[4];
        static final String  DECIMAL     = sTypes[5];
        static final String  DURATION    = sTypes[6];
        static final String  DATE_TIME   = sTypes[7];
        static final String  TIME        = sTypes[8];
        static final String  DATE        = sTypes[9];
        static final String  GYEAR_MONTH = sTypes[10];
        static final String  GYEAR       = sTypes[11];
        static final String  GMONTH      = sTypes[12];
        static final String  GMONTH_DAY  = sTypes[13];
        static final String  GDAY        = sTypes[14];
        static final String  HEX_BINARY  = sTypes[15];
        static final String  BASE64_BINARY = sTypes[16];
        static final String  ANY_URI     = sTypes[17];
        static final String  QNAME       = sTypes[18];
        static final String  SNOTATION   = sTypes[19];
        /**
         *  All Builtin types - systemTypes are here
         *  iANY_SIMPLE -> iNOTATION are the primitive types
         */

        /* string [1]  */
        static final String N_STRING       = "normalizedString";
        /**
         * Names of built-in types derived from string, primitive code 1 as the bracket says;
         * unlike the primitives, they have no integer code in this interface.
         */
        static final String TOKEN          = "token";
        static final String LANGUAGE       = "language" ;
        static final String ID             = "ID";
        static final String IDREF          = "IDREF";
        static final String NMTOKEN        = "NMTOKEN";
        static final String ENTITY         = "ENTITY";
        
        static final String NAME           = "Name";
        static final String NCNAME         = "NCName";
        static final String IDREFS         = "IDREFS";
        static final String ENTITIES       = "ENTITIES";
        static final String NMTOKENS       = "NMTOKENS";          

        /* decimal [5]  */
        static final String INTEGER_STR     = "integer";
        /**
         * Built-in types derived from decimal, primitive code 5, again given as names only.
         */
        static final String NON_POSITIVE_INTEGER = "nonPositiveInteger";
        static final String LONG                 = "long";
        static final String NON_NEGATIVE_INTEGER = "nonNegativeInteger";
        static final String NEGATIVE_INTEGER     = "negativeInteger";
        static final String INT                  = "int";
        static final String SHORT                = "short";
        static final String BYTE                 = "byte";
        static final String UNSIGNED_LONG        = "unsignedLong";
        static final String POSITIVE_INTEGER     = "positiveInteger";
        static final String UNSIGNED_INT         = "unsignedInt";
        static final String UNSIGNED_SHORT       = "unsignedShort";
        static final String UNSIGNED_BYTE        = "unsignedByte";

        /*  ported from SGML definitions */
        static final String CDATA          = "CDATA";
        /**
         * Older type names, each a plain literal with no code or table entry here.
         */
        static final String URI_REFERENCE  = "uriReference";
        static final String RECURRING_DURATION = "recurringDuration";
        static final String TIME_PERIOD = "timePeriod";
        static final String TIME_DURATION = "timeDuration";
        static final String TIME_INSTANT = "timeInstant";
        static final String RECURRING_DATE = "recurringDate";
        static final String RECURRING_DAY  = "recurringDay";
        static final String CENTURY = "century";
        static final String YEAR = "year";
        static final String MONTH = "month";
        static final String BINARY = "binary";
        
        // Facets are prefixed with "i"

        static final int    iDUMMY              = 0;
        /**
         * Facet codes run from 1 to 12 and match positions in sFacets; iDUMMY fills slot 0, so
         * real facets start at 1.
         */
        static final int    iMININCLUSIVE       = 1;
        static final int    iMINEXCLUSIVE       = 2;                    
        static final int    iMAXINCLUSIVE       = 3;
        static final int    iMAXEXCLUSIVE       = 4;
        static final int        iTOTAL_DIGITS       = 5;
        static final int        iFRACTION_DIGITS    = 6;
        static final int        iLENGTH             = 7;
        static final int        iMAXLENGTH          = 8;
        static final int        iMINLENGTH          = 9;
        static final int        iENUMERATION        = 10;
        static final int        iPATTERN            = 11;
        static final int        iWHITESPACE         = 12;
        /**
         * Equals sFacets.length, 13, with the dummy slot included, so there are 12 real facets.
         */
        static final int        nFacets         = 13;
    
        // Facet Flags
        static final int    fNUMERIC            = 1;
        /**
         * The flags are distinct powers of two, so several can share one int: fNUMERIC | fORDERED
         * gives 3, and testing with & isolates each one.
         */
        static final int    fORDERED            = 2;
        static final int        fFINITE             = 4;
        static final int        fID                 = 8;
        static final int    fIDREF              = 16;
        static final int    fINTEGER            = 32;
    
            /**
             * Indexed by the facet codes above; for example, sFacets[iPATTERN] is "pattern"
             * because iPATTERN is 11.
             */
            static final String []  sFacets = 
        {
            "",                                         //   0
            "minInclusive",                             //   1
            "minExclusive",                             //   2            
            "maxInclusive",                             //   3
            "maxExclusive",                             //   4
            "totalDigits",                              //   5
            "fractionDigits",                           //   6
            "length",                                   //   7
            "maxLength",                                //   8
            "minLength",                                //   9
            "enumeration",                              //  10
            "pattern",                                  //  11
            "whiteSpace"                                //  12
        };
    
        // Facet Strings
        static final String MININCLUSIVE    = sFacets[1];
        /**
         * Taken from sFacets like the type names, so they follow the array's order.
         */
        static final String MINEXCLUSIVE    = sFacets[2];
        static final String MAXINCLUSIVE    = sFacets[3];
        static final String MAXEXCLUSIVE    = sFacets[4];
        static final String TOTAL_DIGITS    = sFacets[5];
        static final String FRACTION_DIGITS = sFacets[6];
        static final String LENGTH          = sFacets[7];
        static final String MAXLENGTH       = sFacets[8];
        static final String MINLENGTH       = sFacets[9];
        static final String ENUMERATION     = sFacets[10];
        static final String PATTERN         = sFacets[11];
        static final String WHITESPACE      = sFacets[12];


     /**
      * Plain names with no integer code or table position, used as literal strings.
      */
     static final String  ENCODING    = "encoding";
     static final String  PRECISION   = "precision";
     static final String  SCALE       = "scale";
     static final String  PERIOD      = "period";
     static final String  _atomic     = "atomic";
     static final String  _hex        = "hex";
     static final String  _base64     = "base64";
     /**
      * _preserve, _replace and _collapse are the three values the XML Schema whiteSpace facet
      * allows.
      */
     static final String  _preserve   = "preserve";
     static final String  _collapse   = "collapse";
     static final String  _replace    = "replace";

}
