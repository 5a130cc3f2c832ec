-- Daily rates that RateHistoryTable writes and reads
CREATE TABLE IF NOT EXISTS ratehistory (
    rateno      serial PRIMARY KEY,
    ccypair     varchar(6) NOT NULL,
    ratetype    integer NOT NULL,
    bid         numeric,
    offer       numeric,
    tradedate   varchar(8) NOT NULL,
    "timestamp" timestamp NOT NULL,
    updateuser  varchar(20)
);
