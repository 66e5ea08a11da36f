/*
 * Loads a script package together with every asset its .jwg file lists, recursing into child
 * scripts and function libraries so the whole dependency tree is prepared before the top package
 * is loaded. resolveAssets reads the asset list for one package and attaches each asset to that
 * package. It reuses an earlier reference when the same location was already seen, and calls
 * loadChildPackage for new child packages, which runs resolveAssets again on them. The reference
 * map, parent tree, databank list and bad-asset list are instance fields shared by every level of
 * that recursion, and nothing here clears them. loadPackage is the entry point for the top script
 * and reports the collected missing assets.
 */
package oracle.oats.runitem.packageReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.script.AbsoluteLocation;
import oracle.oats.client.script.AbstractRelativeLocation;
import oracle.oats.client.script.AssetList;
import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFile;
import oracle.oats.client.script.JwgFileAsset;
import oracle.oats.client.script.RepositoryLocation;
import oracle.oats.jagent.bundles.JavaAgentResources;
import oracle.oats.jagent.exception.ScriptPackageException;
import oracle.oats.runitem.AssetDatabankRuntimeReference;
import oracle.oats.runitem.AssetFileRuntimeReference;
import oracle.oats.runitem.AssetPackageRuntimeReference;
import oracle.oats.runitem.IAssetLocationKey;
import oracle.oats.runitem.IAssetRuntimeReference;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.ScriptPackageFactory;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.JAEncryptionService;

import org.apache.log4j.Logger;

public class JwgAndAssetsReader extends SimpleJWGReader {

	/**
	 * Supplies both the raw asset configuration bytes from the .jwg stream and the parsed
	 * AssetList built against the current location.
	 */
	AssetsReader m_assetsReader = new AssetsReader ();

	public final Logger g_logger = Logger.getLogger (JwgAndAssetsReader.class);

	// a package factory that returns script packages without
	// "real" package handlers and thus avoids loading resources
	private static ScriptPackageFactory NON_LOADING_SCRIPT_PACKAGE_FACTORY = ScriptPackageFactory.getInstance (null);

	/**
	 * Keyed by asset location, so a script, object library or databank reached from several
	 * scripts resolves to one shared reference instead of being created again.
	 */
	private Map <IAssetLocationKey, IAssetRuntimeReference> m_referenceMap =
		new HashMap <IAssetLocationKey, IAssetRuntimeReference> ();

	/**
	 * Maps each visited package to the package that referenced it; the top package maps to null,
	 * which is how resolveAssets tells the top script from a child.
	 */
	private Map <ScriptPackage, ScriptPackage> m_packageTree =
		new HashMap <ScriptPackage, ScriptPackage> ();

	/**
	 * Every databank info newly created anywhere in the tree; the top script receives this whole
	 * list when it has no databanks of its own.
	 */
	private ArrayList <DataBankInfo> m_allDatabanks = new ArrayList <DataBankInfo> ();

	/**
	 * Assets that could not be located or built, collected during recursion and reported once by
	 * loadPackage.
	 */
	private ArrayList <BadAssetInfo> m_badAssets = new ArrayList <BadAssetInfo> ();

	/**
	 * Holds one unresolvable asset as display strings, with null inputs stored as empty strings so
	 * the localized message never receives null arguments.
	 */
	class BadAssetInfo {

		String scriptName;
		String assetType;
		String alias;

		BadAssetInfo (String scriptName, IAsset.Type assetType, String alias) {

			this.scriptName = scriptName != null ? scriptName : "";
			this.assetType = assetType != null ? JwgFileAsset.typeToReadableString (assetType) : "";
			this.alias = alias != null ? alias : "";

		}

		/**
		 * Fills the BAD_ASSET resource message with script name, readable asset type and alias, in
		 * that order.
		 */
		String getLocalizedMessage () {

			return JavaAgentResources.getLocalizedMessage ("BAD_ASSET", new Object [] {scriptName, assetType, alias});

		}

	}

