package oracle.oats.scripting.modules.formsLT.api.internal.playback.result;

import java.lang.reflect.Method;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserHelper;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * ResultNameUtility builds the titles used to visualize Oracle Forms result steps.
 */
public class ResultNameUtility {

    private static final Logger m_logger = Logger.getLogger(ResultNameUtility.class.getName());

    /**
     * Generates the title of a result step. The parameters passed to this method
     * are the one specified in the @Parameters annotation.
     * @param clazz         Class where the method being executed is implemented.
     * @param methodName    Name of the method being executed.
     * @param args          List of parameters.
     * @param path          Value of the attribute data-path, used as text template in the @Treetext annotation
     * @return              The title generated using the text template information supplied in the annotation. If no @TreeText annotation exists,
     *                      then the method Name is returned as the value
     */
    public static String getResultTitle(final Class clazz, final String methodName,
            final Object[] args, String path) {

        // A missing method, or one without @TreeText, yields the plain method name as the title.
        final Method method = getMethod(clazz, methodName);
        if (method == null) {
            return methodName;
        }

        return generateTitle(method, path, args);
    }

    private static String generateTitle(final Method method, String path, final Object[] args) {
        TreeText treeText = method.getAnnotation(TreeText.class);
        if (treeText == null) {
            return method.getName();
        }

        String treeTextStr = treeText.text();
        treeTextStr = localize(treeTextStr);
        final Variables argMaps = new Variables();
        Parameters params = method.getAnnotation(Parameters.class);
        String[] argNames = (params != null) ? params.ids() : null;

        int argNameLen = 0;
        // A trailing parameter id starting with "terminalMessages" is not counted against the
        // argument values, so one fewer argument is expected.
        if ((argNames != null) && (argNames.length > 0) && argNames[argNames.length -1].startsWith("terminalMessages")) {
            argNameLen = argNames.length - 1;
        } else {
            argNameLen = (argNames == null) ? 0 : argNames.length;
        }
        // Arguments are bound only when their count matches exactly; otherwise the template sees
        // only className and path, and other variables evaluate blank.
        if ((args != null) && ((argNames != null)) && (args.length == argNameLen)) { // Make sure the length of the parameter list
                                                                                  // matches the length of argument values passed into the method
            for (int i = 0; i < args.length; i++) {
                // Null arguments bind as empty strings, not "null".
                argMaps.setAsObject(argNames[i], (args[i] != null) ? args[i].toString() : "");
            }
        }
        // className and path are set after the arguments, so they override any parameter with the
        // same id.
        argMaps.setAsObject("className", getClassName(method.getDeclaringClass()));
        argMaps.setAsObject("path", (path != null) ? path : "");

        try {
            final Segment segment = SegmentParserHelper.getInstance().parse(treeTextStr); // Generate a parser segment from the TextTemplate string
            final SegmentParserOptions options = new SegmentParserOptions();
            options.setUseBlankForMissingVariable(true);

            return segment.evaluateString(argMaps, options);
        } catch (AbstractScriptException e) {
            m_logger.warn("Failed to transform pattern: " + treeTextStr, e);
            // On a parse or evaluation error the localized template text itself is returned.
            return treeTextStr;
        }
    }

    /*
     * Returns the public method with the given name that has a @TreeText annotation
     */
    private static Method getMethod(final Class<?> clazz, final String methodName) {
        // The first public method with this name carrying @TreeText wins; overloads without it are
        // skipped.
        for (final Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName)) {
                if (method.getAnnotation(TreeText.class) != null) {
                    return method;
                }
            }
        }
        return null;
    }

    /*
     * Returns the name of the class. If the class has a @UIObjectName annotation its localized name is returned,
     * otherwise we return the simple name of the class
     */
    private static String getClassName(final Class<?> clazz) {
        UIObjectName uiObjectName = clazz.getAnnotation(UIObjectName.class);
        if (uiObjectName != null) {
            String name = localize(uiObjectName.name());
            if (name != null) {
                return name;
            }
        }
        return clazz.getSimpleName();
    }


    private static String localize(String value) {
        // Only values prefixed with "%" are looked up; the key is the text after the prefix, and
        // on any miss the original value, prefix included, is returned.
        if (value != null && value.startsWith("%")) {
            String strKey = value.substring(1);
            Bundle bundle = Platform.getBundle("oracle.oats.scripting.modules.formsLT.api");
            ResourceBundle rb = Platform.getResourceBundle(bundle);
            try {
                String strPattern = rb.getString(strKey);
                if (strPattern == null) {
                    return value;
                }
                return strPattern;
            } catch (MissingResourceException e) {
                return value;
            }
        }
        return value;
    }
}
