/*
 * Signals a missing resource file, using the localized RESOURCE_FILE_NOT_FOUND_EXCEPTION message
 * with the given file path filled in.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class ResourceFileNotFoundException extends AbstractScriptException
{
    private static final long serialVersionUID = 327825374699063838L;
    
    // Mark: - Constructor -
    public ResourceFileNotFoundException(String filePath)
    {
        super(MainResources.getLocalizedMessage("RESOURCE_FILE_NOT_FOUND_EXCEPTION", filePath));
    }
}
