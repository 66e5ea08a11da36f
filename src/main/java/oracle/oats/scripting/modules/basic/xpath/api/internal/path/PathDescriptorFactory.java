package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary.PathLibraryModel;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.utilities.StringUtils;

/**
 * Helper class used to create a new PathDescriptor based on an existing PathDescriptor.
 * 
 */
public class PathDescriptorFactory {
	/**
	 * Creates a new PathDescriptor from an existing one with a different Id.
	 * 
	 * @param existing
	 *            The original PathDescriptor.
	 * @param newId
	 *            The new Id.
	 * 
	 * @return PathDescriptor created.
	 */
	public static PathDescriptor updateId(PathDescriptor existing, String newId) {
		// Both ids empty or null means nothing changes.
		if ((newId == null || newId.length() == 0)
				&& (existing.getId() == null || existing.getId().length() == 0)) {
			return existing;
		}

		if (newId != null && newId.equals(existing.getId())) {
			return existing;
		}

		PathDescriptor modifiedPath;
		if (existing instanceof CompositePathDescriptor) {
			CompositePathDescriptor compositePath = (CompositePathDescriptor) existing;
			// The reference list and elementary part are shared with the old descriptor, not
			// copied.
			modifiedPath = new CompositePathDescriptor(newId,
					existing.getDescription(),
					compositePath.getReferencePaths(), compositePath.getElementaryPart(),
					existing.getMatchOption(), existing.getRecordPattern(),
					compositePath.getRawPath());
		} else if (existing instanceof ElementaryPathDescriptor) {
			modifiedPath = new ElementaryPathDescriptor(newId,
					existing.getDescription(), existing.getPath(),
					existing.getMatchOption(), existing.getRecordPattern());
		} else {
			// A global descriptor is rebuilt from the new id alone, so its path becomes
			// "{{newId}}".
			modifiedPath = new GlobalPathDescriptor(newId);
		}

		return modifiedPath;
	}

	/**
	 * Creates a new PathDescriptor from an existing one with a new description.
	 * 
	 * @param existing
	 *            The original PathDescriptor.
	 * @param newDescription
	 *            The new description.
	 * 
	 * @return PathDescriptor created.
	 */
	public static PathDescriptor updateDescription(PathDescriptor existing,
			String newDescription) {
		// Null and empty count as the same description, so switching between them changes nothing.
		if ((newDescription == null || newDescription.length() == 0)
				&& (existing.getDescription() == null || existing
						.getDescription().length() == 0)) {
			return existing;
		}

		if (newDescription != null && newDescription.equals(existing.getDescription())) {
			return existing;
		}

		PathDescriptor modifiedPath;
		if (existing instanceof CompositePathDescriptor) {
			CompositePathDescriptor compositePath = (CompositePathDescriptor) existing;
			modifiedPath = new CompositePathDescriptor(existing.getId(),
					newDescription, compositePath.getReferencePaths(),
					compositePath.getElementaryPart(), existing.getMatchOption(),
					existing.getRecordPattern(), compositePath.getRawPath());
		} else if (existing instanceof ElementaryPathDescriptor) {
			modifiedPath = new ElementaryPathDescriptor(existing.getId(),
					newDescription, existing.getPath(),
					existing.getMatchOption(), existing.getRecordPattern());
		} else {
			// Global descriptors carry no description, so they are returned unchanged.
			return existing;
		}

		return modifiedPath;
	}

