/*
 * Converts an EABleHabit from the Bluetooth model into the app's Habit bean, turns it into JSON
 * with Gson and hands the JSON to UiSendDeviceOrder to add or delete habits on the device. A
 * separate query call sends no payload. setHabit and deleteHabit build the bean in exactly the
 * same way and differ only in the send call they end with, so a change to the field mapping must
 * be made in both. No state is kept between calls.
 */
package com.bradavex.truefreesports.model_view;

import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.truefreesports.been.Habit;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddHabitModel {
    final String TAG = getClass().getSimpleName();

    /**
     * Enum-typed fields (e_ops, e_action, habitState, e_icon_id) are copied as their getValue()
     * numbers, and only when they are non-null. A null enum leaves the matching bean field unset.
     */
    public void setHabit(EABleHabit habit) {
        Habit bean = new Habit();
        if (habit.getE_ops() != null) {
            bean.e_ops = habit.getE_ops().getValue();
        }
        bean.id = habit.getId();
        bean.deleteList = habit.getDeleteList();
        List<EABleHabit.HabitItem> list = habit.getItemList();
        // A null or empty item list leaves bean.itemList unassigned instead of setting it to an
        // empty list.
        if (list != null && !list.isEmpty()) {
            List<Habit.HabitItem> habitList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each device item is copied field by field into a new Habit.HabitItem. Times stay
                // as separate hour and minute values, and colours stay as separate red, green and
                // blue components.
                Habit.HabitItem item = new Habit.HabitItem();
                item.id = list.get(i).getId();
                item.redColor = list.get(i).getRedColor();
                item.greenColor = list.get(i).getGreenColor();
                item.end_minute = list.get(i).getEnd_minute();
                item.end_hour = list.get(i).getEnd_hour();
                item.duration = list.get(i).getDuration();
                item.cycle = list.get(i).getCycle();
                item.content = list.get(i).getContent();
                item.blueColor = list.get(i).getBlueColor();
                item.begin_minute = list.get(i).getBegin_minute();
                item.begin_hour = list.get(i).getBegin_hour();
                if (list.get(i).getE_action() != null) {
                    item.e_action = list.get(i).getE_action().getValue();
                }
                if (list.get(i).getHabitState() != null) {
                    item.habitState = list.get(i).getHabitState().getValue();
                }
                if (list.get(i).getE_icon_id() != null) {
                    item.e_icon_id = list.get(i).getE_icon_id().getValue();
                }
                habitList.add(item);
            }
            bean.itemList = habitList;
        }
        // A new Gson instance serialises the finished bean, and that JSON string is the only thing
        // passed to the device channel.
        String json = new Gson().toJson(bean);
        UiSendDeviceOrder.addG03Habit(json);
    }

    /**
     * Builds the same Habit bean as setHabit, including the full item list, but sends it through
     * deleteG03Habit instead of addG03Habit.
     */
    public void deleteHabit(EABleHabit habit) {
        Habit bean = new Habit();
        if (habit.getE_ops() != null) {
            bean.e_ops = habit.getE_ops().getValue();
        }
        bean.id = habit.getId();
        bean.deleteList = habit.getDeleteList();
        List<EABleHabit.HabitItem> list = habit.getItemList();
        if (list != null && !list.isEmpty()) {
            List<Habit.HabitItem> habitList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Habit.HabitItem item = new Habit.HabitItem();
                item.id = list.get(i).getId();
                item.redColor = list.get(i).getRedColor();
                item.greenColor = list.get(i).getGreenColor();
                item.end_minute = list.get(i).getEnd_minute();
                item.end_hour = list.get(i).getEnd_hour();
                item.duration = list.get(i).getDuration();
                item.cycle = list.get(i).getCycle();
                item.content = list.get(i).getContent();
                item.blueColor = list.get(i).getBlueColor();
                item.begin_minute = list.get(i).getBegin_minute();
                item.begin_hour = list.get(i).getBegin_hour();
                if (list.get(i).getE_action() != null) {
                    item.e_action = list.get(i).getE_action().getValue();
                }
                if (list.get(i).getHabitState() != null) {
                    item.habitState = list.get(i).getHabitState().getValue();
                }
                if (list.get(i).getE_icon_id() != null) {
                    item.e_icon_id = list.get(i).getE_icon_id().getValue();
                }
                habitList.add(item);
            }
            bean.itemList = habitList;
        }
        String json = new Gson().toJson(bean);
        UiSendDeviceOrder.deleteG03Habit(json);
    }

    /**
     * Sends the request and returns nothing, so any habit data coming back from the device has to
     * reach the UI through another path.
     */
    public void queryHabitData() {
        UiSendDeviceOrder.queryG03Habit();
    }
}
