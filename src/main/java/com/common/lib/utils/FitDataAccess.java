/*
 * Writes heart-rate, step, calorie and weight readings from the app's model objects into the
 * Google Fit history. Each writer checks the Fit permission, builds a data source for its DataType
 * tied to the app package, and turns each record into a DataPoint. It keeps only the points that a
 * trial one-point DataSet accepts, then inserts all kept points as one DataSet through the
 * HistoryClient of the last signed-in Google account. The shared singleton must get a Context
 * through init before any writer runs, because that context feeds both the permission check and
 * the data source. Insert results arrive asynchronously and are only logged.
 */
package com.common.lib.utils;

import android.content.Context;
import android.util.Log;

import com.common.lib.model.EABleHeartData;
import com.common.lib.model.EABleSportData;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Describe:google Fit写数据访问类
 */
public class FitDataAccess {

    private final String TAG = getClass().getSimpleName();
    /**
     * Lazily created shared instance; getInstance checks it once without the lock and again inside
     * it, so only the first caller constructs it.
     */
    private static FitDataAccess fitDataAccess = null;
    private Context mContext;

    private FitDataAccess() {
    }

    public static FitDataAccess getInstance() {
        if (fitDataAccess == null) {
            synchronized (FitDataAccess.class) {
                if (fitDataAccess == null) {
                    fitDataAccess = new FitDataAccess();
                }
            }
        }
        return fitDataAccess;
    }

    /**
     * Only the first call stores a context, and it stores the application context rather than the
     * one passed in; later calls are ignored. It must run before any access method, since every
     * one of them reads mContext.
     */
    public void init(Context mContext) {
        if (this.mContext == null) {
            this.mContext = mContext.getApplicationContext();
        }
    }

