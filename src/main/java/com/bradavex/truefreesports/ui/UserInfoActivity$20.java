/*
 * Opens a weight picker on click and applies the chosen value. The pick is scaled into tempWeight
 * and handed to eaBlePersonInfo, and the waiting dialog is shown. For a signed-in user the full
 * profile is then posted, and UserInfoActivity$20$1 handles the reply. A user whose id contains
 * "tourist_id" gets the same save, label and watch updates done locally, with no request.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;

import com.common.lib.utils.BlueToothInfoUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.UserSettingDialog;
import com.bradavex.truefreesports.databinding.ActivityUserInfoBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import com.veldenix.request_api.UserInfoRequest;

class UserInfoActivity$20 implements View.OnClickListener {
    final UserInfoActivity userInfoActivity;

    UserInfoActivity$20(UserInfoActivity activity) {
        userInfoActivity = activity;
    }

    public void onClick(View view) {
        // The picker is built with -1, the key "weight", the localized Weight title and 1; their
        // meaning rests in UserSettingDialog.
        UserSettingDialog dialog = new UserSettingDialog(userInfoActivity, -1, "weight", userInfoActivity.getResources().getString(R.string.Weight), 1);
        // Inside the lambda, this is the enclosing UserInfoActivity$20, so the casts below change
        // nothing.
        dialog.setSelectListener(i -> {
            try {
                // A unit of 0 or below treats i as kilograms and stores i × 1000 (70 → 70000);
                // otherwise i is pounds, stored as i × 454 (150 → 68100).
                if (((UserInfoActivity$20) this).userInfoActivity.unit <= 0) {
                    ((UserInfoActivity$20) this).userInfoActivity.tempWeight = i * 1000;
                } else {
                    ((UserInfoActivity$20) this).userInfoActivity.tempWeight = (int)((float)i * 454.0F);
                }

                ((UserInfoActivity$20) this).userInfoActivity.eaBlePersonInfo.setWeight(((UserInfoActivity$20) this).userInfoActivity.tempWeight);
                ((UserInfoActivity$20) this).userInfoActivity.waitingDialog.show();

                // Tourist ids skip the server and go straight to the local update in the else
                // branch.
                if (!UIDataProvider.getUserId().contains("tourist_id")) {
                    // The request resends every profile field from person with only the weight
                    // replaced, so the server receives a full profile.
                    UserInfoRequest request = new UserInfoRequest();
                    request.setWeight(((UserInfoActivity$20) this).userInfoActivity.tempWeight);
                    request.setSATOKEN(UIDataProvider.getToken());
                    request.setCountryCode(((UserInfoActivity$20) this).userInfoActivity.person.uCountryCode);
                    // The avatar comes from currentImage rather than from person.
                    request.setAvatar(((UserInfoActivity$20) this).userInfoActivity.currentImage);
                    request.setNickName(((UserInfoActivity$20) this).userInfoActivity.person.uNick);
                    request.setGender(((UserInfoActivity$20) this).userInfoActivity.person.uSex);
                    // Height uses the saved person.uHigh, not tempHigh.
                    request.setHeight(((UserInfoActivity$20) this).userInfoActivity.person.uHigh);
                    request.setUnit(((UserInfoActivity$20) this).userInfoActivity.person.uUnit);
                    request.setBirthday(((UserInfoActivity$20) this).userInfoActivity.person.uBirthday);
                    ((PostRequest) EasyHttp.post(this.userInfoActivity).tag(((UserInfoActivity$20) this).userInfoActivity).api(request)).request(new UserInfoActivity$20$1(this));
                } else {
                    ((UserInfoActivity$20) this).userInfoActivity.person.uWeight = ((UserInfoActivity$20) this).userInfoActivity.tempWeight;
                    ((UserInfoActivity$20) this).userInfoActivity.userModel.saveUserInfo(((UserInfoActivity$20) this).userInfoActivity.person);
                    ((UserInfoActivity$20) this).userInfoActivity.weight = ((UserInfoActivity$20) this).userInfoActivity.tempWeight;
                    // Same display rule as UserInfoActivity$20$1: the stored weight divided by
                    // 1000 and truncated for kilograms, or divided by 454 and rounded for pounds.
                    if (((UserInfoActivity$20) this).userInfoActivity.unit <= 0) {
                        ((ActivityUserInfoBinding) ((UserInfoActivity$20) this).userInfoActivity.dataBinding).userWeight.setText((int) ((float) ((UserInfoActivity$20) this).userInfoActivity.weight / 1000.0F) + ((UserInfoActivity$20) this).userInfoActivity.getString(R.string.Kg));
                    } else {
                        ((ActivityUserInfoBinding) ((UserInfoActivity$20) this).userInfoActivity.dataBinding).userWeight.setText(Math.round((float) ((UserInfoActivity$20) this).userInfoActivity.weight / 454.0F) + ((UserInfoActivity$20) this).userInfoActivity.getString(R.string.Pound));
                    }

                    ((UserInfoActivity$20) this).userInfoActivity.syncWeight();
                    // When connected, isE03Watch on person.uDeviceName picks setWeight2E03 or
                    // setWeight2Watch; the waiting dialog is dismissed here only when
                    // disconnected.
                    if (UIDataProvider.getConnectState()) {
                        if (!(new BlueToothInfoUtils()).isE03Watch(((UserInfoActivity$20) this).userInfoActivity.person.uDeviceName)) {
                            ((UserInfoActivity$20) this).userInfoActivity.setWeight2Watch();
                        } else {
                            ((UserInfoActivity$20) this).userInfoActivity.setWeight2E03();
                        }
                    } else {
                        ((UserInfoActivity$20) this).userInfoActivity.waitingDialog.dismiss();
                    }
                }
            } catch (Exception e) {

            }
        });
        // Shows the picker; all the work happens later, in the selection listener set above.
        dialog.show();
    }
}