	/**
	 * Resolves the whole asset tree before the base loader runs. Missing assets are only logged as
	 * a warning with an exception built for the message; loading still continues. If resolveAssets
	 * returns false, the package is left unloaded and no encryption service is set.
	 */
	@Override
	public void loadPackage (ScriptPackage p, File packageFile) throws PackageReaderException {

		// Null parent and location mark this as the top script, so resolveAssets derives the
		// location from the script info.
		if (resolveAssets (p, null, null, packageFile)) {

			if (m_badAssets.size () != 0) {

				String [] localizedBadAssets = new String [m_badAssets.size ()];
				int i = 0;

				for (BadAssetInfo badAsset : m_badAssets) {

					String localizedMsg = badAsset.getLocalizedMessage ();
					localizedBadAssets [i] = localizedMsg;
					i++;
				}

				ScriptPackageException ex = ScriptPackageException.createAssetsNotFoundException (localizedBadAssets);
				g_logger.warn (ex.getMessage ());
				if (g_logger.isDebugEnabled ()) {

					g_logger.debug ("additional stack for missing assets: ", ex);

				}
			}

			// The base load runs after asset resolution, so child packages and their references
			// already exist by then.
			super.loadPackageImpl (p, packageFile);

			// if no setup has been issue, add in the separate from .jwg databanks
			if (p.getScriptInfo ().getDatabankInfos () == null ||
				p.getScriptInfo ().getDatabankInfos ().size () <= 0) {

				if (g_logger.isDebugEnabled ()) {

					g_logger.debug ("setting databanks infos");
				}

				// Databanks defined in the script itself take priority; only an empty or missing
				// list is replaced by the databanks gathered from the whole tree.
				p.getScriptInfo ().setDatabankInfos (m_allDatabanks);

			}

			p.getScriptInfo ().setUseScriptDatabankFile (true);

			// The encryption service is keyed by the script GUID read after loading, so it must be
			// created after loadPackageImpl.
			EncryptionService service = JAEncryptionService.createEncryptionService (p.getScriptInfo ()
				.getScriptGUID (), packageFile);
			p.setEncryptionService (service);

		}
	}

	/**
	 * Loads a child package reached through an asset, passing the asset's own location so relative
	 * asset paths inside the child resolve against the child rather than the top script.
	 */
	private void loadChildPackage (ScriptPackage p, ScriptPackage parent, DelegatingLocation currentLocation, File packageFile)
		throws PackageReaderException {

		if (resolveAssets (p, parent, currentLocation, packageFile)) {

			super.loadPackageImpl (p, packageFile);
			if (p.getScriptInfo () != null) {
				EncryptionService service =
					JAEncryptionService.createEncryptionService (p.getScriptInfo ().getScriptGUID (), packageFile);

				p.setEncryptionService (service);
			}
			ScriptInfo info = p.getScriptInfo ();
			try {

				// Post-load runs through the package's own factory; a failure is logged and the
				// child stays attached to its parent.
				p.getScriptPackageFactory ().postLoadPackage (info, p);

			} catch (ScriptPackageException e) {
				g_logger.warn (new StringBuilder ().append ("Error in postLoad package for script ")
					.append (info.getName ()).toString (), e);
			}
		}
	}

