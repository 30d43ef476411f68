/*
 * Shows a distance leaderboard fetched from the server and, when the signed-in user appears in it,
 * a separate row with that user's name, avatar, distance and placing. initView builds the vertical
 * list and its spacing, then sends a token-authenticated GET whose callback sorts the entries,
 * refills the shared rankingList in place and notifies the adapter. The waiting dialog is shown
 * before the request and dismissed in both the success and the failure callback. onDestroy cancels
 * requests tagged with this fragment and then releases the adapter and the list.
 */
package com.bradavex.truefreesports.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.RankingListAdapter;
import com.bradavex.truefreesports.databinding.FragmentRankingBinding;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.RankInfo;
import com.veldenix.request_api.DistanceRankRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistanceRankingFragment extends BaseFragment<FragmentRankingBinding> {
    /**
     * Created in initView with rankingList; the success callback refills that same list object and
     * then calls notifyDataSetChanged, so the field must not be swapped for a new list.
     */
    private RankingListAdapter rankingListAdapter;
    private List<RankInfo.Rank> rankingList;

    @Override
    public int layoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutDataBinding.rankingList.setLayoutManager(layoutManager);
        rankingList = new ArrayList<>();
        rankingListAdapter = new RankingListAdapter(getActivity(), rankingList);
        rankingListAdapter.setFlagTag("distance_rank");
        layoutDataBinding.rankingList.setAdapter(rankingListAdapter);
        layoutDataBinding.rankingList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Row 0 gets no top gap and every later row gets 1 dp above it, so a 1 dp
                // separator appears only between rows; the bottom offset is always 0.
                int currentPosition = parent.getChildAdapterPosition(view);
                outRect.bottom = 0;
                if (currentPosition == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = (int) SizeTransform.dp2px(1, getActivity());
                }
            }
        });
        //同步网络数据
        waitingDialog.show();
        DistanceRankRequest distanceRankRequest = new DistanceRankRequest();
        // The token from UIDataProvider goes on the request, and tag(this) below ties the call to
        // this fragment so EasyHttp.cancel(this) in onDestroy can stop it.
        distanceRankRequest.setSATOKEN(UIDataProvider.getToken());
        EasyHttp.get(this)
                .tag(this)
                .api(distanceRankRequest)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        waitingDialog.dismiss();
                        // An empty body or a null parse result ends the callback with only the
                        // dialog dismissed; the list keeps its previous rows.
                        if (!TextUtils.isEmpty(result)) {
                            RankInfo rankInfo = JSONObject.parseObject(result, RankInfo.class);
                            if (rankInfo != null) {
                                // A parsed status of 0 is success; any other value is used as a
                                // string resource id for the toast in the else branch.
                                int httpParse = HttpStatusParse.getInstance().parseHttpStatus(rankInfo.getStatus());
                                if (httpParse == 0) {
                                    List<RankInfo.Rank> data = rankInfo.getData();
                                    // A missing or empty data list leaves both the previous rows
                                    // and the own-rank row unchanged.
                                    if (data != null && !data.isEmpty()) {
                                        // Sorted in place by RankInfo.Rank's own ordering before
                                        // being copied in, so rows appear in that ordering rather
                                        // than in the server's order.
                                        Collections.sort(data);
                                        rankingList.clear();
                                        rankingList.addAll(data);
                                        rankingListAdapter.notifyDataSetChanged();
                                        //如果自己的排名在里面就显示 需要自动匹配
                                        RankInfo.Rank rank = null;
                                        for (RankInfo.Rank item : data) {
                                            // The id is turned into a string with "" + so it can
                                            // be compared with the string id from UIDataProvider;
                                            // the first match wins, and with no match myRank's
                                            // visibility is not changed here.
                                            if (("" + item.getUserId()).equalsIgnoreCase(UIDataProvider.getUserId())) {
                                                rank = item;
                                                break;
                                            }
                                        }
                                        if (rank != null) {
                                            layoutDataBinding.myRank.setVisibility(View.VISIBLE);
                                            layoutDataBinding.userName.setText(rank.getNickName());
                                            if (!TextUtils.isEmpty(rank.getAvatar())) {
                                                Glide.with(getActivity()).load(rank.getAvatar()).into(layoutDataBinding.userIcon);
                                            } else {
                                                Glide.with(getActivity()).load(R.mipmap.user_icon).into(layoutDataBinding.userIcon);
                                            }
                                            // A stored unit of 0 selects kilometres and any other
                                            // value miles. The raw value is divided by 100000:
                                            // 523000 gives 5.23, formatted as "5.2".
                                            if (SharedUtils.getInteger("unit", getActivity()) == 0) {
                                                // String.format uses the default locale, which can
                                                // write the decimal mark as a comma ("5,2");
                                                // replacing commas keeps "5.2".
                                                String distanceStr = String.format("%.1f", rank.getValue() / (100f * 1000)).replaceAll(",", ".");
                                                layoutDataBinding.userData.setText(distanceStr + getString(R.string.Kilometer));
                                            } else {
                                                // The same kilometre figure times 0.621: 523000
                                                // gives 5.23 × 0.621 ≈ 3.248, shown as "3.2".
                                                Float mileValue = (rank.getValue() / (100f * 1000)) * 0.621f;
                                                String mileStr = String.format("%.1f", mileValue).replaceAll(",", ".");
                                                layoutDataBinding.userData.setText(mileStr + getString(R.string.Mile));
                                            }
                                            Drawable dataDrawable = getResources().getDrawable(R.mipmap.distance_icon, null);
                                            // setCompoundDrawables draws a drawable only with
                                            // bounds already set, so the icon is sized to 14×12 dp
                                            // first.
                                            dataDrawable.setBounds(0, 0, (int) SizeTransform.dp2px(14, getActivity()), (int) SizeTransform.dp2px(12, getActivity()));
                                            layoutDataBinding.userData.setCompoundDrawables(dataDrawable, null, null, null);
                                            // A zero value or zero rank hides both the medal icon
                                            // and the number; ranks 1 to 3 show a medal image with
                                            // the number hidden, and any other rank shows the
                                            // number as text with the icon hidden.
                                            if (rank.getValue() == 0 || rank.getRank() == 0) {
                                                layoutDataBinding.rankingIcon.setVisibility(View.GONE);
                                                layoutDataBinding.ranking.setVisibility(View.GONE);
                                            } else {
                                                if (rank.getRank() == 1) {
                                                    Glide.with(getActivity()).load(R.mipmap.rank_first).into(layoutDataBinding.rankingIcon);
                                                    layoutDataBinding.rankingIcon.setVisibility(View.VISIBLE);
                                                    layoutDataBinding.ranking.setVisibility(View.GONE);
                                                } else if (rank.getRank() == 2) {
                                                    Glide.with(getActivity()).load(R.mipmap.rank_second).into(layoutDataBinding.rankingIcon);
                                                    layoutDataBinding.rankingIcon.setVisibility(View.VISIBLE);
                                                    layoutDataBinding.ranking.setVisibility(View.GONE);
                                                } else if (rank.getRank() == 3) {
                                                    Glide.with(getActivity()).load(R.mipmap.rank_third).into(layoutDataBinding.rankingIcon);
                                                    layoutDataBinding.rankingIcon.setVisibility(View.VISIBLE);
                                                    layoutDataBinding.ranking.setVisibility(View.GONE);
                                                } else {
                                                    layoutDataBinding.ranking.setText("" + rank.getRank());
                                                    layoutDataBinding.ranking.setVisibility(View.VISIBLE);
                                                    layoutDataBinding.rankingIcon.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    showToast(getString(httpParse));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        waitingDialog.dismiss();
                        // The exception is mapped to a string resource id shown as a toast; the
                        // list keeps whatever it held before.
                        int httpParse = HttpStatusParse.getInstance().parseHttpException(e);
                        showToast(getString(httpParse));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops any request still tagged with this fragment before the views and fields below are
        // cleared.
        EasyHttp.cancel(this);
        layoutDataBinding.rankingList.addItemDecoration(null);
        layoutDataBinding.rankingList.setLayoutManager(null);
        layoutDataBinding.rankingList.setAdapter(null);
        if (rankingListAdapter != null) {
            rankingListAdapter.onDestroy();
        }
        rankingListAdapter = null;
        if (rankingList != null) {
            rankingList.clear();
            rankingList = null;
        }
        super.onDestroy();
    }
}
