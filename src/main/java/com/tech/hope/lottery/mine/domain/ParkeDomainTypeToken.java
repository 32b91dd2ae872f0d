/*
 * Gson TypeToken subclass that captures List<String>, so ParkeDomainCallback can parse the data
 * array into strings.
 */
package com.tech.hope.lottery.mine.domain;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ParkeDomainTypeToken extends TypeToken<List<String>> {

    final ParkeDomainCallback owner;


    ParkeDomainTypeToken(ParkeDomainCallback owner) {
        super();
        this.owner = owner;
    }
}
