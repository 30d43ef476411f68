/*
 * Holds one workout summary record as a plain mutable object: start and end timestamps, totals,
 * training-effect scores, averages and the user, watch and serial identifiers. An instance is
 * filled either by the all-argument constructor or by the empty constructor followed by setters.
 * Each setter only assigns, so nothing ties fields together. An end time before the begin time, or
 * a max heart rate below the min, is stored as given. compareTo reads begin_time_stamp and nothing
 * else, so sorting a list of these puts the records in ascending start-time order.
 */
package com.common.lib.green_db.temp.temp_multi;

/**
 * The natural ordering looks only at the start time, so two records for different users or watches
 * that share a start time compare as 0. Collections.sort keeps such ties in their input order,
 * while a TreeSet or TreeMap using this ordering keeps only one of them.
 */
public class TempMulti implements Comparable<TempMulti>{

    /**
     * This is the only field that compareTo reads, so it alone decides the sort position.
     */
    private long begin_time_stamp;          //开始时间戳
    private long end_time_stamp;            //结束时间戳
    private int steps;                      //总步数
    private int calorie;                    //消耗总卡路里
    private int distance;                   //里程
    private int duration;                   //总时间
    /**
     * The training-effect fields are declared in the order aerobic, anaerobic, normal, warmUp,
     * fatconsumption, limit, but the constructor takes them as normal, warmUp, fatconsumption,
     * aerobic, anaerobic, limit.
     */
    private int training_effect_aerobic;    //训练效果之有氧
    private int training_effect_anaerobic;  //训练效果之无氧
    private int training_effect_normal;     //训练效果之正常
    private int training_effect_warmUp;     //训练效果之热身
    private int training_effect_fatconsumption;//训练效果之脂肪燃烧
    private int training_effect_limit;      //训练效果之极限

    private int average_heart_rate;           //平均心率
    /**
     * Temperature and altitude are floats, while every other average here is an int.
     */
    private float average_temperature;            //平均温度
    private float average_altitude;               //平均海拔
    /**
     * The three identifiers are null after the empty constructor until their setters run, and
     * compareTo ignores them.
     */
    private String userId;
    private String watchCode;
    private String snNo;
    private int avg_velocity;//平均速度
    private int avg_pace;//平均配速
    private int avg_pace_frequency;//平均步频
    /**
     * Any int is accepted, because no set of type values is defined or checked here.
     */
    private int e_type;//类型
    private int average_stride;//平均步幅
    private int average_heart_rate_max;//最大心率
    private int average_heart_rate_min;//最小心率

    /**
     * Takes 25 arguments in an order that differs from the field declarations: the training
     * effects start with normal, userId sits in the middle, and watchCode and snNo come last,
     * after average_heart_rate_min. Most arguments are adjacent ints, so a swapped argument still
     * compiles. For example, an aerobic score passed seventh lands in training_effect_normal.
     */
    public TempMulti(long begin_time_stamp, long end_time_stamp, int steps, int calorie, int distance, int duration, int training_effect_normal,
                     int training_effect_warmUp, int training_effect_fatconsumption, int training_effect_aerobic,
                     int training_effect_anaerobic, int training_effect_limit, int average_heart_rate, float average_temperature,
                     float average_altitude, String userId, int avg_velocity, int avg_pace, int avg_pace_frequency,
                     int e_type, int average_stride, int average_heart_rate_max, int average_heart_rate_min, String watchCode, String snNo) {
        // Each argument is assigned with no check, so negative or zero totals are kept as passed.
        this.begin_time_stamp = begin_time_stamp;
        this.end_time_stamp = end_time_stamp;
        this.steps = steps;
        this.calorie = calorie;
        this.distance = distance;
        this.duration = duration;
        this.training_effect_normal = training_effect_normal;
        this.training_effect_warmUp = training_effect_warmUp;
        this.training_effect_fatconsumption = training_effect_fatconsumption;
        this.training_effect_aerobic = training_effect_aerobic;
        this.training_effect_anaerobic = training_effect_anaerobic;
        this.training_effect_limit = training_effect_limit;
        this.average_heart_rate = average_heart_rate;
        this.average_temperature = average_temperature;
        this.average_altitude = average_altitude;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;

        this.avg_velocity = avg_velocity;//平均速度
        this.avg_pace = avg_pace;//平均配速
        this.avg_pace_frequency = avg_pace_frequency;//平均步频
        this.e_type= e_type;//类型
        this.average_stride= average_stride;//平均步幅
        this.average_heart_rate_max= average_heart_rate_max;//最大心率
        this.average_heart_rate_min= average_heart_rate_min;//最小心率
    }

