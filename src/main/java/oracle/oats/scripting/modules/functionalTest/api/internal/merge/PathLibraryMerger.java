/*
 * Compares two path libraries, treating A as the old one and B as the new one, and fills an
 * AssetMergeDelta with the paths that were appended, modified, unchanged or deleted, matching
 * paths by id. The stream entry points load both models through PathLibraryPersistence, and
 * checkDifference then runs the appended-or-modified pass over B before the deleted pass over A. A
 * full check visits every path. A quick check stops at the first difference found, and
 * quickCheckDifference reports only the delta's isZeroDelta result.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.merge;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.internal.merge.AssetMergeDelta;
import oracle.oats.scripting.modules.basic.api.internal.merge.IAssetMerger;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary.PathLibraryModel;
import oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary.PathLibraryPersistence;

/**
 * A merger for path library files.
 */
public class PathLibraryMerger implements IAssetMerger {

  /**
   * In quick mode, a non-zero delta after the first pass skips the deleted pass; full mode always
   * runs both passes. Example: if B adds id 3 and drops id 1, quick mode records only the
   * addition, while full mode records both.
   */
  private AssetMergeDelta checkDifference(PathLibraryModel  pathLibraryModelA, PathLibraryModel  pathLibraryModelB, boolean isFullCheck) throws Exception
  {

    AssetMergeDelta delta = new AssetMergeDelta();

    delta.clearDelta();

    // (1) check for items appended to or modified in newPathLibrary
    checkAppendedOrModifiedItems(delta, pathLibraryModelA, pathLibraryModelB, isFullCheck);

    if ((delta.isZeroDelta() == false) && (isFullCheck==false)) {
      return delta;
    }

    // (2) check for items deleted from oldPathLibrary
    checkDeletedItems(delta, pathLibraryModelA, pathLibraryModelB, isFullCheck);

    if ((delta.isZeroDelta() == false) && (isFullCheck==false)) {
      return delta;
    }

    return delta;

  }


	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.basic.api.internal.merge.IAssetMerger#mergeContents(java.io.InputStream, java.io.InputStream)
	 */
	public OutputStream mergeContents (InputStream streamA, InputStream streamB) {
		// not implemented
		return null;
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.basic.api.internal.merge.IAssetMerger#fullCheckDifference(java.io.InputStream, java.io.InputStream)
	 */
	public AssetMergeDelta fullCheckDifference (InputStream streamA, InputStream streamB) throws Exception  {
		// The stream overload parses both inputs with the shared PathLibraryPersistence instance
		// and hands the models to the model overload.
		PathLibraryModel pathLibraryModelA = PathLibraryPersistence.getInstance().load(streamA);
		PathLibraryModel pathLibraryModelB = PathLibraryPersistence.getInstance().load(streamB);
    
    return fullCheckDifference(pathLibraryModelA, pathLibraryModelB);
	}

 
	/**
	 * Model overload for libraries that are already loaded; it always runs a full check.
	 */
	public AssetMergeDelta fullCheckDifference(PathLibraryModel pathLibraryModelA, PathLibraryModel pathLibraryModelB) throws Exception  {
		return checkDifference(pathLibraryModelA, pathLibraryModelB, true);
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.basic.api.internal.merge.IAssetMerger#quickCheckDifference(java.io.InputStream, java.io.InputStream)
	 */
	public boolean quickCheckDifference (InputStream streamA, InputStream streamB) throws Exception {
		PathLibraryModel pathLibraryModelA = PathLibraryPersistence.getInstance().load(streamA);
		PathLibraryModel pathLibraryModelB = PathLibraryPersistence.getInstance().load(streamB);
    // In quick mode the delta may be partial, so only its isZeroDelta result is meaningful to the
    // caller.
    return checkDifference(pathLibraryModelA, pathLibraryModelB, false).isZeroDelta();
	}
	
	
  /**
   * Walks B's paths in list order: an id absent from A counts as appended, otherwise the path text
   * plus description is compared with A's entry for the same id.
   */
  private void checkAppendedOrModifiedItems(AssetMergeDelta delta, PathLibraryModel pathLibraryModelA, PathLibraryModel pathLibraryModelB, boolean isFullCheck) {
    
    List<PathDescriptor> pathDescriptorList = pathLibraryModelB.getPaths();
      
    for (PathDescriptor pathDescriptor : pathDescriptorList) {
      
      // if the id doesn't exist in the previous path library, the path is newly appended.
      if (pathLibraryModelA.findPathDescriptorById(pathDescriptor.getId()) == null) {
        delta.addAppendedItem(pathDescriptor);
        // In quick mode the first appended path ends the pass, and later paths of B are never
        // visited.
        if (isFullCheck==false) {
          return;
        }
        
      } else {
        PathDescriptor previousPathDescriptor = pathLibraryModelA.findPathDescriptorById(pathDescriptor.getId());
        
        // Path and description are joined into one string so that a single equals call covers
        // both, and a null description adds nothing; for example, path "a/b" with a null
        // description and path "a/b" with an empty description both give "a/b" and count as
        // unchanged.
        String previousPath = previousPathDescriptor.getPath().toString();

        if (previousPathDescriptor.getDescription() != null) {
          previousPath += previousPathDescriptor.getDescription();
        }
        
        String newPath = pathDescriptor.getPath().toString();
        if (pathDescriptor.getDescription() != null) {
          newPath += pathDescriptor.getDescription();
        }
        if (previousPath.equals(newPath)) {
          // is unchanged
          delta.addUnchangedItem(pathDescriptor);
        } else {
          // Records both B's descriptor and A's earlier descriptor for the same id, so the delta
          // keeps the old and new versions together.
          delta.addModifiedItem(pathDescriptor, previousPathDescriptor);
          if (isFullCheck==false) {
            return;
          }
        }
        
      }
      
    }
    
  }

  /**
   * Records paths of model A whose id no longer exists in model B as deleted.
   */
  private void checkDeletedItems(AssetMergeDelta delta, PathLibraryModel pathLibraryModelA, PathLibraryModel pathLibraryModelB, boolean isFullCheck ) {

    List<PathDescriptor> pathDescriptorList = pathLibraryModelA.getPaths();

    for (PathDescriptor pathDescriptor : pathDescriptorList) {
      // Only ids are checked here; paths present in both libraries were already classed as
      // unchanged or modified by the first pass, so they are not recorded again.
      if (pathLibraryModelB.findPathDescriptorById(pathDescriptor.getId()) == null) {
        delta.addDeletedItem(pathDescriptor);
        if (isFullCheck==false) {
          return;
        }
      }
    }

  }
}
