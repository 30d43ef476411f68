/*
 * Dialog that asks the user to pick a weather location and then opens one of two screens. The
 * constructor settles on a country name, preferring the saved "weather_country" preference over
 * the one passed in. Confirming with no name opens the country list directly; otherwise
 * GetCityTask looks the name up in the bundled country.json off the main thread. Its onPostExecute
 * then opens the city list for the matched country's ISO code, or falls back to the country list.
 * Every path through submit ends by dismissing the dialog.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.common.lib.WatchApplication;
import com.common.lib.base.dialog.BaseDialog;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.Country;
import com.bradavex.truefreesports.been.CountryData;
import com.bradavex.truefreesports.ui.WeatherCityActivity;
import com.bradavex.truefreesports.ui.WeatherCountryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectLocationDialog extends BaseDialog {


    /**
     * Country display name or ISO code used for the lookup; when empty, submit skips the lookup
     * and opens the country list.
     */
    String countryName;
    public SelectLocationDialog(Context context,String countryName) {
        super(context, R.style.dialogCenter);
        // A stored, non-empty "weather_country" value wins, so the constructor argument is used
        // only when nothing has been saved yet.
        String country= SharedUtils.getString("weather_country",context);
        if(!TextUtils.isEmpty(country)&&!"".equalsIgnoreCase(country)){
            this.countryName=country;
        }else{
            this.countryName=countryName;
        }

    }

    @Override
    public void initView(View view) {
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        // Dialog width is 80% of the screen width, truncated to int; for example, a 1080 px wide
        // screen gives 864.
        lp.width= (int) ((getContext().getResources().getDisplayMetrics().widthPixels) * 0.8);
        getWindow().setAttributes(lp);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no country to look up, go straight to picking a country.
                if(TextUtils.isEmpty(countryName)||"".equalsIgnoreCase(countryName)){
                    getContext().startActivity(new Intent(getContext(), WeatherCountryActivity.class));
                    dismiss();
                }else{
                    // The asset is read and parsed on a background thread; the dialog stays open
                    // until onPostExecute dismisses it.
                    new GetCityTask().execute();

                }
            }
        });

    }

    @Override
    public void destroyDialog() {
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_select_location;
    }

    /**
     * Background lookup from countryName to the matching CountryData, yielding null when nothing
     * matches or reading fails.
     */
    class GetCityTask extends AsyncTask<Void,Void, CountryData> {

        @Override
        protected CountryData doInBackground(Void... voids) {
            try {
                InputStream inputStream=WatchApplication.getmContext().getAssets().open("country.json");
                if(null!=inputStream) {
                    String json="";
                    InputStreamReader isr=new InputStreamReader(inputStream,"UTF-8");
                    BufferedReader reader=new BufferedReader(isr);
                    String tmp;
                    // Lines are joined with no separator; for valid JSON the dropped line breaks
                    // are only whitespace between tokens.
                    while ((tmp = reader.readLine()) != null){
                        json += tmp;
                    }
                    inputStream.close();

                    if(!TextUtils.isEmpty(json)){
                        Gson gson = new Gson();
                        // The TypeToken carries the generic List<Country> type to Gson so the
                        // top-level JSON array parses into Country objects.
                        List<Country> countries = gson.fromJson(json, new TypeToken<List<Country>>(){}.getType());
                        if(countries!=null&&!countries.isEmpty()){
                            //排序
                            Collections.sort(countries, new Comparator<Country>() {
                                @Override
                                public int compare(Country o1, Country o2) {
                                    // A pair with a null element or an empty title compares as
                                    // equal (0).
                                    if(o1!=null && o2!=null){
                                        String o1Title=o1.getTitle();
                                        String o2Title=o2.getTitle();
                                        if(!TextUtils.isEmpty(o1Title)&&!TextUtils.isEmpty(o2Title)&&!"".equalsIgnoreCase(o1Title)&&!"".equalsIgnoreCase(o2Title)){
                                            // Titles are compared after trimming and upper-casing,
                                            // so " brazil" and "Brazil" compare as equal.
                                            return o1Title.trim().toUpperCase().compareTo(o2Title.trim().toUpperCase());
                                        }
                                    }
                                    return 0;
                                }
                            });
                            // The scan runs in sorted order and returns the first CountryData
                            // whose country name or ISO code equals countryName, ignoring case.
                            // When several entries match, the one in the earlier-sorted group
                            // wins.
                            for (int i=0;i<countries.size();i++){
                                Country country=countries.get(i);
                                if(country!=null){
                                    List<CountryData> countryDataList=country.getList();
                                    if(null!=countryDataList && !countryDataList.isEmpty()){
                                        for(int k=0;k<countryDataList.size();k++){
                                            Log.e(TAG, "传递过来的国家:"+countryName);
                                            if(countryName.equalsIgnoreCase(countryDataList.get(k).getCountry().trim())||countryName.toLowerCase().equalsIgnoreCase(countryDataList.get(k).getISOcountryCode().trim())){
                                                return countryDataList.get(k);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in opening, reading, parsing or matching is only logged and ends in
                // the null return below.
                Log.e(TAG, "读取国家出现异常:"+e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(CountryData s) {
            super.onPostExecute(s);
            if(s!=null){
                // A match is only useful if it has an ISO code, since that code names the city
                // data file.
                String ISOcountryCode=s.getISOcountryCode();
                if(!TextUtils.isEmpty(ISOcountryCode)&&!"".equalsIgnoreCase(ISOcountryCode)){
                    Intent intent = new Intent(getContext(), WeatherCityActivity.class);
                    intent.putExtra("cName",s.getCountry());
                    // The code is trimmed and lower-cased; for example, " US " gives data
                    // "us.json" and shortName "us".
                    intent.putExtra("data",ISOcountryCode.trim().toLowerCase()+".json");
                    intent.putExtra("shortName",ISOcountryCode.trim().toLowerCase());
                    getContext().startActivity(intent);
                }else{
                    getContext().startActivity(new Intent(getContext(), WeatherCountryActivity.class));
                }
            }else{
                // No match, or a failed read, falls back to letting the user choose a country.
                getContext().startActivity(new Intent(getContext(), WeatherCountryActivity.class));
            }
            // The dialog closes whichever screen was opened.
            dismiss();
        }
    }
}