	// go over all assets, stick the assets in ithe right asset collections. asdditionly, store packages/databank infos
	// etc in member properties so they can be reused
	private boolean resolveAssets (ScriptPackage p, ScriptPackage parent, DelegatingLocation currentLocation, File packageFile) {

		// Returns false only when the top location cannot be built or the asset list cannot be
		// read or processed. Returns true, with nothing attached, when the .jwg has no asset
		// configuration or reading it fails; that early return also skips the databank merge and
		// extra-jar steps below.
		if (g_logger.isDebugEnabled ()) {

			g_logger.debug (
				new StringBuilder ().append ("discovering assets for script ").append (p.getScriptInfo ().getName ())
					.toString ());
		}

		// initialize location collection if needed
		if (currentLocation == null) {

			// Only the top script reaches here; children always get the location of the asset that
			// referenced them.
			currentLocation = getLocationInfoForTopScript (p);

			if (currentLocation == null) {

				return false;

			}
		}

		// emulate the current location for asset resolving rules
		AssetPackageRuntimeReference thisRef = new AssetPackageRuntimeReference (p, null);
		// Registering the current package under its own location lets an asset that points back to
		// this script find it in the map, so it is not created again and the circular check can
		// catch it.
		m_referenceMap.put (currentLocation.getLocationKey (), thisRef);

		// store the current package so we can check for circularity
		m_packageTree.put (p, parent);

		// initialize databanks "merging" facility
		DataBankInfoCreator dbInfoCreator = new DataBankInfoCreator ();

		// Collects jar paths for this package only, without duplicates, and sets them on the
		// package at the end.
		List<String> additionalJars = new ArrayList<String>();
		
		// get the asset configuration file from the script
		try {

			byte [] assetsData = null;

			// JwgFile.get maps the package file to the .jwg file actually read.
			JwgFile jwgFile = JwgFile.get (packageFile);
			FileInputStream inStream = new FileInputStream (jwgFile);
			try {

				assetsData = m_assetsReader.getConfigFileData (inStream);
				if (assetsData == null) {

					// No asset configuration means the script has no assets; the finally block
					// still closes the stream before returning.
					return true;

				}
			} catch (Exception e) {

				g_logger.warn (new StringBuilder ().append ("error getting asset configuration file for script ")
					.append (p.getScriptInfo ().getName ()).toString (), e);

				return true;

			} finally {

				inStream.close ();

			}

			// get the asset list
			AssetList assetList = m_assetsReader.readAssetConfigurationFromData (assetsData, currentLocation);

			// go through each asset and if it is a databank asset, then add it to the databank
			// collector that will unite all databanks in the current scope

			IAsset [] assets = assetList.getAll ();

			// Plain databank-database assets are handled first; every other asset must be a
			// DelegatingAsset to be processed by type.
			for (IAsset asset : assets) {

				if (asset instanceof DatabankDatabaseAsset) {

					DatabankDatabaseAsset dbAsset = (DatabankDatabaseAsset) asset;

					IAssetLocationKey locKey = dbAsset.getLocationKey ();
					// A database databank without a location is only logged, not added to the
					// bad-asset list.
					if (locKey == null) {

						g_logger.warn (new StringBuilder ().append ("cannot get location for asset \"")
							.append (asset.getAlias ()).append ("\" in script \"")
							.append (p.getScriptInfo ().getName ()).append ("\"")
							.toString (), new Throwable ());
						continue;
					}

					AssetDatabankRuntimeReference dbRef =
						(AssetDatabankRuntimeReference) m_referenceMap.get (locKey);
					// An existing reference means another script already created this databank
					// info, so it is shared and not appended to m_allDatabanks a second time.
					if (dbRef == null) {

						DataBankInfo dbInfo = null;

						try {

							dbInfo = dbInfoCreator.createInfo (dbAsset, p);

						} catch (Exception ex) {

							g_logger.warn (new StringBuilder ().append ("cannot create databank info for databank \"")
								.append (dbAsset.getAlias ())
								.append ("\"").toString (), ex);

						}

						// no databank? give up
						if (dbInfo != null) {

							dbRef = new AssetDatabankRuntimeReference (dbInfo);
							((Map) m_referenceMap).put (locKey, dbRef);

							m_allDatabanks.add (dbInfo);

						}
					}

					// if we have a reeference to the databank, add it to the info creator because this databank
					// is accesssible from teh current scope
					if (dbRef != null) {

						// Whether new or reused, the databank becomes visible in this package's
						// scope through the info creator.
						dbInfoCreator.addDatabankInfo (dbRef.get ());

					}

					continue;

				} else if (!(asset instanceof DelegatingAsset)) {

					// Unknown asset classes are logged with a stack trace and skipped.
					g_logger.warn (new StringBuilder ().append ("unknown asset class for for asset \"")
						.append (asset.getAlias ())
						.append ("\" in script \"")
						.append (p.getScriptInfo ().getName ()).append ("\"").toString (), new Throwable ());

					continue;
				}

				DelegatingAsset delAsset = (DelegatingAsset) asset;

				IAssetLocationKey locKey = delAsset.getLocationKey ();

				// A delegating asset whose location cannot be keyed is reported as a missing
				// asset.
				if (locKey == null) {

					BadAssetInfo badAsset = new BadAssetInfo (p.getScriptInfo ().getName (), delAsset.getType (), delAsset.getAlias ());

					m_badAssets.add (badAsset);

					continue;
				}

				IAsset.Type type = delAsset.getType ();

				switch (type) {

					// Scripts and function libraries become child packages; knownPackage marks
					// packages that are already loaded or loading and must not be loaded again.
					case SCRIPT :
					case FUNCLIB :

						AssetPackageRuntimeReference ref =
							(AssetPackageRuntimeReference) m_referenceMap.get (locKey);

						boolean knownPackage = false;

						ScriptPackage assetPackage;

						if (ref != null) {

							assetPackage = ref.get ();
							knownPackage = true;

						} else {

							ScriptInfo info = getScriptInfo (delAsset);

							if (info == null) {

								BadAssetInfo badAsset = new BadAssetInfo (p.getScriptInfo ().getName (), type, delAsset.getAlias ());

								m_badAssets.add (badAsset);

								break;
							}

							// The factory built with a null argument first looks for an existing
							// package for this info; only when none is found is a new package
							// created without loading.
							assetPackage = NON_LOADING_SCRIPT_PACKAGE_FACTORY.getScriptPackage (info);

							if (assetPackage != null) {

								knownPackage = true;

							} else {

								assetPackage = createPackage (delAsset, currentLocation, locKey);
							}

							// no package we can process, give up
							if (assetPackage == null) {

								BadAssetInfo badAsset =
									new BadAssetInfo (p.getScriptInfo ().getName (), type, delAsset.getAlias ());

								m_badAssets.add (badAsset);

								break;

							}

							// A new child shares the parent's runtime session when the parent has
							// one.
							if (p.getRuntimeSession () != null) {

								assetPackage.setRuntimeSession (p.getRuntimeSession ());

							}
						}

						AssetPackageRuntimeReference assetRef =
							new AssetPackageRuntimeReference (assetPackage, asset.getAlias ());

						// consult main ppackage to see that we are not in a circular sutuation
						boolean bCircular = checkCircular (p, assetPackage);

						// Walks from p up through its parents; for example, with A referencing B
						// and B referencing A, resolving A inside B finds A in the chain and marks
						// the reference circular.
						assetRef.setCircular (bCircular);

						// add the asset
						p.addAsset (type, assetRef, delAsset.getAlias ());

						// load the package right away with no loading any references
						if (!bCircular) {

							// Circular or already known packages are attached as references only,
							// which stops infinite recursion.
							if (!knownPackage) {

								// we need also to load it with relative path handling

								loadChildPackage (assetPackage, p, (DelegatingLocation) delAsset.getLocation (), delAsset.getFile ());

							}
						}

						break;

					// An object library file is registered once per location; later scripts
					// referencing the same file reuse the reference built for the first owner
					// package.
					case OBJECTLIB :

						AssetFileRuntimeReference objRef =
							(AssetFileRuntimeReference) m_referenceMap.get (locKey);

						if (objRef == null) {

							String assetAlias = delAsset.getAlias ();
							File objLibFile = delAsset.getFile ();

							// a missing file is recorded as a bad asset
							if (objLibFile == null || !objLibFile.exists ()) {

								BadAssetInfo badAsset = new BadAssetInfo (p.getScriptInfo ().getName (), type, assetAlias);
								m_badAssets.add (badAsset);
								break;
							}

							p.addObjectLibrary (assetAlias, objLibFile);

							objRef =
								new AssetFileRuntimeReference (p, assetAlias,
									IAsset.Type.OBJECTLIB);

							m_referenceMap.put (locKey, objRef);

						}

						p.addAsset (type, objRef, delAsset.getAlias ());

						break;

					// Generic jars are not entered in the reference map; only their paths are
					// collected for this package.
					case GENERICJAR:

						try {
							
							File f = delAsset.getFile ();

							// a missing file is recorded as a bad asset
							if (f == null || !f.exists ()) {

								BadAssetInfo badAsset = new BadAssetInfo (p.getScriptInfo ().getName (), type, delAsset.getAlias ());
								m_badAssets.add (badAsset);
								break;
							}
							
							
							// Canonical paths with forward slashes make the same jar reached
							// through different relative paths or separators compare equal, so it
							// is added once.
							String path = f.getCanonicalPath();
							
							// cnvert for os independent path
							path = path.replace('\\' , '/'); 
							
							if (!additionalJars.contains(path)) {
								
								additionalJars.add(path);
								
							}
							
						} catch (Exception e) {
							
							// ignore this asset
							
						}
						
						break;

					// Unlike database databanks, a file databank whose file is missing counts as a
					// bad asset; other creation errors are only logged.
					case DATABANK:

						AssetDatabankRuntimeReference dbRef =
							(AssetDatabankRuntimeReference) m_referenceMap.get (locKey);

						if (dbRef == null) {

							DataBankInfo dbInfo = null;

							try {

								dbInfo = dbInfoCreator.createInfo (delAsset);

							} catch (FileNotFoundException e) {

								// The break leaves the switch, so nothing is registered or added
								// to the scope for this asset.
								BadAssetInfo badAsset = new BadAssetInfo (p.getScriptInfo ().getName (), type, delAsset.getAlias ());

								m_badAssets.add (badAsset);

								break;

							}

							catch (Exception ex) {

								g_logger.warn (new StringBuilder ().append ("cannot create databank info for databank \"")
									.append (delAsset.getAlias ())
									.append ("\"").toString (), ex);

							}

							// no databank? give up
							if (dbInfo != null) {

								dbRef = new AssetDatabankRuntimeReference (dbInfo);
								((Map) m_referenceMap).put (locKey, dbRef);

								m_allDatabanks.add (dbInfo);

								// set the parent script so that relative path
								// info can be resolved
								dbInfo.setParentScript (p.getScriptInfo ());
							}
						}

						// if we have a reeference to the databank, add it to
						// the info creator because this databank
						// is accesssible from teh current scope

						if (dbRef != null) {

							// Makes the databank reachable from this package's scope, as in the
							// database branch.
							dbInfoCreator.addDatabankInfo (dbRef.get ());

						}

						break;

					default:
						break;

				}
			}

		} catch (Exception e) {

			// Any failure while opening or processing the asset list aborts this package; callers
			// then skip loading it.
			g_logger.warn ("error reading asset configuration file", e);
			return false;

		}

		// merge the sibling databanks if this is a non top script package;
		// the top script package databanks have been taken care of in the calling chain
		if (m_packageTree.get (p) != null) {

			// Child packages receive only the databanks visible in their own scope, and only when
			// they define none themselves.
			if (p.getScriptInfo ().getDatabankInfos () == null ||
				p.getScriptInfo ().getDatabankInfos ().size () <= 0) {

				// set the accummulated settings
				p.getScriptInfo ().setDatabankInfos (dbInfoCreator.getDatabankInfos ());

			}
			p.getScriptInfo ().setUseScriptDatabankFile (true);

		}


		// Jars are set only when at least one path was collected, so packages without jar assets
		// keep their existing value.
		int jarsSize = additionalJars.size();
		if (jarsSize != 0) {
			
			String [] addJarArr = new String [jarsSize];
			
			addJarArr = additionalJars.toArray(addJarArr);
			
			p.setAdditionalJars(addJarArr);
			
			
		}
		
		
		
		
		
		return true;

	}

