/*
 * A plain mutable holder of six ints, all 0 until their setters run, with no range checks, so a
 * profile sent before every field is set carries zeros. Height, weight and age are whole numbers
 * only, so any fraction is lost before it reaches this object.
 */
package com.bradavex.truefreesports.been;

/**
 * Profile sent to the watch, with the sex, wearing hand and skin colour as their numeric codes.
 */
public class User {
    private int height;
    private int weight;
    private int age;
    /**
     * The three coded fields are bare ints with no named constants here, so any int is accepted.
     */
    private int e_sex_info;
    private int e_hand_info;
    private int e_skin_color;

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

    public int getE_sex_info() {
        return e_sex_info;
    }

    public void setE_sex_info(int e_sex_info) {
        this.e_sex_info = e_sex_info;
    }

    public int getE_hand_info() {
        return e_hand_info;
    }

    public void setE_hand_info(int e_hand_info) {
        this.e_hand_info = e_hand_info;
    }

    public int getE_skin_color() {
        return e_skin_color;
    }

    public void setE_skin_color(int e_skin_color) {
        this.e_skin_color = e_skin_color;
    }
}
