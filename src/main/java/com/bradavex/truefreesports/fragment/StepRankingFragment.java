/*
 * Shows a step-count leaderboard. initView sets up a vertical list, then requests the rankings
 * with the user's token. On success it sorts the entries and refills the list the adapter was
 * built on. The same response fills a separate "my rank" panel from the entry whose user id
 * matches the logged-in user. onDestroy cancels requests tagged with this fragment and releases
 * the list, the adapter and the backing list.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.RankingListAdapter;
import com.bradavex.truefreesports.databinding.FragmentRankingBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.RankInfo;
import com.veldenix.request_api.StepRankRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StepRankingFragment extends BaseFragment<FragmentRankingBinding>{
    /**
     * The adapter gets this same list object, so new data is cleared and added into it rather than
     * assigned to a new list, which would leave the adapter showing the old one.
     */
    private List<RankInfo.Rank> rankingList;
    private RankingListAdapter rankingListAdapter;

    @Override
    public int layoutId(){
        return R.layout.fragment_ranking;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutDataBinding.rankingList.setLayoutManager(layoutManager);
        rankingList = new ArrayList<RankInfo.Rank>();
        rankingListAdapter = new RankingListAdapter(getActivity(), rankingList);
        rankingListAdapter.setFlagTag("step_rank");
        layoutDataBinding.rankingList.setAdapter(rankingListAdapter);
        layoutDataBinding.rankingList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State stateExtract){
                super.getItemOffsets(outRect, view, parent, stateExtract);
                // The first row gets no top offset and every later row gets 1dp above it, giving a
                // thin gap between rows without extra space at the top or bottom.
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = 0;
                if (position == 0){
                    outRect.top = 0;
                }else {
                    outRect.top = (int) SizeTransform.dp2px(1, getActivity());
                }
            }
        });

        // Both onSucceed and onFail dismiss this dialog as their first step, so every response
        // closes it, including responses that are later ignored.
        waitingDialog.show();
        StepRankRequest stepRankRequest = new StepRankRequest();
        stepRankRequest.setSATOKEN(UIDataProvider.getToken());
        (EasyHttp.get(this).tag(this)
                .api(stepRankRequest))
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result){
                        waitingDialog.dismiss();
                        // An empty body, a null parse result, or null or empty data all return
                        // quietly, leaving the current list and the my-rank panel as they were.
                        if (TextUtils.isEmpty(result)){
                            return;
                        }
                        RankInfo rankInfo = JSONObject.parseObject(result, RankInfo.class);
                        if (rankInfo == null){
                            return;
                        }
                        // A status of 0 means success. Any other value is passed to getString
                        // below, so it acts as a string resource id for the error toast.
                        int httpStatus = HttpStatusParse.getInstance().parseHttpStatus(rankInfo.getStatus());
                        if (httpStatus == 0){
                            List<RankInfo.Rank> currentList = rankInfo.getData();
                            if (currentList == null){
                                return;
                            }
                            if (currentList.isEmpty()){
                                return;
                            }
                            //sort
                            Collections.sort(currentList);
                            // Clearing and then adding into the shared list, followed by
                            // notifyDataSetChanged, lets the adapter redraw from the same object
                            // it already holds.
                            rankingList.clear();
                            rankingList.addAll(currentList);
                            rankingListAdapter.notifyDataSetChanged();
                            for (RankInfo.Rank rank : currentList){
                                // The user id is turned into a string by concatenation and
                                // compared without regard to case. Only the first match fills the
                                // panel, and the return then ends the callback. If no entry
                                // matches, the panel keeps whatever visibility it had before.
                                if (("" + rank.getUserId()).equalsIgnoreCase(UIDataProvider.getUserId())) {
                                    //show current user info
                                    layoutDataBinding.myRank.setVisibility(View.VISIBLE);
                                    layoutDataBinding.userName.setText(rank.getNickName());
                                    if (!TextUtils.isEmpty(rank.getAvatar())){
                                        Glide.with(getActivity()).load(rank.getAvatar()).into(layoutDataBinding.userIcon);
                                    }else{
                                        Glide.with(getActivity()).load(R.mipmap.user_icon).into(layoutDataBinding.userIcon);
                                    }
                                    layoutDataBinding.userData.setText(rank.getValue()+"");
                                    // setCompoundDrawables draws using the drawable's own bounds,
                                    // so they are set here to 14x16dp. Without them the step icon
                                    // beside the count would not size correctly.
                                    Drawable drawable = getResources().getDrawable(R.mipmap.step_icon, null);
                                    drawable.setBounds(0, 0, (int)SizeTransform.dp2px(14, getActivity()),
                                            (int)SizeTransform.dp2px(16, getActivity()));
                                    layoutDataBinding.userData.setCompoundDrawables(drawable, null, null, null);
                                    // When the user's step value is zero, both the medal icon and
                                    // the rank number are hidden, so no place is shown.
                                    if (rank.getValue() == 0 || rank.getValue() == 0) {
                                        layoutDataBinding.rankingIcon.setVisibility(View.GONE);
                                        layoutDataBinding.ranking.setVisibility(View.GONE);
                                    }else {
                                        // Ranks 1 to 3 show a medal image and hide the text view.
                                        // Any other rank, for example 7, shows "7" as text and
                                        // hides the icon.
                                        if (rank.getRank() == 1) {
                                            Glide.with(getActivity()).load(R.mipmap.rank_first).into(layoutDataBinding.rankingIcon);
                                            layoutDataBinding.rankingIcon.setVisibility(View.VISIBLE);
                                            layoutDataBinding.ranking.setVisibility(View.GONE);
                                        }else if (rank.getRank() == 2){
                                            Glide.with(getActivity()).load(R.mipmap.rank_second).into(layoutDataBinding.rankingIcon);
                                            layoutDataBinding.rankingIcon.setVisibility(View.VISIBLE);
                                            layoutDataBinding.ranking.setVisibility(View.GONE);
                                        }else if (rank.getRank() == 3) {
                                            Glide.with(getActivity()).load(R.mipmap.rank_third).into(layoutDataBinding.rankingIcon);
                                            layoutDataBinding.rankingIcon.setVisibility(View.VISIBLE);
                                            layoutDataBinding.ranking.setVisibility(View.GONE);
                                        } else{
                                            layoutDataBinding.ranking.setText(rank.getRank()+"");
                                            layoutDataBinding.ranking.setVisibility(View.VISIBLE);
                                            layoutDataBinding.rankingIcon.setVisibility(View.GONE);
                                        }
                                    }
                                    return;
                                }
                            }
                        }else{
                            showToast(getString(httpStatus));
                        }
                    }

                    @Override
                    public void onFail(Exception e){
                        waitingDialog.dismiss();
                        // parseHttpException maps the failure to a string resource id, which is
                        // shown as a toast after the dialog is dismissed.
                        showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                    }
        });
    }

    @Override
    public void onDestroy(){
        // Cancels the pending rank request tagged with this fragment, so its callback cannot touch
        // the views after teardown.
        EasyHttp.cancel(this);
        layoutDataBinding.rankingList.addItemDecoration(null);
        layoutDataBinding.rankingList.setLayoutManager(null);
        layoutDataBinding.rankingList.setAdapter(null);

        // The null check keeps teardown from failing when initView never ran. The adapter gets its
        // own onDestroy call before the reference is dropped.
        if (rankingListAdapter != null){
            rankingListAdapter.onDestroy();
        }
        rankingListAdapter = null;

        // The shared list is emptied and then dropped, after the adapter has already been detached
        // from the RecyclerView.
        if (rankingList != null){
            rankingList.clear();
            rankingList = null;
        }
        super.onDestroy();
    }
}
