package oracle.apps.wps.components.common.service;

import java.io.Serializable;

/**
* Carries a table of property definitions in response to a
* request of the same type.
* @see PropertyDefinitionRequest
*/
public class PropertyDefinitionReply implements Serializable
{
    public static final String RCS_ID =
      "$Header: PropertyDefinitionReply.java 120.0 2005/05/24 17:55:05 appldev noship $";

    /**
     * Pairs a numeric code with its display meaning.
     */
    public static class PropertyDefinition implements Serializable
    {
        public PropertyDefinition(int code, String meaning)
        {
            this.code = code;
            this.meaning = meaning;
        }

        public int code;
        public String meaning;
    }

    public PropertyDefinition[] definitions;
} // PropertyDefinitionReply
