#!/usr/bin/env bash
# Lays out the ATS fetchlet's plug-in folder (the agent's PLUGIN_ROOT_DIR) from the build:
#   plugin-layout.sh <pluginDir>        (after mvn package)
# <pluginDir>/archives/atsWrapper.jar: the fetchlet's security wrapper (MethodWrapper).
# <pluginDir>/archives/ats_agent/plugins: Equinox 3.3, the OATS OSGi adapters (their class-loading hook),
#   the beacon bundle (the program's classes) and one bundle per plug-in activator, as
#   PluginFramework makes them; config/config.ini starts them with PluginFramework's settings, so the
#   bundles load the rest of the program from the host's class path.
set -euo pipefail
ROOT="$(cd "$(dirname "$0")" && pwd)"
CLASSES="$ROOT/target/classes"
mkdir -p "$1/archives/ats_agent"
ARCHIVES="$(cd "$1/archives" && pwd)"
AGENT="$ARCHIVES/ats_agent"
rm -rf "$AGENT/plugins" "$AGENT/config"
mkdir -p "$AGENT/plugins" "$AGENT/config"
jar cf "$ARCHIVES/atsWrapper.jar" -C "$CLASSES" oracle/sysman/emd/fetchlets/ats/wrapper
cp "$(tr ':' '\n' < "$ROOT/target/classpath.txt" | grep '/org/eclipse/osgi/3\.3')" "$AGENT/plugins/org.eclipse.osgi_3.3.0.jar"
jar cf "$AGENT/plugins/oracle.oats.jagent.osgi.adapters_1.0.0.jar" -C "$CLASSES" oracle/oats/jagent/osgi/adapters

# bundle <symbolic name> <manifest header line> [folder whose files (not classes) are the entries]
bundle() {
	local mf files=()
	mf="$(mktemp)"
	printf 'Bundle-ManifestVersion: 2\nBundle-SymbolicName: %s\nBundle-Version: 1.0.0\n%s\n' "$1" "$2" > "$mf"
	if [ -n "${3:-}" ] && [ -d "$3" ]; then
		while IFS= read -r f; do files+=(-C "$3" "$f"); done < <(cd "$3" && find . -maxdepth 1 -type f ! -name '*.class' -printf '%P\n')
	fi
	jar cfm "$AGENT/plugins/$1_1.0.0.jar" "$mf" "${files[@]}"
	rm "$mf"
	BUNDLES="${BUNDLES:+$BUNDLES,}$1@start"
}

bundle oracle.oats.jagent.applications.beacon "Bundle-ClassPath: external:$CLASSES"
for activator in org.eclipse.core.internal.runtime.PlatformActivator oracle.oats.jwgPro.CommandlinePlugin \
	oracle.oats.jagent.applications.common.Activator oracle.oats.scripting.modules.basic.api.BasicApiPlugin \
	$(sed -n '/MODULE_PLUGINS = {/,/};/p' "$ROOT/src/main/java/oracle/oats/jwgPro/PluginFramework.java" | grep -o '"[^"]*"' | tr -d '"'); do
	bundle "${activator%.*}" "Bundle-Activator: $activator" "$CLASSES/$(echo "${activator%.*}" | tr . /)"
done

cat > "$AGENT/config/config.ini" <<EOF
osgi.bundles=$BUNDLES
osgi.parentClassloader=app
org.osgi.framework.bootdelegation=*
osgi.hook.configurators.include=oracle.oats.jagent.osgi.adapters.OatsJarsClassLoadingHook
osgi.instance.area=$AGENT/instance
eclipse.ignoreApp=true
osgi.noShutdown=true
EOF
echo "Laid out $ARCHIVES"
