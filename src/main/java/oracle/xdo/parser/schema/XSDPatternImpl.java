/*
 * Wraps one pattern facet: a non-empty pattern is compiled on construction, and matchPattern loads
 * the program into its own VM before each match.
 */
package oracle.xdo.parser.schema;

class XSDPatternImpl {

    String              pattern;
    XSDRegexCompiler    compiler;
    XSDRegexVM          vm;
    XSDRegexProgram     program;

    XSDPatternImpl()
    {
        vm = new XSDRegexVM();
    }

    XSDPatternImpl(String pattern) throws XSDException
    {
        this();
        this.pattern = pattern;
        // An empty pattern is never compiled; matchPattern then accepts only the empty value.
        if (!pattern.equals("")) {
            compilePattern();
        }
    }

    boolean matchPattern(String value) throws XSDException
    {
        if (pattern.equals("")) {
            if (value.equals("")) {
                return true;
            }
            else {
                return false;
            }
        }
        if (pattern == null) {
            throw new XSDException("No pattern to match");
        }
        // Compiles on demand when no program exists yet; the compiler is created once and reused.
        if (program == null) {
            compilePattern();
        }
        vm.setProgram(program);
        return vm.match(value);

    }


    void compilePattern() throws XSDException
    {
        if (compiler == null) {
            compiler = new XSDRegexCompiler();
        }
        program = compiler.compile(pattern);
    }

    
}
