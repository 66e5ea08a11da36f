package oracle.oats.jagent;

/** A class that a test packs into a script's .jwg. */
public class JagentJarScript extends JagentJarScriptBase {
}

/** Its superclass, packed after it, so the loader must define the two in the order of use. */
class JagentJarScriptBase {
}
