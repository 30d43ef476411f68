// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt:
// seven days of weather for the watch (day 0 = today): date, sunrise and sunset strings,
// temperatures and the watch's weather code.
package com.yc.pedometer.info;

public class SevenDayWeatherInfo {

    private String mCityName;
    private final String[] mDate = new String[7];
    private final String[] mSunrise = new String[7];
    private final String[] mSunset = new String[7];
    private final int[] mTmpMax = new int[7];
    private final int[] mTmpMin = new int[7];
    private final String[] mWeatherCode = new String[7];

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public void setTodayDate(String value) {
        mDate[0] = value;
    }

    public void setTodaySunrise(String value) {
        mSunrise[0] = value;
    }

    public void setTodaySunset(String value) {
        mSunset[0] = value;
    }

    public void setTodayTmpMax(int value) {
        mTmpMax[0] = value;
    }

    public void setTodayTmpMin(int value) {
        mTmpMin[0] = value;
    }

    public void setTodayWeatherCode(String value) {
        mWeatherCode[0] = value;
    }

    public void setSecondDayDate(String value) {
        mDate[1] = value;
    }

    public void setSecondDaySunrise(String value) {
        mSunrise[1] = value;
    }

    public void setSecondDaySunset(String value) {
        mSunset[1] = value;
    }

    public void setSecondDayTmpMax(int value) {
        mTmpMax[1] = value;
    }

    public void setSecondDayTmpMin(int value) {
        mTmpMin[1] = value;
    }

    public void setSecondDayWeatherCode(String value) {
        mWeatherCode[1] = value;
    }

    public void setThirdDayDate(String value) {
        mDate[2] = value;
    }

    public void setThirdDaySunrise(String value) {
        mSunrise[2] = value;
    }

    public void setThirdDaySunset(String value) {
        mSunset[2] = value;
    }

    public void setThirdDayTmpMax(int value) {
        mTmpMax[2] = value;
    }

    public void setThirdDayTmpMin(int value) {
        mTmpMin[2] = value;
    }

    public void setThirdDayWeatherCode(String value) {
        mWeatherCode[2] = value;
    }

    public void setFourthDayDate(String value) {
        mDate[3] = value;
    }

    public void setFourthDaySunrise(String value) {
        mSunrise[3] = value;
    }

    public void setFourthDaySunset(String value) {
        mSunset[3] = value;
    }

    public void setFourthDayTmpMax(int value) {
        mTmpMax[3] = value;
    }

    public void setFourthDayTmpMin(int value) {
        mTmpMin[3] = value;
    }

    public void setFourthDayWeatherCode(String value) {
        mWeatherCode[3] = value;
    }

    public void setFifthDayDate(String value) {
        mDate[4] = value;
    }

    public void setFifthDaySunrise(String value) {
        mSunrise[4] = value;
    }

    public void setFifthDaySunset(String value) {
        mSunset[4] = value;
    }

    public void setFifthDayTmpMax(int value) {
        mTmpMax[4] = value;
    }

    public void setFifthDayTmpMin(int value) {
        mTmpMin[4] = value;
    }

    public void setFifthDayWeatherCode(String value) {
        mWeatherCode[4] = value;
    }

    public void setSixDayDate(String value) {
        mDate[5] = value;
    }

    public void setSixDaySunrise(String value) {
        mSunrise[5] = value;
    }

    public void setSixDaySunset(String value) {
        mSunset[5] = value;
    }

    public void setSixthDayTmpMax(int value) {
        mTmpMax[5] = value;
    }

    public void setSixthDayTmpMin(int value) {
        mTmpMin[5] = value;
    }

    public void setSixthDayWeatherCode(String value) {
        mWeatherCode[5] = value;
    }

    public void setSeventhDayDate(String value) {
        mDate[6] = value;
    }

    public void setSeventhDaySunrise(String value) {
        mSunrise[6] = value;
    }

    public void setSeventhDaySunset(String value) {
        mSunset[6] = value;
    }

    public void setSeventhDayTmpMax(int value) {
        mTmpMax[6] = value;
    }

    public void setSeventhDayTmpMin(int value) {
        mTmpMin[6] = value;
    }

    public void setSeventhDayWeatherCode(String value) {
        mWeatherCode[6] = value;
    }

    /** day: 0 (today) to 6 */
    public String getDate(int day) {
        return mDate[day];
    }

    /** day: 0 (today) to 6 */
    public String getSunrise(int day) {
        return mSunrise[day];
    }

    /** day: 0 (today) to 6 */
    public String getSunset(int day) {
        return mSunset[day];
    }

    /** day: 0 (today) to 6 */
    public int getTmpMax(int day) {
        return mTmpMax[day];
    }

    /** day: 0 (today) to 6 */
    public int getTmpMin(int day) {
        return mTmpMin[day];
    }

    /** day: 0 (today) to 6 */
    public String getWeatherCode(int day) {
        return mWeatherCode[day];
    }
}
