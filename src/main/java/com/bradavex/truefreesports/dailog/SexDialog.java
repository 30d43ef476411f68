/*
 * Bottom dialog with a two-item wheel for choosing between the localized Man and Female labels.
 * showDialog shows the dialog, matches a previous label case-insensitively to set sexIndex, and
 * positions the wheel on it. Submit reports the selected label to the SelectListener, and cancel
 * reports null, both after dismissing. destroyDialog drops the labels, the listener and the wheel
 * bindings.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bradavex.truefreesports.R;

import java.util.Arrays;

//选择性别
public class SexDialog extends BaseDialog {
    private WheelView selectYear;
    private AppCompatButton cancel;
    private AppCompatButton submit;
    private TextView title;
    /**
     * 所选性别
     */
    private String[] sexData={getContext().getResources().getString(R.string.Man),getContext().getResources().getString(R.string.Female)};
    /**
     * 所选索引
     */
    private int sexIndex;

    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public SexDialog(Context context) {
        super(context, R.style.dialogBottom);
    }

    public void showDialog(String oldSex){
        show();
        // A null or empty oldSex, or one matching neither label, leaves sexIndex at its previous
        // value.
        if(!TextUtils.isEmpty(oldSex)){
            for(int k=0;k<sexData.length;k++){
                if(oldSex.equalsIgnoreCase(sexData[k])){
                    sexIndex=k;
                }
            }
        }
        // Positions the wheel after show(), using the index resolved above.
        selectYear.setCurrentItem(sexIndex);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void initView(View view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window=getWindow();
        if(null!=window){
            window.setGravity(Gravity.BOTTOM);
        }

        title=view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.Sex));

        selectYear=view.findViewById(R.id.select_year);
        initWheel(selectYear);

        // Items are the label strings themselves, so the submitted value equals what the wheel
        // shows.
        selectYear.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return sexData.length;
            }

            @Override
            public Object getItem(int index) {
                return sexData[index];
            }

            @Override
            public int indexOf(Object o) {
                int[] indexData=new int[sexData.length];
                return Arrays.asList(indexData).indexOf(o);
            }
        });
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                sexIndex=index;
            }
        });

        cancel=view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(null!=selectListener){
                    // Passing null lets the listener tell a cancel apart from a choice.
                    selectListener.selectData(null);
                }
            }
        });

        submit=view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(null!=selectListener){
                    // Reports the label at the last index the wheel selected, or at the index set
                    // by showDialog if the wheel never moved.
                    selectListener.selectData(sexData[sexIndex]);
                }
            }
        });
    }


    private void initWheel(WheelView wheelView){
        wheelView.setCyclic(false);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setDividerColor(Color.TRANSPARENT);
        // Only two rows are visible, matching the two labels.
        wheelView.setItemsVisibleCount(2);
        wheelView.setCurrentItem(sexIndex);
        wheelView.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheelView.setTextSize(18);
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheelView.setTextXOffset(14);
        wheelView.setLineSpacingMultiplier(2);
    }

    @Override
    public void destroyDialog() {
        // Drops the labels and the listener before unbinding the wheel and running the base
        // teardown.
        sexData=null;
        selectListener=null;
        selectYear.setAdapter(null);
        selectYear.setOnItemSelectedListener(null);
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_setting;
    }

    /**
     * Callback that receives the chosen label, or null on cancel.
     */
    public interface SelectListener{
        void selectData(String sex);
    }
}
