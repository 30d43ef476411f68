/*
 * Handles the server reply to a weight change sent by UserInfoActivity$20. It reaches the activity
 * through parent.userInfoActivity and parses the reply as UserInfoEdit. On a zero status it stores
 * tempWeight in person, saves it, redraws the weight label and calls syncWeight. It then sends the
 * weight to the watch when connected. Errors dismiss the waiting dialog and toast a message.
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

class UserInfoActivity$20$1 implements OnHttpListener<String> {
    /**
     * The click listener that posted the request; its userInfoActivity field is the screen updated
     * here.
     */
    final UserInfoActivity$20 parent;

    UserInfoActivity$20$1(UserInfoActivity$20 clickListener) {
        parent = clickListener;
    }

    public void onSucceed(String result) {
        // An empty reply runs nothing, so the waiting dialog stays up.
        if (!TextUtils.isEmpty(result)) {
            try {
                UserInfoEdit edit = (UserInfoEdit)(new Gson()).fromJson(
                        result,
                        new UserInfoActivity$20$1$1(this).getType()
                );
                if (edit != null) {
                    // Zero is success; a nonzero value is shown as a string resource id.
                    int status = HttpStatusParse.getInstance().parseHttpStatus(edit.getStatus());
                    if (status == 0) {
                        // person.uWeight changes only here, after the server accepts, so a
                        // rejected request leaves the saved profile unchanged.
                        parent.userInfoActivity.person.uWeight = parent.userInfoActivity.tempWeight;
                        parent.userInfoActivity.userModel.saveUserInfo(parent.userInfoActivity.person);
                        parent.userInfoActivity.weight = parent.userInfoActivity.tempWeight;
                        // Weight is held scaled: kilograms × 1000 or pounds × 454. For example
                        // 70000 shows 70 Kg, with the int cast truncating, and 68100 shows
                        // round(150.0) = 150 Pound.
                        if (parent.userInfoActivity.unit <= 0) {
                            ((ActivityUserInfoBinding)parent.userInfoActivity.dataBinding).userWeight.setText((int)((float)parent.userInfoActivity.weight / 1000.0F) + parent.userInfoActivity.getString(R.string.Kg));
                        } else {
                            ((ActivityUserInfoBinding)parent.userInfoActivity.dataBinding).userWeight.setText(Math.round((float)parent.userInfoActivity.weight / 454.0F) + parent.userInfoActivity.getString(R.string.Pound));
                        }

                        // syncWeight runs after the label is redrawn and before any watch update.
                        parent.userInfoActivity.syncWeight();
                        // When connected, the waiting dialog is left to setWeight2Watch or
                        // setWeight2E03, chosen by isE03Watch on person.uDeviceName; only the
                        // disconnected branch dismisses it here.
                        if (UIDataProvider.getConnectState()) {
                            if (!(new BlueToothInfoUtils()).isE03Watch(parent.userInfoActivity.person.uDeviceName)) {
                                parent.userInfoActivity.setWeight2Watch();
                            } else {
                                parent.userInfoActivity.setWeight2E03();
                            }
                        } else {
                            parent.userInfoActivity.waitingDialog.dismiss();
                        }
                    } else {
                        // A rejected status leaves person, weight and the label untouched and only
                        // toasts the mapped message.
                        parent.userInfoActivity.waitingDialog.dismiss();
                        parent.userInfoActivity.showToast(parent.userInfoActivity.getString(status));
                    }
                }
            } catch (Exception e) {
                parent.userInfoActivity.waitingDialog.dismiss();
                parent.userInfoActivity.showToast(parent.userInfoActivity.getString(HttpStatusParse.getInstance().parseHttpException(e)));
            }
        }

    }

    /**
     * A network failure dismisses the waiting dialog and toasts the message parseHttpException
     * maps the exception to.
     */
    public void onFail(Exception e) {
        parent.userInfoActivity.waitingDialog.dismiss();
        parent.userInfoActivity.showToast(parent.userInfoActivity.getString(HttpStatusParse.getInstance().parseHttpException(e)));
    }
}
