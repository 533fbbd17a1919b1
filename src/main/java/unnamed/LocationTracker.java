/*
 * Receives location fixes from the gps and network providers and turns them into a smoothed speed,
 * a recent position history and an altitude change relative to the first accepted altitude.
 * requestLocationUpdates registers this object as the listener and seeds it with the newest last
 * known fix. After that, onLocationChanged passes each fix that is not clearly older than the
 * current best to updateFromLocation. updateFromLocation keeps two deques ordered by
 * SystemClock.elapsedRealtime: positions for one minute and speeds for twelve seconds. The
 * volatile fields make their latest writes visible to other threads.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import pt.ralvavia.sos.safety.MonitoringService;

public final class LocationTracker implements LocationListener {
    public final MonitoringService service;
    public final LocationManager locationManager;
    /**
     * Reliable smoothed speeds, oldest first; entries older than 12 s are dropped on each update,
     * and whether any remain decides if smoothing applies.
     */
    public final ArrayDeque speedSamples;
    /**
     * Elapsed realtime of the last reliable fix; Long.MIN_VALUE until one arrives.
     */
    public long lastFixElapsedMs;
    /**
     * Last smoothed speed in m/s; it stays within 0 to 75 because both blended inputs do.
     */
    public float smoothedSpeed;
    /**
     * Speed accuracy of the last reliable fix, or null when that fix reported none or an unusable
     * value.
     */
    public Float speedAccuracy;
    /**
     * Previous fix of any quality, used to derive speed when a new fix carries none.
     */
    public Location lastLocation;
    /**
     * Positions with accuracy from 0 to 200 m, oldest first, kept for 60 s.
     */
    public final ArrayDeque locationSamples;
    /**
     * Newest fix accepted by onLocationChanged or chosen by requestLocationUpdates.
     */
    public volatile Location bestLocation;
    public volatile Float verticalAccuracy;
    /**
     * First accepted altitude; later altitudes are measured against it.
     */
    public Double baseAltitude;
    /**
     * Difference in meters between the last accepted altitude and the base, positive when higher.
     */
    public volatile Float altitudeChange;

    public LocationTracker(MonitoringService monitoringService) {
        this.service = monitoringService;
        // getClass() throws NullPointerException if no location service is returned, so the
        // failure happens at construction rather than on first use.
        Object systemService = monitoringService.getSystemService("location");
        systemService.getClass();
        this.locationManager = (LocationManager) systemService;
        this.speedSamples = new ArrayDeque();
        this.locationSamples = new ArrayDeque();
        this.lastFixElapsedMs = Long.MIN_VALUE;
    }

    public final boolean hasLocationPermission() {
        MonitoringService monitoringService = this.service;
        return ContextHelper.checkSelfPermission(monitoringService, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextHelper.checkSelfPermission(monitoringService, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    // Drops location samples older than one minute.
    public final void pruneLocationSamples(long now) {
        ArrayDeque samples;
        while (true) {
            samples = this.locationSamples;
            // Samples are appended with increasing elapsed time, so stopping at the first one
            // within 60000 ms keeps every newer one. For example, now = 100000 drops a sample at
            // 39000 but keeps one at 40000.
            if (samples.isEmpty() || now - ((LocationSample) samples.getFirst()).elapsedMs <= 60000) {
                return;
            } else {
                samples.removeFirst();
            }
        }
    }

    /**
     * Synchronized because it runs both from the listener callback and from requestLocationUpdates.
     */
    public final synchronized void updateFromLocation(Location location) {
        float speed;
        if (location.hasSpeed()) {
            speed = location.getSpeed();
        } else {
            Location previous = this.lastLocation;
            if (previous != null) {
                // Derive the speed from the distance to the previous fix.
                float seconds = (location.getTime() - previous.getTime()) / 1000.0F;
                // A derived speed is used only for a gap of 0.5 to 10 s and a horizontal accuracy
                // within 65 m. For example, 20 m in 2 s gives 10 m/s, while a 15 s gap gives 0.
                if (0.5F <= seconds && seconds <= 10.0F && !(location.getAccuracy() > 65.0F)) {
                    speed = previous.distanceTo(location) / seconds;
                } else {
                    speed = 0.0F;
                }
            } else {
                speed = 0.0F;
            }
        }
        // Caps the speed to 0 to 75 m/s so one bad reading cannot skew the smoothed value.
        float clampedSpeed = MathUtils2.clampFloat(speed, 0.0F, 75.0F);
        boolean hasSpeedAccuracy = location.hasSpeedAccuracy();
        Float altitudeAccuracy = null;
        Float accuracyOfSpeed;
        if (hasSpeedAccuracy) {
            float speedAccuracyMetersPerSecond = location.getSpeedAccuracyMetersPerSecond();
            accuracyOfSpeed = speedAccuracyMetersPerSecond;
            // Only finite, non-negative accuracies are usable.
            if (!(Math.abs(speedAccuracyMetersPerSecond) <= Float.MAX_VALUE) || !(speedAccuracyMetersPerSecond >= 0.0F)) {
                accuracyOfSpeed = null;
            }
        } else {
            accuracyOfSpeed = null;
        }
        // A fix feeds the speed smoothing only if its horizontal accuracy is at most 65 m and any
        // reported speed accuracy is at most 9 m/s.
        boolean reliable = location.getAccuracy() <= 65.0F && (accuracyOfSpeed == null || accuracyOfSpeed.floatValue() <= 9.0F);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // abs(x) <= MAX_VALUE is false for NaN and the infinities, so only finite coordinates and
        // accuracy are recorded.
        if (Math.abs(location.getLatitude()) <= Double.MAX_VALUE && Math.abs(location.getLongitude()) <= Double.MAX_VALUE
                && Math.abs(location.getAccuracy()) <= Float.MAX_VALUE) {
            float accuracy = location.getAccuracy();
            if (0.0F <= accuracy && accuracy <= 200.0F) {
                this.locationSamples.addLast(new LocationSample(elapsedRealtime,
                        new LocationFix(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime())));
            }
        }
        // Pruning runs even when the new fix was not stored, so old entries still age out.
        pruneLocationSamples(elapsedRealtime);
        ArrayDeque samples = this.speedSamples;
        // Speed samples live for 12 s; if none remain, the next reliable reading restarts the
        // smoothing instead of blending with a stale value.
        while (!samples.isEmpty() && elapsedRealtime - ((SpeedSample) samples.getFirst()).elapsedMs > 12000L) {
            samples.removeFirst();
        }
        if (reliable) {
            // Exponential smoothing of the reliable speed readings.
            if (!this.speedSamples.isEmpty()) {
                // For example, a new 10 m/s after a smoothed 5 m/s gives 10 × 0.38 + 5 × 0.62 =
                // 6.9 m/s.
                clampedSpeed = clampedSpeed * 0.38F + this.smoothedSpeed * 0.62F;
            }
            this.smoothedSpeed = clampedSpeed;
            this.speedAccuracy = accuracyOfSpeed;
            this.lastFixElapsedMs = elapsedRealtime;
            this.speedSamples.addLast(new SpeedSample(clampedSpeed, elapsedRealtime));
        }
        // Stored for every fix, reliable or not, so the next derived speed is measured from the
        // latest position.
        this.lastLocation = location;
        if (location.hasAltitude()) {
            if (location.hasVerticalAccuracy()) {
                altitudeAccuracy = location.getVerticalAccuracyMeters();
            }
            // Overwritten on every fix that has an altitude, and set to null when the fix reports
            // no vertical accuracy, even if the altitude is then rejected.
            this.verticalAccuracy = altitudeAccuracy;
            // Altitudes with a vertical accuracy above 20 m are ignored; an unknown accuracy is
            // accepted.
            if (altitudeAccuracy == null || altitudeAccuracy <= 20.0F) {
                if (this.baseAltitude == null) {
                    this.baseAltitude = location.getAltitude();
                }
                double altitude = location.getAltitude();
                Double base = this.baseAltitude;
                // The first accepted altitude becomes the base, so its own change is 0. For
                // example, a base of 100 m and a later 112.5 m give 12.5.
                this.altitudeChange = (float) (altitude - (base != null ? base.doubleValue() : location.getAltitude()));
            }
        }
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        // Throws NullPointerException on a null fix.
        location.getClass();
        Location currentBest = this.bestLocation;
        // Drops a fix whose time is more than 2 s before the current best. For example, a best at
        // 10000 ms rejects 7999 but accepts 8000.
        if (currentBest != null && location.getTime() + 2000 < currentBest.getTime()) {
            return;
        }
        // The best fix is replaced before updating, so a slightly older fix within the 2 s window
        // also becomes the best.
        this.bestLocation = location;
        updateFromLocation(location);
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
        // Only checks the argument for null; enabling or disabling a provider changes nothing
        // here.
        provider.getClass();
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
        provider.getClass();
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public final void requestLocationUpdates() {
        // Does nothing without fine or coarse location permission.
        if (hasLocationPermission()) {
            try {
                // Removing the listener first stops a repeated call from registering it twice; any
                // failure here is ignored.
                this.locationManager.removeUpdates(this);
            } catch (Throwable ignored) {
            }
            ListBuilder providers = Lists.newListBuilder();
            // gps is listed before network, which also decides ties when picking the newest last
            // known fix.
            if (this.locationManager.isProviderEnabled("gps")) {
                providers.add("gps");
            }
            if (this.locationManager.isProviderEnabled("network")) {
                providers.add("network");
            }
            List enabledProviders = Lists.build(providers);
            ListIterator iterator = enabledProviders.listIterator(0);
            while (iterator.hasNext()) {
                String provider = (String) iterator.next();
                try {
                    // Asks for fixes at a minimum interval of 1000 ms with no minimum distance; a
                    // provider that throws is skipped.
                    this.locationManager.requestLocationUpdates(provider, 1000L, 0.0F, this);
                } catch (Throwable ignored) {
                }
            }
            ArrayList lastKnownLocations = new ArrayList();
            ListIterator providerIterator = enabledProviders.listIterator(0);
            while (providerIterator.hasNext()) {
                String provider = (String) providerIterator.next();
                Location lastKnown;
                try {
                    lastKnown = this.locationManager.getLastKnownLocation(provider);
                } catch (Throwable e) {
                    lastKnown = null;
                }
                if (lastKnown != null) {
                    lastKnownLocations.add(lastKnown);
                }
            }
            // Pick the most recent of the last known locations.
            Iterator locationIterator = lastKnownLocations.iterator();
            Location newest;
            if (!locationIterator.hasNext()) {
                newest = null;
            } else {
                newest = (Location) locationIterator.next();
                long time = newest.getTime();
                while (locationIterator.hasNext()) {
                    Location candidate = (Location) locationIterator.next();
                    long candidateTime = candidate.getTime();
                    // Only a strictly newer time wins, so on equal times the provider earlier in
                    // the list is kept.
                    if (time < candidateTime) {
                        newest = candidate;
                        time = candidateTime;
                    }
                }
            }
            // Replaces any current best, and sets it to null when no provider had a last known
            // fix.
            this.bestLocation = newest;
            Location best = this.bestLocation;
            // Only a seed fix at most 30 s old by the wall clock is fed into the speed and
            // altitude state.
            if (best != null && System.currentTimeMillis() - best.getTime() <= 30000L) {
                updateFromLocation(best);
            }
        }
    }
}
