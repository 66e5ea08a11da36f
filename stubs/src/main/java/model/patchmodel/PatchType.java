// Stand-in for the patch-planning model's kinds of patch (not part of this program); only named by its callers.
package model.patchmodel;

public enum PatchType {
}
