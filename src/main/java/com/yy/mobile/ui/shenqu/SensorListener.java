/*
 * Copies the three values of each magnetic-field event into the owning OrientationHelper's
 * magneticValues. Events from other sensor types, including the accelerometer, fall to the default
 * branch and change nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorListener implements SensorEventListener {
	final OrientationHelper owner;

	SensorListener(OrientationHelper t) {
		owner = t;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_MAGNETIC_FIELD:
			owner.magneticValues[0] = event.values[0];
			owner.magneticValues[1] = event.values[1];
			owner.magneticValues[2] = event.values[2];
			break;
		default:
			break;
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

}
