/*
 * Hosts the three-tab main screen: a paging view with the Home, International and Me pages, a
 * bottom tab bar that switches them, and a banner carousel. onCreate builds the layout and tabs
 * and stores this activity in the static activity field of several helper classes. It then fills
 * each page's lists and the banner through gj.xc, gj.zt and gj.jmxc rather than inline. The
 * International page shows device details through phoneInfo. The Me page's VIP views are kept in
 * fields so that upUserInfo and onStart can redraw them once me() has run.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mimemex.bannerlayout.BannerLayout;
import cn.mimemex.bottomtablayout.BottomLayout;
import cn.mimemex.bottomtablayout.entity.TabEntity;
import cn.mimemex.bottomtablayout.interfaces.OnTabSelectedListener;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePage extends iActivity {

	/**
	 * lei and 类 both point at this instance so the anonymous listeners below can reach the
	 * activity by a short name.
	 */
	public final HomePage lei = this;

	public BottomLayout bottomLayout; // 引用底部布局
	public List<TabEntity> list; // 底部按钮列表
	public final HomePage 类 = this; // 引用当前对象
	public hdct viewPager; // 滑动页面
	/**
	 * These are the package names the list pages use; International_List copies
	 * internationalPackage into AndroidDataUtil.gamePackage before it changes any files.
	 */
	public static String nationalPackage = "com.tencent.tmgp.pubgmhd"; // 应用位置
	public static String internationalPackage = "com.tencent.ig";
	/**
	 * initBanner fills this list from main.carousel. The banner click listener indexes into it by
	 * position, so its order must stay the same as the adapter's.
	 */
	List<WebBannerData> bannerList; // 运营资源列表
	public BannerLayout bannerView; // Banner
	/**
	 * These three views stay null until me() runs, which is why onStart checks vipView before it
	 * calls upUserInfo.
	 */
	public xxbj activateView;
	public tx vipView;
	public wb vipStatusView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.HomePage);
		// This must come right after setContentView, because it looks views up by id in the layout
		// just set.
		initViewEvents();
		xt.pm().ztl("#00000000", 1); // 强制沉浸式
		st.wb(R.id.wb1).g(xt.pm().ztl); // 顶部补齐
		viewPager = st.hdct(R.id.v1);
		// The class array and the layout array are paired by position. Their order must match the
		// tab list below (0 Home, 1 International, 2 Me) so that a tab index can be passed
		// straight to viewPager.zsjm.
		viewPager.jm(new Class[] { Home.class, International.class, Me.class }, new int[] { R.layout.Home, R.layout.International, R.layout.Me });
		bottomLayout = lei.findViewById(R.id.bottomLayout);
		// This runs before the deferred page setup, which calls MePageEvent.initData and
		// UpdateManage.checkUpdate.
		initActivity();
		bannerList = new ArrayList<WebBannerData>();
		list = new ArrayList<TabEntity>();
		list.add(new TabEntity(R.mipmap.home, "首页"));
		list.add(new TabEntity(R.mipmap.international, "国际"));
		list.add(new TabEntity(R.mipmap.me, "我的"));
		bottomLayout.setMenuHeight(58);
		bottomLayout.setInCircleColor(Color.parseColor("#83AAF9"));
		bottomLayout.setExCircleColor(Color.parseColor("#7083AAF9"));
		bottomLayout.setList(list);
		bottomLayout.setSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onSelected(int index) {
				// Tab 1 is International. Screen size and battery percentage are read again each
				// time this tab is selected, so they do not keep the values from start-up.
				if (index == 1) {
					phoneInfo();
				}
				viewPager.zsjm(index);
			}
		});
		// All page filling and the update check go through gj.xc, gj.zt(50) and gj.jmxc rather
		// than being run here. Inside the Runnable the steps run in order: banner, Home,
		// International, Me, then the update check last.
		gj.xc(new Thread() {
			@Override
			public void run() {
				gj.zt(50);
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						initBanner(); // 初始化Banner
						nationalCostume();
						international(); // 国际版界面
						me(); // 我的界面
						UpdateManage updateManage = new UpdateManage(_APPINFO);
						updateManage.checkUpdate(false);
					}
				});
			}
		});
	}

	/**
	 * Points each helper's static activity field at this instance. onStart sets CustomToast and
	 * Authentication again every time the activity starts.
	 */
	public void initActivity() {
		Authentication.activity = lei;
		UpdateManage.activity = lei;
		MePageEvent.activity = lei;
		WindowManage.activity = lei;
		GyroManage.activity = lei;
		DocumentModify.activity = lei;
		CustomToast.activity = lei;
		PermissionDialogUtil.activity = lei;
		// PermissionDialogUtil gets the same SDK value from xt.sbxx() that phoneInfo shows in
		// wb12.
		PermissionDialogUtil.sdkVersion = xt.sbxx().sdk;
		DialogUtil.activity = lei;
	}

	/**
	 * Fills the Home page's three lists. Each row in the first two lists gets a pair stored under
	 * keys -2 and -1: a flag (true for the first list, false for the second) and the row index,
	 * 0..4 or 0..2. Rows in the overlay list get only a label under -1.
	 */
	public void nationalCostume() {
		xxbj nationalCostume = st.xxbj(R.id.Home_v);
		v7lb drawList = st.v7lb(nationalCostume, R.id.v7lb1);
		v7lb soundList = st.v7lb(nationalCostume, R.id.v7lb2);
		v7lb overlayList = st.v7lb(nationalCostume, R.id.v7lb3);
		v7lb.UserAdapter ua1 = drawList.v7lbspq(National_Costume_List.class, R.layout.National_Costume_List);
		v7lb.UserAdapter ua2 = soundList.v7lbspq(National_Costume_List.class, R.layout.National_Costume_List);
		v7lb.UserAdapter ua3 = overlayList.v7lbspq(FPS_List.class, R.layout.FPS_List);
		String[] overlayItems = { "FPS帧率显示", "CPU温度显示", "电池温度显示" };
		MePageEvent.initData();
		st.wb(nationalCostume, R.id.v1).zf(MePageEvent.notice);
		for (int i = 0; i < 5; i++) {
			ua1.j(new int[] { -2, -1 }, new Object[] { true, i });
		}
		for (int i = 0; i < 3; i++) {
			ua2.j(new int[] { -2, -1 }, new Object[] { false, i });
		}
		for (int i = 0; i < overlayItems.length; i++) {
			ua3.j(new int[] { -1 }, new String[] { overlayItems[i] });
		}
		// sx is called once per adapter, after all of its rows have been added.
		ua1.sx();
		ua2.sx();
		ua3.sx();
		drawList.st.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消子布局弹性偏移
		soundList.st.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消子布局弹性偏移
		overlayList.st.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消子布局弹性偏移
	}

	/**
	 * Follows the same pattern as nationalCostume, but with two lists and no overlay list. The row
	 * counts of 5 and 3 must match the itemName, soundItem and draw arrays in International_List,
	 * which are indexed by row position.
	 */
	public void international() {
		phoneInfo(); // 设备详情
		xxbj internationalCostume = st.xxbj(R.id.international_v);
		v7lb drawList = st.v7lb(internationalCostume, R.id.v7lb1);
		v7lb.UserAdapter ua1 = drawList.v7lbspq(International_List.class, R.layout.International_List);
		v7lb soundList = st.v7lb(internationalCostume, R.id.v7lb2);
		v7lb.UserAdapter ua2 = soundList.v7lbspq(International_List.class, R.layout.International_List);
		for (int i = 0; i < 5; i++) {
			ua1.j(new int[] { -2, -1 }, new Object[] { true, i });
		}
		for (int i = 0; i < 3; i++) {
			ua2.j(new int[] { -2, -1 }, new Object[] { false, i });
		}
		ua1.sx();
		ua2.sx();
		drawList.st.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消子布局弹性偏移
		soundList.st.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消子布局弹性偏移
	}

	/**
	 * Reads the screen size in pixels and the battery charge, then writes six values into wb2
	 * through wb12 on the International page. For example, a 1080 by 2400 screen is shown as
	 * "1080*2400", and a charge of 87 is shown as "87%".
	 */
	public void phoneInfo() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager manager = (WindowManager) lei.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		String resolution = width + "*" + height;
		BatteryManager batteryManager = (BatteryManager) lei.getSystemService(Context.BATTERY_SERVICE);
		int capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY); // 电量百分比
		String battery = capacity + "%";
		xxbj phoneInfo = st.xxbj(R.id.international_v);
		st.wb(phoneInfo, R.id.wb2).zf(xt.sbxx().xh);
		st.wb(phoneInfo, R.id.wb4).zf(xt.sbxx().bb);
		st.wb(phoneInfo, R.id.wb6).zf(Build.BOARD);
		st.wb(phoneInfo, R.id.wb8).zf(resolution);
		st.wb(phoneInfo, R.id.wb10).zf(battery);
		st.wb(phoneInfo, R.id.wb12).zf(xt.sbxx().sdk);
	}

	/**
	 * Builds the Me list from two parallel arrays. itemNames and itemIcons must keep the same
	 * length and order, because both are read with the same index. The activation block and VIP
	 * views are kept in fields, and upUserInfo is called at once so they match
	 * Authentication.unlock.
	 */
	public void me() {
		xxbj Me = st.xxbj(R.id.Me_v);
		v7lb meList = st.v7lb(Me, R.id.v7lb1);
		v7lb.UserAdapter ua1 = meList.v7lbspq(Me_List.class, R.layout.Me_List);
		activateView = st.xxbj(Me, R.id.xxbj6);
		vipView = st.tx(Me, R.id.tx2);
		vipStatusView = st.wb(Me, R.id.wb2);
		String[] itemNames = { "购买卡密", "联系客服", "加入群聊", "检查更新", "分享软件", "关于软件" };
		int[] itemIcons = { R.mipmap.card, R.mipmap.customer_service, R.mipmap.group, R.mipmap.update, R.mipmap.share, R.mipmap.help };
		for (int i = 0; i < itemNames.length; i++) {
			// Here the row fields are keyed by the view ids wb1 and tx1, unlike the -2/-1 keys
			// used by the other lists.
			ua1.j(new int[] { R.id.wb1, R.id.tx1 }, new Object[] { itemNames[i], itemIcons[i] });
		}
		ua1.sx();
		meList.st.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消子布局弹性偏移
		upUserInfo();
	}

	/**
	 * Parses main.carousel as a JSON array of objects with title, img, jump and link. If the JSON
	 * is bad or a key is missing, an exception is thrown and the catch drops it quietly. In that
	 * case no adapter is set, and bannerList keeps whatever entries were parsed before the
	 * failure.
	 */
	public void initBanner() {
		try {
			JSONArray carouselArray = new JSONArray(main.carousel);
			int len = carouselArray.length();
			for (int i = 0; i < len; ++i) {
				JSONObject carouselObject = carouselArray.getJSONObject(i);
				WebBannerData carouselData = new WebBannerData();
				carouselData.title = carouselObject.getString("title");
				carouselData.img = carouselObject.getString("img");
				carouselData.jump = carouselObject.getInt("jump");
				carouselData.link = carouselObject.getString("link");
				bannerList.add(carouselData);
			}
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			WebBannerAdapter bannerAdapter = new WebBannerAdapter(this, bannerList, metrics, R.mipmap.i);
			bannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
				@Override
				public void onItemClick(int index) {
					WebBannerData data = bannerList.get(index);
					// Only entries with jump equal to 0 respond to a click, passing their link to
					// wl.fw; any other jump value does nothing here.
					if (data.jump == 0) {
						wl.fw(data.link); // Web链接
					}
				}
			});
			bannerView = lei.findViewById(R.id.bannerView);
			bannerView.setAdapter(bannerAdapter);
			bannerView.setItemSpace(50);
			bannerView.setAutoPlaying(true);
		} catch (Throwable e) {
		}
	}

	/**
	 * For unlocked users this hides the activation block and shows the opened icon and the VIP
	 * text; everyone else sees the reverse. me() must have run first, or the three view fields are
	 * still null.
	 */
	public void upUserInfo() {
		if (Authentication.unlock) {
			activateView.kjd("gone");
			vipView.tx(R.mipmap.opened);
			vipStatusView.zf("当前状态：VIP用户");
		} else {
			activateView.kjd("visible");
			vipView.tx(R.mipmap.not_opened);
			vipStatusView.zf("当前状态：普通用户");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AndroidDataUtil.onActivityResult(lei, requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always brings up a confirm dialog. Its confirm button calls gj.gb, and its
		// cancel button does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			st.tc(null, "提示", "确定要退出程序吗？", "确定", "取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					gj.gb();
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {

				}
			});
		}
		// Returns false for every key, back included, so no key is reported as handled here.
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		CustomToast.activity = lei;
		Authentication.activity = lei;
		// The empty branch covers an onStart that happens before the deferred setup has run me(),
		// while vipView is still unset.
		if (zf.dy(vipView, null)) { // 我的界面尚未初始化
		} else {
			upUserInfo();
		}
	}

	private void initViewEvents() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View _rootView) {
		// These views are looked up but not used, and then control passes to __layoutIsLoaded.
		TextView wb1 = (TextView) findViewById(_activity, _rootView, R.id.wb1);
		TextView wb2 = (TextView) findViewById(_activity, _rootView, R.id.wb2);
		RelativeLayout xdbj1 = (RelativeLayout) findViewById(_activity, _rootView, R.id.xdbj1);
		RelativeLayout HomePage_v = (RelativeLayout) findViewById(_activity, _rootView, R.id.HomePage_v);
		__layoutIsLoaded(_activity, _rootView);
	}
}
