package oracle.oats.parser.html;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.utilities.XmlEncoder;

public final class HTMLEntityUtil
{
    /**
     * The four tables are split by how often their names turn up in pages, not by Unicode block,
     * and getReference reads them in this order. They are plain HashMaps filled once in the static
     * initializer and never written after that. Concurrent reads are therefore fine only while no
     * code adds entries later. The fields are not final, so any new writer must take care of
     * visibility between threads itself.
     */
    private static Map<String, Integer> frequent = new HashMap<String, Integer>();
    /**
     * Holds the ISO 8859-1 names for code points 161 through 255, one name per value with no gaps.
     * Code point 160 is not here because "nbsp" lives in the frequent table.
     */
    private static Map<String, Integer> latin1 = new HashMap<String, Integer>();
    /**
     * Holds the Greek letters, the math and arrow symbols and part of the punctuation. Every value
     * stays below 65536, the largest being 9830, so each result fits in one Java char without a
     * surrogate pair.
     */
    private static Map<String, Integer> symbol = new HashMap<String, Integer>();
    /**
     * Holds the Latin Extended-A letters, the spacing modifiers, and the spaces, dashes and
     * quotation marks of the General Punctuation block that are not in the symbol table.
     */
    private static Map<String, Integer> special = new HashMap<String, Integer>();
    static {
        // frequently used characters
        frequent.put("nbsp", new Integer(160)); // no-break space = non-breaking space, U+00A0 ISOnum -->
        // Together with amp, lt and gt, these are the names that come up most in markup. They sit
        // in the first table so the most common lookups end after a single probe.
        frequent.put("quot", new Integer(34)); // quotation mark = APL quote, U+0022 ISOnum -->
        frequent.put("amp", new Integer(38)); // ampersand, U+0026 ISOnum -->
        frequent.put("lt", new Integer(60)); // less-than sign, U+003C ISOnum -->
        frequent.put("gt", new Integer(62)); // greater-than sign, U+003E ISOnum -->
    
        // ISO 8859-1 characters
        latin1.put("iexcl", new Integer(161)); // inverted exclamation mark, U+00A1 ISOnum -->
        latin1.put("cent", new Integer(162)); // cent sign, U+00A2 ISOnum -->
        latin1.put("pound", new Integer(163)); // pound sign, U+00A3 ISOnum -->
        latin1.put("curren", new Integer(164)); // currency sign, U+00A4 ISOnum -->
        latin1.put("yen", new Integer(165)); // yen sign = yuan sign, U+00A5 ISOnum -->
        latin1.put("brvbar", new Integer(166)); // broken bar = broken vertical bar, U+00A6 ISOnum -->
        latin1.put("sect", new Integer(167)); // section sign, U+00A7 ISOnum -->
        latin1.put("uml", new Integer(168)); // diaeresis = spacing diaeresis, U+00A8 ISOdia -->
        latin1.put("copy", new Integer(169)); // copyright sign, U+00A9 ISOnum -->
        latin1.put("ordf", new Integer(170)); // feminine ordinal indicator, U+00AA ISOnum -->
        latin1.put("laquo", new Integer(171)); // left-pointing double angle quotation mark = left pointing guillemet, U+00AB ISOnum -->
        latin1.put("not", new Integer(172)); // not sign, U+00AC ISOnum -->
        latin1.put("shy", new Integer(173)); // soft hyphen = discretionary hyphen, U+00AD ISOnum -->
        latin1.put("reg", new Integer(174)); // registered sign = registered trade mark sign, U+00AE ISOnum -->
        latin1.put("macr", new Integer(175)); // macron = spacing macron = overline = APL overbar, U+00AF ISOdia -->
        latin1.put("deg", new Integer(176)); // degree sign, U+00B0 ISOnum -->
        latin1.put("plusmn", new Integer(177)); // plus-minus sign = plus-or-minus sign, U+00B1 ISOnum -->
        latin1.put("sup2", new Integer(178)); // superscript two = superscript digit two = squared, U+00B2 ISOnum -->
        latin1.put("sup3", new Integer(179)); // superscript three = superscript digit three = cubed, U+00B3 ISOnum -->
        latin1.put("acute", new Integer(180)); // acute accent = spacing acute, U+00B4 ISOdia -->
        latin1.put("micro", new Integer(181)); // micro sign, U+00B5 ISOnum -->
        latin1.put("para", new Integer(182)); // pilcrow sign = paragraph sign, U+00B6 ISOnum -->
        latin1.put("middot", new Integer(183)); // middle dot = Georgian comma = Greek middle dot, U+00B7 ISOnum -->
        latin1.put("cedil", new Integer(184)); // cedilla = spacing cedilla, U+00B8 ISOdia -->
        latin1.put("sup1", new Integer(185)); // superscript one = superscript digit one, U+00B9 ISOnum -->
        latin1.put("ordm", new Integer(186)); // masculine ordinal indicator, U+00BA ISOnum -->
        latin1.put("raquo", new Integer(187)); // right-pointing double angle quotation mark = right pointing guillemet, U+00BB ISOnum -->
        latin1.put("frac14", new Integer(188)); // vulgar fraction one quarter = fraction one quarter, U+00BC ISOnum -->
        latin1.put("frac12", new Integer(189)); // vulgar fraction one half = fraction one half, U+00BD ISOnum -->
        latin1.put("frac34", new Integer(190)); // vulgar fraction three quarters = fraction three quarters, U+00BE ISOnum -->
        latin1.put("iquest", new Integer(191)); // inverted question mark = turned question mark, U+00BF ISOnum -->
        latin1.put("Agrave", new Integer(192)); // latin capital letter A with grave = latin capital letter A grave, U+00C0 ISOlat1 -->
        latin1.put("Aacute", new Integer(193)); // latin capital letter A with acute, U+00C1 ISOlat1 -->
        latin1.put("Acirc", new Integer(194)); // latin capital letter A with circumflex, U+00C2 ISOlat1 -->
        latin1.put("Atilde", new Integer(195)); // latin capital letter A with tilde, U+00C3 ISOlat1 -->
        latin1.put("Auml", new Integer(196)); // latin capital letter A with diaeresis, U+00C4 ISOlat1 -->
        latin1.put("Aring", new Integer(197)); // latin capital letter A with ring above = latin capital letter A ring, U+00C5 ISOlat1 -->
        latin1.put("AElig", new Integer(198)); // latin capital letter AE = latin capital ligature AE, U+00C6 ISOlat1 -->
        latin1.put("Ccedil", new Integer(199)); // latin capital letter C with cedilla, U+00C7 ISOlat1 -->
        latin1.put("Egrave", new Integer(200)); // latin capital letter E with grave, U+00C8 ISOlat1 -->
        latin1.put("Eacute", new Integer(201)); // latin capital letter E with acute, U+00C9 ISOlat1 -->
        latin1.put("Ecirc", new Integer(202)); // latin capital letter E with circumflex, U+00CA ISOlat1 -->
        latin1.put("Euml", new Integer(203)); // latin capital letter E with diaeresis, U+00CB ISOlat1 -->
        latin1.put("Igrave", new Integer(204)); // latin capital letter I with grave, U+00CC ISOlat1 -->
        latin1.put("Iacute", new Integer(205)); // latin capital letter I with acute, U+00CD ISOlat1 -->
        latin1.put("Icirc", new Integer(206)); // latin capital letter I with circumflex, U+00CE ISOlat1 -->
        latin1.put("Iuml", new Integer(207)); // latin capital letter I with diaeresis, U+00CF ISOlat1 -->
        latin1.put("ETH", new Integer(208)); // latin capital letter ETH, U+00D0 ISOlat1 -->
        latin1.put("Ntilde", new Integer(209)); // latin capital letter N with tilde, U+00D1 ISOlat1 -->
        latin1.put("Ograve", new Integer(210)); // latin capital letter O with grave, U+00D2 ISOlat1 -->
        latin1.put("Oacute", new Integer(211)); // latin capital letter O with acute, U+00D3 ISOlat1 -->
        latin1.put("Ocirc", new Integer(212)); // latin capital letter O with circumflex, U+00D4 ISOlat1 -->
        latin1.put("Otilde", new Integer(213)); // latin capital letter O with tilde, U+00D5 ISOlat1 -->
        latin1.put("Ouml", new Integer(214)); // latin capital letter O with diaeresis, U+00D6 ISOlat1 -->
        latin1.put("times", new Integer(215)); // multiplication sign, U+00D7 ISOnum -->
        latin1.put("Oslash", new Integer(216)); // latin capital letter O with stroke = latin capital letter O slash, U+00D8 ISOlat1 -->
        latin1.put("Ugrave", new Integer(217)); // latin capital letter U with grave, U+00D9 ISOlat1 -->
        latin1.put("Uacute", new Integer(218)); // latin capital letter U with acute, U+00DA ISOlat1 -->
        latin1.put("Ucirc", new Integer(219)); // latin capital letter U with circumflex, U+00DB ISOlat1 -->
        latin1.put("Uuml", new Integer(220)); // latin capital letter U with diaeresis, U+00DC ISOlat1 -->
        latin1.put("Yacute", new Integer(221)); // latin capital letter Y with acute, U+00DD ISOlat1 -->
        latin1.put("THORN", new Integer(222)); // latin capital letter THORN, U+00DE ISOlat1 -->
        latin1.put("szlig", new Integer(223)); // latin small letter sharp s = ess-zed, U+00DF ISOlat1 -->
        latin1.put("agrave", new Integer(224)); // latin small letter a with grave = latin small letter a grave, U+00E0 ISOlat1 -->
        latin1.put("aacute", new Integer(225)); // latin small letter a with acute, U+00E1 ISOlat1 -->
        latin1.put("acirc", new Integer(226)); // latin small letter a with circumflex, U+00E2 ISOlat1 -->
        latin1.put("atilde", new Integer(227)); // latin small letter a with tilde, U+00E3 ISOlat1 -->
        latin1.put("auml", new Integer(228)); // latin small letter a with diaeresis, U+00E4 ISOlat1 -->
        latin1.put("aring", new Integer(229)); // latin small letter a with ring above = latin small letter a ring, U+00E5 ISOlat1 -->
        latin1.put("aelig", new Integer(230)); // latin small letter ae = latin small ligature ae, U+00E6 ISOlat1 -->
        latin1.put("ccedil", new Integer(231)); // latin small letter c with cedilla, U+00E7 ISOlat1 -->
        latin1.put("egrave", new Integer(232)); // latin small letter e with grave, U+00E8 ISOlat1 -->
        latin1.put("eacute", new Integer(233)); // latin small letter e with acute, U+00E9 ISOlat1 -->
        latin1.put("ecirc", new Integer(234)); // latin small letter e with circumflex, U+00EA ISOlat1 -->
        latin1.put("euml", new Integer(235)); // latin small letter e with diaeresis, U+00EB ISOlat1 -->
        latin1.put("igrave", new Integer(236)); // latin small letter i with grave, U+00EC ISOlat1 -->
        latin1.put("iacute", new Integer(237)); // latin small letter i with acute, U+00ED ISOlat1 -->
        latin1.put("icirc", new Integer(238)); // latin small letter i with circumflex, U+00EE ISOlat1 -->
        latin1.put("iuml", new Integer(239)); // latin small letter i with diaeresis, U+00EF ISOlat1 -->
        latin1.put("eth", new Integer(240)); // latin small letter eth, U+00F0 ISOlat1 -->
        latin1.put("ntilde", new Integer(241)); // latin small letter n with tilde, U+00F1 ISOlat1 -->
        latin1.put("ograve", new Integer(242)); // latin small letter o with grave, U+00F2 ISOlat1 -->
        latin1.put("oacute", new Integer(243)); // latin small letter o with acute, U+00F3 ISOlat1 -->
        latin1.put("ocirc", new Integer(244)); // latin small letter o with circumflex, U+00F4 ISOlat1 -->
        latin1.put("otilde", new Integer(245)); // latin small letter o with tilde, U+00F5 ISOlat1 -->
        latin1.put("ouml", new Integer(246)); // latin small letter o with diaeresis, U+00F6 ISOlat1 -->
        latin1.put("divide", new Integer(247)); // division sign, U+00F7 ISOnum -->
        latin1.put("oslash", new Integer(248)); // latin small letter o with stroke, = latin small letter o slash, U+00F8 ISOlat1 -->
        latin1.put("ugrave", new Integer(249)); // latin small letter u with grave, U+00F9 ISOlat1 -->
        latin1.put("uacute", new Integer(250)); // latin small letter u with acute, U+00FA ISOlat1 -->
        latin1.put("ucirc", new Integer(251)); // latin small letter u with circumflex, U+00FB ISOlat1 -->
        latin1.put("uuml", new Integer(252)); // latin small letter u with diaeresis, U+00FC ISOlat1 -->
        latin1.put("yacute", new Integer(253)); // latin small letter y with acute, U+00FD ISOlat1 -->
        latin1.put("thorn", new Integer(254)); // latin small letter thorn, U+00FE ISOlat1 -->
        latin1.put("yuml", new Integer(255)); // latin small letter y with diaeresis, U+00FF ISOlat1 -->

        // Symbols, Mathematical Symbols, and Greek Letters
        symbol.put("fnof", new Integer(402)); // latin small f with hook = function = florin, U+0192 ISOtech -->
        // The Greek capitals run straight from 913 to 937 except 930, which is skipped as noted
        // below. The small letters run 945 to 969 with 962 as final sigma. For example "Sigma"
        // maps to 931 and "sigma" to 963.
        symbol.put("Alpha", new Integer(913)); // greek capital letter alpha, U+0391 -->
        symbol.put("Beta", new Integer(914)); // greek capital letter beta, U+0392 -->
        symbol.put("Gamma", new Integer(915)); // greek capital letter gamma, U+0393 ISOgrk3 -->
        symbol.put("Delta", new Integer(916)); // greek capital letter delta, U+0394 ISOgrk3 -->
        symbol.put("Epsilon", new Integer(917)); // greek capital letter epsilon, U+0395 -->
        symbol.put("Zeta", new Integer(918)); // greek capital letter zeta, U+0396 -->
        symbol.put("Eta", new Integer(919)); // greek capital letter eta, U+0397 -->
        symbol.put("Theta", new Integer(920)); // greek capital letter theta, U+0398 ISOgrk3 -->
        symbol.put("Iota", new Integer(921)); // greek capital letter iota, U+0399 -->
        symbol.put("Kappa", new Integer(922)); // greek capital letter kappa, U+039A -->
        symbol.put("Lambda", new Integer(923)); // greek capital letter lambda, U+039B ISOgrk3 -->
        symbol.put("Mu", new Integer(924)); // greek capital letter mu, U+039C -->
        symbol.put("Nu", new Integer(925)); // greek capital letter nu, U+039D -->
        symbol.put("Xi", new Integer(926)); // greek capital letter xi, U+039E ISOgrk3 -->
        symbol.put("Omicron", new Integer(927)); // greek capital letter omicron, U+039F -->
        symbol.put("Pi", new Integer(928)); // greek capital letter pi, U+03A0 ISOgrk3 -->
        symbol.put("Rho", new Integer(929)); // greek capital letter rho, U+03A1 -->
        // there is no Sigmaf, and no U+03A2 character either
        symbol.put("Sigma", new Integer(931)); // greek capital letter sigma, U+03A3 ISOgrk3 -->
        symbol.put("Tau", new Integer(932)); // greek capital letter tau, U+03A4 -->
        symbol.put("Upsilon", new Integer(933)); // greek capital letter upsilon, U+03A5 ISOgrk3 -->
        symbol.put("Phi", new Integer(934)); // greek capital letter phi, U+03A6 ISOgrk3 -->
        symbol.put("Chi", new Integer(935)); // greek capital letter chi, U+03A7 -->
        symbol.put("Psi", new Integer(936)); // greek capital letter psi, U+03A8 ISOgrk3 -->
        symbol.put("Omega", new Integer(937)); // greek capital letter omega, U+03A9 ISOgrk3 -->
        symbol.put("alpha", new Integer(945)); // greek small letter alpha, U+03B1 ISOgrk3 -->
        symbol.put("beta", new Integer(946)); // greek small letter beta, U+03B2 ISOgrk3 -->
        symbol.put("gamma", new Integer(947)); // greek small letter gamma, U+03B3 ISOgrk3 -->
        symbol.put("delta", new Integer(948)); // greek small letter delta, U+03B4 ISOgrk3 -->
        symbol.put("epsilon", new Integer(949)); // greek small letter epsilon, U+03B5 ISOgrk3 -->
        symbol.put("zeta", new Integer(950)); // greek small letter zeta, U+03B6 ISOgrk3 -->
        symbol.put("eta", new Integer(951)); // greek small letter eta, U+03B7 ISOgrk3 -->
        symbol.put("theta", new Integer(952)); // greek small letter theta, U+03B8 ISOgrk3 -->
        symbol.put("iota", new Integer(953)); // greek small letter iota, U+03B9 ISOgrk3 -->
        symbol.put("kappa", new Integer(954)); // greek small letter kappa, U+03BA ISOgrk3 -->
        symbol.put("lambda", new Integer(955)); // greek small letter lambda, U+03BB ISOgrk3 -->
        symbol.put("mu", new Integer(956)); // greek small letter mu, U+03BC ISOgrk3 -->
        symbol.put("nu", new Integer(957)); // greek small letter nu, U+03BD ISOgrk3 -->
        symbol.put("xi", new Integer(958)); // greek small letter xi, U+03BE ISOgrk3 -->
        symbol.put("omicron", new Integer(959)); // greek small letter omicron, U+03BF NEW -->
        symbol.put("pi", new Integer(960)); // greek small letter pi, U+03C0 ISOgrk3 -->
        symbol.put("rho", new Integer(961)); // greek small letter rho, U+03C1 ISOgrk3 -->
        // The final sigma name sits just before "sigma". Both names must stay, since they map to
        // two different code points, 962 and 963.
        symbol.put("sigmaf", new Integer(962)); // greek small letter final sigma, U+03C2 ISOgrk3 -->
        symbol.put("sigma", new Integer(963)); // greek small letter sigma, U+03C3 ISOgrk3 -->
        symbol.put("tau", new Integer(964)); // greek small letter tau, U+03C4 ISOgrk3 -->
        symbol.put("upsilon", new Integer(965)); // greek small letter upsilon, U+03C5 ISOgrk3 -->
        symbol.put("phi", new Integer(966)); // greek small letter phi, U+03C6 ISOgrk3 -->
        symbol.put("chi", new Integer(967)); // greek small letter chi, U+03C7 ISOgrk3 -->
        symbol.put("psi", new Integer(968)); // greek small letter psi, U+03C8 ISOgrk3 -->
        symbol.put("omega", new Integer(969)); // greek small letter omega, U+03C9 ISOgrk3 -->
        symbol.put("thetasym", new Integer(977)); // greek theta symbol, U+03D1 NEW -->
        symbol.put("upsih", new Integer(978)); // = greek upsilon with hook symbol, U+03D2 NEW -->
        symbol.put("piv", new Integer(982)); // = greek pi symbol, U+03D6 ISOgrk3 -->
    
        // General Punctuation
        symbol.put("bull", new Integer(8226)); // = bullet = black small circle, U+2022 ISOpub -->
        // bullet is NOT the same as bullet operator, U+2219
        symbol.put("hellip", new Integer(8230)); // = horizontal ellipsis = three dot leader, U+2026 ISOpub -->
        symbol.put("prime", new Integer(8242)); // = prime = minutes = feet, U+2032 ISOtech -->
        symbol.put("Prime", new Integer(8243)); // = double prime = seconds = inches, U+2033 ISOtech -->
        symbol.put("oline", new Integer(8254)); // = overline = spacing overscore, U+203E NEW -->
        symbol.put("frasl", new Integer(8260)); // = fraction slash, U+2044 NEW -->
    
        // Letterlike Symbols
        symbol.put("weierp", new Integer(8472)); // = script capital P = power set = Weierstrass p, U+2118 ISOamso -->
        // Entries here are not in numeric order: "weierp" (8472) is put before "image" (8465). The
        // order of put calls does not matter for a HashMap.
        symbol.put("image", new Integer(8465)); // = blackletter capital I = imaginary part, U+2111 ISOamso -->
        symbol.put("real", new Integer(8476)); // = blackletter capital R = real part symbol, U+211C ISOamso -->
        symbol.put("trade", new Integer(8482)); // trade mark sign, U+2122 ISOnum -->
        symbol.put("alefsym", new Integer(8501)); // = alef symbol = first transfinite cardinal, U+2135 NEW -->
        // alef symbol is NOT the same as hebrew letter alef,
        // U+05D0 although the same glyph could be used to depict both characters
    
        // Arrows
        symbol.put("larr", new Integer(8592)); // leftwards arrow, U+2190 ISOnum -->
        symbol.put("uarr", new Integer(8593)); // upwards arrow, U+2191 ISOnum-->
        symbol.put("rarr", new Integer(8594)); // rightwards arrow, U+2192 ISOnum -->
        symbol.put("darr", new Integer(8595)); // downwards arrow, U+2193 ISOnum -->
        symbol.put("harr", new Integer(8596)); // left right arrow, U+2194 ISOamsa -->
        symbol.put("crarr", new Integer(8629)); // downwards arrow with corner leftwards, U+21B5 NEW -->
        symbol.put("lArr", new Integer(8656)); // leftwards double arrow, U+21D0 ISOtech -->
        // Unicode does not say that lArr is the same as the 'is implied by' arrow
        // but also does not have any other character for that function. So lArr can
        // be used for 'is implied by' as ISOtech suggests
        symbol.put("uArr", new Integer(8657)); // upwards double arrow, U+21D1 ISOamsa -->
        symbol.put("rArr", new Integer(8658)); // rightwards double arrow, U+21D2 ISOtech -->
        // Unicode does not say this is the 'implies' character but does not have
        // another character with this function so ? rArr can be used for 'implies'
        symbol.put("dArr", new Integer(8659)); // downwards double arrow, U+21D3 ISOamsa -->
        symbol.put("hArr", new Integer(8660)); // left right double arrow, U+21D4 ISOamsa -->
    
        // Mathematical Operators
        symbol.put("forall", new Integer(8704)); // for all, U+2200 ISOtech -->
        symbol.put("part", new Integer(8706)); // partial differential, U+2202 ISOtech -->
        symbol.put("exist", new Integer(8707)); // there exists, U+2203 ISOtech -->
        symbol.put("empty", new Integer(8709)); // empty set = null set = diameter, U+2205 ISOamso -->
        symbol.put("nabla", new Integer(8711)); // nabla = backward difference, U+2207 ISOtech -->
        symbol.put("isin", new Integer(8712)); // element of, U+2208 ISOtech -->
        symbol.put("notin", new Integer(8713)); // not an element of, U+2209 ISOtech -->
        symbol.put("ni", new Integer(8715)); // contains as member, U+220B ISOtech -->
        // should there be a more memorable name than 'ni'?
        symbol.put("prod", new Integer(8719)); // n-ary product = product sign, U+220F ISOamsb -->
        // prod is NOT the same character as U+03A0 'greek capital letter pi' though
        // the same glyph might be used for both
        symbol.put("sum", new Integer(8721)); // n-ary summation, U+2211 ISOamsb -->
        // sum is NOT the same character as U+03A3 'greek capital letter sigma' though
        // the same glyph might be used for both
        symbol.put("minus", new Integer(8722)); // minus sign, U+2212 ISOtech -->
        symbol.put("lowast", new Integer(8727)); // asterisk operator, U+2217 ISOtech -->
        symbol.put("radic", new Integer(8730)); // square root = radical sign, U+221A ISOtech -->
        symbol.put("prop", new Integer(8733)); // proportional to, U+221D ISOtech -->
        symbol.put("infin", new Integer(8734)); // infinity, U+221E ISOtech -->
        symbol.put("ang", new Integer(8736)); // angle, U+2220 ISOamso -->
        symbol.put("and", new Integer(8743)); // logical and = wedge, U+2227 ISOtech -->
        symbol.put("or", new Integer(8744)); // logical or = vee, U+2228 ISOtech -->
        symbol.put("cap", new Integer(8745)); // intersection = cap, U+2229 ISOtech -->
        symbol.put("cup", new Integer(8746)); // union = cup, U+222A ISOtech -->
        symbol.put("int", new Integer(8747)); // integral, U+222B ISOtech -->
        symbol.put("there4", new Integer(8756)); // therefore, U+2234 ISOtech -->
        symbol.put("sim", new Integer(8764)); // tilde operator = varies with = similar to, U+223C ISOtech -->
        // tilde operator is NOT the same character as the tilde, U+007E,
        // although the same glyph might be used to represent both
        symbol.put("cong", new Integer(8773)); // approximately equal to, U+2245 ISOtech -->
        symbol.put("asymp", new Integer(8776)); // almost equal to = asymptotic to, U+2248 ISOamsr -->
        symbol.put("ne", new Integer(8800)); // not equal to, U+2260 ISOtech -->
        symbol.put("equiv", new Integer(8801)); // identical to, U+2261 ISOtech -->
        symbol.put("le", new Integer(8804)); // less-than or equal to, U+2264 ISOtech -->
        symbol.put("ge", new Integer(8805)); // greater-than or equal to, U+2265 ISOtech -->
        symbol.put("sub", new Integer(8834)); // subset of, U+2282 ISOtech -->
        symbol.put("sup", new Integer(8835)); // superset of, U+2283 ISOtech -->
        // note that nsup, 'not a superset of, U+2285' is not covered by the Symbol
        // font encoding and is not included. Should it be, for symmetry?
        // It is in ISOamsn -->
        symbol.put("nsub", new Integer(8836)); // not a subset of, U+2284 ISOamsn -->
        symbol.put("sube", new Integer(8838)); // subset of or equal to, U+2286 ISOtech -->
        symbol.put("supe", new Integer(8839)); // superset of or equal to, U+2287 ISOtech -->
        symbol.put("oplus", new Integer(8853)); // circled plus = direct sum, U+2295 ISOamsb -->
        symbol.put("otimes", new Integer(8855)); // circled times = vector product, U+2297 ISOamsb -->
        symbol.put("perp", new Integer(8869)); // up tack = orthogonal to = perpendicular, U+22A5 ISOtech -->
        symbol.put("sdot", new Integer(8901)); // dot operator, U+22C5 ISOamsb -->
        // dot operator is NOT the same character as U+00B7 middle dot
    
        // Miscellaneous Technical
        symbol.put("lceil", new Integer(8968)); // left ceiling = apl upstile, U+2308 ISOamsc -->
        symbol.put("rceil", new Integer(8969)); // right ceiling, U+2309 ISOamsc -->
        symbol.put("lfloor", new Integer(8970)); // left floor = apl downstile, U+230A ISOamsc -->
        symbol.put("rfloor", new Integer(8971)); // right floor, U+230B ISOamsc -->
        symbol.put("lang", new Integer(9001)); // left-pointing angle bracket = bra, U+2329 ISOtech -->
        // lang is NOT the same character as U+003C 'less than' or U+2039 'single left-pointing angle quotation mark'
        symbol.put("rang", new Integer(9002)); // right-pointing angle bracket = ket, U+232A ISOtech -->
        // rang is NOT the same character as U+003E 'greater than' or U+203A 'single right-pointing angle quotation mark'
    
        // Geometric Shapes
        symbol.put("loz", new Integer(9674)); // lozenge, U+25CA ISOpub -->
    
        // Miscellaneous Symbols
        symbol.put("spades", new Integer(9824)); // black spade suit, U+2660 ISOpub -->
        // black here seems to mean filled as opposed to hollow
        symbol.put("clubs", new Integer(9827)); // black club suit = shamrock, U+2663 ISOpub -->
        symbol.put("hearts", new Integer(9829)); // black heart suit = valentine, U+2665 ISOpub -->
        symbol.put("diams", new Integer(9830)); // black diamond suit, U+2666 ISOpub -->
    
        // Latin Extended-A
        special.put("OElig", new Integer(338)); // latin capital ligature OE, U+0152 ISOlat2 -->
        special.put("oelig", new Integer(339)); // latin small ligature oe, U+0153 ISOlat2 -->
        // ligature is a misnomer, this is a separate character in some languages
        special.put("Scaron", new Integer(352)); // latin capital letter S with caron, U+0160 ISOlat2 -->
        special.put("scaron", new Integer(353)); // latin small letter s with caron, U+0161 ISOlat2 -->
        special.put("Yuml", new Integer(376)); // latin capital letter Y with diaeresis, U+0178 ISOlat2 -->
    
        // Spacing Modifier Letters
        special.put("circ", new Integer(710)); // modifier letter circumflex accent, U+02C6 ISOpub -->
        special.put("tilde", new Integer(732)); // small tilde, U+02DC ISOdia -->
    
        // General Punctuation
        special.put("ensp", new Integer(8194)); // en space, U+2002 ISOpub -->
        special.put("emsp", new Integer(8195)); // em space, U+2003 ISOpub -->
        special.put("thinsp", new Integer(8201)); // thin space, U+2009 ISOpub -->
        // These zero-width and direction-mark entries give characters that are invisible once
        // decoded. Code that trims or compacts the result will not see them as spaces.
        special.put("zwnj", new Integer(8204)); // zero width non-joiner, U+200C NEW RFC 2070 -->
        special.put("zwj", new Integer(8205)); // zero width joiner, U+200D NEW RFC 2070 -->
        special.put("lrm", new Integer(8206)); // left-to-right mark, U+200E NEW RFC 2070 -->
        special.put("rlm", new Integer(8207)); // right-to-left mark, U+200F NEW RFC 2070 -->
        special.put("ndash", new Integer(8211)); // en dash, U+2013 ISOpub -->
        special.put("mdash", new Integer(8212)); // em dash, U+2014 ISOpub -->
        special.put("lsquo", new Integer(8216)); // left single quotation mark, U+2018 ISOnum -->
        special.put("rsquo", new Integer(8217)); // right single quotation mark, U+2019 ISOnum -->
        special.put("sbquo", new Integer(8218)); // single low-9 quotation mark, U+201A NEW -->
        special.put("ldquo", new Integer(8220)); // left double quotation mark, U+201C ISOnum -->
        special.put("rdquo", new Integer(8221)); // right double quotation mark, U+201D ISOnum -->
        special.put("bdquo", new Integer(8222)); // double low-9 quotation mark, U+201E NEW -->
        special.put("dagger", new Integer(8224)); // dagger, U+2020 ISOpub -->
        special.put("Dagger", new Integer(8225)); // double dagger, U+2021 ISOpub -->
        special.put("permil", new Integer(8240)); // per mille sign, U+2030 ISOtech -->
        special.put("lsaquo", new Integer(8249)); // single left-pointing angle quotation mark, U+2039 ISO proposed -->
        // lsaquo is proposed but not yet ISO standardized
        special.put("rsaquo", new Integer(8250)); // single right-pointing angle quotation mark, U+203A ISO proposed -->
        // rsaquo is proposed but not yet ISO standardized
        special.put("euro", new Integer(8364)); // euro sign, U+20AC NEW -->
    }
    