	/**
	 * Creates a new PathDescriptor from an existing one with a new raw path.
	 * 
	 * @param existing
	 *            The original PathDescriptor.
	 * @param newRawPath
	 *            The new raw path.
	 * @param model
	 *            PathLibraryModel from which the path library is maintained.
	 * 
	 * @return PathDescriptor created.
	 */
	public static PathDescriptor updateRawPath(PathDescriptor existing,
			Path newRawPath, PathLibraryModel model) {
		// A global path is fixed by its id and cannot be given a new raw path.
		if (existing instanceof GlobalPathDescriptor) {
			return existing;
		}

		if ((newRawPath == null || newRawPath.getValue() == null || newRawPath
				.getValue().length() == 0)
				&& (existing.getRawPath() == null || existing.getRawPath()
						.length() == 0)) {
			return existing;
		}

		// Comparison ignores line-ending differences, so a path differing only by CRLF versus LF
		// keeps the existing descriptor.
		if (newRawPath != null && newRawPath.getValue() != null
				&& StringUtils.equalsIgnoreEOL(newRawPath.getValue(), existing.getRawPath())) {
			return existing;
		}

		PathSegments segments;
		try {
			// A parse failure or an empty result leaves the existing descriptor unchanged instead
			// of failing.
			segments = PathUtil.parsePath(newRawPath);
			// If path can't be parsed successfully, just return current
			// existing PathDescriptor.
			if (segments.size() == 0) {
				return existing;
			}
		} catch (Exception e) {
			// If path can't be parsed successfully, just return current
			// existing PathDescriptor.
			return existing;
		}

		PathDescriptor modifiedPath;
		// A path is composite only if its first segment is a reference; a reference found later
		// stays in the elementary part.
		if (segments.get(0).isPathRef()) {
			// The raw path is a composite path.
			List<PathDescriptor> references = new ArrayList<PathDescriptor>();
			PathSegments elementaryPartSegments = new PathSegments();
			for (int i = 0; i < segments.size(); i++) {
				if (!segments.get(i).isPathRef()) {
					// Everything from the first plain segment on goes into the elementary part,
					// including any later references.
					for (int j = i; j < segments.size(); j++) {
						elementaryPartSegments.add(segments.get(j));
					}
					break;
				} else {
					String referenceID = segments.get(i).getName();
					// Strips the braces, e.g. "{{root}}" gives "root"; assumes the name is at
					// least four characters long.
					referenceID = referenceID.substring(2,
							referenceID.length() - 2);

					// Because PathDescriptors has a dependency between
					// themselves, so we need a reference to the model to find
					// the reference.
					PathDescriptor referencePath = model
							.findPathDescriptorById(referenceID);
					// Add the reference if the reference can be found in.
					if (referencePath != null) {
						// Unknown references are dropped, so the resolved path can lack parts that
						// are in the raw path.
						references.add(referencePath);
					}
				}
			}

			Path elementaryPart;
			if (elementaryPartSegments.size() != 0) {
				elementaryPart = new Path(PathUtil
						.printPath(elementaryPartSegments));
			} else {
				// A path made only of references has no elementary part, which the composite
				// constructor accepts.
				elementaryPart = null;
			}

			modifiedPath = new CompositePathDescriptor(existing.getId(),
					existing.getDescription(), references, elementaryPart,
					existing.getMatchOption(), existing.getRecordPattern(),
					newRawPath.getValue());
		} else {
			// Just create a brand new ElementaryPathDescriptor simply because
			// no Path internal data will be shared.
			modifiedPath = new ElementaryPathDescriptor(existing.getId(),
					existing.getDescription(), newRawPath,
					existing.getMatchOption(), existing.getRecordPattern());
		}

		return modifiedPath;
	}

	/**
	 * Creates a new PathDescriptor from an existing one with a new record
	 * pattern.
	 * 
	 * @param existing
	 *            The original PathDescriptor.
	 * @param newRecordPattern
	 *            The new record pattern.
	 * 
	 * @return PathDescriptor created.
	 */
	public static PathDescriptor updateRecordPattern(PathDescriptor existing,
			Path newRecordPattern) {
		if (existing instanceof GlobalPathDescriptor) {
			return existing;
		}

		// An empty new pattern counts as unchanged only when there is no pattern yet; otherwise a
		// descriptor holding the empty pattern is built.
		if ((newRecordPattern == null || newRecordPattern.getValue() == null || newRecordPattern
				.getValue().length() == 0)
				&& (existing.getRecordPattern() == null)) {
			return existing;
		}

		if (newRecordPattern != null
				&& newRecordPattern.equals(existing.getRecordPattern())) {
			return existing;
		}

		PathDescriptor modifiedPath;
		if (existing instanceof CompositePathDescriptor) {
			CompositePathDescriptor compositePath = (CompositePathDescriptor) existing;
			modifiedPath = new CompositePathDescriptor(existing.getId(),
					existing.getDescription(), compositePath
							.getReferencePaths(),
					((CompositePathDescriptor) existing).getElementaryPart(),
					existing.getMatchOption(), newRecordPattern, compositePath
							.getRawPath());
		} else {
			// Anything that is not composite or global here is rebuilt as elementary.
			modifiedPath = new ElementaryPathDescriptor(existing.getId(),
					existing.getDescription(), existing.getPath(),
					existing.getMatchOption(), newRecordPattern);
		}

		return modifiedPath;
	}

	/**
	 * Creates a new PathDescriptor from an existing one with a new match option.
	 * 
	 * @param existing
	 *            The original PathDescriptor.
	 * @param newMatchOption
	 *            The new match option.
	 * 
	 * @return PathDescriptor created.
	 */
	public static PathDescriptor updateMatchOption(PathDescriptor existing,
			PathMatchOption newMatchOption) {
		if (existing instanceof GlobalPathDescriptor) {
			return existing;
		}

		// A null option always builds a new descriptor, even when the existing option is already
		// null.
		if (newMatchOption != null && newMatchOption.equals(existing.getMatchOption())) {
			return existing;
		}

		PathDescriptor modifiedPath;
		if (existing instanceof CompositePathDescriptor) {
			modifiedPath = new CompositePathDescriptor(existing.getId(),
					existing.getDescription(),
					((CompositePathDescriptor) existing).getReferencePaths(),
					((CompositePathDescriptor) existing).getElementaryPart(),
					newMatchOption, existing.getRecordPattern(),
					((CompositePathDescriptor) existing).getRawPath());
		} else {
			modifiedPath = new ElementaryPathDescriptor(existing.getId(),
					existing.getDescription(), existing.getPath(),
					newMatchOption, existing.getRecordPattern());
		}

		return modifiedPath;
	}
}
