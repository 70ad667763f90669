#!/usr/bin/env bash
# The start command: builds what is needed, then starts the app under Robolectric with the
# stand-in servers running. Steps come as arguments ("tap Home" "open client-app://settings"
# back "wait 2000") or, without arguments, from standard input, one a line.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
args=(-Drobolectric.usePreinstrumentedJars=false -Drobolectric.bindRealServices=true -Xmx3g)
case "$(uname -m)" in x86_64|amd64) args+=(-Drobolectric.graphicsMode=NATIVE) ;; esac
if [ $# -gt 0 ]; then args+=("-Dsteps=$(printf '%s\n' "$@")"); fi
exec java "${args[@]}" -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.vallavel.alliance.host.StartApp
