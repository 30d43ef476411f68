/*
 * Lets the user view and edit their profile (nickname, sex, birthday, height, weight, measuring
 * unit and avatar) and delete the account, keeping the local Person record, the server and a
 * connected watch in step. Each edit first stages its value in a temp field. For a signed-in user
 * the change is posted to the server, with every other profile field copied from person; a user
 * whose id contains "tourist_id" changes only local data. On success person is updated and saved
 * and the row text is redrawn. Sex, birthday, unit, height and weight then go to a connected
 * watch: an E03 path reports through UserModel LiveData, and another path arms a 10 s timeout
 * answered on LiveEventBus "set_*" channels.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.os.HandlerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.base.dialog.TakePhotoDialog;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.FileUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.e03.bluetooth.model.E03WatchParam;
import com.bradavex.taihe_bluetooth.model.EABleDevUnit;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonSex;
import com.bradavex.taihe_bluetooth.model.enumeration.UnitFormat;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.CancellationDialog;
import com.bradavex.truefreesports.dailog.NickDialog;
import com.bradavex.truefreesports.dailog.SexDialog;
import com.bradavex.truefreesports.dailog.UIYearMonthDayDialog;
import com.bradavex.truefreesports.dailog.UnbindDialog;
import com.bradavex.truefreesports.dailog.UnitDialog;
import com.bradavex.truefreesports.dailog.UserSettingDialog;
import com.bradavex.truefreesports.dailog.WeightInputDialog;
import com.bradavex.truefreesports.databinding.ActivityUserInfoBinding;
import com.bradavex.truefreesports.model_view.UserModel;
import com.bradavex.truefreesports.model_view.WeightInputModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.BitmapUtils;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.CreateE03Param;
import com.bradavex.truefreesports.utils.LanguageUtils;
import com.bradavex.truefreesports.utils.MD5Utils;
import com.bradavex.truefreesports.utils.UiSendBroadcast;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.DeleteAccountInfo;
import com.veldenix.been.FileUploadInfo;
import com.veldenix.been.UserInfoEdit;
import com.veldenix.request_api.DeleteAccountRequest;
import com.veldenix.request_api.FileUploadRequest;
import com.veldenix.request_api.UserInfoRequest;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Calendar;

/**
 * Shared state ties the flows together. person is the stored profile. unit, height and weight are
 * the confirmed values the rows are drawn from. The temp fields hold a pending choice between the
 * dialog callback and the server or watch reply that confirms it. Height is kept in centimetres
 * and weight in grams, so every display converts: kilograms divide by 1000, pounds divide by 454,
 * and inches multiply by 0.39370078.
 */