    /**
     * Leaves every number at 0 and every String at null. A record that never gets a start time
     * therefore sorts before any record with a positive begin_time_stamp.
     */
    public TempMulti() {

    }

    public long getBegin_time_stamp() {
        return begin_time_stamp;
    }

    /**
     * Changing the start time of an object already held in a sorted collection changes its order,
     * but a TreeSet or TreeMap does not move it, so later lookups can miss it.
     */
    public void setBegin_time_stamp(long begin_time_stamp) {
        this.begin_time_stamp = begin_time_stamp;
    }

    public long getEnd_time_stamp() {
        return end_time_stamp;
    }

    public void setEnd_time_stamp(long end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTraining_effect_normal() {
        return training_effect_normal;
    }

    public void setTraining_effect_normal(int training_effect_normal) {
        this.training_effect_normal = training_effect_normal;
    }

    public int getTraining_effect_warmUp() {
        return training_effect_warmUp;
    }

    public void setTraining_effect_warmUp(int training_effect_warmUp) {
        this.training_effect_warmUp = training_effect_warmUp;
    }

    public int getTraining_effect_fatconsumption() {
        return training_effect_fatconsumption;
    }

    public void setTraining_effect_fatconsumption(int training_effect_fatconsumption) {
        this.training_effect_fatconsumption = training_effect_fatconsumption;
    }

    public int getTraining_effect_aerobic() {
        return training_effect_aerobic;
    }

    public void setTraining_effect_aerobic(int training_effect_aerobic) {
        this.training_effect_aerobic = training_effect_aerobic;
    }

    public int getTraining_effect_anaerobic() {
        return training_effect_anaerobic;
    }

    public void setTraining_effect_anaerobic(int training_effect_anaerobic) {
        this.training_effect_anaerobic = training_effect_anaerobic;
    }

    public int getTraining_effect_limit() {
        return training_effect_limit;
    }

    public void setTraining_effect_limit(int training_effect_limit) {
        this.training_effect_limit = training_effect_limit;
    }

    public int getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    public float getAverage_temperature() {
        return average_temperature;
    }

    public void setAverage_temperature(float average_temperature) {
        this.average_temperature = average_temperature;
    }

    public float getAverage_altitude() {
        return average_altitude;
    }

    public void setAverage_altitude(float average_altitude) {
        this.average_altitude = average_altitude;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWatchCode() {
        return watchCode;
    }

    public void setWatchCode(String watchCode) {
        this.watchCode = watchCode;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public int getAvg_velocity() {
        return avg_velocity;
    }

    public void setAvg_velocity(int avg_velocity) {
        this.avg_velocity = avg_velocity;
    }

    public int getAvg_pace() {
        return avg_pace;
    }

    public void setAvg_pace(int avg_pace) {
        this.avg_pace = avg_pace;
    }

    public int getAvg_pace_frequency() {
        return avg_pace_frequency;
    }

    public void setAvg_pace_frequency(int avg_pace_frequency) {
        this.avg_pace_frequency = avg_pace_frequency;
    }

    public int getE_type() {
        return e_type;
    }

    public void setE_type(int e_type) {
        this.e_type = e_type;
    }

    public int getAverage_stride() {
        return average_stride;
    }

    public void setAverage_stride(int average_stride) {
        this.average_stride = average_stride;
    }

    /**
     * Stored separately from average_heart_rate and average_heart_rate_min, and no check relates
     * the three values.
     */
    public int getAverage_heart_rate_max() {
        return average_heart_rate_max;
    }

    public void setAverage_heart_rate_max(int average_heart_rate_max) {
        this.average_heart_rate_max = average_heart_rate_max;
    }

    public int getAverage_heart_rate_min() {
        return average_heart_rate_min;
    }

    public void setAverage_heart_rate_min(int average_heart_rate_min) {
        this.average_heart_rate_min = average_heart_rate_min;
    }

    //按开始时间排序
    @Override
    public int compareTo(TempMulti o) {
        // A null argument returns 0, so null counts as equal rather than throwing. If a null
        // element is the receiver of the call, Java still throws NullPointerException.
        if(o!=null){
            // Comparing with > and == instead of subtracting means the result never depends on
            // overflow of a long difference. For example, Long.MAX_VALUE against -1 returns 1
            // here, where a subtraction cast to int could give a negative number.
            if(begin_time_stamp > o.begin_time_stamp){
                return 1;
            } else if (begin_time_stamp == o.begin_time_stamp){
                // Equal start times give 0, which produces the ties described on the class.
                return 0;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }
}
