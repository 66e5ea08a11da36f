#!/usr/bin/env bash
# Starts a main class of the build: ./run.sh <main class> [arguments...]
# Needs a build first (mvn -B -DskipTests package, or the README's test command).
set -euo pipefail
ROOT="$(cd "$(dirname "$0")" && pwd)"
OPENS="--add-exports java.desktop/sun.awt=ALL-UNNAMED --add-exports java.base/sun.net.www.protocol.ftp=ALL-UNNAMED --add-exports java.base/sun.security.provider=ALL-UNNAMED --add-exports java.xml/com.sun.org.apache.xerces.internal.impl.dv.util=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED"
exec java $OPENS -Djava.library.path="$ROOT/target/natives" ${JAVA_OPTS:-} -cp "$ROOT/target/classes:$(cat "$ROOT/target/classpath.txt")" "$@"
