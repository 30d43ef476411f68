/*
 * Builds the profile tab of the app: it shows the signed-in user's nickname, cached ID and avatar,
 * the user's step count and rank from a step-ranking request, a row that grants or revokes Google
 * Fit access, navigation rows that open other screens, and the sign-out button. initView sets up
 * icons, visibility rules and listeners, then calls setData and getStepsInfo. The same two
 * refreshes run again from updateUserInfo and from onHiddenChanged when the tab is shown. The
 * steps and rankNum fields carry the last ranking result so the join button can show a rank
 * without a new request. Google Fit access is requested through GoogleSignIn, and the result comes
 * back in onActivityResult. Sign-out clears local preferences, sends a broadcast and restarts at
 * LoginActivity, after a server call for non-tourist users.
 */
package com.bradavex.truefreesports.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.common.lib.WatchApplication;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.FitDataAccess;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.CircleImageView;
import com.bradavex.truefreesports.dailog.ShareGoogleFitDialog;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.AboutActivity;
import com.bradavex.truefreesports.ui.FeedbackActivity;
import com.bradavex.truefreesports.ui.H5ShowActivity;
import com.bradavex.truefreesports.ui.LoginActivity;
import com.bradavex.truefreesports.ui.PermissionSetActivity;
import com.bradavex.truefreesports.ui.RankingListActivity;
import com.bradavex.truefreesports.ui.SafetyPrivacyActivity;
import com.bradavex.truefreesports.ui.SetGoalActivity;
import com.bradavex.truefreesports.ui.SharedOtherAppActivity;
import com.bradavex.truefreesports.ui.UserInfoActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.ExitAccountInfo;
import com.veldenix.been.RankInfo;
import com.veldenix.request_api.ExitAccountRequest;
import com.veldenix.request_api.StepRankRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyselfFragment extends BaseFragment1 {

    /**
     * Request code for a Google sign-in result. When it returns RESULT_OK, onActivityResult goes
     * on to requestFitnessPermission. The Fit permission request itself uses
     * REQUEST_OAUTH_REQUEST_CODE (0x1001, which is 4097), and its result updates the Fit row
     * label.
     */
    private final int GOOGLE_SIGN_IN = 33;
    //google fit 使用
    private static final int REQUEST_OAUTH_REQUEST_CODE = 0x1001;
    /**
     * Header row with avatar, nickname and ID. A click is routed to goUserInfoPage.
     */
    @BindView(R.id.user_info)
    RelativeLayout userLayout;
    @BindView(R.id.set_target)
    TextView set_target_Text;
    @BindView(R.id.safetyPrivacy)
    TextView safetyPrivacyText;
    @BindView(R.id.feedBack)
    TextView feedBackText;

    @BindView(R.id.shares_data)
    TextView shares_data_Text;

    //icon
    @BindView(R.id.user_icon)
    CircleImageView iconImage;
    //nickname
    @BindView(R.id.nick_name)
    TextView nameText;
    //用户ID
    @BindView(R.id.user_id)
    TextView idText;
    /**
     * Shown only while the "join_rank" preference is false. Clicking it sets that preference, so
     * it stays hidden on later loads.
     */
    @BindView(R.id.join)
    AppCompatButton joinButton;
    @BindView(R.id.ranking)
    TextView rankingText;
    @BindView(R.id.steps)
    TextView stepsText;
    /**
     * Bound so that a click reaches exitLogin, which runs the same sign-out path as exitApp.
     */
    @BindView(R.id.exitLogin)
    AppCompatButton exitLoginButton;
    /**
     * Step value of the current user's entry in the last successful ranking response. It stays 0
     * until a matching entry arrives. The join click treats 0 as "no data" and shows "- -".
     */
    private int steps;
    /**
     * Rank of the current user from the last matching ranking entry. 0 means no rank is known yet,
     * so the join click fetches again instead of showing it.
     */
    private int rankNum;
    /**
     * Both refresh and load-more are turned off in initView, so the layout acts only as a
     * container here.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.see_steps)
    TextView see_steps_Text;
    @BindView(R.id.instructions)
    TextView instructionsText;
    @BindView(R.id.about)
    TextView aboutText;
    /**
     * Row that opens PermissionSetActivity. The view id keeps its spelling, so it must match the
     * layout as written.
     */
    @BindView(R.id.perimission_setting)
    TextView perimission_setting_Text;
    /**
     * Its text switches between the AccessFit and CancelFit strings depending on whether Google
     * Fit is installed and its permissions are granted. A click either asks for access or revokes
     * it.
     */
    @BindView(R.id.third_access)
    TextView third_access_Text;
    @BindView(R.id.faqs)
    TextView faqsText;
    /**
     * The FAQ and e-manual rows are visible only when the stored user's device name equals one
     * specific name, ignoring case. initView and onHiddenChanged both apply that rule.
     */
    @BindView(R.id.eManual)
    TextView eManual;

    boolean isDestroyView;

    /**
     * Created lazily on the first Fit-row click and then reused. onDestroyView destroys it and
     * sets it to null, so a later view builds a new one with its own context.
     */
    private ShareGoogleFitDialog shareGoogleFitDialog;

    /**
     * Runs once per view creation. It sizes and attaches the row icons, applies the tourist and
     * device-name visibility rules, sets the Fit label, installs the join and Fit listeners, then
     * fills the user info and starts the ranking request.
     */
    @Override
    public void initView() {
        isDestroyView = false;
        // Throughout the class, the host activity is used as the context when attached, and the
        // application context from WatchApplication is used when getActivity() returns null.
        Drawable drawable1 = (getActivity() == null ? WatchApplication.getmContext() : getActivity()).getDrawable(R.mipmap.ranking_icon);
        Drawable drawable2 = (getActivity() == null ? WatchApplication.getmContext() : getActivity()).getDrawable(R.mipmap.more_icon);
        // setCompoundDrawables draws only within the bounds set here. The ranking icon gets 16x15
        // dp and the arrow gets 16x16 dp, both converted to pixels with SizeTransform.dp2px.
        drawable1.setBounds(0, 0, (int) SizeTransform.dp2px(16, (getActivity() == null ? WatchApplication.getmContext() : getActivity())), (int) SizeTransform.dp2px(15, (getActivity() == null ? WatchApplication.getmContext() : getActivity())));
        drawable2.setBounds(0, 0, (int) SizeTransform.dp2px(16, (getActivity() == null ? WatchApplication.getmContext() : getActivity())), (int) SizeTransform.dp2px(16, (getActivity() == null ? WatchApplication.getmContext() : getActivity())));
        see_steps_Text.setCompoundDrawables(drawable1, null, drawable2, null);
        // Every navigation row is given the same arrow Drawable instance as its right-hand icon.
        // Its bounds are set once, above, and apply to every row that shows it.
        setIcon(set_target_Text, R.mipmap.target, drawable2);
        setIcon(safetyPrivacyText, R.mipmap.safe, drawable2);
        setIcon(feedBackText, R.mipmap.feedback, drawable2);
        setIcon(instructionsText, R.mipmap.help, drawable2);
        setIcon(aboutText, R.mipmap.about, drawable2);
        // The Google Fit row is given null on the right, so it shows no arrow, unlike the
        // navigation rows.
        setIcon(shares_data_Text, R.mipmap.google, null);
        setIcon(perimission_setting_Text, R.mipmap.permission, drawable2);
        setIcon(faqsText, R.mipmap.instructions_icon, drawable2);
        setIcon(eManual, R.mipmap.e_manual, drawable2);
        Person mPerson = UIDataProvider.getUserInfo();
        // A user ID containing "tourist_id" marks a guest session. The privacy and feedback rows
        // are hidden for guests.
        if (UIDataProvider.getUserId().contains("tourist_id")) {
            safetyPrivacyText.setVisibility(View.GONE);
            feedBackText.setVisibility(View.GONE);
        }
        if (mPerson != null) {
            // TextUtils.isEmpty guards the case-insensitive comparison against a null device name.
            // Any other name, or no Person at all, hides both rows.
            if (!TextUtils.isEmpty(mPerson.uDeviceName) && mPerson.uDeviceName.equalsIgnoreCase("Apex Fit Plus Smart Watch")) {
                faqsText.setVisibility(View.VISIBLE);
                eManual.setVisibility(View.VISIBLE);
            } else {
                faqsText.setVisibility(View.GONE);
                eManual.setVisibility(View.GONE);
            }
        } else {
            faqsText.setVisibility(View.GONE);
            eManual.setVisibility(View.GONE);
        }
        // The label reads AccessFit when Google Fit is not installed or its permissions are
        // missing. It reads CancelFit only when the app is installed and hasFitPermission is true.
        if (!isInstallGoogleFit()) {
            third_access_Text.setText(getString(R.string.AccessFit));
        } else {
            if (!hasFitPermission()) {
                third_access_Text.setText(getString(R.string.AccessFit));
            } else {
                third_access_Text.setText(getString(R.string.CancelFit));
            }
        }
        // Joining is stored in preferences before the ranking view is shown. A rank is then shown
        // from cached fields when possible. For example, steps=0 gives "- -". Steps of 5000 with
        // rankNum=3 gives "3". Steps of 5000 with rankNum=0 starts a new getStepsInfo request.
        joinButton.setOnClickListener(view -> {
            SharedUtils.cacheBoolean("join_rank", true, (getActivity() == null ? WatchApplication.getmContext() : getActivity()));
            joinButton.setVisibility(View.GONE);
            rankingText.setVisibility(View.VISIBLE);
            if (steps == 0) {
                setRanking("- -");
            } else {
                if (rankNum != 0) {
                    setRanking("" + rankNum);
                } else {
                    getStepsInfo();
                }
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Refreshing is disabled just above, so this listener only ends a refresh at once if one
        // is ever started.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
        });
        // Click flow: if Google Fit is not installed, a toast is shown. If permissions are
        // missing, the dialog is shown and its submit starts requestFitnessPermission. If
        // permissions are granted, they are revoked.
        third_access_Text.setOnClickListener(view -> {
            if (!isInstallGoogleFit()) {
                showToast(getString(R.string.Install_google_fit));
            } else {
                Log.e(TAG, "点击了google fit 接入");
                if (!hasFitPermission()) {
                    Log.e(TAG, "尚未接入google fit");
                    // The submit listener is attached only when the dialog is created, so the
                    // reused dialog keeps the same single listener.
                    if (shareGoogleFitDialog == null) {
                        shareGoogleFitDialog = new ShareGoogleFitDialog((getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                        shareGoogleFitDialog.setSubmitListener(new ShareGoogleFitDialog.SubmitListener() {
                            @Override
                            public void submit() {
                                requestFitnessPermission();
                            }
                        });
                    }
                    shareGoogleFitDialog.show();
                } else {
                    Log.e(TAG, "已经接入google fit");
                    revokeFitnessPermissions();
                }
            }
        });

        // User info fills first from local data. The ranking request then runs asynchronously and
        // updates the ranking and steps texts when it answers.
        setData();
        getStepsInfo();
    }

    /**
     * Time in milliseconds of the last accepted exitApp call. It starts at 0, so the first call
     * always passes the 2000 ms check.
     */
    private long exitTime;

    /**
     * Opens the FAQ page in H5ShowActivity. The page title goes in "h5Title" and the page address
     * in "contentLink".
     */
    @OnClick(R.id.faqs)
    public void goFaqs(View view) {
        // ButtonUtils.isFastDoubleClick drops rapid repeat taps, so one tap opens only one screen.
        // Every navigation handler here starts with this check.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), H5ShowActivity.class);
        intent.putExtra("h5Title", getString(R.string.faqs));
        intent.putExtra("contentLink", "http://www.vendor.example/fitwatchfaqs");
        startActivity(intent);
    }
    @OnClick(R.id.eManual)
    public void goeManual(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), H5ShowActivity.class);
        intent.putExtra("h5Title", getString(R.string.e_manual));
        String language = Locale.getDefault().getLanguage();
        // The default manual link is set first. For a French locale ("fr", ignoring case) it is
        // replaced, because a second putExtra with the same key overwrites the first.
        intent.putExtra("contentLink", "http://www.vendor.example/g06b_manual_en");
        if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("fr")) {
            intent.putExtra("contentLink", "http://www.vendor.example/g06b_manual_fn");
        }

        startActivity(intent);
    }
    /**
     * Resets the view-destroyed flag each time the fragment becomes visible again, mirroring the
     * reset in initView.
     */
    @Override
    public void onStart() {
        super.onStart();
        isDestroyView = false;
    }

    /**
     * Reports whether the Google Fit package is installed. getPackageInfo throws
     * NameNotFoundException when the package is absent, so packageInfo stays null and the method
     * returns false.
     */
    private boolean isInstallGoogleFit() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = (getActivity() == null ? WatchApplication.getmContext() : getActivity()).getPackageManager().getPackageInfo("com.google.android.apps.fitness", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Handles request code 63 only. If any requested permission was denied it returns at once.
     * exitApp runs only when every entry in grantResults is PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 63) {
            //权限申请
            //解析结果
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

            }
            Log.e(TAG, "权限以全部授予");

            exitApp();
        }
    }

    /**
     * Lets other components refresh the name and avatar. It does nothing when the fragment is
     * detached, being removed or has no view, and it only logs (to logcat and the BLE log file)
     * while hidden.
     */
    public void updateUserInfo() {
        if (isDetached() || isRemoving() || getView() == null) {
            return;
        }
        if (isHidden()) {
            Log.e(TAG, "myself fragment 处于非显示状态");
            EABleFileUtils.getEaBleFileUtils().saveLog("myself fragment 处于非显示状态");
            return;
        }
        setData();
    }

    /**
     * Does nothing when UIDataProvider.getUserInfo() returns no Person. The shown ID comes from the cached
     * "user_name" preference, not from the Person. Without an image URL, a uSex of 0 or less picks
     * the male default icon, and anything higher picks the female one.
     */
    private void setData() {
        Person mPerson = UIDataProvider.getUserInfo();
        if (mPerson == null) {
            return;
        }
        nameText.setText(mPerson.uNick);
        idText.setText(SharedUtils.getString("user_name", (getActivity() == null ? WatchApplication.getmContext() : getActivity())));
        if (!TextUtils.isEmpty(mPerson.uImage)) {
            Glide.with((getActivity() == null ? WatchApplication.getmContext() : getActivity())).load(mPerson.uImage).into(iconImage);
        } else {
            if (mPerson.uSex <= 0) {
                Glide.with((getActivity() == null ? WatchApplication.getmContext() : getActivity())).load(R.drawable.default_male_icon).into(iconImage);
            } else {
                Glide.with((getActivity() == null ? WatchApplication.getmContext() : getActivity())).load(R.drawable.default_female_icon).into(iconImage);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_myself;
    }

    /**
     * Destroys the Fit dialog with the view that created it and then sets isDestroyView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareGoogleFitDialog != null) {
            shareGoogleFitDialog.destroyDialog();
            shareGoogleFitDialog = null;
        }
        isDestroyView = true;
    }

    /**
     * Sets the join button state from the "join_rank" preference, then requests the step ranking
     * with the session token. The request is tagged with this fragment so onDestroy can cancel it.
     */
    private void getStepsInfo() {
        Log.e(TAG, "开始请求步数排名");
        if (SharedUtils.getBoolean("join_rank", (getActivity() == null ? WatchApplication.getmContext() : getActivity()))) {
            joinButton.setVisibility(View.GONE);
        } else {
            joinButton.setVisibility(View.VISIBLE);
            rankingText.setVisibility(View.GONE);
        }
        StepRankRequest stepRankRequest = new StepRankRequest();
        stepRankRequest.setSATOKEN(UIDataProvider.getToken());
        // The callback searches the returned list for the current user. If the body is empty, the
        // parse returns null, the status is nonzero, or no entry matches, both texts fall back to
        // "- -".
        EasyHttp.get(this).tag(this).api(stepRankRequest).request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String result) {

                if (!TextUtils.isEmpty(result)) {

                    RankInfo stepRankInfo = JSONObject.parseObject(result, RankInfo.class);
                    if (stepRankInfo != null) {
                        // HttpStatusParse turns the response status into a code, and only 0 is
                        // treated as success.
                        int status = HttpStatusParse.getInstance().parseHttpStatus(stepRankInfo.getStatus());
                        if (status == 0) {
                            List<RankInfo.Rank> list = stepRankInfo.getData();
                            if (list != null && !list.isEmpty()) {
                                for (RankInfo.Rank rank : list) {
                                    // The numeric user ID is turned into a string and compared
                                    // with UIDataProvider.getUserId() ignoring case. The first
                                    // matching entry wins, and the return below ends the search.
                                    if ((rank.getUserId() + "").equalsIgnoreCase(UIDataProvider.getUserId())) {
                                        steps = rank.getValue();
                                        rankNum = rank.getRank();
                                        // The preference is read again here, because the user may
                                        // have pressed join while the request was in flight.
                                        if (SharedUtils.getBoolean("join_rank", (getActivity() == null ? WatchApplication.getmContext() : getActivity()))) {
                                            joinButton.setVisibility(View.GONE);
                                            if (steps == 0) {
                                                setRanking("- -");
                                            } else {
                                                setRanking("" + rank.getRank());
                                            }
                                        } else {
                                            joinButton.setVisibility(View.VISIBLE);
                                            rankingText.setVisibility(View.GONE);
                                        }
                                        // The step count is shown whether or not the user has
                                        // joined the ranking. Only the rank display depends on the
                                        // preference.
                                        setSteps("" + rank.getValue());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                setRanking("- -");
                setSteps("- -");
            }

            // Network failure leaves the ranking and step texts as they were.
            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * Builds a two-line text: the rank value on top, then the Rankings label. For example, rank
     * "12" gives "12\n" followed by the label. Indices 0–2 (the digits and the newline) get 38 dp,
     * and the label from index 3 to the end gets 12 dp. It also makes the ranking view visible.
     */
    private void setRanking(String rank) {
        String rankText = getString(R.string.Rankings);
        String text = rank + "\n" + rankText;
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(38, true);
        // The split point is the first occurrence of the label in the combined text. The value
        // comes first, so the split lands right after the newline unless the value itself contains
        // the label.
        spannableString.setSpan(sizeSpan, 0, text.indexOf(rankText), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan medicalTypeSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(medicalTypeSizeSpan, text.indexOf(rankText), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankingText.setText(spannableString);

        rankingText.setVisibility(View.VISIBLE);
    }

    /**
     * Same two-size layout as setRanking, using the Steps label: the value is shown at 38 dp and
     * the label at 12 dp. It does not change visibility.
     */
    private void setSteps(String stepNum) {
        String stepText = getString(R.string.Steps);
        String text = stepNum + "\n" + stepText;
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(38, true);
        spannableString.setSpan(sizeSpan, 0, text.indexOf(stepText), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan medicalTypeSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(medicalTypeSizeSpan, text.indexOf(stepText), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepsText.setText(spannableString);
    }

    /**
     * Sets a 26x26 dp left icon from the given resource. The given right drawable, the shared
     * arrow or null, is passed through unchanged, and top and bottom are cleared.
     */
    private void setIcon(TextView view, int id, Drawable drawable2) {
        Drawable drawable = (getActivity() == null ? WatchApplication.getmContext() : getActivity()).getDrawable(id);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(26, (getActivity() == null ? WatchApplication.getmContext() : getActivity())), (int) SizeTransform.dp2px(26, (getActivity() == null ? WatchApplication.getmContext() : getActivity())));
        view.setCompoundDrawables(drawable, null, drawable2, null);
    }

    @OnClick(R.id.about)
    public void goAboutPage(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), AboutActivity.class));
    }

    @OnClick(R.id.safetyPrivacy)
    public void goSafetyPrivacyPage(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), SafetyPrivacyActivity.class));
    }

    @OnClick(R.id.feedBack)
    public void goFeedbackPage(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), FeedbackActivity.class));
    }

    @OnClick(R.id.set_target)
    public void goSetGoalPage(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), SetGoalActivity.class));
    }

    public void goSharedOtherAppPage(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), SharedOtherAppActivity.class));
    }

    @OnClick(R.id.see_steps)
    public void goRankingListPage(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), RankingListActivity.class));
    }

    /**
     * Opens the user info screen. After editing there, the displayed name and avatar update only
     * when setData runs again, through initView or updateUserInfo.
     */
    @OnClick(R.id.user_info)
    public void goUserInfoPage(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), UserInfoActivity.class));
    }
    @OnClick(R.id.perimission_setting)
    public void goPerimission(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), PermissionSetActivity.class));
    }

    private int getStatusHigh() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Signs the user out. Calls less than 2000 ms after the last accepted one are ignored. For
     * example, with exitTime=10000, a call at 11500 returns at once and a call at 12500 proceeds.
     * Guests are signed out locally. Other users first send an exit-account request while a
     * waiting dialog is shown.
     */
    private void exitApp() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if ((currentTime - exitTime) < 2000) {
            return;
        }
        exitTime = currentTime;
        Log.e(TAG,"退出账号");
        // For non-guests, every outcome that reaches the local sign-out does the same steps. It
        // clears all preferences, sets "isFirst" to false after that clear so the value survives,
        // sends the account-exit broadcast, starts LoginActivity as a new cleared task, and asks
        // WatchApplication to close every activity except LoginActivity.
        if (!UIDataProvider.getUserId().contains("tourist_id")) {
            waitingDialog.show();
            ExitAccountRequest exitAccountRequest = new ExitAccountRequest();
            exitAccountRequest.setSATOKEN(UIDataProvider.getToken());
            EasyHttp.post(this).tag(this).api(exitAccountRequest).request(new OnHttpListener<String>() {
                @Override
                public void onSucceed(String s) {
                    try {
                        waitingDialog.dismiss();
                        if (!TextUtils.isEmpty(s)) {
                            ExitAccountInfo exitAccountInfo = JSONObject.parseObject(s, ExitAccountInfo.class);
                            if (exitAccountInfo != null) {
                                int status = HttpStatusParse.getInstance().parseHttpStatus(exitAccountInfo.getStatus());
                                // A zero and a nonzero status lead to the same local sign-out.
                                // Only an empty body or a null parse result skips it after the
                                // dialog is dismissed.
                                if (status == 0) {
                                    SharedUtils.clearAllData((getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                                    SharedUtils.cacheBoolean("isFirst", false, (getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                                    (getActivity() == null ? WatchApplication.getmContext() : getActivity()).sendBroadcast(new Intent("com.east.apex.bluetooth.exit.device.account"));
                                    Intent intent = new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    WatchApplication.getInstance().removeActivityNotContain(LoginActivity.class);
                                } else {
                                    SharedUtils.clearAllData((getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                                    SharedUtils.cacheBoolean("isFirst", false, (getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                                    (getActivity() == null ? WatchApplication.getmContext() : getActivity()).sendBroadcast(new Intent("com.east.apex.bluetooth.exit.device.account"));
                                    Intent intent = new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    WatchApplication.getInstance().removeActivityNotContain(LoginActivity.class);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response still dismisses the dialog and
                        // performs the full local sign-out.
                        waitingDialog.dismiss();
                        SharedUtils.clearAllData((getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                        SharedUtils.cacheBoolean("isFirst", false, (getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                        (getActivity() == null ? WatchApplication.getmContext() : getActivity()).sendBroadcast(new Intent("com.east.apex.bluetooth.exit.device.account"));
                        Intent intent = new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        WatchApplication.getInstance().removeActivityNotContain(LoginActivity.class);
                    }

                }

                // A failed request also signs out locally, so leaving the account never depends on
                // reaching the server.
                @Override
                public void onFail(Exception e) {
                    waitingDialog.dismiss();
                    SharedUtils.clearAllData((getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                    SharedUtils.cacheBoolean("isFirst", false, (getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                    (getActivity() == null ? WatchApplication.getmContext() : getActivity()).sendBroadcast(new Intent("com.east.apex.bluetooth.exit.device.account"));
                    Intent intent = new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    WatchApplication.getInstance().removeActivityNotContain(LoginActivity.class);
                }

            });
        } else {
            (getActivity() == null ? WatchApplication.getmContext() : getActivity()).sendBroadcast(new Intent("com.east.apex.bluetooth.exit.device.account"));
            // Guest path: no server call is made. The broadcast is sent before preferences are
            // cleared, and then the same login restart follows.
            Log.e(TAG, "游客退出账号");
            SharedUtils.clearAllData((getActivity() == null ? WatchApplication.getmContext() : getActivity()));
            SharedUtils.cacheBoolean("isFirst", false, (getActivity() == null ? WatchApplication.getmContext() : getActivity()));
            Intent intent = new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            WatchApplication.getInstance().removeActivityNotContain(LoginActivity.class);
        }
    }

    @OnClick(R.id.exitLogin)
    public void exitLogin(View view) {
        exitApp();
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled permission screen leaves the Fit
     * label unchanged. A sign-in result chains to the Fit permission request, and a permission
     * result sets the label from hasFitPermission.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case GOOGLE_SIGN_IN:
                    requestFitnessPermission();
                    break;
                case REQUEST_OAUTH_REQUEST_CODE:
                    if (hasFitPermission()) {
                        third_access_Text.setText(getString(R.string.CancelFit));
                    } else {
                        third_access_Text.setText(getString(R.string.AccessFit));
                    }
                    break;
            }
        }
    }


    /**
     * Opens the instructions page. Chinese ("zh", ignoring case) gets one link. Any other
     * language, or an empty language code, gets the default link.
     */
    @OnClick(R.id.instructions)
    public void instructions(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        String language = Locale.getDefault().getLanguage();
        Intent intent = new Intent((getActivity() == null ? WatchApplication.getmContext() : getActivity()), H5ShowActivity.class);
        intent.putExtra("h5Title", getString(R.string.Instructions));
        if (!TextUtils.isEmpty(language)) {
            if (language.equalsIgnoreCase("zh")) {
                intent.putExtra("contentLink", "http://www.vendor.example/bz");
            } else {
                intent.putExtra("contentLink", "http://www.vendor.example/bz_1197");
            }
        } else {
            intent.putExtra("contentLink", "http://www.vendor.example/bz_1197");
        }
        startActivity(intent);
    }

    /**
     * Asks Google Sign-In for the fitness scopes from FitDataAccess for the last signed-in
     * account. Passing this fragment delivers the result to its onActivityResult with
     * REQUEST_OAUTH_REQUEST_CODE.
     */
    private void requestFitnessPermission() {
        GoogleSignIn.requestPermissions(
                this,
                REQUEST_OAUTH_REQUEST_CODE,
                GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity())),
                FitDataAccess.getInstance().getFitnessSignInOptions());
    }

    /**
     * True when the last signed-in Google account holds every permission in FitDataAccess's
     * fitness options. The answer is taken from GoogleSignIn at each call and is not cached.
     */
    private boolean hasFitPermission() {
        FitnessOptions fitnessOptions = FitDataAccess.getInstance().getFitnessSignInOptions();
        boolean oAuthPermissionsApproved = GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity())), fitnessOptions);
        if (oAuthPermissionsApproved) {

            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns early when nothing is granted. Otherwise it builds a sign-in client carrying the
     * same fitness extension and revokes its access.
     */
    private void revokeFitnessPermissions() {
        if (!hasFitPermission()) {
            return;
        }

        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder()
                        .addExtension(FitDataAccess.getInstance().getFitnessSignInOptions())
                        .build();
        GoogleSignInClient client =
                GoogleSignIn.getClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), signInOptions);
        client.revokeAccess();
        // The label switches to AccessFit right away. The Task returned by revokeAccess is not
        // awaited, so the label does not reflect whether the revocation succeeded.
        third_access_Text.setText(getString(R.string.AccessFit));
    }

    private void subscribeData() {
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.TYPE_STEP_COUNT_DELTA);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.TYPE_CALORIES_EXPENDED);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.TYPE_HEART_RATE_BPM);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.TYPE_WEIGHT);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.AGGREGATE_WEIGHT_SUMMARY);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.TYPE_HEART_POINTS);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.AGGREGATE_HEART_POINTS);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.AGGREGATE_HEART_RATE_SUMMARY);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.AGGREGATE_STEP_COUNT_DELTA);
        Fitness.getRecordingClient((getActivity() == null ? WatchApplication.getmContext() : getActivity()), GoogleSignIn.getLastSignedInAccount((getActivity() == null ? WatchApplication.getmContext() : getActivity()))).subscribe(DataType.AGGREGATE_CALORIES_EXPENDED);
    }


    /**
     * When the fragment is shown again, the device-specific rows are re-evaluated and the rank and
     * steps fetched again. Name and avatar refresh through updateUserInfo.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same guard as updateUserInfo, so view fields are never touched after the view is gone.
        if (isDetached() || isRemoving() || getView() == null) {
            return;
        }
        if (!hidden) {
            Log.e(TAG, "显示");
            Person mPerson = UIDataProvider.getUserInfo();
            if (mPerson == null) {
                faqsText.setVisibility(View.GONE);
                eManual.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mPerson.uDeviceName) && mPerson.uDeviceName.equalsIgnoreCase("Apex Fit Plus Smart Watch")) {
                    faqsText.setVisibility(View.VISIBLE);
                    eManual.setVisibility(View.VISIBLE);
                } else {
                    faqsText.setVisibility(View.GONE);
                    eManual.setVisibility(View.GONE);
                }
            }
            getStepsInfo();
        }
    }

    /**
     * Cancels every EasyHttp request tagged with this fragment, including the ranking and
     * exit-account requests, so their callbacks do not run after destruction.
     */
    @Override
    public void onDestroy() {
        EasyHttp.cancel(this);
        super.onDestroy();
    }


}
