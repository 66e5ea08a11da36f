/*
 * Factory helpers that build HTTPService.Param objects as inner-class instances of a given
 * HTTPService. When a value is a resource-file macro expression, the resource-file subtype is
 * chosen instead. Only createValueParam looks at the value; the name/value and file builders pass
 * their arguments straight through.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.http.api.HTTPService;

/**
 * A class to build parameter objects.
 * 
 * <p>
 * This class provides common methods to create instances of the specific sub-class for a given parameter type. Note:
 * the factory methods construct inner-class instances from the input HTTPService.
 */
public class ParamBuilder {

    /**
     * A factory method to create Param instances.
     * 
     * <p>
     * This method uses a resource file if the value matches a resource file macro expression.
     * 
     * @param value
     * @return
     */
    public static HTTPService.Param createValueParam(HTTPService http_,String value) {
        // A value such as "{{@resourceFile(a, b)}}" becomes a ResourceFileParam. Anything else,
        // including text with the macro embedded partway through, becomes a plain Param.
        if(matchResourceFilePattern(value)){
            return http_.new ResourceFileParam(value);
        }
        else{
            return http_.new Param(value);
        }
        
    }

    /**
     * A factory method to create Param instances.
     * 
     * @param value
     * @return
     */
    public static HTTPService.Param createNameValueParam(HTTPService http_,String name, String value) {
            return http_.new Param(name, value);
    }

    /**
     * A factory method to create File Param instances.
     * 
     * @param value
     * @return
     */
    public static HTTPService.Param creatFileParam(HTTPService http_,String name, String value, String theFileName,
            String theMimeType){
        return http_.new FileParam(name, value, theFileName, theMimeType);
    }

    /**
     * Anchored at both ends, the pattern captures one to three comma-separated arguments inside
     * the parentheses, and none of them may contain a comma.
     */
    private static final Pattern RESOURCE_FILE_PATTERN = Pattern
            .compile("^\\{\\{@resourceFile\\(([^,]*)(?:\\s*,\\s*([^,]*))?(?:\\s*,\\s*([^,]*))?\\)\\}\\}$");
    
    private static boolean matchResourceFilePattern(String expr) {
        // Because the pattern is anchored with ^ and $, find acts as a whole-string match here.
        // The expression must not be null.
        Matcher matcher = RESOURCE_FILE_PATTERN.matcher(expr);
        return matcher.find();
    }

}
