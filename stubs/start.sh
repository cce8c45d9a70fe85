#!/usr/bin/env bash
# Starts the app as a user would: builds if needed, starts the stand-in server (stubs/server) on a
# free loopback port and the app on the stand-in phone (stubs/phone), which reads commands from
# standard input and prints the front screen after each.
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -q -B test-compile exec:exec@app
