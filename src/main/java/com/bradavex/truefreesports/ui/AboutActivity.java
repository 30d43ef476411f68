/*
 * Builds an about screen that puts one shared right-arrow icon on four rows, shows the installed
 * version name, and makes three of the rows open an in-app web page through H5ShowActivity. Each
 * click handler ignores the tap when ButtonUtils.isFastDoubleClick() is true. Otherwise it picks a
 * page link from the device's default language and passes it with a localized title as the
 * "h5Title" and "contentLink" extras.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityAboutBinding;
import com.bradavex.truefreesports.utils.ButtonUtils;

import java.util.Locale;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    @Override
    protected void initData(Bundle savedInstanceState) {

        // One Drawable instance is shared by all four rows. setBounds is required because
        // setCompoundDrawables draws with the drawable's own bounds, not its intrinsic size, so
        // without bounds the arrow would not appear. The 10 by 14 dp size is converted to pixels
        // for the current screen.
        Drawable img_down = getDrawable(R.mipmap.right_arrow);
        img_down.setBounds(0, 0, (int) SizeTransform.dp2px(10.0F, this), (int) SizeTransform.dp2px(14.0F, this));

        // The third argument is the right-hand slot, so the arrow sits after the row text.
        dataBinding.updateApp.setCompoundDrawables(null,null,img_down,null);
        dataBinding.companyProfile.setCompoundDrawables(null,null,img_down,null);
        dataBinding.serviceTreaty.setCompoundDrawables(null,null,img_down,null);
        dataBinding.userAgreement.setCompoundDrawables(null,null,img_down,null);

        // Shows "v " followed by the package's versionName, so a version name of 1.2.0 is
        // displayed as "v 1.2.0".
        dataBinding.appVersion.setText(getVersion());

        dataBinding.userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early without building an Intent when ButtonUtils reports a fast repeat,
                // so a double tap opens one page instead of two.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // getLanguage yields only the language code, so the country or script is ignored.
                // Both zh-CN and zh-TW give "zh" and reach the Chinese page, and an unmatched code
                // such as "de" falls through to the English page.
                String language = Locale.getDefault().getLanguage();
                Intent mIntent = new Intent(AboutActivity.this, H5ShowActivity.class);
                mIntent.putExtra("h5Title", getString(R.string.User_Agreement_and_Privacy_Policy));//User Agreement and Privacy Policy
                // An empty language code takes the same English link as the final else branch.
                if (!TextUtils.isEmpty(language)){
                    if (language.equalsIgnoreCase("zh")) {//中文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/cn_truefreesport_syszc");
                    } else if (language.equalsIgnoreCase("fr")) {//法文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/fr_truefreesport_syszc");
                    } else if (language.equalsIgnoreCase("ja")) {//日文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/ja_truefreesport_syszc");
                    }else{//英文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/en_truefreesport_syszc");
                    }
                }else{
                    mIntent.putExtra("contentLink", "http://www.vendor.example/en_truefreesport_syszc");
                }
                startActivity(mIntent);
            }
        });

        // Unlike the other two handlers, this one has no Japanese branch, so "ja" gets the default
        // company page.
        dataBinding.companyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                String language = Locale.getDefault().getLanguage();
                Intent mIntent = new Intent(AboutActivity.this, H5ShowActivity.class);
                mIntent.putExtra("h5Title", getString(R.string.CompanyProfile));//Company Profile
                if (!TextUtils.isEmpty(language)){
                    if (language.equalsIgnoreCase("zh")) {//中文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/gsjj");
                    } else if (language.equalsIgnoreCase("fr")) {//法文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/fr_gongsi");
                    }else{
                        mIntent.putExtra("contentLink", "http://www.vendor.example/company");
                    }
                }else{
                    mIntent.putExtra("contentLink", "http://www.vendor.example/company");
                }
                startActivity(mIntent);
            }
        });

        // This handler follows the same language mapping as the user-agreement handler: zh, fr and
        // ja each get their own page, and everything else, including an empty code, gets the
        // English one.
        dataBinding.serviceTreaty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                String language = Locale.getDefault().getLanguage();
                Intent mIntent = new Intent(AboutActivity.this, H5ShowActivity.class);
                mIntent.putExtra("h5Title", getString(R.string.SLASA));
                if (!TextUtils.isEmpty(language)){
                    if (language.equalsIgnoreCase("zh")) {//中文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/cn_truefreesports_rjsqjfwxy");
                    } else if (language.equalsIgnoreCase("fr")) {//法文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/fr_truefreesports_rjsqjfwxy");
                    } else if (language.equalsIgnoreCase("ja")) {//日文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/ja_truefreesports_rjsqjfwxy");
                    }else{//英文
                        mIntent.putExtra("contentLink", "http://www.vendor.example/en_truefreesports_rjsqjfwxy");
                    }
                }else{
                    mIntent.putExtra("contentLink", "http://www.vendor.example/en_truefreesports_rjsqjfwxy");
                }
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.About));
        // The toolbar's navigation icon finishes the activity, returning to whatever screen
        // launched it.
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * The flag 0 asks PackageManager for basic package info only. If getPackageInfo throws
     * NameNotFoundException, the stack trace is printed and null is returned to the caller.
     */
    private String getVersion() {
        String versionName = null;
        try {
            versionName = "v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Supplies the layout resource from which this screen's data binding is created.
        return R.layout.activity_about;
    }
}
