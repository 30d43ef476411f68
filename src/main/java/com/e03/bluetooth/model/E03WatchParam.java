/*
 * Plain holder for the whole block with no checks. Since the block is written whole, every field
 * goes out, and one left unset goes as 0 or false.
 */
package com.e03.bluetooth.model;

/**
 * The E03 watch's parameter block, always written whole: the wearer (height in cm, weight in kg,
 * sex, age), the step target, screen-off time, raise-to-wake, the heart-rate alarm limits, the
 * lost-link alert, the temperature unit (0 Celsius, 1 Fahrenheit) and Chinese or English text.
 */
public class E03WatchParam {
    /**
     * Centimetres, e.g. 175.
     */
    private int height;
    /**
     * Whole kilograms only, since the field is an int.
     */
    private int weight;
    /**
     * Raw value with no unit or range fixed here.
     */
    private int offScreenTime;
    /**
     * The daily step target, e.g. 8000.
     */
    private int stepTask;
    /**
     * Raise-to-wake on or off.
     */
    private boolean rraisbrightScreenSwitch;
    /**
     * Switch for the upper heart-rate alarm; highestRate holds its limit.
     */
    private boolean highestRateOpen;
    /**
     * Kept as given; not compared with lowestRate here.
     */
    private int highestRate;
    /**
     * Switch for the lower heart-rate alarm; lowestRate holds its limit.
     */
    private boolean lowestRateOpen;
    private int lowestRate;
    /**
     * Sex as a boolean: true male, false female.
     */
    private boolean male;
    private int age;
    /**
     * Lost-link alert on or off.
     */
    private boolean bandLostOpen;
    /**
     * An int, not a boolean: 0 Celsius, 1 Fahrenheit; other values are not rejected here.
     */
    private int celsiusFahrenheitValue;
    /**
     * True for Chinese text on the watch, false for English.
     */
    private boolean chinese;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getOffScreenTime() {
        return offScreenTime;
    }

    public void setOffScreenTime(int offScreenTime) {
        this.offScreenTime = offScreenTime;
    }

    public int getStepTask() {
        return stepTask;
    }

    public void setStepTask(int stepTask) {
        this.stepTask = stepTask;
    }

    public boolean isRraisbrightScreenSwitch() {
        return rraisbrightScreenSwitch;
    }

    public void setRraisbrightScreenSwitch(boolean rraisbrightScreenSwitch) {
        this.rraisbrightScreenSwitch = rraisbrightScreenSwitch;
    }

    public boolean isHighestRateOpen() {
        return highestRateOpen;
    }

    public void setHighestRateOpen(boolean highestRateOpen) {
        this.highestRateOpen = highestRateOpen;
    }

    public int getHighestRate() {
        return highestRate;
    }

    public void setHighestRate(int highestRate) {
        this.highestRate = highestRate;
    }

    public boolean isLowestRateOpen() {
        return lowestRateOpen;
    }

    public void setLowestRateOpen(boolean lowestRateOpen) {
        this.lowestRateOpen = lowestRateOpen;
    }

    public int getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(int lowestRate) {
        this.lowestRate = lowestRate;
    }

    public boolean isMale() {
        return male;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBandLostOpen() {
        return bandLostOpen;
    }

    public void setBandLostOpen(boolean bandLostOpen) {
        this.bandLostOpen = bandLostOpen;
    }

    public int getCelsiusFahrenheitValue() {
        return celsiusFahrenheitValue;
    }

    public void setCelsiusFahrenheitValue(int celsiusFahrenheitValue) {
        this.celsiusFahrenheitValue = celsiusFahrenheitValue;
    }

    public boolean isChinese() {
        return chinese;
    }

    public void setChinese(boolean chinese) {
        this.chinese = chinese;
    }
}
