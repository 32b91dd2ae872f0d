/*
 * Shows the latest draw result of each lottery, grouped into tabs, using data held by the
 * LotteryTimerManager singleton. Each onStart runs refreshData, which takes one of three paths. If
 * the manager's status is not ready, it registers a listener and may show a loading dialog. If the
 * manager has no lottery names, it swaps in a no-network screen. Otherwise it copies the names,
 * info map and groups, and rebuilds the list for the tab at selectedIndex. OpenLotteryAdapter
 * draws one row per lottery id of that group from lotteryInfoMap, and updateItem redraws one
 * visible row in place.
 */
package com.tech.hope.lottery.openlottery;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.listener.BuyResultListener;
import app.lottery.timer.LotteryTimerManager;
import app.ui.ScreenUtil;
import app.util.Constants;
import app.util.Logger;
import app.util.SerializeUtils;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.buylottery.helper.BallViewHelper;
import com.tech.hope.lottery.commen.NoNetworkScreen;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 开奖公告
 */
public class OpenLotteryFragment extends Fragment {

	/**
	 * Replaced by a new adapter on each updateAdapter call that finds loaded data.
	 */
	OpenLotteryAdapter						adapter;																// 列表适配器
	ListView								listView;																// 列表视图
	HorionzalViewFlowLine					scrollView;															// 水平滚动视图
	TextView								moreView;																// 更多按钮
	LinearLayout							container;															// 内容容器

