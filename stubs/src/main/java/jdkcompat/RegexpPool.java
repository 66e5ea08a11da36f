// Stands in for sun.misc.RegexpPool (removed from the JDK in 9): a pool of shell-style patterns
// ("*" wildcards) with a value each; match() gives the value of the first matching pattern, else null.
// The matching is done by ORO's glob compiler.
package jdkcompat;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.oro.text.GlobCompiler;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Matcher;

public class RegexpPool {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final Map<String, Pattern> patterns = new LinkedHashMap<String, Pattern>();

    public void add(String re, Object ret) throws REException {
        if (patterns.containsKey(re))
            throw new REException(re + " is a duplicate");
        try {
            patterns.put(re, new GlobCompiler().compile(re));
        } catch (MalformedPatternException e) {
            throw new REException(e.getMessage());
        }
        values.put(re, ret);
    }

    public Object match(String s) {
        Perl5Matcher matcher = new Perl5Matcher();
        for (Map.Entry<String, Pattern> e : patterns.entrySet())
            if (matcher.matches(s, e.getValue()))
                return values.get(e.getKey());
        return null;
    }
}
