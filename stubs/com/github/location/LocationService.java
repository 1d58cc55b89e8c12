// Stand-in for the maker's com.github.location.LocationService: a bound service without GPS.
package com.github.location;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class LocationService extends Service {
    private final LocationBinder binder = new LocationBinder();

    public class LocationBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** No GPS here: nothing is located; the app's city comes from its IP lookups (MKMP). */
    public void startLocating() {
    }
}
