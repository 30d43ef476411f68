/*
 * Holds a profile as three ints and three enums, with setters storing every value unchecked.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.PersonHand;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonSex;
import com.bradavex.taihe_bluetooth.model.enumeration.SkinColor;

/**
 * User profile: height in cm, weight in grams, age in years.
 */
public class EABlePersonInfo {
    /**
     * In centimetres, so 175 means 1.75 m.
     */
    private int height;
    /**
     * In grams, not kilograms: 70 kg is 70000, and passing 70 gives a weight a thousand times too
     * small.
     */
    private int weight;
    private int age;
    /**
     * The three enums stay null until set.
     */
    private PersonSex e_sex_info;
    private PersonHand e_hand_info;
    private SkinColor e_skin_color;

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public PersonSex getE_sex_info() {
        return e_sex_info;
    }

    public void setE_sex_info(PersonSex e_sex_info) {
        this.e_sex_info = e_sex_info;
    }

    public PersonHand getE_hand_info() {
        return e_hand_info;
    }

    public void setE_hand_info(PersonHand e_hand_info) {
        this.e_hand_info = e_hand_info;
    }

    public SkinColor getE_skin_color() {
        return e_skin_color;
    }

    public void setE_skin_color(SkinColor e_skin_color) {
        this.e_skin_color = e_skin_color;
    }
}
