/*
 * Callback contract that the station lists use to start playing a chosen station.
 */
package com.priveria.radioukraine.stations;

public interface StationsClient {
    void playStation(Station station);
}
