/*
 * Turns accelerometer readings into shake events: start registers this object with the sensor
 * service, and each reading is compared with the previous one. A large enough change can vibrate
 * for 300 ms and then calls the listener. Readings closer than minInterval ms to the last
 * processed one are dropped. stop unregisters through the manager obtained in start, so start must
 * run first.
 */
package com.tech.hope.lottery.device;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测工具类
 */
public class ShakeDetector implements SensorEventListener {
    
    private Context context;
    
    /**
     * Compared with the scaled change from onSensorChanged; with minInterval 50, a value of 30
     * fires once the raw change vector reaches length 15.
     */
    private int threshold = 30;        // 晃动阈值，值越小越敏感
    private int minInterval = 50;        // 最小晃动间隔时间，单位 ms
    private long lastShakeTime;           // 上次晃动时间
    private boolean vibrateEnabled = true;  // 摇一摇晃动震动
    // 传感器获取
    private SensorManager sensorManager;
    private Sensor sensor;    // 检测晃动值变化
    private ShakeListener listener;  // 晃动之后的回调

    /**
     * Previous accepted reading; all three start at 0, so the first processed reading is measured
     * against a zero vector.
     */
    private float lastX, lastY, lastZ;    // 晃动值

    public ShakeDetector(Context context) {
        super();
        this.context = context;
    }

    
    public void start() {
        // 获取传感器对象
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 注册事件
        if (sensor != null && sensorManager != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    
    public void stop() {
        sensorManager.unregisterListener(this);
    }
    
    @Override
    public void onSensorChanged(SensorEvent event) {
        long nowTime = System.currentTimeMillis();
        // lastShakeTime moves on every accepted reading, not only on shakes, so this spaces out
        // all processing.
        if ((nowTime - lastShakeTime) < minInterval) {
            return;
        }
        lastShakeTime = nowTime;
        float[] values = event.values;
        float x = values[SensorManager.DATA_X];
        float y = values[SensorManager.DATA_Y];
        float z = values[SensorManager.DATA_Z];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;

        // Divides by the fixed minInterval, not the measured gap, so with 50 this is the change
        // length times 2; deltas (9, 12, 0) give 15 / 50 * 100 = 30, which meets the threshold.
        double filterLenght = Math.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)) / minInterval * 100;
        if (filterLenght >= threshold) {
            // The cast below needs the constructor's context to be an Activity whenever vibration
            // stays enabled.
            if (vibrateEnabled) {
                // 添加震动
                VibratorHelper.vibrate((Activity) context, 300);
            }
            if (listener != null) listener.onShake();
        }
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface ShakeListener {
        void onShake();
    }
}
