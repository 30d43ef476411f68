/*
 * Handles the server reply to a height change in UserInfoActivity. It parses the reply as
 * UserInfoEdit. On a zero status it copies tempHigh into person, saves it, redraws the height
 * label and then pushes the height to the watch when connected. Parse errors, nonzero statuses and
 * network failures dismiss the waiting dialog and show a toast.
 */
package com.bradavex.truefreesports.ui;

import android.text.TextUtils;

import com.common.lib.utils.BlueToothInfoUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityUserInfoBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.UserInfoEdit;

class UserInfoActivity$19 implements OnHttpListener<String> {
    final UserInfoActivity userInfoActivity;

    UserInfoActivity$19(UserInfoActivity activity) {
        userInfoActivity = activity;
    }

    public void onSucceed(String result) {
        // An empty reply skips everything, including dismissing the waiting dialog.
        if (!TextUtils.isEmpty(result)) {
            try {
                // The TypeToken subclass $19$1 carries the target type; any parse error goes to
                // the catch below.
                UserInfoEdit edit = (UserInfoEdit)(new Gson()).fromJson(
                        result,
                        new UserInfoActivity$19$1(this).getType()
                );
                if (edit != null) {
                    int status = HttpStatusParse.getInstance().parseHttpStatus(edit.getStatus());
                    // Zero is success; any other value is used as a string resource id for the
                    // toast in the else branch.
                    if (status == 0) {
                        // person.uHigh is set first so syncHeight and saveUserInfo both see the
                        // new height.
                        userInfoActivity.person.uHigh = userInfoActivity.tempHigh;
                        this.userInfoActivity.syncHeight();
                        userInfoActivity.userModel.saveUserInfo(userInfoActivity.person);
                        userInfoActivity.height = userInfoActivity.tempHigh;
                        // A unit of 0 or below shows centimetres; otherwise 170 cm gives 170 ×
                        // 0.39370078 ≈ 66.93, which rounds to 67 inches.
                        if (userInfoActivity.unit <= 0) {
                            ((ActivityUserInfoBinding)userInfoActivity.dataBinding).userHeight.setText(userInfoActivity.height + userInfoActivity.getString(R.string.Cm));
                        } else {
                            ((ActivityUserInfoBinding)userInfoActivity.dataBinding).userHeight.setText((int)((double)Math.round((float)userInfoActivity.height * 0.39370078F) * 1.0) + userInfoActivity.getString(R.string.Inch));
                        }

                        // When connected, the waiting dialog is left to setHigh2Watch or
                        // setHigh2E03, chosen by isE03Watch on person.uDeviceName; it is dismissed
                        // here only when disconnected.
                        if (UIDataProvider.getConnectState()) {
                            if (!(new BlueToothInfoUtils()).isE03Watch(userInfoActivity.person.uDeviceName)) {
                                ((UserInfoActivity$19) this).userInfoActivity.setHigh2Watch();
                            } else {
                                this.userInfoActivity.setHigh2E03();
                            }
                        } else {
                            userInfoActivity.waitingDialog.dismiss();
                        }
                    } else {
                        userInfoActivity.waitingDialog.dismiss();
                        userInfoActivity.showToast(userInfoActivity.getString(status));
                    }
                }
            } catch (Exception e) {
                userInfoActivity.waitingDialog.dismiss();
                userInfoActivity.showToast(userInfoActivity.getString(HttpStatusParse.getInstance().parseHttpException(e)));
            }
        }

    }

    /**
     * A network failure gets the same dismiss-and-toast handling as a parse exception.
     */
    public void onFail(Exception e) {
        userInfoActivity.waitingDialog.dismiss();
        userInfoActivity.showToast(userInfoActivity.getString(HttpStatusParse.getInstance().parseHttpException(e)));
    }
}
