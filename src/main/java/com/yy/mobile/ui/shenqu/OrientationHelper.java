/*
 * Switches the video fragment to portrait and owns its sensor subscription. The constructor finds
 * the accelerometer and magnetometer. registerSensors and unregisterSensors attach and detach one
 * shared SensorListener, which writes magnetic readings into magneticValues. toggleOrientation and
 * lockPortrait both rely on switchToPortrait, which clears the full-screen window flags and
 * resizes the video container and surface.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.yy.mobile.util.log.Logger2;

import java.util.List;

final class OrientationHelper {
	final VLCVideoFragment fragment;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;
	private float[] accelerometerValues;
	private float[] rotationMatrix;
	/**
	 * Package-visible because SensorListener writes the latest magnetic readings here; each axis
	 * holds 1.0 until the first event arrives.
	 */
	float[] magneticValues;
	private float[] inclinationMatrix;
	private float[] orientationValues;
	private SensorEventListener sensorListener;

	/**
	 * The fragment must be attached: getActivity() is dereferenced right away, so a detached
	 * fragment makes this throw.
	 */
	public OrientationHelper(VLCVideoFragment t) {
		fragment = t;
		sensorManager = null;
		accelerometerValues = new float[] { 1.0f, 1.0f, 1.0f };
		magneticValues = new float[] { 1.0f, 1.0f, 1.0f };
		rotationMatrix = new float[9];
		inclinationMatrix = new float[9];
		orientationValues = new float[3];
		sensorListener = new SensorListener(this);

		sensorManager = (SensorManager) fragment.getActivity()
			.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> listSensor = sensorManager.getSensorList(Sensor.TYPE_ALL);
		// If several sensors of one type are listed, the last one found is kept.
		for (Sensor sensor : listSensor) {
			if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				accelerometer = sensor;
			} else if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				magnetometer = sensor;
			}
		}
	}

	public final void registerSensors() {
		if (accelerometer == null) {
			Logger2.warn(this, "device have no available ACCELEROMETER SENSOR");
		} else {
			sensorManager.registerListener(sensorListener, accelerometer,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		if (magnetometer == null) {
			Logger2.warn(this, "device have no available MAGNETIC SENSOR");
		} else {
			sensorManager.registerListener(sensorListener, magnetometer,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public final void unregisterSensors() {
		// When neither sensor exists nothing was registered, so the call returns early. Otherwise
		// a single call detaches the listener from all sensors.
		if (accelerometer == null && magnetometer == null) {
			return;
		}
		sensorManager.unregisterListener(sensorListener);
	}

	private void switchToPortrait() {
		if (!fragment.isPortrait) {
			WindowManager.LayoutParams attr = fragment.getActivity()
				.getWindow().getAttributes();
			// XOR with all ones gives the bitwise complement, so the AND clears only
			// FLAG_FULLSCREEN and keeps every other window flag.
			attr.flags &= (WindowManager.LayoutParams.FLAG_FULLSCREEN ^ 0xFFFFFFFF);
			fragment.getActivity().getWindow().setAttributes(attr);
			fragment.getActivity()
				.getWindow()
				.clearFlags(
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			try {
				fragment.vlcVideoContainer.setLayoutParams(fragment
					.getProtraitLayoutParam());
				fragment.setSurfaceSize(fragment.mVideoWidth,
					fragment.mVideoHeight, fragment.mVideoVisibleWidth,
					fragment.mVideoVisibleHeight, fragment.mSarNum,
					fragment.mSarDen);
				// This is set only after the resize succeeds. If the resize throws, isPortrait
				// stays false and a later call tries again.
				fragment.isPortrait = true;
			} catch (Exception e) {
				Logger2.d(this, null, e);
			}
		}
	}

	public final void toggleOrientation() {
		if (fragment.getActivity() == null) {
			return;
		} else {
			// In landscape only the requested orientation changes. The layout switch runs when the
			// configuration is already portrait.
			if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				fragment.getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				switchToPortrait();
				boolean shouldSwitchMode = fragment.isPortrait;
			}
		}
	}

	public final void lockPortrait() {
		if (fragment.getActivity() == null) {
			Logger2.warn(this, "Video force lock protrait fail.");
		} else {
			if (((fragment.mStateFlag) & 4) == 4) {
				fragment.safelyUnflag(4);
			}

			if (!fragment.isPortrait) {
				switchToPortrait();
			}

			// Portrait is requested even when the layout was already portrait, so the activity is
			// always pinned to portrait here.
			fragment.getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

}
