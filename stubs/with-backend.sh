#!/bin/bash
# Starts the backend stand-in (stubs/backend.py) on 127.0.0.1:80 and :443, runs the given command
# with it, then stops it. Exits with the command's status.
cd "$(dirname "$0")/.."
python3 stubs/backend.py > stubs/work.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 100); do
    grep -q listening stubs/work.log 2>/dev/null && break
    kill -0 $backend 2>/dev/null || { cat stubs/work.log; exit 1; }
    sleep 0.1
done
"$@"