    /**
     * 传入心率数据
     */
    public void accessHeartData(List<EABleHeartData> hrData) {
        Log.e(TAG, "开始将心率数据保存到google fit");

        // The permission check runs first, so with no granted account nothing is written even when
        // data is present; null or empty input also returns before any Fit object is built.
        if (!hasFitPermission() || hrData == null || hrData.isEmpty()) {
            Log.e(TAG, "google fit 没有权限或者数据不存在");
            return;
        }

        DataType dataType = DataType.TYPE_HEART_RATE_BPM;
        DataSource source = getDataSource(dataType, mContext);

        List<DataPoint> points = new ArrayList<>();

        for (int i = 0; i < hrData.size(); i++) {

            // Each reading is an instant, not an interval; its timestamp is read as seconds.
            DataPoint dataPoint = DataPoint.builder(source)
                    .setTimestamp(hrData.get(i).getTime_stamp(), TimeUnit.SECONDS)
                    .build();
            // The integer reading is widened to float because the BPM field holds a float value.
            dataPoint.getValue(Field.FIELD_BPM).setFloat(hrData.get(i).getHr_value() * 1f);
            try {
                // This throwaway DataSet exists only to validate the single point: a point the
                // builder rejects throws here and is skipped. One bad record therefore cannot make
                // the batched build below fail for all records.
                DataSet.builder(source).add(dataPoint).build();
                points.add(dataPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Every record may have been rejected above; an empty list ends the call without
        // contacting Fit.
        if (points.isEmpty()) {
            return;
        }

        // The try covers only exceptions thrown while building the set or starting the insert.
        // Failures of the insert itself reach the failure listener asynchronously instead.
        try {
            DataSet dataSet = DataSet.builder(source).addAll(points).build();
            // The account is looked up again here rather than reused from the permission check, so
            // it is whatever account is last signed in at this moment.
            Fitness.getHistoryClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.e(TAG, "心率传到google fit 成功");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, "心率传到google fit 失败:" + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a raw source for the given type. Only the data type differs between callers, because
     * the stream name and package are fixed, so sources for steps, calories, heart rate and weight
     * share one stream name.
     */
    private DataSource getDataSource(DataType dataType, Context mContext) {
        return new DataSource.Builder()
                .setDataType(dataType)
                .setType(DataSource.TYPE_RAW)
                .setStreamName("apex_wear")
                .setAppPackageName(mContext.getPackageName())
                .build();
    }

    /**
     * 传入运动数据到google fit
     */
    public void accessStepData(List<EABleSportData> accessData) {

        // 先传入卡路里
        accessCalorieData(accessData);

        if (!hasFitPermission() || accessData == null || accessData.isEmpty()) {
            return;
        }

        // Calories were already sent before this guard ran. Since accessCalorieData applies the
        // same guard, both inserts are skipped together when permission or data is missing.
        DataType dataType = DataType.TYPE_STEP_COUNT_DELTA;
        DataSource source = getDataSource(dataType, mContext);

        List<DataPoint> points = new ArrayList<>();

        for (int i = 0; i < accessData.size(); i++) {

            // Each record becomes an interval that ends at its timestamp and spans its duration,
            // both in seconds. For example, time_stamp 1000 and duration 60 give 940 to 1000.
            DataPoint dataPoint = DataPoint.builder(source)
                    .setTimeInterval(accessData.get(i).getTime_stamp() - accessData.get(i).getDuration(), accessData.get(i).getTime_stamp(), TimeUnit.SECONDS)
                    .build();
            // Steps go into an int field, unlike heart rate and calories, which are floats.
            dataPoint.getValue(Field.FIELD_STEPS).setInt(accessData.get(i).getSteps());

            // The same single-point trial build as for heart rate: a record the builder rejects is
            // dropped instead of failing the batch.
            try {
                DataSet.builder(source).add(dataPoint).build();
                points.add(dataPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (points.isEmpty()) {
            return;
        }

        // The step insert is queued independently of the calorie insert started earlier, and
        // neither waits for the other to finish.
        try {
            DataSet dataSet = DataSet.builder(source).addAll(points).build();
            Fitness.getHistoryClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.e(TAG, "步数传到google fit 成功");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, "步数传到google fit 失败:" + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入卡路里
     */
    private void accessCalorieData(List<EABleSportData> accessData) {
        // The guard is repeated here because this method is reached from accessStepData before
        // that method's own check.
        if (!hasFitPermission() || accessData == null || accessData.isEmpty()) {
            return;
        }

        DataType dataType = DataType.TYPE_CALORIES_EXPENDED;
        DataSource source = getDataSource(dataType, mContext);

        List<DataPoint> points = new ArrayList<>();

        for (int i = 0; i < accessData.size(); i++) {

            // Each raw record is logged before conversion, so the log shows the input for every
            // point, including points rejected below.
            Log.e(TAG, "原始对象数据:" + accessData.get(i).toString());
            DataPoint dataPoint = DataPoint.builder(source)
                    .setTimeInterval(accessData.get(i).getTime_stamp() - accessData.get(i).getDuration(), accessData.get(i).getTime_stamp(), TimeUnit.SECONDS)
                    .build();
            // Multiplying by 1.0f first makes the division floating point, so fractions are kept.
            // For example, a calorie value of 2500 is stored as 2.5, not 2.
            dataPoint.getValue(Field.FIELD_CALORIES).setFloat(1.0f * accessData.get(i).getCalorie() / 1000);

            // A point that fails the trial build is skipped; the rest still go into the batch.
            try {
                DataSet.builder(source).add(dataPoint).build();
                points.add(dataPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // An empty list here means every record was rejected, so no insert is attempted.
        if (points.isEmpty()) {
            return;
        }

        try {

            DataSet dataSet = DataSet.builder(source).addAll(points).build();
            Fitness.getHistoryClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.e(TAG, "卡路里传到google fit 成功");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, "卡路里传到google fit 失败:" + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入距离数据到google fit
     */
    private void accessDistanceData(List<EABleSportData> accessData) {

        // Same guard as the other writers: no permission, null input or an empty list writes
        // nothing.
        if (!hasFitPermission() || accessData == null || accessData.isEmpty()) {
            return;
        }

        DataType dataType = DataType.TYPE_DISTANCE_DELTA;
        // This source is built inline with the Context-taking package setter instead of through
        // getDataSource, with the same raw type and stream name.
        DataSource source = new DataSource.Builder()
                .setDataType(dataType)
                .setType(DataSource.TYPE_RAW)
                .setStreamName("apex_wear")
                .setAppPackageName(mContext)
                .build();

        List<DataPoint> points = new ArrayList<>();

        for (int i = 0; i < accessData.size(); i++) {

            // Distance points use a single timestamp, read in milliseconds, while the step and
            // calorie writers use second-based intervals over the same records.
            DataPoint dataPoint = DataPoint.builder(source)
                    .setTimestamp(accessData.get(i).getTime_stamp(), TimeUnit.MILLISECONDS)
                    .build();
            // The distance value is divided by 100 before being stored as the float distance
            // field.
            dataPoint.getValue(Field.FIELD_DISTANCE).setFloat(accessData.get(i).getDistance() / 100);

            try {
                DataSet.builder(source).add(dataPoint).build();
                points.add(dataPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (points.isEmpty()) {
            return;
        }

        try {

            DataSet dataSet = DataSet.builder(source).addAll(points).build();
            Fitness.getHistoryClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.e(TAG, "距离传到google fit 成功");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, "距离传到google fit 失败:" + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds points for the distance-delta type that carry a duration field and a millisecond
     * timestamp, using a derived source rather than a raw one. Its insert logs the same success
     * text as the distance writer.
     */
    private void accessDurationData(List<EABleSportData> accessData) {
        if (!hasFitPermission() || accessData == null || accessData.isEmpty()) {
            return;
        }

        DataType dataType = DataType.TYPE_DISTANCE_DELTA;
        DataSource source = new DataSource.Builder()
                .setDataType(dataType)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("apex_wear")
                .setAppPackageName(mContext)
                .build();

        List<DataPoint> points = new ArrayList<>();

        for (int i = 0; i < accessData.size(); i++) {
            // The duration field is set through the point builder instead of through getValue as
            // in the other writers.
            DataPoint dataPoint = DataPoint.builder(source)
                    .setField(Field.FIELD_DURATION, accessData.get(i).getDuration())
                    .setTimestamp(accessData.get(i).getTime_stamp(), TimeUnit.MILLISECONDS)
                    .build();

            try {
                DataSet.builder(source).add(dataPoint).build();
                points.add(dataPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // An empty list means every built point failed its trial build.
        if (points.isEmpty()) {
            return;
        }

        try {

            DataSet dataSet = DataSet.builder(source).addAll(points).build();
            Fitness.getHistoryClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.e(TAG, "距离传到google fit 成功");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, "距离传到google fit 失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入体重数据
     */
    public void accessWeightData(long time_stamp, float weight) {
        Log.e(TAG, "将体重数据传到google Fit");
        // Weight is a single value, not a list, so the only data checks are permission and a
        // positive weight. Zero, negative values and NaN all fail the weight > 0f test and are
        // rejected.
        if (!hasFitPermission() || !(weight > 0f)) {
            Log.e(TAG, "没有权限,或者体重不存在");
            return;
        }

        DataType dataType = DataType.TYPE_WEIGHT;
        DataSource source = getDataSource(dataType, mContext);

        // The timestamp is read as seconds, as in the heart-rate and step writers.
        DataPoint dataPoint = DataPoint.builder(source)
                .setTimestamp(time_stamp, TimeUnit.SECONDS)
                .build();
        // The weight is rounded to the nearest whole number before storing, so 70.6 is written as
        // 71.0 and 70.4 as 70.0.
        dataPoint.getValue(Field.FIELD_WEIGHT).setFloat(Math.round(weight));

        try {
            // With just one point, no separate trial build is needed: a rejected point throws here
            // and is caught below.
            DataSet dataSet = DataSet.builder(source)
                    .add(dataPoint)
                    .build();
            Fitness.getHistoryClient(mContext, GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.e(TAG, "体重传到google fit 成功");

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e(TAG, "体重传到google fit 失败");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否拥有写google fit的权限
     */
    private boolean hasFitPermission() {
        // Asks whether the last signed-in account holds the scopes for every type in
        // getFitnessSignInOptions. Under GoogleSignIn.hasPermissions, lacking any one of them
        // makes every writer in this class skip its upload.
        FitnessOptions fitnessOptions = getFitnessSignInOptions();
        return GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(mContext), fitnessOptions);
    }

    /**
     * Lists write access for each raw type this class inserts, plus several aggregate and
     * heart-point types. The same options must be requested at sign-in, because hasFitPermission
     * checks against exactly this set.
     */
    public FitnessOptions getFitnessSignInOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_WEIGHT_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .build();
    }
}
