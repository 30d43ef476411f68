// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh), whose served builds need the old support library:
// a ViewGroup holding its content (and a ClassicsHeader/ClassicsFooter, its own unless the layout
// gives them). Pulling the content down past the header's height, when it is at its top, starts a
// refresh (OnRefreshListener); pulling it up at its end starts a load-more (OnLoadMoreListener);
// the content stays moved, showing the header or footer text, until finishRefresh/finishLoadMore.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pulls are read only by intercepting touches and the content jumps between positions, unlike the
 * library's layout, which also takes nested scrolling from its content and animates every move.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private int mState = IDLE;
    private int mOffset;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int barHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureBars();
    }

    /**
     * Only ClassicsHeader and ClassicsFooter children count as bars, unlike the library, which
     * takes any child implementing its RefreshHeader or RefreshFooter interface.
     */
    private void ensureBars() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader);
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ClassicsHeader) && !(child instanceof ClassicsFooter)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(barHeight(), MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxHeight + getPaddingTop() + getPaddingBottom() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams params = child.getLayoutParams();
                if (child != mHeader && child != mFooter && params.height == LayoutParams.MATCH_PARENT) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                child.layout(left, top - barHeight(), left + child.getMeasuredWidth(), top);
            } else if (child == mFooter) {
                int bottom = b - t - getPaddingBottom() + mOffset;
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + barHeight());
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == REFRESHING && mDisableContentWhenRefresh) || (mState == LOADING && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState != IDLE && mState != PULL_DOWN && mState != PULL_UP) {
            return false;
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mState = IDLE;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && (content == null || !content.canScrollVertically(-1))) {
                    mState = PULL_DOWN;
                    return true;
                }
                if (dy < -mTouchSlop && canLoadMore(content)) {
                    mState = PULL_UP;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean canLoadMore(View content) {
        if (!mEnableLoadMore || mNoMoreData) {
            return false;
        }
        if (content == null) {
            return mEnableLoadMoreWhenContentNotFull;
        }
        boolean full = content.canScrollVertically(1) || content.canScrollVertically(-1);
        return !content.canScrollVertically(1) && (full || mEnableLoadMoreWhenContentNotFull);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mState != PULL_DOWN && mState != PULL_UP) {
            return mState == IDLE && event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        int bar = barHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int offset = (int) ((event.getY() - mDownY) / 2f);
                mOffset = mState == PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset);
                if (mState == PULL_DOWN) {
                    headerText(mOffset >= bar ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLING);
                } else {
                    footerText(-mOffset >= bar ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLING);
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == PULL_DOWN && mOffset >= bar) {
                    startRefresh();
                } else if (mState == PULL_UP && -mOffset >= bar) {
                    startLoadMore();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        mOffset = barHeight();
        headerText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
        requestLayout();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        mOffset = -barHeight();
        footerText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        requestLayout();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void reset() {
        mState = IDLE;
        mOffset = 0;
        requestLayout();
    }

    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    public boolean isLoading() {
        return mState == LOADING;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** kept; a load-more here starts only by pulling up at the end of the content */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Only keeps the listener and leaves load-more as it was, unlike the library, which turns
     * load-more on when a listener is set unless load-more was set by hand.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** starts a refresh as a pull would, the listener hearing it from the message queue */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState == REFRESHING || mState == LOADING) {
            return false;
        }
        mState = REFRESHING;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mState == REFRESHING) {
                mState = PULL_DOWN;
                startRefresh();
            }
        });
        return true;
    }

    /**
     * The content jumps back at once, so the finish text is not seen with the header open, unlike
     * the library, which shows it for a moment and then scrolls back.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            headerText(ClassicsHeader.REFRESH_HEADER_FINISH);
        }
        if (mState != LOADING) {
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            footerText(ClassicsFooter.REFRESH_FOOTER_FINISH);
        }
        if (mState != REFRESHING) {
            reset();
        }
        return this;
    }

    /**
     * Nothing here ever clears mNoMoreData, so load-more stays off for good, unlike the library,
     * where setNoMoreData(false) or resetNoMoreData() lets it start again.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        footerText(ClassicsFooter.REFRESH_FOOTER_NOTHING);
        if (mState != REFRESHING) {
            reset();
        }
        return this;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        mHeader = null;
        mFooter = null;
    }

    private void headerText(String text) {
        if (mHeader != null) {
            mHeader.setText(text);
        }
    }

    private void footerText(String text) {
        if (mFooter != null) {
            mFooter.setText(text);
        }
    }

    public boolean isAutoLoadMoreEnabled() {
        return mEnableAutoLoadMore;
    }
}