	/**
	 * Each inner list holds the lottery ids of one tab; selectedIndex picks the one the list
	 * shows.
	 */
	ArrayList<ArrayList<String>>			periodLists;															// 彩种id分组集合
	ArrayList<String>						lotteryTypes;															// 所有彩种id列表
	/**
	 * Keyed by lottery id; the adapter reads each row's icon, title, period, time and numbers from
	 * the entry for that row's id.
	 */
	Map<String, BuylotteryInfo>				lotteryInfoMap;														// 彩种信息集合
	/**
	 * Index into periodLists and the tab handed to scrollView.setTabs; it survives refreshes, so
	 * the same tab is selected again.
	 */
	int										selectedIndex	= 0;												// 水平滚动视图位置
	private LoadingDialog					progressDialog;														// 等待加载窗口
	private ImageLoader						imageLoader;															// 图片下载加载器
	private DisplayImageOptions				displayOptions;														// 图片显示配置
	/**
	 * Created once and reused; onDestroy checks it to know whether the manager's listener has to
	 * be cleared.
	 */
	private BuyResultListener				networkListener;														// 彩种信息更新监听器
	NoNetworkScreen							noNetworkView;														// 无网络环境界面

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragment = inflater.inflate(R.layout.fragment_openlottery, container, false);
		initImageLoader();
		initViews(fragment);
		return fragment;
	}

	@Override
	public void onDestroy() {
		if(lotteryInfoMap != null) {
			lotteryInfoMap = null;
		}
		if(listView != null) {
			listView = null;
		}
		if(networkListener != null) {
			// Setting the manager's listener to null detaches this fragment's callback before the
			// fragment goes away.
			LotteryTimerManager.getInstance().setNumberListener(null);
			networkListener = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to the fragment picks up whatever the manager holds
		// now.
		refreshData();
	}

	private void initImageLoader() {
		// The loader is a process-wide singleton; it is initialised with default settings only by
		// the first caller that finds it uninitialised while attached.
		imageLoader = ImageLoader.getInstance();
		if(!imageLoader.isInited() && getActivity() != null) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getActivity());
			imageLoader.init(config);
		}
		// 各种占位图均使用应用图标
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.commen_icon_logo);
		builder.showImageForEmptyUri(R.drawable.commen_icon_logo);
		builder.showImageOnFail(R.drawable.commen_icon_logo);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		// RGB_565 stores two bytes per pixel instead of four, halving the memory per cached icon
		// at the cost of transparency.
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		displayOptions = builder.build();
	}

	private void registerNetworkListener() {
		// Created lazily so repeated refreshes reuse one callback object, which is set on the
		// manager again on every call.
		if(networkListener == null) {
			networkListener = new LotteryInfoCallback(this);
		}
		LotteryTimerManager.getInstance().setNumberListener(networkListener);
	}

	final void updateAdapter() {
		// Rebuilds only when both the info map and the groups are loaded; otherwise the list keeps
		// its previous adapter.
		if(lotteryInfoMap != null && lotteryInfoMap.size() > 0 && periodLists != null && periodLists.get(selectedIndex) != null) {
			adapter = new OpenLotteryAdapter(periodLists.get(selectedIndex));
			listView.setAdapter(adapter);
		}
	}

	private void showProgressDialog() {
		// A dialog is only created when none exists, so repeated calls while loading don't stack
		// dialogs.
		if(progressDialog == null && getActivity() != null) {
			progressDialog = new LoadingDialog(getActivity());
			progressDialog.show();
		}
	}

	private void refreshData() {
		// 网络连接异常时进行错误提示
		if(LotteryTimerManager.getInstance().getStatus() != Constants.defaultIndex) {
			if(LotteryTimerManager.getInstance().getStatus() == Constants.offset) {
				showProgressDialog();
			}
			registerNetworkListener();
			return;
		}
		// 进行错误提示
		if(noNetworkView != null) { // 先将错误提示界面删除(以便更新数据)
			container.removeView(noNetworkView);
			noNetworkView = null;
			// The no-network branch below removed all container children, so the list has no
			// parent and must be added back before data is shown again.
			if(listView != null && listView.getParent() == null) {
				container.addView(listView);
			}
		}
		// Without lottery names the list is removed and the no-network screen fills the container;
		// the next refresh with names undoes this in the branch above.
		if(LotteryTimerManager.getInstance().getLotteryNames() == null && noNetworkView == null && getActivity() != null && container != null) {
			noNetworkView = new NoNetworkScreen(getActivity());
			container.removeAllViews();
			container.addView(noNetworkView);
		}
		/* 获取彩种数据，进行界面初始化 */
		if(LotteryTimerManager.getInstance().getLotteryNames() != null) {
			// clone gives a separate, shallow ArrayList, so later changes to the manager's list
			// don't alter the tabs built here.
			lotteryTypes = (ArrayList<String>) LotteryTimerManager.getInstance().getLotteryNames().clone();
			Logger.verbose("OpenLotteryFragment", "initData()->获取的彩种类型的长度为" + lotteryTypes.size());
			scrollView.setTabs(lotteryTypes, selectedIndex);
			if(lotteryInfoMap == null) {
				lotteryInfoMap = new HashMap<>();
			} else {
				lotteryInfoMap.clear();
			}
			// The map and groups are replaced by whatever SerializeUtils.deepCopy returns for the
			// manager's current data.
			lotteryInfoMap = SerializeUtils.deepCopy((HashMap<String, BuylotteryInfo>) LotteryTimerManager.getInstance().getLotteryInfoMap());
			Logger.verbose("OpenLotteryFragment", "initData()->获取的所有彩种map的长度为" + lotteryInfoMap.size());
			periodLists = SerializeUtils.deepCopy(LotteryTimerManager.getInstance().getLotteryGroups());
			Logger.verbose("OpenLotteryFragment", "initData()->获取的所有子列表的长度为" + periodLists.size());
		}
		updateAdapter();
		// Registered after a successful load as well, so the manager keeps this fragment's
		// callback as its listener.
		registerNetworkListener();
	}

	private void initViews(View fragment) {
		scrollView = (HorionzalViewFlowLine) fragment.findViewById(R.id.fragment_openlottery_scrollview);
		moreView = (TextView) fragment.findViewById(R.id.fragment_openlottery_more);
		container = (LinearLayout) fragment.findViewById(R.id.fragment_openlottery_layout);
		listView = (ListView) fragment.findViewById(R.id.openlottery_listview);
		// 顶部栏高度设为状态栏高度
		if(getActivity() != null) {
			int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
			fragment.findViewById(R.id.openlottery_toobar).setLayoutParams(params);
		}
		listView.setOnItemClickListener(new OpenLotteryItemClickListener(this));
		moreView.setOnClickListener(new ArrowClickListener(this, fragment));
		scrollView.setOnClickListener(new FlowLineSelectListener(this));
	}

	final void dismissProgressDialog() {
		// Skipped while the activity is gone or finishing; the field then stays set, and
		// showProgressDialog creates no new dialog.
		if(progressDialog != null && getActivity() != null && !getActivity().isFinishing()) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * One row per lottery id of the chosen group; rows are recycled through an
	 * OpenLotteryViewHolder kept as the view tag.
	 */
	class OpenLotteryAdapter extends BaseAdapter {
		private LayoutInflater			inflater;	// 布局加载实例
		private LinearLayout.LayoutParams	itemParams;	// 号码图标布局参数
		private ArrayList<String>		lotteryIds;	// 当前列表的彩种id

		OpenLotteryAdapter(ArrayList<String> lotteryIds) {
			if(getActivity() == null) { // Fragment未依附Activity时不初始化
				return;
			}
			this.lotteryIds = lotteryIds;
			inflater = LayoutInflater.from(getActivity());
			itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			itemParams.setMargins(0, 0, 16, 0);
		}

		@SuppressLint("SetTextI18n")
		void updateItem(int position, BuylotteryInfo info) {
			int first = listView.getFirstVisiblePosition();
			int last = listView.getLastVisiblePosition();
			if(position < first || position > last) {
				/* 不在可见范围内，不进行更新 */
				return;
			}
			// ListView children are indexed from the first visible row, so with first = 5 and
			// position = 7 the row is child 2.
			View view = listView.getChildAt(position - first);
			OpenLotteryViewHolder holder = (OpenLotteryViewHolder) view.getTag();
			// The result layout and period views are found again by id and written back into the
			// holder.
			holder.resultLayout = (LinearLayout) view.findViewById(R.id.item_fragment_openlottery_layout);
			imageLoader.displayImage(info.getIconUrl(), holder.logo, displayOptions);
			holder.period = (TextView) view.findViewById(R.id.item_fragment_openlottery_period);
			String period = info.getPeriod();
			if(period != null) {
				// Only the last three characters are shown, so period "123456" gives "第456期";
				// three or fewer characters are shown whole, and a null period leaves the old
				// text.
				if(period.length() > 3) {
					holder.period.setText("第" + period.substring(period.length() - 3, period.length()) + "期");
				} else {
					holder.period.setText("第" + period + "期");
				}
			}
			String openTime = info.getDrawTime();
			if(openTime != null) {
				// Shows the second space-separated token, so "D 20:30:00" gives "20:30:00"; a
				// value without a space shows a dash placeholder.
				if(openTime.contains(" ")) {
					holder.time.setText(openTime.split(" ")[1]);
				} else {
					holder.time.setText("— : — : —");
				}
			}
			BallViewHelper.showOpenResult(getActivity(), holder.resultLayout, info.getNumber(), info.getPageCode(), info.getType());
		}

		@Override
		public int getCount() {
			return lotteryIds.size();
		}

		@Override
		public Object getItem(int index) {
			// Returns the position itself; rows are identified by index, not by a data object.
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@SuppressLint("SetTextI18n")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OpenLotteryViewHolder holder;
			// A new row inflates the layout and caches its child views in a holder; a recycled row
			// reuses the holder from its tag.
			if(convertView == null) {
				holder = new OpenLotteryViewHolder();
				convertView = inflater.inflate(R.layout.item_openlottery_fragment, parent, false);
				holder.logo = (ImageView) convertView.findViewById(R.id.item_fragment_openlottery_logo);
				holder.title = (TextView) convertView.findViewById(R.id.item_fragment_openlottery_title);
				holder.period = (TextView) convertView.findViewById(R.id.item_fragment_openlottery_period);
				holder.time = (TextView) convertView.findViewById(R.id.item_fragment_openlottery_time);
				holder.resultLayout = (LinearLayout) convertView.findViewById(R.id.item_fragment_openlottery_layout);
				convertView.setTag(holder);
			} else {
				holder = (OpenLotteryViewHolder) convertView.getTag();
			}
			// With no ids or an empty map the row is returned unbound, keeping whatever a recycled
			// view showed before.
			if(lotteryIds != null && lotteryIds.size() != 0 && lotteryInfoMap != null && lotteryInfoMap.size() != 0) {
				imageLoader.displayImage(lotteryInfoMap.get(lotteryIds.get(position)).getIconUrl(), holder.logo, displayOptions);
				holder.title.setText(lotteryInfoMap.get(lotteryIds.get(position)).getTitle());
				String period = lotteryInfoMap.get(lotteryIds.get(position)).getPeriod();
				if(period != null) {
					if(period.length() > 3) {
						holder.period.setText("第" + period.substring(period.length() - 3, period.length()) + "期");
					} else {
						holder.period.setText("第" + period + "期");
					}
				}
				String openTime = lotteryInfoMap.get(lotteryIds.get(position)).getDrawTime();
				if(openTime != null) {
					if(openTime.contains(" ")) {
						holder.time.setText(openTime.split(" ")[1]);
					} else {
						holder.time.setText("— : — : —");
					}
				}
				// The number string, page code and type go to BallViewHelper together with the
				// row's resultLayout.
				String code = lotteryInfoMap.get(lotteryIds.get(position)).getNumber();
				BallViewHelper.showOpenResult(getActivity(), holder.resultLayout, code, lotteryInfoMap.get(lotteryIds.get(position)).getPageCode(),
						lotteryInfoMap.get(lotteryIds.get(position)).getType());
			}
			return convertView;
		}

		/**
		 * Caches a row's child views so getView skips findViewById on recycled rows.
		 */
		private class OpenLotteryViewHolder {
			ImageView		logo;		// 彩种图标
			TextView		title;		// 彩种名称
			TextView		period;		// 当前期号
			TextView		time;		// 开奖时间
			LinearLayout	resultLayout; // 开奖号码布局
		}
	}
}