public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {

   private final String FileName = "icon.png";
   UserModel userModel;
   private TakePhotoDialog takePhotoDialog;
   private NickDialog nickDialog;
   private SexDialog sexDialog;
   private UnitDialog unitDialog;
   private UIYearMonthDayDialog yearMonthDialog;
   private UnbindDialog unbindDialog;
   private CancellationDialog cancellationDialog;
   /**
    * Avatar path or URL in use; when empty, the default male or female icon is shown according to
    * sex. Every profile request sends this value as the avatar, so editing any other field also
    * carries the current avatar along with it.
    */
   String currentImage;
   /**
    * Crop output Uri made by openCrop: a file Uri on Android 10 and below, a new MediaStore row
    * above it. onActivityResult reads it back for AppCommon.REQUEST_CROP on SDK above 29 to find
    * the file path of the cropped image.
    */
   private Uri mUri;
   /**
    * Profile loaded in initData; a null result there ends the activity. Handlers change it after
    * the server accepts a change (or at once in tourist mode) and then save it. Its fields fill
    * every unchanged part of each UserInfoRequest.
    */
   Person person;
   /**
    * Display unit: 0 or less is metric (cm, kg) and above 0 is imperial (inch, pound). It changes
    * only once a unit change is confirmed. It also decides how height and weight typed into the
    * dialogs are converted back to centimetres and grams.
    */
   int unit = 0;
   /**
    * Token under which each non-E03 watch push posts mRunnable on mHandler. The set_* observers
    * remove callbacks by this token, so the 10 s failure toast does not fire once the watch has
    * answered.
    */
   private final String HANDLER_BLUETOOTH_TAG = "handler_bluetooth_tag";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both ViewModels are scoped to this activity. userModel saves the profile and carries the
        // watch commands. weightInputModel stores and uploads the weight-history record built by
        // syncHeight and syncWeight.
        userModel = new ViewModelProvider(this).get(UserModel.class);
        weightInputModel = new ViewModelProvider(this).get(WeightInputModel.class);
        //设置标题
        setCustomTitle();
        // One arrow drawable is shared by six rows. setCompoundDrawables draws a drawable at the
        // bounds it already has, so the 10 x 14 dp size is set first; without setBounds the arrow
        // would have empty bounds and not appear.
        Drawable drawable = getDrawable(R.mipmap.right_arrow);
        int width_px = (int) SizeTransform.dp2px(10, this);
        int height_px = (int) SizeTransform.dp2px(14, this);
        drawable.setBounds(0, 0, width_px, height_px);
        dataBinding.userNick.setCompoundDrawables(null, null, drawable, null);
        dataBinding.userSex.setCompoundDrawables(null, null, drawable, null);
        dataBinding.userBirthday.setCompoundDrawables(null, null, drawable, null);
        dataBinding.userHeight.setCompoundDrawables(null, null, drawable, null);
        dataBinding.userWeight.setCompoundDrawables(null, null, drawable, null);
        dataBinding.userUnit.setCompoundDrawables(null, null, drawable, null);
        // Answer to the non-E03 birthday push from setAge2Watch. The birthday was already saved
        // before the push, so a failing resultCode only shows a toast and the saved value stays.
        // Outside Chinese locales the parts are reversed, so YYYY-MM-DD shows as DD-MM-YYYY and a
        // two-part YYYY-MM shows as MM-YYYY.
        LiveEventBus.get("set_age", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo consumer) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(HANDLER_BLUETOOTH_TAG);
                }
                waitingDialog.dismiss();
                if (consumer != null && consumer.resultCode == 0) {
                    String[] split = tempBirthday.split("-");
                    if (LanguageUtils.isChinese()) {
                        dataBinding.userBirthday.setText(tempBirthday);
                    } else {
                        if (split.length < 3) {
                            dataBinding.userBirthday.setText(split[1] + "-" + split[0]);
                        } else {
                            dataBinding.userBirthday.setText(split[2] + "-" + split[1] + "-" + split[0]);
                        }
                    }
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Answer to setUnit2Watch; on success both rows are redrawn from the stored centimetres
        // and grams. 170 cm shows 67 Inch (170 x 0.39370078 = 66.93, rounded). 70000 g shows 154
        // Pound (70000 / 454 = 154.19, rounded) or 70 Kg. The kilogram int cast truncates, so
        // 70900 g also shows 70 Kg.
        LiveEventBus.get("set_unit", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo consumer) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(HANDLER_BLUETOOTH_TAG);
                }
                waitingDialog.dismiss();
                if (consumer != null && consumer.resultCode == 0) {
                    unit = tempUnit;
                    dataBinding.userUnit.setText(tempUnit == 0 ? getString(R.string.International) : getString(R.string.British));
                    if (tempUnit == 0) {
                        dataBinding.userHeight.setText(height + getString(R.string.Cm));
                        dataBinding.userWeight.setText((int)(weight/1000f) + getString(R.string.Kg));
                    } else {
                        // Imperial height rounds to whole inches: 180 cm x 0.39370078 = 70.87,
                        // shown as 71 Inch.
                        dataBinding.userHeight.setText(Math.round(height * 0.39370078f) + getString(R.string.Inch));
                        dataBinding.userWeight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
                    }
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Answer to setHigh2Watch. It copies tempHigh into height again, although the server or
        // tourist branch has already done so, and redraws the row in the current unit.
        LiveEventBus.get("set_high", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo consumer) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(HANDLER_BLUETOOTH_TAG);
                }
                waitingDialog.dismiss();
                if (consumer != null && consumer.resultCode == 0) {
                    height = tempHigh;
                    if (unit == 0) {
                        dataBinding.userHeight.setText(height + getString(R.string.Cm));
                    } else {
                        // Math.round of a float already gives an int, so multiplying by 1.0 and
                        // casting back to int leaves the rounded inch count unchanged.
                        dataBinding.userHeight.setText((int)(Math.round(height * 0.39370078f) * 1.0) + getString(R.string.Inch));
                    }
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Answer to setWeight2Watch. Weight is in grams, so 68100 g shows 68 Kg in metric and 150
        // Pound in imperial (68100 / 454 = 150).
        LiveEventBus.get("set_weight", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo consumer) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(HANDLER_BLUETOOTH_TAG);
                }
                waitingDialog.dismiss();
                if (consumer != null && consumer.resultCode == 0) {
                    weight = tempWeight;
                    if (unit == 0) {
                        dataBinding.userWeight.setText((int)(weight/1000f) + getString(R.string.Kg));
                    } else {
                        dataBinding.userWeight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
                    }
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Fires when UserModel reports that its delete operation has finished; the Boolean value
        // is not read. After the unbind broadcast, the login screen starts with NEW_TASK and
        // CLEAR_TASK, which removes this activity and the rest of the task from the back stack.
        userModel.deleteMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                waitingDialog.dismiss();
                // 发送广播 解绑
                UiSendBroadcast.sendUnbindBroadcast();
                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Answer to setSex2Watch. The default avatar is swapped only when no custom image is set.
        // tempSex 1 shows Female and any other value shows Man.
        LiveEventBus.get("set_sex", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo consumer) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(HANDLER_BLUETOOTH_TAG);
                }
                waitingDialog.dismiss();
                if (consumer != null && consumer.resultCode == 0) {
                    if (TextUtils.isEmpty(currentImage)) {
                        if (tempSex == 0) {
                            Glide.with(UserInfoActivity.this).load(R.drawable.default_male_icon).into(dataBinding.headImage);
                        } else {
                            Glide.with(UserInfoActivity.this).load(R.drawable.default_female_icon).into(dataBinding.headImage);
                        }
                    }
                    dataBinding.userSex.setText(tempSex == 1 ?
                            getString(R.string.Female)
                            :
                            getString(R.string.Man));
                    userSex = tempSex;
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // E03 answer to setSex2E03. It carries a plain success flag instead of a result code, and
        // no timeout is involved. On success it repeats the UI update of the set_sex path, and it
        // also writes uSex and saves person through UIDataProvider.
        userModel.e03SexMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                waitingDialog.dismiss();
                if (!aBoolean) {
                    showToast(getString(R.string.ChangeFail));
                } else {
                    if (TextUtils.isEmpty(currentImage)) {
                        if (tempSex == 0) {
                            Glide.with(UserInfoActivity.this).load(R.drawable.default_male_icon).into(dataBinding.headImage);
                        } else {
                            Glide.with(UserInfoActivity.this).load(R.drawable.default_female_icon).into(dataBinding.headImage);
                        }
                    }
                    dataBinding.userSex.setText(tempSex == 1 ?
                            getString(R.string.Female)
                            :
                            getString(R.string.Man));
                    userSex = tempSex;
                    person.uSex = tempSex;
                    UIDataProvider.saveUserInfo(person);
                }
            }
        });
        // E03 answer to setAge2E03. On success the row is redrawn and uBirthday is saved through
        // UIDataProvider. The non-Chinese format here takes three parts, day-month-year.
        userModel.e03AgeMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                waitingDialog.dismiss();
                if (!aBoolean) {
                    showToast(getString(R.string.ChangeFail));
                } else {
                    String[] split = tempBirthday.split("-");
                    if (LanguageUtils.isChinese()) {
                        dataBinding.userBirthday.setText(tempBirthday);
                    } else {
                        dataBinding.userBirthday.setText(split[2] + "-" + split[1] + "-" + split[0]);
                    }
                    person.uBirthday = tempBirthday;
                    UIDataProvider.saveUserInfo(person);
                }
            }
        });
        // E03 answer to setUnit2E03. On success unit, person.uUnit and the stored profile take
        // tempUnit, and both rows are redrawn in the new unit with the same conversions as the
        // set_unit observer.
        userModel.e03UnitMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                waitingDialog.dismiss();
                if (!aBoolean) {
                    showToast(getString(R.string.ChangeFail));
                } else {
                    unit = tempUnit;
                    person.uUnit = tempUnit;
                    UIDataProvider.saveUserInfo(person);
                    dataBinding.userUnit.setText(tempUnit == 0 ? getString(R.string.International) : getString(R.string.British));
                    if (tempUnit == 0) {
                        dataBinding.userHeight.setText(height + getString(R.string.Cm));
                        dataBinding.userWeight.setText((int)(weight/1000f) + getString(R.string.Kg));
                    } else {
                        dataBinding.userHeight.setText((int)(Math.round(height * 0.39370078f) * 1.0) + getString(R.string.Inch));
                        dataBinding.userWeight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
                    }
                }
            }
        });
        // E03 answer to setHigh2E03. A unit of 0 or less draws centimetres; anything higher draws
        // rounded inches.
        userModel.e03HighMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                waitingDialog.dismiss();
                if (!aBoolean) {
                    showToast(getString(R.string.ChangeFail));
                } else {
                    height = tempHigh;
                    person.uHigh = tempHigh;
                    UIDataProvider.saveUserInfo(person);
                    if (unit <= 0) {
                        dataBinding.userHeight.setText(height + getString(R.string.Cm));
                    } else {
                        dataBinding.userHeight.setText((int)(Math.round(height * 0.39370078f) * 1.0) + getString(R.string.Inch));
                    }
                }
            }
        });
        // E03 answer to setWeight2E03. Kilograms are truncated by the int cast and pounds are
        // rounded.
        userModel.e03WightMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                waitingDialog.dismiss();
                if (!aBoolean) {
                    showToast(getString(R.string.ChangeFail));
                } else {
                    weight = tempWeight;
                    person.uWeight = tempWeight;
                    UIDataProvider.saveUserInfo(person);
                    if (unit <= 0) {
                        dataBinding.userWeight.setText((int)(weight / 1000f) + getString(R.string.Kg));
                    } else {
                        dataBinding.userWeight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
                    }
                }
            }
        });
        // The observers above are registered before this check. With no stored profile, though,
        // the activity finishes and returns, so no click listener is attached and no edit flow can
        // start.
        person = UIDataProvider.getUserInfo();
        if (person == null) {
            finish();
            return;
        }
        dataBinding.userNick.setText(person.uNick);
        dataBinding.userSex.setText(person.uSex <= 0 ? getString(R.string.Man) : getString(R.string.Female));
        dataBinding.userRegion.setText(person.uCountryCode);
        // The displayed values and eaBlePersonInfo start from the stored profile, and Math.round
        // turns the stored height and weight into whole centimetres and grams. eaBlePersonInfo
        // lives for the whole session: each non-E03 push changes one field and sends the whole
        // object.
        unit = person.uUnit;
        height = Math.round(person.uHigh);
        weight = Math.round(person.uWeight);
        eaBlePersonInfo = new EABlePersonInfo();
        eaBlePersonInfo.setE_sex_info(person.uSex <= 0 ? PersonSex.male : PersonSex.female);
        eaBlePersonInfo.setHeight(height);
        eaBlePersonInfo.setWeight(weight);
        // Same unit mapping as elsewhere: 0 or less is metric. For example, 175 cm in imperial
        // shows 69 Inch (175 x 0.39370078 = 68.9, rounded).
        if (unit <= 0) {
            dataBinding.userUnit.setText(getString(R.string.International));
            dataBinding.userHeight.setText(height + getString(R.string.Cm));
            dataBinding.userWeight.setText((int)(weight / 1000f) + getString(R.string.Kg));
        } else {
            dataBinding.userUnit.setText(getString(R.string.British));
            dataBinding.userHeight.setText((int)(Math.round(height * 0.39370078f) * 1.0) + getString(R.string.Inch));
            dataBinding.userWeight.setText(Math.round(weight / 454f)+ getString(R.string.Pound));
        }
        // Chinese locales show the stored year-month-day string unchanged. Other locales reverse
        // the dash-separated parts, so YYYY-MM-DD shows as DD-MM-YYYY and YYYY-MM as MM-YYYY. A
        // string without a dash is shown as stored.
        if (LanguageUtils.isChinese()) {
            // 不做任何处理
            dataBinding.userBirthday.setText(person.uBirthday);
        } else {
            // 做倒序处理
            String[] split = person.uBirthday.split("-");
            if (split.length < 2) {
                dataBinding.userBirthday.setText(person.uBirthday);
            } else if (split.length < 3) {
                dataBinding.userBirthday.setText(split[1] + "-" + split[0]);
            } else {
                dataBinding.userBirthday.setText(split[2] + "-" + split[1] + "-" + split[0]);
            }
        }
        // Derives the age for eaBlePersonInfo from the birth year and month; the day is ignored.
        // Born 25 years back in month 8, the age is 25 from month 9 on but 24 during month 8
        // itself, because the current month must be strictly later. A birthday that does not parse
        // leaves the age unset and only prints the stack trace.
        try {
            String[] split = person.uBirthday.split("-");
            int year = Integer.valueOf(split[0]);
            int month = Integer.valueOf(split[1]);
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            //设置年龄
            eaBlePersonInfo.setAge(currentYear - year + (currentMonth > month ? 0 : -1));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // An empty uImage leaves currentImage unset and shows the default icon for the stored sex.
        // Otherwise the stored path or URL becomes currentImage and Glide loads it.
        if (TextUtils.isEmpty(person.uImage)) {
            if(person.uSex <= 0) {
                Glide.with(this).load(R.drawable.default_male_icon).into(dataBinding.headImage);
            } else {
                Glide.with(this).load(R.drawable.default_female_icon).into(dataBinding.headImage);
            }
        } else {
            currentImage = person.uImage;
            Glide.with(this).load(currentImage).into(dataBinding.headImage);
        }
        // Tapping the avatar starts the permission chain in starTakeImage. The photo dialog opens
        // only once camera access and image or storage access are granted.
        dataBinding.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starTakeImage(FileName);
            }
        });
        // The nickname dialog and its listener are created on the first tap and reused after that.
        // The row shows the new name as soon as it is submitted, while person.uNick changes only
        // after the server succeeds or, in tourist mode, at once.
        dataBinding.userNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nickDialog == null) {
                    nickDialog = new NickDialog(UserInfoActivity.this, "nick");
                    nickDialog.setSubmitListener(new NickDialog.SubmitListener() {
                        @Override
                        public void submitNick(String nick) {
                            dataBinding.userNick.setText(nick);
                            tempNick = nick;
                            //联网更改
                            waitingDialog.show();
                            // A user id containing "tourist_id" marks tourist mode, where changes
                            // stay on the device. Otherwise the request carries the token and the
                            // whole profile from person, with the new nickname in place of the
                            // stored one.
                            if (!UIDataProvider.getUserId().contains("tourist_id")) {
                                UserInfoRequest userInfoRequest = new UserInfoRequest();
                                userInfoRequest.setNickName(nick);
                                userInfoRequest.setSATOKEN(UIDataProvider.getToken());
                                userInfoRequest.setCountryCode(person.uCountryCode);
                                userInfoRequest.setBirthday(person.uBirthday);
                                // Gender is sent inverted relative to uSex, the same mapping used
                                // in the sex handler: a uSex of 0 or less sends 1.
                                userInfoRequest.setGender(person.uSex <= 0 ? 1 : 0);
                                userInfoRequest.setUnit(person.uUnit);
                                userInfoRequest.setAvatar(currentImage);
                                userInfoRequest.setHeight(person.uHigh);
                                userInfoRequest.setWeight(person.uWeight);
                                (EasyHttp.post(UserInfoActivity.this)
                                        .tag(UserInfoActivity.this)
                                        .api(userInfoRequest))
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String result) {
                                                waitingDialog.dismiss();
                                                // An empty body does nothing beyond the dismissal
                                                // above. Status 0 from parseHttpStatus means
                                                // success. Any other value is a string resource id
                                                // shown as a toast, and a parse exception is mapped
                                                // to a resource id the same way.
                                                if (!TextUtils.isEmpty(result)) {
                                                    try {
                                                        Gson gson = new Gson();
                                                        UserInfoEdit userInfoEdit = gson.fromJson(result, new TypeToken<UserInfoEdit>() {
                                                        }.getType());
                                                        if (userInfoEdit != null) {
                                                            int status = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                                            if (status == 0) {
                                                                person.uNick = tempNick;
                                                                userModel.saveUserInfo(person);
                                                            } else {
                                                                showToast(getString(status));
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                waitingDialog.dismiss();
                                                int i = HttpStatusParse.getInstance().parseHttpException(e);
                                                showToast(getString(i));
                                            }
                                        });
                            } else {
                                //游客模式
                                waitingDialog.dismiss();
                                // Tourist mode stores the nickname locally without any request.
                                person.uNick = tempNick;
                                userModel.saveUserInfo(person);
                            }
                        }
                    });
                }
                // The dialog is pre-filled from person.uNick rather than from the row text, so
                // after a failed request it reopens with the stored name.
                if (!TextUtils.isEmpty(person.uNick)) {
                    nickDialog.setContext(person.uNick);
                }
                nickDialog.showNickDialog();
            }
        });
        // Sex dialog callback. The chosen label is compared with the Man string, ignoring case,
        // and a match gives tempSex 0; any other non-empty label gives 1. An empty selection does
        // nothing, and the waiting dialog is not shown.
        dataBinding.userSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexDialog == null) {
                    sexDialog = new SexDialog(UserInfoActivity.this);
                    sexDialog.setSelectListener(new SexDialog.SelectListener() {
                        @Override
                        public void selectData(String data) {
                            if (!TextUtils.isEmpty(data)) {
                                //联网更改数据
                                waitingDialog.show();
                                if (data.equalsIgnoreCase(getString(R.string.Man))) {
                                    tempSex = 0;
                                } else {
                                    tempSex = 1;
                                }
                                if (!UIDataProvider.getUserId().contains("tourist_id")) {
                                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                                    userInfoRequest.setSATOKEN(UIDataProvider.getToken());
                                    // The server's gender is man 1 and female 0, the opposite of tempSex.
                                    userInfoRequest.setGender(tempSex == 0 ? 1 : 0);
                                    userInfoRequest.setCountryCode(person.uCountryCode);
                                    userInfoRequest.setWeight(person.uWeight);
                                    userInfoRequest.setHeight(person.uHigh);
                                    userInfoRequest.setAvatar(currentImage);
                                    userInfoRequest.setUnit(person.uUnit);
                                    userInfoRequest.setBirthday(person.uBirthday);
                                    userInfoRequest.setNickName(person.uNick);
                                    (EasyHttp.post(UserInfoActivity.this)
                                            .tag(UserInfoActivity.this)
                                            .api(userInfoRequest))
                                            .request(new OnHttpListener<String>() {
                                                @Override
                                                public void onSucceed(String result) {
                                                    // After a successful save, the waiting dialog stays
                                                    // up while a watch is connected. The watch answer
                                                    // (the set_sex observer or e03SexMutable) closes it,
                                                    // or for the non-E03 path the 10 s timeout does.
                                                    if (!TextUtils.isEmpty(result)) {
                                                        try {
                                                            Gson gson = new Gson();
                                                            UserInfoEdit userInfoEdit = gson.fromJson(result, new TypeToken<UserInfoEdit>() {
                                                            }.getType());
                                                            if (userInfoEdit != null) {
                                                                int status = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                                                if (status == 0) {
                                                                    person.uSex = tempSex;
                                                                    userModel.saveUserInfo(person);
                                                                    //更改数据
                                                                    dataBinding.userSex.setText(tempSex == 1 ?
                                                                            getString(R.string.Female)
                                                                            :
                                                                            getString(R.string.Man));
                                                                    userSex = tempSex;
                                                                    //设置显示的头像默认头像
                                                                    if (TextUtils.isEmpty(currentImage)) {
                                                                        if (tempSex == 0) {
                                                                            Glide.with(UserInfoActivity.this).load(R.drawable.default_male_icon).into(dataBinding.headImage);
                                                                        } else {
                                                                            Glide.with(UserInfoActivity.this).load(R.drawable.default_female_icon).into(dataBinding.headImage);
                                                                        }
                                                                    }
                                                                    // A connected watch takes one of two protocols,
                                                                    // chosen from the stored device name: E03 models get
                                                                    // a fresh E03WatchParam, and others get the shared
                                                                    // eaBlePersonInfo.
                                                                    if (UIDataProvider.getConnectState()) {
                                                                        if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                                                            setSex2Watch();
                                                                        } else {
                                                                            setSex2E03();
                                                                        }
                                                                    } else {
                                                                        waitingDialog.dismiss();
                                                                    }
                                                                } else {
                                                                    waitingDialog.dismiss();
                                                                    showToast(getString(status));
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            waitingDialog.dismiss();
                                                            showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFail(Exception e) {
                                                    waitingDialog.dismiss();
                                                    showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                }
                                            });
                                } else {
                                    // Tourist mode applies the same steps as the server success
                                    // branch, without any request, and then pushes to a connected
                                    // watch the same way.
                                    person.uSex = tempSex;
                                    userModel.saveUserInfo(person);
                                    if (TextUtils.isEmpty(currentImage)) {
                                        if (tempSex == 0) {
                                            Glide.with(UserInfoActivity.this).load(R.drawable.default_male_icon).into(dataBinding.headImage);
                                        } else {
                                            Glide.with(UserInfoActivity.this).load(R.drawable.default_female_icon).into(dataBinding.headImage);
                                        }
                                    }
                                    dataBinding.userSex.setText(tempSex == 1 ?
                                            getString(R.string.Female)
                                            :
                                            getString(R.string.Man));
                                    userSex = tempSex;
                                    if (UIDataProvider.getConnectState()) {
                                        if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                            setSex2Watch();
                                        } else {
                                            setSex2E03();
                                        }
                                    } else {
                                        waitingDialog.dismiss();
                                    }
                                }
                            }
                        }
                    });
                }
                sexDialog.showDialog(dataBinding.userSex.getText().toString());
            }
        });
        // Birthday dialog callback. It receives a dash-separated string with the year first, which
        // becomes tempBirthday; the same server, save and watch steps as in the sex handler
        // follow. Any exception inside the callback is swallowed, and the waiting dialog is left
        // as it is.
        dataBinding.userBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yearMonthDialog == null) {
                    yearMonthDialog = new UIYearMonthDayDialog(UserInfoActivity.this);
                    yearMonthDialog.setBirthdayTimeListener(new UIYearMonthDayDialog.BirthdayTimeListener() {
                        @Override
                        public void birthdayTime(String time) {
                            try {
                                if (!TextUtils.isEmpty(time)) {
                                    tempBirthday = time;
                                    waitingDialog.show();
                                    if (!UIDataProvider.getUserId().contains("tourist_id")) {
                                        UserInfoRequest userInfoRequest = new UserInfoRequest();
                                        userInfoRequest.setBirthday(tempBirthday);
                                        userInfoRequest.setSATOKEN(UIDataProvider.getToken());
                                        userInfoRequest.setCountryCode(person.uCountryCode);
                                        userInfoRequest.setNickName(person.uNick);
                                        userInfoRequest.setHeight(person.uHigh);
                                        userInfoRequest.setWeight(person.uWeight);
                                        userInfoRequest.setUnit(person.uUnit);
                                        userInfoRequest.setAvatar(currentImage);
                                        userInfoRequest.setGender(person.uSex <= 0 ? 1 : 0);
                                        (EasyHttp.post(UserInfoActivity.this)
                                                .tag(UserInfoActivity.this)
                                                .api(userInfoRequest))
                                                .request(new OnHttpListener<String>() {
                                                    @Override
                                                    public void onSucceed(String result) {
                                                        if (!TextUtils.isEmpty(result)) {
                                                            try {
                                                                Gson gson = new Gson();
                                                                UserInfoEdit userInfoEdit = gson.fromJson(result, new TypeToken<UserInfoEdit>() {
                                                                }.getType());
                                                                if (userInfoEdit != null) {
                                                                    int status = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                                                    if (status == 0) {
                                                                        Log.e(TAG, "选中的时间:" + tempBirthday);
                                                                        person.uBirthday = tempBirthday;
                                                                        userModel.saveUserInfo(person);
                                                                        String[] split = tempBirthday.split("-");
                                                                        if (LanguageUtils.isChinese()) {
                                                                            dataBinding.userBirthday.setText(tempBirthday);
                                                                        } else {
                                                                            dataBinding.userBirthday.setText(split[2] + "-" + split[1] + "-" + split[0]);
                                                                        }
                                                                        //设置年龄
                                                                        if (UIDataProvider.getConnectState()) {
                                                                            if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                                                                setAge2Watch();
                                                                            } else {
                                                                                setAge2E03();
                                                                            }
                                                                        } else {
                                                                            waitingDialog.dismiss();
                                                                        }
                                                                    } else {
                                                                        waitingDialog.dismiss();
                                                                        showToast(getString(status));
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                waitingDialog.dismiss();
                                                                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(Exception e) {
                                                        waitingDialog.dismiss();
                                                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                    }
                                                });
                                    } else {
                                        person.uBirthday = tempBirthday;
                                        userModel.saveUserInfo(person);
                                        String[] split = tempBirthday.split("-");
                                        if (LanguageUtils.isChinese()) {
                                            dataBinding.userBirthday.setText(tempBirthday);
                                        } else {
                                            dataBinding.userBirthday.setText(split[2] + "-" + split[1] + "-" + split[0]);
                                        }
                                        if (UIDataProvider.getConnectState()) {
                                            if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                                setAge2Watch();
                                            } else {
                                                setAge2E03();
                                            }
                                        } else {
                                            waitingDialog.dismiss();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                // Pre-selects the dialog from the row text. Outside Chinese locales that text is
                // day first, so the parts are swapped back to year, month, day. A two-part text
                // passes 0 as the day. A non-empty text without a dash opens no dialog, and an
                // empty text opens a fixed default date.
                String birthdayTime = dataBinding.userBirthday.getText().toString();
                if (!TextUtils.isEmpty(birthdayTime)) {
                    if (birthdayTime.contains("-")) {
                        String[] split = birthdayTime.split("-");
                        if (split.length < 3) {
                            if (LanguageUtils.isChinese()) {
                                yearMonthDialog.showDialog(Integer.valueOf(split[0]), Integer.valueOf(split[1]), 0);
                            } else {
                                yearMonthDialog.showDialog(Integer.valueOf(split[1]), Integer.valueOf(split[0]), 0);
                            }
                        } else {
                            if (LanguageUtils.isChinese()) {
                                yearMonthDialog.showDialog(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
                            } else {
                                yearMonthDialog.showDialog(Integer.valueOf(split[2]), Integer.valueOf(split[1]), Integer.valueOf(split[0]));
                            }
                        }
                    }
                } else {
                    yearMonthDialog.showDialog(2000, 6, 27);
                }
            }
        });
        // Unit dialog. The International label, compared ignoring case, gives tempUnit 0 and
        // anything else gives 1; then the common server, save and watch steps run.
        dataBinding.userUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unitDialog == null) {
                    unitDialog = new UnitDialog(UserInfoActivity.this);
                    unitDialog.setSelectListener(new UnitDialog.SelectListener() {
                        @Override
                        public void selectData(String data) {
                            if (!TextUtils.isEmpty(data)) {
                                if (data.equalsIgnoreCase(getString(R.string.International))) {
                                    tempUnit = 0;
                                } else {
                                    tempUnit = 1;
                                }
                                waitingDialog.show();
                                if (!UIDataProvider.getUserId().contains("tourist_id")) {
                                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                                    userInfoRequest.setUnit(tempUnit);
                                    userInfoRequest.setSATOKEN(UIDataProvider.getToken());
                                    userInfoRequest.setCountryCode(person.uCountryCode);
                                    userInfoRequest.setAvatar(currentImage);
                                    userInfoRequest.setGender(person.uSex <= 0 ? 1 : 0);
                                    userInfoRequest.setWeight(person.uWeight);
                                    userInfoRequest.setHeight(person.uHigh);
                                    userInfoRequest.setNickName(person.uNick);
                                    userInfoRequest.setBirthday(person.uBirthday);
                                    (EasyHttp.post(UserInfoActivity.this)
                                            .tag(UserInfoActivity.this)
                                            .api(userInfoRequest))
                                            .request(new OnHttpListener<String>() {
                                                @Override
                                                public void onSucceed(String result) {
                                                    // This handler dismisses at the end of onSucceed
                                                    // instead of the start. A connected push returns
                                                    // early, so its watch answer closes the dialog.
                                                    // Every other outcome, including an empty body, an
                                                    // error status or a parse failure, reaches the
                                                    // dismiss below.
                                                    if (!TextUtils.isEmpty(result)) {
                                                        try {
                                                            Gson gson = new Gson();
                                                            UserInfoEdit userInfoEdit = gson.fromJson(result, new TypeToken<UserInfoEdit>() {
                                                            }.getType());
                                                            if (userInfoEdit != null) {
                                                                int status = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                                                if (status == 0) {
                                                                    person.uUnit = tempUnit;
                                                                    userModel.saveUserInfo(person);
                                                                    //更改数据
                                                                    unit = tempUnit;
                                                                    dataBinding.userUnit.setText(tempUnit == 0 ? getString(R.string.International) : getString(R.string.British));
                                                                    if (tempUnit == 0) {
                                                                        dataBinding.userHeight.setText(height + getString(R.string.Cm));
                                                                        dataBinding.userWeight.setText(Math.round(weight / 1000f) + getString(R.string.Kg));
                                                                    } else {
                                                                        dataBinding.userHeight.setText((int)(Math.round(height * 0.39370078f) * 1.0) + getString(R.string.Inch));
                                                                        dataBinding.userWeight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
                                                                    }
                                                                    if (UIDataProvider.getConnectState()) {
                                                                        if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                                                            setUnit2Watch();
                                                                        } else {
                                                                            setUnit2E03();
                                                                        }
                                                                        return;
                                                                    }
                                                                } else {
                                                                    showToast(getString(status));
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                        }
                                                    }
                                                    waitingDialog.dismiss();
                                                }

                                                @Override
                                                public void onFail(Exception e) {
                                                    waitingDialog.dismiss();
                                                    showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                }
                                            });
                                } else {
                                    person.uUnit = tempUnit;
                                    userModel.saveUserInfo(person);
                                    //更改数据
                                    unit = tempUnit;
                                    dataBinding.userUnit.setText(tempUnit == 0 ? getString(R.string.International) : getString(R.string.British));
                                    if (tempUnit == 0) {
                                        dataBinding.userHeight.setText(height + getString(R.string.Cm));
                                        dataBinding.userWeight.setText(Math.round(weight / 1000f) + getString(R.string.Kg));
                                    } else {
                                        dataBinding.userHeight.setText((int)(Math.round(height * 0.39370078f) * 1.0) + getString(R.string.Inch));
                                        dataBinding.userWeight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
                                    }
                                    if (UIDataProvider.getConnectState()) {
                                        if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                            setUnit2Watch();
                                        } else {
                                            setUnit2E03();
                                        }
                                    } else {
                                        waitingDialog.dismiss();
                                    }
                                }
                            }
                        }
                    });
                }
                unitDialog.showDialog(dataBinding.userUnit.getText().toString());
            }
        });
        // Height input arrives in the current unit and is stored as whole centimetres. Metric
        // input is kept as given. Imperial input is divided by 0.39370078 and rounded, so 67
        // inches becomes 170 cm (170.18 rounded). A new UserSettingDialog is created on each tap.
        dataBinding.userHeight.setOnClickListener(v -> {
            UserSettingDialog userSettingDialog = new UserSettingDialog(UserInfoActivity.this,
                    -1, "height", getResources().getString(R.string.Height), 1);
            userSettingDialog.setSelectListener(inputHeight -> {
                // Zero or negative input is dropped before the waiting dialog appears, so there is
                // nothing to close.
                if (inputHeight <= 0) {
                    return;
                }
                try {
                    if (unit <= 0) {
                        tempHigh = inputHeight;
                    } else {
                        tempHigh = Math.round(inputHeight / 0.39370078f);
                    }
                    // 联网设置
                    waitingDialog.show();
                    if (!UIDataProvider.getUserId().contains("tourist_id")) {
                        UserInfoRequest userInfoRequest = new UserInfoRequest();
                        userInfoRequest.setSATOKEN(UIDataProvider.getToken());
                        userInfoRequest.setHeight(tempHigh);
                        userInfoRequest.setCountryCode(person.uCountryCode);
                        userInfoRequest.setAvatar(currentImage);
                        userInfoRequest.setNickName(person.uNick);
                        userInfoRequest.setBirthday(person.uBirthday);
                        userInfoRequest.setUnit(person.uUnit);
                        userInfoRequest.setWeight(person.uWeight);
                        userInfoRequest.setGender(person.uSex <= 0 ? 1 : 0);
                        (EasyHttp.post(UserInfoActivity.this).tag(UserInfoActivity.this).api(userInfoRequest))
                                .request(new OnHttpListener<String>() {
                                    @Override
                                    public void onSucceed(String result) {
                                        // The dialog closes as soon as the server answers. A
                                        // connected watch push that follows arms its own timeout
                                        // but does not reopen the dialog.
                                        waitingDialog.dismiss();
                                        if (!TextUtils.isEmpty(result)) {
                                            try {
                                                Gson gson = new Gson();
                                                UserInfoEdit userInfoEdit = gson.fromJson(result, new TypeToken<UserInfoEdit>() {
                                                }.getType());
                                                if (userInfoEdit != null) {
                                                    int status = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                                    if (status == 0) {
                                                        person.uHigh = tempHigh;
                                                        // syncHeight reads person.uHigh, so the new height
                                                        // must already be stored in person before it runs.
                                                        syncHeight();
                                                        userModel.saveUserInfo(person);
                                                        //更改数据
                                                        height = tempHigh;
                                                        if (unit <= 0) {
                                                            dataBinding.userHeight.setText(height + getString(R.string.Cm));
                                                        } else {
                                                            dataBinding.userHeight.setText((int)(Math.round(height * 0.39370078f) * 1.0) + getString(R.string.Inch));
                                                        }
                                                        if (UIDataProvider.getConnectState()) {
                                                            if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                                                setHigh2Watch();
                                                            } else {
                                                                setHigh2E03();
                                                            }
                                                        }
                                                    } else {
                                                        showToast(getString(status));
                                                    }
                                                }

                                            } catch (Exception e) {

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        waitingDialog.dismiss();
                                        int i = HttpStatusParse.getInstance().parseHttpException(e);
                                        showToast(getString(i));
                                    }
                                });
                    } else {
                        person.uHigh = tempHigh;
                        syncHeight();
                        userModel.saveUserInfo(person);
                        //更改数据
                        height = tempHigh;
                        if (unit <= 0) {
                            dataBinding.userHeight.setText(height + getString(R.string.Cm));
                        } else {
                            dataBinding.userHeight.setText((int)(Math.round(height * 0.39370078f) * 1.0) + getString(R.string.Inch));
                        }
                        if (UIDataProvider.getConnectState()) {
                            if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                setHigh2Watch();
                            } else {
                                setHigh2E03();
                            }
                        } else {
                            waitingDialog.dismiss();
                        }
                    }

                } catch (Exception e) {

                }

            });
            userSettingDialog.show();
        });
        // The weight dialogs differ by unit. The metric dialog gives whole kilograms, raised to at
        // least 18 and stored as grams: 65 becomes 65000 and 12 becomes 18000. The imperial dialog
        // gives pounds, stored as round(pounds x 454) grams with no lower bound, so 150 lb becomes
        // 68100.
        dataBinding.userWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unit <= 0) {
                    WeightInputDialog weightInputDialog = new WeightInputDialog(UserInfoActivity.this, 18);
                    weightInputDialog.setSelectListener(new WeightInputDialog.SelectListener() {
                        @Override
                        public void selectData(int weight1) {
                            try {
                                if (unit <= 0) {
                                    tempWeight = (weight1 < 18 ? 18 : weight1) * 1000;
                                } else {
                                    tempWeight = (weight1 < 18 ? 18 : weight1) * 1000;
                                }
                                waitingDialog.show();
                                if (!UIDataProvider.getUserId().contains("tourist_id")) {
                                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                                    userInfoRequest.setSATOKEN(UIDataProvider.getToken());
                                    userInfoRequest.setWeight(tempWeight);
                                    userInfoRequest.setCountryCode(person.uCountryCode);
                                    userInfoRequest.setAvatar(currentImage);
                                    userInfoRequest.setNickName(person.uNick);
                                    userInfoRequest.setBirthday(person.uBirthday);
                                    userInfoRequest.setUnit(person.uUnit);
                                    userInfoRequest.setHeight(person.uHigh);
                                    userInfoRequest.setGender(person.uSex <= 0 ? 1 : 0);
                                    (EasyHttp.post(UserInfoActivity.this).tag(UserInfoActivity.this).api(userInfoRequest)).request(new OnHttpListener<String>() {
                                        @Override
                                        public void onSucceed(String result) {
                                            waitingDialog.dismiss();
                                            if (!TextUtils.isEmpty(result)) {
                                                try {
                                                    Gson gson = new Gson();
                                                    UserInfoEdit userInfoEdit = gson.fromJson(result, new TypeToken<UserInfoEdit>() {
                                                    }.getType());
                                                    if (userInfoEdit != null) {
                                                        int status = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                                        if (status == 0) {
                                                            person.uWeight = tempWeight;
                                                            // syncWeight builds the history record from
                                                            // person.uWeight, so it has to follow the assignment
                                                            // above.
                                                            syncWeight();
                                                            userModel.saveUserInfo(person);
                                                            //更改数据
                                                            weight = tempWeight;
                                                            if (unit <= 0) {
                                                                dataBinding.userWeight.setText((int)(weight / 1000f) + getString(R.string.Kg));
                                                            } else {
                                                                dataBinding.userWeight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
                                                            }
                                                            if (UIDataProvider.getConnectState()) {
                                                                if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                                                    setWeight2Watch();
                                                                } else {
                                                                    setWeight2E03();
                                                                }
                                                            }
                                                        } else {
                                                            showToast(getString(status));
                                                        }
                                                    }

                                                } catch (Exception e) {

                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            waitingDialog.dismiss();
                                            int i = HttpStatusParse.getInstance().parseHttpException(e);
                                            showToast(getString(i));
                                        }
                                    });
                                } else {
                                    person.uWeight = tempWeight;
                                    syncWeight();
                                    userModel.saveUserInfo(person);
                                    //更改数据
                                    weight = tempWeight;
                                    if (unit <= 0) {
                                        dataBinding.userWeight.setText((int)(weight / 1000f) + getString(R.string.Kg));
                                    } else {
                                        dataBinding.userWeight.setText(Math.round(weight / 454f) + getString(R.string.Pound));
                                    }
                                    if (UIDataProvider.getConnectState()) {
                                        if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                            setWeight2Watch();
                                        } else {
                                            setWeight2E03();
                                        }
                                    } else {
                                        waitingDialog.dismiss();
                                    }
                                }

                            } catch (Exception e) {

                            }
                        }
                    });
                    weightInputDialog.show();
                } else {
                    WeightInputDialog weightInputDialog = new WeightInputDialog(UserInfoActivity.this, "ib", 18);
                    weightInputDialog.setSelectListener(new WeightInputDialog.SelectListener() {
                        @Override
                        public void selectData(int weight1) {
                            try {
                                if (unit <= 0) {
                                    tempWeight = (weight1 < 18 ? 18 : weight1) * 1000;
                                } else {
                                    tempWeight = (Math.round(weight1 * 454f));
                                }
                                //联网修改
                                waitingDialog.show();
                                if (!UIDataProvider.getUserId().contains("tourist_id")) {
                                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                                    userInfoRequest.setSATOKEN(UIDataProvider.getToken());
                                    userInfoRequest.setWeight(tempWeight);
                                    userInfoRequest.setCountryCode(person.uCountryCode);
                                    userInfoRequest.setAvatar(currentImage);
                                    userInfoRequest.setNickName(person.uNick);
                                    userInfoRequest.setBirthday(person.uBirthday);
                                    userInfoRequest.setUnit(person.uUnit);
                                    userInfoRequest.setHeight(person.uHigh);
                                    userInfoRequest.setGender(person.uSex <= 0 ? 1 : 0);
                                    (EasyHttp.post(UserInfoActivity.this).tag(UserInfoActivity.this).api(userInfoRequest)).request(new OnHttpListener<String>() {
                                        @Override
                                        public void onSucceed(String result) {
                                            waitingDialog.dismiss();
                                            if (!TextUtils.isEmpty(result)) {
                                                try {
                                                    Gson gson = new Gson();
                                                    UserInfoEdit userInfoEdit = gson.fromJson(result, new TypeToken<UserInfoEdit>() {
                                                    }.getType());
                                                    if (userInfoEdit != null) {
                                                        int status = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                                        if (status == 0) {
                                                            person.uWeight = tempWeight;
                                                            // The imperial path saves person through
                                                            // UIDataProvider.saveUserInfo before calling
                                                            // syncWeight. The metric path calls syncWeight first
                                                            // and then saves through userModel.
                                                            UIDataProvider.saveUserInfo(person);
                                                            syncWeight();
                                                            //更改数据
                                                            weight = tempWeight;
                                                            if (unit <= 0) {
                                                                dataBinding.userWeight.setText((int)(weight / 1000f) + getString(R.string.Kg));
                                                            } else {
                                                                dataBinding.userWeight.setText(Math.round((weight) / 454f) + getString(R.string.Pound));
                                                            }
                                                            if (UIDataProvider.getConnectState()) {
                                                                if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                                                    setWeight2Watch();
                                                                } else {
                                                                    setWeight2E03();
                                                                }
                                                            }
                                                        } else {
                                                            showToast(getString(status));
                                                        }
                                                    }

                                                } catch (Exception e) {

                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            waitingDialog.dismiss();
                                            int i = HttpStatusParse.getInstance().parseHttpException(e);
                                            showToast(getString(i));
                                        }
                                    });
                                } else {
                                    person.uWeight = tempWeight;
                                    UIDataProvider.saveUserInfo(person);
                                    syncWeight();
                                    //更改数据
                                    weight = tempWeight;
                                    if (unit <= 0) {
                                        dataBinding.userWeight.setText((int)(weight / 1000f) + getString(R.string.Kg));
                                    } else {
                                        dataBinding.userWeight.setText(Math.round((weight) / 454f) + getString(R.string.Pound));
                                    }
                                    if (UIDataProvider.getConnectState()) {
                                        if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                                            setWeight2Watch();
                                        } else {
                                            setWeight2E03();
                                        }
                                    } else {
                                        waitingDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                    weightInputDialog.show();
                }
            }
        });
        // Reports on the weight-history record held in mWeightDataCache. A value of 0 marks the
        // record unsynced and stores it locally through saveWeight. Any other value only sets its
        // sync flag to true, without storing it.
        weightInputModel.dataMutable.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0) {
                    mWeightDataCache.setIsSync(false);
                    Log.e(TAG, "保存本地的体重数据:" + new Gson().toJson(mWeightDataCache));
                    weightInputModel.saveWeight(mWeightDataCache);
                } else {
                    mWeightDataCache.setIsSync(true);
                }
            }
        });
    }

    /**
     * Last weight-history record built by syncHeight or syncWeight, read by the dataMutable
     * observer. It stays null until one of those methods assigns it.
     */
    private WeightDataCache mWeightDataCache;
    private WeightInputModel weightInputModel;

    //修改身高更改体重的数据历史
    final void syncHeight(){
        WeightDataCache weightDataCache = UIDataProvider.queryNearestWeight(UIDataProvider.getUserId());
        if (weightDataCache != null) {
            // 当存在历史体重数据
            weightDataCache.setHeight(person.uHigh);
            mWeightDataCache = weightDataCache;
            if (UIDataProvider.getUserId().contains("tourist_id")) {
                weightInputModel.saveWeight(mWeightDataCache);
            } else {
                Log.e(TAG, "开始设置的体重");
                weightInputModel.transData2Net(Math.round(person.uHigh),
                        person.uWeight,
                        UIDataProvider.getToken(), weightDataCache.getDayStampTime() / 1000);
            }
        }
    }

    //修改体重更改体重的数据历史
    final void syncWeight(){
        // Builds a fresh weight-history record from the saved profile, with unit 0, time_stamp set
        // to now in ms and dayStampTime set to local midnight today in ms. Tourists store it
        // marked unsynced. Signed-in users send it through transData2Net with midnight in seconds,
        // and the dataMutable observer then decides on local storage.
        mWeightDataCache = new WeightDataCache();
        mWeightDataCache.setWeight(person.uWeight);
        mWeightDataCache.setUnit(0);
        mWeightDataCache.setHeight(person.uHigh);
        mWeightDataCache.setUserId(UIDataProvider.getUserId());
        Calendar calendar_stamp = Calendar.getInstance();
        long currentStampLong = calendar_stamp.getTimeInMillis();
        Log.e(TAG, "当前修改时间:" + currentStampLong);
        mWeightDataCache.setTime_stamp(currentStampLong);
        // Clearing hour, minute, second and millisecond moves the Calendar to 00:00:00.000 local
        // time on the same day.
        calendar_stamp.set(Calendar.HOUR_OF_DAY, 0);
        calendar_stamp.set(Calendar.MINUTE, 0);
        calendar_stamp.set(Calendar.SECOND, 0);
        calendar_stamp.set(Calendar.MILLISECOND, 0);
        mWeightDataCache.setDayStampTime(calendar_stamp.getTimeInMillis());

        if (UIDataProvider.getUserId().contains("tourist_id")) {
            //游客模式
            mWeightDataCache.setIsSync(false);
            weightInputModel.saveWeight(mWeightDataCache);
        } else {
            Log.e(TAG, "开始设置的体重");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            // transData2Net receives the day stamp in seconds, taken from a second Calendar
            // cleared the same way. Dividing midnight's ms by 1000 drops the three zeroed
            // millisecond digits.
            long timeInMillis = calendar.getTimeInMillis() / 1000;
            weightInputModel.transData2Net(Math.round(person.uHigh),
                    person.uWeight,
                    UIDataProvider.getToken(), timeInMillis);
        }
    }

    /**
     * E03 birthday push. The age uses the same year-and-month rule as setAge2Watch but without its
     * 10 to 100 limit, and no timeout is armed; e03AgeMutable reports the result. When
     * tempBirthday has no dash, nothing is sent.
     */
    private void setAge2E03() {
        CreateE03Param createE03Param = new CreateE03Param();
        E03WatchParam e03Param = createE03Param.getE03Param(this);

        Calendar calendar = Calendar.getInstance();
        int year1 = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        if (tempBirthday.contains("-")) {
            String[] split1 = tempBirthday.split("-");
            int year = Integer.valueOf(split1[0]);
            int month1 = Integer.valueOf(split1[1]);
            e03Param.setAge(year1 - (year) + (month > month1 ? 0 : -1));
            userModel.setE03Age(e03Param);
        }
    }

    /**
     * Besides the title and back navigation, which simply finishes the activity, this also wires
     * the delete-account row.
     */
    private void setCustomTitle() {
        dataBinding.titleTxt.setText(getString(R.string.PersonalInfoTitle));
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.userDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "删除账户");
                // ButtonUtils.isFastDoubleClick filters rapid repeat taps, so a double tap does
                // not run the handler twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Signed-in users confirm with their password, and the server deletes the account.
                // Tourists confirm in an UnbindDialog, and only local data is cleared. Both
                // dialogs are created once and reused.
                if (!UIDataProvider.getUserId().contains("tourist_id")) {
                    if (cancellationDialog == null) {
                        cancellationDialog = new CancellationDialog(UserInfoActivity.this);
                        cancellationDialog.setCancellationInterface(new CancellationDialog.CancellationInterface() {
                            @Override
                            public void cancellationAccount(String password) {
                                waitingDialog.show();
                                DeleteAccountRequest deleteAccountRequest = new DeleteAccountRequest();
                                deleteAccountRequest.setSATOKEN(UIDataProvider.getToken());
                                // The server receives the MD5 digest of the typed password, its
                                // spaces dropped as at registration, as upper-case hex, never the
                                // typed text itself.
                                deleteAccountRequest.setPassword(MD5Utils.encryption(password.replaceAll(" ", "")).toUpperCase());
                                (EasyHttp.post(UserInfoActivity.this)
                                        .tag(UserInfoActivity.this)
                                        .api(deleteAccountRequest))
                                        .request(new OnHttpListener<String>() {
                                            @Override
                                            public void onSucceed(String result) {
                                                if (!TextUtils.isEmpty(result)) {
                                                    try {
                                                        Gson gson = new Gson();
                                                        DeleteAccountInfo deleteAccountInfo = gson.fromJson(result, new TypeToken<DeleteAccountInfo>() {
                                                        }.getType());
                                                        if (deleteAccountInfo != null) {
                                                            int status = HttpStatusParse.getInstance().parseHttpStatus(deleteAccountInfo.getStatus());
                                                            // On success all shared preferences are cleared,
                                                            // then isFirst is written back as false and the
                                                            // delete broadcast goes out. After 1000 ms the login
                                                            // screen starts with CLEAR_TASK and NEW_TASK, and
                                                            // the waiting dialog is closed if still shown.
                                                            // cacheBoolean must come after clearAllData, or the
                                                            // wipe would remove it.
                                                            if (status == 0) {
                                                                SharedUtils.clearAllData(getApplicationContext());
                                                                SharedUtils.cacheBoolean("isFirst", false, UserInfoActivity.this);
                                                                // 发送通知 删除账户
                                                                sendBroadcast(new Intent("com.east.apex.delete.account"));
                                                                // 跳转到登录
                                                                Handler handler = new Handler();
                                                                handler.postDelayed(() -> {
                                                                    if (waitingDialog != null && waitingDialog.isShowing()) {
                                                                        waitingDialog.dismiss();
                                                                    }
                                                                    Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    startActivity(intent);
                                                                }, 1000);
                                                            } else {
                                                                waitingDialog.dismiss();
                                                                showToast(getString(status));
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        waitingDialog.dismiss();
                                                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                waitingDialog.dismiss();
                                                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                            }
                                        });
                            }
                        });
                    }
                    cancellationDialog.show();

                } else {
                    //游客模式
                    // 表示为游客
                    if (unbindDialog == null) {
                        unbindDialog = new UnbindDialog(UserInfoActivity.this, "flag_delete_tourist");
                        // Tourist deletion runs the same local steps as the server success branch
                        // without any request: wipe preferences, write isFirst back as false,
                        // broadcast, and restart at login after 1000 ms.
                        unbindDialog.setSubmitInterface(() -> {
                            if (waitingDialog != null && !waitingDialog.isShowing()) {
                                waitingDialog.show();
                            }
                            SharedUtils.clearAllData(getApplicationContext());
                            SharedUtils.cacheBoolean("isFirst", false, UserInfoActivity.this);
                            // 发送通知 删除账户
                            sendBroadcast(new Intent("com.east.apex.delete.account"));
                            // 跳转到登录
                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                if (waitingDialog != null && waitingDialog.isShowing()) {
                                    waitingDialog.dismiss();
                                }
                                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            }, 1000);
                        });
                    }
                    unbindDialog.show();
                }
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Routes returned results by request code, and a cancelled result is ignored. Camera and album
     * results go to startCropImage. Both crop results end in message -1 on mHandler, with file
     * naming the cropped image. An address result shows its flag extra in the region row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "返回");
        if (resultCode == RESULT_CANCELED) {
        } else {
            // The camera writes to the Uri held by TakePhotoDialog, so the returned Intent is not
            // read here. Without the dialog or its Uri nothing happens.
            if (requestCode == AppCommon.REQUEST_TAKE) {
                if (takePhotoDialog != null) {
                    Uri uri = takePhotoDialog.getUri();
                    if (uri != null) {
                        startCropImage(uri);
                    }
                }
            } else if (requestCode == AppCommon.REQUEST_ALBUM) {
                if (data != null && data.getData() != null) {
                    startCropImage(data.getData());
                }
            } else if (requestCode == AppCommon.REQUEST_CROP){
                // Above SDK 29 the crop output is a MediaStore row created in openCrop, so its
                // DATA column is queried for the file path. At 29 and below, file already names
                // the output chosen in openCrop.
                if (Build.VERSION.SDK_INT > 29) {
                    String[] imageUri2 = {MediaStore.Images.Media.DATA};
                    Cursor body = getContentResolver().query(mUri, imageUri2, null, null, null);
                    body.moveToFirst();
                    String s = body.getString(body.getColumnIndex(imageUri2[0]));
                    file = new File(s);
                }
                // Sends the same -1 message as the UCrop branch, so both crop routes end in the
                // same avatar step.
                mHandler.sendEmptyMessage(-1);
            }else if (requestCode == UCrop.REQUEST_CROP) {
                //裁切图像预览
                Log.e(TAG, "剪切回调");
                // UCrop's result Intent carries the output Uri, the file Uri passed in
                // startCropImage, so its path becomes file for the upload or the local display.
                Uri result = UCrop.getOutput(data);
                if (result != null) {
                    file = new File(result.getPath());
                    Log.e(TAG, "返回的图像地址:" + file.getAbsolutePath());
                    mHandler.sendEmptyMessage(-1);
                }
            } else if (requestCode == AppCommon.REQUEST_ADDRESS) {
                // Only a non-empty flag extra changes the region row and shows the waiting dialog.
                if (data != null) {
                    String flag = data.getStringExtra("flag");
                    if (!TextUtils.isEmpty(flag)) {
                        dataBinding.userRegion.setText(flag);
                        waitingDialog.show();
                    }
                }
            }
        }
    }

    private File file;

    /**
     * Scales and saves the image off the main thread through BitmapUtils.scaleAndSave, then posts
     * message -1 so the avatar step runs on mHandler's thread.
     */
    private void updateIconFile(File file) {
        if (file != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    BitmapUtils bitmapUtils = new BitmapUtils();
                    bitmapUtils.scaleAndSave(file);
                    mHandler.sendEmptyMessage(-1);
                }
            }.start();
        }
    }

    /**
     * Created on the main thread, so this Handler runs its messages there. Message -1 applies file
     * as the new avatar. Tourists store its local path directly. Signed-in users upload the file,
     * then send the returned file URL as the avatar in a profile request; only that second success
     * updates currentImage and person. Message -2 starts cropping of file.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                if (UIDataProvider.getUserId().contains("tourist_id")) {
                    person.uImage = file.getAbsolutePath();
                    currentImage = file.getAbsolutePath();
                    Log.e(TAG, "将图片显示在界面上:" + currentImage);
                    Glide.with(UserInfoActivity.this).load(file).into(dataBinding.headImage);
                    userModel.saveUserInfo(person);
                } else {
                    waitingDialog.show();
                    FileUploadRequest fileUploadRequest = new FileUploadRequest();
                    fileUploadRequest.setFile(file);
                    fileUploadRequest.setSATOKEN(UIDataProvider.getToken());
                    (EasyHttp.post(UserInfoActivity.this)
                            .tag(UserInfoActivity.this)
                            .api(fileUploadRequest))
                            .request(new OnHttpListener<String>() {
                                @Override
                                public void onSucceed(String result) {
                                    if (!TextUtils.isEmpty(result)) {
                                        try {
                                            Gson gson = new Gson();
                                            FileUploadInfo fileUploadInfo = gson.fromJson(result, new TypeToken<FileUploadInfo>() {
                                            }.getType());
                                            if (fileUploadInfo != null) {
                                                // A non-zero upload status is a string resource id
                                                // shown as a toast. A body without data shows the
                                                // generic change-failed text.
                                                int isSuccess = HttpStatusParse.getInstance().parseHttpStatus(fileUploadInfo.getStatus());
                                                if (isSuccess == 0) {
                                                    FileUploadInfo.FileInfo data = fileUploadInfo.getData();
                                                    if (data != null) {
                                                        // The URL is kept in a field so the inner profile
                                                        // callback can read it. It becomes the avatar only
                                                        // after that request succeeds.
                                                        imageUrl = data.getFile();
                                                        //联网更改修改头像数据
                                                        UserInfoRequest userInfoRequest = new UserInfoRequest();
                                                        userInfoRequest.setAvatar(imageUrl);
                                                        userInfoRequest.setSATOKEN(UIDataProvider.getToken());
                                                        userInfoRequest.setGender(person.uSex <= 0 ? 1 : 0);
                                                        userInfoRequest.setUnit(person.uUnit);
                                                        userInfoRequest.setBirthday(person.uBirthday);
                                                        userInfoRequest.setHeight(person.uHigh);
                                                        userInfoRequest.setNickName(person.uNick);
                                                        userInfoRequest.setWeight(person.uWeight);
                                                        userInfoRequest.setCountryCode(person.uCountryCode);
                                                        (EasyHttp.post(UserInfoActivity.this)
                                                                .tag(UserInfoActivity.this)
                                                                .api(userInfoRequest))
                                                                .request(new OnHttpListener<String>() {
                                                                    @Override
                                                                    public void onSucceed(String result) {
                                                                        // The waiting dialog opened before the upload closes
                                                                        // here, once the second request answers.
                                                                        waitingDialog.dismiss();
                                                                        if (!TextUtils.isEmpty(result)) {
                                                                            try {
                                                                                Gson gson1 = new Gson();
                                                                                UserInfoEdit userInfoEdit = gson1.fromJson(result, new TypeToken<UserInfoEdit>() {
                                                                                }.getType());
                                                                                if (userInfoEdit != null) {
                                                                                    int status = HttpStatusParse.getInstance().parseHttpStatus(userInfoEdit.getStatus());
                                                                                    // Only here does a signed-in user's avatar change
                                                                                    // locally: currentImage, person.uImage and the image
                                                                                    // view all take the uploaded URL before the profile
                                                                                    // is saved.
                                                                                    if (status == 0) {
                                                                                        currentImage = imageUrl;
                                                                                        person.uImage = imageUrl;
                                                                                        Glide.with(UserInfoActivity.this).load(imageUrl).into(dataBinding.headImage);
                                                                                        userModel.saveUserInfo(person);
                                                                                    } else {
                                                                                        showToast(getString(status));
                                                                                    }
                                                                                }
                                                                            } catch (Exception e) {
                                                                                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                                            }
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFail(Exception e) {
                                                                        waitingDialog.dismiss();
                                                                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                                                    }
                                                                });
                                                    } else {
                                                        waitingDialog.dismiss();
                                                        showToast(getString(R.string.ChangeFail));
                                                    }
                                                } else {
                                                    waitingDialog.dismiss();
                                                    showToast(getString(isSuccess));
                                                }
                                            }
                                        } catch (Exception e) {
                                            waitingDialog.dismiss();
                                            showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                        }
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    waitingDialog.dismiss();
                                    showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                                }
                            });
                }

            } else  if (msg.what == -2) {
                if (file == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(UserInfoActivity.this, "com.bradavex.truefreesports.fileprovider", file);
                    startCropImage(uri);
                } else {
                    startCropImage(Uri.fromFile(file));
                }
            }
        }
    };
    private String imageUrl;

    /**
     * Removing all callbacks and messages also drops a pending 10 s timeout. Setting mHandler to
     * null makes the null checks in the set_* observers and in the push methods skip it.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRunnable != null) {
            mRunnable = null;
        }
        file = null;
        if (takePhotoDialog != null) {
            takePhotoDialog.destroyDialog();
            takePhotoDialog = null;
        }
        if (nickDialog != null) {
            nickDialog.destroyDialog();
            nickDialog = null;
        }
        if (sexDialog != null) {
            sexDialog.destroyDialog();
            sexDialog = null;
        }
        if (unitDialog != null) {
            unitDialog.destroyDialog();
            unitDialog = null;
        }
        mUri = null;
        if (yearMonthDialog != null) {
            yearMonthDialog.destroyDialog();
            yearMonthDialog = null;
        }
        if (unbindDialog != null) {
            unbindDialog.destroyDialog();
            unbindDialog = null;
        }
        userModel = null;
        super.onDestroy();
    }

    /**
     * Permission chain for the avatar: code 30 is the camera request from starTakeImage, and code
     * 31 is the image-read request (SDK 33 and up) or the storage request. Granting 30 leads to a
     * 31 request when that permission is still missing, otherwise straight to the photo dialog.
     * Granting 31 opens the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 30) {
            boolean hasPermission = true;
            // Any denied entry fails the check, and an empty grantResults array leaves
            // hasPermission true.
            for (int i = 0; i < grantResults.length; i++) {
                if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                // SDK 33 and up read images through READ_MEDIA_IMAGES; lower versions ask for
                // WRITE_EXTERNAL_STORAGE instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    // 表示允许访问图片
                    int checkPermission = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        requestPermissions(
                                new String[]{
                                        Manifest.permission.READ_MEDIA_IMAGES
                                },
                                31);
                    } else {
                        if (takePhotoDialog == null) {
                            takePhotoDialog = new TakePhotoDialog(this);
                        }
                        takePhotoDialog.show();
                    }
                } else {
                    int checkSelfPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                31);
                    } else {
                        if (takePhotoDialog == null) {
                            takePhotoDialog = new TakePhotoDialog(this);
                        }
                        takePhotoDialog.show();
                    }
                }
            } else {
                Log.e(TAG, "走了这里!!!!!");
                super.showToast(getString(R.string.Please_turn_on_camera_permissions));
            }
        } else if (requestCode == 31) {
            // Code 31 covers the single image or storage permission. Since it is requested only
            // once the camera is granted, granting it opens the photo dialog.
            boolean hasPermission = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                if (takePhotoDialog == null) {
                    takePhotoDialog = new TakePhotoDialog(this);
                }
                takePhotoDialog.show();
            } else {
                super.showToast(getString(R.string.File_save_permission));
            }
        }
    }

    /**
     * Timeout for non-E03 watch pushes, posted 10 s ahead under HANDLER_BLUETOOTH_TAG. If no set_*
     * answer removes it first, it closes the waiting dialog and shows the change-failed toast. The
     * profile already saved stays as it is.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
            //失败提醒
            showToast(getString(R.string.ChangeFail));
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }
    };

    /**
     * Starts the system crop action with a 1:1 aspect, a 200 x 200 output and request code
     * AppCommon.REQUEST_CROP. The output file is a timestamp-named jpg in the app's DCIM/SPORTS
     * folder, and it is assigned only when external storage is mounted.
     */
    private void openCrop(Uri uri) {
        //创建存放裁切图片的地址
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File defDir = getExternalFilesDir(Environment.DIRECTORY_DCIM + "/SPORTS");

            file = new File(defDir,
                    System.currentTimeMillis() + ".jpg");
        }
        Intent popIntent = new Intent("com.android.camera.action.CROP");
        popIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        popIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        popIntent.setDataAndType(uri, "image/*");
        popIntent.putExtra("crop", "true");
        popIntent.putExtra("aspectX", 1);
        popIntent.putExtra("aspectY", 1);
        popIntent.putExtra("outputX", 200);
        popIntent.putExtra("outputY", 200);
        // Up to Android 10 the crop app writes to a file Uri. Above that, a MediaStore image row
        // is inserted with DATA set to the file path, and its content Uri serves both as the
        // output and as mUri for the path lookup in onActivityResult.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            mUri = Uri.fromFile(file);
            popIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            String fileName = System.currentTimeMillis() + ".jpg";
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            Uri insert = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            mUri = insert;
            popIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        }
        popIntent.putExtra("outputFormat", "JPG");
        popIntent.putExtra("noFaceDetection", true);
        popIntent.putExtra("return-data", false);
        startActivityForResult(popIntent, AppCommon.REQUEST_CROP);
    }

    /**
     * Checks the camera permission first and asks for it with code 30. With the camera granted, it
     * checks image reading (SDK 33 and up) or storage, asks with code 31 when that is missing, and
     * otherwise shows the photo dialog, created once and reused.
     */
    private void starTakeImage(String fileName) {
        int checkPermission = checkSelfPermission(Manifest.permission.CAMERA);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 33) {
                // 表示为对图片进行读取
                checkPermission = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                // -1 is PackageManager.PERMISSION_DENIED, so this matches the test against
                // PERMISSION_GRANTED in the other branch.
                if (checkPermission == -1) {
                    // 表示需要进行请求权限了
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 31);
                } else {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(this);
                    }
                    takePhotoDialog.show();
                }
            } else {
                checkPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 31);
                } else {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(this);
                    }
                    takePhotoDialog.show();
                }
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 30);
        }
    }

    /**
     * Crops the picked or captured image with UCrop into a new file from
     * FileUtils.createImageFile. The result returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCropImage(Uri uri) {
        UCrop of = UCrop.of(uri, Uri.fromFile(FileUtils.createImageFile(this)));
        of = basisConfig(of);
        advancedConfig(of).start(this);
    }
    /**
     * 基础配置
     */
    private UCrop basisConfig(UCrop uCrop) {
        //裁切的缩放比例
        uCrop = uCrop.withAspectRatio(1, 1);
        //大图的大小
        uCrop = uCrop.withMaxResultSize(200, 200);
        // The crop is square at 1:1, and the result is limited to at most 200 x 200 pixels.
        return uCrop;
    }

    /**
     * 高级配置
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        // Output is JPEG at quality 100. The bottom controls are hidden, and a circular dimmed
        // overlay replaces the crop grid and frame. The options are applied through withOptions
        // before uCrop is returned.
        UCrop.Options options = new UCrop.Options();
        //图片格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        //图片压缩参数
        options.setCompressionQuality(100);
        //是否隐藏底部工具栏
        options.setHideBottomControls(true);
        //在activity中是否显示圆形的裁切框
        options.setCircleDimmedLayer(true);
        //是否显示裁切框网格
        options.setShowCropGrid(false);
        //隐藏裁切框
        options.setShowCropFrame(false);
        uCrop.withOptions(options);
        return uCrop;
    }

    /**
     * Profile sent to non-E03 watches. It is seeded in initData and kept across edits, so each
     * push changes one field and resends the rest as they were last set.
     */
    EABlePersonInfo eaBlePersonInfo;

    /**
     * tempSex 1 maps to female and anything else to male. The timeout is armed before the command
     * is sent, so it is already in place for the set_sex observer to remove however quickly the
     * answer arrives.
     */
    private void setSex2Watch() {
        if (tempSex == 1) {
            eaBlePersonInfo.setE_sex_info(PersonSex.female);
        } else {
            eaBlePersonInfo.setE_sex_info(PersonSex.male);
        }
        if (mHandler != null) {
            HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_BLUETOOTH_TAG, 10 * 1000);
        }
        userModel.setGender(eaBlePersonInfo);
    }

    /**
     * E03 sex push. The param comes fresh from CreateE03Param with male set when tempSex is 0. No
     * timeout is armed, and e03SexMutable reports back.
     */
    private void setSex2E03() {
        CreateE03Param createE03Param = new CreateE03Param();
        E03WatchParam e03Param = createE03Param.getE03Param(this);
        e03Param.setMale(tempSex == 0);
        userModel.setE03Gender(e03Param);
    }

    /**
     * The computed age is held between 10 and 100: an age of 8 is sent as 10 and 104 as 100. When
     * tempBirthday has no dash, nothing is sent and no timeout is armed.
     */
    private void setAge2Watch() {
        Calendar calendar = Calendar.getInstance();
        int year1 = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        if (tempBirthday.contains("-")) {
            String[] split1 = tempBirthday.split("-");
            int year = Integer.valueOf(split1[0]);
            int month1 = Integer.valueOf(split1[1]);
            // Calendar.MONTH counts from 0, hence the + 1 above. The age is the year difference,
            // less 1 until the current month is later than the birth month. Born 30 years back in
            // month 3: that gives 30 in month 5 and 29 in month 2.
            int age = (year1 - (year) + (month > month1 ? 0 : -1));
            if (age < 10) {
                age = 10;
            }
            if (age > 100) {
                age = 100;
            }
            eaBlePersonInfo.setAge(age);
            if (mHandler != null) {
                HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_BLUETOOTH_TAG, 10 * 1000);
            }
            userModel.setBirthday(eaBlePersonInfo);
        }
    }

    /**
     * tempUnit 0 sends UnitFormat.metric and anything else sends british, with the same 10 s
     * timeout as the other non-E03 pushes.
     */
    private void setUnit2Watch() {
        EABleDevUnit eaBleDevUnit = new EABleDevUnit();
        if (tempUnit == 0) {
            eaBleDevUnit.setE_format(UnitFormat.metric);
        } else {
            eaBleDevUnit.setE_format(UnitFormat.british);
        }
        if (mHandler != null) {
            HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_BLUETOOTH_TAG, 10 * 1000);
        }
        userModel.setUnit(eaBleDevUnit);
    }

    /**
     * E03 units are numbered 1 for the metric choice (tempUnit 0) and 2 otherwise; e03UnitMutable
     * reports back.
     */
    private void setUnit2E03() {
        int i = tempUnit == 0 ? 1 : 2;
        userModel.setE03Unit(i);
    }

    /**
     * tempHigh is already in centimetres whatever the display unit, so both branches send it
     * unchanged.
     */
    final void setHigh2Watch() {
        if (unit <= 0) {
            eaBlePersonInfo.setHeight(tempHigh);
        } else {
            eaBlePersonInfo.setHeight(tempHigh);
        }
        if (mHandler != null) {
            HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_BLUETOOTH_TAG, 10 * 1000);
        }
        userModel.setHigh(eaBlePersonInfo);
    }

    /**
     * E03 height push in whole centimetres, with no timeout; e03HighMutable reports back.
     */
    final void setHigh2E03() {
        CreateE03Param createE03Param = new CreateE03Param();
        E03WatchParam e03Param = createE03Param.getE03Param(this);
        e03Param.setHeight(tempHigh);
        userModel.setE03High(e03Param);
    }

    /**
     * Sends eaBlePersonInfo with the new weight, with the same 10 s timeout as the other non-E03
     * pushes.
     */
    final void setWeight2Watch() {
        eaBlePersonInfo.setWeight(tempWeight);
        if (mHandler != null) {
            HandlerCompat.postDelayed(mHandler, mRunnable, HANDLER_BLUETOOTH_TAG, 10 * 1000);
        }
        userModel.setWeight(eaBlePersonInfo);
    }

    /**
     * E03 weight is in whole kilograms, and integer division truncates the grams, so 70900 g is
     * sent as 70.
     */
    final void setWeight2E03() {
        CreateE03Param createE03Param = new CreateE03Param();
        E03WatchParam e03Param = createE03Param.getE03Param(this);
        e03Param.setWeight(tempWeight / 1000);
        userModel.setE03Weight(e03Param);
    }

    /**
     * Confirmed values that the rows show: weight in grams and height in centimetres.
     */
    int weight = 0;
    int height = 0;

    /**
     * Pending values set by the dialogs and read by the server callbacks, the watch pushes and
     * their observers. tempHigh is in centimetres and tempWeight in grams.
     */
    private int tempSex;
    private String tempBirthday;
    private int tempUnit;
    private String tempNick;
    int tempWeight;
    int tempHigh;
    int userSex;
    private final int CROP_CODE = -20;

}
