/*
 * Holds a location path descriptor and, at run time, turns it into a path string that is passed
 * through Transforms with the supplied Variables. Elementary and unrecognised descriptors use
 * their own path value. Composite descriptors are rebuilt by joining their reference paths' values
 * in order, followed by the elementary part. toString gives the raw, untransformed path.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testObject;

import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.IRuntimeEvaluatable;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.CompositePathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ElementaryPathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;

/**
 * A runtime-evaluatable variable holding a test object location path. Evaluation
 * builds the full path and applies variable transforms to it.
 */
public class ObjectVariable implements IRuntimeEvaluatable {

    private final PathDescriptor m_pathDescriptor;

    public ObjectVariable(PathDescriptor pathDescriptor) {
        m_pathDescriptor = pathDescriptor;
    }

    @Override
    public String evaluate(Variables variables) throws AbstractScriptException {
        String fullPath;
        if (m_pathDescriptor instanceof ElementaryPathDescriptor) {
            fullPath = m_pathDescriptor.getPath().getValue();
        } else if (m_pathDescriptor instanceof CompositePathDescriptor) {
            CompositePathDescriptor compositePath = (CompositePathDescriptor) m_pathDescriptor;
            // The composite's whole path length only sets the starting capacity; the result is
            // assembled from the parts, not from that value.
            StringBuilder transformedFullPath = new StringBuilder(compositePath.getPath().getValue().length());

            // Reference paths come first, in the order the descriptor returns them, so the
            // elementary part always ends the string.
            for (PathDescriptor referencePath : compositePath.getReferencePaths()) {
                transformedFullPath.append(referencePath.getPath().getValue());                
            }

            // A composite with no elementary part yields only the joined reference paths.
            if (compositePath.getElementaryPart() != null) {
                transformedFullPath.append(compositePath.getElementaryPart().getValue()); 
            }

            fullPath = transformedFullPath.toString();            
        } else {
            fullPath = m_pathDescriptor.getPath().getValue();
        }

        return Transforms.transform(fullPath, variables);
    }

    @Override
    public String toString() {
        return m_pathDescriptor.getRawPath();
    }
}
