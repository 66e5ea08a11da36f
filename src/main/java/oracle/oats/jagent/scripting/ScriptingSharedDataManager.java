package oracle.oats.jagent.scripting;

import oracle.oats.jwgPro.SharedDataManager;

public class ScriptingSharedDataManager extends SharedDataManager
{
    //nothing to override yet
}
