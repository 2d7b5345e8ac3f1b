#!/usr/bin/env bash
# Starts the stand-in server alone on the given port (default 8080), after `mvn test-compile`.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath
exec java -cp "target/test-classes:$(cat target/test.classpath)" standin.StandInServerKt "${1:-8080}"
