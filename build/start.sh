#!/bin/bash
# Builds the app and starts it under Robolectric, its host here, with the backend stand-in on this
# machine. Actions come from the file given as the first argument, else from standard input.
set -e
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djavax.net.ssl.trustStorePassword=changeit -cp "target/classes:$(cat target/classpath.txt)" host.Launcher "$@"
