#!/bin/sh
# Starts the app under Robolectric with the stand-in backend up and does the given steps as a user
# would, printing each screen. Example:
#   sh start.sh "type login_phone 13800000001; type login_password 123456; tap 登录"
# On x86_64 it also saves a picture of each screen as target/screen-N.png.
graphics=
[ "$(uname -m)" = x86_64 ] && graphics=-Drobolectric.graphicsMode=NATIVE
exec mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  $graphics "-Dsteps=${1:-}"
