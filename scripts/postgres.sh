#!/bin/bash
# Installs PostgreSQL from Debian's packages if absent, starts the local server (listening on
# localhost only), and creates the login role, the database and the table ratehistory that
# src/main/resources/dbParam.txt and ratehistory.sql name. It can run again harmlessly.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v pg_ctlcluster > /dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi

# As root the server and psql run under the postgres user.
as_postgres() {
	if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi
}

ver=$(ls /usr/lib/postgresql | sort -n | tail -1)
if ! pg_lsclusters -h | grep -q "^$ver main "; then
	pg_createcluster "$ver" main
fi
if ! pg_ctlcluster "$ver" main status > /dev/null; then
	pg_ctlcluster "$ver" main start -o "-c listen_addresses=localhost"
fi

value() {
	sed -n "s/^name=<$1> value=<\(.*\)>$/\1/p" src/main/resources/dbParam.txt
}
user=$(value username)
password=$(value password)
db=$(value url | sed 's|.*/||')

if [ -z "$(as_postgres psql -tAc "SELECT 1 FROM pg_roles WHERE rolname = '$user'")" ]; then
	as_postgres psql -qc "CREATE ROLE $user LOGIN PASSWORD '$password'"
fi
if [ -z "$(as_postgres psql -tAc "SELECT 1 FROM pg_database WHERE datname = '$db'")" ]; then
	as_postgres createdb -O "$user" "$db"
fi
PGPASSWORD="$password" PGOPTIONS="-c client_min_messages=warning" psql -q -v ON_ERROR_STOP=1 -h localhost -U "$user" -d "$db" -f src/main/resources/ratehistory.sql
