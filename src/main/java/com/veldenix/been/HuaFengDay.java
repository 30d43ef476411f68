/*
 * Holds the forecast values for one day period as a mutable bean: an icon code and phrases,
 * precipitation flags and probabilities, hour counts, cloud cover, and nested objects for wind,
 * gust, liquid amounts, evapotranspiration, irradiance and a local source. Each field is set and
 * read only through its own setter and getter. The class does no validation, derivation or
 * cross-field checking, so callers alone keep the values consistent. Its fields match those of
 * HuaFengNight one for one, but the two classes share no supertype.
 */
package com.veldenix.been;

public class HuaFengDay {
    /**
     * Field names start with a capital while the accessors follow bean naming, so the property
     * seen through getIcon is icon but the field itself is Icon; anything that binds by field name
     * instead of by accessor sees the capitalized form.
     */
    private int Icon;
    private String IconPhrase;
    /**
     * Read through isHasPrecipitation, so bean tools see the property as hasPrecipitation; nothing
     * ties this flag to PrecipitationProbability or HoursOfPrecipitation.
     */
    private boolean HasPrecipitation;
    private String ShortPhrase;
    /**
     * The five probability floats accept any value, including negatives or values above 100, and
     * need not agree with one another; an unset one reads as 0, the same as a real zero.
     */
    private float PrecipitationProbability;
    private float ThunderstormProbability;
    private float RainProbability;
    private float SnowProbability;
    private float IceProbability;
    /**
     * Each nested object starts as null and stays null until its setter is called, so a chain such
     * as getWind().getSpeed() needs a null check first.
     */
    private HuaFengWind Wind;
    private HuaFengWindGust WindGust;
    private HuaFengTotalLiquid TotalLiquid;
    private HuaFengRain Rain;
    private HuaFengSnow Snow;
    private HuaFengIce Ice;
    /**
     * Hour counts are floats, so a fractional value such as 1.5 is kept exactly as given.
     */
    private float HoursOfPrecipitation;
    private float HoursOfRain;
    private float HoursOfSnow;
    private float HoursOfIce;
    private float CloudCover;
    private HuaFengEvapotranspiration Evapotranspiration;
    private HuaFengSolarIrradiance SolarIrradiance;
    private String LongPhrase;
    private HuaFengLocalSource LocalSource;

    public float getRainProbability() {
        return RainProbability;
    }

    public void setRainProbability(float rainProbability) {
        RainProbability = rainProbability;
    }

    public HuaFengWind getWind() {
        // Returns the stored reference itself, not a copy, so changing the returned object changes
        // this day's data too; every object-valued getter here works the same way.
        return Wind;
    }

    public void setWind(HuaFengWind wind) {
        Wind = wind;
    }

    public float getSnowProbability() {
        return SnowProbability;
    }

    public void setSnowProbability(float snowProbability) {
        SnowProbability = snowProbability;
    }

    public HuaFengSnow getSnow() {
        return Snow;
    }

    public void setSnow(HuaFengSnow snow) {
        Snow = snow;
    }

    public HuaFengTotalLiquid getTotalLiquid() {
        return TotalLiquid;
    }

    public void setTotalLiquid(HuaFengTotalLiquid totalLiquid) {
        TotalLiquid = totalLiquid;
    }

    public String getShortPhrase() {
        return ShortPhrase;
    }

    public void setShortPhrase(String shortPhrase) {
        ShortPhrase = shortPhrase;
    }

    public HuaFengIce getIce() {
        return Ice;
    }

    public void setIce(HuaFengIce ice) {
        Ice = ice;
    }

    public float getHoursOfRain() {
        return HoursOfRain;
    }

    public void setHoursOfRain(float hoursOfRain) {
        HoursOfRain = hoursOfRain;
    }

    public float getHoursOfIce() {
        return HoursOfIce;
    }

    public void setHoursOfIce(float hoursOfIce) {
        HoursOfIce = hoursOfIce;
    }

    public HuaFengSolarIrradiance getSolarIrradiance() {
        return SolarIrradiance;
    }

    public void setSolarIrradiance(HuaFengSolarIrradiance solarIrradiance) {
        SolarIrradiance = solarIrradiance;
    }

    public HuaFengRain getRain() {
        return Rain;
    }

    public void setRain(HuaFengRain rain) {
        Rain = rain;
    }

    public float getPrecipitationProbability() {
        return PrecipitationProbability;
    }

    public void setPrecipitationProbability(float precipitationProbability) {
        PrecipitationProbability = precipitationProbability;
    }

    public boolean isHasPrecipitation() {
        return HasPrecipitation;
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        HasPrecipitation = hasPrecipitation;
    }

    public float getThunderstormProbability() {
        return ThunderstormProbability;
    }

    public void setThunderstormProbability(float thunderstormProbability) {
        ThunderstormProbability = thunderstormProbability;
    }

    public float getIceProbability() {
        return IceProbability;
    }

    public void setIceProbability(float iceProbability) {
        IceProbability = iceProbability;
    }

    public HuaFengEvapotranspiration getEvapotranspiration() {
        return Evapotranspiration;
    }

    public void setEvapotranspiration(HuaFengEvapotranspiration evapotranspiration) {
        Evapotranspiration = evapotranspiration;
    }

    public String getIconPhrase() {
        return IconPhrase;
    }

    public void setIconPhrase(String iconPhrase) {
        IconPhrase = iconPhrase;
    }

    public float getCloudCover() {
        return CloudCover;
    }

    public void setCloudCover(float cloudCover) {
        CloudCover = cloudCover;
    }

    public String getLongPhrase() {
        return LongPhrase;
    }

    public void setLongPhrase(String longPhrase) {
        LongPhrase = longPhrase;
    }

    public HuaFengLocalSource getLocalSource() {
        return LocalSource;
    }

    public void setLocalSource(HuaFengLocalSource localSource) {
        LocalSource = localSource;
    }
    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public HuaFengWindGust getWindGust() {
        return WindGust;
    }

    public void setWindGust(HuaFengWindGust windGust) {
        WindGust = windGust;
    }
    public float getHoursOfSnow() {
        return HoursOfSnow;
    }

    public void setHoursOfSnow(float hoursOfSnow) {
        HoursOfSnow = hoursOfSnow;
    }
    public float getHoursOfPrecipitation() {
        return HoursOfPrecipitation;
    }

    public void setHoursOfPrecipitation(float hoursOfPrecipitation) {
        HoursOfPrecipitation = hoursOfPrecipitation;
    }
}
