/*
 * Bottom-anchored tips dialog with a content text, a submit button and a cancel button, whose
 * clicks are reported through TipsListener before the dialog closes. Callers may set the text and
 * the submit button's visibility before or after the views exist. The setters store the values in
 * fields, and initView applies them once ButterKnife has bound the views. Later calls also update
 * the bound views directly.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;

public class SportTipsDialog extends BaseDialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.center_line)
    View center_line;

    private final Context mContext;
    private int mType;
    /**
     * Pending content text, kept so initView can apply text set before the views were bound.
     */
    private String mContext1;
    /**
     * Defaults to true, so the submit button and its divider show unless setButtonVisible(false)
     * is called.
     */
    private boolean mVisible = true;
    private TipsListener mListener;

    public SportTipsDialog(Context context) {
        super(context, R.style.dialogBottom);
        mContext = context;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_sport_tips;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    /**
     * Before binding, tvContent is null and only the field is updated; initView shows the stored
     * text later.
     */
    public void setContext(String context) {
        mContext1 = context;
        if (tvContent != null) {
            tvContent.setText(context);
        }
    }

    /**
     * The submit button and center_line are always shown or hidden together; the null check on
     * submit guards both, since they are bound in the same pass.
     */
    public void setButtonVisible(boolean visible) {
        mVisible = visible;
        if (null != submit) {
            if (visible) {
                submit.setVisibility(View.VISIBLE);
                center_line.setVisibility(View.VISIBLE);
            } else {
                submit.setVisibility(View.GONE);
                center_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binding must come first, because every view field used below is null until ButterKnife.bind
     * runs.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // The title view is always hidden here, so this dialog shows only the content text.
        tvTitle.setVisibility(View.GONE);
        tvContent.setText(mContext1);
        if (mVisible) {
            submit.setVisibility(View.VISIBLE);
            center_line.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
            center_line.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing; with no
     * listener set, both buttons just close the dialog.
     */
    @OnClick({R.id.submit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (mListener != null) {
                    mListener.resume();
                }
                dismiss();
                break;
            case R.id.cancel:
                if (mListener != null) {
                    mListener.finish();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setTipsListener(TipsListener listener) {
        mListener = listener;
    }

    /**
     * resume is called for the submit button and finish for the cancel button.
     */
    public interface TipsListener {
        void resume();

        void finish();
    }

}