	/**
	 * Builds an unloaded package for a script or function library asset; returns null when no
	 * script info or file is available or creation throws.
	 */
	private ScriptPackage createPackage (DelegatingAsset asset, DelegatingLocation parentLoc,
		IAssetLocationKey locKey) {

		ScriptInfo info = getScriptInfo (asset);
		try {
			File assetFile = asset.getFile ();
			
			if (assetFile == null) {
				return null;
			}
			
			
			// createPackageNoLoad does not load the package; loadChildPackage loads it later with
			// relative-path handling.
			ScriptPackage p = NON_LOADING_SCRIPT_PACKAGE_FACTORY.createPackageNoLoad (info, asset.getFile ());
			return p;
		} catch (Exception ex) {

			g_logger.warn (new StringBuilder ().append ("cannot create package for asset ")
				.append (asset.getAlias ()).toString (), ex);

		}

		return null;
	}

	/**
	 * Builds script info from the asset location; returns null for any type other than script or
	 * function library, and for location kinds it cannot map.
	 */
	private ScriptInfo getScriptInfo (DelegatingAsset asset) {

		IAsset.Type type = asset.getType ();

		// only script/funclib is allowed here
		if (type != IAsset.Type.SCRIPT && type != IAsset.Type.FUNCLIB) {

			return null;
		}

		ScriptInfo info = new ScriptInfo ();

		DelegatingLocation assetLocation = (DelegatingLocation) asset.getLocation ();
		ILocation.Type assetLocType = assetLocation.getType ();

		// For an absolute location the name is the text after the last slash, for example
		// "Script1" from "/a/b/Script1".
		if (assetLocType == ILocation.Type.ABSOLUTE) {

			AbsoluteLocation absLoc = (AbsoluteLocation) assetLocation.m_location;

			String absPath = absLoc.getAbsolutePath ();
			info.setScriptPath (absPath);
			// now fix the script name

			String name = getScriptnameByPath (absPath, true);
			info.setName (name);

		} else if (assetLocType == ILocation.Type.REPOSITORY) {

			RepositoryLocation repLoc = (RepositoryLocation) assetLocation.m_location;

			info.setRepository (repLoc.getRepository ());

			info.setWorkspace (repLoc.getCategories ());

			info.setName (repLoc.getFilename ());

		}

		else if (assetLocType == ILocation.Type.RELATIVE) {

			// A relative location is resolved against its base, which must itself be absolute or
			// repository.
			AbstractRelativeLocation relLoc = (AbstractRelativeLocation) assetLocation.m_location;
			String relPath = relLoc.getRelativePath ();
			DelegatingLocation baseLoc = (DelegatingLocation) relLoc.getBaseLocation ();
			ILocation.Type baseLocType = baseLoc.getType ();

			if (baseLocType == ILocation.Type.ABSOLUTE) {

				AbsoluteLocation absLoc = (AbsoluteLocation) baseLoc.m_location;
				String absPath = absLoc.getAbsolutePath ();

				// With a relative path and no slash, the name comes back empty and the relative
				// path itself is used as the name.
				String name = getScriptnameByPath (relPath, false);

				if (name == null || name.length () == 0) {

					name = relPath;

				}

				info.setRelativePath (relPath, name, absPath);

			} else {

				if (baseLocType == ILocation.Type.REPOSITORY) {

					RepositoryLocation repLoc = (RepositoryLocation) baseLoc.m_location;
					info.setRelativePath (relPath, repLoc.getRepository (), repLoc
						.getCategories (), repLoc.getFilename ());

				} else {

					// A relative location on any other base cannot be turned into script info.
					return null;

				}
			}
		} else {

			// unknown location type
			return null;

		}

		return info;

	}

