package oracle.oats.runitem;

import java.io.File;

import oracle.oats.client.script.IAsset;

/**
 * A file asset (such as an object library) that a script package holds under an alias; other
 * packages share the reference.
 */
public class AssetFileRuntimeReference implements IAssetRuntimeReference {

	private final ScriptPackage referencedPackage;
	private final String referencedAlias;
	private final IAsset.Type type;

	public AssetFileRuntimeReference(ScriptPackage referencedPackage, String referencedAlias, IAsset.Type type) {
		this.referencedPackage = referencedPackage;
		this.referencedAlias = referencedAlias;
		this.type = type;
	}

	public ScriptPackage getReferencedPackage() {
		return referencedPackage;
	}

	public String getReferencedAlias() {
		return referencedAlias;
	}

	public IAsset.Type getType() {
		return type;
	}

	/** The file, as the package that holds it has it. */
	public File get() {
		return referencedPackage.getObjLibAsset(referencedAlias);
	}
}
