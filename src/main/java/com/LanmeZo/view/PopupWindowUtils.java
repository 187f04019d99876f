/*
 * Builds and shows a dropdown settings menu under an anchor view, using a ten-row list. The rows
 * are four action rows followed by two single-choice groups: channel count (8, 6 or 4) and app
 * language. initData must run first: it stores the context and fills the list through setPopData
 * from saved preferences or the system locale. showPopupWindowUtils binds that list to a ListView,
 * dims the Activity window while the popup is open and restores it on dismiss. Each tap updates
 * the group selection, reports the row's title and stored id to the listener, and closes the
 * popup.
 */
package com.LanmeZo.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.adapter.CommonAdapter;
import com.LanmeZo.adapter.CommonViewHolder;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.base.SetListBean;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.language.LanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PopupWindowUtils {

	private static PopupWindowUtils instance;
	private PopupWindow popupWindow;
	/**
	 * Holds ten rows once initData has run: rows 0–3 are actions, rows 4–6 the channel-count group
	 * and rows 7–9 the language group. It stays empty until then, so showing earlier lists no
	 * rows.
	 */
	private List<SetListBean> list = new ArrayList<SetListBean>();
	private CommonAdapter commonAdapter = null;
	private OnClickItemTypeListener onClickItemTypeListener = null;
	private Context context;
	/**
	 * Number of leading action rows; row binding and the click handler derive both groups from it,
	 * as count..count+2 and count+3..count+5.
	 */
	int count = 4;

	public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
		this.onClickItemTypeListener = onClickItemTypeListener;
	}

	/**
	 * Must run before showPopupWindowUtils, because setPopData resolves strings and the saved
	 * language through the context stored here.
	 */
	public void initData(Context context) {
		this.context = context;
		list = setPopData();

	}

	public void showPopupWindowUtils(final Context context, View input) {
		this.context = context;

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View contentView = layoutInflater.inflate(R.layout.pop_layout_home_set, null);

		ListView listView = (ListView) contentView.findViewById(R.id.lv_item_pop_home);

		commonAdapter = new CommonAdapter<SetListBean>(context, list, R.layout.item_pop_home_set) {

			@Override
			public void convert(CommonViewHolder holder, final SetListBean bean, final int position) {
				TextView tv_title = (TextView) holder.getView(R.id.tv_title);
				ImageView iv_circular = (ImageView) holder.getView(R.id.iv_icon);
				RelativeLayout rl_select_circular = (RelativeLayout) holder.getView(R.id.rl_select_circular);
				if (list.get(position).title != null) {
					tv_title.setText(list.get(position).title);
				}
				// Action rows hide the selection circle; INVISIBLE rather than GONE keeps their
				// layout width equal to the other rows.
				if (position < count) {
					rl_select_circular.setVisibility(View.INVISIBLE);
				} else {
					rl_select_circular.setVisibility(View.VISIBLE);
					if (position < count) {

					} else {
						// A selected row shows the filled blue circle and the others the empty
						// ring; the click handler keeps at most one selected row per group.
						if (Boolean.valueOf(bean.isSelect) != null && bean.isSelect) {
							iv_circular.setImageDrawable(context.getResources().getDrawable(R.mipmap.blue_circle_round_32px));
						} else {
							iv_circular.setImageDrawable(context.getResources().getDrawable(R.mipmap.iconquan32));
						}
					}

				}

			}

		};

		listView.setAdapter(commonAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Taps on action rows change no selection and only report and close.
				if (i < count) {

				} else {
					// Clears the tapped group before marking the tapped row. Tapping row 5 clears
					// rows 4–6 and sets row 5; tapping row 8 falls to the else branch, clears rows
					// 7–9 and sets row 8.
					if (i >= count && i < count + 3) {
						for (int m = count; m < count + 3; m++) {
							list.get(m).isSelect = false;
						}
						list.get(i).isSelect = true;
					} else {
						for (int m = count + 3; m < count + 6; m++) {
							list.get(m).isSelect = false;
						}
						list.get(i).isSelect = true;
					}
				}
				commonAdapter.notifyDataSetChanged();
				// Reports the row's stored id, not its index: tapping row 3 (time difference)
				// sends 8, and tapping row 8 (traditional Chinese) sends 9.
				onClickItemTypeListener.onClickText(list.get(i).title, list.get(i).position);
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		// The width is 9/20 of the stored screen width, e.g. 1080 gives 486 px; the height wraps
		// the list.
		popupWindow = new PopupWindow(contentView, PublicStaticData.width * 9 / 20, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置焦点为可点击
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// 监听弹框消失的回调
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Clearing the reference makes getPopupIsShow return false after any dismissal;
				// the cast needs the context to be an Activity.
				popupWindow = null;
				WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
				params.alpha = 1.0f;
				((Activity) context).getWindow().setAttributes(params);
			}
		});

		// 设置弹框的背景
		Resources res = context.getResources();
		Drawable bg = new ColorDrawable(res.getColor(android.R.color.transparent));
		popupWindow.setBackgroundDrawable(bg);
		// 显示弹框
		popupWindow.showAsDropDown(input, 0, 0);
		// Dims the host window to 40% while the popup is open; the dismiss listener puts it back
		// to full opacity.
		WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
		params.alpha = 0.4f;
		((Activity) context).getWindow().setAttributes(params);

	}

	public boolean getPopupIsShow() {
		boolean isShow;
		if (popupWindow != null && popupWindow.isShowing()) {
			isShow = true;
		} else {
			isShow = false;
		}

		return isShow;
	}

	public void setDestroyPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 根据手机的分辨率从dp的单位转成为px
	 */
	private int dip2px(float dpValue) {
		// Rounds to the nearest pixel: 10 dp at density 3.0 gives 30.5, truncated to 30.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从px的单位转成为dp
	 */
	private int px2dip(float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest dp: 31 px at density 3.0 gives 10.33 + 0.5, truncated to 10.
		return (int) (pxValue / scale + 0.5f);
	}

	public List<SetListBean> setPopData() {
		boolean zhCnVal = false; // 简体中文模式
		boolean zhTwVal = false; // 繁体中文模式
		boolean enVal = false; // 英语模式

		// A saved language wins: "zh_TW" selects traditional Chinese, "en" selects English, and
		// any other non-empty value selects simplified Chinese.
		String language = LanguageUtil.getLanguage(context);
		if (!TextUtils.isEmpty(language)) {
			switch (language) {
				case "zh_TW":
					zhTwVal = true;
					break;
				case "en":
					enVal = true;
					break;

				default: // 其他已保存的语言按简体中文处理
					zhCnVal = true;
					break;
			}
		} else {
			// With no saved language, the system locale decides: zh with country CN gives
			// simplified, other zh gives traditional, and any unmatched language leaves all three
			// rows unselected.
			Locale locale = context.getResources().getConfiguration().locale;

			String currentLanguage = locale.getLanguage();
			switch (currentLanguage) {
				case "zh":
					if ("CN".equals(locale.getCountry())) {
						zhCnVal = true;
					} else {
						zhTwVal = true;
					}
					break;
				case "en":
					enVal = true;
					break;
			}
		}

		boolean wais8Val = true;
		boolean wais6Val = false;
		boolean wais4Val = false;
		// The saved route is normalised by wayChange and matched to the three channel constants; a
		// missing or unmatched value selects 8 channels.
		String road = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.ROAD);
		if (!TextUtils.isEmpty(road)) {
			String wais = StringUtils.wayChange(road);
			switch (wais) {
				case SPUtils.EIGHT:
					wais8Val = true;
					wais6Val = false;
					wais4Val = false;
					break;
				case SPUtils.SIX:
					wais8Val = false;
					wais6Val = true;
					wais4Val = false;
					break;
				case SPUtils.FOUR:
					wais8Val = false;
					wais6Val = false;
					wais4Val = true;
					break;
				default:
					wais8Val = true;
					wais6Val = false;
					wais4Val = false;
					break;
			}
		} else { // 默认为第1条路
			wais8Val = true;
			wais6Val = false;
			wais4Val = false;
		}

		// The insertion order must match count and the two three-row groups the click handler
		// assumes; the third argument is the id reported to the listener.
		List<SetListBean> setListBeans = new ArrayList<SetListBean>();
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.set_wifi), false, 0));// 设置WIFI
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.set_time), false, 1)); // 时间设置
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.sync_status), false, 2)); // 同步状态
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.time_difference), false, 8)); // 时差设置
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.wais_8), wais8Val, 3)); // 8路
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.wais_6), wais6Val, 4)); // 6路
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.wais_4), wais4Val, 5)); // 4路
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.chinese), zhCnVal, 6)); // 中文
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.traditional_chinese), zhTwVal, 9)); // 繁体中文
		setListBeans.add(new SetListBean(context.getResources().getString(R.string.english), enVal, 7)); // 英文

		return setListBeans;
	}

	public interface OnClickItemTypeListener {
		public void onClickText(String text, int position);
	}

}