	/**
	 * Returns the text after the index returned by getlastSlash, or an empty string when there is
	 * none. An absolute path without a slash is also logged, for example index 4 in "/a/b/Script1"
	 * gives "Script1", while "Script1" with absolute set gives "" and a warning.
	 */
	private String getScriptnameByPath (String absPath, boolean absolute) {
		
		String name = "";

		int slash = DelegatingLocation.getlastSlash (absPath);

		// For relative paths a missing slash is allowed without a warning.
		if (slash != -1 && slash < absPath.length () || !absolute) {

			if (slash > -1 && slash < absPath.length ()) {

				name = absPath.substring (slash + 1, absPath.length ());

			}
		} else {

			// there must be a slash with absolute/existing path
			g_logger.warn ("Cannot get script name from path", new Throwable ());

		}

		return name;
	}

	/**
	 * Compares references, not equals, along the parent chain from p, so it also returns true when
	 * the asset is p itself.
	 */
	private boolean checkCircular (ScriptPackage p, ScriptPackage assetPackage) {

		ScriptPackage current = p;

		// The walk ends at the top script, whose parent entry is null.
		while (current != null) {

			if (current == assetPackage) {
				return true;
			}

			current = m_packageTree.get (current);

		}

		return false;
	}

	/**
	 * Builds the location that top-level assets are resolved against; returns null for any
	 * location type other than absolute or repository, and for a .jwg path without a slash.
	 */
	private DelegatingLocation getLocationInfoForTopScript (ScriptPackage p) {

		ScriptInfo scriptInfo = p.getScriptInfo ();

		ScriptInfo.LocationType locType = scriptInfo.getLocationType ();

		switch (locType) {

			case ABSOLUTE:

				String path = scriptInfo.getScriptPath ();

				// for a .jwg path, use the containing folder
				if (path.endsWith (".jwg")) {

					// For "/scripts/Test/script.jwg" the last slash is at index 13, leaving the
					// folder "/scripts/Test".
					int slash = DelegatingLocation.getlastSlash (path);

					if (slash == -1) {

						g_logger.warn ("cannot get top script folder", new Throwable ());

						return null;

					}

					path = path.substring (0, slash);
				}

				return DelegatingLocation.createAbsoluteLocation (path, IAsset.Type.SCRIPT);

			case REPOSITORY:
				// repository case

				String repository = scriptInfo.getRepository ();
				String workspace = scriptInfo.getWorkspace ();
				String scriptName = scriptInfo.getName ();

				// Repository top scripts use their repository, workspace and script name directly,
				// with no folder stripping.
				return DelegatingLocation.createRepositoryLocation (repository, workspace,
					scriptName, IAsset.Type.SCRIPT);

			default:
				// neither absolute nor repository location
			}

		// Reached only from the default case; the other cases return before this.
		g_logger.warn ("top script must have absolute or repository location", new Throwable ());

		return null;

	}

}
