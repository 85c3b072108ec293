#!/bin/bash
# Starts the app as this machine runs it: the stub web API (stubs/laundry_api.py) on a free port,
# then MainActivity under Robolectric pointed at it, printing the screen before and after each step
# of "$1" (see AppLauncher and README.md).
cd "$(dirname "$0")"
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("localhost", 0)); print(s.getsockname()[1])')
python3 stubs/laundry_api.py "$port" 2>/dev/null &
trap 'kill $!' EXIT
mvn -q -B test -Dtest=AppLauncher -Dlaundry.base.url="http://localhost:$port/" -Dlaundry.steps="$1"