    /**
     * Looks up an entity name and returns its code point, or null when no table has it. The name
     * must be given without the leading ampersand and the trailing semicolon, so "amp" gives 38
     * but "&amp;" gives null. Matching is case-sensitive, as HashMap uses String.equals: "Alpha"
     * gives 913 and "alpha" gives 945. Mixed case like "ALPHA" gives null. A null key also gives
     * null here, because HashMap accepts null lookups and none of the tables holds a null key. The
     * returned Integer is the map's own value object. Callers compare it with equals or unbox it,
     * and should not compare it by reference.
     */
    public static Integer getReference(String key) {
        // The tables are searched in a fixed order: frequent, then latin1, then symbol, then
        // special. The first hit wins. No name is put into more than one table, so the order only
        // changes how fast the common names are found. If an entry is added whose name already
        // sits in an earlier table, the earlier value hides it without any warning.
        Integer iEntity = frequent.get(key);
        if (iEntity == null) {
            iEntity = latin1.get(key);
            if (iEntity == null) {
                iEntity = symbol.get(key);
                if (iEntity == null) {
                    iEntity = special.get(key);
                }
            }
        }
        return iEntity;
    }

    /**
     * Goes the other way from getReference. The whole string is handed to XmlEncoder, and none of
     * the four tables above are used here.
     */
    public static String charsToEntities(String sString) {
        return XmlEncoder.xmlEncode(sString);
    }

    /**
     * Decodes entities in HTML text and normalises its white space. The work is done by
     * HTMLParser.cleanString over the whole string, from offset 0 to its full length. The four
     * flags are passed through unchanged, so their meanings are the ones noted on the parameters.
     * A new parser is made on every call, so no state is shared between calls.
     */
    public static String EntitiesToChars(String htmlString,
                                         boolean solveEntity, /* true: change entities to char, false: don't change */
                                         boolean compactSpace,/* true: always make sure only one space in continuous spaces */
                                         boolean treatNBSPAsSP, /* true: turn nbsp into a space */
                                         boolean deleteCRLF) /* true: turn \n or \r into a " " */
    {
        // A null input gives a null result and not an empty string, so callers must check for null
        // themselves. An empty string goes on to the parser.
        if (htmlString == null) {
            return null;
        }
        HTMLParser parser = new HTMLParser();
        char[] array =
            parser.cleanString(htmlString.toCharArray(), 0, htmlString.length(), solveEntity, compactSpace, treatNBSPAsSP,
                               deleteCRLF);
        // The result is built from the array that cleanString returns, so its length is whatever
        // that array holds.
        return new String(array);
    }

}
