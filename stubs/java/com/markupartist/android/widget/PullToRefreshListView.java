package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Small replacement for the pull-to-refresh list widget library: a ListView that calls its
 * OnRefreshListener when a pull-down starts with the list at its top. No header is drawn. While a
 * refresh runs, further pulls are ignored until onRefreshComplete.
 */
public class PullToRefreshListView extends ListView {

	/** How far, in dp, the finger must travel down for a pull to count. */
	private static final int PUXADA_DP = 60;

	private OnRefreshListener onRefreshListener;
	private boolean refreshing = false;
	private float inicioY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				inicioY = estaNoTopo() ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				float puxada = PUXADA_DP * getResources().getDisplayMetrics().density;
				if (inicioY >= 0 && event.getY() - inicioY >= puxada && !refreshing && onRefreshListener != null) {
					refreshing = true;
					onRefreshListener.onRefresh();
				}
				inicioY = -1;
				break;
			case MotionEvent.ACTION_CANCEL:
				inicioY = -1;
				break;
		}
		return super.onTouchEvent(event);
	}

	private boolean estaNoTopo() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
